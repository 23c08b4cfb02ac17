package com.cg.cgsw.dmp.objectcollection.dto;

import java.util.Arrays;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

/**
 * Ein Kostenträger der KBV-Kostenträgerstammdatei.
 */
@Getter
@Setter
public class DtoKbvInsuranceShow {
	private String ik;
	private String vknr;
	private String name;
	private String office;
	private String costUnitGroup;
	/** Abrechnungsbereich (zweistellig). */
	private String kind;
	private String ikValidFrom;
	private String ikValidUpto;
	private String vknrValidFrom;
	private String vknrValidUpto;
	private boolean primaryCostUnit;

	/**
	 * Gleich sind zwei Kostenträger mit denselben Texten und Daten der Maske; leere und fehlende
	 * gelten gleich. Abrechnungsbereich und Kostenträgersystem zählen nicht, die Maske gibt sie vor.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		return other instanceof DtoKbvInsuranceShow && Arrays.equals(values(), ((DtoKbvInsuranceShow) other).values());
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(values());
	}

	private String[] values() {
		String[] values = { ik, vknr, name, office, costUnitGroup, ikValidFrom, ikValidUpto, vknrValidFrom,
				vknrValidUpto };
		for (int i = 0; i < values.length; i++) {
			values[i] = Objects.toString(values[i], "");
		}
		return values;
	}
}

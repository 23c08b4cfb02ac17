package com.cg.cgsw.dmp.objectcollection.dto;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EDispatchMethod;

import java.util.HashMap;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Daten einer Datenannahmestelle mit den Versandeinstellungen der Praxis.
 */
@Getter
@Setter
public class DtoKbvSddaShow {
	private String id = "";
	private String ikNumber;
	private String kvArea;
	private String name;
	private String longName;
	private String street;
	private String streetNr;
	private String zip;
	private String residence;
	private String postBox;
	private String email;
	private String emailOrga;
	private String kimEmail;
	/** KV-Connect-Adresse der Stelle. */
	private String kvConnect;
	private String contactFirstname;
	private String contactLastname;
	private String contactPhonePrefix;
	private String contactPhone;
	private String contactFaxPrefix;
	private String contactFax;
	/** Kostenträgergruppen der Stelle mit den zugehörigen Modulnummern. */
	private HashMap<String, int[]> costGroup = new HashMap<>();
	private boolean cryptEmail;
	private boolean cryptData;
	private boolean cryptDispatch;
	private boolean burnCd;
	private boolean bKvConnect;
	private boolean bKimActivated;
	/** Voreingestellte Versandart der Praxis. */
	private EDispatchMethod defaultSetting = EDispatchMethod.NONE;
	private String defaultSettingPath = "";

	/**
	 * Gleich sind zwei Datenannahmestellen mit denselben Angaben der Maske: leere und fehlende
	 * Texte gelten gleich, die Kostenträgergruppen werden mit ihren Modulen verglichen. Die
	 * Versandeinstellungen der Praxis zählen nicht.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof DtoKbvSddaShow)) {
			return false;
		}
		DtoKbvSddaShow sdda = (DtoKbvSddaShow) other;
		if (!Arrays.equals(formValues(), sdda.formValues()) || costGroup.size() != sdda.costGroup.size()) {
			return false;
		}
		for (Map.Entry<String, int[]> group : costGroup.entrySet()) {
			if (!sdda.costGroup.containsKey(group.getKey()) || !Arrays.equals(group.getValue(), sdda.costGroup.get(group.getKey()))) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(formValues());
	}

	private String[] formValues() {
		String[] values = { id, ikNumber, kvArea, name, longName, street, streetNr, zip, residence, postBox, email,
				emailOrga, kimEmail, contactFirstname, contactLastname, contactPhonePrefix, contactPhone,
				contactFaxPrefix, contactFax, String.valueOf(cryptEmail), String.valueOf(cryptData),
				String.valueOf(burnCd), String.valueOf(bKimActivated) };
		for (int i = 0; i < values.length; i++) {
			values[i] = Objects.toString(values[i], "");
		}
		return values;
	}
}

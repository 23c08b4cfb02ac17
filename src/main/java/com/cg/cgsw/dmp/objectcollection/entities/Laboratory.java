package com.cg.cgsw.dmp.objectcollection.entities;

import com.cg.cgsw.dmp.objectcollection.entities.enums.ELabValue;

import java.util.EnumMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * Befunde und Laborwerte, die das AIS in der BDT-Datei übergibt. Nicht übergebene Angaben sind
 * leer.
 */
@Getter
@Setter
public class Laboratory {

	/**
	 * Ein Laborwert mit Einheit.
	 */
	@Getter
	@Setter
	public static class LabValue {
		/** Kurzbezeichnung des Tests, wie sie das AIS übergibt (z.B. "HBA1C"). */
		private String nameShort = "";
		private String value = "";
		private String unit = "";
		private String date = "";
	}

	/** Datum der Erfassung (TT.MM.JJJJ). */
	private String generalDate = "";
	/** Körpergröße (cm oder m mit Dezimaltrenner). */
	private String height = "";
	/** Gewicht in kg. */
	private String weight = "";
	private String bloodPressureSys = "";
	private String bloodPressureDiast = "";
	private String smoker = "";
	private String augenBefund = "";
	private String physicalExamination = "";
	private String technicalExamination = "";
	private String hypoglykamien = "";
	private String agreement1 = "";
	private String agreement2 = "";
	/** Die übergebenen Laborwerte. */
	private Map<ELabValue, LabValue> labValueMap = new EnumMap<ELabValue, LabValue>(ELabValue.class);

	/**
	 * @param labValue gesuchter Laborwert
	 * @return der Wert, ein leerer Wert wenn das AIS ihn nicht übergeben hat
	 */
	public LabValue getLabValue(ELabValue labValue) {
		LabValue result = labValueMap.get(labValue);
		return result == null ? new LabValue() : result;
	}

	public LabValue getHbA1c() {
		return getLabValue(ELabValue.HBA1C);
	}

	public LabValue getKrea() {
		return getLabValue(ELabValue.KREA);
	}

	public LabValue getEgfr() {
		return getLabValue(ELabValue.eGFR);
	}

	public LabValue getChol() {
		return getLabValue(ELabValue.CHOL);
	}

	public LabValue getLdl() {
		return getLabValue(ELabValue.LDL);
	}

	public LabValue getFev1() {
		return getLabValue(ELabValue.FEV1);
	}
}

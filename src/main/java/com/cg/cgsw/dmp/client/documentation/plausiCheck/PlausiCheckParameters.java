/*
 * Builds the parameter map for a plausibility check from one documentation DTO plus the physician,
 * patient, host and DMP type given to the constructor. getPlausiCheckParameters calls the
 * protected getters, each of which reads flags or selected texts from the DTO's general, DM1, DM2,
 * KHK and COPD sections and turns them into numeric string codes. Single codes go in through
 * addNotEmptyParam as strings, and multi-valued codes go in through addNotEmptyArrayParam as
 * lists. Where the DM1 and DM2 sections carry the same field, a match in either counts, and the
 * first matching option in each getter's order wins. Several getters compare against label texts
 * from the view initialization's label reader, so those codes follow the current labels.
 */
package com.cg.cgsw.dmp.client.documentation.plausiCheck;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class PlausiCheckParameters {

	String physicianId;
	String patId;
	String hostId;
	String dmpType;
	DtoDocumentation dtoDocumentation;
	/**
	 * Supplies the label reader that the ulcus, infection, foot-inspection, pulse and sensitivity
	 * getters compare against, so it must be non-null when getPlausiCheckParameters runs.
	 */
	ViewInitialization viewInit;
	/**
	 * Not filled by the constructor; it stays null until setPlausiCheckMessages is called.
	 */
	List<PlausiCheckMessage> plausiCheckMessages;

	public PlausiCheckParameters(String physicianId, String patId, String hostId, String dmpType,
			DtoDocumentation dtoDocumentation, ViewInitialization viewInit) {
		super();
		this.physicianId = physicianId;
		this.patId = patId;
		this.hostId = hostId;
		this.dmpType = dmpType;
		this.dtoDocumentation = dtoDocumentation;
		this.viewInit = viewInit;
	}

	/**
	 * Keys whose getter yields an empty string or an empty list are left out.
	 * modulchronischeherzinsuffizienz and schulung are always present because their getters never
	 * return empty, and the identifier keys are put even when null.
	 */
	public Map<String, Object> getPlausiCheckParameters() {
		Map<String, Object> param = new HashMap<String, Object>();
		// The DMP case number is both its own parameter and part of the object id, so the admin
		// data must be present.
		String treatmentCaseId = dtoDocumentation.getAdminData().getDmpCase();

		Vector<String> corollaryDiseases = getCorollaryDisease();
		Vector<String> remoteDamages = getRemoteDamages();
		Vector<String> relevantEventKhk = getRelevantEventKhk();
		Vector<String> relevantEventDiabetes2 = getRelevantEventDiabetes2();
		Vector<String> riskForUlcus = getRiskForUlcus();

		param.put("hostid", hostId);
		param.put("physicianid", physicianId);
		param.put("patientid", patId);
		param.put("dmpType", dmpType);
		param.put("treatmentcaseid", treatmentCaseId);
		// For example, patId "42", case "7" and dmpType "DM2" give "dmpPat42Case7TypeDM2"; a null
		// part appears as the text "null".
		param.put("objectid", "dmpPat" + patId + "Case" + treatmentCaseId + "Type" + dmpType);
		// A freshly built map has none of these list keys, so each list starts empty and only
		// non-empty codes are added to it.
		for (String corollaryDisease : corollaryDiseases) {
			PlausiCheckParameters.addNotEmptyArrayParam(param, "corollarydisease", corollaryDisease);
		}
		for (String remoteDamage : remoteDamages) {
			PlausiCheckParameters.addNotEmptyArrayParam(param, "remotedamages", remoteDamage);
		}
		for (String relevantEvent : relevantEventKhk) {
			PlausiCheckParameters.addNotEmptyArrayParam(param, "relevanteventkhk", relevantEvent);
		}
		for (String relevantEvent : relevantEventDiabetes2) {
			PlausiCheckParameters.addNotEmptyArrayParam(param, "relevanteventdiabetes2", relevantEvent);
		}
		// Getters that find no recognized selection return an empty string, so those keys are
		// simply not created.
		PlausiCheckParameters.addNotEmptyParam(param, "anginapectoris", getAnginaPectorisCCS());
		PlausiCheckParameters.addNotEmptyParam(param, "modulchronischeherzinsuffizienz",
				getModulChronischeHerzinsuffizienz());
		PlausiCheckParameters.addNotEmptyParam(param, "treatmentinstitution", getTreatmentInstitution());
		PlausiCheckParameters.addNotEmptyParam(param, "schulung", getSchulung());
		PlausiCheckParameters.addNotEmptyParam(param, "injectionpoints", getInjectionPoints());
		PlausiCheckParameters.addNotEmptyParam(param, "ulcus", getUlcus());
		PlausiCheckParameters.addNotEmptyParam(param, "woundinfection", getWoundInfection());
		for (String risk : riskForUlcus) {
			PlausiCheckParameters.addNotEmptyArrayParam(param, "riskforulcus", risk);
		}
		PlausiCheckParameters.addNotEmptyParam(param, "intervaloffootinspection", getIntervalOfFootInspection());
		PlausiCheckParameters.addNotEmptyParam(param, "pulsstatus", getPulsStatus());
		PlausiCheckParameters.addNotEmptyParam(param, "sensitivitycheck", getSensitivityCheck());
		PlausiCheckParameters.addNotEmptyParam(param, "egfr", geteGFR());
		PlausiCheckParameters.addNotEmptyParam(param, "inpatientemergencytreatment", getInpatientEmergencyTreatment());
		// For example, "101234567" becomes "1234567", while an eight-digit id or one starting with
		// "11" stays unchanged; the id must not be null, because its length is read.
		String insuranceCompanyId = dtoDocumentation.getAdminData().getCostunitIk();
		// nine-digit IKs starting with "10" are passed on without that prefix
		if ((insuranceCompanyId.length() == 9) && (insuranceCompanyId.startsWith("10"))) {
			insuranceCompanyId = insuranceCompanyId.substring(2);
		}
		param.put("insurancecompanyid", insuranceCompanyId);

		return param;
	}

	/**
	 * Checks both treatment plans in priority order. A "diabetes no" flag in either plan gives "0"
	 * even if other flags are set; otherwise foot syndrome gives "1", then diabetes doctor gives
	 * "2". With none set the result is empty and the key is omitted.
	 */
	protected String getTreatmentInstitution() {
		String ret = "";
		if (dtoDocumentation.getTreatmentplanDm1().isDiabetesNo()
				|| dtoDocumentation.getTreatmentplanDm2().isDiabetesNo()) {
			ret = "0";
		} else {
			if ((dtoDocumentation.getTreatmentplanDm1().isDiabetesFootSyndrome())
					|| (dtoDocumentation.getTreatmentplanDm2().isDiabetesFootSyndrome())) {
				ret = "1";
			} else {
				if ((dtoDocumentation.getTreatmentplanDm1().isDiabetesDoctor())
						|| (dtoDocumentation.getTreatmentplanDm2().isDiabetesDoctor())) {
					ret = "2";
				}
			}
		}
		return ret;
	}

	/**
	 * Adds one code per set flag, in this fixed order and without a code "4". Several flags give
	 * several codes, and none gives an empty vector, so no corollarydisease key is created.
	 */
	protected Vector<String> getCorollaryDisease() {
		Vector<String> ret = new Vector<String>();
		if (dtoDocumentation.getAnamnesisAll().isNoIllness()) {
			ret.add("0");
		}
		if (dtoDocumentation.getAnamnesisAll().isHypertoni()) {
			ret.add("1");
		}
		if (dtoDocumentation.getAnamnesisAll().isLipopathy()) {
			ret.add("2");
		}
		if (dtoDocumentation.getAnamnesisAll().isAvk()) {
			ret.add("3");
		}
		if (dtoDocumentation.getAnamnesisAll().isHeartFailure()) {
			ret.add("5");
		}
		if (dtoDocumentation.getAnamnesisAll().isAb()) {
			ret.add("6");
		}
		if (dtoDocumentation.getAnamnesisAll().isCopd()) {
			ret.add("7");
		}
		if (dtoDocumentation.getAnamnesisAll().isKhk()) {
			ret.add("8");
		}
		if (dtoDocumentation.getAnamnesisAll().isDiabetes()) {
			ret.add("9");
		}
		return ret;
	}

	/**
	 * Maps the KHK angina text case-insensitively: "Nein" gives "0" and "CCS I" to "CCS IV" give
	 * "1" to "4"; any other text, or null, leaves the result empty.
	 */
	protected String getAnginaPectorisCCS() {
		String anginaPectorisCCS = dtoDocumentation.getAnamnesisKhk().getAnginaPectoris();
		String ret = "";

		if (notNullAndEquals(anginaPectorisCCS, "Nein")) {
			ret = "0";
		} else {
			if (notNullAndEquals(anginaPectorisCCS, "CCS I")) {
				ret = "1";
			} else {
				if (notNullAndEquals(anginaPectorisCCS, "CCS II")) {
					ret = "2";
				} else {
					if (notNullAndEquals(anginaPectorisCCS, "CCS III")) {
						ret = "3";
					} else {
						if (notNullAndEquals(anginaPectorisCCS, "CCS IV")) {
							ret = "4";
						}
					}
				}

			}
		}
		// When "Nein" or no grade was recorded but instable events are flagged, the result is
		// raised to "1"; grades 1 to 4 are kept as they are.
		if (((ret == "0") || (ret == "")) && (dtoDocumentation.getRelevantKhk().isEventsInstable())) {
			ret = "1";
		}
		return ret;
	}

	/**
	 * Each code is added once when either DM section flags it, so it never appears twice even if
	 * both sections set it.
	 */
	protected Vector<String> getRemoteDamages() {
		Vector<String> ret = new Vector<String>();

		if ((dtoDocumentation.getAnamnesisDm1().isNephropathie()) || (dtoDocumentation.getAnamnesisDm2().isNephropathie())) {
			ret.add("1");
		}
		if ((dtoDocumentation.getAnamnesisDm1().isRetinopathie()) || (dtoDocumentation.getAnamnesisDm2().isRetinopathie())) {
			ret.add("2");
		}
		if ((dtoDocumentation.getAnamnesisDm1().isNeuropathie()) || (dtoDocumentation.getAnamnesisDm2().isNeuropathie())) {
			ret.add("3");
		}

		return ret;
	}

	/**
	 * The checks are independent, so "0" can appear together with "1" or "5" if the DTO sets those
	 * flags as well.
	 */
	protected Vector<String> getRelevantEventKhk() {
		Vector<String> ret = new Vector<String>();
		if (dtoDocumentation.getRelevantKhk().isEventsNone()) {
			ret.add("0");
		}
		if (dtoDocumentation.getRelevantKhk().isEventsInfarct()) {
			ret.add("1");
		}
		if (dtoDocumentation.getRelevantKhk().isEventsStroke()) {
			ret.add("5");
		}

		return ret;
	}

	/**
	 * Pools the DM1 and DM2 event sections: each code from "0" to "5" is added once, in ascending
	 * order, when either section flags it.
	 */
	protected Vector<String> getRelevantEventDiabetes2() {
		Vector<String> ret = new Vector<String>();
		if (((dtoDocumentation.getRelevantDm1().isNoEvent()) || (dtoDocumentation.getRelevantDm2().isNoEvent()))) {
			ret.add("0");
		}
		if (((dtoDocumentation.getRelevantDm1().isNephriticTherapy()) || (dtoDocumentation.getRelevantDm2().isNephriticTherapy()))) {
			ret.add("1");
		}
		if (((dtoDocumentation.getRelevantDm1().isBlind()) || (dtoDocumentation.getRelevantDm2().isBlind()))) {
			ret.add("2");
		}
		if (((dtoDocumentation.getRelevantDm1().isAmputation()) || (dtoDocumentation.getRelevantDm2().isAmputation()))) {
			ret.add("3");
		}
		if (((dtoDocumentation.getRelevantDm1().isHeartAttack()) || (dtoDocumentation.getRelevantDm2().isHeartAttack()))) {
			ret.add("4");
		}
		if (((dtoDocumentation.getRelevantDm1().isStroke()) || (dtoDocumentation.getRelevantDm2().isStroke()))) {
			ret.add("5");
		}

		return ret;
	}

	/**
	 * Returns "true" only when the KHK heart-failure text equals "ja", ignoring case; otherwise it
	 * returns "false", never empty.
	 */
	protected String getModulChronischeHerzinsuffizienz() {
		String ret = "false";
		if (notNullAndEquals(dtoDocumentation.getAnamnesisKhk().getHeartFailure(), "ja")) {
			ret = "true";
		}

		return ret;
	}

	/**
	 * Education flags are pooled over DM1, DM2 and KHK. Diabetes and hypertension education
	 * together give "3", diabetes alone gives "1", hypertension alone gives "2", and none gives
	 * "0".
	 */
	protected String getSchulung() {
		String ret = "";

		if ((dtoDocumentation.getEducationDm1().isDiabetesEducation()
				|| dtoDocumentation.getEducationDm2().isDiabetesEducation()
				|| dtoDocumentation.getEducationKhk().isDiabetesEducation())
				&& (dtoDocumentation.getEducationDm1().isHypertonieEducation()
						|| dtoDocumentation.getEducationDm2().isHypertonieEducation()
						|| dtoDocumentation.getEducationKhk().isHypertonieEducation())) {
			ret = "3";
		} else {
			if (dtoDocumentation.getEducationDm1().isDiabetesEducation()
					|| dtoDocumentation.getEducationDm2().isDiabetesEducation()
					|| dtoDocumentation.getEducationKhk().isDiabetesEducation()) {
				ret = "1";
			} else {
				if (dtoDocumentation.getEducationDm1().isHypertonieEducation()
						|| dtoDocumentation.getEducationDm2().isHypertonieEducation()
						|| dtoDocumentation.getEducationKhk().isHypertonieEducation()) {
					ret = "2";
				} else {
					return "0";
				}
			}
		}
		return ret;
	}

	/**
	 * The options are tried in order across both sections, so "Nicht untersucht" in one section
	 * outweighs a finding in the other: DM1 "Auffällig" with DM2 "Nicht untersucht" gives "0".
	 */
	protected String getInjectionPoints() {
		String ret = "";
		String injectionDm1 = dtoDocumentation.getAnamnesisDm1().getInjection();
		String injectionDm2 = dtoDocumentation.getAnamnesisDm2().getInjection();

		if (notNullAndEquals(injectionDm1, "Nicht untersucht") || (notNullAndEquals(injectionDm2, "Nicht untersucht"))) {
			ret = "0";
		} else {
			if (notNullAndEquals(injectionDm1, "Unauffällig") || (notNullAndEquals(injectionDm2, "Unauffällig"))) {
				ret = "1";
			} else {
				if (notNullAndEquals(injectionDm1, "Auffällig") || (notNullAndEquals(injectionDm2, "Auffällig"))) {
					ret = "2";
				}
			}
		}
		return ret;
	}

	protected String getUlcus() {
		String ret = "";
		String ulcusDm1 = dtoDocumentation.getAnamnesisDm1().getUlcus();
		String ulcusDm2 = dtoDocumentation.getAnamnesisDm2().getUlcus();
		// Each test fetches its label text again; if a section's text matches no label, the result
		// stays empty.
		if ((notNullAndEquals(ulcusDm1, viewInit.getLabelreader().getValue("ULCUS_NOT_MEASURED")))
				|| (notNullAndEquals(ulcusDm2, viewInit.getLabelreader().getValue("ULCUS_NOT_MEASURED")))) {
			ret = "0";
		} else {
			if ((notNullAndEquals(ulcusDm1, viewInit.getLabelreader().getValue("ULCUS_NO")))
					|| (notNullAndEquals(ulcusDm2, viewInit.getLabelreader().getValue("ULCUS_NO")))) {
				ret = "1";
			} else {
				if ((notNullAndEquals(ulcusDm1, viewInit.getLabelreader().getValue("ULCUS_DEEP")))
						|| (notNullAndEquals(ulcusDm2, viewInit.getLabelreader().getValue("ULCUS_DEEP")))) {
					ret = "2";
				} else {
					if ((notNullAndEquals(ulcusDm1, viewInit.getLabelreader().getValue("ULCUS_SURFACE")))
							|| (notNullAndEquals(ulcusDm2, viewInit.getLabelreader().getValue("ULCUS_SURFACE")))) {
						ret = "3";
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Follows the same scheme as the ulcus mapping: not measured gives "0", no gives "1" and yes
	 * gives "2", each matched against label texts.
	 */
	protected String getWoundInfection() {
		String ret = "";
		String infectionDm1 = dtoDocumentation.getAnamnesisDm1().getInfection();
		String infectionDm2 = dtoDocumentation.getAnamnesisDm2().getInfection();
		if ((notNullAndEquals(infectionDm1, viewInit.getLabelreader().getValue("INFECTION_NOT_MEASURED")))
				|| (notNullAndEquals(infectionDm2, viewInit.getLabelreader().getValue("INFECTION_NOT_MEASURED")))) {
			ret = "0";
		} else {
			if ((notNullAndEquals(infectionDm1, viewInit.getLabelreader().getValue("INFECTION_NO")))
					|| (notNullAndEquals(infectionDm2, viewInit.getLabelreader().getValue("INFECTION_NO")))) {
				ret = "1";
			} else {
				if ((notNullAndEquals(infectionDm1, viewInit.getLabelreader().getValue("INFECTION_YES")))
						|| (notNullAndEquals(infectionDm2, viewInit.getLabelreader().getValue("INFECTION_YES")))) {
					ret = "2";
				}
			}
		}
		return ret;
	}

	/**
	 * "0" is added independently of the other codes, so the vector holds at most two codes: "0"
	 * plus the first of "1" to "6" that either section flags.
	 */
	protected Vector<String> getRiskForUlcus() {
		Vector<String> ret = new Vector<String>();

		if ((dtoDocumentation.getAnamnesisDm1().isMoreRiskUlcusNotMeasured())
				|| (dtoDocumentation.getAnamnesisDm2().isMoreRiskUlcusNotMeasured())) {
			ret.add("0");
		}
		// only the first matching risk of the following is added
		if ((dtoDocumentation.getAnamnesisDm1().isMoreRiskUlcusNo())
				|| (dtoDocumentation.getAnamnesisDm2().isMoreRiskUlcusNo())) {
			ret.add("1");
		} else {
			if ((dtoDocumentation.getAnamnesisDm1().isMoreRiskUlcusYes())
					|| (dtoDocumentation.getAnamnesisDm2().isMoreRiskUlcusYes())) {
				ret.add("2");
			} else {
				if ((dtoDocumentation.getAnamnesisDm1().isMoreRiskUlcusFootDeformity())
						|| (dtoDocumentation.getAnamnesisDm2().isMoreRiskUlcusFootDeformity())) {
					ret.add("3");
				} else {
					if ((dtoDocumentation.getAnamnesisDm1().isMoreRiskUlcusHyperkeratose())
							|| (dtoDocumentation.getAnamnesisDm2().isMoreRiskUlcusHyperkeratose())) {
						ret.add("4");
					} else {
						if ((dtoDocumentation.getAnamnesisDm1().isMoreRiskUlcusZNUlcus())
								|| (dtoDocumentation.getAnamnesisDm2().isMoreRiskUlcusZNUlcus())) {
							ret.add("5");
						} else {
							if ((dtoDocumentation.getAnamnesisDm1().isMoreRiskUlcusZNAmputation())
									|| (dtoDocumentation.getAnamnesisDm2().isMoreRiskUlcusZNAmputation())) {
								ret.add("6");
							}
						}
					}
				}
			}
		}

		return ret;
	}

	/**
	 * Matches label texts for yearly ("1"), six-monthly ("2") and three-monthly or more often
	 * ("3"); when the sections disagree, the earlier option takes precedence.
	 */
	protected String getIntervalOfFootInspection() {
		String ret = "";
		String intervalDm1 = dtoDocumentation.getAnamnesisDm1().getIntervalFootInspection();
		String intervalDm2 = dtoDocumentation.getAnamnesisDm2().getIntervalFootInspection();
		if ((notNullAndEquals(intervalDm1, viewInit.getLabelreader().getValue("INTERVAL_YEARLY")))
				|| (notNullAndEquals(intervalDm2, viewInit.getLabelreader().getValue("INTERVAL_YEARLY")))) {
			ret = "1";
		} else {
			if ((notNullAndEquals(intervalDm1, viewInit.getLabelreader().getValue("INTERVAL_6_MONTHS")))
					|| (notNullAndEquals(intervalDm2, viewInit.getLabelreader().getValue("INTERVAL_6_MONTHS")))) {
				ret = "2";
			} else {
				if ((notNullAndEquals(intervalDm1, viewInit.getLabelreader().getValue("INTERVAL_3_MONTHS_OR_MORE_OFTEN")))
						|| (notNullAndEquals(intervalDm2, viewInit.getLabelreader().getValue("INTERVAL_3_MONTHS_OR_MORE_OFTEN")))) {
					ret = "3";
				}
			}
		}
		return ret;
	}

	/**
	 * Only the not-examined option comes from the label reader; "Unauffällig" and "Auffällig" are
	 * fixed texts compared ignoring case.
	 */
	protected String getPulsStatus() {
		String ret = "";
		String pulsDm1 = dtoDocumentation.getAnamnesisDm1().getPulseState();
		String pulsDm2 = dtoDocumentation.getAnamnesisDm2().getPulseState();
		if ((notNullAndEquals(pulsDm1, viewInit.getLabelreader().getValue("PULSE_STATUS_NOT_EXAMINED")))
				|| (notNullAndEquals(pulsDm2, viewInit.getLabelreader().getValue("PULSE_STATUS_NOT_EXAMINED")))) {
			ret = "0";
		} else {
			if (notNullAndEquals(pulsDm1, "Unauffällig") || (notNullAndEquals(pulsDm2, "Unauffällig"))) {
				ret = "1";
			} else {
				if (notNullAndEquals(pulsDm1, "Auffällig") || (notNullAndEquals(pulsDm2, "Auffällig"))) {
					ret = "2";
				}
			}
		}
		return ret;
	}

	/**
	 * Uses the same scheme as the pulse status: the label text for not examined gives "0", and the
	 * fixed texts give "1" and "2".
	 */
	protected String getSensitivityCheck() {
		String ret = "";
		String SensitivityDm1 = dtoDocumentation.getAnamnesisDm1().getSensibility();
		String SensitivityDm2 = dtoDocumentation.getAnamnesisDm2().getSensibility();

		if ((notNullAndEquals(SensitivityDm1, viewInit.getLabelreader().getValue("SENSIBILITY_NOT_EXAMINED")))
				|| (notNullAndEquals(SensitivityDm2, viewInit.getLabelreader().getValue("SENSIBILITY_NOT_EXAMINED")))) {
			ret = "0";
		} else {
			if ((notNullAndEquals(SensitivityDm1, "Unauffällig")) || (notNullAndEquals(SensitivityDm2, "Unauffällig"))) {
				ret = "1";
			} else {
				if (notNullAndEquals(SensitivityDm1, "Auffällig") || (notNullAndEquals(SensitivityDm2, "Auffällig"))) {
					ret = "2";
				}
			}
		}
		return ret;
	}

	/**
	 * Takes the DM1 value whenever it is non-null, even if it is empty, and falls back to DM2 only
	 * otherwise; the text is passed through unchanged.
	 */
	protected String geteGFR() {
		String ret = "";

		if (dtoDocumentation.getAnamnesisDm1().getEgfr() != null) {
			ret = dtoDocumentation.getAnamnesisDm1().getEgfr();
		} else {
			if (dtoDocumentation.getAnamnesisDm2().getEgfr() != null) {
				ret = dtoDocumentation.getAnamnesisDm2().getEgfr();
			}
		}
		return ret;
	}

	/**
	 * Passes the COPD treatment text through as it is; null becomes empty, so the key is omitted.
	 */
	protected String getInpatientEmergencyTreatment() {
		String ret = "";
		if (dtoDocumentation.getRelevantCopd().getTreatmentCopd() != null) {
			ret = dtoDocumentation.getRelevantCopd().getTreatmentCopd();
		}
		return ret;
	}

	/**
	 * Case-insensitive equality that treats a null value as no match; a null comparison text also
	 * yields false through equalsIgnoreCase.
	 */
	private boolean notNullAndEquals(String value, String comp) {
		if ((value != null) && (value.equalsIgnoreCase(comp))) {
			return true;
		}
		return false;
	}

	/**
	 * Stores a string under the key, joining it to an existing entry with a comma: with "a"
	 * stored, adding "b" gives "a,b". A null or empty value for a new key is not stored, and an
	 * existing entry must not be null because its toString is called.
	 */
	public static void addNotEmptyParam(Map<String, Object> param, String key, String value) {
		if (param.containsKey(key)) {
			String oldVal = param.get(key).toString();
			if ((oldVal != null) && (oldVal != "")) {
				value = oldVal + "," + value;
			}
		}
		if ((value != null) && (!value.isEmpty())) {
			param.put(key, value);
		}
	}

	/**
	 * Creates and stores the list on the first non-empty value, so a key with no valid values
	 * never appears. Any existing entry under the key must be an ArrayList, or the cast fails.
	 */
	public static void addNotEmptyArrayParam(Map<String, Object> param, String key, String value) {
		ArrayList<String> subParams = new ArrayList<String>();
		if (param.containsKey(key)) {
			subParams = (ArrayList<String>) param.get(key);
		}
		if ((value != null) && (!value.isEmpty())) {
			subParams.add(value);
			param.put(key, subParams);
		}
	}

	public String getHostId() {
		return hostId;
	}

	/**
	 * @return the plausiCheckMessages
	 */
	public List<PlausiCheckMessage> getPlausiCheckMessages() {
		return plausiCheckMessages;
	}

	/**
	 * @param plausiCheckMessages
	 *            the plausiCheckMessages to set
	 */
	public void setPlausiCheckMessages(List<PlausiCheckMessage> plausiCheckMessages) {
		this.plausiCheckMessages = plausiCheckMessages;
	}

}

package com.cg.cgsw.dmp.objectcollection.plausibilityCheck;

/**
 * Teilnahmevoraussetzungen der DMP-Module und Prüfung übernommener Laborwerte.
 */
public class Plausibility {

	/** Asthma bronchiale: ab dem vollendeten 1. Lebensjahr. */
	private static final int MIN_AGE_AB = 1;
	/** COPD und rheumatoide Arthritis: ab dem vollendeten 18. Lebensjahr. */
	private static final int MIN_AGE_COPD = 18;
	/** Osteoporose: Frauen ab dem vollendeten 50., Männer ab dem vollendeten 60. Lebensjahr. */
	private static final int MIN_AGE_OST_FEMALE = 50;
	private static final int MIN_AGE_OST_MALE = 60;
	/** Geschlechtskennzeichen männlich. */
	private static final String MALE = "m";

	/**
	 * @param age Alter in vollendeten Jahren
	 * @return true, wenn der Patient am DMP Asthma bronchiale teilnehmen kann
	 */
	public static boolean checkAgeForAb(int age) {
		return age >= MIN_AGE_AB;
	}

	/**
	 * @param age Alter in vollendeten Jahren
	 * @return true, wenn der Patient volljährig ist (COPD, rheumatoide Arthritis)
	 */
	public static boolean checkAgeForCopd(int age) {
		return age >= MIN_AGE_COPD;
	}

	/**
	 * @param age Alter in vollendeten Jahren
	 * @param sex Geschlechtskennzeichen ("m", "w", ...)
	 * @return true, wenn der Patient am DMP Osteoporose teilnehmen kann
	 */
	public static boolean checkAgeForOst(int age, String sex) {
		if (MALE.equalsIgnoreCase(sex)) {
			return age >= MIN_AGE_OST_MALE;
		}
		return age >= MIN_AGE_OST_FEMALE;
	}

	/**
	 * @param sex Geschlechtskennzeichen ("m", "w", ...)
	 * @return false für männliche Patienten, die am DMP Brustkrebs nicht teilnehmen
	 */
	public static boolean checkSexForBk(String sex) {
		return !MALE.equalsIgnoreCase(sex);
	}

	/**
	 * Der FEV1-Wert wird in Prozent des Sollwerts dokumentiert: bis zu drei Stellen vor und eine
	 * nach dem Komma (oder Punkt), größer als 0.
	 * 
	 * @param fev1 FEV1-Wert aus dem AIS
	 * @return true, wenn der Wert übernommen werden kann
	 */
	public static boolean checkFev1Valid(String fev1) {
		if (fev1 == null || !fev1.trim().matches("\\d{1,3}([,.]\\d)?")) {
			return false;
		}
		return Double.parseDouble(fev1.trim().replace(',', '.')) > 0;
	}
}

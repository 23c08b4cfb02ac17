package com.cg.cgsw.dmp.objectcollection.plausibilityCheck;

/**
 * Plausibilitätsprüfung einzelner Eingaben der Dokumentation.
 */
public class CheckPlausibility {

	/**
	 * Ergebnis der Prüfung einer Eingabe.
	 */
	public enum EPlausibilityState {
		/** Die Eingabe ist plausibel (oder leer). */
		SUCCESS,
		/** Die Eingabe hat nicht das erwartete Format. */
		ERROR_FORMAT,
		/** Die Eingabe liegt außerhalb des erlaubten Wertebereichs. */
		ERROR_VALUE
	}

	/**
	 * Prüfungen der allgemeinen Anamnese.
	 */
	public static class AnamnesisAllPannel {

		/** Systolischer Blutdruck in mmHg: 50 bis 300. */
		private static final int SYS_MIN = 50;
		private static final int SYS_MAX = 300;
		/** Diastolischer Blutdruck in mmHg: 30 bis 180. */
		private static final int DIA_MIN = 30;
		private static final int DIA_MAX = 180;

		/**
		 * @param value systolischer Blutdruck in mmHg
		 * @return SUCCESS für einen leeren Wert oder 50 bis 300, ERROR_FORMAT für keine ganze
		 *         Zahl, sonst ERROR_VALUE
		 */
		public static EPlausibilityState sysBloodPressure(String value) {
			return checkRange(value, SYS_MIN, SYS_MAX);
		}

		/**
		 * @param value diastolischer Blutdruck in mmHg
		 * @return SUCCESS für einen leeren Wert oder 30 bis 180, ERROR_FORMAT für keine ganze
		 *         Zahl, sonst ERROR_VALUE
		 */
		public static EPlausibilityState diaBloodPressure(String value) {
			return checkRange(value, DIA_MIN, DIA_MAX);
		}
	}

	private static EPlausibilityState checkRange(String value, int min, int max) {
		if (value == null || value.trim().isEmpty()) {
			return EPlausibilityState.SUCCESS;
		}
		if (!value.trim().matches("\\d+")) {
			return EPlausibilityState.ERROR_FORMAT;
		}
		int number;
		try {
			number = Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return EPlausibilityState.ERROR_VALUE;
		}
		if (number < min || number > max) {
			return EPlausibilityState.ERROR_VALUE;
		}
		return EPlausibilityState.SUCCESS;
	}
}

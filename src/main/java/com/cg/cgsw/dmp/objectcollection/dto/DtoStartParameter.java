package com.cg.cgsw.dmp.objectcollection.dto;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EAis;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EQuickStartMode;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ESystemTyp;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Startparameter des Programms.
 * <p>
 * Die Aufrufparameter des AIS (BDT-Dateien, Verzeichnis, Patient, Dokument) gehören zum
 * jeweiligen Objekt, das {@code CommandLinePaser} füllt. Die Schalter und der Startzustand
 * (Debugmodus, AIS, Schnellstart, Benutzer, KIM, Programm) gelten für das ganze Programm und
 * sind statisch.
 */
public class DtoStartParameter {

	@Getter
	@Setter
	private String importBdt;
	@Getter
	@Setter
	private String exportBdt;
	/** Verzeichnis der BDT-Dateien. */
	@Getter
	@Setter
	private String directory;
	/** Patientennummer im AIS. */
	@Getter
	@Setter
	private String patientIdAis;
	@Getter
	@Setter
	private String documentId;

	@Getter
	@Setter
	private static boolean debugMode;
	/** Debugmodus ohne Tagespasswort. */
	@Getter
	@Setter
	private static boolean noDebugPw;
	/** Während der Sitzung eingeschalteter Debugmodus. */
	@Getter
	@Setter
	private static boolean instantDebugMode;
	@Getter
	@Setter
	private static boolean kvConnectTestMode;
	@Getter
	@Setter
	private static boolean noBrowser;
	@Getter
	@Setter
	private static boolean certification;
	/** Start nur der Ansicht der medizinischen Daten. */
	@Getter
	@Setter
	private static boolean medicalDataView;
	@Getter
	@Setter
	private static EAis aisKind = EAis.UNKNOWN;
	@Getter
	@Setter
	private static ESystemTyp startMode;
	/** Betriebsstättennummer der angemeldeten Praxis. */
	@Getter
	@Setter
	private static String sessionBSNR;
	/** Kennung des AIS-Rechners. */
	@Getter
	@Setter
	private static String hostIdAis;
	/** Schnellstartparameter aus der BDT-Datei, "" ohne Schnellstart. */
	@Getter
	@Setter
	private static String quickStartParameter = "";
	/** Angemeldeter Benutzer des AIS. */
	@Getter
	@Setter
	private static String userName = "";
	/** KIM-Benutzername aus dem AIS, "" ohne KIM. */
	@Getter
	@Setter
	private static String kimUserName = "";
	@Getter
	@Setter
	private static boolean kimActivatedInAIS;
	@Getter
	@Setter
	private static String assistGlobalVariable;
	@Getter
	@Setter
	private static String assistGlobalFix;
	@Getter
	@Setter
	private static String assistBinary;
	@Getter
	@Setter
	private static String assistLocal;
	@Getter
	private static EQuickStartMode quickstartMode = EQuickStartMode.NORMAL;

	/**
	 * @param mode Nummer des Schnellstartmodus (Reihenfolge von {@link EQuickStartMode}); eine
	 *            unbekannte Nummer setzt {@link EQuickStartMode#NORMAL}
	 */
	public static void setQuickstartMode(int mode) {
		EQuickStartMode[] modes = EQuickStartMode.values();
		quickstartMode = mode >= 0 && mode < modes.length ? modes[mode] : EQuickStartMode.NORMAL;
	}

	/**
	 * @return true, wenn nur die Dokumentation des übergebenen Patienten gezeigt wird
	 */
	public static boolean isShowDocumentationOnly() {
		return quickstartMode == EQuickStartMode.AIS_DOCUMENTATION_ONLY;
	}

	/**
	 * @return true, wenn das Programm ohne Dokumentationserfassung läuft
	 */
	public static boolean isShowDMPWithoutDocumentation() {
		return quickstartMode == EQuickStartMode.AIS_DMP_WITHOUT_DOCUMENTATION;
	}
}

package com.cg.cgsw.communication.cgmAssist;

import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EAis;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ESystemTyp;
import com.compugroup.docportal.jdpconnect.FolderConnector;
import com.compugroup.docportal.jdpconnect.IConnector;

import java.io.File;

/**
 * Betrieb am AIS DataVital, das keinen Assist-Dienst hat: Aufträge an das AIS (z.B. KIM-Mails) und
 * seine Antworten werden als Dateien im Ordner "assist" des BDT-Verzeichnisses ausgetauscht.
 */
public final class DataVitalHandlerForAssist {

	private static final String EXCHANGE_FOLDER = "assist";

	private static String bdtPath;

	private static EAis ais = EAis.UNKNOWN;

	private DataVitalHandlerForAssist() {
	}

	/**
	 * @param path Verzeichnis der BDT-Dateien des AIS
	 */
	public static void setBdtPath(final String path) {
		bdtPath = path;
	}

	/**
	 * @param aisKind das AIS, aus dem das Programm gestartet wurde
	 */
	public static void setAis(final EAis aisKind) {
		ais = aisKind == null ? EAis.UNKNOWN : aisKind;
	}

	public static boolean isDataVital() {
		return ais == EAis.DATA_VITAL;
	}

	/**
	 * @return true im Standalone-Betrieb oder am AIS DataVital, also ohne Assist-Dienst
	 */
	public static boolean isStandaloneOrDataVital() {
		return DtoStartParameter.getStartMode() == ESystemTyp.STANDALONE || isDataVital();
	}

	/**
	 * @return die Verbindung zum AIS DataVital über das BDT-Verzeichnis, null ohne BDT-Verzeichnis
	 */
	static IConnector getConnector() {
		if (bdtPath == null || bdtPath.isEmpty()) {
			return null;
		}
		return new FolderConnector(new File(bdtPath, EXCHANGE_FOLDER));
	}
}

package com.cg.cgsw.kbvJarManagement;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.entities.Dispatch;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EDmpVersion;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;

/**
 * Ordnet einer Dokumentation das KBV-Prüfmodul ihres Moduls und ihrer DMP-Version zu.
 */
public final class JarAssigner {

	private JarAssigner() {
	}

	/**
	 * @param dispatch eine zu versendende Dokumentation
	 * @return das Prüfmodul, mit der Dateiendung V5 für V5-Dokumentationen, sonst ohne Endung
	 */
	public static XpmVersion getXpm(Dispatch dispatch) {
		EDmpModule module = dispatch.getModuleType() != null ? dispatch.getModuleType().getModule()
				: ModuleMapping.map(dispatch.getModule());
		String version = dispatch.getDmpversion();
		XpmVersion.FileNameEnding ending = EDmpVersion.getVersion(version) == EDmpVersion.V5
				? XpmVersion.FileNameEnding.V5 : XpmVersion.FileNameEnding.NONE;
		return new XpmVersion(module, version, ending);
	}
}

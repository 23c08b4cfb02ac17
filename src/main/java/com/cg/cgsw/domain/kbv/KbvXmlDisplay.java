package com.cg.cgsw.domain.kbv;

import com.cg.cgsw.addon.dal.DalDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.domain.service.DocumentationService;

import java.io.File;
import java.io.IOException;

/**
 * Stellt eine gespeicherte Dokumentation zum Anzeigen im Browser bereit.
 */
public class KbvXmlDisplay {

	/**
	 * @param docId Dokumentationsnummer
	 * @param module Modul
	 * @return die XML-Datei des Moduls mit dem Stylesheet der Dokumentationsversion
	 * @throws IOException wenn die Dokumentation fehlt oder die Datei nicht geschrieben werden kann
	 */
	public File getDocumentationToShow(String docId, EDmpModule module) throws IOException {
		DtoDocumentation dto = new DocumentationService().getDocumentation(docId);
		if (dto == null) {
			throw new IOException("Dokumentation " + docId + " nicht gefunden");
		}
		return new KbvXmlCreator().generateAndShowXmlFile(docId, module, DalDocumentation.getXslPrefix(dto));
	}
}

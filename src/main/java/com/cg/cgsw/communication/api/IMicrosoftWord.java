package com.cg.cgsw.communication.api;

import com.cg.cgsw.dmp.objectcollection.dto.DtoSerialLetter;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

/**
 * Serienbriefe über die Textverarbeitung.
 */
public interface IMicrosoftWord {

	/**
	 * Erstellt den Serienbrief: ein Brief je Patient mit seinen Dokumentationsterminen, auf der
	 * Vorlage des Serienbriefs.
	 *
	 * @param letters Daten der Briefe
	 * @param serialLetterDocument Vorlage des Serienbriefs
	 * @return false, wenn die Textverarbeitung nicht installiert ist
	 * @throws IOException wenn die Daten nicht geschrieben oder die Vorlage nicht geöffnet werden kann
	 */
	boolean createSerialLetter(Collection<DtoSerialLetter> letters, File serialLetterDocument) throws IOException;
}

// Stand-in for the serial letter through Microsoft Word: writes the letter data as a data source beside the template and opens the template with the desktop's default program.
package com.cg.cgsw.communication.file;

import com.cg.cgsw.communication.api.IMicrosoftWord;
import com.cg.cgsw.dmp.objectcollection.dto.DtoSerialLetter;
import com.cg.cgsw.dmp.objectcollection.dto.DtoSerialLetter.DocumentationAppointment;
import com.cg.cgsw.utilities.file.FileUtilities;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;

/**
 * Serienbrief: die Daten (eine Zeile je Patient: Patientennummer, Module, Termine) gehen als
 * Datenquelle "&lt;Vorlage&gt;_Daten.csv" neben die Vorlage, die Vorlage öffnet das Standardprogramm
 * des Desktops.
 */
public class MicrosoftWord implements IMicrosoftWord {

	@Override
	public boolean createSerialLetter(Collection<DtoSerialLetter> letters, File serialLetterDocument) throws IOException {
		if (!new MicrosoftWordChecker().isWordInstalled()) {
			return false;
		}
		String name = serialLetterDocument.getName();
		int dot = name.lastIndexOf('.');
		File dataSource = new File(serialLetterDocument.getAbsoluteFile().getParentFile(),
				(dot > 0 ? name.substring(0, dot) : name) + "_Daten.csv");
		try (Writer writer = Files.newBufferedWriter(dataSource.toPath(), StandardCharsets.UTF_8)) {
			writer.write("Patientennummer;Module;Termine\r\n");
			for (DtoSerialLetter letter : letters) {
				StringBuilder modules = new StringBuilder();
				StringBuilder dates = new StringBuilder();
				for (DocumentationAppointment appointment : letter.getDocumentationAppointments()) {
					modules.append(modules.length() == 0 ? "" : ", ").append(appointment.getDmpModule());
					dates.append(dates.length() == 0 ? "" : ", ").append(appointment.getRecallDate());
				}
				writer.write(letter.getPatientId() + ";" + modules + ";" + dates + "\r\n");
			}
		}
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			Desktop.getDesktop().open(serialLetterDocument);
		} else {
			FileUtilities.open(serialLetterDocument);
		}
		return true;
	}
}

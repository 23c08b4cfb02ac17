/*
 * Writes a participation declaration as a PDF through PdfTextWriter, saves it, then prints the
 * saved file. When printing onto a pre-printed form, titles and fixed texts are left out and every
 * field gets an empty label but keeps its value column. Practice data comes from the current BSNR,
 * and the patient and module entries come from the DTO. A write failure throws DATABASE before
 * printing is tried. A print failure throws NO_PRINTER, and the saved file stays on disk.
 */
package com.cg.cgsw.domain.service;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.addon.dal.DalPractice;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPrintEWE;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Druckt die Teilnahme- und Einwilligungserklärung (EWE) eines Patienten für die gewählten
 * DMP-Module: auf Blankopapier mit den Texten des Formulars, oder in das eingelegte KBV-Formular
 * ({@code emptyFormular}) nur mit den Einträgen. Der Ausdruck wird als PDF im Dokumentenverzeichnis
 * abgelegt.
 */
public class PrintServiceEWE {

	/**
	 * Values start 160 points right of the margin, leaving about 495.3 - 160 = 335.3 points before
	 * they wrap.
	 */
	private static final float VALUE_COLUMN = 160;

	/**
	 * Schreibt die Erklärung als PDF und druckt sie.
	 *
	 * @param dto Arzt, Module und Patient der Erklärung
	 * @return die PDF-Datei
	 * @throws DalException NO_PRINTER, wenn nicht gedruckt werden konnte, DATABASE, wenn die Datei
	 *             nicht geschrieben werden konnte
	 */
	public File printEWE(DtoPrintEWE dto) throws DalException {
		boolean onForm = dto.isEmptyFormular();
		DtoPatientShow patient = dto.getPatient();
		// Patient id plus the current time to the second.
		String name = "Teilnahmeerklaerung_" + patient.getPatientId() + "_"
				+ new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".pdf";
		File file = new File(EPathManager.PATH_DMP_DOCUMENTS_DIRECTORY.getPath(), name);
		try (PdfTextWriter pdf = new PdfTextWriter()) {
			if (!onForm) {
				pdf.title("Teilnahme- und Einwilligungserklärung", 16);
				pdf.line("für die strukturierten Behandlungsprogramme (DMP)");
			}
			pdf.gap(1);
			writePractice(pdf, dto, onForm);
			pdf.gap(1);
			if (!onForm) {
				pdf.title("Versicherte/r", 12);
			}
			field(pdf, onForm, "Name, Vorname", patient.getLastname() + ", " + patient.getFirstname());
			field(pdf, onForm, "Geburtsdatum", patient.getBirthday());
			field(pdf, onForm, "Kostenträger", patient.getInsurancefund());
			field(pdf, onForm, "Kostenträgerkennung", patient.getInsuranceik());
			field(pdf, onForm, "Versichertennummer", patient.getInsurancenr());
			pdf.gap(1);
			if (!onForm) {
				pdf.title("Ich möchte an folgenden Programmen teilnehmen", 12);
			}
			// One line per module in enum order, skipping GENERAL and MULTI. Chosen modules get
			// "[X] ". On the form only the box mark is printed, without the description.
			for (EDmpModule module : EDmpModule.values()) {
				if (module != EDmpModule.GENERAL && module != EDmpModule.MULTI) {
					String mark = dto.getModules().contains(module) ? "[X] " : "[  ] ";
					pdf.line(onForm ? mark : mark + module.getDescription());
				}
			}
			if (!onForm) {
				pdf.gap(1);
				pdf.line("Ich bin über die Ziele und Inhalte der gewählten Programme informiert worden. Ich willige ein, dass "
						+ "meine Daten im Rahmen der Programme erhoben, verarbeitet und an die zuständigen Stellen übermittelt "
						+ "werden. Die Teilnahme ist freiwillig und kann jederzeit beendet werden.");
				pdf.gap(3);
				pdf.line("______________________________          ______________________________");
				pdf.line("Datum, Unterschrift Versicherte/r                  Datum, Unterschrift Ärztin/Arzt");
			}
			pdf.gap(1);
			field(pdf, onForm, "Erstellt am", UseCalendar.getToday());
			pdf.save(file);
		} catch (IOException e) {
			Logger.getInstance().error(this, "Could not write participation form " + file, e);
			throw new DalException(this, DalException.EDalError.DATABASE, e);
		}
		// Printing starts only after the writer is closed and reads the file that save wrote.
		try {
			PdfTextWriter.print(file);
		} catch (IOException | PrinterException e) {
			Logger.getInstance().error(this, "Could not print participation form " + file, e);
			throw new DalException(this, DalException.EDalError.NO_PRINTER, e);
		}
		return file;
	}

	private static void writePractice(PdfTextWriter pdf, DtoPrintEWE dto, boolean onForm) throws IOException {
		String bsnr = new DalPractice().PracticeDal_getCurrentBsnr();
		// With an empty BSNR the lookup is skipped, so name and address are omitted and the BSNR
		// line prints empty.
		DtoPracticeShow practice = bsnr.isEmpty() ? null : new DalPractice().PracticeDal_getPractice(bsnr);
		if (practice != null) {
			field(pdf, onForm, "Praxis", practice.getPracticeName());
			// For example, street "Hauptstr." with a null number joins to "Hauptstr.".
			field(pdf, onForm, "Anschrift", join(practice.getStreet(), practice.getStreetnr()) + ", "
					+ join(practice.getZipcode(), practice.getResidence()));
		}
		field(pdf, onForm, "Betriebsstättennummer", bsnr);
		field(pdf, onForm, "Arztnummer (LANR)", dto.getLanr());
	}

	/**
	 * Ein Eintrag; im eingelegten Formular steht die Bezeichnung schon vorgedruckt.
	 */
	private static void field(PdfTextWriter pdf, boolean onForm, String label, String value) throws IOException {
		// A null value prints as empty text, so the line and its spacing remain.
		pdf.line(onForm ? "" : label, value == null ? "" : value, VALUE_COLUMN);
	}

	private static String join(String first, String second) {
		// Trimming drops the separator space when either part is missing.
		return ((first == null ? "" : first) + " " + (second == null ? "" : second)).trim();
	}
}

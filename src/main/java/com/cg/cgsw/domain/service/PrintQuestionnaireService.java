package com.cg.cgsw.domain.service;

import com.cg.cgsw.dmp.objectcollection.dto.documentation.QuestionnaireData;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;
import com.cg.cgsw.utilities.resource.ResourceReader;

import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Druckt den DAS28-Fragebogen: die druckschmerzhaften und die geschwollenen Gelenke je Seite, den
 * allgemeinen Gesundheitszustand (VAS), die BSG und den DAS28-Wert. Der Ausdruck wird als PDF im
 * Verzeichnis der Fragebögen abgelegt.
 */
public class PrintQuestionnaireService {

	/** Gelenke je Abschnitt; je Gelenk zwei Angaben (Spalten der Anzeige). */
	private static final int JOINTS = 14;
	private static final float VALUE_COLUMN = 230;

	/**
	 * Schreibt den Fragebogen als PDF und druckt ihn.
	 *
	 * @param data die Angaben des Fragebogens
	 * @return die PDF-Datei, null wenn sie nicht geschrieben werden konnte
	 */
	public File printQuestionnaire(QuestionnaireData data) {
		ResourceReader texts = new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_DOCUMENTATION);
		File file = new File(EPathManager.PATH_DMP_QUESTIONNAIRES_DIRECTORY.getPath(),
				data.getName() + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".pdf");
		try (PdfTextWriter pdf = new PdfTextWriter()) {
			pdf.title(data.getName() + " - " + UseCalendar.getToday(), 14);
			writeJoints(pdf, texts, data, 0, "Q_DAS28_DESCRIPTION_PRESSURE");
			writeJoints(pdf, texts, data, 2 * JOINTS, "Q_DAS28_DESCRIPTION_SWOLLEN");
			pdf.gap(1);
			pdf.line(texts.getValue("Q_DAS28_DESCRIPTION_VAS"), String.valueOf(data.getDas28SliderValue()), 2 * VALUE_COLUMN);
			pdf.line(texts.getValue("Q_DAS28_DESCRIPTION_BSG"), String.valueOf(data.getDas28SpinnerValue()), 2 * VALUE_COLUMN);
			pdf.gap(1);
			pdf.line(texts.getValue("Q_DAS28_DESCRIPTION_RESULT"), data.getDas28Value(), VALUE_COLUMN);
			pdf.save(file);
		} catch (IOException e) {
			Logger.getInstance().error(this, "Could not write questionnaire " + file, e);
			return null;
		}
		try {
			PdfTextWriter.print(file);
		} catch (IOException | PrinterException e) {
			Logger.getInstance().error(this, "Could not print questionnaire " + file, e);
		}
		return file;
	}

	/**
	 * Ein Abschnitt der Gelenke mit der Anzahl der markierten und je Gelenk den markierten Seiten.
	 */
	private static void writeJoints(PdfTextWriter pdf, ResourceReader texts, QuestionnaireData data, int offset, String title)
			throws IOException {
		int count = 0;
		for (int i = offset; i < offset + 2 * JOINTS; i++) {
			count += marked(data, i) ? 1 : 0;
		}
		pdf.gap(1);
		pdf.line(texts.getValue(title), String.valueOf(count), 2 * VALUE_COLUMN);
		for (int joint = 0; joint < JOINTS; joint++) {
			StringBuilder sides = new StringBuilder();
			if (marked(data, offset + 2 * joint)) {
				sides.append(texts.getValue("Q_DAS28_COL2"));
			}
			if (marked(data, offset + 2 * joint + 1)) {
				sides.append(sides.length() > 0 ? ", " : "").append(texts.getValue("Q_DAS28_COL3"));
			}
			pdf.line((joint + 1) + ". " + texts.getValue("Q_DAS28_TENDER_" + (joint + 1)), sides.length() > 0 ? sides.toString() : "-",
					VALUE_COLUMN);
		}
	}

	private static boolean marked(QuestionnaireData data, int index) {
		Integer value = data.getValue(index, 0);
		return value != null && value == 1;
	}
}

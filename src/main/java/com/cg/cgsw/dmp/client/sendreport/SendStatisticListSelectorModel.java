package com.cg.cgsw.dmp.client.sendreport;

import com.cg.cgsw.domain.service.StatisticService;
import com.cg.cgsw.domain.service.api.IStatisticService;
import com.cg.cgsw.utilities.logger.Logger;

import java.io.File;
import java.io.IOException;

/**
 * Holds the three PDFs of one dispatch. The report file is passed in; the statistic service writes
 * the medium label and the transport letter to temporary files.
 */
public class SendStatisticListSelectorModel {

	private IStatisticService statistic = new StatisticService();
	private File dispatchReportFile = null;
	private File dispatchMediumLabel = null;
	private File dispatchTransportLetter = null;
	
	/**
	 * Instantiates a new model with required fields.
	 * 
	 * @param dispatchReportFile the dispatch report file
	 * @param docId the doc id
	 * @param moduleNumber the modul id
	 * @param sentDate the sent date
	 */
	public SendStatisticListSelectorModel(File dispatchReportFile, String docId, int moduleNumber, String sentDate) {
		super();
		this.dispatchReportFile = dispatchReportFile;
		// An IOException is only logged. Each file is loaded on its own, so a failing step
		// leaves only its own getter returning null.
		try {
			loadDispatchMediumLabel(docId, sentDate);
		} catch (IOException e) {
			Logger.getInstance().error(this, "Could not create tmp files", e);
		}
		try {
			loadDispatchTransportLetter(docId, moduleNumber, sentDate);
		} catch (IOException e) {
			Logger.getInstance().error(this, "Could not create tmp files", e);
		}
		
	}
	
	/**
	 * Loads the Dispatch Medium label PDF file into the model.
	 * 
	 * @param documentId the document id
	 * @param dispatchDate the dispatch date
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public void loadDispatchMediumLabel(String documentId, String dispatchDate) throws IOException {
		// Each call makes a new temp file and replaces the field. deleteOnExit removes the file
		// only when the JVM ends.
		dispatchMediumLabel = File.createTempFile("DMP_Versand", ".pdf");
		dispatchMediumLabel.deleteOnExit();
		statistic.getDispatchMediumLabel(dispatchMediumLabel, documentId, dispatchDate);
	}
	
	/**
	 * Loads the Dispatch transport letter PDF file into the model.
	 * 
	 * @param documentId the document id
	 * @param dmpModul the dmp modul
	 * @param dispatchDate the dispatch date
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public void loadDispatchTransportLetter(String documentId, int dmpModul, String dispatchDate) throws IOException {
		dispatchTransportLetter = File.createTempFile("DMP_Versand", ".pdf");
		dispatchTransportLetter.deleteOnExit();
		statistic.getDispatchTransportLetter(dispatchTransportLetter, documentId, dispatchDate);
	}
	
	/**
	 * Gets the dispatch medium label.
	 * 
	 * @return the dispatch medium label
	 */
	public File getDispatchMediumLabel() {
		return dispatchMediumLabel;
	}
	
	/**
	 * Gets the dispatch transport letter.
	 * 
	 * @return the dispatch transport letter
	 */
	public File getDispatchTransportLetter() {
		return dispatchTransportLetter;
	}
	
	/**
	 * Gets the dispatch report.
	 * 
	 * @return the dispatch report PDF file
	 */
	public File getDispatchReportFile() {
		return dispatchReportFile;
	}
}

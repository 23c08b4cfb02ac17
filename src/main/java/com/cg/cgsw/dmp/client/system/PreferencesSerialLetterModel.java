package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;

import java.io.File;
import java.io.IOException;

/**
 * Each model creates its own service, and each controller creates one model.
 */
public class PreferencesSerialLetterModel {

	IMedicalPracticeService service = new MedicalPracticeService();
	
	/**
	 * Holt das Seriendruck Masterfile.
	 * @return file
	 * @throws IOException bei einem Ein-/Ausgabefehler
	 */
	public File getSerialLetterFile() throws IOException {
		// An IOException from the service is passed to the caller, which shows the error dialog.
		return service.getSerialLetterMaster();
	}
}

package com.cg.cgsw.dmp.client.documentation.docRegistration;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.client.controls.TransparentWindow;
import com.cg.cgsw.communication.cgmAssist.CgmAssistConnector;
import com.cg.cgsw.dmp.client.common.AisExporter;
import com.cg.cgsw.dmp.client.common.PatientImporter;
import com.cg.cgsw.dmp.client.common.PatientSeachAtStartup;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.datapoint.CostUnitView;
import com.cg.cgsw.dmp.client.patient.CheckCardValidationStatus;
import com.cg.cgsw.dmp.client.patient.PatientDataView;
import com.cg.cgsw.dmp.client.patient.PatientSearchNotifier;
import com.cg.cgsw.dmp.client.patient.PatientSearchObserver;
import com.cg.cgsw.dmp.objectcollection.dto.DtoBdtShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientForSearch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.dmp.objectcollection.mapping.PersonMapping;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.ImportBdtFile;
import com.cg.cgsw.utilities.file.FileUtilities;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.system.SystemExitHandler;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.jdesktop.application.SingleFrameApplication;

/**
 * Registration of Documentation-only patients.
 * Here all the registration procedure starts, from getting the patient from CgmAssist to verifying his card and exporting results.
 * Only a Documentation.
 */
public class RegistrationOfDocStarter extends SingleFrameApplication implements DocumentationOnlyObserver, PatientSearchObserver {

	ViewInitialization viewinit;
	TransparentWindow window;

	/**
	 * At startup create and show the main frame of the application. 
	 */
	@Override
	protected void startup() {
		window = new TransparentWindow();
		window.setVisible(true);
		viewinit = new ViewInitialization();
		// set standard font for swing components
		viewinit.getUsedfont().setUIFont();

		DocumentationOnlyNotifier.register(this);
		PatientSearchNotifier.register(this);

		Patient patient = getPatientFromBDT();
		// check if patient account is valid
		if (!CheckCardValidationStatus.isCardValid(patient)) {
			new OptionPane(viewinit.getMessagereader().getValue("PATIENT_MISSING_BDT"), viewinit.getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
			notifyProgramExit();
			return;
		} else if (!patient.getPatnumber().isEmpty()) {
			showRegistrationOfDocView(patient);
		}
	}

	@Override
	public void showRegistrationOfDocView(Patient patient) {
		if (!RegistrationOfDocView.bdtEdDialogAlreadyShown) {
			RegistrationOfDocView regView = new RegistrationOfDocView(window, patient, true);
			regView.setDialogParameters(patient, viewinit);
			show(regView);
		}
	}

	@Override
	public void notifySddaMissingAndExit() {
		new OptionPane(viewinit.getMessagereader().getValue("SDDA_NOT_VALID_AT_ALL_AND_EXIT"), viewinit.getMessagereader().getValue("ERROR"),
				JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
		deleteBDT();
		SystemExitHandler.exit(0);
	}

	/**
	 * Get data from CGM Assist.
	 */
	public Patient getPatientFromBDT() {
		// it's time to get some information of the patient from CGM Assist
		Patient patientFromBdt = null;
		try {
			PatientImporter patientImporter = new PatientImporter(getMainFrame());
			patientImporter.setSource(PatientImporter.ESource.BDT);

			DtoBdtShow bdtData = ImportBdtFile.getInstance().getBdtData();
			if (bdtData == null) {
				return null;
			}

			DtoPatientShow patient = bdtData.getPatient();

			if (patient != null) {
				// get initial data from CgmAssist
				patientFromBdt = PersonMapping.convertPatient(patient);
				
				PatientSeachAtStartup patientSeachAtStartup = new PatientSeachAtStartup(viewinit, getMainFrame(), patientImporter);
				patientSeachAtStartup.completeSearch(patientFromBdt);
			}
		} catch (DalException e) { // patient was not found or wrong file
			Logger.getInstance().error(this, e);
		}
		return patientFromBdt;
	}

	@Override
	public void notifyProgramExit() {
		AisExporter exporter = new AisExporter();
		exporter.writeAisReport(viewinit.getMessagereader());
		deleteBDT();
		Logger.getInstance().debug(this, "leaving DMP - notifyProgramExit()"); //$NON-NLS-1$
		CgmAssistConnector.shutdown();
		// exit the program
		SystemExitHandler.exit(0);
	}

	/**
	 * This function deletes the BDT file that was used at startup.
	 */
	private void deleteBDT() {
		DtoStartParameter param = ImportBdtFile.getInstance().getStartParameter();
		if (param.getImportBdt() != null) {
			if (!DtoStartParameter.isDebugMode()) {
	    		FileUtilities f = new FileUtilities();
				f.deleteFile(param.getDirectory() + File.separator + param.getExportBdt());
			}
		}
	}

	// -------- Methods needed because observers are implemented -------- //
	@Override
	public void startPatientView(Patient patient) {
		CustomCursor.setWaitCursorForAllComponents(window);
		PatientDataView patview = new PatientDataView(window, patient, null);
		dialogInit(patview, true, viewinit.getLabelreader().getValue("PATIENT_BASEDATA")); //$NON-NLS-1$
		CustomCursor.setNormalCursorForAllComponents(window);
	}

	@Override
	public void patientSelected(DtoPatientForSearch patient) {
		/* do nothing if a patient from the search result table had been selected */
	}

	@Override
	public void patientItemSearchForInternalId(String patientId) {
		/* do nothing if a patient from the search result table will be searched by its internal identifier */
	}

	@Override
	public void dialogInit(JDialog dialog, boolean modal, String title) {
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		if (!title.isEmpty()) { // if title not empty - than set the title of dialog 
			dialog.setTitle(title);
		}
		dialog.setVisible(true);
	}

	@Override
	public boolean patientSaved(PatientDataView patientDataView, int patientId) {
		return true;
	}

	@Override
	public void costunitAction(Patient patient) {
		new CostUnitView(window);
	}
}

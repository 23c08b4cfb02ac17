/*
 * Drives the unregistration dialog. It maps each DMP module to its checkbox and date field in the
 * view, fills them from the patient's stored enrollments, and on apply turns the enabled
 * checkboxes back into enrollment records that the model saves. A ticked checkbox means the module
 * is to be unregistered, so "enrolled" is the inverse of "selected" in both directions. initDialog
 * needs the maps built in the constructor. Saving is refused while DM1 and DM2, or COPD and AB,
 * would both stay enrolled.
 */
package com.cg.cgsw.dmp.client.documentation.docRegistration;

import com.cg.cgsw.dmp.client.common.mainView.MainViewUpdater;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.entities.EnrolledModule;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.domain.gui.OptionPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class UnregistrationController implements ActionListener {

	private UnregistrationView view;
	private UnregistrationModel model;
	private Patient patient;
	private HashMap<EDmpModule, JCheckBox> checkboxes;
	private HashMap<EDmpModule, JTextField> textfields;

	public UnregistrationController(UnregistrationView view, Patient patient) {
		this.view = view;
		this.patient = patient;
		model = new UnregistrationModel();
		initDialogElements();
	}

	private void initDialogElements() {
		checkboxes = new HashMap<>();
		checkboxes.put(EDmpModule.AB, view.getCbAb());
		checkboxes.put(EDmpModule.BK, view.getCbBk());
		checkboxes.put(EDmpModule.COPD, view.getCbCopd());
		checkboxes.put(EDmpModule.DM1, view.getCbDm1());
		checkboxes.put(EDmpModule.DM2, view.getCbDm2());
		checkboxes.put(EDmpModule.KHK, view.getCbKhk());
		checkboxes.put(EDmpModule.HI, view.getCbHI());
		checkboxes.put(EDmpModule.DE, view.getCbDE());
		checkboxes.put(EDmpModule.CR, view.getCbCR());
		checkboxes.put(EDmpModule.RA, view.getCbRA());
		checkboxes.put(EDmpModule.OST, view.getCbOST());

		textfields = new HashMap<>();
		textfields.put(EDmpModule.AB, view.getDateAB());
		textfields.put(EDmpModule.BK, view.getDateBK());
		textfields.put(EDmpModule.COPD, view.getDateCOPD());
		textfields.put(EDmpModule.DM1, view.getDateDM1());
		textfields.put(EDmpModule.DM2, view.getDateDM2());
		textfields.put(EDmpModule.KHK, view.getDateKHK());
		textfields.put(EDmpModule.HI, view.getDateHI());
		textfields.put(EDmpModule.DE, view.getDateDE());
		textfields.put(EDmpModule.CR, view.getDateCR());
		textfields.put(EDmpModule.RA, view.getDateRA());
		textfields.put(EDmpModule.OST, view.getDateOST());
	}

	void initDialog() {
		Collection<EnrolledModule> modules = model.getEnrolledModules(patient.getPatnumber());

		// Everything starts disabled so that only modules returned by the service become editable;
		// the enabled state later decides which modules getCollectionOfEnrolledModules sends back.
		enableCheckboxes(false);

		// Check correct checkboxes
		for (EnrolledModule module : modules) {
			JCheckBox cb = checkboxes.get(module.getModule());
			// Modules the service returns that have no checkbox in the map are ignored.
			if (cb != null) {
				cb.setEnabled(true);
				cb.setSelected(!module.isEnrolled());
				// An empty last documentation date is shown as "-" rather than left blank.
				if (!module.getLastDocumentationDate().isEmpty()) {
					textfields.get(module.getModule()).setText(module.getLastDocumentationDate());
				} else {
					textfields.get(module.getModule()).setText("-"); //$NON-NLS-1$
				}
			}

		}

	}

	private void enableCheckboxes(boolean enable) {
		for (JCheckBox cb : checkboxes.values()) {
			cb.setEnabled(enable);
		}
	}

	Collection<EnrolledModule> getCollectionOfEnrolledModules() {
		Collection<EnrolledModule> moduleCollection = new ArrayList<>();
		EnrolledModule module = null;
		for (Map.Entry<EDmpModule, JCheckBox> element : checkboxes.entrySet()) {
			JCheckBox cb = element.getValue();
			// Disabled checkboxes are left out, so modules the patient has no stored enrollment
			// for are never written back.
			if (cb.isEnabled()) {
				module = new EnrolledModule(element.getKey());
				// The record is rebuilt from the checkbox state alone, as a fresh EnrolledModule
				// holding only the module and the inverted selection.
				module.setEnrolled(!cb.isSelected());
				moduleCollection.add(module);
			}
		}
		return moduleCollection;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The two commands are checked independently; any other action command does nothing.
		if (e.getActionCommand().equals("btnExit")) { //$NON-NLS-1$
			view.dispose();
		}
		if (e.getActionCommand().equals("btnApply")) { //$NON-NLS-1$
			// The check reads the current checkbox state, so it reflects what would be saved, not
			// what is stored.
			if (isUnregistrationPossible()) {
				model.enrollModules(patient.getPatnumber(), getCollectionOfEnrolledModules());
				MainViewUpdater.getInstance().update();
				new OptionPane(view.getViewinit().getMessagereader().getValue("ENROLLMENT_SAVE_SUCCESSFULLY"), //$NON-NLS-1$
						view.getViewinit().getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE); //$NON-NLS-1$
			} else {
				// When both pairs conflict, the DM1/DM2 message is shown.
				new OptionPane(view.getViewinit().getMessagereader().getValue(patientIsEnrolledInDm1AndDm2() ?
						"ENROLLMENT_SAVE_NOT_POSSIBLE_DM1_DM2" : "ENROLLMENT_SAVE_NOT_POSSIBLE_COPD_AB"), //$NON-NLS-1$
						view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.OK_OPTION); //$NON-NLS-1$
			}
		}
	}

	private boolean isUnregistrationPossible() {
		// Unregistration is allowed unless one of the two mutually exclusive pairs would remain
		// enrolled together.
		return !(patientIsEnrolledInDm1AndDm2() || patientIsEnrolledInCopdAndAb());
	}

	private boolean patientIsEnrolledInDm1AndDm2() {
		// Each module is a single map key, so a count of 2 means both DM1 and DM2 stay enrolled.
		// Example: neither box ticked gives two enrolled entries, so saving is refused; ticking
		// DM1 leaves one and saving goes ahead.
		return getCollectionOfEnrolledModules().stream().filter(enrolledModule ->
			(enrolledModule.getModule().equals(EDmpModule.DM1) ||
					 enrolledModule.getModule().equals(EDmpModule.DM2))
					&& enrolledModule.isEnrolled())
				.toList().size() >= 2;
	}

	/**
	 * Same counting as for DM1/DM2, applied to COPD and AB.
	 */
	private boolean patientIsEnrolledInCopdAndAb() {
		return getCollectionOfEnrolledModules().stream().filter(enrolledModule ->
				(enrolledModule.getModule().equals(EDmpModule.COPD) ||
						enrolledModule.getModule().equals(EDmpModule.AB))
						&& enrolledModule.isEnrolled())
				.toList().size() >= 2;
	}
}

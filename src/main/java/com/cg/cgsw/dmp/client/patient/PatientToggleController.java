/*
 * Marks a patient case as manually invalid, using the text of the selected button in the group as
 * the reason. It refreshes the main view on success and shows the user the outcome in a dialog.
 */
package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.common.mainView.MainViewUpdater;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EInvalid;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.api.IPatientService;

import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;

public class PatientToggleController {
	public boolean save(String caseid, ButtonGroup statement, ViewInitialization init){
		IPatientService service = new PatientService();
		String reason = "";
		Enumeration<AbstractButton> e = statement.getElements();
		// The reason is the button's visible text; if several buttons were selected, the last one
		// in enumeration order would win.
		while(e.hasMoreElements()){
			AbstractButton b = e.nextElement();
			if(b.isSelected()){
				reason=b.getText();
			}
		}
		// With no selection nothing is saved, and a warning is shown instead.
		if(!reason.isEmpty()){
			if(service.setPatientsState(caseid, reason, EInvalid.MANUALLY_INVALID)){
				MainViewUpdater.getInstance().update();
				new OptionPane(init.getMessagereader().getValue("DATA_SAVE_SUCCESSFULLY"), init.getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
	    		return true;
			}
			new OptionPane(init.getMessagereader().getValue("DATA_SAVE_FAILED"), init.getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
	    new OptionPane(init.getMessagereader().getValue("DOCTOR_CHANGE_INFO"), init.getMessagereader().getValue("WARNING"), JOptionPane.WARNING_MESSAGE);
		return false;
	}
}

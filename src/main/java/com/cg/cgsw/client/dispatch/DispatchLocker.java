package com.cg.cgsw.client.dispatch;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.statistic.dialogs.SendReportView;
import com.cg.cgsw.dmp.objectcollection.entities.Dispatch;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.kbv.DispatchManager;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.ISoftwareService;

import java.util.Collection;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 *
 * Class that is resposible for locking and unlocking dispatch
 *
 */
public class DispatchLocker {
	
	// Service for lock and unlock
	ISoftwareService service = new SoftwareService();
	
	// ViewInitialization
	ViewInitialization init = new ViewInitialization();
	
	/**
	 * Eager singleton, so all callers share one service and one ViewInitialization.
	 */
	private static final DispatchLocker INSTANCE = new DispatchLocker();
	
	
	public static DispatchLocker getInstance(){
		return INSTANCE;
	}
	
	private DispatchLocker(){
		
	}
	
	public boolean lockDispatch(){
		// The lock state is kept by the service, not by this object.
		return service.setDispatchLock();
	}
	
	public boolean isLocked(){
		return service.isDispatchLocked();
	}
	
	public boolean unlockDispatch(){
		return service.setDispatchUnlock();
	}
	
	/**
	 * Opens the first step of the send assistant and checks 
	 * if there is no lock. If there's a lock, the user should be warned
	 * and the dialog not opened
	 * @param parent
	 * @param patientID - Patient id to send report for
	 * @return
	 */
	public boolean startDispatch(JFrame parent, String patientID){
		// The result is true only if the assistant was opened. Because the dialog is modal, this
		// returns only after it closes.
		boolean retValue = false; 
		// check for lock; if there is none, set it
		if(!isLocked() && lockDispatch()){
			// lock set above
			
			// Open first step of assistent
			StepOneView sendAssist = new StepOneView(parent, patientID);
			sendAssist.pack();
			sendAssist.setLocationRelativeTo(null);
			sendAssist.setModal(true);
			sendAssist.setTitle(init.getLabelreader().getValue("DISPATCH_STEP_I"));
			// The lock set above is not released here; the assistant's btnExit releases it.
			sendAssist.setVisible(true);
			retValue = true;
		}else{
			// Warn user if lock exists and return false
			OptionPane.showMessageDialog(
					parent, 
					init.getMessagereader().getValue("DISPATCH_LOCKED"), 
					init.getMessagereader().getValue("DISPATCH_IMPOSSIBLE"), 
					JOptionPane.WARNING_MESSAGE);
		}
		
		return retValue;
	}
	
	/**
	 * Starts the dispatch assistant from step two, called from the send report dialog
	 * @param view
	 * @param selection
	 * @return
	 */
	public boolean startDispatchFromStepTwo(SendReportView view, Collection<Dispatch> selection){
		// The wait cursor set here is restored at the end on every path that returns normally.
		boolean retValue = false;
		// change cursor
		CustomCursor.setWaitCursorForAllComponents(view);
		// check for lock; if there is none, set it
		if(!isLocked() && lockDispatch()){
			// lock set above
			// load and create xml files
			DispatchManager dispatchManager = new DispatchManager();
			try {
				// A NullPointerException from loading is taken to mean the file was not saved. The
				// lock is released before the warning.
				dispatchManager.loadAndCheckXmlFiles(selection);
				// open step two dialog
				StepTwoView newView = new StepTwoView(view.getFrame(), selection, false);
				// The report view is disposed before the step two dialog opens; setVisible then
				// blocks until that dialog closes.
				view.dispose();
				newView.pack();
				newView.setLocationRelativeTo(null);
				newView.setModal(true);
				newView.setVisible(true);
				retValue = true;
			} catch (NullPointerException e) {
				// File not saved, warn user, return
				unlockDispatch();
				
				OptionPane.showMessageDialog(
						view, 
						init.getMessagereader().getValue("DISPATCH_FILE_NOT_SAVED"), 
						init.getMessagereader().getValue("DISPATCH_IMPOSSIBLE"), 
						JOptionPane.WARNING_MESSAGE);
			}
		}else{
			// Warn user if lock exists and return false
			OptionPane.showMessageDialog(
					view, 
					init.getMessagereader().getValue("DISPATCH_LOCKED"), 
					init.getMessagereader().getValue("DISPATCH_IMPOSSIBLE"), 
					JOptionPane.WARNING_MESSAGE);
		}
		// reset cursor
		CustomCursor.setNormalCursorForAllComponents(view);
		return retValue;
	}

}

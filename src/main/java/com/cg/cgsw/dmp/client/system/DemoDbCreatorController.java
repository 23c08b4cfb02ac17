/*
 * Reacts to the demo dialog's create button by running the selected mode on a new thread, so the
 * button handler returns at once. Each mode asks DemoDbCreatorModel to create one record per step
 * and calls back into the view after each step to advance the progress bar, then marks the bar
 * finished. With a count of zero nothing is created and the bar is left unchanged.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientInactive;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DemoDbCreatorController implements ActionListener {
	
	DemoDBCreatorView view;
	DemoDbCreatorModel model = new DemoDbCreatorModel();

	
	public DemoDbCreatorController(DemoDBCreatorView view) {
		this.view = view;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == view.getBtnCreateDemoDB()) {
			createDemoDB();
		}

	}
	
	private void createDemoDB() {
		// The add-patients mode runs if its radio button is checked; otherwise the documentation
		// mode runs.
		if (view.getRbAddPatients().isSelected()) {
			addDemoPatients();
		} else if (view.getRbAddDocumentationsToPatients().isSelected()) {
			addDocumentationsToPatients();
		}
	}

	private void addDemoPatients() {
		Logger.getInstance().debug(this, "add Demo Patients!");
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				int total = view.getNumberOfPatients();
				if (total > 0) {
					for (int i = 1; i <= total; i++) {
						model.addNewPatient(view.getCbWithDocumentation().isSelected());
						view.updateProgressBar(i, total);
					}
					view.progressBarFinished(total);
				}
			}
		});
		t.start();
	}

	private void addDocumentationsToPatients() {
		Logger.getInstance().debug(this, "add Demo Documentations!");
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				DtoPatientInactive[] activePatients = model.getActivePatients();
				int total = activePatients.length;
				if (total > 0) {
					for (int i = 1; i <= total; i++) {
						model.addDocumentation(activePatients[i-1].getPatientId());
						view.updateProgressBar(i, total);
					}
					view.progressBarFinished(total);
				}
			}
		});
		t.start();
	}
	
	
}

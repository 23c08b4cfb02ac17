/*
 * Handles the BDT folder dialog's buttons by their action command. Close asks the dialog to
 * confirm exit. Save stores the typed folder in the SoftwareService as BDT import path. Folder
 * selection writes a chosen directory into the dialog's text field. The dialog builds this
 * controller before its components, since its text field is prefilled from getService().
 */
package com.cg.cgsw.dmp.client.startup.dialogs;

import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.SoftwareService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * 
 * Controller class for DMP Installationpath empty.
 *
 */
public class InstallationPathEmptyController implements ActionListener {

	private InstallationPathEmptyDialog dialog;
	/**
	 * The dialog reads this same instance to prefill its text field, and save writes back through
	 * it.
	 */
	private SoftwareService service = new SoftwareService();

	/**
	 * Initializes the called event listener for the buttons
	 * @param dialog from InstallationPathEmptyDialog
	 */
	InstallationPathEmptyController(InstallationPathEmptyDialog dialog) {

		this.dialog = dialog;
	}

	/** 
	 * Reacts, if a button is clicked.
	 * @param e the action event, whose action command selects the required case
	 */
	public void actionPerformed(ActionEvent e) {

		if (e.getActionCommand().equals("btnClose")) {
			dialog.close();
		}

		if (e.getActionCommand().equals("btnSave")) {
			// Text equal to the stored path skips saving, including when both are empty.
			if (!dialog.getTxtBdtFile().getText().equals(service.getBdtImportPath())) {
				if (dialog.getTxtBdtFile().getText().isEmpty()) {
					OptionPane
							.showMessageDialog(
									dialog,
									"Bitte wählen Sie das Verzeichnis aus, indem die BDT Dateien aus dem AIS gespeichert werden.",
									"Installationsart auswählen", OptionPane.WARNING_MESSAGE);
					// Warns and saves nothing when the field is empty.
					return;
				}

				service.setBdtImportPath(dialog.getTxtBdtFile().getText());
			}
		}

		if (e.getActionCommand().equals("btnSelectBdtFolder")) {
			JFileChooser fileChooser = new JFileChooser();

			// The chooser opens at the typed path, or otherwise at the working directory.
			if (!dialog.getTxtBdtFile().getText().isEmpty()) {
				fileChooser.setCurrentDirectory(new File(dialog.getTxtBdtFile().getText()));
			}
			else {
				fileChooser.setCurrentDirectory(new File("."));
			}
			fileChooser.setDialogTitle("Ordner für den Austausch von BDT Dateien wählen");
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

			// handle selection
			int returnVal = fileChooser.showOpenDialog(dialog);

			// On cancel, the text field keeps its old value.
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				dialog.getTxtBdtFile().setText(fileChooser.getSelectedFile().getAbsolutePath());
			}
		}
	}

	/**
	 * @return  the service
	 */
	public SoftwareService getService() {
		return service;
	}
}

package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.addon.dal.DalDatabaseVersion;
import com.cg.cgsw.addon.dal.DalHandler;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Controller add specifications to the AIS tab in the preference menu

 */
public class PreferencesAisImportController implements ActionListener
{
	private PreferencesAisImportPanel view;
	private PreferencesAisImportModel model;

	public PreferencesAisImportController(PreferencesAisImportPanel view)
	{
		this.view = view;
		model = new PreferencesAisImportModel();
	}

	/**
	 * Action event specification for buttons on the AIS tab
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		DalHandler dalHandler = new DalHandler();
		DalDatabaseVersion dalDatabaseVersion = new DalDatabaseVersion();
		SoftwareService service = new SoftwareService();

		if (e.getActionCommand().equals("btnBdtSelect"))
		{
			selectBdtDirectory();
		}
		
		// save button
		if (e.getActionCommand().equals("btnSave"))
		{
			// save path in database
			if (!savePath())
			{
				Logger.getInstance().error(this, "Could not save bdt file path");
				OptionPane.showMessageDialog(this.view, "BDT Pfad konnte nicht gespeichert werden.", view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
			}
			else
			{
				// set database field for file name for export
				dalDatabaseVersion.updateBdtFile(dalHandler, service.getMac());
				// specification for success saving the path
				OptionPane.showMessageDialog(this.view, view.getViewinit().getMessagereader().getValue("BDT_PATH_SAVED_SUCCESSFUL"), view.getViewinit().getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	/**
	 * Calls the method to save the path in database
	 * @return true on success, false on error
	 */
	private boolean savePath()
	{
		return model.setBdtImportPath(view.getTxtBdtFile().getText());
	}

	/**
	 * Return the path of the bdt file if already stored in the database
	 * @return standard path for bdt file
	 */
	public String getBdtFilePath()
	{
		return model.getBdtImportPath();
	}

	/**
	 * Opens file chooser and select the place for the bdt import and export file
	 */
	private void selectBdtDirectory()
	{
		//Create a file chooser
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setCurrentDirectory(new File("."));
		fileChooser.setDialogTitle("Bitte einen Ordner ausw\u00e4hlen, der f\u00fcr den Austausch von BDT Dateien genutzt wird.");
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		//In response to button click:
		int returnVal = fileChooser.showOpenDialog(view);
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			view.getTxtBdtFile().setText(fileChooser.getSelectedFile().getAbsolutePath());
		}
	}

}

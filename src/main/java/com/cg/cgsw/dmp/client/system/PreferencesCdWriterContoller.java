package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.client.dispatch.BurnMonitorController;
import com.cg.cgsw.communication.cd.Iso;
import com.cg.cgsw.dmp.objectcollection.dto.DtoBurner;
import com.cg.cgsw.dmp.objectcollection.entities.SCSIDevice;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;

/**
 * Die Klasse PreferencesCdWriterContoller ist der Logik-Teil für die Klasse
 * PreferencesCdWriterPanel.
 * 
 */
public class PreferencesCdWriterContoller implements ActionListener {

	private PreferencesCdWriterPanel view;
	private DtoBurner dtoBurner = null;
	private PreferencesCdWriterModel model=new PreferencesCdWriterModel();
	
	/**
	 * Konstruktor
	 * @param panel PreferencesCdWriterPanel
	 */
	public PreferencesCdWriterContoller(PreferencesCdWriterPanel panel) {
		// The panel creates this controller in a field initializer, before its own constructor
		// body runs. The view must therefore not be used here.
		view = panel;
	}
	
	/**
	 * Laed Daten von Datenbank
	 */
	public void loadFromDatabase() {
		// loadData must not return null, or the next line throws.
		dtoBurner=model.loadData();
		// setSelected fires no ActionEvent, so toggleProgramModus is called explicitly to set the
		// controls.
		if (dtoBurner.isInternalBurner()) {
			view.getRbInternalProgram().setSelected(true);
		} else {
			view.getRbExternalProgram().setSelected(true);
		}
		toggleProgramModus();
	}	

	/**
	 * Aktualisiert die Comboboxeintraege in der View
	 * 
	 * @param newScan ob die Geraete neu gesucht werden sollen
	 * @return selectedIndex Index des, durch den DtoBurner, ausgewaehlten Eintrages,
	 * 0 wenn kein Eintrag passt, -1 ohne Geraet
	 */
	public int updateCombobox(boolean newScan) {
		int index = 0;
		// The catch swallows all exceptions, so the normal cursor is always restored below.
		CustomCursor.setWaitCursor(view);
		try {
			((DefaultComboBoxModel) view.getCmbDeviceSelection().getModel()).removeAllElements();
			for (SCSIDevice scsiDevice : model.getRecordingDevices(newScan)) {
				((DefaultComboBoxModel) view.getCmbDeviceSelection().getModel()).addElement(scsiDevice);
				// A device is preselected only if the saved burner has a device and its name
				// equals deviceString(). If several match, the last one wins.
				if ((dtoBurner!=null)&& (dtoBurner.getDevice()!=null)&&dtoBurner.getBurnerName().equals(scsiDevice.deviceString())) {
					model.getCdRecHandler().getCdrecord().recorder = scsiDevice;
					dtoBurner.setDevice(scsiDevice);
					// The device was just appended, so its index is count minus 1. A match as the
					// third device gives 2.
					index = view.getCmbDeviceSelection().getItemCount() - 1;
				} 
			}
		} catch (Exception e) {
			Logger.getInstance().error(this, e);
			OptionPane.showMessageDialog(view , e.getMessage(),"Fehler",JOptionPane.ERROR_MESSAGE);
		}
		CustomCursor.setNormalCursor(view);
		return view.getCmbDeviceSelection().getItemCount() == 0 ? -1 : index;
	}

	/**
	 * Uebernimmt das in der Combobox ausgewaehlte Geraet als Brenner
	 */
	public void readCombobox() {
		CustomCursor.setWaitCursor(view);
		try {
			for (SCSIDevice scsiDevice : model.getRecordingDevices(false)) {
				// Matching uses toString(), not deviceString(). If nothing matches, the recorder
				// keeps its previous device. With an empty list getSelectedItem() is null, and the
				// resulting exception is shown as an error dialog.
				if (view.getCmbDeviceSelection().getSelectedItem().toString().equals(scsiDevice.toString())) {
					model.getCdRecHandler().getCdrecord().recorder = scsiDevice;
				
				}
			}
		} catch (Exception e) {
			Logger.getInstance().error(this, e);
			OptionPane.showMessageDialog(view, e.toString(),"Fehler",JOptionPane.ERROR_MESSAGE);
		}
		CustomCursor.setNormalCursor(view);
	}

	/**
	 * Diese Methode postet die Actions mit verschiedenen Buttons.
	 */
    @Override
    public void actionPerformed(ActionEvent e) {
        // These commands must match the action commands set in PreferencesCdWriterPanel.
        if (e.getActionCommand().equals("btnSave")) {
            btnSaveActionPerformed();
        }
        
        if (e.getActionCommand().equals("btnTest")) {
            btnTestActionPerformed();
        }
        
        if (e.getActionCommand().equals("rbExternalProgram")||
        		e.getActionCommand().equals("rbInternalProgram")) {
        	toggleProgramModus();
        }
    }

    /**
     * Schaltet die Bedienelemente je nach gewaehltem Brennprogramm um.
     */
	private void toggleProgramModus() {
		if(view.getRbExternalProgram().isSelected()) {
        	   view.getRbExternalProgram().setSelected(true);
        	   view.getCmbDeviceSelection().setEnabled(false);
        	   view.getBtnTest().setEnabled(true);
           }
        
           if(view.getRbInternalProgram().isSelected()) {
               view.getCmbDeviceSelection().setEnabled(true);
               view.getBtnTest().setEnabled(true);
               // The drive scan runs only while the list is empty, so switching modes again does
               // not rescan.
               if (view.getCmbDeviceSelection().getItemCount()==0) {
            	   view.getCmbDeviceSelection().setSelectedIndex(updateCombobox(true));
               }
           }
	}

	/**
	 * Test Button
	 */
	private void btnTestActionPerformed() {
		// The file name is appended to the directory path without a separator.
		File isoFile = new File(EPathManager.PATH_DMP_ASSIST_DIRECTORY.getPath()+"dmp.iso");
		if (view.getRbInternalProgram().isSelected()) {
			// readCombobox sets the recorder to the current selection before burning.
			readCombobox();
			testInternalProgram(isoFile);
		}
		if (view.getRbExternalProgram().isSelected()) {
       	 	testExternalProgram(isoFile);
        }
	}
    
    /**
     * Speicherung von Werten.
     */
	private void btnSaveActionPerformed() {
		// A fresh DTO is saved. The burner name is set only in internal mode: the recorder's, or
		// the stored one when no recorder could be read.
		DtoBurner dto=new DtoBurner();
        if (view.getRbInternalProgram().isSelected()) {
       	  readCombobox();
       	  if (model.getCdRecHandler().getCdrecord().recorder != null) {
       		  dto.setBurnerName(model.getCdRecHandler().getCdrecord().recorder.deviceString());
       	  } else {
       		  dto.setBurnerName(dtoBurner.getBurnerName());
       	  }
        }
        dto.setInternalBurner(view.getRbInternalProgram().isSelected());
        if (model.saveData(dto)) {
	    	  	new OptionPane( view.getViewinit().getMessagereader().getValue("PREFERENCES_SAVE"),
					view.getViewinit().getMessagereader().getValue("INFO"),JOptionPane.INFORMATION_MESSAGE);
        } else {
	    	  	new OptionPane( view.getViewinit().getMessagereader().getValue("PREFERENCES_SAVE_FAILED"),
					view.getViewinit().getMessagereader().getValue("ERROR"),JOptionPane.ERROR_MESSAGE);
        }
	}
	
    
	/**
	 * @param isoFile ISO File welle gebrannt werden soll
	 */
	private void testInternalProgram(File isoFile) {
        // The monitor uses the shared Cdrecord, whose recorder was set by readCombobox.
        BurnMonitorController burnMonitor = new BurnMonitorController(model.getCdRecHandler().getCdrecord());
        burnMonitor.startBurning(isoFile);
	}
	/**
	 * @param isoFile ISO File welle gebrannt werden soll
	 */
	private void testExternalProgram(File isoFile) {
		try {
       		Iso iso=new Iso();
       		iso.openIso(isoFile);
        } catch (IOException e1) {
	    	  	new OptionPane( view.getViewinit().getMessagereader().getValue("CD_EXTERNAL_BURNER_ERROR"),
					view.getViewinit().getMessagereader().getValue("ERROR"),JOptionPane.ERROR_MESSAGE);
        }
	}
}

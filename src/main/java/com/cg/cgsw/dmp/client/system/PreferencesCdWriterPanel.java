/*
 * Builds the CD writer settings view: a titled box with two radio buttons that choose between an
 * external burning program and the internal one, plus a device combo box and Test and Save
 * buttons. Components are created lazily by their getters, so repeated calls return the same
 * instance. Every action event goes to the one PreferencesCdWriterContoller, which reads and
 * changes the view through the public getters. The stored settings only appear after loadData is
 * called.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.client.controls.CustomComboBox;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class PreferencesCdWriterPanel extends JPanel {

	private static final long serialVersionUID = 1063609442718991856L;
	private JButton btnGoToHelp;
	private JButton btnSave;
	private JButton btnTest;
	private ViewInitialization viewinit;
	private JRadioButton rbInternalProgram;
	private CustomComboBox cmbDeviceSelection;
	private JLabel lblDeviceSelection;
	private JPanel pnlBurner;
	private JRadioButton rbExternalProgram;
	private ButtonGroup bg;
	/**
	 * The controller is created in the field initializer, before the constructor body runs, so
	 * initGUI can already attach it as a listener. Its constructor only stores this panel.
	 */
	private PreferencesCdWriterContoller controller=new PreferencesCdWriterContoller(this);
	
	/**
	 * Offnet die Einstellungsseite.
	 * @param init View-Einstellungen
	 */
	public PreferencesCdWriterPanel(ViewInitialization init) {
		viewinit=init;
		initGUI();
	}

	/**
	 * Laedt die gespeicherten Einstellungen in die Ansicht.
	 */
	public void loadData() {
		// The controller selects one radio button from the stored DtoBurner and then enables or
		// disables the combo box and the Test button to match.
		controller.loadFromDatabase();
	}

	/**
	 * initGUI
	 */
	private void initGUI() {
		try {
			this.setPreferredSize(new Dimension(498, 503));
			this.setSize(581, 512);
			this.setBackground(getViewinit().getColors()[3]);
			this.setLayout(null);
			this.add(getBtnTest());
			this.add(getBtnGoToHelp());
			this.add(getBtnSave());
			
			// The combo box is added here, but getPnlBurner adds it again to pnlBurner. A
			// component has only one parent, so it ends up inside pnlBurner, and its bounds are
			// relative to that panel.
			this.add(getCmbDeviceSelection());
			this.add(getPnlBurner());

			// Injection matches resources by component name, which is why the radio buttons are
			// given names.
			Application.getInstance().getContext().getResourceMap(getClass())
					.injectComponents(this);
			// The group makes the two radio buttons exclusive. Neither is selected until loadData
			// runs.
			bg=new ButtonGroup();
			bg.add(getRbExternalProgram());
			bg.add(getRbInternalProgram());
		} catch(Exception e) {
			Logger.getInstance().error(this, e);
		}
	}

	public ViewInitialization getViewinit() {
		return viewinit;
	}

	/* 
	 * Getter&Setter
	 */
	private JButton getBtnGoToHelp() {
		// The help button is registered with the help key "PREFERENCES_CD_WRITER".
		if(btnGoToHelp == null) {
			Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
			btnGoToHelp = new JButton();
			btnGoToHelp.setIcon(helpIcon);
			btnGoToHelp.setText(viewinit.getLabelreader().getValue("HELP"));
			btnGoToHelp.setBounds(7, 508, 105, 26);
			btnGoToHelp.setMnemonic(KeyEvent.VK_H);
            Help.getInstance().enableHelp(btnGoToHelp, "PREFERENCES_CD_WRITER");
			}
		return btnGoToHelp;
	}
	
	private JButton getBtnSave() {
		if(btnSave == null) {
			btnSave = new JButton();
			btnSave.setBounds(470, 508, 105, 26);
			btnSave.setText(getViewinit().getLabelreader().getValue("SAVE"));
			btnSave.setActionCommand("btnSave");
			btnSave.setMnemonic(KeyEvent.VK_S);
			btnSave.addActionListener(controller);
		}
		return btnSave;
	}
	
	public JButton getBtnTest() {
		if(btnTest == null) {
			btnTest = new JButton();
			btnTest.setBounds(362, 508, 105, 26);
			btnTest.setActionCommand("btnTest");
			btnTest.addActionListener(controller);
			btnTest.setText(getViewinit().getLabelreader().getValue("TESTING"));
			btnTest.setMnemonic(KeyEvent.VK_T);
			// Test starts disabled; the controller's toggleProgramModus enables it in either
			// program mode.
			btnTest.setEnabled(false);
			
		}
		return btnTest;
	}


	private JLabel getLblDeviceSelection() {
		if(lblDeviceSelection == null) {
			lblDeviceSelection = new JLabel();
			lblDeviceSelection.setText(getViewinit().getLabelreader().getValue("PREF_BRUN_CHOICE"));
			lblDeviceSelection.setBounds(24, 114, 517, 23);
		}
		return lblDeviceSelection;
	}

	public JComboBox getCmbDeviceSelection() {
		if(cmbDeviceSelection == null) {
			// The controller casts this model to DefaultComboBoxModel to clear and fill it, so any
			// replacement model must stay of that type.
			ComboBoxModel cmbDeviceSelectionModel = new DefaultComboBoxModel();
			cmbDeviceSelection = new CustomComboBox();
			cmbDeviceSelection.setBounds(24, 148, 517, 23);
			cmbDeviceSelection.setModel(cmbDeviceSelectionModel);
			// The box starts empty and disabled. In internal mode the controller enables it and
			// fills it through updateCombobox, which also selects the stored burner.
			cmbDeviceSelection.setEnabled(false);
		}
		return cmbDeviceSelection;
	}

	public JRadioButton getRbExternalProgram() {
		if(rbExternalProgram == null) {
			rbExternalProgram = new JRadioButton();
			rbExternalProgram.setBounds(24, 27, 517, 23);
			rbExternalProgram.setName("rbExternalProgram");
			rbExternalProgram.setText(getViewinit().getLabelreader().getValue("PREF_BRUN_EXTERNAL_PROG"));
			rbExternalProgram.setOpaque(false);
			// The action commands of both radio buttons are the strings the controller checks to
			// call toggleProgramModus.
			rbExternalProgram.setActionCommand("rbExternalProgram");
			rbExternalProgram.addActionListener(controller);

		}
		return rbExternalProgram;
	}

	public JRadioButton getRbInternalProgram() {
		if(rbInternalProgram == null) {
			rbInternalProgram = new JRadioButton();
			rbInternalProgram.setName("rbInternalProgram");
			rbInternalProgram.setBounds(24, 57, 517, 23);
			rbInternalProgram.setText(getViewinit().getLabelreader().getValue("PREF_BRUN_INTERNAL_PROG"));
			rbInternalProgram.setOpaque(false);
			rbInternalProgram.setActionCommand("rbInternalProgram");
			rbInternalProgram.addActionListener(controller);

		}
		return rbInternalProgram;
	}

	/**
	 * This replaces the reference the getters return and stops the lazy getter from creating a
	 * box. It does not add the new box to pnlBurner.
	 */
	public void setCmbDeviceSelection(CustomComboBox cmbDeviceSelection) {
		this.cmbDeviceSelection = cmbDeviceSelection;
	}

	private JPanel getPnlBurner() {
		if(pnlBurner == null) {
			pnlBurner = new JPanel();
			pnlBurner.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("BURNER"), TitledBorder.LEADING, TitledBorder.DEFAULT_POSITION, null, viewinit.getColors()[4]));
			pnlBurner.setLayout(null);
			pnlBurner.setBackground(viewinit.getColors()[2]);
			pnlBurner.setBounds(7, 11, 567, 222);
			pnlBurner.add(getCmbDeviceSelection());
			pnlBurner.add(getRbInternalProgram());
			pnlBurner.add(getRbExternalProgram());
			pnlBurner.add(getCmbDeviceSelection());
			pnlBurner.add(getLblDeviceSelection());
		}
		return pnlBurner;
	}
	
}

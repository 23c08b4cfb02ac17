package com.cg.cgsw.dmp.client.startup.dialogs;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.image.IconFactory;
import com.cg.cgsw.utilities.system.SystemExitHandler;
import com.cg.cgsw.utilities.xml.StartupProperty;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 
 * Dialog class displays the DMP dialog for selecting the BDT folder, if it is not set. 
 *
 */
public class InstallationPathEmptyDialog extends JPanel {

	public static final int DLG_WIDTH = 455;
	public static final int DLG_HEIGHT = 270;
	
	private InstallationPathEmptyController controller;
	
	private JPanel pnlTopPanel;
	private JPanel pnlDataPanel;
	
	private JButton btnSelectBdtFolder;
	
	private JLabel lblBdtFile;
    private JLabel lblErrorMessage;
    private JTextField txtBdtFile;
	private JButton btnSave;
	private JButton btnHelp;
	private JButton btnClose;
	
	StartupProperty startupProperty = new StartupProperty();
	private ViewInitialization init;
	private JDialog dialog;
	
	/**
	 * Initializes the InstallationPathEmptyDialog modul.
	 */
	public InstallationPathEmptyDialog() {
		// The controller must exist before initGUI(). The button getters register it as their
		// listener, and getTxtBdtFile reads the stored path through its service.
		controller = new InstallationPathEmptyController(this);
		initGUI();
	}
	
	
	/**
	 * Initializes the GUI components.
	 */
	private void initGUI() {
		
		// get Colors
		init 			= new ViewInitialization();

		pnlTopPanel = new JPanel();
		pnlTopPanel.setLayout(null);
		pnlTopPanel.setBackground(init.getColors()[3]);
		
		pnlTopPanel.setName("pnlTopPanel");
		pnlTopPanel.setPreferredSize(new java.awt.Dimension(DLG_WIDTH, DLG_HEIGHT));
		
		pnlDataPanel = new JPanel();
		
		pnlTopPanel.add(pnlDataPanel);
		pnlTopPanel.add(getBtnSave());
		pnlTopPanel.add(getBtnClose());
		
		
		// Covers x 10 to 440 and y 10 to 195, so the buttons at y 210 lie below it and fit within
		// the height of 270.
		pnlDataPanel.setBounds(10, 10, 430, 185);
		pnlDataPanel.setName("pnlDataPanel");
		pnlDataPanel.setBackground(init.getColors()[2]);
		pnlDataPanel.setLayout(null);
		pnlDataPanel.setBorder(BorderFactory.createEtchedBorder());
		pnlDataPanel.add(getTxtBdtFile());
		pnlDataPanel.add(getLblBdtFile());
		pnlDataPanel.add(getLblErrorMessage());
		pnlDataPanel.add(getBtnSelectBdtFolder());
		
	}
	
	
	/**
	 * Creates a help button and defines a help id, used by the help module to open a help file.
	 * @return a JButton containing a png image and a help id defined to a given name
	 */
	@SuppressWarnings("unused")
	private JButton getBtnHelp() {
		// The getters create a component lazily on the first call and return the same instance
		// afterwards.
		if (btnHelp == null) {
			Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
			
			btnHelp = new JButton();
			btnHelp.setIcon(helpIcon);
			btnHelp.setText(init.getLabelreader().getValue("BUTTON_HELP"));			
			btnHelp.setMnemonic(KeyEvent.VK_H);
			Help.getInstance().enableHelp(btnHelp, "INSTALLATION_TYPE_SELECTION");
			Help.getInstance().enableHelpKey(getRootPane(), "INSTALLATION_TYPE_SELECTION");
		}
		return btnHelp;
	}
	
	
	/**
	 * Creates a save button with an action listener.
	 * @return JButton for saving the entered BDT folder.
	 */
	private JButton getBtnSave() {
		if (btnSave == null) {
			btnSave = new JButton();
			btnSave.setText(init.getLabelreader().getValue("SAVE"));		
			btnSave.setActionCommand("btnSave");
			btnSave.addActionListener(controller);		
			// Covers x 225 to 325. Close starts 10 pixels later, at 335.
			btnSave.setBounds(225, 210, 100, 25);
			btnSave.setMnemonic(KeyEvent.VK_S);
		}
		return btnSave;
	}	
	
	/**
	 * Creates a close button with an action listener.
	 * @return JButton for exiting the DMP.
	 */
	private JButton getBtnClose() {
		if (btnClose == null) {
			btnClose = new JButton();
			btnClose.setText(init.getLabelreader().getValue("EXIT"));		
			btnClose.setActionCommand("btnClose");
			btnClose.addActionListener(controller);		
			btnClose.setBounds(335, 210, 100, 25);
			btnClose.setMnemonic(KeyEvent.VK_E);
		}
		return btnClose;
	}	
	
	/**
	 * Asks the user for confirmation and, if confirmed, exits the system and closes the dialog.
	 */
	public void close() {
		// Every exit path goes through this confirmation. A window closed with its title bar
		// button is only disposed, with no prompt.
		String message = init.getMessagereader().getValue("EXIT_DMP");
		int selection = OptionPane.getConfirmDialog(this, message, init.getMessagereader().getValue("EXIT_DMP_SHORT"), JOptionPane.YES_NO_OPTION);
		
		// if confirmed, the dmp is going to be closed 
		if (selection == JOptionPane.OK_OPTION) {			
			SystemExitHandler.exit(0);
			dialog.dispose();
		}
	}
	
	/**
	 * Creates a text field for entering the BDT folder, prefilled with the stored BDT import path.   
	 * @return JTextField for showing and changing the BDT folder.
	 */
	protected JTextField getTxtBdtFile() {
		if (txtBdtFile == null) {
			txtBdtFile = new JTextField();
			txtBdtFile.setBounds(116, 150, 276, 20);
			// This prefilled value is what the controller compares with the text when saving.
			txtBdtFile.setText(controller.getService().getBdtImportPath());
		}
		return txtBdtFile;
	}
	
	
	/**
	 * Creates the label for the BDT folder text field.
	 * @return JLabel describing the BDT folder
	 */
	private JLabel getLblBdtFile() {
		if(lblBdtFile == null) {
			lblBdtFile = new JLabel();
			lblBdtFile.setBounds(11, 150, 101, 17);
			lblBdtFile.setText(init.getLabelreader().getValue("BDT_FOLDER"));
		}
		return lblBdtFile;
	}
	
	
	/**
	 * Creates the label showing the message, that the BDT folder is empty.
	 * @return JLabel with the message text from the labelreader
	 */
	private JLabel getLblErrorMessage() {
		if(lblErrorMessage == null) {
			lblErrorMessage = new JLabel();
			lblErrorMessage.setBounds(11, 10, 421, 120);
			lblErrorMessage.setText(init.getLabelreader().getValue("BDT_FOLDER_EMPTY_MESSAGE"));
		}
		return lblErrorMessage;
	}
	
	/**
	 * Creates the button opening a dialog for selecting the BDT folder.
	 * @return JButton for opening the folder selection dialog
	 */
	private JButton getBtnSelectBdtFolder() {
		if(btnSelectBdtFolder == null) {
			btnSelectBdtFolder = new JButton();		
			// Sits 6 pixels to the right of the text field, which ends at 392.
			btnSelectBdtFolder.setBounds(398, 150, 21, 20);
			btnSelectBdtFolder.setName("btnSelectBdtFolder");
			btnSelectBdtFolder.setText("...");
			btnSelectBdtFolder.setActionCommand("btnSelectBdtFolder");
			btnSelectBdtFolder.addActionListener(controller);
		}
		return btnSelectBdtFolder;
	}
	
	/**
	 * This method shows this panel in a modal dialog.
	 */
	public void showDialog() {
		this.dialog = new JDialog();
		dialog.setPreferredSize(new Dimension(DLG_WIDTH, DLG_HEIGHT));
		dialog.setContentPane(pnlTopPanel);
		dialog.setPreferredSize(new Dimension(DLG_WIDTH, DLG_HEIGHT));
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.setIconImage(IconFactory.getInstance().getIcon().getImage());
		dialog.setTitle(init.getLabelreader().getValue("IMPORT_FILE_NOT_FOUND"));
		dialog.pack();
		dialog.setContentPane(pnlTopPanel);
		dialog.setLocationRelativeTo(null);
		dialog.setResizable(false);
		dialog.setModal(true);
		// Because the dialog is modal, this call blocks until the window is disposed.
		dialog.setVisible(true);
		
	}
	
	/**
	 * Main-method to start this main panel of this module.
	 * @param args - not used
	 */
	public static void main(String[] args) {
		InstallationPathEmptyDialog installationPathEmptyDialog = new InstallationPathEmptyDialog();
		installationPathEmptyDialog.showDialog();
		
		// Reached only after the modal dialog has closed, and it then ends the program with status
		// 0.
		SystemExitHandler.exit(0);		
	}
}

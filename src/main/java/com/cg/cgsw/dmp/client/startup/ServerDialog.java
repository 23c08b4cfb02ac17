/*
 * Collects server name, database path, port and admin port, and on Save writes them through
 * StartupProperty into the start property file, disposes itself and has the Launcher connect to
 * the database. The constructor runs initGUI once, and the lazy getters create each component on
 * first call, so every field is set before any action arrives. Help is served by the Help service
 * rather than by actionPerformed. Close asks for confirmation and then ends the whole application
 * instead of only hiding the dialog. Saving needs the Launcher constructor, since the save branch
 * calls the launcher field.
 */
package com.cg.cgsw.dmp.client.startup;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.constants.DmpParameter;
import com.cg.cgsw.utilities.image.IconFactory;
import com.cg.cgsw.utilities.path.EPathManager;
import com.cg.cgsw.utilities.system.SystemExitHandler;
import com.cg.cgsw.utilities.xml.StartupProperty;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

@Deprecated
/** 
 * Dialog to enter and save the database server connection data. 
 * 
 */
public class ServerDialog extends JDialog implements ActionListener
{
	private static final long serialVersionUID = -7158640851171532646L;
	
	private JPanel pnlTopPanel;
	private JPanel pnlDataPanel;
	
	private JButton btnSave;
	private JLabel lblServerName;
	private JTextField txtDatabasePath;
	/**
	 * Port spinner with a range of 0 to 99999; its current value is written on save without
	 * further checks.
	 */
	private JSpinner intPort;
	/**
	 * Admin port spinner with the same range and handling as the port spinner.
	 */
	private JSpinner intAdminPort;
	private JTextField txtServerName;
	private JLabel lblPath;
	private JLabel lblPort;
	private JLabel lblAdminPort;
	private JButton btnHelp;
	private JButton btnClose;
	/**
	 * Writes the start property file; only the save branch of actionPerformed uses it.
	 */
	StartupProperty startupProperty = new StartupProperty();
	/**
	 * Set only by the Launcher constructor; the save branch calls connectToDatabase on it, so the
	 * no-argument constructor alone cannot finish a save.
	 */
	private Launcher launcher;
	
	/**
	 * Builds the full component tree; launcher stays null here.
	 */
	public ServerDialog() {
		super();
		initGUI();
	}
	
	public ServerDialog(Launcher launcher){
		this();
		this.launcher = launcher;
	}
	
	
	private void initGUI() {
		// If the Windows look and feel cannot be loaded, for example on another platform, the
		// exception is swallowed and the dialog uses whatever look and feel is current.
		try {
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		}
		catch (Exception e) 		{ 			;
		}
		
		setTitle("Info über CGM DMP-ASSIST");
		setResizable(false);
		setPreferredSize(new Dimension(441, 254));
		setIconImage(IconFactory.getInstance().getIcon().getImage());
		{
			pnlTopPanel = new JPanel();
			GroupLayout pnlTopPanelLayout = new GroupLayout(pnlTopPanel);
			pnlTopPanel.setLayout(pnlTopPanelLayout);
			getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
			pnlTopPanel.setBackground(IconFactory.DEFAULT_BACKGROUND_COLOR);
			pnlTopPanel.setName("pnlTopPanel");
			pnlTopPanel.setPreferredSize(new java.awt.Dimension(435, 232));
			{
				pnlDataPanel = new JPanel();
				pnlDataPanel.setName("pnlDataPanel");
				pnlDataPanel.setBackground(IconFactory.DEFAULT_FOREGROUND_COLOR);
				// With no layout manager, every child is placed by its own setBounds: labels at x
				// 6 with width 113, inputs at x 129 with width 275, and rows at y 50, 81, 111 and
				// 141.
				pnlDataPanel.setLayout(null);
				pnlDataPanel.setBorder(BorderFactory.createTitledBorder(null, "Serverdaten eingeben", TitledBorder.LEADING, TitledBorder.TOP, null, IconFactory.DEFAULT_FONT_COLOR));
				{
					pnlDataPanel.add(getLblServerName());
					pnlDataPanel.add(getLblPath());
					pnlDataPanel.add(getLblPort());
					pnlDataPanel.add(getLblAdminPort());
					pnlDataPanel.add(getTxtServer());
					pnlDataPanel.add(getTxtPath());
					pnlDataPanel.add(getIntPort());
					pnlDataPanel.add(getIntAdminPort());
					
				}
			}
			{
				btnClose = new JButton();
				btnClose.setText("Schließen");
				btnClose.setActionCommand("btnClose");
				btnClose.addActionListener(this);
				btnClose.setMnemonic(KeyEvent.VK_E);
			}
			// Horizontally, the data panel spans 415 pixels; below it sit Help (75), a gap that
			// may grow from 0 past 124, Save (109) and Close (111) in one row.
			pnlTopPanelLayout.setHorizontalGroup(pnlTopPanelLayout
					.createSequentialGroup()
					.addContainerGap()
					.addGroup(
							pnlTopPanelLayout
									.createParallelGroup()
									.addGroup(
											GroupLayout.Alignment.LEADING,
											pnlTopPanelLayout
													.createSequentialGroup()
													.addComponent(
															pnlDataPanel,
															GroupLayout.PREFERRED_SIZE,
															415,
															GroupLayout.PREFERRED_SIZE)
													.addPreferredGap(
															LayoutStyle.ComponentPlacement.RELATED))
									.addGroup(
											GroupLayout.Alignment.LEADING,
											pnlTopPanelLayout
													.createSequentialGroup()
													.addComponent(
															getBtnHelp(),
															GroupLayout.PREFERRED_SIZE,
															75,
															GroupLayout.PREFERRED_SIZE)
													.addGap(0, 124, Short.MAX_VALUE)
													.addComponent(
															getBtnApply(),
															GroupLayout.PREFERRED_SIZE,
															109,
															GroupLayout.PREFERRED_SIZE)
													.addGap(0, 0, GroupLayout.PREFERRED_SIZE)
													.addComponent(
															btnClose,
															GroupLayout.PREFERRED_SIZE,
															111,
															GroupLayout.PREFERRED_SIZE)))
					.addGap(6));
			// Vertically, the 180-pixel data panel comes first, then an unrelated gap, then the
			// three buttons aligned on their text baseline, then 7 pixels of margin.
			pnlTopPanelLayout.setVerticalGroup(pnlTopPanelLayout
					.createSequentialGroup().addContainerGap()
					.addComponent(pnlDataPanel, GroupLayout.PREFERRED_SIZE, 180,
							GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addGroup(
							pnlTopPanelLayout
									.createParallelGroup(GroupLayout.Alignment.BASELINE)
									.addComponent(
											btnClose,
											GroupLayout.Alignment.BASELINE,
											GroupLayout.PREFERRED_SIZE,
											22,
											GroupLayout.PREFERRED_SIZE)
									.addComponent(
											getBtnHelp(),
											GroupLayout.Alignment.BASELINE,
											GroupLayout.PREFERRED_SIZE,
											23,
											GroupLayout.PREFERRED_SIZE)
									.addComponent(
											getBtnApply(),
											GroupLayout.Alignment.BASELINE,
											GroupLayout.PREFERRED_SIZE,
											23,
											GroupLayout.PREFERRED_SIZE))
					.addGap(7));
			
		}
		// This is the size actually shown; the preferred size of 441 by 254 set above only counts
		// if a caller packs the dialog.
		this.setSize(441, 244);
		// The resource map may override properties of named components, such as pnlTopPanel and
		// pnlDataPanel, with values from this class's resource file, so texts and colours set
		// above are not necessarily final.
		Application.getInstance().getContext()
				.getResourceMap(getClass()).injectComponents(getContentPane());
	}

	
	/**
	 * Called twice by initGUI; the null check keeps it to one button. It gets no action command or
	 * listener, because Help binds both the button and the root pane's help key to the topic
	 * "SERVER_DATA".
	 */
	private JButton getBtnHelp() {
		if (btnHelp == null) {
			Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
			btnHelp = new JButton();
			btnHelp.setIcon(helpIcon);
			btnHelp.setText("Hilfe");
			btnHelp.setMnemonic(KeyEvent.VK_H);
			Help.getInstance().enableHelp(btnHelp, "SERVER_DATA");
			Help.getInstance().enableHelpKey(this.getRootPane(), "SERVER_DATA");
		}
		return btnHelp;
	}
	
	/**
	 * Its action command "btnSave" is what actionPerformed matches to run the save branch.
	 */
	private JButton getBtnApply() {
		if (btnSave == null) {
			btnSave = new JButton();
			btnSave.setText("Speichern");
			btnSave.setActionCommand("btnSave");
			btnSave.addActionListener(this);
			btnSave.setMnemonic(KeyEvent.VK_S);
		}
		return btnSave;
	}
	
	private JLabel getLblServerName() {
		if (lblServerName == null) {
			lblServerName = new JLabel();
			lblServerName.setBounds(6, 50, 113, 20);
			lblServerName.setText("Server* ");
			lblServerName.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return lblServerName;
	}
	
	private JLabel getLblPath() {
		if (lblPath == null) {
			lblPath = new JLabel();
			lblPath.setBounds(6, 81, 113, 21);
			lblPath.setText("Datenbank Pfad *");
			lblPath.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return lblPath;
	}
	
	private JLabel getLblPort() {
		if (lblPort == null) {
			lblPort = new JLabel();
			lblPort.setBounds(6, 111, 113, 21);
			lblPort.setText("Port *");
			lblPort.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return lblPort;
	}
	private JLabel getLblAdminPort() {
		if (lblAdminPort == null) {
			lblAdminPort = new JLabel();
			lblAdminPort.setBounds(6, 141, 113, 21);
			lblAdminPort.setText("Admin-Port *");
			lblAdminPort.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return lblAdminPort;
	}
	
	private JTextField getTxtServer(){
		if(txtServerName ==null){
			txtServerName = new JTextField();
			txtServerName.setBounds(129, 50, 275, 20);
			// Prefilled default; setServerName replaces it.
			txtServerName.setText("SERVER");	   
		}
		return txtServerName;
	}
	
	private JTextField getTxtPath(){
		if(txtDatabasePath ==null){
			txtDatabasePath = new JTextField();
			txtDatabasePath.setBounds(129, 81, 275, 20);
			// Prefilled default path; setDatabasePath replaces it.
			txtDatabasePath.setText("Z:\\CGM\\DMP-Assist\\addon");
		}
		return txtDatabasePath;
	}
	
	private JSpinner getIntPort(){
		if(this.intPort == null){
			// Starts at DmpParameter.Port and is bounded from 0 to 99999 in steps of 1;
			// SpinnerNumberModel rejects a start value outside these bounds with an
			// IllegalArgumentException.
			SpinnerNumberModel numberModel = new SpinnerNumberModel(DmpParameter.Port.getIntValue(), new Integer(0), new Integer(99999), new Integer(1));
			this.intPort = new JSpinner(numberModel);
			// The "#" pattern drops grouping separators, so 50000 shows as 50000 rather than
			// 50.000 under a German locale.
			JSpinner.NumberEditor editor = new JSpinner.NumberEditor(intPort, "#");
			this.intPort.setEditor(editor);
			((JSpinner.DefaultEditor)this.intPort.getEditor()).getTextField().setHorizontalAlignment(JTextField.LEFT);
			intPort.setBounds(129, 111, 275, 20);
		}
		return this.intPort;
	}

	private JSpinner getIntAdminPort(){
		if(this.intAdminPort == null){
			// Same setup as the port spinner, starting at DmpParameter.AdminPort.
			SpinnerNumberModel numberModel = new SpinnerNumberModel(DmpParameter.AdminPort.getIntValue(), new Integer(0), new Integer(99999), new Integer(1));
			this.intAdminPort = new JSpinner(numberModel);
			JSpinner.NumberEditor editor = new JSpinner.NumberEditor(intAdminPort, "#");
			this.intAdminPort.setEditor(editor);
			((JSpinner.DefaultEditor)this.intAdminPort.getEditor()).getTextField().setHorizontalAlignment(JTextField.LEFT);
			intAdminPort.setBounds(129, 141, 275, 20);
		}
		return this.intAdminPort;
	}
	
	// Close mask
	private void close() {
		// Any answer other than Yes leaves the dialog open and the application running.
		String message = "Sind Sie sicher, dass Sie den DMP beenden wollen?";
		int selection = OptionPane.getConfirmDialog(null, message, "DMP beenden", JOptionPane.YES_NO_OPTION);
		if (selection == JOptionPane.YES_OPTION) {
			dispose();
			// After a Yes, the dialog is disposed and the application ends with status 0 through
			// SystemExitHandler.
			SystemExitHandler.exit(0);
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		// The commands are tested independently; the strings differ, so each event matches at most
		// one branch.
		if (e.getActionCommand().equals("btnClose")) {
			close();
		}
		
		if (e.getActionCommand().equals("btnSave")) {
			// Only emptiness is tested, so whitespace counts as filled. The ports need no check
			// because the spinner models keep their values within bounds.
			if((!txtDatabasePath.getText().isEmpty()) && (!txtServerName.getText().isEmpty())) {
				startupProperty.generatePropertyXml(txtServerName.getText(), txtDatabasePath.getText(),(Integer)this.intPort.getValue(), (Integer)this.intAdminPort.getValue(),EPathManager.PATH_DMP_START_PROPERTY.getPath());
				// The dialog is closed before the launcher starts connecting with the values just
				// written.
				this.dispose();
				launcher.connectToDatabase();
			}
			else {
				// A throwaway frame owns the warning and is disposed once the call returns, so no
				// empty frame is left behind.
				JFrame owner = new JFrame();
				OptionPane.showMessageDialog(owner,"Es müssen alle Pflichtfelder ausgefüllt werden!", "Pflichtfelder füllen", JOptionPane.WARNING_MESSAGE);
				owner.dispose();
			}
			
		}
	}
	
	/**
	 * Overwrites the prefilled path; valid any time after construction, since the constructor has
	 * already created the field.
	 */
	public void setDatabasePath(String databasePath) {
		txtDatabasePath.setText(databasePath);
	}
	
	/**
	 * Overwrites the prefilled server name; like the path setter, it relies on the field created
	 * during construction.
	 */
	public void setServerName(String serverName) {
		txtServerName.setText(serverName);
	}

}

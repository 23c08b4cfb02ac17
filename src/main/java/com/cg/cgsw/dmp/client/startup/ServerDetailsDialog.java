package com.cg.cgsw.dmp.client.startup;

import com.cg.cgsw.addon.dao.DaoConnectionPool;
import com.cg.cgsw.addon.dao.DaoException;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.image.IconFactory;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;
import com.cg.cgsw.utilities.resource.PdfHelpDialog;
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
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * Show database details if connected. The version only generates information.
 * For save functionality use the old {@link ServerDialog}.
 */
public class ServerDetailsDialog extends JDialog implements ActionListener
{
	private static final long serialVersionUID = -7158640851171532646L;
	
	private JPanel pnlTopPanel;
	private JPanel pnlDataPanel;
	
	private JButton btnSave;
	private JLabel lblServerName;
	private JTextField txtDatabasePath;
	private JTextField txtPort;
	private JTextField txtAdminPort;
	private JTextField txtServerName;
	private JLabel lblPath;
	private JLabel lblPort;
	private JButton btnHelp;
	private JButton btnClose;
	StartupProperty startupProperty = new StartupProperty();
	private Launcher launcher;
	private int port;
	private JLabel lblDetailedInformation;
	
	/** 
	 * gets connection details from the DAO connection pool and refreshes all fields
	 * 
	 */
	public ServerDetailsDialog() {
		super();
		// initGUI must run before getConnectionDetails, which writes straight into the text fields
		// that initGUI creates.
		initGUI();
		getConnectionDetails();
	}
	
	/** 
	 * gets connection details from the DAO connection pool and refreshes all fields 
	 * 
	 * @param launcher
	 */
	public ServerDetailsDialog(Launcher launcher){
		// this() already builds the GUI and loads the connection details, so launcher is still
		// null during that step. It is only read by the save action.
		this();
		this.launcher = launcher;
	}
	/**
	 * Initialise the details dialog and fill the "additional information" with the given string.<br>
	 * gets connection details from the DAO connection pool and refreshes all fields 
	 * 
	 * @param launcher
	 * @param detailedInformation
	 */
	public ServerDetailsDialog(Launcher launcher, String detailedInformation ){
		this(launcher);
		// Runs after the GUI exists, so it overwrites the empty additional-information label that
		// initGUI placed at the top of the data panel.
		getLblAditionalInfo().setText(detailedInformation);
	}
	
	
	/**
	 * Initializes the user interface (GUI) by creating and setting up the necessary components 
	 * such as the main panel, data panel, and buttons.
	 */
	private void initGUI() {
		try {
			// Sets the look and feel for the whole application, not only for this dialog. If the
			// class is not available, the exception is ignored and the current look and feel
			// stays.
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		}
		catch (Exception e) 		{ 			;
		}
		
		setTitle("Datenbank Verbindungsdaten");
		setResizable(false);
		// The setSize call at the end of initGUI fixes the shown size at 441 x 214. This preferred
		// size only counts if pack() is called.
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
				// With a null layout every child needs explicit bounds, which each getter sets.
				// The rows sit at y = 50, 81, 111 and 141, about 30 pixels apart.
				pnlDataPanel.setLayout(null);
				pnlDataPanel.setBorder(BorderFactory.createTitledBorder(null, "Verbinden mit...", TitledBorder.LEADING, TitledBorder.TOP, null, IconFactory.DEFAULT_FONT_COLOR));
				{
					pnlDataPanel.add(getLblAditionalInfo()); // additional information line
					pnlDataPanel.add(getLblServerName());
					pnlDataPanel.add(getLblPath());
					pnlDataPanel.add(getLblPort());
					pnlDataPanel.add(getTxtServer());
					pnlDataPanel.add(getTxtPath());
					pnlDataPanel.add(getTxtPort());
					pnlDataPanel.add(getTxtAdminPort());
					
				}
			}
			{
				btnClose = new JButton();
				btnClose.setText("Schließen");
				btnClose.setActionCommand("btnClose");
				btnClose.addActionListener(this);
				btnClose.setMnemonic(KeyEvent.VK_E);
			}
			// Save is invisible, and by default GroupLayout leaves out invisible components. The
			// button row is therefore Help 105 + gap 205 + Close 105 = 415, the same width as the
			// data panel.
			pnlTopPanelLayout.setHorizontalGroup(pnlTopPanelLayout
					.createSequentialGroup().addContainerGap()
					.addGroup(pnlTopPanelLayout.createParallelGroup()
							.addGroup(GroupLayout.Alignment.LEADING, pnlTopPanelLayout.createSequentialGroup()
									.addComponent(pnlDataPanel, GroupLayout.PREFERRED_SIZE,
											415, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
							.addGroup(GroupLayout.Alignment.LEADING, pnlTopPanelLayout.createSequentialGroup()
									.addComponent(getBtnHelp(), GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
									.addGap(205)
									.addComponent(getBtnApply(), GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
									.addComponent(btnClose, GroupLayout.PREFERRED_SIZE,
											105, GroupLayout.PREFERRED_SIZE)))
					.addGap(6));
			// Vertical layout: container gap, 180 for the data panel, 4, then the 24-pixel button
			// row aligned on baseline, then 4.
			pnlTopPanelLayout.setVerticalGroup(pnlTopPanelLayout
					.createSequentialGroup().addContainerGap()
					.addComponent(pnlDataPanel, GroupLayout.PREFERRED_SIZE, 180,
							GroupLayout.PREFERRED_SIZE).addGap(4)
					.addGroup(pnlTopPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(btnClose, GroupLayout.Alignment.BASELINE,
									GroupLayout.PREFERRED_SIZE, 24,
									GroupLayout.PREFERRED_SIZE)
							.addComponent(getBtnHelp(), GroupLayout.Alignment.BASELINE,
									GroupLayout.PREFERRED_SIZE, 24,
									GroupLayout.PREFERRED_SIZE)
							.addComponent(getBtnApply(), GroupLayout.Alignment.BASELINE,
									GroupLayout.PREFERRED_SIZE, 24,
									GroupLayout.PREFERRED_SIZE))
					.addGap(4));
			
		}
		this.setSize(441, 214);
		// Runs last, so values from the resource map of this class override the texts set above.
		// Components are matched by the names given with setName.
		Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());
	}

	
	/**Returns the JButton instance representing the "btnHelp" button. If the button is null, it is initialized with its properties 
	 * 
	 * @return The JButton instance representing the "btnHelp" button.
	 */
	private JButton getBtnHelp() 
	{
		// The layout calls getBtnHelp and getBtnApply in both groups. Lazy creation makes every
		// call return the same instance, which GroupLayout needs because each component must
		// appear in both groups.
		if (btnHelp == null) {
			// The path is relative to the class path root and has no leading slash, as
			// ClassLoader.getResource expects.
			Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
			btnHelp = new JButton();
			btnHelp.setIcon(helpIcon);
			btnHelp.setText("Hilfe");
			btnHelp.setMnemonic(KeyEvent.VK_H);
			btnHelp.setActionCommand("btnHelp");
			btnHelp.addActionListener(this);
		}
		return btnHelp;
	}
	
	/**Returns the JButton instance representing the "btnApply" button. 
	 * If the button is null, it is initialized with its properties.
	 * @return The JButton instance representing the "btnApply" button.
	 */
	private JButton getBtnApply() {
		if (btnSave == null) {
			btnSave = new JButton();
			btnSave.setText("Speichern");
			btnSave.setActionCommand("btnSave");
			btnSave.addActionListener(this);
			btnSave.setMnemonic(KeyEvent.VK_S);
		}
		btnSave.setVisible(false); // the values are shown read-only here, so saving is not offered
		return btnSave;
	}
	private JLabel getLblAditionalInfo() {
		if (lblDetailedInformation == null) {
            lblDetailedInformation = new JLabel();
            lblDetailedInformation.setBounds(130, 10, 300, 40);     
        }
		return lblDetailedInformation;
	}
	
	/**Returns the JLabel instance representing the "lblServerName" label. If the label is null, it is initialized with its properties.
	 * @return The JLabel instance representing the "lblServerName" label.
	 */
	private JLabel getLblServerName() {
		if (lblServerName == null) {
			lblServerName = new JLabel();
			lblServerName.setBounds(6, 50, 113, 20);
			lblServerName.setText("Server* ");
			lblServerName.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return lblServerName;
	}
	
	/**Returns the JLabel instance representing the "lblPath" label. If the label is null, it is initialized with its properties.
	 * @return The JLabel instance representing the "lblPath" label.
	 */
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
	
	/**Returns the JTextField instance representing the "txtServerName" text field. If the text field is null, it is initialized with its properties.
	 * @return The JTextField instance representing the "txtServerName" text field.
	 */
	private JTextField getTxtServer(){
		if(txtServerName ==null){
			txtServerName = new JTextField();
			txtServerName.setBounds(129, 50, 275, 20);
			txtServerName.setText("---");
			// The field is disabled as well as not editable, so the value can neither be focused
			// nor selected.
			txtServerName.setEnabled(false);
			txtServerName.setEditable(false);	   
		}
		return txtServerName;
	}
	
	/**Returns the JTextField instance representing the "txtDatabasePath" text field.
	 * If the text field is null, it is initialized with its properties.
	 * @return The JTextField instance representing the "txtDatabasePath" text field.
	 */
	private JTextField getTxtPath(){
		if(txtDatabasePath ==null){
			txtDatabasePath = new JTextField();
			txtDatabasePath.setBounds(129, 81, 275, 20);
			txtDatabasePath.setText("---");
			txtDatabasePath.setEnabled(false);
			txtDatabasePath.setEditable(false);
		}
		return txtDatabasePath;
	}
	/**Sets the text of the txtPort text field to the specified port value.
	 * @param port The port value to set.
	 */
	public void setTxtPort(String port){
		// Writes to the field directly. txtPort exists once the constructor has run initGUI.
		txtPort.setText(port);
	}
	
	/**Returns the JTextField instance representing the "txtPort" text field.
	 * If the text field is null, it is initialized with its properties.
	 * @return The JTextField instance representing the "txtPort" text field.
	 */
	private JTextField getTxtPort(){
		if(txtPort ==null){
			txtPort = new JTextField();
			txtPort.setBounds(129, 111, 275, 20);
			txtPort.setText("---");
			txtPort.setEnabled(false);
			txtPort.setEditable(false);
		}
		return txtPort;
	}
	
	private JTextField getTxtAdminPort(){
		if(txtAdminPort ==null){
			txtAdminPort = new JTextField();
			txtAdminPort.setBounds(129, 141, 275, 20);
			txtAdminPort.setText("---");
			txtAdminPort.setEnabled(false);
			txtAdminPort.setEditable(false);
		}
		return txtAdminPort;
	}
	
	
	/**Performs the appropriate action based on the ActionEvent triggered by the UI components.
	 * @param e The ActionEvent triggered by the UI components.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
		if (e.getActionCommand().equals("btnClose")) {
			dispose();
		}
		
		if (e.getActionCommand().equals("btnHelp")) {
			new PdfHelpDialog().showDBHelp();
		}
		
		if (e.getActionCommand().equals("btnSave")) {
			// Only server name and path are checked. The "---" placeholder is not empty and
			// passes.
			if((!txtDatabasePath.getText().isEmpty()) && (!txtServerName.getText().isEmpty())) {
				startupProperty.generatePropertyXml(txtServerName.getText(), txtDatabasePath.getText(),parsePort(getTxtPort().getText()),parsePort(getTxtAdminPort().getText()),EPathManager.PATH_DMP_START_PROPERTY.getPath());
				this.dispose();
				// The dialog is disposed before connecting. launcher is set only by the
				// constructors that take a Launcher.
				launcher.connectToDatabase();
			}
			else {
				OptionPane.showMessageDialog(new JFrame(),"Es müssen alle Pflichtfelder ausgefüllt werden!", "Pflichtfelder füllen", JOptionPane.WARNING_MESSAGE);
			}
			
		}
	}
	
	private static Integer parsePort(String text) {
		try {
			return Integer.valueOf(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}
	
	/** 
	 * gets connection details (path, server name, port) from the DAO connection pool
	 * 
	 */
	public void getConnectionDetails(){
		try{
			// An empty path or server leaves the "---" placeholder in place. If getPath() returns
			// null, the NullPointerException reaches the second catch, and server and port are not
			// filled either.
			if( ! DaoConnectionPool.getInstance().getPath().isEmpty() ){

				setDatabasePath(DaoConnectionPool.getInstance().getPath());
			}
			if( ! DaoConnectionPool.getInstance().getServer().isEmpty() ){
				setServerName(DaoConnectionPool.getInstance().getServer());
			}

			// The port is always written, even when it is 0. The admin port is never filled here
			// and keeps "---".
			setTxtPort( Integer.toString(DaoConnectionPool.getInstance().getPort()) );
		}
		catch(DaoException e){
			// DaoException is logged as a warning, anything else only at debug level. In both
			// cases the dialog opens with whatever was filled so far.
			Logger.getInstance().warn(this, "Could not get login data from DaoConnectionPool", e);
		}catch(Exception e){
			Logger.getInstance().debug(this, "Could not get the login data from the DaoConnection Pool");
		}
		
	}
	
	/** 
	 * sets the server database path
	 * 
	 * @param databasePath
	 */
	public void setDatabasePath(String databasePath) {
		txtDatabasePath.setText(databasePath);
	}
	
	/** 
	 * sets the server name
	 * 
	 * @param serverName
	 */
	public void setServerName(String serverName) {
		txtServerName.setText(serverName);
	}

}

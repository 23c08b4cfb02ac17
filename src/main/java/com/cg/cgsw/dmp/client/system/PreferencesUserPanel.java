/*
 * Builds the "users" preference page: a null-layout Swing panel that shows the logged-in user name
 * in a disabled field above a single-selection users table. The table's model and selection
 * handling come from a PreferencesUserController, which the constructor creates before the GUI is
 * built. Colors are read by index from the ViewInitialization palette, and label texts come from
 * its label reader. Resource injection runs after every component exists. Any exception while
 * building is logged, so the constructor can return a partly built panel.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.client.controls.TextDocument;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableModel;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

/**
 * Panel for the caption "users"
 */
public class PreferencesUserPanel extends javax.swing.JPanel {

	private JButton btnHelp;
	private JButton btnNewUser;
	private JButton btnSave;
	private JButton btnDelete;
	private JScrollPane jScrollPane1;	
	private CustomJXTable tblUsers;
	private JPanel pnlUsers;
	private JPanel pnlEnterUser;
	private JPasswordField txtPassword;
	private JTextField txtUserName;
	private JTextField txtFirstName;
	private JTextField txtLastName;
	private JLabel lblPassword;
	private JLabel lblUserName;
	private JLabel lblFirstName;
	private JLabel lblName;
	private static final long serialVersionUID = 8857496292571109107L;
	/**
	 * Source of the color palette and label texts; initGUI reads it, so it must be set before
	 * initGUI runs.
	 */
	private ViewInitialization viewinit;
	private PreferencesUserController controller;
	
	/** 
	 * Constructor
	 * @param viewinit
	 */
	public PreferencesUserPanel(ViewInitialization viewinit) {
		super();
		// Set first because initGUI calls getViewinit() for colors and labels.
		setViewinit(viewinit);
		// Must exist before initGUI, which reads controller.getModel() and registers the
		// controller as the table's selection listener.
		controller = new PreferencesUserController(this);
		initGUI();
	}
	
	private void initGUI() {
		try {
			{
				setPreferredSize(new Dimension(582, 517));
				this.setSize(581, 512);
				this.setName("this");
				this.setBackground(getViewinit().getColors()[3]);
				// With no layout manager, every child is placed only by its setBounds call.
				this.setLayout(null);

				{
					// If the resource is not found, getResource yields null and the ImageIcon
					// constructor fails. Control then jumps to the catch below, so nothing after
					// this point gets built.
					Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
					btnHelp = new JButton();
					btnHelp.setIcon(helpIcon);
					btnHelp.setText(viewinit.getLabelreader().getValue("HELP"));
					this.add(btnHelp);
					btnHelp.setBounds(7, 508, 105, 26);
					btnHelp.setMnemonic(KeyEvent.VK_H);
					// Binds the help topic "PREFERENCES_USER" to the button.
					Help.getInstance().enableHelp(btnHelp, "PREFERENCES_USER");
				}
				{
					pnlEnterUser = new JPanel();
					this.add(pnlEnterUser);
					pnlEnterUser.setBounds(7, 11, 567, 50);
					pnlEnterUser.setBackground(viewinit.getColors()[2]);
					pnlEnterUser.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("USER_ADMINISTRATION"), TitledBorder.LEADING, TitledBorder.DEFAULT_JUSTIFICATION, null, viewinit.getColors()[4]));
					pnlEnterUser.setLayout(null);
					{
						lblUserName = new JLabel();
						pnlEnterUser.add(lblUserName);
						lblUserName.setBounds(11, 17, 196, 23);
						lblUserName.setHorizontalAlignment(SwingConstants.RIGHT);
						// The text is the reader value for "LOGGED_USER" with "* " in front of it.
						lblUserName.setText("* "+getViewinit().getLabelreader().getValue("LOGGED_USER"));
					}
					{
						txtUserName = new JTextField();
						pnlEnterUser.add(txtUserName);
						// The document is replaced before setText, so the user name set below goes
						// through this TextDocument.
						txtUserName.setDocument(new TextDocument(txtUserName, 15));
						txtUserName.setBounds(211, 16, 343, 23);
						// Display only: the field holds the start-parameter user name and cannot
						// be edited.
						txtUserName.setEnabled(false);
						txtUserName.setText(DtoStartParameter.getUserName());
					}
					
				}
				{
					pnlUsers = new JPanel();
					GroupLayout pnlUsersLayout = new GroupLayout(pnlUsers);
					pnlUsers.setLayout(pnlUsersLayout);
					this.add(pnlUsers);
					pnlUsers.setBounds(7, 69, 567, 435);
					pnlUsers.setBorder(BorderFactory.createTitledBorder(""));
					pnlUsers.setBackground(viewinit.getColors()[2]);
					{
						jScrollPane1 = new JScrollPane();
						// The model is fetched from the controller before the table exists; the
						// table and the controller then share this one model.
						TableModel tblUsersModel = controller.getModel().getUserTableModel();
						{
							tblUsers = new CustomJXTable();
							jScrollPane1.setViewportView(getTblUsers());
							tblUsers.setModel(tblUsersModel);
							tblUsers.setPreferredSize(new java.awt.Dimension(544, 280));
							// Rows alternate between palette colors 2 and 7; color 7 is also the
							// table's base background.
							tblUsers.setHighlighters(new Highlighter[] {HighlighterFactory.createAlternateStriping(getViewinit().getColors()[2],getViewinit().getColors()[7])});
							tblUsers.setBackground(viewinit.getColors()[7]);
							// Each time the table gains focus, focus moves straight to the help
							// button, so the table does not keep keyboard focus. Mouse selection
							// still reaches the selection model.
							tblUsers.addFocusListener(new FocusAdapter()
							{
								@Override
								public void focusGained(FocusEvent evt)
								{								
									btnHelp.requestFocus();
								}
							});
							// The controller receives the selection events. Single-selection mode
							// keeps the selection to at most one row.
							tblUsers.getSelectionModel().addListSelectionListener(controller);
							tblUsers.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
						}
						// The scroll pane may shrink to 0 or stretch without limit. Its preferred
						// size is 549 wide by 322 high.
						pnlUsersLayout.setHorizontalGroup(pnlUsersLayout.createSequentialGroup()
								.addComponent(jScrollPane1, 0, 549, Short.MAX_VALUE));
						pnlUsersLayout.setVerticalGroup(pnlUsersLayout.createSequentialGroup()
								.addComponent(jScrollPane1, 0, 322, Short.MAX_VALUE));
					}
				}
			}
			// Runs after all components are added, so resource values can override properties set
			// above.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			// The error is only logged; the panel keeps whatever components were added before the
			// failure.
			Logger.getInstance().error(this,e);
		}
	}

	/**
	 * @return the viewinit
	 */
	public ViewInitialization getViewinit() {
		return viewinit;
	}

	/**
	 * @param viewinit the viewinit to set
	 */
	public void setViewinit(ViewInitialization viewinit) {
		this.viewinit = viewinit;
	}
	
	public JTextField getTxtLastName() {
		return txtLastName;
	}

	public JTextField getTxtFirstName() {
		return txtFirstName;
	}

	public JTextField getTxtUserName() {
		return txtUserName;
	}

	public JPasswordField getTxtPassword() {
		return txtPassword;
	}

	/**
	 * Also used inside initGUI, after tblUsers has been assigned.
	 */
	public CustomJXTable getTblUsers() {
		return tblUsers;
	}
}

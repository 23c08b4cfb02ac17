/*
 * Shows the modal login dialog where a user enters a name and password and picks a practice, then
 * logs in through the controller, opens user registration or leaves the application. The
 * controller fills the practice list and checks for users, reading this dialog's fields through
 * its getters. That is why it is created before the components, and the getters return null until
 * initGUI has run. The login button is enabled only while the selected practice has a user. A
 * successful login disposes the dialog and calls back the launcher, while a failed one shows an
 * error and leaves the dialog open. Enter or Tab moves from user name to password to practice, and
 * on the practice list it starts a login.
 */
package com.cg.cgsw.dmp.client.standalone;

import com.cg.cgsw.client.controls.UsedFont;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.startup.Launcher;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.image.IconFactory;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.system.SystemExitHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;

import org.jdesktop.application.Application;

/**
 * The Class LoginView provides GUI for logging in to DMP.
 */
@SuppressWarnings("PMD.NullAssignment")
public class LoginView extends JDialog {

	/**
	 * The look and feel of the system (the Windows one on Windows).
	 */
	private static final String LOOK_AND_FEEL = UIManager.getSystemLookAndFeelClassName();
	private static final long serialVersionUID = -4091479949234509703L;
	private JPanel pnlTopPanel;
	private JPanel pnlDataPanel;
	private JPasswordField pswdKennword;
	private JComboBox cbbPractice;
	private JTextPane txtWelcome;
	private JLabel lblPractice;
	private JLabel lblLogo;
	private JLabel lblPassword;
	private JLabel lblUserName;
	private JButton btnExit;
	private JButton btnNewRegister;
	private JButton btnLogin;
	private JButton btnHelp;
	private JTextField txtUserName;
	private ViewInitialization viewinit;
	private Launcher launcher;
	private LoginController controller;
	
	/**
	 * Instantiates a new login view.
	 * 
	 * @param launcher the launcher
	 * @throws ClassNotFoundException the class not found exception
	 * @throws UnsupportedLookAndFeelException the unsupported look and feel exception
	 * @throws InstantiationException the instantiation exception
	 * @throws IllegalAccessException the illegal access exception
	 */
	public LoginView(Launcher launcher) throws ClassNotFoundException, UnsupportedLookAndFeelException, InstantiationException, IllegalAccessException {
		this.launcher = launcher;
		controller = new LoginController(this);
		// initGUI replaces this with DO_NOTHING_ON_CLOSE, so closing the window goes through the
		// confirmation in exit().
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		viewinit = new ViewInitialization();
		initGUI();
		setLocationRelativeTo(null);
		// Modality is set before showing, so setVisible(true) blocks and the constructor returns
		// only once the dialog is disposed or hidden.
		setModal(true);
		setVisible(true);
		
	}
	
	/**
	 * Inits the gui.
	 * 
	 * @throws ClassNotFoundException the class not found exception
	 * @throws UnsupportedLookAndFeelException the unsupported look and feel exception
	 * @throws InstantiationException the instantiation exception
	 * @throws IllegalAccessException the illegal access exception
	 */
	private void initGUI() throws ClassNotFoundException, UnsupportedLookAndFeelException, InstantiationException, IllegalAccessException {
		
		// Font and look and feel are installed before any component below is created, because
		// Swing components take their UI delegates and default fonts from the settings current at
		// construction.
		final UsedFont font = viewinit.getUsedfont();
		font.setUIFont();

		UIManager.setLookAndFeel(LOOK_AND_FEEL);
		
		setTitle(viewinit.getLabelreader().getValue("WELCOME"));
		setIconImage(IconFactory.getInstance().getIcon().getImage());
		setResizable(false);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {

			@Override
			public void windowOpened(WindowEvent evt) {
				// Puts the caret in the user name field as soon as the window appears.
				txtUserName.requestFocus();
			}

			@Override
			public void windowClosing(WindowEvent e) {
				exit();
			}
		});
				
		{
			pnlTopPanel = new JPanel();
			pnlTopPanel.setLayout(null);
			pnlTopPanel.setBackground(viewinit.getColors()[3]);
			getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
			pnlTopPanel.setPreferredSize(new java.awt.Dimension(615, 208));
			{
				pnlDataPanel = new JPanel();
				pnlDataPanel.setLayout(null);
				pnlDataPanel.setBackground(viewinit.getColors()[2]);
				pnlDataPanel.setBorder(BorderFactory
						.createEtchedBorder(EtchedBorder.LOWERED));
				{
					txtUserName = new JTextField();
					pnlDataPanel.add(txtUserName);
					// The height of 20 is changed to 23 further down by setSize, so only the
					// position and width set here remain.
					txtUserName.setBounds(291, 73, 297, 20);
				}
				{
					pswdKennword = new JPasswordField();
					pnlDataPanel.add(pswdKennword);
					pswdKennword.setBounds(291, 98, 297, 20);
				}
				{
					lblLogo = new JLabel();
					pnlDataPanel.add(lblLogo);
					lblLogo.setIcon(IconFactory.getInstance().getIconAsPng());
					lblLogo.setBounds(12, 10, 145, 112);
					lblLogo.setHorizontalAlignment(SwingConstants.CENTER);
				}
				{
					lblUserName = new JLabel();
					pnlDataPanel.add(lblUserName);
					lblUserName.setBounds(126, 74, 163, 20);
					lblUserName.setText(viewinit.getLabelreader().getValue("USER_NAME"));
					lblUserName.setHorizontalAlignment(SwingConstants.RIGHT);
					lblUserName.setFocusTraversalPolicyProvider(true);
					lblUserName.setFocusable(false);
				}
				{
					lblPassword = new JLabel();
					pnlDataPanel.add(lblPassword);
					lblPassword.setBounds(126, 100, 163, 17);
					lblPassword.setText(viewinit.getLabelreader().getValue("PASSWORD"));
					lblPassword.setHorizontalAlignment(SwingConstants.RIGHT);
					lblPassword.setFocusTraversalPolicyProvider(true);
					lblPassword.setFocusable(false);
				}
				{
					txtWelcome = new JTextPane();
					pnlDataPanel.add(txtWelcome);
					txtWelcome.setBounds(177, 5, 404, 59);
					txtWelcome.setOpaque(false);
					txtWelcome.setEditable(false);
					txtWelcome.setText(viewinit.getLabelreader().getValue("USER_LOG"));
					txtWelcome.setFont(UsedFont.getBoldFont());
				}
				{
					lblPractice = new JLabel();
					pnlDataPanel.add(lblPractice);
					lblPractice.setBounds(126, 127, 163, 20);
					lblPractice.setText(viewinit.getLabelreader().getValue("PRACTICE"));
					lblPractice.setFocusTraversalPolicyProvider(true);
					lblPractice.setHorizontalAlignment(SwingConstants.RIGHT);
					lblPractice.setFocusable(false);
				}
				{
					// The combo box holds the controller's practice objects as they are. The
					// controller later turns the selected entry's toString text into a BSNR with
					// DtoGuiPracticeLogin.extractBSNR, so that text must contain it.
					ComboBoxModel cbbPracticeModel = 
						new DefaultComboBoxModel<Object>(controller.getPraciceModel());
					cbbPractice = new JComboBox<String>();
					pnlDataPanel.add(getCbbPractice());
					cbbPractice.setModel(cbbPracticeModel);
					cbbPractice.setBounds(291, 127, 297, 20);
					cbbPractice.setActionCommand("cbbPractice");
					// Selecting a practice fires the cbbPractice command. The controller then
					// enables login only if its cached user list has a user with that BSNR, and
					// copies the entry text into the tooltip.
					cbbPractice.addActionListener(controller);
					// The tooltip shows the full selected entry, so text cut off by the 297-pixel
					// width can still be read.
					cbbPractice.setToolTipText(getToolTipText());
				}
			}
			{
				// requireNonNull turns a missing help image into a NullPointerException that
				// initGUI does not catch, so the constructor fails.
				Icon helpIcon = new ImageIcon(Objects.requireNonNull(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png")));
				btnHelp = new JButton();
				btnHelp.setIcon(helpIcon);
				pnlTopPanel.add(btnHelp);
				btnHelp.setText(viewinit.getLabelreader().getValue("HELP"));
				btnHelp.setBounds(10, 176, 120, 23);
				btnHelp.setMnemonic(KeyEvent.VK_H);
				Help.getInstance().enableHelp(btnHelp, "HELP_LOGIN");
				// The HELP_LOGIN context is attached to this button and, through enableHelpKey, to
				// the dialog's root pane.
				Help.getInstance().enableHelpKey(getRootPane(), "HELP_LOGIN");
			}
			{
				btnLogin = new JButton();
				pnlTopPanel.add(btnLogin);
				btnLogin.setText(viewinit.getLabelreader().getValue("USER_LOGIN"));
				btnLogin.setBounds(347, 176, 127, 23);
				btnLogin.setMnemonic(KeyEvent.VK_A);
				btnLogin.addActionListener(this::btnLoginActionPerformed);
				// Passing true loads the user list for all practices from the service here, and
				// later selection changes pass false and reuse it. Example: if the initially
				// selected practice has no user, the dialog opens with login disabled and only
				// registration usable.
				btnLogin.setEnabled(controller.isThereAnyLogin(true));
			}
			{
				btnNewRegister = new JButton();
				pnlTopPanel.add(btnNewRegister);
				btnNewRegister.setText(viewinit.getLabelreader().getValue("USER_NEW_REGISTRATION"));
				btnNewRegister.setBounds(145, 176, 200, 23);
				btnNewRegister.setMnemonic(KeyEvent.VK_R);
				btnNewRegister.addActionListener(this::btnNewRegisterActionPerformed);
			}
			{
				btnExit = new JButton();
				pnlTopPanel.add(btnExit);
				// The data panel is placed at 10, 11 with size 593 by 156, so it ends at y 167,
				// just above the button row at y 176.
				pnlTopPanel.add(pnlDataPanel);
				pnlDataPanel.setBounds(10, 11, 593, 156);
				btnExit.setText(viewinit.getLabelreader().getValue("EXIT"));
				btnExit.setBounds(476, 176, 127, 23);
				btnExit.setMnemonic(KeyEvent.VK_E);
				btnExit.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(final ActionEvent evt) {
						btnExitActionPerformed(evt);
					}
				});
			}
			
			// The explicit focus chain runs user name, password, practice, help, and from exit
			// back to user name. Together with setFocusCycleRoot below, this keeps Tab inside the
			// top panel.
			txtUserName.setNextFocusableComponent(pswdKennword);
			txtUserName.setSize(297, 23);
			txtUserName.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(final KeyEvent evt) {
					txtUserNameKeyReleased(evt);
				}
			});
			pswdKennword.setNextFocusableComponent(cbbPractice);
			pswdKennword.setSize(297, 23);
			pswdKennword.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(final KeyEvent evt) {
					pswdKennwordKeyReleased(evt);
				}
			});
			cbbPractice.setNextFocusableComponent(btnHelp);
			// Unlike the two text fields, Enter or Tab on the practice list goes straight to a
			// login attempt instead of only moving focus.
			cbbPractice.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(final KeyEvent evt) {
					cbbPracticeKeyReleased(evt);
				}
			});
			btnExit.setNextFocusableComponent(txtUserName);

		}
		
		pnlTopPanel.setFocusCycleRoot(true);
		setSize(619, 240);
		// Resource injection runs last so entries in this class's resource map can override the
		// texts and icons set above.
		Application.getInstance().getContext()
				.getResourceMap(getClass()).injectComponents(getContentPane());
	}

	/**
	 * Gets the tool tip text.
	 * 
	 * @return the tool tip text
	 */
	String getToolTipText() {
		// Returns the selected entry's text, or an empty string when nothing is selected, because
		// requireNonNull throws on a null selection and the catch swallows it. It is also empty
		// when the combo box does not exist yet.
		String tooltip = "";
		try {
			tooltip = Objects.requireNonNull(cbbPractice.getSelectedItem()).toString();
		} catch (Exception e) {
			// do nothing
		}
		return tooltip;
		
	}
	
	/**
	 * Exit.
	 */
	private void exit() {
		// Asks for confirmation; only YES disposes the dialog and ends the process with status 0,
		// and any other answer leaves the login dialog open.
		final String message = viewinit.getMessagereader().getValue("EXIT_DMP");
		final int selection = 
			OptionPane.getConfirmDialog(this, message, 
				viewinit.getMessagereader().getValue("EXIT_DMP_SHORT"), 
				JOptionPane.YES_NO_OPTION);
		if (selection == JOptionPane.YES_OPTION) {
			dispose();
			SystemExitHandler.exit(0);
		}
	}
	
	/**
	 * Btn exit action performed.
	 * 
	 * @param evt the evt
	 */
	private void btnExitActionPerformed(final ActionEvent evt) {
		exit();
	}

	/**
	 * Btn new register action performed.
	 * 
	 * @param evt the evt
	 */
	private void btnNewRegisterActionPerformed(final ActionEvent evt) {
		// The registration dialog is modal, so this handler blocks until it closes. Its title is
		// the label text followed directly by the selected practice entry's toString.
		final UserRegisterView newuser = new UserRegisterView(this);
		newuser.pack();
		newuser.setLocationRelativeTo(null);
		newuser.setModal(true);
		newuser.setTitle(viewinit.getLabelreader().getValue("USER_REGISTRATION_FOR_PRACTICE") + cbbPractice.getSelectedItem());
		newuser.setResizable(false);
		newuser.setVisible(true);
	}

	/**
	 * Btn login action performed.
	 * 
	 * @param evt the evt
	 */
	private void btnLoginActionPerformed(final ActionEvent evt) {
		loginAction();
	}

	/**
	 * Login action.
	 */
	@SuppressWarnings("PMD.GuardLogStatement")
	private void loginAction() {
		// The controller passes the user name, the password field's text and the BSNR taken from
		// the selected practice to the software service, and the service's boolean decides the
		// branch.
		if (controller.login()) {
			Logger.getInstance().info(this, 
				viewinit.getLabelreader().getValue("USER") + " <" + 
				getTxtUserName().getText() + "> " + 
				viewinit.getLabelreader().getValue("USER_LOGGIN")
			);
			Logger.getInstance().info(this, "Logged in for practice " + controller.getSelectedBsnr());
			// Only in certification mode is the chosen BSNR also stored as the session BSNR.
			if (DtoStartParameter.isCertification()) {
				DtoStartParameter.setSessionBSNR(controller.getSelectedBsnr());
			}
			// Disposing first closes the login window before control passes to the launcher's
			// callback.
			dispose();
			launcher.callbackLoginView();
		} else {
			// After a failed login the typed user name, password and practice stay as they are, so
			// the user can correct them and retry.
			new OptionPane(viewinit.getMessagereader().getValue("LOGIN_FAILED"), 
					viewinit.getMessagereader().getValue("ERROR"), 
					JOptionPane.OK_OPTION);
		}	
	}
	
	/**
	 * Pswd kennword key released.
	 * 
	 * @param evt the evt
	 */
	private void pswdKennwordKeyReleased(final KeyEvent evt) {
		// Enter or Tab in the password field only moves focus to the practice list and never
		// submits.
		if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
			getCbbPractice().requestFocus();
		}
	}

	/**
	 * Txt user name key released.
	 * 
	 * @param evt the evt
	 */
	private void txtUserNameKeyReleased(final KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
			getPswdKennword().requestFocus();
		}
	}

	/**
	 * Cbb practice key released.
	 * 
	 * @param evt the evt
	 */
	private void cbbPracticeKeyReleased(final KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
			btnLogin.requestFocus();
			loginAction();
		}
	}
	
	/**
	 * Gets the pswd kennword.
	 * 
	 * @return the pswdKennword
	 */
	public JPasswordField getPswdKennword() {
		return pswdKennword;
	}

	/**
	 * Gets the cbb practice.
	 * 
	 * @return the cbbPractice
	 */
	public JComboBox getCbbPractice() {
		return cbbPractice;
	}

	/**
	 * Gets the btn login.
	 * 
	 * @return the btnLogin
	 */
	public JButton getBtnLogin() {
		return btnLogin;
	}

	/**
	 * Gets the txt user name.
	 * 
	 * @return the txtUserName
	 */
	public JTextField getTxtUserName() {
		return txtUserName;
	}
	
	/**
	 * Gets the viewinit.
	 * 
	 * @return the viewinit
	 */
	public ViewInitialization getViewinit() {
		return viewinit;
	}

	/**
	 * @return the controller
	 */
	public LoginController getController() {
		return controller;
	}
}

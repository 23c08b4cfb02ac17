/*
 * Dialog owned by the login window, where a user enters last name, first name, login name and
 * password for the practice currently selected there. The constructor takes the practice number
 * from the login window's combo box, creates the controller, and lays out all components with
 * absolute bounds. The Register button and Enter or Tab in the password field both call the
 * controller's saveUser. Either way, the login window's login button is refreshed, and the dialog
 * is disposed only on success. Key listeners move the focus from one field to the next on Enter or
 * Tab.
 */
package com.cg.cgsw.dmp.client.standalone;

import com.cg.cgsw.client.controls.TextDocument;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoGuiPracticeLogin;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import org.jdesktop.application.Application;

/**
 * The User register View.
 */
public class UserRegisterView extends JDialog {

    private static final long serialVersionUID = 7095456298669767349L;
    // View variables
    private JPanel pnlTopPanel;
    private JPanel pnlDataPanel;
    private JLabel lblFirstName;
    private JLabel lblKennword;
    private JLabel lblLogin;
    private JLabel lblLastName;
    private JPasswordField pswdKennword;
    private JTextField txtFirstName;
    private JTextField txtLogin;
    private JTextField txtLastName;
    private JButton btnRegister;
    private JButton btnExit;
    private JButton btnHelp;

    // Normal variables
    private String bsnr;

    // Class variables
    private ViewInitialization viewinit;
    /**
     * Owner window, kept so its practice combo box, login button and controller can be used after
     * a save attempt.
     */
    private LoginView loginView;

    // Controller
    private UserRegisterController controller = null;


    /**
     * Constructor
     *
     * @param loginView
     */
    public UserRegisterView(final LoginView loginView) {
        // Passing loginView as owner ties this dialog to the login window.
        super(loginView);
        this.loginView = loginView;
        this.viewinit = new ViewInitialization();
        // The controller is created before initGUI, which is fine because it only stores this
        // reference until saveUser runs.
        this.controller = new UserRegisterController(this);
        // Requires a selected item in the login window's practice combo box; toString on a null
        // selection would throw here. The practice number is fixed for the dialog's lifetime
        // unless setBsnr changes it.
        this.bsnr = DtoGuiPracticeLogin.extractBSNR(this.loginView.getCbbPractice().getSelectedItem().toString());
        initGUI();
    }


    /**
     * Creates the GUI.
     */
    private void initGUI() {
        try {
            // Once the window is first shown, the focus moves to the last-name field.
            addWindowListener(new WindowAdapter() {
                @Override
                public void windowOpened(WindowEvent evt) {
                    thisWindowOpened(evt);
                }
            });
            {
                pnlTopPanel = new JPanel();
                pnlTopPanel.setBackground(viewinit.getColors()[3]);
                // Null layouts here and in the data panel mean every component is placed only by
                // its setBounds call.
                pnlTopPanel.setLayout(null);
                getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
                // Buttons sit at y=141, below the data panel, which spans y=11 to 128 (11 + 117).
                pnlTopPanel.setPreferredSize(new java.awt.Dimension(508, 166));
                {
                    pnlDataPanel = new JPanel();
                    pnlDataPanel.setBackground(viewinit.getColors()[2]);
                    pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
                    pnlDataPanel.setLayout(null);
                    {
                        lblLastName = new JLabel();
                        pnlDataPanel.add(lblLastName);
                        lblLastName.setText("* Nachname");
                        // Labels run from x=6 to 175 (6 + 169) and are right-aligned, so their
                        // text ends just left of the fields, which start at x=179.
                        lblLastName.setBounds(6, 12, 169, 18);
                        lblLastName.setHorizontalAlignment(SwingConstants.RIGHT);
                    }
                    {
                        lblFirstName = new JLabel();
                        pnlDataPanel.add(lblFirstName);
                        lblFirstName.setBounds(6, 35, 169, 18);
                        lblFirstName.setHorizontalAlignment(SwingConstants.RIGHT);
                        lblFirstName.setText("* Vorname");
                    }
                    {
                        lblKennword = new JLabel();
                        pnlDataPanel.add(lblKennword);
                        // The password row is placed at y=88 and the login row at y=65, so the
                        // on-screen order is last name, first name, login, password, regardless of
                        // the order in which the labels are created.
                        lblKennword.setBounds(6, 88, 169, 18);
                        lblKennword.setHorizontalAlignment(SwingConstants.RIGHT);
                        lblKennword.setText("* " + viewinit.getLabelreader().getValue("PASSWORD"));
                    }
                    {
                        lblLogin = new JLabel();
                        pnlDataPanel.add(lblLogin);
                        lblLogin.setBounds(6, 65, 169, 18);
                        lblLogin.setHorizontalAlignment(SwingConstants.RIGHT);
                        lblLogin.setText("* Benutzername");
                    }
                    {
                        txtLastName = new JTextField();
                        // Each text field gets a TextDocument with its own number: 60 for last
                        // name, 45 for first name and 15 for login.
                        txtLastName.setDocument(new TextDocument(txtLastName, 60));
                        pnlDataPanel.add(getTxtLastName());
                        txtLastName.setBounds(179, 10, 296, 23);
                        // Enter or Tab moves on to the first-name field only when the last name is
                        // not empty.
                        txtLastName.addKeyListener(new KeyAdapter() {
                            @Override
                            public void keyReleased(KeyEvent evt) {
                                txtLastNameKeyReleased(evt);
                            }
                        });
                    }
                    {
                        txtFirstName = new JTextField();
                        txtFirstName.setDocument(new TextDocument(txtFirstName, 45));
                        pnlDataPanel.add(getTxtFirstName());
                        txtFirstName.setBounds(179, 34, 296, 23);
                        txtFirstName.addKeyListener(new KeyAdapter() {
                            @Override
                            public void keyReleased(KeyEvent evt) {
                                txtFirstNameKeyReleased(evt);
                            }
                        });
                    }
                    {
                        txtLogin = new JTextField();
                        txtLogin.setDocument(new TextDocument(txtLogin, 15));
                        pnlDataPanel.add(getTxtLogin());
                        txtLogin.setBounds(179, 63, 296, 23);
                        txtLogin.addKeyListener(new KeyAdapter() {
                            @Override
                            public void keyReleased(KeyEvent evt) {
                                txtLoginKeyReleased(evt);
                            }
                        });
                    }
                    {
                        // The password field keeps its default document, unlike the three text
                        // fields above.
                        pswdKennword = new JPasswordField();
                        pnlDataPanel.add(getPswdKennword());
                        pswdKennword.setBounds(179, 87, 296, 23);
                        pswdKennword.addKeyListener(new KeyAdapter() {
                            @Override
                            public void keyReleased(KeyEvent evt) {
                                pswdKennwordKeyReleased(evt);
                            }
                        });
                    }
                    {
                        btnExit = new JButton();
                        btnExit.setText("Schlie\u00dfen");
                        btnExit.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent evt) {
                                btnExitActionPerformed(evt);
                            }
                        });
                        {
                            btnRegister = new JButton();
                            btnRegister.setText("Registrieren");
                            btnRegister.addActionListener(new ActionListener() {
                                @Override
                                public void actionPerformed(ActionEvent evt) {
                                    btnRegisterActionPerformed(evt);
                                }
                            });
                        }
                        {
                            // The icon is loaded from the class path; if the resource is absent,
                            // the resulting exception lands in the catch below.
                            Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource(
                                    "com/cg/cgsw/image/small/help.png"));
                            btnHelp = new JButton();
                            btnHelp.setIcon(helpIcon);
                            pnlTopPanel.add(btnHelp);
                            // All three buttons and the data panel are added to the top panel, not
                            // the data panel, so their bounds are in top-panel coordinates.
                            pnlTopPanel.add(btnRegister);
                            pnlTopPanel.add(btnExit);
                            pnlTopPanel.add(pnlDataPanel);
                            {
                                // 487 wide from x=10 ends at x=497, which lines up with the right
                                // edge of the Close button (365 + 132).
                                pnlDataPanel.setBounds(10, 11, 487, 117);
                            }
                            {
                                btnExit.setBounds(365, 141, 132, 23);
                                btnExit.setMnemonic(KeyEvent.VK_E);
                            }
                            {
                                btnRegister.setBounds(193, 141, 170, 23);
                                btnRegister.setMnemonic(KeyEvent.VK_R);
                            }
                            {
                                btnHelp.setText("Hilfe");
                                btnHelp.setBounds(10, 141, 107, 23);
                                btnHelp.setMnemonic(KeyEvent.VK_H);
                            }

                            // Both the Help button and the help key on the root pane open the same
                            // help topic, "USER_REGISTER".
                            Help.getInstance().enableHelp(btnHelp, "USER_REGISTER");
                            Help.getInstance().enableHelpKey(getRootPane(), "USER_REGISTER");

                        }
                    }
                }
                // The fixed window size of 515 by 200 leaves room around the top panel's preferred
                // 508 by 166.
                this.setSize(515, 200);
            }
            // Resource injection runs after all components exist, so injected properties apply on
            // top of the texts and settings set above.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());
        } catch (final Exception e) {
            // Any exception during construction is logged and swallowed, so the dialog can still
            // appear with only the components built before the failure.
            Logger.getInstance().error(this, e);
        }
    }


    /**
     * Returns the class which is responsible for the data initialization.
     *
     * @return the viewinit
     */
    public ViewInitialization getViewinit() {
        return viewinit;
    }


    /**
     * Returns the Institution number.
     *
     * @return the bsnr
     */
    public String getBsnr() {
        return bsnr;
    }


    /**
     * Specifies the Institution number.
     *
     * @param bsnr the bsnr to set
     */
    public void setBsnr(final String bsnr) {
        this.bsnr = bsnr;
    }


    /**
     * @return the txtLastName
     */
    public JTextField getTxtLastName() {
        return txtLastName;
    }


    /**
     * @return the txtFirstName
     */
    public JTextField getTxtFirstName() {
        return txtFirstName;
    }


    /**
     * @return the txtLogin
     */
    public JTextField getTxtLogin() {
        return txtLogin;
    }


    /**
     * @return the pswdKennword
     */
    public JPasswordField getPswdKennword() {
        return pswdKennword;
    }


    /**
     * closes the View.
     *
     * @param evt
     */
    private void btnExitActionPerformed(ActionEvent evt) {
        // Closes the dialog without saving; the login window's button is not refreshed on this
        // path.
        dispose();
    }


    /**
     * Register button click event
     *
     * @param evt
     */
    private void btnRegisterActionPerformed(ActionEvent evt) {
        if (this.controller.saveUser()) {
            // Both branches refresh the login button from isThereAnyLogin(true), since a failed
            // save may still have assigned an existing user to the practice. Only success disposes
            // the dialog.
            this.loginView.getBtnLogin().setEnabled(this.loginView.getController().isThereAnyLogin(true));
            dispose();
        } else {
            this.loginView.getBtnLogin().setEnabled(this.loginView.getController().isThereAnyLogin(true));
        }
    }


    /**
     * Last name key listener event.
     *
     * @param evt
     */
    private void txtLastNameKeyReleased(KeyEvent evt) {
        if (!getTxtLastName().getText().isEmpty()) {
            if ((evt.getKeyCode() == KeyEvent.VK_ENTER) || (evt.getKeyCode() == KeyEvent.VK_TAB)) {
                getTxtFirstName().requestFocus();
            }
        }
    }


    /**
     * First name key listener event.
     *
     * @param evt
     */
    private void txtFirstNameKeyReleased(KeyEvent evt) {
        // Unlike the last-name field, this moves the focus on even when the first name is empty.
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER) || (evt.getKeyCode() == KeyEvent.VK_TAB)) {
            getTxtLogin().requestFocus();
        }
    }


    /**
     * Login key listener event.
     *
     * @param evt
     */
    private void txtLoginKeyReleased(KeyEvent evt) {
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER) || (evt.getKeyCode() == KeyEvent.VK_TAB)) {
            getPswdKennword().requestFocus();
        }
    }


    /**
     * Password key listener event.
     *
     * @param evt
     */
    private void pswdKennwordKeyReleased(KeyEvent evt) {
        // Enter or Tab in the password field saves, like the Register button. The login button is
        // refreshed after every attempt; on success the dialog closes.
        if (((evt.getKeyCode() == KeyEvent.VK_ENTER) || (evt.getKeyCode() == KeyEvent.VK_TAB))) {
            if (this.controller.saveUser()) {
                this.loginView.getBtnLogin().setEnabled(this.loginView.getController().isThereAnyLogin(true));
                dispose();
            } else {
                this.loginView.getBtnLogin().setEnabled(this.loginView.getController().isThereAnyLogin(true));
            }
        }
    }


    /**
     * Window is open event
     *
     * @param evt
     */
    private void thisWindowOpened(WindowEvent evt) {
        // Runs once when the window first opens, via the listener registered in initGUI.
        getTxtLastName().requestFocus();
    }


}

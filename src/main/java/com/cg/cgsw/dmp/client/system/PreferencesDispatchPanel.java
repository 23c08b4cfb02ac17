/*
 * Builds the dispatcher preferences panel with absolute positioning: a KIM frame, a Telemail frame
 * and a help button. The constructor runs initGUI, which first creates the controller so that the
 * lazy getters can register it as ActionListener and read its login length, then adds the frames
 * and injects resources; afterwards the controller's loadData fills the test-mode checkbox and
 * telemail state. Every component getter creates its component on the first call and returns the
 * same instance afterwards, so the controller and setTelemailOptions can call them repeatedly. In
 * the KIM frame the login, password, labels and save button are built but hidden; only the
 * test-mode checkbox is visible, and it is editable only in debug mode.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.client.controls.TextDocument;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Systemeinstellungen für den Dispatcherseitigen Teil der Software (KIM- und Telemail-Einstellungen).
 */
public class PreferencesDispatchPanel extends JPanel {

  // CHECKSTYLE:OFF
  private static final long serialVersionUID = 1063609442718991856L;
  // CHECKSTYLE:ON
  private ViewInitialization viewinit;

  // CHECKSTYLE:OFF

  private JPanel pnlKvConnect;
  private JPanel pnlTelemail;

  /**
   * Component fields stay null until their getter runs; the getters depend on that null check to
   * create each component exactly once.
   */
  private JButton btnGoToHelp;
  private JButton btnKvConnectSave;
  private JButton btnTelemailPreferences;
  private JTextField txtKvConnectLogin;

  /**
   * Must exist before any getter that calls addActionListener(controller) or reads
   * LENGTH_KVCONNECT_LOGIN, which is why initGUI creates it first.
   */
  private PreferencesDispatchController controller = null;
  private JLabel lblKvConnectUserName;
  private JLabel lblKvConnectPassword;
  private JPasswordField txtKvConnectPassword;
  private JCheckBox cbTelemail;
  private JCheckBox cbKvConnectTestMode;

  // CHECKSTYLE:ON

  /**
   * Standardkonstruktor.
   *
   * @param init
   *          Informationen über das Programm
   */
  public PreferencesDispatchPanel(final ViewInitialization init) {
    super();
    this.viewinit = init;
    initGUI();
    // Runs after initGUI so that the test-mode checkbox and telemail controls already exist when
    // loadData sets their state.
    controller.loadData();
  }

  /**
   * Initialisierung der GUI-Elemente.
   */
  private void initGUI() {

    try {
      // Created before the adds below, because building the KIM and Telemail frames registers this
      // controller on their buttons and checkbox.
      controller = new PreferencesDispatchController(this);
      {
        this.setPreferredSize(new Dimension(498, 503));
        this.setSize(581, 512);
        this.setName("this");
        // Colours are taken from the ViewInitialization array by index; the panel uses index 3,
        // the frames index 2 and their border titles index 4.
        this.setBackground(this.getViewinit().getColors()[3]);
        // With a null layout every child needs explicit bounds, which each getter or frame builder
        // sets.
        this.setLayout(null);
        this.add(getBtnGoToHelp());
        this.add(getPnlTelemail());
        this.add(getPnlKvConnect());
      }
      // Runs after all components are added; the resource map looks up its entries by component
      // name, which is why this panel and the telemail button are given names.
      ResourceMap resourceMap = Application.getInstance().getContext().getResourceMap(this.getClass());
      resourceMap.injectComponents(this);
    } catch (Exception e) {
      // Construction errors are only logged, so the panel can appear with some components missing.
      Logger.getInstance().error(this, e.getMessage(), e);
    }

  }

  public ViewInitialization getViewinit() {
    return viewinit;
  }

  // BEGIN BTN-BUILDER

  /**
   * Initialisierung des Help-Buttons.
   *
   * @return Button
   */
  private JButton getBtnGoToHelp() {
    if (btnGoToHelp == null) {
      // The help icon is loaded from the classpath relative to the class loader root, not relative
      // to this package.
      Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
      btnGoToHelp = new JButton();
      btnGoToHelp.setIcon(helpIcon);
      // Button text comes from the label reader key "HELP", so it follows the configured language.
      btnGoToHelp.setText(viewinit.getLabelreader().getValue("HELP"));
      btnGoToHelp.setBounds(7, 508, 105, 26);
      btnGoToHelp.setMnemonic(KeyEvent.VK_H);
      // Links the button to the help topic key "PREFERENCES_DISPATCH_OPTIONS".
      Help.getInstance().enableHelp(btnGoToHelp, "PREFERENCES_DISPATCH_OPTIONS");
    }
    return btnGoToHelp;
  }

  /**
   * Initialisierung des KIM-Rahmens.
   *
   * @return Panel
   */
  private JPanel getPnlKvConnect() {
    if (pnlKvConnect == null) {
      pnlKvConnect = new JPanel();
      pnlKvConnect.setBackground(getViewinit().getColors()[2]);
      pnlKvConnect.setBorder(BorderFactory.createTitledBorder(null, "KIM", TitledBorder.LEADING, TitledBorder.DEFAULT_JUSTIFICATION, null,
          getViewinit().getColors()[4]));
      pnlKvConnect.setLayout(null);
      // Bounds are relative to this panel; the KIM frame occupies the top 85 pixels starting at y
      // 11.
      pnlKvConnect.setBounds(7, 11, 567, 85);
      pnlKvConnect.add(getLblKvConnectUserName());
      pnlKvConnect.add(getTxtKvConnectLogin());
      pnlKvConnect.add(getLblKvConnectPassword());
      pnlKvConnect.add(getTxtKvConnectPassword());
      pnlKvConnect.add(getBtnKvConnectSave());
      pnlKvConnect.add(getCbKvConnectTestmode());

      // The fields can be used directly here because the add calls above have just created every
      // component through its getter.
      lblKvConnectUserName.setBounds(5, 20, 100, 23);
      txtKvConnectLogin.setBounds(112, 20, 304, 23);
      lblKvConnectPassword.setBounds(5, 50, 100, 23);
      txtKvConnectPassword.setBounds(112, 50, 304, 23);
      btnKvConnectSave.setBounds(440, 50, 105, 23);
      // Placed on the first row to the right of the (hidden) login field, at x 437.
      cbKvConnectTestMode.setBounds(437, 20, 105, 23);
      cbKvConnectTestMode.setOpaque(false);

      // Outside debug mode the checkbox only shows the loaded value and cannot be toggled, so the
      // controller's save branch is not reached.
      cbKvConnectTestMode.setEnabled(DtoStartParameter.isDebugMode());

    }
    return pnlKvConnect;
  }

  /**
   * KVConnect-Benutzer.
   *
   * @return Bezeichnung
   */
  private JLabel getLblKvConnectUserName() {
    if (lblKvConnectUserName == null) {
      lblKvConnectUserName = new JLabel();
      lblKvConnectUserName.setLayout(null);
      lblKvConnectUserName.setText(viewinit.getLabelreader().getValue("USER_NAME"));
      lblKvConnectUserName.setHorizontalAlignment(SwingConstants.RIGHT);
      // Hidden like the other login controls, while the controller still reads the login text
      // field when saving.
      lblKvConnectUserName.setVisible(false);
    }
    return lblKvConnectUserName;
  }

  /**
   * KVConnect-Passwort.
   *
   * @return Bezeichnung
   */
  private JLabel getLblKvConnectPassword() {
    if (lblKvConnectPassword == null) {
      lblKvConnectPassword = new JLabel();
      lblKvConnectPassword.setLayout(null);
      lblKvConnectPassword.setText(viewinit.getLabelreader().getValue("USER_LOGGIN"));
      lblKvConnectPassword.setHorizontalAlignment(SwingConstants.RIGHT);
      lblKvConnectPassword.setVisible(false);
    }
    return lblKvConnectPassword;
  }

  public JTextField getTxtKvConnectLogin() {
    if (txtKvConnectLogin == null) {
      txtKvConnectLogin = new JTextField();
      txtKvConnectLogin.setLayout(null);
      // The controller's LENGTH_KVCONNECT_LOGIN, 65, is passed as the document's length argument,
      // so the controller must exist before this getter runs.
      txtKvConnectLogin.setDocument(new TextDocument(txtKvConnectLogin, controller.LENGTH_KVCONNECT_LOGIN));
      txtKvConnectLogin.setVisible(false);
    }
    return txtKvConnectLogin;
  }

  public JTextField getTxtKvConnectPassword() {
    if (txtKvConnectPassword == null) {
      // Created as a JPasswordField but returned as JTextField; callers that need password
      // behaviour must cast.
      txtKvConnectPassword = new JPasswordField();
      txtKvConnectPassword.setLayout(null);
      // Uses the same length value of 65 as the login field.
      txtKvConnectPassword.setDocument(new TextDocument(txtKvConnectPassword, controller.LENGTH_KVCONNECT_LOGIN));
      txtKvConnectPassword.setVisible(false);
    }
    return txtKvConnectPassword;
  }

  /**
   * Initialisierung des Saveknopfes für KVConnect.
   *
   * @return Button
   */
  private JButton getBtnKvConnectSave() {
    if (btnKvConnectSave == null) {
      btnKvConnectSave = new JButton();
      btnKvConnectSave.setText(getViewinit().getLabelreader().getValue("SAVE"));
      // Must equal the string "btnKvConnectSave" compared in the controller's actionPerformed.
      btnKvConnectSave.setActionCommand("btnKvConnectSave");
      btnKvConnectSave.addActionListener(controller);
      btnKvConnectSave.setVisible(false);
    }
    return btnKvConnectSave;
  }

  /**
   * Initialisierung Testmodus.
   *
   * @return Checkbox
   */
  JCheckBox getCbKvConnectTestmode() {
    if (cbKvConnectTestMode == null) {
      cbKvConnectTestMode = new JCheckBox();
      cbKvConnectTestMode.setText("Testmodus");
      // Uses the controller's constant, so panel and controller compare the identical command
      // string.
      cbKvConnectTestMode.setActionCommand(PreferencesDispatchController.KVCONNECTTESTMODE);
      // Each click saves at once through the controller; there is no separate save step for the
      // test mode.
      cbKvConnectTestMode.addActionListener(controller);
    }
    return cbKvConnectTestMode;
  }

  /**
   * Initialisierung des Telemail-Rahmens.
   *
   * @return Panel
   */
  private JPanel getPnlTelemail() {
    if (pnlTelemail == null) {
      pnlTelemail = new JPanel();
      pnlTelemail.setBackground(viewinit.getColors()[2]);
      pnlTelemail.setBorder(BorderFactory.createTitledBorder(null, "Telemail", TitledBorder.LEADING,
          TitledBorder.DEFAULT_JUSTIFICATION, null, viewinit.getColors()[4]));
      // The Telemail frame sits at y 295, leaving a gap below the KIM frame, which ends at y 96.
      pnlTelemail.setBounds(7, 295, 567, 58);
      pnlTelemail.setLayout(null);
      pnlTelemail.add(getCbTelemail());
      pnlTelemail.add(getBtnTelemailPreferences());
    }
    return pnlTelemail;
  }

  /**
   * Initialisierung der Telemail-Checkbox.
   *
   * @return Prüffeld
   */
  private JCheckBox getCbTelemail() {

    if (cbTelemail == null) {
      cbTelemail = new JCheckBox();
      cbTelemail.setBounds(4, 29, 227, 17);
      cbTelemail.setOpaque(false);
      cbTelemail.setText("E-Mail-Versand über telemail");
      // Always disabled; it only displays the state passed to setTelemailOptions.
      cbTelemail.setEnabled(false);
    }
    return cbTelemail;
  }

  // END BTN BUILDER

  /**
   * Initialisierung des Telemail-Dialogknopfes.
   *
   * @return Schaltknopf
   */
  private JButton getBtnTelemailPreferences() {
    if (btnTelemailPreferences == null) {
      btnTelemailPreferences = new JButton();
      btnTelemailPreferences.setBounds(242, 23, 26, 25);
      btnTelemailPreferences.setText("...");
      // The command is matched in actionPerformed; the name lets the resource map address this
      // button.
      btnTelemailPreferences.setActionCommand("btnTelemailPreferences");
      btnTelemailPreferences.setName("btnTelemailPreferences");
      btnTelemailPreferences.addActionListener(controller);
    }
    return btnTelemailPreferences;
  }

  /**
   * Aktualisieren der Telemailoptionen.
   *
   * @param installed
   *          Ist Telemail installiert?
   * @param enabled
   *          Ist Telemail aktiv?
   */
  public void setTelemailOptions(final boolean installed, final boolean enabled) {
    // Goes through the getters so the controls are created if needed; for example, installed false
    // gives a disabled dialog button and a tooltip saying Telemail is not installed.
    getBtnTelemailPreferences().setEnabled(installed);
    getCbTelemail().setSelected(enabled);
    if (installed) {
      getCbTelemail().setToolTipText("");
    } else {
      getCbTelemail().setToolTipText("Telemail ist nicht installiert");
    }
  }

}

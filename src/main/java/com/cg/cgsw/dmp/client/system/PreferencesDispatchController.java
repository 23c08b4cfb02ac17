/*
 * Receives the action events of the dispatcher preferences panel and turns them into stored
 * settings, dialogs or a KIM registration call. The panel creates this controller, registers it as
 * listener on its buttons and test-mode checkbox, and calls loadData once after building its
 * components. loadData reads the per-mandant test-mode flag through UnrelatedDataService and
 * pushes the telemail state from TelemailModel into the view. actionPerformed dispatches on the
 * action command string: the telemail button opens a modal dialog and refreshes afterwards, the
 * KIM save button starts registration in standalone mode, and the test-mode checkbox writes 1 or 0
 * back immediately.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.communication.cgmAssist.CgmAssistConnector;
import com.cg.cgsw.communication.cgmAssist.DataVitalHandlerForAssist;
import com.cg.cgsw.communication.cgmAssist.KvConnectConnector;
import com.cg.cgsw.dmp.client.utlis.ExceptionHandler;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EUnrelatedType;
import com.cg.cgsw.domain.service.UnrelatedDataService;
import com.cg.cgsw.utilities.logger.Logger;
import com.cgm.cgmassist.common.MultiHashMap;
import com.compugroup.docportal.jdpconnect.IPluginCallbackCustomFunctionListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

/**
 * Dispatcherseitiger Controller für das Konfigurationspanel. Hier werden die Benutzereingaben entgegengenommen und
 * ggf. gespeichert.
 */
public class PreferencesDispatchController implements ActionListener {

  // CHECKSTYLE:OFF public constant
  public final int LENGTH_KVCONNECT_LOGIN = 65;

  // CHECKSTYLE:ON

  private PreferencesDispatchPanel view;
  /**
   * Shared between the dialog opened in actionPerformed and setTelemailOptions, so changes made in
   * the dialog become visible once reloadTelemailData has run.
   */
  private TelemailModel telemailModel = new TelemailModel();
  /**
   * Package-visible so the panel sets the same string as the checkbox's action command that
   * actionPerformed compares against.
   */
  static final String KVCONNECTTESTMODE = "KVCONNECTTESTMODE";
  private UnrelatedDataService unrelatedDataService;

  /**
   * Standardkonstruktor.
   *
   * @param view Konfigurationssicht
   */
  public PreferencesDispatchController(final PreferencesDispatchPanel view) {
    this.view = view;
    unrelatedDataService = new UnrelatedDataService();

  }

  /**
   * Laden aller für das Panel nötigen Daten (z.B. Telemaileinstellungen).
   */
  protected void loadData() {

    // The flag is stored as an integer per mandant; only 1 counts as active, so 0 or any other
    // value leaves the checkbox clear.
    int isTestmodeActive = unrelatedDataService.getIntUnrelatedDataWithMandant(EUnrelatedType.PREFERENCE_KV_CONNECT_TESTMODE);
    // JToggleButton.setSelected fires no ActionEvent, so loading the value does not trigger the
    // save branch in actionPerformed.
    view.getCbKvConnectTestmode().setSelected(isTestmodeActive == 1 ? true : false);

    setTelemailOptions();
  }

  /**
   * Einstellen der Optionen für Telemail.
   */
  public void setTelemailOptions() {
    // "Installed" decides whether the dialog button is enabled; "set" decides the tick on the
    // read-only telemail checkbox.
    view.setTelemailOptions(telemailModel.isTelemailInstalled(), telemailModel.isTelemailSet());
  }

  /*
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(final ActionEvent e) {
    if (e.getActionCommand().equals("btnTelemailPreferences")) {
      try {

        TelemailDialog dialog = new TelemailDialog(telemailModel);
        // Modal, so setVisible blocks until the dialog closes and the reload below sees the user's
        // finished changes.
        dialog.setModal(true);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        telemailModel.reloadTelemailData();
        setTelemailOptions();
      } catch (Exception ex) {
        // Any failure while opening the dialog or reloading is shown to the user; the view then
        // keeps its previous telemail state.
        ExceptionHandler.showExcpetion(this, ex);
      }
    } else if (e.getActionCommand().equals("btnKvConnectSave")) {
      saveKvConnectSettings();
    }
    // A separate if rather than else-if; the commands are distinct strings, so at most one branch
    // runs per event.
    if (e.getActionCommand().equals(KVCONNECTTESTMODE)) {
      JCheckBox cbKvConnect = view.getCbKvConnectTestmode();
      // Maps the checkbox to 1 or 0, the same encoding loadData interprets.
      int isSelected = cbKvConnect.isSelected() ? 1 : 0;
      unrelatedDataService.saveUnrelatedDataWithMandant(EUnrelatedType.PREFERENCE_KV_CONNECT_TESTMODE, isSelected);
    }
  }

  /**
   * Speichern der KIM-Einstellungen.
   */
  private void saveKvConnectSettings() {
    String kvConnectLogin = view.getTxtKvConnectLogin().getText();

    // Outside standalone or DataVital mode the click does nothing and shows no message.
    boolean isStandalone = DataVitalHandlerForAssist.isStandaloneOrDataVital();
    if (isStandalone) {
      // The dialog blocks until confirmed, so the registration below starts only after the user
      // has dismissed the restart hint.
      okMessage("Diese Einstellungen werden erst nach einem Neustart wirksam. \n"
          + "Bitte starten Sie ihren CGM DMP-ASSIST neu.");
      KvConnectConnector kvConnectConnector = KvConnectConnector.getInstance();
      // DataVital goes through savePasswordAndImportCertificate; any other standalone case forces
      // registration with the entered login and a logging callback.
      if (DataVitalHandlerForAssist.isDataVital()) {
        savePasswordAndImportCertificate(kvConnectLogin, kvConnectConnector);
      } else {
        kvConnectConnector.dummyToForceRegistration(kvConnectLogin, getListener());
      }
    }
  }

  /**
   * Speichern des Passworts und Import des Zertifikats (ohne Funktion).
   *
   * @param kvConnectLogin
   *          KIM-Benutzername
   * @param kvConnectConnector
   *          KIM-Anbindung
   */
  private void savePasswordAndImportCertificate(String kvConnectLogin, KvConnectConnector kvConnectConnector) {
  }

  /**
   * Listener, der die Rückmeldung des Plugins protokolliert.
   *
   * @return Listener
   */
  private IPluginCallbackCustomFunctionListener getListener() {
    // The callback only logs the returned parameters in readable form at debug level.
    return new IPluginCallbackCustomFunctionListener() {

      @Override
      public void pluginCallbackCustomFunctionReceived(final MultiHashMap<String, Object> param, final int err,
          final String callid) {
        String readableParam = CgmAssistConnector.printResults(param);
        Logger.getInstance().debug(this, readableParam);
      }
    };
  }

  /**
   * Anzeigen einer Fehlermeldung
   *
   * @param message
   *          Anzuzeigende Meldung
   */
  private void errorMessage(String message) {
    // Modal error dialog titled "Fehler", positioned relative to the panel.
    JOptionPane.showMessageDialog(view, message, "Fehler", JOptionPane.ERROR_MESSAGE);

  }

  /**
   * Anzeigen Hinweis Meldung
   *
   * @param message
   *          Anzuzeigende Meldung
   */
  private void okMessage(String message) {
    // Modal information dialog titled "Hinweis", positioned relative to the panel.
    JOptionPane.showMessageDialog(view, message, "Hinweis", JOptionPane.INFORMATION_MESSAGE);

  }

}

/*
 * Builds the OST therapy panel: a titled box with a right-aligned label and a combo box for the
 * documentation interval (two choices, none selected at the start). It also builds a date picker
 * for the next documentation date, which is created on first request and hidden.
 * OstTherapyController reads the combo box index in suggestDate. It also compares focus events
 * against the picker's editor, which is why the editor gets the controller as its focus listener.
 * The controller field must be set before initGui, because the getters register it as a listener.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ost;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.swingx.JXDatePicker;

/**
 * GUI for the OST documentation interval
 */
public class OstTherapyPanel extends AbstractPanelView {

  /** Refernece to controller to work with */
  public OstTherapyController controller;

  /** Therapy-Panel */
  private JPanel              pnlTherapy;
  private JComboBox           cmbDocIntervalOst;
  private JLabel              lblDocInterval;
  private JXDatePicker        clddateForNextDocOst;

  /**
   * Initializes a new panel whose operations are controlled by the
   * controller given as parameter.
   * 
   * @param controller
   */
  public OstTherapyPanel(AbstractPanelController controller) {
    super(controller);
    this.controller = (OstTherapyController) controller;
    // The controller is assigned first; AWT ignores a null listener silently, so the reverse order
    // would leave the widgets without the controller.
    this.initGui();
    this.addListeners(this);
  }

  /**
   * Initializes the GUI-Component by doing all the SwingLayoutStuff and
   * creating all SubComponents.
   */
  private void initGui() {
    try {
      this.setPreferredSize(new java.awt.Dimension(704, 47));
      this.setName("this");
      this.setLayout(null);
      this.add(getPnlTherapy());
      ResourceMap panelHooks = Application.getInstance().getContext()
          .getResourceMap(this.getClass());
      panelHooks.injectComponents(this);
    }
    catch (Exception e) {
      // A failure is logged, and the panel may be left without its contents.
      Logger.getInstance().error(this, e.getMessage(), e);
    }
  }

  /**
   * This method adds all necessary widgets to the panel
   * 
   * @return reference to the newly created panel
   */
  private JPanel getPnlTherapy() {
    if (pnlTherapy == null) {
      pnlTherapy = new JPanel();
      pnlTherapy.setBounds(0, 0, 705, 47);
      pnlTherapy.setBorder(BorderFactory.createTitledBorder(null,
          viewinit.getDocumentation().getValue("OST_LONG") + " ("
              + viewinit.getDocumentation().getValue("OST_SHORT") + ")",
          TitledBorder.LEADING, TitledBorder.TOP, null,
          viewinit.getColors()[4]));
      pnlTherapy.setOpaque(false);
      pnlTherapy.setLayout(null);
    }
    // These adds sit outside the null check, so they run on every call. Swing removes a child from
    // its parent before adding it again, so the widgets are not doubled.
    pnlTherapy.add(getCmbDocInterval());
    pnlTherapy.add(getLblDocInterval());
    return pnlTherapy;
  }

  private JComboBox getCmbDocInterval() {
    if (cmbDocIntervalOst == null) {
      ComboBoxModel cmbDocIntervalModel = new DefaultComboBoxModel<String>(new String[] {
              viewinit.getDocumentation().getValue("ANY_QUARTER"),
              viewinit.getDocumentation().getValue("ANY_TWO_QUARTER") });
      cmbDocIntervalOst = new JComboBox<Object>();
      cmbDocIntervalOst.setModel(cmbDocIntervalModel);
      // Index -1 means no interval is chosen until the user picks one. Index 0 is every quarter,
      // index 1 is every two quarters, and the controller passes this index to suggestDate.
      cmbDocIntervalOst.setSelectedIndex(-1);
      cmbDocIntervalOst.setName("cmbDocIntervalOst");
      cmbDocIntervalOst.setBounds(433, 17, 234, 21);
      cmbDocIntervalOst.addFocusListener(controller);
      overrideHelp(cmbDocIntervalOst, "MANDATORY_ONE_SELECTION");
      isMandatory(cmbDocIntervalOst);
    }
    return cmbDocIntervalOst;
  }

  private JLabel getLblDocInterval() {
    if (lblDocInterval == null) {
      lblDocInterval = new JLabel();
      lblDocInterval.setHorizontalAlignment(SwingConstants.RIGHT);
      lblDocInterval.setName("lblDocInterval");
      lblDocInterval.setBounds(17, 17, 412, 21);
      lblDocInterval.setText(viewinit.getLabelreader().getValue("DOC_INTERVALL")
          + ":");
    }
    return lblDocInterval;
  }

  /**
   * returns reference to control date for next documentation
   * 
   * @return the pointer to access the date
   */
  public JXDatePicker getClddateForNextDocOst() {
    if (clddateForNextDocOst == null) {
      clddateForNextDocOst = new JXDatePicker();
      clddateForNextDocOst.setName("clddateForNextDocOst");
      clddateForNextDocOst.setBounds(433, 48, 234, 21);
      clddateForNextDocOst.addFocusListener(controller);
      // The editor gets its own listener because the controller's focusLost only takes the editor
      // as the source for parsing a typed date.
      clddateForNextDocOst.getEditor().addFocusListener(controller);
      clddateForNextDocOst.getEditor().setName("clddateForNextDocEditor");
      // The picker is hidden, and it is never added to pnlTherapy here. The controller still reads
      // and sets its date.
      clddateForNextDocOst.setVisible(false);
      overrideHelp(clddateForNextDocOst, "MANDATORY");
      setStyle(clddateForNextDocOst);
    }
    return clddateForNextDocOst;
  }

  /**
   * Getter for the method:= cmbDocIntervalOst
   * @return the cmbDocIntervalOst
   */
  public JComboBox getCmbDocIntervalOst() {
    // Returns the field without creating it, so the result is null until initGui has built the
    // combo box.
    return cmbDocIntervalOst;
  }

  @Override
  public Component getDefaultFocus() {
    return lblDocInterval;
  }

}

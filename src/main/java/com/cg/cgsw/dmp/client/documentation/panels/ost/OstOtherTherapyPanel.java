/*
 * Builds the form for further OST therapy questions: a titled box with absolutely positioned rows
 * for falling risk and falling prevention (yes/no radio pairs, each pair in a ButtonGroup) and for
 * regular body training (three check boxes). The constructor runs initGui, which creates the outer
 * box and then calls the lazy getters in turn. Each getter creates its component once, sets fixed
 * pixel bounds, adds it to its parent and returns the same instance on later calls. After the
 * build, resource injection runs and addListeners wires the view's listeners to the finished
 * components. Texts and the border colour come from the shared static init.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ost;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Panel for the further OST therapy: falling risk, falling prevention and regular body training.
 */
public class OstOtherTherapyPanel extends AbstractPanelView {

  /** Reference to controller to work with */
  public OstOtherTherapyController controller;

  /**
   * Creates instance of the gui to handle documentation states
   * 
   * @param controller
   */
  public OstOtherTherapyPanel(AbstractPanelController controller) {
    super(controller);
    // The cast throws ClassCastException if the caller passes any controller other than an
    // OstOtherTherapyController.
    this.controller = (OstOtherTherapyController) controller;
    // initGui must run before addListeners, because listeners can only be attached to components
    // that already exist.
    initGui();
    addListeners(this); // register all instances which implement the low interfaces

  }

  /**
   * Static, so every instance of this panel shares one ViewInitialization for its text lookups and
   * colours.
   */
  private static ViewInitialization init = new ViewInitialization();

  /** OtherTherapy-Panel */
  private JPanel                 pnlOtherTherapy;
  /**
   * Each row is a label on pnlOtherTherapy, followed by a sub-panel holding that row's buttons.
   */
  private JPanel                 pnlFallingRisk;
  private JLabel                 lblFallingRisk;
  private ButtonGroup            rbgFallingRisk;
  private JRadioButton           rbbFallingRiskYes;
  private JRadioButton           rbbFallingRiskNo;
  private JPanel                 pnlFallingPrevention;
  private JLabel                 lblFallingPrevention;
  private ButtonGroup            rbgFallingPrevention;
  private JRadioButton           rbbFallingPreventionYes;
  private JRadioButton           rbbFallingPreventionNo;
  private JPanel                 pnlBodyTraining;
  private JLabel                 lblBodyTraining;
  private JCheckBox              cbbBodyTrainingYes;
  private JCheckBox              cbbBodyTrainingNo;
  private JCheckBox              cbbBodyTrainingNotPossible;

  /**
   * Initializes the GUI-Component by doing all the SwingLayoutStuff and creating all SubComponents.
   */
  private void initGui() {
    try {
      this.setPreferredSize(new Dimension(704, 250));
      this.setName("this");
      GroupLayout thisLayout = new GroupLayout(this);
      this.setLayout(thisLayout);
      {
        pnlOtherTherapy = new JPanel();

        // +++++++ PANEL OST-THERAPY LAYOUT ++++++
        pnlOtherTherapy.setBounds(0, 0, 704, 250);
        // The title joins the long and short texts, for example "<OST_LONG> (<OST_SHORT>)". It is
        // drawn in the fifth entry of the colour array.
        pnlOtherTherapy.setBorder(BorderFactory.createTitledBorder(null, init.getDocumentation().getValue("OST_LONG")
            + " (" + init.getDocumentation().getValue("OST_SHORT") + ")", TitledBorder.LEADING,
            TitledBorder.TOP, null, init.getColors()[4]));
        // With no layout manager, every child must set its own bounds, or it stays at size zero
        // and is not visible.
        pnlOtherTherapy.setLayout(null);

        // Each getter adds its component to pnlOtherTherapy, so all of them must run after
        // pnlOtherTherapy is created above.
        getPnlFallingRisk();

        getLblFallingRisk();

        getPnlFallingPrevention();

        getLblFallingPrevention();

        getPnlBodyTraining();

        getLblBodyTraining();

        // GUI-Panel OtherTherapy-Layout
        thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().addComponent(pnlOtherTherapy, 0, 120,
            Short.MAX_VALUE));
        // Minimum 0, preferred 704 and maximum Short.MAX_VALUE let the box stretch with its parent
        // in both directions.
        thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().addComponent(pnlOtherTherapy, 0, 704,
            Short.MAX_VALUE));

      }
      // The resource map is looked up for this class, and injectComponents fills components
      // matched by the names set with setName.
      ResourceMap panelHooks = Application.getInstance().getContext().getResourceMap(getClass());
      panelHooks.injectComponents(this);

    }
    catch (Exception e) {
      // Any failure is only printed, so the panel can stay partly built while the constructor
      // still goes on to addListeners.
      System.out.println("OstOtherTherapyPanel konnte nicht erstellt werden");
    }

  }

  public JLabel getLblFallingRisk() {
    if (lblFallingRisk == null) {
      lblFallingRisk = new JLabel();
      pnlOtherTherapy.add(lblFallingRisk);
      lblFallingRisk.setText(init.getDocumentation().getValue("OST_FALLING_RISK"));
      // A 44-pixel-high label ending at y=64 leaves room for a wrapped text; the radio panel
      // starts right below it at y=65.
      lblFallingRisk.setBounds(10, 20, 450, 44);
      lblFallingRisk.setHorizontalAlignment(SwingConstants.LEFT);
    }
    return lblFallingRisk;
  }

  public JPanel getPnlFallingRisk() {
    if (pnlFallingRisk == null) {
      // pnlFallingRisk is assigned before the buttons are created, so isMandatory in the button
      // getters gets this panel and not null.
      pnlFallingRisk = new JPanel();
      pnlFallingRisk.setBounds(25, 65, 130, 22);
      pnlFallingRisk.setName("pnlFallingRisk");
      pnlFallingRisk.setLayout(null);
      pnlFallingRisk.add(getRbbFallingRiskYes());
      pnlFallingRisk.add(getRbbFallingRiskNo());
      rbgFallingRisk = new ButtonGroup();
      // The lazy getter returns the same buttons that were just added to the panel, so the group
      // and the panel share one pair.
      rbgFallingRisk.add(getRbbFallingRiskYes());
      rbgFallingRisk.add(getRbbFallingRiskNo());
      // The ButtonGroup makes Yes and No exclusive; the group's item listeners are attached once
      // both buttons are in it.
      addButtonGroupItemListeners(rbgFallingRisk);
      pnlOtherTherapy.add(pnlFallingRisk);
    }
    return pnlFallingRisk;
  }

  public JRadioButton getRbbFallingRiskYes() {
    if (rbbFallingRiskYes == null) {
      rbbFallingRiskYes = new JRadioButton();
      rbbFallingRiskYes.setBounds(1, 1, 50, 20);
      rbbFallingRiskYes.setName("rbbFallingRiskYes");
      rbbFallingRiskYes.setText(init.getDocumentation().getValue("YES"));
      rbbFallingRiskYes.setOpaque(false);
      overrideHelp(rbbFallingRiskYes, "OST_FALLING_RISK");
      // The radio button is registered as mandatory together with its enclosing row panel.
      isMandatory(rbbFallingRiskYes, pnlFallingRisk);
    }
    return rbbFallingRiskYes;
  }

  public JRadioButton getRbbFallingRiskNo() {
    if (rbbFallingRiskNo == null) {
      rbbFallingRiskNo = new JRadioButton();
      // No starts at x=60 next to Yes (x=1, width 50), and both fit inside the 130-pixel row
      // panel.
      rbbFallingRiskNo.setBounds(60, 1, 60, 20);
      rbbFallingRiskNo.setName("rbbFallingRiskNo");
      rbbFallingRiskNo.setText(init.getDocumentation().getValue("NO"));
      rbbFallingRiskNo.setOpaque(false);
      overrideHelp(rbbFallingRiskNo, "OST_FALLING_RISK");
      isMandatory(rbbFallingRiskNo, pnlFallingRisk);
    }
    return rbbFallingRiskNo;
  }

  public JLabel getLblFallingPrevention() {
    if (lblFallingPrevention == null) {
      lblFallingPrevention = new JLabel();
      pnlOtherTherapy.add(lblFallingPrevention);
      lblFallingPrevention.setText(init.getDocumentation().getValue("OST_FALLING_PREVENTION"));
      // The falling-prevention row starts disabled: this label and both of its radio buttons.
      lblFallingPrevention.setEnabled(false);
      lblFallingPrevention.setBounds(10, 100, 600, 44);
      lblFallingPrevention.setHorizontalAlignment(SwingConstants.LEFT);
    }
    return lblFallingPrevention;
  }

  public JPanel getPnlFallingPrevention() {
    if (pnlFallingPrevention == null) {
      pnlFallingPrevention = new JPanel();
      pnlFallingPrevention.setBounds(25, 145, 130, 22);
      pnlFallingPrevention.setName("pnlFallingPrevention");
      pnlFallingPrevention.setLayout(null);
      pnlFallingPrevention.add(getRbbFallingPreventionYes());
      pnlFallingPrevention.add(getRbbFallingPreventionNo());
      rbgFallingPrevention = new ButtonGroup();
      rbgFallingPrevention.add(getRbbFallingPreventionYes());
      rbgFallingPrevention.add(getRbbFallingPreventionNo());
      addButtonGroupItemListeners(rbgFallingPrevention);
      pnlOtherTherapy.add(pnlFallingPrevention);
    }
    return pnlFallingPrevention;
  }

  public JRadioButton getRbbFallingPreventionYes() {
    if (rbbFallingPreventionYes == null) {
      rbbFallingPreventionYes = new JRadioButton();
      rbbFallingPreventionYes.setBounds(1, 1, 50, 20);
      rbbFallingPreventionYes.setName("rbbFallingPreventionYes");
      rbbFallingPreventionYes.setText(init.getDocumentation().getValue("YES"));
      rbbFallingPreventionYes.setOpaque(false);
      rbbFallingPreventionYes.setEnabled(false);
      overrideHelp(rbbFallingPreventionYes, "OST_FALLING_PREVENTION");
      isMandatory(rbbFallingPreventionYes, pnlFallingPrevention);
    }
    return rbbFallingPreventionYes;
  }

  public JRadioButton getRbbFallingPreventionNo() {
    if (rbbFallingPreventionNo == null) {
      rbbFallingPreventionNo = new JRadioButton();
      rbbFallingPreventionNo.setBounds(60, 1, 60, 20);
      rbbFallingPreventionNo.setName("rbbFallingPreventionNo");
      rbbFallingPreventionNo.setText(init.getDocumentation().getValue("NO"));
      rbbFallingPreventionNo.setOpaque(false);
      rbbFallingPreventionNo.setEnabled(false);
      overrideHelp(rbbFallingPreventionNo, "OST_FALLING_PREVENTION");
      isMandatory(rbbFallingPreventionNo, pnlFallingPrevention);
    }
    return rbbFallingPreventionNo;
  }

  private JLabel getLblBodyTraining() {
    if (lblBodyTraining == null) {
      lblBodyTraining = new JLabel();
      pnlOtherTherapy.add(lblBodyTraining);
      lblBodyTraining.setText(init.getDocumentation().getValue("REGULAR_BODY_TRAINING"));
      // The body training row uses a 22-pixel label at y=180, with its check box panel at y=210.
      lblBodyTraining.setBounds(10, 180, 300, 22);
      lblBodyTraining.setHorizontalAlignment(SwingConstants.LEFT);
    }
    return lblBodyTraining;
  }

  public JPanel getPnlBodyTraining() {
    // Unlike the two radio rows, this row has no ButtonGroup, so the three check boxes are not
    // exclusive and any combination can be ticked.
    if (pnlBodyTraining == null) {
      pnlBodyTraining = new JPanel();
      // The panel is 260 pixels wide to fit the boxes at x=0, 60 and 130. The last box is 150
      // wide, so the row ends at 280 and its right edge is clipped by the panel.
      pnlBodyTraining.setBounds(25, 210, 260, 22);
      pnlBodyTraining.setName("pnlBodyTraining");
      pnlBodyTraining.setLayout(null);
      pnlBodyTraining.add(getCbbBodyTrainingYes());
      pnlBodyTraining.add(getCbbBodyTrainingNo());
      pnlBodyTraining.add(getCbbBodyTrainingNotPossible());
      pnlOtherTherapy.add(pnlBodyTraining);

    }
    return pnlBodyTraining;
  }

  public JCheckBox getCbbBodyTrainingYes() {
    if (cbbBodyTrainingYes == null) {
      cbbBodyTrainingYes = new JCheckBox();
      cbbBodyTrainingYes.setBounds(0, 0, 50, 20);
      cbbBodyTrainingYes.setName("cbbBodyTrainingYes");
      cbbBodyTrainingYes.setOpaque(false);
      cbbBodyTrainingYes.setText(init.getDocumentation().getValue("YES"));
      // pnlBodyTraining is already assigned in getPnlBodyTraining before this getter is called, so
      // the mandatory check gets the row panel.
      isMandatory(cbbBodyTrainingYes, pnlBodyTraining);
      overrideHelp(cbbBodyTrainingYes, "OST_BODY_TRAINING");
    }
    return cbbBodyTrainingYes;
  }

  public JCheckBox getCbbBodyTrainingNo() {
    if (cbbBodyTrainingNo == null) {
      cbbBodyTrainingNo = new JCheckBox();
      cbbBodyTrainingNo.setBounds(60, 0, 60, 20);
      cbbBodyTrainingNo.setName("cbbBodyTrainingNo");
      cbbBodyTrainingNo.setOpaque(false);
      cbbBodyTrainingNo.setText(init.getDocumentation().getValue("NO"));
      isMandatory(cbbBodyTrainingNo, pnlBodyTraining);
      overrideHelp(cbbBodyTrainingNo, "OST_BODY_TRAINING");
    }
    return cbbBodyTrainingNo;
  }

  public JCheckBox getCbbBodyTrainingNotPossible() {
    if (cbbBodyTrainingNotPossible == null) {
      cbbBodyTrainingNotPossible = new JCheckBox();
      cbbBodyTrainingNotPossible.setBounds(130, 0, 150, 20);
      cbbBodyTrainingNotPossible.setName("cbbBodyTrainingNotPossible");
      cbbBodyTrainingNotPossible.setOpaque(false);
      cbbBodyTrainingNotPossible.setText(init.getDocumentation().getValue("NOT_POSSIBLE"));
      isMandatory(cbbBodyTrainingNotPossible, pnlBodyTraining);
      overrideHelp(cbbBodyTrainingNotPossible, "OST_BODY_TRAINING");
    }
    return cbbBodyTrainingNotPossible;
  }

  public ViewInitialization getInit() {
    return init;
  }

  @Override
  public Component getDefaultFocus() {
    return rbbFallingRiskYes;
  }

  public ButtonGroup getRbgFallingRisk() {
    return rbgFallingRisk;
  }

  /**
   * Changes only the reference that the getter returns; the buttons stay in the group built in
   * getPnlFallingRisk, with that group's listeners.
   */
  public void setRbgFallingRisk(ButtonGroup rbgFallingRisk) {
    this.rbgFallingRisk = rbgFallingRisk;
  }

  public ButtonGroup getRbgFallingPrevention() {
    return rbgFallingPrevention;
  }

  public void setRbgFallingPrevention(ButtonGroup rbgFallingPrevention) {
    this.rbgFallingPrevention = rbgFallingPrevention;
  }

}

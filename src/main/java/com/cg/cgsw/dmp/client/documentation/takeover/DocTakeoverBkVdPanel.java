/*
 * Builds a read-only Swing panel that shows nine items of older documentation data, each as a
 * checkbox with a text field, so the user can choose which items to take over. The constructor
 * builds every component once through initGUI. loadData then fills the text fields from a
 * DtoDocumentationOldData and enables only the checkboxes whose source holds a value. selectAll
 * ticks or clears the enabled boxes. saveData writes the ticked state back into a DTO of the same
 * type. All of these work on component fields that initGUI creates, so they must not run before
 * construction has finished.
 */
package com.cg.cgsw.dmp.client.documentation.takeover;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationOldData;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * This panel is used to show the content of BK information.
 *
 */
public class DocTakeoverBkVdPanel extends AbstractTakeOverPanel {

  private static final long serialVersionUID = 723403534401701477L;

  /**
   * Kept as a field as well as handed to the superclass, because initGUI registers it as the
   * action listener of the select-all checkbox.
   */
  private DocTakeoverController controller;
  /**
   * Outer panel with the titled border; it is laid out by a GroupLayout so that it stretches with
   * this panel.
   */
  private JPanel               pnlTopPanel;
  /**
   * Holds the medication panel and the select-all checkbox, using absolute positioning (null
   * layout).
   */
  private JPanel               pnlDataPanel;
  /**
   * Carries all nine checkbox/text-field pairs at fixed pixel bounds.
   */
  private JPanel               pnlMedication;

  /**
   * Each checkbox is the take-over choice for one item, and the text field beside or below it
   * shows the stored value read-only.
   */
  private JCheckBox            cbChemotherapy;
  private JTextField           txtChemotherapy;

  private JCheckBox            cbCurrentTreatmentStatus;
  private JTextField           txCurrentTreatmentStatus;
  private JCheckBox            cbantibodyTherapy;
  private JTextField           txtantibodyTherapy;
  private JCheckBox            cbRegistration;
  private JTextField           txtRegistration;

  private JTextField           txtEndokrineTherapy;

  private JCheckBox            cbEndokrineTherapy;

  private JTextField           txtRaytherapy;
  private JCheckBox            cbRaytherapy;
  private JCheckBox            cbBisphosponattherapy;

  private JTextField           txtBisphosponattherapy;

  private JCheckBox            cbTherapyLast;
  private JTextField           txtTherapyLast;
  private JCheckBox            cbTherapyFernmeta;
  private JTextField           txtTherapyFernmeta;

  /**
   * Enabled by loadData only when at least one item checkbox is enabled, and exposed through
   * getCbSelectAll.
   */
  private JCheckBox            cbSelectAll;

  /**
   * Constructor initialize the panel and the built in controller of the super
   * type.
   * 
   * @param controller
   */
  public DocTakeoverBkVdPanel(final DocTakeoverController controller) {
    // Passing the controller up runs the superclass set-up first; viewinit and colors, used in
    // initGUI, are inherited rather than declared here.
    super(controller);
    this.controller = controller;
    // Every component field is null until this returns, and loadData, saveData and selectAll
    // dereference them without checks.
    initGUI();

  }

  /**
   * Nests the components as this → pnlTopPanel (GroupLayout) → pnlDataPanel (null layout) →
   * pnlMedication (null layout) → checkboxes and text fields at absolute coordinates. Any
   * exception is logged and swallowed, so the constructor still returns, possibly with a partly
   * built panel.
   */
  private void initGUI() {
    try {
      final GroupLayout thisLayout = new GroupLayout(this);
      setLayout(thisLayout);
      // Shared by all nine text fields, so that stored values look different from the checkbox
      // captions.
      final Font fS = new Font("Arial", Font.ITALIC, 12);
      // Left edge of the four wide text fields in the lower block, which sit under their checkbox
      // rather than to its right.
      final int x_val = 35;

      this.setPreferredSize(new Dimension(550, 400));
      this.pnlTopPanel = new JPanel();
      final GroupLayout pnlTopPnlLayout = new GroupLayout(pnlTopPanel);
      pnlTopPanel.setLayout(pnlTopPnlLayout);
      pnlTopPanel.setName("pnlTopPnl");
      // The title text comes from the label reader key "BK", and its colour is the fifth entry of
      // the inherited colors array.
      pnlTopPanel.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("BK"),
                                                             TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));

      this.pnlDataPanel = new JPanel();
      // With a null layout only setBounds positions a child; a child without bounds has zero size
      // and does not show.
      pnlDataPanel.setLayout(null);
      pnlDataPanel.setOpaque(false);

      this.pnlMedication = new JPanel();
      pnlDataPanel.add(pnlMedication);
      pnlMedication.setLayout(null);
      // The negative origin shifts every child of pnlMedication 12 px left and 6 px up, so a
      // checkbox at x 14 appears at x 2 inside pnlDataPanel.
      pnlMedication.setBounds(-12, -6, 499, 317);
      pnlMedication.setOpaque(false);
      // Upper block: five single-line rows at y 6, 26, 47, 68 and 89 (registration, radiotherapy,
      // chemotherapy, endocrine, antibody), with each value field at x 293 on the same row.
      this.cbRegistration = new JCheckBox();
      pnlMedication.add(cbRegistration);
      cbRegistration.setName("cbRegistration");
      cbRegistration.setOpaque(false);
      // All item checkboxes start disabled; only loadData enables them, so nothing can be ticked
      // before data is loaded.
      cbRegistration.setEnabled(false);
      cbRegistration.setBounds(14, 6, 274, 19);
      cbRegistration.setText(viewinit.getDocumentation().getValue("REGISTRATION_BECAUSE_OF"));

      this.cbantibodyTherapy = new JCheckBox();
      pnlMedication.add(cbantibodyTherapy);
      cbantibodyTherapy.setOpaque(false);
      cbantibodyTherapy.setEnabled(false);
      cbantibodyTherapy.setName("cbantibodyTherapy");
      cbantibodyTherapy.setBounds(14, 89, 274, 19);
      cbantibodyTherapy.setText(viewinit.getDocumentation().getValue("ANTIBODY_THERAPIE_HEADER"));
      this.cbChemotherapy = new JCheckBox();
      pnlMedication.add(cbChemotherapy);
      cbChemotherapy.setOpaque(false);
      cbChemotherapy.setName("cbChemotherapy");
      cbChemotherapy.setBounds(14, 47, 274, 19);
      cbChemotherapy.setEnabled(false);
      cbChemotherapy.setText(viewinit.getDocumentation().getValue("BK_CHEMOTHERAPY"));

      this.cbRaytherapy = new JCheckBox();
      pnlMedication.add(cbRaytherapy);
      cbRaytherapy.setOpaque(false);
      cbRaytherapy.setName("cbRaytherapy");
      cbRaytherapy.setBounds(14, 26, 274, 19);
      cbRaytherapy.setEnabled(false);
      cbRaytherapy.setText(viewinit.getDocumentation().getValue("BK_RADIOTHERAPY"));

      this.cbEndokrineTherapy = new JCheckBox();
      pnlMedication.add(cbEndokrineTherapy);
      cbEndokrineTherapy.setOpaque(false);
      cbEndokrineTherapy.setName("cbEndokrineTherapy");
      cbEndokrineTherapy.setBounds(14, 68, 274, 19);
      cbEndokrineTherapy.setEnabled(false);
      cbEndokrineTherapy.setText(viewinit.getDocumentation().getValue("BK_ENDOCRIMETHERAPY"));

      // Lower block: four checkboxes at y 151, 191, 231 and 271, each with its 500 px text field
      // 17 px lower (168, 208, 248, 288) and indented to x_val.
      this.cbCurrentTreatmentStatus = new JCheckBox();
      pnlMedication.add(cbCurrentTreatmentStatus);
      cbCurrentTreatmentStatus.setOpaque(false);
      cbCurrentTreatmentStatus.setName("cbCurrentTreatmentStatus");
      cbCurrentTreatmentStatus.setBounds(15, 151, 277, 19);
      cbCurrentTreatmentStatus.setEnabled(false);
      cbCurrentTreatmentStatus.setText(viewinit.getDocumentation().getValue("BK_THERAPY_STATE_AKTUELL"));

      this.txCurrentTreatmentStatus = new JTextField();
      pnlMedication.add(txCurrentTreatmentStatus);
      // An empty border plus a transparent background make the field read like a label.
      txCurrentTreatmentStatus.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      txCurrentTreatmentStatus.setHorizontalAlignment(SwingConstants.LEFT);
      txCurrentTreatmentStatus.setOpaque(false);
      // The field stays enabled but not editable, so Swing does not grey its text; the blue
      // foreground stays readable while typing is blocked.
      txCurrentTreatmentStatus.setEnabled(true);

      txCurrentTreatmentStatus.setEditable(false);
      txCurrentTreatmentStatus.setBounds(x_val, 168, 500, 23);
      txCurrentTreatmentStatus.setFont(fS);
      txCurrentTreatmentStatus.setForeground(Color.blue);
      this.cbTherapyLast = new JCheckBox();
      pnlMedication.add(cbTherapyLast);
      cbTherapyLast.setName("cbTherapyLast");
      cbTherapyLast.setOpaque(false);
      cbTherapyLast.setEnabled(false);
      cbTherapyLast.setBounds(15, 191, 473, 19);
      cbTherapyLast.setText(viewinit.getDocumentation().getValue("BK_THERAPY_THERAPY_RELAPSE"));

      this.txtTherapyLast = new JTextField();
      pnlMedication.add(txtTherapyLast);
      txtTherapyLast.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      txtTherapyLast.setHorizontalAlignment(SwingConstants.LEFT);
      txtTherapyLast.setOpaque(false);
      txtTherapyLast.setEnabled(true);

      txtTherapyLast.setEditable(false);
      txtTherapyLast.setBounds(x_val, 208, 500, 23);
      txtTherapyLast.setFont(fS);
      txtTherapyLast.setForeground(Color.blue);
      this.cbTherapyFernmeta = new JCheckBox();
      pnlMedication.add(cbTherapyFernmeta);
      cbTherapyFernmeta.setName("cbTherapyFernmeta");
      cbTherapyFernmeta.setOpaque(false);
      cbTherapyFernmeta.setEnabled(false);
      cbTherapyFernmeta.setBounds(15, 231, 277, 19);
      cbTherapyFernmeta.setText(viewinit.getDocumentation().getValue("BK_THERAPY_BY_METASTASIS"));

      this.txtTherapyFernmeta = new JTextField();
      pnlMedication.add(txtTherapyFernmeta);
      txtTherapyFernmeta.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      txtTherapyFernmeta.setHorizontalAlignment(SwingConstants.LEFT);
      txtTherapyFernmeta.setOpaque(false);
      txtTherapyFernmeta.setEnabled(true);
      txtTherapyFernmeta.setEditable(false);
      txtTherapyFernmeta.setBounds(x_val, 248, 500, 23);
      txtTherapyFernmeta.setFont(fS);
      txtTherapyFernmeta.setForeground(Color.blue);
      this.cbBisphosponattherapy = new JCheckBox();
      pnlMedication.add(cbBisphosponattherapy);
      cbBisphosponattherapy.setName("cbBiotherapy");
      cbBisphosponattherapy.setOpaque(false);
      cbBisphosponattherapy.setEnabled(false);
      cbBisphosponattherapy.setBounds(15, 271, 473, 19);
      cbBisphosponattherapy.setText(viewinit.getDocumentation().getValue("BK_THERAPY_BONE_METASTASIS"));

      this.txtBisphosponattherapy = new JTextField();
      pnlMedication.add(txtBisphosponattherapy);
      txtBisphosponattherapy.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      txtBisphosponattherapy.setHorizontalAlignment(SwingConstants.LEFT);
      txtBisphosponattherapy.setOpaque(false);
      txtBisphosponattherapy.setEnabled(true);
      txtBisphosponattherapy.setEditable(false);
      txtBisphosponattherapy.setBounds(x_val, 288, 500, 23);
      txtBisphosponattherapy.setFont(fS);
      txtBisphosponattherapy.setForeground(Color.blue);
      this.txtChemotherapy = new JTextField();
      pnlMedication.add(txtChemotherapy);
      txtChemotherapy.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      txtChemotherapy.setHorizontalAlignment(SwingConstants.LEFT);
      txtChemotherapy.setOpaque(false);
      txtChemotherapy.setEnabled(true);
      txtChemotherapy.setEditable(false);
      txtChemotherapy.setBounds(293, 47, 218, 23);
      txtChemotherapy.setFont(fS);
      txtChemotherapy.setForeground(Color.blue);
      this.txtRaytherapy = new JTextField();
      pnlMedication.add(txtRaytherapy);
      txtRaytherapy.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      txtRaytherapy.setHorizontalAlignment(SwingConstants.LEFT);
      txtRaytherapy.setOpaque(false);
      txtRaytherapy.setEnabled(true);
      txtRaytherapy.setEditable(false);
      txtRaytherapy.setBounds(293, 26, 218, 23);
      txtRaytherapy.setFont(fS);
      txtRaytherapy.setForeground(Color.blue);
      this.txtEndokrineTherapy = new JTextField();
      pnlMedication.add(txtEndokrineTherapy);
      txtEndokrineTherapy.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      txtEndokrineTherapy.setHorizontalAlignment(SwingConstants.LEFT);
      txtEndokrineTherapy.setOpaque(false);
      txtEndokrineTherapy.setEnabled(true);

      txtEndokrineTherapy.setEditable(false);
      txtEndokrineTherapy.setBounds(293, 68, 218, 23);
      txtEndokrineTherapy.setFont(fS);
      txtEndokrineTherapy.setForeground(Color.blue);

      this.txtRegistration = new JTextField();

      pnlMedication.add(txtRegistration);

      txtRegistration.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      txtRegistration.setHorizontalAlignment(SwingConstants.LEFT);
      txtRegistration.setOpaque(false);
      txtRegistration.setEnabled(true);

      txtRegistration.setEditable(false);
      txtRegistration.setBounds(293, 6, 218, 23);
      txtRegistration.setName("txtRegistration");
      txtRegistration.setFont(fS);
      txtRegistration.setForeground(Color.blue);
      this.txtantibodyTherapy = new JTextField();

      pnlMedication.add(txtantibodyTherapy);

      txtantibodyTherapy.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      txtantibodyTherapy.setHorizontalAlignment(SwingConstants.LEFT);
      txtantibodyTherapy.setOpaque(false);
      txtantibodyTherapy.setEnabled(true);

      txtantibodyTherapy.setEditable(false);
      txtantibodyTherapy.setBounds(293, 89, 218, 23);
      txtantibodyTherapy.setName("txtantibodyTherapy");
      txtantibodyTherapy.setFont(fS);
      txtantibodyTherapy.setForeground(Color.blue);
      // Added to pnlDataPanel rather than pnlMedication, so its bounds are not shifted by the
      // -12/-6 offset; y 334 puts it below the medication panel, which ends at -6 + 317 = 311.
      cbSelectAll = new JCheckBox();
      pnlDataPanel.add(cbSelectAll);
      cbSelectAll.setOpaque(false);
      cbSelectAll.setBounds(400, 334, 147, 19);
      cbSelectAll.setText(viewinit.getLabelreader().getValue("SELECT_ALL"));
      // The controller receives this action; the command string lets it tell this source apart
      // from others it listens to.
      cbSelectAll.setActionCommand("cbSelectAll");
      cbSelectAll.addActionListener(controller);
      pnlTopPanel.setBackground(colors[2]);
      // Minimum 0, preferred 466 high and 508 wide, maximum Short.MAX_VALUE, so the data panel
      // grows with the top panel.
      pnlTopPnlLayout.setVerticalGroup(pnlTopPnlLayout.createSequentialGroup()
                                              .addComponent(pnlDataPanel, 0, 466, Short.MAX_VALUE));
      pnlTopPnlLayout.setHorizontalGroup(pnlTopPnlLayout.createSequentialGroup()
                                                .addComponent(pnlDataPanel, 0, 508, Short.MAX_VALUE));
      // The Swing Application Framework applies resource-map properties to components by their
      // setName name, which can override values set above.
      Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
      // Preferred height 202 and width 508 for the top panel inside this panel, again stretchable
      // up to Short.MAX_VALUE.
      thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
                                         .addComponent(pnlTopPanel, 0, 202, Short.MAX_VALUE));
      thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
                                           .addComponent(pnlTopPanel, 0, 508, Short.MAX_VALUE));

      Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
    } catch (Exception e) {
      // The failure is only logged; callers get no exception and cannot tell that initialisation
      // stopped.
      Logger.getInstance().error(this, e);
    }

  }

  /**
   * Shows one DTO. The five upper items show the DTO text directly and are enabled when that text
   * is present. The four lower items are enabled from boolean flags, and their text is built by
   * getTreatmentText. Checkbox selection is not reset here.
   */
  @Override
  public void loadData(DtoDocumentationOldData dto) {
    this.cbChemotherapy.setEnabled(true);
    this.cbEndokrineTherapy.setEnabled(true);
    this.cbRaytherapy.setEnabled(true);
    this.cbantibodyTherapy.setEnabled(true);
    cbRegistration.setEnabled(true);
    // Raw texts from the DTO are shown as they are; a null text leaves the field empty.
    txtChemotherapy.setText(dto.getBkVdChemotherapyText());
    txtEndokrineTherapy.setText(dto.getBkVdEndocrinetherapyText());
    txtRaytherapy.setText(dto.getBkVdRadiotherapyText());
    txtRegistration.setText(dto.getBkVdRegistrationText());
    txtantibodyTherapy.setText(dto.getBkVdantibodyTherapyText());
    // The enabled state set a few lines above is replaced here. Chemotherapy is enabled only for
    // non-null, non-empty text; for example, "" or null both give disabled.
    this.cbChemotherapy.setEnabled(dto.getBkVdChemotherapyText() != null && !dto.getBkVdChemotherapyText().isEmpty());
    // These four calls use isEmpty() directly, so the DTO must supply non-null texts for
    // endocrine, radiotherapy, antibody and registration.
    this.cbEndokrineTherapy.setEnabled(!dto.getBkVdEndocrinetherapyText().isEmpty());
    this.cbRaytherapy.setEnabled(!dto.getBkVdRadiotherapyText().isEmpty());
    this.cbantibodyTherapy.setEnabled(!dto.getBkVdantibodyTherapyText().isEmpty());
    cbRegistration.setEnabled(!dto.getBkVdRegistrationText().isEmpty());
    // The lower items are enabled by their group flag alone, even when no sub-flag is set and the
    // built text is empty.
    cbCurrentTreatmentStatus.setEnabled(dto.isBkVdCurrentState());
    cbTherapyLast.setEnabled(dto.isBkVdLast());
    cbTherapyFernmeta.setEnabled(dto.isBkVdTherapy());
    cbBisphosponattherapy.setEnabled(dto.isBkVdBisphosphonattheray());
    // Indices 1–4 pick the group in getTreatmentText: current state, last therapy, therapy for
    // metastasis, bisphosphonate therapy.
    txCurrentTreatmentStatus.setText(getTreatmentText(dto, 1));
    txtTherapyLast.setText(getTreatmentText(dto, 2));
    txtTherapyFernmeta.setText(getTreatmentText(dto, 3));
    txtBisphosponattherapy.setText(getTreatmentText(dto, 4));
    // If every item checkbox is disabled, select-all is disabled too; a single enabled item, for
    // example radiotherapy, is enough to enable it.
    cbSelectAll.setEnabled(cbCurrentTreatmentStatus.isEnabled() || cbTherapyLast.isEnabled() || cbTherapyFernmeta.isEnabled() || cbBisphosponattherapy
                                   .isEnabled() || cbChemotherapy.isEnabled() || cbEndokrineTherapy.isEnabled() || cbRaytherapy.isEnabled() || cbantibodyTherapy
                                   .isEnabled() || cbRegistration.isEnabled());
  }

  /**
   * Writes each checkbox's isSelected() into the DTO, so an unticked box sets false. For the four
   * lower groups, one checkbox feeds every sub-flag of its group. For example, ticking
   * cbTherapyLast sets all eight BkVdLast* values to true.
   */
  @Override
  public void saveData(DtoDocumentationOldData dto) {
    dto.setBkVdChemotherapy(cbChemotherapy.isSelected());
    dto.setBkVdEndocrinetherapy(cbEndokrineTherapy.isSelected());
    dto.setBkVdRadiotherapy(cbRaytherapy.isSelected());
    dto.setBkVdantibodyTherapy(cbantibodyTherapy.isSelected());
    dto.setBkVdRegistration(cbRegistration.isSelected());
    dto.setBkVdCurrentStateFull(cbCurrentTreatmentStatus.isSelected());
    dto.setBkVdCurrentStateNoChange(cbCurrentTreatmentStatus.isSelected());
    dto.setBkVdCurrentStatePart(cbCurrentTreatmentStatus.isSelected());
    dto.setBkVdCurrentStateProgress(cbCurrentTreatmentStatus.isSelected());
    dto.setBkVdLastChemotherapy(cbTherapyLast.isSelected());
    dto.setBkVdLastEndocrinetherapy(cbTherapyLast.isSelected());
    dto.setBkVdLastExzision(cbTherapyLast.isSelected());
    dto.setBkVdLastMastektomie(cbTherapyLast.isSelected());
    dto.setBkVdLastNothing(cbTherapyLast.isSelected());
    dto.setBkVdLastOther(cbTherapyLast.isSelected());
    dto.setBkVdLastPraeoperativ(cbTherapyLast.isSelected());
    dto.setBkVdLastRadiotherapy(cbTherapyLast.isSelected());
    dto.setBkVdTherapyChemotherapy(cbTherapyFernmeta.isSelected());
    dto.setBkVdTherapyEndocrinetherapy(cbTherapyFernmeta.isSelected());
    dto.setBkVdTherapyNothing(cbTherapyFernmeta.isSelected());
    dto.setBkVdTherapyOperativ(cbTherapyFernmeta.isSelected());
    dto.setBkVdTherapyOther(cbTherapyFernmeta.isSelected());
    dto.setBkVdTherapyRadiotherapy(cbTherapyFernmeta.isSelected());
    dto.setBkVdBisphosphonattherapyKontra(cbBisphosponattherapy.isSelected());
    dto.setBkVdBisphosphonattherapyNo(cbBisphosponattherapy.isSelected());
    dto.setBkVdBisphosphonattherapyYes(cbBisphosponattherapy.isSelected());

  }

  /**
   * Changes only enabled checkboxes, so items without data keep their current state; passing false
   * clears every enabled box.
   */
  @Override
  public void selectAll(boolean selection) {

    if (cbChemotherapy.isEnabled()) {
      cbChemotherapy.setSelected(selection);
    }
    if (cbRaytherapy.isEnabled()) {
      cbRaytherapy.setSelected(selection);
    }
    if (cbEndokrineTherapy.isEnabled()) {
      cbEndokrineTherapy.setSelected(selection);
    }
    if (cbRegistration.isEnabled()) {
      cbRegistration.setSelected(selection);
    }
    if (cbantibodyTherapy.isEnabled()) {
      cbantibodyTherapy.setSelected(selection);
    }
    if (cbCurrentTreatmentStatus.isEnabled()) {
      cbCurrentTreatmentStatus.setSelected(selection);
    }
    if (cbTherapyLast.isEnabled()) {
      cbTherapyLast.setSelected(selection);
    }
    if (cbTherapyFernmeta.isEnabled()) {
      cbTherapyFernmeta.setSelected(selection);
    }
    if (cbBisphosponattherapy.isEnabled()) {
      cbBisphosponattherapy.setSelected(selection);
    }
  }

  /**
   * Lets the caller read or set the select-all box's own state, for example to keep it in step
   * with the item boxes.
   */
  @Override
  public JCheckBox getCbSelectAll() {
    return cbSelectAll;
  }

  /**
   * Returns the display text for one lower group. It gives "" when val is not 1–4, or when the
   * group's master flag is false. Otherwise it joins the localized labels of the set sub-flags
   * with ", " in a fixed order.
   */
  private String getTreatmentText(DtoDocumentationOldData dto, int val) {
    // Starting empty means the first label found is placed without a separator and each later one
    // is appended after ", ".
    String strTreatment = "";
    switch (val) {
      // Order: full remission, partial remission, no change, progress. For example, Full and
      // Progress set give the label for REMISSION_FULL, then ", ", then the label for PROGESS.
      case 1:
        if (dto.isBkVdCurrentState()) {
          if (dto.isBkVdCurrentStateFull()) {
            if (strTreatment.isEmpty()) {
              strTreatment = viewinit.getDocumentation().getValue("REMISSION_FULL");
            }
            else {
              strTreatment += ", " + viewinit.getDocumentation().getValue("REMISSION_FULL");//$NON-NLS-1$ //$NON-NLS-1$
            }
          }
          if (dto.isBkVdCurrentStatePart()) {
            if (strTreatment.isEmpty()) {
              strTreatment = viewinit.getDocumentation().getValue("REMISSION_PART");
            }
            else {
              strTreatment += ", " + viewinit.getDocumentation().getValue("REMISSION_PART");//$NON-NLS-1$ //$NON-NLS-1$
            }
          }
          if (dto.isBkVdCurrentStateNoChange()) {
            if (strTreatment.isEmpty()) {
              strTreatment = viewinit.getDocumentation().getValue("NO_CHANGE");
            }
            else {
              strTreatment += ", " + viewinit.getDocumentation().getValue("NO_CHANGE");//$NON-NLS-1$ //$NON-NLS-1$
            }
          }
          if (dto.isBkVdCurrentStateProgress()) {
            if (strTreatment.isEmpty()) {
              strTreatment = viewinit.getDocumentation().getValue("PROGESS");
            }
            else {
              strTreatment += ", " + viewinit.getDocumentation().getValue("PROGESS");//$NON-NLS-1$ //$NON-NLS-1$
            }
          }
        }
        break;
      // Order: none, pre-operative, excision, mastectomy, radiotherapy, chemotherapy, endocrine,
      // other. For example, Exzision and Radiotherapy set give the excision label followed by ", "
      // and the radiotherapy label.
      case 2:
        if (dto.isBkVdLast()) {
          if (dto.isBkVdLastNothing()) {
            if (strTreatment.isEmpty()) {
              strTreatment = viewinit.getDocumentation().getValue("NONE");
            }
            else {
              strTreatment += ", " + viewinit.getDocumentation().getValue("NONE");//$NON-NLS-1$ //$NON-NLS-1$
            }
          }
          if (dto.isBkVdLastPraeoperativ()) {
            if (strTreatment.isEmpty()) {
              strTreatment = viewinit.getDocumentation().getValue("BK_PREOP");
            }
            else {
              strTreatment += ", " + viewinit.getDocumentation().getValue("BK_PREOP");//$NON-NLS-1$ //$NON-NLS-1$
            }
          }
          if (dto.isBkVdLastExzision()) {
            if (strTreatment.isEmpty()) {
              strTreatment = viewinit.getDocumentation().getValue("BK_EXZISION");
            }
            else {
              strTreatment += ", " + viewinit.getDocumentation().getValue("BK_EXZISION");//$NON-NLS-1$ //$NON-NLS-1$
            }
          }
          if (dto.isBkVdLastMastektomie()) {
            if (strTreatment.isEmpty()) {
              strTreatment = viewinit.getDocumentation().getValue("BK_MASTECTOMY");
            }
            else {
              strTreatment += ", " + viewinit.getDocumentation().getValue("BK_MASTECTOMY");//$NON-NLS-1$ //$NON-NLS-1$

            }
          }
          if (dto.isBkVdLastRadiotherapy()) {
            if (strTreatment.isEmpty()) {
              strTreatment = viewinit.getDocumentation().getValue("BK_RADIOTHERAPY");
            }
            else {
              strTreatment += ", " + viewinit.getDocumentation().getValue("BK_RADIOTHERAPY");//$NON-NLS-1$ //$NON-NLS-1$
            }
          }
          if (dto.isBkVdLastChemotherapy()) {
            if (strTreatment.isEmpty()) {
              strTreatment = viewinit.getDocumentation().getValue("BK_CHEMOTHERAPY");

            }
            else {
              strTreatment += ", " + viewinit.getDocumentation().getValue("BK_CHEMOTHERAPY");//$NON-NLS-1$ //$NON-NLS-1$
            }
          }
          if (dto.isBkVdLastEndocrinetherapy()) {
            if (strTreatment.isEmpty()) {
              strTreatment = viewinit.getDocumentation().getValue("BK_ENDOCRIMETHERAPY");
            }
            else {
              strTreatment += ", " + viewinit.getDocumentation().getValue("BK_ENDOCRIMETHERAPY");//$NON-NLS-1$ //$NON-NLS-1$
            }
          }
          if (dto.isBkVdLastOther()) {
            if (strTreatment.isEmpty()) {
              strTreatment = viewinit.getDocumentation().getValue("OTHER");
            }
            else {
              strTreatment += ", " + viewinit.getDocumentation().getValue("OTHER");//$NON-NLS-1$ //$NON-NLS-1$
            }
          }
        }
        break;
      // Order: chemotherapy, endocrine, none, operative, other, radiotherapy; the keys
      // BK_CHEMOTHERAPY, BK_ENDOCRIMETHERAPY and BK_RADIOTHERAPY are the same ones used for the
      // checkbox captions.
      case 3:
        if (dto.isBkVdTherapy()) {
          if (dto.isBkVdTherapyChemotherapy()) {
            if (strTreatment.isEmpty()) {
              strTreatment = viewinit.getDocumentation().getValue("BK_CHEMOTHERAPY");
            }
            else {
              strTreatment += ", " + viewinit.getDocumentation().getValue("BK_CHEMOTHERAPY");//$NON-NLS-1$ //$NON-NLS-1$
            }
          }
          if (dto.isBkVdTherapyEndocrinetherapy()) {
            if (strTreatment.isEmpty()) {
              strTreatment = viewinit.getDocumentation().getValue("BK_ENDOCRIMETHERAPY");
            }
            else {
              strTreatment += ", " + viewinit.getDocumentation().getValue("BK_ENDOCRIMETHERAPY");//$NON-NLS-1$ //$NON-NLS-1$
            }
          }
          if (dto.isBkVdTherapyNothing()) {
            if (strTreatment.isEmpty()) {
              strTreatment = viewinit.getDocumentation().getValue("NONE");
            }
            else {
              strTreatment += ", " + viewinit.getDocumentation().getValue("NONE");//$NON-NLS-1$ //$NON-NLS-1$
            }
          }
          if (dto.isBkVdTherapyOperativ()) {
            if (strTreatment.isEmpty()) {
              strTreatment = viewinit.getDocumentation().getValue("BK_OP");
            }
            else {
              strTreatment += ", " + viewinit.getDocumentation().getValue("BK_OP");//$NON-NLS-1$ //$NON-NLS-1$
            }
          }
          if (dto.isBkVdTherapyOther()) {
            if (strTreatment.isEmpty()) {
              strTreatment = viewinit.getDocumentation().getValue("OTHER");
            }
            else {
              strTreatment += ", " + viewinit.getDocumentation().getValue("OTHER");//$NON-NLS-1$ //$NON-NLS-1$
            }
          }
          if (dto.isBkVdTherapyRadiotherapy()) {
            if (strTreatment.isEmpty()) {
              strTreatment = viewinit.getDocumentation().getValue("BK_RADIOTHERAPY");
            }
            else {
              strTreatment += ", " + viewinit.getDocumentation().getValue("BK_RADIOTHERAPY");//$NON-NLS-1$ //$NON-NLS-1$
            }
          }
        }
        break;
      // Order: contraindication, no, yes; with No and Yes both set, the result is the NO label, ",
      // ", then the YES label.
      case 4:
        if (dto.isBkVdBisphosphonattheray()) {

          if (dto.isBkVdBisphosphonattherapyKontra()) {
            if (strTreatment.isEmpty()) {
              strTreatment = viewinit.getDocumentation().getValue("KONTRAINDICATION");
            }
            else {
              strTreatment += ", " + viewinit.getDocumentation().getValue("KONTRAINDICATION");//$NON-NLS-1$ //$NON-NLS-1$
            }
          }
          if (dto.isBkVdBisphosphonattherapyNo()) {
            if (strTreatment.isEmpty()) {
              strTreatment = viewinit.getDocumentation().getValue("NO");
            }
            else {
              strTreatment += ", " + viewinit.getDocumentation().getValue("NO");//$NON-NLS-1$ //$NON-NLS-1$
            }
          }
          if (dto.isBkVdBisphosphonattherapyYes()) {
            if (strTreatment.isEmpty()) {
              strTreatment = viewinit.getDocumentation().getValue("YES");
            }
            else {
              strTreatment += ", " + viewinit.getDocumentation().getValue("YES");//$NON-NLS-1$ //$NON-NLS-1$
            }
          }
        }
        break;
      // Any other index leaves strTreatment empty.
      default:
    }
    return strTreatment;
  }

}

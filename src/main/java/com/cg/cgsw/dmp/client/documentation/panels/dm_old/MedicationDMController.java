/*
 * Keeps the yes, no and contraindication checkboxes of four medication groups (HMG, ACE, TAH and
 * beta blocker) consistent. When the document's modules include KHK, it also copies the user's
 * choice onto the matching boxes of a linked KHK medication controller's panel. The constructor
 * builds the panel and hands it this controller; checkData re-applies the exclusion rule to all
 * four groups, and actionPerformed reacts to each box's action command. The rule is the same on
 * every path: a selected yes clears no and contraindication, and a selected no or contraindication
 * clears yes, each change going through the inherited callSetAndFormat. Copying to KHK needs
 * setKHKMedicationPanel to have been called first, because the linked controller is dereferenced
 * without a null check.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm_old;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.panels.khk_old.KhkMedicationController;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;

/**
 * The medication controller.
 * 
 */
public class MedicationDMController extends AbstractPanelController {

  /** The view initialization. */
  private ViewInitialization init = new ViewInitialization();

  /** The khk medication controller. */
  private KhkMedicationController khkMedCont;

  /** The panel. */
  private MedicationDMPanel panel;

  /** The doc view. */
  private AbstractDocView docView;

  /**
   * The constructor.
   * 
   * @param docView the doc view
   */
  public MedicationDMController(AbstractDocView docView) {
    super(docView);
    // The view is kept so that actionPerformed can ask it for the active modules on every event.
    this.docView = docView;
    // The panel is created last and receives this controller, so docView is already assigned when
    // the panel's constructor runs.
    panel = new MedicationDMPanel(this);
  }

  @Override
  public void checkData() {
    // Each call touches only its own group of three boxes, so the order of these four checks does
    // not change the result.
    CheckHMGOption();
    CheckACEOption();
    CheckTAHOption();
    CheckBBOption();
  }

  /**
   * Checks the hmg options.
   * 
   */
  public void CheckHMGOption() {
    SetMultiFormatOption(panel.getCbbHMGYes(), panel.getCbbHNGNo(), panel.getCbbHMGContraindication());
  }

  /**
   * Checks the ace options.
   * 
   */
  public void CheckACEOption() {
    SetMultiFormatOption(panel.getCbbACEYes(), panel.getCbbACENo(), panel.getCbbACEContraindication());

  }

  /**
   * Checks the tah options.
   * 
   */
  public void CheckTAHOption() {
    SetMultiFormatOption(panel.getCbbMedicTAHYes(), panel.getCbbMedicTAHNo(), panel.getCbbTAHContraindication());
  }

  /**
   * Checks the bb options.
   * 
   */
  public void CheckBBOption() {
    SetMultiFormatOption(panel.getCbbBetablockerYes(), panel.getCbbBetablockerNo(), panel
        .getCbbBetablockerContraindication());
  }

  /**
   * Shows the help on a single option part.
   * 
   */
  public void ShowSingleOption() {
    // The help text is looked up by key through the help reader of init and handed to the
    // inherited help object.
    help.showHelp(init.getHelpreader().getValue("MEDICAL_SINGLE_OPTION"));
  }

  /**
   * Shows the help on a multi option part.
   * 
   * @param panel the panel
   */
  public void ShowMultiOption(MedicationDMPanel panel) {
    // The key differs from ShowSingleOption; the panel argument plays no part in the lookup.
    help.showHelp(init.getHelpreader().getValue("MEDICAL_MULTI_OPTION"));
  }

  /**
   * Sets the multi option behavior.
   * 
   * @param yes the yes checkbox
   * @param no the no checkbox
   * @param contraindication the contraindication checkbox
   */
  private void SetMultiFormatOption(JCheckBox yes, JCheckBox no, JCheckBox contraindication) {
    // Yes is handled first and wins a conflict: with yes and no both selected, this block clears
    // no and contraindication, so the test below finds neither selected and yes stays on.
    if (yes.isSelected()) {
      no.setSelected(false);
      contraindication.setSelected(false);
      this.callSetAndFormat(no);
      this.callSetAndFormat(contraindication);
    }

    // Only yes is cleared here, so no and contraindication may both remain selected at the same
    // time.
    if (no.isSelected() || contraindication.isSelected()) {
      yes.setSelected(false);
      this.callSetAndFormat(yes);
    }
  }

  /*
   * (non-Javadoc)
   * @see com.cg.cgsw.dmp.client.documentation.AbstractPanelController#
   * getPanel()
   */
  @Override
  public MedicationDMPanel getPanel() {
    return panel;
  }

  /*
   * (non-Javadoc)
   * @see com.cg.cgsw.dmp.client.documentation.AbstractPanelController
   * #
   * actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // The inherited handling runs first for every command, including the ones this method does not
    // recognise.
    super.actionPerformed(e);
    // TAH
    // ------------------------
    if ("TAH".equals(e.getActionCommand()) || "TAH_YES".equals(e.getActionCommand())
        || "TAH_NO".equals(e.getActionCommand()) || "TAHK".equals(e.getActionCommand())) {
      // The bare "TAH" command enters this block but matches none of the inner tests, so it does
      // nothing beyond the inherited handling.
      if ("TAH_YES".equals(e.getActionCommand())) {
        yesButtonClicked(panel.getCbbTAHYes(), panel.getCbbTAHNo(), panel.getCbbTAHContraindication());
        // If the yes box lacks focus, for example when the event was raised programmatically, the
        // method ends after the local exclusion and nothing is copied to KHK. Because each command
        // belongs to exactly one group, returning from the whole method skips no other group.
        if (!panel.getCbbTAHYes().hasFocus()) {
          return;
        }
      }

      // The contraindication box ("TAHK") shares the no handling, since either of them must clear
      // yes.
      if ("TAH_NO".equals(e.getActionCommand()) || "TAHK".equals(e.getActionCommand())) {
        noButtonClicked(panel.getCbbTAHYes(), panel.getCbbTAHNo(), panel.getCbbTAHContraindication());
        // Copying proceeds when either the no box or the contraindication box holds focus,
        // whichever sent the event.
        if (!panel.getCbbTAHNo().hasFocus() && !panel.getCbbTAHContraindication().hasFocus()) {
          return;
        }
      }

      // The module check is recomputed on every event from the view's current modules; without KHK
      // only the local exclusion above applies.
      if (ModuleMapping.mapIntCollection(docView.getModules()).contains(EDmpModule.KHK)) {

        if ("TAH_YES".equals(e.getActionCommand())) {
          // The KHK yes box is both the box to click and the copy target for yes, so its state set
          // by the copy is first overwritten and then restored by the click.
          onMultiDMFormat(panel.getCbbTAHYes(), khkMedCont.getPanel().getRbbTAHYes(), khkMedCont.getPanel()
              .getRbbTAHYes(), khkMedCont.getPanel().getRbbTAHNo(), khkMedCont.getPanel()
              .getCbbTAHContraindication(), panel.getCbbTAHYes(), panel.getCbbTAHNo(),
              panel.getCbbTAHContraindication());
        }

        if ("TAH_NO".equals(e.getActionCommand())) {
          // For "TAH_NO" the KHK no box is clicked; the three-state copy inside onMultiDMFormat is
          // identical for all three commands.
          onMultiDMFormat(panel.getCbbTAHNo(), khkMedCont.getPanel().getRbbTAHNo(), khkMedCont.getPanel()
              .getRbbTAHYes(), khkMedCont.getPanel().getRbbTAHNo(), khkMedCont.getPanel()
              .getCbbTAHContraindication(), panel.getCbbTAHYes(), panel.getCbbTAHNo(), panel
              .getCbbTAHContraindication());
        }
        if ("TAHK".equals(e.getActionCommand())) {
          // For the contraindication command the KHK contraindication box is clicked, so its
          // action listeners fire.
          onMultiDMFormat(panel.getCbbTAHContraindication(),
              khkMedCont.getPanel().getCbbTAHContraindication(), khkMedCont.getPanel().getRbbTAHYes(),
              khkMedCont.getPanel().getRbbTAHNo(), khkMedCont.getPanel()
                  .getCbbTAHContraindication(), panel.getCbbTAHYes(), panel.getCbbTAHNo(), panel
                  .getCbbTAHContraindication());
        }
      }
    }
    // ------------------------
    // BB
    // ------------------------
    if ("BB".equals(e.getActionCommand()) || "BB_NO".equals(e.getActionCommand())
        || "BB_YES".equals(e.getActionCommand()) || "BBK".equals(e.getActionCommand())) {
      if ("BB_YES".equals(e.getActionCommand())) {
        yesButtonClicked(panel.getCbbBetablockerYes(), panel.getCbbBetablockerNo(), panel
            .getCbbBetablockerContraindication());
        // The beta blocker group follows the same flow as TAH: local exclusion, focus check, then
        // copying to KHK.
        if (!panel.getCbbBetablockerYes().hasFocus()) {
          return;
        }
      }
      if ("BB_NO".equals(e.getActionCommand()) || "BBK".equals(e.getActionCommand())) {
        noButtonClicked(panel.getCbbBetablockerYes(), panel.getCbbBetablockerNo(), panel
            .getCbbBetablockerContraindication());
        if (!panel.getCbbBetablockerNo().hasFocus() && !panel.getCbbBetablockerContraindication().hasFocus()) {
          return;
        }
      }

      // khkMedCont must be non-null from here on, or the getPanel calls below fail.
      if (ModuleMapping.mapIntCollection(docView.getModules()).contains(EDmpModule.KHK)) {

        if ("BB_YES".equals(e.getActionCommand())) {
          onMultiDMFormat(panel.getCbbBetablockerYes(), khkMedCont.getPanel().getRbbBetablockerYes(),
              khkMedCont.getPanel().getRbbBetablockerYes(), khkMedCont.getPanel().getRbbBetablockerNo(),
              khkMedCont.getPanel().getCbbBetablockerContraindication(), panel.getCbbBetablockerYes(),
              panel.getCbbBetablockerNo(), panel.getCbbBetablockerContraindication());
        }

        if ("BB_NO".equals(e.getActionCommand())) {
          onMultiDMFormat(panel.getCbbBetablockerNo(), khkMedCont.getPanel().getRbbBetablockerNo(),
              khkMedCont.getPanel().getRbbBetablockerYes(), khkMedCont.getPanel().getRbbBetablockerNo(),
              khkMedCont.getPanel().getCbbBetablockerContraindication(), panel.getCbbBetablockerYes(),
              panel.getCbbBetablockerNo(), panel.getCbbBetablockerContraindication());
        }

        if ("BBK".equals(e.getActionCommand())) {
          onMultiDMFormat(panel.getCbbBetablockerContraindication(),
              khkMedCont.getPanel().getCbbBetablockerContraindication(), khkMedCont.getPanel()
                  .getRbbBetablockerYes(), khkMedCont.getPanel().getRbbBetablockerNo(), khkMedCont.getPanel()
                  .getCbbBetablockerContraindication(), panel.getCbbBetablockerYes(), panel.getCbbBetablockerNo(),
              panel.getCbbBetablockerContraindication());
        }
      }
    }
    // ------------------------
    // ACE
    // ------------------------
    if ("ACE".equals(e.getActionCommand()) || "ACE_YES".equals(e.getActionCommand())
        || "ACE_NO".equals(e.getActionCommand()) || "ACEK".equals(e.getActionCommand())) {
      if ("ACE_YES".equals(e.getActionCommand())) {
        yesButtonClicked(panel.getCbbACEYes(), panel.getCbbACENo(), panel.getCbbACEContraindication());
        // The ACE group repeats the TAH pattern with its own boxes and "ACE" commands.
        if (!panel.getCbbACEYes().hasFocus()) {
          return;
        }
      }

      if ("ACE_NO".equals(e.getActionCommand()) || "ACEK".equals(e.getActionCommand())) {
        noButtonClicked(panel.getCbbACEYes(), panel.getCbbACENo(), panel.getCbbACEContraindication());
        if (!panel.getCbbACENo().hasFocus() && !panel.getCbbACEContraindication().hasFocus()) {
          return;
        }
      }

      if (ModuleMapping.mapIntCollection(docView.getModules()).contains(EDmpModule.KHK)) {

        if ("ACE_YES".equals(e.getActionCommand())) {
          onMultiDMFormat(panel.getCbbACEYes(), khkMedCont.getPanel().getRbbACEYes(), khkMedCont.getPanel()
              .getRbbACEYes(), khkMedCont.getPanel().getRbbACENo(), khkMedCont.getPanel()
              .getCbbACEContraindication(), panel.getCbbACEYes(), panel.getCbbACENo(), panel
              .getCbbACEContraindication());
        }

        if ("ACE_NO".equals(e.getActionCommand())) {
          onMultiDMFormat(panel.getCbbACENo(), khkMedCont.getPanel().getRbbACENo(), khkMedCont.getPanel()
              .getRbbACEYes(), khkMedCont.getPanel().getRbbACENo(), khkMedCont.getPanel()
              .getCbbACEContraindication(), panel.getCbbACEYes(), panel.getCbbACENo(), panel
              .getCbbACEContraindication());
        }

        if ("ACEK".equals(e.getActionCommand())) {
          onMultiDMFormat(panel.getCbbACEContraindication(),
              khkMedCont.getPanel().getCbbACEContraindication(), khkMedCont.getPanel().getRbbACEYes(),
              khkMedCont.getPanel().getRbbACENo(), khkMedCont.getPanel()
                  .getCbbACEContraindication(), panel.getCbbACEYes(), panel.getCbbACENo(), panel
                  .getCbbACEContraindication());
        }
      }
    }
    // ------------------------
    // HMG
    // ------------------------
    if ("HMG".equals(e.getActionCommand()) || "HMG_YES".equals(e.getActionCommand())
        || "HMG_NO".equals(e.getActionCommand()) || "HMGK".equals(e.getActionCommand())) {
      if ("HMG_YES".equals(e.getActionCommand())) {
        yesButtonClicked(panel.getCbbHMGYes(), panel.getCbbHNGNo(), panel.getCbbHMGContraindication());
        // The HMG group repeats the same pattern; getCbbHNGNo supplies its no box throughout.
        if (!panel.getCbbHMGYes().hasFocus()) {
          return;
        }
      }
      if ("HMG_NO".equals(e.getActionCommand()) || "HMGK".equals(e.getActionCommand())) {
        noButtonClicked(panel.getCbbHMGYes(), panel.getCbbHNGNo(), panel.getCbbHMGContraindication());
        if (!panel.getCbbHNGNo().hasFocus() && !panel.getCbbHMGContraindication().hasFocus()) {
          return;
        }
      }

      // Every HMG copy target is taken from the KHK controller's panel.
      if (ModuleMapping.mapIntCollection(docView.getModules()).contains(EDmpModule.KHK)) {

        if ("HMG_YES".equals(e.getActionCommand())) {
          onMultiDMFormat(panel.getCbbHMGYes(), khkMedCont.getPanel().getRbbHMGYes(), khkMedCont.getPanel()
              .getRbbHMGYes(), khkMedCont.getPanel().getRbbHNGNo(), khkMedCont.getPanel()
              .getCbbHMGContraindication(), panel.getCbbHMGYes(), panel.getCbbHNGNo(), panel
              .getCbbHMGContraindication());
        }

        if ("HMG_NO".equals(e.getActionCommand())) {
          onMultiDMFormat(panel.getCbbHNGNo(), khkMedCont.getPanel().getRbbHNGNo(), khkMedCont.getPanel()
              .getRbbHMGYes(), khkMedCont.getPanel().getRbbHNGNo(), khkMedCont.getPanel()
              .getCbbHMGContraindication(), panel.getCbbHMGYes(), panel.getCbbHNGNo(), panel
              .getCbbHMGContraindication());
        }

        if ("HMGK".equals(e.getActionCommand())) {
          onMultiDMFormat(panel.getCbbHMGContraindication(),
              khkMedCont.getPanel().getCbbHMGContraindication(), khkMedCont.getPanel().getRbbHMGYes(),
              khkMedCont.getPanel().getRbbHNGNo(), khkMedCont.getPanel().getCbbHMGContraindication(),
              panel.getCbbHMGYes(), panel.getCbbHNGNo(), panel.getCbbHMGContraindication());
        }
      }
    }

  }

  /**
   * Setter for khk medication panel.
   * 
   * @param khkMedCont the khk medication
   */
  public void setKHKMedicationPanel(KhkMedicationController khkMedCont) {
    // Until this is called the field is null, and any KHK-enabled action event reaching the copy
    // step would throw.
    this.khkMedCont = khkMedCont;
  }

  /**
   * Sets the option behaviour once the yes button was clicked.
   * 
   * @param yes the yes checkbox
   * @param no the no checkbox
   * @param contra the contraindication checkbox
   */
  public void yesButtonClicked(JCheckBox yes, JCheckBox no, JCheckBox contra) {
    // Only selecting yes has an effect; clearing yes leaves no and contraindication unchanged.
    if (yes.isSelected()) {
      no.setSelected(false);
      contra.setSelected(false);
      this.callSetAndFormat(no);
      this.callSetAndFormat(contra);
    }
  }

  /**
   * Sets the option behaviour once the no button or contraindication button was
   * clicked.
   * 
   * @param yes the yes checkbox
   * @param no the no checkbox
   * @param contra the contraindication checkbox
   */
  public void noButtonClicked(JCheckBox yes, JCheckBox no, JCheckBox contra) {
    // Clearing no or contraindication does not reselect yes; the user must choose again.
    if (no.isSelected() || contra.isSelected()) {
      yes.setSelected(false);
      this.callSetAndFormat(yes);
    }
  }

  /**
   * Mirrors this panel's option onto the corresponding KHK option and
   * triggers it.
   * 
   * @param panelCb the panel CheckBox
   * @param otherCb the other CheckBox
   * @param otherYes the other Yes
   * @param otherNo the other No
   * @param otherContra the other Contraindication
   * @param thisYes this Yes
   * @param thisNo this No
   * @param thisContra this Contraindication
   */
  private void onMultiDMFormat(JCheckBox panelCb, JCheckBox otherCb, JCheckBox otherYes, JCheckBox otherNo,
      JCheckBox otherContra, JCheckBox thisYes, JCheckBox thisNo, JCheckBox thisContra) {
    // All three KHK boxes take this panel's states first, so the KHK group matches the local group
    // after the exclusion has been applied.
    otherYes.setSelected(thisYes.isSelected());
    otherNo.setSelected(thisNo.isSelected());
    otherContra.setSelected(thisContra.isSelected());
    // preset the inverse so that doClick() toggles it to the panel's state
    otherCb.setSelected(!panelCb.isSelected());
    // doClick changes the selection and notifies the KHK panel's listeners, so the KHK side runs
    // its own handling for the copied choice.
    otherCb.doClick();
  }
}

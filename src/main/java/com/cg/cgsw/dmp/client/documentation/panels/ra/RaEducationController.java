/*
 * Drives the RA education panel: the constructor builds a RaEducationPanel bound to this
 * controller, and checkData adjusts that panel according to its module type. The
 * training-recommended group is always passed to the mandatory and formatting helpers. VD and
 * VD_NE then disable the participated-before question and require the perceived question, while ED
 * does the reverse. For each question it disables, the controller reports the buttons to the panel
 * as ECompletion.COMPLETE and sets the matching flags to false on the getEducationRa() object of
 * the document DTO, which other code reaches through the same doc view.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ra;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

public class RaEducationController extends AbstractPanelController {

  private RaEducationPanel panel;
  private AbstractDocView docView;

  public RaEducationController(final AbstractDocView docView) {
    super(docView);
    this.docView = docView;
    // The panel is created last, after super and the docView field are set. Its constructor casts
    // the passed controller to RaEducationController, so only this class can build it.
    this.panel = new RaEducationPanel(this);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void checkData() {
    panel.isMandatory(panel.getPnlTrainingRecommended());
    formatFields(panel.getRbbTrainingRecommendedYes());
    formatFields(panel.getRbbTrainingRecommendedNo());
    // Module types other than VD, VD_NE and ED leave both remaining questions as the panel built
    // them. A null module type would make this switch throw NullPointerException.
    switch (panel.getModuleType()) {
      case VD:
      case VD_NE:
        changeGuiOnVd();
        break;
      case ED:
        changeGuiOnEd();
        break;
      default:
        break;
    }
  }
  /**
   * sets specific fields of the gui to not mandatory (ED_DMP)
   */
  private void changeGuiOnEd() {
    panel.isMandatory(panel.getRbbTrainingParticipatedBeforeYes(),
        panel.getPnlTrainingParticipatedBefore());
    panel.isMandatory(panel.getRbbTrainingParticipatedBeforeNo(),
        panel.getPnlTrainingParticipatedBefore());
    formatFields(panel.getRbbTrainingParticipatedBeforeYes());
    deleteRadioButtonMandatory(panel.getRbbTrainingPerceivedYes(),
        panel.getRbbTrainingPerceivedNo(), panel.getRbbTrainingPerceivedNotPossible(), panel.getRbbTrainingPerceivedNotRecommended());
    panel.getPnlTrainingPerceived().setEnabled(false);
    panel.getRbbTrainingPerceivedYes().setEnabled(false);
    panel.getRbbTrainingPerceivedNo().setEnabled(false);
    panel.getRbbTrainingPerceivedNotPossible().setEnabled(false);
    panel.getRbbTrainingPerceivedNotRecommended().setEnabled(false);
    panel.getLblTrainingPerceived().setEnabled(false);
    formatGroup(panel.getRbbTrainingPerceivedYes(), colors[0]);
    // Each of the four disabled perceived buttons is reported as COMPLETE, so the group the user
    // can no longer change still counts as answered in the panel's field state.
    this.getPanel().updateFieldState(panel.getRbbTrainingPerceivedYes(), ECompletion.COMPLETE);
    this.getPanel().updateFieldState(panel.getRbbTrainingPerceivedNo(), ECompletion.COMPLETE);
    this.getPanel().updateFieldState(panel.getRbbTrainingPerceivedNotPossible(), ECompletion.COMPLETE);
    this.getPanel().updateFieldState(panel.getRbbTrainingPerceivedNotRecommended(), ECompletion.COMPLETE);
    // Clears all four perceived flags in the DTO, so a selection made before the group was
    // disabled is not kept in the document.
    this.getDocView().getDtoDoc().getEducationRa().setTrainingPerceivedYes(false);
    this.getDocView().getDtoDoc().getEducationRa().setTrainingPerceivedNo(false);
    this.getDocView().getDtoDoc().getEducationRa().setTrainingPerceivedNotPossible(false);
    this.getDocView().getDtoDoc().getEducationRa().setTrainingPerceivedNotRecommended(false);
  }

  /**
   * sets specific fields of the gui to not mandatory (VD_DMP)
   */
  private void changeGuiOnVd() {
    panel.getPnlTrainingParticipatedBefore().setEnabled(false);
    panel.getRbbTrainingParticipatedBeforeYes().setEnabled(false);
    panel.getRbbTrainingParticipatedBeforeNo().setEnabled(false);
    panel.getLblTrainingParticipatedBefore().setEnabled(false);
    formatGroup(panel.getRbbTrainingParticipatedBeforeYes(), colors[0]);
    this.getPanel().updateFieldState(panel.getRbbTrainingParticipatedBeforeYes(), ECompletion.COMPLETE);
    this.getPanel().updateFieldState(panel.getRbbTrainingParticipatedBeforeNo(), ECompletion.COMPLETE);
    // Mirrors the ED path for the other question: both participated-before flags are cleared, so
    // no earlier answer stays in the DTO once the group is disabled.
    this.getDocView().getDtoDoc().getEducationRa().setTrainingParticipatedBeforeYes(false);
    this.getDocView().getDtoDoc().getEducationRa().setTrainingParticipatedBeforeNo(false);
    
    deleteRadioButtonMandatory(panel.getRbbTrainingParticipatedBeforeYes(),
        panel.getRbbTrainingParticipatedBeforeNo());
    // Unlike the ED path, the perceived sub-panel and each of its four buttons are passed to
    // isMandatory here.
    formatGroup(panel.getRbbTrainingPerceivedYes(), colors[0]);
    panel.isMandatory(panel.getPnlTrainingPerceived());
    panel.isMandatory(panel.getRbbTrainingPerceivedYes(), panel.getPnlTrainingPerceived());
    panel.isMandatory(panel.getRbbTrainingPerceivedNo(), panel.getPnlTrainingPerceived());
    panel.isMandatory(panel.getRbbTrainingPerceivedNotPossible(), panel.getPnlTrainingPerceived());
    panel.isMandatory(panel.getRbbTrainingPerceivedNotRecommended(), panel.getPnlTrainingPerceived());
    formatFields(panel.getRbbTrainingPerceivedYes());
    
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public AbstractPanelView getPanel() {
    // Returns the concrete RaEducationPanel; changeGuiOnEd and changeGuiOnVd call updateFieldState
    // through this method.
    return panel;
  }

 

  /**
   * {@inheritDoc}
   */
  @Override
  public void focusLost(final FocusEvent e) {
    // Adds nothing beyond the inherited focus handling.
    super.focusLost(e);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void actionPerformed(final ActionEvent e) {
    super.actionPerformed(e);
  }

  
}

/*
 * Controls the old DM training panel. It shows or hides the training check boxes by module type,
 * locks the other training choices while the neither option is ticked, and mirrors the three
 * recommendation boxes onto the KHK training panel. Each check box event first syncs to the KHK
 * side, then the neither handling runs, then the superclass handles the event. Mirroring starts
 * only once setKHKTrainingController has supplied the KHK controller.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.panels.khk_old.KhkTrainingController;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;

/**
 * Used for the location of the training for DM documentation
 */
public class TrainingDMController extends AbstractPanelController {
   private TrainingDMPanel panel;

   /**
    * The khk training controller
    */
   private KhkTrainingController khkTrainCont;

   /**
    * Class constructor
    * @param docView
    */
   @SuppressWarnings({
      "unchecked", "rawtypes"
   })
   public TrainingDMController(final AbstractDocView docView) {

      super(docView);
      // The panel is created with this controller as its controller, so it exists before any
      // getter or handler below uses it.
      panel = new TrainingDMPanel(this);
   }

   /**
    * Gets the panel.
    * 
    * @return the panel
    * @see com.cg.cgsw.dmp.client.documentation.AbstractPanelController#getPanel()
    */
   @SuppressWarnings("unchecked")
   @Override
   public TrainingDMPanel getPanel() {

      return panel;
   }

   @Override
   public void actionPerformed(final ActionEvent e) {
      // Syncing runs before checkTraining and the superclass, so the KHK panel already reflects
      // this click while the rest of the handling runs.
      if (e.getSource() instanceof JCheckBox) {
         syncMedicationAcrossMultimorbidePanels(e.getSource());
      }
      if ("NEITHERTRAININGS".equals(e.getActionCommand())) {
         checkTraining();
      }
      super.actionPerformed(e);
   }

   @Override
   public void checkData() {
      // The lock is reapplied on each data check, so a form loaded with neither already ticked
      // starts with the other trainings disabled.
      if (panel.getCbbRecommNeither().isSelected()) {
         checkTraining();
      }
      // VD and VD_NE share the same handling, and ED hides the training boxes and their labels.
      // Every other module type leaves visibility as it is.
      switch (panel.getModuleType()) {
      case VD:
         changeGuiOnVd();
         break;
      case VD_NE:
         changeGuiOnVd();
         break;
      case ED:
         panel.getCbbDiaTraining().setVisible(false);
         panel.getCbbHypoTraining().setVisible(false);
         panel.getLblDiaTraining().setVisible(false);
         panel.getLblHypoTraining().setVisible(false);
         panel.getLblTrainingCompleted().setVisible(false);
         break;
      default:
         break;
      }
   }

   /**
    * Makes the diabetes and hypertension training boxes visible again, marks both mandatory and
    * then formats them.
    */
   private void changeGuiOnVd() {
      panel.getCbbDiaTraining().setVisible(true);
      panel.getCbbHypoTraining().setVisible(true);
      panel.isMandatory(panel.getCbbDiaTraining());
      panel.isMandatory(panel.getCbbHypoTraining());
      formatFields(panel.getCbbHypoTraining());
      formatFields(panel.getCbbDiaTraining());
   }

   public void checkTraining() {
      final boolean selection = panel.getCbbRecommNeither().isSelected();
      final Component[] components = panel.getPnlTrainings().getComponents();
      if (selection) {
         for (final Component component : components) {
            try {
               // The cast is inside try because the trainings panel can hold components that are
               // not check boxes. Their ClassCastException is logged at debug level and the loop
               // goes on.
               final JCheckBox checkbox = (JCheckBox) component;
               checkbox.setSelected(false);
               checkbox.setEnabled(false);
               callSetAndFormat(checkbox);
            } catch (final Exception e) {
               Logger.getInstance().debug(this, "", e);
            }
         }
         // The loop may have cleared and disabled neither itself if it sits in the same panel, so
         // it is selected and enabled again here and takes focus.
         panel.getCbbRecommNeither().setSelected(true);
         panel.getCbbRecommNeither().setEnabled(true);
         panel.getCbbRecommNeither().requestFocus();
         callSetAndFormat(panel.getCbbRecommNeither());
      } else {
         // Unticking neither only enables the boxes again; selections cleared by the lock are not
         // restored.
         for (final Component component : components) {
            try {
               final JCheckBox checkbox = (JCheckBox) component;
               checkbox.setEnabled(true);
               callSetAndFormat(checkbox);
            } catch (final Exception e) {
               Logger.getInstance().debug(this, "", e);
            }
         }
      }
   }

   public void syncMedicationAcrossMultimorbidePanels(Object source) {

      if (khkTrainCont == null) {
         return;
      }

      // These local names do not match the getters: cbbDiaTraining and cbbHypoTraining hold the
      // recommendation boxes, not the training boxes that checkData shows or hides.
      final JCheckBox cbbDiaTraining = panel.getCbbRecommDiabetes();
      final JCheckBox cbbHypoTraining = panel.getCbbRecommHypertony();
      final JCheckBox cbbRecommNeither = panel.getCbbRecommNeither();

      final JCheckBox cbbDiaTrainingKHK = khkTrainCont.getPanel().getCbbRecommDiabetes();
      final JCheckBox cbbRecommHypoKHK = khkTrainCont.getPanel().getCbbRecommHypertony();
      final JCheckBox cbbRecommNeitherKHK = khkTrainCont.getPanel().getCbbRecommNeither();

      // setSelected does not fire an ActionEvent, so mirroring onto the KHK box does not run that
      // controller's action handling and cannot bounce back here.
      if (source.equals(cbbDiaTraining)) {
         cbbDiaTrainingKHK.setSelected(cbbDiaTraining.isSelected());
         callSetAndFormat(cbbDiaTrainingKHK);
      }
      if (source.equals(cbbHypoTraining)) {
         cbbRecommHypoKHK.setSelected(cbbHypoTraining.isSelected());
         callSetAndFormat(cbbRecommHypoKHK);
      }

      if (source.equals(cbbRecommNeither)) {
         cbbRecommNeitherKHK.setSelected(cbbRecommNeither.isSelected());
         callSetAndFormat(cbbRecommNeitherKHK);
      }

      // Runs on every check box event, even when the source matches none of the three boxes, so
      // the KHK panel's enabled state follows its neither box.
      khkTrainCont.checkTraining();
   }

   /**
    * Sets the KHK tab's training controller object
    * 
    * @param khkTrainCont
    *           the khkTrainCont to set
    */
   public void setKHKTrainingController(final KhkTrainingController khkTrainCont) {

      this.khkTrainCont = khkTrainCont;
   }
}

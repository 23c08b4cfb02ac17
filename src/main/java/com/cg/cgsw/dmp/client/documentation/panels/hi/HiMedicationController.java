/*
 * Keeps two checkbox groups on the medication panel consistent: ACE (yes, no, contraindication,
 * Arb) and Betablocker (yes, no, contraindication). Each check picks its branch from the
 * getMedicamentHi flags on the document DTO and then hands the checkbox states to
 * yesButtonSelected or noButtonSelected. checkData runs both checks and formats the key boxes.
 * actionPerformed first lets the base controller handle the event, then formats the boxes and runs
 * only the check for the group whose checkbox fired.
 */
package com.cg.cgsw.dmp.client.documentation.panels.hi;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;

public class HiMedicationController extends AbstractPanelController {

   private HiMedicationPanel panel;

   private AbstractDocView   docView;


   public HiMedicationController(AbstractDocView docView) {
      super(docView);
      this.docView = docView;
      panel = new HiMedicationPanel(this);
   }


   @Override
   public void checkData() {

      callSetAndFormat(panel.getCbbACEYes());
      callSetAndFormat(panel.getCbbBetablockerYes());
      checkMedication();
      callFormat();
   }


   @Override
   public void actionPerformed(ActionEvent e) {
      // The base handling runs before the DTO flags are read in checkACE or checkBetablocker.
      super.actionPerformed(e);
      callFormat();
      // The source is matched by equals against the panel's getters; a source outside both groups
      // only triggers formatting.
      Object component = e.getSource();
      if (component.equals(panel.getCbbACEYes()) || component.equals(panel.getCbbACENo())
            || component.equals(panel.getCbbACEContraindication()) || component.equals(panel.getCbbACEArb())) {
         checkACE();
      } else if (component.equals(panel.getCbbBetablockerYes()) || component.equals(panel.getCbbBetablockerNo())
            || component.equals(panel.getCbbBetablockerContraindication())) {
         checkBetablocker();
      }
   }


   /**
    * Formats the yes and target-dose boxes of both groups every time, whichever box changed.
    */
   private void callFormat() {
      callSetAndFormat(panel.getCbbACEYes());
      callSetAndFormat(panel.getCbbBetablockerYes());
      callSetAndFormat(panel.getCbbACETargetDoseReached());
      callSetAndFormat(panel.getCbbBetablockerTargetDoseReached());
   }


   @Override
   public HiMedicationPanel getPanel() {
      return this.panel;
   }


   /**
    * There are three cases. If aceYes is set, yesButtonSelected runs. If all four flags are false,
    * all four boxes are enabled. Otherwise, for example when aceNo is set, noButtonSelected runs
    * and, if the no box is checked, clears and disables the yes box.
    */
   private void checkACE() {
      if (docView.getDtoDoc().getMedicamentHi().isAceYes()) {
         yesButtonSelected(panel.getCbbACEYes(), panel.getCbbACENo(), panel.getCbbACEContraindication(),
               panel.getCbbACEArb());
      } else if (!docView.getDtoDoc().getMedicamentHi().isAceNo() && !docView.getDtoDoc().getMedicamentHi().isAceContraindication()
            && !docView.getDtoDoc().getMedicamentHi().isAceArb()) {
         panel.getCbbACEYes().setEnabled(true);
         panel.getCbbACENo().setEnabled(true);
         panel.getCbbACEContraindication().setEnabled(true);
         panel.getCbbACEArb().setEnabled(true);
      } else {
         noButtonSelected(panel.getCbbACEYes(), panel.getCbbACENo(), panel.getCbbACEContraindication(), panel.getCbbACEArb());
      }
   }


   private void checkBetablocker() {
      if (docView.getDtoDoc().getMedicamentHi().isBetablockerYes()) {
         // null stands for the fourth choice, which the Betablocker group lacks.
         yesButtonSelected(panel.getCbbBetablockerYes(), panel.getCbbBetablockerNo(),
               panel.getCbbBetablockerContraindication(), null);
      } else if (!docView.getDtoDoc().getMedicamentHi().isBetablockerNo()
            && !docView.getDtoDoc().getMedicamentHi().isBetablockerContraindication()) {
         // With no flag set, nothing is chosen yet, so every choice is enabled again.
         panel.getCbbBetablockerYes().setEnabled(true);
         panel.getCbbBetablockerNo().setEnabled(true);
         panel.getCbbBetablockerContraindication().setEnabled(true);
      } else {
         noButtonSelected(panel.getCbbBetablockerYes(), panel.getCbbBetablockerNo(),
               panel.getCbbBetablockerContraindication(), null);
      }
   }


   private void checkMedication() {
      // The ACE check runs before the Betablocker check; the two touch separate boxes.
      checkACE();

      checkBetablocker();
   }


   /**
    * Handles a selected yes checkbox: clears and disables the other choices.
    * 
    * @param yes
    *           - first selection possibility
    * 
    * @param no
    *           - second selection possibility
    * @param contra
    *           - third selection possibility
    * @param arb
    *           - fourth selection possibility, may be null
    */
   public void yesButtonSelected(JCheckBox yes, JCheckBox no, JCheckBox contra, JCheckBox arb) {
      // The checkbox state decides here, not the DTO flag. For example, when yes is checked, no
      // and contra (and arb when present) are cleared and disabled, and only no is then formatted.
      if (yes.isSelected()) {
         no.setSelected(false);
         contra.setSelected(false);

         no.setEnabled(false);
         contra.setEnabled(false);
         if (arb != null) {
            arb.setSelected(false);
            arb.setEnabled(false);
         }
         callSetAndFormat(no);
      } else {
         // When yes is unchecked, the others are re-enabled, but their selections are left
         // unchanged.
         no.setEnabled(true);
         contra.setEnabled(true);
         if (arb != null) {
            arb.setEnabled(true);
         }
      }
   }


   /**
    * Handles the other choices: if any is selected, clears and disables the yes checkbox.
    * 
    * @param yes
    *           - first selection possibility
    * @param no
    *           - second selection possibility
    * @param contra
    *           - third selection possibility
    * @param arb
    *           - fourth selection possibility, may be null
    */
   public void noButtonSelected(JCheckBox yes, JCheckBox no, JCheckBox contra, JCheckBox arb) {
      // arb is tested only when non-null, so the three-choice Betablocker group works too.
      if (no.isSelected() || contra.isSelected() || (arb != null && arb.isSelected())) {
         yes.setSelected(false);
         yes.setEnabled(false);
         callSetAndFormat(yes);
      } else {
         // With none of the others selected, yes is re-enabled, and its selection is left
         // unchanged.
         yes.setEnabled(true);
      }
   }
}

/*
 * Handles events for the anamnesis panel it creates. When one of the four NYHA checkboxes fires an
 * action, the other three are cleared before the base controller handles the event, so at most one
 * stays selected. After that, any NYHA action reformats the body-training component of an optional
 * therapy controller and asks that controller's panel to update from the database. The therapy
 * controller arrives through the setter after construction; until then, NYHA changes affect only
 * this panel.
 */
package com.cg.cgsw.dmp.client.documentation.panels.hi;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;

public class HiAnamnesisController extends AbstractPanelController {

   private HiAnamnesisPanel     panel;
   private AbstractDocView      docView;
   private HiTherapyController  hiTherapyController;


   /**
    * The panel is built last because its constructor casts the passed controller to this class and
    * registers its listeners.
    */
   public HiAnamnesisController(AbstractDocView docView) {
      super(docView);
      this.docView = docView;
      panel = new HiAnamnesisPanel(this);
   }


   @Override
   public void checkData() {
      // Only the first NYHA checkbox is passed here, as the representative of the group.
      callSetAndFormat(panel.getCbbNYHA1());
   }


   @Override
   public AbstractPanelView getPanel() {
      return panel;
   }


   @Override
   public void focusLost(FocusEvent e) {
      super.focusLost(e);
   }


   @Override
   public void actionPerformed(ActionEvent e) {
      // Exclusivity is enforced before super.actionPerformed, so the base handling already sees
      // the other three boxes cleared; for example, a click on cbbNYHA3 unselects boxes 1, 2 and
      // 4.
      checkNyha(e);
      super.actionPerformed(e);
      // Any command with the cbbNYHA prefix matches, including one that deselects a box.
      if (e.getActionCommand().startsWith("cbbNYHA")) {
         // Stays null until setHiTherapyController is called, and then the therapy side is
         // skipped.
         if (hiTherapyController != null) {
            JComponent bodyTraining = hiTherapyController.getBodyTraining();
            callSetAndFormat(bodyTraining);
            hiTherapyController.getPanel().updateHashmapFromDb();
         }
      }
   }


   /**
    * Only the four exact commands change anything; any other command leaves every box as it is,
    * and deselecting a box still clears the other three.
    */
   private void checkNyha(ActionEvent e) {
      if (e.getActionCommand().equals("cbbNYHA1")) {
         panel.getCbbNYHA2().setSelected(false);
         panel.getCbbNYHA3().setSelected(false);
         panel.getCbbNYHA4().setSelected(false);
      } else if (e.getActionCommand().equals("cbbNYHA2")) {
         panel.getCbbNYHA1().setSelected(false);
         panel.getCbbNYHA3().setSelected(false);
         panel.getCbbNYHA4().setSelected(false);
      } else if (e.getActionCommand().equals("cbbNYHA3")) {
         panel.getCbbNYHA1().setSelected(false);
         panel.getCbbNYHA2().setSelected(false);
         panel.getCbbNYHA4().setSelected(false);
      } else if (e.getActionCommand().equals("cbbNYHA4")) {
         panel.getCbbNYHA1().setSelected(false);
         panel.getCbbNYHA2().setSelected(false);
         panel.getCbbNYHA3().setSelected(false);
      }
   }


   /**
    * Sets the therapy controller that is refreshed when the NYHA selection changes.
    * 
    * @param hiTherapyController
    *            to set
    */
   public void setHiTherapyController(HiTherapyController hiTherapyController) {
      this.hiTherapyController = hiTherapyController;
   }
}

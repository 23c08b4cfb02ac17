/*
 * Builds a GeneralTherapyPanel bound to itself and passes action, focus and mouse events straight
 * to the base controller. It holds references to two finish controllers supplied through setters,
 * and its data check does nothing.
 */
package com.cg.cgsw.dmp.client.documentation.panels.general;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

public class GeneralTherapyController extends AbstractPanelController {

   private GeneralTherapyPanel panel;
   private AbstractDocView docView;
   private FinishController finishController;

   private com.cg.cgsw.dmp.client.documentation.panels.general_old.FinishController finishControllerOld;

   public GeneralTherapyController(AbstractDocView docDMView) {
      super(docDMView);

      docView = docDMView;
      // Created after super has run, so the panel receives a fully initialised controller, which
      // it casts back to GeneralTherapyController.
      panel = new GeneralTherapyPanel(this);
   }

   @Override
   public void checkData() {

   }

   @Override
   public void actionPerformed(ActionEvent e) {

      super.actionPerformed(e);

   }

   @Override
   public void focusLost(FocusEvent e) {

      super.focusLost(e);
   }

   @Override
   public void mouseReleased(MouseEvent e) {

      super.mouseReleased(e);

   }

   @Override
   public GeneralTherapyPanel getPanel() {
      return panel;
   }

   /**
    * @param finishController the finishController to set
    */
   public void setFinishController(FinishController finishController) {
      this.finishController = finishController;
   }

   /**
    * @param finishControllerOld the finishControllerOld to set
    */
   public void setFinishControllerOld(com.cg.cgsw.dmp.client.documentation.panels.general_old.FinishController finishControllerOld) {
      this.finishControllerOld = finishControllerOld;
   }

}

/*
 * Controls the event panel's single inpatient-treatment field. For the ED module type, checkData
 * empties and disables the field and its two labels; for other module types, it marks the field as
 * mandatory. The field is formatted in both cases.
 */
package com.cg.cgsw.dmp.client.documentation.panels.hi;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;

public class HiEventController extends AbstractPanelController {

   /** The panel. */
   private HiEventPanel panel;

   public HiEventController(AbstractDocView docView) {
      super(docView);
      panel = new HiEventPanel(this);
   }


   @Override
   public void checkData() {
      if (panel.getModuleType() == EDmpModuleTypeShort.ED) {
         // The text is cleared before the field is disabled, so no earlier value stays in the
         // hidden input.
         panel.getTxtInpatientTreatment().setText("");
         panel.getTxtInpatientTreatment().setEnabled(false);
         panel.getLblInpatientTreatment().setEnabled(false);
         panel.getLblInpatientTreatment2().setEnabled(false);
      } else {
         panel.isMandatory(panel.getTxtInpatientTreatment());
      }
      callSetAndFormat(panel.getTxtInpatientTreatment());
   }


   @Override
   public HiEventPanel getPanel() {
      return panel;
   }
}

/*
 * Builds a 704 x 102 panel with a titled border that holds two stacked labels and one short text
 * field for inpatient treatment, and exposes them through getters for the controller. All
 * components are created eagerly in initGUI, so a getter returns null only if building threw
 * first. The layout is the org.jdesktop.layout GroupLayout. Build errors are logged, not rethrown.
 */
package com.cg.cgsw.dmp.client.documentation.panels.hi;

import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

public class HiEventPanel extends AbstractPanelView {

   /**
    * The constructor cast throws ClassCastException if the controller is not a HiEventController.
    */
   private HiEventController controller;

   /**
    * Static, so one ViewInitialization is shared by every instance for texts and colors.
    */
   private static ViewInitialization init = new ViewInitialization();

   private JLabel                   lblInpatientTreatment;

   private JLabel                   lblInpatientTreatment2;

   private JTextField               txtInpatientTreatment;

   private JPanel                   pnlEvent;


   /**
    * Constructor, GUI initialization and Listeners.
    * 
    * @param controller
    */
   public HiEventPanel(AbstractPanelController controller) {
      super(controller);
      this.controller = (HiEventController) controller;
      initGUI();
      // Listeners are registered after initGUI, once the text field exists.
      addListeners(this);
   }


   /**
    * GUI initialisation.
    */
   private void initGUI() {
      try {
         setPreferredSize(new Dimension(704, 102));
         setName("this");
         GroupLayout thisLayout = new GroupLayout(this);
         setLayout(thisLayout);
         {
            pnlEvent = new JPanel();
            pnlEvent.setBounds(0, 0, 704, 102);
            pnlEvent.setBorder(BorderFactory.createTitledBorder(null, init.getDocumentation().getValue("HI_LONG") + " "
                  + "(" + init.getDocumentation().getValue("HI_SHORT") + ")", TitledBorder.LEADING, TitledBorder.TOP, null, getInit().getColors()[4]));
            // A null layout, so each child is placed by setBounds.
            pnlEvent.setLayout(null);
            {
               lblInpatientTreatment = new JLabel();
               lblInpatientTreatment.setText(getInit().getDocumentation().getValue("EVENT_INPATIENT_TREATMENT_HI"));
               pnlEvent.add(lblInpatientTreatment);
               // Both labels are 43 pixels tall, at y 36 and y 50, and JLabel centers text
               // vertically; their lines therefore appear near y 57 and y 71.
               lblInpatientTreatment.setBounds(8, 36, 520, 43);
            }
            {
               lblInpatientTreatment2 = new JLabel();
               lblInpatientTreatment2.setText(getInit().getDocumentation().getValue("EVENT_EMERGENCY_FOR_VD"));
               pnlEvent.add(lblInpatientTreatment2);
               lblInpatientTreatment2.setBounds(8, 50, 520, 43);
            }
            {
               txtInpatientTreatment = new JTextField();
               pnlEvent.add(txtInpatientTreatment);
               // Placed at x 530, just right of the 520-wide labels that start at x 8, and level
               // with the second label at y 50.
               txtInpatientTreatment.setBounds(530, 50, 53, 23);
               overrideHelp(txtInpatientTreatment, "HI_TREATMENT");
               // Input handling is handed to a TextFormat2 document constructed with 2;
               // setDocument discards any text already in the field.
               txtInpatientTreatment.setDocument(new TextFormat2(2));
               txtInpatientTreatment.setName("txtInpatientTreatment");
            }
         }

         // The inner panel's preferred height is 97, five less than the 102 preferred size,
         // followed by a preferred gap.
         thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().add(pnlEvent, 0, 97, Short.MAX_VALUE)
               .addPreferredGap(0));
         thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().add(pnlEvent, 0, 704, Short.MAX_VALUE));

         // Injection runs after the text field has its name, so resources keyed by it can apply.
         Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
      } catch (Exception e) {
         Logger.getInstance().error(this, e);
      }
   }


   /**
    * Init attr.
    * 
    * @return the init
    */
   public ViewInitialization getInit() {
      return init;
   }


   /**
    * {@inheritDoc}.
    */
   @Override
   public Component getDefaultFocus() {
      // The text field is the only input, so it takes the default focus.
      return txtInpatientTreatment;
   }


   /**
    * Returns the inpatient treatment label.
    * 
    * @return the label
    */
   public JLabel getLblInpatientTreatment() {
      return lblInpatientTreatment;
   }


   /**
    * Returns the second inpatient treatment label.
    * 
    * @return the label
    */
   public JLabel getLblInpatientTreatment2() {
      return lblInpatientTreatment2;
   }


   /**
    * Returns the inpatient treatment text field.
    * 
    * @return the text field
    */
   public JTextField getTxtInpatientTreatment() {
      return txtInpatientTreatment;
   }
}

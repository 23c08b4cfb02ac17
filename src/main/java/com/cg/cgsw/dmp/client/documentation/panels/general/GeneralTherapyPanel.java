/*
 * Builds a fixed-position Swing panel with one titled box that holds a label and three checkboxes
 * for tobacco reduction, nutrition consultation and fitness. The constructor casts the controller,
 * builds the components in initGUI and then passes the panel to the inherited addListeners. No
 * custom tab order is set here, and the controller reads the boxes through their getters.
 */
package com.cg.cgsw.dmp.client.documentation.panels.general;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class GeneralTherapyPanel extends AbstractPanelView {

   private static final long serialVersionUID = 8077340914458930042L;
   private JPanel pnlTherapy;
   private JCheckBox cbbFitness;
   private JCheckBox cbbNutritionConsultation;
   private JCheckBox cbbTabaccoReduction;
   private JLabel lblRecommendation;

   /**
    * Held with its concrete type; the cast in the constructor throws ClassCastException for any
    * other controller.
    */
   private GeneralTherapyController controller;

   public GeneralTherapyPanel(AbstractPanelController controller) {
      super(controller);

      this.controller = (GeneralTherapyController) controller;
      initGUI();
      addListeners(this);
   }

   private void initGUI() {
      try {
         // The preferred height of 76 matches pnlTherapy, while the current size is set to
         // 704x147; a parent layout that uses the preferred size gets the smaller height.
         setPreferredSize(new Dimension(704, 76));
         setSize(704, 147);
         setName("this");
         setLayout(null);
         {
            pnlTherapy = new JPanel();
            add(pnlTherapy);
            pnlTherapy.setBounds(0, 0, 704, 76);
            pnlTherapy.setBackground(colors[2]);
            // Unlike the other texts, the border title is a fixed string rather than a label
            // reader value.
            pnlTherapy.setBorder(BorderFactory.createTitledBorder(null, "Indikationsübergreifende Daten", TitledBorder.LEADING, TitledBorder.TOP, null,
                     colors[4]));
            pnlTherapy.setLayout(null);

            {

               lblRecommendation = new JLabel();
               pnlTherapy.add(lblRecommendation);
               lblRecommendation.setBounds(9, 26, 454, 20);
               lblRecommendation.setName("lblRecommendation");
               lblRecommendation.setText(viewinit.getLabelreader().getValue("RECOMMENTATION") + ":");
               lblRecommendation.setHorizontalAlignment(SwingConstants.LEFT);
            }
            {
               cbbTabaccoReduction = new JCheckBox();
               cbbTabaccoReduction.setName("TABACCOREDUCTION");
               // The getter returns the box just assigned, so this adds that same component. The
               // name is set before the add here and after it for the other boxes, which makes no
               // difference because injection runs at the end.
               pnlTherapy.add(getCbbTabaccoReduction());
               cbbTabaccoReduction.setBounds(6, 44, 189, 23);

               cbbTabaccoReduction.setText(viewinit.getLabelreader().getValue("TABACO"));
               cbbTabaccoReduction.setOpaque(false);
               // All three boxes use the NO_MANDATORY_MULTIPLE help key, and none of them is
               // passed to isMandatory.
               overrideHelp(cbbTabaccoReduction, "NO_MANDATORY_MULTIPLE"); //$NON-NLS-1$
            }

            {

               cbbNutritionConsultation = new JCheckBox();
               pnlTherapy.add(getCbbNutritionConsultation());
               // The three boxes share one row at y 44, placed at x 6, 197 and 419 with widths
               // 189, 220 and 254.
               cbbNutritionConsultation.setBounds(197, 44, 220, 23);
               cbbNutritionConsultation.setName("NUTRITIONCONSULANTION");
               cbbNutritionConsultation.setText(viewinit.getLabelreader().getValue("NUTRITION"));
               cbbNutritionConsultation.setOpaque(false);
               overrideHelp(cbbNutritionConsultation, "NO_MANDATORY_MULTIPLE"); //$NON-NLS-1$
            }
            {
               cbbFitness = new JCheckBox();
               pnlTherapy.add(getCbbFirness());
               cbbFitness.setBounds(419, 44, 254, 23);
               cbbFitness.setName("BODYTRAINING"); //$NON-NLS-1$
               cbbFitness.setText(viewinit.getLabelreader().getValue("FITNESS"));
               cbbFitness.setOpaque(false);
               overrideHelp(cbbFitness, "NO_MANDATORY_MULTIPLE"); //$NON-NLS-1$
            }
         }
         // Resource injection by component name runs after every name has been set and may
         // overwrite texts set above.
         Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
      } catch (Exception e) {
         Logger.getInstance().error(this, e);
      }

   }

   /**
    * @return the cbbTabaccoReduction
    */
   public JCheckBox getCbbTabaccoReduction() {
      return cbbTabaccoReduction;
   }

   /**
    * @return the cbbNutritionConsultation
    */
   public JCheckBox getCbbNutritionConsultation() {
      return cbbNutritionConsultation;
   }

   /**
    * @return the cbbFitness
    */
   public JCheckBox getCbbFirness() {
      return cbbFitness;
   }

   @Override
   public Component getDefaultFocus() {
      // Initial focus goes to the first box in the row.
      return cbbTabaccoReduction;
   }

}

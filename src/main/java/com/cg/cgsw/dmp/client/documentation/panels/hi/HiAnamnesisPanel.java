/*
 * Builds a fixed-size panel with a titled border that holds two questions: a row of four NYHA
 * checkboxes and a yes/no radio pair for serum electrolytes. initGUI creates one inner panel with
 * a null layout inside a GroupLayout, then calls lazy getters that create each control on first
 * use, give it a help key and register it as mandatory against its parent panel. The getters add
 * their controls to pnlAnamnesis, so that panel must exist before the first getter runs. Resources
 * are injected after all named controls exist, and any exception during the build is only logged.
 */
package com.cg.cgsw.dmp.client.documentation.panels.hi;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class HiAnamnesisPanel extends AbstractPanelView {

   /**
    * Kept as the concrete type; the constructor cast throws ClassCastException for any other
    * AbstractPanelController.
    */
   private HiAnamnesisController controller;

   /**
    * Static, so every instance of this panel shares one ViewInitialization for localized texts and
    * border colors.
    */
   private static ViewInitialization init = new ViewInitialization();

   private JLabel                   lblNYHA;
   private JCheckBox                cbbNYHA1;
   private JCheckBox                cbbNYHA2;
   private JCheckBox                cbbNYHA3;
   private JCheckBox                cbbNYHA4;
   private JPanel                   pnlNYHA;
   private JPanel                   pnlAnamnesis;
   private JLabel                   lblSerumElektrolyte;
   private JRadioButton             rbbSerumElectrolyteYes;
   private JRadioButton             rbbSerumElectrolyteNo;
   private ButtonGroup              rbgSerumElektrolyte;
   private JPanel                   pnlSerumElectrolyte;


   public HiAnamnesisPanel(AbstractPanelController controller) {
      super(controller);
      this.controller = (HiAnamnesisController) controller;
      initGUI();
      // Listeners are added only after initGUI has created the controls.
      addListeners(this);
   }


   private void initGUI() {
      try {
         // 704 x 120 matches the inner panel's bounds and the preferred sizes given to the
         // GroupLayout below.
         setPreferredSize(new Dimension(704, 120));
         setName("this");
         GroupLayout thisLayout = new GroupLayout(this);
         setLayout(thisLayout);
         {
            pnlAnamnesis = new JPanel();
            pnlAnamnesis.setBounds(0, 0, 704, 120);
            // The title is the HI_LONG text followed by the HI_SHORT text in parentheses, drawn in
            // color index 4 of the shared init colors.
            pnlAnamnesis.setBorder(BorderFactory.createTitledBorder(null, init.getDocumentation().getValue("HI_LONG") + " "
                  + "(" + init.getDocumentation().getValue("HI_SHORT") + ")", TitledBorder.LEADING, TitledBorder.TOP, null, getInit().getColors()[4]));
            // With a null layout, every child must place itself through setBounds.
            pnlAnamnesis.setLayout(null);
            {
               // The getters are called only for their side effect of creating the components and
               // adding them to pnlAnamnesis; the return values are ignored.
               getLblNYHA();
               getPnlNYHA();
            }

            {

               getPnlSerumElectrolyte();
               getLblSerumElektrolyte();
            }
         }

         // Minimum 0, preferred 120 (vertically) or 704 (horizontally), maximum Short.MAX_VALUE,
         // so the inner panel stretches with this panel.
         thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().addComponent(pnlAnamnesis, 0, 120,
               Short.MAX_VALUE));
         thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().addComponent(pnlAnamnesis, 0, 704,
               Short.MAX_VALUE));
         // Injection runs after every component has been named with setName, so resources keyed by
         // those names can reach them.
         Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
      } catch (Exception e) {
         // A failure leaves the panel partly built; later getter calls still create missing
         // controls lazily.
         Logger.getInstance().error(this, e);
      }
   }


   /**
    * The pair sits in a 150 x 20 panel at x 498, just right of the label that ends at x 495.
    */
   private JPanel getPnlSerumElectrolyte() {
      if (pnlSerumElectrolyte == null) {
         pnlSerumElectrolyte = new JPanel();
         pnlSerumElectrolyte.setBounds(498, 25, 150, 20);
         pnlSerumElectrolyte.setName("pnlSerumElectrolyte");
         pnlSerumElectrolyte.setLayout(null);
         {
            // pnlSerumElectrolyte is already assigned at this point, so the radio getters pass a
            // non-null parent to isMandatory.
            pnlSerumElectrolyte.add(getRbbSerumElectrolyteYes());
            pnlSerumElectrolyte.add(getRbbSerumElectrolyteNo());
         }
         {

            rbgSerumElektrolyte = new ButtonGroup();
            // These second getter calls return the instances already created, so the same two
            // radios join the group and become mutually exclusive.
            rbgSerumElektrolyte.add(getRbbSerumElectrolyteNo());
            rbgSerumElektrolyte.add(getRbbSerumElectrolyteYes());

         }
         {
            // The listeners are attached only once the group holds both radios.
            addButtonGroupItemListeners(rbgSerumElektrolyte);
            pnlAnamnesis.add(pnlSerumElectrolyte);
         }
      }
      return pnlSerumElectrolyte;
   }


   private JLabel getLblSerumElektrolyte() {
      if (lblSerumElektrolyte == null) {
         lblSerumElektrolyte = new JLabel();
         pnlAnamnesis.add(lblSerumElektrolyte);
         lblSerumElektrolyte.setText(getInit().getDocumentation().getValue("HI_SERUM_ELEKTROLYTE_EGFR_6_MONTHS"));
         // The label spans x 5 to 495 and is right-aligned, so its text ends next to the radios.
         lblSerumElektrolyte.setBounds(5, 25, 490, 21);
         lblSerumElektrolyte.setHorizontalAlignment(SwingConstants.RIGHT);
      }
      return lblSerumElektrolyte;
   }


   /**
    * Inside its 150-wide panel, Yes takes x 1 to 61 and No takes x 61 to 131.
    */
   public JRadioButton getRbbSerumElectrolyteYes() {
      if (rbbSerumElectrolyteYes == null) {
         rbbSerumElectrolyteYes = new JRadioButton();
         rbbSerumElectrolyteYes.setBounds(1, 1, 60, 20);
         rbbSerumElectrolyteYes.setName("rbbSerumElectrolyteYes");
         rbbSerumElectrolyteYes.setText(getInit().getDocumentation().getValue("YES"));
         rbbSerumElectrolyteYes.setOpaque(false);
         overrideHelp(rbbSerumElectrolyteYes, "HI_SERUM_ELECTROLYTES");
         // pnlSerumElectrolyte is non-null here only if getPnlSerumElectrolyte assigned it before
         // this first call.
         isMandatory(rbbSerumElectrolyteYes, pnlSerumElectrolyte);
      }
      return rbbSerumElectrolyteYes;
   }


   public JRadioButton getRbbSerumElectrolyteNo() {
      if (rbbSerumElectrolyteNo == null) {
         rbbSerumElectrolyteNo = new JRadioButton();
         rbbSerumElectrolyteNo.setBounds(61, 1, 70, 20);
         rbbSerumElectrolyteNo.setName("rbbSerumElectrolyteNo");
         rbbSerumElectrolyteNo.setText(getInit().getDocumentation().getValue("NO"));
         rbbSerumElectrolyteNo.setOpaque(false);
         overrideHelp(rbbSerumElectrolyteNo, "HI_SERUM_ELECTROLYTES");
         isMandatory(rbbSerumElectrolyteNo, pnlSerumElectrolyte);
      }
      return rbbSerumElectrolyteNo;
   }


   public ViewInitialization getInit() {
      return init;
   }


   @Override
   public Component getDefaultFocus() {
      // Returns the field rather than calling getCbbNYHA1, so the result is null if building
      // stopped before getPnlNYHA ran.
      return cbbNYHA1;
   }


   private JLabel getLblNYHA() {
      if (lblNYHA == null) {
         lblNYHA = new JLabel();
         pnlAnamnesis.add(lblNYHA);
         lblNYHA.setText(getInit().getDocumentation().getValue("HI_NYHA"));
         // Left-aligned at y 51, directly above the checkbox row at y 76.
         lblNYHA.setBounds(5, 51, 490, 21);
         lblNYHA.setHorizontalAlignment(SwingConstants.LEFT);
      }
      return lblNYHA;
   }


   /**
    * Four 120-wide boxes at x 1, 121, 241 and 361 fit in a 490-wide row; only the controller makes
    * them exclusive.
    */
   private JPanel getPnlNYHA() {
      if (pnlNYHA == null) {
         pnlNYHA = new JPanel();
         pnlNYHA.setBounds(5, 76, 490, 20);
         pnlNYHA.setName("pnlNYHA");
         pnlNYHA.setLayout(null);
         {
            pnlNYHA.add(getCbbNYHA1());
         }
         {

            pnlNYHA.add(getCbbNYHA2());
         }
         {
            pnlNYHA.add(getCbbNYHA3());
         }
         {

            pnlNYHA.add(getCbbNYHA4());
            // pnlNYHA is added to pnlAnamnesis only after all four boxes are inside it.
            pnlAnamnesis.add(pnlNYHA);
         }
      }
      return pnlNYHA;
   }


   public JCheckBox getCbbNYHA1() {
      if (cbbNYHA1 == null) {
         cbbNYHA1 = new JCheckBox();
         cbbNYHA1.setBounds(1, 0, 120, 20);
         // The name follows the cbbNYHA pattern that the controller compares action commands
         // against.
         cbbNYHA1.setName("cbbNYHA1");
         cbbNYHA1.setText(getInit().getDocumentation().getValue("HI_NYHA1"));
         cbbNYHA1.setOpaque(false);
         // pnlNYHA is non-null only when getPnlNYHA has assigned it before this first call, as
         // initGUI ensures.
         isMandatory(cbbNYHA1, pnlNYHA);
         overrideHelp(cbbNYHA1, "HI_SYMPTOMS");
      }
      return cbbNYHA1;
   }


   public JCheckBox getCbbNYHA2() {
      if (cbbNYHA2 == null) {
         cbbNYHA2 = new JCheckBox();
         cbbNYHA2.setBounds(121, 0, 120, 20);
         cbbNYHA2.setName("cbbNYHA2");
         cbbNYHA2.setText(getInit().getDocumentation().getValue("HI_NYHA2"));
         cbbNYHA2.setOpaque(false);
         isMandatory(cbbNYHA2, pnlNYHA);
         overrideHelp(cbbNYHA2, "HI_SYMPTOMS");
      }
      return cbbNYHA2;
   }


   public JCheckBox getCbbNYHA3() {
      if (cbbNYHA3 == null) {
         cbbNYHA3 = new JCheckBox();
         cbbNYHA3.setBounds(241, 0, 120, 20);
         cbbNYHA3.setName("cbbNYHA3");
         cbbNYHA3.setText(getInit().getDocumentation().getValue("HI_NYHA3"));
         cbbNYHA3.setOpaque(false);
         isMandatory(cbbNYHA3, pnlNYHA);
         overrideHelp(cbbNYHA3, "HI_SYMPTOMS");
      }
      return cbbNYHA3;
   }


   public JCheckBox getCbbNYHA4() {
      if (cbbNYHA4 == null) {
         cbbNYHA4 = new JCheckBox();
         cbbNYHA4.setBounds(361, 0, 120, 20);
         cbbNYHA4.setName("cbbNYHA4");
         cbbNYHA4.setText(getInit().getDocumentation().getValue("HI_NYHA4"));
         cbbNYHA4.setOpaque(false);
         isMandatory(cbbNYHA4, pnlNYHA);
         overrideHelp(cbbNYHA4, "HI_SYMPTOMS");
      }
      return cbbNYHA4;
   }

}

/*
 * Builds a fixed-position Swing form with fields for body height, body weight, systolic and
 * diastolic blood pressure, a yes/no smoker pair and a grid of disease checkboxes. The constructor
 * casts the given controller, runs initGUI to create and place every component, hands the panel to
 * the inherited addListeners and then fixes the tab order. Texts come from the inherited label
 * reader by key, and resource injection by component name runs last. The controller reads and
 * writes values through the getters and the smoker string methods, and only the no-disease
 * checkbox reports clicks to it directly.
 */
package com.cg.cgsw.dmp.client.documentation.panels.general;

import com.cg.cgsw.client.controls.CustomFocusTraversalPolicy;
import com.cg.cgsw.client.controls.TextFormat;
import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class GenAnamnesisPanel extends AbstractPanelView {

   private static final long serialVersionUID = 1184885311413066576L;
   /**
    * Titled outer panel that holds every label, field and sub-panel; it sits at 0,0 with size
    * 704x154 inside this 704x169 view.
    */
   private JPanel pnlOverData;
   /**
    * The diastolic and systolic fields share one row beside the blood pressure label, with
    * systolic on the left at x 135 and diastolic on the right at x 210.
    */
   private JTextField txtBloodPressureDia;
   private JTextField txtBloodPressureSys;
   private JTextField txtBodyHeight;
   private JLabel lblSmoker;
   private JLabel lblBloodPressure;
   private JLabel lblBodyWight;
   private JLabel lblBodyHeight;
   private JLabel lblDisease;
   private JPanel pnlDisease;
   private JRadioButton rbbSmokerYes;

   private JRadioButton rbbSmokerNo;

   /**
    * Groups the two smoker buttons so that selecting one clears the other; until one is chosen
    * neither is set, which getRbbSmoker reports as the empty string.
    */
   private ButtonGroup rbgSmoker;
   private JPanel pnlSmoker;
   private JCheckBox cbNoDisease;
   private JCheckBox cbAB;
   private JCheckBox cbAVK;
   private JCheckBox cbCOPD;
   private JCheckBox cbKHK;
   private JCheckBox cbChronicCardiacDisease;
   private JCheckBox cbDiabetis;
   private JCheckBox cbLipometabolism;
   private JCheckBox cbHypertonie;
   /**
    * Entry field in the row of the BODY_WEIGHT label, using the BODY_WEIGHT help key; callers
    * reach it through getTxtBodyWidth.
    */
   private JTextField txtBodyWidth;

   /**
    * The controller passed to super, kept with its concrete type; initGUI registers it as the
    * action listener of cbNoDisease, so it must be assigned before initGUI runs.
    */
   protected GenAnamnesisController controller;

   public GenAnamnesisPanel(AbstractPanelController controller) {
      super(controller);

      // Throws ClassCastException unless the caller passes a GenAnamnesisController.
      this.controller = (GenAnamnesisController) controller;

      initGUI();
      // Called only after initGUI, so every component exists by the time the inherited listener
      // setup runs on this panel.
      addListeners(this);

      // Set a custom focus traversal policy
      setFocusTraversalPolicy(new CustomFocusTraversalPolicy(new Component[] { txtBodyHeight, txtBodyWidth, txtBloodPressureSys, txtBloodPressureDia,
               rbbSmokerYes, rbbSmokerNo, cbHypertonie, cbLipometabolism, cbDiabetis, cbChronicCardiacDisease, cbKHK, cbCOPD, cbAVK, cbAB, cbNoDisease }));
      // Lets this panel supply the tab order above to its children without becoming a focus cycle
      // root; Tab moves through height, weight, systolic, diastolic and the two smoker buttons,
      // then the disease boxes column by column, and ends at cbNoDisease.
      setFocusTraversalPolicyProvider(true);
   }

   /**
    * Creates and places all components with absolute bounds, since every container here uses a
    * null layout; any exception is logged and construction continues with whatever was built up to
    * that point.
    */
   private void initGUI() {
      try {
         setPreferredSize(new Dimension(704, 169));
         setName("this");
         setLayout(null);
         {
            pnlOverData = new JPanel();
            add(pnlOverData);
            pnlOverData.setOpaque(false);
            // The border title comes from the OVER_DATA label key and is drawn in colors[4] from
            // the base view.
            pnlOverData.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("OVER_DATA"), TitledBorder.LEADING, TitledBorder.TOP,
                     null, colors[4]));
            pnlOverData.setLayout(null);
            pnlOverData.setBounds(0, 0, 704, 154);
            {
               lblBodyHeight = new JLabel();
               pnlOverData.add(lblBodyHeight);
               lblBodyHeight.setBounds(6, 35, 126, 21);
               lblBodyHeight.setName("lblBodyHeight");
               lblBodyHeight.setOpaque(false);
               lblBodyHeight.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
               lblBodyHeight.setHorizontalAlignment(SwingConstants.RIGHT);
               // Each label text is the label reader value for its key plus a unit suffix, so
               // BODY_HEIGHT is followed by (m); the labels are right-aligned in a 126 pixel
               // column starting at x 6, which ends just left of the fields at x 135.
               lblBodyHeight.setText(viewinit.getLabelreader().getValue("BODY_HEIGHT") + "(m)");
            }
            {
               lblBodyWight = new JLabel();
               pnlOverData.add(lblBodyWight);
               lblBodyWight.setOpaque(false);
               lblBodyWight.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
               lblBodyWight.setName("lblBodyWight");
               lblBodyWight.setBounds(6, 57, 126, 21);
               lblBodyWight.setHorizontalAlignment(SwingConstants.RIGHT);
               lblBodyWight.setText(viewinit.getLabelreader().getValue("BODY_WEIGHT") + "(kg)");
            }
            {
               lblBloodPressure = new JLabel();
               pnlOverData.add(lblBloodPressure);
               lblBloodPressure.setOpaque(false);
               lblBloodPressure.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
               lblBloodPressure.setName("lblBloodPressure");
               lblBloodPressure.setBounds(6, 80, 126, 21);
               lblBloodPressure.setHorizontalAlignment(SwingConstants.RIGHT);
               lblBloodPressure.setText(viewinit.getLabelreader().getValue("BLOOD_PRESSURE") + "(mmHg)");
            }
            {
               lblSmoker = new JLabel();
               pnlOverData.add(lblSmoker);
               lblSmoker.setOpaque(false);
               lblSmoker.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
               lblSmoker.setName("lblSmoker");
               lblSmoker.setBounds(6, 104, 126, 21);
               lblSmoker.setHorizontalAlignment(SwingConstants.RIGHT);
               lblSmoker.setText(viewinit.getLabelreader().getValue("SMOKER"));
            }
            {
               txtBodyHeight = new JTextField();
               pnlOverData.add(txtBodyHeight);
               txtBodyHeight.setBounds(135, 35, 145, 21);
               txtBodyHeight.setName("txtBodyHeight");
               overrideHelp(txtBodyHeight, "BODY_HEIGHT");
               isMandatory(txtBodyHeight);
               // setDocument replaces the field's default document with a TextFormat instance, so
               // any text typed or set later goes through that model.
               txtBodyHeight.setDocument(new TextFormat(4, 2, true, true));
            }
            {
               txtBodyWidth = new JTextField();
               pnlOverData.add(txtBodyWidth);
               txtBodyWidth.setBounds(135, 57, 145, 21);
               txtBodyWidth.setName("txtBodyWidth");
               overrideHelp(txtBodyWidth, "BODY_WEIGHT");
               isMandatory(txtBodyWidth);
               txtBodyWidth.setDocument(new TextFormat2(3));
            }
            {
               txtBloodPressureSys = new JTextField();
               pnlOverData.add(txtBloodPressureSys);
               // Each of the two pressure fields is 70 pixels wide, so together they cover the
               // same span from x 135 to x 280 as the single fields above.
               txtBloodPressureSys.setBounds(135, 80, 70, 21);
               txtBloodPressureSys.setName("txtBloodPressureSys");
               overrideHelp(txtBloodPressureSys, "BLOOD_PRESSURE");
               txtBloodPressureSys.setDocument(new TextFormat2(3));
               isMandatory(txtBloodPressureSys);
            }
            {
               txtBloodPressureDia = new JTextField();
               pnlOverData.add(txtBloodPressureDia);
               txtBloodPressureDia.setBounds(210, 80, 70, 21);
               txtBloodPressureDia.setName("txtBloodPressureDia");
               overrideHelp(txtBloodPressureDia, "BLOOD_PRESSURE");
               txtBloodPressureDia.setDocument(new TextFormat2(3));
               isMandatory(txtBloodPressureDia);
            }
            {
               pnlSmoker = new JPanel();
               pnlOverData.add(pnlSmoker);
               // The smoker buttons live in their own null-layout sub-panel at x 136, y 104, so
               // their bounds are relative to it: Yes at x 0 and No at x 62.
               pnlSmoker.setBounds(136, 104, 144, 20);
               pnlSmoker.setLayout(null);
               {
                  rbbSmokerYes = new JRadioButton();
                  pnlSmoker.add(rbbSmokerYes);
                  rbbSmokerYes.setBounds(0, 1, 55, 20);
                  rbbSmokerYes.setName("rbbSmokerYes");
                  rbbSmokerYes.setOpaque(false);
                  overrideHelp(rbbSmokerYes, "SMOKER"); //$NON-NLS-1$
                  rbbSmokerYes.setText(viewinit.getLabelreader().getValue("YES"));
                  // The two-argument isMandatory form also receives the sub-panel that holds the
                  // control, as it does for every grouped control on this form.
                  isMandatory(rbbSmokerYes, pnlSmoker);
               }
               {
                  rbbSmokerNo = new JRadioButton();
                  pnlSmoker.add(rbbSmokerNo);
                  rbbSmokerNo.setBounds(62, 1, 83, 20);
                  rbbSmokerNo.setName("rbbSmokerNo");
                  rbbSmokerNo.setOpaque(false);
                  overrideHelp(rbbSmokerNo, "SMOKER");
                  rbbSmokerNo.setText(viewinit.getLabelreader().getValue("NO"));
                  isMandatory(rbbSmokerNo, pnlSmoker);
               }
               // The group is built after both buttons exist; neither is selected at that point,
               // so the form starts with no smoker answer chosen.
               rbgSmoker = new ButtonGroup();
               rbgSmoker.add(rbbSmokerNo);
               rbgSmoker.add(rbbSmokerYes);
            }
            lblDisease = new JLabel();
            pnlOverData.add(lblBodyWight);
            lblDisease.setOpaque(false);
            lblDisease.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            lblDisease.setName("lblDisease");
            lblDisease.setHorizontalAlignment(SwingConstants.RIGHT);
            lblDisease.setText(viewinit.getLabelreader().getValue("DISEASES"));
            pnlOverData.add(lblDisease);
            // Placed as a heading above pnlDisease at the same x of 291; because the alignment is
            // set again below, LEFT is the value that stays.
            lblDisease.setBounds(291, 12, 335, 21);
            lblDisease.setName("lblDisease");
            lblDisease.setOpaque(false);
            lblDisease.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            lblDisease.setHorizontalAlignment(SwingConstants.LEFT);
            {
               pnlDisease = new JPanel();
               pnlOverData.add(pnlDisease);
               pnlDisease.setLayout(null);
               // The disease checkboxes sit in two columns inside this 402x109 sub-panel, at x 0
               // and x 253, with rows at y 0, 21, 42 and 64; cbNoDisease spans the row at y 86.
               pnlDisease.setBounds(291, 35, 402, 109);

               cbHypertonie = new JCheckBox();
               pnlDisease.add(cbHypertonie);
               cbHypertonie.setName("cbHypertonie");
               cbHypertonie.setBounds(0, 0, 253, 18);
               // setSize after setBounds keeps x and y and changes only the size, so each box ends
               // up 20 pixels high rather than 18.
               cbHypertonie.setSize(253, 20);
               cbHypertonie.setOpaque(false);
               overrideHelp(cbHypertonie, "DISEASE");
               cbHypertonie.setText(viewinit.getLabelreader().getValue("DISEASES_HYTERTONY"));
               isMandatory(cbHypertonie, pnlDisease);
               {
                  cbLipometabolism = new JCheckBox();
                  pnlDisease.add(cbLipometabolism);
                  cbLipometabolism.setName("cbLipometabolism");
                  cbLipometabolism.setBounds(0, 21, 253, 18);
                  cbLipometabolism.setSize(253, 20);
                  cbLipometabolism.setOpaque(false);
                  overrideHelp(cbLipometabolism, "DISEASE");
                  cbLipometabolism.setText(viewinit.getLabelreader().getValue("DISEASES_LIPOMETABOLISM"));
                  isMandatory(cbLipometabolism, pnlDisease);
               }
               {
                  cbDiabetis = new JCheckBox();
                  pnlDisease.add(cbDiabetis);
                  cbDiabetis.setName("cbDiabetis");
                  cbDiabetis.setBounds(0, 42, 253, 18);
                  cbDiabetis.setSize(253, 20);
                  cbDiabetis.setOpaque(false);
                  overrideHelp(cbDiabetis, "DISEASE");
                  cbDiabetis.setText(viewinit.getLabelreader().getValue("DISEASES_DM"));
                  isMandatory(cbDiabetis, pnlDisease);

               }
               {
                  cbChronicCardiacDisease = new JCheckBox();
                  pnlDisease.add(cbChronicCardiacDisease);
                  cbChronicCardiacDisease.setName("cbChronicCardiacDisease");
                  cbChronicCardiacDisease.setBounds(0, 64, 253, 18);
                  cbChronicCardiacDisease.setSize(253, 20);
                  cbChronicCardiacDisease.setOpaque(false);
                  overrideHelp(cbChronicCardiacDisease, "DISEASE");
                  cbChronicCardiacDisease.setText(viewinit.getLabelreader().getValue("DISEASES_INSUFFICIENCY"));
                  isMandatory(cbChronicCardiacDisease, pnlDisease);

               }
               {
                  cbKHK = new JCheckBox();
                  pnlDisease.add(cbKHK);
                  cbKHK.setName("cbKHK");
                  cbKHK.setBounds(253, 0, 103, 18);
                  cbKHK.setSize(103, 20);
                  cbKHK.setOpaque(false);
                  overrideHelp(cbKHK, "DISEASE");
                  cbKHK.setText(viewinit.getLabelreader().getValue("DISEASES_KHK"));
                  isMandatory(cbKHK, pnlDisease);
               }
               {
                  cbCOPD = new JCheckBox();
                  pnlDisease.add(cbCOPD);
                  cbCOPD.setName("cbCOPD");
                  cbCOPD.setBounds(253, 21, 103, 18);
                  cbCOPD.setSize(103, 20);
                  cbCOPD.setOpaque(false);
                  overrideHelp(cbCOPD, "DISEASE");
                  cbCOPD.setText(viewinit.getLabelreader().getValue("DISEASES_COPD"));
                  isMandatory(cbCOPD, pnlDisease);
               }
               {
                  cbAVK = new JCheckBox();
                  pnlDisease.add(cbAVK);
                  cbAVK.setName("cbAVK");
                  cbAVK.setBounds(253, 42, 103, 18);
                  cbAVK.setSize(103, 20);
                  cbAVK.setOpaque(false);
                  overrideHelp(cbAVK, "DISEASE");
                  cbAVK.setText(viewinit.getLabelreader().getValue("DISEASES_AVK"));
                  isMandatory(cbAVK, pnlDisease);
               }
               {
                  cbAB = new JCheckBox();
                  pnlDisease.add(cbAB);
                  cbAB.setName("cbAB");
                  // cbAB is sized in a single call and is 155 pixels wide, while the other boxes
                  // in the right column are 103 wide.
                  cbAB.setBounds(253, 64, 155, 20);
                  cbAB.setOpaque(false);
                  cbAB.setText(viewinit.getLabelreader().getValue("AB"));
                  overrideHelp(cbAB, "DISEASE");
                  isMandatory(cbAB, pnlDisease);
               }
               {
                  cbNoDisease = new JCheckBox();
                  pnlDisease.add(cbNoDisease);
                  cbNoDisease.setName("cbNoDisease");
                  cbNoDisease.setBounds(0, 86, 351, 18);
                  cbNoDisease.setSize(351, 20);
                  cbNoDisease.setOpaque(false);
                  overrideHelp(cbNoDisease, "DISEASE");
                  cbNoDisease.setText(viewinit.getLabelreader().getValue("DISEASES_Neither"));
                  isMandatory(cbNoDisease, pnlDisease);

                  // The action command lets the shared controller tell this box apart from other
                  // event sources; it is the only disease box wired directly to the controller,
                  // which here is the field assigned in the constructor.
                  cbNoDisease.setActionCommand("cbNoDisease");
                  cbNoDisease.addActionListener(controller);
               }

            }
         }

         // Runs last so that every component already has the name set above; the Swing Application
         // Framework resource map injects properties by component name and can overwrite texts or
         // bounds set earlier wherever its resources define them.
         Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);

      } catch (Exception e) {
         Logger.getInstance().error(this, e);
      }
   }

   @Override
   public Component getDefaultFocus() {
      // Matches the first entry of the custom tab order, so initial focus and the Tab sequence
      // start at the same field.
      return txtBodyHeight;
   }

   /**
    * @return the pnlDisease
    */
   public JPanel getPnlDisease() {
      // Exposes the container of all disease boxes, through which callers can also reach the boxes
      // that have no getter of their own.
      return pnlDisease;
   }

   /**
    * @return the cbNoDisease
    */
   public JCheckBox getCbNoDisease() {
      return cbNoDisease;
   }

   /**
    * @return the txtBloodPressureDia
    */
   public JTextField getTxtBloodPressureDia() {
      return txtBloodPressureDia;
   }

   /**
    * @return the txtBloodPressureSys
    */
   public JTextField getTxtBloodPressureSys() {
      return txtBloodPressureSys;
   }

   /**
    * @return the cbAB
    */
   public JCheckBox getCbAB() {
      return cbAB;
   }

   /**
    * @return the cbCOPD
    */
   public JCheckBox getCbCOPD() {
      return cbCOPD;
   }

   /**
    * @return the cbKHK
    */
   public JCheckBox getCbKHK() {
      return cbKHK;
   }

   /**
    * @return the cbDiabetis
    */
   public JCheckBox getCbDiabetis() {
      return cbDiabetis;
   }

   /**
    * @return the txtBodyHeight
    */
   public JTextField getTxtBodyHeight() {
      return txtBodyHeight;
   }

   /**
    * @param txtBodyHeight the txtBodyHeight to set
    */
   public void setTxtBodyHeight(JTextField txtBodyHeight) {
      // Only the field reference changes; pnlOverData and the focus policy array still hold the
      // component created in initGUI.
      this.txtBodyHeight = txtBodyHeight;
   }

   /**
    * @return the txtBodyWidth
    */
   public JTextField getTxtBodyWidth() {
      return txtBodyWidth;
   }

   /**
    * @param txtBodyWidth the txtBodyWidth to set
    */
   public void setTxtBodyWidth(JTextField txtBodyWidth) {
      // As with setTxtBodyHeight, the displayed component and the tab order stay unchanged.
      this.txtBodyWidth = txtBodyWidth;
   }

   public void setRbbSmokerYes(boolean sel) {
      // Because both buttons share rbgSmoker, passing true here clears rbbSmokerNo.
      rbbSmokerYes.setSelected(sel);
   }

   public void setRbbSmokerNo(boolean sel) {
      rbbSmokerNo.setSelected(sel);
   }

   public String getRbbSmoker() {
      // Maps the selection to a stored string: Yes gives "Ja", No gives "Nein", and no selection
      // gives the empty string.
      if (rbbSmokerYes.isSelected()) {
         return "Ja";
      } else if (rbbSmokerNo.isSelected()) {
         return "Nein";
      } else {
         return ""; //$NON-NLS-1$
      }

   }

   public void setRbbSmoker(String smocer) {
      // The match ignores case, so both "JA" and "ja" select Yes; any other value, including the
      // empty string that getRbbSmoker returns when nothing is selected, selects No, and a null
      // argument throws NullPointerException.
      if (smocer.equalsIgnoreCase("ja")) {
         setRbbSmokerYes(true);
      } else {
         setRbbSmokerNo(true);
      }

   }

   /**
    * @return the rbbSmokerYes
    */
   public JRadioButton getRbbSmokerYes() {
      return rbbSmokerYes;
   }

   /**
    * @return the rbbSmokerNo
    */
   public JRadioButton getRbbSmokerNo() {
      return rbbSmokerNo;
   }

   /**
    * @return the cbChronicCardiacDisease
    */
   public JCheckBox getCbChronicCardiacDisease() {
      return cbChronicCardiacDisease;
   }
}

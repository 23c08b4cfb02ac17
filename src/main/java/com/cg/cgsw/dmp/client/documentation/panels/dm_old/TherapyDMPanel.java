/*
 * Builds the old DM therapy form as a Swing panel with fixed positions. The form holds an HbA1c
 * agreement choice, retina analysis check boxes, referral letter check boxes, a documentation
 * interval and a next documentation date. Every child has absolute bounds inside a titled outer
 * panel, so moving or resizing an element means editing its setBounds numbers by hand. The
 * constructor stores the controller, builds all components and only then calls addListeners, and
 * most inputs report to that controller through action commands or focus events. Component names
 * are also the keys used by resource injection at the end of construction.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm_old;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Used for the location of the therapy for DM documentation - Old 
 */
public class TherapyDMPanel extends AbstractPanelView {
   /**
    * The Constant serialVersionUID.
    */
   private static final long serialVersionUID = 1995290609848048608L;

   private JPanel pnlDMTherapy;
   private JLabel lblDocInterval;
   private JLabel lblDateForNextDoc;
   private JXDatePicker clddateForNextDocDM1;
   private JComboBox cmbDocIntervalDM1;
   private JPanel pnlLetter;
   private JPanel pnlRenalTest;
   private JPanel pnlHbA1c;
   private JCheckBox cbbOther;
   private JCheckBox cbbLetterForDiabetologyDoctor;
   private JLabel lblHba1c;
   private JCheckBox cbbRetinaAnalyseNotFinished;
   private JCheckBox cbbLetterForFootAnalyse;
   private JCheckBox cbbLetterNo;
   private JLabel lblLetterOfReferral;
   private JCheckBox cbbretinaAnalyseIncluded;
   private JCheckBox cbbRetinaAnalyseFinished;
   private JLabel lblRetinaAnalyse;
   private ButtonGroup rbgHba1c;
   private JRadioButton rbbHba1cScaleUp;
   private JRadioButton rbbHba1cScaleBack;
   private JRadioButton rbbHba1ctoStop;


   /**
    * Same object that is passed to the superclass, kept under its concrete type so it can be
    * registered directly as action and focus listener on the inputs.
    */
   private TherapyDMController controller;

   /**
    * Class constructor
    */
   public TherapyDMPanel(final AbstractPanelController ctrl) {

      super(ctrl);
      // The cast throws ClassCastException for any other controller type, so this view works only
      // with a TherapyDMController.
      this.controller = (TherapyDMController) ctrl;
      // Components are built before addListeners is called, so anything it attaches finds them
      // already in place.
      initGUI();
      addListeners(this);
   }

   /**
    * Builds the whole component tree in one pass inside a single try block. An exception part way
    * through is logged and swallowed, and the panel keeps only the components added before the
    * failure.
    */
   private void initGUI() {

      try {
         // With a null layout, this 704x278 preferred size is the only size hint a parent gets. It
         // matches the bounds given to the outer panel below.
         this.setPreferredSize(new java.awt.Dimension(704, 278));
         this.setName("this");
         this.setLayout(null);
         {
            pnlDMTherapy = new JPanel();
            pnlDMTherapy.setBackground(colors[2]);
            this.add(pnlDMTherapy);
            pnlDMTherapy.setBounds(0, 0, 704, 278);
            // The caption comes from the label reader under the DM key and takes its colour from
            // colors[4]. The outer panel covers the whole 704x278 view.
            pnlDMTherapy.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("DM"), TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
            pnlDMTherapy.setLayout(null);
            {
               pnlHbA1c = new JPanel();
               pnlDMTherapy.add(pnlHbA1c);
               // The HbA1c block fills the left column. Its three buttons sit at y 21, 43 and 65,
               // 22 pixels apart, below the label row.
               pnlHbA1c.setBounds(7, 20, 252, 90);
               pnlHbA1c.setName("pnlHbA1c");
               pnlHbA1c.setLayout(null);
               {
                  rbbHba1ctoStop = new JRadioButton();
                  pnlHbA1c.add(rbbHba1ctoStop);
                  rbbHba1ctoStop.setBounds(6, 21, 191, 19);
                  rbbHba1ctoStop.setText(viewinit.getLabelreader().getValue("HOLD"));
                  rbbHba1ctoStop.setOpaque(false);
                  rbbHba1ctoStop.setName("THERAPY_HB1AC_STOP");
                  // isMandatory gets the enclosing group panel along with the button, and
                  // overrideHelp points all three HbA1c buttons at the one THERAPY_HB1AC help key.
                  isMandatory(rbbHba1ctoStop, pnlHbA1c);
                  overrideHelp(rbbHba1ctoStop, "THERAPY_HB1AC");
                  // All three HbA1c buttons send the same HBA1C action command. The command alone
                  // does not say which choice was made; the event source or the button states have
                  // to be read.
                  rbbHba1ctoStop.setActionCommand("HBA1C");
                  rbbHba1ctoStop.addActionListener(controller);
               }
               {
                  rbbHba1cScaleBack = new JRadioButton();
                  pnlHbA1c.add(rbbHba1cScaleBack);
                  rbbHba1cScaleBack.setBounds(6, 43, 191, 19);
                  rbbHba1cScaleBack.setText(viewinit.getLabelreader().getValue("REDUCE"));
                  rbbHba1cScaleBack.setOpaque(false);
                  rbbHba1cScaleBack.setName("THERAPY_HB1AC_BACK");
                  isMandatory(rbbHba1cScaleBack, pnlHbA1c);
                  overrideHelp(rbbHba1cScaleBack, "THERAPY_HB1AC");
                  rbbHba1cScaleBack.setActionCommand("HBA1C");
                  rbbHba1cScaleBack.addActionListener(controller);
               }
               {
                  rbbHba1cScaleUp = new JRadioButton();
                  pnlHbA1c.add(rbbHba1cScaleUp);
                  rbbHba1cScaleUp.setBounds(6, 65, 191, 19);
                  rbbHba1cScaleUp.setText(viewinit.getLabelreader().getValue("RISE"));
                  rbbHba1cScaleUp.setOpaque(false);
                  rbbHba1cScaleUp.setName("THERAPY_HB1AC_UP");
                  isMandatory(rbbHba1cScaleUp, pnlHbA1c);
                  overrideHelp(rbbHba1cScaleUp, "THERAPY_HB1AC");
                  rbbHba1cScaleUp.setActionCommand("HBA1C");
                  rbbHba1cScaleUp.addActionListener(controller);
               }
               {
                  // The ButtonGroup makes the three choices exclusive, so selecting one deselects
                  // the other two. Clicking a selected radio button in a group does not clear it,
                  // so the user cannot go back to no choice.
                  rbgHba1c = new ButtonGroup();
                  rbgHba1c.add(rbbHba1cScaleBack);
                  rbgHba1c.add(rbbHba1ctoStop);
                  rbgHba1c.add(rbbHba1cScaleUp);
               }
               {
                  lblHba1c = new JLabel();
                  pnlHbA1c.add(lblHba1c);
                  lblHba1c.setBounds(7, -1, 257, 20);
                  lblHba1c.setName("lblHba1c");
                  lblHba1c.setText(viewinit.getLabelreader().getValue("AGREEMENT_HBA1C_OLD") + ":");
                  lblHba1c.setHorizontalAlignment(JLabel.LEFT);
               }
            }
            {
               pnlRenalTest = new JPanel();
               pnlDMTherapy.add(pnlRenalTest);
               // The retina block starts at x 293, the same x as the interval combo box and date
               // picker further down, so the right column lines up.
               pnlRenalTest.setBounds(293, 20, 394, 90);
               pnlRenalTest.setName("pnlRenalTest");
               pnlRenalTest.setLayout(null);
               {
                  cbbRetinaAnalyseFinished = new JCheckBox();
                  pnlRenalTest.add(cbbRetinaAnalyseFinished);
                  cbbRetinaAnalyseFinished.setBounds(0, 21, 343, 19);
                  cbbRetinaAnalyseFinished.setText(viewinit.getLabelreader().getValue("DONE"));
                  cbbRetinaAnalyseFinished.setOpaque(false);
                  cbbRetinaAnalyseFinished.setName("THERAPY_RENAL_FINISHED");
                  isMandatory(cbbRetinaAnalyseFinished, pnlRenalTest);
                  overrideHelp(cbbRetinaAnalyseFinished, "THERAPY_RENAL");
                  // These check boxes are not grouped, so nothing in this panel stops finished and
                  // not finished from being ticked together. Each box sends its own name as
                  // command, so the controller can tell them apart.
                  cbbRetinaAnalyseFinished.setActionCommand("THERAPY_RENAL_FINISHED");
                  cbbRetinaAnalyseFinished.addActionListener(controller);
               }
               {
                  cbbRetinaAnalyseNotFinished = new JCheckBox();
                  pnlRenalTest.add(cbbRetinaAnalyseNotFinished);
                  cbbRetinaAnalyseNotFinished.setBounds(0, 43, 343, 19);
                  cbbRetinaAnalyseNotFinished.setText(viewinit.getLabelreader().getValue("DONE_NOT"));
                  cbbRetinaAnalyseNotFinished.setOpaque(false);
                  cbbRetinaAnalyseNotFinished.setName("THERAPY_RENAL_NOTFINISHED");
                  isMandatory(cbbRetinaAnalyseNotFinished, pnlRenalTest);
                  overrideHelp(cbbRetinaAnalyseNotFinished, "THERAPY_RENAL");
                  cbbRetinaAnalyseNotFinished.setActionCommand("THERAPY_RENAL_NOTFINISHED");
                  cbbRetinaAnalyseNotFinished.addActionListener(controller);
               }
               {
                  cbbretinaAnalyseIncluded = new JCheckBox();
                  pnlRenalTest.add(cbbretinaAnalyseIncluded);
                  cbbretinaAnalyseIncluded.setBounds(0, 65, 343, 19);
                  cbbretinaAnalyseIncluded.setText(viewinit.getLabelreader().getValue("OCCASIONED"));
                  cbbretinaAnalyseIncluded.setOpaque(false);
                  cbbretinaAnalyseIncluded.setName("THERAPY_RENAL_INCLUDED");
                  isMandatory(cbbretinaAnalyseIncluded, pnlRenalTest);
                  overrideHelp(cbbretinaAnalyseIncluded, "THERAPY_RENAL");
                  // This box sends RETINA as its command rather than its component name, unlike
                  // the other two boxes in the block.
                  cbbretinaAnalyseIncluded.setActionCommand("RETINA");
                  cbbretinaAnalyseIncluded.addActionListener(controller);
               }
               {
                  lblRetinaAnalyse = new JLabel();
                  pnlRenalTest.add(lblRetinaAnalyse);
                  lblRetinaAnalyse.setBounds(0, -1, 435, 20);
                  lblRetinaAnalyse.setName("lblRetinaAnalyse");
                  lblRetinaAnalyse.setText(viewinit.getLabelreader().getValue("RETINA_ANALYSIS_OLD") + ":");
                  lblRetinaAnalyse.setHorizontalAlignment(JLabel.LEFT);
               }
            }
            {
               pnlLetter = new JPanel();
               pnlDMTherapy.add(pnlLetter);
               // The letter block spans almost the full width below both upper blocks, from y 112
               // to 217, leaving the bottom rows for interval and date.
               pnlLetter.setBounds(7, 112, 692, 105);
               pnlLetter.setName("pnlLetter");
               pnlLetter.setLayout(null);
               {
                  lblLetterOfReferral = new JLabel();
                  pnlLetter.add(lblLetterOfReferral);
                  lblLetterOfReferral.setBounds(0, 3, 656, 20);
                  lblLetterOfReferral.setName("lblLetterOfReferral");
                  lblLetterOfReferral.setText(viewinit.getLabelreader().getValue("REFFERAL_OLD") + ":");
                  lblLetterOfReferral.setHorizontalAlignment(JLabel.LEFT);
               }
               {
                  cbbLetterNo = new JCheckBox();
                  pnlLetter.add(cbbLetterNo);
                  cbbLetterNo.setBounds(6, 24, 532, 23);
                  cbbLetterNo.setText(viewinit.getLabelreader().getValue("NO"));
                  cbbLetterNo.setOpaque(false);
                  cbbLetterNo.setName("THERAPY_LETTER_NO");
                  isMandatory(cbbLetterNo, pnlLetter);
                  overrideHelp(cbbLetterNo, "THERAPY_LETTER");
                  // This is the only letter box given an action command and the controller as
                  // action listener in this method. The other three letter boxes are only named,
                  // marked and given help here.
                  cbbLetterNo.setActionCommand("THERAPY_LETTER_NO");
                  cbbLetterNo.addActionListener(controller);
               }
               {
                  cbbLetterForFootAnalyse = new JCheckBox();
                  pnlLetter.add(cbbLetterForFootAnalyse);
                  cbbLetterForFootAnalyse.setBounds(6, 42, 656, 23);
                  cbbLetterForFootAnalyse.setText(viewinit.getLabelreader().getValue("LETTER_FOOT_ANALYSIS"));
                  cbbLetterForFootAnalyse.setOpaque(false);
                  cbbLetterForFootAnalyse.setName("THERAPY_LETTER_FOOTSYNDROM");
                  isMandatory(cbbLetterForFootAnalyse, pnlLetter);
                  overrideHelp(cbbLetterForFootAnalyse, "THERAPY_LETTER");
               }
               {
                  cbbLetterForDiabetologyDoctor = new JCheckBox();
                  pnlLetter.add(cbbLetterForDiabetologyDoctor);
                  cbbLetterForDiabetologyDoctor.setBounds(6, 63, 686, 23);
                  // This caption is read from the documentation resource, not from the label
                  // reader used for the other letter boxes.
                  cbbLetterForDiabetologyDoctor.setText(viewinit.getDocumentation().getValue("LETTER_DIABETOLOGY_DOCTOR"));
                  cbbLetterForDiabetologyDoctor.setOpaque(false);
                  cbbLetterForDiabetologyDoctor.setName("THERAPY_LETTER_DIADOCTOR");
                  isMandatory(cbbLetterForDiabetologyDoctor, pnlLetter);
                  overrideHelp(cbbLetterForDiabetologyDoctor, "THERAPY_LETTER");
               }
               {
                  cbbOther = new JCheckBox();
                  pnlLetter.add(cbbOther);
                  cbbOther.setBounds(6, 82, 532, 25);
                  cbbOther.setText(viewinit.getLabelreader().getValue("OTHER_1"));
                  cbbOther.setOpaque(false);
                  cbbOther.setName("THERAPY_LETTER_OTHER");
                  isMandatory(cbbOther, pnlLetter);
                  overrideHelp(cbbOther, "THERAPY_LETTER");
               }
            }
            {
               // The model holds exactly two entries in this order: index 0 is the ANY_QUARTER
               // text and index 1 is the ANY_TWO_QUARTER text.
               final ComboBoxModel cmbDocIntervalModel = new DefaultComboBoxModel(new String[] {
                        viewinit.getDocumentation().getValue("ANY_QUARTER"),
                        viewinit.getDocumentation().getValue("ANY_TWO_QUARTER")
               });
               cmbDocIntervalDM1 = new JComboBox();
               pnlDMTherapy.add(cmbDocIntervalDM1);
               cmbDocIntervalDM1.setModel(cmbDocIntervalModel);
               // A DefaultComboBoxModel built from an array selects its first entry. Resetting to
               // -1 makes a new form start with no interval chosen instead of the ANY_QUARTER
               // entry.
               cmbDocIntervalDM1.setSelectedIndex(-1);
               cmbDocIntervalDM1.setName("cmbDocIntervalDM1");
               cmbDocIntervalDM1.setBounds(293, 225, 234, 21);
               // The controller follows this box through focus events, not action events.
               cmbDocIntervalDM1.addFocusListener(controller);
               overrideHelp(cmbDocIntervalDM1, "MANDATORY_ONE_SELECTION");
               // Uses the single-argument isMandatory, unlike the check boxes and radio buttons,
               // which pass their group panel.
               isMandatory(cmbDocIntervalDM1);
            }
            {
               clddateForNextDocDM1 = new JXDatePicker();
               pnlDMTherapy.add(clddateForNextDocDM1);
               clddateForNextDocDM1.setName("clddateForNextDocDM1");
               clddateForNextDocDM1.setBounds(293, 248, 233, 21);
               clddateForNextDocDM1.addFocusListener(controller);
               // Keyboard focus lands on the text editor inside the picker, not on the picker
               // itself, so both get the focus listener. The editor gets its own name so the two
               // focus sources can be told apart.
               clddateForNextDocDM1.getEditor().addFocusListener(controller);
               clddateForNextDocDM1.getEditor().setName("clddateForNextDocDM1Editor");
               setStyle(clddateForNextDocDM1);
            }
            {
               lblDateForNextDoc = new JLabel();
               pnlDMTherapy.add(lblDateForNextDoc);
               lblDateForNextDoc.setName("lblDateForNextDoc");
               // The labels sit left of their inputs in the same rows: next date at y 248 beside
               // the picker, interval at y 225 beside the combo box.
               lblDateForNextDoc.setBounds(17, 248, 272, 21);
               lblDateForNextDoc.setText(viewinit.getLabelreader().getValue("DOC_NEXT_DATE") + ":");
            }
            {
               lblDocInterval = new JLabel();
               pnlDMTherapy.add(lblDocInterval);
               lblDocInterval.setName("lblDocInterval");
               lblDocInterval.setText(viewinit.getLabelreader().getValue("DOC_INTERVALL") + ":");
               lblDocInterval.setBounds(17, 225, 272, 21);
            }

         }
         // Runs last so every component already has its name. The resource map matches resources
         // to components by name and applies them, which can override texts or other properties
         // set above.
         Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
      } catch (final Exception e) {
         // The error is only logged. The constructor still goes on to addListeners with a panel
         // that may be incomplete.
         Logger.getInstance().error(this, e);
      }
   }

   /**
    * Gets the clddate for next doc dm1.
    *
    * @return the clddateForNextDocDM1
    */
   public JXDatePicker getClddateForNextDocDM1() {

      return this.clddateForNextDocDM1;
   }

   /**
    * Gets the cmb doc interval dm1.
    *
    * @return the cmbDocIntervalDM1
    */
   public JComboBox getCmbDocIntervalDM1() {

      return this.cmbDocIntervalDM1;
   }

   /**
    * Gets the default focus.
    *
    * @return the default focus
    * @see com.cg.cgsw.dmp.client.documentation.AbstractPanelView#getDefaultFocus()
    */
   @Override
   public Component getDefaultFocus() {

      // Initial focus goes to the first HbA1c radio button, the top-left input of the form.
      return rbbHba1ctoStop;
   }

   /**
    * getter to the letter panel
    * @return the letter panel
    */
   public JPanel getPnlLetter() {
	   
	   return pnlLetter;
   }

   /**
    * getter to the no letter checkbox
    * @return the no letter checkbox
    */
   public JCheckBox getCbbLetterNo() {
	   
	   return cbbLetterNo;
   }
   
   /**
    * Gives code outside the view access to the two retina status check boxes so it can read or
    * change their state.
    */
   public JCheckBox getCbbRetinaAnalyseNotFinished() {
	   
	   return cbbRetinaAnalyseNotFinished;
   }
   public JCheckBox getCbbRetinaAnalyseFinished() {
	   
	   return cbbRetinaAnalyseFinished;
   }
}

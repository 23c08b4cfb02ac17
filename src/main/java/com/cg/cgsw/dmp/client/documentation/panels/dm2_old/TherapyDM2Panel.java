/*
 * Builds a fixed-layout Swing form for documenting diabetes therapy: an HbA1c agreement choice, a
 * retina/renal test status, referral letter options, a documentation interval and the date of the
 * next documentation. Every control sits at absolute bounds inside nested null-layout panels. Each
 * control gets a name, and most are marked mandatory and given a help key through the inherited
 * view helpers. Most controls report action or focus events to the controller passed to the
 * constructor. The resource map injection runs last, after every named component exists, because
 * it finds components by name.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm2_old;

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
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.JXDatePicker;

public class TherapyDM2Panel extends AbstractPanelView {
    private static final long serialVersionUID = 1995290609848048608L;
    private JPanel pnlDMTherapy;
    private JLabel lblDocInterval;
    private JLabel lblDateForNextDoc;
    private JXDatePicker clddateForNextDocDM2;
    private JComboBox cmbDocIntervalDM2;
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
     * Same object handed to the superclass constructor, kept under its concrete type; initGUI
     * registers this reference as action and focus listener.
     */
    private TherapyDM2Controller controller;

    public TherapyDM2Panel(AbstractPanelController controller) {
        super(controller);
        // The cast throws ClassCastException for any controller that is not a
        // TherapyDM2Controller, so this panel can only be built with that controller type.
        this.controller = (TherapyDM2Controller) controller;
        // initGUI runs first so that every component already exists when addListeners(this) is
        // called.
        initGUI();
        addListeners(this);
    }

    /**
     * Builds the whole component tree in one pass. Any exception is logged and swallowed, which
     * can leave the panel partly built with later fields still null, and the getters below would
     * then return null.
     */
    private void initGUI() {
        try {
            this.setPreferredSize(new Dimension(704, 276));
            this.setSize(704, 210);
            this.setName("this");
            // With a null layout each child's setBounds is its final position and size; children
            // do not move or resize when this panel is resized.
            this.setLayout(null);
            {
                pnlDMTherapy = new JPanel();
                pnlDMTherapy.setBackground(colors[2]);
                this.add(pnlDMTherapy);
                pnlDMTherapy.setBounds(0, 0, 704, 276);
                pnlDMTherapy.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("DM"),
                        TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
                pnlDMTherapy.setLayout(null);
                {
                    pnlHbA1c = new JPanel();
                    pnlDMTherapy.add(pnlHbA1c);
                    pnlHbA1c.setBounds(7, 73, 252, 90);
                    pnlHbA1c.setName("pnlHbA1c");
                    pnlHbA1c.setLayout(null);
                    {
                        rbbHba1ctoStop = new JRadioButton();
                        pnlHbA1c.add(rbbHba1ctoStop);
                        rbbHba1ctoStop.setBounds(6, 21, 191, 19);
                        rbbHba1ctoStop.setText(viewinit.getLabelreader().getValue("HOLD"));
                        rbbHba1ctoStop.setOpaque(false);
                        rbbHba1ctoStop.setName("THERAPY_HB1AC_STOP");
                        // Each option passes its enclosing sub-panel to isMandatory and the shared
                        // key THERAPY_HB1AC to overrideHelp, so all three options of the group
                        // share one help entry.
                        isMandatory(rbbHba1ctoStop, pnlHbA1c);
                        overrideHelp(rbbHba1ctoStop, "THERAPY_HB1AC");
                        // All three radio buttons send the same action command HBA1C, so the
                        // command alone does not tell them apart; their component names are what
                        // differ.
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
                    // The group makes the three options mutually exclusive. None is selected at
                    // start, and once one is chosen a click cannot return the group to no
                    // selection.
                    rbgHba1c = new ButtonGroup();
                    rbgHba1c.add(rbbHba1cScaleBack);
                    rbgHba1c.add(rbbHba1ctoStop);
                    rbgHba1c.add(rbbHba1cScaleUp);
                    {
                        lblHba1c = new JLabel();
                        pnlHbA1c.add(lblHba1c);
                        lblHba1c.setBounds(7, -1, 257, 20);
                        lblHba1c.setName("lblHba1c");
                        lblHba1c.setText(viewinit.getLabelreader().getValue("AGREEMENT_HBA1C_OLD") + ":");
                        lblHba1c.setHorizontalAlignment(SwingConstants.LEFT);
                    }
                }
                {
                    pnlRenalTest = new JPanel();
                    pnlDMTherapy.add(pnlRenalTest);
                    pnlRenalTest.setBounds(264, 73, 435, 90);
                    pnlRenalTest.setName("pnlRenalTest");
                    pnlRenalTest.setLayout(null);
                    {
                        cbbRetinaAnalyseFinished = new JCheckBox();
                        pnlRenalTest.add(cbbRetinaAnalyseFinished);
                        cbbRetinaAnalyseFinished.setBounds(0, 21, 343, 19);
                        cbbRetinaAnalyseFinished.setText(viewinit.getLabelreader().getValue("DONE"));
                        cbbRetinaAnalyseFinished.setOpaque(false);
                        // Names set here are the keys the resource map injection at the end of
                        // initGUI uses to find the component.
                        cbbRetinaAnalyseFinished.setName("THERAPY_RENAL_FINISHED");
                        isMandatory(cbbRetinaAnalyseFinished, pnlRenalTest);
                        overrideHelp(cbbRetinaAnalyseFinished, "THERAPY_RENAL");
                        // The first two checkboxes send their own names as action commands, while
                        // the third sends RETINA. They are plain checkboxes with no button group,
                        // so several can be selected at once unless the controller clears the
                        // others.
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
                        cbbretinaAnalyseIncluded.setActionCommand("RETINA");
                        cbbretinaAnalyseIncluded.addActionListener(controller);
                    }
                    {
                        lblRetinaAnalyse = new JLabel();
                        pnlRenalTest.add(lblRetinaAnalyse);
                        lblRetinaAnalyse.setBounds(0, -1, 435, 20);
                        lblRetinaAnalyse.setName("lblRetinaAnalyse");
                        lblRetinaAnalyse.setText(viewinit.getLabelreader().getValue("RETINA_ANALYSIS_OLD") + ":");
                        lblRetinaAnalyse.setHorizontalAlignment(SwingConstants.LEFT);
                    }
                }
                {
                    pnlLetter = new JPanel();
                    pnlDMTherapy.add(pnlLetter);
                    // Spans the full width below both the HbA1c and renal sub-panels, starting at
                    // y 167 just under their bottom edge of 73 + 90 = 163.
                    pnlLetter.setBounds(7, 167, 692, 105);
                    pnlLetter.setName("pnlLetter");
                    pnlLetter.setLayout(null);
                    {
                        lblLetterOfReferral = new JLabel();
                        pnlLetter.add(lblLetterOfReferral);
                        lblLetterOfReferral.setBounds(0, 3, 656, 20);
                        lblLetterOfReferral.setName("lblLetterOfReferral");
                        lblLetterOfReferral.setText(viewinit.getLabelreader().getValue("REFFERAL_OLD") + ":");
                        lblLetterOfReferral.setHorizontalAlignment(SwingConstants.LEFT);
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
                        cbbLetterNo.setActionCommand("THERAPY_LETTER_NO");
                        // Within the letter group only this checkbox registers the controller as
                        // action listener here; the other three letter options are still marked
                        // mandatory and share the THERAPY_LETTER help key.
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
                        // This option's text comes from the documentation reader, while the other
                        // letter options read theirs from the label reader.
                        cbbLetterForDiabetologyDoctor.setText(viewinit.getDocumentation().getValue(
                                "LETTER_DIABETOLOGY_DOCTOR"));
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
                    // The model holds exactly two entries, the display texts for the keys
                    // ANY_QUARTER and ANY_TWO_QUARTER, so the selected item is a display string
                    // rather than a code.
                    ComboBoxModel cmbDocIntervalModel = new DefaultComboBoxModel(new String[] {
                            viewinit.getDocumentation().getValue("ANY_QUARTER"),
                            viewinit.getDocumentation().getValue("ANY_TWO_QUARTER") });
                    cmbDocIntervalDM2 = new JComboBox();
                    pnlDMTherapy.add(cmbDocIntervalDM2);
                    cmbDocIntervalDM2.setModel(cmbDocIntervalModel);
                    // DefaultComboBoxModel built from an array preselects its first entry. Index
                    // -1 clears that selection, so the field starts empty and the user has to pick
                    // an interval.
                    cmbDocIntervalDM2.setSelectedIndex(-1);
                    cmbDocIntervalDM2.setName("cmbDocIntervalDM2");
                    cmbDocIntervalDM2.setBounds(433, 25, 234, 21);
                    // The combo is wired to the controller for focus events here rather than
                    // action events, so the controller learns of a change when focus moves.
                    cmbDocIntervalDM2.addFocusListener(controller);
                    overrideHelp(cmbDocIntervalDM2, "MANDATORY_ONE_SELECTION");
                    isMandatory(cmbDocIntervalDM2);
                }
                {
                    clddateForNextDocDM2 = new JXDatePicker();
                    pnlDMTherapy.add(clddateForNextDocDM2);
                    clddateForNextDocDM2.setName("clddateForNextDocDM2");
                    clddateForNextDocDM2.setBounds(433, 48, 234, 21);
                    clddateForNextDocDM2.addFocusListener(controller);
                    // Typing focus lands in the picker's text editor rather than on the picker
                    // itself. The editor therefore gets its own focus listener, and a distinct
                    // name that tells its events apart from the picker's.
                    clddateForNextDocDM2.getEditor().addFocusListener(controller);
                    clddateForNextDocDM2.getEditor().setName("clddateForNextDocDM2Editor");
                    setStyle(clddateForNextDocDM2);
                }
                {
                    lblDateForNextDoc = new JLabel();
                    pnlDMTherapy.add(lblDateForNextDoc);
                    lblDateForNextDoc.setHorizontalAlignment(SwingConstants.RIGHT);
                    lblDateForNextDoc.setName("lblDateForNextDoc");
                    // Right-aligned labels end at x 17 + 412 = 429, leaving a four-pixel gap
                    // before the combo and date picker, which start at x 433 on the same rows.
                    lblDateForNextDoc.setBounds(17, 48, 412, 21);
                    lblDateForNextDoc.setText(viewinit.getLabelreader().getValue("DOC_NEXT_DATE") + ":");
                }
                {
                    lblDocInterval = new JLabel();
                    pnlDMTherapy.add(lblDocInterval);
                    lblDocInterval.setHorizontalAlignment(SwingConstants.RIGHT);
                    lblDocInterval.setName("lblDocInterval");
                    lblDocInterval.setBounds(17, 25, 412, 21);
                    lblDocInterval.setText(viewinit.getLabelreader().getValue("DOC_INTERVALL") + ":");
                }
            }
            // Applies properties from the resource map to components matched by their names. It
            // relies on every setName call above and on the tree being complete.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
        } catch (Exception e) {
            Logger.getInstance().error(this, e);
        }
    }

    public JXDatePicker getClddateForNextDocDM2() {
        return clddateForNextDocDM2;
    }

    public JComboBox getCmbDocIntervalDM2() {
        return cmbDocIntervalDM2;
    }

    @Override
    public Component getDefaultFocus() {
        // The first HbA1c option is the component offered for initial focus.
        return rbbHba1ctoStop;
    }

    /**
     * Children of this panel are the referral label plus the four letter checkboxes, so code
     * walking its components meets a JLabel as well as JCheckBoxes.
     */
    public JPanel getPnlLetter() {
        return pnlLetter;
    }

    public JCheckBox getCbbLetterNo() {
        return cbbLetterNo;
    }

    public JCheckBox getCbbRetinaAnalyseNotFinished() {
        return cbbRetinaAnalyseNotFinished;
    }

    public JCheckBox getCbbRetinaAnalyseFinished() {
        return cbbRetinaAnalyseFinished;
    }
}

/*
 * Builds an absolutely positioned Swing form for DM2 therapy documentation. From top to bottom it
 * holds an HbA1c target choice, hospitalization, referral letter and retina analysis groups, then
 * a documentation-interval selector. The constructor keeps the controller with its concrete type,
 * builds every component, and only then calls addListeners. The controller receives action events
 * from several of the buttons and focus events from the interval combo box and the date picker. It
 * reads state back through the getters. The next-date picker and its label sit at the same bounds
 * as the interval combo and its label and start hidden.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm2;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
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

    /**
     * Outer container that covers the whole 704x430 panel. Each group panel and the bottom
     * controls get fixed bounds inside it, because every layout here is null.
     */
    private JPanel pnlDMTherapy;
    private JLabel lblDocInterval;
    private JLabel lblDateForNextDoc;
    private JLabel lblFootSyndromHelp;
    /**
     * Shares bounds (7, 401, 234, 21) with cmbDocIntervalDM2 and starts invisible. Whichever of
     * the two is shown takes the same spot without any relayout.
     */
    private JXDatePicker clddateForNextDocDM2;
    private JComboBox cmbDocIntervalDM2;
    private JPanel pnlLetter;
    private JPanel pnlRenalTest;
    private JPanel pnlHbA1c;
    private JCheckBox cbbLetterForDiabetologyDoctor;
    private JLabel lblHba1c;
    private JCheckBox cbbRetinaAnalyseNotFinished;
    private JCheckBox cbbLetterForFootAnalyse;
    private JCheckBox cbbLetterNo;
    private JLabel lblLetterOfReferral;
    private JCheckBox cbbretinaAnalyseIncluded;
    private JCheckBox cbbRetinaAnalyseFinished;
    private JLabel lblRetinaAnalyse;
    /**
     * Makes the two HbA1c radio buttons mutually exclusive. The checkbox groups below have no such
     * group, so nothing in this class stops several of their boxes being ticked at once.
     */
    private ButtonGroup rbgHba1c;
    private JRadioButton rbbHba1cScaleBack;
    private JRadioButton rbbHba1ctoStop;
    private JPanel pnlHospitalization;
    private JLabel lblHospitalizationOfReferral;
    private JCheckBox cbbHospitalizationNo;
    private JCheckBox cbbHospitalizationYes;
    private JCheckBox cbbHospitalizationOccasioned;

    /**
     * The same object handed to the superclass, kept under its concrete type. It can then be
     * registered as action and focus listener and asked shouldShowRetinaTest. Passing any other
     * controller type makes the cast in the constructor throw ClassCastException.
     */
    private TherapyDM2Controller controller;

    /**
     * The controller must be assigned before initGUI, which registers it on components and calls
     * it for the retina decision. addListeners gets the panel only after every child component has
     * been created.
     */
    public TherapyDM2Panel(AbstractPanelController refController) {
        super(refController);
        controller = (TherapyDM2Controller) refController;
        initGUI();
        addListeners(this);
    }

    /**
     * Each brace block creates one component, and vertical positions are hand-computed. HbA1c sits
     * at y 20 to 90, hospitalization at 95 to 185, letter at 190 to 280 and retina at 285 to 375.
     * The labels sit at 375 to 396 and the combo or picker at 401 to 422, inside the 430 height.
     * Any exception is logged and swallowed, so a failure leaves the panel partly built instead of
     * failing construction.
     */
    private void initGUI() {
        try {
            this.setPreferredSize(new Dimension(704, 430));
            this.setName("this");
            this.setLayout(null);
            {
                pnlDMTherapy = new JPanel();
                // colors[2] is also used for the retina panel when it is disabled, so a disabled
                // section takes the outer panel's colour.
                pnlDMTherapy.setBackground(colors[2]);
                this.add(pnlDMTherapy);
                pnlDMTherapy.setBounds(0, 0, 704, 430);
                // Passing no border and no font leaves both to the look and feel.
                pnlDMTherapy.setBorder(BorderFactory.createTitledBorder(null,
                        viewinit.getLabelreader().getValue("DM"), TitledBorder.LEADING, TitledBorder.TOP, null,
                        colors[4]));
                pnlDMTherapy.setLayout(null);
                {
                    pnlHbA1c = new JPanel();
                    pnlDMTherapy.add(pnlHbA1c);
                    pnlHbA1c.setBounds(7, 20, 690, 70);
                    pnlHbA1c.setName("pnlHbA1c");
                    pnlHbA1c.setLayout(null);
                    {
                        rbbHba1ctoStop = new JRadioButton();
                        pnlHbA1c.add(rbbHba1ctoStop);
                        rbbHba1ctoStop.setBounds(6, 21, 191, 19);
                        rbbHba1ctoStop.setText(viewinit.getLabelreader()
                                .getValue("REACHED"));
                        rbbHba1ctoStop.setOpaque(false);
                        // Component names matter beyond identification. injectComponents at the
                        // end of initGUI looks up resources by component name, so renaming a
                        // component changes which resource entries apply to it.
                        rbbHba1ctoStop.setName("THERAPY_HB1AC_STOP");
                        isMandatory(rbbHba1ctoStop, pnlHbA1c);
                        overrideHelp(rbbHba1ctoStop, "THERAPY_HB1AC");
                        // Both radio buttons send the same "HBA1C" command, so the command alone
                        // does not tell the controller which answer was chosen.
                        rbbHba1ctoStop.setActionCommand("HBA1C");
                        rbbHba1ctoStop.addActionListener(controller);
                    }
                    {
                        rbbHba1cScaleBack = new JRadioButton();
                        pnlHbA1c.add(rbbHba1cScaleBack);
                        rbbHba1cScaleBack.setBounds(6, 43, 221, 19);
                        rbbHba1cScaleBack.setText(viewinit.getLabelreader()
                                .getValue("NOT_REACHED"));
                        rbbHba1cScaleBack.setOpaque(false);
                        rbbHba1cScaleBack.setName("THERAPY_HB1AC_BACK");
                        isMandatory(rbbHba1cScaleBack, pnlHbA1c);
                        overrideHelp(rbbHba1cScaleBack, "THERAPY_HB1AC");
                        rbbHba1cScaleBack.setActionCommand("HBA1C");
                        rbbHba1cScaleBack.addActionListener(controller);
                    }
                    {
                        // The group is filled after both buttons exist. It starts with neither
                        // selected, and once one is chosen a click can switch the answer but not
                        // clear it.
                        rbgHba1c = new ButtonGroup();
                        rbgHba1c.add(rbbHba1cScaleBack);
                        rbgHba1c.add(rbbHba1ctoStop);
                        this.addButtonGroupItemListeners(rbgHba1c);
                    }
                    {
                        lblHba1c = new JLabel();
                        pnlHbA1c.add(lblHba1c);
                        // A y of -1 lifts the label one pixel above the sub-panel's top edge.
                        lblHba1c.setBounds(7, -1, 257, 20);
                        lblHba1c.setName("lblHba1c");
                        lblHba1c.setText(viewinit.getLabelreader().getValue(
                                "AGREEMENT_HBA1C")
                                + ":");
                        lblHba1c.setHorizontalAlignment(SwingConstants.LEFT);
                    }
                }
                {
                    pnlRenalTest = new JPanel();
                    pnlDMTherapy.add(pnlRenalTest);
                    pnlRenalTest.setBounds(7, 285, 690, 90);
                    pnlRenalTest.setName("pnlRenalTest");
                    pnlRenalTest.setLayout(null);
                    {
                        // The three retina boxes are named with THERAPY_RENAL_* keys and share the
                        // THERAPY_RENAL help key. Those names, not the label text, are what
                        // resource injection matches.
                        cbbRetinaAnalyseFinished = new JCheckBox();
                        pnlRenalTest.add(cbbRetinaAnalyseFinished);
                        cbbRetinaAnalyseFinished.setBounds(0, 21, 343, 19);
                        cbbRetinaAnalyseFinished.setText(viewinit
                                .getLabelreader().getValue("DONE"));
                        cbbRetinaAnalyseFinished.setOpaque(false);
                        cbbRetinaAnalyseFinished
                                .setName("THERAPY_RENAL_FINISHED");
                        overrideHelp(cbbRetinaAnalyseFinished, "THERAPY_RENAL");
                        cbbRetinaAnalyseFinished
                                .setActionCommand("THERAPY_RENAL_FINISHED");
                        cbbRetinaAnalyseFinished.addActionListener(controller);
                    }
                    {
                        cbbRetinaAnalyseNotFinished = new JCheckBox();
                        pnlRenalTest.add(cbbRetinaAnalyseNotFinished);
                        cbbRetinaAnalyseNotFinished.setBounds(0, 43, 343, 19);
                        cbbRetinaAnalyseNotFinished.setText(viewinit
                                .getLabelreader().getValue("DONE_NOT"));
                        cbbRetinaAnalyseNotFinished.setOpaque(false);
                        cbbRetinaAnalyseNotFinished
                                .setName("THERAPY_RENAL_NOTFINISHED");
                        overrideHelp(cbbRetinaAnalyseNotFinished,
                                "THERAPY_RENAL");
                        cbbRetinaAnalyseNotFinished
                                .setActionCommand("THERAPY_RENAL_NOTFINISHED");
                        cbbRetinaAnalyseNotFinished
                                .addActionListener(controller);
                    }
                    {
                        cbbretinaAnalyseIncluded = new JCheckBox();
                        pnlRenalTest.add(cbbretinaAnalyseIncluded);
                        cbbretinaAnalyseIncluded.setBounds(0, 65, 343, 19);
                        cbbretinaAnalyseIncluded.setText(viewinit
                                .getLabelreader().getValue("OCCASIONED"));
                        cbbretinaAnalyseIncluded.setOpaque(false);
                        cbbretinaAnalyseIncluded
                                .setName("THERAPY_RENAL_INCLUDED");
                        overrideHelp(cbbretinaAnalyseIncluded, "THERAPY_RENAL");
                        // Unlike the other two retina boxes, this one sends the command "RETINA"
                        // rather than its component name. The controller sees "RETINA" for it.
                        cbbretinaAnalyseIncluded.setActionCommand("RETINA");
                        cbbretinaAnalyseIncluded.addActionListener(controller);
                    }
                    {
                        lblRetinaAnalyse = new JLabel();
                        pnlRenalTest.add(lblRetinaAnalyse);
                        lblRetinaAnalyse.setBounds(0, -1, 505, 20);
                        lblRetinaAnalyse.setName("lblRetinaAnalyse");
                        lblRetinaAnalyse.setText(viewinit.getLabelreader()
                                .getValue("RETINA_ANALYSIS")
                                + ":");
                        lblRetinaAnalyse.setHorizontalAlignment(SwingConstants.LEFT);
                    }
                    // The retina fields are only mandatory and editable when the controller asks for them
                    boolean showRetinaTest = controller.shouldShowRetinaTest();
                    
                    // The decision is taken once, at construction. If the controller's answer
                    // changes later, nothing here re-enables or disables these fields.
                    if (showRetinaTest) {
                        lblRetinaAnalyse.setEnabled(true);
                        cbbRetinaAnalyseFinished.setEnabled(true);
                        cbbRetinaAnalyseNotFinished.setEnabled(true);
                        cbbretinaAnalyseIncluded.setEnabled(true);
                        isMandatory(cbbRetinaAnalyseFinished, pnlRenalTest);
                        isMandatory(cbbRetinaAnalyseNotFinished, pnlRenalTest);
                        isMandatory(cbbretinaAnalyseIncluded, pnlRenalTest);
                    } else {
                        // When disabled, the retina panel takes the outer background colour. When
                        // enabled, its background is left at the default.
                        pnlRenalTest.setBackground(colors[2]);
                        lblRetinaAnalyse.setEnabled(false);
                        cbbRetinaAnalyseFinished.setEnabled(false);
                        cbbRetinaAnalyseNotFinished.setEnabled(false);
                        cbbretinaAnalyseIncluded.setEnabled(false);
                    }
                }
                {
                    pnlLetter = new JPanel();
                    pnlDMTherapy.add(pnlLetter);
                    pnlLetter.setBounds(7, 190, 690, 90);
                    pnlLetter.setName("pnlLetter");
                    pnlLetter.setLayout(null);
                    {
                        lblLetterOfReferral = new JLabel();
                        pnlLetter.add(lblLetterOfReferral);
                        lblLetterOfReferral.setBounds(0, 3, 620, 20);
                        lblLetterOfReferral.setName("lblLetterOfReferral");
                        lblLetterOfReferral.setText(viewinit.getLabelreader()
                                .getValue("REFFERAL")
                                + ":");
                        lblLetterOfReferral.setHorizontalAlignment(SwingConstants.LEFT);
                    }
                    {
                        // Only this "no" box registers the controller in the letter group. The two
                        // boxes below get no listener or action command, so ticking them raises no
                        // action event for the controller.
                        cbbLetterNo = new JCheckBox();
                        pnlLetter.add(cbbLetterNo);
                        cbbLetterNo.setBounds(6, 24, 532, 23);
                        cbbLetterNo.setText(viewinit.getLabelreader().getValue(
                                "NO"));
                        cbbLetterNo.setOpaque(false);
                        cbbLetterNo.setName("THERAPY_LETTER_NO");
                        isMandatory(cbbLetterNo, pnlLetter);
                        overrideHelp(cbbLetterNo, "THERAPY_LETTER");
                        cbbLetterNo.setActionCommand("THERAPY_LETTER_NO");
                        cbbLetterNo.addActionListener(controller);
                    }
                    {
                        cbbLetterForFootAnalyse = new JCheckBox();
                        pnlLetter.add(cbbLetterForFootAnalyse);
                        cbbLetterForFootAnalyse.setBounds(6, 42, 656, 23);
                        cbbLetterForFootAnalyse.setText(viewinit
                                .getLabelreader().getValue("YES"));
                        cbbLetterForFootAnalyse.setOpaque(false);
                        cbbLetterForFootAnalyse
                                .setName("THERAPY_LETTER_FOOTSYNDROM");
                        isMandatory(cbbLetterForFootAnalyse, pnlLetter);
                        overrideHelp(cbbLetterForFootAnalyse, "THERAPY_LETTER");
                    }
                    {
                        cbbLetterForDiabetologyDoctor = new JCheckBox();
                        pnlLetter.add(cbbLetterForDiabetologyDoctor);
                        cbbLetterForDiabetologyDoctor.setBounds(6, 63, 686, 23);
                        cbbLetterForDiabetologyDoctor.setText(viewinit
                                .getLabelreader().getValue("OCCASIONED"));
                        cbbLetterForDiabetologyDoctor.setOpaque(false);
                        cbbLetterForDiabetologyDoctor
                                .setName("THERAPY_LETTER_DIADOCTOR");
                        isMandatory(cbbLetterForDiabetologyDoctor, pnlLetter);
                        overrideHelp(cbbLetterForDiabetologyDoctor,
                                "THERAPY_LETTER");
                    }
                    {
                        // Add info icon with text for foot syndrom
                        String path = EPathManager.PATH_IMAGE_SMALL.getPath();
                        ImageIcon helpImage = new ImageIcon(getClass()
                                .getClassLoader().getResource(
                                        path + "info.png"));
                        lblFootSyndromHelp = new JLabel(helpImage);
                        pnlLetter.add(lblFootSyndromHelp);
                        lblFootSyndromHelp.setBounds(615, 1, 25, 25);
                        lblFootSyndromHelp.setToolTipText(viewinit
                                .getMessagereader().getValue(
                                        "DM_FOOT_SYNDROM_HELP"));
                        // Applied because the foot-syndrome help text is long and is shown only as
                        // a tooltip on this icon.
                        setToolTipTimeForBigText(lblFootSyndromHelp);
                    }
                }

                {
                    pnlHospitalization = new JPanel();
                    pnlDMTherapy.add(pnlHospitalization);
                    pnlHospitalization.setBounds(7, 95, 690, 90);
                    pnlHospitalization.setName("pnlHospitalization");
                    pnlHospitalization.setLayout(null);
                    {
                        lblHospitalizationOfReferral = new JLabel();
                        pnlHospitalization.add(lblHospitalizationOfReferral);
                        lblHospitalizationOfReferral.setBounds(0, 3, 656, 20);
                        lblHospitalizationOfReferral
                                .setName("lblHospitalizationOfReferral");
                        lblHospitalizationOfReferral.setText(viewinit.getLabelreader()
                                .getValue("HOSPITALIZATION")
                                + ":");
                        lblHospitalizationOfReferral.setHorizontalAlignment(SwingConstants.LEFT);
                    }
                    {
                        // The hospitalization "no" and "yes" boxes get no explicit action command.
                        // A Swing button with no command reports its text, so the controller
                        // receives the localized label from the label reader.
                        cbbHospitalizationNo = new JCheckBox();
                        pnlHospitalization.add(cbbHospitalizationNo);
                        cbbHospitalizationNo.setBounds(6, 24, 532, 23);
                        cbbHospitalizationNo.setText(viewinit.getLabelreader().getValue(
                                "NO"));
                        cbbHospitalizationNo.setOpaque(false);
                        cbbHospitalizationNo.setName("cbbHospitalizationNo");
                        isMandatory(cbbHospitalizationNo, pnlHospitalization);
                        overrideHelp(cbbHospitalizationNo, "THERAPY_HOSPITALIZATION");
                        cbbHospitalizationNo.addActionListener(controller);
                    }
                    {
                        cbbHospitalizationYes = new JCheckBox();
                        pnlHospitalization.add(cbbHospitalizationYes);
                        cbbHospitalizationYes.setBounds(6, 42, 656, 23);
                        cbbHospitalizationYes.setText(viewinit
                                .getLabelreader().getValue("YES"));
                        cbbHospitalizationYes.setOpaque(false);
                        cbbHospitalizationYes
                                .setName("cbbHospitalizationYes");
                        isMandatory(cbbHospitalizationYes, pnlHospitalization);
                        overrideHelp(cbbHospitalizationYes, "THERAPY_HOSPITALIZATION");
                        cbbHospitalizationYes
                                .addActionListener(controller);
                    }
                    {
                        // This box gets no action listener, so only the "no" and "yes" choices in
                        // this group reach the controller as action events.
                        cbbHospitalizationOccasioned = new JCheckBox();
                        pnlHospitalization.add(cbbHospitalizationOccasioned);
                        cbbHospitalizationOccasioned.setBounds(6, 63, 686, 23);
                        cbbHospitalizationOccasioned.setText(viewinit
                                .getLabelreader().getValue("OCCASIONED"));
                        cbbHospitalizationOccasioned.setOpaque(false);
                        cbbHospitalizationOccasioned
                                .setName("cbbHospitalizationOccasioned");
                        isMandatory(cbbHospitalizationOccasioned, pnlHospitalization);
                        overrideHelp(cbbHospitalizationOccasioned,
                                "THERAPY_HOSPITALIZATION");
                    }
                   
                }
                
                // Entries come from the documentation reader, not the label reader. Index 0 is the
                // one-quarter value and index 1 the two-quarter value, in array order.
                ComboBoxModel cmbDocIntervalModel = new DefaultComboBoxModel(
                        new String[] {
                                viewinit.getDocumentation().getValue(
                                        "ANY_QUARTER"),
                                viewinit.getDocumentation().getValue(
                                        "ANY_TWO_QUARTER") });
                cmbDocIntervalDM2 = new JComboBox();
                pnlDMTherapy.add(cmbDocIntervalDM2);
                cmbDocIntervalDM2.setModel(cmbDocIntervalModel);
                // Index -1 leaves the combo with no selection, so the user has to pick an interval
                // rather than accept a default.
                cmbDocIntervalDM2.setSelectedIndex(-1);
                cmbDocIntervalDM2.setName("cmbDocIntervalDM2");
                cmbDocIntervalDM2.setBounds(7, 401, 234, 21);
                // The combo box reports to the controller through focus events only. No action
                // listener is added.
                cmbDocIntervalDM2.addFocusListener(controller);
                overrideHelp(cmbDocIntervalDM2, "MANDATORY_ONE_SELECTION");
                isMandatory(cmbDocIntervalDM2);

                clddateForNextDocDM2 = new JXDatePicker();
                pnlDMTherapy.add(clddateForNextDocDM2);
                clddateForNextDocDM2.setName("clddateForNextDocDM2");
                clddateForNextDocDM2.setBounds(7, 401, 234, 21);
                // Focus inside the picker normally lands on its text editor, not the picker
                // container. The editor therefore also gets the controller as focus listener,
                // under its own name distinct from the picker's.
                clddateForNextDocDM2.addFocusListener(controller);
                clddateForNextDocDM2.setVisible(false);
                clddateForNextDocDM2.getEditor().addFocusListener(controller);
                clddateForNextDocDM2.getEditor().setName("clddateForNextDocDM2Editor");
                // Called after the picker is named and listened to, so whatever setStyle changes
                // applies to the fully set-up picker.
                setStyle(clddateForNextDocDM2);

                {
                    // Hidden to match the hidden date picker. It has the same bounds as
                    // lblDocInterval, so only one of the two labels should be visible at a time.
                    lblDateForNextDoc = new JLabel();
                    pnlDMTherapy.add(lblDateForNextDoc);
                    lblDateForNextDoc.setName("lblDateForNextDoc");
                    lblDateForNextDoc.setVisible(false);
                    lblDateForNextDoc.setBounds(7, 375, 272, 21);
                    lblDateForNextDoc.setText(viewinit.getLabelreader().getValue("DOC_NEXT_DATE")+ ":");
                }
                {
                    // Visible at startup together with the interval combo, the pair shown when the
                    // panel first appears.
                    lblDocInterval = new JLabel();
                    pnlDMTherapy.add(lblDocInterval);
                    lblDocInterval.setName("lblDocInterval");
                    lblDocInterval.setText(viewinit.getLabelreader().getValue("DOC_INTERVALL") + ":");
                    lblDocInterval.setBounds(7, 375, 272, 21);
                }               
            }

            // Runs last, after every component has its final name. That way the resource map for
            // this class can match and inject properties for all of them.
            Application.getInstance().getContext()
                    .getResourceMap(getClass()).injectComponents(this);
        } catch (Exception e) {
            // Only logs. The constructor still continues to addListeners with whatever components
            // were created before the failure.
            Logger.getInstance().error(this, e.getMessage(), e);
        }
    }

    /**
     * Exposed so the controller can switch between the date picker and the interval combo and read
     * the chosen date.
     */
    public JXDatePicker getClddateForNextDocDM2() {
        return clddateForNextDocDM2;
    }

    /**
     * Read by the controller for the selected interval. getSelectedIndex is -1 until the user
     * chooses an entry.
     */
    public JComboBox getCmbDocIntervalDM2() {
        return cmbDocIntervalDM2;
    }

    /**
     * Focus starts on the "reached" HbA1c radio button, the first control in the topmost group.
     */
    @Override
    public Component getDefaultFocus() {
        return rbbHba1ctoStop;
    }

    /**
     * Gives the controller the whole letter group panel, not just one box.
     */
    public JPanel getPnlLetter() {
        return pnlLetter;
    }

    /**
     * Only the "no" letter box is exposed. The other two letter boxes have no getter and no
     * listener in this class.
     */
    public JCheckBox getCbbLetterNo() {
        return cbbLetterNo;
    }

    /**
     * Together with the getter below, this lets the controller read or set the "done" and "not
     * done" retina boxes. The "occasioned" box has no getter here.
     */
    public JCheckBox getCbbRetinaAnalyseNotFinished() {
        return cbbRetinaAnalyseNotFinished;
    }

    public JCheckBox getCbbRetinaAnalyseFinished() {
        return cbbRetinaAnalyseFinished;
    }

    /**
     * The three hospitalization getters let the controller read or change all answers in that
     * group, including the "occasioned" box, which sends it no events.
     */
    public JCheckBox getCbbHospitalizationNo() {
        return cbbHospitalizationNo;
    }

    public JCheckBox getCbbHospitalizationYes() {
        return cbbHospitalizationYes;
    }

    public JCheckBox getCbbHospitalizationOccasioned() {
        return cbbHospitalizationOccasioned;
    }
}

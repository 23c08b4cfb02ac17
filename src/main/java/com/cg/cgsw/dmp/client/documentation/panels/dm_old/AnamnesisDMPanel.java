/*
 * Builds a fixed-layout Swing form for a diabetes mellitus anamnesis and hands its components to
 * other code. The form has an HbA1c percentage field, a urine test row, three late-sequelae
 * checkboxes, and single-choice rows for pulse, sensibility, foot status, Wagner grade and
 * Armstrong grade. The constructor stores the controller, runs initGUI to create every component
 * at absolute coordinates inside one titled inner panel, then calls addListeners and installs a
 * fixed focus order, so initGUI must run before those last two steps. Components are kept in
 * fields that initGUI assigns once, and the getters and interface methods return those same live
 * objects.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm_old;

import com.cg.cgsw.client.controls.CustomFocusTraversalPolicy;
import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.client.documentation.panels.general.AnamnesisDMInterface;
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

/**
 * Documentation panel for the diabetes mellitus anamnesis.
 */
public class AnamnesisDMPanel extends AbstractPanelView implements AnamnesisDMInterface {

    private static final long serialVersionUID = -5918810462173364577L;
    /**
     * Titled inner panel that holds every label, row panel and input of the form; it covers the
     * whole 704 by 245 area of this panel.
     */
    private JPanel pnlDMI;
    private JRadioButton rbbFootStatusNotNormal;
    private JLabel lblFootStatus;
    private JRadioButton rbbSensibilityNotNormal;
    private JRadioButton rbbSensibilityNormal;
    private JRadioButton rbbSensibilityNotMeasured;
    private JLabel lblSensibilityCheck;
    private JRadioButton rbbPulseNotNormal;
    private JRadioButton rbbPulseNormal;
    private JRadioButton rbbPulseNotMeasured;
    private JLabel lblPulseStatus;
    private JCheckBox cbbLateSeqRetinopathie;
    private JRadioButton rbbWagner0;
    private JLabel lblFootComment;
    private JPanel pnllaterSeq;
    private JRadioButton rbbFootStatusNormal;
    private JRadioButton rbbFootStatusNotAnalyse;
    private JPanel pnlArmstrong;
    private JPanel pnlWagner;
    private JPanel pnlFoot;
    private JPanel pnlSensibility;
    private JPanel pnlPulse;
    private JPanel pnlUrinTest;
    /**
     * Each single-choice row has its own ButtonGroup, so selecting one button deselects the others
     * in that row; a group starts with nothing selected until code or the user picks a button.
     */
    private ButtonGroup rbgArmstrong;
    private JRadioButton rbbArmstrongD;
    private JRadioButton rbbArmstrongC;
    private JRadioButton rbbArmstrongB;
    private JRadioButton rbbArmstrongA;
    private ButtonGroup rbgWagner;
    private JRadioButton rbbWagner5;
    private JRadioButton rbbWagner4;
    private JRadioButton rbbWagner3;
    private JRadioButton rbbWagner2;
    private JRadioButton rbbWagner1;
    private JLabel lblArmstrongStatus;
    private JLabel lblWagnerStadium;
    private ButtonGroup rbgFootStatus;
    private JCheckBox cbbLateSeqNephropathie;
    private JCheckBox cbbLateSeqNeuropathie;
    private JLabel lbllateSequelae;
    private JRadioButton rbbUrinYes;
    private JRadioButton rbbUrinNo;
    private JRadioButton rbbUrinNotTested;
    private ButtonGroup rbgUrinTest;
    private JLabel lblUrin2;
    private JLabel lblUrin1;
    /**
     * Numeric entry for HbA1c; it heads the focus order array and is also what getDefaultFocus
     * returns.
     */
    private JTextField txtHbA1c;
    private JLabel lblHbA1c;
    /**
     * The sensibility and pulse groups have no getter in this class, unlike the Wagner and
     * Armstrong groups returned through the overriding methods below.
     */
    private ButtonGroup rbgSensibilityr;
    private ButtonGroup rbgPulse;
    /**
     * The same object that is passed to the superclass constructor, kept here with its concrete
     * type; the constructor casts it without a check, so a controller of any other type throws
     * ClassCastException before the form is built.
     */
    private AnamnesisDMController controller;

    /**
     * Constructor.
     * @param controller
     */
    public AnamnesisDMPanel(AbstractPanelController controller) {
        super(controller);

        // Must come before initGUI, which registers this field as the HbA1c action listener; if
        // the assignment came later, the field would still be null when that registration runs.
        this.controller = (AnamnesisDMController) controller;
        initGUI();
        // Called after initGUI, so every component field is already assigned when the listener
        // setup runs.
        addListeners(this);

        // The array names 26 inputs in their on-screen order: the HbA1c field, the urine options
        // top to bottom, the three checkboxes, then each radio row left to right (pulse,
        // sensibility, foot status, Wagner 0 to 5, Armstrong A to D). Labels and row panels are
        // left out of it.
        setFocusTraversalPolicy(new CustomFocusTraversalPolicy(
                new Component[]{txtHbA1c, rbbUrinNotTested, rbbUrinYes, rbbUrinNo,
                        cbbLateSeqNephropathie, cbbLateSeqNeuropathie, cbbLateSeqRetinopathie,
                        rbbPulseNotNormal, rbbPulseNormal, rbbPulseNotMeasured,
                        rbbSensibilityNotNormal, rbbSensibilityNormal, rbbSensibilityNotMeasured,
                        rbbFootStatusNotNormal, rbbFootStatusNormal, rbbFootStatusNotAnalyse,
                        rbbWagner0, rbbWagner1, rbbWagner2, rbbWagner3, rbbWagner4, rbbWagner5,
                        rbbArmstrongA, rbbArmstrongB, rbbArmstrongC, rbbArmstrongD}));
        // A container that is not a focus cycle root applies its own traversal policy only when it
        // is marked as a policy provider; without this call the policy set above would be ignored,
        // and an enclosing policy would decide the order.
        setFocusTraversalPolicyProvider(true);
    }

    /**
     * Initialize the GUI
     */
    private void initGUI() {
        try {
            // With a null layout nothing is sized automatically: the preferred size, which matches
            // pnlDMI's bounds below, is what a parent layout sees, and every child needs explicit
            // setBounds or it stays 0 by 0 and is not shown.
            setPreferredSize(new Dimension(704, 245));
            setName("this");
            setLayout(null);
            // Disables only this panel itself; Swing does not pass the enabled state on to child
            // components, so the inputs created below stay enabled unless other code changes them.
            setEnabled(false);

            pnlDMI = new JPanel();
            add(pnlDMI);
            // Because the panel is not opaque, it does not paint the background colour set next,
            // and its parent shows through.
            pnlDMI.setOpaque(false);
            pnlDMI.setBackground(colors[2]);
            // The title text comes from the label reader key "DM".
            pnlDMI.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("DM"), TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
            // The inner panel also uses absolute positioning, so every label and row panel below
            // carries its own bounds in pnlDMI coordinates.
            pnlDMI.setLayout(null);
            pnlDMI.setBounds(0, 0, 704, 245);

            {
                lbllateSequelae = new JLabel();
                pnlDMI.add(lbllateSequelae);
                lbllateSequelae.setName("lbllateSequelae");
                lbllateSequelae.setBounds(426, 24, 264, 23);
                // This heading, like lblFootComment, reads its text from the documentation reader,
                // while every other text in the form comes from the label reader or is a literal.
                lbllateSequelae.setText(viewinit.getDocumentation().getValue("DM_SEQUENCE"));
                lbllateSequelae.setHorizontalAlignment(SwingConstants.LEFT);
            }
            {
                lblHbA1c = new JLabel();
                pnlDMI.add(lblHbA1c);
                lblHbA1c.setName("lblHbA1c");
                // The value for key HB1AC gets the suffix (%), marking the field as a percentage
                // entry.
                lblHbA1c.setText(viewinit.getLabelreader().getValue("HB1AC") + "(%)");
                // All row labels share the column from x 7 to 211 and are right-aligned, so their
                // text ends just left of the inputs, which start at x 214 or 216.
                lblHbA1c.setBounds(7, 18, 204, 24);
                lblHbA1c.setHorizontalTextPosition(SwingConstants.RIGHT);
                lblHbA1c.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            {
                txtHbA1c = new JTextField();
                pnlDMI.add(txtHbA1c);
                txtHbA1c.setName("HbA1C");
                // Here isMandatory gets null as its second argument, while each radio button below
                // passes its enclosing row panel.
                isMandatory(txtHbA1c, null);
                txtHbA1c.setBounds(216, 18, 113, 22);
                txtHbA1c.setActionCommand("HbA1C");//Controller over GUI
                // Uses the controller field set in the constructor before initGUI, so the
                // controller must implement ActionListener; a JTextField fires its ActionEvent
                // when Enter is pressed in it.
                txtHbA1c.addActionListener(controller);
                // Replacing the document discards any text the previous document held; the field
                // is still empty at this point, so nothing is lost.
                txtHbA1c.setDocument(new TextFormat2(4, 3, true));
            }
            {
                lblUrin1 = new JLabel();
                pnlDMI.add(lblUrin1);
                lblUrin1.setName("lblUrin1");
                lblUrin1.setText(viewinit.getLabelreader().getValue("URINE1"));
                // URINE1 and URINE2 form a two-line label at y 49 and y 67, beside the urine panel
                // that spans y 43 to 103.
                lblUrin1.setBounds(7, 49, 204, 20);
                lblUrin1.setHorizontalTextPosition(SwingConstants.RIGHT);
                lblUrin1.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            {
                lblUrin2 = new JLabel();
                pnlDMI.add(lblUrin2);
                lblUrin2.setName("lblUrin2");
                lblUrin2.setText(viewinit.getLabelreader().getValue("URINE2"));
                lblUrin2.setBounds(7, 67, 204, 20);
                lblUrin2.setHorizontalTextPosition(SwingConstants.RIGHT);
                lblUrin2.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            {
                lblPulseStatus = new JLabel();
                pnlDMI.add(lblPulseStatus);
                lblPulseStatus.setName("lblPulseStatus");
                lblPulseStatus.setText(viewinit.getLabelreader().getValue("PULSE"));
                lblPulseStatus.setBounds(7, 105, 204, 20);
                lblPulseStatus.setHorizontalTextPosition(SwingConstants.RIGHT);
                lblPulseStatus.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            {
                lblSensibilityCheck = new JLabel();
                pnlDMI.add(lblSensibilityCheck);
                lblSensibilityCheck.setName("lblSensibilityCheck");
                lblSensibilityCheck.setText(viewinit.getLabelreader().getValue("SENSIBILITY"));
                lblSensibilityCheck.setBounds(7, 128, 204, 20);
                lblSensibilityCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
                lblSensibilityCheck.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            {
                lblFootStatus = new JLabel();
                pnlDMI.add(lblFootStatus);
                lblFootStatus.setBounds(7, 175, 204, 20);
                lblFootStatus.setName("lblFootStatus");
                lblFootStatus.setText(viewinit.getLabelreader().getValue("FOOT_STATUS"));
                lblFootStatus.setHorizontalTextPosition(SwingConstants.RIGHT);
                lblFootStatus.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            {
                lblWagnerStadium = new JLabel();
                pnlDMI.add(lblWagnerStadium);
                lblWagnerStadium.setBounds(7, 198, 204, 20);
                lblWagnerStadium.setName("lblWagnerStadium");
                lblWagnerStadium.setText(viewinit.getLabelreader().getValue("GRAD_WAGNER"));
                lblWagnerStadium.setHorizontalTextPosition(SwingConstants.RIGHT);
                lblWagnerStadium.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            {
                lblArmstrongStatus = new JLabel();
                pnlDMI.add(lblArmstrongStatus);
                lblArmstrongStatus.setBounds(7, 220, 204, 20);
                lblArmstrongStatus.setName("lblArmstrongStatus");
                lblArmstrongStatus.setText(viewinit.getLabelreader().getValue("GRAD_ARMSTRONG"));
                lblArmstrongStatus.setHorizontalTextPosition(SwingConstants.RIGHT);
                lblArmstrongStatus.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            {
                pnlUrinTest = new JPanel();
                pnlDMI.add(pnlUrinTest);
                // Holds the three urine options stacked vertically, not tested at y 0, yes at y 18
                // and no at y 35, each 23 high, inside a panel 60 high.
                pnlUrinTest.setBounds(216, 43, 195, 60);
                pnlUrinTest.setName("pnlUrinTest");
                pnlUrinTest.setLayout(null);
                {
                    rbbUrinNotTested = new JRadioButton();
                    pnlUrinTest.add(rbbUrinNotTested);
                    rbbUrinNotTested.setOpaque(false);
                    // Component names are the keys that the resource map injection at the end of
                    // initGUI matches resources against, so renaming a component changes which
                    // resources reach it.
                    rbbUrinNotTested.setName("URIN_TEST_NO");
                    // Every radio button in the form passes its own row panel here; all three
                    // urine buttons give overrideHelp the same key, URIN_TEST.
                    isMandatory(rbbUrinNotTested, pnlUrinTest);
                    overrideHelp(rbbUrinNotTested, "URIN_TEST");
                    rbbUrinNotTested.setText(viewinit.getLabelreader().getValue("URIN_NOT"));
                    rbbUrinNotTested.setBounds(1, 0, 194, 23);
                }
                {
                    rbbUrinNo = new JRadioButton();
                    pnlUrinTest.add(rbbUrinNo);
                    rbbUrinNo.setOpaque(false);
                    rbbUrinNo.setName("URIN_TEST_NEGATIV");
                    isMandatory(rbbUrinNo, pnlUrinTest);
                    overrideHelp(rbbUrinNo, "URIN_TEST");
                    rbbUrinNo.setText(viewinit.getLabelreader().getValue("NO"));
                    rbbUrinNo.setBounds(1, 35, 194, 23);
                }
                {
                    rbbUrinYes = new JRadioButton();
                    pnlUrinTest.add(rbbUrinYes);
                    rbbUrinYes.setOpaque(false);
                    rbbUrinYes.setName("URIN_TEST_POSITIV");
                    isMandatory(rbbUrinYes, pnlUrinTest);
                    overrideHelp(rbbUrinYes, "URIN_TEST");
                    rbbUrinYes.setText(viewinit.getLabelreader().getValue("YES"));
                    rbbUrinYes.setBounds(1, 18, 194, 23);
                }
                {
                    // The buttons are added in a different order from the one they appear in on
                    // screen, which does not affect exclusivity; the group starts empty, so no
                    // urine answer is preselected.
                    rbgUrinTest = new ButtonGroup();
                    rbgUrinTest.add(rbbUrinNo);
                    rbgUrinTest.add(rbbUrinNotTested);
                    rbgUrinTest.add(rbbUrinYes);
                }
            }
            {
                pnlPulse = new JPanel();
                pnlDMI.add(pnlPulse);
                // The pulse, sensibility and foot status rows use the same x positions (not normal
                // at 1, normal at 92, not measured at 206), so their three columns line up.
                pnlPulse.setBounds(216, 105, 468, 20);
                pnlPulse.setName("pnlPulse");
                pnlPulse.setLayout(null);
                {
                    rbbPulseNormal = new JRadioButton();
                    pnlPulse.add(rbbPulseNormal);
                    rbbPulseNormal.setOpaque(false);
                    rbbPulseNormal.setName("PULSE_POSITIV");
                    isMandatory(rbbPulseNormal, pnlPulse);
                    overrideHelp(rbbPulseNormal, "PULSE");
                    // The pulse buttons reuse the foot status texts FOOT_STATUS_NORM,
                    // FOOT_STATUS_NOT_TESTED and FOOT_STATUS_NOT_NORM; the sensibility row reuses
                    // the first and last of these but reads SENSIBILITY_NOT for its third button.
                    rbbPulseNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NORM"));
                    rbbPulseNormal.setBounds(92, 1, 103, 20);
                }
                {
                    rbbPulseNotMeasured = new JRadioButton();
                    pnlPulse.add(rbbPulseNotMeasured);
                    rbbPulseNotMeasured.setOpaque(false);
                    rbbPulseNotMeasured.setName("PULSE_NOT");
                    isMandatory(rbbPulseNotMeasured, pnlPulse);
                    overrideHelp(rbbPulseNotMeasured, "PULSE");
                    rbbPulseNotMeasured.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NOT_TESTED"));
                    rbbPulseNotMeasured.setBounds(206, 1, 273, 20);
                }
                {
                    rbbPulseNotNormal = new JRadioButton();
                    pnlPulse.add(rbbPulseNotNormal);
                    rbbPulseNotNormal.setOpaque(false);
                    rbbPulseNotNormal.setName("PULSE_NEGATIV");
                    isMandatory(rbbPulseNotNormal, pnlPulse);
                    overrideHelp(rbbPulseNotNormal, "PULSE");
                    rbbPulseNotNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NOT_NORM"));
                    rbbPulseNotNormal.setBounds(1, 1, 86, 20);
                }
                {
                    rbgPulse = new ButtonGroup();
                    rbgPulse.add(rbbPulseNotNormal);
                    rbgPulse.add(rbbPulseNotMeasured);
                    rbgPulse.add(rbbPulseNormal);
                }
            }
            {
                pnlSensibility = new JPanel();
                pnlDMI.add(pnlSensibility);
                pnlSensibility.setBounds(216, 128, 468, 20);
                pnlSensibility.setName("pnlSensibility");
                pnlSensibility.setLayout(null);
                {
                    rbbSensibilityNotMeasured = new JRadioButton();
                    pnlSensibility.add(rbbSensibilityNotMeasured);
                    rbbSensibilityNotMeasured.setOpaque(false);
                    rbbSensibilityNotMeasured.setName("SENSIBILITY_NOT");
                    isMandatory(rbbSensibilityNotMeasured, pnlSensibility);
                    overrideHelp(rbbSensibilityNotMeasured, "SENSIBILITY");
                    rbbSensibilityNotMeasured.setText(viewinit.getLabelreader().getValue("SENSIBILITY_NOT"));
                    rbbSensibilityNotMeasured.setBounds(206, 0, 273, 20);
                }
                {
                    rbbSensibilityNormal = new JRadioButton();
                    pnlSensibility.add(rbbSensibilityNormal);
                    rbbSensibilityNormal.setOpaque(false);
                    rbbSensibilityNormal.setName("SENSIBILITY_POSITIV");
                    isMandatory(rbbSensibilityNormal, pnlSensibility);
                    overrideHelp(rbbSensibilityNormal, "SENSIBILITY");
                    rbbSensibilityNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NORM"));
                    rbbSensibilityNormal.setBounds(92, 0, 103, 20);
                }
                {
                    rbbSensibilityNotNormal = new JRadioButton();
                    pnlSensibility.add(rbbSensibilityNotNormal);
                    rbbSensibilityNotNormal.setOpaque(false);
                    rbbSensibilityNotNormal.setName("SENSIBILITY_NEGATIV");
                    isMandatory(rbbSensibilityNotNormal, pnlSensibility);
                    overrideHelp(rbbSensibilityNotNormal, "SENSIBILITY");
                    rbbSensibilityNotNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NOT_NORM"));
                    rbbSensibilityNotNormal.setBounds(1, 0, 86, 20);
                }
                {
                    rbgSensibilityr = new ButtonGroup();
                    rbgSensibilityr.add(rbbSensibilityNormal);
                    rbgSensibilityr.add(rbbSensibilityNotMeasured);
                    rbgSensibilityr.add(rbbSensibilityNotNormal);
                }
            }
            {
                pnlFoot = new JPanel();
                pnlDMI.add(pnlFoot);
                // At y 176 the foot row sits one pixel below its label at y 175 and just under
                // lblFootComment, which spans y 154 to 175 across nearly the full width.
                pnlFoot.setBounds(216, 176, 468, 20);
                pnlFoot.setName("pnlFoot");
                pnlFoot.setLayout(null);
                {
                    rbbFootStatusNormal = new JRadioButton();
                    pnlFoot.add(rbbFootStatusNormal);
                    rbbFootStatusNormal.setBounds(92, 0, 103, 20);
                    rbbFootStatusNormal.setName("FOOTSTATUS_POSITIV");
                    isMandatory(rbbFootStatusNormal, pnlFoot);
                    overrideHelp(rbbFootStatusNormal, "FOOTSTATUS");
                    rbbFootStatusNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NORM"));
                    rbbFootStatusNormal.setOpaque(false);
                    // Only the foot status buttons set an action command here; setActionCommand
                    // stores it in the button model, so calling getActionCommand on
                    // rbgFootStatus.getSelection() yields one of these three strings.
                    rbbFootStatusNormal.setActionCommand("FOOTSTATUS_POSITIV");
                }
                {
                    rbbFootStatusNotAnalyse = new JRadioButton();
                    pnlFoot.add(rbbFootStatusNotAnalyse);
                    rbbFootStatusNotAnalyse.setBounds(206, 0, 273, 20);
                    rbbFootStatusNotAnalyse.setName("FOOTSTATUS_NOT");
                    isMandatory(rbbFootStatusNotAnalyse, pnlFoot);
                    overrideHelp(rbbFootStatusNotAnalyse, "FOOTSTATUS");
                    rbbFootStatusNotAnalyse.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NOT_TESTED"));
                    rbbFootStatusNotAnalyse.setOpaque(false);
                    rbbFootStatusNotAnalyse.setActionCommand("FOOTSTATUS_NOT");
                }
                {
                    rbbFootStatusNotNormal = new JRadioButton();
                    pnlFoot.add(rbbFootStatusNotNormal);
                    rbbFootStatusNotNormal.setBounds(1, 0, 86, 20);
                    rbbFootStatusNotNormal.setName("FOOTSTATUS_NEGATIV");
                    isMandatory(rbbFootStatusNotNormal, pnlFoot);
                    overrideHelp(rbbFootStatusNotNormal, "FOOTSTATUS");
                    rbbFootStatusNotNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NOT_NORM"));
                    rbbFootStatusNotNormal.setOpaque(false);
                    rbbFootStatusNotNormal.setActionCommand("FOOTSTATUS_NEGATIV");
                }
                {
                    rbgFootStatus = new ButtonGroup();
                    rbgFootStatus.add(rbbFootStatusNotNormal);
                    rbgFootStatus.add(rbbFootStatusNotAnalyse);
                    rbgFootStatus.add(rbbFootStatusNormal);
                }
            }
            {
                pnlWagner = new JPanel();
                pnlDMI.add(pnlWagner);
                // The Wagner and Armstrong panels sit at x 214, two pixels left of the other rows,
                // and each Armstrong button has the same bounds as the Wagner button above it (A
                // with 0 through D with 3), so the two rows form aligned columns.
                pnlWagner.setBounds(214, 198, 408, 20);
                pnlWagner.setName("pnlWagner");
                pnlWagner.setLayout(null);
                {
                    rbbWagner0 = new JRadioButton();
                    pnlWagner.add(rbbWagner0);
                    rbbWagner0.setBounds(3, 0, 45, 19);
                    rbbWagner0.setName("WAGNER0");
                    isMandatory(rbbWagner0, pnlWagner);
                    overrideHelp(rbbWagner0, "WAGNER");
                    // The grade texts 0 to 5 are literal strings rather than reader lookups, so
                    // they do not change with the reader's values.
                    rbbWagner0.setText("0");
                    rbbWagner0.setOpaque(false);
                }
                {
                    rbbWagner1 = new JRadioButton();
                    pnlWagner.add(rbbWagner1);
                    rbbWagner1.setBounds(48, 0, 41, 19);
                    rbbWagner1.setName("WAGNER1");
                    isMandatory(rbbWagner1, pnlWagner);
                    overrideHelp(rbbWagner1, "WAGNER");
                    rbbWagner1.setText("1");
                    rbbWagner1.setOpaque(false);
                }
                {
                    rbbWagner2 = new JRadioButton();
                    pnlWagner.add(rbbWagner2);
                    rbbWagner2.setBounds(94, 0, 50, 19);
                    rbbWagner2.setName("WAGNER2");
                    isMandatory(rbbWagner2, pnlWagner);
                    overrideHelp(rbbWagner2, "WAGNER");
                    rbbWagner2.setText("2");
                    rbbWagner2.setOpaque(false);
                }
                {
                    rbbWagner3 = new JRadioButton();
                    pnlWagner.add(rbbWagner3);
                    rbbWagner3.setBounds(152, 0, 51, 19);
                    rbbWagner3.setName("WAGNER3");
                    isMandatory(rbbWagner3, pnlWagner);
                    overrideHelp(rbbWagner3, "WAGNER");
                    rbbWagner3.setText("3");
                    rbbWagner3.setOpaque(false);
                }
                {
                    rbbWagner4 = new JRadioButton();
                    pnlWagner.add(rbbWagner4);
                    rbbWagner4.setBounds(208, 0, 49, 19);
                    rbbWagner4.setName("WAGNER4");
                    isMandatory(rbbWagner4, pnlWagner);
                    overrideHelp(rbbWagner4, "WAGNER");
                    rbbWagner4.setText("4");
                    rbbWagner4.setOpaque(false);
                }
                {
                    rbbWagner5 = new JRadioButton();
                    pnlWagner.add(rbbWagner5);
                    rbbWagner5.setBounds(264, 0, 43, 19);
                    rbbWagner5.setName("WAGNER5");
                    isMandatory(rbbWagner5, pnlWagner);
                    overrideHelp(rbbWagner5, "WAGNER");
                    rbbWagner5.setText("5");
                    rbbWagner5.setOpaque(false);
                }
                {
                    // Six grades, 0 through 5, share one group, so at most one can be selected;
                    // getRbgWagner returns this group object.
                    rbgWagner = new ButtonGroup();
                    rbgWagner.add(rbbWagner0);
                    rbgWagner.add(rbbWagner1);
                    rbgWagner.add(rbbWagner2);
                    rbgWagner.add(rbbWagner3);
                    rbgWagner.add(rbbWagner4);
                    rbgWagner.add(rbbWagner5);
                }
            }
            {
                pnlArmstrong = new JPanel();
                pnlDMI.add(pnlArmstrong);
                pnlArmstrong.setBounds(214, 220, 269, 20);
                pnlArmstrong.setName("pnlArmstrong");
                pnlArmstrong.setLayout(null);
                {
                    rbbArmstrongA = new JRadioButton();
                    pnlArmstrong.add(rbbArmstrongA);
                    rbbArmstrongA.setBounds(3, 0, 45, 19);
                    rbbArmstrongA.setName("ARMA");
                    isMandatory(rbbArmstrongA, pnlArmstrong);
                    overrideHelp(rbbArmstrongA, "ARM");
                    // The Armstrong grades are the literals A to D, and all four buttons give
                    // overrideHelp the key ARM.
                    rbbArmstrongA.setText("A");
                    rbbArmstrongA.setOpaque(false);
                }
                {
                    rbbArmstrongB = new JRadioButton();
                    pnlArmstrong.add(rbbArmstrongB);
                    rbbArmstrongB.setBounds(48, 0, 41, 19);
                    rbbArmstrongB.setName("ARMB");
                    isMandatory(rbbArmstrongB, pnlArmstrong);
                    overrideHelp(rbbArmstrongB, "ARM");
                    rbbArmstrongB.setText("B");
                    rbbArmstrongB.setOpaque(false);
                }
                {
                    rbbArmstrongC = new JRadioButton();
                    pnlArmstrong.add(rbbArmstrongC);
                    rbbArmstrongC.setBounds(94, 0, 50, 19);
                    rbbArmstrongC.setName("ARMC");
                    isMandatory(rbbArmstrongC, pnlArmstrong);
                    overrideHelp(rbbArmstrongC, "ARM");
                    rbbArmstrongC.setText("C");
                    rbbArmstrongC.setOpaque(false);
                }
                {
                    rbbArmstrongD = new JRadioButton();
                    pnlArmstrong.add(rbbArmstrongD);
                    rbbArmstrongD.setBounds(152, 0, 51, 19);
                    rbbArmstrongD.setName("ARMD");
                    isMandatory(rbbArmstrongD, pnlArmstrong);
                    overrideHelp(rbbArmstrongD, "ARM");
                    rbbArmstrongD.setText("D");
                    rbbArmstrongD.setOpaque(false);
                }
                {
                    // Four grades, A to D, share one group; getRbgArmstrong returns this group
                    // object.
                    rbgArmstrong = new ButtonGroup();
                    rbgArmstrong.add(rbbArmstrongA);
                    rbgArmstrong.add(rbbArmstrongB);
                    rbgArmstrong.add(rbbArmstrongC);
                    rbgArmstrong.add(rbbArmstrongD);
                }
            }
            {
                pnllaterSeq = new JPanel();
                pnlDMI.add(pnllaterSeq);
                pnllaterSeq.setBounds(416, 22, 281, 80);
                pnllaterSeq.setLayout(null);
                pnllaterSeq.setOpaque(false);
                {
                    // These are checkboxes in no ButtonGroup, so any combination of the three
                    // sequelae can be ticked, including none; unlike the radio buttons, they are
                    // not passed to isMandatory.
                    cbbLateSeqNephropathie = new JCheckBox();
                    pnllaterSeq.add(cbbLateSeqNephropathie);
                    cbbLateSeqNephropathie.setOpaque(false);
                    cbbLateSeqNephropathie.setName("NEPHROPATHIE");
                    cbbLateSeqNephropathie.setText(viewinit.getLabelreader().getValue("NEPHROPATHY"));
                    cbbLateSeqNephropathie.setBounds(6, 17, 273, 23);
                    // All three checkboxes give overrideHelp the key LATER.
                    overrideHelp(cbbLateSeqNephropathie, "LATER");
                }
                {
                    cbbLateSeqNeuropathie = new JCheckBox();
                    pnllaterSeq.add(cbbLateSeqNeuropathie);
                    cbbLateSeqNeuropathie.setOpaque(false);
                    cbbLateSeqNeuropathie.setName("NEUROPATHIE");
                    cbbLateSeqNeuropathie.setText(viewinit.getLabelreader().getValue("NEROPATHY"));
                    cbbLateSeqNeuropathie.setBounds(6, 36, 273, 23);
                    overrideHelp(cbbLateSeqNeuropathie, "LATER");
                }
                {
                    cbbLateSeqRetinopathie = new JCheckBox();
                    pnllaterSeq.add(cbbLateSeqRetinopathie);
                    cbbLateSeqRetinopathie.setOpaque(false);
                    cbbLateSeqRetinopathie.setName("RETINOPATHIE");
                    cbbLateSeqRetinopathie.setText(viewinit.getLabelreader().getValue("RETONIPATHY"));
                    cbbLateSeqRetinopathie.setBounds(6, 56, 273, 23);
                    overrideHelp(cbbLateSeqRetinopathie, "LATER");
                }
            }
            {
                lblFootComment = new JLabel();
                pnlDMI.add(lblFootComment);
                // A full-width note between the sensibility row and the foot status row; its text
                // comes from the documentation reader key DM_FOOT_COMMENT.
                lblFootComment.setBounds(6, 154, 692, 21);
                lblFootComment.setText(viewinit.getDocumentation().getValue("DM_FOOT_COMMENT"));
            }
            // Runs after every component exists, has its name and has its text, so any resource
            // the map holds for a named component overrides the value assigned in code above.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
        } catch (Exception e) {
            // Any exception while building is logged and swallowed: components not created before
            // the failure remain null, and the constructor still goes on to addListeners and the
            // focus policy.
            Logger.getInstance().error(this, e);
        }
    }

    /**
     * This getter and those below return the live components, not copies, so callers can read or
     * change a selection directly; all three foot status buttons and all six Wagner buttons have
     * one.
     */
    public JRadioButton getRbbFootStatusNotAnalyse() {
        return rbbFootStatusNotAnalyse;
    }

    @Override
    public Component getDefaultFocus() {
        // Returns the same field that heads the focus order array built in the constructor.
        return txtHbA1c;
    }

    @Override
    public ButtonGroup getRbgArmstrong() {
        // Returns the group itself, so getSelection or clearSelection called on it act on the
        // buttons shown in the Armstrong row.
        return rbgArmstrong;
    }

    @Override
    public ButtonGroup getRbgWagner() {
        return rbgWagner;
    }

    public JRadioButton getRbbArmstrongA() {
        // Only the A button of the Armstrong row has its own getter; the other three can be
        // reached through the group's elements.
        return rbbArmstrongA;
    }

    public JRadioButton getRbbWagner1() {
        return rbbWagner1;
    }

    public JPanel getPnlArmstrong() {
        // This is the same panel that each Armstrong button passed to isMandatory in initGUI.
        return pnlArmstrong;
    }

    public JPanel getPnlWagner() {
        return pnlWagner;
    }

    public JRadioButton getRbbFootStatusNotNormal() {
        return rbbFootStatusNotNormal;
    }

    public JRadioButton getRbbFootStatusNormal() {
        return rbbFootStatusNormal;
    }

    public JRadioButton getRbbWagner0() {
        return rbbWagner0;
    }

    public JRadioButton getRbbWagner5() {
        return rbbWagner5;
    }

    public JRadioButton getRbbWagner4() {
        return rbbWagner4;
    }

    public JRadioButton getRbbWagner3() {
        return rbbWagner3;
    }

    public JRadioButton getRbbWagner2() {
        return rbbWagner2;
    }

    public JTextField getTxtHbA1c() {
        // Returns the field whose document initGUI replaced with a TextFormat2, so its text is
        // held in that document.
        return txtHbA1c;
    }

    public JRadioButton getRbbSensibilityNotNormal() {
        // Only the not-normal sensibility button has a getter; the other two buttons and their
        // group are not exposed here.
        return rbbSensibilityNotNormal;
    }
}

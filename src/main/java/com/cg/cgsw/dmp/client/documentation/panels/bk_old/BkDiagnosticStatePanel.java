/*
 * Builds a fixed-size Swing form for entering a diagnostic state and exposes each of its
 * components through getters. The constructor keeps the controller under its concrete type, then
 * calls initGUI, then the inherited addListeners. initGUI creates every component, positions it by
 * pixel bounds, and takes its caption from the documentation resource. For each input it then
 * calls the inherited isMandatory and overrideHelp, and it finishes with resource injection. The
 * form has three top columns of check boxes, three rows of mutually exclusive radio buttons, and
 * two lower check-box blocks with multi-line captions.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk_old;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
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
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * Every component is held in a field so the getters can hand it out after construction. All fields
 * except brgGrading stay null until initGUI reaches them. If initGUI throws, every field it had
 * not yet reached remains null.
 */
public class BkDiagnosticStatePanel extends AbstractPanelView {

    private static final long serialVersionUID = 2759496814139679055L;

    /**
     * Same object the superclass receives, kept under its concrete type so getController can
     * return it without a cast.
     */
    private BkDiagnosticStateController controller;

    private JPanel pnlDiagnosticState;
    private JPanel pnlPt;
    private JCheckBox cbPnX;
    private JCheckBox cbPnNoOp;
    private JLabel lblResektionState;
    private JCheckBox chbR0;
    private JLabel lblPn;
    private JLabel lblPt;
    private JPanel pnlResktionState;
    private JLabel lblMOption;
    private JPanel pnlRezeptorState;
    private JRadioButton rbbRezeptorNegativ;
    private JPanel pnlAffictedLymphNode;
    private JCheckBox chbAffLymphUnknow;
    private JCheckBox chbAffLymphMore4;
    private JCheckBox chbAffLymph1_3;
    private JCheckBox chbAffLymphSentinelNegativ;
    private JCheckBox chbAffLymphNone;
    private JTextPane lblAffictedLymphNode;
    private JCheckBox chbLymphMore10;
    private JCheckBox chbLymphLess10;
    private JCheckBox chbLymphSentinel;
    private JCheckBox chbLymphNone;
    private JPanel pnlLymphNode;
    private JTextPane lblLymphNode;
    private JRadioButton rbbRezeptorUnknow;
    private JRadioButton rbbRezeptorPositiv;
    /**
     * Created at declaration, unlike the other two button groups, so it is never null even if
     * initGUI fails early; it ends up holding the four grading buttons.
     */
    private ButtonGroup brgGrading = new ButtonGroup();
    private JLabel lblRezeptorState;
    private JRadioButton rbbGrading_unknow;
    private JRadioButton rbbGrading_3;
    private JRadioButton rbbGrading_2;
    private JRadioButton rbbGrading_1;
    /**
     * Groups the three M buttons; assigned in initGUI only after all three buttons exist.
     */
    private ButtonGroup rbgMOption;
    private JPanel pnlGrading;
    private JLabel lblGrading;
    private JRadioButton rbbM_1;
    private JRadioButton rbbM_0;
    private JRadioButton rbbM_X;
    private JPanel pnlMOption;
    private JCheckBox chbNoOperation;
    private JCheckBox chbUnknow;
    private JCheckBox chbR2;
    private JCheckBox chbR1;
    private JCheckBox cbPn3;
    private JCheckBox cbPn2;
    private JCheckBox cbPn1;
    private JCheckBox cbPn0;
    private JPanel pnlPn;
    private JCheckBox cbPt3;
    private JCheckBox cbPtNoOp;
    private JCheckBox cbPt4;
    private JCheckBox cbPt2;
    private JCheckBox cbPt1;
    private JCheckBox cbPt0;
    private JCheckBox cbPtTis;
    private JCheckBox cbPtx;
    /**
     * Own ViewInitialization instance, used only for the outer border title; every other caption
     * is read through the inherited viewinit.
     */
    private ViewInitialization init;

    /**
     * Despite the rbb prefix this is the button group for the three receptor buttons, not a
     * button.
     */
    private ButtonGroup rbbRezeptorState;

    /**
     * Method for init the content of the panel
     * 
     * @param controller
     *            controller for the panel
     */
    public BkDiagnosticStatePanel(AbstractPanelController controller) {
        // Hands the controller to AbstractPanelView before anything in this class runs.
        super(controller);
        // The cast throws ClassCastException when any other controller type is passed, and it does
        // so before any component is built.
        this.controller = (BkDiagnosticStateController) controller;

        // Runs before addListeners, so anything addListeners reads from this panel is already
        // built. Because initGUI catches its own exceptions, the constructor still goes on if
        // building fails part way.
        initGUI();
        addListeners(this);

    }

    /**
     * intializes the gui for this panel
     */
    private void initGUI() {
        // Any exception from here to the end is logged and swallowed. The panel then keeps the
        // components created before the failing step, and all later fields stay null.
        try {

            init = new ViewInitialization();

            // The preferred size equals the bounds of the single outer panel below (704 x 487), so
            // that panel fills the whole view.
            this.setPreferredSize(new Dimension(704, 487));
            this.setName("this");
            // Null layout: children are positioned only by the setBounds calls below, so changing
            // one size means moving its neighbours by hand.
            this.setLayout(null);

            // ////MainPanel////
            pnlDiagnosticState = new JPanel();
            this.add(pnlDiagnosticState);
            pnlDiagnosticState.setBounds(0, 0, 704, 487);
            pnlDiagnosticState.setOpaque(false);
            // Resource injection at the end of this method matches keys against component names,
            // so this panel's resources are looked up under pnlPreviousEvents.
            pnlDiagnosticState.setName("pnlPreviousEvents");
            // Title text comes from the documentation resource via init. A null border and null
            // font let the look and feel supply the defaults, and the title colour is colors[4]
            // from the superclass.
            pnlDiagnosticState.setBorder(BorderFactory.createTitledBorder(null, init.getDocumentation().getValue("BK_DIAGNOSTIC_STATE"),
                    TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
            pnlDiagnosticState.setLayout(null);

            // ///PT////
            pnlPt = new JPanel();
            pnlDiagnosticState.add(pnlPt);
            pnlPt.setBounds(80, 41, 102, 198);
            pnlPt.setLayout(null);

            // Every input follows the same steps: add it, set a caption from the documentation
            // resource, set bounds, make it transparent so the panel background shows, and name it
            // for resource injection. Then the inherited isMandatory and overrideHelp are called
            // with the enclosing panel and the help key.
            cbPtTis = new JCheckBox();
            pnlPt.add(cbPtTis);
            cbPtTis.setText(viewinit.getDocumentation().getValue("BK_TIS"));
            cbPtTis.setBounds(2, 33, 66, 18);
            cbPtTis.setOpaque(false);
            cbPtTis.setName("cbPtTis");
            isMandatory(cbPtTis, pnlPt);
            overrideHelp(cbPtTis, "HELP_PROPERTY");

            cbPt0 = new JCheckBox();
            pnlPt.add(cbPt0);
            cbPt0.setText(viewinit.getDocumentation().getValue("BK_0_OPTION"));
            cbPt0.setBounds(2, 56, 66, 18);
            cbPt0.setOpaque(false);
            cbPt0.setName("cbPt0");
            isMandatory(cbPt0, pnlPt);
            overrideHelp(cbPt0, "HELP_PROPERTY");

            cbPt1 = new JCheckBox();
            pnlPt.add(cbPt1);
            cbPt1.setText(viewinit.getDocumentation().getValue("BK_1_OPTION"));
            cbPt1.setBounds(2, 79, 66, 18);
            cbPt1.setOpaque(false);
            cbPt1.setName("cbPt1");
            isMandatory(cbPt1, pnlPt);
            overrideHelp(cbPt1, "HELP_PROPERTY");

            // Created fourth but placed at the top (y=13), so the container's add order differs
            // from the on-screen order; this box is also what getDefaultFocus returns.
            cbPtx = new JCheckBox();
            pnlPt.add(cbPtx);
            cbPtx.setText(viewinit.getDocumentation().getValue("BK_X_OPTION"));
            cbPtx.setBounds(2, 13, 66, 18);
            cbPtx.setOpaque(false);
            cbPtx.setName("cbPtx");
            isMandatory(cbPtx, pnlPt);
            overrideHelp(cbPtx, "HELP_PROPERTY");

            cbPt2 = new JCheckBox();
            pnlPt.add(cbPt2);
            cbPt2.setText(viewinit.getDocumentation().getValue("BK_2_OPTION"));
            cbPt2.setBounds(2, 102, 66, 18);
            cbPt2.setOpaque(false);
            cbPt2.setName("cbPt2");
            isMandatory(cbPt2, pnlPt);
            overrideHelp(cbPt2, "HELP_PROPERTY");

            cbPt3 = new JCheckBox();
            pnlPt.add(cbPt3);
            cbPt3.setText(viewinit.getDocumentation().getValue("BK_3_OPTION"));
            cbPt3.setBounds(2, 125, 66, 18);
            cbPt3.setOpaque(false);
            cbPt3.setName("cbPt3");
            isMandatory(cbPt3, pnlPt);
            overrideHelp(cbPt3, "HELP_PROPERTY");

            cbPt4 = new JCheckBox();
            pnlPt.add(cbPt4);
            cbPt4.setText(viewinit.getDocumentation().getValue("BK_4_OPTION"));
            cbPt4.setBounds(2, 148, 66, 18);
            cbPt4.setOpaque(false);
            cbPt4.setName("cbPt4");
            isMandatory(cbPt4, pnlPt);
            overrideHelp(cbPt4, "HELP_PROPERTY");

            cbPtNoOp = new JCheckBox();
            pnlPt.add(cbPtNoOp);
            cbPtNoOp.setText(viewinit.getDocumentation().getValue("BK_NOT_OP"));
            cbPtNoOp.setBounds(2, 171, 113, 18);
            cbPtNoOp.setOpaque(false);
            cbPtNoOp.setName("cbPtNoOp");
            isMandatory(cbPtNoOp, pnlPt);
            overrideHelp(cbPtNoOp, "HELP_PROPERTY");

            // Second column at x=229 with six boxes, using the same 23-pixel spacing but starting
            // at x=7. The last box sits at y=125 and so ends at 143, inside the 198-pixel panel.
            pnlPn = new JPanel();
            pnlDiagnosticState.add(pnlPn);
            pnlPn.setBounds(229, 41, 107, 198);
            pnlPn.setLayout(null);

            cbPn0 = new JCheckBox();
            pnlPn.add(cbPn0);
            cbPn0.setText(viewinit.getDocumentation().getValue("BK_0_OPTION"));
            cbPn0.setBounds(7, 33, 65, 18);
            cbPn0.setOpaque(false);
            cbPn0.setName("cbPn0");
            isMandatory(cbPn0, pnlPn);
            overrideHelp(cbPn0, "HELP_PROPERTY");

            cbPn1 = new JCheckBox();
            pnlPn.add(cbPn1);
            cbPn1.setText(viewinit.getDocumentation().getValue("BK_1_OPTION"));
            cbPn1.setBounds(7, 56, 65, 18);
            cbPn1.setOpaque(false);
            cbPn1.setName("cbPn1");
            isMandatory(cbPn1, pnlPn);
            overrideHelp(cbPn1, "HELP_PROPERTY");

            cbPn2 = new JCheckBox();
            pnlPn.add(cbPn2);
            cbPn2.setText(viewinit.getDocumentation().getValue("BK_2_OPTION"));
            cbPn2.setBounds(7, 79, 65, 18);
            cbPn2.setOpaque(false);
            cbPn2.setName("cbPn2");
            isMandatory(cbPn2, pnlPn);
            overrideHelp(cbPn2, "HELP_PROPERTY");

            // Like cbPtx, it is added after the 0 to 2 boxes but placed first, at y=13.
            cbPnX = new JCheckBox();
            pnlPn.add(cbPnX);
            cbPnX.setText(viewinit.getDocumentation().getValue("BK_X_OPTION"));
            cbPnX.setBounds(7, 13, 65, 18);
            cbPnX.setOpaque(false);
            cbPnX.setName("cbPnX");
            isMandatory(cbPnX, pnlPn);
            overrideHelp(cbPnX, "HELP_PROPERTY");

            cbPn3 = new JCheckBox();
            pnlPn.add(cbPn3);
            cbPn3.setText(viewinit.getDocumentation().getValue("BK_3_OPTION"));
            cbPn3.setBounds(7, 102, 65, 18);
            cbPn3.setOpaque(false);
            cbPn3.setName("cbPn3");
            isMandatory(cbPn3, pnlPn);
            overrideHelp(cbPn3, "HELP_PROPERTY");

            cbPnNoOp = new JCheckBox();
            pnlPn.add(cbPnNoOp);
            cbPnNoOp.setText(viewinit.getDocumentation().getValue("BK_NOT_OP"));
            cbPnNoOp.setBounds(7, 125, 100, 18);
            cbPnNoOp.setOpaque(false);
            cbPnNoOp.setName("cbPnNoOp");
            isMandatory(cbPnNoOp, pnlPn);
            overrideHelp(cbPnNoOp, "HELP_PROPERTY");

            // Resection column at x=485: five boxes 22 pixels apart (13, 35, 57, 79, 101), each 21
            // high, so consecutive boxes do not overlap.
            pnlResktionState = new JPanel();
            pnlDiagnosticState.add(pnlResktionState);
            pnlResktionState.setBounds(485, 41, 120, 198);
            pnlResktionState.setLayout(null);

            chbR0 = new JCheckBox();
            chbR0.setText(viewinit.getDocumentation().getValue("BK_R0"));
            pnlResktionState.add(chbR0);
            chbR0.setBounds(4, 13, 90, 21);
            chbR0.setOpaque(false);
            chbR0.setName("chbR0");
            isMandatory(chbR0, pnlResktionState);
            overrideHelp(chbR0, "HELP_PROPERTY");

            chbR1 = new JCheckBox();
            chbR1.setText(viewinit.getDocumentation().getValue("BK_R1"));
            pnlResktionState.add(chbR1);
            chbR1.setBounds(4, 35, 90, 21);
            chbR1.setOpaque(false);
            chbR1.setName("chbR1");
            isMandatory(chbR1, pnlResktionState);
            overrideHelp(chbR1, "HELP_PROPERTY");

            chbR2 = new JCheckBox();
            chbR2.setText(viewinit.getDocumentation().getValue("BK_R2"));
            // getChbR2 returns the field assigned just above, so this adds the same box as passing
            // chbR2 directly; the same holds for every getter used as an add argument below.
            pnlResktionState.add(getChbR2());
            chbR2.setBounds(4, 57, 90, 21);
            chbR2.setOpaque(false);
            chbR2.setName("chbR2");
            isMandatory(chbR2, pnlResktionState);
            overrideHelp(chbR2, "HELP_PROPERTY");

            // The unknown and not-operated boxes are wider (112 and 116) than the 90-pixel R boxes
            // and still end inside the 120-wide column.
            chbUnknow = new JCheckBox();
            chbUnknow.setText(viewinit.getDocumentation().getValue("BK_UNKNOWN"));
            pnlResktionState.add(getChbUnknow());
            chbUnknow.setBounds(4, 79, 112, 21);
            chbUnknow.setOpaque(false);
            chbUnknow.setName("chbUnknow");
            isMandatory(chbUnknow, pnlResktionState);
            overrideHelp(chbUnknow, "HELP_PROPERTY");

            chbNoOperation = new JCheckBox();
            chbNoOperation.setText(viewinit.getDocumentation().getValue("BK_NOT_OP"));
            pnlResktionState.add(getChbNoOperation());
            chbNoOperation.setBounds(4, 101, 116, 21);
            chbNoOperation.setOpaque(false);
            chbNoOperation.setName("chbNoOperation");
            isMandatory(chbNoOperation, pnlResktionState);
            overrideHelp(chbNoOperation, "HELP_PROPERTY");

            // Column captions sit in the outer panel, right-aligned and ending just before their
            // column. For pT, 10+66=76 sits before the column at 80. For pN, 178+47=225 sits
            // before 229. For resection, 340+144=484 sits before 485.
            lblPt = new JLabel();
            lblPt.setText(viewinit.getDocumentation().getValue("BK_PT"));
            pnlDiagnosticState.add(lblPt);
            lblPt.setBounds(10, 41, 66, 21);
            lblPt.setHorizontalAlignment(SwingConstants.RIGHT);

            lblPn = new JLabel();
            pnlDiagnosticState.add(lblPn);
            lblPn.setText(viewinit.getDocumentation().getValue("BK_PN"));
            lblPn.setBounds(178, 41, 47, 21);
            lblPn.setHorizontalAlignment(SwingConstants.RIGHT);

            lblResektionState = new JLabel();
            pnlDiagnosticState.add(lblResektionState);
            lblResektionState.setText(viewinit.getDocumentation().getValue("BK_RESECTION_STATE"));
            lblResektionState.setBounds(340, 41, 144, 21);
            lblResektionState.setHorizontalAlignment(SwingConstants.RIGHT);

            // Lower rows use wide right-aligned captions spanning x=6 to 409 (6+403), beside a
            // 281-wide button panel at x=413, which leaves a 4-pixel gap.
            lblMOption = new JLabel();
            pnlDiagnosticState.add(lblMOption);
            lblMOption.setText(viewinit.getDocumentation().getValue("BK_M_OPTION"));
            lblMOption.setBounds(6, 251, 403, 26);
            lblMOption.setHorizontalAlignment(SwingConstants.RIGHT);

            pnlMOption = new JPanel();
            pnlDiagnosticState.add(getPnlMOption());
            pnlMOption.setBounds(413, 250, 281, 26);
            pnlMOption.setLayout(null);

            // M row: three radio buttons side by side at x=0, 60 and 117, each 21 high inside the
            // 26-high panel.
            rbbM_X = new JRadioButton();
            rbbM_X.setText(viewinit.getDocumentation().getValue("BK_X_OPTION"));
            pnlMOption.add(getBrrM_X());
            rbbM_X.setBounds(0, 2, 58, 21);
            rbbM_X.setName("rbbM_X");
            isMandatory(rbbM_X, pnlMOption);
            overrideHelp(rbbM_X, "HELP_PROPERTY");

            rbbM_0 = new JRadioButton();
            pnlMOption.add(getRbbM_0());
            rbbM_0.setText(viewinit.getDocumentation().getValue("BK_0_OPTION"));
            rbbM_0.setBounds(60, 2, 53, 21);
            rbbM_0.setName("rbbM_0");
            isMandatory(rbbM_0, pnlMOption);
            overrideHelp(rbbM_0, "HELP_PROPERTY");

            rbbM_1 = new JRadioButton();
            pnlMOption.add(getRbbM_1());
            rbbM_1.setText(viewinit.getDocumentation().getValue("BK_1_OPTION"));
            rbbM_1.setBounds(117, 2, 51, 21);
            rbbM_1.setName("rbbM_1");
            isMandatory(rbbM_1, pnlMOption);
            overrideHelp(rbbM_1, "HELP_PROPERTY");

            // The group is built after its buttons exist. A ButtonGroup allows at most one
            // selected button and starts with none selected. A click never clears the selection;
            // only choosing another button or calling clearSelection does.
            rbgMOption = new ButtonGroup();
            rbgMOption.add(rbbM_X);
            rbbM_X.setOpaque(false);
            rbgMOption.add(rbbM_0);
            rbbM_0.setOpaque(false);
            rbgMOption.add(rbbM_1);
            rbbM_1.setOpaque(false);

            // The grading row sits 29 pixels below the M row (279 versus 250) and uses the same
            // caption and panel widths.
            lblGrading = new JLabel();
            pnlDiagnosticState.add(lblGrading);
            lblGrading.setText(viewinit.getDocumentation().getValue("BK_GRADING"));
            lblGrading.setBounds(6, 281, 403, 26);
            lblGrading.setHorizontalAlignment(SwingConstants.RIGHT);

            pnlGrading = new JPanel();
            pnlDiagnosticState.add(pnlGrading);
            pnlGrading.setBounds(413, 279, 281, 26);
            pnlGrading.setLayout(null);

            // Four buttons at x=0, 62, 120 and 177; the unknown button is the widest (104) and
            // reaches x=281, the panel's full width.
            rbbGrading_1 = new JRadioButton();
            pnlGrading.add(getRbbGrading_1());
            rbbGrading_1.setText(viewinit.getDocumentation().getValue("BK_1_OPTION"));
            rbbGrading_1.setBounds(0, 3, 55, 21);
            rbbGrading_1.setName("rbbGrading_1");
            isMandatory(rbbGrading_1, pnlGrading);
            overrideHelp(rbbGrading_1, "HELP_PROPERTY");

            rbbGrading_2 = new JRadioButton();
            pnlGrading.add(getRbbGrading_2());
            rbbGrading_2.setText(viewinit.getDocumentation().getValue("BK_2_OPTION"));
            rbbGrading_2.setBounds(62, 3, 52, 21);
            rbbGrading_2.setName("rbbGrading_2");
            isMandatory(rbbGrading_2, pnlGrading);
            overrideHelp(rbbGrading_2, "HELP_PROPERTY");

            rbbGrading_3 = new JRadioButton();
            pnlGrading.add(getRbbGrading_3());
            rbbGrading_3.setText(viewinit.getDocumentation().getValue("BK_3_OPTION"));
            rbbGrading_3.setBounds(120, 3, 55, 21);
            rbbGrading_3.setName("rbbGrading_3");
            isMandatory(rbbGrading_3, pnlGrading);
            overrideHelp(rbbGrading_3, "HELP_PROPERTY");

            rbbGrading_unknow = new JRadioButton();
            pnlGrading.add(getRbbGrading_unknow());
            // Uses the generic UNKNOWN key, shared with the receptor and affected-lymph unknown
            // options, rather than BK_UNKNOWN from the resection column.
            rbbGrading_unknow.setText(viewinit.getDocumentation().getValue("UNKNOWN"));
            rbbGrading_unknow.setBounds(177, 3, 104, 21);
            rbbGrading_unknow.setName("rbbGrading_unknow");
            isMandatory(rbbGrading_unknow, pnlGrading);
            overrideHelp(rbbGrading_unknow, "HELP_PROPERTY");

            // Adds the four buttons to the field-initialised brgGrading, making them mutually
            // exclusive the same way as the M row. Transparency is set here for the grading
            // buttons, as it was for the M buttons.
            brgGrading.add(rbbGrading_1);
            rbbGrading_1.setOpaque(false);
            brgGrading.add(rbbGrading_2);
            rbbGrading_2.setOpaque(false);
            brgGrading.add(rbbGrading_3);
            rbbGrading_3.setOpaque(false);
            brgGrading.add(rbbGrading_unknow);
            rbbGrading_unknow.setOpaque(false);

            lblRezeptorState = new JLabel();
            pnlDiagnosticState.add(lblRezeptorState);
            // The caption is wrapped in HTML tags so JLabel renders it as HTML, which lets a long
            // text wrap within the 403 x 33 bounds. Any markup inside the resource value is
            // rendered as well.
            final String bk_rezeptor_state = viewinit.getDocumentation().getValue("BK_REZEPTOR_STATE");
            final String lable_RezeptorState = "<HTML><BODY>" + bk_rezeptor_state + "</BODY></HTML>";
            lblRezeptorState.setText(lable_RezeptorState);
            lblRezeptorState.setBounds(6, 313, 403, 33);
            lblRezeptorState.setHorizontalAlignment(SwingConstants.RIGHT);

            pnlRezeptorState = new JPanel();
            pnlDiagnosticState.add(getPnlRezeptorState());
            pnlRezeptorState.setBounds(413, 309, 281, 26);
            pnlRezeptorState.setLayout(null);

            // Receptor buttons are made transparent right after creation, unlike the M and grading
            // buttons, which got setOpaque(false) only when added to their group.
            rbbRezeptorPositiv = new JRadioButton();
            pnlRezeptorState.add(getRbbRezeptorPositiv());
            rbbRezeptorPositiv.setText(viewinit.getDocumentation().getValue("POSITIVE"));
            rbbRezeptorPositiv.setBounds(-2, 2, 78, 24);
            rbbRezeptorPositiv.setOpaque(false);
            rbbRezeptorPositiv.setName("rbbRezeptorPositiv");
            isMandatory(rbbRezeptorPositiv, pnlRezeptorState);
            overrideHelp(rbbRezeptorPositiv, "HELP_PROPERTY");

            rbbRezeptorNegativ = new JRadioButton();
            pnlRezeptorState.add(rbbRezeptorNegativ);
            rbbRezeptorNegativ.setText(viewinit.getDocumentation().getValue("NEGATIVE"));
            rbbRezeptorNegativ.setBounds(82, 2, 90, 24);
            rbbRezeptorNegativ.setOpaque(false);
            rbbRezeptorNegativ.setName("rbbRezeptorNegativ");
            isMandatory(rbbRezeptorNegativ, pnlRezeptorState);
            overrideHelp(rbbRezeptorNegativ, "HELP_PROPERTY");

            rbbRezeptorUnknow = new JRadioButton();
            pnlRezeptorState.add(getRbbRezeptorUnknow());
            rbbRezeptorUnknow.setText(viewinit.getDocumentation().getValue("UNKNOWN"));
            rbbRezeptorUnknow.setBounds(178, 4, 103, 21);
            rbbRezeptorUnknow.setOpaque(false);
            rbbRezeptorUnknow.setName("rbbRezeptorUnknow");
            isMandatory(rbbRezeptorUnknow, pnlRezeptorState);
            overrideHelp(rbbRezeptorUnknow, "HELP_PROPERTY");

            // Groups the three receptor buttons so at most one of them can be selected.
            rbbRezeptorState = new ButtonGroup();
            rbbRezeptorState.add(rbbRezeptorPositiv);
            rbbRezeptorState.add(rbbRezeptorNegativ);
            rbbRezeptorState.add(rbbRezeptorUnknow);

            // A non-editable, transparent JTextPane serves as a multi-line caption. Unlike a
            // plain-text JLabel, it wraps its text inside the 114 x 73 bounds.
            lblLymphNode = new JTextPane();
            pnlDiagnosticState.add(lblLymphNode);
            lblLymphNode.setText(viewinit.getDocumentation().getValue("BK_LYMPHNODE_REMOTE"));
            lblLymphNode.setBounds(6, 354, 114, 73);
            lblLymphNode.setEditable(false);
            lblLymphNode.setOpaque(false);

            // Lymph block at x=121, 193 wide and 118 high, so its bottom is 354+118=472, inside
            // the 487-high outer panel. Its four boxes are ungrouped check boxes, so nothing here
            // stops ticking more than one.
            pnlLymphNode = new JPanel();
            pnlDiagnosticState.add(getPnlLymphNode());
            pnlLymphNode.setBounds(121, 354, 193, 118);
            pnlLymphNode.setLayout(null);

            chbLymphNone = new JCheckBox();
            chbLymphNone.setText(viewinit.getDocumentation().getValue("NONE"));
            pnlLymphNode.add(getChbLymphNone());
            chbLymphNone.setBounds(0, 5, 169, 21);
            chbLymphNone.setOpaque(false);
            chbLymphNone.setName("chbLymphNone");
            isMandatory(chbLymphNone, pnlLymphNode);
            overrideHelp(chbLymphNone, "HELP_PROPERTY");

            chbLymphSentinel = new JCheckBox();
            chbLymphSentinel.setText(viewinit.getDocumentation().getValue("BK_LYMPHNODE_SENTINEL"));
            pnlLymphNode.add(getChbLymphSentinel());
            // The sentinel box spans the panel's full 193-pixel width, while the other three are
            // 169 wide.
            chbLymphSentinel.setBounds(0, 29, 193, 21);
            chbLymphSentinel.setOpaque(false);
            chbLymphSentinel.setName("chbLymphSentinel");
            isMandatory(chbLymphSentinel, pnlLymphNode);
            overrideHelp(chbLymphSentinel, "HELP_PROPERTY");

            chbLymphLess10 = new JCheckBox();
            chbLymphLess10.setText(viewinit.getDocumentation().getValue("LESS_10"));
            pnlLymphNode.add(getChbLymphLess10());
            chbLymphLess10.setBounds(0, 54, 169, 21);
            chbLymphLess10.setOpaque(false);
            chbLymphLess10.setName("chbLymphLess10");
            isMandatory(chbLymphLess10, pnlLymphNode);
            overrideHelp(chbLymphLess10, "HELP_PROPERTY");

            chbLymphMore10 = new JCheckBox();
            chbLymphMore10.setText(viewinit.getDocumentation().getValue("MORE_10"));
            pnlLymphNode.add(getChbLymphMore10());
            chbLymphMore10.setBounds(0, 79, 169, 21);
            chbLymphMore10.setOpaque(false);
            chbLymphMore10.setName("chbLymphMore10");
            isMandatory(chbLymphMore10, pnlLymphNode);
            overrideHelp(chbLymphMore10, "HELP_PROPERTY");

            // Second caption pane, same pattern, at x=319 and ending at 439 (319+120), where its
            // block begins.
            lblAffictedLymphNode = new JTextPane();
            lblAffictedLymphNode.setText(viewinit.getDocumentation().getValue("BK_LYMPHNODE_AFFICTED"));
            pnlDiagnosticState.add(lblAffictedLymphNode);
            lblAffictedLymphNode.setBounds(319, 354, 120, 73);
            lblAffictedLymphNode.setOpaque(false);
            lblAffictedLymphNode.setEditable(false);

            // Block spans x=439 to 700 (439+261), within the 704-wide outer panel. It holds five
            // ungrouped boxes placed 23 pixels apart, from y=0 to y=92.
            pnlAffictedLymphNode = new JPanel();
            pnlDiagnosticState.add(pnlAffictedLymphNode);
            pnlAffictedLymphNode.setBounds(439, 354, 261, 118);
            pnlAffictedLymphNode.setLayout(null);

            chbAffLymphNone = new JCheckBox();
            chbAffLymphNone.setText(viewinit.getDocumentation().getValue("NONE"));
            pnlAffictedLymphNode.add(getChbAffLymphNone());
            chbAffLymphNone.setBounds(0, 0, 177, 21);
            chbAffLymphNone.setOpaque(false);
            chbAffLymphNone.setName("chbAffLymphNone");
            isMandatory(chbAffLymphNone, pnlAffictedLymphNode);
            overrideHelp(chbAffLymphNone, "HELP_PROPERTY");

            chbAffLymphSentinelNegativ = new JCheckBox();
            chbAffLymphSentinelNegativ.setText(viewinit.getDocumentation().getValue("BK_LYMPHNODE_SENTINEL_NEG"));
            pnlAffictedLymphNode.add(getChbAffLymphSentinelNegativ());
            // Wider than its neighbours (255 versus 177), reaching x=255 inside the 261-wide
            // block.
            chbAffLymphSentinelNegativ.setBounds(0, 23, 255, 21);
            chbAffLymphSentinelNegativ.setOpaque(false);
            chbAffLymphSentinelNegativ.setName("chbAffLymphSentinelNegativ");
            isMandatory(chbAffLymphSentinelNegativ, pnlAffictedLymphNode);
            overrideHelp(chbAffLymphSentinelNegativ, "HELP_PROPERTY");

            chbAffLymph1_3 = new JCheckBox();
            chbAffLymph1_3.setText(viewinit.getDocumentation().getValue("FROM_1_TO_3"));
            pnlAffictedLymphNode.add(getChbAffLymph1_3());
            chbAffLymph1_3.setBounds(0, 46, 177, 21);
            chbAffLymph1_3.setOpaque(false);
            chbAffLymph1_3.setName("chbAffLymph1_3");
            isMandatory(chbAffLymph1_3, pnlAffictedLymphNode);
            overrideHelp(chbAffLymph1_3, "HELP_PROPERTY");

            chbAffLymphMore4 = new JCheckBox();
            chbAffLymphMore4.setText(viewinit.getDocumentation().getValue("MORE_4"));
            // getChbAffLymphLess4 returns chbAffLymphMore4, so this adds the box created just
            // above.
            pnlAffictedLymphNode.add(getChbAffLymphLess4());
            chbAffLymphMore4.setBounds(0, 69, 177, 21);
            chbAffLymphMore4.setOpaque(false);
            chbAffLymphMore4.setName("chbAffLymphMore4");
            isMandatory(chbAffLymphMore4, pnlAffictedLymphNode);

            overrideHelp(chbAffLymphMore4, "HELP_PROPERTY");

            chbAffLymphUnknow = new JCheckBox();
            chbAffLymphUnknow.setText(viewinit.getDocumentation().getValue("UNKNOWN"));
            pnlAffictedLymphNode.add(getChbAffLymphUnknow());
            chbAffLymphUnknow.setBounds(0, 92, 177, 21);
            chbAffLymphUnknow.setOpaque(false);
            chbAffLymphUnknow.setName("chbAffLymphUnknow");
            isMandatory(chbAffLymphUnknow, pnlAffictedLymphNode);
            overrideHelp(chbAffLymphUnknow, "HELP_PROPERTY");

            // Runs last so every named component already exists. The Swing Application Framework
            // looks up this class's resources by each component's name and injects them, which can
            // replace text or other properties set above.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);

        } catch (Exception e) {
            // Only logs; the exception is not rethrown, so the caller of the constructor gets a
            // panel with no sign that building stopped early.
            Logger.getInstance().error(this, e);
        }
    }

    /**
     * The top pT box (cbPtx at y=13) receives initial focus; this returns null if initGUI failed
     * before creating it.
     */
    @Override
    public Component getDefaultFocus() {
        return cbPtx;
    }

    public JCheckBox getChbR2() {
        return chbR2;
    }

    public JCheckBox getChbUnknow() {
        return chbUnknow;
    }

    public JCheckBox getChbNoOperation() {
        return chbNoOperation;
    }

    public JPanel getPnlMOption() {
        return pnlMOption;
    }

    /**
     * Returns the same button as getRbbM_X.
     */
    public JRadioButton getBrrM_X() {
        return rbbM_X;
    }

    public JRadioButton getRbbM_0() {
        return rbbM_0;
    }

    public JRadioButton getRbbM_1() {
        return rbbM_1;
    }

    public JRadioButton getRbbGrading_1() {
        return rbbGrading_1;
    }

    public JRadioButton getRbbGrading_2() {
        return rbbGrading_2;
    }

    public JRadioButton getRbbGrading_3() {
        return rbbGrading_3;
    }

    public JRadioButton getRbbGrading_unknow() {
        return rbbGrading_unknow;
    }

    public JPanel getPnlRezeptorState() {
        return pnlRezeptorState;
    }

    public JRadioButton getRbbRezeptorPositiv() {
        return rbbRezeptorPositiv;
    }

    public JRadioButton getRbbRezeptorUnknow() {
        return rbbRezeptorUnknow;
    }

    public JPanel getPnlLymphNode() {
        return pnlLymphNode;
    }

    public JCheckBox getChbLymphNone() {
        return chbLymphNone;
    }

    public JCheckBox getChbLymphSentinel() {
        return chbLymphSentinel;
    }

    public JCheckBox getChbLymphLess10() {
        return chbLymphLess10;
    }

    public JCheckBox getChbLymphMore10() {
        return chbLymphMore10;
    }

    public JCheckBox getChbAffLymphNone() {
        return chbAffLymphNone;
    }

    public JCheckBox getChbAffLymphSentinelNegativ() {
        return chbAffLymphSentinelNegativ;
    }

    public JCheckBox getChbAffLymph1_3() {
        return chbAffLymph1_3;
    }

    /**
     * Despite its name it returns chbAffLymphMore4, the same box as getChbAffLymphMore4.
     */
    public JCheckBox getChbAffLymphLess4() {
        return chbAffLymphMore4;
    }

    public JCheckBox getChbAffLymphUnknow() {
        return chbAffLymphUnknow;
    }

    /**
     * @return the serialversionuid
     */
    public static long getSerialVersionUID() {
        // Static access to the serialization id declared at the top of the class.
        return serialVersionUID;
    }

    /**
     * @return the controller
     */
    @Override
    public BkDiagnosticStateController getController() {
        return controller;
    }

    /**
     * @return the pnlDiagnosticState
     */
    public JPanel getPnlDiagnosticState() {
        return pnlDiagnosticState;
    }

    /**
     * @return the pnlPt
     */
    public JPanel getPnlPt() {
        return pnlPt;
    }

    /**
     * @return the cbPnX
     */
    public JCheckBox getCbPnX() {
        return cbPnX;
    }

    /**
     * @return the cbPnNoOp
     */
    public JCheckBox getCbPnNoOp() {
        return cbPnNoOp;
    }

    /**
     * @return the lblResektionState
     */
    public JLabel getLblResektionState() {
        return lblResektionState;
    }

    /**
     * @return the chbR0
     */
    public JCheckBox getChbR0() {
        return chbR0;
    }

    /**
     * @return the lblPn
     */
    public JLabel getLblPn() {
        return lblPn;
    }

    /**
     * @return the lblPt
     */
    public JLabel getLblPt() {
        return lblPt;
    }

    /**
     * @return the pnlResktionState
     */
    public JPanel getPnlResktionState() {
        return pnlResktionState;
    }

    /**
     * @return the lblMOption
     */
    public JLabel getLblMOption() {
        return lblMOption;
    }

    /**
     * @return the rbbRezeptorNegativ
     */
    public JRadioButton getRbbRezeptorNegativ() {
        return rbbRezeptorNegativ;
    }

    /**
     * @return the pnlAffictedLymphNode
     */
    public JPanel getPnlAffictedLymphNode() {
        return pnlAffictedLymphNode;
    }

    /**
     * @return the chbAffLymphMore4
     */
    public JCheckBox getChbAffLymphMore4() {
        return chbAffLymphMore4;
    }

    /**
     * @return the lblAffictedLymphNode
     */
    public JTextPane getLblAffictedLymphNode() {
        return lblAffictedLymphNode;
    }

    /**
     * @return the lblLymphNode
     */
    public JTextPane getLblLymphNode() {
        return lblLymphNode;
    }

    /**
     * @return the brgGrading
     */
    public ButtonGroup getBrgGrading() {
        return brgGrading;
    }

    /**
     * @return the lblRezeptorState
     */
    public JLabel getLblRezeptorState() {
        return lblRezeptorState;
    }

    /**
     * @return the rbgMOption
     */
    public ButtonGroup getRbgMOption() {
        return rbgMOption;
    }

    /**
     * @return the pnlGrading
     */
    public JPanel getPnlGrading() {
        return pnlGrading;
    }

    /**
     * @return the lblGrading
     */
    public JLabel getLblGrading() {
        return lblGrading;
    }

    /**
     * @return the rbbM_X
     */
    public JRadioButton getRbbM_X() {
        return rbbM_X;
    }

    /**
     * @return the chbR1
     */
    public JCheckBox getChbR1() {
        return chbR1;
    }

    /**
     * @return the cbPn3
     */
    public JCheckBox getCbPn3() {
        return cbPn3;
    }

    /**
     * @return the cbPn2
     */
    public JCheckBox getCbPn2() {
        return cbPn2;
    }

    /**
     * @return the cbPn1
     */
    public JCheckBox getCbPn1() {
        return cbPn1;
    }

    /**
     * @return the cbPn0
     */
    public JCheckBox getCbPn0() {
        return cbPn0;
    }

    /**
     * @return the pnlPn
     */
    public JPanel getPnlPn() {
        return pnlPn;
    }

    /**
     * @return the cbPt3
     */
    public JCheckBox getCbPt3() {
        return cbPt3;
    }

    /**
     * @return the cbPtNoOp
     */
    public JCheckBox getCbPtNoOp() {
        return cbPtNoOp;
    }

    /**
     * @return the cbPt4
     */
    public JCheckBox getCbPt4() {
        return cbPt4;
    }

    /**
     * @return the cbPt2
     */
    public JCheckBox getCbPt2() {
        return cbPt2;
    }

    /**
     * @return the cbPt1
     */
    public JCheckBox getCbPt1() {
        return cbPt1;
    }

    /**
     * @return the cbPt0
     */
    public JCheckBox getCbPt0() {
        return cbPt0;
    }

    /**
     * @return the cbPtTis
     */
    public JCheckBox getCbPtTis() {
        return cbPtTis;
    }

    /**
     * @return the cbPtx
     */
    public JCheckBox getCbPtx() {
        return cbPtx;
    }

    /**
     * @return the init
     */
    public ViewInitialization getInit() {
        return init;
    }

    /**
     * @return the rbbRezeptorState
     */
    public ButtonGroup getRbbRezeptorState() {
        return rbbRezeptorState;
    }

}

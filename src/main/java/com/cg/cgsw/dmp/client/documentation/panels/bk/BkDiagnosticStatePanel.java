/*
 * Builds a fixed-layout Swing form for a diagnostic-state entry, all inside one titled panel: a
 * combo box, two checkbox columns captioned by BK_T and BK_N, a two-button M group and a
 * three-button receptor group. The constructor stores the controller under its concrete type, runs
 * initGUI, then calls the inherited addListeners. During construction each input gets a mandatory
 * marker and a help key. The help key depends on whether the controller's document DTO contains
 * the PNP module type. Public getters hand the components to callers. An exception while building
 * is logged and not rethrown, so later fields may stay null.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * panel
 */
public class BkDiagnosticStatePanel extends AbstractPanelView {

    private static final long serialVersionUID = 2759496814139679055L;

    /**
     * Concrete controller kept separately so initGUI can call getDocView() and register it as a
     * key listener. The constructor's cast throws ClassCastException for any other controller
     * type, before any component is built.
     */
    private BkDiagnosticStateController controller;

    private JPanel pnlDiagnosticState;

    private JPanel pnlPt;

    private JCheckBox cbPnX;

    private JLabel lblPn;

    private JLabel lblPt;

    private JLabel lblMOption;

    private JPanel pnlRezeptorState;

    private JRadioButton rbbRezeptorNegativ;

    private JRadioButton rbbRezeptorUnknow;

    private JRadioButton rbbRezeptorPositiv;

    private JLabel lblRezeptorState;

    private ButtonGroup rbgMOption;

    private JRadioButton rbbM_1;

    private JRadioButton rbbM_0;

    private JPanel pnlMOption;

    private JCheckBox cbPn3;

    private JCheckBox cbPn2;

    private JCheckBox cbPn1;

    private JCheckBox cbPn0;

    private JPanel pnlPn;

    private JCheckBox cbPt3;

    private JCheckBox cbPt4;

    private JCheckBox cbPt2;

    private JCheckBox cbPt1;

    private JCheckBox cbPt0;

    private JCheckBox cbPtTis;

    private JCheckBox cbPtx;

    /**
     * Created fresh in initGUI and used only for the titled border's caption; every other text
     * comes from the inherited viewinit's documentation reader.
     */
    private ViewInitialization init;

    /**
     * A ButtonGroup despite the rbb prefix: it holds the positive, negative and unknown buttons so
     * at most one of them is selected.
     */
    private ButtonGroup rbbRezeptorState;
    private JComboBox cbbTNMClass;
    private JLabel lblTNMClass;

    /**
     * The order is required. The field assignment must come before initGUI, because initGUI
     * dereferences this class's controller field for key listeners and help-key choice. Running it
     * first would hit a NullPointerException, caught and logged there, leaving the form mostly
     * empty. addListeners(this) runs only once the components exist.
     */
    public BkDiagnosticStatePanel(AbstractPanelController controller) {
        super(controller);
        this.controller = (BkDiagnosticStateController) controller;
        initGUI();
        addListeners(this);
    }

    /**
     * Every container uses a null layout, so each component's position and size come only from its
     * setBounds call, in coordinates relative to its direct parent. The whole build is one try
     * block: a failure at any step skips every later step, including resource injection.
     */
    private void initGUI() {
        try {
            // ------------- Do this for initialization---------------//
            init = new ViewInitialization();
            // Label texts come from the inherited viewinit reader, while the border title goes
            // through the new init instance; both read documentation resources by key.
            IResourceReader resourceReader = viewinit.getDocumentation();

            // The 704x387 preferred size equals the bounds given to pnlDiagnosticState below, so
            // the inner panel exactly covers this one.
            setPreferredSize(new java.awt.Dimension(704, 387));
            this.setName("this");
            this.setLayout(null);
            {
                pnlDiagnosticState = new JPanel();
                this.add(pnlDiagnosticState);
                pnlDiagnosticState.setBounds(0, 0, 704, 387);
                pnlDiagnosticState.setOpaque(false);
                // The component name feeds the resource injection at the end of initGUI, which
                // looks entries up by this name, not by the field name.
                pnlDiagnosticState.setName("pnlPreviousEvents");
                // Title text is read through init, and colors[4] is an entry of the inherited
                // colour table used for the caption.
                pnlDiagnosticState.setBorder(BorderFactory.createTitledBorder(null, init.getDocumentation().getValue("BK_DIAGNOSTIC_STATE"), TitledBorder.LEADING,
                        TitledBorder.TOP, null, colors[4]));
                pnlDiagnosticState.setLayout(null);

                lblTNMClass = new JLabel();
                lblTNMClass.setText(resourceReader.getValue("BK_STATE_TNM"));
                pnlDiagnosticState.add(lblTNMClass);
                lblTNMClass.setBounds(6, 35, 153, 26);
                lblTNMClass.setHorizontalAlignment(SwingConstants.RIGHT);

                // Declared as a raw JComboBox but created with String items; this method adds no
                // entries, so it starts empty.
                cbbTNMClass = new JComboBox<String>();
                pnlDiagnosticState.add(getCbbTNMClass());
                cbbTNMClass.setBounds(173, 35, 430, 22);
                cbbTNMClass.setName("cbbTNMClass");
                // Keyboard events on the combo box go to the controller, as for the M and receptor
                // radio buttons; the checkboxes get no such listener here.
                cbbTNMClass.addKeyListener(controller);
                // The help key is chosen once, at construction, by whether the document DTO
                // contains the PNP module type, and later changes to the document do not re-pick
                // it. The same test repeats for the M buttons, the receptor buttons and in
                // checkHelpBk10_2018.
                if(controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP)){
                    overrideHelp(cbbTNMClass,"BK_HELP_TNM_CLASS_PNP");
                }else {
                    overrideHelp(cbbTNMClass, "BK_HELP_TNM_CLASS");
                }
                // The one-argument isMandatory is used for the combo box; the grouped inputs below
                // use the two-argument form that also passes their containing panel.
                isMandatory(cbbTNMClass);

            }
            {
                pnlPt = new JPanel();
                pnlDiagnosticState.add(pnlPt);
                // Column panel at x 80 to 182; lblPt, at x 10 to 76 in the same parent, sits just
                // to its left as the caption. Child bounds inside are relative to this panel.
                pnlPt.setBounds(80, 60, 102, 198);

                pnlPt.setLayout(null);
                {
                    // Rows are placed by y, not by creation order, in 23-pixel steps: x at 13, Tis
                    // 33, 0 at 56, 1 at 79, 2 at 102, 3 at 125 and 4 at 148. The checkboxes are
                    // not put in a ButtonGroup, so several can be checked at once.
                    cbPtTis = new JCheckBox();
                    pnlPt.add(cbPtTis);
                    cbPtTis.setText(resourceReader.getValue("BK_TIS"));
                    cbPtTis.setBounds(2, 33, 66, 18);
                    cbPtTis.setOpaque(false);
                    cbPtTis.setName("cbPtTis");
                    isMandatory(cbPtTis, pnlPt);
                    checkHelpBk10_2018(cbPtTis);
                }
                {
                    cbPt0 = new JCheckBox();
                    pnlPt.add(cbPt0);
                    cbPt0.setText(resourceReader.getValue("BK_0_OPTION"));
                    cbPt0.setBounds(2, 56, 66, 18);
                    cbPt0.setOpaque(false);
                    cbPt0.setName("cbPt0");
                    isMandatory(cbPt0, pnlPt);
                    checkHelpBk10_2018(cbPt0);
                }
                {
                    cbPt1 = new JCheckBox();
                    pnlPt.add(cbPt1);
                    cbPt1.setText(resourceReader.getValue("BK_1_OPTION"));
                    cbPt1.setBounds(2, 79, 66, 18);
                    cbPt1.setOpaque(false);
                    cbPt1.setName("cbPt1");
                    isMandatory(cbPt1, pnlPt);
                    checkHelpBk10_2018(cbPt1);
                }
                {
                    // Built fourth, but its y of 13 makes it the top row.
                    cbPtx = new JCheckBox();
                    pnlPt.add(cbPtx);
                    cbPtx.setText(resourceReader.getValue("BK_X_OPTION"));
                    cbPtx.setBounds(2, 13, 66, 18);
                    cbPtx.setOpaque(false);
                    cbPtx.setName("cbPtx");
                    isMandatory(cbPtx, pnlPt);
                    checkHelpBk10_2018(cbPtx);
                }
                {
                    cbPt2 = new JCheckBox();
                    pnlPt.add(cbPt2);
                    cbPt2.setText(resourceReader.getValue("BK_2_OPTION"));
                    cbPt2.setBounds(2, 102, 66, 18);
                    cbPt2.setOpaque(false);
                    cbPt2.setName("cbPt2");
                    isMandatory(cbPt2, pnlPt);
                    checkHelpBk10_2018(cbPt2);
                }
                {
                    cbPt3 = new JCheckBox();
                    pnlPt.add(cbPt3);
                    cbPt3.setText(resourceReader.getValue("BK_3_OPTION"));
                    cbPt3.setBounds(2, 125, 66, 18);
                    cbPt3.setOpaque(false);
                    cbPt3.setName("cbPt3");
                    isMandatory(cbPt3, pnlPt);
                    checkHelpBk10_2018(cbPt3);
                }
                {
                    cbPt4 = new JCheckBox();
                    pnlPt.add(cbPt4);
                    cbPt4.setText(resourceReader.getValue("BK_4_OPTION"));
                    cbPt4.setBounds(2, 148, 66, 18);
                    cbPt4.setOpaque(false);
                    cbPt4.setName("cbPt4");
                    isMandatory(cbPt4, pnlPt);
                    checkHelpBk10_2018(cbPt4);
                }
            }
            {
                pnlPn = new JPanel();
                pnlDiagnosticState.add(pnlPn);
                // Second column at x 229 to 336, with lblPn spanning x 178 to 225 just left of it.
                // It has rows for X, 0, 1, 2 and 3 but none for 4.
                pnlPn.setBounds(229, 60, 107, 198);

                pnlPn.setLayout(null);
                {
                    cbPn0 = new JCheckBox();
                    pnlPn.add(cbPn0);
                    cbPn0.setText(resourceReader.getValue("BK_0_OPTION"));
                    cbPn0.setBounds(7, 33, 65, 18);
                    cbPn0.setOpaque(false);
                    cbPn0.setName("cbPn0");
                    isMandatory(cbPn0, pnlPn);
                    checkHelpBk10_2018(cbPn0);
                }

                {
                    cbPn1 = new JCheckBox();
                    pnlPn.add(cbPn1);
                    cbPn1.setText(resourceReader.getValue("BK_1_OPTION"));
                    cbPn1.setBounds(7, 56, 65, 18);
                    cbPn1.setOpaque(false);
                    cbPn1.setName("cbPn1");
                    isMandatory(cbPn1, pnlPn);
                    checkHelpBk10_2018(cbPn1);
                }
                {
                    cbPn2 = new JCheckBox();
                    pnlPn.add(cbPn2);
                    cbPn2.setText(resourceReader.getValue("BK_2_OPTION"));
                    cbPn2.setBounds(7, 79, 65, 18);
                    cbPn2.setOpaque(false);
                    cbPn2.setName("cbPn2");
                    isMandatory(cbPn2, pnlPn);
                    checkHelpBk10_2018(cbPn2);
                }
                {
                    // Same pattern as the T column: created after 2, but its y of 13 puts it on
                    // top.
                    cbPnX = new JCheckBox();
                    pnlPn.add(cbPnX);
                    cbPnX.setText(resourceReader.getValue("BK_X_OPTION"));
                    cbPnX.setBounds(7, 13, 65, 18);
                    cbPnX.setOpaque(false);
                    cbPnX.setName("cbPnX");
                    isMandatory(cbPnX, pnlPn);
                    checkHelpBk10_2018(cbPnX);
                }
                {
                    cbPn3 = new JCheckBox();
                    pnlPn.add(cbPn3);
                    cbPn3.setText(resourceReader.getValue("BK_3_OPTION"));
                    cbPn3.setBounds(7, 102, 65, 18);
                    cbPn3.setOpaque(false);
                    cbPn3.setName("cbPn3");
                    isMandatory(cbPn3, pnlPn);
                    checkHelpBk10_2018(cbPn3);
                }
            }
            {
                lblPt = new JLabel();
                lblPt.setText(resourceReader.getValue("BK_T"));
                pnlDiagnosticState.add(lblPt);
                // Bounds here are in pnlDiagnosticState coordinates; y 110 to 131 lies within the
                // 60 to 258 span of the checkbox column.
                lblPt.setBounds(10, 110, 66, 21);
                lblPt.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            {
                lblPn = new JLabel();
                pnlDiagnosticState.add(lblPn);
                lblPn.setText(resourceReader.getValue("BK_N"));
                lblPn.setBounds(178, 110, 47, 21);
                lblPn.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            {
                lblMOption = new JLabel();
                pnlDiagnosticState.add(lblMOption);
                lblMOption.setText(resourceReader.getValue("BK_M_OPTION"));
                // The label spans x 6 to 409 and right-aligns its text, so the text ends just
                // before pnlMOption at x 413, on the same y of 230.
                lblMOption.setBounds(6, 230, 403, 26);
                lblMOption.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            {
                pnlMOption = new JPanel();
                pnlDiagnosticState.add(getPnlMOption());
                pnlMOption.setBounds(413, 230, 281, 26);
                pnlMOption.setLayout(null);
                {
                    rbbM_0 = new JRadioButton();
                    pnlMOption.add(getRbbM_0());
                    rbbM_0.setText(resourceReader.getValue("BK_0_OPTION"));
                    rbbM_0.setBounds(0, 2, 55, 21);
                    rbbM_0.setName("rbbM_0");
                    rbbM_0.addKeyListener(controller);
                    isMandatory(rbbM_0, pnlMOption);
                    if(controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP)){
                        overrideHelp(rbbM_0,"BK_HELP_NEO_ADJUVANT_PNP");
                    }else {
                        overrideHelp(rbbM_0, "BK_HELP_NEO_ADJUVANT");
                    }
                }
                {
                    rbbM_1 = new JRadioButton();
                    pnlMOption.add(getRbbM_1());
                    rbbM_1.setText(resourceReader.getValue("BK_1_OPTION"));
                    rbbM_1.setBounds(60, 2, 55, 21);
                    rbbM_1.setName("rbbM_1");
                    rbbM_1.addKeyListener(controller);
                    isMandatory(rbbM_1, pnlMOption);
                    if(controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP)){
                        overrideHelp(rbbM_1,"BK_HELP_NEO_ADJUVANT_PNP");
                    }else {
                        overrideHelp(rbbM_1, "BK_HELP_NEO_ADJUVANT");
                    }
                }
                // The group makes the two M buttons mutually exclusive. Neither is selected
                // initially, and once one is chosen a user click cannot clear both again.
                rbgMOption = new ButtonGroup();
                rbgMOption.add(rbbM_0);
                rbgMOption.add(rbbM_1);
                rbbM_0.setOpaque(false);
                rbbM_1.setOpaque(false);
                // Called only after both buttons are added, so the group it receives holds both.
                addButtonGroupItemListeners(rbgMOption);
            }

            {
                lblRezeptorState = new JLabel();
                // The <html> prefix makes the JLabel render HTML, which lets the long text wrap
                // inside the 403 by 50 box. Its vertical centre at 317 (292 plus 25) lines up with
                // the radio panel's centre at 318 (305 plus 13).
                lblRezeptorState.setText("<html>" + resourceReader.getValue("BK_REZEPTOR_STATE_2018"));
                lblRezeptorState.setBounds(6, 292, 403, 50);
                lblRezeptorState.setOpaque(false);
                lblRezeptorState.setFocusable(false);
                lblRezeptorState.setHorizontalAlignment(SwingConstants.RIGHT);
                pnlDiagnosticState.add(lblRezeptorState);

            }
            {
                pnlRezeptorState = new JPanel();
                pnlDiagnosticState.add(getPnlRezeptorState());
                pnlRezeptorState.setBounds(413, 305, 281, 26);
                pnlRezeptorState.setLayout(null);
                {
                    rbbRezeptorPositiv = new JRadioButton();
                    pnlRezeptorState.add(getRbbRezeptorPositiv());
                    rbbRezeptorPositiv.setText(resourceReader.getValue("POSITIVE"));
                    rbbRezeptorPositiv.setBounds(0, 2, 78, 24);
                    rbbRezeptorPositiv.setOpaque(false);
                    rbbRezeptorPositiv.setName("rbbRezeptorPositiv");
                    rbbRezeptorPositiv.addKeyListener(controller);
                    isMandatory(rbbRezeptorPositiv, pnlRezeptorState);
                    if(controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP)){
                        overrideHelp(rbbRezeptorPositiv,"BK_HELP_REZEPTOR_STATE_PNP");
                    }else {
                        overrideHelp(rbbRezeptorPositiv, "BK_HELP_REZEPTOR_STATE");
                    }
                }
                {
                    rbbRezeptorNegativ = new JRadioButton();
                    pnlRezeptorState.add(rbbRezeptorNegativ);
                    rbbRezeptorNegativ.setText(resourceReader.getValue("NEGATIVE"));
                    rbbRezeptorNegativ.setBounds(80, 2, 90, 24);
                    rbbRezeptorNegativ.setOpaque(false);
                    rbbRezeptorNegativ.setName("rbbRezeptorNegativ");
                    rbbRezeptorNegativ.addKeyListener(controller);
                    isMandatory(rbbRezeptorNegativ, pnlRezeptorState);
                    if(controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP)){
                        overrideHelp(rbbRezeptorNegativ,"BK_HELP_REZEPTOR_STATE_PNP");
                    }else {
                        overrideHelp(rbbRezeptorNegativ, "BK_HELP_REZEPTOR_STATE");
                    }
                }
                {
                    rbbRezeptorUnknow = new JRadioButton();
                    pnlRezeptorState.add(getRbbRezeptorUnknow());
                    rbbRezeptorUnknow.setText(resourceReader.getValue("UNKNOWN"));
                    // Unlike its two siblings, which use y 2 and height 24, this button uses y 4
                    // and height 21; its x range of 177 to 280 fits within the 281-wide panel.
                    rbbRezeptorUnknow.setBounds(177, 4, 103, 21);
                    rbbRezeptorUnknow.setOpaque(false);
                    rbbRezeptorUnknow.setName("rbbRezeptorUnknow");
                    rbbRezeptorUnknow.addKeyListener(controller);
                    isMandatory(rbbRezeptorUnknow, pnlRezeptorState);
                    if(controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP)){
                        overrideHelp(rbbRezeptorUnknow,"BK_HELP_REZEPTOR_STATE_PNP");
                    }else {
                        overrideHelp(rbbRezeptorUnknow, "BK_HELP_REZEPTOR_STATE");
                    }
                }

                {
                    // Grouping happens after all three buttons exist, so selecting any one clears
                    // the other two; none is selected at start.
                    rbbRezeptorState = new ButtonGroup();
                    rbbRezeptorState.add(rbbRezeptorPositiv);
                    rbbRezeptorState.add(rbbRezeptorNegativ);
                    rbbRezeptorState.add(rbbRezeptorUnknow);
                    addButtonGroupItemListeners(rbbRezeptorState);
                }

            }
            // Swing Application Framework injection: the resource map for this class sets
            // properties on components whose names match its entries. It runs last, after every
            // component is named and added, so all of them can be found. Renaming a component via
            // setName changes which entries reach it.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
        } catch (Exception e) {
            // The exception is logged and swallowed; the constructor still calls addListeners on a
            // possibly incomplete panel.
            Logger.getInstance().error(this, e.getMessage(), e);

        }
    }

    @Override
    public Component getDefaultFocus() {
        // The combo box is the component offered for first focus.
        return cbbTNMClass;
    }

    public JPanel getPnlMOption() {
        return pnlMOption;
    }

    public JRadioButton getRbbM_0() {
        return rbbM_0;
    }

    public JRadioButton getRbbM_1() {
        return rbbM_1;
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

    /**
     * Static accessor for the serialization id; it has no link to the controller or the
     * components.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    @Override
    public BkDiagnosticStateController getController() {
        return controller;
    }

    public JPanel getPnlDiagnosticState() {
        return pnlDiagnosticState;
    }

    public JPanel getPnlPt() {
        return pnlPt;
    }

    public JCheckBox getCbPnX() {
        return cbPnX;
    }

    public JLabel getLblPn() {
        return lblPn;
    }

    public JLabel getLblPt() {
        return lblPt;
    }

    public JLabel getLblMOption() {
        return lblMOption;
    }

    public JRadioButton getRbbRezeptorNegativ() {
        return rbbRezeptorNegativ;
    }

    public ButtonGroup getRbgMOption() {
        return rbgMOption;
    }

    public JCheckBox getCbPn3() {
        return cbPn3;
    }

    public JCheckBox getCbPn2() {
        return cbPn2;
    }

    public JCheckBox getCbPn1() {
        return cbPn1;
    }

    public JCheckBox getCbPn0() {
        return cbPn0;
    }

    public JPanel getPnlPn() {
        return pnlPn;
    }

    public JCheckBox getCbPt3() {
        return cbPt3;
    }

    public JCheckBox getCbPt4() {
        return cbPt4;
    }

    public JCheckBox getCbPt2() {
        return cbPt2;
    }

    public JCheckBox getCbPt1() {
        return cbPt1;
    }

    public JCheckBox getCbPt0() {
        return cbPt0;
    }

    public JCheckBox getCbPtTis() {
        return cbPtTis;
    }

    public JCheckBox getCbPtx() {
        return cbPtx;
    }

    public ViewInitialization getInit() {
        return init;
    }

    public ButtonGroup getRbbRezeptorState() {
        return rbbRezeptorState;
    }

    /**
     * Gives a T or N checkbox the same help keys as the M buttons, choosing the PNP variant when
     * the document DTO contains that module type. It is called once per checkbox during initGUI.
     */
    private void checkHelpBk10_2018(JCheckBox field){
        if(controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP)){
            overrideHelp(field,"BK_HELP_NEO_ADJUVANT_PNP");
        }else {
            overrideHelp(field, "BK_HELP_NEO_ADJUVANT");
        }
    }

    public JLabel getLblRezeptorState() {
        return lblRezeptorState;
    }

    /**
     * Returns the raw type, matching the field; initGUI calls this getter right after creating the
     * box.
     */
    public JComboBox getCbbTNMClass() {
        return cbbTNMClass;
    }
}

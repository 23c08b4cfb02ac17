/*
 * Builds a fixed-position Swing form with four inputs: a documentation interval, the date of the
 * next documentation, and two yes/no answers on a management plan and a briefing. The constructor
 * ties the panel to its AbTherapyController, builds every component in initGUI, then passes the
 * finished panel to addListeners. Texts come from the shared documentation and label readers. The
 * resource map is injected last, matched by the component names set along the way. Getters expose
 * each component so the controller can read and change the form.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ab_old;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.JXDatePicker;

public class AbTherapyPanel extends AbstractPanelView {

    private static final long serialVersionUID = 6620585248748439199L;
    /**
     * The same object as the constructor's controller, narrowed to AbTherapyController; any other
     * controller type makes the constructor throw ClassCastException.
     */
    private AbTherapyController controller;
    /**
     * Static, so one ViewInitialization is created when the class loads and is shared by every
     * AbTherapyPanel; getInit returns it.
     */
    private static ViewInitialization init = new ViewInitialization();

    private ButtonGroup rbgBriefing;
    private JLabel lblManagementPlan;
    private JLabel lblDocInterval;
    private JLabel lblDateForNextDoc;
    private JXDatePicker clddateForNextDocAb;
    private JComboBox cmbDocIntervalAb;
    private JRadioButton rbbBriefingNo;
    private JRadioButton rbbBriefingYes;
    private JPanel pnlBiefing;
    private ButtonGroup rbgPlan;
    private JRadioButton rbbPlanNo;
    private JRadioButton rbbPlanYes;
    private JPanel lnlManagementPlan;
    private JLabel lblBriefing;
    private JPanel pnlTherapy;

    public AbTherapyPanel(AbstractPanelController controller) {
        super(controller);
        this.controller = (AbTherapyController) controller;
        // initGUI runs before addListeners so the component fields are set when this panel is
        // handed on; if initGUI fails part-way, the error is only logged and the fields after the
        // failing step stay null.
        initGUI();
        addListeners(this);
    }

    private void initGUI() {
        try {
            // An explicit preferred size replaces the one the GroupLayout would compute from its
            // groups, which ask for 130 in height.
            this.setPreferredSize(new Dimension(704, 122));
            this.setName("this");
            GroupLayout thisLayout = new GroupLayout(this);
            this.setLayout(thisLayout);
            {
                pnlTherapy = new JPanel();
                // These bounds are only a starting value; the GroupLayout set below places
                // pnlTherapy and stretches it over the whole panel.
                pnlTherapy.setBounds(0, 0, 704, 102);
                pnlTherapy.setBorder(BorderFactory.createTitledBorder(null, getInit().getDocumentation().getValue("AB_LONG") + " (" + getInit().getDocumentation().getValue("AB_SHORT") + ")",
                        TitledBorder.LEADING, TitledBorder.TOP, null, getInit().getColors()[4]));
                // With a null layout every child of pnlTherapy is placed only by its own
                // setBounds, so moving or resizing one field means adjusting its neighbours'
                // numbers by hand.
                pnlTherapy.setLayout(null);
                {
                    lblManagementPlan = new JLabel();
                    lblManagementPlan.setText(getInit().getDocumentation().getValue("AB_MANAGEMENT_PLAN"));
                    pnlTherapy.add(getLblManagementPlan());
                    // Labels span x=6 to 398 (6 + 392) and are right-aligned, so their text ends
                    // just left of the radio panels starting at x=402.
                    lblManagementPlan.setBounds(6, 63, 392, 23);
                    lblManagementPlan.setHorizontalAlignment(SwingConstants.RIGHT);
                }
                {
                    lblBriefing = new JLabel();
                    pnlTherapy.add(getLblBriefing());
                    lblBriefing.setText(getInit().getDocumentation().getValue("AB_BRIEFING"));
                    lblBriefing.setBounds(6, 89, 392, 23);
                    lblBriefing.setHorizontalAlignment(SwingConstants.RIGHT);
                }
                {
                    lnlManagementPlan = new JPanel();
                    pnlTherapy.add(getLnlManagementPlan());
                    lnlManagementPlan.setBounds(402, 63, 296, 23);
                    lnlManagementPlan.setLayout(null);
                    {
                        rbbPlanYes = new JRadioButton();
                        rbbPlanYes.setText(getInit().getDocumentation().getValue("YES"));
                        lnlManagementPlan.add(getRbbPlanYes());
                        rbbPlanYes.setBounds(0, 1, 51, 21);
                        isMandatory(rbbPlanYes, lnlManagementPlan);
                        overrideHelp(rbbPlanYes, "AB_MANAGEMENT");
                        // Resource injection at the end of initGUI matches components by this
                        // name, so renaming it detaches any resources keyed to it.
                        rbbPlanYes.setName("rbbPlanYes");
                    }
                    {
                        rbbPlanNo = new JRadioButton();
                        rbbPlanNo.setText(getInit().getDocumentation().getValue("NO"));
                        lnlManagementPlan.add(getRbbPlanNo());
                        rbbPlanNo.setBounds(53, 1, 67, 21);
                        isMandatory(rbbPlanNo, lnlManagementPlan);
                        overrideHelp(rbbPlanNo, "AB_MANAGEMENT");
                        rbbPlanNo.setName("rbbPlanNo");
                    }
                    {
                        // The ButtonGroup makes Yes and No exclusive; neither starts selected, so
                        // getRbgPlan().getSelection() returns null until the user picks one.
                        rbgPlan = new ButtonGroup();
                        rbgPlan.add(rbbPlanNo);
                        rbbPlanNo.setOpaque(false);
                        rbgPlan.add(rbbPlanYes);
                        rbbPlanYes.setOpaque(false);
                    }
                }
                {
                    pnlBiefing = new JPanel();
                    pnlTherapy.add(getPnlBiefing());
                    pnlBiefing.setBounds(402, 89, 296, 23);
                    pnlBiefing.setLayout(null);
                    {
                        rbbBriefingYes = new JRadioButton();
                        rbbBriefingYes.setText(getInit().getDocumentation().getValue("YES"));
                        pnlBiefing.add(getRbbBriefingYes());
                        rbbBriefingYes.setBounds(0, 0, 51, 21);
                        isMandatory(rbbBriefingYes, pnlBiefing);
                        overrideHelp(rbbBriefingYes, "AB_BRIEFING");
                        rbbBriefingYes.setName("rbbBriefingYes");
                    }
                    {
                        rbbBriefingNo = new JRadioButton();
                        rbbBriefingNo.setText(getInit().getDocumentation().getValue("NO"));
                        pnlBiefing.add(getRbbBriefingNo());
                        rbbBriefingNo.setBounds(53, 0, 70, 21);
                        isMandatory(rbbBriefingNo, pnlBiefing);
                        overrideHelp(rbbBriefingNo, "AB_BRIEFING");
                        rbbBriefingNo.setName("rbbBriefingNo");
                    }
                    {
                        rbgBriefing = new ButtonGroup();
                        rbgBriefing.add(rbbBriefingNo);
                        rbbBriefingNo.setOpaque(false);
                        rbgBriefing.add(rbbBriefingYes);
                        rbbBriefingYes.setOpaque(false);
                    }
                }
                {
                    // The order fixes the indices: 0 is the ANY_QUARTER text and 1 the
                    // ANY_TWO_QUARTER text, so any code reading the selected index depends on it.
                    ComboBoxModel cmbDocIntervalModel = new DefaultComboBoxModel(new String[] {
                        viewinit.getDocumentation().getValue("ANY_QUARTER"), viewinit.getDocumentation().getValue("ANY_TWO_QUARTER") });
                    cmbDocIntervalAb = new JComboBox();
                    pnlTherapy.add(cmbDocIntervalAb);
                    cmbDocIntervalAb.setModel(cmbDocIntervalModel);
                    // Index -1 clears the selection, so the combo starts blank and getSelectedItem
                    // returns null until the user chooses.
                    cmbDocIntervalAb.setSelectedIndex(-1);
                    cmbDocIntervalAb.setName("cmbDocIntervalAb");
                    // Input fields start at x=433, just right of the row labels that span x=17 to
                    // 429 (17 + 412).
                    cmbDocIntervalAb.setBounds(433, 15, 234, 21);
                    // Focus events go to the controller field, which is already assigned because
                    // the constructor sets it before calling initGUI.
                    cmbDocIntervalAb.addFocusListener(controller);
                    overrideHelp(cmbDocIntervalAb, "MANDATORY_ONE_SELECTION");
                    isMandatory(cmbDocIntervalAb);
                }
                {
                    clddateForNextDocAb = new JXDatePicker();
                    pnlTherapy.add(clddateForNextDocAb);
                    clddateForNextDocAb.setName("clddateForNextDocAb");
                    clddateForNextDocAb.setBounds(433, 38, 234, 21);
                    clddateForNextDocAb.addFocusListener(controller);
                    // The picker's text editor is a separate component that takes keyboard focus
                    // while a date is typed, so it gets its own listener and its own name to tell
                    // its events apart from the picker's.
                    clddateForNextDocAb.getEditor().addFocusListener(controller);
                    clddateForNextDocAb.getEditor().setName("clddateForNextDocAbEditor");
                    overrideHelp(clddateForNextDocAb, "MANDATORY");
                    setStyle(clddateForNextDocAb);
                }
                {
                    lblDateForNextDoc = new JLabel();
                    pnlTherapy.add(lblDateForNextDoc);
                    lblDateForNextDoc.setHorizontalAlignment(SwingConstants.RIGHT);
                    lblDateForNextDoc.setName("lblDateForNextDoc");
                    lblDateForNextDoc.setBounds(17, 38, 412, 21);
                    // These two row labels read from the label reader on viewinit, not from the
                    // documentation reader used elsewhere, and get a trailing colon.
                    lblDateForNextDoc.setText(viewinit.getLabelreader().getValue("DOC_NEXT_DATE") + ":");
                }
                {
                    lblDocInterval = new JLabel();
                    pnlTherapy.add(lblDocInterval);
                    lblDocInterval.setHorizontalAlignment(SwingConstants.RIGHT);
                    lblDocInterval.setName("lblDocInterval");
                    lblDocInterval.setBounds(17, 15, 412, 21);
                    lblDocInterval.setText(viewinit.getLabelreader().getValue("DOC_INTERVALL") + ":");
                }
            }
            // The outer GroupLayout holds only pnlTherapy: minimum 0, preferred 130 high and 704
            // wide, maximum Short.MAX_VALUE, so it grows with the panel in both directions.
            thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
                    .addComponent(pnlTherapy, 0, 130, Short.MAX_VALUE));
            thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
                    .addComponent(pnlTherapy, 0, 704, Short.MAX_VALUE));
            // Runs after every component is named and added, so resources keyed by those names,
            // including "this" for the panel itself, are applied last and can override the values
            // set above.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
        } catch (Exception e) {
            Logger.getInstance().error(this, e);
        }
    }

    public ViewInitialization getInit() {
        return init;
    }

    @Override
    public Component getDefaultFocus() {
        return clddateForNextDocAb;
    }

    public JLabel getLblManagementPlan() {
        return lblManagementPlan;
    }

    public JLabel getLblBriefing() {
        return lblBriefing;
    }

    public JPanel getLnlManagementPlan() {
        return lnlManagementPlan;
    }

    public JRadioButton getRbbPlanYes() {
        return rbbPlanYes;
    }

    public JRadioButton getRbbPlanNo() {
        return rbbPlanNo;
    }

    public ButtonGroup getRbgPlan() {
        return rbgPlan;
    }

    public JPanel getPnlBiefing() {
        return pnlBiefing;
    }

    public JRadioButton getRbbBriefingYes() {
        return rbbBriefingYes;
    }

    public JRadioButton getRbbBriefingNo() {
        return rbbBriefingNo;
    }

    public ButtonGroup getRbgBriefing() {
        return rbgBriefing;
    }

    public JXDatePicker getClddateForNextDocAb() {
        return clddateForNextDocAb;
    }

    public JComboBox getCmbDocIntervalAb() {
        return cmbDocIntervalAb;
    }
}

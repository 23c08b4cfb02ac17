/*
 * Builds the Swing form for coronary heart disease training answers and exposes each widget
 * through getters so controller-side code can read and fill them. The layout depends on whether
 * NewRecertificationHelper.isKHK_2021_04 holds for the controller's document. When it holds, the
 * form shows a yes/no education-recommendation radio pair and a single training combo box.
 * Otherwise it shows a three-box recommendation panel and separate diabetes and hypertension combo
 * boxes. All components are built and positioned in initGUI before the constructor calls
 * addListeners, and a resource map is applied last.
 */
package com.cg.cgsw.dmp.client.documentation.panels.khk;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * Widgets that belong to only one form layout are never created in the other, so their fields and
 * getters stay null there; callers must check the same isKHK_2021_04 condition before using them.
 */
public class KhkTrainingPanel extends AbstractPanelView {

    private static final long serialVersionUID = -3173562214977825259L;
    private JPanel pnlTraining;
    private JLabel lblHypoTraining;
    private JLabel lblTrainingCompleted;
    private JPanel pnlRecommendation;
    /**
     * Created only for the older layout; its model starts with a blank entry, so answer indexes
     * run from 1 to 4.
     */
    private JComboBox cbbHypoTraining;
    private JComboBox cbbDiaTraining;
    private JLabel lblDiaTraining;
    private JCheckBox cbbRecommNeither;
    private JCheckBox cbbRecommHypertony;
    private JCheckBox cbbRecommDiabetes;
    private JLabel lblRecommendation;
    private JLabel lblBeforeDMP;
    private JPanel pnlBeforeDMP;
    private JRadioButton rbbBeforeDMPYes;
    private JRadioButton rbbBeforeDMPNo;
    private ButtonGroup rbgBeforeDMP;

    private JLabel lblEducationRec;
    private JPanel pnlEducationRec;
    private JRadioButton rbbEducationRecYes;
    private JRadioButton rbbEducationRecNo;
    private ButtonGroup rbgEducationRec;

    /**
     * Created only for the KHK_2021_04 layout; its model has no blank entry, so answer indexes run
     * from 0 to 3.
     */
    private JComboBox cbbRecTraining;

    /**
     * initGUI runs before addListeners(this), so every component that the chosen layout creates
     * already exists when listeners are attached.
     */
    public KhkTrainingPanel(final AbstractPanelController controller) {
        super(controller);
        initGUI();
        addListeners(this);
    }

    /**
     * Any exception thrown while building is logged and swallowed, so the constructor still
     * returns and goes on to addListeners. Components assigned before the failure stay, and later
     * fields stay null. The isKHK_2021_04 check is made four times on the same document, and the
     * paired branches only fit together if every check gives the same answer.
     */
    private void initGUI() {
        try {
            GroupLayout thisLayout = new GroupLayout(this);
            this.setLayout(thisLayout);
            // The outer GroupLayout below fixes the width at 704 but lets the height shrink to 0
            // or grow without limit, with 170 as its own preferred height.
            this.setPreferredSize(new Dimension(704, 500));
            this.setName("this");
            {
                pnlTraining = new JPanel();
                pnlTraining.setOpaque(false);
                pnlTraining.setBorder(BorderFactory.createTitledBorder(null,
                        viewinit.getDocumentation().getValue("KHK_LONG") + " (" + viewinit.getDocumentation().getValue("KHK_SHORT") + ")",
                        TitledBorder.LEADING, TitledBorder.TOP, null, viewinit.getColors()[4]));
                // With a null layout every child must be given absolute bounds. Rows run top to
                // bottom at y 20, 40, 65, 90, 157, 184 and 209, and nothing is re-laid out when
                // the panel is resized.
                pnlTraining.setLayout(null);
                pnlTraining.setName("pnlTraining");
                // These bounds only hold until the enclosing GroupLayout lays the container out,
                // because that layout then sets the panel's size itself.
                pnlTraining.setBounds(0, 0, 704, 500);
                {
                    lblBeforeDMP = new JLabel();
                    pnlTraining.add(lblBeforeDMP);
                    lblBeforeDMP.setName("lblBeforeDMP");
                    lblBeforeDMP.setBounds(6, 20, 400, 20);
                    lblBeforeDMP.setHorizontalAlignment(SwingConstants.LEFT);
                    lblBeforeDMP.setText(viewinit.getDocumentation().getValue("KHK_TRAINING_BEFORE"));
                }

                // Both branches place their label at y 65, so exactly one of lblEducationRec or
                // lblRecommendation exists and the other field stays null.
                if (NewRecertificationHelper.isKHK_2021_04(controller.getDocView().getDtoDoc())) {
                    lblEducationRec = new JLabel();
                    pnlTraining.add(lblEducationRec);
                    lblEducationRec.setName("lblEducationRec");
                    lblEducationRec.setBounds(6, 65, 400, 20);
                    lblEducationRec.setHorizontalAlignment(SwingConstants.LEFT);
                    lblEducationRec.setText(viewinit.getDocumentation().getValue("KHK_TRAINING_RECOM"));
                } else {
                    lblRecommendation = new JLabel();
                    pnlTraining.add(lblRecommendation);
                    lblRecommendation.setName("lblRecommendation");
                    // Wider and taller than the other labels because it joins two documentation
                    // texts with a space.
                    lblRecommendation.setBounds(6, 65, 689, 26);
                    lblRecommendation.setHorizontalAlignment(SwingConstants.LEFT);
                    lblRecommendation.setText(
                            viewinit.getDocumentation().getValue("KHK_TRAINING_RECOMMENDED") + " " + viewinit.getDocumentation().getValue("TRAINING_FOR_VD"));
                }
                {
                    // Both the diabetes and hypertension labels are created in every layout. In
                    // the KHK_2021_04 layout, cbbRecTraining sits beside the diabetes row at y
                    // 184, and the hypertension row at y 210 has no combo next to it.
                    lblDiaTraining = new JLabel();
                    pnlTraining.add(lblDiaTraining);
                    lblDiaTraining.setName("lblDiaTraining");
                    lblDiaTraining.setBounds(4, 185, 198, 20);
                    lblDiaTraining.setHorizontalAlignment(SwingConstants.RIGHT);
                    lblDiaTraining.setText(viewinit.getDocumentation().getValue("KHK_TRAINING_DIA"));
                }
                {
                    lblHypoTraining = new JLabel();
                    pnlTraining.add(lblHypoTraining);
                    lblHypoTraining.setName("lblHypoTraining");
                    lblHypoTraining.setBounds(4, 210, 198, 20);
                    lblHypoTraining.setHorizontalAlignment(SwingConstants.RIGHT);
                    lblHypoTraining.setText(viewinit.getDocumentation().getValue("KHK_TRAINING_HYPER"));
                }

                if (!NewRecertificationHelper.isKHK_2021_04(controller.getDocView().getDtoDoc())) {
                    {
                        // Five entries: a blank at index 0, then YES, NO, NOT_POSSIBLE and
                        // NOT_TRAINIG at indexes 1 to 4.
                        ComboBoxModel cbbDiaTrainingModel = new DefaultComboBoxModel<>(
                                new String[] { "", viewinit.getLabelreader().getValue("YES"), viewinit.getLabelreader().getValue("NO"),
                                        viewinit.getLabelreader().getValue("NOT_POSSIBLE"), viewinit.getLabelreader().getValue("NOT_TRAINIG") });
                        cbbDiaTraining = new JComboBox<>();
                        pnlTraining.add(cbbDiaTraining);
                        cbbDiaTraining.setModel(cbbDiaTrainingModel);
                        // Index -1 means no item is selected, so the box shows nothing at first,
                        // not even the blank entry at index 0. The blank is still there for the
                        // user to pick later.
                        cbbDiaTraining.setSelectedIndex(-1);
                        cbbDiaTraining.setBounds(206, 184, 405, 22);
                        cbbDiaTraining.setName("cbbDiaTraining");
                        overrideHelp(cbbDiaTraining, "DMTRAINING");
                    }
                    {

                        // Built the same way as the diabetes model, so both boxes use the same
                        // index for the same answer.
                        ComboBoxModel cbbHypoTrainingModel = new DefaultComboBoxModel<>(
                                new String[] { "", viewinit.getLabelreader().getValue("YES"), viewinit.getLabelreader().getValue("NO"),
                                        viewinit.getLabelreader().getValue("NOT_POSSIBLE"), viewinit.getLabelreader().getValue("NOT_TRAINIG") });
                        cbbHypoTraining = new JComboBox<>();
                        pnlTraining.add(cbbHypoTraining);
                        cbbHypoTraining.setModel(cbbHypoTrainingModel);
                        cbbHypoTraining.setSelectedIndex(-1);
                        cbbHypoTraining.setBounds(206, 209, 405, 22);
                        cbbHypoTraining.setName("cbbHypoTraining");
                        overrideHelp(cbbHypoTraining, "DMTRAINING");
                    }
                } else {
                    {
                        // Four entries with no blank, so answers are shifted down by one compared
                        // with the older combos. For example, choosing NO gives index 2 in
                        // cbbDiaTraining but index 1 here, and code that maps indexes must know
                        // which layout is active.
                        ComboBoxModel cbbRecTrainingModel = new DefaultComboBoxModel<>(
                                new String[] { viewinit.getLabelreader().getValue("YES"), viewinit.getLabelreader().getValue("NO"),
                                        viewinit.getLabelreader().getValue("NOT_POSSIBLE"), viewinit.getLabelreader().getValue("NOT_TRAINIG") });
                        cbbRecTraining = new JComboBox<>();
                        pnlTraining.add(cbbRecTraining);
                        cbbRecTraining.setModel(cbbRecTrainingModel);
                        // With no blank entry, the -1 selection is the only way this box can show
                        // "no answer". Once the user picks a value, the list offers no way to
                        // clear it.
                        cbbRecTraining.setSelectedIndex(-1);
                        cbbRecTraining.setBounds(206, 184, 405, 22);
                        cbbRecTraining.setName("cbbRecTraining");
                        // Uses its own help key, unlike the two older combos, which share
                        // DMTRAINING.
                        overrideHelp(cbbRecTraining, "KHK_TRAINING_REC");
                    }
                }
                {
                    pnlBeforeDMP = new JPanel();
                    // The field is assigned first because getPnlBeforeDMP only returns it. Calling
                    // the getter before the assignment would pass null to add.
                    pnlTraining.add(getPnlBeforeDMP());
                    pnlBeforeDMP.setBounds(206, 40, 405, 23);
                    pnlBeforeDMP.setLayout(null);
                    {
                        rbbBeforeDMPYes = new JRadioButton();
                        pnlBeforeDMP.add(rbbBeforeDMPYes);
                        rbbBeforeDMPYes.setOpaque(false);
                        rbbBeforeDMPYes.setName("rbbBeforeDMPYes");
                        rbbBeforeDMPYes.setBounds(3, 0, 45, 23);
                        rbbBeforeDMPYes.setText(viewinit.getDocumentation().getValue("YES"));
                        overrideHelp(rbbBeforeDMPYes, "KHK_TRAINING_BEFORE_DMP");
                    }
                    {
                        rbbBeforeDMPNo = new JRadioButton();
                        pnlBeforeDMP.add(rbbBeforeDMPNo);
                        rbbBeforeDMPNo.setOpaque(false);
                        rbbBeforeDMPNo.setName("rbbBeforeDMPNo");
                        rbbBeforeDMPNo.setBounds(48, 0, 55, 23);
                        rbbBeforeDMPNo.setText(viewinit.getDocumentation().getValue("NO"));
                        overrideHelp(rbbBeforeDMPNo, "KHK_TRAINING_BEFORE_DMP");
                    }
                    // The group lets at most one of Yes or No be selected. Neither is selected at
                    // the start, so "not answered" is a possible state.
                    rbgBeforeDMP = new ButtonGroup();
                    rbgBeforeDMP.add(rbbBeforeDMPYes);
                    rbgBeforeDMP.add(rbbBeforeDMPNo);
                }

                // Fills the same y 90 slot that pnlRecommendation uses in the older layout; only
                // one of the two panels is ever created.
                if (NewRecertificationHelper.isKHK_2021_04(controller.getDocView().getDtoDoc())) {
                    {
                        pnlEducationRec = new JPanel();
                        pnlTraining.add(getPnlEducationRec());
                        pnlEducationRec.setBounds(206, 90, 405, 23);
                        pnlEducationRec.setLayout(null);
                        {
                            rbbEducationRecYes = new JRadioButton();
                            pnlEducationRec.add(rbbEducationRecYes);
                            rbbEducationRecYes.setOpaque(false);
                            rbbEducationRecYes.setName("rbbEducationRecYes");
                            // Yes spans x 3 to 48 and No starts at x 48, so the two buttons sit
                            // next to each other without overlapping. The before-DMP pair uses the
                            // same spacing.
                            rbbEducationRecYes.setBounds(3, 0, 45, 23);
                            rbbEducationRecYes.setText(viewinit.getDocumentation().getValue("YES"));
                            overrideHelp(rbbEducationRecYes, "KHK_TRAINING_RECOM");
                            isMandatory(rbbEducationRecYes, pnlEducationRec);

                        }
                        {
                            rbbEducationRecNo = new JRadioButton();
                            pnlEducationRec.add(rbbEducationRecNo);
                            rbbEducationRecNo.setOpaque(false);
                            rbbEducationRecNo.setName("rbbEducationRecNo");
                            rbbEducationRecNo.setBounds(48, 0, 55, 23);
                            rbbEducationRecNo.setText(viewinit.getDocumentation().getValue("NO"));
                            overrideHelp(rbbEducationRecNo, "KHK_TRAINING_RECOM");
                            isMandatory(rbbEducationRecNo, pnlEducationRec);
                        }
                        rbgEducationRec = new ButtonGroup();
                        rbgEducationRec.add(rbbEducationRecYes);
                        rbgEducationRec.add(rbbEducationRecNo);
                    }
                }

                // Feld nicht mehr da in Query Khk 2021_04
                if (!NewRecertificationHelper.isKHK_2021_04(controller.getDocView().getDtoDoc())) {
                    {
                        // Only created for the older layout. Its 67-pixel height fits three
                        // 23-pixel check boxes stacked at y 0, 20 and 41.
                        pnlRecommendation = new JPanel();
                        pnlTraining.add(getPnlRecommendation());
                        pnlRecommendation.setBounds(206, 90, 405, 67);
                        pnlRecommendation.setLayout(null);

                        {
                            // Check boxes, unlike the radio pairs, are not grouped, so any mix of
                            // the three can be ticked at once. The code does nothing here to stop
                            // "none" being ticked along with the others.
                            cbbRecommHypertony = new JCheckBox();
                            pnlRecommendation.add(cbbRecommHypertony);
                            cbbRecommHypertony.setOpaque(false);
                            cbbRecommHypertony.setBounds(0, 20, 232, 23);
                            cbbRecommHypertony.setText(viewinit.getDocumentation().getValue("KHK_TRAINING_HYPER"));
                            cbbRecommHypertony.setName("cbbRecommHypertony");
                            overrideHelp(cbbRecommHypertony, "KHK_TRAINING");
                            isMandatory(cbbRecommHypertony, pnlRecommendation);
                        }
                        {
                            cbbRecommNeither = new JCheckBox();
                            pnlRecommendation.add(cbbRecommNeither);
                            cbbRecommNeither.setOpaque(false);
                            cbbRecommNeither.setBounds(0, 41, 232, 23);
                            cbbRecommNeither.setText(viewinit.getDocumentation().getValue("KHK_NONE"));
                            cbbRecommNeither.setName("cbbRecommNeither");
                            overrideHelp(cbbRecommNeither, "KHK_TRAINING");
                            isMandatory(cbbRecommNeither, pnlRecommendation);
                        }
                        {
                            // Created last but placed at y 0, so on screen it appears above the
                            // hypertension and none boxes. Visual order comes from the bounds, not
                            // from the order in which the boxes are created.
                            cbbRecommDiabetes = new JCheckBox();
                            pnlRecommendation.add(cbbRecommDiabetes);
                            cbbRecommDiabetes.setOpaque(false);
                            cbbRecommDiabetes.setBounds(0, 0, 232, 23);
                            cbbRecommDiabetes.setText(viewinit.getDocumentation().getValue("KHK_TRAINING_DIA"));
                            cbbRecommDiabetes.setName("cbbRecommDiabetes");
                            overrideHelp(cbbRecommDiabetes, "KHK_TRAINING");
                            isMandatory(cbbRecommDiabetes, pnlRecommendation);
                        }
                    }
                }
                {
                    // Added through its getter, which only works because the field is assigned on
                    // the line just before.
                    lblTrainingCompleted = new JLabel();
                    pnlTraining.add(getLblTrainingCompleted());
                    lblTrainingCompleted.setText(viewinit.getDocumentation().getValue("TRAINING_PERCEIVED_KHK"));
                    // The label sits at y 157, between the recommendation area that ends at 157
                    // and the combo rows that start at 184.
                    lblTrainingCompleted.setBounds(6, 157, 689, 22);
                    lblTrainingCompleted.setHorizontalAlignment(SwingConstants.LEFT);
                }
            }

            // A minimum of 0 and a maximum of Short.MAX_VALUE let the host container stretch or
            // squeeze the panel vertically. Content below the visible height is clipped, because
            // the inner layout is absolute.
            thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().addComponent(pnlTraining, 0, 170, Short.MAX_VALUE));
            // Setting minimum and maximum both to the preferred size locks the width at 704, which
            // matches the absolute x extents of the children.
            thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().addComponent(pnlTraining, GroupLayout.PREFERRED_SIZE, 704, GroupLayout.PREFERRED_SIZE));

            // The Swing Application Framework resource map injects values into components by their
            // setName names. Because this runs after all texts are set, any resource entry for a
            // named component is applied last.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
        } catch (Exception e) {
            Logger.getInstance().error(this, e);
        }
    }

    public JLabel getLblHypoTraining() {
        return lblHypoTraining;
    }

    public JLabel getLblDiaTraining() {
        return lblDiaTraining;
    }

    /**
     * rbbEducationRecYes is only created in the KHK_2021_04 layout, so in the older layout this
     * method returns null.
     */
    @Override
    public Component getDefaultFocus() {
        return rbbEducationRecYes;
    }

    public JPanel getPnlRecommendation() {
        return pnlRecommendation;
    }

    public JComboBox getCbbHypoTraining() {
        return cbbHypoTraining;
    }

    public JCheckBox getCbbRecommDiabetes() {
        return cbbRecommDiabetes;
    }

    public JComboBox getCbbDiaTraining() {
        return cbbDiaTraining;
    }

    public JCheckBox getCbbRecommNeither() {
        return cbbRecommNeither;
    }

    public JCheckBox getCbbRecommHypertony() {
        return cbbRecommHypertony;
    }

    public JPanel getPnlTraining() {
        return pnlTraining;
    }

    public JLabel getLblTrainingCompleted() {
        return lblTrainingCompleted;
    }

    public JLabel getLblRecommendation() {
        return lblRecommendation;
    }

    public JLabel getLblBeforeDMP() {
        return lblBeforeDMP;
    }

    public JPanel getPnlBeforeDMP() {
        return pnlBeforeDMP;
    }

    public JRadioButton getRbbBeforeDMPYes() {
        return rbbBeforeDMPYes;
    }

    /**
     * Replaces only the field. The button already added to pnlBeforeDMP and rbgBeforeDMP stays in
     * the panel and in its group.
     */
    public void setRbbBeforeDMPYes(JRadioButton rbbBeforeDMPYes) {
        this.rbbBeforeDMPYes = rbbBeforeDMPYes;
    }

    public JRadioButton getRbbBeforeDMPNo() {
        return rbbBeforeDMPNo;
    }

    public void setRbbBeforeDMPNo(JRadioButton rbbBeforeDMPNo) {
        this.rbbBeforeDMPNo = rbbBeforeDMPNo;
    }

    public JLabel getLblEducationRec() {
        return lblEducationRec;
    }

    public JPanel getPnlEducationRec() {
        return pnlEducationRec;
    }

    public JRadioButton getRbbEducationRecYes() {
        return rbbEducationRecYes;
    }

    public void setRbbEducationRecYes(JRadioButton rbbEducationRecYes) {
        this.rbbEducationRecYes = rbbEducationRecYes;
    }

    public JRadioButton getRbbEducationRecNo() {
        return rbbEducationRecNo;
    }

    public void setRbbEducationRecNo(JRadioButton rbbEducationRecNo) {
        this.rbbEducationRecNo = rbbEducationRecNo;
    }

    public JComboBox getCbbRecTraining() {
        return cbbRecTraining;
    }

    /**
     * Replaces only the field reference, leaving the combo already added to pnlTraining in place.
     */
    public void setCbbRecTraining(JComboBox cbbRecTraining) {
        this.cbbRecTraining = cbbRecTraining;
    }
}

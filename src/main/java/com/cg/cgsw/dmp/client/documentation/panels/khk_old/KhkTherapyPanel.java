/*
 * Builds a Swing form with absolute positioning: one titled panel holding label/field rows for the
 * documentation interval, the date of the next documentation, a yes/no referral-letter choice and
 * three weight-check boxes. Child widgets are built by getters that create them on first call and
 * cache them in fields, and public getters hand them to the controller. The controller also
 * receives the focus and action events. All texts come from the documentation and label readers of
 * viewinit. Labels sit at x=17 with width 412 and are right-aligned, so their right edge at 429
 * lines up with the fields that start at 433; the rows sit at y 17, 39, 61 and 85/89.
 */
package com.cg.cgsw.dmp.client.documentation.panels.khk_old;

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

public class KhkTherapyPanel extends AbstractPanelView {

    private static final long serialVersionUID = 2387665304525509736L;

    private JPanel pnlTherapy;
    private JLabel lblDocInterval;
    private JComboBox cmbDocIntervalKhk;
    private JLabel lblDateForNextDoc;
    private JLabel lblLetterOfReferral;
    private JRadioButton rbbLetterNo;
    private JCheckBox cbbCheckNeedless;
    private JXDatePicker clddateForNextDocKhk;
    private JPanel pnlCheck;
    private JPanel pnlLetter;
    private JCheckBox cbbChectNo;
    private JCheckBox cbbCheckYes;
    private JRadioButton rbbLetterYes;
    private ButtonGroup rbgLetter;
    private JLabel lblWightCheck;

    /**
     * initGUI runs before addListeners(this), so the listener step sees the fully built component
     * tree and all getters return non-null widgets.
     */
    public KhkTherapyPanel(AbstractPanelController controller) {
        super(controller);
        initGUI();
        addListeners(this);
    }

    private void initGUI() {
        try {
            // With a null layout Swing computes no size, so the preferred size is given explicitly
            // to match the 705x143 bounds of the inner therapy panel.
            setPreferredSize(new java.awt.Dimension(704, 143));
            setName("this");
            // Every child must get explicit bounds via setBounds; without them it stays at size
            // zero and is not shown.
            setLayout(null);
            add(getPnlTherapy());
            // The resource map injects properties into components by their setName names, which is
            // why each widget gets a name. Any exception is only logged, so a failure leaves a
            // partly built panel instead of aborting construction.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
        } catch (Exception e) {
            Logger.getInstance().error(this, e);
        }
    }

    private JPanel getPnlTherapy() {
        if (pnlTherapy == null) {
            pnlTherapy = new JPanel();
            pnlTherapy.setBounds(0, 0, 705, 143);
            // The title reads "long (short)" from two documentation keys and is drawn in the fifth
            // colour of viewinit.getColors().
            pnlTherapy.setBorder(BorderFactory.createTitledBorder(null,
                    viewinit.getDocumentation().getValue("KHK_LONG") + " ("
                            + viewinit.getDocumentation().getValue("KHK_SHORT") + ")",
                    TitledBorder.LEADING, TitledBorder.TOP, null, viewinit.getColors()[4]));
            pnlTherapy.setOpaque(false);
            pnlTherapy.setLayout(null);
            // The two labels below are created inline rather than through cached getters; they
            // line up with the letter row (y=61) and the check row (y=89).
            lblLetterOfReferral = new JLabel();
            pnlTherapy.add(lblLetterOfReferral);
            lblLetterOfReferral.setBounds(17, 61, 412, 21);
            lblLetterOfReferral.setName("lblLetterOfReferral");
            lblLetterOfReferral.setHorizontalAlignment(SwingConstants.RIGHT);
            lblLetterOfReferral.setText(viewinit.getDocumentation().getValue("KHK_REFERRAL_OLD"));
            lblWightCheck = new JLabel();
            pnlTherapy.add(lblWightCheck);
            lblWightCheck.setBounds(17, 89, 412, 21);
            lblWightCheck.setName("lblWightCheck");
            lblWightCheck.setHorizontalAlignment(SwingConstants.RIGHT);
            lblWightCheck.setText(viewinit.getDocumentation().getValue("KHK_WIGHT_CHECK"));
            pnlTherapy.add(getPnlLetter());
            pnlTherapy.add(getPnlCheck());
            pnlTherapy.add(getClddateForNextDoc());
            pnlTherapy.add(getLblDateForNextDoc());
            pnlTherapy.add(getCmbDocInterval());
            pnlTherapy.add(getLblDocInterval());

        }
        return pnlTherapy;
    }

    /**
     * Returns the button created in getPnlLetter; the constructor already ran that via
     * getPnlTherapy, so this is non-null after construction.
     */
    public JRadioButton getRbbLetterYes() {
        return rbbLetterYes;
    }

    public JRadioButton getRbbLetterNo() {
        return rbbLetterNo;
    }

    public JCheckBox getCbbCheckYes() {
        return cbbCheckYes;
    }

    public JCheckBox getCbbChectNo() {
        return cbbChectNo;
    }

    public JCheckBox getCbbCheckNeedless() {
        return cbbCheckNeedless;
    }

    /**
     * Initial focus goes to the interval combo box, the top row of the form.
     */
    @Override
    public Component getDefaultFocus() {
        return cmbDocIntervalKhk;
    }

    /**
     * Builds the yes/no row. Both buttons go into one ButtonGroup, so selecting one deselects the
     * other. The group starts with neither selected.
     */
    public JPanel getPnlLetter() {
        if (pnlLetter == null) {
            pnlLetter = new JPanel();
            pnlLetter.setBounds(433, 61, 234, 22);
            pnlLetter.setLayout(null);
            rbbLetterYes = new JRadioButton();
            pnlLetter.add(rbbLetterYes);
            rbbLetterYes.setBounds(0, 3, 70, 19);
            rbbLetterYes.setName("rbbLetterYes");
            rbbLetterYes.setOpaque(false);
            rbbLetterYes.setText(viewinit.getDocumentation().getValue("YES"));
            rbbLetterYes.setName("rbbLetterYes");
            isMandatory(rbbLetterYes, pnlLetter);
            overrideHelp(rbbLetterYes, "KHK_MANDATORY");
            rbbLetterNo = new JRadioButton();
            pnlLetter.add(rbbLetterNo);
            rbbLetterNo.setBounds(70, 2, 84, 19);
            rbbLetterNo.setName("rbbLetterNo");
            rbbLetterNo.setOpaque(false);
            rbbLetterNo.setText(viewinit.getDocumentation().getValue("NO"));
            rbbLetterNo.setName("rbbLetterNo");
            isMandatory(rbbLetterNo, pnlLetter);
            overrideHelp(rbbLetterNo, "KHK_MANDATORY");
            rbgLetter = new ButtonGroup();
            rbgLetter.add(rbbLetterNo);
            rbgLetter.add(rbbLetterYes);
        }
        return pnlLetter;
    }

    /**
     * Builds the three weight-check boxes, stacked 18 px apart. They are not grouped, so Swing
     * lets any combination be ticked at once. Each one reports to the controller with an action
     * command equal to its component name.
     */
    public JPanel getPnlCheck() {
        if (pnlCheck == null) {
            pnlCheck = new JPanel();
            pnlCheck.setBounds(433, 85, 234, 55);
            pnlCheck.setLayout(null);
            cbbCheckYes = new JCheckBox();
            pnlCheck.add(cbbCheckYes);
            cbbCheckYes.setBounds(0, 0, 171, 19);
            cbbCheckYes.setName("cbbCheckYes");
            cbbCheckYes.setOpaque(false);
            cbbCheckYes.setText(viewinit.getDocumentation().getValue("YES"));
            isMandatory(cbbCheckYes, pnlCheck);
            overrideHelp(cbbCheckYes, "KHK_WIGHT_CONTROL");
            cbbCheckYes.setActionCommand("cbbCheckYes");
            cbbCheckYes.addActionListener(controller);
            cbbChectNo = new JCheckBox();
            pnlCheck.add(cbbChectNo);
            cbbChectNo.setBounds(0, 18, 171, 19);
            cbbChectNo.setName("cbbChectNo");
            cbbChectNo.setOpaque(false);
            cbbChectNo.setText(viewinit.getDocumentation().getValue("NO"));
            isMandatory(cbbChectNo, pnlCheck);
            overrideHelp(cbbChectNo, "KHK_WIGHT_CONTROL");
            cbbChectNo.setActionCommand("cbbChectNo");
            cbbChectNo.addActionListener(controller);
            cbbCheckNeedless = new JCheckBox();
            pnlCheck.add(cbbCheckNeedless);
            // Because pnlLetter and pnlCheck are already assigned, these getters return the cached
            // panels instead of recursing. pnlTherapy must already exist here, so this getter must
            // be reached through getPnlTherapy. Re-adding a component that Swing already holds
            // moves it rather than duplicating it.
            pnlTherapy.add(getPnlLetter());
            pnlTherapy.add(getPnlCheck());
            cbbCheckNeedless.setBounds(0, 36, 171, 19);
            cbbCheckNeedless.setOpaque(false);
            cbbCheckNeedless.setText(viewinit.getDocumentation().getValue("KHK_NEEDLESS"));
            cbbCheckNeedless.setName("cbbCheckNeedless");
            isMandatory(cbbCheckNeedless, pnlCheck);
            overrideHelp(cbbCheckNeedless, "KHK_WIGHT_CONTROL");
            cbbCheckNeedless.setActionCommand("cbbCheckNeedless");
            cbbCheckNeedless.addActionListener(controller);

        }
        return pnlCheck;
    }

    /**
     * Builds the date picker for the next documentation. Focus listeners go on both the picker and
     * its text editor, so the controller sees focus when the user types into the field as well as
     * when the picker itself gains focus.
     */
    private JXDatePicker getClddateForNextDoc() {
        if (clddateForNextDocKhk == null) {
            clddateForNextDocKhk = new JXDatePicker();
            clddateForNextDocKhk.setName("clddateForNextDocKhk");
            clddateForNextDocKhk.setBounds(433, 39, 234, 21);
            // The field is already set, so the getter returns it. The second call overrides the
            // first, leaving the editor at a preferred size of 244x20.
            getClddateForNextDoc().getEditor().setPreferredSize(new java.awt.Dimension(213, 21));
            getClddateForNextDoc().getEditor().setPreferredSize(new java.awt.Dimension(244, 20));
            clddateForNextDocKhk.addFocusListener(controller);
            clddateForNextDocKhk.getEditor().addFocusListener(controller);
            clddateForNextDocKhk.getEditor().setName("clddateForNextDocKhkEditor");
            setStyle(clddateForNextDocKhk);
        }

        return clddateForNextDocKhk;
    }

    private JLabel getLblDateForNextDoc() {
        if (lblDateForNextDoc == null) {
            lblDateForNextDoc = new JLabel();
            lblDateForNextDoc.setHorizontalAlignment(SwingConstants.RIGHT);
            lblDateForNextDoc.setName("lblDateForNextDoc");
            lblDateForNextDoc.setBounds(17, 39, 412, 21);
            // This label and the interval label take their text from the label reader, not the
            // documentation reader, and append a colon.
            lblDateForNextDoc.setText(viewinit.getLabelreader().getValue("DOC_NEXT_DATE") + ":");
        }

        return lblDateForNextDoc;
    }

    /**
     * Builds the interval combo with two entries. setSelectedIndex(-1) starts it with no
     * selection, so getSelectedIndex returns -1 until the user picks an entry.
     */
    private JComboBox getCmbDocInterval() {
        if (cmbDocIntervalKhk == null) {
            ComboBoxModel cmbDocIntervalModel = new DefaultComboBoxModel<String>(new String[] {
                    viewinit.getDocumentation().getValue("ANY_QUARTER"),
                    viewinit.getDocumentation().getValue("ANY_TWO_QUARTER") });
            cmbDocIntervalKhk = new JComboBox<String>();
            cmbDocIntervalKhk.setModel(cmbDocIntervalModel);
            cmbDocIntervalKhk.setSelectedIndex(-1);
            cmbDocIntervalKhk.setName("cmbDocIntervalKhk");
            cmbDocIntervalKhk.setBounds(433, 17, 234, 21);
            cmbDocIntervalKhk.addFocusListener(controller);
            // The help text says one selection is mandatory; the combo is also flagged as
            // mandatory without a container argument.
            overrideHelp(cmbDocIntervalKhk, "MANDATORY_ONE_SELECTION");
            isMandatory(cmbDocIntervalKhk);
        }

        return cmbDocIntervalKhk;
    }

    private JLabel getLblDocInterval() {
        if (lblDocInterval == null) {
            lblDocInterval = new JLabel();
            lblDocInterval.setHorizontalAlignment(SwingConstants.RIGHT);
            lblDocInterval.setName("lblDocInterval");
            lblDocInterval.setBounds(17, 17, 412, 21);
            lblDocInterval.setText(viewinit.getLabelreader().getValue("DOC_INTERVALL") + ":");
        }
        return lblDocInterval;
    }

    /**
     * Returns the combo built during construction; outside code reads its selection through this
     * getter.
     */
    public JComboBox getCmbDocIntervalKhk() {
        return cmbDocIntervalKhk;
    }

    public JXDatePicker getClddateForNextDocKhk() {
        return clddateForNextDocKhk;
    }

}

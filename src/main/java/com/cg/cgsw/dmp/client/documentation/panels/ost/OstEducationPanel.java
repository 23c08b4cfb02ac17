/*
 * Builds the Swing form for the OST education section: an outer titled panel with absolute
 * positions that holds a yes/no pair for enrollment, a yes/no pair for recommendation and a
 * four-option combo for training perceived. Each component is created by its getter on the first
 * call and cached in a field. initGui creates the outer panel and then calls the getters in turn,
 * so later calls from the controller get the same instances. Texts come from the documentation
 * lookup of a ViewInitialization, and help keys and mandatory links are set as each button is
 * built. After layout, resources for this class are injected into the named components.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ost;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;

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
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class OstEducationPanel extends AbstractPanelView {

    /**
     * Holds the same controller passed to the constructor, cast to its concrete type.
     */
    public OstEducationController controller;
    /**
     * Static, so one ViewInitialization serves every instance of this panel.
     */
    private static ViewInitialization init = new ViewInitialization();
    private JPanel pnlEducation;
    private JPanel pnlTrainingPerceivedEnrollment;
    private JLabel lblTrainingPerceivedEnrollment;
    private ButtonGroup rbgTrainingPerceivedEnrollment;
    private JRadioButton rbbTrainingPerceivedEnrollmentYes;
    private JRadioButton rbbTrainingPerceivedEnrollmentNo;
    private JPanel pnlTrainingRecommended;
    private JLabel lblTrainingRecommended;
    private ButtonGroup rbgTrainingRecommended;
    private JRadioButton rbbTrainingRecommendedYes;
    private JRadioButton rbbTrainingRecommendedNo;
    private JPanel pnlTrainingPerceived;
    private JLabel lblTrainingPerceived;
    private JComboBox cmbTrainingPerceived;

    public OstEducationPanel(AbstractPanelController controller) {
        super(controller);
        // The cast throws ClassCastException if any other AbstractPanelController subtype is
        // passed.
        this.controller = (OstEducationController) controller;
        // addListeners runs after initGui, when all components have been built and added.
        initGui();
        addListeners(this);
    }

    private void initGui() {
        try {
            // The panel asks for 704 by 300 pixels, and the outer panel below is given the same
            // bounds.
            this.setPreferredSize(new Dimension(704, 300));
            this.setName("this");
            GroupLayout thisLayout = new GroupLayout(this);
            this.setLayout(thisLayout);
            {
                pnlEducation = new JPanel();
                pnlEducation.setBounds(0, 0, 704, 300);
                // The title joins the long and short OST texts as long text (short text); the font
                // argument is null, and the title colour is entry 4 of the shared colour array.
                pnlEducation.setBorder(BorderFactory.createTitledBorder(null,
                        getInit().getDocumentation().getValue("OST_LONG")
                        + " ("
                        + getInit().getDocumentation().getValue("OST_SHORT")
                        + ")", TitledBorder.LEADING,
                        TitledBorder.TOP, null, getInit()
                                .getColors()[4]));
                // With a null layout each child is placed only by its own setBounds call, which is
                // why every getter below sets explicit bounds.
                pnlEducation.setLayout(null);
                // pnlEducation must exist before these calls because each getter adds its
                // component to it; the call order also sets the order in which children are added.
                getPnlTrainingPerceivedEnrollment();
                getLblTrainingPerceivedEnrollment();
                getPnlTrainingRecommended();
                getLblTrainingRecommended();
                getLblTrainingPerceived();
                getPnlTrainingPerceived();
            }
            // The outer panel can shrink to 0 and grow without limit in both directions,
            // preferring 120 high and 704 wide.
            thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
                    .addComponent(pnlEducation, 0, 120, Short.MAX_VALUE));
            thisLayout.setHorizontalGroup(thisLayout
                    .createSequentialGroup().addComponent(
                            pnlEducation, 0, 704, Short.MAX_VALUE));
            // Resource injection runs last so that it reaches components that are already built
            // and named, including the panel itself, named "this".
            Application
                    .getInstance()
                    .getContext()
                    .getResourceMap(this.getClass())
                    .injectComponents(this);
        } catch (Exception e) {
            // Any exception while building is caught here and only a message is printed, so the
            // constructor still goes on to addListeners.
            System.out.println("OstEducationPanel konnte nicht erstellt werden");
        }
    }

    public JLabel getLblTrainingPerceivedEnrollment() {
        // Created only on the first call; later calls return the cached label without adding it to
        // pnlEducation again.
        if (lblTrainingPerceivedEnrollment == null) {
            lblTrainingPerceivedEnrollment = new JLabel();
            pnlEducation.add(lblTrainingPerceivedEnrollment);
            lblTrainingPerceivedEnrollment.setText(getInit().getDocumentation()
                    .getValue("TRAINING_HI_VISITED"));
            lblTrainingPerceivedEnrollment.setBounds(10, 30, 450, 22);
            lblTrainingPerceivedEnrollment.setHorizontalAlignment(JLabel.LEFT);
        }
        return lblTrainingPerceivedEnrollment;
    }

    public JPanel getPnlTrainingPerceivedEnrollment() {
        if (pnlTrainingPerceivedEnrollment == null) {
            pnlTrainingPerceivedEnrollment = new JPanel();
            pnlTrainingPerceivedEnrollment.setBounds(20, 60, 130, 22);
            pnlTrainingPerceivedEnrollment
                    .setName("pnlTrainingPerceivedEnrollment");
            pnlTrainingPerceivedEnrollment.setLayout(null);
            // Each button getter links its button to pnlTrainingPerceivedEnrollment through
            // isMandatory; the field is already assigned above, so the getters receive this panel
            // rather than null.
            pnlTrainingPerceivedEnrollment
                    .add(getRbbTrainingPerceivedEnrollmentYes());
            pnlTrainingPerceivedEnrollment
                    .add(getRbbTrainingPerceivedEnrollmentNo());
            // The getters are called again here but return the cached buttons, so the group holds
            // the same two buttons just added to the panel and lets at most one of them be
            // selected.
            rbgTrainingPerceivedEnrollment = new ButtonGroup();
            rbgTrainingPerceivedEnrollment.add(getRbbTrainingPerceivedEnrollmentYes());
            rbgTrainingPerceivedEnrollment.add(getRbbTrainingPerceivedEnrollmentNo());
            addButtonGroupItemListeners(rbgTrainingPerceivedEnrollment);
            pnlEducation.add(pnlTrainingPerceivedEnrollment);
        }
        return pnlTrainingPerceivedEnrollment;
    }

    public JRadioButton getRbbTrainingPerceivedEnrollmentYes() {
        if (rbbTrainingPerceivedEnrollmentYes == null) {
            rbbTrainingPerceivedEnrollmentYes = new JRadioButton();
            // Yes sits at x 1 and is 50 wide, while No starts at x 60, which leaves a gap inside
            // the 130-wide holder panel.
            rbbTrainingPerceivedEnrollmentYes.setBounds(1, 1, 50, 20);
            rbbTrainingPerceivedEnrollmentYes
                    .setName("rbbTrainingPerceivedEnrollmentYes");
            rbbTrainingPerceivedEnrollmentYes.setText(getInit()
                    .getDocumentation().getValue("YES"));
            // Transparent so the holder panel's background shows through.
            rbbTrainingPerceivedEnrollmentYes.setOpaque(false);

            // Help
            overrideHelp(rbbTrainingPerceivedEnrollmentYes, "KHK_TRAINING_BEFORE_DMP");

            // MANDATORY
            isMandatory(rbbTrainingPerceivedEnrollmentYes, pnlTrainingPerceivedEnrollment);
        }
        return rbbTrainingPerceivedEnrollmentYes;
    }

    public JRadioButton getRbbTrainingPerceivedEnrollmentNo() {
        if (rbbTrainingPerceivedEnrollmentNo == null) {
            rbbTrainingPerceivedEnrollmentNo = new JRadioButton();
            rbbTrainingPerceivedEnrollmentNo.setBounds(60, 1, 60, 20);
            rbbTrainingPerceivedEnrollmentNo
                    .setName("rbbTrainingPerceivedEnrollmentNo");
            rbbTrainingPerceivedEnrollmentNo.setText(getInit()
                    .getDocumentation().getValue("NO"));
            rbbTrainingPerceivedEnrollmentNo.setOpaque(false);

            // Help
            overrideHelp(rbbTrainingPerceivedEnrollmentNo, "KHK_TRAINING_BEFORE_DMP");

            // MANDATORY
            isMandatory(rbbTrainingPerceivedEnrollmentNo, pnlTrainingPerceivedEnrollment);
        }
        return rbbTrainingPerceivedEnrollmentNo;
    }

    public JLabel getLblTrainingRecommended() {
        if (lblTrainingRecommended == null) {
            lblTrainingRecommended = new JLabel();
            pnlEducation.add(lblTrainingRecommended);
            lblTrainingRecommended.setText(getInit().getDocumentation()
                    .getValue("KHK_TRAINING_RECOM"));
            // Placed 60 pixels below the enrollment label at y 30, with its buttons at y 120,
            // which mirrors the enrollment block whose buttons are at y 60.
            lblTrainingRecommended.setBounds(10, 90, 450, 22);
            lblTrainingRecommended.setHorizontalAlignment(JLabel.LEFT);
        }
        return lblTrainingRecommended;
    }

    public JPanel getPnlTrainingRecommended() {
        if (pnlTrainingRecommended == null) {
            pnlTrainingRecommended = new JPanel();
            pnlTrainingRecommended.setBounds(20, 120, 130, 22);
            pnlTrainingRecommended.setName("pnlTrainingRecommended");
            pnlTrainingRecommended.setLayout(null);
            // As with the enrollment block, the field is assigned before the buttons are built, so
            // isMandatory receives this panel.
            pnlTrainingRecommended.add(getRbbTrainingRecommendedYes());
            pnlTrainingRecommended.add(getRbbTrainingRecommendedNo());
            rbgTrainingRecommended = new ButtonGroup();
            rbgTrainingRecommended.add(getRbbTrainingRecommendedYes());
            rbgTrainingRecommended.add(getRbbTrainingRecommendedNo());
            addButtonGroupItemListeners(rbgTrainingRecommended);
            pnlEducation.add(pnlTrainingRecommended);
        }
        return pnlTrainingRecommended;
    }

    public JRadioButton getRbbTrainingRecommendedYes() {
        if (rbbTrainingRecommendedYes == null) {
            rbbTrainingRecommendedYes = new JRadioButton();
            rbbTrainingRecommendedYes.setBounds(1, 1, 50, 20);
            rbbTrainingRecommendedYes.setName("rbbTrainingRecommendedYes");
            rbbTrainingRecommendedYes.setText(getInit().getDocumentation()
                    .getValue("YES"));
            rbbTrainingRecommendedYes.setOpaque(false);

            // HELP
            overrideHelp(rbbTrainingRecommendedYes, "KHK_TRAINING_RECOM");

            // MANDATORY
            isMandatory(rbbTrainingRecommendedYes, pnlTrainingRecommended);
        }
        return rbbTrainingRecommendedYes;
    }

    public JRadioButton getRbbTrainingRecommendedNo() {
        if (rbbTrainingRecommendedNo == null) {
            rbbTrainingRecommendedNo = new JRadioButton();
            rbbTrainingRecommendedNo.setBounds(60, 1, 60, 20);
            rbbTrainingRecommendedNo.setName("rbbTrainingRecommendedNo");
            rbbTrainingRecommendedNo.setText(getInit().getDocumentation()
                    .getValue("NO"));
            rbbTrainingRecommendedNo.setOpaque(false);

            // HELP
            overrideHelp(rbbTrainingRecommendedNo, "KHK_TRAINING_RECOM");

            // MANDATORY
            isMandatory(rbbTrainingRecommendedNo, pnlTrainingRecommended);
        }
        return rbbTrainingRecommendedNo;
    }

    public JLabel getLblTrainingPerceived() {
        if (lblTrainingPerceived == null) {
            lblTrainingPerceived = new JLabel();
            pnlEducation.add(lblTrainingPerceived);
            // The text comes from viewinit of the base view, while the other labels use the static
            // init.
            lblTrainingPerceived.setText(viewinit.getDocumentation().getValue(
                    "OST_TRAINING_PERCEIVED"));
            lblTrainingPerceived.setBounds(10, 170, 360, 22);
            lblTrainingPerceived.setHorizontalAlignment(JLabel.LEFT);
        }
        return lblTrainingPerceived;
    }

    public JPanel getPnlTrainingPerceived() {
        if (pnlTrainingPerceived == null) {
            pnlTrainingPerceived = new JPanel();
            // At 45 high it is taller than the 20-high combo it holds, and it sits at y 195, just
            // under the label at y 170.
            pnlTrainingPerceived.setBounds(10, 195, 370, 45);
            pnlTrainingPerceived.setName("pnlTrainingPerceived");
            pnlTrainingPerceived.setLayout(null);
            // Adding the combo through its getter creates the combo here on the first call.
            pnlTrainingPerceived.add(getCmbTrainingPerceived());
            pnlEducation.add(pnlTrainingPerceived);
        }
        return pnlTrainingPerceived;
    }

    public JComboBox getCmbTrainingPerceived() {
        if (cmbTrainingPerceived == null) {
            // The four options are, in order, the yes, no, training-impossible and
            // training-not-perceived texts, so index 0 is yes and index 3 is not perceived.
            ComboBoxModel cmbTrainingPerceivedModel = new DefaultComboBoxModel<>(
                    new String[] {
                        viewinit.getDocumentation().getValue("YES"),
                        viewinit.getDocumentation().getValue("NO"),
                        viewinit.getDocumentation()
                        .getValue("TRAINING_IMPOSSIBLE"),
                        viewinit.getDocumentation().getValue(
                                "TRAINING_NO_PERCEIVED") });
            cmbTrainingPerceived = new JComboBox<>();
            cmbTrainingPerceived.setModel(cmbTrainingPerceivedModel);
            // Index -1 leaves the combo with no selection until the user picks an option.
            cmbTrainingPerceived.setSelectedIndex(-1);
            cmbTrainingPerceived.setBounds(0, 1, 370, 20);
            // The component name differs from the field name by the Ost suffix, so any lookup by
            // name must use this string.
            cmbTrainingPerceived.setName("cmbTrainingPerceivedOst");

            // HELP
            overrideHelp(cmbTrainingPerceived, "OST_TRAINING_PERCEIVED");

        }
        return cmbTrainingPerceived;
    }

    public ViewInitialization getInit() {
        // Returns the static instance shared by all panels of this class.
        return init;
    }

    @Override
    public Component getDefaultFocus() {
        // Returns the field directly; it is filled while initGui builds the enrollment panel.
        return rbbTrainingPerceivedEnrollmentYes;
    }
}

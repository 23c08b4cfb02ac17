/*
 * Builds the COPD training section as a titled panel with a recommendation text, a yes/no choice
 * under the TRAINING_COPD_RECOMMENDED label, and a combo box for whether training was perceived.
 * Components are placed by absolute bounds inside pnlTraining, which GroupLayout stretches over
 * the whole panel. The constructor casts its controller to CopdTrainingController, builds
 * everything in initGUI and then calls addListeners. Afterwards the controller's checkData shows
 * or hides the perceived row through getLblTrainingPerceived and getCbbTrainingPerceived. It also
 * marks the combo box mandatory together with getPnlTrainingPerceived.
 */
package com.cg.cgsw.dmp.client.documentation.panels.copd_old;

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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

/**
 * Copd training view.
 */
@SuppressWarnings("unused")
public class CopdTrainingPanel extends AbstractPanelView {
    private static final long serialVersionUID = 6620585248748439199L;
    private CopdTrainingController controller;
    /**
     * Static, so all instances of this panel share one ViewInitialization, returned by getInit.
     */
    private static ViewInitialization init = new ViewInitialization();
    private JPanel pnlTraining;
    private ButtonGroup brgTraining;
    private JLabel lblRecommendation;
    /**
     * Placed inside pnlTrainingPerceived rather than directly in pnlTraining.
     */
    private JComboBox cbbTrainingPerceivedCopd;
    private JLabel lblTrainingPerceived;
    private JLabel lblTraining;
    private JRadioButton rbbTrainingNoCopd;
    private JRadioButton rbbTrainingYesCopd;
    private JPanel pnlRbbTraining;
    /**
     * Wrapper for the combo box; the controller passes it to isMandatory together with the combo
     * box.
     */
    private JPanel pnlTrainingPerceived;

    /**
     * Standard constructor.
     *
     * @param controller {@link CopdTrainingController}
     * @WBP.parser.constructor
     */
    public CopdTrainingPanel(AbstractPanelController controller) {
        super(controller);
        // The cast throws ClassCastException when any other controller type is passed.
        this.controller = (CopdTrainingController) controller;
        initGUI();
        // Called after initGUI, so the components already exist when addListeners(this) runs.
        addListeners(this);
    }

    /**
     * Initialise GUI.
     */
    private void initGUI() {
        // Any exception while building is logged and not rethrown, so the constructor still
        // returns, possibly with some components left null.
        try {
            this.setPreferredSize(new Dimension(704, 153));
            this.setName("this");
            GroupLayout thisLayout = new GroupLayout(this);
            this.setLayout(thisLayout);
            {
                pnlTraining = new JPanel();
                // setBounds gives 102 pixels of height, but GroupLayout resizes pnlTraining to its
                // preferred 153 below, which the perceived row ending at y 151 needs.
                pnlTraining.setBounds(0, 0, 704, 102);
                pnlTraining.setBorder(BorderFactory.createTitledBorder(
                        null, getInit().getDocumentation().getValue("COPD_LONG") + " ("
                        + getInit().getDocumentation().getValue("COPD_SHORT") + ")",
                        TitledBorder.LEADING,
                        TitledBorder.TOP,
                        null, getInit().getColors()[4]));
                // With a null layout, each child shows only at the bounds it is given, so every
                // direct child of pnlTraining calls setBounds.
                pnlTraining.setLayout(null);

                lblTraining = new JLabel();
                lblTraining.setName("lblTraining");
                // The rows run top to bottom: recommendation at y 15, this label at y 44, the
                // radio buttons at y 70, the perceived label at y 97 and the combo box at y 120.
                lblTraining.setBounds(6, 44, 327, 23);

                lblTraining.setText(getInit().getDocumentation().getValue("TRAINING_COPD_RECOMMENDED"));

                lblTrainingPerceived = new JLabel();
                lblTrainingPerceived.setName("lblTrainingPerceived");
                lblTrainingPerceived.setText(getInit().getDocumentation().getValue("TRAINING_PERCEIVED"));
                lblTrainingPerceived.setBounds(6, 97, 328, 23);


                // Four entries with indices 0 to 3: YES, NO, TRAINING_IMPOSSIBLE and
                // TRAINING_NO_PERCEIVED.
                ComboBoxModel cbbTrainingPerceivedModel =
                        new DefaultComboBoxModel(
                                new String[]{
                                        getInit().getDocumentation().getValue("YES"),
                                        getInit().getDocumentation().getValue("NO"),
                                        getInit().getDocumentation().getValue("TRAINING_IMPOSSIBLE"),
                                        getInit().getDocumentation().getValue("TRAINING_NO_PERCEIVED")

                                }
                        );
                cbbTrainingPerceivedCopd = new JComboBox();
                cbbTrainingPerceivedCopd.setName("cbbTrainingPerceivedCopd");
                cbbTrainingPerceivedCopd.setModel(cbbTrainingPerceivedModel);
                // Index -1 leaves the combo box empty, so no answer is preselected.
                cbbTrainingPerceivedCopd.setSelectedIndex(-1);
                // These bounds have little effect, because pnlTrainingPerceived keeps the default
                // FlowLayout of a JPanel, which positions and sizes the combo box itself.
                cbbTrainingPerceivedCopd.setBounds(62, 120, 363, 23);
                overrideHelp(cbbTrainingPerceivedCopd, "TRAINING_COPD_PRECEIVED");

                pnlTrainingPerceived = new JPanel();
                pnlTrainingPerceived.setOpaque(false);
                // Shares the combo box origin at x 62, y 120; it is 386 by 31 and not opaque, so
                // the background of pnlTraining shows through.
                pnlTrainingPerceived.setBounds(62, 120, 386, 31);
                pnlTrainingPerceived.add(cbbTrainingPerceivedCopd);

                pnlRbbTraining = new JPanel();
                // Added before its bounds are set below; under a null layout the order of add and
                // setBounds does not matter.
                pnlTraining.add(pnlRbbTraining);
                pnlTraining.add(getLblTraining());
                pnlTraining.add(getLblTrainingPerceived());
                lblTrainingPerceived.setHorizontalAlignment(SwingConstants.LEFT);
                pnlTraining.add(pnlTrainingPerceived);
                // getLblRecommendation creates the label on its first call, so this call is what
                // builds it.
                pnlTraining.add(getLblRecommendation());
                lblTraining.setHorizontalAlignment(SwingConstants.LEFT);
                {
                    pnlRbbTraining.setBounds(62, 70, 365, 25);
                    pnlRbbTraining.setName("pnlRbbTraining");
                    pnlRbbTraining.setLayout(null);
                    {
                        rbbTrainingYesCopd = new JRadioButton();
                        rbbTrainingYesCopd.setName("rbbTrainingYesCopd");
                        rbbTrainingYesCopd.setText(getInit().getDocumentation().getValue("YES"));
                        pnlRbbTraining.add(getRbbTrainingYes());
                        rbbTrainingYesCopd.setBounds(6, 3, 57, 21);
                        // Each button is marked mandatory together with pnlRbbTraining, the
                        // wrapper both buttons sit in.
                        isMandatory(rbbTrainingYesCopd, pnlRbbTraining);
                        overrideHelp(rbbTrainingYesCopd, "TRAINING_COPD");
                    }
                    {
                        rbbTrainingNoCopd = new JRadioButton();
                        rbbTrainingNoCopd.setName("rbbTrainingNoCopd");
                        rbbTrainingNoCopd.setText(getInit().getDocumentation().getValue("NO"));
                        pnlRbbTraining.add(getRbbTrainingNo());
                        // Yes occupies x 6 to 63 and No starts at x 71, so the two buttons do not
                        // overlap.
                        rbbTrainingNoCopd.setBounds(71, 3, 94, 21);
                        isMandatory(rbbTrainingNoCopd, pnlRbbTraining);
                        overrideHelp(rbbTrainingNoCopd, "TRAINING_COPD");
                    }
                }

                // Grouping makes Yes and No mutually exclusive, and the group starts with neither
                // selected; both buttons are made non-opaque so pnlRbbTraining shows behind them.
                brgTraining = new ButtonGroup();
                brgTraining.add(rbbTrainingNoCopd);
                rbbTrainingNoCopd.setOpaque(false);
                brgTraining.add(rbbTrainingYesCopd);
                rbbTrainingYesCopd.setOpaque(false);
            }
            // Vertically the minimum is 0 and the preferred size 153, and horizontally the
            // preferred size is 704; both maxima are Short.MAX_VALUE, so pnlTraining fills this
            // panel.
            thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().add(pnlTraining,
                    0, 153, Short.MAX_VALUE));
            thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().add(pnlTraining, 0,
                    704, Short.MAX_VALUE));
            // Injects resources from this class's resource map into the components by the names
            // given with setName; properties found there override the values set above.
            Application.getInstance().getContext().getResourceMap(this.getClass()).
                    injectComponents(this);
        } catch (Exception e) {
            Logger.getInstance().error(this, e);
        }
    }

    /**
     * Getter for pnlRbbTraining.
     *
     * @return pnlRbbTraining {@link JPanel}
     */
    public JPanel getPnlRbbTraining() {
        return pnlRbbTraining;
    }

    /**
     * Getter for view initialisation.
     *
     * @return init {@link ViewInitialization}
     */
    public ViewInitialization getInit() {
        return init;
    }

    @Override
    public Component getDefaultFocus() {
        // The Yes training button receives the focus first.
        return rbbTrainingYesCopd;
    }

    /**
     * Getter for pnlTraining.
     *
     * @return pnlTraining {@link JPanel}
     */
    public JPanel getPnlTraining() {
        return pnlTraining;
    }

    /**
     * Getter for brgTraining.
     *
     * @return brgTraining {@link ButtonGroup}
     */
    public ButtonGroup getBrgTraining() {
        // A new, empty group is created only if initGUI stopped before building brgTraining;
        // otherwise the group holding both buttons is returned.
        if (brgTraining == null) {
            brgTraining = new ButtonGroup();
        }
        return brgTraining;
    }

    /**
     * Getter for rbbTrainingYes.
     *
     * @return rbbTrainingYes {@link JRadioButton}
     */
    public JRadioButton getRbbTrainingYes() {
        return rbbTrainingYesCopd;
    }

    /**
     * Getter for rbbTrainingNo.
     *
     * @return rbbTrainingNo {@link JRadioButton}
     */
    public JRadioButton getRbbTrainingNo() {
        return rbbTrainingNoCopd;
    }

    /**
     * Getter for lblTraining.
     *
     * @return lblTraining {@link JLabel}
     */
    private JLabel getLblTraining() {
        return lblTraining;
    }

    /**
     * Getter for lblTraining Perceived.
     *
     * @return lblTrainingPerceived {@link JLabel}
     */
    public JLabel getLblTrainingPerceived() {
        return lblTrainingPerceived;
    }

    /**
     * Getter for cbbTrainingPerceived-combobox.
     *
     * @return cbbTrainingPerceived {@link JComboBox}
     */
    public JComboBox getCbbTrainingPerceived() {
        // The controller's checkData toggles the visibility of this combo box and marks it
        // mandatory for VD and VD_NE.
        return cbbTrainingPerceivedCopd;
    }

    /**
     * Getter for lblRecommendation.
     *
     * @return Recommendation for Training {@link JLabel}
     */
    private JLabel getLblRecommendation() {
        // Only the first call builds and configures the label, so later calls return the same
        // instance and its text is read just once.
        if (lblRecommendation == null) {
            lblRecommendation = new JLabel();
            lblRecommendation.setHorizontalAlignment(SwingConstants.LEFT);
            lblRecommendation.setName("lblRecommendation");
            lblRecommendation.setBounds(6, 15, 689, 26);
            // The text is the KHK_TRAINING_RECOMMENDED value and the TRAINING_FOR_VD value joined
            // by one space, both read through viewinit rather than the static init.
            lblRecommendation.setText(viewinit.getDocumentation().getValue("KHK_TRAINING_RECOMMENDED")
                    + " " + viewinit.getDocumentation().getValue("TRAINING_FOR_VD"));
        }
        return lblRecommendation;
    }

    /**
     * Getter for pnlTrainingPerceived.
     *
     * @return pnlTrainingPerceived {@link JPanel}
     */
    public JPanel getPnlTrainingPerceived() {
        return pnlTrainingPerceived;
    }

    /**
     * Setter for pnlTrainingPerceived.
     *
     * @param pnlTrainingPerceived {@link JPanel}
     */
    public void setPnlTrainingPerceived(JPanel pnlTrainingPerceived) {
        // Only the field is replaced. The combo box stays in the old wrapper, but getPnlTrainingPerceived,
        // and so the controller's isMandatory call, uses the new panel.
        this.pnlTrainingPerceived = pnlTrainingPerceived;
    }
}

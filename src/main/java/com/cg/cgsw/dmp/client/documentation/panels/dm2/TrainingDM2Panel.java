/*
 * Builds the DM2 training view on an absolute layout. A titled outer panel holds the recommended
 * training check boxes, a matching pre-existing group, and two combo boxes for completed diabetes
 * and hypertension training, each with its label. The constructor stores the controller, builds
 * everything in initGUI and then calls addListeners. The 'neither' boxes and both combo boxes
 * report directly to the controller, which reads and changes the widgets through the getters. The
 * two check box groups are created lazily by their getters; initGUI calls each getter once, so
 * every later call returns the same panel.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm2;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class TrainingDM2Panel extends AbstractPanelView {

    //GENERATED SERIAL UID
    private static final long serialVersionUID = 8494950155185758289L;
    /**
     * Outer container with the titled border; every other widget, including both check box groups,
     * is placed on it.
     */
    private JPanel pnlTraining;
    private JLabel lblHypoTraining;
    private JLabel lblTrainingCompleted;
    private JCheckBox cbbRecommNeither;
    private JCheckBox cbbRecommHypertony;
    private JCheckBox cbbRecommDiabetes;
    /**
     * Holds the three recommended boxes. The controller walks its components when 'neither' is
     * chosen, so any component added here takes part in that clearing.
     */
    private JPanel pnlTrainings;
    private JPanel pnlTrainingsPreExisting;
    private JComboBox cbbHypoTraining;
    private JComboBox cbbDiaTraining;
    private JLabel lblDiaTraining;
    private JLabel lblRecommendation;
    /**
     * Typed copy of the constructor argument, used as the ActionListener for the combo boxes and
     * the 'neither' boxes.
     */
    private TrainingDM2Controller controller;
    private JLabel lblPreExisting;
    private JCheckBox cbbPreExistingDiabetes;
    private JCheckBox cbbPreExistingHypertony;
    private JCheckBox cbbPreExistingNeither;


    /**
     * StandardConstructor::
     *
     * @param controller
     */
    public TrainingDM2Panel(AbstractPanelController controller) {
        super(controller);
        // The cast throws ClassCastException for any other controller type. The field must be set
        // before initGUI, because initGUI registers it as a listener.
        this.controller = (TrainingDM2Controller) controller;
        initGUI();
        addListeners(this);
    }

    /**
     * initGUI::
     * Builds the panel layout.
     */
    private void initGUI() {

        try {

            // Null layouts are used throughout, so every bound below is in pixels relative to its
            // parent. The content stacks from the recommendation label at y 21 down to the
            // hypertension combo box, which ends at y 313 (289 + 24).
            this.setPreferredSize(new Dimension(704, 330));
            this.setSize(704, 310);
            this.setLayout(null);
            this.setName("this");

            {
                pnlTraining = new JPanel();
                this.add(pnlTraining);
                pnlTraining.setBounds(0, 0, 704, 330);
                pnlTraining.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("DM"), TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
                pnlTraining.setOpaque(false);
                pnlTraining.setLayout(null);
                pnlTraining.setName("pnlTraining");

                {
                    // Four localized options in a fixed order; selected index -1 makes the box
                    // start with no choice shown.
                    ComboBoxModel cbbHypoTrainingModel = new DefaultComboBoxModel<>(new String[]{viewinit.getLabelreader().getValue("YES"), viewinit.getLabelreader().getValue("NO"), viewinit.getLabelreader().getValue("NOT_POSSIBLE"), viewinit.getLabelreader().getValue("NOT_TRAINIG")});
                    cbbHypoTraining = new JComboBox<>();
                    pnlTraining.add(cbbHypoTraining);
                    this.pnlTraining.add(this.cbbHypoTraining);
                    cbbHypoTraining.setModel(cbbHypoTrainingModel);
                    cbbHypoTraining.setSelectedIndex(-1);

                    cbbHypoTraining.setBounds(206, 289, 400, 24);
                    cbbHypoTraining.setName("HYPOTRAINING");
                    // Every event carries the action command HYPO; the controller routes combo box
                    // events by source type to ComboBoxSynchronizer before calling its superclass.
                    cbbHypoTraining.setActionCommand("HYPO");
                    cbbHypoTraining.addActionListener(controller);

                }
                {
                    // Same options and order as the hypertension box, placed one row (25 pixels)
                    // above it.
                    ComboBoxModel cbbDiaTrainingModel = new DefaultComboBoxModel<>(new String[]{viewinit.getLabelreader().getValue("YES"), viewinit.getLabelreader().getValue("NO"), viewinit.getLabelreader().getValue("NOT_POSSIBLE"), viewinit.getLabelreader().getValue("NOT_TRAINIG")});
                    cbbDiaTraining = new JComboBox<>();
                    pnlTraining.add(cbbDiaTraining);
                    pnlTraining.add(cbbDiaTraining);

                    cbbDiaTraining.setModel(cbbDiaTrainingModel);
                    cbbDiaTraining.setSelectedIndex(-1);

                    cbbDiaTraining.setBounds(206, 264, 400, 24);
                    cbbDiaTraining.setName("DMTRAINING");
                    cbbDiaTraining.setActionCommand("DIA");
                    cbbDiaTraining.addActionListener(controller);
                }
                {
                    lblRecommendation = new JLabel();
                    pnlTraining.add(lblRecommendation);
                    lblRecommendation.setBounds(6, 21, 548, 24);
                    lblRecommendation.setName("lblRecommendation");
                    lblRecommendation.setText(viewinit.getLabelreader().getValue("TRAINING_RECOMMENDED"));
                    lblRecommendation.setHorizontalAlignment(SwingConstants.LEFT);
                }
                {
                    lblPreExisting = new JLabel();
                    pnlTraining.add(lblPreExisting);
                    lblPreExisting.setBounds(6, 120, 548, 24);
                    // Reuses the name lblRecommendation, so the name-keyed resource injection at
                    // the end of initGUI treats both labels alike.
                    lblPreExisting.setName("lblRecommendation");
                    lblPreExisting.setText(viewinit.getLabelreader().getValue("TRAINING_PREEXISTING"));
                    lblPreExisting.setHorizontalAlignment(SwingConstants.LEFT);
                }
                {
                    lblDiaTraining = new JLabel();
                    pnlTraining.add(lblDiaTraining);
                    lblDiaTraining.setBounds(7, 265, 195, 24);
                    lblDiaTraining.setName("lblDiaTraining");
                    // The training labels read their text from getDocumentation, while the options
                    // and check box texts come from getLabelreader.
                    lblDiaTraining.setText(viewinit.getDocumentation().getValue("TRAINING_DM"));
                    lblDiaTraining.setHorizontalAlignment(SwingConstants.RIGHT);
                }
                {
                    lblHypoTraining = new JLabel();
                    pnlTraining.add(lblHypoTraining);
                    lblHypoTraining.setBounds(7, 289, 195, 24);
                    lblHypoTraining.setName("lblHypoTraining");
                    lblHypoTraining.setText(viewinit.getDocumentation().getValue("TRAINING_HYPO"));
                    lblHypoTraining.setHorizontalAlignment(SwingConstants.RIGHT);
                }
                {
                    lblTrainingCompleted = new JLabel();
                    pnlTraining.add(lblTrainingCompleted);
                    lblTrainingCompleted.setHorizontalAlignment(SwingConstants.LEFT);
                    lblTrainingCompleted.setBounds(6, 236, 689, 22);
                    lblTrainingCompleted.setText(viewinit.getDocumentation().getValue("TRAINING_PERCEIVED_DM"));
                }
                {
                    // Called to create the two groups. Both getters need pnlTraining to exist, so
                    // these calls must stay after its creation.
                    getPnlTrainings();
                }
                {
                    getPnlTrainingsPreExisting();
                }
            }
            // Injects resources from this class's resource map into the named components of the
            // tree, so the component names set above also serve as resource keys.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);

        } catch (Exception e) {
            // Any exception stops the rest of the build and is only logged, so the panel stays
            // partly built and the widgets after the failing step stay null.
            Logger.getInstance().error(this, e.getMessage(), e);
        }
    }

    /**
     * Lazily creates the panel with the recommended training check boxes.
     */
    public JPanel getPnlTrainings() {
        // The null check makes creation happen only once; a call before initGUI has created
        // pnlTraining would fail at the add below.
        if (this.pnlTrainings == null) {
            this.pnlTrainings = new JPanel();
            pnlTraining.add(this.pnlTrainings);
            this.pnlTrainings.setBounds(206, 49, 400, 63);
            this.pnlTrainings.setLayout(null);
            this.pnlTrainings.setName("pnlTrainings");
            {
                this.cbbRecommDiabetes = new JCheckBox();
                this.pnlTrainings.add(this.cbbRecommDiabetes);
                this.cbbRecommDiabetes.setBounds(3, 3, 284, 20);
                this.cbbRecommDiabetes.setText(viewinit.getLabelreader().getValue("TRAINING_DM_RECOMMENDED"));
                this.cbbRecommDiabetes.setOpaque(false);
                this.cbbRecommDiabetes.setName("RECOMENDATION_DMTRAININGS");
                // The recommended boxes are marked mandatory against their group panel here,
                // whereas the pre-existing ones get that mark only from the controller's
                // updatePnlPreExisting.
                isMandatory(this.cbbRecommDiabetes, this.pnlTrainings);
                overrideHelp(this.cbbRecommDiabetes, "TRAININGS");
            }
            {
                this.cbbRecommHypertony = new JCheckBox();
                this.pnlTrainings.add(this.cbbRecommHypertony);
                this.cbbRecommHypertony.setBounds(3, 22, 284, 20);
                this.cbbRecommHypertony.setText(viewinit.getLabelreader().getValue("TRAINING_HYPO_RECOMMENDED"));
                this.cbbRecommHypertony.setOpaque(false);
                this.cbbRecommHypertony.setName("RECOMENDATION_HYPERTONYTRAININGS");
                isMandatory(this.cbbRecommHypertony, this.pnlTrainings);
                overrideHelp(this.cbbRecommHypertony, "TRAININGS");

            }
            {
                this.cbbRecommNeither = new JCheckBox();
                this.pnlTrainings.add(this.cbbRecommNeither);
                this.cbbRecommNeither.setBounds(3, 42, 247, 20);
                this.cbbRecommNeither.setName("NEITHERTRAININGS");
                isMandatory(this.cbbRecommNeither, this.pnlTrainings);
                this.cbbRecommNeither.setText(viewinit.getLabelreader().getValue("TRAINING_NO"));
                this.cbbRecommNeither.setOpaque(false);
                // The NEITHERTRAININGS command is what makes the controller run checkTraining; in
                // this group, only this box gets an action command and listener here.
                this.cbbRecommNeither.setActionCommand("NEITHERTRAININGS");
                this.cbbRecommNeither.addActionListener(controller);
                overrideHelp(this.cbbRecommNeither, "TRAININGS");
            }
        }
        return this.pnlTrainings;
    }

    public JPanel getPnlTrainingsPreExisting() {
        // Same lazy pattern and size as getPnlTrainings, placed 101 pixels lower (150 against 49).
        // These boxes reuse the recommended texts and add a tooltip read with the key
        // DM_2017_ED_START.
        if (this.pnlTrainingsPreExisting == null) {
            pnlTrainingsPreExisting = new JPanel();
            pnlTraining.add(pnlTrainingsPreExisting);
            pnlTrainingsPreExisting.setBounds(206, 150, 400, 63);
            pnlTrainingsPreExisting.setLayout(null);
            pnlTrainingsPreExisting.setName("pnlTrainingsPreExisting");
            {
                cbbPreExistingDiabetes = new JCheckBox();
                pnlTrainingsPreExisting.add(cbbPreExistingDiabetes);
                cbbPreExistingDiabetes.setBounds(3, 3, 284, 20);
                cbbPreExistingDiabetes.setText(viewinit.getLabelreader().getValue("TRAINING_DM_RECOMMENDED"));
                cbbPreExistingDiabetes.setOpaque(false);
                cbbPreExistingDiabetes.setName("RECOMENDATION_DMTRAININGS_PREEXISTING");
                overrideHelp(cbbPreExistingDiabetes, "TRAININGS_PREEXISTING");
                cbbPreExistingDiabetes.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_ED_START"));
            }
            {
                cbbPreExistingHypertony = new JCheckBox();
                pnlTrainingsPreExisting.add(cbbPreExistingHypertony);
                cbbPreExistingHypertony.setBounds(3, 22, 284, 20);
                cbbPreExistingHypertony.setText(viewinit.getLabelreader().getValue("TRAINING_HYPO_RECOMMENDED"));
                cbbPreExistingHypertony.setOpaque(false);
                cbbPreExistingHypertony.setName("RECOMENDATION_HYPERTONYTRAININGS_PREEXISTING");
                overrideHelp(cbbPreExistingHypertony, "TRAININGS_PREEXISTING");
                cbbPreExistingHypertony.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_ED_START"));
            }
            {
                cbbPreExistingNeither = new JCheckBox();
                pnlTrainingsPreExisting.add(cbbPreExistingNeither);
                cbbPreExistingNeither.setBounds(3, 42, 247, 20);
                cbbPreExistingNeither.setName("NEITHERTRAININGS_PREEXISTING");
                cbbPreExistingNeither.setText(viewinit.getLabelreader().getValue("TRAINING_NO"));
                cbbPreExistingNeither.setOpaque(false);
                // Matches the NEITHERTRAININGS_PREEXISTING check in the controller, which then
                // calls checkTrainingPreExisting.
                cbbPreExistingNeither.setActionCommand("NEITHERTRAININGS_PREEXISTING");
                cbbPreExistingNeither.addActionListener(controller);
                overrideHelp(cbbPreExistingNeither, "TRAININGS_PREEXISTING");
                cbbPreExistingNeither.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_ED_START"));
            }
        }
        return pnlTrainingsPreExisting;
    }


    public JLabel getLblHypoTraining() {
        return lblHypoTraining;
    }

    public JLabel getLblDiaTraining() {
        return lblDiaTraining;
    }

    /**
     * Focus starts on the first recommended box.
     */
    @Override
    public Component getDefaultFocus() {
        return cbbRecommDiabetes;
    }

    public JComboBox getCbbHypoTraining() {
        return cbbHypoTraining;
    }

    public JComboBox getCbbDiaTraining() {
        return cbbDiaTraining;
    }

    public JLabel getLblTrainingCompleted() {
        return lblTrainingCompleted;
    }

    public JCheckBox getCbbRecommNeither() {
        return cbbRecommNeither;
    }

    public JCheckBox getCbbRecommHypertony() {
        return cbbRecommHypertony;
    }

    public JCheckBox getCbbRecommDiabetes() {
        return cbbRecommDiabetes;
    }

    public JLabel getLblPreExisting() {
        return lblPreExisting;
    }

    public JCheckBox getCbbPreExistingDiabetes() {
        return cbbPreExistingDiabetes;
    }

    public JCheckBox getCbbPreExistingHypertony() {
        return cbbPreExistingHypertony;
    }

    public JCheckBox getCbbPreExistingNeither() {
        return cbbPreExistingNeither;
    }
}

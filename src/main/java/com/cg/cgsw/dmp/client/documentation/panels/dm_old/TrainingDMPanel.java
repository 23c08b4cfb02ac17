/*
 * Builds the Swing panel on which the training status of a diabetes documentation is entered: a
 * nested group of three recommendation checkboxes, a caption line, and two combo boxes whose four
 * choices are read through the label reader under the keys YES, NO, NOT_POSSIBLE and NOT_TRAINIG.
 * The constructor builds every component first and then passes the panel to the inherited listener
 * setup. Both combo boxes and the neither checkbox send action events to the TrainingDMController,
 * which reaches the components through the public getters.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm_old;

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

/**
 * Manages the training panel of the diabetes documentation.
 * On this panel the training status of the patient will be set
 */
public class TrainingDMPanel extends AbstractPanelView {

    private static final long serialVersionUID = 8494950155185758289L;

    private JPanel pnlTraining;
    private JLabel lblHypoTraining;
    private JLabel lblTrainingCompleted;
    private JCheckBox cbbRecommNeither;
    private JCheckBox cbbRecommHypertony;
    private JCheckBox cbbRecommDiabetes;
    private JPanel pnlTrainings;
    private JComboBox cbbHypoTraining;
    private JComboBox cbbDiaTraining;
    private JLabel lblDiaTraining;
    private JLabel lblRecommendation;

    /**
     * Same object as the constructor argument, cast to the concrete type; the combo boxes and the
     * neither checkbox register the uncast argument as their listener, so both references lead to
     * one controller.
     */
    private TrainingDMController controller;

    /**
     * Constructor of the panel which includes to initialize the GUI
     *
     * @param controller the controller of the training panel
     */
    public TrainingDMPanel(AbstractPanelController controller) {
        super(controller);
        // The cast throws ClassCastException for any other AbstractPanelController, so this panel
        // only works together with a TrainingDMController.
        this.controller = (TrainingDMController) controller;
        initGUI();
        // Runs only after initGUI, so every component already exists and is added when the panel
        // is handed to the inherited listener setup.
        addListeners(this);
    }

    /**
     * Initializes the GUI of the training panel
     */
    private void initGUI() {
        try {
            setPreferredSize(new Dimension(704, 198));
            setSize(704, 156);
            // Absolute positioning is used here and in both inner panels: every child gets fixed
            // pixel bounds, so moving or resizing one control means adjusting its neighbours by
            // hand.
            setLayout(null);
            setName("this");
            {
                pnlTraining = new JPanel();
                add(pnlTraining);
                pnlTraining.setBounds(0, 0, 704, 198);
                // The border title is read from the label reader under the key DM and drawn in the
                // inherited colors[4].
                pnlTraining.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("DM"), TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
                pnlTraining.setOpaque(false);
                pnlTraining.setLayout(null);
                pnlTraining.setName("pnlTraining");
                {
                    // Selected indices follow this order, 0 for YES up to 3 for NOT_TRAINIG, so
                    // reordering or inserting entries changes which index each choice reports.
                    ComboBoxModel cbbHypoTrainingModel = new DefaultComboBoxModel<String>(new String[]{viewinit.getLabelreader().getValue("YES"), viewinit.getLabelreader().getValue("NO"), viewinit.getLabelreader().getValue("NOT_POSSIBLE"), viewinit.getLabelreader().getValue("NOT_TRAINIG")});
                    cbbHypoTraining = new JComboBox<>();
                    pnlTraining.add(cbbHypoTraining);
                    pnlTraining.add(cbbHypoTraining);
                    cbbHypoTraining.setModel(cbbHypoTrainingModel);
                    // Index -1 clears the selection, so the combo shows no answer until one is
                    // chosen or set.
                    cbbHypoTraining.setSelectedIndex(-1);
                    cbbHypoTraining.setBounds(206, 169, 400, 23);
                    cbbHypoTraining.setName("HYPOTRAINING");
                    // ActionEvents from this box carry the command HYPO and those from the other
                    // box carry DIA, so a single listener can tell them apart.
                    cbbHypoTraining.setActionCommand("HYPO");
                    cbbHypoTraining.addActionListener(controller);
                }
                {
                    ComboBoxModel cbbDiaTrainingModel = new DefaultComboBoxModel<String>(new String[]{viewinit.getLabelreader().getValue("YES"), viewinit.getLabelreader().getValue("NO"), viewinit.getLabelreader().getValue("NOT_POSSIBLE"), viewinit.getLabelreader().getValue("NOT_TRAINIG")});
                    cbbDiaTraining = new JComboBox<>();
                    pnlTraining.add(cbbDiaTraining);
                    pnlTraining.add(cbbDiaTraining);
                    cbbDiaTraining.setModel(cbbDiaTrainingModel);
                    cbbDiaTraining.setSelectedIndex(-1);
                    // Placed one row above the hypo combo (y 144 against 169), level with the
                    // label rows at 145 and 169.
                    cbbDiaTraining.setBounds(206, 144, 400, 23);
                    cbbDiaTraining.setName("DMTRAINING");
                    cbbDiaTraining.setActionCommand("DIA");
                    cbbDiaTraining.addActionListener(controller);
                }
                {
                    lblRecommendation = new JLabel();
                    pnlTraining.add(lblRecommendation);
                    lblRecommendation.setBounds(6, 23, 548, 24);
                    lblRecommendation.setName("lblRecommendation");
                    lblRecommendation.setText(viewinit.getLabelreader().getValue("TRAINING_RECOMMENDED"));
                    lblRecommendation.setHorizontalAlignment(SwingConstants.LEFT);
                }
                {
                    lblDiaTraining = new JLabel();
                    pnlTraining.add(lblDiaTraining);
                    lblDiaTraining.setBounds(6, 145, 200, 24);
                    lblDiaTraining.setName("lblDiaTraining");
                    // Row labels come from the documentation texts, while the combo entries and
                    // checkbox captions come from the label reader.
                    lblDiaTraining.setText(viewinit.getDocumentation().getValue("TRAINING_DM"));
                    lblDiaTraining.setHorizontalAlignment(SwingConstants.RIGHT);
                }
                {
                    lblHypoTraining = new JLabel();
                    pnlTraining.add(lblHypoTraining);
                    lblHypoTraining.setBounds(6, 169, 197, 22);
                    lblHypoTraining.setName("lblHypoTraining");
                    lblHypoTraining.setText(viewinit.getDocumentation().getValue("TRAINING_HYPO"));
                    lblHypoTraining.setHorizontalAlignment(SwingConstants.RIGHT);
                }
                {
                    // The checkbox bounds below are relative to this inner panel, which itself
                    // starts at (62, 49) inside pnlTraining.
                    pnlTrainings = new JPanel();
                    pnlTraining.add(pnlTrainings);
                    pnlTrainings.setBounds(62, 49, 403, 63);
                    pnlTrainings.setLayout(null);
                    pnlTrainings.setName("pnlTrainings");
                    {
                        cbbRecommDiabetes = new JCheckBox();
                        pnlTrainings.add(cbbRecommDiabetes);
                        cbbRecommDiabetes.setBounds(3, 3, 284, 20);
                        cbbRecommDiabetes.setText(viewinit.getLabelreader().getValue("TRAINING_DM_RECOMMENDED"));
                        cbbRecommDiabetes.setOpaque(false);
                        cbbRecommDiabetes.setName("RECOMENDATION_DMTRAININGS");
                        // isMandatory and overrideHelp are inherited; each checkbox is passed
                        // together with its group panel pnlTrainings, and the first two checkboxes
                        // share the help key TRAININGS.
                        isMandatory(cbbRecommDiabetes, pnlTrainings);
                        overrideHelp(cbbRecommDiabetes, "TRAININGS");
                    }
                    {
                        cbbRecommHypertony = new JCheckBox();
                        pnlTrainings.add(cbbRecommHypertony);
                        cbbRecommHypertony.setBounds(3, 22, 284, 20);
                        cbbRecommHypertony.setText(viewinit.getLabelreader().getValue("TRAINING_HYPO_RECOMMENDED"));
                        cbbRecommHypertony.setOpaque(false);
                        cbbRecommHypertony.setName("RECOMENDATION_HYPERTONYTRAININGS");
                        isMandatory(cbbRecommHypertony, pnlTrainings);
                        overrideHelp(cbbRecommHypertony, "TRAININGS");
                    }
                    {
                        cbbRecommNeither = new JCheckBox();
                        pnlTrainings.add(cbbRecommNeither);
                        cbbRecommNeither.setBounds(3, 42, 247, 20);
                        cbbRecommNeither.setName("NEITHERTRAININGS");
                        // Unlike the other two checkboxes this one gets no help override, but
                        // among the checkboxes only this one is given an action command and the
                        // controller as listener here.
                        isMandatory(cbbRecommNeither, pnlTrainings);
                        cbbRecommNeither.setText(viewinit.getLabelreader().getValue("TRAINING_NO"));
                        cbbRecommNeither.setOpaque(false);
                        cbbRecommNeither.setActionCommand("NEITHERTRAININGS");
                        cbbRecommNeither.addActionListener(controller);
                    }
                }
                {
                    lblTrainingCompleted = new JLabel();
                    pnlTraining.add(lblTrainingCompleted);
                    lblTrainingCompleted.setHorizontalAlignment(SwingConstants.LEFT);
                    // Spans nearly the whole 704 pixel width as a caption line between the
                    // checkbox group, which ends at y 112, and the combo rows.
                    lblTrainingCompleted.setBounds(6, 116, 689, 22);
                    lblTrainingCompleted.setText(viewinit.getDocumentation().getValue("TRAINING_PERCEIVED_DM"));
                }
            }
            // The Swing Application Framework resource map injects properties into components by
            // their names, so the setName values above act as resource keys; renaming a component
            // changes which resources are applied to it.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
        } catch (Exception e) {
            // A failure anywhere above is only logged, leaving the panel partly built and every
            // field assigned after the failing step still null.
            Logger.getInstance().error(this, e.getMessage(), e);
        }
    }

    /**
     * @return the lblHypoTraining
     */
    public JLabel getLblHypoTraining() {
        // The getters hand out the live components, so callers read and change the selections
        // directly on them.
        return lblHypoTraining;
    }

    /**
     * @return the lblDiaTraining
     */
    public JLabel getLblDiaTraining() {
        return lblDiaTraining;
    }

    @Override
    public Component getDefaultFocus() {
        // The diabetes recommendation checkbox, the topmost control of the group, receives the
        // default focus.
        return cbbRecommDiabetes;
    }

    /**
     * @return the pnlTrainings
     */
    public JPanel getPnlTrainings() {
        return pnlTrainings;
    }

    /**
     * @return the cbbHypoTraining
     */
    public JComboBox getCbbHypoTraining() {
        return cbbHypoTraining;
    }

    /**
     * @return the cbbDiaTraining
     */
    public JComboBox getCbbDiaTraining() {
        return cbbDiaTraining;
    }

    /**
     * @return the lblTrainingCompleted
     */
    public JLabel getLblTrainingCompleted() {
        return lblTrainingCompleted;
    }

    /**
     * @return the cbbRecommNeither
     */
    public JCheckBox getCbbRecommNeither() {
        return cbbRecommNeither;
    }

    /**
     * @return the cbbRecommHypertony
     */
    public JCheckBox getCbbRecommHypertony() {
        return cbbRecommHypertony;
    }

    /**
     * @return the cbbRecommDiabetes
     */
    public JCheckBox getCbbRecommDiabetes() {
        return cbbRecommDiabetes;
    }
}

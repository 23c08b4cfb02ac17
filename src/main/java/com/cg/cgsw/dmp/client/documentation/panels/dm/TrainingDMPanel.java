/*
 * Builds the Swing form for diabetes training documentation using absolute positioning: a titled
 * outer panel holds two completed-training combo boxes, their labels, and two check-box groups
 * (recommended and pre-existing) that getters create lazily. The constructor casts its controller
 * to TrainingDMController and adds that controller as action listener on both combo boxes and both
 * "neither" boxes. initGUI calls both group getters, so all check-box fields exist once
 * construction succeeds. The remaining getters hand components to the controller, which decides
 * their enabled and mandatory state.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm;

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

public class TrainingDMPanel extends AbstractPanelView {

	private static final long serialVersionUID = 8494950155185758289L;
	private JPanel pnlTraining;
	private JLabel lblHypoTraining;
	private JLabel lblTrainingCompleted;
	private JCheckBox cbbRecommNeither;
	private JCheckBox cbbRecommHypertony;
	private JCheckBox cbbRecommDiabetes;
	private JPanel pnlTrainings;
	private JPanel pnlTrainingsPreExisting;
	private JComboBox cbbHypoTraining;
	private JComboBox cbbDiaTraining;
	private JLabel lblDiaTraining;
	private JLabel lblRecommendation;
	private TrainingDMController controller;
	private JLabel lblPreExisting;
	private JCheckBox cbbPreExistingDiabetes;
	private JCheckBox cbbPreExistingHypertony;
	private JCheckBox cbbPreExistingNeither;

	public TrainingDMPanel(AbstractPanelController controller) {
		super(controller);
		// Any other controller type fails here with a ClassCastException.
		this.controller = (TrainingDMController) controller;
		initGUI();
		// Listeners are added only after initGUI, so every component they need already exists.
		addListeners(this);
	}

	private void initGUI() {
		try {

			// With a null layout nothing is resized automatically; every child below is placed by
			// setBounds.
			setPreferredSize(new Dimension(704, 330));
			setSize(704, 310);
			setLayout(null);
			this.setName("this");
			{
				pnlTraining = new JPanel();
				this.add(pnlTraining);
				pnlTraining.setBounds(0, 0, 704, 330);
				// Title text comes from the label reader key "DM" and its color from the inherited
				// colors array.
				pnlTraining.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("DM"), TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
				pnlTraining.setOpaque(false);
				pnlTraining.setLayout(null);
				pnlTraining.setName("pnlTraining");
				{
					// Entries are built from four label keys in a fixed order, so an index selects
					// the same choice in both combo boxes.
					ComboBoxModel cbbDiaTrainingModel = new DefaultComboBoxModel<String>(new String[] { viewinit.getLabelreader().getValue("YES"), viewinit.getLabelreader().getValue("NO"), viewinit.getLabelreader().getValue("NOT_POSSIBLE"), viewinit.getLabelreader().getValue("NOT_TRAINIG") });

					cbbDiaTraining = new JComboBox();
					pnlTraining.add(cbbDiaTraining);
					pnlTraining.add(cbbDiaTraining);
					cbbDiaTraining.setModel(cbbDiaTrainingModel);
					// Index -1 leaves the box with no selection until the user picks one.
					cbbDiaTraining.setSelectedIndex(-1);
					cbbDiaTraining.setBounds(206, 264, 400, 23);
					cbbDiaTraining.setName("DMTRAINING");
					// The controller's own branches pick combo boxes by source type, not by this
					// command; the command still reaches the base class via super.actionPerformed.
					cbbDiaTraining.setActionCommand("DIA");
					cbbDiaTraining.addActionListener(this.controller);
				}

				{
					ComboBoxModel cbbHypoTrainingModel = new DefaultComboBoxModel<String>(new String[] { viewinit.getLabelreader().getValue("YES"), viewinit.getLabelreader().getValue("NO"), viewinit.getLabelreader().getValue("NOT_POSSIBLE"), viewinit.getLabelreader().getValue("NOT_TRAINIG") });

					cbbHypoTraining = new JComboBox();
					pnlTraining.add(cbbHypoTraining);
					pnlTraining.add(cbbHypoTraining);
					cbbHypoTraining.setModel(cbbHypoTrainingModel);
					cbbHypoTraining.setSelectedIndex(-1);
					cbbHypoTraining.setBounds(206, 289, 400, 23);
					cbbHypoTraining.setName("HYPOTRAINING");
					cbbHypoTraining.setActionCommand("HYPO");
					// This is the constructor parameter, the same object as the field used for the
					// diabetes box.
					cbbHypoTraining.addActionListener(controller);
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
					lblPreExisting = new JLabel();
					pnlTraining.add(lblPreExisting);
					lblPreExisting.setBounds(6, 120, 548, 24);
					lblPreExisting.setName("lblRecommendation");
					lblPreExisting.setText(viewinit.getLabelreader().getValue("TRAINING_PREEXISTING"));
					lblPreExisting.setHorizontalAlignment(SwingConstants.LEFT);
				}

				{
					lblDiaTraining = new JLabel();
					pnlTraining.add(lblDiaTraining);
					lblDiaTraining.setBounds(6, 265, 200, 24);
					lblDiaTraining.setName("lblDiaTraining");
					lblDiaTraining.setText(viewinit.getDocumentation().getValue("TRAINING_DM"));
					lblDiaTraining.setHorizontalAlignment(SwingConstants.RIGHT);

				}
				{
					lblHypoTraining = new JLabel();
					pnlTraining.add(lblHypoTraining);
					lblHypoTraining.setBounds(6, 289, 197, 22);
					lblHypoTraining.setName("lblHypoTraining");
					lblHypoTraining.setText(viewinit.getDocumentation().getValue("TRAINING_HYPO"));
					lblHypoTraining.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					lblTrainingCompleted = new JLabel();
					pnlTraining.add(lblTrainingCompleted);
					lblTrainingCompleted.setHorizontalAlignment(SwingConstants.LEFT);
					lblTrainingCompleted.setBounds(6, 236, 689, 22);
					// This label has no setName call, unlike the other labels.
					lblTrainingCompleted.setText(viewinit.getDocumentation().getValue("TRAINING_PERCEIVED_DM"));
				}

				// Forces creation of both check-box groups now, because the controller reads their
				// boxes right after the panel is constructed.
				getPnlTrainings();
				getPnlTrainingsPreExisting();
			}
			// Resource injection runs after every component has been created and named.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);

		} catch (Exception e) {
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	/**
	 * Lazily builds the recommendation group on first call and returns the same panel afterwards;
	 * it needs pnlTraining to exist, which initGUI ensures before calling it.
	 */
	public JPanel getPnlTrainings() {
		if (pnlTrainings == null) {
			pnlTrainings = new JPanel();
			pnlTraining.add(pnlTrainings);
			pnlTrainings.setBounds(206, 49, 400, 63);
			pnlTrainings.setLayout(null);
			pnlTrainings.setName("pnlTrainings");
			cbbRecommDiabetes = new JCheckBox();
			pnlTrainings.add(cbbRecommDiabetes);
			cbbRecommDiabetes.setBounds(3, 3, 284, 20);
			cbbRecommDiabetes.setText(viewinit.getLabelreader().getValue("TRAINING_DM_RECOMMENDED"));
			cbbRecommDiabetes.setOpaque(false);
			cbbRecommDiabetes.setName("RECOMENDATION_DMTRAININGS");
			// The recommended boxes are marked mandatory here once, while the pre-existing boxes
			// get or lose that mark only through the controller.
			isMandatory(cbbRecommDiabetes, pnlTrainings);
			overrideHelp(cbbRecommDiabetes, "TRAININGS");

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
				isMandatory(cbbRecommNeither, pnlTrainings);
				cbbRecommNeither.setText(viewinit.getLabelreader().getValue("TRAINING_NO"));
				cbbRecommNeither.setOpaque(false);
				// Only the neither box is wired directly to the controller, with the command that
				// routes it to checkTraining.
				cbbRecommNeither.setActionCommand("NEITHERTRAININGS");
				cbbRecommNeither.addActionListener(controller);
				overrideHelp(cbbRecommNeither, "TRAININGS");
			}
		}
		return pnlTrainings;
	}

	/**
	 * Same lazy pattern as getPnlTrainings for the pre-existing group, placed below it in the same
	 * outer panel.
	 */
	public JPanel getPnlTrainingsPreExisting() {
		if (pnlTrainingsPreExisting == null) {
			pnlTrainingsPreExisting = new JPanel();
			pnlTraining.add(pnlTrainingsPreExisting);
			pnlTrainingsPreExisting.setBounds(206, 150, 400, 63);
			pnlTrainingsPreExisting.setLayout(null);
			pnlTrainingsPreExisting.setName("pnlTrainingsPreExisting");
			cbbPreExistingDiabetes = new JCheckBox();
			pnlTrainingsPreExisting.add(cbbPreExistingDiabetes);
			cbbPreExistingDiabetes.setBounds(3, 3, 284, 20);
			// The pre-existing boxes reuse the recommended labels' text keys.
			cbbPreExistingDiabetes.setText(viewinit.getLabelreader().getValue("TRAINING_DM_RECOMMENDED"));
			cbbPreExistingDiabetes.setOpaque(false);
			cbbPreExistingDiabetes.setName("RECOMENDATION_DMTRAININGS_PREEXISTING");
			overrideHelp(cbbPreExistingDiabetes, "TRAININGS_PREEXISTING");
			// All three pre-existing boxes carry the same tooltip from documentation key
			// DM_2017_ED_START.
			cbbPreExistingDiabetes.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_ED_START"));

			cbbPreExistingHypertony = new JCheckBox();
			pnlTrainingsPreExisting.add(cbbPreExistingHypertony);
			cbbPreExistingHypertony.setBounds(3, 22, 284, 20);
			cbbPreExistingHypertony.setText(viewinit.getLabelreader().getValue("TRAINING_HYPO_RECOMMENDED"));
			cbbPreExistingHypertony.setOpaque(false);
			cbbPreExistingHypertony.setName("RECOMENDATION_HYPERTONYTRAININGS_PREEXISTING");
			overrideHelp(cbbPreExistingHypertony, "TRAININGS_PREEXISTING");
			cbbPreExistingHypertony.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_ED_START"));

			cbbPreExistingNeither = new JCheckBox();
			pnlTrainingsPreExisting.add(cbbPreExistingNeither);
			cbbPreExistingNeither.setBounds(3, 42, 247, 20);
			cbbPreExistingNeither.setName("NEITHERTRAININGS_PREEXISTING");
			cbbPreExistingNeither.setText(viewinit.getLabelreader().getValue("TRAINING_NO"));
			cbbPreExistingNeither.setOpaque(false);
			// This command routes the box to checkTrainingPreExisting in the controller.
			cbbPreExistingNeither.setActionCommand("NEITHERTRAININGS_PREEXISTING");
			cbbPreExistingNeither.addActionListener(controller);
			overrideHelp(cbbPreExistingNeither, "TRAININGS_PREEXISTING");
			cbbPreExistingNeither.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_ED_START"));
		}
		return pnlTrainingsPreExisting;
	}

	public JLabel getLblHypoTraining() {
		return lblHypoTraining;
	}

	public JLabel getLblDiaTraining() {
		return lblDiaTraining;
	}

	@Override
	public Component getDefaultFocus() {
		// Non-null once initGUI has called getPnlTrainings.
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

/*
 * Builds a Swing form, using absolute coordinates, for recording which trainings were recommended
 * and which were attended. A titled outer panel holds a nested panel with three recommendation
 * check boxes (diabetes, hypertony and neither), plus two combo boxes, Dia and Hypo, that each
 * offer the same four localized answers. All visible text comes from viewinit's label reader or
 * documentation lookups. The constructor casts the controller to TrainingDM2Controller, builds the
 * components, then calls addListeners(this). The combo boxes and the neither box send action
 * events to the controller, and the getters let the controller read and change every component.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm2_old;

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

	private static final long				serialVersionUID	= 8494950155185758289L;

	private JPanel							pnlTraining;
	private JLabel							lblHypoTraining;
	private JLabel							lblTrainingCompleted;
	private JCheckBox						cbbRecommNeither;
	private JCheckBox						cbbRecommHypertony;
	private JCheckBox						cbbRecommDiabetes;
	private JPanel							pnlTrainings;
	private JComboBox						cbbHypoTraining;
	private JComboBox						cbbDiaTraining;
	private JLabel							lblDiaTraining;
	private JLabel							lblRecommendation;

	/**
	 * Kept as the concrete type, so the cast in the constructor throws ClassCastException if any
	 * other controller is passed in.
	 */
	private TrainingDM2Controller			controller;

	public TrainingDM2Panel(AbstractPanelController controller) {
		super(controller);
		this.controller = (TrainingDM2Controller) controller;
		// The components are created before addListeners(this) is handed the panel; until initGUI
		// runs, every component field is still null.
		initGUI();
		addListeners(this);
	}

	/**
	 * All construction runs inside one try block. If any step throws, the exception is logged and
	 * the remaining steps are skipped, which leaves a partly built panel and some getters
	 * returning null.
	 */
	private void initGUI() {
		try {
			setPreferredSize(new Dimension(704, 208));
			setSize(704, 156);
			// With a null layout, every child is placed only by its setBounds call, so moving or
			// resizing a field means editing its coordinates by hand.
			setLayout(null);
			setName("this");
			{
				pnlTraining = new JPanel();
				add(pnlTraining);
				pnlTraining.setBounds(0, 0, 704, 208);
				// The border title comes from the label reader's "DM" entry and is drawn in
				// colors[4], a colour table from the base view.
				pnlTraining.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("DM"), TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
				pnlTraining.setOpaque(false);
				pnlTraining.setLayout(null);
				pnlTraining.setName("pnlTraining");
				{
					// The item order YES, NO, NOT_POSSIBLE, NOT_TRAINIG fixes what each selected
					// index means: for example, index 2 is NOT_POSSIBLE. Reordering these items
					// changes how a stored index is read.
					ComboBoxModel cbbHypoTrainingModel = new DefaultComboBoxModel<>(new String[] { viewinit.getLabelreader().getValue("YES"), viewinit.getLabelreader().getValue("NO"), viewinit.getLabelreader().getValue("NOT_POSSIBLE"), viewinit.getLabelreader().getValue("NOT_TRAINIG") });
					cbbHypoTraining = new JComboBox<>();
					pnlTraining.add(cbbHypoTraining);
					pnlTraining.add(cbbHypoTraining);
					cbbHypoTraining.setModel(cbbHypoTrainingModel);
					// An index of -1 leaves nothing selected, so the field starts empty instead of
					// showing YES.
					cbbHypoTraining.setSelectedIndex(-1);
					cbbHypoTraining.setBounds(206, 172, 400, 24);
					cbbHypoTraining.setName("HYPOTRAINING");
					// Both combo boxes share the controller as their listener, so the controller
					// tells them apart by their "HYPO" and "DIA" action commands.
					cbbHypoTraining.setActionCommand("HYPO");
					cbbHypoTraining.addActionListener(controller);
				}
				{
					ComboBoxModel cbbDiaTrainingModel = new DefaultComboBoxModel<>(new String[] { viewinit.getLabelreader().getValue("YES"), viewinit.getLabelreader().getValue("NO"), viewinit.getLabelreader().getValue("NOT_POSSIBLE"), viewinit.getLabelreader().getValue("NOT_TRAINIG") });
					cbbDiaTraining = new JComboBox<>();
					pnlTraining.add(cbbDiaTraining);
					pnlTraining.add(cbbDiaTraining);
					cbbDiaTraining.setModel(cbbDiaTrainingModel);
					cbbDiaTraining.setSelectedIndex(-1);
					// The Dia row sits at y=144, above the Hypo row at y=172, and lines up with
					// its label at the same height.
					cbbDiaTraining.setBounds(206, 144, 400, 24);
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
					lblDiaTraining = new JLabel();
					pnlTraining.add(lblDiaTraining);
					lblDiaTraining.setBounds(7, 144, 195, 24);
					lblDiaTraining.setName("lblDiaTraining");
					lblDiaTraining.setText(viewinit.getDocumentation().getValue("TRAINING_DM"));
					lblDiaTraining.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					lblHypoTraining = new JLabel();
					pnlTraining.add(lblHypoTraining);
					lblHypoTraining.setBounds(7, 174, 195, 24);
					lblHypoTraining.setName("lblHypoTraining");
					lblHypoTraining.setText(viewinit.getDocumentation().getValue("TRAINING_HYPO"));
					lblHypoTraining.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					pnlTrainings = new JPanel();
					pnlTraining.add(pnlTrainings);
					// This nested panel groups the three recommendation boxes, which are stacked
					// at y=3, 22 and 42 inside it.
					pnlTrainings.setBounds(62, 43, 402, 63);
					pnlTrainings.setLayout(null);
					pnlTrainings.setName("pnlTrainings");
					{
						cbbRecommDiabetes = new JCheckBox();
						pnlTrainings.add(cbbRecommDiabetes);
						cbbRecommDiabetes.setBounds(3, 3, 284, 20);
						cbbRecommDiabetes.setText(viewinit.getLabelreader().getValue("TRAINING_DM_RECOMMENDED"));
						cbbRecommDiabetes.setOpaque(false);
						cbbRecommDiabetes.setName("RECOMENDATION_DMTRAININGS");
						// isMandatory is given the box together with its group panel. Both
						// recommendation boxes share the "TRAININGS" help entry through
						// overrideHelp.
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
						isMandatory(cbbRecommNeither, pnlTrainings);
						cbbRecommNeither.setText(viewinit.getLabelreader().getValue("TRAINING_NO"));
						cbbRecommNeither.setOpaque(false);
						// Of the three boxes, only the neither box gets an action command and a
						// controller listener here. The controller uses "NEITHERTRAININGS" to
						// react when this box is ticked.
						cbbRecommNeither.setActionCommand("NEITHERTRAININGS");
						cbbRecommNeither.addActionListener(controller);
					}
				}
				{
					lblTrainingCompleted = new JLabel();
					pnlTraining.add(lblTrainingCompleted);
					lblTrainingCompleted.setHorizontalAlignment(SwingConstants.LEFT);
					lblTrainingCompleted.setBounds(6, 116, 689, 22);
					lblTrainingCompleted.setText(viewinit.getDocumentation().getValue("TRAINING_PERCEIVED_DM"));
				}
			}
			// This call runs last, after every component has its name set, because the resource
			// map injects properties by matching component names.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	public JLabel getLblHypoTraining() {
		return lblHypoTraining;
	}

	public JLabel getLblDiaTraining() {
		return lblDiaTraining;
	}

	/**
	 * The diabetes recommendation box, the first box in the group, receives focus by default.
	 */
	@Override
	public Component getDefaultFocus() {
		return cbbRecommDiabetes;
	}

	public JPanel getPnlTrainings() {
		return pnlTrainings;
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

}

/*
 * Builds a fixed-size Swing form that records which training is recommended and whether diabetes
 * and hypertension training took place. It has three recommendation check boxes and two answer
 * combo boxes. The constructor builds every component in initGUI before calling addListeners, so
 * listeners are only attached once the fields exist. All visible texts come from viewinit's
 * documentation and label lookups by key. Inside the titled panel, components sit at absolute
 * pixel bounds, and the outer panel is sized by a GroupLayout. Getters expose each component so
 * other code can read and change its state.
 */
package com.cg.cgsw.dmp.client.documentation.panels.khk_old;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * KHK Tab Panel
 */
public class KhkTrainingPanel extends AbstractPanelView {
	private static final long serialVersionUID = -3173562214977825259L;
	/**
	 * Titled outer panel; it holds every other component, with the recommendation check boxes
	 * nested in pnlRecommendation.
	 */
	private JPanel pnlTraining;
	private JLabel lblHypoTraining;
	private JLabel lblTrainingCompleted;
	private JPanel pnlRecommendation;
	/**
	 * Combo box beside lblHypoTraining, whose text comes from key KHK_TRAINING_HYPER; it has the
	 * same five entries as cbbDiaTraining.
	 */
	private JComboBox cbbHypoTraining;
	private JComboBox cbbDiaTraining;
	private JLabel lblDiaTraining;
	/**
	 * The three cbbRecomm fields are check boxes in pnlRecommendation, and they share help key
	 * KHK_TRAINING.
	 */
	private JCheckBox cbbRecommNeither;
	private JCheckBox cbbRecommHypertony;
	private JCheckBox cbbRecommDiabetes;
	private JLabel lblRecommendation;

	/**
	 * Any exception in initGUI is caught and logged there, so construction still finishes and
	 * addListeners runs even on a partly built panel.
	 */
	public KhkTrainingPanel(AbstractPanelController controller) {
		super(controller);
		initGUI();
		addListeners(this);
	}

	/**
	 * Inititialisiert GUI Elemente
	 */
	private void initGUI() {
		// Every step runs in one try block, so the first failing step leaves the remaining
		// components unbuilt and only logs the error.
		try {
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			// The preferred size is 704 by 192 pixels, while the GroupLayout below gives
			// pnlTraining a preferred height of 170.
			this.setPreferredSize(new Dimension(704, 192));
			this.setName("this");
			{
				pnlTraining = new JPanel();
				pnlTraining.setOpaque(false);
				// The title reads as the long text followed by the short text in parentheses,
				// built from keys KHK_LONG and KHK_SHORT; its colour is entry 4 of viewinit's
				// colour array.
				pnlTraining.setBorder(BorderFactory.createTitledBorder(null, viewinit.getDocumentation().getValue("KHK_LONG") + " (" + viewinit.getDocumentation().getValue("KHK_SHORT") + ")", TitledBorder.LEADING, TitledBorder.TOP, null, viewinit.getColors()[4]));
				// With a null layout each child needs explicit bounds, otherwise it keeps a zero
				// size and stays invisible.
				pnlTraining.setLayout(null);
				pnlTraining.setName("pnlTraining");
				// GroupLayout lays out pnlTraining itself, so these bounds are replaced by the
				// sizes set at the end of initGUI.
				pnlTraining.setBounds(0, 0, 704, 156);
				{
					lblRecommendation = new JLabel();
					pnlTraining.add(lblRecommendation);
					lblRecommendation.setName("lblRecommendation");
					lblRecommendation.setBounds(6, 16, 689, 26);
					lblRecommendation.setHorizontalAlignment(SwingConstants.LEFT);
					lblRecommendation.setText(viewinit.getDocumentation().getValue("KHK_TRAINING_RECOMMENDED") + " " + viewinit.getDocumentation().getValue("TRAINING_FOR_VD"));
				}
				{
					lblDiaTraining = new JLabel();
					pnlTraining.add(lblDiaTraining);
					lblDiaTraining.setName("lblDiaTraining");
					lblDiaTraining.setBounds(4, 136, 198, 20);
					lblDiaTraining.setHorizontalAlignment(SwingConstants.RIGHT);
					lblDiaTraining.setText(viewinit.getDocumentation().getValue("KHK_TRAINING_DIA"));
				}
				{
					lblHypoTraining = new JLabel();
					pnlTraining.add(lblHypoTraining);
					lblHypoTraining.setName("lblHypoTraining");
					lblHypoTraining.setBounds(4, 161, 198, 20);
					lblHypoTraining.setHorizontalAlignment(SwingConstants.RIGHT);
					lblHypoTraining.setText(viewinit.getDocumentation().getValue("KHK_TRAINING_HYPER"));

				}
				{
					// Model order is index 0 as an empty string, then yes, no, not possible and no
					// training from the label reader; cbbHypoTraining uses the identical list.
					ComboBoxModel cbbDiaTrainingModel = new DefaultComboBoxModel<>(new String[] { "", viewinit.getLabelreader().getValue("YES"), viewinit.getLabelreader().getValue("NO"), viewinit.getLabelreader().getValue("NOT_POSSIBLE"), viewinit.getLabelreader().getValue("NOT_TRAINIG") });
					cbbDiaTraining = new JComboBox<>();
					pnlTraining.add(cbbDiaTraining);
					cbbDiaTraining.setModel(cbbDiaTrainingModel);
					// Index -1 leaves nothing selected, so getSelectedItem returns null until the
					// user picks an entry, unlike index 0, which selects the empty-string entry.
					cbbDiaTraining.setSelectedIndex(-1);
					cbbDiaTraining.setBounds(206, 135, 405, 22);
					cbbDiaTraining.setName("cbbDiaTraining");
					overrideHelp(cbbDiaTraining, "KHK_MANDATORY_FD");

				}
				{
					ComboBoxModel cbbHypoTrainingModel = new DefaultComboBoxModel<>(new String[] { "", viewinit.getLabelreader().getValue("YES"), viewinit.getLabelreader().getValue("NO"), viewinit.getLabelreader().getValue("NOT_POSSIBLE"), viewinit.getLabelreader().getValue("NOT_TRAINIG") });
					cbbHypoTraining = new JComboBox<>();
					pnlTraining.add(cbbHypoTraining);
					cbbHypoTraining.setModel(cbbHypoTrainingModel);
					cbbHypoTraining.setSelectedIndex(-1);
					cbbHypoTraining.setBounds(206, 160, 405, 22);
					cbbHypoTraining.setName("cbbHypoTraining");
					overrideHelp(cbbHypoTraining, "KHK_MANDATORY_FD");

				}
				{
					pnlRecommendation = new JPanel();
					// The getter returns the field assigned on the previous line, so that
					// assignment must stay first or null would be added to the panel.
					pnlTraining.add(getPnlRecommendation());
					pnlRecommendation.setBounds(62, 41, 403, 67);
					pnlRecommendation.setLayout(null);
					{
						// The boxes stack by their y offsets, diabetes at 0, hypertension at 20
						// and neither at 41, so diabetes appears on top although it is created
						// last.
						cbbRecommHypertony = new JCheckBox();
						pnlRecommendation.add(cbbRecommHypertony);
						cbbRecommHypertony.setOpaque(false);
						cbbRecommHypertony.setBounds(0, 20, 232, 23);
						cbbRecommHypertony.setText(viewinit.getDocumentation().getValue("KHK_TRAINING_HYPER"));
						cbbRecommHypertony.setName("cbbRecommHypertony");
						overrideHelp(cbbRecommHypertony, "KHK_TRAINING");
						// Each recommendation check box is passed to isMandatory with
						// pnlRecommendation as the second argument.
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
				{
					lblTrainingCompleted = new JLabel();
					// As with pnlRecommendation, the field must be assigned before its getter is
					// used here.
					pnlTraining.add(getLblTrainingCompleted());
					lblTrainingCompleted.setText(viewinit.getDocumentation().getValue("TRAINING_PERCEIVED"));
					lblTrainingCompleted.setBounds(6, 108, 689, 22);
					lblTrainingCompleted.setHorizontalAlignment(SwingConstants.LEFT);
				}
			}
			// Vertically the panel may shrink to 0, prefers 170 and may grow to Short.MAX_VALUE.
			// Horizontally it is fixed at 704 because minimum, preferred and maximum are all
			// pinned.
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().addComponent(pnlTraining, 0, 170, Short.MAX_VALUE));
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().addComponent(pnlTraining, GroupLayout.PREFERRED_SIZE, 704, GroupLayout.PREFERRED_SIZE));
			// The resource map for this class is matched to components by the names set above, and
			// it runs last so injected values can replace texts set earlier; lblTrainingCompleted
			// and pnlRecommendation have no name.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	}

	/**
	 * Getter
	 * 
	 * @return {@link #lblHypoTraining}
	 */
	public JLabel getLblHypoTraining() {
		return lblHypoTraining;
	}

	/**
	 * Getter
	 * 
	 * @return {@link #lblDiaTraining}
	 */
	public JLabel getLblDiaTraining() {
		return lblDiaTraining;
	}

	@Override
	public Component getDefaultFocus() {
		// Focus starts on the diabetes check box, the topmost box in the recommendation group.
		return cbbRecommDiabetes;
	}

	/**
	 * Getter
	 * 
	 * @return {@link #pnlRecommendation}
	 */
	public JPanel getPnlRecommendation() {
		return pnlRecommendation;
	}

	/**
	 * Getter
	 * 
	 * @return {@link #lblTrainingCompleted}
	 */
	public JLabel getLblTrainingCompleted() {
		return lblTrainingCompleted;
	}

	/**
	 * Getter
	 * 
	 * @return {@link #cbbHypoTraining}
	 */
	public JComboBox getCbbHypoTraining() {
		// Returns the combo box whose selected index stays -1 until the user chooses an entry.
		return cbbHypoTraining;
	}

	/**
	 * Getter
	 * 
	 * @return {@link #cbbRecommDiabetes}
	 */
	public JCheckBox getCbbRecommDiabetes() {
		return cbbRecommDiabetes;
	}

	/**
	 * Getter
	 * 
	 * @return {@link #cbbDiaTraining}
	 */
	public JComboBox getCbbDiaTraining() {
		// The diabetes combo box shares its entry list and the help key KHK_MANDATORY_FD with the
		// hypertension one.
		return cbbDiaTraining;
	}

	/**
	 * Getter
	 * 
	 * @return {@link #cbbRecommNeither}
	 */
	public JCheckBox getCbbRecommNeither() {
		return cbbRecommNeither;
	}

	/**
	 * Getter
	 * 
	 * @return {@link #cbbRecommHypertony}
	 */
	public JCheckBox getCbbRecommHypertony() {
		return cbbRecommHypertony;
	}
}

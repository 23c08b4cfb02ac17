/*
 * Builds the Swing view for KHK therapy documentation: one titled sub-panel with absolute
 * positioning that holds the documentation-interval combo box, a hidden next-date picker with its
 * label, and a row of three exercise checkboxes. The constructor runs initGUI, which creates every
 * child through lazy getters, and only then calls addListeners. Whether the exercise checkboxes
 * start as mandatory or disabled depends on NewRecertificationHelper.isKHK_2021_04 for the
 * controller's document, so that document must be reachable while the panel is still being
 * constructed. Public getters hand the components to KhkTherapyController, which compares event
 * sources against them and changes their state.
 */
package com.cg.cgsw.dmp.client.documentation.panels.khk;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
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
import org.jdesktop.swingx.JXDatePicker;

/**
 * Panel to document Therapy for KHK
 */
public class KhkTherapyPanel extends AbstractPanelView {
	private static final long serialVersionUID = 2387665304525509736L;
	/**
	 * Child components stay null until their lazy getter first runs; all of them are created
	 * during construction through getPnlTherapy.
	 */
	private JPanel pnlTherapy;
	private JPanel pnlRegularlyExercise;
	private JLabel lblDocInterval;
	private JLabel lblDateForNextDoc;
	private JLabel lblRegularlyExercise;
	private JCheckBox cbbExerciseYes;
	private JCheckBox cbbExerciseNo;
	private JCheckBox cbbExerciseNotPossible;
	private JComboBox cmbDocIntervalKhk;
	private JXDatePicker clddateForNextDocKhk;

	/**
	 * Constructor
	 * 
	 * @param controller KhkTherapyController object
	 */
	public KhkTherapyPanel(AbstractPanelController controller) {
		super(controller);
		// initGUI runs before addListeners, so addListeners receives a panel whose children are
		// already added.
		initGUI();
		addListeners(this);
	}

	/**
	 * initGUI
	 */
	private void initGUI() {
		try {
			setPreferredSize(new java.awt.Dimension(704, 200));
			setName("this");
			// A null layout means every child keeps the exact bounds set in its getter; the
			// preferred size of 704 by 200 is what parent layouts see.
			setLayout(null);
			add(getPnlTherapy());
			// Resource injection runs after all children are added, because the resource map
			// injects values into components by their names, such as "this" and
			// "lblRegularlyExercise".
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			// An exception here is only logged, so construction continues and can leave a partly
			// built panel.
			Logger.getInstance().error(this, e);
		}
	}

	/**
	 * getter
	 * 
	 * @return return(es) JPanel pnlTherapy
	 */
	private JPanel getPnlTherapy() {
		if (pnlTherapy == null) {
			pnlTherapy = new JPanel();
			pnlTherapy.setBounds(0, 0, 705, 100);
			// The title reads as the long KHK text followed by the short one in parentheses, for
			// example "LONG (SHORT)", drawn in the fifth configured color.
			pnlTherapy.setBorder(BorderFactory.createTitledBorder(null,
					viewinit.getDocumentation().getValue("KHK_LONG") + " ("
							+ viewinit.getDocumentation().getValue("KHK_SHORT") + ")",
					TitledBorder.LEADING, TitledBorder.TOP, null, viewinit.getColors()[4]));
			pnlTherapy.setOpaque(false);
			pnlTherapy.setLayout(null);
			{
				lblRegularlyExercise = new JLabel();
				pnlTherapy.add(lblRegularlyExercise);
				// The label starts at x -15 with width 412 and is right aligned, so its text ends
				// at x 397, just left of the checkbox row that starts at x 400.
				lblRegularlyExercise.setBounds(-15, 50, 412, 21);
				lblRegularlyExercise.setName("lblRegularlyExercise");
				lblRegularlyExercise.setHorizontalAlignment(SwingConstants.RIGHT);
				lblRegularlyExercise
						.setText(viewinit.getDocumentation().getValue("KHK_EXERCISE"));
			}
			pnlTherapy.add(getClddateForNextDoc());
			pnlTherapy.add(getLblDateForNextDoc());
			pnlTherapy.add(getCmbDocInterval());
			pnlTherapy.add(getLblDocInterval());
			// Creating the exercise sub-panel here also assigns the three checkbox fields; their
			// getters return null before this line runs.
			pnlTherapy.add(getPnlRegularlyExercise());
		}
		return pnlTherapy;
	}

	/**
	 * Overridden method returning the default focus component
	 * 
	 * @return Component field for default focus
	 */
	@Override
	public Component getDefaultFocus() {
		return cmbDocIntervalKhk;
	}

	/**
	 * getter
	 * 
	 * @return return(es) JPanel pnlRegularlyExercise
	 */
	public JPanel getPnlRegularlyExercise() {
		if (pnlRegularlyExercise == null) {
			pnlRegularlyExercise = new JPanel();
			pnlRegularlyExercise.setBounds(400, 50, 260, 25);
			pnlRegularlyExercise.setLayout(null);
			{
				cbbExerciseYes = new JCheckBox();
				pnlRegularlyExercise.add(cbbExerciseYes);
				cbbExerciseYes.setName("cbbExerciseYes");
				// The checkboxes sit side by side at x 0, 70 and 140 inside the sub-panel.
				cbbExerciseYes.setBounds(0, 3, 70, 19);
				cbbExerciseYes.setOpaque(false);
				cbbExerciseYes.setText(viewinit.getDocumentation()
						.getValue("YES"));
				overrideHelp(cbbExerciseYes, "KHK_EXERCISE_YES");

			}

			{
				cbbExerciseNo = new JCheckBox();
				pnlRegularlyExercise.add(cbbExerciseNo);
				cbbExerciseNo.setName("cbbExerciseNo");
				cbbExerciseNo.setBounds(70, 3, 70, 19);
				cbbExerciseNo.setOpaque(false);
				cbbExerciseNo
						.setText(viewinit.getDocumentation().getValue("NO"));
				overrideHelp(cbbExerciseNo, "KHK_EXERCISE_NO");
			}

			{
				cbbExerciseNotPossible = new JCheckBox();
				pnlRegularlyExercise.add(cbbExerciseNotPossible);
				cbbExerciseNotPossible.setName("cbbExerciseNotPossible");
				cbbExerciseNotPossible.setBounds(140, 3, 140, 19);
				cbbExerciseNotPossible.setOpaque(false);
				cbbExerciseNotPossible
						.setText(viewinit.getDocumentation().getValue("NOT_POSSIBLE"));
				overrideHelp(cbbExerciseNotPossible, "KHK_EXERCISE_NOT_POSSIBLE");
			}
			
			// With the 2021-04 KHK rule active, each checkbox is marked mandatory within its
			// group; otherwise all three start disabled.
			// KhkTherapyController.checkRegularlyExercise later changes their enabled state
			// according to which box is selected.
			if (NewRecertificationHelper.isKHK_2021_04(this.controller.getDocView().getDtoDoc())) {
				isMandatory(cbbExerciseNotPossible, pnlRegularlyExercise);
				isMandatory(cbbExerciseNo, pnlRegularlyExercise);
				isMandatory(cbbExerciseYes, pnlRegularlyExercise);
			} else {
				cbbExerciseNotPossible.setEnabled(false);
				cbbExerciseNo.setEnabled(false);
				cbbExerciseYes.setEnabled(false);
			}
		}
		return pnlRegularlyExercise;
	}

	/**
	 * getter
	 * 
	 * @return return(es) JXDatePicker clddateForNextDocKhk
	 */
	private JXDatePicker getClddateForNextDoc() {
		if (clddateForNextDocKhk == null) {
			clddateForNextDocKhk = new JXDatePicker();
			clddateForNextDocKhk.setName("clddateForNextDocKhk");
			clddateForNextDocKhk.setBounds(433, 39, 234, 21);
			// The field is already set, so these nested getter calls return it without recursion;
			// the second setPreferredSize replaces the first, leaving the editor at 244 by 20.
			getClddateForNextDoc().getEditor().setPreferredSize(
					new java.awt.Dimension(213, 21));
			getClddateForNextDoc().getEditor().setPreferredSize(
					new java.awt.Dimension(244, 20));
			clddateForNextDocKhk.addFocusListener(controller);
			// The editor gets the focus listener as well, so KhkTherapyController.focusLost can
			// recognize a typed date by the editor as source and store it as the recall date.
			clddateForNextDocKhk.getEditor().addFocusListener(controller);
			clddateForNextDocKhk.getEditor().setName("clddateForNextDocKhkEditor");
			setStyle(clddateForNextDocKhk);
			// The picker and its label start hidden; they are still filled by the controller's
			// suggestDate.
			clddateForNextDocKhk.setVisible(false);
		}
		return clddateForNextDocKhk;
	}

	/**
	 * getter
	 * 
	 * @return return(es) JLabel lblDateForNextDoc
	 */
	private JLabel getLblDateForNextDoc() {
		if (lblDateForNextDoc == null) {
			lblDateForNextDoc = new JLabel();
			lblDateForNextDoc.setHorizontalAlignment(SwingConstants.RIGHT);
			lblDateForNextDoc.setName("lblDateForNextDoc");
			lblDateForNextDoc.setBounds(17, 39, 412, 21);
			lblDateForNextDoc.setText(viewinit.getLabelreader().getValue("DOC_NEXT_DATE") + ":");
			lblDateForNextDoc.setVisible(false);
		}
		return lblDateForNextDoc;
	}

	/**
	 * getter
	 * 
	 * @return return(es) JComboBox cmbDocIntervalKhk
	 */
	private JComboBox getCmbDocInterval() {
		if (cmbDocIntervalKhk == null) {
			// Entry 0 is the one-quarter interval and entry 1 the two-quarter interval;
			// KhkTherapyController.suggestDate passes this selected index on to compute the next
			// date.
			ComboBoxModel cmbDocIntervalModel = new DefaultComboBoxModel(new String[] { viewinit.getDocumentation().getValue("ANY_QUARTER"),
							viewinit.getDocumentation().getValue("ANY_TWO_QUARTER") });
			cmbDocIntervalKhk = new JComboBox();
			cmbDocIntervalKhk.setModel(cmbDocIntervalModel);
			// Index -1 starts the mandatory combo box with no selection, so the user has to pick
			// an interval.
			cmbDocIntervalKhk.setSelectedIndex(-1);
			cmbDocIntervalKhk.setName("cmbDocIntervalKhk");
			cmbDocIntervalKhk.setBounds(433, 17, 234, 21);
			cmbDocIntervalKhk.addFocusListener(controller);
			overrideHelp(cmbDocIntervalKhk, "MANDATORY_ONE_SELECTION");
			isMandatory(cmbDocIntervalKhk);
		}
		return cmbDocIntervalKhk;
	}

	/**
	 * getter
	 * 
	 * @return return(es) JLabel lblDocInterval
	 */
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
	 * getter
	 * 
	 * @return return(es) JLabel lblRegularlyExercise
	 */
	public JLabel getLblRegularlyExercise() {
		// Returns the label created inside getPnlTherapy, which the controller disables when the
		// 2021-04 rule does not apply.
		return lblRegularlyExercise;
	}

	/**
	 * getter
	 * 
	 * @return return(es) JCheckBox cbbExerciseYes
	 */
	public JCheckBox getCbbExerciseYes() {
		return cbbExerciseYes;
	}

	/**
	 * setter
	 * 
	 * @param cbbExerciseYes JCheckBox cbbExerciseYes
	 */
	public void setCbbExerciseYes(JCheckBox cbbExerciseYes) {
		// The setters only replace the field; the checkbox already added to the exercise sub-panel
		// stays on screen.
		this.cbbExerciseYes = cbbExerciseYes;
	}

	/**
	 * getter
	 * 
	 * @return return(es) JCheckBox cbbExerciseNo
	 */
	public JCheckBox getCbbExerciseNo() {
		return cbbExerciseNo;
	}

	/**
	 * setter
	 * 
	 * @param cbbExerciseNo JCheckBox cbbExerciseNo
	 */
	public void setCbbExerciseNo(JCheckBox cbbExerciseNo) {
		this.cbbExerciseNo = cbbExerciseNo;
	}

	/**
	 * getter
	 * 
	 * @return return(es) JCheckBox cbbExerciseNotPossible
	 */
	public JCheckBox getCbbExerciseNotPossible() {
		return cbbExerciseNotPossible;
	}

	/**
	 * setter
	 * 
	 * @param cbbExerciseNotPossible JCheckBox cbbExerciseNotPossible
	 */
	public void setCbbExerciseNotPossible(JCheckBox cbbExerciseNotPossible) {
		this.cbbExerciseNotPossible = cbbExerciseNotPossible;
	}

	/**
	 * getter
	 * 
	 * @return return(es) JComboBox cmbDocIntervalKhk
	 */
	public JComboBox getCmbDocIntervalKhk() {
		// KhkTherapyController compares action and mouse event sources with this combo box to
		// decide when to suggest a date.
		return cmbDocIntervalKhk;
	}

	/**
	 * getter
	 * 
	 * @return return(es) JXDatePicker clddateForNextDocKhk
	 */
	public JXDatePicker getClddateForNextDocKhk() {
		// Returns the field directly, unlike the private lazy getter, so it is null only if called
		// before construction has finished.
		return clddateForNextDocKhk;
	}
}

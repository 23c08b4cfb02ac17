/*
 * Builds the input panel for HI training: three stacked check boxes (Yes, No, already taken) plus
 * a four-option combo box with its label. initGUI creates the titled outer pnlTraining first, and
 * the getters then add their components to it, so pnlTraining must exist before getLblHiTraining
 * and getPnlHiTraining run. Enabling, the mandatory rule for the combo box and the exclusion
 * between the check boxes are applied by HiTrainingController.
 */
package com.cg.cgsw.dmp.client.documentation.panels.hi;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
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

public class HiTrainingPanel extends AbstractPanelView {

	/**
	 * Static, so one instance is shared by every HiTrainingPanel and returned by getInit.
	 */
	private static ViewInitialization init = new ViewInitialization();
	private JPanel pnlTraining;
	private JPanel pnlHiTraining;
	private JLabel lblHiTraining;
	private JCheckBox cbbHiTrainingYes;
	private JCheckBox cbbHiTrainingNo;
	private JCheckBox cbbHiTrainingAlreadyTaken;
	private JComboBox cmbTrainingPerceivedHi;
	private JLabel lblTrainingPerceived;

	public HiTrainingPanel(AbstractPanelController controller) {
		super(controller);
		// The controller field is inherited; the cast throws ClassCastException for any controller
		// other than HiTrainingController.
		this.controller = (HiTrainingController) controller;
		initGUI();
		addListeners(this);
	}

	private void initGUI() {
		try {
			this.setPreferredSize(new Dimension(704, 195));
			this.setName("this");
			// This GroupLayout manages only pnlTraining; everything inside it is placed by
			// absolute bounds.
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			pnlTraining = new JPanel();
			pnlTraining.setBounds(0, 0, 704, 195);
			pnlTraining.setBorder(BorderFactory.createTitledBorder(null,
					getInit().getDocumentation().getValue("HI_LONG") + " (" + getInit().getDocumentation().getValue("HI_SHORT") + ")",
					TitledBorder.ABOVE_BOTTOM, TitledBorder.CENTER, null, getInit().getColors()[4]));
			pnlTraining.setLayout(null);
			// Called only for their side effect of building components and adding them to
			// pnlTraining, so the return values are ignored.
			getLblHiTraining();
			getPnlHiTraining();
			// The size is minimum 0, preferred 190 and maximum Short.MAX_VALUE, so pnlTraining
			// fills the space this panel gets.
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().addComponent(pnlTraining, 0, 190, Short.MAX_VALUE));
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().addComponent(pnlTraining, 0, 704, Short.MAX_VALUE));
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			// Build failures are logged with their message and swallowed, so construction goes on
			// with whatever was built.
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	private JLabel getLblHiTraining() {
		if (lblHiTraining == null) {
			lblHiTraining = new JLabel();
			// Adds itself to pnlTraining, so calling it before initGUI creates pnlTraining would
			// throw NullPointerException.
			pnlTraining.add(lblHiTraining);
			lblHiTraining.setText(getInit().getDocumentation().getValue("HI_TRAINING"));
			lblHiTraining.setBounds(5, 25, 600, 21);
			lblHiTraining.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return lblHiTraining;
	}

	private JPanel getPnlHiTraining() {
		if (pnlHiTraining == null) {
			// The field is assigned before the check boxes are built because each check box getter
			// passes pnlHiTraining to isMandatory.
			pnlHiTraining = new JPanel();
			pnlHiTraining.setBounds(5, 50, 500, 63);
			pnlHiTraining.setName("pnlHiTraining");
			pnlHiTraining.setLayout(null);
			// The check boxes stack at y 1, 21 and 41, each 20 high, inside the 63-pixel panel.
			pnlHiTraining.add(getCbbHiTrainingYes());
			pnlHiTraining.add(getCbbHiTrainingNo());
			pnlHiTraining.add(getCbbHiTrainingAlreadyTaken());
			pnlTraining.add(pnlHiTraining);
			// The perceived label and combo box are also attached to pnlTraining here, so building
			// this group builds them too, below it at y 132 and 160.
			pnlTraining.add(getLblTrainingPerceived());
			pnlTraining.add(getCmbTrainingPerceived());
		}
		return pnlHiTraining;
	}

	public JCheckBox getCbbHiTrainingYes() {
		if (cbbHiTrainingYes == null) {
			cbbHiTrainingYes = new javax.swing.JCheckBox();
			cbbHiTrainingYes.setBounds(1, 1, 60, 20);
			cbbHiTrainingYes.setName("cbbHiTrainingYes");
			cbbHiTrainingYes.setText(getInit().getDocumentation().getValue("YES"));
			cbbHiTrainingYes.setOpaque(false);
			overrideHelp(cbbHiTrainingYes, "HI_TRAINING_RECOMMENDED");
			isMandatory(cbbHiTrainingYes, pnlHiTraining);
		}
		return cbbHiTrainingYes;
	}

	public JCheckBox getCbbHiTrainingNo() {
		if (cbbHiTrainingNo == null) {
			cbbHiTrainingNo = new JCheckBox();
			cbbHiTrainingNo.setBounds(1, 21, 60, 20);
			cbbHiTrainingNo.setName("cbbHiTrainingNo");
			cbbHiTrainingNo.setText(getInit().getDocumentation().getValue("NO"));
			cbbHiTrainingNo.setOpaque(false);
			overrideHelp(cbbHiTrainingNo, "HI_TRAINING_RECOMMENDED");
			isMandatory(cbbHiTrainingNo, pnlHiTraining);
		}
		return cbbHiTrainingNo;
	}

	public JCheckBox getCbbHiTrainingAlreadyTaken() {
		if (cbbHiTrainingAlreadyTaken == null) {
			cbbHiTrainingAlreadyTaken = new JCheckBox();
			cbbHiTrainingAlreadyTaken.setBounds(1, 41, 450, 20);
			cbbHiTrainingAlreadyTaken.setName("cbbHiTrainingAlreadyTaken");
			cbbHiTrainingAlreadyTaken.setText(getInit().getDocumentation().getValue("TRAINING_HI_VISITED"));
			cbbHiTrainingAlreadyTaken.setOpaque(false);
			overrideHelp(cbbHiTrainingAlreadyTaken, "HI_TRAINING_RECOMMENDED");
			isMandatory(cbbHiTrainingAlreadyTaken, pnlHiTraining);
		}
		return cbbHiTrainingAlreadyTaken;
	}

	public JLabel getLblTrainingPerceived() {
		if (lblTrainingPerceived == null) {
			lblTrainingPerceived = new JLabel();
			lblTrainingPerceived.setName("lblTrainingPerceived");
			lblTrainingPerceived.setText(getInit().getDocumentation().getValue("TRAINING_PERCEIVED_HI"));
			lblTrainingPerceived.setBounds(6, 132, 458, 23);
			lblTrainingPerceived.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return lblTrainingPerceived;
	}

	public JComboBox getCmbTrainingPerceived() {
		if (cmbTrainingPerceivedHi == null) {
			// Four choices in fixed order, from the YES, NO, TRAINING_IMPOSSIBLE and
			// TRAINING_NO_PERCEIVED texts; index -1 below leaves none selected.
			ComboBoxModel cmbTrainingPerceivedModel = new DefaultComboBoxModel(new String[] { getInit().getDocumentation().getValue("YES"), getInit().getDocumentation().getValue("NO"),
					getInit().getDocumentation().getValue("TRAINING_IMPOSSIBLE"), getInit().getDocumentation().getValue("TRAINING_NO_PERCEIVED") });
			cmbTrainingPerceivedHi = new javax.swing.JComboBox();
			cmbTrainingPerceivedHi.setName("cmbTrainingPerceivedHi");
			cmbTrainingPerceivedHi.setModel(cmbTrainingPerceivedModel);
			cmbTrainingPerceivedHi.setSelectedIndex(-1);
			cmbTrainingPerceivedHi.setBounds(62, 160, 363, 23);
			// Not marked mandatory here; HiTrainingController.checkData decides that by module
			// type.
			overrideHelp(cmbTrainingPerceivedHi, "HI_TRAINING_PERCEIVED");
		}
		return cmbTrainingPerceivedHi;
	}

	public ViewInitialization getInit() {
		return init;
	}

	/**
	 * Returns the field directly; it is non-null after construction because getPnlHiTraining
	 * creates it during initGUI.
	 */
	@Override
	public Component getDefaultFocus() {
		return cbbHiTrainingYes;
	}

}

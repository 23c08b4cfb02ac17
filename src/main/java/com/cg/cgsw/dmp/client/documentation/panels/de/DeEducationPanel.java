package com.cg.cgsw.dmp.client.documentation.panels.de;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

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
import javax.swing.SwingConstants;

import org.jdesktop.application.Application;

/**
 * The Class DeEducationPanel holds the Swing components for the education documentation panel for the doctor.
 */
public class DeEducationPanel extends AbstractPanelView {

	/** The controller. */
	public DeEducationController controller;

	/** The pnl education. */
	private JPanel pnlEducation;

	/** The pnl training before. */
	private JPanel pnlTrainingBefore;

	/** The lbl training before. */
	private JLabel lblTrainingBefore;

	/** The rbgTrainingBefore ButtonGroup. */
	private ButtonGroup rbgTrainingBefore;

	/** The rbb training before yes. */
	private JRadioButton rbbTrainingBeforeYes;

	/** The rbb training before no. */
	private JRadioButton rbbTrainingBeforeNo;

	/** The pnl training recommended. */
	private JPanel pnlTrainingRecommended;

	/** The lbl training recommended. */
	private JLabel lblTrainingRecommended;

	/** The rbgTrainingRecommended ButtonGroup. */
	private ButtonGroup rbgTrainingRecommended;

	/** The rbb training recommended yes. */
	private JRadioButton rbbTrainingRecommendedYes;

	/** The rbb training recommended no. */
	private JRadioButton rbbTrainingRecommendedNo;

	/** The pnl training perceived. */
	private JPanel pnlTrainingPerceived;

	/** The lbl training perceived. */
	private JLabel lblTrainingPerceived;

	/** The cmb training perceived. */
	private JComboBox cmbTrainingPerceived;

	/**
	 * Constructor.
	 * 
	 * @param controller
	 *            the controller for this panel
	 */
	public DeEducationPanel(final AbstractPanelController controller) {
		super(controller);
		// The cast means only a DeEducationController may be passed; any other controller type
		// throws ClassCastException here.
		this.controller = (DeEducationController) controller;
		// The components are built first, then addListeners is called on the finished panel.
		initGui();
		addListeners(this);
	}

	/**
	 * Inits the gui.
	 */
	private void initGui() {
		// Any exception while building is logged and not rethrown, so construction goes on with
		// whatever was built up to that point.
		try {
			setPreferredSize(new Dimension(704, 250));
			setName("this");
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			{
				// pnlEducation must exist before any getter below runs, because each getter adds
				// its component to it. A getter called earlier throws NullPointerException.
				pnlEducation = new JPanel();
				pnlEducation.setBounds(0, 0, 704, 250);
				pnlEducation.setBorder(BorderFactory.createTitledBorder(null,
						viewinit.getDocumentation().getValue("DE_LONG") + " ("
								+ viewinit.getDocumentation().getValue("DE_SHORT") + ")", javax.swing.border.TitledBorder.LEADING,
						javax.swing.border.TitledBorder.TOP, null, viewinit.getColors()[4]));
				// With no layout manager, every child is placed only by its setBounds coordinates.
				pnlEducation.setLayout(null);
				// These getters are called for their side effect of creating the components and
				// adding them to pnlEducation.
				getLblTrainingBefore();
				getPnlTrainingBefore();
				getLblTrainingRecommended();
				getPnlTrainingRecommended();
				getLblTrainingPerceived();
				getPnlTrainingPerceived();
			}

			// Height runs from 0 to unbounded with 120 preferred; width runs from 0 to unbounded
			// with 704 preferred.
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().addComponent(pnlEducation, 0,
					120, Short.MAX_VALUE));
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().addComponent(pnlEducation, 0,
					704, Short.MAX_VALUE));
			// Injection runs last, so every component already exists and carries the name set with
			// setName, which the resource map uses to look it up.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		}
		catch (Exception e) {
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	/**
	 * Gets the lbl training before.
	 * 
	 * @return the lbl training before
	 */
	public JLabel getLblTrainingBefore() {
		// Created only on the first call, so repeated calls never add the label to pnlEducation
		// twice.
		if (lblTrainingBefore == null) {
			lblTrainingBefore = new JLabel();
			pnlEducation.add(lblTrainingBefore);
			lblTrainingBefore.setText(viewinit.getDocumentation().getValue("DE_TRAINING_BEFORE"));
			// Each question has a label row with its input row below it: y 35/58, 100/125 and
			// 170/195.
			lblTrainingBefore.setBounds(10, 35, 700, 22);
			lblTrainingBefore.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return lblTrainingBefore;
	}

	/**
	 * Gets the pnl training before.
	 * 
	 * @return the pnl training before
	 */
	public JPanel getPnlTrainingBefore() {
		if (pnlTrainingBefore == null) {
			pnlTrainingBefore = new JPanel();
			// A width of 115 fits Yes (x 0 to 45) and No (x 50 to 110).
			pnlTrainingBefore.setBounds(10, 58, 115, 22);
			pnlTrainingBefore.setName("pnlTrainingBefore");
			pnlTrainingBefore.setLayout(null);
			// The getters return the same instances each time, so the buttons added to the panel
			// and to the group are identical.
			pnlTrainingBefore.add(getRbbTrainingBeforeYes());
			pnlTrainingBefore.add(getRbbTrainingBeforeNo());
			// The ButtonGroup makes Yes and No mutually exclusive.
			rbgTrainingBefore = new ButtonGroup();
			rbgTrainingBefore.add(getRbbTrainingBeforeYes());
			rbgTrainingBefore.add(getRbbTrainingBeforeNo());
			addButtonGroupItemListeners(rbgTrainingBefore);
			pnlEducation.add(pnlTrainingBefore);
		}
		return pnlTrainingBefore;
	}

	/**
	 * Gets the rbb training before yes.
	 * 
	 * @return the rbb training before yes
	 */
	public JRadioButton getRbbTrainingBeforeYes() {
		if (rbbTrainingBeforeYes == null) {
			rbbTrainingBeforeYes = new JRadioButton();
			rbbTrainingBeforeYes.setBounds(0, 1, 45, 20);
			rbbTrainingBeforeYes.setName("rbbTrainingBeforeYes");
			rbbTrainingBeforeYes.setText(viewinit.getDocumentation().getValue("YES"));
			rbbTrainingBeforeYes.setOpaque(false);
			// Both "training before" buttons share the help key DE_TRAINING_BEFORE. The
			// "recommended" buttons use DE_SIMPLE_MANDATORY.
			overrideHelp(rbbTrainingBeforeYes, "DE_TRAINING_BEFORE");
		}
		return rbbTrainingBeforeYes;
	}

	/**
	 * Gets the rbb training before no.
	 * 
	 * @return the rbb training before no
	 */
	public JRadioButton getRbbTrainingBeforeNo() {
		if (rbbTrainingBeforeNo == null) {
			rbbTrainingBeforeNo = new JRadioButton();
			// No starts 5 pixels after Yes (0 + 45 + 5 = 50).
			rbbTrainingBeforeNo.setBounds(50, 1, 60, 20);
			rbbTrainingBeforeNo.setName("rbbTrainingBeforeNo");
			rbbTrainingBeforeNo.setText(viewinit.getDocumentation().getValue("NO"));
			rbbTrainingBeforeNo.setOpaque(false);
			overrideHelp(rbbTrainingBeforeNo, "DE_TRAINING_BEFORE");
		}
		return rbbTrainingBeforeNo;
	}

	/**
	 * Gets the lbl training recommended.
	 * 
	 * @return the lbl training recommended
	 */
	public JLabel getLblTrainingRecommended() {
		if (lblTrainingRecommended == null) {
			lblTrainingRecommended = new JLabel();
			pnlEducation.add(lblTrainingRecommended);
			lblTrainingRecommended.setText(viewinit.getDocumentation().getValue("DE_TRAINING_RECOMMENDED"));
			lblTrainingRecommended.setBounds(10, 100, 600, 22);
			lblTrainingRecommended.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return lblTrainingRecommended;
	}

	/**
	 * Gets the pnl training recommended.
	 * 
	 * @return the pnl training recommended
	 */
	public JPanel getPnlTrainingRecommended() {
		if (pnlTrainingRecommended == null) {
			pnlTrainingRecommended = new JPanel();
			pnlTrainingRecommended.setBounds(10, 125, 115, 22);
			pnlTrainingRecommended.setName("pnlTrainingRecommended");
			pnlTrainingRecommended.setLayout(null);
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

	/**
	 * Gets the rbb training recommended yes.
	 * 
	 * @return the rbb training recommended yes
	 */
	public JRadioButton getRbbTrainingRecommendedYes() {
		if (rbbTrainingRecommendedYes == null) {
			rbbTrainingRecommendedYes = new JRadioButton();
			rbbTrainingRecommendedYes.setBounds(0, 1, 45, 20);
			rbbTrainingRecommendedYes.setName("rbbTrainingRecommendedYes");
			rbbTrainingRecommendedYes.setText(viewinit.getDocumentation().getValue("YES"));
			rbbTrainingRecommendedYes.setOpaque(false);
			overrideHelp(rbbTrainingRecommendedYes, "DE_SIMPLE_MANDATORY");

		}
		return rbbTrainingRecommendedYes;
	}

	/**
	 * Gets the rbb training recommended no.
	 * 
	 * @return the rbb training recommended no
	 */
	public JRadioButton getRbbTrainingRecommendedNo() {
		if (rbbTrainingRecommendedNo == null) {
			rbbTrainingRecommendedNo = new JRadioButton();
			rbbTrainingRecommendedNo.setBounds(50, 1, 60, 20);
			rbbTrainingRecommendedNo.setName("rbbTrainingRecommendedNo");
			rbbTrainingRecommendedNo.setText(viewinit.getDocumentation().getValue("NO"));
			rbbTrainingRecommendedNo.setOpaque(false);
			overrideHelp(rbbTrainingRecommendedNo, "DE_SIMPLE_MANDATORY");

		}
		return rbbTrainingRecommendedNo;
	}

	/**
	 * Gets the lbl training perceived.
	 * 
	 * @return the lbl training perceived
	 */
	public JLabel getLblTrainingPerceived() {
		if (lblTrainingPerceived == null) {
			lblTrainingPerceived = new JLabel();
			pnlEducation.add(lblTrainingPerceived);
			lblTrainingPerceived.setText(viewinit.getDocumentation().getValue("DE_TRAINING_PERCEIVED"));
			lblTrainingPerceived.setBounds(10, 170, 360, 22);
			lblTrainingPerceived.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return lblTrainingPerceived;
	}

	/**
	 * Gets the pnl training perceived.
	 * 
	 * @return the pnl training perceived
	 */
	public JPanel getPnlTrainingPerceived() {
		if (pnlTrainingPerceived == null) {
			pnlTrainingPerceived = new JPanel();
			// A height of 45 leaves room below the 20-pixel-high combo box placed at y 1.
			pnlTrainingPerceived.setBounds(10, 195, 370, 45);
			pnlTrainingPerceived.setName("pnlTrainingPerceived");
			pnlTrainingPerceived.setLayout(null);
			pnlTrainingPerceived.add(getCmbTrainingPerceived());
			pnlEducation.add(pnlTrainingPerceived);
		}
		return pnlTrainingPerceived;
	}

	/**
	 * Gets the cmb training perceived.
	 * 
	 * @return the cmb training perceived
	 */
	public JComboBox getCmbTrainingPerceived() {
		if (cmbTrainingPerceived == null) {
			// The item order fixes each answer's index, from 0 for "NO" to 4 for
			// "TRAINING_NO_PERCEIVED".
			ComboBoxModel cmbTrainingPerceivedModel = new DefaultComboBoxModel<String>(
					new String[] { viewinit.getDocumentation().getValue("NO"),
							viewinit.getDocumentation().getValue("TRAINING_IMPOSSIBLE"),
							viewinit.getDocumentation().getValue("DE_TRAINING_PERCEIVED_GROUP_TRAINING"),
							viewinit.getDocumentation().getValue("DE_TRAINING_PERCEIVED_SELFMANAGEMENT"),
							viewinit.getDocumentation().getValue("TRAINING_NO_PERCEIVED") });
			cmbTrainingPerceived = new JComboBox<String>();
			cmbTrainingPerceived.setModel(cmbTrainingPerceivedModel);
			// Index -1 leaves nothing selected, so an empty answer stays distinguishable from
			// "NO".
			cmbTrainingPerceived.setSelectedIndex(-1);
			cmbTrainingPerceived.setBounds(0, 1, 370, 20);
			cmbTrainingPerceived.setName("cmbTrainingPerceived");
			overrideHelp(cmbTrainingPerceived, "DE_TRAINING_PERCEIVED");
		}
		return cmbTrainingPerceived;
	}

	/* (non-Javadoc)
	 * @see com.cg.cgsw.dmp.client.documentation.AbstractPanelView#getDefaultFocus()
	 */
	@Override
	public Component getDefaultFocus() {
		// This is the Yes button created in initGui. It stays null if building failed before it
		// was reached.
		return rbbTrainingBeforeYes;
	}
}

/*
 * Builds the input panel for the HI therapy section. It holds a documentation-interval combo box,
 * a hidden date picker, and two rows of three check boxes for body training and the weight log.
 * The constructor runs initGUI, which calls each lazy getter once to create its component and
 * place it on pnlTherapy by absolute bounds, then hands the built panel to addListeners. Focus
 * events from the combo box and from both parts of the date picker go to the HiTherapyController
 * passed in. Later calls to the public getters return the same component instances.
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.swingx.JXDatePicker;

public class HiTherapyPanel extends AbstractPanelView {

	/**
	 * Same object as the constructor argument, kept with its concrete type; the cast throws
	 * ClassCastException if any other controller kind is passed in.
	 */
	private HiTherapyController controller;
	/**
	 * Static, so one ViewInitialization is created when the class loads and is shared by every
	 * HiTherapyPanel; getInit returns it.
	 */
	private static ViewInitialization init = new ViewInitialization();
	private JLabel lblDocInterval;
	private JXDatePicker clddateForNextDocHi;
	private JComboBox cmbDocIntervalHi;
	private JPanel pnlTherapy;
	private JLabel lblBodyTraining;
	private JCheckBox cbbBodyTrainingNo;
	private JCheckBox cbbBodyTrainingYes;
	private JCheckBox cbbBodyTrainingNotPossible;
	private JPanel pnlBodyTraining;
	private JLabel lblWeightLog;
	private JCheckBox cbbWeightLogYes;
	private JCheckBox cbbWeightLogNo;
	private JCheckBox cbbWeightLogNotNeeded;
	private JPanel pnlWeightLog;

	public HiTherapyPanel(AbstractPanelController controller) {
		super(controller);
		this.controller = (HiTherapyController) controller;
		// initGUI runs first so that every component exists before addListeners receives the
		// panel.
		initGUI();
		addListeners(this);
	}

	private void initGUI() {
		try {
			this.setPreferredSize(new Dimension(704, 238));
			this.setName("this");
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			pnlTherapy = new JPanel();
			// These bounds do not last, because the GroupLayout of this panel sets the size and
			// position of pnlTherapy when it lays out.
			pnlTherapy.setBounds(0, 0, 704, 242);
			// The title is the long text followed by the short text in parentheses; for example,
			// texts X and Y give "X (Y)". The fifth entry of getColors() sets the title colour.
			pnlTherapy.setBorder(BorderFactory.createTitledBorder(null, 
					getInit().getDocumentation().getValue("HI_LONG") + " (" + getInit().getDocumentation().getValue("HI_SHORT") + ")",
					TitledBorder.ABOVE_BOTTOM, TitledBorder.CENTER, null, getInit().getColors()[4]));
			// With a null layout every child carries its own setBounds, so moving a component
			// means editing its coordinates by hand.
			pnlTherapy.setLayout(null);
			// Each getter builds its component on the first call, so the components are created
			// here; later calls return the same instances.
			pnlTherapy.add(getCmbDocIntervalHi());
			pnlTherapy.add(getClddateForNextDocHi());
			pnlTherapy.add(getLblDocInterval());
			pnlTherapy.add(getLblBodyTraining());
			pnlTherapy.add(getPnlBodyTraining());
			pnlTherapy.add(getLblWeightLog());
			pnlTherapy.add(getPnlWeightLog());
			// The size is minimum 0, preferred 203 and maximum Short.MAX_VALUE in each direction,
			// so pnlTherapy stretches to fill whatever space this panel gets.
			thisLayout.setVerticalGroup(thisLayout
					.createSequentialGroup()
					.add(pnlTherapy, 0, 203, Short.MAX_VALUE));
			thisLayout.setHorizontalGroup(thisLayout
					.createSequentialGroup()
					.add(pnlTherapy, 0, 704, Short.MAX_VALUE));
			// Injects resource-map properties into the components, looked up by the names given
			// through setName.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	}

	private JLabel getLblDocInterval() {
		if (lblDocInterval == null) {
			lblDocInterval = new JLabel();
			// Right-aligned in a 422-wide box that ends at x=430, so the text with its colon sits
			// just left of the combo box at x=433.
			lblDocInterval.setHorizontalAlignment(SwingConstants.RIGHT);
			lblDocInterval.setName("lblDocInterval");
			lblDocInterval.setBounds(8, 24, 422, 21);
			lblDocInterval.setText(viewinit.getLabelreader().getValue("DOC_INTERVALL") + ":");
		}
		return lblDocInterval;
	}

	public JXDatePicker getClddateForNextDocHi() {
		if (clddateForNextDocHi == null) {
			clddateForNextDocHi = new JXDatePicker();
			clddateForNextDocHi.setName("clddateForNextDocHi");
			clddateForNextDocHi.setBounds(433, 48, 234, 21);
			// Focus events come from the picker itself and from its text editor, and both go to
			// the controller.
			clddateForNextDocHi.addFocusListener(controller);
			clddateForNextDocHi.getEditor().addFocusListener(controller);
			clddateForNextDocHi.getEditor().setName("clddateForNextDocEditor");
			// Starts hidden; no code in this class makes it visible.
			clddateForNextDocHi.setVisible(false);
			overrideHelp(clddateForNextDocHi, "MANDATORY");
			setStyle(clddateForNextDocHi);
		}

		return clddateForNextDocHi;
	}

	public JComboBox getCmbDocIntervalHi() {
		if (cmbDocIntervalHi == null) {
			// The two interval choices are read from the documentation texts when the combo box is
			// built.
			ComboBoxModel cmbDocIntervalModel = new DefaultComboBoxModel(new String[] { viewinit.getDocumentation().getValue("ANY_QUARTER"), viewinit.getDocumentation().getValue("ANY_TWO_QUARTER") });
			cmbDocIntervalHi = new JComboBox();
			cmbDocIntervalHi.setModel(cmbDocIntervalModel);
			// Index -1 leaves nothing selected instead of defaulting to the first interval.
			cmbDocIntervalHi.setSelectedIndex(-1);
			cmbDocIntervalHi.setName("cmbDocIntervalHi");
			cmbDocIntervalHi.setBounds(433, 25, 234, 21);
			cmbDocIntervalHi.addFocusListener(controller);
			overrideHelp(cmbDocIntervalHi, "MANDATORY_ONE_SELECTION");
			isMandatory(cmbDocIntervalHi);

		}
		return cmbDocIntervalHi;
	}

	public ViewInitialization getInit() {
		return init;
	}

	/**
	 * Returns the field rather than calling the getter; the field is non-null once the constructor
	 * has run, because initGUI creates the combo box.
	 */
	@Override
	public Component getDefaultFocus() {
		return cmbDocIntervalHi;
	}

	public JLabel getLblBodyTraining() {
		if (lblBodyTraining == null) {
			lblBodyTraining = new JLabel();
			lblBodyTraining.setText(getInit().getDocumentation().getValue("REGULAR_BODY_TRAINING"));
			lblBodyTraining.setBounds(8, 50, 542, 21);
		}
		return lblBodyTraining;
	}

	public JCheckBox getCbbBodyTrainingYes() {
		if (cbbBodyTrainingYes == null) {
			cbbBodyTrainingYes = new javax.swing.JCheckBox();
			cbbBodyTrainingYes.setName("cbbBodyTrainingYes");
			cbbBodyTrainingYes.setText(getInit().getDocumentation().getValue("YES"));
			cbbBodyTrainingYes.setBounds(6, 0, 54, 16);
			overrideHelp(cbbBodyTrainingYes, "HI_BODY_TRAINING");
			cbbBodyTrainingYes.setOpaque(false);
			// The group container passed here is the pnlBodyTraining field, which
			// getPnlBodyTraining assigns before it calls this getter.
			isMandatory(cbbBodyTrainingYes, pnlBodyTraining);
		}
		return cbbBodyTrainingYes;
	}

	public JCheckBox getCbbBodyTrainingNo() {
		if (cbbBodyTrainingNo == null) {
			cbbBodyTrainingNo = new JCheckBox();
			cbbBodyTrainingNo.setName("cbbBodyTrainingNo");
			cbbBodyTrainingNo.setText(getInit().getDocumentation().getValue("NO"));
			cbbBodyTrainingNo.setBounds(65, 0, 76, 16);
			overrideHelp(cbbBodyTrainingNo, "HI_BODY_TRAINING");
			cbbBodyTrainingNo.setOpaque(false);
			isMandatory(cbbBodyTrainingNo, pnlBodyTraining);
		}
		return cbbBodyTrainingNo;
	}

	public JCheckBox getCbbBodyTrainingNotPossible() {
		if (cbbBodyTrainingNotPossible == null) {
			cbbBodyTrainingNotPossible = new JCheckBox();
			cbbBodyTrainingNotPossible.setName("cbbBodyTrainingNotPossible");
			cbbBodyTrainingNotPossible.setText(getInit().getDocumentation().getValue("NOT_POSSIBLE"));
			cbbBodyTrainingNotPossible.setBounds(156, 0, 124, 16);
			overrideHelp(cbbBodyTrainingNotPossible, "HI_BODY_TRAINING");
			cbbBodyTrainingNotPossible.setOpaque(false);
			isMandatory(cbbBodyTrainingNotPossible, pnlBodyTraining);
		}
		return cbbBodyTrainingNotPossible;
	}

	public JPanel getPnlBodyTraining() {
		if (pnlBodyTraining == null) {
			pnlBodyTraining = new JPanel();
			// This row sits below the label at y=50, and its three check boxes share one 16-pixel
			// strip at x 6, 65 and 156.
			pnlBodyTraining.setBounds(6, 75, 542, 20);
			pnlBodyTraining.setLayout(null);
			// The field is assigned above, before these getters run; that order matters because
			// each getter passes pnlBodyTraining to isMandatory.
			pnlBodyTraining.add(getCbbBodyTrainingYes());
			pnlBodyTraining.add(getCbbBodyTrainingNo());
			pnlBodyTraining.add(getCbbBodyTrainingNotPossible());
		}
		return pnlBodyTraining;
	}

	public JCheckBox getCbbWeightLogYes() {
		if (cbbWeightLogYes == null) {
			cbbWeightLogYes = new javax.swing.JCheckBox();
			cbbWeightLogYes.setName("cbbWeightLogYes");
			cbbWeightLogYes.setText(getInit().getDocumentation().getValue("YES"));
			cbbWeightLogYes.setBounds(6, 0, 54, 16);
			overrideHelp(cbbWeightLogYes, "HI_WEIGHT_LOG");
			cbbWeightLogYes.setOpaque(false);
			isMandatory(cbbWeightLogYes, pnlWeightLog);
		}
		return cbbWeightLogYes;
	}

	public JCheckBox getCbbWeightLogNo() {
		if (cbbWeightLogNo == null) {
			cbbWeightLogNo = new JCheckBox();
			cbbWeightLogNo.setName("cbbWeightLogNo");
			cbbWeightLogNo.setText(getInit().getDocumentation().getValue("NO"));
			cbbWeightLogNo.setBounds(65, 0, 76, 16);
			overrideHelp(cbbWeightLogNo, "HI_WEIGHT_LOG");
			cbbWeightLogNo.setOpaque(false);
			isMandatory(cbbWeightLogNo, pnlWeightLog);
		}
		return cbbWeightLogNo;
	}

	public JCheckBox getCbbWeightLogNotNeeded() {
		if (cbbWeightLogNotNeeded == null) {
			cbbWeightLogNotNeeded = new JCheckBox();
			cbbWeightLogNotNeeded.setName("cbbWeightLogNotNeeded");
			cbbWeightLogNotNeeded.setText(getInit().getDocumentation().getValue("NEEDLESS"));
			cbbWeightLogNotNeeded.setBounds(156, 0, 154, 16);
			overrideHelp(cbbWeightLogNotNeeded, "HI_WEIGHT_LOG");
			cbbWeightLogNotNeeded.setOpaque(false);
			isMandatory(cbbWeightLogNotNeeded, pnlWeightLog);
		}
		return cbbWeightLogNotNeeded;
	}

	public JLabel getLblWeightLog() {
		if (lblWeightLog == null) {
			lblWeightLog = new JLabel();
			lblWeightLog.setText(getInit().getDocumentation().getValue("WEIGHT_LOG"));
			lblWeightLog.setBounds(8, 100, 542, 21);
		}
		return lblWeightLog;
	}

	public JPanel getPnlWeightLog() {
		if (pnlWeightLog == null) {
			pnlWeightLog = new JPanel();
			// Built the same way as the body training row, but 50 pixels lower; its third check
			// box is 154 wide rather than 124.
			pnlWeightLog.setBounds(6, 125, 542, 20);
			pnlWeightLog.setLayout(null);
			pnlWeightLog.add(getCbbWeightLogYes());
			pnlWeightLog.add(getCbbWeightLogNo());
			pnlWeightLog.add(getCbbWeightLogNotNeeded());
		}
		return pnlWeightLog;
	}

}

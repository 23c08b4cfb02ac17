/*
 * Builds the Swing form for three questions, each a label above a row of choices: one row of three
 * radio buttons, one of four, and one of three check boxes. The constructor creates the titled
 * container and then calls lazy getters, which create each component, add it to its row and, for
 * the two radio rows, put the buttons in a ButtonGroup. Listeners are added only after the whole
 * tree exists. All texts come from the documentation values of one shared ViewInitialization. The
 * controller in this document reaches the row panels and check boxes through these getters to
 * enable, disable and mark them.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ra;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * Gui for the RA panel on medication and other measures.
 */
public class RaMedicamentAndOtherPanel extends AbstractPanelView {

	/**
	 * Filled by casting the constructor argument, so it refers to the same object that was handed
	 * to the base constructor.
	 */
	public RaMedicamentAndOtherController controller;

	/**
	 * Static, so every instance of this panel shares one ViewInitialization, created when the
	 * class is loaded.
	 */
	private static ViewInitialization init = new ViewInitialization();

	// components
	private JPanel pnlMedicamentAndOther;
	/**
	 * Each question has a row panel, its label and its choice components; all of them are built
	 * lazily by the getters below.
	 */
	private JPanel pnlGlukoTherapy;
	private JLabel lblGlukoTherapy;
	private ButtonGroup rbgGlukoTherapy;
	private JRadioButton rbbGlukoTherapyLess;
	private JRadioButton rbbGlukoTherapyMore;
	private JRadioButton rbbGlukoTherapyNo;

	private JPanel pnlDMARDTherapy;
	private JLabel lblDMARDTherapy;
	private ButtonGroup rbgDMARDTherapy;
	private JRadioButton rbbDMARDTherapyYes;
	private JRadioButton rbbDMARDTherapyNo;
	private JRadioButton rbbDMARDTherapyKontra;
	private JRadioButton rbbDMARDTherapyPause;

	/**
	 * Plain check boxes with no ButtonGroup, so more than one can be selected at once; the
	 * controller's checkBodyTraining methods limit the combinations by enabling and disabling
	 * them.
	 */
	private JPanel pnlBodyTraining;
	private JLabel lblBodyTraining;
	private JCheckBox cbbBodyTrainingYes;
	private JCheckBox cbbBodyTrainingNo;
	private JCheckBox cbbBodyTrainingNotPossible;

	/*
	 * Konstruktor
	 */
	public RaMedicamentAndOtherPanel(AbstractPanelController controller) {
		super(controller);
		// Throws ClassCastException when the controller passed in is of any other type.
		this.controller = (RaMedicamentAndOtherController) controller;
		// init gui
		initGui();
		// Comes after initGui, so the components created there already exist when listeners are
		// added.
		addListeners(this);
	}

	/*
	 * Init GUI
	 */
	private void initGui() {
		// Any exception while building is only logged at debug level, and the constructor then
		// goes on with a panel that may be only partly built.
		try {
			{
				this.setPreferredSize(new Dimension(704, 300));
				this.setName("this");
				// The outer GroupLayout holds only the titled container and stretches it; the
				// container itself places its children by absolute positions.
				GroupLayout thisLayout = new GroupLayout(this);
				this.setLayout(thisLayout);
				{
					pnlMedicamentAndOther = new JPanel();
					// Under the outer GroupLayout these bounds are replaced by the layout's own
					// sizing.
					pnlMedicamentAndOther.setBounds(0, 0, 704, 300);
					// The title reads as the RA_LONG value followed by the RA_SHORT value in
					// parentheses, drawn at the leading top edge in the colour at index 4 of the
					// shared colour table.
					pnlMedicamentAndOther.setBorder(BorderFactory
							.createTitledBorder(null, getInit().getDocumentation()
									.getValue("RA_LONG")
									+ " ("
									+ getInit().getDocumentation().getValue(
											"RA_SHORT") + ")", TitledBorder.LEADING,
									TitledBorder.TOP, null, getInit()
											.getColors()[4]));
					// With no layout manager, every child needs explicit bounds, and each getter
					// sets them.
					pnlMedicamentAndOther.setLayout(null);
					// Must run after the container is created, because each getter adds its
					// component to pnlMedicamentAndOther. Labels sit at y 35, 100 and 165 with
					// their options at 65, 130 and 195, so each label is 30 pixels above its
					// options and rows repeat every 65.
					getLblGlukoTherapy();
					getPnlGlukoTherapy();
					getLblDMARDTherapy();
					getPnlDMARDTherapy();
					getLblBodyTraining();
					getPnlBodyTraining();

				}
				// Vertically the container may shrink to 0, prefers 120 and may grow without
				// bound; horizontally it prefers 704, matching the preferred width of this panel.
				thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
						.addComponent(pnlMedicamentAndOther, 0, 120, Short.MAX_VALUE));
				thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
						.addComponent(pnlMedicamentAndOther, 0, 704, Short.MAX_VALUE));
				// Injects resources into this panel and its children by component name, which is
				// the key each setName call provides.
				Application.getInstance()
						.getContext().getResourceMap(getClass())
						.injectComponents(this);
			}
		} catch (Exception e) {
			Logger.getInstance().debug(this, e);
		}
	}

	/*
	 * Abstract Implementations
	 */
	@Override
	public Component getDefaultFocus() {
		// The first radio button of the first row, so focus starts at the top of the form.
		return rbbGlukoTherapyLess;
	}

	/*
	 * Getter und Setter
	 */

	public JLabel getLblGlukoTherapy() {
		// The first call builds the label and adds it to the container; later calls return the
		// same instance without adding it again.
		if (lblGlukoTherapy == null) {
			lblGlukoTherapy = new JLabel();
			pnlMedicamentAndOther.add(lblGlukoTherapy);
			lblGlukoTherapy.setText(getInit().getDocumentation().getValue(
					"RA_GLUKO_THERAPY"));
			lblGlukoTherapy.setBounds(10, 35, 600, 22);
			lblGlukoTherapy.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return lblGlukoTherapy;
	}

	public JPanel getPnlGlukoTherapy() {
		if (pnlGlukoTherapy == null) {
			pnlGlukoTherapy = new JPanel();
			pnlGlukoTherapy.setBounds(10, 65, 440, 22);
			pnlGlukoTherapy.setName("pnlGlukoTherapy");
			pnlGlukoTherapy.setLayout(null);
			{
				// Each getter creates its button on this first call; the ButtonGroup block below
				// gets back the same instances.
				pnlGlukoTherapy.add(getRbbGlukoTherapyLess());
				pnlGlukoTherapy.add(getRbbGlukoTherapyMore());
				pnlGlukoTherapy.add(getRbbGlukoTherapyNo());
			}
			{// ButtonGroup erzeugen
				// The group lets at most one of the three buttons be selected at a time.
				rbgGlukoTherapy = new ButtonGroup();
				rbgGlukoTherapy.add(getRbbGlukoTherapyLess());
				rbgGlukoTherapy.add(getRbbGlukoTherapyMore());
				rbgGlukoTherapy.add(getRbbGlukoTherapyNo());
				// Called only once the group holds all three buttons.
				addButtonGroupItemListeners(rbgGlukoTherapy);
			}
			// Added to the container only on first creation, so the controller's repeated
			// checkData calls to this getter do not add it again.
			pnlMedicamentAndOther.add(pnlGlukoTherapy);
		}
		return pnlGlukoTherapy;
	}

	public JRadioButton getRbbGlukoTherapyLess() {
		if (rbbGlukoTherapyLess == null) {
			rbbGlukoTherapyLess = new JRadioButton();
			rbbGlukoTherapyLess.setBounds(0, 1, 190, 20);
			rbbGlukoTherapyLess.setName("rbbGlukoTherapyLess");
			rbbGlukoTherapyLess.setText(getInit().getDocumentation().getValue(
					"RA_GLUKO_THERAPY_LESS"));
			rbbGlukoTherapyLess.setOpaque(false);
			// Every button of this row passes the same key that the row label uses for its text.
			overrideHelp(rbbGlukoTherapyLess, "RA_GLUKO_THERAPY");
			// Passes the row panel field as it stands at this moment; getPnlGlukoTherapy assigns
			// that field before its first call to this getter, so on that path the row panel is
			// already set.
			isMandatory(rbbGlukoTherapyLess, pnlGlukoTherapy);
		}
		return rbbGlukoTherapyLess;
	}

	public JRadioButton getRbbGlukoTherapyMore() {
		if (rbbGlukoTherapyMore == null) {
			rbbGlukoTherapyMore = new JRadioButton();
			rbbGlukoTherapyMore.setBounds(195, 1, 185, 20);
			rbbGlukoTherapyMore.setName("rbbGlukoTherapyMore");
			rbbGlukoTherapyMore.setText(getInit().getDocumentation().getValue(
					"RA_GLUKO_THERAPY_MORE"));
			rbbGlukoTherapyMore.setOpaque(false);
			overrideHelp(rbbGlukoTherapyMore, "RA_GLUKO_THERAPY");
			isMandatory(rbbGlukoTherapyMore, pnlGlukoTherapy);
		}
		return rbbGlukoTherapyMore;
	}

	public JRadioButton getRbbGlukoTherapyNo() {
		if (rbbGlukoTherapyNo == null) {
			rbbGlukoTherapyNo = new JRadioButton();
			rbbGlukoTherapyNo.setBounds(380, 1, 70, 20);
			rbbGlukoTherapyNo.setName("rbbGlukoTherapyNo");
			rbbGlukoTherapyNo.setText(getInit().getDocumentation().getValue(
					"RA_GLUKO_THERAPY_NO"));
			rbbGlukoTherapyNo.setOpaque(false);
			overrideHelp(rbbGlukoTherapyNo, "RA_GLUKO_THERAPY");
			isMandatory(rbbGlukoTherapyNo, pnlGlukoTherapy);
		}
		return rbbGlukoTherapyNo;
	}

	public JLabel getLblDMARDTherapy() {
		if (lblDMARDTherapy == null) {
			lblDMARDTherapy = new JLabel();
			pnlMedicamentAndOther.add(lblDMARDTherapy);
			lblDMARDTherapy.setText(getInit().getDocumentation().getValue(
					"RA_DMARD_THERAPY"));
			lblDMARDTherapy.setBounds(10, 100, 600, 22);
			lblDMARDTherapy.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return lblDMARDTherapy;
	}

	public JPanel getPnlDMARDTherapy() {
		if (pnlDMARDTherapy == null) {
			pnlDMARDTherapy = new JPanel();
			pnlDMARDTherapy.setBounds(10, 130, 448, 22);
			pnlDMARDTherapy.setName("pnlDMARDTherapy");
			pnlDMARDTherapy.setLayout(null);
			{
				pnlDMARDTherapy.add(getRbbDMARDTherapyYes());
				pnlDMARDTherapy.add(getRbbDMARDTherapyNo());
				pnlDMARDTherapy.add(getRbbDMARDTherapyKontra());
				pnlDMARDTherapy.add(getRbbDMARDTherapyPause());
			}
			{// ButtonGroup erzeugen
				// Same scheme as the first row, with four options of which at most one can be
				// selected.
				rbgDMARDTherapy = new ButtonGroup();
				rbgDMARDTherapy.add(getRbbDMARDTherapyYes());
				rbgDMARDTherapy.add(getRbbDMARDTherapyNo());
				rbgDMARDTherapy.add(getRbbDMARDTherapyKontra());
				rbgDMARDTherapy.add(getRbbDMARDTherapyPause());
				addButtonGroupItemListeners(rbgDMARDTherapy);
			}
			pnlMedicamentAndOther.add(pnlDMARDTherapy);
		}
		return pnlDMARDTherapy;
	}

	public JRadioButton getRbbDMARDTherapyYes() {
		if (rbbDMARDTherapyYes == null) {
			rbbDMARDTherapyYes = new JRadioButton();
			rbbDMARDTherapyYes.setBounds(0, 1, 50, 20);
			rbbDMARDTherapyYes.setName("rbbDMARDTherapyYes");
			rbbDMARDTherapyYes.setText(getInit().getDocumentation().getValue(
					"YES"));
			rbbDMARDTherapyYes.setOpaque(false);
			overrideHelp(rbbDMARDTherapyYes, "RA_DMARD_THERAPY");
			isMandatory(rbbDMARDTherapyYes, pnlDMARDTherapy);
		}
		return rbbDMARDTherapyYes;
	}

	public JRadioButton getRbbDMARDTherapyNo() {
		if (rbbDMARDTherapyNo == null) {
			rbbDMARDTherapyNo = new JRadioButton();
			rbbDMARDTherapyNo.setBounds(50, 1, 70, 20);
			rbbDMARDTherapyNo.setName("rbbDMARDTherapyNo");
			rbbDMARDTherapyNo
					.setText(getInit().getDocumentation().getValue("NO"));
			rbbDMARDTherapyNo.setOpaque(false);
			overrideHelp(rbbDMARDTherapyNo, "RA_DMARD_THERAPY");
			isMandatory(rbbDMARDTherapyNo, pnlDMARDTherapy);
		}
		return rbbDMARDTherapyNo;
	}

	public JRadioButton getRbbDMARDTherapyKontra() {
		if (rbbDMARDTherapyKontra == null) {
			rbbDMARDTherapyKontra = new JRadioButton();
			rbbDMARDTherapyKontra.setBounds(112, 1, 150, 20);
			rbbDMARDTherapyKontra.setName("rbbDMARDTherapyKontra");
			rbbDMARDTherapyKontra.setText(getInit().getDocumentation().getValue(
					"KONTRAINDICATION"));
			rbbDMARDTherapyKontra.setOpaque(false);
			overrideHelp(rbbDMARDTherapyKontra, "RA_DMARD_THERAPY");
			isMandatory(rbbDMARDTherapyKontra, pnlDMARDTherapy);
		}
		return rbbDMARDTherapyKontra;
	}

	public JRadioButton getRbbDMARDTherapyPause() {
		if (rbbDMARDTherapyPause == null) {
			rbbDMARDTherapyPause = new JRadioButton();
			rbbDMARDTherapyPause.setBounds(252, 1, 200, 20);
			rbbDMARDTherapyPause.setName("rbbDMARDTherapyPause");
			rbbDMARDTherapyPause.setText(getInit().getDocumentation().getValue(
					"RA_DMARD_THERAPY_PAUSE"));
			rbbDMARDTherapyPause.setOpaque(false);
			overrideHelp(rbbDMARDTherapyPause, "RA_DMARD_THERAPY");
			isMandatory(rbbDMARDTherapyPause, pnlDMARDTherapy);
		}
		return rbbDMARDTherapyPause;
	}

	/**
	 * Private, unlike the other getters, so only code inside this class, here initGui, can reach
	 * it.
	 */
	private JLabel getLblBodyTraining() {
		if (lblBodyTraining == null) {
			lblBodyTraining = new JLabel();
			pnlMedicamentAndOther.add(lblBodyTraining);
			lblBodyTraining.setText(getInit().getDocumentation().getValue("RA_REGULAR_BODY_TRAINING"));
			lblBodyTraining.setBounds(10, 165, 300, 22);
			lblBodyTraining.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return lblBodyTraining;
	}

	public JPanel getPnlBodyTraining() {
		if (pnlBodyTraining == null) {
			pnlBodyTraining = new JPanel();
			pnlBodyTraining.setBounds(10, 195, 250, 22);
			pnlBodyTraining.setName("pnlBodyTraining");
			// The three check boxes are placed by their own bounds inside this 250-pixel-wide row.
			pnlBodyTraining.setLayout(null);
			{
				// No ButtonGroup here; which boxes may be combined is left to the controller.
				pnlBodyTraining.add(getCbbBodyTrainingYes());
				pnlBodyTraining.add(getCbbBodyTrainingNo());
				pnlBodyTraining.add(getCbbBodyTrainingNotPossible());
			}
			pnlMedicamentAndOther.add(pnlBodyTraining);
		}
		return pnlBodyTraining;
	}

	public JCheckBox getCbbBodyTrainingYes() {
		if (cbbBodyTrainingYes == null) {
			cbbBodyTrainingYes = new JCheckBox();
			cbbBodyTrainingYes.setBounds(0, 0, 50, 20);
			// The name also serves as the key for resource injection in initGui.
			cbbBodyTrainingYes.setName("cbbBodyTrainingYes");
			cbbBodyTrainingYes.setOpaque(false);
			cbbBodyTrainingYes.setText(getInit().getDocumentation().getValue("YES"));
			// Like the radio getters, this relies on pnlBodyTraining being assigned before the
			// first call, which getPnlBodyTraining does before adding the boxes.
			isMandatory(cbbBodyTrainingYes, pnlBodyTraining);
			overrideHelp(cbbBodyTrainingYes, "RA_BODY_TRAINING");
		}
		return cbbBodyTrainingYes;
	}

	public JCheckBox getCbbBodyTrainingNo() {
		if (cbbBodyTrainingNo == null) {
			cbbBodyTrainingNo = new JCheckBox();
			cbbBodyTrainingNo.setBounds(60, 0, 60, 20);
			cbbBodyTrainingNo.setName("cbbBodyTrainingNo");
			cbbBodyTrainingNo.setOpaque(false);
			cbbBodyTrainingNo.setText(getInit().getDocumentation().getValue("NO"));
			isMandatory(cbbBodyTrainingNo, pnlBodyTraining);
			overrideHelp(cbbBodyTrainingNo, "RA_BODY_TRAINING");
		}
		return cbbBodyTrainingNo;
	}

	public JCheckBox getCbbBodyTrainingNotPossible() {
		if (cbbBodyTrainingNotPossible == null) {
			cbbBodyTrainingNotPossible = new JCheckBox();
			cbbBodyTrainingNotPossible.setBounds(130, 0, 150, 20);
			cbbBodyTrainingNotPossible.setName("cbbBodyTrainingNotPossible");
			cbbBodyTrainingNotPossible.setOpaque(false);
			cbbBodyTrainingNotPossible.setText(getInit().getDocumentation().getValue("NOT_POSSIBLE"));
			isMandatory(cbbBodyTrainingNotPossible, pnlBodyTraining);
			overrideHelp(cbbBodyTrainingNotPossible, "RA_BODY_TRAINING");
		}
		return cbbBodyTrainingNotPossible;
	}

	/**
	 * Getter for the view initialization
	 * 
	 * @return init
	 */
	public ViewInitialization getInit() {
		// Returns the static instance, so every panel of this class reads the same documentation
		// values and colours.
		return init;
	}
}

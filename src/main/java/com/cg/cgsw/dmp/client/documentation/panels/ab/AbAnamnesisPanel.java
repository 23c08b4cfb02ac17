/*
 * Builds the Swing panel for the anamnesis entry: a titled frame holding two combo boxes over the
 * same five answers, two yes/no radio rows, and an FEV1 text field with a checkbox. Every child of
 * the frame is placed by absolute bounds, while an outer GroupLayout sizes the frame itself. All
 * captions come from the documentation resource reader of a static ViewInitialization. The two
 * radio rows are built by lazy getters that initGUI calls once for their side effect.
 * AbAnamnesisController receives the checkbox clicks and reads the FEV1 controls through their
 * getters.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ab;

import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

public class AbAnamnesisPanel extends AbstractPanelView {
	private static final long serialVersionUID = 6620585248748439199L;

	/**
	 * Cast from the constructor argument; its actionPerformed receives clicks on the FEV1
	 * checkbox.
	 */
	private AbAnamnesisController controller;
	
	/**
	 * Static, so all instances of this panel share one ViewInitialization that supplies the texts
	 * and colours.
	 */
	private static ViewInitialization init = new ViewInitialization();
	
	private JComboBox cbbAsthmaSymptom;
	private JComboBox cbbAsthmaSymptomLast4Weeks;
	private JComboBox cbbMedicationUse;
	private JLabel lblAsthmaSymptom;
	private JLabel lblAsthmaSymptomLast4Weeks;
	private JLabel lblPeakFlowValue;
	private JLabel lblAsthmaLast4Weeks;
	private JLabel lblMedicationUseLast4Weeks;
	private JLabel lblMedicationUse;
	private JLabel lblNightSleepDisturbanceLast4Weeks;
	private JLabel lblNightSleepDisturbance;
	private JLabel lblActivityRestrictionLast4Weeks;
	private JLabel lblActivityRestriction;
	private JLabel lblFEV1Value;
	private JPanel pnlAnamnesis;
	private JPanel pnlActivityRestriction;
	private JPanel pnlNightSleepDisturbance;
	private JCheckBox cbbPeakFlowNotCheck;
	private JCheckBox cbbFEV1NotCheck;
	private JTextField txtPeakFlow;
	private JTextField txtFEV1;
	private JRadioButton rbbActivityRestrictionYes;
	private JRadioButton rbbActivityRestrictionNo;
	private ButtonGroup rbgActivityRestriction;
	private JRadioButton rbbNightSleepDisturbanceYes;
	private JRadioButton rbbNightSleepDisturbanceNo;
	private ButtonGroup rbgNightSleepDisturbance;
	
	/**
	 * Assigned at the start of initGUI and also read by the two lazy radio-row getters, so those
	 * getters must run after it is set.
	 */
	private IResourceReader resourceReader;
	
	public AbAnamnesisPanel(AbstractPanelController controller) {
		super(controller);
		// The cast throws ClassCastException for any other controller type, so this panel works
		// only with AbAnamnesisController.
		this.controller = (AbAnamnesisController)controller;
		initGUI();
		// Runs after initGUI, once all components exist.
		addListeners(this);
	}
	
	private void initGUI() {
		resourceReader = getInit().getDocumentation();
		try {
			// A preferred height of 230 covers the lowest child, the checkbox at y 194 with height
			// 22, whose bottom edge is at 216.
			this.setPreferredSize(new Dimension(704, 230));
			this.setName("this");
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			{
				pnlAnamnesis = new JPanel();
				// These bounds hold only until the outer GroupLayout lays out pnlAnamnesis.
				pnlAnamnesis.setBounds(0, 0, 704, 100);
				// The title joins the AB_LONG and AB_SHORT texts as "long (short)", and entry 4 of
				// getColors() sets its colour.
				pnlAnamnesis.setBorder(BorderFactory.createTitledBorder(null,
						resourceReader.getValue("AB_LONG") + " (" + resourceReader.getValue("AB_SHORT") + ")",
						TitledBorder.LEADING, TitledBorder.TOP, null, getInit().getColors()[4]));
				// With a null layout, each child below is positioned only by its own setBounds
				// call.
				pnlAnamnesis.setLayout(null);

				/* Anamnesis Last Four Weeks */
				String[] selectionsLast4Weeks = { 
						resourceReader.getValue("MORE_THAN_2_A_WEEK_2019"),
						resourceReader.getValue("TWICE_A_WEEK"),
						resourceReader.getValue("ONCE_A_WEEK"),
						resourceReader.getValue("LESS_THAN_ONCE_A_WEEK"),
						resourceReader.getValue("NONE")
						};
				{
					// Each caption uses two right-aligned labels 14 to 16 pixels apart, ending at
					// x 334 just left of the controls at x 337.
					lblAsthmaLast4Weeks = new JLabel();
					lblAsthmaLast4Weeks.setText(resourceReader.getValue("ASTHMA_LAST_4_WEEKS"));
					pnlAnamnesis.add(lblAsthmaLast4Weeks);
					lblAsthmaLast4Weeks.setBounds(4, 18, 330, 22);
					lblAsthmaLast4Weeks.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					lblAsthmaSymptomLast4Weeks = new JLabel();
					lblAsthmaSymptomLast4Weeks.setText(resourceReader.getValue("ASTHMA_SYMPTOM_LAST_4_WEEKS"));
					// The getter returns the label just assigned, so this adds that same
					// component.
					pnlAnamnesis.add(getLblAsthmaSymptomLast4Weeks());
					lblAsthmaSymptomLast4Weeks.setBounds(4, 32, 330, 22);
					lblAsthmaSymptomLast4Weeks.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					// Each combo box gets its own model, so the two boxes keep separate selections
					// even though they list the same items.
					ComboBoxModel cbbAsthmaSymptomModel = new DefaultComboBoxModel<String>(selectionsLast4Weeks);
					cbbAsthmaSymptomLast4Weeks = new JComboBox<String>();
					pnlAnamnesis.add(getCbbAsthmaSymptomLast4Weeks());
					cbbAsthmaSymptomLast4Weeks.setModel(cbbAsthmaSymptomModel);
					// Index -1 starts the box with no selection, so no answer is preset.
					cbbAsthmaSymptomLast4Weeks.setSelectedIndex(-1);
					cbbAsthmaSymptomLast4Weeks.setBounds(337, 28, 294, 23);
					cbbAsthmaSymptomLast4Weeks.setName("cbbAsthmaSymptomLast4Weeks");
					overrideHelp(cbbAsthmaSymptomLast4Weeks, "AB_SYMTOMES");
					isMandatory(cbbAsthmaSymptomLast4Weeks);
				}
				
				/* Medication Use */
				{
					lblMedicationUseLast4Weeks = new JLabel();
					lblMedicationUseLast4Weeks.setText(resourceReader.getValue("ASTHMA_LAST_4_WEEKS"));
					pnlAnamnesis.add(lblMedicationUseLast4Weeks);
					lblMedicationUseLast4Weeks.setBounds(4,56, 330, 22);
					lblMedicationUseLast4Weeks.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					lblMedicationUse = new JLabel();
					lblMedicationUse.setText(resourceReader.getValue("AB_MEDICAMENTATION_USE"));
					pnlAnamnesis.add(lblMedicationUse);
					lblMedicationUse.setBounds(4, 72, 330, 22);
					lblMedicationUse.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					// This second model is built over the same array and holds its own selection,
					// independent of the first box.
					ComboBoxModel cbbMedicationUseModel = new DefaultComboBoxModel<String>(selectionsLast4Weeks);
					cbbMedicationUse = new JComboBox<String>();
					pnlAnamnesis.add(cbbMedicationUse);
					cbbMedicationUse.setModel(cbbMedicationUseModel);
					cbbMedicationUse.setSelectedIndex(-1);
					cbbMedicationUse.setBounds(337, 64, 294, 23);
					cbbMedicationUse.setName("cbbMedicationUse");
					overrideHelp(cbbMedicationUse, "AB_MEDICATION_USE");
					isMandatory(cbbMedicationUse);
				}
				
				/* Activity restriction */
				{
					lblActivityRestrictionLast4Weeks = new JLabel();
					lblActivityRestrictionLast4Weeks.setText(resourceReader.getValue("ASTHMA_LAST_4_WEEKS_RESTRICTION"));
					pnlAnamnesis.add(lblActivityRestrictionLast4Weeks);
					lblActivityRestrictionLast4Weeks.setBounds(4, 95, 330, 22);
					lblActivityRestrictionLast4Weeks.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					lblActivityRestriction = new JLabel();
					lblActivityRestriction.setText(resourceReader.getValue("AB_ACTIVITY_RESTRICTION"));
					pnlAnamnesis.add(lblActivityRestriction);
					lblActivityRestriction.setBounds(4, 111, 330, 22);
					lblActivityRestriction.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					// Called only for its side effect of building the yes/no row at y 103 and
					// adding it to pnlAnamnesis; the returned panel is not used here.
					getPnlActivityRestriction();
				}
				
				/* Night Sleep Disturbance */
				{
					lblNightSleepDisturbanceLast4Weeks = new JLabel();
					lblNightSleepDisturbanceLast4Weeks.setText(resourceReader.getValue("ASTHMA_LAST_4_WEEKS"));
					pnlAnamnesis.add(lblNightSleepDisturbanceLast4Weeks);
					lblNightSleepDisturbanceLast4Weeks.setBounds(4, 130, 330, 22);
					lblNightSleepDisturbanceLast4Weeks.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					lblNightSleepDisturbance = new JLabel();
					lblNightSleepDisturbance.setText(resourceReader.getValue("AB_NIGHT_SLEEP_DISTURBANCE"));
					pnlAnamnesis.add(lblNightSleepDisturbance);
					lblNightSleepDisturbance.setBounds(4, 146, 330, 22);
					lblNightSleepDisturbance.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					// Called only for its side effect of building the night sleep disturbance
					// yes/no row at y 138.
					getPnlNightSleepDisturbance();
				}
				
				/* FEV1 */
				{
					lblFEV1Value = new JLabel();
					lblFEV1Value.setText(resourceReader.getValue("AB_FEV1"));
					pnlAnamnesis.add(lblFEV1Value);
					lblFEV1Value.setBounds(4, 169, 330, 22);
					lblFEV1Value.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					// The field shares the x position and width of the combo boxes, so it lines up
					// with them.
					txtFEV1 = new JTextField();
					pnlAnamnesis.add(txtFEV1);
					txtFEV1.setBounds(337, 169, 294, 23);
					txtFEV1.setName("txtFEV1");
					overrideHelp(txtFEV1, "AB_FEV1NEW");
					// The default document is replaced with TextFormat2(5, 4, true); the
					// controller's checkFEV1 then treats stored values longer than 5 characters as
					// invalid.
					txtFEV1.setDocument(new TextFormat2(5, 4, true));
				}
				{
					cbbFEV1NotCheck = new JCheckBox();
					pnlAnamnesis.add(cbbFEV1NotCheck);
					cbbFEV1NotCheck.setText(resourceReader.getValue("CHECK_NO_REALIZED"));
					cbbFEV1NotCheck.setBounds(21, 194, 335, 22);
					// The text sits left of the box and is right-aligned, which lines it up with
					// the right-aligned captions above.
					cbbFEV1NotCheck.setHideActionText(true);
					cbbFEV1NotCheck.setHorizontalAlignment(SwingConstants.RIGHT);
					cbbFEV1NotCheck.setHorizontalTextPosition(SwingConstants.LEFT);
					cbbFEV1NotCheck.setName("cbbFEV1NotCheck");
					overrideHelp(cbbFEV1NotCheck,  "AB_FEV1NEW");
					// The controller's actionPerformed compares against this exact string, so both
					// must change together.
					cbbFEV1NotCheck.setActionCommand("cbbFEV1NotCheck");
					cbbFEV1NotCheck.addActionListener(controller);
				}
				// Both FEV1 controls are marked mandatory together, after both have been created.
				isMandatory(txtFEV1);
				isMandatory(cbbFEV1NotCheck);
			}
			// The frame prefers a height of 91 but can stretch without limit, so it fills the
			// 230-pixel preferred height of this panel.
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
					.add(pnlAnamnesis, 0, 91, Short.MAX_VALUE));
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
					.add(pnlAnamnesis, 0, 704, Short.MAX_VALUE));
			// The framework's resource map injects resources into components by the names set
			// above, so renaming a component changes which resources it receives.
			Application.getInstance()
					.getContext()
					.getResourceMap(getClass())
					.injectComponents(this);
		} catch (Exception e) {
			// Any exception is logged and the rest of the setup is skipped, so components created
			// later in initGUI stay null.
			Logger.getInstance().error(this, e);
		}
	}

	/**
	 * Lazily builds the activity restriction yes/no row the first time it is called; later calls
	 * return the same panel. pnlAnamnesis and resourceReader must already be set, which initGUI
	 * ensures by calling this getter after assigning both.
	 */
	private JPanel getPnlActivityRestriction() {
		if(pnlActivityRestriction == null) {
		{
		pnlActivityRestriction = new JPanel();
		pnlAnamnesis.add(pnlActivityRestriction);
		pnlActivityRestriction.setLayout(null);
		// The row uses the same x and width as the combo boxes, at the vertical position between
		// its two caption labels.
		pnlActivityRestriction.setBounds(337, 103, 294, 23);
		}
		{
		rbbActivityRestrictionYes = new JRadioButton();
		rbbActivityRestrictionYes.setText(resourceReader.getValue("YES"));
		pnlActivityRestriction.add(rbbActivityRestrictionYes);
		rbbActivityRestrictionYes.setOpaque(false);
		// Inside the 294-wide row, Yes spans x 2 to 69 and No spans x 79 to 188.
		rbbActivityRestrictionYes.setBounds(2, 0, 67, 21);
		overrideHelp(rbbActivityRestrictionYes, "AB_ACTIVITYRESTRICTION");
		rbbActivityRestrictionYes.setName("rbbActivityRestrictionYes");
		}
		{
		rbbActivityRestrictionNo = new JRadioButton();
		rbbActivityRestrictionNo.setText(resourceReader.getValue("NO"));
		pnlActivityRestriction.add(rbbActivityRestrictionNo);
		rbbActivityRestrictionNo.setOpaque(false);
		rbbActivityRestrictionNo.setBounds(79, 0, 109, 21);
		overrideHelp(rbbActivityRestrictionNo, "AB_ACTIVITYRESTRICTION");
		rbbActivityRestrictionNo.setName("rbbActivityRestrictionNo");
		}
		{
		// The ButtonGroup makes Yes and No mutually exclusive and starts with neither selected.
		rbgActivityRestriction = new ButtonGroup();
		rbgActivityRestriction.add(rbbActivityRestrictionNo);
		rbgActivityRestriction.add(rbbActivityRestrictionYes);
		// Group listeners are added only after both buttons have joined the group.
		addButtonGroupItemListeners(rbgActivityRestriction);
		isMandatory(rbbActivityRestrictionYes, pnlActivityRestriction);
		isMandatory(rbbActivityRestrictionNo, pnlActivityRestriction);
		}
	}
		return pnlActivityRestriction;
}
	/**
	 * Follows the same lazy pattern as getPnlActivityRestriction, one row lower at y 138, and
	 * needs pnlAnamnesis and resourceReader already set.
	 */
	private JPanel getPnlNightSleepDisturbance() {		
		if(pnlNightSleepDisturbance == null) {
		{
		pnlNightSleepDisturbance = new JPanel();
		pnlAnamnesis.add(pnlNightSleepDisturbance);
		pnlNightSleepDisturbance.setLayout(null);
		pnlNightSleepDisturbance.setBounds(337, 138, 294, 23);
		}
		{
		rbbNightSleepDisturbanceYes = new JRadioButton();
		rbbNightSleepDisturbanceYes.setText(resourceReader.getValue("YES"));
		pnlNightSleepDisturbance.add(rbbNightSleepDisturbanceYes);
		rbbNightSleepDisturbanceYes.setOpaque(false);
		rbbNightSleepDisturbanceYes.setBounds(2, 0, 67, 21);
		overrideHelp(rbbNightSleepDisturbanceYes, "AB_NIGHTSLEEPDISTURBANCE");
		rbbNightSleepDisturbanceYes.setName("rbbNightSleepDisturbanceYes");
		}
		{
		rbbNightSleepDisturbanceNo = new JRadioButton();
		rbbNightSleepDisturbanceNo.setText(resourceReader.getValue("NO"));
		pnlNightSleepDisturbance.add(rbbNightSleepDisturbanceNo);
		rbbNightSleepDisturbanceNo.setOpaque(false);
		rbbNightSleepDisturbanceNo.setBounds(79, 0, 109, 21);
		overrideHelp(rbbNightSleepDisturbanceNo, "AB_NIGHTSLEEPDISTURBANCE");
		rbbNightSleepDisturbanceNo.setName("rbbNightSleepDisturbanceNo");
		}
		{
		rbgNightSleepDisturbance = new ButtonGroup();
		rbgNightSleepDisturbance.add(rbbNightSleepDisturbanceNo);
		rbgNightSleepDisturbance.add(rbbNightSleepDisturbanceYes);
		addButtonGroupItemListeners(rbgNightSleepDisturbance);
		isMandatory(rbbNightSleepDisturbanceYes,pnlNightSleepDisturbance);
		isMandatory(rbbNightSleepDisturbanceNo,pnlNightSleepDisturbance);
		}
		}
		return pnlNightSleepDisturbance;
	}
	
	/**
	 * Returns the static ViewInitialization that initGUI uses for captions and colours.
	 */
	public ViewInitialization getInit() {
		return init;
	}
	
	@Override
	public Component getDefaultFocus() {
		return cbbAsthmaSymptom;
	}

	public JComboBox getCbbAsthmaSymptom() {
		return cbbAsthmaSymptom;
	}
	
	public JComboBox getCbbAsthmaSymptomLast4Weeks() {
		return cbbAsthmaSymptomLast4Weeks;
	}
	
	public JLabel getLblAsthmaSymptom() {
		return lblAsthmaSymptom;
	}

	public JLabel getLblAsthmaSymptomLast4Weeks() {
		return lblAsthmaSymptomLast4Weeks;
	}
	
	public JLabel getLblPeakFlowValue() {
		return lblPeakFlowValue;
	}
	
	public JCheckBox getCbbPeakFlowNotCheck() {
		return cbbPeakFlowNotCheck;
	}

	/**
	 * AbAnamnesisController reads the tick state through this getter to choose its FEV1 case.
	 */
	public JCheckBox getCbbFEV1NotCheck() {
		return cbbFEV1NotCheck;
	}

	public JTextField getTxtPeakFlow() {
		return txtPeakFlow;
	}

	/**
	 * AbAnamnesisController compares focus events against this field and rewrites its text,
	 * enabled state and background.
	 */
	public JTextField getTxtFEV1() {
		return txtFEV1;
	}

}

/*
 * Drives an AnamnesisDMPanel from the document DTO held by the doc view. The constructor fills the
 * HbA1c unit combo, registers with DocumentationVersionChangedNotifier and runs updateView once
 * while init is true. updateView enables, disables or marks as mandatory the foot-inspection
 * interval, more-risk-ulcus, ulcus and infection groups, based on isDM_2017_07 and whether the
 * patient is 18 or older; outside construction it also clears earlier answers. checkData toggles
 * the eGFR field, shows either the urine group or the albumin-creatinine group depending on
 * isDocu_2021_07, and presets the HbA1c unit once. actionPerformed and focusLost route component
 * events into the eGFR, HbA1c and more-risk-ulcus handlers.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.registers.DocumentationVersionChangedNotifier;
import com.cg.cgsw.dmp.client.documentation.registers.DocumentationVersionChangedObserver;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDefaultUnitHbA1C;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EUnrelatedType;
import com.cg.cgsw.domain.service.UnrelatedDataService;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class AnamnesisDMController extends AbstractPanelController implements DocumentationVersionChangedObserver
{

	private AnamnesisDMPanel panel;
	private AbstractDocView docView;
	/**
	 * True only while the constructor runs. updateField and the group update methods check it, so
	 * the first updateView neither reloads from the database nor clears stored answers.
	 */
	boolean init = true;
	/**
	 * Limits setDefaultUnit to acting on the first checkData call only.
	 */
	boolean firstCheck = true;

	public AnamnesisDMController(AbstractDocView docView)
	{
		super(docView);
		this.panel = new AnamnesisDMPanel(this);

		this.docView = docView;

		// The combo gets its two entries and an empty selection here, so setDefaultUnit later
		// finds index -1 until a unit has been chosen.
		setHbA1cModel();

		DocumentationVersionChangedNotifier.register(this);

		updateView();

		// From here on, updateView clears the interval, ulcus and infection answers, and
		// updateField reloads and reformats.
		init = false;
	}

	/**
	 * Order of steps: the eGFR state is applied first, then two radio buttons are formatted, then
	 * the urine or albumin-creatinine group is hidden, and finally the HbA1c unit default is
	 * applied.
	 */
	@Override
	public void checkData()
	{
		checkEgfr();

		formatFields(panel.getRbbSensibilityNotNormal());
		formatFields(panel.getRbbInjectionNormal());

		// Exactly one of the two groups stays visible. Documentation of the 2021_07 kind hides the
		// urine test group and drops its mandatory flags; any other documentation hides the
		// albumin-creatinine group instead.
		if (NewRecertificationHelper.isDocu_2021_07(docView.getDtoDoc()))
		{
			panel.delMandatory(panel.getRbbUrinYes());
			panel.delMandatory(panel.getRbbUrinNo());
			panel.delMandatory(panel.getRbbUrinNotTested());
			panel.getPnlUrinTest().setVisible(false);
			panel.getLblUrin1().setVisible(false);
			panel.getLblUrin2().setVisible(false);
		}
		else
		{
			panel.delMandatory(panel.getRbbAlbuminKreatininYes());
			panel.delMandatory(panel.getRbbAlbuminKreatininNo());
			panel.delMandatory(panel.getRbbAlbuminKreatininNotTested());
			panel.getPnlAlbuminKreatinin().setVisible(false);
			panel.getLblAlbuminKreatinin1().setVisible(false);
			panel.getLblAlbuminKreatinin2().setVisible(false);
		}
		setDefaultUnit();

	}

	/**
	 * A preset happens only when the combo has no selection and the DTO unit is null or empty. The
	 * selected index is the ordinal of the EDefaultUnitHbA1C constant named by the stored
	 * preference, so the enum's constant order must match the combo order built in setHbA1cModel.
	 * For example, if the preference names the enum's second constant, ordinal 1 selects the
	 * second entry. valueOf throws IllegalArgumentException when the string names no constant.
	 */
	private void setDefaultUnit()
	{
		if (firstCheck)
		{
			if (panel.getCmbHbA1cUnit().getSelectedIndex() == -1
					&& (docView.getDtoDoc().getAnamnesisDm1().getHba1cUnit() == null || docView.getDtoDoc().getAnamnesisDm1().getHba1cUnit().isEmpty()))
			{

				UnrelatedDataService unrelatedDataService = new UnrelatedDataService();
				String unitHbA1C = unrelatedDataService.getStringUnrelatedDataWithMandant(EUnrelatedType.PREFERENCE_DEFAULT_UNIT_HBA1C);
				if (unitHbA1C != null)
				{
					panel.getCmbHbA1cUnit().setSelectedIndex(EDefaultUnitHbA1C.valueOf(unitHbA1C).ordinal());
				}

			}
			// Cleared even when no preset was made, so a unit the user clears later is never
			// refilled by checkData.
			firstCheck = false;
		}
	}

	/**
	 * After the base handler, the method dispatches on the action command string. The eGFR
	 * checkbox re-runs checkEgfr, a unit change reformats the HbA1c field, and every command is
	 * also passed to checkMoreRiskUlcus, which acts only on the ulcus checkbox commands.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);

		if (e.getActionCommand().equals("FOOTSTATUS_POSITIV"))
		{

		}
		else if (e.getActionCommand().equals("FOOTSTATUS_NOT"))
		{

		}
		else if (e.getActionCommand().equals("FOOTSTATUS_NEGATIV"))
		{

		}

		if (e.getActionCommand().equals("cbbEgfrNot"))
		{
			checkEgfr();
		}

		if (e.getActionCommand().equals("cmbHbA1cUnit"))
		{
			panel.getTxtHbA1c();
			autofillWithZero();
		}

		checkMoreRiskUlcus(e.getActionCommand());
	}

	/**
	 * The UI selection and the DTO value are cleared together, to an empty string, so that they
	 * stay consistent. One button of the group is then handed to updateField, which does nothing
	 * while init is true.
	 */
	public void resetIntervalFootInspection()
	{
		this.panel.getRbgIntervalFootInspection().clearSelection();
		this.docView.getDtoDoc().getAnamnesisDm1().setIntervalFootInspection("");
		updateField(this.panel.getRbbIntervalFootInspectionYear());
	}

	/**
	 * Same pattern as resetIntervalFootInspection, applied to the infection group and its DTO
	 * field.
	 */
	public void resetInfection()
	{
		this.panel.getRbgInfection().clearSelection();
		this.docView.getDtoDoc().getAnamnesisDm1().setInfection("");
		updateField(this.panel.getRbbInfectionYes());
	}

	public void resetUlcus()
	{
		this.panel.getRbgUlcus().clearSelection();
		this.docView.getDtoDoc().getAnamnesisDm1().setUlcus("");
		updateField(this.panel.getRbbUlcusNo());
	}

	/**
	 * Reloads the panel's value map from the database before formatting, so the format reflects
	 * the values just reset. Skipped during construction.
	 */
	private void updateField(JComponent pComponent)
	{
		if (!init)
		{
			this.panel.updateHashmapFromDb();
			formatFields(pComponent);
		}
	}

	/**
	 * When "eGFR not" is ticked, the text is emptied and disabled, then written through
	 * callSetAndFormat. The background is set last, so disableColor wins over any colour that
	 * formatting applied. Unticking re-enables the field but leaves it empty.
	 */
	private void checkEgfr()
	{
		JCheckBox cbbEgfrNot = this.panel.getCbbEgfrNot();
		JTextField txtEgfr = this.panel.getTxtEgfr();

		if (cbbEgfrNot.isSelected())
		{
			txtEgfr.setText("");
			txtEgfr.setEnabled(false);
			callSetAndFormat(txtEgfr);
			txtEgfr.setBackground(disableColor);

		}
		else
		{
			txtEgfr.setEnabled(true);
			formatFields(txtEgfr);
		}
	}

	/**
	 * Leaving either the HbA1c text field or its unit combo reformats the HbA1c value before the
	 * base focus handling runs.
	 */
	@Override
	public void focusLost(FocusEvent e)
	{

		JComboBox cmbHbA1cUnit = this.panel.getCmbHbA1cUnit();

		if (e.getComponent().equals(this.panel.getTxtHbA1c()) || e.getComponent().equals(cmbHbA1cUnit))
		{
			autofillWithZero();
		}

		super.focusLost(e);
	}

	/**
	 * The four group updates run in order. A NullPointerException in any of them is logged at
	 * debug level, and the groups after it are left unchanged.
	 */
	@Override
	public void updateView()
	{

		try
		{
			updateLblPulseNotMeasured();
			updateLblSensibilityNotMeasured();

			updatePnlIntervalFootInspection();
			updatePnlMoreRiskUlcus();
			updatePnlUlcus();
			updatePnlInfection();

			if (!init)
			{
				this.panel.getPanelStatus();
			}
		}
		catch (NullPointerException e)
		{
			Logger.getInstance().debug(this, e.getMessage());
		}
	}

	/**
	 * The text of the "not measured" radio button comes from a different label key depending on
	 * isDM_2017_07.
	 */
	private void updateLblPulseNotMeasured()
	{
		NewRecertificationHelper.getInstance();
		if (NewRecertificationHelper.isDM_2017_07(getDocView().getDtoDoc()))
		{
			panel.getRbbPulseNotMeasured().setText(viewinit.getLabelreader().getValue("PULSE_STATUS_NOT_EXAMINED"));
		}
		else
		{
			panel.getRbbPulseNotMeasured().setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NOT_TESTED"));
		}
	}

	private void updateLblSensibilityNotMeasured()
	{
		NewRecertificationHelper.getInstance();
		if (NewRecertificationHelper.isDM_2017_07(getDocView().getDtoDoc()))
		{
			panel.getRbbSensibilityNotMeasured().setText(viewinit.getLabelreader().getValue("SENSIBILITY_NOT_EXAMINED"));
		}
		else
		{
			panel.getRbbSensibilityNotMeasured().setText(viewinit.getLabelreader().getValue("SENSIBILITY_NOT"));
		}
	}

	/**
	 * There are three outcomes. For DM_2017_07 with an adult patient, the buttons are enabled and
	 * mandatory, and after construction the answer is reset. For DM_2017_07 with a minor, the
	 * buttons stay enabled but are not mandatory, on the colours[2] background. For any other
	 * version, they are disabled and not mandatory.
	 */
	private void updatePnlIntervalFootInspection()
	{
		boolean delMandatoryControls = false;
		boolean enableControls = true;

		NewRecertificationHelper.getInstance();
		if (NewRecertificationHelper.isDM_2017_07(getDocView().getDtoDoc()))
		{
			if (getDocView().getDtoDoc().isPatient18OrOlder())
			{
				panel.isMandatory(panel.getRbbIntervalFootInspectionYear(), panel.getPnlIntervalFootInspection());
				panel.isMandatory(panel.getRbbIntervalFootInspection6M(), panel.getPnlIntervalFootInspection());
				panel.isMandatory(panel.getRbbIntervalFootInspection3M(), panel.getPnlIntervalFootInspection());

				if (!init)
				{
					resetIntervalFootInspection();
				}
			}
			else
			{
				delMandatoryControls = true;
			}
		}
		else
		{
			delMandatoryControls = true;
			enableControls = false;
		}

		panel.getLblIntervalFootInspection().setEnabled(enableControls);
		panel.getRbbIntervalFootInspectionYear().setEnabled(enableControls);
		panel.getRbbIntervalFootInspection6M().setEnabled(enableControls);
		panel.getRbbIntervalFootInspection3M().setEnabled(enableControls);

		if (delMandatoryControls)
		{
			panel.getPnlIntervalFootInspection().setBackground(viewinit.getColors()[2]);
			panel.delMandatory(panel.getRbbIntervalFootInspectionYear());
			panel.delMandatory(panel.getRbbIntervalFootInspection6M());
			panel.delMandatory(panel.getRbbIntervalFootInspection3M());
			panel.delMandatory(panel.getPnlIntervalFootInspection());
		}
	}

	/**
	 * Same three outcomes as the interval group, across seven checkboxes. After construction, the
	 * adult case writes the foot-deformity checkbox through callSetAndFormat instead of clearing a
	 * selection.
	 */
	private void updatePnlMoreRiskUlcus()
	{
		boolean delMandatoryControls = false;
		boolean enableControls = true;

		NewRecertificationHelper.getInstance();
		if (NewRecertificationHelper.isDM_2017_07(getDocView().getDtoDoc()))
		{
			if (getDocView().getDtoDoc().isPatient18OrOlder())
			{
				panel.isMandatory(panel.getCbbMoreRiskUlcusFootDeformity(), panel.getPnlMoreRiskUlcus());
				panel.isMandatory(panel.getCbbMoreRiskUlcusHyperkeratose(), panel.getPnlMoreRiskUlcus());
				panel.isMandatory(panel.getCbbMoreRiskUlcusZNUlcus(), panel.getPnlMoreRiskUlcus());
				panel.isMandatory(panel.getCbbMoreRiskUlcusZNAmputation(), panel.getPnlMoreRiskUlcus());
				panel.isMandatory(panel.getCbbMoreRiskUlcusYes(), panel.getPnlMoreRiskUlcus());
				panel.isMandatory(panel.getCbbMoreRiskUlcusNo(), panel.getPnlMoreRiskUlcus());
				panel.isMandatory(panel.getCbbMoreRiskUlcusNotMeasured(), panel.getPnlMoreRiskUlcus());

				if (!init)
				{
					callSetAndFormat(panel.getCbbMoreRiskUlcusFootDeformity());
				}
			}
			else
			{
				delMandatoryControls = true;
			}
		}
		else
		{
			delMandatoryControls = true;
			enableControls = false;
		}

		panel.getLblMoreRiskUlcus().setEnabled(enableControls);
		panel.getCbbMoreRiskUlcusFootDeformity().setEnabled(enableControls);
		panel.getCbbMoreRiskUlcusHyperkeratose().setEnabled(enableControls);
		panel.getCbbMoreRiskUlcusZNUlcus().setEnabled(enableControls);
		panel.getCbbMoreRiskUlcusZNAmputation().setEnabled(enableControls);
		panel.getCbbMoreRiskUlcusYes().setEnabled(enableControls);
		panel.getCbbMoreRiskUlcusNo().setEnabled(enableControls);
		panel.getCbbMoreRiskUlcusNotMeasured().setEnabled(enableControls);

		if (delMandatoryControls)
		{
			panel.getPnlMoreRiskUlcus().setBackground(viewinit.getColors()[2]);
			panel.delMandatory(panel.getCbbMoreRiskUlcusFootDeformity());
			panel.delMandatory(panel.getCbbMoreRiskUlcusHyperkeratose());
			panel.delMandatory(panel.getCbbMoreRiskUlcusZNUlcus());
			panel.delMandatory(panel.getCbbMoreRiskUlcusZNAmputation());
			panel.delMandatory(panel.getCbbMoreRiskUlcusYes());
			panel.delMandatory(panel.getCbbMoreRiskUlcusNo());
			panel.delMandatory(panel.getCbbMoreRiskUlcusNotMeasured());
		}
	}

	/**
	 * Same three outcomes as the interval group. Here the colours[2] background is set inside the
	 * two non-mandatory branches, so the adult case leaves the panel background untouched.
	 */
	private void updatePnlUlcus()
	{
		boolean enableControls = true;
		boolean delMandatoryControls = false;

		NewRecertificationHelper.getInstance();
		if (NewRecertificationHelper.isDM_2017_07(getDocView().getDtoDoc()))
		{
			if (getDocView().getDtoDoc().isPatient18OrOlder())
			{
				panel.isMandatory(panel.getRbbUlcusSurface(), panel.getPnlUlcus());
				panel.isMandatory(panel.getRbbUlcusDeep(), panel.getPnlUlcus());
				panel.isMandatory(panel.getRbbUlcusNo(), panel.getPnlUlcus());
				panel.isMandatory(panel.getRbbUlcusNotMeasured(), panel.getPnlUlcus());

				if (!init)
				{
					resetUlcus();
				}

			}
			else
			{
				delMandatoryControls = true;
				panel.getPnlUlcus().setBackground(viewinit.getColors()[2]);

			}
		}
		else
		{
			panel.getPnlUlcus().setBackground(viewinit.getColors()[2]);
			delMandatoryControls = true;
			enableControls = false;
		}

		panel.getLblUlcus().setEnabled(enableControls);
		panel.getRbbUlcusSurface().setEnabled(enableControls);
		panel.getRbbUlcusDeep().setEnabled(enableControls);
		panel.getRbbUlcusNo().setEnabled(enableControls);
		panel.getRbbUlcusNotMeasured().setEnabled(enableControls);

		if (delMandatoryControls)
		{
			panel.delMandatory(panel.getRbbUlcusSurface());
			panel.delMandatory(panel.getRbbUlcusDeep());
			panel.delMandatory(panel.getRbbUlcusNo());
			panel.delMandatory(panel.getRbbUlcusNotMeasured());
		}
	}

	/**
	 * Mirrors updatePnlUlcus for the three infection buttons, resetting the answer after
	 * construction in the adult case.
	 */
	private void updatePnlInfection()
	{

		boolean enableControls = true;
		boolean delMandatoryControls = false;

		NewRecertificationHelper.getInstance();
		if (NewRecertificationHelper.isDM_2017_07(getDocView().getDtoDoc()))
		{
			if (getDocView().getDtoDoc().isPatient18OrOlder())
			{
				panel.isMandatory(panel.getRbbInfectionYes(), panel.getPnlInfection());
				panel.isMandatory(panel.getRbbInfectionNo(), panel.getPnlInfection());
				panel.isMandatory(panel.getRbbInfectionNotMeasured(), panel.getPnlInfection());

				if (!init)
				{
					resetInfection();
				}
			}
			else
			{
				panel.getPnlInfection().setBackground(viewinit.getColors()[2]);
				delMandatoryControls = true;
			}
		}
		else
		{
			panel.getPnlInfection().setBackground(viewinit.getColors()[2]);
			enableControls = false;
			delMandatoryControls = true;
		}

		panel.getLblInfection().setEnabled(enableControls);
		panel.getRbbInfectionYes().setEnabled(enableControls);
		panel.getRbbInfectionNo().setEnabled(enableControls);
		panel.getRbbInfectionNotMeasured().setEnabled(enableControls);

		if (delMandatoryControls)
		{
			panel.delMandatory(panel.getRbbInfectionYes());
			panel.delMandatory(panel.getRbbInfectionNo());
			panel.delMandatory(panel.getRbbInfectionNotMeasured());
		}
	}

	/**
	 * The work is done by the inherited formatFields; this method only selects the HbA1c text
	 * field for it.
	 */
	private void autofillWithZero()
	{
		JTextField txtHbA1c = this.panel.getTxtHbA1c();
		formatFields(txtHbA1c);
	}

	@Override
	public AnamnesisDMPanel getPanel()
	{
		return panel;
	}

	/**
	 * The combo model holds the percent label followed by the mol label. Listeners are detached
	 * around setSelectedIndex(-1) so that clearing the selection fires no action event, which
	 * would otherwise reach the cmbHbA1cUnit branch of actionPerformed. They are then re-added in
	 * their original order.
	 */
	private void setHbA1cModel()
	{
		JComboBox hbA1cUnit = this.panel.getCmbHbA1cUnit();
		ComboBoxModel cmbHbA1cUnitModel = null;
		cmbHbA1cUnitModel = new DefaultComboBoxModel<String>(new String[] { viewinit.getLabelreader().getValue("HBA1C_UNIT_PER"), viewinit.getLabelreader().getValue("HBA1C_UNIT_MOL") });
		hbA1cUnit.setModel(cmbHbA1cUnitModel);

		ActionListener actionListeners[] = hbA1cUnit.getActionListeners();

		for (ActionListener actionListener : actionListeners)
		{
			hbA1cUnit.removeActionListener(actionListener);
		}
		hbA1cUnit.setSelectedIndex(-1);
		for (ActionListener actionListener : actionListeners)
		{
			hbA1cUnit.addActionListener(actionListener);
		}
	}

	/**
	 * Keeps the five finding checkboxes exclusive with "No" and "Not measured". Ticking, say,
	 * Hyperkeratose clears both No and NotMeasured. Ticking No clears all five findings and
	 * disables them along with NotMeasured; unticking No enables everything again. Unticking a
	 * finding matches neither branch, so nothing changes.
	 */
	public void checkMoreRiskUlcus(String pStrControl)
	{
		if ((pStrControl.equals("cbbMoreRiskUlcusFootDeformity") && this.panel.getCbbMoreRiskUlcusFootDeformity().isSelected())
				|| (pStrControl.equals("cbbMoreRiskUlcusHyperkeratose") && this.panel.getCbbMoreRiskUlcusHyperkeratose().isSelected())
				|| (pStrControl.equals("cbbMoreRiskUlcusZNUlcus") && this.panel.getCbbMoreRiskUlcusZNUlcus().isSelected())
				|| (pStrControl.equals("cbbMoreRiskUlcusZNAmputation") && this.panel.getCbbMoreRiskUlcusZNAmputation().isSelected())
				|| (pStrControl.equals("cbbMoreRiskUlcusYes") && this.panel.getCbbMoreRiskUlcusYes().isSelected()))
		{
			changeSelectionCheckBox(this.panel.getCbbMoreRiskUlcusNo(), false);
			changeSelectionCheckBox(this.panel.getCbbMoreRiskUlcusNotMeasured(), false);
		}
		else if (pStrControl.equals("cbbMoreRiskUlcusNo") || pStrControl.equals("cbbMoreRiskUlcusNotMeasured"))
		{
			// Runs on both ticking and unticking, but only clears the findings while one of the
			// two boxes is selected.
			if (this.panel.getCbbMoreRiskUlcusNo().isSelected() || this.panel.getCbbMoreRiskUlcusNotMeasured().isSelected())
			{
				changeSelectionCheckBox(this.panel.getCbbMoreRiskUlcusFootDeformity(), false);
				changeSelectionCheckBox(this.panel.getCbbMoreRiskUlcusHyperkeratose(), false);
				changeSelectionCheckBox(this.panel.getCbbMoreRiskUlcusZNUlcus(), false);
				changeSelectionCheckBox(this.panel.getCbbMoreRiskUlcusZNAmputation(), false);
				changeSelectionCheckBox(this.panel.getCbbMoreRiskUlcusYes(), false);
			}

			// Both inner branches assign this value, because pStrControl is one of the two
			// commands tested just above.
			boolean enableCheckBoxes = false;
			if (pStrControl.equals("cbbMoreRiskUlcusNo"))
			{
				if (this.panel.getCbbMoreRiskUlcusNo().isSelected())
				{
					enableCheckBoxes = false;
				}
				else
				{
					enableCheckBoxes = true;
				}
				this.panel.getCbbMoreRiskUlcusNotMeasured().setEnabled(enableCheckBoxes);
			}
			else if (pStrControl.equals("cbbMoreRiskUlcusNotMeasured"))
			{
				if (this.panel.getCbbMoreRiskUlcusNotMeasured().isSelected())
				{
					enableCheckBoxes = false;
				}
				else
				{
					enableCheckBoxes = true;
				}
				this.panel.getCbbMoreRiskUlcusNo().setEnabled(enableCheckBoxes);
			}

			// The findings follow the state of whichever of No or NotMeasured triggered the event.
			this.panel.getCbbMoreRiskUlcusFootDeformity().setEnabled(enableCheckBoxes);
			this.panel.getCbbMoreRiskUlcusHyperkeratose().setEnabled(enableCheckBoxes);
			this.panel.getCbbMoreRiskUlcusZNUlcus().setEnabled(enableCheckBoxes);
			this.panel.getCbbMoreRiskUlcusZNAmputation().setEnabled(enableCheckBoxes);
			this.panel.getCbbMoreRiskUlcusYes().setEnabled(enableCheckBoxes);
		}
	}

}

/*
 * Drives the general anamnesis panel. The constructor builds the panel and fills the serum-unit
 * combo box. checkData reapplies the enable and disable rules for the disease checkboxes, the
 * serum field and the blood pressure fields. loadData preselects a serum unit from stored
 * preferences only when the document has none. Leaving a field pads the serum or body-height value
 * or cross-checks the blood pressure pair, while toggling the no-disease box or changing the unit
 * reruns the matching check.
 */
package com.cg.cgsw.dmp.client.documentation.panels.general_old;

import com.cg.cgsw.client.controls.InputCheck;
import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EUnrelatedType;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.dmp.objectcollection.plausibilityCheck.CheckPlausibility;
import com.cg.cgsw.domain.service.UnrelatedDataService;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.util.Collection;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.apache.commons.lang.StringUtils;

public class GenAnamnesisController extends AbstractPanelController {

	private GenAnamnesisPanel panel;
	private AbstractDocView docView;

	/**
	 * Document format put on the serum field while the mg/dl entry (index 0) is selected; the one
	 * below is used for index 1.
	 */
	private TextFormat2 mgTextFormat = new TextFormat2(5, 3, true);
	private TextFormat2 umolTextFormat = new TextFormat2(4);

	public GenAnamnesisController(final AbstractDocView xdocview) {
		super(xdocview);

		this.docView = xdocview;
		// The panel must exist before setSerumModel, which reads its combo box.
		this.panel = new GenAnamnesisPanel(this);
		setSerumModel();
	}

	/**
	 * Check all values on editable.
	 */
	@Override
	public void checkData() {
		checkDisease();
		checkSerum();
		disableActiveModules(ModuleMapping.mapIntCollection(this.docView.getModules()));
		checkBloodPressure();

		// Runs last, after every field has been enabled, disabled or reformatted by the checks
		// above.
		this.panel.updateHashmapFromDb();
	}


	private void checkBloodPressure()
	{
		callSetAndFormat(this.panel.getTxtBloodPressureSys());
		callSetAndFormat(this.panel.getTxtBloodPressureDia());
		formatFields(this.panel.getTxtBloodPressureSys());
		formatFields(this.panel.getTxtBloodPressureDia());
	}


	/**
	 * Each module the document belongs to unticks and locks its checkbox. DM1 and DM2 both target
	 * the diabetes box, so either one locks it. Any other module leaves the boxes as they are.
	 */
	private void disableActiveModules(Collection<EDmpModule> xmodules) {
		for (EDmpModule modul : xmodules) {
			switch (modul) {
			case AB:
				panel.getCbAB().setEnabled(false);
				panel.getCbAB().setSelected(false);
				callSetAndFormat(panel.getCbAB());
				break;
			case COPD:
				panel.getCbCOPD().setEnabled(false);
				panel.getCbCOPD().setSelected(false);
				callSetAndFormat(panel.getCbCOPD());
				break;
			case KHK:
				panel.getCbKHK().setEnabled(false);
				panel.getCbKHK().setSelected(false);
				callSetAndFormat(panel.getCbKHK());
				break;
			case DM1:
				panel.getCbDiabetis().setEnabled(false);
				panel.getCbDiabetis().setSelected(false);
				callSetAndFormat(panel.getCbDiabetis());
				break;
			case DM2:
				panel.getCbDiabetis().setEnabled(false);
				panel.getCbDiabetis().setSelected(false);
				callSetAndFormat(panel.getCbDiabetis());
				break;
			default:
				break;
			}
		}
	}

	@Override
	public GenAnamnesisPanel getPanel() {
		return panel;
	}

	/**
	 * Set model for comboBox of serumUnit.
	 */
	private void setSerumModel() {
		JComboBox serumUnit = panel.getCmbSerumUnit();
		ComboBoxModel cmbSerumUnitModel = null;

		// Entry order is relied on elsewhere: index 0 is mg, index 1 is mmol and index 2 is "not".
		// checkSerum and focusLost switch on these positions.
		cmbSerumUnitModel = new DefaultComboBoxModel<String>(new String[] { viewinit.getLabelreader().getValue("SERUM_MG"),
				viewinit.getLabelreader().getValue("SERUM_MM"), viewinit.getLabelreader().getValue("SERUM_NOT") });

		serumUnit.setModel(cmbSerumUnitModel);

		/**
		 * ActionListener haben keinen Effekt wenn sich durch das tauschen des model der selektierte Index ändert
		 */
		ActionListener[] actionListeners = serumUnit.getActionListeners();
		// Listeners are detached so that clearing the selection below does not fire
		// actionPerformed and run checkSerum while the model is being swapped.
		for (ActionListener actionListener : actionListeners) {
			serumUnit.removeActionListener(actionListener);
		}

		// Anzeige herstellen
		serumUnit.setSelectedIndex(-1);
		// Listener anfügen
		for (ActionListener actionListener : actionListeners) {
			serumUnit.addActionListener(actionListener);
		}
	}

	@Override
	public void loadData() {
		super.loadData();

		// Get unit from db
		String serumKreatininUnit = docView.getDtoDoc().getAnamnesisAll().getSerumKreatininUnit();

		// A unit already stored on the document wins; preferences only fill a missing unit.
		if (StringUtils.isNotEmpty(serumKreatininUnit)) {
			return;
		}

		setPreselectionFromPreferences();
	}



	/**
	 * Read preselection from db
	 */
	private void setPreselectionFromPreferences() {
		UnrelatedDataService unrelatedDataService = new UnrelatedDataService();
		String stringUnrelatedData = (String) unrelatedDataService.getUnrelatedDataWithoutMac(EUnrelatedType.PREFERENCE_SERUM_KREA_UNIT);
		JComboBox serumUnit = panel.getCmbSerumUnit();
		String noSelection = viewinit.getLabelreader().getValue("SERUM_NO_SELECTION");

		// An empty preference, or one equal to the no-selection label, leaves index -1, which
		// checkSerum handles as its default case and disables the field.
		if ( (!StringUtils.isEmpty(stringUnrelatedData)) && (!stringUnrelatedData.equals(noSelection))) {
			serumUnit.setSelectedItem(stringUnrelatedData);

		}

		else {
			serumUnit.setSelectedIndex(-1);
		}
	}



	/**
	 * Validates systolic and diastolic blood pressure and marks the fields with errors.
	 */
	private void sysSmallerThenDia() {
		String sys = this.panel.getTxtBloodPressureSys().getText();
		String dia = this.panel.getTxtBloodPressureDia().getText();
		// Old markers are removed first, so only the outcome of this run stays visible.
		this.help.deleteError(this.panel.getTxtBloodPressureSys());
		this.help.deleteError(this.panel.getTxtBloodPressureDia());
		// Both fields empty is valid, so nothing is marked.
		if(sys != null && dia != null && sys.isEmpty() && dia.isEmpty()){return;}
		if(sys.isEmpty() && !dia.isEmpty()){
			this.help.showError(this.panel.getTxtBloodPressureSys(), 
					this.viewinit.getDocumentation().getValue("GENERAL_BLOODPRESSURE_MESSAGE1"));
		}
		if(!sys.isEmpty() && dia.isEmpty()){
			this.help.showError(this.panel.getTxtBloodPressureDia(), 
					this.viewinit.getDocumentation().getValue("GENERAL_BLOODPRESSURE_MESSAGE1"));
		}
		if(!sys.isEmpty() && !dia.isEmpty()){
			// For example, sys "80" with dia "120" marks the systolic field with MESSAGE2. The
			// plausibility ranges are only checked when sys is at least dia.
			if(Integer.parseInt(sys) < Integer.parseInt(dia)){
				this.help.showError(this.panel.getTxtBloodPressureSys(), 
						this.viewinit.getDocumentation().getValue("GENERAL_BLOODPRESSURE_MESSAGE2"));
			}
			else {
				if(CheckPlausibility.AnamnesisAllPannel.sysBloodPressure(sys) 
						== CheckPlausibility.EPlausibilityState.ERROR_VALUE){
					this.help.showError(this.panel.getTxtBloodPressureSys(), 
							this.viewinit.getDocumentation().getValue("GENERAL_BLOODPRESSURE_MESSAGE3"));

				}
				if(CheckPlausibility.AnamnesisAllPannel.diaBloodPressure(dia) 
						== CheckPlausibility.EPlausibilityState.ERROR_VALUE){
					this.help.showError(this.panel.getTxtBloodPressureDia(), 
							this.viewinit.getDocumentation().getValue("GENERAL_BLOODPRESSURE_MESSAGE4"));

				}
			}
		}
	}



	@Override
	public void focusLost(final FocusEvent e) {
		// The serum value is padded only while the mg unit (index 0) is selected. It is passed
		// through InputCheck.autoFillWithZeros with 2, as is body height.
		if (e.getComponent().equals(panel.getTxtSerum())) { 
			if (panel.getCmbSerumUnit().getSelectedIndex() == 0) { 
				panel.getTxtSerum().setText(InputCheck.autoFillWithZeros(panel.getTxtSerum().getText(), 2));
			}
		}

		if (e.getComponent().equals(panel.getTxtBodyHeight())) { 
			panel.getTxtBodyHeight().setText(InputCheck.autoFillWithZeros(panel.getTxtBodyHeight().getText(), 2));
		}

		// Called after padding, so the base handler sees the padded text.
		super.focusLost(e);

		// The blood pressure fields are matched by component name. The partner field is
		// reformatted before the pair is validated together.
		if (e.getComponent().getName().equals("txtBloodPressureSys")) {
			formatFields(panel.getTxtBloodPressureDia());
			sysSmallerThenDia();
		}
		if (e.getComponent().getName().equals("txtBloodPressureDia")) {
			formatFields(panel.getTxtBloodPressureSys());
			sysSmallerThenDia();
		}

	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// The base handling runs first; the panel-specific checks follow.
		super.actionPerformed(e);

		if (e.getActionCommand().equals("cbNoDisease")) {
			checkDisease(); 
		}
		if (e.getActionCommand().equals("cmbSerumUnit")) { 
			checkSerum();
		}

	}

	/**
	 * Checking status of combobox "Serum"
	 */
	private void checkSerum() {
		int selection = panel.getCmbSerumUnit().getSelectedIndex();
		JTextField serumTxt = panel.getTxtSerum();
		// Text is saved because setDocument replaces the field's content. setText then reinserts
		// it through the new format.
		String temp = serumTxt.getText();
		switch (selection) {
		// mg_dl
		case 0:
			serumTxt.setEnabled(true);
			serumTxt.setDocument(this.mgTextFormat);
			serumTxt.setText(temp);
			formatFields(serumTxt);
			break;

			// umol_l
		case 1:
			serumTxt.setEnabled(true);
			serumTxt.setDocument(this.umolTextFormat);
			serumTxt.setText(temp);
			formatFields(serumTxt);
			break;

		// Covers index 2 ("not") and -1 (nothing selected). Both the field and the value stored on
		// the DTO are cleared.
		default:
			serumTxt.setEnabled(false);
			serumTxt.setText("");
			this.docView.getDtoDoc().getAnamnesisAll().setSerumKreatinin("");
			formatFields(serumTxt);
			serumTxt.setBackground(disableColor);
			break;
		}
	}

	/**
	 * Checking status of checkbox "NoDisease"
	 */
	private void checkDisease() {
		// get all components of disease panel
		Component[] components = panel.getPnlDisease().getComponents();
		// When ticked, every checkbox in the disease panel is unticked and disabled. When
		// unticked, they are enabled again.
		boolean selection = panel.getCbNoDisease().isSelected();
		// checked "NoDisease"
		if (selection) {
			// loop through all components of disease panel
			for (Component component : components) {
				try {
					// Components that are not checkboxes throw ClassCastException and are skipped.
					JCheckBox checkBox = (JCheckBox) component;
					checkBox.setSelected(false);
					checkBox.setEnabled(false);
				} catch (ClassCastException exception) {
				}
			}
			// If the no-disease box sits in the disease panel, the loop has just unticked and
			// disabled it; this restores it.
			panel.getCbNoDisease().setSelected(true);
			panel.getCbNoDisease().setEnabled(true);
		}
		// not checked "NoDisease"
		else {
			// loop through all components of disease panel
			for (Component component : components) {
				try {
					JCheckBox checkBox = (JCheckBox) component;
					checkBox.setEnabled(true);
					callSetAndFormat(checkBox);
				} catch (ClassCastException exception) {
				}
			}
		}
		// disabled active modules
		disableActiveModules(ModuleMapping.mapIntCollection(this.docView.getModules()));
		panel.getCbNoDisease().requestFocus();
	}
}

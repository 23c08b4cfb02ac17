/*
 * Connects the type 2 diabetes anamnesis panel to the documentation DTO held by the DocView. The
 * constructor builds the panel, gives the HbA1c unit combo box an empty selection, registers for
 * documentation version changes and runs updateView once. It clears init only after that. While
 * init is true, the reset and updateField methods leave the stored answers alone. updateView
 * enables the four foot-related groups, or disables them and removes their mandatory marks,
 * depending on the documentation version and the patient's age. Action events from the panel keep
 * related checkboxes mutually exclusive and lock the eGFR field. checkData re-applies these rules
 * and fills the default HbA1c unit once.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm2;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.registers.DocumentationVersionChangedNotifier;
import com.cg.cgsw.dmp.client.documentation.registers.DocumentationVersionChangedObserver;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDefaultUnitHbA1C;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EUnrelatedType;
import com.cg.cgsw.domain.service.UnrelatedDataService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Controller der Anamnese für diabetes 2.
 * 
 */
public class AnamnesisDM2Controller extends AbstractPanelController implements
		DocumentationVersionChangedObserver {
	/**
	 * Referenz auf das AnamnesisDM2Panel um die Felder direkt ansprechen zu können.
	 */
	private AnamnesisDM2Panel anamnesisDM2 = null;
	/**
	 * Referenz auf die DocView.
	 */
	private AbstractDocView docView = null;
	/**
	 * Flag um die Updates beim Initialisieren zu hinden.
	 */
	boolean init = true;

	/**
	 * Set to false by the first setDefaultUnit call, so the default HbA1c unit preference is
	 * consulted at most once per controller.
	 */
	boolean firstCheck = true;

	/**
	 * Konstruktor.
	 * 
	 * @param docView
	 *            Referenz auf die DocView
	 */
	public AnamnesisDM2Controller(AbstractDocView docView) {

		// The panel is created with this controller before this.docView is assigned, so that field
		// is still null while the panel's constructor runs.
		super(docView);
		this.anamnesisDM2 = new AnamnesisDM2Panel(this);
		// The order of the remaining steps matters: the unit model must exist before updateView,
		// and init stays true through updateView so the reset methods keep the loaded values.
		this.docView = docView;

		// Combobox mit Einheiten für HbA1c
		setHbA1cModel();

		// Registriere Controller für Dokumentationsänderungen (Versionen)
		DocumentationVersionChangedNotifier.register(this);
		// update View
		this.updateView();
		// init auf false
		this.init = false;
	}

	/**
	 * Modul spezifische Überprüfungen durchführen.
	 */
	@Override
	public void checkData() {
		// eGFR locking runs first, so the eGFR field is already enabled or disabled before the
		// remaining fields are formatted and the default unit is applied.
		this.checkEgfr();
		formatFields(anamnesisDM2.getRbbSensibilityNotNormal());
		formatFields(anamnesisDM2.getCbbInjectionNormal());
		setDefaultUnit();
	}

	/**
	 * Applies the default only when both the combo box and the DTO have no unit. The preference
	 * string is turned into an EDefaultUnitHbA1C constant with valueOf, and its ordinal is used as
	 * the combo index. So the enum's constant order must match the item order set in
	 * setHbA1cModel. For example, a preference naming the enum's second constant gives ordinal 1
	 * and selects the HBA1C_UNIT_MOL label.
	 */
	private void setDefaultUnit() {
		if (this.firstCheck) {
			// A DTO unit of null or "" both count as unset; any other stored value keeps the combo
			// box as it is.
			if (anamnesisDM2.getCmbHbA1cUnit().getSelectedIndex() == -1
			&& (docView.getDtoDoc().getAnamnesisDm2().getHba1cUnit() == null || docView
					.getDtoDoc().getAnamnesisDm2().getHba1cUnit().isEmpty())) {
				UnrelatedDataService unrelatedDataService = new UnrelatedDataService();
				String unitHbA1C = unrelatedDataService
						.getStringUnrelatedDataWithMandant(EUnrelatedType.PREFERENCE_DEFAULT_UNIT_HBA1C);
				// A null preference leaves the combo box unselected. A string that names no enum
				// constant makes valueOf throw IllegalArgumentException.
				if (unitHbA1C != null) {
					anamnesisDM2.getCmbHbA1cUnit().setSelectedIndex(
							EDefaultUnitHbA1C.valueOf(unitHbA1C).ordinal());
				}
			}
			// Cleared whether or not a default was applied, so later checkData calls never
			// override a unit the user emptied.
			firstCheck = false;
		}
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// The inherited handling runs before the module-specific rules below, so those rules see
		// whatever state the superclass has already set.
		super.actionPerformed(e);

		if (e.getActionCommand().equals("FOOTSTATUS_POSITIV")) {
		} else if (e.getActionCommand().equals("FOOTSTATUS_NOT")) {
		} else if (e.getActionCommand().equals("FOOTSTATUS_NEGATIV")) {
		}

		// eGFR-Feld je nach Checkbox sperren oder freigeben.
		if (e.getActionCommand().equals("cbbEgfrNot")) {
			// Toggling the "eGFR not determined" checkbox locks or unlocks the eGFR field at once,
			// instead of waiting for the next checkData.
			this.checkEgfr();
		}

		// A new unit selection reformats the HbA1c value field so it matches the chosen unit.
		if (e.getActionCommand().equals("cmbHbA1cUnit")) {
			anamnesisDM2.getTxtHbA1c();
			autofillWithZero();
		}

		// Both checks are called for every action event; each reacts only to its own action
		// command strings and ignores the rest.
		this.checkMoreRiskUlcus(e);
		this.checkInjection(e);

	}

	/**
	 * Kontrolle der Auswahl Spritzen im häuslichen Umfeld
	 * 
	 * @param e
	 *            ActionEvent des Ausgangselements
	 */
	private void checkInjection(ActionEvent e) {
		// Makes the three injection checkboxes behave like a radio group: an event from any one
		// clears the other two, whatever its own new state. Unchecking "normal" therefore leaves
		// all three cleared.
		if (e.getActionCommand().equals("cbbInjectionNotNormal")) {
			anamnesisDM2.getCbbInjectionNormal().setSelected(false);
			anamnesisDM2.getCbbInjectionNotMeasured().setSelected(false);
		} else if (e.getActionCommand().equals("cbbInjectionNormal")) {
			anamnesisDM2.getCbbInjectionNotNormal().setSelected(false);
			anamnesisDM2.getCbbInjectionNotMeasured().setSelected(false);
		} else if (e.getActionCommand().equals("cbbInjectionNotMeasured")) {
			anamnesisDM2.getCbbInjectionNotNormal().setSelected(false);
			anamnesisDM2.getCbbInjectionNormal().setSelected(false);
		}
	}

	/**
	 * Behandelt die Wahl der Checkbox eGFR oder.
	 */
	private void checkEgfr() {
		// When "not determined" is selected, the eGFR text is emptied and the field disabled
		// before callSetAndFormat runs. The background is set to disableColor last, so it
		// overrides any colour the formatting applied. When unselected, the field is only
		// re-enabled and reformatted; its text is not restored.
		final JCheckBox cbbEgfrNot = anamnesisDM2.getCbbEgfrNot();
		final JTextField txtEgfr = anamnesisDM2.getTxtEgfr();
		if (cbbEgfrNot.isSelected()) {
			txtEgfr.setText("");
			txtEgfr.setEnabled(false);
			callSetAndFormat(txtEgfr);
			txtEgfr.setBackground(disableColor);
		} else {
			txtEgfr.setEnabled(true);
			formatFields(txtEgfr);
		}
	}

	@Override
	public void focusLost(final FocusEvent e) {
		// Leaving either the HbA1c value field or its unit combo box reformats the value field
		// before the inherited focus handling runs.
		final JComboBox cmbHbA1cUnit = anamnesisDM2.getCmbHbA1cUnit();
		if (e.getComponent().equals(anamnesisDM2.getTxtHbA1c())
				|| e.getComponent().equals(cmbHbA1cUnit)) {
			autofillWithZero();
		}

		super.focusLost(e);
	}

	@Override
	public void updateView() {
		// A NullPointerException in any step ends the sequence without an error, and the steps
		// after it are skipped.
		try {
			updateLblPulseNotMeasured();
			updateLblSensibilityNotMeasured();
			updatePnlIntervalFootInspection();
			updatePnlMoreRiskUlcus();
			updatePnlUlcus();
			updatePnlInfection();
			anamnesisDM2.getPanelStatus();
		} catch (NullPointerException e) {

		}
	}

	/*
	 * Passt die Beschriftung an die Dokumentationsversion DM 2017 an.
	 */
	private void updateLblPulseNotMeasured() {
		// Chooses the label key by documentation version: DM 2017-07 documents get
		// PULSE_STATUS_NOT_EXAMINED, all others FOOT_STATUS_NOT_TESTED.
		NewRecertificationHelper.getInstance();
		if (NewRecertificationHelper.isDM_2017_07(getDocView().getDtoDoc())) {
			anamnesisDM2.getRbbPulseNotMeasured().setText(
					viewinit.getLabelreader().getValue(
							"PULSE_STATUS_NOT_EXAMINED"));
		} else {
			anamnesisDM2.getRbbPulseNotMeasured().setText(
					viewinit.getLabelreader().getValue("FOOT_STATUS_NOT_TESTED"));
		}
	}

	/**
	 * Same version switch as the pulse label, choosing between SENSIBILITY_NOT_EXAMINED and
	 * SENSIBILITY_NOT.
	 */
	private void updateLblSensibilityNotMeasured() {
		NewRecertificationHelper.getInstance();
		if (NewRecertificationHelper.isDM_2017_07(getDocView().getDtoDoc())) {
			anamnesisDM2.getRbbSensibilityNotMeasured().setText(
					viewinit.getLabelreader().getValue(
							"SENSIBILITY_NOT_EXAMINED"));
		} else {
			anamnesisDM2.getRbbSensibilityNotMeasured().setText(
					viewinit.getLabelreader().getValue("SENSIBILITY_NOT"));
		}

	}

	/**
	 * Three outcomes. A DM 2017-07 document with a patient aged 18 or older gets all three
	 * interval buttons marked mandatory and enabled. A DM 2017-07 document with a younger patient
	 * keeps the buttons enabled but removes the mandatory marks and sets the panel background to
	 * viewinit.getColors()[2]. Any other version does the same and also disables the label and
	 * buttons.
	 */
	private void updatePnlIntervalFootInspection() {
		boolean delMandatoryControls = false;
		boolean enableControls = true;

		NewRecertificationHelper.getInstance();
		if (NewRecertificationHelper.isDM_2017_07(getDocView().getDtoDoc())) {
			if (this.getDocView().getDtoDoc().isPatient18OrOlder()) {
				anamnesisDM2.isMandatory(anamnesisDM2
						.getRbbIntervalFootInspectionYear(), anamnesisDM2
						.getPnlIntervalFootInspection());
				anamnesisDM2.isMandatory(anamnesisDM2
						.getRbbIntervalFootInspection6M(), anamnesisDM2
						.getPnlIntervalFootInspection());
				anamnesisDM2.isMandatory(anamnesisDM2
						.getRbbIntervalFootInspection3M(), anamnesisDM2
						.getPnlIntervalFootInspection());

				// After construction, every updateView in the adult DM 2017-07 case clears the
				// stored interval answer. During construction the loaded value is kept.
				if (!this.init) {
					this.resetIntervalFootInspection();
				}
			} else {
				delMandatoryControls = true;
			}
		} else {
			delMandatoryControls = true;
			enableControls = false;
		}
		anamnesisDM2.getLblIntervalFootInspection().setEnabled(enableControls);
		anamnesisDM2.getRbbIntervalFootInspectionYear().setEnabled(
				enableControls);
		anamnesisDM2.getRbbIntervalFootInspection6M().setEnabled(enableControls);
		anamnesisDM2.getRbbIntervalFootInspection3M().setEnabled(enableControls);
		// The panel itself is removed as a mandatory component as well as its three buttons.
		if (delMandatoryControls) {
			anamnesisDM2.getPnlIntervalFootInspection().setBackground(
					viewinit.getColors()[2]);
			anamnesisDM2.delMandatory(anamnesisDM2
					.getRbbIntervalFootInspectionYear());
			anamnesisDM2.delMandatory(anamnesisDM2
					.getRbbIntervalFootInspection6M());
			anamnesisDM2.delMandatory(anamnesisDM2
					.getRbbIntervalFootInspection3M());
			anamnesisDM2.delMandatory(anamnesisDM2
					.getPnlIntervalFootInspection());
		}
	}

	/**
	 * Follows the same three-way rule as updatePnlIntervalFootInspection for the seven risk
	 * checkboxes. One difference: the stored answers are not reset here; only the foot deformity
	 * checkbox is passed to callSetAndFormat after construction.
	 */
	private void updatePnlMoreRiskUlcus() {
		boolean delMandatoryControls = false;
		boolean enableControls = true;

		NewRecertificationHelper.getInstance();
		if (NewRecertificationHelper.isDM_2017_07(getDocView().getDtoDoc())) {
			if (this.getDocView().getDtoDoc().isPatient18OrOlder()) {
				anamnesisDM2.isMandatory(anamnesisDM2
						.getCbbMoreRiskUlcusFootDeformity(), anamnesisDM2
						.getPnlMoreRiskUlcus());
				anamnesisDM2.isMandatory(anamnesisDM2
						.getCbbMoreRiskUlcusHyperkeratose(), anamnesisDM2
						.getPnlMoreRiskUlcus());
				anamnesisDM2.isMandatory(anamnesisDM2
						.getCbbMoreRiskUlcusZNUlcus(), anamnesisDM2
						.getPnlMoreRiskUlcus());
				anamnesisDM2.isMandatory(anamnesisDM2
						.getCbbMoreRiskUlcusZNAmputation(), anamnesisDM2
						.getPnlMoreRiskUlcus());
				anamnesisDM2.isMandatory(anamnesisDM2.getCbbMoreRiskUlcusYes(),
						anamnesisDM2.getPnlMoreRiskUlcus());
				anamnesisDM2.isMandatory(anamnesisDM2.getCbbMoreRiskUlcusNo(),
						anamnesisDM2.getPnlMoreRiskUlcus());
				anamnesisDM2.isMandatory(anamnesisDM2
						.getCbbMoreRiskUlcusNotMeasured(), anamnesisDM2
						.getPnlMoreRiskUlcus());

				if (!this.init) {
					this.callSetAndFormat(anamnesisDM2
							.getCbbMoreRiskUlcusFootDeformity());
				}
			} else {
				delMandatoryControls = true;
			}
		} else {
			delMandatoryControls = true;
			enableControls = false;
		}
		anamnesisDM2.getLblMoreRiskUlcus().setEnabled(enableControls);
		anamnesisDM2.getCbbMoreRiskUlcusFootDeformity().setEnabled(
				enableControls);
		anamnesisDM2.getCbbMoreRiskUlcusHyperkeratose().setEnabled(
				enableControls);
		anamnesisDM2.getCbbMoreRiskUlcusZNUlcus().setEnabled(enableControls);
		anamnesisDM2.getCbbMoreRiskUlcusZNAmputation().setEnabled(
				enableControls);
		anamnesisDM2.getCbbMoreRiskUlcusYes().setEnabled(enableControls);
		anamnesisDM2.getCbbMoreRiskUlcusNo().setEnabled(enableControls);
		anamnesisDM2.getCbbMoreRiskUlcusNotMeasured().setEnabled(enableControls);
		if (delMandatoryControls) {
			anamnesisDM2.getPnlMoreRiskUlcus().setBackground(
					viewinit.getColors()[2]);
			anamnesisDM2.delMandatory(anamnesisDM2
					.getCbbMoreRiskUlcusFootDeformity());
			anamnesisDM2.delMandatory(anamnesisDM2
					.getCbbMoreRiskUlcusHyperkeratose());
			anamnesisDM2.delMandatory(anamnesisDM2
					.getCbbMoreRiskUlcusZNUlcus());
			anamnesisDM2.delMandatory(anamnesisDM2
					.getCbbMoreRiskUlcusZNAmputation());
			anamnesisDM2.delMandatory(anamnesisDM2.getCbbMoreRiskUlcusYes());
			anamnesisDM2.delMandatory(anamnesisDM2.getCbbMoreRiskUlcusNo());
			anamnesisDM2.delMandatory(anamnesisDM2
					.getCbbMoreRiskUlcusNotMeasured());
		}
	}

	/**
	 * Applies the same version and age rule to the ulcus radio buttons. In both non-mandatory
	 * cases the panel background is set inside the branch, and after construction the adult case
	 * clears the stored ulcus answer.
	 */
	private void updatePnlUlcus() {
		boolean enableControls = true;
		boolean delMandatoryControls = false;

		NewRecertificationHelper.getInstance();
		if (NewRecertificationHelper.isDM_2017_07(getDocView().getDtoDoc())) {
			if (this.getDocView().getDtoDoc().isPatient18OrOlder()) {
				anamnesisDM2.isMandatory(anamnesisDM2.getRbbUlcusSurface(),
						anamnesisDM2.getPnlUlcus());
				anamnesisDM2.isMandatory(anamnesisDM2.getRbbUlcusDeep(),
						anamnesisDM2.getPnlUlcus());
				anamnesisDM2.isMandatory(anamnesisDM2.getRbbUlcusNo(),
						anamnesisDM2.getPnlUlcus());
				anamnesisDM2.isMandatory(anamnesisDM2.getRbbUlcusNotMeasured(),
						anamnesisDM2.getPnlUlcus());

				if (!this.init) {
					this.resetUlcus();
				}
			} else {
				delMandatoryControls = true;
				anamnesisDM2.getPnlUlcus()
						.setBackground(viewinit.getColors()[2]);
			}
		} else {
			anamnesisDM2.getPnlUlcus().setBackground(viewinit.getColors()[2]);
			delMandatoryControls = true;
			enableControls = false;
		}
		anamnesisDM2.getLblUlcus().setEnabled(enableControls);
		anamnesisDM2.getRbbUlcusSurface().setEnabled(enableControls);
		anamnesisDM2.getRbbUlcusDeep().setEnabled(enableControls);
		anamnesisDM2.getRbbUlcusNo().setEnabled(enableControls);
		anamnesisDM2.getRbbUlcusNotMeasured().setEnabled(enableControls);
		if (delMandatoryControls) {
			anamnesisDM2.delMandatory(anamnesisDM2.getRbbUlcusSurface());
			anamnesisDM2.delMandatory(anamnesisDM2.getRbbUlcusDeep());
			anamnesisDM2.delMandatory(anamnesisDM2.getRbbUlcusNo());
			anamnesisDM2.delMandatory(anamnesisDM2.getRbbUlcusNotMeasured());

		}

	}

	/**
	 * Applies the same version and age rule to the infection radio buttons. After construction,
	 * the adult DM 2017-07 case clears the stored infection answer through resetInfection.
	 */
	private void updatePnlInfection() {
		boolean enableControls = true;
		boolean delMandatoryControls = false;

		NewRecertificationHelper.getInstance();
		if (NewRecertificationHelper.isDM_2017_07(getDocView().getDtoDoc())) {
			if (this.getDocView().getDtoDoc().isPatient18OrOlder()) {
				anamnesisDM2.isMandatory(anamnesisDM2.getRbbInfectionYes(),
						anamnesisDM2.getPnlInfection());
				anamnesisDM2.isMandatory(anamnesisDM2.getRbbInfectionNo(),
						anamnesisDM2.getPnlInfection());
				anamnesisDM2.isMandatory(anamnesisDM2
						.getRbbInfectionNotMeasured(), anamnesisDM2
						.getPnlInfection());

				if (!this.init) {
					this.resetInfection();
				}
			} else {
				anamnesisDM2.getPnlInfection()
						.setBackground(viewinit.getColors()[2]);
				delMandatoryControls = true;
			}
		} else {
			anamnesisDM2.getPnlInfection().setBackground(
					viewinit.getColors()[2]);
			enableControls = false;
			delMandatoryControls = true;
		}
		anamnesisDM2.getLblInfection().setEnabled(enableControls);
		anamnesisDM2.getRbbInfectionYes().setEnabled(enableControls);
		anamnesisDM2.getRbbInfectionNo().setEnabled(enableControls);
		anamnesisDM2.getRbbInfectionNotMeasured().setEnabled(enableControls);
		if (delMandatoryControls) {
			anamnesisDM2.delMandatory(anamnesisDM2.getRbbInfectionYes());
			anamnesisDM2.delMandatory(anamnesisDM2.getRbbInfectionNo());
			anamnesisDM2
					.delMandatory(anamnesisDM2.getRbbInfectionNotMeasured());
		}
	}

	/**
	 * Does nothing besides formatFields on the HbA1c value field; any change to the entered value
	 * comes from that inherited method.
	 */
	private void autofillWithZero() {
		final JTextField txtHbA1c = anamnesisDM2.getTxtHbA1c();
		formatFields(txtHbA1c);
	}

	@Override
	public AnamnesisDM2Panel getPanel() {
		return anamnesisDM2;
	}

	/**
	 * Clears the radio group and writes "" into the DTO. It then refreshes through one button of
	 * the group, which stands for the whole group.
	 */
	public void resetIntervalFootInspection() {
		anamnesisDM2.getRbgIntervalFootInspection().clearSelection();
		docView.getDtoDoc().getAnamnesisDm2().setIntervalFootInspection("");
		updateField(anamnesisDM2.getRbbIntervalFootInspectionYear());
	}

	/**
	 * Same pattern as resetIntervalFootInspection, applied to the infection radio group and the
	 * DTO's infection value.
	 */
	public void resetInfection() {
		anamnesisDM2.getRbgInfection().clearSelection();
		docView.getDtoDoc().getAnamnesisDm2().setInfection("");
		updateField(anamnesisDM2.getRbbInfectionYes());
	}

	/**
	 * Same pattern for the ulcus radio group, refreshed through the "no ulcus" button.
	 */
	public void resetUlcus() {
		anamnesisDM2.getRbgUlcus().clearSelection();
		docView.getDtoDoc().getAnamnesisDm2().setUlcus("");
		updateField(anamnesisDM2.getRbbUlcusNo());
	}

	/**
	 * Skipped while init is true. Otherwise it calls the panel's updateHashmapFromDb before
	 * formatting, so the formatting works on refreshed panel data.
	 */
	private void updateField(JComponent component) {
		if (!this.init) {
			anamnesisDM2.updateHashmapFromDb();
			formatFields(component);
		}
	}

	/**
	 * The item order (percent label first, mol label second) is the index order that
	 * setDefaultUnit relies on through enum ordinals.
	 */
	private void setHbA1cModel() {
		// Combobox mit Einheiten für Hba1c
		final JComboBox hbA1cUnit = anamnesisDM2.getCmbHbA1cUnit();
		ComboBoxModel cmbHbA1cUnitModel = null;
		cmbHbA1cUnitModel = new DefaultComboBoxModel(new String[] {
				viewinit.getLabelreader().getValue("HBA1C_UNIT_PER"),
				viewinit.getLabelreader().getValue("HBA1C_UNIT_MOL") });
		hbA1cUnit.setModel(cmbHbA1cUnitModel);

		// Listener entfernen, damit das Zurücksetzen der Auswahl kein Event auslöst
		final ActionListener[] actionListeners = hbA1cUnit.getActionListeners();
		// The listeners are removed so that setSelectedIndex(-1) fires no action event, which
		// would otherwise reach actionPerformed as a unit change.
		for (final ActionListener actionListener : actionListeners) {
			hbA1cUnit.removeActionListener(actionListener);
		}

		// An index of -1 leaves the combo box empty, which is the state setDefaultUnit checks for
		// before applying the preference.
		hbA1cUnit.setSelectedIndex(-1);

		// The same listener objects are re-added in their original order, so event handling
		// afterwards is unchanged.
		for (final ActionListener actionListener : actionListeners) {
			hbA1cUnit.addActionListener(actionListener);
		}
	}

	/**
	 * Exposes the "injection normal" checkbox as a plain JComponent for callers outside this
	 * controller.
	 */
	public JComponent getInjection() {
		return anamnesisDM2.getCbbInjectionNormal();
	}

	/*
	 * Hier wird für die Checkboxen des GUIs (More Risk Ulcus) auf Aktionen der
	 * einzelnen Checkboxen reagiert. Kommt von der actionPerformed Methode.
	 * 
	 * @param e ActionEvent
	 */
	public void checkMoreRiskUlcus(ActionEvent e) {
		// Checking any of the five risk findings clears "no" and "not determined". The first
		// branch needs the clicked box to be selected, so unchecking a finding changes nothing
		// else.
		if ((e.getActionCommand().equals("cbbMoreRiskUlcusFootDeformity") && anamnesisDM2
				.getCbbMoreRiskUlcusFootDeformity().isSelected())
				|| (e.getActionCommand().equals("cbbMoreRiskUlcusHyperkeratose") && anamnesisDM2
						.getCbbMoreRiskUlcusHyperkeratose().isSelected())
				|| (e.getActionCommand().equals("cbbMoreRiskUlcusZNUlcus") && anamnesisDM2
						.getCbbMoreRiskUlcusZNUlcus().isSelected())
				|| (e.getActionCommand().equals("cbbMoreRiskUlcusZNAmputation") && anamnesisDM2
						.getCbbMoreRiskUlcusZNAmputation().isSelected())
				|| (e.getActionCommand().equals("cbbMoreRiskUlcusYes") && anamnesisDM2
						.getCbbMoreRiskUlcusYes().isSelected())) {
			changeSelectionCheckBox(anamnesisDM2.getCbbMoreRiskUlcusNo(), false);
			changeSelectionCheckBox(anamnesisDM2
					.getCbbMoreRiskUlcusNotMeasured(), false);
		} else if (e.getActionCommand().equals("cbbMoreRiskUlcusNo")
				|| e.getActionCommand().equals("cbbMoreRiskUlcusNotMeasured")) {
			// Clicking "no" or "not determined" clears all five findings if either of the two is
			// selected.
			if (anamnesisDM2.getCbbMoreRiskUlcusNo().isSelected()
					|| anamnesisDM2.getCbbMoreRiskUlcusNotMeasured()
							.isSelected()) {
				changeSelectionCheckBox(anamnesisDM2
						.getCbbMoreRiskUlcusFootDeformity(), false);
				changeSelectionCheckBox(anamnesisDM2
						.getCbbMoreRiskUlcusHyperkeratose(), false);
				changeSelectionCheckBox(anamnesisDM2
						.getCbbMoreRiskUlcusZNUlcus(), false);
				changeSelectionCheckBox(anamnesisDM2
						.getCbbMoreRiskUlcusZNAmputation(), false);
				changeSelectionCheckBox(anamnesisDM2.getCbbMoreRiskUlcusYes(),
						false);
			}
			boolean enableCheckBoxes = false;
			// When "no" is clicked, its new state decides whether "not determined" and the five
			// findings are enabled. For example, checking "no" disables all six, and unchecking it
			// enables them again.
			if (e.getActionCommand().equals("cbbMoreRiskUlcusNo")) {
				if (anamnesisDM2.getCbbMoreRiskUlcusNo().isSelected()) {
					enableCheckBoxes = false;
				} else {
					enableCheckBoxes = true;
				}
				anamnesisDM2.getCbbMoreRiskUlcusNotMeasured().setEnabled(
						enableCheckBoxes);
			} else if (e.getActionCommand().equals(
					"cbbMoreRiskUlcusNotMeasured")) {
				// The mirror case: "not determined" enables or disables "no" together with the
				// five findings.
				if (anamnesisDM2.getCbbMoreRiskUlcusNotMeasured().isSelected()) {
					enableCheckBoxes = false;
				} else {
					enableCheckBoxes = true;
				}
				anamnesisDM2.getCbbMoreRiskUlcusNo().setEnabled(
						enableCheckBoxes);
			}
			anamnesisDM2.getCbbMoreRiskUlcusFootDeformity().setEnabled(
					enableCheckBoxes);
			anamnesisDM2.getCbbMoreRiskUlcusHyperkeratose().setEnabled(
					enableCheckBoxes);
			anamnesisDM2.getCbbMoreRiskUlcusZNUlcus()
					.setEnabled(enableCheckBoxes);
			anamnesisDM2.getCbbMoreRiskUlcusZNAmputation().setEnabled(
					enableCheckBoxes);
			anamnesisDM2.getCbbMoreRiskUlcusYes().setEnabled(enableCheckBoxes);
		}
	}
}

package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EDefaultUnitHbA1C;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDefaultUnitLDL;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Controller class of the preferences default units panel.
 */
public class PreferencesDefaultUnitController implements ActionListener {

	/**
	 * Default units panel.
	 */
	private PreferencesDefaultUnitPanel view;

	/**
	 * Model class.
	 */
	private PreferencesDefaultUnitModel model = new PreferencesDefaultUnitModel();

	/**
	 * Initializes a new instance of the PreferencesDefaultUnitController class.
	 * 
	 * @param panel
	 *            The preferences default unit panel.
	 */
	public PreferencesDefaultUnitController(PreferencesDefaultUnitPanel panel) {
		this.view = panel;
	}

	/**
	 * This method will be called when an Action happen.
	 * 
	 * @param e
	 *            Action event which have been called.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the save button has this command. The radio buttons share this listener, but their
		// commands default to their labels, so selecting a unit saves nothing.
		if (e.getActionCommand().equals("btnSave")) {
			/* Save */
			this.btnSaveActionPerformed();
		}
	}

	/**
	 * This method loads the units from the database.
	 */
	public void loadFromDatabase() {
		// A null stored value leaves both buttons unselected; any stored value other than MmolMol
		// selects percent.
		String hba1c = this.model.loadHbA1C();
		if (hba1c != null) {
			if (hba1c.equals(EDefaultUnitHbA1C.MmolMol.name())) {
				this.view.getRbUnitHbA1CMmolMol().setSelected(true);
			} else {
				this.view.getRbUnitHbA1CPercent().setSelected(true);
			}
		}

		// Likewise, any stored value other than MgDl selects mmol/L.
		String ldl = this.model.loadLDL();
		if (ldl != null) {
			if (ldl.equals(EDefaultUnitLDL.MgDl.name())) {
				this.view.getRbUnitLDLMgDl().setSelected(true);
			} else {
				this.view.getRbUnitLDLMmolL().setSelected(true);
			}
		}
	}

	/**
	 * This method is called to save the selected units when the save button has
	 * been pressed.
	 */
	private void btnSaveActionPerformed() {
		/* HbA1C */
		if (this.view.getRbUnitHbA1CMmolMol().isSelected()) {
			// Units are stored as enum constant names, the form loadFromDatabase compares against.
			// If neither button is selected, nothing is saved for that unit.
			this.model.saveHbA1C(EDefaultUnitHbA1C.MmolMol.name());
		} else if (this.view.getRbUnitHbA1CPercent().isSelected()) {
			this.model.saveHbA1C(EDefaultUnitHbA1C.Percent.name());
		}

		/* LDL */
		if (this.view.getRbUnitLDLMgDl().isSelected()) {
			this.model.saveLDL(EDefaultUnitLDL.MgDl.name());
		} else if (this.view.getRbUnitLDLMmolL().isSelected()) {
			this.model.saveLDL(EDefaultUnitLDL.MmolL.name());
		}
	}
}

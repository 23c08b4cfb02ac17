/*
 * Ties KhkAnamnesisPanel to the document view. The constructor builds the panel and loads the LDL
 * unit combo with three labels and no selection. On each data check, checkLdl enables or disables
 * the LDL text field from the selected unit. On the first check only, setDefaultUnit may preselect
 * a unit from a preference when neither the combo nor the stored anamnesis holds one. A unit
 * change, arriving as the "cmbLdlUnit" action command, reruns checkLdl.
 */
package com.cg.cgsw.dmp.client.documentation.panels.khk;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDefaultUnitLDL;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EUnrelatedType;
import com.cg.cgsw.domain.service.UnrelatedDataService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Controller f¸r die KHK Anam.
 * 
 *
 */
public class KhkAnamnesisController extends AbstractPanelController {

	/** Panel f¸r die KHK Anam. */
	private KhkAnamnesisPanel panel;

	private KhkTherapyPanel therapyPanel;

	private AbstractDocView docView;

	/** first Check of the controller. */
	boolean firstCheck = true;

	/**
	 * Konstruktor.
	 * 
	 */
	public KhkAnamnesisController(AbstractDocView docView) {
		super(docView);
		this.docView = docView;
		// The panel is built only after docView is stored, and setLdlModel must follow it because
		// it reads the panel's unit combo.
		panel = new KhkAnamnesisPanel(this);
		setLdlModel();
	}

	/**
	 * Action for the check data button.
	 * 
	 */
	@Override
	public void checkData() {
		checkLdl();
		// checkLdl works on the selection as it stands; setDefaultUnit may change the selection
		// afterwards, which can fire the combo's action listeners.
		setDefaultUnit();
	}

	private void setDefaultUnit() {
		if (firstCheck) {
			// A default is applied only when the combo shows nothing (index -1) and the stored
			// unit is null or empty, so a saved or chosen unit is never overwritten.
			if (panel.getCmbLdlUnit().getSelectedIndex() == -1
					&& (docView.getDtoDoc().getAnamnesisKhk().getLdlUnit() == null || docView.getDtoDoc()
							.getAnamnesisKhk().getLdlUnit().isEmpty())) {
				UnrelatedDataService unrelatedDataService = new UnrelatedDataService();
				String unitLdl = unrelatedDataService
						.getStringUnrelatedDataWithMandant(EUnrelatedType.PREFERENCE_DEFAULT_UNIT_LDL);
				// With no preference the combo stays empty. Otherwise the string must name an
				// EDefaultUnitLDL constant, since valueOf throws on an unknown name, and that
				// constant's ordinal becomes the combo index, so the second constant selects the
				// second entry.
				if (unitLdl != null)
					panel.getCmbLdlUnit().setSelectedIndex(EDefaultUnitLDL.valueOf(unitLdl).ordinal());
			}
			// Cleared whether or not a default was set, so later checks never touch the unit
			// again.
			firstCheck = false;
		}
	}

	/**
	 * Action for the toggle buttons.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		if (e.getActionCommand().equals("cmbLdlUnit")) {
			checkLdl();
		}
	}

	/**
	 * @return the panel
	 */
	@Override
	public KhkAnamnesisPanel getPanel() {
		return panel;
	}

	/** Set the ldl Model */
	private void setLdlModel() {
		JComboBox<String> ldlUnit = panel.getCmbLdlUnit();
		ComboBoxModel<String> cmbLdlUnitModel = null;

		// combo box model for the ldl units
		cmbLdlUnitModel = new DefaultComboBoxModel<String>(new String[] {
				viewinit.getLabelreader().getValue("SERUM_MG"),
				viewinit.getLabelreader().getValue("LDL_MM"), viewinit.getLabelreader().getValue("NOT_DEFINITE") });
		ldlUnit.setModel(cmbLdlUnitModel);

		// remove the action listeners and add them later to prevent firing actions while resetting the selection
		ActionListener[] actionListeners = ldlUnit.getActionListeners();
		for (ActionListener actionListener : actionListeners) {
			ldlUnit.removeActionListener(actionListener);
		}
		// With the listeners detached, clearing the selection to -1 fires no action, so checkLdl
		// does not run during construction.
		ldlUnit.setSelectedIndex(-1);
		for (ActionListener actionListener : actionListeners) {
			ldlUnit.addActionListener(actionListener);
		}
	}

	/**
	 * check the ldl selection.
	 */
	private void checkLdl() {
		int selection = panel.getCmbLdlUnit().getSelectedIndex();
		JTextField txtLdl = panel.getTxtLdl();
		String temp = txtLdl.getText();

		// Index 0 or 1 enables the field and keeps its text; index 2, the third entry, disables it
		// and clears both the field and the stored LDL; -1, nothing selected, changes nothing.
		switch (selection) {
			case 0 :
				// enable ldl
				txtLdl.setEnabled(true);
				txtLdl.setText(temp);
				formatFields(txtLdl);
				break;
			case 1 :
				// enable ldl
				txtLdl.setEnabled(true);
				txtLdl.setText(temp);
				formatFields(txtLdl);
				break;
			case 2 :
				// disable ldl
				txtLdl.setEnabled(false);
				txtLdl.setText("");
				docView.getDtoDoc().getAnamnesisKhk().setLdl("");
				formatFields(txtLdl);
				// Set after formatFields so the disabled colour is what remains on the field.
				txtLdl.setBackground(disableColor);
				break;
			default :
				break;
		}
	}

	public void setCheckWight(KhkTherapyPanel therapyPanel) {
		this.therapyPanel = therapyPanel;
	}
}

/*
 * Builds the consulting panel and keeps its inputs consistent with the loaded document. Action
 * events for the tumour-therapy checkboxes trigger `checkTumorTherapy`, which enables, disables
 * and clears boxes so that a real therapy and the 'unknown'/'no' answers are never ticked
 * together. Focus loss on body height zero-pads the text in the BK_2024_04 variant. `checkData`
 * rebuilds the lymphoedema combo from resource texts and restores the stored answer from the DTO.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk;

import com.cg.cgsw.client.controls.InputCheck;
import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.utilities.api.IResourceReader;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;

@SuppressWarnings("serial")
public class BkConsultingController extends AbstractPanelController {

	private BkConsultingPanel panel;

	private AbstractDocView docView;
	/**
	 * Resource texts loaded once in the constructor. They are both the combo entries and the
	 * values that stored DTO answers are matched against in `setSymptomaticLymphOedem`.
	 */
	private final String BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_WITH_COMPRESSION;
	private final String BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_WITHOUT_COMPRESSION;
	private final String BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_NO;

	public BkConsultingController(AbstractDocView docView) {
		super(docView);

		this.docView = docView;
		IResourceReader resourceReader = viewinit.getDocumentation();
		BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_WITH_COMPRESSION = resourceReader.getValue("BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_WITH_COMPRESSION");
		BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_WITHOUT_COMPRESSION = resourceReader.getValue("BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_WITHOUT_COMPRESSION");
		BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_NO = resourceReader.getValue("BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_NO");

		// The panel is created last, after the resource texts are loaded. Its constructor casts
		// the controller it receives back to this class.
		this.panel = new BkConsultingPanel(this);
	};

	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);

		String actionCommand = e.getActionCommand();
		boolean isBK202404 = NewRecertificationHelper.isBK_2024_04(docView.getDtoDoc());
		// Sonderbehandlungen einzelner Checkboxen:

		Set<String> commonCommands = new HashSet<>(Arrays.asList(
				"cbbTherapyAnthrazykline",
				"cbbTherapyLeftThoracicIrradiation",
				"cbbTherapyUnknown",
				"cbbTherapyNo"
		));
		// The second therapy checkbox differs by variant, so only the command of the box the panel
		// actually created is watched.
		if(isBK202404)
		{
			commonCommands.add("cbbHer2Substances");
		}
		else
		{
			commonCommands.add("cbbTherapyTrastuzumab");
		}

		
		// Any other command is left to `super.actionPerformed` alone.
		if(commonCommands.contains(actionCommand))
		{
			this.checkTumorTherapy();
		}
	
}

	@Override
	public void focusLost(FocusEvent e) {
	   // Only the BK_2024_04 height field uses the metre format. Padding happens before
	   // `super.focusLost`, so the superclass sees the padded text.
	   if(NewRecertificationHelper.isBK_2024_04(this.docView.getDtoDoc()))
		{
			if (e.getComponent().equals(panel.getTxtBodyHeight())) {
				panel.getTxtBodyHeight().setText(InputCheck.autoFillWithZeros(panel.getTxtBodyHeight().getText(),2));
			}
		}
		super.focusLost(e);
	}

	/**
	 * Keeps the therapy checkboxes and the 'unknown'/'no' checkboxes mutually exclusive.
	 */
	private void checkTumorTherapy() {
		boolean isBK202404 = NewRecertificationHelper.isBK_2024_04(this.docView.getDtoDoc());
		// This must mirror the panel's variant choice, because the getter for the checkbox that
		// was not built returns null.
		JCheckBox[] therapyCheckboxes = isBK202404
				? new JCheckBox[]{
				panel.getCbbTherapyAnthrazykline(),
				panel.getCbbHer2Substances(),
				panel.getCbbTherapyLeftThoracicIrradiation()}
				: new JCheckBox[]{
				panel.getCbbTherapyAnthrazykline(),
				panel.getCbbTherapyTrastuzumab(),
				panel.getCbbTherapyLeftThoracicIrradiation()};

		JCheckBox cbbTherapyNo = panel.getCbbTherapyNo();
		JCheckBox cbbTherapyUnknown = panel.getCbbTherapyUnknown();

		// Example: ticking 'unknown' disables and clears all three therapies and 'no', but leaves
		// 'unknown' enabled so it can be unticked. Unticking it again reaches the last branch,
		// which re-enables everything.
		if (cbbTherapyNo.isSelected() || cbbTherapyUnknown.isSelected()) {
			// At least one of 'No Treatment' or 'Unknown' is selected
			for (JCheckBox cb : therapyCheckboxes) {
				disableCheckbox(cb);
			}
			// If both were somehow selected, 'unknown' wins and 'no' is cleared.
			if (cbbTherapyUnknown.isSelected()) {
				disableCheckbox(cbbTherapyNo);
			} else if (cbbTherapyNo.isSelected()) {
				disableCheckbox(cbbTherapyUnknown);
			}
		} else {
			// Check if any therapy checkbox is selected
			if (Arrays.stream(therapyCheckboxes).anyMatch(AbstractButton::isSelected)) {
				// At least one therapy is selected
				disableCheckbox(cbbTherapyUnknown);
				disableCheckbox(cbbTherapyNo);
			} else {
				// No therapy is selected, enable all checkboxes
				for (JCheckBox cb : therapyCheckboxes) {
					cb.setEnabled(true);
				}
				cbbTherapyUnknown.setEnabled(true);
				cbbTherapyNo.setEnabled(true);
			}
		}
	}

	/**
	 * Clearing the selection along with disabling ensures a greyed-out box never keeps a value.
	 * `JCheckBox.setSelected` fires no `ActionEvent`, so this does not re-enter `actionPerformed`.
	 */
	private void disableCheckbox(JCheckBox checkbox) {
		checkbox.setEnabled(false);
		checkbox.setSelected(false);
		callSetAndFormat(checkbox);
	}

	@Override
	public BkConsultingPanel getPanel() {
		return panel;
	}

	@Override
	public void checkData() {
		// The model is replaced on every call, so any selection held only in the combo is lost. It
		// is then restored from the DTO.
		setSymptomaticLymphOedem();
		callSetAndFormat(panel.getCbbSymptomaticLymphOedem());
	}

	private void setSymptomaticLymphOedem() {
		JComboBox cbbSymptomaticLymphOedem = panel.getCbbSymptomaticLymphOedem();
		ComboBoxModel cbbSymptomaticLymphOedemModel = null;

		cbbSymptomaticLymphOedemModel = new DefaultComboBoxModel<String>(	new String[] {
				BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_WITH_COMPRESSION,
				BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_WITHOUT_COMPRESSION,
				BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_NO });

		cbbSymptomaticLymphOedem.setModel(cbbSymptomaticLymphOedemModel);

		String previousState = getDocView().getDtoDoc().getTherapyOtherBk().getSymptomaticLymphOedem();
		// An empty answer in the BK therapy DTO falls back to the value stored in the PNP DTO.
		if(previousState.equals("")){
			previousState = getDocView().getDtoDoc().getTherapyOtherBkPnp().getSymptomaticLymphOedem();
		}
		// The selection is cleared first so that a null or empty answer leaves the combo blank. On
		// an uneditable `JComboBox`, `setSelectedItem` with a text not in the model leaves this
		// cleared state unchanged.
		cbbSymptomaticLymphOedem.setSelectedIndex(-1);
		if (previousState == null || previousState.isEmpty()) return;
		
		cbbSymptomaticLymphOedem.setSelectedItem(previousState);
	}
	
}

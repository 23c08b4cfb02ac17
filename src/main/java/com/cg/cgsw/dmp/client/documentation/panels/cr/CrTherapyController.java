package com.cg.cgsw.dmp.client.documentation.panels.cr;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.panels.general.DocumentationChangedObserver;
import com.cg.cgsw.dmp.client.documentation.registers.ITherapyController;
import com.cg.cgsw.dmp.client.documentation.registers.MMSyncroniser;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComboBox;

import org.jdesktop.swingx.JXDatePicker;

public class CrTherapyController extends AbstractPanelController implements
		ITherapyController, DocumentationChangedObserver	
		{

	private CrTherapyPanel panel;
	private AbstractDocView docView;	
	private MMSyncroniser mmSyncroniser;
	private boolean firstInit = true;
	private CrTherapyController crTherapyController;

	public CrTherapyController(AbstractDocView docView) {
		super(docView);
		this.docView = docView;
		panel = new CrTherapyPanel(this);
	}

	public void checkData() {
		// let AbstractPanelController handle the interval combobox
		callSetAndFormat(panel.getCmbDocIntervalCr());

		firstInit = false;
	}


	/**
	 * @return the CrTherapyPanel member panel
	 */
	public CrTherapyPanel getPanel() {
		return panel;
	}

	/**
	 * the recall date is updated and synchronised if the CR DatePicker
	 * editor looses its focus
	 * 
	 * @param e
	 *            FocusEvent 'focusLost'
	 */
	public void focusLost(FocusEvent e) {
		
		// mmSyncroniser must have been set through setMultimorbideSyncroniser before any focus or
		// action event, otherwise this path throws a NullPointerException.
		if (e.getSource().equals(panel.getClddateForNextDocCr().getEditor())) {
			// Stores the picker's date as dd.MM.yyyy, as suggestDate does.
			docView.getDtoDoc().getTherapyCr().setRecallDate(getRecallDate(panel.getClddateForNextDocCr()));
			mmSyncroniser.syncNextDateAcrossMultimorbidePanels(this);
		} else {
			super.focusLost(e);
		}

	}

	/**
	 * the interval is synchronised and a next documentation date is
	 * suggested if the interval combobox changes
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		// The base handling runs first, then the interval is synchronised across panels and a date
		// is suggested.
		super.actionPerformed(e);
		if (e.getSource().equals(panel.getCmbDocIntervalCr())) {
			mmSyncroniser.syncIntervallAcrossMultimorbidePanels(this);
			tryToSuggestADate();
		}
	}

	public void update() {
	}
	
	public JComboBox getIntervall() {
		return panel.getCmbDocIntervalCr();
	}

	@Override
	public JXDatePicker getNextDocDate() {
		return panel.getClddateForNextDocCr();
	}
	
	@Override
	public void tryToSuggestADate() {
		if ( !firstInit) {
			suggestDate();
			docView.getFinishController().setInternalRecallBounds();
		}

	}

	@Override
	public void suggestDate() {
		// The index is -1 when no interval is selected.
		int selection = panel.getCmbDocIntervalCr().getSelectedIndex();		
		String crateDateString = docView.getDtoDoc().getAdminState().getLatestCreated();
		Date sugestedDate = suggestDate(selection, crateDateString);
		// The picker and the stored recall date are set from the same Date, so they agree.
		panel.getClddateForNextDocCr().setDate(sugestedDate);

		// set formated date in the pojo for saving later on...
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
		String dateString = dateFormat.format(sugestedDate);
		docView.getDtoDoc().getTherapyCr().setRecallDate(dateString);

	}

	public void setMultimorbideSyncroniser(MMSyncroniser mmSyncroniser) {
		this.mmSyncroniser = mmSyncroniser;
	}

	public void setCrTherapyController(CrTherapyController crTherapyController) {
		this.crTherapyController = crTherapyController;
	}
}

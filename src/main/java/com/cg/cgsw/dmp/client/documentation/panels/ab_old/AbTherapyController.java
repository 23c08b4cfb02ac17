/*
 * Drives the therapy panel's recall-date fields. It creates its AbTherapyPanel, reacts to the
 * interval combo and to the date editor, stores the recall date as a dd.MM.yyyy string in the
 * document DTO, and asks the MMSyncroniser to copy the interval and date to the other panels.
 * Automatic suggestions through tryToSuggestADate stay off until checkData clears firstInit.
 * setMultimorbideSyncroniser must be called before the combo fires or the editor loses focus.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ab_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.registers.ITherapyController;
import com.cg.cgsw.dmp.client.documentation.registers.MMSyncroniser;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComboBox;

import org.jdesktop.swingx.JXDatePicker;

public class AbTherapyController extends AbstractPanelController implements ITherapyController {
	private AbTherapyPanel panel;
	private AbstractDocView docView;
	/**
	 * True until checkData runs; while it is true, tryToSuggestADate does nothing.
	 */
	private boolean firstInit = true;
	private MMSyncroniser mmSyncroniser;

	public AbTherapyController(final AbstractDocView docView) {
		super(docView);
		this.panel = new AbTherapyPanel(this);
		this.docView = docView;
	}

	@Override
	public void checkData() {
		this.firstInit = false;
	}

	@Override
	public AbTherapyPanel getPanel() {
		return panel;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		super.actionPerformed(e);
		if (e.getSource().equals(panel.getCmbDocIntervalAb())) {
			// Throws NullPointerException if no synchroniser has been set.
			mmSyncroniser.syncIntervallAcrossMultimorbidePanels(this);
			tryToSuggestADate();

		}
	}

	@Override
	public void focusLost(FocusEvent e) {
		if (e.getSource().equals(panel.getClddateForNextDocAb().getEditor())) {
			docView.getDtoDoc().getTreatmentplanAbOld()
					.setRecallDate(getRecallDate(panel.getClddateForNextDocAb()));
			mmSyncroniser.syncNextDateAcrossMultimorbidePanels(this);
		} else
			super.focusLost(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		super.mouseReleased(e);
		if (e.getSource().equals(panel.getCmbDocIntervalAb())) {
			// Unlike actionPerformed, this calls suggestDate directly, so firstInit does not hold
			// it back.
			suggestDate();
		}
	}

	@Override
	public JComboBox getIntervall() {
		return panel.getCmbDocIntervalAb();
	}

	@Override
	public JXDatePicker getNextDocDate() {
		return panel.getClddateForNextDocAb();
	}

	@Override
	public void tryToSuggestADate() {
		if (!this.firstInit) {
			suggestDate();
			docView.getFinishController().setInternalRecallBounds();
		}
	}

	@Override
	public void suggestDate() {
		int selection = panel.getCmbDocIntervalAb().getSelectedIndex();
		String createDateString = docView.getDtoDoc().getAdminState().getLatestCreated();

		// The inherited overload turns the interval index and the latest creation date into the
		// next date. The result goes to the picker and, formatted as dd.MM.yyyy, to the DTO.
		Date sugestedDate = suggestDate(selection, createDateString);

		panel.getClddateForNextDocAb().setDate(sugestedDate);

		SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
		String dateString = dateFormat.format(sugestedDate);
		docView.getDtoDoc().getTreatmentplanAbOld().setRecallDate(dateString);
	}

	@Override
	public void setMultimorbideSyncroniser(MMSyncroniser mmSyncroniser) {
		this.mmSyncroniser = mmSyncroniser;
	}

}

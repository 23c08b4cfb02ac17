package com.cg.cgsw.dmp.client.documentation.panels.de;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.panels.general.DocumentationChangedObserver;
import com.cg.cgsw.dmp.client.documentation.registers.ITherapyController;
import com.cg.cgsw.dmp.client.documentation.registers.MMSyncroniser;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComboBox;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Konkrete Realisierung des Interface ITherapyController für das Modul DE
 */
public class DeTherapyController extends AbstractPanelController implements
		ITherapyController, DocumentationChangedObserver {

	private DeTherapyPanel panel;
	private AbstractDocView docView;
	private MMSyncroniser mmSyncroniser;

	/*
	 * Prevents date suggestions before the first checkData run.
	 */
	private boolean firstInit = true;

	/*
	 * Konstruktor
	 */
	public DeTherapyController(AbstractDocView docView) {
		super(docView);
		this.docView = docView;
		panel = new DeTherapyPanel(this);
	}

	@Override
	public DeTherapyPanel getPanel() {
		return this.panel;
	}

	@Override
	public void checkData() {
		callSetAndFormat(panel.getCmbDocIntervalDe());

		firstInit = false;
	}

	/*
	 * Wird ausgefuehrt, wenn der Focus auf ein Komponente verlassen wurde.
	 */
	@Override
	public void focusLost(FocusEvent eve) {
		// Text typed into the date editor is parsed into the picker, its date is stored as
		// dd.MM.yyyy as the recall date and synced to the other panels.
		if (eve.getSource().equals(panel.getClddateForNextDocDe().getEditor())) {
			docView.getDtoDoc().getTreatmentplanDe()
					.setRecallDate(getRecallDate(panel.getClddateForNextDocDe()));
			mmSyncroniser.syncNextDateAcrossMultimorbidePanels(this);
		} else {
			super.focusLost(eve);
		}
	}

	@Override
	public void actionPerformed(ActionEvent eve) {
		super.actionPerformed(eve);
		if (eve.getSource().equals(panel.getCmbDocIntervalDe())) {
			mmSyncroniser.syncIntervallAcrossMultimorbidePanels(this);
			tryToSuggestADate();
		}
	}

	@Override
	public void mouseReleased(MouseEvent mou) {
		super.mouseReleased(mou);
		if (mou.getSource().equals(panel.getCmbDocIntervalDe())) {
			suggestDate();
		}
	}

	@Override
	public void update() {

	}

	@Override
	public JComboBox getIntervall() {
		return panel.getCmbDocIntervalDe();
	}

	@Override
	public JXDatePicker getNextDocDate() {
		return panel.getClddateForNextDocDe();
	}

	@Override
	public void tryToSuggestADate() {
		if (!firstInit) {
			suggestDate();
			docView.getFinishController().setInternalRecallBounds();
		}
	}

	/**
	 * Gets the chosen repetition of the documentation and maximum allowed ranges and suggests a date for
	 * the next documentation
	 */
	@Override
	public void suggestDate() {
		int selection = panel.getCmbDocIntervalDe().getSelectedIndex();
		String createDateString = docView.getDtoDoc().getAdminState().getLatestCreated();
		Date sugestedDate = suggestDate(selection, createDateString);
		panel.getClddateForNextDocDe().setDate(sugestedDate);

		// Datum für andere Module setzen
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
		String dateString = dateFormat.format(sugestedDate);
		docView.getDtoDoc().getTreatmentplanDe().setRecallDate(dateString);
	}

	@Override
	public void setMultimorbideSyncroniser(MMSyncroniser mmSyncroniser) {
		this.mmSyncroniser = mmSyncroniser;
	}
}

package com.cg.cgsw.dmp.client.documentation.panels.ra;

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
 * Konkrete Realisierung des Interface ITherapyController für das Modul RA
 */
public class RaTherapyController extends AbstractPanelController implements
		ITherapyController, DocumentationChangedObserver {

	// *************************************************************************
	// variables
	// *************************************************************************

	private RaTherapyPanel panel;
	private AbstractDocView docView;
	private MMSyncroniser mmSyncroniser;

	/*
	 * Prevents date suggestions before the first checkData run.
	 */
	private boolean firstInit = true;

	// *************************************************************************
	// public methods
	// *************************************************************************

	/*
	 * Konstruktor
	 */
	public RaTherapyController(AbstractDocView docView) {
		super(docView);
		this.docView = docView;
		panel = new RaTherapyPanel(this);
	}

	@Override
	public RaTherapyPanel getPanel() {
		return this.panel;
	}

	@Override
	public void checkData() {
		// firstInit is cleared only after this call. Any tryToSuggestADate reached during it still
		// sees true and suggests nothing.
		callSetAndFormat(panel.getCmbDocIntervalRa());

		firstInit = false;
	}

	// *************************************************************************
	// event handler
	// *************************************************************************
	/*
	 * Wird ausgefuehrt, wenn der Focus auf ein Komponente
	 * verlassen wurde. (non-Javadoc)
	 * 
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	@Override
	public void focusLost(FocusEvent eve) {
		// Text typed into the date editor is parsed into the picker, its date is stored as
		// dd.MM.yyyy as the recall date and synced to the other panels. The base focusLost is
		// skipped for this source.
		if (eve.getSource().equals(panel.getClddateForNextDocRa().getEditor())) {
			docView.getDtoDoc().getTreatmentplanRa()
					.setRecallDate(getRecallDate(panel.getClddateForNextDocRa()));
			// setMultimorbideSyncroniser must have been called before any focus or action event
			// arrives here.
			mmSyncroniser.syncNextDateAcrossMultimorbidePanels(this);
		} else {
			super.focusLost(eve);
		}
	}

	@Override
	public void actionPerformed(ActionEvent eve) {
		super.actionPerformed(eve);
		if (eve.getSource().equals(panel.getCmbDocIntervalRa())) {
			// The interval is synced across panels before a date is suggested.
			mmSyncroniser.syncIntervallAcrossMultimorbidePanels(this);
			tryToSuggestADate();
		}
	}

	@Override
	public void mouseReleased(MouseEvent mou) {
		super.mouseReleased(mou);
		if (mou.getSource().equals(panel.getCmbDocIntervalRa())) {
			// A mouse release suggests a date even before the first checkData and does not refresh
			// the recall bounds.
			suggestDate();
		}
	}

	// *************************************************************************
	// implements
	// *************************************************************************
	@Override
	public void update() {

	}

	@Override
	public JComboBox getIntervall() {
		return panel.getCmbDocIntervalRa();
	}

	@Override
	public JXDatePicker getNextDocDate() {
		return panel.getClddateForNextDocRa();
	}

	@Override
	public void tryToSuggestADate() {
		if (! firstInit) {
			suggestDate();
			// The recall bounds are refreshed after each suggested date.
			docView.getFinishController().setInternalRecallBounds();
		}
	}
	
	/**
	 * Gets the chosen repetition of the documentation and maximum allowed ranges and suggests a date for
	 * the next documentation
	 * 
	 */
	@Override
	public void suggestDate() {
		// The index is -1 when nothing is selected and is passed on unchanged.
		int selection = panel.getCmbDocIntervalRa().getSelectedIndex();
		String createDateString = docView.getDtoDoc().getAdminState().getLatestCreated();
		Date sugestedDate = suggestDate(selection, createDateString);
		panel.getClddateForNextDocRa().setDate(sugestedDate);
		
		// Datum für andere Module setzen
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
		// Day and month are padded to two digits, so day 5 and month 3 give "05.03." followed by
		// the four-digit year.
		String dateString = dateFormat.format(sugestedDate);
		docView.getDtoDoc().getTreatmentplanRa().setRecallDate(dateString);
	}

	@Override
	public void setMultimorbideSyncroniser(MMSyncroniser mmSyncroniser) {
		this.mmSyncroniser = mmSyncroniser;		
	}
}

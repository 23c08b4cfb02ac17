/*
 * Drives the documentation takeover dialog: it reacts to checkbox and button events from the view
 * and, on Next or Close, turns the user's choices into a new documentation. Medication choices are
 * kept in step through a MedicationSyncronisator built on the first event. On Next or Close every
 * takeover panel first writes its selections into the view's old documentation. The service then
 * builds a new documentation from the module states of the dto and that old documentation,
 * questionnaire and admin flags are copied over, and the view is replaced by the new
 * documentation.
 */
package com.cg.cgsw.dmp.client.documentation.takeover;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.dmp.client.documentation.DocView;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationModul;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.ImportBdtFile;
import com.cg.cgsw.domain.service.api.IDocumentationService;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Controller Klasse für die Übersicht, die der User bei der Übernahme von Dokumentationen swhet
 */

public class DocTakeoverController implements ActionListener{

	private DocTakeoverView view;
	private DtoDocumentation dto;

	private boolean isAllSelected = false;
	private MedicationSyncronisator medSync;

	/**
	 * Konstrukter
	 * 
	 * @param view
	 */
	public DocTakeoverController(DocTakeoverView view) {

		this.view = view;
		// The dto is read from the view only here; every later step works on this reference.
		this.dto = this.view.getDto();
	}

	/**
	 * actionPerformed ActionListener für Checkböxen und Buttons im DocTakeOverView, synchronisiert die Medikation
	 * 
	 */
	public void actionPerformed(ActionEvent e) {

		// Created on the first event and reused afterwards, so it is built from the old
		// documentation the view returns at that moment.
		if (medSync == null)
			medSync = new MedicationSyncronisator(view, dto, view.getOldDocumentation());

		// Medikation zwischen zusammengehörigen Checkboxen synchronisieren
		if (e.getSource() instanceof JCheckBox)
			medSync.synchroniseMedication((JCheckBox) e.getSource());

		// Press Select All Button
		if (e.getActionCommand().equals("cbSelectAll")) {

			JPanel dataPanel = view.getDataPanel();
			// Iteriert über alle checkboxen und setzt sie selected
			for (Component component : dataPanel.getComponents()) {
				if (component instanceof AbstractTakeOverPanel) {
					AbstractTakeOverPanel docTakeOverPanel = (AbstractTakeOverPanel) component;

					// Only the panel whose own select-all box fired is changed; all these boxes
					// share one action command, so the source decides. The clicked box itself was
					// already passed to synchroniseMedication above.
					if (e.getSource().equals(docTakeOverPanel.getCbSelectAll())) {

						boolean selection = ((JCheckBox) e.getSource()).isSelected();
						docTakeOverPanel.selectAll(selection);

						// Runs after selectAll so the synchronisation sees the panel's new
						// selections.
						medSync.synchroniseAllMedications(docTakeOverPanel);
					}
				}
			}
		}

		if (e.getActionCommand().equals("btnSelectAll")) {
			JPanel dataPanel = view.getDataPanel();
			// One flag for all panels: the first press selects, the second clears, however single
			// panels were set in between.
			isAllSelected = !isAllSelected;
			// Iteriert über alle checkboxen und setzt sie selected

			for (Component component : dataPanel.getComponents()) {
				if (component instanceof AbstractTakeOverPanel) {
					AbstractTakeOverPanel docTakeOverPanel = (AbstractTakeOverPanel) component;

					docTakeOverPanel.selectAll(isAllSelected);

					// Disabled panel boxes keep their state; only what selectAll changes follows
					// the flag.
					if (docTakeOverPanel.getCbSelectAll().isEnabled()) {
						docTakeOverPanel.getCbSelectAll().setSelected(isAllSelected);
					}
				}

			}
		}

		// Next and Close take the same path, so closing also builds and opens the new
		// documentation.
		if (e.getActionCommand().equals("btnNext")) {

			openNextDocumentation();
		}

		if (e.getActionCommand().equals("btnClose")) {
			openNextDocumentation();
		}
	}

	/**
	 * Baut mittels der Daten des vorigen Dokumentations-Dtos ein neues Dokumentationsobject
	 */
	public void openNextDocumentation() {
		// Nachdem der Benutzer die Auswahl getroffen hat und den Button
		// drückt
		CustomCursor.setWaitCursor(view);

		JPanel dataPanel = view.getDataPanel();

		// Must run before createDocumentation, which receives the same old documentation object
		// and so sees the user's selections.
		for (Component component : dataPanel.getComponents()) {
			if (component instanceof AbstractTakeOverPanel) {
				AbstractTakeOverPanel docTakeOverPanel = (AbstractTakeOverPanel) component;
				docTakeOverPanel.saveData(view.getOldDocumentation());
			}
		}

		IDocumentationService service = new DocumentationService();

		int[] modules = dto.getDocumentModules();
		HashMap<Integer, DtoDocumentationModul> map = new HashMap<Integer, DtoDocumentationModul>();
		for (int modul : modules) {
			// Zero entries are skipped; each other module number becomes a key whose entry carries
			// that module's documentation type and data acceptance id.
			if (modul != 0) {

				DtoDocumentation.DtoDocumentationState state = dto.getState(modul);
				map.put(modul, new DtoDocumentationModul(Integer.toString(modul), state.getDocumentationType(),
						state.getDataacceptanceId()));

			}
		}
		DtoDocumentation newDto = service.createDocumentation(dto.getPatientId(), dto.getAdminData().getLanr(), map, view.getOldDocumentation());
				
		if (dto.getCr() != null) {
			newDto.getCr().setQuestionnaireData(dto.getCr()
					.getQuestionnaireData());
		}
		
		// The length check keeps the index in range; e.g. a modules array of length 8 with 8 at
		// index 7 and a depression part on dto copies that questionnaire, while length 7 skips it.
		if (modules.length > 7 && dto.getDe() != null && modules[7] == 8) {
			setQuestionnaireDataForDepression(newDto); 
		}
			
		if (modules.length > 9 && dto.getRa() != null && modules[9] == 10) {
			setQuestionnaireDataForRheuma(newDto);
		}
			
		newDto.getAdminData().setDoctorChange(dto.getAdminData().isDoctorChange());
		newDto.getAdminData().setRepresentation(dto.getAdminData().isRepresentation());
		newDto.getAdminData().setSystemChange(dto.getAdminData().isSystemChange());

		for (Component component : dataPanel.getComponents()) {
			if (component instanceof IAisTakeOverPanel) {
				IAisTakeOverPanel docTakeOverPanel = (IAisTakeOverPanel) component;
				docTakeOverPanel.saveAisData(newDto, ImportBdtFile.getInstance().getBdtData().getLab());
				// Only the first such panel saves; later ones are ignored.
				break;
			}
		}

		openDocumentation(newDto);
		CustomCursor.setNormalCursor(view);
	}

	/**
	 * Copies the depression questionnaire and seeds its old value with the previous symptoms; a
	 * NullPointerException there is only logged at debug level, so the new documentation still
	 * opens.
	 */
	private void setQuestionnaireDataForDepression(DtoDocumentation newDto) {
		newDto.getDe().setQuestionnaireData(dto.getDe().getQuestionnaireData());

		// den bisherigen Symptomwert als alten Wert des Fragebogens setzen
		if (view.getOldDocumentation() != null && view.getOldDocumentation().getCurrentSymptoms() != null) {
			try {
			newDto.getDe().getQuestionnaireData().setOldValue(view.getOldDocumentation().getCurrentSymptoms());
			} catch (NullPointerException e) {
				Logger.getInstance().debug(this, "NullpointerException while trying to set Questionnaire data", e);
			}
		}
	}
	
	/**
	 * Same as the depression variant, with the previous DAS28 value as old value.
	 */
	private void setQuestionnaireDataForRheuma(DtoDocumentation newDto) {
		newDto.getRa().setQuestionnaireData(dto.getRa().getQuestionnaireData());

		// den bisherigen DAS28-Wert als alten Wert des Fragebogens setzen
		if (view.getOldDocumentation() != null && view.getOldDocumentation().getCurrentDas28Value() != null) {
			try {
			newDto.getRa().getQuestionnaireData().setOldValue(view.getOldDocumentation().getCurrentDas28Value());
			} catch (NullPointerException e) {
				Logger.getInstance().debug(this, "NullpointerException while trying to set Questionnaire data", e);
			}
		}
	}


	/**
	 * Baut die neue Dokumentation aufund schliesst das aktuelle Fenster
	 * 
	 * @param newDto DtoDocumentation
	 */
	public void openDocumentation(DtoDocumentation newDto) {
		// The dialog is disposed before the new documentation is shown; its parent is still read
		// afterwards as owner.
		this.view.dispose();

		DocView.showDocumentation(this.view.getParent(), newDto, true);
	}

	public DtoDocumentation getDto() {
		return dto;
	}

	
}

/*
 * Drives the sidebar's patient search combo. As the user types, it rebuilds the drop-down with
 * active patients whose "Lastname, Firstname" starts with the typed text. On Enter or a selection
 * it asks the main controller to search, by patient id for a chosen suggestion or by the raw text
 * otherwise. The patient list is loaded once, in the background, when the controller is built. The
 * updating flag ties the listeners together: it is set during arrow-key navigation and while the
 * combo is rebuilt, so the events those steps fire start no rebuild or search.
 */
package com.cg.cgsw.dmp.client.common.mainView;

import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientInactive;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public class MainViewSideBarController implements KeyListener, ActionListener {

	PatientService patientService = new PatientService();

	/**
	 * Static, so every instance shares the last text a rebuild was queued for. searchPatient
	 * resets it to empty so that the same text rebuilds again afterwards.
	 */
	private static String lastText = "";

	private boolean updating = false;
	private JTextField comboEdit;
	JComboBox comboBox;
	private DtoPatientInactive[] patientsActive;
	MainViewSideBar mainViewSideBar;
	MainController mainController;

	public MainViewSideBarController(MainViewSideBar mainViewSideBar, MainController mainController) {
		this.mainViewSideBar = mainViewSideBar;
		this.mainController = mainController;
		loadPatients();
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Arrow keys move through the popup and change the selection. Setting the flag until the
		// key is released makes actionPerformed and keyReleased ignore those changes.
		if (isArrowKey(e.getKeyCode())) {
			updating = true;
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// F12 opens the console, F11 turns on the instant debug mode, Enter starts the search.
		if (e.getKeyCode() == KeyEvent.VK_F12) {
			this.mainController.showConsole();
		}

		if (e.getKeyCode() == KeyEvent.VK_F11) {
			Logger.getInstance().debug(this, "Instant Debug Mode activated. ");
			DtoStartParameter.setInstantDebugMode(true);
		}

		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			searchPatient();
			return;
		}
		if (isArrowKey(e.getKeyCode())) {
			updating = false;
			return;
		}
		if (!updating) {
			updateCombo();
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!updating) {
			updating = true;

			// An editable combo reports selection changes with the command "comboBoxChanged".
			// Empty editor text starts no search.
			if (e.getActionCommand().equals("comboBoxChanged") && !mainViewSideBar.getStringPatSearchText().isEmpty()) {
				searchPatient();
			}

			updating = false;
		}
	}

	private void updateCombo() {
		final String text = getComboEdit().getText();
		// Unchanged text, as after pressing Shift alone, skips the rebuild. The rebuild is queued
		// with invokeLater so that it runs after the current key event has been handled.
		if (!text.equals(lastText)) {
			lastText = text;
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					rebuildComboSuggestions(text);
				}
			});
		}

	}

	private boolean isArrowKey(int keyCode) {
		if (keyCode != KeyEvent.VK_DOWN && keyCode != KeyEvent.VK_UP && keyCode != KeyEvent.VK_LEFT && keyCode != KeyEvent.VK_RIGHT) {
			return false;
		}
		return true;
	}

	private void loadPatients() {
		SwingWorker<DtoPatientInactive[], Void> swingWorker = new SwingWorker<DtoPatientInactive[], Void>() {
			@Override
			protected DtoPatientInactive[] doInBackground() throws Exception {

				// patientsActive stays null until done() sets it, and after a failed load. Arrays.sort
				// needs DtoPatientInactive to be Comparable, else it throws ClassCastException.
				DtoPatientInactive[] patients = patientService.getPatientsActive();
				Arrays.sort(patients);
				return patients;
			}

			protected void done() {
				super.done();
				try {
					patientsActive = get();
				} catch (InterruptedException | ExecutionException e) {
					Logger.getInstance().error(MainViewSideBarController.this, e);
				}
			}
		};
		swingWorker.execute();
	}

	private void searchPatient() {
		// The combo is made unfocusable while the main controller searches and is made focusable
		// again afterwards.
		mainViewSideBar.getComboPatientSearch().setFocusable(false);
		Object o = getComboBox().getSelectedItem();
		// A chosen suggestion searches by patient id. Typed text, which is still a String,
		// searches by name text. Any other item type starts no search.
		if (o.getClass().getCanonicalName() == ComboBoxItem.class.getCanonicalName()) {
			ComboBoxItem pat = (ComboBoxItem) o;
			mainController.patientItemSearchForInternalId(pat.getId());
			lastText = "";
		} else if (o.getClass().getCanonicalName() == String.class.getCanonicalName()) {
			mainController.patientItemSearch(o.toString());
			lastText = "";
		}
		mainViewSideBar.getComboPatientSearch().setFocusable(true);
	}

	private void rebuildComboSuggestions(String text) {
		// The flag stays set through the rebuild because removeAllItems and addItem can fire
		// action events that would otherwise start a search. The editor text and caret are put
		// back afterwards because changing the items can replace them. The caret is clamped, so a
		// saved position 5 with text "ab" becomes 2.
		updating = true;
		int pos = getComboEdit().getCaretPosition();
		getComboBox().setPopupVisible(false);
		if (getComboBox().getItemCount() > 0) {
			getComboBox().removeAllItems();
		}
		addFittingPatientsToCombobox(text);
		if (getComboBox().getItemCount() > 0) {
			getComboBox().setPopupVisible(true);
		}
		getComboBox().getEditor().setItem(text);
		if (pos > text.length()) {
			pos = text.length();
		}
		getComboEdit().setCaretPosition(pos);
		updating = false;

	}

	/**
	 * Case-insensitive prefix match on "Lastname, Firstname"; for example "ab" matches every name
	 * starting with "Ab". Empty text, or a patient list not loaded yet, adds nothing, so the popup
	 * stays closed. Otherwise the selection is cleared so that no suggestion counts as chosen.
	 */
	private void addFittingPatientsToCombobox(String text) {
		if (!text.equals("") && patientsActive != null) {
			String tempText = text.toLowerCase();
			for (DtoPatientInactive patient : patientsActive) {
				String patName = patient.getLastname() + ", " + patient.getFirstname();

				if (patName.toLowerCase().startsWith(tempText)) {
					ComboBoxItem patItem = new ComboBoxItem(patient.getPatientId(), patName);
					comboBox.addItem(patItem);
				}
			}
			comboBox.setSelectedItem(null);
		}
	}

	/**
	 * The editor is looked up lazily and cached, since the sidebar creates the combo only after
	 * this controller's constructor has run.
	 */
	private JTextField getComboEdit() {
		if (comboEdit == null) {
			comboEdit = (JTextField) getComboBox().getEditor().getEditorComponent();
		}
		return comboEdit;
	}

	private JComboBox getComboBox() {
		if (comboBox == null) {
			comboBox = mainViewSideBar.getComboPatientSearch();
		}
		return comboBox;
	}

}

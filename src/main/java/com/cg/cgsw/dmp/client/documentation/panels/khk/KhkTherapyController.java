package com.cg.cgsw.dmp.client.documentation.panels.khk;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.registers.ITherapyController;
import com.cg.cgsw.dmp.client.documentation.registers.MMSyncroniser;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Controller class for KhkTherapyPanel
 */
public class KhkTherapyController extends AbstractPanelController implements ITherapyController {

	/** Panel of Controller */
	private KhkTherapyPanel panel;
	/** initiation variable */
	private boolean firstInit = true;
	/** organizing documentation views */
	private AbstractDocView docView;
	
	/**
	 * Set only through setMultimorbideSyncroniser. actionPerformed and focusLost call it without a
	 * null check, so it must be set before the interval combo or the date editor fires an event.
	 */
	private MMSyncroniser mmSyncroniser;

	/**
	 * Constructor
	 * 
	 * @param docView view of documentation
	 */
	public KhkTherapyController(AbstractDocView docView) {
		super(docView);
		panel = new KhkTherapyPanel(this);
		this.docView = docView;
	}

	/**
	 * check Change
	 */
	public void checkData() {
		// Until this first runs, tryToSuggestADate does nothing, so interval changes made while
		// loading do not overwrite the next-date field.
		firstInit = false;
		checkRegularlyExercise();
	}

	/**
	 * actionPerformed-Listener
	 * 
	 * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		if (e.getSource().equals(panel.getCmbDocIntervalKhk())) {
			// Auf das Nächste datum umrechnen;
			this.mmSyncroniser.syncIntervallAcrossMultimorbidePanels(this);
			tryToSuggestADate();
		}
		if (e.getActionCommand().equals("cbbExerciseYes") || e.getActionCommand().equals("cbbExerciseNo")
				|| e.getActionCommand().equals("cbbExerciseNotPossible")) {
			checkRegularlyExercise();
		}
	}

	/**
	 * if first Init is ready suggest next date
	 */
	public void tryToSuggestADate() {
		if (!this.firstInit) {
			this.suggestDate();
			// aktualisieren des internen Grenzen
			this.docView.getFinishController().setInternalRecallBounds();
		}
	}

	/**
	 * getter for the panel
	 *
	 * @return KhkTherapyPanel as an AbstractPanelView
	 */
	public KhkTherapyPanel getPanel() {
		return this.panel;
	}

	/**
	 * focusLost-Listener
	 * 
	 * @param e FocusEvent
	 */
	public void focusLost(FocusEvent e) {
		// Typed next documentation date: parse the editor text into the picker and store its date
		// as recall date
		if (e.getSource().equals(this.panel.getClddateForNextDocKhk().getEditor())) {
			// Set recall and save
			this.docView.getDtoDoc().getTreatmentplanKhk()
					.setRecallDate(getRecallDate(this.panel.getClddateForNextDocKhk()));
			this.mmSyncroniser.syncNextDateAcrossMultimorbidePanels(this);
		} else {
			super.focusLost(e);
		}
	}

	/**
	 * mouseReleased-Listener
	 * 
	 * @param e MouseEvent
	 */
	public void mouseReleased(MouseEvent e) {
		super.mouseReleased(e);
		if (e.getSource().equals(this.panel.getCmbDocIntervalKhk())) {
			// Unlike tryToSuggestADate, this ignores firstInit and does not refresh the internal
			// recall bounds.
			suggestDate();
		}

	}

	/**
	 * suggest next date function
	 */
	public void suggestDate() {
		// The index follows the combo model order: 0 is any quarter, 1 is any two quarters. It is
		// -1 while nothing is selected, because the combo starts unselected.
		int selection = this.panel.getCmbDocIntervalKhk().getSelectedIndex();
		String crateDateString = this.docView.getDtoDoc().getAdminState().getLatestCreated();
		Date sugestedDate = suggestDate(selection, crateDateString);
		this.panel.getClddateForNextDocKhk().setDate(sugestedDate);

		// Now save the set date as string to RecallDate
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
		// The pattern gives a two-digit day and month and a four-digit year, separated by dots.
		// This string, not the picker's Date, is what the recall date stores.
		String dateString = dateFormat.format(sugestedDate);
		(this.docView).getDtoDoc().getTreatmentplanKhk().setRecallDate(dateString);
	}

	/**
	 * method checks if enable exercise checkboxes or not
	 */
	public void checkRegularlyExercise() {
		JCheckBox yes = panel.getCbbExerciseYes();
		JCheckBox no = panel.getCbbExerciseNo();
		JCheckBox notPossible = panel.getCbbExerciseNotPossible();
		
		// In the 2021_04 version, "yes" excludes the other two boxes. "No" or "not possible" only
		// locks "yes", so both of those can be checked together. In other versions the boxes stay
		// disabled as the panel built them, and the label is greyed out.
		if(NewRecertificationHelper.isKHK_2021_04(this.docView.getDtoDoc())) {
			if (yes.isSelected()) {
				no.setEnabled(false);
				notPossible.setEnabled(false);
			} else if (no.isSelected() || notPossible.isSelected()) {
				yes.setEnabled(false);
			} else {
				yes.setEnabled(true);
				no.setEnabled(true);
				notPossible.setEnabled(true);
			}
			formatFields(yes);
			formatFields(no);
			formatFields(notPossible);
		} else {
			callSetAndFormat(yes);
			panel.getLblRegularlyExercise().setEnabled(false);
		}
	}

	@Override
	public JComboBox getIntervall() {
		return this.panel.getCmbDocIntervalKhk();
	}

	@Override
	public JXDatePicker getNextDocDate() {
		return this.panel.getClddateForNextDocKhk();
	}

	@Override
	public void setMultimorbideSyncroniser(MMSyncroniser mmSyncroniser) {
		this.mmSyncroniser = mmSyncroniser;
	}
}

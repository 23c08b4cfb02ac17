/*
 * Drives the breast-cancer diagnostic-state panel. It loads the five continuation labels from
 * resources, picking two of them by whether the document counts as a 2024-04 variant. It keeps the
 * side-effect and DXA checkbox groups single-choice and enables or disables the endocrine-therapy
 * checkboxes from the flags stored in the document's therapy state. checkData is the initial
 * refresh and clears firstRun. setTherapy must be called before checkData or any registration
 * action, because both read the therapy panel.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bkvd;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.utilities.api.IResourceReader;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Listens to panel actions through the inherited actionPerformed and to key releases on the
 * continuation combo box.
 */
public class BkDiagnosticStateController extends AbstractPanelController implements KeyListener {

	private BkDiagnosticStatePanel panel;
	private BkTherapyPanel therapyPanel;
	private final String BK_ADJUVANT_CONTINUATION_CANCEL_LESS_THAN_5;
	private final String BK_ADJUVANT_CONTINUATION_FINISHED_AFTER_5;
	private final String BK_ADJUVANT_CONTINUATION_IN_PROGRESS_LESS_THAN_5;
	private final String BK_ADJUVANT_CONTINUATION_IN_PROGRESS_MORE_THAN_5;
	private final String BK_ADJUVANT_CONTINUATION_NONE;
	/**
	 * Stays true until checkData has finished once, so registration changes do not reformat fields
	 * before the initial refresh.
	 */
	private boolean firstRun = true;

	public BkDiagnosticStateController(AbstractDocView docView) {
		super(docView);
		IResourceReader resourceReader = viewinit.getDocumentation();
		BK_ADJUVANT_CONTINUATION_CANCEL_LESS_THAN_5 = resourceReader.getValue("BK_ADJUVANT_CONTINUATION_CANCEL_LESS_THAN_5");
		// Only the finished-after-5 and in-progress-more-than-5 labels have separate 2024 resource
		// keys; the other three labels are the same in both cases.
		if(NewRecertificationHelper.isBK_2024_04(docView.getDtoDoc())) {
			BK_ADJUVANT_CONTINUATION_FINISHED_AFTER_5 = resourceReader.getValue("BK_ADJUVANT_CONTINUATION_FINISHED_AFTER_5_2024");
			BK_ADJUVANT_CONTINUATION_IN_PROGRESS_MORE_THAN_5 = resourceReader.getValue("BK_ADJUVANT_CONTINUATION_IN_PROGRESS_MORE_THAN_5_2024");
		} else {
			BK_ADJUVANT_CONTINUATION_FINISHED_AFTER_5 = resourceReader.getValue("BK_ADJUVANT_CONTINUATION_FINISHED_AFTER_5");
			BK_ADJUVANT_CONTINUATION_IN_PROGRESS_MORE_THAN_5 = resourceReader.getValue("BK_ADJUVANT_CONTINUATION_IN_PROGRESS_MORE_THAN_5");
		}
		BK_ADJUVANT_CONTINUATION_IN_PROGRESS_LESS_THAN_5 = resourceReader.getValue("BK_ADJUVANT_CONTINUATION_IN_PROGRESS_LESS_THAN_5");
		BK_ADJUVANT_CONTINUATION_NONE = resourceReader.getValue("BK_ADJUVANT_CONTINUATION_NONE");
		// The panel is built last, after every label field is assigned.
		panel = new BkDiagnosticStatePanel(this);
	}

	@Override
	public void checkData() {
		// Updates the therapy panel first, so setTherapy must already have supplied it.
		registrationAction();
		callSetAndFormat(panel.getChbCAETAromataseInhibitors());
		callSetAndFormat(panel.getCbbSideEffectsNo());
		// Rebuilds the continuation model before the DXA and side-effect checks, which refresh
		// their own checkboxes from the therapy state.
		setContinuation();
		checkDXA();
		checkSideEffects();
		firstRun = false;
	}

	@Override
	public BkDiagnosticStatePanel getPanel() {
		return panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The superclass handles the event before the group rules below run, so these rules see
		// the result of the click.
		super.actionPerformed(e);

		if (e.getActionCommand().equals("cbbRegistrationBecauseOf")) {
			registrationAction();
			// During the initial refresh checkData formats these fields itself, so this step is
			// skipped.
			if (!firstRun) {
				callSetAndFormat(panel.getCbbContinuation());
				callSetAndFormat(panel.getChbCAETAromataseInhibitors());
			}
		}
		if (e.getActionCommand().startsWith("chbCAET")) {
			checkDXA();
			checkSideEffects();
		}
		// The five side-effect checkboxes act as one single-choice group. Clicking any of them
		// clears the other four, whether the clicked box ends up checked or not.
		if (e.getActionCommand().equals("cbbSideEffectsNo") || e.getActionCommand().equals("cbbSideEffectsNoAffliction") || e.getActionCommand().equals("cbbSideEffectsMediumAffliction") || e.getActionCommand().equals("cbbSideEffectsStrongAffliction") || e.getActionCommand().equals("cbbSideEffectsNotAsked")) {
			if (e.getActionCommand().equals("cbbSideEffectsNo")) {
				panel.getCbbSideEffectsNoAffliction().setSelected(false);
				panel.getCbbSideEffectsMediumAffliction().setSelected(false);
				panel.getCbbSideEffectsStrongAffliction().setSelected(false);
				panel.getCbbSideEffectsNotAsked().setSelected(false);
			} else if (e.getActionCommand().equals("cbbSideEffectsNoAffliction")) {
				panel.getCbbSideEffectsNo().setSelected(false);
				panel.getCbbSideEffectsMediumAffliction().setSelected(false);
				panel.getCbbSideEffectsStrongAffliction().setSelected(false);
				panel.getCbbSideEffectsNotAsked().setSelected(false);
			} else if (e.getActionCommand().equals("cbbSideEffectsMediumAffliction")) {
				panel.getCbbSideEffectsNoAffliction().setSelected(false);
				panel.getCbbSideEffectsNo().setSelected(false);
				panel.getCbbSideEffectsStrongAffliction().setSelected(false);
				panel.getCbbSideEffectsNotAsked().setSelected(false);
			} else if (e.getActionCommand().equals("cbbSideEffectsStrongAffliction")) {
				panel.getCbbSideEffectsNoAffliction().setSelected(false);
				panel.getCbbSideEffectsMediumAffliction().setSelected(false);
				panel.getCbbSideEffectsNo().setSelected(false);
				panel.getCbbSideEffectsNotAsked().setSelected(false);
			} else if (e.getActionCommand().equals("cbbSideEffectsNotAsked")) {
				panel.getCbbSideEffectsNoAffliction().setSelected(false);
				panel.getCbbSideEffectsMediumAffliction().setSelected(false);
				panel.getCbbSideEffectsStrongAffliction().setSelected(false);
				panel.getCbbSideEffectsNo().setSelected(false);
			}
			checkSideEffects();
		}
		// Runs on every action, not only CAET clicks, so the enabled states always follow the
		// current therapy flags.
		toggleFieldsCAET();
		// The three DXA checkboxes form a second single-choice group, handled the same way as the
		// side-effect group.
		if (e.getActionCommand().equals("cbbDXANotNormal") ||
				e.getActionCommand().equals("cbbDXANormal") ||
				e.getActionCommand().equals("cbbDXAUnknown")) {
			if (e.getActionCommand().equals("cbbDXANotNormal")) {
				panel.getCbbDXANormal().setSelected(false);
				panel.getCbbDXAUnknown().setSelected(false);
			} else if (e.getActionCommand().equals("cbbDXANormal")) {
				panel.getCbbDXANotNormal().setSelected(false);
				panel.getCbbDXAUnknown().setSelected(false);
			}
			if (e.getActionCommand().equals("cbbDXAUnknown")) {
				panel.getCbbDXANormal().setSelected(false);
				panel.getCbbDXANotNormal().setSelected(false);
			}
			checkDXA();
		}
	}

	/**
	 * Enables all five CAET checkboxes and then disables those that conflict with each flag that
	 * is set. The disables add up, so a box stays enabled only if no set flag blocks it. Example:
	 * with only aromatase inhibitors set, tamoxifen, none and planned are disabled, while others
	 * stays enabled. Adding others also disables none and planned again, which changes nothing.
	 */
	public void toggleFieldsCAET(){
		panel.getChbCAETAromataseInhibitors().setEnabled(true);
		panel.getChbCAETEndocrineTherapyPlanned().setEnabled(true);
		panel.getChbCAETNone().setEnabled(true);
		panel.getChbCAETTamoxifen().setEnabled(true);
		panel.getChbCAETOthers().setEnabled(true);
		if(getDocView().getDtoDoc().getTherapyStateBkVd().isCaetAromataseInhibitors()){
			panel.getChbCAETTamoxifen().setEnabled(false);
			panel.getChbCAETNone().setEnabled(false);
			panel.getChbCAETEndocrineTherapyPlanned().setEnabled(false);
		}
		if(getDocView().getDtoDoc().getTherapyStateBkVd().isCaetTamoxifen()){
			panel.getChbCAETAromataseInhibitors().setEnabled(false);
			panel.getChbCAETNone().setEnabled(false);
			panel.getChbCAETEndocrineTherapyPlanned().setEnabled(false);
		}
		if(getDocView().getDtoDoc().getTherapyStateBkVd().isCaetNone()){
			panel.getChbCAETAromataseInhibitors().setEnabled(false);
			panel.getChbCAETTamoxifen().setEnabled(false);
			panel.getChbCAETOthers().setEnabled(false);
		}
		if(getDocView().getDtoDoc().getTherapyStateBkVd().isCaetOthers()){
			panel.getChbCAETNone().setEnabled(false);
			panel.getChbCAETEndocrineTherapyPlanned().setEnabled(false);
		}
		if(getDocView().getDtoDoc().getTherapyStateBkVd().isCaetEndocrineTherapyPlanned()){
			panel.getChbCAETAromataseInhibitors().setEnabled(false);
			panel.getChbCAETTamoxifen().setEnabled(false);
			panel.getChbCAETOthers().setEnabled(false);
		}
	}

	private void registrationAction() {
		updateTherapyPanel();
	}

	/**
	 * Aktualisiere das Therapie-Panel anhand der hier erfassten Daten.
	 */
	private void updateTherapyPanel() {
		// Reformats the bisphosphonate field on the therapy panel and then has that panel reload
		// its map from the database.
		formatFields(therapyPanel.getCbbBisphoYes());
		therapyPanel.updateHashmapFromDb();
	}

	@Override
	public void keyTyped(KeyEvent keyEvent) {
	}

	@Override
	public void keyPressed(KeyEvent keyEvent) {

	}

	@Override
	public void keyReleased(KeyEvent keyEvent) {
		keyEvent.getKeyCode();
		// Delete or Backspace clears the continuation only while its combo box has focus. Index -1
		// means nothing is selected.
		if ((keyEvent.getKeyCode() == KeyEvent.VK_DELETE || keyEvent.getKeyCode() == KeyEvent.VK_BACK_SPACE) && panel.getCbbContinuation().hasFocus()) {
			panel.getCbbContinuation().setSelectedIndex(-1);
			// Formats the combo box again so the cleared selection takes effect.
			checkContinuation();
		}
	}

	public void setTherapy(BkTherapyPanel therapyPanel) {
		this.therapyPanel = therapyPanel;
	}

	/**
	 * The model is rebuilt on each call in a fixed order: cancelled, finished, in progress under
	 * 5, in progress over 5, none. This order sets the combo box indexes.
	 */
	private void setContinuation(){
		JComboBox cbbContinuation = panel.getCbbContinuation();
		ComboBoxModel cbbContinuationModel = null;
		cbbContinuationModel = new DefaultComboBoxModel<>(new String[]{
				BK_ADJUVANT_CONTINUATION_CANCEL_LESS_THAN_5,
				BK_ADJUVANT_CONTINUATION_FINISHED_AFTER_5,
				BK_ADJUVANT_CONTINUATION_IN_PROGRESS_LESS_THAN_5,
				BK_ADJUVANT_CONTINUATION_IN_PROGRESS_MORE_THAN_5,
				BK_ADJUVANT_CONTINUATION_NONE
		});

		cbbContinuation.setModel(cbbContinuationModel);
		String previousState = getDocView().getDtoDoc().getTherapyStateBkVd().getContinuation();
		// Clearing the selection first means a null or empty stored value leaves the combo box
		// blank, not on the first item.
		cbbContinuation.setSelectedIndex(-1);
		if (previousState != null && !previousState.isEmpty()) {
			// Java Swing's JComboBox only selects an item that is in the model when the box is not
			// editable. So a stored text that matches none of the current labels leaves the box
			// blank.
			cbbContinuation.setSelectedItem(previousState);
		}
	}

	public void checkDXA(){
		// Lets the therapy state settle its DXA values first, and then the three checkboxes are
		// refreshed from them.
		getDocView().getDtoDoc().getTherapyStateBkVd().checkDxaResultState();
		callSetAndFormat(panel.getCbbDXANormal());
		callSetAndFormat(panel.getCbbDXANotNormal());
		callSetAndFormat(panel.getCbbDXAUnknown());
	}

	public void checkSideEffects(){
		// Lets the therapy state settle its side-effect values first, and then the five checkboxes
		// are refreshed from them.
		getDocView().getDtoDoc().getTherapyStateBkVd().checkSideEffectsState();
		callSetAndFormat(panel.getCbbSideEffectsNo());
		callSetAndFormat(panel.getCbbSideEffectsNoAffliction());
		callSetAndFormat(panel.getCbbSideEffectsMediumAffliction());
		callSetAndFormat(panel.getCbbSideEffectsStrongAffliction());
		callSetAndFormat(panel.getCbbSideEffectsNotAsked());
	}

	/**
	 * Called after the keyboard clears the continuation.
	 */
	public void checkContinuation(){
		callSetAndFormat(panel.getCbbContinuation());
	}
}

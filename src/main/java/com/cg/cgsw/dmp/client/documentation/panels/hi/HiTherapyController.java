/*
 * Controls the HI therapy panel: it creates the panel, keeps its body-training and weight-log
 * boxes consistent with the treatment plan held in the documentation DTO, and manages the recall
 * date. Changing the interval combo shares the interval through the MMSyncroniser and suggests a
 * new date, and leaving the date editor stores the typed date and shares it. firstInit blocks
 * suggestions on the action path until checkData has run, and the synchroniser must be set through
 * setMultimorbideSyncroniser before either the interval action or the editor focus loss happens.
 */
package com.cg.cgsw.dmp.client.documentation.panels.hi;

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
import javax.swing.JComponent;

import org.jdesktop.swingx.JXDatePicker;

public class HiTherapyController extends AbstractPanelController implements ITherapyController, DocumentationChangedObserver {
    private HiTherapyPanel panel;
    /**
     * True until checkData runs; while it is true, tryToSuggestADate does nothing.
     */
    private boolean firstInit = true;

    private AbstractDocView docView;
    /**
     * Stays null until setMultimorbideSyncroniser is called, yet actionPerformed and focusLost
     * dereference it.
     */
    private MMSyncroniser mmSyncroniser;

    public HiTherapyController(AbstractDocView docView) {
	super(docView);
	this.panel = new HiTherapyPanel(this);
	this.docView = docView;
    }

    @Override
    public void checkData() {
	// Cleared first, so that later interval changes may suggest dates.
	this.firstInit = false;

	callSetAndFormat(this.panel.getCbbBodyTrainingYes());

	checkBodyTraining();
	checkWeightLog();
    }

    @Override
    public HiTherapyPanel getPanel() {
	return this.panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
	// The base handling runs before the checks below, which read the treatment plan rather than
	// the boxes.
	super.actionPerformed(e);
	if (e.getSource().equals(this.panel.getCmbDocIntervalHi())) {
	    // The new interval is shared with the other panels before a date is suggested from it.
	    this.mmSyncroniser.syncIntervallAcrossMultimorbidePanels(this);
	    tryToSuggestADate();

	}
	checkBodyTraining();
	checkWeightLog();

    }

    /**
     * All three boxes are enabled first. If yes is set in the plan, no and not possible are
     * cleared and disabled; otherwise, if either of those is set, yes is cleared and disabled; if
     * none is set, all three stay enabled. With no set, for example, yes goes off and grey while
     * no and not possible both stay usable.
     */
    public void checkBodyTraining() {
	this.panel.getCbbBodyTrainingYes().setEnabled(true);
	this.panel.getCbbBodyTrainingNo().setEnabled(true);
	this.panel.getCbbBodyTrainingNotPossible().setEnabled(true);

	if (this.docView.getDtoDoc().getTreatmentplanHi().isBodyTrainingYes()) {
	    this.panel.getCbbBodyTrainingNo().setSelected(false);
	    this.panel.getCbbBodyTrainingNotPossible().setSelected(false);

	    if (this.docView.getDtoDoc().getTreatmentplanHi().isBodyTrainingYes()) {
		this.panel.getCbbBodyTrainingNo().setEnabled(false);
		this.panel.getCbbBodyTrainingNotPossible().setEnabled(false);
	    }
	    else {
		this.panel.getCbbBodyTrainingNo().setEnabled(true);
		this.panel.getCbbBodyTrainingNotPossible().setEnabled(true);
	    }
	}
	else if (this.docView.getDtoDoc().getTreatmentplanHi().isBodyTrainingNo()
			|| this.docView.getDtoDoc().getTreatmentplanHi().isBodyTrainingNotPossible()) {
	    this.panel.getCbbBodyTrainingYes().setSelected(false);

	    if (this.docView.getDtoDoc().getTreatmentplanHi().isBodyTrainingNo()
			    || this.docView.getDtoDoc().getTreatmentplanHi().isBodyTrainingNotPossible()) {
		this.panel.getCbbBodyTrainingYes().setEnabled(false);
	    }
	    else {
		this.panel.getCbbBodyTrainingYes().setEnabled(true);
	    }
	}
    }

    /**
     * Follows the same rule as checkBodyTraining, with yes, no and not needed.
     */
    public void checkWeightLog() {
	this.panel.getCbbWeightLogYes().setEnabled(true);
	this.panel.getCbbWeightLogNo().setEnabled(true);
	this.panel.getCbbWeightLogNotNeeded().setEnabled(true);

	if (this.docView.getDtoDoc().getTreatmentplanHi().isWeightLogYes()) {
	    this.panel.getCbbWeightLogNo().setSelected(false);
	    this.panel.getCbbWeightLogNotNeeded().setSelected(false);

	    if (this.docView.getDtoDoc().getTreatmentplanHi().isWeightLogYes()) {
		this.panel.getCbbWeightLogNo().setEnabled(false);
		this.panel.getCbbWeightLogNotNeeded().setEnabled(false);
	    }
	    else {
		this.panel.getCbbWeightLogNo().setEnabled(true);
		this.panel.getCbbWeightLogNotNeeded().setEnabled(true);
	    }
	}
	else if (this.docView.getDtoDoc().getTreatmentplanHi().isWeightLogNo()
			|| this.docView.getDtoDoc().getTreatmentplanHi().isWeightLogNotNeeded()) {
	    this.panel.getCbbWeightLogYes().setSelected(false);

	    if (this.docView.getDtoDoc().getTreatmentplanHi().isWeightLogNo()
			    || this.docView.getDtoDoc().getTreatmentplanHi().isWeightLogNotNeeded()) {
		this.panel.getCbbWeightLogYes().setEnabled(false);
	    }
	    else {
		this.panel.getCbbWeightLogYes().setEnabled(true);
	    }
	}
    }

    @Override
    public void tryToSuggestADate() {
	// Skipped before checkData; after it, each suggestion is followed by resetting the finish
	// controller's internal recall bounds.
	if (!this.firstInit) {
	    suggestDate();
	    this.docView.getFinishController().setInternalRecallBounds();
	}
    }

    @Override
    public void focusLost(FocusEvent e) {
	// The editor text is parsed into the picker, its date is stored as dd.MM.yyyy and then shared
	// with the other panels.
	// Focus loss on any other component goes to the base handling.
	if (e.getSource().equals(this.panel.getClddateForNextDocHi().getEditor())) {
	    this.docView.getDtoDoc().getTreatmentplanHi().setRecallDate(getRecallDate(this.panel.getClddateForNextDocHi()));
	    this.mmSyncroniser.syncNextDateAcrossMultimorbidePanels(this);
	}
	else {
	    super.focusLost(e);
	}

    }

    @Override
    public void mouseReleased(MouseEvent e) {
	super.mouseReleased(e);
	// Unlike actionPerformed, this path ignores firstInit, does not sync the interval and does not
	// update the recall bounds.
	if (e.getSource().equals(this.panel.getCmbDocIntervalHi())) {
	    suggestDate();
	}
    }

    public JComponent getBodyTraining() {
	return this.panel.getCbbBodyTrainingYes();
    }

    @Override
    public void suggestDate() {
	// The combo's selected index (-1 when nothing is selected) and the latest creation date string
	// feed the inherited two-argument suggestDate.
	int selection = this.panel.getCmbDocIntervalHi().getSelectedIndex();
	String crateDateString = this.docView.getDtoDoc().getAdminState().getLatestCreated();

	Date sugestedDate = suggestDate(selection, crateDateString);
	this.panel.getClddateForNextDocHi().setDate(sugestedDate);
	// The plan stores the date as text with a two-digit day, a two-digit month and a four-digit
	// year separated by dots, and a new formatter is built on each call.
	SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
	String dateString = dateFormat.format(sugestedDate);
	this.docView.getDtoDoc().getTreatmentplanHi().setRecallDate(dateString);
    }

    @Override
    public JComboBox getIntervall() {
	return this.panel.getCmbDocIntervalHi();
    }

    @Override
    public JXDatePicker getNextDocDate() {
	return this.panel.getClddateForNextDocHi();
    }

    @Override
    public void update() {
	// Not yet implemented
    }

    @Override
    public void setMultimorbideSyncroniser(MMSyncroniser mmSyncroniser) {
	this.mmSyncroniser = mmSyncroniser;

    }

}

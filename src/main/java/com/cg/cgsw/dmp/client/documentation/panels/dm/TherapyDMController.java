/*
 * Keeps the DM therapy panel's checkboxes consistent and maintains the DM1 recall date. checkData
 * applies the dependency rules once from the loaded selection and clears firstInit. After that,
 * actionPerformed re-runs the matching rule for each event. Interval combo changes sync the
 * interval through the MMSyncroniser and then suggest a new date. Suggested and typed dates go
 * both to the date picker and to the DM1 treatment plan as dd.MM.yyyy text. The synchroniser must
 * be set through setMultimorbideSyncroniser before interval or date-editor events arrive, since
 * those paths call it directly.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.registers.ITherapyController;
import com.cg.cgsw.dmp.client.documentation.registers.MMSyncroniser;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Controller for the DM therapy panel.
 */
public class TherapyDMController extends AbstractPanelController implements
		ITherapyController {

	/** @see #TherapyDMController(AbstractDocView). */
	private TherapyDMPanel panel;

	private AbstractDocView docView;

	/** see {@link #checkData()}. */
	private boolean firstInit = true;

	private MMSyncroniser mmSyncroniser;

	public TherapyDMController(final AbstractDocView view) {
		super(view);
		this.docView = view;
		this.panel = new TherapyDMPanel(this);
	}

	@Override
	public void checkData() {
		// At startup the letter and retina rules run only for boxes that are selected, while the
		// hospitalization rule always runs because it also handles the unselected case.
		if (panel.getCbbLetterNo().isSelected()) {
			this.checkNoLetter();
		}

		if (panel.getCbbRetinaAnalyseFinished().isSelected()) {
			this.checkRenalFinished();
		}

		if (panel.getCbbRetinaAnalyseNotFinished().isSelected()) {
			this.checkRenalNotFinished();
		}

		this.checkHospitalized();

		// Until this point tryToSuggestADate does nothing, so interval events fired while stored
		// values are loaded leave the saved recall date untouched.
		this.firstInit = false;
	}

	@Override
	public TherapyDMPanel getPanel() {
		return panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		
		final JCheckBox cbbHospitalizationYes = panel.getCbbHospitalizationYes();
		final JCheckBox cbbHospitalizationNo = panel.getCbbHospitalizationNo();

		if (e.getSource().equals(cbbHospitalizationYes)
				|| e.getSource().equals(cbbHospitalizationNo)) {
			checkHospitalized();
		}
		
		// Letter and retina rules are routed by action command rather than by source, so any
		// component carrying one of these commands triggers them.
		if (e.getActionCommand().equals("THERAPY_LETTER_NO")) {
			checkNoLetter();
		}
		
		if (e.getActionCommand().equals("THERAPY_RENAL_FINISHED")) {
			checkRenalFinished();
		}
		
		if (e.getActionCommand().equals("THERAPY_RENAL_NOTFINISHED")) {
			checkRenalNotFinished();
		}
		
		// The interval is synced to the other multimorbid panels first, and only then is a date
		// suggested, which is skipped until checkData has run.
		if(e.getSource().equals(panel.getCmbDocIntervalDM1())){
			mmSyncroniser.syncIntervallAcrossMultimorbidePanels(this);
			tryToSuggestADate();
		}
	}

	@Override
	public void tryToSuggestADate(){
		if (!firstInit) {
			suggestDate();
			// The finish controller's recall bounds are refreshed only after the new recall date
			// has been stored.
			docView.getFinishController().setInternalRecallBounds();
		}
	}

	@Override
	public void focusLost(final FocusEvent e) {
		// The editor text is parsed into the picker and its date is stored as dd.MM.yyyy, then
		// shared with the other panels.
		if (e.getSource().equals(panel.getClddateForNextDocDM1().getEditor())) {
			docView.getDtoDoc()
					.getTreatmentplanDm1()
					.setRecallDate(
							getRecallDate(panel.getClddateForNextDocDM1()));
			mmSyncroniser.syncNextDateAcrossMultimorbidePanels(this);
		}
		else {
			super.focusLost(e);
		}
	}

	@Override
	public void mouseReleased(MouseEvent e){
		super.mouseReleased(e);
		
		// Unlike actionPerformed, this path suggests a date even before checkData has run, and it
		// does not sync the interval.
		if(e.getSource().equals(panel.getCmbDocIntervalDM1())){
			suggestDate();
		}
	}
	
	@Override
	public void suggestDate() {
		final int selection = panel.getCmbDocIntervalDM1().getSelectedIndex();
		final String crateDateString = docView.getDtoDoc().getAdminState()
				.getLatestCreated();
		// The inherited overload derives the date from the interval index and the latest-created
		// date string. The result is written to both the picker and the treatment plan so the two
		// agree.
		final Date sugestedDate = suggestDate(selection, crateDateString);

		panel.getClddateForNextDocDM1().setDate(sugestedDate);

		// The same dd.MM.yyyy text form used when the date editor loses focus.
		final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
		final String dateString = dateFormat.format(sugestedDate);
		docView.getDtoDoc().getTreatmentplanDm1().setRecallDate(dateString);
	}

	/***************** private methods ****************************************/

	/**
	 * Disable the other options, if not possible.
	 */
	private void checkNoLetter() {
		final boolean selection = panel.getCbbLetterNo().isSelected();
		final Component[] components = panel.getPnlLetter().getComponents();
		for (final Component component : components) {
			// Components that are not checkboxes fail this cast and are skipped by the empty
			// catch.
			try {
				final JCheckBox checkbox = (JCheckBox) component;

				if (selection) {
					checkbox.setSelected(false);
					callSetAndFormat(checkbox);
					checkbox.setEnabled(false);
				}
				else {
					checkbox.setEnabled(true);
				}
			}
			catch (final Exception e) {
				// Dont think about it.
			}
		}

		// The loop has cleared and disabled the no-letter box too if it sits in the letter panel,
		// so it is reselected, re-enabled and given focus.
		if (selection) {
			panel.getCbbLetterNo().setSelected(true);
			callSetAndFormat(panel.getCbbLetterNo());
			panel.getCbbLetterNo().setEnabled(true);
			panel.getCbbLetterNo().requestFocus();
		}

		formatFields(panel.getCbbLetterNo());
	}

	private void checkRenalFinished() {
		final boolean selection = panel.getCbbRetinaAnalyseFinished()
				.isSelected();
		// Finished and not-finished are kept mutually exclusive by disabling the other box,
		// without clearing its selection.
		if (selection) {
			panel.getCbbRetinaAnalyseNotFinished().setEnabled(false);
		} else {
			panel.getCbbRetinaAnalyseNotFinished().setEnabled(true);
		}
	}

	private void checkHospitalized() {
		final JCheckBox cbbHospitalizationNo = panel.getCbbHospitalizationNo();
		final JCheckBox cbbHospitalizationYes = panel.getCbbHospitalizationYes();
		final JCheckBox cbbHospitalizationOccasioned = panel.getCbbHospitalizationOccasioned();

		final boolean isnotHospitalized = cbbHospitalizationNo.isSelected();

		// Selecting No clears Yes and Occasioned and disables them. Unselecting No re-enables both
		// but leaves them unselected.
		if (isnotHospitalized) {
			cbbHospitalizationYes.setSelected(false);
			callSetAndFormat(cbbHospitalizationYes);
			cbbHospitalizationOccasioned.setSelected(false);
			callSetAndFormat(cbbHospitalizationOccasioned);
		}

		cbbHospitalizationYes.setEnabled(!isnotHospitalized);
		cbbHospitalizationOccasioned.setEnabled(!isnotHospitalized);
	}

	private void checkRenalNotFinished() {
		final boolean selection = panel.getCbbRetinaAnalyseNotFinished()
				.isSelected();
		if (selection) {
			panel.getCbbRetinaAnalyseFinished().setEnabled(false);
		} else {
			panel.getCbbRetinaAnalyseFinished().setEnabled(true);
		}
	}

	@Override
	public void setMultimorbideSyncroniser(MMSyncroniser mmSyncroniser) {
		this.mmSyncroniser = mmSyncroniser;
	}

	@Override
	public JComboBox getIntervall() {
		return panel.getCmbDocIntervalDM1();
	}

	@Override
	public JXDatePicker getNextDocDate() {
		return panel.getClddateForNextDocDM1();
	}
	
	/**
	 * @return True if Module is VD
	 */
	public boolean shouldShowRetinaTest(){
		DtoDocumentation dtoDoc = docView.getDtoDoc();
		// Reads the DM1 module state from the documentation DTO, so docView must already hold one
		// when this is called.
		return dtoDoc.getState(EDmpModule.DM1).isVd();
	}
	
}

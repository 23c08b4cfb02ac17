/*
 * Runs the form for SDDA records: a table lists the records, selecting a row loads that record
 * into the form, and the buttons save, create, delete or open the assignment and cost-unit
 * dialogs. DataPointModel wraps the service calls. The controller keeps the loaded record in
 * currentSdda, its id in sddaId and a create flag in createNewSdda. Before a row switch, a new
 * record or closing, the form is rebuilt as a DTO and compared with currentSdda so the user can
 * save pending changes. The table selection listener is removed around each selection change made
 * in code, so those changes do not re-enter valueChanged and its save prompt.
 */
package com.cg.cgsw.dmp.client.datapoint;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.dmp.client.list.InsuranceGroupView;
import com.cg.cgsw.dmp.client.list.SddaView;
import com.cg.cgsw.dmp.client.utlis.ExceptionHandler;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaPractice;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DataPointController implements ActionListener, MouseListener,
		ListSelectionListener {
	/**
	 * Created in the constructor; every database read and write of this controller goes through
	 * it.
	 */
	DataPointModel model;
	DataPointView view;
	/**
	 * Id of the record shown in the form. It is empty until displayDatapoint loads a record, and
	 * empty again after a delete. It is copied into each DTO built from the form, and an empty
	 * value sends saveToDatabase down the create path.
	 */
	String sddaId = "";
	
	/**
	 * Baseline for change detection: saveCurrentSdda compares a DTO built from the form against it
	 * with equals. It holds the loaded record, the last saved DTO, or an empty record carrying
	 * only the area name.
	 */
	DtoKbvSddaShow currentSdda = null;
	
	/**
	 * Set by createNewDataPoint and cleared by displayDatapoint; while it is true, saveToDatabase
	 * creates a new record even if sddaId is not empty.
	 */
	boolean createNewSdda = false;

	public DataPointController(DataPointView view) {
		this.model = new DataPointModel();
		this.view = view;
		// model must be assigned first because createEmptyDataPoint reads the area name through
		// it; the empty record gives saveCurrentSdda a baseline before any row is loaded.
		this.currentSdda = createEmptyDataPoint();
	}

	public void initData() {
		// When the table has rows, the first one is loaded, which also fills the area field; only
		// an empty table needs the area name set here.
		if (!selectFirstEntry())
			view.getTxtDatapointArea().setText(model.getKVAreaName());
		
		checkEnableKim();
		view.enableKimEmail();
		// Registered last, so the selection made by selectFirstEntry reaches displayDatapoint only
		// once and does not trigger the save prompt in valueChanged.
		registerSelectionListener();
	}
	
	private void checkEnableKim() {
		// The KIM checkbox can be changed only when the start parameters report KIM as activated.
		view.getChbKim().setEnabled(DtoStartParameter.isKimActivatedInAIS());
	}

	/**
	 * Builds a practice DTO from the checkbox states and sddaId, and returns the KIM address the
	 * model looks up for it.
	 */
	public String setKimEmailForDataacceptance() {
		DtoKbvSddaPractice practice = getDtoKbvSddaPracticeFromTxt();
		
		return model.getKimEmailForDataacceptance(practice);
	}
	
	public void registerSelectionListener() {
		view.getTblDatapoints().getSelectionModel()
				.addListSelectionListener(this);
	}
	
	public void unregisterSelectionListener(){
		view.getTblDatapoints().getSelectionModel()
				.removeListSelectionListener(this);
	}

	/**
	 * Returns false only when validation fails. Once the fields pass it returns true whatever the
	 * database write reports, because saveToDatabase reports success or failure in its own dialog.
	 */
	public boolean saveData() {
		if (!checkMandatoryFields())
			return false;

		view.getTxtRegNumber().setEnabled(false);
		
		DtoKbvSddaShow data = getDtoKbvSddaFromTxt();
		
		saveToDatabase(data);
		
		return true;
	}
	
	private void saveToDatabase(DtoKbvSddaShow data){
		// Captured before the table model is replaced, so the same row index can be reselected
		// after the reload.
		int selection = view.getTblDatapoints().getSelectedRow();
		boolean saveDataPoint = false;
		boolean saveConnectionInfos=false;
		
		DtoKbvSddaPractice practice = getDtoKbvSddaPracticeFromTxt();
		
		// With the listener removed, the setModel and row-selection calls below cannot fire
		// valueChanged, which would rebuild the form and prompt again. It is re-added at the end
		// on every path.
		view.getTblDatapoints().getSelectionModel()
				.removeListSelectionListener(this);

		
		
		// An existing record is updated only when create mode is off and an id is loaded;
		// otherwise a new record is created. Both update calls run before their results are
		// checked, so the connection update is attempted even when the record update fails.
		if (!this.createNewSdda && !data.getId().isEmpty()) {
			saveDataPoint = this.model.updateDataPoint(data);
			saveConnectionInfos = this.model.updateSddaConnection(practice);
			
			if (saveDataPoint && saveConnectionInfos) {
				// Making the saved DTO the new baseline means saveCurrentSdda sees no pending
				// changes afterwards.
				this.currentSdda = data;
				cleanup();
				// setDatapointData returns a freshly loaded table model, so the list shows the
				// saved values.
				view.getTblDatapoints().setModel(model.setDatapointData());
				// If a row was selected, it is reselected by index and displayDatapoint reloads
				// that record from the database; otherwise the view is asked to show the record by
				// id.
				if (selection > -1) {
					view.getTblDatapoints().setRowSelectionInterval(selection,
							selection);
					displayDatapoint();
				} else {
					view.showDatapoint(data.getId());
				}

				new OptionPane(
						view.getViewinit()
								.getMessagereader()
								.getValue("DATAPOINT_SAVE_SUCCESSFULLY"),
						view.getViewinit().getMessagereader().getValue("INFO"),
						JOptionPane.INFORMATION_MESSAGE);
			} else {
				new OptionPane(
						view.getViewinit().getMessagereader()
								.getValue("DATAPOINT_SAVE_FAILED"),
						view.getViewinit().getMessagereader()
								.getValue("ERROR"), JOptionPane.ERROR_MESSAGE);

			}
		}
		else {
			// The service returns the new record's id. Only a positive id counts as created, and
			// only then is the connection written, with that id replacing the empty sddaId.
			int newid = model.createSdda(data);
			if (newid > 0){
				practice.setDataacceptanceId(Integer.toString(newid));
				saveConnectionInfos=model.createSddaConnection(practice);
				if (saveConnectionInfos) {
					this.currentSdda = data;
					cleanup();
					view.getTblDatapoints().setModel(model.setDatapointData());

					// The new record is shown by its id, because no row index was captured for it.
					view.showDatapoint(Integer.toString(newid));

					new OptionPane(
							view.getViewinit()
									.getMessagereader()
									.getValue("DATAPOINT_SAVE_SUCCESSFULLY"), view
									.getViewinit().getMessagereader()
									.getValue("INFO"),
							JOptionPane.INFORMATION_MESSAGE);
				}
				else {
					new OptionPane(
							view.getViewinit().getMessagereader()
									.getValue("DATAPOINT_SAVE_FAILED"),
							view.getViewinit().getMessagereader().getValue("ERROR"),
							JOptionPane.ERROR_MESSAGE);
				}
			}

			else
			{
				// A non-positive id is only logged; no dialog is shown and the form keeps its
				// contents.
				Logger.getInstance().error(this, "new sdda id should be > 0 but is: " + newid);
			}
		}

		

		view.getTblDatapoints().getSelectionModel()
				.addListSelectionListener(this);

	}

	private boolean checkMandatoryFields() {
		// Trimming first means a field holding only spaces counts as empty in the checks below.
		view.getViewinit().trimAllJTextFields(view);

		// The checks run in a fixed order and stop at the first failure, each with its own error
		// dialog. The order is: IK number, then label and name, then at least one of the four
		// delivery checkboxes, then the mail text for the mail option and the KIM address for the
		// KIM option.
		if (view.getTxtRegNumber().getText().isEmpty()) {
			new OptionPane("Bitte geben Sie eine IK-Nummer ein", view
					.getViewinit().getMessagereader().getValue("ERROR"),
					JOptionPane.ERROR_MESSAGE);

			return false;
		}

		if (view.getTxtDatapointLabel().getText().isEmpty()
				|| view.getTxtDatapointName().getText().isEmpty()) {
			new OptionPane(view.getViewinit().getMessagereader()
					.getValue("DATAPOINT_NOT_COMPLITED_FOR_SAVE"), view
					.getViewinit().getMessagereader().getValue("ERROR"),
					JOptionPane.ERROR_MESSAGE);

			return false;
		}
		else if (!view.getChbMail().isSelected()
				&& !view.getChbMedium().isSelected() 
				&& !view.getCbbCd().isSelected()
				&& !view.getChbKim().isSelected()) {
			new OptionPane(view.getViewinit().getMessagereader().getValue("DATAPOINT_D2D_NOT_FOUNT"),
					view.getViewinit().getMessagereader().getValue("ERROR"),
					JOptionPane.ERROR_MESSAGE);
			view.getChbMedium().requestFocus();
			
			return false;
		}

		else if (view.getChbMail().isSelected()
				&& view.getTxtDatapoinMail().getText().isEmpty()) {
			new OptionPane(view.getViewinit().getMessagereader().getValue("SDDA_EMAIL_NOT_SELECTED"),
					view.getViewinit().getMessagereader().getValue("ERROR"),
					JOptionPane.ERROR_MESSAGE);
			view.getTxtDatapoinMail().requestFocus();
			
			return false;
		}
		else if (view.getChbKim().isSelected()
				&& view.getTxtKimEmail().getText().isEmpty()) {
			new OptionPane(view.getViewinit().getMessagereader().getValue("KIM_EMAIL_NOT_SELECTED"),
					view.getViewinit().getMessagereader().getValue("ERROR"),
					JOptionPane.ERROR_MESSAGE);
			view.getTxtKimEmail().requestFocus();
			
			return false;
		}
		
		
		return true;
	}

	/**
	 * Carries only the four delivery options and the current sddaId; on the create path
	 * saveToDatabase replaces the id with the new one.
	 */
	private DtoKbvSddaPractice getDtoKbvSddaPracticeFromTxt(){
		DtoKbvSddaPractice practice = new DtoKbvSddaPractice();
		
		practice.setCryptEmail(view.getChbMail().isSelected());
		practice.setCryptData(view.getChbMedium().isSelected());
		practice.setBurnCd(view.getCbbCd().isSelected());
		practice.setKim(view.getChbKim().isSelected());
		practice.setDataacceptanceId(this.sddaId);
		
		return practice;
	}
	
	private DtoKbvSddaShow getDtoKbvSddaFromTxt(){
		DtoKbvSddaShow data = new DtoKbvSddaShow();
		data.setIkNumber(view.getTxtRegNumber().getText());
		data.setKvArea(view.getTxtDatapointArea().getText());
		data.setIkNumber(view.getTxtRegNumber().getText());
		data.setResidence(view.getTxtCity().getText());
		data.setLongName(view.getTxtDatapointLabel().getText());
		data.setName(view.getTxtDatapointName().getText());
		data.setStreetNr(view.getTxtHouse().getText());
		try{
			// The contact field holds "last, first": "Doe, Jane" gives last name "Doe" and first
			// name "Jane", and anything after a second comma is ignored. Without a comma, split
			// returns one element and reading index 1 throws, so the catch stores the whole text
			// as the last name with an empty first name.
			String[] split = view.getTxtPersonFullname().getText().split(",");
			data.setContactLastname(split[0].trim());
			data.setContactFirstname(split[1].trim());
		}
		catch (Exception e1){
			data.setContactLastname(view.getTxtPersonFullname().getText());
			data.setContactFirstname("");	
		}
		data.setEmailOrga(view.getTxtDatapoinMail().getText());
		data.setContactPhone(view.getTxtPhone().getText());
		data.setPostBox(view.getTxtPostBox().getText());
		data.setZip(view.getTxtPostCode().getText());
		data.setContactPhonePrefix(view.getTxtPreselection().getText());
		data.setStreet(view.getTxtStreet().getText());
		data.setContactFax(view.getTxtFax().getText());
		data.setContactFaxPrefix(view.getTxtPreselectionFax().getText());
		data.setEmail(view.getTxtPersonMail().getText());
		
		data.setCryptEmail(view.getChbMail().isSelected());
		data.setCryptData(view.getChbMedium().isSelected());
		data.setBurnCd(view.getCbbCd().isSelected());
		data.setBKimActivated(view.getChbKim().isSelected());
		data.setKimEmail(view.getTxtKimEmail().getText());
		
		data.setCostGroup(view.getAssignementTable().getCostunits());
		
		// The id comes from sddaId, not from a form field, so a DTO built for a loaded record
		// carries that record's id.
		data.setId(this.sddaId);
		
		return data;
	}
	
	public void displayDatapoint() {
		// The wait cursor covers the database read and is reset at the end of the method.
		CustomCursor.setWaitCursor(view);
		// The form is cleared first, so if no row is selected or the load returns null, the fields
		// stay empty.
		cleanup();
		int selection = view.getTblDatapoints().getSelectedRow();
		
		if(selection > -1){
			// The view index is converted to a model index so the right id is read when the table
			// is sorted or filtered; column 0 holds the id.
			int modulSelection = view.getTblDatapoints().convertRowIndexToModel(selection);
			String id = view.getTblDatapoints().getModel().getValueAt(modulSelection, 0).toString();
			
			
			// The loaded DTO becomes the baseline that saveCurrentSdda compares against.
			currentSdda = model.getdatapointData(id);
						
			if (currentSdda != null) {

				view.getTxtDatapointArea().setText(
						currentSdda.getKvArea());
				view.getTxtRegNumber().setText(
						currentSdda.getIkNumber());
				view.getTxtRegNumber().setEnabled(false);
				view.getTxtCity().setText(
						currentSdda.getResidence());
				view.getTxtDatapoinMail().setText(
						currentSdda.getEmailOrga());
				view.getTxtDatapointLabel().setText(
						currentSdda.getLongName());
				view.getTxtDatapointLabel().setCaretPosition(0);
				view.getTxtDatapointName()
						.setText(currentSdda.getName());
				view.getTxtDatapointName().setCaretPosition(0);
				view.getTxtHouse().setText(
						currentSdda.getStreetNr());
				// Last and first name are joined with ", " only when both are present.
				// getDtoKbvSddaFromTxt splits on that same format, so an unedited form rebuilds
				// the same names.
				String name=currentSdda.getContactLastname();
				if(!name.isEmpty() && !currentSdda.getContactFirstname().isEmpty()){
					name+=", "+currentSdda.getContactFirstname();
				}
				view.getTxtPersonFullname().setText(name);
				view.getTxtPersonMail().setText(
						currentSdda.getEmail());
				view.getTxtPhone().setText(
						currentSdda.getContactPhone());
				view.getTxtPostBox().setText(
						currentSdda.getPostBox());
				view.getTxtPostCode().setText(
						currentSdda.getZip());
				view.getTxtPreselection().setText(
						currentSdda.getContactPhonePrefix());
				view.getTxtStreet().setText(
						currentSdda.getStreet());
				view.getTxtFax().setText(
						currentSdda.getContactFax());
				view.getTxtPreselectionFax().setText(
						currentSdda.getContactFaxPrefix());
				// sddaId must hold a number here, because the assignment table is loaded with its
				// parsed value; a non-numeric id throws NumberFormatException.
				sddaId = currentSdda.getId();
				view.getAssignementTable().updateTable(Integer.parseInt(sddaId));
				view.formatTable(view.getAssignementTable());
				view.getChbMail().setSelected(currentSdda.isCryptEmail());
				view.getChbMedium().setSelected(currentSdda.isCryptData());
				view.getCbbCd().setSelected(currentSdda.isBurnCd());
				view.getChbKim().setSelected(currentSdda.isBKimActivated());
				view.getTxtKimEmail().setText(currentSdda.getKimEmail());
				
				// Loading a record ends create mode, so the next save updates this record.
				createNewSdda = false;

			} else {
				Logger.getInstance().error(this, "Error loading datapoint");
			}
		}
		CustomCursor.setNormalCursor(view);
	}

	/**
	 * Resets the text fields and checkboxes, empties the assignment table with id -1 and unlocks
	 * the IK number field; the area field keeps its value.
	 */
	public void cleanup() {
		view.getTxtRegNumber().setEnabled(true);
		view.getTxtCity().setText("");
		view.getTxtDatapoinMail().setText("");
		view.getTxtDatapointLabel().setText("");
		view.getTxtDatapointName().setText("");
		view.getTxtHouse().setText("");
		view.getTxtPersonFullname().setText("");
		
		view.getTxtPersonMail().setText("");
		view.getTxtPhone().setText("");
		view.getTxtPreselectionFax().setText("");
		view.getTxtFax().setText("");
		view.getTxtPostBox().setText("");
		view.getTxtPostCode().setText("");
		view.getTxtPreselection().setText("");
		view.getTxtRegNumber().setText("");
		view.getTxtStreet().setText("");
		view.getAssignementTable().updateTable(-1);
		view.getChbMail().setSelected(false);
		view.getChbMedium().setSelected(false);
		view.getCbbCd().setSelected(false);
		view.getChbKim().setSelected(false);
	}
	
	/**
	 * Selecting row 0 fires valueChanged only if the listener is registered. Both callers have it
	 * removed at this point, so displayDatapoint is called directly. Returns false for an empty
	 * table.
	 */
	private boolean selectFirstEntry() {

		if (view.getTblDatapoints().getRowCount() > 0) {
			ListSelectionModel selectionModel = view.getTblDatapoints()
					.getSelectionModel();
			selectionModel.setSelectionInterval(0, 0);

			displayDatapoint();
			
			return true;
		} else{
			return false;
		}
	}

	/**
	 * The dialog is modal, so setVisible returns only after it closes; any exception is shown
	 * through ExceptionHandler.
	 */
	public void showDatapointList() {
		try {
			SddaView viewer = new SddaView(view);
			viewer.setModal(true);
			viewer.setLocationRelativeTo(null);
			viewer.setVisible(true);
		} catch (Exception e) {
			ExceptionHandler.showExcpetion(this, e);
		}
	}


	public void deleteDataPoint() {
		// The listener stays off for the whole method, so clearing the form, reloading the table
		// and reselecting do not fire valueChanged; it is re-added at the end on every path.
		unregisterSelectionListener();
		
		DatapointViewModel tblmodel = (DatapointViewModel) view.getTblDatapoints().getModel();
		int index = view.getTblDatapoints().getSelectedRow();
		
		// A selected row is required; otherwise only the not-found error is shown.
		if (view.getTblDatapoints().getRowCount() > 0 && index > -1) {
			int selection = OptionPane.getConfirmDialog(
					view,
					view.getViewinit().getMessagereader()
							.getValue("RELATION_REMOVE"),
					view.getViewinit().getMessagereader()
							.getValue("QUESTION"), JOptionPane.YES_NO_OPTION);

			// JOptionPane.OK_OPTION and YES_OPTION are both 0, so this accepts the Yes answer of
			// the YES_NO dialog; the same holds in saveCurrentSdda.
			if (selection == JOptionPane.OK_OPTION) {
				cleanup();
				
				// The id is looked up by column title through DatapointViewModel.getValueAt(int,
				// String), using the selected view row.
				String id = tblmodel.getValueAt(index, "ID").toString();
				
				// The service receives a DTO carrying only the id, with create false and delete
				// true.
				if (model.deleteDataPoint(id, false, true)) {
					// After a successful delete, the baseline and id are reset so nothing refers
					// to the removed record, and the first row of the reloaded table, if any, is
					// shown.
					this.currentSdda = createEmptyDataPoint();
					this.sddaId = "";
					view.getTblDatapoints().setModel(model.setDatapointData());
					selectFirstEntry();

					new OptionPane(
							view.getViewinit()
									.getMessagereader()
									.getValue(
											"RELATION_REMOVE_SUCCECSSFULLY"),
							view.getViewinit().getMessagereader()
									.getValue("INFO"),
							JOptionPane.INFORMATION_MESSAGE);
				} else {
					new OptionPane(
							view.getViewinit().getMessagereader()
									.getValue("RELATION_REMOVE_FAILED"),
							view.getViewinit().getMessagereader()
									.getValue("ERROR"),
							JOptionPane.ERROR_MESSAGE);
				}
			}
		} else {
			new OptionPane(view.getViewinit().getMessagereader()
					.getValue("DATAPOINT_NOT_FOUND"),
					view.getViewinit().getMessagereader().getValue("ERROR"),
					JOptionPane.ERROR_MESSAGE);
		}
		
		registerSelectionListener();
	}

	public void showInsuranceGroupList() {
		try {
			InsuranceGroupView viewer = new InsuranceGroupView(view);
			viewer.setModal(true);
			viewer.setLocationRelativeTo(null);
			viewer.setVisible(true);
		} catch (Exception e) {
			ExceptionHandler.showExcpetion(this, e);
		}
	}

	public void addCostunitToTable(String costunitName) {
		view.getAssignementTable().addCostunit(costunitName);
	}

	public void deleteSelectedCostunitsFromTable() {
		view.getAssignementTable().removeSelectedRows();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int n;

		// Buttons are told apart by their action command string; "chbkim" is matched ignoring
		// case.
		if (e.getActionCommand().equals("btnAssignTo")) {
			showDatapointList();

		} else if (e.getActionCommand().equals("btnAddCostunit")) {
			showInsuranceGroupList();

		} else if (e.getActionCommand().equals("btnDeleteDataPointRelation")) {
			deleteDataPoint();
		} else if (e.getActionCommand().equals("btnSave")) {
			// The result is not used here; saveData reports its outcome through dialogs.
			saveData();

		} else if (e.getActionCommand().equals("btnNew")) {
			n = JOptionPane.showConfirmDialog(
					view,
					"Sind Sie sicher, dass Sie die Datenannahmestelle manuell zuordnen möchten?\n"
							+ "\n"
							+ "Falls die Angaben fehlerhaft sind, kann es zu einem Problem beim Versandvorgang kommen.\n"
							+ "\n"
							+ "Klicken Sie auf '"
							+ "Abbrechen"
							+ "' und nutzen die Funktion '"
							+ "Zuordnen"
							+ "', um die Datenannahmestellen automatisch hinzuzufügen.\n"
							+ "\n"
							+ "Klicken Sie auf '"
							+ "OK"
							+ "', um die Datenannahmestellen manuell hinzuzufügen."
							+ "\n", "Datenannahmestelle manuell anlegen?",
					JOptionPane.OK_CANCEL_OPTION);

			// Cancel leaves the form unchanged.
			if (n == JOptionPane.OK_OPTION) {
				this.createNewDataPoint();
			}

		} else if (e.getActionCommand().equals("btnExit")) {
			// saveCurrentSdda returns true only when the user chose to save and validation failed.
			// In that case the window stays open so the fields can be corrected; otherwise it is
			// disposed, with or without a save.
			if(!this.saveCurrentSdda())
				view.dispose();
		}
		
		else if (e.getActionCommand().equalsIgnoreCase("chbkim")) {
			view.enableKimEmail();
		}
	}
	
	/**
	 * Only the area name is set, read through the model.
	 */
	private DtoKbvSddaShow createEmptyDataPoint(){
		DtoKbvSddaShow sdda = new DtoKbvSddaShow();
		sdda.setKvArea(model.getKVAreaName());
		
		return sdda;
	}

	/**
	 * Create mode is set after the pending-changes prompt. Create mode is set and the form is
	 * cleared only if that prompt does not end in a failed validation.
	 */
	private void createNewDataPoint() {
		if(!saveCurrentSdda()){
			this.createNewSdda = true;
			// The listener is removed while the selection is cleared. Otherwise clearSelection
			// would fire valueChanged and compare the cleared form with the old baseline, raising
			// the save prompt again.
			unregisterSelectionListener();
							
			cleanup();
			view.getTblDatapoints().clearSelection();
			this.currentSdda = createEmptyDataPoint();
			this.currentSdda.setCryptDispatch(true);
			
			registerSelectionListener();
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {
		// Shows the hand cursor while the pointer is over a component this listener is attached
		// to; mouseExited restores the default.
		view.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	@Override
	public void mouseExited(MouseEvent e) {
		view.setCursor(Cursor.getDefaultCursor());
	}

	@Override
	public void mousePressed(MouseEvent e) {

	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

	@Override
	public void valueChanged(ListSelectionEvent e) {

		// The IK number field is locked on every selection event, including intermediate ones.
		view.getTxtRegNumber().setEnabled(false);
		// Intermediate events while the selection is still changing are skipped; only the final
		// event prompts or loads.
		if (!e.getValueIsAdjusting()) {				
				// If the pending-changes prompt ends in a failed save, the new selection is undone
				// with the listener removed, so the form keeps the unsaved edits and no further
				// event fires. Otherwise the newly selected row is loaded.
				if (!saveCurrentSdda()){
				    displayDatapoint();
				}
				else
				{
					unregisterSelectionListener();
					view.getTblDatapoints().getSelectionModel().removeSelectionInterval(view.getTblDatapoints().getSelectedRow(), view.getTblDatapoints().getSelectedRow());
					registerSelectionListener();
				}
			}										
	}
	
	/**
	 * Returns true only when the form differs from currentSdda, the user answers Yes and saveData
	 * fails validation; callers read true as "keep the current form". No changes, a No answer or a
	 * successful save all give false. Example: after editing the name and clicking another row,
	 * answering Yes with the label empty makes saveData return false, so this returns true and
	 * valueChanged undoes the selection.
	 */
	public boolean saveCurrentSdda(){
		boolean returnValue = false;
		DtoKbvSddaShow sdda = getDtoKbvSddaFromTxt();
		
		if(!sdda.equals(currentSdda)){
			String message = view.getViewinit().getMessagereader().getValue("SDDA_CURRENT_SAVE");
			int selection = OptionPane.getConfirmDialog(view, message, 
					view.getViewinit().getMessagereader().getValue("SDDA_SAVE"),  JOptionPane.YES_NO_OPTION);
			
			if(selection == JOptionPane.OK_OPTION)
			{
				returnValue = !saveData();
			}
		}
		
		return returnValue;
	}
	

	public DataPointModel getModel() {
		return model;
	}
	
	

}

/*
 * Drives a doctor maintenance dialog: a table lists the doctors, and a form beside it shows and
 * edits the selected one. The controller listens to the buttons and to the table selection, loads
 * a doctor through DoctorDataModel into the form, and rebuilds a DtoDoctorShow from the form
 * fields when saving. currentDoctor holds the last loaded doctor and is the baseline for detecting
 * unsaved edits, so every action that leaves the current doctor first offers to save it. Saving
 * checks mandatory fields and date order, writes through the model, then reloads the table and
 * selects the same row again.
 */
package com.cg.cgsw.dmp.client.doctor;

import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.ImportBdtFile;
import com.cg.cgsw.utilities.converter.CalenderAndString;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DoctorDataController implements ActionListener, ListSelectionListener {

    /**
     * Text a date field shows when no date is entered; every date check treats it as an empty,
     * valid date.
     */
    private static final String                  DATA_TEMPLATE = "##.##.####";

    private DoctorDataModel  model         = new DoctorDataModel();

    private DoctorDataView   view          = null;

    /**
     * Baseline for change detection in saveCurrentDoctor and source of the medical person id in
     * getDoctorFromTxt; an empty DTO stands for a new doctor.
     */
    private DtoDoctorShow         currentDoctor = new DtoDoctorShow();
    /**
     * Taken from the loaded doctor in docDataShow and written back into the DTO built from the
     * form, since no form field holds it.
     */
    private String               tempIdPhysicianAis = "";
    
    public DoctorDataController(DoctorDataView view) {
        super();
        this.view = view;
    }

    /**
     * Speichere aktuellen Arzt - aber nur wenn nicht abgebrochen wurde
     * @return true = abgebrochen; false = nicht abgebrochen
     */
    boolean saveCurrentDoctor() {
        int selection = 0;
        boolean returnValue = false;
        // The form is compared with the last loaded doctor through DtoDoctorShow.equals; only a
        // difference leads to the question.
        DtoDoctorShow docFromTxt = getDoctorFromTxt();
        if (!docFromTxt.equals(currentDoctor)) {
            String message = view.getViewinit().getMessagereader().getValue("DOCTOR_CURRENT_SAVE");
            selection = OptionPane.getConfirmDialog(view, message, view.getViewinit().getMessagereader()
                    .getValue("DOCTOR_SAVE"), JOptionPane.YES_NO_OPTION);
            if (selection == JOptionPane.YES_OPTION) {
                // True comes back only when the user chose Yes and validation or the database
                // write failed; answering No drops the edits and lets the caller go on.
                returnValue = !saveDoctorData(docFromTxt);
            }
        }
        return returnValue;
    }

    /**
     * Show Doctor Data from the selected line in the table doctor table
     */
    public void showSelectedDoctor() {
        // Stops when the user wanted to save but the save failed, so the unsaved input stays in
        // the form.
        if (!saveCurrentDoctor()) {
            String id = getDoctorsId();
            if (id != null) {
                currentDoctor = model.getDocData(id);
                docDataShow(currentDoctor);
            }
        }
    }

    /**
     * Get the id from the selected doctor
     * @return The ID in the doctor table from the selected row
     */
    private String getDoctorsId() {
        CustomJXTable table = view.getTblDocs();
        DoctorDataModel.DocsViewModel model = (DoctorDataModel.DocsViewModel) view.getTblDocs().getModel();
        int index = table.getSelectedRow();
        if (index > -1) {
            // The selected view row is converted to a model row because the table can be sorted or
            // filtered; the ID cell is then read by column title and trimmed.
            return model.getValueAt(table.convertRowIndexToModel(index), "ID").toString().trim();
        }
        return null;
    }

    /**
     * Show the doctor data to the right side
     * @param doctor
     *            Doctor
     */
    private void docDataShow(DtoDoctorShow doctor) {
        // Clearing first means fields the doctor leaves empty, such as null dates, keep the
        // cleared value instead of the previous doctor's data.
        formClean();
        view.getTxtFirstName().setText(doctor.getFirstname());
        view.getTxtLastName().setText(doctor.getLastname());
        view.getTxtShortName().setText(doctor.getToken());
        view.getTxtNameAdditional().setText(doctor.getAdditonalname());
        view.getTxtTitle().setText(doctor.getTitle());

        tempIdPhysicianAis = doctor.getPhysicianIdAis();

        // The KIM field is set only from a non-empty start parameter and does not depend on the
        // doctor shown.
        if (!DtoStartParameter.getKimUserName().isEmpty()) {
            view.getTxtKim().setText(DtoStartParameter.getKimUserName());
        }

        if (doctor.getGender() != null) {
            // Index 1 is chosen only when the gender equals the FEMALE_SHORT label; any other
            // non-null value selects index 0, and null keeps the 0 set by formClean.
            if (doctor.getGender().equals(view.getViewinit().getLabelreader().getValue("FEMALE_SHORT"))) {
                view.getCbbSalutation().setSelectedIndex(1);
            }
            else {
                view.getCbbSalutation().setSelectedIndex(0);
            }
        }
        if (doctor.getExitDate() != null && !doctor.getExitDate().isEmpty()) {
            view.getCldDischargeDate().setText(doctor.getExitDate());
        }
        if (doctor.getEntryDate() != null && !doctor.getEntryDate().isEmpty()) {
            view.getCldEntryDate().setText(doctor.getEntryDate());
        }

        // Reads indices 0 to 3 without a size check, so the doctor's LANR list must hold at least
        // four entries.
        view.getTxtDocNumber1().setText(doctor.getLanrs().get(0));
        view.getTxtDocNumber2().setText(doctor.getLanrs().get(1));
        view.getTxtDocNumber3().setText(doctor.getLanrs().get(2));
        view.getTxtDocNumber4().setText(doctor.getLanrs().get(3));
    }

    public void formClean() {
        String empty = "";

        view.getCldDischargeDate().setValue(empty);
        view.getCldEntryDate().setValue(empty);
        view.getCbbSalutation().setSelectedIndex(0);
        view.getTxtDocNumber1().setText(empty);
        view.getTxtDocNumber2().setText(empty);
        view.getTxtDocNumber3().setText(empty);
        view.getTxtDocNumber4().setText(empty);
        view.getTxtFirstName().setText(empty);
        view.getTxtLastName().setText(empty);
        view.getTxtNameAdditional().setText(empty);
        view.getTxtShortName().setText(empty);
        view.getTxtTitle().setText(empty);
    }

    public void formShow() {
        // With a server connection only salutation, additional name and short name remain
        // editable, and new doctors cannot be created; in standalone mode nothing is changed.
        if (!model.isStandalone()) {
            view.getCbbSalutation().setEnabled(true);
            view.getTxtDocNumber1().setEnabled(false);
            view.getTxtDocNumber2().setEnabled(false);
            view.getTxtDocNumber3().setEnabled(false);
            view.getTxtDocNumber4().setEnabled(false);
            view.getTxtFirstName().setEnabled(false);
            view.getTxtLastName().setEnabled(false);
            view.getTxtNameAdditional().setEnabled(true);
            view.getTxtTitle().setEnabled(false);
            view.getTxtShortName().setEnabled(true);
            view.getBtnNewDoc().setEnabled(false);
        }
    }

    /**
     * Speichere Daten
     * @param docFromTxt
     *            Arzt Model
     * @return false wenn nicht gespeichert wurde
     */
    public boolean saveDoctorData(DtoDoctorShow docFromTxt) {
        // Validation failures already showed their own message, so false is returned without
        // touching the database.
        if (!checkMandatoryFields()) {
            return false;
        }
        return saveDoctorToDatabase(docFromTxt);
    }

    private boolean checkMandatoryFields() {
        // Trimming first makes fields holding only blanks count as empty in the checks below.
        view.getViewinit().trimAllJTextFields(view);

        // LastName
        if (view.getTxtLastName().getText().isEmpty()) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("DOCTORLASTNAME_MISSING"), view
                    .getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            view.getTxtLastName().requestFocus();
            return false;
        }

        // FirstName
        if (view.getTxtFirstName().getText().isEmpty()) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("DOCTORFIRSTNAME_MISSING"), view
                    .getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            view.getTxtFirstName().requestFocus();
            return false;
        }

        // At least one of the four LANR fields must be filled.
        if (view.getTxtDocNumber1().getText().isEmpty() && view.getTxtDocNumber2().getText().isEmpty()
            && view.getTxtDocNumber3().getText().isEmpty() && view.getTxtDocNumber4().getText().isEmpty()) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("LANR_MISSING"), view.getViewinit()
                    .getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            view.getTxtDocNumber1().requestFocus();
            return false;
        }

        // Each filled LANR needs at least nine characters; for example "12345678" fails and
        // "123456789" passes.
        if (!view.getTxtDocNumber1().getText().isEmpty() && view.getTxtDocNumber1().getText().length() < 9) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("DATA_LENGHT_9"), view.getViewinit()
                    .getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            view.getTxtDocNumber1().requestFocus();
            return false;
        }

        if (!view.getTxtDocNumber2().getText().isEmpty() && view.getTxtDocNumber2().getText().length() < 9) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("DATA_LENGHT_9"), view.getViewinit()
                    .getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            view.getTxtDocNumber2().requestFocus();
            return false;
        }

        if (!view.getTxtDocNumber3().getText().isEmpty() && view.getTxtDocNumber3().getText().length() < 9) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("DATA_LENGHT_9"), view.getViewinit()
                    .getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            view.getTxtDocNumber3().requestFocus();
            return false;
        }

        if (!view.getTxtDocNumber4().getText().isEmpty() && view.getTxtDocNumber4().getText().length() < 9) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("DATA_LENGHT_9"), view.getViewinit()
                    .getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            view.getTxtDocNumber4().requestFocus();
            return false;
        }

        // Check ob entryDate nicht nach dischargeDate liegt
        try {
            // If either date is still empty the order check is skipped and validation passes.
            if (view.getCldEntryDate().getText().equals(DATA_TEMPLATE)
                || view.getCldDischargeDate().getText().equals(DATA_TEMPLATE)) {
                return true;
            }
            Date datefrom = CalenderAndString.dateStringToDate(view.getCldEntryDate().getText());
            Date dateto = CalenderAndString.dateStringToDate(view.getCldDischargeDate().getText());
            // Equal dates pass; only an entry date later than the discharge date is refused.
            if (datefrom.after(dateto)) {
                new OptionPane(view.getViewinit().getMessagereader().getValue("ENTRYDATE_DISCHARGEDATE_ERROR"),
                        "Fehler", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        catch (ParseException e) {
            Logger.getInstance().error(this, "Parse error", e);
            // On a parse error the entry date is checked first and the discharge date only if the
            // entry date is valid, so at most one warning appears.
            if (isDateValid(view.getCldEntryDate().getText(), "Eintrittsdatum")) {
                isDateValid(view.getCldDischargeDate().getText(), "Austrittsdatum");
            }
            return false;
        }
        return true;
    }

    private boolean saveDoctorToDatabase(DtoDoctorShow doctor) {
        boolean breturn = model.saveDoctorData(doctor);
        if (breturn) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("DOCTORDATA_SAVE_SUCCESSFULLY"), view
                    .getViewinit().getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
            // Only a successful save reloads the table.
            viewUpdate();
        }
        else {
            new OptionPane(view.getViewinit().getMessagereader().getValue("DOCTORDATA_SAVE_FAILED"), view
                    .getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
        }
        return breturn;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent) */
    @Override
    public void actionPerformed(ActionEvent event) {
        // Buttons are told apart by action command string, and each string is checked in its own
        // if.
        if (event.getActionCommand().equals("btnNewDoc")) {
            if (!saveCurrentDoctor()) {
                // The listener is removed during clearSelection so the selection change does not
                // run showSelectedDoctor and its save prompt again.
                removeListSelectionListener();
                formClean();
                view.getTblDocs().clearSelection();
                // Resetting currentDoctor and the kept physician id makes the next save build a
                // doctor without the previous one's ids.
                currentDoctor = new DtoDoctorShow();
                tempIdPhysicianAis = "";
                addListSelectionListener();
            }
        }
        if (event.getActionCommand().equals("btnSave")) {
            // Both date fields must pass the format check before the mandatory field check in
            // saveDoctorData runs.
            if (isDateValid(view.getCldEntryDate().getText(), "Eintrittsdatum")
                && isDateValid(view.getCldDischargeDate().getText(), "Austrittsdatum"))
                saveDoctorData(getDoctorFromTxt());
        }

        if (event.getActionCommand().equals("btnExit")) {
            if (!saveCurrentDoctor()) {
                // A false result means the model changed the licence, and the user is told so; the
                // dialog closes either way.
                if(!model.removeLicenseIfLanrNotInLicense())
                {
                    new OptionPane(view.getViewinit().getMessagereader().getValue("LICENSE_WRONG_LANR"), view
                            .getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
                }
                // When the save prompt ended in a failed save the dialog stays open.
                view.dispose();
            }
        }
        if (event.getActionCommand().equals("btnBdt")) {
            readBdtData();
        }
    }

    /* (non-Javadoc)
     * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent) */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Events from a selection still being changed are ignored, so one change loads the doctor
        // once.
        if (!e.getValueIsAdjusting()) {
            showSelectedDoctor();
        }
    }

    /**
     * load doctors in table on the left side
     */
    public void loadDoctors() {
        CustomJXTable table = view.getTblDocs();
        // setDocsData builds a fresh table model that reads the doctor list from the service; the
        // ID column is then capped at 50 pixels.
        table.setModel(model.setDocsData());
        table.packAll();
        table.getColumnExt(0).setMaxWidth(50);
    }

    /**
     * Removes the ListSelectionListener fron the Doctor table
     */
    private void removeListSelectionListener() {
        view.getTblDocs().getSelectionModel().removeListSelectionListener(this);
    }

    /**
     * Adds an ListSelectionListener to the Doctor table
     */
    private void addListSelectionListener() {
        view.getTblDocs().getSelectionModel().addListSelectionListener(this);
    }

    /**
     * Inserted Date is valid?
     * @param date
     *            Inserted Date
     * @param fieldName
     *            JLabelName
     * @return Date is valid or not
     */
    public boolean isDateValid(String date, String fieldName) {
        // An empty date field counts as valid; a failed check shows a warning naming the field,
        // and the result goes back to the caller.
        if (date.equals(DATA_TEMPLATE)) {
            return true;
        }
        boolean isValid = UseCalendar.checkIfValid(date);
        if (!isValid)
            OptionPane.showMessageDialog(null, "Die Eingabe im Feld '" + fieldName + "' ist ungültig. \n"
                                               + "Bitte geben Sie eine gültige Eingabe ein.", view.getViewinit()
                    .getMessagereader().getValue("WARNING"), JOptionPane.WARNING_MESSAGE);
        return isValid;
    }

    /**
     * Read Data from BDT File and set TextField Set Data from the selected doctor in the Table in textfields
     */
    private void readBdtData() {
        // Without imported BDT data nothing happens; otherwise the form shows the imported doctor,
        // still subject to docDataShow's need for four LANR entries.
        if (ImportBdtFile.getInstance().getBdtData() != null) {
            DtoDoctorShow bdt = ImportBdtFile.getInstance().getBdtData().getDoctor();
            docDataShow(bdt);
        }
    }

    public DoctorDataModel getModel() {
        return this.model;
    }
    
    /**
     * get inserted data from textfields and save it as DtoDoctor Object
     * @return Doctor
     */
    private DtoDoctorShow getDoctorFromTxt() {
        DtoDoctorShow doctor = new DtoDoctorShow();

        doctor.setAdditonalname(view.getTxtNameAdditional().getText());
        // A date text that still contains the mask character '#' is left unset in the DTO.
        if (!view.getCldEntryDate().getText().contains("#")) {
            doctor.setEntryDate(view.getCldEntryDate().getText());
        }
        if (!view.getCldDischargeDate().getText().contains("#")) {
            doctor.setExitDate(view.getCldDischargeDate().getText());
        }
        doctor.setFirstname(view.getTxtFirstName().getText());
        String gender = view.getCbbSalutation().getSelectedItem().toString();
        // Only the FEMALE label maps to FEMALE_SHORT; every other salutation becomes MALE_SHORT.
        if (gender.equals(view.getViewinit().getLabelreader().getValue("FEMALE"))) {
            gender = view.getViewinit().getLabelreader().getValue("FEMALE_SHORT");
        }
        else {
            gender = view.getViewinit().getLabelreader().getValue("MALE_SHORT");
        }
        doctor.setGender(gender);
        doctor.setLastname(view.getTxtLastName().getText());

        doctor.setTitle(view.getTxtTitle().getText());
        doctor.setToken(view.getTxtShortName().getText());

        if(!tempIdPhysicianAis.isEmpty())
        {
            doctor.setPhysicianIdAis(tempIdPhysicianAis);
        }
        

        // Filled LANR fields are appended in field order with empty ones skipped, so a number
        // typed only in field 3 ends up at list index 0.
        if (!view.getTxtDocNumber1().getText().isEmpty()) {
            doctor.getLanrs().add(view.getTxtDocNumber1().getText());
        }
        if (!view.getTxtDocNumber2().getText().isEmpty()) {
            doctor.getLanrs().add(view.getTxtDocNumber2().getText());
        }
        if (!view.getTxtDocNumber3().getText().isEmpty()) {
            doctor.getLanrs().add(view.getTxtDocNumber3().getText());
        }
        if (!view.getTxtDocNumber4().getText().isEmpty()) {
            doctor.getLanrs().add(view.getTxtDocNumber4().getText());
        }

        if (currentDoctor != null) {
            // Reusing the loaded doctor's id lets the save update that doctor; for a new doctor
            // the empty DTO's id is passed.
            doctor.setMedicalpersonId(currentDoctor.getMedicalpersonId());
        }
        return doctor;
    }

    private void viewUpdate() {
        // Speichere alte Zeile
        removeListSelectionListener();
        // The row is kept by view position, not by ID, so after the reload the same position is
        // selected again.
        int oldRow = view.getTblDocs().getSelectedRow();
        formClean();
        loadDoctors();
        currentDoctor = new DtoDoctorShow();
        if (oldRow > -1) {
            view.getTblDocs().setRowSelectionInterval(oldRow, oldRow);
            // With the listener removed the doctor has to be shown by this explicit call.
            showSelectedDoctor();
        }
        addListSelectionListener();
    }
}

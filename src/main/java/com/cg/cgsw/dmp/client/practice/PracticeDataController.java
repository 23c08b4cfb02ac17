/*
 * Controller behind the practice data form. It fills the view from the model or from an imported
 * BDT record, checks and saves the entries, and clears the form for a new practice. Button clicks
 * arrive in actionPerformed, keyed by action command. currentPractice holds the last loaded or
 * saved record: it supplies the old BSNR on save and is compared with the form on exit to find
 * unsaved changes. Clearing the form, building a DTO and saving all read currentPractice, so
 * showPracticeData() must have loaded a record first. newpractice tells the model whether to
 * create or update.
 */
package com.cg.cgsw.dmp.client.practice;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.ImportBdtFile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Objects;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public class PracticeDataController implements ActionListener
{
    private PracticeDataModel  model = new PracticeDataModel();
    /**
     * Set to true by setFormClean and back to false after a successful save; it is passed to the
     * model as the create flag.
     */
    private boolean            newpractice = false;
    private PracticeDataView   view;
    /**
     * Baseline for the exit check and the source of the old BSNR. It is replaced only by loading
     * or by a successful save.
     */
    private DtoPracticeShow currentPractice;

    public PracticeDataController(PracticeDataView view)
    {
        this.view = view;
    }

    /**
     * Shows the practice from an imported BDT file, with its software name replaced by the one
     * from the model, then derives the KV area from the BSNR. currentPractice is left as it is, so
     * imported values that differ count as changes in the exit check.
     */
    private void readBdtData()
    {
        if (ImportBdtFile.getInstance().getBdtData() != null)
        {
            DtoPracticeShow bdt = ImportBdtFile.getInstance().getBdtData().getPractice();
            bdt.setAis(model.getAisName());
            showPracticeData(bdt);
            updateKVArea();
        }

    }

    /**
     * set the kv area depending on the bsnr. Only on practices.
     */
    void updateKVArea()
    {
        // Type index 0 is a practice and 1 a hospital. For a practice with a BSNR, the KV area is
        // looked up from the number, and an unknown number gives -1, which clears the selection. A
        // hospital keeps the area the user chose; any other state clears it.
        if (view.getCbbPracticeTyp().getSelectedIndex() == 0 && !view.getTxtPBSnr().getText().trim().isEmpty())
        {
            // For example, if getKvName returns "North", searchItem finds the entry whose text
            // after its first three characters is "North". If no entry matches, the result is -1
            // and the selection is cleared.
            view.getCmbKvArea().setSelectedIndex(searchItem(view.getCmbKvArea(), getModel().getKvName(view.getTxtPBSnr().getText())));
        }
        else if (view.getCbbPracticeTyp().getSelectedIndex() != 1)
        {
            view.getCmbKvArea().setSelectedIndex(-1);
        }
    }

    /**
     * Empties every field and both combos. It sets the old BSNR to empty so that any BSNR entered
     * counts as changed: saving "123456789" against "" triggers the existence check in the model.
     */
    public void setFormClean()
    {
        String empty = "";
        view.getTxtCity().setText(empty);
        view.getTxtFaxNumber().setText(empty);
        view.getTxtNameOne().setText(empty);
        view.getTxtName2().setText(empty);
        view.getTxtPBSnr().setText(empty);
        view.getTxtPhone().setText(empty);
        view.getTxtPostCode().setText(empty);
        view.getTxtPracticeSoftware().setText(empty);
        view.getTxtPreselectionFax().setText(empty);
        view.getTxtPreselectionPhone().setText(empty);
        view.getTxtStreet().setText(empty);
        view.getTxtStreetNr().setText(empty);
        view.getTxtMail().setText(empty);
        view.getCmbKvArea().setSelectedIndex(-1);
        view.getCbbPracticeTyp().setSelectedIndex(-1);
        currentPractice.setOldNumber("");
        newpractice = true;
    }

    /**
     * If the model returns null, currentPractice becomes null and the form keeps its current
     * values.
     */
    public void showPracticeData()
    {
        currentPractice = model.getPracticalData();
        if (currentPractice != null)
        {
            showPracticeData(currentPractice);
        }
    }

    private void showPracticeData(DtoPracticeShow practice)
    {
        view.getTxtCity().setText(practice.getResidence());
        view.getTxtFaxNumber().setText(practice.getFax());
        view.getTxtNameOne().setText(practice.getPracticeName());
        view.getTxtName2().setText(practice.getPracticeName2());
        view.getTxtPBSnr().setText(practice.getNumber());
        view.getTxtPhone().setText(practice.getPhone());
        view.getTxtPostCode().setText(practice.getZipcode());
        // In standalone mode the practice software field is not filled and keeps its previous
        // text.
        if (!model.isStandalone())
        {
            view.getTxtPracticeSoftware().setText(practice.getAis());
        }
        view.getTxtPreselectionFax().setText(practice.getFaxPrefix());
        view.getTxtPreselectionPhone().setText(practice.getPhonePrefix());
        view.getTxtMail().setText(practice.getEmail());
        view.getTxtStreet().setText(practice.getStreet());
        view.getTxtStreetNr().setText(practice.getStreetnr());
        // A null type leaves the current type selection untouched.
        if (practice.getPracticeType() != null)
        {
            view.getCbbPracticeTyp().setSelectedItem(practice.getPracticeType());
        }
        if (practice.getKvarea() != null)
        {
            // The stored area is the whole entry of the list; one not in the list keeps the selection.
            view.getCmbKvArea().setSelectedItem(practice.getKvarea());
        }
    }

    public void savePracticeData() {
        // Stops at the first failed check; that check has already shown its message and moved the
        // focus.
        if (isMandatoryFieldMissing()) return;

        DtoPracticeShow practice = getDtoPracticeShowFromTxt();
        savePracticeToDatabase(practice);
    }

    /**
     * Shared by the save button and the exit prompt.
     */
    private void savePracticeToDatabase(DtoPracticeShow practice) {
        boolean breturn;
        try {
            breturn = model.savePracticeData(practice, newpractice, false);
        } catch (DalException e) {
            // Every DalException from the model is shown with the PRACTICE_EXIST message, and the
            // focus returns to the BSNR field.
            new OptionPane(view.getViewinit().getMessagereader().getValue("PRACTICE_EXIST"),
                    view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            view.getTxtPBSnr().requestFocus();
            return;
        }
        if (breturn) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("PRACTICEDATA_SAVE_SUCCESSFULLY"),
                    view.getViewinit().getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
            // After success, later saves update instead of create, and the exit check compares
            // against the values just saved.
            newpractice = false;
            currentPractice = practice;
        } else {
            new OptionPane(view.getViewinit().getMessagereader().getValue("PRACTICEDATA_SAVE_FAILED"),
                    view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Trims all text fields first, so whitespace-only input counts as empty and the saved values
     * are trimmed. Only the first failed rule is reported, in this order: BSNR, BSNR length, type,
     * KV area for a hospital, KV area for a practice, zip code, city.
     */
    private boolean isMandatoryFieldMissing() {
        view.getViewinit().trimAllJTextFields(view);

        if (view.getTxtPBSnr().getText().isEmpty()) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("BSNR_MISSING"),
                    view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            view.getTxtPBSnr().requestFocus();
            return true;
        }

        // For example, "12345" has length 5, which is less than 9, so DATA_LENGHT_9 is shown.
        if (view.getTxtPBSnr().getText().length() < 9) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("DATA_LENGHT_9"),
                    view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            view.getTxtPBSnr().requestFocus();
            return true;
        }
        if (view.getCbbPracticeTyp().getSelectedIndex() == -1) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("TYP_MISSING"),
                    view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            view.getCbbPracticeTyp().requestFocus();
            return true;
        }
        // If Krankenhaus is checked than the KV_Area is requested
        if (view.getCbbPracticeTyp().getSelectedIndex() == 1 && view.getCmbKvArea().getSelectedIndex() == -1) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("AREA_MISSING"),
                    view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            view.getCmbKvArea().requestFocus();
            return true;
        }

        //If practice is checked, assure KV_Area exists
        if (view.getCbbPracticeTyp().getSelectedIndex() == 0 && view.getCmbKvArea().getSelectedIndex() == -1) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("BSNR_NOT_CORRECT"),
                    view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            view.getTxtPBSnr().requestFocus();
            return true;
        }

        if (view.getTxtPostCode().getText().isEmpty()) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("ZIP_MISSING"),
                    view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            view.getTxtPostCode().requestFocus();
            return true;
        }
        if (view.getTxtCity().getText().isEmpty()) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("CITY_MISSING"),
                    view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            view.getTxtCity().requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Builds a new DTO from the current form contents. Combos with no selection become empty
     * strings, and the old BSNR comes from currentPractice.
     */
    private DtoPracticeShow getDtoPracticeShowFromTxt() {
        DtoPracticeShow practice = new DtoPracticeShow();
        practice.setPracticeName2(view.getTxtName2().getText());
        practice.setAis(view.getTxtPracticeSoftware().getText());
        practice.setFax(view.getTxtFaxNumber().getText());
        practice.setFaxPrefix(view.getTxtPreselectionFax().getText());
        practice.setEmail(view.getTxtMail().getText());
        practice.setOldNumber(currentPractice.getOldNumber());
        practice.setNumber(view.getTxtPBSnr().getText());
        if (view.getCmbKvArea().getSelectedIndex() > -1) {
            // An index above -1 means an item is selected.
            practice.setKvarea(Objects.requireNonNull(view.getCmbKvArea().getSelectedItem()).toString());
        }
        else
        {
            practice.setKvarea("");
        }
        practice.setPhone(view.getTxtPhone().getText());
        practice.setPhonePrefix(view.getTxtPreselectionPhone().getText());
        practice.setPracticeName(view.getTxtNameOne().getText());
        if (view.getCbbPracticeTyp().getSelectedIndex() > -1) {
            practice.setPracticeType(Objects.requireNonNull(view.getCbbPracticeTyp().getSelectedItem()).toString());
        }
        else
        {
            practice.setPracticeType("");
        }
        practice.setResidence(view.getTxtCity().getText());
        practice.setStreet(view.getTxtStreet().getText());
        practice.setStreetnr(view.getTxtStreetNr().getText());
        practice.setZipcode(view.getTxtPostCode().getText());
        return practice;
    }

    public void formShow()
    {
        // Outside standalone mode most fields and the new practice and new doctor buttons are
        // disabled; mail and the first name line stay editable. Standalone mode changes nothing
        // here.
        if (!model.isStandalone())
        {
            view.getTxtCity().setEnabled(false);
            view.getTxtFaxNumber().setEnabled(false);
            view.getTxtMail().setEnabled(true);
            view.getTxtNameOne().setEnabled(true);
            view.getTxtPBSnr().setEnabled(false);
            view.getTxtPhone().setEnabled(false);
            view.getTxtPostCode().setEnabled(false);
            view.getTxtPracticeSoftware().setEnabled(false);
            view.getTxtPreselectionFax().setEnabled(false);
            view.getTxtPreselectionPhone().setEnabled(false);
            view.getTxtStreet().setEnabled(false);
            view.getTxtStreetNr().setEnabled(false);
            view.getBtnNewPractice().setEnabled(false);
            view.getCbbPracticeTyp().setEnabled(true);
            view.getBtnNewDoctor().setEnabled(false);
            view.getCbbPracticeTyp().setEnabled(false);
        }
    }

    /**
     * Compares each entry's text from its fourth character on with the search value, and returns
     * the first matching index or -1. Entries shorter than three characters throw and are skipped.
     * An entry "07 North" matches "North", and a null search never matches.
     */
    public int searchItem(JComboBox component, String search)
    {
        for (int i = 0; i < component.getItemCount(); i++)
        {
            try
            {
                if (component.getItemAt(i).toString().substring(3).equals(search))
                {
                    return i;
                }
            }
            catch (StringIndexOutOfBoundsException ignored)
            {
            }
        }
        return -1;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Each command is tested on its own; an event carries a single action command.
        if (e.getActionCommand().equals("btnSave"))
        {
            savePracticeData();
        }
        if (e.getActionCommand().equals("btnExit")) 
        {
            // Offers to save changes before closing; the form closes whether or not the user
            // saves.
            saveCurrentPractice();
            view.dispose();
        }
        if (e.getActionCommand().equals("btnNewPractice")) 
        {
            setFormClean();
            view.getTxtNameOne().requestFocus();
        }
        if (e.getActionCommand().equals("btnNewDoctor"))
        {
            view.startDoctorView();
        }
        if (e.getActionCommand().equals("btnBdt"))
        {
            readBdtData();
        }
    }

    /**
     * Checks whether some data has been modified, and if so, asks whether it should be saved.
     * If the user affirms, the changes are saved
     */
    void saveCurrentPractice()
    {
        // Changes are found through DtoPracticeShow.equals between the form values and the last
        // loaded or saved record. With no record loaded, nothing is asked.
        DtoPracticeShow practiceFromTxt = getDtoPracticeShowFromTxt();
        if (currentPractice != null && !practiceFromTxt.equals(currentPractice))
        {
            String message = view.getViewinit().getMessagereader().getValue("PRACTICE_CURRENT_SAVE");
            int selection = OptionPane.getConfirmDialog(view, message, view.getViewinit().getMessagereader().getValue("PRACTICE_SAVE"), JOptionPane.YES_NO_OPTION);
            if (selection == JOptionPane.YES_OPTION)
            {
                savePracticeToDatabase(practiceFromTxt);
            }
        }
    }

    public PracticeDataModel getModel()
    {
        return model;
    }

}

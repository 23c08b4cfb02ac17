/*
 * Drives a dialog in which the user decides how the practice passed in through setBdtPractice
 * relates to the stored practices: map it to an existing practice or create a new one. The DAL
 * handler and the practice must be supplied through the setters before loadPractices and PROCEED
 * are handled, because both are used without null checks. On PROCEED with the change option, the
 * selected practice's number becomes the given practice's old number, and the given practice's
 * empty fields are filled from the selection. Afterwards the caller reads getBdtPractice and
 * isCreatePracticeEnabled.
 */
package com.cg.cgsw.dmp.client.startup.dialogs;

import com.cg.cgsw.addon.dal.IDalHandler;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.system.SystemExitHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import org.apache.commons.lang.StringUtils;

public class HasBsnrChangedController implements ActionListener {

    private final HasBsnrChangedDialog view;
    private IDalHandler dalHandler;
    private final IMedicalPracticeService practiceService;
    private DtoPracticeShow bdtPractice;
    /**
     * Set by the NEW_PRACTICE and CHANGE_BSNR actions; stays false until the new-practice option
     * is clicked.
     */
    private boolean createPracticeEnabled = false;

    public HasBsnrChangedController(HasBsnrChangedDialog view) {
        this.view = view;
        practiceService = new MedicalPracticeService();

    }

    /**
     * if the user want to change bsnr then you'll get all available practices
     * for choosing one
     */
    public void loadPractices() {
        // Needs setDalHandler to have been called first, otherwise dalHandler is null here.
        ArrayList<DtoPracticeShow> practiceShows = dalHandler.PracticeDal_getAllPractices();

        // The combo box shows short display strings while the model keeps the DTOs, so a selected
        // index maps back to a practice.
        PracticeComboBoxModel practiceComboBoxModel = new PracticeComboBoxModel(practiceShows);
        view.getCbBsnrChoice().setModel(practiceComboBoxModel);
    }

    /**
     * fill old bsnr in bdt practice dto
     * 
     */
    private void setOldBsnr() {

        JComboBox cbBsnrChoice = view.getCbBsnrChoice();
        // Caller guarantees index >= 0; the PROCEED branch returns early when nothing is selected,
        // since getObjectFromIndex(-1) would throw.
        int index = cbBsnrChoice.getSelectedIndex();
        PracticeComboBoxModel model = (PracticeComboBoxModel) cbBsnrChoice.getModel();
        DtoPracticeShow selectedItem = model.getObjectFromIndex(index);

        // The selected stored practice's number becomes the old number; the given practice's own
        // number is left untouched.
        bdtPractice.setOldNumber(selectedItem.getNumber());

        dataTransfer(selectedItem, bdtPractice);

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String actionCommand = e.getActionCommand();

        if (actionCommand.equals("CHANGE_BSNR")) {
            view.getCbBsnrChoice().setEnabled(true);
            createPracticeEnabled = false;
        } else if (actionCommand.equals("NEW_PRACTICE")) {
            // Clearing the selection to -1 together with disabling the combo box leaves no stale
            // practice chosen for the new-practice option.
            view.getCbBsnrChoice().setEnabled(false);
            createPracticeEnabled = true;
            view.getCbBsnrChoice().setSelectedIndex(-1);
        } else if (actionCommand.equals("CLOSE")) {

            IResourceReader reader = view.getViewInitialization().getMessagereader();
            String message = reader.getValue("PRACTICEDATA_FROM_AIS");
            String title = reader.getValue("QUESTION");

            // Answering no, or closing the confirmation, leaves the dialog open because the method
            // returns without closing it.
            int selection = OptionPane.getConfirmDialog(view, message, title, JOptionPane.YES_NO_OPTION);

            if (selection == JOptionPane.YES_OPTION) {
                SystemExitHandler.exit(0);
            }

            return;

        } else if (actionCommand.equals("PROCEED")) {

            // The branch is chosen by the radio buttons, not by createPracticeEnabled; if neither
            // is selected, PROCEED does nothing.
            if (view.getRbChangeBsnr().isSelected()) {
                // Without a chosen practice the dialog stays open.
                if (view.getCbBsnrChoice().getSelectedIndex() < 0) {
                    return;
                }
                setOldBsnr();
                view.closeDialog();
            } else if (view.getRbNewPractice().isSelected()) {
                view.closeDialog();
            }
        }

    }

    public void setDalHandler(IDalHandler handler) {
        dalHandler = handler;
    }

    public void setBdtPractice(DtoPracticeShow bdtPractice) {
        this.bdtPractice = bdtPractice;
    }

    /**
     * Fills only gaps: each of the twelve fields is copied when the source value is non-empty and
     * the destination value is null or empty, so values already in the destination win. For
     * example, a null destination zip code takes the source's zip code, while a non-empty
     * destination zip code is kept. The number field is not copied.
     */
    private void dataTransfer(DtoPracticeShow source, DtoPracticeShow destination) {
        String sourcePracticeName = source.getPracticeName();
        String destinationPracticeName = destination.getPracticeName();
        if (StringUtils.isNotEmpty(sourcePracticeName) && StringUtils.isEmpty(destinationPracticeName)) {
            destination.setPracticeName(sourcePracticeName);
        }

        String sourcePractice = source.getPracticeName2();
        String destinationPractice = destination.getPracticeName2();
        if (StringUtils.isNotEmpty(sourcePractice) && StringUtils.isEmpty(destinationPractice)) {
            destination.setPracticeName2(sourcePractice);
        }

        sourcePractice = source.getStreet();
        destinationPractice = destination.getStreet();
        if (StringUtils.isNotEmpty(sourcePractice) && StringUtils.isEmpty(destinationPractice)) {
            destination.setStreet(sourcePractice);
        }

        sourcePractice = source.getStreetnr();
        destinationPractice = destination.getStreetnr();
        if (StringUtils.isNotEmpty(sourcePractice) && StringUtils.isEmpty(destinationPractice)) {
            destination.setStreetnr(sourcePractice);
        }

        sourcePractice = source.getZipcode();
        destinationPractice = destination.getZipcode();
        if (StringUtils.isNotEmpty(sourcePractice) && StringUtils.isEmpty(destinationPractice)) {
            destination.setZipcode(sourcePractice);
        }

        sourcePractice = source.getResidence();
        destinationPractice = destination.getResidence();
        if (StringUtils.isNotEmpty(sourcePractice) && StringUtils.isEmpty(destinationPractice)) {
            destination.setResidence(sourcePractice);
        }

        sourcePractice = source.getAis();
        destinationPractice = destination.getAis();
        if (StringUtils.isNotEmpty(sourcePractice) && StringUtils.isEmpty(destinationPractice)) {
            destination.setAis(sourcePractice);
        }

        sourcePractice = source.getCountry();
        destinationPractice = destination.getCountry();
        if (StringUtils.isNotEmpty(sourcePractice) && StringUtils.isEmpty(destinationPractice)) {
            destination.setCountry(sourcePractice);
        }

        sourcePractice = source.getPhone();
        destinationPractice = destination.getPhone();
        if (StringUtils.isNotEmpty(sourcePractice) && StringUtils.isEmpty(destinationPractice)) {
            destination.setPhone(sourcePractice);
        }

        sourcePractice = source.getFax();
        destinationPractice = destination.getFax();
        if (StringUtils.isNotEmpty(sourcePractice) && StringUtils.isEmpty(destinationPractice)) {
            destination.setFax(sourcePractice);
        }

        sourcePractice = source.getPhonePrefix();
        destinationPractice = destination.getPhonePrefix();
        if (StringUtils.isNotEmpty(sourcePractice) && StringUtils.isEmpty(destinationPractice)) {
            destination.setPhonePrefix(sourcePractice);
        }

        sourcePractice = source.getFaxPrefix();
        destinationPractice = destination.getFaxPrefix();
        if (StringUtils.isNotEmpty(sourcePractice) && StringUtils.isEmpty(destinationPractice)) {
            destination.setFaxPrefix(sourcePractice);
        }

    }

    /**
     * Model for the combobox
     * 
     * 
     */
    private class PracticeComboBoxModel extends DefaultComboBoxModel {
        /**
         * Holds the list passed in by reference; the combo box reads size and entries through the
         * overrides below, not through DefaultComboBoxModel's own storage.
         */
        private final ArrayList<DtoPracticeShow> data;

        private PracticeComboBoxModel(ArrayList<DtoPracticeShow> practiceShows) {
            data = practiceShows;
        }

        @Override
        public int getSize() {
            return data.size();
        }

        @Override
        public Object getElementAt(int index) {
            // Returns the short display string, not the DTO, so the combo box's selected item is
            // that string; getObjectFromIndex gives the practice.
            return data.get(index).displayAsShortString();
        }

        public DtoPracticeShow getObjectFromIndex(int index) {
            return data.get(index);
        }
    }

    /**
     * Returns the BDT practice object.
     * 
     * @return bdt practice object
     */
    public DtoPracticeShow getBdtPractice() {
        // Returns the same instance passed to setBdtPractice, possibly filled in by PROCEED.
        return bdtPractice;
    }

    /**
     * Returns whether the user wants to create a new practice and not choose a
     * previous one.
     */
    public boolean isCreatePracticeEnabled() {
        // Reflects the last of the CHANGE_BSNR or NEW_PRACTICE actions handled.
        return createPracticeEnabled;
    }

}

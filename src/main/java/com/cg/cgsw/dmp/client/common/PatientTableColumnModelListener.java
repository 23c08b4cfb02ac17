/*
 * Saves which patient-table columns are visible each time a column is added to or removed from the
 * table's column model. Margin, move and selection events are ignored. saveTableHeader finds each
 * column by its localized header text from the label reader, copies its visible flag into a
 * DtoPatientTableHeader and passes that to the medical practice service. The main frame shows a
 * wait cursor while this happens.
 */
package com.cg.cgsw.dmp.client.common;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.dmp.client.common.mainView.MainView;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientTableHeader;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.utilities.logger.Logger;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

public class PatientTableColumnModelListener implements TableColumnModelListener {
    /**
     * Each listener creates its own service instance, and uses it only to store the header state.
     */
    private IMedicalPracticeService practiceservice = new MedicalPracticeService();
    private CustomJXTable table = null;
    private ViewInitialization viewinit = null;
    private MainView view = null;

    /**
     * The view supplies the main frame for the cursor, and the label reader in viewinit supplies
     * the header texts used as column identifiers.
     */
    public PatientTableColumnModelListener(MainView view, CustomJXTable table, ViewInitialization viewinit) {
        this.view = view;
        this.table = table;
        this.viewinit = viewinit;
    }

    @Override
    public void columnAdded(TableColumnModelEvent e) {
        // A SwingX table adds a column to its column model when the column is shown and removes it
        // when it is hidden, so this callback and the one for removed columns are where visibility
        // changes arrive.
        saveTableHeader();
    }

    @Override
    public void columnMarginChanged(ChangeEvent e) {

    }

    @Override
    public void columnMoved(TableColumnModelEvent e) {
    // nothing to do
    }

    @Override
    public void columnRemoved(TableColumnModelEvent e) {
        saveTableHeader();
    }

    @Override
    public void columnSelectionChanged(ListSelectionEvent e) {
    // nothing to do
    }

    /**
     * save the state of the the patientTableHeader
     * 
     * @return true if the header state was saved
     */
    private boolean saveTableHeader() {
        boolean isOk = false;
        CustomCursor.setWaitCursorForAllComponents(view.getMainFrame());

        DtoPatientTableHeader dto = new DtoPatientTableHeader();
        Logger.getInstance().debug(this, "Saving table: " + table.toString());
        // the optional columns may be missing from the table
        try {
            // The lookup key is the translated label text, so a changed label resource also
            // changes which column is found. If the optional column is absent, the
            // NullPointerException is caught and this setter is skipped.
            dto.setAb(table.getColumnExt((viewinit.getLabelreader().getValue("AB_SHORT"))).isVisible());
        } catch (NullPointerException e1) {
        }
        try {
            dto.setCopd(table.getColumnExt((viewinit.getLabelreader().getValue("COPD_SHORT"))).isVisible());
        } catch (NullPointerException e1) {
        }
        try {
            dto.setBk(table.getColumnExt((viewinit.getLabelreader().getValue("BK_SHORT"))).isVisible());
        } catch (NullPointerException e1) {
        }
        try {
            dto.setDm1(table.getColumnExt((viewinit.getLabelreader().getValue("DMI_SHORT"))).isVisible());
        } catch (NullPointerException e1) {
        }
        try {
            dto.setDm2(table.getColumnExt((viewinit.getLabelreader().getValue("DMII_SHORT"))).isVisible());
        } catch (NullPointerException e1) {
        }
        try {
            dto.setKhk(table.getColumnExt((viewinit.getLabelreader().getValue("KHK_SHORT"))).isVisible());
        } catch (NullPointerException e1) {
        }
        // These columns have no guard. If one is missing, the exception leaves the method before
        // the service is called.
        dto.setSex(table.getColumnExt((viewinit.getLabelreader().getValue("GENDER_SHORT"))).isVisible());
        dto.setAge(table.getColumnExt((viewinit.getLabelreader().getValue("AGE"))).isVisible());
        dto.setBirthdate(table.getColumnExt((viewinit.getLabelreader().getValue("BIRTHDAY"))).isVisible());
        dto.setFirstName(table.getColumnExt((viewinit.getLabelreader().getValue("NAME_FIRST"))).isVisible());
        dto.setLastName(table.getColumnExt((viewinit.getLabelreader().getValue("NAME"))).isVisible());
        dto.setPatientNumber(table.getColumnExt((viewinit.getLabelreader().getValue("PATIENT_NUMBER_SHORT"))).isVisible());
        dto.setKvk(table.getColumnExt((viewinit.getLabelreader().getValue("CARD"))).isVisible());
        dto.setCardValidTo(table.getColumnExt((viewinit.getLabelreader().getValue("CARDVALID_TO"))).isVisible());
        // The service's result becomes the method's return value. Neither event callback uses it.
        isOk = practiceservice.updatePatientTableHeader(dto);
        CustomCursor.setNormalCursorForAllComponents(view.getMainFrame());
        return isOk;
    }

}

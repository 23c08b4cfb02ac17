/*
 * Supplies a read-only, seven-column table of one patient's insurance history. The constructor
 * fetches the history once through PatientService and copies it into a list that nothing here
 * changes afterwards. Each row is one DtoInsuranceHistory, and getValueAt maps a column index to
 * one of its fields, in the same order as the header names.
 */
package com.cg.cgsw.dmp.client.documentation.panels.general.InsuranceHistory;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.dmp.objectcollection.dto.DtoInsuranceHistory;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.utilities.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.table.AbstractTableModel;

public class InsuranceHistoryModel extends AbstractTableModel {

    /**
     * Must match the number of header names and switch cases, because getTableHeader sizes its
     * array with it.
     */
    private final int columCount = 7;
    private final ArrayList<DtoInsuranceHistory> dtoInsuranceHistories;

    public InsuranceHistoryModel(String patientGuid) {
        Collection<DtoInsuranceHistory> data = loadData(patientGuid);
        // loadData returns null if the history could not be read
        dtoInsuranceHistories = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    private Collection<DtoInsuranceHistory> loadData(String patientGuid) {
        // A DalException is logged rather than rethrown, so construction still succeeds, with an
        // empty table.
        PatientService patientService = new PatientService();
        try {
            return patientService.getInsuranceHistory(patientGuid);
        } catch (DalException e) {
            Logger.getInstance().error(this, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Builds a new array on each call, and getColumnName indexes into it, so a column outside 0..6
     * throws ArrayIndexOutOfBoundsException.
     */
    private String[] getTableHeader() {
        String[] tableColumnNames = new String[columCount];

        tableColumnNames[0] = "Name";
        tableColumnNames[1] = "Versichertennummer";
        tableColumnNames[2] = "Versicherung";
        tableColumnNames[3] = "IK-Nummer";
        tableColumnNames[4] = "Bes. Personengruppe";
        tableColumnNames[5] = "Einlesedatum";
        tableColumnNames[6] = "Gültig bis";

        return tableColumnNames;
    }

    private Object getDataForColumn(int column, DtoInsuranceHistory history) {

        switch (column){
            case 0:
                // Shows the name as lastname, firstname: lastname "A" and firstname "B" give "A,
                // B". A missing part appears as the text null through string concatenation.
                return history.getLastname() + ", " + history.getFirstname();
            case 1:
                return history.getInsurancenr();
            case 2:
                return history.getInsurancefund();
            case 3:
                return history.getInsuranceik();
            case 4:
                return history.getCustompersongroup();
            case 5:
                return history.getCardreaddate();
            case 6:
                return history.getCardvalidity();
        }
        // Reached only for a column outside 0..6, which yields no value instead of an exception.
        return null;
    }

    @Override
    public int getRowCount() {
        return dtoInsuranceHistories.size();
    }


    @Override
    public int getColumnCount() {
        return columCount;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public Object getValueAt(int row, int column) {
        DtoInsuranceHistory dtoInsuranceHistory = getInsuranceHistoryAt(row);
        return getDataForColumn(column, dtoInsuranceHistory);
    }

    @Override
    public String getColumnName(int column) {
        return getTableHeader()[column];
    }

    public DtoInsuranceHistory getInsuranceHistoryAt(int rowIndex) {
        // ArrayList.get throws IndexOutOfBoundsException for a row below 0 or at or beyond the row
        // count.
        return dtoInsuranceHistories.get(rowIndex);
    }
}

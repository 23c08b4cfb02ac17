/*
 * Supplies read-only table data for a list of appointments, with one row per appointment and four
 * string columns whose order and headers come from ETableColumn. A null list is replaced by one
 * sample appointment, so the view always has content even when no appointments are passed.
 */
package com.cg.cgsw.dmp.client.statistic.dialogs.PraxisTimer;

import com.cg.cgsw.client.dispatch.kvconnect.KVConnectOutboxController;
import com.cg.cgsw.dmp.objectcollection.dto.DtoAppointment;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Table Model für die Anzeige der Termine.
 */
public class PraxisTimerAppointmentListModel extends AbstractTableModel {

    /**
     * Starts as an empty list. It is replaced by the caller's list itself, so later changes to
     * that list, or to the list returned by getData, show up in the table.
     */
    private ArrayList<DtoAppointment> data = new ArrayList<>();
    private KVConnectOutboxController controller;

    /**
     * Konstruktor
     *
     * @param dtoAppointments Liste der Termine
     */
    public PraxisTimerAppointmentListModel(ArrayList<DtoAppointment> dtoAppointments) {
        controller = controller;
        // An empty non-null list is kept as it is and gives zero rows; only null triggers the
        // sample row.
        if (dtoAppointments != null) {
            data = dtoAppointments;
        } else {
            addDummy();
        }
    }

    /**
     * Fügt einen Beispieltermin hinzu, wenn keine Termine übergeben wurden.
     */
    private void addDummy() {
        // The sample renders as " 29.11.2017", " 12:34 - 12:55" and "Test".
        DtoAppointment dummy1 = DtoAppointment.builder()
                .datum(new LocalDate(2017, 11, 29))
                .startTime(new LocalTime(12, 34))
                .endTime(new LocalTime(12, 55))
                .leistung("Test")
                .build();
        data.add(dummy1);
    }

    @Override
    public int getRowCount() {
        return data.size();
    }

    @Override
    public int getColumnCount() {
        // Equals the number of enum constants, which is four.
        return ETableColumn.values().length;
    }

    /**
     * Every column reports String, because getValueAt returns text or the raw service and note
     * values.
     */
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell can be edited.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        final DtoAppointment rowData = data.get(rowIndex);

        // These cases must match the indices in ETableColumn. Date and time get a leading space as
        // padding. For example, a 12:34 start and a 12:55 end give " 12:34 - 12:55". Any other
        // index yields an empty string.
        switch (columnIndex) {
            case 0:
                return  " " + rowData.getDatum().toString("dd.MM.yyyy");
            case 1:
                return " " + rowData.getStartTime().toString("HH:mm") + " - " +  rowData.getEndTime().toString("HH:mm");

            case 2:
                return rowData.getLeistung();

            case 3:
                return rowData.getNotiz();

            default:
                return "";
        }
    }

    @Override
    public String getColumnName(int columnIndex) {
        // Searches the enum linearly for the matching index; an index with no match gets a fixed
        // fallback text.
        for (ETableColumn tableColumn : ETableColumn.values()) {
            if (tableColumn.getIndex() == columnIndex) {
                return tableColumn.getDescription();
            }
        }
        return "no columname";
    }

    /** getter **/
    public ArrayList<DtoAppointment> getData() {
        // Returns the internal list itself, not a copy.
        return data;
    }

    /**
     * List of dispatchTableColumn enum
     */
    enum ETableColumn {

        /**
         * These indices are used by the view to find columns and must stay in step with the cases
         * in getValueAt.
         */
        DATE(0, "Datum"),
        TIME(1, "Zeitraum"),
        LEISTUNG(2, "Leistung"),
        NOTE(3, "Notiz");

        private final String description;
        private final int index;

        ETableColumn(final int index, final String description) {
            this.index = index;
            this.description = description;
        }

        /**
         * @return description
         */
        public String getDescription() {
            return description;
        }

        /**
         * @return column index
         */
        public int getIndex() {
            return this.index;
        }
    }
}

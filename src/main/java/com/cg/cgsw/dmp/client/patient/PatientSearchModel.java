/*
 * Holds the rows of a patient search table in its own Object[][] array instead of
 * DefaultTableModel's vectors, overriding the row, column and cell methods to work on that array.
 * The constructor stores the column titles and the search text, then calls setData. setData asks
 * the patient service for matches, drops duplicates and fills one row per patient with card
 * status, identity fields and one case-number column per DMP module. addRow and removeRow rebuild
 * the array and fire a full data-changed event.
 */
package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.client.controls.AlphanumericStringComparator;
import com.cg.cgsw.client.controls.CustomDate;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientForSearch;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EKVKStatus;
import com.cg.cgsw.dmp.objectcollection.dto.enums.ERecordtype;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.api.IPatientService;
import com.cg.cgsw.utilities.logger.Logger;

import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

public class PatientSearchModel extends DefaultTableModel {
    private static final long serialVersionUID = 1L;
    /**
     * Null until setData allocates it; getRowCount treats null as zero rows.
     */
    Object[][] data;
    /**
     * One title per column; setData writes indexes 0 to 17, so with fewer than 18 titles it throws
     * and the catch there only logs.
     */
    String[] titles;
    /**
     * A null search leaves data null and the table empty.
     */
    String search;

    int rowheight = 20;
    
    public PatientSearchModel(String[] ti, String search){
        super();
        this.titles = ti;
        this.search = search;
        setData();
    }

    public int getRowCount() {
        if(data!=null){
            return data.length;
        }
        return 0;
    }

    public int getRowheight() {
        return rowheight;
    }

    public void setRowheight(int rowheight) {
        this.rowheight = rowheight;
    }

    public void addRow(Object[] newRow) {
        // Copies the row references into an array one row longer: with 3 rows, rows 0 to 2 are
        // reused and newRow becomes row 3. The inner arrays allocated here are discarded, and
        // newRow's length is not checked against the column count.
        Object[][] newData = new Object[getRowCount() + 1][getColumnCount()];
        for (int i = 0; i < getRowCount(); i++)
            newData[i] = data[i];

        newData[getRowCount()] = newRow;

        this.data = newData;
        fireTableDataChanged();
    }

    /**
     * r must be a valid row index: the rows other than r shift down, so removing 1 from 4 rows
     * gives old rows 0, 2 and 3 as rows 0, 1 and 2. An out-of-range r leaves one row too many for
     * the smaller array, and the copy throws.
     */
    public void removeRow(int r) {
        Object[][] newData = new Object[getRowCount() - 1][getColumnCount()];
        for (int i = 0, m = 0; i < getRowCount(); i++) {
            if (i != r) {
                newData[m] = data[i];
                m++;
            }
        }
        this.data = newData;
        fireTableDataChanged();
    }

    public int getColumnCount() {
        return titles.length;
    }

    public String getColumnName(int c) {
        return titles[c];
    }

    public Object getValueAt(int r, int c) {
        return data[r][c];
    }

    /**
     * Returns the cell under the first title equal to c, or null when no title matches, which a
     * caller cannot tell apart from a null cell.
     */
    public Object getValueAt(int r, String c) {
        for (int i = 0; i < titles.length; i++) {
            if (titles[i].equals(c))
                return data[r][i];
        }
        return null;
    }

    public void setValueAt(Object aValue, int row, int col) {
        data[row][col] = aValue;
        fireTableCellUpdated(row, col);
    }

    /**
     * Linear scan for the first row whose cell in the given column equals name, or -1; a null cell
     * in that column throws.
     */
    public int getIndex(String name, int column) {
        int index = -1;
        for (int i = 0; i < this.getRowCount(); i++) {
            if (this.getValueAt(i, column).equals(name)) {
                index = i;
                break;
            }
        }
        return index;
    }
    
    /**
     * name is boxed to Integer, so it matches only Integer cells such as the parsed age in column
     * 7: 42 finds a cell holding 42 but not the string "42".
     */
    public int getIndex(int name, int column) {
        int index = -1;
        for (int i = 0; i < this.getRowCount(); i++) {
            if (this.getValueAt(i, column).equals(name)) {
                index = i;
                break;
            }
        }
        return index;
    }
    
    public int getColumn(String c)
    {
        for (int i = 0; i < titles.length; i++) {
            if (titles[i].equals(c))
                return i;
        }
        return -1;
    }
    
    public void setData(){
        if(search != null){
           
            IPatientService service = new PatientService();

            try {
                // Duplicates are dropped by the DTO's equals, keeping the first occurrence in
                // service order; each contains call scans the list, so this step is quadratic in
                // the number of results.
                DtoPatientForSearch[] readvalues = service.searchPatientForRecall(search);
                ArrayList<DtoPatientForSearch> writevalues= new ArrayList<DtoPatientForSearch>();
                for (int n = 0; n < readvalues.length; n++) {
                    if (!writevalues.contains(readvalues[n])) {
                        writevalues.add(readvalues[n]);
                    }
                }
                if(writevalues != null && writevalues.size() > 0){
                    data = new Object[writevalues.size()][titles.length];
                    for(int i = 0; i<writevalues.size(); i++){
                        // Only a card status equal to the CARDREAD record number counts as OK;
                        // every other value is shown as expired.
                        if(writevalues.get(i).getCardstatus() == ERecordtype.CARDREAD.getRecordNumber()){
                        	data[i][0] = EKVKStatus.STATE_OK;
                        }
                        else{
                        	data[i][0] = EKVKStatus.STATE_EXPIRED;
                        }
                        
                        data[i][1] = writevalues.get(i).getCardValidTo();
                        data[i][2] = writevalues.get(i).getPatnumber();
                        data[i][3] = new AlphanumericStringComparator(writevalues.get(i).getPatnumberAis());
                        data[i][4] = writevalues.get(i).getLastname();
                        data[i][5] = writevalues.get(i).getFirstname();
                        data[i][6] = new CustomDate(writevalues.get(i).getBirthdate());
                        
                        // A non-numeric age leaves the cell empty, as in PatientFoundModel.
                        try {
                            data[i][7]= Integer.parseInt(writevalues.get(i).getAge());
                        } catch (NumberFormatException e) {
                            data[i][7] = null;
                        }
                        data[i][8] = writevalues.get(i).getGender();
                        
                        // Each DMP entry's case number goes into the column for its module, DM1 in
                        // column 9 through CR in column 17. Unknown modules are ignored, a module
                        // listed twice keeps the later case number, and modules the patient lacks
                        // stay null.
                        for(int j=0; j<writevalues.get(i).getDmpList().size(); j++){
                            if(writevalues.get(i).getDmpList().get(j).getModule().equals("DM1"))
                                data[i][9] = writevalues.get(i).getDmpList().get(j).getCasenr();
                            if(writevalues.get(i).getDmpList().get(j).getModule().equals("DM2"))
                                data[i][10] = writevalues.get(i).getDmpList().get(j).getCasenr();
                            if(writevalues.get(i).getDmpList().get(j).getModule().equals("KHK"))
                                data[i][11] = writevalues.get(i).getDmpList().get(j).getCasenr();
                            if(writevalues.get(i).getDmpList().get(j).getModule().equals("BK"))
                                data[i][12] = writevalues.get(i).getDmpList().get(j).getCasenr();
                            if(writevalues.get(i).getDmpList().get(j).getModule().equals("COPD"))
                                data[i][13] = writevalues.get(i).getDmpList().get(j).getCasenr();
                            if(writevalues.get(i).getDmpList().get(j).getModule().equals("AB"))
                                data[i][14] = writevalues.get(i).getDmpList().get(j).getCasenr();
                            if(writevalues.get(i).getDmpList().get(j).getModule().equals("HI"))
                                data[i][15] = writevalues.get(i).getDmpList().get(j).getCasenr();
                            if(writevalues.get(i).getDmpList().get(j).getModule().equals("DE"))
                                data[i][16] = writevalues.get(i).getDmpList().get(j).getCasenr();
                            if(writevalues.get(i).getDmpList().get(j).getModule().equals("CR"))
                                data[i][17] = writevalues.get(i).getDmpList().get(j).getCasenr();
                        }
                    }
                }else{
                    // No matches yields an empty but non-null table.
                    data = new Object[0][titles.length];
                }
            } catch (Exception e) {
            	// Failures are only logged; data keeps whatever was assigned before the exception,
            	// possibly null or a partly filled array.
            	Logger.getInstance().error(this, e);
            }
        }
    }
}

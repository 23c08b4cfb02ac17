/*
 * Builds the JXTable that lists the chosen dispatches, one row per dispatch in seven columns:
 * parsed document id, status, case number, name, module, type and signature date. The constructor
 * turns the collection into a sorted Object[][] via getData and wraps it in a DefaultTableModel
 * whose column classes match what getData stores. It keeps the collection so updateAllIcons can
 * later recompute the status column with getIcon. getDocumentation loads the full documentation
 * for one document id from a fresh service.
 */
package com.cg.cgsw.client.dispatch;

import com.cg.cgsw.client.controls.CustomDate;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EXPMCheckedStatus;
import com.cg.cgsw.dmp.objectcollection.entities.Dispatch;
import com.cg.cgsw.dmp.objectcollection.entities.enums.IEmumWithIcon;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.api.IDocumentationService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * table to show the selected dispatches
 */
public class StepTwoModel extends CustomJXTable {

    private static final long serialVersionUID = -3130762247368516135L;
    private Object[][] data;
    /**
     * Must stay above titles: field initializers run in declaration order and getTitles reads
     * viewinit, so placing it below would leave viewinit null there.
     */
    private ViewInitialization viewinit = new ViewInitialization();
    /**
     * One localized label per column, in the same order getData fills the columns.
     */
    String[] titles = getTitles();
    private Collection<Dispatch> selection;

    public StepTwoModel(Collection<Dispatch> selection) {
        // A null selection leaves data null.
        data = getData(selection);
        this.selection = selection;
        TableModel dataModel = new DefaultTableModel(data, titles) {
            private static final long serialVersionUID = 2496960801763285608L;
            
            @Override
            public Class<?> getColumnClass(int columnIndex) {
                // Column classes must match the values getData stores: Integer ids in column 0 so
                // they compare as numbers (9 before 10) rather than text, the status enum in
                // column 1, CustomDate in column 6.
                if(columnIndex == 1){
                    return IEmumWithIcon.class;
                }
                else if(columnIndex == 0){
                   return Integer.class;
                }
                else if (columnIndex == 6) {
                    return CustomDate.class; 
                }
                else{     
                    return String.class;
                }
            }
        };
        this.setModel(dataModel);
    }

    public Collection<Dispatch> getSelection() {
        return selection;
    }

    /**
     * Get the titles of the table
     * @return the titles
     */
    private String[] getTitles() {

        String[] titles = {
                viewinit.getLabelreader().getValue("DOCUMENTATION_NUMBER_SHORT"),
                viewinit.getLabelreader().getValue("STATUS"),
                viewinit.getLabelreader().getValue("DOC_NUMBER"),
                viewinit.getLabelreader().getValue("NAME_LAST_FIRST"),
                viewinit.getLabelreader().getValue("MODUL"),
                viewinit.getLabelreader().getValue("DOC_TYPS"),
                viewinit.getLabelreader().getValue("SIGNATURE_DATE")
                                       };
        return titles;
    }

    /**
     * refresh all icons
     */
    public void updateAllIcons() {
        for (int i = 0; i < data.length; i++) {
            // Column 0 holds the Integer parsed from the doc id, so it is turned back into decimal
            // text to compare with getDocId(); rows are written by model index i, which lines up
            // with data because the model was built from this same array.
            String docId = data[i][0].toString();
            // Every dispatch is scanned for each row, so the work grows as rows times dispatches.
            for (Dispatch internDataObject : selection) {
                if (docId.equals(internDataObject.getDocId())) {
                    EXPMCheckedStatus icon = this.getIcon(internDataObject);
                    getModel().setValueAt(icon, i, 1);
                }
            }

        }
        ((DefaultTableModel) (getModel())).fireTableDataChanged();
    }

    /**
     * assemble the data for built the table
     * 
     * @param selection
     *            the collection of dispatches
     * @return return the data array
     */
    private Object[][] getData(Collection<Dispatch> selection) {
        Object[][] data = null;
        if (selection == null) {
            return data;
        }
        // Seven columns, matching the seven titles.
        data = new Object[selection.size()][7];
        int i = 0;
        // Sorting a copy by the dispatches' own ordering makes the row order independent of the
        // collection's iteration order and leaves the caller's collection untouched.
        List<Dispatch> list = new ArrayList<>();
        list.addAll(selection);
        Collections.sort(list);
        
        for (Dispatch internDataObject : list) {
            // parseInt throws NumberFormatException for a doc id that is not a plain decimal
            // integer, which aborts building the table.
            data[i][0] = Integer.parseInt(internDataObject.getDocId());
            data[i][1] = getIcon(internDataObject);
            data[i][2] = internDataObject.getCaseNr();
            data[i][3] = internDataObject.getName();
            data[i][4] = internDataObject.getModule();
            data[i][5] = internDataObject.getType();
            data[i][6] = new CustomDate(internDataObject.getSignatureDate());
            
            i++;
        }
        return data;
    }

    /**
     * get the Icon for the status of the documentation
     * 
     * @param dto
     *            the dispatch
     * @return get the Icon
     */

    public EXPMCheckedStatus getIcon(Dispatch dto) {
            // A local modification takes precedence over the stored document status.
            if (dto.isModified()) {
                    return EXPMCheckedStatus.STATE_MODIFIED;
            } else {
                    return dto.getDocumentStatus();
            }

    }

    /**
     * get the documentation of a row
     */
    public DtoDocumentation getDocumentation(String docId) {
        // A new service is created on every call; nothing is cached.
        IDocumentationService service = new DocumentationService();
        return service.getDocumentation(docId);
    }
}

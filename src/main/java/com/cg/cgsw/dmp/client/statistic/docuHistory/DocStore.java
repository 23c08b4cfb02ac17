/*
 * Collects documentation history data for one DMP module view. It filters the documentations by
 * module, and by documentation type for the BK module, then counts them. Each kept documentation
 * is handed to the matching add method of the DocStoreModulTable passed in, after which
 * buildTableContent builds that table's content. DocTreeTableModel uses getDocCount from a
 * DocStore root as its column count. It also calls the static filter to get header names, so
 * column n shows the (n-1)th filtered documentation.
 */
package com.cg.cgsw.dmp.client.statistic.docuHistory;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.tree.DefaultMutableTreeNode;

import org.jdesktop.swingx.JXTable;

public class DocStore extends JXTable {
    private static final long serialVersionUID = -6438903584162498870L;
    /**
     * Number of filtered documentations plus one for the title column. For example, three matching
     * documentations give 4.
     */
    private int docCount = 0;
    private HashMap<String, ArrayList<Object>> data = new HashMap<>();
    private ArrayList<UniqueString> successorMapping = new ArrayList<>();
    private HashMap<String, DefaultMutableTreeNode> subSuccessorMapping = new HashMap<>();
    private ArrayList<String> successorList = new ArrayList<>();
    private ArrayList<String> subSuccessorList = new ArrayList<>();
    private DocStoreModulTable storeModel;

    /**
     * @param documentations
     */
    public DocStore(ArrayList<DtoDocumentation> documentations, EDmpModule viewMode, DocStoreModulTable test) {
        // Passes no documentation type, so filtering is by module only.
        this(documentations, viewMode, null, test);
    }

    /**
     * @param documentations
     */
    public DocStore(ArrayList<DtoDocumentation> documentations, EDmpModule viewMode, EDmpModuleTypeShort viewModeType, DocStoreModulTable test) {
        // Must be assigned before initData runs, because initData writes every documentation into
        // it.
        storeModel = test;
        System.out.println("DocStore Konstruktor");
        ArrayList<DtoDocumentation> relevantDocumentations = filter(documentations, viewMode, viewModeType);
        // The count is taken from the filtered list, so it matches the columns that
        // DocTreeTableModel derives through the same filter.
        docCount = relevantDocumentations.size() + 1;
        initData(relevantDocumentations, viewMode, viewModeType);
    }

    /**
     * @param documentations
     */
    private void initData(ArrayList<DtoDocumentation> documentations, EDmpModule viewMode, EDmpModuleTypeShort viewModeType) {
        for (DtoDocumentation dtoDocumentation : documentations) {
            choseMethode(dtoDocumentation, viewMode, viewModeType);
        }

        // buildTableContent is called only after every documentation has been added. show() then
        // makes this component visible.
        storeModel.buildTableContent();
        show();
    }

    /**
     * @param header
     */
    public void setTableHeader(String header) {

    }

    /**
     * Übergibt einen Titel an {@link #add(String, String, Object)}
     *
     * @param title String
     */
    public void addTitle(String title) {

        // Passes only the description; the successor and the element are null.
        add(null, title, null);

    }

    /**
     * Ohne Funktion.
     *
     * @param successor
     * @param description
     * @param dtoElement
     */
    public void add(String successor, String description, Object dtoElement) {
    }

    /**
     * Pairs a display name with the key of its successor.
     */
    public class UniqueString {
        private String name;
        private String successor;

        public UniqueString(String name, String successor) {
            this.name = name;
            this.successor = successor;
        }

        public String getName() {
            return name;
        }

        public String getSuccessor() {
            return successor;
        }
    }

    /**
     * Gibt die Anzahl enthaltener Dokumentationen zuzüglich der Titelspalte zurück
     *
     * @return Anzahl der Spalten
     */
    public int getDocCount() {
        return docCount;
    }


    /**
     * Ohne Funktion.
     *
     * @param title String
     */
    public void addToColumnHeader(String title) {
    }

    /**
     * @param documentation
     */
    private void choseMethode(DtoDocumentation documentation, EDmpModule viewMode, EDmpModuleTypeShort viewModeType) {
        // Picks the store method for the view's module. For BK the method depends on the
        // documentation itself, and modules not listed add nothing.
        switch (viewMode) {
            case GENERAL:
                storeModel.addOverallData(documentation);
                break;
            case DM2:
                storeModel.addDM2Data(documentation);
                break;
            case DM1:
                storeModel.addDM1Data(documentation);
                break;
            case AB:
                storeModel.addABData(documentation);
                break;
            case COPD:
                storeModel.addCOPDData(documentation);
                break;
            case KHK:
                storeModel.addKHKData(documentation);
                break;
            case BK:
                // The checks run in order: PNP first, then the VD state, then the ED state. A
                // documentation with PNP and a VD state goes only to the PNP data. A documentation
                // with none of the three adds nothing.
                if (documentation.containsModulType(EDmpModuleTypeShort.PNP)) {
                    storeModel.addBKPnpData(documentation);
                } else if (documentation.getState(EDmpModule.BK).isVd()) {
                    storeModel.addBKVdData(documentation);
                } else if (documentation.getState(EDmpModule.BK).isEd()) {
                    storeModel.addBKEdData(documentation);
                }
                break;
            case HI:
                storeModel.addHIData(documentation);
                break;
            case DE:
                storeModel.addDEData(documentation);
                break;
            case CR:
                storeModel.addCRData(documentation);
                break;
            case RA:
                storeModel.addRAData(documentation);
                break;
            case OST:
                storeModel.addOSTData(documentation);
                break;
            default:
                //Für andere Module keine Einträge anlegen.
                break;
        }
    }

    /**
     * @return Liste der gefundenen Dokumente
     */
    public static ArrayList<DtoDocumentation> filter(ArrayList<DtoDocumentation> documentations, EDmpModule viewMode, EDmpModuleTypeShort viewModeType) {
        // The general view skips filtering and returns the same list object it was given.
        if (viewMode == EDmpModule.GENERAL) {
            return documentations;
        }
        ArrayList<DtoDocumentation> result = new ArrayList<>();
        for (DtoDocumentation dtoDocumentation : documentations) {
            Collection<EDmpModule> modules = ModuleMapping.map(dtoDocumentation.getDocumentModules());
            // With no documentation type, a documentation is kept when its mapped modules include
            // the view's module.
            if (viewModeType == null) {
                if (modules.contains(viewMode)) {
                    result.add(dtoDocumentation);
                }
            } else {
                // With a documentation type, only BK documentations are checked, and the view's
                // module is not compared. ED keeps ED and PNP documentations, and VD keeps VD and
                // VD_NE documentations. Any other type keeps nothing. The two checks exclude each
                // other, so a documentation is added at most once.
                if (modules.contains(EDmpModule.BK)) {
                    String docType = dtoDocumentation.getState(EDmpModule.BK.getModuleNumber()).getDocumentationType();
                    if (viewModeType == EDmpModuleTypeShort.ED && (docType.equals(EDmpModuleTypeShort.ED.toString()) || docType.equals(EDmpModuleTypeShort.PNP.toString()))) {
                        result.add(dtoDocumentation);
                    }
                    if (viewModeType == EDmpModuleTypeShort.VD && (docType.equals(EDmpModuleTypeShort.VD.toString()) || docType.equals(EDmpModuleTypeShort.VD_NE.toString()))) {
                        result.add(dtoDocumentation);
                    }
                }
            }
        }
        // The kept documentations stay in their input order, which fixes the order of the columns.
        return result;
    }
}

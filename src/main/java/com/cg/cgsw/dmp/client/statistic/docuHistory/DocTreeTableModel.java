package com.cg.cgsw.dmp.client.statistic.docuHistory;

import com.cg.cgsw.client.controls.ModuleTranslator;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;

import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

import org.jdesktop.swingx.treetable.AbstractTreeTableModel;

/**
 * The {@link DocTreeTableModel} provides columns and data for the documentation history tree table
 */
public class DocTreeTableModel extends AbstractTreeTableModel {

    private ArrayList<DtoDocumentation> documentations;
    private EDmpModule viewMode;
    private EDmpModuleTypeShort viewModeType;

    /**
     * Constructor, stores the arraylist of {@link DtoDocumentation} and the view mode
     *
     * @param documentations getting passed from calling context
     */
    public DocTreeTableModel(ArrayList<DtoDocumentation> documentations, EDmpModule viewMode) {
        // viewModeType stays null, so filtering matches on the module alone.
        this.documentations = documentations;
        this.viewMode = viewMode;
    }

    /**
     * Constructor, stores the arraylist of {@link DtoDocumentation}, the view mode and the view mode type
     *
     * @param documentations getting passed from calling context
     */
    public DocTreeTableModel(ArrayList<DtoDocumentation> documentations, EDmpModule viewMode, EDmpModuleTypeShort viewModeType) {
        this.documentations = documentations;
        this.viewMode = viewMode;
        this.viewModeType = viewModeType;
    }

    /**
     * Calculates column count including the register column
     *
     * @return int
     */
    public int getColumnCount() {
        // Only a DocStore root supplies columns. Any other root gives zero.
        if (getRoot() instanceof DocStore) {
            DocStore docModel = (DocStore) getRoot();
            return docModel.getDocCount();

        }

        return 0;
    }

    /**
     * Returns the string value at the given index of the node's user object list, or null if there is none
     *
     * @param treeNode
     * @param index
     * @return
     */
    public Object getValueAt(Object treeNode, int index) {
        if (treeNode instanceof DefaultMutableTreeNode) {

            DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeNode;
            Object child = node.getUserObject();
            // Only ArrayList user objects carry cell values. The element at the column index is
            // returned as its toString. A missing or null element gives null.
            if (child instanceof ArrayList) {
                ArrayList array = (ArrayList) child;

                if (array == null) {
                    return null;
                } else {
                    if (index >= array.size()) {
                        return null;
                    } else {
                        if (array.get(index) != null) {
                            return array.get(index).toString();
                        }
                    }

                }

            }
        }

        return null;

    }

    /**
     * @param root
     * @param index
     * @return
     */
    public Object getChild(Object root, int index) {
        if (root instanceof DefaultMutableTreeNode) {
            DefaultMutableTreeNode nodes = (DefaultMutableTreeNode) root;
            // getChildAt throws for an index outside the node's children.
            return nodes.getChildAt(index);
        }
        return null;
    }


    /**
     * @param root
     * @return
     */
    public int getChildCount(Object root) {
        if (root instanceof DefaultMutableTreeNode) {
            DefaultMutableTreeNode nodes = (DefaultMutableTreeNode) root;
            return nodes.getChildCount();
        } else
            return 0;
    }

    /**
     * @param root
     * @param child
     * @return
     */
    public int getIndexOfChild(Object root, Object child) {

        return 0;
    }

    /**
     * @param col
     * @return
     */
    public String getColumnName(int col) {
        // Column 0 is the register column. Column n shows the modules of the (n-1)th filtered
        // documentation.
        if (col == 0) {
            return "Register";
        } else {
            // The filter runs again on every call, so it must return the same order and count that
            // DocStore used for the column count.
            ArrayList<DtoDocumentation> currentDocs = DocStore.filter(documentations, viewMode, viewModeType);
            // A column past the filtered list size throws IndexOutOfBoundsException.
            DtoDocumentation dto = currentDocs.get(col - 1);
            return ModuleTranslator.modulesToStringAndType(dto.getDocumentModules(), dto);
        }
    }

}

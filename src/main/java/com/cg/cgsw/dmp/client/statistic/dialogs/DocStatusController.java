/*
 * Handles the documentation status dialog: printing, the dispatch-status filter, the show and edit
 * buttons, double-clicks on the dispatch icon column, and row selection. Each event is routed to
 * the model or the view. Handlers that act on one documentation read its id from model column 0 of
 * the selected row, converting the view row first because the table may be sorted or filtered.
 * Selecting a row enables editing only for V5 documentation that is not VISIBLE_NOT_EDITABLE, and
 * only when the start parameters do not request DMP without documentation. setCustomView applies
 * the start-parameter rule on its own.
 */
package com.cg.cgsw.dmp.client.statistic.dialogs;

import com.cg.cgsw.client.controls.Browser;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.dmp.client.common.StartModeCustomViewSetter;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.DocView;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationStatistic;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EDmpVersion;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EInvisible;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * Controller for the documentation status dialog
 */
public class DocStatusController implements ActionListener, ListSelectionListener, StartModeCustomViewSetter {
    private DocStatusModel model;
    private DocStatusView view;
    private ViewInitialization viewinit;

    /**
     * Model and view initialization are taken from the view, so the view must provide both before
     * construction; the double-click listener is registered once, here.
     */
    public DocStatusController(final DocStatusView view) {
        this.view = view;
        this.model = view.getModel();
        this.viewinit = view.getViewinit();
        initListeners();
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        if (e.getSource().equals(view.getBtnPrint())) {
            printList();
            return;
        }
        if (e.getSource().equals(view.getCbbFilterDispatchStatus())) {
            filterResult();
            return;
        }

        // Selected documentation
        final String docId = getDocId();
        // A null id means no row is selected, and getDocId has already shown a warning, so show
        // and edit do nothing.
        if (docId != null) {

            // show/edit documentation
            if ((e.getSource().equals(view.getBtnShow()))) {
                showDocumentation(docId, getModule());
            }
            if ((e.getSource().equals(view.getBtnEdit()))) {

                openDocumentation(view.getFrame(), docId);
            }
        }
    }

    private void initListeners() {
        view.getTable().addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(final MouseEvent evt) {
                // Only a double-click while the dispatch icon column is selected opens the report,
                // and the row is converted to a model index first.
                if (evt.getClickCount() == 2 && view.getTable().getSelectedColumn() == DocStatusModel.COL_DISPATCHICON) {
                    model.openKvConnectReport(getConvertedRow());
                }
            }
        });
    }

    private int getConvertedRow() {
        final int selected = view.getTable().getSelectedRow();
        return getConvertedRow(selected);
    }

    private int getConvertedRow(final int row) {
        return view.getTable().convertRowIndexToModel(row);
    }

    private void filterResult() {
        // The model reuses its existing query values while the dispatch filter is applied and the
        // table refreshed; the flag is cleared afterwards so it affects only this refresh.
        model.setUpdateDataFromExistingQueryValues(true);
        model.setDispatchFilter();
        view.updateTable();
        model.setUpdateDataFromExistingQueryValues(false);
    }

    /**
     * Opens a new documentation frame
     *
     * @param frame frame of parent
     * @param docId to use
     * @throws IllegalArgumentException If the documentation could not be found
     */
    private void openDocumentation(final JFrame frame, final String docId) throws IllegalArgumentException {
        if (docId == null) {
            return;
        }

        final DtoDocumentation dto = model.getDocByNumber(docId);
        // An unknown id shows an error dialog with the id appended and then throws
        // IllegalArgumentException, which actionPerformed does not catch.
        if (dto == null) {
            String message = viewinit.getMessagereader().getValue("DOC_NOT_FOUND");
            message += "\n DocID: " + docId;

            new OptionPane(message, viewinit.getMessagereader().getValue(
                    "ERROR"), JOptionPane.ERROR_MESSAGE);
            throw new IllegalArgumentException(message);
        }
        DocView.showDocumentation(frame, dto, true, view);
    }

    /**
     * Shows the selected documentation as xml in the browser
     */
    private void showDocumentation(final String docId, final EDmpModule module) {
        // An IOException while building the XML is logged and nothing is shown to the user.
        try {
            Browser.launchBrowserWithDocumentationXml(docId, module, view);
        } catch (final IOException e) {
            Logger.getInstance().error(this, "Could not create xml", e);
        }
    }

    /**
     * Opens the shown list in the browser for printing
     */
    private void printList() {
        final Map<String, String> selOption = getOptionen();
        List<DtoDocumentationStatistic> listOfDtoDocumentationStatistic = Arrays.asList(view
                .getModel()
                .getCurrentData());
        // With no data in the model, an info dialog is shown and nothing is printed.
        if (listOfDtoDocumentationStatistic.size() < 1) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("DATA_NOT_FOUND"), view.getViewinit().getMessagereader().getValue(
                    "INFO"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // Narrows the list to the rows the table shows, in display order, so the current sorting
        // and filtering carry into the printout.
        listOfDtoDocumentationStatistic = getSelectedDocus(listOfDtoDocumentationStatistic);

        final File f = model.getDocuStatisticXml(listOfDtoDocumentationStatistic, selOption);
        Browser.launchBrowser(f);
    }

    /**
     * @return map of the users selected options
     */
    private Map<String, String> getOptionen() {
        final Map<String, String> selOption = new HashMap<String, String>();
        String txtModule = "";

        // Each key names an option passed to getDocuStatisticXml, and each value is the text the
        // control currently shows.
        selOption.put("TIMEOPTION", view.getCbbTimeOption().getSelectedItem().toString());
        selOption.put("FROM", view.getTxtDateFrom().getText());
        selOption.put("UNTIL", view.getTxtDateTo().getText());
        selOption.put("DOCUMENTATION", view.getDocStatusSelectionText());
        selOption.put("MODULE", view.getCbbModule().getSelectedItem().toString());
        selOption.put("DOCTOR", view.getCbbDoctor().getSelectedItem().toString());

        // Ticked modules are joined by their checkbox labels, each followed by a comma and a
        // space, in the order DMII, BK, KHK, DMI, AB, COPD, RA, OST.
        if (view.getCbbDMII().isSelected()) {
            txtModule += (view.getCbbDMII().getText() + ", ");
        }
        if (view.getCbbBK().isSelected()) {
            txtModule += (view.getCbbBK().getText() + ", ");
        }
        if (view.getCbbKHK().isSelected()) {
            txtModule += (view.getCbbKHK().getText() + ", ");
        }
        if (view.getCbbDMI().isSelected()) {
            txtModule += (view.getCbbDMI().getText() + ", ");
        }
        if (view.getCbbAB().isSelected()) {
            txtModule += (view.getCbbAB().getText() + ", ");
        }
        if (view.getCbbCOPD().isSelected()) {
            txtModule += (view.getCbbCOPD().getText() + ", ");
        }
        if (view.getCbbRA().isSelected()) {
            txtModule += (view.getCbbRA().getText() + ", ");
        }
        if (view.getCbbOST().isSelected()) {
            txtModule += (view.getCbbOST().getText() + ", ");
        }

        // The trailing separator is cut, so labels A and B turn "A, B, " into "A, B". With nothing
        // ticked the value stays an empty string.
        if (!txtModule.isEmpty()) {
            txtModule = txtModule.substring(0, txtModule.length()
                    - 2);
        }
        selOption.put("EINZELMODULE", txtModule);
        return selOption;
    }

    /**
     * Collects the entries shown in the table, in table order
     *
     * @param listOfDtoDocumentationStatistic all entries of the model
     * @return list of DtoDocumentationStatistic
     */
    private List<DtoDocumentationStatistic> getSelectedDocus(final List<DtoDocumentationStatistic> listOfDtoDocumentationStatistic) {
        final List<DtoDocumentationStatistic> documentationStatisticList = new ArrayList<DtoDocumentationStatistic>();
        // getRowCount counts only the rows that pass the filter, and convertRowIndexToModel maps
        // each back to its model index. This relies on the model's data array being in model row
        // order.
        for (int i = 0; i < view.getTable().getRowCount(); i++) {
            documentationStatisticList.add(listOfDtoDocumentationStatistic.get(view.getTable()
                    .convertRowIndexToModel(i)));
        }
        return documentationStatisticList;
    }

    /**
     * @return the docId of the current selected documentation
     */
    private String getDocId() {
        final CustomJXTable table = view.getTable();
        final TableModel model = table.getModel();
        final int index = table.getSelectedRow();
        if (index > -1) {
            // Model column 0 holds the documentation id, which is trimmed before use.
            return model.getValueAt(table.convertRowIndexToModel(index), 0).toString().trim();
        } else {
            new OptionPane(viewinit.getMessagereader().getValue("NO_DOC_SELECTION"), viewinit
                    .getMessagereader().getValue("WARNING"), JOptionPane.WARNING_MESSAGE);
            return null;
        }
    }

    /**
     * @return module of the current selected table entry
     */
    private EDmpModule getModule() {
        final CustomJXTable table = view.getTable();
        final TableModel model = table.getModel();
        final int index = table.getSelectedRow();
        if (index > -1) {
            // Model column 2 holds the module text, which ModuleMapping turns into the enum. With
            // no selection an error is logged and null is returned.
            final EDmpModule module = ModuleMapping.map(model.getValueAt(
                    table.convertRowIndexToModel(index), 2).toString().trim());
            return module;
        } else {
            Logger.getInstance().error(this, "Could not find the module");
            return null;
        }
    }

    /**
     * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
     */
    @Override
    public void valueChanged(final ListSelectionEvent e) {
        final int row = view.getTable().getSelectedRow();
        // A cleared selection, where the row is -1, leaves the edit button unchanged.
        if (row > -1) {
            // set focus if not given
            if (!view.getTable().hasFocus()) {
                view.getTable().requestFocus();
            }

            final String docID = view.getTable().getModel().getValueAt(
                    view.getTable().convertRowIndexToModel(row), 0).toString();
            final EDmpVersion version = model.getVersion(docID);
            final EInvisible invisible = model.getInvisibleStatus(docID);

            // All three conditions must hold. For example, a V5 documentation marked
            // VISIBLE_NOT_EDITABLE keeps the edit button disabled.
            if (version.equals(EDmpVersion.V5) && !invisible.equals(EInvisible.VISIBLE_NOT_EDITABLE)
                    && !DtoStartParameter.isShowDMPWithoutDocumentation()) {
                view.getBtnEdit().setEnabled(true);
            } else {
                view.getBtnEdit().setEnabled(false);
            }
        }
    }

    /**
     * Disables the edit button when DMP is shown without documentation
     */
    @Override
    public void setCustomView() {
        // Unlike valueChanged, this enables editing without checking the selected row's version or
        // visibility.
        if (DtoStartParameter.isShowDMPWithoutDocumentation()) {
            view.getBtnEdit().setEnabled(false);
        } else {
            view.getBtnEdit().setEnabled(true);
        }
    }
}

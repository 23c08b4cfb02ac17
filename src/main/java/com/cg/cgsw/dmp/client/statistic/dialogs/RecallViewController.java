/*
 * Drives a recall list dialog: it loads recall rows for the query chosen in the view, lays out the
 * table, and reacts to the dialog's buttons, combo boxes, filter checkboxes, header checkbox,
 * keyboard and mouse. A search runs in a SwingWorker that reads a RecallQueryParameter from the
 * view's filter combo box, module selection and calendar range, fills the RecallViewTableModel in
 * the background and styles the table on the event dispatch thread. Row selection is kept as a
 * Boolean in column 0 of the table; printing, serial letters, counters and the select-all header
 * all read or write that column. The header checkbox installed by doStyling must exist before
 * filterForDoctors resets it, so a load has to finish first.
 */
package com.cg.cgsw.dmp.client.statistic.dialogs;

import com.cg.cgsw.client.controls.Browser;
import com.cg.cgsw.client.controls.CheckBoxHeader;
import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.communication.api.IMicrosoftWord;
import com.cg.cgsw.communication.file.MicrosoftWord;
import com.cg.cgsw.communication.praxisTimer.PraxisTimerWrapper;
import com.cg.cgsw.dmp.client.statistic.dialogs.PraxisTimer.PraxisTimerAppointmentList;
import com.cg.cgsw.dmp.client.statistic.dialogs.RecallView.SpecialRowFilter;
import com.cg.cgsw.dmp.client.statistic.dialogs.RecallViewTableModel.ETableColumn;
import com.cg.cgsw.dmp.objectcollection.dto.DtoAppointment;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationStatistic;
import com.cg.cgsw.dmp.objectcollection.dto.DtoSerialLetter;
import com.cg.cgsw.dmp.objectcollection.dto.DtoSerialLetter.DocumentationAppointment;
import com.cg.cgsw.dmp.objectcollection.entities.RecallQueryParameter;
import com.cg.cgsw.dmp.objectcollection.entities.RecallQueryParameter.EQueryType;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.converter.CalenderAndString;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.apache.commons.lang.StringUtils;

/**
 * One instance is registered as action, item, key and mouse listener, so each handler first works
 * out which component or action command raised the event. It holds no row data of its own;
 * everything is read from the view's table and its RecallViewTableModel.
 */
public class RecallViewController implements ActionListener, ItemListener, KeyListener, MouseListener
{
     
    
    
    /**
     * Taken from the view in the constructor; supplies the combo box translation, the serial
     * letter data and document, and the print XML.
     */
    private RecallViewModel model = null;
    private RecallView view = null;
    /**
     * Created once per controller and used both for right clicks on an appointment cell and for
     * the appointment search started from an empty PraxisTimer cell.
     */
    private PraxisTimerWrapper praxisTimerWrapper = new PraxisTimerWrapper();

    /** Standard Konstruktor 
     * 
     * @param view
     */
    public RecallViewController(RecallView view)
    {
        this.view = view;
        // The model is read from the view here, so the view must already have created its model
        // when the controller is built.
        this.model = view.getModel();
    }

    /**
     * Lädt die Daten, die als Liste angezeigt werden sollen. Dazu wird ein SwingWorker benutzt. Während des Ladens
     * wird der Warte-Cursor angezeigt.
     * 
     * @param view
     */
    public void loadData(final RecallView view)
    {
        // Background work and UI work are split: doInBackground resets the table and fetches rows,
        // while done() tells the table about the new structure and styles it on the event dispatch
        // thread.
        final SwingWorker<RecallViewTableModel, Void> swingWorker = new SwingWorker<RecallViewTableModel, Void>()
        {
            @Override
            protected RecallViewTableModel doInBackground() throws Exception
            {
                // invokeAndWait blocks this worker thread until the table is cleared on the event
                // dispatch thread, so the reset is finished before any new rows are loaded.
                SwingUtilities.invokeAndWait(view::resetTable);

                // With no usable entry in the extended filter combo box the worker returns null,
                // and done() then skips the structure change and the styling, leaving the table
                // empty.
                if (canReadParameter())
                {
                    CustomCursor.setWaitCursorForAllComponents(view);

                    final RecallViewTableModel tableModel = (RecallViewTableModel) view.getTable().getModel();

                    // Only the rows are read here. The table is told of them in done(), on the event
                    // dispatch thread.
                    tableModel.loadData(readParameter());

                    return tableModel;
                }

                // A null result is how done() learns that no query was run.
                return null;
            }

            @Override
            protected void done()
            {
                super.done();

                try
                {
                    // get() returns what doInBackground returned; an exception thrown in the
                    // background shows up here as an ExecutionException and is only logged, so the
                    // remaining steps below still run.
                    final RecallViewTableModel tableModel = get();
                    if (tableModel != null)
                    {
                        // The structure change must come before setCellRenderer and doStyling,
                        // because it rebuilds the columns that they then configure.
                        tableModel.fireTableStructureChanged();
                        tableModel.setCellRenderer(view.getTable());

                        doStyling();
                    }
                }
                catch (final InterruptedException | ExecutionException ex)
                {
                    Logger.getInstance().error(RecallViewController.this, "Error loading recall list", ex);
                }

                // These steps run even when nothing was loaded, so the listener, the filters, the
                // cursor and the overlay are restored after every search.
                view.getTable().addMouseListener(getMouseListener());

                view.initFilterAfterSearch();

                final TableRowSorter rowSorter = (TableRowSorter) view.getTable().getRowSorter();

                // Sorting is switched off for the selection checkbox column and for the last view
                // column; getColumnCount() counts view columns, so the last one is whatever is
                // shown rightmost.
                rowSorter.setSortable(0, false); // checkbox
                rowSorter.setSortable(view.getTable().getColumnCount() - 1, false);

                CustomCursor.setNormalCursorForAllComponents(view);
                view.showOverlay(false);
            }

        };

        swingWorker.execute();
    }

    /**
     * Hands out the controller itself, so clicks on the table reach mouseClicked and from there
     * handlePraxisTimerClicks.
     */
    public MouseListener getMouseListener()
    {
        return this;
    }

    /**
     * Diese Funktion wird nach erfolgter Abfrage ausgeführt. Sie setzt den Checkbox-Header der Auswahlspalte und
     * richtet die Spalten der Tabelle ein.
     * 
     */
    void doStyling()
    {
        final String sTitel = RecallViewTableModel.ETableColumn.SELECTION.getDescription();
        // The selection column is looked up by its description text, so that text must match the
        // column's identifier in the table.
        view.getTable().getColumnExt(sTitel).setHeaderRenderer(new CheckBoxHeader(this, sTitel));

        view.setLblTableCounterText();
        view.filterForDoctors(view.getTable());
        view.selectFirstRow(view.getTable());

        view.getTable().getColumnExt(sTitel).setSortable(false);

        setSizeOfColumns();
        
        hideAlreadyExistingDocuColumn();
    }

    /**
     * Methode setzt die Größe der einzelnen Spalten.
     */
    private void setSizeOfColumns()
    {
        final CustomJXTable table = view.getTable();
        final TableColumn nameCol = table.getColumn(RecallViewTableModel.ETableColumn.NAME.getIndex());
        nameCol.setPreferredWidth(160);
        nameCol.setMaxWidth(160);

        final TableColumn phoneCol = table.getColumn(RecallViewTableModel.ETableColumn.PHONE.getIndex());
        phoneCol.setPreferredWidth(120);
        phoneCol.setMaxWidth(120);

        final TableColumn recallCol = table.getColumn(RecallViewTableModel.ETableColumn.RECALL_DATE.getIndex());
        recallCol.setPreferredWidth(85);
        recallCol.setMaxWidth(85);

        final TableColumn patCol = table.getColumn(RecallViewTableModel.ETableColumn.PAT_ID.getIndex());
        patCol.setPreferredWidth(67);
        patCol.setMaxWidth(67);

        final TableColumn docIdCol = table.getColumn(RecallViewTableModel.ETableColumn.DOC_ID.getIndex());
        docIdCol.setPreferredWidth(70);
        docIdCol.setMaxWidth(70);

        final TableColumn caseCol = table.getColumn(RecallViewTableModel.ETableColumn.CASE_NO.getIndex());
        caseCol.setPreferredWidth(65);
        caseCol.setMaxWidth(65);

        final TableColumn moduleCol = table.getColumn(RecallViewTableModel.ETableColumn.DMPMODULE.getIndex());
        moduleCol.setPreferredWidth(70);
        moduleCol.setMaxWidth(70);

        final TableColumn selectionCol = table.getColumn(RecallViewTableModel.ETableColumn.SELECTION.getIndex());
        selectionCol.setPreferredWidth(30);
        selectionCol.setMaxWidth(30);

        final TableColumn contCol = table.getColumn(RecallViewTableModel.ETableColumn.CONTACTED.getIndex());
        contCol.setPreferredWidth(100);
        contCol.setMaxWidth(100);


        final String ptVersion = PraxisTimerWrapper.getPTVersion();

        // StringUtils.isEmpty is true for both null and an empty string, so whenever no
        // PraxisTimer version is reported the PraxisTimer column is collapsed to zero width and
        // effectively hidden, while the column itself stays in the table.
        if (StringUtils.isEmpty(ptVersion))
        {
            final TableColumn ptCol = table.getColumn(ETableColumn.PRAXISTIMER_SHORT.getIndex());
            ptCol.setWidth(0);
            ptCol.setMinWidth(0);
            ptCol.setMaxWidth(0);
        }
    }

    /**
     * Die Spalte 'neuere Dokumentation vorhanden' wird ausgeblendet.
     */
    private void hideAlreadyExistingDocuColumn()
    {
            final CustomJXTable tableRumi = view.getTable();
            final RecallViewTableModel tableModel = (RecallViewTableModel) view.getTable().getModel();

            final int columnToHide = ETableColumn.NEW_DOC_EXISTS.getIndex();

            final TableColumn tableColumn = view.getTable().getColumnModel()
                    .getColumn(columnToHide);

            tableColumn.setWidth(0);
            tableColumn.setMinWidth(0);
            tableColumn.setMaxWidth(0);

        }
    
    /**
     * Liest aus der View
     * 
     * @return
     */
    private RecallQueryParameter readParameter()
    {
        final RecallQueryParameter param = new RecallQueryParameter();
        final Object selectedItem = view.getCbbExtendedFilter().getSelectedItem();

        param.setQueryType(model.translateComboboxToParameter(selectedItem));
        param.setDmpModules(view.getModulArray());

        final Date firstSelectionDate = view.getCalendar().getFirstSelectionDate();
        final Date lastSelectionDate = view.getCalendar().getLastSelectionDate();
        param.setDatefrom(CalenderAndString.dateToString(firstSelectionDate));
        param.setDateupto(CalenderAndString.dateToString(lastSelectionDate));

        return param;
    }

    /**
     * Funktion prüft, ob im erweiterten Filter ein nicht leerer Eintrag ausgewählt ist.
     * 
     * @return true, falls jetzt gefragt werden darf.
     */
    boolean canReadParameter()
    {
        final Object selectedItem = view.getCbbExtendedFilter().getSelectedItem();

        return (selectedItem != null && !selectedItem.toString().isEmpty());
    }

    /**
     * Die Methode erzeugt einen neuen Serienbrief.
     * 
     * @param table Tabelle mit ausgewählten Patienten.
     */
    private void createSerialLetter(final CustomJXTable table)
    {
        boolean isSelect = false;

        final Collection<DtoSerialLetter> dtoCollection = new ArrayList<DtoSerialLetter>();
        final RecallViewTableModel tableModel = (RecallViewTableModel) table.getModel();

        for (int rowIndex = 0; rowIndex < tableModel.getRowCount(); rowIndex++)
        {
            // The selection flag is compared as the string "true", so the cell value has to render
            // as exactly that text when ticked.
            final String isRowSelected = tableModel.getValueAt(rowIndex, 0).toString();

            if (isRowSelected.equals("true"))
            {
                isSelect = true;
                final DtoDocumentationStatistic dtoDocumentationStatistic = tableModel.getDataAt(rowIndex);
                final String patientId = dtoDocumentationStatistic.getPatientId();
                final String docId = dtoDocumentationStatistic.getDocumentId();
                final DtoSerialLetter tableDto = model.getDataForLetter(patientId, docId);
                // Letters are merged per patient: with two ticked rows for patient 17, documents A
                // and B, the first row adds its letter DTO and the second only appends its
                // documentation appointments to that letter, giving one letter for patient 17 that
                // lists both appointments.
                final DtoSerialLetter currentDto = existsInDtoSerialLetterCollection(dtoCollection, patientId);

                if (currentDto != null)
                {
                    for (final DocumentationAppointment documentationAppointment : tableDto
                            .getDocumentationAppointments())
                    {
                        currentDto.getDocumentationAppointments().add(documentationAppointment);
                    }
                }
                else
                {
                    dtoCollection.add(tableDto);
                }
            }
        }

        final IResourceReader messagereader = view.getViewinit().getMessagereader();

        if (isSelect)
        {
            final IMicrosoftWord word = new MicrosoftWord();

            try
            {
                // A false result from createSerialLetter is reported as Word not being installed,
                // while an IOException during creation gets a separate error message.
                if (!word.createSerialLetter(dtoCollection, model.getSerialLetterDocument()))
                {
                    new OptionPane(messagereader.getValue("WORD_NOT_INSTALLED"), messagereader
                            .getValue("WARNING"), JOptionPane.WARNING_MESSAGE);
                }
            }
            catch (final IOException e)
            {
                new OptionPane(messagereader.getValue("SERIAL_LETTER_IO"), messagereader.getValue("ERROR"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }
        else
        {
            new OptionPane(messagereader.getValue("PATIENT_NOT_SELECTED"), messagereader
                    .getValue("WARNING"), JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Die Methode pruft, ob ein DtoSerialLetters bereits in einer DtoSerialLetters Collection existiert.
     * 
     * @param dtoCollection Collection mit mehreren DtoSerialLetters-Objekten.
     * @param patientId Id des Patienten nachdem geprüft wird.
     * @return Wenn der gesuchte DtoSerialLetters in der Collection existiert wird dieser zurück gegeben, ansonsten null.
     */
    private DtoSerialLetter existsInDtoSerialLetterCollection(final Collection<DtoSerialLetter> dtoCollection,
            final String patientId)
    {
        for (final DtoSerialLetter dtoSerialLetter : dtoCollection)
        {
            if (dtoSerialLetter.getPatientId().equalsIgnoreCase(patientId))
            {
                return dtoSerialLetter;
            }
        }

        return null;
    }

    @Override
    public void actionPerformed(final ActionEvent e)
    {
        if (e.getSource().equals(view.getBtnExit()))
        {
            final SwingWorker<Void, Void> swingWorker = new SwingWorker<Void, Void>()
            {
                @Override
                protected Void doInBackground() throws Exception
                {
                    CustomCursor.setWaitCursorForAllComponents(view);
                    final RecallViewTableModel tableModel = (RecallViewTableModel) view.getTable().getModel();
                    // Saving the contacted status runs in the background; because view.dispose()
                    // follows execute() directly, the dialog closes without waiting for the save
                    // to finish.
                    tableModel.saveContactedStatus();
                    return null;
                }

                @Override
                protected void done()
                {
                    super.done();
                    CustomCursor.setNormalCursorForAllComponents(view);
                }

            };

            swingWorker.execute();
            view.dispose();
        }
        else if (e.getSource().equals(view.getCbbDoctor()))
        {
            filterForDoctors();
        }
        else if (e.getActionCommand().equals("REFRESH_SEARCH"))
        {
            view.updateTableInternaly();
        }
        else if (e.getActionCommand().equals("FILTER_CONTACTED"))
        {
            final boolean selected = view.getCBFilterContacted().isSelected();

            checkFilterAndApply(SpecialRowFilter.CONTACTED_FILTER, selected);
            // After a row filter is added or removed the visible row count changes, so the counter
            // label is refreshed.
            view.setLblTableCounterText();
        }
        else if (e.getActionCommand().equals("FILTER_NEWER_DOCU_EXISTS"))
        {
            final boolean selected = view.getCBFilterAlreadyCreated().isSelected();

            checkFilterAndApply(SpecialRowFilter.EXISTING_DOCU_FILTER, selected);

            view.setLblTableCounterText();
        }
        else
        {
            if (e.getSource().equals(view.getCbbExtendedFilter()))
            {
                useExtendedFilters();
            }

            if (e.getSource().equals(view.getBtnPrint()))
            {
                print();
            }

            if (e.getSource().equals(view.getBtnLetter()))
            {
                createSerialLetter(view.getTable());
            }
        }
    }

    /**
     * Auswahl ist über dem ExtendedFilter erfolgt, dieser Filter wird ausgewertet
     */
    private void useExtendedFilters()
    {
        final Object selectedItem = view.getCbbExtendedFilter().getSelectedItem();
        final EQueryType queryType = model.translateComboboxToParameter(selectedItem);

        // prüfe auf Sonderfälle
        final boolean isAppointmentDeristrationDanger = queryType
                .equals(EQueryType.APPOINTMENT_DEREGISTRATION_DANGER);
        final boolean isOverdue = queryType.equals(EQueryType.OVERDUE_RECALL);

        // Overdue recalls and appointments at risk of deregistration are queried without a date
        // range, so the time controls are disabled for these two query types and enabled for every
        // other type.
        if (isOverdue || isAppointmentDeristrationDanger)
        {
            // nicht auswählbar
            view.enableTimeElements(false);

        }
        else
        {
            // auswählbar!
            view.enableTimeElements(true);
        }
    }

    /**
     * Startet den Druck der Tabelle
     */
    private void print()
    {

        final String to = view.getTxtDateTo().getText();
        final String from = view.getTxtDateFrom().getText();
        final TableModel tm = view.getTable().getModel();

        if (tm instanceof RecallViewTableModel)
        {
            final DtoDocumentationStatistic[] tableModelCurrentData = getSortedSelectedDocus();

            if (tableModelCurrentData.length > 0)
            {

                final String retSortRow = getSortRow();
                final File f = model.getRecallXml(tableModelCurrentData, from, to, retSortRow);
                Browser.launchBrowser(f);
            }
            else
            {
                final IResourceReader messagereader = view.getViewinit().getMessagereader();

                new OptionPane(messagereader.getValue("PATIENT_NOT_SELECTED"), messagereader
                        .getValue("WARNING"), JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * ermittelt die Sortierspalte aus dem ersten Sortierschlüssel der Tabelle.
     * 
     * @return String, mit Sortierkriterium
     */
    private String getSortRow()
    {
        int column = 0;

        final TableRowSorter rowSorter = (TableRowSorter) view.getTable().getRowSorter();

        final String[] rows =
        { "PATIENT_NUMBER", "DOCU_NUMBER", "DMPCASE" };
        String retRow = "";
        final int indexKey = 0;

        if (rowSorter.getSortKeys().size() > 0)
        {
            column = view.getTable().getRowSorter().getSortKeys().get(indexKey).getColumn();

            switch (column)
            {
                case 1:
                    retRow = rows[0];
                    break;
                case 2:
                    retRow = rows[1];
                    break;
                case 3:
                    retRow = rows[2];
                    break;
            }
        }

        return retRow;
    }

    /**
     * Gibt die ausgewählten Dokumente in der Reihenfolge des Tabellenmodells zurück.
     * 
     * @return
     */
    public DtoDocumentationStatistic[] getOnlySelectedDocus()
    {
        final CustomJXTable table = view.getTable();
        final ArrayList<DtoDocumentationStatistic> docs = new ArrayList<>();
        final RecallViewTableModel tableModel = (RecallViewTableModel) table.getModel();

        for (int rowIndex = 0; rowIndex < tableModel.getRowCount(); rowIndex++)
        {
            final String isRowSelected = tableModel.getValueAt(rowIndex, 0).toString();

            if (isRowSelected.equals("true"))
            {
                final DtoDocumentationStatistic dtoDocumentationStatistic = tableModel.getDataAt(rowIndex);
                docs.add(dtoDocumentationStatistic);
            }
        }

        final DtoDocumentationStatistic[] tableModelCurrentData = new DtoDocumentationStatistic[docs.size()];
        docs.toArray(tableModelCurrentData);

        return tableModelCurrentData;
    }
    
    /** Die Methode erzeugt aus den ausgewählten DtoDocumentationStatistic Elementen ein Array in der Reihenfolge
     * der Tabellenansicht und übernimmt dabei den Kontaktiert-Status.
     * 
     * @return DtoDocumentationStatistic Elemente in einem Array
     */
    public DtoDocumentationStatistic[] getSortedSelectedDocus()
    {
        final int indexPatNr = ETableColumn.PAT_ID.getIndex();
        final int indexDokuNr = ETableColumn.DOC_ID.getIndex();
        final int indexDmpModule = ETableColumn.DMPMODULE.getIndex();
        final int indexContacted = ETableColumn.CONTACTED.getIndex();
        
        final CustomJXTable table = view.getTable();
        final ArrayList<DtoDocumentationStatistic> docs = new ArrayList<>();
        final RecallViewTableModel tableModel = (RecallViewTableModel) table.getModel();

        // Both column indices come from the column enum; the loop only runs when each is
        // non-negative.
        if ((indexPatNr > -1) && (indexDokuNr > -1)) {
            for (int x = 0; x < view.getTable().getRowCount(); x++)
            {

                // The checkbox is read through the view, so rows hidden by a filter are never
                // included.
                if (Boolean.parseBoolean(view.getTable().getValueAt(x, 0).toString())) { // Checkbox getestet

                    for (int rowIndex = 0; rowIndex < tableModel.getRowCount(); rowIndex++)
                    {

                        final DtoDocumentationStatistic dtoDocumentationStatistic = tableModel.getDataAt(rowIndex);
                        if (dtoDocumentationStatistic != null) // Nicht leer
                        {

                            final Object valueAt = view.getTable().getValueAt(x, indexPatNr);
                            // A view row without a patient number is skipped even when it is
                            // ticked.
                            if (valueAt != null)
                            {
                                final String PatNr = valueAt.toString();

                                final String docId = view.getTable().getValueAt(x, indexDokuNr).toString();
                                final String module = view.getTable().getValueAt(x, indexDmpModule).toString();

                                if (docId.equals(dtoDocumentationStatistic.getDocumentId().toString())) {
                                    if (module.equals(dtoDocumentationStatistic.getDmpModul().toString())) {
                                        final String valueContacted = view.getTable().getValueAt(x, indexContacted).toString();
                                        dtoDocumentationStatistic.setHasBeenContacted(Boolean.parseBoolean(valueContacted));
                                        docs.add(dtoDocumentationStatistic);
                                    }
                                }
                            }
                        }

                    }
                }

            }
        }
        final DtoDocumentationStatistic[] tableModelCurrentData = new DtoDocumentationStatistic[docs.size()];
        docs.toArray(tableModelCurrentData);
        
        return tableModelCurrentData;
    }

    /**
     * Methode fügt einen Filter hinzu oder entfernt ihn je nachdem, ob er selektiert ist oder nicht.
     * 
     * @param filter
     * @param isSelected
     */
    protected void checkFilterAndApply(final SpecialRowFilter filter, final boolean isSelected)
    {
        if (isSelected)
        {
            view.addColumnFilter(filter);
        }
        else
        {
            view.removeColumnFilter(filter);
        }
    }

    @Override
    public void keyPressed(final KeyEvent e)
    {
    }

    @Override
    public void keyReleased(final KeyEvent e)
    {
        // Space toggles the checkbox of the selected view row, giving a keyboard path for ticking
        // patients; with no selected row getSelectedRow returns -1 and nothing changes.
        final CustomJXTable tblPatientsList = view.getTable();

        if (e.getSource().equals(tblPatientsList) && e.getKeyCode() == KeyEvent.VK_SPACE)
        {
            final int selectedRow = tblPatientsList.getSelectedRow();
            if (selectedRow < 0)
            {
                return;
            }
            final Object tblPatientsListValueAt = tblPatientsList.getValueAt(selectedRow, 0);
            final boolean checked = Boolean.parseBoolean(tblPatientsListValueAt.toString());
            // The new value is written through the table at view coordinates, so the table maps it
            // to the right model row even when sorted or filtered.
            tblPatientsList.setValueAt(!checked, selectedRow, 0);
            view.setLblTableCounterText();
        }
    }

    @Override
    public void keyTyped(final KeyEvent e)
    {
    }

    @Override
    public void itemStateChanged(final ItemEvent e)
    {
        final Object source = e.getSource();
        // Only button state changes are handled, which includes the CheckBoxHeader installed by
        // doStyling; other item sources are ignored.
        if (!(source instanceof AbstractButton))
        {
            return;
        }
        try
        {
            final CustomJXTable table = view.getTable();
            final int colomnindex = ETableColumn.SELECTION.getIndex();
            // The selection column's model index is converted to its view index, so select-all
            // still hits the checkbox column after the user has moved columns.
            final int checkedIndex = table.convertColumnIndexToView(colomnindex);

            final boolean checked = e.getStateChange() == ItemEvent.SELECTED;

            // table.getRowCount() counts the rows currently visible, so select-all ticks or clears
            // only rows that pass the active filters.
            for (int x = 0; x < table.getRowCount(); x++)
            {
                table.setValueAt(new Boolean(checked), x, checkedIndex);

            }
            view.setLblTableCounterText();
            // updateUI repaints the table so every changed checkbox and the header show their new
            // state at once.
            table.updateUI();
        }
        catch (final NullPointerException ex)
        {
            Logger.getInstance().debug(this, "NPE", ex);
        }
    }

    /**
     * Get the extracted LANR from the selected item in cbbDoctor and update the table model afterwards.
     */
    public void filterForDoctors()
    {

        final String lanrFromSelection = view.extractLanrFromSelection();

        final TableModel tm = view.getTable().getModel();

        if (tm instanceof RecallViewTableModel)
        {

            final RecallViewTableModel tableModel = (RecallViewTableModel) tm;
            tableModel.filterForDoctors(lanrFromSelection);

            tableModel.clearSelection();

            final CheckBoxHeader renderComponent = (CheckBoxHeader) view.getTable().getColumnExt(0)
                    .getHeaderRenderer();
            renderComponent.setSelected(false);


            view.setLblTableCounterText();
        }
    }

    /**
     * Zählt, wie viele Rows in der Tabelle ausgewählt sind.
     * 
     * @return Anzahl der ausgewählten Rows. -1, wenn ein Fehler auftritt.
     */
    public int getSelectedTableEntries()
    {
        int counter = 0;
        try
        {

            final int checkedIndex = view.getTable().convertColumnIndexToView(
                    view.getTable().getColumnExt(view.getViewinit().getLabelreader().getValue("ALL"))
                    .getModelIndex());

            for (int x = 0; x < view.getTable().getRowCount(); x++)
            {
                if (Boolean.parseBoolean(view.getTable().getValueAt(x, checkedIndex).toString()))
                {
                    counter++;
                }
            }
        }
        catch (final NullPointerException ex)
        {

            return -1;
        }
        return counter;
    }

    /**
     * In case the user clicks on the cell with the timer, open view where all their appointments are listed.
     * 
     * @param mouseEvent
     */
    private void handlePraxisTimerClicks(final MouseEvent mouseEvent)
    {
        final CustomJXTable table = view.getTable();
        final int columnAtPoint = table.columnAtPoint(mouseEvent.getPoint());
        final int rowAtPoint = table.rowAtPoint(mouseEvent.getPoint());
        final RecallViewTableModel tableModel = (RecallViewTableModel) table.getModel();

        final int column_for_praxistimer = ETableColumn.PRAXISTIMER_SHORT.getIndex();

        // The view column under the mouse is compared with the model index of the PraxisTimer
        // column, and the model value is then read at the model row of the clicked view row.
        if (columnAtPoint == column_for_praxistimer)
        {
            // The view row is converted to a model row before the model is read, so a sorted or
            // filtered table still yields the value of the row that was clicked.
            final Object valueAt = tableModel.getValueAt(table.convertRowIndexToModel(rowAtPoint), columnAtPoint);

            if (valueAt instanceof DtoAppointment)
            {
                final DtoAppointment dtoAppointmentFromClick = (DtoAppointment) valueAt;
                final boolean isRightMouseButton = SwingUtilities.isRightMouseButton(mouseEvent);
                final boolean isLeftMouseButton = SwingUtilities.isLeftMouseButton(mouseEvent);

                if (isRightMouseButton)
                {
                    // Rechtsklick auf Termin
                    praxisTimerWrapper.aktiviereTimer();
                }

                if (isLeftMouseButton)
                {
                    // Linksklick auf Termin
                    // Beim Klick auf diese Zelle werden alle Termine des Patienten gesammelt
                    // Es wird eine Dialogbox mit all diesen Terminen geöffnet!
                    final List<DtoAppointment> unfilteredDtoAppointments = tableModel.getUnfilteredDtoAppointments();

                    // The appointment list is drawn from all appointments, not only the ones
                    // shown, and keeps those with the same PraxisTimer patient id as the clicked
                    // appointment; if patient 5 has three appointments the dialog lists all three.
                    final ArrayList<DtoAppointment> dtoAppointments = new ArrayList<>();
                    for (final DtoAppointment praxisTimerAppointment : unfilteredDtoAppointments)
                    {
                        if (dtoAppointmentFromClick.getTimerIdPatient() == praxisTimerAppointment
                                .getTimerIdPatient())
                        {
                            dtoAppointments.add(praxisTimerAppointment);
                        }
                    }

                    final PraxisTimerAppointmentList dialog = new PraxisTimerAppointmentList(view,
                            dtoAppointments);

                    dialog.pack();
                    dialog.setLocationRelativeTo(view);
                    dialog.setVisible(true);
                }
            }
            else if (valueAt == null)
            {
                // Terminsuche starten
                final Object patNoString = table.getValueAt(rowAtPoint, ETableColumn.PAT_ID.getIndex());
                // The patient number is read from the view row and parsed as an int, so this path
                // needs a numeric patient id in that cell.
                final int patNo = Integer.parseInt(patNoString.toString());
                startAppointmentSearch(patNo);
            }
        }
    }

    /**
     * Die Methode startet die Terminsuche für den Patienten, indem der PraxisTimer aktiviert wird.
     * 
     * @param patNo Patientennummer
     */
    private void startAppointmentSearch(final int patNo)
    {
        new SwingWorker<Void, Void>()
        {
            @Override
            protected Void doInBackground() throws Exception
            {
                praxisTimerWrapper.aktiviereTimer();
                return null;
            }
        }.execute();

    }

    @Override
    public void mouseClicked(final MouseEvent mouseEvent)
    {
        // must check the clicked columns!
        handlePraxisTimerClicks(mouseEvent);
    }

    @Override
    public void mousePressed(final MouseEvent mouseEvent)
    {
        // nothing to do here
    }

    @Override
    public void mouseReleased(final MouseEvent mouseEvent)
    {
        // nothing to do here
    }

    @Override
    public void mouseEntered(final MouseEvent mouseEvent)
    {
        // nothing to do here
    }

    @Override
    public void mouseExited(final MouseEvent mouseEvent)
    {
        // nothing to do here
    }

}

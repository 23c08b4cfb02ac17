/*
 * Drives the shared filter controls of a statistics dialog. A date range is kept in sync between a
 * month-view calendar and two text fields. A module selector ticks and enables per-module
 * checkboxes according to the practice licence, a doctor combo filters the table rows, and the
 * header checkbox of the first column follows whether every row is ticked. One instance listens
 * for action, focus, key and mouse events and routes each one by comparing the event source with
 * the view's components. initData sets the default range, copies it into the text fields and
 * applies the module mode; most event branches end in view.updateTable so the table reflects the
 * changed filters.
 */
package com.cg.cgsw.dmp.client.statistic.dialogs;

import com.cg.cgsw.client.controls.CheckBoxHeader;
import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.dmp.objectcollection.dto.DtoLicence;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.DoctorService;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.api.IMedicalPersonService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.utilities.converter.CalenderAndString;
import com.cg.cgsw.utilities.date.UseCalendar;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.regex.PatternSyntaxException;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.RowFilter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.jdesktop.swingx.JXMonthView;
import org.jdesktop.swingx.JXTable;

/**
 * Common controller methods for all dialogs
 */
public final class AbstractDialogTemplateController extends MouseAdapter implements ActionListener, FocusListener, KeyListener {
    /**
     * The dialog whose components every method reads or changes; it is only set by the
     * one-argument constructor, so that constructor must be used before any other method runs.
     */
    private AbstractDialogTemplate view;
    /**
     * Doctor names cached by getDoctorList after the first successful load.
     */
    private String[] allDoctorList;

    public AbstractDialogTemplateController() {
    }

    public AbstractDialogTemplateController(final AbstractDialogTemplate view) {
        this.view = view;
    }

    /**
     * The interval runs from UseCalendar's first day for display up to today. The calendar must be
     * set first because setDateTextfieldsFromCalender copies the text fields from the calendar's
     * selection.
     */
    public void initData() {
        this.setSelectionInterval(UseCalendar.getFirstDayForShow(), UseCalendar.getDateToday());
        setDateTextfieldsFromCalender();
        selectModules();
    }

    /**
     * Queries a new DoctorService only while the cache is null, so a null result from the service
     * is fetched again on the next call.
     */
    protected String[] getDoctorList() {
        if (this.allDoctorList == null) {
            final IMedicalPersonService docService = new DoctorService();
            this.allDoctorList = docService.getDoctorNameList();
        }
        return this.allDoctorList;
    }

    /**
     * Collects the module numbers of all selected module checkboxes
     *
     * @return array of selected modules
     */
    public int[] getModulArray() {
        // Reads the live checkbox state, so the result matches what the user sees, in the fixed
        // order of getModulsFromView: DM2, BK, KHK, DM1, AB, COPD, RA, OST.
        final Collection<GuiModule> modulesCB = getModulsFromView();
        final ArrayList<Integer> modulInt = new ArrayList<Integer>();
        for (final GuiModule guiModule : modulesCB) {
            if (guiModule.getCheckBox().isSelected()) {
                modulInt.add(guiModule.getModulNumber());
            }
        }
        // Unboxed into a primitive array by hand. For example, with DM2 and COPD ticked the result
        // holds those two module numbers in that order; with nothing ticked it is an empty array,
        // not null.
        final int[] result = new int[modulInt.size()];
        for (int i = 0; i < modulInt.size(); i++) {
            result[i] = modulInt.get(i);
        }
        return result;
    }

    /**
     * Returns one gui module for each DMP content
     *
     * @return module collection for gui actions
     */
    private Collection<GuiModule> getModulsFromView() {
        // The licence is fetched again on every call, so a changed licence takes effect the next
        // time the modules are evaluated.
        final IMedicalPracticeService service = new MedicalPracticeService();
        DtoLicence licence = service.getLicence();
        // Without a licence, a default DtoLicence supplies the flags that decide which modules
        // count as licensed.
        if (licence == null) {
            licence = new DtoLicence();
        }

        // Each entry pairs a view checkbox with its licence flag and module enum; this list order
        // is the order of getModulArray's result.
        final ArrayList<GuiModule> result = new ArrayList<GuiModule>();
        result.add(new GuiModule(view.getCbbDMII(), licence.isDm2(), EDmpModule.DM2));
        result.add(new GuiModule(view.getCbbBK(), licence.isBk(), EDmpModule.BK));
        result.add(new GuiModule(view.getCbbKHK(), licence.isKhk(), EDmpModule.KHK));
        result.add(new GuiModule(view.getCbbDMI(), licence.isDm1(), EDmpModule.DM1));
        result.add(new GuiModule(view.getCbbAB(), licence.isAb(), EDmpModule.AB));
        result.add(new GuiModule(view.getCbbCOPD(), licence.isCopd(), EDmpModule.COPD));
        result.add(new GuiModule(view.getCbbRA(), licence.isRa(), EDmpModule.RA));
        result.add(new GuiModule(view.getCbbOST(), licence.isOst(), EDmpModule.OST));
        return result;
    }

    /**
     * Filters the given table by the doctor selection
     *
     * @param table to filter
     */
    protected void filterForDoctors(final JXTable table) {
        // Each call installs a fresh sorter, which replaces any sort order or filter set on the
        // table before.
        final TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(table.getModel());
        table.setRowSorter(sorter);
        RowFilter<TableModel, Object> rf;
        rf = null;

        // The hidden column is found by its header identifier; its model index is used because
        // RowFilter tests model columns.
        final int docLanrColumnIndex = table.getColumnExt("DoctorLanr (nicht sichtbar)").getModelIndex();
        try {
            // The doctor number is used as a regular expression that matches any cell containing
            // it. An invalid pattern returns early, leaving the new unfiltered sorter in place and
            // the counter label unchanged.
            final String lanr = view.extractLanrFromSelection();
            if (table.getModel().getColumnCount() >= docLanrColumnIndex) {
                rf = RowFilter.regexFilter(lanr, docLanrColumnIndex);
            }
        } catch (final PatternSyntaxException e) {
            return;
        }
        // A null filter, left when the column check fails, shows every row.
        sorter.setRowFilter(rf);
        // Refreshes the counter label after filtering so that it reflects the rows that remain.
        view.setLblTableCounterText();
    }

    /**
     * Select and enable the module checkboxes that are filtered
     * - 1. All   --> Not enabled, selected if licensed
     * - 2. DMP   --> Not enabled, selected if licensed, without BK
     * - 3. Single--> Enabled if licensed
     */
    public void selectModules() {
        final JComboBox modulSelector = view.getCbbModule();
        final Collection<GuiModule> modulesCB = getModulsFromView();

        final int selection = modulSelector.getSelectedIndex();

        // Every box is unticked first so each mode starts from the same state. A selector index
        // outside 0 to 2, such as -1 for no selection, leaves all boxes unticked and their enabled
        // state unchanged.
        for (final GuiModule guiModule : modulesCB) {
            final JCheckBox checkBox = guiModule.getCheckBox();
            checkBox.setSelected(false);
        }
        switch (selection) {
            case 0:
                // All
                for (final GuiModule guiModule : modulesCB) {
                    final JCheckBox checkBox = guiModule.getCheckBox();
                    checkBox.setSelected(guiModule.isLicence());
                    checkBox.setEnabled(false);
                }
                break;
            case 1:
                // DMP
                for (final GuiModule guiModule : modulesCB) {
                    final JCheckBox checkBox = guiModule.getCheckBox();
                    checkBox.setSelected(guiModule.isLicence());
                    checkBox.setEnabled(false);
                }
                // Same as case 0 except that BK is unticked afterwards, so it is left out even
                // when licensed.
                view.getCbbBK().setSelected(false);
                break;
            case 2:
                // SELECTION
                for (final GuiModule guiModule : modulesCB) {
                    final JCheckBox checkBox = guiModule.getCheckBox();
                    checkBox.setEnabled(guiModule.isLicence());
                }
                break;
            default:
                break;
        }
    }

    /**
     * This method declare the textfield of the JXMonthView selection to the two textfelds
     */
    public void setDateTextfieldsFromCalender() {
        if (view.getCalendar() == null) {
            return;
        }

        final Date from = view.getCalendar().getFirstSelectionDate();
        final Date to = view.getCalendar().getLastSelectionDate();

        // An incomplete selection leaves the text fields as they were. The cursor is reset here
        // because updateDateTextfieldsFromCalendar sets the wait cursor before calling this
        // method.
        if ((from == null) || (to == null)) {
            CustomCursor.setNormalCursor(view);

            return;
        }

        view.txtDateFrom.setText(CalenderAndString.dateToString(from));
        view.txtDateTo.setText(CalenderAndString.dateToString(to));
    }

    /**
     * This method declare the textfield of the JXMonthView selection to the two textfelds
     * Calls for updating the data from model regarding the new selection
     */
    public void updateDateTextfieldsFromCalendar() {
        // The wait cursor stays on while the fields are copied and the table is rebuilt.
        CustomCursor.setWaitCursor(view);

        setDateTextfieldsFromCalender();
        view.updateTable();

        CustomCursor.setNormalCursor(view);
    }

    /**
     * Validates the entered dates and updates the calendar selection from them
     *
     * @return false if the dates could not be used
     */
    public boolean updateCalendarFromDateTextfields() {
        CustomCursor.setWaitCursor(view);

        // Each field is normalised through UseCalendar.validateDate, and an unusable entry is
        // replaced with today's date rather than rejected.
        String date = view.getTxtDateFrom().getText();
        date = UseCalendar.validateDate(date);
        if (date == null) {
            view.getTxtDateFrom().setText(UseCalendar.getToday());
        } else {
            view.getTxtDateFrom().setText(date);
        }

        date = view.getTxtDateTo().getText();
        date = UseCalendar.validateDate(date);
        if (date == null) {
            view.getTxtDateTo().setText(UseCalendar.getToday());
        } else {
            view.getTxtDateTo().setText(date);
        }
        try {
            Date dateto;
            Date datefrom;
            datefrom = CalenderAndString.dateStringToDate(view.getTxtDateFrom().getText());
            dateto = CalenderAndString.dateStringToDate(view.getTxtDateTo().getText());
            // A null parse result returns false without changing the calendar or the table.
            if ((datefrom == null) || (dateto == null)) {
                CustomCursor.setNormalCursor(view);
                return false;
            }

            // A reversed range collapses to a single day. For example, from May 10 and to May 1
            // becomes May 10 to May 10, and the to field is rewritten to match.
            if (datefrom.after(dateto)) {
                dateto = datefrom;
                view.getTxtDateTo().setText(UseCalendar.format(dateto));
            }
            setSelectionInterval(datefrom, dateto);
            view.updateTable();
        } catch (final ParseException e) {
            CustomCursor.setNormalCursor(view);
            new OptionPane(view.getViewinit().getMessagereader().getValue("RECALL_DATE_ERROR"), view.getViewinit().getMessagereader().getValue(
                    "ERROR"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        view.updateTable();
        CustomCursor.setNormalCursor(view);
        // True lets keyPressed move the focus on to the next component.
        return true;
    }

    /**
     * The month view is scrolled to start at from before the selection is set, so the selected
     * range is visible.
     */
    private void setSelectionInterval(final Date from, final Date to) {
        view.getCalendar().setFirstDisplayedDay(from);
        view.getCalendar().setSelectionInterval(from, to);
    }

    /*************************************************************************/
    /*************************************************************************/
    /*************************************************************************/
    /**********************************Events*********************************/
    /*************************************************************************/
    /*************************************************************************/
    /*************************************************************************/

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Sources are tested in this order. Most branches return, while the four navigation
        // buttons fall through to the end of the method.
        if (e.getSource().equals(view.getBtnExit())) {
            view.dispose();
            return;
        }
        if (e.getSource().equals(view.getCalendar())) {
            updateDateTextfieldsFromCalendar();
            return;
        }
        // The checkboxes are re-ticked for the new mode before the reload, so the reload sees the
        // new checkbox state.
        if (e.getSource().equals(view.getCbbModule())) {
            selectModules();
            view.updateTable();
            return;
        }

        if (e.getSource().equals(view.getCbbExtendedFilter())) {
            view.updateTable();
            return;
        }

        // The doctor choice only filters the rows already loaded; it does not reload the table.
        if (e.getSource().equals(view.getCbbDoctor())) {
            filterForDoctors(view.getTable());
            return;
        }

        if (e.getSource().equals(view.getCbbDMI()) || e.getSource().equals(
                view.getCbbDMII()) || e.getSource().equals(view.getCbbKHK()) || e.getSource().equals(
                view.getCbbCOPD()) || e.getSource().equals(view.getCbbBK()) || e.getSource().equals(
                view.getCbbAB()) || e.getSource().equals(view.getCbbRA()) || e.getSource().equals(
                view.getCbbOST())) {
            view.updateTable();
            return;
        }

        // The quarter buttons move the first displayed day by three months in either direction and
        // the month buttons by one month, through UseCalendar.
        if (e.getSource().equals(view.getBtnPreviousQuater())) {
            final Date newdate = UseCalendar.getNewQuarter(view.getCalendar().getFirstDisplayedDay(), -3);
            setNewDate(newdate);
        }

        if (e.getSource().equals(view.getBtnNextQuater())) {
            final Date newdate = UseCalendar.getNewQuarter(view.getCalendar().getFirstDisplayedDay(), 3);
            setNewDate(newdate);
        }

        if (e.getSource().equals(view.getBtnPreviousMonth())) {
            final Date newdate = UseCalendar.getNewDate(view.getCalendar().getFirstDisplayedDay(), -1);
            setNewDate(newdate);
        }

        if (e.getSource().equals(view.getBtnNextMonth())) {
            final Date newdate = UseCalendar.getNewDate(view.getCalendar().getFirstDisplayedDay(), 1);
            setNewDate(newdate);
        }
    }

    /**
     * Sets the new dates for look and table creation
     *
     * @param newdate to set
     */
    private void setNewDate(final Date newdate) {
        // After the view moves, the selection is widened to every day the month view displays,
        // then copied into the text fields and the table is reloaded. The nested call already
        // resets the cursor, so the final reset here only repeats it.
        CustomCursor.setWaitCursor(view);
        final JXMonthView calendar = view.getCalendar();
        calendar.setFirstDisplayedDay(newdate);
        calendar.setSelectionInterval(calendar.getFirstDisplayedDay(), calendar.getLastDisplayedDay());
        updateDateTextfieldsFromCalendar();
        CustomCursor.setNormalCursor(view);
    }

    @Override
    public void focusGained(final FocusEvent e) {
        // nothing to do here!
    }

    @Override
    public void focusLost(final FocusEvent e) {
        // Leaving either date field commits its text to the calendar and the table; the boolean
        // result is not used here.
        if (e.getSource().equals(view.getTxtDateFrom()) || e.getSource().equals(view.getTxtDateTo())) {
            updateCalendarFromDateTextfields();
        }
    }

    @Override
    public void keyPressed(final KeyEvent e) {
        // escape
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            return;
        }

        // Tab and Enter commit a date field first, then move the focus to the next component in
        // the view's traversal order.
        if (e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_ENTER) {
            boolean showNextElement = true;

            if (e.getSource().equals(view.getTxtDateFrom()) || e.getSource().equals(view.getTxtDateTo())) {
                showNextElement = updateCalendarFromDateTextfields();
            }

            // A date that could not be used keeps the focus in its field.
            if (!showNextElement) {
                return;
            }
            final Component nextComp = view.getFocusTraversalPolicy().getComponentAfter(view,
                    (Component) e.getSource());
            nextComp.requestFocus();
        }
    }

    @Override
    public void keyReleased(final KeyEvent e) {
        // nothing to do here!
    }

    @Override
    public void keyTyped(final KeyEvent e) {
        // nothing to do here!
    }

    /*************************************************************************/
    /*************************************************************************/
    /*************************************************************************/
    /******************************Table events*******************************/
    /*************************************************************************/
    /*************************************************************************/
    /*************************************************************************/

    @Override
    public void mouseReleased(final MouseEvent e) {
        // After a mouse release the header checkbox and the counter label are brought in line with
        // the ticked rows.
        setTableHeaderCheckbox();
        view.setLblTableCounterText();
    }

    @Override
    public void mouseEntered(final MouseEvent e) {
        // nothing to do here!
    }

    @Override
    public void mouseExited(final MouseEvent e) {
        // nothing to do here!
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        // nothing to do here!
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
        setTableHeaderCheckbox();
        view.setLblTableCounterText();
        // Unlike mouseReleased, a click also calls updateUI to refresh the table's look.
        view.getTable().updateUI();
    }

    /**
     * The header checkbox is ticked only when the checked count equals the visible row count. A
     * count of -1 therefore unticks it, and an empty table with zero checked rows ticks it.
     */
    private void setTableHeaderCheckbox() {
        final int checkedCount = getSelectedTableEntries();
        // The cast requires the first column's header renderer to be a CheckBoxHeader; any other
        // renderer throws ClassCastException.
        final CheckBoxHeader renderComponent = (CheckBoxHeader) view.getTable().getColumnExt(0).getHeaderRenderer();
        if (checkedCount == view.getTable().getRowCount()) {
            renderComponent.select(true);
        }
        if (checkedCount != view.getTable().getRowCount()) {
            renderComponent.select(false);
        }
    }

    /**
     * Counts the checked rows in the checkbox column of the jxtable
     *
     * @return number of checked rows, -1 if the column or a value is missing
     */
    public int getSelectedTableEntries() {
        int counter = 0;
        try {
            // The checkbox column is found by the label text under the key ALL, then converted to
            // a view index because the table's getValueAt takes view coordinates. Only rows that
            // pass the current filter are counted.
            final int checkedIndex = view.getTable().convertColumnIndexToView(
                    view.getTable().getColumnExt(view.getViewinit().getLabelreader().getValue("ALL")).getModelIndex());

            for (int x = 0; x < view.getTable().getRowCount(); x++) {
                // Cell values are compared through their text, so a Boolean true and the string
                // "true" in any letter case both count. A null cell or a missing column throws
                // NullPointerException, and the method returns -1.
                if (Boolean.parseBoolean(view.getTable().getValueAt(x, checkedIndex).toString())) {
                    counter++;
                }
            }
            return counter;
        } catch (final NullPointerException ex) {
            return -1;
        }
    }
}

/*
 * Shows a dialog that lists KIM dispatch receipts in a five-column table, filtered by quarter,
 * year, module, dispatch status and read status, with an HTML preview of the selected entry below
 * it. The constructor builds the widgets, selects the current quarter with its listeners detached,
 * and starts a SwingWorker that loads all receipts through KimReportModel. When that worker
 * finishes, dataLoaded is set, and from then on each filter change runs another worker that asks
 * the model for a filtered list and rebuilds the table. kimRowObjects and comboboxRows are rebuilt
 * together with the table model and are indexed by model row. Rows that have waited more than 72
 * weekday hours without any receipt get an editable status combo, and the choice made there is
 * saved through the model in the background.
 */
package com.cg.cgsw.client.dispatch.kim;

import com.cg.cgsw.client.controls.CheckableItem;
import com.cg.cgsw.client.controls.StatusCellEditor;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.statistic.dialogs.AbstractDialogTemplate;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDispatch;
import com.cg.cgsw.dmp.objectcollection.dto.kim.DtoKIMMailReceived;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.helper.KIMDispatchMapping;
import com.cg.cgsw.utilities.date.Quarter;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.joda.time.DateTime;

public class KimReportView extends AbstractDialogTemplate {

    /**
     * Becomes true only in the done step of the initial load, even when that load failed. Until
     * then, filter changes, the preview, status saving and the status tooltips all do nothing or
     * show a loading text.
     */
    private boolean dataLoaded = false;

    // Rows whose status cell is shown as an editable combo box
    private Map<Integer, Boolean> comboboxRows = new HashMap<>();

    private KimReportModel kimReportModel;
    private JComboBox<String> cbbQuarterFilter;
    private JComboBox<String> cbbYearFilter;
    private JComboBox<String> cbbModuleFilter;
    private JComboBox<String> cbbStatusFilter;
    private JComboBox<String> cbbReadStatusFilter;

    private CustomJXTable tableKimDocumentation;
    private JTextPane txaKimDocumentationPreview;

    /**
     * Holds one DtoDispatch per data row in the same order as the table model, so an index here is
     * a model row index. It is empty while the loading or fallback row is shown, and the size
     * checks in the renderers and listeners rely on that.
     */
    private List<DtoDispatch> kimRowObjects = new ArrayList<>();

    /**
     * The order of these headers fixes the column indexes below, and its length is also the number
     * of values copied from each receipt array into a table row.
     */
    private static final String[] TABLE_COLUMNS = {"Datum", "Modul", "Status", "Quittungen", "Gelesen"};
    /**
     * The first entry is the "all modules" choice and is passed to the model as-is, like the other
     * entries.
     */
    private static final String[] MODULES = {"Alle", "AB", "BK", "COPD", "DM1", "DM2", "KHK", "OST", "RA"};

    private static final int COLUMN_STATUS_ICON = 2;
    private static final int COLUMN_ATTACHMENT_ICON = 3;
    private static final int COLUMN_READ_ICON = 4;
    /**
     * Index inside each receipt array where the DtoDispatch is stored. Each array must therefore
     * have at least seven elements, of which only the first five are shown.
     */
    private static final int RECEIPT_IN_TABLE_OBJECT = 6;

    public KimReportView(JFrame parentFrame) {
        super(parentFrame);
        setResizable(false);

        kimReportModel = new KimReportModel(this);

        initComponents();

        setCurrentQuarterWithoutFiltering();

        loadKimDataAsync();
    }

    /**
     * The action listeners are taken off while the index is set, so selecting the quarter does not
     * start a filter run, and they are put back in their original order afterwards. Index 0 of the
     * combo is the "all" label from getQuarterLabels, so the current quarter number is used
     * directly as the index.
     */
    private void setCurrentQuarterWithoutFiltering() {

        ActionListener[] listeners = cbbQuarterFilter.getActionListeners();

        for (ActionListener listener : listeners) {
            cbbQuarterFilter.removeActionListener(listener);
        }

        Date today = new Date();
        Quarter currentQuarter = Quarter.getQuarter(today);

        cbbQuarterFilter.setSelectedIndex(currentQuarter.getQuarterNumber());

        for (ActionListener listener : listeners) {
            cbbQuarterFilter.addActionListener(listener);
        }

    }

    /**
     * Called from the filter worker's done step on the event thread. The model rows and
     * kimRowObjects are cleared together, so the two lists stay index-aligned. A null or empty
     * list leaves a single disabled placeholder row.
     */
    public void updateKimTable(List<Object[]> kimReceipts) {

        DefaultTableModel model = (DefaultTableModel) tableKimDocumentation.getModel();

        model.setRowCount(0);
        kimRowObjects.clear();

        if (kimReceipts == null || kimReceipts.isEmpty()) {
            showFallbackMessage(model);
        } else {
            populateTableModel(kimReceipts, model);
        }
    }

    /**
     * The placeholder row has no entry in kimRowObjects, and the size checks elsewhere use that to
     * tell it apart from real data.
     */
    private void showFallbackMessage(DefaultTableModel model) {
        model.addRow(new Object[]{"Keine Daten verfügbar", "", null, null, ""});
        tableKimDocumentation.setEnabled(false);
    }

    /**
     * Builds one table row per receipt by copying its first five values and setting the read
     * column to the check-mark icon only when a read date exists. A row becomes editable when the
     * mail has a send date, no received date, no user acknowledgment status and more than 72
     * weekday hours since sending. For example, a mail sent on Friday at 10:00 and looked at on
     * Monday at 10:00 has 14 + 10 = 24 weekday hours, so it stays an icon row.
     */
    private void populateTableModel(List<Object[]> kimReceipts, DefaultTableModel model) {
        tableKimDocumentation.setEnabled(true);
        comboboxRows.clear();

        ImageIcon readIcon = new ImageIcon(getClass().getClassLoader().getResource(EPathManager.PATH_IMAGE_SMALL.getPath() + "check_mark.png"));

        int rowIndex = 0;
        for (Object[] receipt : kimReceipts) {
            // copyOf truncates the array to the five table columns, so the DtoDispatch at index 6
            // is not shown as a cell.
            Object[] rowData = Arrays.copyOf(receipt, TABLE_COLUMNS.length);

            DtoDispatch dto = (DtoDispatch) receipt[RECEIPT_IN_TABLE_OBJECT];

            rowData[COLUMN_READ_ICON] = (dto.getKimMailReceived().getReadDate() != null) ? readIcon : null;

            boolean showComboBox = false;
            DateTime sendDate = dto.getKimMailReceived().getDateSent();

            if (sendDate != null) {
                DateTime now = DateTime.now();

                int hours = calculateWorkingHoursBetween(sendDate, now);

                boolean noReceipt = dto.getKimMailReceived().getDateReceived() == null && dto.getKimMailReceived().getUserAcknowledgmentStatus() == null;

                if (noReceipt && hours > 72) {
                    showComboBox = true;
                    // Replaces the status value with the placeholder choice, which the combo
                    // renderer selects and toAckValue maps to null, so nothing is saved until the
                    // user picks another option.
                    rowData[COLUMN_STATUS_ICON] = "Bitte auswählen";

                }
            }

            model.addRow(rowData);
            kimRowObjects.add(dto);

            // The key is the model row index, the same index that isCellEditable and
            // saveUserAcknowledgementStatus look up.
            comboboxRows.put(rowIndex, showComboBox);

            rowIndex++;
        }
    }

    private void initComponents() {
        setLayout(new BorderLayout());

        // The filter panel is built first because it creates the combo boxes that the later panels
        // and the constructor refer to.
        add(createFilterPanel(), BorderLayout.NORTH);
        add(createMainPanel(), BorderLayout.CENTER);
        add(createButtonPanel(), BorderLayout.SOUTH);

        pack();
        setLocationRelativeTo(getParent());
    }

    private JPanel createFilterPanel() {
        JPanel pnlKimFilter = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 10));
        pnlKimFilter.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20));

        cbbQuarterFilter = new JComboBox<>(getQuarterLabels());
        cbbYearFilter = createYearComboBox();
        cbbModuleFilter = new JComboBox<>(MODULES);
        cbbStatusFilter = new JComboBox<>();
        // The status and read-status combos take their entries from the model, and their selected
        // items are passed back to the model unchanged as filter values.
        cbbStatusFilter.setModel(kimReportModel.getKimStatusComboboxModel());

        cbbReadStatusFilter = new JComboBox<>();
        cbbReadStatusFilter.setModel(kimReportModel.getReadStatusComboboxModel());

        addFilterListeners();

        pnlKimFilter.add(new JLabel("Quartal:"));
        pnlKimFilter.add(cbbQuarterFilter);
        pnlKimFilter.add(new JLabel("Jahr:"));
        pnlKimFilter.add(cbbYearFilter);
        pnlKimFilter.add(new JLabel("Modul:"));
        pnlKimFilter.add(cbbModuleFilter);
        pnlKimFilter.add(new JLabel("Versandstatus:"));
        pnlKimFilter.add(cbbStatusFilter);
        pnlKimFilter.add(new JLabel("Lesestatus:"));
        pnlKimFilter.add(cbbReadStatusFilter);

        return pnlKimFilter;
    }

    /**
     * Lists years from the current one downwards to the fixed lower bound in the loop, newest
     * first. The first item is selected by default, and it is the current year. If the clock is
     * earlier than that bound, the combo stays empty.
     */
    private JComboBox<String> createYearComboBox() {
        JComboBox<String> yearComboBox = new JComboBox<>();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        for (int year = currentYear; year >= 2025; year--) {
            yearComboBox.addItem(String.valueOf(year));
        }
        return yearComboBox;
    }

    /**
     * Every listener ends in onFilterChanged, which does nothing until the first load has
     * finished. The status combo has both an action listener and an item listener, and the item
     * listener reacts to both deselection and selection. One change on that combo can therefore
     * start several filter workers, and whichever finishes last writes the table.
     */
    private void addFilterListeners() {
        cbbQuarterFilter.addActionListener(e -> onFilterChanged());
        cbbYearFilter.addActionListener(e -> onFilterChanged());
        cbbModuleFilter.addActionListener(e -> onFilterChanged());

        cbbStatusFilter.addActionListener(e -> onFilterChanged());

        cbbStatusFilter.addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED || e.getStateChange() == ItemEvent.DESELECTED) {
                onFilterChanged();
            }
        });

        cbbReadStatusFilter.addActionListener(e -> onFilterChanged());
    }

    private JPanel createMainPanel() {
        JPanel pnlCenter = new JPanel();
        pnlCenter.setLayout(new BoxLayout(pnlCenter, BoxLayout.Y_AXIS));

        JPanel tablePanel = createTable();
        pnlCenter.add(tablePanel);

        pnlCenter.add(createPreviewPanel());
        return pnlCenter;
    }

    private JPanel createPreviewPanel() {
        JPanel previewPanel = new JPanel();
        previewPanel.setLayout(new BoxLayout(previewPanel, BoxLayout.Y_AXIS));
        previewPanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 5, 20));

        JPanel labelPanel = new JPanel(new BorderLayout());
        JLabel lblShortInfo = new JLabel("Kurzinfo");
        lblShortInfo.setFont(lblShortInfo.getFont().deriveFont(Font.BOLD));
        labelPanel.add(lblShortInfo, BorderLayout.WEST);

        ImageIcon readIcon = new ImageIcon(getClass().getClassLoader().getResource(EPathManager.PATH_IMAGE_SMALL.getPath() + "paperclip.png"));

        JLabel lblQuittung = new JLabel();
        lblQuittung.setText("Protokollinhalt abrufbar über ");
        lblQuittung.setIcon(readIcon);
        lblQuittung.setHorizontalTextPosition(SwingConstants.LEFT);
        lblQuittung.setVerticalTextPosition(SwingConstants.CENTER);
        labelPanel.add(lblQuittung, BorderLayout.EAST);
        
        previewPanel.add(labelPanel);


        txaKimDocumentationPreview = createPreviewArea();
        JScrollPane scrollPane = new JScrollPane(txaKimDocumentationPreview);
        scrollPane.setPreferredSize(new Dimension(600, 300));

        JPanel scrollPanePanel = new JPanel();
        scrollPanePanel.setLayout(new BorderLayout());
        scrollPanePanel.add(scrollPane, BorderLayout.CENTER);
        previewPanel.add(scrollPanePanel);

        return previewPanel;
    }

    private JPanel createTable() {
        // isCellEditable allows editing only in the status column, and only for rows marked in
        // comboboxRows, so all other cells are read-only. The icon columns report Icon.class.
        DefaultTableModel tableModel = new DefaultTableModel(new Object[][]{}, TABLE_COLUMNS) {
            @Override
            public boolean isCellEditable(int row, int column) {
                if (column == COLUMN_STATUS_ICON) {
                    return comboboxRows.getOrDefault(row, false);
                }
                return false;
            }

            @Override
            public Class<?> getColumnClass(int columnIndex) {
                return (columnIndex == COLUMN_ATTACHMENT_ICON || columnIndex == COLUMN_READ_ICON) ? Icon.class : Object.class;
            }
        };
        // prepareRenderer runs after the column renderer, so tooltips set here replace the ones
        // the icon renderer set. They are applied only to cells that show an icon.
        tableKimDocumentation = new CustomJXTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component component = super.prepareRenderer(renderer, row, column);

                if (component instanceof JLabel && row < getRowCount()) {
                    JLabel label = (JLabel) component;

                    if (label.getIcon() != null) {
                        if (column == COLUMN_ATTACHMENT_ICON) {
                            label.setToolTipText("Quittung anzeigen");

                        } else if (column == COLUMN_READ_ICON) {
                            label.setToolTipText("Die Quittung wurde bereits gelesen");

                        } else if (column == COLUMN_STATUS_ICON) {
                            if (dataLoaded && row < kimRowObjects.size()) {
                                // The view row is converted to a model row before the lookup,
                                // because kimRowObjects follows the model order.
                                DtoDispatch dispatch = kimRowObjects.get(convertRowIndexToModel(row));
                                String status = dispatch.getDispatchStatus();
                                String acknowledgmentStatus = dispatch.getKimMailReceived().getUserAcknowledgmentStatus();

                                // An acknowledgment status of "0" counts as error-free even when
                                // the dispatch status says otherwise. PENDING or WAITING counts as
                                // waiting only while no acknowledgment is set. Any other
                                // combination is shown as faulty.
                                if ("0".equals(status) || "0".equals(acknowledgmentStatus)) {
                                    label.setToolTipText("fehlerfrei");
                                } else if (("PENDING".equals(status) || "WAITING".equals(status)) && (acknowledgmentStatus == null || acknowledgmentStatus.isEmpty())) {
                                    label.setToolTipText("Warten auf Antwort");
                                } else {
                                    label.setToolTipText("fehlerhaft");
                                }
                            }
                        } else {
                            label.setToolTipText(null);
                        }
                    }
                }
                return component;
            }
        };
        tableKimDocumentation.setModel(tableModel);

        setupTableAppearance(tableKimDocumentation);

        // Every selection change rebuilds the preview text from the selected row.
        tableKimDocumentation.getSelectionModel().addListSelectionListener(this::updatePreviewArea);

        addTableMouseListener();

        // Puts the loading placeholder in place before the dialog is packed, so the table is never
        // empty or enabled before data arrives.
        showInitialLoadingMessage(tableModel);

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20));

        JScrollPane tableScrollPane = new JScrollPane(tableKimDocumentation);
        panel.add(tableScrollPane, BorderLayout.CENTER);
        return panel;
    }

    private void showInitialLoadingMessage(DefaultTableModel model) {
        model.setRowCount(0);
        model.addRow(new Object[]{"Lade Daten...", "", null, null, ""});
        tableKimDocumentation.setEnabled(false);
    }

    // Counts the full hours between start and end that fall on Monday to Friday
    private static int calculateWorkingHoursBetween(DateTime start, DateTime end) {

        if (start.isAfter(end)) {
            return 0;
        }

        int hours = 0;
        DateTime current = start;

        while (current.isBefore(end)) {
            int dayOfWeek = current.getDayOfWeek();

            if (dayOfWeek >= 1 && dayOfWeek <= 5) {
                hours++;
            }
            current = current.plusHours(1);
        }

        return hours;
    }

    @Override
    public void addTableMouseListener() {
        tableKimDocumentation.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int row = tableKimDocumentation.rowAtPoint(e.getPoint());
                int col = tableKimDocumentation.columnAtPoint(e.getPoint());

                // A click opens a receipt only in the attachment column, and only when that cell
                // holds an icon. Empty cells and the placeholder rows are ignored, and rowAtPoint
                // returns -1 below the last row.
                if (col == COLUMN_ATTACHMENT_ICON && row >= 0) {
                    if (tableKimDocumentation.getValueAt(row, col) instanceof Icon) {
                        handleReceiptClick(row);
                    }
                }
            }
        });

        // Shows the hand cursor only over attachment cells that have an icon, matching the cells
        // that a click acts on.
        tableKimDocumentation.addMouseMotionListener(new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                int row = tableKimDocumentation.rowAtPoint(e.getPoint());
                int col = tableKimDocumentation.columnAtPoint(e.getPoint());

                if (row >= 0 && row < tableKimDocumentation.getRowCount()) {
                    Object value = tableKimDocumentation.getValueAt(row, col);
                    if (value instanceof Icon && col == COLUMN_ATTACHMENT_ICON) {
                        tableKimDocumentation.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    } else {
                        tableKimDocumentation.setCursor(Cursor.getDefaultCursor());
                    }
                } else {
                    tableKimDocumentation.setCursor(Cursor.getDefaultCursor());
                }
            }
        });
    }

    private void handleReceiptClick(int row) {
        // Only an ImageIcon value opens a receipt. The row is converted from the view to the model
        // before the dispatch is looked up.
        if (tableKimDocumentation.getValueAt(row, COLUMN_ATTACHMENT_ICON) instanceof ImageIcon) {
            kimReportModel.showReceiptForDispatch(kimRowObjects.get(tableKimDocumentation.convertRowIndexToModel(row)));
        }
    }

    private void setupTableAppearance(JTable table) {
        ((DefaultTableCellRenderer) table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
        // Keeps the header's preferred width and only sets its height to 40.
        table.getTableHeader().setPreferredSize(new Dimension(table.getTableHeader().getPreferredSize().width, 40));
        table.setRowHeight(30);

        table.getColumnModel().getColumn(0).setPreferredWidth(200);
        table.getColumnModel().getColumn(1).setPreferredWidth(150);
        table.getColumnModel().getColumn(COLUMN_STATUS_ICON).setPreferredWidth(80);
        table.getColumnModel().getColumn(COLUMN_ATTACHMENT_ICON).setPreferredWidth(80);
        table.getColumnModel().getColumn(COLUMN_READ_ICON).setPreferredWidth(80);

        setupTableRenderers(table);
    }

    private void setupTableRenderers(JTable table) {
        TableColumn statusColumn = table.getColumnModel().getColumn(COLUMN_STATUS_ICON);
        statusColumn.setCellRenderer(createSmartStatusRenderer());

        // The three options must match the strings used by the combo renderer and toAckValue,
        // because the edited value is compared to them as text.
        StatusCellEditor statusCellEditor = new StatusCellEditor("Bitte auswählen", "Erfolgreich", "Fehlerhaft");

        statusCellEditor.addCellEditorListener(new CellEditorListener() {
            @Override
            public void editingStopped(ChangeEvent e) {
                // Ending any edit saves every row that currently has a combo, not only the row
                // that was edited. Rows still on "Bitte auswählen" are skipped in toAckValue.
                saveUserAcknowledgementStatus();
            }

            @Override
            public void editingCanceled(ChangeEvent e) {

            }
        });
        statusColumn.setCellEditor(statusCellEditor);

        table.getColumnModel().getColumn(0).setCellRenderer(createAlignedTextRenderer(SwingConstants.LEFT));
        table.getColumnModel().getColumn(1).setCellRenderer(createAlignedTextRenderer(SwingConstants.CENTER));
        table.getColumnModel().getColumn(COLUMN_ATTACHMENT_ICON).setCellRenderer(createIconRenderer());
        table.getColumnModel().getColumn(COLUMN_READ_ICON).setCellRenderer(createIconRenderer());

        table.setShowVerticalLines(true);
        table.setShowHorizontalLines(true);
        table.setIntercellSpacing(new Dimension(5, 5));
    }

    private DefaultTableCellRenderer createAlignedTextRenderer(int alignment) {
        return new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                // The alignment is set on every call because DefaultTableCellRenderer reuses one
                // label for all cells.
                setHorizontalAlignment(alignment);

                if (!isSelected && row < kimRowObjects.size()) {
                    // The font is set to bold or plain on every call for the same reason: the
                    // reused label would otherwise carry the last row's font into the next cell.
                    styleTextCell(component, row);
                } else if (isSelected) {
                    component.setBackground(table.getSelectionBackground());
                    component.setForeground(table.getSelectionForeground());
                }

                return component;
            }
        };
    }

    /**
     * An unread row, meaning one with no read date on its KIM mail, is drawn in bold.
     */
    private void styleTextCell(Component component, int row) {
        DtoDispatch dto = kimRowObjects.get(row);
        boolean isUnread = dto.getKimMailReceived().getReadDate() == null;
        component.setFont(component.getFont().deriveFont(isUnread ? Font.BOLD : Font.PLAIN));
    }

    /**
     * Editable status rows are drawn as a fresh combo box showing the current value, so they look
     * like a drop-down even when no edit is active. All other status cells go through the icon
     * renderer, which shows only icons.
     */
    private TableCellRenderer createSmartStatusRenderer() {
        DefaultTableCellRenderer iconRenderer = createIconRenderer();

        return new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

                boolean editable = false;
                if (table.getModel() instanceof DefaultTableModel) {
                    // isCellEditable expects a model row, so the view row is converted before the
                    // model is asked.
                    editable = table.getModel().isCellEditable(table.convertRowIndexToModel(row), column);
                }

                if (editable) {
                    JComboBox<String> comboBox = new JComboBox<>(new String[]{"Bitte auswählen", "Erfolgreich", "Fehlerhaft"});
                    comboBox.setSelectedItem(value);
                    comboBox.setEnabled(true);

                    if (isSelected) {
                        comboBox.setBackground(table.getSelectionBackground());
                    } else {
                        comboBox.setBackground(table.getBackground());
                    }
                    return comboBox;
                } else {
                    return iconRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                }
            }
        };
    }

    private DefaultTableCellRenderer createIconRenderer() {
        return new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                // A new label is created on each call instead of reusing the renderer itself, so
                // styling from one cell cannot carry over to the next.
                JLabel label = new JLabel();
                label.setOpaque(true);


                if (isSelected) {
                    label.setBackground(table.getSelectionBackground());
                    label.setForeground(table.getSelectionForeground());
                } else {
                    label.setBackground(table.getBackground());
                    label.setForeground(table.getForeground());

                    if (row < kimRowObjects.size()) {
                        styleIconCell(row);
                    }
                }

                label.setHorizontalAlignment(SwingConstants.CENTER);

                // Any value that is not an Icon is drawn as an empty cell, including placeholder
                // texts and the status strings of rows that cannot be edited.
                if (value instanceof Icon) {
                    label.setIcon((Icon) value);
                    label.setText("");
                } else {
                    label.setIcon(null);
                    label.setText(value == null ? "" : "");
                }

                if ((column == COLUMN_ATTACHMENT_ICON) && label.getIcon() != null) {
                    label.setToolTipText("Quittung anzeigen");
                } else if ((column == COLUMN_READ_ICON) && label.getIcon() != null) {
                    label.setToolTipText("Diese Nachricht wurde bereits gelesen");
                } else {
                    label.setToolTipText(null);
                }
                return label;
            }
        };
    }

    private void styleIconCell(int row) {

        DtoDispatch dto = kimRowObjects.get(row);
        boolean isUnread = dto.getKimMailReceived().getReadDate() == null;
    }

    private JTextPane createPreviewArea() {
        JTextPane textPane = new JTextPane();

        textPane.setEditable(false);
        return textPane;
    }

    private JPanel createButtonPanel() {
        JPanel pnlButtons = new JPanel(new BorderLayout());
        pnlButtons.setBorder(BorderFactory.createEmptyBorder(5, 20, 5, 20));
        JButton btnHelp = createButton("Hilfe", "com/cg/cgsw/image/small/help.png");
        // Container.add returns the component it added, so the button itself goes into the WEST
        // slot and the FlowLayout panel is not used. The same happens for the close button.
        pnlButtons.add(new JPanel(new FlowLayout(FlowLayout.LEFT)).add(btnHelp), BorderLayout.WEST);

        // Both the help button and the help key of this dialog's root pane open the same help
        // topic.
        Help.getInstance().enableHelp(btnHelp, "KIM_PROTOCOL");
        Help.getInstance().enableHelpKey(getRootPane(), "KIM_PROTOCOL");

        JButton btnClose = new JButton("Schließen");
        // Closing only disposes the dialog. Workers that are still running keep going and finish
        // in the background.
        btnClose.addActionListener(e -> dispose());
        pnlButtons.add(new JPanel(new FlowLayout(FlowLayout.RIGHT)).add(btnClose), BorderLayout.EAST);
        return pnlButtons;
    }

    private JButton createButton(String text, String iconPath) {
        Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource(iconPath));
        JButton button = new JButton(text);
        button.setIcon(helpIcon);
        return button;
    }

    /**
     * Clears the text first so that an old preview never stays on screen. Before loading ends, the
     * loading hint is shown. After that, either the selected row's details or a prompt to select a
     * row is shown, and the prompt is used when nothing is selected or only the placeholder row
     * exists.
     */
    private void updatePreviewArea(ListSelectionEvent e) {
        txaKimDocumentationPreview.setText("");

        if (!this.dataLoaded) {
            txaKimDocumentationPreview.setText("Daten werden geladen...");
            return;
        } else {
            int selectedRow = tableKimDocumentation.getSelectedRow();

            if (selectedRow != -1 && selectedRow < kimRowObjects.size()) {
                displayDetailedInformationForSelectedRow(kimRowObjects.get(tableKimDocumentation.convertRowIndexToModel(selectedRow)));
            } else {
                txaKimDocumentationPreview.setText("Bitte wählen Sie einen Eintrag aus der Tabelle.");
            }
        }
    }

    /**
     * Builds the message from the KIM mail data through KIMDispatchMapping and shows it as HTML.
     * Moving the caret to 0 scrolls the pane back to the top for every new selection.
     */
    private void displayDetailedInformationForSelectedRow(DtoDispatch selectedDispatch) {

        DtoKIMMailReceived kimMailReceived = selectedDispatch.getKimMailReceived();
        DtoDispatch dispatch = KIMDispatchMapping.setSuccesfullDispatchMessage(kimMailReceived);
        txaKimDocumentationPreview.setContentType("text/html");
        txaKimDocumentationPreview.setText(dispatch.getDispatchMessage());
        txaKimDocumentationPreview.setCaretPosition(0);
    }

    private String getSelectedModule() {
        Object selectedModuleItem = cbbModuleFilter.getSelectedItem();

        // The selected item can be either a CheckableItem or a plain String, so both forms are
        // handled.
        if (selectedModuleItem instanceof CheckableItem) {
            return ((CheckableItem) selectedModuleItem).text;
        } else {
            return (String) selectedModuleItem;
        }
    }

    private String getSelectedReadStatus() {
        return (String) cbbReadStatusFilter.getSelectedItem();
    }

    private String getSelectedStatus() {
        return (String) cbbStatusFilter.getSelectedItem();
    }

    /**
     * Returns the yyyy-MM-dd bounds that are passed to the model. A null quarter or the "all"
     * label (index 0) covers the whole year: year Y gives Y-01-01 to Y-12-31. A known quarter uses
     * Quarter's begin and end dates for the selected year. A label that matches no quarter leaves
     * both bounds null.
     */
    private String[] getDateRange(String selectedQuarter, String selectedYear) {
        String fromDate = null;
        String toDate = null;

        if (selectedQuarter != null && !selectedQuarter.equals(getQuarterLabels()[0])) {
            int quarterNumber = getQuarterNumber(selectedQuarter);
            if (quarterNumber > 0) {
                Quarter quarter = Quarter.getQuarter(quarterNumber);
                Date startDate = quarter.getBegin(Integer.parseInt(selectedYear));
                Date endDate = quarter.getEnd(Integer.parseInt(selectedYear));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                fromDate = sdf.format(startDate);
                toDate = sdf.format(endDate);
            }
        } else {
            fromDate = selectedYear + "-01-01";
            toDate = selectedYear + "-12-31";
        }

        return new String[]{fromDate, toDate};
    }

    private int getQuarterNumber(String selectedQuarter) {
        // Matches the selected text against the same localized labels that getQuarterLabels put
        // into the combo, so the two methods must read the same label keys.
        if (viewinit.getLabelreader().getValue("STATISTIC_QUARTER_1").equals(selectedQuarter)) {
            return 1;
        }
        if (viewinit.getLabelreader().getValue("STATISTIC_QUARTER_2").equals(selectedQuarter)) {
            return 2;
        }
        if (viewinit.getLabelreader().getValue("STATISTIC_QUARTER_3").equals(selectedQuarter)) {
            return 3;
        }
        if (viewinit.getLabelreader().getValue("STATISTIC_QUARTER_4").equals(selectedQuarter)) {
            return 4;
        }
        return 0;

    }

    @Override
    public void callback() {

    }

    /**
     * The order fixes the combo indexes: 0 is "all" and 1 to 4 are the quarters.
     * setCurrentQuarterWithoutFiltering and getDateRange both rely on this order.
     */
    private String[] getQuarterLabels() {
        return new String[]{
                viewinit.getLabelreader().getValue("ALL"),
                viewinit.getLabelreader().getValue("STATISTIC_QUARTER_1"),
                viewinit.getLabelreader().getValue("STATISTIC_QUARTER_2"),
                viewinit.getLabelreader().getValue("STATISTIC_QUARTER_3"),
                viewinit.getLabelreader().getValue("STATISTIC_QUARTER_4")
        };
    }

    @Override
    protected void registerHelpButton() {

    }

    @Override
    public void updateTable() {
    }

    private void loadKimDataAsync() {
        // Queued on the event thread, so the placeholder is set after the constructor finishes
        // even though the worker below starts right away.
        SwingUtilities.invokeLater(() -> {
            DefaultTableModel model = (DefaultTableModel) tableKimDocumentation.getModel();
            showInitialLoadingMessage(model);
        });

        new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() {
                // Runs off the event thread. The loaded receipts stay in the model, and
                // runFilterAsync later reads them there.
                kimReportModel.loadKimReceipts();
                return null;
            }

            @Override
            protected void done() {
                try {
                    get();
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                } catch (Exception ex) {
                    Logger.getInstance().error(this, "Fehler beim Laden der KIM-Daten: " + ex.getMessage(), ex);
                }
                // dataLoaded is set even after an error, so the filters still work and the first
                // filter run shows the fallback row when the model holds no data.
                dataLoaded = true;
                onFilterChanged();
            }
        }.execute();
    }

    /**
     * Reads all combo values on the calling thread, which is the event thread for listeners and
     * for the worker's done step, before any background work starts. The loading placeholder is
     * queued before the worker runs, so the old rows are not shown while a new result is pending.
     */
    private void onFilterChanged() {
        if (!dataLoaded) {
            return;
        }

        String module = getSelectedModule();
        String selectedDispatchStatus = getSelectedStatus();
        String selectedReadStatus = getSelectedReadStatus();
        String selectedQuarter = (String) cbbQuarterFilter.getSelectedItem();
        String selectedYear = (String) cbbYearFilter.getSelectedItem();
        String[] dateRange = getDateRange(selectedQuarter, selectedYear);

        SwingUtilities.invokeLater(() -> {
            DefaultTableModel model = (DefaultTableModel) tableKimDocumentation.getModel();
            showInitialLoadingMessage(model);
        });

        runFilterAsync(module, selectedDispatchStatus, selectedReadStatus, dateRange[0], dateRange[1]);
    }

    private void runFilterAsync(String module, String selectedDispatchStatus, String selectedReadStatus, String fromDate, String toDate) {
        new SwingWorker<List<Object[]>, Void>() {
            @Override
            protected List<Object[]> doInBackground() {
                // A null receipt list in the model gives an empty result, which updateKimTable
                // shows as the "no data" row.
                if (kimReportModel.getAllKimReceipts() == null) {
                    return new ArrayList<>();
                }
                return kimReportModel.getFilteredKimReceipts(module, selectedDispatchStatus, selectedReadStatus, fromDate, toDate);
            }

            @Override
            protected void done() {
                try {
                    List<Object[]> filteredReceipts = get();
                    updateKimTable(filteredReceipts);
                } catch (Exception e) {
                    // After a failed filter run the table shows the fallback row rather than
                    // keeping the loading placeholder.
                    Logger.getInstance().error(this, "Fehler beim Filtern der KIM-Daten: " + e.getMessage(), e);
                    updateKimTable(new ArrayList<>());
                }
            }
        }.execute();
    }

    /**
     * Does nothing before loading has finished or while only the placeholder row is shown.
     * Otherwise it walks the model rows up to the shorter of the two lists and saves each row that
     * is marked as a combo row.
     */
    private void saveUserAcknowledgementStatus() {
        if (!this.dataLoaded || this.kimRowObjects == null || this.kimRowObjects.isEmpty()) {
            return;
        }

        DefaultTableModel model = (DefaultTableModel) tableKimDocumentation.getModel();

        for (int row = 0; row < model.getRowCount() && row < this.kimRowObjects.size(); row++) {
            if (this.comboboxRows.getOrDefault(row, false)) {
                saveRowAcknowledgementStatus(row, model);
            }
        }
    }

    private void saveRowAcknowledgementStatus(int row, DefaultTableModel model) {
        // The row index here is a model index, so it lines up with both comboboxRows and
        // kimRowObjects.
        Object cellValue = model.getValueAt(row, COLUMN_STATUS_ICON);
        if (cellValue == null) {
            return;
        }

        String ackValue = toAckValue(String.valueOf(cellValue));
        if (ackValue == null) {
            return;
        }

        DtoDispatch dto = this.kimRowObjects.get(row);
        saveAcknowledgementAsync(ackValue, dto);
    }

    /**
     * Turns the display text into the stored acknowledgment code: "Erfolgreich" becomes "0" and
     * "Fehlerhaft" becomes "1". Any other text, including the placeholder choice, gives null and
     * nothing is saved. "0" is also the code the status tooltip treats as error-free.
     */
    private String toAckValue(String displayValue) {
        if ("Erfolgreich".equals(displayValue)) {
            return "0";
        }
        if ("Fehlerhaft".equals(displayValue)) {
            return "1";
        }
        return null;
    }

    /**
     * One worker is started per saved row, so a single edit can start several saves at once. Their
     * results are checked independently in done on the event thread.
     */
    private void saveAcknowledgementAsync(String ackValue, DtoDispatch dto) {
        new SwingWorker<Boolean, Void>() {
            @Override
            protected Boolean doInBackground() {
                return kimReportModel.saveUserAcknowledgementStatus(ackValue, dto);
            }

            @Override
            protected void done() {
                try {
                    boolean ok = get();
                    // A false result from the model is shown to the user. Exceptions are logged
                    // and shown as well.
                    if (!ok) {
                        OptionPane.showMessageDialog(KimReportView.this,
                                viewinit.getMessagereader().getValue("KIM_ACK_SAVE_FAILED"),
                                viewinit.getMessagereader().getValue("ERROR"),
                                JOptionPane.ERROR_MESSAGE);
                    }
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                } catch (Exception ex) {
                    Logger.getInstance().error(this, "Error after saving acknowledgement status: " + ex.getMessage(), ex);
                    OptionPane.showMessageDialog(KimReportView.this,
                            viewinit.getMessagereader().getValue("KIM_ACK_SAVE_FAILED"),
                            viewinit.getMessagereader().getValue("ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                }
            }
        }.execute();
    }

    @Override
    public void dispose(){
    super.dispose();
    }
}

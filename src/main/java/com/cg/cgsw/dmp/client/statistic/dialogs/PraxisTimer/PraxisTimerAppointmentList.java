/*
 * Builds a dialog that lists appointments in a read-only table backed by
 * PraxisTimerAppointmentListModel. The constructor creates the component tree in $$$setupUI$$$,
 * then builds the model, then takes the patient name for the title from the first appointment, and
 * finally wires buttons, keys, column widths, help and colors in initGui. OK, Escape, the window
 * close button and a closed window all lead to exitWindow. exitWindow calls unlockDispatch on the
 * DispatchLocker singleton and then disposes the dialog.
 */
package com.cg.cgsw.dmp.client.statistic.dialogs.PraxisTimer;

import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.client.dispatch.DispatchLocker;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoAppointment;
import com.cg.cgsw.utilities.system.SystemExitHandler;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.decorator.HighlighterFactory;

/**
 * Diese Klasse bildet alle übergenen Termine in einer Tabelle ab.
 */

@SuppressWarnings("serial")
public class PraxisTimerAppointmentList extends JDialog {
    /**
     * Starts empty, so the title ends with no name when the list is null or empty.
     */
    private String patientName = "";
    private JPanel contentPane;
    private JButton buttonOK;
    private JButton buttonCancel;
    private JPanel dataPane;
    private CustomJXTable dispatchTable;
    private JScrollPane tableScroll;
    private JPanel buttonPane;
    private JPanel innterButtonPane;
    private JButton btnHelp;

    /**
     * Built once in the constructor; the model keeps the list it is given rather than a copy of
     * it.
     */
    private final PraxisTimerAppointmentListModel tableModel;
    private final ViewInitialization viewInitialization = new ViewInitialization();

    /**
     * Konsturktor
     *
     * @param parent
     * @param dtoAppointmentList
     */
    public PraxisTimerAppointmentList(Dialog parent, ArrayList<DtoAppointment> dtoAppointmentList) {
        super(parent);
        // Must run before any other step here, because initGui and the model setup use the
        // components it creates. The tableCellRenderer field initializer has already run at this
        // point, since field initializers run right after super(parent).
        $$$setupUI$$$();
        tableModel = new PraxisTimerAppointmentListModel(dtoAppointmentList);

        // Only the first appointment is used for the name, in the form "last, first". For example,
        // last name A and first name B give the title suffix "A, B".
        if (dtoAppointmentList != null && !dtoAppointmentList.isEmpty()) {
            patientName = dtoAppointmentList.get(0).getLastName() + ", " + dtoAppointmentList.get(0).getFirstName();
        }

        // Needs tableModel to be set already, because initGui installs it on the table and then
        // looks up columns by the model's indices.
        initGui();
        addWindowListener();
    }

    /**
     * Grundinitialisierung der GUI.
     */
    private void initGui() {
        setContentPane(contentPane);
        // Pressing Enter anywhere in the dialog triggers OK.
        getRootPane().setDefaultButton(buttonOK);
        setTitle("Termine aus dem CGM PRAXISTIMER: " + patientName);

        buttonOK.addActionListener(new ActionListener() {
            /**
             * @param e
             *            Methode für OK-Klick
             */
            public void actionPerformed(ActionEvent e) {
                onOK();
            }
        });

        // Ignoring the default close lets the windowClosing listener below route the close button
        // through onCancel.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            /**
             * @param e
             *            Methode für Kreuz-Klick
             */
            public void windowClosing(WindowEvent e) {
                onCancel();
            }
        });

        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Escape work while any child, such as the table,
        // has focus.
        contentPane.registerKeyboardAction(new ActionListener() {
            /**
             * @param e
             *            Methode für ESC-Klick
             */
            public void actionPerformed(ActionEvent e) {
                onCancel();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        dispatchTable.setIconSize(CustomJXTable.ImageSize.SMALL);
        dispatchTable.setRowHeight(25);
        // The model is set before the getColumn calls below, because the table builds its columns
        // from the model's column count, which is four.
        dispatchTable.setModel(tableModel);
        dispatchTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Date, time and service columns are capped in width. The note column has no cap, so it
        // takes the remaining width of the 800-pixel-wide dialog.
        TableColumn statusCoulm = dispatchTable.getColumn(
                PraxisTimerAppointmentListModel.ETableColumn.LEISTUNG.getIndex());
        statusCoulm.setPreferredWidth(200);
        statusCoulm.setMaxWidth(200);

        TableColumn modulColumn = dispatchTable.getColumn(
                PraxisTimerAppointmentListModel.ETableColumn.DATE.getIndex());
        modulColumn.setPreferredWidth(150);
        modulColumn.setMaxWidth(150);
        // The shared renderer is set only on the date and time columns; the other columns keep the
        // table's default renderer.
        modulColumn.setCellRenderer(tableCellRenderer);

        TableColumn timeColumn = dispatchTable.getColumn(
                PraxisTimerAppointmentListModel.ETableColumn.TIME.getIndex());
        timeColumn.setPreferredWidth(150);
        timeColumn.setMaxWidth(150);
        timeColumn.setCellRenderer(tableCellRenderer);

        btnHelp.setMnemonic(KeyEvent.VK_H);
        // The same help topic id is bound to the help button and to the root pane, so the help key
        // opens the same page as the button.
        Help.getInstance().enableHelp(btnHelp, "KV_CONNECT_OUTBOX");
        Help.getInstance().enableHelpKey(getRootPane(), "KV_CONNECT_OUTBOX");

        // Only takes effect when pack() is called, as main does.
        setPreferredSize(new Dimension(800, 500));

        setColors();
    }

    /**
     * Methode um Farben anzupassen
     */
    private void setColors() {
        // Colors come from fixed positions in the palette. Entry 2 is used for the table and
        // scroll backgrounds, and entry 3 for the outer content pane.
        Color colorInner = viewInitialization.getColors()[2];
        Color colorOuter = viewInitialization.getColors()[3];

        tableScroll.setBackground(colorInner);
        dispatchTable.setBackground(colorInner);
        contentPane.setBackground(colorOuter);
        /* Overpanels */
        dataPane.setOpaque(false);
        buttonPane.setOpaque(false);
        innterButtonPane.setOpaque(false);
        /* Table */
        dispatchTable.setHighlighters(HighlighterFactory.createAlternateStriping(
                viewInitialization.getColors()[2],
                viewInitialization.getColors()[7]));

        // Row, column and cell selection are all turned off, so clicking a row does not highlight
        // it.
        dispatchTable.setColumnSelectionAllowed(false);
        dispatchTable.setRowSelectionAllowed(false);
        dispatchTable.setCellSelectionEnabled(false);
        dispatchTable.setShowHorizontalLines(true);
        dispatchTable.setShowVerticalLines(false);
    }

    /**
     * Legt die Funktion des OK-Buttons fest.
     */
    private void onOK() {
        // OK and Cancel behave the same, because the dialog only displays data.
        exitWindow();
    }

    /**
     * Legt die Funktion des Cancel-Buttons fest.
     */
    private void onCancel() {
        exitWindow();
    }


    /**
     * Schließt den Dialog auch, wenn das Fenster geschlossen wurde.
     */
    private void addWindowListener() {
        // windowClosed fires after the dialog has been disposed. A dispose from code outside this
        // class therefore also reaches exitWindow and the unlock call.
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                exitWindow();
            }
        });
    }

    /**
     * Schließt den Dialog.
     */
    private void exitWindow() {
        // The dispatch lock is released before the window is disposed.
        DispatchLocker.getInstance().unlockDispatch();
        dispose();
    }

    /**
     * Stand-alone start with no parent and no list. The model then shows its single sample
     * appointment, and the title ends with an empty name. Because the dialog is modal, setVisible
     * blocks until the dialog closes, after which the process exits.
     */
    public static void main(String[] args) { // NOPMD
        PraxisTimerAppointmentList dialog = new PraxisTimerAppointmentList(null, null); // NOPMD
        dialog.setModal(true);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        SystemExitHandler.exit(0);
    }

    /**
     * Calls the default rendering and returns itself, so the date and time cells look like
     * default-rendered cells but use this separate renderer instance.
     */
    DefaultTableCellRenderer tableCellRenderer = new DefaultTableCellRenderer() {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            return this;
        }
    };

    /**
     * Method: $$$setupUI$$$
     */
    private void $$$setupUI$$$() {
        // The layout has two rows: row 0 holds the scrolling table and row 1 the buttons. The
        // inner button panel has three columns: help in column 0, a growing spacer in column 1 and
        // OK in column 2. The spacer pushes help to the left edge and OK to the right edge.
        contentPane = new JPanel();
        contentPane.setLayout(new GridLayoutManager(2, 1, new Insets(10, 10, 10, 10), -1, -1));
        buttonPane = new JPanel();
        buttonPane.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1));
        contentPane.add(buttonPane,
                new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                        GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                        GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null, 0,
                        false));
        innterButtonPane = new JPanel();
        innterButtonPane.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1));
        buttonPane.add(innterButtonPane,
                new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                        GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                        GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 1,
                        false));
        buttonOK = new JButton();
        buttonOK.setText("OK");
        innterButtonPane.add(buttonOK,
                new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                        GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                        GridConstraints.SIZEPOLICY_FIXED, null, null, null,
                        0, false));
        btnHelp = new JButton();
        btnHelp.setText("Hilfe");
        innterButtonPane.add(btnHelp,
                new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                        GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                        GridConstraints.SIZEPOLICY_FIXED, null, null, null,
                        0, false));
        final Spacer spacer1 = new Spacer();
        innterButtonPane.add(spacer1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER,
                GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null, 0, false));
        dataPane = new JPanel();
        dataPane.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1));
        contentPane.add(dataPane,
                new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                        GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                        GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0,
                        false));
        tableScroll = new JScrollPane();
        dataPane.add(tableScroll,
                new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                        GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW,
                        GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null,
                        1, false));
        dispatchTable = new CustomJXTable();
        // This standard Swing client property ends any active cell edit when the table loses
        // focus.
        dispatchTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        tableScroll.setViewportView(dispatchTable);
    }

    /**
     * Method: $$$getRootComponent$$$
     */
    public JComponent $$$getRootComponent$$$() {
        // Returns the content pane built in $$$setupUI$$$ as the root of the dialog's component
        // tree.
        return contentPane;
    }
}

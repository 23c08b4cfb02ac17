package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.enums.ERecordtype;
import com.cg.cgsw.utilities.image.IconFactory;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Method;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.border.BevelBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

/**
 * Dialog that compares the patient data from the practice system (BDT) with the data stored in the
 * database. Each differing field is one row: its name, the new value with a check box for taking
 * it over, and the stored value. PatientCompareControll fills the rows and closes the dialog.
 */
public class PatientCompareView extends javax.swing.JDialog {

    private static final long serialVersionUID = -4127735436094437319L;

    /** Height of one row; the three lists share it so that their rows line up. */
    private static final int ROW_HEIGHT = 20;

    /** Shown by the controller for an empty value. */
    private static final String EMPTY_VALUE = "-";

    private JPanel pnlTopPanel;
    private JPanel pnlDataPanel;
    private JPanel pnlRows;
    private JScrollPane scpRows;
    private JTextPane txtCommentar;
    private JLabel lblField;
    private JLabel lblDataNew;
    private JLabel lblDataOld;
    private JList lstLabels;
    private JList lstDataNew;
    private JList lstDataOld;
    private JCheckBox cbSelection;
    private JButton btnHelp;
    private JButton btnApply;
    private JButton btnExit;

    /** Field names, one a row; filled through addLabels. */
    private final DefaultListModel modelLabels = new DefaultListModel();

    /** Values from the practice system, one {@link CompareEntry} a row. */
    private final DefaultListModel modelDataNew = new DefaultListModel();

    /** Stored values, one {@link CompareEntry} a row. */
    private final DefaultListModel modelDataOld = new DefaultListModel();

    private ViewInitialization viewinit;
    private PatientCompareControll controller;

    /**
     * Konstruktor
     * 
     * @param frame
     *            {@link JFrame}
     */
    public PatientCompareView(JFrame frame) {
        super(frame);
        initGUI();
    }

    /**
     * Initialisiert die Komponenten
     */
    private void initGUI() {
        this.viewinit = new ViewInitialization();
        this.controller = new PatientCompareControll(this);

        this.setResizable(false);
        // Closing the window or pressing ESC aborts the compare, like the close button.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                controller.onClose();
            }
        });
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ESCAPE"), "ESCAPE");
        this.getRootPane().getActionMap().put("ESCAPE", new AbstractAction() {

            private static final long serialVersionUID = 4493180563389474627L;

            @Override
            public void actionPerformed(ActionEvent e) {
                controller.onClose();
            }
        });

        this.pnlTopPanel = new JPanel();
        GroupLayout pnlTopPanelLayout = new GroupLayout(this.pnlTopPanel);
        this.pnlTopPanel.setLayout(pnlTopPanelLayout);
        this.getContentPane().add(this.pnlTopPanel, BorderLayout.CENTER);
        this.pnlTopPanel.setBackground(this.viewinit.getColors()[3]);
        this.pnlTopPanel.setName("pnlTopPanel");
        {
            this.pnlDataPanel = new JPanel();
            this.pnlDataPanel.setName("pnlDataPanel");
            this.pnlDataPanel.setBackground(this.viewinit.getColors()[2]);
            this.pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));
            this.pnlDataPanel.setLayout(null);
            {
                this.txtCommentar = new JTextPane();
                this.pnlDataPanel.add(this.txtCommentar);
                this.txtCommentar.setBounds(12, 5, 610, 49);
                this.txtCommentar.setText(this.viewinit.getLabelreader().getValue("PATIENT_COMPARE_COMMENT"));
                this.txtCommentar.setEditable(false);
                this.txtCommentar.setOpaque(false);
            }
            {
                this.lblField = new JLabel();
                this.pnlDataPanel.add(this.lblField);
                this.lblField.setBounds(14, 60, 198, 20);
                this.lblField.setText(this.viewinit.getLabelreader().getValue("PATIENT_COMPARE_FIELD"));

                this.lblDataNew = new JLabel();
                this.pnlDataPanel.add(this.lblDataNew);
                this.lblDataNew.setBounds(216, 60, 198, 20);
                this.lblDataNew.setText(this.viewinit.getLabelreader().getValue("PATIENT_COMPARE_NEW"));

                this.lblDataOld = new JLabel();
                this.pnlDataPanel.add(this.lblDataOld);
                this.lblDataOld.setBounds(418, 60, 198, 20);
                this.lblDataOld.setText(this.viewinit.getLabelreader().getValue("PATIENT_COMPARE_OLD"));
            }
            {
                this.lstLabels = createList(new DefaultListCellRenderer() {

                    private static final long serialVersionUID = 7213645869384117013L;

                    @Override
                    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                            boolean cellHasFocus) {
                        super.getListCellRendererComponent(list, value, index, false, false);
                        setFont(getFont().deriveFont(java.awt.Font.BOLD));
                        return this;
                    }
                });
                this.lstDataNew = createList(new ListCellRenderer() {

                    private final JCheckBox checkBox = new JCheckBox();

                    @Override
                    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                            boolean cellHasFocus) {
                        CompareEntry entry = (CompareEntry) value;
                        this.checkBox.setText(entry.toString());
                        this.checkBox.setSelected(entry.selected);
                        this.checkBox.setBackground(list.getBackground());
                        this.checkBox.setFont(list.getFont());
                        return this.checkBox;
                    }
                });
                this.lstDataOld = createList(new DefaultListCellRenderer() {

                    private static final long serialVersionUID = -2380219788117853283L;

                    @Override
                    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                            boolean cellHasFocus) {
                        return super.getListCellRendererComponent(list, value, index, false, false);
                    }
                });
                // A click on a row of the new values takes it over or leaves it out.
                this.lstDataNew.addMouseListener(new MouseAdapter() {

                    @Override
                    public void mouseClicked(MouseEvent evt) {
                        lstDataNewMouseClicked(evt);
                    }
                });

                this.pnlRows = new JPanel(new GridLayout(1, 3, 4, 0));
                this.pnlRows.setBackground(this.viewinit.getColors()[2]);
                this.pnlRows.add(this.lstLabels);
                this.pnlRows.add(this.lstDataNew);
                this.pnlRows.add(this.lstDataOld);

                this.scpRows = new JScrollPane(this.pnlRows);
                this.pnlDataPanel.add(this.scpRows);
                this.scpRows.setBounds(12, 82, 614, 270);
                this.scpRows.getVerticalScrollBar().setUnitIncrement(ROW_HEIGHT);
            }
            {
                this.cbSelection = new JCheckBox();
                this.pnlDataPanel.add(this.cbSelection);
                this.cbSelection.setBounds(12, 358, 400, 22);
                this.cbSelection.setOpaque(false);
                this.cbSelection.setName("cbSelection");
                this.cbSelection.setText(this.viewinit.getLabelreader().getValue("PATIENT_COMPARE_SELECT_ALL"));
                this.cbSelection.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        setCbSelection(cbSelection.isSelected());
                    }
                });
            }
        }
        {
            Icon helpIcon = new ImageIcon(this.getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
            this.btnHelp = new JButton();
            this.btnHelp.setIcon(helpIcon);
            this.btnHelp.setText(this.viewinit.getLabelreader().getValue("HELP"));
            this.btnHelp.setMnemonic(KeyEvent.VK_H);
            Help.getInstance().enableHelp(this.btnHelp, "PATIENT_COMPARE");
            Help.getInstance().enableHelpKey(this.getRootPane(), "PATIENT_COMPARE");
        }
        {
            this.btnApply = new JButton();
            this.btnApply.setText(this.viewinit.getLabelreader().getValue("APPLY"));
            this.btnApply.setMnemonic(KeyEvent.VK_B);
            this.btnApply.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    controller.onOK();
                }
            });
        }
        {
            this.btnExit = new JButton();
            this.btnExit.setText(this.viewinit.getLabelreader().getValue("EXIT"));
            this.btnExit.setMnemonic(KeyEvent.VK_E);
            this.btnExit.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    controller.onClose();
                }
            });
        }

        // 120 + 226 + 150 + 2 + 150 = 648, the data panel's width.
        pnlTopPanelLayout.setHorizontalGroup(pnlTopPanelLayout.createSequentialGroup().add(10).add(
                pnlTopPanelLayout.createParallelGroup()
                        .add(GroupLayout.LEADING, pnlTopPanelLayout.createSequentialGroup()
                                .add(this.btnHelp, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).add(226)
                                .add(this.btnApply, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE).add(2)
                                .add(this.btnExit, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                        .add(GroupLayout.LEADING, this.pnlDataPanel, 0, 648, Short.MAX_VALUE)).add(10));
        pnlTopPanelLayout.setVerticalGroup(pnlTopPanelLayout.createSequentialGroup().addContainerGap().add(
                this.pnlDataPanel, GroupLayout.PREFERRED_SIZE, 390, GroupLayout.PREFERRED_SIZE).add(4).add(
                pnlTopPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(GroupLayout.BASELINE, this.btnHelp, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                        .add(GroupLayout.BASELINE, this.btnApply, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                        .add(GroupLayout.BASELINE, this.btnExit, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)).add(8));

        this.setSize(674, 478);

        Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this.getContentPane());
    }

    /**
     * One column of the compare: fixed row height, no selection of its own.
     */
    private JList createList(ListCellRenderer renderer) {
        JList list = new JList();
        list.setFixedCellHeight(ROW_HEIGHT);
        list.setCellRenderer(renderer);
        list.setFocusable(false);
        return list;
    }

    private void lstDataNewMouseClicked(MouseEvent evt) {
        int index = this.lstDataNew.locationToIndex(evt.getPoint());
        // locationToIndex gives the nearest row, so a click below the last row is ignored.
        if (index < 0 || !this.lstDataNew.getCellBounds(index, index).contains(evt.getPoint())) {
            return;
        }
        CompareEntry entry = (CompareEntry) this.modelDataNew.getElementAt(index);
        entry.selected = !entry.selected;
        this.cbSelection.setSelected(isAllSelected());
        this.lstDataNew.repaint();
    }

    private boolean isAllSelected() {
        for (int i = 0; i < this.modelDataNew.getSize(); i++) {
            if (!((CompareEntry) this.modelDataNew.getElementAt(i)).selected) {
                return false;
            }
        }
        return this.modelDataNew.getSize() > 0;
    }

    /**
     * Adds a value from the practice system. Values of the insurance card are taken over unless the
     * user leaves them out.
     */
    public void addElement2ModelNew(String key, String value) {
        addElement2ModelNew(key, value, true);
    }

    /**
     * Adds a value from the practice system.
     * 
     * @param key
     *            property of {@link DtoPatientShow} or of its first contact
     * @param value
     *            the value shown
     * @param cardData
     *            true for data of the insurance card, which is preselected; false for contact data
     *            (phone, e-mail), which is taken over only when the user chooses it
     */
    public void addElement2ModelNew(String key, String value, boolean cardData) {
        this.modelDataNew.addElement(new CompareEntry(key, value, cardData));
    }

    /**
     * Adds a stored value.
     */
    public void addElement2ModelOld(String key, String value) {
        addElement2ModelOld(key, value, true);
    }

    /**
     * Adds a stored value; the arguments mean the same as in {@link #addElement2ModelNew(String, String, boolean)}.
     */
    public void addElement2ModelOld(String key, String value, boolean cardData) {
        this.modelDataOld.addElement(new CompareEntry(key, value, cardData));
    }

    /**
     * Names the row of the values just added.
     * 
     * @param label
     *            name of the field
     * @param index
     *            the row counted from 1, i.e. the size of the stored values after their add
     */
    public void addLabels(String label, int index) {
        this.modelLabels.add(index - 1, label);
    }

    public DefaultListModel getModelDataOld() {
        return this.modelDataOld;
    }

    /**
     * Shows the filled models in the three columns.
     */
    public void setListModels() {
        this.lstLabels.setModel(this.modelLabels);
        this.lstDataNew.setModel(this.modelDataNew);
        this.lstDataOld.setModel(this.modelDataOld);
        this.cbSelection.setSelected(isAllSelected());
    }

    /**
     * Takes over or leaves out all values at once.
     */
    public void setCbSelection(boolean selection) {
        this.cbSelection.setSelected(selection);
        for (int i = 0; i < this.modelDataNew.getSize(); i++) {
            ((CompareEntry) this.modelDataNew.getElementAt(i)).selected = selection;
        }
        this.lstDataNew.repaint();
    }

    /**
     * @return true when at least one value is to be taken over
     */
    public boolean isData2Update() {
        for (int i = 0; i < this.modelDataNew.getSize(); i++) {
            if (((CompareEntry) this.modelDataNew.getElementAt(i)).selected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the chosen values into the controller's consolidated patient. Person and insurance
     * values go to the patient, address and contact values to its first contact.
     */
    public void setUpdateData() {
        DtoPatientShow patient = this.controller.getPatientConsolidation();
        for (int i = 0; i < this.modelDataNew.getSize(); i++) {
            CompareEntry entry = (CompareEntry) this.modelDataNew.getElementAt(i);
            if (entry.selected) {
                String value = EMPTY_VALUE.equals(entry.value) ? "" : entry.value;
                if (!callSetMethod(patient, entry.key, value)) {
                    callSetMethod(patient.getContacts()[0], entry.key, value);
                }
            }
        }
    }

    /**
     * Calls the setter of the property key on target.
     * 
     * @return false when target has no such setter
     */
    private boolean callSetMethod(Object target, String key, String value) {
        String methodName = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method method : target.getClass().getDeclaredMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == 1) {
                try {
                    if (method.getParameterTypes()[0] == int.class) {
                        method.invoke(target, value.isEmpty() ? 0 : Integer.parseInt(value.trim()));
                    } else {
                        method.invoke(target, value);
                    }
                } catch (Exception e) {
                    Logger.getInstance().error(this, "Could not take over " + key, e);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the dialog modal and returns when it is closed.
     * 
     * @param recordtype
     *            record type of the patient from the practice system ({@link ERecordtype})
     * @param title
     *            dialog title
     */
    public void dialogInit(int recordtype, String title) {
        if (recordtype == ERecordtype.CARDREAD.getRecordNumber()) {
            this.lblDataNew.setText(this.viewinit.getLabelreader().getValue("PATIENT_COMPARE_NEW_CARD"));
        }
        this.setLocationRelativeTo(null);
        this.setModal(true);
        if (!title.isEmpty()) {
            this.setTitle(title);
        }
        this.setIconImage(IconFactory.getInstance().getIcon().getImage());
        this.setVisible(true);
    }

    public PatientCompareControll getController() {
        return this.controller;
    }

    /**
     * One row of a value column.
     */
    private static class CompareEntry {

        private final String key;
        private final String value;
        private boolean selected;

        CompareEntry(String key, String value, boolean selected) {
            this.key = key;
            this.value = value;
            this.selected = selected;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }
}

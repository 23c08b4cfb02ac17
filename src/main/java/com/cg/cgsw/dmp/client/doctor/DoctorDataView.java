/*
 * Dialog for viewing and editing doctor records. It places participation dates, name fields, four
 * number fields and a read-only KIM field at fixed positions above a sortable single-selection
 * table of doctors, with a row of buttons below. The view only builds and exposes widgets: a
 * DoctorDataController created in the constructor receives every button action by action command,
 * listens to table selection, loads the table, shows the selected doctor and reads fields back
 * through the public getters. initGUI needs the controller and ViewInitialization to exist first,
 * because it pulls captions, colours and data from both. callback lets another component trigger a
 * save, with a license check as the fallback when saving fails.
 */
package com.cg.cgsw.dmp.client.doctor;

import com.cg.cgsw.client.controls.IntegerDocument;
import com.cg.cgsw.client.controls.TextDocument;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.statistic.dialogs.ICallback;
import com.cg.cgsw.dmp.objectcollection.entities.Doctor;
import com.cg.cgsw.domain.gui.OptionPane;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.MaskFormatter;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

/**
 * Implements ICallback so another component can ask this dialog to save through callback; all
 * other user actions reach the controller through listeners wired in initGUI.
 */
public class DoctorDataView extends JDialog implements ICallback {

    private static final long serialVersionUID = 4683565613036085300L;

    /**
     * pnlTopPanel fills the content pane through GroupLayout; it and every inner panel use a null
     * layout, so each child is placed only by the setBounds values given in initGUI.
     */
    private JPanel pnlTopPanel;
    private JPanel pnlDataPanel;
    private JPanel kimPnl;
    private JPanel pnlDocData;
    private JPanel pnlParticipationData;

    private JScrollPane scrDocs;

    private JLabel lblKim;
    private JLabel lblLastName;
    private JLabel lblSalutation;
    private JLabel lblDischargeDate;
    private JLabel lblDocNumber;
    private JLabel lblShortName;
    private JLabel lblNameAdditional;
    private JLabel lblTitle;
    private JLabel lblFirstName;
    private JLabel lblEntryDate;

    /**
     * txtKim is set read-only in initGUI, so its text can only be set through code, not typed by
     * the user.
     */
    private JTextField txtKim;
    /**
     * The four number fields are created lazily by their getters, so callers get the same
     * instances that initGUI placed in pnlDocData.
     */
    private JTextField txtDocNumber3;
    private JTextField txtLastName;
    private JTextField txtDocNumber4;
    private JTextField txtDocNumber2;
    private JTextField txtDocNumber1;
    private JTextField txtNameAdditional;
    private JTextField txtShortName;
    private JTextField txtTitle;
    private JTextField txtFirstName;

    private JButton btnGoToHelp;
    private JButton btnBdt;
    private JButton btnExit;
    private JButton btnSave;
    private JButton btnNewDoc;

    private JComboBox cbbSalutation;
    private JFormattedTextField cldDischargeDate;
    private JFormattedTextField cldEntryDate;

    /**
     * Set to null in the constructor; getDoctor returns this field as it stands.
     */
    private Doctor doctor;
    private CustomJXTable tblDocs;

    /**
     * Supplies captions, messages and the colour array read through getViewinit during initGUI;
     * swapping it with setViewinit after construction does not restyle widgets already built.
     */
    private ViewInitialization viewinit;

    /**
     * Must be created before initGUI runs, because initGUI registers it as action and selection
     * listener and calls loadDoctors, showSelectedDoctor and formShow on it.
     */
    private DoctorDataController controller = null;

    /**
     * Declares ParseException because initGUI builds MaskFormatter instances, whose constructor
     * rejects an invalid mask with that exception.
     */
    public DoctorDataView(JFrame frame) throws ParseException {
        super(frame);

        // The controller receives this view while every widget field is still null, so it must not
        // touch the view's components while it is being constructed.
        controller = new DoctorDataController(this);
        viewinit = new ViewInitialization();
        doctor = null;

        // Builds every widget, fills the table and calls controller.formShow before returning, so
        // the escape key is registered on an already complete dialog.
        initGUI();

        // register escape key
        viewinit.registerEscapeKey(this);
    }

    /**
     * The nested blocks mirror the containment tree: the top panel holds the data panel and the
     * buttons, and the data panel holds the participation, doctor and KIM panels plus the table
     * scroll pane.
     */
    private void initGUI() throws ParseException {
        GroupLayout thisLayout = new GroupLayout((JComponent) getContentPane());
        getContentPane().setLayout(thisLayout);
        setResizable(false);
        {
            pnlTopPanel = new JPanel();
            // With no layout manager here, the data panel is later given bounds at 10,10 sized 810
            // by 575, so its bottom is at 585 and the buttons sit on row y 589 just below it.
            pnlTopPanel.setLayout(null);

            pnlTopPanel.setBackground(getViewinit().getColors()[3]);
            pnlTopPanel.setName("pnlTopPanel");

            {
                pnlDataPanel = new JPanel();
                pnlDataPanel.setName("pnlDataPanel");
                pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
                pnlDataPanel.setBackground(getViewinit().getColors()[2]);
                pnlDataPanel.setLayout(null);
                {
                    pnlParticipationData = new JPanel();
                    pnlDataPanel.add(pnlParticipationData);
                    pnlParticipationData.setBounds(12, 13, 786, 34);
                    pnlParticipationData.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
                    pnlParticipationData.setOpaque(false);
                    pnlParticipationData.setLayout(null);
                    {
                        lblEntryDate = new JLabel();
                        pnlParticipationData.add(lblEntryDate);
                        lblEntryDate.setText(getViewinit().getLabelreader().getValue("ENTRY_DATE"));
                        // The right-aligned text in a 169-wide box starting at x -70 ends at x 99,
                        // just left of the date field at x 102; the negative x only pushes the
                        // unused left part outside the panel.
                        lblEntryDate.setBounds(-70, 7, 169, 22);
                        lblEntryDate.setHorizontalAlignment(SwingConstants.RIGHT);
                    }
                    // Each date field gets its own formatter with this mask. The mask takes digits
                    // only, in the shape two, dot, two, dot, four. With '#' as placeholder,
                    // unfilled positions show as '#', so partly typed text still contains '#' when
                    // it reaches isDateValid.
                    MaskFormatter mf1 = new MaskFormatter("##.##.####");
                    mf1.setPlaceholderCharacter('#');
                    {
                        cldEntryDate = new JFormattedTextField(mf1);
                        pnlParticipationData.add(getCldEntryDate());
                        cldEntryDate.setBounds(102, 7, 233, 20);
                        // Validation runs on focus loss, not on each keystroke, so a half-typed
                        // date is checked only when the user leaves the field.
                        cldEntryDate.addFocusListener(new FocusAdapter() {
                            @Override
                            public void focusLost(FocusEvent evt) {
                                cldEntryDateFocusLost(evt);
                            }
                        });
                    }
                    {
                        MaskFormatter mf2 = new MaskFormatter("##.##.####");
                        mf2.setPlaceholderCharacter('#');
                        cldDischargeDate = new JFormattedTextField(mf2);
                        pnlParticipationData.add(getCldDischargeDate());
                        cldDischargeDate.setBounds(505, 7, 266, 21);
                        cldDischargeDate.addFocusListener(new FocusAdapter() {
                            @Override
                            public void focusLost(FocusEvent evt) {
                                cldDischargeDateFocusLost(evt);
                            }
                        });
                    }
                    {
                        lblDischargeDate = new JLabel();
                        pnlParticipationData.add(lblDischargeDate);
                        lblDischargeDate.setBounds(285, 7, 217, 20);
                        lblDischargeDate.setText(getViewinit().getLabelreader().getValue("DISCHARGE_DATE"));
                        lblDischargeDate.setHorizontalAlignment(SwingConstants.RIGHT);
                    }
                }

                {
                    pnlDocData = new JPanel();
                    pnlDataPanel.add(pnlDocData);
                    // Starts 12 px below the participation panel (13+34=47, next panel at 59) and
                    // is 124 high, so it ends at y 183 where kimPnl begins.
                    pnlDocData.setBounds(12, 59, 786, 124);
                    pnlDocData.setBorder(BorderFactory.createTitledBorder(null, getViewinit().getLabelreader()
                            .getValue("DOCTOR_DATA"), TitledBorder.LEADING, TitledBorder.TOP, null,
                            getViewinit().getColors()[4]));
                    pnlDocData.setOpaque(false);
                    pnlDocData.setLayout(null);
                    {
                        lblSalutation = new JLabel();
                        pnlDocData.add(lblSalutation);
                        lblSalutation.setBounds(-110, 17, 168, 18);
                        lblSalutation.setText(getViewinit().getLabelreader().getValue("SALUTATION"));
                        lblSalutation.setHorizontalAlignment(SwingConstants.RIGHT);
                    }
                    {
                        cbbSalutation = new JComboBox();
                        pnlDocData.add(getCbbSalutation());
                        // The model comes from loadSalutation, which builds a fresh two-entry
                        // model on each call.
                        cbbSalutation.setModel(loadSalutation());
                        cbbSalutation.setBounds(102, 17, 233, 20);
                    }
                    {
                        lblLastName = new JLabel();
                        pnlDocData.add(lblLastName);
                        lblLastName.setBounds(-110, 41, 168, 18);
                        // The same star prefix from the label reader is put before the first name
                        // and doctor number captions as well.
                        lblLastName.setText(getViewinit().getLabelreader().getValue("SPECIAL_CHARACTER_STAR")
                                + getViewinit().getLabelreader().getValue("NAME"));
                        lblLastName.setHorizontalAlignment(SwingConstants.RIGHT);
                    }
                    {
                        txtLastName = new JTextField();
                        // TextDocument takes the field and a length argument; this form passes 60
                        // for both name fields, 20 for title, 15 for name addition and 10 for
                        // short name.
                        txtLastName.setDocument(new TextDocument(txtLastName, 60));
                        pnlDocData.add(getTxtLastName());
                        txtLastName.setBounds(102, 39, 233, 20);
                    }

                    {
                        lblFirstName = new JLabel();
                        pnlDocData.add(lblFirstName);
                        lblFirstName.setBounds(-90, 65, 168, 18);
                        lblFirstName.setText(getViewinit().getLabelreader().getValue("SPECIAL_CHARACTER_STAR")
                                + getViewinit().getLabelreader().getValue("NAME_FIRST"));
                        lblFirstName.setHorizontalAlignment(SwingConstants.RIGHT);
                    }
                    {
                        txtFirstName = new JTextField();
                        txtFirstName.setDocument(new TextDocument(txtFirstName, 60));
                        pnlDocData.add(getTxtFirstName());
                        txtFirstName.setBounds(102, 62, 233, 20);
                    }
                    {
                        lblTitle = new JLabel();
                        pnlDocData.add(lblTitle);
                        lblTitle.setBounds(221, 17, 214, 18);
                        lblTitle.setText(getViewinit().getLabelreader().getValue("TITLE"));
                        lblTitle.setHorizontalAlignment(SwingConstants.RIGHT);
                    }
                    {
                        txtTitle = new JTextField();
                        txtTitle.setDocument(new TextDocument(txtTitle, 20));
                        pnlDocData.add(getTxtTitle());
                        txtTitle.setBounds(505, 17, 265, 21);
                    }
                    {
                        lblNameAdditional = new JLabel();
                        pnlDocData.add(lblNameAdditional);
                        lblNameAdditional.setBounds(275, 39, 214, 18);
                        lblNameAdditional.setText(getViewinit().getLabelreader().getValue("NAME_ADD"));
                        lblNameAdditional.setHorizontalAlignment(SwingConstants.RIGHT);
                    }
                    {
                        txtNameAdditional = new JTextField();
                        txtNameAdditional.setDocument(new TextDocument(txtNameAdditional, 15));
                        pnlDocData.add(getTxtNameAdditional());
                        txtNameAdditional.setBounds(505, 39, 265, 21);
                    }
                    {
                        lblShortName = new JLabel();
                        pnlDocData.add(lblShortName);
                        lblShortName.setBounds(235, 62, 214, 18);
                        lblShortName.setText(getViewinit().getLabelreader().getValue("SHORT_NAME"));
                        lblShortName.setHorizontalAlignment(SwingConstants.RIGHT);
                    }
                    {
                        txtShortName = new JTextField();
                        txtShortName.setDocument(new TextDocument(txtShortName, 10));
                        pnlDocData.add(getTxtShortName());
                        txtShortName.setBounds(505, 62, 265, 21);
                    }

                }
                // Added straight to pnlDataPanel, not pnlDocData, so its bounds are relative to
                // the data panel; y 183 is the bottom edge of pnlDocData.
                kimPnl = new JPanel();
                kimPnl.setOpaque(false);
                kimPnl.setBounds(12, 183, 360, 50);
                kimPnl.setLayout(null);
                kimPnl.setBorder(BorderFactory.createTitledBorder(null, "KIM", TitledBorder.LEADING,
                        TitledBorder.TOP, null, getViewinit().getColors()[4]));

                pnlDataPanel.add(kimPnl);
                {
                    lblKim = new JLabel();
                    kimPnl.add(lblKim);
                    lblKim.setBounds(10, 23, 168, 18);
                    // This caption and the KIM border title are fixed strings, unlike the other
                    // captions, which come from the label reader.
                    lblKim.setText("Benutzer");
                    lblKim.setHorizontalAlignment(SwingConstants.LEFT);
                }
                {
                    txtKim = new JTextField();
                    kimPnl.add(txtKim);
                    txtKim.setBounds(102, 23, 233, 20);
                    txtKim.setEditable(false);
                }
                {
                    lblDocNumber = new JLabel();
                    // Although built in this block, the label goes into pnlDocData, so its bounds
                    // are relative to that panel and put it on row y 95 with the four number
                    // fields.
                    pnlDocData.add(lblDocNumber);
                    lblDocNumber.setBounds(-6, 95, 168, 24);
                    lblDocNumber.setText(getViewinit().getLabelreader().getValue("SPECIAL_CHARACTER_STAR")
                            + getViewinit().getLabelreader().getValue("LANR_SIZE"));
                    lblDocNumber.setHorizontalAlignment(SwingConstants.RIGHT);
                }

                // These getter calls are what first create the number fields; they sit at x 170,
                // 322, 474 and 626, each 140 wide with 12 px gaps (170+140+12=322), and the last,
                // 144 wide, ends at 770 like the title field.
                pnlDocData.add(getTxtDocNumber1());
                pnlDocData.add(getTxtDocNumber2());
                pnlDocData.add(getTxtDocNumber3());
                pnlDocData.add(getTxtDocNumber4());

            }
            {
                scrDocs = new JScrollPane();
                pnlDataPanel.add(scrDocs);
                // The table area starts at y 234, one pixel below the bottom of kimPnl
                // (183+50=233).
                scrDocs.setBounds(13, 234, 784, 328);

                tblDocs = new CustomJXTable();
                scrDocs.setViewportView(getTblDocs());
                tblDocs.setEditable(false);

                tblDocs.setShowHorizontalLines(false);
                tblDocs.setShowVerticalLines(false);

                // Rows alternate between palette entries 2 and 7, and the table background is set
                // to entry 7 as well.
                tblDocs.setHighlighters(new Highlighter[] { HighlighterFactory.createAlternateStriping(
                        getViewinit().getColors()[2], getViewinit().getColors()[7]) });

                tblDocs.setBackground(getViewinit().getColors()[7]);

                // table settings
                tblDocs.setColumnControlVisible(false);

                // With sorting on, view row indices can differ from model indices once a column is
                // sorted, so mapping a selected row to a doctor must convert between them.
                tblDocs.setSortable(true);

                tblDocs.setBounds(12, 338, 529, 173);
                tblDocs.setPreferredScrollableViewportSize(new Dimension(756, 245));

                // The table takes no keyboard focus, so tabbing stays within the form fields and
                // rows are picked with the mouse.
                tblDocs.setFocusable(false);

                // single selection
                tblDocs.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

                // load table data
                controller.loadDoctors();

                // Only enter and exit are handled, to swap the cursor; the empty mouseClicked
                // leaves row changes to the selection listener added below.
                tblDocs.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseExited(MouseEvent evt) {
                        tblDocsMouseExited(evt);
                    }

                    @Override
                    public void mouseEntered(MouseEvent evt) {
                        tblDocsMouseEntered(evt);
                    }

                    @Override
                    public void mouseClicked(MouseEvent evt) {
                    }

                });

                // the user sees the first element of the table at the beginning
                if (tblDocs.getModel().getRowCount() > 0) {
                    // Row 0 is selected before the controller is added as selection listener, so
                    // this selection raises no event to it and showSelectedDoctor must be called
                    // directly; with an empty table the form keeps its initial state.
                    tblDocs.setRowSelectionInterval(0, 0);
                    controller.showSelectedDoctor();
                }

                // add list selection listener
                tblDocs.getSelectionModel().addListSelectionListener(controller);
            }
            {

                // The icon is loaded from the classpath, so this path must exist there; a missing
                // resource gives a null URL and the ImageIcon constructor then throws.
                Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource(
                        "com/cg/cgsw/image/small/help.png"));
                btnGoToHelp = new JButton();
                btnGoToHelp.setIcon(helpIcon);
                btnGoToHelp.setText(viewinit.getLabelreader().getValue("HELP"));

                pnlTopPanel.add(btnGoToHelp);
                btnGoToHelp.setMnemonic(KeyEvent.VK_H);
                // All buttons share y 589 and height 26; apart from help at the left, they step
                // 133 px from x 291 (291, 424, 557, 690), so exit ends at 820, the data panel's
                // right edge.
                btnGoToHelp.setBounds(10, 589, 130, 26);
                // enable help for button
                Help.getInstance().enableHelp(btnGoToHelp, "DOCTOR");
                // enable help for key
                Help.getInstance().enableHelpKey(getRootPane(), "DOCTOR");

            }
            {
                btnNewDoc = new JButton();
                pnlTopPanel.add(btnNewDoc);
                btnNewDoc.setText(getViewinit().getLabelreader().getValue("NEW_CREATE"));
                btnNewDoc.setMnemonic(KeyEvent.VK_N);
                btnNewDoc.setBounds(424, 589, 130, 26);
                btnNewDoc.setActionCommand("btnNewDoc");
                // The controller tells buttons apart by action command, so each string set here
                // must match the one the controller checks.
                btnNewDoc.addActionListener(controller);
            }
            {
                btnSave = new JButton();
                pnlTopPanel.add(btnSave);
                btnSave.setText(getViewinit().getLabelreader().getValue("SAVE"));
                btnSave.setMnemonic(KeyEvent.VK_S);
                btnSave.setBounds(557, 589, 130, 26);
                btnSave.setActionCommand("btnSave");
                btnSave.addActionListener(controller);
            }
            {
                btnExit = new JButton();
                // Only created and added here; its text, mnemonic, bounds, command and listener
                // are set further down, after the data panel is added.
                pnlTopPanel.add(btnExit);
            }

            pnlTopPanel.add(pnlDataPanel);
            // The extra button is created and added only when the model reports not standalone;
            // otherwise getBtnBdt is never called and btnBdt stays null.
            if (!controller.getModel().isStandalone()) {
                pnlTopPanel.add(getBtnBdt());
            }

            pnlDataPanel.setBounds(10, 10, 810, 575);

            btnExit.setText(getViewinit().getLabelreader().getValue("EXIT"));
            btnExit.setMnemonic(KeyEvent.VK_E);
            btnExit.setBounds(690, 589, 130, 26);
            btnExit.setActionCommand("btnExit");
            btnExit.addActionListener(controller);

            // set focus traversal policy
            setFocusTraversalPolicy();

            // show form
            controller.formShow();
        }

        // The top panel may shrink to 0 and grow without bound, preferring 830 by 620; setSize
        // then fixes the dialog at 1024 by 655, and setResizable(false) keeps it at that size.
        thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().addComponent(pnlTopPanel, 0, 620,
                Short.MAX_VALUE));
        thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().addComponent(pnlTopPanel, 0, 830,
                Short.MAX_VALUE));
        setSize(1024, 655);

        // Runs last, so resource values for this class are injected into components by name, such
        // as pnlTopPanel and pnlDataPanel, after all explicit settings and can override them.
        Application.getInstance().getContext().getResourceMap(getClass())
                .injectComponents(getContentPane());
    }

    /**
     * Sets next-focus links from salutation through last name, first name, title and name addition
     * to short name; the date and number fields are not in this chain.
     */
    private void setFocusTraversalPolicy() {
        // set next focus components
        cbbSalutation.setNextFocusableComponent(txtLastName);
        txtLastName.setNextFocusableComponent(txtFirstName);
        txtFirstName.setNextFocusableComponent(txtTitle);
        txtTitle.setNextFocusableComponent(txtNameAdditional);
        txtNameAdditional.setNextFocusableComponent(txtShortName);
    }

    public ViewInitialization getViewinit() {
        return viewinit;
    }

    public void setViewinit(ViewInitialization viewinit) {
        this.viewinit = viewinit;
    }

    public JFormattedTextField getCldEntryDate() {
        return cldEntryDate;
    }

    public JFormattedTextField getCldDischargeDate() {
        return cldDischargeDate;
    }

    public JComboBox getCbbSalutation() {
        return cbbSalutation;
    }

    public JTextField getTxtLastName() {
        return txtLastName;
    }

    public JTextField getTxtFirstName() {
        return txtFirstName;
    }

    public JTextField getTxtTitle() {
        return txtTitle;
    }

    public JTextField getTxtNameAdditional() {
        return txtNameAdditional;
    }

    public JTextField getTxtShortName() {
        return txtShortName;
    }

    public CustomJXTable getTblDocs() {
        return tblDocs;
    }

    public Doctor getDoctor() {
        return doctor;
    }

    /**
     * Changes the cursor of the whole dialog, not the table, so leaving the table must restore it,
     * which tblDocsMouseExited does.
     */
    private void tblDocsMouseEntered(MouseEvent evt) {
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    private void tblDocsMouseExited(MouseEvent evt) {
        setCursor(Cursor.getDefaultCursor());
    }

    public JTextField getTxtDocNumber1() {
        // The first call builds and positions the field and later calls return the same instance;
        // initGUI makes that first call when adding it to pnlDocData.
        if (txtDocNumber1 == null) {
            txtDocNumber1 = new JTextField();
            // All four number fields use IntegerDocument with the same argument 9 and are
            // positioned in pnlDocData coordinates.
            txtDocNumber1.setDocument(new IntegerDocument(txtDocNumber1, 9));
            txtDocNumber1.setBounds(170, 95, 140, 20);

        }
        return txtDocNumber1;
    }

    public JTextField getTxtDocNumber2() {
        if (txtDocNumber2 == null) {
            txtDocNumber2 = new JTextField();
            txtDocNumber2.setDocument(new IntegerDocument(txtDocNumber2, 9));
            txtDocNumber2.setBounds(322, 95, 140, 20);
        }
        return txtDocNumber2;
    }

    public JTextField getTxtDocNumber3() {
        if (txtDocNumber3 == null) {
            txtDocNumber3 = new JTextField();
            txtDocNumber3.setDocument(new IntegerDocument(txtDocNumber3, 9));
            txtDocNumber3.setBounds(474, 95, 140, 20);
        }
        return txtDocNumber3;
    }

    public JTextField getTxtDocNumber4() {
        if (txtDocNumber4 == null) {
            txtDocNumber4 = new JTextField();
            txtDocNumber4.setDocument(new IntegerDocument(txtDocNumber4, 9));
            txtDocNumber4.setBounds(626, 95, 144, 20);
        }
        return txtDocNumber4;
    }

    public JButton getBtnNewDoc() {
        return btnNewDoc;
    }

    /**
     * Forwards the raw text, with any unfilled '#' placeholders, and a fixed field name to the
     * controller; what happens on bad input is left to it.
     */
    private void cldEntryDateFocusLost(FocusEvent evt) {
        controller.isDateValid(cldEntryDate.getText(), "Entrittsdatum");
    }

    /**
     * Same forwarding as for the entry date, for the discharge date field.
     */
    private void cldDischargeDateFocusLost(FocusEvent evt) {
        controller.isDateValid(cldDischargeDate.getText(), "Autrittsdatum");
    }

    /**
     * Public and used by initGUI; a DefaultComboBoxModel built from an array selects its first
     * entry, so installing a new one resets the salutation choice.
     */
    public ComboBoxModel loadSalutation() {
        return new DefaultComboBoxModel(new String[] { "Herr", "Frau" });
    }

    /**
     * Saving comes first; only if saveCurrentDoctor returns false is the model asked to remove the
     * license, and only if that also returns false is the wrong-number error shown.
     */
    @Override
    public void callback() {
        if(!controller.saveCurrentDoctor())
        {
            if(!controller.getModel().removeLicenseIfLanrNotInLicense())
            {
                // Message and title are looked up through the message reader, and the OptionPane
                // instance is not kept.
                new OptionPane(getViewinit().getMessagereader().getValue("LICENSE_WRONG_LANR"),
                        getViewinit().getMessagereader().getValue("ERROR"), 0);
            }
        }
    }

    /**
     * Reached only from initGUI when not standalone; its action command goes to the controller
     * like the other buttons, and the null check makes later calls return the same button.
     */
    private JButton getBtnBdt() {
        if (btnBdt == null) {
            btnBdt = new JButton();
            btnBdt.setBounds(291, 589, 130, 26);
            btnBdt.setActionCommand("btnBdt");
            btnBdt.addActionListener(controller);
            btnBdt.setText("Aktualisieren");
            btnBdt.setToolTipText("Mit den Daten aus Ihrem AIS erneut aktualisieren");
        }
        return btnBdt;
    }
    public JLabel getLblKim() {
        return lblKim;
    }

    /**
     * Only replaces the field reference; the label already added to kimPnl stays in the panel.
     */
    public void setLblKim(JLabel lblKim) {
        this.lblKim = lblKim;
    }

    public JTextField getTxtKim() {
        return txtKim;
    }

    /**
     * Only replaces the field reference; the read-only field already added to kimPnl stays in the
     * panel.
     */
    public void setTxtKim(JTextField txtKim) {
        this.txtKim = txtKim;
    }

}

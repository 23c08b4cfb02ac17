/*
 * Lays out the modal health-pass dialog on null layouts: a target panel, a quarter panel and a
 * days panel on a fixed grid of rows and columns, plus Print, Save and Exit buttons. Construction
 * runs in a fixed order: components first, then the HealthPassFormController that receives the
 * form, then text lengths taken from the controller's constants, then the controller as listener
 * of the buttons and the window, and last the controller's loadData. The form validates input only
 * through the documents attached to its fields; reading, writing and the button commands are left
 * to the controller, reached through the getters and setLaborData.
 */
package com.cg.cgsw.dmp.client.healthpass;

import com.cg.cgsw.client.controls.IntegerDocument;
import com.cg.cgsw.client.controls.TextDocument;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EHealthPassType;
import com.cg.cgsw.dmp.objectcollection.entities.Laboratory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.Document;

import org.jdesktop.application.Application;

/**
 * Gesundheits-Pass Diabetes of one patient: the targets of a year on the left, the values of one
 * quarter on the right and the sick and hospital days of the four quarters below the targets.
 * <p>
 * HealthPassFormController fills and reads the fields through their getters: a getter is named
 * "get" plus the component name of {@link DtoPassMapping}, with "_ziel" for the targets and "_Q1"
 * to "_Q4" for the days of a quarter. The quarter fields also carry that name, because the lab
 * data takeover looks them up by name inside the quarter panel.
 */
public class HealthPassForm extends javax.swing.JDialog {

    private static final long serialVersionUID = -1893146036553716620L;

    /** Row pitch and field height of the null layouts. */
    private static final int ROW = 24;
    /**
     * With ROW 24 a 21-pixel field leaves a 3-pixel gap; row r starts at y = TOP + r * ROW, so row
     * 13 starts at 22 + 312 = 334.
     */
    private static final int HEIGHT = 21;
    /** First row below the titled border. */
    private static final int TOP = 22;
    /** Columns inside the target and quarter panels: label, first value, second value, unit. */
    private static final int X_LABEL = 10;
    /**
     * The label column spans 10 to 220; X_VALUE leaves a 5-pixel gap after it: 10 + 210 + 5 = 225.
     */
    private static final int W_LABEL = 210;
    private static final int X_VALUE = 225;
    /**
     * Each column keeps the same 5-pixel gap after a 55-wide value: 225 + 55 + 5 = 285, and 285 +
     * 55 + 5 = 345 for the unit box.
     */
    private static final int X_VALUE2 = 285;
    private static final int X_UNIT = 345;
    private static final int W_VALUE = 55;
    /**
     * The unit box spans 345 to 430, inside the 440-wide target and days panels.
     */
    private static final int W_UNIT = 85;

    /**
     * super(frame) already makes it the owner of this dialog; it is kept to hand out through
     * getFrame.
     */
    private JFrame frame;
    /**
     * Only stored here and read back through isLicDpass; the form itself does not act on it.
     */
    private boolean licDpass;
    /**
     * One instance per form supplies every label text, colour and font used in the layout, and is
     * exposed through getViewInit.
     */
    private ViewInitialization viewInit;
    /**
     * Null while initGUI runs; only the constructor steps after its creation may use it.
     */
    private HealthPassFormController controller;

    private JPanel pnlTopPanel;
    private JPanel pnlZiel;
    /**
     * Exposed through getQPanel; unlike pnlZiel and pnlDays it carries a component name and an
     * untitled border.
     */
    private JPanel qPanel;
    private JPanel pnlDays;

    private JButton btnJ_sub;
    private JButton btnJ_add;
    private JButton btnQ_sub;
    private JButton btnQ_add;
    private JButton btnWellBaing;
    private JButton btnPrint;
    private JButton btnSave;
    private JButton btnClose;

    // ---- targets of the year ----
    private JTextField TxtJahr_ziel;
    private JTextField TxtGewicht_ziel;
    private JTextField TxtWeistSize_ziel;
    private JTextField TxtBlutdruck_S_ziel;
    private JTextField TxtBlutdruck_D_ziel;
    private JTextField TxtBZ_von_ziel;
    private JTextField TxtBZ_bis_ziel;
    private JComboBox CmbBlutzucker_ziel;
    private JTextField TxtHbA1c_ziel;
    private JComboBox CmbHbA1C_ziel;
    private JTextField TxtHypoglykamien_ziel;
    private JTextField TxtCholesterin_ziel;
    private JComboBox CmbCholesterin_ziel;
    private JTextField TxtHDLCholesterin_ziel;
    private JTextField TxtLDLCholesterin_ziel;
    private JComboBox CmbHDL_ziel;
    private JTextField TxtTriglyceride_ziel;
    private JComboBox CmbTrygliceride_ziel;
    private JTextField TxtSerum_ziel;
    private JComboBox CmbSerum_ziel;
    private JTextField TxtEGFR_ziel;
    private JTextField TxtMikroalbuminurie_ziel;
    private JTextField TxtRauchen_ziel;

    // ---- values of the quarter ----
    private JTextField TxtTag;
    private JTextField TxtMonat;
    private JTextField TxtJahr;
    private JTextField TxtGewicht;
    private JTextField TxtWeistSize;
    private JTextField TxtBlutdruck_S;
    private JTextField TxtBlutdruck_D;
    private JTextField TxtBZ_von;
    private JTextField TxtBZ_bis;
    private JComboBox CmbBlutzucker;
    private JTextField TxtHbA1c;
    private JComboBox CmbHbA1C;
    private JTextField TxtHypoglykamien;
    private JTextField TxtCholesterin;
    private JComboBox CmbCholesterin;
    private JTextField TxtHDLCholesterin;
    private JTextField TxtLDLCholesterin;
    private JComboBox CmbHDL;
    private JTextField TxtTriglyceride;
    private JComboBox CmbTrygliceride;
    private JTextField TxtSerum;
    private JComboBox CmbSerum;
    private JTextField TxtEGFR;
    private JTextField TxtMikroalbuminurie;
    private JTextField TxtRauchen;
    private JTextField TxtSelbskontrole;
    private JTextField TxtSpritzStellen;
    private JTextField TxtFuss;
    private JTextField TxtAugen;
    private JTextField TxtPhysicalExamination;
    private JTextField TxtTechnicalExamination;
    private JTextField TxtErkrankungen;
    private JTextField TxtWohlbefinden;
    private JTextField TxtVerZiele;
    private JTextField TxtVerZiele2;

    // ---- sick and hospital days of each quarter ----
    private JTextField TxtKrank_Q1;
    private JTextField TxtKrank_Q2;
    private JTextField TxtKrank_Q3;
    private JTextField TxtKrank_Q4;
    private JTextField TxtKrankenhaus_Q1;
    private JTextField TxtKrankenhaus_Q2;
    private JTextField TxtKrankenhaus_Q3;
    private JTextField TxtKrankenhaus_Q4;

    /**
     * Builds the pass and loads the current year and quarter of the patient.
     * 
     * @param frame
     *            the main frame, owner of this and of the dialogs the pass opens
     * @param patientGUID
     *            id of the patient
     * @param addonID
     *            internal number of the patient
     * @param licDpass
     *            true when the licence allows printing the pass
     */
    public HealthPassForm(JFrame frame, String patientGUID, String addonID, boolean licDpass) {
        super(frame);
        this.frame = frame;
        this.licDpass = licDpass;
        // Created before initGUI, because every builder reads label texts, colours or the font
        // from it.
        this.viewInit = new ViewInitialization();
        initGUI();
        // The controller reads the quarter panel's border and the font, so the GUI comes first.
        this.controller = new HealthPassFormController(this, patientGUID, addonID);
        // Must come before loadData: setLength installs a new document, and text already in the
        // old document would be lost with it.
        initLengths();
        // Listeners can be attached only now that the controller exists; the dialog is not yet
        // visible, so no click can come earlier.
        initActions();
        // Runs last, so loaded values land in fields that already carry their final documents.
        this.controller.loadData();
    }

    /**
     * Initialisiert die Komponenten
     */
    private void initGUI() {
        // Once shown, the modal dialog blocks input to its owner frame until it is closed;
        // DISPOSE_ON_CLOSE then releases it.
        this.setModal(true);
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        this.pnlTopPanel = new JPanel();
        this.pnlTopPanel.setLayout(null);
        this.pnlTopPanel.setName("pnlTopPanel");
        // The top panel uses the fourth configured colour, while createPanel gives each inner
        // panel the third.
        this.pnlTopPanel.setBackground(this.viewInit.getColors()[3]);
        // 1010 x 680 holds the target panel (x 10 to 450), the quarter panel (455 to 995) and the
        // button row from y 640 to 666.
        this.pnlTopPanel.setPreferredSize(new Dimension(1010, 680));
        this.getContentPane().add(this.pnlTopPanel, BorderLayout.CENTER);

        // initTargets must run before initDays, which places the days panel from pnlZiel's
        // position and height.
        initTargets();
        initQuarter();
        initDays();

        // Buttons step by 155 (150 wide plus 5): 535, 690 and 845, so Exit ends at 995, level with
        // the quarter panel's right edge.
        this.btnPrint = createButton("btnPrint", this.viewInit.getLabelreader().getValue("PRINT"), KeyEvent.VK_D);
        this.btnPrint.setBounds(535, 640, 150, 26);
        this.pnlTopPanel.add(this.btnPrint);
        this.btnSave = createButton("btnSave", this.viewInit.getLabelreader().getValue("SAVE"), KeyEvent.VK_S);
        this.btnSave.setBounds(690, 640, 150, 26);
        this.pnlTopPanel.add(this.btnSave);
        this.btnClose = createButton("btnClose", this.viewInit.getLabelreader().getValue("EXIT"), KeyEvent.VK_E);
        this.btnClose.setBounds(845, 640, 150, 26);
        this.pnlTopPanel.add(this.btnClose);

        // Runs after all panels and buttons are added, so resources keyed by component name reach
        // every named component in the content pane.
        Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this.getContentPane());
    }

    /**
     * The targets of the year, with the year and its buttons in the first row.
     */
    private void initTargets() {
        // Height 22 + 14 * 24 + 8 = 366 holds rows 0 to 13 with an 8-pixel margin below the last
        // row.
        this.pnlZiel = createPanel(10, 10, 440, TOP + 14 * ROW + 8);
        this.pnlZiel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED),
                this.viewInit.getLabelreader().getValue("HEALTHPASS_TARGET"), TitledBorder.LEADING, TitledBorder.TOP,
                this.viewInit.getFont()));

        addLabel(this.pnlZiel, 0, "HEALTHPASS_YEAR");
        // Year row: "<" spans 225 to 270, the year 275 to 335 and ">" 340 to 385, each 5 pixels
        // apart.
        this.btnJ_sub = createButton("btnJ_sub", "<", 0);
        this.btnJ_sub.setBounds(X_VALUE, TOP, 45, HEIGHT);
        this.pnlZiel.add(this.btnJ_sub);
        // Read-only; the year can change only through the two arrow buttons, whose action events
        // go to the controller.
        this.TxtJahr_ziel = createReadOnlyField(this.pnlZiel, "TxtJahr_ziel", X_VALUE + 50, 0, 60);
        this.btnJ_add = createButton("btnJ_add", ">", 0);
        this.btnJ_add.setBounds(X_VALUE + 115, TOP, 45, HEIGHT);
        this.pnlZiel.add(this.btnJ_add);

        addLabel(this.pnlZiel, 1, "HEALTHPASS_WEIGHT");
        this.TxtGewicht_ziel = createDoubleField(this.pnlZiel, "TxtGewicht_ziel", X_VALUE, 1);
        addLabel(this.pnlZiel, 2, "HEALTHPASS_WAIST_SIZE");
        // The last argument is the length handed to IntegerDocument: 3 for waist size and blood
        // pressure, 2 for the hypoglycaemia target.
        this.TxtWeistSize_ziel = createIntegerField(this.pnlZiel, "TxtWeistSize_ziel", X_VALUE, 2, W_VALUE, 3);
        addLabel(this.pnlZiel, 3, "HEALTHPASS_BLOOD_PRESSURE");
        this.TxtBlutdruck_S_ziel = createIntegerField(this.pnlZiel, "TxtBlutdruck_S_ziel", X_VALUE, 3, W_VALUE, 3);
        this.TxtBlutdruck_D_ziel = createIntegerField(this.pnlZiel, "TxtBlutdruck_D_ziel", X_VALUE2, 3, W_VALUE, 3);
        addLabel(this.pnlZiel, 4, "HEALTHPASS_GLUCOSE");
        this.TxtBZ_von_ziel = createDoubleField(this.pnlZiel, "TxtBZ_von_ziel", X_VALUE, 4);
        this.TxtBZ_bis_ziel = createDoubleField(this.pnlZiel, "TxtBZ_bis_ziel", X_VALUE2, 4);
        // Glucose, cholesterol, HDL/LDL and triglycerides offer the same two unit keys; HbA1c and
        // serum creatinine have their own pairs.
        this.CmbBlutzucker_ziel = createUnitBox(this.pnlZiel, "CmbBlutzucker_ziel", 4, "HEALTHPASS_UNIT_MGDL", "HEALTHPASS_UNIT_MMOLL");
        addLabel(this.pnlZiel, 5, "HEALTHPASS_HBA1C");
        this.TxtHbA1c_ziel = createDoubleField(this.pnlZiel, "TxtHbA1c_ziel", X_VALUE, 5);
        this.CmbHbA1C_ziel = createUnitBox(this.pnlZiel, "CmbHbA1C_ziel", 5, "HBA1C_UNIT_PER", "HBA1C_UNIT_MOL");
        addLabel(this.pnlZiel, 6, "HEALTHPASS_HYPOGLYKAMIEN");
        // The target is an integer field, while the quarter's hypoglycaemia field is free text
        // whose length comes from the controller.
        this.TxtHypoglykamien_ziel = createIntegerField(this.pnlZiel, "TxtHypoglykamien_ziel", X_VALUE, 6, W_VALUE, 2);
        addLabel(this.pnlZiel, 7, "HEALTHPASS_CHOLESTERIN");
        this.TxtCholesterin_ziel = createDoubleField(this.pnlZiel, "TxtCholesterin_ziel", X_VALUE, 7);
        this.CmbCholesterin_ziel = createUnitBox(this.pnlZiel, "CmbCholesterin_ziel", 7, "HEALTHPASS_UNIT_MGDL", "HEALTHPASS_UNIT_MMOLL");
        // HDL and LDL share row 8: HDL in the first value column, LDL in the second, one unit box
        // for both.
        addHdlLdlLabel(this.pnlZiel);
        this.TxtHDLCholesterin_ziel = createDoubleField(this.pnlZiel, "TxtHDLCholesterin_ziel", X_VALUE, 8);
        this.TxtLDLCholesterin_ziel = createDoubleField(this.pnlZiel, "TxtLDLCholesterin_ziel", X_VALUE2, 8);
        this.CmbHDL_ziel = createUnitBox(this.pnlZiel, "CmbHDL_ziel", 8, "HEALTHPASS_UNIT_MGDL", "HEALTHPASS_UNIT_MMOLL");
        addLabel(this.pnlZiel, 9, "HEALTHPASS_TRIGLYCERIDE");
        this.TxtTriglyceride_ziel = createDoubleField(this.pnlZiel, "TxtTriglyceride_ziel", X_VALUE, 9);
        this.CmbTrygliceride_ziel = createUnitBox(this.pnlZiel, "CmbTrygliceride_ziel", 9, "HEALTHPASS_UNIT_MGDL", "HEALTHPASS_UNIT_MMOLL");
        addLabel(this.pnlZiel, 10, "HEALTHPASS_SERUM_KREATININ");
        this.TxtSerum_ziel = createDoubleField(this.pnlZiel, "TxtSerum_ziel", X_VALUE, 10);
        this.CmbSerum_ziel = createUnitBox(this.pnlZiel, "CmbSerum_ziel", 10, "SERUM_MG", "SERUM_MM");
        addLabel(this.pnlZiel, 11, "HEALTHPASS_EGFR");
        this.TxtEGFR_ziel = createDoubleField(this.pnlZiel, "TxtEGFR_ziel", X_VALUE, 11);
        addLabel(this.pnlZiel, 12, "HEALTHPASS_MIKROALBUMINURIE");
        this.TxtMikroalbuminurie_ziel = createDoubleField(this.pnlZiel, "TxtMikroalbuminurie_ziel", X_VALUE, 12);
        addLabel(this.pnlZiel, 13, "HEALTHPASS_SMOKING");
        // Free text 205 wide, from 225 to 430, so it spans the value and unit columns; both
        // smoking fields use length 20.
        this.TxtRauchen_ziel = createTextField(this.pnlZiel, "TxtRauchen_ziel", X_VALUE, 13, 205, 20);
    }

    /**
     * The values of one quarter. Its border gets the quarter as title from the controller; its rows
     * line up with the targets.
     */
    private void initQuarter() {
        // Height 22 + 24 * 24 + 8 = 606 holds rows 0 to 23; the panel ends at y 616, above the
        // buttons at 640.
        this.qPanel = createPanel(455, 10, 540, TOP + 24 * ROW + 8);
        this.qPanel.setName("qPanel");
        this.qPanel.setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));

        // The date shows when the quarter was saved last; it is not edited.
        addLabel(this.qPanel, 0, "HEALTHPASS_PASS_DATE");
        // Day spans 225 to 255, month 260 to 290 and year 295 to 340, all read-only and centred.
        this.TxtTag = createReadOnlyField(this.qPanel, "TxtTag", X_VALUE, 0, 30);
        this.TxtMonat = createReadOnlyField(this.qPanel, "TxtMonat", X_VALUE + 35, 0, 30);
        this.TxtJahr = createReadOnlyField(this.qPanel, "TxtJahr", X_VALUE + 70, 0, 45);
        this.btnQ_sub = createButton("btnQ_sub", "<", 0);
        // The quarter arrows sit at the right edge: 430 to 475 and 480 to 525 inside the 540-wide
        // panel.
        this.btnQ_sub.setBounds(430, TOP, 45, HEIGHT);
        this.qPanel.add(this.btnQ_sub);
        this.btnQ_add = createButton("btnQ_add", ">", 0);
        this.btnQ_add.setBounds(480, TOP, 45, HEIGHT);
        this.qPanel.add(this.btnQ_add);

        // Both panels start at y 10 and share TOP and ROW, so rows 1 to 13 put each quarter value
        // level with its target.
        addLabel(this.qPanel, 1, "HEALTHPASS_WEIGHT");
        this.TxtGewicht = createDoubleField(this.qPanel, "TxtGewicht", X_VALUE, 1);
        addLabel(this.qPanel, 2, "HEALTHPASS_WAIST_SIZE");
        this.TxtWeistSize = createIntegerField(this.qPanel, "TxtWeistSize", X_VALUE, 2, W_VALUE, 3);
        addLabel(this.qPanel, 3, "HEALTHPASS_BLOOD_PRESSURE");
        this.TxtBlutdruck_S = createIntegerField(this.qPanel, "TxtBlutdruck_S", X_VALUE, 3, W_VALUE, 3);
        this.TxtBlutdruck_D = createIntegerField(this.qPanel, "TxtBlutdruck_D", X_VALUE2, 3, W_VALUE, 3);
        addLabel(this.qPanel, 4, "HEALTHPASS_GLUCOSE");
        this.TxtBZ_von = createDoubleField(this.qPanel, "TxtBZ_von", X_VALUE, 4);
        this.TxtBZ_bis = createDoubleField(this.qPanel, "TxtBZ_bis", X_VALUE2, 4);
        this.CmbBlutzucker = createUnitBox(this.qPanel, "CmbBlutzucker", 4, "HEALTHPASS_UNIT_MGDL", "HEALTHPASS_UNIT_MMOLL");
        addLabel(this.qPanel, 5, "HEALTHPASS_HBA1C");
        this.TxtHbA1c = createDoubleField(this.qPanel, "TxtHbA1c", X_VALUE, 5);
        this.CmbHbA1C = createUnitBox(this.qPanel, "CmbHbA1C", 5, "HBA1C_UNIT_PER", "HBA1C_UNIT_MOL");
        addLabel(this.qPanel, 6, "HEALTHPASS_HYPOGLYKAMIEN");
        // Created without a document; its length is set by initLengths once the controller exists.
        this.TxtHypoglykamien = createFreeTextField(this.qPanel, "TxtHypoglykamien", X_VALUE, 6, W_VALUE);
        addLabel(this.qPanel, 7, "HEALTHPASS_CHOLESTERIN");
        this.TxtCholesterin = createDoubleField(this.qPanel, "TxtCholesterin", X_VALUE, 7);
        this.CmbCholesterin = createUnitBox(this.qPanel, "CmbCholesterin", 7, "HEALTHPASS_UNIT_MGDL", "HEALTHPASS_UNIT_MMOLL");
        addHdlLdlLabel(this.qPanel);
        this.TxtHDLCholesterin = createDoubleField(this.qPanel, "TxtHDLCholesterin", X_VALUE, 8);
        this.TxtLDLCholesterin = createDoubleField(this.qPanel, "TxtLDLCholesterin", X_VALUE2, 8);
        this.CmbHDL = createUnitBox(this.qPanel, "CmbHDL", 8, "HEALTHPASS_UNIT_MGDL", "HEALTHPASS_UNIT_MMOLL");
        addLabel(this.qPanel, 9, "HEALTHPASS_TRIGLYCERIDE");
        this.TxtTriglyceride = createDoubleField(this.qPanel, "TxtTriglyceride", X_VALUE, 9);
        this.CmbTrygliceride = createUnitBox(this.qPanel, "CmbTrygliceride", 9, "HEALTHPASS_UNIT_MGDL", "HEALTHPASS_UNIT_MMOLL");
        addLabel(this.qPanel, 10, "HEALTHPASS_SERUM_KREATININ");
        this.TxtSerum = createDoubleField(this.qPanel, "TxtSerum", X_VALUE, 10);
        this.CmbSerum = createUnitBox(this.qPanel, "CmbSerum", 10, "SERUM_MG", "SERUM_MM");
        addLabel(this.qPanel, 11, "HEALTHPASS_EGFR");
        this.TxtEGFR = createDoubleField(this.qPanel, "TxtEGFR", X_VALUE, 11);
        addLabel(this.qPanel, 12, "HEALTHPASS_MIKROALBUMINURIE");
        this.TxtMikroalbuminurie = createDoubleField(this.qPanel, "TxtMikroalbuminurie", X_VALUE, 12);
        addLabel(this.qPanel, 13, "HEALTHPASS_SMOKING");
        this.TxtRauchen = createTextField(this.qPanel, "TxtRauchen", X_VALUE, 13, 205, 20);

        // Free texts of the quarter.
        addLabel(this.qPanel, 14, "HEALTHPASS_SELFCONTROL");
        // Self-control, foot and well-being get a fixed TextDocument of length 50, while the other
        // free texts get controller lengths.
        this.TxtSelbskontrole = createTextField(this.qPanel, "TxtSelbskontrole", X_VALUE, 14, 300, 50);
        addLabel(this.qPanel, 15, "HEALTHPASS_INJECTION_LOCATIONS");
        this.TxtSpritzStellen = createFreeTextField(this.qPanel, "TxtSpritzStellen", X_VALUE, 15, 300);
        addLabel(this.qPanel, 16, "HEALTHPASS_FOOT");
        this.TxtFuss = createTextField(this.qPanel, "TxtFuss", X_VALUE, 16, 300, 50);
        addLabel(this.qPanel, 17, "HEALTHPASS_AUGENBEFUND");
        this.TxtAugen = createFreeTextField(this.qPanel, "TxtAugen", X_VALUE, 17, 300);
        addLabel(this.qPanel, 18, "HEALTHPASS_PHYSICAL_EXAMINATION");
        this.TxtPhysicalExamination = createFreeTextField(this.qPanel, "TxtPhysicalExamination", X_VALUE, 18, 300);
        addLabel(this.qPanel, 19, "HEALTHPASS_INVESTIGATION");
        this.TxtTechnicalExamination = createFreeTextField(this.qPanel, "TxtTechnicalExamination", X_VALUE, 19, 300);
        addLabel(this.qPanel, 20, "HEALTHPASS_ILLNESS");
        this.TxtErkrankungen = createFreeTextField(this.qPanel, "TxtErkrankungen", X_VALUE, 20, 300);
        addLabel(this.qPanel, 21, "HEALTHPASS_WELL_BEING");
        this.TxtWohlbefinden = createTextField(this.qPanel, "TxtWohlbefinden", X_VALUE, 21, 245, 50);
        // The help text is shown only as tooltip; the button sits at 480, the quarter's ">"
        // column, right of the 245-wide field ending at 470.
        this.btnWellBaing = createButton("btnWellBaing", "?", 0);
        this.btnWellBaing.setToolTipText(this.viewInit.getLabelreader().getValue("HEALTHPASS_WELL_BEING_INFO"));
        this.btnWellBaing.setBounds(X_VALUE + 255, TOP + 21 * ROW, 45, HEIGHT);
        this.qPanel.add(this.btnWellBaing);
        addLabel(this.qPanel, 22, "HEALTHPASS_AGREEMENT");
        // The agreement takes two rows, 22 and 23, under one label; each row has its own length
        // constant in initLengths.
        this.TxtVerZiele = createFreeTextField(this.qPanel, "TxtVerZiele", X_VALUE, 22, 300);
        this.TxtVerZiele2 = createFreeTextField(this.qPanel, "TxtVerZiele2", X_VALUE, 23, 300);
    }

    /**
     * Sick and hospital days, one column a quarter; the controller fills the column of the shown
     * quarter.
     */
    private void initDays() {
        // y = 10 + 366 + 5 = 381, just below the target panel; height 22 + 3 * 24 + 8 = 102 holds
        // the heading row and two day rows.
        this.pnlDays = createPanel(10, this.pnlZiel.getY() + this.pnlZiel.getHeight() + 5, 440, TOP + 3 * ROW + 8);
        this.pnlDays.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED),
                this.viewInit.getLabelreader().getValue("HEALTHPASS_DAYS"), TitledBorder.LEADING, TitledBorder.TOP,
                this.viewInit.getFont()));
        // Column headings show the enum constant names, so Q1 to Q4 read as written in
        // EHealthPassType.
        EHealthPassType[] quarters = { EHealthPassType.Q1, EHealthPassType.Q2, EHealthPassType.Q3, EHealthPassType.Q4 };
        for (int i = 0; i < quarters.length; i++) {
            JLabel lblQuarter = new JLabel(quarters[i].name());
            lblQuarter.setHorizontalAlignment(SwingConstants.CENTER);
            // Each heading is 52 wide and starts 10 pixels left of its field, so the Q1 heading
            // spans 215 to 267 over the field at 225 to 270.
            lblQuarter.setBounds(X_VALUE - 10 + i * 52, TOP, 52, HEIGHT);
            this.pnlDays.add(lblQuarter);
        }
        addLabel(this.pnlDays, 1, "HEALTHPASS_SICK_DAYS");
        // Fields are 45 wide and step by 52, leaving 7 pixels between columns; each accepts a
        // length of 3.
        this.TxtKrank_Q1 = createIntegerField(this.pnlDays, "TxtKrank_Q1", X_VALUE, 1, 45, 3);
        this.TxtKrank_Q2 = createIntegerField(this.pnlDays, "TxtKrank_Q2", X_VALUE + 52, 1, 45, 3);
        this.TxtKrank_Q3 = createIntegerField(this.pnlDays, "TxtKrank_Q3", X_VALUE + 104, 1, 45, 3);
        this.TxtKrank_Q4 = createIntegerField(this.pnlDays, "TxtKrank_Q4", X_VALUE + 156, 1, 45, 3);
        addLabel(this.pnlDays, 2, "HEALTHPASS_HOSPITAL_DAYS");
        this.TxtKrankenhaus_Q1 = createIntegerField(this.pnlDays, "TxtKrankenhaus_Q1", X_VALUE, 2, 45, 3);
        this.TxtKrankenhaus_Q2 = createIntegerField(this.pnlDays, "TxtKrankenhaus_Q2", X_VALUE + 52, 2, 45, 3);
        this.TxtKrankenhaus_Q3 = createIntegerField(this.pnlDays, "TxtKrankenhaus_Q3", X_VALUE + 104, 2, 45, 3);
        this.TxtKrankenhaus_Q4 = createIntegerField(this.pnlDays, "TxtKrankenhaus_Q4", X_VALUE + 156, 2, 45, 3);
    }

    /**
     * The free texts that lab data can fill are as long as the controller cuts those texts.
     */
    private void initLengths() {
        setLength(this.TxtHypoglykamien, this.controller.LENGTH_HYPOGLYKAMIEN);
        setLength(this.TxtSpritzStellen, this.controller.LENGTH_SPRITZSTELLEN);
        setLength(this.TxtAugen, this.controller.LENGTH_AUGENBEFUND);
        setLength(this.TxtPhysicalExamination, this.controller.LENGTH_PHYSEXAM);
        setLength(this.TxtTechnicalExamination, this.controller.LENGTH_TECHEXAM);
        setLength(this.TxtErkrankungen, this.controller.LENGTH_ERKRANKUNGEN);
        setLength(this.TxtVerZiele, this.controller.LENGTH_AGREEMENT1);
        setLength(this.TxtVerZiele2, this.controller.LENGTH_AGREEMENT2);
    }

    private void setLength(JTextField field, int length) {
        // Replaces the field's whole document, so any text typed or set before is dropped along
        // with the old one.
        field.setDocument(new TextDocument(field, length));
    }

    /**
     * Every button reports its name as action command to the controller, which also hears the
     * window closing.
     */
    private void initActions() {
        // A button left out of this array would still show, but would report its clicks to no one.
        JButton[] buttons = { this.btnJ_sub, this.btnJ_add, this.btnQ_sub, this.btnQ_add, this.btnWellBaing, this.btnPrint,
                this.btnSave, this.btnClose };
        for (JButton button : buttons) {
            button.addActionListener(this.controller);
        }
        // The controller hears the window events as well as the button actions.
        this.addWindowListener(this.controller);
    }

    /**
     * Each panel adds itself to pnlTopPanel, so callers only keep the returned reference.
     */
    private JPanel createPanel(int x, int y, int width, int height) {
        JPanel panel = new JPanel();
        panel.setLayout(null);
        panel.setBackground(this.viewInit.getColors()[2]);
        panel.setBounds(x, y, width, height);
        this.pnlTopPanel.add(panel);
        return panel;
    }

    /**
     * Name and action command are the same string, so resource injection and command handling both
     * key on it.
     */
    private JButton createButton(String command, String text, int mnemonic) {
        JButton button = new JButton(text);
        button.setName(command);
        button.setActionCommand(command);
        // 0 stands for no mnemonic: the arrow and "?" buttons pass it, so only Print, Save and
        // Exit get keyboard shortcuts.
        if (mnemonic != 0) {
            button.setMnemonic(mnemonic);
        }
        return button;
    }

    private JLabel addLabel(JPanel panel, int row, String key) {
        JLabel label = new JLabel(this.viewInit.getLabelreader().getValue(key));
        label.setHorizontalAlignment(SwingConstants.LEFT);
        // Labels are cut at 210 pixels, so the tooltip repeats the full text.
        label.setToolTipText(label.getText());
        label.setBounds(X_LABEL, TOP + row * ROW, W_LABEL, HEIGHT);
        panel.add(label);
        return label;
    }

    /** HDL and LDL share one row and one unit. */
    private void addHdlLdlLabel(JPanel panel) {
        JLabel label = addLabel(panel, 8, "HEALTHPASS_HDL_CHOLESTERIN");
        // addLabel copied the HDL text as tooltip, so the tooltip must be set again after LDL is
        // appended.
        label.setText(label.getText() + " / " + this.viewInit.getLabelreader().getValue("HEALTHPASS_LDL_CHOLESTERIN"));
        label.setToolTipText(label.getText());
    }

    private JTextField addField(JPanel panel, JTextField field, Document document, String name, int x, int row, int width) {
        // With null the field keeps its default document; free-text and read-only fields are
        // created this way.
        if (document != null) {
            field.setDocument(document);
        }
        field.setName(name);
        // Same row formula as the labels, so a field at row r lines up with the label of row r.
        field.setBounds(x, TOP + row * ROW, width, HEIGHT);
        panel.add(field);
        return field;
    }

    /** Decimal value; comma and dot are both accepted. */
    private JTextField createDoubleField(JPanel panel, String name, int x, int row) {
        JTextField field = new JTextField();
        field.setHorizontalAlignment(SwingConstants.RIGHT);
        // Every decimal field gets the value width W_VALUE and right alignment.
        return addField(panel, field, new DoubleDocument(field, 6), name, x, row, W_VALUE);
    }

    private JTextField createIntegerField(JPanel panel, String name, int x, int row, int width, int length) {
        JTextField field = new JTextField();
        field.setHorizontalAlignment(SwingConstants.RIGHT);
        return addField(panel, field, new IntegerDocument(field, length), name, x, row, width);
    }

    private JTextField createTextField(JPanel panel, String name, int x, int row, int width, int length) {
        JTextField field = new JTextField();
        // Left-aligned, unlike the numeric fields, with its length enforced by TextDocument.
        return addField(panel, field, new TextDocument(field, length), name, x, row, width);
    }

    /** Free text whose length initLengths sets once the controller exists. */
    private JTextField createFreeTextField(JPanel panel, String name, int x, int row, int width) {
        return addField(panel, new JTextField(), null, name, x, row, width);
    }

    private JTextField createReadOnlyField(JPanel panel, String name, int x, int row, int width) {
        JTextField field = new JTextField();
        // Centred and not editable, for values the controller fills, such as the year and the save
        // date.
        field.setEditable(false);
        field.setHorizontalAlignment(SwingConstants.CENTER);
        return addField(panel, field, null, name, x, row, width);
    }

    /**
     * Unit box with an empty first entry, so a value without unit can be recognised.
     */
    private JComboBox createUnitBox(JPanel panel, String name, int row, String unitKey1, String unitKey2) {
        // Index 0 is the empty entry, 1 the first unit key and 2 the second.
        JComboBox box = new JComboBox(new DefaultComboBoxModel(new String[] { "",
                this.viewInit.getLabelreader().getValue(unitKey1), this.viewInit.getLabelreader().getValue(unitKey2) }));
        box.setName(name);
        box.setSelectedIndex(0);
        box.setBounds(X_UNIT, TOP + row * ROW, W_UNIT, HEIGHT);
        panel.add(box);
        return box;
    }

    /**
     * Passes lab values from the doctor's system to the controller, which fills empty fields and
     * lets the user confirm differing ones.
     */
    public void setLaborData(Laboratory lab) {
        // Only delegates; the lab data logic lives in the controller.
        this.controller.setLaborData(lab);
    }

    public JFrame getFrame() {
        // The owner frame for any dialog the controller opens from the pass.
        return this.frame;
    }

    public boolean isLicDpass() {
        return this.licDpass;
    }

    public ViewInitialization getViewInit() {
        return this.viewInit;
    }

    public JPanel getQPanel() {
        // The only panel handed out; the controller works inside it for the quarter fields.
        return this.qPanel;
    }

    public JTextField getTxtJahr_ziel() { return this.TxtJahr_ziel; }
    public JTextField getTxtGewicht_ziel() { return this.TxtGewicht_ziel; }
    public JTextField getTxtWeistSize_ziel() { return this.TxtWeistSize_ziel; }
    public JTextField getTxtBlutdruck_S_ziel() { return this.TxtBlutdruck_S_ziel; }
    public JTextField getTxtBlutdruck_D_ziel() { return this.TxtBlutdruck_D_ziel; }
    public JTextField getTxtBZ_von_ziel() { return this.TxtBZ_von_ziel; }
    public JTextField getTxtBZ_bis_ziel() { return this.TxtBZ_bis_ziel; }
    public JComboBox getCmbBlutzucker_ziel() { return this.CmbBlutzucker_ziel; }
    public JTextField getTxtHbA1c_ziel() { return this.TxtHbA1c_ziel; }
    public JComboBox getCmbHbA1C_ziel() { return this.CmbHbA1C_ziel; }
    public JTextField getTxtHypoglykamien_ziel() { return this.TxtHypoglykamien_ziel; }
    public JTextField getTxtCholesterin_ziel() { return this.TxtCholesterin_ziel; }
    public JComboBox getCmbCholesterin_ziel() { return this.CmbCholesterin_ziel; }
    public JTextField getTxtHDLCholesterin_ziel() { return this.TxtHDLCholesterin_ziel; }
    public JTextField getTxtLDLCholesterin_ziel() { return this.TxtLDLCholesterin_ziel; }
    public JComboBox getCmbHDL_ziel() { return this.CmbHDL_ziel; }
    public JTextField getTxtTriglyceride_ziel() { return this.TxtTriglyceride_ziel; }
    public JComboBox getCmbTrygliceride_ziel() { return this.CmbTrygliceride_ziel; }
    public JTextField getTxtSerum_ziel() { return this.TxtSerum_ziel; }
    public JComboBox getCmbSerum_ziel() { return this.CmbSerum_ziel; }
    public JTextField getTxtEGFR_ziel() { return this.TxtEGFR_ziel; }
    public JTextField getTxtMikroalbuminurie_ziel() { return this.TxtMikroalbuminurie_ziel; }
    public JTextField getTxtRauchen_ziel() { return this.TxtRauchen_ziel; }

    /**
     * TxtTag, TxtMonat and TxtJahr are the read-only date fields; the remaining quarter getters
     * return editable fields.
     */
    public JTextField getTxtTag() { return this.TxtTag; }
    public JTextField getTxtMonat() { return this.TxtMonat; }
    public JTextField getTxtJahr() { return this.TxtJahr; }
    public JTextField getTxtGewicht() { return this.TxtGewicht; }
    public JTextField getTxtWeistSize() { return this.TxtWeistSize; }
    public JTextField getTxtBlutdruck_S() { return this.TxtBlutdruck_S; }
    public JTextField getTxtBlutdruck_D() { return this.TxtBlutdruck_D; }
    public JTextField getTxtBZ_von() { return this.TxtBZ_von; }
    public JTextField getTxtBZ_bis() { return this.TxtBZ_bis; }
    public JComboBox getCmbBlutzucker() { return this.CmbBlutzucker; }
    public JTextField getTxtHbA1c() { return this.TxtHbA1c; }
    public JComboBox getCmbHbA1C() { return this.CmbHbA1C; }
    public JTextField getTxtHypoglykamien() { return this.TxtHypoglykamien; }
    public JTextField getTxtCholesterin() { return this.TxtCholesterin; }
    public JComboBox getCmbCholesterin() { return this.CmbCholesterin; }
    public JTextField getTxtHDLCholesterin() { return this.TxtHDLCholesterin; }
    public JTextField getTxtLDLCholesterin() { return this.TxtLDLCholesterin; }
    public JComboBox getCmbHDL() { return this.CmbHDL; }
    public JTextField getTxtTriglyceride() { return this.TxtTriglyceride; }
    public JComboBox getCmbTrygliceride() { return this.CmbTrygliceride; }
    public JTextField getTxtSerum() { return this.TxtSerum; }
    public JComboBox getCmbSerum() { return this.CmbSerum; }
    public JTextField getTxtEGFR() { return this.TxtEGFR; }
    public JTextField getTxtMikroalbuminurie() { return this.TxtMikroalbuminurie; }
    public JTextField getTxtRauchen() { return this.TxtRauchen; }
    public JTextField getTxtSelbskontrole() { return this.TxtSelbskontrole; }
    public JTextField getTxtSpritzStellen() { return this.TxtSpritzStellen; }
    public JTextField getTxtFuss() { return this.TxtFuss; }
    public JTextField getTxtAugen() { return this.TxtAugen; }
    public JTextField getTxtPhysicalExamination() { return this.TxtPhysicalExamination; }
    public JTextField getTxtTechnicalExamination() { return this.TxtTechnicalExamination; }
    public JTextField getTxtErkrankungen() { return this.TxtErkrankungen; }
    public JTextField getTxtWohlbefinden() { return this.TxtWohlbefinden; }
    public JTextField getTxtVerZiele() { return this.TxtVerZiele; }
    public JTextField getTxtVerZiele2() { return this.TxtVerZiele2; }

    /**
     * Getters for all four columns; which column the shown quarter uses is decided by the
     * controller.
     */
    public JTextField getTxtKrank_Q1() { return this.TxtKrank_Q1; }
    public JTextField getTxtKrank_Q2() { return this.TxtKrank_Q2; }
    public JTextField getTxtKrank_Q3() { return this.TxtKrank_Q3; }
    public JTextField getTxtKrank_Q4() { return this.TxtKrank_Q4; }
    public JTextField getTxtKrankenhaus_Q1() { return this.TxtKrankenhaus_Q1; }
    public JTextField getTxtKrankenhaus_Q2() { return this.TxtKrankenhaus_Q2; }
    public JTextField getTxtKrankenhaus_Q3() { return this.TxtKrankenhaus_Q3; }
    public JTextField getTxtKrankenhaus_Q4() { return this.TxtKrankenhaus_Q4; }
}

/*
 * Builds a fixed-size, modal-less dialog that shows two patients side by side, each with a search
 * field, a result combo box, disabled number fields and detail labels, and lets the user join
 * them. The left side starts from the patientsSearch array and the right from patientsFound; the
 * controller turns each array into a combo model. Enter, Tab release or focus loss in a search
 * field calls newSearch1 or newSearch2, and selecting an entry calls showData1 or showData2. The
 * controller holds a reference to this view and reaches components and state through the public
 * getters and setters, so initGUI creates viewinit and the controller before any component.
 */
package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientAfterJoin;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

/**
 * Holds the two patient arrays, the join result and the new-patient flag as shared state that the
 * controller reads and replaces through the accessors below, alongside the widgets it fills in.
 */
public class PatientJoinView extends javax.swing.JDialog {

    private static final long serialVersionUID = 2310890048788803098L;

    /* static */
    private static final String IMAGE = "patient_refresh.png";

    private JPanel pnlTopPanel;
    private JPanel pnlDataPanel;
    private JPanel pnlPatientFirst;
    private JPanel pnlPatientSecond;
    private JTextPane txtCommentar;
    private JTextField txtAisIdSecond;
    private JTextField txtAisId;
    private JTextField txtSearch2;
    private JTextField txtSearch1;
    private JTextField txtFirstPatient;
    private JTextField txtSecondPatient;
    private JButton btnHelp;
    private JButton btnJoin;
    private JButton btnCreate;
    private JLabel lblSearch2;
    private JLabel lblSearch1;
    private JLabel lblPatientNr;
    private JLabel lblPatientNr2;
    private JLabel lblInsuranceNumberSecond;
    private JLabel lblInsuranceNumberFirst;
    private JLabel lblHealtInsuranceCompanySecond;
    private JLabel lblHealtInsuranceCompanyFirst;
    private JLabel lblBirthdaySecond;
    private JLabel lblBirthdayFirst;
    private JLabel lblPatientNameSecond;
    private JLabel lblPatientNameFirst;
    private JLabel lblPatientSecond;
    private JLabel lblPatientBildFirst;
    private JLabel lblCreate1;
    private JLabel lblCreate2;
    /**
     * Candidates for the left side; when null at construction, no controller model is set on
     * cbbFound1 and showData1 is not called during setup.
     */
    private DtoPatientShow[] patientsSearch;
    private JComboBox cbbFound2;
    private JComboBox cbbFound1;
    /**
     * Candidates for the right side, handled the same way for cbbFound2 and showData2.
     */
    private DtoPatientShow[] patientsFound;
    /**
     * Stays null until btnJoinActionPerformed stores a non-null controller result; closing with
     * the close button or Escape leaves it unchanged.
     */
    private DtoPatientAfterJoin joinPatienten;
    private ViewInitialization viewinit;
    private PatientJoinController controller;
    /**
     * Not read inside this class apart from isNewPatient, which exposes it to callers and the
     * controller.
     */
    private boolean newPatient;

    /**
     * Konstruktor
     * @param frame {@link JFrame}
     * @param patientsSearch {@link DtoPatientShow[]}
     * @param patientsFound {@link DtoPatientShow[]}
     * @param isNewPatient boolean
     */
    public PatientJoinView(JFrame frame, DtoPatientShow[] patientsSearch, DtoPatientShow[] patientsFound,
            boolean isNewPatient) {
        // The arrays must be assigned before initGUI, because initGUI checks them for null and
        // hands them to the controller to build the combo models.
        this.patientsSearch = patientsSearch;
        this.patientsFound = patientsFound;
        this.newPatient = isNewPatient;
        initGUI();
        // Runs after initGUI because viewinit is created there; calling it earlier would
        // dereference a null field.
        this.viewinit.registerEscapeKey(this);
    }

    /**
     * Initialisiert die Komponenten
     */
    private void initGUI() {

        // Created first because colors, label texts and the icon path below all come from it,
        // including getIcon for the image labels.
        this.viewinit = new ViewInitialization();
        // Created before the components so the combo setup can call it; it receives this view
        // while most component fields are still null.
        this.controller = new PatientJoinController(this);

        // Every inner panel uses absolute bounds, so resizing would not move or stretch the
        // components.
        this.setResizable(false);

        this.pnlTopPanel = new JPanel();
        GroupLayout pnlTopPanelLayout = new GroupLayout(this.pnlTopPanel);
        this.pnlTopPanel.setLayout(pnlTopPanelLayout);
        this.getContentPane().add(this.pnlTopPanel, BorderLayout.CENTER);
        this.pnlTopPanel.setBackground(this.viewinit.getColors()[3]);
        this.pnlTopPanel.setName("pnlTopPanel");
        // Preferred 758 by 384 pixels; the horizontal group below adds up to the same 758 width.
        this.pnlTopPanel.setPreferredSize(new java.awt.Dimension(758, 384));
        {
            this.pnlDataPanel = new JPanel();
            this.pnlDataPanel.setName("pnlDataPanel");
            this.pnlDataPanel.setBackground(this.viewinit.getColors()[2]);
            this.pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));
            // With a null layout, a child only appears once setBounds gives it a size; a new
            // component added here without bounds stays invisible.
            this.pnlDataPanel.setLayout(null);
            {
                this.pnlPatientSecond = new JPanel();
                this.pnlPatientSecond.setLayout(null);
                // The right panel starts at x 371 while the left starts at x 8; both are 359 wide,
                // so the left ends at 367 and a 4 pixel gap separates them.
                this.pnlPatientSecond.setBounds(371, 69, 359, 252);
                this.pnlPatientSecond.setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));
                this.pnlPatientSecond.setOpaque(false);
                {
                    this.lblPatientSecond = new JLabel(getIcon(IMAGE));
                    this.lblPatientNameSecond = new JLabel();
                    this.lblPatientNameSecond.setName("lblPatientNameSecond");
                    this.lblBirthdaySecond = new JLabel();
                    this.lblBirthdaySecond.setName("lblBirthdaySecond");
                    this.lblHealtInsuranceCompanySecond = new JLabel();
                    this.lblHealtInsuranceCompanySecond.setName("lblHealtInsuranceCompanySecond");
                    this.lblInsuranceNumberSecond = new JLabel();
                    this.lblInsuranceNumberSecond.setName("lblInsuranceNumberSecond");

                    this.txtSecondPatient = new JTextField();
                    // Adding before setting bounds is harmless under a null layout, since bounds
                    // are only used when the panel is laid out and painted.
                    this.pnlPatientSecond.add(this.txtSecondPatient);

                    this.pnlPatientSecond.add(this.lblPatientSecond);
                    this.pnlPatientSecond.add(this.lblPatientNameSecond);
                    this.pnlPatientSecond.add(this.lblBirthdaySecond);
                    this.pnlPatientSecond.add(this.lblHealtInsuranceCompanySecond);
                    this.pnlPatientSecond.add(this.lblInsuranceNumberSecond);

                    // Detail rows sit at y 141, 165, 189 and 213, each 24 pixels apart and 22
                    // high, below the create label at y 118.
                    this.lblInsuranceNumberSecond.setBounds(6, 213, 342, 22);
                    {
                        this.lblPatientNr2 = new JLabel();
                        this.pnlPatientSecond.add(this.lblPatientNr2);
                        this.lblPatientNr2.setBounds(6, 89, 205, 21);
                        this.lblPatientNr2.setText("Patientennummer/AIS");
                        this.lblPatientNr2.setHorizontalAlignment(SwingConstants.LEFT);
                    }
                    {
                        this.txtAisIdSecond = new JTextField();
                        this.pnlPatientSecond.add(this.getTxtAisIdSecond());
                        // The two disabled fields sit side by side after the label,
                        // txtSecondPatient at x 217 to 277 and this one at 280 to 340, so they
                        // only display values.
                        this.txtAisIdSecond.setBounds(280, 88, 60, 21);
                        this.txtAisIdSecond.setEnabled(false);
                    }
                    {
                        this.lblSearch2 = new JLabel();
                        this.pnlPatientSecond.add(this.lblSearch2);
                        // Label text comes from the label reader under the SEARCH_OPTION key,
                        // shared with the left side.
                        this.lblSearch2.setText(this.viewinit.getLabelreader().getValue("SEARCH_OPTION"));
                        this.lblSearch2.setBounds(6, 18, 130, 21);
                    }
                    {
                        this.txtSearch2 = new JTextField();
                        this.pnlPatientSecond.add(this.getTxtSearch2());
                        this.txtSearch2.setBounds(140, 18, 137, 21);
                        this.txtSearch2.setName("txtSearch2");
                        // Leaving the field starts a search even when no key was pressed, so focus
                        // moving to the combo box or a button also calls newSearch2.
                        this.txtSearch2.addFocusListener(new FocusAdapter() {

                            @Override
                            public void focusLost(FocusEvent evt) {
                                txtSearch2FocusLost(evt);
                            }
                        });
                        this.txtSearch2.addKeyListener(new KeyAdapter() {

                            @Override
                            public void keyReleased(KeyEvent evt) {
                                txtSearch2KeyReleased(evt);
                            }
                        });
                    }
                    {
                        this.lblCreate2 = new JLabel();
                        this.pnlPatientSecond.add(this.lblCreate2);
                        // Sits between the number row at y 89 and the name row at y 141; it starts
                        // empty and its text is left to the controller through getLblCreate2.
                        this.lblCreate2.setBounds(6, 118, 305, 22);
                    }
                    this.lblHealtInsuranceCompanySecond.setBounds(6, 189, 305, 22);
                    this.lblBirthdaySecond.setBounds(6, 165, 305, 22);
                    this.lblPatientNameSecond.setBounds(6, 141, 305, 22);
                    this.lblPatientSecond.setBounds(282, 8, 66, 64);

                    this.txtSecondPatient.setName("txtSecondPatient");
                    this.txtSecondPatient.setBounds(217, 88, 60, 21);
                    this.txtSecondPatient.setEnabled(false);
                }
            }
            {
                this.pnlPatientFirst = new JPanel();
                // The right panel was built in the block above but is only added to the data panel
                // here, right after the left one.
                this.pnlDataPanel.add(this.pnlPatientFirst);

                this.pnlDataPanel.add(this.pnlPatientSecond);

                this.pnlPatientFirst.setLayout(null);
                // Same size as the right panel, at x 8 and y 69, below the comment pane that ends
                // at y 54.
                this.pnlPatientFirst.setBounds(8, 69, 359, 252);
                this.pnlPatientFirst.setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));
                this.pnlPatientFirst.setOpaque(false);
                {
                    this.lblCreate1 = new JLabel();
                    this.pnlPatientFirst.add(this.getLblCreate1());
                    this.lblCreate1.setBounds(6, 118, 304, 22);
                }
                {
                    this.lblPatientBildFirst = new JLabel(getIcon(IMAGE));
                    this.lblPatientNameFirst = new JLabel();
                    this.lblPatientNameFirst.setName("lblPatientNameFirst");
                    this.lblBirthdayFirst = new JLabel();
                    this.lblBirthdayFirst.setName("lblBirthdayFirst");
                    this.lblHealtInsuranceCompanyFirst = new JLabel();
                    this.lblInsuranceNumberFirst = new JLabel();
                    this.lblInsuranceNumberFirst.setName("lblInsuranceNumberFirst");
                    this.txtFirstPatient = new JTextField();
                    this.pnlPatientFirst.add(this.txtFirstPatient);

                    this.pnlPatientFirst.add(this.lblPatientBildFirst);
                    this.pnlPatientFirst.add(this.lblPatientNameFirst);
                    this.pnlPatientFirst.add(this.lblBirthdayFirst);
                    this.pnlPatientFirst.add(this.lblHealtInsuranceCompanyFirst);
                    this.pnlPatientFirst.add(this.lblInsuranceNumberFirst);

                    // Slightly narrower than its right-hand counterpart, 337 against 342 pixels;
                    // both end inside the 359 pixel panel.
                    this.lblInsuranceNumberFirst.setBounds(6, 213, 337, 22);
                    {
                        this.lblPatientNr = new JLabel();
                        this.pnlPatientFirst.add(this.lblPatientNr);
                        this.lblPatientNr.setBounds(6, 89, 204, 21);
                        this.lblPatientNr.setText("Patientennummer/AIS");
                        this.lblPatientNr.setHorizontalAlignment(SwingConstants.LEFT);
                    }
                    {
                        this.txtAisId = new JTextField();
                        this.pnlPatientFirst.add(this.getTxtAisId());
                        // Disabled like txtFirstPatient beside it at x 210 to 269, so both only
                        // show values set through the getters.
                        this.txtAisId.setBounds(272, 88, 59, 21);
                        this.txtAisId.setEnabled(false);
                    }
                    {
                        this.lblSearch1 = new JLabel();
                        this.pnlPatientFirst.add(this.lblSearch1);
                        this.lblSearch1.setText(this.viewinit.getLabelreader().getValue("SEARCH_OPTION"));
                        this.lblSearch1.setBounds(6, 17, 117, 21);
                    }
                    {
                        this.txtSearch1 = new JTextField();
                        this.pnlPatientFirst.add(this.getTxtSearch1());
                        this.txtSearch1.setBounds(127, 17, 146, 21);
                        // Same pair of triggers as the right side: focus loss here and Enter or
                        // Tab release below both call newSearch1.
                        this.txtSearch1.addFocusListener(new FocusAdapter() {

                            @Override
                            public void focusLost(FocusEvent evt) {
                                txtSearch1FocusLost(evt);
                            }

                        });
                        this.txtSearch1.addKeyListener(new KeyAdapter() {

                            @Override
                            public void keyReleased(KeyEvent evt) {
                                txtSearch1KeyReleased(evt);
                            }

                        });
                    }
                    {
                        this.cbbFound1 = new JComboBox();
                        this.pnlPatientFirst.add(this.cbbFound1);
                        this.cbbFound1.setBounds(6, 41, 266, 22);
                        // Each later selection change in this combo runs showData1, so changing
                        // the controller's model also drives the left detail labels.
                        this.cbbFound1.addActionListener(new ActionListener() {

                            @Override
                            public void actionPerformed(ActionEvent evt) {
                                cbbFound1ActionPerformed(evt);
                            }

                        });

                        ComboBoxModel cbbFound1Model = new DefaultComboBoxModel(new String[] { "" });

                        if (this.patientsSearch != null) {
                            // The model comes from the controller; showData1 is then called
                            // directly so the left side is filled for the initial selection
                            // without user input.
                            cbbFound1Model = this.controller.getModel(this.patientsSearch);
                            this.cbbFound1.setModel(cbbFound1Model);
                            this.controller.showData1();
                        }
                    }
                    {
                        // Built inside the left panel block but added to the right panel; its
                        // placement in the code does not matter because bounds are absolute.
                        this.cbbFound2 = new JComboBox();
                        this.pnlPatientSecond.add(this.getCbbFound2());
                        this.cbbFound2.setBounds(6, 42, 271, 21);
                        this.cbbFound2.addActionListener(new ActionListener() {

                            @Override
                            public void actionPerformed(ActionEvent evt) {
                                cbbFound2ActionPerformed(evt);
                            }

                        });

                        ComboBoxModel cbbFound2Model = new DefaultComboBoxModel(new String[] { "" });

                        if (this.patientsFound != null) {
                            cbbFound2Model = this.controller.getModel(this.patientsFound);
                            this.cbbFound2.setModel(cbbFound2Model);
                            // Unlike showData1, showData2 is given the view explicitly.
                            this.controller.showData2(this);
                        }
                    }
                    this.lblHealtInsuranceCompanyFirst.setBounds(6, 189, 304, 22);
                    this.lblBirthdayFirst.setBounds(6, 165, 304, 22);
                    this.lblPatientNameFirst.setBounds(6, 141, 304, 22);
                    this.lblPatientBildFirst.setBounds(273, 7, 70, 64);

                    // Set here, after the combo setup, which has already called showData1 and
                    // showData2 while this field was still enabled.
                    this.txtFirstPatient.setBounds(210, 88, 59, 21);
                    this.txtFirstPatient.setEnabled(false);
                }
            }
            {
                this.txtCommentar = new JTextPane();
                this.pnlDataPanel.add(this.txtCommentar);
                // Spans y 5 to 54 across the data panel above both patient panels.
                this.txtCommentar.setBounds(12, 5, 641, 49);
                this.txtCommentar.setText(this.viewinit.getLabelreader().getValue("PATIENT_JOIN_COMMENT"));
                // Read-only and transparent, so the instruction text from PATIENT_JOIN_COMMENT
                // shows on the data panel background.
                this.txtCommentar.setEditable(false);
                this.txtCommentar.setOpaque(false);
            }
        }
        {
            Icon helpIcon = new ImageIcon(this.getClass().getClassLoader()
                    .getResource("com/cg/cgsw/image/small/help.png"));
            this.btnHelp = new JButton();
            this.btnHelp.setIcon(helpIcon);
            this.btnHelp.setText("Hilfe");
            // This size is replaced by the widths in the horizontal group below (120 for help, 170
            // for join, 150 for close).
            this.btnHelp.setSize(176, 22);

            this.btnHelp.setMnemonic(KeyEvent.VK_H);

            // Both the button and the root pane are registered with the same help key, so help for
            // this dialog is reachable from the button and from the whole window.
            Help.getInstance().enableHelp(this.btnHelp, "PATIENT_JOIN");
            Help.getInstance().enableHelpKey(this.getRootPane(), "PATIENT_JOIN");
        }

        {
            this.btnJoin = new JButton();
            this.btnJoin.setSize(176, 22);
            this.btnJoin.setText("Zusammenführen");

            // Alt plus Z triggers the join, matching the first letter of the button text.
            this.btnJoin.setMnemonic(KeyEvent.VK_Z);

            this.btnJoin.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    btnJoinActionPerformed(evt);
                }

            });
        }
        {
            this.btnCreate = new JButton();
            this.btnCreate.setSize(176, 22);
            // Despite the field name, this button only closes the dialog; its mnemonic is E.
            this.btnCreate.setText("Schließen");

            this.btnCreate.setMnemonic(KeyEvent.VK_E);

            this.btnCreate.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    btnCreateActionPerformed(evt);
                }

            });
        }

        // Horizontal sum: 10 + 120 + 296 + 170 + 2 + 150 = 748, with the data panel taking at
        // least 738 and both groups framed by 10 pixel gaps, giving the 758 preferred width.
        pnlTopPanelLayout.setHorizontalGroup(pnlTopPanelLayout.createSequentialGroup().add(10).add(
                pnlTopPanelLayout
                        .createParallelGroup()
                        .add(
                                GroupLayout.LEADING,
                                pnlTopPanelLayout
                                        .createSequentialGroup()
                                        .add(this.btnHelp, GroupLayout.PREFERRED_SIZE, 120,
                                                GroupLayout.PREFERRED_SIZE).add(296)
                                        .add(this.btnJoin, GroupLayout.PREFERRED_SIZE, 170,
                                                GroupLayout.PREFERRED_SIZE).add(2)
                                        .add(this.btnCreate, GroupLayout.PREFERRED_SIZE, 150,
                                                GroupLayout.PREFERRED_SIZE)).add(GroupLayout.LEADING, this.pnlDataPanel,
                        0, 738, Short.MAX_VALUE)).add(10));
        // Vertical order: container gap, data panel fixed at 335, a 4 pixel gap, the button row at
        // 26 aligned on baseline, then 8 pixels.
        pnlTopPanelLayout.setVerticalGroup(pnlTopPanelLayout.createSequentialGroup().addContainerGap().add(
                this.pnlDataPanel, GroupLayout.PREFERRED_SIZE, 335, GroupLayout.PREFERRED_SIZE).add(4).add(
                pnlTopPanelLayout
                        .createParallelGroup(GroupLayout.BASELINE)
                        .add(GroupLayout.BASELINE, this.btnHelp, 0, 26, Short.MAX_VALUE).add(
                                GroupLayout.BASELINE, this.btnJoin, 0, 26, Short.MAX_VALUE).add(
                                GroupLayout.BASELINE, this.btnCreate, GroupLayout.PREFERRED_SIZE, 26,
                                GroupLayout.PREFERRED_SIZE)).add(8));

        // The window size is set explicitly rather than packed, so the top panel's preferred size
        // does not decide the dialog size.
        this.setSize(763, 420);

        // Called only after every component and both layout groups exist, since the controller
        // reaches components through the getters.
        this.controller.setEnableOption();

        // Injects resources by component name, which is why several components get names above;
        // running last means resource values override texts set earlier in this method.
        org.jdesktop.application.Application.getInstance().getContext().getResourceMap(getClass())
                .injectComponents(this.getContentPane());
    }

    /**
     * Read after the dialog closes; null means no join was stored.
     */
    public DtoPatientAfterJoin getJoinPatients() {
        return this.joinPatienten;
    }

    public void setJoinPatients(DtoPatientAfterJoin joinPatients) {
        this.joinPatienten = joinPatients;
    }

    public boolean isNewPatient() {
        return this.newPatient;
    }

    public DtoPatientShow[] getPatientsSearch() {
        return this.patientsSearch;
    }

    public DtoPatientShow[] getPatientsFound() {
        return this.patientsFound;
    }

    public JComboBox getCbbFound1() {
        return this.cbbFound1;
    }

    public ViewInitialization getViewinit() {
        return this.viewinit;
    }

    /**
     * Lets the controller replace the arrays after a new search without rebuilding the combo boxes
     * here.
     */
    public void setPatientsSearch(DtoPatientShow[] patientsSearch) {
        this.patientsSearch = patientsSearch;
    }

    public void setPatientsFound(DtoPatientShow[] patientsFound) {
        this.patientsFound = patientsFound;
    }

    public JLabel getLblInsuranceNumberSecond() {
        return this.lblInsuranceNumberSecond;
    }

    public JLabel getLblCreate2() {
        return this.lblCreate2;
    }

    public JLabel getLblInsuranceNumberFirst() {
        return this.lblInsuranceNumberFirst;
    }

    public JLabel getLblHealtInsuranceCompanySecond() {
        return this.lblHealtInsuranceCompanySecond;
    }

    public JLabel getLblHealtInsuranceCompanyFirst() {
        return this.lblHealtInsuranceCompanyFirst;
    }

    public JLabel getLblBirthdaySecond() {
        return this.lblBirthdaySecond;
    }

    public JLabel getLblBirthdayFirst() {
        return this.lblBirthdayFirst;
    }

    public JLabel getLblPatientNameSecond() {
        return this.lblPatientNameSecond;
    }

    public JLabel getLblPatientNameFirst() {
        return this.lblPatientNameFirst;
    }

    public JLabel getLblIconSecond() {
        return this.lblPatientSecond;
    }

    public JLabel getLblIconFirst() {
        return this.lblPatientBildFirst;
    }

    public JTextField getTxtFirstPatient() {
        return this.txtFirstPatient;
    }

    public JTextField getTxtSecondPatient() {
        return this.txtSecondPatient;
    }

    /**
     * The dialog stays open when the controller returns null, so the user can adjust the selection
     * and try again; only a non-null result disposes it.
     */
    private void btnJoinActionPerformed(ActionEvent evt) {
        this.setJoinPatients(this.controller.patientJoin(this));

        if (this.getJoinPatients() != null)
            this.dispose();
    }

    public JTextField getTxtAisId() {
        return this.txtAisId;
    }

    public JTextField getTxtAisIdSecond() {
        return this.txtAisIdSecond;
    }

    public JTextField getTxtSearch1() {
        return this.txtSearch1;
    }

    public JTextField getTxtSearch2() {
        return this.txtSearch2;
    }

    public JComboBox getCbbFound2() {
        return this.cbbFound2;
    }

    public JLabel getLblCreate1() {
        return this.lblCreate1;
    }

    /**
     * Fires on each action of the left combo box, including selections made by the user.
     */
    private void cbbFound1ActionPerformed(ActionEvent evt) {
        this.controller.showData1();
    }

    protected void cbbFound2ActionPerformed(ActionEvent evt) {
        this.controller.showData2(this);
    }

    /**
     * Only Enter and Tab start a search; other keys just edit the text until focus is lost.
     */
    private void txtSearch1KeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
            this.controller.newSearch1();
        }
    }

    private void txtSearch2KeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
            this.controller.newSearch2(this);
        }
    }

    /**
     * Runs newSearch1 on every focus loss, independent of whether the text changed.
     */
    private void txtSearch1FocusLost(FocusEvent evt) {
        this.controller.newSearch1();
    }

    private void txtSearch2FocusLost(FocusEvent evt) {
        this.controller.newSearch2(this);
    }

    /**
     * Closes without touching joinPatienten, so getJoinPatients keeps whatever it held before.
     */
    private void btnCreateActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    /**
     * Builds a classpath resource name by appending the file name to viewinit's icon path;
     * viewinit must already be set when this runs.
     */
    private ImageIcon getIcon(String icon) {
        return new ImageIcon(this.getClass().getClassLoader().getResource(this.viewinit.getIconPath() + icon));
    }

    /**
     * Stores nothing in the view; the message goes directly to the controller.
     */
    public void setSuccessMessage(String message) {
        this.controller.setPatient_join_successfully_message(message);
    }

    public JButton getBtnHelp() {
        return this.btnHelp;
    }

    public JButton getBtnJoin() {
        return this.btnJoin;
    }

    public JLabel getLblSearch2() {
        return this.lblSearch2;
    }

    public JLabel getLblSearch1() {
        return this.lblSearch1;
    }

}

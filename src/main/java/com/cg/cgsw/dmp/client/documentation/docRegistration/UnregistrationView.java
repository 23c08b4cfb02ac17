/*
 * Builds a fixed-size Swing dialog for one patient that shows eleven module rows, each with a
 * label, a read-only date field and a checkbox, above a row of Help, Apply and Exit buttons. The
 * constructor creates the UnregistrationController first, then builds the components, then calls
 * the controller's initDialog. Apply and Exit report to the controller through their action
 * commands, and the package-private getters let other classes in this package reach the date
 * fields and checkboxes. The data panel places every child by absolute pixel bounds, so a row
 * lines up only because its label, field and checkbox share nearly the same y value. The outer
 * panel uses GroupLayout to stack the data panel over the buttons.
 */
package com.cg.cgsw.dmp.client.documentation.docRegistration;

import com.cg.cgsw.client.controls.UsedFont;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import org.jdesktop.application.Application;

/**
 * Passes the owner frame to JDialog, so the dialog belongs to that frame, and also keeps the frame
 * itself for getParent.
 */
public class UnregistrationView extends JDialog {
    private static final long serialVersionUID = 30001L;
    // Components
    private JFrame parent;
    /**
     * Set once from the constructor argument. setPatient replaces only this field; the controller
     * keeps the patient it was given at construction.
     */
    private Patient patient;

    // panels
    private JPanel pnlTopPanel;
    private JPanel pnlDataPanel;
    private JPanel pnlHeader;

    // data
    private JTextField dateBK;
    /**
     * Read-only date cells, one per module row. Each is created on the first call to its getter,
     * and initGUI adds it to the data panel.
     */
    private JTextField dateKHK;
    private JTextField dateCOPD;
    private JTextField dateAB;
    private JTextField dateDM2;
    private JTextField dateDM1;
    private JTextField dateHI;
    private JTextField dateDE;
    private JTextField dateCR;
    private JTextField dateRA;
    private JTextField dateOST;

    // labels
    private JLabel lblEnrolled;

    private JLabel lblLastDocumentationDate;
    private JLabel lblModule;
    private JLabel lblBreastCancer;
    private JLabel lblHeartDisease;
    private JLabel lblPulmonaryDisease;
    private JLabel lblAsthma;
    private JLabel lblDiabetisOne;
    private JLabel lblDiabetisTwo;
    private JLabel lblHI;
    private JLabel lblDE;
    private JLabel lblCR;
    private JLabel lblRa;
    private JLabel lblOST;
    /**
     * Created lazily by getLblInfo and placed below the last module row.
     */
    private JLabel lblInfo;

    // buttons
    private JButton btnApply;
    private JButton btnExit;
    private JButton btnGoToHelp;

    // init.
    private ViewInitialization viewinit;
    /**
     * Receives the action events of btnApply and btnExit and tells them apart by their action
     * command strings.
     */
    private UnregistrationController controller;

    /**
     * Checkboxes in the right-hand column, one per module row. Each is created lazily by its
     * getter at x 350, with its y within two pixels of its row's label.
     */
    private JCheckBox cbKhk;

    private JCheckBox cbBk;

    private JCheckBox cbAb;

    private JCheckBox cbCopd;

    private JCheckBox cbDm2;

    private JCheckBox cbDm1;

    private JCheckBox cbHI;

    private JCheckBox cbDE;

    private JCheckBox cbCR;

    private JCheckBox cbRA;

    private JCheckBox cbOST;
    
    /**
     * Constructor which creates new UnregistrationView.
     */
    public UnregistrationView(JFrame frame, final Patient patient) {
        // The patient and its person must not be null, because the title below reads both names.
        // super(frame) must come first in a constructor.
        super(frame);
        // The controller must exist before initGUI, because initGUI passes this.controller to
        // addActionListener on Apply and Exit. Swing ignores a null listener, so building the
        // controller later would leave both buttons without one.
        this.controller = new UnregistrationController(this, patient);
        this.parent = frame;
        this.patient = patient;
        // Created before initGUI, which reads colors and label texts from it.
        this.viewinit = new ViewInitialization();
        initGUI();
        // Lets ViewInitialization bind the Escape key to this dialog once its components exist.
        this.viewinit.registerEscapeKey(this);
        // Runs after initGUI, so every field, checkbox and button already exists when the
        // controller prepares the dialog.
        this.controller.initDialog();
        // Joins first name, a space, last name, a space and the fixed word into the window title.
        setTitle(patient.getPerson().getFirstname() + " " + patient.getPerson().getLastname() + " ausschreiben");
    }

    /**
     * @return JFrame which holds the parent frame.
     */
    @Override
    public JFrame getParent() {
        // Returns the frame stored by the constructor. The covariant JFrame return type lets
        // callers use it as a frame without a cast.
        return this.parent;
    }

    /**
     * Initializes the GUI.
     */
    private void initGUI() {
        // An explicit preferred size makes pack at the end of this method size the dialog to
        // exactly 500 by 620 pixels. Turning off resizing keeps the absolute layout inside the
        // data panel from being stretched.
        setResizable(false);
        setPreferredSize(new Dimension(500, 620));
        {
            // Mainpanel
            this.pnlTopPanel = new JPanel();
            // A GroupLayout is bound to the container it lays out, so it is created with
            // pnlTopPanel and set on that same panel.
            GroupLayout pnlTopPanelLayout = new GroupLayout(this.pnlTopPanel);
            this.pnlTopPanel.setLayout(pnlTopPanelLayout);
            getContentPane().add(this.pnlTopPanel, BorderLayout.CENTER);
            this.pnlTopPanel.setName("pnlTopPanel");
            this.pnlTopPanel.setBackground(this.viewinit.getColors()[3]);
            this.pnlTopPanel.setPreferredSize(new java.awt.Dimension(581, 507));
            {
                // Datapanel
                this.pnlDataPanel = new JPanel();
                this.pnlDataPanel.setName("pnlDataPanel");
                this.pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
                // With a null layout nothing sizes the children, so every component added here
                // needs setBounds or it stays zero-sized and invisible.
                this.pnlDataPanel.setLayout(null);
                this.pnlDataPanel.setBackground(this.viewinit.getColors()[2]);
                {
                    // module
                    this.lblDiabetisTwo = new JLabel();
                    this.pnlDataPanel.add(this.lblDiabetisTwo);
                    this.lblDiabetisTwo.setBounds(19, 93, 61, 21);
                    this.lblDiabetisTwo.setText(this.viewinit.getLabelreader().getValue("DMII_SHORT"));
                    this.lblDiabetisTwo.setFont(UsedFont.getBoldFont());
                }
                {
                    // module
                    this.lblDiabetisOne = new JLabel();
                    this.pnlDataPanel.add(this.lblDiabetisOne);
                    this.lblDiabetisOne.setBounds(19, 69, 61, 21);
                    this.lblDiabetisOne.setText(this.viewinit.getLabelreader().getValue("DMI_SHORT"));
                    this.lblDiabetisOne.setFont(UsedFont.getBoldFont());
                }
                {
                    // module
                    this.lblAsthma = new JLabel();
                    this.pnlDataPanel.add(this.lblAsthma);
                    this.lblAsthma.setBounds(19, 152, 61, 21);
                    this.lblAsthma.setText(this.viewinit.getLabelreader().getValue("AB_SHORT"));
                    this.lblAsthma.setFont(UsedFont.getBoldFont());
                }
                {
                    // module
                    this.lblPulmonaryDisease = new JLabel();
                    this.pnlDataPanel.add(this.lblPulmonaryDisease);
                    this.lblPulmonaryDisease.setBounds(19, 128, 61, 21);
                    this.lblPulmonaryDisease.setText(this.viewinit.getLabelreader().getValue("COPD_SHORT"));
                    this.lblPulmonaryDisease.setFont(UsedFont.getBoldFont());
                }
                {
                    // module
                    this.lblHeartDisease = new JLabel();
                    this.pnlDataPanel.add(this.lblHeartDisease);
                    this.lblHeartDisease.setBounds(19, 189, 61, 21);
                    this.lblHeartDisease.setText(this.viewinit.getLabelreader().getValue("KHK_SHORT"));
                    this.lblHeartDisease.setFont(UsedFont.getBoldFont());
                }
                {
                    // module
                    this.lblBreastCancer = new JLabel();
                    this.pnlDataPanel.add(this.lblBreastCancer);
                    this.lblBreastCancer.setBounds(19, 224, 61, 21);
                    this.lblBreastCancer.setText(this.viewinit.getLabelreader().getValue("BK_SHORT"));
                    this.lblBreastCancer.setFont(UsedFont.getBoldFont());
                }
                {
                    // module
                    this.lblHI = new JLabel();
                    this.pnlDataPanel.add(this.lblHI);
                    this.lblHI.setBounds(19, 258, 61, 21);
                    this.lblHI.setText(this.viewinit.getLabelreader().getValue("HI_SHORT"));
                    this.lblHI.setFont(UsedFont.getBoldFont());
                }
                {
                    // module
                    this.lblDE = new JLabel();
                    this.pnlDataPanel.add(this.lblDE);
                    this.lblDE.setBounds(19, 293, 61, 21);
                    this.lblDE.setText(this.viewinit.getLabelreader().getValue("DE_SHORT"));
                    this.lblDE.setFont(UsedFont.getBoldFont());
                }
                {
                    // module
                    this.lblCR = new JLabel();
                    this.pnlDataPanel.add(this.lblCR);
                    this.lblCR.setBounds(19, 328, 61, 21);
                    this.lblCR.setText(this.viewinit.getLabelreader().getValue("CR_SHORT"));
                    this.lblCR.setFont(UsedFont.getBoldFont());
                }
                {
                    // module
                    this.lblRa = new JLabel();
                    this.pnlDataPanel.add(this.lblRa);
                    this.lblRa.setBounds(19, 363, 61, 21);
                    this.lblRa.setText(this.viewinit.getLabelreader().getValue("RA_SHORT"));
                    this.lblRa.setFont(UsedFont.getBoldFont());
                }
                {
                    // module
                    this.lblOST = new JLabel();
                    this.pnlDataPanel.add(this.lblOST);
                    this.lblOST.setBounds(19, 398, 61, 21);
                    this.lblOST.setText(this.viewinit.getLabelreader().getValue("OST_SHORT"));
                    this.lblOST.setFont(UsedFont.getBoldFont());
                }
                {
                    // The header panel is added to the data panel here, but its color, bounds and
                    // column labels are set further down, after the cells are added.
                    this.pnlHeader = new JPanel();
                    this.pnlHeader.setLayout(null);
                    this.pnlDataPanel.add(this.pnlHeader);
                }
                // Each getter creates its component on first use. Date fields occupy x 142 to 260
                // and checkboxes x 350 to 417, forming the middle and right columns.
                this.pnlDataPanel.add(getDateDM1());
                this.pnlDataPanel.add(getDateDM2());
                this.pnlDataPanel.add(getDateAB());
                this.pnlDataPanel.add(getDateCOPD());
                this.pnlDataPanel.add(getDateKHK());
                this.pnlDataPanel.add(getDateBK());
                this.pnlDataPanel.add(getDateHI());
                this.pnlDataPanel.add(getDateDE());
                this.pnlDataPanel.add(getDateCR());
                this.pnlDataPanel.add(getDateRA());
                this.pnlDataPanel.add(getDateOST());
                this.pnlDataPanel.add(getCbDm1());
                this.pnlDataPanel.add(getCbDm2());
                this.pnlDataPanel.add(getCbAb());
                this.pnlDataPanel.add(getCbBk());
                this.pnlDataPanel.add(getCbCopd());
                this.pnlDataPanel.add(getCbKhk());
                this.pnlDataPanel.add(getCbHI());
                this.pnlDataPanel.add(getCbDE());
                this.pnlDataPanel.add(getCbCR());
                this.pnlDataPanel.add(getCbRA());
                this.pnlDataPanel.add(getCbOST());
                // The info label starts at y 446, below the last row, which ends at 398 + 23 =
                // 421.
                this.pnlDataPanel.add(getLblInfo());
                {
                    // Panel for headers at datapanel
                    this.pnlHeader.setBackground(this.viewinit.getColors()[7]);
                    // Width 399 from x 18 reaches x 417, the right edge of the checkbox column
                    // (350 + 67). Child bounds are relative to this panel, so the three column
                    // headers begin at absolute x 18, 78 and 283.
                    this.pnlHeader.setBounds(18, 22, 399, 28);
                    this.pnlHeader.setName("pnlHeader");
                    {
                        // module column header
                        this.lblModule = new JLabel();
                        this.pnlHeader.add(this.lblModule);
                        this.lblModule.setText(this.viewinit.getLabelreader().getValue("MODULE"));
                        // Header columns use null layout too: module at 0 to 50, date at 60 to
                        // 263, and the unroll column at 265 to 399, which reaches the panel's
                        // right edge.
                        this.lblModule.setBounds(0, 4, 50, 19);
                        this.lblModule.setHorizontalAlignment(SwingConstants.CENTER);
                        this.lblModule.setFont(UsedFont.getBoldFont());
                    }
                    {
                        // last documentation date column header
                        this.lblLastDocumentationDate = new JLabel();
                        this.pnlHeader.add(this.lblLastDocumentationDate);
                        this.lblLastDocumentationDate.setText(this.viewinit.getLabelreader().getValue("DATE_CREATE_LAST_DOC"));
                        this.lblLastDocumentationDate.setBounds(60, 4, 203, 19);
                        this.lblLastDocumentationDate.setHorizontalTextPosition(SwingConstants.CENTER);
                        this.lblLastDocumentationDate.setHorizontalAlignment(SwingConstants.CENTER);
                        this.lblLastDocumentationDate.setFont(UsedFont.getBoldFont());
                    }
                    {
                        // unroll column header
                        this.lblEnrolled = new JLabel();
                        this.pnlHeader.add(this.lblEnrolled);
                        this.lblEnrolled.setBounds(265, 4, 134, 19);
                        this.lblEnrolled.setText(this.viewinit.getLabelreader().getValue("UNROLL"));
                        this.lblEnrolled.setHorizontalAlignment(SwingConstants.CENTER);
                        this.lblEnrolled.setFont(UsedFont.getBoldFont());
                    }
                }
            }
            {
                // Button to help
                Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
                this.btnGoToHelp = new JButton();
                this.btnGoToHelp.setIcon(helpIcon);
                this.btnGoToHelp.setText(this.viewinit.getLabelreader().getValue("HELP"));
                // The help button gets no listener from the controller; Help wires it directly.
                // The same topic id is also registered on the root pane, so the help key works
                // anywhere in the dialog.
                Help.getInstance().enableHelp(this.btnGoToHelp, "UNREGISTRATION_VIEW");
                Help.getInstance().enableHelpKey(getRootPane(), "UNREGISTRATION_VIEW");
            }
            {
                // Button to exit this window
                this.btnExit = new JButton();
                this.btnExit.setText(this.viewinit.getLabelreader().getValue("EXIT"));
                // The controller tells Exit and Apply apart by these command strings, so renaming
                // one means changing the controller's matching check as well.
                this.btnExit.setActionCommand("btnExit");
                this.btnExit.addActionListener(this.controller);
            }
            {
                // Button to apply new settings
                this.btnApply = new JButton();
                this.btnApply.setText(this.viewinit.getLabelreader().getValue("APPLY"));
                this.btnApply.setSize(159, 21);
                this.btnApply.setActionCommand("btnApply");
                this.btnApply.addActionListener(this.controller);
            }
            // Each mnemonic lets the button be triggered from the keyboard with its letter, using
            // the look and feel's modifier: E for Exit, B for Apply, H for Help.
            this.btnExit.setMnemonic(KeyEvent.VK_E);
            this.btnApply.setMnemonic(KeyEvent.VK_B);
            this.btnGoToHelp.setMnemonic(KeyEvent.VK_H);
            // In addComponent, -2 is GroupLayout.PREFERRED_SIZE, so each button is fixed at 129
            // wide. The data panel may shrink to 0 and grow without limit from 490. The
            // 0..129..max gap after Help takes up spare width, pushing Apply and Exit right, and
            // Exit stays at least 3 pixels from Apply.
            pnlTopPanelLayout.setHorizontalGroup(pnlTopPanelLayout.createSequentialGroup().addContainerGap()
                    .addGroup(pnlTopPanelLayout.createParallelGroup()
                            .addComponent(this.pnlDataPanel, Alignment.LEADING, 0, 490, Short.MAX_VALUE)
                            .addGroup(GroupLayout.Alignment.LEADING,
                                    pnlTopPanelLayout.createSequentialGroup()
                                            .addComponent(this.btnGoToHelp, -2, 129, -2)
                                            .addGap(0, 129, Short.MAX_VALUE)
                                            .addComponent(this.btnApply, -2, 129, -2)
                                            .addGap(3, 3, Short.MAX_VALUE)
                                            .addComponent(this.btnExit, -2, 129, -2)))
                    .addContainerGap());
            // Linked horizontally, Exit and Apply both take the larger of their two preferred
            // widths, so longer label text cannot make them differ.
            pnlTopPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {this.btnExit, this.btnApply});
            // Vertically the data panel starts at 313 and grows to fill whatever the 620-pixel
            // dialog leaves after the button row of height 26 and the 4-pixel gaps. The buttons
            // are aligned on their text baseline.
            pnlTopPanelLayout
                    .setVerticalGroup(pnlTopPanelLayout.createSequentialGroup().addContainerGap()
                            .addComponent(this.pnlDataPanel, 0, 313, Short.MAX_VALUE).addGap(4)
                            .addGroup(pnlTopPanelLayout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(this.btnGoToHelp, Alignment.BASELINE, -2, 26, -2)
                                    .addComponent(this.btnApply, Alignment.BASELINE, -2, 26, -2)
                                    .addComponent(this.btnExit, Alignment.BASELINE, -2, 26, -2))
                            .addGap(4));
            // All three buttons share one height, the largest of their preferred heights.
            pnlTopPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {this.btnGoToHelp, this.btnApply, this.btnExit});
        }
        // The Swing Application Framework injects resource values into components by their setName
        // names. That is why panels and date fields are named, and why this runs before pack, so
        // injected values count toward sizing.
        Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());
        pack();
    }

    /**
     * Exposes the shared ViewInitialization, the source of colors and label texts.
     */
    public ViewInitialization getViewinit() {
        return this.viewinit;
    }

    public Patient getPatient() {
        return this.patient;
    }

    /**
     * Updates only this field; it does not rebuild the title, the controller or any shown value.
     */
    public void setPatient(final Patient patient) {
        this.patient = patient;
    }

    /**
     * Returns the panel that holds all module rows.
     */
    public JPanel getPnlDataPanel() {
        return this.pnlDataPanel;
    }

    /**
     * Lazy getter: the first call builds and positions the field, and later calls return the same
     * instance. Disabled and non-editable, it shows only text set by code. Being non-opaque with
     * an empty border, it looks like plain text on the panel background.
     */
    JTextField getDateDM1() {
        if (this.dateDM1 == null) {
            this.dateDM1 = new JTextField();
            this.dateDM1.setBounds(142, 69, 118, 23);
            this.dateDM1.setName("dateDM1");
            this.dateDM1.setOpaque(false);
            this.dateDM1.setEditable(false);
            this.dateDM1.setEnabled(false);
            this.dateDM1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.dateDM1.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return this.dateDM1;
    }

    /**
     * Same pattern as getDateDM1, on the DM2 row at y 92.
     */
    JTextField getDateDM2() {
        if (this.dateDM2 == null) {
            this.dateDM2 = new JTextField();
            this.dateDM2.setName("dateDM2");
            this.dateDM2.setBounds(142, 92, 118, 23);
            this.dateDM2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.dateDM2.setOpaque(false);
            this.dateDM2.setEditable(false);
            this.dateDM2.setEnabled(false);
            this.dateDM2.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return this.dateDM2;
    }

    /**
     * AB row at y 151, one pixel above its label at 152, so the text centers on the same line.
     */
    JTextField getDateAB() {
        if (this.dateAB == null) {
            this.dateAB = new JTextField();
            this.dateAB.setName("dateAB");
            this.dateAB.setBounds(142, 151, 118, 23);
            this.dateAB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.dateAB.setOpaque(false);
            this.dateAB.setEditable(false);
            this.dateAB.setEnabled(false);
            this.dateAB.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return this.dateAB;
    }

    /**
     * COPD row at y 127; on screen it sits above the AB row even though AB is added first.
     */
    JTextField getDateCOPD() {
        if (this.dateCOPD == null) {
            this.dateCOPD = new JTextField();
            this.dateCOPD.setName("dateCOPD");
            this.dateCOPD.setBounds(142, 127, 118, 23);
            this.dateCOPD.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.dateCOPD.setOpaque(false);
            this.dateCOPD.setEditable(false);
            this.dateCOPD.setEnabled(false);
            this.dateCOPD.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return this.dateCOPD;
    }

    /**
     * KHK row at y 188, matching its label at 189.
     */
    JTextField getDateKHK() {
        if (this.dateKHK == null) {
            this.dateKHK = new JTextField();
            this.dateKHK.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.dateKHK.setName("dateKHK");
            this.dateKHK.setBounds(142, 188, 118, 23);
            this.dateKHK.setOpaque(false);
            this.dateKHK.setEditable(false);
            this.dateKHK.setEnabled(false);
            this.dateKHK.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return this.dateKHK;
    }

    /**
     * BK row at y 223.
     */
    JTextField getDateBK() {
        if (this.dateBK == null) {
            this.dateBK = new JTextField();
            this.dateBK.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.dateBK.setName("dateBK");
            this.dateBK.setBounds(142, 223, 118, 23);
            this.dateBK.setOpaque(false);
            this.dateBK.setEditable(false);
            this.dateBK.setEnabled(false);
            this.dateBK.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return this.dateBK;
    }

    /**
     * HI row at y 258, the same y as its label and checkbox.
     */
    JTextField getDateHI() {
        if (this.dateHI == null) {
            this.dateHI = new JTextField();
            this.dateHI.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.dateHI.setName("dateHI");
            this.dateHI.setBounds(142, 258, 118, 23);
            this.dateHI.setOpaque(false);
            this.dateHI.setEditable(false);
            this.dateHI.setEnabled(false);
            this.dateHI.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return this.dateHI;
    }

    /**
     * DE row at y 293; rows from HI onward are spaced 35 pixels apart.
     */
    JTextField getDateDE() {
        if (this.dateDE == null) {
            this.dateDE = new JTextField();
            this.dateDE.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.dateDE.setName("dateDE");
            this.dateDE.setBounds(142, 293, 118, 23);
            this.dateDE.setOpaque(false);
            this.dateDE.setEditable(false);
            this.dateDE.setEnabled(false);
            this.dateDE.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return this.dateDE;
    }

    /**
     * CR row at y 328.
     */
    JTextField getDateCR() {
        if (this.dateCR == null) {
            this.dateCR = new JTextField();
            this.dateCR.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.dateCR.setName("dateCR");
            this.dateCR.setBounds(142, 328, 118, 23);
            this.dateCR.setOpaque(false);
            this.dateCR.setEditable(false);
            this.dateCR.setEnabled(false);
            this.dateCR.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return this.dateCR;
    }

    /**
     * RA row at y 363.
     */
    JTextField getDateRA() {
        if (this.dateRA == null) {
            this.dateRA = new JTextField();
            this.dateRA.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.dateRA.setName("dateRA");
            this.dateRA.setBounds(142, 363, 118, 23);
            this.dateRA.setOpaque(false);
            this.dateRA.setEditable(false);
            this.dateRA.setEnabled(false);
            this.dateRA.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return this.dateRA;
    }

    /**
     * OST row at y 398, the last row; the info label follows below.
     */
    JTextField getDateOST() {
        if (this.dateOST == null) {
            this.dateOST = new JTextField();
            this.dateOST.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.dateOST.setName("dateOST");
            this.dateOST.setBounds(142, 398, 118, 23);
            this.dateOST.setOpaque(false);
            this.dateOST.setEditable(false);
            this.dateOST.setEnabled(false);
            this.dateOST.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return this.dateOST;
    }

    /**
     * Lazy getter like the date fields. Non-opaque so the data panel color shows through. Unlike
     * the date fields it gets no name, so resource injection by name does not reach it.
     */
    JCheckBox getCbDm1() {
        if (this.cbDm1 == null) {
            this.cbDm1 = new JCheckBox();
            this.cbDm1.setBounds(350, 68, 67, 23);
            this.cbDm1.setOpaque(false);
        }
        return this.cbDm1;
    }

    /**
     * DM2 checkbox at y 91, one pixel above its date field.
     */
    JCheckBox getCbDm2() {
        if (this.cbDm2 == null) {
            this.cbDm2 = new JCheckBox();
            this.cbDm2.setBounds(350, 91, 67, 23);
            this.cbDm2.setOpaque(false);
        }
        return this.cbDm2;
    }

    /**
     * AB checkbox at y 150.
     */
    JCheckBox getCbAb() {
        if (this.cbAb == null) {
            this.cbAb = new JCheckBox();
            this.cbAb.setBounds(350, 150, 67, 23);
            this.cbAb.setOpaque(false);
        }
        return this.cbAb;
    }

    /**
     * COPD checkbox at y 126.
     */
    JCheckBox getCbCopd() {
        if (this.cbCopd == null) {
            this.cbCopd = new JCheckBox();
            this.cbCopd.setBounds(350, 126, 67, 23);
            this.cbCopd.setOpaque(false);
        }
        return this.cbCopd;
    }

    /**
     * KHK checkbox at y 187.
     */
    JCheckBox getCbKhk() {
        if (this.cbKhk == null) {
            this.cbKhk = new JCheckBox();
            this.cbKhk.setBounds(350, 187, 67, 23);
            this.cbKhk.setOpaque(false);
        }
        return this.cbKhk;
    }

    /**
     * BK checkbox at y 222.
     */
    JCheckBox getCbBk() {
        if (this.cbBk == null) {
            this.cbBk = new JCheckBox();
            this.cbBk.setBounds(350, 222, 67, 23);
            this.cbBk.setOpaque(false);
        }
        return this.cbBk;
    }

    /**
     * HI checkbox at y 258; from this row on, label, field and checkbox share one y value.
     */
    JCheckBox getCbHI() {
        if (this.cbHI == null) {
            this.cbHI = new JCheckBox();
            this.cbHI.setBounds(350, 258, 67, 23);
            this.cbHI.setOpaque(false);
        }
        return this.cbHI;
    }

    JCheckBox getCbDE() {
        if (this.cbDE == null) {
            this.cbDE = new JCheckBox();
            this.cbDE.setBounds(350, 293, 67, 23);
            this.cbDE.setOpaque(false);
        }
        return this.cbDE;
    }

    JCheckBox getCbCR() {
        if (this.cbCR == null) {
            this.cbCR = new JCheckBox();
            this.cbCR.setBounds(350, 328, 67, 23);
            this.cbCR.setOpaque(false);
        }
        return this.cbCR;
    }

    JCheckBox getCbRA() {
        if (this.cbRA == null) {
            this.cbRA = new JCheckBox();
            this.cbRA.setBounds(350, 363, 67, 23);
            this.cbRA.setOpaque(false);
        }
        return this.cbRA;
    }

    /**
     * OST checkbox at y 398, the bottom row.
     */
    JCheckBox getCbOST() {
        if (this.cbOST == null) {
            this.cbOST = new JCheckBox();
            this.cbOST.setBounds(350, 398, 67, 23);
            this.cbOST.setOpaque(false);
        }
        return this.cbOST;
    }

    /**
     * Builds the dialog with no owner frame and no patient, then shows it.
     */
    public static void main(final String[] args) {
        final UnregistrationView view = new UnregistrationView(null, null);
        view.setVisible(true);
    }

    /**
     * @return the lblInfo
     */
    private JLabel getLblInfo() {
        // Private, unlike the other lazy getters, since only initGUI adds this label. The text is
        // fixed here rather than read from the label reader. The HTML wrapper makes the JLabel
        // wrap the sentence within its 437-pixel width across the 55-pixel height. The text says
        // that documentation created so far is kept after unregistering and stays viewable in the
        // documentation history.
        if (this.lblInfo == null) {
            this.lblInfo = new JLabel();
            this.lblInfo.setBounds(19, 446, 437, 55);
            this.lblInfo.setText("<html> <p>Die bisher erstellten Dokumentationen bleiben nach dem Ausschreiben "
                    + "erhalten und k\u00f6nnen in der Dokumentationshistorie eingesehen werden.</p></html>");

        }
        return this.lblInfo;
    }
}

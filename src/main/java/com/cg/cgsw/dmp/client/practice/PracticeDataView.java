/*
 * Builds a fixed-size Swing dialog for editing practice data. It has a practice block (type, two
 * names, BS number, KV area, software) and a contact block (street, post code, city, phone, fax)
 * above a row of buttons. The constructor creates a PracticeDataController bound to this view
 * before building components, because initGUI reads the controller's model and registers the
 * controller as ActionListener on the save, new practice, new doctor, exit and refresh buttons. It
 * then calls showPracticeData and formShow on the controller. This class handles the practice type
 * selection and leaving the BS number field itself, and hands its fields to the controller through
 * getters.
 */
package com.cg.cgsw.dmp.client.practice;

import com.cg.cgsw.client.controls.IntegerDocument;
import com.cg.cgsw.client.controls.TextDocument;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.doctor.DoctorDataView;
import com.cg.cgsw.dmp.client.statistic.dialogs.ICallback;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.text.ParseException;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

/**
 * Klasse zur Bearbeitung der Praxisdaten.
 *
 * @see PracticeDataController
 */
public class PracticeDataView extends JDialog implements ICallback {

    private static final long serialVersionUID = 6113118918067719129L;
    private JPanel pnlTopPanel;
    private JPanel pnlDataPanel;
    private JPanel pnlPracticedata;
    private JPanel pntNavigation;
    private JPanel pnlAddressPanel;
    private JLabel lblFax;
    private JLabel lblPhone;
    private JLabel lblResidenz;
    private JLabel lblStreet;
    private JLabel lblPracticeSoftware;
    private JLabel lblPracticeTyp;
    private JLabel lblAccount;
    private JLabel lblBSnumber;
    private JLabel lblNameOne;
    private JLabel lblNameTwo;
    private JTextField txtMail;
    private JTextField txtFaxNumber;
    private JTextField txtPreselectionFax;
    private JTextField txtPhone;
    private JTextField txtPreselectionPhone;
    private JTextField txtCity;
    private JTextField txtStreetNr;
    private JTextField txtPostCode;
    private JTextField txtStreet;
    private JTextField txtNameOne;
    private JTextField txtPBSnr;
    private JTextField txtPracticeSoftware;
    private JTextField txtName2;
    private JButton btnGoToHelp;
    private JButton btnBdt;
    private JButton btnNewPractice;
    private JButton btnExit;
    private JButton btnSave;
    private JButton btnNewDoctor;
    private JComboBox cbbPracticeTyp;
    private JComboBox cmbKvArea;
    /**
     * Frame passed to the constructor, kept so getParent can return it typed as JFrame.
     */
    private JFrame parent;
    /**
     * Created by the field initializer, which runs after super(frame) and before the constructor
     * body, so initGUI can already read labels and colors from it.
     */
    private ViewInitialization viewinit = new ViewInitialization();
    /**
     * Created in the constructor before initGUI; initGUI calls controller.getModel() and registers
     * the controller as listener, so creating it later would make initGUI throw a
     * NullPointerException.
     */
    private PracticeDataController controller;

    /**
     * Standarkonstruktor
     *
     * @param frame
     */
    public PracticeDataView(JFrame frame) {
        super(frame);
        parent = frame;

        controller = new PracticeDataController(this);

        // Components are built and showPracticeData is called inside initGUI; formShow runs only
        // afterwards, once every eagerly created field exists.
        this.initGUI();
        controller.formShow();

        viewinit.registerEscapeKey(this);
    }

    /**
     * Methode um die Oberflaeche der Klasse zu initialisieren. Auf GroupLayout
     * sei hier verwiesen.
     */
    private void initGUI() {
        pntNavigation = new JPanel();
        // Null layout: each button is placed by its own setBounds, and a button without bounds
        // would keep zero size and stay invisible.
        pntNavigation.setLayout(null);
        pntNavigation.setOpaque(false);

        btnSave = new JButton();
        pntNavigation.add(btnSave);
        // Button texts are looked up by key from the label reader, so the visible wording comes
        // from there, not from this code.
        btnSave.setText(this.getViewinit().getLabelreader().getValue("SAVE"));
        // Buttons are 125 px wide on a 128 px stride: help at 9, refresh at 158, save at 286, new
        // practice at 414, new doctor at 542, exit at 670.
        btnSave.setBounds(286, 0, 125, 27);
        // Each controller-handled button gets its own command string, which is what
        // ActionEvent.getActionCommand returns to the controller on a click.
        btnSave.setActionCommand("btnSave");
        btnSave.addActionListener(controller);

        btnNewPractice = new JButton();
        pntNavigation.add(btnNewPractice);
        btnNewPractice.setText(this.getViewinit().getLabelreader().getValue(
                "PRACTICE_NEW"));
        btnNewPractice.setNextFocusableComponent(txtNameOne);

        btnNewDoctor = new JButton();
        pntNavigation.add(btnNewDoctor);
        btnNewDoctor.setText(this.getViewinit().getLabelreader().getValue(
                "DOCTOR_NEW"));
        btnNewDoctor.setBounds(542, 0, 125, 27);
        btnNewDoctor.setActionCommand("btnNewDoctor");
        btnNewDoctor.addActionListener(controller);

        // Loaded through the class loader, so the path is relative to the classpath root and has
        // no leading slash.
        Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource(
                "com/cg/cgsw/image/small/help.png"));
        {
            btnGoToHelp = new JButton();
            btnGoToHelp.setIcon(helpIcon);
            btnGoToHelp.setText(viewinit.getLabelreader().getValue("HELP"));
            pntNavigation.add(btnGoToHelp);
            btnGoToHelp.setBounds(9, 0, 125, 27);
            // Both the button and a help key on the root pane are tied to the PRACTICE_DATA help
            // topic; this button gets no controller listener, only these Help calls.
            Help.getInstance().enableHelp(btnGoToHelp, "PRACTICE_DATA");
            Help.getInstance().enableHelpKey(this.getRootPane(),
                    "PRACTICE_DATA");
        }
        {
            btnExit = new JButton();
            pntNavigation.add(btnExit);
            // The refresh button is added only when the model is not standalone; otherwise
            // getBtnBdt is never called and btnBdt stays null.
            if (!controller.getModel().isStandalone()) {
                pntNavigation.add(getBtnBdt());
            }
            btnExit.setText(this.getViewinit().getLabelreader().getValue("EXIT"));
            btnExit.setBounds(670, 0, 125, 27);
            btnExit.setActionCommand("btnExit");
            btnExit.addActionListener(controller);
        }

        btnExit.setMnemonic(KeyEvent.VK_E);
        btnGoToHelp.setMnemonic(KeyEvent.VK_H);
        btnNewDoctor.setMnemonic(KeyEvent.VK_N);
        btnNewPractice.setMnemonic(KeyEvent.VK_P);
        btnNewPractice.setActionCommand("btnNewPractice");
        btnNewPractice.addActionListener(controller);
        btnSave.setMnemonic(KeyEvent.VK_S);

        // This second focus setting replaces the earlier one, so focus moves from new practice to
        // new doctor.
        btnNewPractice.setNextFocusableComponent(btnNewDoctor);
        btnNewPractice.setBounds(286 + 128, 0, 125, 27);

        BorderLayout thisLayout = new BorderLayout();
        this.getContentPane().setLayout(thisLayout);
        // The dialog can't be resized, and its size is fixed at the end of initGUI, which keeps
        // the absolute coordinates used in the null-layout panels meaningful.
        this.setResizable(false);

        pnlTopPanel = new JPanel();
        GroupLayout pnlTopPanelLayout = new GroupLayout(pnlTopPanel);
        pnlTopPanel.setLayout(pnlTopPanelLayout);
        this.getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
        // Background and border title colors come from fixed indexes into the ViewInitialization
        // color array.
        pnlTopPanel.setBackground(viewinit.getColors()[3]);

        pnlDataPanel = new JPanel();
        GroupLayout pnlDataPanelLayout = new GroupLayout(pnlDataPanel);
        pnlDataPanel.setLayout(pnlDataPanelLayout);
        pnlDataPanel.setBackground(viewinit.getColors()[2]);
        pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(
                EtchedBorder.LOWERED));

        pnlPracticedata = new JPanel();
        // These bounds are overridden by the GroupLayout of pnlDataPanel, which sizes this panel;
        // the null layout set below applies only to the panel's own children.
        pnlPracticedata.setBounds(0, 0, 761, 159);
        pnlPracticedata.setOpaque(false);
        pnlPracticedata.setBorder(BorderFactory.createTitledBorder(
                null, this.getViewinit().getLabelreader().getValue(
                "PRACTICE_DATA"),
                TitledBorder.LEADING, TitledBorder.TOP,
                null, viewinit.getColors()[4]));
        pnlPracticedata.setLayout(null);

        txtNameOne = new JTextField();
        // The document is installed before the field is added or filled, so all later text, typed
        // or set by code, passes through it.
        txtNameOne.setDocument(new TextDocument(txtNameOne, 60));
        pnlPracticedata.add(this.getTxtNameOne());
        txtNameOne.setBounds(345, 36, 393, 22);

        txtPBSnr = new JTextField();
        // Numeric fields (BS number, post code, phone and fax with their prefixes) get an
        // IntegerDocument; free-text fields get a TextDocument.
        txtPBSnr.setDocument(new IntegerDocument(txtPBSnr, 9));
        pnlPracticedata.add(this.getTxtPBSnr());
        txtPBSnr.setBounds(345, 83, 393, 22);
        // Leaving the BS number field calls controller.updateKVArea through txtPBSnrFocusLost, so
        // the KV area follows an edited number without a button press.
        txtPBSnr.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtPBSnrFocusLost(evt);
            }
        });

        //Daten holen und Model setzen
        ComboBoxModel cbbPracticeTypModel =
                new DefaultComboBoxModel<>(controller.getModel().getPracticeTyp());

        // The model is set before the ActionListener is added, so filling the combo box during
        // construction does not run cbbPracticeTypActionPerformed.
        cbbPracticeTyp = new JComboBox<>();
        pnlPracticedata.add(this.getCbbPracticeTyp());
        cbbPracticeTyp.setModel(cbbPracticeTypModel);
        cbbPracticeTyp.setBounds(345, 12, 393, 22);

        // Selection changes, including those made by code through setSelectedIndex, reach
        // cbbPracticeTypActionPerformed.
        cbbPracticeTyp.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                cbbPracticeTypActionPerformed(evt);
            }
        });

        txtPracticeSoftware = new JTextField();
        txtPracticeSoftware.setDocument(new TextDocument(txtPracticeSoftware, 60));
        pnlPracticedata.add(this.getTxtPracticeSoftware());
        txtPracticeSoftware.setBounds(345, 132, 393, 22);
        // Disabled, so the user cannot edit it; any text in it has to be set by code.
        txtPracticeSoftware.setEnabled(false);

        lblNameOne = new JLabel();
        pnlPracticedata.add(lblNameOne);
        lblNameOne.setBounds(41, 38, 300, 20);
        lblNameOne.setText(this.getViewinit().getLabelreader().getValue("PRACTICE_NAME"));
        lblNameOne.setHorizontalAlignment(SwingConstants.RIGHT);

        lblBSnumber = new JLabel();
        pnlPracticedata.add(lblBSnumber);
        lblBSnumber.setBounds(41, 84, 300, 20);
        // The SPECIAL_CHARACTER_STAR prefix goes on the labels for practice type, BS number, KV
        // area and post code with city; the other labels use their own key alone.
        lblBSnumber.setText(this.getViewinit().getLabelreader().getValue(
                "SPECIAL_CHARACTER_STAR") + this.getViewinit().getLabelreader().
                getValue("BSNR_IK_DATA"));
        lblBSnumber.setHorizontalAlignment(SwingConstants.RIGHT);

        lblAccount = new JLabel();
        pnlPracticedata.add(lblAccount);
        lblAccount.setBounds(41, 108, 300, 20);
        lblAccount.setText(this.getViewinit().getLabelreader().getValue(
                "SPECIAL_CHARACTER_STAR") + this.getViewinit().getLabelreader().
                getValue("KV_AREA"));
        lblAccount.setHorizontalAlignment(SwingConstants.RIGHT);

        lblPracticeTyp = new JLabel();
        pnlPracticedata.add(lblPracticeTyp);
        lblPracticeTyp.setBounds(41, 13, 300, 20);
        lblPracticeTyp.setText(this.getViewinit().getLabelreader().
                getValue("SPECIAL_CHARACTER_STAR") + this.getViewinit().getLabelreader().
                getValue("PRACTICE_TYP"));
        lblPracticeTyp.setHorizontalAlignment(SwingConstants.RIGHT);

        lblPracticeSoftware = new JLabel();
        pnlPracticedata.add(lblPracticeSoftware);
        // These getters create their components on first call, so the second name field, its label
        // and the KV area combo box come into being here; getCmbKvArea also reads the KV data from
        // the model at this point.
        pnlPracticedata.add(this.getTxtName2());
        pnlPracticedata.add(getJLabel1());
        pnlPracticedata.add(this.getCmbKvArea());
        lblPracticeSoftware.setBounds(41, 132, 300, 20);
        lblPracticeSoftware.setText(this.getViewinit().getLabelreader().getValue(
                "PRACTICE_DATA_FROM_AIS"));
        lblPracticeSoftware.setHorizontalAlignment(SwingConstants.RIGHT);

        pnlAddressPanel = new JPanel();
        pnlAddressPanel.setBorder(BorderFactory.createTitledBorder(null,
                this.getViewinit().getLabelreader().getValue("CONTACT_DATA"),
                TitledBorder.LEADING, TitledBorder.TOP, null,
                viewinit.getColors()[4]));
        pnlAddressPanel.setOpaque(false);
        pnlAddressPanel.setLayout(null);
        // The only component given a name in this file; the resource injection at the end of
        // initGUI matches resources by component name.
        pnlAddressPanel.setName("pnlAddressPanel");

        txtStreet = new JTextField();
        txtStreet.setDocument(new TextDocument(txtStreet, 46));
        pnlAddressPanel.add(this.getTxtStreet());
        txtStreet.setBounds(346, 26, 299, 22);

        txtPostCode = new JTextField();
        txtPostCode.setDocument(new IntegerDocument(txtPostCode, 10));
        pnlAddressPanel.add(this.getTxtPostCode());
        txtPostCode.setBounds(346, 49, 128, 22);

        txtCity = new JTextField();
        txtCity.setDocument(new TextDocument(txtCity, 60));
        pnlAddressPanel.add(this.getTxtCity());
        txtCity.setBounds(476, 49, 259, 22);

        txtPreselectionPhone = new JTextField();
        txtPreselectionPhone.setDocument(new IntegerDocument(txtPreselectionPhone, 10));
        pnlAddressPanel.add(this.getTxtPreselectionPhone());
        txtPreselectionPhone.setBounds(346, 73, 128, 22);

        txtPhone = new JTextField();
        txtPhone.setDocument(new IntegerDocument(txtPhone, 18));
        pnlAddressPanel.add(this.getTxtPhone());
        txtPhone.setBounds(476, 72, 259, 22);

        txtPreselectionFax = new JTextField();
        txtPreselectionFax.setDocument(new IntegerDocument(txtPreselectionFax, 10));
        pnlAddressPanel.add(this.getTxtPreselectionFax());
        txtPreselectionFax.setBounds(346, 96, 128, 22);

        txtFaxNumber = new JTextField();
        txtFaxNumber = new JTextField();
        txtFaxNumber.setDocument(new IntegerDocument(txtFaxNumber, 18));
        pnlAddressPanel.add(this.getTxtFaxNumber());
        txtFaxNumber.setBounds(476, 95, 259, 22);

        lblStreet = new JLabel();
        pnlAddressPanel.add(lblStreet);
        lblStreet.setBounds(42, 26, 300, 26);
        lblStreet.setText(this.getViewinit().getLabelreader().getValue("ADRESSE_DATA"));
        lblStreet.setHorizontalAlignment(SwingConstants.RIGHT);

        lblResidenz = new JLabel();
        pnlAddressPanel.add(lblResidenz);
        lblResidenz.setBounds(42, 49, 300, 26);
        lblResidenz.setText(this.getViewinit().getLabelreader().getValue(
                "SPECIAL_CHARACTER_STAR") + this.getViewinit().getLabelreader().
                getValue("ADRESSE_POST_AND_SITY"));
        lblResidenz.setHorizontalAlignment(SwingConstants.RIGHT);

        lblPhone = new JLabel();
        pnlAddressPanel.add(lblPhone);
        lblPhone.setBounds(42, 72, 300, 26);
        lblPhone.setText(this.getViewinit().getLabelreader().getValue("PHONE_NUMBER"));
        lblPhone.setHorizontalAlignment(SwingConstants.RIGHT);

        lblFax = new JLabel();
        pnlAddressPanel.add(lblFax);
        // The street number field comes from its lazy getter and sits right of the street field at
        // x 647.
        pnlAddressPanel.add(this.getTxtStreetNr());

        lblFax.setBounds(42, 96, 300, 26);
        lblFax.setText(this.getViewinit().getLabelreader().getValue("FAX_NUMBER"));
        lblFax.setHorizontalAlignment(SwingConstants.RIGHT);

        // Both sub-panels share one horizontal column with preferred width 761 between container
        // gaps and may stretch up to Short.MAX_VALUE.
        pnlDataPanelLayout.setHorizontalGroup(pnlDataPanelLayout.createSequentialGroup().
                addContainerGap().add(pnlDataPanelLayout.createParallelGroup().
                add(1, pnlPracticedata,
                0, 761, Short.MAX_VALUE).add(1, pnlAddressPanel, 0, 761, Short.MAX_VALUE)).addContainerGap());
        // Vertically the practice block comes first at height 160, then the address block at
        // preferred height 138; the address block, with maximum Short.MAX_VALUE, is the one that
        // can grow.
        pnlDataPanelLayout.setVerticalGroup(pnlDataPanelLayout.createSequentialGroup().
                addContainerGap().add(pnlPracticedata, -2, 160, -2).
                addPreferredGap(0).add(pnlAddressPanel, 0, 138, Short.MAX_VALUE).addContainerGap());

        pnlTopPanelLayout.setHorizontalGroup(pnlTopPanelLayout.createParallelGroup().
                add(1, pntNavigation,
                0, 806,
                Short.MAX_VALUE).add(1, pnlTopPanelLayout.createSequentialGroup().addPreferredGap(pntNavigation, pnlDataPanel, 3).add(pnlDataPanel, -2, 785, -2)));
        // The data panel starts 12 px below the top, followed by a 3 px gap and the navigation row
        // at height 32.
        pnlTopPanelLayout.setVerticalGroup(pnlTopPanelLayout.createSequentialGroup().
                addContainerGap(12, 12).add(pnlDataPanel,
                0, 330,
                Short.MAX_VALUE).add(3).add(pntNavigation, -2, 32, -2));

        // Called once every eager field exists and is laid out, so the field getters no longer
        // return null.
        controller.showPracticeData();

        // The size 812 x 431 together with setResizable(false) keeps the window matching the
        // preferred sizes given to the layouts above.
        this.setSize(812, 431);
        // Applies resources from this class's resource map to the content pane's components.
        org.jdesktop.application.Application.getInstance().getContext().
                getResourceMap(getClass()).injectComponents(getContentPane());
    }

    /**
     * Getter der die eMail-Text-Feld zurueckliefert.
     *
     * @return
     */
    public JTextField getTxtMail() {
        // Created on first call with address-panel bounds; later calls return the same instance.
        if (txtMail == null) {
            txtMail = new JTextField();
            txtMail.setBounds(346, 103, 389, 22);
        }
        return txtMail;
    }

    /**
     * Methode die die Arztdaten starten soll.
     */
    public void startDoctorView() {
        // Opens the doctor dialog only when the model accepts the current BS number text as a
        // practice; otherwise only an error message appears.
        if (controller.getModel().isPractice(getTxtPBSnr().getText())) {
            DoctorDataView newdoc = null;
            try {
                newdoc = new DoctorDataView(this.getParent());
                newdoc.pack();
                // A null argument centers the dialog on the screen.
                newdoc.setLocationRelativeTo(null);
                // Modality is set before setVisible, so setVisible blocks until the doctor dialog
                // is closed.
                newdoc.setModal(true);
                // Title example: labels "X" and "Y" with BSNR 123 give "X (Y123)", with no space
                // between the BSNR_CURRENT label and the number.
                newdoc.setTitle(this.getViewinit().getLabelreader().getValue(
                        "DOCTOR_BASEDATA") + " (" + this.getViewinit().getLabelreader().
                        getValue("BSNR_CURRENT") + controller.getModel().getBSNR() + ")");
                newdoc.setResizable(false);
                newdoc.setVisible(true);
            } catch (ParseException e) {
                Logger.getInstance().error(this, e);
            }
        } else {
            // Messages come from the message reader, not the label reader used for component
            // texts.
            new OptionPane(this.getViewinit().getMessagereader().getValue(
                    "DOCTOR_CREATE_FAILED"), this.getViewinit().getMessagereader().
                    getValue("ERROR"), JOptionPane.ERROR_MESSAGE);

        }
    }

    /**
     * Ereignis des FocusListeners: das Verlassen des BS-Nr-Textfeldes
     * aktualisiert den KV-Bereich.
     *
     * @param evt
     */
    private void txtPBSnrFocusLost(FocusEvent evt) {
        // Only forwards to the controller; the event itself is not used.
        controller.updateKVArea();
    }

    /**
     * Getter der die Strassennummer zurueckliefert.
     *
     * @return
     */
    public JTextField getTxtStreetNr() {
        // Created on first call; initGUI obtains it through this getter when adding it to the
        // address panel.
        if (txtStreetNr == null) {
            txtStreetNr = new JTextField();
            txtStreetNr.setDocument(new TextDocument(txtStreetNr, 9));
            txtStreetNr.setBounds(647, 26, 88, 22);
        }
        return txtStreetNr;
    }

    /**
     * Getter der das zweite Namens-Textfeld (Praxisname 2 bzw.
     * Krankenhausabteilung) zurueckliefert.
     *
     * @return
     */
    public JTextField getTxtName2() {
        // Created on first call; its label, lblNameTwo, changes text with the practice type.
        if (txtName2 == null) {
            txtName2 = new JTextField();
            txtName2.setDocument(new TextDocument(txtName2, 60));
            txtName2.setBounds(345, 60, 393, 20);
        }
        return txtName2;
    }

    /**
     * Ereignisliste der eingetragenen ActionListener von den Komponenten, wenn
     * hier ein ereignis eingetreten ist. Hier das Ereignis des aendern des
     * Praxistyps (Krankenhaus oder Praxis).
     *
     * @param evt
     */
    private void cbbPracticeTypActionPerformed(ActionEvent evt) {

        // Index 1: the KV area becomes editable and its selection is cleared, leaving the choice
        // to the user, and the second name label reads HOSPITAL_DEPARTMENT.
        if (this.getCbbPracticeTyp().getSelectedIndex() == 1) {
            this.getCmbKvArea().setEnabled(true);
            this.getCmbKvArea().setSelectedIndex(-1);
            // lblNameTwo is created by getJLabel1 only after this listener is registered in
            // initGUI, so a selection event before that finds it null.
            if (lblNameTwo != null) {
                lblNameTwo.setText(this.getViewinit().getLabelreader().getValue(
                        "HOSPITAL_DEPARTMENT"));
            }
        }

        // Index 0: the KV area is derived from the BS number and locked. With a number entered,
        // getKvName maps it to a KV name, searchItem finds that name's position in the combo box,
        // and that position is selected; with an empty field the previous selection stays.
        if (this.getCbbPracticeTyp().getSelectedIndex() == 0) {
            if (!this.getTxtPBSnr().getText().isEmpty()) {
                this.getCmbKvArea().setSelectedIndex(controller.searchItem(
                        this.getCmbKvArea(),
                        controller.getModel().getKvName(
                        this.getTxtPBSnr().getText())));
            }

            this.getCmbKvArea().setEnabled(false);
            if (lblNameTwo != null) {
                lblNameTwo.setText(this.getViewinit().getLabelreader().getValue(
                        "PRACTICE_NAME2"));
            }
        }

        // Index -1 (nothing selected): the KV area is cleared and disabled while the second name
        // label keeps its last text; indexes above 1 change nothing.
        if (this.getCbbPracticeTyp().getSelectedIndex() == -1) {
            this.getCmbKvArea().setSelectedIndex(-1);
            this.getCmbKvArea().setEnabled(false);
        }
    }

    /**
     * Getter der das Label zurueckliefert.
     *
     * @return
     */
    private JLabel getJLabel1() {
        // No text is set here; in this file the label text is set only by
        // cbbPracticeTypActionPerformed.
        if (lblNameTwo == null) {
            lblNameTwo = new JLabel();
            lblNameTwo.setHorizontalAlignment(SwingConstants.RIGHT);
            lblNameTwo.setBounds(41, 60, 300, 20);
        }
        return lblNameTwo;
    }

    /**
     * Getter der die KV-Bereich-Combobox zurueckliefert.
     *
     * @return
     */
    public JComboBox getCmbKvArea() {
        // Built from the model's KV data on first call and disabled; in this file only selecting
        // practice type index 1 enables it.
        if (cmbKvArea == null) {
            cmbKvArea = new JComboBox(controller.getModel().getKvData());
            cmbKvArea.setBounds(345, 108, 393, 22);
            cmbKvArea.setEnabled(false);
        }
        return cmbKvArea;
    }

    /**
     * Speichert die aktuelle Praxis.
     */
    @Override
    public void callback() {
        // Called through ICallback; saving is delegated entirely to the controller.
        controller.saveCurrentPractice();
    }

    /**
     * Getter der die Aktualisierungsknopf zurueckliefert.
     *
     * @return
     */
    private JButton getBtnBdt() {
        // Created only on first call, which initGUI makes only when the model is not standalone.
        if (btnBdt == null) {
            btnBdt = new JButton();
            // 286 - 128 = 158 places it one stride left of save.
            btnBdt.setBounds(286 - 128, 0, 125, 27);
            btnBdt.setActionCommand("btnBdt");
            btnBdt.addActionListener(controller);
            btnBdt.setText("Aktualisieren");
            btnBdt.setToolTipText("Mit den Daten aus Ihrem AIS erneut aktualisieren");
        }

        return btnBdt;
    }

    /**
     * Getter der die FAX-Textfeld zurueckliefert.
     *
     * @return
     */
    public JTextField getTxtFaxNumber() {
        // This and the following plain getters return fields created in initGUI, so they return
        // null until initGUI has run; the constructor runs it before returning.
        return txtFaxNumber;
    }

    /**
     * Getter der die FAX-Vorwahl-Textfeld zurueckliefert.
     *
     * @return
     */
    public JTextField getTxtPreselectionFax() {
        return txtPreselectionFax;
    }

    /**
     * Getter der die Telefon-Textfeld zurueckliefert.
     *
     * @return
     */
    public JTextField getTxtPhone() {
        return txtPhone;
    }

    /**
     * Getter der die Telefon-Vorwahl-Textfeld zurueckliefert.
     *
     * @return
     */
    public JTextField getTxtPreselectionPhone() {
        return txtPreselectionPhone;
    }

    /**
     * Getter der die Ort-Textfeld zurueckliefert.
     *
     * @return
     */
    public JTextField getTxtCity() {
        return txtCity;
    }

    /**
     * Getter der die PLZ-Textfeld zurueckliefert.
     *
     * @return
     */
    public JTextField getTxtPostCode() {
        return txtPostCode;
    }

    /**
     * Getter der die Strasse-Textfeld zurueckliefert.
     *
     * @return
     */
    public JTextField getTxtStreet() {
        return txtStreet;
    }

    /**
     * Getter der die Praxisname-Textfeld zurueckliefert.
     *
     * @return
     */
    public JTextField getTxtNameOne() {
        return txtNameOne;
    }

    /**
     * Getter der die BS-Nr-Textfeld zurueckliefert.
     *
     * @return
     */
    public JTextField getTxtPBSnr() {
        return txtPBSnr;
    }

    /**
     * Getter der die Praxissoftware-Textfeld zurueckliefert.
     *
     * @return
     */
    public JTextField getTxtPracticeSoftware() {
        return txtPracticeSoftware;
    }

    /**
     * Getter der die "Neue Praxis"-knopf zurueckliefert.
     *
     * @return
     */
    public JButton getBtnNewPractice() {
        return btnNewPractice;
    }

    /**
     * Getter der die Arztdaten-knopf zurueckliefert.
     *
     * @return
     */
    public JButton getBtnNewDoctor() {
        return btnNewDoctor;
    }

    /**
     * Getter der die Praxistyp-Combobox zurueckliefert.
     *
     * @return
     */
    public JComboBox getCbbPracticeTyp() {
        return cbbPracticeTyp;
    }

    /**
     * Getter-(Override)methode welche das uebergeordnete Fenster
     * zurueckliefert.
     *
     * @return
     */
    @Override
    public JFrame getParent() {
        // Narrows the return type to JFrame and returns the frame given to the constructor;
        // startDoctorView passes it to DoctorDataView.
        return parent;
    }

    /**
     * Getter der die Initialisierungsklasse zurueckliefert.
     *
     * @return
     */
    public ViewInitialization getViewinit() {
        // Source of the label reader, message reader and colors used throughout this dialog.
        return viewinit;
    }
}

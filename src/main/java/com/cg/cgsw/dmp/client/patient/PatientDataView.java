/*
 * Shows a dialog for entering or editing one patient's master data: personal details, insurance
 * data, contact and postbox addresses, and a read-only table of module registrations. The
 * constructor decides from the patient number whether the entry is new, builds a fixed-position
 * Swing layout in initGUI and then loads values through a PatientDataController that the view
 * creates for itself. That controller receives key, focus and button events from the widgets and
 * reaches them through the public getters, while the combo-box lists come from the controller's
 * model. Several widgets are created lazily by their getters, so every caller gets the same
 * instance. Whether the model reports standalone mode changes the help topic, the visibility of
 * the refund box and whether setPatientId also writes the AIS number.
 */
package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.client.controls.CustomComboBox;
import com.cg.cgsw.client.controls.CustomFocusTraversalPolicy;
import com.cg.cgsw.client.controls.IntegerDocument;
import com.cg.cgsw.client.controls.TextDocument;
import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.common.mainView.MainController;
import com.cg.cgsw.dmp.client.statistic.dialogs.ICallback;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientAfterJoin;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.MaskFormatter;
import javax.swing.text.PlainDocument;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.swingx.JXMonthView;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

public class PatientDataView extends JDialog implements ICallback {

  /**
   * Serves as the MaskFormatter pattern, where each # accepts one digit. Because the placeholder
   * character is also #, it is also the text that an untouched masked field shows. The focus
   * handlers compare against it to tell a field nobody typed into from real input.
   */
  private static final String MASK = "##.##.####";
  private static final long serialVersionUID = -7317942690752150985L;
  /**
   * Patientenid
   */
  private String patientid = "";
  /**
   * Patient
   */
  private Patient patient;
  /**
   * Created lazily by getViewinit and reused afterwards. The constructor reads this field directly
   * after initGUI, which only works because building the GUI calls getViewinit first and so fills
   * it.
   */
  private ViewInitialization viewinit;
  /**
   * Spezialer Patient für die Anzeige
   */
  private DtoPatientShow patientshow;
  /**
   * Controller
   */
  private PatientDataController controller = new PatientDataController(this);
  /**
   * MainController
   */
  private MainController maincontroller;
  /**
   * Neuer Patient
   */
  private boolean newpatient;
  /**
   * Joined Object
   */
  private DtoPatientAfterJoin join = null;
  /**
   * The frame given to the constructor, which is also passed to JDialog as the owner. getParent
   * returns this value instead of the AWT container parent.
   */
  private JFrame parent;
  /*
   * TOP PANEL
   */
  private JPanel pnlTopPanel;
  /*
   * CONTENT PANEL
   */
  private JPanel pnlDataPanel;
  /*
   * DATA_PATIENT
   */
  private JPanel pnlPatientData;
  /*
   * DATA_INSURANCE_DATA
   */
  private JPanel pnlInsuranceData;
  /*
   * CONTACT_DATA
   */
  private JPanel pnlContact;
  /*
   * ADRESSE_TWO
   */
  private JPanel pnlAddressTwo;
  /*
   * ADRESSE_ONE
   */
  private JPanel pnlAddressOne;
  /*
   * REGISTER_OF_DOCUMENTS
   */
  private JPanel pnlRegisterOfDocs;
  /*
   * ACTION BUTTONS
   */
  private JScrollPane scrollPane;
  /**
   * Sends its action to the controller. setAddressBook switches its icon between the bright and
   * the dark address-book image.
   */
  private JButton btnDifferentAddress;
  private JButton btnExit;
  private JButton btnSave;
  private JButton btnRegisterOfDocumentation;
  private JButton btnGoToHelp;
  /*
   * CONTACT DATA TWO
   */
  private JTextField txtPhone2;
  private JTextField txtPreselection2;
  private JTextField txtCity2;
  private JTextField txtPostCode2;
  private JTextField txtStreet2;
  /*
   * CONTACT DATA ONE
   */
  private JTextField txtPhone1;
  private JTextField txtPreselection1;
  private JTextField txtCity1;
  private JTextField txtPostCode1;
  private JTextField txtStreet1;
  /*
   * INSURANCE DATA
   */
  private JTextField txtDateOfRead;
  /**
   * Built on the first call to getTxtStreetNr2; initGUI makes that call when it adds the field to
   * the contact panel.
   */
  private JTextField txtStreetNr2;
  /**
   * Built on the first call to getTxtStreetNr1, so the field added to the contact panel and the
   * one listed in its focus order are the same object.
   */
  private JTextField txtStreetNr1;

  /**
   * Starts as a plain field whose document accepts only digits and dots. getTxtvalidFromMask may
   * later point this reference at a masked formatted field instead.
   */
  private JTextField txtvalidFrom;

  private JTextField txtAddressLine;
  private JTextField txtAddressLine2;

  /*
   * CONTACT DATA TWO
   */
  private JLabel lblPhoneTwo;
  private JLabel lblPostCodeTwo;
  private JLabel lblStreenTwo;
  /*
   * CONTACT DATA ONE
   */
  private JLabel lblPhone;
  private JLabel lblPostCodeOne;
  private JLabel lblStreetOne;

  /*
   * INSURANCE DATA
   */
  private JLabel lblDatheringOfData;
  private JLabel lblAddressTwo;
  private JLabel lblAddressOne;

  private JLabel lblAddressLine;
  /*
   * PATIENT DATA
   */
  private JLabel lblNameAdd;
  private JLabel lblHeaderWord;
  private JLabel lblActive;
  /*
   * INSURANCE DATA
   */
  private JButton btnShowInsuranceList;
  private JTextField txtInsuranceName;
  private JTextField txtHealtInsuranceNumber;
  private JTextField txtCardNumber;
  /**
   * Built by getTxtWOP during the insurance panel setup, and placed below the validity dates.
   */
  private JTextField txtWOP;
  private JTextField txtInsuranceNumber;
  /**
   * Starts with no selection, unlike the other insurance combo boxes, which start on their first
   * entry.
   */
  private CustomComboBox cbbSettlement;
  private JRadioButton rbbAlternative;
  /**
   * Created once by getCbRefund; every call of that getter reapplies its look and can hide it.
   */
  private JCheckBox cbRefund;
  private JLabel lblInsurance;
  private JLabel lblHealtInsuranceNumber;
  private JLabel lblCardNumber;
  private JLabel lblDateOfRead;
  private JLabel lblSettlement;
  private JLabel lblCustomPersonGroup;
  private JLabel lblDmpidentIfication;

  private CustomComboBox cbbCustomPersonGroup;
  private CustomComboBox cbbInsuranceType;
  private CustomComboBox cbbDmpidentIfication;

  private JLabel lblInsuranceNumber;
  private JLabel lblWOP;
  /*
   * PATIENT DATA
   */
  private JLabel lblTitel;
  private JLabel lblReason;
  private JLabel lblValid;
  private JLabel lblValidTo;

  private JLabel lblExtendedName;
  private JLabel lblRegisterDate;
  private JLabel lblCountry;
  private JLabel lblSex;
  private JLabel lblBirthday;
  private JLabel lblFirstName;
  private JLabel lblLastName;
  private JLabel lblPatientNumber;
  /*
   * PATIENT DATA
   */
  private JTextField txtNameAdd;
  private JTextField txtHeaderWord;
  private JTextField txtAge;
  private JTextField txtFirstname;
  private JTextField txtLastName;
  private JTextField txtDateOfInactiv;
  private JTextField txtPatAisId;
  /**
   * Same scheme as txtvalidFrom: a plain digits-and-dots field that starts disabled and may be
   * replaced by getTxtvalidUntilMask.
   */
  private JTextField txtvalidUntil;
  private JTextField txtTitle;
  private JTextField txtRegisterDate;

  private JComboBox cbbReason;

  private JComboBox cbbCountry;
  private JComboBox cbbCountry2;
  private JComboBox cbbPostboxcountry;
  /**
   * Toggling it calls controller.setInactiveDate through ccbActiveActionPerformed.
   */
  private JCheckBox ccbActive;
  private JRadioButton rbbMale;
  private JRadioButton rbbFemale;
  private JRadioButton rbbDiverse;
  /**
   * Created on the first call to getCldBirthDay. It stays null if the mask cannot be built.
   */
  private JFormattedTextField cldBirthDay;
  /**
   * Holds the four gender buttons, so at most one of them is selected at a time.
   */
  private ButtonGroup rbbSex;
  /**
   * Contains only the alternative button. In a ButtonGroup a selected button cannot be cleared by
   * clicking it again, only through code such as clearSelection.
   */
  private ButtonGroup rbbDataReg;
  // adress
  private JCheckBox cbBoxAdress;

  /*
   * REGISTER_OF_DOCUMENTS
   */
  private CustomJXTable tblRegisterOfModule;
  private JTextField txtPostboxzipcode;
  private JTextField txtPostboxzipnumber;
  private JTextField txtPostboxresidence;
  private JLabel lblPostboxzipcode;
  private JLabel lblPostboxzipnumber;
  private JLabel lblPostboxresidence;
  private JLabel lblPostboxcontrycode;
  private JLabel lblPostboxPostCode;
  private JLabel lblPostboxcountry;
  private JTextField txtEmail;
  private JRadioButton rbbNoGender;

  /**
   * Konstruktor
   */
  public PatientDataView(JFrame frame, Patient patient, MainController maincontroller) {
    // The controller field was created during field initialization with this view, before this
    // body runs, so every widget is still null when the controller first receives the reference.
    super(frame);
    this.patient = patient;
    this.maincontroller = maincontroller;
    // A patient counts as new when it is null or when its number is null or empty. Only an
    // existing patient sets patientid, which otherwise keeps its empty-string default.
    if ((patient == null) || (patient.getPatnumber() == null) || patient.getPatnumber().isEmpty()) {
      this.newpatient = true;
    } else {
      this.patientid = patient.getPatnumber();
      this.newpatient = false;
    }
    this.parent = frame;
    // initGUI must run before registerEscapeKey. It is the first caller of getViewinit and
    // therefore fills the viewinit field that the next line reads without a null check.
    initGUI();
    this.viewinit.registerEscapeKey(this);
    // Loading comes last because it writes into widgets that exist only after initGUI.
    loadData();
  }

  /**
   * Daten in die Entrys eintragen wenn vorhanden
   */
  private void loadData() {
    // Picks one source in this order: an existing patient object through controller.initData, else
    // a display DTO set earlier through setPatientshow, else defaults for a new entry, which are
    // today's registration date and an AIS patient id suggested by the model.
    if (patient != null) {
      controller.initData();
    } else if (patientshow != null) {
      controller.showData(patientshow);
    } else {
      this.getTxtRegisterDate().setText(UseCalendar.getToday());
      this.getTxtPatAisId().setText(controller.getModel().suggestNewAisPatientId());
    }
    // Runs after whichever branch above filled the fields.
    controller.enableFieldsForService();
  }

  private void initGUI() {
    // The dialog stays hidden while the components are added; nothing in this class makes it
    // visible.
    this.setVisible(false);
    this.setResizable(false);
    {
      pnlTopPanel = new JPanel();
      // Every panel here uses a null layout, so each child needs explicit setBounds values; a
      // child without them keeps zero size and is not visible.
      pnlTopPanel.setLayout(null);
      getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
      pnlTopPanel.setName("pnlTopPanel");
      // Colors come from a palette array in ViewInitialization. Index 3 is the outer background, 2
      // the data panel and table striping, 4 the titled-border text, and 7 the table background.
      pnlTopPanel.setBackground(getViewinit().getColors()[3]);
      pnlTopPanel.setPreferredSize(new Dimension(1024, 663));
      {
        pnlDataPanel = new JPanel();
        pnlDataPanel.setName("pnlDataPanel");
        pnlDataPanel.setBackground(getViewinit().getColors()[2]);
        pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        pnlDataPanel.setLayout(null);
        {
          pnlPatientData = new JPanel();
          pnlDataPanel.add(pnlPatientData);
          pnlPatientData.setName("pnlPatientData");
          // The patient and insurance panels are each 490 pixels wide and sit side by side at x 7
          // and x 500, both 337 pixels high.
          pnlPatientData.setBounds(7, 4, 490, 337);
          pnlPatientData.setOpaque(false);
          pnlPatientData.setBorder(BorderFactory.createTitledBorder(null, getViewinit()
              .getLabelreader().getValue("PATIENT_DATA"), TitledBorder.LEADING,
              TitledBorder.TOP, null, getViewinit().getColors()[4]));
          pnlPatientData.setLayout(null);
          {
            txtPatAisId = new JTextField();
            txtPatAisId.setBounds(202, 25, 280, 23);
            txtPatAisId.setDocument(new IntegerDocument(txtPatAisId, 10));
            pnlPatientData.add(txtPatAisId);
          }
          {
            txtLastName = new JTextField();
            txtLastName.setDocument(new TextDocument(txtLastName, 45));
            pnlPatientData.add(getTxtLastName());
            txtLastName.setBounds(202, 75, 280, 23);
          }
          {
            txtFirstname = new JTextField();
            txtFirstname.setDocument(new TextDocument(txtFirstname, 45));
            pnlPatientData.add(getTxtFirstname());
            txtFirstname.setBounds(202, 100, 280, 23);
          }
          {
            txtAge = new JTextField();
            pnlPatientData.add(getTxtAge());
            txtAge.setBounds(346, 175, 136, 23);
            // Only cldBirthDayFocusLost fills this field, from the birthday, so users cannot edit
            // it.
            txtAge.setEnabled(false);
          }
          {
            rbbFemale = new JRadioButton();
            pnlPatientData.add(rbbFemale);
            rbbFemale.setBounds(202, 200, 80, 23);
            rbbFemale.setText(getViewinit().getLabelreader().getValue("FEMALE_LONG"));
            rbbFemale.setOpaque(false);
          }
          {
            rbbMale = new JRadioButton();
            pnlPatientData.add(rbbMale);
            rbbMale.setBounds(345, 200, 85, 23);
            rbbMale.setText(getViewinit().getLabelreader().getValue("MALE_LONG"));
            rbbMale.setOpaque(false);
          }
          {
            rbbDiverse = new JRadioButton();
            pnlPatientData.add(rbbDiverse);
            rbbDiverse.setBounds(345, 225, 85, 23);
            rbbDiverse.setText(getViewinit().getLabelreader().getValue("DIVERSE_LONG"));
            rbbDiverse.setOpaque(false);
          }
          {
            rbbNoGender = new JRadioButton();
            pnlPatientData.add(rbbNoGender);
            rbbNoGender.setBounds(202, 225, 120, 23);
            rbbNoGender.setText(getViewinit().getLabelreader().getValue("NOGENDER_LONG"));
            rbbNoGender.setOpaque(false);
          }
          {
            // Adding all four buttons to one group makes them mutually exclusive. The getters
            // expose the group to the controller as well.
            rbbSex = new ButtonGroup();
            rbbSex.add(rbbFemale);
            rbbSex.add(rbbMale);
            rbbSex.add(rbbNoGender);
            rbbSex.add(rbbDiverse);
          }
          {
            txtRegisterDate = new JTextField();
            pnlPatientData.add(getTxtRegisterDate());
            txtRegisterDate.setBounds(202, 250, 280, 23);
            // Disabled. For a new patient loadData fills it with today's date.
            txtRegisterDate.setEnabled(false);

          }
          {
            ccbActive = new JCheckBox();
            pnlPatientData.add(ccbActive);
            ccbActive.setBounds(100, 275, 119, 21);
            ccbActive.setOpaque(false);
            ccbActive.setHorizontalAlignment(SwingConstants.RIGHT);
            ccbActive.setHorizontalTextPosition(SwingConstants.LEFT);
            // Forwards clicks to ccbActiveActionPerformed, which passes them on to the controller.
            ccbActive.addActionListener(new ActionListener() {

              public void actionPerformed(ActionEvent evt) {
                ccbActiveActionPerformed(evt);
              }
            });
          }
          {
            cbbReason = new JComboBox();
            pnlPatientData.add(getCbbReason());
            // The reason list comes from the controller's model. The combo box starts disabled,
            // like the inactivity date next to it.
            cbbReason.setModel(controller.getModel().loadReason());
            cbbReason.setBounds(202, 300, 280, 22);
            cbbReason.setEnabled(false);
          }
          {
            txtDateOfInactiv = new JTextField();
            pnlPatientData.add(getTxtDateOfInactiv());
            // Starts at x 225, just right of the active checkbox, which ends at x 219. It starts
            // disabled.
            txtDateOfInactiv.setBounds(225, 275, 257, 23);
            txtDateOfInactiv.setEnabled(false);
          }
          {
            lblPatientNumber = new JLabel();
            pnlPatientData.add(lblPatientNumber);
            lblPatientNumber.setBounds(45, 27, 151, 18);
            lblPatientNumber.setText(getViewinit().getLabelreader()
                .getValue("SPECIAL_CHARACTER_STAR")
                + getViewinit().getLabelreader().getValue("PATIENT_NUMBER_SHORT"));
            lblPatientNumber.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblLastName = new JLabel();
            pnlPatientData.add(lblLastName);
            lblLastName.setBounds(45, 77, 151, 20);
            lblLastName.setText(getViewinit().getLabelreader().getValue("SPECIAL_CHARACTER_STAR")
                + getViewinit().getLabelreader().getValue("PATIENT_NAME"));
            lblLastName.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblFirstName = new JLabel();
            pnlPatientData.add(lblFirstName);
            lblFirstName.setBounds(45, 102, 151, 20);
            lblFirstName.setText(getViewinit().getLabelreader().getValue("SPECIAL_CHARACTER_STAR")
                + getViewinit().getLabelreader().getValue("NAME_FIRST"));
            lblFirstName.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblBirthday = new JLabel();
            pnlPatientData.add(lblBirthday);
            lblBirthday.setBounds(45, 177, 151, 20);
            lblBirthday.setText(getViewinit().getLabelreader().getValue("SPECIAL_CHARACTER_STAR")
                + getViewinit().getLabelreader().getValue("BIRTHDAY_DATE"));
            lblBirthday.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblSex = new JLabel();
            pnlPatientData.add(lblSex);
            lblSex.setBounds(45, 202, 151, 20);
            lblSex.setText(getViewinit().getLabelreader().getValue("SPECIAL_CHARACTER_STAR")
                + getViewinit().getLabelreader().getValue("GENDER"));
            lblSex.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblRegisterDate = new JLabel();
            pnlPatientData.add(lblRegisterDate);
            lblRegisterDate.setBounds(45, 252, 151, 20);
            lblRegisterDate.setText(getViewinit().getLabelreader().getValue(
                "PATIENT_REGISTRATION_DATA"));
            lblRegisterDate.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblActive = new JLabel();
            pnlPatientData.add(lblActive);
            lblActive.setBounds(45, 277, 151, 20);
            lblActive.setText(getViewinit().getLabelreader().getValue("INACTIV"));
            lblActive.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            txtNameAdd = new JTextField();
            txtNameAdd.setDocument(new TextDocument(txtNameAdd, 20));
            pnlPatientData.add(getTxtNameAdd());
            txtNameAdd.setBounds(202, 125, 280, 23);
          }
          {
            txtHeaderWord = new JTextField();
            txtHeaderWord.setDocument(new TextDocument(txtHeaderWord, 20));
            pnlPatientData.add(getTxtHeaderWord());
            txtHeaderWord.setBounds(202, 150, 280, 23);
            // Disabled, so only code can change its text.
            txtHeaderWord.setEnabled(false);
          }
          {
            lblNameAdd = new JLabel();
            pnlPatientData.add(lblNameAdd);
            lblNameAdd.setBounds(45, 127, 151, 20);
            lblNameAdd.setText(getViewinit().getLabelreader().getValue("NAME_ADD"));
            lblNameAdd.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblHeaderWord = new JLabel();
            pnlPatientData.add(lblHeaderWord);
            lblHeaderWord.setBounds(45, 152, 151, 20);
            lblHeaderWord.setText(getViewinit().getLabelreader().getValue("NAME_HEADER_WORD"));
            lblHeaderWord.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblReason = new JLabel();
            pnlPatientData.add(lblReason);
            lblReason.setText(getViewinit().getLabelreader().getValue("REASON"));
            lblReason.setBounds(45, 302, 151, 21);
            lblReason.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblTitel = new JLabel();
            lblTitel.setBounds(45, 52, 151, 20);
            lblTitel.setHorizontalAlignment(SwingConstants.RIGHT);
            lblTitel.setText(getViewinit().getLabelreader().getValue("TITLE"));
            pnlPatientData.add(lblTitel);
          }
          {
            txtTitle = new JTextField();
            txtTitle.setDocument(new TextDocument(txtTitle, 20));
            txtTitle.setBounds(202, 50, 280, 23);
            pnlPatientData.add(txtTitle);
          }

          // This first call to getCldBirthDay builds the masked birthday field at x 202. It shares
          // its row with the age field, which starts at x 346.
          pnlPatientData.add(getCldBirthDay());
        }
        {
          pnlInsuranceData = new JPanel();
          pnlDataPanel.add(pnlInsuranceData);
          pnlInsuranceData.setBounds(500, 4, 490, 337);
          pnlInsuranceData.setOpaque(false);
          pnlInsuranceData.setBorder(BorderFactory.createTitledBorder(null, getViewinit()
              .getLabelreader().getValue("INSURANCE_DATA"), TitledBorder.LEADING,
              TitledBorder.TOP, null, getViewinit().getColors()[4]));
          pnlInsuranceData.setLayout(null);
          {
            rbbAlternative = new JRadioButton();
            pnlInsuranceData.add(rbbAlternative);
            // The alternative button shares its row with the refund checkbox, which getCbRefund
            // places at x 339.
            rbbAlternative.setBounds(198, 27, 141, 18);
            rbbAlternative.setText(getViewinit().getLabelreader().getValue("ALTERNATIVE"));
            rbbAlternative.setOpaque(false);
            rbbDataReg = new ButtonGroup();
            rbbDataReg.add(rbbAlternative);
          }
          {
            txtHealtInsuranceNumber = new JTextField();
            txtHealtInsuranceNumber.setDocument(new IntegerDocument(txtHealtInsuranceNumber, 9));
            pnlInsuranceData.add(getTxtHealtInsuranceNumber());
            txtHealtInsuranceNumber.setBounds(202, 75, 280, 23);
            // The controller listens to keystrokes here, and also on the card number and insurance
            // name fields.
            txtHealtInsuranceNumber.addKeyListener(controller);
            // Leaving this field calls txtHealtInsuranceNumberFocusLost, which asks the controller
            // to show the insurance name.
            txtHealtInsuranceNumber.addFocusListener(new FocusAdapter() {

              @Override
              public void focusLost(FocusEvent evt) {
                txtHealtInsuranceNumberFocusLost(evt);
              }
            });

          }
          {
            txtCardNumber = new JTextField();
            txtCardNumber.setDocument(new IntegerDocument(txtCardNumber, 5));
            pnlInsuranceData.add(getTxtCardNumber());
            txtCardNumber.setBounds(202, 100, 280, 23);
            txtCardNumber.addKeyListener(controller);
          }
          {
            txtInsuranceNumber = new JTextField();
            txtInsuranceNumber.setDocument(new TextDocument(txtInsuranceNumber, 12));
            pnlInsuranceData.add(getTxtInsuranceNumber());
            txtInsuranceNumber.setBounds(202, 125, 280, 23);
          }
          {
            cbbDmpidentIfication = new CustomComboBox();
            pnlInsuranceData.add(getCbbDmpidentIfication());
            cbbDmpidentIfication.setModel(controller.getModel().loadDmpIdentification());
            // setSelectedIndex(0) needs at least one entry in the loaded model. JComboBox rejects
            // an index at or beyond its size with an IllegalArgumentException.
            cbbDmpidentIfication.setSelectedIndex(0);
            cbbDmpidentIfication.setBounds(202, 175, 110, 23);
          }
          {
            cbbInsuranceType = new CustomComboBox();
            pnlInsuranceData.add(getCbbInsuranceType());
            cbbInsuranceType.setModel(controller.getModel().loadInsuranceType());
            cbbInsuranceType.setSelectedIndex(0);
            cbbInsuranceType.setBounds(315, 175, 166, 23);
          }
          {
            cbbSettlement = new CustomComboBox();
            pnlInsuranceData.add(getCbbSettlement());
            cbbSettlement.setModel(controller.getModel().loadSettlement());
            // An index of -1 clears the selection, so settlement starts empty until data is loaded
            // or the user picks an entry.
            cbbSettlement.setSelectedIndex(-1);
            cbbSettlement.setBounds(202, 200, 280, 23);
          }
          {
            txtDateOfRead = new JTextField();
            pnlInsuranceData.add(getTxtDateOfRead());
            txtDateOfRead.setBounds(202, 225, 280, 23);
            txtDateOfRead.setEnabled(false);
          }
          {
            txtvalidFrom = new JTextField();
            // Accepts only digits and dots, up to ten characters, which is exactly the length of
            // the dd.mm.yyyy form that MASK describes.
            txtvalidFrom.setDocument(createNumericDocumentWithMaxLength(10));
            pnlInsuranceData.add(txtvalidFrom);
            txtvalidFrom.setBounds(202, 250, 110, 23);
            // Only insertions call checkValidFrom, each time with the whole current text. Deleting
            // characters runs no check, and changedUpdate reports only attribute changes.
            txtvalidFrom.getDocument().addDocumentListener(new DocumentListener() {

              @Override
              public void changedUpdate(DocumentEvent e) {
              }

              @Override
              public void insertUpdate(DocumentEvent e) {
                // This runs while the document is sending its notification. Swing forbids changing
                // the same document from inside the listener, so any correction of this text has
                // to happen later.
                controller.checkValidFrom(getTxtvalidFrom().getText(), getViewinit());
              }

              @Override
              public void removeUpdate(DocumentEvent e) {
              }
            });
          }
          {
            txtvalidUntil = new JTextField();
            txtvalidUntil.setDocument(createNumericDocumentWithMaxLength(10));
            pnlInsuranceData.add(txtvalidUntil);
            txtvalidUntil.setBounds(372, 250, 110, 23);
            // Disabled at start; the user can type here only after other code enables it.
            txtvalidUntil.setEnabled(false);
            txtvalidUntil.getDocument().addDocumentListener(new DocumentListener() {

              @Override
              public void changedUpdate(DocumentEvent e) {
              }

              @Override
              public void insertUpdate(DocumentEvent e) {
                // Same rule as for the start date: every insertion rechecks the whole text, and
                // removals do not trigger a check.
                controller.checkValidUntil(getTxtvalidUntil().getText(), getViewinit());
              }

              @Override
              public void removeUpdate(DocumentEvent e) {
              }
            });
          }
          {
            lblInsurance = new JLabel();
            pnlInsuranceData.add(lblInsurance);
            lblInsurance.setBounds(4, 52, 194, 20);
            lblInsurance.setText(getViewinit().getLabelreader().getValue("SPECIAL_CHARACTER_STAR")
                + getViewinit().getLabelreader().getValue("INSURANCE"));
            lblInsurance.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblHealtInsuranceNumber = new JLabel();
            pnlInsuranceData.add(lblHealtInsuranceNumber);
            lblHealtInsuranceNumber.setBounds(4, 77, 194, 20);
            lblHealtInsuranceNumber.setText(getViewinit().getLabelreader().getValue(
                "SPECIAL_CHARACTER_STAR")
                + getViewinit().getLabelreader().getValue("IK_NUMBER"));
            lblHealtInsuranceNumber.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblCardNumber = new JLabel();
            pnlInsuranceData.add(lblCardNumber);
            lblCardNumber.setBounds(4, 102, 194, 20);
            lblCardNumber.setText(getViewinit().getLabelreader().getValue(
                "SPECIAL_CHARACTER_STAR")
                + getViewinit().getLabelreader().getValue("INSURANCE_CARD"));
            lblCardNumber.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblInsuranceNumber = new JLabel();
            pnlInsuranceData.add(lblInsuranceNumber);
            lblInsuranceNumber.setBounds(4, 127, 194, 20);
            lblInsuranceNumber.setText(getViewinit().getLabelreader().getValue(
                "SPECIAL_CHARACTER_STAR")
                + getViewinit().getLabelreader().getValue("INSURANCE_NUMBER"));
            lblInsuranceNumber.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblCustomPersonGroup = new JLabel();
            pnlInsuranceData.add(lblCustomPersonGroup);
            // The 60-pixel height centres the label text on the combo row: the label spans y 132
            // to 192, centre 162, and the combo spans 150 to 173, centre about 161.
            lblCustomPersonGroup.setBounds(4, 132, 194, 60);
            lblCustomPersonGroup.setText(getViewinit().getLabelreader().getValue(
                "CUSTOM_PERSON_GROUP"));
            lblCustomPersonGroup.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblDmpidentIfication = new JLabel();
            pnlInsuranceData.add(lblDmpidentIfication);
            lblDmpidentIfication.setBounds(4, 177, 194, 20);
            lblDmpidentIfication.setText(getViewinit().getLabelreader().getValue(
                "DMP_IDENTIFICATION")
                + " / "
                + getViewinit().getLabelreader().getValue("SPECIAL_CHARACTER_STAR")
                + getViewinit().getLabelreader().getValue("INSURANCETYPE"));
            lblDmpidentIfication.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblSettlement = new JLabel();
            pnlInsuranceData.add(lblSettlement);
            lblSettlement.setBounds(4, 202, 194, 20);
            lblSettlement.setText(getViewinit().getLabelreader().getValue(
                "SPECIAL_CHARACTER_STAR")
                + getViewinit().getLabelreader().getValue("SETTLEMENT"));
            lblSettlement.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblDateOfRead = new JLabel();
            pnlInsuranceData.add(lblDateOfRead);
            lblDateOfRead.setBounds(4, 227, 194, 20);
            lblDateOfRead.setText(getViewinit().getLabelreader().getValue("CARD_READ"));
            lblDateOfRead.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblDatheringOfData = new JLabel();
            pnlInsuranceData.add(lblDatheringOfData);
            lblDatheringOfData.setBounds(4, 27, 194, 20);
            lblDatheringOfData.setText(getViewinit().getLabelreader().getValue("CARD_DATA_CREATE"));
            lblDatheringOfData.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            txtInsuranceName = new JTextField();
            txtInsuranceName.setDocument(new TextDocument(txtInsuranceName, 65));
            pnlInsuranceData.add(getTxtInsuranceName());
            txtInsuranceName.setBounds(202, 50, 244, 23);
            txtInsuranceName.addKeyListener(controller);
          }
          {
            btnShowInsuranceList = new JButton();
            btnShowInsuranceList.setText(getViewinit().getLabelreader().getValue("TREE_POINT"));
            pnlInsuranceData.add(btnShowInsuranceList);
            btnShowInsuranceList.setBounds(448, 50, 32, 21);
            // Several buttons share the controller as their ActionListener. The action command
            // carried in the event is what tells them apart, so these strings must match what the
            // controller expects.
            btnShowInsuranceList.setActionCommand("btnShowInsuranceList");
            btnShowInsuranceList.addActionListener(controller);
          }
          {
            // The label is created and added here; its text and bounds are set further down, after
            // the WOP field is added.
            lblValid = new JLabel();
            pnlInsuranceData.add(lblValid);
          }
          {
            lblValidTo = new JLabel();
            pnlInsuranceData.add(lblValidTo);
          }
          {
            cbbCustomPersonGroup = new CustomComboBox();
            pnlInsuranceData.add(getCbbCustomPersonGroup());
            cbbCustomPersonGroup.setModel(controller.getModel().loadCustomPersonGroup());
            cbbCustomPersonGroup.setSelectedIndex(0);
            cbbCustomPersonGroup.setBounds(202, 150, 280, 23);
            // Registered after setSelectedIndex(0), so the initial selection does not reach the
            // controller. Later selections, including ones made by code, do.
            cbbCustomPersonGroup.addActionListener(new ActionListener() {

              public void actionPerformed(ActionEvent e) {
                controller.onCustomPersonGrouChanged();

              }
            });

          }
          {
            // getCbRefund creates the box, sets its bounds and text, and hides it when the model
            // is not in standalone mode.
            pnlInsuranceData.add(getCbRefund());
          }
          // The WOP field and its label come from lazy getters that also set their bounds.
          pnlInsuranceData.add(getTxtWOP());
          pnlInsuranceData.add(getLblWOP());
          {
            lblValid.setText(getViewinit().getLabelreader().getValue("CARDVALID_FROM"));
            lblValid.setBounds(5, 252, 193, 21);
            lblValid.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblValidTo.setText(getViewinit().getLabelreader().getValue("DATE_TO"));
            lblValidTo.setBounds(325, 252, 45, 21);
            lblValidTo.setHorizontalAlignment(SwingConstants.CENTER);
          }
        }
        {
          pnlContact = new JPanel();
          pnlDataPanel.add(pnlContact);
          // The contact panel spans both columns, 983 pixels wide, starting at y 340 just below
          // the two data panels.
          pnlContact.setBounds(7, 340, 983, 162);
          pnlContact.setOpaque(false);
          pnlContact.setBorder(BorderFactory.createTitledBorder(null, getViewinit()
              .getLabelreader().getValue("CONTACT_DATA"), TitledBorder.LEADING,
              TitledBorder.TOP, null, getViewinit().getColors()[4]));
          pnlContact.setLayout(null);
          {
            txtStreet1 = new JTextField();
            txtStreet1.setDocument(new TextDocument(txtStreet1, 46));
            pnlContact.add(getTxtStreet1());
            txtStreet1.setBounds(202, 25, 200, 23);
          }
          {
            txtAddressLine = new JTextField();
            txtAddressLine.setDocument(new TextDocument(txtAddressLine, 40));
            pnlContact.add(getTxtAddressLine());
            txtAddressLine.setBounds(202, 50, 280, 23);
          }
          {
            txtPostCode1 = new JTextField();
            txtPostCode1.setDocument(new TextDocument(txtPostCode1, 10));
            pnlContact.add(getTxtPostCode1());
            txtPostCode1.setBounds(202, 75, 77, 23);
          }
          {
            btnDifferentAddress = new JButton();
            pnlContact.add(btnDifferentAddress);
            btnDifferentAddress.setBounds(485, 20, 32, 32);
            btnDifferentAddress.setToolTipText(getViewinit().getLabelreader().getValue(
                "ADRESSE_TWO"));
            btnDifferentAddress.setContentAreaFilled(false);
            // Starts with the bright icon, the same image that setAddressBook(false) sets.
            btnDifferentAddress.setIcon(new ImageIcon(getClass().getClassLoader().getResource(
                EPathManager.PATH_IMAGE_LARGE.getPath() + "adress_book_bright_32x32.png")));
            btnDifferentAddress.setActionCommand("btnDifferentAddress");
            btnDifferentAddress.addActionListener(controller);
          }
          {
            txtCity1 = new JTextField();
            txtCity1.setDocument(new TextDocument(txtCity1, 40));
            pnlContact.add(getTxtCity1());
            txtCity1.setBounds(282, 75, 200, 23);
          }
          {
            txtPreselection1 = new JTextField();
            txtPreselection1.setDocument(new IntegerDocument(txtPreselection1, 10));
            pnlContact.add(getTxtPreselection1());
            txtPreselection1.setBounds(202, 125, 77, 23);
          }
          {
            txtPhone1 = new JTextField();
            txtPhone1.setDocument(new IntegerDocument(txtPhone1, 18));
            pnlContact.add(getTxtPhone1());
            txtPhone1.setBounds(282, 125, 200, 23);
          }
          {
            txtStreet2 = new JTextField();
            txtStreet2.setDocument(new TextDocument(txtStreet2, 46));
            pnlContact.add(getTxtStreet2());
            // The second-address fields are placed from x 1635 onward, beyond the panel's
            // 983-pixel width. With the null layout they lie outside the visible area, but they
            // still exist and their getters expose them.
            txtStreet2.setBounds(1635, 50, 280, 23);
          }
          {
            txtAddressLine2 = new JTextField();
            txtAddressLine2.setDocument(new TextDocument(txtAddressLine2, 40));
            pnlContact.add(getTxtAddressLine2());
            txtAddressLine2.setBounds(1635, 50, 280, 23);
          }
          {
            txtPostCode2 = new JTextField();
            txtPostCode2.setDocument(new TextDocument(txtPostCode2, 10));
            pnlContact.add(getTxtPostCode2());
            txtPostCode2.setBounds(1635, 75, 63, 23);
          }
          {
            txtCity2 = new JTextField();
            txtCity2.setDocument(new TextDocument(txtCity2, 40));
            pnlContact.add(getTxtCity2());
            txtCity2.setBounds(1700, 75, 169, 23);
          }
          {
            txtPreselection2 = new JTextField();
            txtPreselection2.setDocument(new IntegerDocument(txtPreselection2, 10));
            pnlContact.add(getTxtPreselection2());
            txtPreselection2.setBounds(1635, 125, 63, 23);
          }
          {
            txtPhone2 = new JTextField();
            txtPhone2.setDocument(new IntegerDocument(txtPhone2, 18));
            pnlContact.add(getTxtPhone2());
            txtPhone2.setBounds(1700, 125, 169, 23);
          }
          {
            cbbCountry2 = new JComboBox();
            pnlContact.add(getCbbCountry2());
            // The first address, the second address and the postbox each get their own model from
            // a separate call to loadCountries.
            cbbCountry2.setModel(controller.getModel().loadCountries());
            cbbCountry2.setBounds(1700, 100, 280, 22);
          }
          {
            cbbCountry = new JComboBox();
            pnlContact.add(getCbbCountry());
            cbbCountry.setModel(controller.getModel().loadCountries());
            cbbCountry.setBounds(202, 100, 280, 22);
          }
          {
            txtPostboxzipnumber = new JTextField();
            txtPostboxzipnumber.setDocument(new TextDocument(txtPostboxzipnumber, 8));
            pnlContact.add(getTxtPostboxzipnumber());
            txtPostboxzipnumber.setBounds(695, 25, 280, 23);
          }
          {
            txtPostboxzipcode = new JTextField();
            txtPostboxzipcode.setDocument(new TextDocument(txtPostboxzipcode, 10));
            txtPostboxzipcode.setBounds(695, 50, 77, 23);
            pnlContact.add(getTxtPostboxzipcode());
          }
          {
            txtPostboxresidence = new JTextField();
            txtPostboxresidence.setDocument(new TextDocument(txtPostboxresidence, 40));
            txtPostboxresidence.setBounds(775, 50, 200, 23);
            pnlContact.add(getTxtPostboxresidence());
          }
          {
            cbbPostboxcountry = new JComboBox();
            pnlContact.add(getCbbPostboxcountry());
            cbbPostboxcountry.setModel(controller.getModel().loadCountries());
            cbbPostboxcountry.setBounds(695, 75, 280, 22);
          }
          {
            lblAddressLine = new JLabel();
            pnlContact.add(lblAddressLine);
            lblAddressLine.setBounds(45, 52, 151, 21);
            lblAddressLine.setText(getViewinit().getLabelreader().getValue("ADDRESS_LINE"));
            lblAddressLine.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblStreetOne = new JLabel();
            pnlContact.add(lblStreetOne);
            lblStreetOne.setBounds(40, 27, 156, 21);
            lblStreetOne.setText(getViewinit().getLabelreader().getValue("ADRESSE_DATA"));
            lblStreetOne.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblCountry = new JLabel();
            pnlContact.add(lblCountry);
            lblCountry.setBounds(45, 102, 151, 21);
            lblCountry.setText(getViewinit().getLabelreader().getValue("COUNTRY_STAR"));
            lblCountry.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblPostboxcountry = new JLabel();
            pnlContact.add(lblPostboxcountry);
            lblPostboxcountry.setBounds(539, 77, 151, 21);
            lblPostboxcountry.setText(getViewinit().getLabelreader().getValue("COUNTRY"));
            lblPostboxcountry.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblPostCodeOne = new JLabel();
            pnlContact.add(lblPostCodeOne);
            lblPostCodeOne.setBounds(45, 77, 151, 21);
            lblPostCodeOne.setText(getViewinit().getLabelreader().getValue("ADRESSE_PLZ") + ", "
                + getViewinit().getLabelreader().getValue("ADRESSE_CITY_STAR"));
            lblPostCodeOne.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblPostboxPostCode = new JLabel();
            pnlContact.add(lblPostboxPostCode);
            lblPostboxPostCode.setBounds(539, 52, 151, 21);
            lblPostboxPostCode.setText(getViewinit().getLabelreader().getValue("ADRESSE_PLZ")
                + ", " + getViewinit().getLabelreader().getValue("ADRESSE_CITY"));
            lblPostboxPostCode.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblPhone = new JLabel();
            pnlContact.add(lblPhone);
            lblPhone.setBounds(45, 127, 151, 21);
            lblPhone.setText(getViewinit().getLabelreader().getValue("PHONE_NUMBER"));
            lblPhone.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblStreenTwo = new JLabel();
            pnlContact.add(lblStreenTwo);
            lblStreenTwo.setBounds(539, 27, 151, 18);
            lblStreenTwo.setText(getViewinit().getLabelreader().getValue("POST_BOX_ADDRESS"));
            lblStreenTwo.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          {
            lblPostCodeTwo = new JLabel();
            pnlContact.add(lblPostCodeTwo);
            lblPostCodeTwo.setBounds(539, 77, 151, 18);
            lblPostCodeTwo.setText(getViewinit().getLabelreader().getValue(
                "POST_BOX_RESIDENCE_AND_SITY"));
            lblPostCodeTwo.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          // This call to getTxtStreetNr1 creates the house-number field. The same instance is then
          // reused in the focus order below.
          pnlContact.add(getTxtStreetNr1());
          pnlContact.add(getTxtStreetNr2());
          // The panel supplies its own tab order from this array: street, house number, address
          // line, postcode, city, country and phone first, then the postbox fields.
          pnlContact.setFocusTraversalPolicyProvider(true);
          pnlContact.setFocusTraversalPolicy(new CustomFocusTraversalPolicy(new Component[] {
              txtStreet1, getTxtStreetNr1(), txtAddressLine, txtPostCode1, txtCity1, cbbCountry,
              txtPreselection1, txtPhone1, txtEmail, txtPostboxzipnumber, txtPostboxzipcode,
              txtPostboxresidence, cbbPostboxcountry }));
        }
        {
          pnlRegisterOfDocs = new JPanel();
          pnlDataPanel.add(pnlRegisterOfDocs);
          pnlRegisterOfDocs.setBounds(7, 503, 983, 100);
          pnlRegisterOfDocs.setOpaque(false);
          pnlRegisterOfDocs.setBorder(BorderFactory.createTitledBorder(null, getViewinit()
              .getLabelreader().getValue("REGISTRATION_MODULE"), TitledBorder.LEADING,
              TitledBorder.TOP, null, getViewinit().getColors()[4]));
          pnlRegisterOfDocs.setLayout(null);
          {
            // The anonymous subclass adds only a serialVersionUID and no behaviour.
            tblRegisterOfModule = new CustomJXTable() {
              private static final long serialVersionUID = -9038579415976545264L;

            };
            // The table scrolls vertically when it has more rows than its 72-pixel height shows.
            // Horizontal scrolling is turned off, so the columns are fitted to the width.
            scrollPane = new JScrollPane(tblRegisterOfModule,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            pnlRegisterOfDocs.add(scrollPane);
            scrollPane.setBounds(10, 18, 963, 72);
            // The model is built from the patient's data; for a new patient, patient is null at
            // this call.
            tblRegisterOfModule.setModel(controller.getModel().setRegisterOfDocData(
                controller.getModel().getPatientData(patient)));
            tblRegisterOfModule.setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null,
                null, null));
            // The table cannot take focus or be edited, so it only displays rows and stays out of
            // keyboard traversal.
            tblRegisterOfModule.setFocusable(false);
            tblRegisterOfModule.setEditable(false);
            tblRegisterOfModule.setShowHorizontalLines(false);
            tblRegisterOfModule.setShowVerticalLines(false);
            // In SwingX, packAll sizes each column to fit its content.
            tblRegisterOfModule.packAll();
            tblRegisterOfModule.setBackground(getViewinit().getColors()[7]);
            // Rows alternate between palette colors 2 and 7, matching the table background set
            // just before.
            tblRegisterOfModule.setHighlighters(new Highlighter[] {HighlighterFactory
                .createAlternateStriping(getViewinit().getColors()[2], getViewinit().getColors()[7])});
            tblRegisterOfModule.getTableHeader()
                .setBounds(0, 0, 643, 14);
            tblRegisterOfModule.getTableHeader()
                .setOpaque(true);
          }
        }
        Icon helpIcon =
            new ImageIcon(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
        btnGoToHelp = new JButton();
        btnGoToHelp.setIcon(helpIcon);
        btnGoToHelp.setText(viewinit.getLabelreader().getValue("HELP"));
        pnlTopPanel.add(btnGoToHelp);
        // The help topic depends on the mode: PATIENTDATA when the model reports standalone,
        // PATIENTDATA_AIS otherwise.
        String jumpPoint = "PATIENTDATA";
        if (!controller.getModel().isStandAlone()) {
          jumpPoint = "PATIENTDATA_AIS";
        }
        // The same topic is bound to the help button and to the help key on the dialog's root
        // pane.
        Help.getInstance().enableHelp(btnGoToHelp, jumpPoint);
        Help.getInstance().enableHelpKey(getRootPane(),jumpPoint);
        // Given a label and a mnemonic, but further down the button is hidden and sized to zero,
        // so it never shows in the dialog.
        btnRegisterOfDocumentation = new JButton();
        pnlTopPanel.add(btnRegisterOfDocumentation);
        btnRegisterOfDocumentation.setText(getViewinit().getLabelreader().getValue("REGISTER_TO"));
        btnRegisterOfDocumentation.addActionListener(new ActionListener() {

          public void actionPerformed(ActionEvent evt) {
            btnRegisterOfDocumentationActionPerformed(evt);
          }
        });
        btnSave = new JButton();
        pnlTopPanel.add(btnSave);
        btnSave.setText(getViewinit().getLabelreader().getValue("SAVE"));
        btnSave.setActionCommand("btnSave");
        // Save and Exit are handled by the controller and told apart by their action commands.
        btnSave.addActionListener(controller);
        btnExit = new JButton();
        pnlTopPanel.add(btnExit);
      }
      {
        pnlTopPanel.add(pnlDataPanel);
        // The data panel covers x 11 to 1011 and y 11 to 626. The button row at y 631 sits 5
        // pixels below it.
        pnlDataPanel.setBounds(11, 11, 1000, 615);
      }
      {
        btnExit.setText(getViewinit().getLabelreader().getValue("EXIT"));
        btnExit.setActionCommand("btnExit");
        btnExit.addActionListener(controller);
        btnExit.setMnemonic(KeyEvent.VK_E);
        // Exit spans x 861 to 1011, so its right edge lines up with the data panel. Save spans 709
        // to 859, and Help starts at the left edge, x 11.
        btnExit.setBounds(861, 631, 150, 26);
        btnGoToHelp.setMnemonic(KeyEvent.VK_H);
        btnGoToHelp.setBounds(11, 631, 150, 26);
        btnRegisterOfDocumentation.setMnemonic(KeyEvent.VK_D);
        btnRegisterOfDocumentation.setVisible(false);
        btnRegisterOfDocumentation.setBounds(0, 0, 0, 0);
        btnSave.setMnemonic(KeyEvent.VK_S);
        btnSave.setBounds(709, 631, 150, 26);
      }
    }
    // Focus moves from the valid-until field straight to the first street field. This uses the old
    // per-component next-focus hint.
    this.txtvalidUntil.setNextFocusableComponent(txtStreet1);
    this.txtPhone2.setNextFocusableComponent(btnGoToHelp);
    // A fixed size, since resizing was turned off at the start of initGUI.
    this.setSize(927, 708);
    ResourceMap rm = Application.getInstance().getContext().getResourceMap(this.getClass());

    // Runs last, so resource values defined for named components in the content pane override
    // properties set above.
    rm.injectComponents(this.getContentPane());

  }

  public DtoPatientAfterJoin getJoin() {
    return join;
  }

  public void setJoin(DtoPatientAfterJoin join) {
    this.join = join;
  }

  public JTextField getTxtTitle() {
    return txtTitle;
  }

  public JTextField getTxtPatAisId() {
    return txtPatAisId;
  }

  public JButton getBtnShowInsuranceList() {
    return btnShowInsuranceList;
  }

  public boolean isNewpatient() {
    return newpatient;
  }

  /**
   * Only the flag changes; patientid keeps the value the constructor gave it.
   */
  public void setNewpatient(boolean newpatient) {
    this.newpatient = newpatient;
  }

  public DtoPatientShow getPatientshow() {
    return patientshow;
  }

  public void setPatientshow(DtoPatientShow patientshow) {
    this.patientshow = patientshow;
  }

  /**
   * Creates the ViewInitialization on first use and returns the same instance afterwards. Labels,
   * messages and colors all come from it.
   */
  public ViewInitialization getViewinit() {
    if (viewinit == null) {
      viewinit = new ViewInitialization();
    }
    return viewinit;
  }

  /**
   * Colors a month view from the palette: index 2 for the background, and index 3 for the month
   * header and the selection.
   */
  private void SetStyle(JXMonthView mcView) {
    mcView.setBackground(getViewinit().getColors()[2]);
    mcView.setMonthStringBackground(getViewinit().getColors()[3]);
    mcView.setSelectionBackground(getViewinit().getColors()[3]);

  }

  /**
   * The empty string for a new patient; otherwise the number read from the patient in the
   * constructor.
   */
  public String getPatientid() {
    return patientid;
  }

  public ButtonGroup getRbbDataReg() {
    return rbbDataReg;
  }

  public ButtonGroup getRbbSex() {
    return rbbSex;
  }

  public JCheckBox getCcbActive() {
    return ccbActive;
  }

  public Patient getPatient() {
    return patient;
  }

  /**
   * Does nothing when no patient object exists. In standalone mode the same id is also stored as
   * the AIS number, so both numbers match.
   */
  public void setPatientId(String id) {
    if (patient != null) {
      patient.setPatnumber(id);
      if (controller.getModel().isStandAlone()) {
        patient.setPatnummberais(id);
      }
    }
  }

  /**
   * Parent
   * 
   * @see com.cg.cgsw.dmp.client.statistic.dialogs.ICallback#getParent()
   */
  @Override
  public JFrame getParent() {
    // Overrides Component.getParent with a narrower return type. Callers get the frame given to
    // the constructor, which is null if the dialog was created with a null frame.
    return this.parent;
  }

  /**
   * @return the txtNameAdd
   */
  public JTextField getTxtNameAdd() {
    return txtNameAdd;
  }

  /**
   * @return the txtHeaderWord
   */
  public JTextField getTxtHeaderWord() {
    return txtHeaderWord;
  }

  /**
   * @return the txtLastName
   */
  public JTextField getTxtLastName() {
    return txtLastName;
  }

  /**
   * @return the txtFirstname
   */
  public JTextField getTxtFirstname() {
    return txtFirstname;
  }

  /**
   * @return the txtAge
   */
  public JTextField getTxtAge() {
    return txtAge;
  }

  /**
   * @return the txtRegisterDate
   */
  public JTextField getTxtRegisterDate() {
    return txtRegisterDate;
  }

  /**
   * @return the cbbReason
   */
  public JComboBox getCbbReason() {
    return cbbReason;
  }

  /**
   * @return the txtDateOfInactiv
   */
  public JTextField getTxtDateOfInactiv() {
    return txtDateOfInactiv;
  }

  /**
   * @return the txtHealtInsuranceNumber
   */
  public JTextField getTxtHealtInsuranceNumber() {
    return txtHealtInsuranceNumber;
  }

  /**
   * @return the txtCardNumber
   */
  public JTextField getTxtCardNumber() {
    return txtCardNumber;
  }

  /**
   * @return the txtInsuranceNumber
   */
  public JTextField getTxtInsuranceNumber() {
    return txtInsuranceNumber;
  }

  /**
   * @return the cbbDmpidentIfication
   */
  public JComboBox getCbbDmpidentIfication() {
    return cbbDmpidentIfication;
  }

  /**
   * @return the cbbCustomPersonGroup
   */
  public JComboBox getCbbCustomPersonGroup() {
    return cbbCustomPersonGroup;
  }

  /**
   * @return the cbbInsuranceType
   */
  public JComboBox getCbbInsuranceType() {
    return cbbInsuranceType;
  }

  /**
   * @return the cbbSettlement
   */
  public JComboBox getCbbSettlement() {
    return cbbSettlement;
  }

  /**
   * @return the txtDateOfRead
   */
  public JTextField getTxtDateOfRead() {
    return txtDateOfRead;
  }

  /**
   * @return the txtvalidUntil
   */
  public JTextField getTxtvalidUntilMask() {
    // A masked field is built only when the current field is empty. If it already holds text, the
    // same field is returned unchanged.
    if (txtvalidUntil.getText().isEmpty()) {
      try {
        MaskFormatter mf1 = new MaskFormatter(MASK);
        // With # as the placeholder, an untouched field shows MASK itself, which the focus handler
        // below relies on.
        mf1.setPlaceholderCharacter('#');
        // Only the reference held here changes. The field added to the panel in initGUI stays
        // there with its document listener, so placing the new field in a container is left to the
        // caller.
        txtvalidUntil = new JFormattedTextField(mf1);
        txtvalidUntil.setBounds(372, 250, 110, 23);
        txtvalidUntil.addFocusListener(new FocusAdapter() {

          @Override
          public void focusLost(FocusEvent evt) {
            String text = ((JTextField) evt.getComponent()).getText();
            // Text equal to MASK means nothing was typed, so the check is skipped; anything else
            // goes to checkValidUntil on focus loss.
            if (!text.equals(MASK)) {
              controller.checkValidUntil(text, getViewinit());
            }
          }
        });
      } catch (Exception e) {
        // If the formatter cannot be created, the error is logged and the previous plain field is
        // returned.
        Logger.getInstance()
            .error(this, "Could not create MaskFormatter", e);
      }
    }
    return txtvalidUntil;
  }

  /**
   * @return the txtvalidUntil
   */
  public JTextField getTxtvalidUntil() {
    return txtvalidUntil;
  }

  /**
   * @return the txtvalidFrom
   */
  public JTextField getTxtvalidFromMask() {
    // Mirrors getTxtvalidUntilMask for the start date, using bounds at x 202 and checkValidFrom;
    // again only the reference is replaced.
    if (txtvalidFrom.getText().isEmpty()) {
      try {
        MaskFormatter mf1 = new MaskFormatter(MASK);
        mf1.setPlaceholderCharacter('#');
        txtvalidFrom = new JFormattedTextField(mf1);
        txtvalidFrom.setBounds(202, 250, 110, 23);
        txtvalidFrom.addFocusListener(new FocusAdapter() {

          @Override
          public void focusLost(FocusEvent evt) {
            String text = ((JTextField) evt.getComponent()).getText();
            // A field still showing only placeholders is skipped; other text is checked when focus
            // leaves the field.
            if (!text.equals(MASK)) {
              controller.checkValidFrom(text, getViewinit());
            }
          }
        });
      } catch (Exception e) {
        Logger.getInstance()
            .error(this, "Could not create MaskFormatter", e);
      }
    }
    return txtvalidFrom;
  }

  /**
   * @return the txtvalidFrom
   */
  public JTextField getTxtvalidFrom() {
    return txtvalidFrom;
  }

  /**
   * @return the txtStreet1
   */
  public JTextField getTxtStreet1() {
    return txtStreet1;
  }

  /**
   * @return the txtPostCode1
   */
  public JTextField getTxtPostCode1() {
    return txtPostCode1;
  }

  /**
   * @return the txtCity1
   */
  public JTextField getTxtCity1() {
    return txtCity1;
  }

  /**
   * @return the txtPreselection1
   */
  public JTextField getTxtPreselection1() {
    return txtPreselection1;
  }

  /**
   * @return the txtPhone1
   */
  public JTextField getTxtPhone1() {
    return txtPhone1;
  }

  /**
   * Text Of Contact Two
   */
  public JTextField getTxtStreet2() {
    return txtStreet2;
  }

  public JTextField getTxtPostCode2() {
    return txtPostCode2;
  }

  public JTextField getTxtCity2() {
    return txtCity2;
  }

  public JTextField getTxtPreselection2() {
    return txtPreselection2;
  }

  public JTextField getTxtPhone2() {
    return txtPhone2;
  }

  public JRadioButton getRbbAlternative() {
    return rbbAlternative;
  }

  public JRadioButton getRbbMale() {
    return rbbMale;
  }

  /**
   * Replaces only the reference held here. The button already in the panel and in the gender group
   * is not touched.
   */
  public void setRbbMale(JRadioButton rbbMale) {
    this.rbbMale = rbbMale;
  }

  /* Einzelteile der Radio - Buttons */

  public JRadioButton getRbbNoGender() {
    return rbbNoGender;
  }

  public JRadioButton getRbbDiverseGender() {
    return rbbDiverse;
  }

  public void setRbbNoGender(JRadioButton rbbNoGender) {
    this.rbbNoGender = rbbNoGender;
  }

  public JRadioButton getRbbFemale() {
    return rbbFemale;
  }

  public void setRbbFemale(JRadioButton rbbFemale) {
    this.rbbFemale = rbbFemale;
  }

  private void btnRegisterOfDocumentationActionPerformed(ActionEvent evt) {

  }

  private void ccbActiveActionPerformed(ActionEvent evt) {
    // Each toggle of the active checkbox asks the controller to update the inactivity date.
    controller.setInactiveDate();
  }

  /**
   * @return the txtInsuranceName
   */
  public JTextField getTxtInsuranceName() {
    return txtInsuranceName;
  }

  /**
   * The argument order differs from the field order on screen: showInsuranceData(a, b, c) puts b
   * into the insurance name, a into the IK field and c into the card number field.
   */
  public void showInsuranceData(String ik, String name, String vknr) {
    getTxtInsuranceName().setText(name);
    getTxtHealtInsuranceNumber().setText(ik);
    getTxtCardNumber().setText(vknr);
  }

  private void txtHealtInsuranceNumberFocusLost(FocusEvent evt) {
    // Called when the IK field loses focus; the controller reads the field through its getter.
    controller.showInsuranceName();
  }

  public JPanel getPnlTopPanel() {
    return pnlTopPanel;
  }

  public JPanel getPnlDataPanel() {
    return pnlDataPanel;
  }

  /**
   * @return the cldBirthDay
   */
  public JFormattedTextField getCldBirthDay() {
    // Built once with the shared mask and # placeholder. Later calls return the same field, so the
    // focus listener is attached only once.
    if (cldBirthDay == null) {
      try {
        MaskFormatter mf1 = new MaskFormatter(MASK);
        mf1.setPlaceholderCharacter('#');
        cldBirthDay = new JFormattedTextField(mf1);
        // Sits at x 202 with width 138, left of the age field at x 346.
        cldBirthDay.setBounds(202, 175, 138, 23);
        cldBirthDay.addFocusListener(new FocusAdapter() {

          @Override
          public void focusLost(FocusEvent evt) {
            cldBirthDayFocusLost(evt);
          }
        });
      } catch (Exception e) {
        Logger.getInstance()
            .error(this, "Could not create MaskFormatter", e);
      }
    }
    return cldBirthDay;
  }

  private void cldBirthDayFocusLost(FocusEvent evt) {
    String date = getCldBirthDay().getText();
    // Runs only when the user typed something: empty text and the bare MASK both skip validation.
    if (!date.isEmpty() && !date.equals(MASK)) {
      // validateDate's result replaces the field text. If it returns null, no age is computed.
      date = UseCalendar.validateDate(getCldBirthDay().getText());
      getCldBirthDay().setText(date);
      if (date != null) {
        try {
          int age = UseCalendar.generateAge(date);
          // Ages from 0 to 150 inclusive are accepted. A result of 151, or a negative age such as
          // -1, shows the error dialog and clears the birthday field, and leaves the age field as
          // it was.
          if ((age >= 0) && (age <= 150)) {
            // The age is computed a second time from the same date string, and the result is
            // written into the disabled age field.
            txtAge.setText(String.valueOf(UseCalendar.generateAge(date)));
          } else {
            new OptionPane(getViewinit().getMessagereader().getValue(
                "BIRTHDAY_FALSE"), getViewinit().getMessagereader().getValue("ERROR"),
                JOptionPane.ERROR_MESSAGE);
            getCldBirthDay().setText("");
          }
        } catch (ParseException e) {
          // A ParseException from the age calculation is only logged; the birthday text remains as
          // validateDate returned it.
          Logger.getInstance().error(this, e.getMessage(), e);
        }
      }
    }
  }

  /**
   * @return the txtStreetNr1
   */
  public JTextField getTxtStreetNr1() {
    if (txtStreetNr1 == null) {
      txtStreetNr1 = new JTextField();
      txtStreetNr1.setDocument(new TextDocument(txtStreetNr1, 9));
      // Placed at x 405, right after the 200-pixel street field that starts at x 202.
      txtStreetNr1.setBounds(405, 25, 77, 23);
    }
    return txtStreetNr1;
  }

  /**
   * @return the txtStreetNr2
   */
  public JTextField getTxtStreetNr2() {
    if (txtStreetNr2 == null) {
      txtStreetNr2 = new JTextField();
      txtStreetNr2.setDocument(new TextDocument(txtStreetNr2, 9));
      // Placed far right, beyond the contact panel's width, like the other second-address fields.
      txtStreetNr2.setBounds(1811, 47, 58, 23);
    }
    return txtStreetNr2;
  }

  /**
   * @return the cbRefund
   */
  public JCheckBox getCbRefund() {
    if (cbRefund == null) {
      cbRefund = new JCheckBox();
    }
    // These settings run on every call, not only on creation, so each call resets the bounds and
    // reloads the label text.
    cbRefund.setOpaque(false);
    cbRefund.setBounds(339, 25, 141, 18);
    cbRefund.setText(getViewinit().getLabelreader().getValue("REFUND"));
    // The box is only ever hidden here. Once it is hidden, nothing in this class makes it visible
    // again.
    if (!controller.getModel().isStandAlone()) {
      cbRefund.setVisible(false);

    }
    return cbRefund;
  }

  /**
   * Controller zurueckgeben
   * 
   * @return the controller
   */
  public PatientDataController getController() {
    return controller;
  }

  /**
   * @see com.cg.cgsw.dmp.client.statistic.dialogs.ICallback#callback()
   */
  @Override
  public void callback() {
    // Runs when the dialog's callback fires, and saves the current patient through the controller.
    controller.saveCurrentPatient();
  }

  /**
   * WOP
   * 
   * @return the txtWOP
   */
  public JTextField getTxtWOP() {
    if (txtWOP == null) {
      txtWOP = new JTextField();
      // Only the document set last stays attached, so the TextDocument set further down replaces
      // this one.
      txtWOP.setDocument(new TextFormat2(4));
      txtWOP.setNextFocusableComponent(txtStreet1);
      txtWOP.setBounds(202, 275, 280, 23);
      txtWOP.setDocument(new TextDocument(txtWOP, 2));
    }
    return txtWOP;
  }

  private JLabel getLblWOP() {
    // Created once, with its text and bounds placed in the same row as the WOP field.
    if (lblWOP == null) {
      lblWOP = new JLabel();
      lblWOP.setBounds(5, 277, 193, 21);
      lblWOP.setText(getViewinit().getLabelreader().getValue("KV_WOP"));
      lblWOP.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    return lblWOP;
  }

  /**
   * @return the txtAddressLine
   */
  public JTextField getTxtAddressLine() {
    return txtAddressLine;
  }

  /**
   * @param txtAddressLine the txtAddressLine to set
   */
  public void setTxtAddressLine(JTextField txtAddressLine) {
    this.txtAddressLine = txtAddressLine;
  }

  /**
   * @param statusFiled true shows the dark address book icon, false the bright one
   */
  public void setAddressBook(boolean statusFiled) {
    String strFile;
    // true selects the dark address-book image and false the bright one; both are loaded from the
    // large-image path.
    if (statusFiled) {
      strFile = "adress_book_dark_32x32.png";
    } else {
      strFile = "adress_book_bright_32x32.png";
    }
    btnDifferentAddress.setIcon(new ImageIcon(getClass().getClassLoader().getResource(
        EPathManager.PATH_IMAGE_LARGE.getPath() + strFile)));
  }

  /**
   * Document der Textfelder setzten
   */
  private Document createNumericDocumentWithMaxLength(int maxLength) {
    // Each PlainDocument built here rejects an insertion that breaks the length limit or the
    // digits-and-dots rule. A rejected insertion is dropped whole, not truncated, and the user
    // hears a beep.
    Document doc = new PlainDocument() {

      @Override
      public void insertString(int offs, String str, AttributeSet attributes)
          throws BadLocationException {
        // The length check counts the current text plus the inserted string. With four characters
        // in the field, pasting seven more gives 11, which is over a limit of 10, so nothing is
        // inserted.
        if ((getLength() + str.length()) > maxLength) {
          Toolkit.getDefaultToolkit()
              .beep();
          return;
        } else if (!str.matches("^[\\d.]*$")) {
          Toolkit.getDefaultToolkit()
              .beep();
          return;
        }
        super.insertString(offs, str, attributes);
      }
    };
    return doc;
  }

  private Document createNumericDocument() {
    // Like the document above but without a length limit and without dots: only digits pass, and
    // any other insertion is dropped with a beep.
    Document doc = new PlainDocument() {

      @Override
      public void insertString(int offs, String str, AttributeSet attributes)
          throws BadLocationException {
        // The whole inserted string must consist of digits, so pasting a digit string mixed with a
        // dot or a letter inserts nothing.
        if (!str.matches("^[\\d]*$")) {
          Toolkit.getDefaultToolkit()
              .beep();
          return;
        }
        super.insertString(offs, str, attributes);
      }
    };
    return doc;
  }

  /**
   * @return the txtAddressLine2
   */
  public JTextField getTxtAddressLine2() {
    return txtAddressLine2;
  }

  /**
   * @param txtAddressLine2 the txtAddressLine2 to set
   */
  public void setTxtAddressLine2(JTextField txtAddressLine2) {
    this.txtAddressLine2 = txtAddressLine2;
  }

  /**
   * @return the cbbCountry
   */
  public JComboBox getCbbCountry() {
    return cbbCountry;
  }

  /**
   * @param cbbCountry the cbbCountry to set
   */
  public void setCbbCountry(JComboBox cbbCountry) {
    this.cbbCountry = cbbCountry;
  }

  /**
   * @return the cbbCountry2
   */
  public JComboBox getCbbCountry2() {
    return cbbCountry2;
  }

  /**
   * @param cbbCountry2 the cbbCountry2 to set
   */
  public void setCbbCountry2(JComboBox cbbCountry2) {
    this.cbbCountry2 = cbbCountry2;
  }

  /**
   * @return the cbbPostboxcountry
   */
  public JComboBox getCbbPostboxcountry() {
    return cbbPostboxcountry;
  }

  /**
   * @param cbbPostboxcountry the cbbPostboxcountry to set
   */
  public void setCbbPostboxcountry(JComboBox cbbPostboxcountry) {
    this.cbbPostboxcountry = cbbPostboxcountry;
  }

  /**
   * @return the txtPostboxzipcode
   */
  public JTextField getTxtPostboxzipcode() {
    return txtPostboxzipcode;
  }

  /**
   * @param txtPostboxzipcode the txtPostboxzipcode to set
   */
  public void setTxtPostboxzipcode(JTextField txtPostboxzipcode) {
    this.txtPostboxzipcode = txtPostboxzipcode;
  }

  /**
   * @return the txtPostboxzipnumber
   */
  public JTextField getTxtPostboxzipnumber() {
    return txtPostboxzipnumber;
  }

  /**
   * @param txtPostboxzipnumber the txtPostboxzipnumber to set
   */
  public void setTxtPostboxzipnumber(JTextField txtPostboxzipnumber) {
    this.txtPostboxzipnumber = txtPostboxzipnumber;
  }

  /**
   * @return the txtPostboxresidence
   */
  public JTextField getTxtPostboxresidence() {
    return txtPostboxresidence;
  }

  /**
   * @param txtPostboxresidence the txtPostboxresidence to set
   */
  public void setTxtPostboxresidence(JTextField txtPostboxresidence) {
    this.txtPostboxresidence = txtPostboxresidence;
  }

  /**
   * @return the txtEmail
   */
  public JTextField getTxtEmail() {
    return txtEmail;
  }

  /**
   * @param txtEmail the txtEmail to set
   */
  public void setTxtEmail(JTextField txtEmail) {
    this.txtEmail = txtEmail;
  }

}

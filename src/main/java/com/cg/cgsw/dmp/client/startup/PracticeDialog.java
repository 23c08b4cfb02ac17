/*
 * Shows a fixed-size dialog for entering or checking a practice's base data (type, names, BSNR, KV
 * area, address, phone and fax) and saves it through IMedicalPracticeService. The constructor
 * builds the form, and the practice-type and KV-area combos are filled from the data the service
 * returns. A caller may then fill the fields with loadData. Changing the practice type or leaving
 * the BSNR field runs changeKvData or txtPBSnrFocusLost, which either enable the KV-area combo for
 * a manual pick or fill it from a lookup of the BSNR. Saving validates the input, writes a
 * DtoPracticeShow and hands control to the Launcher; closing the window or confirming Exit ends
 * the program.
 */
package com.cg.cgsw.dmp.client.startup;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.client.controls.IntegerDocument;
import com.cg.cgsw.client.controls.TextDocument;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoGuiPracticeKv;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ESystemTyp;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.utilities.image.IconFactory;
import com.cg.cgsw.utilities.system.SystemExitHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class PracticeDialog extends JDialog implements ActionListener
{

	private static final long serialVersionUID = 6113118918067719129L;
	/**
	 * Chooses update mode: it changes the border text and the save button label, and makes
	 * saveData pass the loaded old number and false to the service instead of true.
	 */
	private final boolean updatePatient;

	private JPanel pnlTopPanel;

	private JPanel pnlDataPanel;

	private JPanel pnlPracticedata;

	private JPanel pnlAddressPanel;

	private JLabel lblFax;

	private JLabel lblPhone;

	private JLabel lblResidenz;

	private JLabel lblStreet;

	private JLabel lblPracticeTyp;

	private JLabel lblBSnumber;

	private JLabel lblNameOne;

	private JLabel lblKvArea;

	private JLabel lblNameTwo;

	private JTextField txtStreetNumber;

	private JTextField txtFaxNumber;

	private JTextField txtPreselectionFax;

	private JTextField txtPhone;

	private JTextField txtPreselectionPhone;

	private JTextField txtCity;

	private JTextField txtPostCode;

	private JTextField txtStreet;

	private JTextField txtNameOne;

	private JTextField txtPBSnr;

	private JComboBox cmbKvArea;

	private JTextField txtNameTwo;

	private JComboBox cbbPracticeTyp;

	private JButton btnClose;

	private JButton btnHelp;

	private JButton btnSave;

	/**
	 * Supplies the label and message readers and the colour palette; it must exist before any
	 * getter that reads labels is called.
	 */
	private ViewInitialization init;

	/**
	 * STANDALONE changes the border text and the next view after saving; SERVICE makes the BSNR
	 * and all address fields read-only.
	 */
	private ESystemTyp systemType;

	/**
	 * Created in loadFromDatabase and used again by saveData and getKvName for the BSNR-to-KV-area
	 * lookup.
	 */
	IMedicalPracticeService service;

	/**
	 * Holds the practice types and KV areas that fill the two combos; loaded before any combo is
	 * created.
	 */
	private DtoGuiPracticeKv practiceData;

	/**
	 * Receives control after a successful save: startLoginView in standalone mode, loadBdt
	 * otherwise.
	 */
	private Launcher launcher;

	/**
	 * The data loaded into the dialog; its old number is used when updating.
	 */
	private DtoPracticeShow dtoFromTheStart;

	/**
	 * Initialise the practice dialog
	 * 
	 * @param launcher
	 *            An instance of main class
	 * @param systemType
	 *            The type of the system
	 * @param updatePatient
	 *            Set to true, to indicate that an existing practice whose BSNR
	 *            has changed is updated
	 */
	public PracticeDialog(Launcher launcher, ESystemTyp systemType, boolean updatePatient)
	{
		super();
		this.launcher = launcher;
		this.systemType = systemType;
		this.updatePatient = updatePatient;
		initGUI();
	}

	private void initGUI()
	{
		try
		{
			// Set before any component is created so that the new components use this look and
			// feel.
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		}
		catch (Exception e1)
		{
			// keep the default look and feel
		}

		init = new ViewInitialization();
		setIconImage(IconFactory.getInstance().getIcon().getImage());
		// Must run before getCbbPracticeTyp and getCmbKvArea are first called, because both read
		// practiceData.
		loadFromDatabase();

		BorderLayout thisLayout = new BorderLayout();
		getContentPane().setLayout(thisLayout);
		setTitle(init.getLabelreader().getValue("PRACTICE_BASEDATA"));
		setResizable(false);
		// Closing the window ends the program at once, without the confirmation that the Exit
		// button asks for.
		addWindowListener(new WindowAdapter()
		{

			@Override
			public void windowClosing(WindowEvent e)
			{
				SystemExitHandler.exit(0);
			}

		});

		{
			pnlTopPanel = new JPanel();
			GroupLayout pnlTopPanelLayout = new GroupLayout(pnlTopPanel);
			// BorderLayout keeps one component per region, so the second add to CENTER replaces
			// this root pane and pnlTopPanel is what the content pane shows.
			getContentPane().add(createRootPane(), BorderLayout.CENTER);
			getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
			pnlTopPanel.setLayout(pnlTopPanelLayout);
			pnlTopPanel.setBackground(init.getColors()[3]);
			pnlTopPanel.setPreferredSize(new Dimension(810, 296));
			{
				pnlDataPanel = new JPanel();
				String labelComment;
				// Picks the border text: standalone mode has its own comment; otherwise update
				// mode uses a fixed German notice and normal mode uses the AIS comment.
				if (systemType.equals(ESystemTyp.STANDALONE))
				{
					labelComment = init.getLabelreader().getValue("PRACTICE_DATA_STANDALONE_COMMENT");
				}
				else
				{
					if (updatePatient)
					{
						labelComment = "Eine bestehende BSNR hat sich geändert. Bitte überprüfen Sie nun alle Daten.";
					}
					else
					{
						labelComment = init.getLabelreader().getValue("PRACTICE_DATA_FROM_AIS_COMMENT");
					}
				}
				pnlDataPanel.setBorder(BorderFactory.createTitledBorder(null, labelComment, TitledBorder.LEADING,
					TitledBorder.TOP, null, init.getColors()[4]));
				// The null layout means every child is placed by the absolute setBounds values
				// below.
				pnlDataPanel.setLayout(null);
				pnlDataPanel.setBackground(init.getColors()[2]);
				{
					pnlPracticedata = new JPanel();
					pnlDataPanel.add(pnlPracticedata);
					pnlPracticedata.setBounds(9, 19, 762, 137);
					pnlPracticedata.setOpaque(false);
					pnlPracticedata.setBorder(BorderFactory.createTitledBorder(null, init.getLabelreader().getValue(
						"PRACTICE_BASEDATA"), TitledBorder.LEADING, TitledBorder.TOP, null, init
						.getColors()[4]));
					pnlPracticedata.setLayout(null);
					// The lazy getter creates the type combo here, so practiceData must already be
					// loaded.
					pnlPracticedata.add(getCbbPracticeTyp());
					{
						txtNameOne = new JTextField();
						txtNameOne.setDocument(new TextDocument(txtNameOne, 60));
						pnlPracticedata.add(getTxtNameOne());
						txtNameOne.setBounds(344, 36, 393, 20);
					}
					{
						txtPBSnr = new JTextField();
						txtPBSnr.setDocument(new IntegerDocument(txtPBSnr, 9));
						pnlPracticedata.add(getTxtPBSnr());
						txtPBSnr.setBounds(344, 83, 393, 20);
						// In service mode the BSNR is read-only, but its focus listener below
						// still re-derives the KV area when focus leaves the field.
						if (systemType.equals(ESystemTyp.SERVICE))
						{
							txtPBSnr.setEditable(false);
						}
						// Leaving the BSNR field recomputes the KV-area selection, so a typed
						// number is checked against the lookup before saving.
						txtPBSnr.addFocusListener(new FocusAdapter()
						{

							@Override
							public void focusLost(FocusEvent evt)
							{
								txtPBSnrFocusLost(evt);
							}
						});
					}
					{
						lblNameOne = new JLabel();
						pnlPracticedata.add(lblNameOne);
						lblNameOne.setBounds(41, 36, 300, 17);
						lblNameOne.setText(init.getLabelreader().getValue("PRACTICE_NAME"));
						lblNameOne.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					{
						lblBSnumber = new JLabel();
						pnlPracticedata.add(lblBSnumber);
						lblBSnumber.setBounds(41, 83, 300, 17);
						// The leading asterisk marks fields that saveData rejects when they are
						// empty.
						lblBSnumber.setText("* " + init.getLabelreader().getValue("BSNR_IK"));
						lblBSnumber.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					{
						lblPracticeTyp = new JLabel();
						pnlPracticedata.add(lblPracticeTyp);
						// The second name field and its label, the KV-area label and the KV-area
						// combo are created lazily by their getters and added here to the practice
						// panel.
						pnlPracticedata.add(getTxtNameTwo());
						pnlPracticedata.add(getLblNameTwo());
						pnlPracticedata.add(getLblKvArea());
						pnlPracticedata.add(getCmbKvArea());
						lblPracticeTyp.setBounds(41, 13, 300, 17);
						lblPracticeTyp.setText("* " + init.getLabelreader().getValue("PRACTICE_TYP"));
						lblPracticeTyp.setHorizontalAlignment(SwingConstants.RIGHT);
					}
				}
				{
					pnlAddressPanel = new JPanel();
					pnlDataPanel.add(pnlAddressPanel);
					pnlAddressPanel.setBounds(8, 167, 763, 103);
					pnlAddressPanel.setBorder(BorderFactory.createTitledBorder(null, init.getLabelreader().getValue(
						"CONTACT_DATA"), TitledBorder.LEADING, TitledBorder.TOP, null, init.getColors()[4]));
					pnlAddressPanel.setOpaque(false);
					pnlAddressPanel.setLayout(null);
					pnlAddressPanel.setName("pnlAddressPanel");
					{
						txtStreet = new JTextField();
						txtStreet.setDocument(new TextDocument(txtStreet, 46));
						pnlAddressPanel.add(getTxtStreet());
						txtStreet.setBounds(346, 13, 246, 20);
						if (systemType.equals(ESystemTyp.SERVICE))
						{
							txtStreet.setEditable(false);
						}
					}
					{
						txtPostCode = new JTextField();
						txtPostCode.setDocument(new IntegerDocument(txtPostCode, 10));
						pnlAddressPanel.add(getTxtPostCode());
						txtPostCode.setBounds(346, 34, 128, 20);
						if (systemType.equals(ESystemTyp.SERVICE))
						{
							txtPostCode.setEditable(false);
						}
					}
					{
						txtCity = new JTextField();
						txtCity.setDocument(new TextDocument(txtCity, 60));
						pnlAddressPanel.add(getTxtCity());
						txtCity.setBounds(476, 34, 259, 20);
						if (systemType.equals(ESystemTyp.SERVICE))
						{
							txtCity.setEditable(false);
						}
					}
					{
						txtPreselectionPhone = new JTextField();
						txtPreselectionPhone.setDocument(new IntegerDocument(txtPreselectionPhone, 10));
						pnlAddressPanel.add(getTxtPreselectionPhone());
						txtPreselectionPhone.setBounds(346, 55, 128, 20);
						if (systemType.equals(ESystemTyp.SERVICE))
						{
							txtPreselectionPhone.setEditable(false);
						}
					}
					{
						txtPhone = new JTextField();
						txtPhone.setDocument(new IntegerDocument(txtPhone, 18));
						pnlAddressPanel.add(getTxtPhone());
						txtPhone.setBounds(476, 55, 259, 20);
						if (systemType.equals(ESystemTyp.SERVICE))
						{
							txtPhone.setEditable(false);
						}
					}
					{
						txtPreselectionFax = new JTextField();
						txtPreselectionFax.setDocument(new IntegerDocument(txtPreselectionFax, 10));
						pnlAddressPanel.add(getTxtPreselectionFax());
						txtPreselectionFax.setBounds(346, 76, 128, 20);
						if (systemType.equals(ESystemTyp.SERVICE))
						{
							txtPreselectionFax.setEditable(false);
						}
					}
					{
						txtFaxNumber = new JTextField();
						txtFaxNumber.setDocument(new IntegerDocument(txtFaxNumber, 18));
						pnlAddressPanel.add(getTxtFaxNumber());
						txtFaxNumber.setBounds(476, 76, 259, 20);
						if (systemType.equals(ESystemTyp.SERVICE))
						{
							txtFaxNumber.setEditable(false);
						}
					}
					{
						lblStreet = new JLabel();
						pnlAddressPanel.add(lblStreet);
						lblStreet.setBounds(42, 15, 300, 17);
						lblStreet.setText(init.getLabelreader().getValue("ADRESSE_DATA"));
						lblStreet.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					{
						lblResidenz = new JLabel();
						pnlAddressPanel.add(lblResidenz);
						lblResidenz.setBounds(42, 36, 300, 17);
						lblResidenz.setText("* " + init.getLabelreader().getValue("ADRESSE_POST_AND_SITY"));
						lblResidenz.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					{
						lblPhone = new JLabel();
						pnlAddressPanel.add(lblPhone);
						lblPhone.setBounds(42, 58, 300, 17);
						lblPhone.setText(init.getLabelreader().getValue("PHONE_NUMBER"));
						lblPhone.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					{
						lblFax = new JLabel();
						pnlAddressPanel.add(lblFax);
						lblFax.setBounds(42, 79, 300, 17);
						lblFax.setText(init.getLabelreader().getValue("FAX_NUMBER"));
						lblFax.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					{
						txtStreetNumber = new JTextField();
						txtStreetNumber.setDocument(new TextDocument(txtStreetNumber, 9));
						pnlAddressPanel.add(getTxtStreetNumber());
						txtStreetNumber.setBounds(594, 13, 141, 20);
						if (systemType.equals(ESystemTyp.SERVICE))
						{
							txtStreetNumber.setEditable(false);
						}
					}
				}
			}
			{
				// requireNonNull makes a missing help icon resource fail at construction with a
				// NullPointerException instead of producing a blank icon.
				Icon helpIcon = new ImageIcon(Objects.requireNonNull(getClass().getClassLoader()
					.getResource("com/cg/cgsw/image/small/help.png")));
				btnHelp = new JButton();
				btnHelp.setIcon(helpIcon);
				btnHelp.setName("btnHelp");
				btnHelp.setText(init.getLabelreader().getValue("HELP"));
				btnHelp.setActionCommand("btnHelp");
				// The help button opens the PRACTICE_DIALOG help through the Help service; no
				// listener of this class is attached to it.
				Help.getInstance().enableHelp(btnHelp, "PRACTICE_DIALOG");
				Help.getInstance().enableHelpKey(getRootPane(), "PRACTICE_DIALOG");
				btnHelp.setBounds(5, 356, 75, 26);
				btnHelp.setMnemonic(KeyEvent.VK_H);
			}
			{
				btnSave = new JButton();
				btnSave.setBounds(436, 356, 85, 26);
				btnSave.setName("jToggleButton1");
				// In update mode the button shows a fixed German label instead of the localized
				// SAVE text.
				if (updatePatient)
				{
					btnSave.setText("Daten ändern");
				}
				else
				{
					btnSave.setText(init.getLabelreader().getValue("SAVE"));
				}
				// actionPerformed identifies this button by the command "btnNext", not by its text
				// or name.
				btnSave.setActionCommand("btnNext");
				btnSave.setMnemonic(KeyEvent.VK_S);
				btnSave.addActionListener(this);
			}
			{
				btnClose = new JButton();
				pnlDataPanel.setBounds(5, 5, 603, 345);
				btnClose.setName("btnClose");
				btnClose.setText(init.getLabelreader().getValue("EXIT"));
				btnClose.setActionCommand("btnClose");
				btnClose.setMnemonic(KeyEvent.VK_E);
				btnClose.addActionListener(this);
			}

			// Horizontally the data panel fills the width (preferred 798), and below it Help sits
			// on the left while Save and Exit sit on the right, 3 pixels apart, pushed there by a
			// gap that can grow to any width.
			pnlTopPanelLayout.setHorizontalGroup(pnlTopPanelLayout
				.createSequentialGroup()
				.addContainerGap()
				.addGroup(
					pnlTopPanelLayout
						.createParallelGroup()
						.addComponent(pnlDataPanel, Alignment.LEADING, 0, 798, Short.MAX_VALUE)
						.addGroup(
							Alignment.LEADING,
							pnlTopPanelLayout.createSequentialGroup()
								.addComponent(btnHelp, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
								.addGap(0, 434, Short.MAX_VALUE)
								.addComponent(btnSave, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
								.addGap(3)
								.addComponent(btnClose, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap());
			// Vertically: a 10-pixel gap, the data panel at 276, an unrelated-component gap plus 5
			// pixels, the 26-pixel button row and a final 5 pixels.
			pnlTopPanelLayout.setVerticalGroup(pnlTopPanelLayout
				.createSequentialGroup()
				.addGap(10)
				.addComponent(pnlDataPanel, GroupLayout.PREFERRED_SIZE, 276, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGap(5)
				.addGroup(
					pnlTopPanelLayout
						.createParallelGroup(Alignment.BASELINE)
						.addComponent(btnHelp, Alignment.BASELINE, GroupLayout.PREFERRED_SIZE, 26,
							GroupLayout.PREFERRED_SIZE)
						.addComponent(btnSave, Alignment.BASELINE, GroupLayout.PREFERRED_SIZE, 26,
							GroupLayout.PREFERRED_SIZE)
						.addComponent(btnClose, Alignment.BASELINE, 0, 26, Short.MAX_VALUE))
				.addGap(5));
			// Gives the three buttons the same height even if their icons or texts differ.
			pnlTopPanelLayout.linkSize(SwingConstants.VERTICAL,
				new Component[] { btnHelp, btnSave, btnClose });
		}
		// This explicit size overrides the preferred size set on pnlTopPanel; the dialog is not
		// resizable.
		setSize(824, 360);
		// Applies resource-map values to the named components, so it runs last, once every
		// component exists.
		Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());
	}

	private void loadFromDatabase()
	{
		service = new MedicalPracticeService();
		practiceData = service.getPracticeData();
	}

	/**
	 * Load the given data into the fields
	 * 
	 * @param data
	 *            The data which we want to view
	 */
	public void loadData(DtoPracticeShow data)
	{
		// Kept so that an update-mode save can read its old number; in update mode loadData must
		// be called before saving.
		dtoFromTheStart = data;

		txtNameOne.setText(data.getPracticeName());
		txtNameTwo.setText(data.getPracticeName2());
		txtStreetNumber.setText(data.getStreetnr());
		txtFaxNumber.setText(data.getFax());
		txtPreselectionFax.setText(data.getFaxPrefix());
		txtPhone.setText(data.getPhone());
		txtPreselectionPhone.setText(data.getPhonePrefix());
		txtCity.setText(data.getResidence());
		txtPostCode.setText(data.getZipcode());
		txtStreet.setText(data.getStreet());
		txtPBSnr.setText(data.getNumber());

		// The type combo keeps its current selection; this re-derives the KV area and the
		// second-name label from that type and the BSNR just loaded.
		changeKvData();
	}

	/**
	 * Save all data
	 * 
	 * @return true if data saved successful, false if not
	 */
	public boolean saveData()
	{
		// chek if practiceType is selected
		if (getCbbPracticeTyp().getSelectedIndex() == -1)
		{
			new OptionPane(init.getMessagereader().getValue("TYP_MISSING"), init.getMessagereader()
				.getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
			getCbbPracticeTyp().requestFocus();
			return false;
		}

		// check if BS-Nr is entered
		if (getTxtPBSnr().getText().isEmpty())
		{
			new OptionPane(init.getMessagereader().getValue("BSNR_MISSING"), init.getMessagereader()
				.getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
			getTxtPBSnr().requestFocus();
			return false;
		}

		// check if BS-Nr has a correct lenght
		if (getTxtPBSnr().getText().length() < 9)
		{
			new OptionPane(init.getMessagereader().getValue("DATA_LENGHT_9"), init.getMessagereader()
				.getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
			getTxtPBSnr().requestFocus();
			return false;
		}

		// check if kv-area is selected, when Practise "Krankenhaus" ist selected
		if (getCbbPracticeTyp().getSelectedIndex() == 1 && getCmbKvArea().getSelectedIndex() == -1)
		{
			new OptionPane(init.getMessagereader().getValue("AREA_MISSING"), init.getMessagereader()
				.getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
			if (getCmbKvArea().isEnabled())
			{
				getCmbKvArea().requestFocus();
			}
			return false;
		}

		// check if kv-data is corresponding with entered BS-Nr for a practice with
		// practice-type "Arztpraxis"
		if (getCbbPracticeTyp().getSelectedIndex() == 0 && getCmbKvArea().getSelectedIndex() == -1)
		{

			new OptionPane(init.getMessagereader().getValue("BSNR_NOT_CORRECT"), init.getMessagereader()
				.getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
			getTxtPBSnr().requestFocus();
			return false;

		}

		// check if zip is entered
		if (getTxtPostCode().getText().isEmpty())
		{
			new OptionPane(init.getMessagereader().getValue("ZIP_MISSING"), init.getMessagereader()
				.getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
			getTxtPostCode().requestFocus();
			return false;
		}

		// check if city is entered
		if (getTxtCity().getText().trim().isEmpty())
		{
			new OptionPane(init.getMessagereader().getValue("CITY_MISSING"), init.getMessagereader()
				.getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
			getTxtCity().requestFocus();
			return false;
		}

		// create new practiceDto and store data in there
		DtoPracticeShow data = new DtoPracticeShow();
		data.setPracticeName(txtNameOne.getText());
		data.setPracticeName2(txtNameTwo.getText());
		data.setStreetnr(txtStreetNumber.getText());
		data.setFax(txtFaxNumber.getText());
		data.setFaxPrefix(txtPreselectionFax.getText());
		data.setPhone(txtPhone.getText());
		data.setPhonePrefix(txtPreselectionPhone.getText());
		data.setResidence(txtCity.getText());
		data.setZipcode(txtPostCode.getText());

		// The checks above make sure a practice type is selected before its text is read here.
		data.setPracticeType(Objects.requireNonNull(cbbPracticeTyp.getSelectedItem()).toString());

		data.setKvarea(Objects.requireNonNull(cmbKvArea.getSelectedItem()).toString());
		data.setStreet(txtStreet.getText());
		data.setNumber(txtPBSnr.getText());

		try
		{
			// A new save passes true; an update copies the old number from the loaded data and
			// passes false.
			if (!updatePatient)
			{
				return service.PracticeDal_updatePractice(data, true, false);
			}
			else
			{
				data.setOldNumber(dtoFromTheStart.getOldNumber());
				return service.PracticeDal_updatePractice(data, false, false);
			}
		}
		catch (DalException e)
		{
			// Any DalException is reported with the PRACTICE_EXIST message and leaves the dialog
			// open.
			new OptionPane(init.getMessagereader().getValue("PRACTICE_EXIST"), init.getMessagereader()
				.getValue("ERROR"), JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// if close-button is clicked
		if (e.getActionCommand().equals("btnClose"))
		{
			String message = init.getMessagereader().getValue("PRACTICEDATA_FROM_AIS");

			int selection = OptionPane.getConfirmDialog(this, message,
				init.getMessagereader().getValue("QUESTION"),
				JOptionPane.YES_NO_OPTION);

			// Choosing No leaves the dialog open and unchanged.
			if (selection == JOptionPane.YES_OPTION)
			{
				dispose();
				SystemExitHandler.exit(0);
			}

		}

		// if save-button is clicked
		if (e.getActionCommand().equals("btnNext"))
		{
			boolean savedState = saveData();
			// On failure saveData has already shown its message, so the dialog just stays open for
			// corrections.
			if (savedState)
			{
				new OptionPane(init.getMessagereader().getValue("PRACTICEDATA_SAVE_SUCCESSFULLY"),
					init.getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);

				// The dialog is closed before the next view is started, so it is never shown
				// again.
				dispose();

				// go to login dialog if systemtype == standalone
				// go to bdt dialog if systemtype != standalone
				if (systemType.equals(ESystemTyp.STANDALONE))
				{
					launcher.startLoginView();
				}
				else
				{
					launcher.loadBdt();
				}
			}
		}
	}

	private JComboBox getCbbPracticeTyp()
	{
		// Created on first use with practiceData's types. A DefaultComboBoxModel built from a
		// non-empty array selects the first item, so a type is chosen from the start.
		if (cbbPracticeTyp == null)
		{
			String[] practiceTypes = practiceData.getPracticeType();
			ComboBoxModel cbbPracticeTypModel = new DefaultComboBoxModel<>(
				practiceTypes);
			cbbPracticeTyp = new JComboBox<>();
			cbbPracticeTyp.setModel(cbbPracticeTypModel);
			cbbPracticeTyp.setBounds(344, 13, 393, 20);
			cbbPracticeTyp.setBackground(Color.white);
			// Every selection change, including one made in code, runs changeKvData.
			cbbPracticeTyp.addActionListener(new ActionListener()
			{

				@Override
				public void actionPerformed(ActionEvent evt)
				{
					cbbPracticeTypActionPerformed(evt);
				}
			});
		}
		return cbbPracticeTyp;
	}

	public JTextField getTxtNameTwo()
	{
		// Created lazily because initGUI adds it to the panel through this getter; the other text
		// fields are built in initGUI.
		if (txtNameTwo == null)
		{
			txtNameTwo = new JTextField();
			txtNameTwo.setDocument(new TextDocument(txtNameTwo, 60));
			txtNameTwo.setBounds(344, 60, 393, 20);
		}
		return txtNameTwo;
	}

	private JLabel getLblNameTwo()
	{
		if (lblNameTwo == null)
		{
			lblNameTwo = new JLabel();
			lblNameTwo.setBounds(41, 60, 300, 17);
			lblNameTwo.setHorizontalAlignment(SwingConstants.RIGHT);
			lblNameTwo.setText(init.getLabelreader().getValue("PRACTICE_NAME2"));
		}
		return lblNameTwo;
	}

	private void cbbPracticeTypActionPerformed(ActionEvent evt)
	{
		changeKvData();
	}

	private void changeKvData()
	{
		// if selected practice-type is "Krankenhaus"
		if (getCbbPracticeTyp().getSelectedIndex() == 1)
		{
			if (lblNameTwo != null)
			{
				lblNameTwo.setText(init.getLabelreader().getValue("HOSPITAL_DEPARTMENT"));
			}
			getCmbKvArea().setEnabled(true);
			getCmbKvArea().setSelectedIndex(-1);
		}

		// if selected practice-type is "Arztpraxis"
		if (getCbbPracticeTyp().getSelectedIndex() == 0)
		{
			if (lblNameTwo != null)
			{
				lblNameTwo.setText(init.getLabelreader().getValue("PRACTICE_NAME2"));
			}
			getCmbKvArea().setEnabled(false);
			if (getTxtPBSnr().getText().trim().isEmpty())
			{
				getCmbKvArea().setSelectedIndex(-1);
			}
			else
			{
				getCmbKvArea().setSelectedIndex(
					searchItem(getCmbKvArea(), getKvName(getTxtPBSnr().getText())));
			}

		}
		// With no type selected the combo is cleared and disabled and the second-name label is
		// blanked. Selections other than -1, 0 and 1 leave everything as it is.
		if (getCbbPracticeTyp().getSelectedIndex() == -1)
		{
			getCmbKvArea().setSelectedIndex(-1);
			getCmbKvArea().setEnabled(false);
			lblNameTwo.setText("");
		}
	}

	private JLabel getLblKvArea()
	{
		if (lblKvArea == null)
		{
			lblKvArea = new JLabel();
			lblKvArea.setBounds(43, 107, 300, 17);
			lblKvArea.setText("* " + init.getLabelreader().getValue("KV_AREA"));
			lblKvArea.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return lblKvArea;
	}

	private JComboBox getCmbKvArea()
	{
		if (cmbKvArea == null)
		{
			// Filled from practiceData. It starts disabled and with no selection, so that
			// changeKvData decides whether it may be used.
			cmbKvArea = new JComboBox<>(getKvData());
			cmbKvArea.setBounds(344, 107, 393, 20);
			cmbKvArea.setEnabled(false);
			cmbKvArea.setSelectedIndex(-1);
		}
		return cmbKvArea;
	}

	private String[] getKvData()
	{
		return practiceData.getKvArea();
	}

	private String getKvName(String number)
	{
		// Delegates to the service; the result is matched against the combo items by searchItem.
		return service.getKvName(number);
	}

	/**
	 * Search the given comboBox-model where <b>search</b> is.
	 * 
	 * @param component
	 *            The comboBox
	 * @param search
	 *            The item which is search
	 * @return -1 if not found, otherwise the index of the searched item
	 */
	private int searchItem(JComboBox component, String search)
	{
		for (int i = 0; i < component.getItemCount(); i++)
		{
			// Each item's text must have at least three characters, because the first three are
			// dropped before the comparison; for example, the item "ABCfoo" matches the search
			// "foo".
			if (component.getItemAt(i).toString().substring(3).equals(search))
			{
				return i;
			}
		}
		// Passing -1 to setSelectedIndex clears the combo, so an unmatched name leaves no KV area
		// selected.
		return -1;
	}

	private void txtPBSnrFocusLost(FocusEvent evt)
	{
		// if selected practice-type is "Arztpraxis" and "BS-Nr" not empty
		if (getCbbPracticeTyp().getSelectedIndex() == 0 && !getTxtPBSnr().getText().trim().isEmpty())
		{
			getCmbKvArea().setSelectedIndex(searchItem(getCmbKvArea(), getKvName(getTxtPBSnr().getText())));

		}
		else
		{
			// Type 1 keeps the user's manual KV-area choice; every other type, including none,
			// loses its selection.
			if (getCbbPracticeTyp().getSelectedIndex() != 1)
			{
				getCmbKvArea().setSelectedIndex(-1);
			}
		}

	}

	public JTextField getTxtStreetNumber()
	{
		return txtStreetNumber;
	}

	public JTextField getTxtFaxNumber()
	{
		return txtFaxNumber;
	}

	public JTextField getTxtPreselectionFax()
	{
		return txtPreselectionFax;
	}

	public JTextField getTxtPhone()
	{
		return txtPhone;
	}

	public JTextField getTxtPreselectionPhone()
	{
		return txtPreselectionPhone;
	}

	public JTextField getTxtCity()
	{
		return txtCity;
	}

	public JTextField getTxtPostCode()
	{
		return txtPostCode;
	}

	public JTextField getTxtStreet()
	{
		return txtStreet;
	}

	public JTextField getTxtNameOne()
	{
		return txtNameOne;
	}

	public JTextField getTxtPBSnr()
	{
		return txtPBSnr;
	}

}

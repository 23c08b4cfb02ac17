/*
 * Builds a Swing form with absolute positioning for editing two blocks of header data: software
 * and producer data, and support contact data. It wires the form to a
 * PreferencesHeadDataController that receives this panel at construction. The constructor stores
 * the ViewInitialization first, because initGUI reads every label text and color from it. It then
 * creates the controller, which initGUI needs, and only then builds the components. Inside initGUI
 * the controller is asked to fill the form only after every text field exists. Public getters
 * expose each text field. The controller also serves as drop target, mouse listener and action
 * listener for the import, export and Bdt buttons, and Save delegates to its headDataSave.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.client.controls.IntegerDocument;
import com.cg.cgsw.client.controls.TextDocument;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Dimension;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * Every container here uses a null layout, so each component sits only where its setBounds puts
 * it. Moving one field means recomputing the coordinates of its row neighbours by hand.
 */
public class PreferencesHeadDataPanel extends JPanel {

	private static final long serialVersionUID = -4624185034915953222L;

	// Panels
	private JPanel pnlSoftware;
	private JPanel pnlSupport;
	// Buttons
	private JButton btnBdt;
	private JButton btnGoToHelp;
	private JButton btnExportXml;
	private JButton btnImportXml;
	private JButton btnSave;
	// Text fields
	private JTextField txtSupportAdditionalName;
	private JTextField txtSupportFirstname;
	private JTextField txtContactLastname;
	private JTextField txtContactAdditionalName;
	private JTextField txtContactFirstname;
	private JTextField txtStreetNumber;
	private JTextField txtSupportStreetNumber;
	private JTextField txtSupportContactTitle;
	private JTextField txtSupportFax;

	private JTextField txtSupportPhone;
	private JTextField txtSupportEmail;
	private JTextField txtSupportLastname;
	private JTextField txtSupportStreet;

	private JTextField txtSupportCity;
	private JTextField txtSupportZipCode;
	private JTextField txtFirma;
	private JTextField txtContactTitle;
	private JTextField txtFax;
	private JTextField txtPhone;
	private JTextField txtEmail;

	private JTextField txtStreet;

	private JTextField txtCity;

	private JTextField txtZipCode;
	private JTextField txtProducer;
	private JTextField txtVersion;
	private JTextField txtSoftware;

	// Labels
	private JLabel lblProducer;

	private JLabel lblAdresse;
	private JLabel lblSupportStreet;
	private JLabel lblStreet;
	private JLabel lblSupportContactPerson;
	private JLabel lblSupportPhone;
	private JLabel lblSupportHotline;
	private JLabel lblSupportAdresse;
	private JLabel lblFirma;
	private JLabel lblHotline;
	private JLabel lblPerson;
	private JLabel lblPhone;
	private JLabel lblSoftwareVersion;
	/**
	 * Supplies label texts through getLabelreader().getValue(key) and the color array. initGUI
	 * reads indices 2, 3 and 4 of getColors(), so that array must hold at least five entries
	 * before the panel is built.
	 */
	private ViewInitialization viewinit;

	/**
	 * Created in the constructor with this panel. initGUI calls its headDataToDisplay and
	 * getModel, so it must be assigned before initGUI runs.
	 */
	private PreferencesHeadDataController controller;

	/**
	 * The order matters: viewinit must be set before initGUI reads labels and colors, and the
	 * controller must exist before initGUI calls it and registers it as a listener.
	 */
	public PreferencesHeadDataPanel(ViewInitialization init) {
		setViewinit(init);
		controller = new PreferencesHeadDataController(this);
		initGUI();
		// Registers the controller as the drop target listener for the whole panel, so drops onto
		// this panel reach the controller.
		new DropTarget(this, controller);
		// On import, the string form of the transfer's target component is written into the
		// software field. Only after that does the default TransferHandler import logic run and
		// decide the return value.
		setTransferHandler(new TransferHandler() {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean importData(TransferSupport ts){
				getTxtSoftware().setText(ts.getComponent().toString());
                return super.importData(ts);
            }
		});
		// The same controller also receives mouse events on the panel itself, not on the child
		// fields.
		addMouseListener(controller);
	}

	/**
	 * All construction runs inside one try block. If any step throws, for example when the help
	 * icon resource cannot be found, the rest is skipped. The exception is only logged, and
	 * getters for fields not yet created return null.
	 */
	private void initGUI() {
		try {
			// The preferred size is what a layout-managing parent would use. setSize sets the
			// current size directly, so the two values can differ.
			setPreferredSize(new Dimension(498, 503));
			setBackground(getViewinit().getColors()[3]);
			this.setSize(581, 512);
			this.setLayout(null);
			{
				btnSave = new JButton();
				this.add(btnSave);
				// The bottom button row sits at y=508 with height 26. From right to left the
				// buttons are Save at x=470, import at x=362, export at x=253, and help at x=7.
				btnSave.setBounds(470, 508, 105, 26);
				btnSave.setMnemonic(KeyEvent.VK_S);
				btnSave.setName("btnSave");
				// Button and label texts come from the label reader by key, so they follow
				// whatever language that reader serves.
				btnSave.setText(getViewinit().getLabelreader().getValue("SAVE"));
				btnSave.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent evt) {
						btnSaveActionPerformed(evt);
					}
				});
			}
			{
				// The icon is loaded from the classpath through this class's loader, so the image
				// must be packaged under that path.
				Icon help = new ImageIcon(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
				btnGoToHelp = new JButton();
				btnGoToHelp.setIcon(help);
				btnGoToHelp.setText(getViewinit().getLabelreader().getValue("HELP"));
				this.add(btnGoToHelp);
				btnGoToHelp.setBounds(7, 508, 105, 26);
				btnGoToHelp.setMnemonic(KeyEvent.VK_H);
				// Links the help button to the help topic key for this preferences page.
				Help.getInstance().enableHelp(btnGoToHelp, "PREFERENCES_HEAD_DATA");
			}
			{
				pnlSoftware = new JPanel();
				this.add(pnlSoftware);
				pnlSoftware.setBounds(7, 11, 567, 186);
				// Both titled borders draw their title in palette color 4 with default
				// justification.
				pnlSoftware.setBorder(BorderFactory.createTitledBorder(null, getViewinit().getLabelreader().getValue("SOFTWARE"),
						TitledBorder.LEADING, TitledBorder.DEFAULT_JUSTIFICATION, null, getViewinit().getColors()[4]));
				pnlSoftware.setLayout(null);
				{
					lblSoftwareVersion = new JLabel();
					pnlSoftware.add(lblSoftwareVersion);
					// Labels occupy x 2 to 202 and are right-aligned, so they end just before the
					// fields that start at x=205. The rows step by 23 pixels: 17, 40, 63, 86, 109,
					// 132, 155.
					lblSoftwareVersion.setBounds(2, 17, 200, 20);
					lblSoftwareVersion.setHorizontalAlignment(SwingConstants.RIGHT);
					// One label covers two fields on its row, software and version at y=17. It
					// joins two keys, each prefixed with "*", into text of the form "*A, *B".
					lblSoftwareVersion.setText("*" + getViewinit().getLabelreader().getValue("SOFTWARE") + ", *"
							+ getViewinit().getLabelreader().getValue("VERSION"));
				}
				{
					lblProducer = new JLabel();
					this.pnlSoftware.add(lblProducer);
					lblProducer.setBounds(2, 40, 200, 20);
					lblProducer.setHorizontalAlignment(SwingConstants.RIGHT);
					lblProducer.setText("*" + getViewinit().getLabelreader().getValue("PRODUCER"));
				}
				{
					lblAdresse = new JLabel();
					this.pnlSoftware.add(lblAdresse);
					lblAdresse.setBounds(2, 63, 200, 20);
					lblAdresse.setText("*" + getViewinit().getLabelreader().getValue("ADRESSE_PLZ") + ", *"
							+ getViewinit().getLabelreader().getValue("ADRESSE_CITY"));
					lblAdresse.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					lblHotline = new JLabel();
					this.pnlSoftware.add(lblHotline);
					lblHotline.setBounds(2, 109, 200, 20);
					lblHotline.setHorizontalAlignment(SwingConstants.RIGHT);
					lblHotline.setText(getViewinit().getLabelreader().getValue("EMAIL"));
				}
				{
					lblPhone = new JLabel();
					this.pnlSoftware.add(lblPhone);
					lblPhone.setBounds(2, 132, 200, 20);
					lblPhone.setHorizontalAlignment(SwingConstants.RIGHT);
					lblPhone.setText("*" + getViewinit().getLabelreader().getValue("PHONE") + ", "
							+ getViewinit().getLabelreader().getValue("FAX"));
				}
				{
					lblPerson = new JLabel();
					this.pnlSoftware.add(lblPerson);
					lblPerson.setBounds(2, 155, 200, 20);
					lblPerson.setText(getViewinit().getLabelreader().getValue("CONTACT_PERSON_SPLIT"));
					lblPerson.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					txtSoftware = new JTextField();
					txtSoftware.setDocument(new TextDocument(txtSoftware, 60));
					pnlSoftware.add(getTxtSoftware());
					// The software field spans x 205 to 457 and the version field starts at 460,
					// leaving a 3-pixel gap. The address row uses the same 205/460 split for
					// street and street number.
					txtSoftware.setBounds(205, 17, 252, 21);
				}
				{
					txtVersion = new JTextField();
					txtVersion.setDocument(new TextDocument(txtVersion, 40));
					pnlSoftware.add(getTxtVersion());
					txtVersion.setBounds(460, 17, 95, 21);
				}
				{
					txtProducer = new JTextField();
					txtProducer.setDocument(new TextDocument(txtProducer, 60));
					pnlSoftware.add(getTxtProducer());
					txtProducer.setBounds(205, 40, 350, 21);
				}
				{
					txtZipCode = new JTextField();
					// The zip code field uses IntegerDocument instead of TextDocument, which its
					// neighbouring fields use.
					txtZipCode.setDocument(new IntegerDocument(txtZipCode, 10));
					pnlSoftware.add(getTxtZipCode());
					txtZipCode.setBounds(205, 63, 73, 21);
				}
				{
					txtCity = new JTextField();
					txtCity.setDocument(new TextDocument(txtCity, 60));
					pnlSoftware.add(getTxtCity());
					txtCity.setBounds(280, 63, 275, 21);
				}
				{
					txtStreet = new JTextField();
					txtStreet.setDocument(new TextDocument(txtStreet, 46));
					pnlSoftware.add(getTxtStreet());
					txtStreet.setBounds(205, 86, 252, 21);
				}
				{
					txtEmail = new JTextField();
					txtEmail.setDocument(new TextDocument(txtEmail, 30));
					pnlSoftware.add(getTxtEmail());
					txtEmail.setBounds(205, 109, 350, 21);
				}
				{
					txtPhone = new JTextField();
					txtPhone.setDocument(new TextDocument(txtPhone, 28));
					pnlSoftware.add(getTxtPhone());
					txtPhone.setBounds(205, 132, 184, 21);
					// setSize keeps the location from setBounds but widens the field from 184 to
					// 188 pixels. The phone field therefore ends at x=393, two pixels before the
					// fax field at 395.
					txtPhone.setSize(188, 21);
				}
				{
					txtFax = new JTextField();
					txtFax.setDocument(new TextDocument(txtFax, 28));
					pnlSoftware.add(getTxtFax());
					txtFax.setBounds(395, 132, 160, 21);
				}
				{
					txtContactTitle = new JTextField();
					txtContactTitle.setDocument(new TextDocument(txtContactTitle, 20));
					pnlSoftware.add(getTxtContactTitle());
					// The contact row at y=155 splits into title, first name, additional name and
					// last name. These start at x 205, 239, 327 and 395, matching the split label
					// on the left.
					txtContactTitle.setBounds(205, 155, 32, 21);
				}
				{
					lblStreet = new JLabel();
					this.pnlSoftware.add(lblStreet);
					lblStreet.setBounds(2, 86, 200, 20);
					lblStreet.setHorizontalAlignment(SwingConstants.RIGHT);
					lblStreet.setText(getViewinit().getLabelreader().getValue("ADRESSE_DATA"));
				}
				{
					txtStreetNumber = new JTextField();
					pnlSoftware.add(getTxtStreetNumber());
					// The document is set after the field is added. Setting it before or after
					// adding makes no difference to the layout.
					txtStreetNumber.setDocument(new TextDocument(txtStreetNumber, 9));
					txtStreetNumber.setBounds(460, 86, 95, 21);
				}
				{
					txtContactFirstname = new JTextField();
					txtContactFirstname.setDocument(new TextDocument(txtContactFirstname, 45));
					pnlSoftware.add(getTxtContactFirstname());
					txtContactFirstname.setBounds(239, 155, 86, 21);
				}
				{
					txtContactAdditionalName = new JTextField();
					txtContactAdditionalName.setDocument(new TextDocument(txtContactAdditionalName, 45));
					pnlSoftware.add(getTxtContactAdditionalName());
					txtContactAdditionalName.setBounds(327, 155, 66, 21);
				}
				{
					txtContactLastname = new JTextField();
					txtContactLastname.setDocument(new TextDocument(txtContactLastname, 45));
					pnlSoftware.add(getTxtContactLastname());
					txtContactLastname.setBounds(395, 155, 160, 21);
				}
				// The inner panels use palette color 2, while the outer panel uses color 3.
				pnlSoftware.setBackground(getViewinit().getColors()[2]);
			}
			{
				pnlSupport = new JPanel();
				this.add(pnlSupport);
				// The support panel starts at y=226, below the software panel, which ends at
				// 11+186=197. Its rows start at y=25 instead of 17.
				pnlSupport.setBounds(7, 226, 567, 169);
				pnlSupport.setBorder(BorderFactory.createTitledBorder(null, getViewinit().getLabelreader().getValue("SUPPORT"),
						TitledBorder.LEADING, TitledBorder.DEFAULT_JUSTIFICATION, null, getViewinit().getColors()[4]));
				pnlSupport.setLayout(null);
				{
					lblFirma = new JLabel();
					this.pnlSupport.add(lblFirma);
					lblFirma.setBounds(2, 26, 200, 20);
					lblFirma.setHorizontalAlignment(SwingConstants.RIGHT);
					lblFirma.setText(getViewinit().getLabelreader().getValue("COMPANY"));
				}
				{
					lblSupportAdresse = new JLabel();
					this.pnlSupport.add(lblSupportAdresse);
					lblSupportAdresse.setBounds(2, 49, 200, 20);
					lblSupportAdresse.setHorizontalAlignment(SwingConstants.RIGHT);
					lblSupportAdresse.setText(getViewinit().getLabelreader().getValue("ADRESSE_POST_AND_SITY"));
				}
				{
					lblSupportHotline = new JLabel();
					this.pnlSupport.add(lblSupportHotline);
					lblSupportHotline.setBounds(2, 95, 200, 20);
					lblSupportHotline.setHorizontalAlignment(SwingConstants.RIGHT);
					lblSupportHotline.setText(getViewinit().getLabelreader().getValue("EMAIL"));
				}
				{
					lblSupportPhone = new JLabel();
					this.pnlSupport.add(lblSupportPhone);
					lblSupportPhone.setBounds(2, 118, 200, 20);
					lblSupportPhone.setHorizontalAlignment(SwingConstants.RIGHT);
					lblSupportPhone.setText(getViewinit().getLabelreader().getValue("PHONE") + ", "
							+ getViewinit().getLabelreader().getValue("FAX"));
				}
				{
					lblSupportContactPerson = new JLabel();
					this.pnlSupport.add(lblSupportContactPerson);
					lblSupportContactPerson.setBounds(2, 141, 200, 20);
					lblSupportContactPerson.setText(getViewinit().getLabelreader().getValue("CONTACT_PERSON_SPLIT"));
					lblSupportContactPerson.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					txtFirma = new JTextField();
					txtFirma.setDocument(new TextDocument(txtFirma, 60));
					pnlSupport.add(txtFirma);
					txtFirma.setBounds(205, 25, 350, 21);
				}
				{
					txtSupportZipCode = new JTextField();
					txtSupportZipCode.setDocument(new IntegerDocument(txtSupportZipCode, 10));
					pnlSupport.add(getTxtSupportZipCode());
					txtSupportZipCode.setBounds(205, 48, 71, 21);
				}
				{
					txtSupportCity = new JTextField();
					txtSupportCity.setDocument(new TextDocument(txtSupportCity, 60));
					pnlSupport.add(getTxtSupportCity());
					txtSupportCity.setBounds(277, 48, 278, 21);
				}
				{
					txtSupportStreet = new JTextField();
					txtSupportStreet.setDocument(new TextDocument(txtSupportStreet, 46));
					pnlSupport.add(getTxtSupportStreet());
					txtSupportStreet.setBounds(205, 71, 252, 21);
				}
				{
					txtSupportEmail = new JTextField();
					txtSupportEmail.setDocument(new TextDocument(txtSupportEmail, 30));
					pnlSupport.add(getTxtSupportEmail());
					txtSupportEmail.setBounds(205, 94, 350, 21);
				}
				{
					txtSupportPhone = new JTextField();
					txtSupportPhone.setDocument(new TextDocument(txtSupportPhone, 28));
					pnlSupport.add(getTxtSupportPhone());
					txtSupportPhone.setBounds(205, 117, 184, 21);
					// As on the software panel, the width set here overrides the 184 from
					// setBounds, so the phone field ends at x=393 before the fax field at 395.
					txtSupportPhone.setSize(188, 21);
				}
				{
					txtSupportFax = new JTextField();
					txtSupportFax.setDocument(new TextDocument(txtSupportFax, 28));
					pnlSupport.add(getTxtSupportFax());
					txtSupportFax.setBounds(395, 117, 160, 21);
				}
				{
					txtSupportContactTitle = new JTextField();
					txtSupportContactTitle.setDocument(new TextDocument(txtSupportContactTitle, 30));
					pnlSupport.add(getTxtSupportContactTitle());
					txtSupportContactTitle.setBounds(205, 140, 32, 21);
				}
				{
					lblSupportStreet = new JLabel();
					this.pnlSupport.add(lblSupportStreet);
					lblSupportStreet.setBounds(2, 71, 200, 20);
					lblSupportStreet.setHorizontalAlignment(SwingConstants.RIGHT);
					lblSupportStreet.setText(getViewinit().getLabelreader().getValue("ADRESSE_DATA"));
				}
				{
					txtSupportStreetNumber = new JTextField();
					pnlSupport.add(getTxtSupportStreetNumber());
					txtSupportStreetNumber.setDocument(new TextDocument(txtSupportStreetNumber, 9));
					txtSupportStreetNumber.setBounds(460, 71, 95, 21);
				}
				{
					// The three support name fields get no setDocument call, so they keep
					// JTextField's default document. The contact name fields on the software panel
					// do get a TextDocument.
					txtSupportFirstname = new JTextField();
					pnlSupport.add(getTxtSupportFirstname());
					txtSupportFirstname.setBounds(239, 140, 86, 21);
				}
				{
					txtSupportAdditionalName = new JTextField();
					pnlSupport.add(getTxtSupportAdditionalName());
					txtSupportAdditionalName.setBounds(327, 140, 66, 21);
				}
				{
					txtSupportLastname = new JTextField();
					pnlSupport.add(getTxtSupportLastname());
					txtSupportLastname.setBounds(395, 140, 160, 21);
				}
				pnlSupport.setBackground(getViewinit().getColors()[2]);
				// Called after the last support text field is built, so every text field getter
				// returns a component at this point. The import, export and Bdt buttons below do
				// not exist yet when it runs.
				controller.headDataToDisplay();
			}
			{
				btnImportXml = new JButton();
				this.add(btnImportXml);
				btnImportXml.setBounds(362, 508, 105, 26);
				btnImportXml.setName("btnImportXml");
				btnImportXml.setText("Importdatei");
				btnImportXml.setMnemonic(KeyEvent.VK_I);
				// The action command identifies this button to the controller, which is the single
				// ActionListener shared by the import, export and Bdt buttons.
				btnImportXml.setActionCommand("btnImportXml");
				btnImportXml.addActionListener(controller);
				// The import and export buttons are created hidden and disabled. They are wired to
				// the controller but cannot be clicked unless something later shows and enables
				// them.
				btnImportXml.setVisible(false);
				btnImportXml.setEnabled(false);
			}
			{
				btnExportXml = new JButton();
				this.add(btnExportXml);
				btnExportXml.setName("btnExportXml");
				btnExportXml.setBounds(253, 508, 106, 26);
				btnExportXml.setText("Exportdatei");
				btnExportXml.setMnemonic(KeyEvent.VK_E);
				btnExportXml.setActionCommand("btnExportXml");
				btnExportXml.addActionListener(controller);
				btnExportXml.setVisible(false);
				btnExportXml.setEnabled(false);
			}
			// The Bdt button is added only when the controller's model reports that it is not
			// standalone.
			if(!controller.getModel().isStandalone()){
				getBtnBdt();
			}
			// Runs last, so resource values for the components named through setName are applied
			// after the hard-coded texts set above.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			// The exception is logged and not rethrown, so the constructor still finishes with a
			// partly built panel.
			Logger.getInstance().error(this, e);
		}
	}

	/**
	 * Creates the Bdt button only once, since the null check prevents a second button being added.
	 * It is placed at y=401, just below the support panel, which ends at 226+169=395, and above
	 * the bottom row at 508.
	 */
	private void getBtnBdt() {
		if(btnBdt == null) {
			btnBdt = new JButton();
			this.add(btnBdt);
			btnBdt.setName("btnBdt");
			btnBdt.setActionCommand("btnBdt");
			btnBdt.setBounds(7, 401, 130, 26);
			btnBdt.addActionListener(controller);
			btnBdt.setText("Aktualisieren");
			btnBdt.setToolTipText("Mit den Daten aus Ihrem AIS erneut aktualisieren");
		}
	}

	public ViewInitialization getViewinit() {
		return viewinit;
	}

	public void setViewinit(ViewInitialization viewinit) {
		this.viewinit = viewinit;
	}

	/**
	 * Like the other text field getters, this returns null until initGUI has created the field, or
	 * if initGUI stopped before reaching it.
	 */
	public JTextField getTxtSoftware() {
		return txtSoftware;
	}

	public JTextField getTxtVersion() {
		return txtVersion;
	}

	public JTextField getTxtProducer() {
		return txtProducer;
	}

	public JTextField getTxtZipCode() {
		return txtZipCode;
	}

	public JTextField getTxtCity() {
		return txtCity;
	}

	public JTextField getTxtStreet() {
		return txtStreet;
	}

	public JTextField getTxtEmail() {
		return txtEmail;
	}

	public JTextField getTxtPhone() {
		return txtPhone;
	}

	public JTextField getTxtFax() {
		return txtFax;
	}

	public JTextField getTxtContactTitle() {
		return txtContactTitle;
	}

	public JTextField getTxtFirma() {
		return txtFirma;
	}

	public JTextField getTxtSupportZipCode() {
		return txtSupportZipCode;
	}

	public JTextField getTxtSupportCity() {
		return txtSupportCity;
	}

	public JTextField getTxtSupportStreet() {
		return txtSupportStreet;
	}

	public JTextField getTxtSupportEmail() {
		return txtSupportEmail;
	}

	public JTextField getTxtSupportPhone() {
		return txtSupportPhone;
	}

	public JTextField getTxtSupportFax() {
		return txtSupportFax;
	}

	public JTextField getTxtSupportContactTitle() {
		return txtSupportContactTitle;
	}

	/**
	 * Saving is handled entirely by the controller, which received this panel when it was
	 * constructed.
	 */
	private void btnSaveActionPerformed(ActionEvent evt) {
		controller.headDataSave();
	}

	public JTextField getTxtStreetNumber() {
		return txtStreetNumber;
	}

	public JTextField getTxtSupportStreetNumber() {
		return txtSupportStreetNumber;
	}

	public JTextField getTxtContactFirstname() {
		return txtContactFirstname;
	}

	public JTextField getTxtContactAdditionalName() {
		return txtContactAdditionalName;
	}

	public JTextField getTxtContactLastname() {
		return txtContactLastname;
	}

	public JTextField getTxtSupportFirstname() {
		return txtSupportFirstname;
	}

	public JTextField getTxtSupportAdditionalName() {
		return txtSupportAdditionalName;
	}

	public JTextField getTxtSupportLastname() {
		return txtSupportLastname;
	}
}

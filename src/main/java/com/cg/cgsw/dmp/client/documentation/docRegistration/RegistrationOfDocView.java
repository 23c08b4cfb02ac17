package com.cg.cgsw.dmp.client.documentation.docRegistration;

import com.cg.cgsw.client.controls.CustomComboBox;
import com.cg.cgsw.client.controls.UsedFont;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.ECreateDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

/**
 * 
 * View-Class from the Dialog to register the visual doc or the doc electronical
 * 
 */
public class RegistrationOfDocView extends JDialog {

	/**
	 * Static, so this flag is shared by every instance of the dialog, not reset per dialog.
	 */
	public static boolean bdtEdDialogAlreadyShown = false;

	/**
	 * serialVersionUID of an JDialog
	 */
	private static final long serialVersionUID = 30001L;

	/**
	 * Kept in its own field so getParent can return it typed as JFrame.
	 */
	private JFrame parent;

	private Patient patient;
	
	/*
	 * the two main panels - the top-panel contains all sub-panels and all sub-components 
	 */
	private JPanel pnlTopPanel;
	private JPanel pnlDataPanel;
	private JPanel pnlHeader;
	private JPanel pnlInfos;
	private JPanel pnlDoctorSelection;
	
	/*
	 * All components from the top - panel
	 */
	
	private JScrollPane scrollPaneMessages;
	private JLabel lbldataPointSelection;
	private JLabel lblModulSelection;
	private JLabel lblDoctor;
	private JLabel lblInfo;

	private JCheckBox cbEnableAll;
	private JTextPane txtLastDoctor;
	private JTextPane txtCreateDate;

	private CustomComboBox cmbDoctorSelection;
	
	private JButton btnEdit;
	private JButton btnGoToDoc;
	private JButton btnExit;
	private JButton btnGoToHelp;

	private ViewInitialization viewinit;

	private RegistrationOfDocController controller;

	private RegistrationOfDocModel model;

	private JList jlistMessagePanel;

	private boolean isRegistrationDialog;
	
	/**
	 * This is overwritten by every add*Components call. After initGUI it holds the doctor from the
	 * last row built, OST.
	 */
	private String operationDoctor;
	
	/**
	 * This index is preselected in each module combobox when hasFirstDocu reports ED_COMPLETE or
	 * NO_ED_BUT_VD. It is 2 by default and 1 when the second constructor gets
	 * isFirstDocuFromBDTED_V as true.
	 */
	private int moduleSelectionIndex = 2;

	/*
	 * All components for the modules - the sub-panels have no own panels - the
	 * components are included in the top-panel
	 */
	
	// COPD
	private JLabel lblPulmonaryDisease;
	private JTextField dateCOPD;
	private JTextField cbbDoctorForPulmonaryDisease;
	private CustomComboBox cbbPulmonaryDiseaseModul;
	private CustomComboBox cbbDataPointForPulmonaryDisease;
	
	// KHK
	private JLabel lblHeartDisease;
	private JTextField dateKHK;
	private JTextField cbbDoctorForHeartDisease;
	private CustomComboBox cbbHeartDiseaseModul;
	private CustomComboBox cbbDataPointForHeartDisease;
	
	// DM1
	private JLabel lblDiabetisOne;
	private JTextField dateDM1;
	private JTextField cbbDoctorForDiabetisOne;
	private CustomComboBox cbbDiabetisOneModul;
	private CustomComboBox cbbDataPointForDiabetisOne;
	
	// DM2
	private JLabel lblDiabetisTwo;
	private JTextField dateDM2;
	private JTextField cbbDoctorForDiabetisTwo;
	private CustomComboBox cbbDiabetisTwoModul;
	private CustomComboBox cbbDataPointForDiabetisTwo;
	
	//BK 
	private JLabel lblBreastCancer;
	private JTextField dateBK;
	private CustomComboBox cbbBreastCancerModul;
	private CustomComboBox cbbDataPointForBreastCancer;
	private JTextField cbbDoctorForBreastCancer;
	
	//AB
	private JLabel lblAsthma;
	private JTextField dateAB;
	private JTextField cbbDoctorForAsthma;
	private CustomComboBox cbbBronchialAsthmaModul;
	private CustomComboBox cbbDataPointForAsthma;
	
	//HI
	private JLabel lblHI;
	private JTextField dateHI;
	private JTextField cbbDoctorForHI;
	private CustomComboBox cbbHIModul;
	private CustomComboBox cbbDataPointForHI;
	
	//DE 
	private JLabel lblDE;
	private JTextField dateDE;
	private JTextField cbbDoctorForDE;
	private CustomComboBox cbbDEModul;
	private CustomComboBox cbbDataPointForDE;
	
	//CR
	private JLabel lblCR;
	private JTextField dateCR;
	private JTextField cbbDoctorForCR;
	private CustomComboBox cbbCRModul;
	private CustomComboBox cbbDataPointForCR;
	
	//RA
	private JLabel lblRA;
	private JTextField dateRA;
	private JTextField cbbDoctorForRA;
	private CustomComboBox cbbRAModul;
	private CustomComboBox cbbDataPointForRA;
	
	//OST
	private JLabel lblOST;
	private JTextField dateOST;
	private JTextField cbbDoctorForOST;
	private CustomComboBox cbbOSTModul;
	private CustomComboBox cbbDataPointForOST;
	
	/**
	 * Constructor to create a new <em> Dialog </em> for the registration of an
	 * documentation.
	 * 
	 * <br>
	 * <br>
	 * <br>
	 * Structure: modul | data point | name of the treating doctor | date of
	 * creation of the last documentation
	 * 
	 * @param parent
	 * @param patient
	 * @param isRegeditDoctorDocu
	 */
	public RegistrationOfDocView(JFrame parent, Patient patient,
			boolean isRegeditDoctorDocu) {
		super(parent);
		prepareDialog(parent, patient, isRegeditDoctorDocu);
	}
	
	/**
	 * Additional construtor for the view - for an eD dialog the module
	 * comboboxes preselect the index 1 instead of 2
	 * 
	 * @param parent
	 * @param patient
	 * @param isRegeditDoctorDocu
	 * @param isFirstDocuFromBDTED_V
	 */
	public RegistrationOfDocView(JFrame parent, Patient patient, boolean isRegeditDoctorDocu, boolean isFirstDocuFromBDTED_V) {
		super(parent);
		// This must be set before prepareDialog, because initGUI reads moduleSelectionIndex while
		// it builds the rows.
		if(isFirstDocuFromBDTED_V){
			this.moduleSelectionIndex = 1;
		}
		prepareDialog(parent, patient, isRegeditDoctorDocu);
	}

	/**
	 * Sizes, centres, titles and shows the dialog. The title is the person's first name, a space,
	 * the last name and ": ", followed by the REGISTER_OF label. sp must have a person; viewinit
	 * is used only for the label text.
	 */
	public void setDialogParameters(Patient sp, ViewInitialization viewinit){
		String titleDialogRegistration = sp.getPerson().getFirstname()+" "+sp.getPerson().getLastname()+": ";
		String registerOf = viewinit.getLabelreader().getValue("REGISTER_OF");
		titleDialogRegistration = titleDialogRegistration + registerOf;
		// pack must come before setLocationRelativeTo so that centring uses the packed size. With
		// null the dialog is centred on the screen.
		this.pack();
		this.setLocationRelativeTo(null);
		this.setTitle(titleDialogRegistration);
		// The dialog is shown last, so it never appears unsized or untitled.
		this.setVisible(true);
	}
	
	/**
	 * Builds the controller, model and all components, in an order that matters. The model comes
	 * from the controller, so the controller is created first. viewinit and model must be set
	 * before initGUI, because every add and get method reads labels, colours and combobox models
	 * from them. controller.initialize runs last, once every component its getters return exists.
	 */
	private void prepareDialog(JFrame parent, Patient patient,boolean isRegeditDoctorDocu) {
		controller = new RegistrationOfDocController(this, patient, isRegeditDoctorDocu);
		model = controller.getModel();
		isRegistrationDialog = isRegeditDoctorDocu;
		this.parent = parent;
		this.patient = patient;
		// the viewinit must be set before the initGUI-Method
		viewinit = new ViewInitialization();
		// check the data points of the patient
		controller.checkDataPoints();
		// create the new dialog
		initGUI();
		viewinit.registerEscapeKey(this);
		controller.initialize();
	}

	/**
	 * Returns the frame handed to the constructor, typed as JFrame. The field is set in
	 * prepareDialog.
	 */
	@Override
	public JFrame getParent() {
		return parent;
	}
	
	/*
	 * Midpoint from the View - Class
	 * First set the size from the dialog
	 * second set the components to the right panels 
	 * third set all of them to the Main-Layout-Panel
	 */
	private void initGUI() {
		// The dialog is not resizable because the data panel uses absolute bounds, so its rows
		// would not follow a change in size.
		setResizable(false);
		// pack in setDialogParameters sizes the dialog to this preferred size, not to its content.
		setPreferredSize(new Dimension(998, 600));
		
		pnlTopPanel = new JPanel();
		GroupLayout pnlTopPanelLayout = new GroupLayout(pnlTopPanel);
		pnlTopPanel.setLayout(pnlTopPanelLayout);
		getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
		pnlTopPanel.setName("pnlTopPanel");
		// viewinit.getColors() must hold at least four entries. Index 3 is the outer background
		// and index 2 the inner panel background.
		pnlTopPanel.setBackground(viewinit.getColors()[3]);
		pnlTopPanel.setPreferredSize(new java.awt.Dimension(1037, 243));

		pnlDataPanel = new JPanel();
		pnlDataPanel.setName("pnlDataPanel");
		pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		// With a null layout, every child is placed only by its setBounds. The columns are: label
		// x=19, module x=84 (223 wide), data point x=311 (242), doctor x=570 (235), date x=824
		// (126). The row y values are DM1 68, DM2 92, COPD 127, AB 151, KHK 188 and BK 247. The
		// hidden rows use DE 282 and CR 317, and OST and RA reuse those same y values.
		pnlDataPanel.setLayout(null);
		pnlDataPanel.setBackground(viewinit.getColors()[2]);

		/*
		 * The structure in the modules is always: first the dm 1 and 2 modules,  
		 * second all other modules! 
		 */
		// GUI for the diabetisI module
		addDM1Components();
		// GUI for the diabetisII module
		addDM2Components();
		// GUI for the COPD module
		addCOPDComponents();
		// GUI for the AB module
		addABComponents();
		// GUI for the KHK module
		addKHKComponents();
		// GUI for the BK module
		addBKComponents();
		// GUI for the HI module
		addHIComponents();
		// GUI for the DE module
		addDEComponents();
		// GUI for the CR module
		addCRComponents();
		// GUI for the RA module
		addRAComponents();
		// GUI for the OST module
		addOSTComponents();
		
		// Now set it to the MainLayoutPanel and make it visible
		
		// MainPanel without an specific layoutstructure - null layout
		pnlHeader = new JPanel();
		pnlHeader.setLayout(null);

		//add all components to the dialog
		pnlDataPanel.add(pnlHeader);
		pnlDataPanel.add(getPnlInfos());
		pnlDataPanel.add(getLblInfo());

		// Only these nine date fields are added here. The DE and CR date fields are created lazily
		// by getDEGroup and getCRGroup.
		pnlDataPanel.add(getDateDM1());
		pnlDataPanel.add(getDateDM2());
		pnlDataPanel.add(getDateAB());
		pnlDataPanel.add(getDateCOPD());
		pnlDataPanel.add(getDateKHK());
		pnlDataPanel.add(getDateBK());
		pnlDataPanel.add(getDateHI());
		pnlDataPanel.add(getDateRA());
		pnlDataPanel.add(getDateOST());

		//for debug mode
		if (DtoStartParameter.isDebugMode()) {
			// The checkbox is created only through this call, so outside debug mode it does not
			// exist until getCbEnableAll is called.
			pnlDataPanel.add(getCbEnableAll());
		}

		pnlHeader.setOpaque(false);
		// The header is offset by 84, so its labels line up with the columns below. Module label 0
		// gives 84, data point 229 gives 313, last doctor 485 gives 569 and creation date 698
		// gives 782.
		pnlHeader.setBounds(84, 22, 864, 28);
		pnlHeader.setName("pnlHeader");

		lblModulSelection = new JLabel();
		pnlHeader.add(lblModulSelection);
		lblModulSelection.setText(viewinit.getLabelreader().getValue("MODUL"));
		lblModulSelection.setBounds(0, 4, 223, 19);
		lblModulSelection.setHorizontalTextPosition(SwingConstants.CENTER);
		lblModulSelection.setHorizontalAlignment(SwingConstants.CENTER);
		lblModulSelection.setFont(UsedFont.getBoldFont());

		lbldataPointSelection = new JLabel();
		pnlHeader.add(lbldataPointSelection);
		pnlHeader.add(getTxtCreateDate());
		pnlHeader.add(getTxtLastDoctor());
		lbldataPointSelection.setBounds(229, 4, 238, 19);
		lbldataPointSelection.setText(viewinit.getLabelreader().getValue("DATAPOINT"));
		lbldataPointSelection.setHorizontalAlignment(SwingConstants.CENTER);
		lbldataPointSelection.setFont(UsedFont.getBoldFont());

		// info-button
		btnGoToHelp = new JButton();
		// help.png must be on the classpath at this path. Otherwise getResource returns null and
		// building the ImageIcon throws.
		Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource(
				"com/cg/cgsw/image/small/help.png"));
		btnGoToHelp.setIcon(helpIcon);
		btnGoToHelp.setText(viewinit.getLabelreader().getValue("HELP"));
		// The registration dialog and the view dialog open different help topics, both from the
		// button and from the help key on the root pane.
		if (isRegistrationDialog) {
			Help.getInstance().enableHelp(btnGoToHelp, "DOC_REGISTRATION");
			Help.getInstance().enableHelpKey(getRootPane(), "DOC_REGISTRATION");
		}
		else {
			Help.getInstance().enableHelp(btnGoToHelp, "DOC_VIEW_VD");
			Help.getInstance().enableHelpKey(getRootPane(), "DOC_VIEW_VD");
		}
		//set the mnemonic
		btnGoToHelp.setMnemonic(KeyEvent.VK_H);

		// These getters must run before the layout below, which uses the btnExit, btnGoToDoc and
		// btnEdit fields directly. Without these calls the layout would receive null for those
		// buttons.
		getBtnExit();
		getBtnGoToDoc();
		getBtnEdit();
		
		// Layout-Structure (with a gap of 12 pxls from the bound)
		pnlTopPanelLayout
				.setHorizontalGroup(pnlTopPanelLayout
						.createSequentialGroup()
						.add(12)
						.add(pnlTopPanelLayout
								.createParallelGroup()
								.add(
										1,
										pnlTopPanelLayout
												.createSequentialGroup()
												.add(btnGoToHelp, -2, 105, -2)
												.add(0, 354, Short.MAX_VALUE)
												.add(btnEdit, -2, 225, -2)
												.add(3)
												.add(btnGoToDoc, -2, 200, -2)
												.add(3)
												.add(btnExit, -2, 105, -2))
								.add(1,
										pnlDataPanel,
										0,
										951, Short.MAX_VALUE)
								.add(1, getPnlDoctorSelection(),
										0,
										951, Short.MAX_VALUE)).add(12));
		// In both groups, -2 is GroupLayout.PREFERRED_SIZE and alignment 1 is LEADING.
		// Horizontally the button row is help 105, a stretchable gap (min 0, preferred 354), edit
		// 225, gap 3, go-to-doc 200, gap 3, exit 105; the fixed parts add up to 641 px. Vertically
		// the order is gap 12, doctor panel 34, data panel (preferred 382, stretchable), gap 4,
		// then the buttons aligned on their baseline (3 is BASELINE), then gap 4.
		pnlTopPanelLayout.setVerticalGroup(pnlTopPanelLayout
				.createSequentialGroup()
				.add(12)
				.add(getPnlDoctorSelection(), -2, 34, -2)
				.add(pnlDataPanel, 0, 382, Short.MAX_VALUE)
				.add(4)
				.add(
						pnlTopPanelLayout
								.createParallelGroup(
										3)
								.add(3, btnEdit, -2,
										-2,
										-2)
								.add(3, btnGoToHelp, -2, -2, -2)
								.add(3, btnGoToDoc, -2,
										-2,
										-2)
								.add(3, btnExit, -2,
										-2,
										-2)).add(4));

		// Axis 2 is VERTICAL, so help, go-to-doc and exit share one height. btnEdit is not linked.
		pnlTopPanelLayout.linkSize(new Component[] {
				btnGoToHelp, btnGoToDoc, btnExit }, 2);
		
		// notify the program exit when the window is closed
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				// Only closing from the window decoration reaches this listener; the buttons
				// report to the controller.
				DocumentationOnlyNotifier.notifyProgramExit();
			}
		});

		// This runs after all components are named and built, so resource entries keyed by those
		// names (pnlTopPanel, lblInfo, jList and others) are applied over the values set above.
		Application.getInstance().getContext()
				.getResourceMap(getClass()).injectComponents(getContentPane());

	}
	
	public ViewInitialization getViewinit(){
		return this.viewinit;
	}
	
	/*
	 * Simple metjods to create the whole module - components
	 */
	private void addDM1Components(){
		// ModulComboBox
		cbbDiabetisOneModul = new CustomComboBox();
		// Each add*Components method builds one row at its y: module combobox, data point
		// combobox, short label and read-only doctor field. As the first row built, this method
		// also creates the doctor selection combobox through getCmbDoctorSelection, long before
		// getPnlDoctorSelection places it.
		pnlDataPanel.add(getCbbDiabetisOneModul());
		cbbDiabetisOneModul.setModel(model
				.getModulTypeComboboxModel(EDmpModule.DM1));
		ECreateDocumentation registeryCondition = (model
				.hasFirstDocu(EDmpModule.DM1));
		if (registeryCondition == ECreateDocumentation.ED_COMPLETE
				|| registeryCondition == ECreateDocumentation.NO_ED_BUT_VD) {
			// This is set before the controller is added as a listener, so the preselection does
			// not send the controller an action event. The module model must hold more entries
			// than moduleSelectionIndex: at least three by default, two in the first-docu case.
			cbbDiabetisOneModul.setSelectedIndex(moduleSelectionIndex);
		}
		cbbDiabetisOneModul.setBounds(84, 68, 223, 22);
		cbbDiabetisOneModul.setActionCommand("cbbDiabetisOneModul");
		// The action command is the only value set here that identifies this row in events sent to
		// the shared controller.
		cbbDiabetisOneModul.addActionListener(controller);
		
		// DataPointComboBox
		cbbDataPointForDiabetisOne = new CustomComboBox();
		pnlDataPanel.add(getCbbDataPointForDiabetisOne());
		cbbDataPointForDiabetisOne.setModel(model
				.getDataPointComboboxModel(EDmpModule.DM1));
		cbbDataPointForDiabetisOne.setBounds(311, 68, 242, 22);
		/*
		 * Show the Textfield instead of the combobox if the size from the list
		 * is one. This is important for a MouseEvent - the user don't have to
		 * go to the combobox to go to the next textfield
		 */
		this.showTextfield(cbbDataPointForDiabetisOne, pnlDataPanel);
		
		// check with the before returned list from the sqllist, if one the 
		// values is a previous sdda-Number - if true, select the sdda-Number
		String prev_sdda = model
		.getSddaOfThePreviousDocumentationFromSelection(
				cbbDataPointForDiabetisOne
						.getModel(), EDmpModule.DM1);
		
		// This runs after showTextfield. With a single-entry list the text field already shows
		// entry 0, so this selection only affects the hidden combobox.
		cbbDataPointForDiabetisOne.setSelectedItem(prev_sdda);
		
		lblDiabetisOne = new JLabel();
		pnlDataPanel.add(lblDiabetisOne);
		lblDiabetisOne.setBounds(19, 69, 61, 21);
		lblDiabetisOne.setText(viewinit.getLabelreader().getValue("DMI_SHORT"));
		lblDiabetisOne.setFont(UsedFont.getBoldFont());
		
		// disabled JTextField for the name of the doctor
		cbbDoctorForDiabetisOne = new JTextField();
		pnlDataPanel.add(getCbbDoctorForDiabetisOne());
		cbbDoctorForDiabetisOne.setBounds(570, 68, 235, 22);
		// method for adding all the information's about the doctor and setting
		// the operationDoctor variable
		operationDoctor = model
				.getLastTreatmentDoctorFromSelection(getCmbDoctorSelection()
						.getModel(), EDmpModule.DM1);
		// add the last doctor's name to the JTextField
		cbbDoctorForDiabetisOne.setText(operationDoctor);
		// The tooltip repeats the name so that a name wider than 235 px can still be read.
		cbbDoctorForDiabetisOne.setToolTipText(operationDoctor);
		// The caret is set to 0 so a long name shows its start, not its end.
		cbbDoctorForDiabetisOne.setCaretPosition(0);
		// Disabled and non-editable, with no border or background, so the field reads as plain
		// text.
		cbbDoctorForDiabetisOne.setEnabled(false);
		cbbDoctorForDiabetisOne.setEditable(false);
		cbbDoctorForDiabetisOne.setOpaque(false);
		cbbDoctorForDiabetisOne.setBorder(null);
	}
	
	private void addDM2Components(){
		// ModulComboBox
		cbbDiabetisTwoModul = new CustomComboBox();
		pnlDataPanel.add(getCbbDiabetisTwoModul());
		cbbDiabetisTwoModul.setModel(model
				.getModulTypeComboboxModel(EDmpModule.DM2));
		/*
		 * check the registery condition - when the first documentation are
		 * created in the dmp-program - the comboBox selects automatically the
		 * moduleSelectionIndex
		 */
		ECreateDocumentation registeryCondition = (model
				.hasFirstDocu(EDmpModule.DM2));
		if (registeryCondition == ECreateDocumentation.ED_COMPLETE
				|| registeryCondition == ECreateDocumentation.NO_ED_BUT_VD) {
			cbbDiabetisTwoModul.setSelectedIndex(moduleSelectionIndex);
		}
		cbbDiabetisTwoModul.setBounds(84, 92, 223, 22);
		cbbDiabetisTwoModul.setActionCommand("cbbDiabetisTwoModul");
		cbbDiabetisTwoModul.addActionListener(controller);
		
		// DataPointComboBox
		cbbDataPointForDiabetisTwo = new CustomComboBox();
		pnlDataPanel.add(getCbbDataPointForDiabetisTwo());
		cbbDataPointForDiabetisTwo.setModel(model
				.getDataPointComboboxModel(EDmpModule.DM2));
		cbbDataPointForDiabetisTwo.setBounds(311, 92, 242, 22);
		/*
		 * Show the Textfield instead of the combobox if the size from the list
		 * is one. This is important for a MouseEvent - the user don't have to
		 * go to the combobox to go to the next textfield
		 */
		this.showTextfield(cbbDataPointForDiabetisTwo, pnlDataPanel);
		
		// check with the before returned list from the sqllist, if one the 
		// values is a previous sdda-Number - if true, select the sdda-Number
		String prev_sdda = model
		.getSddaOfThePreviousDocumentationFromSelection(
				cbbDataPointForDiabetisTwo
						.getModel(), EDmpModule.DM2);
	
		cbbDataPointForDiabetisTwo.setSelectedItem(prev_sdda);
		
		lblDiabetisTwo = new JLabel();
		pnlDataPanel.add(lblDiabetisTwo);
		lblDiabetisTwo.setBounds(19, 93, 61, 21);
		lblDiabetisTwo.setText(viewinit.getLabelreader().getValue("DMII_SHORT"));
		lblDiabetisTwo.setFont(UsedFont.getBoldFont());
		
		// disabled JTextField for the name of the doctor
		cbbDoctorForDiabetisTwo = new JTextField();
		pnlDataPanel.add(getCbbDoctorForDiabetisTwo());
		cbbDoctorForDiabetisTwo.setBounds(570, 92, 235, 22);
		// method for adding all the information's about the doctor and setting
		// the operationDoctor variable
		operationDoctor = model
				.getLastTreatmentDoctorFromSelection(getCmbDoctorSelection()
						.getModel(), EDmpModule.DM2);
		// add the last doctor's name to the JTextField
		cbbDoctorForDiabetisTwo.setText(operationDoctor);
		cbbDoctorForDiabetisTwo.setToolTipText(operationDoctor);
		cbbDoctorForDiabetisTwo.setCaretPosition(0);
		cbbDoctorForDiabetisTwo.setEnabled(false);
		cbbDoctorForDiabetisTwo.setEditable(false);
		cbbDoctorForDiabetisTwo.setOpaque(false);
		cbbDoctorForDiabetisTwo.setBorder(null);
	}
	
	/**
	 * Unlike DM1 and DM2, the label is created before the data point combobox. With a null layout,
	 * add order changes only the z-order, not the position.
	 */
	private void addCOPDComponents(){
		// ModulComboBox
		cbbPulmonaryDiseaseModul = new CustomComboBox();
		pnlDataPanel.add(this.getCbbPulmonaryDiseaseModul());
		cbbPulmonaryDiseaseModul.setModel(model
				.getModulTypeComboboxModel(EDmpModule.COPD));
		/*
		 * check the registery condition - when the first documentation are
		 * created in the dmp-program - the comboBox selects automatically the
		 * moduleSelectionIndex
		 */
		ECreateDocumentation registeryCondition = (model
				.hasFirstDocu(EDmpModule.COPD));
		if (registeryCondition == ECreateDocumentation.ED_COMPLETE
				|| registeryCondition == ECreateDocumentation.NO_ED_BUT_VD) {
			cbbPulmonaryDiseaseModul.setSelectedIndex(moduleSelectionIndex);
		}
		cbbPulmonaryDiseaseModul.setBounds(84, 127, 223, 22);
		cbbPulmonaryDiseaseModul
				.setActionCommand("cbbPulmonaryDiseaseModul");
		cbbPulmonaryDiseaseModul.addActionListener(this.controller);
		
		lblPulmonaryDisease = new JLabel();
		pnlDataPanel.add(lblPulmonaryDisease);
		lblPulmonaryDisease.setBounds(19, 128, 61, 21);
		lblPulmonaryDisease.setText(viewinit.getLabelreader().getValue("COPD_SHORT"));
		lblPulmonaryDisease.setFont(UsedFont.getBoldFont());
		
		// DataPointComboBox
		cbbDataPointForPulmonaryDisease = new CustomComboBox();
		pnlDataPanel.add(this.getCbbDataPointForPulmonaryDisease());
		cbbDataPointForPulmonaryDisease.setModel(model
				.getDataPointComboboxModel(EDmpModule.COPD));
		cbbDataPointForPulmonaryDisease.setBounds(311, 127, 242, 22);
		/*
		 * Show the Textfield instead of the combobox if the size from the list
		 * is one. This is important for a MouseEvent - the user don't have to
		 * go to the combobox to go to the next textfield
		 */
		this.showTextfield(this.cbbDataPointForPulmonaryDisease, this.pnlDataPanel);
		
		// check with the before returned list from the sqllist, if one the 
		// values is a previous sdda-Number - if true, select the sdda-Number
		String prev_sdda = model
		.getSddaOfThePreviousDocumentationFromSelection(this.cbbDataPointForPulmonaryDisease
				.getModel(), EDmpModule.COPD);
		
		cbbDataPointForPulmonaryDisease
				.setSelectedItem(prev_sdda);
			
		// disabled JTextField for the name of the doctor
		cbbDoctorForPulmonaryDisease = new JTextField();
		pnlDataPanel.add(getCbbDoctorForPulmonaryDisease());
		cbbDoctorForPulmonaryDisease.setBounds(570, 127, 235, 22);
		// method for adding all the information's about the doctor and setting
		// the operationDoctor variable
		operationDoctor = model
				.getLastTreatmentDoctorFromSelection(getCmbDoctorSelection()
						.getModel(), EDmpModule.COPD);
		// add the last doctor's name to the JTextField
		cbbDoctorForPulmonaryDisease.setText(operationDoctor);
		cbbDoctorForPulmonaryDisease.setToolTipText(operationDoctor);
		cbbDoctorForPulmonaryDisease.setCaretPosition(0);
		cbbDoctorForPulmonaryDisease.setEnabled(false);
		cbbDoctorForPulmonaryDisease.setEditable(false);
		cbbDoctorForPulmonaryDisease.setOpaque(false);
		cbbDoctorForPulmonaryDisease.setBorder(null);
		
		
	}
	
	private void addABComponents(){
		// ModulComboBox
		cbbBronchialAsthmaModul = new CustomComboBox();
		pnlDataPanel.add(this.getCbbBronchialAsthmaModul());
		cbbBronchialAsthmaModul.setModel(model
				.getModulTypeComboboxModel(EDmpModule.AB));
		/*
		 * check the registery condition - when the first documentation are
		 * created in the dmp-program - the comboBox selects automatically the
		 * moduleSelectionIndex
		 */
		ECreateDocumentation registeryCondition = (model
				.hasFirstDocu(EDmpModule.AB));
		if (registeryCondition == ECreateDocumentation.ED_COMPLETE
				|| registeryCondition == ECreateDocumentation.NO_ED_BUT_VD) {
			cbbBronchialAsthmaModul.setSelectedIndex(moduleSelectionIndex);
		}
		cbbBronchialAsthmaModul.setBounds(84, 151, 223, 22);
		cbbBronchialAsthmaModul
				.setActionCommand("cbbBronchialAsthmaModul");
		cbbBronchialAsthmaModul.addActionListener(this.controller);
		
		// DataPointComboBox
		cbbDataPointForAsthma = new CustomComboBox();
		pnlDataPanel.add(this.getCbbDataPointForAsthma());
		cbbDataPointForAsthma.setModel(model
				.getDataPointComboboxModel(EDmpModule.AB));
		cbbDataPointForAsthma.setBounds(311, 151, 242, 22);
		/*
		 * Show the Textfield instead of the combobox if the size from the list
		 * is one. This is important for a MouseEvent - the user don't have to
		 * go to the combobox to go to the next textfield
		 */
		this.showTextfield(this.cbbDataPointForAsthma, this.pnlDataPanel);
		
		// check with the before returned list from the sqllist, if one the 
		// values is a previous sdda-Number - if true, select the sdda-Number
		String prev_sdda = model
				.getSddaOfThePreviousDocumentationFromSelection(
						cbbDataPointForAsthma
								.getModel(), EDmpModule.AB);
		
		cbbDataPointForAsthma.setSelectedItem(prev_sdda);
		
		lblAsthma = new JLabel();
		pnlDataPanel.add(lblAsthma);
		lblAsthma.setBounds(19, 152, 61, 21);
		lblAsthma.setText(viewinit.getLabelreader().getValue("AB_SHORT"));
		lblAsthma.setFont(UsedFont.getBoldFont());
		
		// disabled JTextField for the name of the doctor
		cbbDoctorForAsthma = new JTextField();
		pnlDataPanel.add(getCbbDoctorForAsthma());
		cbbDoctorForAsthma.setBounds(570, 151, 235, 22);
		// method for adding all the information's about the doctor and setting
		// the operationDoctor variable
		operationDoctor = model
				.getLastTreatmentDoctorFromSelection(getCmbDoctorSelection()
						.getModel(), EDmpModule.AB);
		// add the last doctor's name to the JTextField
		cbbDoctorForAsthma.setText(operationDoctor);
		cbbDoctorForAsthma.setToolTipText(operationDoctor);
		cbbDoctorForAsthma.setCaretPosition(0);
		cbbDoctorForAsthma.setEnabled(false);
		cbbDoctorForAsthma.setEditable(false);
		cbbDoctorForAsthma.setOpaque(false);
		cbbDoctorForAsthma.setBorder(null);
	}
	
	private void addKHKComponents(){
		// ModulComboBox
		cbbHeartDiseaseModul = new CustomComboBox();
		pnlDataPanel.add(this.getCbbHeartDiseaseModul());
		cbbHeartDiseaseModul.setModel(model
				.getModulTypeComboboxModel(EDmpModule.KHK));
		/*
		 * check the registery condition - when the first documentation are
		 * created in the dmp-program - the comboBox selects automatically the
		 * moduleSelectionIndex
		 */
		ECreateDocumentation registeryCondition = (model
				.hasFirstDocu(EDmpModule.KHK));
		if (registeryCondition == ECreateDocumentation.ED_COMPLETE
				|| registeryCondition == ECreateDocumentation.NO_ED_BUT_VD) {
			cbbHeartDiseaseModul.setSelectedIndex(moduleSelectionIndex);
		}
		cbbHeartDiseaseModul.setBounds(84, 188, 223, 22);
		cbbHeartDiseaseModul
				.setActionCommand("cbbHeartDiseaseModul");
		cbbHeartDiseaseModul.addActionListener(this.controller);
		
		lblHeartDisease = new JLabel();
		pnlDataPanel.add(lblHeartDisease);
		lblHeartDisease.setBounds(19, 189, 61, 21);
		lblHeartDisease.setText(viewinit.getLabelreader().getValue("KHK_SHORT"));
		lblHeartDisease.setFont(UsedFont.getBoldFont());
		
		// DataPointComboBox
		cbbDataPointForHeartDisease = new CustomComboBox();
		pnlDataPanel.add(this.getCbbDataPointForHeartDisease());
		cbbDataPointForHeartDisease.setModel(model
				.getDataPointComboboxModel(EDmpModule.KHK));
		cbbDataPointForHeartDisease.setBounds(311, 188, 242, 22);
		/*
		 * Show the Textfield instead of the combobox if the size from the list
		 * is one. This is important for a MouseEvent - the user don't have to
		 * go to the combobox to go to the next textfield
		 */
		this.showTextfield(this.cbbDataPointForHeartDisease, this.pnlDataPanel);
		
		// check with the before returned list from the sqllist, if one the 
		// values is a previous sdda-Number - if true, select the sdda-Number
		String prev_sdda = model
		.getSddaOfThePreviousDocumentationFromSelection(this.cbbDataPointForHeartDisease
				.getModel(), EDmpModule.KHK);
		
		cbbDataPointForHeartDisease
				.setSelectedItem(prev_sdda);
		
		// disabled JTextField for the name of the doctor
		cbbDoctorForHeartDisease = new JTextField();
		pnlDataPanel.add(this.cbbDoctorForHeartDisease);
		cbbDoctorForHeartDisease.setBounds(570, 188, 235, 22);
		// method for adding all the information's about the doctor and setting
		// the operationDoctor variable
		operationDoctor = model
				.getLastTreatmentDoctorFromSelection(getCmbDoctorSelection()
						.getModel(), EDmpModule.KHK);
		// add the last doctor's name to the JTextField
		cbbDoctorForHeartDisease.setText(operationDoctor);
		cbbDoctorForHeartDisease.setToolTipText(operationDoctor);
		cbbDoctorForHeartDisease.setCaretPosition(0);
		cbbDoctorForHeartDisease.setEnabled(false);
		cbbDoctorForHeartDisease.setEditable(false);
		cbbDoctorForHeartDisease.setOpaque(false);
		cbbDoctorForHeartDisease.setBorder(null);
		
	}
	
	/**
	 * In the HI row all four components are built, filled and wired to the controller, then
	 * hidden, so getHIGroup still returns live components. showTextfield is not called, so this
	 * row gets no text field even when its data point list has one entry.
	 */
	private void addHIComponents(){
		// ModulComboBox
		cbbHIModul = new CustomComboBox();
		this.pnlDataPanel.add(this.getCbbHIModul());
		cbbHIModul.setModel(model
				.getModulTypeComboboxModel(EDmpModule.HI));
		/*
		 * check the registery condition - when the first documentation are
		 * created in the dmp-program - the comboBox selects automatically the
		 * moduleSelectionIndex
		 */
		ECreateDocumentation registeryCondition = (model
				.hasFirstDocu(EDmpModule.HI));
		if (registeryCondition == ECreateDocumentation.ED_COMPLETE
				|| registeryCondition == ECreateDocumentation.NO_ED_BUT_VD) {
			cbbHIModul.setSelectedIndex(moduleSelectionIndex);
		}
		cbbHIModul.setBounds(84, 212, 223, 22);
		cbbHIModul.setActionCommand("cbbHIModul");
		cbbHIModul.addActionListener(this.controller);
		// the HI module is hidden
		cbbHIModul.setVisible(false);
		// A non-editable combobox accepts only choices from its list, not typed text.
		cbbHIModul.setEditable(false);
		
		cbbDataPointForHI = new CustomComboBox();
		this.pnlDataPanel.add(this.getCbbDataPointForHI());
		cbbDataPointForHI.setModel(model
				.getDataPointComboboxModel(EDmpModule.HI));
		cbbDataPointForHI.setBounds(311, 212, 242, 22);
		
		// check with the before returned list from the sqllist, if one the 
		// values is a previous sdda-Number - if true, select the sdda-Number
		String prev_sdda = model
		.getSddaOfThePreviousDocumentationFromSelection(cbbDataPointForHI
				.getModel(), EDmpModule.HI);
		
		cbbDataPointForHI
				.setSelectedItem(prev_sdda);
		
		cbbDataPointForHI.setVisible(false);
		cbbDataPointForHI.setEditable(false);
		
		lblHI = new JLabel();
		pnlDataPanel.add(lblHI);
		lblHI.setBounds(19, 213, 61, 21);
		lblHI.setText(viewinit.getLabelreader().getValue("HI_SHORT"));
		lblHI.setFont(UsedFont.getBoldFont());
		lblHI.setVisible(false);
		lblHI.setEnabled(false);
		
		// disabled JTextField for the name of the doctor
		cbbDoctorForHI = new JTextField();
		this.pnlDataPanel.add(this.getCbbDoctorForHI());
		cbbDoctorForHI.setBounds(570, 212, 235, 22);
		// method for adding all the information's about the doctor and setting
		// the operationDoctor variable
		this.operationDoctor = model
				.getLastTreatmentDoctorFromSelection(this.getCmbDoctorSelection()
						.getModel(), EDmpModule.HI);
		// add the last doctor's name to the JTextField
		cbbDoctorForHI.setText(operationDoctor);
		cbbDoctorForHI.setToolTipText(operationDoctor);
		cbbDoctorForHI.setCaretPosition(0);
		cbbDoctorForHI.setEnabled(false);
		cbbDoctorForHI.setEditable(false);
		cbbDoctorForHI.setOpaque(false);
		cbbDoctorForHI.setBorder(null);
		cbbDoctorForHI.setVisible(false);
	
	}
	
	private void addBKComponents(){
		// ModulComboBox
		cbbBreastCancerModul = new CustomComboBox();
		pnlDataPanel.add(this.getCbbBreastCancerModul());
		cbbBreastCancerModul.setModel(model
				.getModulTypeComboboxModel(EDmpModule.BK));
		/*
		 * check the registery condition - when the first documentation are
		 * created in the dmp-program - the comboBox selects automatically the
		 * moduleSelectionIndex
		 */
		ECreateDocumentation registeryCondition = (model
				.hasFirstDocu(EDmpModule.BK));
		if (registeryCondition == ECreateDocumentation.ED_COMPLETE
				|| registeryCondition == ECreateDocumentation.NO_ED_BUT_VD) {
			cbbBreastCancerModul.setSelectedIndex(moduleSelectionIndex);
		}
		cbbBreastCancerModul.setBounds(84, 247, 223, 22);
		cbbBreastCancerModul
				.setActionCommand("cbbBreastCancerModul");
		cbbBreastCancerModul.addActionListener(this.controller);
		
		lblBreastCancer = new JLabel();
		pnlDataPanel.add(lblBreastCancer);
		lblBreastCancer.setBounds(19, 248, 61, 21);
		lblBreastCancer.setText(viewinit.getLabelreader().getValue("BK_SHORT"));
		lblBreastCancer.setFont(UsedFont.getBoldFont());
		
		// DataPointComboBox
		cbbDataPointForBreastCancer = new CustomComboBox();
		pnlDataPanel.add(this.getCbbDataPointForBreastCancer());
		cbbDataPointForBreastCancer.setModel(model
				.getDataPointComboboxModel(EDmpModule.BK));
		cbbDataPointForBreastCancer.setBounds(311, 247, 242, 22);
		/*
		 * Show the Textfield instead of the combobox if the size from the list
		 * is one. This is important for a MouseEvent - the user don't have to
		 * go to the combobox to go to the next textfield
		 */
		this.showTextfield(this.cbbDataPointForBreastCancer, this.pnlDataPanel);
		
		// check with the before returned list from the sqllist, if one the 
		// values is a previous sdda-Number - if true, select the sdda-Number
		String prev_sdda = model
		.getSddaOfThePreviousDocumentationFromSelection(cbbDataPointForBreastCancer
				.getModel(), EDmpModule.BK);
		
		cbbDataPointForBreastCancer
				.setSelectedItem(prev_sdda);
		
		// disabled JTextField for the name of the doctor
		cbbDoctorForBreastCancer = new JTextField();
		pnlDataPanel.add(this.getCbbDoctorForBreastCancer());
		cbbDoctorForBreastCancer.setBounds(570, 247, 235, 22);
		// method for adding all the information's about the doctor and setting
		// the operationDoctor variable
		operationDoctor = model
				.getLastTreatmentDoctorFromSelection(getCmbDoctorSelection()
						.getModel(), EDmpModule.BK);
		// add the last doctor's name to the JTextField
		cbbDoctorForBreastCancer.setText(operationDoctor);
		cbbDoctorForBreastCancer.setToolTipText(operationDoctor);
		cbbDoctorForBreastCancer.setCaretPosition(0);
		cbbDoctorForBreastCancer.setEnabled(false);
		cbbDoctorForBreastCancer.setEditable(false);
		cbbDoctorForBreastCancer.setOpaque(false);
		cbbDoctorForBreastCancer.setBorder(null);
		
	}
	
	/**
	 * The DE row is hidden at y 282. The OST row, built last, uses the same y and appears in its
	 * place.
	 */
	private void addDEComponents(){
		// ModulComboBox
		cbbDEModul = new CustomComboBox();
		pnlDataPanel.add(this.getCbbDEModul());
		cbbDEModul.setModel(model
				.getModulTypeComboboxModel(EDmpModule.DE));
		/*
		 * check the registery condition - when the first documentation are
		 * created in the dmp-program - the comboBox selects automatically the
		 * moduleSelectionIndex
		 */
		ECreateDocumentation registeryCondition = (model
				.hasFirstDocu(EDmpModule.DE));
		if (registeryCondition == ECreateDocumentation.ED_COMPLETE
				|| registeryCondition == ECreateDocumentation.NO_ED_BUT_VD) {
			cbbDEModul.setSelectedIndex(moduleSelectionIndex);
		}
		cbbDEModul.setBounds(84, 282, 223, 22);
		cbbDEModul.setActionCommand("cbbDEModul");
		cbbDEModul.addActionListener(this.controller);
		// the DE module is hidden
		cbbDEModul.setVisible(false);
		cbbDEModul.setEditable(false);
		
		cbbDataPointForDE = new CustomComboBox();
		this.pnlDataPanel.add(this.getCbbDataPointForDE());
		cbbDataPointForDE.setModel(model
				.getDataPointComboboxModel(EDmpModule.DE));
		cbbDataPointForDE.setBounds(311, 282, 242, 22);
		
		// check with the before returned list from the sqllist, if one the 
		// values is a previous sdda-Number - if true, select the sdda-Number
		String prev_sdda = model
				.getSddaOfThePreviousDocumentationFromSelection(
						cbbDataPointForDE
								.getModel(), EDmpModule.DE);
		
		cbbDataPointForDE.setSelectedItem(prev_sdda);
		
		cbbDataPointForDE.setVisible(false);
		cbbDataPointForDE.setEditable(false);
		
		lblDE = new JLabel();
		pnlDataPanel.add(lblDE);
		lblDE.setBounds(19, 283, 61, 21);
		lblDE.setText(viewinit.getLabelreader().getValue("DE_SHORT"));
		lblDE.setFont(UsedFont.getBoldFont());
		lblDE.setVisible(false);
		lblDE.setEnabled(false);
		
		// disabled JTextField for the name of the doctor
		cbbDoctorForDE = new JTextField();
		this.pnlDataPanel.add(this.getCbbDoctorForDE());
		cbbDoctorForDE.setBounds(570, 282, 235, 22);
		// method for adding all the information's about the doctor and setting
		// the operationDoctor variable
		operationDoctor = model
				.getLastTreatmentDoctorFromSelection(getCmbDoctorSelection()
						.getModel(), EDmpModule.DE);
		// add the last doctor's name to the JTextField
		cbbDoctorForDE.setText(operationDoctor);
		cbbDoctorForDE.setToolTipText(operationDoctor);
		cbbDoctorForDE.setCaretPosition(0);
		cbbDoctorForDE.setEnabled(false);
		cbbDoctorForDE.setEditable(false);
		cbbDoctorForDE.setOpaque(false);
		cbbDoctorForDE.setBorder(null);
		cbbDoctorForDE.setVisible(false);
		
	}
	
	/**
	 * The CR row is hidden like HI and DE. Its y of 317 is shared with the RA row built next.
	 */
	private void addCRComponents(){
		// ModulComboBox
		cbbCRModul = new CustomComboBox();
		pnlDataPanel.add(this.getCbbCRModul());
		cbbCRModul.setModel(model
				.getModulTypeComboboxModel(EDmpModule.CR));
		/*
		 * check the registery condition - when the first documentation are
		 * created in the dmp-program - the comboBox selects automatically the
		 * moduleSelectionIndex
		 */
		ECreateDocumentation registeryCondition = (model
				.hasFirstDocu(EDmpModule.CR));
		if (registeryCondition == ECreateDocumentation.ED_COMPLETE
				|| registeryCondition == ECreateDocumentation.NO_ED_BUT_VD) {
			cbbCRModul.setSelectedIndex(moduleSelectionIndex);
		}
		cbbCRModul.setBounds(84, 317, 223, 22);
		cbbCRModul.setActionCommand("cbbCRModul");
		cbbCRModul.addActionListener(this.controller);
		// the CR module is hidden
		cbbCRModul.setVisible(false);
		cbbCRModul.setEditable(false);
		
		cbbDataPointForCR = new CustomComboBox();
		this.pnlDataPanel.add(this.getCbbDataPointForCR());
		cbbDataPointForCR.setModel(model
				.getDataPointComboboxModel(EDmpModule.CR));
		cbbDataPointForCR.setBounds(311, 317, 242, 22);
		
		// check with the before returned list from the sqllist, if one the 
		// values is a previous sdda-Number - if true, select the sdda-Number
		String prev_sdda = model
				.getSddaOfThePreviousDocumentationFromSelection(
						cbbDataPointForCR
								.getModel(), EDmpModule.CR);
		
		cbbDataPointForCR.setSelectedItem(prev_sdda);
		
		cbbDataPointForCR.setVisible(false);
		cbbDataPointForCR.setEditable(false);
		
		lblCR = new JLabel();
		pnlDataPanel.add(lblCR);
		lblCR.setBounds(19, 317, 61, 21);
		lblCR.setText(viewinit.getLabelreader().getValue("CR_SHORT"));
		lblCR.setFont(UsedFont.getBoldFont());
		lblCR.setVisible(false);
		lblCR.setEnabled(false);
		
		// disabled JTextField for the name of the doctor
		cbbDoctorForCR = new JTextField();
		this.pnlDataPanel.add(this.getCbbDoctorForCR());
		cbbDoctorForCR.setBounds(570, 317, 235, 22);
		// method for adding all the information's about the doctor and setting
		// the operationDoctor variable
		operationDoctor = model
				.getLastTreatmentDoctorFromSelection(getCmbDoctorSelection()
						.getModel(), EDmpModule.CR);
		// add the last doctor's name to the JTextField
		cbbDoctorForCR.setText(operationDoctor);
		cbbDoctorForCR.setToolTipText(operationDoctor);
		cbbDoctorForCR.setCaretPosition(0);
		cbbDoctorForCR.setEnabled(false);
		cbbDoctorForCR.setEditable(false);
		cbbDoctorForCR.setOpaque(false);
		cbbDoctorForCR.setBorder(null);
		cbbDoctorForCR.setVisible(false);
	
	}
	
	private void addRAComponents(){
		// ModulComboBox
		cbbRAModul = new CustomComboBox();
		pnlDataPanel.add(this.getCbbRAModul());
		cbbRAModul.setModel(model
				.getModulTypeComboboxModel(EDmpModule.RA));
		/*
		 * check the registery condition - when the first documentation are
		 * created in the dmp-program - the comboBox selects automatically the
		 * moduleSelectionIndex
		 */
		ECreateDocumentation registeryCondition = (model
				.hasFirstDocu(EDmpModule.RA));
		if (registeryCondition == ECreateDocumentation.ED_COMPLETE
				|| registeryCondition == ECreateDocumentation.NO_ED_BUT_VD) {
			cbbRAModul.setSelectedIndex(moduleSelectionIndex);
		}
		// The RA row is visible at y 317, the slot of the hidden CR row. Both rows overlap at this
		// height, and only the visibility flags keep CR out of view.
		cbbRAModul.setBounds(84, 317, 223, 22);
		cbbRAModul.setActionCommand("cbbRAModul");
		cbbRAModul.addActionListener(this.controller);
				
		cbbDataPointForRA = new CustomComboBox();
		this.pnlDataPanel.add(this.getCbbDataPointForRA());
		cbbDataPointForRA.setModel(model
				.getDataPointComboboxModel(EDmpModule.RA));
		cbbDataPointForRA.setBounds(311, 317, 242, 22);
		/*
		 * Show the Textfield instead of the combobox if the size from the list
		 * is one. This is important for a MouseEvent - the user don't have to
		 * go to the combobox to go to the next textfield
		 */
		this.showTextfield(this.cbbDataPointForRA, this.pnlDataPanel);
		
		// check with the before returned list from the sqllist, if one the 
		// values is a previous sdda-Number - if true, select the sdda-Number
		String prev_sdda = model
		.getSddaOfThePreviousDocumentationFromSelection(cbbDataPointForRA
				.getModel(), EDmpModule.RA);
		cbbDataPointForRA
		.setSelectedItem(prev_sdda);
		
		
		lblRA = new JLabel();
		pnlDataPanel.add(lblRA);
		lblRA.setBounds(19, 317, 61, 21);
		lblRA.setText(viewinit.getLabelreader().getValue("RA_SHORT"));
		lblRA.setFont(UsedFont.getBoldFont());
		
		// disabled JTextField for the name of the doctor
		cbbDoctorForRA = new JTextField();
		this.pnlDataPanel.add(this.getCbbDoctorForRA());
		cbbDoctorForRA.setBounds(570, 317, 235, 22);
		// method for adding all the information's about the doctor and setting
		// the operationDoctor variable
		operationDoctor = model
				.getLastTreatmentDoctorFromSelection(getCmbDoctorSelection()
						.getModel(), EDmpModule.RA);
		// add the last doctor's name to the JTextField
		cbbDoctorForRA.setText(operationDoctor);
		cbbDoctorForRA.setToolTipText(operationDoctor);
		cbbDoctorForRA.setCaretPosition(0);
		cbbDoctorForRA.setEnabled(false);
		cbbDoctorForRA.setEditable(false);
		cbbDoctorForRA.setOpaque(false);
		cbbDoctorForRA.setBorder(null);
		
	}
	
	/**
	 * The OST row is visible at y 282, shared with the hidden DE row. Being built last, it leaves
	 * its doctor in operationDoctor.
	 */
	private void addOSTComponents(){
		// ModulComboBox
		cbbOSTModul = new CustomComboBox();
		pnlDataPanel.add(this.getCbbOSTModul());
		cbbOSTModul.setModel(model
				.getModulTypeComboboxModel(EDmpModule.OST));
		/*
		 * check the registery condition - when the first documentation are
		 * created in the dmp-program - the comboBox selects automatically the
		 * moduleSelectionIndex
		 */
		ECreateDocumentation registeryCondition = (model.hasFirstDocu(EDmpModule.OST));
		if (registeryCondition == ECreateDocumentation.ED_COMPLETE
				|| registeryCondition == ECreateDocumentation.NO_ED_BUT_VD) {
			cbbOSTModul.setSelectedIndex(moduleSelectionIndex);
		}
		cbbOSTModul.setBounds(84, 282, 223, 22);
		cbbOSTModul
				.setActionCommand("cbbOSTModul");
		cbbOSTModul.addActionListener(this.controller);
		
		cbbDataPointForOST = new CustomComboBox();
		this.pnlDataPanel.add(this.getCbbDataPointForOST());
		cbbDataPointForOST.setModel(model
				.getDataPointComboboxModel(EDmpModule.OST));
		cbbDataPointForOST.setBounds(311, 282, 242, 22);
		/*
		 * Show the Textfield instead of the combobox if the size from the list
		 * is one. This is important for a MouseEvent - the user don't have to
		 * go to the combobox to go to the next textfield
		 */
		this.showTextfield(this.cbbDataPointForOST, this.pnlDataPanel);
		
		// check with the before returned list from the sqllist, if one the 
		// values is a previous sdda-Number - if true, select the sdda-Number
		String prev_sdda = model
				.getSddaOfThePreviousDocumentationFromSelection(cbbDataPointForOST.getModel(), EDmpModule.OST);
		cbbDataPointForOST
		.setSelectedItem(prev_sdda);
		
		lblOST = new JLabel();
		pnlDataPanel.add(lblOST);
		lblOST.setBounds(19, 282, 61, 21);
		lblOST.setText(viewinit.getLabelreader().getValue("OST_SHORT"));
		lblOST.setFont(UsedFont.getBoldFont());
		
		// disabled JTextField for the name of the doctor
		cbbDoctorForOST = new JTextField();
		this.pnlDataPanel.add(this.getCbbDoctorForOST());
		cbbDoctorForOST.setBounds(570, 282, 235, 22);
		// method for adding all the information's about the doctor and setting
		// the operationDoctor variable
		operationDoctor = model
				.getLastTreatmentDoctorFromSelection(getCmbDoctorSelection()
						.getModel(), EDmpModule.OST);
		// add the last doctor's name to the JTextField
		cbbDoctorForOST.setText(operationDoctor);
		cbbDoctorForOST.setToolTipText(operationDoctor);
		cbbDoctorForOST.setCaretPosition(0);
		cbbDoctorForOST.setEnabled(false);
		cbbDoctorForOST.setEditable(false);
		cbbDoctorForOST.setOpaque(false);
		cbbDoctorForOST.setBorder(null);
	
	}

	/**
	 * private method to show the RTextfield <br>
	 * Only when the size from the combobox-list is one So the user can see the
	 * datapoint without going to the combobox
	 * 
	 * @param cmb
	 * @param pnlB
	 */
	private void showTextfield(CustomComboBox cmb, JPanel pnlB){
		// Only a model with exactly one entry is replaced. Empty or longer lists keep the
		// combobox. The combobox stays in the panel, hidden, so its model and selection can still
		// be read. Callers must set the combobox bounds first, because the text field copies them.
		// The text field is not stored in any field, so it does not follow later model changes.
		if (cmb.getModel().getSize() == 1) {
			JTextField txt = new JTextField();
			
			if (cmb.getModel().getSize() == 1) {
				// Entry 0 must not be null, because its toString is taken.
				String name = (cmb.getModel().getElementAt(0))
						.toString();
				txt.setText(name);
				txt.setCaretPosition(0);
				txt.setToolTipText(name);
			}
			cmb.setVisible(false);
			pnlB.add(txt);
			txt.setEnabled(false);
			txt.setOpaque(false);
			txt.setBorder(null);
			// getBounds returns a copy, so shifting it does not move the combobox. Example: data
			// point bounds (311, 68, 242, 22) give the text field (321, 68, 242, 22).
			Rectangle r = cmb.getBounds();
			r.x = r.x + 10;
			txt.setBounds(r);
		}
	}

	public Patient getPatient() {
		return patient;
	}

	/**
	 * This only replaces the field. Rows already built from the model are not rebuilt, and the
	 * controller, which got its patient in prepareDialog, is not told.
	 */
	public void setPatient(Patient patient) {
		this.patient = patient;
	}

	/**
	 * Built lazily; needs viewinit and controller, so call it only after prepareDialog has set
	 * them. No action command is set, so events from this and the other two buttons carry the
	 * button text as their command.
	 */
	public JButton getBtnEdit() {
		if (btnEdit == null) {
			btnEdit = new JButton();
			btnEdit.setText(viewinit.getLabelreader().getValue("EDIT_DOCUMENTS"));
			btnEdit.setMnemonic(KeyEvent.VK_B);
			btnEdit.addActionListener(controller);
		}
		return btnEdit;
	}

	public JButton getBtnGoToDoc() {
		if (btnGoToDoc == null) {
			btnGoToDoc = new JButton();
			btnGoToDoc.setText(viewinit.getLabelreader().getValue("TO_DOCUMENTATION"));
			btnGoToDoc.setSize(159, 21);
			btnGoToDoc.addActionListener(controller);
			btnGoToDoc.setMnemonic(KeyEvent.VK_D);
		}
		return btnGoToDoc;
	}

	public JButton getBtnExit() {
		if (btnExit == null) {
			btnExit = new JButton();
			btnExit.setText(viewinit.getLabelreader().getValue("EXIT"));
			btnExit.addActionListener(controller);
			btnExit.setMnemonic(KeyEvent.VK_E);
		}
		return btnExit;
	}

	/**
	 * Returns the AB row as [module combobox, data point combobox, doctor field, date field];
	 * callers index by position. Each call also left-aligns the doctor field.
	 */
	public Object[] getAbGroup() {
		Object[] complGroup = new Object[4];
		complGroup[0] = this.getCbbBronchialAsthmaModul();
		complGroup[1] = this.getCbbDataPointForAsthma();
		complGroup[2] = this.getCbbDoctorForAsthma();
		cbbDoctorForAsthma.setHorizontalAlignment(JTextField.LEFT);
		complGroup[3] = this.getDateAB();
		return complGroup;
	}
	
	/**
	 * Same four-slot order as getAbGroup, for COPD.
	 */
	public Object[] getCopdGroup() {
		Object[] complGroup = new Object[4];
		complGroup[0] = this.getCbbPulmonaryDiseaseModul();
		complGroup[1] = this.getCbbDataPointForPulmonaryDisease();
		complGroup[2] = this.getCbbDoctorForPulmonaryDisease();
		cbbDoctorForPulmonaryDisease.setHorizontalAlignment(JTextField.LEFT);
		complGroup[3] = this.getDateCOPD();
		return complGroup;
	}

	/**
	 * Same four-slot order as getAbGroup, for DM1.
	 */
	public Object[] getDmOneGroup() {
		Object[] complGroup = new Object[4];
		complGroup[0] = this.getCbbDiabetisOneModul();
		complGroup[1] = this.getCbbDataPointForDiabetisOne();
		complGroup[2] = this.getCbbDoctorForDiabetisOne();
		cbbDoctorForDiabetisOne.setHorizontalAlignment(JTextField.LEFT);
		complGroup[3] = this.getDateDM1();
		return complGroup;
	}

	/**
	 * Same four-slot order as getAbGroup, for DM2.
	 */
	public Object[] getDmTwoGroup() {
		Object[] complGroup = new Object[4];
		complGroup[0] = this.getCbbDiabetisTwoModul();
		complGroup[1] = this.getCbbDataPointForDiabetisTwo();
		complGroup[2] = this.getCbbDoctorForDiabetisTwo();
		cbbDoctorForDiabetisTwo.setHorizontalAlignment(JTextField.LEFT);
		complGroup[3] = this.getDateDM2();
		return complGroup;
	}

	/**
	 * Same four-slot order as getAbGroup, for KHK.
	 */
	public Object[] getKhkGroup() {
		Object[] complGroup = new Object[4];
		complGroup[0] = this.getCbbHeartDiseaseModul();
		complGroup[1] = this.getCbbDataPointForHeartDisease();
		complGroup[2] = this.getCbbDoctorForHeartDisease();
		cbbDoctorForHeartDisease.setHorizontalAlignment(JTextField.LEFT);
		complGroup[3] = this.getDateKHK();
		return complGroup;
	}
	
	/**
	 * Same four-slot order as getAbGroup, for BK.
	 */
	public Object[] getBkGroup() {
		Object[] complGroup = new Object[4];
		complGroup[0] = this.getCbbBreastCancerModul();
		complGroup[1] = this.getCbbDataPointForBreastCancer();
		complGroup[2] = this.getCbbDoctorForBreastCancer();
		cbbDoctorForBreastCancer.setHorizontalAlignment(JTextField.LEFT);
		complGroup[3] = this.getDateBK();
		return complGroup;
	}
	
	/**
	 * Returns the hidden HI components in the same four-slot order. Nothing from this row is
	 * visible.
	 */
	public Object[] getHIGroup() {
		Object[] complGroup = new Object[4];
		complGroup[0] = this.getCbbHIModul();
		complGroup[1] = this.getCbbDataPointForHI();
		complGroup[2] = this.getCbbDoctorForHI();
		cbbDoctorForHI.setHorizontalAlignment(JTextField.LEFT);
		complGroup[3] = this.getDateHI();
		return complGroup;
	}
	
	/**
	 * Returns the hidden DE components. The first call also creates the DE date field.
	 */
	public Object[] getDEGroup() {
		Object[] complGroup = new Object[4];
		complGroup[0] = this.getCbbDEModul();
		complGroup[1] = this.getCbbDataPointForDE();
		complGroup[2] = this.getCbbDoctorForDE();
		cbbDoctorForDE.setHorizontalAlignment(JTextField.LEFT);
		complGroup[3] = this.getDateDE();
		return complGroup;
	}
	
	/**
	 * Returns the hidden CR components. The first call also creates the CR date field.
	 */
	public Object[] getCRGroup() {
		Object[] complGroup = new Object[4];
		complGroup[0] = this.getCbbCRModul();
		complGroup[1] = this.getCbbDataPointForCR();
		complGroup[2] = this.getCbbDoctorForCR();
		cbbDoctorForCR.setHorizontalAlignment(JTextField.LEFT);
		complGroup[3] = this.getDateCR();
		return complGroup;
	}
	
	/**
	 * Same four-slot order as getAbGroup, for RA.
	 */
	public Object[] getRAGroup() {
		Object[] complGroup = new Object[4];
		complGroup[0] = this.getCbbRAModul();
		complGroup[1] = this.getCbbDataPointForRA();
		complGroup[2] = this.getCbbDoctorForRA();
		cbbDoctorForRA.setHorizontalAlignment(JTextField.LEFT);
		complGroup[3] = this.getDateRA();
		return complGroup;
	}
	
	/**
	 * Same four-slot order as getAbGroup, for OST.
	 */
	public Object[] getOSTGroup() {
		Object[] complGroup = new Object[4];
		complGroup[0] = this.getCbbOSTModul();
		complGroup[1] = this.getCbbDataPointForOST();
		complGroup[2] = this.getCbbDoctorForOST();
		cbbDoctorForOST.setHorizontalAlignment(JTextField.LEFT);
		complGroup[3] = this.getDateOST();
		return complGroup;
	}

	public JPanel getPnlDataPanel(){
		return pnlDataPanel;
	}
	
	/**
	 * Placed at (13, 380, 935, 88) in the data panel. The message scroll pane fills it, with a
	 * preferred size of 957 x 84 that can stretch.
	 */
	private JPanel getPnlInfos() {
		if (pnlInfos == null) {
			pnlInfos = new JPanel();
			GroupLayout pnlInfosLayout = new GroupLayout(pnlInfos);
			pnlInfos.setLayout(pnlInfosLayout);
			pnlInfos.setBackground(viewinit.getColors()[2]);
			pnlInfos.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
			pnlInfos.setBounds(13, 380, 935, 88);
			pnlInfosLayout.setHorizontalGroup(pnlInfosLayout
					.createSequentialGroup()
					.add(getScrollPaneMessages(), 0, 957, Short.MAX_VALUE));
			pnlInfosLayout.setVerticalGroup(pnlInfosLayout
					.createSequentialGroup()
					.add(getScrollPaneMessages(), 0, 84,
							Short.MAX_VALUE));
		}
		return pnlInfos;
	}

	private JLabel getLblInfo() {
		if (lblInfo == null) {
			lblInfo = new JLabel();
			lblInfo.setName("lblInfo");
			lblInfo.setBounds(29, 428, 196, 20);
			lblInfo.setText(viewinit.getLabelreader().getValue("DOC_REG_INFO"));
		}
		return lblInfo;
	}

	/*
	 * Complete method to create the panel from the messages in the `top-panel`
	 * from the dialog
	 */
	private JScrollPane getScrollPaneMessages() {
		if (scrollPaneMessages == null) {
			scrollPaneMessages = new JScrollPane(getJList());
		}
		return scrollPaneMessages;
	}

	/**
	 * The model is a DefaultListModel, so callers may cast it to add messages. The selection
	 * background matches the normal background and the text is black, so a selected message looks
	 * almost unselected.
	 */
	public JList getJList() {
		if (jlistMessagePanel == null) {
			jlistMessagePanel = new JList();
			jlistMessagePanel.setModel(new DefaultListModel());
			jlistMessagePanel.setBackground(viewinit.getColors()[2]);
			jlistMessagePanel.setSelectionBackground(viewinit.getColors()[2]);
			jlistMessagePanel.setSelectionForeground(Color.black);
			jlistMessagePanel.setName("jList");
		}
		return jlistMessagePanel;
	}
	
	private JLabel getLblDoctor() {
		if (lblDoctor == null) {
			lblDoctor = new JLabel();
			lblDoctor.setBounds(19, 8, 172, 21);
			lblDoctor.setName("lblDoctor");
			// This is fixed text; unlike the other labels it is not read from the label reader.
			lblDoctor.setText("Behandelnder Arzt:");
			lblDoctor.setFont(UsedFont.getBoldFont());
		}
		return lblDoctor;
	}
	
	/**
	 * Created lazily on the first call, which happens while the DM1 row is built. It loads the
	 * doctors for EDmpModule.GENERAL, and the controller chooses the initial index. The bounds are
	 * relative to pnlDoctorSelection. Every row reads this model to find its last doctor.
	 */
	public CustomComboBox getCmbDoctorSelection() {
		if (cmbDoctorSelection == null) {
			ComboBoxModel cmbDoctorSelectionModel = model.loadDoctors(EDmpModule.GENERAL);
			cmbDoctorSelection = new CustomComboBox();
			cmbDoctorSelection.setModel(cmbDoctorSelectionModel);
			cmbDoctorSelection.setBounds(314, 7, 309, 22);
			controller.setCmbDoctorSelectionIndex(cmbDoctorSelectionModel);
		}
		return cmbDoctorSelection;

	}
	
	/**
	 * initGUI calls this twice for the layout, and the null check makes both calls return the same
	 * panel.
	 */
	private JPanel getPnlDoctorSelection() {
		if (pnlDoctorSelection == null) {
			pnlDoctorSelection = new JPanel();
			pnlDoctorSelection.setLayout(null);
			pnlDoctorSelection.add(getCmbDoctorSelection());
			// if only one doctor is saved in the system, the method will show
			// the saved doctor
			this.showTextfield(this.getCmbDoctorSelection(), this.pnlDoctorSelection);
			pnlDoctorSelection.add(getLblDoctor());
			pnlDoctorSelection.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			pnlDoctorSelection.setBackground(viewinit.getColors()[2]);
		}
		return pnlDoctorSelection;
	}
	
	/**
	 * A read-only date of the last DM1 documentation, as the model returns it. Every module's date
	 * getter below follows the same pattern.
	 */
	private JTextField getDateDM1() {
		if (dateDM1 == null) {
			dateDM1 = new JTextField();
			dateDM1.setBounds(824, 69, 126, 23);
			dateDM1.setName("dateDM1");
			dateDM1.setOpaque(false);
			dateDM1.setEditable(false);
			dateDM1.setEnabled(false);
			dateDM1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			dateDM1.setText(model.getLastDocuCreationDate(EDmpModule.DM1));
		}
		return dateDM1;
	}

	private JTextField getDateDM2() {
		if (dateDM2 == null) {
			dateDM2 = new JTextField();
			dateDM2.setName("dateDM2");
			dateDM2.setBounds(824, 92, 126, 23);
			dateDM2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			dateDM2.setOpaque(false);
			dateDM2.setEditable(false);
			dateDM2.setEnabled(false);
			dateDM2.setText(model.getLastDocuCreationDate(EDmpModule.DM2));
		}
		return dateDM2;
	}
	
	private JTextField getDateAB() {
		if (dateAB == null) {
			dateAB = new JTextField();
			dateAB.setName("dateAB");
			dateAB.setBounds(824, 151, 126, 23);
			dateAB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			dateAB.setOpaque(false);
			dateAB.setEditable(false);
			dateAB.setEnabled(false);
			dateAB.setText(model.getLastDocuCreationDate(EDmpModule.AB));
		}
		return dateAB;
	}

	private JTextField getDateCOPD() {
		if (dateCOPD == null) {
			dateCOPD = new JTextField();
			dateCOPD.setName("dateCOPD");
			dateCOPD.setBounds(824, 127, 126, 23);
			dateCOPD.setBorder(BorderFactory.createEmptyBorder(0, 0,0, 0));
			dateCOPD.setOpaque(false);
			dateCOPD.setEditable(false);
			dateCOPD.setEnabled(false);
			dateCOPD.setText(model.getLastDocuCreationDate(EDmpModule.COPD));
		}
		return dateCOPD;
	}
	
	private JTextField getDateKHK() {
		if (dateKHK == null) {
			dateKHK = new JTextField();
			dateKHK.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			dateKHK.setName("dateKHK");
			dateKHK.setBounds(824, 188, 126, 23);
			dateKHK.setOpaque(false);
			dateKHK.setEditable(false);
			dateKHK.setEnabled(false);
			dateKHK.setText(model.getLastDocuCreationDate(EDmpModule.KHK));
		}
		return dateKHK;
	}
	
	private JTextField getDateBK() {
		if (dateBK == null) {
			dateBK = new JTextField();
			dateBK.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			dateBK.setName("dateBK");
			dateBK.setBounds(824, 247, 126, 23);
			dateBK.setOpaque(false);
			dateBK.setEditable(false);
			dateBK.setEnabled(false);
			dateBK.setText(model.getLastDocuCreationDate(EDmpModule.BK));
		}
		return dateBK;
	}
	
	private JTextField getDateHI() {
		if (dateHI == null) {
			dateHI = new JTextField();
			dateHI.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			dateHI.setName("dateBK");
			dateHI.setBounds(824, 258, 126, 23);
			dateHI.setOpaque(false);
			dateHI.setEditable(false);
			dateHI.setEnabled(false);
			dateHI.setVisible(false);
			dateHI.setText(model.getLastDocuCreationDate(EDmpModule.HI));
		}
		return dateHI;
	}
	
	private JTextField getDateDE() {
		if (dateDE == null) {
			dateDE = new JTextField();
			dateDE.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			dateDE.setName("dateDE");
			dateDE.setBounds(824, 293, 126, 23);
			dateDE.setOpaque(false);
			dateDE.setEditable(false);
			dateDE.setEnabled(false);
			dateDE.setText(model.getLastDocuCreationDate(EDmpModule.DE));
		}
		return dateDE;
	}
	
	private JTextField getDateCR() {
		if (dateCR == null) {
			dateCR = new JTextField();
			dateCR.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			dateCR.setName("dateCR");
			dateCR.setBounds(824, 328, 126, 23);
			dateCR.setOpaque(false);
			dateCR.setEditable(false);
			dateCR.setEnabled(false);
			dateCR.setText(model.getLastDocuCreationDate(EDmpModule.CR));
		}
		return dateCR;
	}
	
	private JTextField getDateRA() {
		if (dateRA == null) {
			dateRA = new JTextField();
			dateRA.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			dateRA.setName("dateRA");
			dateRA.setBounds(824, 317, 126, 23);
			dateRA.setOpaque(false);
			dateRA.setEditable(false);
			dateRA.setEnabled(false);
			dateRA.setText(model.getLastDocuCreationDate(EDmpModule.RA));
		}
		return dateRA;
	}
	
	private JTextField getDateOST() {
		if (dateOST == null) {
			dateOST = new JTextField();
			dateOST.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			dateOST.setName("dateOST");
			dateOST.setBounds(824, 282, 126, 23);
			dateOST.setOpaque(false);
			dateOST.setEditable(false);
			dateOST.setEnabled(false);
			dateOST.setText(model.getLastDocuCreationDate(EDmpModule.OST));
		}
		return dateOST;
	}
	
	private JTextPane getTxtCreateDate() {
		if (txtCreateDate == null) {
			txtCreateDate = new JTextPane();
			txtCreateDate.setBounds(698, 4, 176, 19);
			txtCreateDate.setOpaque(false);
			txtCreateDate.setEditable(false);
			// Not focusable, so tab traversal never stops on this header text.
			txtCreateDate.setFocusable(false);
			txtCreateDate.setText(viewinit.getLabelreader().getValue("DATE_CREATE_LAST_DOC"));
			txtCreateDate.setFont(UsedFont.getBoldFont());
		}
		return txtCreateDate;
	}
	
	private JTextPane getTxtLastDoctor() {
		if (txtLastDoctor == null) {
			txtLastDoctor = new JTextPane();
			txtLastDoctor.setBounds(485, 4, 213, 19);
			txtLastDoctor.setOpaque(false);
			txtLastDoctor.setEditable(false);
			txtLastDoctor.setFocusable(false);
			txtLastDoctor.setText(viewinit.getLabelreader().getValue("LAST_DOCTOR"));
			txtLastDoctor.setFont(UsedFont.getBoldFont());
		}
		return txtLastDoctor;
	}

	
	/**
	 * Package-private and added to the panel only in debug mode. It is selected before the
	 * listener is attached, so its initial state sends no event.
	 */
	JCheckBox getCbEnableAll() {
		if (cbEnableAll == null) {
			cbEnableAll = new JCheckBox();
			cbEnableAll.setBounds(4, 30, 75, 20);
			cbEnableAll.setOpaque(false);
			cbEnableAll.setSelected(true);
			cbEnableAll.setText("KBV");
			cbEnableAll.setActionCommand("cbEnableAll");
			cbEnableAll.addActionListener(controller);
		}
		return cbEnableAll;
	}

	public JTextField getCbbDoctorForPulmonaryDisease() {
		return cbbDoctorForPulmonaryDisease;
	}

	public CustomComboBox getCbbPulmonaryDiseaseModul() {
		return cbbPulmonaryDiseaseModul;
	}

	public CustomComboBox getCbbDataPointForPulmonaryDisease() {
		return cbbDataPointForPulmonaryDisease;
	}

	public JTextField getCbbDoctorForHeartDisease() {
		return cbbDoctorForHeartDisease;
	}

	public CustomComboBox getCbbHeartDiseaseModul() {
		return cbbHeartDiseaseModul;
	}

	public CustomComboBox getCbbDataPointForHeartDisease() {
		return cbbDataPointForHeartDisease;
	}

	public JTextField getCbbDoctorForDiabetisOne() {
		return cbbDoctorForDiabetisOne;
	}

	public CustomComboBox getCbbDiabetisOneModul() {
		return cbbDiabetisOneModul;
	}

	public CustomComboBox getCbbDataPointForDiabetisOne() {
		return cbbDataPointForDiabetisOne;
	}

	public JTextField getCbbDoctorForDiabetisTwo() {
		return cbbDoctorForDiabetisTwo;
	}

	public CustomComboBox getCbbDiabetisTwoModul() {
		return cbbDiabetisTwoModul;
	}

	public CustomComboBox getCbbDataPointForDiabetisTwo() {
		return cbbDataPointForDiabetisTwo;
	}

	public CustomComboBox getCbbBreastCancerModul() {
		return cbbBreastCancerModul;
	}

	public CustomComboBox getCbbDataPointForBreastCancer() {
		return cbbDataPointForBreastCancer;
	}

	public JTextField getCbbDoctorForBreastCancer() {
		return cbbDoctorForBreastCancer;
	}

	public JTextField getCbbDoctorForAsthma() {
		return cbbDoctorForAsthma;
	}

	public CustomComboBox getCbbBronchialAsthmaModul() {
		return cbbBronchialAsthmaModul;
	}

	public CustomComboBox getCbbDataPointForAsthma() {
		return cbbDataPointForAsthma;
	}

	public JTextField getCbbDoctorForHI() {
		return cbbDoctorForHI;
	}

	public CustomComboBox getCbbHIModul() {
		return cbbHIModul;
	}

	public CustomComboBox getCbbDataPointForHI() {
		return cbbDataPointForHI;
	}

	public JTextField getCbbDoctorForDE() {
		return cbbDoctorForDE;
	}

	public CustomComboBox getCbbDEModul() {
		return cbbDEModul;
	}

	public CustomComboBox getCbbDataPointForDE() {
		return cbbDataPointForDE;
	}

	public JTextField getCbbDoctorForCR() {
		return cbbDoctorForCR;
	}

	public CustomComboBox getCbbCRModul() {
		return cbbCRModul;
	}

	public CustomComboBox getCbbDataPointForCR() {
		return cbbDataPointForCR;
	}

	public JTextField getCbbDoctorForRA() {
		return cbbDoctorForRA;
	}

	public CustomComboBox getCbbRAModul() {
		return cbbRAModul;
	}

	public CustomComboBox getCbbDataPointForRA() {
		return cbbDataPointForRA;
	}

	public JTextField getCbbDoctorForOST() {
		return cbbDoctorForOST;
	}

	public CustomComboBox getCbbOSTModul() {
		return cbbOSTModul;
	}

	public CustomComboBox getCbbDataPointForOST() {
		return cbbDataPointForOST;
	}

}

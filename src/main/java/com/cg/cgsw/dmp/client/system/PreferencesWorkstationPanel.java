/*
 * Builds a preferences form as a Swing panel with absolute positioning. It holds task options as
 * yes/no radio pairs, icon size and font settings, color pickers, a profile selector and name
 * field, and a row of buttons at the bottom. The constructor loads the font from
 * ViewInitialization into the panel first, then creates a PreferencesWorkstationController with
 * this panel while every control field is still null, and only then builds the controls. Most
 * buttons and the profile combo send their action commands to that controller, and initControls
 * runs once every control exists; the controller can reach the controls through the public
 * getters. The font button is the one exception: it opens a FontDialog locally and writes the
 * result back into the text field, the font color combo and the stored font properties.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.client.controls.ColorComboRenderer;
import com.cg.cgsw.client.controls.FontDialog;
import com.cg.cgsw.client.controls.TextDocument;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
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
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class PreferencesWorkstationPanel extends JPanel {

	private static final long serialVersionUID = -4805054323435360403L;
	/**
	 * The radio buttons come in yes/no pairs, and initGUI puts each pair into its own ButtonGroup
	 * so that only one button of a pair can be selected.
	 */
	private JRadioButton rbbKvConnectErrorsNo;
	private JRadioButton rbbKvConnectErrorsYes;
	private JRadioButton rbbCalenderNo;
	private JRadioButton rbbDocstatusYes;
	private JRadioButton rbbDocStatusNo;
	private JRadioButton rbbSendStateNo;
	private JRadioButton rbbCalenderYes;
	private JRadioButton rbbSendStateYes;
	private JRadioButton rbbShowRecallNo;
	private JRadioButton rbbShowRecallYes;
	private JLabel lblCalenderShow;
	private JLabel lblSendState;
	private JLabel lblShowPatientsRecall;
	private JLabel lblLanguage;
	private JLabel lbllabel;
	private JLabel lblForeground;
	private JLabel lblBackground;
	private JLabel lblKvConnectErrors;
	private JLabel lblIcon;
	private JLabel lblFocus;
	private JLabel lblNewProfileName;
	private JLabel lblFont;
	private JButton btnTabColor;
	private JButton btnForegroundColor;
	private JButton btnBackgroundColor;
	private JButton btnNew;
	private JButton btnFontChange;
	private JButton btnTest;
	private JButton btnSave;
	private JButton btnGoToHelp;
	private JTextField txtNewProfileName;
	private JTextField txtFont;
	private JComboBox cbbFocus;
	private JComboBox cbbTable;
	private JComboBox cbbExceptionFeld;
	private JComboBox cbbObligationFeld;
	private JComboBox cbbForeground;
	private JComboBox cbbColorsTheme;
	private JComboBox cbbBackground;
	private JComboBox cbbLanguage;
	private JComboBox cbbIcon;
	private JComboBox cbbFont;
	private JPanel pnlProfile;
	private JPanel pnlFontAndIcons;
	private JPanel pnlTaskPart;
	private JPanel pnlColors;
	private JLabel lblColorTheme;
	private JLabel lblTable;
	private JLabel lblMustInput;
	private JLabel lblError;
	private JLabel lblDocStatus;
	/**
	 * One ButtonGroup per yes/no pair; no button is selected when a group is created here.
	 */
	private ButtonGroup rbgDocStatus;
	private ButtonGroup rbgCalender;
	private ButtonGroup rbgSendState;
	private ButtonGroup rbgShowRecall;
	private ButtonGroup rbgKvConnectErrors;
	/**
	 * Parent frame passed to the constructor; getMain hands it out as the owner for the test view
	 * and the font dialog.
	 */
	private JFrame main;
	/**
	 * Font name, size and style as strings, in that order; the constructor allocates three slots
	 * and setFontProperties fills them.
	 */
	private String[] prop;
	/**
	 * Last font applied through setFontProperties, or whatever setSelectedFont stored afterwards.
	 */
	private Font selectedFont;
	private PreferencesWorkstationController controller = null;
	/**
	 * Supplies the label texts, the color array and the start font that initGUI and the font
	 * dialog use.
	 */
	private ViewInitialization viewinit;

	/**
	 * Order matters: prop must exist before setFontProperties writes into it, and the panel font
	 * must be set before initGUI reads it back through getFont for the font text. The controller
	 * must exist before initGUI, because initGUI passes it as the listener to buttons and the
	 * profile combo.
	 */
	public PreferencesWorkstationPanel(JFrame parent) {
		super();
		main = parent;
		viewinit = new ViewInitialization();
		prop = new String[3];
		setFontProperties(viewinit.getFont());
		controller = new PreferencesWorkstationController(this);
		initGUI();
	}
	
	/**
	 * Every container uses a null layout, so each component is placed only by its setBounds pixel
	 * values and the order of building has no effect on position. Any exception stops the build at
	 * that point and is logged by the catch at the end, which leaves a partly built panel.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void initGUI() {
		try {

			this.setPreferredSize(new Dimension(581, 512));
			this.setSize(581, 512);
			// Color indexes from viewinit used throughout: 3 for this panel's background, 2 for
			// the titled sub-panels, 4 for the border title text.
			this.setBackground(viewinit.getColors()[3]);
			this.setLayout(null);

			pnlTaskPart = new JPanel();
			pnlTaskPart.setBackground(viewinit.getColors()[2]);
			this.add(pnlTaskPart);
			// Sub-panels are stacked by hand: profile at y 11 with height 76 ends at 87, tasks
			// start at 93 and end at 232, fonts start at 236 and end at 317, colors start at 323.
			// Changing one height means shifting the panels below it.
			pnlTaskPart.setBounds(7, 93, 567, 139);
			pnlTaskPart.setBorder(BorderFactory.createTitledBorder(null,viewinit.getLabelreader().getValue("TASK_OPTION"),TitledBorder.LEADING,TitledBorder.DEFAULT_JUSTIFICATION,null,viewinit.getColors()[4]));
			pnlTaskPart.setLayout(null);
			pnlTaskPart.setName("pnlTaskPart");
			{
				// Task rows sit at y 18, 40, 62, 84 and 108; each right-aligned label spans x 5 to
				// 411, with Yes at x 429 and No at x 485.
				lblCalenderShow = new JLabel();
				pnlTaskPart.add(lblCalenderShow);
				lblCalenderShow.setBounds(5, 18, 406, 18);
				lblCalenderShow.setText(viewinit.getLabelreader().getValue("CALENDAR_SHOW"));
				lblCalenderShow.setHorizontalAlignment(SwingConstants.RIGHT);
			}

			{
				rbbCalenderYes = new JRadioButton();
				pnlTaskPart.add(getRbbCalenderYes());
				rbbCalenderYes.setBounds(429, 19, 45, 17);
				rbbCalenderYes.setText(viewinit.getLabelreader().getValue("YES"));
				rbbCalenderYes.setOpaque(false);

			}
			{
				rbbCalenderNo = new JRadioButton();
				pnlTaskPart.add(getRbbCalenderNo());
				rbbCalenderNo.setBounds(485, 19, 60, 17);
				rbbCalenderNo.setText(viewinit.getLabelreader().getValue("NO"));
				rbbCalenderNo.setOpaque(false);
			}
			rbgCalender = new ButtonGroup();
			rbgCalender.add(rbbCalenderNo);
			rbgCalender.add(rbbCalenderYes);
			{
				lblDocStatus = new JLabel();
				pnlTaskPart.add(lblDocStatus);
				lblDocStatus.setBounds(5, 40, 406, 18);
				lblDocStatus.setText(viewinit.getLabelreader().getValue("DOC_STATUS_SHOW"));
				lblDocStatus.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			{
				rbbDocstatusYes = new JRadioButton();
				pnlTaskPart.add(getRbbDocstatusYes());
				rbbDocstatusYes.setBounds(429, 40, 45, 17);
				rbbDocstatusYes.setText(viewinit.getLabelreader().getValue("YES"));
				rbbDocstatusYes.setOpaque(false);
			}
			{
				rbbDocStatusNo = new JRadioButton();
				pnlTaskPart.add(getRbbDocStatusNo());
				rbbDocStatusNo.setBounds(485, 40, 60, 17);
				rbbDocStatusNo.setText(viewinit.getLabelreader().getValue("NO"));
				rbbDocStatusNo.setOpaque(false);
			}
			rbgDocStatus = new ButtonGroup();
			rbgDocStatus.add(rbbDocStatusNo);
			rbgDocStatus.add(rbbDocstatusYes);

			{
				lblKvConnectErrors = new JLabel();
				pnlTaskPart.add(lblKvConnectErrors);
				lblKvConnectErrors.setBounds(5, 62, 406, 18);
				lblKvConnectErrors.setText(viewinit.getLabelreader().getValue("KV_CONNECT_ERRORS_SHOW"));
				lblKvConnectErrors.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			{
				rbbKvConnectErrorsYes = new JRadioButton();
				pnlTaskPart.add(getRbbKvConnectErrorsYes());
				rbbKvConnectErrorsYes.setBounds(429, 62, 45, 17);
				rbbKvConnectErrorsYes.setText(viewinit.getLabelreader().getValue("YES"));
				rbbKvConnectErrorsYes.setOpaque(false);
			}
			{
				rbbKvConnectErrorsNo = new JRadioButton();
				pnlTaskPart.add(getRbbKvConnectErrorsNo());
				rbbKvConnectErrorsNo.setBounds(485, 62, 60, 17);
				rbbKvConnectErrorsNo.setText(viewinit.getLabelreader().getValue("NO"));
				rbbKvConnectErrorsNo.setOpaque(false);
			}
			rbgKvConnectErrors = new ButtonGroup();
			rbgKvConnectErrors.add(rbbKvConnectErrorsNo);
			rbgKvConnectErrors.add(rbbKvConnectErrorsYes);

			{
				// This recall label is built before the send-state row but is placed last at y
				// 108, because only the bounds decide position.
				lblShowPatientsRecall = new JLabel();
				pnlTaskPart.add(lblShowPatientsRecall);
				lblShowPatientsRecall.setBounds(5, 108, 406, 18);
				lblShowPatientsRecall.setHorizontalAlignment(SwingConstants.RIGHT);
				lblShowPatientsRecall.setText(viewinit.getLabelreader().getValue("RECALL_SHOW_PATIENTS"));
			}
			{
				rbbSendStateYes = new JRadioButton();
				pnlTaskPart.add(getRbbSendStateYes());
				rbbSendStateYes.setBounds(429, 84, 45, 17);
				rbbSendStateYes.setOpaque(false);
			}
			{
				rbbSendStateNo = new JRadioButton();
				pnlTaskPart.add(getRbbSendStateNo());
				rbbSendStateNo.setBounds(485, 84, 60, 17);
				rbbSendStateNo.setOpaque(false);
			}
			{
				// The send-state buttons get their Yes/No texts here, after both have been added
				// to the panel.
				lblSendState = new JLabel();
				lblSendState.setText(viewinit.getLabelreader().getValue("SEND_UPTODATE"));
				rbbSendStateNo.setText(viewinit.getLabelreader().getValue("NO"));
				rbbSendStateYes.setText(viewinit.getLabelreader().getValue("YES"));
				pnlTaskPart.add(lblSendState);
				lblSendState.setBounds(5, 84, 406, 18);
				lblSendState.setHorizontalAlignment(SwingConstants.RIGHT);
			}

			rbgSendState = new ButtonGroup();
			rbgSendState.add(rbbSendStateYes);
			rbgSendState.add(rbbSendStateNo);
			{
				rbbShowRecallYes = new JRadioButton();
				pnlTaskPart.add(rbbShowRecallYes);
				rbbShowRecallYes.setBounds(429, 108, 45, 17);
				rbbShowRecallYes.setText(viewinit.getLabelreader().getValue("YES"));
				rbbShowRecallYes.setOpaque(false);
			}
			{
				rbbShowRecallNo = new JRadioButton();
				pnlTaskPart.add(rbbShowRecallNo);
				rbbShowRecallNo.setBounds(485, 108, 60, 17);
				rbbShowRecallNo.setText(viewinit.getLabelreader().getValue("NO"));
				rbbShowRecallNo.setOpaque(false);
			}
			rbgShowRecall = new ButtonGroup();
			rbgShowRecall.add(rbbShowRecallYes);
			rbgShowRecall.add(rbbShowRecallNo);
			
			{
				pnlFontAndIcons = new javax.swing.JPanel();
				this.add(pnlFontAndIcons);
				pnlFontAndIcons.setBackground(viewinit.getColors()[2]);
				pnlFontAndIcons.setBounds(7, 236, 567, 81);
				pnlFontAndIcons.setBorder(BorderFactory.createTitledBorder(null,viewinit.getLabelreader().getValue("FONT_AND_ICONS"),TitledBorder.LEADING,TitledBorder.DEFAULT_JUSTIFICATION,null,viewinit.getColors()[4]));
				pnlFontAndIcons.setLayout(null);
			}
			{
				txtFont = new JTextField();
				pnlFontAndIcons.add(txtFont);
				pnlFontAndIcons.add(getTxtFont());
				// Shows the font set by the constructor, formatted by fontToString.
				txtFont.setText(fontToString(this.getFont()));
				txtFont.setBounds(173, 54, 349, 21);
				// Disabled and read-only, so the font can only be changed through the button next
				// to it.
				txtFont.setEnabled(false);
				txtFont.setEditable(false);
			}
			{
				lblIcon = new JLabel();
				pnlFontAndIcons.add(lblIcon);
				lblIcon.setBounds(6, 29, 163, 20);
				lblIcon.setText(viewinit.getLabelreader().getValue("ICON_SIZE"));
				lblIcon.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			{
				// The entries are localized texts for the keys ICON_16, ICON_24 and ICON_32, in
				// that order.
				ComboBoxModel cbbIconModel = new DefaultComboBoxModel(new String[] {viewinit.getLabelreader().getValue("ICON_16"), viewinit.getLabelreader().getValue("ICON_24"),  viewinit.getLabelreader().getValue("ICON_32")});
				cbbIcon = new JComboBox();
				pnlFontAndIcons.add(cbbIcon);
				cbbIcon.setModel(cbbIconModel);
				cbbIcon.setBounds(174, 28, 98, 21);
			}
			{
				lblFont = new JLabel();
				pnlFontAndIcons.add(lblFont);
				lblFont.setBounds(6, 55, 163, 20);
				lblFont.setText(viewinit.getLabelreader().getValue("FONT"));
				lblFont.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			{
				btnFontChange = new JButton();
				pnlFontAndIcons.add(btnFontChange);
				btnFontChange.setBounds(526, 53, 30, 23);
				btnFontChange.setText(viewinit.getLabelreader().getValue("SPECIAL_CHARACTER_TREE_POINT"));
				// This button is handled here rather than by the controller; the listener forwards
				// to btnFontChangeActionPerformed.
				btnFontChange.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent evt) {
						btnFontChangeActionPerformed(evt);
					}
				});
			}
			{
				lblLanguage = new JLabel();
				pnlFontAndIcons.add(lblLanguage);
				lblLanguage.setBounds(276, 30, 125, 18);
				lblLanguage.setHorizontalAlignment(SwingConstants.RIGHT);
				lblLanguage.setName("lblLanguage");
				lblLanguage.setText(viewinit.getLabelreader().getValue("LANGUAGE"));
				// The language label and combo are built and positioned but stay hidden.
				lblLanguage.setVisible(false);
			}
			{
				ComboBoxModel cbbLanguageModel = new DefaultComboBoxModel(new String[] {viewinit.getLabelreader().getValue("DE"), viewinit.getLabelreader().getValue("EN")});
				cbbLanguage = new JComboBox();
				pnlFontAndIcons.add(getCbbLanguage());
				cbbLanguage.setModel(cbbLanguageModel);
				cbbLanguage.setBounds(406, 28, 150, 21);
				cbbLanguage.setName("cbbLanguage");
				cbbLanguage.setVisible(false);
			}
			{
				pnlColors = new JPanel();
				pnlColors.setBackground(viewinit.getColors()[2]);
				this.add(pnlColors);
				pnlColors.setBounds(7, 323, 567, 147);
				pnlColors.setBorder(BorderFactory.createTitledBorder(null,viewinit.getLabelreader().getValue("COLOR_THEMA"),TitledBorder.LEADING,TitledBorder.DEFAULT_JUSTIFICATION,null,viewinit.getColors()[4]));
				pnlColors.setLayout(null);
				pnlColors.setName("pnlColors");
			}
			{
				lblBackground = new JLabel();
				pnlColors.add(lblBackground);
				lblBackground.setBounds(3, 24, 145, 28);
				lblBackground.setText(viewinit.getLabelreader().getValue("COLOR_BACKGROUND"));
				lblBackground.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			{
				lblForeground = new JLabel();
				pnlColors.add(lblForeground);
				lblForeground.setBounds(3, 51, 145, 28);
				lblForeground.setText(viewinit.getLabelreader().getValue("COLOR_FOREGROUND"));
				lblForeground.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			{
				lbllabel = new JLabel();
				pnlColors.add(lbllabel);
				lbllabel.setBounds(3, 78, 145, 28);
				lbllabel.setText(viewinit.getLabelreader().getValue("COLOR_FONT"));
				lbllabel.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			{
				lblError = new JLabel();
				pnlColors.add(lblError);
				lblError.setBounds(298, 51, 110, 28);
				lblError.setText(viewinit.getLabelreader().getValue("COLOR_ERROR_FELD"));
				lblError.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			{
				lblMustInput = new JLabel();
				pnlColors.add(lblMustInput);
				lblMustInput.setBounds(298, 24, 110, 28);
				lblMustInput.setText(viewinit.getLabelreader().getValue("COLOR_MUST_FELD"));
				lblMustInput.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			{
				lblTable = new JLabel();
				pnlColors.add(lblTable);
				lblTable.setBounds(298, 78, 110, 28);
				lblTable.setText(viewinit.getLabelreader().getValue("COLOR_TABLE"));
				lblTable.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			{
				// Each color combo is filled by setColorCollection with the same 125-color grid
				// and drawn by ColorComboRenderer.
				cbbBackground = new JComboBox();
				pnlColors.add(getCbbBackground());
				this.setColorCollection(cbbBackground);
				cbbBackground.setRenderer(new ColorComboRenderer());
				cbbBackground.setBounds(151, 24, 145, 27);
			}
			{
				cbbForeground = new JComboBox();
				pnlColors.add(getCbbForeground());
				this.setColorCollection(cbbForeground);
				cbbForeground.setRenderer(new ColorComboRenderer());
				cbbForeground.setBounds(151, 51, 145, 27);
			}
			{
				cbbFont = new JComboBox();
				pnlColors.add(getCbbFont());
				this.setColorCollection(cbbFont);
				cbbFont.setRenderer(new ColorComboRenderer());
				cbbFont.setBounds(151, 78, 145, 27);
			}
			{
				cbbObligationFeld = new JComboBox();
				pnlColors.add(getCbbObligationFeld());
				this.setColorCollection(cbbObligationFeld);
				cbbObligationFeld.setRenderer(new ColorComboRenderer());
				cbbObligationFeld.setBounds(409, 24, 146, 29);
			}
			{
				cbbExceptionFeld = new JComboBox();
				pnlColors.add(getCbbExceptionFeld());
				this.setColorCollection(cbbExceptionFeld);
				cbbExceptionFeld.setRenderer(new ColorComboRenderer());
				cbbExceptionFeld.setBounds(409, 50, 146, 29);
			}
			{
				cbbTable = new JComboBox();
				pnlColors.add(getCbbTable());
				this.setColorCollection(cbbTable);
				cbbTable.setRenderer(new ColorComboRenderer());
				cbbTable.setBounds(409, 78, 146, 29);
			}
			
			{
				lblFocus = new JLabel();
				pnlColors.add(lblFocus);
				lblFocus.setText(viewinit.getLabelreader().getValue("COLOR_FOCUS"));
				lblFocus.setBounds(6, 109, 142, 20);
				lblFocus.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			{
				cbbFocus = new JComboBox();
				pnlColors.add(getCbbFocus());
				this.setColorCollection(cbbFocus);
				cbbFocus.setRenderer(new ColorComboRenderer());
				cbbFocus.setBounds(151, 107, 145, 27);
			}
			{
				// The three "..." buttons start hidden and appear only when
				// DtoStartParameter.isDebugMode() is true; they send their action commands to the
				// controller.
				btnBackgroundColor = new JButton();
				pnlColors.add(btnBackgroundColor);
				btnBackgroundColor.setBounds(9, 29, 33, 23);
				btnBackgroundColor.setText("...");
				btnBackgroundColor.setName("btnBackgroundColor");
				btnBackgroundColor.setActionCommand("btnBackgroundColor");
				btnBackgroundColor.addActionListener(controller);
				btnBackgroundColor.setVisible(false);
			}
			{
				btnForegroundColor = new JButton();
				pnlColors.add(btnForegroundColor);
				btnForegroundColor.setBounds(9, 56, 33, 23);
				btnForegroundColor.setText("...");
				btnForegroundColor.setName("btnForegroundColor");
				btnForegroundColor.setActionCommand("btnForegroundColor");
				btnForegroundColor.addActionListener(controller);
				btnForegroundColor.setVisible(false);
			}
			{
				btnTabColor = new JButton();
				pnlColors.add(btnTabColor);
				btnTabColor.setBounds(299, 79, 33, 23);
				btnTabColor.setText("...");
				btnTabColor.setName("btnTabColor");
				btnTabColor.setActionCommand("btnTabColor");
				btnTabColor.addActionListener(controller);
				btnTabColor.setVisible(false);
			}
			if(DtoStartParameter.isDebugMode()) {
				btnTabColor.setVisible(true);
				btnForegroundColor.setVisible(true);
				btnBackgroundColor.setVisible(true);
			}
			
			
			// The image is looked up through the class loader. If it is not on the classpath,
			// getResource returns null and the ImageIcon constructor throws, so the catch below
			// logs it and the help, save, test, profile and new controls are never built.
			Icon helpIcon = new ImageIcon(this.getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
            {
            	btnGoToHelp = new JButton();
            	btnGoToHelp.setIcon(helpIcon);
            	btnGoToHelp.setText(viewinit.getLabelreader().getValue("HELP"));
            	this.add(btnGoToHelp);
            	btnGoToHelp.setBounds(7, 508, 105, 26);
            	btnGoToHelp.setMnemonic('H');
            	// Passes the button and the topic key "PREFERENCES_WORKSTATION" to the Help
            	// singleton.
            	Help.getInstance().enableHelp(btnGoToHelp, "PREFERENCES_WORKSTATION");
            }
            {
            	btnSave = new JButton();
            	this.add(btnSave);
            	btnSave.setBounds(470, 508, 105, 26);
            	btnSave.setMnemonic('S');
            	btnSave.setText(viewinit.getLabelreader().getValue("SAVE"));
            	// One controller serves several sources, and it tells them apart by the action
            	// command set on each.
            	btnSave.setActionCommand("btnSave");
            	btnSave.addActionListener(controller);
            }
            {
            	btnTest = new JButton();
            	this.add(btnTest);
            	btnTest.setBounds(362, 508, 105, 26);
            	btnTest.setMnemonic('T');
            	btnTest.setText(viewinit.getLabelreader().getValue("CHECKING"));
            	btnTest.setActionCommand("btnTest");
            	btnTest.addActionListener(controller);
            }
			
			{
				pnlProfile = new javax.swing.JPanel();
				this.add(pnlProfile);
				pnlProfile.setBackground(viewinit.getColors()[2]);
				pnlProfile.setBounds(7, 11, 567, 76);
				pnlProfile.setBorder(BorderFactory.createTitledBorder(null,viewinit.getLabelreader().getValue("USER_PROFILE"),TitledBorder.LEADING,TitledBorder.DEFAULT_JUSTIFICATION,null,viewinit.getColors()[4]));
				pnlProfile.setLayout(null);
			}
			
			{
				cbbColorsTheme = new JComboBox();
				pnlProfile.add(cbbColorsTheme);
				cbbColorsTheme.setBounds(224, 24, 326, 21);
				// A JComboBox fires an action event on each selection change, so choosing a
				// profile also reaches the controller under the command "cbbColorsTheme".
				cbbColorsTheme.setActionCommand("cbbColorsTheme");
				cbbColorsTheme.addActionListener(controller);
			}
			{
				lblColorTheme = new JLabel();
				pnlProfile.add(lblColorTheme);
				lblColorTheme.setBounds(6, 23, 214, 21);
				lblColorTheme.setText(viewinit.getLabelreader().getValue("USER_PROFILE"));
				lblColorTheme.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			
			{
				lblNewProfileName = new JLabel();
				pnlProfile.add(lblNewProfileName);
				lblNewProfileName.setBounds(6, 48, 214, 21);
				// The label text is the localized name prefixed with an asterisk.
				lblNewProfileName.setText("*" + viewinit.getLabelreader().getValue("USER_PROFILE_NAME"));
				lblNewProfileName.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			{
				txtNewProfileName = new JTextField();
				pnlProfile.add(getTxtNewProfileName());
				txtNewProfileName.setBounds(224, 49, 326, 21);
				txtNewProfileName.setDocument(new TextDocument(txtNewProfileName, 45));
			}
			
			{
	            	btnNew = new JButton();
	            	this.add(btnNew);
	            	btnNew.setText(viewinit.getLabelreader().getValue("NEW_M"));
	            	btnNew.setBounds(254, 508, 105, 26);
	            	btnNew.setMnemonic('N');
	            	btnNew.setActionCommand("btnNew");
	            	btnNew.addActionListener(controller);
			}
			
			
			// Called last, once every control and listener assigned above exists.
			this.controller.initControls();
			
			// Applies the resource map for this class to the panel's components through the
			// application framework. Because it runs after initControls, any property it sets
			// replaces the one set earlier.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			Logger.getInstance().error(this, "Error loading GUI", e);
		}
	}

	public JComboBox getCbbFocus() {
		return cbbFocus;
	}
	public ViewInitialization getViewinit() {
		return viewinit;
	}
	
	public ButtonGroup getRbgDocStatus() {
		return rbgDocStatus;
	}
	
	public ButtonGroup getRbgCalender() {
		return rbgCalender;
	}

	public ButtonGroup getRbgSendState() {
		return rbgSendState;
	}

	public JFrame getMain() {
		return main;
	}
	
	public JRadioButton getRbbCalenderYes() {
		return rbbCalenderYes;
	}

	public JRadioButton getRbbCalenderNo() {
		return rbbCalenderNo;
	}
	public JRadioButton getRbbDocstatusYes() {
		return rbbDocstatusYes;
	}
	
	public JRadioButton getRbbDocStatusNo() {
		return rbbDocStatusNo;
	}
	
	public JComboBox getCbbIcon() {
		return cbbIcon;
	}

	/**
	 * Opens the test view owned by the main frame and gives it this panel. setModal comes before
	 * setVisible, so setVisible(true) blocks until the dialog closes; a null location reference
	 * centers it on screen.
	 */
	public void testAction() {
		JDialog testview = new PreferencesWorkstationTestView(this.getMain(),this);
		testview.pack();
		testview.setLocationRelativeTo(null);
		testview.setModal(true);
		testview.setTitle("Test-Dialog");
		testview.setVisible(true);
	}
	
	public JComboBox getCbbColorsTheme() {
		return cbbColorsTheme;
	}
	
	/**
	 * Presets the dialog with the panel font and color index 4. Only on OK does it update the font
	 * text, the font color combo and, through setFontProperties, prop, selectedFont and the panel
	 * font; cancelling changes nothing.
	 */
	private void btnFontChangeActionPerformed(ActionEvent evt) {
		// Create dialog
	    FontDialog dlg = new FontDialog(getMain());
	    dlg.setAttributes(this.getFont(), viewinit.getColors()[4]);

	    dlg.setLocationRelativeTo(null);
	    dlg.setVisible(true);

	    if(dlg.getOption() == JOptionPane.OK_OPTION) {
	    	Font font = dlg.getNewFont();
	    	String value = this.fontToString(font);
	    	this.getTxtFont().setText(value);
	    	// On a non-editable JComboBox, a color that is not in the list leaves the selection
	    	// unchanged. For example (0,64,128) is selected, while (10,20,30) is ignored.
	    	this.getCbbFont().setSelectedItem(dlg.getNewFontColor());
	    	this.setFontProperties(font);
	    }
	}
	
	/**
	 * Maps the AWT style bits to German words: 0 plain, 1 bold, 2 italic, 3 both. For example,
	 * Font("Dialog", Font.BOLD, 12) gives "Dialog, 12, fett"; any other style leaves an empty word
	 * after the trailing comma. It uses getName, whereas setFontProperties stores getFontName, and
	 * the two may differ for the same font.
	 */
	public String fontToString(Font value) {
		String style = "";
    	switch(value.getStyle()) {
    	case 0: style = "normal";break;
    	case 1: style = "fett"; break;
    	case 2: style = "kursiv"; break;
    	case 3: style = "fett und kursiv"; break;
    	default: 
    		break;
    	}
    	return value.getName() + ", " + (Integer.valueOf(value.getSize())).toString() + ", " + style;
	}
	/**
	 * Keeps the font in three places: selectedFont, the prop strings and the panel font. A bold
	 * italic Arial at 14 stores prop as the face name, "14" and "3". prop must already be
	 * allocated, which the constructor ensures.
	 */
	private void setFontProperties(Font value) {
		selectedFont = value;
		prop[0] = value.getFontName();
    	prop[1] = (Integer.valueOf(value.getSize())).toString();
    	prop[2] = (Integer.valueOf(value.getStyle())).toString();
    	this.setFont(value);
	}

	public JTextField getTxtFont() {
		return txtFont;
	}

	/**
	 * Only swaps the field reference; the text field already added to the panel stays on screen
	 * and is no longer reachable through getTxtFont.
	 */
	public void setTxtFont(JTextField txtFont) {
		this.txtFont = txtFont;
	}
	public JComboBox getCbbBackground() {
		return cbbBackground;
	}
	
	/**
	 * Each channel takes one of 5 levels, giving 5*5*5 = 125 colors with blue changing fastest, so
	 * item index = r*25 + g*5 + b over the level positions. Index 0 is black, 5 is (0,64,0), and
	 * (128,64,255) sits at 2*25 + 1*5 + 4 = 59. Items are appended without clearing, so a second
	 * call on the same combo doubles the list.
	 */
	private void setColorCollection(JComboBox component) {
		Color c;
		int values[] = {0,64,128,192,255};
		for(int r=0;r<values.length;r++) {
			for(int g=0;g<values.length;g++) {
				for(int b=0;b<values.length;b++) {
					c = new Color(values[r],values[g],values[b]);
					component.addItem((Object)c);
				}
			}
		}
	}
	
	public JComboBox getCbbForeground() {
		return cbbForeground;
	}
	public JComboBox getCbbFont() {
		return cbbFont;
	}
	public JComboBox getCbbObligationFeld() {
		return cbbObligationFeld;
	}
	public JComboBox getCbbExceptionFeld() {
		return cbbExceptionFeld;
	}
	public JComboBox getCbbTable() {
		return cbbTable;
	}
	public JComboBox getCbbLanguage() {
		return cbbLanguage;
	}
	
	public JRadioButton getRbbSendStateYes() {
		return rbbSendStateYes;
	}
	public JRadioButton getRbbSendStateNo() {
		return rbbSendStateNo;
	}

	public JTextField getTxtNewProfileName() {
		return txtNewProfileName;
	}


	public JButton getBtnFontChange() {
		return btnFontChange;
	}
	
	public JButton getBtnNew(){
		return this.btnNew;
	}

	public JRadioButton getRbbShowRecallNo() {
		return rbbShowRecallNo;
	}

	public JRadioButton getRbbShowRecallYes() {
		return rbbShowRecallYes;
	}

	public Font getSelectedFont() {
		return selectedFont;
	}

	/**
	 * Only replaces the field; unlike setFontProperties it leaves prop, the panel font and the
	 * font text untouched.
	 */
	public void setSelectedFont(Font userFont) {
		selectedFont = userFont;		
	}

	public JRadioButton getRbbKvConnectErrorsNo() {
		return rbbKvConnectErrorsNo;
	}

	public JRadioButton getRbbKvConnectErrorsYes() {
		return rbbKvConnectErrorsYes;
	}
}

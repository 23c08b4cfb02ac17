package com.cg.cgsw.dmp.client.documentation.panels.dm2_old;

import com.cg.cgsw.client.controls.CustomFocusTraversalPolicy;
import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.client.documentation.panels.general.AnamnesisDMInterface;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * Documentation Panel for the Anamnesis of Diabetes Mellitus Type II
 *
 */
public class AnamnesisDM2Panel extends AbstractPanelView implements AnamnesisDMInterface {

	private static final long serialVersionUID = -5918810462173364577L;
	private JPanel pnlDMI;
	private JRadioButton rbbFootStatusNotNormal;
	private JLabel lblFootStatus;
	private JRadioButton rbbSensibilityNotNormal;
	private JRadioButton rbbSensibilityNormal;
	private JRadioButton rbbSensibilityNotMeasured;
	private JLabel lblSensibilityCheck;
	private JRadioButton rbbPulseNotNormal;
	private JRadioButton rbbPulseNormal;
	private JRadioButton rbbPulseNotMeasured;
	private JLabel lblPulseStatus;
	private JCheckBox cbbLateSeqRetinopathie;
	private JRadioButton rbbWagner0;
	private JLabel lblFootComment;
	private JPanel pnllaterSeq;
	private JRadioButton rbbFootStatusNormal;
	private JRadioButton rbbFootStatusNotAnalyse;
	private JPanel pnlArmstrong;
	private JPanel pnlWagner;
	private JPanel pnlFoot;
	private JPanel pnlSensibility;
	private JPanel pnlPulse;
	private JPanel pnlUrinTest;
	private ButtonGroup rbgArmstrong;
	private JRadioButton rbbArmstrongD;
	private JRadioButton rbbArmstrongC;
	private JRadioButton rbbArmstrongB;
	private JRadioButton rbbArmstrongA;
	private ButtonGroup rbgWagner;
	private JRadioButton rbbWagner5;
	private JRadioButton rbbWagner4;
	private JRadioButton rbbWagner3;
	private JRadioButton rbbWagner2;
	private JRadioButton rbbWagner1;
	private JLabel lblArmstrongStatus;
	private JLabel lblWagnerStadium;
	private ButtonGroup rbgFootStatus;
	private JCheckBox cbbLateSeqNephropathie;
	private JCheckBox cbbLateSeqNeuropathie;
	private JLabel lbllateSequelae;
	private JRadioButton rbbUrinYes;
	private JRadioButton rbbUrinNo;
	private JRadioButton rbbUrinNotTested;
	private ButtonGroup rbgUrinTest;
	private JLabel lblUrin2;
	private JLabel lblUrin1;
	private JTextField txtHbA1c;
	private JLabel lblHbA1c;
	private ButtonGroup rbgSensibilityr;
	private ButtonGroup rbgPulse;
	private AnamnesisDM2Controller controller;

	public AnamnesisDM2Panel(AbstractPanelController controller) {
		super(controller);
		// Assigned before initGUI because initGUI registers this field, not the constructor
		// argument, as the action listener. If this line ran later, the HbA1c field and the foot
		// status buttons would get no listener. Passing any controller that is not an
		// AnamnesisDM2Controller throws a ClassCastException here.
		this.controller = (AnamnesisDM2Controller)controller;
		initGUI();
		// addListeners receives this, and the focus array below copies the current field values,
		// so both must come after initGUI. Otherwise they would see null components. The traversal
		// order is HbA1c, the urine buttons from top to bottom, the late sequelae boxes, then each
		// row from left to right.
		addListeners(this);
		// -- Focus Policy --
		this.setFocusTraversalPolicy(new CustomFocusTraversalPolicy(new Component[]{
			txtHbA1c,
			rbbUrinNotTested,
			rbbUrinYes,
			rbbUrinNo,
			cbbLateSeqNephropathie,
			cbbLateSeqNeuropathie,
			cbbLateSeqRetinopathie,
			rbbPulseNotNormal,
			rbbPulseNormal,
			rbbPulseNotMeasured,
			rbbSensibilityNotNormal,
			rbbSensibilityNormal,
			rbbSensibilityNotMeasured,
			rbbFootStatusNotNormal,
			rbbFootStatusNormal,
			rbbFootStatusNotAnalyse,
			rbbWagner0,
			rbbWagner1,
			rbbWagner2,
			rbbWagner3,
			rbbWagner4,
			rbbWagner5,
			rbbArmstrongA,
			rbbArmstrongB,
			rbbArmstrongC,
			rbbArmstrongD
		}));
		// activate
		this.setFocusTraversalPolicyProvider(true);
	}

	/**
	 * Initializes the GUI components and loads the panel with the layout
	 * (=design).
	 */
	private void initGUI() {
		// An exception anywhere in here is logged and not rethrown. The constructor then carries
		// on, and every component after the failing step stays null, including in the getters and
		// the focus array.
		try {
			this.setPreferredSize(new Dimension(704, 262));
			// "this" is the name the panel's own resource keys use at injection.
			this.setName("this");
			// With a null layout, each child is placed only by its setBounds call. pnlDMI's bounds
			// equal this preferred size, so resizing the panel moves nothing.
			this.setLayout(null);
			// Container.setEnabled does not reach the children, so the controls below stay
			// enabled.
			this.setEnabled(false);
			{
				pnlDMI = new JPanel();
				this.add(pnlDMI);
				pnlDMI.setOpaque(false);
				pnlDMI.setBackground(colors[2]);
				// The null border and font fall back to the look-and-feel defaults.
				pnlDMI.setBorder(BorderFactory.createTitledBorder(null,viewinit.getLabelreader().getValue("DM"), TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
				pnlDMI.setLayout(null);
				pnlDMI.setBounds(0, 0, 704, 262);
				{
					lblHbA1c = new JLabel();
					pnlDMI.add(lblHbA1c);
					lblHbA1c.setName("lblHbA1c");
					// "(%)" is appended after the looked-up text, so the unit is not part of the
					// resource value.
					lblHbA1c.setText(viewinit.getLabelreader().getValue("HB1AC")+ "(%)");
					// Labels end at x=216 (7+209) and the inputs start at x=221, which leaves the
					// same 5 px gap on every row.
					lblHbA1c.setBounds(7, 20, 209, 24);
					lblHbA1c.setHorizontalTextPosition(SwingConstants.RIGHT);
					lblHbA1c.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					txtHbA1c = new JTextField();
					pnlDMI.add(txtHbA1c);
					txtHbA1c.setName("HbA1C");
					// Here null is passed where the radio buttons pass their enclosing panel.
					isMandatory(txtHbA1c, null);
					txtHbA1c.setBounds(221, 20, 113, 22);
					// A JTextField fires this command when Enter is pressed, not on every edit.
					txtHbA1c.setActionCommand("HbA1C");
					txtHbA1c.addActionListener(controller);
					// Replacing the document drops any text or document listeners attached to the
					// previous one, so this stays the last step for the field.
					txtHbA1c.setDocument(new TextFormat2(4,3,true));
				}
				{
					lblUrin1 = new JLabel();
					pnlDMI.add(lblUrin1);
					lblUrin1.setName("lblUrin1");
					lblUrin1.setText(viewinit.getLabelreader().getValue("URINE1")); 
					lblUrin1.setBounds(7, 51, 209, 20);
					lblUrin1.setHorizontalTextPosition(SwingConstants.RIGHT);
					lblUrin1.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					lblUrin2 = new JLabel();
					pnlDMI.add(lblUrin2);
					lblUrin2.setName("lblUrin2");
					lblUrin2.setText(viewinit.getLabelreader().getValue("URINE2")); 
					lblUrin2.setBounds(7, 70, 209, 20);
					lblUrin2.setHorizontalTextPosition(SwingConstants.RIGHT);
					lblUrin2.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					lblPulseStatus = new JLabel();
					pnlDMI.add(lblPulseStatus);
					lblPulseStatus.setName("lblPulseStatus");
					lblPulseStatus.setText(viewinit.getLabelreader().getValue("PULSE")); 
					lblPulseStatus.setBounds(7, 110, 209, 20);
					lblPulseStatus.setHorizontalTextPosition(SwingConstants.RIGHT);
					lblPulseStatus.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					lblSensibilityCheck = new JLabel();
					pnlDMI.add(lblSensibilityCheck);
					lblSensibilityCheck.setName("lblSensibilityCheck");
					lblSensibilityCheck.setText(viewinit.getLabelreader().getValue("SENSIBILITY")); 
					lblSensibilityCheck.setBounds(5, 134, 211, 20);
					lblSensibilityCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
					lblSensibilityCheck.setHorizontalAlignment(SwingConstants.RIGHT);
				}

				{
					lblFootStatus = new JLabel();
					pnlDMI.add(lblFootStatus);
					lblFootStatus.setBounds(7, 190, 209, 20);
					lblFootStatus.setName("lblFootStatus");
					lblFootStatus.setText(viewinit.getLabelreader().getValue("FOOT_STATUS"));
					lblFootStatus.setHorizontalTextPosition(SwingConstants.RIGHT);
					lblFootStatus.setHorizontalAlignment(SwingConstants.RIGHT);
				}					
				{
					lblWagnerStadium = new JLabel();
					pnlDMI.add(lblWagnerStadium);
					lblWagnerStadium.setBounds(7, 214, 297, 20);
					lblWagnerStadium.setName("lblWagnerStadium");
					lblWagnerStadium.setText(viewinit.getLabelreader().getValue("GRAD_WAGNER")); 
					lblWagnerStadium.setHorizontalTextPosition(SwingConstants.RIGHT);
					lblWagnerStadium.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					lblArmstrongStatus = new JLabel();
					pnlDMI.add(lblArmstrongStatus);
					lblArmstrongStatus.setBounds(7, 235, 297, 20);
					lblArmstrongStatus.setName("lblArmstrongStatus");
					lblArmstrongStatus.setText(viewinit.getLabelreader().getValue("GRAD_ARMSTRONG")); 
					lblArmstrongStatus.setHorizontalTextPosition(SwingConstants.RIGHT);
					lblArmstrongStatus.setHorizontalAlignment(SwingConstants.RIGHT);
				}		
				{
					pnlUrinTest = new JPanel();
					pnlDMI.add(pnlUrinTest);
					// The height of 60 fits three 23 px buttons at y=-1, 18 and 37; the last one
					// ends at 60.
					pnlUrinTest.setBounds(221, 46, 185, 60);
					pnlUrinTest.setName("pnlUrinTest");
					pnlUrinTest.setLayout(null);
					{
						rbbUrinNotTested = new JRadioButton();
						pnlUrinTest.add(rbbUrinNotTested);
						rbbUrinNotTested.setOpaque(false);
						rbbUrinNotTested.setName("URIN_TEST_NO");
						isMandatory(rbbUrinNotTested, pnlUrinTest);
						// Every button in a row gets the same help key.
						overrideHelp(rbbUrinNotTested,"URIN_TEST");
						rbbUrinNotTested.setText(viewinit.getLabelreader().getValue("URIN_NOT")); 
						rbbUrinNotTested.setBounds(1, -1, 194, 23);
					}
					{
						rbbUrinNo = new JRadioButton();
						pnlUrinTest.add(rbbUrinNo);
						rbbUrinNo.setOpaque(false);
						rbbUrinNo.setName("URIN_TEST_NEGATIV");
						isMandatory(rbbUrinNo, pnlUrinTest);
						overrideHelp(rbbUrinNo,"URIN_TEST");
						rbbUrinNo.setText(viewinit.getLabelreader().getValue("NO"));
						rbbUrinNo.setBounds(1, 37, 95, 23);
					}
					{
						rbbUrinYes = new JRadioButton();
						pnlUrinTest.add(rbbUrinYes);
						rbbUrinYes.setOpaque(false);
						rbbUrinYes.setName("URIN_TEST_POSITIV");
						isMandatory(rbbUrinYes, pnlUrinTest);
						overrideHelp(rbbUrinYes,"URIN_TEST");
						rbbUrinYes.setText(viewinit.getLabelreader().getValue("YES")); 
						rbbUrinYes.setBounds(1, 18, 86, 23);
					}
					{
						// No button starts selected, so getSelection() returns null until the user
						// picks one. Once a button is chosen, clicking can only move the choice,
						// not clear the group again; clearSelection does that.
						rbgUrinTest = new ButtonGroup();
						rbgUrinTest.add(rbbUrinNo);
						rbgUrinTest.add(rbbUrinNotTested);
						rbgUrinTest.add(rbbUrinYes);
					}
				}
				{
					pnlPulse = new JPanel();
					pnlDMI.add(pnlPulse);
					// The pulse, sensibility and foot rows all use x offsets 0, 117 and 260 for
					// not normal, normal and not measured, so the three rows line up as columns.
					pnlPulse.setBounds(221, 110, 468, 20);
					pnlPulse.setName("pnlPulse");
					pnlPulse.setLayout(null);
					{
						rbbPulseNormal = new JRadioButton();
						pnlPulse.add(rbbPulseNormal);
						rbbPulseNormal.setOpaque(false);
						rbbPulseNormal.setName("PULSE_POSITIV");
						isMandatory(rbbPulseNormal, pnlPulse);
						overrideHelp(rbbPulseNormal,"PULSE");
						// Normal and not normal reuse the FOOT_STATUS_* keys. Editing those texts
						// changes the pulse, sensibility and foot rows together.
						rbbPulseNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NORM"));
						rbbPulseNormal.setBounds(117, 1, 143, 20);
					}
					{
						rbbPulseNotMeasured = new JRadioButton();
						pnlPulse.add(rbbPulseNotMeasured);
						rbbPulseNotMeasured.setOpaque(false);
						rbbPulseNotMeasured.setName("PULSE_NOT");
						isMandatory(rbbPulseNotMeasured, pnlPulse);
						overrideHelp(rbbPulseNotMeasured,"PULSE");
						rbbPulseNotMeasured.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NOT_TESTED"));
						rbbPulseNotMeasured.setBounds(260, 1, 160, 18);
					}
					{
						rbbPulseNotNormal = new JRadioButton();
						pnlPulse.add(rbbPulseNotNormal);
						rbbPulseNotNormal.setOpaque(false);
						rbbPulseNotNormal.setName("PULSE_NEGATIV");
						isMandatory(rbbPulseNotNormal, pnlPulse);
						overrideHelp(rbbPulseNotNormal,"PULSE");
						rbbPulseNotNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NOT_NORM"));
						rbbPulseNotNormal.setBounds(0, 1, 112, 20);
					}
					{
						rbgPulse = new ButtonGroup();
						rbgPulse.add(rbbPulseNotNormal);
						rbgPulse.add(rbbPulseNotMeasured);
						rbgPulse.add(rbbPulseNormal);
					}
				}					
				{
					pnlSensibility = new JPanel();
					pnlDMI.add(pnlSensibility);
					pnlSensibility.setBounds(221, 134, 468, 20);
					pnlSensibility.setName("pnlSensibility");
					pnlSensibility.setLayout(null);
					{
						rbbSensibilityNotMeasured = new JRadioButton();
						pnlSensibility.add(rbbSensibilityNotMeasured);
						rbbSensibilityNotMeasured.setOpaque(false);
						rbbSensibilityNotMeasured.setName("SENSIBILITY_NOT");
						isMandatory(rbbSensibilityNotMeasured, pnlSensibility);
						overrideHelp(rbbSensibilityNotMeasured,"SENSIBILITY");
						rbbSensibilityNotMeasured.setText(viewinit.getLabelreader().getValue("SENSIBILITY_NOT")); 
						rbbSensibilityNotMeasured.setBounds(260, 0, 208, 20);
					}
					{
						rbbSensibilityNormal = new JRadioButton();
						pnlSensibility.add(rbbSensibilityNormal);
						rbbSensibilityNormal.setOpaque(false);
						rbbSensibilityNormal.setName("SENSIBILITY_POSITIV");
						isMandatory(rbbSensibilityNormal, pnlSensibility);
						overrideHelp(rbbSensibilityNormal,"SENSIBILITY");
						rbbSensibilityNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NORM"));
						rbbSensibilityNormal.setBounds(117, 2, 143, 20);
					}
					{
						rbbSensibilityNotNormal = new JRadioButton();
						pnlSensibility.add(rbbSensibilityNotNormal);
						rbbSensibilityNotNormal.setOpaque(false);
						rbbSensibilityNotNormal.setName("SENSIBILITY_NEGATIV");
						isMandatory(rbbSensibilityNotNormal, pnlSensibility);
						overrideHelp(rbbSensibilityNotNormal,"SENSIBILITY");
						rbbSensibilityNotNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NOT_NORM")); 
						rbbSensibilityNotNormal.setBounds(0, 0, 112, 20);
					}
					{
						rbgSensibilityr = new ButtonGroup();
						rbgSensibilityr.add(rbbSensibilityNormal);
						rbgSensibilityr.add(rbbSensibilityNotMeasured);
						rbgSensibilityr.add(rbbSensibilityNotNormal);
					}
				}
				{
					pnlFoot = new JPanel();
					pnlDMI.add(pnlFoot);
					pnlFoot.setBounds(221, 188, 468, 20);
					pnlFoot.setName("pnlFoot");
					pnlFoot.setLayout(null);
					{
						rbbFootStatusNormal = new JRadioButton();
						pnlFoot.add(rbbFootStatusNormal);
						rbbFootStatusNormal.setBounds(117, 0, 143, 20);
						rbbFootStatusNormal.setName("FOOTSTATUS_POSITIV");
						isMandatory(rbbFootStatusNormal, pnlFoot);
						overrideHelp(rbbFootStatusNormal,"FOOTSTATUS");
						rbbFootStatusNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NORM"));
						rbbFootStatusNormal.setOpaque(false);
						// Only the three foot status buttons and the HbA1c field notify the
						// controller directly. Each of their action commands equals its component
						// name.
						rbbFootStatusNormal.setActionCommand("FOOTSTATUS_POSITIV");
						rbbFootStatusNormal.addActionListener(controller);
					}
					{
						rbbFootStatusNotAnalyse = new JRadioButton();
						pnlFoot.add(rbbFootStatusNotAnalyse);
						rbbFootStatusNotAnalyse.setBounds(260, 0, 143, 20);
						rbbFootStatusNotAnalyse.setName("FOOTSTATUS_NOT");
						isMandatory(rbbFootStatusNotAnalyse, pnlFoot);
						overrideHelp(rbbFootStatusNotAnalyse,"FOOTSTATUS");
						rbbFootStatusNotAnalyse.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NOT_TESTED"));
						rbbFootStatusNotAnalyse.setOpaque(false);
						rbbFootStatusNotAnalyse.setActionCommand("FOOTSTATUS_NOT");
						rbbFootStatusNotAnalyse.addActionListener(controller);
					}
					{
						rbbFootStatusNotNormal = new JRadioButton();
						pnlFoot.add(rbbFootStatusNotNormal);
						rbbFootStatusNotNormal.setBounds(0, 0,112 ,20);
						rbbFootStatusNotNormal.setName("FOOTSTATUS_NEGATIV");
						isMandatory(rbbFootStatusNotNormal, pnlFoot);
						overrideHelp(rbbFootStatusNotNormal,"FOOTSTATUS");
						rbbFootStatusNotNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NOT_NORM"));
						rbbFootStatusNotNormal.setOpaque(false);
						rbbFootStatusNotNormal.setActionCommand("FOOTSTATUS_NEGATIV");
						rbbFootStatusNotNormal.addActionListener(controller);
					}
					{
						rbgFootStatus = new ButtonGroup();
						rbgFootStatus.add(rbbFootStatusNotNormal);
						rbgFootStatus.add(rbbFootStatusNotAnalyse);
						rbgFootStatus.add(rbbFootStatusNormal);
					}
				}
				{
					pnlWagner = new JPanel();
					pnlDMI.add(pnlWagner);
					// The Wagner and Armstrong rows start at x=314, just right of their 297 px
					// labels, which end at x=304.
					pnlWagner.setBounds(314, 213, 374, 20);
					pnlWagner.setName("pnlWagner");
					pnlWagner.setLayout(null);
					{
						rbbWagner0 = new JRadioButton();
						pnlWagner.add(rbbWagner0);
						rbbWagner0.setBounds(3, 0, 50, 19);
						rbbWagner0.setName("WAGNER0");
						isMandatory(rbbWagner0, pnlWagner);
						overrideHelp(rbbWagner0,"WAGNER");
						// The Wagner grades and Armstrong letters are literal texts, not looked up
						// through the label reader.
						rbbWagner0.setText("0");
						rbbWagner0.setOpaque(false);
					}
					{
						rbbWagner1 = new JRadioButton();
						pnlWagner.add(rbbWagner1);
						rbbWagner1.setBounds(51, 0, 53, 19);
						rbbWagner1.setName("WAGNER1");
						isMandatory(rbbWagner1, pnlWagner);
						overrideHelp(rbbWagner1,"WAGNER");
						rbbWagner1.setText("1");
						rbbWagner1.setOpaque(false);
					}
					{
						rbbWagner2 = new JRadioButton();
						pnlWagner.add(rbbWagner2);
						rbbWagner2.setBounds(96, 0, 50, 19);
						rbbWagner2.setName("WAGNER2");
						isMandatory(rbbWagner2, pnlWagner);
						overrideHelp(rbbWagner2,"WAGNER");
						rbbWagner2.setText("2");
						rbbWagner2.setOpaque(false);
					}
					{
						rbbWagner3 = new JRadioButton();
						pnlWagner.add(rbbWagner3);
						rbbWagner3.setBounds(141, 0, 51, 19);
						rbbWagner3.setName("WAGNER3");
						isMandatory(rbbWagner3, pnlWagner);
						overrideHelp(rbbWagner3,"WAGNER");
						rbbWagner3.setText("3");
						rbbWagner3.setOpaque(false);
					}
					{
						rbbWagner4 = new JRadioButton();
						pnlWagner.add(rbbWagner4);
						rbbWagner4.setBounds(186, 0, 49, 19);
						rbbWagner4.setName("WAGNER4");
						isMandatory(rbbWagner4, pnlWagner);
						overrideHelp(rbbWagner4,"WAGNER");
						rbbWagner4.setText("4");
						rbbWagner4.setOpaque(false);
					}
					{
						rbbWagner5 = new JRadioButton();
						pnlWagner.add(rbbWagner5);
						rbbWagner5.setBounds(229, 0, 39, 19);
						rbbWagner5.setName("WAGNER5");
						isMandatory(rbbWagner5, pnlWagner);
						overrideHelp(rbbWagner5,"WAGNER");
						rbbWagner5.setText("5");
						rbbWagner5.setOpaque(false);
					}
					{
						// Grades 0 to 5; only one can be selected at a time.
						rbgWagner = new ButtonGroup();
						rbgWagner.add(rbbWagner0);
						rbgWagner.add(rbbWagner1);
						rbgWagner.add(rbbWagner2);
						rbgWagner.add(rbbWagner3);
						rbgWagner.add(rbbWagner4);
						rbgWagner.add(rbbWagner5);
					}
				}
				{
					pnlArmstrong = new JPanel();
					pnlDMI.add(pnlArmstrong);
					pnlArmstrong.setBounds(314, 236, 374, 20);
					pnlArmstrong.setName("pnlArmstrong");
					pnlArmstrong.setLayout(null);
					{
						rbbArmstrongA = new JRadioButton();
						pnlArmstrong.add(rbbArmstrongA);
						rbbArmstrongA.setBounds(3, 0, 53, 19);
						rbbArmstrongA.setName("ARMA");
						isMandatory(rbbArmstrongA, pnlArmstrong);
						overrideHelp(rbbArmstrongA,"ARM");
						rbbArmstrongA.setText("A");
						rbbArmstrongA.setOpaque(false);
					}
					{
						rbbArmstrongB = new JRadioButton();
						pnlArmstrong.add(rbbArmstrongB);
						rbbArmstrongB.setBounds(50, 0, 53, 19);
						rbbArmstrongB.setName("ARMB");
						isMandatory(rbbArmstrongB, pnlArmstrong);
						overrideHelp(rbbArmstrongB,"ARM");
						rbbArmstrongB.setText("B");
						rbbArmstrongB.setOpaque(false);
					}
					{
						rbbArmstrongC = new JRadioButton();
						pnlArmstrong.add(rbbArmstrongC);
						rbbArmstrongC.setBounds(95, 0, 50, 19);
						rbbArmstrongC.setName("ARMC");
						isMandatory(rbbArmstrongC, pnlArmstrong);
						overrideHelp(rbbArmstrongC,"ARM");
						rbbArmstrongC.setText("C");
						rbbArmstrongC.setOpaque(false);
					}
					{
						rbbArmstrongD = new JRadioButton();
						pnlArmstrong.add(rbbArmstrongD);
						rbbArmstrongD.setBounds(140, 0, 53, 19);
						rbbArmstrongD.setName("ARMD");
						isMandatory(rbbArmstrongD, pnlArmstrong);
						overrideHelp(rbbArmstrongD,"ARM");
						rbbArmstrongD.setText("D");
						rbbArmstrongD.setOpaque(false);
					}
					{
						// Letters A to D; only one can be selected at a time.
						rbgArmstrong = new ButtonGroup();
						rbgArmstrong.add(rbbArmstrongA);
						rbgArmstrong.add(rbbArmstrongB);
						rbgArmstrong.add(rbbArmstrongC);
						rbgArmstrong.add(rbbArmstrongD);
					}
				}
				{
					// The late sequelae boxes are not in a ButtonGroup and are not passed to
					// isMandatory, so any combination can be checked, including none.
					pnllaterSeq = new JPanel();
					pnlDMI.add(pnllaterSeq);
					// Placed at x=416, right of the urine panel, which ends at x=406 (221+185).
					pnllaterSeq.setBounds(416, 15, 281, 90);
					pnllaterSeq.setLayout(null);
					pnllaterSeq.setOpaque(false);
					{
						cbbLateSeqNephropathie = new JCheckBox();
						pnllaterSeq.add(cbbLateSeqNephropathie);
						cbbLateSeqNephropathie.setOpaque(false);
						cbbLateSeqNephropathie.setName("NEPHROPATHIE");
						cbbLateSeqNephropathie.setText(viewinit.getLabelreader().getValue("NEPHROPATHY")); 
						cbbLateSeqNephropathie.setBounds(6, 21, 268, 23);
						overrideHelp(cbbLateSeqNephropathie,"LATER");
					}
					{
						cbbLateSeqNeuropathie = new JCheckBox();
						pnllaterSeq.add(cbbLateSeqNeuropathie);
						cbbLateSeqNeuropathie.setOpaque(false);
						cbbLateSeqNeuropathie.setName("NEUROPATHIE");
						cbbLateSeqNeuropathie.setText(viewinit.getLabelreader().getValue("NEROPATHY")); 
						cbbLateSeqNeuropathie.setBounds(6, 42, 268, 23);
						overrideHelp(cbbLateSeqNeuropathie,"LATER");
					}
					{
						cbbLateSeqRetinopathie = new JCheckBox();
						pnllaterSeq.add(cbbLateSeqRetinopathie);
						cbbLateSeqRetinopathie.setOpaque(false);
						cbbLateSeqRetinopathie.setName("RETINOPATHIE");
						cbbLateSeqRetinopathie.setText(viewinit.getLabelreader().getValue("RETONIPATHY"));
						cbbLateSeqRetinopathie.setBounds(6, 64, 268, 23);
						overrideHelp(cbbLateSeqRetinopathie,"LATER");
					}
					{
						lbllateSequelae = new JLabel();
						pnllaterSeq.add(lbllateSequelae);
						// This label and lblFootComment read their text from getDocumentation()
						// rather than getLabelreader().
						lbllateSequelae.setText(viewinit.getDocumentation().getValue("DM_SEQUENCE"));
						lbllateSequelae.setBounds(6, -1, 215, 23);
						lbllateSequelae.setHorizontalAlignment(SwingConstants.LEFT);
					}
				}
				{
					lblFootComment = new JLabel();
					pnlDMI.add(lblFootComment);
					lblFootComment.setBounds(6, 163, 692, 23);
					lblFootComment.setText(viewinit.getDocumentation().getValue("DM_FOOT_COMMENT"));
				}
			}
			// Runs last, so resource values keyed by component name (such as "lblHbA1c.text")
			// override the texts and properties set above. Changing a setName value changes which
			// keys apply. The resource map is looked up for getClass(), so a subclass reads its
			// own resources.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	}

	public JRadioButton getRbbFootStatusNotAnalyse() {
		return rbbFootStatusNotAnalyse;
	}
	/**
	 * returns the default Focus
	 */
	@Override
	public Component getDefaultFocus() {
		// Matches the first entry of the focus traversal order.
		return txtHbA1c;
	}

	/**
	 * Returns the Button Group of Armstrong Radio Buttons
	 * 
	 * @return Button Group of Armstrong Radio Buttons
	 */
	@Override
	public ButtonGroup getRbgArmstrong() {
		return rbgArmstrong;
	}

	/**
	 * Returns the Button Group of Wagner Radio Buttons
	 * 
	 * @return Button Group of Wagner Radio Buttons
	 */
	@Override
	public ButtonGroup getRbgWagner() {
		return rbgWagner;
	}

	/**
	 * @return Rectangle on the right hand for the ARMSTRONG checks
	 */
	public JPanel getPnlArmstrong() {
		return pnlArmstrong;
	}

	/**
	 * @return Rectangle on the right hand for the WAGNER checks
	 */
	public JPanel getPnlWagner() {
		return pnlWagner;
	}

	/**
	 * Returns the Serial Version UID
	 * 
	 * @return Serial Version UID
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * Returns the rectangle under all the elements, which are inside of it
	 * 
	 * @return rectangle under all the elements
	 */
	public JPanel getPnlDMI() {
		return pnlDMI;
	}

	/**
	 * Returns the radiobutton for "foot not normal"
	 * 
	 * @return radiobutton for "foot not normal"
	 */
	public JRadioButton getRbbFootStatusNotNormal() {
		return rbbFootStatusNotNormal;
	}

	/**
	 * Returns the label of "Foot Status"
	 * 
	 * @return label of "Foot Status"
	 */
	public JLabel getLblFootStatus() {
		return lblFootStatus;
	}

	/**
	 * Returns the Radio Button indicating that the sensibility is not normal
	 * 
	 * @return Radio Button indicating that the sensibility is not normal
	 */
	public JRadioButton getRbbSensibilityNotNormal() {
		return rbbSensibilityNotNormal;
	}

	/**
	 * Returns the Radio Button indicating that the sensibility is normal
	 * 
	 * @return Radio Button indicating that the sensibility is normal
	 */
	public JRadioButton getRbbSensibilityNormal() {
		return rbbSensibilityNormal;
	}

	/**
	 * Returns the Radio Button indicating that No Measurement of sensibility
	 * has been made
	 * 
	 * @return Radio Button indicating that No Measurement of sensibility has
	 *         been made
	 */
	public JRadioButton getRbbSensibilityNotMeasured() {
		return rbbSensibilityNotMeasured;
	}

	/**
	 * Returns the label "Sensibility status"
	 * 
	 * @return label "Sensibility Status"
	 */
	public JLabel getLblSensibilityCheck() {
		return lblSensibilityCheck;
	}

	/**
	 * Returns the Radio Button indicating that the Pulse is not normal
	 * 
	 * @return Radio Button indicating that the Pulse is not normal
	 */
	public JRadioButton getRbbPulseNotNormal() {
		return rbbPulseNotNormal;
	}

	/**
	 * Returns the Radio Button indicating that the Pulse is normal
	 * 
	 * @return Radio Button indicating that the Pulse is normal
	 */
	public JRadioButton getRbbPulseNormal() {
		return rbbPulseNormal;
	}

	/**
	 * Returns the Radio Button indicating that No Measurment of the pulse has
	 * been made
	 * 
	 * @return Radio Button indicating that No Measurment of the pulse has been
	 *         made
	 */
	public JRadioButton getRbbPulseNotMeasured() {
		return rbbPulseNotMeasured;
	}

	/**
	 * Returns the Label "Puls Status"
	 * 
	 * @return Label "Puls Status"
	 */
	public JLabel getLblPulseStatus() {
		return lblPulseStatus;
	}

	/**
	 * Returns the Checkbox indicating Retinopathie as late sequela
	 * 
	 * @return CheckBox indicating Retinopathie as late sequela
	 */
	public JCheckBox getCbbLateSeqRetinopathie() {
		return cbbLateSeqRetinopathie;
	}

	/**
	 * Returns the Radio Button indicating WAGNER 0
	 * 
	 * @return Radio Button indicating WAGNER 0
	 */
	public JRadioButton getRbbWagner0() {
		return rbbWagner0;
	}

	/**
	 * returns the Rectangle under all late sequelae checks
	 * 
	 * @return Rectangle under all late sequelae checks
	 */
	public JPanel getPnllaterSeq() {
		return pnllaterSeq;
	}

	/**
	 * Returns the Radio Button indicating that the Foot Status is normal
	 * 
	 * @return Radio Button indicating that the Foot Status is normal
	 */
	public JRadioButton getRbbFootStatusNormal() {
		return rbbFootStatusNormal;
	}

	/**
	 * returns the rectangle containing the 3 radiobuttons of normal,
	 * not normal and not analysed foot status
	 * 
	 * @return rectangle containing the 3 radiobuttons of normal, not normal
	 *         and not analysed foot status
	 */
	public JPanel getPnlFoot() {
		return pnlFoot;
	}

	/**
	 * Returns the element containing the sensibility checks
	 * 
	 * @return element of the sensibility checks
	 */
	public JPanel getPnlSensibility() {
		return pnlSensibility;
	}

	/**
	 * Returns the Element containing the Puls checks
	 * 
	 * @return Element containing the Puls checks
	 */
	public JPanel getPnlPulse() {
		return pnlPulse;
	}

	/**
	 * returns the rectangle containing the radiobuttons of the UrinTest
	 * 
	 * @return rectangle containing the radiobuttons of the UrinTest
	 */
	public JPanel getPnlUrinTest() {
		return pnlUrinTest;
	}

	/**
	 * @return Radio Button indicating Armstrong D
	 */
	public JRadioButton getRbbArmstrongD() {
		return rbbArmstrongD;
	}

	/**
	 * @return Radio Button indicating Armstrong C
	 */
	public JRadioButton getRbbArmstrongC() {
		return rbbArmstrongC;
	}

	/**
	 * @return Radio Button indicating Armstrong B
	 */
	public JRadioButton getRbbArmstrongB() {
		return rbbArmstrongB;
	}

	/**
	 * @return Radio Button indicating Armstrong A
	 */
	public JRadioButton getRbbArmstrongA() {
		return rbbArmstrongA;
	}

	/**
	 * @return Radio Button indicating WAGNER 5
	 */
	public JRadioButton getRbbWagner5() {
		return rbbWagner5;
	}

	/**
	 * @return Radio Button indicating WAGNER 4
	 */
	public JRadioButton getRbbWagner4() {
		return rbbWagner4;
	}

	/**
	 * @return Radio Button indicating WAGNER 3
	 */
	public JRadioButton getRbbWagner3() {
		return rbbWagner3;
	}

	/**
	 * @return Radio Button indicating WAGNER 2
	 */
	public JRadioButton getRbbWagner2() {
		return rbbWagner2;
	}

	/**
	 * @return Radio Button indicating WAGNER 1
	 */
	public JRadioButton getRbbWagner1() {
		return rbbWagner1;
	}

	/**
	 * @return label of Armstrong Status
	 */
	public JLabel getLblArmstrongStatus() {
		return lblArmstrongStatus;
	}

	/**
	 * @return label of Wagner stadium
	 */
	public JLabel getLblWagnerStadium() {
		return lblWagnerStadium;
	}

	/**
	 * @return group of Radio Buttons containing the Foot Status
	 */
	public ButtonGroup getRbgFootStatus() {
		return rbgFootStatus;
	}

	/**
	 * @return Indicating that the person has Nephropathie
	 */
	public JCheckBox getCbbLateSeqNephropathie() {
		return cbbLateSeqNephropathie;
	}

	/**
	 * @return Indicating that the person has Neuropathie
	 */
	public JCheckBox getCbbLateSeqNeuropathie() {
		return cbbLateSeqNeuropathie;
	}

	/**
	 * @return label of the late sequelae
	 */
	public JLabel getLbllateSequelae() {
		return lbllateSequelae;
	}

	/**
	 * @return Radio Button indicating urin test positive
	 */
	public JRadioButton getRbbUrinYes() {
		return rbbUrinYes;
	}

	/**
	 * @return Radio Button indicating urin test negative
	 */
	public JRadioButton getRbbUrinNo() {
		return rbbUrinNo;
	}

	/**
	 * @return Radio Button indicating urin test not performed
	 */
	public JRadioButton getRbbUrinNotTested() {
		return rbbUrinNotTested;
	}

	/**
	 * @return Button Group, which contains the urin test RadioButtons includes
	 *         the not tested button
	 */
	public ButtonGroup getRbgUrinTest() {
		return rbgUrinTest;
	}

	/**
	 * @return second label of urin test
	 */
	public JLabel getLblUrin2() {
		return lblUrin2;
	}

	/**
	 * @return first label of urin test
	 */
	public JLabel getLblUrin1() {
		return lblUrin1;
	}

	/**
	 * @return input Field for the HbA1C value
	 */
	public JTextField getTxtHbA1c() {
		return txtHbA1c;
	}

	/**
	 * @return label of HbA1C
	 */
	public JLabel getLblHbA1c() {
		return lblHbA1c;
	}

	/**
	 * @return the radio button group for sensibility
	 */
	public ButtonGroup getRbgSensibilityr() {
		return rbgSensibilityr;
	}

	/**
	 * @return ButtonGroup containing the pulse checks
	 */
	public ButtonGroup getRbgPulse() {
		return rbgPulse;
	}

	/**
	 * Returns the controller of this panel
	 * @return controller of this panel
	 */
	@Override
	public AnamnesisDM2Controller getController() {
		// Returns the narrowed controller type, so callers need no cast.
		return controller;
	}
}

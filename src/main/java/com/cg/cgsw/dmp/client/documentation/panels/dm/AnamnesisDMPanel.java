/*
 * Builds the diabetes anamnesis form as a Swing view: a titled container with absolute
 * coordinates, a right-aligned label column on the left and rows of fields, radio buttons and
 * check boxes for HbA1c and unit, urine and albumin/creatinine tests, eGFR, pulse, sensitivity,
 * ulcer risk, ulcer, infection, injection, inspection interval and late sequelae. The constructor
 * builds it all once: initGUI creates the container and calls lazy section builders that add their
 * rows to it, then listeners and a fixed tab order are installed. Input reaches the
 * AnamnesisDMController as action and item events told apart by action commands and component
 * names, and getters expose the widgets and button groups.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm;

import com.cg.cgsw.client.controls.CustomFocusTraversalPolicy;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.client.documentation.ExtendedHelpView;
import com.cg.cgsw.dmp.client.documentation.panels.general.AnamnesisDMInterface;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * Helpers used below but not declared here, such as viewinit, colors, isMandatory, overrideHelp,
 * addButtonGroupItemListeners and setToolTipTimeForBigText, come from the supertypes;
 * getRbgArmstrong and getRbgWagner are the two methods marked as overrides.
 */
public class AnamnesisDMPanel extends AbstractPanelView
		implements
			AnamnesisDMInterface
{

	private static final long serialVersionUID = -5918810462173364577L;
	
	/**
	 * Serves both as the component name and the action command of the eGFR "not definite" check
	 * box, so an event handler can compare the command against this public constant rather than a
	 * repeated literal.
	 */
	public static final String EGF_NOT_DEFINITE = "cbbEgfrNot";
	/**
	 * Serves both as the component name and the action command of the HbA1c unit combo box.
	 */
	public static final String CMB_HB_A_1_C_UNIT= "cmbHbA1cUnit";
	/**
	 * Help dialog fetched once in the constructor and opened by the click handler of the
	 * inspection interval info button.
	 */
	private ExtendedHelpView extendedHelp;
	/**
	 * Titled root container that every section panel and label is added to; each lazy getPnl*
	 * builder dereferences it, so it must exist before any of them runs, which initGUI guarantees
	 * by creating it first.
	 */
	private JPanel pnlDMI;
	private JPanel pnlSensibility;
	private JPanel pnllaterSeq;
	private JPanel pnlIntervalFootInspection;
	private JPanel pnlInfection;
	private JPanel pnlPulse;
	/**
	 * Shares the exact bounds (216, 45, 468, 20) with pnlAlbuminKreatinin, so the two rows are
	 * drawn in the same place.
	 */
	private JPanel pnlUrinTest;
	private JPanel pnlAlbuminKreatinin;
	private JPanel pnlEgfr;
	private JPanel pnlInjection;
	private JPanel pnlMoreRiskUlcus;
	private JPanel pnlUlcus;
	private JPanel pnlFoot;
	private JPanel pnlWagner;
	private JPanel pnlArmstrong;
	private JPanel pnlHbA1c;
	private JLabel lblFootStatus;
	private JLabel lblFootComment;
	private JLabel lblArmstrongStatus;
	private JLabel lblWagnerStadium;
	private JLabel lblSensibilityCheck;
	private JLabel lblPulseStatus;
	private JLabel lblFootStatusTitle;
	private JLabel lblIntervalFootInspection;
	private JLabel lbllateSequelae;
	private JLabel lblUrin2;
	private JLabel lblInjection;
	private JLabel lblUrin1;
	private JLabel lblAlbuminKreatinin1;
	private JLabel lblAlbuminKreatinin2;
	private JLabel lblHbA1c;
	private JLabel lblEgfr;
	private JLabel lblUlcus;
	private JLabel lblInfection;
	private JLabel lblMoreRiskUlcus;
	/**
	 * Created lazily by getInfoButtonFootStatus; a label with an icon and a tooltip, not a
	 * clickable button.
	 */
	private JLabel lblFootStatusHelp;
	
	/**
	 * Opens the extended help on mouse click; it is part of the tab order between the injection
	 * and interval rows.
	 */
	private JButton btnIntervalFootInspectionInfo;
	
	private JRadioButton rbbFootStatusNotNormal;
	private JRadioButton rbbFootStatusNormal;
	private JRadioButton rbbFootStatusNotAnalyse;
	private JRadioButton rbbArmstrongD;
	private JRadioButton rbbArmstrongC;
	private JRadioButton rbbArmstrongB;
	private JRadioButton rbbArmstrongA;
	private JRadioButton rbbWagner0;
	private JRadioButton rbbWagner5;
	private JRadioButton rbbWagner4;
	private JRadioButton rbbWagner3;
	private JRadioButton rbbWagner2;
	private JRadioButton rbbWagner1;
	private JRadioButton rbbSensibilityNotNormal;
	private JRadioButton rbbSensibilityNormal;
	private JRadioButton rbbSensibilityNotMeasured;
	private JRadioButton rbbPulseNotNormal;
	private JRadioButton rbbPulseNormal;
	private JRadioButton rbbPulseNotMeasured;
	private JRadioButton rbbInjectionNormal;
	private JRadioButton rbbUrinYes;
	private JRadioButton rbbUrinNo;
	private JRadioButton rbbUrinNotTested;
	/**
	 * These three fields have package visibility, unlike the others, so classes in the same
	 * package can reach them without the getters.
	 */
	JRadioButton rbbAlbuminKreatininYes;
	JRadioButton rbbAlbuminKreatininNo;
	JRadioButton rbbAlbuminKreatininNotTested;
	private JRadioButton rbbUlcusDeep;
	private JRadioButton rbbInjectionNotNormal;
	private JRadioButton rbbInjectionNotMeasured;
	private JRadioButton rbbIntervalFootInspectionYear;
	private JRadioButton rbbIntervalFootInspection6M;
	private JRadioButton rbbIntervalFootInspection3M;
	private JRadioButton rbbUlcusSurface;
	private JRadioButton rbbUlcusNo;
	private JRadioButton rbbUlcusNotMeasured;
	private JRadioButton rbbInfectionYes;
	private JRadioButton rbbInfectionNo;
	private JRadioButton rbbInfectionNotMeasured;
	
	/**
	 * Each group makes its radio buttons mutually exclusive; a ButtonGroup starts with no button
	 * selected, so an untouched row reports no selection at all.
	 */
	private ButtonGroup rbgArmstrong;
	private ButtonGroup rbgWagner;
	private ButtonGroup rbgFootStatus;
	private ButtonGroup rbgUrinTest;
	private ButtonGroup rbgAlbuminKreatinin;
	private ButtonGroup rbgSensibilityr;
	private ButtonGroup rbgPulse;
	private ButtonGroup rbgInjection;
	private ButtonGroup rbgIntervalFootInspection;
	private ButtonGroup rbgUlcus;
	private ButtonGroup rbgInfection;
	private JTextField txtHbA1c;
	private JTextField txtEgfr;
	/**
	 * Declared as a raw JComboBox, so getSelectedItem returns Object and callers must cast.
	 */
	private JComboBox cmbHbA1cUnit;
	/**
	 * Same object as the controller handed to the superclass, kept with its concrete type so it
	 * can be registered as ActionListener and ItemListener.
	 */
	private AnamnesisDMController controller;
	private JCheckBox cbbLateSeqNephropathie;
	private JCheckBox cbbLateSeqRetinopathie;
	private JCheckBox cbbLateSeqNeuropathie;
	private JCheckBox cbbEgfrNot;
	/**
	 * The seven ulcer-risk check boxes belong to no ButtonGroup, so at widget level any
	 * combination, including yes and no together, can be checked.
	 */
	private JCheckBox cbbMoreRiskUlcusFootDeformity;
	private JCheckBox cbbMoreRiskUlcusHyperkeratose;
	private JCheckBox cbbMoreRiskUlcusZNUlcus;
	private JCheckBox cbbMoreRiskUlcusZNAmputation;
	private JCheckBox cbbMoreRiskUlcusYes;
	private JCheckBox cbbMoreRiskUlcusNo;
	private JCheckBox cbbMoreRiskUlcusNotMeasured;
	
	/**
	 * The passed controller must be an AnamnesisDMController, or the cast in the next lines throws
	 * ClassCastException before any component exists.
	 */
	public AnamnesisDMPanel(AbstractPanelController controller)
	{
		super(controller);
		this.controller = (AnamnesisDMController) controller;
		// The doc view's parent is cast to Frame and handed to ExtendedHelpView.getInstance as
		// owner; a parent of another type fails here with ClassCastException.
		this.extendedHelp = ExtendedHelpView.getInstance((Frame) controller.getDocView().getParent());
		// initGUI has to come before addListeners and the focus policy, because both read the
		// widget fields, which stay null until initGUI has filled them.
		initGUI();
		addListeners(this);
		// Tab moves through this array in order: HbA1c value and unit, urine test, eGFR value and
		// check box, pulse, sensitivity, the seven ulcer-risk boxes, ulcer, infection, injection,
		// the interval info button and interval choices, late sequelae, then the remaining radio
		// buttons; rearranging the array is the only way to change that order.
		setFocusTraversalPolicy(new CustomFocusTraversalPolicy(new Component[] {
				txtHbA1c, cmbHbA1cUnit, rbbUrinYes, rbbUrinNo, rbbUrinNotTested, txtEgfr, 
				cbbEgfrNot, rbbPulseNotNormal, rbbPulseNormal, rbbPulseNotMeasured, rbbSensibilityNotNormal, 
				rbbSensibilityNormal, rbbSensibilityNotMeasured, cbbMoreRiskUlcusFootDeformity, cbbMoreRiskUlcusHyperkeratose, cbbMoreRiskUlcusZNUlcus, 
				cbbMoreRiskUlcusZNAmputation, cbbMoreRiskUlcusYes, cbbMoreRiskUlcusNo, cbbMoreRiskUlcusNotMeasured, rbbUlcusSurface, 
				rbbUlcusDeep, rbbUlcusNo, rbbUlcusNotMeasured, rbbInfectionYes, rbbInfectionNo, 
				rbbInfectionNotMeasured, rbbInjectionNotNormal, rbbInjectionNormal, rbbInjectionNotMeasured, btnIntervalFootInspectionInfo,
				rbbIntervalFootInspectionYear, rbbIntervalFootInspection6M, rbbIntervalFootInspection3M, cbbLateSeqNephropathie, 
				cbbLateSeqNeuropathie, cbbLateSeqRetinopathie, rbbFootStatusNotNormal, rbbFootStatusNormal, rbbFootStatusNotAnalyse, 
				rbbWagner0, rbbWagner1, rbbWagner2, rbbWagner3, rbbWagner4, rbbWagner5,
				rbbArmstrongA, rbbArmstrongB, rbbArmstrongC, rbbArmstrongD}));
		
		// With this flag the panel supplies its own traversal policy for its descendants without
		// being a focus cycle root, so Tab can still leave the panel after its last component.
		setFocusTraversalPolicyProvider(true);
	}

	/**
	 * Initialisierung der Komponente
	 */
	private void initGUI()
	{
		// Any exception while building is logged with its message and swallowed; every step after
		// the failing one is skipped, so later fields stay null and the resource injection at the
		// end does not run.
		try
		{

			// With the null layout set below nothing is resized to fit, so this fixed 704 x 337
			// size is what parents see when they ask for the panel's preferred size.
			this.setPreferredSize(new Dimension(704, 337));
			// The name "this" is the key under which injectComponents at the end looks up
			// resources for the panel itself.
			this.setName("this");
			{
				// Null layout: every child is placed with setBounds, labels in a column at x 7
				// about 204 wide and value panels from x 216 to 684, so moving one element means
				// checking its row neighbours by hand.
				this.setLayout(null);
				// In Swing disabling a container does not disable its children, so the fields and
				// buttons added below stay enabled on their own.
				this.setEnabled(false);
				{

					pnlDMI = new JPanel();
					this.add(pnlDMI);
					pnlDMI.setOpaque(false);
					// Because the panel is set non-opaque just above, Swing does not paint this
					// background; only the titled border drawn with colors[4] is visible.
					pnlDMI.setBackground(colors[2]);
					pnlDMI.setBorder((BorderFactory.createTitledBorder(null,
							viewinit.getLabelreader().getValue("DM"), TitledBorder.LEADING,
							TitledBorder.TOP, null, colors[4])));
					pnlDMI.setLayout(null);
					// The y offset of -2 shifts the whole titled area up by two pixels relative to
					// this panel.
					pnlDMI.setBounds(0, -2, 704, 342);

					{
						// First of the lazy builders; like the others it adds its own components
						// to pnlDMI and stores its panel in a field, so the returned value is not
						// needed here.
						getPnllaterSeq();
					}
					{
						lblHbA1c = new JLabel();
						pnlDMI.add(lblHbA1c);
						lblHbA1c.setName("lblHbA1c");
						lblHbA1c.setText(viewinit.getLabelreader().getValue("HB1AC"));
						lblHbA1c.setBounds(7, 18, 204, 24);
						lblHbA1c.setHorizontalTextPosition(SwingConstants.RIGHT);
						lblHbA1c.setHorizontalAlignment(SwingConstants.RIGHT);
					}

					{
						txtHbA1c = new JTextField();
						pnlDMI.add(txtHbA1c);
						txtHbA1c.setName("HbA1C");
						// Called with null as second argument, where the radio rows and the eGFR
						// field pass their section panel.
						isMandatory(txtHbA1c, null);
						txtHbA1c.setBounds(216, 18, 60, 22);
						// JTextField fires an ActionEvent when Enter is pressed, so the controller
						// receives the command "HbA1C" on Enter, not on every keystroke.
						txtHbA1c.setActionCommand("HbA1C");
						txtHbA1c.addActionListener(this.controller);
					}
					{
					
						// No items and no listener are added to the combo box in this class; its
						// name and action command both use CMB_HB_A_1_C_UNIT.
						cmbHbA1cUnit = new JComboBox<>();
						cmbHbA1cUnit.setName(CMB_HB_A_1_C_UNIT);
						
						pnlDMI.add(cmbHbA1cUnit);
						cmbHbA1cUnit.setBounds(280, 18, 80, 21);
						
						// Passes the same "HbA1C" key as the value field's name, so both HbA1c
						// inputs go through overrideHelp with one key.
						overrideHelp(cmbHbA1cUnit, "HbA1C");
						
						// Uses the one-argument isMandatory overload, unlike the value field and
						// the radio rows.
						isMandatory(cmbHbA1cUnit);
						
						cmbHbA1cUnit.setActionCommand(CMB_HB_A_1_C_UNIT);
					}

					{
						lblEgfr = new JLabel();
						pnlDMI.add(lblEgfr);
						lblEgfr.setHorizontalAlignment(SwingConstants.RIGHT);
						lblEgfr.setOpaque(false);
						lblEgfr.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
						lblEgfr.setName("lblEgfr");
						// At y 71 the label lines up with the eGFR field, which sits at 69 + 1 =
						// 70 inside its panel.
						lblEgfr.setBounds(7, 71, 200, 21);
						lblEgfr.setText(viewinit.getLabelreader().getValue("EGFR"));
					}

					{

						// Builds the urine row; the albumin/creatinine row created further down
						// reuses its panel bounds and label positions (y 38 and 53), so both rows
						// overlap on screen unless one of them is hidden.
						getPnlUrinAlbumin();
					}
					{
						// The title shares y 108 with the pulse row; left-aligned by JLabel's
						// default and only 70 wide, while the pulse label on the same line is
						// right-aligned in a 204-wide box, and the info icon added last sits at x
						// 75 just past it.
						lblFootStatusTitle = new JLabel();
						pnlDMI.add(lblFootStatusTitle);
						lblFootStatusTitle.setText(viewinit.getLabelreader()
								.getValue("FOOT_STATUS"));
						lblFootStatusTitle.setBounds(7, 108, 70, 20);
						lblFootStatusTitle.setHorizontalTextPosition(SwingConstants.LEFT);
					}

					{
						// Rows are 22 pixels apart from here on: pulse at y 108, sensitivity at
						// 130, ulcer risk at 152.
						getPnlPulse();
					}
					{
						getPnlSensibility();
					}

					{
						pnlEgfr = new JPanel();
						pnlDMI.add(pnlEgfr);
						pnlEgfr.setBounds(216, 69, 205, 25);
						pnlEgfr.setLayout(null);

						// The field's bounds are relative to pnlEgfr, so its screen position is
						// 216 + 2 = 218 across and 69 + 1 = 70 down.
						txtEgfr = new JTextField();
						pnlEgfr.add(txtEgfr);
						txtEgfr.setBounds(2, 1, 60, 22);
						txtEgfr.setName("txtEgfr");
						overrideHelp(txtEgfr, "EGFR");
						
						// Passes pnlEgfr as second argument, as the radio rows pass their own
						// panel.
						isMandatory(txtEgfr, pnlEgfr);

						cbbEgfrNot = new JCheckBox();
						cbbEgfrNot.setOpaque(false);
						cbbEgfrNot.setName(AnamnesisDMPanel.EGF_NOT_DEFINITE);
						cbbEgfrNot.setText(viewinit.getLabelreader().getValue("NOT_DEFINITE"));
						// x 71 leaves a 9 pixel gap after the 60-wide field that starts at x 2 (2
						// + 60 = 62).
						cbbEgfrNot.setBounds(71, 1, 273, 23);
						cbbEgfrNot.setActionCommand(AnamnesisDMPanel.EGF_NOT_DEFINITE);
						// A user click fires an ActionEvent carrying EGF_NOT_DEFINITE; calling
						// setSelected in code fires no ActionEvent, so programmatic changes do not
						// reach this listener.
						cbbEgfrNot.addActionListener(this.controller);
					
						overrideHelp(cbbEgfrNot, "EGFR");
						
						pnlEgfr.add(cbbEgfrNot);
					}

					{
						// Same rectangle as pnlUrinTest; the radio buttons below are added to this
						// panel, not to pnlDMI.
						pnlAlbuminKreatinin = new JPanel();
						pnlDMI.add(pnlAlbuminKreatinin);
						pnlAlbuminKreatinin.setBounds(216, 45, 468, 20);
						pnlAlbuminKreatinin.setName("pnlAlbuminKreatinin");
						pnlAlbuminKreatinin.setLayout(null);
					} 
					{
						// The two label lines span y 38 to 73, whose middle, 55.5, matches the
						// middle of the 20-high row at 45 (45 + 10 = 55), so the two-line caption
						// is centred on the buttons.
						lblAlbuminKreatinin1 = new JLabel();
						pnlDMI.add(lblAlbuminKreatinin1);
						lblAlbuminKreatinin1.setName("lblAlbuminKreatinin1");
						lblAlbuminKreatinin1.setText(viewinit.getLabelreader().getValue(
								"ALBUMIN_KREATININ_1"));
						lblAlbuminKreatinin1.setBounds(7, 38, 204, 20);
						lblAlbuminKreatinin1.setHorizontalTextPosition(SwingConstants.RIGHT);
						lblAlbuminKreatinin1.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					{
						lblAlbuminKreatinin2 = new JLabel();
						pnlDMI.add(lblAlbuminKreatinin2);
						lblAlbuminKreatinin2.setName("lblAlbuminKreatinin2");
						lblAlbuminKreatinin2.setText(viewinit.getLabelreader().getValue(
								"ALBUMIN_KREATININ_2"));
						lblAlbuminKreatinin2.setBounds(7, 53, 204, 20);
						lblAlbuminKreatinin2.setHorizontalTextPosition(SwingConstants.RIGHT);
						lblAlbuminKreatinin2.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					
					{
						// The three buttons use the column positions 1, 92 and 206 shared by the
						// urine, pulse, sensitivity and injection rows, so their choices line up
						// vertically.
						rbbAlbuminKreatininYes = new JRadioButton();
						pnlAlbuminKreatinin.add(rbbAlbuminKreatininYes);
						rbbAlbuminKreatininYes.setOpaque(false);
						rbbAlbuminKreatininYes.setName("rbbAlbuminKreatininYes");
						// Each button is passed together with its row panel, like the other
						// mandatory radio rows.
						isMandatory(rbbAlbuminKreatininYes, this.pnlAlbuminKreatinin);
						overrideHelp(rbbAlbuminKreatininYes, "ALBUMIN_KREATININ");
						rbbAlbuminKreatininYes.setText(viewinit.getLabelreader().getValue("YES"));
						rbbAlbuminKreatininYes.setBounds(1, 0, 43, 23);
					}
					{
						rbbAlbuminKreatininNo = new JRadioButton();
						pnlAlbuminKreatinin.add(rbbAlbuminKreatininNo);
						rbbAlbuminKreatininNo.setOpaque(false);
						rbbAlbuminKreatininNo.setName("rbbAlbuminKreatininNo");
						isMandatory(rbbAlbuminKreatininNo, this.pnlAlbuminKreatinin);
						overrideHelp(rbbAlbuminKreatininNo, "ALBUMIN_KREATININ");
						rbbAlbuminKreatininNo.setText(viewinit.getLabelreader().getValue("NO"));
						rbbAlbuminKreatininNo.setBounds(92, 0, 56, 23);
					}
					{
						rbbAlbuminKreatininNotTested = new JRadioButton();
						pnlAlbuminKreatinin.add(rbbAlbuminKreatininNotTested);
						rbbAlbuminKreatininNotTested.setOpaque(false);
						rbbAlbuminKreatininNotTested.setName("rbbAlbuminKreatininNotTested");
						isMandatory(rbbAlbuminKreatininNotTested, this.pnlAlbuminKreatinin);
						overrideHelp(rbbAlbuminKreatininNotTested, "ALBUMIN_KREATININ");
						rbbAlbuminKreatininNotTested.setText(viewinit.getLabelreader().getValue(
								"ALBUMIN_KREATININ_NOT_MEASURED"));
						rbbAlbuminKreatininNotTested.setBounds(206, 0, 133, 23);
					}

					{
						// Grouping makes yes, no and not tested mutually exclusive; the group is
						// handed to addButtonGroupItemListeners only after all three buttons are
						// in it.
						rbgAlbuminKreatinin = new ButtonGroup();
						rbgAlbuminKreatinin.add(rbbAlbuminKreatininYes);
						rbgAlbuminKreatinin.add(rbbAlbuminKreatininNo);
						rbgAlbuminKreatinin.add(rbbAlbuminKreatininNotTested);
						addButtonGroupItemListeners(rbgAlbuminKreatinin);
					}

					{
						// The ulcer-risk panel is 40 high (y 152 to 192) and holds two lines of
						// check boxes, which is why the ulcer row starts at 194 rather than 174.
						getPnlMoreRiskUlcus();
					}
					{
						getPnlUlcus();
					}
					{
						getPnlInfection();
					}
					{
						getPnlInjection();
					}
					{
						// Interval row: label at y 276, buttons at 296, then late sequelae at 318,
						// which getPnllaterSeq placed at the very start.
						getPnlIntervalFootInspection();
					}
					
					{
						// Built last; getInfoButtonFootStatus reads nothing that earlier steps
						// create apart from pnlDMI.
						getInfoButtonFootStatus();
					}
				}
			}

			// Swing Application Framework step: values in this class's resource map are applied to
			// components by their setName names, replacing properties set above; it runs last so
			// every component already exists.
			Application.getInstance().getContext().getResourceMap(getClass())
					.injectComponents(this);
		}
		catch (Exception e)
		{
			// The panel object stays usable after a failure, but with only the components built
			// before the exception.
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	/**
	 * Builds the late-sequelae row once, guarded by the null check: a right-aligned label at (7,
	 * 318) and three check boxes in a transparent panel at (216, 318); a second call returns the
	 * stored panel without adding anything again.
	 */
	private JPanel getPnllaterSeq()
	{
		if (this.pnllaterSeq == null)
		{
			// nephropathie, neuropathie, retinopathie;
			this.pnllaterSeq = new JPanel();
			this.pnlDMI.add(this.pnllaterSeq);
			this.pnllaterSeq.setBounds(216, 318, 468, 80);

			this.pnllaterSeq.setLayout(null);

			this.pnllaterSeq.setOpaque(false);

			lbllateSequelae = new JLabel();
			this.pnlDMI.add(lbllateSequelae);
			lbllateSequelae.setName("lbllateSequelae");
			
			lbllateSequelae.setBounds(7, 318, 204, 23);
			// Text comes from the documentation reader, where the other captions use the label
			// reader.
			lbllateSequelae.setText(viewinit.getDocumentation().getValue("DM_SEQUENCE"));
			lbllateSequelae.setHorizontalAlignment(SwingConstants.RIGHT);
			// Not grouped, so any combination of the three can be checked; no listener is added in
			// this method, and the names NEPHROPATHIE, NEUROPATHIE and RETINOPATHIE differ from
			// the field names, which matters for code or resources that look components up by
			// name.
			cbbLateSeqNephropathie = new JCheckBox();
			this.pnllaterSeq.add(cbbLateSeqNephropathie);
			cbbLateSeqNephropathie.setOpaque(false);
			cbbLateSeqNephropathie.setName("NEPHROPATHIE");
			cbbLateSeqNephropathie.setText(viewinit.getLabelreader().getValue("NEPHROPATHY"));
			cbbLateSeqNephropathie.setBounds(1, 1, 163, 23);

			// All three boxes pass the same "LATER" key to overrideHelp.
			overrideHelp(cbbLateSeqNephropathie, "LATER");

			cbbLateSeqNeuropathie = new JCheckBox();
			this.pnllaterSeq.add(cbbLateSeqNeuropathie);
			cbbLateSeqNeuropathie.setOpaque(false);
			cbbLateSeqNeuropathie.setName("NEUROPATHIE");
			cbbLateSeqNeuropathie.setText(viewinit.getLabelreader().getValue("NEROPATHY"));
			// Boxes run left to right at x 1, 162 and 315 inside the row panel.
			cbbLateSeqNeuropathie.setBounds(162, 1, 155, 23);

			overrideHelp(cbbLateSeqNeuropathie, "LATER");

			cbbLateSeqRetinopathie = new JCheckBox();
			this.pnllaterSeq.add(cbbLateSeqRetinopathie);
			cbbLateSeqRetinopathie.setOpaque(false);
			cbbLateSeqRetinopathie.setName("RETINOPATHIE");
			cbbLateSeqRetinopathie.setText(viewinit.getLabelreader().getValue("RETONIPATHY"));
			cbbLateSeqRetinopathie.setBounds(315, 1, 293, 23);

			overrideHelp(cbbLateSeqRetinopathie, "LATER");
		}
		return this.pnllaterSeq;
	}
	
	/**
	 * Creates only pnlUrinTest, its two caption labels and the urine radio group; the
	 * albumin/creatinine row is built inline in initGUI. Runs once because of the null check and
	 * requires pnlDMI.
	 */
	private JPanel getPnlUrinAlbumin()
	{
		if (this.pnlUrinTest == null)
		{
			this.pnlUrinTest = new JPanel();
			this.pnlDMI.add(this.pnlUrinTest);
			this.pnlUrinTest.setBounds(216, 45, 468, 20);
			this.pnlUrinTest.setName("pnlUrinTest");
			this.pnlUrinTest.setLayout(null);
			{

				lblUrin1 = new JLabel();
				this.pnlDMI.add(lblUrin1);
				lblUrin1.setName("lblUrin1");
				// Two short labels on lines y 38 and 53 form one caption, centred on the row the
				// same way as the albumin/creatinine caption.
				lblUrin1.setText(viewinit.getLabelreader().getValue("URINE1"));
				lblUrin1.setBounds(7, 38, 204, 20);
				lblUrin1.setHorizontalTextPosition(SwingConstants.RIGHT);
				lblUrin1.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			{

				lblUrin2 = new JLabel();
				this.pnlDMI.add(lblUrin2);
				lblUrin2.setName("lblUrin2");
				lblUrin2.setText(viewinit.getLabelreader().getValue("URINE2"));
				lblUrin2.setBounds(7, 53, 204, 20);
				lblUrin2.setHorizontalTextPosition(SwingConstants.RIGHT);
				lblUrin2.setHorizontalAlignment(SwingConstants.RIGHT);
			}	
			{
				// Buttons are added in the order not tested, no, yes, but their bounds decide the
				// visible order: yes at x 1, no at 92, not tested at 206.
				rbbUrinNotTested = new JRadioButton();
				this.pnlUrinTest.add(rbbUrinNotTested);
				rbbUrinNotTested.setOpaque(false);
				// Component names URIN_TEST_NO, URIN_TEST_NEGATIV and URIN_TEST_POSITIV belong to
				// not tested, no and yes respectively, so lookups by name must use these strings,
				// not the field names.
				rbbUrinNotTested.setName("URIN_TEST_NO");
				isMandatory(this.rbbUrinNotTested, this.pnlUrinTest);
				overrideHelp(rbbUrinNotTested, "URIN_TEST");
				rbbUrinNotTested.setText(viewinit.getLabelreader().getValue("URIN_NOT"));
				rbbUrinNotTested.setBounds(206, 0, 133, 23);
			}
			{
				rbbUrinNo = new JRadioButton();
				this.pnlUrinTest.add(rbbUrinNo);
				rbbUrinNo.setOpaque(false);
				rbbUrinNo.setName("URIN_TEST_NEGATIV");
				isMandatory(this.rbbUrinNo, this.pnlUrinTest);
				overrideHelp(rbbUrinNo, "URIN_TEST");
				rbbUrinNo.setText(viewinit.getLabelreader().getValue("NO"));
				rbbUrinNo.setBounds(92, 0, 56, 23);
			}
			{
				rbbUrinYes = new JRadioButton();
				this.pnlUrinTest.add(rbbUrinYes);
				rbbUrinYes.setOpaque(false);
				rbbUrinYes.setName("URIN_TEST_POSITIV");
				isMandatory(rbbUrinYes, this.pnlUrinTest);
				overrideHelp(rbbUrinYes, "URIN_TEST");
				rbbUrinYes.setText(viewinit.getLabelreader().getValue("YES"));
				rbbUrinYes.setBounds(1, 0, 43, 23);
			}
		
			{
				// Exclusive group of the three urine choices, registered with
				// addButtonGroupItemListeners once complete.
				rbgUrinTest = new ButtonGroup();
				rbgUrinTest.add(rbbUrinYes);
				rbgUrinTest.add(rbbUrinNo);
				rbgUrinTest.add(rbbUrinNotTested);
				addButtonGroupItemListeners(rbgUrinTest);
			}
		}


		return this.pnlUrinTest;
	}

	/**
	 * Builds the pulse row once at y 108: caption label in the left column and three mutually
	 * exclusive buttons in the row panel, each marked mandatory with the row panel.
	 */
	private JPanel getPnlPulse()
	{
		if (this.pnlPulse == null)
		{
			this.pnlPulse = new JPanel();
			this.pnlDMI.add(this.pnlPulse);
			this.pnlPulse.setBounds(216, 108, 468, 20);
			this.pnlPulse.setName("pnlPulse");
			this.pnlPulse.setLayout(null);
			{
				lblPulseStatus = new JLabel();
				this.pnlDMI.add(lblPulseStatus);
				lblPulseStatus.setName("lblPulseStatus");
				lblPulseStatus.setText(viewinit.getLabelreader().getValue("PULSE"));
				lblPulseStatus.setBounds(7, 108, 204, 20);
				lblPulseStatus.setHorizontalTextPosition(SwingConstants.RIGHT);
				lblPulseStatus.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			{
				rbbPulseNormal = new JRadioButton();
				this.pnlPulse.add(rbbPulseNormal);
				rbbPulseNormal.setOpaque(false);
				rbbPulseNormal.setName("PULSE_POSITIV");
				isMandatory(this.rbbPulseNormal, this.pnlPulse);
				overrideHelp(rbbPulseNormal, "PULSE");
				rbbPulseNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NORM"));
				rbbPulseNormal.setBounds(92, 1, 103, 20);
			}
			{
				rbbPulseNotMeasured = new JRadioButton();
				this.pnlPulse.add(rbbPulseNotMeasured);
				rbbPulseNotMeasured.setOpaque(false);
				rbbPulseNotMeasured.setName("PULSE_NOT");
				isMandatory(this.rbbPulseNotMeasured, this.pnlPulse);
				overrideHelp(rbbPulseNotMeasured, "PULSE");
				// Given no text in this class; if the resource map has an entry for the name
				// PULSE_NOT, the injectComponents call in initGUI supplies it.
				rbbPulseNotMeasured.setBounds(206, 1, 273, 20);
			}
			{
				rbbPulseNotNormal = new JRadioButton();
				this.pnlPulse.add(rbbPulseNotNormal);
				rbbPulseNotNormal.setOpaque(false);
				rbbPulseNotNormal.setName("PULSE_NEGATIV");
				isMandatory(this.rbbPulseNotNormal, this.pnlPulse);
				overrideHelp(rbbPulseNotNormal, "PULSE");
				rbbPulseNotNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NOT_NORM"));
				// Leftmost choice: 86 wide from x 1, ending at 87, before the normal button at 92.
				rbbPulseNotNormal.setBounds(1, 1, 86, 20);
			}


			{
				// Group order is not normal, normal, not measured, matching left to right on
				// screen.
				rbgPulse = new ButtonGroup();
				rbgPulse.add(rbbPulseNotNormal);
				rbgPulse.add(rbbPulseNormal);
				rbgPulse.add(rbbPulseNotMeasured);
				addButtonGroupItemListeners(rbgPulse);
			}
		}

		return this.pnlPulse;
	}

	/**
	 * Builds the sensitivity row once at y 130 with the same three-column layout and mandatory
	 * marking as the pulse row.
	 */
	private JPanel getPnlSensibility()
	{
		if (this.pnlSensibility == null)
		{
			this.pnlSensibility = new JPanel();
			this.pnlDMI.add(this.pnlSensibility);
			this.pnlSensibility.setBounds(216, 130, 468, 20);
			this.pnlSensibility.setName("pnlSensibility");
			this.pnlSensibility.setLayout(null);
			{

				lblSensibilityCheck = new JLabel();
				this.pnlDMI.add(lblSensibilityCheck);
				lblSensibilityCheck.setName("lblSensibilityCheck");
				lblSensibilityCheck.setText(viewinit.getLabelreader().getValue("SENSIBILITY"));
				lblSensibilityCheck.setBounds(7, 130, 204, 20);
				lblSensibilityCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
				lblSensibilityCheck.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			{
				rbbSensibilityNotMeasured = new JRadioButton();
				this.pnlSensibility.add(rbbSensibilityNotMeasured);
				rbbSensibilityNotMeasured.setOpaque(false);
				rbbSensibilityNotMeasured.setName("SENSIBILITY_NOT");
				isMandatory(this.rbbSensibilityNotMeasured, this.pnlSensibility);
				overrideHelp(rbbSensibilityNotMeasured, "SENSIBILITY");
				// Like the pulse row's not-measured button, it receives no text here; only
				// injectComponents can set one, by the name SENSIBILITY_NOT.
				rbbSensibilityNotMeasured.setBounds(206, 0, 273, 20);
			}
			{
				rbbSensibilityNormal = new JRadioButton();
				this.pnlSensibility.add(rbbSensibilityNormal);
				rbbSensibilityNormal.setOpaque(false);
				rbbSensibilityNormal.setName("SENSIBILITY_POSITIV");
				isMandatory(this.rbbSensibilityNormal, this.pnlSensibility);
				overrideHelp(rbbSensibilityNormal, "SENSIBILITY");
				rbbSensibilityNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NORM"));
				rbbSensibilityNormal.setBounds(92, 0, 103, 20);
			}
			{
				rbbSensibilityNotNormal = new JRadioButton();
				this.pnlSensibility.add(rbbSensibilityNotNormal);
				rbbSensibilityNotNormal.setOpaque(false);
				rbbSensibilityNotNormal.setName("SENSIBILITY_NEGATIV");
				isMandatory(this.rbbSensibilityNotNormal, this.pnlSensibility);
				overrideHelp(rbbSensibilityNotNormal, "SENSIBILITY");
				rbbSensibilityNotNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NOT_NORM"));
				rbbSensibilityNotNormal.setBounds(1, 0, 86, 20);
			}
			{
				// Exclusive group for the three sensitivity choices.
				rbgSensibilityr = new ButtonGroup();
				rbgSensibilityr.add(rbbSensibilityNotNormal);
				rbgSensibilityr.add(rbbSensibilityNormal);
				rbgSensibilityr.add(rbbSensibilityNotMeasured);
				addButtonGroupItemListeners(rbgSensibilityr);
			}
		}
		return this.pnlSensibility;
	}


	/**
	 * Builds the inspection interval section once: a full-width caption at y 276, an info button
	 * at its right end and three exclusive interval choices in the panel at y 296; unlike most
	 * other section builders it is public, and a repeat call just returns the existing panel.
	 */
	public JPanel getPnlIntervalFootInspection()
	{
		if (this.pnlIntervalFootInspection == null)
		{
			this.pnlIntervalFootInspection = new JPanel();
			this.pnlDMI.add(this.pnlIntervalFootInspection);
			this.pnlIntervalFootInspection.setBounds(216, 296, 468, 20);
			this.pnlIntervalFootInspection.setName("pnlIntervalFootInspection");
			this.pnlIntervalFootInspection.setLayout(null);
			{

				lblIntervalFootInspection = new JLabel();
				this.pnlDMI.add(lblIntervalFootInspection);
				lblIntervalFootInspection.setName("lblIntervalFootInspection");
				lblIntervalFootInspection.setText(viewinit.getLabelreader().getValue(
						"INTERVAL_FOOT_INSPECTION"));
				// Spans the full 704 width and is left-aligned, unlike the right-aligned caption
				// column, so long text can run across the value area.
				lblIntervalFootInspection.setBounds(7, 276, 704, 20);
				lblIntervalFootInspection.setHorizontalTextPosition(SwingConstants.LEFT);
				lblIntervalFootInspection.setHorizontalAlignment(SwingConstants.LEFT);
			}
			{
				// Info Button Foot Inspection Intervall
				String path = EPathManager.PATH_IMAGE_SMALL.getPath();
				// The icon is loaded from the class path under the small-image directory given by
				// EPathManager.
				ImageIcon infoIcon = new ImageIcon(getClass()
						.getClassLoader().getResource(path + "info2.png"));
				btnIntervalFootInspectionInfo = new JButton(infoIcon);
				pnlDMI.add(btnIntervalFootInspectionInfo);
				btnIntervalFootInspectionInfo.setOpaque(false);
				btnIntervalFootInspectionInfo.setContentAreaFilled(false);
				btnIntervalFootInspectionInfo.setBorderPainted(false);
				btnIntervalFootInspectionInfo.setName("IntervalFootInspectionInfo");
				// Placed at x 685 so that with its 17 width it ends at 702, inside the 704-wide
				// container, level with the caption at y 276.
				btnIntervalFootInspectionInfo.setBounds(685, 278, 17, 17);
				// Only mouse clicks open the dialog; keyboard activation produces an ActionEvent,
				// which this listener does not receive. Location and size of the doc view are read
				// at click time, so the dialog follows wherever the view currently is.
				btnIntervalFootInspectionInfo.addMouseListener(new MouseAdapter()
				{
					@Override
					public void mouseClicked(MouseEvent e)
					{
						AnamnesisDMPanel.this.extendedHelp.showDialog(AnamnesisDMPanel.this.controller.getDocView()
								.getLocation(), AnamnesisDMPanel.this.controller.getDocView().getSize());
					}
				});

			}
			{
				// The interval buttons are not passed to isMandatory, unlike the urine, pulse,
				// sensitivity and injection rows.
				rbbIntervalFootInspectionYear = new JRadioButton();
				this.pnlIntervalFootInspection.add(rbbIntervalFootInspectionYear);
				rbbIntervalFootInspectionYear.setOpaque(false);
				rbbIntervalFootInspectionYear.setName("IntervalFootInspectionYear");
				overrideHelp(rbbIntervalFootInspectionYear, "INTERVAL_FOOT_INSPECTION");
				rbbIntervalFootInspectionYear.setText(viewinit.getLabelreader().getValue(
						"INTERVAL_YEARLY"));
				rbbIntervalFootInspectionYear.setBounds(1, 1, 76, 20);
				// All three interval choices get the same tooltip text from the documentation
				// reader.
				rbbIntervalFootInspectionYear.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
			}
			{
				rbbIntervalFootInspection6M = new JRadioButton();
				this.pnlIntervalFootInspection.add(rbbIntervalFootInspection6M);
				rbbIntervalFootInspection6M.setOpaque(false);
				rbbIntervalFootInspection6M.setName("IntervalFootInspection6M");
				overrideHelp(rbbIntervalFootInspection6M, "INTERVAL_FOOT_INSPECTION");
				rbbIntervalFootInspection6M.setText(viewinit.getLabelreader().getValue(
						"INTERVAL_6_MONTHS"));
				rbbIntervalFootInspection6M.setBounds(92, 1, 114, 20);
				rbbIntervalFootInspection6M.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
			}
			{
				rbbIntervalFootInspection3M = new JRadioButton();
				this.pnlIntervalFootInspection.add(rbbIntervalFootInspection3M);
				rbbIntervalFootInspection3M.setOpaque(false);
				rbbIntervalFootInspection3M.setName("IntervalFootInspection3M");
				overrideHelp(rbbIntervalFootInspection3M, "INTERVAL_FOOT_INSPECTION");
				rbbIntervalFootInspection3M.setText(viewinit.getLabelreader().getValue(
						"INTERVAL_3_MONTHS_OR_MORE_OFTEN"));
				rbbIntervalFootInspection3M.setBounds(206, 1, 204, 20);
				rbbIntervalFootInspection3M.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
			}
			{
				// Exclusive group of yearly, six-monthly and three-monthly choices.
				rbgIntervalFootInspection = new ButtonGroup();
				rbgIntervalFootInspection.add(rbbIntervalFootInspectionYear);
				rbgIntervalFootInspection.add(rbbIntervalFootInspection6M);
				rbgIntervalFootInspection.add(rbbIntervalFootInspection3M);
				addButtonGroupItemListeners(rbgIntervalFootInspection);
			}
		}

		return this.pnlIntervalFootInspection;
	}

	/**
	 * Builds the ulcer-risk block once: seven independent check boxes on two lines, four risk
	 * factors plus yes, no and not measured, at y 2 (x 3, 134, 360) and y 22 (x 3, 134, 206, 270).
	 */
	public JPanel getPnlMoreRiskUlcus()
	{
		if (this.pnlMoreRiskUlcus == null)
		{
			this.pnlMoreRiskUlcus = new JPanel();
			this.pnlDMI.add(this.pnlMoreRiskUlcus);
			this.pnlMoreRiskUlcus.setBounds(216, 152, 468, 40);
			this.pnlMoreRiskUlcus.setName("pnlMoreRiskUlcus");
			this.pnlMoreRiskUlcus.setLayout(null);
			{

				lblMoreRiskUlcus = new JLabel();
				this.pnlDMI.add(lblMoreRiskUlcus);
				lblMoreRiskUlcus.setName("lblMoreRiskUlcus");
				lblMoreRiskUlcus.setText(viewinit.getLabelreader().getValue("MORE_RISK_ULCUS"));
				lblMoreRiskUlcus.setBounds(7, 152, 204, 20);
				lblMoreRiskUlcus.setHorizontalTextPosition(SwingConstants.RIGHT);
				lblMoreRiskUlcus.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			{
				cbbMoreRiskUlcusFootDeformity = new JCheckBox();
				this.pnlMoreRiskUlcus.add(cbbMoreRiskUlcusFootDeformity);			
				cbbMoreRiskUlcusFootDeformity.setBounds(3, 2, 120, 20);
				cbbMoreRiskUlcusFootDeformity.setName("cbbMoreRiskUlcusFootDeformity");
				cbbMoreRiskUlcusFootDeformity.setText(viewinit.getLabelreader().getValue("MORE_RISK_ULCUS_FOOT_DEFORMITY"));
				cbbMoreRiskUlcusFootDeformity.setOpaque(false);
				// All seven boxes share the action command MORE_RISK_ULCUS, so a handler can tell
				// them apart only by event source or component name.
				cbbMoreRiskUlcusFootDeformity.setActionCommand("MORE_RISK_ULCUS");
				cbbMoreRiskUlcusFootDeformity.addActionListener(this.controller);
				// Registered both ways: an ActionEvent comes only from user clicks, while an
				// ItemEvent fires on every state change including setSelected in code, so one
				// click delivers both events to the controller.
				cbbMoreRiskUlcusFootDeformity.addItemListener(this.controller);
				
				cbbMoreRiskUlcusFootDeformity.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
				overrideHelp(cbbMoreRiskUlcusFootDeformity, "MORE_RISK_ULCUS");
			}
			{
				cbbMoreRiskUlcusHyperkeratose = new JCheckBox();
				this.pnlMoreRiskUlcus.add(cbbMoreRiskUlcusHyperkeratose);			
				cbbMoreRiskUlcusHyperkeratose.setBounds(134, 2, 220, 20);
				cbbMoreRiskUlcusHyperkeratose.setName("cbbMoreRiskUlcusHyperkeratose");
				cbbMoreRiskUlcusHyperkeratose.setText(viewinit.getLabelreader().getValue("MORE_RISK_ULCUS_HYPERKERATOSE"));
				cbbMoreRiskUlcusHyperkeratose.setOpaque(false);
				cbbMoreRiskUlcusHyperkeratose.setActionCommand("MORE_RISK_ULCUS");
				cbbMoreRiskUlcusHyperkeratose.addActionListener(this.controller);
				cbbMoreRiskUlcusHyperkeratose.addItemListener(this.controller);
				
				cbbMoreRiskUlcusHyperkeratose.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
				overrideHelp(cbbMoreRiskUlcusHyperkeratose, "MORE_RISK_ULCUS");
			}		
			
			{
				cbbMoreRiskUlcusZNUlcus = new JCheckBox();
				this.pnlMoreRiskUlcus.add(cbbMoreRiskUlcusZNUlcus);			
				cbbMoreRiskUlcusZNUlcus.setBounds(360, 2, 147, 20);
				cbbMoreRiskUlcusZNUlcus.setName("cbbMoreRiskUlcusZNUlcus");
				cbbMoreRiskUlcusZNUlcus.setText(viewinit.getLabelreader().getValue("MORE_RISK_ULCUS_ZNULCUS"));
				cbbMoreRiskUlcusZNUlcus.setOpaque(false);
				cbbMoreRiskUlcusZNUlcus.setActionCommand("MORE_RISK_ULCUS");
				cbbMoreRiskUlcusZNUlcus.addActionListener(this.controller);
				cbbMoreRiskUlcusZNUlcus.addItemListener(this.controller);
				
				cbbMoreRiskUlcusZNUlcus.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
				overrideHelp(cbbMoreRiskUlcusZNUlcus, "MORE_RISK_ULCUS");
			}
			{
				 cbbMoreRiskUlcusZNAmputation = new JCheckBox();
				this.pnlMoreRiskUlcus.add(cbbMoreRiskUlcusZNAmputation);			
				 cbbMoreRiskUlcusZNAmputation.setBounds(3, 22, 130, 20);
				 cbbMoreRiskUlcusZNAmputation.setName("cbbMoreRiskUlcusZNAmputation");
				 cbbMoreRiskUlcusZNAmputation.setText(viewinit.getLabelreader().getValue("MORE_RISK_ULCUS_ZNAMPUTATION"));
				 cbbMoreRiskUlcusZNAmputation.setOpaque(false);
				 cbbMoreRiskUlcusZNAmputation.setActionCommand("MORE_RISK_ULCUS");
				 cbbMoreRiskUlcusZNAmputation.addActionListener(this.controller);
				 cbbMoreRiskUlcusZNAmputation.addItemListener(this.controller);
				
				 cbbMoreRiskUlcusZNAmputation.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
				overrideHelp(cbbMoreRiskUlcusZNAmputation, "MORE_RISK_ULCUS");
			}				
			
			{
				cbbMoreRiskUlcusYes = new JCheckBox();
				this.pnlMoreRiskUlcus.add(cbbMoreRiskUlcusYes);			
				// Columns on the second line (134, 206, 270) match the ulcer row's buttons below
				// at 134, 205 and 270.
				cbbMoreRiskUlcusYes.setBounds(134, 22, 50, 20);
				cbbMoreRiskUlcusYes.setName("cbbMoreRiskUlcusYes");
				cbbMoreRiskUlcusYes.setText(viewinit.getLabelreader().getValue("MORE_RISK_ULCUS_YES"));
				cbbMoreRiskUlcusYes.setOpaque(false);
				cbbMoreRiskUlcusYes.setActionCommand("MORE_RISK_ULCUS");
				cbbMoreRiskUlcusYes.addActionListener(this.controller);
				cbbMoreRiskUlcusYes.addItemListener(this.controller);
				
				cbbMoreRiskUlcusYes.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
				overrideHelp(cbbMoreRiskUlcusYes, "MORE_RISK_ULCUS");
			}		
			
			{
				cbbMoreRiskUlcusNo = new JCheckBox();
				this.pnlMoreRiskUlcus.add(cbbMoreRiskUlcusNo);			
				cbbMoreRiskUlcusNo.setBounds(206, 22, 60, 20);
				cbbMoreRiskUlcusNo.setName("cbbMoreRiskUlcusNo");
				cbbMoreRiskUlcusNo.setText(viewinit.getLabelreader().getValue("MORE_RISK_ULCUS_NO"));
				cbbMoreRiskUlcusNo.setOpaque(false);
				cbbMoreRiskUlcusNo.setActionCommand("MORE_RISK_ULCUS");
				cbbMoreRiskUlcusNo.addActionListener(this.controller);
				cbbMoreRiskUlcusNo.addItemListener(this.controller);
				
				
				cbbMoreRiskUlcusNo.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
				overrideHelp(cbbMoreRiskUlcusNo, "MORE_RISK_ULCUS");
			}			
			{
				cbbMoreRiskUlcusNotMeasured = new JCheckBox();
				this.pnlMoreRiskUlcus.add(cbbMoreRiskUlcusNotMeasured);			
				cbbMoreRiskUlcusNotMeasured.setBounds(270, 22, 147, 20);
				cbbMoreRiskUlcusNotMeasured.setName("cbbMoreRiskUlcusNotMeasured");
				cbbMoreRiskUlcusNotMeasured.setText(viewinit.getLabelreader().getValue("MORE_RISK_ULCUS_NOT_MEASURED"));
				cbbMoreRiskUlcusNotMeasured.setOpaque(false);
				cbbMoreRiskUlcusNotMeasured.setActionCommand("MORE_RISK_ULCUS");
				cbbMoreRiskUlcusNotMeasured.addActionListener(this.controller);
				cbbMoreRiskUlcusNotMeasured.addItemListener(this.controller);
			
				
				cbbMoreRiskUlcusNotMeasured.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
				overrideHelp(cbbMoreRiskUlcusNotMeasured, "MORE_RISK_ULCUS");
			}		
		}
		
		return this.pnlMoreRiskUlcus;
	}

	/**
	 * Builds the ulcer row once at y 194: four mutually exclusive choices at x 1, 134, 205 and
	 * 270, not marked mandatory; the not-measured choice is the one without the shared tooltip.
	 */
	public JPanel getPnlUlcus()
	{
		if (this.pnlUlcus == null)
		{
			this.pnlUlcus = new JPanel();
			this.pnlDMI.add(this.pnlUlcus);
			this.pnlUlcus.setBounds(216, 194, 468, 20);
			this.pnlUlcus.setName("pnlUlcus");
			this.pnlUlcus.setLayout(null);
			{

				lblUlcus = new JLabel();
				this.pnlDMI.add(lblUlcus);
				lblUlcus.setName("lblUlcus");
				lblUlcus.setText(viewinit.getLabelreader().getValue("ULCUS"));
				lblUlcus.setBounds(7, 194, 204, 20);
				lblUlcus.setHorizontalTextPosition(SwingConstants.RIGHT);
				lblUlcus.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			{
				rbbUlcusSurface = new JRadioButton();
				this.pnlUlcus.add(rbbUlcusSurface);
				rbbUlcusSurface.setOpaque(false);
				rbbUlcusSurface.setName("rbbUlcusSurface");
				overrideHelp(rbbUlcusSurface, "ULCUS");
				rbbUlcusSurface.setText(viewinit.getLabelreader().getValue("ULCUS_SURFACE"));
				rbbUlcusSurface.setBounds(1, 1, 123, 20);
				
				rbbUlcusSurface.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
				
			}
			{
				rbbUlcusDeep = new JRadioButton();
				this.pnlUlcus.add(rbbUlcusDeep);
				rbbUlcusDeep.setOpaque(false);
				rbbUlcusDeep.setName("rbbUlcusDeep");
				overrideHelp(rbbUlcusDeep, "ULCUS");
				rbbUlcusDeep.setText(viewinit.getLabelreader().getValue("ULCUS_DEEP"));
				rbbUlcusDeep.setBounds(134, 1, 60, 20);
				
				rbbUlcusDeep.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
			}
			{
				rbbUlcusNo = new JRadioButton();
				this.pnlUlcus.add(rbbUlcusNo);
				rbbUlcusNo.setOpaque(false);
				rbbUlcusNo.setName("rbbUlcusNo");
				overrideHelp(rbbUlcusNo, "ULCUS");
				rbbUlcusNo.setText(viewinit.getLabelreader().getValue("ULCUS_NO"));
				rbbUlcusNo.setBounds(205, 1, 56, 20);
				
				rbbUlcusNo.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
			}
			{
				rbbUlcusNotMeasured = new JRadioButton();
				this.pnlUlcus.add(rbbUlcusNotMeasured);
				rbbUlcusNotMeasured.setOpaque(false);
				rbbUlcusNotMeasured.setName("rbbUlcusNotMeasured");
				overrideHelp(rbbUlcusNotMeasured, "ULCUS");
				rbbUlcusNotMeasured.setText(viewinit.getLabelreader().getValue("ULCUS_NOT_MEASURED"));
				rbbUlcusNotMeasured.setBounds(270, 1, 146, 20);
			
			}
			{
				// Four-button exclusive group, the only group in this panel with more than three
				// members.
				rbgUlcus = new ButtonGroup();
				rbgUlcus.add(rbbUlcusSurface);
				rbgUlcus.add(rbbUlcusDeep);
				rbgUlcus.add(rbbUlcusNo);
				rbgUlcus.add(rbbUlcusNotMeasured);
				addButtonGroupItemListeners(rbgUlcus);
			}
		}
		return this.pnlUlcus;
	}

	/**
	 * Builds the injection section once: a left-aligned caption spanning 304 pixels at y 238,
	 * above the 18-high row panel at y 257, with the same three columns and mandatory marking as
	 * the pulse row.
	 */
	private JPanel getPnlInjection()
	{
		if (this.pnlInjection == null)
		{
			this.pnlInjection = new JPanel();
			this.pnlDMI.add(this.pnlInjection);
			this.pnlInjection.setBounds(216, 257, 468, 18);
			this.pnlInjection.setName("pnlInjection");
			this.pnlInjection.setLayout(null);
			{

				lblInjection = new JLabel();
				this.pnlDMI.add(lblInjection);
				lblInjection.setName("lblInjection");
				lblInjection.setText(viewinit.getLabelreader().getValue("INJEKTION"));
				lblInjection.setBounds(6, 238, 304, 20);
				lblInjection.setHorizontalTextPosition(SwingConstants.RIGHT);
				lblInjection.setHorizontalAlignment(SwingConstants.LEFT);
			}
			{
				rbbInjectionNormal = new JRadioButton();
				this.pnlInjection.add(rbbInjectionNormal);
				rbbInjectionNormal.setOpaque(false);
				rbbInjectionNormal.setName("rbbInjectionNormal");
				isMandatory(this.rbbInjectionNormal, this.pnlInjection);
				overrideHelp(rbbInjectionNormal, "INJECTION");
				rbbInjectionNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NORM"));
				rbbInjectionNormal.setBounds(92, 0, 103, 20);
			}
			{
				rbbInjectionNotMeasured = new JRadioButton();
				this.pnlInjection.add(rbbInjectionNotMeasured);
				rbbInjectionNotMeasured.setOpaque(false);
				rbbInjectionNotMeasured.setName("rbbInjectionNotMeasured");
				isMandatory(this.rbbInjectionNotMeasured, this.pnlInjection);
				overrideHelp(rbbInjectionNotMeasured, "INJECTION");
				// Reuses the "URIN_NOT" label key for its text, the same one the urine not-tested
				// button shows.
				rbbInjectionNotMeasured.setText(viewinit.getLabelreader().getValue("URIN_NOT"));
				rbbInjectionNotMeasured.setBounds(206, 0, 273, 20);
			}
			{
				rbbInjectionNotNormal = new JRadioButton();
				this.pnlInjection.add(rbbInjectionNotNormal);
				rbbInjectionNotNormal.setOpaque(false);
				rbbInjectionNotNormal.setName("rbbInjectionNotNormal");
				isMandatory(this.rbbInjectionNotNormal, this.pnlInjection);
				overrideHelp(rbbInjectionNotNormal, "INJECTION");
				rbbInjectionNotNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NOT_NORM"));
				rbbInjectionNotNormal.setBounds(1, 0, 86, 20);
			}

			{
				// Exclusive group of not normal, normal and not measured.
				rbgInjection = new ButtonGroup();
				rbgInjection.add(rbbInjectionNotNormal);
				rbgInjection.add(rbbInjectionNormal);
				rbgInjection.add(rbbInjectionNotMeasured);
				addButtonGroupItemListeners(rbgInjection);
			}
		}
		return this.pnlInjection;
	}

	/**
	 * Builds the infection row once at y 216: yes, no and not measured as exclusive choices, all
	 * with the shared tooltip and none marked mandatory.
	 */
	public JPanel getPnlInfection()
	{
		if (this.pnlInfection == null)
		{
			this.pnlInfection = new JPanel();
			this.pnlDMI.add(this.pnlInfection);
			this.pnlInfection.setBounds(216, 216, 468, 20);
			this.pnlInfection.setName("pnlInfection");
			this.pnlInfection.setLayout(null);
			{

				lblInfection = new JLabel();
				this.pnlDMI.add(lblInfection);
				lblInfection.setName("lblInfection");
				lblInfection.setText(viewinit.getLabelreader().getValue("INFECTION"));
				lblInfection.setBounds(7, 216, 204, 20);
				lblInfection.setHorizontalTextPosition(SwingConstants.RIGHT);
				lblInfection.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			{
				rbbInfectionYes = new JRadioButton();
				this.pnlInfection.add(rbbInfectionYes);
				rbbInfectionYes.setOpaque(false);
				rbbInfectionYes.setName("rbbInfectionYes");
				overrideHelp(rbbInfectionYes, "INFECTION");
				rbbInfectionYes.setText(viewinit.getLabelreader().getValue("INFECTION_YES"));
				rbbInfectionYes.setBounds(1, 1, 43, 20);
				
				rbbInfectionYes.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
			}
			{
				rbbInfectionNo = new JRadioButton();
				this.pnlInfection.add(rbbInfectionNo);
				rbbInfectionNo.setOpaque(false);
				rbbInfectionNo.setName("rbbInfectionNo");
				overrideHelp(rbbInfectionNo, "INFECTION");
				rbbInfectionNo.setText(viewinit.getLabelreader().getValue("INFECTION_NO"));
				rbbInfectionNo.setBounds(92, 1, 56, 20);
				
				rbbInfectionNo.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
			}
			{
				rbbInfectionNotMeasured = new JRadioButton();
				this.pnlInfection.add(rbbInfectionNotMeasured);
				rbbInfectionNotMeasured.setOpaque(false);
				rbbInfectionNotMeasured.setName("rbbInfectionNotMeasured");
				overrideHelp(rbbInfectionNotMeasured, "INFECTION");
				rbbInfectionNotMeasured.setText(viewinit.getLabelreader().getValue(
						"INFECTION_NOT_MEASURED"));
				rbbInfectionNotMeasured.setBounds(206, 1, 133, 20);
			
				rbbInfectionNotMeasured.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
			}

			{
				// Exclusive group for the three infection choices.
				rbgInfection = new ButtonGroup();
				rbgInfection.add(rbbInfectionYes);
				rbgInfection.add(rbbInfectionNo);
				rbgInfection.add(rbbInfectionNotMeasured);
				addButtonGroupItemListeners(rbgInfection);
			}
		}
		
		return this.pnlInfection;
	}
	

	
	
	/**
	 * Creates the info label showing the foot status help as tooltip.
	 */
	private JLabel getInfoButtonFootStatus()
	{
		// Lazy like the section builders, so only the first call adds the label to pnlDMI.
		if (this.lblFootStatusHelp == null)
		{
			String path = EPathManager.PATH_IMAGE_SMALL.getPath();
			// Uses info.png, while the interval button uses info2.png from the same directory.
			ImageIcon helpImage = new ImageIcon(getClass().
					getClassLoader().getResource(path + "info.png"));
			this.lblFootStatusHelp = new JLabel(helpImage);
			this.pnlDMI.add(this.lblFootStatusHelp);
			// The 25-high icon at y 106 spans 106 to 131, centred on the 20-high foot status line
			// at 108 to 128 (middles 118.5 and 118).
			this.lblFootStatusHelp.setBounds(75, 106, 25, 25);
			// Tooltip text comes from the message reader; setToolTipTimeForBigText is then applied
			// to this label.
			this.lblFootStatusHelp.setToolTipText(viewinit.getMessagereader().getValue("DM_FOOT_STATUS_HELP"));
			setToolTipTimeForBigText(this.lblFootStatusHelp);
		}
		return this.lblFootStatusHelp;
	}	

	/**
	 * The HbA1c field is also the first entry in the custom traversal order, so the initial focus
	 * and Tab order agree.
	 */
	@Override
	public Component getDefaultFocus() {
		return this.txtHbA1c;
	}

	/**
	 * Plain accessor with no lazy build, unlike getPnlUrinAlbumin; it returns null if initGUI
	 * stopped before the urine row was created.
	 */
	public JPanel getPnlUrinTest()
	{
		return pnlUrinTest;
	}

	/**
	 * Returns the albumin/creatinine row that occupies the same rectangle as the urine row.
	 */
	public JPanel getPnlAlbuminKreatinin()
	{
		return pnlAlbuminKreatinin;
	}

	public JLabel getLblFootStatus()
	{
		return lblFootStatus;
	}

	public JLabel getLblFootComment()
	{
		return lblFootComment;
	}

	public JLabel getLblArmstrongStatus()
	{
		return lblArmstrongStatus;
	}

	public JLabel getLblWagnerStadium()
	{
		return lblWagnerStadium;
	}

	public JLabel getLblFootStatusTitle()
	{
		return lblFootStatusTitle;
	}

	public JLabel getLblIntervalFootInspection()
	{
		return lblIntervalFootInspection;
	}

	public JLabel getLblUrin2()
	{
		return lblUrin2;
	}

	public JLabel getLblUrin1()
	{
		return lblUrin1;
	}

	public JLabel getLblAlbuminKreatinin1()
	{
		return lblAlbuminKreatinin1;
	}

	public JLabel getLblAlbuminKreatinin2()
	{
		return lblAlbuminKreatinin2;
	}

	public JLabel getLblUlcus()
	{
		return lblUlcus;
	}

	public JLabel getLblInfection()
	{
		return lblInfection;
	}

	public JLabel getLblMoreRiskUlcus()
	{
		return lblMoreRiskUlcus;
	}

	/**
	 * Null if construction failed before the interval section was built.
	 */
	public JButton getBtnIntervalFootInspectionInfo()
	{
		return btnIntervalFootInspectionInfo;
	}

	public JRadioButton getRbbFootStatusNotNormal()
	{
		return rbbFootStatusNotNormal;
	}

	public JRadioButton getRbbFootStatusNormal()
	{
		return rbbFootStatusNormal;
	}

	public JRadioButton getRbbFootStatusNotAnalyse()
	{
		return rbbFootStatusNotAnalyse;
	}


	public JRadioButton getRbbArmstrongD()
	{
		return rbbArmstrongD;
	}

	public JRadioButton getRbbArmstrongC()
	{
		return rbbArmstrongC;
	}

	public JRadioButton getRbbArmstrongB()
	{
		return rbbArmstrongB;
	}

	public JRadioButton getRbbArmstrongA()
	{
		return rbbArmstrongA;
	}

	public JRadioButton getRbbWagner0()
	{
		return rbbWagner0;
	}

	public JRadioButton getRbbWagner5()
	{
		return rbbWagner5;
	}

	public JRadioButton getRbbWagner4()
	{
		return rbbWagner4;
	}

	public JRadioButton getRbbWagner3()
	{
		return rbbWagner3;
	}

	public JRadioButton getRbbWagner2()
	{
		return rbbWagner2;
	}

	public JRadioButton getRbbWagner1()
	{
		return rbbWagner1;
	}

	public JRadioButton getRbbSensibilityNotNormal()
	{
		return rbbSensibilityNotNormal;
	}

	public JRadioButton getRbbSensibilityNotMeasured()
	{
		return rbbSensibilityNotMeasured;
	}

	public JRadioButton getRbbPulseNotNormal()
	{
		return rbbPulseNotNormal;
	}

	public JRadioButton getRbbPulseNormal()
	{
		return rbbPulseNormal;
	}

	public JRadioButton getRbbPulseNotMeasured()
	{
		return rbbPulseNotMeasured;
	}

	public JRadioButton getRbbInjectionNormal()
	{
		return rbbInjectionNormal;
	}

	public JRadioButton getRbbUrinYes()
	{
		return rbbUrinYes;
	}

	public JRadioButton getRbbUrinNo()
	{
		return rbbUrinNo;
	}

	public JRadioButton getRbbUrinNotTested()
	{
		return rbbUrinNotTested;
	}

	/**
	 * The field is package-visible as well, so this getter and direct access within the package
	 * return the same object.
	 */
	public JRadioButton getRbbAlbuminKreatininYes() {
		return rbbAlbuminKreatininYes;
	}

	public JRadioButton getRbbAlbuminKreatininNo() {
		return rbbAlbuminKreatininNo;
	}

	public JRadioButton getRbbAlbuminKreatininNotTested() {
		return rbbAlbuminKreatininNotTested;
	}

	public JRadioButton getRbbUlcusDeep()
	{
		return rbbUlcusDeep;
	}

	public JRadioButton getRbbIntervalFootInspectionYear()
	{
		return rbbIntervalFootInspectionYear;
	}

	public JRadioButton getRbbIntervalFootInspection6M()
	{
		return rbbIntervalFootInspection6M;
	}

	public JRadioButton getRbbIntervalFootInspection3M()
	{
		return rbbIntervalFootInspection3M;
	}

	public JRadioButton getRbbUlcusSurface()
	{
		return rbbUlcusSurface;
	}

	public JRadioButton getRbbUlcusNo()
	{
		return rbbUlcusNo;
	}

	public JRadioButton getRbbUlcusNotMeasured()
	{
		return rbbUlcusNotMeasured;
	}

	public JRadioButton getRbbInfectionYes()
	{
		return rbbInfectionYes;
	}

	public JRadioButton getRbbInfectionNo()
	{
		return rbbInfectionNo;
	}

	public JRadioButton getRbbInfectionNotMeasured()
	{
		return rbbInfectionNotMeasured;
	}

	@Override
	public ButtonGroup getRbgArmstrong()
	{
		return rbgArmstrong;
	}

	@Override
	public ButtonGroup getRbgWagner()
	{
		return rbgWagner;
	}

	public ButtonGroup getRbgFootStatus()
	{
		return rbgFootStatus;
	}

	/**
	 * The returned group can be asked for the current selection or cleared with clearSelection to
	 * reset the urine row to no choice.
	 */
	public ButtonGroup getRbgUrinTest()
	{
		return rbgUrinTest;
	}

	public ButtonGroup getRbgIntervalFootInspection()
	{
		// Exclusive group of the three interval choices; null only if construction stopped before
		// the interval section.
		return rbgIntervalFootInspection;
	}

	/**
	 * Group of four ulcer choices: surface, deep, no and not measured.
	 */
	public ButtonGroup getRbgUlcus()
	{
		return rbgUlcus;
	}

	public ButtonGroup getRbgInfection()
	{
		return rbgInfection;
	}

	/**
	 * The field whose Enter key sends the "HbA1C" action command to the controller.
	 */
	public JTextField getTxtHbA1c()
	{
		return txtHbA1c;
	}

	public JTextField getTxtEgfr()
	{
		return txtEgfr;
	}

	/**
	 * Raw type, so getSelectedItem on the result returns Object.
	 */
	public JComboBox getCmbHbA1cUnit()
	{
		return cmbHbA1cUnit;
	}


	/**
	 * Check box whose name and action command both equal EGF_NOT_DEFINITE.
	 */
	public JCheckBox getCbbEgfrNot() {
		return cbbEgfrNot;
	}

	public JCheckBox getCbbMoreRiskUlcusFootDeformity() {
		return cbbMoreRiskUlcusFootDeformity;
	}

	public JCheckBox getCbbMoreRiskUlcusHyperkeratose() {
		return cbbMoreRiskUlcusHyperkeratose;
	}

	public JCheckBox getCbbMoreRiskUlcusZNUlcus() {
		return cbbMoreRiskUlcusZNUlcus;
	}

	public JCheckBox getCbbMoreRiskUlcusZNAmputation() {
		return cbbMoreRiskUlcusZNAmputation;
	}

	/**
	 * A check box, not a radio button, so it can be checked at the same time as the no and
	 * not-measured boxes.
	 */
	public JCheckBox getCbbMoreRiskUlcusYes() {
		return cbbMoreRiskUlcusYes;
	}

	public JCheckBox getCbbMoreRiskUlcusNo() {
		return cbbMoreRiskUlcusNo;
	}

	public JCheckBox getCbbMoreRiskUlcusNotMeasured() {
		return cbbMoreRiskUlcusNotMeasured;
	}
}

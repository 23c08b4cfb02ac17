/*
 * Builds the Swing form for the DM2 anamnesis section: HbA1c value and unit, an optional urine
 * test, eGFR, foot findings (pulse, sensibility, ulcus risk, ulcus, infection, injection sites),
 * the foot inspection interval and late sequelae. The constructor calls initGUI, which creates the
 * outer titled panel pnlDMI and fills it through lazy builder methods. Each builder puts its row
 * label directly on pnlDMI and its inputs on a sub-panel starting at x=216, all placed with
 * absolute bounds. Input reaches the AnamnesisDM2Controller through listeners registered here and
 * through inherited helpers, and the controller reads values back through the public getters.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm2;

import com.cg.cgsw.client.controls.CustomFocusTraversalPolicy;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.client.documentation.ExtendedHelpView;
import com.cg.cgsw.dmp.client.documentation.panels.general.AnamnesisDMInterface;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Color;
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
 * {@link AbstractPanelView} of anamnesis DM2 panel 
 */
public class AnamnesisDM2Panel extends AbstractPanelView implements AnamnesisDMInterface{
	
	private static final long serialVersionUID = -5918810462173364577L;
	/**
	 * Used both as the component name and as the action command of cbbEgfrNot, so events from that
	 * checkbox carry this exact string.
	 */
	public static final String EGF_NOT_DEFINITE = "cbbEgfrNot";
	/**
	 * Used both as the name and as the action command of the HbA1c unit combo box.
	 */
	public static final String CMB_HB_A_1_C_UNIT = "cmbHbA1cUnit";
	public static final String DELETE_INJECTION = "DELETE_INJECTION";

	/**
	 * Help dialog obtained from ExtendedHelpView.getInstance for the document view's parent frame;
	 * the interval-foot-inspection info button opens it.
	 */
	private ExtendedHelpView extendedHelp;
	
	/**
	 * Outer titled container that every builder adds to, so it must exist before any getPnl...
	 * method runs.
	 */
	private JPanel pnlDMI; 
	private JPanel pnllaterSeq; 
	private JPanel pnlSensibility;
	private JPanel pnlPulse;
	private JPanel pnlUrinTest;
	private JPanel pnlUlcus;
	private JPanel pnlInfection; 
	private JPanel pnlInjection; 
	private JPanel pnlEgfr; 
	private JPanel pnlIntervalFootInspection;
	private JPanel  pnlMoreRiskUlcus;
	private JPanel  pnlHbA1c;
	private JPanel  pnlArmstrong;
	private JPanel  pnlWagner;
	private JPanel  pnlFoot;

	private JLabel lblIntervalFootInspection; 
	private JLabel lblUlcus;
	private JLabel lblInfection;
	private JLabel lblMoreRiskUlcus; 
	private JLabel lblEgfr;
	private JLabel lblInjection;
	private JLabel lblHbA1c;
	private JLabel lbllateSequelae;
	private JLabel lblUrin2;
	private JLabel lblUrin1; 
	private JLabel lblFootStatusTitle;
	private JLabel lblSensibilityCheck;
	private JLabel lblPulseStatus;
	private JLabel lblFootStatus;
	private JLabel lblFootComment;
	private JLabel lblArmstrongStatus;
	private JLabel lblWagnerStadium;
	private JLabel lblFootStatusHelp;
	
	private JButton btnIntervalFootInspectionInfo; 
	
	/**
	 * Radio buttons of one finding are tied together by a ButtonGroup field below; the label shows
	 * which row each belongs to.
	 */
	private JRadioButton rbbSensibilityNormal; 
	private JRadioButton rbbSensibilityNotNormal;
	private JRadioButton rbbSensibilityNotMeasured; 
	private JRadioButton rbbPulseNormal;
	private JRadioButton rbbIntervalFootInspectionYear;
	private JRadioButton rbbIntervalFootInspection6M;
	private JRadioButton rbbIntervalFootInspection3M;
	private JRadioButton rbbUlcusSurface;
	private JRadioButton rbbUlcusDeep;
	private JRadioButton rbbUlcusNo;
	private JRadioButton rbbUlcusNotMeasured;
	private JRadioButton rbbInfectionYes;
	private JRadioButton rbbInfectionNo;
	private JRadioButton rbbInfectionNotMeasured;
	private JRadioButton rbbPulseNotNormal;
	private JRadioButton rbbPulseNotMeasured; 
	private JRadioButton rbbUrinYes; 
	private JRadioButton rbbUrinNo;
	private JRadioButton rbbUrinNotTested;
	private JRadioButton rbbFootStatusNormal;
	private JRadioButton rbbFootStatusNotNormal;
	private JRadioButton rbbFootStatusNotAnalyse;
	private JRadioButton rbbArmstrongA;
	private JRadioButton rbbArmstrongB;
	private JRadioButton rbbArmstrongC;
	private JRadioButton rbbArmstrongD;
	private JRadioButton rbbWagner0;
	private JRadioButton rbbWagner1;
	private JRadioButton rbbWagner2;
	private JRadioButton rbbWagner3;
	private JRadioButton rbbWagner4;
	private JRadioButton rbbWagner5;
	
	private JComboBox cmbHbA1cUnit;
	
	private ButtonGroup rbgArmstrong;
	private ButtonGroup rbgWagner;
	private ButtonGroup rbgFootStatus;
	/**
	 * ButtonGroups filled by the row builders; selecting one member clears the others in the same
	 * group, and a new group starts with nothing selected.
	 */
	private ButtonGroup rbgUrinTest;
	private ButtonGroup rbgSensibilityr;
	private ButtonGroup rbgPulse; 
	private ButtonGroup rbgUlcus;
	private ButtonGroup rbgIntervalFootInspection;
	private ButtonGroup rbgInfection;
	
	/**
	 * The same object that is passed to the superclass, kept here with its concrete type; the
	 * constructor's cast throws ClassCastException for any other controller class.
	 */
	private AnamnesisDM2Controller controller;
	/**
	 * None of these checkboxes is added to a ButtonGroup in this class, so Swing lets several in
	 * one row be checked at once, for example both yes and no in the ulcus-risk row; any
	 * exclusivity is handled outside this class.
	 */
	private JCheckBox cbbEgfrNot;
	private JCheckBox cbbLateSeqRetinopathie;
	private JCheckBox cbbInjectionNormal;
	private JCheckBox cbbLateSeqNephropathie;
	private JCheckBox cbbLateSeqNeuropathie;
	private JCheckBox cbbInjectionNotNormal;
	private JCheckBox cbbInjectionNotMeasured;
	private JCheckBox cbbMoreRiskUlcusFootDeformity;
	private JCheckBox cbbMoreRiskUlcusHyperkeratose;
	private JCheckBox cbbMoreRiskUlcusZNUlcus;
	private JCheckBox cbbMoreRiskUlcusZNAmputation;
	private JCheckBox cbbMoreRiskUlcusYes;
	private JCheckBox cbbMoreRiskUlcusNo;
	private JCheckBox cbbMoreRiskUlcusNotMeasured;
	private JTextField txtHbA1c;
	private JTextField txtEgfr;
	
	/**
	 * constructor
	 * @param controller
	 */
	public AnamnesisDM2Panel(AbstractPanelController controller) {
		super(controller);
		this.controller=(AnamnesisDM2Controller) controller;
		// The document view's parent must be a Frame, or this cast throws ClassCastException. This
		// line lies outside initGUI's try block, so such a failure ends construction.
		extendedHelp = ExtendedHelpView.getInstance((Frame)(controller.getDocView().getParent()));
		// initGUI must run before the focus policy below is built. The array there is filled with
		// the field values as they are now, so a field still null when initGUI returns stays null
		// in that array.
		initGUI();
		addListeners(this);
		// Tab order runs down the screen rows from HbA1c to the last row. Within a row it follows
		// x position, which is why Not normal (x=1) comes before Normal (x=92) and Not measured
		// (x=206) for pulse and sensibility.
		this.setFocusTraversalPolicy(new CustomFocusTraversalPolicy(new Component[] {
				this.txtHbA1c,this.cmbHbA1cUnit,this.rbbUrinYes,this.rbbUrinNo,this.rbbUrinNotTested,
				this.txtEgfr,this.cbbEgfrNot,
				this.rbbPulseNotNormal,this.rbbPulseNormal,this.rbbPulseNotMeasured,
				this.rbbSensibilityNotNormal,this.rbbSensibilityNormal,this.rbbSensibilityNotMeasured,
				this.cbbMoreRiskUlcusFootDeformity,this.cbbMoreRiskUlcusHyperkeratose,
				this.cbbMoreRiskUlcusZNUlcus,this.cbbMoreRiskUlcusZNAmputation,
				this.cbbMoreRiskUlcusYes,this.cbbMoreRiskUlcusNo,this.cbbMoreRiskUlcusNotMeasured,
				this.rbbUlcusSurface,this.rbbUlcusDeep,this.rbbUlcusNo,this.rbbUlcusNotMeasured,
				this.rbbInfectionYes,this.rbbInfectionNo,this.rbbInfectionNotMeasured,
				this.cbbInjectionNotNormal,this.cbbInjectionNormal,this.cbbInjectionNotMeasured,
				this.btnIntervalFootInspectionInfo,this.rbbIntervalFootInspectionYear,this.rbbIntervalFootInspection6M,this.rbbIntervalFootInspection3M,
				this.cbbLateSeqNephropathie,this.cbbLateSeqNeuropathie,this.cbbLateSeqRetinopathie,
				this.rbbFootStatusNotNormal,this.rbbFootStatusNormal,this.rbbFootStatusNotAnalyse,
				this.rbbWagner0,this.rbbWagner1,this.rbbWagner2,this.rbbWagner3,this.rbbWagner4,this.rbbWagner5,
				this.rbbArmstrongA,this.rbbArmstrongB,this.rbbArmstrongC,this.rbbArmstrongD
		}));
		// Lets this panel supply the policy above for its descendants without making it a focus
		// cycle root.
		this.setFocusTraversalPolicyProvider(true);
	}
	
	/**
	 * Builds every component in a fixed order inside one try block. An exception is logged and
	 * stops the rest of the build, which leaves later fields null while the constructor still
	 * completes.
	 */
	private void initGUI() {
	    try {
	    	// With a null layout no layout manager computes a size, so the preferred size is set
	    	// explicitly; every bound below is an absolute pixel position.
	    	setPreferredSize(new Dimension(704, 337));
	    	this.setName("this");
	    	this.setLayout(null);
	    	this.setEnabled(false);
	    	{
	            pnlDMI = new JPanel();
	            this.add(pnlDMI);
	            pnlDMI.setOpaque(false);
	            pnlDMI.setBackground(colors[2]);
	            // Title text comes from the label reader under key DM and is drawn in colors[4].
	            // The colors[2] background is not painted because the panel is not opaque.
	            pnlDMI.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("DM"), TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
	            pnlDMI.setLayout(null);
	            // The negative y shifts the titled border up two pixels relative to this panel.
	            pnlDMI.setBounds(0, -2, 704, 342);
	        }
	        // The late-sequelae row is built first although it sits at the bottom (y=318); it only
	        // needs pnlDMI to exist.
	        getPnllaterSeg();
	        {
	        	lblHbA1c = new JLabel();
	        	pnlDMI.add(lblHbA1c);
	        	lblHbA1c.setName("lblHbA1c");
	        	lblHbA1c.setText(viewinit.getLabelreader().getValue("HB1AC"));
	        	// Row labels span x=7..211 and are right-aligned, so their text ends just before
	        	// the inputs that start at x=216.
	        	lblHbA1c.setBounds(7, 18, 204, 24);
	        	lblHbA1c.setHorizontalTextPosition(SwingConstants.RIGHT);
	        	lblHbA1c.setHorizontalAlignment(SwingConstants.RIGHT);
	        }
	        {
	        	txtHbA1c = new JTextField();
	        	pnlDMI.add(txtHbA1c);
	        	txtHbA1c.setName("HbA1C");
	        	// This field sits directly on pnlDMI rather than in a sub-panel, and null is
	        	// passed where the other isMandatory calls pass the enclosing sub-panel.
	        	isMandatory(this.txtHbA1c,null);
	        	txtHbA1c.setBounds(216, 18, 60, 22);
	        	// Pressing Enter in the field sends an ActionEvent with command HbA1C to the
	        	// controller.
	        	txtHbA1c.setActionCommand("HbA1C");
	        	txtHbA1c.addActionListener(controller);
	        }
	        {
	        	cmbHbA1cUnit = new JComboBox<String>();
	        	cmbHbA1cUnit.setName(CMB_HB_A_1_C_UNIT); //$NON-NLS-1$
	        	pnlDMI.add(cmbHbA1cUnit);
	        	cmbHbA1cUnit.setBounds(280, 18, 80, 21);
	        	// The unit combo shares the HbA1c help key with the value field.
	        	overrideHelp(cmbHbA1cUnit, "HbA1C"); //$NON-NLS-1$
	        	isMandatory(cmbHbA1cUnit);
	        	// The action command is set here, but this method attaches no ActionListener to
	        	// the combo.
	        	cmbHbA1cUnit.setActionCommand(CMB_HB_A_1_C_UNIT);
	        }
	        
	        {
	        	lblEgfr = new JLabel();
	        	pnlDMI.add(lblEgfr);
	        	lblEgfr.setHorizontalAlignment(SwingConstants.RIGHT);
	        	lblEgfr.setOpaque(false);
	        	lblEgfr.setBorder(javax.swing.BorderFactory.createEmptyBorder(0,0,0,0));
	        	lblEgfr.setName("lblEgfr"); //$NON-NLS-1$
	        	lblEgfr.setBounds(7, 71, 200, 21);
	        	lblEgfr.setText(viewinit.getLabelreader().getValue("EGFR"));
	        }
	        // The urine row is built only when NewRecertificationHelper reports the document as
	        // not DM_2023_04. Otherwise the urine labels, radio buttons and group stay null, and
	        // the area between the HbA1c and eGFR rows stays empty.
	        if(!NewRecertificationHelper.isDM_2023_04(this.controller.getDocView().getDtoDoc())) {
		        {
		        	getPnlUrinTest();
		        }
	        }
	        {
	        	// Shares the y=108 row with the pulse label. The title is left-aligned within
	        	// x=7..77 and the pulse label is right-aligned within x=7..211, so the two texts
	        	// sit at opposite ends.
	        	lblFootStatusTitle = new JLabel();
	        	pnlDMI.add(lblFootStatusTitle);
	        	lblFootStatusTitle.setText(viewinit.getLabelreader().getValue("FOOT_STATUS"));
	        	lblFootStatusTitle.setBounds(7, 108, 70, 20);
	        	lblFootStatusTitle.setHorizontalTextPosition(SwingConstants.LEFT);
	        }
	        // Must run before getPnlInjection, which copies pnlPulse's background and would throw
	        // NullPointerException if pnlPulse were still null.
	        getPnlPulse(); 
	        
	        getPnlSensibility();
	        
	        {
	        	// The eGFR value and its not-definite checkbox share one sub-panel on the same row
	        	// as lblEgfr (y=69 for the panel, y=71 for the label).
	        	pnlEgfr = new JPanel();
	        	pnlDMI.add(pnlEgfr);
	        	pnlEgfr.setBounds(216, 69, 205, 25);
	        	pnlEgfr.setLayout(null);
	        	{
	        		txtEgfr = new JTextField();
	        		pnlEgfr.add(txtEgfr);
	        		txtEgfr.setBounds(2, 1, 60, 22);
	        		txtEgfr.setName("txtEgfr");
	        		overrideHelp(txtEgfr, "EGFR");
	        		// Unlike txtHbA1c, the enclosing pnlEgfr is passed here.
	        		isMandatory(this.txtEgfr,this.pnlEgfr);
	        	}
	        	{
	        		cbbEgfrNot = new JCheckBox();
	        		cbbEgfrNot.setOpaque(false);
	        		cbbEgfrNot.setName(EGF_NOT_DEFINITE); //$NON-NLS-1$
	        		cbbEgfrNot.setText(viewinit.getLabelreader().getValue("NOT_DEFINITE"));//$NON-NLS-1$
	        		cbbEgfrNot.setBounds(71, 1, 273, 23);
	        		cbbEgfrNot.setActionCommand(EGF_NOT_DEFINITE);
	        		// Toggling the checkbox sends an ActionEvent with EGF_NOT_DEFINITE to the
	        		// controller; no item listener is added to it here.
	        		cbbEgfrNot.addActionListener(controller);
	        		overrideHelp(cbbEgfrNot, "EGFR");
	        		pnlEgfr.add(cbbEgfrNot);
	        	}
	        }
	        // These builders fill the rows from y=152 down to y=296. Each does nothing on a later
	        // call because of its null check.
	        getPnlMoreRiskUlcus();
			getPnlUlcus();
			getPnlInfection();
			getPnlInjection();
			getPnlIntervalFootInspection();
			getInfoButtonFootStatus();

	        // Runs last so that every named component is already in the tree when the resource map
	        // injects its values by component name. Injected values can replace texts or other
	        // properties set above.
	        Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
	        
	    } catch (Exception ex) {
	    	// The exception object itself is passed along, so the stack trace is logged with the
	    	// message.
	    	Logger.getInstance().error(this, ex.getMessage(),ex); //$NON-NLS-1$
	    }
	}
	
	/**
	 * 
	 * @return the methode return pnlMoreRiskUlcus
	 */
	public JPanel getPnlMoreRiskUlcus(){
		// Builds the ulcus-risk row once and returns the same panel on every later call. It adds
		// to pnlDMI, so pnlDMI must already exist.
		if (pnlMoreRiskUlcus == null){
			pnlMoreRiskUlcus = new JPanel();
			pnlDMI.add(pnlMoreRiskUlcus);
			// 40 pixels high so it can hold two rows of checkboxes, at y=2 and y=22.
			pnlMoreRiskUlcus.setBounds(216, 152, 468, 40);
			pnlMoreRiskUlcus.setName("pnlMoreRiskUlcus");
			pnlMoreRiskUlcus.setLayout(null);
			{
	        	// The row label goes on pnlDMI, not on the sub-panel, so its bounds are in pnlDMI
	        	// coordinates, left of the sub-panel's x=216.
	        	lblMoreRiskUlcus = new JLabel();
	        	pnlDMI.add(lblMoreRiskUlcus);
	        	lblMoreRiskUlcus.setName("lblMoreRiskUlcus");
	        	lblMoreRiskUlcus.setText(viewinit.getLabelreader().getValue("MORE_RISK_ULCUS"));
	        	lblMoreRiskUlcus.setBounds(7, 152, 204, 20);
	        	lblMoreRiskUlcus.setHorizontalTextPosition(SwingConstants.RIGHT);
	        	lblMoreRiskUlcus.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			{
				cbbMoreRiskUlcusFootDeformity = new JCheckBox();
		        pnlMoreRiskUlcus.add(cbbMoreRiskUlcusFootDeformity);
		        cbbMoreRiskUlcusFootDeformity.setBounds(3, 2, 120, 20);
		        cbbMoreRiskUlcusFootDeformity.setName("cbbMoreRiskUlcusFootDeformity");
		        cbbMoreRiskUlcusFootDeformity.setText(viewinit.getLabelreader().getValue("MORE_RISK_ULCUS_FOOT_DEFORMITY"));
		        cbbMoreRiskUlcusFootDeformity.setOpaque(false);
				// All seven checkboxes in this row share the action command MORE_RISK_ULCUS and
				// send both action and item events to the controller, so a listener can only tell
				// them apart by the event source.
				cbbMoreRiskUlcusFootDeformity.setActionCommand("MORE_RISK_ULCUS");
				this.cbbMoreRiskUlcusFootDeformity.addActionListener(controller);
				this.cbbMoreRiskUlcusFootDeformity.addItemListener(controller);
				overrideHelp(cbbMoreRiskUlcusFootDeformity, "MORE_RISK_ULCUS");
				// Every input in the ulcus-risk, ulcus, infection and interval rows gets the same
				// DM_2017_START tooltip, read from the documentation reader rather than the label
				// reader.
				cbbMoreRiskUlcusFootDeformity.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
			}
			{
				cbbMoreRiskUlcusHyperkeratose = new JCheckBox();
		        pnlMoreRiskUlcus.add(cbbMoreRiskUlcusHyperkeratose);
		        cbbMoreRiskUlcusHyperkeratose.setBounds(134, 2, 220, 20);
		        cbbMoreRiskUlcusHyperkeratose.setName("cbbMoreRiskUlcusHyperkeratose");
		        cbbMoreRiskUlcusHyperkeratose.setText(viewinit.getLabelreader().getValue("MORE_RISK_ULCUS_HYPERKERATOSE"));
		        cbbMoreRiskUlcusHyperkeratose.setOpaque(false);
		        cbbMoreRiskUlcusHyperkeratose.setActionCommand("MORE_RISK_ULCUS");
		        this.cbbMoreRiskUlcusHyperkeratose.addActionListener(controller);
		        this.cbbMoreRiskUlcusHyperkeratose.addItemListener(controller);
		        overrideHelp(cbbMoreRiskUlcusHyperkeratose, "MORE_RISK_ULCUS");
		        cbbMoreRiskUlcusHyperkeratose.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
			}
			{
				cbbMoreRiskUlcusZNUlcus = new JCheckBox();
				pnlMoreRiskUlcus.add(cbbMoreRiskUlcusZNUlcus);
				cbbMoreRiskUlcusZNUlcus.setBounds(360, 2, 147, 20);
				cbbMoreRiskUlcusZNUlcus.setName("cbbMoreRiskUlcusZNUlcus");
				cbbMoreRiskUlcusZNUlcus.setText(viewinit.getLabelreader().getValue("MORE_RISK_ULCUS_ZNULCUS"));
				cbbMoreRiskUlcusZNUlcus.setOpaque(false);
				cbbMoreRiskUlcusZNUlcus.setActionCommand("MORE_RISK_ULCUS");
				this.cbbMoreRiskUlcusZNUlcus.addActionListener(controller);
				this.cbbMoreRiskUlcusZNUlcus.addItemListener(controller);
				overrideHelp(cbbMoreRiskUlcusZNUlcus, "MORE_RISK_ULCUS");
				cbbMoreRiskUlcusZNUlcus.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
			}
			{
				// The second line of checkboxes starts here, at y=22: amputation at x=3, yes at
				// x=134, no at x=206 and not measured at x=270.
				cbbMoreRiskUlcusZNAmputation = new JCheckBox();
		        pnlMoreRiskUlcus.add(cbbMoreRiskUlcusZNAmputation);
		        cbbMoreRiskUlcusZNAmputation.setBounds(3, 22, 130, 20);
		        cbbMoreRiskUlcusZNAmputation.setName("cbbMoreRiskUlcusZNAmputation");
		        cbbMoreRiskUlcusZNAmputation.setText(viewinit.getLabelreader().getValue("MORE_RISK_ULCUS_ZNAMPUTATION"));
		        cbbMoreRiskUlcusZNAmputation.setOpaque(false);
		        cbbMoreRiskUlcusZNAmputation.setActionCommand("MORE_RISK_ULCUS");
		        this.cbbMoreRiskUlcusZNAmputation.addActionListener(controller);
		        this.cbbMoreRiskUlcusZNAmputation.addItemListener(controller);
		        overrideHelp(cbbMoreRiskUlcusZNAmputation, "MORE_RISK_ULCUS");
		        cbbMoreRiskUlcusZNAmputation.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
			}
			{
				cbbMoreRiskUlcusYes = new JCheckBox();
		        pnlMoreRiskUlcus.add(cbbMoreRiskUlcusYes);
		        cbbMoreRiskUlcusYes.setBounds(134, 22, 50, 20);
		        cbbMoreRiskUlcusYes.setName("cbbMoreRiskUlcusYes");
		        cbbMoreRiskUlcusYes.setText(viewinit.getLabelreader().getValue("MORE_RISK_ULCUS_YES"));
		        cbbMoreRiskUlcusYes.setOpaque(false);
		        cbbMoreRiskUlcusYes.setActionCommand("MORE_RISK_ULCUS");
				this.cbbMoreRiskUlcusYes.addActionListener(controller);
				this.cbbMoreRiskUlcusYes.addItemListener(controller);
				overrideHelp(cbbMoreRiskUlcusYes, "MORE_RISK_ULCUS");
				cbbMoreRiskUlcusYes.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
			}
			{
	        	cbbMoreRiskUlcusNo = new JCheckBox();
	        	pnlMoreRiskUlcus.add(cbbMoreRiskUlcusNo);
	        	cbbMoreRiskUlcusNo.setBounds(206, 22, 60, 20);
	        	cbbMoreRiskUlcusNo.setName("cbbMoreRiskUlcusNo");
	        	cbbMoreRiskUlcusNo.setText(viewinit.getLabelreader().getValue("MORE_RISK_ULCUS_NO"));
	        	cbbMoreRiskUlcusNo.setOpaque(false);
	        	cbbMoreRiskUlcusNo.setActionCommand("MORE_RISK_ULCUS"); 
				this.cbbMoreRiskUlcusNo.addActionListener(controller);
				cbbMoreRiskUlcusNo.addItemListener(controller);
				overrideHelp(cbbMoreRiskUlcusNo, "MORE_RISK_ULCUS");
				cbbMoreRiskUlcusNo.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
			}
			{
				cbbMoreRiskUlcusNotMeasured = new JCheckBox();
		        pnlMoreRiskUlcus.add(cbbMoreRiskUlcusNotMeasured);
		        cbbMoreRiskUlcusNotMeasured.setBounds(270, 22, 147, 20);
		        cbbMoreRiskUlcusNotMeasured.setName("cbbMoreRiskUlcusNotMeasured");
		        cbbMoreRiskUlcusNotMeasured.setText(viewinit.getLabelreader().getValue("MORE_RISK_ULCUS_NOT_MEASURED"));
		        cbbMoreRiskUlcusNotMeasured.setOpaque(false);
		        cbbMoreRiskUlcusNotMeasured.setActionCommand("MORE_RISK_ULCUS");
				this.cbbMoreRiskUlcusNotMeasured.addActionListener(controller);
				cbbMoreRiskUlcusNotMeasured.addItemListener(controller);
				overrideHelp(cbbMoreRiskUlcusNotMeasured, "MORE_RISK_ULCUS");
				cbbMoreRiskUlcusNotMeasured.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
			}
		}	
		return pnlMoreRiskUlcus;
	}
	
	/**
	 * 
	 * @return the methode return pnlUlcus
	 */
	public JPanel getPnlUlcus(){
		// Builds the ulcus row at y=194 once. Its four radio buttons make up rbgUlcus, so at most
		// one ulcus finding can be selected.
		if (pnlUlcus == null){
			pnlUlcus = new JPanel();
			pnlDMI.add(pnlUlcus);
			pnlUlcus.setBounds(216, 194, 468, 20);
			pnlUlcus.setName("pnlUlcus");
			pnlUlcus.setLayout(null);
			{
		        lblUlcus = new JLabel();
		        pnlDMI.add(lblUlcus);
		        lblUlcus.setName("lblUlcus");
		        lblUlcus.setText(viewinit.getLabelreader().getValue("ULCUS"));
		        lblUlcus.setBounds(7, 194, 204, 20);
		        lblUlcus.setHorizontalTextPosition(SwingConstants.RIGHT);
		        lblUlcus.setHorizontalAlignment(SwingConstants.RIGHT);
		    }
			{
				rbbUlcusSurface = new JRadioButton();
				pnlUlcus.add(rbbUlcusSurface);
				rbbUlcusSurface.setOpaque(false);
				rbbUlcusSurface.setName("rbbUlcusSurface");
				overrideHelp(rbbUlcusSurface, "ULCUS");
				rbbUlcusSurface.setText(viewinit.getLabelreader().getValue("ULCUS_SURFACE"));
				// The buttons sit at x=1, 134, 205 and 270, which lines them up with the second
				// line of the ulcus-risk row above.
				rbbUlcusSurface.setBounds(1, 1, 123, 20);
				rbbUlcusSurface.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
			}
			{
				rbbUlcusDeep = new JRadioButton();
				pnlUlcus.add(rbbUlcusDeep);
				rbbUlcusDeep.setOpaque(false);
				rbbUlcusDeep.setName("rbbUlcusDeep");
				overrideHelp(rbbUlcusDeep, "ULCUS");
				rbbUlcusDeep.setText(viewinit.getLabelreader().getValue("ULCUS_DEEP"));
				rbbUlcusDeep.setBounds(134, 1, 60, 20);
				rbbUlcusDeep.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
			}
			{
				rbbUlcusNo = new JRadioButton();
				pnlUlcus.add(rbbUlcusNo);
				rbbUlcusNo.setOpaque(false);
				rbbUlcusNo.setName("rbbUlcusNo");
				overrideHelp(rbbUlcusNo, "ULCUS");
				rbbUlcusNo.setText(viewinit.getLabelreader().getValue("ULCUS_NO"));
				rbbUlcusNo.setBounds(205, 1, 56, 20);
				rbbUlcusNo.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
			}
			{
				rbbUlcusNotMeasured = new JRadioButton();
				pnlUlcus.add(rbbUlcusNotMeasured);
				rbbUlcusNotMeasured.setOpaque(false);
				rbbUlcusNotMeasured.setName("rbbUlcusNotMeasured");
				overrideHelp(rbbUlcusNotMeasured, "ULCUS");
				rbbUlcusNotMeasured.setText(viewinit.getLabelreader().getValue("ULCUS_NOT_MEASURED"));
				rbbUlcusNotMeasured.setBounds(270, 1, 146, 20);
				rbbUlcusNotMeasured.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
		    }

			// The group is built after all four buttons exist and is then handed, complete, to the
			// inherited addButtonGroupItemListeners.
			rbgUlcus = new ButtonGroup();
			rbgUlcus.add(rbbUlcusSurface);
			rbgUlcus.add(rbbUlcusDeep);
			rbgUlcus.add(rbbUlcusNo);
			rbgUlcus.add(rbbUlcusNotMeasured);
			addButtonGroupItemListeners(rbgUlcus);
		}	
		return pnlUlcus;
	}
	/**
	 * Builds the late-sequelae row once: three checkboxes with no ButtonGroup, so any combination
	 * of the three can be checked.
	 */
	private JPanel getPnllaterSeg() {
		if(pnllaterSeq == null){
			pnllaterSeq = new JPanel();
			pnlDMI.add(pnllaterSeq);
			pnllaterSeq.setBounds(216, 318, 468, 80);
			pnllaterSeq.setLayout(null);
			pnllaterSeq.setOpaque(false);
	        {
	        	lbllateSequelae = new JLabel();
	        	pnlDMI.add(lbllateSequelae);
	        	lbllateSequelae.setName("lbllateSequelae");
	        	lbllateSequelae.setBounds(7, 318, 204, 23);
	        	// This label's text comes from the documentation reader under DM_SEQUENCE, while
	        	// the other row labels use the label reader.
	        	lbllateSequelae.setText(viewinit.getDocumentation().getValue("DM_SEQUENCE"));
	        	lbllateSequelae.setHorizontalAlignment(SwingConstants.RIGHT);
	        }
			{
	        	cbbLateSeqNephropathie = new JCheckBox();
	        	pnllaterSeq.add(cbbLateSeqNephropathie);
	        	cbbLateSeqNephropathie.setOpaque(false);
	        	// Component names in this row are plain upper-case terms, and these are what any
	        	// lookup by component name sees, including the resource injection in initGUI.
	        	cbbLateSeqNephropathie.setName("NEPHROPATHIE");
	        	cbbLateSeqNephropathie.setText(viewinit.getLabelreader().getValue("NEPHROPATHY"));
	        	cbbLateSeqNephropathie.setBounds(1, 1, 163, 23);
	        	overrideHelp(cbbLateSeqNephropathie, "LATER");
		    }
	        {
	        	cbbLateSeqNeuropathie = new JCheckBox();
	        	pnllaterSeq.add(cbbLateSeqNeuropathie);
	        	cbbLateSeqNeuropathie.setOpaque(false);
	        	cbbLateSeqNeuropathie.setName("NEUROPATHIE");
	        	cbbLateSeqNeuropathie.setText(viewinit.getLabelreader().getValue("NEROPATHY"));
	        	cbbLateSeqNeuropathie.setBounds(162, 1, 155, 23);
	        	overrideHelp(cbbLateSeqNeuropathie, "LATER");
	        }
	        {
	        	cbbLateSeqRetinopathie = new JCheckBox();
	        	pnllaterSeq.add(cbbLateSeqRetinopathie);
	        	cbbLateSeqRetinopathie.setOpaque(false);
	        	cbbLateSeqRetinopathie.setName("RETINOPATHIE");
	        	cbbLateSeqRetinopathie.setText(viewinit.getLabelreader().getValue("RETONIPATHY"));
	        	cbbLateSeqRetinopathie.setBounds(315, 1, 273, 23);
	        	overrideHelp(cbbLateSeqRetinopathie, "LATER");
	        }
		}
		return pnllaterSeq;
	}

	
	/**
	 * 
	 * @return the methode return urinTest
	 */
	private JPanel getPnlUrinTest() {
		// Private and called only from initGUI, after the DM_2023_04 check, so no other path in
		// this class builds the urine row.
		if(pnlUrinTest == null ){
			pnlUrinTest = new JPanel();
			pnlDMI.add(pnlUrinTest);
			pnlUrinTest.setBounds(216, 45, 468, 20);
			pnlUrinTest.setName("pnlUrinTest");
			pnlUrinTest.setLayout(null);
			{
	        	// The urine label is split over two lines, lblUrin1 at y=38 and lblUrin2 at y=53,
	        	// both right-aligned against the sub-panel at y=45.
	        	lblUrin1 = new JLabel();
	        	pnlDMI.add(lblUrin1);
	        	lblUrin1.setName("lblUrin1");
	        	lblUrin1.setText(viewinit.getLabelreader().getValue("URINE1"));
	        	lblUrin1.setBounds(7, 38, 204, 20);
	        	lblUrin1.setHorizontalTextPosition(SwingConstants.RIGHT);
	        	lblUrin1.setHorizontalAlignment(SwingConstants.RIGHT);
	        }
	        {
	        	lblUrin2 = new JLabel();
	        	pnlDMI.add(lblUrin2);
	        	lblUrin2.setName("lblUrin2");
	        	lblUrin2.setText(viewinit.getLabelreader().getValue("URINE2"));
	        	lblUrin2.setBounds(7, 53, 204, 20);
	        	lblUrin2.setHorizontalTextPosition(SwingConstants.RIGHT);
	        	lblUrin2.setHorizontalAlignment(SwingConstants.RIGHT);
	        }
	        {
				// The buttons are created in reverse of their screen order: Not tested at x=206,
				// No at x=92, Yes at x=1. The constructor's Tab order follows the screen order
				// Yes, No, Not tested.
				rbbUrinNotTested = new JRadioButton();
				pnlUrinTest.add(rbbUrinNotTested);
				rbbUrinNotTested.setOpaque(false);
				rbbUrinNotTested.setName("URIN_TEST_NO");
				// Each urine button is passed to isMandatory together with pnlUrinTest, the same
				// pattern used for the pulse, sensibility and injection rows.
				isMandatory(rbbUrinNotTested,pnlUrinTest);
				overrideHelp(rbbUrinNotTested, "URIN_TEST");
				rbbUrinNotTested.setText(viewinit.getLabelreader().getValue("URIN_NOT"));
				rbbUrinNotTested.setBounds(206, 0, 133, 23);
			}
	        {
				rbbUrinNo = new JRadioButton();
				pnlUrinTest.add(rbbUrinNo);
				rbbUrinNo.setOpaque(false);
				rbbUrinNo.setName("URIN_TEST_NEGATIV");
				isMandatory(rbbUrinNo,pnlUrinTest);
				overrideHelp(rbbUrinNo, "URIN_TEST");
				rbbUrinNo.setText(viewinit.getLabelreader().getValue("NO"));
				rbbUrinNo.setBounds(92, 0, 56, 23);
			}
	        {
				rbbUrinYes = new JRadioButton();
				pnlUrinTest.add(rbbUrinYes);
				rbbUrinYes.setOpaque(false);
				rbbUrinYes.setName("URIN_TEST_POSITIV");
				isMandatory(rbbUrinYes,pnlUrinTest);
				overrideHelp(rbbUrinYes, "URIN_TEST");
				rbbUrinYes.setText(viewinit.getLabelreader().getValue("YES"));
				rbbUrinYes.setBounds(1, 0, 43, 23);
			}
			
			// Yes, No and Not tested form one group, so choosing one clears the other two.
			rbgUrinTest = new ButtonGroup();
			rbgUrinTest.add(rbbUrinYes);
			rbgUrinTest.add(rbbUrinNo);
			rbgUrinTest.add(rbbUrinNotTested);
			addButtonGroupItemListeners(rbgUrinTest);
		}
		return pnlUrinTest;
	}
	
	/**
	 * 
	 * @return the methode return pnlIntervalFootInspection
	 */
	public JPanel getPnlIntervalFootInspection(){
		// Builds the inspection-interval row once: a full-width left-aligned label at y=276, an
		// info button at its right end, and three radio buttons on the line below at y=296.
		if (pnlIntervalFootInspection == null){
			pnlIntervalFootInspection = new JPanel();
			pnlDMI.add(pnlIntervalFootInspection);
			pnlIntervalFootInspection.setBounds(216, 296, 468, 20);
			pnlIntervalFootInspection.setName("pnlIntervalFootInspection");
			pnlIntervalFootInspection.setLayout(null);
			{
	        	lblIntervalFootInspection = new JLabel();
	        	pnlDMI.add(lblIntervalFootInspection);
	        	lblIntervalFootInspection.setName("lblIntervalFootInspection");
	        	lblIntervalFootInspection.setText(viewinit.getLabelreader().getValue("INTERVAL_FOOT_INSPECTION"));
	        	// The label spans the whole 704-pixel width at x=7, so the info button at x=685
	        	// falls within its horizontal span.
	        	lblIntervalFootInspection.setBounds(7, 276, 704, 20);
	        	lblIntervalFootInspection.setHorizontalTextPosition(SwingConstants.LEFT);
	        	lblIntervalFootInspection.setHorizontalAlignment(SwingConstants.LEFT);
	        }
			{
				String path = EPathManager.PATH_IMAGE_SMALL.getPath();
				// getResource returns null if info2.png is not on the classpath under the
				// PATH_IMAGE_SMALL folder. Any exception raised here is caught in initGUI and
				// stops the rest of the build.
				ImageIcon infoIcon = new ImageIcon(this.getClass().getClassLoader().getResource(path + "info2.png")); //$NON-NLS-1$
				btnIntervalFootInspectionInfo = new JButton(infoIcon);
				pnlDMI.add(btnIntervalFootInspectionInfo);
				btnIntervalFootInspectionInfo.setOpaque(false);
				btnIntervalFootInspectionInfo.setContentAreaFilled(false);
				btnIntervalFootInspectionInfo.setBorderPainted(false);
				btnIntervalFootInspectionInfo.setName("IntervalFootInspectionInfo");
				btnIntervalFootInspectionInfo.setBounds(685, 278, 17, 17);
				// The dialog opens on mouseClicked, which Swing fires only when press and release
				// happen at the same spot. No ActionListener is added, so activating the button
				// from the keyboard does not open it.
				btnIntervalFootInspectionInfo.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent e) {
						// The dialog is positioned from the document view's location and size as
						// they are at click time.
						extendedHelp.showDialog(controller.getDocView().getLocation(),controller.getDocView().getSize());
					}
				});
			}
			{
				rbbIntervalFootInspectionYear = new JRadioButton();
				pnlIntervalFootInspection.add(rbbIntervalFootInspectionYear);
				rbbIntervalFootInspectionYear.setOpaque(false);
				rbbIntervalFootInspectionYear.setName("IntervalFootInspectionYear");
				overrideHelp(rbbIntervalFootInspectionYear, "INTERVAL_FOOT_INSPECTION");
				rbbIntervalFootInspectionYear.setText(viewinit.getLabelreader().getValue("INTERVAL_YEARLY"));
				rbbIntervalFootInspectionYear.setBounds(1, 1, 76, 20);
				rbbIntervalFootInspectionYear.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
			}
			{
		        rbbIntervalFootInspection6M = new JRadioButton();
		        pnlIntervalFootInspection.add(rbbIntervalFootInspection6M);
		        rbbIntervalFootInspection6M.setOpaque(false);
		        rbbIntervalFootInspection6M.setName("IntervalFootInspection6M");
		        overrideHelp(rbbIntervalFootInspection6M, "INTERVAL_FOOT_INSPECTION");
		        rbbIntervalFootInspection6M.setText(viewinit.getLabelreader().getValue("INTERVAL_6_MONTHS"));
		        rbbIntervalFootInspection6M.setBounds(92, 1, 114, 20);
		        rbbIntervalFootInspection6M.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
		    }
			{
				rbbIntervalFootInspection3M = new JRadioButton();
				pnlIntervalFootInspection.add(rbbIntervalFootInspection3M);
				rbbIntervalFootInspection3M.setOpaque(false);
				rbbIntervalFootInspection3M.setName("IntervalFootInspection3M");
				overrideHelp(rbbIntervalFootInspection3M, "INTERVAL_FOOT_INSPECTION");
				rbbIntervalFootInspection3M.setText(viewinit.getLabelreader().getValue("INTERVAL_3_MONTHS_OR_MORE_OFTEN"));
				// The third option is the widest (204 pixels) because its label key is the longest
				// text of the three.
				rbbIntervalFootInspection3M.setBounds(206, 1, 204, 20);
				rbbIntervalFootInspection3M.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
		    }
			// The yearly, six-month and three-month buttons form one group, so only one interval
			// can be chosen.
			rbgIntervalFootInspection = new ButtonGroup();
			rbgIntervalFootInspection.add(rbbIntervalFootInspectionYear);
			rbgIntervalFootInspection.add(rbbIntervalFootInspection6M);
			rbgIntervalFootInspection.add(rbbIntervalFootInspection3M);
			addButtonGroupItemListeners(rbgIntervalFootInspection);
		}	
		return pnlIntervalFootInspection;
	}
	
	/**
	 * Builds the injection-site row at y=257, with its label on its own line above at y=238. It
	 * uses checkboxes, so unlike the other foot rows it has no ButtonGroup and no group item
	 * listeners.
	 */
	private JPanel getPnlInjection() {
		if(pnlInjection == null){
			pnlInjection = new JPanel();
			pnlDMI.add(pnlInjection);
			pnlInjection.setBounds(216, 257, 468, 20);
			pnlInjection.setName("pnlInjection");
			// Reads pnlPulse's background, so getPnlPulse must have run first; if pnlPulse were
			// null this line would throw NullPointerException.
			pnlInjection.setBackground(pnlPulse.getBackground());
			pnlInjection.setLayout(null);
			{
	        	lblInjection = new JLabel();
	        	pnlDMI.add(lblInjection);
	        	lblInjection.setName("lblInjection");
	        	lblInjection.setText(viewinit.getLabelreader().getValue("INJEKTION"));
	        	lblInjection.setBounds(7, 238, 304, 20);
	        	lblInjection.setHorizontalTextPosition(SwingConstants.RIGHT);
	        	// Left-aligned like the interval label, since it stands on a line of its own
	        	// instead of to the left of its inputs.
	        	lblInjection.setHorizontalAlignment(SwingConstants.LEFT);
	        }
			{
				cbbInjectionNormal = new JCheckBox();
				pnlInjection.add(cbbInjectionNormal);
				cbbInjectionNormal.setOpaque(false);
				cbbInjectionNormal.setName("cbbInjectionNormal");
				isMandatory(cbbInjectionNormal,pnlInjection);
				overrideHelp(cbbInjectionNormal, "INJECTION_DM2");
				// The three texts reuse the foot-status and urine keys FOOT_STATUS_NORM, URIN_NOT
				// and FOOT_STATUS_NOT_NORM, in the same columns (x=1, 92, 206) as the pulse and
				// sensibility rows.
				cbbInjectionNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NORM"));
				cbbInjectionNormal.setBounds(92, 1, 103, 20);
			}
			{
				cbbInjectionNotMeasured = new JCheckBox();
				pnlInjection.add(cbbInjectionNotMeasured);
				cbbInjectionNotMeasured.setOpaque(false);
				cbbInjectionNotMeasured.setName("cbbInjectionNotMeasured");
				isMandatory(cbbInjectionNotMeasured,pnlInjection);
				overrideHelp(cbbInjectionNotMeasured, "INJECTION_DM2");
				cbbInjectionNotMeasured.setText(viewinit.getLabelreader().getValue("URIN_NOT"));
				cbbInjectionNotMeasured.setBounds(206, 1, 273, 20);
			}
			{
				cbbInjectionNotNormal = new JCheckBox();
				pnlInjection.add(cbbInjectionNotNormal);
				cbbInjectionNotNormal.setOpaque(false);
				cbbInjectionNotNormal.setName("cbbInjectionNotNormal");
				isMandatory(cbbInjectionNotNormal,pnlInjection);
				overrideHelp(cbbInjectionNotNormal,"INJECTION_DM2");
				cbbInjectionNotNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NOT_NORM"));
				cbbInjectionNotNormal.setBounds(1, 1, 86, 20);
			}
			
		}
		return pnlInjection;
	}
	
	/**
	 * Builds the sensibility row at y=130 once, using the same three columns as the pulse row: Not
	 * normal at x=1, Normal at x=92, Not measured at x=206.
	 */
	private JPanel getPnlSensibility() {
		if(pnlSensibility == null){
        	pnlSensibility = new JPanel();
	        pnlDMI.add(pnlSensibility);
	        pnlSensibility.setBounds(216, 130, 468, 20);
	        pnlSensibility.setName("pnlSensibility");
	        pnlSensibility.setLayout(null);
	        {
	        	lblSensibilityCheck = new JLabel();
	        	pnlDMI.add(lblSensibilityCheck);
	        	lblSensibilityCheck.setName("lblSensibilityCheck");
	        	lblSensibilityCheck.setText(viewinit.getLabelreader().getValue("SENSIBILITY"));
	        	lblSensibilityCheck.setBounds(7, 130, 204, 20);
	        	lblSensibilityCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
	        	lblSensibilityCheck.setHorizontalAlignment(SwingConstants.RIGHT);
	        }
	        {
				rbbSensibilityNotMeasured = new JRadioButton();
				pnlSensibility.add(rbbSensibilityNotMeasured);
				rbbSensibilityNotMeasured.setOpaque(false);
				rbbSensibilityNotMeasured.setName("SENSIBILITY_NOT");
				isMandatory(rbbSensibilityNotMeasured,pnlSensibility);
				overrideHelp(rbbSensibilityNotMeasured, "SENSIBILITY");
				// This method sets no text for the Not measured button, unlike its two siblings.
				rbbSensibilityNotMeasured.setBounds(206, 0, 273, 20);
			}
	        {
				rbbSensibilityNormal = new JRadioButton();
				pnlSensibility.add(rbbSensibilityNormal);
				rbbSensibilityNormal.setOpaque(false);
				rbbSensibilityNormal.setName("SENSIBILITY_POSITIV");
				isMandatory(rbbSensibilityNormal,pnlSensibility);
				overrideHelp(rbbSensibilityNormal, "SENSIBILITY");
				rbbSensibilityNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NORM"));
				rbbSensibilityNormal.setBounds(92, 0, 103, 20);
			}
	        {
				rbbSensibilityNotNormal = new JRadioButton();
				pnlSensibility.add(rbbSensibilityNotNormal);
				rbbSensibilityNotNormal.setOpaque(false);
				rbbSensibilityNotNormal.setName("SENSIBILITY_NEGATIV");
				isMandatory(rbbSensibilityNotNormal,pnlSensibility);
				overrideHelp(rbbSensibilityNotNormal, "SENSIBILITY");
				rbbSensibilityNotNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NOT_NORM"));
				rbbSensibilityNotNormal.setBounds(1, 0, 86, 20);
			}	        
	        // Not normal, Normal and Not measured form one group before it is passed to the
	        // inherited listener helper.
	        rbgSensibilityr= new ButtonGroup();
	        rbgSensibilityr.add(rbbSensibilityNotNormal);
	        rbgSensibilityr.add(rbbSensibilityNormal);
	        rbgSensibilityr.add(rbbSensibilityNotMeasured);
	        addButtonGroupItemListeners(rbgSensibilityr);
	        
		}	
		return pnlSensibility ;
	}
	/**
	 * Builds the pulse row at y=108 once, on the same line as the foot-status title and its help
	 * icon.
	 */
	private JPanel getPnlPulse() {
		if(pnlPulse == null){
			pnlPulse = new JPanel();
			pnlDMI.add(pnlPulse);
			pnlPulse.setBounds(216, 108, 468, 20);
			pnlPulse.setName("pnlPulse");
			pnlPulse.setLayout(null);
			{
		        lblPulseStatus = new JLabel();
		        pnlDMI.add(lblPulseStatus);
		        lblPulseStatus.setName("lblPulseStatus");
		        lblPulseStatus.setText(viewinit.getLabelreader().getValue("PULSE"));
		        lblPulseStatus.setBounds(7, 108, 204, 20);
		        lblPulseStatus.setHorizontalTextPosition(SwingConstants.RIGHT);
		        lblPulseStatus.setHorizontalAlignment(SwingConstants.RIGHT);
		    }
			{
				rbbPulseNormal = new JRadioButton();
				pnlPulse.add(rbbPulseNormal);
				rbbPulseNormal.setOpaque(false);
				rbbPulseNormal.setName("PULSE_POSITIV");
				isMandatory(rbbPulseNormal,pnlPulse);
				overrideHelp(rbbPulseNormal, "PULSE");
				rbbPulseNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NORM"));
				rbbPulseNormal.setBounds(92, 1, 103, 20);
			}
	        {
		        rbbPulseNotMeasured = new JRadioButton();
		        pnlPulse.add(rbbPulseNotMeasured);
		        rbbPulseNotMeasured.setOpaque(false);
		        rbbPulseNotMeasured.setName("PULSE_NOT");
		        isMandatory(rbbPulseNotMeasured,pnlPulse);
		        overrideHelp(rbbPulseNotMeasured, "PULSE");
		        // As in the sensibility row, the Not measured button gets no text in this method.
		        rbbPulseNotMeasured.setBounds(206, 1, 273, 20);
		        
		    }
	        {
		        rbbPulseNotNormal = new JRadioButton();
		        pnlPulse.add(rbbPulseNotNormal);
		        rbbPulseNotNormal.setOpaque(false);
		        rbbPulseNotNormal.setName("PULSE_NEGATIV");
		        isMandatory(rbbPulseNotNormal,pnlPulse);
		        overrideHelp(rbbPulseNotNormal, "PULSE");
		        rbbPulseNotNormal.setText(viewinit.getLabelreader().getValue("FOOT_STATUS_NOT_NORM"));
		        rbbPulseNotNormal.setBounds(1, 1, 86, 20);
		    }	
	        // The buttons are grouped in screen order, Not normal first, although they are created
	        // in a different order.
	        rbgPulse= new ButtonGroup();
		    rbgPulse.add(rbbPulseNotNormal);
		    rbgPulse.add(rbbPulseNormal);
		    rbgPulse.add(rbbPulseNotMeasured);
		    addButtonGroupItemListeners(rbgPulse);
		}	
		return pnlPulse;
	}
	
	/**
	 * 
	 * @return the methode return pnlInfection
	 */
	public JPanel getPnlInfection(){
		// Builds the infection row at y=216 once: yes, no and not measured radio buttons at x=1,
		// 92 and 206.
		if (pnlInfection == null){
			pnlInfection = new JPanel();
			pnlDMI.add(pnlInfection);
			pnlInfection.setBounds(216, 216, 468, 20);
			pnlInfection.setName("pnlInfection");
			pnlInfection.setLayout(null);
			{
	        	lblInfection = new JLabel();
	        	pnlDMI.add(lblInfection);
	        	lblInfection.setName("lblInfection");
	        	lblInfection.setText(viewinit.getLabelreader().getValue("INFECTION"));
	        	lblInfection.setBounds(7, 216, 204, 20);
	        	lblInfection.setHorizontalTextPosition(SwingConstants.RIGHT);
	        	lblInfection.setHorizontalAlignment(SwingConstants.RIGHT);
	        }
			{
				rbbInfectionYes = new JRadioButton();
				pnlInfection.add(rbbInfectionYes);
				rbbInfectionYes.setOpaque(false);
				rbbInfectionYes.setName("rbbInfectionYes");
				overrideHelp(rbbInfectionYes, "INFECTION");
				rbbInfectionYes.setText(viewinit.getLabelreader().getValue("INFECTION_YES"));
				rbbInfectionYes.setBounds(1, 1, 43, 20);
				rbbInfectionYes.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
			}
			{
				rbbInfectionNo = new JRadioButton();
				pnlInfection.add(rbbInfectionNo);
				rbbInfectionNo.setOpaque(false);
				rbbInfectionNo.setName("rbbInfectionNo");
				overrideHelp(rbbInfectionNo, "INFECTION");
				rbbInfectionNo.setText(viewinit.getLabelreader().getValue("INFECTION_NO"));
				rbbInfectionNo.setBounds(92, 1, 56, 20);
				rbbInfectionNo.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
			}
			{
				rbbInfectionNotMeasured = new JRadioButton();
				pnlInfection.add(rbbInfectionNotMeasured);
				rbbInfectionNotMeasured.setOpaque(false);
				rbbInfectionNotMeasured.setName("rbbInfectionNotMeasured");
				overrideHelp(rbbInfectionNotMeasured, "INFECTION");
				rbbInfectionNotMeasured.setText(viewinit.getLabelreader().getValue("INFECTION_NOT_MEASURED"));
				rbbInfectionNotMeasured.setBounds(206, 1, 133, 20);
				rbbInfectionNotMeasured.setToolTipText(viewinit.getDocumentation().getValue("DM_2017_START"));
			}
			// Grouped so that only one of yes, no and not measured can be selected.
			rbgInfection = new ButtonGroup();
			rbgInfection.add(rbbInfectionYes);
			rbgInfection.add(rbbInfectionNo);
			rbgInfection.add(rbbInfectionNotMeasured);
			addButtonGroupItemListeners(rbgInfection);

		}	
		return pnlInfection;
	}
	
	/**
	 * Creates the help icon once, next to the foot-status title: the title ends at x=77 and the
	 * icon starts at x=75. Its tooltip comes from the message reader under DM_FOOT_STATUS_HELP,
	 * and setToolTipTimeForBigText is applied to it. Both branches return the same field.
	 */
	private JLabel getInfoButtonFootStatus() {
		if(lblFootStatusHelp == null){
			String path = EPathManager.PATH_IMAGE_SMALL.getPath();
			ImageIcon helpImage = new ImageIcon(this.getClass().getClassLoader().getResource(path + "info.png")); //$NON-NLS-1$
			lblFootStatusHelp = new JLabel(helpImage);
			pnlDMI.add(lblFootStatusHelp);
			lblFootStatusHelp.setBounds(75, 106, 25, 25);
			lblFootStatusHelp.setToolTipText(viewinit.getMessagereader().getValue("DM_FOOT_STATUS_HELP"));
		    setToolTipTimeForBigText(lblFootStatusHelp);
			return lblFootStatusHelp;
		}
		return lblFootStatusHelp;
	}
	
	/**
	 * Returns the HbA1c field, which is also the first entry in the Tab order set in the
	 * constructor.
	 */
	@Override
	public Component getDefaultFocus(){
		return txtHbA1c;
	}

	/**
	 * These accessors return the fields as they are. A field is null if its builder never ran or
	 * if initGUI failed before reaching it.
	 */
	public JLabel getLblIntervalFootInspection() {
		return lblIntervalFootInspection;
	}

	public JLabel getLblUlcus() {
		return lblUlcus;
	}

	public JLabel getLblInfection() {
		return lblInfection;
	}

	public JLabel getLblMoreRiskUlcus() {
		return lblMoreRiskUlcus;
	}

	public JLabel getLblFootStatus() {
		return lblFootStatus;
	}

	public JLabel getLblFootComment() {
		return lblFootComment;
	}

	public JLabel getLblArmstrongStatus() {
		return lblArmstrongStatus;
	}

	public JLabel getLblWagnerStadium() {
		return lblWagnerStadium;
	}
	

	public JButton getBtnIntervalFootInspectionInfo() {
		return btnIntervalFootInspectionInfo;
	}
	public JRadioButton getRbbSensibilityNotNormal() {
		return rbbSensibilityNotNormal;
	}
	public JRadioButton getRbbSensibilityNotMeasured() {
		return rbbSensibilityNotMeasured;
	}
	public JRadioButton getRbbIntervalFootInspectionYear() {
		return rbbIntervalFootInspectionYear;
	}
	public JRadioButton getRbbIntervalFootInspection6M() {
		return rbbIntervalFootInspection6M;
	}
	public JRadioButton getRbbIntervalFootInspection3M() {
		return rbbIntervalFootInspection3M;
	}
	public JRadioButton getRbbUlcusSurface() {
		return rbbUlcusSurface;
	}
	public JRadioButton getRbbUlcusDeep() {
		return rbbUlcusDeep;
	}
	public JRadioButton getRbbUlcusNo() {
		return rbbUlcusNo;
	}
	public JRadioButton getRbbUlcusNotMeasured() {
		return rbbUlcusNotMeasured;
	}
	public JRadioButton getRbbInfectionYes() {
		return rbbInfectionYes;
	}
	public JRadioButton getRbbInfectionNo() {
		return rbbInfectionNo;
	}
	public JRadioButton getRbbInfectionNotMeasured() {
		return rbbInfectionNotMeasured;
	}
	public JRadioButton getRbbPulseNotMeasured() {
		return rbbPulseNotMeasured;
	}

	public JRadioButton getRbbFootStatusNormal() {
		return rbbFootStatusNormal;
	}

	public JRadioButton getRbbFootStatusNotNormal() {
		return rbbFootStatusNotNormal;
	}

	public JRadioButton getRbbFootStatusNotAnalyse() {
		return rbbFootStatusNotAnalyse;
	}

	public JRadioButton getRbbArmstrongA() {
		return rbbArmstrongA;
	}

	public JRadioButton getRbbArmstrongB() {
		return rbbArmstrongB;
	}

	public JRadioButton getRbbArmstrongC() {
		return rbbArmstrongC;
	}

	public JRadioButton getRbbArmstrongD() {
		return rbbArmstrongD;
	}

	public JRadioButton getRbbWagner0() {
		return rbbWagner0;
	}

	public JRadioButton getRbbWagner1() {
		return rbbWagner1;
	}

	public JRadioButton getRbbWagner2() {
		return rbbWagner2;
	}

	public JRadioButton getRbbWagner3() {
		return rbbWagner3;
	}

	public JRadioButton getRbbWagner4() {
		return rbbWagner4;
	}

	public JRadioButton getRbbWagner5() {
		return rbbWagner5;
	}	
	
	/**
	 * Raw JComboBox return type, although initGUI creates the instance as JComboBox<String>.
	 */
	public JComboBox getCmbHbA1cUnit() {
		return cmbHbA1cUnit;
	}
	
	@Override
	public ButtonGroup getRbgArmstrong() {
		return rbgArmstrong;
	}
	@Override
	public ButtonGroup getRbgWagner() {
		return rbgWagner;
	}
	
	public ButtonGroup getRbgFootStatus() {
		return rbgFootStatus;
	}
	
	/**
	 * The group getters let callers read or clear a row's selection through the ButtonGroup API
	 * instead of checking each button.
	 */
	public ButtonGroup getRbgUlcus() {
		return rbgUlcus;
	}
	
	public ButtonGroup getRbgIntervalFootInspection() {
		return rbgIntervalFootInspection;
	}
	
	public ButtonGroup getRbgInfection() {
		return rbgInfection;
	}

	/**
	 * Checkbox getters let the controller read or set the checked state of each option.
	 */
	public JCheckBox getCbbEgfrNot() {
		return cbbEgfrNot;
	}

	public JCheckBox getCbbInjectionNormal() {
		return cbbInjectionNormal;
	}

	public JCheckBox getCbbInjectionNotNormal() {
		return cbbInjectionNotNormal;
	}

	public JCheckBox getCbbInjectionNotMeasured() {
		return cbbInjectionNotMeasured;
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

	public JCheckBox getCbbMoreRiskUlcusYes() {
		return cbbMoreRiskUlcusYes;
	}

	public JCheckBox getCbbMoreRiskUlcusNo() {
		return cbbMoreRiskUlcusNo;
	}

	public JCheckBox getCbbMoreRiskUlcusNotMeasured() {
		return cbbMoreRiskUlcusNotMeasured;
	}
	
	/**
	 * Returns the field itself. No parsing or checking of the HbA1c text happens in this class.
	 */
	public JTextField getTxtHbA1c() {
		return txtHbA1c;
	}

	public JTextField getTxtEgfr() {
		return txtEgfr;
	}
	
	
}

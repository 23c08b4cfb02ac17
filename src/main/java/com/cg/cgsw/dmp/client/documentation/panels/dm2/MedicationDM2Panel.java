/*
 * Builds a Swing form of medication rows, each a right-aligned label on the left and a sub-panel
 * of Yes, No and contraindication buttons on the right, all placed with absolute pixel bounds
 * inside one titled panel. The constructor narrows the controller, runs initGUI, wires listeners
 * and sets a tab order. Every layout step asks NewRecertificationHelper.isDM_2023_04 about the
 * controller's document and picks one of two row sets: a nine-row layout with Gilben,
 * beta-blocker, ACE, HMG and Other rows, or a six-row layout that has SGLT2 and GLP rows instead.
 * Row sub-panels are built lazily by getters, so fields of rows not built for the current document
 * stay null.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm2;

import com.cg.cgsw.client.controls.CustomFocusTraversalPolicy;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * Panel for the medication documentation of diabetes mellitus type 2.
 * Shows a reduced set of rows for DM 2023_04 documentations.
 */
public class MedicationDM2Panel extends AbstractPanelView {

	private static final long	serialVersionUID		= 5441613849439491532L;
	/**
	 * Action command given to the Other row's contraindication check box; the controller,
	 * registered as that box's action listener, receives this string as the event command. The
	 * box's component name is the same string.
	 */
	public static final String	OTHER_CONTRA			= "OTHER_CONTRA";

	/**
	 * Same object as the constructor argument, narrowed once so that getController and the
	 * listener registrations can use the DM2 controller type; a controller of another class fails
	 * the cast in the constructor.
	 */
	private MedicationDM2Controller controller;

	/**
	 * Titled container holding every row; its height depends on the document type, while the outer
	 * panel keeps one size.
	 */
	private JPanel 				pnlMedication;

	private JRadioButton			rbbInsulinYes, rbbInsulinNo;
	/**
	 * Created only for documents that are not DM 2023_04, and null otherwise, as are the fields of
	 * the beta-blocker, ACE, HMG, Other and Gilben rows.
	 */
	private JLabel				lblBetablocker;
	private JCheckBox			cbbTAHContraindication;
	private JLabel				lblOtherOral1;
	private JRadioButton		rbbOtherOralNo, rbbOtherOralYes;
	private JPanel				pnlOtherOral, pnlMetformin;
	private JLabel				lblMetformin;
	private JCheckBox			cbMetforminK, cbbMetforminNo, cbbMetforminYes;
	private JRadioButton		rbbOtherNo;
	private JRadioButton		rbbOtherYes;
	private JLabel				lblOther1, lblOther2;
	private JCheckBox			cbbHMGContraindication;
	/**
	 * Makes Insulin Yes and No mutually exclusive; created and filled inside getPnlInsulin, so it
	 * is null until that getter runs.
	 */
	private ButtonGroup			rbgInsulin;
	private JLabel lblGilben;
	private JCheckBox cbGilbenK;
	private JCheckBox cbbGilbenNo;
	private JCheckBox cbbGilbenYes;
	private JPanel pnlGilben;
	private JPanel pnlOther;
	private JPanel pnlHMG;
	private JPanel pnlACE;
	private JPanel pnlBB;
	private JPanel pnlTBAH;
	private JPanel pnlInsulin;
	private ButtonGroup rbgACE;
	/**
	 * Filled in getPnlOther with the two Other radio buttons; null for DM 2023_04 documents.
	 */
	private ButtonGroup rbgOther;
	private JCheckBox cbbHNGNo;
	private JCheckBox cbbHMGYes;
	private JLabel lblHMG;
	private JCheckBox cbbACEContraindication;
	private JCheckBox cbbACENo;
	private JCheckBox cbbACEYes;
	private JLabel lblACE;
	private JCheckBox cbbBetablockerContraindication;
	private JCheckBox cbbBetablockerNo;
	private JCheckBox cbbBetablockerYes;
	private JCheckBox cbbTAHNo;
	private JCheckBox cbbTAHYes;
	private JLabel lblTAH;
	private JLabel lblInsulin;
	/**
	 * Filled in initGUI rather than in getPnlOtherOral, after that getter has created both radio
	 * buttons.
	 */
	private ButtonGroup rbgOtherOral;
	private JCheckBox cbbOtherContraindication;
	private JCheckBox cbbACEAT1;
	private JCheckBox cbbACEARB;
	private JCheckBox cbbAnti;

	/**
	 * Fields of this row exist only after getPnlSglt2Inhibitor runs, which initGUI calls only for
	 * DM 2023_04 documents.
	 */
	private JPanel pnlSglt2Inhibitor;
	private JLabel lblSglt2Inhibitor;
	private JCheckBox cbbSglt2InhibitorYes;
	private JCheckBox cbbSglt2InhibitorNo;
	private JCheckBox cbbSglt2InhibitorContra;

	/**
	 * Same rule as the SGLT2 row: built only by getPnlGlpRezeptor, only for DM 2023_04 documents.
	 */
	private JPanel pnlGlpRezeptor;
	private JLabel lblGlpRezeptor;
	private JCheckBox cbbGlpRezeptorYes;
	private JCheckBox cbbGlpRezeptorNo;
	private JCheckBox cbbGlpRezeptorContra;

	/**
	 * Column offsets shared by the row sub-panels: each x is the previous x plus its width, so
	 * rb2_x = 3 + 45 = 48 and rb3_x = 48 + 55 = 103, which puts Yes, No and contraindication side
	 * by side. The Gilben, Metformin and Other-oral getters write the same numbers as literals.
	 */
	private final int rb1_x = 3, rb1_w = 45, rb2_x = rb1_x+rb1_w, rb2_w = 55, rb3_x = rb2_x+rb2_w, rb3_w = 135;
	/**
	 * Fourth column for the extra check box in a row, used by the TAH and ACE rows, at a fixed x
	 * rather than one derived from rb3.
	 */
	private final int rb4_x = 235, rb4_w = 220;

	/**
	 * Creates the panel for the given controller
	 */
	public MedicationDM2Panel(AbstractPanelController controller) {
		super(controller);
		// Must precede initGUI: the layout branches and the listener registrations in the row
		// getters read this field, which is null until here.
		this.controller = (MedicationDM2Controller)controller;
		initGUI();
		// Called once all controls of this document type exist; the panel passes itself to the
		// inherited listener setup.
		addListeners(this);

		// Tab order runs top to bottom through the rows and, within a row, Yes, No,
		// contraindication, then any fourth box. Each array names only controls that initGUI
		// creates for that document type, so the two arrays differ exactly where the row sets
		// differ.
		if(!NewRecertificationHelper.isDM_2023_04(controller.getDocView().getDtoDoc())) {
			setFocusTraversalPolicy(new CustomFocusTraversalPolicy(
					new Component[] {
							rbbInsulinYes, rbbInsulinNo, cbbGilbenYes, cbbGilbenNo, cbGilbenK, cbbMetforminYes, cbbMetforminNo, cbMetforminK,
							rbbOtherOralYes, rbbOtherOralNo, cbbTAHYes, cbbTAHNo, cbbTAHContraindication, cbbAnti, cbbBetablockerYes,
							cbbBetablockerNo, cbbBetablockerContraindication, cbbACEYes, cbbACENo, cbbACEContraindication, cbbACEAT1,
							cbbHMGYes, cbbHNGNo, cbbHMGContraindication, rbbOtherYes, rbbOtherNo, cbbOtherContraindication}));

		} else {
			// Six-row order: Insulin, Metformin, Other oral, TAH with its extra box, then SGLT2
			// and GLP; the trailing comma in the array is legal Java.
			setFocusTraversalPolicy(new CustomFocusTraversalPolicy(
					new Component[] {
							rbbInsulinYes, rbbInsulinNo, cbbMetforminYes, cbbMetforminNo, cbMetforminK,
							rbbOtherOralYes, rbbOtherOralNo, cbbTAHYes, cbbTAHNo, cbbTAHContraindication, cbbAnti,
							cbbSglt2InhibitorYes, cbbSglt2InhibitorNo, cbbSglt2InhibitorContra,
							cbbGlpRezeptorYes, cbbGlpRezeptorNo, cbbGlpRezeptorContra, }));
		}
		// Makes this panel supply the focus policy set above for its descendants instead of
		// leaving traversal to an ancestor's policy.
		setFocusTraversalPolicyProvider(true);
	}

	/**
	 * Builds the whole form once with null layouts throughout, so every label and sub-panel needs
	 * explicit bounds and rows sit at fixed y values. Any exception is logged and swallowed,
	 * leaving the panel with whatever was added before the failure.
	 */
	private void initGUI() {
		try {
			// The outer size stays 704 by 268 for both document types; only the inner titled panel
			// changes height.
			this.setPreferredSize(new java.awt.Dimension(704, 268));
			this.setSize(704, 268);
			this.setName("this");
			this.setLayout(null);
			
			{
				pnlMedication = new JPanel();
				this.add(pnlMedication);
				pnlMedication.setName("pnlMedication");
				// In the six-row layout the last row, GLP, starts at y 135 and is 20 high, ending
				// at 155, so 165 leaves a small margin; in the nine-row layout the second Other
				// label ends at 242 + 19 = 261, inside 268.
				if(NewRecertificationHelper.isDM_2023_04(controller.getDocView().getDtoDoc())) {
					pnlMedication.setBounds(0, 0, 704, 165);
				} else {
					pnlMedication.setBounds(0, 0, 704, 268);
				}
				
				// Transparent so the parent's background shows through; the border title is the
				// label text for key DM, drawn in entry 4 of the inherited colors array.
				pnlMedication.setOpaque(false);
				pnlMedication.setBorder(BorderFactory.createTitledBorder(null,
						viewinit.getLabelreader().getValue("DM"),
						TitledBorder.LEADING, TitledBorder.TOP,
						null, colors[4]));
				pnlMedication.setLayout(null);
				lblInsulin = new JLabel();
				pnlMedication.add(lblInsulin);
				// Labels start at x -37 and are 290 wide, so their right-aligned text ends at 253,
				// just left of the button sub-panels that start at x 260; every row label uses
				// this x and width.
				lblInsulin.setBounds(-37, 16, 290, 20);
				lblInsulin.setName("lblInsulin");
				lblInsulin.setText(viewinit.getLabelreader().getValue("INSULIN"));
				lblInsulin.setHorizontalAlignment(SwingConstants.RIGHT);

				lblTAH = new JLabel();
				pnlMedication.add(lblTAH);
				// TAH moves up from y 128 to 85 in the six-row layout because the Gilben row is
				// dropped and the rows above it close up; getPnlTBAH applies the same two values.
				if(NewRecertificationHelper.isDM_2023_04(controller.getDocView().getDtoDoc())){
					lblTAH.setBounds(-37, 85, 290, 20);
				} else {
					lblTAH.setBounds(-37, 128, 290, 20);
				}
				lblTAH.setName("lblTAH");
				lblTAH.setText(viewinit.getLabelreader().getValue("TBAG"));
				lblTAH.setHorizontalAlignment(SwingConstants.RIGHT);

				// Labels for the beta-blocker, ACE, HMG and two-line Other rows, at y 152, 176,
				// 200, then 224 and 242, matching the y of their sub-panels.
				if(!NewRecertificationHelper.isDM_2023_04(controller.getDocView().getDtoDoc())) {
					lblBetablocker = new JLabel();
					lblBetablocker.setBounds(-37, 152, 290, 20);
					lblBetablocker.setName("lblBetablocker");
					lblBetablocker.setText(viewinit.getLabelreader().getValue("BB"));
					lblBetablocker.setHorizontalAlignment(SwingConstants.RIGHT);
					pnlMedication.add(lblBetablocker);


					lblACE = new JLabel();
					lblACE.setBounds(-37, 176, 290, 20);
					lblACE.setName("lblACE");
					lblACE.setText(viewinit.getLabelreader().getValue("ACE"));
					lblACE.setHorizontalAlignment(SwingConstants.RIGHT);
					pnlMedication.add(lblACE);


					lblHMG = new JLabel();
					lblHMG.setBounds(-37, 200, 290, 21);
					lblHMG.setName("lblHMG");
					lblHMG.setText(viewinit.getLabelreader().getValue("HMG"));
					lblHMG.setHorizontalAlignment(SwingConstants.RIGHT);
					pnlMedication.add(lblHMG);


					lblOther1 = new JLabel();
					lblOther1.setBounds(-37, 224, 290, 19);
					lblOther1.setName("lblOther");
					// Other labels take their text from the documentation text source rather than
					// the label reader, as do the SGLT2 and GLP labels below.
					lblOther1.setText(viewinit.getDocumentation().getValue("DMI_MEDICATION_OTHER1"));
					lblOther1.setHorizontalAlignment(SwingConstants.RIGHT);
					pnlMedication.add(lblOther1);


					lblOther2 = new JLabel();
					lblOther2.setBounds(-37, 242, 290, 19);
					lblOther2.setName("lblOther");
					lblOther2.setText(viewinit.getDocumentation().getValue("DMI_MEDICATION_OTHER2"));
					lblOther2.setHorizontalAlignment(SwingConstants.RIGHT);
					pnlMedication.add(lblOther2);
				} else {
					// Six-row labels fill the places below TAH, at y 110 and 135, matching
					// getPnlSglt2Inhibitor and getPnlGlpRezeptor.
					lblSglt2Inhibitor = new JLabel();
					lblSglt2Inhibitor.setBounds(-37, 110, 290, 20);
					lblSglt2Inhibitor.setName("lblSglt2Inhibitor");
					lblSglt2Inhibitor.setText(viewinit.getDocumentation().getValue("DMII_SGLT_INHIBIT"));
					lblSglt2Inhibitor.setHorizontalAlignment(SwingConstants.RIGHT);
					pnlMedication.add(lblSglt2Inhibitor);

					lblGlpRezeptor = new JLabel();
					lblGlpRezeptor.setBounds(-37, 135, 290, 20);
					lblGlpRezeptor.setName("lblGlpRezeptor");
					lblGlpRezeptor.setText(viewinit.getDocumentation().getValue("DMII_GLP_REZEPTOR"));
					lblGlpRezeptor.setHorizontalAlignment(SwingConstants.RIGHT);
					pnlMedication.add(lblGlpRezeptor);
				}

				// Row sub-panels are built and added through their lazy getters: the four shared
				// rows first, then only the rows of this document type, so the other type's
				// getters never run here and their fields stay null.
				pnlMedication.add(getPnlInsulin());
				pnlMedication.add(getPnlTBAH());
				pnlMedication.add(getPnlMetformin());
				pnlMedication.add(getLblMetformin());
				pnlMedication.add(getPnlOtherOral());
				pnlMedication.add(getLblOtherOral1());
				// Calling the Other-oral button getters only after getPnlOtherOral matters: each
				// passes pnlOtherOral to isMandatory, which would receive null if the panel had
				// not been built yet.
				rbgOtherOral = new ButtonGroup();
				rbgOtherOral.add(getRbbOtherOralYes());
				rbgOtherOral.add(getRbbOtherOralNo());
				addButtonGroupItemListeners(rbgOtherOral);
				// Same branch as the label block above; a label and its sub-panel must be chosen
				// by the same test, or a label would appear without buttons.
				if(!NewRecertificationHelper.isDM_2023_04(controller.getDocView().getDtoDoc())) {
					pnlMedication.add(getPnlBB());
					pnlMedication.add(getPnlACE());
					pnlMedication.add(getPnlHMG());
					pnlMedication.add(getPnlOther());
					pnlMedication.add(getPnlGilben());
					pnlMedication.add(getLblGilben());
				} else {
					pnlMedication.add(getPnlSglt2Inhibitor());
					pnlMedication.add(getPnlGlpRezeptor());
				}
			}
			// Applies the Swing Application Framework resource map for this class to the component
			// tree, matching resources by component name, which is why each control is given a
			// name; it runs last so every component is already in place.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			// Errors are logged, not rethrown, so construction continues and the constructor still
			// sets a focus order, even over controls that may be null.
			Logger.getInstance().error(this, e);
		}
	}

	/**
	 * Builds the SGLT2 row once, at y 110 on the shared column grid; later calls return the same
	 * panel. Its Yes, No and contraindication boxes are separate check boxes with no ButtonGroup
	 * here.
	 */
	public JPanel getPnlSglt2Inhibitor() {
		if (pnlSglt2Inhibitor == null){
			pnlSglt2Inhibitor = new JPanel();
			pnlSglt2Inhibitor.setBounds(260, 110, 435, 20);
			pnlSglt2Inhibitor.setName("pnlSglt2Inhibitor");
			pnlSglt2Inhibitor.setLayout(null);
			{

				cbbSglt2InhibitorYes = new JCheckBox();
				cbbSglt2InhibitorYes.setBounds(rb1_x, 0, rb1_w, 21);
				cbbSglt2InhibitorYes.setText(viewinit.getLabelreader().getValue("YES"));
				cbbSglt2InhibitorYes.setOpaque(false);
				cbbSglt2InhibitorYes.setName("cbbSglt2InhibitorYes");
				// Each box is registered with its row panel through the inherited isMandatory,
				// which runs after the panel field was assigned above.
				isMandatory(cbbSglt2InhibitorYes, pnlSglt2Inhibitor);

				cbbSglt2InhibitorNo = new JCheckBox();
				cbbSglt2InhibitorNo.setBounds(rb2_x, 0, rb2_w, 21);
				cbbSglt2InhibitorNo.setText(viewinit.getLabelreader().getValue("NO"));
				cbbSglt2InhibitorNo.setOpaque(false);
				cbbSglt2InhibitorNo.setName("cbbSglt2InhibitorNo");
				isMandatory(cbbSglt2InhibitorNo, pnlSglt2Inhibitor);
				pnlSglt2Inhibitor.add(cbbSglt2InhibitorYes);
				pnlSglt2Inhibitor.add(cbbSglt2InhibitorNo);

				cbbSglt2InhibitorContra = new JCheckBox();
				pnlSglt2Inhibitor.add(cbbSglt2InhibitorContra);
				cbbSglt2InhibitorContra.setBounds(rb3_x, 0, rb3_w, 23);
				cbbSglt2InhibitorContra.setName("cbbSglt2InhibitorContra");
				cbbSglt2InhibitorContra.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
				cbbSglt2InhibitorContra.setOpaque(false);
				isMandatory(cbbSglt2InhibitorContra, pnlSglt2Inhibitor);

				overrideHelp(cbbSglt2InhibitorYes, "MEDICAL_METFORMIN");
				overrideHelp(cbbSglt2InhibitorNo, "MEDICAL_METFORMIN");
				overrideHelp(cbbSglt2InhibitorContra, "MEDICAL_METFORMIN");
			}
		}
		return pnlSglt2Inhibitor;
	}

	/**
	 * Builds the GLP row once at y 135, the same three-column pattern as the SGLT2 row; only the
	 * six-row branch of initGUI calls it.
	 */
	public JPanel getPnlGlpRezeptor() {
		if (pnlGlpRezeptor == null){
			pnlGlpRezeptor = new JPanel();
			pnlGlpRezeptor.setBounds(260, 135, 435, 20);
			pnlGlpRezeptor.setName("pnlGlpRezeptor");
			pnlGlpRezeptor.setLayout(null);
			{

				cbbGlpRezeptorYes = new JCheckBox();
				cbbGlpRezeptorYes.setBounds(rb1_x, 0, rb1_w, 21);
				cbbGlpRezeptorYes.setText(viewinit.getLabelreader().getValue("YES"));
				cbbGlpRezeptorYes.setOpaque(false);
				cbbGlpRezeptorYes.setName("cbbGlpRezeptorYes");
				isMandatory(cbbGlpRezeptorYes, pnlGlpRezeptor);

				cbbGlpRezeptorNo = new JCheckBox();
				cbbGlpRezeptorNo.setBounds(rb2_x, 0, rb2_w, 21);
				cbbGlpRezeptorNo.setText(viewinit.getLabelreader().getValue("NO"));
				cbbGlpRezeptorNo.setOpaque(false);
				cbbGlpRezeptorNo.setName("cbbGlpRezeptorNo");
				isMandatory(cbbGlpRezeptorNo, pnlGlpRezeptor);
				pnlGlpRezeptor.add(cbbGlpRezeptorYes);
				pnlGlpRezeptor.add(cbbGlpRezeptorNo);

				cbbGlpRezeptorContra = new JCheckBox();
				pnlGlpRezeptor.add(cbbGlpRezeptorContra);
				cbbGlpRezeptorContra.setBounds(rb3_x, 0, rb3_w, 23);
				cbbGlpRezeptorContra.setName("cbbGlpRezeptorContra");
				cbbGlpRezeptorContra.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
				cbbGlpRezeptorContra.setOpaque(false);
				isMandatory(cbbGlpRezeptorContra, pnlGlpRezeptor);

				overrideHelp(cbbGlpRezeptorYes, "MEDICAL_METFORMIN");
				overrideHelp(cbbGlpRezeptorNo, "MEDICAL_METFORMIN");
				overrideHelp(cbbGlpRezeptorContra, "MEDICAL_METFORMIN");
			}
		}
		return pnlGlpRezeptor;
	}

	/**
	 * Builds the Insulin row once with two radio buttons in a ButtonGroup, so choosing one
	 * deselects the other; its y of 16 is the same for both document types.
	 */
	public JPanel getPnlInsulin() {
		if (pnlInsulin == null){
			pnlInsulin = new JPanel();
			pnlInsulin.setBounds(260, 16, 435, 20);
			pnlInsulin.setName("pnlInsulin");
			pnlInsulin.setLayout(null);
			{
				rbbInsulinYes = new JRadioButton();
				pnlInsulin.add(rbbInsulinYes);
				rbbInsulinYes.setBounds(rb1_x, 1, rb1_w, 21);
				rbbInsulinYes.setText(viewinit.getLabelreader().getValue("YES"));
				rbbInsulinYes.setOpaque(false);
				rbbInsulinYes.setName("INSULIN_YES");
				isMandatory(rbbInsulinYes, pnlInsulin);
				// Only the Yes button reports action events to the controller; with no action
				// command set, Swing uses the button's text as the command.
				rbbInsulinYes.addActionListener(controller);

				rbbInsulinNo = new JRadioButton();
				pnlInsulin.add(rbbInsulinNo);
				rbbInsulinNo.setBounds(rb2_x, 1, rb2_w, 21);
				rbbInsulinNo.setName("INSULIN_NO");
				rbbInsulinNo.setText(viewinit.getLabelreader().getValue("NO"));
				rbbInsulinNo.setOpaque(false);
				isMandatory(rbbInsulinNo, pnlInsulin);
				overrideHelp(rbbInsulinNo, "MEDICAL_INSULIN");
				overrideHelp(rbbInsulinYes, "MEDICAL_INSULIN");
				// The group is created inside the lazy block, so it is built once together with
				// the panel.
				rbgInsulin = new ButtonGroup();
				rbgInsulin.add(rbbInsulinYes);
				rbgInsulin.add(rbbInsulinNo);
				addButtonGroupItemListeners(rbgInsulin);
			}
		}
		return pnlInsulin;
	}

	/**
	 * Builds the TAH row: Yes, No and contraindication check boxes in the first three columns and
	 * cbbAnti in the fourth at x 235. Its y, 85 or 128 by document type, must stay in step with
	 * lblTAH in initGUI.
	 */
	public JPanel getPnlTBAH() {
		if (pnlTBAH == null){
			pnlTBAH = new JPanel();
			if(NewRecertificationHelper.isDM_2023_04(controller.getDocView().getDtoDoc())) {
				pnlTBAH.setBounds(260, 85, 435, 20);
			} else {
				pnlTBAH.setBounds(260, 128, 435, 20);
			}
			pnlTBAH.setLayout(null);
			pnlTBAH.setName("pnlTBAH");
			{

				cbbTAHYes = new JCheckBox();
				cbbTAHYes.setBounds(rb1_x, 0, rb1_w, 21);
				cbbTAHYes.setText(viewinit.getLabelreader().getValue("YES"));
				cbbTAHYes.setOpaque(false);
				cbbTAHYes.setName("TAH_YES");
				isMandatory(cbbTAHYes, pnlTBAH);

				cbbTAHNo = new JCheckBox();
				cbbTAHNo.setBounds(rb2_x, 0, rb2_w, 21);
				cbbTAHNo.setText(viewinit.getLabelreader().getValue("NO"));
				cbbTAHNo.setOpaque(false);
				cbbTAHNo.setName("TAH_NO");
				isMandatory(cbbTAHNo, pnlTBAH);
				pnlTBAH.add(cbbTAHYes);
				pnlTBAH.add(cbbTAHNo);

				cbbTAHContraindication = new JCheckBox();
				pnlTBAH.add(cbbTAHContraindication);
				cbbTAHContraindication.setBounds(rb3_x, 0, rb3_w, 21);
				cbbTAHContraindication.setName("TAHK");
				cbbTAHContraindication.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
				cbbTAHContraindication.setOpaque(false);
				isMandatory(cbbTAHContraindication, pnlTBAH);
				overrideHelp(cbbTAHYes, "MEDICAL_TAH");
				overrideHelp(cbbTAHNo, "MEDICAL_TAH");
				overrideHelp(cbbTAHContraindication, "MEDICAL_TAH");

				// Extra box in the fourth column, 220 wide; both focus orders place it right after
				// the TAH contraindication box.
				cbbAnti = new JCheckBox();
				pnlTBAH.add(cbbAnti);
				cbbAnti.setBounds(rb4_x, 0, rb4_w, 21);
				cbbAnti.setText(viewinit.getLabelreader().getValue("ORAL_ANTI"));
				cbbAnti.setOpaque(false);
				cbbAnti.setName("cbbAnti");
				overrideHelp(cbbAnti, "MEDICAL_TAH");
				isMandatory(cbbAnti, pnlTBAH);
			}
		}
		return pnlTBAH;
	}

	/**
	 * Builds the beta-blocker row once at y 152, the same three-column check-box pattern as TAH
	 * without a fourth box; only the nine-row branch calls it.
	 */
	public JPanel getPnlBB() {
		if (pnlBB == null){
			pnlBB = new JPanel();
			pnlBB.setBounds(260, 152, 435, 20);
			pnlBB.setName("pnlBB");
			pnlBB.setLayout(null);
			{
				cbbBetablockerYes = new JCheckBox();
				cbbBetablockerYes.setBounds(rb1_x, 0, rb1_w, 21);
				cbbBetablockerYes.setText(viewinit.getLabelreader().getValue("YES"));
				cbbBetablockerYes.setOpaque(false);
				cbbBetablockerYes.setName("BB_YES");
				isMandatory(cbbBetablockerYes, pnlBB);

				cbbBetablockerNo = new JCheckBox();
				cbbBetablockerNo.setBounds(rb2_x, 0, rb2_w, 21);
				cbbBetablockerNo.setText(viewinit.getLabelreader().getValue("NO"));
				cbbBetablockerNo.setOpaque(false);
				cbbBetablockerNo.setName("BB_NO");
				isMandatory(cbbBetablockerNo, pnlBB);
				pnlBB.add(cbbBetablockerYes);
				pnlBB.add(cbbBetablockerNo);

				cbbBetablockerContraindication = new JCheckBox();
				pnlBB.add(cbbBetablockerContraindication);
				cbbBetablockerContraindication.setBounds(rb3_x, 0, rb3_w, 23);
				cbbBetablockerContraindication.setName("BBK");
				cbbBetablockerContraindication.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
				cbbBetablockerContraindication.setOpaque(false);
				isMandatory(cbbBetablockerContraindication, pnlBB);
				overrideHelp(cbbBetablockerYes, "MEDICAL_BETA");
				overrideHelp(cbbBetablockerNo, "MEDICAL_BETA");
				overrideHelp(cbbBetablockerContraindication, "MEDICAL_BETA");
			}
		}
		return pnlBB;
	}

	/**
	 * Builds the ACE row once at y 176: three columns of check boxes plus two boxes placed at the
	 * fourth-column position, all using MEDICAL_ACE as their help key.
	 */
	public JPanel getPnlACE() {
		if (pnlACE == null){
			pnlACE = new JPanel();
			pnlACE.setBounds(260, 176, 435, 20);
			pnlACE.setName("pnlACE");
			pnlACE.setLayout(null);
			{
				cbbACEYes = new JCheckBox();
				cbbACEYes.setBounds(rb1_x, 0, rb1_w, 21);
				cbbACEYes.setText(viewinit.getLabelreader().getValue("YES"));
				cbbACEYes.setOpaque(false);
				cbbACEYes.setName("ACE_YES");
				isMandatory(cbbACEYes, pnlACE);

				cbbACENo = new JCheckBox();
				cbbACENo.setBounds(rb2_x, 0, rb2_w, 21);
				cbbACENo.setText(viewinit.getLabelreader().getValue("NO"));
				cbbACENo.setOpaque(false);
				cbbACENo.setName("ACE_NO");
				isMandatory(cbbACENo, pnlACE);
				pnlACE.add(cbbACEYes);
				pnlACE.add(cbbACENo);

				cbbACEContraindication = new JCheckBox();
				pnlACE.add(cbbACEContraindication);
				cbbACEContraindication.setBounds(rb3_x, 0, rb3_w, 23);
				cbbACEContraindication.setName("ACEK");
				cbbACEContraindication.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
				cbbACEContraindication.setOpaque(false);
				isMandatory(cbbACEContraindication, pnlACE);

				cbbACEAT1 = new JCheckBox();
				pnlACE.add(cbbACEAT1);
				cbbACEAT1.setBounds(rb4_x, 0, rb4_w, 21);
				cbbACEAT1.setText(viewinit.getLabelreader().getValue("AT1"));
				cbbACEAT1.setOpaque(false);
				cbbACEAT1.setName("cbbACEAT1");
				overrideHelp(cbbACEAT1, "MEDICAL_ACE");
				isMandatory(cbbACEAT1, pnlACE);

				cbbACEARB = new JCheckBox();
				pnlACE.add(cbbACEARB);
				cbbACEARB.setBounds(rb4_x, 0, rb4_w, 21);
				cbbACEARB.setText(viewinit.getLabelreader().getValue("ARB"));
				cbbACEARB.setOpaque(false);
				cbbACEARB.setName("cbbACEARB");
				overrideHelp(cbbACEARB, "MEDICAL_ACE");
				isMandatory(cbbACEARB, pnlACE);

				overrideHelp(cbbACEYes, "MEDICAL_ACE");
				overrideHelp(cbbACENo, "MEDICAL_ACE");
				overrideHelp(cbbACEContraindication, "MEDICAL_ACE");
			}
		}
		return pnlACE;
	}

	/**
	 * Builds the HMG row once at y 200 with Yes, No and contraindication check boxes; the No box
	 * is kept in the field cbbHNGNo.
	 */
	public JPanel getPnlHMG() {
		if (pnlHMG == null){
			pnlHMG = new JPanel();
			pnlHMG.setBounds(260, 200, 435, 20);
			pnlHMG.setName("pnlHMG");
			pnlHMG.setLayout(null);
			{
				cbbHMGYes = new JCheckBox();
				cbbHMGYes.setBounds(rb1_x, 0, rb1_w, 21);
				cbbHMGYes.setText(viewinit.getLabelreader().getValue("YES"));
				cbbHMGYes.setOpaque(false);
				cbbHMGYes.setName("HMG_YES");
				isMandatory(cbbHMGYes, pnlHMG);

				cbbHNGNo = new JCheckBox();
				cbbHNGNo.setBounds(rb2_x, 0, rb2_w, 21);
				cbbHNGNo.setText(viewinit.getLabelreader().getValue("NO"));
				cbbHNGNo.setOpaque(false);
				cbbHNGNo.setName("HMG_NO");
				isMandatory(cbbHNGNo, pnlHMG);
				pnlHMG.add(cbbHMGYes);
				pnlHMG.add(cbbHNGNo);

				cbbHMGContraindication = new JCheckBox();
				pnlHMG.add(cbbHMGContraindication);
				cbbHMGContraindication.setBounds(rb3_x, 0, rb3_w, 23);
				cbbHMGContraindication.setName("HMGK");
				cbbHMGContraindication.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
				cbbHMGContraindication.setOpaque(false);
				isMandatory(cbbHMGContraindication, pnlHMG);
				overrideHelp(cbbHMGYes, "MEDICAL_HMG");
				overrideHelp(cbbHNGNo, "MEDICAL_HMG");
				overrideHelp(cbbHMGContraindication, "MEDICAL_HMG");
			}
		}
		return pnlHMG;
	}

	/**
	 * Builds the Other row once at y 224: two radio buttons grouped in rbgOther and a
	 * contraindication check box that reports to the controller with command OTHER_CONTRA.
	 */
	public JPanel getPnlOther() {
		if (pnlOther == null){
			pnlOther = new JPanel();
			pnlOther.setBounds(260, 224, 435, 20);
			pnlOther.setName("pnlOther");
			pnlOther.setLayout(null);
			{
				rbbOtherYes = new JRadioButton();
				rbbOtherYes.setBounds(rb1_x, 1, rb1_w, 21);
				rbbOtherYes.setText(viewinit.getLabelreader().getValue("YES"));
				rbbOtherYes.setOpaque(false);
				rbbOtherYes.setName("OTHER_YES");
				isMandatory(rbbOtherYes, pnlOther);

				rbbOtherNo = new JRadioButton();
				rbbOtherNo.setBounds(rb2_x, 1, rb2_w, 21);
				rbbOtherNo.setText(viewinit.getLabelreader().getValue("NO"));
				rbbOtherNo.setOpaque(false);
				rbbOtherNo.setName("OTHER_NO");
				isMandatory(rbbOtherNo, pnlOther);
				overrideHelp(rbbOtherYes, "MEDICAL_OTHER");
				overrideHelp(rbbOtherNo, "MEDICAL_OTHER");

				// Group membership and panel containment are independent in Swing, so filling the
				// group before adding the buttons to the panel changes nothing.
				rbgOther = new ButtonGroup();
				rbgOther.add(rbbOtherYes);
				rbgOther.add(rbbOtherNo);
				pnlOther.add(rbbOtherYes);
				pnlOther.add(rbbOtherNo);
				addButtonGroupItemListeners(rbgOther);

				cbbOtherContraindication = new JCheckBox();
				pnlOther.add(cbbOtherContraindication);
				cbbOtherContraindication.setBounds(rb3_x, 0, rb3_w, 23);
				cbbOtherContraindication.setName("OTHER_CONTRA");
				cbbOtherContraindication.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
				cbbOtherContraindication.setOpaque(false);
				// Sets the command to the constant declared above rather than leaving Swing to use
				// the box's text, which comes from a text source.
				cbbOtherContraindication.setActionCommand("OTHER_CONTRA");
				cbbOtherContraindication.addActionListener(controller);
				isMandatory(cbbOtherContraindication, pnlOther);
				overrideHelp(cbbOtherContraindication, "MEDICAL_OTHER");

			}

		}
		return pnlOther;
	}

	/**
	 * Covariant override returning the narrowed controller stored by the constructor.
	 */
	@Override
	public MedicationDM2Controller getController() {
		return controller;
	}

	/**
	 * Insulin Yes heads both focus orders, so default focus and tab order start at the same
	 * control.
	 */
	@Override
	public Component getDefaultFocus() {
		return rbbInsulinYes;
	}

	/**
	 * @return the pnlGilben
	 */
	public JPanel getPnlGilben() {
		// Builds the Gilben row once at y 39; the panel field is assigned before the three child
		// getters run because each passes pnlGilben to isMandatory.
		if(pnlGilben==null) {
			pnlGilben = new JPanel();
			pnlGilben.setLayout(null);
			pnlGilben.setName("pnlGilben");
			pnlGilben.setBounds(260, 39, 435, 20);
			pnlGilben.add(getCbbGilbenYes());
			pnlGilben.add(getCbbGilbenNo());
			pnlGilben.add(getCbGilbenK());
		}
		return pnlGilben;
	}

	/**
	 * @return the cbbGilbenYes
	 */
	public JCheckBox getCbbGilbenYes() {
		// Created lazily; the Yes, No and contraindication x positions 3, 48 and 103 equal rb1_x,
		// rb2_x and rb3_x, and the widths match too.
		if(cbbGilbenYes==null) {
			cbbGilbenYes = new JCheckBox();
			cbbGilbenYes.setOpaque(false);
			cbbGilbenYes.setName("cbbGilbenYes");
			cbbGilbenYes.setText(viewinit.getLabelreader().getValue("YES"));
			cbbGilbenYes.setBounds(3, 1, 45, 21);
			isMandatory(cbbGilbenYes, pnlGilben);
			overrideHelp(cbbGilbenYes, "MEDICAL_GILBEN");
		}
		return cbbGilbenYes;
	}

	/**
	 * @return the cbbGilbenNo
	 */
	public JCheckBox getCbbGilbenNo() {
		// Created lazily at x 48, width 55, the second column of the shared grid.
		if(cbbGilbenNo==null) {
			cbbGilbenNo = new JCheckBox();
			cbbGilbenNo.setOpaque(false);
			cbbGilbenNo.setText(viewinit.getLabelreader().getValue("NO"));
			cbbGilbenNo.setBounds(48, 1, 55, 21);
			isMandatory(cbbGilbenNo, pnlGilben);
			cbbGilbenNo.setName("cbbGilbenNo");
			overrideHelp(cbbGilbenNo, "MEDICAL_GILBEN");
		}
		return cbbGilbenNo;
	}

	/**
	 * @return the cbGilbenK
	 */
	public JCheckBox getCbGilbenK() {
		// Created lazily at x 103, width 135, the third column; its text is the shared
		// contraindication text.
		if(cbGilbenK==null) {
			cbGilbenK = new JCheckBox();
			cbGilbenK.setOpaque(false);
			cbGilbenK.setName("cbGilbenK");
			cbGilbenK.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
			cbGilbenK.setBounds(103, 1, 135, 23);
			isMandatory(cbGilbenK, pnlGilben);
			overrideHelp(cbGilbenK, "MEDICAL_GILBEN");
		}
		return cbGilbenK;
	}

	/**
	 * @return the lblGilben
	 */
	public JLabel getLblGilben() {
		// Added by initGUI right after its panel, at the same y of 39 so label and buttons share
		// one row.
		if(lblGilben==null) {
			lblGilben = new JLabel();
			lblGilben.setHorizontalAlignment(SwingConstants.RIGHT);
			lblGilben.setName("lblGilben");
			lblGilben.setBounds(-37, 39, 290, 20);
			lblGilben.setText(viewinit.getLabelreader().getValue("GLIBENCLAMID"));
		}
		return lblGilben;
	}

	/**
	 * @return the pnlMetformin
	 */
	public JPanel getPnlMetformin() {
		// Metformin sits directly under Insulin: y 39 in the six-row layout, where the Gilben row
		// is absent, and y 62 otherwise, matching getLblMetformin.
		if(pnlMetformin==null) {
			pnlMetformin = new JPanel();
			pnlMetformin.setLayout(null);
			pnlMetformin.setName("pnlMetformin");
			if(NewRecertificationHelper.isDM_2023_04(controller.getDocView().getDtoDoc())) {
				pnlMetformin.setBounds(260, 39, 435, 20);
			} else
			{
				pnlMetformin.setBounds(260, 62, 435, 20);
			}
			pnlMetformin.add(getCbbMetforminYes());
			pnlMetformin.add(getCbbMetforminNo());
			pnlMetformin.add(getCbMetforminK());
		}
		return pnlMetformin;
	}

	/**
	 * @return the cbbMetforminYes
	 */
	public JCheckBox getCbbMetforminYes() {
		// Built on first call from getPnlMetformin, after pnlMetformin is assigned, so isMandatory
		// receives the row panel.
		if(cbbMetforminYes==null) {
			cbbMetforminYes = new JCheckBox();
			cbbMetforminYes.setOpaque(false);
			cbbMetforminYes.setName("cbbMetforminYes");
			cbbMetforminYes.setText(viewinit.getLabelreader().getValue("YES"));
			cbbMetforminYes.setBounds(3, 0, 45, 21);
			isMandatory(cbbMetforminYes, pnlMetformin);
			overrideHelp(cbbMetforminYes, "MEDICAL_METFORMIN");
		}
		return cbbMetforminYes;
	}

	/**
	 * @return the cbbMetforminNo
	 */
	public JCheckBox getCbbMetforminNo() {
		if(cbbMetforminNo==null) {
			cbbMetforminNo = new JCheckBox();
			cbbMetforminNo.setOpaque(false);
			cbbMetforminNo.setName("cbbMetforminNo");
			cbbMetforminNo.setText(viewinit.getLabelreader().getValue("NO"));
			cbbMetforminNo.setBounds(48, 0, 55, 21);
			isMandatory(cbbMetforminNo, pnlMetformin);
			overrideHelp(cbbMetforminNo, "MEDICAL_METFORMIN");
		}
		return cbbMetforminNo;
	}

	/**
	 * @return the cbMetforminK
	 */
	public JCheckBox getCbMetforminK() {
		// Third-column contraindication box, 23 high like the other contraindication boxes.
		if(cbMetforminK==null) {
			cbMetforminK = new JCheckBox();
			cbMetforminK.setOpaque(false);
			cbMetforminK.setName("cbMetforminK");
			cbMetforminK.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
			cbMetforminK.setBounds(103, 0, 135, 23);
			isMandatory(cbMetforminK, pnlMetformin);
			overrideHelp(cbMetforminK, "MEDICAL_METFORMIN");
		}
		return cbMetforminK;
	}

	/**
	 * @return the lblMetformin
	 */
	public JLabel getLblMetformin() {
		// Label y mirrors getPnlMetformin, so label and boxes line up for either document type.
		if(lblMetformin==null) {
			lblMetformin = new JLabel();
			lblMetformin.setHorizontalAlignment(SwingConstants.RIGHT);
			lblMetformin.setName("lblMetformin");
			lblMetformin.setText(viewinit.getLabelreader().getValue("METFORMIN"));
			if(NewRecertificationHelper.isDM_2023_04(controller.getDocView().getDtoDoc())) {
				lblMetformin.setBounds(-37, 39, 290, 20);
			} else
			{
				lblMetformin.setBounds(-37, 62, 290, 20);
			}
		}

		return lblMetformin;
	}

	/**
	 * @return the pnlOtherOral
	 */
	public JPanel getPnlOtherOral() {
		// Other-oral row at y 62 or 85 by document type; it holds only the two radio buttons,
		// whose ButtonGroup is set up in initGUI.
		if(pnlOtherOral==null) {
			pnlOtherOral = new JPanel();
			pnlOtherOral.setLayout(null);
			pnlOtherOral.setName("pnlOtherOral");

			if(NewRecertificationHelper.isDM_2023_04(controller.getDocView().getDtoDoc())) {
				pnlOtherOral.setBounds(260, 62, 435, 20);
			} else
			{
				pnlOtherOral.setBounds(260, 85, 435, 20);
			}


			pnlOtherOral.add(getRbbOtherOralYes());
			pnlOtherOral.add(getRbbOtherOralNo());

		}
		return pnlOtherOral;
	}

	/**
	 * @return the rbbOtherOralYes
	 */
	public JRadioButton getRbbOtherOralYes() {
		// Passes pnlOtherOral to isMandatory, so this must first run from getPnlOtherOral, after
		// that field is assigned.
		if(rbbOtherOralYes==null) {
			rbbOtherOralYes = new JRadioButton();
			rbbOtherOralYes.setOpaque(false);
			rbbOtherOralYes.setName("rbbOtherOralYes");
			rbbOtherOralYes.setText(viewinit.getLabelreader().getValue("YES"));
			rbbOtherOralYes.setBounds(3, 0, 45, 21);
			isMandatory(rbbOtherOralYes, pnlOtherOral);
			overrideHelp(rbbOtherOralYes, "MEDICAL_OTHER_ORAL");

		}
		return rbbOtherOralYes;
	}

	/**
	 * @return the rbbOtherOralNo
	 */
	public JRadioButton getRbbOtherOralNo() {
		// Same rule as the Yes button: first call must come from getPnlOtherOral.
		if(rbbOtherOralNo==null) {
			rbbOtherOralNo = new JRadioButton();
			rbbOtherOralNo.setOpaque(false);
			rbbOtherOralNo.setName("rbbOtherOralNo");
			rbbOtherOralNo.setText(viewinit.getLabelreader().getValue("NO"));
			rbbOtherOralNo.setBounds(48, 0, 55, 21);
			isMandatory(rbbOtherOralNo, pnlOtherOral);
			overrideHelp(rbbOtherOralNo, "MEDICAL_OTHER_ORAL");
		}
		return rbbOtherOralNo;
	}

	/**
	 * @return the lblOtherOral1
	 */
	public JLabel getLblOtherOral1() {
		// Label y, 62 or 85, mirrors getPnlOtherOral for the current document type.
		if(lblOtherOral1==null) {
			lblOtherOral1 = new JLabel();
			lblOtherOral1.setHorizontalAlignment(SwingConstants.RIGHT);
			lblOtherOral1.setName("lblOtherOral1");
			if(NewRecertificationHelper.isDM_2023_04(controller.getDocView().getDtoDoc())) {
				lblOtherOral1.setBounds(-37, 62, 290, 20);
			} else {
				lblOtherOral1.setBounds(-37, 85, 290, 20);
			}
			lblOtherOral1.setText(viewinit.getLabelreader().getValue("MEDITATION_ORAL_OTHER"));
		}
		return lblOtherOral1;
	}

	/**
	 * @return the rbbInsulinYes
	 */
	public JRadioButton getRbbInsulinYes() {
		// Plain accessors from here on: getters return the current field, which is null for
		// controls of the other document type, and setters only reassign the field, neither adding
		// the new component to a panel nor removing the old one.
		return rbbInsulinYes;
	}

	/**
	 * @return the rbbInsulinNo
	 */
	public JRadioButton getRbbInsulinNo() {
		return rbbInsulinNo;
	}

	/**
	 * @return the lblBetablocker
	 */
	public JLabel getLblBetablocker() {
		return lblBetablocker;
	}

	/**
	 * @return the cbbTAHContraindication
	 */
	public JCheckBox getCbbTAHContraindication() {
		return cbbTAHContraindication;
	}

	/**
	 * @param cbbTAHContraindication the cbbTAHContraindication to set
	 */
	public void setCbbTAHContraindication(JCheckBox cbbTAHContraindication) {
		this.cbbTAHContraindication = cbbTAHContraindication;
	}

	/**
	 * @param cbMetforminK the cbMetforminK to set
	 */
	public void setCbMetforminK(JCheckBox cbMetforminK) {
		this.cbMetforminK = cbMetforminK;
	}

	/**
	 * @param cbbMetforminNo the cbbMetforminNo to set
	 */
	public void setCbbMetforminNo(JCheckBox cbbMetforminNo) {
		this.cbbMetforminNo = cbbMetforminNo;
	}

	/**
	 * @param cbbMetforminYes the cbbMetforminYes to set
	 */
	public void setCbbMetforminYes(JCheckBox cbbMetforminYes) {
		this.cbbMetforminYes = cbbMetforminYes;
	}

	/**
	 * @return the rbbOtherNo
	 */
	public JRadioButton getRbbOtherNo() {
		return rbbOtherNo;
	}

	/**
	 * @return the rbbOtherYes
	 */
	public JRadioButton getRbbOtherYes() {
		return rbbOtherYes;
	}

	/**
	 * @return the lblOther1
	 */
	public JLabel getLblOther1() {
		return lblOther1;
	}

	/**
	 * @return the lblOther2
	 */
	public JLabel getLblOther2() {
		return lblOther2;
	}

	/**
	 * @return the cbbHMGContraindication
	 */
	public JCheckBox getCbbHMGContraindication() {
		return cbbHMGContraindication;
	}

	/**
	 * @param cbbHMGContraindication the cbbHMGContraindication to set
	 */
	public void setCbbHMGContraindication(JCheckBox cbbHMGContraindication) {
		this.cbbHMGContraindication = cbbHMGContraindication;
	}

	/**
	 * @return the rbgInsulin
	 */
	public ButtonGroup getRbgInsulin() {
		// Non-null only after getPnlInsulin has run, which initGUI does for both document types.
		return rbgInsulin;
	}

	/**
	 * @param cbGilbenK the cbGilbenK to set
	 */
	public void setCbGilbenK(JCheckBox cbGilbenK) {
		this.cbGilbenK = cbGilbenK;
	}

	/**
	 * @param cbbGilbenNo the cbbGilbenNo to set
	 */
	public void setCbbGilbenNo(JCheckBox cbbGilbenNo) {
		this.cbbGilbenNo = cbbGilbenNo;
	}

	/**
	 * @param cbbGilbenYes the cbbGilbenYes to set
	 */
	public void setCbbGilbenYes(JCheckBox cbbGilbenYes) {
		this.cbbGilbenYes = cbbGilbenYes;
	}

	/**
	 * @return the rbgACE
	 */
	public ButtonGroup getRbgACE() {
		return rbgACE;
	}

	/**
	 * @return the rbgOther
	 */
	public ButtonGroup getRbgOther() {
		// Null for DM 2023_04 documents, where getPnlOther is never called.
		return rbgOther;
	}

	/**
	 * @return the cbbHNGNo
	 */
	public JCheckBox getCbbHNGNo() {
		return cbbHNGNo;
	}

	/**
	 * @param cbbHNGNo the cbbHNGNo to set
	 */
	public void setCbbHNGNo(JCheckBox cbbHNGNo) {
		this.cbbHNGNo = cbbHNGNo;
	}

	/**
	 * @return the cbbHMGYes
	 */
	public JCheckBox getCbbHMGYes() {
		return cbbHMGYes;
	}

	/**
	 * @param cbbHMGYes the cbbHMGYes to set
	 */
	public void setCbbHMGYes(JCheckBox cbbHMGYes) {
		this.cbbHMGYes = cbbHMGYes;
	}

	/**
	 * @return the lblHMG
	 */
	public JLabel getLblHMG() {
		return lblHMG;
	}

	/**
	 * @return the cbbACEContraindication
	 */
	public JCheckBox getCbbACEContraindication() {
		return cbbACEContraindication;
	}

	/**
	 * @param cbbACEContraindication the cbbACEContraindication to set
	 */
	public void setCbbACEContraindication(JCheckBox cbbACEContraindication) {
		this.cbbACEContraindication = cbbACEContraindication;
	}

	/**
	 * @return the cbbACENo
	 */
	public JCheckBox getCbbACENo() {
		return cbbACENo;
	}

	/**
	 * @param cbbACENo the cbbACENo to set
	 */
	public void setCbbACENo(JCheckBox cbbACENo) {
		this.cbbACENo = cbbACENo;
	}

	/**
	 * @return the cbbACEYes
	 */
	public JCheckBox getCbbACEYes() {
		return cbbACEYes;
	}

	/**
	 * @param cbbACEYes the cbbACEYes to set
	 */
	public void setCbbACEYes(JCheckBox cbbACEYes) {
		this.cbbACEYes = cbbACEYes;
	}

	/**
	 * @return the lblACE
	 */
	public JLabel getLblACE() {
		return lblACE;
	}

	/**
	 * @return the cbbBetablockerContraindication
	 */
	public JCheckBox getCbbBetablockerContraindication() {
		return cbbBetablockerContraindication;
	}

	/**
	 * @param cbbBetablockerContraindication the cbbBetablockerContraindication to set
	 */
	public void setCbbBetablockerContraindication(JCheckBox cbbBetablockerContraindication) {
		this.cbbBetablockerContraindication = cbbBetablockerContraindication;
	}

	/**
	 * @return the cbbBetablockerNo
	 */
	public JCheckBox getCbbBetablockerNo() {
		return cbbBetablockerNo;
	}

	/**
	 * @param cbbBetablockerNo the cbbBetablockerNo to set
	 */
	public void setCbbBetablockerNo(JCheckBox cbbBetablockerNo) {
		this.cbbBetablockerNo = cbbBetablockerNo;
	}

	/**
	 * @return the cbbBetablockerYes
	 */
	public JCheckBox getCbbBetablockerYes() {
		return cbbBetablockerYes;
	}

	/**
	 * @param cbbBetablockerYes the cbbBetablockerYes to set
	 */
	public void setCbbBetablockerYes(JCheckBox cbbBetablockerYes) {
		this.cbbBetablockerYes = cbbBetablockerYes;
	}

	/**
	 * @return the cbbTAHNo
	 */
	public JCheckBox getCbbTAHNo() {
		return cbbTAHNo;
	}

	/**
	 * @param cbbTAHNo the cbbTAHNo to set
	 */
	public void setCbbTAHNo(JCheckBox cbbTAHNo) {
		this.cbbTAHNo = cbbTAHNo;
	}

	/**
	 * @return the cbbTAHYes
	 */
	public JCheckBox getCbbTAHYes() {
		return cbbTAHYes;
	}

	/**
	 * @param cbbTAHYes the cbbTAHYes to set
	 */
	public void setCbbTAHYes(JCheckBox cbbTAHYes) {
		this.cbbTAHYes = cbbTAHYes;
	}

	/**
	 * @return the lblTAH
	 */
	public JLabel getLblTAH() {
		return lblTAH;
	}

	/**
	 * @return the lblInsulin
	 */
	public JLabel getLblInsulin() {
		return lblInsulin;
	}

	/**
	 * @return the cbbOtherContraindication
	 */
	public JCheckBox getCbbOtherContraindication() {
		// Null for DM 2023_04 documents, where the Other row is not built.
		return cbbOtherContraindication;
	}

	/**
	 * @return the cbbACEAT1
	 */
	public JCheckBox getCbbACEAT1() {
		return cbbACEAT1;
	}

	/**
	 * @param cbbACEAT1 the cbbACEAT1 to set
	 */
	public void setCbbACEAT1(JCheckBox cbbACEAT1) {
		this.cbbACEAT1 = cbbACEAT1;
	}

	/**
	 * @return the cbbACEARB
	 */
	public JCheckBox getCbbACEARB() {
		return cbbACEARB;
	}

	/**
	 * @param cbbACEARB the cbbACEARB to set
	 */
	public void setCbbACEARB(JCheckBox cbbACEARB) {
		this.cbbACEARB = cbbACEARB;
	}

	/**
	 * @return the cbbAnti
	 */
	public JCheckBox getCbbAnti() {
		// Built for both document types, since the TAH row belongs to both layouts.
		return cbbAnti;
	}

	/**
	 * @param cbbAnti the cbbAnti to set
	 */
	public void setCbbAnti(JCheckBox cbbAnti) {
		this.cbbAnti = cbbAnti;
	}

	/**
	 * Setting this before getPnlSglt2Inhibitor runs makes that getter return the given panel
	 * without building the SGLT2 boxes, since it builds only when the field is null.
	 */
	public void setPnlSglt2Inhibitor(JPanel pnlSglt2Inhibitor) {
		this.pnlSglt2Inhibitor = pnlSglt2Inhibitor;
	}

	/**
	 * Null unless the document is DM 2023_04, because only then does initGUI build the SGLT2 row.
	 */
	public JCheckBox getCbbSglt2InhibitorYes() {
		return cbbSglt2InhibitorYes;
	}

	public void setCbbSglt2InhibitorYes(JCheckBox cbbSglt2InhibitorYes) {
		this.cbbSglt2InhibitorYes = cbbSglt2InhibitorYes;
	}

	public JCheckBox getCbbSglt2InhibitorNo() {
		return cbbSglt2InhibitorNo;
	}

	public void setCbbSglt2InhibitorNo(JCheckBox cbbSglt2InhibitorNo) {
		this.cbbSglt2InhibitorNo = cbbSglt2InhibitorNo;
	}

	public JCheckBox getCbbSglt2InhibitorContra() {
		return cbbSglt2InhibitorContra;
	}

	public void setCbbSglt2InhibitorContra(JCheckBox cbbSglt2InhibitorContra) {
		this.cbbSglt2InhibitorContra = cbbSglt2InhibitorContra;
	}

	/**
	 * Same lazy rule as the SGLT2 setter: a panel set here first stops getPnlGlpRezeptor from
	 * creating the GLP boxes.
	 */
	public void setPnlGlpRezeptor(JPanel pnlGlpRezeptor) {
		this.pnlGlpRezeptor = pnlGlpRezeptor;
	}

	/**
	 * Null unless the document is DM 2023_04, because only then does initGUI build the GLP row.
	 */
	public JCheckBox getCbbGlpRezeptorYes() {
		return cbbGlpRezeptorYes;
	}

	public void setCbbGlpRezeptorYes(JCheckBox cbbGlpRezeptorYes) {
		this.cbbGlpRezeptorYes = cbbGlpRezeptorYes;
	}

	public JCheckBox getCbbGlpRezeptorNo() {
		return cbbGlpRezeptorNo;
	}

	public void setCbbGlpRezeptorNo(JCheckBox cbbGlpRezeptorNo) {
		this.cbbGlpRezeptorNo = cbbGlpRezeptorNo;
	}

	public JCheckBox getCbbGlpRezeptorContra() {
		return cbbGlpRezeptorContra;
	}

	public void setCbbGlpRezeptorContra(JCheckBox cbbGlpRezeptorContra) {
		this.cbbGlpRezeptorContra = cbbGlpRezeptorContra;
	}
}

/*
 * Builds a fixed-position Swing form that records medication answers in a DM documentation view,
 * one row per medication group with a right-aligned label on the left and a sub-panel of check
 * boxes on the right. The constructor casts the controller, builds every component in initGUI and
 * only then calls the base class addListeners. When NewRecertificationHelper.isDM_2023_04 is true
 * for the controller's document, only the TBAH row and its label are created; otherwise the beta
 * blocker, ACE, HMG and other rows and their labels are added too. The controller reads and sets
 * the boxes through the getters, which return null for rows whose getPnl method has not been
 * called.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm;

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
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * Extends AbstractPanelView, which supplies viewinit, colors and the helpers isMandatory,
 * overrideHelp, addListeners and addButtonGroupItemListeners used below.
 */
public class MedicationDMPanel extends AbstractPanelView {

	private static final long serialVersionUID = 5441613849439491532L;
	/**
	 * Typed copy of the controller passed to the base class, kept so that getController and the
	 * action listener in getPnlOther need no cast.
	 */
	private MedicationDMController controller;
	private JPanel pnlMedication;
	
	private JLabel lblBetablocker;
    private JCheckBox cbbTAHContraindication;
    private JRadioButton rbbOtherNo;
    private JRadioButton rbbOtherYes;
    private JLabel lblOther1;
    private JLabel lblOther2;
    private JCheckBox cbbHMGContraindication;
    private ButtonGroup rbgInsulin;
    private JPanel pnlOther;
    private JPanel pnlHMG;
    private JPanel pnlACE;
    private JPanel pnlBB;
    private JPanel pnlTBAH;
    private ButtonGroup rbgOther;
    private JCheckBox cbbHNGNo;
    private JCheckBox cbbHMGYes;
    private JLabel lblHMG;
    private JCheckBox cbbACEContraindication;
    private JCheckBox cbbACENo;
    private JCheckBox cbbACEYes;
    private JLabel lblACE;
    private JCheckBox cbbBetablockerContraindication;
	private JCheckBox cbbThiaContraindication;
    private JCheckBox rbbBetablockerNo;
    private JCheckBox rbbBetablockerYes;
    private JCheckBox cbbTAHNo;
    private JCheckBox cbbTAHYes;
    private JLabel lblTAH;
    private JCheckBox cbbAnti;
    private JCheckBox cbbACEAT1;
    private JCheckBox cbbACEARB;
    
    

	/**
	 * Column grid shared by every row sub-panel: Yes at x 3 width 45, No at x 48 width 55,
	 * contraindication at x 103 width 135, and any fourth box at x 235 width 220.
	 */
	private final int rb1_x = 3;
	private final int rb1_w = 45;
	private final int rb2_x = 48;
	private final int rb2_w = 55;
	private final int rb3_x = 103;
	private final int rb3_w = 135;
	private final int rb4_x = 235;
	private final int rb4_w = 220;

	/**
	 * The controller must be a MedicationDMController, or the cast throws ClassCastException after
	 * the base constructor has already run.
	 */
	public MedicationDMPanel(AbstractPanelController controller) {
		super(controller);
		this.controller = (MedicationDMController) controller;
		// initGUI has to run before addListeners, because listeners can only be attached to
		// components that already exist.
		initGUI();
		addListeners(this);
	}

	/**
	 * Uses a null layout throughout, so every size and position is absolute and changing one row
	 * means adjusting the y values of the others by hand.
	 */
	private void initGUI() {
		try {
			// Preferred size and actual size are both 704 by 206, matching the bounds of
			// pnlMedication, so the titled panel fills this view exactly.
			setPreferredSize(new Dimension(704, 206));
			this.setSize(704, 206);
			this.setName("this");
			this.setLayout(null);
			{
				pnlMedication = new JPanel();
				this.add(pnlMedication);
				pnlMedication.setName("pnlMedication");
				pnlMedication.setBounds(0, 0, 704, 206);
				pnlMedication.setOpaque(false);
				// The border title is read from the label reader under "DM" and drawn in
				// colors[4], a colour taken from the base class.
				pnlMedication.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("DM"),
						TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
				pnlMedication.setLayout(null);
		
				{
					lblTAH = new JLabel();
					pnlMedication.add(lblTAH);
					// Labels start at x -12 with width 270, so their right-aligned text ends at x
					// 258, two pixels left of the row panels that start at x 260.
					lblTAH.setBounds(-12, 43, 270, 26);
					lblTAH.setName("lblTAH");
					lblTAH.setText(viewinit.getLabelreader().getValue("TBAG"));
					lblTAH.setHorizontalAlignment(JLabel.RIGHT);
				}
				// For the 2023_04 form only the TBAH row is shown, so the other four labels are
				// not created and their fields stay null.
				if (!NewRecertificationHelper.isDM_2023_04(controller.getDocView().getDtoDoc())) {
					{
						lblBetablocker = new JLabel();
						lblBetablocker.setBounds(-12, 66, 270, 26);
						lblBetablocker.setName("lblBetablocker");
						lblBetablocker.setText(viewinit.getLabelreader().getValue("BB"));
						lblBetablocker.setHorizontalAlignment(JLabel.RIGHT);
						pnlMedication.add(lblBetablocker);
					}

					{
						lblACE = new JLabel();
						lblACE.setBounds(-12, 94, 270, 26);
						lblACE.setName("lblACE");
						lblACE.setText(viewinit.getLabelreader().getValue("ACE"));
						lblACE.setHorizontalAlignment(JLabel.RIGHT);
						pnlMedication.add(lblACE);
					}

					{
						lblHMG = new JLabel();
						lblHMG.setBounds(-12, 120, 270, 26);
						lblHMG.setName("lblHMG");
						lblHMG.setText(viewinit.getLabelreader().getValue("HMG"));
						lblHMG.setHorizontalAlignment(JLabel.RIGHT);
						pnlMedication.add(lblHMG);
					}

					{
						// The two "other" labels are stacked at y 146 and y 164 and take their
						// text from the documentation reader, not the label reader used for the
						// rows above.
						lblOther1 = new JLabel();
						lblOther1.setBounds(-12, 146, 270, 26);
						lblOther1.setName("lblOther1");
						lblOther1.setText(viewinit.getDocumentation().getValue("DMI_MEDICATION_OTHER1"));
						lblOther1.setHorizontalAlignment(JLabel.RIGHT);
						pnlMedication.add(lblOther1);
					}
					{
						lblOther2 = new JLabel();
						lblOther2.setBounds(-12, 164, 270, 26);
						lblOther2.setName("lblOther2");
						lblOther2.setText(viewinit.getDocumentation().getValue("DMI_MEDICATION_OTHER2"));
						lblOther2.setHorizontalAlignment(JLabel.RIGHT);
						pnlMedication.add(lblOther2);
					}
				}
				// The TBAH row is added for both form versions; the same version check is repeated
				// below so the row panels follow the labels chosen above.
				pnlMedication.add(getPnlTBAH());
				if (!NewRecertificationHelper.isDM_2023_04(controller.getDocView().getDtoDoc())) {
					pnlMedication.add(getPnlBB());
					pnlMedication.add(getPnlACE());
					pnlMedication.add(getPnlHMG());
					pnlMedication.add(getPnlOther());
				}

			}
			// Resource injection runs after every component is built and named, so each named
			// child can receive its resources.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);

		} catch (Exception e) {
			// Any exception is logged and swallowed, so construction continues and the form may be
			// only partly built.
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	/**
	 * Built lazily on first call; later calls return the same panel, so initGUI adds it to
	 * pnlMedication only once.
	 */
	public JPanel getPnlTBAH() {
		if (pnlTBAH == null) {
			pnlTBAH = new JPanel();
			// y 44 lines the row up with lblTAH at y 43 in the parent panel.
			pnlTBAH.setBounds(260, 44, 435, 23);
			pnlTBAH.setLayout(null);
			pnlTBAH.setName("pnlTBAH");
			{
				// Yes and No here are independent check boxes without a ButtonGroup, so nothing in
				// this panel stops both being selected at once.
				cbbTAHYes = new JCheckBox();
				cbbTAHYes.setBounds(rb1_x, 0, rb1_w, 21);
				cbbTAHYes.setText(viewinit.getLabelreader().getValue("YES"));
				cbbTAHYes.setOpaque(false);
				cbbTAHYes.setName("TAH_YES");
				// Each box is passed to isMandatory together with the row panel that holds it.
				isMandatory(cbbTAHYes,pnlTBAH);
			}
			{
				cbbTAHNo = new JCheckBox();
				cbbTAHNo.setBounds(rb2_x, 0, rb2_w, 21);
				cbbTAHNo.setText(viewinit.getLabelreader().getValue("NO"));
				cbbTAHNo.setOpaque(false);
				cbbTAHNo.setName("TAH_NO");
				isMandatory(cbbTAHNo,pnlTBAH);
			}
			
			// All boxes in this row, including the contraindication and anticoagulation boxes
			// below, share the help key "MEDICAL_TAH".
			overrideHelp(cbbTAHYes, "MEDICAL_TAH");
			overrideHelp(cbbTAHNo, "MEDICAL_TAH");
			
			pnlTBAH.add(cbbTAHYes);
			pnlTBAH.add(cbbTAHNo);
			
			{
				// Added to the panel before its bounds are set; with a null layout the order does
				// not matter, since the bounds are only read at painting time.
				cbbTAHContraindication = new JCheckBox();
				pnlTBAH.add(cbbTAHContraindication);
				cbbTAHContraindication.setBounds(rb3_x, 0, rb3_w, 21);
				cbbTAHContraindication.setName("TAHK");
				cbbTAHContraindication.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
				cbbTAHContraindication.setOpaque(false);
				isMandatory(cbbTAHContraindication,pnlTBAH);
				
				overrideHelp(cbbTAHContraindication, "MEDICAL_TAH");
			}
			{
				// Fourth column of the grid: x 235 and width 220, so it reaches x 455 in a
				// 435-wide row panel.
				cbbAnti = new JCheckBox();
				pnlTBAH.add(cbbAnti);
				cbbAnti.setBounds(rb4_x, 0, rb4_w, 21);
				cbbAnti.setText(viewinit.getLabelreader().getValue("ORAL_ANTI"));
				cbbAnti.setOpaque(false);
				cbbAnti.setName("cbbAnti");	
				overrideHelp(cbbAnti,"MEDICAL_TAH");
				isMandatory(cbbAnti,pnlTBAH);
			}

		}
		return pnlTBAH;
	}

	/**
	 * Same lazy pattern as getPnlTBAH, placed at y 70 beside lblBetablocker at y 66, with help key
	 * "MEDICAL_BETA" on all three boxes.
	 */
	public JPanel getPnlBB() {
		if (pnlBB == null) {
			pnlBB = new JPanel();
			pnlBB.setBounds(260, 70, 435, 23);
			pnlBB.setName("pnlBB");
			pnlBB.setLayout(null);
			{
				// Despite the rbb prefix these are JCheckBox instances with no ButtonGroup, unlike
				// the radio buttons in getPnlOther.
				rbbBetablockerYes = new JCheckBox();
				rbbBetablockerYes.setBounds(rb1_x, 0, rb1_w, 21);
				rbbBetablockerYes.setText(viewinit.getLabelreader().getValue("YES"));
				rbbBetablockerYes.setOpaque(false);
				rbbBetablockerYes.setName("BB_YES");
				isMandatory(rbbBetablockerYes,pnlBB);
			}
			{
				rbbBetablockerNo = new JCheckBox();
				rbbBetablockerNo.setBounds(rb2_x, 0, rb2_w, 21);
				rbbBetablockerNo.setText(viewinit.getLabelreader().getValue("NO"));
				rbbBetablockerNo.setOpaque(false);
				rbbBetablockerNo.setName("BB_NO");
				isMandatory(rbbBetablockerNo,pnlBB);
			}
			
			overrideHelp(rbbBetablockerYes, "MEDICAL_BETA");
			overrideHelp(rbbBetablockerNo, "MEDICAL_BETA");
			
			pnlBB.add(rbbBetablockerYes);
			pnlBB.add(rbbBetablockerNo);
			{
				cbbBetablockerContraindication = new JCheckBox();
				pnlBB.add(cbbBetablockerContraindication);
				cbbBetablockerContraindication.setBounds(rb3_x, 0, rb3_w, 21);
				cbbBetablockerContraindication.setName("BBK");
				cbbBetablockerContraindication.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
				cbbBetablockerContraindication.setOpaque(false);
				isMandatory(cbbBetablockerContraindication,pnlBB);
				
				overrideHelp(cbbBetablockerContraindication, "MEDICAL_BETA");
			}
		}
		return pnlBB;
	}

	/**
	 * ACE row at y 96; unlike the other rows, help is set inside each box's own block, and all
	 * five boxes use "MEDICAL_ACE".
	 */
	public JPanel getPnlACE() {
		if (pnlACE == null) {
			pnlACE = new JPanel();
			pnlACE.setBounds(260, 96, 435, 23);
			pnlACE.setName("pnlACE");
			pnlACE.setLayout(null);
			{
				cbbACEYes = new JCheckBox();
				cbbACEYes.setBounds(rb1_x, 0, rb1_w, 21);
				cbbACEYes.setText(viewinit.getLabelreader().getValue("YES"));
				cbbACEYes.setOpaque(false);
				cbbACEYes.setName("ACE_YES");
				isMandatory(cbbACEYes,pnlACE);
				
				overrideHelp(cbbACEYes, "MEDICAL_ACE");
			}
			{
				cbbACENo = new JCheckBox();
				cbbACENo.setBounds(rb2_x, 0, rb2_w, 21);
				cbbACENo.setText(viewinit.getLabelreader().getValue("NO"));
				cbbACENo.setOpaque(false);
				cbbACENo.setName("ACE_NO");
				isMandatory(cbbACENo,pnlACE);
				
				overrideHelp(cbbACENo, "MEDICAL_ACE");
			}
			pnlACE.add(cbbACEYes);
			pnlACE.add(cbbACENo);
			{
				cbbACEContraindication = new JCheckBox();
				pnlACE.add(cbbACEContraindication);
				cbbACEContraindication.setBounds(rb3_x, 0, rb3_w, 21);
				cbbACEContraindication.setName("ACEK");
				cbbACEContraindication.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
				cbbACEContraindication.setOpaque(false);
				isMandatory(cbbACEContraindication,pnlACE);
				
				overrideHelp(cbbACEContraindication, "MEDICAL_ACE");
			}
			{
				// Both the AT1 and the ARB box are given the fourth-column bounds rb4_x and rb4_w.
				cbbACEAT1 = new JCheckBox();
				pnlACE.add(cbbACEAT1);
				cbbACEAT1.setBounds(rb4_x, 0, rb4_w, 21);
				cbbACEAT1.setText(viewinit.getLabelreader().getValue("AT1"));
				cbbACEAT1.setOpaque(false);
				cbbACEAT1.setName("cbbACEAT1");
				overrideHelp(cbbACEAT1,"MEDICAL_ACE");
				isMandatory(cbbACEAT1,pnlACE);
			}
			{
				cbbACEARB = new JCheckBox();
				pnlACE.add(cbbACEARB);
				cbbACEARB.setBounds(rb4_x, 0, rb4_w, 21);
				cbbACEARB.setText(viewinit.getLabelreader().getValue("ARB"));
				cbbACEARB.setOpaque(false);
				cbbACEARB.setName("cbbACEARB");
				overrideHelp(cbbACEARB,"MEDICAL_ACE");
				isMandatory(cbbACEARB,pnlACE);
			}
		}

		return pnlACE;
	}

	/**
	 * HMG row at y 122 beside lblHMG at y 120; the No box field is named cbbHNGNo, and its getter
	 * keeps that spelling.
	 */
	public JPanel getPnlHMG() {
		if (pnlHMG == null) {
			pnlHMG = new JPanel();
			pnlHMG.setBounds(260, 122, 435, 23);
			pnlHMG.setName("pnlHMG");
			pnlHMG.setLayout(null);
			{
				cbbHMGYes = new JCheckBox();
				cbbHMGYes.setBounds(rb1_x, 0, rb1_w, 21);
				cbbHMGYes.setText(viewinit.getLabelreader().getValue("YES"));
				cbbHMGYes.setOpaque(false);
				cbbHMGYes.setName("HMG_YES");
				isMandatory(cbbHMGYes,pnlHMG);
			}
			{
				cbbHNGNo = new JCheckBox();
				cbbHNGNo.setBounds(rb2_x, 0, rb2_w, 21);
				cbbHNGNo.setText(viewinit.getLabelreader().getValue("NO"));
				cbbHNGNo.setOpaque(false);
				cbbHNGNo.setName("HMG_NO");
				isMandatory(cbbHNGNo,pnlHMG);
			}
			
			overrideHelp(cbbHMGYes,"MEDICAL_HMG");
			overrideHelp(cbbHNGNo,"MEDICAL_HMG");
			
			pnlHMG.add(cbbHMGYes);
			pnlHMG.add(cbbHNGNo);
			{
				cbbHMGContraindication = new JCheckBox();
				pnlHMG.add(cbbHMGContraindication);
				cbbHMGContraindication.setBounds(rb3_x, 0, rb3_w, 21);
				cbbHMGContraindication.setName("HMGK");
				cbbHMGContraindication.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
				cbbHMGContraindication.setOpaque(false);
				isMandatory(cbbHMGContraindication,pnlHMG);
				
				overrideHelp(cbbHMGContraindication,"MEDICAL_HMG");
			}
		}
		return pnlHMG;
	}

	/**
	 * The only row that uses radio buttons, so Yes and No become mutually exclusive once they are
	 * put in rbgOther below.
	 */
	public JPanel getPnlOther() {
		if (pnlOther == null) {
			pnlOther = new JPanel();
			pnlOther.setBounds(260, 148, 435, 23);
			pnlOther.setName("pnlOther");
			pnlOther.setLayout(null);
			{
				rbbOtherYes = new JRadioButton();
				rbbOtherYes.setBounds(rb1_x, 0, rb1_w, 21);
				rbbOtherYes.setText(viewinit.getLabelreader().getValue("YES"));
				rbbOtherYes.setOpaque(false);
				rbbOtherYes.setName("OTHER_YES");
				isMandatory(rbbOtherYes,pnlOther);
			}
			{
				rbbOtherNo = new JRadioButton();
				rbbOtherNo.setBounds(rb2_x, 0, rb2_w, 21);
				rbbOtherNo.setText(viewinit.getLabelreader().getValue("NO"));
				rbbOtherNo.setOpaque(false);
				rbbOtherNo.setName("OTHER_NO");
				isMandatory(rbbOtherNo,pnlOther);
			}
			{
				cbbThiaContraindication = new JCheckBox();
				pnlOther.add(cbbThiaContraindication);
				cbbThiaContraindication.setBounds(rb3_x, 0, rb3_w, 21);
				cbbThiaContraindication.setName("cbbThiaContraindication");
				cbbThiaContraindication.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
				cbbThiaContraindication.setOpaque(false);
				// The only box in the form wired directly to the controller: it sends ActionEvents
				// with the command "cbbThiaContraindication", which the controller can use to tell
				// this source apart.
				cbbThiaContraindication.setActionCommand("cbbThiaContraindication");
				cbbThiaContraindication.addActionListener(controller);
				isMandatory(cbbThiaContraindication,pnlOther);
				
				overrideHelp(cbbThiaContraindication, "MEDICAL_OTHER");
			}
			
			overrideHelp(rbbOtherYes, "MEDICAL_OTHER");
			overrideHelp(rbbOtherNo, "MEDICAL_OTHER");
			
			pnlOther.add(rbbOtherYes);
			pnlOther.add(rbbOtherNo);

			// The group is filled only after both buttons exist and are on the panel, and is then
			// handed to the base class to attach item listeners.
			rbgOther = new ButtonGroup();
			rbgOther.add(rbbOtherNo);
			rbgOther.add(rbbOtherYes);

			addButtonGroupItemListeners(rbgOther);
		}
		return pnlOther;
	}

	/**
	 * Covariant override that returns the typed controller stored by the constructor.
	 */
	@Override
	public MedicationDMController getController() {	
		return controller;
	}

	/**
	 * Returns the same box as getCbbTAHYes.
	 */
	public JCheckBox getCbbMedicTAHYes() {
		return cbbTAHYes;
	}

	public JCheckBox getCbbMedicTAHNo() {
		return cbbTAHNo;
	}

	public JCheckBox getCbbTAHContraindication() {
		return cbbTAHContraindication;
	}

	public JCheckBox getCbbBetablockerContraindication() {
		return cbbBetablockerContraindication;
	}


	public JCheckBox getCbbACEContraindication() {
		return cbbACEContraindication;
	}

	public JCheckBox getCbbHMGContraindication() {
		return cbbHMGContraindication;
	}

	public ButtonGroup getRbgInsulin() {
		return rbgInsulin;
	}

	public ButtonGroup getRbgOther() {
		return rbgOther;
	}

	public JRadioButton getRbbOtherNo() {
		return rbbOtherNo;
	}

	public JRadioButton getRbbOtherYes() {
		return rbbOtherYes;
	}

	public JCheckBox getCbbHNGNo() {
		return cbbHNGNo;
	}

	public JCheckBox getCbbHMGYes() {
		return cbbHMGYes;
	}

	public JCheckBox getCbbACENo() {
		return cbbACENo;
	}

	public JCheckBox getCbbACEYes() {
		return cbbACEYes;
	}

	public JCheckBox getCbbBetablockerNo() {
		return rbbBetablockerNo;
	}

	public JCheckBox getCbbBetablockerYes() {
		return rbbBetablockerYes;
	}

	public JCheckBox getCbbTAHNo() {
		return cbbTAHNo;
	}

	public JCheckBox getCbbTAHYes() {
		return cbbTAHYes;
	}

	
	/**
	 * The label getters below, except getLblTAH, return null when the 2023_04 form is active,
	 * because initGUI then skips creating those labels.
	 */
	public JLabel getLblBetablocker() {
		return lblBetablocker;
	}

	public JLabel getLblOther1() {
		return lblOther1;
	}

	public JLabel getLblOther2() {
		return lblOther2;
	}

	public JLabel getLblHMG() {
		return lblHMG;
	}

	public JLabel getLblACE() {
		return lblACE;
	}

	public JLabel getLblTAH() {
		return lblTAH;
	}
	
	 /**
	  * Focus goes to the TAH Yes box because the TBAH row is the only row built in both form
	  * versions.
	  */
	 @Override
	    public Component getDefaultFocus() {
	        return getCbbTAHYes();
	    }

	public JCheckBox getCbbThiaContraindication() {
		return cbbThiaContraindication;
	}

	public JCheckBox getCbbAnti() {
		return cbbAnti;
	}

	/**
	 * Replaces only the field; the box already placed in pnlTBAH stays on screen, so after this
	 * call getCbbAnti returns a component that is not shown.
	 */
	public void setCbbAnti(JCheckBox cbbAnti) {
		this.cbbAnti = cbbAnti;
	}

	public JCheckBox getCbbACEAT1() {
		return cbbACEAT1;
	}

	/**
	 * Like setCbbAnti, this swaps only the reference and leaves the box already placed in pnlACE
	 * unchanged.
	 */
	public void setCbbACEAT1(JCheckBox cbbACEAT1) {
		this.cbbACEAT1 = cbbACEAT1;
	}

	public JCheckBox getCbbACEARB() {
		return cbbACEARB;
	}

	/**
	 * Also swaps only the reference; the displayed ARB box in pnlACE is not removed or replaced.
	 */
	public void setCbbACEARB(JCheckBox cbbACEARB) {
		this.cbbACEARB = cbbACEARB;
	}

	
}

/*
 * Builds a fixed-position Swing form of six medication rows, each a right-aligned label in a left
 * column beside an option panel. The constructor runs initGUI, which creates every option panel
 * through the lazy getPnl methods, and then calls addListeners(this), so the component getters
 * return built components once construction has finished. The Insulin and Other rows hold Yes/No
 * radio buttons tied by a ButtonGroup. The TAH, Betablocker, ACE and HMG rows hold independent
 * Yes, No and contraindication check boxes. All texts are read through viewinit.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm_old;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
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

public class MedicationDMPanel extends AbstractPanelView
{
	private static final long serialVersionUID = 5441613849439491532L;
	/**
	 * The same controller passed to the superclass, kept with its concrete type so getController
	 * can return it without a cast.
	 */
	private MedicationDMController controller;
	private JPanel pnlMedication;
	private JRadioButton rbbInsulinYes;
	private JRadioButton rbbInsulinNo;
	private JLabel lblBetablocker;
	private JCheckBox cbbTAHContraindication;
	private JRadioButton rbbOtherNo;
	private JRadioButton rbbOtherYes;
	private JLabel lblOther;
	private JCheckBox cbbHMGContraindication;
	/**
	 * Keeps at most one of the Insulin Yes/No radio buttons selected; getRbgInsulin exposes it.
	 */
	private ButtonGroup rbgInsulin;
	private JPanel pnlOther;
	private JPanel pnlHMG;
	private JPanel pnlACE;
	private JPanel pnlBB;
	private JPanel pnlTBAH;
	private JPanel pnlInsulin;
	private ButtonGroup rbgOther;
	private JCheckBox cbbHNGNo;
	private JCheckBox cbbHMGYes;
	private JLabel lblHMG;
	private JCheckBox cbbACEContraindication;
	private JCheckBox cbbACENo;
	private JCheckBox cbbACEYes;
	private JLabel lblACE;
	private JCheckBox cbbBetablockerContraindication;
	private JCheckBox rbbBetablockerNo;
	private JCheckBox rbbBetablockerYes;
	private JCheckBox cbbTAHNo;
	private JCheckBox cbbTAHYes;
	private JLabel lblTAH;
	private JLabel lblInsulin;
	
	
	/**
	 * The cast throws ClassCastException for any controller that is not a MedicationDMController.
	 * Listeners are added only after initGUI, so the components already exist when
	 * addListeners(this) runs.
	 */
	public MedicationDMPanel(AbstractPanelController controller)
	{
		super(controller);
		this.controller=(MedicationDMController) controller;
		initGUI();
		addListeners(this);
	}
	
	private void initGUI() 
	{
		{
		// Any exception while building the form is logged and swallowed, so the panel still
		// constructs, but components that come after the failing step stay null and their getters
		// return null.
		try {
				// The preferred height of 178 matches the bounds of pnlMedication; the lowest row,
				// Other, starts at y 147 with height 26 and ends at 173.
				setPreferredSize(new Dimension(704, 178));
				this.setSize(704, 143);
				this.setName("this");
				// With a null layout every child is placed only by its setBounds values, and
				// nothing moves or resizes them when this panel changes size.
				this.setLayout(null);
				{
					pnlMedication = new JPanel();
					this.add(pnlMedication);
					pnlMedication.setName("pnlMedication");
					pnlMedication.setBounds(0, 0, 704, 178);
					pnlMedication.setOpaque(false);
					// The null border and null font arguments let the titled border use its
					// defaults, while colors[4] from the superclass sets the title colour.
					pnlMedication.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("DM"), TitledBorder.LEADING, TitledBorder.TOP,null,colors[4]));
					pnlMedication.setLayout(null);
					{
						//INSULIN
						lblInsulin = new JLabel();
						pnlMedication.add(lblInsulin);
						// The label column spans x 5 to 358, and right alignment puts each text
						// next to its option panel at x 365. Label rows at y 18, 43, 66, 95, 119
						// and 147 pair with panel rows at y 18, 44, 70, 97, 123 and 149.
						lblInsulin.setBounds(5,18, 353, 26);
						lblInsulin.setName("lblInsulin");						
						lblInsulin.setText(viewinit.getLabelreader().getValue("INSULIN"));
						lblInsulin.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					{
						//TBAG
						lblTAH = new JLabel();
						pnlMedication.add(lblTAH);
						lblTAH.setBounds(5, 43, 353, 26);
						lblTAH.setName("lblTAH");
						lblTAH.setText(viewinit.getLabelreader().getValue("TBAG"));
						lblTAH.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					{
						//BETABLOCKER
						lblBetablocker = new JLabel();
						lblBetablocker.setBounds(5, 66, 353, 26);
						lblBetablocker.setName("lblBetablocker");
						lblBetablocker.setText(viewinit.getLabelreader().getValue("BB"));
						lblBetablocker.setHorizontalAlignment(SwingConstants.RIGHT);
						pnlMedication.add(lblBetablocker);
						
					}
					{
						//ACE
						lblACE = new JLabel();
						lblACE.setBounds(5, 95, 353, 26);
						lblACE.setName("lblACE");
						lblACE.setText(viewinit.getLabelreader().getValue("ACE"));
						lblACE.setHorizontalAlignment(SwingConstants.RIGHT);
						pnlMedication.add(lblACE);
					}
					{
						//HMG
						lblHMG = new JLabel();
						lblHMG.setBounds(5, 119, 353, 26);
						lblHMG.setName("lblHMG");
						lblHMG.setText(viewinit.getLabelreader().getValue("HMG"));
						lblHMG.setHorizontalAlignment(SwingConstants.RIGHT);
						pnlMedication.add(lblHMG);
					}
					{
						// OTHER
						lblOther = new JLabel();
						lblOther.setBounds(5, 147, 353, 26);
						lblOther.setName("lblOther");
						// Unlike the other five labels, this text comes from the documentation
						// reader rather than the label reader.
						lblOther.setText(viewinit.getDocumentation().getValue("DMI_MEDICATION_OTHER_OLD"));
						lblOther.setHorizontalAlignment(SwingConstants.RIGHT);
						pnlMedication.add(lblOther);						
					}
					// option panels beside the labels
					pnlMedication.add(getPnlInsulin());					
					pnlMedication.add(getPnlTBAH());
					pnlMedication.add(getPnlBB());
					pnlMedication.add(getPnlACE());
					pnlMedication.add(getPnlHMG());
					pnlMedication.add(getPnlOther());
					
				}
				// injectComponents applies resources from this class's resource map to components
				// matched by their setName values, so renaming a component changes which resources
				// it receives.
				Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
			} catch (Exception e) {
			    Logger.getInstance().error(this, e);
			}
		}
	}
	
	
	/**
	 * returns 'INSULIN'-panel
	**/
	public JPanel getPnlInsulin()
	{
		// The panel is created only once; later calls return the same panel without recreating its
		// buttons.
		if(pnlInsulin == null)
		{
			pnlInsulin = new JPanel();
			pnlInsulin.setBounds(365, 18, 328, 23);
			pnlInsulin.setName("pnlInsulin");
			pnlInsulin.setLayout(null);
			{
				// Insulin
				rbbInsulinYes = new JRadioButton();
				pnlInsulin.add(rbbInsulinYes);								
				// Inside each 328-wide option panel, Yes sits at x 3 and No at x 68. Where a row
				// has a contraindication box, it sits at x 143 with width 179, ending at 322.
				rbbInsulinYes.setBounds(3, 1, 59, 21);
				rbbInsulinYes.setText(viewinit.getLabelreader().getValue("YES"));
				rbbInsulinYes.setOpaque(false);
				rbbInsulinYes.setName("INSULIN_YES");
				isMandatory(rbbInsulinYes,pnlInsulin);
			}
			{
				rbbInsulinNo = new JRadioButton();
				pnlInsulin.add(rbbInsulinNo);
				rbbInsulinNo.setBounds(68, 1, 71, 21);
				rbbInsulinNo.setName("INSULIN_NO");
				rbbInsulinNo.setText(viewinit.getLabelreader().getValue("NO"));
				rbbInsulinNo.setOpaque(false);
				isMandatory(rbbInsulinNo,pnlInsulin);
				overrideHelp(rbbInsulinNo, "MEDICAL_MULTI_OPTION");
				overrideHelp(rbbInsulinYes, "MEDICAL_MULTI_OPTION");
			}
			// The buttons are grouped after both exist. The group starts with neither selected;
			// once the user picks one, exactly one stays selected, because clicking the selected
			// button does not clear it.
			rbgInsulin = new ButtonGroup();
			rbgInsulin.add(rbbInsulinYes);
			rbgInsulin.add(rbbInsulinNo);
		}		
		return pnlInsulin;
	}
	
	/**
	 * returns 'TBAH'-panel
	**/
	public JPanel getPnlTBAH()
	{
		if(pnlTBAH == null)
		{
			pnlTBAH = new JPanel();			
			pnlTBAH.setBounds(365, 44, 328, 23);
			pnlTBAH.setLayout(null);
			pnlTBAH.setName("pnlTBAH");
			{
				cbbTAHYes = new JCheckBox();
				// The y of -1 lifts the check boxes one pixel inside the 23-high panel; the ACE
				// row uses -2 and the HMG row 0, each matched to its own panel's vertical offset.
				cbbTAHYes.setBounds(3, -1, 59, 21);
				cbbTAHYes.setText(viewinit.getLabelreader().getValue("YES"));
				cbbTAHYes.setOpaque(false);
				cbbTAHYes.setName("TAH_YES");
				isMandatory(cbbTAHYes,pnlTBAH);
			}
			{		
				cbbTAHNo = new JCheckBox();
				cbbTAHNo.setBounds(68, -1, 71, 21);
				cbbTAHNo.setText(viewinit.getLabelreader().getValue("NO"));			
				cbbTAHNo.setOpaque(false);
				cbbTAHNo.setName("TAH_NO");
				isMandatory(cbbTAHNo,pnlTBAH);
				
				// Yes, No and contraindication are separate JCheckBoxes with no ButtonGroup, so
				// any combination can be selected at once, including all three or none.
				overrideHelp(cbbTAHYes, "MEDICAL_MULTI_OPTION");
				overrideHelp(cbbTAHNo, "MEDICAL_MULTI_OPTION");
	
			}
			pnlTBAH.add(cbbTAHYes);
			pnlTBAH.add(cbbTAHNo);
			{
				//MEDICATION_CONTRA
				cbbTAHContraindication = new JCheckBox();
				pnlTBAH.add(cbbTAHContraindication);
				cbbTAHContraindication.setBounds(143, -1, 179, 21);
				cbbTAHContraindication.setName("TAHK");
				// The contraindication text is read from the documentation reader under
				// MEDICATION_CONTRA, the same key used in all four check-box rows.
				cbbTAHContraindication.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
				cbbTAHContraindication.setOpaque(false);
				isMandatory(cbbTAHContraindication,pnlTBAH);
				overrideHelp(cbbTAHContraindication, "MEDICAL_MULTI_OPTION");
			}
		}
		return pnlTBAH;		
	}
	
	/**
	 * return 'BB'-panel
	**/
	public JPanel getPnlBB()
	{
		if(pnlBB == null)
		{
			pnlBB = new JPanel();
			pnlBB.setBounds(365, 70, 328, 23);
			pnlBB.setName("pnlBB");
			pnlBB.setLayout(null);
			{
				rbbBetablockerYes = new JCheckBox();
				rbbBetablockerYes.setBounds(3, -1, 59, 21);
				rbbBetablockerYes.setText(viewinit.getLabelreader().getValue("YES"));
				rbbBetablockerYes.setOpaque(false);
				rbbBetablockerYes.setName("BB_YES");
				isMandatory(rbbBetablockerYes,pnlBB);
			}
			{
				rbbBetablockerNo = new JCheckBox();
				rbbBetablockerNo.setBounds(68, -1, 71, 21);
				rbbBetablockerNo.setText(viewinit.getLabelreader().getValue("NO"));
				rbbBetablockerNo.setOpaque(false);
				rbbBetablockerNo.setName("BB_NO");
				isMandatory(rbbBetablockerNo,pnlBB);
				
				overrideHelp(rbbBetablockerYes, "MEDICAL_MULTI_OPTION");
				overrideHelp(rbbBetablockerNo, "MEDICAL_MULTI_OPTION");
	
			}
			pnlBB.add(rbbBetablockerYes);
			pnlBB.add(rbbBetablockerNo);

			// This row builds its contraindication box outside a nested block, with the same
			// bounds, text and calls as the other check-box rows.
			cbbBetablockerContraindication = new JCheckBox();
			pnlBB.add(cbbBetablockerContraindication);
			cbbBetablockerContraindication.setBounds(143, -1, 179, 21);
			cbbBetablockerContraindication.setName("BBK");
			cbbBetablockerContraindication.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
			cbbBetablockerContraindication.setOpaque(false);	
			isMandatory(cbbBetablockerContraindication,pnlBB);
			overrideHelp(cbbBetablockerContraindication, "MEDICAL_MULTI_OPTION");
		}
		return pnlBB;
	}
	
	/**
	 * return 'ACE'-panel
	**/
	public JPanel getPnlACE()
	{
		if(pnlACE == null)
		{
			pnlACE = new JPanel();
			pnlACE.setBounds(365,97, 328, 23);
			pnlACE.setName("pnlACE");
			pnlACE.setLayout(null);
			{
				cbbACEYes = new JCheckBox();
				// The -2 offset together with the panel y of 97 keeps these boxes level with the
				// ACE label at y 95.
				cbbACEYes.setBounds(3, -2, 59, 21);
				cbbACEYes.setText(viewinit.getLabelreader().getValue("YES"));
				cbbACEYes.setOpaque(false);
				cbbACEYes.setName("ACE_YES");
				isMandatory(cbbACEYes,pnlACE);
			}
			{
				cbbACENo = new JCheckBox();
				cbbACENo.setBounds(68, -2, 71, 21);
				cbbACENo.setText(viewinit.getLabelreader().getValue("NO"));			
				cbbACENo.setOpaque(false);
				cbbACENo.setName("ACE_NO");
				isMandatory(cbbACENo,pnlACE);
				
				overrideHelp(cbbACEYes, "MEDICAL_MULTI_OPTION");
				overrideHelp(cbbACENo, "MEDICAL_MULTI_OPTION");	
			}
			{
				pnlACE.add(cbbACEYes);
				pnlACE.add(cbbACENo);
				cbbACEContraindication = new JCheckBox();
				pnlACE.add(cbbACEContraindication);
				cbbACEContraindication.setBounds(143, -2, 179, 21);
				cbbACEContraindication.setName("ACEK");
				cbbACEContraindication.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
				cbbACEContraindication.setOpaque(false);
				isMandatory(cbbACEContraindication,pnlACE);
				overrideHelp(cbbACEContraindication, "MEDICAL_MULTI_OPTION");
			}
		}
		return pnlACE;
	}
	
	/**
	 * return 'HMG'-panel
	**/
	public JPanel getPnlHMG()
	{
		if(pnlHMG == null)
		{
			pnlHMG = new JPanel();
			pnlHMG.setBounds(365, 123, 328, 23);
			pnlHMG.setName("pnlHMG");
			pnlHMG.setLayout(null);
			{
				cbbHMGYes = new JCheckBox();
				cbbHMGYes.setBounds(3, 0, 59, 21);
				cbbHMGYes.setText(viewinit.getLabelreader().getValue("YES"));
				cbbHMGYes.setOpaque(false);
				cbbHMGYes.setName("HMG_YES");
				isMandatory(cbbHMGYes,pnlHMG);
			}
			{
				cbbHNGNo = new JCheckBox();
				cbbHNGNo.setBounds(68, 0, 71, 21);
				cbbHNGNo.setText(viewinit.getLabelreader().getValue("NO"));
				cbbHNGNo.setOpaque(false);
				cbbHNGNo.setName("HMG_NO");
				isMandatory(cbbHNGNo,pnlHMG);
				
				
				overrideHelp(cbbHMGYes, "MEDICAL_MULTI_OPTION");
				overrideHelp(cbbHNGNo, "MEDICAL_MULTI_OPTION");
			}
			pnlHMG.add(cbbHMGYes);
			pnlHMG.add(cbbHNGNo);
			{
				cbbHMGContraindication = new JCheckBox();
				pnlHMG.add(cbbHMGContraindication);
				cbbHMGContraindication.setBounds(143, 0, 179, 21);
				cbbHMGContraindication.setName("HMGK");
				cbbHMGContraindication.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
				cbbHMGContraindication.setOpaque(false);
				isMandatory(cbbHMGContraindication,pnlHMG);
				overrideHelp(cbbHMGContraindication, "MEDICAL_MULTI_OPTION");
			}
		}
		return pnlHMG;
	}
	
	/**Returns the "other" panel containing two radio buttons
	 */
	public JPanel getPnlOther()
	{
		if(pnlOther == null)
		{
			pnlOther = new JPanel();
			pnlOther.setBounds(365, 149, 328, 23);
			pnlOther.setName("pnlOther");
			pnlOther.setLayout(null);
			{
				rbbOtherYes = new JRadioButton();
				rbbOtherYes.setBounds(3, 0, 59, 21);
				rbbOtherYes.setText(viewinit.getLabelreader().getValue("YES"));
				rbbOtherYes.setOpaque(false);
				rbbOtherYes.setName("OTHER_YES");
				// Both Other radio buttons use the MEDICAL_SINGLE_OPTION help key, whereas every
				// other option component, including the Insulin radio buttons, uses
				// MEDICAL_MULTI_OPTION.
				overrideHelp(rbbOtherYes, "MEDICAL_SINGLE_OPTION");				
				isMandatory(rbbOtherYes,pnlOther);
			}
			{
				rbbOtherNo = new JRadioButton();
				rbbOtherNo.setBounds(68, 0, 71, 21);
				rbbOtherNo.setText(viewinit.getLabelreader().getValue("NO"));
				rbbOtherNo.setOpaque(false);
				rbbOtherNo.setName("OTHER_NO");
				overrideHelp(rbbOtherNo, "MEDICAL_SINGLE_OPTION");
				isMandatory(rbbOtherNo,pnlOther);		
			}			
			// The group is filled No then Yes while the panel adds Yes then No. The ButtonGroup's
			// exclusion does not depend on insertion order, and screen positions come only from
			// setBounds.
			rbgOther = new ButtonGroup();
			rbgOther.add(rbbOtherNo);
			rbgOther.add(rbbOtherYes);
			pnlOther.add(rbbOtherYes);
			pnlOther.add(rbbOtherNo);	
		}
		return pnlOther;
	}
	
	/**
	 * The covariant return type lets callers use the concrete MedicationDMController without
	 * casting.
	 */
	@Override
	public MedicationDMController getController(){
		return controller;
	}
	
	/**
	 * Returns the same button as getRbbInsulinYes. Like the other component getters, it returns
	 * null only when initGUI failed before creating that component.
	 */
	public JRadioButton getRbbMedicInsulinYes() {
		return rbbInsulinYes;
	}

	public JRadioButton getRbbMedicInsulinNo() {
		return rbbInsulinNo;
	}

	/**
	 * Returns the same check box as getCbbTAHYes; likewise, getCbbMedicTAHNo matches getCbbTAHNo.
	 */
	public JCheckBox getCbbMedicTAHYes() {
		return cbbTAHYes;
	}

	public JCheckBox getCbbMedicTAHNo() {
		return cbbTAHNo;
	}
	
	public JCheckBox getCbbTAHContraindication(){
		return cbbTAHContraindication;
	}
	
	public JCheckBox getCbbBetablockerContraindication(){
		return cbbBetablockerContraindication;
	}
	
	public JCheckBox getCbbACEContraindication(){
		return cbbACEContraindication;
	}
	
	public JCheckBox getCbbHMGContraindication(){
		return cbbHMGContraindication;
	}
	
	/**
	 * The group's selection is the only place where the Insulin row's single choice is held.
	 */
	public ButtonGroup getRbgInsulin(){
		return rbgInsulin;
	}
	
	public ButtonGroup getRbgOther(){
		return rbgOther;
	}
	
	public JRadioButton getRbbInsulinYes(){
		return rbbInsulinYes;
	}
	public JRadioButton getRbbInsulinNo(){
		return rbbInsulinNo;
	}

	public JRadioButton getRbbOtherNo(){
		return rbbOtherNo;
	}
	public JRadioButton getRbbOtherYes(){
		return rbbOtherYes;
	}
	
	public JCheckBox getCbbHNGNo()
	{
		return cbbHNGNo;
	}

	public JCheckBox getCbbHMGYes()
	{
		return cbbHMGYes;
	}

	public JCheckBox getCbbACENo() 
	{
		return cbbACENo;
	}

	public JCheckBox getCbbACEYes() 
	{
		return cbbACEYes;
	}
	
	/**
	 * Returns the Betablocker No check box; the field behind it is declared as a JCheckBox despite
	 * its rbb prefix.
	 */
	public JCheckBox getCbbBetablockerNo()
	{
		return rbbBetablockerNo;
	}

	public JCheckBox getCbbBetablockerYes()
	{
		return rbbBetablockerYes;
	}

	public JCheckBox getCbbTAHNo()
	{
		return cbbTAHNo;
	}

	public JCheckBox getCbbTAHYes()
	{
		return cbbTAHYes;
	}	
	
	public JLabel getLblBetablocker(){
		return lblBetablocker;
	}
	
	public JLabel getLblOther(){
		return lblOther;
	}
	
	public JLabel getLblHMG(){
		return lblHMG;
	}
	
	public JLabel getLblACE(){
		return lblACE;
	}
	
	public JLabel getLblTAH(){
		return lblTAH;
	}
	
	public JLabel getLblInsulin(){
		return lblInsulin;
	}

	/**
	 * Initial focus goes to the Yes radio button of the first row, Insulin.
	 */
	@Override
	public Component getDefaultFocus() {
		return this.rbbInsulinYes;
	}

	
}

/*
 * Builds the Swing form panel for recording medications row by row, where each row pairs a
 * right-aligned label with a small row panel of yes/no controls, and six rows add a third
 * contraindication box. The constructor runs initGUI, which places every component by absolute
 * bounds inside one titled panel, takes texts from the label reader and documentation lookups, and
 * then applies resource injection keyed by component names. Row panels come from lazy getters that
 * create their controls once; three rows use radio buttons tied by a ButtonGroup, the other six
 * use independent checkboxes. After the build, listener wiring and a fixed focus order over the
 * finished field references are installed, and many getters and setters expose the controls to the
 * typed controller and other callers.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm2_old;

import com.cg.cgsw.client.controls.CustomFocusTraversalPolicy;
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
import org.jdesktop.application.ApplicationContext;

/**
 * viewinit, colors, isMandatory, overrideHelp and addListeners are not declared here, so they are
 * inherited from AbstractPanelView or its supertypes.
 */
public class MedicationDM2Panel extends AbstractPanelView {

	private static final long serialVersionUID = 5441613849439491532L;
	/**
	 * Same object passed to the superclass, kept under its concrete type so getController can
	 * return it without a cast at each call site.
	 */
	private MedicationDM2Controller controller;
    
    private JPanel              pnlMedication;
    private JRadioButton        rbbInsulinYes;
    private JRadioButton        rbbInsulinNo;
    private JLabel              lblBetablocker;
    private JCheckBox           cbbTAHContraindication;
    private JLabel				lblOtherOral;
    private JRadioButton 		rbbOtherOralNo;
    private JRadioButton 		rbbOtherOralYes;
    private JPanel 				pnlOtherOral;
    private JLabel 				lblMetformin;
    private JCheckBox 			cbMetforminK;
    private JCheckBox 			cbbMetforminNo;
    private JCheckBox 			cbbMetforminYes;
    private JPanel 				pnlMetformin;
    private JRadioButton        rbbOtherNo;
    private JRadioButton        rbbOtherYes;
    private JLabel              lblOther;
    private JCheckBox           cbbHMGContraindication;
    /**
     * Makes the two insulin radio buttons mutually exclusive; it is filled in getPnlInsulin.
     */
    private ButtonGroup         rbgInsulin;
  
    private JLabel 				lblGilben;
    private JCheckBox 			cbGilbenK;
    private JCheckBox 			cbbGilbenNo;
    private JCheckBox 			cbbGilbenYes;
    private JPanel 				pnlGilben;
    
    private JPanel              pnlOther;
    private JPanel              pnlHMG;
    private JPanel              pnlACE;
    private JPanel              pnlBB;
    private JPanel              pnlTBAH;
    private JPanel              pnlInsulin;
    private ButtonGroup         rbgACE;
    private ButtonGroup         rbgOther;
    /**
     * No box of the HMG row; its component name is HMG_NO, and it is read through getCbbHNGNo.
     */
    private JCheckBox           cbbHNGNo;
    private JCheckBox           cbbHMGYes;
    private JLabel              lblHMG;
    private JCheckBox           cbbACEContraindication;
    private JCheckBox           cbbACENo;
    private JCheckBox           cbbACEYes;
    private JLabel              lblACE;
    private JCheckBox           cbbBetablockerContraindication;
    private JCheckBox           cbbBetablockerNo;
    private JCheckBox           cbbBetablockerYes;
    private JCheckBox           cbbTAHNo;
    private JCheckBox           cbbTAHYes;
    private JLabel              lblTAH;
    private JLabel              lblInsulin;
    /**
     * Groups the other-oral radio buttons; it is created in initGUI rather than in
     * getPnlOtherOral, and no getter exposes it.
     */
    private ButtonGroup rbgOtherOral;

    public MedicationDM2Panel(AbstractPanelController controller) {
        super(controller);
        // The cast throws ClassCastException if the controller is not a MedicationDM2Controller,
        // before any component is built.
        this.controller = (MedicationDM2Controller) controller;
        initGUI();
        // Runs after initGUI so that listener wiring finds the components already created and
        // added.
        addListeners(this);
        // The array is evaluated here, so every listed field must already be non-null; this is why
        // it follows initGUI. The order runs top to bottom as the rows are laid out: insulin,
        // Gilben, Metformin, other oral, TAH, BB, ACE, HMG, other, and within a row Yes, No, then
        // the contraindication box.
        setFocusTraversalPolicy(new CustomFocusTraversalPolicy(
                new Component[]{rbbInsulinYes, rbbInsulinNo,
        						cbbGilbenYes,cbbGilbenNo,cbGilbenK,
        						cbbMetforminYes,cbbMetforminNo,cbMetforminK,
        						rbbOtherOralYes,rbbOtherOralNo,
        						cbbTAHYes, cbbTAHNo, cbbTAHContraindication,
                                cbbBetablockerYes, cbbBetablockerNo, cbbBetablockerContraindication,
                                cbbACEYes, cbbACENo, cbbACEContraindication,
                                cbbHMGYes, cbbHNGNo, cbbHMGContraindication,
                                rbbOtherYes, rbbOtherNo}));
        // Makes this panel a focus traversal policy provider, so the custom order applies to its
        // descendants without the panel becoming a focus cycle root.
        setFocusTraversalPolicyProvider(true);
    }

    private void initGUI() {
        try {
            setPreferredSize(new Dimension(704, 225));
            setSize(704, 143);
            setName("this");
            // With a null layout, nothing is positioned for the children, so each component below
            // needs explicit setBounds, and moving one row means shifting both its label and its
            // row panel.
            setLayout(null);
            {
                pnlMedication = new JPanel();
                add(pnlMedication);
                {
                    pnlMedication.setName("pnlMedication");
                    // Fills the whole 704 by 225 preferred area, so the titled border frames every
                    // row.
                    pnlMedication.setBounds(0, 0, 704, 225);
                    pnlMedication.setOpaque(false);
                    // The border title is read from the label reader under key DM, and its colour
                    // is colors[4].
                    pnlMedication.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("DM"), TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
                    pnlMedication.setLayout(null);
                    {
                        lblInsulin = new JLabel();
                        pnlMedication.add(lblInsulin);
                        // Row geometry example: labels start at x 5 and are 342 wide, so they end
                        // at 347 and their right-aligned text sits against the row panels at x 351
                        // or 352. Rows step by about 23 px: 16 insulin, 39 Gilben, 62 Metformin,
                        // 85 other oral, 108 TAH, 131 BB, 153 ACE, 177 HMG, 200 other.
                        lblInsulin.setBounds(5, 16, 342, 20);
                        lblInsulin.setName("lblInsulin");
                        lblInsulin.setText(viewinit.getLabelreader().getValue("INSULIN"));
                        lblInsulin.setHorizontalAlignment(SwingConstants.RIGHT);
                    }
                    {
                        lblTAH = new JLabel();
                        pnlMedication.add(lblTAH);
                        lblTAH.setBounds(5, 109, 342, 20);
                        lblTAH.setName("lblTAH");
                        lblTAH.setText(viewinit.getLabelreader().getValue("TBAG"));
                        lblTAH.setHorizontalAlignment(SwingConstants.RIGHT);
                    }
                    {
                        lblBetablocker = new JLabel();
                        lblBetablocker.setBounds(5, 131, 342, 20);
                        lblBetablocker.setName("lblBetablocker");
                        lblBetablocker.setText(viewinit.getLabelreader().getValue("BB"));
                        lblBetablocker.setHorizontalAlignment(SwingConstants.RIGHT);
                        pnlMedication.add(lblBetablocker);
                    }
                    {
                        lblACE = new JLabel();
                        lblACE.setBounds(5, 154, 342, 20);
                        lblACE.setName("lblACE");
                        lblACE.setText(viewinit.getLabelreader().getValue("ACE"));
                        lblACE.setHorizontalAlignment(SwingConstants.RIGHT);
                        pnlMedication.add(lblACE);
                    }
                    {
                        lblHMG = new JLabel();
                        lblHMG.setBounds(5, 178, 342, 21);
                        lblHMG.setName("lblHMG");
                        lblHMG.setText(viewinit.getLabelreader().getValue("HMG"));
                        lblHMG.setHorizontalAlignment(SwingConstants.RIGHT);
                        pnlMedication.add(lblHMG);
                    }
                    {
                        lblOther = new JLabel();
                        lblOther.setBounds(5, 201, 342, 19);
                        lblOther.setName("lblOther");
                        // This label text comes from the documentation lookup under
                        // DMI_MEDICATION_OTHER_OLD, not from the label reader used by the other
                        // row labels.
                        lblOther.setText(viewinit.getDocumentation().getValue("DMI_MEDICATION_OTHER_OLD"));
                        lblOther.setHorizontalAlignment(SwingConstants.RIGHT);
                        pnlMedication.add(lblOther);
                    }
                    // Each getter below builds its component on first call. The Gilben, Metformin
                    // and other-oral labels come from getters, while the other labels were built
                    // inline above.
                    pnlMedication.add(getPnlInsulin());
                    pnlMedication.add(getPnlTBAH());
                    pnlMedication.add(getPnlBB());
                    pnlMedication.add(getPnlACE());
                    pnlMedication.add(getPnlHMG());
                    pnlMedication.add(getPnlOther());
                    pnlMedication.add(getPnlGilben());
                    pnlMedication.add(getLblGilben());
                    pnlMedication.add(getPnlMetformin());
                    pnlMedication.add(getLblMetformin());
                    pnlMedication.add(getPnlOtherOral());
                    pnlMedication.add(getLblOtherOral());

                    // Grouping happens only here, so calling getPnlOtherOral alone yields two
                    // radio buttons that can both be selected.
                    rbgOtherOral = new ButtonGroup();
                    rbgOtherOral.add(getRbbOtherOralYes());
                    rbgOtherOral.add(getRbbOtherOralNo());
                }
            }

            // Resource injection runs last and matches resource entries to components by the names
            // set with setName, so any injected value replaces text or properties assigned earlier
            // in this method.
            ApplicationContext context =
                Application.getInstance().getContext();
            org.jdesktop.application.ResourceMap resourceMap =
                context.getResourceMap(getClass());
            resourceMap.injectComponents(this);
        } catch (Exception e) {
            Logger.getInstance().error(this, e);
        }
    }
    /**
     * Lazy getter: the first call builds the panel, both radio buttons and their group, and later
     * calls return the same panel. The button fields stay null until this has run.
     */
    public JPanel getPnlInsulin() {
        if (pnlInsulin == null) {
            pnlInsulin = new JPanel();
            // x 352 is one pixel right of the other row panels, which start at 351.
            pnlInsulin.setBounds(352, 16, 315, 20);
            pnlInsulin.setName("pnlInsulin");
            pnlInsulin.setLayout(null);
            {
                rbbInsulinYes = new JRadioButton();
                pnlInsulin.add(rbbInsulinYes);
                // Inside every row panel, Yes sits at x 8 to 70, No at 77 to 148, and the
                // contraindication box, where present, starts at 158.
                rbbInsulinYes.setBounds(8, 1, 62, 21);
                rbbInsulinYes.setText(viewinit.getLabelreader().getValue("YES"));
                rbbInsulinYes.setOpaque(false);
                rbbInsulinYes.setName("INSULIN_YES");
                // Each option control is passed to isMandatory with the row panel holding it;
                // pnlInsulin was assigned above, so that argument is non-null here.
                isMandatory( rbbInsulinYes,pnlInsulin);
            }
            {
                rbbInsulinNo = new JRadioButton();
                pnlInsulin.add(rbbInsulinNo);
                rbbInsulinNo.setBounds(77, 1, 71, 21);
                rbbInsulinNo.setName("INSULIN_NO");
                rbbInsulinNo.setText(viewinit.getLabelreader().getValue("NO"));
                rbbInsulinNo.setOpaque(false);
                isMandatory( rbbInsulinNo,pnlInsulin);
            }
            
            // Every option control in this form uses the help key MEDICAL_MULTI_OPTION.
            overrideHelp(rbbInsulinNo, "MEDICAL_MULTI_OPTION");
            overrideHelp(rbbInsulinYes, "MEDICAL_MULTI_OPTION");
            // A ButtonGroup starts with nothing selected, and once one button is chosen, clicking
            // cannot clear the selection; only clearSelection or a program call can.
            rbgInsulin = new ButtonGroup();
            rbgInsulin.add(rbbInsulinYes);
            rbgInsulin.add(rbbInsulinNo);            
            
        }
        return pnlInsulin;
    }    
    
    /**
     * Builds the TAH row. Its three checkboxes have no ButtonGroup, so within this class Yes, No
     * and the contraindication box can all be checked at once.
     */
    public JPanel getPnlTBAH() {
        if (pnlTBAH == null) {
            pnlTBAH = new JPanel();
            pnlTBAH.setBounds(351, 108, 315, 20);
            pnlTBAH.setLayout(null);
            pnlTBAH.setName("pnlTBAH");
            {
                cbbTAHYes = new JCheckBox();
                cbbTAHYes.setBounds(8, 0, 62, 21);
                cbbTAHYes.setText(viewinit.getLabelreader().getValue("YES"));
                cbbTAHYes.setOpaque(false);
                cbbTAHYes.setName("TAH_YES");
				isMandatory(cbbTAHYes,pnlTBAH);
            }
            
            {
                cbbTAHNo = new JCheckBox();
                cbbTAHNo.setBounds(77, 0, 71, 21);
                cbbTAHNo.setText(viewinit.getLabelreader().getValue("NO"));
                cbbTAHNo.setOpaque(false);
                cbbTAHNo.setName("TAH_NO");
				isMandatory(cbbTAHNo,pnlTBAH);
            }
            // Adding after configuration does not matter for layout, since each box carries its
            // own bounds inside the null-layout panel.
            pnlTBAH.add(cbbTAHYes);
            pnlTBAH.add(cbbTAHNo);  
            {
                cbbTAHContraindication = new JCheckBox();
                pnlTBAH.add(cbbTAHContraindication);
                cbbTAHContraindication.setBounds(158, 0, 179, 23);
                cbbTAHContraindication.setName("TAHK");
                // Contraindication text in every row comes from the documentation lookup under
                // MEDICATION_CONTRA.
                cbbTAHContraindication.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
                cbbTAHContraindication.setOpaque(false);
				isMandatory(cbbTAHContraindication,pnlTBAH);
            }
            
            
            overrideHelp(cbbTAHYes, "MEDICAL_MULTI_OPTION");
            overrideHelp(cbbTAHNo, "MEDICAL_MULTI_OPTION");
            overrideHelp(cbbTAHContraindication, "MEDICAL_MULTI_OPTION");
        }
        return pnlTBAH;
        
    }
    
    /**
     * Builds the BB row the same way as the TAH row, at y 131, with component names BB_YES, BB_NO
     * and BBK.
     */
    public JPanel getPnlBB() {
        if (pnlBB == null) {
            pnlBB = new JPanel();

            pnlBB.setBounds(351, 131, 315, 20);
            pnlBB.setName("pnlBB");
            pnlBB.setLayout(null);
            {
                cbbBetablockerYes = new JCheckBox();
                cbbBetablockerYes.setBounds(8, 0, 62, 21);
                cbbBetablockerYes.setText(viewinit.getLabelreader().getValue("YES"));
                cbbBetablockerYes.setOpaque(false);
                cbbBetablockerYes.setName("BB_YES");
				isMandatory(cbbBetablockerYes,pnlBB);
            }
            
            {
                cbbBetablockerNo = new JCheckBox();
                cbbBetablockerNo.setBounds(77, 0, 71, 21);
                cbbBetablockerNo.setText(viewinit.getLabelreader().getValue("NO"));
                cbbBetablockerNo.setOpaque(false);
                cbbBetablockerNo.setName("BB_NO");
				isMandatory(cbbBetablockerNo,pnlBB);
            }
            pnlBB.add(cbbBetablockerYes);
            pnlBB.add(cbbBetablockerNo);
            {
                cbbBetablockerContraindication = new JCheckBox();
                pnlBB.add(cbbBetablockerContraindication);
                cbbBetablockerContraindication.setBounds(158, 0, 179, 23);
                cbbBetablockerContraindication.setName("BBK");
                cbbBetablockerContraindication.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
                cbbBetablockerContraindication.setOpaque(false);
				isMandatory(cbbBetablockerContraindication,pnlBB);
            }
                        

            overrideHelp(cbbBetablockerYes, "MEDICAL_MULTI_OPTION");
            overrideHelp(cbbBetablockerNo, "MEDICAL_MULTI_OPTION");
            overrideHelp(cbbBetablockerContraindication, "MEDICAL_MULTI_OPTION");
        }
        return pnlBB;
    }
    
    /**
     * Builds the ACE row at y 153, one pixel above its label at 154, with names ACE_YES, ACE_NO
     * and ACEK; its checkboxes are not grouped.
     */
    public JPanel getPnlACE() {
        if (pnlACE == null) {
            pnlACE = new JPanel();

            pnlACE.setBounds(351, 153, 315, 20);
            pnlACE.setName("pnlACE");
            pnlACE.setLayout(null);
            {
                cbbACEYes = new JCheckBox();
                cbbACEYes.setBounds(8, 0, 62, 21);
                cbbACEYes.setText(viewinit.getLabelreader().getValue("YES"));
                cbbACEYes.setOpaque(false);
                cbbACEYes.setName("ACE_YES");
				isMandatory(cbbACEYes,pnlACE);
            }
            
            {
                cbbACENo = new JCheckBox();
                cbbACENo.setBounds(77, 0, 71, 21);
                cbbACENo.setText(viewinit.getLabelreader().getValue("NO"));
                cbbACENo.setOpaque(false);
                cbbACENo.setName("ACE_NO");
				isMandatory(cbbACENo,pnlACE);
            }
            pnlACE.add(cbbACEYes);
            pnlACE.add(cbbACENo);
            {
                cbbACEContraindication = new JCheckBox();
                pnlACE.add(cbbACEContraindication);
                cbbACEContraindication.setBounds(158, 0, 179, 23);
                cbbACEContraindication.setName("ACEK");
                cbbACEContraindication.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
                cbbACEContraindication.setOpaque(false);
				isMandatory(cbbACEContraindication,pnlACE);
            }
                        

            overrideHelp(cbbACEYes, "MEDICAL_MULTI_OPTION");
            overrideHelp(cbbACENo, "MEDICAL_MULTI_OPTION");
            overrideHelp(cbbACEContraindication, "MEDICAL_MULTI_OPTION");
        }
        
        return pnlACE;
    }    
    
    /**
     * Builds the HMG row at y 177, with the No box stored in cbbHNGNo but named HMG_NO.
     */
    public JPanel getPnlHMG() {
        if (pnlHMG == null) {
            pnlHMG = new JPanel();

            pnlHMG.setBounds(351, 177, 315, 20);
            pnlHMG.setName("pnlHMG");
            pnlHMG.setLayout(null);
            {
                cbbHMGYes = new JCheckBox();
                cbbHMGYes.setBounds(8, 0, 62, 21);
                cbbHMGYes.setText(viewinit.getLabelreader().getValue("YES"));
                cbbHMGYes.setOpaque(false);
                cbbHMGYes.setName("HMG_YES");
				isMandatory(cbbHMGYes,pnlHMG);
            }
            
            {
                cbbHNGNo = new JCheckBox();
                cbbHNGNo.setBounds(77, 0, 71, 21);
                cbbHNGNo.setText(viewinit.getLabelreader().getValue("NO"));
                cbbHNGNo.setOpaque(false);
                cbbHNGNo.setName("HMG_NO");
				isMandatory(cbbHNGNo,pnlHMG);
            }
            pnlHMG.add(cbbHMGYes);
            pnlHMG.add(cbbHNGNo);
            {
                cbbHMGContraindication = new JCheckBox();
                pnlHMG.add(cbbHMGContraindication);
                cbbHMGContraindication.setBounds(158, 0, 179, 23);
                cbbHMGContraindication.setName("HMGK");
                cbbHMGContraindication.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
                cbbHMGContraindication.setOpaque(false);
				isMandatory(cbbHMGContraindication,pnlHMG);
            }
                        

            overrideHelp(cbbHMGYes, "MEDICAL_MULTI_OPTION");
            overrideHelp(cbbHNGNo, "MEDICAL_MULTI_OPTION");
            overrideHelp(cbbHMGContraindication, "MEDICAL_MULTI_OPTION");
        }
        return pnlHMG;
    }
    
    /**
     * Builds the last row with two radio buttons in rbgOther; unlike the checkbox rows, it has no
     * contraindication option.
     */
    public JPanel getPnlOther() {
        if (pnlOther == null) {
            pnlOther = new JPanel();
            pnlOther.setBounds(351, 200, 315, 20);
            pnlOther.setName("pnlOther");
            pnlOther.setLayout(null);
            {
                rbbOtherYes = new JRadioButton();
                rbbOtherYes.setBounds(8, 1, 62, 21);
                rbbOtherYes.setText(viewinit.getLabelreader().getValue("YES"));
                rbbOtherYes.setOpaque(false);
                rbbOtherYes.setName("OTHER_YES");
                isMandatory( rbbOtherYes,pnlOther);
            }
            {
                rbbOtherNo = new JRadioButton();
                rbbOtherNo.setBounds(77, 1, 71, 21);
                rbbOtherNo.setText(viewinit.getLabelreader().getValue("NO"));
                rbbOtherNo.setOpaque(false);
                rbbOtherNo.setName("OTHER_NO");
                isMandatory( rbbOtherNo,pnlOther);
            }

            overrideHelp(rbbOtherYes, "MEDICAL_MULTI_OPTION");
            overrideHelp(rbbOtherNo, "MEDICAL_MULTI_OPTION");
            rbgOther = new ButtonGroup();
            rbgOther.add(rbbOtherNo);
            rbgOther.add(rbbOtherYes);
            // Buttons are added to the panel after grouping; group membership and panel membership
            // are independent, so either order works.
            pnlOther.add(rbbOtherYes);
            pnlOther.add(rbbOtherNo);

        }
        return pnlOther;
    }    

    /**
     * Covariant return narrows the inherited type so callers get MedicationDM2Controller directly.
     */
    @Override
    public MedicationDM2Controller getController() {
        return controller;
    }
    /**
     * Returns the same button as getRbbInsulinYes.
     */
    public JRadioButton getRbbMedicInsulinYes() {
        return rbbInsulinYes;
    }

    public JRadioButton getRbbMedicInsulinNo() {
        return rbbInsulinNo;
    }

    /**
     * Despite the Rbb prefix, this returns the TAH Yes checkbox, the same object as getCbbTAHYes.
     */
    public JCheckBox getRbbMedicTAHYes() {
        return cbbTAHYes;
    }

    /**
     * Same object as getcbbTAHNo and getCbbTAHNo.
     */
    public JCheckBox getRbbMedicTAHNo() {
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

    /**
     * Returns the group that enforces a single insulin answer; it is null until getPnlInsulin has
     * run.
     */
    public ButtonGroup getRbgInsulin() {
        return rbgInsulin;
    }

    public ButtonGroup getRbgACE() {
        return rbgACE;
    }

    /**
     * Returns the group filled in getPnlOther.
     */
    public ButtonGroup getRbgOther() {
        return rbgOther;
    }

    public JRadioButton getRbbInsulinYes() {
        return rbbInsulinYes;
    }

    public JRadioButton getRbbInsulinNo() {
        return rbbInsulinNo;
    }

    public JRadioButton getRbbOtherNo() {
        return rbbOtherNo;
    }

    public JRadioButton getRbbOtherYes() {
        return rbbOtherYes;
    }

    /**
     * Same object as getCbbACENo.
     */
    public JCheckBox getcbbACENo() {
        return cbbACENo;
    }

    public JCheckBox getcbbACEYes() {
        return cbbACEYes;
    }

    /**
     * Same object as getRbbBetablockerNo and getCbbBetablockerNo.
     */
    public JCheckBox getcbbBetablockerNo() {
        return cbbBetablockerNo;
    }

    public JCheckBox getcbbBetablockerYes() {
        return cbbBetablockerYes;
    }

    public JCheckBox getcbbTAHNo() {
        return cbbTAHNo;
    }



    public JLabel getLblBetablocker() {
        return lblBetablocker;
    }

    public JLabel getLblOther() {
        return lblOther;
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
    public JLabel getLblInsulin() {
        return lblInsulin;
    }
    /**
     * A third accessor for the BB No box, alongside getcbbBetablockerNo and getCbbBetablockerNo.
     */
    public JCheckBox getRbbBetablockerNo() {
        return cbbBetablockerNo;
    }

    /**
     * Only reassigns the field: pnlBB keeps the box added in getPnlBB, and the focus order keeps
     * the reference captured in the constructor, so the getters and the on-screen box can then
     * differ.
     */
    public void setRbbBetablockerNo(JCheckBox cbbBetablockerNo) {
        this.cbbBetablockerNo = cbbBetablockerNo;
    }

    public JCheckBox getRbbBetablockerYes() {
        return cbbBetablockerYes;
    }

    public void setRbbBetablockerYes(JCheckBox cbbBetablockerYes) {
        this.cbbBetablockerYes = cbbBetablockerYes;
    }
    /**
     * Returns the first control in the focus order, so initial focus lands on the top row's Yes
     * button.
     */
    @Override
    public Component getDefaultFocus() {
        return rbbInsulinYes;
    }
	/**
	 * Assigns pnlGilben before calling the child getters, so their isMandatory calls receive this
	 * panel rather than null.
	 */
	public JPanel getPnlGilben() {
		if(pnlGilben == null) {
			pnlGilben = new JPanel();
			pnlGilben.setLayout(null);
			pnlGilben.setName("pnlGilben");
			pnlGilben.setBounds(351, 39, 315, 20);
			pnlGilben.add(getcbbGilbenYes());
			pnlGilben.add(getcbbGilbenNo());
			pnlGilben.add(getCbGilbenK());
		}
		return pnlGilben;
	}
	/**
	 * Lazy getter. When it is reached through getPnlGilben, pnlGilben is already set; called on
	 * its own first, it would pass a null panel to isMandatory.
	 */
	public JCheckBox getcbbGilbenYes() {
		if(cbbGilbenYes == null) {
			cbbGilbenYes = new JCheckBox();
			cbbGilbenYes.setOpaque(false);
			// Component names in this row follow the field names, not the ROW_YES pattern of the
			// older rows, and resource injection keys must match them.
			cbbGilbenYes.setName("cbbGilbenYes");
			cbbGilbenYes.setText(viewinit.getLabelreader().getValue("YES"));
			cbbGilbenYes.setBounds(8, 1, 62, 21);
			isMandatory(cbbGilbenYes,pnlGilben);
			overrideHelp(cbbGilbenYes, "MEDICAL_MULTI_OPTION");
		}
		return cbbGilbenYes;
	}
	public JCheckBox getcbbGilbenNo() {
		if(cbbGilbenNo == null) {
			cbbGilbenNo = new JCheckBox();
			cbbGilbenNo.setOpaque(false);
			cbbGilbenNo.setText(viewinit.getLabelreader().getValue("NO"));
			cbbGilbenNo.setBounds(77, 1, 71, 21);
			isMandatory(cbbGilbenNo,pnlGilben);
			cbbGilbenNo.setName("cbbGilbenNo");

			overrideHelp(cbbGilbenNo, "MEDICAL_MULTI_OPTION");

		}
		return cbbGilbenNo;
	}
	/**
	 * Gilben contraindication box at x 158, sharing the documentation text MEDICATION_CONTRA with
	 * the other rows.
	 */
	public JCheckBox getCbGilbenK() {
		if(cbGilbenK == null) {
			cbGilbenK = new JCheckBox();
			cbGilbenK.setOpaque(false);
			cbGilbenK.setName("cbGilbenK");
			cbGilbenK.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
			cbGilbenK.setBounds(158, 1, 179, 23);
			isMandatory(cbGilbenK,pnlGilben);

			overrideHelp(cbGilbenK, "MEDICAL_MULTI_OPTION");
		}
		return cbGilbenK;
	}
	/**
	 * Lazily built label for the Gilben row at y 39, with text from key GLIBENCLAMID.
	 */
	public JLabel getLblGilben() {
		if(lblGilben == null) {
			lblGilben = new JLabel();
			lblGilben.setHorizontalAlignment(SwingConstants.RIGHT);
			lblGilben.setName("lblGilben");
			lblGilben.setBounds(5, 39, 342, 20);
			lblGilben.setText(viewinit.getLabelreader().getValue("GLIBENCLAMID"));
		}
		return lblGilben;
	}
	/**
	 * Assigns the panel before the child getters, as in getPnlGilben, so their isMandatory calls
	 * get a non-null panel.
	 */
	public JPanel getPnlMetformin() {
		if(pnlMetformin == null) {
			pnlMetformin  = new JPanel();
			pnlMetformin.setLayout(null);
			pnlMetformin.setName("pnlMetformin");
			pnlMetformin.setBounds(351, 62, 315, 20);
			pnlMetformin.add(getcbbMetforminYes());
			pnlMetformin.add(getcbbMetforminNo());
			pnlMetformin.add(getCbMetforminK());
		}
		return pnlMetformin;
	}
	public JCheckBox getcbbMetforminYes() {
		if(cbbMetforminYes == null) {
			cbbMetforminYes = new JCheckBox();
			cbbMetforminYes.setOpaque(false);
			cbbMetforminYes.setName("cbbMetforminYes");
			cbbMetforminYes.setText(viewinit.getLabelreader().getValue("YES"));
			// y 0 here, while the Gilben boxes sit at y 1; both fit inside the 20 px row panel.
			cbbMetforminYes.setBounds(8, 0, 62, 21);
			isMandatory(cbbMetforminYes,pnlMetformin);
			overrideHelp(cbbMetforminYes, "MEDICAL_MULTI_OPTION");
		}
		return cbbMetforminYes;
	}
	public JCheckBox getcbbMetforminNo() {
		if(cbbMetforminNo == null) {
			cbbMetforminNo = new JCheckBox();
			cbbMetforminNo.setOpaque(false);
			cbbMetforminNo.setName("cbbMetforminNo");
			cbbMetforminNo.setText(viewinit.getLabelreader().getValue("NO"));
			cbbMetforminNo.setBounds(77, 0, 71, 21);
			isMandatory(cbbMetforminNo,pnlMetformin);
			overrideHelp(cbbMetforminNo, "MEDICAL_MULTI_OPTION");
		}
		return cbbMetforminNo;
	}
	/**
	 * Lazily built Metformin contraindication box; like the other lazy children, it expects
	 * pnlMetformin to be assigned first.
	 */
	public JCheckBox getCbMetforminK() {
		if(cbMetforminK == null) {
			cbMetforminK = new JCheckBox();
			cbMetforminK.setOpaque(false);
			cbMetforminK.setName("cbMetforminK");
			cbMetforminK.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
			cbMetforminK.setBounds(158, 0, 179, 23);
			isMandatory(cbMetforminK,pnlMetformin);
			overrideHelp(cbMetforminK, "MEDICAL_MULTI_OPTION");
		}
		return cbMetforminK;
	}
	public JLabel getLblMetformin() {
		if(lblMetformin == null) {
			lblMetformin = new JLabel();
			lblMetformin.setHorizontalAlignment(SwingConstants.RIGHT);
			lblMetformin.setName("lblMetformin");
			lblMetformin.setText(viewinit.getLabelreader().getValue("METFORMIN"));
			lblMetformin.setBounds(5, 62, 342, 20);
		}
		return lblMetformin;
	}
	/**
	 * Builds the other-oral row with only Yes and No; the ButtonGroup linking them is created in
	 * initGUI.
	 */
	public JPanel getPnlOtherOral() {
		if(pnlOtherOral == null) {
			pnlOtherOral = new JPanel();
			pnlOtherOral.setLayout(null);
			pnlOtherOral.setName("pnlOtherOral");
			pnlOtherOral.setBounds(351, 85, 315, 20);
			pnlOtherOral.add(getRbbOtherOralYes());
			pnlOtherOral.add(getRbbOtherOralNo());
		}
		return pnlOtherOral;
	}
	public JRadioButton getRbbOtherOralYes() {
		if(rbbOtherOralYes == null) {
			rbbOtherOralYes = new JRadioButton();
			rbbOtherOralYes.setOpaque(false);
			rbbOtherOralYes.setName("rbbOtherOralYes");
			rbbOtherOralYes.setText(viewinit.getLabelreader().getValue("YES"));
			rbbOtherOralYes.setBounds(8, 0, 62, 21);
			// pnlOtherOral is non-null here when the call comes through getPnlOtherOral, which
			// assigns it before calling this getter.
			isMandatory(rbbOtherOralYes,pnlOtherOral);
			overrideHelp(rbbOtherOralYes, "MEDICAL_MULTI_OPTION");
		}
		return rbbOtherOralYes;
	}
	public JRadioButton getRbbOtherOralNo() {
		if(rbbOtherOralNo == null) {
			rbbOtherOralNo = new JRadioButton();
			rbbOtherOralNo.setOpaque(false);
			rbbOtherOralNo.setName("rbbOtherOralNo");
			rbbOtherOralNo.setText(viewinit.getLabelreader().getValue("NO"));
			rbbOtherOralNo.setBounds(77, 0, 71, 21);
			isMandatory(rbbOtherOralNo,pnlOtherOral);
			overrideHelp(rbbOtherOralNo, "MEDICAL_MULTI_OPTION");
		}
		return rbbOtherOralNo;
	}
	/**
	 * The label sits at y 86 against a row panel at y 85, and its text key is
	 * MEDITATION_ORAL_OTHER.
	 */
	public JLabel getLblOtherOral() {
		if(lblOtherOral == null) {
			lblOtherOral = new JLabel();
			lblOtherOral.setHorizontalAlignment(SwingConstants.RIGHT);
			lblOtherOral.setName("lblOtherOral");
			lblOtherOral.setBounds(5, 86, 342, 20);
			lblOtherOral.setText(viewinit.getLabelreader().getValue("MEDITATION_ORAL_OTHER"));
		}
		return lblOtherOral;
	}
	/**
	 * Passing null makes the next getCbGilbenK call build a new box, which is not added to
	 * pnlGilben.
	 */
	public void setCbGilbenK(JCheckBox cbGilbenK) {
		this.cbGilbenK = cbGilbenK;
	}
	/**
	 * Plain field read, unlike getcbbGilbenNo, which creates the box when it is null.
	 */
	public JCheckBox getCbbGilbenNo() {
		return cbbGilbenNo;
	}
	public void setCbbGilbenNo(JCheckBox cbbGilbenNo) {
		this.cbbGilbenNo = cbbGilbenNo;
	}
	/**
	 * Plain field read, unlike getcbbGilbenYes, which creates the box when it is null.
	 */
	public JCheckBox getCbbGilbenYes() {
		return cbbGilbenYes;
	}
	public void setCbbGilbenYes(JCheckBox cbbGilbenYes) {
		this.cbbGilbenYes = cbbGilbenYes;
	}

	/**
	 * Returns the HMG row's No box.
	 */
	public JCheckBox getCbbHNGNo() {
		return cbbHNGNo;
	}

	public void setCbbHNGNo(JCheckBox cbbHNGNo) {
		this.cbbHNGNo = cbbHNGNo;
	}

	public JCheckBox getCbbHMGYes() {
		return cbbHMGYes;
	}

	public void setCbbHMGYes(JCheckBox cbbHMGYes) {
		this.cbbHMGYes = cbbHMGYes;
	}

	public JCheckBox getCbbACEYes() {
		return cbbACEYes;
	}

	public void setCbbACEYes(JCheckBox cbbACEYes) {
		this.cbbACEYes = cbbACEYes;
	}

	public JCheckBox getCbbTAHNo() {
		return cbbTAHNo;
	}

	public void setCbbTAHNo(JCheckBox cbbTAHNo) {
		this.cbbTAHNo = cbbTAHNo;
	}

	public JCheckBox getCbbTAHYes() {
		return cbbTAHYes;
	}

	public void setCbbTAHYes(JCheckBox cbbTAHYes) {
		this.cbbTAHYes = cbbTAHYes;
	}
	/**
	 * Passing null makes the next getCbMetforminK call build a new box, which is not added to
	 * pnlMetformin.
	 */
	public void setCbMetforminK(JCheckBox cbMetforminK) {
		this.cbMetforminK = cbMetforminK;
	}
	/**
	 * Plain field read, unlike getcbbMetforminNo, which creates the box when it is null.
	 */
	public JCheckBox getCbbMetforminNo() {
		return cbbMetforminNo;
	}
	public void setCbbMetforminNo(JCheckBox cbbMetforminNo) {
		this.cbbMetforminNo = cbbMetforminNo;
	}
	/**
	 * Plain field read, unlike getcbbMetforminYes, which creates the box when it is null.
	 */
	public JCheckBox getCbbMetforminYes() {
		return cbbMetforminYes;
	}
	public void setCbbMetforminYes(JCheckBox cbbMetforminYes) {
		this.cbbMetforminYes = cbbMetforminYes;
	}
	/**
	 * Only reassigns the field; pnlHMG and the focus order keep the box created in getPnlHMG.
	 */
	public void setCbbHMGContraindication(JCheckBox cbbHMGContraindication) {
		this.cbbHMGContraindication = cbbHMGContraindication;
	}
	/**
	 * Only reassigns the field; pnlACE and the focus order keep the box created in getPnlACE.
	 */
	public void setCbbACEContraindication(JCheckBox cbbACEContraindication) {
		this.cbbACEContraindication = cbbACEContraindication;
	}
	public JCheckBox getCbbACENo() {
		return cbbACENo;
	}
	public void setCbbACENo(JCheckBox cbbACENo) {
		this.cbbACENo = cbbACENo;
	}
	/**
	 * Only reassigns the field; pnlBB and the focus order keep the original BB contraindication
	 * box.
	 */
	public void setCbbBetablockerContraindication(
			JCheckBox cbbBetablockerContraindication) {
		this.cbbBetablockerContraindication = cbbBetablockerContraindication;
	}
	public JCheckBox getCbbBetablockerNo() {
		return cbbBetablockerNo;
	}
	public void setCbbBetablockerNo(JCheckBox cbbBetablockerNo) {
		this.cbbBetablockerNo = cbbBetablockerNo;
	}
	public JCheckBox getCbbBetablockerYes() {
		return cbbBetablockerYes;
	}
	public void setCbbBetablockerYes(JCheckBox cbbBetablockerYes) {
		this.cbbBetablockerYes = cbbBetablockerYes;
	}
	/**
	 * Only reassigns the field; pnlTBAH and the focus order keep the box created in getPnlTBAH.
	 */
	public void setCbbTAHContraindication(JCheckBox cbbTAHContraindication) {
		this.cbbTAHContraindication = cbbTAHContraindication;
	}
}

/*
 * Builds a fixed-size Swing form of check boxes for the ACE and beta-blocker sections, each with
 * one row of yes, no and contraindication boxes and a column of four target-dose boxes, all inside
 * one titled panel. The constructor runs initGUI, which creates the outer panel and then calls the
 * eight add methods from top to bottom of the form. Each label method puts a right-aligned caption
 * in the left column, and each panel method fills a null-layout sub-panel in the right column.
 * Captions come from viewinit's documentation values by key, and every box is passed with a help
 * key and its sub-panel to overrideHelp and isMandatory.
 */
package com.cg.cgsw.dmp.client.documentation.panels.hi;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class HiMedicationPanel extends AbstractPanelView {

    //HI Medication widgets
    private JLabel lblBetablocker;
    private JPanel pnlMedicationHI;
    private JPanel pnlACEHI;
    private JPanel pnlBetablocker;
    private JLabel lblACE;
    private JLabel lblBetablockerTargetDose;
    private JPanel pnlBetablockerTargetDose;
    private JCheckBox cbbBetablockerTargetDoseReached;
    private JCheckBox cbbBetablockerTargetDoseNotReached;
    private JCheckBox cbbBetablockerTargetDoseTitration;
    private JCheckBox cbbBetablockerTargetDoseMaxReached;
    private JLabel lblACETargetDose;
    private JPanel pnlACETargetDose;
    private JCheckBox cbbACETargetDoseReached;
    private JCheckBox cbbACETargetDoseNotReached;
    private JCheckBox cbbACETargetDoseTitration;
    private JCheckBox cbbACETargetDoseMaxReached;

    /**
     * None of these boxes is put in a ButtonGroup, so Swing itself lets several boxes in one row
     * be selected at the same time.
     */
    private JCheckBox cbbACEContraindication;
    private JCheckBox cbbACENo;
    private JCheckBox cbbACEYes;
    private JCheckBox cbbACEArb;
    private JCheckBox cbbBetablockerYes;
    private JCheckBox cbbBetablockerContraindication;
    private JCheckBox cbbBetablockerNo;
    //LAYOUT
    private final int lbl_x = 5;
    /**
     * Pixel layout for the null layouts below: the label column spans x 5 to 258 (5 + 253), and
     * pnl_x 263 starts the box column 5 px to its right; 263 + pnl_w 433 = 696 stays inside the
     * 704-wide outer panel.
     */
    private final int lbl_w = 253;
    private final int lbl_h = 26;
    private final int pnl_x = 263;
    private final int pnl_w = 433;
    private final int pnl_h = 23;
    /**
     * Each rbN pair gives the x and width of the Nth box in a top row: 0 to 45, 48 to 108, 113 to
     * 248 and 255 onward, leaving gaps of 3, 5 and 7 px between neighbours.
     */
    private final int rb1_x = 0;
    private final int rb1_w = 45;
    private final int rb1_h = 21;
    private final int rb2_x = 48;
    private final int rb2_w = 60;
    private final int rb2_h = 21;
    private final int rb3_x = 113;
    private final int rb3_w = 135;
    private final int rb4_x = 255;
    private final int rb4_w = 220;
    /**
     * Shared height of a top-row box; it equals rb1_h and rb2_h.
     */
    private static final int cb_h = 21;

    /**
     * initGUI must run before addListeners, because the widget fields are only assigned in initGUI
     * and anything reaching them earlier would find null.
     */
    public HiMedicationPanel(AbstractPanelController controller) {
	super(controller);
	initGUI();
	addListeners(this);
    }

    private void initGUI() {
	try {
	    // With a null layout every child is placed only by its own setBounds call, and the
	    // preferred size set here is what a parent layout sees, since no layout manager computes
	    // one.
	    this.setPreferredSize(new Dimension(704, 270));
	    this.setName("this");
	    this.setLayout(null);
	    {
		pnlMedicationHI = new JPanel();
		this.add(pnlMedicationHI);
		pnlMedicationHI.setOpaque(false);
		pnlMedicationHI.setLayout(null);
		// The outer panel covers the whole 704 x 270 area, shifted up by one pixel; opaque false
		// lets this panel's background show through it.
		pnlMedicationHI.setBounds(0, -1, 704, 270);
		pnlMedicationHI.setName("pnlMedicationHI");

		// The border title is the long text followed by the short one in parentheses, both looked
		// up from the documentation values, and its colour is element 4 of viewinit.getColors().
		pnlMedicationHI
			.setBorder(BorderFactory
				.createTitledBorder(
					null,
					viewinit.getDocumentation().getValue("HI_LONG") + " (" + viewinit.getDocumentation().getValue("HI_SHORT")
						+ ")", TitledBorder.LEADING, TitledBorder.TOP, null,
					viewinit.getColors()[4]));

		// Several neighbours overlap, for example lblACE covers y 43 to 69 while lblACETargetDose
		// starts at 66, and Swing paints a child added earlier above one added later, so
		// reordering these calls can change what shows in an overlap.
		addLblACE();

		addPnlACE();

		addLblACETargetDose();

		addPnlACETargetDose();

		addLblBetablocker();

		addPanelBetablocker();

		addLblBetablockerTargetDose();

		addPnlBetablockerTargetDose();
	    }
	    // injectComponents matches resources to components by the names given with setName, so
	    // renaming a component changes what it receives; because it runs after the texts are set,
	    // a resource for a component's name would replace the text taken from the documentation.
	    Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
	}
	catch (Exception e) {
	    // Any exception stops the build at that point and is only logged, so the panel can come up
	    // partly built with later fields still null while the constructor still returns normally.
	    Logger.getInstance().error(this, e);
	}
    }

    private void addLblACE() {
	lblACE = new JLabel();
	pnlMedicationHI.add(lblACE);
	lblACE.setName("lblACE");
	// These are the same values as lbl_x, lbl_w and lbl_h; right alignment makes the caption end
	// next to the box column.
	lblACE.setBounds(5, 43, 253, 26);
	lblACE.setHorizontalAlignment(SwingConstants.RIGHT);
	lblACE.setText(viewinit.getDocumentation().getValue("HI_ACE"));
    }

    private void addPnlACE() {
	pnlACEHI = new JPanel();
	pnlMedicationHI.add(pnlACEHI);
	// The row sits 1 px below its caption (44 against 43) and is 23 px tall, so the 21 px boxes
	// fit with 2 px to spare.
	pnlACEHI.setBounds(pnl_x, 44, pnl_w, 23);
	pnlACEHI.setLayout(null);

	{
	    // Each block creates one box, adds it to the row and then configures it: the name used for
	    // resource injection, the text for its documentation key, and opaque false so the row
	    // background shows through.
	    cbbACEYes = new JCheckBox();
	    pnlACEHI.add(cbbACEYes);
	    cbbACEYes.setOpaque(false);
	    cbbACEYes.setName("cbbACEYes");
	    cbbACEYes.setBounds(rb1_x, 0, rb1_w, cb_h);
	    cbbACEYes.setText(viewinit.getDocumentation().getValue("YES"));
	    overrideHelp(cbbACEYes, "HI_MEDICAL_ACE");
	    isMandatory(cbbACEYes, pnlACEHI);
	}
	{
	    cbbACENo = new JCheckBox();
	    pnlACEHI.add(cbbACENo);
	    cbbACENo.setOpaque(false);
	    cbbACENo.setName("cbbACENo");
	    cbbACENo.setBounds(rb2_x, 0, rb2_w, rb2_h);
	    cbbACENo.setText(viewinit.getDocumentation().getValue("NO"));
	    overrideHelp(cbbACENo, "HI_MEDICAL_ACE");
	    isMandatory(cbbACENo, pnlACEHI);
	}
	{
	    cbbACEContraindication = new JCheckBox();
	    pnlACEHI.add(cbbACEContraindication);
	    cbbACEContraindication.setOpaque(false);
	    cbbACEContraindication.setName("cbbACEContraindication");
	    cbbACEContraindication.setBounds(rb3_x, 0, rb3_w, rb2_h);
	    cbbACEContraindication.setText(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
	    overrideHelp(cbbACEContraindication, "HI_MEDICAL_ACE");
	    isMandatory(cbbACEContraindication, pnlACEHI);
	}
	{
	    // The fourth box starts at rb4_x 255; the beta-blocker row has only the first three
	    // positions.
	    cbbACEArb = new JCheckBox();
	    pnlACEHI.add(cbbACEArb);
	    cbbACEArb.setOpaque(false);
	    cbbACEArb.setName("cbbACEArb");
	    cbbACEArb.setBounds(rb4_x, 0, rb4_w, rb2_h);
	    cbbACEArb.setText(viewinit.getDocumentation().getValue("ARB"));
	    overrideHelp(cbbACEArb, "HI_MEDICAL_ACE");
	    isMandatory(cbbACEArb, pnlACEHI);
	}
    }

    private void addLblACETargetDose() {
	lblACETargetDose = new JLabel();
	pnlMedicationHI.add(lblACETargetDose);
	lblACETargetDose.setName("lblACETargetDose");
	lblACETargetDose.setBounds(5, 66, 253, 26);
	lblACETargetDose.setHorizontalAlignment(SwingConstants.RIGHT);
	lblACETargetDose.setText(viewinit.getDocumentation().getValue("HI_TARGET_DOSE"));
    }

    private void addPnlACETargetDose() {
	pnlACETargetDose = new JPanel();
	pnlMedicationHI.add(pnlACETargetDose);
	// This column starts at y 70 and is 85 px tall, so it ends at 155 and holds four 16 px boxes
	// at 20 px steps (0, 20, 40, 60; the last ends at 76).
	pnlACETargetDose.setBounds(pnl_x, 70, pnl_w, 85);
	pnlACETargetDose.setLayout(null);

	{
	    cbbACETargetDoseReached = new JCheckBox();
	    pnlACETargetDose.add(cbbACETargetDoseReached);
	    cbbACETargetDoseReached.setOpaque(false);
	    cbbACETargetDoseReached.setName("cbbACETargetDoseReached");
	    // Every dose box reuses width rb4_w; the fixed y offsets, not a layout manager, stack
	    // them.
	    cbbACETargetDoseReached.setBounds(0, 0, rb4_w, 16);
	    cbbACETargetDoseReached.setText(viewinit.getDocumentation().getValue("HI_TARGET_DOSE_REACHED"));
	    // The dose boxes share the HI_MEDICAL_ACE_DOSE help key, separate from the key used by the
	    // row above.
	    overrideHelp(cbbACETargetDoseReached, "HI_MEDICAL_ACE_DOSE");
	    isMandatory(cbbACETargetDoseReached, pnlACETargetDose);
	}
	{
	    cbbACETargetDoseNotReached = new JCheckBox();
	    pnlACETargetDose.add(cbbACETargetDoseNotReached);
	    cbbACETargetDoseNotReached.setOpaque(false);
	    cbbACETargetDoseNotReached.setName("cbbACETargetDoseNotReached");
	    cbbACETargetDoseNotReached.setBounds(0, 20, rb4_w, 16);
	    cbbACETargetDoseNotReached.setText(viewinit.getDocumentation().getValue("HI_TARGET_DOSE_NOT_REACHED"));
	    overrideHelp(cbbACETargetDoseNotReached, "HI_MEDICAL_ACE_DOSE");
	    isMandatory(cbbACETargetDoseNotReached, pnlACETargetDose);
	}
	{
	    cbbACETargetDoseTitration = new JCheckBox();
	    pnlACETargetDose.add(cbbACETargetDoseTitration);
	    cbbACETargetDoseTitration.setOpaque(false);
	    cbbACETargetDoseTitration.setName("cbbACETargetDoseTitration");
	    cbbACETargetDoseTitration.setBounds(0, 40, rb4_w, 16);
	    cbbACETargetDoseTitration.setText(viewinit.getDocumentation().getValue("HI_TARGET_DOSE_TITRATION"));
	    overrideHelp(cbbACETargetDoseTitration, "HI_MEDICAL_ACE_DOSE");
	    isMandatory(cbbACETargetDoseTitration, pnlACETargetDose);
	}
	{
	    cbbACETargetDoseMaxReached = new JCheckBox();
	    pnlACETargetDose.add(cbbACETargetDoseMaxReached);
	    cbbACETargetDoseMaxReached.setOpaque(false);
	    cbbACETargetDoseMaxReached.setName("cbbACETargetDoseMaxReached");
	    cbbACETargetDoseMaxReached.setBounds(0, 60, rb4_w, 16);
	    cbbACETargetDoseMaxReached.setText(viewinit.getDocumentation().getValue("HI_TARGET_DOSE_MAX_REACHED"));
	    overrideHelp(cbbACETargetDoseMaxReached, "HI_MEDICAL_ACE_DOSE");
	    isMandatory(cbbACETargetDoseMaxReached, pnlACETargetDose);
	}
    }

    private void addLblBetablocker() {
	lblBetablocker = new JLabel();
	pnlMedicationHI.add(lblBetablocker);
	lblBetablocker.setName("lblBetablocker");
	// From here on the layout constants are used; y 150 puts the caption beside the beta-blocker
	// row at 154, below the ACE dose column.
	lblBetablocker.setBounds(lbl_x, 150, lbl_w, lbl_h);
	lblBetablocker.setHorizontalAlignment(SwingConstants.RIGHT);
	lblBetablocker.setText(viewinit.getDocumentation().getValue("HI_BB"));
    }

    private void addPanelBetablocker() {
	pnlBetablocker = new JPanel();
	pnlMedicationHI.add(pnlBetablocker);
	// The row starts at y 154, one pixel before the ACE dose column ends at 155, so the two
	// sub-panels overlap by 1 px.
	pnlBetablocker.setBounds(pnl_x, 154, pnl_w, pnl_h);
	pnlBetablocker.setLayout(null);
	{
	    cbbBetablockerYes = new JCheckBox();
	    pnlBetablocker.add(cbbBetablockerYes);
	    cbbBetablockerYes.setOpaque(false);
	    cbbBetablockerYes.setName("cbbBetablockerYes");
	    // The three boxes reuse the x positions of the first three ACE boxes, so they line up in
	    // columns under them.
	    cbbBetablockerYes.setBounds(rb1_x, 0, rb1_w, rb1_h);
	    cbbBetablockerYes.setText(viewinit.getDocumentation().getValue("YES"));
	    overrideHelp(cbbBetablockerYes, "HI_MEDICAL_BETA");
	    isMandatory(cbbBetablockerYes, pnlBetablocker);
	}
	{
	    cbbBetablockerNo = new JCheckBox();
	    pnlBetablocker.add(cbbBetablockerNo);
	    cbbBetablockerNo.setOpaque(false);
	    cbbBetablockerNo.setName("cbbBetablockerNo");
	    cbbBetablockerNo.setBounds(rb2_x, 0, rb2_w, rb2_h);
	    cbbBetablockerNo.setText(viewinit.getDocumentation().getValue("NO"));
	    overrideHelp(cbbBetablockerNo, "HI_MEDICAL_BETA");
	    isMandatory(cbbBetablockerNo, pnlBetablocker);
	}
	{
	    cbbBetablockerContraindication = new JCheckBox();
	    pnlBetablocker.add(cbbBetablockerContraindication);
	    cbbBetablockerContraindication.setOpaque(false);
	    cbbBetablockerContraindication.setName("cbbBetablockerContraindication");
	    cbbBetablockerContraindication.setBounds(rb3_x, 0, rb3_w, rb2_h);
	    cbbBetablockerContraindication.setText(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
	    overrideHelp(cbbBetablockerContraindication, "HI_MEDICAL_BETA");
	    isMandatory(cbbBetablockerContraindication, pnlBetablocker);
	}
    }

    private void addLblBetablockerTargetDose() {
	lblBetablockerTargetDose = new JLabel();
	pnlMedicationHI.add(lblBetablockerTargetDose);
	lblBetablockerTargetDose.setName("lblBetablockerTargetDose");
	// y 176 is one caption height (26 px) below the beta-blocker caption.
	lblBetablockerTargetDose.setBounds(lbl_x, 176, lbl_w, lbl_h);
	lblBetablockerTargetDose.setHorizontalAlignment(SwingConstants.RIGHT);
	lblBetablockerTargetDose.setText(viewinit.getDocumentation().getValue("HI_TARGET_DOSE"));
    }

    private void addPnlBetablockerTargetDose() {
	pnlBetablockerTargetDose = new JPanel();
	pnlMedicationHI.add(pnlBetablockerTargetDose);
	// Same 85 px column as the ACE dose panel, here from y 180 to 265, which leaves 5 px before
	// the bottom of the 270 px outer panel.
	pnlBetablockerTargetDose.setBounds(pnl_x, 180, pnl_w, 85);
	pnlBetablockerTargetDose.setLayout(null);
	{
	    cbbBetablockerTargetDoseReached = new JCheckBox();
	    pnlBetablockerTargetDose.add(cbbBetablockerTargetDoseReached);
	    cbbBetablockerTargetDoseReached.setOpaque(false);
	    cbbBetablockerTargetDoseReached.setName("cbbBetablockerTargetDoseReached");
	    cbbBetablockerTargetDoseReached.setBounds(0, 0, rb4_w, 16);
	    cbbBetablockerTargetDoseReached.setText(viewinit.getDocumentation().getValue("HI_TARGET_DOSE_REACHED"));
	    // All four boxes use HI_MEDICAL_BETA_DOSE and match the ACE dose boxes in text keys and
	    // offsets.
	    overrideHelp(cbbBetablockerTargetDoseReached, "HI_MEDICAL_BETA_DOSE");
	    isMandatory(cbbBetablockerTargetDoseReached, pnlBetablockerTargetDose);
	}
	{
	    cbbBetablockerTargetDoseNotReached = new JCheckBox();
	    pnlBetablockerTargetDose.add(cbbBetablockerTargetDoseNotReached);
	    cbbBetablockerTargetDoseNotReached.setOpaque(false);
	    cbbBetablockerTargetDoseNotReached.setName("cbbBetablockerTargetDoseNotReached");
	    cbbBetablockerTargetDoseNotReached.setBounds(0, 20, rb4_w, 16);
	    cbbBetablockerTargetDoseNotReached.setText(viewinit.getDocumentation().getValue("HI_TARGET_DOSE_NOT_REACHED"));
	    overrideHelp(cbbBetablockerTargetDoseNotReached, "HI_MEDICAL_BETA_DOSE");
	    isMandatory(cbbBetablockerTargetDoseNotReached, pnlBetablockerTargetDose);
	}
	{
	    cbbBetablockerTargetDoseTitration = new JCheckBox();
	    pnlBetablockerTargetDose.add(cbbBetablockerTargetDoseTitration);
	    cbbBetablockerTargetDoseTitration.setOpaque(false);
	    cbbBetablockerTargetDoseTitration.setName("cbbBetablockerTargetDoseTitration");
	    cbbBetablockerTargetDoseTitration.setBounds(0, 40, rb4_w, 16);
	    cbbBetablockerTargetDoseTitration.setText(viewinit.getDocumentation().getValue("HI_TARGET_DOSE_TITRATION"));
	    overrideHelp(cbbBetablockerTargetDoseTitration, "HI_MEDICAL_BETA_DOSE");
	    isMandatory(cbbBetablockerTargetDoseTitration, pnlBetablockerTargetDose);
	}
	{
	    cbbBetablockerTargetDoseMaxReached = new JCheckBox();
	    pnlBetablockerTargetDose.add(cbbBetablockerTargetDoseMaxReached);
	    cbbBetablockerTargetDoseMaxReached.setOpaque(false);
	    cbbBetablockerTargetDoseMaxReached.setName("cbbBetablockerTargetDoseMaxReached");
	    cbbBetablockerTargetDoseMaxReached.setBounds(0, 60, rb4_w, 16);
	    cbbBetablockerTargetDoseMaxReached.setText(viewinit.getDocumentation().getValue("HI_TARGET_DOSE_MAX_REACHED"));
	    overrideHelp(cbbBetablockerTargetDoseMaxReached, "HI_MEDICAL_BETA_DOSE");
	    isMandatory(cbbBetablockerTargetDoseMaxReached, pnlBetablockerTargetDose);
	}
    }

    @Override
    public Component getDefaultFocus() {
	// The first box of the top row gets the default focus.
	return cbbACEYes;
    }

    /**
     * Of the dose boxes only the two reached boxes have getters; the other dose boxes and all
     * labels can be reached only through the panel's component tree.
     */
    public JCheckBox getCbbBetablockerTargetDoseReached() {
	return cbbBetablockerTargetDoseReached;
    }

    public JCheckBox getCbbACETargetDoseReached() {
	return cbbACETargetDoseReached;
    }

    public JCheckBox getCbbACEContraindication() {
	return cbbACEContraindication;
    }

    public JCheckBox getCbbACENo() {
	return cbbACENo;
    }

    public JCheckBox getCbbACEYes() {
	return cbbACEYes;
    }

    public JCheckBox getCbbACEArb() {
	return cbbACEArb;
    }

    public JCheckBox getCbbBetablockerYes() {
	return cbbBetablockerYes;
    }

    public JCheckBox getCbbBetablockerContraindication() {
	return cbbBetablockerContraindication;
    }

    public JCheckBox getCbbBetablockerNo() {
	return cbbBetablockerNo;
    }
}

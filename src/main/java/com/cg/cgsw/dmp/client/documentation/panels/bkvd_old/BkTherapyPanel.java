/*
 * Builds a fixed-position Swing form of check boxes in four titled groups: current therapy state,
 * relapse therapy, metastasis therapy and a Bispho row. The constructor hands the controller to
 * the base view, keeps a typed copy, builds every widget in initGUI and only then calls
 * addListeners, so listeners are wired onto components that already exist. Every caption is looked
 * up by key through viewinit.getDocumentation(), and each check box is passed to the inherited
 * isMandatory and overrideHelp together with its group panel. Getters hand out each widget and the
 * typed controller.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bkvd_old;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class BkTherapyPanel extends AbstractPanelView {

	private static final long serialVersionUID = 8494950155185758289L;
	private JPanel pnlTraining;
	private JLabel lblTherapyState;
	private JCheckBox cbbRTExcision;
	private JCheckBox cbbBisphoContra;
	private JCheckBox cbbBisphoNo;
	private JCheckBox cbbBisphoYes;
	private JPanel pnlBT;
	private JLabel lblBT;
	private JCheckBox cbbMTnone;
	private JCheckBox cbbMTother;
	private JCheckBox cbbMTendocrinetherapy;
	private JCheckBox cbbMTchemotherapy;
	private JCheckBox cbbMTRadioTherapy;
	private JCheckBox cbbMTop;
	private JPanel pnlMetastasisTherapy;
	private JLabel lblMetastasisTherapy;
	private JCheckBox cbbRTOther;
	private JCheckBox cbbRTEndocrinetherapy;
	private JCheckBox cbbRTChemotherapy;
	private JCheckBox cbbRTRadiotherapy;
	private JCheckBox cbbRTMastectomy;
	private JPanel pnlTherapyState;
	private JCheckBox cbbTherapyStateProgress;
	private JCheckBox cbbRTPreoperative;
	private JCheckBox cbbRTNone;
	private JPanel pnlRelapseTherapy;
	private JLabel lblRelapseTherapy;
	private JCheckBox cbbTherapyStateNoChange;
	private JCheckBox cbbTherapyStatePart;
	private JCheckBox cbbTherapyStateFull;
	/**
	 * Typed copy of the controller passed to the constructor; getController returns it so callers
	 * get BkTherapyController without casting.
	 */
	private BkTherapyController controller;
	
	/** Erzeugt ein neues Therapie-Panel. */
	public BkTherapyPanel(AbstractPanelController controller) 
	{
		super(controller);
		
		// The cast throws ClassCastException if the panel is built with any other
		// AbstractPanelController subtype, so this panel only works with a BkTherapyController.
		this.controller = (BkTherapyController) controller;
		
		// Must run before addListeners, because listener registration reads the check box fields
		// and they are null until initGUI assigns them.
		initGUI();
		
		addListeners(this);
	}

	/** Erzeugt die GUI. */
	private void initGUI() 
	{
		// Any exception during building is only logged, so the constructor still returns. Widgets
		// that come after the failing step stay null and the resource injection at the end is
		// skipped.
		try
		{
			{
				// The preferred height of 354 leaves room for the 347-pixel-high outer panel. The
				// smaller setSize height is only an initial size that a parent layout may replace.
				this.setPreferredSize(new Dimension(704, 354));				
				this.setSize(704, 156);
				// Null layout means every child is placed by the setBounds calls below, so moving
				// or resizing one widget means adjusting the coordinates of its neighbours by
				// hand.
				setLayout(null);
				setName("this");
				pnlTraining = new JPanel();
				add(pnlTraining);
				pnlTraining.setBounds(0, 0, 704, 347);
				// Titled border whose caption comes from the documentation lookup and whose title
				// colour is colors[4], taken from the inherited palette.
				pnlTraining.setBorder(BorderFactory.createTitledBorder(null, viewinit.getDocumentation().getValue("BK_THERAPY_RELAPSE_METASTASIS"), TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
				pnlTraining.setOpaque(false);
				pnlTraining.setLayout(null);
				// Component names matter because the resource map injection at the end of initGUI
				// looks up resources by each named component's name.
				pnlTraining.setName("pnlTraining");
				{
					lblTherapyState = new JLabel();
					pnlTraining.add(lblTherapyState);
					lblTherapyState.setBounds(6, 24, 687, 25);
					lblTherapyState.setText(viewinit.getDocumentation().getValue("BK_THERAPY_STATE_AKTUELL"));
				}
				{
					pnlTherapyState = new JPanel();
					pnlTraining.add(pnlTherapyState);
					// The group panels sit just below their labels inside the outer panel: state
					// at y 55, relapse at 116, metastasis at 227 and the Bispho row at 313. A
					// height change in one group shifts every group after it.
					pnlTherapyState.setBounds(6, 55, 692, 24);
					pnlTherapyState.setLayout(null);
					{
						// The four state boxes share one row at x 0, 183, 377 and 540. The last
						// one is 152 wide and ends at 692, exactly the width of its group panel.
						cbbTherapyStateFull = new JCheckBox();
						pnlTherapyState.add(cbbTherapyStateFull);
						cbbTherapyStateFull.setBounds(0, 1, 181, 23);
						cbbTherapyStateFull.setName("cbbTherapyStateFull");
						cbbTherapyStateFull.setOpaque(false);
						cbbTherapyStateFull.setText(viewinit.getDocumentation().getValue("REMISSION_FULL"));
						cbbTherapyStateFull.setName("cbbTherapyStateFull");
						// Each box is registered with isMandatory together with the panel that
						// holds it, so the group panel, not the single box, is passed as the
						// second argument.
						isMandatory(cbbTherapyStateFull, pnlTherapyState);
						// Every check box in this form passes the same help key, "HELP_PROPERTY".
						overrideHelp(cbbTherapyStateFull, "HELP_PROPERTY");
					}
					{
						cbbTherapyStatePart = new JCheckBox();
						pnlTherapyState.add(cbbTherapyStatePart);
						cbbTherapyStatePart.setBounds(183, 1, 184, 23);
						cbbTherapyStatePart.setName("cbbTherapyStatePart");
						cbbTherapyStatePart.setOpaque(false);
						cbbTherapyStatePart.setText(viewinit.getDocumentation().getValue("REMISSION_PART"));
						cbbTherapyStatePart.setName("cbbTherapyStatePart");
						isMandatory(cbbTherapyStatePart, pnlTherapyState);
						overrideHelp(cbbTherapyStatePart, "HELP_PROPERTY");
					}
					{
						cbbTherapyStateNoChange = new JCheckBox();
						pnlTherapyState.add(cbbTherapyStateNoChange);
						cbbTherapyStateNoChange.setBounds(377, 1, 152, 23);
						cbbTherapyStateNoChange.setName("cbbTherapyStateNoChange");
						cbbTherapyStateNoChange.setOpaque(false);
						cbbTherapyStateNoChange.setText(viewinit.getDocumentation().getValue("NO_CHANGE"));
						cbbTherapyStateNoChange.setName("cbbTherapyStateNoChange");
						isMandatory(cbbTherapyStateNoChange, pnlTherapyState);
						overrideHelp(cbbTherapyStateNoChange, "HELP_PROPERTY");
					}
					{
						cbbTherapyStateProgress = new JCheckBox();
						pnlTherapyState.add(cbbTherapyStateProgress);
						cbbTherapyStateProgress.setBounds(540, 1, 152, 23);
						cbbTherapyStateProgress.setName("cbbTherapyStateProgress");
						// The caption key is spelled "PROGESS" and must match the key used by the
						// documentation lookup, or the lookup will not find this caption.
						cbbTherapyStateProgress.setText(viewinit.getDocumentation().getValue("PROGESS"));
						cbbTherapyStateProgress.setOpaque(false);
						cbbTherapyStateProgress.setName("cbbTherapyStateProgress");
						isMandatory(cbbTherapyStateProgress, pnlTherapyState);
						overrideHelp(cbbTherapyStateProgress, "HELP_PROPERTY");
					}
				}
				{
					lblRelapseTherapy = new JLabel();
					pnlTraining.add(lblRelapseTherapy);
					lblRelapseTherapy.setBounds(6, 85, 692, 25);
					lblRelapseTherapy.setText(viewinit.getDocumentation().getValue("BK_THERAPY_THERAPY_RELAPSE"));
				}
				{
					pnlRelapseTherapy = new JPanel();
					pnlTraining.add(pnlRelapseTherapy);
					// The relapse group is 75 high to fit three rows of 23-pixel boxes at y 0, 25
					// and 50.
					pnlRelapseTherapy.setBounds(6, 116, 692, 75);
					pnlRelapseTherapy.setLayout(null);
					{
						// No ButtonGroup is created in this class, so in this code nothing stops a
						// user from ticking "none" together with any of the therapy boxes.
						cbbRTNone = new JCheckBox();
						pnlRelapseTherapy.add(cbbRTNone);
						cbbRTNone.setBounds(0, 0, 181, 23);
						cbbRTNone.setName("cbbRTNone");
						cbbRTNone.setOpaque(false);
						cbbRTNone.setText(viewinit.getDocumentation().getValue("NONE"));
						isMandatory(cbbRTNone, pnlRelapseTherapy);
						overrideHelp(cbbRTNone, "HELP_PROPERTY");
					}
					{
						cbbRTPreoperative = new JCheckBox();
						pnlRelapseTherapy.add(cbbRTPreoperative);
						cbbRTPreoperative.setBounds(183, 0, 184, 23);
						cbbRTPreoperative.setName("cbbRTPreoperative");
						cbbRTPreoperative.setOpaque(false);
						cbbRTPreoperative.setText(viewinit.getDocumentation().getValue("BK_PREOP"));
						isMandatory(cbbRTPreoperative, pnlRelapseTherapy);
						overrideHelp(cbbRTPreoperative, "HELP_PROPERTY");
					}
					{
						cbbRTExcision = new JCheckBox();
						pnlRelapseTherapy.add(cbbRTExcision);
						cbbRTExcision.setBounds(377, 0, 152, 23);
						cbbRTExcision.setName("cbbRTExcision");
						cbbRTExcision.setOpaque(false);
						cbbRTExcision.setText(viewinit.getDocumentation().getValue("BK_EXZISION"));
						isMandatory(cbbRTExcision, pnlRelapseTherapy);
						overrideHelp(cbbRTExcision, "HELP_PROPERTY");
					}
					{
						cbbRTMastectomy = new JCheckBox();
						pnlRelapseTherapy.add(cbbRTMastectomy);
						cbbRTMastectomy.setBounds(540, 0, 152, 23);
						cbbRTMastectomy.setName("cbbRTMastectomy");
						cbbRTMastectomy.setOpaque(false);
						cbbRTMastectomy.setText(viewinit.getDocumentation().getValue("BK_MASTECTOMY"));
						isMandatory(cbbRTMastectomy, pnlRelapseTherapy);
						overrideHelp(cbbRTMastectomy, "HELP_PROPERTY");
					}
					{
						cbbRTRadiotherapy = new JCheckBox();
						pnlRelapseTherapy.add(cbbRTRadiotherapy);
						cbbRTRadiotherapy.setBounds(0, 25, 183, 23);
						cbbRTRadiotherapy.setName("cbbRTRadiotherapy");
						cbbRTRadiotherapy.setOpaque(false);
						cbbRTRadiotherapy.setText(viewinit.getDocumentation().getValue("BK_RADIOTHERAPY"));
						isMandatory(cbbRTRadiotherapy, pnlRelapseTherapy);
						overrideHelp(cbbRTRadiotherapy, "HELP_PROPERTY");
					}
					{
						cbbRTChemotherapy = new JCheckBox();
						pnlRelapseTherapy.add(cbbRTChemotherapy);
						cbbRTChemotherapy.setBounds(183, 25, 184, 23);
						cbbRTChemotherapy.setName("cbbRTChemotherapy");
						cbbRTChemotherapy.setOpaque(false);
						cbbRTChemotherapy.setText(viewinit.getDocumentation().getValue("BK_CHEMOTHERAPY"));
						isMandatory(cbbRTChemotherapy, pnlRelapseTherapy);
						overrideHelp(cbbRTChemotherapy, "HELP_PROPERTY");
					}
					{
						cbbRTEndocrinetherapy = new JCheckBox();
						pnlRelapseTherapy.add(cbbRTEndocrinetherapy);
						// Wider than the boxes above it at x 377 (270 instead of 152), giving the
						// longer endocrine therapy caption room. It ends at 647, inside the
						// 692-wide panel.
						cbbRTEndocrinetherapy.setBounds(377, 25, 270, 23);
						cbbRTEndocrinetherapy.setName("cbbRTEndocrinetherapy");
						cbbRTEndocrinetherapy.setOpaque(false);
						// The key "BK_ENDOCRIMETHERAPY" is reused unchanged for the metastasis
						// endocrine box, so both boxes show the same caption.
						cbbRTEndocrinetherapy.setText(viewinit.getDocumentation().getValue("BK_ENDOCRIMETHERAPY"));
						isMandatory(cbbRTEndocrinetherapy, pnlRelapseTherapy);
						overrideHelp(cbbRTEndocrinetherapy, "HELP_PROPERTY");
					}
					{
						cbbRTOther = new JCheckBox();
						pnlRelapseTherapy.add(cbbRTOther);
						// The "other" box has a row to itself at y 50 and is 343 wide, enough to
						// hold a longer caption.
						cbbRTOther.setBounds(0, 50, 343, 23);
						cbbRTOther.setOpaque(false);
						cbbRTOther.setText(viewinit.getDocumentation().getValue("OTHER_ACTION"));
						cbbRTOther.setName("cbbRTOther");
						isMandatory(cbbRTOther, pnlRelapseTherapy);
						overrideHelp(cbbRTOther, "HELP_PROPERTY");
					}
				}
				{
					lblMetastasisTherapy = new JLabel();
					pnlTraining.add(lblMetastasisTherapy);
					lblMetastasisTherapy.setBounds(6, 197, 692, 24);
					lblMetastasisTherapy.setName("lblMetastasisTherapy");
					lblMetastasisTherapy.setText(viewinit.getDocumentation().getValue("BK_THERAPY_BY_METASTASIS"));
				}
				{
					pnlMetastasisTherapy = new JPanel();
					pnlTraining.add(pnlMetastasisTherapy);
					// Two rows at y 0 and 24 (the last box at 23) fit into the 51-pixel height of
					// this group.
					pnlMetastasisTherapy.setBounds(6, 227, 692, 51);
					pnlMetastasisTherapy.setLayout(null);
					{
						cbbMTop = new JCheckBox();
						pnlMetastasisTherapy.add(cbbMTop);
						cbbMTop.setBounds(0, 0, 181, 23);
						cbbMTop.setName("cbbMTop");
						cbbMTop.setOpaque(false);
						cbbMTop.setText(viewinit.getDocumentation().getValue("BK_OP"));
						isMandatory(cbbMTop, pnlMetastasisTherapy);
						overrideHelp(cbbMTop, "HELP_PROPERTY");
					}
					{
						cbbMTRadioTherapy = new JCheckBox();
						pnlMetastasisTherapy.add(cbbMTRadioTherapy);
						cbbMTRadioTherapy.setBounds(183, 0, 192, 23);
						cbbMTRadioTherapy.setName("cbbMTRadioTherapy");
						cbbMTRadioTherapy.setOpaque(false);
						// Shares the caption key with the relapse radiotherapy box. Only the field
						// and component names tell the two apart.
						cbbMTRadioTherapy.setText(viewinit.getDocumentation().getValue("BK_RADIOTHERAPY"));
						isMandatory(cbbMTRadioTherapy, pnlMetastasisTherapy);
						overrideHelp(cbbMTRadioTherapy, "HELP_PROPERTY");
					}
					{
						cbbMTchemotherapy = new JCheckBox();
						pnlMetastasisTherapy.add(cbbMTchemotherapy);
						cbbMTchemotherapy.setBounds(377, 0, 270, 23);
						cbbMTchemotherapy.setName("cbbMTchemotherapy");
						cbbMTchemotherapy.setOpaque(false);
						cbbMTchemotherapy.setText(viewinit.getDocumentation().getValue("BK_CHEMOTHERAPY"));
						isMandatory(cbbMTchemotherapy, pnlMetastasisTherapy);
						overrideHelp(cbbMTchemotherapy, "HELP_PROPERTY");
					}
					{
						cbbMTendocrinetherapy = new JCheckBox();
						pnlMetastasisTherapy.add(cbbMTendocrinetherapy);
						cbbMTendocrinetherapy.setBounds(0, 24, 181, 23);
						cbbMTendocrinetherapy.setName("cbbMTendocrinetherapy");
						cbbMTendocrinetherapy.setOpaque(false);
						cbbMTendocrinetherapy.setText(viewinit.getDocumentation().getValue("BK_ENDOCRIMETHERAPY"));
						isMandatory(cbbMTendocrinetherapy, pnlMetastasisTherapy);
						overrideHelp(cbbMTendocrinetherapy, "HELP_PROPERTY");
					}
					{
						cbbMTother = new JCheckBox();
						pnlMetastasisTherapy.add(cbbMTother);
						cbbMTother.setBounds(183, 24, 194, 23);
						cbbMTother.setOpaque(false);
						cbbMTother.setText(viewinit.getDocumentation().getValue("OTHER"));
						cbbMTother.setName("cbbMTother");
						isMandatory(cbbMTother, pnlMetastasisTherapy);
						overrideHelp(cbbMTother, "HELP_PROPERTY");
					}
					{
						cbbMTnone = new JCheckBox();
						pnlMetastasisTherapy.add(cbbMTnone);
						// Sits one pixel higher than its row neighbours (y 23 instead of 24). It
						// is still within the 51-pixel group height.
						cbbMTnone.setBounds(377, 23, 270, 23);
						cbbMTnone.setName("cbbMTnone");
						cbbMTnone.setOpaque(false);
						// The "NONE" key is shared with the relapse group's first box.
						cbbMTnone.setText(viewinit.getDocumentation().getValue("NONE"));
						isMandatory(cbbMTnone, pnlMetastasisTherapy);
						overrideHelp(cbbMTnone, "HELP_PROPERTY");
					}
				}
				{
					lblBT = new JLabel();
					pnlTraining.add(lblBT);
					lblBT.setBounds(6, 284, 692, 27);
					lblBT.setName("lblBT");
					lblBT.setText(viewinit.getDocumentation().getValue("BK_THERAPY_BONE_METASTASIS"));
				}
				{
					pnlBT = new JPanel();
					pnlTraining.add(pnlBT);
					// The Bispho row panel ends at y 339 inside the 347-high outer panel, leaving
					// room for the border's bottom edge.
					pnlBT.setBounds(6, 313, 692, 26);
					pnlBT.setLayout(null);
					{
						cbbBisphoYes = new JCheckBox();
						pnlBT.add(cbbBisphoYes);
						// Yes, No and Contra sit at x 0, 80 and 182, with gaps of 9 and 2 pixels
						// between the yes/no and no/contra boxes.
						cbbBisphoYes.setBounds(0, 3, 71, 23);
						cbbBisphoYes.setName("cbbBisphoYes");
						cbbBisphoYes.setText(viewinit.getDocumentation().getValue("YES"));
						cbbBisphoYes.setName("cbbBisphoYes");
						isMandatory(cbbBisphoYes, pnlBT);
						overrideHelp(cbbBisphoYes, "HELP_PROPERTY");
					}
					{
						cbbBisphoNo = new JCheckBox();
						pnlBT.add(cbbBisphoNo);
						cbbBisphoNo.setBounds(80, 3, 100, 23);
						cbbBisphoNo.setName("cbbBisphoNo");
						cbbBisphoNo.setText(viewinit.getDocumentation().getValue("NO"));
						cbbBisphoNo.setName("cbbBisphoNo");
						isMandatory(cbbBisphoNo, pnlBT);
						overrideHelp(cbbBisphoNo, "HELP_PROPERTY");
						cbbBisphoNo.setOpaque(false);
					}
					// Sets the yes box transparent after the no box is built. The order has no
					// effect, because nothing is painted before initGUI returns.
					cbbBisphoYes.setOpaque(false);
					{
						cbbBisphoContra = new JCheckBox();
						pnlBT.add(cbbBisphoContra);
						cbbBisphoContra.setBounds(182, 3, 218, 23);
						cbbBisphoContra.setName("cbbBisphoContra");
						cbbBisphoContra.setOpaque(false);
						cbbBisphoContra.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
						cbbBisphoContra.setName("cbbBisphoContra");
						isMandatory(cbbBisphoContra, pnlBT);
						overrideHelp(cbbBisphoContra, "HELP_PROPERTY");
					}
				}
				
				// Runs last so that every named component already exists. Injection sets
				// properties from the resource map entry for each component name and can therefore
				// replace captions or sizes set above. Components without a name are not matched.
				Application.getInstance().getContext().getResourceMap(this.getClass()).injectComponents(this);
			}
		}
		catch (Exception e)
		{
			// Logs against this panel and swallows the exception, so callers of the constructor
			// cannot detect a partly built form.
			Logger.getInstance().error(this, e);
		}
	}
	
	/**
	 * Returns the first state box, which is the top-left check box of the form.
	 */
	@Override
	public Component getDefaultFocus(){
		// Is null if initGUI failed before this box was created.
		return cbbTherapyStateFull;
	}

	/**
	 * @return the serialVersionUID
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * @return the pnlTraining
	 */
	public JPanel getPnlTraining() {
		// Outer panel that holds all four groups. Its titled border carries the form heading.
		return pnlTraining;
	}

	/**
	 * @return the controller
	 */
	@Override
	public BkTherapyController getController() {
		return controller;
	}

	/**
	 * @return the lblTherapyState
	 */
	public JLabel getLblTherapyState() {
		return lblTherapyState;
	}

	/**
	 * @return the cbbRTExcision
	 */
	public JCheckBox getCbbRTExcision() {
		// Third box in the first relapse row.
		return cbbRTExcision;
	}

	/**
	 * @return the cbbBisphoContra
	 */
	public JCheckBox getCbbBisphoContra() {
		// Third box in the Bispho row.
		return cbbBisphoContra;
	}

	/**
	 * @return the cbbBisphoNo
	 */
	public JCheckBox getCbbBisphoNo() {
		return cbbBisphoNo;
	}

	/**
	 * @return the cbbBisphoYes
	 */
	public JCheckBox getCbbBisphoYes() {
		return cbbBisphoYes;
	}

	/**
	 * @return the pnlBT
	 */
	public JPanel getPnlBT() {
		// Group panel of the Bispho row. It is the panel passed to isMandatory for the yes, no and
		// contra boxes.
		return pnlBT;
	}

	/**
	 * @return the lblBT
	 */
	public JLabel getLblBT() {
		return lblBT;
	}

	/**
	 * @return the cbbMTnone
	 */
	public JCheckBox getCbbMTnone() {
		// Last box of the metastasis group, placed in the second row at x 377.
		return cbbMTnone;
	}

	/**
	 * @return the cbbMTother
	 */
	public JCheckBox getCbbMTother() {
		return cbbMTother;
	}

	/**
	 * @return the cbbMTendocrinetherapy
	 */
	public JCheckBox getCbbMTendocrinetherapy() {
		return cbbMTendocrinetherapy;
	}

	/**
	 * @return the cbbMTchemotherapy
	 */
	public JCheckBox getCbbMTchemotherapy() {
		return cbbMTchemotherapy;
	}

	/**
	 * @return the cbbMTRadioTherapy
	 */
	public JCheckBox getCbbMTRadioTherapy() {
		return cbbMTRadioTherapy;
	}

	/**
	 * @return the cbbMTop
	 */
	public JCheckBox getCbbMTop() {
		return cbbMTop;
	}

	/**
	 * @return the pnlMetastasisTherapy
	 */
	public JPanel getPnlMetastasisTherapy() {
		// Group panel passed to isMandatory for all six metastasis boxes.
		return pnlMetastasisTherapy;
	}

	/**
	 * @return the lblMetastasisTherapy
	 */
	public JLabel getLblMetastasisTherapy() {
		return lblMetastasisTherapy;
	}

	/**
	 * @return the cbbRTOther
	 */
	public JCheckBox getCbbRTOther() {
		return cbbRTOther;
	}

	/**
	 * @return the cbbRTEndocrinetherapy
	 */
	public JCheckBox getCbbRTEndocrinetherapy() {
		return cbbRTEndocrinetherapy;
	}

	/**
	 * @return the cbbRTChemotherapy
	 */
	public JCheckBox getCbbRTChemotherapy() {
		return cbbRTChemotherapy;
	}

	/**
	 * @return the cbbRTRadiotherapy
	 */
	public JCheckBox getCbbRTRadiotherapy() {
		return cbbRTRadiotherapy;
	}

	/**
	 * @return the cbbRTMastectomy
	 */
	public JCheckBox getCbbRTMastectomy() {
		return cbbRTMastectomy;
	}

	/**
	 * @return the pnlTherapyState
	 */
	public JPanel getPnlTherapyState() {
		// Group panel passed to isMandatory for the four state boxes.
		return pnlTherapyState;
	}

	/**
	 * @return the cbbTherapyStateProgress
	 */
	public JCheckBox getCbbTherapyStateProgress() {
		return cbbTherapyStateProgress;
	}

	/**
	 * @return the cbbRTPreoperative
	 */
	public JCheckBox getCbbRTPreoperative() {
		return cbbRTPreoperative;
	}

	/**
	 * @return the cbbRTNone
	 */
	public JCheckBox getCbbRTNone() {
		return cbbRTNone;
	}

	/**
	 * @return the pnlRelapseTherapy
	 */
	public JPanel getPnlRelapseTherapy() {
		// Group panel passed to isMandatory for all eight relapse boxes.
		return pnlRelapseTherapy;
	}

	/**
	 * @return the lblRelapseTherapy
	 */
	public JLabel getLblRelapseTherapy() {
		// Has no component name, so the resource injection cannot address it. Its text comes only
		// from the documentation lookup.
		return lblRelapseTherapy;
	}

	/**
	 * @return the cbbTherapyStateNoChange
	 */
	public JCheckBox getCbbTherapyStateNoChange() {
		return cbbTherapyStateNoChange;
	}

	/**
	 * @return the cbbTherapyStatePart
	 */
	public JCheckBox getCbbTherapyStatePart() {
		return cbbTherapyStatePart;
	}

	/**
	 * @return the cbbTherapyStateFull
	 */
	public JCheckBox getCbbTherapyStateFull() {
		// Same widget that getDefaultFocus returns.
		return cbbTherapyStateFull;
	}
}

/*
 * Builds the anamnesis form as a fixed-position Swing layout. The left column holds the
 * affected-breast, diagnosis-check and therapy checkbox groups and a state combo box. The right
 * column holds four date text fields, each under a wrapped caption. The constructor casts the
 * controller to BkAnamnesisController, builds every component in initGUI and only then calls
 * addListeners. Caption texts come from ViewInitialization's documentation lookup, and named
 * components are then injected from the class's ResourceMap. Getters expose the built components;
 * the caption panes lblDiagnisisCheck and lblStaeFromOP have none.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk_old;

import com.cg.cgsw.client.controls.DateFormat;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;

/******************************************************************************************************************
*  Dialog => Anamnese                                                                                             *
******************************************************************************************************************/
public class BkAnamnesisPanel extends AbstractPanelView {
	private static final long serialVersionUID = -5829796853716454010L;
	private JPanel pnlAnamnesis;
	/**
	 * Created at the start of initGUI and used only there to look up caption texts by key, so it
	 * stays null until initGUI runs.
	 */
	private ViewInitialization init;
	private JLabel lblBreast;
	// Panel Brust links/rechts
	private JPanel pnlBreast;
	private JCheckBox cbbBiopsy;
	private JCheckBox cbbMammaBiopsy;
	private JCheckBox cbbPunchBiopsy;
	private JPanel pnlDiagnosisChecking;
	private JCheckBox cbbBreastAll;
	private JCheckBox cbbBreastL;
	private JTextField txtMetastasen;
	private JTextField txtRezidiv;
	private JTextField txtManifestation;
	private JTextField txtFirstManifestation;
	private JTextPane lblMetastasen;
	private JTextPane lblRezidiv;
	private JTextPane lblManifestation;
	private JTextPane lblFirstManifestation;
	private JTextPane lblDiagnisisCheck;
	private JTextPane lblStaeFromOP;
	private JCheckBox chbNeither;
	private JCheckBox chbTherapyOther;
	private JCheckBox chbLymphonodectomy;
	private JCheckBox chbSLBiopsy;
	private JCheckBox chbMastectomy;
	private JCheckBox chbBet;
	private JPanel pnlTherapy;
	private JLabel lblTherapy;
	private JComboBox cbbState;
	private JCheckBox cbbOther;
	private JCheckBox cbbSonography;
	private JCheckBox cbbMammography;
	private JCheckBox cbbBreastR;

	/**
	 * The cast requires a BkAnamnesisController, so any other AbstractPanelController subclass
	 * throws ClassCastException here. initGUI must run before addListeners, because listeners can
	 * only be attached to components that already exist.
	 */
	public BkAnamnesisPanel(AbstractPanelController controller) {
		super(controller);
		this.controller = (BkAnamnesisController) controller;
		this.initGUI();
		this.addListeners(this);
	}

	/**
	 * All containers use a null layout, so every position and size comes from the setBounds
	 * values. The outer panel is 704 x 494 inside the 704 x 505 preferred size, the left column
	 * starts at x 31 with captions at x 6 or 8, and the right column starts at x 359. Any
	 * exception is logged and swallowed, which leaves the panel partly built and every field after
	 * the failing step null.
	 */
	private void initGUI() {

		try {
			init = new ViewInitialization();
			setPreferredSize(new Dimension(704, 505));
			setName("this");
			setLayout(null);
			// Disables only this panel itself; in Swing a container's enabled flag does not pass
			// to the child components added below.
			setEnabled(false);
			{
				pnlAnamnesis = new JPanel();
				add(pnlAnamnesis);
				pnlAnamnesis.setOpaque(false);
				pnlAnamnesis.setBackground(colors[2]);
				// The titled border's caption comes from the BK_ANAMNESIS key, index 4 of colors
				// sets its title color and index 2 sets the panel background.
				pnlAnamnesis.setBorder(BorderFactory.createTitledBorder(null, init.getDocumentation().getValue("BK_ANAMNESIS"), TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
				pnlAnamnesis.setLayout(null);
				pnlAnamnesis.setBounds(0, 0, 704, 494);
			}
			{
				lblBreast = new JLabel();
				lblBreast.setText(init.getDocumentation().getValue("BK_AFFECTED_BREAST"));
				// getLblBreast returns the field assigned two lines up, so adding through the
				// getter is the same as adding the field; the other grouped components follow the
				// same pattern.
				pnlAnamnesis.add(getLblBreast());
				lblBreast.setBounds(8, 17, 313, 22);
				lblBreast.setHorizontalAlignment(SwingConstants.LEFT);

			}
			{
				// Breast-side group: three checkboxes stacked at y 4, 23 and 42 inside a 288 x 66
				// panel. The name given to each through setName is what
				// ResourceMap.injectComponents matches resources against at the end of initGUI.
				pnlBreast = new JPanel();
				pnlAnamnesis.add(getPnlBreast());
				pnlBreast.setBounds(31, 33, 288, 66);
				pnlBreast.setLayout(null);
				{
					cbbBreastR = new JCheckBox();
					cbbBreastR.setText(init.getDocumentation().getValue("BK_AFFECTED_BREAST_R"));
					pnlBreast.add(getCbbBreastR());
					cbbBreastR.setBounds(0, 4, 383, 21);
					cbbBreastR.setOpaque(false);
					cbbBreastR.setName("cbbBreastR");
					// Each grouped checkbox is passed to the two-argument isMandatory together
					// with its group panel. Every checkbox and the combo box share the help key
					// HELP_PROPERTY.
					isMandatory(cbbBreastR, pnlBreast);
					overrideHelp(cbbBreastR, "HELP_PROPERTY");
				}

				{
					cbbBreastL = new JCheckBox();
					cbbBreastL.setText(init.getDocumentation().getValue("BK_AFFECTED_BREAST_L"));
					pnlBreast.add(getCbbBreastL());
					cbbBreastL.setBounds(0, 23, 383, 21);
					cbbBreastL.setOpaque(false);
					cbbBreastL.setName("cbbBreastL");
					isMandatory(cbbBreastL, pnlBreast);
					overrideHelp(cbbBreastL, "HELP_PROPERTY");
				}
				{
					cbbBreastAll = new JCheckBox();
					cbbBreastAll.setText(init.getDocumentation().getValue("BK_AFFECTED_BREAST_ALL"));
					pnlBreast.add(getCbbBreastAll());
					cbbBreastAll.setBounds(0, 42, 383, 21);
					cbbBreastAll.setOpaque(false);
					cbbBreastAll.setName("cbbBreastAll");
					isMandatory(cbbBreastAll, pnlBreast);
					overrideHelp(cbbBreastAll, "HELP_PROPERTY");
				}
			}
			{
				// Diagnosis-check group: six checkboxes at steps of about 20 pixels, from y 0 to y
				// 103, in a 288 x 127 panel. The panel sits below the lblDiagnisisCheck caption at
				// y 96 and ends at y 266, just above lblStaeFromOP at y 265.
				pnlDiagnosisChecking = new JPanel();
				pnlAnamnesis.add(getPnlDiagnosisChecking());
				pnlDiagnosisChecking.setBounds(31, 139, 288, 127);
				pnlDiagnosisChecking.setLayout(null);
				{
					cbbPunchBiopsy = new JCheckBox();
					cbbPunchBiopsy.setText(init.getDocumentation().getValue("BK_CHECK_DIAGNOSIS_PUNCH_BIOPSY"));
					pnlDiagnosisChecking.add(getCbbPunchBiopsy());
					cbbPunchBiopsy.setBounds(0, 0, 383, 21);
					cbbPunchBiopsy.setOpaque(false);
					cbbPunchBiopsy.setName("cbbPunchBiopsy");
					isMandatory(cbbPunchBiopsy, pnlDiagnosisChecking);
					overrideHelp(cbbPunchBiopsy, "HELP_PROPERTY");
				}
				{
					cbbMammaBiopsy = new JCheckBox();
					cbbMammaBiopsy.setText(init.getDocumentation().getValue("BK_CHECK_DIAGNOSIS_MAMMABIOPSY"));
					pnlDiagnosisChecking.add(getCbbMammaBiopsy());
					cbbMammaBiopsy.setBounds(0, 20, 383, 21);
					cbbMammaBiopsy.setOpaque(false);
					cbbMammaBiopsy.setName("cbbMammaBiopsy");
					isMandatory(cbbMammaBiopsy, pnlDiagnosisChecking);
					overrideHelp(cbbMammaBiopsy, "HELP_PROPERTY");

				}
				{
					cbbBiopsy = new JCheckBox();
					cbbBiopsy.setText(init.getDocumentation().getValue("BK_CHECK_DIAGNOSIS_BIOPSY"));
					pnlDiagnosisChecking.add(getCbbBiopsy());
					cbbBiopsy.setBounds(0, 41, 383, 21);
					cbbBiopsy.setOpaque(false);
					cbbBiopsy.setName("cbbBiopsy");
					isMandatory(cbbBiopsy, pnlDiagnosisChecking);
					overrideHelp(cbbBiopsy, "HELP_PROPERTY");

				}
				{
					cbbMammography = new JCheckBox();
					cbbMammography.setText(init.getDocumentation().getValue("BK_CHECK_DIAGNOSIS_MAMMOGRAPHY"));
					pnlDiagnosisChecking.add(getCbbMammography());
					cbbMammography.setBounds(0, 61, 383, 21);
					cbbMammography.setOpaque(false);
					cbbMammography.setName("cbbMammography");
					isMandatory(cbbMammography, pnlDiagnosisChecking);
					overrideHelp(cbbMammography, "HELP_PROPERTY");
				}
				{
					cbbSonography = new JCheckBox();
					cbbSonography.setText(init.getDocumentation().getValue("BK_CHECK_DIAGNOSIS_SONOGRAPHY"));
					pnlDiagnosisChecking.add(getCbbSonography());
					cbbSonography.setBounds(0, 82, 383, 21);
					cbbSonography.setOpaque(false);
					cbbSonography.setName("cbbSonography");
					isMandatory(cbbSonography, pnlDiagnosisChecking);
					overrideHelp(cbbSonography, "HELP_PROPERTY");
				}
				{
					cbbOther = new JCheckBox();
					cbbOther.setText(init.getDocumentation().getValue("OTHER"));
					pnlDiagnosisChecking.add(getCbbOther());
					cbbOther.setBounds(0, 103, 383, 21);
					cbbOther.setOpaque(false);
					cbbOther.setName("cbbOther");
					isMandatory(cbbOther, pnlDiagnosisChecking);
					overrideHelp(cbbOther, "HELP_PROPERTY");
				}
			}
			{
				// Created without items; nothing in this class fills the combo box.
				cbbState = new JComboBox();
				pnlAnamnesis.add(getCbbState());
				cbbState.setBounds(31, 311, 200, 22);
				cbbState.setName("cbbState");
				// The combo box and the four date fields use the one-argument isMandatory because
				// they sit directly on pnlAnamnesis rather than in a group panel.
				isMandatory(cbbState);
				overrideHelp(cbbState, "HELP_PROPERTY");
			}
			{
				lblTherapy = new JLabel();
				lblTherapy.setText(init.getDocumentation().getValue("BK_THERAPY"));
				pnlAnamnesis.add(getLblTherapy());
				lblTherapy.setBounds(8, 336, 311, 22);
				lblTherapy.setHorizontalAlignment(SwingConstants.LEFT);
			}
			{
				// Therapy group: six checkboxes at y 0 to y 112 in a 288 x 131 panel, placed under
				// lblTherapy at y 336. The group ends with chbNeither.
				pnlTherapy = new JPanel();
				pnlAnamnesis.add(getPnlTherapy());
				pnlTherapy.setBounds(31, 360, 288, 131);
				pnlTherapy.setLayout(null);
				{
					chbBet = new JCheckBox();
					chbBet.setText(init.getDocumentation().getValue("BK_BET"));
					pnlTherapy.add(getChbBet());
					chbBet.setBounds(0, 0, 383, 21);
					chbBet.setOpaque(false);
					chbBet.setName("chbBet");
					isMandatory(chbBet, pnlTherapy);
					overrideHelp(chbBet, "HELP_PROPERTY");
				}
				{
					chbMastectomy = new JCheckBox();
					chbMastectomy.setText(init.getDocumentation().getValue("BK_MASTECTOMY"));
					pnlTherapy.add(getChbMastectomy());
					chbMastectomy.setBounds(0, 22, 383, 21);
					chbMastectomy.setOpaque(false);
					chbMastectomy.setName("chbMastectomy");
					isMandatory(chbMastectomy, pnlTherapy);
					overrideHelp(chbMastectomy, "HELP_PROPERTY");
				}
				{
					chbSLBiopsy = new JCheckBox();
					chbSLBiopsy.setText(init.getDocumentation().getValue("BK_SLBIOPSY"));
					pnlTherapy.add(getChbSLBiopsy());
					chbSLBiopsy.setBounds(0, 44, 383, 21);
					chbSLBiopsy.setOpaque(false);
					chbSLBiopsy.setName("chbSLBiopsy");
					isMandatory(chbSLBiopsy, pnlTherapy);
					overrideHelp(chbSLBiopsy, "HELP_PROPERTY");
				}
				{
					chbLymphonodectomy = new JCheckBox();
					chbLymphonodectomy.setText(init.getDocumentation().getValue("BK_LYMPHONODECTOMY"));
					pnlTherapy.add(getChbLymphonodectomy());
					chbLymphonodectomy.setBounds(0, 67, 383, 21);
					chbLymphonodectomy.setOpaque(false);
					chbLymphonodectomy.setName("chbLymphonodectomy");
					isMandatory(chbLymphonodectomy, pnlTherapy);
					overrideHelp(chbLymphonodectomy, "HELP_PROPERTY");
				}
				{
					chbTherapyOther = new JCheckBox();
					chbTherapyOther.setText(init.getDocumentation().getValue("OTHER_ACTION"));
					pnlTherapy.add(getChbTherapyOther());
					chbTherapyOther.setBounds(0, 89, 383, 21);
					chbTherapyOther.setOpaque(false);
					chbTherapyOther.setName("chbTherapyOther");
					isMandatory(chbTherapyOther, pnlTherapy);
					overrideHelp(chbTherapyOther, "HELP_PROPERTY");
				}
				{
					chbNeither = new JCheckBox();
					chbNeither.setText(init.getDocumentation().getValue("BK_NOT_OP"));
					pnlTherapy.add(getChbNeither());
					chbNeither.setBounds(0, 112, 383, 21);
					chbNeither.setOpaque(false);
					chbNeither.setName("chbNeither");
					isMandatory(chbNeither, pnlTherapy);
					overrideHelp(chbNeither, "HELP_PROPERTY");
				}
			}
			{
				// Caption panes use a non-editable, non-opaque JTextPane instead of a JLabel so
				// that long texts wrap over several lines within the given height, 43 pixels here.
				lblStaeFromOP = new JTextPane();
				lblStaeFromOP.setText(init.getDocumentation().getValue("BK_THERAPY_STATE"));
				pnlAnamnesis.add(lblStaeFromOP);
				lblStaeFromOP.setBounds(6, 265, 313, 43);
				lblStaeFromOP.setOpaque(false);
				lblStaeFromOP.setEditable(false);
			}
			{
				lblDiagnisisCheck = new JTextPane();
				lblDiagnisisCheck.setText(init.getDocumentation().getValue("BK_CHECK_DIAGNOSIS"));
				pnlAnamnesis.add(lblDiagnisisCheck);
				lblDiagnisisCheck.setBounds(6, 96, 313, 43);
				lblDiagnisisCheck.setEditable(false);
				lblDiagnisisCheck.setOpaque(false);
			}
			{
				// Right-column captions join two documentation texts with a space, the event text
				// followed by the BK_HISTOLOGY_DATE text. Only lblMetastasen uses a single key.
				lblFirstManifestation = new JTextPane();
				pnlAnamnesis.add(lblFirstManifestation);
				lblFirstManifestation.setText(init.getDocumentation().getValue("BK_FIRSTMANIFESTATION") + " " + init.getDocumentation().getValue("BK_HISTOLOGY_DATE"));
				lblFirstManifestation.setBounds(359, 26, 329, 49);
				lblFirstManifestation.setEditable(false);
				lblFirstManifestation.setOpaque(false);
			}
			{
				lblManifestation = new JTextPane();
				pnlAnamnesis.add(lblManifestation);
				lblManifestation.setText(init.getDocumentation().getValue("BK_MANIFESTATION") + " " + init.getDocumentation().getValue("BK_HISTOLOGY_DATE"));
				lblManifestation.setBounds(359, 118, 329, 65);
				lblManifestation.setEditable(false);
				lblManifestation.setOpaque(false);
			}
			{
				lblRezidiv = new JTextPane();
				pnlAnamnesis.add(lblRezidiv);
				lblRezidiv.setBounds(359, 230, 329, 52);
				lblRezidiv.setText(init.getDocumentation().getValue("BK_REZIDIV") + " " + init.getDocumentation().getValue("BK_HISTOLOGY_DATE"));
				lblRezidiv.setEditable(false);
				lblRezidiv.setOpaque(false);
			}
			{
				lblMetastasen = new JTextPane();
				pnlAnamnesis.add(lblMetastasen);
				lblMetastasen.setBounds(359, 329, 329, 25);
				lblMetastasen.setText(init.getDocumentation().getValue("BK_METASTASEN"));
				lblMetastasen.setEditable(false);
				lblMetastasen.setOpaque(false);
			}
			{
				// Each date field sits under its caption: lblFirstManifestation at y 26 with its
				// field at y 84, lblManifestation 118/189, lblRezidiv 230/288 and lblMetastasen
				// 329/360.
				txtFirstManifestation = new JTextField();
				pnlAnamnesis.add(txtFirstManifestation);
				txtFirstManifestation.setBounds(359, 84, 159, 22);
				// The field's text is held in a DateFormat document from here on, so any text set
				// before this call would be lost with the old document.
				txtFirstManifestation.setDocument(new DateFormat());
				txtFirstManifestation.setName("txtFirstManifestation");
				isMandatory(txtFirstManifestation);
				// Date fields use the BK_DATE_FORMAT help key in place of HELP_PROPERTY.
				overrideHelp(txtFirstManifestation, "BK_DATE_FORMAT");
			}

			{
				txtManifestation = new JTextField();
				pnlAnamnesis.add(txtManifestation);
				txtManifestation.setBounds(359, 189, 159, 22);
				txtManifestation.setDocument(new DateFormat());
				txtManifestation.setName("txtManifestation");
				isMandatory(txtManifestation);
				overrideHelp(txtManifestation, "BK_DATE_FORMAT");
			}

			{
				txtRezidiv = new JTextField();
				pnlAnamnesis.add(txtRezidiv);
				txtRezidiv.setBounds(359, 288, 159, 22);
				txtRezidiv.setDocument(new DateFormat());
				txtRezidiv.setName("txtRezidiv");
				isMandatory(txtRezidiv);
				overrideHelp(txtRezidiv, "BK_DATE_FORMAT");
			}

			{
				txtMetastasen = new JTextField();
				pnlAnamnesis.add(txtMetastasen);
				txtMetastasen.setBounds(359, 360, 159, 22);
				txtMetastasen.setDocument(new DateFormat());
				txtMetastasen.setName("txtMetastasen");
				isMandatory(txtMetastasen);
				overrideHelp(txtMetastasen, "BK_DATE_FORMAT");
			}
			// Runs last so that every named component already exists when the Swing Application
			// Framework injects resource values from this class's ResourceMap into components
			// matched by their setName names. A failure here lands in the catch like any other.
			ApplicationContext instance = Application.getInstance().getContext();
			ResourceMap res = instance.getResourceMap(getClass());
			res.injectComponents(this);

		} catch (Exception e) {
			// Logging without rethrowing lets the constructor finish, so addListeners still runs
			// on whatever components were built.
			Logger.getInstance().error(this, e);

		}
	}

	@Override
	public Component getDefaultFocus() {
		// The first breast-side checkbox receives the initial focus.
		return cbbBreastR;
	}

	/**
	 * Getters return the fields created in initGUI, or null for any component that initGUI did not
	 * reach before an exception.
	 */
	public JLabel getLblBreast() {
		return lblBreast;
	}

	public JCheckBox getCbbBreastR() {
		return cbbBreastR;
	}

	public JPanel getPnlBreast() {
		return pnlBreast;
	}

	public JCheckBox getCbbBreastL() {
		return cbbBreastL;
	}

	public JCheckBox getCbbBreastAll() {
		return cbbBreastAll;
	}

	public JPanel getPnlDiagnosisChecking() {
		return pnlDiagnosisChecking;
	}

	public JCheckBox getCbbPunchBiopsy() {
		return cbbPunchBiopsy;
	}

	public JCheckBox getCbbMammaBiopsy() {
		return cbbMammaBiopsy;
	}

	public JCheckBox getCbbBiopsy() {
		return cbbBiopsy;
	}

	public JCheckBox getCbbMammography() {
		return cbbMammography;
	}

	public JCheckBox getCbbSonography() {
		return cbbSonography;
	}

	public JCheckBox getCbbOther() {
		return cbbOther;
	}

	public JComboBox getCbbState() {
		return cbbState;
	}

	public JLabel getLblTherapy() {
		return lblTherapy;
	}

	public JPanel getPnlTherapy() {
		return pnlTherapy;
	}

	public JCheckBox getChbBet() {
		return chbBet;
	}

	public JCheckBox getChbMastectomy() {
		return chbMastectomy;
	}

	public JCheckBox getChbSLBiopsy() {
		return chbSLBiopsy;
	}

	public JCheckBox getChbLymphonodectomy() {
		return chbLymphonodectomy;
	}

	public JCheckBox getChbTherapyOther() {
		return chbTherapyOther;
	}

	public JCheckBox getChbNeither() {
		return chbNeither;
	}

	public JTextField getTxtMetastasen() {
		return txtMetastasen;
	}

	public JTextField getTxtRezidiv() {
		return txtRezidiv;
	}

	public JTextField getTxtManifestation() {
		return txtManifestation;
	}

	public JTextField getTxtFirstManifestation() {
		return txtFirstManifestation;
	}

	public JTextPane getLblMetastasen() {
		return lblMetastasen;
	}

	public JTextPane getLblRezidiv() {
		return lblRezidiv;
	}

	public JTextPane getLblManifestation() {
		return lblManifestation;
	}

	public JTextPane getLblFirstManifestation() {
		return lblFirstManifestation;
	}

}

/*
 * Builds a fixed-layout Swing form for body height, body weight, systolic and diastolic blood
 * pressure, smoker status, a serum unit and value, and a grid of disease checkboxes. The
 * constructor builds every component in initGUI, hands the panel to addListeners and then installs
 * a hand-ordered focus sequence over the inputs. The controller supplied at construction receives
 * action events from the "no disease" checkbox. It can reach the inputs through the getters and
 * setters below, and smoker status is exchanged as the strings "Ja", "Nein" or "".
 */
package com.cg.cgsw.dmp.client.documentation.panels.general_old;

import com.cg.cgsw.client.controls.CustomFocusTraversalPolicy;
import com.cg.cgsw.client.controls.TextFormat;
import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class GenAnamnesisPanel extends AbstractPanelView {

	private static final long serialVersionUID = 1184885311413066576L;
	private JPanel pnlOverData;
	private JTextField txtBloodPressureDia;
	private JTextField txtBloodPressureSys;
	private JTextField txtBodyHeight;
	private JLabel lblSerum;
	private JLabel lblSmoker;
	private JLabel lblBloodPressure;
	private JLabel lblBodyWight;
	private JLabel lblBodyHeight;
	private JLabel lblDisease;
	private JPanel pnlDisease;
	private JRadioButton rbbSmokerYes;
	private ButtonGroup rbgSmoker;
	private JPanel pnlSmoker;
	private JCheckBox cbNoDisease;
	private JCheckBox cbAB;
	private JCheckBox cbAVK;
	private JCheckBox cbCOPD;
	private JCheckBox cbKHK;
	private JCheckBox cbChronicCardiacDisease;
	private JCheckBox cbApoplexy;
	private JCheckBox cbDiabetis;
	private JCheckBox cbLipometabolism;
	private JCheckBox cbHypertonie;
	private JTextField txtSerum;
	private JTextField txtBodyWidth;
	private JComboBox<String> cmbSerumUnit;
	private JRadioButton rbbSmokerNo;
	/**
	 * Typed view of the controller passed to the constructor, used in initGUI as the action
	 * listener of the "no disease" checkbox.
	 */
	protected GenAnamnesisController controller;

	public GenAnamnesisPanel(AbstractPanelController controller) {
		super(controller);
		// The cast throws ClassCastException for any other controller type. It must run before
		// initGUI, because initGUI registers this field as a listener and would otherwise register
		// null.
		this.controller = (GenAnamnesisController) controller;
		initGUI();
		// Runs only after initGUI so that the components it works on already exist.
		addListeners(this);

		// Tab order follows the screen: the left column top to bottom, then the disease grid.
		// cbApoplexy comes after cbChronicCardiacDisease because it sits lower (y 85 against y
		// 64), not in declaration order. A new input must be added here or keyboard focus will
		// skip it.
		this.setFocusTraversalPolicy(new CustomFocusTraversalPolicy(new Component[] { txtBodyHeight, txtBodyWidth, txtBloodPressureSys,
				txtBloodPressureDia, rbbSmokerYes, rbbSmokerNo, cmbSerumUnit, txtSerum, cbHypertonie, cbLipometabolism, cbDiabetis,
				cbChronicCardiacDisease, cbApoplexy, cbKHK, cbCOPD, cbAVK, cbAB, cbNoDisease }));
		// Makes this panel supply the policy for its own children instead of deferring to an
		// ancestor's policy.
		this.setFocusTraversalPolicyProvider(true);
	}

	private void initGUI() {
		// Any exception while building is only logged, so the panel can end up partly built, with
		// every component after the failing step left null.
		try {
			this.setPreferredSize(new Dimension(704, 169));
			this.setName("this");
			// Absolute positioning: every child below is placed by setBounds, and moving one field
			// means recomputing its neighbours' coordinates by hand.
			this.setLayout(null);
			pnlOverData = new JPanel();
			this.add(pnlOverData);
			pnlOverData.setOpaque(false);
			// The title text is looked up by key and drawn in colors[4]. Both viewinit and colors
			// come from the superclass.
			pnlOverData.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("OVER_DATA"),
					TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
			pnlOverData.setLayout(null);
			pnlOverData.setBounds(0, 0, 704, 169);
			{
				lblBodyHeight = new JLabel();
				pnlOverData.add(lblBodyHeight);
				lblBodyHeight.setBounds(6, 25, 161, 21);
				lblBodyHeight.setName("lblBodyHeight");
				lblBodyHeight.setOpaque(false);
				lblBodyHeight.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				lblBodyHeight.setHorizontalAlignment(SwingConstants.RIGHT);
				// Unit suffixes are appended to the looked-up text, so "BODY_HEIGHT" yields e.g.
				// "<text>(m)" with no space between.
				lblBodyHeight.setText(viewinit.getLabelreader().getValue("BODY_HEIGHT") + "(m)");
			}
			{
				lblBodyWight = new JLabel();
				pnlOverData.add(lblBodyWight);
				lblBodyWight.setOpaque(false);
				lblBodyWight.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				lblBodyWight.setName("lblBodyWight");
				lblBodyWight.setBounds(6, 47, 161, 21);
				lblBodyWight.setHorizontalAlignment(SwingConstants.RIGHT);
				lblBodyWight.setText(viewinit.getLabelreader().getValue("BODY_WEIGHT") + "(kg)");
			}
			{
				lblBloodPressure = new JLabel();
				pnlOverData.add(lblBloodPressure);
				lblBloodPressure.setOpaque(false);
				lblBloodPressure.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				lblBloodPressure.setName("lblBloodPressure");
				lblBloodPressure.setBounds(6, 70, 161, 21);
				lblBloodPressure.setHorizontalAlignment(SwingConstants.RIGHT);
				lblBloodPressure.setText(viewinit.getLabelreader().getValue("BLOOD_PRESSURE") + "(mmHg)");
			}
			{
				lblSmoker = new JLabel();
				pnlOverData.add(lblSmoker);
				lblSmoker.setOpaque(false);
				lblSmoker.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				lblSmoker.setName("lblSmoker");
				lblSmoker.setBounds(6, 94, 161, 21);
				lblSmoker.setHorizontalAlignment(SwingConstants.RIGHT);
				lblSmoker.setText(viewinit.getLabelreader().getValue("SMOKER"));
			}
			{
				lblSerum = new JLabel();
				pnlOverData.add(lblSerum);
				lblSerum.setHorizontalAlignment(SwingConstants.RIGHT);
				lblSerum.setOpaque(false);
				lblSerum.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				lblSerum.setName("lblSerum");
				lblSerum.setBounds(6, 117, 161, 21);
				lblSerum.setText(viewinit.getLabelreader().getValue("SERUM"));
			}
			{
				txtBodyHeight = new JTextField();
				pnlOverData.add(txtBodyHeight);
				txtBodyHeight.setBounds(170, 25, 145, 21);
				txtBodyHeight.setName("txtBodyHeight");
				overrideHelp(txtBodyHeight, "BODY_HEIGHT");
				// Called after overrideHelp and before setDocument. Whatever isMandatory does to
				// the field, the document replaced next does not carry over any text set earlier.
				isMandatory(txtBodyHeight);
				// setDocument swaps the field's whole text model, so input rules come from the
				// TextFormat instance rather than the plain default document.
				txtBodyHeight.setDocument(new TextFormat(4, 2, true, true));
			}
			{
				txtBodyWidth = new JTextField();
				pnlOverData.add(txtBodyWidth);
				txtBodyWidth.setBounds(170, 47, 145, 21);
				txtBodyWidth.setName("txtBodyWidth");
				overrideHelp(txtBodyWidth, "BODY_WEIGHT");
				isMandatory(txtBodyWidth);
				txtBodyWidth.setDocument(new TextFormat2(3));
			}
			{
				txtBloodPressureSys = new JTextField();
				pnlOverData.add(txtBloodPressureSys);
				// Systolic and diastolic share one label row: two 70-pixel fields at x 170 and x
				// 245, together spanning the 145-pixel width of the fields above.
				txtBloodPressureSys.setBounds(170, 70, 70, 21);
				txtBloodPressureSys.setName("txtBloodPressureSys");
				overrideHelp(txtBloodPressureSys, "BLOOD_PRESSURE");
				txtBloodPressureSys.setDocument(new TextFormat2(3));
				isMandatory(txtBloodPressureSys);
			}
			{
				txtBloodPressureDia = new JTextField();
				pnlOverData.add(txtBloodPressureDia);
				txtBloodPressureDia.setBounds(245, 70, 70, 21);
				txtBloodPressureDia.setName("txtBloodPressureDia");
				overrideHelp(txtBloodPressureDia, "BLOOD_PRESSURE");
				txtBloodPressureDia.setDocument(new TextFormat2(3));
				isMandatory(txtBloodPressureDia);
			}
			{
				pnlSmoker = new JPanel();
				pnlOverData.add(pnlSmoker);
				// The radio buttons are positioned relative to this sub-panel, so rbbSmokerNo at x
				// 62 lands at x 233 in pnlOverData.
				pnlSmoker.setBounds(171, 94, 145, 20);
				pnlSmoker.setLayout(null);
				rbbSmokerYes = new JRadioButton();
				pnlSmoker.add(rbbSmokerYes);
				rbbSmokerYes.setBounds(0, 1, 55, 20);
				rbbSmokerYes.setName("rbbSmokerYes");
				rbbSmokerYes.setOpaque(false);
				overrideHelp(rbbSmokerYes, "SMOKER");
				rbbSmokerYes.setText(viewinit.getLabelreader().getValue("YES"));
				// The two-argument form also passes the enclosing panel, as is done for every
				// control placed inside a sub-panel here.
				isMandatory(rbbSmokerYes, pnlSmoker);
			}
			{
				rbbSmokerNo = new JRadioButton();
				pnlSmoker.add(rbbSmokerNo);
				rbbSmokerNo.setBounds(62, 1, 83, 20);
				rbbSmokerNo.setName("rbbSmokerNo");
				rbbSmokerNo.setOpaque(false);
				overrideHelp(rbbSmokerNo, "SMOKER");
				rbbSmokerNo.setText(viewinit.getLabelreader().getValue("NO"));
				isMandatory(rbbSmokerNo, pnlSmoker);
			}
			{
				rbgSmoker = new ButtonGroup();
				// Grouping makes Yes and No mutually exclusive. Once one is chosen, clicking
				// cannot return the pair to "neither selected".
				rbgSmoker.add(rbbSmokerNo);
				rbgSmoker.add(rbbSmokerYes);
			}
			{
				cmbSerumUnit = new JComboBox<String>();
				cmbSerumUnit.setName("cmbSerumUnit");
				pnlOverData.add(cmbSerumUnit);
				cmbSerumUnit.setBounds(170, 117, 145, 21);
				overrideHelp(cmbSerumUnit, "SERUM");
				isMandatory(cmbSerumUnit);
			}
			{
				txtSerum = new JTextField();
				pnlOverData.add(txtSerum);
				txtSerum.setBounds(170, 141, 145, 21);
				txtSerum.setName("txtSerum");
				overrideHelp(txtSerum, "SERUM");
				isMandatory(txtSerum);
				// Starts disabled, so a user cannot type a serum value when the form first opens.
				// Other code can reach it through getTxtSerum.
				txtSerum.setEnabled(false);
			}
			{
				lblDisease = new JLabel();
				// The label added here is lblBodyWight; lblDisease itself is added to pnlOverData
				// in the next block.
				pnlOverData.add(lblBodyWight);
				lblDisease.setOpaque(false);
				lblDisease.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				lblDisease.setName("lblDisease");
				lblDisease.setHorizontalAlignment(SwingConstants.RIGHT);
				lblDisease.setText(viewinit.getLabelreader().getValue("DISEASES"));
			}
			{
				// Right alignment set in the previous block is replaced by LEFT below, and this is
				// the value that stays.
				pnlOverData.add(lblDisease);
				lblDisease.setBounds(331, 12, 335, 21);
				lblDisease.setName("lblDisease");
				lblDisease.setOpaque(false);
				lblDisease.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				lblDisease.setHorizontalAlignment(SwingConstants.LEFT);
			}
			{
				pnlDisease = new JPanel();
				pnlOverData.add(pnlDisease);
				pnlDisease.setLayout(null);
				// The disease panel is 129 pixels high. The lowest checkbox ends at 107 + 20 =
				// 127, leaving 2 pixels.
				pnlDisease.setBounds(331, 35, 362, 129);
			}
			{
				cbHypertonie = new JCheckBox();
				pnlDisease.add(cbHypertonie);
				cbHypertonie.setName("cbHypertonie");
				// setBounds gives height 18 and the following setSize widens it to 20, so every
				// checkbox here ends up 20 high. The left column is 253 wide at x 0 and the right
				// column 103 wide at x 258, with rows at y 0, 21, 42, 64 and 85.
				cbHypertonie.setBounds(0, 0, 253, 18);
				cbHypertonie.setSize(253, 20);
				cbHypertonie.setOpaque(false);
				overrideHelp(cbHypertonie, "DISEASE");
				cbHypertonie.setText(viewinit.getLabelreader().getValue("DISEASES_HYTERTONY"));
				isMandatory(cbHypertonie, pnlDisease);
			}
			{
				cbLipometabolism = new JCheckBox();
				pnlDisease.add(cbLipometabolism);
				cbLipometabolism.setName("cbLipometabolism");
				cbLipometabolism.setBounds(0, 21, 253, 18);
				cbLipometabolism.setSize(253, 20);
				cbLipometabolism.setOpaque(false);
				overrideHelp(cbLipometabolism, "DISEASE");
				cbLipometabolism.setText(viewinit.getLabelreader().getValue("DISEASES_LIPOMETABOLISM"));
				isMandatory(cbLipometabolism, pnlDisease);
			}
			{
				cbDiabetis = new JCheckBox();
				pnlDisease.add(cbDiabetis);
				cbDiabetis.setName("cbDiabetis");
				cbDiabetis.setBounds(0, 42, 253, 18);
				cbDiabetis.setSize(253, 20);
				cbDiabetis.setOpaque(false);
				overrideHelp(cbDiabetis, "DISEASE");
				cbDiabetis.setText(viewinit.getLabelreader().getValue("DISEASES_DM"));
				isMandatory(cbDiabetis, pnlDisease);
			}
			{
				cbApoplexy = new JCheckBox();
				pnlDisease.add(cbApoplexy);
				cbApoplexy.setName("cbApoplexy");
				cbApoplexy.setBounds(0, 85, 253, 20);
				cbApoplexy.setOpaque(false);
				overrideHelp(cbApoplexy, "DISEASE");
				cbApoplexy.setText(viewinit.getLabelreader().getValue("DISEASES_APOPLEXY"));
				isMandatory(cbApoplexy, pnlDisease);
			}
			{
				cbChronicCardiacDisease = new JCheckBox();
				pnlDisease.add(cbChronicCardiacDisease);
				cbChronicCardiacDisease.setName("cbChronicCardiacDisease");
				cbChronicCardiacDisease.setBounds(0, 64, 253, 18);
				cbChronicCardiacDisease.setSize(253, 20);
				cbChronicCardiacDisease.setOpaque(false);
				overrideHelp(cbChronicCardiacDisease, "DISEASE");
				cbChronicCardiacDisease.setText(viewinit.getLabelreader().getValue("DISEASES_INSUFFICIENCY"));
				isMandatory(cbChronicCardiacDisease, pnlDisease);
			}
			{
				cbKHK = new JCheckBox();
				pnlDisease.add(cbKHK);
				cbKHK.setName("cbKHK");
				cbKHK.setBounds(258, 0, 103, 18);
				cbKHK.setSize(103, 20);
				cbKHK.setOpaque(false);
				overrideHelp(cbKHK, "DISEASE");
				cbKHK.setText(viewinit.getLabelreader().getValue("DISEASES_KHK"));
				isMandatory(cbKHK, pnlDisease);
			}
			{
				cbCOPD = new JCheckBox();
				pnlDisease.add(cbCOPD);
				cbCOPD.setName("cbCOPD");
				cbCOPD.setBounds(258, 21, 103, 18);
				cbCOPD.setSize(103, 20);
				cbCOPD.setOpaque(false);
				overrideHelp(cbCOPD, "DISEASE");
				cbCOPD.setText(viewinit.getLabelreader().getValue("DISEASES_COPD"));
				isMandatory(cbCOPD, pnlDisease);
			}
			{
				cbAVK = new JCheckBox();
				pnlDisease.add(cbAVK);
				cbAVK.setName("cbAVK");
				cbAVK.setBounds(258, 42, 103, 18);
				cbAVK.setSize(103, 20);
				cbAVK.setOpaque(false);
				overrideHelp(cbAVK, "DISEASE");
				cbAVK.setText(viewinit.getLabelreader().getValue("DISEASES_AVK"));
				isMandatory(cbAVK, pnlDisease);
			}
			{
				cbAB = new JCheckBox();
				pnlDisease.add(cbAB);
				cbAB.setName("cbAB");
				cbAB.setBounds(258, 64, 103, 18);
				cbAB.setSize(103, 20);
				cbAB.setOpaque(false);
				cbAB.setText(viewinit.getLabelreader().getValue("AB_SHORT"));
				overrideHelp(cbAB, "DISEASE");
				isMandatory(cbAB, pnlDisease);
			}
			{
				cbNoDisease = new JCheckBox();
				pnlDisease.add(cbNoDisease);
				cbNoDisease.setName("cbNoDisease");
				// Spans both columns (351 pixels) on its own row beneath the grid.
				cbNoDisease.setBounds(0, 107, 351, 18);
				cbNoDisease.setSize(351, 20);
				cbNoDisease.setOpaque(false);
				overrideHelp(cbNoDisease, "DISEASE");
				cbNoDisease.setText(viewinit.getLabelreader().getValue("DISEASES_Neither"));
				isMandatory(cbNoDisease, pnlDisease);
				// The action command lets the controller tell this checkbox's events apart from
				// other action sources it may handle. The listener is the controller field set in
				// the constructor.
				cbNoDisease.setActionCommand("cbNoDisease");
				cbNoDisease.addActionListener(controller);
			}
			// The Swing Application Framework injects resources into components by their setName
			// values, so renaming a component changes which resources it receives.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	}

	/**
	 * Returns the same field that heads the custom tab order, so initial focus and Tab navigation
	 * start together.
	 */
	@Override
	public Component getDefaultFocus() {
		return txtBodyHeight;
	}

	public JPanel getPnlDisease() {
		return pnlDisease;
	}

	public JCheckBox getCbNoDisease() {
		return cbNoDisease;
	}

	public JComboBox<String> getCmbSerumUnit() {
		return cmbSerumUnit;
	}

	public JTextField getTxtSerum() {
		return txtSerum;
	}

	public JTextField getTxtBloodPressureDia() {
		return txtBloodPressureDia;
	}

	public JTextField getTxtBloodPressureSys() {
		return txtBloodPressureSys;
	}

	public JCheckBox getCbAB() {
		return cbAB;
	}

	public JCheckBox getCbCOPD() {
		return cbCOPD;
	}

	public JCheckBox getCbKHK() {
		return cbKHK;
	}

	public JCheckBox getCbDiabetis() {
		return cbDiabetis;
	}

	/**
	 * Only replaces the field reference. The component already added to pnlOverData stays on
	 * screen, and the focus order built in the constructor still points at the old one.
	 */
	public void setTxtSerum(JTextField txtSerum) {
		this.txtSerum = txtSerum;
	}

	public JTextField getTxtBodyHeight() {
		return txtBodyHeight;
	}

	public void setTxtBodyHeight(JTextField txtBodyHeight) {
		this.txtBodyHeight = txtBodyHeight;
	}

	public JTextField getTxtBodyWidth() {
		return txtBodyWidth;
	}

	public void setTxtBodyWidth(JTextField txtBodyWidth) {
		this.txtBodyWidth = txtBodyWidth;
	}

	/**
	 * Because of the ButtonGroup, passing false does not deselect a selected button. Passing true
	 * deselects rbbSmokerNo.
	 */
	public void setRbbSmokerYes(boolean sel) {
		this.rbbSmokerYes.setSelected(sel);

	}

	public void setRbbSmokerNo(boolean sel) {
		this.rbbSmokerNo.setSelected(sel);

	}

	public boolean getRbbSmokerYes() {
		return this.rbbSmokerYes.isSelected();
	}

	public boolean getRbbSmokerNo() {
		return this.rbbSmokerNo.isSelected();
	}

	/**
	 * Yes is checked first, but the group never lets both be selected. With neither chosen the
	 * result is "".
	 */
	public String getRbbSmoker() {
		if (this.rbbSmokerYes.isSelected()) {
			return "Ja";
		} else if (this.rbbSmokerNo.isSelected()) {
			return "Nein";
		}
		return "";
	}

	/**
	 * Matching is case-insensitive, so "JA" or "ja" selects Yes. Every other value selects No,
	 * including the "" that getRbbSmoker returns when nothing is chosen, so writing that value
	 * back turns "none" into No. A null argument throws NullPointerException.
	 */
	public void setRbbSmoker(String smocer) {
		if (smocer.equalsIgnoreCase("ja")) {
			setRbbSmokerYes(true);
		} else {
			setRbbSmokerNo(true);
		}
	}
}

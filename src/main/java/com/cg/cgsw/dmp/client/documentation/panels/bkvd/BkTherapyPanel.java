/*
 * Builds a fixed-layout Swing panel with two labelled rows of yes / no / contraindication
 * checkboxes, the upper one for bisphosphonate and the lower one for denosumab metastasis therapy,
 * and exposes the boxes through getters. The constructor keeps the controller cast to
 * BkTherapyController, builds all components in initGUI and only then passes the panel to
 * addListeners. Every caption comes from the documentation text lookup by key, and the boxes in
 * one row share one help key. When the current documentation contains the PNP module type, the
 * mandatory marking is removed again from all six boxes.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bkvd;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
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
	private JCheckBox cbbBisphoContra;
	private JCheckBox cbbBisphoNo;
	private JCheckBox cbbBisphoYes;
	private JPanel pnlBT;
	private JLabel lblBT;
	private BkTherapyController controller;
	private JLabel lblDenosumab;
	private JPanel pnlDenosumab;
	private JCheckBox cbbDenosumabYes;
	private JCheckBox cbbDenosumabNo;
	private JCheckBox cbbDenosumabContra;

	/**
	 * The passed controller must be a BkTherapyController, otherwise the cast throws
	 * ClassCastException before any component is built.
	 */
	public BkTherapyPanel(AbstractPanelController controller) {
		super(controller);
		this.controller = (BkTherapyController) controller;
		initGUI();
		// Runs after initGUI so that every checkbox already exists when the panel is handed to
		// addListeners.
		addListeners(this);
	}

	private void initGUI() {
		try {
			// With the null layout set below, every child is placed only by its setBounds call;
			// rows sit at x 6 and are 692 wide inside the 704 wide frame, and the preferred height
			// 207 matches the inner panel's bounds.
			this.setPreferredSize(new Dimension(704, 207));
			this.setSize(704, 156);
			this.setLayout(null);
			this.setName("this");
			{
				pnlTraining = new JPanel();
				this.add(pnlTraining);
				pnlTraining.setBounds(0, 0, 704, 207);
				// The titled border carries the section caption, drawn in the inherited colour at
				// index 4.
				pnlTraining.setBorder(BorderFactory.createTitledBorder(null, viewinit.getDocumentation().getValue("BK_THERAPY_RELAPSE_METASTASIS"), TitledBorder.LEADING,
						TitledBorder.TOP, null, colors[4]));
				pnlTraining.setOpaque(false);
				pnlTraining.setLayout(null);
				pnlTraining.setName("pnlTraining");
				// The denosumab label and row go at y 75 and y 100, below the bisphosphonate label
				// at y 25 and row at y 45; with the null layout the call order does not affect
				// where they appear.
				addPnlDenosumab();
				{
					lblBT = new JLabel();
					pnlTraining.add(lblBT);
					lblBT.setBounds(6, 25, 692, 27);
					lblBT.setName("lblBT");
					lblBT.setText(viewinit.getDocumentation().getValue("BK_METASTASIS_THERAPY"));
					{
						pnlBT = new JPanel();
						pnlTraining.add(pnlBT);
						pnlBT.setBounds(6, 45, 692, 26);
						pnlBT.setLayout(null);
						{
							cbbBisphoYes = new JCheckBox();
							pnlBT.add(cbbBisphoYes);
							cbbBisphoYes.setBounds(0, 3, 71, 23);
							cbbBisphoYes.setName("cbbBisphoYes");
							cbbBisphoYes.setText(viewinit.getDocumentation().getValue("YES"));
							// isMandatory receives the row panel along with the box, and the No
							// and contraindication boxes get the same call.
							isMandatory(cbbBisphoYes, pnlBT);

						}
						{
							cbbBisphoNo = new JCheckBox();
							pnlBT.add(cbbBisphoNo);
							cbbBisphoNo.setBounds(80, 3, 100, 23);
							cbbBisphoNo.setName("cbbBisphoNo");
							cbbBisphoNo.setText(viewinit.getDocumentation().getValue("NO"));
							isMandatory(cbbBisphoNo, pnlBT);
							cbbBisphoNo.setOpaque(false);
						}
						cbbBisphoYes.setOpaque(false);
						{
							cbbBisphoContra = new JCheckBox();
							pnlBT.add(cbbBisphoContra);
							cbbBisphoContra.setBounds(182, 3, 218, 23);
							cbbBisphoContra.setName("cbbBisphoContra");
							cbbBisphoContra.setOpaque(false);
							cbbBisphoContra.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
							isMandatory(cbbBisphoContra, pnlBT);
						}
						// All three bisphosphonate boxes share one help key, so the same help text
						// is shown whichever of them has focus.
						overrideHelp(cbbBisphoYes, "BK_HELP_METASTASIS_THERAPY_BISPHOSPHONATE_VD");
						overrideHelp(cbbBisphoNo, "BK_HELP_METASTASIS_THERAPY_BISPHOSPHONATE_VD");
						overrideHelp(cbbBisphoContra, "BK_HELP_METASTASIS_THERAPY_BISPHOSPHONATE_VD");
					}

				}
			}

			// fields are optional when the PNP module is documented
			if (controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP)) {

				delMandatory(cbbBisphoContra);
				delMandatory(cbbBisphoNo);
				delMandatory(cbbBisphoYes);

			}
			// Resource injection matches components by the names given with setName, so renaming a
			// component changes which resources it receives; it runs last so injected values apply
			// over the properties set above.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			// Any exception is only logged, so the panel may stay partly built with some fields
			// still null.
			Logger.getInstance().error(this, e);
		}
	}

	/**
	 * Must run after pnlTraining exists, because it adds its label and row to that panel; it
	 * applies the PNP check to its own three boxes, since the check in initGUI covers only the
	 * bisphosphonate boxes.
	 */
	private void addPnlDenosumab() {


		lblDenosumab = new JLabel();
		pnlTraining.add(lblDenosumab);
		lblDenosumab.setBounds(6, 75, 692, 27);
		lblDenosumab.setName("lblDenosumab");
		lblDenosumab.setText(viewinit.getDocumentation().getValue("BK_METASTASIS_DENOSUMAB"));
		{
			pnlDenosumab = new JPanel();
			pnlTraining.add(pnlDenosumab);
			pnlDenosumab.setBounds(6, 100, 692, 26);
			pnlDenosumab.setLayout(null);
			{
				cbbDenosumabYes = new JCheckBox();
				pnlDenosumab.add(cbbDenosumabYes);
				cbbDenosumabYes.setBounds(0, 3, 71, 23);
				cbbDenosumabYes.setName("cbbDenosumabYes");
				cbbDenosumabYes.setOpaque(false);
				cbbDenosumabYes.setText(viewinit.getDocumentation().getValue("YES"));
				isMandatory(cbbDenosumabYes, pnlDenosumab);
				overrideHelp(cbbDenosumabYes, "BK_HELP_METASTASIS_THERAPY_DENOSUMAB_VD");
				
			}
			{
				cbbDenosumabNo = new JCheckBox();
				pnlDenosumab.add(cbbDenosumabNo);
				cbbDenosumabNo.setBounds(80, 3, 100, 23);
				cbbDenosumabNo.setName("cbbDenosumabNo");
				cbbDenosumabNo.setOpaque(false);
				cbbDenosumabNo.setText(viewinit.getDocumentation().getValue("NO"));
				isMandatory(cbbDenosumabNo, pnlDenosumab);
				overrideHelp(cbbDenosumabNo, "BK_HELP_METASTASIS_THERAPY_DENOSUMAB_VD");
			}
	
			{
				cbbDenosumabContra = new JCheckBox();
				pnlDenosumab.add(cbbDenosumabContra);
				cbbDenosumabContra.setBounds(182, 3, 218, 23);
				cbbDenosumabContra.setName("cbbDenosumabContra");
				cbbDenosumabContra.setOpaque(false);
				cbbDenosumabContra.setText(viewinit.getDocumentation().getValue("MEDICATION_CONTRA"));
				isMandatory(cbbDenosumabContra, pnlDenosumab);
				overrideHelp(cbbDenosumabContra, "BK_HELP_METASTASIS_THERAPY_DENOSUMAB_VD");
			}
			
			if (controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP)) {

				delMandatory(cbbDenosumabContra);
				delMandatory(cbbDenosumabNo);
				delMandatory(cbbDenosumabYes);

			}
		}
	}

	@Override
	public Component getDefaultFocus() {
		return cbbBisphoYes;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * The getters return the live components held in the fields, so callers read and change the
	 * selection state directly on the panel.
	 */
	public JCheckBox getCbbBisphoContra() {
		return cbbBisphoContra;
	}

	public JCheckBox getCbbBisphoNo() {
		return cbbBisphoNo;
	}

	public JCheckBox getCbbBisphoYes() {
		return cbbBisphoYes;
	}

	public JCheckBox getCbbDenosumabYes() {
		return cbbDenosumabYes;
	}

	public JCheckBox getCbbDenosumabNo() {
		return cbbDenosumabNo;
	}

	public JCheckBox getCbbDenosumabContra() {
		return cbbDenosumabContra;
	}
	
	

}

/*
 * Builds the Swing view for one documentation section with two questions, each answered through a
 * group of three check boxes on its own sub-panel. The constructor hands the controller to the
 * base view, keeps it with its concrete type, builds every component in initGui and only then
 * calls addListeners. All visible texts come from the documentation and message lookups in
 * viewinit. Every position is an absolute pixel rectangle inside a null layout. The public getters
 * and setters expose the six check boxes so the controller can read and change them.
 */
package com.cg.cgsw.dmp.client.documentation.panels.cr;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class CrMedicamentPanel extends AbstractPanelView {

	// Variablen
	public CrMedicamentController controller;

	// Definition der Konstruktoren
	public CrMedicamentPanel(AbstractPanelController controller) {
		super(controller);
		// The cast fails with a ClassCastException if a controller of another type is passed in.
		this.controller = (CrMedicamentController) controller;
		// initGui runs before addListeners, so when listeners are registered the components of
		// this panel have already been created and added.
		initGui();
		addListeners(this);
	}

	// Beginn Komponentendefinitionen
	private JPanel pnlMedicationCr;
	/**
	 * Holds the three boxes of the first question; it is passed with each of them to isMandatory,
	 * so the group panel, not a single box, is the mandatory unit.
	 */
	private JPanel pnlAksOpio;
	private JPanel pnlAksNoOpio;

	private JLabel lblAks;
	private JLabel lblAksOpio;
	private JLabel lblAksNoOpio;
	private JLabel lblAksNoOpioHelp;

	/**
	 * Three answers to the first question, stacked 25 pixels apart at y 0, 25 and 50 inside
	 * pnlAksOpio.
	 */
	private JCheckBox cbbAksOpioYesLonger;
	private JCheckBox cbbAksOpioYesShorter;
	private JCheckBox cbbAksOpioNo;

	/**
	 * Three answers to the second question, laid out the same way inside pnlAksNoOpio.
	 */
	private JCheckBox cbbAksNoOpioPermanent;
	private JCheckBox cbbAksNoOpioIfNeeded;
	private JCheckBox cbbAksNoOpioNo;

	// Ende Komponentendefinitionen

	/**
	 * Initialisiert die Gui
	 */
	private void initGui() {
		// Any exception thrown while building is caught at the end, so components after the
		// failing step stay null.
		try {
			// Das Panel selbst...
			setPreferredSize(new Dimension(704, 220));
			setName("this");
			// With a null layout, each child is placed only by its setBounds rectangle, and the
			// 704 by 220 preferred size is all a parent layout sees of this panel.
			setLayout(null);

			// Das Panel für die Medikation...
			pnlMedicationCr = new JPanel();
			add(pnlMedicationCr);
			pnlMedicationCr.setOpaque(false);
			pnlMedicationCr.setLayout(null);
			// Covers the whole panel; y = -1 shifts it up by one pixel.
			pnlMedicationCr.setBounds(0, -1, 704, 220);
			pnlMedicationCr.setName("pnlMedicationCr");
			// The title joins two documentation values as "long (short)"; the title colour is the
			// fifth entry of the colour table.
			pnlMedicationCr.setBorder(BorderFactory.createTitledBorder(null, viewinit.getDocumentation().getValue("CR_LONG") + " (" + viewinit.getDocumentation().getValue("CR_SHORT") + ")",
					TitledBorder.LEADING, TitledBorder.TOP, null, viewinit.getColors()[4]));

			// Aks...
			lblAks = new JLabel();
			pnlMedicationCr.add(lblAks);
			lblAks.setName("lblAks");
			lblAks.setBounds(15, 16, 345, 26);
			lblAks.setText(viewinit.getDocumentation().getValue("CR_AKS"));

			// Aks Opio
			lblAksOpio = new JLabel();
			pnlMedicationCr.add(lblAksOpio);
			lblAksOpio.setName("lblAksOpio");
			lblAksOpio.setBounds(15, 46, 345, 26);
			// Right alignment puts the text against the right edge at x 15 + 345 = 360, just left
			// of the answer panel at x 385.
			lblAksOpio.setHorizontalAlignment(JLabel.RIGHT);
			lblAksOpio.setText(viewinit.getDocumentation().getValue("CR_AKS_OPIO"));

			// Aks NoOpio
			lblAksNoOpio = new JLabel();
			pnlMedicationCr.add(lblAksNoOpio);
			lblAksNoOpio.setName("lblAksNoOpio");
			// Starts at x = -5 so its right edge lands at -5 + 345 = 340, exactly where the help
			// icon begins.
			lblAksNoOpio.setBounds(-5, 133, 345, 26);
			lblAksNoOpio.setHorizontalAlignment(JLabel.RIGHT);
			lblAksNoOpio.setText(viewinit.getDocumentation().getValue("CR_AKS_NO_OPIO"));

			// AksNoOpioHelp
			String path = EPathManager.PATH_IMAGE_SMALL.getPath();
			// The icon is loaded through the class loader from the small-image directory; if the
			// resource is not found, the ImageIcon constructor throws a NullPointerException,
			// which the catch below takes, leaving this label and all later components uncreated.
			ImageIcon helpImage = new ImageIcon(getClass().getClassLoader().getResource(path + "info.png"));
			lblAksNoOpioHelp = new JLabel(helpImage);
			pnlMedicationCr.add(lblAksNoOpioHelp);
			this.lblAksNoOpioHelp.setBounds(340, 133, 25, 25);
			lblAksNoOpioHelp.setToolTipText(viewinit.getMessagereader().getValue("AKS_NO_OPIO_HELP"));
			// The tooltip text comes from the message reader, not from the documentation lookup
			// used for the visible labels.
			setToolTipTimeForBigText(lblAksNoOpioHelp);

			// AksOpio
			pnlAksOpio = new JPanel();
			pnlMedicationCr.add(getPnlAksOpio());
			// Height 72 fits three 21-pixel rows at 25-pixel spacing: 50 + 21 = 71.
			pnlAksOpio.setBounds(385, 48, 300, 72);
			pnlAksOpio.setLayout(null);

			cbbAksOpioYesLonger = new JCheckBox();
			pnlAksOpio.add(cbbAksOpioYesLonger);
			cbbAksOpioYesLonger.setOpaque(false);
			cbbAksOpioYesLonger.setName("cbbAksOpioYesLonger");
			cbbAksOpioYesLonger.setBounds(3, 0, 210, 21);
			cbbAksOpioYesLonger.setText(viewinit.getDocumentation().getValue("CR_AKS_OPIO_YES_LONGER"));
			// All three boxes of this group share the help key CR_AKS_OPIO and the same group
			// panel, so help and mandatory handling are per question rather than per box.
			overrideHelp(cbbAksOpioYesLonger, "CR_AKS_OPIO");
			isMandatory(cbbAksOpioYesLonger, pnlAksOpio);

			cbbAksOpioYesShorter = new JCheckBox();
			pnlAksOpio.add(cbbAksOpioYesShorter);
			cbbAksOpioYesShorter.setOpaque(false);
			cbbAksOpioYesShorter.setName("cbbAksOpioYesShorter");
			cbbAksOpioYesShorter.setBounds(3, 25, 210, 21);
			cbbAksOpioYesShorter.setText(viewinit.getDocumentation().getValue("CR_AKS_OPIO_YES_SHORTER"));
			overrideHelp(cbbAksOpioYesShorter, "CR_AKS_OPIO");
			isMandatory(cbbAksOpioYesShorter, pnlAksOpio);

			cbbAksOpioNo = new JCheckBox();
			pnlAksOpio.add(cbbAksOpioNo);
			cbbAksOpioNo.setOpaque(false);
			cbbAksOpioNo.setName("cbbAksOpioNo");
			cbbAksOpioNo.setBounds(3, 50, 65, 21);
			cbbAksOpioNo.setText(viewinit.getDocumentation().getValue("CR_AKS_OPIO_NO"));
			overrideHelp(cbbAksOpioNo, "CR_AKS_OPIO");
			isMandatory(cbbAksOpioNo, pnlAksOpio);

			// AksNoOpio
			pnlAksNoOpio = new JPanel();
			pnlMedicationCr.add(getPnlAksNoOpio());
			// Sits 87 pixels below the first answer panel (y 48 to 135), level with lblAksNoOpio
			// and its help icon at y 133.
			pnlAksNoOpio.setBounds(385, 135, 300, 72);
			pnlAksNoOpio.setLayout(null);

			cbbAksNoOpioPermanent = new JCheckBox();
			pnlAksNoOpio.add(cbbAksNoOpioPermanent);
			cbbAksNoOpioPermanent.setOpaque(false);
			cbbAksNoOpioPermanent.setName("cbbAksNoOpioPermanent");
			cbbAksNoOpioPermanent.setBounds(3, 0, 210, 21);
			cbbAksNoOpioPermanent.setText(viewinit.getDocumentation().getValue("CR_AKS_NO_OPIO_PERMANENT"));
			// Boxes of the second question share the help key CR_AKS_NO_OPIO and the pnlAksNoOpio
			// group panel.
			overrideHelp(cbbAksNoOpioPermanent, "CR_AKS_NO_OPIO");
			isMandatory(cbbAksNoOpioPermanent, pnlAksNoOpio);

			cbbAksNoOpioIfNeeded = new JCheckBox();
			pnlAksNoOpio.add(cbbAksNoOpioIfNeeded);
			cbbAksNoOpioIfNeeded.setOpaque(false);
			cbbAksNoOpioIfNeeded.setName("cbbAksNoOpioIfNeeded");
			cbbAksNoOpioIfNeeded.setBounds(3, 25, 210, 21);
			cbbAksNoOpioIfNeeded.setText(viewinit.getDocumentation().getValue("CR_AKS_NO_OPIO_IF_NEEDED"));
			overrideHelp(cbbAksNoOpioIfNeeded, "CR_AKS_NO_OPIO");
			isMandatory(cbbAksNoOpioIfNeeded, pnlAksNoOpio);

			cbbAksNoOpioNo = new JCheckBox();
			pnlAksNoOpio.add(cbbAksNoOpioNo);
			cbbAksNoOpioNo.setOpaque(false);
			cbbAksNoOpioNo.setName("cbbAksNoOpioNo");
			cbbAksNoOpioNo.setBounds(3, 50, 210, 21);
			cbbAksNoOpioNo.setText(viewinit.getDocumentation().getValue("CR_AKS_NO_OPIO_NO"));
			overrideHelp(cbbAksNoOpioNo, "CR_AKS_NO_OPIO");
			isMandatory(cbbAksNoOpioNo, pnlAksNoOpio);

			// Ende Initialisierung

		} catch (Exception e) {
			// Only a fixed message is printed; the exception itself is discarded, and construction
			// goes on with a partly built panel.
			System.out.println("MedicamentPanel konnte nicht erstellt werden!");
		}
	}

	// Beginn weitere - wichtige - Methoden

	/**
	 * @return the pnlAksOpio
	 */
	private JPanel getPnlAksOpio() {
		return pnlAksOpio;
	}

	/**
	 * @return the pnlAksNoOpio
	 */
	private JPanel getPnlAksNoOpio() {
		return pnlAksNoOpio;
	}

	/*
	 * (non-Javadoc)
	 * @see com.cg.cgsw.dmp.client.documentation.AbstractPanelView#getDefaultFocus()
	 */
	@Override
	public Component getDefaultFocus() {

		// The first answer of the first question receives focus when the view asks for its default
		// component.
		return cbbAksOpioYesLonger;
	}

	// Ende weitere wichtige Methoden

	// Beginn allgemeine Methoden
	/**
	 * @return the cbbAksOpioYesLonger
	 */
	public JCheckBox getCbbAksOpioYesLonger() {
		return cbbAksOpioYesLonger;
	}

	/**
	 * @param cbbAksOpioYesLonger
	 *            the cbbAksOpioYesLonger to set
	 */
	public void setCbbAksOpioYesLonger(JCheckBox cbbAksOpioYesLonger) {
		// Only the field is replaced; the box added to pnlAksOpio in initGui stays on screen, and
		// the new box is not added to any panel.
		this.cbbAksOpioYesLonger = cbbAksOpioYesLonger;
	}

	/**
	 * @return the cbbAksOpioYesShorter
	 */
	public JCheckBox getCbbAksOpioYesShorter() {
		return cbbAksOpioYesShorter;
	}

	/**
	 * @param cbbAksOpioYesShorter
	 *            the cbbAksOpioYesShorter to set
	 */
	public void setCbbAksOpioYesShorter(JCheckBox cbbAksOpioYesShorter) {
		this.cbbAksOpioYesShorter = cbbAksOpioYesShorter;
	}

	/**
	 * @return the cbbAksOpioNo
	 */
	public JCheckBox getCbbAksOpioNo() {
		return cbbAksOpioNo;
	}

	/**
	 * @param cbbAksOpioNo
	 *            the cbbAksOpioNo to set
	 */
	public void setCbbAksOpioNo(JCheckBox cbbAksOpioNo) {
		this.cbbAksOpioNo = cbbAksOpioNo;
	}

	/**
	 * @return the cbbAksNoOpioPermanent
	 */
	public JCheckBox getCbbAksNoOpioPermanent() {
		return cbbAksNoOpioPermanent;
	}

	/**
	 * @param cbbAksNoOpioPermanent
	 *            the cbbAksNoOpioPermanent to set
	 */
	public void setCbbAksNoOpioPermanent(JCheckBox cbbAksNoOpioPermanent) {
		// Like the other setters, this only reassigns the field without touching pnlAksNoOpio.
		this.cbbAksNoOpioPermanent = cbbAksNoOpioPermanent;
	}

	/**
	 * @return the cbbAksNoOpioIfNeeded
	 */
	public JCheckBox getCbbAksNoOpioIfNeeded() {
		return cbbAksNoOpioIfNeeded;
	}

	/**
	 * @param cbbAksNoOpioIfNeeded
	 *            the cbbAksNoOpioIfNeeded to set
	 */
	public void setCbbAksNoOpioIfNeeded(JCheckBox cbbAksNoOpioIfNeeded) {
		this.cbbAksNoOpioIfNeeded = cbbAksNoOpioIfNeeded;
	}

	/**
	 * @return the cbbAksNoOpioNo
	 */
	public JCheckBox getCbbAksNoOpioNo() {
		return cbbAksNoOpioNo;
	}

	/**
	 * @param cbbAksNoOpioNo
	 *            the cbbAksNoOpioNo to set
	 */
	public void setCbbAksNoOpioNo(JCheckBox cbbAksNoOpioNo) {
		this.cbbAksNoOpioNo = cbbAksNoOpioNo;
	}

	// Ende allgemeine Methoden

} // Ende Klasse

package com.cg.cgsw.dmp.client.documentation.panels.bk_old;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * Panel GUI Medication,   
 */
public class BkMedicationPanel extends AbstractPanelView {
	private static final long serialVersionUID = 5441613849439491532L;
	private JPanel pnlMedication;

	/**
	 * Parameterized constructor where initialize controller by given param
	 * creates GUI and add listeners
	 * 
	 * @param controller the medication controller of this panel
	 */
	public BkMedicationPanel(AbstractPanelController controller) {
		super(controller);
		// Throws ClassCastException unless given a BkMedicationController.
		this.controller = (BkMedicationController) controller;
		initGUI();
		addListeners(this);
	}

	/**
	 * Creates GUI view of this panel,
	 * used only inside Java constructor
	 */
	private void initGUI() {
		try {
			setPreferredSize(new Dimension(704, 295));
			setSize(704, 143);
			// Resource injection looks up values by component name, so renaming this panel or
			// pnlMedication breaks that lookup.
			setName("this");
			// With a null layout every child needs explicit bounds, or it has zero size and is not
			// shown.
			setLayout(null);

			pnlMedication = new JPanel();
			add(pnlMedication);
			pnlMedication.setName("pnlMedication");
			pnlMedication.setBounds(0, 0, 704, 295);
			pnlMedication.setOpaque(false);
			pnlMedication.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("DM"), TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
			pnlMedication.setLayout(null);

			// Runs after all components are added and named, so injection can find them.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);


		} catch (Exception e) {
			// Errors are logged and swallowed, so the panel may be left partly built.
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	@Override
	public Component getDefaultFocus() {
		return null;
	}

}

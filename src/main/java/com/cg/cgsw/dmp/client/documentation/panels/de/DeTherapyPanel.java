/*
 * Builds the DE treatment-planning strip that DeTherapyController works on: a titled panel with a
 * mandatory interval combo box and its label, plus a hidden date picker for the next documentation
 * date. The controller reads the chosen interval through getCmbDocIntervalDe and writes suggested
 * or typed dates into the picker. Both the combo box and the picker's editor report focus changes
 * to the controller. Components are created lazily in their getters while initGui runs, and named
 * resources are then injected into them.
 */
package com.cg.cgsw.dmp.client.documentation.panels.de;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Behandlungsplanung
 * Med Doku ID: DE
 */
public class DeTherapyPanel extends AbstractPanelView {

	/**
	 * Typed as the concrete controller; the cast in the constructor fails with ClassCastException
	 * for any other AbstractPanelController.
	 */
	public DeTherapyController controller;
	private JPanel pnlTherapy;
	private JComboBox cmbDocIntervalDe;
	private JLabel lblDocInterval;
	private JXDatePicker clddateForNextDocDe;

	/**
	 * The controller must be a DeTherapyController, or the cast throws ClassCastException.
	 */
	public DeTherapyPanel(AbstractPanelController controller) {
		super(controller);
		// Must be set before initGui, because the combo box and date picker getters register this
		// field as their focus listener while they are being built.
		this.controller = (DeTherapyController) controller;
		initGui();
		// Called only after initGui, so every component built there already exists.
		addListeners(this);
	}

	/**
	 * General initialisation of the panel and injection of its resources.
	 */
	private void initGui() {
		try {
			this.setPreferredSize(new Dimension(704, 47));
			this.setName("this");
			this.setLayout(null);
			add(getPnlTherapy());

			// Runs after the component tree is built, so resource values keyed by component name
			// reach the components named via setName.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		}
		catch (Exception e) {
			// Only logged: construction goes on to addListeners, so a failure here can leave the
			// panel with only part of its components.
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	private JPanel getPnlTherapy() {
		if (pnlTherapy == null) {
			pnlTherapy = new JPanel();
			pnlTherapy.setBounds(0, 0, 705, 47);
			// The title reads "<DE_LONG> (<DE_SHORT>)" from the documentation texts, drawn in the
			// fifth configured colour.
			pnlTherapy.setBorder(BorderFactory.createTitledBorder(null, viewinit.getDocumentation().getValue("DE_LONG") + " ("
					+ viewinit.getDocumentation().getValue("DE_SHORT") + ")", TitledBorder.LEADING, TitledBorder.TOP, null,
					viewinit.getColors()[4]));
			pnlTherapy.setOpaque(false);
			pnlTherapy.setLayout(null);
		}
		pnlTherapy.add(getCmbDocInterval());
		pnlTherapy.add(getLblDocInterval());
		return pnlTherapy;
	}

	private JComboBox getCmbDocInterval() {
		if (cmbDocIntervalDe == null) {
			ComboBoxModel cmbDocIntervalModel = new DefaultComboBoxModel(new String[] {
					viewinit.getDocumentation().getValue("ANY_QUARTER"),
					viewinit.getDocumentation().getValue("ANY_TWO_QUARTER") });
			cmbDocIntervalDe = new JComboBox();
			cmbDocIntervalDe.setModel(cmbDocIntervalModel);
			// No interval is preselected, so the user has to choose one.
			cmbDocIntervalDe.setSelectedIndex(-1);
			cmbDocIntervalDe.setName("cmbDocIntervalDe");
			cmbDocIntervalDe.setBounds(433, 17, 234, 21);
			cmbDocIntervalDe.addFocusListener(this.controller);
			overrideHelp(cmbDocIntervalDe, "MANDATORY_ONE_SELECTION");
			isMandatory(cmbDocIntervalDe);
		}
		return cmbDocIntervalDe;
	}

	private JLabel getLblDocInterval() {
		if (lblDocInterval == null) {
			lblDocInterval = new JLabel();
			lblDocInterval.setHorizontalAlignment(SwingConstants.RIGHT);
			lblDocInterval.setName("lblDocInterval");
			lblDocInterval.setBounds(17, 17, 412, 21);
			lblDocInterval.setText(viewinit.getLabelreader().getValue("DOC_INTERVALL") + ":");
		}
		return lblDocInterval;
	}

	/**
	 * Created on first access and hidden; it only carries the suggested date of the next
	 * documentation.
	 */
	public JXDatePicker getClddateForNextDocDe() {
		if (clddateForNextDocDe == null) {
			clddateForNextDocDe = new JXDatePicker();
			clddateForNextDocDe.setName("clddateForNextDocDe");
			clddateForNextDocDe.setBounds(433, 48, 234, 21);
			clddateForNextDocDe.addFocusListener(controller);
			// DeTherapyController.focusLost compares the event source with this editor, so only
			// focus leaving the editor stores the typed date as recall date and syncs it to the
			// other panels.
			clddateForNextDocDe.getEditor().addFocusListener(controller);
			clddateForNextDocDe.getEditor().setName("clddateForNextDocEditor");
			clddateForNextDocDe.setVisible(false);
			overrideHelp(clddateForNextDocDe, "MANDATORY");
			setStyle(clddateForNextDocDe);
		}
		return clddateForNextDocDe;
	}

	@Override
	public Component getDefaultFocus() {
		return lblDocInterval;
	}

	/**
	 * Set by getCmbDocInterval during initGui; DeTherapyController reads its selected index there
	 * to suggest the next date.
	 */
	public JComboBox getCmbDocIntervalDe() {
		return cmbDocIntervalDe;
	}
}

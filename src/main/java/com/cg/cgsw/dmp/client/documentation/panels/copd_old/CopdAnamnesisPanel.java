/*
 * Builds the old COPD anamnesis view: a titled, absolutely positioned panel holding the FEV1 text
 * field, its right-aligned label and a "not performed" check box. All controls are created eagerly
 * in initGUI and exposed through plain getters and setters. CopdAnamnesisController reads them to
 * enable, clear and format the field.
 */
package com.cg.cgsw.dmp.client.documentation.panels.copd_old;

import com.cg.cgsw.client.controls.TextFormat;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class CopdAnamnesisPanel extends AbstractPanelView {

	// region Fields
	private static final long serialVersionUID = 6620585248748439199L;
	private CopdAnamnesisController controller;
	/**
	 * Static and shared by every instance for documentation texts and colors.
	 */
	private static ViewInitialization init = new ViewInitialization();

	// Swing Controls

	private JLabel lblFevValue;
	private JCheckBox cbFEVNotPerformed;
	private JTextField txtFev;
	private JPanel pnlAnamnesis;

	// endregion

	/**
	 * Erzeugt einen {@link CopdAnamnesisPanel} für die Anamnese eines
	 * COPD-Moduls
	 */
	public CopdAnamnesisPanel(AbstractPanelController controller) {
		super(controller);
		// The cast fails with ClassCastException unless a CopdAnamnesisController is passed.
		this.controller = (CopdAnamnesisController) controller;
		initGUI();
		addListeners(this);
	}

	private void initGUI() {
		// Exceptions are logged, not rethrown, so a failure leaves later controls null and their
		// getters return null.
		try {
			this.setPreferredSize(new Dimension(704, 100));
			this.setName("this");
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			{
				pnlAnamnesis = new JPanel();
				pnlAnamnesis.setBounds(0, 0, 704, 102);
				pnlAnamnesis.setBorder(
						BorderFactory.createTitledBorder(null, getInit().getDocumentation().getValue("COPD_LONG") + " ("
								+ getInit().getDocumentation().getValue("COPD_SHORT") + ")", TitledBorder.LEADING,
								TitledBorder.TOP, null, getInit().getColors()[4]));
				pnlAnamnesis.setLayout(null);
				{
					txtFev = new JTextField();
					// Added here and again below through getTxtFev; Swing removes a component from
					// its parent before re-adding it, so the field appears once.
					pnlAnamnesis.add(txtFev);
					txtFev.setName("txtFevCopd");
					isMandatory(txtFev);
					overrideHelp(txtFev, "FEV_VALUE");
					// Input is governed by a TextFormat document built with these four arguments,
					// which replaces the field's previous document.
					txtFev.setDocument(new TextFormat(4, 2, true, true));
					pnlAnamnesis.add(getTxtFev());
					txtFev.setBounds(429, 24, 104, 22);
				}
				{
					lblFevValue = new JLabel();
					pnlAnamnesis.add(lblFevValue);
					lblFevValue.setName("lblFevValue");
					lblFevValue.setText(getInit().getDocumentation().getValue("FEW_VALUE") + " ("
							+ getInit().getDocumentation().getValue("FEV_TIME") + ")");
					lblFevValue.setBounds(5, 25, 420, 21);
					// Right-aligned so the label text ends just before the field at x 429; the
					// label spans x 5 to 425.
					lblFevValue.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					cbFEVNotPerformed = new JCheckBox();
					pnlAnamnesis.add(cbFEVNotPerformed);
					cbFEVNotPerformed.setBounds(429, 56, 226, 20);
					cbFEVNotPerformed.setName("cbFEVNotPerformed");
					// This caption is a literal rather than a documentation value, unless resource
					// injection supplies one for its name.
					cbFEVNotPerformed.setText("Nicht durchgef\u00fchrt");
					isMandatory(cbFEVNotPerformed);
					overrideHelp(cbFEVNotPerformed, "FEV_VALUE");
				}
			}
			// Vertical sizes 0, 90 and Short.MAX_VALUE: the preferred height is 90 inside the
			// panel's preferred height of 100, and the panel can stretch without limit.
			thisLayout
					.setVerticalGroup(thisLayout.createSequentialGroup().addComponent(pnlAnamnesis, 0, 90, Short.MAX_VALUE));
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().addComponent(pnlAnamnesis, 0, 704, Short.MAX_VALUE));
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	}

	public ViewInitialization getInit() {
		return init;
	}

	@Override
	public Component getDefaultFocus() {
		return txtFev;
	}

	public JTextField getTxtFev() {
		return txtFev;
	}

	/**
	 * Only swaps the reference; the field already placed in pnlAnamnesis stays there, while the
	 * controller and the default focus then use the new one.
	 */
	public void setTxtFev(JTextField txtFev) {
		this.txtFev = txtFev;
	}

	public JCheckBox getCbFEVNotPerformed() {
		return cbFEVNotPerformed;
	}

	public void setCbFEVNotPerformed(JCheckBox cbFEVNotPerformed) {
		this.cbFEVNotPerformed = cbFEVNotPerformed;
	}
}

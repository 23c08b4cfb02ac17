/*
 * Builds the Swing panel for the event entry: a titled frame holding an info label, an emergency
 * label and a small emergency value field. The children of the frame are placed by absolute
 * bounds, while an outer GroupLayout stretches the frame across this panel. AbEventController
 * reads the field and labels through the getters and changes their visibility and enabled state
 * according to the module type.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ab;

import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class AbEventPanel extends AbstractPanelView {
	private static final long serialVersionUID = 6620585248748439199L;

	private AbEventController controller;

	/**
	 * Static, so every instance of this panel shares one ViewInitialization for texts and colours.
	 */
	private static ViewInitialization init = new ViewInitialization();

	private JLabel lblEmergencyTime;
	private JTextField txtEmergencyValue;
	private JLabel lblEmergencyAB;
	private JLabel lblEventInfo;
	private JPanel pnlEvent;

	public AbEventPanel(AbstractPanelController controller) {
		super(controller);
		this.controller = (AbEventController) controller;
		initGUI();
		addListeners(this);
	}

	private void initGUI() {
		try {
			this.setPreferredSize(new Dimension(704, 102));
			this.setName("this");
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			{
				pnlEvent = new JPanel();
				pnlEvent.setBounds(0, 0, 704, 102);
				// The title joins the AB_LONG and AB_SHORT texts as "long (short)", and entry 4 of
				// getColors() sets its colour.
				pnlEvent.setBorder(BorderFactory
						.createTitledBorder(
								null,
								getInit().getDocumentation().getValue("AB_LONG")
										+ " (" + getInit().getDocumentation().getValue("AB_SHORT")
										+ ")", TitledBorder.LEADING,
								TitledBorder.TOP, null, getInit().getColors()[4]));
				// With a null layout, each child below is positioned only by its own setBounds
				// call.
				pnlEvent.setLayout(null);

				{
					lblEventInfo = new JLabel();
					pnlEvent.add(lblEventInfo);
					lblEventInfo.setText(getInit().getDocumentation().getValue("EVENT_ED")); 
					lblEventInfo.setBounds(8, 17, 402, 28);
				}

				// The text is read once and reused for the emergency label below.
				String emergencyText = getInit().getDocumentation().getValue("EVENT_EMERGENCY_AB_2019");
				{
					lblEmergencyAB = new JLabel();
					lblEmergencyAB.setText(emergencyText);
					pnlEvent.add(lblEmergencyAB);
					lblEmergencyAB.setBounds(8, 44, 520, 43);
				}
				{
					// Only created here; AbEventController toggles its visibility and enabled
					// state.
					lblEmergencyTime = new JLabel();

				}
				{
					txtEmergencyValue = new JTextField();
					// Placed at x 530, just right of lblEmergencyAB, which spans x 8 to 528.
					pnlEvent.add(getTxtEmergencyValue());
					txtEmergencyValue.setBounds(530, 50, 53, 23);
					overrideHelp(txtEmergencyValue, "AB_EMERGENCY");
					// The default document is replaced with TextFormat2(2), so typed input passes
					// through that document's rules.
					txtEmergencyValue.setDocument(new TextFormat2(2));
					txtEmergencyValue.setName("txtEmergencyValue");
				}

			}
			// The frame prefers a height of 97 but may grow without limit, and the trailing
			// preferred gap adds the layout style's related spacing below it.
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
					.add(pnlEvent, 0, 97, Short.MAX_VALUE)
					.addPreferredGap(LayoutStyle.RELATED));
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
					.add(pnlEvent, 0, 704, Short.MAX_VALUE));
			// The framework's resource map injects resources into components by the names they
			// were given; any exception during setup is logged and the remaining steps are
			// skipped.
			Application.getInstance().getContext()
					.getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	}

	public JLabel getLblEmergencyAB() {
		return lblEmergencyAB;
	}

	public ViewInitialization getInit() {
		return init;
	}

	@Override
	public Component getDefaultFocus() {
		return txtEmergencyValue;
	}

	public JLabel getLblEmergencyTime() {
		return lblEmergencyTime;
	}

	public JTextField getTxtEmergencyValue() {
		return txtEmergencyValue;
	}

}

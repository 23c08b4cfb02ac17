/*
 * Builds the old COPD event view: a titled, absolutely positioned panel with a heading,
 * right-aligned labels for exacerbations and emergency treatments, a note and two small count
 * fields. Every control is created eagerly in initGUI, and the getters only return the fields.
 * CopdEventController shows, hides and formats these fields by module type.
 */
package com.cg.cgsw.dmp.client.documentation.panels.copd_old;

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
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

public class CopdEventPanel extends AbstractPanelView {

	// region Fields
	private static final long serialVersionUID = 6620585248748439199L;
	private CopdEventController controller;
	/**
	 * Static, so one ViewInitialization serves all instances.
	 */
	private static ViewInitialization init = new ViewInitialization();

	// Swing Controls
	private JLabel lblEvents;
	private JLabel lblEventTwoComment;
	private JTextField txtEmergency;
	private JTextField txtEventExazerbation;
	private JLabel lblEventTwo;
	private JLabel lblEventOne;
	private JPanel pnlEvent;

	// endregion

	/**
	 * Erzeugt einen {@link CopdEventPanel} für Informationen zu Ereignissen
	 * (Exazerbationen und Notfallbehandlungen)
	 */
	public CopdEventPanel(AbstractPanelController controller) {
		super(controller);
		// Fails with ClassCastException unless a CopdEventController is passed; controller is
		// stored before initGUI runs.
		this.controller = (CopdEventController) controller;
		initGUI();
		addListeners(this);
	}

	private void initGUI() {
		// Errors are logged and swallowed, so controls after the failing step stay null and their
		// getters return null.
		try {
			this.setPreferredSize(new Dimension(703, 108));
			this.setName("this");
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			{
				pnlEvent = new JPanel();
				pnlEvent.setBounds(0, 0, 704, 102);
				pnlEvent.setBorder(
						BorderFactory.createTitledBorder(null, getInit().getDocumentation().getValue("COPD_LONG") + " ("
								+ getInit().getDocumentation().getValue("COPD_SHORT") + ")", TitledBorder.LEADING,
								TitledBorder.TOP, null, getInit().getColors()[4]));
				// Null layout, so each setBounds below fixes its child's position.
				pnlEvent.setLayout(null);
				{
					lblEvents = new JLabel();
					lblEvents.setName("lblEvents");
					lblEvents.setText(getInit().getDocumentation().getValue("EVENT_ED"));
					pnlEvent.add(lblEvents);
					lblEvents.setBounds(11, 17, 509, 20);
				}
				{
					lblEventOne = new JLabel();
					// Uses the name lblEvents, the same as the heading, so name-based resource
					// injection applies the same keys to both labels.
					lblEventOne.setName("lblEvents");
					lblEventOne.setText(getInit().getDocumentation().getValue("EVENT_EXACERBATION"));
					pnlEvent.add(lblEventOne);
					lblEventOne.setBounds(8, 38, 611, 20);
					// Right alignment ends the text at x 619, just before the fields at x 622.
					lblEventOne.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					lblEventTwo = new JLabel();
					lblEventTwo.setName("lblEventTwo");
					lblEventTwo.setText(getInit().getDocumentation().getValue("EVENT_EMERGENCY_COPD"));
					pnlEvent.add(lblEventTwo);
					lblEventTwo.setBounds(8, 65, 611, 20);
					lblEventTwo.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					txtEventExazerbation = new JTextField();
					txtEventExazerbation.setName("txtEventExazerbationCopd");
					overrideHelp(txtEventExazerbation, "EVENT_EXACERBATION");
					// Each count field gets its own TextFormat2(2) instance, so edits in one do
					// not show up in the other.
					txtEventExazerbation.setDocument(new TextFormat2(2));
					// The getter just returns the field assigned above.
					pnlEvent.add(getTxtEventExazerbation());
					txtEventExazerbation.setBounds(622, 36, 58, 25);
				}
				{
					txtEmergency = new JTextField();
					txtEmergency.setName("txtEmergencyCopd");
					overrideHelp(txtEmergency, "EVENT_EMERGENCY_COPD");
					txtEmergency.setDocument(new TextFormat2(2));
					pnlEvent.add(getTxtEmergency());
					txtEmergency.setBounds(622, 64, 58, 25);
				}
				{
					lblEventTwoComment = new JLabel();
					// Added through its getter before its name and text are set; the getter
					// returns the label assigned just above.
					pnlEvent.add(getLblEventTwoComment());
					lblEventTwoComment.setName("lblEventTwoComment");
					lblEventTwoComment.setText(getInit().getDocumentation().getValue("EVENT_EMERGENCY_FOR_VD"));
					lblEventTwoComment.setBounds(8, 84, 611, 20);
					lblEventTwoComment.setHorizontalAlignment(SwingConstants.RIGHT);
				}
			}

			// The preferred height of 108 matches the preferred size set on this panel, and the
			// maximum lets it stretch.
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().add(pnlEvent, 0, 108, Short.MAX_VALUE));
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().add(pnlEvent, 0, 703, Short.MAX_VALUE));

			// Runs after all components are named, so name-keyed resources can reach them.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	}

	/**
	 * Returns the label created in initGUI; the controller hides it for ED.
	 */
	public JLabel getLblEventTwo() {
		return lblEventTwo;
	}

	public JLabel getLblEventOne() {
		return lblEventOne;
	}

	public ViewInitialization getInit() {
		return init;
	}

	@Override
	public Component getDefaultFocus() {
		return txtEventExazerbation;
	}

	public JTextField getTxtEventExazerbation() {
		return txtEventExazerbation;
	}

	public JTextField getTxtEmergency() {
		return txtEmergency;
	}

	public JLabel getLblEventTwoComment() {
		return lblEventTwoComment;
	}
}

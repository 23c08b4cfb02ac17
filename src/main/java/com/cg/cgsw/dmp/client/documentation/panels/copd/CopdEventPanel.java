/*
 * Builds the COPD event section of a documentation form: a titled sub-panel holding labels and two
 * short text inputs, one for exacerbations and one for emergency events. Texts come from the
 * shared ViewInitialization lookup. The emergency row's label text, label height and help key
 * depend on whether NewRecertificationHelper.isCOPD_2024_02 holds for the controller's document
 * DTO. The getters expose the components to the controller.
 */
package com.cg.cgsw.dmp.client.documentation.panels.copd;

import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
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

public class CopdEventPanel extends AbstractPanelView {
	private static final long serialVersionUID = 6620585248748439199L;
	private CopdEventController controller;

	/**
	 * Static, so every panel instance shares one ViewInitialization for its texts and colors.
	 */
	private static ViewInitialization init = new ViewInitialization();

	private JLabel lblEvents;
	private JLabel lblEventTwoComment;
	private JTextField txtEmergency;
	private JTextField txtEventExazerbation;
	private JLabel lblEventTwo;
	private JLabel lblEventOne;
	private JPanel pnlEvent;

	public CopdEventPanel(AbstractPanelController controller) {
		super(controller);
		// Must be set before initGUI, which reads the document through controller.getDocView(). A
		// controller of another type fails here with ClassCastException.
		this.controller = (CopdEventController) controller;
		initGUI();
		// Runs after initGUI so listeners attach to components that already exist.
		addListeners(this);
	}

	private void initGUI() {
		try {
			this.setPreferredSize(new Dimension(703, 128));
			this.setName("this");
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			{
				pnlEvent = new JPanel();
				pnlEvent.setBounds(0, 0, 704, 128);
				pnlEvent.setBorder(BorderFactory.createTitledBorder(null, getInit().getDocumentation().getValue("COPD_LONG") + " (" + getInit().getDocumentation().getValue("COPD_SHORT") + ")",
						TitledBorder.LEADING, TitledBorder.TOP, null, getInit().getColors()[4]));
				// With no layout manager, each child is placed only by its explicit setBounds
				// call.
				pnlEvent.setLayout(null);
				{
					lblEvents = new JLabel();
					lblEvents.setName("lblEvents");
					lblEvents.setText(getInit().getDocumentation().getValue("EVENT_ED"));
					pnlEvent.add(lblEvents);
					lblEvents.setBounds(11, 22, 509, 20);
				}
				{
					lblEventOne = new JLabel();
					lblEventOne.setName("lblEvents");
					lblEventOne.setText(getInit().getDocumentation().getValue("EVENT_EXACERBATION"));
					pnlEvent.add(lblEventOne);
					lblEventOne.setBounds(11, 48, 600, 20);
					lblEventOne.setHorizontalAlignment(JLabel.LEFT);
				}
				{
					lblEventTwo = new JLabel();
					lblEventTwo.setName("lblEventTwo");

					// The variant text gets a label 40 pixels tall instead of 20, and both
					// variants start at y 75.
					if (NewRecertificationHelper.isCOPD_2024_02(controller.getDocView().getDtoDoc())) {
						lblEventTwo.setText(getInit().getDocumentation().getValue("EVENT_EMERGENCY_COPD_Q2_2024"));
						lblEventTwo.setBounds(11, 75, 600, 40);
					} else {
						lblEventTwo.setText(getInit().getDocumentation().getValue("EVENT_EMERGENCY_COPD"));
						lblEventTwo.setBounds(11, 75, 600, 20);
					}

					pnlEvent.add(lblEventTwo);
					lblEventTwo.setHorizontalAlignment(JLabel.LEFT);
				}
				{

					txtEventExazerbation = new JTextField();
					txtEventExazerbation.setName("txtEventExazerbationCopd");
					overrideHelp(txtEventExazerbation, "EVENT_EXACERBATION");
					txtEventExazerbation.setDocument(new TextFormat2(2));
					pnlEvent.add(getTxtEventExazerbation());
					txtEventExazerbation.setBounds(600, 46, 58, 25);

				}
				{
					txtEmergency = new JTextField();
					txtEmergency.setName("txtEmergencyCopd");

					// help
					if (NewRecertificationHelper.isCOPD_2024_02(controller.getDocView().getDtoDoc())) {
						overrideHelp(txtEmergency, "EVENT_EMERGENCY_COPD_Q2_2024");
					} else {
						overrideHelp(txtEmergency, "EVENT_EMERGENCY_COPD");
					}
					
					txtEmergency.setDocument(new TextFormat2(2));
					pnlEvent.add(getTxtEmergency());
					txtEmergency.setBounds(600, 73, 58, 25);
				}
			}

			// The outer GroupLayout holds only pnlEvent, with a minimum of 0, a preferred size of
			// 703 by 108 and no upper bound.
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().add(pnlEvent, 0, 108, Short.MAX_VALUE));
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().add(pnlEvent, 0, 703, Short.MAX_VALUE));

			// Resources are injected by component name, so this must run after all setName calls.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			// A failure is only logged, so the panel may be left partly built and some getters may
			// return null.
			Logger.getInstance().error(this, e);
		}
	}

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
		// The exacerbation field is the first input on the panel.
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

	public JLabel getLblEvents() {
		return lblEvents;
	}

}

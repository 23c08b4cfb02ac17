/*
 * Builds the DM2 events panel with absolute pixel positions. A titled outer panel holds a comment
 * label, an events label, an inner panel of five event checkboxes, and two count fields with their
 * labels. The constructor keeps the controller as an EventsDM2Controller, lays out the components,
 * and then calls addListeners. Only the NEITHER checkbox gets an action command and the controller
 * as its action listener, which is what triggers the controller's lock-out logic. The getters
 * expose the components that the controller shows, hides, clears or relabels.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm2_old;

import com.cg.cgsw.client.controls.IntegerDocument;
import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class EventsDM2Panel extends AbstractPanelView {

	private static final long serialVersionUID = 2759496814139679055L;
	private EventsDM2Controller controller;
	/* GUI */
	private JPanel pnlPreviousEvents;
	private JLabel lblEvents;
	private JLabel lblClinicEmergency;
	private JLabel lblHypoglycaemia;
	private JTextField txtHypoglycaemia;
	private JPanel pnlEvents;
	private JTextField txtClinicEmergency;
	private JLabel lblClinicEmergency2;
	private JCheckBox cbbNeither;
	private JCheckBox cbbCardiacInfarction;
	private JCheckBox cbbAmputation;
	private JCheckBox cbbBlindness;
	private JCheckBox cbbRenalTherapy;
	private JLabel lblComment;

	/**
	 * Constructor will initialize the Panel
	 */
	public EventsDM2Panel(AbstractPanelController controller) {
		super(controller);
		// Precondition: the controller must be an EventsDM2Controller, otherwise this cast throws
		// ClassCastException.
		this.controller = (EventsDM2Controller) controller;
		initGUI();
		// Called only after initGUI, once every component field has been assigned.
		addListeners(this);
	}

	/**
	 * Sets up GUI
	 */
	private void initGUI() {
		try {

			// With a null layout every child keeps the bounds given below; 704 by 236 matches the
			// outer panel's bounds.
			setPreferredSize(new Dimension(704, 236));
			setName("this");
			setLayout(null);
			{
				pnlPreviousEvents = new JPanel();
				add(pnlPreviousEvents);
				pnlPreviousEvents.setBounds(0, 0, 704, 236);
				pnlPreviousEvents.setOpaque(false);
				pnlPreviousEvents.setName("pnlPreviousEvents");
				pnlPreviousEvents
				        .setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("DM"),
				                TitledBorder.LEADING, TitledBorder.TOP, null,
				                colors[4]));
				pnlPreviousEvents.setLayout(null);
				{
					lblComment = new JLabel();
					pnlPreviousEvents.add(lblComment);
					// No text is set here; the controller fills this label from the documentation
					// according to the module type.
					lblComment.setBounds(10, 22, 645, 19);
					lblComment.setName("lblComment");
				}
				{
					lblEvents = new JLabel();
					pnlPreviousEvents.add(lblEvents);
					lblEvents.setBounds(10, 48, 288, 21);
					lblEvents.setName("lblEvents");
					lblEvents.setText(viewinit.getLabelreader().getValue("DMI_EVENTS"));
					lblEvents.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					lblHypoglycaemia = new JLabel();
					pnlPreviousEvents.add(lblHypoglycaemia);
					lblHypoglycaemia.setBounds(10, 170, 612, 14);
					lblHypoglycaemia.setName("lblHypoglycaemia");
					lblHypoglycaemia.setText(viewinit.getLabelreader().getValue("DMI_HYPOGLYCEAMIA"));
					lblHypoglycaemia.setHorizontalAlignment(SwingConstants.RIGHT);
					// setSize keeps the position from setBounds and raises the height from 14 to
					// 18.
					lblHypoglycaemia.setSize(612, 18);
				}
				{
					lblClinicEmergency = new JLabel();
					pnlPreviousEvents.add(lblClinicEmergency);
					lblClinicEmergency.setBounds(10, 193, 612, 18);
					lblClinicEmergency.setName("lblClinicEmergency");
					lblClinicEmergency.setText(viewinit.getLabelreader().getValue("DMI_CLINIC_EMERGENCY_1"));
					lblClinicEmergency.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					lblClinicEmergency2 = new JLabel();
					pnlPreviousEvents.add(lblClinicEmergency2);
					lblClinicEmergency2.setBounds(10, 211, 612, 18);
					lblClinicEmergency2.setName("lblClinicEmergency2");
					lblClinicEmergency2.setText(viewinit.getLabelreader().getValue("DMI_CLINIC_EMERGENCY_2"));
					lblClinicEmergency2.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					txtHypoglycaemia = new JTextField();
					// setDocument replaces any previous document, so the field keeps the
					// TextFormat2(2) installed at the end of this block.
					txtHypoglycaemia.setDocument(new IntegerDocument(txtHypoglycaemia, 2));
					pnlPreviousEvents.add(txtHypoglycaemia);
					txtHypoglycaemia.setBounds(626, 168, 51, 24);
					txtHypoglycaemia.setName("HYPOGLEV");
					txtHypoglycaemia.setDocument(new TextFormat2(2));
				}
				{
					txtClinicEmergency = new JTextField();
					txtClinicEmergency.setDocument(new IntegerDocument(txtClinicEmergency, 2));
					pnlPreviousEvents.add(txtClinicEmergency);
					txtClinicEmergency.setBounds(626, 197, 51, 24);
					txtClinicEmergency.setName("DIABEV");
					txtClinicEmergency.setDocument(new TextFormat2(2));
				}
				{
					pnlEvents = new JPanel();
					pnlPreviousEvents.add(pnlEvents);
					// The inner panel starts at x 298, where lblEvents ends (10 + 288). The
					// checkboxes are stacked every 22 pixels at y 5, 27, 49, 71 and 93, so the
					// last one, 23 high, ends at 116 within the height of 121.
					pnlEvents.setBounds(298, 41, 370, 121);
					pnlEvents.setName("pnlEvents");
					// The only children added to this panel are the five checkboxes, and the
					// controller relies on that when it casts each child to JCheckBox.
					pnlEvents.setLayout(null);
					{
						cbbRenalTherapy = new JCheckBox();
						pnlEvents.add(cbbRenalTherapy);
						cbbRenalTherapy.setBounds(5, 5, 349, 23);
						cbbRenalTherapy.setName("RENALTHERAPY");
						// Each event checkbox gets the same "EVENTS" help key and is passed to
						// isMandatory together with pnlEvents as its group.
						overrideHelp(cbbRenalTherapy, "EVENTS");
						isMandatory(cbbRenalTherapy, pnlEvents);
						cbbRenalTherapy.setText(viewinit.getDocumentation().getValue("DM_EVENT_RT"));
						cbbRenalTherapy.setOpaque(false);
					}
					{
						cbbBlindness = new JCheckBox();
						pnlEvents.add(cbbBlindness);
						cbbBlindness.setBounds(5, 27, 349, 23);
						cbbBlindness.setName("BLIND");
						isMandatory(cbbBlindness, pnlEvents);
						overrideHelp(cbbBlindness, "EVENTS");
						cbbBlindness.setText(viewinit.getLabelreader().getValue("BLINDNESS"));
						cbbBlindness.setOpaque(false);
					}
					{
						cbbAmputation = new JCheckBox();
						pnlEvents.add(cbbAmputation);
						cbbAmputation.setBounds(5, 49, 349, 23);
						cbbAmputation.setName("AMPUTATION");
						isMandatory(cbbAmputation, pnlEvents);
						overrideHelp(cbbAmputation, "EVENTS");
						cbbAmputation.setText(viewinit.getLabelreader().getValue("AMPUTATION"));
						cbbAmputation.setOpaque(false);
					}
					{
						cbbCardiacInfarction = new JCheckBox();
						pnlEvents.add(cbbCardiacInfarction);
						cbbCardiacInfarction.setBounds(5, 71, 349, 23);
						cbbCardiacInfarction.setName("CARDIACANFARCTION");
						isMandatory(cbbCardiacInfarction, pnlEvents);
						overrideHelp(cbbCardiacInfarction, "EVENTS");
						cbbCardiacInfarction.setText(viewinit.getLabelreader().getValue("INFARCT"));
						cbbCardiacInfarction.setOpaque(false);
					}
					{
						cbbNeither = new JCheckBox();
						pnlEvents.add(cbbNeither);
						cbbNeither.setBounds(5, 93, 368, 23);
						cbbNeither.setName("NEITHER");
						isMandatory(cbbNeither, pnlEvents);
						overrideHelp(cbbNeither, "EVENTS");
						cbbNeither.setText(viewinit.getLabelreader().getValue("DMI_EVENTS_NEITHER"));
						cbbNeither.setOpaque(false);
						// This command string must equal the "NEITHER" that
						// EventsDM2Controller.actionPerformed compares against.
						cbbNeither.setActionCommand("NEITHER");
						cbbNeither.addActionListener(controller);
					}
				}
			}

			// Resource injection runs after all components are built, because the resource map
			// matches resources to components by the names set with setName above.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			// An exception at any step is only logged, so the panel keeps whatever components were
			// built up to that point.
			Logger.getInstance().error(this, e);
		}
	}

	/**
	 * @return the lblComment
	 */
	public JLabel getLblComment() {
		return lblComment;
	}

	/**
	 * @return the lblHypoglycaemia
	 */
	public JLabel getLblHypoglycaemia() {
		return lblHypoglycaemia;
	}

	public JLabel getLblEvents() {
		return lblEvents;
	}

	public JLabel getLblClinicEmergency() {
		return lblClinicEmergency;
	}

	public JLabel getLblClinicEmergency2() {
		return lblClinicEmergency2;
	}

	@Override
	public Component getDefaultFocus() {
		// Focus starts on the first event checkbox, renal therapy.
		return cbbRenalTherapy;
	}

	/**
	 * The controller iterates the children of this panel to lock or release all event checkboxes
	 * together.
	 */
	public JPanel getPnlEvents() {
		return pnlEvents;
	}

	public JCheckBox getCbbNeither() {
		return cbbNeither;
	}

	public JTextField getTxtHypoglycaemia() {
		return txtHypoglycaemia;
	}

	public JTextField getTxtClinicEmergency() {
		return txtClinicEmergency;
	}

}

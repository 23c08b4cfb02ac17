/*
 * Builds the previous-events form for type 2 diabetes documentation as a fixed-position Swing
 * layout: a titled outer panel holds right-aligned labels, two short numeric text fields and an
 * inner panel of six event checkboxes. The constructor casts the supplied controller, builds every
 * component in initGUI and only then calls addListeners, so listeners find the components already
 * created. Only the stroke and neither checkboxes send actions straight to the controller, and the
 * getters let other code read or change the comment label, the entry fields and the checkbox
 * group.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm2;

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

/**
 * Panel for the previous events of the type 2 diabetes documentation
 */
public class EventsDM2Panel extends AbstractPanelView{

	private static final long serialVersionUID = 2759496814139679055L;

	/**
	 * Same object as the controller passed to the superclass, kept with its concrete type so it
	 * can be added as an action listener.
	 */
	private EventsDM2Controller controller;
	
	//controls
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
	private JCheckBox cbbStroke;
	
	public EventsDM2Panel(AbstractPanelController _controller) {

		super(_controller);
		// A controller of any other type makes this cast throw ClassCastException, so the panel
		// cannot be built with it.
		controller = (EventsDM2Controller)_controller;
		
		initGUI();
		
		//setting listeners
		addListeners(this);
	}



	/**
	 * Any exception while building is logged and swallowed, so the panel can end up only partly
	 * built instead of failing the constructor.
	 */
	private void initGUI() {
		try {
			this.setPreferredSize(new Dimension(704, 270));
			this.setName("this");
			// With a null layout every child needs explicit bounds; a component added without
			// setBounds has zero size and stays invisible.
			this.setLayout(null);
			
			{
				pnlPreviousEvents = new JPanel();
				this.add(pnlPreviousEvents);
				pnlPreviousEvents.setBounds(0, 0, 704, 270);
				pnlPreviousEvents.setOpaque(false);
				pnlPreviousEvents.setName("pnlPreviousEvents");
				// The title text is looked up under the key "DM", and its colour is taken from the
				// inherited colors array at index 4.
				pnlPreviousEvents.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("DM"), TitledBorder.LEADING, TitledBorder.TOP,null, colors[4]));
				pnlPreviousEvents.setLayout(null);
				{
					lblComment = new JLabel();
					pnlPreviousEvents.add(lblComment);
					// No text is set on this label here; getLblComment exposes it so its text can
					// be set elsewhere.
					lblComment.setBounds(10, 22, 645, 19);
					lblComment.setName("lblComment");
				}
				
				{
					lblEvents = new JLabel();
					pnlPreviousEvents.add(lblEvents);
					lblEvents.setBounds(10, 48, 393, 21);
					lblEvents.setName("lblEvents");
					lblEvents.setText(viewinit.getLabelreader().getValue("DMI_EVENTS"));
					lblEvents.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					lblHypoglycaemia = new JLabel();
					pnlPreviousEvents.add(lblHypoglycaemia);
					lblHypoglycaemia.setBounds(10, 200, 402, 14);
					lblHypoglycaemia.setName("lblHypoglycaemia");
					lblHypoglycaemia.setText(viewinit.getLabelreader().getValue("DMI_HYPOGLYCEAMIA"));
					lblHypoglycaemia.setHorizontalAlignment(SwingConstants.RIGHT);
					// setSize keeps the location from setBounds (10, 200) and only changes the
					// size, to 393 by 18.
					lblHypoglycaemia.setSize(393, 18);
				}
				
				{
					lblClinicEmergency = new JLabel();
					pnlPreviousEvents.add(lblClinicEmergency);
					lblClinicEmergency.setBounds(10, 221, 402, 18);
					lblClinicEmergency.setName("lblClinicEmergency");
					lblClinicEmergency.setText(viewinit.getLabelreader().getValue("DMI_CLINIC_EMERGENCY_1"));
					lblClinicEmergency.setHorizontalAlignment(SwingConstants.RIGHT);
					
				}
				{
					lblClinicEmergency2 = new JLabel();
					pnlPreviousEvents.add(lblClinicEmergency2);
					lblClinicEmergency2.setBounds(10, 239, 402, 18);
					lblClinicEmergency2.setName("lblClinicEmergency2");
					lblClinicEmergency2.setText(viewinit.getLabelreader().getValue("DMI_CLINIC_EMERGENCY_2"));
					lblClinicEmergency2.setHorizontalAlignment(SwingConstants.RIGHT);
				
				}
				{
					txtHypoglycaemia = new JTextField();
					// setDocument replaces the current document, so the TextFormat2 document set a
					// few lines below is the one this field keeps.
					txtHypoglycaemia.setDocument(new IntegerDocument(txtHypoglycaemia, 2));
					pnlPreviousEvents.add(txtHypoglycaemia);
					txtHypoglycaemia.setBounds(416, 200, 51, 24);
					// The component name, not the field name, identifies the control, for example
					// to injectComponents at the end of initGUI.
					txtHypoglycaemia.setName("HYPOGLEV");
					txtHypoglycaemia.setDocument(new TextFormat2(2));
					
				}
				{
					txtClinicEmergency = new JTextField();
					txtClinicEmergency.setDocument(new IntegerDocument(txtClinicEmergency, 2));
					pnlPreviousEvents.add(txtClinicEmergency);
					txtClinicEmergency.setBounds(416, 225, 51, 24);
					txtClinicEmergency.setName("DIABEV");
					txtClinicEmergency.setDocument(new TextFormat2(2));
					
				}
				{
					pnlEvents = new JPanel();
					pnlPreviousEvents.add(pnlEvents);
					// The checkboxes inside are placed 22 pixels apart from y 5, with the last one
					// at y 116, which fits within this panel's 146-pixel height.
					pnlEvents.setBounds(407, 46, 270, 146);
					pnlEvents.setName("pnlEvents");
					pnlEvents.setLayout(null);
					{
						cbbRenalTherapy = new JCheckBox();
						pnlEvents.add(cbbRenalTherapy);
						cbbRenalTherapy.setBounds(5, 5, 349, 23);
						cbbRenalTherapy.setName("RENALTHERAPY");
						overrideHelp(cbbRenalTherapy, "EVENTS");
						isMandatory(cbbRenalTherapy, pnlEvents);
						// Unlike the other checkboxes, this caption is read from
						// viewinit.getDocumentation() instead of the label reader.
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
						cbbStroke = new JCheckBox();
						pnlEvents.add(cbbStroke);
						cbbStroke.setBounds(5, 93, 368, 23);
						cbbStroke.setName("STROKE");
						isMandatory(cbbStroke, pnlEvents);
						overrideHelp(cbbStroke, "EVENTS");
						cbbStroke.setText(viewinit.getLabelreader().getValue("DISEASES_APOPLEXY"));
						cbbStroke.setOpaque(false);
						// Stroke and neither are the only checkboxes given action commands and the
						// controller as listener, so the controller tells their events apart by
						// these strings.
						cbbStroke.setActionCommand("STROKE");
						cbbStroke.addActionListener(controller);
					}
					{
						cbbNeither = new JCheckBox();
						pnlEvents.add(cbbNeither);
						cbbNeither.setBounds(5, 116, 394, 23);
						cbbNeither.setName("NEITHER");
						isMandatory(cbbNeither, pnlEvents);
						overrideHelp(cbbNeither, "EVENTS");
						cbbNeither.setText(viewinit.getLabelreader().getValue("DMI_EVENTS_NEITHER"));
						cbbNeither.setOpaque(false);
						cbbNeither.setActionCommand("NEITHER");
						cbbNeither.addActionListener(controller);
					}
				}
			}
			
			// This runs after every component has been created and named, because the resource map
			// injects values by component name and skips components that have no name.
			Application.getInstance().getContext()
			.getResourceMap(this.getClass()).injectComponents(this);
			

		} catch (Exception e) {
			// The panel itself is passed as the logging source, along with the exception message
			// and the exception.
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	public JLabel getLblComment() {
		return lblComment;
	}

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



	/**
	 * Focus starts on the first checkbox of the events group.
	 */
	@Override
	public Component getDefaultFocus() {
		return cbbRenalTherapy;
	}



	public JPanel getPnlEvents() {
		return pnlEvents;
	}



	/**
	 * Exposed so code outside this panel can read or change the neither option, which the
	 * controller also listens to.
	 */
	public JCheckBox getCbbNeither() {
		return cbbNeither;
	}


	/**
	 * Returns the field named "HYPOGLEV", whose document was last set to TextFormat2(2) in
	 * initGUI.
	 */
	public JTextField getTxtHypoglycaemia() {
		return txtHypoglycaemia;
	}



	/**
	 * Returns the field named "DIABEV", which shares the same document setup and width as the
	 * hypoglycaemia field.
	 */
	public JTextField getTxtClinicEmergency() {
		return txtClinicEmergency;
	}

	
}

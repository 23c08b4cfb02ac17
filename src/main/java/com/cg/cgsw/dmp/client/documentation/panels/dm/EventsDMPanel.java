/*
 * Builds the Swing form that records a diabetes patient's earlier complications (six check boxes)
 * and three two-character counts (hypoglycaemia, HbA1c, clinic emergencies), all placed by hand at
 * fixed pixel positions. The constructor keeps the typed controller, builds every component in
 * initGUI, then passes the panel to the inherited addListeners. Label texts come from the
 * inherited viewinit readers by key, and the component names set along the way let the Swing
 * Application Framework inject resources afterwards. Only the "neither" box reports clicks to the
 * controller directly. Lombok's @Data adds accessors for every field, and equality also includes
 * the superclass state.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm;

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

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.jdesktop.application.Application;

/**
 * 
 * <br>Implementation of the Events panel.
 *
 */
@Data
@EqualsAndHashCode(callSuper=true)
public class EventsDMPanel extends AbstractPanelView
{
    private static final long serialVersionUID = 2759496814139679055L;
    /**
     * Typed view of the controller handed to the constructor; the "neither" check box registers it
     * as its action listener.
     */
    private EventsDMController controller;
    private JPanel pnlPreviousEvents;
    private JPanel pnlEvents;
    private JLabel lblEvents;
    private JLabel lblHypoglycaemia;
	private JLabel lblClinicHbaA1c_0;
	private JLabel lblClinicHbaA1c_1;
    private JLabel lblClinicHbA1c_2;
    private JLabel lblClinicEmergency;
    private JLabel lblClinicEmergency2;
    private JLabel lblComment;
    /**
     * Count fields placed at x 407, just right of the 393-pixel-wide labels that start at x 10 (10
     * + 393 = 403).
     */
    private JTextField txtHypoglycaemia;
    private JTextField txtClinicHbA1c;
    private JTextField txtClinicEmergency;
    /**
     * Complication check boxes, all held in pnlEvents and all given the same "EVENTS" key for
     * overrideHelp.
     */
    private JCheckBox cbbNeither;
    private JCheckBox cbbCardiacInfarction;
    private JCheckBox cbbAmputation;
    private JCheckBox cbbBlindness;
    private JCheckBox cbbRenalTherapy;
    private JCheckBox cbbStroke;

    /**
     * The controller must be an EventsDMController, or the cast throws ClassCastException before
     * any component is built.
     */
    public EventsDMPanel(AbstractPanelController controller)
    {
        super(controller);
        // Assigned before initGUI runs, because initGUI registers this field as the listener of
        // the "neither" box.
        this.controller = (EventsDMController) controller;
        initGUI();
        // Runs only after initGUI, so every component field already exists when the panel is
        // handed over.
        addListeners(this);
    }

    /**
     * Builds the whole component tree inside one try block, so a failure at any step is logged and
     * the panel keeps whatever was added up to that point.
     */
    private void initGUI()
    {
        try
        {
            // A null layout means nothing is sized for the children; each one gets explicit bounds
            // below, or it would stay zero-sized and invisible.
            setPreferredSize(new Dimension(704, 350));
            setName("this");
            setLayout(null);
            {
                pnlPreviousEvents = new JPanel();
                add(pnlPreviousEvents);
                pnlPreviousEvents.setBounds(0, 0, 704, 320);
                pnlPreviousEvents.setOpaque(false);
                pnlPreviousEvents.setName("pnlPreviousEvents");
                // The border title comes from the "DM" label key and its colour is entry 4 of the
                // inherited colors array.
                pnlPreviousEvents.setBorder(BorderFactory.createTitledBorder(null,
                        viewinit.getLabelreader().getValue("DM"),
                        TitledBorder.LEADING,
                        TitledBorder.TOP,
                        null,
                        colors[4]));
                pnlPreviousEvents.setLayout(null);
                {
                	// No text is set here, unlike the other labels.
                	lblComment = new JLabel();
				    pnlPreviousEvents.add(lblComment);
				    lblComment.setBounds(10, 22, 645, 19);
				    lblComment.setName("lblComment");
                }
                {
                    lblEvents = new JLabel();
                    pnlPreviousEvents.add(lblEvents);
                    // Right-aligned so its text ends next to pnlEvents, which starts at x 407, and
                    // reads as the heading of the check box column.
                    lblEvents.setBounds(10, 48, 393, 21);
                    lblEvents.setName("lblEvents");
                    lblEvents.setText(viewinit.getLabelreader().getValue("DMI_EVENTS"));
                    lblEvents.setHorizontalAlignment(SwingConstants.RIGHT);
                }
                {
                    lblHypoglycaemia = new JLabel();
                    pnlPreviousEvents.add(lblHypoglycaemia);
                    lblHypoglycaemia.setBounds(10, 180, 402, 14);
                    lblHypoglycaemia.setName("lblHypoglycaemia");
                    lblHypoglycaemia.setText(viewinit.getLabelreader().getValue("DMI_HYPOGLYCEAMIA"));
                    lblHypoglycaemia.setHorizontalAlignment(SwingConstants.LEFT);
                    lblHypoglycaemia.setSize(393, 18);
                }
                 {
                	lblClinicHbaA1c_0 = new JLabel();
                	pnlPreviousEvents.add(lblClinicHbaA1c_0);
                	lblClinicHbaA1c_0.setBounds(10, 210, 402, 28);
					lblClinicHbaA1c_0.setName("lblClinicHbaAlc_0");
					lblClinicHbaA1c_0.setText(
							viewinit.getLabelreader().getValue("DMI_HBA1C_0"));
					lblClinicHbaA1c_0.setSize(393, 18);
				   }
                 {
                 	lblClinicHbaA1c_1 = new JLabel();
                 	pnlPreviousEvents.add(lblClinicHbaA1c_1);
                 	lblClinicHbaA1c_1.setBounds(10, 228, 402, 28);
 					lblClinicHbaA1c_1.setName("lblClinicHbaA1c_1");
 					lblClinicHbaA1c_1.setText(
 							viewinit.getLabelreader().getValue("DMI_HBA1C_1"));
 					lblClinicHbaA1c_1.setSize(393, 18);
                 }
                {
                    lblClinicHbA1c_2 = new JLabel();
                    pnlPreviousEvents.add(lblClinicHbA1c_2);
                    lblClinicHbA1c_2.setBounds(10, 247, 402, 14);
                    lblClinicHbA1c_2.setName("lblClinicHbA1c_2");
                    lblClinicHbA1c_2.setText(viewinit.getLabelreader().getValue("DMI_HBA1C_2"));
                    lblClinicHbA1c_2.setHorizontalAlignment(SwingConstants.LEFT);
                    lblClinicHbA1c_2.setSize(393, 18);
                }
                {
                    lblClinicEmergency = new JLabel();
                    pnlPreviousEvents.add(lblClinicEmergency);
                    lblClinicEmergency.setBounds(10, 273, 402, 14);
                    lblClinicEmergency.setName("lblClinicEmergency");
                    lblClinicEmergency.setText(viewinit.getLabelreader().getValue("DMI_CLINIC_EMERGENCY_1"));
                    lblClinicEmergency.setHorizontalAlignment(SwingConstants.LEFT);
                    lblClinicEmergency.setSize(393, 18);
                }
                {
                    lblClinicEmergency2 = new JLabel();
                    pnlPreviousEvents.add(lblClinicEmergency2);
                    lblClinicEmergency2.setBounds(10, 293, 402, 14);
                    lblClinicEmergency2.setName("lblClinicEmergency2");
                    lblClinicEmergency2.setText(viewinit.getLabelreader().getValue("DMI_CLINIC_EMERGENCY_2"));
                    lblClinicEmergency2.setHorizontalAlignment(SwingConstants.LEFT);
                    lblClinicEmergency2.setSize(393, 20);
                }
                {
                    // Each count field takes a two-digit limit; its name doubles as the key under
                    // which the framework looks for its resources.
                    txtHypoglycaemia = new JTextField();
					txtHypoglycaemia.setDocument(new IntegerDocument(txtHypoglycaemia, 2));
                    pnlPreviousEvents.add(txtHypoglycaemia);
                    txtHypoglycaemia.setBounds(407, 180, 51, 24);
                    txtHypoglycaemia.setName("HYPOGLEV");
					txtHypoglycaemia.setDocument(new TextFormat2(2));
                }
                {
                    txtClinicHbA1c = new JTextField();
					txtClinicHbA1c.setDocument(new IntegerDocument(txtClinicHbA1c, 2));
                    pnlPreviousEvents.add(txtClinicHbA1c);
                    txtClinicHbA1c.setBounds(407, 226, 51, 24);
                    txtClinicHbA1c.setName("HBA1CEV");
					txtClinicHbA1c.setDocument(new TextFormat2(2));
                }
                {
                    txtClinicEmergency = new JTextField();
					txtClinicEmergency.setDocument(new IntegerDocument(txtClinicEmergency, 2));
                    pnlPreviousEvents.add(txtClinicEmergency);
                    txtClinicEmergency.setBounds(407, 273, 51, 24);
                    txtClinicEmergency.setName("DIABEV");
					txtClinicEmergency.setDocument(new TextFormat2(2));
                }
                {
                    // Nested panel with its own null layout; its check boxes are positioned
                    // relative to its top-left corner at (407, 41) in the outer panel.
                    pnlEvents = new JPanel();
                    pnlPreviousEvents.add(pnlEvents);
                    pnlEvents.setBounds(407, 41, 270, 130);
                    pnlEvents.setName("pnlEvents");
                    pnlEvents.setLayout(null);
                    {
                        // Boxes are added out of visual order; their y values stack them as renal
                        // therapy 5, blindness 22, amputation 40, infarction 58, stroke 76 and
                        // neither 95.
                        cbbAmputation = new JCheckBox();
                        pnlEvents.add(cbbAmputation);
                        cbbAmputation.setBounds(5, 40, 349, 23);
                        cbbAmputation.setName("AMPUTATION");
                        isMandatory(cbbAmputation, pnlEvents);
                        overrideHelp(cbbAmputation, "EVENTS");
                        cbbAmputation.setText(viewinit.getLabelreader().getValue("AMPUTATION"));
                        cbbAmputation.setOpaque(false);
                    }
                    {
                        cbbRenalTherapy = new JCheckBox();
                        pnlEvents.add(cbbRenalTherapy);
                        cbbRenalTherapy.setBounds(5, 5, 349, 23);
                        cbbRenalTherapy.setName("RENALTHERAPY");
                        overrideHelp(cbbRenalTherapy, "EVENTS");
                        isMandatory(cbbRenalTherapy, pnlEvents);
                        // Unlike the other boxes, this text is read from
                        // viewinit.getDocumentation() rather than the label reader.
                        cbbRenalTherapy.setText(viewinit.getDocumentation().getValue("DM_EVENT_RT"));
                        cbbRenalTherapy.setOpaque(false);
                    }
                    {
                        cbbBlindness = new JCheckBox();
                        pnlEvents.add(cbbBlindness);
                        cbbBlindness.setBounds(5, 22, 349, 23);
                        cbbBlindness.setName("BLIND");
                        isMandatory(cbbBlindness, pnlEvents);
                        overrideHelp(cbbBlindness, "EVENTS");
                        cbbBlindness.setText(viewinit.getLabelreader().getValue("BLINDNESS"));
                        cbbBlindness.setOpaque(false);
                    }
                    {
                        cbbCardiacInfarction = new JCheckBox();
                        pnlEvents.add(cbbCardiacInfarction);
                        cbbCardiacInfarction.setBounds(5, 58, 349, 23);
                        cbbCardiacInfarction.setName("CARDIACANFARCTION");
                        isMandatory(cbbCardiacInfarction, pnlEvents);
                        overrideHelp(cbbCardiacInfarction, "EVENTS");
                        cbbCardiacInfarction.setText(viewinit.getLabelreader().getValue("INFARCT"));
                        cbbCardiacInfarction.setOpaque(false);
                    }
                    {
                        cbbStroke = new JCheckBox();
                        pnlEvents.add(cbbStroke);
                        cbbStroke.setBounds(5, 76, 349, 23);
                        cbbStroke.setName("STROKE");
                        isMandatory(cbbStroke, pnlEvents);
                        overrideHelp(cbbStroke, "EVENTS");
                        cbbStroke.setText(viewinit.getLabelreader().getValue("DISEASES_APOPLEXY"));
                        cbbStroke.setOpaque(false);
                    }
                    {
                        // The only box wired to the controller, so clicks on the other five reach
                        // no handler set up in this class.
                        cbbNeither = new JCheckBox();
                        pnlEvents.add(cbbNeither);
                        cbbNeither.setBounds(5, 95, 349, 23);
                        cbbNeither.setName("NEITHER");
                        isMandatory(cbbNeither, pnlEvents);
                        overrideHelp(cbbNeither, "EVENTS");
                        cbbNeither.setText(viewinit.getLabelreader().getValue("DMI_EVENTS_NEITHER"));
                        cbbNeither.setOpaque(false);
                        // The action command lets the controller tell this box's events apart from
                        // the other events it receives.
                        cbbNeither.setActionCommand("NEITHER");
                        cbbNeither.addActionListener(controller);
                    }
                }
            }
            // Runs last so every component already has its name; the framework's resource map
            // matches resource keys to those names and sets the matching properties.
            Application.getInstance().getContext().getResourceMap(this.getClass()).injectComponents(this);
        } catch (Exception e)
        {
            // Exceptions are logged and not rethrown, so the constructor still finishes and
            // addListeners runs even on a partly built panel.
            Logger.getInstance().error(this, e);
        }
    }

    /**
     * Starts focus on renal therapy, the topmost check box at y 5 in pnlEvents.
     */
    @Override
    public Component getDefaultFocus()
    {
        return cbbRenalTherapy;
    }
}

/*
 * Builds a Swing form with absolute positioning: an outer titled panel holds right-aligned labels,
 * three short text fields and an inner panel of five check boxes. The constructor stores the
 * controller, builds every component in initGUI and only then calls addListeners. Only the
 * "neither" check box is wired to the controller directly, through the action command "NEITHER".
 * The getters hand out the same component instances so other code can read or change them after
 * construction.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm_old;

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
 * This panel is used for specify information about EventsDM
 **/
public class EventsDMPanel extends AbstractPanelView {
    private static final long serialVersionUID = 2759496814139679055L;
    /**
     * Holds the constructor's controller under its concrete type; the cast fails with a
     * ClassCastException if any other AbstractPanelController subtype is passed.
     */
    private EventsDMController controller;
    private JPanel pnlEvents;
    private JPanel pnlPreviousEvents;
    private JLabel lblEvents;
    private JLabel lblClinicEmergency;
    private JLabel lblClinicHbA1c_2;
    private JLabel lblClinicHbaA1c_1;
    private JLabel lblHypoglycaemia;
    private JLabel lblClinicEmergency2;
    private JLabel lblComment;
    private JTextField txtHypoglycaemia;
    private JTextField txtClinicEmergency;
    private JTextField txtClinicHbA1c;
    private JCheckBox cbbNeither;
    private JCheckBox cbbCardiacInfarction;
    private JCheckBox cbbAmputation;
    private JCheckBox cbbBlindness;
    private JCheckBox cbbRenalTherapy;

    /**
     * Constructor
     **/
    public EventsDMPanel(AbstractPanelController controller) {

        super(controller);
        // The field must be assigned before initGUI runs, because initGUI registers this same
        // field as the action listener of the NEITHER check box.
        this.controller = (EventsDMController) controller;
        initGUI();
        // Runs after initGUI so that every component it may reach already exists.
        addListeners(this);

    }

    /**
     * This method initializes this panel
     **/
    private void initGUI() {
        // Any exception while building is logged and swallowed, so the panel can end up partly
        // built and later getters can return null.
        try {

            // The preferred size matches the outer panel's bounds of 704 by 248, because a null
            // layout computes no size of its own.
            this.setPreferredSize(new Dimension(704, 248));
            this.setName("this");
            // With a null layout every child needs explicit bounds; a child without them would
            // have zero size and not show.
            this.setLayout(null);

            pnlPreviousEvents = new JPanel();
            add(pnlPreviousEvents);
            pnlPreviousEvents.setBounds(0, 0, 704, 248);
            pnlPreviousEvents.setOpaque(false);
            pnlPreviousEvents.setName("pnlPreviousEvents");
            // The border title is looked up in the label reader under the key "DM", and its colour
            // comes from the inherited colors array at index 4.
            pnlPreviousEvents.setBorder(BorderFactory.createTitledBorder(
                null, viewinit.getLabelreader().getValue("DM"),
                TitledBorder.LEADING, TitledBorder.TOP,
                null, colors[4]));
            pnlPreviousEvents.setLayout(null);

            // No text is set on this label here; it is filled through its getter or by the
            // resource injection at the end of initGUI.
            lblComment = new JLabel();
            pnlPreviousEvents.add(lblComment);
            lblComment.setBounds(10, 22, 645, 19);
            lblComment.setName("lblComment");

            lblEvents = new JLabel();
            pnlPreviousEvents.add(lblEvents);
            lblEvents.setBounds(10, 48, 288, 21);
            lblEvents.setName("lblEvents");
            lblEvents.setText(viewinit.getLabelreader().getValue("DMI_EVENTS"));
            lblEvents.setHorizontalAlignment(SwingConstants.RIGHT);

            lblHypoglycaemia = new JLabel();
            pnlPreviousEvents.add(lblHypoglycaemia);
            lblHypoglycaemia.setBounds(10, 150, 612, 14);
            lblHypoglycaemia.setName("lblHypoglycaemia");
            lblHypoglycaemia.setText(viewinit.getLabelreader().getValue("DMI_HYPOGLYCEAMIA"));
            lblHypoglycaemia.setHorizontalAlignment(SwingConstants.RIGHT);
            // Calling setSize after setBounds keeps the x and y but raises the height from 14 to
            // 18. The label spans x 10 to 622, just left of the text fields that start at x 626.
            lblHypoglycaemia.setSize(612, 18);

            lblClinicHbaA1c_1 = new JLabel();
            pnlPreviousEvents.add(lblClinicHbaA1c_1);
            lblClinicHbaA1c_1.setBounds(10, 173, 612, 14);
            lblClinicHbaA1c_1.setName("lblClinicHbaA1c_1");
            lblClinicHbaA1c_1.setText(viewinit.getLabelreader().getValue("DMI_HBA1C_1"));
            lblClinicHbaA1c_1.setHorizontalAlignment(SwingConstants.RIGHT);
            lblClinicHbaA1c_1.setSize(612, 18);

            lblClinicHbA1c_2 = new JLabel();
            pnlPreviousEvents.add(lblClinicHbA1c_2);
            // The HbA1c text is split over two labels at y 173 and y 187, and both sit beside the
            // single field at y 179.
            lblClinicHbA1c_2.setBounds(10, 187, 612, 14);
            lblClinicHbA1c_2.setName("lblClinicHbA1c_2");
            lblClinicHbA1c_2.setText(viewinit.getLabelreader().getValue("DMI_HBA1C_2"));
            lblClinicHbA1c_2.setHorizontalAlignment(SwingConstants.RIGHT);
            lblClinicHbA1c_2.setSize(612, 18);

            lblClinicEmergency = new JLabel();
            pnlPreviousEvents.add(lblClinicEmergency);
            lblClinicEmergency.setBounds(10, 210, 612, 14);
            lblClinicEmergency.setName("lblClinicEmergency");
            lblClinicEmergency.setText(viewinit.getLabelreader().getValue("DMI_CLINIC_EMERGENCY_1"));
            lblClinicEmergency.setHorizontalAlignment(SwingConstants.RIGHT);
            lblClinicEmergency.setSize(612, 18);

            lblClinicEmergency2 = new JLabel();
            pnlPreviousEvents.add(lblClinicEmergency2);
            // The emergency text is also split over two lines, at y 210 and y 225, next to the
            // field at y 213.
            lblClinicEmergency2.setBounds(10, 225, 612, 14);
            lblClinicEmergency2.setName("lblClinicEmergency2");
            lblClinicEmergency2.setText(viewinit.getLabelreader().getValue("DMI_CLINIC_EMERGENCY_2"));
            lblClinicEmergency2.setHorizontalAlignment(SwingConstants.RIGHT);
            lblClinicEmergency2.setSize(612, 18);

            txtHypoglycaemia = new JTextField();
            txtHypoglycaemia.setDocument(new IntegerDocument(txtHypoglycaemia, 2));
            pnlPreviousEvents.add(txtHypoglycaemia);
            // The field runs from x 626 to 677, inside the outer panel's width of 704.
            txtHypoglycaemia.setBounds(626, 146, 51, 24);
            // Component names like this one are also the keys that the resource injection at the
            // end of initGUI uses to find values for the component.
            txtHypoglycaemia.setName("HYPOGLEV");
            txtHypoglycaemia.setDocument(new TextFormat2(2));

            txtClinicHbA1c = new JTextField();
            txtClinicHbA1c.setDocument(new IntegerDocument(txtClinicHbA1c, 2));
            pnlPreviousEvents.add(txtClinicHbA1c);
            txtClinicHbA1c.setBounds(626, 179, 51, 24);
            txtClinicHbA1c.setName("HBA1CEV");
            txtClinicHbA1c.setDocument(new TextFormat2(2));

            txtClinicEmergency = new JTextField();
            txtClinicEmergency.setDocument(new IntegerDocument(txtClinicEmergency, 2));
            pnlPreviousEvents.add(txtClinicEmergency);
            txtClinicEmergency.setBounds(626, 213, 51, 24);
            txtClinicEmergency.setName("DIABEV");
            txtClinicEmergency.setDocument(new TextFormat2(2));

            pnlEvents = new JPanel();
            pnlPreviousEvents.add(pnlEvents);
            // The inner panel starts at x 298, exactly where lblEvents ends (10 + 288). Its height
            // of 100 fits five boxes stepped down by about 18 pixels at y 5, 22, 40, 58 and 76;
            // the last box ends at y 99.
            pnlEvents.setBounds(298, 41, 370, 100);
            pnlEvents.setName("pnlEvents");
            pnlEvents.setLayout(null);

            cbbAmputation = new JCheckBox();
            pnlEvents.add(cbbAmputation);
            cbbAmputation.setBounds(5, 40, 349, 23);
            cbbAmputation.setName("AMPUTATION");
            // Each of the five boxes is passed to isMandatory with the inner panel and to
            // overrideHelp with the shared key "EVENTS".
            isMandatory(cbbAmputation, pnlEvents);
            overrideHelp(cbbAmputation, "EVENTS");
            cbbAmputation.setText(viewinit.getLabelreader().getValue("AMPUTATION"));
            cbbAmputation.setOpaque(false);

            cbbRenalTherapy = new JCheckBox();
            pnlEvents.add(cbbRenalTherapy);
            // Renal therapy is created second but placed at the top (y 5), and getDefaultFocus
            // returns it.
            cbbRenalTherapy.setBounds(5, 5, 349, 23);
            cbbRenalTherapy.setName("RENALTHERAPY");
            overrideHelp(cbbRenalTherapy, "EVENTS");
            isMandatory(cbbRenalTherapy, pnlEvents);
            // Unlike the other boxes, this text comes from the documentation reader under
            // "DM_EVENT_RT", not from the label reader.
            cbbRenalTherapy.setText(viewinit.getDocumentation().getValue("DM_EVENT_RT"));
            cbbRenalTherapy.setOpaque(false);


            cbbBlindness = new JCheckBox();
            pnlEvents.add(cbbBlindness);
            cbbBlindness.setBounds(5, 22, 349, 23);
            cbbBlindness.setName("BLIND");
            isMandatory(cbbBlindness, pnlEvents);
            overrideHelp(cbbBlindness, "EVENTS");
            cbbBlindness.setText(viewinit.getLabelreader().getValue("BLINDNESS"));
            cbbBlindness.setOpaque(false);

            cbbCardiacInfarction = new JCheckBox();
            pnlEvents.add(cbbCardiacInfarction);
            cbbCardiacInfarction.setBounds(5, 58, 349, 23);
            cbbCardiacInfarction.setName("CARDIACANFARCTION");
            isMandatory(cbbCardiacInfarction, pnlEvents);
            overrideHelp(cbbCardiacInfarction, "EVENTS");
            cbbCardiacInfarction.setText(viewinit.getLabelreader().getValue("INFARCT"));
            cbbCardiacInfarction.setOpaque(false);

            cbbNeither = new JCheckBox();
            pnlEvents.add(cbbNeither);
            // This box is 368 wide where the others are 349, and at x 5 it still fits inside the
            // inner panel's width of 370.
            cbbNeither.setBounds(5, 76, 368, 23);
            cbbNeither.setName("NEITHER");
            isMandatory(cbbNeither, pnlEvents);
            overrideHelp(cbbNeither, "EVENTS");
            cbbNeither.setText(viewinit.getLabelreader().getValue("DMI_EVENTS_NEITHER"));
            cbbNeither.setOpaque(false);
            // The action command lets the controller tell events from this box apart. None of the
            // other check boxes gets a listener in initGUI.
            cbbNeither.setActionCommand("NEITHER");
            cbbNeither.addActionListener(controller);

            // This runs last so that every component already exists and has its name. The
            // framework then injects values from this class's resource map into the named
            // components, which can replace text set above.
            Application.getInstance().getContext().getResourceMap(
                getClass()).injectComponents(this);

        } catch (Exception e) {
            // The panel itself is logged as the source. The constructor still goes on to call
            // addListeners after a failure.
            Logger.getInstance().error(this, e);
        }
    }

    /**
     * Access method for variable: <b>lblComment</b>
     *
     * @return current value for lblComment
     **/
    public JLabel getLblComment() {
        // The label returned here has no text from initGUI, so callers set its content through
        // this reference.
        return lblComment;
    }

    /**
     * Access method for variable: <b>lblHypoglycaemia</b>
     *
     * @return current value for lblHypoglycaemia
     **/
    public JLabel getLblHypoglycaemia() {
        return lblHypoglycaemia;
    }

    /**
     * Access method for variable: <b>lblEvents</b>
     *
     * @return current value for lblEvents
     **/
    public JLabel getLblEvents() {
        return lblEvents;
    }

    /**
     * Access method for variable: <b>lblClinicEmergency</b>
     *
     * @return current value for lblClinicEmergency
     **/
    public JLabel getLblClinicEmergency() {
        return lblClinicEmergency;
    }

    /**
     * Access method for variable: <b>lblClinicHbA1c_2</b>
     *
     * @return current value for lblClinicHbA1c_2
     **/
    public JLabel getLblClinicHbA1c_2() {
        return lblClinicHbA1c_2;
    }

    /**
     * Access method for variable: <b>lblClinicHbaA1c_1</b>
     *
     * @return current value for lblClinicHbaA1c_1
     **/
    public JLabel getLblClinicHbaA1c_1() {
        return lblClinicHbaA1c_1;
    }

    /**
     * Access method for variable: <b>lblClinicEmergency2</b>
     *
     * @return current value for lblClinicEmergency2
     **/
    public JLabel getLblClinicEmergency2() {
        return lblClinicEmergency2;
    }

    @Override
    public Component getDefaultFocus() {
        // Focus goes first to the topmost check box, renal therapy at y 5, not to the first box
        // that was created.
        return cbbRenalTherapy;
    }

    /**
     * Access method for variable: <b>pnlEvents</b>
     *
     * @return current value for pnlEvents
     **/
    public JPanel getPnlEvents() {
        return pnlEvents;
    }

    /**
     * Access method for variable: <b>cbbNeither</b>
     *
     * @return current value for cbbNeither
     **/
    public JCheckBox getCbbNeither() {
        // Returns the box whose action events reach the controller with the command "NEITHER"; it
        // is null if initGUI failed before creating it.
        return cbbNeither;
    }

    /**
     * Access method for variable: <b>txtHypoglycaemia</b>
     *
     * @return current value for txtHypoglycaemia
     **/
    public JTextField getTxtHypoglycaemia() {
        // The returned field holds the TextFormat2(2) document, which was the last one installed
        // on it in initGUI.
        return txtHypoglycaemia;
    }

    /**
     * Access method for variable: <b>txtClinicEmergency</b>
     *
     * @return current value for txtClinicEmergency
     **/
    public JTextField getTxtClinicEmergency() {
        return txtClinicEmergency;
    }

    /**
     * Access method for variable: <b>txtClinicHbA1c</b>
     *
     * @return current value for txtClinicHbA1c
     **/
    public JTextField getTxtClinicHbA1c() {
        // Like the other text getters, this returns the live component, so any text set on it
        // shows in the form at once.
        return txtClinicHbA1c;
    }

}

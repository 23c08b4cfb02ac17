/*
 * Builds a small Swing panel with a titled frame holding a right-aligned label and a combo box
 * that offers two documentation intervals, with none preselected and the box marked mandatory. The
 * constructor builds the components, injects resources from the application resource map, and then
 * hands the panel to addListeners. Focus events from the combo box and from the date picker go to
 * the controller. The date picker is built lazily, only when its getter is called, starts hidden,
 * and is not added to any container here.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ra;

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

public class RaTherapyPanel extends AbstractPanelView {

    /**
     * Holds the same object as the constructor argument, cast to RaTherapyController; passing any
     * other controller type throws ClassCastException.
     */
    public RaTherapyController controller;
    private JPanel pnlTherapy;
    private JComboBox cmbDocIntervalRa;
    private JLabel lblDocInterval;
    private JXDatePicker clddateForNextDocRa;

    public RaTherapyPanel(AbstractPanelController controller) {
        super(controller);
        this.controller = (RaTherapyController) controller;
        // The components are built before addListeners receives the panel, so they already exist
        // at that point.
        initGui();
        addListeners(this);
    }

    /**
     * General initialisation of the panel and injection of its resources.
     */
    private void initGui() {
        try {
            // The null layout means every child is placed by its own setBounds; the preferred size
            // gives the enclosing layout a size of 704 by 47.
            this.setPreferredSize(new Dimension(704, 47));
            this.setName("this");
            this.setLayout(null);
            add(getPnlTherapy());

            // Injection runs after the components are added, so children named with setName can
            // receive their resources; any exception is only logged, and the panel stays as built
            // up to the failing step.
            Application.getInstance()
                    .getContext()
                    .getResourceMap(getClass())
                    .injectComponents(this);
        }
        catch (Exception e) {
            Logger.getInstance().debug(this, e);
        }
    }

    /**
     * The panel itself is created only once, but both children are added again on every call.
     */
    private JPanel getPnlTherapy() {
        if (pnlTherapy == null) {
            pnlTherapy = new JPanel();
            pnlTherapy.setBounds(0, 0, 705, 47);
            // The border title has the form "long (short)" from two documentation values, and its
            // colour is the entry at index 4 of the view colours.
            pnlTherapy.setBorder(BorderFactory.createTitledBorder(null, viewinit.getDocumentation().getValue("RA_LONG") + " (" + viewinit.getDocumentation()
                    .getValue("RA_SHORT") + ")", TitledBorder.LEADING, TitledBorder.TOP, null, viewinit
                            .getColors()[4]));
            pnlTherapy.setOpaque(false);
            pnlTherapy.setLayout(null);
        }
        pnlTherapy.add(getCmbDocInterval());
        pnlTherapy.add(getLblDocInterval());
        return pnlTherapy;
    }

    private JComboBox getCmbDocInterval() {
        if (cmbDocIntervalRa == null) {
            ComboBoxModel cmbDocIntervalModel = new DefaultComboBoxModel(new String[]{ viewinit.getDocumentation()
                    .getValue("ANY_QUARTER"), viewinit.getDocumentation()
                            .getValue("ANY_TWO_QUARTER") });
            cmbDocIntervalRa = new JComboBox();
            cmbDocIntervalRa.setModel(cmbDocIntervalModel);
            // Index -1 leaves the box empty, so the user has to pick an interval explicitly.
            cmbDocIntervalRa.setSelectedIndex(-1);
            cmbDocIntervalRa.setName("cmbDocIntervalRa");
            // The x position of 433 starts just after the label, which ends at 17 + 412 = 429.
            cmbDocIntervalRa.setBounds(433, 17, 234, 21);
            cmbDocIntervalRa.addFocusListener(this.controller);
            overrideHelp(cmbDocIntervalRa, "MANDATORY_ONE_SELECTION");
            isMandatory(cmbDocIntervalRa);
        }
        return cmbDocIntervalRa;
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
     * Both the picker and its editor get the controller as focus listener, because the text editor
     * receives focus on its own.
     */
    public JXDatePicker getClddateForNextDocRa() {
        if (clddateForNextDocRa == null) {
            clddateForNextDocRa = new JXDatePicker();
            clddateForNextDocRa.setName("clddateForNextDocRa");
            clddateForNextDocRa.setBounds(433, 48, 234, 21);
            clddateForNextDocRa.addFocusListener(controller);
            clddateForNextDocRa.getEditor().addFocusListener(controller);
            clddateForNextDocRa.getEditor().setName("clddateForNextDocEditor");
            clddateForNextDocRa.setVisible(false);
            overrideHelp(clddateForNextDocRa, "MANDATORY");
            setStyle(clddateForNextDocRa);
        }
        return clddateForNextDocRa;
    }

    @Override
    public Component getDefaultFocus() {
        // This field is set only once getPnlTherapy has run, which the constructor does through
        // initGui.
        return lblDocInterval;
    }

    public JComboBox getCmbDocIntervalRa() {
        return cmbDocIntervalRa;
    }

}

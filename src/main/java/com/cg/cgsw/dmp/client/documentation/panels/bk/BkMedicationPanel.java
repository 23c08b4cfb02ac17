/*
 * Builds a medication panel holding just one transparent titled inner panel, laid out with
 * absolute bounds and captioned by the DM label key. It offers no default focus target, and build
 * errors are logged rather than thrown.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * panel
 */
public class BkMedicationPanel extends AbstractPanelView {

    private static final long serialVersionUID = 5441613849439491532L;

    private JPanel pnlMedication;

    public BkMedicationPanel(AbstractPanelController controller) {
        super(controller);
        // No controller field is declared here, so this assigns the inherited one; the cast throws
        // ClassCastException unless a BkMedicationController is passed.
        this.controller = (BkMedicationController) controller;
        initGUI();
        addListeners(this);
    }

    private void initGUI() {

        try {
            setPreferredSize(new java.awt.Dimension(704, 295));
            // The 704 by 143 size differs from the 704 by 295 preferred size, which the inner
            // panel's bounds match.
            setSize(704, 143);
            this.setName("this");
            this.setLayout(null);
            {
                pnlMedication = new JPanel();
                this.add(pnlMedication);
                pnlMedication.setName("pnlMedication");
                pnlMedication.setBounds(0, 0, 704, 295);
                pnlMedication.setOpaque(false);
                pnlMedication.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("DM"), TitledBorder.LEADING,
                        TitledBorder.TOP, null, colors[4]));
                pnlMedication.setLayout(null);
            }
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
        } catch (Exception e) {
            Logger.getInstance().error(this, e.getMessage(),e);
        }
    }

    @Override
    public Component getDefaultFocus() {
        // Null means this panel names no component for initial focus.
        return null;
    }

}

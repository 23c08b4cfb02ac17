/*
 * Keeps the peak flow text field in step with its "not checked" box. Ticking the box disables and
 * empties the field and also clears the peak flow value in the documentation DTO. The same check
 * runs from checkData and from the box's action command, and both controls are reformatted
 * whenever focus leaves one.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ab_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

public class AbAnamnesisController extends AbstractPanelController {

    private AbAnamnesisPanel panel;
    private AbstractDocView docView;

    /**
     * docView is kept because checkPeakFlow writes the cleared peak flow into its DTO, and the
     * panel is built last, after that assignment.
     */
    public AbAnamnesisController(AbstractDocView docView) {
        super(docView);
        this.docView = docView;
        panel = new AbAnamnesisPanel(this);
    }

    @Override
    public void checkData() {
        checkPeakFlow(panel.getCbbPeakFlowNotCheck());
    }

    @Override
    public AbAnamnesisPanel getPanel() {
        return panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        if (e.getActionCommand().equals("cbbPeakFlowNotCheck"))
            checkPeakFlow(panel.getCbbPeakFlowNotCheck());
    }

    @Override
    public void focusLost(FocusEvent e) {
        super.focusLost(e);
        formatFields(panel.getTxtPeakFlow());
        formatFields(panel.getCbbPeakFlowNotCheck());
    }

    /**
     * Peak flow wert ist eingabe pflichtfeld oder nicht
     *
     * @param peakFlowNotChecked
     */
    private void checkPeakFlow(JCheckBox peakFlowNotChecked) {
        JTextField symptom = panel.getTxtPeakFlow();
        // Clearing both the field and the DTO keeps the view and the stored record in agreement;
        // unticking only re-enables the field, so the earlier value is not restored.
        if (peakFlowNotChecked.isSelected()) {
            symptom.setEnabled(false);
            symptom.setText("");
            docView.getDtoDoc().getAnamnesisAb().setPeakFlow("");
            symptom.setBackground(disableColor);
        } else
            symptom.setEnabled(true);
        formatFields(symptom);
    }
}

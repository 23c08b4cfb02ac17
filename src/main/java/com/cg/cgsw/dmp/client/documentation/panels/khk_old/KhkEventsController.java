/*
 * Controller for the KHK events panel. checkData adapts the form to the panel's module type and
 * then applies the intervention rule, which actionPerformed applies again whenever the neither
 * check box fires. The rule keeps the two procedure check boxes cleared and disabled while neither
 * is selected.
 */
package com.cg.cgsw.dmp.client.documentation.panels.khk_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;

public class KhkEventsController extends AbstractPanelController {

    private KhkEventsPanel panel = new KhkEventsPanel(this);

    public KhkEventsController(AbstractDocView docView) {
        super(docView);
    }

    @Override
    public void checkData() {
        // VD and VD_NE share the same adjustment. ED hides the clinic count field and both its
        // labels and shows the ED comment text. Any other type keeps the panel as built.
        switch (panel.getModuleType()) {
        case VD:
            changeGuiOnVd();
            break;
        case VD_NE:
            changeGuiOnVd();
            break;
        case ED:
            panel.getTxtClinicCount().setVisible(false);
            panel.getLblClinic().setVisible(false);
            panel.getLblClinic2().setVisible(false);
            panel.getLblComment().setText(viewinit.getDocumentation().getValue("EVENT_COMMENT_ED"));
            break;
        default:
            break;
        }
        checkIntervention();
    }

    /**
     * Marks the clinic count field mandatory, makes it visible and switches the comment to the VD
     * text.
     */
    private void changeGuiOnVd() {
        panel.isMandatory(panel.getTxtClinicCount());
        formatFields(panel.getTxtClinicCount());
        panel.getTxtClinicCount().setVisible(true);
        panel.getLblComment().setText(viewinit.getDocumentation().getValue("EVENT_COMMENT_VD"));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        if (e.getActionCommand().equals("cbbNeither")) {
            checkIntervention();
        }
    }

    private void checkIntervention() {
        JCheckBox non = panel.getCbbNeither();
        JCheckBox koro = panel.getCbbKoronarangiographie();
        JCheckBox inter = panel.getCbbIntervention();
        if (non.isSelected()) {
            formatFields(koro);
            koro.setSelected(false);
            koro.setEnabled(false);
            callSetAndFormat(koro);
            formatFields(inter);
            inter.setEnabled(false);
            inter.setSelected(false);
            callSetAndFormat(inter);
        } else {
            formatFields(koro);
            koro.setEnabled(true);
            formatFields(inter);
            inter.setEnabled(true);
        }

    }

    @Override
    public KhkEventsPanel getPanel() {
        return panel;
    }

}

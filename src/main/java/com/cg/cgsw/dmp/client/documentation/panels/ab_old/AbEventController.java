/*
 * Adapts the asthma event panel to the module type the panel reports. VD and VD_NE show the
 * emergency count field and make it mandatory; ED clears the field and hides it with its two
 * labels; any other type leaves the panel unchanged.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ab_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

public class AbEventController extends AbstractPanelController {

    /**
     * This field initializer runs right after super(docView) returns and before the constructor
     * body.
     */
    private AbEventPanel panel = new AbEventPanel(this);

    public AbEventController(AbstractDocView docView) {
        super(docView);
    }

    @Override
    public void checkData() {
        switch (panel.getModuleType()) {
            case VD:
                changeGuiOnVd();
                break;
            case VD_NE:
                changeGuiOnVd();
                break;
            case ED:
                panel.getTxtEmergencyValue().setText("");
                panel.getTxtEmergencyValue().setVisible(false);
                panel.getLblEmergencyAB().setVisible(false);
                panel.getLblEmergencyTime().setVisible(false);
                break;
            default:
                break;
        }
    }

    /**
     * macht das Notfallfeld sichtbar und zum Pflichtfeld
     */
    private void changeGuiOnVd() {
        panel.getTxtEmergencyValue().setVisible(true);
        panel.isMandatory(panel.getTxtEmergencyValue());
        formatFields(panel.getTxtEmergencyValue());
    }

    @Override
    public AbEventPanel getPanel() {
        return panel;
    }
}

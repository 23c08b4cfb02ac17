/*
 * Controller for the COPD event panel: checkData adjusts the exacerbation and emergency fields
 * according to the documentation's module type. First documentation disables both fields and their
 * two labels. Follow-up types VD and VD_NE enable the fields, mark them mandatory, refresh their
 * formatting and set the follow-up text on the events label. Any other type leaves the panel
 * unchanged.
 */
package com.cg.cgsw.dmp.client.documentation.panels.copd;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;

public class CopdEventController extends AbstractPanelController {

    private CopdEventPanel panel;


    public CopdEventController(final AbstractDocView docView) {
        super(docView);
        this.panel = new CopdEventPanel(this);
    }

    @Override
    public void checkData() {
        switch (this.panel.getModuleType()) {
            case ED:
                this.panel.getTxtEventExazerbation().setEnabled(false);
                this.panel.getTxtEmergency().setEnabled(false);
                this.panel.getLblEventOne().setEnabled(false);
                this.panel.getLblEventTwo().setEnabled(false);
                break;
            case VD:
                changeGuiOnVd();
                break;
            case VD_NE:
                changeGuiOnVd();
                break;
            default:
                break;
        }
    }

    private void changeGuiOnVd() {
        // lblEventOne and lblEventTwo are not touched here, so they keep whatever state they
        // already have.
        this.panel.getTxtEventExazerbation().setEnabled(true);
        this.panel.isMandatory(this.panel.getTxtEventExazerbation());
        this.panel.getTxtEmergency().setEnabled(true);
        this.panel.isMandatory(this.panel.getTxtEmergency());
        formatFields(this.panel.getTxtEmergency());
        formatFields(this.panel.getTxtEventExazerbation());
        // The follow-up events text comes from the inherited viewinit documentation values.
        this.panel.getLblEvents().setText(this.viewinit.getDocumentation().getValue("EVENT_COMMENT_VD"));
    }

    @Override
    public AbstractPanelView getPanel() {
        return this.panel;
    }

}

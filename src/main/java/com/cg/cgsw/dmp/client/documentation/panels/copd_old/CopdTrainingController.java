/*
 * Owns the COPD training panel and adjusts it by module type in checkData. For ED, the
 * perceived-training combo box and its label are hidden. For VD and VD_NE, they are shown and
 * marked mandatory. For any other type, they keep their current state.
 */
package com.cg.cgsw.dmp.client.documentation.panels.copd_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;

/**
 * Copd training controller.
 */
public class CopdTrainingController extends AbstractPanelController {
    /**
     * Field initialisers run after super(docView) returns, so this panel does not exist while the
     * superclass constructor runs.
     */
    private CopdTrainingPanel panel = new CopdTrainingPanel(this);

    /**
     * Standard Constructor.
     *
     * @param docView {@link AbstractDocView}
     */
    public CopdTrainingController(AbstractDocView docView) {
        super(docView);
    }

    @Override
    public void checkData() {
        switch (panel.getModuleType()) {
            case ED:
                panel.getCbbTrainingPerceived().setVisible(false);
                panel.getLblTrainingPerceived().setVisible(false);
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

    /**
     * Shared by VD and VD_NE. It shows the row and applies the mandatory marking and field
     * formatting each time checkData runs for these types.
     */
    private void changeGuiOnVd() {
        panel.getLblTrainingPerceived().setVisible(true);
        panel.getCbbTrainingPerceived().setVisible(true);
        // The combo box is marked mandatory together with the panel that wraps it, not with
        // pnlTraining.
        panel.isMandatory(panel.getCbbTrainingPerceived(), panel.getPnlTrainingPerceived());
        formatFields(panel.getCbbTrainingPerceived());
    }

    @Override
    public AbstractPanelView getPanel() {
        return panel;
    }
}

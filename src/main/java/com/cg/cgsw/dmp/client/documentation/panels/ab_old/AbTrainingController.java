/*
 * Controls the training form: it owns one AbTrainingPanel and, in checkData, shows or hides the
 * perceived-training combo according to the module type the panel reports.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ab_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

public class AbTrainingController extends AbstractPanelController {

    /**
     * Field initializers run after super(docView) returns, so panel is still null while the
     * superclass constructor runs.
     */
    private AbTrainingPanel panel = new AbTrainingPanel(this);

    public AbTrainingController(AbstractDocView docView) {
        super(docView);
    }

    @Override
    public void checkData() {
        // VD and VD_NE show the combo and mark it mandatory, ED hides both the combo and its
        // label, and any other type changes nothing.
        switch (panel.getModuleType()) {
            case VD:
                changeGuiOnVd();
                break;
            case VD_NE:
                changeGuiOnVd();
                break;
            case ED:
                panel.getCbbHypoTraining().setVisible(false);
                panel.getLblRecommendTraining().setVisible(false);
                break;
            default:
                break;
        }
    }

    private void changeGuiOnVd() {
        panel.getCbbHypoTraining().setVisible(true);
        panel.isMandatory(panel.getCbbHypoTraining());
        formatFields(panel.getCbbHypoTraining());
    }

    @Override
    public AbTrainingPanel getPanel() {
        return panel;
    }
}

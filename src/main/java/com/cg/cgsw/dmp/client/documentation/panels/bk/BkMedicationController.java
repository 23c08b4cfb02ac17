/*
 * Controller that creates its BkMedicationPanel in its constructor, passing itself, so the panel
 * exists once construction finishes. The two Show methods display help text looked up by key
 * through a ViewInitialization help reader; checkData does nothing.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

/**
 * controller
 */
public class BkMedicationController extends AbstractPanelController
{

    private BkMedicationPanel panel;

    private ViewInitialization init = new ViewInitialization();

    public BkMedicationController(AbstractDocView docView) {
        super(docView);
        panel = new BkMedicationPanel(this);
    }

    public void ShowSingleOption() {
        help.showHelp(init.getHelpreader().getValue("MEDICAL_SINGLE_OPTION"));
    }

    /**
     * The panel argument is not used; the text comes only from the MEDICAL_MULTI_OPTION key.
     */
    public void ShowMultiOption(BkMedicationPanel panel) {
        help.showHelp(init.getHelpreader().getValue("MEDICAL_MULTI_OPTION"));
    }

    /**
     * Both checkboxes are always cleared, and only their enabling depends on the radios. Example:
     * with yes selected and no not selected, permanent is enabled and contraindication disabled,
     * both unchecked.
     */
    private void SetMultiFormatOption(JRadioButton yes, JRadioButton no, JCheckBox permanent, JCheckBox contraindication) {

        // Der mutiple Grup

        // Erst mal das vorgezogene Activieren auf Aus tatsetzen
        boolean visible = !no.isSelected();
        permanent.setEnabled(visible);
        permanent.setSelected(false);

        // Der mutiple Kontra

        // Erst mal das vorgezogene  Activieren auf Aus tatsetzen
        visible = !yes.isSelected();
        contraindication.setEnabled(visible);
        contraindication.setSelected(false);

    }

    /**
     * Single-checkbox form of the same rule: permanent is disabled while no is selected, and
     * unchecked in every case.
     */
    private void SetSingleFormatOption(JRadioButton yes, JRadioButton no, JCheckBox permanent) {

        // Erst mal das vorgezogene Activieren auf Aus tatsetzen
        boolean visible = !no.isSelected();
        permanent.setEnabled(visible);
        permanent.setSelected(false);

    }

    @Override
    public void checkData() {
    }

    @Override
    public BkMedicationPanel getPanel() {
        return panel;
    }

}

/*
 * Adjusts the CR education panel to the document's module type and keeps the document data in step
 * with it. The constructor creates the CrEducationPanel and hands it this controller. checkData
 * reads the panel's module type. For VD and VD_NE it reports the multimodal radio pair COMPLETE,
 * clears both multimodal flags in the document DTO, passes the pair to deleteRadioButtonMandatory,
 * disables it and then flags the participated combo box as mandatory. For ED it only disables that
 * combo box and its label. Action and focus events go straight to the superclass.
 */
package com.cg.cgsw.dmp.client.documentation.panels.cr;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

/**
 * With this class you can control all actions on the {@link CrEducationPanel}.
 *
 * @see AbstractPanelController
 */
public class CrEducationController extends AbstractPanelController
{

    /**
     * <code>CrEducationPanel</code> to be controlled
     */
    private CrEducationPanel panel;

    private AbstractDocView docView;

    /**
     * Constructor. Initialize the current Documentation and Panel.
     */
    public CrEducationController(AbstractDocView docView)
    {
        super(docView);
        this.docView = docView;
        // Built last and given this controller, which the panel's constructor casts back to
        // CrEducationController.
        panel = new CrEducationPanel(this);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        super.actionPerformed(e);
    }

    @Override
    public void checkData()
    {
        switch (panel.getModuleType())
        {
            case VD:
            case VD_NE:
                formatGroup(panel.getRbbMultimodalYes(), colors[0]);
                getPanel().updateFieldState(panel.getRbbMultimodalYes(), ECompletion.COMPLETE);
                getPanel().updateFieldState(panel.getRbbMultimodalNo(), ECompletion.COMPLETE);
                // Both flags are cleared so a disabled question keeps no earlier answer in the
                // document.
                getDocView().getDtoDoc().getEducationCr().setMultimodalYes(false);
                getDocView().getDtoDoc().getEducationCr().setMultimodalNo(false);
                deleteRadioButtonMandatory(panel.getRbbMultimodalYes(), panel.getRbbMultimodalNo());
                panel.getRbbMultimodalYes().setEnabled(false);
                panel.getRbbMultimodalNo().setEnabled(false);
                panel.getLblMultimodal().setEnabled(false);

                changeGuiOnVd();
                break;
            // ED keeps the multimodal question but shuts off the participated combo box; any other
            // module type leaves the panel unchanged.
            case ED:
                panel.getCmbKssParticipated().setEnabled(false);
                panel.getLblKssParticipated().setEnabled(false);
                break;
            default:
                break;
        }
    }

    private void changeGuiOnVd()
    {
        panel.isMandatory(panel.getCmbKssParticipated());
        formatFields(panel.getCmbKssParticipated());
    }

    @Override
    public AbstractPanelView getPanel()
    {
        return panel;
    }

    @Override
    public void focusLost(FocusEvent e)
    {
        super.focusLost(e);
    }

}

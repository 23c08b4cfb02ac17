/*
 * Keeps two groups of three check boxes on the CR medicament panel acting as single choices: the
 * opioid group (longer, shorter, no) and the non-opioid group (permanent, if needed, no). On each
 * action the superclass handles the event first. The action command then decides which box fired,
 * and the other two boxes of its group are passed to toggleBoxes and deselectBox. checkData
 * restores the panel from the medicament flags in the document DTO: a group with no flag set has
 * all three boxes enabled, otherwise each set box is formatted and the rest of its group disabled.
 */
package com.cg.cgsw.dmp.client.documentation.panels.cr;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.JCheckBox;

/**
 * This class controls the Panel for the CR Patient in the Main Documentation.
 *
 * @see AbstractPanelController
 */
public class CrMedicamentController extends AbstractPanelController
{
    /**
     * {@link CrMedicamentPanel} to be controlled
     */
    private CrMedicamentPanel panel;

    private AbstractDocView docView;

    /**
     * Constructor. Initialize the docView and Panel for this Documentation.
     */
    public CrMedicamentController(AbstractDocView docView)
    {
        super(docView);
        this.docView = docView;
        panel = new CrMedicamentPanel(this);
    }

    @Override
    public void checkData()
    {
        // The groups touch disjoint boxes, so their order here has no effect on the result.
        checkOpio();
        checkNoOpio();
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        super.actionPerformed(e);
        // Only one of the two checks can act per event, because each does nothing unless the
        // command names a box of its own group.
        checkAksOpioPlausibility(e);
        checkAksNoOpioPlausibility(e);
    }

    private void checkAksOpioPlausibility(ActionEvent e)
    {
        // Events whose command is not one of these three names are ignored here.
        if (e.getActionCommand().equals("cbbAksOpioYesLonger") || e.getActionCommand().equals("cbbAksOpioYesShorter") || e.getActionCommand().equals("cbbAksOpioNo"))
        {
            JCheckBox aksOpioLonger = panel.getCbbAksOpioYesLonger();
            JCheckBox aksOpioShorter = panel.getCbbAksOpioYesShorter();
            JCheckBox aksOpioNo = panel.getCbbAksOpioNo();

            if (e.getActionCommand().equals("cbbAksOpioYesLonger"))
            {
                // Checking Longer hands Shorter and No to toggleBoxes and then to deselectBox; the
                // other two branches do the same with their own pair.
                toggleBoxes(aksOpioShorter, aksOpioNo);
                deselectBox(aksOpioShorter, aksOpioNo);

            }
            else if (e.getActionCommand().equals("cbbAksOpioYesShorter"))
            {
                toggleBoxes(aksOpioLonger, aksOpioNo);
                deselectBox(aksOpioLonger, aksOpioNo);
            }
            else if (e.getActionCommand().equals("cbbAksOpioNo"))
            {
                toggleBoxes(aksOpioLonger, aksOpioShorter);
                deselectBox(aksOpioLonger, aksOpioShorter);
            }
        }
    }

    private void checkAksNoOpioPlausibility(ActionEvent e)
    {
        // Same scheme as the opioid group, keyed on the three non-opioid command names.
        if (e.getActionCommand().equals("cbbAksNoOpioPermanent") || e.getActionCommand().equals("cbbAksNoOpioIfNeeded")
                || e.getActionCommand().equals("cbbAksNoOpioNo"))
        {
            JCheckBox aksNoOpioPermanent = panel.getCbbAksNoOpioPermanent();
            JCheckBox aksNoOpioIfNeeded = panel.getCbbAksNoOpioIfNeeded();
            JCheckBox aksNoOpioNo = panel.getCbbAksNoOpioNo();

            if (e.getActionCommand().equals("cbbAksNoOpioPermanent"))
            {
                toggleBoxes(aksNoOpioIfNeeded, aksNoOpioNo);
                deselectBox(aksNoOpioIfNeeded, aksNoOpioNo);

            }
            else if (e.getActionCommand().equals("cbbAksNoOpioIfNeeded"))
            {
                toggleBoxes(aksNoOpioPermanent, aksNoOpioNo);
                deselectBox(aksNoOpioPermanent, aksNoOpioNo);
            }
            else if (e.getActionCommand().equals("cbbAksNoOpioNo"))
            {
                toggleBoxes(aksNoOpioPermanent, aksNoOpioIfNeeded);
                deselectBox(aksNoOpioPermanent, aksNoOpioIfNeeded);
            }
        }
    }

    /**
     * Method to process the Opioid check boxes.
     */
    public void checkOpio()
    {
        // Boxes are fetched from the panel, while the state comes from the DTO, not from which
        // boxes are currently checked.
        JCheckBox aksOpioLonger = panel.getCbbAksOpioYesLonger();
        JCheckBox aksOpioShorter = panel.getCbbAksOpioYesShorter();
        JCheckBox aksOpioNo = panel.getCbbAksOpioNo();
        // With no answer stored, all three boxes are enabled so a first choice can be made.
        if (!getDocView().getDtoDoc().getMedicamentCr().isAksCrOpioYesLonger()
                && !getDocView().getDtoDoc().getMedicamentCr().isAksCrOpioYesShorter()
                && !getDocView().getDtoDoc().getMedicamentCr().isAksCrOpioNo())
        {
            aksOpioLonger.setEnabled(true);
            aksOpioShorter.setEnabled(true);
            aksOpioNo.setEnabled(true);
        }
        else
        {
            // The three checks are not exclusive: if several flags are true the later one wins,
            // e.g. with Longer and No both set, No ends enabled while Longer and Shorter are
            // disabled.
            if (getDocView().getDtoDoc().getMedicamentCr().isAksCrOpioYesLonger())
            {
                formatFields(aksOpioLonger);
                aksOpioLonger.setEnabled(true);
                disableBox(aksOpioShorter, aksOpioNo);
            }
            if (getDocView().getDtoDoc().getMedicamentCr().isAksCrOpioYesShorter())
            {
                formatFields(aksOpioShorter);
                aksOpioShorter.setEnabled(true);
                disableBox(aksOpioLonger, aksOpioNo);
            }
            if (getDocView().getDtoDoc().getMedicamentCr().isAksCrOpioNo())
            {
                formatFields(aksOpioNo);
                aksOpioNo.setEnabled(true);
                disableBox(aksOpioLonger, aksOpioShorter);
            }
        }
    }

    /**
     * Method to process the Non-Opioid check boxes.
     */
    public void checkNoOpio()
    {
        JCheckBox aksNoOpioPermanent = panel.getCbbAksNoOpioPermanent();
        JCheckBox aksNoOpioIfNeeded = panel.getCbbAksNoOpioIfNeeded();
        JCheckBox aksNoOpioNo = panel.getCbbAksNoOpioNo();
        // An empty non-opioid answer enables all three boxes, mirroring checkOpio.
        if (!getDocView().getDtoDoc().getMedicamentCr().isAksCrNoOpioPermanent()
                && !getDocView().getDtoDoc().getMedicamentCr().isAksCrNoOpioIfNeeded()
                && !getDocView().getDtoDoc().getMedicamentCr().isAksCrNoOpioNo())
        {
            aksNoOpioPermanent.setEnabled(true);
            aksNoOpioIfNeeded.setEnabled(true);
            aksNoOpioNo.setEnabled(true);
        }
        else
        {
            // As in checkOpio, the last true flag in the order Permanent, IfNeeded, No decides
            // which box stays enabled.
            if (getDocView().getDtoDoc().getMedicamentCr().isAksCrNoOpioPermanent())
            {
                formatFields(aksNoOpioPermanent);
                aksNoOpioPermanent.setEnabled(true);
                disableBox(aksNoOpioIfNeeded, aksNoOpioNo);
            }
            if (getDocView().getDtoDoc().getMedicamentCr().isAksCrNoOpioIfNeeded())
            {
                formatFields(aksNoOpioIfNeeded);
                aksNoOpioIfNeeded.setEnabled(true);
                disableBox(aksNoOpioPermanent, aksNoOpioNo);
            }
            if (getDocView().getDtoDoc().getMedicamentCr().isAksCrNoOpioNo())
            {
                formatFields(aksNoOpioNo);
                aksNoOpioNo.setEnabled(true);
                disableBox(aksNoOpioPermanent, aksNoOpioIfNeeded);
            }
        }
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

/*
 * Keeps a therapy panel's check boxes consistent by enabling, disabling and clearing them
 * according to rules within four groups. These are the current therapy state, relapse therapy (RT
 * boxes), metastasis therapy (MT boxes) and a three-way yes/no/contra group. actionPerformed
 * passes each click to the rule method for the group whose action command matched. checkData runs
 * all four rules and then formats one representative box per group. The controller creates and
 * owns its panel, and the panel receives this controller in its constructor.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bkvd_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;

public class BkTherapyController extends AbstractPanelController
{
    private BkTherapyPanel	panel;

    public BkTherapyController(AbstractDocView docView)
    {
        super(docView);
        // The panel is created here and never replaced, so every rule method works on the same
        // widgets.
        panel = new BkTherapyPanel( this );
    }

    @Override
    public BkTherapyPanel getPanel()
    {
        return panel;
    }

    //**********************************
    //Listener
    //**********************************
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Inherited handling runs first, then only the group whose command string matches is
        // re-evaluated. A command that matches no list leaves all boxes unchanged.
        super.actionPerformed(e);
        if(
            e.getActionCommand().equals("cbbTherapyStateFull")||
            e.getActionCommand().equals("cbbTherapyStatePart")||
            e.getActionCommand().equals("cbbTherapyStateNoChange")||
            e.getActionCommand().equals("cbbTherapyStateProgress")
           )
        {
            currentState();
        }

        if(
            e.getActionCommand().equals("cbbRTNone")||
            e.getActionCommand().equals("cbbRTPreoperative")||
            e.getActionCommand().equals("cbbRTExcision")||
            e.getActionCommand().equals("cbbRTMastectomy")||
            e.getActionCommand().equals("cbbRTRadiotherapy")||
            e.getActionCommand().equals("cbbRTChemotherapy")||
            e.getActionCommand().equals("cbbRTEndocrinetherapy")||
            e.getActionCommand().equals("cbbRTOther")
           )
        {
            checkRezi();
        }

        if(
            e.getActionCommand().equals("cbbMTop")||
            e.getActionCommand().equals("cbbMTRadioTherapy")||
            e.getActionCommand().equals("cbbMTchemotherapy")||
            e.getActionCommand().equals("cbbMTendocrinetherapy")||
            e.getActionCommand().equals("cbbMTother")||
            e.getActionCommand().equals("cbbMTnone")
           )
        {
            checkMeta();
        }

        if(
            e.getActionCommand().equals("cbbBisphoYes")||
            e.getActionCommand().equals("cbbBisphoNo")||
            e.getActionCommand().equals("cbbBisphoContra")
           )
        {
            checkBio();
        }
    }

    @Override
    public void checkData()
    {
        currentState();
        checkRezi();
        checkMeta();
        checkBio();

        callSetAndFormat(panel.getCbbTherapyStateFull());
        callSetAndFormat(panel.getCbbRTNone());
        callSetAndFormat(panel.getCbbMTop());
        callSetAndFormat(panel.getCbbBisphoYes());
    }

    /**
     * Rules: progress excludes the other three, full and part exclude each other, and any of full,
     * part or noChange excludes progress. Example: with full and part both selected, full is
     * tested first and deactivates part, clearing it, so the part test then finds it unselected
     * and full stays enabled.
     */
    private void currentState()
    {
        JCheckBox full = panel.getCbbTherapyStateFull();
        JCheckBox part = panel.getCbbTherapyStatePart();
        JCheckBox noChange = panel.getCbbTherapyStateNoChange();
        JCheckBox progress = panel.getCbbTherapyStateProgress();

        if(progress.isSelected())
        {
            deactivate( full );
            deactivate( part );
            deactivate( noChange );
        }
        else
        {
            activate( full );
            activate( part );
            activate( noChange );
            if(full.isSelected())
            {
                deactivate( part );
            }
            else
            {
                activate( part );
            }

            if(part.isSelected())
            {
                deactivate( full );
            }
            else
            {
                activate( full );
            }

            if(full.isSelected() || part.isSelected() || noChange.isSelected())
            {
                deactivate( progress );
            }
            else
            {
                activate( progress );
            }
        }
    }

    /**
     * Rules: none excludes all others, preoperative excludes excision and mastectomy, and none is
     * enabled only while the other seven are unselected. Example: preoperative and excision both
     * selected clears excision and mastectomy, so the next test finds neither selected and keeps
     * preoperative enabled.
     */
    private void checkRezi()
    {
        JCheckBox none         = panel.getCbbRTNone();
        JCheckBox preOperative = panel.getCbbRTPreoperative();
        JCheckBox excision     = panel.getCbbRTExcision();
        JCheckBox masecto      = panel.getCbbRTMastectomy();
        JCheckBox radio        = panel.getCbbRTRadiotherapy();
        JCheckBox chemo        = panel.getCbbRTChemotherapy();
        JCheckBox endo         = panel.getCbbRTEndocrinetherapy();
        JCheckBox other        = panel.getCbbRTOther();

        if(none.isSelected())
        {
            deactivate( preOperative );
            deactivate( excision );
            deactivate( masecto );
            deactivate( radio );
            deactivate( chemo );
            deactivate( endo );
            deactivate( other );
        }
        else
        {
            activate( preOperative );
            activate( excision );
            activate( masecto );
            activate( radio );
            activate( chemo );
            activate( endo );
            activate( other );
            if(preOperative.isSelected())
            {
                deactivate( excision );
                deactivate( masecto );
            }
            else
            {
                activate( excision );
                activate( masecto );
            }
            if(excision.isSelected() || masecto.isSelected())
            {
                deactivate( preOperative );
            }
            else
            {
                activate( preOperative );
            }
            if(
                !preOperative.isSelected()&&
                !excision.isSelected() &&
                !chemo.isSelected()    &&
                !endo.isSelected()     &&
                !other.isSelected()    &&
                !radio.isSelected()    &&
                !masecto.isSelected()
              )
            {
                activate( none );
            }
            else
            {
                deactivate( none );
            }
        }
    }

    /**
     * Same pattern as checkRezi without the pairwise rule: none excludes the five others, and any
     * of them selected disables none.
     */
    private void checkMeta()
    {
        JCheckBox op    = panel.getCbbMTop();
        JCheckBox radio = panel.getCbbMTRadioTherapy();
        JCheckBox chemo = panel.getCbbMTchemotherapy();
        JCheckBox endo  = panel.getCbbMTendocrinetherapy();
        JCheckBox other = panel.getCbbMTother();
        JCheckBox none  = panel.getCbbMTnone();

        if(none.isSelected())
        {
            deactivate( op );
            deactivate( radio );
            deactivate( chemo );
            deactivate( endo );
            deactivate( other );
        }
        else
        {
            activate( op );
            activate( radio );
            activate( chemo );
            activate( endo );
            activate( other );
            if(
               !op.isSelected()&&
               !radio.isSelected() &&
               !chemo.isSelected()    &&
               !endo.isSelected()     &&
               !other.isSelected()
              )
            {
                activate( none );
            }
            else
            {
                deactivate( none );
            }
        }
    }

    /**
     * Yes excludes both no and contra, while no and contra may be selected together. Either of
     * them selected disables yes.
     */
    private void checkBio()
    {
        JCheckBox yes    = panel.getCbbBisphoYes();
        JCheckBox no     = panel.getCbbBisphoNo();
        JCheckBox conrta = panel.getCbbBisphoContra();

        if(yes.isSelected())
        {
            deactivate( no );
            deactivate( conrta );
        }
        else
        {
            activate( no );
            activate( conrta );

            if(no.isSelected() || conrta.isSelected())
            {
                deactivate( yes );
            }
            else
            {
                activate( yes );
            }
        }
    }

    /**
     * The selection is cleared before the box is disabled, so a disabled box never still counts as
     * selected. Calling setSelected in code fires no ActionEvent, so this does not re-enter
     * actionPerformed.
     */
    private void deactivate(JCheckBox cb)
    {
        cb.setSelected( false );
        callSetAndFormat( cb );
        cb.setEnabled( false );
    }

    /**
     * Enables the box without touching its selection, so a value the user chose survives
     * re-activation.
     */
    private void activate(JCheckBox activate)
    {
        activate.setEnabled( true );
        formatFields( activate );
    }
}

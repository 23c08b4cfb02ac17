/*
 * Drives the anamnesis panel: it builds a RaAnamnesisPanel, fills its DAS28 field from the
 * questionnaire data held in the documentation DTO, and picks an info text for the label from the
 * DAS28 value. checkData loads the previous DAS28 from the anamnesis DTO and sets isVd from the
 * panel's module type before updating, so the VD text can compare the current value with the old
 * one. Key releases in the field and the DTO's questionnaire consumer both run updateDas28Value,
 * which writes the text back into the questionnaire data and refreshes the label.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ra;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.QuestionnaireData;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

public class RaAnamnesisController extends AbstractPanelController
{
    /**
     * Created in the constructor with this controller and returned by getPanel; every GUI change
     * here goes through it.
     */
    private RaAnamnesisPanel    panel;
    private AbstractDocView     docView;
    /**
     * Previous DAS28 text, loaded in checkData; calculateDifference subtracts the current value
     * from it on the VD path.
     */
    private String              oldDas28Value;
    /**
     * Set by changeGuiOnVd or changeGuiOnEd; it is false until checkData runs, so any earlier
     * update takes the ED text.
     */
    boolean                     isVd;
    
    
    /**
     * docView is stored before the panel is built, and the questionnaire consumer is registered
     * last, so a later data change finds both fields set.
     */
    public RaAnamnesisController( AbstractDocView docView)
    {
        super(docView);
        this.docView = docView;
        panel = new RaAnamnesisPanel(this);
        docView.getDtoDoc().getRa().setQuestionnaireDataConsumer(this::onQuestionnaireDataChanged);
    }
    
    
    @Override
    public void checkData()
    {
        setDAS28Text();
        
        panel.isMandatory(panel.getTxtDas28Value());
        formatFields(panel.getTxtDas28Value());

        panel.isMandatory(panel.getPnlDiseaseDuration());
        panel.isMandatory(panel.getPnlEvaluationOstRisk());
        
        // Loaded before the switch because the VD branch computes the difference from it right
        // away.
        oldDas28Value = docView.getDtoDoc().getAnamnesisRa().getOldDas28Value();
        
        // VD and VD_NE share the VD path; a module type not listed here leaves isVd and the info
        // label as they were.
        switch( panel.getModuleType() )
        {
            case VD:
            case         VD_NE:  changeGuiOnVd();
                                 updateDas28Value(panel.getTxtDas28Value().getText());
                     break;
            case ED:         changeGuiOnEd();
                     break;
        }
    }
    
    /**
     * If the questionnaire carries a DAS28, its text goes into both the anamnesis DTO and the
     * field; otherwise the field is made editable for typing by hand.
     */
    private void setDAS28Text()
    {
        if( docView.getDtoDoc().getRa().getQuestionnaireData() != null && 
            docView.getDtoDoc().getRa().getQuestionnaireData().getDas28Value() != null )
        {
            String value = String.valueOf(docView.getDtoDoc().getRa().getQuestionnaireData().getDas28Value());
            getDocView().getDtoDoc().getAnamnesisRa().setDas28Value(value);
            panel.getTxtDas28Value().setText(value);
            formatFields(panel.getTxtDas28Value());
        }
        else
        {
            panel.getTxtDas28Value().setEditable(true);
        }
    }
    
    protected void updateDas28Value( String das28Value )
    {
        // The text is written back into the questionnaire data. Without a questionnaire the
        // DAS28 is typed by hand, and the info label stays as it is.
        if( docView.getDtoDoc().getRa().getQuestionnaireData() == null )
        {
            return;
        }
        setDas28Value(das28Value);
        // ED shows only the activity category; VD also tells whether the change since the previous
        // documentation is relevant, and shows a help icon with the old value and difference.
        if( !isVd )
        {
            setDas28InfoTextEd();
        }
        else
        {
            double diff = calculateDifference(das28Value, oldDas28Value);
            setDas28InfoTextVd(diff);
            panel.activateLblDas28PreviousValueHelp(oldDas28Value, diff);
        }
    }

    private void setDas28Value( String das28Value )
    {
        docView.getDtoDoc().getRa().getQuestionnaireData().setDas28Value(das28Value);
    }

    /**
     * Picks one of four category texts for the value stored in the questionnaire data.
     */
    private void setDas28InfoTextEd()
    {
        String valueAsString = docView.getDtoDoc().getRa().getQuestionnaireData().getDas28Value();
        // The field may hold a decimal comma, which Double.parseDouble rejects, so "4,3" becomes
        // "4.3".
        valueAsString = valueAsString.replace(',', '.');
        try
        {
            double value = Double.parseDouble(valueAsString);
            // Ranges: [0, 2.6) remission, [2.6, 3.2) low, [3.2, 5.1] moderate, above 5.1 high; for
            // example 2.6 is low, 5.1 moderate and 5.15 high. A negative value matches no branch
            // and leaves the label unchanged.
            if( value >= 0.0 && value < 2.6 )
            {
                panel.getLblDas28Info().setText(viewinit.getDocumentation().getValue("RA_CURRENTLY_IN_REMISSION"));
            }
            else if( value >= 2.6 && value < 3.2 )
            {
                panel.getLblDas28Info().setText(viewinit.getDocumentation().getValue("RA_CURRENTLY_LOW_DISEASE_ACTIVITY"));  
            }
            else if( value >= 3.2 && value <= 5.1 )  
            {
                panel.getLblDas28Info().setText(viewinit.getDocumentation().getValue("RA_CURRENTLY_MODERATE_DISEASE_ACTIVITY"));
            }
            else if( value > 5.1)
            {
                panel.getLblDas28Info().setText(viewinit.getDocumentation().getValue("RA_CURRENTLY_HIGH_DISEASE_ACTIVITY"));
            }
        }
        catch (Exception e)
        {
            Logger.getInstance().error(this, "Could not parse DAS28-Value to type double: " + valueAsString);
            panel.getLblDas28Info().setText("");
        }
    }
    
    /**
     * The result is old minus current, so a fall in DAS28 gives a positive difference.
     */
    private double calculateDifference( String currentDas28ValueAsString, String oldDas28ValueAsString )
    {
        currentDas28ValueAsString = currentDas28ValueAsString.replace(',', '.');
        oldDas28ValueAsString = oldDas28ValueAsString.replace(',', '.');
        try
        {
            double currentDas28Value = Double.parseDouble(currentDas28ValueAsString);
            double oldDas28Value = Double.parseDouble(oldDas28ValueAsString);
            // Example: old "4,0" and current "3,0" give 4.0 - 3.0 = 1.0; a rise from 3.0 to 4.0
            // gives -1.0.
            return oldDas28Value - currentDas28Value;
        }
        catch (Exception e)
        {
            Logger.getInstance().error(this, "Could not parse and calculate DAS28 difference", e);
            // 0 is below both thresholds (0.6 and 1.2), so a value that cannot be parsed is
            // not shown as a relevant improvement.
            return 0;
        }
    }
    
    /**
     * Works like the ED text, but each category above remission is split by the difference: above
     * 0.6 counts as relevant for low and moderate activity, above 1.2 for high activity.
     */
    private void  setDas28InfoTextVd( double difference )
    {
        String valueAsString = docView.getDtoDoc().getRa().getQuestionnaireData().getDas28Value();
        valueAsString = valueAsString.replace(',', '.');
        try
        {
            double value = Double.parseDouble(valueAsString);
            // Example: current 3.0 with difference 1.0 is low activity with relevant improvement;
            // current 5.4 with difference 1.0 is high activity without it, since 1.0 is not above
            // 1.2.
            if( value >= 0.0 && value < 2.6 )
            {
                panel.getLblDas28Info().setText(viewinit.getDocumentation().getValue("RA_CURRENTLY_IN_REMISSION")); 
            }
            //Entspricht der aktuelle DAS28 Wert einer niedrigen Krankheitsaktivität und liegt die Verbesserung über dem Grenzwert (0,6)?
            else if( value >= 2.6 && value < 3.2 && difference > 0.6 )
            {
                panel.getLblDas28Info().setText(viewinit.getDocumentation().getValue("RA_CURRENTLY_LOW_DISEASE_ACTIVITY_IMPROVEMENT_RELEVANT"));
            }
            //Entspricht der aktuelle DAS28 Wert einer niedrigen Krankheitsaktivität und liegt die Verbesserung unter dem Grenzwert (0,6)?
            else if( value >= 2.6 && value < 3.2 && difference <=0.6 )
            {
                panel.getLblDas28Info().setText(viewinit.getDocumentation().getValue("RA_CURRENTLY_LOW_DISEASE_ACTIVITY_IMPROVEMENT_NONE"));
            }
            //Entspricht der aktuelle DAS28 Wert einer moderaten Krankheitsaktivität und liegt die Verbesserung über dem Grenzwert (0,6)?
            else if( value >= 3.2 && value <= 5.1 && difference > 0.6)
            {
                panel.getLblDas28Info().setText(viewinit.getDocumentation().getValue("RA_CURRENTLY_MODERATE_DISEASE_ACTIVITY_IMPROVEMENT_RELEVANT"));
            }
            //Entspricht der aktuelle DAS28 Wert einer moderaten Krankheitsaktivität und liegt die Verbesserung unter dem Grenzwert (0,6)?
            else if( value >= 3.2 && value <= 5.1 && difference <=0.6 )
            {
                panel.getLblDas28Info().setText(viewinit.getDocumentation().getValue("RA_CURRENTLY_MODERATE_DISEASE_ACTIVITY_IMPROVEMENT_NONE"));
            }
            //Entspricht der aktuelle DAS28 Wert einer hohen Krankheitsaktivität und liegt die Verbesserung über dem Grenzwert (1,2)?
            else if( value > 5.1 && difference > 1.2)
            {
                panel.getLblDas28Info().setText(viewinit.getDocumentation().getValue("RA_CURRENTLY_HIGH_DISEASE_ACTIVITY_IMPROVEMENT_RELEVANT"));
            }
            //Entspricht der aktuelle DAS28 Wert einer hohen Krankheitsaktivität und liegt die Verbesserung unter dem Grenzwert (1,2)?
            else if( value > 5.1 && difference <=1.2 )
            {
                panel.getLblDas28Info().setText(viewinit.getDocumentation().getValue("RA_CURRENTLY_HIGH_DISEASE_ACTIVITY_IMPROVEMENT_NONE"));
            }
        }
        catch (Exception e)
        {
            // A parse failure here is printed, and the label is cleared.
            System.out.println("value could not be parsed into float.");
            panel.getLblDas28Info().setText("");
        }
    }
        
    /**
     * The flag must be set before the update, because updateDas28Value reads it to choose the
     * label text.
     */
    private void changeGuiOnEd()
    {
        isVd = false;
        updateDas28Value(panel.getTxtDas28Value().getText());
    }

    private void changeGuiOnVd()
    {
        isVd = true;
        updateDas28Value(panel.getTxtDas28Value().getText());
    }
    
    
    /**
     * Registered as the questionnaire data consumer in the constructor; the argument must not be
     * null, since its DAS28 is read directly.
     */
    private void onQuestionnaireDataChanged(QuestionnaireData newQuestionnaireData)
    {
        setDAS28Text();
        // The new questionnaire's DAS28 text is written into the DTO's questionnaire data before
        // the label text is chosen.
        updateDas28Value(newQuestionnaireData.getDas28Value());
    }
    
    
    /**
     * Always the same panel instance, built in the constructor.
     */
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


    @Override
    public void actionPerformed(ActionEvent e )
    {
        super.actionPerformed(e);
    }
}

/*
 * Drives the DE anamnesis panel from the document data. checkData writes the questionnaire score
 * into the data object and the text field, labels it with a severity band, and marks the
 * suicidality buttons mandatory. Depending on the module type, it then sets up either the ED or
 * the VD severity groups. For VD it also compares the new score with the old one and switches the
 * episode-duration buttons between required and disabled according to the stored VD severity;
 * action events from the VD severity buttons repeat that switch. The two questionnaire fields are
 * filled at the start of checkData and read by later helpers, so those helpers depend on checkData
 * running first.
 */
package com.cg.cgsw.dmp.client.documentation.panels.de;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

/**
 *
 * This panel-class controls the other classes of the Anamnesis panel.
 *
 */
public class DeAnamnesisController extends AbstractPanelController
{
	/** Other classes of this panel. */
	private DeAnamnesisPanel panel;
	private AbstractDocView docView;
	
	/**
	 * Constructor.
	 */
	public DeAnamnesisController(AbstractDocView docView)
	{
		super(docView);
		this.docView = docView;
		panel = new DeAnamnesisPanel(this);
	}

	@Override
	public void checkData()
	{
		
		// String.valueOf turns the result into text; if the result is a null reference it becomes
		// "null", which later fails to parse.
		this.questionnaireValue = String.valueOf(docView.getDtoDoc().getDe().getQuestionnaireData().getResult());
		this.oldQuestionnaireValue = docView.getDtoDoc().getAnamnesisDe().getOldCurrentSymptoms();
		setCurrentSymptomsText();
		setSuicidality();
		
		// Only VD, VD_NE and ED change the layout; other module types keep only the score and
		// suicidality setup.
		switch (panel.getModuleType())
		{
			case VD:
			case VD_NE:
				changeGuiOnVd();
				break;
			case ED:
				changeGuiOnEd();
				break;
		}
	}

	/**
	 * Set by checkData and read by setCurrentSymptomsSuffixVD through calculateDifference.
	 */
	private String questionnaireValue;
	private String oldQuestionnaireValue;
	
	/**
	 * Marks the suicidality radio buttons as mandatory.
	 */
	private void setSuicidality()
	{
		// Both buttons are registered against their shared panel, and formatting is applied to the
		// panel and the first button.
		panel.isMandatory(panel.getRbbSuicidalityYes(), panel.getPnlSuicidality());
		panel.isMandatory(panel.getRbbSuicidalityNo(), panel.getPnlSuicidality());
		formatFields(panel.getPnlSuicidality());
		formatFields(panel.getRbbSuicidalityYes());
	}

	/**
	 * This method sets the result of the Questionaire to the currentSymptompText field
	 */
	private void setCurrentSymptomsText()
	{
		getDocView().getDtoDoc().getAnamnesisDe().setCurrentSymptoms(questionnaireValue);
		panel.getTxtCurrentSymptoms().setText(questionnaireValue);
		setCurrentSymptomsSuffix();
	}

	private void setCurrentSymptomsSuffix()
	{
		try
		{
			// Bands: 0–4 none, 5–9 low, 10–14 medium, 15–19 severe, 20–27 heaviest; for example 12
			// gives the medium text. A value outside 0–27 or one that can't be parsed leaves the
			// label unchanged and only prints a message.
			int tempValue = Integer.parseInt(String.valueOf(docView.getDtoDoc().getDe().getQuestionnaireData().getResult()));

			if (tempValue >= 0 && tempValue <= 4)
			{
				panel.getLblCurrentSymptomsSuffix().setText(viewinit.getDocumentation().getValue("DE_CURRENT_SYMPTOMS_NONE"));
			}
			else if (tempValue >= 5 && tempValue <= 9)
			{
				panel.getLblCurrentSymptomsSuffix().setText(viewinit.getDocumentation().getValue("DE_CURRENT_SYMPTOMS_LOW"));
			}
			else if (tempValue >= 10 && tempValue <= 14)
			{
				panel.getLblCurrentSymptomsSuffix().setText(viewinit.getDocumentation().getValue("DE_CURRENT_SYMPTOMS_MEDIUM"));
			}
			else if (tempValue >= 15 && tempValue <= 19)
			{
				panel.getLblCurrentSymptomsSuffix().setText(viewinit.getDocumentation().getValue("DE_CURRENT_SYMPTOMS_SEVERE"));
			}
			else if (tempValue >= 20 && tempValue <= 27)
			{
				panel.getLblCurrentSymptomsSuffix().setText(viewinit.getDocumentation().getValue("DE_CURRENT_SYMPTOMS_HEAVIEST"));
			}
			else
			{
				System.out.println("Value is not a valid number");
			}
		}
		catch (Exception e)
		{
			System.out.println("value could not be parsed into integer.");
		}
	}

	/**
	 * This method set the suffix for the result of the quesionanaire and compares it to the old result.
	 */
	private void setCurrentSymptomsSuffixVD()
	{
		
		// Positive means the score fell. Old 18, new 11 gives 7, a relevant improvement; old 10,
		// new 12 gives -2, none; old 5, new 14 gives -9, deterioration. The parse-failure value
		// 100 falls into the "none" branch, and anything below -27 leaves the label unchanged.
		int difference = calculateDifference(this.questionnaireValue, this.oldQuestionnaireValue);

		if (difference >= 5 && difference <= 27)
		{
			panel.getLblCurrentSymptomsSuffixVD().setText(viewinit.getDocumentation().getValue("DE_CURRENT_SYMPTOMS_RELEVANT_IMPROVEMENT"));
		}
		else if (difference > -5)
		{
			panel.getLblCurrentSymptomsSuffixVD().setText(viewinit.getDocumentation().getValue("DE_CURRENT_SYMPTOMS_RELEVANT_IMPROVEMENT_NONE"));
		}
		else if (difference >= -27)
		{
			panel.getLblCurrentSymptomsSuffixVD().setText(viewinit.getDocumentation().getValue("DE_CURRENT_SYMPTOMS_RELEVANT_DETERIORATION"));
		}

	}

	/**
	 * This methods calculates the difference between the old and new value of the questionnaire results.
	 * @param 	currentValueString
	 * 			the new value of the questionnaire result.
	 * @param 	oldValueString
	 * 			the old value from the questionnaire.
	 * 
	 * @return difference
	 * 			the calculated difference, or 100 if a value could not be parsed.
	 */
	private int calculateDifference(String currentValueString, String oldValueString)
	{

		try
		{
			int currentValue = Integer.parseInt(String.valueOf(currentValueString));
			int oldValue = Integer.parseInt(String.valueOf(oldValueString));
			
			// Old minus new, so a lower current score gives a positive difference.
			int difference = oldValue - currentValue;

			return difference;
		}
		catch (Exception e)
		{
			System.out.println("Konnte nicht geparsed werden");
		}
		// Reached only when either string fails to parse, for example an old value of "null".
		return 100;
	}

	/**
	 * For ED the VD severity group is hidden and disabled, and the duration buttons are always
	 * mandatory.
	 */
	private void changeGuiOnEd()
	{

		this.panel.getPnlSeverityEpisodeVD().setVisible(false);
		this.panel.getPnlSeverityEpisodeVD().setEnabled(false);

		panel.isMandatory(this.panel.getRbbSeverityEpisodeEDLow(), this.panel.getPnlSeverityEpisodeED());
		panel.isMandatory(this.panel.getRbbSeverityEpisodeEDMedium(), this.panel.getPnlSeverityEpisodeED());
		panel.isMandatory(this.panel.getRbbSeverityEpisodeEDHigh(), this.panel.getPnlSeverityEpisodeED());
		formatFields(panel.getPnlSeverityEpisodeED());
		formatFields(panel.getRbbSeverityEpisodeEDLow());
		
		
		panel.isMandatory(this.panel.getRbbDurationCurrentEpisodeMore(), this.panel.getPnlDurationCurrentEpisode());
		panel.isMandatory(this.panel.getRbbDurationCurrentEpisodeLess(), this.panel.getPnlDurationCurrentEpisode());
		formatFields(panel.getPnlDurationCurrentEpisode());
		formatFields(panel.getRbbDurationCurrentEpisodeMore());

	}

	private void changeGuiOnVd()
	{

		// Relies on the questionnaire fields that checkData filled just before.
		setCurrentSymptomsSuffixVD();
		this.panel.getPnlSeverityEpisodeED().setVisible(false);
		this.panel.getPnlSeverityEpisodeED().setEnabled(false);
		
		panel.isMandatory(this.panel.getRbbSeverityEpisodeVDLow(), this.panel.getPnlSeverityEpisodeVD());
		panel.isMandatory(this.panel.getRbbSeverityEpisodeVDMedium(), this.panel.getPnlSeverityEpisodeVD());
		panel.isMandatory(this.panel.getRbbSeverityEpisodeVDHigh(), this.panel.getPnlSeverityEpisodeVD());
		panel.isMandatory(this.panel.getRbbSeverityEpisodeVDCurrentlyNot(), this.panel.getPnlSeverityEpisodeVD());
		formatFields(panel.getPnlSeverityEpisodeVD());
		formatFields(panel.getRbbSeverityEpisodeVDLow());
		
		// Runs after the VD severity buttons are set up. The duration buttons start required, and
		// with no severity or "currently no episode" stored, they are disabled and not required.
		setCurrentDurationEpisodeMandatory();
		deleteCurrentEpisodeMandatory();
		
	}

	/* (non-Javadoc)
	 * @see com.cg.cgsw.dmp.client.documentation.AbstractPanelController#getPanel()
	 */
	@Override
	public AbstractPanelView getPanel()
	{
		return panel;
	}

	/* (non-Javadoc)
	 * @see com.cg.cgsw.dmp.client.documentation.AbstractPanelController#focusLost(java.awt.event.FocusEvent)
	 */
	@Override
	public void focusLost(FocusEvent e)
	{
		super.focusLost(e);
	}

	/* (non-Javadoc)
	 * @see com.cg.cgsw.dmp.client.documentation.AbstractPanelController#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Runs after the superclass handler; the duration check that follows reads the stored
		// severity from the document data, not from the button.
		super.actionPerformed(e);
		this.checkDurationCurrentEpisode(e);
	}
	
	
	/**
	 * Only the four VD severity commands are handled: "currently not" may disable the duration
	 * buttons, and the other three make them required again; any other command is ignored.
	 */
	private void checkDurationCurrentEpisode(ActionEvent e)
	{
		if (e.getActionCommand().equals("rbbSeverityEpisodeVDCurrentlyNot"))
		{
			deleteCurrentEpisodeMandatory();
		}
		
		else if (e.getActionCommand().equals("rbbSeverityEpisodeVDLow"))
		{
			setCurrentDurationEpisodeMandatory();
		}
		
		else if (e.getActionCommand().equals("rbbSeverityEpisodeVDMedium"))
		{
			setCurrentDurationEpisodeMandatory();
		}
		
		else if (e.getActionCommand().equals("rbbSeverityEpisodeVDHigh"))
		{
			setCurrentDurationEpisodeMandatory();
		}
	}
	
	
	private void deleteCurrentEpisodeMandatory()
	{
		// An empty string means no VD severity has been stored yet, which is treated like "no
		// current episode".
		if (docView.getDtoDoc().getAnamnesisDe().getSeverityEpisodeVD().equals("Aktuell keine depressive Episode") || docView.getDtoDoc().getAnamnesisDe().getSeverityEpisodeVD().equals(""))
		{
			panel.getPnlDurationCurrentEpisode().setEnabled(false);
			panel.getRbbDurationCurrentEpisodeMore().setEnabled(false);
			panel.getRbbDurationCurrentEpisodeLess().setEnabled(false);
			// Clears the group so neither disabled button stays selected.
			panel.getRbgDurationCurrentEpisode().clearSelection();
			
			formatGroup(panel.getRbbDurationCurrentEpisodeMore(), this.colors[0]);
			
			
			// Marked complete so the disabled buttons no longer count as missing entries.
			this.getPanel().updateFieldState(panel.getRbbDurationCurrentEpisodeMore(), ECompletion.COMPLETE);
			this.getPanel().updateFieldState(panel.getRbbDurationCurrentEpisodeLess(), ECompletion.COMPLETE);
			
			// Resets both data flags so the stored data matches the cleared buttons.
			this.getDocView().getDtoDoc().getAnamnesisDe().setDurationCurrentEpisodeMore(false);
			this.getDocView().getDtoDoc().getAnamnesisDe().setDurationCurrentEpisodeLess(false);
			
			deleteRadioButtonMandatory(panel.getRbbDurationCurrentEpisodeMore(), panel.getRbbDurationCurrentEpisodeLess());
		}
		
	}

	/**
	 * Enables both duration buttons and registers them as mandatory against their panel again,
	 * undoing the button changes made in deleteCurrentEpisodeMandatory.
	 */
	private void setCurrentDurationEpisodeMandatory()
	{
		panel.getRbbDurationCurrentEpisodeMore().setEnabled(true);
		panel.getRbbDurationCurrentEpisodeLess().setEnabled(true);
		
		panel.isMandatory(this.panel.getRbbDurationCurrentEpisodeMore(), this.panel.getPnlDurationCurrentEpisode());
		panel.isMandatory(this.panel.getRbbDurationCurrentEpisodeLess(), this.panel.getPnlDurationCurrentEpisode());
		formatFields(panel.getPnlDurationCurrentEpisode());
		formatFields(panel.getRbbDurationCurrentEpisodeMore());
		
	}
	
	
}

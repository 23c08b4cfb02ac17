package com.cg.cgsw.dmp.client.documentation.panels.dm_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.registers.ITherapyController;
import com.cg.cgsw.dmp.client.documentation.registers.MMSyncroniser;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Controller for TherapyDMPanel. It keeps the letter check boxes and the two retina-analysis boxes
 * consistent. It also turns the selected interval into a suggested recall date, stored both in the
 * date field and in the dto.
 */
public class TherapyDMController extends AbstractPanelController implements ITherapyController {

	private TherapyDMPanel panel;
	private AbstractDocView docView;
	/**
	 * Stays true until checkData has run once. While it is true, tryToSuggestADate does nothing.
	 */
	private boolean firstInit=true;
	private MMSyncroniser mmSyncroniser;

	public TherapyDMController(AbstractDocView docView) {
		super(docView);
		this.docView=docView;
		// The panel receives this controller before the constructor returns; docView is already
		// set at that point.
		panel = new TherapyDMPanel(this);
	}

	@Override
	public void checkData() {
		//LETTER
		if(panel.getCbbLetterNo().isSelected())
		{
			checkNoLetter();
		}

		//Renal finished
		if(panel.getCbbRetinaAnalyseFinished().isSelected())		
		{
			checkRenalFinished();
		}		
		//Renal not finished
		if(panel.getCbbRetinaAnalyseNotFinished().isSelected())			
		{
			checkRenalNotFinished();			
		}
		firstInit=false;
	}

		@Override
	public TherapyDMPanel getPanel() {		
		return panel;
	}
		
	@Override
	public void actionPerformed(ActionEvent e) {
		// Base handling runs first, then the command-specific rules.
		super.actionPerformed(e);
		//CHECK LETTER		
		if(e.getActionCommand().equals("THERAPY_LETTER_NO"))
		{
			checkNoLetter();
		}
		//Renal finished
		if(e.getActionCommand().equals("THERAPY_RENAL_FINISHED"))		
		{
			checkRenalFinished();
		}		
		//Renal not finished
		if(e.getActionCommand().equals("THERAPY_RENAL_NOTFINISHED"))			
		{
			checkRenalNotFinished();			
		}
		
		// This is checked for every action, whatever its command. mmSyncroniser must have been set
		// through setMultimorbideSyncroniser before this, or a NullPointerException follows.
		if(e.getSource().equals(panel.getCmbDocIntervalDM1()))
		{
			mmSyncroniser.syncIntervallAcrossMultimorbidePanels(this);
			tryToSuggestADate();
		}
		
	}
	
	/**
	 * Only when panel is initialized this method will call the suggest date method
	 */
	@Override
	public void tryToSuggestADate()
	{
		if(!firstInit)
		{
			suggestDate();
			this.docView.getFinishController().setInternalRecallBounds();
		}			
	}
	
	@Override
	public void focusLost(FocusEvent e)
	{
		// The editor's text is parsed into the picker and its date is stored as dd.MM.yyyy, then the
		// other multimorbid panels are synced; the same mmSyncroniser precondition applies.
		if(e.getSource().equals(panel.getClddateForNextDocDM1().getEditor()))
		{
			docView.getDtoDoc().getTreatmentplanDm1Old().setRecallDate(getRecallDate(panel.getClddateForNextDocDM1()));
			mmSyncroniser.syncNextDateAcrossMultimorbidePanels(this);
		}
		else
		{
			super.focusLost(e);
		}
		
	}
	
	@Override
	public void mouseReleased(MouseEvent e)
	{
		super.mouseReleased(e);
		// Unlike actionPerformed, this path ignores firstInit and does not sync the other panels.
		if(e.getSource().equals(panel.getCmbDocIntervalDM1()))
		{
			suggestDate();
		}
	}
	
	/**
	 * This method computes a recommended date for the next DM-Documentation based on the selected intervall.
	 * The date will be sugsested into the datefield and also be stored in the dto.
	 */
	@Override
	public void suggestDate() {
		// The index is -1 when nothing is selected and is passed on unchanged.
		int selection = panel.getCmbDocIntervalDM1().getSelectedIndex();		
		String crateDateString = docView.getDtoDoc().getAdminState().getLatestCreated();
		Date sugestedDate=suggestDate(selection, crateDateString);
		panel.getClddateForNextDocDM1().setDate(sugestedDate);
		// The stored string has a two-digit day and month and a four-digit year, separated by
		// dots.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
		String dateString=dateFormat.format(sugestedDate);
		docView.getDtoDoc().getTreatmentplanDm1Old().setRecallDate(dateString);
		
	}
	
	/**
	 * this method disable the componentes including a to fill in value/comment except of the checkbox  (err3+1 Brief nicht beigefügt: x)
	 */
	private void checkNoLetter()
	{
		//deselect and disable all events insight this panel		
		boolean selection=panel.getCbbLetterNo().isSelected();
		// Children that are not JCheckBox fail the cast and are skipped by the empty catch.
		Component[] components=panel.getPnlLetter().getComponents();
		if(selection)
		{
			for(Component component:components)
			{
				try{
					JCheckBox checkbox=(JCheckBox)component;
					checkbox.setSelected(false);
					callSetAndFormat(checkbox);
					checkbox.setEnabled(false);					
				}
				catch(Exception e)
				{
					
				}
			}
			//now reactivate the letter no box
			panel.getCbbLetterNo().setSelected(true);
			callSetAndFormat(panel.getCbbLetterNo());
			panel.getCbbLetterNo().setEnabled(true);			
			panel.getCbbLetterNo().requestFocus();
		}else{
			// Deselecting only re-enables the boxes; their earlier selections are not restored.
			for(Component component:components)
			{
				try{
					JCheckBox checkbox=(JCheckBox)component;
					checkbox.setEnabled(true);					
				}
				catch(Exception e)
				{
					
				}
			}
		}
		super.formatFields(panel.getCbbLetterNo());	
	}
	
	/**
	 * Finished and not finished exclude each other only by disabling the other box; its selection
	 * is left unchanged.
	 */
	private void checkRenalFinished()
	{
		boolean selection=panel.getCbbRetinaAnalyseFinished().isSelected();
		if(selection)
		{
			panel.getCbbRetinaAnalyseNotFinished().setEnabled(false);
		}
		else
		{
			panel.getCbbRetinaAnalyseNotFinished().setEnabled(true);
		}
	}
	
	private void checkRenalNotFinished()
	{
		boolean selection=panel.getCbbRetinaAnalyseNotFinished().isSelected();
		if(selection)
		{
			panel.getCbbRetinaAnalyseFinished().setEnabled(false);
		}
		else
		{
			panel.getCbbRetinaAnalyseFinished().setEnabled(true);
		}	
	}

	@Override
	public void setMultimorbideSyncroniser(MMSyncroniser mmSyncroniser) {		
		this.mmSyncroniser=mmSyncroniser;
	}

	@Override
	public JComboBox getIntervall() {
		return panel.getCmbDocIntervalDM1();
	}

	@Override
	public JXDatePicker getNextDocDate() {
		return panel.getClddateForNextDocDM1();
	}
	
	

}

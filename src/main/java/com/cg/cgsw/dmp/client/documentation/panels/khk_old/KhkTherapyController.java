/*
 * Drives the therapy panel's three check boxes and its follow-up scheduling: it builds its
 * KhkTherapyPanel, keeps the check boxes consistent, and turns the chosen documentation interval
 * into a suggested recall date stored on the document. Interval changes and recall-date edits go
 * to the multimorbid synchroniser, which must be set through setMultimorbideSyncroniser before
 * such events arrive. firstInit stops tryToSuggestADate until checkData has run once.
 */
package com.cg.cgsw.dmp.client.documentation.panels.khk_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.registers.ITherapyController;
import com.cg.cgsw.dmp.client.documentation.registers.MMSyncroniser;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.jdesktop.swingx.JXDatePicker;

public class KhkTherapyController extends AbstractPanelController implements ITherapyController 
{

	
	private KhkTherapyPanel panel;
	private boolean firstInit = true;
	private AbstractDocView docView; 
	private MMSyncroniser mmSyncroniser;

	public KhkTherapyController(AbstractDocView docView) 
	{
		super(docView);
		this.panel = new KhkTherapyPanel(this);
		this.docView = docView;
	}

	/**
	 * Normalises the check boxes from their current state, then clears firstInit so later interval
	 * changes may suggest a date.
	 */
	public void checkData()
	{
		checkWeight();
		this.firstInit  = false;

	}

	
	public void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		// A click on any of the three check boxes, identified by action command, re-runs
		// checkWeight.
		if (e.getActionCommand().equals("cbbCheckYes") || e.getActionCommand().equals("cbbChectNo") || e.getActionCommand().equals("cbbCheckNeedless"))
		{
			checkWeight();
		}
		if (e.getSource().equals(panel.getCmbDocIntervalKhk()))
		{
			// The sync runs before the date suggestion and dereferences mmSyncroniser, which stays
			// null until setMultimorbideSyncroniser is called.
			mmSyncroniser.syncIntervallAcrossMultimorbidePanels(this);
			
			tryToSuggestADate();
		}
	}
	
	public void tryToSuggestADate()
	{
		if(!firstInit){
			suggestDate();
			docView.getFinishController().setInternalRecallBounds();
		}
	}	

	/**
	 * Yes excludes the other two: ticking it clears and disables No and Needless, while a ticked
	 * No or Needless clears and disables Yes. The last else uses !no.isSelected() so it does not
	 * re-enable a Yes the No check just disabled; e.g. No ticked, Needless not: the middle block
	 * disables Yes, and the last sets enabled to !true, which is false.
	 */
	private void checkWeight()
	{
		JCheckBox yes = panel.getCbbCheckYes();
		JCheckBox no = panel.getCbbChectNo();
		JCheckBox notNess = panel.getCbbCheckNeedless();
		
		if (yes.isSelected()) 
		{
			no.setSelected(false);
			no.setEnabled(false);
			notNess.setEnabled(false);
			notNess.setSelected(false);
		} else 
		{
			no.setEnabled(true);
			notNess.setEnabled(true);
		}
		if(no.isSelected()==true) 
		{
			yes.setSelected(false);
			yes.setEnabled(false);
		}else{
			yes.setEnabled(true);
		}
		if(notNess.isSelected()==true) 
		{
			yes.setSelected(false);
			yes.setEnabled(false);
		}else{
			yes.setEnabled(!no.isSelected());
		}
	}

	@Override
	public KhkTherapyPanel getPanel() 
	{
		return panel;
	}
	
	public void focusLost(FocusEvent e)
	{
		// Only the date picker's editor is handled here; focus loss on any other source goes to
		// the base controller.
		if(e.getSource().equals(panel.getClddateForNextDocKhk().getEditor()))
		{
			
			
			// Stores the picker's date in the dd.MM.yyyy form that suggestDate applies.
			docView.getDtoDoc().getTreatmentplanKhkOld().setRecallDate(getRecallDate(panel.getClddateForNextDocKhk()));
			mmSyncroniser.syncNextDateAcrossMultimorbidePanels(this);
			
		}
		else
		{
			super.focusLost(e);
		}
	}
	
	public void mouseReleased(MouseEvent e)
	{
		super.mouseReleased(e);
		// Calls suggestDate directly, without the firstInit check or the recall-bounds update that
		// tryToSuggestADate adds.
		if (e.getSource().equals(panel.getCmbDocIntervalKhk()))
		{
			suggestDate();
		}
	}
	
	public void suggestDate()
	{
		// The combo index and the latest creation date go to the two-argument suggestDate
		// overload, which computes the date.
		int selection = panel.getCmbDocIntervalKhk().getSelectedIndex();
		
		String crateDateString = docView.getDtoDoc().getAdminState().getLatestCreated();
		
		Date sugestedDate = suggestDate(selection, crateDateString);
		panel.getClddateForNextDocKhk().setDate(sugestedDate);

		// The picker holds the Date itself, while the document stores the recall date as this
		// dd.MM.yyyy string.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
		String dateString =  dateFormat.format(sugestedDate);
		
		docView.getDtoDoc().getTreatmentplanKhkOld().setRecallDate(dateString);

	}

	public JComboBox getIntervall()
	{
		return panel.getCmbDocIntervalKhk();
	}


	public JXDatePicker getNextDocDate()
	{
		return panel.getClddateForNextDocKhk();
	}

	public void setMultimorbideSyncroniser(MMSyncroniser mmSyncroniser)
	{
		this.mmSyncroniser = mmSyncroniser;
	}

}

package com.cg.cgsw.dmp.client.documentation.takeover;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationOldData;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class MedicationSyncronisator 
{
	private JPanel dataPanel;
	
	private DocTakeoverDmIPanel dm1Panel = null;
	private DocTakeoverDmIIPanel dm2Panel = null;
	private DocTakeoverKhkPanel khkPanel = null;
	
	public MedicationSyncronisator(DocTakeoverView view, DtoDocumentation dto, DtoDocumentationOldData oldDocumentation)
	{
		dataPanel = view.getDataPanel();
		getPanels();
	}
	
	/**
	 * Should the data panel hold two panels of one type, the later one overwrites the earlier
	 * reference.
	 */
	private void getPanels()
	{
		Component[] panels = dataPanel.getComponents();
		
		for(Component component : panels)
		{
			if(component instanceof AbstractTakeOverPanel)
			{
				AbstractTakeOverPanel panel = (AbstractTakeOverPanel)component;
				
				if(panel instanceof DocTakeoverDmIPanel)
				{
					dm1Panel = (DocTakeoverDmIPanel)panel;
				}
				
				if(panel instanceof DocTakeoverDmIIPanel)
				{
					dm2Panel = (DocTakeoverDmIIPanel)panel;
				}
				
				if(panel instanceof DocTakeoverKhkPanel)
				{
					khkPanel = (DocTakeoverKhkPanel)panel;
				}
			}
		}
	}
	
	/**
	 * Calls both directions for each present pair; fromTo acts only where the source owns the
	 * checkbox, so per pair only the owner's partner can change.
	 */
	public void synchroniseMedication(JCheckBox checkBox)
	{
		if(dm1Panel != null && khkPanel != null) 
		{
			fromTo(checkBox, dm1Panel, khkPanel);
			fromTo(checkBox, khkPanel, dm1Panel);
		}
		
		if(dm2Panel != null && khkPanel != null) 
		{
			fromTo(checkBox, dm2Panel, khkPanel);
			fromTo(checkBox, khkPanel, dm2Panel);
		}
	}
	
    /**
     * With equal texts the partner takes the source's state. With different texts, selecting the
     * source clears the partner, and deselecting leaves it alone. E.g. "120" and "120": checking
     * one checks the other. With "120" and "95", checking one unchecks the other.
     */
    private void fromTo(JCheckBox checkBox, IOverlappingMedications from, IOverlappingMedications to)
    {
    	if(checkBox.equals(from.getThrombozyten()))
    	{
    		if(to.getThrombozytenText().getText().equals(from.getThrombozytenText().getText()))
    		{
    			to.getThrombozyten().setSelected(from.getThrombozyten().isSelected());
    		}
    		else if(from.getThrombozyten().isSelected())
    		{
    			to.getThrombozyten().setSelected(false);
    		}
    	}
    }

	/**
	 * After a select-all, copies the state to the partner without comparing texts. A DM panel
	 * needs the KHK panel, and the KHK panel feeds each DM panel present.
	 */
	public void synchroniseAllMedications(AbstractTakeOverPanel panel)
    {
		if(panel instanceof DocTakeoverDmIPanel && khkPanel != null) 
		{
			selectAll(dm1Panel, khkPanel);
		}
		
		if(panel instanceof DocTakeoverDmIIPanel && khkPanel != null) 
		{
			selectAll(dm2Panel, khkPanel);
		}
		
		if(panel instanceof DocTakeoverKhkPanel)
		{
			if(dm1Panel != null) { selectAll(khkPanel, dm1Panel); }
			if(dm2Panel != null) { selectAll(khkPanel, dm2Panel); }
		}
    }
    
    private void selectAll(IOverlappingMedications from, IOverlappingMedications to)
    {
    	to.getThrombozyten().setSelected(from.getThrombozyten().isSelected());
    }
}

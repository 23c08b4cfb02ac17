/*
 * Fills the view's data panel with the takeover panels that apply and sizes it to fit. In order,
 * it adds an AIS panel when the imported BDT patient matches the view's patient and a general
 * panel when old data exists and the dto has no BK module. It then adds one panel per module of
 * type VD, following the dto's module order. Each panel then loads the old data, AIS panels also
 * load the BDT data, and the data panel's preferred height is set to the panels' heights plus 8
 * per component.
 */
package com.cg.cgsw.dmp.client.documentation.takeover;

import com.cg.cgsw.dmp.objectcollection.dto.DtoBdtShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationOldData;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

public class PanelLoader 
{
	public void addPanels(DocTakeoverView view, DtoDocumentation dto, DtoDocumentationOldData oldDto, DtoBdtShow dtoBdt)
	{
        JPanel dataPanel = view.getDataPanel();
		DocTakeoverController controller = view.getController();

		AbstractTakeOverPanel panel;
		int height = 0;
		
		// A null BDT set or BDT patient skips the AIS panel; otherwise the BDT AIS id must equal
		// the view patient's AIS number.
		if(dtoBdt != null && dtoBdt.getPatient() != null && dtoBdt.getPatient().getPatientAisId().equals(view.getPatient().getPatnummberais()))
		{
			panel = new DocTakeoverAisPanel(controller);
			dataPanel.add(panel);
        	height += panel.getPreferredSize().height;
		}
		
		// No old data means no general panel, and a dto containing BK gets none either.
		if(oldDto != null && !dto.getDocumentModulesEnum().contains(EDmpModule.BK))
		{
			panel = new DocTakeoverGeneralPanel(controller);
			dataPanel.add(panel);
        	height += panel.getPreferredSize().height;
		}
		
		if(dto != null)
		{
			int dmpModules[] = dto.getDocumentModules();
			
			// Module numbers map to panels: 4 DM I, 1 DM II, 3 KHK, 6 COPD, 5 AB, 10 RA, each only
			// for type VD; 0, 2 and any other number add nothing.
			for( int modul : dmpModules )
	        {
				switch(modul)
	        	{
		        	case 4:
		        			/// DM I ///
		        			String typeName = dto.getState(4).getDocumentationType();
		        			if( typeName != null && typeName.equals("VD"))
		        			{
		        				panel = new DocTakeoverDmIPanel(controller);
		        				dataPanel.add(panel);
		                    	height += panel.getPreferredSize().height;
		        			}
		        			break;
		        			
		        	case 1:
		        			/// DM II ///
		        			typeName = dto.getState(1).getDocumentationType();
		        			if( typeName != null && typeName.equals("VD"))
		        			{
		        				panel = new DocTakeoverDmIIPanel(controller);
		        				dataPanel.add(panel);
		                    	height += panel.getPreferredSize().height;
		        			}
		        			break;
		        			
		        	// Module 2's type is read, but no panel is added for it.
		        	case 2:
		        			typeName = dto.getState(2).getDocumentationType();
		        			break;
		        			
		        	case 3:
		        			/// KHK ///
		        			typeName = dto.getState(3).getDocumentationType();
		        			if( typeName != null && typeName.equals("VD"))
		        			{
		        				panel = new DocTakeoverKhkPanel(controller);
		        				dataPanel.add(panel);
		                    	height += panel.getPreferredSize().height;
		        			}
		        			break;
		        			
		        	case 6:
		        			/// COPD  ///
		        			typeName = dto.getState(6).getDocumentationType();
		        			if( typeName != null && typeName.equals("VD"))
		        			{
		                    	panel = new DocTakeoverCopdPanel(controller);     
		                    	dataPanel.add(panel);
		                    	height += panel.getPreferredSize().height;
		                	}
		        			break;
		        			
		        	case 5:
		        			/// AB ///
		        			typeName = dto.getState(5).getDocumentationType();
		        			if( typeName != null && typeName.equals("VD"))
		        			{
		                    	panel = new DocTakeoverAbPanel(controller);     
		                    	dataPanel.add(panel);
		                    	height += panel.getPreferredSize().height;
		                	}
		        			break;
		        			
		        	case 10:
		        			/// RA ///
		        			typeName = dto.getState(10).getDocumentationType();
		        			if( typeName != null && typeName.equals("VD"))
		        			{
		                    	panel = new DocTakeoverRaPanel(controller);     
		                    	dataPanel.add(panel);
		                    	height += panel.getPreferredSize().height;
		                	}
		        			break;
		        			
		        	default:
		        			break;
	        	}
	        }
		}
		
		// Loading runs only after every panel is added; a component of both kinds gets loadData
		// first, then loadAisData, and oldDto may be null here.
		for(Component component : dataPanel.getComponents())
		{
			if(component instanceof AbstractTakeOverPanel)
			{
				AbstractTakeOverPanel abstractPanel = (AbstractTakeOverPanel)component;
				abstractPanel.loadData(oldDto);
			}
			
			if(component instanceof IAisTakeOverPanel)
			{
				IAisTakeOverPanel aisPanel = (IAisTakeOverPanel)component;
				aisPanel.loadAisData(dto, dtoBdt);
			}
		}
		
		// Allows 8 extra pixels per component; e.g. panels of 150 and 300 give 450 + 2 * 8 = 466.
		height += dataPanel.getComponentCount() * 8;
		
		// Preferred width is fixed at 500 - 20 = 480 whatever the panels' widths; when the height
		// exceeds the viewport, the scroll pane scrolls vertically.
		int width = 500;
		dataPanel.setPreferredSize(new Dimension(width-20, height));
	}
}

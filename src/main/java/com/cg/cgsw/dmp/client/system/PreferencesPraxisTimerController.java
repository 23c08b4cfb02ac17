/*
 * Keeps ten per-module treatment lists in the panel in step with a table of treatments that are
 * still available. Treatments move between the two in both directions, driven by the panel's add
 * and delete buttons. Every list rebuild removes the listed treatments from the shared table
 * model, and deleting from a list puts them back in it. The source of each action event is matched
 * against the panel's buttons to pick the JList model, the model's backing list and, for deletes,
 * the selected indices. Key releases in the filter field install a case-insensitive regex filter
 * on the table, and the save button asks the model to persist.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.dmp.objectcollection.dto.DtoTimerTreatmentModul;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import javax.swing.DefaultListModel;
import javax.swing.RowFilter;
import javax.swing.table.TableRowSorter;

public class PreferencesPraxisTimerController implements ActionListener, KeyListener 
{
	/**
	 * The panel owns the buttons, lists, table and filter field. Every lookup below compares event
	 * sources with its getters by identity.
	 */
	PreferencesPraxisTimerPanel panel;
	/**
	 * Holds the treatments that can still be added. It is shared by all ten lists, so a treatment
	 * placed in any list is removed from this one table.
	 */
	PreferencesPraxisTimerTableModel tableModel;
	PreferencesPraxisTimerModel model;
	
	PreferencesPraxisTimerController(PreferencesPraxisTimerPanel panel) 
	{
		this.panel = panel;
		this.tableModel = new PreferencesPraxisTimerTableModel();
		this.model = new PreferencesPraxisTimerModel();
		// tableModel is assigned before this call because rebuildList removes each already-listed
		// treatment from it. Each panel list must use a DefaultListModel, or the casts throw
		// ClassCastException.
		this.rebuildAllLists();
	}

	private void rebuildAllLists() 
	{
		rebuildList((DefaultListModel)panel.getListDM1().getModel(), model.getTimerTreatmentModulsDM1());
		rebuildList((DefaultListModel)panel.getListDM2().getModel(), model.getTimerTreatmentModulsDM2());
		rebuildList((DefaultListModel)panel.getListAB().getModel(), model.getTimerTreatmentModulsAB());
		rebuildList((DefaultListModel)panel.getListKHK().getModel(), model.getTimerTreatmentModulsKHK());
		rebuildList((DefaultListModel)panel.getListCOPD().getModel(), model.getTimerTreatmentModulsCOPD());
		rebuildList((DefaultListModel)panel.getListBK().getModel(), model.getTimerTreatmentModulsBK());
		rebuildList((DefaultListModel)panel.getListHI().getModel(), model.getTimerTreatmentModulsHI());
		rebuildList((DefaultListModel)panel.getListDE().getModel(), model.getTimerTreatmentModulsDE());
		rebuildList((DefaultListModel)panel.getListCR().getModel(), model.getTimerTreatmentModulsCR());
		rebuildList((DefaultListModel)panel.getListOST().getModel(), model.getTimerTreatmentModulsOST());
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// Dispatch checks add buttons first, then delete buttons, then save. Sources that match
		// none of these, such as other components using this listener, are ignored.
		if(isAddButton(e.getSource())) 
		{
			addAllSelectedTreatmentRows(e);			
		}
		else if(isDeleteButton(e.getSource())) 
		{
			deleteAllSelectedTreatmentRows(e);			
		}
		else if(e.getSource() == panel.getBtnSave()) 
		{
			model.saveTreatmentModuls();
		}
	}
	
	private void deleteAllSelectedTreatmentRows(ActionEvent e) 
	{
		// The list returned here is the model's own list for the module, so removals change the
		// module's data directly, not a copy.
		List<DtoTimerTreatmentModul> timerTreatmentModul = getTreatmentModuls(e.getSource());
		DefaultListModel listModel = getListModel(e.getSource());
				
		int[] iDelIndices = getDelIndices(e.getSource()); 	 
		 
		if( iDelIndices.length >= 0 )
		{
			// Indices are removed from highest to lowest. For selected indices {1, 3}, index 3 is
			// removed first, so index 1 still refers to the same element when it is removed. Each
			// removed treatment is returned to the table before it leaves the list.
			for( int i = iDelIndices.length - 1; i >= 0; i-- )
			{
				tableModel.addTreatment(timerTreatmentModul.get(iDelIndices[i]));
				timerTreatmentModul.remove(iDelIndices[i]);
				rebuildList(listModel, timerTreatmentModul);
			}
		}
	}
	
	private void addAllSelectedTreatmentRows(ActionEvent e) 
	{
		List<DtoTimerTreatmentModul> timerTreatmentModul = getTreatmentModuls(e.getSource());
		DefaultListModel listModel = getListModel(e.getSource());

		// Selected rows are view indices, which can differ from model indices once keyReleased has
		// installed a sorter and filter. For that reason each one is converted with
		// convertRowIndexToModel before the lookup.
		int [] selectedValues = panel.getTableTimerLeistungen().getSelectedRows();
		// The loop runs from the last selected row to the first, and rebuildList removes newly
		// listed treatments from the table after each add. Working downward means the lower
		// selections still to be processed are converted after any change affecting higher rows.
		for(int i=selectedValues.length-1;i>=0;i--)
		{
			int selectedRow = panel.getTableTimerLeistungen().convertRowIndexToModel(selectedValues[i]);
			addTreatmentRow(timerTreatmentModul, selectedRow);			
			rebuildList(listModel, timerTreatmentModul);
		}
	}

	private void addTreatmentRow(List<DtoTimerTreatmentModul> listTimerTreatmentModul, int selectedRow) 
	{
		DtoTimerTreatmentModul treatmentLine = tableModel.getTreatmentModul(selectedRow);
		
		boolean found = false;
		// Duplicates are detected by equal toString values, not by equals. A treatment whose text
		// matches an entry already in the list is not added a second time.
		for(int i=0;i<listTimerTreatmentModul.size();i++)
			if(treatmentLine.toString().equals(listTimerTreatmentModul.get(i).toString()))
				found = true;
		if(!found)
			listTimerTreatmentModul.add(treatmentLine);
		// The list is sorted after every call, whether or not anything was added. This relies on
		// DtoTimerTreatmentModul being Comparable, so the display order always follows that
		// ordering.
		Collections.sort(listTimerTreatmentModul);
	}

	private void rebuildList(DefaultListModel listModel, List<DtoTimerTreatmentModul> listTimerTreatmentModul) 
	{
		// The JList model is cleared and refilled with treatment names only, in list order. A
		// display index therefore equals the backing list index, which the delete path depends on.
		listModel.clear();
		for(int i=0;i<listTimerTreatmentModul.size();i++)
		{
			DtoTimerTreatmentModul dtoTimerTreatmentModul=listTimerTreatmentModul.get(i);
			listModel.addElement(dtoTimerTreatmentModul.getTreatmentName());
			tableModel.removeTreatment(dtoTimerTreatmentModul);
		}
	}

	@Override
	public void keyTyped(KeyEvent keyEvent) 
	{	
	}

	@Override
	public void keyPressed(KeyEvent keyEvent) 
	{
	}

	@Override
	public void keyReleased(KeyEvent keyEvent) 
	{
		if(keyEvent.getComponent() == panel.getTxtFilter())
		{	
			// Every key release installs a fresh sorter on the table, replacing any earlier sort
			// or filter state.
			final TableRowSorter sorter = new TableRowSorter<PreferencesPraxisTimerTableModel>(tableModel);
			panel.getTableTimerLeistungen().setRowSorter(sorter);
		    RowFilter<PreferencesPraxisTimerTableModel, Object> rf = null;
		   
		    try
		    {
		        // The "(?i)" prefix makes matching case-insensitive. With no column indices given,
		        // a row is kept if the pattern is found in any column. Empty text gives "(?i)",
		        // which matches every row.
		        rf = RowFilter.regexFilter("(?i)" + panel.getTxtFilter().getText());
		    } catch (final PatternSyntaxException e)
		    {
		    	// For an incomplete pattern such as "[", the new sorter is already installed but
		    	// has no filter, so the table shows all rows until the text becomes a valid regex.
		    	return;
		    }
		    sorter.setRowFilter(rf);
		}
	}		
	
	private int[] getDelIndices(Object o)
	{
		// Starts as an empty array, so an add button or any unknown source produces no deletions.
		int[] iDelIndices = new int[0];
		if(o == panel.getBtnDeleteDM1())
			iDelIndices = panel.getListDM1().getSelectedIndices(); 	
		else if(o == panel.getBtnDeleteDM2())
			iDelIndices = panel.getListDM2().getSelectedIndices(); 
		else if(o == panel.getBtnDeleteKHK())
			iDelIndices = panel.getListKHK().getSelectedIndices();
		else if(o == panel.getBtnDeleteBK())
			iDelIndices = panel.getListBK().getSelectedIndices();
		else if(o == panel.getBtnDeleteCOPD())
			iDelIndices = panel.getListCOPD().getSelectedIndices();
		else if(o == panel.getBtnDeleteAB())
			iDelIndices = panel.getListAB().getSelectedIndices();
		else if(o == panel.getBtnDeleteHI())
			iDelIndices = panel.getListHI().getSelectedIndices();
		else if(o == panel.getBtnDeleteDE())
			iDelIndices = panel.getListDE().getSelectedIndices();
		else if(o == panel.getBtnDeleteCR())
			iDelIndices = panel.getListCR().getSelectedIndices();
		else if(o == panel.getBtnDeleteOST())
			iDelIndices = panel.getListOST().getSelectedIndices();
		return iDelIndices;
	}
	
	private DefaultListModel getListModel(Object o)
	{
		DefaultListModel listModel;
		
		if(o == panel.getBtnAddDM1() || o == panel.getBtnDeleteDM1())
			listModel = (DefaultListModel) panel.getListDM1().getModel();
		else if(o == panel.getBtnAddDM2() || o == panel.getBtnDeleteDM2())
			listModel = (DefaultListModel) panel.getListDM2().getModel();
		else if(o == panel.getBtnAddKHK() || o == panel.getBtnDeleteKHK())
			listModel = (DefaultListModel) panel.getListKHK().getModel();
		else if(o == panel.getBtnAddBK() || o == panel.getBtnDeleteBK())
			listModel = (DefaultListModel) panel.getListBK().getModel();
		else if(o == panel.getBtnAddCOPD() || o == panel.getBtnDeleteCOPD())
			listModel = (DefaultListModel) panel.getListCOPD().getModel();
		else if(o == panel.getBtnAddAB() || o == panel.getBtnDeleteAB())
			listModel = (DefaultListModel) panel.getListAB().getModel();
		else if(o == panel.getBtnAddHI() || o == panel.getBtnDeleteHI())
			listModel = (DefaultListModel) panel.getListHI().getModel();
		else if(o == panel.getBtnAddDE()|| o == panel.getBtnDeleteDE())
			listModel = (DefaultListModel) panel.getListDE().getModel();
		else if(o == panel.getBtnAddCR()|| o == panel.getBtnDeleteCR())
			listModel = (DefaultListModel) panel.getListCR().getModel();
		else if(o == panel.getBtnAddOST()|| o == panel.getBtnDeleteOST())
			listModel = (DefaultListModel) panel.getListOST().getModel();
		else
			listModel = new DefaultListModel();
		return listModel;
	}
	
	private List<DtoTimerTreatmentModul> getTreatmentModuls(Object o)
	{
		List<DtoTimerTreatmentModul> dtoTimerTreatmentModuls;
		
		if(o == panel.getBtnAddDM1() || o == panel.getBtnDeleteDM1())
			dtoTimerTreatmentModuls = model.getTimerTreatmentModulsDM1();
		else if(o == panel.getBtnAddDM2() || o == panel.getBtnDeleteDM2())
			dtoTimerTreatmentModuls = model.getTimerTreatmentModulsDM2();
		else if(o == panel.getBtnAddKHK() || o == panel.getBtnDeleteKHK())
			dtoTimerTreatmentModuls = model.getTimerTreatmentModulsKHK();
		else if(o == panel.getBtnAddBK() || o == panel.getBtnDeleteBK())
			dtoTimerTreatmentModuls = model.getTimerTreatmentModulsBK();
		else if(o == panel.getBtnAddCOPD() || o == panel.getBtnDeleteCOPD())
			dtoTimerTreatmentModuls = model.getTimerTreatmentModulsCOPD();
		else if(o == panel.getBtnAddAB() || o == panel.getBtnDeleteAB())
			dtoTimerTreatmentModuls = model.getTimerTreatmentModulsAB();
		else if(o == panel.getBtnAddHI() || o == panel.getBtnDeleteHI())
			dtoTimerTreatmentModuls = model.getTimerTreatmentModulsHI();
		else if(o == panel.getBtnAddDE()|| o == panel.getBtnDeleteDE())
			dtoTimerTreatmentModuls = model.getTimerTreatmentModulsDE();
		else if(o == panel.getBtnAddCR()|| o == panel.getBtnDeleteCR())
			dtoTimerTreatmentModuls = model.getTimerTreatmentModulsCR();
		else if(o == panel.getBtnAddOST()|| o == panel.getBtnDeleteOST())
			dtoTimerTreatmentModuls = model.getTimerTreatmentModulsOST();
		else
			dtoTimerTreatmentModuls = new ArrayList<DtoTimerTreatmentModul>();
		return dtoTimerTreatmentModuls;
	}	
	
	private boolean isAddButton(Object o)
	{
		return 
			o == panel.getBtnAddDM1() ||
			o == panel.getBtnAddDM2() ||
			o == panel.getBtnAddKHK() ||
			o == panel.getBtnAddBK() ||
			o == panel.getBtnAddCOPD() ||
			o == panel.getBtnAddAB()||
			o == panel.getBtnAddHI()||
			o == panel.getBtnAddDE()||
			o == panel.getBtnAddCR()||
			o == panel.getBtnAddOST();
	}
	
	private boolean isDeleteButton(Object o)
	{
		return 
			o == panel.getBtnDeleteDM1() ||
			o == panel.getBtnDeleteDM2() ||
			o == panel.getBtnDeleteKHK() ||
			o == panel.getBtnDeleteBK() ||
			o == panel.getBtnDeleteCOPD() ||
			o == panel.getBtnDeleteAB()||
			o == panel.getBtnDeleteHI()||
			o == panel.getBtnDeleteDE()||
			o == panel.getBtnDeleteCR()||
			o == panel.getBtnDeleteOST();
	}
	
	public PreferencesPraxisTimerTableModel getTableModel() 
	{
		return tableModel;
	}	
}

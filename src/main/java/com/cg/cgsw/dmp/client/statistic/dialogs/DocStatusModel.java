/*
 * Builds the read-only table of documentation statistics for DocStatusView and translates the
 * view's filter controls into a DtoStatisticDocument query. getTableModel runs getTitles, then
 * getData, then getDocumentListModel; getData queries the statistic service unless the reuse flag
 * is set, caches every result by document id in storeDtoObjects, keeps only entries the dispatch
 * filter accepts, and records which array entry each table row came from in mapIndex2Values. The
 * cached array, the row map and the id cache are shared state. openKvConnectReport reads the row
 * map from the most recent getData call, while getVersion and getInvisibleStatus only work for ids
 * that an earlier query has already cached.
 */
package com.cg.cgsw.dmp.client.statistic.dialogs;

import com.cg.cgsw.client.controls.AlphanumericStringComparator;
import com.cg.cgsw.client.controls.CheckableItem;
import com.cg.cgsw.client.controls.CheckedComboBox;
import com.cg.cgsw.client.controls.CustomDate;
import com.cg.cgsw.client.dispatch.kvconnect.KVConnectAnswerOpener;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationStatistic;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStatisticDocument;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EnumerationMixes;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EDmpVersion;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EInvisible;
import com.cg.cgsw.dmp.objectcollection.entities.enums.IEmumWithIcon;
import com.cg.cgsw.domain.helper.KVConnectFilter;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.StatisticService;
import com.cg.cgsw.domain.service.api.IDocumentationService;
import com.cg.cgsw.domain.service.api.IStatisticService;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class DocStatusModel
{
    /**
     * Source of every filter input read by readParameter and setDispatchFilter, and of the label
     * reader held in viewinit.
     */
    private DocStatusView                    view;
    private ViewInitialization               viewinit;
    private IStatisticService                statistic;
    private IDocumentationService            docService;
    private KVConnectFilter                  dispatchFilter;
    /**
     * Result of the last query; getData replaces it unless the reuse flag is set, and
     * openKvConnectReport indexes into it through mapIndex2Values.
     */
    private DtoDocumentationStatistic[]      dtoDocStatisticArray;
    private KVConnectAnswerOpener            kvConnectAnswerOpener;
    /**
     * Column indices into each data row and into the getColumnClass switch; their order must match
     * the order of the labels in getTitles.
     */
    public static final  int COL_DOCUMENTID          = 0;
    public static final  int COL_NAME                = 1;
    public static final  int COL_DMPMODUL            = 2;
    public static final  int COL_CASENUMBER          = 3;
    public static final  int COL_DOCUMENTATIONTYPE   = 4;
    public static final  int COL_ICONFORTABLE        = 5;
    public static final  int COL_CREATED             = 6;
    public static final  int COL_PRINTED             = 7;
    public static final  int COL_DISPATCHED          = 8;
    public static final int COL_DISPATCHICON         = 9;
    
    /**
     * This column will not be visible to the user, this value is used for searching documents of selected doctors.
     */
    private static final int DOCTOR_COLUMN           = 10;

    /**
     * If true the data already retrieved is reused instead of querying it again.
     */
    private boolean updateDataFromExistingQueryValues = false;
    
    /**
     * used to store the row position to the position in dtoDocStatisticArray
     */
    private Map<Integer, Integer>mapIndex2Values;
    
    /**
     * used to store all docs by their document id
     */
    private Map<String, DtoDocumentationStatistic>storeDtoObjects = new HashMap<String, DtoDocumentationStatistic>();

    /**
     * Needs view.getViewinit() to return a usable value already, since every label lookup in this
     * class goes through viewinit.
     */
    public DocStatusModel(DocStatusView view)
    {
    	this.view							= view;
        this.viewinit                       = view.getViewinit();
        dispatchFilter                      = new KVConnectFilter();
        mapIndex2Values                     = new HashMap<Integer, Integer>();
        statistic                           = new StatisticService();
        docService                          = new DocumentationService();
        kvConnectAnswerOpener               = new KVConnectAnswerOpener();
    }
    
    /**
     * Each call can run a new service query; see updateDataFromExistingQueryValues.
     */
    public TableModel getTableModel()
    {
        String[] titles     = getTitles();
        Object[][] data     = getData(titles);
        return getDocumentListModel(data, titles);
    }
    
    private String[] getTitles()
    {
        // Labels come from the resource reader in COL_ order; the blank title belongs to the
        // dispatch icon column, and the last one is also the name DocStatusView uses to hide the
        // doctor column.
        String[]titles = new String[]{viewinit.getLabelreader().getValue("DOC_ID_SHORT"),
                                      viewinit.getLabelreader().getValue("NAME_LAST_FIRST"),
                                      viewinit.getLabelreader().getValue("MODUL"),
                                      viewinit.getLabelreader().getValue("CASENUMBER"),
                                      viewinit.getLabelreader().getValue("DOC_TYPS"),
                                      viewinit.getLabelreader().getValue("STATUS"),
                                      viewinit.getLabelreader().getValue("DATE_CREATE"),
                                      viewinit.getLabelreader().getValue("DATE_PRINT"),
                                      viewinit.getLabelreader().getValue("DATE_SEND"),
                                      "",
                                      "DoctorLanr (nicht sichtbar)"};
        return titles;
    }
    
    private Object[][] getData(String[] titles)
    {
        // A fresh query also fills storeDtoObjects, which getIconForTable needs for its version
        // lookup further down.
        if (updateDataFromExistingQueryValues == false)
        {
            dtoDocStatisticArray = statistic.getDocumentState(readParameter());
            fillStoreDtoObjects(dtoDocStatisticArray);
        }

        
        Object[][] data         = null;
        // The count sizes the result array, so countFilter and isDTOInFilter must accept the same
        // entries or pos runs past the last row.
        int valCount            = dispatchFilter.countFilter(dtoDocStatisticArray);

        if (dtoDocStatisticArray == null)
        {
            // With no result, the method logs and returns null data.
            Logger.getInstance().error(this, "Keine Tabellendaten zum anzeigen");
        }
        else
        {
            data = new Object[valCount][titles.length];
            int pos = 0;
            // Cleared before refilling so rows from an earlier result set cannot map to wrong
            // array entries.
            mapIndex2Values.clear();

            if (dtoDocStatisticArray.length > 0)
            {
                for (int i = 0; i < dtoDocStatisticArray.length; i++)
                {
                    if (dispatchFilter.isDTOInFilter(dtoDocStatisticArray[i].getDtoDocumentationDispatch())) 
                    {
                        // The document id must parse as an integer, or NumberFormatException
                        // aborts the whole table; an Integer also matches the column class
                        // declared for this column.
                        data[pos][COL_DOCUMENTID]        = Integer.parseInt(dtoDocStatisticArray[i].getDocumentId());
                        data[pos][COL_NAME]              = dtoDocStatisticArray[i].getLastname() + " " + dtoDocStatisticArray[i].getFirstname();
                        data[pos][COL_DMPMODUL]          = dtoDocStatisticArray[i].getDmpModul();
                        // The case number is stored as an AlphanumericStringComparator, the class
                        // declared for this column in getDocumentListModel.
                        data[pos][COL_CASENUMBER]        = new AlphanumericStringComparator(dtoDocStatisticArray[i].getCaseNumber());
                        data[pos][COL_DOCUMENTATIONTYPE] = dtoDocStatisticArray[i].getDocumentationsType();
                        data[pos][COL_ICONFORTABLE]      = getIconForTable(dtoDocStatisticArray, i);
                        data[pos][COL_CREATED]           = new CustomDate(dtoDocStatisticArray[i].getCreated());
                        data[pos][COL_PRINTED]           = new CustomDate(dtoDocStatisticArray[i].getPrintedDate());
                        data[pos][COL_DISPATCHED]        = new CustomDate(dtoDocStatisticArray[i].getDispatched());
                        data[pos][COL_DISPATCHICON]      = dispatchFilter.getDispatchIcon(dtoDocStatisticArray[i].getDtoDocumentationDispatch(), viewinit.getLabelreader());
                        data[pos][DOCTOR_COLUMN]		 = dtoDocStatisticArray[i].getDoctorLanr();
                        // Example: with five entries of which only entries 1 and 3 pass the
                        // filter, row 0 maps to 1 and row 1 maps to 3.
                        mapIndex2Values.put(pos, i);
                        
                        pos++;
                    }
                }
            }
        }
        return data;
    }
    
    /**
     * Only changes the filter mode; the table shows the change after the next getData. Nothing
     * happens while the combo box has no selection.
     */
    public void setDispatchFilter()
    {
        Object selectedItem = view.getCbbFilterDispatchStatus().getSelectedItem();
        
        if (selectedItem != null)
        {
            String itemText = selectedItem.toString();
            IResourceReader reader = viewinit.getLabelreader();
            dispatchFilter.setDispatchFilterMode(itemText, reader);
        }
    }
    
    private IEmumWithIcon getIconForTable(DtoDocumentationStatistic[] values, int i)
    {
        // The icon combines three inputs: the completion state parsed from the state string, the
        // DMP version looked up in the id cache, and the invisible state of the entry.
        String stateString = values[i].getDocumentationsState();
        ECompletion completeState = ECompletion.getEnum(stateString);
        EDmpVersion version = getVersion(values[i].getDocumentId());
        EInvisible invisibleState = values[i].getInvisibleState();
        
        return EnumerationMixes.getIcon(completeState, invisibleState, version);
    }

    private void fillStoreDtoObjects(DtoDocumentationStatistic[] dtos)
    {
    	// A null query result adds nothing to the cache.
    	if (dtos == null)
    	{
    		return;
    	}
		
		for (DtoDocumentationStatistic dtoDocumentationStatistic : dtos)
		{
			storeDtoObjects.put(dtoDocumentationStatistic.getDocumentId(), dtoDocumentationStatistic);
		}
	}

      /** @return Die DMP Version der Dokumentation */  
	public EDmpVersion getVersion(String documentationsId)
	{
		// The id must already be in storeDtoObjects; otherwise get returns null and this line
		// throws NullPointerException.
		String version = storeDtoObjects.get(documentationsId).getDmpVersion();
		return EDmpVersion.getVersion(version);
	}
	
	public EInvisible getInvisibleStatus(String documentationId)
    {
        // Same precondition as getVersion: the id must have come from an earlier query.
        return storeDtoObjects.get(documentationId).getInvisibleState();
    }
	
    private TableModel getDocumentListModel(Object[][] data, String[] colnames)
    {
        // Declared column classes let the table pick type-specific renderers and comparisons. Any
        // index not listed, including DOCTOR_COLUMN, falls back to String.
        TableModel tm = new DefaultTableModel(data, colnames){
            private static final long serialVersionUID = 1123652034217176915L;

            public Class<?> getColumnClass(int columnIndex)
            {
                switch(columnIndex)
                {
                    case COL_DOCUMENTID:
                        return Integer.class;
                    case COL_NAME:
                        return String.class;
                    case COL_DMPMODUL:
                        return String.class;
                    case COL_CASENUMBER:
                        return AlphanumericStringComparator.class;
                    case COL_DOCUMENTATIONTYPE:
                        return String.class;
                    case COL_ICONFORTABLE:
                        return IEmumWithIcon.class;
                    case COL_CREATED:
                        return CustomDate.class;
                    case COL_PRINTED:
                        return CustomDate.class;
                    case COL_DISPATCHED:
                        return CustomDate.class;
                    case COL_DISPATCHICON:
                    	return Icon.class;
                }
                return String.class;
            }
            public boolean isCellEditable(int row, int column)
            {
                // Every cell is read-only; edits go through the dialog's buttons instead.
                return false;
            }
        };
     
        return tm;
    }

    /**
     * This Method gives you a default model for a combobox that selects the displayed document states
     * @return {@link ComboBoxModel}
     */
    public ComboBoxModel getComboboxModel()
    {
        // getTextState maps these labels back to the codes 1 to 5 by text, not by position. Only
        // the first item is created with both flags true.
        return new DefaultComboBoxModel<CheckableItem>(new CheckableItem[] {new CheckableItem(viewinit.getLabelreader().getValue("DOC_ALL")       , true, true),
                                                                            new CheckableItem(viewinit.getLabelreader().getValue("DOC_FULL")      , false, false),
                                                                            new CheckableItem(viewinit.getLabelreader().getValue("DOC_NOT_FULL")  , false, false),
                                                                            new CheckableItem(viewinit.getLabelreader().getValue("DOC_ERROR")     , false, false),
                                                                            new CheckableItem(viewinit.getLabelreader().getValue("DOC_SEND")      , false, false)});   
        
    }

    /**
     * row is a position in the filtered data of the last getData call; rows missing from the map
     * do nothing.
     */
    public void openKvConnectReport(int row)
    {
        if (mapIndex2Values!=null&&
            mapIndex2Values.containsKey(row) &&
            dtoDocStatisticArray.length>=mapIndex2Values.get(row))
        {
            int docDispatchListIndex = mapIndex2Values.get(row);
            DtoDocumentationStatistic dtoDocumentationStatistic = dtoDocStatisticArray[docDispatchListIndex];
            // The dispatch attached to the mapped entry is handed to the opener.
            kvConnectAnswerOpener.openKvConnectAnswer(dtoDocumentationStatistic.getDtoDocumentationDispatch().getDispatch());
        }
    }
    
    /**
     * Returns state codes only for a CheckedComboBox; a null or plain combo box yields an empty
     * list. The current selection is added first, then every other checked item, and unknown
     * labels (-1) are skipped. Example: selection "DOC_FULL" checked plus "DOC_ERROR" checked
     * gives [2, 4].
     */
    private ArrayList<Integer> translateStateComboBoxToParameter(JComboBox comboBox)
    {
        ArrayList<Integer> ret = new ArrayList<Integer>();
        if (comboBox != null&&
            comboBox instanceof CheckedComboBox<?>) 
        {
            @SuppressWarnings("rawtypes")
            ComboBoxModel model = comboBox.getModel();
            int i;
            int size = model.getSize();
            comboBox.isPopupVisible();
                CheckableItem selectedItem = (CheckableItem)model.getSelectedItem();
                if(selectedItem.isSelected())
                {
                    int textIndex = getTextState(selectedItem.text);
                    if(textIndex>0)
                    {
                        ret.add(textIndex);
                    }
                }
                for (i = 0; i < size; i++) 
                {
                    CheckableItem item = ((CheckableItem)model.getElementAt(i));
                    // The reference comparison keeps the selected item, already handled above,
                    // from being added twice.
                    if((selectedItem != item) &&
                       item.isSelected())
                    {
                        int textIndex = getTextState(item.text);
    
                        if (textIndex > 0)
                        {
                            ret.add(textIndex);
                        }
                    }
                }
            return ret;
        }
        return ret;
    }

    /**
     * Compares against the localized labels, so the items built in getComboboxModel must come from
     * the same reader; unknown text yields -1.
     */
    private int getTextState(String text)
    {
        if(text.equals(viewinit.getLabelreader().getValue("DOC_ALL")))
        {
            return 1; 
        }
        if(text.equals(viewinit.getLabelreader().getValue("DOC_FULL")))
        {
            return 2; 
        }
        if(text.equals(viewinit.getLabelreader().getValue("DOC_NOT_FULL")))
        {
            return 3; 
        }
        if(text.equals(viewinit.getLabelreader().getValue("DOC_ERROR")))
        {
            return 4; 
        }
        if(text.equals(viewinit.getLabelreader().getValue("DOC_SEND")))
        {
            return 5; 
        }
        
        return -1;
    }

    /**
     * Codes 1 to 3 follow the time-option labels built in DocStatusView.getCbbTimeOption; null or
     * an unknown label yields 0.
     */
    private int translateComboboxToParameter(Object o)
    {
        if (o == null)
        {
            return 0;
        }
        if(o.equals(viewinit.getLabelreader().getValue("DATE_CREATE")))
        {
            return 1;   
        }
        if(o.equals(viewinit.getLabelreader().getValue("DATE_PRINT")))
        {
            return 2;      
        }
        if(o.equals(viewinit.getLabelreader().getValue("DATE_SEND")))
        {
            return 3;
        }
        return 0;
    }
    


    /**
     * Collects every query parameter from the current state of the view at call time.
     */
    private DtoStatisticDocument readParameter()
    {
        DtoStatisticDocument param  = new DtoStatisticDocument();
        
        
        ArrayList<Integer> states   = translateStateComboBoxToParameter(view.getCbbExtendedFilter());
        
        param.setStateList(states);

        int secondParameter         = translateComboboxToParameter(view.getCbbTimeOption().getSelectedItem());
        param.setDate(secondParameter);

        String dateFrom             = view.getTxtDateFrom().getText();
        String dateTo               = view.getTxtDateTo().getText();

        // The date range is sent only when both fields are filled; if just one is filled, no range
        // is set at all.
        if (!dateFrom.isEmpty() && !dateTo.isEmpty())
        {
            param.setDatefrom(dateFrom);
            param.setDateupto(dateTo);
        }

        // The module selection is passed as the view returns it.
        param.setDmpModul(view.getModulArray());
        return param;
    }
    
    public DtoDocumentation getDocByNumber(String docid)
    {
        return docService.getDocumentation(docid);
    }

    /**
     * Runs a fresh query without updating dtoDocStatisticArray, mapIndex2Values or
     * storeDtoObjects.
     */
    public DtoDocumentationStatistic[] getCurrentData()
    {
        return statistic.getDocumentState(readParameter());
    }

    
    
    /**
     * The temp file only provides an output path; the service writes the list transformed with the
     * docu-statistic XSL and returns its own File. The method returns null if the temp file cannot
     * be created.
     */
    public File getDocuStatisticXml(List<DtoDocumentationStatistic> docuStatisticList, Map<String, String> mapOption)
    {
        File ret = null;
        try
        {
            ret = File.createTempFile("DMP_Dokumentationsstatistik", ".xml");
            // Registers the temp path for deletion when the JVM exits.
            ret.deleteOnExit();
            ret = statistic.getDocuStatisticXml(docuStatisticList, ret.getPath(), EPathManager.PATH_DOCU_STATISTIC_LIST_XSL.getPath(), mapOption);
        }
        catch (IOException e)
        {
            Logger.getInstance().error(this, "Could not create tmp Doculist file", e);
            return null;
        }
        return ret;
    }

	/**
	 * Set this before calling getTableModel to re-filter the cached result instead of querying
	 * again.
	 */
	public void setUpdateDataFromExistingQueryValues(boolean updateDataFromExistingQueryValues)
	{
		this.updateDataFromExistingQueryValues = updateDataFromExistingQueryValues;
	}
}

/*
 * Builds the table of a patient's documentations for the history view and keeps the fetched
 * records for later lookups. loadDocumentationData asks the statistic service for the patient's
 * documents and caches each returned record by document id. It then turns the records into rows of
 * seven columns and wraps them in a typed table model. getVersion and getInvisibleState read that
 * cache, so they only answer for ids returned by an earlier load. getPatientInfo is separate: it
 * reloads a patient using the number that fits stand-alone or integrated mode.
 */
package com.cg.cgsw.dmp.client.statistic.docuHistory;

import com.cg.cgsw.client.controls.CustomDate;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationStatistic;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStatisticDocument;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EnumerationMixes;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EDmpVersion;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EInvisible;
import com.cg.cgsw.dmp.objectcollection.entities.enums.IEmumWithIcon;
import com.cg.cgsw.dmp.objectcollection.mapping.PersonMapping;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.StatisticService;
import com.cg.cgsw.domain.service.api.IPatientService;
import com.cg.cgsw.domain.service.api.ISoftwareService;
import com.cg.cgsw.domain.service.api.IStatisticService;
import com.cg.cgsw.utilities.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class DocsViewModel {
	
	private IPatientService patservice;
	private ISoftwareService swservice;
	
	private ViewInitialization init;
	
	IStatisticService statistic;
	
	public DocsViewModel(){
		patservice = new PatientService();
		swservice = new SoftwareService();
		statistic = new StatisticService();
		init = new ViewInitialization();
	}
	
	/**
	 * The query is fixed apart from the patient id: a state list holding only 1, and modules 1
	 * through 11. The returned model's column order follows getTitles.
	 */
	public TableModel loadDocumentationData(String id){

		String[] titles = getTitles();
		DtoStatisticDocument param = new DtoStatisticDocument();
		param.setStateList(new ArrayList<Integer>());
		param.getStateList().add(1);
		param.setPatientId(id);
		int[] dmpModul = {1,2,3,4,5,6,7,8,9,10,11};
		
		param.setDmpModul(dmpModul);
		
		Object[][] data = getData(titles, param);
		
		return getDocumentListModel(data, titles);
	}

	private String[] getTitles() {
		String[] titles = {init.getLabelreader().getValue("DOC_ID_SHORT"),
				init.getLabelreader().getValue("MODUL"),
				init.getLabelreader().getValue("DOC_TYPS"),
				init.getLabelreader().getValue("STATUS"),
				init.getLabelreader().getValue("DATE_CREATE"),
  				init.getLabelreader().getValue("DATE_PRINT"),
  				init.getLabelreader().getValue("DATE_SEND")
		};
		return titles;
	}
	
	/**
	 * Cache of fetched records keyed by document id. A later load overwrites entries with the same
	 * id but never removes older ones. getVersion and getInvisibleState read only from here.
	 */
	private HashMap<String,DtoDocumentationStatistic> storeDtoObjects = new HashMap<String,DtoDocumentationStatistic>();

	/**
	 * A null result adds nothing; if one result holds the same id twice, the last record wins.
	 */
	private void fillStoreDtoObjects(DtoDocumentationStatistic[] dtos){
		if(dtos == null){return;}
		for (DtoDocumentationStatistic dtoDocumentationStatistic : dtos) {
			storeDtoObjects.put(dtoDocumentationStatistic.getDocumentId(),dtoDocumentationStatistic);
		}
	}
	
	public EDmpVersion getVersion(String documentationsId){
		String version = storeDtoObjects.get(documentationsId).getDmpVersion();
		return EDmpVersion.getVersion(version);
	}
	
	public EInvisible getInvisibleState(String documentationsId){
		return storeDtoObjects.get(documentationsId).getInvisibleState();
	}
	
	private Object[][] getData(String[] titles, DtoStatisticDocument param){
		
		DtoDocumentationStatistic[] values = statistic.getDocumentState(param);

		// This must run before the row loop, because getVersion below looks each record up in the
		// cache.
		fillStoreDtoObjects(values);
		
		Object[][] data = null;
		if(values != null){
			data = new Object[values.length][titles.length];
			if(values.length> 0){
				for(int i = 0 ; i < values.length; i++){
					// The id is stored as an Integer so the column, which the table model declares
					// as Integer, sorts numerically (9 before 10). A non-numeric id makes parseInt
					// throw.
					data[i][0] = Integer.parseInt(values[i].getDocumentId());
					data[i][1] = values[i].getDmpModul();
					data[i][2] = values[i].getDocumentationsType();
					String stateString = values[i].getDocumentationsState();
					ECompletion completeState = ECompletion.getEnum(stateString);
					EDmpVersion version = getVersion(values[i].getDocumentId());
					EInvisible invisibleState = values[i].getInvisibleState();
					// The status column shows one icon derived from completion state, invisibility
					// and DMP version together.
					IEmumWithIcon mixedIcon = EnumerationMixes.getIcon(completeState, invisibleState, version);
					data[i][3] = mixedIcon;
					data[i][4] = new CustomDate(values[i].getCreated());
					data[i][5] = new CustomDate(values[i].getPrintedDate());
					data[i][6] = new CustomDate(values[i].getDispatched());
				}
			}
		} else {
			// When the service returns null, data stays null and the only effect is this log
			// entry.
			Logger.getInstance().error(this, "Keine Tabellendaten zum Anzeigen");
		}
		return data;
	}

	
	private static TableModel getDocumentListModel( Object[][] data,String[] colnames){
		TableModel tm = new DefaultTableModel(data,colnames){

			private static final long serialVersionUID = 5700437971415693137L;

			/**
			 * Sets the type of every column.
			 */
			@Override
			public Class<?> getColumnClass(int columnIndex) {
				// These indices must match the column layout filled in getData; the declared
				// classes decide how the table renders and sorts each column.
				if (columnIndex == 0) {
					return Integer.class;
				} else if (columnIndex == 3) {
					return IEmumWithIcon.class;
				} else if (columnIndex == 4 || columnIndex == 5 || columnIndex == 6){
					return CustomDate.class;
				} else {
					return String.class;
				}
			}
			
		  };
		return tm;
	}

	public Patient getPatientInfo(Patient patient) {				
		
		String patid;
		// Stand-alone mode looks the patient up by its own number, otherwise by the AIS number.
		// The flag passed to the service is the inverse of stand-alone.
		if(swservice.isStandAlone()){
			patid = patient.getPatnumber();
		} else {
			patid = patient.getPatnummberais();
		}
		
		return PersonMapping.convertPatient(patservice.getPatientData(patid,!swservice.isStandAlone()));

	}

}

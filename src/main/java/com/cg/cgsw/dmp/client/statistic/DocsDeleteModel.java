/*
 * Builds the table model for a patient's documentations that have not been dispatched, and
 * forwards single deletions to the documentation service. loadData fetches translated column
 * titles, turns each short DTO from the statistic service into one row, and wraps the rows in a
 * DefaultTableModel. In that model the first column is an editable Boolean checkbox and all other
 * columns are read-only. The column order in getTitles and getData must match, because
 * DocsDeleteController reads the id and module by column index.
 */
package com.cg.cgsw.dmp.client.statistic;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationShort;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.StatisticService;
import com.cg.cgsw.domain.service.api.IDocumentationService;
import com.cg.cgsw.domain.service.api.IStatisticService;
import com.cg.cgsw.utilities.api.IResourceReader;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class DocsDeleteModel {

	private ViewInitialization init;

	public DocsDeleteModel() {
		init = new ViewInitialization();
	}

	public String[] getTitles() {
		IResourceReader label = init.getLabelreader();
		// The first title is empty because column 0 holds the checkbox; the eight titles also fix
		// the width of every row.
		String[] titles = { "", label.getValue("DOCUMENTATION_NUMBER_SHORT"),
				label.getValue("CASENUMBER"),
				label.getValue("MODUL"), label.getValue("TYP"),
				label.getValue("DOCTOR"), label.getValue("STATUS"),
				label.getValue("DATE_CREATE") };
		return titles;
	}

	public TableModel loadData(String patid) {
		String[] titles = getTitles();
		Object[][] data = getData(titles, patid);
		return documentModel(data, titles);
	}

	private Object[][] getData(String[] titles, String patientid) {
		IStatisticService statistic = new StatisticService();
		DtoDocumentationShort[] values = statistic
				.getNotDispatchListByPatient(patientid);

		// When the service returns null or an empty array, data stays null, and DefaultTableModel
		// then gives a model with titles but no rows.
		Object[][] data = null;
		if (values != null && values.length > 0) {
			data = new Object[values.length][titles.length];
			for (int i = 0; i < values.length; i++) {
				// Every row starts unticked; a Boolean is needed so the checkbox column renders
				// and the controller's "true" test works.
				data[i][0] = false;
				data[i][1] = values[i].getDocumentId();
				data[i][2] = values[i].getCaseNumber();
				data[i][3] = values[i].getModuleString();
				data[i][4] = values[i].getDocumentationType();
				data[i][5] = values[i].getDoctor();
				final String stateString = values[i].getDocumentationState();
				// The state string is converted to ECompletion so column 6 holds the type that
				// getColumnClass declares for it.
				final ECompletion completeState = ECompletion
						.getEnum(stateString);
				data[i][6] = completeState;
				data[i][7] = values[i].getCreated();
			}
		}
		return data;
	}

	private TableModel documentModel(Object[][] data, String[] colnames) {
		TableModel tm = new DefaultTableModel(data, colnames) {

			private static final long serialVersionUID = 1123652034217176915L;

			@Override
			public Class<?> getColumnClass(int columnIndex) {
				// The declared classes pick the renderers: a checkbox for column 0, the enum's
				// renderer for column 6, and text for the rest.
				switch (columnIndex) {
				case 0:
					return Boolean.class;
				case 6:
					return ECompletion.class;
				default:
					return String.class;
				}
			}

			@Override
			public boolean isCellEditable(int row, int column) {
				// Only the checkbox can be edited, so users can tick rows but not change their
				// data.
				return (column == 0);
			}
		};
		return tm;
	}
	
	/**
	 * DalException is passed up to DocsDeleteController, which shows a warning for the row.
	 */
	public boolean deleteDocumentation(String id, EDmpModule module) throws DalException {
		IDocumentationService service = new DocumentationService();
		return service.deleteDocumentation(id, module);
	}

}

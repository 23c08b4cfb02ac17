package com.cg.cgsw.dmp.client.statistic.dialogs;

import com.cg.cgsw.client.controls.CustomDate;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationDispatch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaList;
import com.cg.cgsw.dmp.objectcollection.entities.Dispatch;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EDmpVersion;
import com.cg.cgsw.domain.helper.KVConnectFilter;
import com.cg.cgsw.domain.service.DataPointService;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.StatisticService;
import com.cg.cgsw.domain.service.api.IDatapointService;
import com.cg.cgsw.domain.service.api.IDocumentationService;
import com.cg.cgsw.domain.service.api.IStatisticService;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.path.EPathManager;

import java.io.File;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Builds the table model for the send report dialog. Keeps the last service result in values and
 * the shown rows as Dispatch objects keyed by document id and module.
 */
public class SendReportModel {

	private final SendReportView view;
	private final ViewInitialization viewInit;

	private final Collection<DtoKbvSddaList> dataPoints;
	private Map<String, Dispatch> dispatchObjects;

	private final IStatisticService statistic;
	private final IDocumentationService docService;

	private final KVConnectFilter dispatchFilter;

	private DtoDocumentationDispatch[] values;

	private boolean updateDataFromExistingQueryValues = false;

	private ImageIcon dmp5AdobeReaderIcon;
	private ImageIcon dmp4AdobeReaderIcon;

	/**
	 * Last of the nine titles; getTitles must keep this index in range.
	 */
	private static final int DOCTOR_COLUMN = 8;

	public SendReportModel(final SendReportView view) {
		this.view = view;
		viewInit = view.getViewinit();
		setAdobeReaderIcons();

		dispatchFilter = new KVConnectFilter();
		final IDatapointService datapointService = new DataPointService();
		// Data points are loaded once here; the combo box and getSelectedSddaId both use this
		// snapshot.
		dataPoints = datapointService.getAllDatapointByPractice();

		statistic = new StatisticService();
		docService = new DocumentationService();

	}

	private void setAdobeReaderIcons() {
		dmp5AdobeReaderIcon = new ImageIcon(
				getClass().getClassLoader().getResource(
						EPathManager.PATH_IMAGE_MEDIUM.getPath() + "acrobatReader.png"),
				viewInit.getLabelreader().getValue("SHOW_SEND_PROTOCOL"));
		dmp4AdobeReaderIcon = new ImageIcon(
				getClass().getClassLoader().getResource(
						EPathManager.PATH_IMAGE_MEDIUM.getPath() + "acrobatReader_inactive.png"),
				viewInit.getLabelreader().getValue("SHOW_SEND_PROTOCOL_NOTTHERE"));
	}

	/**
	 * Synchronized, so that two loads running at once do not mix their query results.
	 */
	public synchronized TableModel getTableModel(final Map<String, Dispatch> dispatchObjects) {
		final String[] titles = getTitles();
		final Object[][] data = getData(titles, dispatchObjects);

		return getTableModel(data, titles);
	}

	/**
	 * The order of the titles fixes the column indices used by getData, getColumnClass and
	 * SendReportController.
	 */
	private String[] getTitles() {
		return new String[] { viewInit.getLabelreader().getValue("ALL"),
				viewInit.getLabelreader().getValue("DOC_ID_SHORT"), viewInit.getLabelreader().getValue("NAME_LAST_FIRST"),
				viewInit.getLabelreader().getValue("DOC_TYPS"), viewInit.getLabelreader().getValue("MODUL"),
				viewInit.getLabelreader().getValue("DATE_SEND"), viewInit.getLabelreader().getValue("SHOW_SEND_PROTOCOL_SHORT"),
				viewInit.getLabelreader().getValue("STATUS"), "DoctorLanr (nicht sichtbar)" };
	}

	/**
	 * 
	 * This method creates the object array for a new table model. The column
	 * count is equal to the title count.
	 * 
	 * Unless the existing query values are to be reused, the dispatch list is
	 * loaded first. The method "countFilter" then determines how many entries
	 * conform to the filter rules, which gives the size of the data array. Only
	 * the filtered entries are copied into the array and stored as dispatch
	 * objects (Entity Dispatch).
	 * 
	 * @param titles
	 *            - object bounded table headers
	 * 
	 * @param dispatchObjects
	 *            - receives the dispatch objects of the rows
	 * 
	 * @return object array, which simulate a table, or null if no entry matches
	 */
	private Object[][] getData(final String[] titles, final Map<String, Dispatch> dispatchObjects) {
		final String dateFrom = view.getTxtDateFrom().getText();
		final String dateTo = view.getTxtDateTo().getText();
		final String datapoint = getSelectedSddaId();
		final int[] module = view.getModulArray();

		// When set, the previous result is filtered again without a new service call. This is used
		// by a change of the status filter.
		if (!updateDataFromExistingQueryValues) {
			this.values = statistic.getDispatchList(dateFrom, dateTo, datapoint, module,
					view.getCbSuppressDuplicates().isSelected());
		}

		Object[][] data = null;

		// The array size must equal the number of entries accepted by isDTOInFilter below.
		// Otherwise pos runs past the end or rows stay null.
		final int valCount = dispatchFilter.countFilter(this.values);

		// With no match the method returns null, and DefaultTableModel then holds no rows.
		if (this.values != null && valCount > 0) {
			data = new Object[valCount][titles.length];
			int pos = 0;

			for (final DtoDocumentationDispatch documentationDispatch : this.values) {

				if (dispatchFilter.isDTOInFilter(documentationDispatch)) {

					// Entries with the same document id and module replace the earlier map entry,
					// while each still gets its own row.
					dispatchObjects.put(generateDispatchObjectsKey(documentationDispatch.getDocumentId(),
							documentationDispatch.getModul()), new Dispatch(documentationDispatch));

					data[pos][0] = false;
					// The id must be numeric; leading zeros are dropped, e.g. "0042" is shown as
					// 42.
					data[pos][1] = Integer.parseInt(documentationDispatch.getDocumentId());
					data[pos][2] = documentationDispatch.getLastname() + ", " + documentationDispatch.getFirstname();
					data[pos][3] = documentationDispatch.getType();
					data[pos][4] = documentationDispatch.getModul();
					data[pos][5] = new CustomDate(documentationDispatch.getDispatchDate());
					data[pos][6] = getIconForTableDispatchDoc(documentationDispatch.getDmpversion());
					data[pos][7] = dispatchFilter.getDispatchIcon(documentationDispatch, viewInit.getLabelreader());
					data[pos][DOCTOR_COLUMN] = documentationDispatch.getDoctorLanr();
					pos++;
				}
			}
		}

		return data;
	}

	public void setDispatchFilter() {
		if (view.getCbbFilterDispatchStatus().getSelectedItem() != null) {
			final String itemText = view.getCbbFilterDispatchStatus().getSelectedItem().toString();
			final IResourceReader reader = viewInit.getLabelreader();
			dispatchFilter.setDispatchFilterMode(itemText, reader);
		}
	}

	/**
	 * 
	 * returns the adobe reader icons
	 * 
	 * 
	 * 
	 * @param dmpVersion
	 *            is the used version for dmp documentation (V4 or V5)
	 * 
	 * @return adobe icon
	 */
	private ImageIcon getIconForTableDispatchDoc(final String dmpVersion) {
		// Every version other than V5 gets the inactive icon; a null version throws.
		if (dmpVersion.equals(EDmpVersion.V5.toString())) {
			return dmp5AdobeReaderIcon;
		}

		return dmp4AdobeReaderIcon;
	}

	public ComboBoxModel<String> getExtendedFilterModel() {
		// Index 0 is the "all" entry, so the data points are shifted by one. For example, three
		// data points give four entries.
		final String[] result = new String[dataPoints.size() + 1];
		result[0] = viewInit.getLabelreader().getValue("DATAPOINT_ALL");

		int i = 0;
		for (final DtoKbvSddaList dto : dataPoints) {
			result[i + 1] = dto.getName();
			i++;
		}
		return new DefaultComboBoxModel<>(result);
	}

	private String getSelectedSddaId() {
		// If no data point name matches, e.g. for the "all" entry, "0" is kept. With equal names
		// the last match wins.
		String sddaNumber = "0"; // equals all sdda numbers

		if (view.getCbbExtendedFilter().getSelectedItem() == null) {
			return sddaNumber;
		}

		final String selectedSdda = view.getCbbExtendedFilter().getSelectedItem().toString();

		for (final DtoKbvSddaList sdda : dataPoints) {
			if (sdda.getName().equals(selectedSdda)) {
				sddaNumber = sdda.getSddaId();
			}
		}

		return sddaNumber;
	}

	private TableModel getTableModel(final Object[][] data, final String[] colnames) {
		return new DefaultTableModel(data, colnames) {

			private static final long serialVersionUID = 1123652034217176915L;

			@Override
			public Class<?> getColumnClass(final int columnIndex) {
				// The column classes choose the renderer and the sorting, e.g. check boxes for
				// column 0 and icons for 6 and 7.
				return switch (columnIndex) {
				case 0 -> Boolean.class;
				case 1 -> Integer.class;
				case 5 -> CustomDate.class;
				case 6, 7 -> Icon.class;
				default -> String.class;
				};
			}

			@Override
			public boolean isCellEditable(final int row, final int column) {
				// Only the check box column is editable; all other cells are display only.
				return column == 0;
			}

		};
	}

	/**
	 * 
	 * This method generate the key for the map with all dto files.
	 * 
	 * 
	 * 
	 * @param docId
	 *            of union entity
	 * 
	 * @param module
	 *            describes which module was used
	 * 
	 * @return the key, document id and module joined by "#"
	 */
	public String generateDispatchObjectsKey(final String docId, final String module) {
		// For example, document id "123" and module "M" give "123#M".
		return docId + "#" + module;
	}

	/**
	 * 
	 * This helper method provide a call to the domain service
	 * 
	 * 
	 * 
	 * @param file
	 *            the file the dispatch statistic is written to
	 * 
	 * @param selectedDocId
	 *            is the document id value, where the user has clicked on table
	 *            model (view)
	 * 
	 * @param selectedSendDate
	 *            is the date identifier, which report list should be reload
	 * 
	 * @return the result of the domain service
	 */
	public boolean getSendStatistic(final File file, final String selectedDocId, final String selectedSendDate) {
		// The controller opens the list selector when this returns true; otherwise it checks the
		// file length.
		return statistic.getDispatchFile(file, selectedDocId, selectedSendDate);
	}

	/**
	 * 
	 * This method get all sendings, so the dates with in the from to
	 * restriction.
	 * 
	 * 
	 * 
	 * @param dateFrom
	 *            - the begin date / from date
	 * 
	 * @param dateTo
	 *            - end date of selected dispatch data
	 * 
	 * @return the dates of the sendings
	 */
	public Date[] getSentDates(final String dateFrom, final String dateTo) {
		return docService.getSendingList(dateFrom, dateTo);
	}

	public Map<String, Dispatch> getDispatchObjects() {
		return this.dispatchObjects;
	}

	/**
	 * Set together with the table model, so lookups by the controller only find rows of the
	 * current table.
	 */
	public void setDispatchObjects(final Map<String, Dispatch> dispatchObjects) {
		this.dispatchObjects = dispatchObjects;
	}

	public void setUpdateDataFromExistingQueryValues(final boolean updateDataFromExistingQueryValues) {
		this.updateDataFromExistingQueryValues = updateDataFromExistingQueryValues;
	}
}

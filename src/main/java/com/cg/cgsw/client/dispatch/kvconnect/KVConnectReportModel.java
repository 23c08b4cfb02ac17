package com.cg.cgsw.client.dispatch.kvconnect;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDispatch;
import com.cg.cgsw.dmp.objectcollection.dto.kvConnect.DtoKvConnectMail;
import com.cg.cgsw.domain.helper.KVConnectFilter;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.api.IDocumentationService;
import com.cg.cgsw.utilities.path.EPathManager;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

/**
 * The table model contains DtoDispatch objects which contain KV Connect
 * messages, i.e. error messages or confirmation messages
 * 
 *
 */

public class KVConnectReportModel extends AbstractTableModel {
	/**
	 * create date
	 */
	public static final int COL_DATE = 0;

	/**
	 * edmp module name
	 */
	public static final int COL_EDMPMODULE = 1;

	/**
	 * icon of the mail
	 */
	public static final int COL_ICON_MAIL = 2;

	/**
	 * icon of the attachments
	 */
	public static final int COL_ICON_ATTACHMENT = 3;

	/**
	 * icon check by reading the kv connect message
	 */
	public static final int COL_ICON_CHECK = 4;

	/**
	 * whether the report was read
	 */
	public static final int COL_DATE_READ = 5;

	/**
	 * message of the kv connect dtos; is not visible in the table but in the
	 * message area which is filled by getting the value at
	 * <code>COL_REPORT</code> on the selected row
	 */
	public static final int COL_REPORT = 6;

	/**
	 * index of the dispatch list
	 */
	public static final int COL_DISPATCHLIST_INDEX = 7;

	private ViewInitialization viewinit;
	private DtoDispatch[] docDispatchList;
	private Object[][] data;
	private String[] titles;
	private IDocumentationService service;
	private KVConnectFilter kvConnectFilter;
	private ImageIcon iconCheck = new ImageIcon(getClass().getClassLoader().getResource(
			EPathManager.PATH_IMAGE_SMALL.getPath() + "check_mark.png"));
	/**
	 * Public because the header renderer in the controller shows it in the attachment column.
	 */
	public ImageIcon iconAttachment = new ImageIcon(getClass().getClassLoader().getResource(
			EPathManager.PATH_IMAGE_SMALL.getPath() + "paperclip.png"));
	private KVConnectAnswerOpener kvConnectAnswerOpener;

	public KVConnectReportModel(ViewInitialization viewinit) {
		this.kvConnectAnswerOpener = new KVConnectAnswerOpener();
		this.viewinit = viewinit;
		this.kvConnectFilter = new KVConnectFilter(KVConnectFilter.FilterMode.ALL);
		setContents(kvConnectFilter.getFilterMode());
	}

	public int getRowCount() {
		if (data != null) {
			return data.length;
		} else {
			return 0; // Object is not initialized
		}
	}

	public int getColumnCount() {
		// Only indexes 0 to 4 are table columns. COL_DATE_READ, COL_REPORT and
		// COL_DISPATCHLIST_INDEX live only in data.
		return 5;
	}

	public Object getValueAt(int row, int col) {
		if (col == COL_DATE) {
			return data[row][COL_DATE];
		} else if (col == COL_EDMPMODULE) {
			return data[row][COL_EDMPMODULE];
		} else if (col == COL_ICON_MAIL) {
			return data[row][COL_ICON_MAIL];
		} else if (col == COL_ICON_ATTACHMENT) {
			return data[row][COL_ICON_ATTACHMENT];
		} else {
			// Any column from 4 up returns the check icon.
			return data[row][COL_ICON_CHECK];
		}
	}

	/**
	 * Only this queries the service. setFilter remaps the list already loaded, so a filter switch
	 * shows no new dispatches.
	 */
	public void setContents(KVConnectFilter.FilterMode kvConnectFilterMode) {
		loadData();
		setFilter(kvConnectFilterMode);
	}

	public void setFilter(KVConnectFilter.FilterMode kvConnectFilterMode) {
		kvConnectFilter.setFilterMode(kvConnectFilterMode);
		titles = loadTitles();
		mapDataToTable();
		// On this event JTable clears its selection and rereads all rows.
		fireTableDataChanged();
	}

	/**
	 * checks if the kv connect dispatch of the given row is still pending
	 * 
	 * @param row
	 *            that shall be checked
	 * @return true if the dispatch is pending, false otherwise
	 */
	public boolean isRowPending(int row) {
		// row is a model row. The hidden index leads back into docDispatchList, because data holds
		// only the filtered subset.
		int dispatchIndex = (Integer) data[row][COL_DISPATCHLIST_INDEX];
		return docDispatchList[dispatchIndex].isKvConnectPending();
	}

	private String[] loadTitles() {
		return new String[] { viewinit.getLabelreader().getValue("DATE"),
				viewinit.getLabelreader().getValue("MODUL_SINGULAR"),
				viewinit.getLabelreader().getValue("KV_CONNECT_STATUS"), " ",
				viewinit.getLabelreader().getValue("READ"), };
	}

	/**
	 * load the filtered data
	 */
	private void loadData() {
		service = new DocumentationService();
		DtoDispatch[] docDispatchListAll = service.getKvConnectDispatchList();
		docDispatchList = filterSingleCasesFromCasePairs(docDispatchListAll);
	}

	/**
	 * Keeps every dispatch that has a receivedMessageId. A dispatch without a
	 * receivedMessageId is only kept if its messageId is not the
	 * receivedMessageId of another dispatch of the list.
	 * 
	 * @param docDispatchListAll
	 *            all kv connect dispatches
	 * @return the dispatch list without the dispatches that are answered by
	 *         another dispatch of the list
	 */
	private DtoDispatch[] filterSingleCasesFromCasePairs(DtoDispatch[] docDispatchListAll) {
		// Example: dispatch A has messageId "m1" and no receivedMessageId, and dispatch B has
		// receivedMessageId "m1". A is dropped and B kept, so a sent-and-answered pair shows as
		// one row. Input order is kept. Each candidate scans the whole list, so cost grows with
		// the square of its length.
		ArrayList<DtoDispatch> temp = new ArrayList<>();
		for (int i = 0; i < docDispatchListAll.length; i++) {
			if (docDispatchListAll[i].getKvConnectMailReceived().getReceivedMessageID() != null) {
				temp.add(docDispatchListAll[i]);
			} else {
				String messageId = docDispatchListAll[i].getKvConnectMailReceived().getMessageId();
				if (!existsMessageIdInReceivedMessageIds(messageId, docDispatchListAll)) {
					temp.add(docDispatchListAll[i]);
				}
			}
		}
		return temp.toArray(new DtoDispatch[temp.size()]);
	}

	private boolean existsMessageIdInReceivedMessageIds(String messageId,
			DtoDispatch[] docDispatchListAll) {
		for (int i = 0; i < docDispatchListAll.length; i++) {
			String toCompare = docDispatchListAll[i].getKvConnectMailReceived()
					.getReceivedMessageID();
			// A dispatch never matches itself here, since only dispatches with a null
			// receivedMessageId are checked and equals(null) is false. messageId must not be null,
			// or this line throws NullPointerException.
			if (messageId.equals(toCompare)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * maps the elements from the array docDispatchList to the two dimensional
	 * array data
	 */
	private void mapDataToTable() {
		// The array size comes from countFittingDTOs, whose OK, pending, error order must classify
		// each dispatch the same way isDTOInFilter does. The pos check stops an overflow if more
		// dispatches pass the filter; fewer would leave rows of nulls at the end.
		int dataLength = countFittingDTOs();
		data = new Object[dataLength][8];
		int pos = 0;

		for (int n = 0; n < docDispatchList.length; n++) {

			if (kvConnectFilter.isDTOInFilter(docDispatchList[n]) && pos < dataLength) {
				// add the index of the dispatch list. this index is saved and
				// can be
				// used if the xml document is opened or teh report was read
				data[pos][COL_DISPATCHLIST_INDEX] = n;
				data[pos][COL_DATE] = docDispatchList[n].getCreateDate();
				data[pos][COL_EDMPMODULE] = docDispatchList[n].getEDMPModuleName();
				data[pos][COL_ICON_MAIL] = kvConnectFilter.getIcon(docDispatchList[n]);
				data[pos][COL_DATE_READ] = docDispatchList[n].isKvConnectReportRead();
				// determine which icon must be displayed at the
				// COLUMN_ICON_CHECK
				if (!docDispatchList[n].isKvConnectReportRead()) {
					data[pos][COL_ICON_CHECK] = kvConnectFilter.iconBlank;
				} else {
					data[pos][COL_ICON_CHECK] = iconCheck;
				}
				if (docDispatchList[n].getDispatchMessage() == null) {
					// The empty string keeps toString in getKVConnectMessage from failing on a
					// missing message.
					data[pos][COL_REPORT] = "";
				} else {
					data[pos][COL_REPORT] = docDispatchList[n].getDispatchMessage();
				}
				// determine which icon must be displayed at the
				// COLUMN_ICON_ATTACHMENT
				if (docDispatchList[n].isKvConnectOk()
						|| docDispatchList[n].getKvConnectMailReceived().getErrorType() == DtoKvConnectMail.ERROR_TYPE.KV_ERROR) {
					data[pos][COL_ICON_ATTACHMENT] = iconAttachment;
				} else {
					data[pos][COL_ICON_ATTACHMENT] = kvConnectFilter.iconBlank;
				}
				pos++;
			}
		}
	}

	/**
	 * checks if kv connect report is read
	 * 
	 * @param row
	 *            row that is checked
	 * @return true if kv report is saved as read, false otherwise
	 */
	public boolean isRead(int row) {
		boolean ret = false;
		// Only the upper bound is checked, so a negative row throws.
		if (row < data.length)
			ret = (Boolean) data[row][COL_DATE_READ];
		return ret;
	}

	public boolean isErrorWithoutAttachment(int row) {
		boolean ret = false;
		if (row < data.length)
			ret = (data[row][COL_ICON_MAIL] == kvConnectFilter.iconError && data[row][COL_ICON_ATTACHMENT] == kvConnectFilter.iconBlank);
		return ret;
	}

	/**
	 * set row saved as read, not only in the model but also in the database
	 * 
	 * @param row
	 *            the row that is saved as read
	 */
	public void setXmlReportRead(int row) {
		// Runs at most once per row, so once a row is read the service is not called again.
		// Unboxing needs the flag to be non-null.
		if ((boolean) data[row][COL_DATE_READ] == false) {
			int docDispatchListIndex = (Integer) data[row][COL_DISPATCHLIST_INDEX];
			if ((docDispatchListIndex >= 0) && (docDispatchListIndex < docDispatchList.length)) {
				// The service is written before the local flags, so if it throws, the row stays
				// unread in the model.
				service.setKvConnectReadTime(docDispatchList[docDispatchListIndex]
						.getKvConnectMailReceived());
				docDispatchList[docDispatchListIndex].setKvConnectReportRead(true);
				// No table event is fired, so the caller has to repaint.
				data[row][COL_DATE_READ] = true;
				data[row][COL_ICON_CHECK] = iconCheck;
			}
		}
	}

	private int countFittingDTOs() {
		// With the ALL filter every dispatch fits.
		int fitting = docDispatchList.length;
		if (!kvConnectFilter.isFilterAll()) {
			int numOk = 0, numPending = 0, numErrors = 0;
			for (int i = 0; i < docDispatchList.length; i++) {
				if (docDispatchList[i].isKvConnectOk()) {
					numOk++;
				} else if (docDispatchList[i].isKvConnectPending()) {
					numPending++;
				} else {
					numErrors++;
				}
			}

			if (kvConnectFilter.isFilterOk()) {
				fitting = numOk;
			} else if (kvConnectFilter.isFilterPending()) {
				fitting = numPending;
			} else if (kvConnectFilter.isFilterError()) {
				fitting = numErrors;
			}
		}
		return fitting;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		if (columnIndex == COL_ICON_MAIL || columnIndex == COL_ICON_CHECK
				|| columnIndex == COL_ICON_ATTACHMENT) {
			return Icon.class;
		} else if (columnIndex == COL_DATE_READ) {
			return com.cg.cgsw.utilities.wrapper.Boolean.class;
		} else {
			// The class is taken from the first row, and a null value or an empty table falls back
			// to String.
			Object valueAt = getRowCount() > 0 ? getValueAt(0, columnIndex) : null;
			if (valueAt == null) {
				return String.class;
			}
			return valueAt.getClass();
		}
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	/**
	 * Returns the message details of the specified KvConnect entry
	 * 
	 * @param row
	 *            The row number of the entry
	 * @return The message details of the specified KvConnect entry, an empty
	 *         String if either the row is not within the available data-rows or
	 *         if it does not have any details.
	 */
	public String getKVConnectMessage(int row) {
		if (row >= 0 && row < data.length) {
			return data[row][COL_REPORT].toString();
		}

		return "";
	}

	/**
	 * opens kv connect report that is shown in a new window
	 */
	public void openKvConnectReport(int row) {
		if (data[row][COL_DISPATCHLIST_INDEX] != null) {
			int docDispatchListIndex = (Integer) data[row][COL_DISPATCHLIST_INDEX];
			DtoDispatch dtoDispatch = docDispatchList[docDispatchListIndex];
			// The row is marked read only when the opener reports that the answer was opened.
			if (kvConnectAnswerOpener.openKvConnectAnswer(dtoDispatch)) {
				setXmlReportRead(row);
			}
		}
	}

	public String[] getTitles() {
		return titles;
	}
}

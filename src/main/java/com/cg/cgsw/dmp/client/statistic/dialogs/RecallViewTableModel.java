/*
 * Swing table model for the recall list; updateWholeTable resets its state and loadData fetches
 * documentations, keeps the newest recall date per entry, optionally attaches appointments, sets
 * the contacted and new-documentation flags, and builds one value list per documentation. Rows
 * come from filterdDocumentations, a subset of allDocumentations chosen by filterForDoctors, while
 * cell values live in the data map keyed by the documentation object. Because edits are written
 * into that shared map, they survive filter changes, and saveContactedStatus writes back the
 * contacted value of every loaded row, including rows hidden by the filter.
 */
package com.cg.cgsw.dmp.client.statistic.dialogs;

import com.cg.cgsw.client.controls.AlphanumericStringComparator;
import com.cg.cgsw.client.controls.CustomDate;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.dmp.client.utlis.JTableBooleanIcons;
import com.cg.cgsw.dmp.client.utlis.JTablePraxisTimerIconRenderer;
import com.cg.cgsw.dmp.objectcollection.dto.DtoAppointment;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationStatistic;
import com.cg.cgsw.dmp.objectcollection.entities.RecallQueryParameter;
import com.cg.cgsw.domain.helper.RecallFilter;
import com.cg.cgsw.domain.service.PraxisTimerService;
import com.cg.cgsw.domain.service.StatisticService;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.date.SystemDate;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class RecallViewTableModel extends AbstractTableModel
{
	private StatisticService statisticService;

	/**
	 * allDocumentations holds everything loaded, filterdDocumentations holds the rows currently
	 * shown, and data maps each documentation to its row values; HashMap lookups depend on the
	 * documentation's equals and hashCode.
	 */
	private List<DtoDocumentationStatistic> allDocumentations = Collections.synchronizedList(new ArrayList<DtoDocumentationStatistic>());
	private List<DtoDocumentationStatistic> filterdDocumentations = Collections.synchronizedList(new ArrayList<DtoDocumentationStatistic>());
	private Map<DtoDocumentationStatistic, List<Object>> data = Collections.synchronizedMap(new HashMap<DtoDocumentationStatistic, List<Object>>());
	/**
	 * Built lazily by getColumnTypes and then kept, since the column set is fixed by the enum.
	 */
	private List<Class> columnTypes = null;

	PraxisTimerService praxisTimerService = new PraxisTimerService();

	private List<DtoAppointment> unfilteredDtoAppointments = new ArrayList<>();

	/**
	 * Static because the enum constructor reads it; it must be set before ETableColumn is first
	 * used, and column descriptions are fixed by whichever reader is present at that moment.
	 */
	private static IResourceReader labelreader;

	public enum ETableColumn
	{
		/**
		 * Each index must equal the position of the matching value in the list built by
		 * convertDocuStatistic, because getValueAt and setValueAt address that list by column
		 * index.
		 */
		SELECTION(0, "", Boolean.class), PAT_ID(1, "PATIENT_NUMBER_EXTRA_SHORT", Integer.class), DOC_ID(2, "DOC_ID_SHORT", Integer.class), DMPMODULE(3, "MODUL", String.class), CASE_NO(
				4, "DOC_NUMBER", Integer.class), NAME(5, "NAME", String.class), DOC_LAST_DATE(6, "DOCUMENTATION_LAST_DATE", CustomDate.class), RECALL_DATE(7, "SETTLED_DAY", CustomDate.class), PHONE(
				8, "PHONE", String.class), CONTACTED(9, "CONTACTED", Boolean.class), NEW_DOC_EXISTS(10, "NEW_DOCUMENTATION_EXISTS", Boolean.class), PRAXISTIMER_SHORT(11, "PRAXISTIMER_SHORT", DtoAppointment.class);

		private String description = "";
		private Class type;
		private final int index;

		private ETableColumn(int index, String description, Class type)
		{
			this.index = index;
			// SELECTION has an empty key, so it skips the lookup and keeps an empty header.
			if (!StringUtils.isEmpty(description))
				this.description = labelreader.getValue(description);
			this.type = type;
		}

		public String getDescription()
		{
			return description;
		}

		public Class getType()
		{
			return type;
		}

		public int getIndex()
		{
			return index;
		}
	}

	public RecallViewTableModel(IResourceReader labelreader)
	{
		// Assigned before getColumnTypes, which is the first use of ETableColumn here, so the enum
		// can read the reader during initialization.
		this.labelreader = labelreader;
		statisticService = new StatisticService();
		getColumnTypes();

	}

	/**
	 * Replaces all three collections first, so loadData starts from empty lists and an empty map
	 * instead of adding to earlier results; the structure event makes the table rebuild its
	 * columns.
	 */
	public void updateWholeTable(RecallQueryParameter parameter)
	{
		this.allDocumentations = Collections.synchronizedList(new ArrayList<DtoDocumentationStatistic>());
		this.filterdDocumentations = Collections.synchronizedList(new ArrayList<DtoDocumentationStatistic>());
		this.data = Collections.synchronizedMap(new HashMap<DtoDocumentationStatistic, List<Object>>());
		loadData(parameter);
		this.fireTableStructureChanged();
	}

	/**
	 * Called directly, without updateWholeTable, this adds to the existing filtered list and map
	 * rather than replacing them.
	 */
	public Map<DtoDocumentationStatistic, List<Object>> loadData(RecallQueryParameter parameter)
	{
		DtoDocumentationStatistic[] documentations = statisticService.getRecallDateDocumentations(parameter);
		RecallFilter recallFilter = new RecallFilter(parameter);
		ArrayList<DtoDocumentationStatistic> dtoDocumentationStatistics = recallFilter.filterForNewestRecallDate(documentations);

		// Appointments are only looked up when the service supports DMP; a date parse failure is
		// logged and loading goes on without appointments.
		if (praxisTimerService.supportsDMP())
		{
			try
			{
				loadPraxisTimerAppointmentsInOneCast(dtoDocumentationStatistics, parameter);
			}
			catch (ParseException e)
			{
				Logger.getInstance().error(this, e.getMessage(), e);
				Logger.getInstance().error(this, e.getMessage());
			}
		}
		// Wraps the filtered result list itself rather than a copy.
		allDocumentations = Collections.synchronizedList(dtoDocumentationStatistics);

		if (filterdDocumentations == null)
			filterdDocumentations = Collections.synchronizedList(new ArrayList<DtoDocumentationStatistic>());
		filterdDocumentations.addAll(allDocumentations);


		// The flags must be set on the DTOs before the row lists are built, because
		// convertDocuStatistic copies them into the CONTACTED and NEW_DOC_EXISTS cells.
		hasBeenContacted(allDocumentations, statisticService);
		filterForAlreadyCreatedDomentations(allDocumentations, statisticService);

		if (data == null)
			data = Collections.synchronizedMap(new HashMap<DtoDocumentationStatistic, List<Object>>());
		for (int i = 0; i < allDocumentations.size(); i++)
		{
			DtoDocumentationStatistic documentation = allDocumentations.get(i);
			data.put(documentation, convertDocuStatistic(documentation));
		}
		return data;
	}

	/**
	 * Parses the query range as dd.MM.yyyy and starts the appointment search at the start of the
	 * quarter given by datefrom's quarter and year, moved forward to today when that quarter has
	 * already begun; the search ends at dateupto.
	 */
	private void loadPraxisTimerAppointmentsInOneCast(ArrayList<DtoDocumentationStatistic> dtoDocumentationStatistics, RecallQueryParameter parameter) throws ParseException
	{
		String datefrom = parameter.getDatefrom();
		String dateupto = parameter.getDateupto();
		DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy");
		DateTime startFilter = formatter.parseDateTime(datefrom);
		DateTime endFilter = formatter.parseDateTime(dateupto);
		int acutalQuarter = UseCalendar.getAcutalQuarter(datefrom);
		Date quaralStartDate = UseCalendar.getQuaralStartDate(acutalQuarter, startFilter.getYear());
		// search appointments from today on once the quarter has already begun
		Date today = SystemDate.getTime();
		if (today.after(quaralStartDate))
			quaralStartDate = today;
		
		// The found appointments are kept for getUnfilteredDtoAppointments and then passed on to
		// be assigned to the matching recall entries.
		unfilteredDtoAppointments = praxisTimerService.holeRecallListe(dtoDocumentationStatistics, quaralStartDate, endFilter.toDate());
		praxisTimerService.assignFoundDatesToRecallList(dtoDocumentationStatistics, unfilteredDtoAppointments, quaralStartDate);
	}


	private void hasBeenContacted(List<DtoDocumentationStatistic> tableData, StatisticService statisticService)
	{
		for (DtoDocumentationStatistic dtoDocumentationStatistic : tableData)
		{
			String idDocumentation = dtoDocumentationStatistic.getIdDocumentation();
			boolean hasBeenContacted = statisticService.hasBeenContactedForRecallList(idDocumentation);
			dtoDocumentationStatistic.setHasBeenContacted(hasBeenContacted);
		}
	}

	private void filterForAlreadyCreatedDomentations(List<DtoDocumentationStatistic> tableData, StatisticService statisticService)
	{
		for (DtoDocumentationStatistic dtoDocumentationStatistic : tableData)
		{
			String caseNumber = dtoDocumentationStatistic.getCaseNumber();
			String documentId = dtoDocumentationStatistic.getDocumentId();
			String dmpModul = dtoDocumentationStatistic.getDmpModul();
			boolean hasAlreadyNewDocu = statisticService.hasAlreadyNewDocuForRecallList(caseNumber, documentId, dmpModul);
			dtoDocumentationStatistic.setHasAlreadyNewDocu(hasAlreadyNewDocu);
		}
	}


	/**
	 * Iterates the whole map rather than only the filtered rows, and each CONTACTED cell is cast
	 * to Boolean, so that column must only ever hold Boolean values.
	 */
	public void saveContactedStatus()
	{
		if (data == null)
			return;
		for (DtoDocumentationStatistic dtoDocumentationStatistic : data.keySet())
		{
			String idDocumentation = dtoDocumentationStatistic.getIdDocumentation();
			Object value = data.get(dtoDocumentationStatistic).get(ETableColumn.CONTACTED.getIndex());
			boolean hasBeenContacted = ((Boolean) value).booleanValue();
			statisticService.saveContactedStatusForRecallList(idDocumentation, hasBeenContacted);
		}
	}


	/**
	 * Linear search by enum index; an index outside the enum yields the fallback text instead of
	 * an exception.
	 */
	public String getColumnName(int column)
	{
		for (ETableColumn tableColumn : ETableColumn.values())
		{
			if (tableColumn.getIndex() == column)
				return tableColumn.getDescription();
		}
		return "no columname";
	}


	public int getRowCount()
	{
		if (filterdDocumentations == null)
			return 0;
		return filterdDocumentations.size();
	}


	public int getColumnCount()
	{
		return ETableColumn.values().length;
	}


	/**
	 * PRAXISTIMER_SHORT is read live from the DTO, because the row list only holds an empty
	 * placeholder there; a documentation without a row list gives null for every column.
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		DtoDocumentationStatistic objectAtRowIndex = filterdDocumentations.get(rowIndex);
		List<Object> dataForRow = data.get(objectAtRowIndex);
		if (dataForRow == null)
			return null;
		if (columnIndex == ETableColumn.PRAXISTIMER_SHORT.getIndex())
			return objectAtRowIndex.getPraxisTimerAppointment();
		return dataForRow.get(columnIndex);
	}


	@Override
	public boolean isCellEditable(int row, int column)
	{
		// Column 0 is the SELECTION checkbox.
		return column == 0 || column == ETableColumn.CONTACTED.getIndex();// selection colum and contacted
	}


	/**
	 * Indexes outside the cached type list fall back to Object.class instead of throwing.
	 */
	@Override
	public Class<?> getColumnClass(int columnIndex)
	{
		try
		{
			return getColumnTypes().get(columnIndex);
		}
		catch (IndexOutOfBoundsException e)
		{
			return Object.class;
		}
	}


	/**
	 * Writes into the row list shared through the map, so the value persists across
	 * filterForDoctors and is what saveContactedStatus reads for CONTACTED.
	 */
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		DtoDocumentationStatistic objectAtRowIndex = filterdDocumentations.get(rowIndex);
		List<Object> dataForRow = data.get(objectAtRowIndex);
		dataForRow.set(columnIndex, aValue);
		this.fireTableCellUpdated(rowIndex, columnIndex);
	}


	@SuppressWarnings("rawtypes")
	private List<Class> getColumnTypes()
	{
		if (columnTypes == null)
		{
			columnTypes = Collections.synchronizedList(new ArrayList<Class>());
			for (ETableColumn eTableColumn : ETableColumn.values())
			{
				columnTypes.add(eTableColumn.getType());
			}
		}
		return columnTypes;
	}


	public DtoDocumentationStatistic getDataAt(int rowIndex)
	{
		return filterdDocumentations.get(rowIndex);
	}


	/**
	 * Returns a snapshot of the visible rows in model order, independent of any sorting applied in
	 * the view.
	 */
	public DtoDocumentationStatistic[] getCurrentData()
	{
		DtoDocumentationStatistic[] result = new DtoDocumentationStatistic[filterdDocumentations.size()];
		result = filterdDocumentations.toArray(result);

		return result;
	}

	/**
	 * Rebuilds the visible list from allDocumentations; a null or empty selection shows every row,
	 * and otherwise only rows whose doctor number exactly equals the selection are kept.
	 */
	public void filterForDoctors(String lanrFromSelection)
	{
		filterdDocumentations = Collections.synchronizedList(new ArrayList<DtoDocumentationStatistic>());
		if (StringUtils.isEmpty(lanrFromSelection))
		{
			filterdDocumentations.addAll(allDocumentations);
		}
		else
		{
			for (DtoDocumentationStatistic recallDateDocumentation : allDocumentations)
			{
				String doctorLanr = recallDateDocumentation.getDoctorLanr();
				if (doctorLanr.equals(lanrFromSelection))
				{
					filterdDocumentations.add(recallDateDocumentation);
				}
			}
		}
		// A data-change event is enough here because the columns stay the same.
		this.fireTableDataChanged();
	}


	/**
	 * Resets the selection cell of every loaded row, including rows that are currently hidden, and
	 * fires no change event itself.
	 */
	public void clearSelection()
	{
		for (List<Object> list : data.values())
		{
			list.set(0, false);// clear selection
		}
	}


	/**
	 * Builds the twelve cell values in ETableColumn order: the patient number uses the AIS id when
	 * it is non-empty and the internal id otherwise, and the document id must parse as an int. A
	 * phone of only "/" becomes empty, and the last cell is a placeholder because getValueAt reads
	 * the appointment from the DTO.
	 */
	private List<Object> convertDocuStatistic(DtoDocumentationStatistic dtoDocu)
	{
		List<Object> list = Collections.synchronizedList(new ArrayList<Object>());
		AlphanumericStringComparator patNumm = null;
		if (dtoDocu.getPatientIdAis() != null && !dtoDocu.getPatientIdAis().isEmpty())
		{
			patNumm = new AlphanumericStringComparator(dtoDocu.getPatientIdAis());
		}
		else
		{
			patNumm = new AlphanumericStringComparator(dtoDocu.getPatientId());
		}
		int documentationNoShort = Integer.parseInt(dtoDocu.getDocumentId());
		AlphanumericStringComparator caseNr = new AlphanumericStringComparator(dtoDocu.getCaseNumber());
		String name = dtoDocu.getLastname() + ", " + dtoDocu.getFirstname();
		CustomDate created = new CustomDate(dtoDocu.getCreated());
		CustomDate recall = new CustomDate(dtoDocu.getRecall());
		String phone = dtoDocu.getPhone().trim();
		if (phone.equals("/"))
			phone = "";

		list.add(false);
		if (patNumm != null)
		{
			list.add(patNumm);
		}
		else
		{
			list.add("");
		}
		list.add(documentationNoShort);
		list.add(dtoDocu.getDmpModul());
		list.add(caseNr);
		list.add(name);
		list.add(created);
		list.add(recall);
		list.add(phone);
		list.add(dtoDocu.isHasBeenContacted());
		list.add(dtoDocu.isHasAlreadyNewDocu());
		list.add("");

		return list;
	}


	public void setCellRenderer(CustomJXTable table)
	{
		JTableBooleanIcons jTableBooleanIcons = new JTableBooleanIcons();
		// The CONTACTED column gets both the boolean icon renderer and its matching editor so that
		// clicks can toggle the value; the appointment column only needs a renderer because it is
		// not editable.
		TableColumn lastColumn = table.getColumn(ETableColumn.CONTACTED.getIndex());
		JTableBooleanIcons.BooleanIconRenderer booleanIconRenderer = jTableBooleanIcons.new BooleanIconRenderer();
		JTableBooleanIcons.BooleanIconEditor booleanIconEditor = jTableBooleanIcons.new BooleanIconEditor();
		lastColumn.setCellRenderer(booleanIconRenderer);
		lastColumn.setCellEditor(booleanIconEditor);

		JTablePraxisTimerIconRenderer.AppointmentIconRenderer timerIconRenderer = new JTablePraxisTimerIconRenderer().new AppointmentIconRenderer();
		TableColumn timerColum = table.getColumn(ETableColumn.PRAXISTIMER_SHORT.getIndex());
		timerColum.setCellRenderer(timerIconRenderer);

	}

	/**
	 * Holds the list from the most recent appointment search; a later load that skips the search
	 * leaves it unchanged.
	 */
	public List<DtoAppointment> getUnfilteredDtoAppointments()
	{
		return unfilteredDtoAppointments;
	}
}

package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.client.controls.AlphanumericStringComparator;
import com.cg.cgsw.client.controls.CustomDate;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientForSearch;

import java.util.List;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Patientfoundmodel include TableModel so this class generate the Model
 */
public class PatientFoundModel {

	/**
	 * Rows follow patientsList order, so a model row index equals the list index. Column 0 holds
	 * the internal patient number, and the view hides it.
	 */
	public TableModel getPatientModel(List<DtoPatientForSearch> patientsList, ViewInitialization init) {
		TableModel tableModel;
		String[] titel = {"interne Patientennummer (nicht sichtbar)", init.getLabelreader().getValue("PATIENT_NUMBER_SHORT"), init.getLabelreader().getValue("NAME_LAST"),
				init.getLabelreader().getValue("NAME_FIRST"), init.getLabelreader().getValue("BIRTHDAY"),
				init.getLabelreader().getValue("AGE") };

		Object[][] data = null;

		data = new Object[patientsList.size()][titel.length];
		int i = 0;
		for (DtoPatientForSearch dto : patientsList) {
			data[i][0] = dto.getPatnumber();
			// The cell class matches the class declared for column 1 in getColumnClass.
			data[i][1] = new AlphanumericStringComparator(getPatNumberForShow(dto));
			data[i][2] = dto.getLastname();
			data[i][3] = dto.getFirstname();
			data[i][4] = new CustomDate(dto.getBirthdate());
			// A numeric age such as "42" is stored as 42 so the column sorts as numbers. A value
			// that does not parse, such as the empty age without a birth date, leaves the cell empty.
			try{ // try to convert to integer, fallback to an empty cell if not convertable
				data[i][5] = Integer.parseInt(dto.getAge());
			}catch(NumberFormatException e){
				data[i][5] = null;
			}
			i++;
		}
		tableModel = getDocumentListModel(data, titel);
		return tableModel;
	}

	/**
	 * The AIS number wins when it is non-null and non-empty; otherwise the internal number is
	 * used. The table and the printout both show this value.
	 */
	static String getPatNumberForShow(DtoPatientForSearch dto){	
		if(dto.getPatnumberAis() != null && !dto.getPatnumberAis().isEmpty()){
			return dto.getPatnumberAis();
		}

		return dto.getPatnumber();
	}

	private TableModel getDocumentListModel(Object[][] data, String[] colnames) {
		TableModel tm = new DefaultTableModel(data, colnames) {

			private static final long serialVersionUID = 1123652034217176915L;

			@Override
			public Class<?> getColumnClass(int columnIndex) {
				// Column classes must line up with the data array indices 1, 4 and 5; every other
				// column is reported as String.
				switch (columnIndex) {
				default:
					return String.class;
				case 1:
					return AlphanumericStringComparator.class;
				case 4:
					return CustomDate.class;
				case 5:
					return Integer.class;
				}
			}

			@Override
			public boolean isCellEditable(int row, int column) {
				// All cells are read-only.
				return false;
			}
		};
		return tm;
	}

}

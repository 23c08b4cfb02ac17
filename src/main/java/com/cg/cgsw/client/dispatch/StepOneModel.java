/*
 * A table listing dispatch documentations, with a leading check column. The constructor starts a
 * SwingWorker that fetches DTOs from DocumentationService, either all of them or those of one
 * patient id, and turns each into a row. It also shows a progress dialog. done() installs the rows
 * with showData and closes that dialog. The DTO array is kept in a field so getSelectedItems can
 * map checked model rows back to DTOs by index. That mapping holds because model row j is built
 * from modules[j].
 */
package com.cg.cgsw.client.dispatch;

import com.cg.cgsw.client.controls.CustomDate;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationDispatch;
import com.cg.cgsw.dmp.objectcollection.entities.Dispatch;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.gui.ProgressBarDialog;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.api.IDocumentationService;
import com.cg.cgsw.utilities.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class StepOneModel extends CustomJXTable {

	private static final long serialVersionUID = 4176275638283947013L;

	// the actual shown dto-list
	private DtoDocumentationDispatch[] modules;

	// texts and variables to initialize
	private ViewInitialization viewinit = new ViewInitialization();
	/**
	 * Field initializers run in textual order, so viewinit already exists when getTitles reads its
	 * labels.
	 */
	String[] titles = getTitles();

	private ProgressBarDialog progressBar;

	public StepOneModel(String patientid) {
		super();
		loadData(patientid);
	}

	/**
	 * Fills the table with the loaded data.
	 * 
	 * @param data
	 */
	public void showData(Object[][] data) {
		// Column classes pick the renderers and the sort order: 0 Boolean (checkbox); 1, 2 and 4
		// Integer; 7 ECompletion; 8 CustomDate; all other columns String. Only the check column
		// can be edited.
		TableModel dataModel = new DefaultTableModel(data, titles) {

			public Class<?> getColumnClass(int columnIndex) {
				if (columnIndex == 0) {
					return Boolean.class;
				} else if (columnIndex == 1 || columnIndex == 2 || columnIndex == 4) {
					return Integer.class;
				} else if (columnIndex == 7) {
					return ECompletion.class;
				} else if (columnIndex == 8) {
					return CustomDate.class;
				} else {
					return String.class;
				}
			}

			@Override
			public boolean isCellEditable(int row, int column) {
				return column == 0;
			}
		};

		setModel(dataModel);
	}

	private String[] getTitles() {
		String[] titles = {
				viewinit.getLabelreader().getValue("ALL"),
				viewinit.getLabelreader().getValue("DOC_ID_SHORT"),
				viewinit.getLabelreader().getValue("DOC_NUMBER"),
				viewinit.getLabelreader().getValue("NAME_LAST_FIRST"),
				viewinit.getLabelreader().getValue("PATIENT_NUMBER_SHORT"),
				viewinit.getLabelreader().getValue("MODUL"),
				viewinit.getLabelreader().getValue("DOC_TYPS"),
				viewinit.getLabelreader().getValue("STATUS"),
				viewinit.getLabelreader().getValue("SIGNATURE_DATE") };
		return titles;
	}

	/**
	 * Starts the loading with a progressBar
	 */
	private void loadData(String patId) {
		// The dialog is assigned before the task starts, because done() closes it through this
		// field.
		progressBar = new ProgressBarDialog(viewinit.getMessagereader().getValue("INFO"), viewinit.getMessagereader().getValue("DOCUMENTATION_COLLECTING"));
		DocumentationLoadTask task = new DocumentationLoadTask(this, patId);
		task.execute();
		progressBar.setVisible(true);
	}

	/**
	 * the Loading Task to load the Data...
	 */
	class DocumentationLoadTask extends SwingWorker<Object[][], Void> {

		StepOneModel stepOneModel;
		String patId;

		public DocumentationLoadTask(StepOneModel stepOneModel, String patId) {
			this.stepOneModel = stepOneModel;
			this.patId = patId;
		}

		@Override
		protected Object[][] doInBackground() throws Exception {

			// Runs on a worker thread. An empty patient id loads the full dispatch list, and any
			// other id loads that patient's list.
			IDocumentationService service = new DocumentationService();

			if (patId.isEmpty()) {
				modules = service.getDispatchList();
			} else {
				modules = service.getDispatchList(patId);
			}

			if (modules.length < 0) {
				return null;
			}

			// Each row has one cell per title (9). The check cell starts true, so every row is
			// initially selected.
			Object[][] data = new Object[modules.length][titles.length];
			for (int i = 0; i < modules.length; i++) {
				data[i][0] = true;
				// A non-numeric document id throws here. SwingWorker keeps the exception, and
				// done() reports it and still closes the progress bar.
				data[i][1] = Integer.parseInt(modules[i].getDocumentId());
				data[i][2] = modules[i].getCaseNumber();
				// Shown as "Lastname, Firstname".
				data[i][3] = modules[i].getLastname() + ", " + modules[i].getFirstname();
				data[i][4] = modules[i].getPatientIdAis();
				data[i][5] = modules[i].getModul();
				data[i][6] = modules[i].getType();
				String state = modules[i].getState();
				// The state string is mapped to an ECompletion for column 7.
				ECompletion enumState = ECompletion.getEnum(state);
				data[i][7] = enumState;
				data[i][8] = new CustomDate(modules[i].getSigneDate());
			}
			return data;
		}

		@Override
		protected void done() {
			try {
				// The rows are shown before the progress bar closes, because the view sets up the
				// columns as soon as the constructor has returned.
				stepOneModel.showData(get());
			} catch (InterruptedException | ExecutionException e) {
				// A failure in the background load arrives here as an ExecutionException. It is
				// logged and shown in an error dialog.
				Logger.getInstance().error(StepOneModel.this, e);
				new OptionPane(viewinit.getMessagereader().getValue("DISPATCH_LIST_LOAD_ERROR"), "Fehler",
						JOptionPane.ERROR_MESSAGE);
			} finally {
				progressBar.close();
			}
		}

	}

	// builds the complete BOs from the dtos of the checked rows
	public Collection<Dispatch> getSelectedItems() {
		// Walks model rows, not view rows, so sorting the table doesn't change which DTO a check
		// belongs to. Example: checks on model rows 0 and 2 give Dispatch objects built from
		// modules[0] and modules[2].
		ArrayList<Dispatch> result = new ArrayList<Dispatch>();
		for (int j = 0; j < getModel().getRowCount(); j++) {
			Object check = getModel().getValueAt(j, 0);
			// Matches only a cell holding Boolean true; the cell value is compared with the
			// autoboxed true.
			if (check.equals(true)) {
				Dispatch bo = new Dispatch(modules[j]);
				result.add(bo);
			}
		}
		return result;
	}
}

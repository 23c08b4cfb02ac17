/*
 * Handles the user's actions in the send-report dialog: the resend button, the dispatch-status
 * filter box, the select-all checkbox, the space key on the table and mouse releases on the
 * protocol column. Rows are read from the view's table by fixed column positions: 0 is the check
 * flag, 1 the document id, 4 the module, 5 the send date and 6 the protocol icon. The Dispatch for
 * a row is looked up in the model's map under the key built by generateDispatchObjectsKey, which
 * is the document id and the module joined by "#". The view must already hold its model and view
 * initialization when the controller is built, because the constructor copies both references.
 */
package com.cg.cgsw.dmp.client.statistic.dialogs;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.client.controls.PDFDialogViewer;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.client.dispatch.DispatchLocker;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.sendreport.SendStatisticListSelectorView;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.entities.Dispatch;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EDmpVersion;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

public class SendReportController implements ActionListener, ItemListener, KeyListener, MouseListener {

	private final SendReportModel model;
	private SendReportView view = null;
	private final ViewInitialization viewInit;

	public SendReportController(final SendReportView view) {
		this.view = view;
		this.viewInit = view.getViewinit();
		model = view.getModel();
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// Events from any other source are ignored.
		if (e.getSource().equals(view.getBtnSending())) {
			sendDocumentationAgain();
		} else if (e.getSource().equals(view.getCbbFilterDispatchStatus())) {
			filterResult();
		}
	}

	private void filterResult() {
		// With this flag set, the model's data loading reuses the values from its last query, so
		// only the newly chosen status filter is applied.
		model.setUpdateDataFromExistingQueryValues(true);

		model.setDispatchFilter();

		view.updateTable();

		// Resetting the flag makes later loads, such as a date change, query the service again.
		model.setUpdateDataFromExistingQueryValues(false);
	}

	@Override
	public void itemStateChanged(final ItemEvent e) {
		final Object source = e.getSource();
		if (!(source instanceof AbstractButton)) {
			return;
		}

		try {
			// The select-all column is found by its label and then mapped to its model index, so
			// the loop below writes the right column even if the columns have been reordered.
			final int checkedIndex = view.getTable()
					.getColumnExt(view.getViewinit().getLabelreader().getValue("ALL")).getModelIndex();
			final boolean checked = e.getStateChange() == ItemEvent.SELECTED;
			final int y = view.getTable().getModel().getRowCount();
			// Every row of the table model is set, not only the selected ones.
			for (int x = 0; x < y; x++) {
				view.getTable().getModel().setValueAt(checked, x, checkedIndex);
			}
			view.setLblTableCounterText();
			view.getTable().updateUI();
		} catch (final NullPointerException e1) {
			// the select-all column is not available, nothing to toggle
		}
	}

	/**
	 * Runs only after a click on the protocol column of a V5 row.
	 */
	private void showSendReport() {

		setWaitCursor();
		final String docId = getSelectedDocId();
		if (docId != null) {
			try {
				// The temporary file is removed when the JVM exits.
				final File dispatchReportFile = File.createTempFile("DMP_Versand", ".pdf");
				dispatchReportFile.deleteOnExit();
				// If the service reports that an accompanying letter was created, a modal
				// list-selector dialog gets the file. Otherwise a non-empty file opens in the PDF
				// viewer, and an empty one produces an info message.
				final boolean accompanyingLetterCreated = model.getSendStatistic(dispatchReportFile, docId,
						getSelectedSendDate());
				if (accompanyingLetterCreated) {
					final SendStatisticListSelectorView listSelector = new SendStatisticListSelectorView(
							view.getFrame(), dispatchReportFile, docId, getSelectedModuleNumber(),
							getSelectedSendDate());
					listSelector.setModal(true);
					listSelector.setLocationRelativeTo(null);
					listSelector.setVisible(true);
				} else if (dispatchReportFile.length() > 0) {
					startPdfViewer(dispatchReportFile);
				} else {
					new OptionPane(viewInit.getMessagereader().getValue("DOC_SELECTION_VLISTE"),
							viewInit.getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
				}
			} catch (final IOException e1) {
				final String message = "Could not read the dispatch statistic list from the database";

				// The failure is only logged, and the user sees no dialog.
				Logger.getInstance().error(this, message, e1);
			}
		}

		else {
			setNormalCursor();
			new OptionPane(viewInit.getMessagereader().getValue("DOC_SELECTION"),
					viewInit.getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
		}
		setNormalCursor();
	}

	private void sendDocumentationAgain() {
		setWaitCursor();
		final Collection<Dispatch> selection = getAllSelectedTableItems();

		if (!selection.isEmpty()) {
			DispatchLocker.getInstance().startDispatchFromStepTwo(view, selection);
		} else {
			setNormalCursor();
			new OptionPane(viewInit.getMessagereader().getValue("DOC_RESEND_SELECTION"),
					viewInit.getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
		}
		setNormalCursor();
	}

	private String getSelectedDocId() {
		final TableModel tblModel = view.getTable().getModel();
		final int viewIndex = view.getTable().getSelectedRow();
		// The selected view row is converted to a model row because the table may be sorted; for
		// example, view row 0 can be model row 3.
		final int index = viewIndex > -1 ? view.getTable().convertRowIndexToModel(viewIndex) : -1;
		if (index > -1) {
			return tblModel.getValueAt(index, 1).toString();
		}
		Logger.getInstance().debug(this, "Could not find the docId");
		return null;
	}

	private int getSelectedModuleNumber() {
		final TableModel tblModel = view.getTable().getModel();
		final int viewIndex = view.getTable().getSelectedRow();
		final int index = viewIndex > -1 ? view.getTable().convertRowIndexToModel(viewIndex) : -1;
		if (index > -1) {
			// The module text in column 4 is mapped to its module number. When no row is selected,
			// the method returns -1 instead.
			final EDmpModule module = ModuleMapping.map(tblModel.getValueAt(index, 4).toString());

			return module.getModuleNumber();
		}
		Logger.getInstance().debug(this, "Could not find the module number");
		return -1;
	}

	private String getSelectedSendDate() {
		final TableModel tblModel = view.getTable().getModel();
		final int viewIndex = view.getTable().getSelectedRow();
		final int index = viewIndex > -1 ? view.getTable().convertRowIndexToModel(viewIndex) : -1;
		if (index > -1) {

			// Column 5 holds a CustomDate, and its text form is what gets passed on.
			return tblModel.getValueAt(index, 5).toString();
		}
		final String message = "Could not find the current sendDate selecting";
		Logger.getInstance().debug(this, message);
		return null;
	}

	private Collection<Dispatch> getAllSelectedTableItems() {
		final TableModel tblModel = view.getTable().getModel();
		final Collection<Dispatch> docIdList = new ArrayList<>();

		final HashSet<String> uniqueList = new HashSet<>();
		// The check flag is read as text, so a row counts only when its cell prints as "true".
		for (int i = 0; i < tblModel.getRowCount(); i++) {
			if (Boolean.parseBoolean(tblModel.getValueAt(i, 0).toString())) {
				// Keys in a HashSet merge duplicates: two checked rows with document id 12 and
				// module "A" both give "12#A" and yield one Dispatch. The result follows set
				// iteration order, not table order.
				uniqueList.add(model.generateDispatchObjectsKey(tblModel.getValueAt(i, 1).toString(),
						tblModel.getValueAt(i, 4).toString()));
			}
		}

		for (final String idAndModule : uniqueList) {
			docIdList.add(model.getDispatchObjects().get(idAndModule));
		}

		return docIdList;

	}

	private void startPdfViewer(final File sendStatistic) {
		PDFDialogViewer.startPdfViewer(sendStatistic);

	}

	private void setWaitCursor() {
		CustomCursor.setWaitCursor(view);
	}

	private void setNormalCursor() {
		CustomCursor.setNormalCursor(view);
	}

	@Override
	public void keyPressed(final KeyEvent e) {

	}

	@Override
	public void keyReleased(final KeyEvent e) {
		// Pressing space toggles the check flag of the selected row through the table's view
		// coordinates and then refreshes the counter label.
		final CustomJXTable tblPatientList = view.getTable();

		if (e.getSource().equals(view.getTable()) && e.getKeyCode() == KeyEvent.VK_SPACE) {
			final boolean checked = Boolean
					.parseBoolean(tblPatientList.getValueAt(tblPatientList.getSelectedRow(), 0).toString());
			tblPatientList.setValueAt(!checked, tblPatientList.getSelectedRow(), 0);
			view.setLblTableCounterText();

		}
	}

	@Override
	public void keyTyped(final KeyEvent e) {

	}

	/**
	 * 
	 * This method flags all dates in the calendar, where the user has sent at
	 * least one protocol within the from and to dates selected on the view.
	 */

	public void setSentDates() {
		// The raw text of the from and to fields goes to the model, and each returned date is
		// flagged in the calendar.
		final Date[] flaggedDates = model.getSentDates(view.getTxtDateFrom().getText(), view.getTxtDateTo().getText());
		view.getCalendar().addFlaggedDates(flaggedDates);
	}

	@Override
	public void mouseClicked(final MouseEvent event) {

	}

	@Override
	public void mouseEntered(final MouseEvent event) {

	}

	@Override
	public void mouseExited(final MouseEvent event) {

	}

	@Override
	public void mousePressed(final MouseEvent event) {

	}

	@Override
	public void mouseReleased(final MouseEvent event) {

		// The selected row and columns 1 and 4 are read through the table's view coordinates to
		// build the same key that getAllSelectedTableItems uses.
		final int row = view.getTable().getSelectedRow();
		if (row > -1) {
			final Dispatch data = model.getDispatchObjects().get(model.generateDispatchObjectsKey(
					view.getTable().getValueAt(row, 1).toString(), view.getTable().getValueAt(row, 4).toString()));
			// Only a release over column 6 on a V5 dispatch opens the report; rows of other
			// versions are ignored.
			if (view.getTable().columnAtPoint(event.getPoint()) == 6
					&& data.getDmpversion().equals(EDmpVersion.V5.name())) {
				showSendReport();
			}
		}
	}
}

/*
 * Finds documentations with XMLBLOB consistency problems for the practice's bsnr and lets the user
 * work through them. Service calls run in a SwingWorker's doInBackground, and the results are
 * handled in done(). The static runManualCheck shows a progress dialog during the first check and
 * opens an XmlBlobConsistencyView only when problems exist. The instance methods serve that open
 * view. Editing a selected entry opens DocView and then calls refresh, which reloads the list into
 * the view or closes the view once the list is empty.
 */
package com.cg.cgsw.dmp.client.statistic.dialogs;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.DocView;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoXmlBlobConsistencyEntry;
import com.cg.cgsw.domain.gui.ProgressBarDialog;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.utilities.logger.Logger;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

/**
 * Controller for {@link XmlBlobConsistencyView}.
 */
public class XmlBlobConsistencyController {

	private final XmlBlobConsistencyView view;
	private final ViewInitialization viewinit;
	private final IMedicalPracticeService practiceService;


	/**
	 * The view is stored before anything else so that later calls can read its selection and
	 * update or dispose it. The practice service is created once and reused by every refresh.
	 */
	public XmlBlobConsistencyController(XmlBlobConsistencyView view) {
		this.view = view;
		viewinit = new ViewInitialization();
		practiceService = new MedicalPracticeService();
	}


	/**
	 * Opens the documentation editor for the entry currently selected in the list
	 * and reloads the problem list afterwards.
	 */
	public void openSelectedDocumentation() {
		var entry = view.getSelectedEntry();
		// If no list row is selected there is nothing to open, so the method returns without
		// loading anything or refreshing.
		if (entry == null) {
			return;
		}

		var docService = new DocumentationService();
		DtoDocumentation dto = docService.getDocumentation(entry.getDocumentId());
		// If the documentation cannot be loaded, the method logs it, shows an error dialog and
		// returns without opening the editor or reloading the list.
		if (dto == null) {
			Logger.getInstance().error(
					this, "Could not load documentation: " + entry.getIdDocumentation());
			JOptionPane.showMessageDialog(
					view,
					viewinit.getMessagereader().getValue("XMLBLOB_CONSISTENCY_LOAD_ERROR"),
					viewinit.getMessagereader().getValue("ERROR"),
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		DocView.showDocumentation(
				view.getParentFrame(), dto, true);
		// This runs only after showDocumentation returns, so the reloaded list reflects whatever
		// was changed in the editor.
		refresh();
	}


	/**
	 * Reloads the problem list and updates the view.
	 * Closes the dialog if no problems remain.
	 */
	public void refresh() {
		new SwingWorker<List<DtoXmlBlobConsistencyEntry>, Void>() {
			@Override
			protected List<DtoXmlBlobConsistencyEntry> doInBackground() {
				// Runs on the worker thread, so the practice lookup and the problem query stay off
				// the Swing event thread.
				String bsnr = practiceService.getBsnr();
				var docService = new DocumentationService();
				return docService.getXmlBlobConsistencyProblems(bsnr);
			}

			@Override
			protected void done() {
				try {
					List<DtoXmlBlobConsistencyEntry> problems = get();
					// A null result is handled the same as an empty list: the user is told there
					// are no problems and the dialog closes.
					if (problems == null || problems.isEmpty()) {
						JOptionPane.showMessageDialog(
								view,
								viewinit.getMessagereader().getValue("XMLBLOB_CONSISTENCY_NO_PROBLEMS"),
								viewinit.getLabelreader().getValue("XMLBLOB_CONSISTENCY_CHECK_TITLE"),
								JOptionPane.INFORMATION_MESSAGE);
						view.dispose();
					} else {
						view.updateList(problems);
					}
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					Logger.getInstance().error(this, "XMLBLOB consistency refresh interrupted", e);
				} catch (Exception e) {
					Logger.getInstance().error(this, "XMLBLOB consistency refresh failed", e);
				}
			}
		}.execute();
	}


	/**
	 * Triggers a manual consistency check and opens the view if problems are found.
	 *
	 * @param parent the parent frame for the dialog
	 */
	public static void runManualCheck(JFrame parent) {
		ViewInitialization vi = new ViewInitialization();
		ProgressBarDialog progressDialog = new ProgressBarDialog(
				vi.getLabelreader().getValue("XMLBLOB_CONSISTENCY_CHECK_TITLE"),
				vi.getMessagereader().getValue("DOCUMENTATION_COLLECTING"));

		new SwingWorker<List<DtoXmlBlobConsistencyEntry>, Void>() {
			@Override
			protected List<DtoXmlBlobConsistencyEntry> doInBackground() {
				String bsnr = new MedicalPracticeService().getBsnr();
				var docService = new DocumentationService();
				return docService.getXmlBlobConsistencyProblems(bsnr);
			}

			@Override
			protected void done() {
				// The progress dialog is closed before any message or result dialog opens, whether
				// the check succeeds or fails.
				progressDialog.close();
				try {
					List<DtoXmlBlobConsistencyEntry> problems = get();
					if (problems == null || problems.isEmpty()) {
						JOptionPane.showMessageDialog(
								parent,
								vi.getMessagereader().getValue("XMLBLOB_CONSISTENCY_NO_PROBLEMS"),
								vi.getLabelreader().getValue("XMLBLOB_CONSISTENCY_CHECK_TITLE"),
								JOptionPane.INFORMATION_MESSAGE);
					} else {
						openDialog(parent, problems);
					}
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					Logger.getInstance().error(
							XmlBlobConsistencyController.class,
							"XMLBLOB consistency check interrupted", e);
				} catch (Exception e) {
					Logger.getInstance().error(
							XmlBlobConsistencyController.class,
							"XMLBLOB consistency check failed", e);
				}
			}
		}.execute();
		// The dialog is shown only after the worker has started, and done() closes it when the
		// check ends.
		progressDialog.setVisible(true);
	}


	// -------------------------------------------------------------------------
	// Helpers
	// -------------------------------------------------------------------------

	private static void openDialog(JFrame parent, List<DtoXmlBlobConsistencyEntry> problems) {
		// The view is modal, so setVisible blocks here until the user closes it or refresh
		// disposes it.
		var dialog = new XmlBlobConsistencyView(parent, problems);
		dialog.setVisible(true);
	}
}

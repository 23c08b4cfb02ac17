/*
 * Opens a stored documentation in the documentation view and builds table models for lists of
 * short documentations, delegating data access to DocsEditModel. DocumentOpen loads the full
 * documentation by id and clears the signature of its end section before showing it. If loading
 * yields nothing usable, it shows an error dialog with the id, logs the error and does not open
 * the view.
 */
package com.cg.cgsw.dmp.client.statistic;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.DocView;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationShort;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.logger.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

public class DocsEditController {

	private DocsEditModel model;

	public DocsEditController() {
		model = new DocsEditModel();
	}

	/**
	 * ruft das BackBone für das Laden einer Doc aus der DB
	 * @param docid String
	 * @param init ViewInitialization
	 */
	public void DocumentOpen(JFrame frame, String docid, ViewInitialization init) {

		final DtoDocumentation dto = model.getDocByNumber(docid);
		// A null DTO or a missing end section throws here, which routes to the error dialog
		// instead of opening the view.
		try {
			dto.getDocumentationEnd().setDocumentationSignature("");
		} catch (Exception e) {
			new OptionPane(init.getMessagereader().getValue("DOC_NOT_FOUND")+"\n DocID: "+docid, init.getMessagereader().getValue("ERROR"),JOptionPane.ERROR_MESSAGE);
			Logger.getInstance().error(this, e.getMessage(), e);
			return;
		}
		DocView.showDocumentation(frame,dto,true);

	}

	/**
	 * Passes the list and patient straight to the model, which wraps them in a DocumentationModel.
	 */
	public TableModel LoadDocumentationData(
			DtoDocumentationShort[] list, String patient) {
		return model.loadDocumentationData(list, patient);
	}
}

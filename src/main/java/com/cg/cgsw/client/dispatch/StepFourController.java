/*
 * Handles the buttons of the fourth dispatch step. The data medium label PDF is generated once in
 * the constructor and stored on the dispatch protocol. The accompanying ticket PDF is regenerated
 * on each request from the protocol's dispatch list information plus the current comment.
 * Finishing the step stores the ticket, writes the protocol's attachments through
 * DocumentationService and closes the dialog.
 */
package com.cg.cgsw.client.dispatch;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.client.controls.PDFDialogViewer;
import com.cg.cgsw.domain.kbv.list.DataMediumAccompanyingTicketCreator;
import com.cg.cgsw.domain.kbv.list.DataMediumLabelCreator;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.api.IDocumentationService;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JDialog;

public class StepFourController extends AbstractSendAssistController {
	private StepFourView view;

	public StepFourController(StepFourView view) {
		super();
		this.view = view;
		// Runs inside StepFourView's constructor, so the view's protocol must already be set. The
		// data medium button later only opens this stored file.
		createMediumLabel();
	}

	@Override
	protected JDialog getView() {
		return view;
	}

	@Override
	public void init() {
		// nothing to do
	}

	public void actionPerformed(ActionEvent e) {
		// The base class sees every event first. The three checks below compare against different
		// strings, so each command matches at most one of them.
		super.actionPerformed(e);
		if (e.getActionCommand().equals("btnNext")) {
			setWaitCursor();
			// The final ticket is created with copy set to true, unlike the preview, and replaces
			// any preview file stored on the protocol.
			createAccompanyingTicket(true);
			// Runs after the ticket is stored, so the attachment update sees the final transport
			// letter.
			updateProtocolAttachments();
			setNormalCursor();
			view.dispose();
		}
		if (e.getActionCommand().equals("btnAcompaningTicket")) {
			setWaitCursor();
			PDFDialogViewer.startPdfViewer(createAccompanyingTicket(false));
			setNormalCursor();
		}
		if (e.getActionCommand().equals("btnDataMedium")) {
			setWaitCursor();
			PDFDialogViewer.startPdfViewer(view.getDtoProtocol().getDataMediumLable());
			setNormalCursor();
		}
	}

	private void updateProtocolAttachments() {
		IDocumentationService documentationService = new DocumentationService();
		documentationService.updateProtocolAttachments(view.getDtoProtocol());
	}

	private void createMediumLabel() {
		// Medium-Label
		DataMediumLabelCreator mediumLabel = new DataMediumLabelCreator();
		File dataMediumLabel = mediumLabel.createPdf("DMP_Label", view.getDtoProtocol().getDispatchListInformation());
		view.getDtoProtocol().setDataMediumLable(dataMediumLabel);
	}

	private File createAccompanyingTicket(boolean copy) {
		// Begleitzettel
		DataMediumAccompanyingTicketCreator accompanyingTicketCreator = new DataMediumAccompanyingTicketCreator();
		accompanyingTicketCreator.setCopy(copy);
		// The comment is read at creation time, so edits made after a preview appear in the next
		// ticket.
		view.getDtoProtocol().getDispatchListInformation().setSpecialHints(view.getTxtComment());
		File accompanyingTicket = accompanyingTicketCreator.createPdf("DMP_Transportbegleitzettel",
				view.getDtoProtocol().getDispatchListInformation());
		view.getDtoProtocol().setTransportLetter(accompanyingTicket);
		return accompanyingTicket;
	}

	private void setWaitCursor() {
		CustomCursor.setWaitCursor(view);
	}

	private void setNormalCursor() {
		CustomCursor.setNormalCursor(view);
	}

}

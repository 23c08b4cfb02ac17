/*
 * Dispatches button clicks from the dispatch-documents dialog by action command. The close command
 * disposes the view. Each of the three document commands opens the matching PDF file held by the
 * model in a PDF viewer.
 */
package com.cg.cgsw.dmp.client.sendreport;

import com.cg.cgsw.client.controls.PDFDialogViewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SendStatisticListSelectorController implements ActionListener {

	private SendStatisticListSelectorView view;
	private SendStatisticListSelectorModel model;
	
	/**
	 * Instantiates a new controller.
	 * 
	 * @param view the view
	 * @param model the model
	 */
	public SendStatisticListSelectorController(SendStatisticListSelectorView view, SendStatisticListSelectorModel model) {
		super();
		this.view = view;
		this.model = model;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		// Each check compares against the command string the view sets with setActionCommand, so
		// renaming either side alone leaves that button doing nothing.
		if (e.getActionCommand().equals("btnClose")) {
			view.dispose();
		}
		
		if (e.getActionCommand().equals("btnDispatchReport")) {
			PDFDialogViewer.startPdfViewer(model.getDispatchReportFile());
		}
		
		if (e.getActionCommand().equals("btnAcompaningTicket")) {
			PDFDialogViewer.startPdfViewer(model.getDispatchTransportLetter());
		}
		
		if (e.getActionCommand().equals("btnDataMedium")) {
			PDFDialogViewer.startPdfViewer(model.getDispatchMediumLabel());
		}
	}
}

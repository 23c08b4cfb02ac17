package com.cg.cgsw.client.dispatch.kvconnect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cg.cgsw.client.dispatch.DispatchWizardTest;
import com.cg.cgsw.communication.browser.BrowserDialog;
import com.cg.cgsw.communication.cgmAssist.DtoKvConnectMailReceivedWithMimeHandling;
import com.cg.cgsw.dmp.client.common.mainView.MainViewStatusBarController;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationDispatchProtocol;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.testsupport.Gui;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The KV-Connect report: a sent package and the answer of the data acceptance point show as one row with the answer's
 * message, sorted by the filters.
 */
public class KVConnectReportTest {

	@BeforeAll
	static void seed() throws Exception {
		System.setProperty("dmp.home", Files.createTempDirectory("dmp-kvconnect").toString());
		DispatchWizardTest.seedPractice();
	}

	@Test
	void theReportShowsTheReceivedAnswer() throws Exception {
		// a KV-Connect package sent for DM2, stored as the send callback stores it
		DocumentationService service = new DocumentationService();
		service.insertDispatchList(new DtoDocumentationDispatchProtocol(), "<sent1@example.org>", null, null);
		service.saveKvConnectModule("<sent1@example.org>", EDmpModule.DM2);
		// a second one still waits for its answer
		service.insertDispatchList(new DtoDocumentationDispatchProtocol(), "<sent2@example.org>", null, null);
		service.saveKvConnectModule("<sent2@example.org>", EDmpModule.DM2);
		// the status bar receives the answer mail of the first, as the connector hands it over
		new MainViewStatusBarController(null).newMailRecieved(new DtoKvConnectMailReceivedWithMimeHandling(
				DispatchWizardTest.answerMail("kvconnect", "<answer1@example.org>", "<sent1@example.org>",
						"<sent1@example.org>", "0")));

		Gui.start(() -> {
			KVConnectReportView report = new KVConnectReportView(null);
			report.setModal(true);
			report.setVisible(true);
		});
		KVConnectReportView report = DispatchWizardTest.showing(KVConnectReportView.class);
		KVConnectReportModel model = (KVConnectReportModel) report.getTableKVLog().getModel();
		assertEquals(2, model.getRowCount());
		assertEquals("DM2", model.getValueAt(0, KVConnectReportModel.COL_EDMPMODULE));
		assertEquals("DM2", model.getValueAt(1, KVConnectReportModel.COL_EDMPMODULE));
		assertTrue(message(report, 0).contains("steht aus"));
		assertTrue(message(report, 1).contains("quittiert"));
		assertFalse(model.isRead(1));
		// a double click shows the receipt and marks the answer read
		SwingUtilities.invokeLater(() -> report.getTableKVLog().dispatchEvent(
				new MouseEvent(report.getTableKVLog(), MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
		Window receipt = DispatchWizardTest.showing(BrowserDialog.class);
		Gui.onEdt(receipt::dispose);
		Gui.waitFor(() -> model.isRead(1) ? true : null, "answer read");
		assertFalse(model.isRead(0));

		Gui.onEdt(() -> report.getFilterOk().setSelected(true));
		assertEquals(1, model.getRowCount());
		assertTrue(message(report, 0).contains("quittiert"));
		Gui.onEdt(() -> report.getFilterError().setSelected(true));
		assertEquals(0, model.getRowCount());
		Gui.onEdt(report::dispose);
	}

	/** The message the report shows for the selected row. */
	private static String message(KVConnectReportView report, int row) {
		Gui.onEdt(() -> report.getTableKVLog().setRowSelectionInterval(row, row));
		return report.getTextAreaMessage().getText();
	}
}

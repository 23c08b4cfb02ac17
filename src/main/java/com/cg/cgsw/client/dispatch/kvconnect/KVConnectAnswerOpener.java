package com.cg.cgsw.client.dispatch.kvconnect;

import com.cg.cgsw.client.controls.Browser;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDispatch;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.api.IDocumentationService;
import com.cg.cgsw.utilities.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.swing.JOptionPane;

/**
 * Öffnet die Antwort der Datenannahmestelle auf einen KV-Connect-Versand. Die Antwortmail liegt in
 * der Datenbank; ihr XML-Anhang (die Empfangsquittung) wird in eine temporäre Datei geschrieben und
 * im Browser angezeigt.
 */
public class KVConnectAnswerOpener {

	private IDocumentationService service;
	private ViewInitialization viewinit;

	public KVConnectAnswerOpener() {
		service = new DocumentationService();
		viewinit = new ViewInitialization();
	}

	/**
	 * @param dispatch der Versand; die Nachrichten-ID in {@code getKvConnectMailReceived()} nennt
	 *            die Antwortmail
	 * @return true, wenn die Antwort angezeigt wurde; false, wenn keine vorliegt oder sie nicht
	 *         gelesen werden konnte (der Anwender erhält dann einen Hinweis)
	 */
	public boolean openKvConnectAnswer(DtoDispatch dispatch) {
		byte[] mail = null;
		if (dispatch != null && dispatch.getKvConnectMailReceived().getMessageId() != null) {
			mail = service.getKvConnectMailContent(dispatch.getKvConnectMailReceived().getMessageId());
		}
		if (mail == null) {
			showInfo("KV_CONNECT_NO_ANSWER");
			return false;
		}
		try {
			MimeMessage message = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(mail));
			Part xmlPart = findXmlPart(message);
			if (xmlPart == null) {
				showInfo("KV_CONNECT_NO_ANSWER");
				return false;
			}
			File answer = File.createTempFile("DMP_KVConnect_Antwort", ".xml");
			answer.deleteOnExit();
			try (InputStream xml = xmlPart.getInputStream()) {
				Files.copy(xml, answer.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			Browser.launchBrowser(answer);
			return true;
		} catch (MessagingException | IOException e) {
			Logger.getInstance().error(this, e.getMessage(), e);
			showInfo("KV_CONNECT_ANSWER_UNREADABLE");
			return false;
		}
	}

	/**
	 * Sucht den ersten XML-Teil der Mail, auch in verschachtelten Multiparts.
	 */
	private Part findXmlPart(Part part) throws MessagingException, IOException {
		String fileName = part.getFileName();
		if (part.isMimeType("text/xml") || part.isMimeType("application/xml")
				|| (fileName != null && fileName.toLowerCase().endsWith(".xml"))) {
			return part;
		}
		if (part.isMimeType("multipart/*")) {
			Multipart multipart = (Multipart) part.getContent();
			for (int i = 0; i < multipart.getCount(); i++) {
				Part xmlPart = findXmlPart(multipart.getBodyPart(i));
				if (xmlPart != null) {
					return xmlPart;
				}
			}
		}
		return null;
	}

	private void showInfo(String messageKey) {
		new OptionPane(viewinit.getMessagereader().getValue(messageKey), viewinit.getMessagereader().getValue("INFO"),
				JOptionPane.INFORMATION_MESSAGE);
	}
}

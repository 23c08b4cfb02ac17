package com.cg.cgsw.communication.cgmAssist;

import com.cg.cgsw.dmp.objectcollection.dto.kvConnect.DtoKvConnectMail;
import com.cg.cgsw.dmp.objectcollection.dto.kvConnect.acknowledgment.DmpEmpfangsquittung;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import lombok.Getter;

/**
 * Eine empfangene Mail (KV-Connect oder KIM), die als MIME-Datei vorliegt. Nachrichten-ID und die
 * ID der beantworteten Mail werden beim Anlegen aus den Kopfzeilen gelesen; die Empfangsquittung ist
 * der XML-Anhang der Mail.
 */
public class DtoKvConnectMailReceivedWithMimeHandling extends DtoKvConnectMail {

	/** Die MIME-Datei der Mail. */
	@Getter
	private final Path filePath;

	/**
	 * @param filePath die MIME-Datei der Mail
	 * @throws FileNotFoundException wenn die Datei fehlt
	 * @throws MessagingException wenn die Datei keine lesbare Mail ist
	 */
	public DtoKvConnectMailReceivedWithMimeHandling(final Path filePath) throws FileNotFoundException,
			MessagingException {
		this.filePath = filePath;
		final MimeMessage message = readMessage();
		setMessageId(message.getMessageID());
		final String[] inReplyTo = message.getHeader("In-Reply-To");
		setReceivedMessageID(inReplyTo == null || inReplyTo.length == 0 ? null : inReplyTo[0].trim());
	}

	/**
	 * @return Datum und Uhrzeit des Versands (TT.MM.JJJJ hh:mm:ss), "" ohne Angabe in der Mail
	 */
	public String getSendDateFromMime() throws MessagingException, FileNotFoundException {
		final Date sentDate = readMessage().getSentDate();
		return sentDate == null ? "" : new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(sentDate);
	}

	public String getMailSubject() throws MessagingException, FileNotFoundException {
		return readMessage().getSubject();
	}

	/**
	 * @return die Empfangsquittung aus dem XML-Anhang, null wenn die Mail keinen hat
	 */
	public DmpEmpfangsquittung getAcknowledgmentObject() throws JAXBException, IOException, MessagingException {
		final Part xmlPart = findXmlPart(readMessage());
		if (xmlPart == null) {
			return null;
		}
		try (InputStream xml = xmlPart.getInputStream()) {
			return (DmpEmpfangsquittung) JAXBContext.newInstance(DmpEmpfangsquittung.class).createUnmarshaller()
					.unmarshal(xml);
		}
	}

	private MimeMessage readMessage() throws FileNotFoundException, MessagingException {
		if (!Files.isRegularFile(filePath)) {
			throw new FileNotFoundException(filePath.toString());
		}
		try (InputStream mime = Files.newInputStream(filePath)) {
			return new MimeMessage(Session.getInstance(new Properties()), mime);
		} catch (final IOException e) {
			throw new MessagingException("Mail nicht lesbar: " + filePath, e);
		}
	}

	private static Part findXmlPart(final Part part) throws MessagingException, IOException {
		final String fileName = part.getFileName();
		if (part.isMimeType("text/xml") || part.isMimeType("application/xml")
				|| (fileName != null && fileName.toLowerCase().endsWith(".xml"))) {
			return part;
		}
		if (part.isMimeType("multipart/*")) {
			final Multipart multipart = (Multipart) part.getContent();
			for (int i = 0; i < multipart.getCount(); i++) {
				final BodyPart bodyPart = multipart.getBodyPart(i);
				final Part xmlPart = findXmlPart(bodyPart);
				if (xmlPart != null) {
					return xmlPart;
				}
			}
		}
		return null;
	}
}

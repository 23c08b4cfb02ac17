package com.cg.cgsw.domain.service;

import com.cg.cgsw.communication.mail.MailAttachment;
import com.cg.cgsw.utilities.file.FileUtilities;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Eine E-Mail mit HTML-Text und Anhängen. Sie geht über SMTP, wenn die System-Properties von
 * JavaMail einen Server nennen ({@code mail.smtp.host}, Absenderadresse {@code mail.from});
 * sonst wird sie als Entwurf (.eml) im Versandordner abgelegt und dem E-Mail-Programm des
 * Rechners übergeben.
 */
public class CustomMail {

	private static final String MAIL_FOLDER = "mail";

	/**
	 * @param sender      Name des Absenders
	 * @param recipient   Empfänger, mehrere durch Komma getrennt
	 * @param htmlText    Text der E-Mail als HTML
	 * @param subject     Betreff
	 * @param attachments Anhänge, null für keine
	 * @return true, wenn die E-Mail versandt oder dem E-Mail-Programm übergeben wurde
	 */
	public boolean sendMail(String sender, String recipient, String htmlText, String subject, Collection<MailAttachment> attachments) {
		try {
			Session session = Session.getInstance(System.getProperties());
			MimeMessage message = new MimeMessage(session);
			message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipient));
			message.setSubject(subject, "UTF-8");
			message.setSentDate(new Date());
			Multipart content = new MimeMultipart();
			MimeBodyPart textPart = new MimeBodyPart();
			textPart.setText(htmlText == null ? "" : htmlText, "UTF-8", "html");
			content.addBodyPart(textPart);
			if (attachments != null) {
				for (MailAttachment attachment : attachments) {
					MimeBodyPart filePart = new MimeBodyPart();
					filePart.attachFile(attachment.getFile());
					filePart.setFileName(attachment.getFileName());
					content.addBodyPart(filePart);
				}
			}
			message.setContent(content);
			String from = session.getProperty("mail.from");
			if (from != null) {
				message.setFrom(new InternetAddress(from, sender, "UTF-8"));
			}
			if (session.getProperty("mail.smtp.host") != null) {
				Transport.send(message);
				Logger.getInstance().info(this, "E-Mail an " + recipient + " versandt: " + subject);
			} else {
				message.setHeader("X-Unsent", "1");
				message.saveChanges();
				File folder = new File(EPathManager.PATH_DISPATCH_STANDARD_DIRECTORY.getPath(), MAIL_FOLDER);
				Files.createDirectories(folder.toPath());
				File draft = new File(folder, sender + "_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".eml");
				try (OutputStream out = new FileOutputStream(draft)) {
					message.writeTo(out);
				}
				Logger.getInstance().info(this, "E-Mail an " + recipient + " dem E-Mail-Programm übergeben: " + draft);
				FileUtilities.open(draft);
			}
			return true;
		} catch (MessagingException | IOException e) {
			Logger.getInstance().error(this, "E-Mail an " + recipient + " konnte nicht versandt werden", e);
			return false;
		}
	}
}

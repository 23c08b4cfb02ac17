package com.cg.cgsw.domain.kbv;

import com.cg.cgsw.communication.cgmAssist.DPReturnCodeResolver;
import com.cg.cgsw.communication.mail.MailAttachment;
import com.cg.cgsw.communication.mail.Telemail;
import com.cg.cgsw.dmp.objectcollection.dto.DataMedium;
import com.cg.cgsw.dmp.objectcollection.dto.DtoTelemail;
import com.cg.cgsw.dmp.objectcollection.dto.kim.DtoKIMCallback;
import com.cg.cgsw.dmp.objectcollection.entities.Dispatch;
import com.cg.cgsw.dmp.objectcollection.entities.DispatchListTransmission;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.helper.ISendMailListener;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.utilities.file.FileUtilities;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;
import com.cg.cgsw.utilities.process.ProgressBarStateNotifier;
import com.cgm.cgmassist.common.MultiHashMap;
import com.compugroup.docportal.jdpconnect.IPluginCallbackCustomFunctionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JOptionPane;

/**
 * Versand von E-Mails und die Rückmeldungen des KIM-Versands.
 * <p>
 * Ist in den Versandoptionen der E-Mail-Versand über Telemail eingestellt, geht eine E-Mail mit
 * Anhängen an das Programm Telemail. Sonst geht sie über SMTP, wenn die System-Properties von
 * JavaMail einen Server nennen ({@code mail.smtp.host}, Absender {@code mail.from}). Sonst wird sie
 * als Entwurf (.eml mit "X-Unsent: 1") im Versandordner abgelegt und mit dem E-Mail-Programm des
 * Rechners geöffnet, das sie dann versendet; öffnet keines sie, erfährt der Anwender, wo der Entwurf
 * liegt.
 */
public class MailSender {

	private static final String MAIL_FOLDER = "mail";

	private ISendMailListener sendMailListener;
	private DispatchManager dispatchManager;
	private DispatchListTransmission transmissionMethod;
	private Collection<DataMedium> dataMediumCol;
	private Collection<Dispatch> kimCurrentSelection;
	/** Anzahl der KIM-Mails dieses Versands, deren Rückmeldung noch aussteht. */
	private int kimDispatchCounter;

	/**
	 * Versendet Dateien als Anhang einer E-Mail.
	 *
	 * @param to Empfänger, mehrere durch Komma getrennt
	 * @param subject Betreff
	 * @param text Text der E-Mail
	 * @param files die Anhänge
	 * @return true, wenn die E-Mail versandt oder dem E-Mail-Programm übergeben wurde
	 */
	public boolean sendFilesAsEMail(String to, String subject, String text, Collection<File> files) {
		DtoTelemail telemail = new SoftwareService().getTelemail();
		if (telemail.isTelemail()) {
			return new Telemail(telemail.getTimeout()).send(to, subject, text, files);
		}
		List<MailAttachment> attachments = new ArrayList<MailAttachment>();
		for (File file : files) {
			attachments.add(new MailAttachment(file.getName(), file));
		}
		return sendMail(to, subject, text, attachments);
	}

	/**
	 * @param to Empfänger
	 * @param subject Betreff
	 * @param text Text der E-Mail
	 * @param attachments Anhänge, null für keine
	 * @return true, wenn die E-Mail versandt oder dem E-Mail-Programm übergeben wurde
	 */
	boolean sendMail(String to, String subject, String text, Collection<MailAttachment> attachments) {
		try {
			Session session = Session.getInstance(System.getProperties());
			MimeMessage message = new MimeMessage(session);
			message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
			message.setSubject(subject, "UTF-8");
			message.setSentDate(new Date());
			Multipart content = new MimeMultipart();
			MimeBodyPart textPart = new MimeBodyPart();
			textPart.setText(text == null ? "" : text, "UTF-8");
			content.addBodyPart(textPart);
			for (MailAttachment attachment : attachments == null ? Collections.<MailAttachment> emptyList() : attachments) {
				MimeBodyPart filePart = new MimeBodyPart();
				filePart.attachFile(attachment.getFile());
				filePart.setFileName(attachment.getFileName());
				content.addBodyPart(filePart);
			}
			message.setContent(content);
			if (session.getProperty("mail.smtp.host") != null) {
				message.setFrom();
				Transport.send(message);
				Logger.getInstance().info(this, "E-Mail an " + to + " versandt: " + subject);
			} else {
				message.setHeader("X-Unsent", "1");
				message.saveChanges();
				File folder = new File(EPathManager.PATH_DISPATCH_STANDARD_DIRECTORY.getPath(), MAIL_FOLDER);
				Files.createDirectories(folder.toPath());
				File draft = new File(folder, "DMP_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".eml");
				try (OutputStream out = new FileOutputStream(draft)) {
					message.writeTo(out);
				}
				Logger.getInstance().info(this, "E-Mail an " + to + " dem E-Mail-Programm übergeben: " + draft);
				try {
					FileUtilities.open(draft);
				} catch (IOException e) {
					Logger.getInstance().warn(this, "Kein E-Mail-Programm für " + draft + " gefunden", e);
					new OptionPane("Es wurde kein E-Mail-Programm gefunden. Die E-Mail an " + to + " liegt als Entwurf bereit:\n"
							+ draft.getAbsolutePath() + "\nBitte versenden Sie sie mit Ihrem E-Mail-Programm.", "E-Mail",
							JOptionPane.INFORMATION_MESSAGE);
				}
			}
			return true;
		} catch (MessagingException | IOException e) {
			Logger.getInstance().error(this, "E-Mail an " + to + " konnte nicht versandt werden", e);
			return false;
		}
	}

	/**
	 * Liefert eine Datei oder einen Ordner als Anhang, auf Wunsch als ZIP-Archiv.
	 *
	 * @param path Pfad der Datei oder des Ordners
	 * @param zip true: als ZIP-Archiv anhängen
	 * @param name Name des Anhangs
	 * @return der Anhang
	 * @throws IllegalArgumentException wenn es die Datei nicht gibt
	 * @throws IOException wenn das Archiv nicht geschrieben werden kann
	 */
	public Collection<MailAttachment> getMailAttachment(String path, boolean zip, String name) throws IOException {
		File source = new File(path);
		if (!source.exists()) {
			throw new IllegalArgumentException("Datei nicht gefunden: " + path);
		}
		File file = source;
		if (zip) {
			File folder = Files.createTempDirectory("dmp_mail").toFile();
			folder.deleteOnExit();
			file = new File(folder, name);
			file.deleteOnExit();
			File[] content = source.isDirectory() ? source.listFiles(File::isFile) : new File[] { source };
			DispatchManager.zip(content == null ? new ArrayList<File>() : java.util.Arrays.asList(content), file);
		}
		List<MailAttachment> attachments = new ArrayList<MailAttachment>();
		attachments.add(new MailAttachment(name, file));
		return attachments;
	}

	// ---------------------------------------------------------------------
	// KIM
	// ---------------------------------------------------------------------

	/**
	 * Beginnt einen KIM-Versand.
	 */
	public void initKimDispatch() {
		kimDispatchCounter = 0;
		ProgressBarStateNotifier.update("Die Dokumentationen werden per KIM versandt ...");
	}

	/**
	 * @param kimDispatchCounter Anzahl der KIM-Mails dieses Versands
	 */
	public synchronized void setKimDispatchCounter(int kimDispatchCounter) {
		this.kimDispatchCounter = kimDispatchCounter;
	}

	/**
	 * Beendet die Fortschrittsanzeige des KIM-Versands.
	 */
	public void stopKIMDispatchProgressbar() {
		ProgressBarStateNotifier.update("Der KIM-Versand ist beendet.");
	}

	/**
	 * @return der Empfänger der Antwort auf das Senden einer KIM-Mail; die Antwort nennt
	 *         "packagename" und bei Erfolg "messageid"
	 */
	public IPluginCallbackCustomFunctionListener getKIMSendMailListener() {
		return (answer, err, callid) -> {
			Object packageName = answer.get("packagename");
			Object messageId = err == DPReturnCodeResolver.OK ? findValue(answer, "messageid") : null;
			if (err != DPReturnCodeResolver.OK) {
				Logger.getInstance().error(this, "KIM-Mail " + packageName + " nicht gesendet: " + DPReturnCodeResolver.resolveDpReturnCode(err));
			}
			kimMailSent(new DtoKIMCallback(messageId == null ? null : messageId.toString(),
					packageName == null ? null : packageName.toString()));
		};
	}

	/**
	 * @return der Wert in der Antwort selbst oder im ersten ihrer Teile, der ihn hat; null ohne Wert
	 */
	@SuppressWarnings("unchecked")
	private static Object findValue(MultiHashMap<String, Object> answer, String key) {
		if (answer.get(key) != null) {
			return answer.get(key);
		}
		for (String partKey : answer.keySet()) {
			Object part = answer.get(partKey);
			if (part instanceof MultiHashMap && ((MultiHashMap<String, Object>) part).get(key) != null) {
				return ((MultiHashMap<String, Object>) part).get(key);
			}
		}
		return null;
	}

	/**
	 * Verarbeitet die Rückmeldung zu einer gesendeten KIM-Mail: der Empfänger des Versands speichert
	 * die Versandliste; nach der letzten Rückmeldung endet die Fortschrittsanzeige.
	 *
	 * @param callback Nachrichten-ID (null, wenn das Senden fehlschlug) und Paketname
	 */
	private synchronized void kimMailSent(DtoKIMCallback callback) {
		Logger.getInstance().info(this, "KIM-Rückmeldung für " + callback.getPackageName() + ": " + callback.getMessageId());
		if (sendMailListener != null) {
			sendMailListener.sendKIMMailCallback(dispatchManager, dataMediumCol, transmissionMethod, kimCurrentSelection, callback);
		}
		kimDispatchCounter--;
		if (kimDispatchCounter <= 0) {
			stopKIMDispatchProgressbar();
		}
	}

	/**
	 * @param listener Empfänger der Rückmeldungen des KIM-Versands
	 */
	public void setStepThreeDispatchController(ISendMailListener listener) {
		this.sendMailListener = listener;
	}

	public void setDispatchManager(DispatchManager dispatchManager) {
		this.dispatchManager = dispatchManager;
	}

	public void setTransmissionMethod(DispatchListTransmission transmissionMethod) {
		this.transmissionMethod = transmissionMethod;
	}

	public void setDataMediumCol(Collection<DataMedium> dataMediumCol) {
		this.dataMediumCol = dataMediumCol;
	}

	public void setKimCurrentSelection(Collection<Dispatch> kimCurrentSelection) {
		this.kimCurrentSelection = kimCurrentSelection;
	}
}

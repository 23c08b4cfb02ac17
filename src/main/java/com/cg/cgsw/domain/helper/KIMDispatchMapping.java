package com.cg.cgsw.domain.helper;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDispatch;
import com.cg.cgsw.dmp.objectcollection.dto.kim.DtoKIMMailReceived;

import org.apache.commons.lang.StringEscapeUtils;
import org.joda.time.DateTime;

/**
 * Bildet einen KIM-Versand auf die Anzeige im KIM-Protokoll ab.
 */
public final class KIMDispatchMapping {

	private static final String STATUS_OK = "0";

	private KIMDispatchMapping() {
	}

	/**
	 * Beschreibt den Stand des KIM-Versands als HTML: Versand, Eingang der Quittung mit ihrem
	 * Fehlertext, die Bestätigung durch den Anwender und das Lesen der Quittung.
	 *
	 * @param mail der KIM-Versand
	 * @return der Versand mit Status ("0" erfolgreich, ohne Status bei Fehlertext der Quittung,
	 *         sonst der bestätigte Status oder "PENDING") und Nachricht
	 */
	public static DtoDispatch setSuccesfullDispatchMessage(DtoKIMMailReceived mail) {
		DtoDispatch dispatch = new DtoDispatch();
		dispatch.setKimMailReceived(mail);
		StringBuilder message = new StringBuilder("<html><body style=\"font-family:sans-serif\">");
		message.append("<b>Versand per KIM</b><br>");
		message.append("Gesendet: ").append(format(mail.getDateSent())).append("<br>");
		if (mail.getDateReceived() != null) {
			boolean error = mail.getReceiptText() != null && !mail.getReceiptText().isEmpty();
			if (!error) {
				dispatch.setDispatchStatus(STATUS_OK);
			}
			dispatch.setKvConnectOk(!error);
			message.append("Die eDMP-Quittung der Datenstelle ist am ").append(format(mail.getDateReceived()))
					.append(" eingegangen.<br>");
			if (error) {
				message.append("<b>Fehler:</b> ").append(StringEscapeUtils.escapeHtml(mail.getReceiptText())).append("<br>");
			}
		} else if (mail.getUserAcknowledgmentStatus() != null) {
			boolean ok = STATUS_OK.equals(mail.getUserAcknowledgmentStatus());
			dispatch.setDispatchStatus(mail.getUserAcknowledgmentStatus());
			dispatch.setKvConnectOk(ok);
			message.append("Es liegt keine eDMP-Quittung vor. Nach Rücksprache mit der Datenstelle wurde der Versand am ")
					.append(format(mail.getUserAcknowledgmentDate())).append(" als <b>").append(ok ? "erfolgreich" : "fehlerhaft")
					.append("</b> bestätigt.<br>");
		} else {
			dispatch.setDispatchStatus("PENDING");
			dispatch.setKvConnectPending(true);
			message.append("Die eDMP-Quittung der Datenstelle steht noch aus.<br>");
		}
		if (mail.getReadDate() != null) {
			dispatch.setKvConnectReportRead(true);
			message.append("Gelesen: ").append(format(mail.getReadDate())).append("<br>");
		}
		message.append("</body></html>");
		dispatch.setDispatchMessage(message.toString());
		return dispatch;
	}

	private static String format(DateTime dateTime) {
		return dateTime == null ? "-" : dateTime.toString("dd.MM.yyyy HH:mm");
	}
}

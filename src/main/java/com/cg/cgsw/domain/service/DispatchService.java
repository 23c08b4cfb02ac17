package com.cg.cgsw.domain.service;

import com.cg.cgsw.addon.dal.DalDispatch;
import com.cg.cgsw.communication.cgmAssist.DtoKvConnectMailReceivedWithMimeHandling;
import com.cg.cgsw.dmp.objectcollection.dto.kim.DtoKIMMailReceived;
import com.cg.cgsw.dmp.objectcollection.dto.kim.DtoKIMSendRequest;
import com.cg.cgsw.dmp.objectcollection.dto.kim.acknowledgement.KIMReceipt;
import com.cg.cgsw.dmp.objectcollection.dto.kvConnect.acknowledgment.Paket;
import com.cg.cgsw.utilities.exception.KIMUnkownMessageIdException;
import com.cg.cgsw.utilities.logger.Logger;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Versand per KV-Connect und KIM: eingehende Antworten und Quittungen, gesendete KIM-Pakete und
 * die Zähler der KIM-Meldungen.
 */
public class DispatchService {

	private final DalDispatch dalDispatch = new DalDispatch();

	/**
	 * @return true, wenn die Mail noch nicht gespeichert ist
	 */
	public boolean checkIfNew(DtoKvConnectMailReceivedWithMimeHandling mail) {
		return dalDispatch.DispatchDal_isNewKvConnectMail(mail.getMessageId());
	}

	/**
	 * Speichert eine empfangene KV-Connect-Mail samt ihrer Datei als Antwort auf einen Versand.
	 *
	 * @param mail              die Mail mit dem Fehler aus ihrer Empfangsquittung
	 * @param receivedMessageId Nachrichten-ID des beantworteten Versands
	 * @return true, wenn die Mail gespeichert wurde; false, wenn es sie schon gab oder sie nicht
	 *         gespeichert werden konnte
	 */
	public boolean saveMailRecvieved(DtoKvConnectMailReceivedWithMimeHandling mail, String receivedMessageId) {
		byte[] content = null;
		Path filePath = mail.getFilePath();
		if (filePath != null && Files.isRegularFile(filePath)) {
			try {
				content = Files.readAllBytes(filePath);
			} catch (IOException e) {
				Logger.getInstance().error(this, "KV-Connect-Mail nicht lesbar: " + filePath, e);
				return false;
			}
		}
		return dalDispatch.DispatchDal_saveKvConnectMail(mail, receivedMessageId, content);
	}

	/**
	 * Speichert einen KIM-Versand, bevor dessen Nachrichten-ID bekannt ist.
	 */
	public boolean saveKIMSendRequest(DtoKIMSendRequest request) {
		return dalDispatch.DispatchDal_saveKimSendRequest(request);
	}

	/**
	 * Ordnet eine Empfangsquittung ihrem KIM-Versand zu.
	 *
	 * @throws KIMUnkownMessageIdException wenn kein Versand die Nachrichten-ID der Quittung trägt
	 */
	public void saveKIMReceipt(KIMReceipt receipt) throws KIMUnkownMessageIdException {
		Paket paket = receipt.getEmpfangsquittung().getPaket();
		if (!dalDispatch.DispatchDal_saveKimReceipt(paket.getMessageid(), paket.getFehlerCode(), paket.getFehlertext(),
				paket.getAbsender())) {
			throw new KIMUnkownMessageIdException("Kein KIM-Versand mit der Nachrichten-ID " + paket.getMessageid());
		}
	}

	/**
	 * @param kimMessageId       Nachrichten-ID des Versands
	 * @param onlyWithoutReceipt true: nur Versände, zu denen noch keine Quittung vorliegt
	 * @return die KIM-Versände mit dieser Nachrichten-ID
	 */
	public List<DtoKIMMailReceived> getMailsFromKIMMessageId(String kimMessageId, boolean onlyWithoutReceipt) {
		return dalDispatch.DispatchDal_getKimMails(kimMessageId, onlyWithoutReceipt);
	}

	/**
	 * @param faulty true: Versände mit fehlerhafter Quittung; false: Versände mit ungelesener
	 *               Quittung
	 * @return die Anzahl
	 */
	public int getDocDispatchKimCount(boolean faulty) {
		return dalDispatch.DispatchDal_getKimCount(faulty);
	}
}

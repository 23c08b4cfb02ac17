package com.cg.cgsw.client.dispatch.kim;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDispatch;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EKvConnectDispatchStatus;
import com.cg.cgsw.dmp.objectcollection.dto.kim.DtoKIMMailReceived;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.api.IDocumentationService;
import com.cg.cgsw.utilities.path.EPathManager;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Daten des KIM-Berichts: lädt alle KIM-Versände einmal, filtert sie für die Tabelle der
 * {@link KimReportView} und speichert Lesedatum und vom Anwender bestätigten Status.
 * <p>
 * Jeder Versand wird zu einer Zeile (Object[]) mit den fünf Tabellenspalten Datum, Modul,
 * Statussymbol, Quittungssymbol und Gelesen (setzt die View), dem Versandstatus an Index 5 und dem
 * DtoDispatch an Index 6.
 */
public class KimReportModel {

	private static final int COLUMN_DATE = 0;
	private static final int COLUMN_MODULE = 1;
	private static final int COLUMN_STATUS_ICON = 2;
	private static final int COLUMN_RECEIPT_ICON = 3;
	private static final int COLUMN_STATUS = 5;
	private static final int COLUMN_DISPATCH = 6;

	/** Das Modul "Alle" aus dem Modulfilter der View. */
	private static final String ALL_MODULES = "Alle";

	private KimReportView view;
	private ViewInitialization viewinit;
	private IDocumentationService service;

	/** Null, bis loadKimReceipts gelaufen ist. */
	private List<Object[]> allKimReceipts;

	/** Einträge des Statusfilters: alle, erfolgreich, fehlerhaft, ausstehend. */
	private String[] statusFilter;
	/** Einträge des Lesestatusfilters: alle, gelesen, ungelesen. */
	private String[] readStatusFilter;

	private ImageIcon receiptIcon;

	public KimReportModel(KimReportView view) {
		this.view = view;
		viewinit = new ViewInitialization();
		service = new DocumentationService();
		statusFilter = new String[] { viewinit.getLabelreader().getValue("KV_CONNECT_FILTER_ALL"),
				viewinit.getLabelreader().getValue("KV_CONNECT_FILTER_OK"),
				viewinit.getLabelreader().getValue("KV_CONNECT_FILTER_ERROR"),
				viewinit.getLabelreader().getValue("KV_CONNECT_FILTER_PENDING") };
		readStatusFilter = new String[] { viewinit.getLabelreader().getValue("ALL"),
				viewinit.getLabelreader().getValue("READ"), viewinit.getLabelreader().getValue("UNREAD") };
		receiptIcon = new ImageIcon(getClass().getClassLoader().getResource(EPathManager.PATH_IMAGE_SMALL.getPath() + "paperclip.png"));
	}

	public ComboBoxModel<String> getKimStatusComboboxModel() {
		return new DefaultComboBoxModel<String>(statusFilter);
	}

	public ComboBoxModel<String> getReadStatusComboboxModel() {
		return new DefaultComboBoxModel<String>(readStatusFilter);
	}

	/**
	 * Liest alle KIM-Versände aus der Datenbank. Läuft im Hintergrund; die Filter arbeiten danach
	 * nur noch auf der geladenen Liste.
	 */
	public void loadKimReceipts() {
		List<Object[]> receipts = new ArrayList<Object[]>();
		DtoDispatch[] dispatches = service.getAllKimDispatches();
		if (dispatches != null) {
			for (DtoDispatch dispatch : dispatches) {
				receipts.add(toReceipt(dispatch));
			}
		}
		allKimReceipts = receipts;
	}

	public List<Object[]> getAllKimReceipts() {
		return allKimReceipts;
	}

	/**
	 * @param module         Modulkürzel oder "Alle"
	 * @param dispatchStatus Eintrag des Statusfilters
	 * @param readStatus     Eintrag des Lesestatusfilters
	 * @param fromDate       erster Versandtag (JJJJ-MM-TT), null ohne Zeitraum
	 * @param toDate         letzter Versandtag (JJJJ-MM-TT), null ohne Zeitraum
	 * @return die Zeilen, die allen Filtern entsprechen, in der geladenen Reihenfolge
	 */
	public List<Object[]> getFilteredKimReceipts(String module, String dispatchStatus, String readStatus, String fromDate,
			String toDate) {
		List<Object[]> result = new ArrayList<Object[]>();
		if (allKimReceipts == null) {
			return result;
		}
		LocalDate from = fromDate == null ? null : LocalDate.parse(fromDate);
		LocalDate to = toDate == null ? null : LocalDate.parse(toDate);
		for (Object[] receipt : allKimReceipts) {
			DtoDispatch dispatch = (DtoDispatch) receipt[COLUMN_DISPATCH];
			if (matchesModule(dispatch, module) && matchesStatus((EKvConnectDispatchStatus) receipt[COLUMN_STATUS], dispatchStatus)
					&& matchesReadStatus(dispatch.getKimMailReceived(), readStatus)
					&& matchesDate(dispatch.getKimMailReceived().getDateSent(), from, to)) {
				result.add(receipt);
			}
		}
		return result;
	}

	/**
	 * Speichert den Status, den der Anwender für einen Versand ohne Quittung gewählt hat.
	 *
	 * @param ackValue "0" für erfolgreich, "1" für fehlerhaft
	 * @return false, wenn der Status nicht gespeichert werden konnte
	 */
	public boolean saveUserAcknowledgementStatus(String ackValue, DtoDispatch dispatch) {
		boolean saved = service.saveKimUserAcknowledgement(getMessageId(dispatch), ackValue);
		if (saved) {
			DtoKIMMailReceived mail = dispatch.getKimMailReceived();
			mail.setUserAcknowledgmentStatus(ackValue);
			mail.setUserAcknowledgmentDate(DateTime.now());
			dispatch.setDispatchStatus(ackValue);
			dispatch.setKvConnectPending(false);
			dispatch.setKvConnectOk("0".equals(ackValue));
			refreshReceipt(dispatch);
		}
		return saved;
	}

	/**
	 * Zeigt die Quittung eines Versands und vermerkt sie als gelesen.
	 */
	public void showReceiptForDispatch(DtoDispatch dispatch) {
		DtoKIMMailReceived mail = dispatch.getKimMailReceived();
		StringBuilder text = new StringBuilder();
		text.append(viewinit.getLabelreader().getValue("KIM_DATE_SENT")).append(": ").append(dispatch.getCreateDate()).append('\n');
		text.append(viewinit.getLabelreader().getValue("MODULE")).append(": ").append(dispatch.getEDMPModuleName()).append('\n');
		if (mail.getDateReceived() != null) {
			text.append(viewinit.getLabelreader().getValue("KIM_DATE_RECEIVED")).append(": ")
					.append(mail.getDateReceived().toString("dd.MM.yyyy HH:mm")).append('\n');
		}
		text.append(viewinit.getLabelreader().getValue("DISPATCH_STATUS_LONG")).append(": ")
				.append(getStatus(dispatch).getDescription()).append('\n');
		if (dispatch.getDispatchMessage() != null && !dispatch.getDispatchMessage().isEmpty()) {
			text.append('\n').append(dispatch.getDispatchMessage());
		}
		OptionPane.showMessageDialog(view, text.toString(), viewinit.getLabelreader().getValue("KIM_RECEIPT"),
				JOptionPane.INFORMATION_MESSAGE);

		if (mail.getReadDate() == null && service.setKimReadDate(getMessageId(dispatch))) {
			mail.setReadDate(DateTime.now());
			dispatch.setKvConnectReportRead(true);
		}
	}

	private Object[] toReceipt(DtoDispatch dispatch) {
		Object[] receipt = new Object[COLUMN_DISPATCH + 1];
		EKvConnectDispatchStatus status = getStatus(dispatch);
		receipt[COLUMN_DATE] = dispatch.getCreateDate();
		receipt[COLUMN_MODULE] = dispatch.getEDMPModuleName();
		receipt[COLUMN_STATUS_ICON] = status.getIcon(EPathManager.PATH_IMAGE_SMALL.getPath());
		// Nur ein Versand mit Quittung hat hinter der Büroklammer etwas zu öffnen.
		receipt[COLUMN_RECEIPT_ICON] = dispatch.getKimMailReceived().getDateReceived() != null ? receiptIcon : null;
		receipt[COLUMN_STATUS] = status;
		receipt[COLUMN_DISPATCH] = dispatch;
		return receipt;
	}

	private void refreshReceipt(DtoDispatch dispatch) {
		if (allKimReceipts == null) {
			return;
		}
		for (int i = 0; i < allKimReceipts.size(); i++) {
			if (allKimReceipts.get(i)[COLUMN_DISPATCH] == dispatch) {
				allKimReceipts.set(i, toReceipt(dispatch));
			}
		}
	}

	private static EKvConnectDispatchStatus getStatus(DtoDispatch dispatch) {
		if (dispatch.isKvConnectPending()) {
			return EKvConnectDispatchStatus.IN_PROGRESS;
		}
		return dispatch.isKvConnectOk() ? EKvConnectDispatchStatus.SEND_SUCCESS : EKvConnectDispatchStatus.SEND_ERROR;
	}

	/**
	 * Die Nachrichten-ID (oder der Paketname) des KIM-Versands.
	 */
	private static String getMessageId(DtoDispatch dispatch) {
		return dispatch.getKvConnectMailReceived().getMessageId();
	}

	private static boolean matchesModule(DtoDispatch dispatch, String module) {
		return module == null || ALL_MODULES.equals(module) || module.equalsIgnoreCase(dispatch.getEDMPModuleName());
	}

	private boolean matchesStatus(EKvConnectDispatchStatus status, String dispatchStatus) {
		if (statusFilter[1].equals(dispatchStatus)) {
			return status == EKvConnectDispatchStatus.SEND_SUCCESS;
		}
		if (statusFilter[2].equals(dispatchStatus)) {
			return status == EKvConnectDispatchStatus.SEND_ERROR;
		}
		if (statusFilter[3].equals(dispatchStatus)) {
			return status == EKvConnectDispatchStatus.IN_PROGRESS;
		}
		return true;
	}

	private boolean matchesReadStatus(DtoKIMMailReceived mail, String readStatus) {
		if (readStatusFilter[1].equals(readStatus)) {
			return mail.getReadDate() != null;
		}
		if (readStatusFilter[2].equals(readStatus)) {
			return mail.getReadDate() == null;
		}
		return true;
	}

	/**
	 * Ohne Zeitraum passt jeder Versand; mit Zeitraum nur einer, dessen Versandtag darin liegt
	 * (beide Grenzen eingeschlossen).
	 */
	private static boolean matchesDate(DateTime dateSent, LocalDate from, LocalDate to) {
		if (from == null || to == null) {
			return true;
		}
		if (dateSent == null) {
			return false;
		}
		LocalDate day = dateSent.toLocalDate();
		return !day.isBefore(from) && !day.isAfter(to);
	}
}

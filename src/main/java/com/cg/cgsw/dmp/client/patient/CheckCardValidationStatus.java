/*
 * Classifies a health insurance card into an ECardStatus and a message for the user. A card whose
 * expiry date (dd.MM.yyyy) is not before today, or whose expiry falls in the current quarter of
 * the current year, has its cost unit checked through the patient service, and the returned code
 * decides the state. Any other card, or no card, is an error. For an expired card in the current
 * quarter with code 1, the constructor itself shows a yes/no dialog and turns the answer into OK
 * or ERROR. showOptionPane displays the stored message according to the state, and isCardValid
 * combines both steps for a patient.
 */
package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.enums.ECardStatus;
import com.cg.cgsw.dmp.objectcollection.entities.KVK;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.api.IPatientService;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Frame;
import java.text.ParseException;

import javax.swing.JOptionPane;

/*
 * CheckCardValidationStatus überprüft, ob die Patientenkarte gültig ist.
 *  
 *  ECardStatus.ERROR, wenn
 *  - die Karte abgelaufen ist und das Ablaufdatum nicht im aktuellen Quartal liegt
 *	- der von der Kostenträgerprüfung zurückgelieferte ErrorCode einen Fehler meldet
 *	  
 *  ECardStatus.WARN, wenn
 * 	- die Karte abgelaufen ist, das Ablaufdatum aber im aktuellen Quartal liegt
 * 	- die Kostenträgerprüfung eine Warnung meldet
 * 
 */

public class CheckCardValidationStatus {
	/**
	 * Every path through the constructor sets this; setState can overwrite it later.
	 */
	private ECardStatus state = null;
	private String message = null;
	/**
	 * Stays -1 when no cost unit check ran, that is for a missing card or one expired outside the
	 * current quarter.
	 */
	private int errorCode = -1;
	private ViewInitialization viewinit = new ViewInitialization();

	public CheckCardValidationStatus(KVK card) {
		String cardValidString;

		if (card != null) {
			cardValidString = card.getValidUntil();
			if (checkCardValid(cardValidString)) {
				errorCode = checkKvk(card);
				handleErrorCode(errorCode);
			} else if (checkCardValidAgainstQuarter(cardValidString)) {
				errorCode = checkKvk(card);
				// Code 1 is the code handleErrorCode maps to OK; any other code is handled as for
				// an unexpired card, so the expiry question is not asked.
				if (errorCode == 1) {
					this.state = ECardStatus.WARN;
					message = viewinit.getMessagereader().getValue("CARDREADER_STILL_VALID") + "( "
							+ viewinit.getMessagereader().getValue("VALID") + " " + cardValidString + " )";
					// Shown with no parent frame while the object is still being built. Because
					// state is WARN here, showOptionPane returns the yes/no answer, and
					// JOptionPane's YES_OPTION equals OK_OPTION, so answering yes accepts the
					// card.
					int panelResult = showOptionPane(null);
					if (panelResult == JOptionPane.OK_OPTION) {
						this.state = ECardStatus.OK;
					} else {
						this.state = ECardStatus.ERROR;
						message = viewinit.getMessagereader().getValue("CARDREADER_DO_NOT_CONTINUE");
					}
				} else {
					this.handleErrorCode(errorCode);
				}
			} else {
				this.state = ECardStatus.ERROR;
				message = viewinit.getMessagereader().getValue("CARDREADER_NOT_VALID") + "( "
						+ viewinit.getMessagereader().getValue("VALID") + " " + cardValidString + " )";
			}

		} else {
			this.state = ECardStatus.ERROR;
			message = viewinit.getMessagereader().getValue("CARD_NOT_FOUNT");
		}
	}

	/**
	 * ERROR shows a plain message dialog and returns -1, WARN and INFO return the confirm dialog's
	 * answer, and OK shows nothing and returns -1, so callers must compare the result with
	 * JOptionPane constants only for WARN and INFO.
	 */
	public int showOptionPane(Frame frame) {
		switch (getState()) {
		case ERROR:
			@SuppressWarnings("unused")
			OptionPane optionPane = new OptionPane(message,
					viewinit.getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
			break;

		case WARN:
			int warnResult = OptionPane.getConfirmDialog(frame, message,
					viewinit.getMessagereader().getValue("WARNING"), JOptionPane.YES_NO_OPTION);
			return (warnResult);

		case INFO:
			int infoResult = OptionPane.getConfirmDialog(frame, message,
					viewinit.getMessagereader().getValue("WARNING"), JOptionPane.CANCEL_OPTION);
			return (infoResult);

		default:
			break;
		}

		return (-1);
	}

	/**
	 * Prüft, ob das Ablaufdatum der Karte (dd.MM.yyyy) nicht vor dem heutigen
	 * Datum liegt. Ein leeres Datum gilt als gültig.
	 * 
	 * @param cardValidString
	 * @return true, wenn die Karte noch gültig ist
	 */
	public static boolean checkCardValid(String cardValidString) {
		boolean result = false;
		String day;
		String month;
		String year;
		int cardValid;
		int currentDate;

		// The string is sliced by position, without checking the separators at positions 2 and 5,
		// and rebuilt as yyyyMMdd so dates compare as integers. Only a current date strictly
		// greater than the card date fails, so a card expiring today is still valid. Non-digit
		// slices make parseInt throw, which is logged and reported as invalid.
		if (cardValidString.length() == 0) {
			return (true);
		} else if (cardValidString.length() < 10) {
			return (false);
		} else {
			day = (String) cardValidString.subSequence(0, 2);
			month = (String) cardValidString.subSequence(3, 5);
			year = (String) cardValidString.subSequence(6, 10);

			// YYYYMMDD
			cardValidString = year + month + day;
		}

		if (!cardValidString.isEmpty()) {
			try {
				// 20140731 = 31.07.2014
				cardValid = Integer.parseInt(cardValidString);
				currentDate = Integer.parseInt(UseCalendar.getCurrentYear() + UseCalendar.getCurrentMonth()
						+ UseCalendar.getCurrentDay());
				if (currentDate > cardValid) {
					return false;
				} else {
					return true;
				}
			} catch (Exception e) {
				Logger.getInstance().error(CheckCardValidationStatus.class, "Error parsing date", e);
				result = false;
			}
		}
		return (result);
	}

	/*
	 * Ermitteln, ob das Ablaufdatum der Karte im aktuellen Quartal des
	 * aktuellen Jahres liegt
	 */
	private boolean checkCardValidAgainstQuarter(String cardValidString) {
		boolean result = false;
		int cardQuarter;
		int currentQuarter;
		String year;
		String day;
		String month;

		if (cardValidString.length() == 0) {
			return (true);
		} else if (cardValidString.length() < 10) {
			return (false);
		} else {
			// The date is rebuilt as dd.MM.yyyy with dots, whatever separators the card used,
			// before UseCalendar parses it.
			day = (String) cardValidString.subSequence(0, 2);
			month = (String) cardValidString.subSequence(3, 5);
			year = (String) cardValidString.subSequence(6, 10);

			// dd.MM.yyyy
			cardValidString = day + "." + month + "." + year;
		}

		try {
			cardQuarter = UseCalendar.getAcutalQuarter(cardValidString);
			currentQuarter = UseCalendar.getAcutalQuarter(UseCalendar.getToday());
			// Quarter numbers alone repeat every year, so the year slice must also equal the
			// current year as a string.
			if (cardQuarter == currentQuarter && year.equals(UseCalendar.getCurrentYear())) {
				return true;
			}
		} catch (ParseException e) {
			Logger.getInstance().error(this, "Error parsing date", e);
		}
		return (result);
	}

	// Getters
	public ECardStatus getState() {
		return state;
	}

	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * Prüft den Kostenträger der Karte über den Patientenservice.
	 * 
	 * @param card
	 * @return ErrorCode der Kostenträgerprüfung
	 */
	private int checkKvk(KVK card) {

		// A new service instance is created for every check.
		IPatientService service = new PatientService();
		int errorCode;
		String ikNumber = card.getHealthInsuranceId();
		String insuranceKind = card.getCostUnitString();

		errorCode = service.checkKvk(ikNumber, insuranceKind);
		return (errorCode);
	}

	/**
	 * Codes 2 and 6 give WARN with a message asking whether to continue, which matches the yes/no
	 * dialog of showOptionPane. Codes 3, 4, 5 and 7 give ERROR, code 8 gives INFO with texts from
	 * the message reader, and any other code gives ERROR with the code in the message.
	 */
	private void handleErrorCode(int errorCode) {
		switch (errorCode) {
		case 1:
			this.state = ECardStatus.OK;
			message = "Karte ist gültig.";
			break;
		case 2:
			this.state = ECardStatus.WARN;
			message = "Es hat eine Kostenträgerfusion stattgefunden.\n";
			message += " Möchten Sie dennoch fortfahren?";
			break;
		case 3:
			this.state = ECardStatus.ERROR;
			message = "Der Kostenträger ist aufgelöst.";
			message += " Eine Weiterverarbeitung ist nicht möglich.";
			break;
		case 4:
			this.state = ECardStatus.ERROR;
			message = "Der Kostenträger ist noch nicht gültig.";
			message += " Eine Weiterverarbeitung ist nicht möglich.";
			break;
		case 5:
			this.state = ECardStatus.ERROR;
			message = "Das IK ist noch nicht gültig.";
			message += " Eine Weiterverarbeitung ist nicht möglich.";
			break;
		case 6:
			this.state = ECardStatus.WARN;
			message = "Die vorliegende IK auf der KVK ist ungültig.";
			message += " Möchten Sie dennoch fortfahren?";
			break;
		case 7:
			this.state = ECardStatus.ERROR;
			message = "Kostenträger im nicht KV-Gebiet zulässig.";
			message += " Eine Weiterverarbeitung ist nicht möglich.";
			break;
		case 8:
			this.state = ECardStatus.INFO;
			message = viewinit.getMessagereader().getValue("CARD_STATE_8");
			message += " " + viewinit.getMessagereader().getValue("CARDDATA_INPUT");
			break;
		default:
			this.state = ECardStatus.ERROR;
			message = "ErrorCode unbekannt: " + errorCode;
			break;
		}
	}

	/**
	 * Statuscode setzen
	 * 
	 * @param state
	 */
	public void setState(ECardStatus state) {
		// Only the state changes; the message stays, so showOptionPane shows the old text in the
		// dialog type of the new state.
		this.state = state;
	}

	/**
	 * verify if card is valid
	 * 
	 * @param patient
	 * @return false if card is not valid
	 */
	public static boolean isCardValid(Patient patient) {
		if (patient == null) {
			return false;
		}
		// Constructing may already show the expiry confirmation dialog. WARN and INFO are accepted
		// here without showing their dialog; only ERROR shows its message and blocks.
		CheckCardValidationStatus cardStatus = new CheckCardValidationStatus(patient.getCard());
		if (cardStatus.getState() == ECardStatus.ERROR) {
			cardStatus.showOptionPane(null);
			return false;
		}

		return true;
	}
}

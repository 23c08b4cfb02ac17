package com.cg.cgsw.dmp.client.utlis;

import com.cg.cgsw.addon.dal.DalDisplayDialog;
import com.cg.cgsw.dmp.objectcollection.entities.KVK;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Desktop;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.apache.commons.lang.StringUtils;

public class KvkDeactivation {

	public static final String TABLE_COLUMN_NAME = "DISPLAY_KVK_DIALOG";

	public static final String kvkDisabled = "<HTML><body> <font face=\"Arial\">"
			+ " Ab 1. Januar 2015 gilt ausschließlich die elektronische Gesundheitskarte (eGK)."
			+ "<br><br>Anhand unserer Prüfkriterien handelt es sich hierbei jedoch um eine alte "
			+ "Versichertenkarte (KVK). <br>Diese gilt somit nicht mehr als gültiger Nachweis, um "
			+ "Leistungen in Anspruch zu nehmen und<br>kann daher nicht mehr für den Versand von Dokumentationen "
			+ "verwendet werden.\n<br><br></font></BODY></HTML>";

	/**
	 * Activated links open in the system browser, and failures are only logged.
	 */
	public static JEditorPane getMessage() {
		JEditorPane ep = new JEditorPane("text/html", kvkDisabled);
		ep.addHyperlinkListener(new HyperlinkListener() {
			@Override
			public void hyperlinkUpdate(HyperlinkEvent e) {
				if (e.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED)) {
					try {
						Desktop.getDesktop().browse(new URL(e.getURL().toString()).toURI());
					} catch (Exception ex) {
						Logger.getInstance().error(this, ex);
					}
				}
			}
		});
		// JEditorPane fires hyperlink events only when it is not editable, so the listener above
		// depends on this line.
		ep.setEditable(false);
		// Not opaque, so the pane shows the background of the dialog it sits in.
		ep.setOpaque(false);
		return ep;
	}

	/**
	 * A card counts as an eGK if it has a CMD version, or else if its insurance policy number
	 * starts with a letter. getCard() must not return null.
	 */
	private boolean isEgk(Patient patientFromBdt) {
		KVK card = patientFromBdt.getCard();

		String cmdVersion = card.getCmdVersion();
		if (StringUtils.isNotEmpty(cmdVersion)) {
			return true;
		} else {
			String insurancePolicyNumber = card.getInsurancePolicyNumber();
			if (StringUtils.isNotEmpty(insurancePolicyNumber)) {
				return isFirstLetterALetter(insurancePolicyNumber);
			}
		}
		return false;
	}

	private boolean shouldDisplayDialog() {
		DalDisplayDialog displayDialog = new DalDisplayDialog(TABLE_COLUMN_NAME);

		return displayDialog.isDialogShown();
	}

	private boolean isFirstLetterALetter(String insurancePolicyNumber) {
		// firstletter is a letter, this shows that this is an egk and not a kvk
		String firstLetter = StringUtils.substring(insurancePolicyNumber, 0, 1);
		String regexPattern = "^[a-z,A-Z]$";
		Pattern pattern = Pattern.compile(regexPattern);
		Matcher matcher = pattern.matcher(firstLetter);

		return (matcher.matches());
	}

	/**
	 * 
	 * @param patientFromBdt
	 * @return - true: der Check ist nicht aktiviert, die Karte ist eine eGK oder die VKNR ist >= 800
	 *         => die Karte wird akzeptiert<br>
	 *         false: sonst
	 */
	public boolean checkIfValid(Patient patientFromBdt) {

		// step 1 : check if the dialog is enabled (entry DISPLAY_KVK_DIALOG)
		if (!shouldDisplayDialog()) {
			return true;
		}

		// step 2 : check if it is an EGK
		boolean isEgk = isEgk(patientFromBdt);
		if (isEgk)
			return true;

		// step 3 : check the VKNR of the card
		KVK card = patientFromBdt.getCard();
		String vknr = card.getCardNumber();
		// Only non-eGK cards get here, and they pass only if the VKNR tail is 800 or more.
		try {
			return isVknrBigger800(vknr);
		} catch (NumberFormatException e) {
			return false;
		}

	}

	private boolean isKvkWhichMayBeAccepted(Patient patientFromBdt) {

		KVK card = patientFromBdt.getCard();
		String vknr = card.getCardNumber();

		card.getCostUnitString();
		isVknrBigger800(vknr);
		return false;
	}

	/**
	 * 
	 * @param patientFromBdt
	 * @return - true: die VKNR ist >= 800 und der Abrechnungsbereich ist nicht 00<br>
	 *         false: sonst
	 */
	private boolean isKvkWhichMayNOTBeAccepted(Patient patientFromBdt) {

		KVK card = patientFromBdt.getCard();
		String vknr = card.getCardNumber();
		String abrechnungsBereich = card.getCostUnitString();

		// VKNR and cost unit must not both be empty
		if (StringUtils.isEmpty(vknr) && StringUtils.isEmpty(abrechnungsBereich))
			throw new IllegalArgumentException("Die VKNR oder der Abrechungsbereich ist leer, sollte aber gefüllt sein.");

		// The result is true only when the VKNR tail is 800 or more and the cost unit is not "00".
		boolean vknrValid = isVknrBigger800(vknr);
		boolean costUnitValid = !isCostUnit00(abrechnungsBereich);

		return vknrValid && costUnitValid;
	}

	/**
	 * The characters after the first two are parsed as an int: "38825" gives 825, which is
	 * accepted, while "38123" gives 123, which is rejected. A null, short or non-numeric VKNR
	 * throws NumberFormatException.
	 */
	private boolean isVknrBigger800(String vknr) {
		// the digits after the first two must be >= 800
		String substring = StringUtils.substring(vknr, 2);
		int vknrLastDigits = Integer.parseInt(substring);
		if (vknrLastDigits >= 800) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isCostUnit00(String abrechnungsBereich) {
		return abrechnungsBereich.equals("00");
	}

}

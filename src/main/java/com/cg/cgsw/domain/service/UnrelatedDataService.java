package com.cg.cgsw.domain.service;

import com.cg.cgsw.addon.dal.DalPractice;
import com.cg.cgsw.addon.dal.DalUnrelatedData;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EUnrelatedType;

import org.joda.time.DateTime;

/**
 * Frei gespeicherte Einstellungen ({@link EUnrelatedType}) über {@link DalUnrelatedData}.
 * "WithMandant" gilt für die angemeldete Praxis, "ForCurrentUser" zusätzlich für den Benutzer der
 * Sitzung.
 * <p>
 * Die Vordrucke der Teilnahmeerklärung (PREFERENCE_PART_DECL_*) teilen sich einen Eintrag: die
 * Wahl aller Module steht als eine Zeile darin, gleich unter welchem Vordruck gespeichert oder
 * gelesen wird; ohne gespeicherte Wahl ist sie leer.
 */
public class UnrelatedDataService {

	private static final String PART_DECL_PREFIX = "PREFERENCE_PART_DECL_";
	private static final String PART_DECL_KEY = "PREFERENCE_PART_DECL";

	private final DalUnrelatedData dalUnrelatedData = new DalUnrelatedData();

	/**
	 * @param type Schlüssel
	 * @return true, wenn für die Praxis und den Benutzer der Sitzung ein Eintrag gespeichert ist
	 */
	public boolean DalUnrelatedQueries_doesUnrelatedEntryExistForCurrentUser(EUnrelatedType type) {
		return dalUnrelatedData.UnrelatedDataDal_exists(getKey(type), getMandant(), getUser());
	}

	/**
	 * @param type Schlüssel
	 * @param dateTime Zeitpunkt
	 * @return true, wenn gespeichert
	 */
	public boolean saveUnrelatedDataWithMandantForCurrentUser(EUnrelatedType type, DateTime dateTime) {
		return dalUnrelatedData.UnrelatedDataDal_saveValue(getKey(type), getMandant(), getUser(), DalUnrelatedData.TYPE_DATETIME,
				dateTime.toString());
	}

	/**
	 * @param type Schlüssel
	 * @return die gespeicherte Zahl der Praxis, 0 ohne Eintrag oder wenn der Wert keine Zahl ist
	 */
	public int getIntUnrelatedDataWithMandant(EUnrelatedType type) {
		String value = dalUnrelatedData.UnrelatedDataDal_getValue(getKey(type), getMandant(), "");
		try {
			return value == null ? 0 : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * @param type Schlüssel
	 * @return der gespeicherte Text der Praxis, null ohne Eintrag ("" bei den Vordrucken)
	 */
	public String getStringUnrelatedDataWithMandant(EUnrelatedType type) {
		String value = dalUnrelatedData.UnrelatedDataDal_getValue(getKey(type), getMandant(), "");
		if (value == null && isPartDecl(type)) {
			return "";
		}
		return value;
	}

	/**
	 * @param type Schlüssel
	 * @return der gespeicherte Wert als Text: der Eintrag der Praxis, ohne diesen der für alle
	 *         Praxen; null ohne Eintrag
	 */
	public Object getUnrelatedDataWithoutMac(EUnrelatedType type) {
		String value = dalUnrelatedData.UnrelatedDataDal_getValue(getKey(type), getMandant(), "");
		return value != null ? value : dalUnrelatedData.UnrelatedDataDal_getValue(getKey(type), "", "");
	}

	/**
	 * @param type Schlüssel
	 * @param value Text
	 * @return true, wenn gespeichert
	 */
	public boolean saveUnrelatedDataWithMandant(EUnrelatedType type, String value) {
		return dalUnrelatedData.UnrelatedDataDal_saveValue(getKey(type), getMandant(), "", DalUnrelatedData.TYPE_STRING, value);
	}

	/**
	 * @param type Schlüssel
	 * @param value Zahl
	 * @return true, wenn gespeichert
	 */
	public boolean saveUnrelatedDataWithMandant(EUnrelatedType type, int value) {
		return dalUnrelatedData.UnrelatedDataDal_saveValue(getKey(type), getMandant(), "", DalUnrelatedData.TYPE_INT,
				String.valueOf(value));
	}

	private static boolean isPartDecl(EUnrelatedType type) {
		return type.name().startsWith(PART_DECL_PREFIX);
	}

	private static String getKey(EUnrelatedType type) {
		return isPartDecl(type) ? PART_DECL_KEY : type.name();
	}

	private static String getMandant() {
		return new DalPractice().PracticeDal_getCurrentBsnr();
	}

	private static String getUser() {
		String user = DtoStartParameter.getUserName();
		return user == null ? "" : user;
	}
}

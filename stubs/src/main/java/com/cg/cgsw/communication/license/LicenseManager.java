// Stand-in for the maker's licence key check, whose algorithm is not available: no key passes.
package com.cg.cgsw.communication.license;

import com.cg.cgsw.communication.api.ILicenseManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lizenzprüfung ohne Schlüsselverfahren: jeder Lizenzschlüssel wird abgewiesen, LANR, Ablaufdatum
 * und Module bleiben daher leer.
 */
public class LicenseManager implements ILicenseManager {

	private static final int MODULE_COUNT = 12;
	private static final Pattern LANR = Pattern.compile("\\d{9}");

	private String lanr = "";
	private String expirationDate = "";
	private boolean[] modules = new boolean[MODULE_COUNT];

	@Override
	public void checkLicense(String licenceHolder, String licenceNumber, String licenceKey)
			throws IllegalAccessException {
		lanr = "";
		expirationDate = "";
		modules = new boolean[MODULE_COUNT];
		throw new IllegalAccessException("Lizenzschlüssel ungültig");
	}

	/**
	 * Die LANR ist die erste neunstellige Ziffernfolge der Lizenznummer.
	 */
	@Override
	public String parseLanr(String licenceNumber) {
		if (licenceNumber == null) {
			return "";
		}
		Matcher matcher = LANR.matcher(licenceNumber);
		return matcher.find() ? matcher.group() : "";
	}

	@Override
	public String getLanr() {
		return lanr;
	}

	@Override
	public String getExpirationDate() {
		return expirationDate;
	}

	@Override
	public boolean[] getModules() {
		return modules;
	}

	@Override
	public boolean isLicenseLimited() {
		return !expirationDate.isEmpty();
	}
}

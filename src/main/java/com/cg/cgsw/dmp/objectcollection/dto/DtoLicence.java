package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

/**
 * Die Lizenz der Praxis mit den freigeschalteten Modulen. Ohne gespeicherte Lizenz gilt die Demo-Lizenz, in der
 * alle Module freigeschaltet sind; so beginnt auch ein neues Objekt.
 */
@Getter
@Setter
public class DtoLicence {
	private String licencenumber = "";
	private String licencekey = "";
	private String licenceholder = "";
	private String licencestate = "";
	private String lanr;
	/** Gültig bis (TT.MM.JJJJ). */
	private String validityupto = "";
	private boolean dm1 = true;
	private boolean dm2 = true;
	private boolean khk = true;
	private boolean ab = true;
	private boolean copd = true;
	private boolean bk = true;
	private boolean hi = true;
	private boolean de = true;
	private boolean cr = true;
	private boolean ra = true;
	private boolean ost = true;
	/** Digitaler Gesundheitspass. */
	private boolean dpass;

	/**
	 * Schaltet alle Module frei oder sperrt sie.
	 */
	public void _setAllModules(boolean enabled) {
		dm1 = enabled;
		dm2 = enabled;
		khk = enabled;
		ab = enabled;
		copd = enabled;
		bk = enabled;
		hi = enabled;
		de = enabled;
		cr = enabled;
		ra = enabled;
		ost = enabled;
	}

	/**
	 * @return true, wenn das Gültigkeitsdatum vor dem heutigen Tag liegt
	 */
	public boolean isExpired() {
		if (validityupto == null || validityupto.trim().isEmpty()) {
			return false;
		}
		try {
			return DateTimeFormat.forPattern("dd.MM.yyyy").parseLocalDate(validityupto.trim()).isBefore(LocalDate.now());
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}

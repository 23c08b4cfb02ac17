package com.cg.cgsw.dmp.objectcollection.dto.kim;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EKvConnectDispatchStatus;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Ein Versandpaket im KIM-Postausgang.
 */
@Getter
@Setter
@Builder
public class DtoKimOutboxEntry {
	private String packageName;
	private EDmpModule dmpModule;
	private EKvConnectDispatchStatus dispatchStatus;
	/** Fehlercode des Versands, 0 ohne Fehler. */
	private int errorCode;
	private String errorMessage;

	/**
	 * @return true, wenn der Versand mit einem Fehlercode endete
	 */
	public boolean hasError() {
		return errorCode != 0;
	}

	/**
	 * @return z.B. "Fehler 50: unknown error", "" ohne Fehler
	 */
	public String getFormattedErrorMessage() {
		if (!hasError()) {
			return "";
		}
		return "Fehler " + errorCode + (errorMessage == null || errorMessage.isEmpty() ? "" : ": " + errorMessage);
	}
}

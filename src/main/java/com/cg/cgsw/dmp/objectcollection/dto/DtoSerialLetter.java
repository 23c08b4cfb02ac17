package com.cg.cgsw.dmp.objectcollection.dto;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Daten eines Serienbriefs an einen Patienten mit seinen anstehenden Dokumentationsterminen.
 */
@Getter
@Setter
public class DtoSerialLetter {
	private String patientId;
	private List<DocumentationAppointment> documentationAppointments = new ArrayList<>();

	/**
	 * Ein anstehender Dokumentationstermin eines Moduls.
	 */
	@Getter
	@Setter
	public static class DocumentationAppointment {
		private String dmpModule;
		private String recallDate;
	}
}

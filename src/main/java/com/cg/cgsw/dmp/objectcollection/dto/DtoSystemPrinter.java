/*
 * Carries printer settings as plain fields with Lombok getters and setters; every value except the
 * stamp switch is a String, and all start as null or false until set.
 */
package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Druckeinstellungen.
 */
@Getter
@Setter
public class DtoSystemPrinter {
	private String defaultPrinter;
	private boolean doctorStamp;
	private String stampSize;
	private String fontSize;
	private String formHead;
	private String formLetterQuantity;
	private String kvkListQuantity;
	private String memberStatementQuantity;
	private String memberStatisticQuantity;
	private String patientListQuantity;
	private String recallListQuantity;
	private String sendReportQuantity;
	private String documentationStatisticQuantity;
}

/*
 * Short, string-only form of a documentation for lists, with Lombok-generated getters and setters
 * and no logic.
 */
package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Kurzform einer Dokumentation für Listen.
 */
@Getter
@Setter
public class DtoDocumentationShort {
	/**
	 * Nothing here has a default, so every field stays null until its setter runs.
	 */
	private String documentId;
	private String caseNumber;
	private String moduleString;
	private String documentationType;
	private String doctor;
	private String created;
	private String documentationState;
}

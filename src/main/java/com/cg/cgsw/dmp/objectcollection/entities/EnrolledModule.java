package com.cg.cgsw.dmp.objectcollection.entities;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;

import lombok.Getter;
import lombok.Setter;

/**
 * Einschreibung eines Patienten in ein Modul.
 */
@Getter
@Setter
public class EnrolledModule {
	private final EDmpModule module;
	private boolean enrolled;
	/** Datum der letzten Dokumentation (TT.MM.JJJJ), "" wenn es keine gibt. */
	private String lastDocumentationDate = "";

	public EnrolledModule(EDmpModule module) {
		this.module = module;
	}
}

package com.cg.cgsw.dmp.objectcollection.dto;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;

import java.util.ArrayList;
import java.util.Collection;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Angaben zum Druck der Teilnahmeerklärung.
 */
@Getter
@Setter
public class DtoPrintEWE {
	private String lanr;
	/** Leeres Formular ohne Patientendaten. */
	private boolean emptyFormular;
	private Collection<EDmpModule> modules = new ArrayList<>();
	/** Der Patient, für den gedruckt wird. */
	private DtoPatientShow patient;
}

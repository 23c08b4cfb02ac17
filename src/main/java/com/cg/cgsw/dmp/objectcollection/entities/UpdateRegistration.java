package com.cg.cgsw.dmp.objectcollection.entities;

import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;

import lombok.Getter;
import lombok.Setter;

/**
 * Daten der Anmeldung zum Quartalsupdate bzw. zur Migration.
 */
@Getter
@Setter
public class UpdateRegistration {
	private DtoPracticeShow practice = new DtoPracticeShow();
}

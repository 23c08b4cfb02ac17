package com.cg.cgsw.domain.service.api;

import com.cg.cgsw.dmp.objectcollection.entities.UpdateRegistration;

import java.io.File;

/**
 * Anmeldung zur Migration bzw. zum Update.
 */
public interface IMigrationService {

	/** @return die Daten der Anmeldung: die angemeldete Praxis */
	UpdateRegistration getUpdateRegistrationData();

	/**
	 * Vermerkt, dass die Anmeldung erstellt wurde.
	 *
	 * @param registrationPdf die Anmeldung
	 */
	void setRegistered(File registrationPdf);
}

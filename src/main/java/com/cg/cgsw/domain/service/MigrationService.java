/*
 * Gathers the current practice into an UpdateRegistration for the registration form, and records a
 * finished registration as a system setting.
 */
package com.cg.cgsw.domain.service;

import com.cg.cgsw.addon.dal.DalPractice;
import com.cg.cgsw.addon.dal.DalSystem;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.dmp.objectcollection.entities.UpdateRegistration;
import com.cg.cgsw.domain.service.api.IMigrationService;
import com.cg.cgsw.utilities.date.SystemDate;
import com.cg.cgsw.utilities.logger.Logger;

import java.io.File;

/**
 * Anmeldung zur Migration bzw. zum Update.
 */
public class MigrationService implements IMigrationService {

	@Override
	public UpdateRegistration getUpdateRegistrationData() {
		// A new DalPractice is created on each call; when there is no practice for the current
		// BSNR, the registration is returned without one.
		final DalPractice dalPractice = new DalPractice();
		final UpdateRegistration registration = new UpdateRegistration();
		final DtoPracticeShow practice = dalPractice.PracticeDal_getPractice(dalPractice.PracticeDal_getCurrentBsnr());
		if (practice != null) {
			registration.setPractice(practice);
		}
		return registration;
	}

	/**
	 * Speichert Datum und Datei der Anmeldung als Einstellung MIGRATION_REGISTERED.
	 */
	@Override
	public void setRegistered(final File registrationPdf) {
		// The stored value is the current date as day.month.year, a space, and the PDF's file name
		// without its directory; the full path goes only to the log.
		new DalSystem().SystemDal_setSetting(DalSystem.MIGRATION_REGISTERED,
				SystemDate.getDateTime().toString("dd.MM.yyyy") + " " + registrationPdf.getName());
		Logger.getInstance().info(this, "Anmeldung erstellt: " + registrationPdf.getAbsolutePath());
	}
}

/*
 * Builds the update-registration PDF and forwards the registered marker to the migration service.
 * Registration data comes from the migration service; the practice's AIS value is set from the
 * installation partner that the startup service reports, and the result is rendered to a file.
 */
package com.cg.cgsw.dmp.client.migration;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EInstallationTypePartner;
import com.cg.cgsw.dmp.objectcollection.entities.UpdateRegistration;
import com.cg.cgsw.domain.list.DMP5UpdateRegistrationCreator;
import com.cg.cgsw.domain.service.MigrationService;
import com.cg.cgsw.domain.service.StartupService;
import com.cg.cgsw.domain.service.api.IMigrationService;
import com.cg.cgsw.domain.service.api.IStartupService;

import java.io.File;

public class MigrationRegistrationModel {

    private IMigrationService migrationService;
    private IStartupService startupService;
    
    public MigrationRegistrationModel() {
        migrationService = new MigrationService();
        startupService = new StartupService();
    }
    
    /**
     * Hands the generated PDF to the migration service, which records the registration.
     */
    public void setRegistered(File registrationPdf) {
        migrationService.setRegistered(registrationPdf);
    }
    
    public File generateRegistrationPdf() {
        UpdateRegistration dto = migrationService.getUpdateRegistrationData();
        // Auswahl, welcher Partner derzeit tätig ist
        EInstallationTypePartner installationPartner = startupService.systemDal_getInstallationTypePartner(); 
        // UNKNOWN and DMP both map to "Standalone". Any other partner stores its enum constant
        // name, so a constant named X gives "X".
        if (installationPartner.equals(EInstallationTypePartner.UNKNOWN) || installationPartner.equals(EInstallationTypePartner.DMP)) {
            dto.getPractice().setAis("Standalone");
        }
        else {
            dto.getPractice().setAis(installationPartner.name());
        }
        DMP5UpdateRegistrationCreator creator = new DMP5UpdateRegistrationCreator();
        // The creator renders the prepared DTO under the given name and returns the resulting
        // file.
        File f = creator.createPdf("DMP_UpdateRegistration", dto);
        // The file is deleted when the JVM exits, so it has to be sent or viewed, and recorded,
        // during this session.
        f.deleteOnExit();
        return f;
    }
}

/*
 * Builds the data behind an update request and records that one was made. It delegates to
 * migration, startup and update-request services that it creates itself for each model instance.
 */
package com.cg.cgsw.client.update;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EInstallationTypePartner;
import com.cg.cgsw.dmp.objectcollection.entities.UpdateRegistration;
import com.cg.cgsw.domain.list.QuarterUpdateCreator;
import com.cg.cgsw.domain.service.MigrationService;
import com.cg.cgsw.domain.service.StartupService;
import com.cg.cgsw.domain.service.UpdateRequestService;
import com.cg.cgsw.domain.service.api.IMigrationService;
import com.cg.cgsw.domain.service.api.IStartupService;
import com.cg.cgsw.domain.service.api.IUpdateRequestService;

import java.io.File;

public class UpdateRegistrationModel
{
    private IMigrationService migrationService = new MigrationService();
    private IStartupService startupService = new StartupService();
    private IUpdateRequestService updateRequestService = new UpdateRequestService(); 
    
    public void setUpdateRequested()
    {
        updateRequestService.setUpdateRequested();
    }
    
    public File generateRegistrationPdf()
    {
        UpdateRegistration dto = migrationService.getUpdateRegistrationData();
        
        EInstallationTypePartner installationPartner = startupService.systemDal_getInstallationTypePartner();
        
        // Installations whose partner type is UNKNOWN or DMP are reported as "Standalone". Any
        // other partner is entered in the practice data under its enum constant name.
        if (installationPartner.equals(EInstallationTypePartner.UNKNOWN) || installationPartner.equals(EInstallationTypePartner.DMP))
        {
            dto.getPractice().setAis("Standalone");
        }
        else
        {
            dto.getPractice().setAis(installationPartner.name());
        }

        final QuarterUpdateCreator creator = new QuarterUpdateCreator();
        final File f = creator.createPdf("DMP_UpdateSendRegistration", dto);
        // The generated PDF is only needed until it is mailed or viewed, so it is scheduled for
        // deletion when the JVM exits.
        f.deleteOnExit();

        return f;
    }
}

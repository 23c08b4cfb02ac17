package com.cg.cgsw.dmp.client.statistic;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationRegistrationStatistic;
import com.cg.cgsw.domain.service.StatisticService;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.io.File;
import java.io.IOException;

/**
 * Register model of the controller.
 * 
 */
public class RegistrationStatisticModel
{
    private StatisticService service;
    
    public RegistrationStatisticModel()
    {
        service = new StatisticService();
    }
    /**
     * @param year 
     * @return the registration statistic for all modules for the year
     */
    public DtoDocumentationRegistrationStatistic getRegistrationStatistic(String year)
    {
        // Every call goes to the service. Unlike RegistrationStatisticGraphModel, nothing is
        // cached.
        return service.getRegistrationStatistic(year);
    }

    /**
     * The file will be automatically deleted when the jvm exits.
     * 
     * @param dto
     *            the registration statistic
     * @param year
     * @return a reference to the file
     */
    public File getRegistrationStatisticXml(DtoDocumentationRegistrationStatistic dto, String year)
    {
        try
        {
            // The temp file provides a unique path. The service writes the XML there using the
            // registration statistic XSL, and the File it returns replaces this one.
            File registrationStatisticXml = File.createTempFile("DMP_RegistrationStatistic", ".xml");
            // deleteOnExit is registered for the temp path only, before the service writes to it.
            registrationStatisticXml.deleteOnExit();
            registrationStatisticXml = service.getRegistrationStatisticXml(dto, registrationStatisticXml.getPath(),
                    EPathManager.PATH_REGISTRATION_STATISTIC_XSL.getPath(), year);
            return registrationStatisticXml;
        }
        catch (IOException e)
        {
            // Returns null on any IOException in this block, so callers must handle null.
            Logger.getInstance().error(this, "Could not create tmp recall file", e);
            return null;
        }
    }
}

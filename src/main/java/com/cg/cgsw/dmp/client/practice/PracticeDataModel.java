/*
 * Model that forwards practice requests to a medical practice service and a software service, both
 * created in the constructor. Loading puts the practice software name from the software service on
 * the record. Saving refuses a changed BSNR that already exists, then hands creation, update or
 * deletion to the practice service.
 */
package com.cg.cgsw.dmp.client.practice;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.domain.service.api.ISoftwareService;

public class PracticeDataModel
{
    private IMedicalPracticeService service;
    private ISoftwareService        softwareservice;

    public PracticeDataModel()
    {
        service = new MedicalPracticeService();
        softwareservice = new SoftwareService();
    }

    public IMedicalPracticeService getService()
    {
        return service;
    }

    public DtoPracticeShow getPracticalData()
    {
        DtoPracticeShow dtopractice = getService().getDtoPracticeShow();
        // Replaces whatever software name the record had.
        dtopractice.setAis(softwareservice.getAisName());
        return dtopractice;
    }

    public String getAisName()
    {
        return softwareservice.getAisName();
    }

    public String[] getKvData()
    {
        return service.getPracticeData().getKvArea();
    }

    public String[] getPracticeTyp()
    {
        return service.getPracticeData().getPracticeType();
    }

    /**
     * Stores the given practice data in the database.
     *
     * @return true on success
     * @throws DalException if the BSNR was changed and already exists
     */
    public boolean savePracticeData(DtoPracticeShow practice, boolean create, boolean delete) throws DalException
    {
        // The existence check runs only when the number changed. For example, old "111111111" and
        // new "222222222" throw if "222222222" is already stored. An unchanged number is never
        // checked, so a practice does not clash with itself.
        if (!practice.getOldNumber().equals(practice.getNumber()) && service.PracticeDal_BSNRAlreadyExists(practice.getNumber()))
        {
            throw new DalException(this, DalException.EDalError.INCONCLUSIVE);
        }
        return service.PracticeDal_updatePractice(practice, create, delete);
    }

    public String getBSNR()
    {
        return service.getBsnr();
    }

    /**
     * Checks if the given number belongs to a practice.
     *
     * @param bsnr number to check
     * @return true on success
     */
    public boolean isPractice(String bsnr)
    {
        return service.isPractice(bsnr);
    }

    public boolean isStandalone()
    {
        return softwareservice.isStandAlone();
    }

    public String getKvName(String number)
    {
        return service.getKvName(number);
    }
}

package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoLicence;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.domain.service.api.ISoftwareService;
import com.cg.cgsw.utilities.api.IResourceReader;

import java.util.ArrayList;

/**
 * Model of the preferences mvc structure.
 */

public class PreferencesModel {

    /**
     * Each model instance creates its own services.
     */
    IMedicalPracticeService service = new MedicalPracticeService();
    /**
     * localised resource reader.
     */
    IResourceReader label = null;
    ISoftwareService softwareService = new SoftwareService();

    /**
     * constructor.
     */
    public PreferencesModel() {
        // The label reader is taken once here and used for every later title lookup.
        ViewInitialization viewinit = new ViewInitialization();
        this.label = viewinit.getLabelreader();
    }

    /**
     * get names (titles) of the preferences dialog
     *
     * @return the preference titles
     */
    public Object[] getPreferencesTitles() {

        // Titles are returned in a fixed order. Since AIS_IMPORT is skipped in standalone mode,
        // every later title moves down by one: LICENCE is at index 8 of 14 normally and at index 7
        // of 13 in standalone mode.
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add(label.getValue("SOFTWARE_TITLE"));
        titleList.add(label.getValue("WORKSTATION"));
        titleList.add(label.getValue("DEFAULT_UNITS"));
        // The mode is queried again on every call rather than cached.
        if (!isStandalone()) {
            titleList.add(label.getValue("AIS_IMPORT"));
        }
        titleList.add(label.getValue("USER_ADMINISTRATION"));
        titleList.add(label.getValue("BURNER"));
        titleList.add(label.getValue("KBV_BASEDATA"));
        titleList.add(label.getValue("HEADER_DATA"));
        titleList.add(label.getValue("LICENCE"));
        titleList.add(label.getValue("SERIES_LETTER"));
        titleList.add(label.getValue("SEND_OPTIONS"));
        titleList.add(label.getValue("REGISTRATION_STATEMENTS"));
        titleList.add(label.getValue("PRAXISTIMER"));
        titleList.add(label.getValue("DSGVO_DOC"));
        return titleList.toArray(new Object[titleList.size()]);
    }

    /**
     * gets the licence installed to the current system.
     *
     * @return - the licence
     */
    public DtoLicence getLicence() {
        return service.getLicence();
    }

    /**
     * saves or updates the licence
     *
     * @param licence - the licence to update
     *
     * @return true if everything is ok, false if saving failed
     */

    public boolean updateLicence(DtoLicence licence) {
        return service.updateLicence(licence, false, false);
    }

    /**
     * checks whether the given physician number is saved.
     *
     * @param lanr physician number to check
     *
     * @return true if the physician number is saved, false otherwise
     */
    public boolean isLanrSaved(String lanr) {
        return service.isLanrSaved(lanr);
    }

    /**
     * get if the software is running in Standalone mode.
     *
     * @return if the software is running in Standalone mode
     */
    public boolean isStandalone() {
        return softwareService.isStandAlone();
    }

}

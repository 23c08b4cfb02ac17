package com.cg.cgsw.dmp.client.documentation.panels.general;

import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.api.IDocumentationService;
import com.cg.cgsw.domain.service.api.IPatientService;

import java.util.Collection;

/**
 * Wraps the documentation and patient services. Each instance creates its own service objects.
 */
public class AdministrationDataModel {

    IDocumentationService service = new DocumentationService();
    IPatientService patService = new PatientService();

    public AdministrationDataModel() {

    }

    /**
     * Generates a CaseNumber.
     *
     * @return the case number created by the documentation service
     */
    public String generateCaseNumber(Collection<EDmpModule> modules, String patientId) {
        // The module number is MULTI's number for two or more modules, that module's own number
        // for exactly one, and 0 for an empty collection.
        int modulNr = 0;
        if (modules.size() > 1) {
            modulNr = EDmpModule.MULTI.getModuleNumber();
        } else if (modules.size() == 1) {
            // For a one-element collection the loop body runs exactly once.
            for (EDmpModule dmpModule : modules) {
                modulNr = dmpModule.getModuleNumber();
            }
        }
        return service.createDmpCaseNumber(patientId, modulNr);
    }

    /**
     * Checks if the given CaseNumber is unique.
     *
     * @param dmpCaseNumber the case number to check
     * @param patientId the id of the patient
     * @return true if the case number is unique
     */
    public boolean isCaseNumberUnique(String dmpCaseNumber, String patientId) {
        return service.checkDmpCaseNumber(dmpCaseNumber, patientId);
    }

    public DtoPatientShow loadPatientFromUUID(String patientUUID) {
        return patService.getPatientByUUID(patientUUID);
    }
}

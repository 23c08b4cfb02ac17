package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.dmp.objectcollection.dto.DtoGuiPatientData;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.dmp.objectcollection.mapping.PersonMapping;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.IPatientService;
import com.cg.cgsw.domain.service.api.ISoftwareService;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * This class represents the model of the data management of the patient.
 * 
 */
public class PatientDataModel {
	/**
	 * service must stay declared before list, because list's initializer calls it. Fields
	 * initialize in declaration order, and reordering them would give a NullPointerException.
	 */
	private IPatientService service = new PatientService();
	/**
	 * The lookup data is fetched once per model instance. All combo box models built later use
	 * this snapshot.
	 */
	private DtoGuiPatientData list = service.detDataForPatientDataGui();
    private ISoftwareService softwareservice = new SoftwareService();

    /**
     * Converts the given patient entity; an empty patient is used if none is given.
     * 
     * @param patient patient entity
     * @return PatientShow of the patient
     * 
     */
    public DtoPatientShow getPatientData(Patient patient) {
        // A null patient is replaced by an empty Patient, so the mapping always receives an
        // entity.
        if (patient == null) {
            patient = new Patient();
        }
        return PersonMapping.convertPatient(patient);
    }

    /**
     * Export pstuid for new record.
     * 
     * @return pstuid
     */
    public String getNewInternalPatientId() {
        return service.getNewPatientID();
    }

    /**
     * Checks if ID already exists.
     * 
     * @param aisId AIS ID for checking
     * @return {@code true} if ID unused.
     */
    public boolean isNewAISId(String aisId) {
        return service.isNewAISId(aisId);
    }

    /**
     * Suggest a new AIS ID.
     * 
     * @return AIS ID
     */
    public String suggestNewAisPatientId() {
        return service.suggestNewAisPatientId();
    }

    /**
     * Saves patient data
     * 
     * @param patient patient
     * @param create whether the patient is created
     * @param delete whether the patient is deleted
     * @return {@code true} if save works.
     * @throws DalException if data access exception
     */
    public boolean savePatientData(DtoPatientShow patient, boolean create, boolean delete)
            throws DalException {
        return service.savePatientData(patient, create, delete);
    }

    /**
     * This overload adds ignoreDuplicate and otherwise passes through to the service unchanged.
     */
    public boolean savePatientData(DtoPatientShow patient, boolean ignoreDuplicate, boolean create, boolean delete)
            throws DalException {
        return service.savePatientData(patient, ignoreDuplicate, create, delete);
    }

    /**
     * Read the name of the insurance from the given Iknumber.
     * 
     * @param iknumber IK number of the insurance
     * @return name of the insurance
     */
    public String getInsuranceName(String iknumber) {
        return service.getInsuranceName(iknumber);
    }

    /**
     * Get VKNR/Kassennummer of Iknumber
     * 
     * @param iknumber insurance
     * @return VKNR/Kassennummer
     */
    public String getVKNR(String iknumber) {
        return service.getVKNR(iknumber);
    }

    /**
     * Load ComboBoxModel for reason of complaint
     * 
     * @return ComboBoxModel
     */
    public ComboBoxModel loadReason() {
        // The leading "" lets the combo box start with no reason selected, because
        // DefaultComboBoxModel selects the first array element.
        ComboBoxModel SettlementModel = new DefaultComboBoxModel<String>(new String[] { "",
                "Praxiswechsel", "Vertragsk\u00fcndigung", "Patient ist verstorben" });
        return SettlementModel;
    }

    /**
     * Load ComboBoxModel for insurance states
     * 
     * @return ComboBoxModel
     */
    public ComboBoxModel loadState() {
        // Each call builds a new model, so separate combo boxes never share a selection. With a
        // non-empty array, the first entry starts selected.
        return new DefaultComboBoxModel<>(list.getInsuranceState());
    }

    /**
     * Load ComboBoxModel for Countries
     * 
     * @return ComboBoxModel
     */
    public ComboBoxModel loadCountries() {
        return new DefaultComboBoxModel<>(list.getCountry());
    }

    /**
     * Load ComboBoxModel for insurance kinds
     * 
     * @return ComboBoxModel
     */
    public ComboBoxModel loadSettlement() {
        return new DefaultComboBoxModel<>(list.getInsuranceKind());
    }

    /**
     * Load ComboBoxModel for Kennzeichen
     * 
     * @return ComboBoxModel
     */
    public ComboBoxModel loadDmpIdentification() {
        return new DefaultComboBoxModel<>(list.getDmpidentification());
    }

    /**
     * Load ComboBoxModel for custom person groups
     * 
     * @return ComboBoxModel
     */
    public ComboBoxModel loadCustomPersonGroup() {
        return new DefaultComboBoxModel<>(list.getCustompersongroup());
    }

    /**
     * Load ComboBoxModel for insurance types
     * 
     * @return ComboBoxModel
     */
    public ComboBoxModel loadInsuranceType() {
        return new DefaultComboBoxModel<>(list.getInsuranceType());
    }

    /**
     * Create new Tablemodel for the module
     * 
     * @param patient patient entity
     */
    public DocumentationViewModel setRegisterOfDocData(DtoPatientShow patient) {
        // Titles and types must keep the same length and order. There are five columns here, all
        // of them String.
        String[] Titles = { "Module", "Fallnummer", "Arzt", "Datenannahmestellen", "Von" };
        Class<?>[] types = new Class<?>[] { java.lang.String.class, java.lang.String.class,
                java.lang.String.class, java.lang.String.class, java.lang.String.class };
        return new DocumentationViewModel(Titles, types, patient);
    }

    /**
     * Check if the software runs stand-alone.
     * 
     * @return true for stand-alone
     */
    public boolean isStandAlone() {
        return softwareservice.isStandAlone();
    }
    
    /** 
     * Check and correct IK and VKNR. 
     * 
     * @param patient PatientShow
     * @return {@code true} if number was changed.
     */
    @Deprecated
    public boolean checkErsatzverfahren(DtoPatientShow patient) {
        // This delegates unchanged to the service. The boolean reports whether the IK or VKNR was
        // corrected.
        return service.correctIkAndVkNr(patient);
    }
}

package com.cg.cgsw.dmp.client.documentation.docRegistration;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaList;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaShow;
import com.cg.cgsw.dmp.objectcollection.dto.enums.ECreateDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.entities.DmpModul;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.domain.service.DataPointService;
import com.cg.cgsw.domain.service.DoctorService;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.IDatapointService;
import com.cg.cgsw.domain.service.api.IDocumentationService;
import com.cg.cgsw.domain.service.api.IMedicalPersonService;
import com.cg.cgsw.domain.service.api.ISoftwareService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Model for the registration of documentation dialog.
 * 
 */
public class RegistrationOfDocModel {
	private IDatapointService dataPointService = new DataPointService();

	private IDocumentationService documentationService = new DocumentationService();

	/**
	 * This is filled once per model and never refreshed. A first documentation created afterwards
	 * is not seen until a new model is built.
	 */
	private HashMap<EDmpModule, ECreateDocumentation> hasFirstDocu;

	private HashMap<String, String> mapSddaNameToId = new HashMap<String, String>();

	private HashMap<EDmpModule, SddaData> dataPointData;

	private Patient patient;

	/**
	 * This placeholder is the first entry of the type and doctor boxes. It is read once when the
	 * model is built.
	 */
	public final String CHOOSESTRING;

	private String[] allDoctorList;

	public RegistrationOfDocModel(Patient patient) {
		this.patient = patient;
		CHOOSESTRING = new ViewInitialization().getLabelreader().getValue("PLEASE_CHOOSE");
	}

	/**
	 * Database call.
	 * 
	 * @param modul
	 *            Selected dmp modul.
	 * @return documentation state of the given modul
	 */
	ECreateDocumentation hasFirstDocu(EDmpModule modul) {
		if (hasFirstDocu == null) {
			hasFirstDocu = new HashMap<EDmpModule, ECreateDocumentation>();
			ECreateDocumentation[] types = documentationService.checkForFistDocumentation(patient.getPatnumber());
			for (EDmpModule dmpModul : EDmpModule.values()) {
				// GENERAL and MULTI are skipped, so hasFirstDocu returns null for them.
				if (dmpModul == EDmpModule.GENERAL || dmpModul == EDmpModule.MULTI)
					continue;
				// Module number n reads types[n - 1]; for example, module number 1 reads types[0].
				// The service array must hold an entry for every other module number, otherwise
				// ArrayIndexOutOfBoundsException is thrown.
				hasFirstDocu.put(dmpModul, types[dmpModul.getModuleNumber() - 1]);
			}
		}

		return hasFirstDocu.get(modul);
	}

	/**
	 * Get values for the modultype combobox.
	 * 
	 * @param modul
	 *            modul
	 * @return values for the modultype combobox
	 */
	public DefaultComboBoxModel getModulTypeComboboxModel(EDmpModule modul) {
		String[] none = new String[] { EDmpModuleTypeShort.NONE.getDesc() };
		String[] ed = new String[] { CHOOSESTRING,
				EDmpModuleTypeShort.ED.getDesc(),
				EDmpModuleTypeShort.VD_NE.getDesc() };
		String[] vd = new String[] { CHOOSESTRING,
				EDmpModuleTypeShort.ED.getDesc(),
				EDmpModuleTypeShort.VD.getDesc() };
		String[] bkVd = new String[] { CHOOSESTRING,
				EDmpModuleTypeShort.ED.getDesc(),
				EDmpModuleTypeShort.VD.getDesc(),
				EDmpModuleTypeShort.PNP.getDesc() };

		// isVd is null for GENERAL and MULTI, and switching on null throws NullPointerException.
		// Callers must pass a single DMP module.
		ECreateDocumentation isVd = hasFirstDocu(modul);

		// An incomplete first documentation allows only the NONE entry. Without any documentation,
		// ED or VD_NE is offered. After a complete ED or an existing VD, follow-up types are
		// offered, and BK additionally offers PNP.
		if (modul.equals(EDmpModule.BK)) {
			switch (isVd) {
			case ED_COMPLETE:
				return new DefaultComboBoxModel(bkVd);
			case ED_INCOMPLETE:
				return new DefaultComboBoxModel(none);
			case NO_ED_BUT_VD:
				return new DefaultComboBoxModel(bkVd);
			case NONE:
				return new DefaultComboBoxModel(ed);
			default:
				return new DefaultComboBoxModel(none);
			}
		} else {
			switch (isVd) {
			case ED_COMPLETE:
				return new DefaultComboBoxModel(vd);
			case ED_INCOMPLETE:
				return new DefaultComboBoxModel(none);
			case NO_ED_BUT_VD:
				return new DefaultComboBoxModel(vd);
			case NONE:
				return new DefaultComboBoxModel(ed);
			default:
				return new DefaultComboBoxModel(none);
			}
		}

	}

	/**
	 * Return the data for the current modul. If the data doesn't exists in
	 * cache the method reload the data.
	 * 
	 * @param module
	 * @return data for the current modul
	 */
	private SddaData getDataPointData(EDmpModule module) {
		// Results are cached per module until clearDataPoints drops the map.
		if (dataPointData == null) {
			dataPointData = new HashMap();
		}

		if (!dataPointData.containsKey(module)) {
			loadDataPointData(module);
		}

		return dataPointData.get(module);
	}

	/**
	 * Model for sdda combobox.
	 * 
	 * @param module
	 *            Selected dmp modul.
	 * @return Combobox model.
	 */
	public DefaultComboBoxModel getDataPointComboboxModel(EDmpModule module) {
		return new DefaultComboBoxModel(getDataPointData(module)
				.getDataPointData());
	}

	/**
	 * Check if the selected modul is valid for the given sdda.
	 * 
	 * @return true, if selected modul is valid for given sdda or false.
	 */
	public boolean isSddaValid(EDmpModule module) {
		return getDataPointData(module).isSddaValidForModul();
	}

	private Collection<DtoKbvSddaList> sddaList = null;

	/**
	 * Datapointservice call, cached after the first call.
	 * 
	 * @return list with datapoints.
	 */
	private Collection<DtoKbvSddaList> getDataPoints() {
		if (sddaList == null) {
			sddaList = dataPointService.getAllDatapointByPractice();
		}
		return sddaList;
	}

	/**
	 * The sdda list is reloaded immediately, while per-module data is rebuilt on the next request.
	 * mapSddaNameToId keeps its old entries.
	 */
	public void clearDataPoints() {
		sddaList = dataPointService.getAllDatapointByPractice();
		dataPointData = null;
	}

	/**
	 * Load the sdda names valid for the given modul into the cache.
	 * 
	 * @param modul
	 *            selected dmp modul.
	 */
	private void loadDataPointData(EDmpModule modul) {
		Vector<String> data = new Vector<String>();
		Collection<DtoKbvSddaList> sddas = getDataPoints();
		boolean isSddaValid = false;

		// One showAssignedDataacceptance call is made per sdda each time a module is loaded.
		for (DtoKbvSddaList dtoKbvSddaList : sddas) {
			DtoKbvSddaShow sdda = dataPointService
					.showAssignedDataacceptance(dtoKbvSddaList.getSddaId());

			HashMap<String, int[]> costgroupMap = sdda.getCostGroup();
			for (String costgroup : costgroupMap.keySet()) {
				int[] modulesInt = costgroupMap.get(costgroup);
				Collection<EDmpModule> modules = ModuleMapping.map(modulesInt);

				// An sdda qualifies when one of its cost groups covers the module and equals the
				// insurance group of the patient's card. If several cost groups match, the name is
				// added once per match.
				if (modules.contains(modul)
						&& costgroup.equals(dataPointService
								.getIncuranceGroup(patient.getCard()
										.getHealthInsuranceId()))) {
					isSddaValid = true;
					String sddaName = dtoKbvSddaList.getName();
					String sddaId = dtoKbvSddaList.getSddaId();
					data.add(dtoKbvSddaList.getName());
					// The first id stored for a name wins. A later sdda with the same name keeps
					// the earlier id.
					if (!mapSddaNameToId.containsKey(sddaName)) {
						mapSddaNameToId.put(sddaName, sddaId);
					}
				}
			}
		}

		// The result is stored even when it is empty, so the service is not asked again for this
		// module.
		dataPointData.put(modul, new SddaData(modul, data, isSddaValid));
	}

	/**
	 * Returns the sdda id of the given sdda name.
	 * 
	 * @param sddaName
	 *            Sdda name.
	 * @return Sdda id of the given name.
	 */
	public String getSddaIdFromeName(String sddaName) {
		return mapSddaNameToId.get(sddaName);
	}

	/**
	 * Return sdda name of the last documentation.
	 * 
	 * @param model
	 *            model of the sdda box
	 * @param modul
	 *            Dmp modul.
	 * @return Sdda name of the last documentation.
	 */
	public String getSddaOfThePreviousDocumentationFromSelection(
			ComboBoxModel model, EDmpModule modul) {
		String sddaId = getLastDocuSddaId(modul);
		for (int i = 0; i < model.getSize(); i++) {
			String sdda = model.getElementAt(i).toString();
			if (getSddaIdFromeName(sdda).equals(sddaId)) {
				return sdda;
			}
		}
		return "";
	}

	/**
	 * Prepare list with all doctors.
	 * 
	 * @param modul
	 *            what modul to check.
	 * @return List with doctors.
	 */
	public DefaultComboBoxModel loadDoctors(EDmpModule modul) {
		String[] doctorList = getDoctorList();

		ECreateDocumentation isVd = hasFirstDocu(modul);

		if ((isVd != ECreateDocumentation.ED_COMPLETE || isVd != ECreateDocumentation.NO_ED_BUT_VD)
				&& doctorList.length > 1) {
			ArrayList<String> tempResult = new ArrayList<String>();

			tempResult.add(CHOOSESTRING);

			for (String string : doctorList) {
				tempResult.add(string);
			}
			doctorList = new String[tempResult.size()];

			for (int i = 0; i < doctorList.length; i++) {
				doctorList[i] = tempResult.get(i);
			}
		}

		return new DefaultComboBoxModel(doctorList);
	}

	/**
	 * Read all doctors.
	 * 
	 * @return All doctor names.
	 */
	private String[] getDoctorList() {
		if (allDoctorList == null) {
			IMedicalPersonService docService = new DoctorService();
			allDoctorList = docService.getDoctorNameList();
		}
		return allDoctorList;
	}

	/**
	 * Check, if the patient has an Documentation and if there is only one
	 * doctor that treat the patient.
	 * 
	 * @return Doctor LANR if there is one doctor, treating the patient. On other
	 *         case return String should be empty.
	 */
	public String isOnlyOneDoctorTreatingThePatient() {
		String result = "";

		// Module numbers 1 to 6 are mapped through ModuleMapping. Modules without any
		// documentation and empty LANRs are skipped. The result is "" if two LANRs differ or none
		// is found.
		for (int module = 1; module <= 6; module++) {

			if (hasFirstDocu(ModuleMapping.map(module)) != ECreateDocumentation.NONE) {
				String lastLanr = getLastDoctorLanr(ModuleMapping.map(module));

				if (!lastLanr.isEmpty()) {
					if (result.isEmpty()) {
						result = lastLanr;
					}

					if (!result.equals(lastLanr)) {
						return "";
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns the entry of the doctor box matching the last treating doctor.
	 * 
	 * @param model
	 *            model of the doctor box
	 * @param modul
	 *            dmp modul
	 * @return matching doctor entry or an empty string
	 */
	public String getLastTreatmentDoctorFromSelection(ComboBoxModel model,
			EDmpModule modul) {
		String lastLanr = getLastDoctorLanr(modul);
		for (int i = 0; i < model.getSize(); i++) {
			String doctor = model.getElementAt(i).toString();
			// Entries are matched by their 9-character LANR prefix. The first matching entry is
			// returned, or "" if none matches.
			if (getLanr(doctor).equals(lastLanr)) {
				return doctor;
			}
		}
		return "";
	}

	HashMap<EDmpModule, String[]> lastDoctor;
	private IMedicalPersonService docService;

	/**
	 * service call.
	 * 
	 * @param modul
	 *            current modul
	 * @return information about the last documentation (LANR, sdda id,
	 *         creation date, type, dispatched date)
	 */
	private String[] getLastDocuInformations(EDmpModule modul) {
		// The returned array holds at index 0 the LANR, 1 the sdda id, 2 the creation date, 3 the
		// type and 4 the dispatched date. Each accessor below reads one of these indices.
		if (lastDoctor == null) {
			lastDoctor = new HashMap<EDmpModule, String[]>();
			docService = new DoctorService();
		}

		if (lastDoctor.containsKey(modul)) {
			return lastDoctor.get(modul);
		}

		String[] docuInfo = docService.getLastDoctor(patient.getPatnumber(),
				modul.getModuleNumber());

		return docuInfo;
	}

	private String getLastDoctorLanr(EDmpModule modul) {
		return getLastDocuInformations(modul)[0];
	}

	private String getLastDocuSddaId(EDmpModule modul) {
		return getLastDocuInformations(modul)[1];
	}

	public String getLastDocuCreationDate(EDmpModule modul) {
		return getLastDocuInformations(modul)[2];
	}

	public EDmpModuleTypeShort getLastDocuType(EDmpModule modul) {
		return ModuleMapping.getEDmpModuleTypeShortFromString(getLastDocuInformations(modul)[3]);
	}

	public String getLastDocuDispatchedDate(EDmpModule modul) {
		return getLastDocuInformations(modul)[4];
	}

	/**
	 * Return LANR.
	 * 
	 * @param doctorText
	 *            String with Lanr and Doctorname.
	 * @return Lanr.
	 */
	public String getLanr(String doctorText) {
		String result = "";
		try {
			// The LANR is the first 9 characters, e.g. "123456789 Name" gives "123456789". Text
			// shorter than 9 characters gives "". A null text throws NullPointerException.
			result = doctorText.substring(0, 9);
		} catch (IndexOutOfBoundsException e) {
			// Silent catch
		}
		return result;
	}

	/**
	 * Returns the LANR of the last treatment doctor from the last documentation.
	 * 
	 * @param modul
	 *            dmp modul
	 * @return LANR of the doctor
	 */
	public String getLastTreatmentDoctorLanr(EDmpModule modul) {
		return getLastDoctorLanr(modul);
	}

	/**
	 * Checks the kv area of the health insurance.
	 * 
	 * @param ikNumber
	 *            health insurance IK number.
	 * @return true, if health insurance kvarea is valid otherwise false.
	 */
	public boolean checkInsuranceKvArea(String ikNumber) {
		return dataPointService.checkInsuranceKvArea(ikNumber);
	}

	/**
	 * Documentation service call.
	 * 
	 * @param patientid
	 *            Patient id
	 * @param lanr
	 *            Lanr from the current doctor.
	 * @param modules
	 *            Collection with selected modules.
	 * @return DtoDocumentation which return this call.
	 */
	public DtoDocumentation createDocument(String patientid, String lanr,
			Collection<DmpModul> modules) {
		return documentationService.createDocumentation(patientid, lanr, modules);
	}

	/**
	 * Check if the application is a standalone application or is running as a
	 * dmp service.
	 * 
	 * @return true if the application is not running as standalone otherwise
	 *         false.
	 */
	public boolean isService() {
		// A new SoftwareService is created on every call, so nothing is cached here.
		ISoftwareService softwareService = new SoftwareService();
		return !softwareService.isStandAlone();
	}

	private class SddaData {
		private EDmpModule modul;
		private Vector<String> dataPointData;
		private boolean isSddaValidForModul;

		public SddaData(EDmpModule modul, Vector<String> dataPointData,
				boolean isSddaValidForModul) {
			this.modul = modul;
			this.dataPointData = dataPointData;
			this.isSddaValidForModul = isSddaValidForModul;
		}

		public EDmpModule getModul() {
			return modul;
		}

		public boolean isSddaValidForModul() {
			return isSddaValidForModul;
		}

		public Vector<String> getDataPointData() {
			return dataPointData;
		}

	}

	public Patient getPatient() {
		return patient;
	}

}

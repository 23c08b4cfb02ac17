/*
 * Service for DMP documentations: creating and saving them, enrolling the patient, building and
 * storing the KBV XML per module, forming case numbers from a configurable template, and reading
 * and writing dispatch lists through DalDispatch. Almost every method that reaches
 * DalDocumentation or DalPatient catches DalException, logs it and returns a neutral value such as
 * false, null, "" or an empty array or list. A new documentation is built by createDocumentation,
 * which fills in the patient data, module states, inherited case number and recertification date;
 * saveDocumentation then assigns a number if none is set, stores it, enrolls the patient and can
 * write the XML of each module. Case numbers are assembled from the template parts COUNTER, YEAR,
 * QUARTER and MODUL plus literal text, in at most seven characters.
 */
package com.cg.cgsw.domain.service;

import com.cg.cgsw.addon.dal.DalDispatch;
import com.cg.cgsw.addon.dal.DalDocumentation;
import com.cg.cgsw.addon.dal.DalDoctor;
import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.addon.dal.DalPatient;
import com.cg.cgsw.addon.dal.DalPractice;
import com.cg.cgsw.addon.dal.DocumentationOldDataMapper;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDispatch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorList;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationDispatch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationDispatchProtocol;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationModul;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationOldData;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationShort;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoSystemCaseNumber;
import com.cg.cgsw.dmp.objectcollection.dto.DtoXmlBlobConsistencyEntry;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.QuestionnaireData;
import com.cg.cgsw.dmp.objectcollection.dto.enums.ECreateDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleType;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.dto.kvConnect.DtoKvConnectMail;
import com.cg.cgsw.dmp.objectcollection.entities.DmpModul;
import com.cg.cgsw.dmp.objectcollection.entities.EnrolledModule;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EDmpVersion;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EInvisible;
import com.cg.cgsw.domain.kbv.KbvXmlCreator;
import com.cg.cgsw.domain.service.api.IDocumentationService;
import com.cg.cgsw.utilities.date.Quarter;
import com.cg.cgsw.utilities.date.SystemDate;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;
import com.cg.cgsw.utilities.resource.ResourceReader;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dokumentationen über den Datenzugriff {@link DalDocumentation}; die Versandlisten über
 * {@link DalDispatch}, die Einschreibungen über {@link DalPatient}.
 */
public class DocumentationService implements IDocumentationService {

	/** Kennzeichen einer Fallnummer, die mehr als {@link #CASE_NUMBER_LENGTH} Zeichen hätte. */
	private static final String TOO_LONG = "ZU LANG";
	/**
	 * renderCaseNumber pads the counter with leading zeros so that the whole number is exactly
	 * this long.
	 */
	private static final int CASE_NUMBER_LENGTH = 7;
	/** Die Bestandteile der Fallnummernvorlage als Schlüssel der gui.properties. */
	private static final String PART_COUNTER = "COUNTER";
	private static final String PART_YEAR = "YEAR";
	private static final String PART_QUARTER = "QUARTER";
	private static final String PART_MODULE = "MODUL";
	/**
	 * This order also determines the order of the unselected parts returned by getNumberTemplate.
	 */
	private static final List<String> CASE_NUMBER_PARTS = Arrays.asList(PART_COUNTER, PART_YEAR, PART_QUARTER, PART_MODULE);
	/**
	 * Captures the encoding name from the XML declaration: encoding="ISO-8859-15" gives
	 * ISO-8859-15.
	 */
	private static final Pattern XML_ENCODING = Pattern.compile("encoding=[\"']([A-Za-z0-9._-]+)[\"']");

	private final DalDocumentation dalDocumentation = new DalDocumentation();
	private final DalDispatch dalDispatch = new DalDispatch();
	private final DalPatient dalPatient = new DalPatient();

	@Override
	public boolean saveDocumentation(DtoDocumentation dto, Collection<EDmpModule> modules, boolean isNew, boolean createXml) {
		try {
			// A blank number is replaced by a fresh one; the duplicate check for new
			// documentations only applies to numbers the caller supplied.
			if (dto.getDocumentNumber() == null || dto.getDocumentNumber().trim().isEmpty()) {
				dto.setDocumentNumber(dalDocumentation.DocumentationDal_generateNewDocId());
			} else if (isNew && dalDocumentation.DocumentationDal_exists(dto.getDocumentNumber())) {
				Logger.getInstance().error(this, "Documentation " + dto.getDocumentNumber() + " already exists");
				return false;
			}
			String bsnr = new DalPractice().PracticeDal_getCurrentBsnr();
			// A missing doctor GUID is looked up from the LANR in the admin data and the current
			// practice.
			if (dto.getDoctorGuid() == null || dto.getDoctorGuid().isEmpty()) {
				dto.setDoctorGuid(dalDocumentation.DocumentationDal_getDoctorGuid(dto.getAdminData().getLanr(), bsnr));
			}
			dalDocumentation.DocumentationDal_saveDocumentation(dto, modules, bsnr);
		} catch (DalException e) {
			Logger.getInstance().error(this, "Could not save documentation " + dto.getDocumentNumber(), e);
			return false;
		}
		// Enrollment errors are only logged, because the documentation is already stored and the
		// result should not turn false for them.
		try {
			enroll(dto, modules);
		} catch (DalException e) {
			Logger.getInstance().error(this, "Could not enroll patient " + dto.getPatientId(), e);
		}
		// With createXml the result reflects only the XML step, since saving has already succeeded
		// at this point.
		if (createXml) {
			try {
				return createXml(dto.getDocumentNumber(), modules);
			} catch (IOException e) {
				Logger.getInstance().error(this, "Could not create XML for documentation " + dto.getDocumentNumber(), e);
				return false;
			}
		}
		return true;
	}

	/**
	 * Schreibt den Patienten in die Module ein, die mit dieser Dokumentation beginnen (Erst-,
	 * PNP- oder Verlaufsdokumentation ohne Erstdokumentation).
	 */
	private void enroll(DtoDocumentation dto, Collection<EDmpModule> modules) throws DalException {
		for (EDmpModule module : modules) {
			DtoDocumentation.DtoDocumentationState state = dto.getState(module);
			if (state == null) {
				continue;
			}
			EDmpModuleTypeShort type = EDmpModuleTypeShort.getEnum(state.getDocumentationType());
			// Only these types start a module. The enrollment date is the registration date, or
			// the creation date when no registration date is set.
			if (type == EDmpModuleTypeShort.ED || type == EDmpModuleTypeShort.PNP || type == EDmpModuleTypeShort.VD_NE) {
				String date = state.getRegistered() == null || state.getRegistered().isEmpty() ? state.getCreated()
						: state.getRegistered();
				dalPatient.PatientDal_enrollModule(dto.getPatientId(), module, dto.getAdminData().getDmpCase(),
						dto.getAdminData().getLanr(), state.getDataacceptanceId(), date);
			}
		}
	}

	@Override
	public String generateNewDocId() {
		try {
			return dalDocumentation.DocumentationDal_generateNewDocId();
		} catch (DalException e) {
			Logger.getInstance().error(this, "Could not generate a documentation number", e);
			return null;
		}
	}

	@Override
	public boolean incrementVersion(DtoDocumentation dtoNew, DtoDocumentation dtoOld) {
		try {
			int version = dalDocumentation.DocumentationDal_getVersion(dtoOld.getDocumentNumber());
			// Reads the version of the old number and writes it to the new one. A missing or 0
			// version becomes 2, and version 3 becomes 4.
			return dalDocumentation.DocumentationDal_setVersion(dtoNew.getDocumentNumber(), Math.max(version, 1) + 1);
		} catch (DalException e) {
			Logger.getInstance().error(this, "Could not increment version of " + dtoNew.getDocumentNumber(), e);
			return false;
		}
	}

	@Override
	public void setModuleInvisible(DtoDocumentation dto, EDmpModule module) {
		try {
			// The module is set to VISIBLE_NOT_EDITABLE, so it stays visible but read-only.
			dalDocumentation.DocumentationDal_setInvisible(dto.getDocumentNumber(), module, EInvisible.VISIBLE_NOT_EDITABLE);
		} catch (DalException e) {
			Logger.getInstance().error(this, "Could not hide module " + module + " of " + dto.getDocumentNumber(), e);
		}
	}

	@Override
	public int generateAndSaveDocumentationXmlForAllDocumentations() throws IOException {
		return recreateXml(new DalPractice().PracticeDal_getCurrentBsnr());
	}

	@Override
	public int generateAndSaveDocumentationXmlForAllDocumentationsForAllOrganizations() throws IOException {
		// Differs from the practice-scoped variant only by passing null instead of the current
		// BSNR.
		return recreateXml(null);
	}

	private int recreateXml(String bsnr) throws IOException {
		List<String> ids;
		try {
			ids = dalDocumentation.DocumentationDal_getDocumentIds(bsnr);
		} catch (DalException e) {
			// Wraps the data-access failure so that callers handle a single exception type.
			throw new IOException("Documentations not readable", e);
		}
		int count = 0;
		for (String id : ids) {
			DtoDocumentation dto = getDocumentation(id);
			// Counts only documentations that could be loaded and whose XML was created and saved
			// for every module.
			if (dto != null && createXml(id, dto.getDocumentModulesEnum())) {
				count++;
			}
		}
		return count;
	}

	private boolean createXml(String docId, Collection<EDmpModule> modules) throws IOException {
		boolean result = true;
		for (EDmpModule module : modules) {
			// GENERAL and MULTI get no XML file of their own.
			if (module == EDmpModule.GENERAL || module == EDmpModule.MULTI) {
				continue;
			}
			// One temp file per module, deleted in the finally block even when generation or
			// saving throws.
			File file = File.createTempFile("DMP_XML", ".xml");
			try {
				// && saves only what was generated, and &= keeps the result false after any failed
				// module while the remaining modules are still processed.
				result &= generateKbvXml(file.getAbsolutePath(), module, docId) && saveXmlExportFile(docId, module, file);
			} finally {
				Files.deleteIfExists(file.toPath());
			}
		}
		return result;
	}

	@Override
	public boolean generateKbvXml(String path, EDmpModule module, String docId) throws IOException {
		return new KbvXmlCreator().createXmlFile(docId, module, new File(path));
	}

	@Override
	public boolean saveXmlExportFile(String docId, EDmpModule module, File file) throws IOException {
		byte[] bytes = Files.readAllBytes(file.toPath());
		// ISO-8859-1 maps every byte to one character, so the ASCII declaration can be read before
		// the real charset is known.
		String prolog = new String(bytes, 0, Math.min(bytes.length, 200), StandardCharsets.ISO_8859_1);
		Matcher matcher = XML_ENCODING.matcher(prolog);
		Charset charset = StandardCharsets.UTF_8;
		// If the encoding is absent or not supported, the content is decoded as UTF-8.
		if (matcher.find() && Charset.isSupported(matcher.group(1))) {
			charset = Charset.forName(matcher.group(1));
		}
		try {
			return dalDocumentation.DocumentationDal_saveXml(docId, module, new String(bytes, charset));
		} catch (DalException e) {
			Logger.getInstance().error(this, "Could not save XML of " + docId + " " + module, e);
			return false;
		}
	}

	@Override
	public boolean saveQuestionnaire(String docId, EDmpModule module, QuestionnaireData data) {
		try {
			return dalDocumentation.DocumentationDal_saveQuestionnaire(docId, module, data);
		} catch (DalException e) {
			Logger.getInstance().error(this, "Could not save questionnaire of " + docId + " " + module, e);
			return false;
		}
	}

	@Override
	public DtoDocumentation getDocumentation(String docId) {
		try {
			return dalDocumentation.DocumentationDal_getDocumentation(docId);
		} catch (DalException e) {
			Logger.getInstance().error(this, "Could not load documentation " + docId, e);
			return null;
		}
	}

	@Override
	public boolean deleteDocumentation(String docId, EDmpModule module) {
		try {
			return dalDocumentation.DocumentationDal_deleteDocumentation(docId, module);
		} catch (DalException e) {
			Logger.getInstance().error(this, "Could not delete documentation " + docId + " " + module, e);
			return false;
		}
	}

	@Override
	public ECreateDocumentation[] checkForFistDocumentation(String patientId) {
		// Slot i belongs to the module with number i+1, and the array has as many slots as MULTI's
		// module number; each slot starts as NONE.
		ECreateDocumentation[] result = new ECreateDocumentation[EDmpModule.MULTI.getModuleNumber()];
		Arrays.fill(result, ECreateDocumentation.NONE);
		try {
			// Modules the patient is not enrolled in are collected so that their documentations
			// are ignored.
			List<EDmpModule> unrolled = new ArrayList<>();
			for (EnrolledModule enrolled : dalPatient.PatientDal_getEnrolledModules(patientId)) {
				if (!enrolled.isEnrolled()) {
					unrolled.add(enrolled.getModule());
				}
			}
			for (DtoDocumentationShort entry : dalDocumentation.DocumentationDal_getModulesByPatient(patientId)) {
				EDmpModule module = EDmpModule.valueOf(entry.getModuleString());
				// Module numbers below 1 have no slot in the array.
				if (unrolled.contains(module) || module.getModuleNumber() < 1) {
					continue;
				}
				int index = module.getModuleNumber() - 1;
				EDmpModuleTypeShort type = EDmpModuleTypeShort.getEnum(entry.getDocumentationType());
				// Precedence is ED_COMPLETE over ED_INCOMPLETE over NO_ED_BUT_VD, whatever the
				// order of the entries. An incomplete and a complete first documentation give
				// ED_COMPLETE; a follow-up then an incomplete first documentation give
				// ED_INCOMPLETE.
				if (type == EDmpModuleTypeShort.ED || type == EDmpModuleTypeShort.PNP) {
					if (ECompletion.getEnum(entry.getDocumentationState()) == ECompletion.COMPLETE) {
						result[index] = ECreateDocumentation.ED_COMPLETE;
					} else if (result[index] != ECreateDocumentation.ED_COMPLETE) {
						result[index] = ECreateDocumentation.ED_INCOMPLETE;
					}
				} else if (result[index] == ECreateDocumentation.NONE) {
					result[index] = ECreateDocumentation.NO_ED_BUT_VD;
				}
			}
		} catch (DalException | IllegalArgumentException e) {
			// An unknown module name makes valueOf throw IllegalArgumentException; the slots
			// filled so far are returned with the rest left as NONE.
			Logger.getInstance().error(this, "Could not read documentations of patient " + patientId, e);
		}
		return result;
	}

	@Override
	public boolean createDummyDocumentation(String patientId, EDmpModuleType moduleType) throws DalException {
		// An unknown patient is reported as a DalException instead of producing a documentation
		// without patient data.
		if (dalPatient.PatientDal_getPatient(patientId) == null) {
			throw new DalException(this, DalException.EDalError.DATABASE, (Object) patientId);
		}
		String lanr = "";
		// Takes the first LANR of the first doctor of the current practice that has any; lanr
		// stays "" when none has one.
		for (DtoDoctorList doctor : new DalDoctor().DoctorDal_getDoctors(new DalPractice().PracticeDal_getCurrentBsnr())) {
			if (!doctor.getLanr().isEmpty()) {
				lanr = doctor.getLanr().get(0);
				break;
			}
		}
		EDmpModuleTypeShort type = EDmpModuleTypeShort.getEnum(moduleType.getType());
		DtoDocumentation dto = createDocumentation(patientId, lanr,
				Collections.singletonList(new DmpModul(moduleType.getModule(), type, null, lanr)));
		// A case number is created only when createDocumentation did not take one over from
		// another module.
		if (dto.getAdminData().getDmpCase().isEmpty()) {
			dto.getAdminData().setDmpCase(createDmpCaseNumber(patientId, moduleType.getModule().getModuleNumber()));
		}
		dto.getDocumentationEnd().setDocumentationSignature(UseCalendar.getToday());
		// Saved as a new documentation with XML creation, so the result is saveDocumentation's.
		return saveDocumentation(dto, dto.getDocumentModulesEnum(), true, true);
	}

	@Override
	public DtoDocumentation createDocumentation(String patientId, String lanr, Collection<DmpModul> modules) {
		DtoDocumentation dto = newDocumentation(patientId, lanr);
		List<EDmpModule> dmpModules = new ArrayList<>();
		for (DmpModul modul : modules) {
			dmpModules.add(modul.getModul());
			// Every module starts INCOMPLETE with the type name and data acceptance point of the
			// DmpModul.
			addState(dto, modul.getModul(), modul.getModulTyp().name(), modul.getDataPoint());
		}
		dto.setModules(dmpModules);
		// Must run after setModules, because setCaseNumber iterates the modules just set and
		// setRecertification reads their states.
		setCaseNumber(dto, patientId);
		setRecertification(dto, patientId);
		return dto;
	}

	@Override
	public DtoDocumentation createDocumentation(String patientId, String lanr, Map<Integer, DtoDocumentationModul> modules,
			DtoDocumentationOldData oldData) {
		DtoDocumentation dto = newDocumentation(patientId, lanr);
		List<EDmpModule> dmpModules = new ArrayList<>();
		for (Map.Entry<Integer, DtoDocumentationModul> entry : modules.entrySet()) {
			EDmpModule module = EDmpModule.getEnumBasedOnModulNr(entry.getKey());
			// Module numbers unknown to EDmpModule are skipped.
			if (module == null) {
				continue;
			}
			dmpModules.add(module);
			addState(dto, module, entry.getValue().getDocumentationType(), entry.getValue().getDataacceptanceId());
		}
		// Sorting by module number makes setCaseNumber check the modules in ascending order
		// instead of the map's iteration order.
		dmpModules.sort((a, b) -> Integer.compare(a.getModuleNumber(), b.getModuleNumber()));
		dto.setModules(dmpModules);
		setCaseNumber(dto, patientId);
		setRecertification(dto, patientId);
		if (oldData != null) {
			// The old data is applied last, after the new states, case number and recertification
			// are set.
			DocumentationOldDataMapper.takeOver(oldData, dto);
		}
		return dto;
	}

	/**
	 * Eine neue Dokumentation mit Nummer, Arzt und den Daten des aktuellen Versicherungsverhältnisses
	 * des Patienten.
	 */
	private DtoDocumentation newDocumentation(String patientId, String lanr) {
		DtoDocumentation dto = new DtoDocumentation();
		dto.setPatientId(patientId);
		dto.setDocumentNew(true);
		dto.setDmpVersion(EDmpVersion.V5.name());
		dto.getAdminData().setLanr(lanr == null ? "" : lanr);
		dto.getAdminState().setLatestCreated(UseCalendar.getToday());
		// On a DAL failure this is null, and saveDocumentation assigns a number then.
		dto.setDocumentNumber(generateNewDocId());
		try {
			String bsnr = new DalPractice().PracticeDal_getCurrentBsnr();
			// The GUID lookup receives lanr as given, even null, while the admin data above stores
			// "" for null.
			dto.setDoctorGuid(dalDocumentation.DocumentationDal_getDoctorGuid(lanr, bsnr));
			DtoPatientShow patient = dalPatient.PatientDal_getPatient(patientId);
			// For an unknown patient the patient fields stay unset; a DAL error is logged and the
			// partly filled documentation is still returned.
			if (patient != null) {
				dto.setPatientGuid(dalPatient.PatientDal_getPatientGuid(patientId));
				dto.getAdminData().setPatientTitle(patient.getTitle());
				dto.getAdminData().setPatientFirstname(patient.getFirstname());
				dto.getAdminData().setPatientLastname(patient.getLastname());
				dto.getAdminData().setPatientBirthday(patient.getBirthday());
				dto.getAdminData().setPatientSex(genderText(patient.getGender()));
				dto.getAdminData().setInsuranceNr(patient.getInsurancenr());
				dto.getAdminData().setCostunit(patient.getInsurancefund());
				dto.getAdminData().setCostunitIk(patient.getInsuranceik());
				dto.setInsuranceHistory(dalPatient.PatientDal_getInsuranceHistory(dto.getPatientGuid()));
			}
		} catch (DalException e) {
			Logger.getInstance().error(this, "Could not read the data of patient " + patientId, e);
		}
		return dto;
	}

	private static void addState(DtoDocumentation dto, EDmpModule module, String type, String dataPoint) {
		dto.setState(module.getModuleNumber(), ECompletion.INCOMPLETE.name(), type, dataPoint);
		DtoDocumentation.DtoDocumentationState state = dto.getState(module);
		state.setCreated(UseCalendar.getToday());
		// Year and quarter of the KBV module are taken from the system date at creation.
		state.setYearKbvModule(SystemDate.getYear());
		state.setQuarterKbvModule(Quarter.getQuarter(SystemDate.getDateTime()).getQuarterNumber());
	}

	/**
	 * Übernimmt die Fallnummer, die der Patient in einem der Module schon hat.
	 */
	private void setCaseNumber(DtoDocumentation dto, String patientId) {
		try {
			// The first module in list order that already has a case number wins; if none has one,
			// dmpCase keeps its default.
			for (EDmpModule module : dto.getDocumentModulesEnum()) {
				String caseNumber = dalDocumentation.DocumentationDal_getLatestCaseNumber(patientId, module.getModuleNumber());
				if (caseNumber != null) {
					dto.getAdminData().setDmpCase(caseNumber);
					return;
				}
			}
		} catch (DalException e) {
			Logger.getInstance().error(this, "Could not read the case number of patient " + patientId, e);
		}
	}

	/**
	 * Vermerkt an der Erstdokumentation eines Moduls, aus dem der Patient ausgeschrieben wurde, das
	 * Datum der Wiedereinschreibung.
	 */
	private void setRecertification(DtoDocumentation dto, String patientId) {
		try {
			for (EnrolledModule enrolled : dalPatient.PatientDal_getEnrolledModules(patientId)) {
				DtoDocumentation.DtoDocumentationState state = dto.getState(enrolled.getModule());
				if (!enrolled.isEnrolled() && state != null && state.isEd()) {
					// The recertification date is the creation date of the new first
					// documentation.
					state.setEdRecert(state.getCreated());
				}
			}
		} catch (DalException e) {
			Logger.getInstance().error(this, "Could not read the enrollments of patient " + patientId, e);
		}
	}

	/**
	 * @return der Text der Geschlechtsauswahl der Dokumentation zum Geschlecht des Patienten
	 */
	private static String genderText(String gender) {
		ResourceReader reader = new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_GUI);
		String value = gender == null ? "" : gender.trim().toLowerCase();
		// Gender codes m, w, x or u, and d become the GUI texts; any other value is returned as is
		// and null becomes "".
		switch (value) {
		case "m":
			return reader.getValue("MALE_LONG");
		case "w":
			return reader.getValue("FEMALE_LONG");
		case "x":
		case "u":
			return reader.getValue("NOGENDER_LONG");
		case "d":
			return reader.getValue("DIVERSE_LONG");
		default:
			return gender == null ? "" : gender;
		}
	}

	@Override
	public String createDmpCaseNumber(String patientId, int moduleNumber) {
		try {
			// A case number the patient already has in this module is reused rather than drawing a
			// new counter.
			String existing = dalDocumentation.DocumentationDal_getLatestCaseNumber(patientId, moduleNumber);
			if (existing != null) {
				return existing;
			}
			List<String> parts = Arrays.asList(dalDocumentation.DocumentationDal_getCaseNumberTemplate());
			String caseNumber;
			// Each pass renders with a counter fetched with true, until the number is free for
			// this patient or the counter no longer fits (TOO_LONG).
			do {
				caseNumber = renderCaseNumber(parts, dalDocumentation.DocumentationDal_nextCaseCounter(true), moduleNumber);
			} while (!caseNumber.equals(TOO_LONG) && dalDocumentation.DocumentationDal_isCaseNumberOfOtherPatient(caseNumber, patientId));
			// A number that does not fit is returned as "", the same as a DAL error.
			return caseNumber.equals(TOO_LONG) ? "" : caseNumber;
		} catch (DalException e) {
			Logger.getInstance().error(this, "Could not create a case number for patient " + patientId, e);
			return "";
		}
	}

	@Override
	public boolean checkDmpCaseNumber(String caseNumber, String patientId) {
		// An empty number is always accepted; a DAL error counts as not accepted.
		if (caseNumber == null || caseNumber.trim().isEmpty()) {
			return true;
		}
		try {
			return !dalDocumentation.DocumentationDal_isCaseNumberOfOtherPatient(caseNumber.trim(), patientId);
		} catch (DalException e) {
			Logger.getInstance().error(this, "Could not check case number " + caseNumber, e);
			return false;
		}
	}

	@Override
	public DtoSystemCaseNumber getNumberTemplate() {
		ResourceReader reader = new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_GUI);
		DtoSystemCaseNumber result = new DtoSystemCaseNumber();
		List<String> selected = new ArrayList<>();
		try {
			for (String part : dalDocumentation.DocumentationDal_getCaseNumberTemplate()) {
				// Template keys are shown as their GUI texts, and literal parts are shown
				// unchanged.
				selected.add(CASE_NUMBER_PARTS.contains(part) ? reader.getValue(part) : part);
			}
		} catch (DalException e) {
			Logger.getInstance().error(this, "Could not read the case number template", e);
		}
		List<String> unselected = new ArrayList<>();
		// Lists the parts missing from the selection, in CASE_NUMBER_PARTS order.
		for (String part : CASE_NUMBER_PARTS) {
			if (!selected.contains(reader.getValue(part))) {
				unselected.add(reader.getValue(part));
			}
		}
		result.setSelected(selected.toArray(new String[0]));
		result.setUnselected(unselected.toArray(new String[0]));
		return result;
	}

	@Override
	public String[] showCaseNumber(String[] template) {
		List<String> parts = toParts(template);
		// The first string is an example with counter 1; the second uses the counter value fetched
		// with false. Both use DM2's module number.
		String example = renderCaseNumber(parts, 1, EDmpModule.DM2.getModuleNumber());
		String next;
		try {
			next = renderCaseNumber(parts, dalDocumentation.DocumentationDal_nextCaseCounter(false), EDmpModule.DM2.getModuleNumber());
		} catch (DalException e) {
			Logger.getInstance().error(this, "Could not read the case number counter", e);
			next = "";
		}
		return new String[] { example, next };
	}

	@Override
	public boolean updateCaseNumberTemplate(String[] template, boolean checkLength, boolean resetCounter, boolean resetYearly) {
		List<String> parts = toParts(template);
		// Checking with counter 1 rejects templates whose parts leave no room even for a one-digit
		// counter.
		if (checkLength && renderCaseNumber(parts, 1, EDmpModule.MULTI.getModuleNumber()).equals(TOO_LONG)) {
			return false;
		}
		try {
			return dalDocumentation.DocumentationDal_updateCaseNumberTemplate(parts.toArray(new String[0]), resetCounter, resetYearly);
		} catch (DalException e) {
			Logger.getInstance().error(this, "Could not save the case number template", e);
			return false;
		}
	}

	/**
	 * @param template Texte der Auswahl; leere Einträge werden übergangen
	 * @return die Bestandteile als Schlüssel, fremde Texte unverändert
	 */
	private static List<String> toParts(String[] template) {
		ResourceReader reader = new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_GUI);
		List<String> parts = new ArrayList<>();
		for (String text : template) {
			if (text == null || text.isEmpty()) {
				continue;
			}
			String part = text;
			// Maps GUI texts back to their keys, and text matching no key stays literal. If two
			// keys shared a text, the later key in CASE_NUMBER_PARTS would win.
			for (String key : CASE_NUMBER_PARTS) {
				if (reader.getValue(key).equals(text)) {
					part = key;
				}
			}
			parts.add(part);
		}
		return parts;
	}

	/**
	 * Bildet eine Fallnummer: Jahr zweistellig, Quartal einstellig, Modul zweistellig, der Zähler
	 * füllt die übrigen der sieben Stellen mit führenden Nullen.
	 *
	 * @return die Fallnummer, {@link #TOO_LONG}, wenn sie nicht in sieben Stellen passt
	 */
	private static String renderCaseNumber(List<String> parts, int counter, int moduleNumber) {
		// fixed is the combined length of all parts except the counter.
		int fixed = 0;
		for (String part : parts) {
			fixed += PART_COUNTER.equals(part) ? 0 : renderPart(part, moduleNumber).length();
		}
		// Example: YEAR (2) + QUARTER (1) + MODUL (2) + COUNTER gives fixed 5 and width 2. Counter
		// 15 then fills "15", while counter 123 returns TOO_LONG.
		int counterWidth = CASE_NUMBER_LENGTH - fixed;
		String counterText = String.valueOf(counter);
		if (parts.contains(PART_COUNTER)) {
			if (counterText.length() > counterWidth) {
				return TOO_LONG;
			}
			// The check above guarantees a width of at least 1 here, so the format always has a
			// valid width.
			counterText = String.format("%0" + counterWidth + "d", counter);
		}
		StringBuilder result = new StringBuilder();
		for (String part : parts) {
			result.append(PART_COUNTER.equals(part) ? counterText : renderPart(part, moduleNumber));
		}
		// Without a COUNTER part the counter is not used, and fixed parts or literal text longer
		// than seven characters are caught only here.
		return result.length() > CASE_NUMBER_LENGTH ? TOO_LONG : result.toString();
	}

	private static String renderPart(String part, int moduleNumber) {
		switch (part) {
		case PART_YEAR:
			// The last two digits of the year, zero-padded: year number mod 100 equal to 5 gives
			// "05".
			return String.format("%02d", SystemDate.getYear() % 100);
		case PART_QUARTER:
			return String.valueOf(Quarter.getQuarter(SystemDate.getDateTime()).getQuarterNumber());
		case PART_MODULE:
			// Module 3 gives "03"; module numbers from 100 up would take three characters.
			return String.format("%02d", moduleNumber);
		default:
			// Literal template text is copied unchanged.
			return part;
		}
	}

	@Override
	public void enrollModules(String patientId, Collection<EnrolledModule> modules) {
		for (EnrolledModule module : modules) {
			try {
				// Each module is changed on its own, so one failure is logged and does not stop
				// the others.
				dalPatient.PatientDal_setEnrolled(patientId, module.getModule(), module.isEnrolled());
			} catch (DalException e) {
				Logger.getInstance().error(this, "Could not change enrollment of patient " + patientId + " " + module.getModule(), e);
			}
		}
	}

	@Override
	public Collection<EnrolledModule> getEnrolledModules(String patientId) {
		try {
			Collection<EnrolledModule> result = dalPatient.PatientDal_getEnrolledModules(patientId);
			List<DtoDocumentationShort> documentations = dalDocumentation.DocumentationDal_getModulesByPatient(patientId);
			for (EnrolledModule module : result) {
				for (DtoDocumentationShort documentation : documentations) {
					// Per module, the first documentation in the DAL's order with a non-empty
					// creation date supplies the last documentation date.
					if (module.getModule().name().equals(documentation.getModuleString()) && !documentation.getCreated().isEmpty()) {
						module.setLastDocumentationDate(documentation.getCreated());
						break;
					}
				}
			}
			return result;
		} catch (DalException e) {
			Logger.getInstance().error(this, "Could not read the enrollments of patient " + patientId, e);
			return new ArrayList<>();
		}
	}

	@Override
	public void setDocumentationPrintTime(String docId, EDmpModule module) {
		try {
			dalDocumentation.DocumentationDal_setPrintTime(docId, module);
		} catch (DalException e) {
			Logger.getInstance().error(this, "Could not save the print time of " + docId + " " + module, e);
		}
	}

	@Override
	public DtoDocumentationDispatch[] getDispatchList() {
		// Passes null as the patient, the same call that getDispatchList(patientId) uses for a
		// single patient.
		return dispatchList(null);
	}

	@Override
	public DtoDocumentationDispatch[] getDispatchList(String patientId) {
		return dispatchList(patientId);
	}

	private DtoDocumentationDispatch[] dispatchList(String patientId) {
		try {
			return dalDocumentation.DocumentationDal_getDispatchList(patientId).toArray(new DtoDocumentationDispatch[0]);
		} catch (DalException e) {
			Logger.getInstance().error(this, "Could not read the dispatch list", e);
			return new DtoDocumentationDispatch[0];
		}
	}

	@Override
	public Date[] getSendingList(String dateFrom, String dateTo) {
		return dalDispatch.DispatchDal_getSendingList(dateFrom, dateTo);
	}

	@Override
	public List<DtoXmlBlobConsistencyEntry> getXmlBlobConsistencyProblems(String bsnr) {
		try {
			return dalDocumentation.DocumentationDal_getXmlConsistencyProblems(bsnr);
		} catch (DalException e) {
			Logger.getInstance().error(this, "Could not check the XML of practice " + bsnr, e);
			// Unlike the list methods above, a DAL error returns null here, not an empty list.
			return null;
		}
	}

	@Override
	public void insertDispatchList(DtoDocumentationDispatchProtocol protocol, String kvConnectMessageId, String kimMessageId,
			String packageName) {
		// A negative result from the DAL is only logged; callers get no failure signal.
		if (dalDispatch.DispatchDal_insertDispatchList(protocol, kvConnectMessageId, kimMessageId, packageName) < 0) {
			Logger.getInstance().error(this, "Could not save the dispatch list");
		}
	}

	@Override
	public void saveKvConnectModule(String messageId, EDmpModule module) {
		dalDispatch.DispatchDal_saveKvConnectModule(messageId, module);
	}

	@Override
	public void updateProtocolAttachments(DtoDocumentationDispatchProtocol protocol) {
		dalDispatch.DispatchDal_updateProtocolAttachments(protocol);
	}

	@Override
	public DtoDispatch[] getKvConnectDispatchList() {
		return dalDispatch.DispatchDal_getKvConnectDispatchList();
	}

	@Override
	public void setKvConnectReadTime(DtoKvConnectMail mail) {
		dalDispatch.DispatchDal_setKvConnectReadTime(mail);
	}

	@Override
	public DtoDispatch[] getAllKimDispatches() {
		return dalDispatch.DispatchDal_getAllKimDispatches();
	}

	@Override
	public byte[] getKvConnectMailContent(String messageId) {
		return dalDispatch.DispatchDal_getKvConnectMailContent(messageId);
	}

	@Override
	public boolean saveKimUserAcknowledgement(String messageId, String status) {
		return dalDispatch.DispatchDal_saveKimUserAcknowledgement(messageId, status);
	}

	@Override
	public boolean setKimReadDate(String messageId) {
		return dalDispatch.DispatchDal_setKimReadDate(messageId);
	}
}

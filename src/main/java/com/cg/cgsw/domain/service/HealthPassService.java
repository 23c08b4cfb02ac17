package com.cg.cgsw.domain.service;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.addon.dal.DalPatient;
import com.cg.cgsw.dmp.objectcollection.dto.DtoHealthPass;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPassData;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EHealthPassType;
import com.cg.cgsw.utilities.logger.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Laden und Speichern des Gesundheitspasses. Gespeichert wird je Patient, Jahr und Teil des Passes
 * jedes Textfeld von {@link DtoPassData} unter seinem Namen.
 */
public class HealthPassService {

	private final DalPatient dalPatient = new DalPatient();

	/**
	 * Lädt den Pass eines Jahres. Teile ohne gespeicherte Werte fehlen im Ergebnis.
	 *
	 * @param addonID interne Nummer des Patienten
	 * @param patientID interne Nummer des Patienten, wenn addonID leer ist
	 * @param year das Jahr
	 * @return der Pass mit Patient und Jahr
	 * @throws ParseException wenn die gespeicherten Werte nicht lesbar sind
	 */
	public DtoHealthPass loadHealthpass(String addonID, String patientID, int year) throws ParseException {
		DtoHealthPass healthPass = new DtoHealthPass();
		String patientId = addonID == null || addonID.trim().isEmpty() ? patientID : addonID.trim();
		healthPass.setPatientId(patientId);
		healthPass.setYear(year);
		Map<Integer, Map<String, String>> stored;
		try {
			stored = dalPatient.PatientDal_getHealthPass(patientId, year);
		} catch (DalException e) {
			Logger.getInstance().error(this, "Gesundheitspass nicht gelesen: " + patientId, e);
			return healthPass;
		}
		for (Map.Entry<Integer, Map<String, String>> part : stored.entrySet()) {
			DtoPassData passData = healthPass.createPassData(EHealthPassType.getPassType(part.getKey()));
			for (Field field : textFields()) {
				String value = part.getValue().get(field.getName());
				if (value != null) {
					set(field, passData, value);
				}
			}
			set(field("PASS_YEAR"), passData, String.valueOf(year));
		}
		return healthPass;
	}

	/**
	 * Speichert alle Teile des Passes, die Werte haben.
	 *
	 * @return true, wenn gespeichert
	 */
	public boolean saveHealthpass(DtoHealthPass healthPass) {
		if (healthPass.getPatientId() == null) {
			return false;
		}
		try {
			for (EHealthPassType type : EHealthPassType.values()) {
				DtoPassData passData = healthPass.getInformation(type);
				if (passData == null) {
					continue;
				}
				Map<String, String> values = new LinkedHashMap<>();
				for (Field field : textFields()) {
					values.put(field.getName(), (String) field.get(passData));
				}
				dalPatient.PatientDal_saveHealthPass(healthPass.getPatientId(), healthPass.getYear(), type.getPassType(),
						values);
			}
			return true;
		} catch (DalException | IllegalAccessException e) {
			Logger.getInstance().error(this, "Gesundheitspass nicht gespeichert: " + healthPass.getPatientId(), e);
			return false;
		}
	}

	/**
	 * @return die Textfelder von DtoPassData, lesbar gemacht
	 */
	private static Field[] textFields() {
		Field[] fields = DtoPassData.class.getDeclaredFields();
		int count = 0;
		for (Field field : fields) {
			if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				fields[count++] = field;
			}
		}
		Field[] result = new Field[count];
		System.arraycopy(fields, 0, result, 0, count);
		return result;
	}

	private static Field field(String name) {
		try {
			Field field = DtoPassData.class.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void set(Field field, DtoPassData passData, String value) throws ParseException {
		try {
			field.set(passData, value);
		} catch (IllegalAccessException e) {
			throw new ParseException(field.getName() + ": " + e.getMessage(), 0);
		}
	}
}

// Stand-in for the DMP plausibility script of the assist service (plugin "dppscript", function "dmp_q316.dps.processdmp").
package com.compugroup.docportal.jdpconnect;

import com.cgm.cgmassist.common.MultiHashMap;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Compares a DMP documentation with the diagnoses known for the patient. For every disease, late
 * complication, event or foot finding the documentation names and for which no diagnosis is known,
 * the answer holds one part with the ICD codes that would document it ("code||text"). Known are the
 * diagnoses that were handed to the host system before (calls of "dmpPlausiCheck_selectedICDs" in
 * the outgoing folder). Without any finding the answer is one part with nothingtoshow = true.
 */
class DmpPlausibilityScript {

	static final String PLUGIN = "dppscript";
	static final String FUNCTION = "dmp_q316.dps.processdmp";

	private static final String TAKEOVER_FUNCTION = "dmpPlausiCheck_selectedICDs";

	/** parameter, matching values, message type, finding, ICDs */
	private static final String[][] RULES = {
			{ "corollarydisease", "1", "2", "Arterielle Hypertonie",
					"I10.90||Essentielle Hypertonie, nicht näher bezeichnet;I10.00||Benigne essentielle Hypertonie" },
			{ "corollarydisease", "2", "2", "Fettstoffwechselstörung",
					"E78.0||Reine Hypercholesterinämie;E78.5||Hyperlipidämie, nicht näher bezeichnet" },
			{ "corollarydisease", "3", "2", "Arterielle Verschlusskrankheit",
					"I70.20||Atherosklerose der Extremitätenarterien;I73.9||Periphere Gefäßkrankheit, nicht näher bezeichnet" },
			{ "corollarydisease", "5", "2", "Chronische Herzinsuffizienz",
					"I50.9||Herzinsuffizienz, nicht näher bezeichnet" },
			{ "corollarydisease", "6", "2", "Asthma bronchiale", "J45.9||Asthma bronchiale, nicht näher bezeichnet" },
			{ "corollarydisease", "7", "2", "COPD",
					"J44.99||Chronische obstruktive Lungenkrankheit, nicht näher bezeichnet" },
			{ "corollarydisease", "8", "2", "Koronare Herzkrankheit",
					"I25.9||Chronische ischämische Herzkrankheit, nicht näher bezeichnet" },
			{ "corollarydisease", "9", "2", "Diabetes mellitus",
					"E11.90||Diabetes mellitus, Typ 2, ohne Komplikationen;E10.90||Diabetes mellitus, Typ 1, ohne Komplikationen" },
			{ "anginapectoris", "1,2,3,4", "2", "Angina pectoris", "I20.9||Angina pectoris, nicht näher bezeichnet" },
			{ "remotedamages", "1", "3", "Diabetische Nephropathie",
					"E11.20||Diabetes mellitus, Typ 2, mit Nierenkomplikationen;N08.3||Glomeruläre Krankheiten bei Diabetes mellitus" },
			{ "remotedamages", "2", "3", "Diabetische Retinopathie",
					"E11.30||Diabetes mellitus, Typ 2, mit Augenkomplikationen;H36.0||Retinopathia diabetica" },
			{ "remotedamages", "3", "3", "Diabetische Neuropathie",
					"E11.40||Diabetes mellitus, Typ 2, mit neurologischen Komplikationen;G63.2||Diabetische Polyneuropathie" },
			{ "relevanteventkhk", "1", "3", "Herzinfarkt",
					"I25.29||Alter Myokardinfarkt, nicht näher bezeichnet;I21.9||Akuter Myokardinfarkt, nicht näher bezeichnet" },
			{ "relevanteventkhk", "5", "3", "Schlaganfall",
					"I69.4||Folgen eines Schlaganfalls;I63.9||Hirninfarkt, nicht näher bezeichnet" },
			{ "relevanteventdiabetes2", "1", "3", "Nierenersatztherapie",
					"Z99.2||Langzeitige Abhängigkeit von Dialyse bei Niereninsuffizienz;N18.5||Chronische Nierenkrankheit, Stadium 5" },
			{ "relevanteventdiabetes2", "2", "3", "Erblindung",
					"H54.0||Blindheit und hochgradige Sehbehinderung, binokular" },
			{ "relevanteventdiabetes2", "3", "3", "Amputation", "Z89.9||Verlust von Extremitäten, nicht näher bezeichnet" },
			{ "relevanteventdiabetes2", "4", "3", "Herzinfarkt",
					"I25.29||Alter Myokardinfarkt, nicht näher bezeichnet;I21.9||Akuter Myokardinfarkt, nicht näher bezeichnet" },
			{ "relevanteventdiabetes2", "5", "3", "Schlaganfall",
					"I69.4||Folgen eines Schlaganfalls;I63.9||Hirninfarkt, nicht näher bezeichnet" },
			{ "ulcus", "2,3", "4", "Ulkus",
					"E11.74||Diabetes mellitus, Typ 2, mit diabetischem Fußsyndrom;L97||Ulcus cruris, anderenorts nicht klassifiziert" },
			{ "woundinfection", "2", "4", "Wundinfektion",
					"L08.9||Lokale Infektion der Haut und der Unterhaut, nicht näher bezeichnet" },
			{ "pulsstatus", "2", "4", "Auffälliger Pulsstatus",
					"I73.9||Periphere Gefäßkrankheit, nicht näher bezeichnet" },
			{ "sensitivitycheck", "2", "4", "Auffällige Sensibilitätsprüfung", "G63.2||Diabetische Polyneuropathie" } };

	private final File outgoing;

	/**
	 * @param outgoing the connector's outgoing folder, which holds the diagnoses handed to the host
	 */
	DmpPlausibilityScript(File outgoing) {
		this.outgoing = outgoing;
	}

	@SuppressWarnings("unchecked")
	MultiHashMap<String, Object> check(Map<String, Object> params) throws IOException {
		Set<String> knownIcds = knownIcds(String.valueOf(params.get("patientid")));
		MultiHashMap<String, Object> answer = new MultiHashMap<String, Object>();
		int partNumber = 0;
		for (String[] rule : RULES) {
			if (!matches(params.get(rule[0]), rule[1]) || isKnown(rule[4], knownIcds)) {
				continue;
			}
			MultiHashMap<String, Object> part = new MultiHashMap<String, Object>();
			part.put("partnumber", String.valueOf(++partNumber));
			part.put("nothingtoshow", "false");
			part.put("messagetype", rule[2]);
			part.put("dmptype", String.valueOf(params.get("dmpType")));
			part.put("treatmentcaseid", params.get("treatmentcaseid") == null ? "" : String.valueOf(params.get("treatmentcaseid")));
			part.put("header", rule[3]);
			part.put("text", "Die Dokumentation gibt \"" + rule[3] + "\" an. Bitte übernehmen Sie eine passende Diagnose.");
			for (String icd : rule[4].split(";")) {
				part.put("icd", icd);
			}
			answer.put("part" + partNumber, part);
		}
		if (partNumber == 0) {
			MultiHashMap<String, Object> part = new MultiHashMap<String, Object>();
			part.put("partnumber", "1");
			part.put("nothingtoshow", "true");
			answer.put("part1", part);
			partNumber = 1;
		}
		for (String key : answer.keySet()) {
			((MultiHashMap<String, Object>) answer.get(key)).put("partcount", String.valueOf(partNumber));
		}
		return answer;
	}

	/**
	 * A parameter holds a list or a comma-separated text of codes.
	 */
	private static boolean matches(Object value, String codes) {
		if (value == null) {
			return false;
		}
		Collection<?> given = value instanceof Collection ? (Collection<?>) value
				: Arrays.asList(String.valueOf(value).split(","));
		List<String> wanted = Arrays.asList(codes.split(","));
		for (Object code : given) {
			if (wanted.contains(String.valueOf(code).trim())) {
				return true;
			}
		}
		return false;
	}

	private static boolean isKnown(String icds, Set<String> knownIcds) {
		for (String icd : icds.split(";")) {
			if (knownIcds.contains(icd.substring(0, icd.indexOf("||")))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * ICD codes of the diagnoses handed to the host system for the patient.
	 */
	private Set<String> knownIcds(String patientId) throws IOException {
		Set<String> icds = new HashSet<String>();
		File[] hostFolders = outgoing.listFiles(file -> file.isDirectory() && file.getName().startsWith("host_"));
		if (hostFolders == null) {
			return icds;
		}
		for (File hostFolder : hostFolders) {
			File[] calls = hostFolder.listFiles(File::isDirectory);
			for (File call : calls == null ? new File[0] : calls) {
				File requestFile = new File(call, "request.properties");
				if (!requestFile.isFile()) {
					continue;
				}
				Properties request = new Properties();
				try (Reader reader = Files.newBufferedReader(requestFile.toPath(), StandardCharsets.UTF_8)) {
					request.load(reader);
				}
				if (TAKEOVER_FUNCTION.equals(request.getProperty("function"))
						&& patientId.equals(request.getProperty("patientid"))) {
					for (String key : request.stringPropertyNames()) {
						if (key.startsWith("icd.")) {
							icds.add(key.substring(4));
						}
					}
				}
			}
		}
		return icds;
	}
}

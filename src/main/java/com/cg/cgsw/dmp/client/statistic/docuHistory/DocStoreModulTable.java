package com.cg.cgsw.dmp.client.statistic.docuHistory;

import com.cg.cgsw.client.controls.ModuleTranslator;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForCr;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForDe;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForHi;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForOst;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForRa;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.utilities.path.EPathManager;
import com.cg.cgsw.utilities.resource.ResourceReader;
import com.l2fprod.common.swing.JTaskPaneGroup;

import java.awt.Checkbox;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

/**
 * Tabellenmodell der Dokumentationshistorie eines Moduls: eine Zeile je Angabe, gruppiert nach
 * Abschnitten, und eine Spalte je Dokumentation; Spalte 0 nennt die Angabe.
 * <p>
 * Der Konstruktor legt einen {@link DocStore} an, der die Dokumentationen des Moduls auswählt, je
 * Dokumentation die passende add-Methode ruft und am Ende {@link #buildTableContent()}. Die
 * Zeilen der Module, die {@link DocStoreModel} kennt, schreibt dieses über einen
 * {@link Collector} hierher; die Zeilen von HI, DE, CR, RA und OST schreibt diese Klasse selbst,
 * mit den Beschriftungen der Dokumentationspanels.
 * <p>
 * Die Checkboxen im Filterbereich tragen die Namen der Abschnitte; ein Abschnitt, dessen Checkbox
 * abgewählt ist, wird mit {@link #updateFilters()} ausgeblendet. Abschnitte ohne Checkbox bleiben
 * immer sichtbar.
 */
@SuppressWarnings("deprecation")
public class DocStoreModulTable extends AbstractTableModel {

	private static final long serialVersionUID = -2196374718003645327L;

	private static final String STATUS_TITLE = "Dokumentationsstatus";
	private static final String ANAMNESIS_TITLE = "Anamnese- und Befunddaten";
	private static final String TREATMENT_PLAN_TITLE = "Behandlungsplan";

	/** Ebene einer Abschnittsüberschrift. */
	private static final int LEVEL_SECTION = 0;
	/** Ebene einer Angabe oder Zwischenüberschrift direkt unter dem Abschnitt. */
	private static final int LEVEL_ENTRY = 1;
	/** Ebene einer Angabe unter einer Zwischenüberschrift. */
	private static final int LEVEL_SUBENTRY = 2;

	/**
	 * Eine Zeile der Tabelle. Die Zeilen gleicher Angaben verschiedener Dokumentationen sind
	 * dieselbe Zeile; ihr Schlüssel ist Abschnitt, übergeordnete Beschriftung und Beschriftung.
	 */
	private static final class Row {
		private final String key;
		private final String section;
		private final String parent;
		private final String label;
		private final int level;

		private Row(String key, String section, String parent, String label, int level) {
			this.key = key;
			this.section = section;
			this.parent = parent;
			this.label = label;
			this.level = level;
		}
	}

	/**
	 * Leitet die Aufrufe des {@link DocStoreModel} an diese Tabelle weiter. Das leere
	 * Dokumentationsverzeichnis im Konstruktor lässt den DocStore nichts selbst eintragen.
	 */
	private class Collector extends DocStore {

		private static final long serialVersionUID = 6027148231925416335L;

		private Collector() {
			super(new ArrayList<DtoDocumentation>(), EDmpModule.GENERAL, DocStoreModulTable.this);
		}

		@Override
		public void setTableHeader(String header) {
			startColumn(header);
		}

		@Override
		public void addToColumnHeader(String title) {
			startColumn(title);
		}

		@Override
		public void add(String successor, String description, Object dtoElement) {
			put(successor, description, dtoElement);
		}
	}

	/** Spaltenköpfe der Dokumentationen, in der Reihenfolge der Spalten ab 1. */
	private final List<String> columnNames = new ArrayList<String>();
	/** Je Dokumentation die Werte nach Zeilenschlüssel. */
	private final List<Map<String, Object>> columnValues = new ArrayList<Map<String, Object>>();
	/** Alle Zeilen in Anzeigereihenfolge. */
	private final List<Row> rows = new ArrayList<Row>();
	private final Map<String, Row> rowsByKey = new HashMap<String, Row>();
	/** Die Zwischenüberschriften der aktuellen Dokumentation nach ihrer Beschriftung. */
	private final Map<String, Row> groups = new HashMap<String, Row>();
	/** Die Zeilen ohne ausgeblendete Abschnitte. */
	private List<Row> visibleRows = new ArrayList<Row>();
	private String currentSection = "";

	private JTaskPaneGroup filterPane;
	private final DocStoreModel docStoreModel;
	private ResourceReader labelreader;
	private ResourceReader docuReader;

	/**
	 * @param documentations alle Dokumentationen des Patienten; der DocStore wählt die des Moduls aus
	 * @param viewMode       das Modul der Tabelle, GENERAL für die modulübergreifenden Angaben
	 */
	public DocStoreModulTable(ArrayList<DtoDocumentation> documentations, EDmpModule viewMode) {
		docStoreModel = new DocStoreModel(new Collector());
		new DocStore(documentations, viewMode, this);
	}

	/**
	 * @param filterPane der Bereich mit den Abschnitts-Checkboxen, den {@link #updateFilters()} liest
	 */
	public void setFilterPane(JTaskPaneGroup filterPane) {
		this.filterPane = filterPane;
	}

	/**
	 * Baut die sichtbaren Zeilen neu auf, nachdem alle Dokumentationen eingetragen sind.
	 */
	public void buildTableContent() {
		visibleRows = getVisibleRows();
		fireTableStructureChanged();
	}

	/**
	 * Blendet die Abschnitte aus, deren Checkbox im Filterbereich abgewählt ist.
	 */
	public void updateFilters() {
		visibleRows = getVisibleRows();
		fireTableDataChanged();
	}

	public void addOverallData(DtoDocumentation dto) {
		docStoreModel.addOverallData(dto);
	}

	public void addDM1Data(DtoDocumentation dto) {
		docStoreModel.addDM1Data(dto);
	}

	public void addDM2Data(DtoDocumentation dto) {
		docStoreModel.addDM2Data(dto);
	}

	public void addKHKData(DtoDocumentation dto) {
		docStoreModel.addKHKData(dto);
	}

	public void addCOPDData(DtoDocumentation dto) {
		docStoreModel.addCOPDData(dto);
	}

	public void addABData(DtoDocumentation dto) {
		docStoreModel.addABData(dto);
	}

	public void addBKEdData(DtoDocumentation dto) {
		docStoreModel.addBKEdData(dto);
	}

	public void addBKPnpData(DtoDocumentation dto) {
		docStoreModel.addBKPnpData(dto);
	}

	public void addBKVdData(DtoDocumentation dto) {
		docStoreModel.addBKVdData(dto);
	}

	public void addHIData(DtoDocumentation dto) {
		DocumentationForHi.DtoDocumentationTreatmentplanHi plan = dto.getTreatmentplanHi();
		startColumn(dto);
		addStatus(dto, EDmpModule.HI, plan.getIntervall(), plan.getRecallDate());

		DocumentationForHi.DtoDocumentationAnamnesisHi anamnesis = dto.getAnamnesisHi();
		String anamnesisTitle = title(ANAMNESIS_TITLE);
		put(anamnesisTitle, docu("HI_SERUM_ELEKTROLYTE_EGFR_6_MONTHS"), anamnesis.getSerumElectrolyte());
		put(anamnesisTitle, docu("HI_NYHA"), selected("HI_NYHA1", anamnesis.isNyha1(), "HI_NYHA2", anamnesis.isNyha2(),
				"HI_NYHA3", anamnesis.isNyha3(), "HI_NYHA4", anamnesis.isNyha4()));

		String eventsTitle = title("Relevante Ereignisse");
		put(eventsTitle, docu("EVENT_INPATIENT_TREATMENT_HI"), dto.getRelevantHi().getInpatientTreatment());

		DocumentationForHi.DtoDocumentationMedicamentHi medicament = dto.getMedicamentHi();
		String medicineTitle = title("Medikamente");
		put(medicineTitle, docu("HI_ACE"), selected("YES", medicament.isAceYes(), "NO", medicament.isAceNo(),
				"KONTRAINDICATION", medicament.isAceContraindication(), "ARB", medicament.isAceArb()));
		put(medicineTitle, docu("HI_ACE") + ": " + docu("HI_TARGET_DOSE"), selected("HI_TARGET_DOSE_REACHED",
				medicament.isAceTDReached(), "HI_TARGET_DOSE_NOT_REACHED", medicament.isAceTDNotReached(),
				"HI_TARGET_DOSE_TITRATION", medicament.isAceTDTitration(), "HI_TARGET_DOSE_MAX_REACHED", medicament.isAceTDMaxReached()));
		put(medicineTitle, docu("HI_BB"), selected("YES", medicament.isBetablockerYes(), "NO", medicament.isBetablockerNo(),
				"KONTRAINDICATION", medicament.isBetablockerContraindication()));
		put(medicineTitle, docu("HI_BB") + ": " + docu("HI_TARGET_DOSE"), selected("HI_TARGET_DOSE_REACHED",
				medicament.isBetablockerTDReached(), "HI_TARGET_DOSE_NOT_REACHED", medicament.isBetablockerTDNotReached(),
				"HI_TARGET_DOSE_TITRATION", medicament.isBetablockerTDTitration(), "HI_TARGET_DOSE_MAX_REACHED",
				medicament.isBetablockerTDMaxReached()));

		DocumentationForHi.DtoDocumentationEducationHi education = dto.getEducationHi();
		String educationTitle = title("Schulung");
		put(educationTitle, docu("HI_TRAINING"), selected("YES", education.isHiTrainingYes(), "NO", education.isHiTrainingNo(),
				"TRAINING_HI_VISITED", education.isHiTrainingAlreadyTaken()));
		put(educationTitle, docu("TRAINING_PERCEIVED_HI"), education.getHiTrainingPerceived());

		String therapyTitle = title(TREATMENT_PLAN_TITLE);
		put(therapyTitle, docu("REGULAR_BODY_TRAINING"), selected("YES", plan.isBodyTrainingYes(), "NO", plan.isBodyTrainingNo(),
				"NOT_POSSIBLE", plan.isBodyTrainingNotPossible()));
		put(therapyTitle, docu("WEIGHT_LOG"), selected("YES", plan.isWeightLogYes(), "NO", plan.isWeightLogNo(),
				"NEEDLESS", plan.isWeightLogNotNeeded()));
	}

	public void addDEData(DtoDocumentation dto) {
		DocumentationForDe.DtoDocumentationTreatmentplanDe plan = dto.getTreatmentplanDe();
		startColumn(dto);
		addStatus(dto, EDmpModule.DE, null, range(plan.getRecallFrom(), plan.getRecallUntil()));

		DocumentationForDe.DtoDocumentationAnamnesisDe anamnesis = dto.getAnamnesisDe();
		String anamnesisTitle = title(ANAMNESIS_TITLE);
		put(anamnesisTitle, docu("DE_CURRENT_SYMPTOMS"), anamnesis.getCurrentSymptoms());
		// Die Erstdokumentation füllt den ED-Wert, die Folgedokumentation den VD-Wert.
		String severity = anamnesis.getSeverityEpisodeED();
		put(anamnesisTitle, docu("DE_SEVERITY_EPSIODE"), severity == null || severity.isEmpty() ? anamnesis.getSeverityEpisodeVD() : severity);
		put(anamnesisTitle, docu("DE_DURATION_CURRENT_EPISODE"), anamnesis.getDurationCurrentEpisode());
		put(anamnesisTitle, docu("DE_SUICIDALITY"), anamnesis.getSuicidality());

		DocumentationForDe.DtoDocumentationEducationDe education = dto.getEducationDe();
		String educationTitle = title("Schulungen");
		put(educationTitle, docu("DE_TRAINING_BEFORE"), education.getTrainingBefore());
		put(educationTitle, docu("DE_TRAINING_RECOMMENDED"), education.getTrainingRecommended());
		put(educationTitle, docu("DE_TRAINING_PERCEIVED"), education.getDeTrainingPerceived());
	}

	public void addCRData(DtoDocumentation dto) {
		DocumentationForCr.DtoDocumentationTherapyCr plan = dto.getTherapyCr();
		startColumn(dto);
		addStatus(dto, EDmpModule.CR, plan.getIntervall(), plan.getRecallDate());

		String eventsTitle = title("Relevante Ereignisse");
		put(eventsTitle, docu("CR_ACUTE_TREATMENT") + " " + docu("CR_ACUTE_TREATMENT2"), dto.getRelevantCr().getAcuteTreatment());

		DocumentationForCr.DtoDocumentationMedicamentCr medicament = dto.getMedicamentCr();
		String medicineTitle = title("Medikamente");
		put(medicineTitle, docu("CR_AKS_OPIO"), selected("CR_AKS_OPIO_YES_LONGER", medicament.isAksCrOpioYesLonger(),
				"CR_AKS_OPIO_YES_SHORTER", medicament.isAksCrOpioYesShorter(), "CR_AKS_OPIO_NO", medicament.isAksCrOpioNo()));
		put(medicineTitle, docu("CR_AKS_NO_OPIO"), selected("CR_AKS_NO_OPIO_PERMANENT", medicament.isAksCrNoOpioPermanent(),
				"CR_AKS_NO_OPIO_IF_NEEDED", medicament.isAksCrNoOpioIfNeeded(), "CR_AKS_NO_OPIO_NO", medicament.isAksCrNoOpioNo()));

		DocumentationForCr.DtoDocumentationEducationCr education = dto.getEducationCr();
		String educationTitle = title("Schulung");
		put(educationTitle, docu("CR_MULTIMODAL"), education.getMultimodal());
		put(educationTitle, docu("CR_KSS"), education.getKss());
		put(educationTitle, docu("CR_KSS_PARTICIPATED"), education.getKssParticipated());

		DocumentationForCr.DtoDocumentationOtherTreatmentplanCr other = dto.getOtherTreatmentplanCr();
		String otherTitle = title("Sonstige Behandlung");
		put(otherTitle, docu("CR_PHYSICALLY"), selected("YES", other.isPhysicallyYes(), "NO", other.isPhysicallyNo(),
				"NOT_POSSIBLE", other.isPhysicallyNotPossible()));
		put(otherTitle, docu("CR_REACHED_GOAL"), other.getReachedGoal());
		put(otherTitle, docu("CR_CPG_3_1") + " " + docu("CR_CPG_3_2"), other.getCPG3());
		put(otherTitle, docu("CR_CPG_5"), other.getCPG5());
		put(otherTitle, docu("CR_COMPLETION"), other.getCompletion());
	}

	public void addRAData(DtoDocumentation dto) {
		DocumentationForRa.DtoDocumentationTreatmentplanRa plan = dto.getTreatmentplanRa();
		startColumn(dto);
		addStatus(dto, EDmpModule.RA, plan.getIntervall(), plan.getRecallDate());

		DocumentationForRa.DtoDocumentationAnamnesisRa anamnesis = dto.getAnamnesisRa();
		String anamnesisTitle = title(ANAMNESIS_TITLE);
		put(anamnesisTitle, docu("RA_DAS_28_VALUE"), anamnesis.getDas28Value());
		put(anamnesisTitle, docu("RA_DISEASE_DURATION"), anamnesis.getDiseaseDuration());
		put(anamnesisTitle, docu("RA_EVALUATION_OST_RISK"), anamnesis.getEvaluationOstRisk());

		DocumentationForRa.DtoDocumentationMedicamentOtherRa medicament = dto.getMedicamentOtherRa();
		String medicineTitle = title("Medikamentöse und sonstige Maßnahmen");
		put(medicineTitle, docu("RA_GLUKO_THERAPY"), medicament.getGlukoTherapy());
		put(medicineTitle, docu("RA_DMARD_THERAPY"), medicament.getDMARDTherapy());
		put(medicineTitle, docu("RA_REGULAR_BODY_TRAINING"), selected("YES", medicament.isBodyTrainingYes(), "NO",
				medicament.isBodyTrainingNo(), "NOT_POSSIBLE", medicament.isBodyTrainingNotPossible()));

		DocumentationForRa.DtoDocumentationEducationRa education = dto.getEducationRa();
		String educationTitle = title("Schulung");
		put(educationTitle, docu("RA_TRAINING_PARTICIPATED_BEFORE"), education.getTrainingParticipatedBefore());
		put(educationTitle, docu("RA_TRAINING_RECOMMENDED"), education.getTrainingRecommended());
		put(educationTitle, docu("RA_TRAINING_PERCEIVED"), education.getTrainingPerceived());
	}

	public void addOSTData(DtoDocumentation dto) {
		DocumentationForOst.DtoDocumentationTreatmentplanOst plan = dto.getTreatmentplanOst();
		startColumn(dto);
		addStatus(dto, EDmpModule.OST, plan.getIntervall(), plan.getRecallDate());

		DocumentationForOst.DtoDocumentationAnamnesisOst anamnesis = dto.getAnamnesisOst();
		String anamnesisTitle = title(ANAMNESIS_TITLE);
		put(anamnesisTitle, docu("OST_FRACTURE_LAST_MONTHS"), anamnesis.getFractureLastMonths());
		put(anamnesisTitle, docu("OST_FRACTURE_LAST_DOCUMENTATION"), anamnesis.getFractureLastDocumentation());
		put(anamnesisTitle, docu("OST_FRACTURE_LOCALIZATION"), selected("OST_FRACTURE_LOCALIZATION_FEMUR",
				anamnesis.isFractureLocalizationFemur(), "OST_FRACTURE_LOCALIZATION_VERTEBRAL_SINGLE",
				anamnesis.isFractureLocalizationVertebralSingle(), "OST_FRACTURE_LOCALIZATION_VERTEBRAL_MUTLI",
				anamnesis.isFractureLocalizationVertebralMulti(), "OST_FRACTURE_LOCALIZATION_PELVIC",
				anamnesis.isFractureLocalizationPelvic(), "OST_FRACTURE_LOCALIZATION_HUMERAL",
				anamnesis.isFractureLocalizationHumeral(), "OST_FRACTURE_LOCALIZATION_RADIUS",
				anamnesis.isFractureLocalizationRadius(), "OTHER", anamnesis.isFractureLocalizationOther()));
		put(anamnesisTitle, docu("OST_FALLS_LAST_MONTHS"), anamnesis.getFallsLastMonths());
		put(anamnesisTitle, docu("OST_FALLS_LAST_DOCUMENTATION"), anamnesis.getFallsLastDocumentation());

		DocumentationForOst.DtoDocumentationOtherTherapyOst other = dto.getOtherTherapyOst();
		String otherTitle = title("Sonstige Befunde und nichtmedikamentöse Behandlung");
		put(otherTitle, docu("OST_FALLING_RISK"), other.getFallingRisk());
		put(otherTitle, docu("OST_FALLING_PREVENTION"), other.getFallingPrevention());
		put(otherTitle, docu("REGULAR_BODY_TRAINING"), selected("YES", other.isBodyTrainingYes(), "NO", other.isBodyTrainingNo(),
				"NOT_POSSIBLE", other.isBodyTrainingNotPossible()));

		DocumentationForOst.DtoDocumentationMedicamentOst medicament = dto.getMedicamentOst();
		String medicineTitle = title("Medikamentöse Behandlung");
		put(medicineTitle, docu("OST_CURRENT_MEDICATION"), selected("OST_CURRENT_MEDICATION_BIS", medicament.isCurrentMedicationBis(),
				"OST_CURRENT_MEDICATION_DENO", medicament.isCurrentMedicationDeno(), "OST_CURRENT_MEDICATION_RALO",
				medicament.isCurrentMedicationRalo(), "OST_CURRENT_MEDICATION_TERI", medicament.isCurrentMedicationTeri(),
				"OST_CURRENT_MEDICATION_HORMONE", medicament.isCurrentMedicationHormone(), "OST_CURRENT_MEDICATION_NO",
				medicament.isCurrentMedicationNo()));
		put(medicineTitle, docu("OST_DURATION_MEDICATION"), selected("OST_DURATION_MEDICATION_CANCELED",
				medicament.isDurationMedicationCanceled(), "OST_DURATION_MEDICATION_COMPLETED", medicament.isDurationMedicationCompleted(),
				"OST_DURATION_MEDICATION_CONTINUE_LESS", medicament.isDurationMedicationContinueLess(),
				"OST_DURATION_MEDICATION_CONTINUE_MORE", medicament.isDurationMedicationContinueMore(),
				"OST_DURATION_MEDICATION_NO", medicament.isDurationMedicationNo()));

		DocumentationForOst.DtoDocumentationEducationOst education = dto.getEducationOst();
		String educationTitle = title("Schulungen");
		put(educationTitle, docu("KHK_TRAINING_RECOM"), education.getTrainingRecommended());
		put(educationTitle, docu("OST_TRAINING_PERCEIVED"), education.getTrainingPerceived());
	}

	@Override
	public int getRowCount() {
		return visibleRows.size();
	}

	@Override
	public int getColumnCount() {
		return columnNames.size() + 1;
	}

	@Override
	public String getColumnName(int column) {
		return column == 0 ? "Register" : columnNames.get(column - 1);
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return String.class;
	}

	/**
	 * Spalte 0 zeigt Abschnitte fett und Angaben unter einer Zwischenüberschrift eingerückt; die
	 * übrigen Spalten zeigen den Wert der Dokumentation, leer wenn sie die Angabe nicht hat.
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Row row = visibleRows.get(rowIndex);
		if (columnIndex == 0) {
			if (row.level == LEVEL_SECTION) {
				return "<html><b>" + row.label + "</b></html>";
			}
			return row.level == LEVEL_SUBENTRY ? "      " + row.label : row.label;
		}
		Object value = columnValues.get(columnIndex - 1).get(row.key);
		return value == null ? "" : value.toString();
	}

	/**
	 * Beginnt die Spalte der nächsten Dokumentation.
	 */
	private void startColumn(String header) {
		columnNames.add(header);
		columnValues.add(new HashMap<String, Object>());
		groups.clear();
	}

	private void startColumn(DtoDocumentation dto) {
		startColumn(ModuleTranslator.modulesToStringAndType(dto.getDocumentModules(), dto));
	}

	/**
	 * Die Statuszeilen, die alle Module zeigen.
	 *
	 * @param interval   das Dokumentationsintervall; null, wenn das Modul keines kennt
	 * @param recallDate die nächste Dokumentationserstellung
	 */
	private void addStatus(DtoDocumentation dto, EDmpModule module, String interval, String recallDate) {
		String statusTitle = title(STATUS_TITLE);
		put(statusTitle, label("DOC_GENERATED"), dto.getAdminState().getLatestCreated());
		put(statusTitle, label("SIGNATURE_DATE"), dto.getDocumentationEnd().getDocumentationSignature());
		put(statusTitle, "versendet am", dto.getState(module.getModuleNumber()).getDispatchedDate());
		if (interval != null) {
			put(statusTitle, "Dokumentationsintervall", interval);
		}
		put(statusTitle, "Nächste Dokumentationserstellung", recallDate);
	}

	private String title(String title) {
		put(null, title, null);
		return title;
	}

	/**
	 * Trägt eine Zeile für die aktuelle Dokumentation ein.
	 *
	 * @param parent null für eine Abschnittsüberschrift; sonst der Abschnitt (auch als HTML, wie
	 *            ihn das DocStoreModel übergibt) oder die Beschriftung einer früheren Zeile ohne
	 *            Wert, die damit zur Zwischenüberschrift wird
	 * @param label  die Beschriftung
	 * @param value  der Wert; null für eine Überschrift
	 */
	private void put(String parent, String label, Object value) {
		if (parent == null) {
			currentSection = plain(label);
			addRow(currentSection, "", currentSection, LEVEL_SECTION);
			return;
		}
		Row group = groups.get(parent);
		Row row;
		if (group != null) {
			row = addRow(group.section, group.label, label, LEVEL_SUBENTRY);
		} else if (plain(parent).equals(currentSection)) {
			row = addRow(currentSection, currentSection, label, LEVEL_ENTRY);
		} else {
			// Ein unbekannter Bezug ist eine Zwischenüberschrift, die unter anderem Namen angelegt wurde.
			row = addRow(currentSection, parent, label, LEVEL_SUBENTRY);
		}
		if (value == null) {
			groups.put(label, row);
		}
		columnValues.get(columnValues.size() - 1).put(row.key, value);
	}

	/**
	 * Liefert die Zeile zum Schlüssel und legt sie beim ersten Auftreten an: eine Angabe hinter der
	 * letzten Zeile ihrer Gruppe, sonst hinter der letzten Zeile ihres Abschnitts, sonst am Ende.
	 */
	private Row addRow(String section, String parent, String label, int level) {
		String key = section + '\u0001' + parent + '\u0001' + label;
		Row row = rowsByKey.get(key);
		if (row != null) {
			return row;
		}
		row = new Row(key, section, parent, label, level);
		int position = rows.size();
		if (level != LEVEL_SECTION) {
			int lastOfSection = -1;
			int lastOfGroup = -1;
			for (int i = 0; i < rows.size(); i++) {
				Row other = rows.get(i);
				if (other.section.equals(section)) {
					lastOfSection = i;
					if (level == LEVEL_SUBENTRY && (other.parent.equals(parent) || other.label.equals(parent))) {
						lastOfGroup = i;
					}
				}
			}
			if (lastOfGroup >= 0) {
				position = lastOfGroup + 1;
			} else if (lastOfSection >= 0) {
				position = lastOfSection + 1;
			}
		}
		rows.add(position, row);
		rowsByKey.put(key, row);
		return row;
	}

	private List<Row> getVisibleRows() {
		Set<String> hidden = new HashSet<String>();
		if (filterPane != null) {
			for (Component component : filterPane.getContentPane().getComponents()) {
				if (component instanceof Checkbox && !((Checkbox) component).getState()) {
					hidden.add(normalize(((Checkbox) component).getLabel()));
				}
			}
		}
		List<Row> visible = new ArrayList<Row>();
		for (Row row : rows) {
			if (!hidden.contains(normalize(row.section))) {
				visible.add(row);
			}
		}
		return visible;
	}

	/**
	 * Vergleichsform eines Abschnittsnamens: nur Buchstaben und Ziffern, klein. So passt
	 * "Anamnese- und Behandlungsstatus" auf "Anamnese und Behandlungsstatus".
	 */
	private static String normalize(String name) {
		return name == null ? "" : name.toLowerCase().replaceAll("[^\\p{L}\\p{N}]", "");
	}

	/**
	 * Entfernt HTML-Marken, wie sie die Überschriften des DocStoreModel tragen.
	 */
	private static String plain(String text) {
		return text.replaceAll("<[^>]*>", "").trim();
	}

	/**
	 * @param keysAndFlags abwechselnd ein Schlüssel der Dokumentationstexte und ob die Option
	 *            gewählt ist
	 * @return die Texte der gewählten Optionen, durch Kommas getrennt; leer, wenn keine gewählt ist
	 */
	private String selected(Object... keysAndFlags) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i + 1 < keysAndFlags.length; i += 2) {
			if ((Boolean) keysAndFlags[i + 1]) {
				if (text.length() > 0) {
					text.append(", ");
				}
				text.append(docu((String) keysAndFlags[i]));
			}
		}
		return text.toString();
	}

	/**
	 * @return "von - bis", oder nur der vorhandene der beiden Werte
	 */
	private static String range(String from, String until) {
		boolean hasFrom = from != null && !from.isEmpty();
		boolean hasUntil = until != null && !until.isEmpty();
		if (hasFrom && hasUntil) {
			return from + " - " + until;
		}
		return hasFrom ? from : (hasUntil ? until : "");
	}

	private String label(String key) {
		if (labelreader == null) {
			labelreader = new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_GUI);
		}
		return labelreader.getValue(key);
	}

	private String docu(String key) {
		if (docuReader == null) {
			docuReader = new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_DOCUMENTATION);
		}
		return docuReader.getValue(key);
	}
}

/*
 * Turns one DtoDocumentation into labelled rows of a DocStore table, one public method per
 * documentation module and layout (DM1, DM2, COPD, KHK, AB and several BK variants, plus "Old"
 * layouts). Each method first adds a column header built by ModuleTranslator, then a run of
 * HTML-bold section titles, each followed by rows that take that title as their first argument. A
 * row added with a null value serves as a group label, and that same label string becomes the
 * first argument of the rows nested under it. Booleans are rendered as "Ja"/"Nein". Several
 * methods compare the documentation date with the fixed cutoff in changeDate to choose which rows
 * appear.
 */
package com.cg.cgsw.dmp.client.statistic.docuHistory;

import com.cg.cgsw.client.controls.ModuleTranslator;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.utilities.path.EPathManager;
import com.cg.cgsw.utilities.resource.ResourceReader;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

/**
 * Holds no data of its own beyond the target table, two lazily created property readers and one
 * cutoff date; every public method only appends to the table, so calling a method twice appends
 * the same rows twice.
 */
@Deprecated
public class DocStoreModel {
    /**
     * The only output of this class; set once by the constructor and written by every add method,
     * never replaced or read back.
     */
    private DocStore table;
    /**
     * Stays null until the first getProp call creates it, after which the same reader is reused
     * for every label lookup on this instance.
     */
    private ResourceReader labelreader;
    /**
     * Created on the first getPropDocu call and reused afterwards; it is separate from labelreader
     * because it reads a different property path.
     */
    private ResourceReader docuReader;
    /**
     * Cutoff compared against each documentation's derived date; it is parsed with the same
     * dd/MM/yyyy pattern the methods use after turning dots into slashes, so both sides are plain
     * LocalDate values with no time or zone involved.
     */
    private LocalDate     changeDate=LocalDate.parse("30/06/2015", DateTimeFormat.forPattern("dd/MM/yyyy"));

    /**
     * Stores the table reference without checking it; a null table surfaces as a
     * NullPointerException on the first add call, not here.
     */
    public DocStoreModel(DocStore table){
        this.table=table;
    }


    /**
     * Lazily builds the GUI label reader on first use and returns whatever getValue yields for the
     * key; every add method uses it for the DOC_GENERATED and SIGNATURE_DATE row labels of its
     * status section.
     */
    private String getProp(String property){
        if(labelreader==null)labelreader = new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_GUI);
        return labelreader.getValue(property);
    }
    /**
     * Same lazy pattern as getProp but over the documentation property path; only the newer BK Ed
     * and BK Pnp methods call it, to obtain the BK_THERAPY_REGIO and BK_CONSULTING section titles.
     */
    private String getPropDocu(String property){
        if(docuReader==null)docuReader = new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_DOCUMENTATION);
        return docuReader.getValue(property);
    }


    /**
     * Fills the shared column with status, administrative data and, for non-V3 documentations,
     * anamnesis and treatment-plan rows; it is the one method here that calls setTableHeader
     * rather than addToColumnHeader.
     */
    public void addOverallData(DtoDocumentation dto) {
        // Exact, case-sensitive match: only the string "V3" counts, so "v3" or " V3" take the
        // non-V3 path. getDmpVersion must not return null, since equals is called on its result.
        boolean isV3 = dto.getDmpVersion().equals("V3");
        // Unlike every other add method in this class, which appends with addToColumnHeader, this
        // one passes the module text to setTableHeader.
        table.setTableHeader(ModuleTranslator.modulesToStringAndType(dto.getDocumentModules(),dto));

        //***********Status***************
        String statTitle="<html><b>Dokumentationsstatus</b></html>";
        // Section titles carry HTML bold markup, and the very same string is the first argument of
        // each add call in the section, so the addTitle text and the keys of its rows must stay
        // byte-identical.
        table.addTitle(statTitle);
        table.add(statTitle, getProp("DOC_GENERATED"), dto.getAdminState().getLatestCreated());
        table.add(statTitle, getProp("SIGNATURE_DATE"), dto.getDocumentationEnd().getDocumentationSignature());

        // initDate is derived from the signature date when one is present, otherwise from the
        // latest-created date. A dotted "DD.MM.YYYY" value becomes "DD/MM/YYYY" before parsing
        // with the dd/MM/yyyy pattern.
        LocalDate initDate;
        // A null or empty signature both fall through to latestCreated. Joda throws
        // IllegalArgumentException for text that does not match the pattern, which here happens
        // after the header and two status rows were already added.
        if(dto.getDocumentationEnd().getDocumentationSignature()!=null&&!dto.getDocumentationEnd().getDocumentationSignature().isEmpty()){
            initDate=LocalDate.parse(dto.getDocumentationEnd().getDocumentationSignature().replace('.','/'), DateTimeFormat.forPattern("dd/MM/yyyy"));
        }else {
            // Fallback path: if latestCreated is null, replace throws a NullPointerException, so a
            // documentation without a signature needs a created date.
            initDate=LocalDate.parse(dto.getAdminState() .getLatestCreated().replace('.','/'), DateTimeFormat.forPattern("dd/MM/yyyy"));
        }

        // Send state text comes from ModuleTranslator.getSendState using the whole DTO, not from a
        // single module's state.
        table.add(statTitle, "Versandstatus", ModuleTranslator.getSendState(dto));

        //************Admin Data **************
        String adminTitle="<html><b>Administrative Daten</b></html>";
        table.addTitle(adminTitle);
        // Administrative rows are added for every DMP version; only the representation and
        // doctor-change rows below depend on isV3.
        table.add(adminTitle, "DMP-Fallnummer", dto.getAdminData().getDmpCase());
        table.add(adminTitle, "Kostenträger", dto.getAdminData().getCostunit());
        table.add(adminTitle, "Versicherungsnummer", dto.getAdminData().getInsuranceNr());
        table.add(adminTitle, "Familienname", dto.getAdminData().getPatientLastname());
        table.add(adminTitle, "Vorname", dto.getAdminData().getPatientFirstname());
        if (!isV3) {
            // Boolean flags are rendered as "Ja" or "Nein"; there is no third value, so an unset
            // flag reads "Nein".
            table.add(adminTitle, "Dokumentation in Vetretung erstellt", dto.getAdminData().isRepresentation() ? "Ja" : "Nein");
            table.add(adminTitle, "Arztwechsel", dto.getAdminData().isDoctorChange() ? "Ja" : "Nein");
        }
        //*************Anamnese / Befunddaten**************
        if (!isV3) {
            String anamneseTitle="<html><b>Anamnese- und Befunddaten</b></html>";
            table.addTitle(anamneseTitle);
            // Height and weight are joined to their unit by string concatenation, so a getter
            // returning null yields the cell text "null m" or "null kg" rather than an empty cell.
            table.add(anamneseTitle, "Körpergröße", dto.getAnamnesisAll().getHeight()+" m");
            table.add(anamneseTitle, "Körpergewicht", dto.getAnamnesisAll().getWeight()+" kg");
            // Systolic and diastolic values are joined with a slash, so 130 and 80 produce
            // "130/80"; either side can be empty or "null" independently.
            table.add(anamneseTitle, "Blutdruck", dto.getAnamnesisAll().getBloodSystolisch()+"/"+dto.getAnamnesisAll().getBloodDiastolisch());
            table.add(anamneseTitle, "Raucher", dto.getAnamnesisAll().getSmoker());
        }
        //*************Behandlungsplan
        if (!isV3) {
            String therapyTitle="<html><b>Behandlungsplan</b></html>";
            table.addTitle(therapyTitle);
            // Adding the group label with a null value creates the heading row; the next three
            // calls pass that exact label as their first argument, nesting the three
            // information-offer rows beneath it.
            table.add(therapyTitle, "Vom Patienten gewünschte Informationsangebote",null);
            table.add("Vom Patienten gewünschte Informationsangebote","Tabakverzicht", dto.getTreatmentplanAll().isNoTobacco() ? "Ja" : "Nein");
            table.add("Vom Patienten gewünschte Informationsangebote","Ernährungsberatung", dto.getTreatmentplanAll().isNutritionConsultation() ? "Ja" : "Nein");
            table.add("Vom Patienten gewünschte Informationsangebote","Körperliches Training", dto.getTreatmentplanAll().isBodyTraining() ? "Ja" : "Nein");
        }
    }

    /**
     * Appends the DM2 column: status with interval and recall date, anamnesis, events, a
     * medication block of grouped rows, education and treatment plan, with a few rows chosen by
     * the documentation date against changeDate.
     */
    public void addDM2Data(DtoDocumentation dto) {
        LocalDate initDate;
        // Same date derivation as the other date-aware methods: signature if non-empty, otherwise
        // latest-created, dots turned into slashes before parsing. Parsing happens before the
        // column header is added, so a malformed date leaves the table untouched.
        if(dto.getDocumentationEnd().getDocumentationSignature()!=null&&!dto.getDocumentationEnd().getDocumentationSignature().isEmpty()){
            initDate=LocalDate.parse(dto.getDocumentationEnd().getDocumentationSignature().replace('.','/'), DateTimeFormat.forPattern("dd/MM/yyyy"));
        }else {
            initDate=LocalDate.parse(dto.getAdminState() .getLatestCreated().replace('.','/'), DateTimeFormat.forPattern("dd/MM/yyyy"));
        }

        // Appends rather than replaces the header, so each call of an add method contributes one
        // more column label.
        table.addToColumnHeader(ModuleTranslator.modulesToStringAndType(dto.getDocumentModules(),dto));
        // value is a scratch holder reassigned for each medication group from
        // getMedicationSelection; the empty-string resets before each call have no effect on the
        // result.
        String value = "";
        //***********Status***************

        String statTitle="<html><b>Dokumentationsstatus</b></html>";
        table.addTitle(statTitle);
        table.add(statTitle, getProp("DOC_GENERATED"), dto.getAdminState().getLatestCreated());
        table.add(statTitle, getProp("SIGNATURE_DATE"), dto.getDocumentationEnd().getDocumentationSignature());
        // The dispatched date is looked up with the module number of EDmpModule.DM2, so the DTO
        // must hold a state for that number or getState's result is dereferenced anyway.
        table.add(statTitle,"versendet am", dto.getState(EDmpModule.DM2.getModuleNumber()).getDispatchedDate());
        table.add(statTitle,"Dokumentationsintervall", dto.getTreatmentplanDm2().getIntervall());
        table.add(statTitle,"Nächste Dokumentationserstellung", dto.getTreatmentplanDm2().getRecallDate());

        //*************Anamnese / Befunddaten**************
        String anamneseTitle="<html><b>Anamnese- und Befunddaten</b></html>";
        table.addTitle(anamneseTitle);

        // Value and unit are joined with a single space; a missing unit still leaves a trailing
        // space after the value.
        table.add(anamneseTitle,"HbA1c", dto.getAnamnesisDm2().getHba1c() + " " + dto.getAnamnesisDm2().getHba1cUnit() );
        // Exactly one of eGFR and Serum-Kreatinin is added. A derived date equal to changeDate is
        // not before it, so it shows eGFR; a date one day earlier shows Serum-Kreatinin instead.
        if(!initDate.isBefore(changeDate))table.add(anamneseTitle,"eGFR", dto.getAnamnesisDm2().getEgfr());
        // Serum creatinine is read from the general anamnesis block, not the DM2 one, together
        // with its unit.
        if(initDate.isBefore(changeDate))table.add(anamneseTitle,"Serum-Kreatinin", dto.getAnamnesisAll().getSerumKreatinin()+ " "+ dto.getAnamnesisAll().getSerumKreatininUnit());
        table.add(anamneseTitle,"Pathologische Urin Albuminausscheidung", dto.getAnamnesisDm2().getUrine());
        // Group heading for the late complications; the three nephropathy, neuropathy and
        // retinopathy rows below use "Spätfolgen" as their parent key.
        table.add(anamneseTitle,"Spätfolgen",null);
        table.add("Spätfolgen","Diabetische Nephropathie", dto.getAnamnesisDm2().isNephropathie()? "Ja": "Nein");
        table.add("Spätfolgen","Diabetische Neuropathie", dto.getAnamnesisDm2().isNeuropathie()? "Ja": "Nein");
        table.add("Spätfolgen","Diabetische Retinopathie", dto.getAnamnesisDm2().isRetinopathie()? "Ja": "Nein");
        table.add(anamneseTitle,"Pulsstatus", dto.getAnamnesisDm2().getPulseState());
        table.add(anamneseTitle,"Sensibilitätsprüfung", dto.getAnamnesisDm2().getSensibility());
        table.add(anamneseTitle,"Injektionsstellen", dto.getAnamnesisDm2().getInjection());
        //*************Ereignisse**************
        String eventsTitle="<html><b>Relevante Ereignisse</b></html>";
        table.addTitle(eventsTitle);
        table.add(eventsTitle,"Nierenersatztherapie", dto.getRelevantDm2().isNephriticTherapy() ? "Ja" : "Nein");
        table.add(eventsTitle,"Erblindung", dto.getRelevantDm2().isBlind() ? "Ja" : "Nein");
        table.add(eventsTitle,"Amputation", dto.getRelevantDm2().isAmputation() ? "Ja" : "Nein");
        table.add(eventsTitle,"Herzinfarkt", dto.getRelevantDm2().isHeartAttack() ? "Ja" : "Nein");
        // Stroke is listed under events only for documentations dated strictly before changeDate;
        // later documentations omit the row entirely rather than showing "Nein".
        if(initDate.isBefore(changeDate))table.add(eventsTitle,"Schlaganfall", dto.getRelevantDm2().isStroke() ? "Ja" : "Nein");
        table.add(eventsTitle,"Keine Ereignisse", dto.getRelevantDm2().isNoEvent() ? "Ja" : "Nein");
        table.add(eventsTitle,"Hypoglykaemie",dto.getRelevantDm2().getHypoglykaemie());
        //*************Medikamente**************
        String medicineTitle="<html><b>Medikamente</b></html>";
        table.addTitle(medicineTitle);
        // Each medication group starts with a null-valued heading row followed by Auswahl,
        // Dauermedikation and, for most groups, Kontraindikation rows keyed by that heading.
        table.add(medicineTitle,"Insulin oder Insulin-Analoga",null);
        table.add("Insulin oder Insulin-Analoga","Auswahl", dto.getMedicamentDm2().getInsulinDm2());
        table.add("Insulin oder Insulin-Analoga","Dauermedikation", dto.getMedicamentDm2().isInsulinDm2DM() ? "Ja" : "Nein");
        table.add(medicineTitle,"Gilbenclamid",null);
        value = "";
        // Yes and no flags are folded into one cell: yes gives "Ja", otherwise no gives "Nein",
        // and neither gives an empty string.
        value = getMedicationSelection(dto.getMedicamentDm2().isGlibenclamidDm2Y(), dto.getMedicamentDm2().isGlibenclamidDm2N());
        // The Auswahl, Dauermedikation and Kontraindikation labels carry a different count of
        // trailing spaces in each group, so no two groups in this method pass the same label
        // string; trimming them would make the labels identical.
        table.add("Gilbenclamid","Auswahl ", value);
        table.add("Gilbenclamid","Dauermedikation ", dto.getMedicamentDm2().isGlibenclamidDm2DM() ? "Ja" : "Nein");
        table.add("Gilbenclamid","Kontraindikation ", dto.getMedicamentDm2().isGlibenclamidDm2K() ? "Ja" : "Nein");
        table.add(medicineTitle,"Metformin",null);
        value = "";
        value = getMedicationSelection(dto.getMedicamentDm2().isMetforminDm2Y(), dto.getMedicamentDm2().isMetforminDm2N());
        table.add("Metformin","Auswahl  ", value);
        table.add("Metformin","Dauermedikation  ", dto.getMedicamentDm2().isMetforminDm2DM() ? "Ja" : "Nein");
        table.add("Metformin","Kontraindikation  ", dto.getMedicamentDm2().isMetforminDm2K() ? "Ja" : "Nein");
        table.add(medicineTitle,"Sonstige orale antidiabetische Medikation",null);
        // Other oral antidiabetics and, further down, the thiazide group take their selection
        // string directly from the DTO instead of from getMedicationSelection.
        table.add("Sonstige orale antidiabetische Medikation","Auswahl   ", dto.getMedicamentDm2().getOralAntiDm2());
        table.add("Sonstige orale antidiabetische Medikation","Dauermedikation   ", dto.getMedicamentDm2().isOralAntiDm2DM() ? "Ja" : "Nein");
        table.add("Sonstige orale antidiabetische Medikation","Kontraindikation   ", dto.getMedicamentDm2().isOralAntiDm2K() ? "Ja" : "Nein");
        table.add(medicineTitle,"Thrombozytenaggregationshemmer",null);
        value = "";
        value = getMedicationSelection(dto.getMedicamentDm2().isThrombozytenDm2Y(), dto.getMedicamentDm2().isThrombozytenDm2N());
        table.add("Thrombozytenaggregationshemmer","Auswahl    ", value);
        table.add("Thrombozytenaggregationshemmer","Dauermedikation    ", dto.getMedicamentDm2().isThrombozytenDm2DM() ? "Ja" : "Nein");
        table.add("Thrombozytenaggregationshemmer","Kontraindikation    ", dto.getMedicamentDm2().isThrombozytenDm2K() ? "Ja" : "Nein");
        // An extra oral anticoagulation row is attached to the platelet inhibitor group only.
        table.add("Thrombozytenaggregationshemmer","orale Antikoagulation    ", dto.getMedicamentDm2().isThrombozytenOral() ? "Ja" : "Nein");
        table.add(medicineTitle,"Betablocker",null);
        value = "";
        value = getMedicationSelection(dto.getMedicamentDm2().isBetaDm2Y(), dto.getMedicamentDm2().isBetaDm2N());
        table.add("Betablocker","Auswahl      ", value);
        table.add("Betablocker","Dauermedikation      ", dto.getMedicamentDm2().isBetaDm2DM() ? "Ja" : "Nein");
        table.add("Betablocker","Kontraindikation      ", dto.getMedicamentDm2().isBetaDm2K() ? "Ja" : "Nein");
        table.add(medicineTitle,"ACE-Hemmer",null);
        value = "";
        value = getMedicationSelection(dto.getMedicamentDm2().isAceDm2Y(), dto.getMedicamentDm2().isAceDm2N());
        table.add("ACE-Hemmer","Auswahl       ", value);
        table.add("ACE-Hemmer","Dauermedikation       ", dto.getMedicamentDm2().isAceDm2DM() ? "Ja" : "Nein");
        table.add("ACE-Hemmer","Kontraindikation       ", dto.getMedicamentDm2().isAceDm2K() ? "Ja" : "Nein");
        // ACE inhibitor group gets a fourth row for AT1 receptor antagonists from isAceAt.
        table.add("ACE-Hemmer","AT1Rezeptorantagonisten       ", dto.getMedicamentDm2().isAceAt() ? "Ja" : "Nein");
        table.add(medicineTitle,"HMG-CoA-Redukatse-Hemmer",null);
        value = "";
        value = getMedicationSelection(dto.getMedicamentDm2().isHmgCoADm2Y(), dto.getMedicamentDm2().isHmgCoADm2N());
        table.add("HMG-CoA-Redukatse-Hemmer","Auswahl        ", value);
        table.add("HMG-CoA-Redukatse-Hemmer","Dauermedikation        ", dto.getMedicamentDm2().isHmgCoADm2DM() ? "Ja" : "Nein");
        table.add("HMG-CoA-Redukatse-Hemmer","Kontraindikation        ", dto.getMedicamentDm2().isHmgCoADm2K() ? "Ja" : "Nein");
        table.add(medicineTitle,"Thiaziddiuretika, einschließlich Chlorthalidon",null);
        table.add("Thiaziddiuretika, einschließlich Chlorthalidon","Auswahl         ", dto.getMedicamentDm2().getOtherDm2());
        // The thiazide group has no Kontraindikation row, unlike the groups above it.
        table.add("Thiaziddiuretika, einschließlich Chlorthalidon","Dauermedikation         ", dto.getMedicamentDm2().isOtherDm2DM() ? "Ja" : "Nein");

        //*************Schulung**************
        String educationTitle="<html><b>Schulung</b></html>";
        table.addTitle(educationTitle);
        table.add(educationTitle,"Diabetes-Schulung empfohlen",dto.getEducationDm2().isDiabetesEducation()? "Ja":"Nein");
        table.add(educationTitle,"Hypertonie-Schulung empfohlen", dto.getEducationDm2().isHypertonieEducation()? "Ja":"Nein");
        table.add(educationTitle,"Keine Schulung empfohlen", dto.getEducationDm2().isNothing()? "Ja":"Nein");
        // The exact sentence "Bei letzter Dokumentation keine Schulung empfohlen" is shortened to
        // "Nicht empfohlen"; any other text, including the empty string, is shown unchanged.
        // getDiabetesState must not be null, since equals is called on it.
        if(dto.getEducationDm2().getDiabetesState().equals("Bei letzter Dokumentation keine Schulung empfohlen"))
            table.add(educationTitle,"Diabetes-Schulung","Nicht empfohlen");
        else
            table.add(educationTitle,"Diabetes-Schulung", dto.getEducationDm2().getDiabetesState());
        // Same shortening rule for the hypertension education state; a null state throws a
        // NullPointerException here.
        if(dto.getEducationDm2().getHypertonieState().equals("Bei letzter Dokumentation keine Schulung empfohlen"))
            table.add(educationTitle,"Hypertonie-Schulung","Nicht empfohlen");
        else
            table.add(educationTitle,"Hypertonie-Schulung", dto.getEducationDm2().getHypertonieState());


        //*************Behandlungsplan**************
        String therapyTitle="<html><b>Behandlungsplan</b></html>";
        table.addTitle(therapyTitle);
        // Target HbA1c is shown as the DTO's text, without a unit appended.
        table.add(therapyTitle,"Zielvereinbarung HbA1c", dto.getTreatmentplanDm2().getTargetHba1c());
        table.add(therapyTitle,"Ophtalmologische Netzhautuntersuchung",null);
        // The three retina examination flags are independent rows, so more than one can read "Ja"
        // if the DTO sets them.
        table.add("Ophtalmologische Netzhautuntersuchung","Durchgeführt", dto.getTreatmentplanDm2().isOphtalmologieRealised() ? "Ja" : "Nein");
        table.add("Ophtalmologische Netzhautuntersuchung","Nicht durchgeführt", dto.getTreatmentplanDm2().isOphtalmologieNotRealised() ? "Ja" : "Nein");
        table.add("Ophtalmologische Netzhautuntersuchung","Veranlasst", dto.getTreatmentplanDm2().isOphtalmolotie() ? "Ja" : "Nein");
        // The group label includes parentheses and must be repeated character for character in the
        // four rows below, which use it as their parent key.
        table.add(therapyTitle,"(Diabetesbezogene Über- bzw.) Einweisung veranlasst",null);
        table.add("(Diabetesbezogene Über- bzw.) Einweisung veranlasst","Nein", dto.getTreatmentplanDm2().isDiabetesNo() ? "Ja" : "Nein");
        table.add("(Diabetesbezogene Über- bzw.) Einweisung veranlasst","Zur qualifizierten Einrichtung für das diabetische Fußsyndrom", dto.getTreatmentplanDm2().isDiabetesFootSyndrome() ? "Ja" : "Nein");
        table.add("(Diabetesbezogene Über- bzw.) Einweisung veranlasst","Zum diabetologisch qualifizierten Arzt", dto.getTreatmentplanDm2().isDiabetesDoctor() ? "Ja" : "Nein");
        table.add("(Diabetesbezogene Über- bzw.) Einweisung veranlasst","Sonstige", dto.getTreatmentplanDm2().isOther() ? "Ja" : "Nein");
    }


    /**
     * Appends the DM1 column with the same section order as DM2 but DM1 getters; it has extra rows
     * for inpatient stays and recall data, an insulin group only for documentations before
     * changeDate, and no Glibenclamid, Metformin or other-oral groups.
     */
    public void addDM1Data(DtoDocumentation dto){
        LocalDate initDate;
        // Date derivation identical to addDM2Data: signature if non-empty, otherwise
        // latest-created, parsed after replacing dots, before anything is added to the table.
        if(dto.getDocumentationEnd().getDocumentationSignature()!=null&&!dto.getDocumentationEnd().getDocumentationSignature().isEmpty()){
            initDate=LocalDate.parse(dto.getDocumentationEnd().getDocumentationSignature().replace('.','/'), DateTimeFormat.forPattern("dd/MM/yyyy"));
        }else {
            initDate=LocalDate.parse(dto.getAdminState() .getLatestCreated().replace('.','/'), DateTimeFormat.forPattern("dd/MM/yyyy"));
        }
        table.addToColumnHeader(ModuleTranslator.modulesToStringAndType(dto.getDocumentModules(),dto));
        String value = "";
        //***********Status***************
        String statTitle="<html><b>Dokumentationsstatus</b></html>";
        table.addTitle(statTitle);
        table.add(statTitle, getProp("DOC_GENERATED"), dto.getAdminState().getLatestCreated());
        table.add(statTitle,getProp("SIGNATURE_DATE"), dto.getDocumentationEnd().getDocumentationSignature());
        table.add(statTitle,"versendet am", dto.getState(EDmpModule.DM1.getModuleNumber()).getDispatchedDate());
        table.add(statTitle,"Dokumentationsintervall", dto.getTreatmentplanDm1().getIntervall());
        table.add(statTitle,"Nächste Dokumentationserstellung", dto.getTreatmentplanDm1().getRecallDate());

        //****Anamnese**********
        String anamneseTitle="<html><b>Anamnese- und Befunddaten</b></html>";
        table.addTitle(anamneseTitle);

        // HbA1c value and unit come from the DM1 anamnesis and are joined with a space.
        table.add(anamneseTitle,"HbA1c", dto.getAnamnesisDm1().getHba1c() + " " + dto.getAnamnesisDm1().getHba1cUnit());
        // As in DM2, exactly one of eGFR and Serum-Kreatinin appears, chosen by whether initDate
        // lies strictly before changeDate.
        if(!initDate.isBefore(changeDate))table.add(anamneseTitle,"eGFR", dto.getAnamnesisDm1().getEgfr());
        if(initDate.isBefore(changeDate))table.add(anamneseTitle,"Serum-Kreatinin", dto.getAnamnesisAll().getSerumKreatinin()+ " "+ dto.getAnamnesisAll().getSerumKreatininUnit());

        table.add(anamneseTitle,"Pathologische Urin Albuminausscheidung", dto.getAnamnesisDm1().getUrine());
        table.add(anamneseTitle,"Spätfolgen",null);
        table.add("Spätfolgen","Diabetische Nephropathie", dto.getAnamnesisDm1().isNephropathie()? "Ja": "Nein");
        table.add("Spätfolgen","Diabetische Neuropathie", dto.getAnamnesisDm1().isNeuropathie()? "Ja": "Nein");
        table.add("Spätfolgen","Diabetische Retinopathie", dto.getAnamnesisDm1().isRetinopathie()? "Ja": "Nein");
        table.add(anamneseTitle,"Pulsstatus", dto.getAnamnesisDm1().getPulseState());
        table.add(anamneseTitle,"Sensibilitätsprüfung", dto.getAnamnesisDm1().getSensibility());
        table.add(anamneseTitle,"Injektionsstellen", dto.getAnamnesisDm1().getInjection());
        //****Ereignisse**********
        String eventsTitle="<html><b>Relevante Ereignisse</b></html>";
        table.addTitle(eventsTitle);
        table.add(eventsTitle,"Nierenersatztherapie", dto.getRelevantDm1().isNephriticTherapy() ? "Ja" : "Nein");
        table.add(eventsTitle,"Erblindung", dto.getRelevantDm1().isBlind() ? "Ja" : "Nein");
        table.add(eventsTitle,"Amputation", dto.getRelevantDm1().isAmputation() ? "Ja" : "Nein");
        table.add(eventsTitle,"Herzinfarkt", dto.getRelevantDm1().isHeartAttack() ? "Ja" : "Nein");
        // Stroke row only for documentations dated strictly before changeDate.
        if(initDate.isBefore(changeDate))table.add(eventsTitle,"Schlaganfall", dto.getRelevantDm1().isStroke() ? "Ja" : "Nein");
        table.add(eventsTitle,"Keine Ereignisse", dto.getRelevantDm1().isNoEvent() ? "Ja" : "Nein");
        table.add(eventsTitle,"Hypoglykaemie", dto.getRelevantDm1().getHypoglykaemie());
        // Inpatient stays for missed HbA1c are read as a text value and shown as-is.
        table.add(eventsTitle,"Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes", dto.getRelevantDm1().getInpatientHba1c());
        // For documentations dated before changeDate the recall date also appears under events, in
        // addition to the status section row with the same label.
        if(initDate.isBefore(changeDate))table.add(eventsTitle,"Nächste Dokumentationserstellung", dto.getTreatmentplanDm1().getRecallDate());
        //****Medikamente**********
        String medicineTitle="<html><b>Medikamente</b></html>";
        table.addTitle(medicineTitle);
        // The insulin group, heading and both rows, exists only when initDate is strictly before
        // changeDate; later documentations show no insulin rows at all.
        if(initDate.isBefore(changeDate)) {
            table.add(medicineTitle, "Insulin oder Insulin-Analoga", null);
            table.add("Insulin oder Insulin-Analoga", "Auswahl", dto.getMedicamentDm1().getInsulin());
            table.add("Insulin oder Insulin-Analoga", "Dauermedikation", dto.getMedicamentDm1().isInsulinDM() ? "Ja" : "Nein");
        }
        table.add(medicineTitle,"Thrombozytenaggregationshemmer",null);
        value = "";
        // Selection cell follows getMedicationSelection: yes flag wins, then no flag, else empty.
        value = getMedicationSelection(dto.getMedicamentDm1().isThrombozytenY(), dto.getMedicamentDm1().isThrombozytenN());
        table.add("Thrombozytenaggregationshemmer","Auswahl ", value);
        table.add("Thrombozytenaggregationshemmer","Dauermedikation ", dto.getMedicamentDm1().isThrombozytenDM() ? "Ja" : "Nein");
        table.add("Thrombozytenaggregationshemmer","Kontraindikation ", dto.getMedicamentDm1().isThrombozytenK() ? "Ja" : "Nein");
        // The anticoagulation label keeps its four trailing spaces; the ACE group below reuses the
        // seven-space AT1 label spelling used in addDM2Data.
        table.add("Thrombozytenaggregationshemmer","orale Antikoagulation    ", dto.getMedicamentDm1().isThrombozytenOral() ? "Ja" : "Nein");
        table.add(medicineTitle,"Betablocker",null);
        value = "";
        value = getMedicationSelection(dto.getMedicamentDm1().isBetaY(), dto.getMedicamentDm1().isBetaN());
        table.add("Betablocker","Auswahl  ", value);
        table.add("Betablocker","Dauermedikation  ", dto.getMedicamentDm1().isBetaDM() ? "Ja" : "Nein");
        table.add("Betablocker","Kontraindikation  ", dto.getMedicamentDm1().isBetaK() ? "Ja" : "Nein");
        table.add(medicineTitle,"ACE-Hemmer",null);
        value = "";
        value = getMedicationSelection(dto.getMedicamentDm1().isAceY(), dto.getMedicamentDm1().isAceN());
        table.add("ACE-Hemmer","Auswahl   ", value);
        table.add("ACE-Hemmer","Dauermedikation   ", dto.getMedicamentDm1().isAceDM() ? "Ja" : "Nein");
        table.add("ACE-Hemmer","Kontraindikation   ", dto.getMedicamentDm1().isAceK() ? "Ja" : "Nein");
        table.add("ACE-Hemmer","AT1Rezeptorantagonisten       ", dto.getMedicamentDm1().isAceAt() ? "Ja" : "Nein");
        table.add(medicineTitle,"HMG-CoA-Redukatse-Hemmer",null);
        value = "";
        value = getMedicationSelection(dto.getMedicamentDm1().isHmgCoAY(), dto.getMedicamentDm1().isHmgCoAN());
        table.add("HMG-CoA-Redukatse-Hemmer","Auswahl    ", value);
        table.add("HMG-CoA-Redukatse-Hemmer","Dauermedikation    ", dto.getMedicamentDm1().isHmgCoADM() ? "Ja" : "Nein");
        table.add("HMG-CoA-Redukatse-Hemmer","Kontraindikation    ", dto.getMedicamentDm1().isHmgCoAK() ? "Ja" : "Nein");
        table.add(medicineTitle,"Thiaziddiuretika, einschließlich Chlorthalidon",null);
        table.add("Thiaziddiuretika, einschließlich Chlorthalidon","Auswahl     ", dto.getMedicamentDm1().getOther());
        table.add("Thiaziddiuretika, einschließlich Chlorthalidon","Dauermedikation     ", dto.getMedicamentDm1().isOtherDM() ? "Ja" : "Nein");
       //*************Schulung**************
        String educationTitle="<html><b>Schulung</b></html>";
        table.addTitle(educationTitle);
        table.add(educationTitle,"Diabetes-Schulung empfohlen",dto.getEducationDm1().isDiabetesEducation()? "Ja":"Nein");
        table.add(educationTitle,"Hypertonie-Schulung empfohlen", dto.getEducationDm1().isHypertonieEducation()? "Ja":"Nein");
        table.add(educationTitle,"Keine Schulung empfohlen", dto.getEducationDm1().isNothing()? "Ja":"Nein");
        // Same shortening of the "keine Schulung empfohlen" sentence to "Nicht empfohlen"; other
        // states appear unchanged and a null state throws.
        if(dto.getEducationDm1().getDiabetesState().equals("Bei letzter Dokumentation keine Schulung empfohlen"))
            table.add(educationTitle,"Diabetes-Schulung","Nicht empfohlen");
        else
            table.add(educationTitle,"Diabetes-Schulung", dto.getEducationDm1().getDiabetesState());
        if(dto.getEducationDm1().getHypertonieState().equals("Bei letzter Dokumentation keine Schulung empfohlen"))
            table.add(educationTitle,"Hypertonie-Schulung","Nicht empfohlen");
        else
            table.add(educationTitle,"Hypertonie-Schulung", dto.getEducationDm1().getHypertonieState());

        //****Behandlungsplan**********
        String therapyTitle="<html><b>Behandlungsplan</b></html>";
        table.addTitle(therapyTitle);
        // The planned next documentation row from getRecallFrom is added only for documentations
        // before changeDate.
        if(initDate.isBefore(changeDate))table.add(therapyTitle,"Nächste Dokumentation geplant am ", dto.getTreatmentplanDm1().getRecallFrom());
        table.add(therapyTitle,"Zielvereinbarung HbA1c", dto.getTreatmentplanDm1().getTargetHba1c());
        table.add(therapyTitle,"Ophtalmologische Netzhautuntersuchung",null);
        table.add("Ophtalmologische Netzhautuntersuchung","Durchgeführt", dto.getTreatmentplanDm1().isOphtalmologieRealised() ? "Ja" : "Nein");
        table.add("Ophtalmologische Netzhautuntersuchung","Nicht durchgeführt", dto.getTreatmentplanDm1().isOphtalmologieNotRealised() ? "Ja" : "Nein");
        table.add("Ophtalmologische Netzhautuntersuchung","Veranlasst", dto.getTreatmentplanDm1().isOphtalmolotie() ? "Ja" : "Nein");
        table.add(therapyTitle,"(Diabetesbezogene Über- bzw.) Einweisung veranlasst",null);
        table.add("(Diabetesbezogene Über- bzw.) Einweisung veranlasst","Nein", dto.getTreatmentplanDm1().isDiabetesNo() ? "Ja" : "Nein");
        table.add("(Diabetesbezogene Über- bzw.) Einweisung veranlasst","Zur qualifizierten Einrichtung für das diabetische Fußsyndrom", dto.getTreatmentplanDm1().isDiabetesFootSyndrome() ? "Ja" : "Nein");
        table.add("(Diabetesbezogene Über- bzw.) Einweisung veranlasst","Zum diabetologisch qualifizierten Arzt", dto.getTreatmentplanDm1().isDiabetesDoctor() ? "Ja" : "Nein");
        table.add("(Diabetesbezogene Über- bzw.) Einweisung veranlasst","Sonstige", dto.getTreatmentplanDm1().isOther() ? "Ja" : "Nein");

    }


    /**
     * Appends the COPD column: status, FEV1 and date-dependent anamnesis rows, exacerbation
     * events, four inhaler medication groups, other medication, education and treatment plan.
     */
    public void addCOPDData(DtoDocumentation dto){
        LocalDate initDate;
        // Date derived as in the other date-aware methods; a parse failure throws before the
        // column header is added.
        if(dto.getDocumentationEnd().getDocumentationSignature()!=null&&!dto.getDocumentationEnd().getDocumentationSignature().isEmpty()){
            initDate=LocalDate.parse(dto.getDocumentationEnd().getDocumentationSignature().replace('.','/'), DateTimeFormat.forPattern("dd/MM/yyyy"));
        }else {
            initDate=LocalDate.parse(dto.getAdminState() .getLatestCreated().replace('.','/'), DateTimeFormat.forPattern("dd/MM/yyyy"));
        }
        table.addToColumnHeader(ModuleTranslator.modulesToStringAndType(dto.getDocumentModules(),dto));
        //***********Status***************
        String statTitle="<html><b>Dokumentationsstatus</b></html>";
        table.addTitle(statTitle);
        table.add(statTitle, getProp("DOC_GENERATED"), dto.getAdminState().getLatestCreated());
        table.add(statTitle, getProp("SIGNATURE_DATE"), dto.getDocumentationEnd().getDocumentationSignature());
        table.add(statTitle,"versendet am", dto.getState(EDmpModule.COPD.getModuleNumber()).getDispatchedDate());
        table.add(statTitle,"Dokumentationsintervall",dto.getTreatmentplanCopd().getIntervall());
        table.add(statTitle,"Nächste Dokumentationserstellung",dto.getTreatmentplanCopd().getRecallDate()  );

        //*****Anamnese**************
        String anamTitle="<html><b>Anamnese- und Befunddaten</b></html>";
        table.addTitle(anamTitle);
        // When isNotRealized is set the FEV1 cell reads "Nicht durchgeführt" instead of the value;
        // otherwise the FEV1 text is shown.
        table.add(anamTitle,"Aktueller FEV1-Wert",dto.getAnamnesisCopd().isNotRealized()?"Nicht durchgeführt":dto.getAnamnesisCopd().getFev1());
        // For documentations before changeDate two extra rows come from the general anamnesis:
        // serum creatinine with unit and the stroke flag; from the cutoff day on both are left
        // out.
        if(initDate.isBefore(changeDate)){table.add(anamTitle,"Serum-Kreatinin", dto.getAnamnesisAll().getSerumKreatinin()+ " "+ dto.getAnamnesisAll().getSerumKreatininUnit());
            table.add(anamTitle,"Schlaganfall", dto.getAnamnesisAll().isStroke() ? "Ja" : "Nein");}
        //*****Ereignisse**************
        String eventsTitle="<html><b>Relevante Ereignisse</b></html>";
        table.addTitle(eventsTitle);
        // Both event rows take their values as text from the COPD events block without conversion.
        table.add(eventsTitle,"Häufigkeit von Exazerbationen seit der letzten Dokumentation",dto.getRelevantCopd().getExazerbationQuantity());
        table.add(eventsTitle,"Stationäre notfallmäßige Behandlung seit der letzten Dokumentation",dto.getRelevantCopd().getTreatmentCopd());
        //****Medikamente**********
        String medicineTitle="<html><b>Medikamente</b></html>";
        table.addTitle(medicineTitle);
        //*******Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika
        table.add(medicineTitle,"Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika",null);
        // The four flags of each inhaler group are rendered independently, so the code does not
        // enforce that only one of Bei Bedarf, Dauermedikation, Keine and Kontraindikation reads
        // "Ja".
        table.add("Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika","Bei Bedarf",dto.getMedicamentCopd().isShortBeta2SymAntiNeeded() ? "Ja" : "Nein");
        table.add("Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika","Dauermedikation",dto.getMedicamentCopd().isShortBeta2SymAntiDM() ? "Ja" : "Nein");
        table.add("Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika","Keine",dto.getMedicamentCopd().isShortBeta2SymAntiNo() ? "Ja" : "Nein");
        table.add("Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika","Kontraindikation",dto.getMedicamentCopd().isShortBeta2SymAntiK() ? "Ja" : "Nein");
        //*******Inhalative lang wirksame Beta 2-Sympathomimetika
        table.add(medicineTitle,"Inhalative lang wirksame Beta 2-Sympathomimetika",null);
        table.add("Inhalative lang wirksame Beta 2-Sympathomimetika","Bei Bedarf ",dto.getMedicamentCopd().isLongBeta2SymNeeded() ? "Ja" : "Nein");
        table.add("Inhalative lang wirksame Beta 2-Sympathomimetika","Dauermedikation ",dto.getMedicamentCopd().isLongBeta2SymDM() ? "Ja" : "Nein");
        table.add("Inhalative lang wirksame Beta 2-Sympathomimetika","Keine ",dto.getMedicamentCopd().isLongBeta2SymNo() ? "Ja" : "Nein");
        table.add("Inhalative lang wirksame Beta 2-Sympathomimetika","Kontraindikation ",dto.getMedicamentCopd().isLongBeta2SymK() ? "Ja" : "Nein");
        //*******Lang wirksame Anticholinergika
        table.add(medicineTitle,"Lang wirksame Anticholinergika",null);
        table.add("Lang wirksame Anticholinergika","Bei Bedarf  ",dto.getMedicamentCopd().isLongBeta2AntiNeeded() ? "Ja" : "Nein");
        table.add("Lang wirksame Anticholinergika","Dauermedikation  ",dto.getMedicamentCopd().isLongBeta2AntiDM() ? "Ja" : "Nein");
        table.add("Lang wirksame Anticholinergika","Keine  ",dto.getMedicamentCopd().isLongBeta2AntiNo() ? "Ja" : "Nein");
        table.add("Lang wirksame Anticholinergika","Kontraindikation  ",dto.getMedicamentCopd().isLongBeta2AntiK() ? "Ja" : "Nein");
        //*******Inhalationstechnik überprüft
        table.add(medicineTitle,"Inhalationstechnik überprüft",dto.getMedicamentCopd().getInhalation());
        //*******Sonstige diagnosespezifische Medikation
        table.add(medicineTitle,"Sonstige diagnosespezifische Medikation",null);
        // Theophyllin is listed only when NewRecertificationHelper.isCOPD_2024_02 returns false
        // for this DTO; the other four rows of the group are always added.
        if(!NewRecertificationHelper.isCOPD_2024_02(dto))table.add("Sonstige diagnosespezifische Medikation","Theophyllin",dto.getMedicamentCopd().isOtherTheophyllin() ? "Ja" : "Nein");
        table.add("Sonstige diagnosespezifische Medikation","Inhalative Glukokortikosteroide",dto.getMedicamentCopd().isOtherInhalative() ? "Ja" : "Nein");
        table.add("Sonstige diagnosespezifische Medikation","Systemische Glukokortikosteriode",dto.getMedicamentCopd().isOtherSystemische() ? "Ja" : "Nein");
        table.add("Sonstige diagnosespezifische Medikation","Nein",dto.getMedicamentCopd().isOtherNo() ? "Ja" : "Nein");
        table.add("Sonstige diagnosespezifische Medikation","Andere",dto.getMedicamentCopd().isOther() ? "Ja" : "Nein");
        //*****Schulung**************
        String educationTitle="<html><b>Schulung</b></html>";
        table.addTitle(educationTitle);
        // Education is one text row taken as-is from the COPD education block.
        table.add(educationTitle,"COPD-Schulung empfohlen",dto.getEducationCopd().getEducation());
        //*****Behandlungsplan**************
        String therapyTitle="<html><b>Behandlungsplan</b></html>";
        table.addTitle(therapyTitle);
        // The referral row passes the value of getCopdReciptionOder unchanged.
        table.add(therapyTitle,"COPD-bezogene Über- bzw. Einweisung veranlasst",dto.getTreatmentplanCopd().getCopdReciptionOder());
    }

    /**
     * Appends the KHK column: status without recall date, anamnesis with LDL, event rows, three
     * medication groups without Dauermedikation rows, education rows that depend on the
     * recertification helper, and weight-control plan rows.
     */
    public void addKHKData(DtoDocumentation dto){
        String value = "";

        // Here the header is added before the date is parsed, so a malformed date throws after the
        // column header is already in the table.
        table.addToColumnHeader(ModuleTranslator.modulesToStringAndType(dto.getDocumentModules(),dto));

        LocalDate initDate;
        // Same signature-or-created derivation; the result controls the serum creatinine and
        // stroke rows below.
        if(dto.getDocumentationEnd().getDocumentationSignature()!=null&&!dto.getDocumentationEnd().getDocumentationSignature().isEmpty()){
            initDate=LocalDate.parse(dto.getDocumentationEnd().getDocumentationSignature().replace('.','/'), DateTimeFormat.forPattern("dd/MM/yyyy"));
        }else {
            initDate=LocalDate.parse(dto.getAdminState() .getLatestCreated().replace('.','/'), DateTimeFormat.forPattern("dd/MM/yyyy"));
        }
        //*****Dokumentationsstatus***********************************************
        String statTitle="<html><b>Dokumentationsstatus</b></html>";
        table.addTitle(statTitle);
        table.add(statTitle, getProp("DOC_GENERATED"), dto.getAdminState().getLatestCreated());
        table.add(statTitle, getProp("SIGNATURE_DATE"), dto.getDocumentationEnd().getDocumentationSignature());
        table.add(statTitle,"versendet am",dto.getState(EDmpModule.KHK.getModuleNumber()).getDispatchedDate());
        table.add(statTitle,"Dokumentationsintervall",dto.getTreatmentplanKhk().getIntervall());

        //*****Anamnese*******************************************
        String anamneseTitle="<html><b>Anamnese- und Befunddaten</b></html>";
        table.addTitle(anamneseTitle);
        table.add(anamneseTitle,"Angina pectoris", dto.getAnamnesisKhk().getAnginaPectoris());
        // LDL value and unit are joined with one space, as with HbA1c in the diabetes methods.
        table.add(anamneseTitle,"LDL-Cholesterin",dto.getAnamnesisKhk().getLdl()+" "+ dto.getAnamnesisKhk().getLdlUnit());
        table.add(anamneseTitle,"Chronische Herzinsuffizienz", dto.getAnamnesisKhk().getHeartFailure());
        table.add(anamneseTitle,"Serum-Elektrolyte",dto.getAnamnesisKhk().getSerum());
        // Serum creatinine and stroke appear only for documentations dated strictly before
        // changeDate, mirroring addCOPDData.
        if(initDate.isBefore(changeDate)){table.add(anamneseTitle,"Serum-Kreatinin", dto.getAnamnesisAll().getSerumKreatinin()+ " "+ dto.getAnamnesisAll().getSerumKreatininUnit());
            table.add(anamneseTitle,"Schlaganfall",dto.getAnamnesisAll().isStroke() ? "Ja" : "Nein");}
        //*****Ereignisse***********************************************
        String eventsTitle="<html><b>Relevante Ereignisse</b></html>";
        table.addTitle(eventsTitle);
        // Both event values are shown as text from the KHK events block.
        table.add(eventsTitle,"Herzinfarkt innerhalb der letzten 12 Monate",dto.getRelevantKhk().getHeartAttack());
        table.add(eventsTitle,"Stationäre notfallmäßige Behandlung",dto.getRelevantKhk().getInpatientTreatment());
        //****Medikamente**********
        String medicineTitle="<html><b>Medikamente</b></html>";
        table.addTitle(medicineTitle);
        //****Thrombozytenaggregationshemmer**********
        table.add(medicineTitle,"Thrombozytenaggregationshemmer",null);
        value = "";
        // KHK groups show Auswahl from the yes/no pair and then Kontraindikation directly; there
        // is no Dauermedikation row in this method.
        value = getMedicationSelection(dto.getMedicamentKhk().isThrombozytenKhkY(), dto.getMedicamentKhk().isThrombozytenKhkN());
        table.add("Thrombozytenaggregationshemmer","Auswahl", value);
        table.add("Thrombozytenaggregationshemmer","Kontraindikation", dto.getMedicamentKhk().isThrombozytenKhkK() ? "Ja" : "Nein");
        table.add("Thrombozytenaggregationshemmer","orale Antikoagulation", dto.getMedicamentKhk().isThrombozytenKhkOral() ? "Ja" : "Nein");
        //****Betablocker**********
        table.add(medicineTitle,"Betablocker",null);
        value = "";
        value = getMedicationSelection(dto.getMedicamentKhk().isBetaKhkY(), dto.getMedicamentKhk().isBetaKhkN());
        table.add("Betablocker","Auswahl ", value);
        table.add("Betablocker","Kontraindikation ", dto.getMedicamentKhk().isBetaKhkK() ? "Ja" : "Nein");
        //****ACE-Hemmer**********
        table.add(medicineTitle,"ACE-Hemmer",null);
        value = "";
        value = getMedicationSelection(dto.getMedicamentKhk().isAceKhkY(), dto.getMedicamentKhk().isAceKhkN());
        table.add("ACE-Hemmer","Auswahl  ", value);
        table.add("ACE-Hemmer","Kontraindikation  ", dto.getMedicamentKhk().isAceKhkK() ? "Ja" : "Nein");
        table.add("ACE-Hemmer","AT1Rezeptorantagonisten       ", dto.getMedicamentKhk().isAceKhkAT() ? "Ja" : "Nein");

        //*******Schulung**************
        String educationTitle="<html><b>Schulung</b></html>";
        table.addTitle(educationTitle);
        table.add(educationTitle,"Diabetes-Schulung empfohlen", dto.getEducationKhk().isDiabetesEducation()? "Ja":"Nein");
        table.add(educationTitle,"Hypertonie-Schulung empfohlen",dto.getEducationKhk().isHypertonieEducation()? "Ja":"Nein");
        // Label "Keine" carries four trailing spaces and reads isNoEducation, whereas the diabetes
        // methods read isNothing for their corresponding row.
        table.add(educationTitle,"Keine    ", dto.getEducationKhk().isNoEducation()? "Ja":"Nein");
        // Diabetes education text is shortened to "Nicht empfohlen" only for the exact "keine
        // Schulung empfohlen" sentence; a null value throws.
        if(dto.getEducationKhk().getDiabetes().equals("Bei letzter Dokumentation keine Schulung empfohlen"))
            table.add(educationTitle,"Diabetes-Schulung","Nicht empfohlen");
        else
            table.add(educationTitle,"Diabetes-Schulung",dto.getEducationKhk().getDiabetes());
        if(dto.getEducationKhk().getHypertonie().equals("Bei letzter Dokumentation keine Schulung empfohlen"))
            table.add(educationTitle,"Hypertonie-Schulung","Nicht empfohlen");
        else
            table.add(educationTitle,"Hypertonie-Schulung",dto.getEducationKhk().getHypertonie());
        // The three rows on education before enrolment, recommended education and attended
        // education are added only when NewRecertificationHelper.isKHK_2021_04 accepts this DTO.
        if(NewRecertificationHelper.isKHK_2021_04(dto)){
            table.add(educationTitle,"Schulung bereits vor Einschreibung in DMP wahrgenommen",dto.getEducationKhk().getBeforeDMP());
            table.add(educationTitle,"Schulung empfohlen (bei aktueller Dokumentation)",dto.getEducationKhk().getEducationRec());
            table.add(educationTitle,"Empfohlene Schulung(en) wahrgenommen",dto.getEducationKhk().getRecTraining());
        }
        //****Behandlungsplan**********
        String therapyTitle="<html><b>Behandlungsplan</b></html>";
        table.addTitle(therapyTitle);
        // Weight-control group: the three yes, no and not-needed flags each get their own Ja/Nein
        // row under the heading.
        table.add(therapyTitle,"Regelmäßige Gewichtskontrolle empfohlen",null);
        table.add("Regelmäßige Gewichtskontrolle empfohlen","Ja",dto.getTreatmentplanKhk().isYes() ? "Ja" : "Nein");
        table.add("Regelmäßige Gewichtskontrolle empfohlen","Nein",dto.getTreatmentplanKhk().isNo() ? "Ja" : "Nein");
        table.add("Regelmäßige Gewichtskontrolle empfohlen","Nicht erforderlich",dto.getTreatmentplanKhk().isNotNeeded() ? "Ja" : "Nein");

    }

    /**
     * Folds two flags into one cell with yes taking precedence: (true,false) and (true,true) both
     * give "Ja", (false,true) gives "Nein", (false,false) gives "".
     */
    private String getMedicationSelection(boolean yes, boolean no) {
        if (yes)       return "Ja";
        else if (no)   return "Nein";
        else           return "";
    }


    /**
     * Appends the AB column for the current layout: status with interval and recall date, symptom
     * and peak-flow rows, an events row that depends on the documentation type, non-V3 medication
     * groups, education and treatment plan.
     */
    public void addABData(DtoDocumentation dto){
        // Same exact "V3" match as addOverallData; it decides whether the "Nicht durchgeführt" row
        // and the whole medication block are added.
        boolean isV3 = dto.getDmpVersion().equals("V3");
        LocalDate initDate;
        // The date is parsed even though no row here depends on it, so a malformed signature or
        // created date still throws before the header is added.
        if(dto.getDocumentationEnd().getDocumentationSignature()!=null&&!dto.getDocumentationEnd().getDocumentationSignature().isEmpty()){
            initDate=LocalDate.parse(dto.getDocumentationEnd().getDocumentationSignature().replace('.','/'), DateTimeFormat.forPattern("dd/MM/yyyy"));
        }else {
            initDate=LocalDate.parse(dto.getAdminState() .getLatestCreated().replace('.','/'), DateTimeFormat.forPattern("dd/MM/yyyy"));
        }
        table.addToColumnHeader(ModuleTranslator.modulesToStringAndType(dto.getDocumentModules(),dto));

        //****Dokumentationsstatus**************
        String statTitle="<html><b>Dokumentationsstatus</b></html>";
        table.addTitle(statTitle);
        table.add(statTitle, getProp("DOC_GENERATED"), dto.getAdminState().getLatestCreated());
        table.add(statTitle, getProp("SIGNATURE_DATE"), dto.getDocumentationEnd().getDocumentationSignature());
        table.add(statTitle,"versendet am",dto.getState(EDmpModule.AB.getModuleNumber()).getDispatchedDate());
        table.add(statTitle,"Dokumentationsintervall",dto.getTreatmentplanAb().getIntervall());
        table.add(statTitle,"Nächste Dokumentationserstellung",dto.getTreatmentplanAb().getRecallDate());

        //****Anamnese**********
        String ananmneseTitle="<html><b>Anamnese- und Befunddaten</b></html>";
        table.addTitle(ananmneseTitle);
        table.add(ananmneseTitle,"Häufigkeit von Asthma-Symptomen",dto.getAnamnesisAb().getAsthmaSymptoms());
        table.add(ananmneseTitle,"Aktueller Peak-Flow-Wert (L/Min)", dto.getAnamnesisAb().getPeakFlow() );
        // Only non-V3 documentations get this row; V3 ones show the peak-flow value alone.
        if (!isV3) {
            table.add(ananmneseTitle, "Nicht durchgeführt", dto.getAnamnesisAb().isRealized() ? "Ja" : "Nein");
        }

        //****Ereignisse**********
        String eventsTitle="<html><b>Relevante Ereignisse</b></html>";
        table.addTitle(eventsTitle);
        // If getState(5).getDocumentationType() equals the name of EDmpModuleTypeShort.ED, the row
        // is added with an empty value; any other type shows the treatment text. A null
        // documentation type throws on equals.
        if(!dto.getState(5).getDocumentationType().equals(EDmpModuleTypeShort.ED.name()))table.add(eventsTitle,"Stationäre notfallmäßige Behandlungen wegen AB",dto.getRelevantAb().getTreatmentAb());
        else table.add(eventsTitle,"Stationäre notfallmäßige Behandlungen wegen AB","");

        //****Medikamente**********
        String medicineTitle="<html><b>Medikamente</b></html>";
        table.addTitle(medicineTitle);
        // For V3 the medication title is still added, but with no rows beneath it.
        if (!isV3) {
            // Each of the four AB medication groups has four rows whose labels differ between
            // groups only by trailing spaces, keeping every label string distinct within this
            // method.
            table.add(medicineTitle, "Inhalative Glukokortikosteroide", null);
            table.add("Inhalative Glukokortikosteroide", "Bei Bedarf", dto.getMedicamentAb().isInhalativeSteroideNeeded() ? "Ja" : "Nein");
            table.add("Inhalative Glukokortikosteroide", "Dauermedikation", dto.getMedicamentAb().isInhalativeSteroideDM() ? "Ja" : "Nein");
            table.add("Inhalative Glukokortikosteroide", "Keine", dto.getMedicamentAb().isInhalativeSteroideNo() ? "Ja" : "Nein");
            table.add("Inhalative Glukokortikosteroide", "Kontraindikation", dto.getMedicamentAb().isInhalativeSteroideK() ? "Ja" : "Nein");
            table.add(medicineTitle, "Inhalative lang wirksame Beta 2-Sympathomimetika", null);
            table.add("Inhalative lang wirksame Beta 2-Sympathomimetika", "Bei Bedarf ", dto.getMedicamentAb().isLongBeta2SymAbNeeded() ? "Ja" : "Nein");
            table.add("Inhalative lang wirksame Beta 2-Sympathomimetika", "Dauermedikation ", dto.getMedicamentAb().isLongBeta2SymAbDM() ? "Ja" : "Nein");
            table.add("Inhalative lang wirksame Beta 2-Sympathomimetika", "Keine ", dto.getMedicamentAb().isLongBeta2SymAbNo() ? "Ja" : "Nein");
            table.add("Inhalative lang wirksame Beta 2-Sympathomimetika", "Kontraindikation ", dto.getMedicamentAb().isLongBeta2SymAbK() ? "Ja" : "Nein");
            table.add(medicineTitle, "Kurz wirksame Beta-2-Sympathomimetika", null);
            table.add("Kurz wirksame Beta-2-Sympathomimetika", "Bei Bedarf  ", dto.getMedicamentAb().isShortBeta2SymAntiAbNeeded() ? "Ja" : "Nein");
            table.add("Kurz wirksame Beta-2-Sympathomimetika", "Dauermedikation  ", dto.getMedicamentAb().isShortBeta2SymAntiAbDM() ? "Ja" : "Nein");
            table.add("Kurz wirksame Beta-2-Sympathomimetika", "Keine  ", dto.getMedicamentAb().isShortBeta2SymAntiAbNo() ? "Ja" : "Nein");
            table.add("Kurz wirksame Beta-2-Sympathomimetika", "Kontraindikation  ", dto.getMedicamentAb().isShortBeta2SymAntiAbK() ? "Ja" : "Nein");
            table.add(medicineTitle, "Systemische Glukokortikosteroide", null);
            table.add("Systemische Glukokortikosteroide", "Bei Bedarf   ", dto.getMedicamentAb().isSysGlukoNeeded() ? "Ja" : "Nein");
            table.add("Systemische Glukokortikosteroide", "Dauermedikation   ", dto.getMedicamentAb().isSysGlukoDM() ? "Ja" : "Nein");
            table.add("Systemische Glukokortikosteroide", "Keine   ", dto.getMedicamentAb().isSysGlukoNo() ? "Ja" : "Nein");
            table.add("Systemische Glukokortikosteroide", "Kontraindikation   ", dto.getMedicamentAb().isSysGlukoK() ? "Ja" : "Nein");
            table.add(medicineTitle, "Sonstige asthmaspezifische Medikation", null);
            // The other asthma medication group lists no, leukotriene antagonists and other as
            // independent Ja/Nein rows.
            table.add("Sonstige asthmaspezifische Medikation", "Nein", dto.getMedicamentAb().isOtherNo() ? "Ja" : "Nein");
            table.add("Sonstige asthmaspezifische Medikation", "Leukotrien-Rezeptor-Antagonisten", dto.getMedicamentAb().isOtherSteroide() ? "Ja" : "Nein");
            table.add("Sonstige asthmaspezifische Medikation", "Andere", dto.getMedicamentAb().isOther() ? "Ja" : "Nein");
            table.add(medicineTitle, "Inhalationstechnik überprüft", dto.getMedicamentAb().getInhalation());
        }

        //****Schulung**********
        String educationTitle="<html><b>Schulung</b></html>";
        table.addTitle(educationTitle);
        // Education recommendation is a text row from the AB education block.
        table.add(educationTitle,"Asthma-Schulung empfohlen",dto.getEducationAb().getEducation());

        //****Behandlungsplan**********
        String therapyTitle="<html><b>Behandlungsplan</b></html>";
        table.addTitle(therapyTitle);
        // Self-management plan and referral are both passed through as text from the AB treatment
        // plan.
        table.add(therapyTitle,"Schriftlicher Selbstmanagementplan",dto.getTreatmentplanAb().getSelfPlan());
        table.add(therapyTitle,"Asthmabezogene Über- bzw. Einweisung veranlasst",dto.getTreatmentplanAb().getAbReciptionOder());
    }

    /**
     * Appends the BK Ed column: status with recall date, first-manifestation dates and surgical
     * therapy flags, pT/pN/M/receptor findings, an adjuvant title, locoregional and metastasis
     * therapy groups and consulting; two titles come from the documentation properties.
     */
    public void addBKEdData(DtoDocumentation dto) {

        table.addToColumnHeader(ModuleTranslator.modulesToStringAndType(dto.getDocumentModules(),dto));

        //***Dokumentationsstatus************
        String statTitle="<html><b>Dokumentationsstatus</b></html>";
        table.addTitle(statTitle);
        table.add(statTitle, getProp("DOC_GENERATED"), dto.getAdminState().getLatestCreated());
        table.add(statTitle, getProp("SIGNATURE_DATE"), dto.getDocumentationEnd().getDocumentationSignature());
        // Dispatch date uses the module number of EDmpModule.BK; the Pnp and Vd methods use the
        // same number.
        table.add(statTitle,"versendet am", dto.getState(EDmpModule.BK.getModuleNumber()).getDispatchedDate());
        // The recall date appears twice in this column: here in the status section and again at
        // the end under consulting.
        table.add(statTitle,"Nächste Dokumentationserstellung", dto.getTherapyOtherBk().getRecallDate()  );
        //****Anamnese und Benhandlungsstand**********
        String anamTitle="<html><b>Anamnese und Behandlungsstatus</b></html>";
        table.addTitle(anamTitle);
        table.add(anamTitle,"Erstmanifestation des Primärtumors", dto.getAnamnesisBk().getDateManifestationPrimaertumor());
        table.add(anamTitle,"Manifestation eines kontralateralen Brustkrebses", dto.getAnamnesisBk().getDateManifestationKontralateralenBrustkrebs());
        table.add(anamTitle,"Lokoregionäres Rezidiv", dto.getAnamnesisBk().getDateLokoregionaeresRezidiv());
        table.add(anamTitle,"Fernmetastasen erstmals gesichert", dto.getAnamnesisBk().getDateFernmetastasen());
        // Surgical therapy group: six independent flags, each rendered as Ja/Nein under the
        // heading row.
        table.add(anamTitle,"Art der erfolgten operativen Therapie",null);
        table.add("Art der erfolgten operativen Therapie","Bet",dto.getAnamnesisBk().isTherapyBet() ? "Ja" : "Nein");
        table.add("Art der erfolgten operativen Therapie","Mastektomie",dto.getAnamnesisBk().isTherapyMastektomie() ? "Ja" : "Nein");
        table.add("Art der erfolgten operativen Therapie","Sentinel-Lymphknoten Biopsie",dto.getAnamnesisBk().isTherapySentinel() ? "Ja" : "Nein");
        table.add("Art der erfolgten operativen Therapie","Axilläre Lymphknotendektomie",dto.getAnamnesisBk().isTherapyAxilaere() ? "Ja" : "Nein");
        table.add("Art der erfolgten operativen Therapie","Anderes Vorgehen",dto.getAnamnesisBk().isTherapyOther() ? "Ja" : "Nein");
        table.add("Art der erfolgten operativen Therapie","keine OP",dto.getAnamnesisBk().isTherapyNoOp() ? "Ja" : "Nein");
        //****Aktueller Befundstatus**********
        String diagStateTitle="<html><b>Aktueller Befundstatus</b></html>";
        table.addTitle(diagStateTitle);
        // pT is built by appending a token per set flag in a fixed order: X, Keine OP, Tis, 0, 1,
        // 2, 3, 4. Only X and Keine OP are separated by ", ", so X plus Keine OP gives "X, Keine
        // OP", while X plus 2 gives "X2".
        String pt="";
        pt+=dto.getCurrentStateBk().isPTx()?"X":"";
        if(dto.getCurrentStateBk().isPTNoOp()){
            if(dto.getCurrentStateBk().isPTx())pt+=", ";
            pt+="Keine OP";
        }
        pt+=dto.getCurrentStateBk().isPTTis()?"Tis":"";
        pt+=dto.getCurrentStateBk().isPT0()?"0":"";
        pt+=dto.getCurrentStateBk().isPT1()?"1":"";
        pt+=dto.getCurrentStateBk().isPT2()?"2":"";
        pt+=dto.getCurrentStateBk().isPT3()?"3":"";
        pt+=dto.getCurrentStateBk().isPT4()?"4":"";
        // If no pT flag is set the cell is the empty string.
        table.add(diagStateTitle,"pT", pt);
        // pN follows the same rules as pT with tokens X, Keine OP, 0, 1, 2, 3; for example Keine
        // OP alone gives "Keine OP", and 1 alone gives "1".
        String pn="";
        pn+=dto.getCurrentStateBk().isPNx()?"X":"";
        if(dto.getCurrentStateBk().isPNNoOp()){
            if(dto.getCurrentStateBk().isPNx())pn+=", ";
            pn+="Keine OP";
        }
        pn+=dto.getCurrentStateBk().isPN0()?"0":"";
        pn+=dto.getCurrentStateBk().isPN1()?"1":"";
        pn+=dto.getCurrentStateBk().isPN2()?"2":"";
        pn+=dto.getCurrentStateBk().isPN3()?"3":"";
        table.add(diagStateTitle,"pN", pn);
        // M and receptor status are copied as text without any flag assembly.
        table.add(diagStateTitle,"M", dto.getCurrentStateBk().getM());
        table.add(diagStateTitle,"Rezeptorstatus", dto.getCurrentStateBk().getRezeptor());

        //****Adjuvante Behandlung**********
        String adjuvantTitle="<html><b>Adjuvante Behandlung</b></html>";
        // Adjuvant treatment title is added without any rows beneath it in this method.
        table.addTitle(adjuvantTitle);

        //****Befunde und Therapie eines lokoregionären Brustkrebses**********
        String therapyTitle="<html><b>"+getPropDocu("BK_THERAPY_REGIO")+"</b></html>";
        table.addTitle(therapyTitle);
        // Eight therapy flags follow, each label carrying one trailing space; they are rendered
        // independently as Ja/Nein.
        table.add(therapyTitle,"Andauernde oder abgeschlossene Therapie",null);
        table.add("Andauernde oder abgeschlossene Therapie","Keine ", dto.getLokoregionaerenBk().isTherapyNothing() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Präoperativ ", dto.getLokoregionaerenBk().isTherapyPraeoperativ() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Exzision ", dto.getLokoregionaerenBk().isTherapyExzision() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Mastektomie ", dto.getLokoregionaerenBk().isTherapyMastektomie() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Strahlentherapie ", dto.getLokoregionaerenBk().isTherapyRadiotherapy() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Chemotherapie ", dto.getLokoregionaerenBk().isTherapyChemotherapy() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Endokrine Therapie ", dto.getLokoregionaerenBk().isTherapyEndocrinetherapy() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Anderes Vorgehen ", dto.getLokoregionaerenBk().isTherapyOther() ? "Ja" : "Nein");

        //****Befunde und Therapie von Fernmetastasen**********
        String fernmetaTitle="<html><b>Befunde und Therapie von Fernmetastasen</b></html>";
        table.addTitle(fernmetaTitle);
        // The bisphosphonate group label ends with a space, and the three rows below must repeat
        // it with that space to nest under it.
        table.add(fernmetaTitle,"Bisphosphonat-Therapie bei Knochenmetastasen ", null);
        table.add("Bisphosphonat-Therapie bei Knochenmetastasen ","Ja", dto.getFernmetastasenBk().isBisphosphonatYes() ? "Ja" : "Nein");
        table.add("Bisphosphonat-Therapie bei Knochenmetastasen ","Nein", dto.getFernmetastasenBk().isBisphosphonatNo() ? "Ja" : "Nein");
        table.add("Bisphosphonat-Therapie bei Knochenmetastasen ","Kontraindikation", dto.getFernmetastasenBk().isBisphosphonatKontra() ? "Ja" : "Nein");

        //****Befunde Sonstige Beratung und Behandlung**********
        String consultingTitle="<html><b>"+getPropDocu("BK_CONSULTING")+"</b></html>";
        table.addTitle(consultingTitle);
        // Same recall date as the status row, read from the same BK therapy block.
        table.add(consultingTitle,"Geplantes Datum der nächsten Dokumentationserstellung", dto.getTherapyOtherBk().getRecallDate());

    }

    /**
     * Appends the BK Pnp column with the same row layout as addBKEdData but reading the Pnp blocks
     * of the DTO; the adjuvant title text here is "Behandlung".
     */
    public void addBKPnpData(DtoDocumentation dto) {

        table.addToColumnHeader(ModuleTranslator.modulesToStringAndType(dto.getDocumentModules(),dto));

        //***Dokumentationsstatus************
        String statTitle="<html><b>Dokumentationsstatus</b></html>";
        table.addTitle(statTitle);
        table.add(statTitle,getProp("DOC_GENERATED"),dto.getAdminState().getLatestCreated());
        table.add(statTitle,getProp("SIGNATURE_DATE"),dto.getDocumentationEnd().getDocumentationSignature());
        // Dispatch date is looked up for EDmpModule.BK, the same module number as the Ed and Vd
        // layouts.
        table.add(statTitle,"versendet am", dto.getState(EDmpModule.BK.getModuleNumber()).getDispatchedDate());
        table.add(statTitle,"Nächste Dokumentationserstellung", dto.getTherapyOtherBkPnp().getRecallDate()  );
        //****Anamnese und Benhandlungsstand**********
        String anamTitle="<html><b>Anamnese und Behandlungsstatus</b></html>";
        table.addTitle(anamTitle);
        table.add(anamTitle,"Erstmanifestation des Primärtumors", dto.getAnamnesisBkPnp().getDateManifestationPrimaertumor());
        table.add(anamTitle,"Manifestation eines kontralateralen Brustkrebses", dto.getAnamnesisBkPnp().getDateManifestationKontralateralenBrustkrebs());
        table.add(anamTitle,"Lokoregionäres Rezidiv", dto.getAnamnesisBkPnp().getDateLokoregionaeresRezidiv());
        table.add(anamTitle,"Fernmetastasen erstmals gesichert", dto.getAnamnesisBkPnp().getDateFernmetastasen());
        table.add(anamTitle,"Art der erfolgten operativen Therapie",null);
        table.add("Art der erfolgten operativen Therapie","Bet",dto.getAnamnesisBkPnp().isTherapyBet() ? "Ja" : "Nein");
        table.add("Art der erfolgten operativen Therapie","Mastektomie",dto.getAnamnesisBkPnp().isTherapyMastektomie() ? "Ja" : "Nein");
        table.add("Art der erfolgten operativen Therapie","Sentinel-Lymphknoten Biopsie",dto.getAnamnesisBkPnp().isTherapySentinel() ? "Ja" : "Nein");
        table.add("Art der erfolgten operativen Therapie","Axilläre Lymphknotendektomie",dto.getAnamnesisBkPnp().isTherapyAxilaere() ? "Ja" : "Nein");
        table.add("Art der erfolgten operativen Therapie","Anderes Vorgehen",dto.getAnamnesisBkPnp().isTherapyOther() ? "Ja" : "Nein");
        table.add("Art der erfolgten operativen Therapie","keine OP",dto.getAnamnesisBkPnp().isTherapyNoOp() ? "Ja" : "Nein");
        //****Aktueller Befundstatus**********
        String diagStateTitle="<html><b>Aktueller Befundstatus</b></html>";
        table.addTitle(diagStateTitle);
        // Same pT assembly as in addBKEdData, using the Pnp findings: X and Keine OP separated by
        // ", ", all other tokens appended directly.
        String pt="";
        pt+=dto.getCurrentStateBkPnp().isPTx()?"X":"";
        if(dto.getCurrentStateBkPnp().isPTNoOp()){
            if(dto.getCurrentStateBkPnp().isPTx())pt+=", ";
            pt+="Keine OP";
        }
        pt+=dto.getCurrentStateBkPnp().isPTTis()?"Tis":"";
        pt+=dto.getCurrentStateBkPnp().isPT0()?"0":"";
        pt+=dto.getCurrentStateBkPnp().isPT1()?"1":"";
        pt+=dto.getCurrentStateBkPnp().isPT2()?"2":"";
        pt+=dto.getCurrentStateBkPnp().isPT3()?"3":"";
        pt+=dto.getCurrentStateBkPnp().isPT4()?"4":"";
        table.add(diagStateTitle,"pT", pt);
        // pN assembly from the Pnp findings follows the same token order X, Keine OP, 0, 1, 2, 3.
        String pn="";
        pn+=dto.getCurrentStateBkPnp().isPNx()?"X":"";
        if(dto.getCurrentStateBkPnp().isPNNoOp()){
            if(dto.getCurrentStateBkPnp().isPNx())pn+=", ";
            pn+="Keine OP";
        }
        pn+=dto.getCurrentStateBkPnp().isPN0()?"0":"";
        pn+=dto.getCurrentStateBkPnp().isPN1()?"1":"";
        pn+=dto.getCurrentStateBkPnp().isPN2()?"2":"";
        pn+=dto.getCurrentStateBkPnp().isPN3()?"3":"";
        table.add(diagStateTitle,"pN", pn);
        table.add(diagStateTitle,"M", dto.getCurrentStateBkPnp().getM());
        table.add(diagStateTitle,"Rezeptorstatus", dto.getCurrentStateBkPnp().getRezeptor());

        //****Behandlung**********
        String adjuvantTitle="<html><b>Behandlung</b></html>";
        // Title added without rows of its own; the property-based therapy title follows directly.
        table.addTitle(adjuvantTitle);
        //****Befunde und Therapie eines lokoregionären Brustkrebses**********
        String therapyTitle="<html><b>"+getPropDocu("BK_THERAPY_REGIO")+"</b></html>";
        table.addTitle(therapyTitle);
        table.add(therapyTitle,"Andauernde oder abgeschlossene Therapie",null);
        table.add("Andauernde oder abgeschlossene Therapie","Keine ", dto.getLokoregionaerenBkPnp().isTherapyNothing() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Präoperativ ", dto.getLokoregionaerenBkPnp().isTherapyPraeoperativ() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Exzision ", dto.getLokoregionaerenBkPnp().isTherapyExzision() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Mastektomie ", dto.getLokoregionaerenBkPnp().isTherapyMastektomie() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Strahlentherapie ", dto.getLokoregionaerenBkPnp().isTherapyRadiotherapy() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Chemotherapie ", dto.getLokoregionaerenBkPnp().isTherapyChemotherapy() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Endokrine Therapie ", dto.getLokoregionaerenBkPnp().isTherapyEndocrinetherapy() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Anderes Vorgehen ", dto.getLokoregionaerenBkPnp().isTherapyOther() ? "Ja" : "Nein");
        //****Befunde und Therapie von Fernmetastasen**********
        String fernmetaTitle="<html><b>Befunde und Therapie von Fernmetastasen</b></html>";
        table.addTitle(fernmetaTitle);
        // Bisphosphonate heading again keeps its trailing space so the three Pnp rows below nest
        // under it.
        table.add(fernmetaTitle,"Bisphosphonat-Therapie bei Knochenmetastasen ", null);
        table.add("Bisphosphonat-Therapie bei Knochenmetastasen ","Ja", dto.getFernmetastasenBkPnp().isBisphosphonatYes() ? "Ja" : "Nein");
        table.add("Bisphosphonat-Therapie bei Knochenmetastasen ","Nein", dto.getFernmetastasenBkPnp().isBisphosphonatNo() ? "Ja" : "Nein");
        table.add("Bisphosphonat-Therapie bei Knochenmetastasen ","Kontraindikation", dto.getFernmetastasenBkPnp().isBisphosphonatKontra() ? "Ja" : "Nein");

        //****Befunde Sonstige Beratung und Behandlung**********
        String consultingTitle="<html><b>"+getPropDocu("BK_CONSULTING")+"</b></html>";
        table.addTitle(consultingTitle);
        table.add(consultingTitle,"Geplantes Datum der nächsten Dokumentationserstellung", dto.getTherapyOtherBkPnp().getRecallDate());

    }


    /**
     * Appends the short BK Vd column: status with recall date from the consulting block, enrolment
     * reason, recurrence and contralateral dates with their no-flags, bisphosphonate therapy and
     * the planned next documentation.
     */
    public void addBKVdData(DtoDocumentation dto) {

        table.addToColumnHeader(ModuleTranslator.modulesToStringAndType(dto.getDocumentModules(),dto));

        //***Dokumentationsstatus************
        String statTitle="<html><b>Dokumentationsstatus</b></html>";
        table.addTitle(statTitle);
        table.add(statTitle,getProp("DOC_GENERATED"),dto.getAdminState().getLatestCreated());
        table.add(statTitle,getProp("SIGNATURE_DATE"),dto.getDocumentationEnd().getDocumentationSignature());
        table.add(statTitle,"versendet am", dto.getState(EDmpModule.BK.getModuleNumber()).getDispatchedDate());
        // Recall date comes from the Vd consulting block and is repeated at the end of the column.
        table.add(statTitle,"Nächste Dokumentationserstellung", dto.getConsultingBkVd().getRecallDate()  );

        //****Behandlungsstatus**********
        String stateTitle="<html><b>Behandlungsstatus</b></html>";
        table.addTitle(stateTitle);
        // Enrolment reason is a single text row passed through unchanged.
        table.add(stateTitle,"Einschreibung erfolgt wegen", dto.getTherapyStateBkVd().getWriteInReason() );

        //****Ereignisse**********
        String eventsTitle="<html><b>Behandlungsstatus</b></html>";
        table.addTitle(eventsTitle);
        // Each manifestation group pairs a date row with a no-flag row; the date cell holds
        // whatever text the DTO has, possibly empty.
        table.add(eventsTitle,"Manifestation eines lokoregionären Rezidivs",null);
        table.add("Manifestation eines lokoregionären Rezidivs","Datum", dto.getEventsBkVd().getRezidivDate());
        table.add("Manifestation eines lokoregionären Rezidivs","Keine", dto.getEventsBkVd().isRezidivNo()?"Ja":"Nein");
        table.add(eventsTitle,"Manifestation eines kontralateralen Brustkrebs",null);
        table.add("Manifestation eines kontralateralen Brustkrebs","Datum", dto.getEventsBkVd().getKontralBkDate() );
        table.add("Manifestation eines kontralateralen Brustkrebs","Nein", dto.getEventsBkVd().isKontralBkNo()?"Ja":"Nein" );

        //****Behandklung**********
        String treatmentTitle="<html><b>Behandlung</b></html>";
        table.addTitle(treatmentTitle);
        table.add(treatmentTitle,"Bisphosphonattherapie bei Knochenmetastasen",null);
        // Bisphosphonate labels end with one space each and read the Vd therapy flags
        // independently.
        table.add("Bisphosphonattherapie bei Knochenmetastasen","Ja ", dto.getTherapyBkVd().isBisphosphonattherapyYes()?"Ja":"Nein" );
        table.add("Bisphosphonattherapie bei Knochenmetastasen","Nein ", dto.getTherapyBkVd().isBisphosphonattherapyNo()?"Ja":"Nein" );
        table.add("Bisphosphonattherapie bei Knochenmetastasen","Kontraindikation ", dto.getTherapyBkVd().isBisphosphonattherapyKonta()?"Ja":"Nein" );

        //****Sonstige Beratung und Behandlung**********
        String consultingTitle="<html><b>Sonstige Beratung und Behandlung</b></html>";
        table.addTitle(consultingTitle);
        // Planned next documentation repeats the recall date shown in the status section.
        table.add(consultingTitle,"Geplantes Datum der nächsten Dokumentationserstellung", dto.getConsultingBkVd().getRecallDate() );

    }

    /**
     * Appends the older AB layout: like addABData, but serum creatinine and stroke rows are always
     * added with no date check, and the short-acting group label includes "und/oder
     * Anticholinergika".
     */
    public void addABOldData(DtoDocumentation dto){
        // Exact "V3" match controls the "Nicht durchgeführt" row and the medication block, as in
        // addABData.
        boolean isV3 = dto.getDmpVersion().equals("V3");

        table.addToColumnHeader(ModuleTranslator.modulesToStringAndType(dto.getDocumentModules(),dto));


        //****Dokumentationsstatus**************
        String statTitle="<html><b>Dokumentationsstatus</b></html>";
        table.addTitle(statTitle);
        table.add(statTitle,getProp("DOC_GENERATED"),dto.getAdminState().getLatestCreated());
        table.add(statTitle,getProp("SIGNATURE_DATE"),dto.getDocumentationEnd().getDocumentationSignature());
        table.add(statTitle,"versendet am",dto.getState(EDmpModule.AB.getModuleNumber()).getDispatchedDate());
        table.add(statTitle,"Dokumentationsintervall",dto.getTreatmentplanAb().getIntervall());
        table.add(statTitle,"Nächste Dokumentationserstellung",dto.getTreatmentplanAb().getRecallDate());

        //****Anamnese**********
        String ananmneseTitle="<html><b>Anamnese- und Befunddaten</b></html>";
        table.addTitle(ananmneseTitle);
        table.add(ananmneseTitle,"Häufigkeit von Asthma-Symptomen",dto.getAnamnesisAb().getAsthmaSymptoms());
        table.add(ananmneseTitle,"Aktueller Peak-Flow-Wert (L/Min)", dto.getAnamnesisAb().getPeakFlow() );
        if (!isV3) {
            table.add(ananmneseTitle, "Nicht durchgeführt", dto.getAnamnesisAb().isRealized() ? "Ja" : "Nein");
        }
        // Added unconditionally here, unlike the date-gated serum creatinine rows of the diabetes,
        // COPD and KHK methods.
        table.add(ananmneseTitle,"Serum-Kreatinin", dto.getAnamnesisAll().getSerumKreatinin()+ " "+ dto.getAnamnesisAll().getSerumKreatininUnit());
        table.add(ananmneseTitle,"Schlaganfall", dto.getAnamnesisAll().isStroke() ? "Ja" : "Nein");

        //****Ereignisse**********
        String eventsTitle="<html><b>Relevante Ereignisse</b></html>";
        table.addTitle(eventsTitle);
        // Same documentation-type test as addABData: a state whose type equals the ED constant's
        // name gets an empty events value, any other type shows the treatment text.
        if(!dto.getState(5).getDocumentationType().equals(EDmpModuleTypeShort.ED.name()))table.add(eventsTitle,"Stationäre notfallmäßige Behandlungen wegen AB",dto.getRelevantAb().getTreatmentAb());
        else table.add(eventsTitle,"Stationäre notfallmäßige Behandlungen wegen AB","");

        //****Medikamente**********
        String medicineTitle="<html><b>Medikamente</b></html>";
        table.addTitle(medicineTitle);
        // The medication block exists only for non-V3 documentations; V3 gets just the title.
        if (!isV3) {
            table.add(medicineTitle, "Inhalative Glukokortikosteroide", null);
            table.add("Inhalative Glukokortikosteroide", "Bei Bedarf", dto.getMedicamentAb().isInhalativeSteroideNeeded() ? "Ja" : "Nein");
            table.add("Inhalative Glukokortikosteroide", "Dauermedikation", dto.getMedicamentAb().isInhalativeSteroideDM() ? "Ja" : "Nein");
            table.add("Inhalative Glukokortikosteroide", "Keine", dto.getMedicamentAb().isInhalativeSteroideNo() ? "Ja" : "Nein");
            table.add("Inhalative Glukokortikosteroide", "Kontraindikation", dto.getMedicamentAb().isInhalativeSteroideK() ? "Ja" : "Nein");
            table.add(medicineTitle, "Inhalative lang wirksame Beta 2-Sympathomimetika", null);
            table.add("Inhalative lang wirksame Beta 2-Sympathomimetika", "Bei Bedarf ", dto.getMedicamentAb().isLongBeta2SymAbNeeded() ? "Ja" : "Nein");
            table.add("Inhalative lang wirksame Beta 2-Sympathomimetika", "Dauermedikation ", dto.getMedicamentAb().isLongBeta2SymAbDM() ? "Ja" : "Nein");
            table.add("Inhalative lang wirksame Beta 2-Sympathomimetika", "Keine ", dto.getMedicamentAb().isLongBeta2SymAbNo() ? "Ja" : "Nein");
            table.add("Inhalative lang wirksame Beta 2-Sympathomimetika", "Kontraindikation ", dto.getMedicamentAb().isLongBeta2SymAbK() ? "Ja" : "Nein");
            // This layout's short-acting label differs from addABData, so its four nested rows
            // repeat the longer label string exactly.
            table.add(medicineTitle, "Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika", null);
            table.add("Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika", "Bei Bedarf  ", dto.getMedicamentAb().isShortBeta2SymAntiAbNeeded() ? "Ja" : "Nein");
            table.add("Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika", "Dauermedikation  ", dto.getMedicamentAb().isShortBeta2SymAntiAbDM() ? "Ja" : "Nein");
            table.add("Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika", "Keine  ", dto.getMedicamentAb().isShortBeta2SymAntiAbNo() ? "Ja" : "Nein");
            table.add("Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika", "Kontraindikation  ", dto.getMedicamentAb().isShortBeta2SymAntiAbK() ? "Ja" : "Nein");
            table.add(medicineTitle, "Systemische Glukokortikosteroide", null);
            table.add("Systemische Glukokortikosteroide", "Bei Bedarf   ", dto.getMedicamentAb().isSysGlukoNeeded() ? "Ja" : "Nein");
            table.add("Systemische Glukokortikosteroide", "Dauermedikation   ", dto.getMedicamentAb().isSysGlukoDM() ? "Ja" : "Nein");
            table.add("Systemische Glukokortikosteroide", "Keine   ", dto.getMedicamentAb().isSysGlukoNo() ? "Ja" : "Nein");
            table.add("Systemische Glukokortikosteroide", "Kontraindikation   ", dto.getMedicamentAb().isSysGlukoK() ? "Ja" : "Nein");
            table.add(medicineTitle, "Sonstige asthmaspezifische Medikation", null);
            table.add("Sonstige asthmaspezifische Medikation", "Nein", dto.getMedicamentAb().isOtherNo() ? "Ja" : "Nein");
            table.add("Sonstige asthmaspezifische Medikation", "Leukotrien-Rezeptor-Antagonisten", dto.getMedicamentAb().isOtherSteroide() ? "Ja" : "Nein");
            table.add("Sonstige asthmaspezifische Medikation", "Andere", dto.getMedicamentAb().isOther() ? "Ja" : "Nein");
            table.add(medicineTitle, "Inhalationstechnik überprüft", dto.getMedicamentAb().getInhalation());
        }

        //****Schulung**********
        String educationTitle="<html><b>Schulung</b></html>";
        table.addTitle(educationTitle);
        // Education and the two treatment-plan rows below are text passed straight from the AB DTO
        // blocks.
        table.add(educationTitle,"Asthma-Schulung empfohlen",dto.getEducationAb().getEducation());

        //****Behandlungsplan**********
        String therapyTitle="<html><b>Behandlungsplan</b></html>";
        table.addTitle(therapyTitle);
        table.add(therapyTitle,"Schriftlicher Selbstmanagementplan",dto.getTreatmentplanAb().getSelfPlan());
        table.add(therapyTitle,"Asthmabezogene Über- bzw. Einweisung veranlasst",dto.getTreatmentplanAb().getAbReciptionOder());
    }

    /**
     * Appends the older BK Ed layout, which adds breast side, diagnostics, resection status,
     * grading, removed and affected lymph node counts, adjuvant therapy rows, localisation groups
     * and psychosocial and pain consulting on top of the newer layout's rows.
     */
    public void addBKEdOldData(DtoDocumentation dto) {

        table.addToColumnHeader(ModuleTranslator.modulesToStringAndType(dto.getDocumentModules(),dto));

        //***Dokumentationsstatus************
        String statTitle="<html><b>Dokumentationsstatus</b></html>";
        table.addTitle(statTitle);
        table.add(statTitle, getProp("DOC_GENERATED"), dto.getAdminState().getLatestCreated());
        table.add(statTitle, getProp("SIGNATURE_DATE"), dto.getDocumentationEnd().getDocumentationSignature());
        table.add(statTitle,"versendet am", dto.getState(EDmpModule.BK.getModuleNumber()).getDispatchedDate());
        // Recall date is taken from the old BK therapy block, the same source as the last
        // consulting row.
        table.add(statTitle,"Nächste Dokumentationserstellung", dto.getTherapyOtherBkOld().getRecallDate()  );
        //****Anamnese und Benhandlungsstand**********
        String anamTitle="<html><b>Anamnese und Behandlungsstatus</b></html>";
        table.addTitle(anamTitle);
        table.add(anamTitle,"Erstmanifestation des Primärtumors", dto.getAnamnesisBkOld().getDateManifestationPrimaertumor());
        table.add(anamTitle,"Manifestation eines kontralateralen Brustkrebses", dto.getAnamnesisBkOld().getDateManifestationKontralateralenBrustkrebs());
        table.add(anamTitle,"Lokoregionäres Rezidiv", dto.getAnamnesisBkOld().getDateLokoregionaeresRezidiv());
        table.add(anamTitle,"Fernmetastasen erstmals gesichert", dto.getAnamnesisBkOld().getDateFernmetastasen());
        // Affected breast group: right, left and both flags rendered as independent Ja/Nein rows.
        table.add(anamTitle,"Betroffene Brust",null);
        table.add("Betroffene Brust","Rechts", dto.getAnamnesisBkOld().isBreastRight() ? "Ja" : "Nein");
        table.add("Betroffene Brust","Links", dto.getAnamnesisBkOld().isBreastLeft() ? "Ja" : "Nein");
        table.add("Betroffene Brust","Beidseitig", dto.getAnamnesisBkOld().isBreastBoth() ? "Ja" : "Nein");
        // The question text itself is the group label, and the six diagnostic rows below repeat it
        // as their parent key.
        table.add(anamTitle,"Welche Untersuchungen wurden zur Diagnostik durchgeführt?",null);
        table.add("Welche Untersuchungen wurden zur Diagnostik durchgeführt?","Stanzbiopsie",dto.getAnamnesisBkOld().isDiagnosticStanzbiopsie() ? "Ja" : "Nein");
        table.add("Welche Untersuchungen wurden zur Diagnostik durchgeführt?","Vakuumunterstützte Mamabiopsie",dto.getAnamnesisBkOld().isDiagnosticMammabiopsie() ? "Ja" : "Nein");
        table.add("Welche Untersuchungen wurden zur Diagnostik durchgeführt?","Offene Biopsie",dto.getAnamnesisBkOld().isDiagnosticOpenBiopsie() ? "Ja" : "Nein");
        table.add("Welche Untersuchungen wurden zur Diagnostik durchgeführt?","Mammographie",dto.getAnamnesisBkOld().isDiagnosticMammographie() ? "Ja" : "Nein");
        table.add("Welche Untersuchungen wurden zur Diagnostik durchgeführt?","Sonographie",dto.getAnamnesisBkOld().isDiagnosticSonographie() ? "Ja" : "Nein");
        table.add("Welche Untersuchungen wurden zur Diagnostik durchgeführt?","Andere",dto.getAnamnesisBkOld().isDiagnosticOther() ? "Ja" : "Nein");
        // Current treatment status is a single text row from the old anamnesis block.
        table.add(anamTitle,"Aktueller Behandlungsstatus bezogen auf das operative Vorgehen", dto.getAnamnesisBkOld().getCurrentState());
        table.add(anamTitle,"Art der erfolgten operativen Therapie",null);
        table.add("Art der erfolgten operativen Therapie","Bet",dto.getAnamnesisBkOld().isTherapyBet() ? "Ja" : "Nein");
        table.add("Art der erfolgten operativen Therapie","Mastektomie",dto.getAnamnesisBkOld().isTherapyMastektomie() ? "Ja" : "Nein");
        table.add("Art der erfolgten operativen Therapie","Sentinel-Lymphknoten Biopsie",dto.getAnamnesisBkOld().isTherapySentinel() ? "Ja" : "Nein");
        table.add("Art der erfolgten operativen Therapie","Axilläre Lymphknotendektomie",dto.getAnamnesisBkOld().isTherapyAxilaere() ? "Ja" : "Nein");
        table.add("Art der erfolgten operativen Therapie","Anderes Vorgehen",dto.getAnamnesisBkOld().isTherapyOther() ? "Ja" : "Nein");
        table.add("Art der erfolgten operativen Therapie","keine OP",dto.getAnamnesisBkOld().isTherapyNoOp() ? "Ja" : "Nein");
        //****Aktueller Befundstatus**********
        String diagStateTitle="<html><b>Aktueller Befundstatus</b></html>";
        table.addTitle(diagStateTitle);
        String pt="";
        // pT assembly is the same as in addBKEdData: X and Keine OP joined by ", ", other tokens
        // appended without separator.
        pt+=dto.getCurrentStateBkOld().isPTx()?"X":"";
        if(dto.getCurrentStateBkOld().isPTNoOp()){
            if(dto.getCurrentStateBkOld().isPTx())pt+=", ";
            pt+="Keine OP";
        }
        pt+=dto.getCurrentStateBkOld().isPTTis()?"Tis":"";
        pt+=dto.getCurrentStateBkOld().isPT0()?"0":"";
        pt+=dto.getCurrentStateBkOld().isPT1()?"1":"";
        pt+=dto.getCurrentStateBkOld().isPT2()?"2":"";
        pt+=dto.getCurrentStateBkOld().isPT3()?"3":"";
        pt+=dto.getCurrentStateBkOld().isPT4()?"4":"";
        table.add(diagStateTitle,"pT", pt);
        String pn="";
        pn+=dto.getCurrentStateBkOld().isPNx()?"X":"";
        if(dto.getCurrentStateBkOld().isPNNoOp()){
            if(dto.getCurrentStateBkOld().isPNx())pn+=", ";
            pn+="Keine OP";
        }
        pn+=dto.getCurrentStateBkOld().isPN0()?"0":"";
        pn+=dto.getCurrentStateBkOld().isPN1()?"1":"";
        pn+=dto.getCurrentStateBkOld().isPN2()?"2":"";
        pn+=dto.getCurrentStateBkOld().isPN3()?"3":"";
        table.add(diagStateTitle,"pN", pn);
        // Resection status follows the pT pattern with tokens Unbekannt, Keine OP, R0, R1, R2;
        // only Unbekannt and Keine OP are separated, so both set give "Unbekannt, Keine OP", while
        // R0 plus R1 give "R0R1".
        String rez="";
        rez+=dto.getCurrentStateBkOld().isResektionUnknown()?"Unbekannt":"";
        if(dto.getCurrentStateBkOld().isResektionNoOp()){
            if(dto.getCurrentStateBkOld().isResektionUnknown())rez+=", ";
            rez+="Keine OP";
        }
        rez+=dto.getCurrentStateBkOld().isResektionR0()?"R0":"";
        rez+=dto.getCurrentStateBkOld().isResektionR1()?"R1":"";
        rez+=dto.getCurrentStateBkOld().isResektionR2()?"R2":"";
        table.add(diagStateTitle,"Resektionsstatus", rez);
        table.add(diagStateTitle,"M", dto.getCurrentStateBkOld().getM());
        table.add(diagStateTitle,"Grading", dto.getCurrentStateBkOld().getGrading());
        table.add(diagStateTitle,"Rezeptorstatus", dto.getCurrentStateBkOld().getRezeptor());
        // Removed lymph node count concatenates tokens Keine, Sentinel-Lymphknoten, <10 and >=10
        // in that order with no separator; only Sentinel and <10 set yields
        // "Sentinel-Lymphknoten<10", none set yields an empty cell.
        String lymph="";
        lymph+=dto.getCurrentStateBkOld().isRemovedKnotNothing()?"Keine":"";
        lymph+=dto.getCurrentStateBkOld().isRemovedKnotSentinel()?"Sentinel-Lymphknoten":"";
        lymph+=dto.getCurrentStateBkOld().isRemovedKnotUnderTen()?"<10":"";
        lymph+=dto.getCurrentStateBkOld().isRemovedKnotOverTen()?">=10":"";
        table.add(diagStateTitle,"Anzahl der entfernten Lymphknoten", lymph);
        // Affected lymph node count concatenates its five tokens the same way, without separators,
        // in the order shown; no flag set leaves the cell empty.
        String affLymph="";
        affLymph+=dto.getCurrentStateBkOld().isAfflictedKnotNothing()?"Keine":"";
        affLymph+=dto.getCurrentStateBkOld().isAfflictedKnotSentinel()?"Sentinel-Ly,phknoten negativ":"";
        affLymph+=dto.getCurrentStateBkOld().isAfflictedKnotOneToThree()?"1-3":"";
        affLymph+=dto.getCurrentStateBkOld().isAfflictedKnotOverFour()?">=4":"";
        affLymph+=dto.getCurrentStateBkOld().isAfflictedKnotUnknown()?"unbekannt":"";
        table.add(diagStateTitle,"Anzahl der befallenen Lymphknoten", affLymph);
        //****Adjuvante Behandlung**********
        String adjuvantTitle="<html><b>Adjuvante Behandlung</b></html>";
        table.addTitle(adjuvantTitle);
        // Adjuvant therapy rows are filled here as text, while the newer BK layouts add the
        // adjuvant title alone.
        table.add(adjuvantTitle,"Strahlentherapie", dto.getAdjuvanteBkOld().getRadiotherapy());
        table.add(adjuvantTitle,"Chemotherapie", dto.getAdjuvanteBkOld().getChemotherapy());
        table.add(adjuvantTitle,"Endokrine Therapie", dto.getAdjuvanteBkOld().getEndocrinetherapy());
        //****Befunde und Therapie eines lokoregionären Brustkrebses**********
        String therapyTitle="<html><b>Befunde und Therapie eines lokoregionären Brustkrebses</b></html>";
        table.addTitle(therapyTitle);
        // "Lokalisation" here and "Lokalisation " under the metastasis section differ only by a
        // trailing space, so the two groups pass different label strings.
        table.add(therapyTitle,"Lokalisation",null);
        table.add("Lokalisation","Intramammär", dto.getLokoregionaerenBkOld().isLocalIntramammaer() ? "Ja" : "Nein");
        table.add("Lokalisation","Thoraxwand", dto.getLokoregionaerenBkOld().isLocalThoraxwand() ? "Ja" : "Nein");
        table.add("Lokalisation","Axilla", dto.getLokoregionaerenBkOld().isLocalAxilla() ? "Ja" : "Nein");
        table.add(therapyTitle,"Andauernde oder abgeschlossene Therapie",null);
        table.add("Andauernde oder abgeschlossene Therapie","Keine ", dto.getLokoregionaerenBkOld().isTherapyNothing() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Präoperativ ", dto.getLokoregionaerenBkOld().isTherapyPraeoperativ() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Exzision ", dto.getLokoregionaerenBkOld().isTherapyExzision() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Mastektomie ", dto.getLokoregionaerenBkOld().isTherapyMastektomie() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Strahlentherapie ", dto.getLokoregionaerenBkOld().isTherapyRadiotherapy() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Chemotherapie ", dto.getLokoregionaerenBkOld().isTherapyChemotherapy() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Endokrine Therapie ", dto.getLokoregionaerenBkOld().isTherapyEndocrinetherapy() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Anderes Vorgehen ", dto.getLokoregionaerenBkOld().isTherapyOther() ? "Ja" : "Nein");
        //****Befunde und Therapie von Fernmetastasen**********
        String fernmetaTitle="<html><b>Befunde und Therapie von Fernmetastasen</b></html>";
        table.addTitle(fernmetaTitle);
        // Metastasis localisation and therapy labels end in one or more spaces; the nested rows
        // must repeat the heading labels exactly, including those spaces.
        table.add(fernmetaTitle,"Lokalisation ", null);
        table.add("Lokalisation ","Leber  ", dto.getFernmetastasenBkOld().isLocalHepatic() ? "Ja" : "Nein");
        table.add("Lokalisation ","Lunge  ", dto.getFernmetastasenBkOld().isLocalLunge() ? "Ja" : "Nein");
        table.add("Lokalisation ","Knochen  ", dto.getFernmetastasenBkOld().isLocalBones() ? "Ja" : "Nein");
        table.add("Lokalisation ","Andere  ", dto.getFernmetastasenBkOld().isLocalOther() ? "Ja" : "Nein");
        table.add(fernmetaTitle,"Therapie ", null);
        table.add("Therapie ","Operativ  ", dto.getFernmetastasenBkOld().isTherapyOperativ() ? "Ja" : "Nein");
        table.add("Therapie ","Strahlentherapie  ", dto.getFernmetastasenBkOld().isTherapyRadiotherapy() ? "Ja" : "Nein");
        table.add("Therapie ","Chemotherapie  ", dto.getFernmetastasenBkOld().isTherapyChemotherapy() ? "Ja" : "Nein");
        table.add("Therapie ","Endokrine Therapie  ", dto.getFernmetastasenBkOld().isTherapyEndocrinetherapy() ? "Ja" : "Nein");
        table.add("Therapie ","Andere   ", dto.getFernmetastasenBkOld().isTherapyOther() ? "Ja" : "Nein");
        table.add("Therapie ","Keine   ", dto.getFernmetastasenBkOld().isTherapyNothing() ? "Ja" : "Nein");
        table.add(fernmetaTitle,"Bisphosphonat-Therapie bei Knochenmetastasen ", null);
        table.add("Bisphosphonat-Therapie bei Knochenmetastasen ","Ja", dto.getFernmetastasenBkOld().isBisphosphonatYes() ? "Ja" : "Nein");
        table.add("Bisphosphonat-Therapie bei Knochenmetastasen ","Nein", dto.getFernmetastasenBkOld().isBisphosphonatNo() ? "Ja" : "Nein");
        table.add("Bisphosphonat-Therapie bei Knochenmetastasen ","Kontraindikation", dto.getFernmetastasenBkOld().isBisphosphonatKontra() ? "Ja" : "Nein");
        //****Befunde Sonstige Beratung und Behandlung**********
        String consultingTitle="<html><b>Sonstige Beratung und Behandlung</b></html>";
        table.addTitle(consultingTitle);
        // Lymphoedema is a single text row; the two groups after it are flag triples rendered as
        // Ja/Nein.
        table.add(consultingTitle,"Lymphödem", dto.getTherapyOtherBkOld().getLymphoedem());
        table.add(consultingTitle,"Systematische Tumorschmerztherapie",null);
        table.add("Systematische Tumorschmerztherapie","Ja ", dto.getTherapyOtherBkOld().isSystematicYes() ? "Ja" : "Nein");
        table.add("Systematische Tumorschmerztherapie","Nein ", dto.getTherapyOtherBkOld().isSystematicNo() ? "Ja" : "Nein");
        table.add("Systematische Tumorschmerztherapie","Nicht erforderlich ", dto.getTherapyOtherBkOld().isSystematicNotNeeded() ? "Ja" : "Nein");
        table.add(consultingTitle,"Information über psychosoziales Versogungsangebot erfolgt",null);
        table.add("Information über psychosoziales Versogungsangebot erfolgt","Ja  ", dto.getTherapyOtherBkOld().isInformationsYes() ? "Ja" : "Nein");
        table.add("Information über psychosoziales Versogungsangebot erfolgt","Nein  ", dto.getTherapyOtherBkOld().isInformationsNo() ? "Ja" : "Nein");
        table.add("Information über psychosoziales Versogungsangebot erfolgt","Abgelehnt  ", dto.getTherapyOtherBkOld().isInformationsDeclined() ? "Ja" : "Nein");
        // Same recall date already shown in the status section of this column.
        table.add(consultingTitle,"Geplantes Datum der nächsten Dokumentationserstellung", dto.getTherapyOtherBkOld().getRecallDate() );

    }


    /**
     * Appends the older BK Pnp layout, row for row like addBKEdOldData but reading the old Pnp
     * blocks of the DTO.
     */
    public void addBKPnpOldData(DtoDocumentation dto) {

        table.addToColumnHeader(ModuleTranslator.modulesToStringAndType(dto.getDocumentModules(),dto));

        //***Dokumentationsstatus************
        String statTitle="<html><b>Dokumentationsstatus</b></html>";
        table.addTitle(statTitle);
        table.add(statTitle,getProp("DOC_GENERATED"),dto.getAdminState().getLatestCreated());
        table.add(statTitle,getProp("SIGNATURE_DATE"),dto.getDocumentationEnd().getDocumentationSignature());
        table.add(statTitle,"versendet am", dto.getState(EDmpModule.BK.getModuleNumber()).getDispatchedDate());
        // Recall date is read from the old Pnp therapy block and repeated as the column's last
        // row.
        table.add(statTitle,"Nächste Dokumentationserstellung", dto.getTherapyOtherBkPnpOld().getRecallDate()  );
        //****Anamnese und Benhandlungsstand**********
        String anamTitle="<html><b>Anamnese und Behandlungsstatus</b></html>";
        table.addTitle(anamTitle);
        table.add(anamTitle,"Erstmanifestation des Primärtumors", dto.getAnamnesisBkPnpOld().getDateManifestationPrimaertumor());
        table.add(anamTitle,"Manifestation eines kontralateralen Brustkrebses", dto.getAnamnesisBkPnpOld().getDateManifestationKontralateralenBrustkrebs());
        table.add(anamTitle,"Lokoregionäres Rezidiv", dto.getAnamnesisBkPnpOld().getDateLokoregionaeresRezidiv());
        table.add(anamTitle,"Fernmetastasen erstmals gesichert", dto.getAnamnesisBkPnpOld().getDateFernmetastasen());
        table.add(anamTitle,"Betroffene Brust",null);
        table.add("Betroffene Brust","Rechts", dto.getAnamnesisBkPnpOld().isBreastRight() ? "Ja" : "Nein");
        table.add("Betroffene Brust","Links", dto.getAnamnesisBkPnpOld().isBreastLeft() ? "Ja" : "Nein");
        table.add("Betroffene Brust","Beidseitig", dto.getAnamnesisBkPnpOld().isBreastBoth() ? "Ja" : "Nein");
        table.add(anamTitle,"Welche Untersuchungen wurden zur Diagnostik durchgeführt?",null);
        table.add("Welche Untersuchungen wurden zur Diagnostik durchgeführt?","Stanzbiopsie",dto.getAnamnesisBkPnpOld().isDiagnosticStanzbiopsie() ? "Ja" : "Nein");
        table.add("Welche Untersuchungen wurden zur Diagnostik durchgeführt?","Vakuumunterstützte Mamabiopsie",dto.getAnamnesisBkPnpOld().isDiagnosticMammabiopsie() ? "Ja" : "Nein");
        table.add("Welche Untersuchungen wurden zur Diagnostik durchgeführt?","Offene Biopsie",dto.getAnamnesisBkPnpOld().isDiagnosticOpenBiopsie() ? "Ja" : "Nein");
        table.add("Welche Untersuchungen wurden zur Diagnostik durchgeführt?","Mammographie",dto.getAnamnesisBkPnpOld().isDiagnosticMammographie() ? "Ja" : "Nein");
        table.add("Welche Untersuchungen wurden zur Diagnostik durchgeführt?","Sonographie",dto.getAnamnesisBkPnpOld().isDiagnosticSonographie() ? "Ja" : "Nein");
        table.add("Welche Untersuchungen wurden zur Diagnostik durchgeführt?","Andere",dto.getAnamnesisBkPnpOld().isDiagnosticOther() ? "Ja" : "Nein");
        table.add(anamTitle,"Aktueller Behandlungsstatus bezogen auf das operative Vorgehen", dto.getAnamnesisBkPnpOld().getCurrentState());
        table.add(anamTitle,"Art der erfolgten operativen Therapie",null);
        table.add("Art der erfolgten operativen Therapie","Bet",dto.getAnamnesisBkPnpOld().isTherapyBet() ? "Ja" : "Nein");
        table.add("Art der erfolgten operativen Therapie","Mastektomie",dto.getAnamnesisBkPnpOld().isTherapyMastektomie() ? "Ja" : "Nein");
        table.add("Art der erfolgten operativen Therapie","Sentinel-Lymphknoten Biopsie",dto.getAnamnesisBkPnpOld().isTherapySentinel() ? "Ja" : "Nein");
        table.add("Art der erfolgten operativen Therapie","Axilläre Lymphknotendektomie",dto.getAnamnesisBkPnpOld().isTherapyAxilaere() ? "Ja" : "Nein");
        table.add("Art der erfolgten operativen Therapie","Anderes Vorgehen",dto.getAnamnesisBkPnpOld().isTherapyOther() ? "Ja" : "Nein");
        table.add("Art der erfolgten operativen Therapie","keine OP",dto.getAnamnesisBkPnpOld().isTherapyNoOp() ? "Ja" : "Nein");
        //****Aktueller Befundstatus**********
        String diagStateTitle="<html><b>Aktueller Befundstatus</b></html>";
        table.addTitle(diagStateTitle);
        String pt="";
        // pT assembly from the old Pnp findings: ", " only between X and Keine OP, other tokens
        // appended directly.
        pt+=dto.getCurrentStateBkPnpOld().isPTx()?"X":"";
        if(dto.getCurrentStateBkPnpOld().isPTNoOp()){
            if(dto.getCurrentStateBkPnpOld().isPTx())pt+=", ";
            pt+="Keine OP";
        }
        pt+=dto.getCurrentStateBkPnpOld().isPTTis()?"Tis":"";
        pt+=dto.getCurrentStateBkPnpOld().isPT0()?"0":"";
        pt+=dto.getCurrentStateBkPnpOld().isPT1()?"1":"";
        pt+=dto.getCurrentStateBkPnpOld().isPT2()?"2":"";
        pt+=dto.getCurrentStateBkPnpOld().isPT3()?"3":"";
        pt+=dto.getCurrentStateBkPnpOld().isPT4()?"4":"";
        table.add(diagStateTitle,"pT", pt);
        String pn="";
        pn+=dto.getCurrentStateBkPnpOld().isPNx()?"X":"";
        if(dto.getCurrentStateBkPnpOld().isPNNoOp()){
            if(dto.getCurrentStateBkPnpOld().isPNx())pn+=", ";
            pn+="Keine OP";
        }
        pn+=dto.getCurrentStateBkPnpOld().isPN0()?"0":"";
        pn+=dto.getCurrentStateBkPnpOld().isPN1()?"1":"";
        pn+=dto.getCurrentStateBkPnpOld().isPN2()?"2":"";
        pn+=dto.getCurrentStateBkPnpOld().isPN3()?"3":"";
        table.add(diagStateTitle,"pN", pn);
        // Resection status as in addBKEdOldData: Unbekannt and Keine OP joined by ", ", R0/R1/R2
        // appended without separator.
        String rez="";
        rez+=dto.getCurrentStateBkPnpOld().isResektionUnknown()?"Unbekannt":"";
        if(dto.getCurrentStateBkPnpOld().isResektionNoOp()){
            if(dto.getCurrentStateBkPnpOld().isResektionUnknown())rez+=", ";
            rez+="Keine OP";
        }
        rez+=dto.getCurrentStateBkPnpOld().isResektionR0()?"R0":"";
        rez+=dto.getCurrentStateBkPnpOld().isResektionR1()?"R1":"";
        rez+=dto.getCurrentStateBkPnpOld().isResektionR2()?"R2":"";
        table.add(diagStateTitle,"Resektionsstatus", rez);
        table.add(diagStateTitle,"M", dto.getCurrentStateBkPnpOld().getM());
        table.add(diagStateTitle,"Grading", dto.getCurrentStateBkPnpOld().getGrading());
        table.add(diagStateTitle,"Rezeptorstatus", dto.getCurrentStateBkPnpOld().getRezeptor());
        // Removed and affected lymph node cells concatenate their set tokens in fixed order with
        // no separators; an unset group gives an empty cell.
        String lymph="";
        lymph+=dto.getCurrentStateBkPnpOld().isRemovedKnotNothing()?"Keine":"";
        lymph+=dto.getCurrentStateBkPnpOld().isRemovedKnotSentinel()?"Sentinel-Lymphknoten":"";
        lymph+=dto.getCurrentStateBkPnpOld().isRemovedKnotUnderTen()?"<10":"";
        lymph+=dto.getCurrentStateBkPnpOld().isRemovedKnotOverTen()?">=10":"";
        table.add(diagStateTitle,"Anzahl der entfernten Lymphknoten", lymph);
        String affLymph="";
        affLymph+=dto.getCurrentStateBkPnpOld().isAfflictedKnotNothing()?"Keine":"";
        affLymph+=dto.getCurrentStateBkPnpOld().isAfflictedKnotSentinel()?"Sentinel-Ly,phknoten negativ":"";
        affLymph+=dto.getCurrentStateBkPnpOld().isAfflictedKnotOneToThree()?"1-3":"";
        affLymph+=dto.getCurrentStateBkPnpOld().isAfflictedKnotOverFour()?">=4":"";
        affLymph+=dto.getCurrentStateBkPnpOld().isAfflictedKnotUnknown()?"unbekannt":"";
        table.add(diagStateTitle,"Anzahl der befallenen Lymphknoten", affLymph);
        //****Adjuvante Behandlung**********
        String adjuvantTitle="<html><b>Adjuvante Behandlung</b></html>";
        table.addTitle(adjuvantTitle);
        // Adjuvant therapy values are text from the old Pnp adjuvant block.
        table.add(adjuvantTitle,"Strahlentherapie", dto.getAdjuvanteBkPnpOld().getRadiotherapy());
        table.add(adjuvantTitle,"Chemotherapie", dto.getAdjuvanteBkPnpOld().getChemotherapy());
        table.add(adjuvantTitle,"Endokrine Therapie", dto.getAdjuvanteBkPnpOld().getEndocrinetherapy());
        //****Befunde und Therapie eines lokoregionären Brustkrebses**********
        String therapyTitle="<html><b>Befunde und Therapie eines lokoregionären Brustkrebses</b></html>";
        table.addTitle(therapyTitle);
        table.add(therapyTitle,"Lokalisation",null);
        table.add("Lokalisation","Intramammär", dto.getLokoregionaerenBkPnpOld().isLocalIntramammaer() ? "Ja" : "Nein");
        table.add("Lokalisation","Thoraxwand", dto.getLokoregionaerenBkPnpOld().isLocalThoraxwand() ? "Ja" : "Nein");
        table.add("Lokalisation","Axilla", dto.getLokoregionaerenBkPnpOld().isLocalAxilla() ? "Ja" : "Nein");
        table.add(therapyTitle,"Andauernde oder abgeschlossene Therapie",null);
        table.add("Andauernde oder abgeschlossene Therapie","Keine ", dto.getLokoregionaerenBkPnpOld().isTherapyNothing() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Präoperativ ", dto.getLokoregionaerenBkPnpOld().isTherapyPraeoperativ() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Exzision ", dto.getLokoregionaerenBkPnpOld().isTherapyExzision() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Mastektomie ", dto.getLokoregionaerenBkPnpOld().isTherapyMastektomie() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Strahlentherapie ", dto.getLokoregionaerenBkPnpOld().isTherapyRadiotherapy() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Chemotherapie ", dto.getLokoregionaerenBkPnpOld().isTherapyChemotherapy() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Endokrine Therapie ", dto.getLokoregionaerenBkPnpOld().isTherapyEndocrinetherapy() ? "Ja" : "Nein");
        table.add("Andauernde oder abgeschlossene Therapie","Anderes Vorgehen ", dto.getLokoregionaerenBkPnpOld().isTherapyOther() ? "Ja" : "Nein");
        //****Befunde und Therapie von Fernmetastasen**********
        String fernmetaTitle="<html><b>Befunde und Therapie von Fernmetastasen</b></html>";
        table.addTitle(fernmetaTitle);
        // The trailing-space label "Lokalisation " keeps this metastasis group apart from the
        // locoregional "Lokalisation" group above.
        table.add(fernmetaTitle,"Lokalisation ", null);
        table.add("Lokalisation ","Leber  ", dto.getFernmetastasenBkPnpOld().isLocalHepatic() ? "Ja" : "Nein");
        table.add("Lokalisation ","Lunge  ", dto.getFernmetastasenBkPnpOld().isLocalLunge() ? "Ja" : "Nein");
        table.add("Lokalisation ","Knochen  ", dto.getFernmetastasenBkPnpOld().isLocalBones() ? "Ja" : "Nein");
        table.add("Lokalisation ","Andere  ", dto.getFernmetastasenBkPnpOld().isLocalOther() ? "Ja" : "Nein");
        table.add(fernmetaTitle,"Therapie ", null);
        table.add("Therapie ","Operativ  ", dto.getFernmetastasenBkPnpOld().isTherapyOperativ() ? "Ja" : "Nein");
        table.add("Therapie ","Strahlentherapie  ", dto.getFernmetastasenBkPnpOld().isTherapyRadiotherapy() ? "Ja" : "Nein");
        table.add("Therapie ","Chemotherapie  ", dto.getFernmetastasenBkPnpOld().isTherapyChemotherapy() ? "Ja" : "Nein");
        table.add("Therapie ","Endokrine Therapie  ", dto.getFernmetastasenBkPnpOld().isTherapyEndocrinetherapy() ? "Ja" : "Nein");
        table.add("Therapie ","Andere   ", dto.getFernmetastasenBkPnpOld().isTherapyOther() ? "Ja" : "Nein");
        table.add("Therapie ","Keine   ", dto.getFernmetastasenBkPnpOld().isTherapyNothing() ? "Ja" : "Nein");
        table.add(fernmetaTitle,"Bisphosphonat-Therapie bei Knochenmetastasen ", null);
        table.add("Bisphosphonat-Therapie bei Knochenmetastasen ","Ja", dto.getFernmetastasenBkPnpOld().isBisphosphonatYes() ? "Ja" : "Nein");
        table.add("Bisphosphonat-Therapie bei Knochenmetastasen ","Nein", dto.getFernmetastasenBkPnpOld().isBisphosphonatNo() ? "Ja" : "Nein");
        table.add("Bisphosphonat-Therapie bei Knochenmetastasen ","Kontraindikation", dto.getFernmetastasenBkPnpOld().isBisphosphonatKontra() ? "Ja" : "Nein");
        //****Befunde Sonstige Beratung und Behandlung**********
        String consultingTitle="<html><b>Sonstige Beratung und Behandlung</b></html>";
        table.addTitle(consultingTitle);
        // Consulting rows mirror addBKEdOldData, using the old Pnp therapy block for lymphoedema,
        // pain therapy, psychosocial information and recall date.
        table.add(consultingTitle,"Lymphödem", dto.getTherapyOtherBkPnpOld().getLymphoedem());
        table.add(consultingTitle,"Systematische Tumorschmerztherapie",null);
        table.add("Systematische Tumorschmerztherapie","Ja ", dto.getTherapyOtherBkPnpOld().isSystematicYes() ? "Ja" : "Nein");
        table.add("Systematische Tumorschmerztherapie","Nein ", dto.getTherapyOtherBkPnpOld().isSystematicNo() ? "Ja" : "Nein");
        table.add("Systematische Tumorschmerztherapie","Nicht erforderlich ", dto.getTherapyOtherBkPnpOld().isSystematicNotNeeded() ? "Ja" : "Nein");
        table.add(consultingTitle,"Information über psychosoziales Versogungsangebot erfolgt",null);
        table.add("Information über psychosoziales Versogungsangebot erfolgt","Ja  ", dto.getTherapyOtherBkPnpOld().isInformationsYes() ? "Ja" : "Nein");
        table.add("Information über psychosoziales Versogungsangebot erfolgt","Nein  ", dto.getTherapyOtherBkPnpOld().isInformationsNo() ? "Ja" : "Nein");
        table.add("Information über psychosoziales Versogungsangebot erfolgt","Abgelehnt  ", dto.getTherapyOtherBkPnpOld().isInformationsDeclined() ? "Ja" : "Nein");
        table.add(consultingTitle,"Geplantes Datum der nächsten Dokumentationserstellung", dto.getTherapyOtherBkPnpOld().getRecallDate() );

    }


    /**
     * Appends the older BK Vd layout: status, enrolment reason with adjuvant and therapy texts,
     * recurrence, contralateral and metastasis manifestations, lymphoedema, current status and
     * therapy groups, bisphosphonate therapy and consulting groups.
     */
    public void addBKVdOldData(DtoDocumentation dto) {

        table.addToColumnHeader(ModuleTranslator.modulesToStringAndType(dto.getDocumentModules(),dto));

        //***Dokumentationsstatus************
        String statTitle="<html><b>Dokumentationsstatus</b></html>";
        table.addTitle(statTitle);
        table.add(statTitle,getProp("DOC_GENERATED"),dto.getAdminState().getLatestCreated());
        table.add(statTitle,getProp("SIGNATURE_DATE"),dto.getDocumentationEnd().getDocumentationSignature());
        table.add(statTitle,"versendet am", dto.getState(EDmpModule.BK.getModuleNumber()).getDispatchedDate());
        // Recall date from the old Vd consulting block, repeated as the last row of the column.
        table.add(statTitle,"Nächste Dokumentationserstellung", dto.getConsultingBkVdOld().getRecallDate()  );

        //****Behandlungsstatus**********
        String stateTitle="<html><b>Behandlungsstatus</b></html>";
        table.addTitle(stateTitle);
        table.add(stateTitle,"Einschreibung erfolgt wegen", dto.getTherapyStateBkVdOld().getWriteInReason() );
        // Adjuvant completion and the three therapy rows are passed through as text from the old
        // Vd therapy-state block.
        table.add(stateTitle,"Adjuvante Therapie abgeschlossen", dto.getTherapyStateBkVdOld().getAdjuvanteTherapy());
        table.add(stateTitle,"Strahlentherapie", dto.getTherapyStateBkVdOld().getRadiotherapy());
        table.add(stateTitle,"Chemotherapie", dto.getTherapyStateBkVdOld().getChemotherapy());
        table.add(stateTitle,"Endokrine Therapie", dto.getTherapyStateBkVdOld().getEndocrinetherapy());
        //****Ereignisse**********
        String eventsTitle="<html><b>Behandlungsstatus</b></html>";
        table.addTitle(eventsTitle);
        table.add(eventsTitle,"Manifestation eines lokoregionären Rezidivs",null);
        // Each manifestation group starts with a date row followed by independent location or
        // no-flag rows rendered as Ja/Nein.
        table.add("Manifestation eines lokoregionären Rezidivs","Datum", dto.getEventsBkVdOld().getRezidivDate());
        table.add("Manifestation eines lokoregionären Rezidivs","Intramammär", dto.getEventsBkVdOld().isRezidivIntramam()?"Ja":"Nein" );
        table.add("Manifestation eines lokoregionären Rezidivs","Thoraxwand", dto.getEventsBkVdOld().isRezidivThorax()?"Ja":"Nein" );
        table.add("Manifestation eines lokoregionären Rezidivs","Axilla", dto.getEventsBkVdOld().isRezidivAxilla()?"Ja":"Nein" );
        table.add("Manifestation eines lokoregionären Rezidivs","Keine", dto.getEventsBkVdOld().isRezidivNo()?"Ja":"Nein");
        table.add(eventsTitle,"Manifestation eines kontralateralen Brustkrebs",null);
        table.add("Manifestation eines kontralateralen Brustkrebs","Datum", dto.getEventsBkVdOld().getKontralBkDate());
        table.add("Manifestation eines kontralateralen Brustkrebs","Nein", dto.getEventsBkVdOld().isKontralBkNo()?"Ja":"Nein");
        // Metastasis group has five flag rows; its "Nein " label ends with a space, unlike the
        // contralateral group's "Nein".
        table.add(eventsTitle,"Manifestation von Fernmetastasen",null);
        table.add("Manifestation von Fernmetastasen","Datum", dto.getEventsBkVdOld().getMetastasisDate());
        table.add("Manifestation von Fernmetastasen","Leber", dto.getEventsBkVdOld().isMetastasisLiver()?"Ja":"Nein");
        table.add("Manifestation von Fernmetastasen","Lunge", dto.getEventsBkVdOld().isMetastasisLung()?"Ja":"Nein");
        table.add("Manifestation von Fernmetastasen","Knochen", dto.getEventsBkVdOld().isMetastasisBones()?"Ja":"Nein");
        table.add("Manifestation von Fernmetastasen","Andere", dto.getEventsBkVdOld().isMetastasisOther()?"Ja":"Nein");
        table.add("Manifestation von Fernmetastasen","Nein ", dto.getEventsBkVdOld().isMetastasisNo()?"Ja":"Nein");
        // Lymphoedema is a single text row directly under the events title.
        table.add(eventsTitle,"Lymphödem",dto.getEventsBkVdOld().getLymphoedem());
        //****Behandklung**********
        String treatmentTitle="<html><b>Behandlung</b></html>";
        table.addTitle(treatmentTitle);
        // Current treatment status: four independent flags, each a Ja/Nein row under the heading.
        table.add(treatmentTitle,"Aktueller Behandlungsstatus",null);
        table.add("Aktueller Behandlungsstatus","Vollremission", dto.getTherapyBkVdOld().isCurrentStateFull()?"Ja":"Nein");
        table.add("Aktueller Behandlungsstatus","Teilremission", dto.getTherapyBkVdOld().isCurrentStatePart()?"Ja":"Nein");
        table.add("Aktueller Behandlungsstatus","No change", dto.getTherapyBkVdOld().isCurrentStateNoChange()?"Ja":"Nein" );
        table.add("Aktueller Behandlungsstatus","Progress", dto.getTherapyBkVdOld().isCurrentStateProgress()?"Ja":"Nein");

        // Therapy since the last documentation uses eight flags under a long heading label that
        // each row repeats exactly.
        table.add(treatmentTitle,"Seit der letzten Dokumentation andauernde oder abgeschlossene Therapie",null);
        table.add("Seit der letzten Dokumentation andauernde oder abgeschlossene Therapie","Keine", dto.getTherapyBkVdOld().isLastNothing()?"Ja":"Nein");
        table.add("Seit der letzten Dokumentation andauernde oder abgeschlossene Therapie","Präoperativ", dto.getTherapyBkVdOld().isLastPraeoperativ()?"Ja":"Nein");
        table.add("Seit der letzten Dokumentation andauernde oder abgeschlossene Therapie","Exzision", dto.getTherapyBkVdOld().isLastExzision()?"Ja":"Nein");
        table.add("Seit der letzten Dokumentation andauernde oder abgeschlossene Therapie","Mastektomie", dto.getTherapyBkVdOld().isLastMastektomie()?"Ja":"Nein");
        table.add("Seit der letzten Dokumentation andauernde oder abgeschlossene Therapie","Strahlentherapie", dto.getTherapyBkVdOld().isLastRadiotherapy()?"Ja":"Nein");
        table.add("Seit der letzten Dokumentation andauernde oder abgeschlossene Therapie","Chemotherapie", dto.getTherapyBkVdOld().isLastChemotherapy()?"Ja":"Nein");
        table.add("Seit der letzten Dokumentation andauernde oder abgeschlossene Therapie","Endokrine Therapie", dto.getTherapyBkVdOld().isLastEndocrinetherapy()?"Ja":"Nein");
        table.add("Seit der letzten Dokumentation andauernde oder abgeschlossene Therapie","Anderes Vorgehen", dto.getTherapyBkVdOld().isLastOther()?"Ja":"Nein");

        table.add(treatmentTitle,"Therapie der Fernmetastasen",null);
        table.add("Therapie der Fernmetastasen","Operativ", dto.getTherapyBkVdOld().isTherapyOperativ()?"Ja":"Nein");
        table.add("Therapie der Fernmetastasen","Strahlentherapie", dto.getTherapyBkVdOld().isTherapyRadiotherapy()?"Ja":"Nein");
        table.add("Therapie der Fernmetastasen","Chemotherapie", dto.getTherapyBkVdOld().isTherapyChemotherapy()?"Ja":"Nein");
        table.add("Therapie der Fernmetastasen","Endokrine Therapie", dto.getTherapyBkVdOld().isTherapyEndocrinetherapy()?"Ja":"Nein");
        table.add("Therapie der Fernmetastasen","Andere", dto.getTherapyBkVdOld().isTherapyOther()?"Ja":"Nein");
        table.add("Therapie der Fernmetastasen","Keine", dto.getTherapyBkVdOld().isTherapyNothing()?"Ja":"Nein" );

        // Bisphosphonate labels end with one space, matching the newer Vd layout's spelling.
        table.add(treatmentTitle,"Bisphosphonattherapie bei Knochenmetastasen",null);
        table.add("Bisphosphonattherapie bei Knochenmetastasen","Ja ", dto.getTherapyBkVdOld().isBisphosphonattherapyYes()?"Ja":"Nein" );
        table.add("Bisphosphonattherapie bei Knochenmetastasen","Nein ", dto.getTherapyBkVdOld().isBisphosphonattherapyNo()?"Ja":"Nein" );
        table.add("Bisphosphonattherapie bei Knochenmetastasen","Kontraindikation ", dto.getTherapyBkVdOld().isBisphosphonattherapyKonta()?"Ja":"Nein" );

        //****Sonstige Beratung und Behandlung**********
        String consultingTitle="<html><b>Sonstige Beratung und Behandlung</b></html>";
        table.addTitle(consultingTitle);
        // Consulting groups use labels with two, three and four trailing spaces respectively, so
        // the Ja, Nein and Nicht erforderlich rows of the three groups are all distinct label
        // strings.
        table.add(consultingTitle,"Systematische Tumorschmerztherapie",null);
        table.add("Systematische Tumorschmerztherapie","Ja  ", dto.getConsultingBkVdOld().isPainTherapyYes()?"Ja":"Nein" );
        table.add("Systematische Tumorschmerztherapie","Nein  ", dto.getConsultingBkVdOld().isPainTherapyNo()?"Ja":"Nein"  );
        table.add("Systematische Tumorschmerztherapie","Nicht erforderlich  ", dto.getConsultingBkVdOld().isPainTherapyNotNeeded()?"Ja":"Nein"  );
        table.add(consultingTitle,"Mammographie seit letzter Dokumentation durchgeführt",null);
        table.add("Mammographie seit letzter Dokumentation durchgeführt","Ja   ", dto.getConsultingBkVdOld().isMammoYes()?"Ja":"Nein" );
        table.add("Mammographie seit letzter Dokumentation durchgeführt","Nein   ", dto.getConsultingBkVdOld().isMammoNo()?"Ja":"Nein"  );
        table.add("Mammographie seit letzter Dokumentation durchgeführt","Nicht erforderlich   ", dto.getConsultingBkVdOld().isMammoNotNeeded()?"Ja":"Nein" );
        table.add(consultingTitle,"Information über psychosoziales Versorgungsangebot erfolgt",null);
        table.add("Information über psychosoziales Versorgungsangebot erfolgt","Ja    ", dto.getConsultingBkVdOld().isInformationYes()?"Ja":"Nein" );
        table.add("Information über psychosoziales Versorgungsangebot erfolgt","Nein    ", dto.getConsultingBkVdOld().isInformationNo()?"Ja":"Nein");
        table.add("Information über psychosoziales Versorgungsangebot erfolgt","Nicht erforderlich    ", dto.getConsultingBkVdOld().isInformationNotNeeded()?"Ja":"Nein"  );
        // Planned next documentation repeats the recall date read from the same consulting block
        // as the status row.
        table.add(consultingTitle,"Geplantes Datum der nächsten Dokumentationserstellung", dto.getConsultingBkVdOld().getRecallDate() );

    }

}

/*
 * Builds, for one documentation view, a lookup from Swing component names to DTO property names,
 * and finds the DTO section object that a component's panel edits. The constructor first copies
 * every section reference of the view's DtoDocumentation into fields. It then fills the name map:
 * the general keys first, then one fill method for each module number the view reports. Module 2
 * also stores the BK subtype that later steers the BK lookups. Callers use callMap or getDtoName
 * to turn a component name into a property name, and getDtoClass to get the object that owns that
 * property. getDtoClass matches fragments of the panel view's string form and passes any name it
 * does not match to the BK lookup for the stored subtype.
 */
package com.cg.cgsw.dmp.client.documentation;

import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForAb;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForAbOld;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForAll;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForBk;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForBkOld;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForCopd;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForCr;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForDe;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForDm1;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForDm1Old;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForDm2;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForDm2Old;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForHi;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForKhk;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForKhkOld;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForOst;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForRa;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.JPanel;

/**
 * Links the documentation view's Swing components to the DTO in two ways: a component name maps to
 * a property name, and a component maps to the DTO section object of its panel. Each instance
 * holds its own name map, so which keys exist depends on the modules of its own document.
 */
public class DtoMapping {
  /**
   * Section references copied from the DTO by initClasses. getDtoClass returns adminState for
   * panels whose string form contains "DocStatusPanel" and adminData for
   * "AdministrationDataPanel", whatever modules the document has.
   */
  private DocumentationForAll.DtoDocumentationAdminState adminState;
  private DocumentationForAll.DtoDocumentationAdminData adminData;
  /**
   * getDtoClass returns these three for "GenAnamnesisPanel", "GeneralTherapyPanel" and
   * "FinishPanel". They are checked before any module-specific fragment.
   */
  private DocumentationForAll.DtoDocumentationAnamnesisAll anamnesisAll;
  private DocumentationForAll.DtoDocumentationTreatmentplanAll treatmentplanAll;
  private DocumentationForAll.DtoDocumentationEnd documentationEnd;

  /**
   * The current DM1 sections. getDtoClass returns them for panels containing "AnamnesisDMPanel",
   * "EventsDMPanel" (relevantDm1), "MedicationDMPanel", "TrainingDMPanel" and "TherapyDMPanel".
   */
  private DocumentationForDm1.DtoDocumentationAnamnesisDm1 anamnesisDm1;
  private DocumentationForDm1.DtoDocumentationRelevantDm1 relevantDm1;
  private DocumentationForDm1.DtoDocumentMedicamentDm1 medicamentDm1;
  private DocumentationForDm1.DtoDocumentationEducationDm1 educationDm1;
  private DocumentationForDm1.DtoDocumentationTreatmentplanDm1 treatmentplanDm1;

  private DocumentationForDm1Old.DtoDocumentationAnamnesisDm1Old anamnesisDm1Old;
  private DocumentationForDm1Old.DtoDocumentationRelevantDm1Old relevantDm1Old;
  private DocumentationForDm1Old.DtoDocumentMedicamentDm1Old medicamentDm1Old;
  private DocumentationForDm1Old.DtoDocumentationEducationDm1Old educationDm1Old;
  private DocumentationForDm1Old.DtoDocumentationTreatmentplanDm1Old treatmentplanDm1Old;

  /**
   * COPD sections, returned by getDtoClass for the "Copd…Panel" fragments. "CopdEventPanel" leads
   * to relevantCopd and "CopdTherapyPanel" to treatmentplanCopd.
   */
  private DocumentationForCopd.DtoDocumentationAnamnesisCopd anamnesisCopd;
  private DocumentationForCopd.DtoDocumentationEducationCopd educationCopd;
  private DocumentationForCopd.DtoDocumentationMedicamentCopd medicamentCopd;
  private DocumentationForCopd.DtoDocumentationRelevantCopd relevantCopd;
  private DocumentationForCopd.DtoDocumentationTreatmentplanCopd treatmentplanCopd;

  /**
   * AB sections, returned for the "Ab…Panel" fragments. "AbEventPanel" leads to relevantAb and
   * "AbTrainingPanel" to educationAb.
   */
  private DocumentationForAb.DtoDocumentationAnamnesisAb anamnesisAb;
  private DocumentationForAb.DtoDocumentationEducationAb educationAb;
  private DocumentationForAb.DtoDocumentationMedicamentAb medicamentAb;
  private DocumentationForAb.DtoDocumentationRelevantAb relevantAb;
  private DocumentationForAb.DtoDocumentationTreatmentplanAb treatmentplanAb;

  private DocumentationForAbOld.DtoDocumentationAnamnesisAbOld anamnesisAbOld;
  private DocumentationForAbOld.DtoDocumentationEducationAbOld educationAbOld;
  private DocumentationForAbOld.DtoDocumentationMedicamentAbOld medicamentAbOld;
  private DocumentationForAbOld.DtoDocumentationRelevantAbOld relevantAbOld;
  private DocumentationForAbOld.DtoDocumentationTreatmentplanAbOld treatmentplanAbOld;

  /**
   * KHK sections, returned for the "Khk…Panel" fragments. Note that the events panel fragment is
   * "KhkEventsPanel" (plural), unlike the AB and COPD ones.
   */
  private DocumentationForKhk.DtoDocumentationAnamnesisKhk anamnesisKhk;
  private DocumentationForKhk.DtoDocumentationEducationKhk educationKhk;
  private DocumentationForKhk.DtoDocumentationMedicamentKhk medicamentKhk;
  private DocumentationForKhk.DtoDocumentationRelevantKhk relevantKhk;
  private DocumentationForKhk.DtoDocumentationTreatmentplanKhk treatmentplanKhk;

  private DocumentationForKhkOld.DtoDocumentationAnamnesisKhkOld anamnesisKhkOld;
  private DocumentationForKhkOld.DtoDocumentationEducationKhkOld educationKhkOld;
  private DocumentationForKhkOld.DtoDocumentationMedicamentKhkOld medicamentKhkOld;
  private DocumentationForKhkOld.DtoDocumentationRelevantKhkOld relevantKhkOld;
  private DocumentationForKhkOld.DtoDocumentationTreatmentplanKhkOld treatmentplanKhkOld;

  /**
   * DM2 sections. They are reached through fragments that carry "DM2" before "Panel", such as
   * "AnamnesisDM2Panel", so the DM1 fragments above do not match them.
   */
  private DocumentationForDm2.DtoDocumentationAnamnesisDm2 anamnesisDm2;
  private DocumentationForDm2.DtoDocumentationRelevantDm2 relevantDm2;
  private DocumentationForDm2.DtoDocumentMedicamentDm2 medicamentDm2;
  private DocumentationForDm2.DtoDocumentationEducationDm2 educationDm2;
  private DocumentationForDm2.DtoDocumentationTreatmentplanDm2 treatmentplanDm2;

  private DocumentationForDm2Old.DtoDocumentationAnamnesisDm2Old anamnesisDm2Old;
  private DocumentationForDm2Old.DtoDocumentationRelevantDm2Old relevantDm2Old;
  private DocumentationForDm2Old.DtoDocumentMedicamentDm2Old medicamentDm2Old;
  private DocumentationForDm2Old.DtoDocumentationEducationDm2Old educationDm2Old;
  private DocumentationForDm2Old.DtoDocumentationTreatmentplanDm2Old treatmentplanDm2Old;

  /**
   * HI sections, returned for the "Hi…Panel" fragments in the same five-way split as AB and COPD.
   */
  private DocumentationForHi.DtoDocumentationAnamnesisHi anamnesisHi;
  private DocumentationForHi.DtoDocumentationEducationHi educationHi;
  private DocumentationForHi.DtoDocumentationMedicamentHi medicamentHi;
  private DocumentationForHi.DtoDocumentationRelevantHi relevantHi;
  private DocumentationForHi.DtoDocumentationTreatmentplanHi treatmentplanHi;

  /**
   * DE has four sections and no relevant-events section. getDtoClass reaches them through
   * "DeAnamnesisPanel", "DeEducationPanel", "DeMedicamentPanel" and "DeTherapyPanel".
   */
  private DocumentationForDe.DtoDocumentationAnamnesisDe anamnesisDe;
  private DocumentationForDe.DtoDocumentationEducationDe educationDe;
  private DocumentationForDe.DtoDocumentationMedicamentDe medicamentDe;
  private DocumentationForDe.DtoDocumentationTreatmentplanDe treatmentplanDe;

  /**
   * CR has no anamnesis section. otherTreatmentplanCr answers "CrOtherTherapyPanel" and therapyCr
   * answers "CrTherapyPanel".
   */
  private DocumentationForCr.DtoDocumentationEducationCr educationCr;
  private DocumentationForCr.DtoDocumentationMedicamentCr medicamentCr;
  private DocumentationForCr.DtoDocumentationOtherTreatmentplanCr otherTreatmentplanCr;
  private DocumentationForCr.DtoDocumentationTherapyCr therapyCr;
  private DocumentationForCr.DtoDocumentationRelevantCr relevantCr;

  /**
   * RA's medication section is the combined medicamentOtherRa, returned for
   * "RaMedicamentAndOtherPanel".
   */
  private DocumentationForRa.DtoDocumentationAnamnesisRa anamnesisRa;
  private DocumentationForRa.DtoDocumentationEducationRa educationRa;
  private DocumentationForRa.DtoDocumentationMedicamentOtherRa medicamentOtherRa;
  private DocumentationForRa.DtoDocumentationTreatmentplanRa treatmentplanRa;

  private DocumentationForOst.DtoDocumentationAnamnesisOst anamnesisOst;
  private DocumentationForOst.DtoDocumentationEducationOst educationOst;
  private DocumentationForOst.DtoDocumentationMedicamentOst medicamentOst;
  private DocumentationForOst.DtoDocumentationOtherTherapyOst otherTherapyOst;
  /**
   * Holds the value of dto.getTreatmentplanOst() despite its field name. getDtoClass returns it
   * for "OstTherapyPanel", while otherTherapyOst answers "OstOtherTherapyPanel".
   */
  private DocumentationForOst.DtoDocumentationTreatmentplanOst therapyOst;

  /**
   * BK sections used when type is ED. getBkClasses maps "BkTherapyPanel" to lokoregionaerenBk,
   * "BkTherapyMetastasisPanel" to fernmetastasenBk and "BkConsultingPanel" to therapyOtherBk.
   */
  private DocumentationForBk.DtoDocumentationAnamnesisBk anamnesisBk;
  private DocumentationForBk.DtoDocumentationAdjuvanteTreatmentBk adjuvanteBk;
  private DocumentationForBk.DtoDocumentationCurrentStateBk currentStateBk;
  private DocumentationForBk.DtoDocumentationTherapyFernmetastasenBk fernmetastasenBk;
  private DocumentationForBk.DtoDocumentationTherapyLokoregionaerenBk lokoregionaerenBk;
  private DocumentationForBk.DtoDocumentationTherapyOtherBk therapyOtherBk;
  /**
   * Returned for "BkPlannedTreatmentPanel" only when NewRecertificationHelper.isBK_2024_04 is true
   * for the view's DTO; the same condition guards the PNP and VD planned-treatment fields.
   */
  private DocumentationForBk.DtoDocumentationPlannedTreatmentBk plannedTreatmentBk;

  /**
   * The PNP counterparts of the ED fields above. getBkClasses picks them with the same panel
   * fragments when type is PNP.
   */
  private DocumentationForBk.DtoDocumentationAnamnesisBkPNP anamnesisBkPnp;
  private DocumentationForBk.DtoDocumentationAdjuvanteTreatmentBkPNP adjuvanteBkPnp;
  private DocumentationForBk.DtoDocumentationCurrentStateBkPNP currentStateBkPnp;
  private DocumentationForBk.DtoDocumentationTherapyFernmetastasenBkPNP fernmetastasenBkPnp;
  private DocumentationForBk.DtoDocumentationTherapyLokoregionaerenBkPNP lokoregionaerenBkPnp;
  private DocumentationForBk.DtoDocumentationTherapyOtherBkPNP therapyOtherBkPnp;
  private DocumentationForBk.DtoDocumentationPlannedTreatmentBkPnp plannedTreatmentBkPnp;

  /**
   * BK sections for type VD or VD_NE, which share one group. It has no anamnesis or adjuvant
   * section, so those panels fall through to the error log in getBkClasses.
   */
  private DocumentationForBk.DtoDocumentationTherapyStateBkVd therapyStateBkVd;
  private DocumentationForBk.DtoDocumentationEventsBkVd eventsBkVd;
  private DocumentationForBk.DtoDocumentationTherapyBkVd therapyBkVd;
  private DocumentationForBk.DtoDocumentationConsultingBkVd consultingBkVd;
  private DocumentationForBk.DtoDocumentationPlannedTreatmentBkVd plannedTreatmentBkVd;

  /**
   * Older BK sections. getBkClassesOld returns them using the same fragment and subtype rules as
   * getBkClasses, minus the planned-treatment branch.
   */
  private DocumentationForBkOld.DtoDocumentationAnamnesisBkOld anamnesisBkOld;
  private DocumentationForBkOld.DtoDocumentationAdjuvanteTreatmentBkOld adjuvanteBkOld;
  private DocumentationForBkOld.DtoDocumentationCurrentStateBkOld currentStateBkOld;
  private DocumentationForBkOld.DtoDocumentationTherapyFernmetastasenBkOld fernmetastasenBkOld;
  private DocumentationForBkOld.DtoDocumentationTherapyLokoregionaerenBkOld lokoregionaerenBkOld;
  private DocumentationForBkOld.DtoDocumentationTherapyOtherBkOld therapyOtherBkOld;

  private DocumentationForBkOld.DtoDocumentationAnamnesisBkPNPOld anamnesisBkPnpOld;
  private DocumentationForBkOld.DtoDocumentationAdjuvanteTreatmentBkPNPOld adjuvanteBkPnpOld;
  private DocumentationForBkOld.DtoDocumentationCurrentStateBkPNPOld currentStateBkPnpOld;
  private DocumentationForBkOld.DtoDocumentationTherapyFernmetastasenBkPNPOld fernmetastasenBkPnpOld;
  private DocumentationForBkOld.DtoDocumentationTherapyLokoregionaerenBkPNPOld lokoregionaerenBkPnpOld;
  private DocumentationForBkOld.DtoDocumentationTherapyOtherBkPNPOld therapyOtherBkPnpOld;

  private DocumentationForBkOld.DtoDocumentationTherapyStateBkVdOld therapyStateBkVdOld;
  private DocumentationForBkOld.DtoDocumentationEventsBkVdOld eventsBkVdOld;
  private DocumentationForBkOld.DtoDocumentationTherapyBkVdOld therapyBkVdOld;
  private DocumentationForBkOld.DtoDocumentationConsultingBkVdOld consultingBkVdOld;

  /**
   * The view that supplies everything this class reads: the DTO, the module list, the controller
   * used for the BK subtype, and the runtime model that finds a component's panel view.
   */
  private AbstractDocView docView;

  /**
   * The BK subtype. It is set only while fillMap handles module 2, so it stays null for documents
   * without that module. fillAllBkPanels, getBkClasses and getBkClassesOld all branch on it, and
   * with null none of their branches match.
   */
  private EDmpModuleTypeShort type;
  /**
   * Held by each DtoMapping on its own. The constructor adds the keys for its document's modules,
   * so keys of other documents do not appear here. When
   * two fills put the same key, the later put wins: "rbbTrainingYes" maps to "training" after the
   * BK fill and to "education" after the AB fill. Values are property names with a lower-case
   * first letter; callMap upper-cases that letter.
   */
  private HashMap<String, String> component2MethodMap;

  /**
   * docView must be assigned before fillMap runs, because fillMap reads the module list and the
   * controller through it. Both setup steps run here and nowhere else, so the fields and map
   * describe the document as it was when this object was built.
   */
  public DtoMapping(AbstractDocView docView) {
    this.docView = docView;

    // Each instance creates its own map.
    if (component2MethodMap == null) {
      // The field has no initializer, so it is null here and a fresh empty map is created before
      // any fill method writes into it.
      component2MethodMap = new HashMap<>();
    }

    // The section references are captured once. getDtoClass hands out these stored references and
    // does not call the DTO getters again.
    initClasses(docView.getDtoDoc());
    // Both calls ask docView for the DTO separately. fillMap passes it on only to
    // fillGeneralPanels.
    fillMap(docView.getDtoDoc());
  }

  /**
   * Copies each section getter's result into the matching field, one block per module and version.
   * This includes groups for modules that this document does not contain.
   */
  private void initClasses(DtoDocumentation dto) {
    this.adminState = dto.getAdminState();
    this.adminData = dto.getAdminData();
    this.anamnesisAll = dto.getAnamnesisAll();
    this.treatmentplanAll = dto.getTreatmentplanAll();
    this.documentationEnd = dto.getDocumentationEnd();

    this.anamnesisDm1 = dto.getAnamnesisDm1();
    this.treatmentplanDm1 = dto.getTreatmentplanDm1();
    this.relevantDm1 = dto.getRelevantDm1();
    this.medicamentDm1 = dto.getMedicamentDm1();
    this.educationDm1 = dto.getEducationDm1();

    this.anamnesisDm1Old = dto.getAnamnesisDm1Old();
    this.treatmentplanDm1Old = dto.getTreatmentplanDm1Old();
    this.relevantDm1Old = dto.getRelevantDm1Old();
    this.medicamentDm1Old = dto.getMedicamentDm1Old();
    this.educationDm1Old = dto.getEducationDm1Old();

    this.anamnesisCopd = dto.getAnamnesisCopd();
    this.educationCopd = dto.getEducationCopd();
    this.medicamentCopd = dto.getMedicamentCopd();
    this.relevantCopd = dto.getRelevantCopd();
    this.treatmentplanCopd = dto.getTreatmentplanCopd();

    this.anamnesisKhk = dto.getAnamnesisKhk();
    this.educationKhk = dto.getEducationKhk();
    this.medicamentKhk = dto.getMedicamentKhk();
    this.relevantKhk = dto.getRelevantKhk();
    this.treatmentplanKhk = dto.getTreatmentplanKhk();

    this.anamnesisKhkOld = dto.getAnamnesisKhkOld();
    this.educationKhkOld = dto.getEducationKhkOld();
    this.medicamentKhkOld = dto.getMedicamentKhkOld();
    this.relevantKhkOld = dto.getRelevantKhkOld();
    this.treatmentplanKhkOld = dto.getTreatmentplanKhkOld();

    this.anamnesisAb = dto.getAnamnesisAb();
    this.educationAb = dto.getEducationAb();
    this.medicamentAb = dto.getMedicamentAb();
    this.relevantAb = dto.getRelevantAb();
    this.treatmentplanAb = dto.getTreatmentplanAb();

    this.anamnesisAbOld = dto.getAnamnesisAbOld();
    this.educationAbOld = dto.getEducationAbOld();
    this.medicamentAbOld = dto.getMedicamentAbOld();
    this.relevantAbOld = dto.getRelevantAbOld();
    this.treatmentplanAbOld = dto.getTreatmentplanAbOld();

    this.anamnesisDm2 = dto.getAnamnesisDm2();
    this.treatmentplanDm2 = dto.getTreatmentplanDm2();
    this.relevantDm2 = dto.getRelevantDm2();
    this.medicamentDm2 = dto.getMedicamentDm2();
    this.educationDm2 = dto.getEducationDm2();

    this.anamnesisDm2Old = dto.getAnamnesisDm2Old();
    this.treatmentplanDm2Old = dto.getTreatmentplanDm2Old();
    this.relevantDm2Old = dto.getRelevantDm2Old();
    this.medicamentDm2Old = dto.getMedicamentDm2Old();
    this.educationDm2Old = dto.getEducationDm2Old();

    this.anamnesisHi = dto.getAnamnesisHi();
    this.educationHi = dto.getEducationHi();
    this.medicamentHi = dto.getMedicamentHi();
    this.relevantHi = dto.getRelevantHi();
    this.treatmentplanHi = dto.getTreatmentplanHi();

    this.anamnesisDe = dto.getAnamnesisDe();
    this.educationDe = dto.getEducationDe();
    this.medicamentDe = dto.getMedicamentDe();
    this.treatmentplanDe = dto.getTreatmentplanDe();

    this.educationCr = dto.getEducationCr();
    this.medicamentCr = dto.getMedicamentCr();
    this.otherTreatmentplanCr = dto.getOtherTreatmentplanCr();
    this.therapyCr = dto.getTherapyCr();
    this.relevantCr = dto.getRelevantCr();

    this.anamnesisRa = dto.getAnamnesisRa();
    this.educationRa = dto.getEducationRa();
    this.medicamentOtherRa = dto.getMedicamentOtherRa();
    this.treatmentplanRa = dto.getTreatmentplanRa();

    this.anamnesisOst = dto.getAnamnesisOst();
    this.educationOst = dto.getEducationOst();
    this.medicamentOst = dto.getMedicamentOst();
    this.otherTherapyOst = dto.getOtherTherapyOst();
    this.therapyOst = dto.getTreatmentplanOst();

    this.anamnesisBk = dto.getAnamnesisBk();
    this.adjuvanteBk = dto.getAdjuvanteBk();
    this.currentStateBk = dto.getCurrentStateBk();
    this.fernmetastasenBk = dto.getFernmetastasenBk();
    this.lokoregionaerenBk = dto.getLokoregionaerenBk();
    this.therapyOtherBk = dto.getTherapyOtherBk();
    this.plannedTreatmentBk = dto.getPlannedTreatmentBk();

    this.anamnesisBkPnp = dto.getAnamnesisBkPnp();
    this.adjuvanteBkPnp = dto.getAdjuvanteBkPnp();
    this.currentStateBkPnp = dto.getCurrentStateBkPnp();
    this.fernmetastasenBkPnp = dto.getFernmetastasenBkPnp();
    this.lokoregionaerenBkPnp = dto.getLokoregionaerenBkPnp();
    this.therapyOtherBkPnp = dto.getTherapyOtherBkPnp();
    this.plannedTreatmentBkPnp = dto.getPlannedTreatmentBkPnp();

    this.therapyStateBkVd = dto.getTherapyStateBkVd();
    this.eventsBkVd = dto.getEventsBkVd();
    this.therapyBkVd = dto.getTherapyBkVd();
    this.consultingBkVd = dto.getConsultingBkVd();
    this.plannedTreatmentBkVd = dto.getPlannedTreatmentBkVd();

    this.anamnesisBkOld = dto.getAnamnesisBkOld();
    this.adjuvanteBkOld = dto.getAdjuvanteBkOld();
    this.currentStateBkOld = dto.getCurrentStateBkOld();
    this.fernmetastasenBkOld = dto.getFernmetastasenBkOld();
    this.lokoregionaerenBkOld = dto.getLokoregionaerenBkOld();
    this.therapyOtherBkOld = dto.getTherapyOtherBkOld();

    this.anamnesisBkPnpOld = dto.getAnamnesisBkPnpOld();
    this.adjuvanteBkPnpOld = dto.getAdjuvanteBkPnpOld();
    this.currentStateBkPnpOld = dto.getCurrentStateBkPnpOld();
    this.fernmetastasenBkPnpOld = dto.getFernmetastasenBkPnpOld();
    this.lokoregionaerenBkPnpOld = dto.getLokoregionaerenBkPnpOld();
    this.therapyOtherBkPnpOld = dto.getTherapyOtherBkPnpOld();

    this.therapyStateBkVdOld = dto.getTherapyStateBkVdOld();
    this.eventsBkVdOld = dto.getEventsBkVdOld();
    this.therapyBkVdOld = dto.getTherapyBkVdOld();
    this.consultingBkVdOld = dto.getConsultingBkVdOld();
  }

  /**
   * Runs the general fill before any module fill, so a module key equal to a general key
   * overwrites it. "txtBodyHeight" is put by fillGeneralPanels and again by both BK fills, with
   * the same value "height" each time.
   */
  private void fillMap(DtoDocumentation dtoDoc) {

    fillGeneralPanels(dtoDoc);

    // An empty collection leaves only the general keys in the map, and type stays null.
    Collection<Integer> dmpModules = docView.getModules();

    // The iteration order of this collection decides which module's value a shared key ends with.
    // With modules 1 and 4, "TAH_YES" ends as "thrombozytenDm2Y" if 1 comes last and as
    // "thrombozytenY" if 4 comes last.
    for (Integer modul : dmpModules) {
      // The switch unboxes each Integer, so a null entry in the collection would throw a
      // NullPointerException here.
      switch (modul) {
      case 1:
        fillDMIIPanels();
        break;
      case 2:
        // type has to be set before fillAllBkPanels, which reads it to pick the key set. Module
        // number 2 is the only place type is set.
        type = docView.getController().getTypeAsEnum(2);
        fillAllBkPanels();
        break;
      case 3:
        fillKHKPanels();
        break;
      case 4:
        fillDMIPanels();
        break;
      case 5:
        fillABPanels();
        break;
      case 6:
        fillCOPDPanels();
        break;
      case 7:
        fillHIPanels();
        break;
      case 8:
        fillDEPanels();
        break;
      case 9:
        fillCRPanels();
        break;
      case 10:
        fillRAPanels();
        break;
      case 11:
        fillOSTPanels();
        break;
      // Module numbers outside 1 to 11 add no keys and are skipped silently.
      default:
        break;
      }
    }
  }

  /**
   * Chooses the BK key set from type. ED and PNP both get fillBKPanels, VD and VD_NE both get
   * fillBKVdPanels, and any other value, including null, adds no BK keys.
   */
  private void fillAllBkPanels() {
    // ED and PNP documents share one component set, so they use the same fill; the subtype only
    // matters later, when getBkClasses picks the section object.
    if (type == EDmpModuleTypeShort.ED) {
      fillBKPanels();
    }
    if (type == EDmpModuleTypeShort.PNP) {
      fillBKPanels();
    }
    // The two VD subtypes share both the key set here and the section group in getBkClasses.
    if (type == EDmpModuleTypeShort.VD || type == EDmpModuleTypeShort.VD_NE) {
      fillBKVdPanels();
    }
  }

  /**
   * Fills the KHK keys. Radio pairs such as "rbbChHIyes" and "rbbChHIno" share one property
   * ("heartFailure"), so both buttons of a group resolve to the same name. Checkbox families give
   * each option its own property.
   */
  private void fillKHKPanels() {
    component2MethodMap.put("cbbAngina", "anginaPectoris");
    component2MethodMap.put("cbbSerum", "serum");
    component2MethodMap.put("rbbChHIyes", "heartFailure");
    component2MethodMap.put("rbbChHIno", "heartFailure");
    component2MethodMap.put("txtLdl", "ldl");
    component2MethodMap.put("cmbLdlUnit", "ldlUnit");
    component2MethodMap.put("cbbInfarct", "eventsInfarct");
    component2MethodMap.put("cbbInstable", "eventsInstable");
    component2MethodMap.put("cbbStroke", "eventsStroke");
    component2MethodMap.put("cbbEventsNone", "eventsNone");

    // The two heart-attack radio keys resolve to "heartAttack", the same value the DM fills give
    // "CARDIACANFARCTION". The keys differ, so neither entry replaces the other.
    component2MethodMap.put("rbbHeartAttackYes", "heartAttack");
    component2MethodMap.put("rbbHeartAttackNo", "heartAttack");
    component2MethodMap.put("txtClinicCount", "inpatientTreatment");

    // The KHK medication keys end in "KHK", so they do not collide with the DM keys "TAH_YES",
    // "BB_YES" or "ACE_YES" when several modules are present.
    component2MethodMap.put("cbbTAHYesKHK", "thrombozytenKhkY");
    component2MethodMap.put("cbbTAHNoKHK", "thrombozytenKhkN");
    component2MethodMap.put("cbbTAHContraindicationKHK", "thrombozytenKhkK");
    component2MethodMap.put("cbbAntiKHK", "thrombozytenKhkOral");

    component2MethodMap.put("cbbBetablockerYesKHK", "betaKhkY");
    component2MethodMap.put("cbbBetablockerNoKHK", "betaKhkN");
    component2MethodMap.put("cbbBetablockerContraindicationKHK", "betaKhkK");

    component2MethodMap.put("cbbACEYesKHK", "aceKhkY");
    component2MethodMap.put("cbbACENoKHK", "aceKhkN");
    component2MethodMap.put("cbbACEContraindicationKHK", "aceKhkK");
    component2MethodMap.put("cbbACEAT1KHK", "aceKhkAT");
    component2MethodMap.put("cbbACEARBKHK", "aceKhkARB");

    // Five ASD options, three ATS options and five GSD options each map to their own property,
    // unlike the radio groups above.
    component2MethodMap.put("cbbASDHigh", "asdKhkHigh");
    component2MethodMap.put("cbbASDModerate", "asdKhkModerate");
    component2MethodMap.put("cbbASDLow", "asdKhkLow");
    component2MethodMap.put("cbbASDNoStatin", "asdKhkNoStatin");
    component2MethodMap.put("cbbASDKontra", "asdKhkKontra");

    component2MethodMap.put("cbbATSHighStrategy", "atsKhkHighStrategy");
    component2MethodMap.put("cbbATSTargetStrategy", "atsKhkTargetStrategy");
    component2MethodMap.put("cbbATSNoStrategy", "atsKhkNoStrategy");

    component2MethodMap.put("cbbGSDIncreasePhase", "gsdKhkIncreasePhase");
    component2MethodMap.put("cbbGSDTargetReached", "gsdKhkTargetReached");
    component2MethodMap.put("cbbGSDKontra", "gsdKhkKontra");
    component2MethodMap.put("cbbGSDRejection", "gsdKhkRejection");
    component2MethodMap.put("cbbGSDNoReason", "gsdKhkNoReason");

    component2MethodMap.put("rbbBeforeDMPYes", "beforeDMP");
    component2MethodMap.put("rbbBeforeDMPNo", "beforeDMP");

    // The value begins with an upper-case letter, so callMap returns "EducationRec" unchanged,
    // while getDtoName also returns "EducationRec".
    component2MethodMap.put("rbbEducationRecYes", "EducationRec");
    component2MethodMap.put("rbbEducationRecNo", "EducationRec");

    component2MethodMap.put("cbbRecommDiabetes", "diabetesEducation");
    component2MethodMap.put("cbbRecommHypertony", "hypertonieEducation");
    component2MethodMap.put("cbbRecommNeither", "noEducation");

    component2MethodMap.put("cbbDiaTraining", "diabetes");
    component2MethodMap.put("cbbHypoTraining", "hypertonie");
    component2MethodMap.put("cbbRecTraining", "recTraining");

    component2MethodMap.put("cbbExerciseYes", "exerciseKhkYes");
    component2MethodMap.put("cbbExerciseNo", "exerciseKhkNo");
    component2MethodMap.put("cbbExerciseNotPossible", "exerciseKhkNotPossible");

    // These three values are plain words ("yes", "no", "notNeeded") rather than KHK-prefixed
    // names; only the key tells them apart from other modules' entries.
    component2MethodMap.put("cbbCheckYes", "yes");
    component2MethodMap.put("cbbChectNo", "no");
    component2MethodMap.put("cbbCheckNeedless", "notNeeded");

    // Every module fill maps its own interval combo and next-date calendar to "intervall" and
    // "recallDate". The keys carry the module suffix, so all of them can sit in the map together.
    component2MethodMap.put("cmbDocIntervalKhk", "intervall");
    component2MethodMap.put("clddateForNextDocKhk", "recallDate");
  }

  /**
   * Fills the BK keys for the ED and PNP subtypes. A few keys are put twice with the same value
   * ("chbMastectomy" at both operation blocks), which leaves the entry unchanged. Keys shared with
   * fillBKVdPanels get identical values there.
   */
  private void fillBKPanels() {
    component2MethodMap.put("cbbState", "currentState");
    component2MethodMap.put("chbBet", "therapyBet");
    component2MethodMap.put("chbMastectomy", "therapyMastektomie");
    component2MethodMap.put("chbSLBiopsy", "therapySentinel");
    component2MethodMap.put("chbLymphonodectomy", "therapyAxilaere");
    component2MethodMap.put("chbTherapyOther", "therapyOther");
    component2MethodMap.put("chbNeither", "therapyNoOp");
    component2MethodMap.put("chbOperationPlanned", "therapyOperationPlanned");
    component2MethodMap.put("chbOperationNotPlanned", "therapyOperationNotPlanned");

    // The four manifestation-date text fields each map to their own date property.
    component2MethodMap.put("txtFirstManifestation", "dateManifestationPrimaertumor");
    component2MethodMap.put("txtManifestation", "dateManifestationKontralateralenBrustkrebs");
    component2MethodMap.put("txtRezidiv", "dateLokoregionaeresRezidiv");
    component2MethodMap.put("txtMetastasen", "dateFernmetastasen");

    // pT and pN options are separate checkboxes, each with its own property, whereas M, grading
    // and receptor below are radio groups that collapse onto one property each.
    component2MethodMap.put("cbPtx", "pTx");
    component2MethodMap.put("cbPtTis", "pTTis");
    component2MethodMap.put("cbPt0", "pT0");
    component2MethodMap.put("cbPt1", "pT1");
    component2MethodMap.put("cbPt2", "pT2");
    component2MethodMap.put("cbPt3", "pT3");
    component2MethodMap.put("cbPt4", "pT4");
    component2MethodMap.put("cbPtNoOp", "pTNoOp");

    component2MethodMap.put("cbPnX", "pNx");
    component2MethodMap.put("cbPn0", "pN0");
    component2MethodMap.put("cbPn1", "pN1");
    component2MethodMap.put("cbPn2", "pN2");
    component2MethodMap.put("cbPn3", "pN3");
    component2MethodMap.put("cbPnNoOp", "pNNoOp");

    // Both M radio buttons resolve to "m"; callMap turns that into "M".
    component2MethodMap.put("rbbM_0", "m");
    component2MethodMap.put("rbbM_1", "m");

    component2MethodMap.put("rbbGrading_1", "grading");
    component2MethodMap.put("rbbGrading_2", "grading");
    component2MethodMap.put("rbbGrading_3", "grading");
    component2MethodMap.put("rbbGrading_unknow", "grading");

    component2MethodMap.put("rbbRezeptorPositiv", "rezeptor");
    component2MethodMap.put("rbbRezeptorNegativ", "rezeptor");
    component2MethodMap.put("rbbRezeptorUnknow", "rezeptor");

    component2MethodMap.put("cbbTNMClass", "tnmClass");

    component2MethodMap.put("chbCAETAromataseInhibitors", "caetAromataseInhibitors");
    component2MethodMap.put("chbCAETTamoxifen", "caetTamoxifen");
    component2MethodMap.put("chbCAETOthers", "caetOthers");
    component2MethodMap.put("chbCAETNone", "caetNone");
    component2MethodMap.put("chbCAETEndocrineTherapyPlanned", "caetEndocrineTherapyPlanned");

    component2MethodMap.put("cbbSideEffectsNo", "sideEffectsNo");
    component2MethodMap.put("cbbSideEffectsNoAffliction", "sideEffectsNoAffliction");
    component2MethodMap.put("cbbSideEffectsMediumAffliction", "sideEffectsMediumAffliction");
    component2MethodMap.put("cbbSideEffectsStrongAffliction", "sideEffectsStrongAffliction");
    component2MethodMap.put("cbbSideEffectsNotAsked", "sideEffectsNotAsked");
    component2MethodMap.put("cbbContinuation", "continuation");

    component2MethodMap.put("cbbDXANotNormal", "dxaResultNotNormal");
    component2MethodMap.put("cbbDXANormal", "dxaResultNormal");
    component2MethodMap.put("cbbDXAUnknown", "dxaResultUnknown");

    // "chbNone" maps to "therapyNothing". In fillBKPanelsOld the same key gets the same value.
    component2MethodMap.put("chbNone", "therapyNothing");
    component2MethodMap.put("chbPreOp", "therapyPraeoperativ");
    component2MethodMap.put("chbExzision", "therapyExzision");
    component2MethodMap.put("chbMastectomy", "therapyMastektomie");
    component2MethodMap.put("chbRadioTherapy", "therapyRadiotherapy");
    component2MethodMap.put("chbChemoTherapy", "therapyChemotherapy");
    component2MethodMap.put("chbEndocrineTherapy", "therapyEndocrinetherapy");
    component2MethodMap.put("chbOtherTherapy", "therapyOther");

    component2MethodMap.put("chbMetastasisViszeral", "metastasisViszeral");
    component2MethodMap.put("chbMetastasisZNS", "metastasisZNS");
    component2MethodMap.put("chbMetastasisBones", "metastasisBones");
    component2MethodMap.put("chbMetastasisOthers", "metastasisOthers");
    // The bisphosphonate and denosumab checkboxes each carry their own Yes/No/Kontra property.
    component2MethodMap.put("chbMTyes", "bisphosphonatYes");
    component2MethodMap.put("chbMTno", "bisphosphonatNo");
    component2MethodMap.put("chbMTcontra", "bisphosphonatKontra");
    // Denosumab
    component2MethodMap.put("chbDenosumabYes", "denosumabYes");
    component2MethodMap.put("chbDenosumabNo", "denosumabNo");
    component2MethodMap.put("chbDenosumabContra", "denosumabKontra");

    component2MethodMap.put("rbbLymphodemYes", "lymphoedem");
    component2MethodMap.put("rbbLymphodemNo", "lymphoedem");
    component2MethodMap.put("cbbSymptomaticLymphOedem", "symptomaticLymphOedem");

    // This value lasts only if no later fill in the module loop writes the key: fillABPanels sets
    // it to "education", so module order decides which value remains.
    component2MethodMap.put("rbbTrainingYes", "training");
    component2MethodMap.put("rbbTrainingNo", "training");

    // Same key and value as in fillGeneralPanels, so this put changes nothing in practice.
    component2MethodMap.put("txtBodyHeight", "height");
    component2MethodMap.put("txtBodyWeight", "weight");

    // Six tumor-therapy checkboxes with one property each; fillBKVdPanels maps them to the same
    // values.
    component2MethodMap.put("cbbTherapyAnthrazykline", "tumorTherapyAnthrazykline");
    component2MethodMap.put("cbbTherapyTrastuzumab", "tumorTherapyTrastuzumab");
    component2MethodMap.put("cbbHer2Substances", "tumorTherapyHer2Substances");
    component2MethodMap.put("cbbTherapyLeftThoracicIrradiation", "tumorTherapyLeftThoracicIrradiation");
    component2MethodMap.put("cbbTherapyUnknown", "tumorTherapyUnknown");
    component2MethodMap.put("cbbTherapyNo", "tumorTherapyNo");

    // BK uses its own suffixed interval and recall keys, identical in both BK fills.
    component2MethodMap.put("cmbDocIntervalBk", "intervall");
    component2MethodMap.put("clddateForNextDocBk", "recallDate");
  }

  /**
   * Fills the BK keys for VD and VD_NE. It has no TNM, grading or operation keys. Instead it adds
   * relapse, contralateral breast cancer, metastasis localisation, biopsy and
   * bisphosphonate-therapy keys. Shared keys carry the same values as in fillBKPanels.
   */
  private void fillBKVdPanels() {
    component2MethodMap.put("cbbRegistrationBecauseOf", "writeInReason");
    component2MethodMap.put("chbCAETAromataseInhibitors", "caetAromataseInhibitors");
    component2MethodMap.put("chbCAETTamoxifen", "caetTamoxifen");
    component2MethodMap.put("chbCAETOthers", "caetOthers");
    component2MethodMap.put("chbCAETNone", "caetNone");
    component2MethodMap.put("chbCAETEndocrineTherapyPlanned", "caetEndocrineTherapyPlanned");

    component2MethodMap.put("cbbSideEffectsNo", "sideEffectsNo");
    component2MethodMap.put("cbbSideEffectsNoAffliction", "sideEffectsNoAffliction");
    component2MethodMap.put("cbbSideEffectsMediumAffliction", "sideEffectsMediumAffliction");
    component2MethodMap.put("cbbSideEffectsStrongAffliction", "sideEffectsStrongAffliction");
    component2MethodMap.put("cbbSideEffectsNotAsked", "sideEffectsNotAsked");
    component2MethodMap.put("cbbContinuation", "continuation");

    component2MethodMap.put("cbbDXANotNormal", "dxaResultNotNormal");
    component2MethodMap.put("cbbDXANormal", "dxaResultNormal");
    component2MethodMap.put("cbbDXAUnknown", "dxaResultUnknown");

    // A calendar field ("cldRelapse") gives the relapse date and four checkboxes give the relapse
    // sites, each with its own property.
    component2MethodMap.put("cldRelapse", "rezidivDate");
    component2MethodMap.put("cbbRelapseIntramam", "rezidivIntramam");
    component2MethodMap.put("cbbReplaseThorax", "rezidivThorax");
    component2MethodMap.put("cbbRelapseAxilla", "rezidivAxilla");
    component2MethodMap.put("cbbRelapseNone", "rezidivNo");

    // "cbbBreastCancer" maps to "kontralBkNo", next to the date field for the contralateral
    // finding.
    component2MethodMap.put("cldBreastCancer", "kontralBkDate");
    component2MethodMap.put("cbbBreastCancer", "kontralBkNo");

    // The localisation keys use "cbbLocalisation…" names, distinct from the "chbMetastasis…" keys
    // of fillBKPanels, so both sets could coexist in one map.
    component2MethodMap.put("cldMetastasisLocalisation", "localisationDate");
    component2MethodMap.put("cbbLocalisationViszeral", "localisationViszeral");
    component2MethodMap.put("cbbLocalisationZNS", "localisationZNS");
    component2MethodMap.put("cbbLocalisationBones", "localisationBones");
    component2MethodMap.put("cbbLocalisationOther", "localisationOther");
    component2MethodMap.put("cbbLocalisationNone", "localisationNo");

    component2MethodMap.put("rbbLymphodemYes", "lymphoedem");
    component2MethodMap.put("rbbLymphodemNo", "lymphoedem");
    component2MethodMap.put("cbbSymptomaticLymphOedem", "symptomaticLymphOedem");

    component2MethodMap.put("cbbBiopticMetastasisYes", "biopticMetastasisYes");
    component2MethodMap.put("cbbBiopticMetastasisNo", "biopticMetastasisNo");
    component2MethodMap.put("cbbBiopticMetastasisPlanned", "biopticMetastasisPlanned");

    // Bisphosphonate and denosumab use "cbb" prefixes here, unlike the "chb" keys in fillBKPanels,
    // so the two families do not overwrite each other.
    component2MethodMap.put("cbbBisphoYes", "bisphosphonattherapyYes");
    component2MethodMap.put("cbbBisphoNo", "bisphosphonattherapyNo");
    component2MethodMap.put("cbbBisphoContra", "bisphosphonattherapyKonta");
    // Denosumab
    component2MethodMap.put("cbbDenosumabYes", "denosumabYes");
    component2MethodMap.put("cbbDenosumabNo", "denosumabNo");
    component2MethodMap.put("cbbDenosumabContra", "denosumabKontra");

    // The same "training" value as fillBKPanels, so it is replaced by "education" if fillABPanels
    // runs after it in the module loop.
    component2MethodMap.put("rbbTrainingYes", "training");
    component2MethodMap.put("rbbTrainingNo", "training");

    component2MethodMap.put("cbbTherapyAnthrazykline", "tumorTherapyAnthrazykline");
    component2MethodMap.put("cbbTherapyTrastuzumab", "tumorTherapyTrastuzumab");
    component2MethodMap.put("cbbHer2Substances", "tumorTherapyHer2Substances");
    component2MethodMap.put("cbbTherapyLeftThoracicIrradiation", "tumorTherapyLeftThoracicIrradiation");
    component2MethodMap.put("cbbTherapyUnknown", "tumorTherapyUnknown");
    component2MethodMap.put("cbbTherapyNo", "tumorTherapyNo");

    component2MethodMap.put("txtBodyHeight", "height");
    component2MethodMap.put("txtBodyWeight", "weight");

    component2MethodMap.put("cmbDocIntervalBk", "intervall");
    component2MethodMap.put("clddateForNextDocBk", "recallDate");
  }

  /**
   * Fills the keys for module number 1. Many keys are upper-case constants ("HbA1C", "TAH_YES")
   * that fillDMIPanels uses too. The values here carry "Dm2", so whichever of the two fills runs
   * last owns each shared key, as the fillMap example shows.
   */
  private void fillDMIIPanels() {
    component2MethodMap.put("HbA1C", "hba1c");
    component2MethodMap.put("cmbHbA1cUnit", "hba1cUnit");
    // Three radio keys for the urine test resolve to one property, "urine"; pulse and sensibility
    // follow the same three-key pattern.
    component2MethodMap.put("URIN_TEST_NO", "urine");
    component2MethodMap.put("URIN_TEST_NEGATIV", "urine");
    component2MethodMap.put("URIN_TEST_POSITIV", "urine");

    component2MethodMap.put("NEPHROPATHIE", "nephropathie");
    component2MethodMap.put("NEUROPATHIE", "neuropathie");
    component2MethodMap.put("RETINOPATHIE", "retinopathie");

    component2MethodMap.put("PULSE_NOT", "pulseState");
    component2MethodMap.put("PULSE_POSITIV", "pulseState");
    component2MethodMap.put("PULSE_NEGATIV", "pulseState");

    component2MethodMap.put("SENSIBILITY_NOT", "sensibility");
    component2MethodMap.put("SENSIBILITY_POSITIV", "sensibility");
    component2MethodMap.put("SENSIBILITY_NEGATIV", "sensibility");

    // "txtEgfr" and the not-measured checkbox "cbbEgfrNot" have separate properties, so a value
    // and its not-measured flag are stored apart.
    component2MethodMap.put("txtEgfr", "egfr");
    component2MethodMap.put("cbbEgfrNot", "egfrNot");

    // The injection findings here are checkboxes with one property each. fillDMIPanels maps its
    // "rbbInjection…" radio keys to a single "injection", and the keys differ, so both sets can
    // exist.
    component2MethodMap.put("cbbInjectionNormal", "injectionNormal");
    component2MethodMap.put("cbbInjectionNotMeasured", "injectionNotMeasured");
    component2MethodMap.put("cbbInjectionNotNormal", "injectionNotNormal");

    component2MethodMap.put("IntervalFootInspectionYear", "intervalFootInspection");
    component2MethodMap.put("IntervalFootInspection6M", "intervalFootInspection");
    component2MethodMap.put("IntervalFootInspection3M", "intervalFootInspection");

    // Four ulcus radio keys resolve to "ulcus" and three infection radio keys to "infection".
    component2MethodMap.put("rbbUlcusSurface", "ulcus");
    component2MethodMap.put("rbbUlcusDeep", "ulcus");
    component2MethodMap.put("rbbUlcusNo", "ulcus");
    component2MethodMap.put("rbbUlcusNotMeasured", "ulcus");

    component2MethodMap.put("rbbInfectionYes", "infection");
    component2MethodMap.put("rbbInfectionNo", "infection");
    component2MethodMap.put("rbbInfectionNotMeasured", "infection");

    component2MethodMap.put("cbbMoreRiskUlcusFootDeformity", "moreRiskUlcusFootDeformity");
    component2MethodMap.put("cbbMoreRiskUlcusHyperkeratose", "moreRiskUlcusHyperkeratose");
    component2MethodMap.put("cbbMoreRiskUlcusZNUlcus", "moreRiskUlcusZNUlcus");
    component2MethodMap.put("cbbMoreRiskUlcusZNAmputation", "moreRiskUlcusZNAmputation");
    component2MethodMap.put("cbbMoreRiskUlcusYes", "moreRiskUlcusYes");
    component2MethodMap.put("cbbMoreRiskUlcusNo", "moreRiskUlcusNo");
    component2MethodMap.put("cbbMoreRiskUlcusNotMeasured", "moreRiskUlcusNotMeasured");

    // The event checkboxes map to plain names ("blind", "amputation", "stroke") that fillDMIPanels
    // also uses, so these keys give the same result whichever of the two runs last.
    component2MethodMap.put("RENALTHERAPY", "nephriticTherapy");
    component2MethodMap.put("BLIND", "blind");
    component2MethodMap.put("AMPUTATION", "amputation");
    component2MethodMap.put("CARDIACANFARCTION", "heartAttack");
    component2MethodMap.put("NEITHER", "noEvent");
    component2MethodMap.put("STROKE", "stroke");

    component2MethodMap.put("HYPOGLEV", "hypoglykaemie");
    component2MethodMap.put("HBA1CEV", "inpatientHba1c");
    component2MethodMap.put("DIABEV", "inpatientDiabetes");

    // Only this fill and fillDMIIOldPanels map the INSULIN keys with a "Dm2" value. fillDMIPanels
    // has none, so with modules 1 and 4 "INSULIN_YES" keeps "insulinDm2" in either order.
    component2MethodMap.put("INSULIN_YES", "insulinDm2");
    component2MethodMap.put("INSULIN_NO", "insulinDm2");
    component2MethodMap.put("INSULINDM", "insulinDm2DM");
    component2MethodMap.put("TAH_YES", "thrombozytenDm2Y");
    component2MethodMap.put("TAH_NO", "thrombozytenDm2N");
    component2MethodMap.put("TAHK", "thrombozytenDm2K");
    component2MethodMap.put("TAHDM", "thrombozytenDm2DM");
    component2MethodMap.put("cbbAnti", "thrombozytenOral");

    // With modules 1 and 4 together, "BB_YES" ends as "betaDm2Y" or "betaY" depending on which of
    // the two fills runs last, like the TAH keys.
    component2MethodMap.put("BB_YES", "betaDm2Y");
    component2MethodMap.put("BB_NO", "betaDm2N");
    component2MethodMap.put("BBK", "betaDm2K");
    component2MethodMap.put("BBDM", "betaDm2DM");

    component2MethodMap.put("ACE_YES", "aceDm2Y");
    component2MethodMap.put("ACE_NO", "aceDm2N");
    component2MethodMap.put("ACEK", "aceDm2K");
    component2MethodMap.put("ACEDM", "aceDm2DM");
    component2MethodMap.put("cbbACEAT1", "aceAt");
    component2MethodMap.put("cbbACEARB", "aceArb");

    component2MethodMap.put("HMG_YES", "hmgCoADm2Y");
    component2MethodMap.put("HMG_NO", "hmgCoADm2N");
    component2MethodMap.put("HMGK", "hmgCoADm2K");
    component2MethodMap.put("HMGDM", "hmgCoADm2DM");

    // "OTHER_YES" and "OTHER_NO" resolve to one property, "otherDm2". fillDMIPanels maps the same
    // keys to "other", so module order decides which one stays.
    component2MethodMap.put("OTHER_YES", "otherDm2");
    component2MethodMap.put("OTHER_NO", "otherDm2");
    component2MethodMap.put("OTHERDM", "otherDm2DM");
    component2MethodMap.put("OTHER_CONTRA", "otherDm2K");
    // The SGLT2, GLP receptor, glibenclamide, metformin and other-oral keys appear in no DM1 fill,
    // so their values here survive a later fillDMIPanels.
    component2MethodMap.put("cbbSglt2InhibitorYes", "sglt2InhibitorDm2Y");
    component2MethodMap.put("cbbSglt2InhibitorNo", "sglt2InhibitorDm2N");
    component2MethodMap.put("cbbSglt2InhibitorContra", "sglt2InhibitorDm2K");
    component2MethodMap.put("cbbGlpRezeptorYes", "glpRezeptorDm2Y");
    component2MethodMap.put("cbbGlpRezeptorNo", "glpRezeptorDm2N");
    component2MethodMap.put("cbbGlpRezeptorContra", "glpRezeptorDm2K");
    component2MethodMap.put("cbbGilbenYes", "glibenclamidDm2Y");
    component2MethodMap.put("cbbGilbenNo", "glibenclamidDm2N");
    component2MethodMap.put("cbGilbenK", "glibenclamidDm2K");
    component2MethodMap.put("cbGilbenDM", "glibenclamidDm2DM");
    component2MethodMap.put("cbbMetforminYes", "metforminDm2Y");
    component2MethodMap.put("cbbMetforminNo", "metforminDm2N");
    component2MethodMap.put("cbMetforminK", "metforminDm2K");
    component2MethodMap.put("cbMetforminDM", "metforminDm2DM");
    component2MethodMap.put("rbbOtherOralYes", "oralAntiDm2");
    component2MethodMap.put("rbbOtherOralNo", "oralAntiDm2");
    component2MethodMap.put("cbOtherOralK", "oralAntiDm2K");
    component2MethodMap.put("cbOtherOralDM", "oralAntiDm2DM");

    // The "_PREEXISTING" keys map to separate properties from the plain recommendation keys, so a
    // current and an earlier training answer are stored apart.
    component2MethodMap.put("RECOMENDATION_DMTRAININGS", "diabetesEducation");
    component2MethodMap.put("RECOMENDATION_HYPERTONYTRAININGS", "hypertonieEducation");
    component2MethodMap.put("NEITHERTRAININGS", "nothing");
    component2MethodMap.put("RECOMENDATION_DMTRAININGS_PREEXISTING", "diabetesPreExistingEducation");
    component2MethodMap.put("RECOMENDATION_HYPERTONYTRAININGS_PREEXISTING", "hypertoniePreExistingEducation");
    component2MethodMap.put("NEITHERTRAININGS_PREEXISTING", "nothingPreExisting");

    component2MethodMap.put("DMTRAINING", "diabetesState");
    component2MethodMap.put("HYPOTRAINING", "hypertonieState");

    // Three target radio keys resolve to "targetHba1c"; callMap turns it into "TargetHba1c".
    component2MethodMap.put("THERAPY_HB1AC_STOP", "targetHba1c");
    component2MethodMap.put("THERAPY_HB1AC_BACK", "targetHba1c");
    component2MethodMap.put("THERAPY_HB1AC_UP", "targetHba1c");
    component2MethodMap.put("THERAPY_RENAL_FINISHED", "ophtalmologieRealised");
    component2MethodMap.put("THERAPY_RENAL_NOTFINISHED", "ophtalmologieNotRealised");
    component2MethodMap.put("THERAPY_RENAL_INCLUDED", "ophtalmolotie");
    component2MethodMap.put("THERAPY_LETTER_NO", "diabetesNo");
    component2MethodMap.put("THERAPY_LETTER_FOOTSYNDROM", "diabetesFootSyndrome");
    component2MethodMap.put("THERAPY_LETTER_DIADOCTOR", "diabetesDoctor");
    // "THERAPY_LETTER_OTHER" gives "other", the same value fillDMIPanels gives "OTHER_YES", so
    // different keys here can lead to one property name.
    component2MethodMap.put("THERAPY_LETTER_OTHER", "other");
    component2MethodMap.put("cbbHospitalizationYes", "hospitalizationYes");
    component2MethodMap.put("cbbHospitalizationNo", "hospitalizationNo");
    component2MethodMap.put("cbbHospitalizationOccasioned", "hospitalizationOccasioned");

    // The DM2 interval and recall keys carry the "DM2" suffix, so they do not clash with the DM1
    // ones.
    component2MethodMap.put("cmbDocIntervalDM2", "intervall");
    component2MethodMap.put("clddateForNextDocDM2", "recallDate");
  }

  /**
   * Holds a smaller DM2 key set. Wherever a key also appears in fillDMIIPanels it gets the same
   * value. It lacks "cmbHbA1cUnit", eGFR, injection, foot, ulcus, "STROKE", SGLT2, GLP, the
   * pre-existing training keys and the hospitalization keys.
   */
  private void fillDMIIOldPanels() {
    component2MethodMap.put("HbA1C", "hba1c");
    component2MethodMap.put("URIN_TEST_NO", "urine");
    component2MethodMap.put("URIN_TEST_NEGATIV", "urine");
    component2MethodMap.put("URIN_TEST_POSITIV", "urine");

    component2MethodMap.put("NEPHROPATHIE", "nephropathie");
    component2MethodMap.put("NEUROPATHIE", "neuropathie");
    component2MethodMap.put("RETINOPATHIE", "retinopathie");

    component2MethodMap.put("PULSE_NOT", "pulseState");
    component2MethodMap.put("PULSE_POSITIV", "pulseState");
    component2MethodMap.put("PULSE_NEGATIV", "pulseState");

    component2MethodMap.put("SENSIBILITY_NOT", "sensibility");
    component2MethodMap.put("SENSIBILITY_POSITIV", "sensibility");
    component2MethodMap.put("SENSIBILITY_NEGATIV", "sensibility");

    component2MethodMap.put("RENALTHERAPY", "nephriticTherapy");
    component2MethodMap.put("BLIND", "blind");
    component2MethodMap.put("AMPUTATION", "amputation");
    component2MethodMap.put("CARDIACANFARCTION", "heartAttack");
    component2MethodMap.put("NEITHER", "noEvent");

    component2MethodMap.put("HYPOGLEV", "hypoglykaemie");
    component2MethodMap.put("HBA1CEV", "inpatientHba1c");
    component2MethodMap.put("DIABEV", "inpatientDiabetes");

    component2MethodMap.put("INSULIN_YES", "insulinDm2");
    component2MethodMap.put("INSULIN_NO", "insulinDm2");
    component2MethodMap.put("INSULINDM", "insulinDm2DM");
    component2MethodMap.put("TAH_YES", "thrombozytenDm2Y");
    component2MethodMap.put("TAH_NO", "thrombozytenDm2N");
    component2MethodMap.put("TAHK", "thrombozytenDm2K");
    component2MethodMap.put("TAHDM", "thrombozytenDm2DM");

    component2MethodMap.put("BB_YES", "betaDm2Y");
    component2MethodMap.put("BB_NO", "betaDm2N");
    component2MethodMap.put("BBK", "betaDm2K");
    component2MethodMap.put("BBDM", "betaDm2DM");

    component2MethodMap.put("ACE_YES", "aceDm2Y");
    component2MethodMap.put("ACE_NO", "aceDm2N");
    component2MethodMap.put("ACEK", "aceDm2K");
    component2MethodMap.put("ACEDM", "aceDm2DM");

    component2MethodMap.put("HMG_YES", "hmgCoADm2Y");
    component2MethodMap.put("HMG_NO", "hmgCoADm2N");
    component2MethodMap.put("HMGK", "hmgCoADm2K");
    component2MethodMap.put("HMGDM", "hmgCoADm2DM");

    component2MethodMap.put("OTHER_YES", "otherDm2");
    component2MethodMap.put("OTHER_NO", "otherDm2");
    component2MethodMap.put("OTHERDM", "otherDm2DM");
    component2MethodMap.put("cbbGilbenYes", "glibenclamidDm2Y");
    component2MethodMap.put("cbbGilbenNo", "glibenclamidDm2N");
    component2MethodMap.put("cbGilbenK", "glibenclamidDm2K");
    component2MethodMap.put("cbGilbenDM", "glibenclamidDm2DM");
    component2MethodMap.put("cbbMetforminYes", "metforminDm2Y");
    component2MethodMap.put("cbbMetforminNo", "metforminDm2N");
    component2MethodMap.put("cbMetforminK", "metforminDm2K");
    component2MethodMap.put("cbMetforminDM", "metforminDm2DM");
    component2MethodMap.put("rbbOtherOralYes", "oralAntiDm2");
    component2MethodMap.put("rbbOtherOralNo", "oralAntiDm2");
    component2MethodMap.put("cbOtherOralK", "oralAntiDm2K");
    component2MethodMap.put("cbOtherOralDM", "oralAntiDm2DM");

    component2MethodMap.put("RECOMENDATION_DMTRAININGS", "diabetesEducation");
    component2MethodMap.put("RECOMENDATION_HYPERTONYTRAININGS", "hypertonieEducation");
    component2MethodMap.put("NEITHERTRAININGS", "nothing");

    component2MethodMap.put("DMTRAINING", "diabetesState");
    component2MethodMap.put("HYPOTRAINING", "hypertonieState");

    component2MethodMap.put("THERAPY_HB1AC_STOP", "targetHba1c");
    component2MethodMap.put("THERAPY_HB1AC_BACK", "targetHba1c");
    component2MethodMap.put("THERAPY_HB1AC_UP", "targetHba1c");
    component2MethodMap.put("THERAPY_RENAL_FINISHED", "ophtalmologieRealised");
    component2MethodMap.put("THERAPY_RENAL_NOTFINISHED", "ophtalmologieNotRealised");
    component2MethodMap.put("THERAPY_RENAL_INCLUDED", "ophtalmolotie");
    component2MethodMap.put("THERAPY_LETTER_NO", "diabetesNo");
    component2MethodMap.put("THERAPY_LETTER_FOOTSYNDROM", "diabetesFootSyndrome");
    component2MethodMap.put("THERAPY_LETTER_DIADOCTOR", "diabetesDoctor");
    component2MethodMap.put("THERAPY_LETTER_OTHER", "other");

    component2MethodMap.put("cmbDocIntervalDM2", "intervall");
    component2MethodMap.put("clddateForNextDocDM2", "recallDate");
  }

  /**
   * Fills the keys that every document gets, whatever its modules. Because fillMap calls it first,
   * any module fill that reuses one of these keys overwrites it.
   */
  private void fillGeneralPanels(DtoDocumentation dtoDoc) {
    component2MethodMap.put("cldDocRegDate", "latestCreated");
    component2MethodMap.put("comboQuarter", "latestQuarterKbvModule");
    component2MethodMap.put("txtYear", "latestYearKbvModule");
    component2MethodMap.put("txtDocNumber", "dmpCase");

    // The administrative keys use upper-case constant names ("SETTLEMENT", "INSURANCE_NR",
    // "BSNR"), set apart from the prefixed component names.
    component2MethodMap.put("SETTLEMENT", "costunit");
    component2MethodMap.put("INSURANCE_NR", "insuranceNr");

    // The practice and hospital radio buttons share "praxisType", and the four sex radio buttons
    // below all share "patientSex".
    component2MethodMap.put("rbbPraxis", "praxisType");
    component2MethodMap.put("rbbHospital", "praxisType");
    component2MethodMap.put("HOSPITAL_ID", "ik");
    component2MethodMap.put("BSNR", "bsnr");
    component2MethodMap.put("LANR", "lanr");

    component2MethodMap.put("LASTNAME", "patientLastname");
    component2MethodMap.put("FIRSTNAME", "patientFirstname");
    component2MethodMap.put("txtBirthDate", "patientBirthday");
    component2MethodMap.put("rbbFemale", "patientSex");
    component2MethodMap.put("rbbMale", "patientSex");
    component2MethodMap.put("rbbUndefined", "patientSex");
    component2MethodMap.put("rbbDiverse", "patientSex");
    component2MethodMap.put("cbbDelegation", "representation");
    component2MethodMap.put("chbOtherDoctor", "doctorChange");

    // "txtInsuranceNr" maps to "costunitIk", while the upper-case "INSURANCE_NR" above maps to
    // "insuranceNr". The two keys differ only in spelling and case.
    component2MethodMap.put("txtInsuranceNr", "costunitIk");
    component2MethodMap.put("cbSystemChange", "systemChange");

    component2MethodMap.put("txtBodyHeight", "height");
    component2MethodMap.put("txtBodyWidth", "weight");
    component2MethodMap.put("txtBloodPressureSys", "bloodSystolisch");
    component2MethodMap.put("txtBloodPressureDia", "bloodDiastolisch");

    // Both smoker radio keys resolve to "smoker". The disease checkboxes each name their own
    // property, so several can be set together.
    component2MethodMap.put("rbbSmokerYes", "smoker");
    component2MethodMap.put("rbbSmokerNo", "smoker");
    component2MethodMap.put("cbHypertonie", "hypertoni");
    component2MethodMap.put("cbLipometabolism", "lipopathy");
    component2MethodMap.put("cbDiabetis", "diabetes");
    component2MethodMap.put("cbChronicCardiacDisease", "heartFailure");
    component2MethodMap.put("cbKHK", "khk");
    component2MethodMap.put("cbCOPD", "copd");
    component2MethodMap.put("cbAVK", "avk");
    component2MethodMap.put("cbAB", "ab");
    component2MethodMap.put("cbNoDisease", "noIllness");

    // "DOCINTERVAL" and "NEXTDOC" produce the same names ("intervall", "recallDate") as every
    // module's own interval and recall keys.
    component2MethodMap.put("CREATEDATE", "createDate");
    component2MethodMap.put("DOCINTERVAL", "intervall");
    component2MethodMap.put("TABACCOREDUCTION", "noTobacco");
    component2MethodMap.put("NUTRITIONCONSULANTION", "nutritionConsultation");
    component2MethodMap.put("BODYTRAINING", "bodyTraining");
    component2MethodMap.put("NEXTDOC", "recallDate");

    // The documentation state and signature date keys are the last entries of the general set.
    component2MethodMap.put("DOCSTATE", "documentationState");
    component2MethodMap.put("SIGNATURDATE", "documentationSignature");
  }

  /**
   * Fills the keys for module number 5. Several keys ("txtFEV1", "rbbTrainingYes", "cbbNone",
   * "cbbOther") also appear in other fills, so the module loop order decides their final values
   * when those modules are present too.
   */
  private void fillABPanels() {
    component2MethodMap.put("cbbAsthmaSymptomLast4Weeks", "asthmaSymptomsLast4Weeks");
    component2MethodMap.put("cbbMedicationUse", "medicationUse");
    component2MethodMap.put("rbbActivityRestrictionYes", "activityRestriction");
    component2MethodMap.put("rbbActivityRestrictionNo", "activityRestriction");
    component2MethodMap.put("rbbNightSleepDisturbanceYes", "nightSleepDisturbance");
    component2MethodMap.put("rbbNightSleepDisturbanceNo", "nightSleepDisturbance");

    // "txtFEV1" gives "fev1" here and in fillCOPDPanels, so this key resolves the same in either
    // order. The not-checked flags use different keys and properties in the two modules.
    component2MethodMap.put("txtFEV1", "fev1");
    component2MethodMap.put("cbbFEV1NotCheck", "fev1Realized");
    component2MethodMap.put("txtEmergencyValue", "treatmentAb");

    component2MethodMap.put("chbIgkDemand", "inhalativeSteroideNeeded");
    component2MethodMap.put("chbIgkPermanent", "inhalativeSteroideDM");
    component2MethodMap.put("chbIgkNone", "inhalativeSteroideNo");
    component2MethodMap.put("chbIgkContra", "inhalativeSteroideK");

    // The "cbbAchl…" keys here resolve to "shortBeta2SymAntiAb…". The COPD keys end in "Copd" and
    // go to "longBeta2Anti…", so the two sets never meet.
    component2MethodMap.put("cbbAchlOnDemand", "shortBeta2SymAntiAbNeeded");
    component2MethodMap.put("cbbAchlPermanent", "shortBeta2SymAntiAbDM");
    component2MethodMap.put("cbbAchlNone", "shortBeta2SymAntiAbNo");
    component2MethodMap.put("cbbAchlContra", "shortBeta2SymAntiAbK");

    component2MethodMap.put("cbbB2longOnDemandAB", "longBeta2SymAbNeeded");
    component2MethodMap.put("cbbB2longPermanent", "longBeta2SymAbDM");
    component2MethodMap.put("cbbB2longNone", "longBeta2SymAbNo");
    component2MethodMap.put("cbbB2longContra", "longBeta2SymAbK");

    component2MethodMap.put("chbSysGlukoDemand", "sysGlukoNeeded");
    component2MethodMap.put("chbSysGlukoPermanent", "sysGlukoDM");
    component2MethodMap.put("chbSysGlukoNone", "sysGlukoNo");
    component2MethodMap.put("chbSysGlukoContra", "sysGlukoK");

    // "cbbNone" gives "otherNo" and "cbbOther" gives "other". fillBKVdPanelsOld uses the same two
    // keys for metastasis properties.
    component2MethodMap.put("cbbNone", "otherNo");
    component2MethodMap.put("cbbSysGks", "otherSteroide");
    component2MethodMap.put("cbbOther", "other");

    component2MethodMap.put("rbbInhalationYes", "inhalation");
    component2MethodMap.put("rbbInhalationNo", "inhalation");

    // The pre-existing training radios get their own property, "trainingPreexisting", separate
    // from "education".
    component2MethodMap.put("rbbTrainingYes", "education");
    component2MethodMap.put("rbbTrainingNo", "education");
    component2MethodMap.put("rbbTrainingPreexistingNo", "trainingPreexisting");
    component2MethodMap.put("rbbTrainingPreexistingYes", "trainingPreexisting");
    component2MethodMap.put("cbbHypoTrainingAB", "recommendedEducation");

    component2MethodMap.put("rbbPlanYes", "selfPlan");
    component2MethodMap.put("rbbPlanNo", "selfPlan");

    component2MethodMap.put("cmbDocIntervalAb", "intervall");
    component2MethodMap.put("clddateForNextDocAb", "recallDate");

    // The four therapy-adjustment checkboxes map to separate properties; no other fill uses these
    // keys.
    component2MethodMap.put("cbbTherapyAdjustmentNone", "therapyAdjustmentNone");
    component2MethodMap.put("cbbTherapyAdjustmentIncrease", "therapyAdjustmentIncrease");
    component2MethodMap.put("cbbTherapyAdjustmentImprovement", "therapyAdjustmentImprovement");
    component2MethodMap.put("cbbTherapyAdjustmentReduction", "therapyAdjustmentReduction");
  }

  /**
   * Holds the older AB key set. It has peak flow instead of FEV1, "cbbAsthmaSymptom" instead of
   * the last-four-weeks combo, and the briefing radios. It lacks the activity, sleep and
   * therapy-adjustment keys.
   */
  private void fillABOldPanels() {
    component2MethodMap.put("cbbAsthmaSymptom", "asthmaSymptoms");
    component2MethodMap.put("txtPeakFlow", "peakFlow");
    // "cbbPeakFlowNotCheck" maps to the plain name "realized", while fillABPanels uses
    // "fev1Realized" for its not-checked box.
    component2MethodMap.put("cbbPeakFlowNotCheck", "realized");
    component2MethodMap.put("txtEmergencyValue", "treatmentAb");

    component2MethodMap.put("chbIgkDemand", "inhalativeSteroideNeeded");
    component2MethodMap.put("chbIgkPermanent", "inhalativeSteroideDM");
    component2MethodMap.put("chbIgkNone", "inhalativeSteroideNo");
    component2MethodMap.put("chbIgkContra", "inhalativeSteroideK");

    component2MethodMap.put("cbbAchlOnDemand", "shortBeta2SymAntiAbNeeded");
    component2MethodMap.put("cbbAchlPermanent", "shortBeta2SymAntiAbDM");
    component2MethodMap.put("cbbAchlNone", "shortBeta2SymAntiAbNo");
    component2MethodMap.put("cbbAchlContra", "shortBeta2SymAntiAbK");

    component2MethodMap.put("cbbB2longOnDemandAB", "longBeta2SymAbNeeded");
    component2MethodMap.put("cbbB2longPermanent", "longBeta2SymAbDM");
    component2MethodMap.put("cbbB2longNone", "longBeta2SymAbNo");
    component2MethodMap.put("cbbB2longContra", "longBeta2SymAbK");

    component2MethodMap.put("chbSysGlukoDemand", "sysGlukoNeeded");
    component2MethodMap.put("chbSysGlukoPermanent", "sysGlukoDM");
    component2MethodMap.put("chbSysGlukoNone", "sysGlukoNo");
    component2MethodMap.put("chbSysGlukoContra", "sysGlukoK");

    component2MethodMap.put("cbbNone", "otherNo");
    component2MethodMap.put("cbbSysGks", "otherSteroide");
    component2MethodMap.put("cbbOther", "other");

    component2MethodMap.put("rbbInhalationYes", "inhalation");
    component2MethodMap.put("rbbInhalationNo", "inhalation");

    component2MethodMap.put("rbbTrainingYes", "education");
    component2MethodMap.put("rbbTrainingNo", "education");
    component2MethodMap.put("cbbHypoTrainingAB", "recommendedEducation");

    component2MethodMap.put("rbbPlanYes", "selfPlan");
    component2MethodMap.put("rbbPlanNo", "selfPlan");

    // The briefing radio pair shares "abReciptionOder", which fillABPanels does not map.
    component2MethodMap.put("rbbBriefingYes", "abReciptionOder");
    component2MethodMap.put("rbbBriefingNo", "abReciptionOder");

    component2MethodMap.put("cmbDocIntervalAb", "intervall");
    component2MethodMap.put("clddateForNextDocAb", "recallDate");
  }

  /**
   * Fills the keys for module number 6. Most keys end in "Copd", so they keep apart from the AB
   * keys even where the values match ("inhalation", "education", "recommendedEducation").
   */
  private void fillCOPDPanels() {
    component2MethodMap.put("txtFEV1", "fev1");
    // "cbFEVNotPerformed" maps to "notRealized", a different key and property from AB's
    // "cbbFEV1NotCheck".
    component2MethodMap.put("cbFEVNotPerformed", "notRealized");
    // The osteoporosis-risk radio pair shares one property.
    component2MethodMap.put("OSTEOPOROSIS_RISK_YES", "osteoporosisRisk");
    component2MethodMap.put("OSTEOPOROSIS_RISK_NO", "osteoporosisRisk");

    component2MethodMap.put("txtEventExazerbationCopd", "exazerbationQuantity");
    component2MethodMap.put("txtEmergencyCopd", "treatmentCopd");

    // Short- and long-acting beta-2 and anticholinergic options each map to a Needed/DM/No/K
    // property group, following the checkbox pattern of the AB fill.
    component2MethodMap.put("cbbB2shortOnDemandCopd", "shortBeta2SymAntiNeeded");
    component2MethodMap.put("cbbB2shortPermanentCopd", "shortBeta2SymAntiDM");
    component2MethodMap.put("cbbB2shortNoneCopd", "shortBeta2SymAntiNo");
    component2MethodMap.put("cbbB2shortContraCopd", "shortBeta2SymAntiK");

    component2MethodMap.put("cbbB2longOnDemandCopd", "longBeta2SymNeeded");
    component2MethodMap.put("cbbB2longPermanentCopd", "longBeta2SymDM");
    component2MethodMap.put("cbbB2longNoneCopd", "longBeta2SymNo");
    component2MethodMap.put("cbbB2longContraCopd", "longBeta2SymK");

    component2MethodMap.put("cbbAchlOnDemandCopd", "longBeta2AntiNeeded");
    component2MethodMap.put("cbbAchlPermanentCopd", "longBeta2AntiDM");
    component2MethodMap.put("cbbAchlNoneCopd", "longBeta2AntiNo");
    component2MethodMap.put("cbbAchlContraCopd", "longBeta2AntiK");

    component2MethodMap.put("cbbNoneCopd", "otherNo");
    component2MethodMap.put("cbbTheophyllinCopd", "otherTheophyllin");
    component2MethodMap.put("cbbInhGksCopd", "otherInhalative");
    component2MethodMap.put("cbbSysGksCopd", "otherSystemische");
    component2MethodMap.put("cbbOtherCopd", "other");

    component2MethodMap.put("rbbInhalationYesCopd", "inhalation");
    component2MethodMap.put("rbbInhalationNoCopd", "inhalation");

    component2MethodMap.put("rbbTrainingYesCopd", "education");
    component2MethodMap.put("rbbTrainingNoCopd", "education");
    // Two combo keys lead to the same property, "recommendedEducation".
    component2MethodMap.put("cbbTrainingPerceivedModelCopd", "recommendedEducation");
    component2MethodMap.put("cbbTrainingPerceivedCopd", "recommendedEducation");
    component2MethodMap.put("cbbPreexistingEducation", "preexistingEducation");

    component2MethodMap.put("rbbBriefingYesCopd", "copdReciptionOder");
    component2MethodMap.put("rbbBriefingNoCopd", "copdReciptionOder");

    component2MethodMap.put("cmbDocIntervalCopd", "intervall");
    component2MethodMap.put("clddateForNextDocCopd", "recallDate");

    // The tobacco and body-training recommendation radio pairs each share one property;
    // "cmbTobaccoProgramParticipated" is a combo with its own.
    component2MethodMap.put("rbbRecommendationGiveUpTobaccoNo", "recommendationGiveUpTobacco");
    component2MethodMap.put("rbbRecommendationGiveUpTobaccoYes", "recommendationGiveUpTobacco");

    component2MethodMap.put("rbbRecommendationTobaccoProgramNo", "recommendationTobaccoProgram");
    component2MethodMap.put("rbbRecommendationTobaccoProgramYes", "recommendationTobaccoProgram");
    component2MethodMap.put("cmbTobaccoProgramParticipated", "tobaccoProgramParticipated");

    component2MethodMap.put("rbbRecommendationBodyTrainingNo", "recommendationBodyTraining");
    component2MethodMap.put("rbbRecommendationBodyTrainingYes", "recommendationBodyTraining");
  }

  /**
   * Fills the keys for module number 4. It reuses the upper-case DM keys of fillDMIIPanels but
   * gives values without "Dm2". It maps no INSULIN, glibenclamide, metformin, SGLT2 or GLP keys,
   * so those keep their DM2 values when both modules are present.
   */
  private void fillDMIPanels() {
    component2MethodMap.put("HbA1C", "hba1c");
    component2MethodMap.put("cmbHbA1cUnit", "hba1cUnit");
    component2MethodMap.put("URIN_TEST_NO", "urine");
    component2MethodMap.put("URIN_TEST_NEGATIV", "urine");
    component2MethodMap.put("URIN_TEST_POSITIV", "urine");
    // The albumin-creatinine radios (three keys to one property) appear only in this fill.
    component2MethodMap.put("rbbAlbuminKreatininYes", "albuminKreatinin");
    component2MethodMap.put("rbbAlbuminKreatininNo", "albuminKreatinin");
    component2MethodMap.put("rbbAlbuminKreatininNotTested", "albuminKreatinin");

    component2MethodMap.put("NEPHROPATHIE", "nephropathie");
    component2MethodMap.put("NEUROPATHIE", "neuropathie");
    component2MethodMap.put("RETINOPATHIE", "retinopathie");

    component2MethodMap.put("PULSE_NOT", "pulseState");
    component2MethodMap.put("PULSE_POSITIV", "pulseState");
    component2MethodMap.put("PULSE_NEGATIV", "pulseState");

    component2MethodMap.put("SENSIBILITY_NOT", "sensibility");
    component2MethodMap.put("SENSIBILITY_POSITIV", "sensibility");
    component2MethodMap.put("SENSIBILITY_NEGATIV", "sensibility");

    component2MethodMap.put("txtEgfr", "egfr");
    component2MethodMap.put("cbbEgfrNot", "egfrNot");

    // Here the injection findings are three radio keys sharing "injection". fillDMIIPanels uses
    // checkbox keys with one property each.
    component2MethodMap.put("rbbInjectionNormal", "injection");
    component2MethodMap.put("rbbInjectionNotMeasured", "injection");
    component2MethodMap.put("rbbInjectionNotNormal", "injection");

    component2MethodMap.put("IntervalFootInspectionYear", "intervalFootInspection");
    component2MethodMap.put("IntervalFootInspection6M", "intervalFootInspection");
    component2MethodMap.put("IntervalFootInspection3M", "intervalFootInspection");

    component2MethodMap.put("rbbUlcusSurface", "ulcus");
    component2MethodMap.put("rbbUlcusDeep", "ulcus");
    component2MethodMap.put("rbbUlcusNo", "ulcus");
    component2MethodMap.put("rbbUlcusNotMeasured", "ulcus");

    component2MethodMap.put("rbbInfectionYes", "infection");
    component2MethodMap.put("rbbInfectionNo", "infection");
    component2MethodMap.put("rbbInfectionNotMeasured", "infection");

    component2MethodMap.put("cbbMoreRiskUlcusFootDeformity", "moreRiskUlcusFootDeformity");
    component2MethodMap.put("cbbMoreRiskUlcusHyperkeratose", "moreRiskUlcusHyperkeratose");
    component2MethodMap.put("cbbMoreRiskUlcusZNUlcus", "moreRiskUlcusZNUlcus");
    component2MethodMap.put("cbbMoreRiskUlcusZNAmputation", "moreRiskUlcusZNAmputation");
    component2MethodMap.put("cbbMoreRiskUlcusYes", "moreRiskUlcusYes");
    component2MethodMap.put("cbbMoreRiskUlcusNo", "moreRiskUlcusNo");
    component2MethodMap.put("cbbMoreRiskUlcusNotMeasured", "moreRiskUlcusNotMeasured");

    component2MethodMap.put("RENALTHERAPY", "nephriticTherapy");
    component2MethodMap.put("BLIND", "blind");
    component2MethodMap.put("AMPUTATION", "amputation");
    component2MethodMap.put("CARDIACANFARCTION", "heartAttack");
    component2MethodMap.put("NEITHER", "noEvent");
    component2MethodMap.put("STROKE", "stroke");

    component2MethodMap.put("HYPOGLEV", "hypoglykaemie");
    component2MethodMap.put("HBA1CEV", "inpatientHba1c");
    component2MethodMap.put("DIABEV", "inpatientDiabetes");

    // Gives "TAH_YES" the value "thrombozytenY"; the fillMap comment traces how this competes with
    // the DM2 value.
    component2MethodMap.put("TAH_YES", "thrombozytenY");
    component2MethodMap.put("TAH_NO", "thrombozytenN");
    component2MethodMap.put("TAHK", "thrombozytenK");
    component2MethodMap.put("TAHDM", "thrombozytenDM");
    component2MethodMap.put("cbbAnti", "thrombozytenOral");

    component2MethodMap.put("BB_YES", "betaY");
    component2MethodMap.put("BB_NO", "betaN");
    component2MethodMap.put("BBK", "betaK");
    component2MethodMap.put("BBDM", "betaDM");

    // "cbbACEAT1" and "cbbACEARB" map to "aceAt" and "aceArb", exactly as in fillDMIIPanels, so
    // those two keys resolve the same in either order.
    component2MethodMap.put("ACE_YES", "aceY");
    component2MethodMap.put("ACE_NO", "aceN");
    component2MethodMap.put("ACEK", "aceK");
    component2MethodMap.put("ACEDM", "aceDM");
    component2MethodMap.put("cbbACEAT1", "aceAt");
    component2MethodMap.put("cbbACEARB", "aceArb");

    component2MethodMap.put("HMG_YES", "hmgCoAY");
    component2MethodMap.put("HMG_NO", "hmgCoAN");
    component2MethodMap.put("HMGK", "hmgCoAK");
    component2MethodMap.put("HMGDM", "hmgCoADM");

    // "OTHER_YES" and "OTHER_NO" share "other", which "THERAPY_LETTER_OTHER" also maps to.
    // "cbbThiaContraindication" supplies the K variant "otherK".
    component2MethodMap.put("OTHER_YES", "other");
    component2MethodMap.put("OTHER_NO", "other");
    component2MethodMap.put("OTHERDM", "otherDM");
    component2MethodMap.put("cbbThiaContraindication", "otherK");

    component2MethodMap.put("RECOMENDATION_DMTRAININGS", "diabetesEducation");
    component2MethodMap.put("RECOMENDATION_HYPERTONYTRAININGS", "hypertonieEducation");
    component2MethodMap.put("NEITHERTRAININGS", "nothing");
    component2MethodMap.put("RECOMENDATION_DMTRAININGS_PREEXISTING", "diabetesPreExistingEducation");
    component2MethodMap.put("RECOMENDATION_HYPERTONYTRAININGS_PREEXISTING", "hypertoniePreExistingEducation");
    component2MethodMap.put("NEITHERTRAININGS_PREEXISTING", "nothingPreExisting");

    component2MethodMap.put("DMTRAINING", "diabetesState");
    component2MethodMap.put("HYPOTRAINING", "hypertonieState");

    component2MethodMap.put("THERAPY_HB1AC_STOP", "targetHba1c");
    component2MethodMap.put("THERAPY_HB1AC_BACK", "targetHba1c");
    component2MethodMap.put("THERAPY_HB1AC_UP", "targetHba1c");
    component2MethodMap.put("THERAPY_RENAL_FINISHED", "ophtalmologieRealised");
    component2MethodMap.put("THERAPY_RENAL_NOTFINISHED", "ophtalmologieNotRealised");
    component2MethodMap.put("THERAPY_RENAL_INCLUDED", "ophtalmolotie");
    component2MethodMap.put("THERAPY_LETTER_NO", "diabetesNo");
    component2MethodMap.put("THERAPY_LETTER_FOOTSYNDROM", "diabetesFootSyndrome");
    component2MethodMap.put("THERAPY_LETTER_DIADOCTOR", "diabetesDoctor");
    component2MethodMap.put("THERAPY_LETTER_OTHER", "other");
    component2MethodMap.put("cbbHospitalizationYes", "hospitalizationYes");
    component2MethodMap.put("cbbHospitalizationNo", "hospitalizationNo");
    component2MethodMap.put("cbbHospitalizationOccasioned", "hospitalizationOccasioned");

    // DM1 has its own suffixed interval and recall keys.
    component2MethodMap.put("cmbDocIntervalDM1", "intervall");
    component2MethodMap.put("clddateForNextDocDM1", "recallDate");
  }

  /**
   * Holds the older DM1 key set, with the same values as fillDMIPanels for shared keys. It adds
   * INSULIN keys ("insulin", "insulinDM"), which fillDMIPanels does not map, and lacks the
   * albumin, eGFR, injection, foot, ulcus, "STROKE" and hospitalization keys.
   */
  private void fillDMIOldPanels() {
    component2MethodMap.put("HbA1C", "hba1c");
    component2MethodMap.put("cmbHbA1cUnit", "hba1cUnit");
    component2MethodMap.put("URIN_TEST_NO", "urine");
    component2MethodMap.put("URIN_TEST_NEGATIV", "urine");
    component2MethodMap.put("URIN_TEST_POSITIV", "urine");
    component2MethodMap.put("NEPHROPATHIE", "nephropathie");
    component2MethodMap.put("NEUROPATHIE", "neuropathie");
    component2MethodMap.put("RETINOPATHIE", "retinopathie");

    component2MethodMap.put("PULSE_NOT", "pulseState");
    component2MethodMap.put("PULSE_POSITIV", "pulseState");
    component2MethodMap.put("PULSE_NEGATIV", "pulseState");

    component2MethodMap.put("SENSIBILITY_NOT", "sensibility");
    component2MethodMap.put("SENSIBILITY_POSITIV", "sensibility");
    component2MethodMap.put("SENSIBILITY_NEGATIV", "sensibility");

    component2MethodMap.put("RENALTHERAPY", "nephriticTherapy");
    component2MethodMap.put("BLIND", "blind");
    component2MethodMap.put("AMPUTATION", "amputation");
    component2MethodMap.put("CARDIACANFARCTION", "heartAttack");
    component2MethodMap.put("NEITHER", "noEvent");

    component2MethodMap.put("HYPOGLEV", "hypoglykaemie");
    component2MethodMap.put("HBA1CEV", "inpatientHba1c");
    component2MethodMap.put("DIABEV", "inpatientDiabetes");

    // Unlike the DM2 fills, the INSULIN keys here map to "insulin" and "insulinDM" without a "Dm2"
    // part.
    component2MethodMap.put("INSULIN_YES", "insulin");
    component2MethodMap.put("INSULIN_NO", "insulin");
    component2MethodMap.put("INSULINDM", "insulinDM");
    component2MethodMap.put("TAH_YES", "thrombozytenY");
    component2MethodMap.put("TAH_NO", "thrombozytenN");
    component2MethodMap.put("TAHK", "thrombozytenK");
    component2MethodMap.put("TAHDM", "thrombozytenDM");

    component2MethodMap.put("BB_YES", "betaY");
    component2MethodMap.put("BB_NO", "betaN");
    component2MethodMap.put("BBK", "betaK");
    component2MethodMap.put("BBDM", "betaDM");

    component2MethodMap.put("ACE_YES", "aceY");
    component2MethodMap.put("ACE_NO", "aceN");
    component2MethodMap.put("ACEK", "aceK");
    component2MethodMap.put("ACEDM", "aceDM");

    component2MethodMap.put("HMG_YES", "hmgCoAY");
    component2MethodMap.put("HMG_NO", "hmgCoAN");
    component2MethodMap.put("HMGK", "hmgCoAK");
    component2MethodMap.put("HMGDM", "hmgCoADM");

    component2MethodMap.put("OTHER_YES", "other");
    component2MethodMap.put("OTHER_NO", "other");
    component2MethodMap.put("OTHERDM", "otherDM");

    component2MethodMap.put("RECOMENDATION_DMTRAININGS", "diabetesEducation");
    component2MethodMap.put("RECOMENDATION_HYPERTONYTRAININGS", "hypertonieEducation");
    component2MethodMap.put("NEITHERTRAININGS", "nothing");

    component2MethodMap.put("DMTRAINING", "diabetesState");
    component2MethodMap.put("HYPOTRAINING", "hypertonieState");

    component2MethodMap.put("THERAPY_HB1AC_STOP", "targetHba1c");
    component2MethodMap.put("THERAPY_HB1AC_BACK", "targetHba1c");
    component2MethodMap.put("THERAPY_HB1AC_UP", "targetHba1c");
    component2MethodMap.put("THERAPY_RENAL_FINISHED", "ophtalmologieRealised");
    component2MethodMap.put("THERAPY_RENAL_NOTFINISHED", "ophtalmologieNotRealised");
    component2MethodMap.put("THERAPY_RENAL_INCLUDED", "ophtalmolotie");
    component2MethodMap.put("THERAPY_LETTER_NO", "diabetesNo");
    component2MethodMap.put("THERAPY_LETTER_FOOTSYNDROM", "diabetesFootSyndrome");
    component2MethodMap.put("THERAPY_LETTER_DIADOCTOR", "diabetesDoctor");
    component2MethodMap.put("THERAPY_LETTER_OTHER", "other");

    component2MethodMap.put("cmbDocIntervalDM1", "intervall");
    component2MethodMap.put("clddateForNextDocDM1", "recallDate");
  }

  /**
   * Fills the keys for module number 7. NYHA classes are four checkboxes with separate properties.
   * ACE and beta blocker each combine a Yes/No/Contraindication group with four target-dose flags.
   */
  private void fillHIPanels() {
    component2MethodMap.put("cbbNYHA1", "nyha1");
    component2MethodMap.put("cbbNYHA2", "nyha2");
    component2MethodMap.put("cbbNYHA3", "nyha3");
    component2MethodMap.put("cbbNYHA4", "nyha4");
    component2MethodMap.put("rbbSerumElectrolyteYes", "serumElectrolyte");
    component2MethodMap.put("rbbSerumElectrolyteNo", "serumElectrolyte");
    component2MethodMap.put("txtInpatientTreatment", "inpatientTreatment");

    component2MethodMap.put("cbbACEYes", "aceYes");
    component2MethodMap.put("cbbACENo", "aceNo");
    component2MethodMap.put("cbbACEContraindication", "aceContraindication");
    // "cbbACEArb" differs in case from the DM key "cbbACEARB". HashMap keys compare
    // case-sensitively, so both entries exist even though both give "aceArb".
    component2MethodMap.put("cbbACEArb", "aceArb");
    component2MethodMap.put("cbbACETargetDoseReached", "aceTDReached");
    component2MethodMap.put("cbbACETargetDoseNotReached", "aceTDNotReached");
    component2MethodMap.put("cbbACETargetDoseTitration", "aceTDTitration");
    component2MethodMap.put("cbbACETargetDoseMaxReached", "aceTDMaxReached");
    component2MethodMap.put("cbbBetablockerYes", "betablockerYes");
    component2MethodMap.put("cbbBetablockerNo", "betablockerNo");
    component2MethodMap.put("cbbBetablockerContraindication", "betablockerContraindication");
    component2MethodMap.put("cbbBetablockerTargetDoseReached", "betablockerTDReached");
    component2MethodMap.put("cbbBetablockerTargetDoseNotReached", "betablockerTDNotReached");
    component2MethodMap.put("cbbBetablockerTargetDoseTitration", "betablockerTDTitration");
    component2MethodMap.put("cbbBetablockerTargetDoseMaxReached", "betablockerTDMaxReached");

    // The HI training checkboxes and the perceived-training combo each map to their own
    // "hiTraining…" property.
    component2MethodMap.put("cbbHiTrainingYes", "hiTrainingYes");
    component2MethodMap.put("cbbHiTrainingNo", "hiTrainingNo");
    component2MethodMap.put("cbbHiTrainingAlreadyTaken", "hiTrainingAlreadyTaken");
    component2MethodMap.put("cmbTrainingPerceivedHi", "hiTrainingPerceived");

    component2MethodMap.put("cmbDocIntervalHi", "intervall");
    component2MethodMap.put("clddateForNextDocHi", "recallDate");

    // RA and OST map the same three body-training keys to the same values, so the order of modules
    // 7, 10 and 11 does not change these entries.
    component2MethodMap.put("cbbBodyTrainingYes", "bodyTrainingYes");
    component2MethodMap.put("cbbBodyTrainingNo", "bodyTrainingNo");
    component2MethodMap.put("cbbBodyTrainingNotPossible", "bodyTrainingNotPossible");

    // Weight-log options are three checkboxes, each with its own property.
    component2MethodMap.put("cbbWeightLogYes", "weightLogYes");
    component2MethodMap.put("cbbWeightLogNo", "weightLogNo");
    component2MethodMap.put("cbbWeightLogNotNeeded", "weightLogNotNeeded");
  }

  /**
   * Fills the keys for module number 8. Several values start with an upper-case letter
   * ("SeverityEpisodeED", "DurationCurrentEpisode"), which callMap returns unchanged.
   */
  private void fillDEPanels() {
    component2MethodMap.put("txtCurrentSymptoms", "currentSymptoms");
    // The ED severity group has three radio keys and the VD group four; each group shares one
    // property.
    component2MethodMap.put("rbbSeverityEpisodeEDLow", "SeverityEpisodeED");
    component2MethodMap.put("rbbSeverityEpisodeEDMedium", "SeverityEpisodeED");
    component2MethodMap.put("rbbSeverityEpisodeEDHigh", "SeverityEpisodeED");
    component2MethodMap.put("rbbSeverityEpisodeVDLow", "SeverityEpisodeVD");
    component2MethodMap.put("rbbSeverityEpisodeVDMedium", "SeverityEpisodeVD");
    component2MethodMap.put("rbbSeverityEpisodeVDHigh", "SeverityEpisodeVD");
    component2MethodMap.put("rbbSeverityEpisodeVDCurrentlyNot", "SeverityEpisodeVD");
    component2MethodMap.put("rbbDurationCurrentEpisodeMore", "DurationCurrentEpisode");
    component2MethodMap.put("rbbDurationCurrentEpisodeLess", "DurationCurrentEpisode");

    // The suicidality pair and the four psychotherapy radios each collapse onto one property.
    component2MethodMap.put("rbbSuicidalityYes", "suicidality");
    component2MethodMap.put("rbbSuicidalityNo", "suicidality");
    component2MethodMap.put("rbbPsychotherapyYes", "psychotherapy");
    component2MethodMap.put("rbbPsychotherapyNo", "psychotherapy");
    component2MethodMap.put("rbbPsychotherapyPlanned", "psychotherapy");
    component2MethodMap.put("rbbPsychotherapyNotWished", "psychotherapy");

    // Seven antidepressant status radios resolve to "currentAntidepressants".
    component2MethodMap.put("rbbCurrentAntidepressantsOngoingLess", "currentAntidepressants");
    component2MethodMap.put("rbbCurrentAntidepressantsOngoingMore", "currentAntidepressants");
    component2MethodMap.put("rbbCurrentAntidepressantsNo", "currentAntidepressants");
    component2MethodMap.put("rbbCurrentAntidepressantsCanceled", "currentAntidepressants");
    component2MethodMap.put("rbbCurrentAntidepressantsCompleted", "currentAntidepressants");
    component2MethodMap.put("rbbCurrentAntidepressantsContra", "currentAntidepressants");
    component2MethodMap.put("rbbCurrentAntidepressantsNotWished", "currentAntidepressants");

    component2MethodMap.put("rbbTrainingBeforeYes", "trainingBefore");
    component2MethodMap.put("rbbTrainingBeforeNo", "trainingBefore");

    // RA and OST map the same two keys to the same value, so module order does not affect them.
    component2MethodMap.put("rbbTrainingRecommendedYes", "trainingRecommended");
    component2MethodMap.put("rbbTrainingRecommendedNo", "trainingRecommended");

    component2MethodMap.put("cmbTrainingPerceived", "deTrainingPerceived");

    component2MethodMap.put("cmbDocIntervalDe", "intervall");
    component2MethodMap.put("clddateForNextDocDe", "recallDate");
  }

  /**
   * Fills the keys for module number 9. Values such as "PhysicallyYes" and "CPG3" already start
   * upper case, so callMap leaves them as they are.
   */
  private void fillCRPanels() {
    component2MethodMap.put("txtAcuteTreatment", "acuteTreatment");

    component2MethodMap.put("cmbDocIntervalCr", "intervall");
    component2MethodMap.put("clddateForNextDocCr", "recallDate");

    // The opioid and non-opioid options are separate checkbox families, each option with its own
    // "aksCr…" property.
    component2MethodMap.put("cbbAksOpioYesLonger", "aksCrOpioYesLonger");
    component2MethodMap.put("cbbAksOpioYesShorter", "aksCrOpioYesShorter");
    component2MethodMap.put("cbbAksOpioNo", "aksCrOpioNo");

    component2MethodMap.put("cbbAksNoOpioPermanent", "aksCrNoOpioPermanent");
    component2MethodMap.put("cbbAksNoOpioIfNeeded", "aksCrNoOpioIfNeeded");
    component2MethodMap.put("cbbAksNoOpioNo", "aksCrNoOpioNo");

    // The multimodal, KSS and completion radio pairs each share one property; "cmbKssParticipated"
    // is a combo with its own property.
    component2MethodMap.put("rbbMultimodalYes", "multimodal");
    component2MethodMap.put("rbbMultimodalNo", "multimodal");

    component2MethodMap.put("rbbKssYes", "kss");
    component2MethodMap.put("rbbKssNo", "kss");

    component2MethodMap.put("cmbKssParticipated", "kssParticipated");

    component2MethodMap.put("cbbPhysicallyYes", "PhysicallyYes");
    component2MethodMap.put("cbbPhysicallyNo", "PhysicallyNo");
    component2MethodMap.put("cbbPhysicallyNotPossible", "PhysicallyNotPossible");

    component2MethodMap.put("cmbReachedGoal", "reachedGoal");

    // The two CPG text fields map to "CPG3" and "CPG5"; getDtoName returns these names as stored,
    // upper case included.
    component2MethodMap.put("txtCPG3", "CPG3");
    component2MethodMap.put("txtCPG5", "CPG5");
    component2MethodMap.put("rbbCompletionYes", "completion");
    component2MethodMap.put("rbbCompletionNo", "completion");

  }

  /**
   * Fills the keys for module number 10. Its training radio groups share keys with DE and OST, and
   * every shared key carries the same value in each of those fills.
   */
  private void fillRAPanels() {
    component2MethodMap.put("txtDas28Value", "das28Value");

    // Both disease-duration radios share one property; the three glucocorticoid radios share
    // "glukoTherapy".
    component2MethodMap.put("rbbDiseaseLess", "diseaseDuration");
    component2MethodMap.put("rbbDiseaseMore", "diseaseDuration");
    component2MethodMap.put("rbbEvaluationOstRiskYes", "evaluationOstRisk");
    component2MethodMap.put("rbbEvaluationOstRiskNo", "evaluationOstRisk");

    component2MethodMap.put("rbbGlukoTherapyLess", "glukoTherapy");
    component2MethodMap.put("rbbGlukoTherapyMore", "glukoTherapy");
    component2MethodMap.put("rbbGlukoTherapyNo", "glukoTherapy");

    // Four DMARD radios share "DMARDTherapy", which begins upper case, so callMap returns it
    // unchanged.
    component2MethodMap.put("rbbDMARDTherapyYes", "DMARDTherapy");
    component2MethodMap.put("rbbDMARDTherapyNo", "DMARDTherapy");
    component2MethodMap.put("rbbDMARDTherapyKontra", "DMARDTherapy");
    component2MethodMap.put("rbbDMARDTherapyPause", "DMARDTherapy");

    component2MethodMap.put("cbbBodyTrainingYes", "bodyTrainingYes");
    component2MethodMap.put("cbbBodyTrainingNo", "bodyTrainingNo");
    component2MethodMap.put("cbbBodyTrainingNotPossible", "bodyTrainingNotPossible");

    // "trainingParticipatedBefore" is set only by this fill; DE's similar pair uses other keys and
    // "trainingBefore".
    component2MethodMap.put("rbbTrainingParticipatedBeforeYes", "trainingParticipatedBefore");
    component2MethodMap.put("rbbTrainingParticipatedBeforeNo", "trainingParticipatedBefore");

    component2MethodMap.put("rbbTrainingRecommendedYes", "trainingRecommended");
    component2MethodMap.put("rbbTrainingRecommendedNo", "trainingRecommended");

    // Here "trainingPerceived" comes from radio keys; the OST fill assigns it to
    // "cmbTrainingPerceivedOst".
    component2MethodMap.put("rbbTrainingPerceivedYes", "trainingPerceived");
    component2MethodMap.put("rbbTrainingPerceivedNo", "trainingPerceived");
    component2MethodMap.put("rbbTrainingPerceivedNotPossible", "trainingPerceived");
    component2MethodMap.put("rbbTrainingPerceivedNotRecommended", "trainingPerceived");

    component2MethodMap.put("cmbDocIntervalRa", "intervall");
    component2MethodMap.put("clddateForNextDocRa", "recallDate");
  }

  /**
   * Fills the keys for module number 11. Fracture and fall questions are radio pairs with one
   * property each, and fracture sites and medications are checkboxes with one property per option.
   */
  private void fillOSTPanels() {
    component2MethodMap.put("rbbFractureLastMonthsYes", "fractureLastMonths");
    component2MethodMap.put("rbbFractureLastMonthsNo", "fractureLastMonths");
    component2MethodMap.put("rbbFractureLastDocumentationYes", "fractureLastDocumentation");
    component2MethodMap.put("rbbFractureLastDocumentationNo", "fractureLastDocumentation");

    component2MethodMap.put("cbbFractureLocalizationFemur", "fractureLocalizationFemur");
    component2MethodMap.put("cbbFractureLocalizationVertebralSingle", "fractureLocalizationVertebralSingle");
    component2MethodMap.put("cbbFractureLocalizationVertebralMulti", "fractureLocalizationVertebralMulti");
    component2MethodMap.put("cbbFractureLocalizationPelvic", "fractureLocalizationPelvic");
    component2MethodMap.put("cbbFractureLocalizationHumeral", "fractureLocalizationHumeral");
    component2MethodMap.put("cbbFractureLocalizationRadius", "fractureLocalizationRadius");
    component2MethodMap.put("cbbFractureLocalizationOther", "fractureLocalizationOther");

    // The two fall-count text fields map to their own properties.
    component2MethodMap.put("txtFallsLastMonths", "fallsLastMonths");
    component2MethodMap.put("txtFallsLastDocumentation", "fallsLastDocumentation");

    component2MethodMap.put("rbbFallingRiskYes", "fallingRisk");
    component2MethodMap.put("rbbFallingRiskNo", "fallingRisk");
    component2MethodMap.put("rbbFallingPreventionYes", "fallingPrevention");
    component2MethodMap.put("rbbFallingPreventionNo", "fallingPrevention");

    component2MethodMap.put("cbbBodyTrainingYes", "bodyTrainingYes");
    component2MethodMap.put("cbbBodyTrainingNo", "bodyTrainingNo");
    component2MethodMap.put("cbbBodyTrainingNotPossible", "bodyTrainingNotPossible");

    // Six current-medication checkboxes and five duration checkboxes each carry their own
    // property.
    component2MethodMap.put("cbbCurrentMedicationBis", "currentMedicationBis");
    component2MethodMap.put("cbbCurrentMedicationDeno", "currentMedicationDeno");
    component2MethodMap.put("cbbCurrentMedicationRalo", "currentMedicationRalo");
    component2MethodMap.put("cbbCurrentMedicationTeri", "currentMedicationTeri");
    component2MethodMap.put("cbbCurrentMedicationNo", "currentMedicationNo");
    component2MethodMap.put("cbbCurrentMedicationHormone", "currentMedicationHormone");
    component2MethodMap.put("cbbDurationMedicationCanceled", "durationMedicationCanceled");
    component2MethodMap.put("cbbDurationMedicationCompleted", "durationMedicationCompleted");
    component2MethodMap.put("cbbDurationMedicationContinueLess", "durationMedicationContinueLess");
    component2MethodMap.put("cbbDurationMedicationContinueMore", "durationMedicationContinueMore");
    component2MethodMap.put("cbbDurationMedicationNo", "durationMedicationNo");

    // "trainingPerceivedEnrollment" is a separate radio pair from the combo that gives
    // "trainingPerceived" below.
    component2MethodMap.put("rbbTrainingPerceivedEnrollmentYes", "trainingPerceivedEnrollment");
    component2MethodMap.put("rbbTrainingPerceivedEnrollmentNo", "trainingPerceivedEnrollment");

    component2MethodMap.put("rbbTrainingRecommendedYes", "trainingRecommended");
    component2MethodMap.put("rbbTrainingRecommendedNo", "trainingRecommended");

    component2MethodMap.put("cmbTrainingPerceivedOst", "trainingPerceived");

    component2MethodMap.put("cmbDocIntervalOst", "intervall");
    component2MethodMap.put("clddateForNextDocOst", "recallDate");
  }

  /**
   * Holds the older BK key set for the ED and PNP subtypes. It adds breast side, diagnostics,
   * lymph node counts and radio/chemo/endocrine therapy radio groups, and keeps values identical
   * to fillBKPanels for shared keys.
   */
  private void fillBKPanelsOld() {
    component2MethodMap.put("cbbBreastR", "breastRight");
    component2MethodMap.put("cbbBreastL", "breastLeft");
    component2MethodMap.put("cbbBreastAll", "breastBoth");

    component2MethodMap.put("cbbPunchBiopsy", "diagnosticStanzbiopsie");
    component2MethodMap.put("cbbMammaBiopsy", "diagnosticMammabiopsie");
    component2MethodMap.put("cbbBiopsy", "diagnosticOpenBiopsie");
    component2MethodMap.put("cbbMammography", "diagnosticMammographie");
    component2MethodMap.put("cbbSonography", "diagnosticSonographie");
    // "cbbOther" maps to "diagnosticOther" here, to "other" in the AB fills and to
    // "metastasisOther" in fillBKVdPanelsOld. Its final value depends on which of those fills ran
    // last.
    component2MethodMap.put("cbbOther", "diagnosticOther");

    component2MethodMap.put("cbbState", "currentState");
    component2MethodMap.put("chbBet", "therapyBet");
    component2MethodMap.put("chbMastectomy", "therapyMastektomie");
    component2MethodMap.put("chbSLBiopsy", "therapySentinel");
    component2MethodMap.put("chbLymphonodectomy", "therapyAxilaere");
    component2MethodMap.put("chbTherapyOther", "therapyOther");
    component2MethodMap.put("chbNeither", "therapyNoOp");

    component2MethodMap.put("txtFirstManifestation", "dateManifestationPrimaertumor");
    component2MethodMap.put("txtManifestation", "dateManifestationKontralateralenBrustkrebs");
    component2MethodMap.put("txtRezidiv", "dateLokoregionaeresRezidiv");
    component2MethodMap.put("txtMetastasen", "dateFernmetastasen");

    component2MethodMap.put("cbPtx", "pTx");
    component2MethodMap.put("cbPtTis", "pTTis");
    component2MethodMap.put("cbPt0", "pT0");
    component2MethodMap.put("cbPt1", "pT1");
    component2MethodMap.put("cbPt2", "pT2");
    component2MethodMap.put("cbPt3", "pT3");
    component2MethodMap.put("cbPt4", "pT4");
    component2MethodMap.put("cbPtNoOp", "pTNoOp");

    component2MethodMap.put("cbPnX", "pNx");
    component2MethodMap.put("cbPn0", "pN0");
    component2MethodMap.put("cbPn1", "pN1");
    component2MethodMap.put("cbPn2", "pN2");
    component2MethodMap.put("cbPn3", "pN3");
    component2MethodMap.put("cbPnNoOp", "pNNoOp");

    // Unlike fillBKPanels, the M group here has three radio keys, including "rbbM_X", all sharing
    // "m".
    component2MethodMap.put("rbbM_X", "m");
    component2MethodMap.put("rbbM_0", "m");
    component2MethodMap.put("rbbM_1", "m");

    component2MethodMap.put("rbbGrading_1", "grading");
    component2MethodMap.put("rbbGrading_2", "grading");
    component2MethodMap.put("rbbGrading_3", "grading");
    component2MethodMap.put("rbbGrading_unknow", "grading");

    component2MethodMap.put("rbbRezeptorPositiv", "rezeptor");
    component2MethodMap.put("rbbRezeptorNegativ", "rezeptor");
    component2MethodMap.put("rbbRezeptorUnknow", "rezeptor");

    component2MethodMap.put("chbLymphNone", "removedKnotNothing");
    component2MethodMap.put("chbLymphSentinel", "removedKnotSentinel");
    component2MethodMap.put("chbLymphLess10", "removedKnotUnderTen");
    component2MethodMap.put("chbLymphMore10", "removedKnotOverTen");
    component2MethodMap.put("chbAffLymphNone", "afflictedKnotNothing");
    component2MethodMap.put("chbAffLymphSentinelNegativ", "afflictedKnotSentinel");
    component2MethodMap.put("chbAffLymph1_3", "afflictedKnotOneToThree");
    component2MethodMap.put("chbAffLymphMore4", "afflictedKnotOverFour");
    component2MethodMap.put("chbAffLymphUnknow", "afflictedKnotUnknown");

    // Radiotherapy, chemotherapy and endocrine therapy each have five radio keys sharing one
    // property; the endocrine "finished" key is spelled "rbbERfinished".
    component2MethodMap.put("rbbRTplanned", "radiotherapy");
    component2MethodMap.put("rbbRTPermanent", "radiotherapy");
    component2MethodMap.put("rbbRTComplited", "radiotherapy");
    component2MethodMap.put("rbbRTfinished", "radiotherapy");
    component2MethodMap.put("rbbRTNone", "radiotherapy");

    component2MethodMap.put("rbbCTplanned", "chemotherapy");
    component2MethodMap.put("rbbCTpermanent", "chemotherapy");
    component2MethodMap.put("rbbCTcompleted", "chemotherapy");
    component2MethodMap.put("rbbCTfinished", "chemotherapy");
    component2MethodMap.put("rbbCTnone", "chemotherapy");

    component2MethodMap.put("rbbETplanned", "endocrinetherapy");
    component2MethodMap.put("rbbETpermanent", "endocrinetherapy");
    component2MethodMap.put("rbbETcompleted", "endocrinetherapy");
    component2MethodMap.put("rbbERfinished", "endocrinetherapy");
    component2MethodMap.put("rbbETnone", "endocrinetherapy");

    component2MethodMap.put("chbIntramammer", "localIntramammaer");
    component2MethodMap.put("chbThorax", "localThoraxwand");
    component2MethodMap.put("chbAxilla", "localAxilla");
    component2MethodMap.put("chbNone", "therapyNothing");

    component2MethodMap.put("chbPreOp", "therapyPraeoperativ");
    component2MethodMap.put("chbExzision", "therapyExzision");
    component2MethodMap.put("chbMastectomy", "therapyMastektomie");
    component2MethodMap.put("chbRadioTherapy", "therapyRadiotherapy");
    component2MethodMap.put("chbChemoTherapy", "therapyChemotherapy");
    component2MethodMap.put("chbEndocrineTherapy", "therapyEndocrinetherapy");
    component2MethodMap.put("chbOtherTherapy", "therapyOther");

    // The metastasis therapy checkboxes reuse the values of the operation block
    // ("therapyRadiotherapy", "therapyOther", "therapyNothing"), so different keys can resolve to
    // one name.
    component2MethodMap.put("chbOp", "therapyOperativ");
    component2MethodMap.put("chbTherapyRadio", "therapyRadiotherapy");
    component2MethodMap.put("chbTherapyChemo", "therapyChemotherapy");
    component2MethodMap.put("chbTherapyEndocrine", "therapyEndocrinetherapy");
    component2MethodMap.put("chbTherapyOtherMeta", "therapyOther");
    component2MethodMap.put("chbTherapyNone", "therapyNothing");

    component2MethodMap.put("chbMTyes", "bisphosphonatYes");
    component2MethodMap.put("chbMTno", "bisphosphonatNo");
    component2MethodMap.put("chbMTcontra", "bisphosphonatKontra");

    component2MethodMap.put("rbbLymphodemYes", "lymphoedem");
    component2MethodMap.put("rbbLymphodemNo", "lymphoedem");

    // Pain-therapy and psycho-therapy checkboxes map to "systematic…" and "information…"
    // properties.
    component2MethodMap.put("chbPaintTherapyYes", "systematicYes");
    component2MethodMap.put("chbPaintTherapyNo", "systematicNo");
    component2MethodMap.put("chbPaintTherapyDeclined", "systematicNotNeeded");

    component2MethodMap.put("chbPsychoTherapyYes", "informationsYes");
    component2MethodMap.put("chbPsychoTherapyNo", "informationsNo");
    component2MethodMap.put("chbPsychoTherapyDeclined", "informationsDeclined");

    // The older BK set has a single "cldNextDoc" recall key and no interval key.
    component2MethodMap.put("cldNextDoc", "recallDate");
  }

  /**
   * Holds the older BK key set for VD and VD_NE. It adds the adjuvant therapy radios, metastasis
   * sites, therapy-state and last-therapy checkboxes, and mammography and information options.
   * Relapse, contralateral cancer and bisphosphonate keys keep the values of fillBKVdPanels.
   */
  private void fillBKVdPanelsOld() {
    component2MethodMap.put("cbbRegistrationBecauseOf", "writeInReason");
    // "rbbYes" and "rbbNo" are generic key names that no other fill uses.
    component2MethodMap.put("rbbYes", "adjuvanteTherapy");
    component2MethodMap.put("rbbNo", "adjuvanteTherapy");

    component2MethodMap.put("cbbRadiotherapy", "radiotherapy");
    component2MethodMap.put("cbbChemotherapy", "chemotherapy");
    component2MethodMap.put("cbbEndocrineTherapy", "endocrinetherapy");

    component2MethodMap.put("cldRelapse", "rezidivDate");
    component2MethodMap.put("cbbRelapseIntramam", "rezidivIntramam");
    component2MethodMap.put("cbbReplaseThorax", "rezidivThorax");
    component2MethodMap.put("cbbRelapseAxilla", "rezidivAxilla");
    component2MethodMap.put("cbbRelapseNone", "rezidivNo");

    component2MethodMap.put("cldBreastCancer", "kontralBkDate");
    component2MethodMap.put("cbbBreastCancer", "kontralBkNo");

    // The metastasis keys use plain names ("cbbLiver", "cbbNone", "cbbOther"), and the last two
    // overlap with the AB fills' keys.
    component2MethodMap.put("cldMetastasis", "metastasisDate");
    component2MethodMap.put("cbbLiver", "metastasisLiver");
    component2MethodMap.put("cbbLungs", "metastasisLung");
    component2MethodMap.put("cbbBones", "metastasisBones");
    component2MethodMap.put("cbbOther", "metastasisOther");
    component2MethodMap.put("cbbNone", "metastasisNo");

    component2MethodMap.put("rbbLymphodemYes", "lymphoedem");
    component2MethodMap.put("rbbLymphodemNo", "lymphoedem");

    component2MethodMap.put("cbbTherapyStateFull", "currentStateFull");
    component2MethodMap.put("cbbTherapyStatePart", "currentStatePart");
    component2MethodMap.put("cbbTherapyStateNoChange", "currentStateNoChange");
    component2MethodMap.put("cbbTherapyStateProgress", "currentStateProgress");

    // The "cbbRT…" keys map to "last…" properties, eight checkboxes with one property each.
    component2MethodMap.put("cbbRTNone", "lastNothing");
    component2MethodMap.put("cbbRTPreoperative", "lastPraeoperativ");
    component2MethodMap.put("cbbRTExcision", "lastExzision");
    component2MethodMap.put("cbbRTMastectomy", "lastMastektomie");
    component2MethodMap.put("cbbRTRadiotherapy", "lastRadiotherapy");
    component2MethodMap.put("cbbRTChemotherapy", "lastChemotherapy");
    component2MethodMap.put("cbbRTEndocrinetherapy", "lastEndocrinetherapy");
    component2MethodMap.put("cbbRTOther", "lastOther");

    component2MethodMap.put("cbbMTop", "therapyOperativ");
    component2MethodMap.put("cbbMTRadioTherapy", "therapyRadiotherapy");
    component2MethodMap.put("cbbMTchemotherapy", "therapyChemotherapy");
    component2MethodMap.put("cbbMTendocrinetherapy", "therapyEndocrinetherapy");
    component2MethodMap.put("cbbMTother", "therapyOther");
    component2MethodMap.put("cbbMTnone", "therapyNothing");

    component2MethodMap.put("cbbBisphoYes", "bisphosphonattherapyYes");
    component2MethodMap.put("cbbBisphoNo", "bisphosphonattherapyNo");
    component2MethodMap.put("cbbBisphoContra", "bisphosphonattherapyKonta");

    component2MethodMap.put("cbbTumorTherapyYes", "painTherapyYes");
    component2MethodMap.put("cbbTumorTherapyNo", "painTherapyNo");
    component2MethodMap.put("cbbTumorTherapyUnnecessary", "painTherapyNotNeeded");

    component2MethodMap.put("cbbMammoYes", "mammoYes");
    component2MethodMap.put("cbbMammoNo", "mammoNo");
    component2MethodMap.put("cbbMammoUnnecessary", "mammoNotNeeded");

    component2MethodMap.put("cbbInformationYes", "informationYes");
    component2MethodMap.put("cbbInformationNo", "informationNo");
    component2MethodMap.put("cbbInformationDeclined", "informationNotNeeded");

    // The recall date key here is "cldDateOfNextDoc", not the "clddateForNextDocBk" of the current
    // BK fills.
    component2MethodMap.put("cldDateOfNextDoc", "recallDate");
  }

  /**
   * Resolves a component to the DTO section object behind its panel: first the runtime model finds
   * the panel view, then that view's string form is matched against fixed fragments. A null
   * component or any JPanel returns null before the runtime model is asked, so containers never
   * lead to a section.
   */
  Object getDtoClass(Component comp) {
    if (comp == null || comp instanceof JPanel) {
      return null;
    }

    // The panel lookup is done by the runtime model. A component it does not know yields null, is
    // logged at debug level, and no fragment matching happens.
    AbstractPanelView correspondingPanelView = docView.getRuntimeModel().getCorrespondingPanelView(comp);
    if (correspondingPanelView == null) {
      Logger.getInstance().debug(this, "No corresponding panel for the component '" + comp.toString() + "' could be found.");
      return null;
    }
    // The matching runs on the string form of the panel view. The result therefore depends on its
    // toString output containing the panel's class-name fragment.
    String className = correspondingPanelView.toString();

    // The checks run top to bottom and the first fragment contained in the string wins. A string
    // containing two listed fragments gets the section of the earlier check.
    if (className.contains("DocStatusPanel")) {
      return adminState;
    } else if (className.contains("AdministrationDataPanel")) {
      return adminData;
    } else if (className.contains("GenAnamnesisPanel")) {
      return anamnesisAll;
    } else if (className.contains("GeneralTherapyPanel")) {
      return treatmentplanAll;
    } else if (className.contains("FinishPanel")) {
      return documentationEnd;
    } else if (className.contains("AnamnesisDMPanel")) {
      return anamnesisDm1;
    } else if (className.contains("EventsDMPanel")) {
      return relevantDm1;
    } else if (className.contains("MedicationDMPanel")) {
      return medicamentDm1;
    } else if (className.contains("TrainingDMPanel")) {
      return educationDm1;
    } else if (className.contains("TherapyDMPanel")) {
      return treatmentplanDm1;
    } else if (className.contains("CopdAnamnesisPanel")) {
      return anamnesisCopd;
    } else if (className.contains("CopdEventPanel")) {
      return relevantCopd;
    } else if (className.contains("CopdMedicationPanel")) {
      return medicamentCopd;
    } else if (className.contains("CopdTherapyPanel")) {
      return treatmentplanCopd;
    } else if (className.contains("CopdTrainingPanel")) {
      return educationCopd;
    } else if (className.contains("KhkAnamnesisPanel")) {
      return anamnesisKhk;
    } else if (className.contains("KhkEventsPanel")) {
      return relevantKhk;
    } else if (className.contains("KhkMedicationPanel")) {
      return medicamentKhk;
    } else if (className.contains("KhkTherapyPanel")) {
      return treatmentplanKhk;
    } else if (className.contains("KhkTrainingPanel")) {
      return educationKhk;
    } else if (className.contains("AbAnamnesisPanel")) {
      return anamnesisAb;
    } else if (className.contains("AbEventPanel")) {
      return relevantAb;
    } else if (className.contains("AbMedicationPanel")) {
      return medicamentAb;
    } else if (className.contains("AbTherapyPanel")) {
      return treatmentplanAb;
    } else if (className.contains("AbTrainingPanel")) {
      return educationAb;
    } else if (className.contains("AnamnesisDM2Panel")) {
      return anamnesisDm2;
    } else if (className.contains("EventsDM2Panel")) {
      return relevantDm2;
    } else if (className.contains("MedicationDM2Panel")) {
      return medicamentDm2;
    } else if (className.contains("TrainingDM2Panel")) {
      return educationDm2;
    } else if (className.contains("TherapyDM2Panel")) {
      return treatmentplanDm2;
    } else if (className.contains("HiAnamnesisPanel")) {
      return anamnesisHi;
    } else if (className.contains("HiEventPanel")) {
      return relevantHi;
    } else if (className.contains("HiMedicationPanel")) {
      return medicamentHi;
    } else if (className.contains("HiTherapyPanel")) {
      return treatmentplanHi;
    } else if (className.contains("HiTrainingPanel")) {
      return educationHi;
    } else if (className.contains("DeAnamnesisPanel")) {
      return anamnesisDe;
    } else if (className.contains("DeEducationPanel")) {
      return educationDe;
    } else if (className.contains("DeMedicamentPanel")) {
      return medicamentDe;
    } else if (className.contains("DeTherapyPanel")) {
      return treatmentplanDe;
    } else if (className.contains("CrEducationPanel")) {
      return educationCr;
    } else if (className.contains("CrMedicamentPanel")) {
      return medicamentCr;
    } else if (className.contains("CrOtherTherapyPanel")) {
      return otherTreatmentplanCr;
    } else if (className.contains("CrTherapyPanel")) {
      return therapyCr;
    } else if (className.contains("CrRelevantPanel")) {
      return relevantCr;
    } else if (className.contains("RaAnamnesisPanel")) {
      return anamnesisRa;
    } else if (className.contains("RaEducationPanel")) {
      return educationRa;
    } else if (className.contains("RaMedicamentAndOtherPanel")) {
      return medicamentOtherRa;
    } else if (className.contains("RaTherapyPanel")) {
      return treatmentplanRa;
    } else if (className.contains("OstAnamnesisPanel")) {
      return anamnesisOst;
    } else if (className.contains("OstEducationPanel")) {
      return educationOst;
    } else if (className.contains("OstMedicamentPanel")) {
      return medicamentOst;
    } else if (className.contains("OstOtherTherapyPanel")) {
      return otherTherapyOst;
    } else if (className.contains("OstTherapyPanel")) {
      return therapyOst;
    }

    // Anything not matched above, including panels of non-BK modules missing from the list, is
    // passed to getBkClasses, which logs an error and returns null if it cannot match either.
    return getBkClasses(className);
  }

  /**
   * Picks the BK section by subtype and fragment. For example, type ED with a string containing
   * "BkTherapyPanel" returns lokoregionaerenBk, while type PNP with the same string returns
   * lokoregionaerenBkPnp. With type null none of the three blocks run.
   */
  private Object getBkClasses(String className) {
    if (type == EDmpModuleTypeShort.ED) {
      if (className.contains("BkAnamnesisPanel")) {
        return anamnesisBk;
      } else if (className.contains("BkDiagnosticStatePanel")) {
        return currentStateBk;
      } else if (className.contains("BkAdjuvantTreatmentPanel")) {
        return adjuvanteBk;
      } else if (className.contains("BkTherapyPanel")) {
        return lokoregionaerenBk;
      } else if (className.contains("BkTherapyMetastasisPanel")) {
        return fernmetastasenBk;
      } else if (className.contains("BkConsultingPanel")) {
        // The planned-treatment panel counts only when the DTO passes
        // NewRecertificationHelper.isBK_2024_04. Otherwise the string falls through to the error
        // log below.
        return therapyOtherBk;
      } else if ((NewRecertificationHelper.isBK_2024_04(docView.getDtoDoc()))
          && (className.contains("BkPlannedTreatmentPanel"))) {
        return plannedTreatmentBk;
      }
    }
    if (type == EDmpModuleTypeShort.PNP) {
      if (className.contains("BkAnamnesisPanel")) {
        return anamnesisBkPnp;
      } else if (className.contains("BkDiagnosticStatePanel")) {
        return currentStateBkPnp;
      } else if (className.contains("BkAdjuvantTreatmentPanel")) {
        return adjuvanteBkPnp;
      } else if (className.contains("BkTherapyPanel")) {
        return lokoregionaerenBkPnp;
      } else if (className.contains("BkTherapyMetastasisPanel")) {
        return fernmetastasenBkPnp;
      } else if (className.contains("BkConsultingPanel")) {
        return therapyOtherBkPnp;
      } else if (NewRecertificationHelper.isBK_2024_04(docView.getDtoDoc())
          && className.contains("BkPlannedTreatmentPanel")) {
        return plannedTreatmentBkPnp;
      }
    }
    // The VD events fragment is "BKEventsPanel" with a capital K. String.contains is
    // case-sensitive, so "BkEventsPanel" would not match here.
    if (type == EDmpModuleTypeShort.VD || type == EDmpModuleTypeShort.VD_NE) {
      if (className.contains("BkDiagnosticStatePanel")) {
        return therapyStateBkVd;
      } else if (className.contains("BKEventsPanel")) {
        return eventsBkVd;
      } else if (className.contains("BkTherapyPanel")) {
        return therapyBkVd;
      } else if (className.contains("BkConsultingPanel")) {
        return consultingBkVd;
      } else if (NewRecertificationHelper.isBK_2024_04(docView.getDtoDoc())
          && className.contains("BkPlannedTreatmentPanel")) {
        return plannedTreatmentBkVd;
      }
    }
    // Reached for every string no branch matched, for example a BK anamnesis panel under a VD
    // subtype. It logs at error level with a fresh IllegalStateException for the stack trace and
    // returns null instead of throwing.
    Logger.getInstance().error(this, "Should not reach this point", new IllegalStateException());
    return null;
  }

  /**
   * Mirrors getBkClasses for the Old section fields, with the same subtype blocks and fragments
   * but without any planned-treatment branch.
   */
  private Object getBkClassesOld(String className) {
    if (type == EDmpModuleTypeShort.ED) {
      if (className.contains("BkAnamnesisPanel")) {
        return anamnesisBkOld;
      } else if (className.contains("BkDiagnosticStatePanel")) {
        return currentStateBkOld;
      } else if (className.contains("BkAdjuvantTreatmentPanel")) {
        return adjuvanteBkOld;
      } else if (className.contains("BkTherapyPanel")) {
        return lokoregionaerenBkOld;
      } else if (className.contains("BkTherapyMetastasisPanel")) {
        return fernmetastasenBkOld;
      } else if (className.contains("BkConsultingPanel")) {
        return therapyOtherBkOld;
      }
    }
    if (type == EDmpModuleTypeShort.PNP) {
      if (className.contains("BkAnamnesisPanel")) {
        return anamnesisBkPnpOld;
      } else if (className.contains("BkDiagnosticStatePanel")) {
        return currentStateBkPnpOld;
      } else if (className.contains("BkAdjuvantTreatmentPanel")) {
        return adjuvanteBkPnpOld;
      } else if (className.contains("BkTherapyPanel")) {
        return lokoregionaerenBkPnpOld;
      } else if (className.contains("BkTherapyMetastasisPanel")) {
        return fernmetastasenBkPnpOld;
      } else if (className.contains("BkConsultingPanel")) {
        return therapyOtherBkPnpOld;
      }
    }
    if (type == EDmpModuleTypeShort.VD || type == EDmpModuleTypeShort.VD_NE) {
      if (className.contains("BkDiagnosticStatePanel")) {
        return therapyStateBkVdOld;
      } else if (className.contains("BKEventsPanel")) {
        return eventsBkVdOld;
      } else if (className.contains("BkTherapyPanel")) {
        return therapyBkVdOld;
      } else if (className.contains("BkConsultingPanel")) {
        return consultingBkVdOld;
      }
    }
    // The same error-log-and-null outcome as in getBkClasses when no subtype block matches the
    // string.
    Logger.getInstance().error(this, "Should not reach this point", new IllegalStateException());
    return null;
  }

  // Returns the mapped name with its first letter upper-cased, or the key itself if nothing is mapped.
  String callMap(String key) {
    // HashMap accepts a null key, so a null key gives null here and the check below returns the
    // key (null) unchanged. With the KHK keys loaded, "txtLdl" gives "ldl" and the method returns
    // "Ldl".
    String result = component2MethodMap.get(key);
    // An unknown key, or a key mapped to an empty string, comes back unchanged: "noSuchKey"
    // returns "noSuchKey".
    if (key == null || result == null || result.isEmpty()) {
      return key;
    }
    // Only the first character is upper-cased, using the default locale of String.toUpperCase(). A
    // value that already starts upper case, such as "EducationRec", comes back the same.
    String x = String.valueOf(result.charAt(0));
    return x.toUpperCase() + result.substring(1);
  }

  /**
   * Returns the stored value as it is, with its original first letter, and null for an unknown
   * key. callMap instead capitalizes the value and falls back to the key: "txtLdl" gives "ldl"
   * here and "Ldl" there.
   */
  public String getDtoName(String key) {
    return component2MethodMap.get(key);
  }
}

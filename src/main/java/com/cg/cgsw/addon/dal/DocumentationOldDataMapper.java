/*
 * Moves data between an earlier DtoDocumentation and the carrier DtoDocumentationOldData in two
 * phases. In the first phase, fillGeneral and fillModule (once per module of the earlier document)
 * copy values into the carrier and set a flag for each item that holds a value. In the second
 * phase, after the flags have been changed to mean "take over", takeOver copies the flagged items
 * into the new document. Single options (yes, no, contraindication and so on) belong to groups
 * that carry a group flag, and a group is copied as a whole only when that flag is set. The text
 * helper turns null into "", so presence is tested with isEmpty throughout.
 */
package com.cg.cgsw.addon.dal;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationOldData;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForAb;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForAll;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForCopd;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForDm1;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForDm2;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForKhk;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.utilities.path.EPathManager;
import com.cg.cgsw.utilities.resource.ResourceReader;

/**
 * Überträgt die Angaben einer früheren Dokumentation in die Übernahmedaten
 * ({@link DtoDocumentationOldData}) und die zur Übernahme gewählten Angaben in eine neue
 * Dokumentation.
 * <p>
 * Beim Füllen sagen die Wahrheitswerte, ob eine Angabe in der früheren Dokumentation vorliegt; nach
 * der Auswahl in der Übernahme sagen sie, ob sie übernommen wird. Die Einzelwerte (Ja, Nein,
 * Kontraindikation ...) und Texte tragen die Angaben selbst.
 */
public final class DocumentationOldDataMapper {

	/**
	 * Only static methods are offered, so the private constructor keeps the class from being
	 * instantiated.
	 */
	private DocumentationOldDataMapper() {
	}

	/**
	 * Füllt die allgemeinen Angaben aus der früheren Dokumentation.
	 *
	 * @param old die frühere Dokumentation
	 * @param data die Übernahmedaten
	 */
	public static void fillGeneral(DtoDocumentation old, DtoDocumentationOldData data) {
		// The anamnesis, documentation end and admin data objects are dereferenced without a null
		// check. If any of these getters returns null, a NullPointerException ends the fill before
		// the remaining fields are set.
		DocumentationForAll.DtoDocumentationAnamnesisAll all = old.getAnamnesisAll();
		// The signature date is stored as text only; a missing date becomes "" and no presence
		// flag is set for it.
		data.setAllSignatureDate(text(old.getDocumentationEnd().getDocumentationSignature()));
		data.setAllHypertoni(all.isHypertoni());
		data.setAllLipopathy(all.isLipopathy());
		data.setAllDiabetes(all.isDiabetes());
		data.setAllHeartFailure(all.isHeartFailure());
		data.setAllKhk(all.isKhk());
		data.setAllCopd(all.isCopd());
		data.setAllAvk(all.isAvk());
		data.setAllAb(all.isAb());
		// The "no illness" answer is stored as the AllNothing flag, which takeOverGeneral maps
		// back to setNoIllness.
		data.setAllNothing(all.isNoIllness());
		data.setAllStroke(all.isStroke());
		data.setAllHightText(text(all.getHeight()));
		// Each text field is set first and its flag is derived from it. For example, a null height
		// gives "" and a false flag, while "172" gives a true flag. A string of spaces also counts
		// as present, because text does not trim.
		data.setAllHight(!data.getAllHightText().isEmpty());
		data.setAllWeightText(text(all.getWeight()));
		data.setAllWeight(!data.getAllWeightText().isEmpty());
		data.setAllSmokerText(text(all.getSmoker()));
		data.setAllSmoker(!data.getAllSmokerText().isEmpty());
		data.setAllSexText(text(old.getAdminData().getPatientSex()));
		data.setAllSex(!data.getAllSexText().isEmpty());
		data.setAllKreateninText(text(all.getSerumKreatinin()));
		data.setAllKreatenin(!data.getAllKreateninText().isEmpty());
	}

	/**
	 * Füllt die Angaben eines Moduls aus der früheren Dokumentation dieses Moduls.
	 *
	 * @param old die frühere Dokumentation des Moduls
	 * @param data die Übernahmedaten
	 * @param module das Modul
	 */
	public static void fillModule(DtoDocumentation old, DtoDocumentationOldData data, EDmpModule module) {
		// append runs before the switch, so every module passed in is recorded in the module
		// lists. This includes modules that fall through to default and fill nothing.
		append(data, module);
		switch (module) {
		case DM2:
			fillDm2(old, data);
			break;
		case DM1:
			fillDm1(old, data);
			break;
		case KHK:
			fillKhk(old, data);
			break;
		case AB:
			fillAb(old, data);
			break;
		case COPD:
			fillCopd(old, data);
			break;
		case DE:
			// For DE only the questionnaire result is kept, converted to a string. The null check
			// covers missing questionnaire data, but getDe() itself is dereferenced unchecked.
			if (old.getDe().getQuestionnaireData() != null) {
				data.setCurrentSymptoms(String.valueOf(old.getDe().getQuestionnaireData().getResult()));
			}
			break;
		case RA:
			fillRa(old, data);
			break;
		// Any other module contributes only its name and number through append.
		default:
			break;
		}
	}

	/**
	 * Übernimmt die gewählten Angaben in die neue Dokumentation.
	 *
	 * @param data die Übernahmedaten nach der Auswahl
	 * @param doc die neue Dokumentation
	 */
	public static void takeOver(DtoDocumentationOldData data, DtoDocumentation doc) {
		// General items are always taken over. Module items are applied only for modules listed in
		// the new document, so selections for a module the new document lacks are silently
		// dropped.
		takeOverGeneral(data, doc);
		if (doc.getDocumentModulesEnum().contains(EDmpModule.DM2)) {
			takeOverDm2(data, doc);
		}
		if (doc.getDocumentModulesEnum().contains(EDmpModule.DM1)) {
			takeOverDm1(data, doc);
		}
		if (doc.getDocumentModulesEnum().contains(EDmpModule.KHK)) {
			takeOverKhk(data, doc);
		}
		if (doc.getDocumentModulesEnum().contains(EDmpModule.AB)) {
			takeOverAb(data, doc);
		}
		if (doc.getDocumentModulesEnum().contains(EDmpModule.COPD)) {
			takeOverCopd(data, doc);
		}
		// The DMARD text is written only when the earlier document had one (the state flag). The
		// value is rebuilt from the single-option flags by dmardText.
		if (doc.getDocumentModulesEnum().contains(EDmpModule.RA) && data.isDmardTherapyState()) {
			doc.getMedicamentOtherRa().setDMARDTherapy(dmardText(data));
		}
		// Symptoms and DAS28 are carried over whenever set, regardless of which modules the new
		// document contains. The DAS28 value is written both to the document and to its RA
		// anamnesis.
		if (data.getCurrentSymptoms() != null) {
			doc.setOldCurrentSymptoms(data.getCurrentSymptoms());
		}
		if (data.getCurrentDas28Value() != null) {
			doc.setOldDas28Value(data.getCurrentDas28Value());
			doc.getAnamnesisRa().setOldDas28Value(data.getCurrentDas28Value());
		}
	}

	private static void append(DtoDocumentationOldData data, EDmpModule module) {
		// Entries are joined with semicolons. Starting from "", a DM2 call gives "DM2", and a
		// following KHK call gives "DM2;KHK"; module numbers are built the same way. getModules
		// and getDocumentModules must not be null. A repeated module is appended again, not
		// skipped.
		data.setModules(data.getModules().isEmpty() ? module.name() : data.getModules() + ";" + module.name());
		String number = String.valueOf(module.getModuleNumber());
		data.setDocumentModules(data.getDocumentModules().isEmpty() ? number : data.getDocumentModules() + ";" + number);
	}

	private static void takeOverGeneral(DtoDocumentationOldData data, DtoDocumentation doc) {
		DocumentationForAll.DtoDocumentationAnamnesisAll all = doc.getAnamnesisAll();
		// Each flag only ever sets a value to true and never clears one. An illness already marked
		// in the new document therefore stays marked even when the earlier one lacked it.
		if (data.isAllNothing()) {
			all.setNoIllness(true);
		}
		if (data.isAllHypertoni()) {
			all.setHypertoni(true);
		}
		if (data.isAllLipopathy()) {
			all.setLipopathy(true);
		}
		if (data.isAllDiabetes()) {
			all.setDiabetes(true);
		}
		if (data.isAllHeartFailure()) {
			all.setHeartFailure(true);
		}
		if (data.isAllKhk()) {
			all.setKhk(true);
		}
		if (data.isAllCopd()) {
			all.setCopd(true);
		}
		if (data.isAllAvk()) {
			all.setAvk(true);
		}
		if (data.isAllAb()) {
			all.setAb(true);
		}
		if (data.isAllHight()) {
			all.setHeight(data.getAllHightText());
		}
		if (data.isAllWeight()) {
			all.setWeight(data.getAllWeightText());
		}
		if (data.isAllSmoker()) {
			all.setSmoker(data.getAllSmokerText());
		}
		// Sex is written to the admin data of the new document, not to its anamnesis, matching
		// where fillGeneral read it.
		if (data.isAllSex()) {
			doc.getAdminData().setPatientSex(data.getAllSexText());
		}
	}

	private static void fillDm2(DtoDocumentation old, DtoDocumentationOldData data) {
		DocumentationForDm2.DtoDocumentationAnamnesisDm2 an = old.getAnamnesisDm2();
		DocumentationForDm2.DtoDocumentMedicamentDm2 m = old.getMedicamentDm2();
		data.setDm2Retinopathie(an.isRetinopathie());
		data.setDm2Nephropathie(an.isNephropathie());
		data.setDm2Neuropathie(an.isNeuropathie());
		// For pulse, sensibility, urine and foot inspection only presence is recorded; the texts
		// themselves are not kept in the carrier.
		data.setDm2Pulse(!text(an.getPulseState()).isEmpty());
		data.setDm2Sensibility(!text(an.getSensibility()).isEmpty());
		data.setDm2Urine(!text(an.getUrine()).isEmpty());
		data.setDm2FootState(!text(an.getIntervalFootInspection()).isEmpty());
		// Insulin keeps both the text (as the State field) and a flag derived from it, so
		// takeOverDm2 can copy the text back.
		data.setDm2InsulinAnalogaState(text(m.getInsulinDm2()));
		data.setDm2InsulinAnaloga(!data.getDm2InsulinAnalogaState().isEmpty());
		data.setDm2ThrombozytenY(m.isThrombozytenDm2Y());
		data.setDm2ThrombozytenN(m.isThrombozytenDm2N());
		data.setDm2ThrombozytenK(m.isThrombozytenDm2K());
		data.setDm2Oral(m.isThrombozytenOral());
		// The group flag is the OR of its options, so the group counts as present if any option
		// was ticked. For example, Y false and N true gives true; all four false gives false.
		data.setDm2Thrombozyten(m.isThrombozytenDm2Y() || m.isThrombozytenDm2N() || m.isThrombozytenDm2K() || m.isThrombozytenOral());
		data.setDm2Sglt2inhibitorY(m.isSglt2InhibitorDm2Y());
		data.setDm2Sglt2inhibitorN(m.isSglt2InhibitorDm2N());
		data.setDm2Sglt2inhibitorK(m.isSglt2InhibitorDm2K());
		data.setDm2Sglt2inhibitor(m.isSglt2InhibitorDm2Y() || m.isSglt2InhibitorDm2N() || m.isSglt2InhibitorDm2K());
		data.setDm2MetforminY(m.isMetforminDm2Y());
		data.setDm2MetforminN(m.isMetforminDm2N());
		data.setDm2MetforminK(m.isMetforminDm2K());
		data.setDm2Metformin(m.isMetforminDm2Y() || m.isMetforminDm2N() || m.isMetforminDm2K());
		data.setDm2Glp1rezeptoragonistY(m.isGlpRezeptorDm2Y());
		data.setDm2Glp1rezeptoragonistN(m.isGlpRezeptorDm2N());
		data.setDm2Glp1rezeptoragonistK(m.isGlpRezeptorDm2K());
		data.setDm2Glp1rezeptoragonist(m.isGlpRezeptorDm2Y() || m.isGlpRezeptorDm2N() || m.isGlpRezeptorDm2K());
		data.setDm2OtherOralState(text(m.getOralAntiDm2()));
		data.setDm2OtherOral(!data.getDm2OtherOralState().isEmpty());
	}

	private static void takeOverDm2(DtoDocumentationOldData data, DtoDocumentation doc) {
		DocumentationForDm2.DtoDocumentationAnamnesisDm2 an = doc.getAnamnesisDm2();
		DocumentationForDm2.DtoDocumentMedicamentDm2 m = doc.getMedicamentDm2();
		if (data.isDm2Retinopathie()) {
			an.setRetinopathie(true);
		}
		if (data.isDm2Nephropathie()) {
			an.setNephropathie(true);
		}
		if (data.isDm2Neuropathie()) {
			an.setNeuropathie(true);
		}
		if (data.isDm2InsulinAnaloga()) {
			m.setInsulinDm2(data.getDm2InsulinAnalogaState());
		}
		// The whole group is overwritten together, including false values. This keeps the new
		// document from mixing ticked options of the old and the new documentation.
		if (data.isDm2Thrombozyten()) {
			m.setThrombozytenDm2Y(data.isDm2ThrombozytenY());
			m.setThrombozytenDm2N(data.isDm2ThrombozytenN());
			m.setThrombozytenDm2K(data.isDm2ThrombozytenK());
			m.setThrombozytenOral(data.isDm2Oral());
		}
		if (data.isDm2Sglt2inhibitor()) {
			m.setSglt2InhibitorDm2Y(data.isDm2Sglt2inhibitorY());
			m.setSglt2InhibitorDm2N(data.isDm2Sglt2inhibitorN());
			m.setSglt2InhibitorDm2K(data.isDm2Sglt2inhibitorK());
		}
		if (data.isDm2Metformin()) {
			m.setMetforminDm2Y(data.isDm2MetforminY());
			m.setMetforminDm2N(data.isDm2MetforminN());
			m.setMetforminDm2K(data.isDm2MetforminK());
		}
		if (data.isDm2Glp1rezeptoragonist()) {
			m.setGlpRezeptorDm2Y(data.isDm2Glp1rezeptoragonistY());
			m.setGlpRezeptorDm2N(data.isDm2Glp1rezeptoragonistN());
			m.setGlpRezeptorDm2K(data.isDm2Glp1rezeptoragonistK());
		}
		if (data.isDm2OtherOral()) {
			m.setOralAntiDm2(data.getDm2OtherOralState());
		}
	}

	private static void fillDm1(DtoDocumentation old, DtoDocumentationOldData data) {
		DocumentationForDm1.DtoDocumentationAnamnesisDm1 an = old.getAnamnesisDm1();
		DocumentationForDm1.DtoDocumentMedicamentDm1 m = old.getMedicamentDm1();
		data.setDm1Retinopathie(an.isRetinopathie());
		data.setDm1Nephropathie(an.isNephropathie());
		data.setDm1Neuropathie(an.isNeuropathie());
		data.setDm1Pulse(!text(an.getPulseState()).isEmpty());
		data.setDm1Sensibility(!text(an.getSensibility()).isEmpty());
		data.setDm1Urine(!text(an.getUrine()).isEmpty());
		data.setDm1FootState(!text(an.getIntervalFootInspection()).isEmpty());
		// For DM1, insulin is recorded as a flag only and no text is kept, unlike DM2.
		data.setDm1InsulinAnaloga(!text(m.getInsulin()).isEmpty());
		data.setDm1OtherState(text(m.getOther()));
		data.setDm1Other(!data.getDm1OtherState().isEmpty());
		// OtherK is stored on its own and is not part of any group flag.
		data.setDm1OtherK(m.isOtherK());
		data.setDm1ThrombozytenY(m.isThrombozytenY());
		data.setDm1ThrombozytenN(m.isThrombozytenN());
		data.setDm1ThrombozytenK(m.isThrombozytenK());
		data.setDm1Oral(m.isThrombozytenOral());
		data.setDm1Thrombozyten(m.isThrombozytenY() || m.isThrombozytenN() || m.isThrombozytenK() || m.isThrombozytenOral());
	}

	private static void takeOverDm1(DtoDocumentationOldData data, DtoDocumentation doc) {
		DocumentationForDm1.DtoDocumentationAnamnesisDm1 an = doc.getAnamnesisDm1();
		DocumentationForDm1.DtoDocumentMedicamentDm1 m = doc.getMedicamentDm1();
		if (data.isDm1Retinopathie()) {
			an.setRetinopathie(true);
		}
		if (data.isDm1Nephropathie()) {
			an.setNephropathie(true);
		}
		if (data.isDm1Neuropathie()) {
			an.setNeuropathie(true);
		}
		// For DM1, only the three complications and the platelet group are taken over.
		if (data.isDm1Thrombozyten()) {
			m.setThrombozytenY(data.isDm1ThrombozytenY());
			m.setThrombozytenN(data.isDm1ThrombozytenN());
			m.setThrombozytenK(data.isDm1ThrombozytenK());
			m.setThrombozytenOral(data.isDm1Oral());
		}
	}

	private static void fillKhk(DtoDocumentation old, DtoDocumentationOldData data) {
		DocumentationForKhk.DtoDocumentationMedicamentKhk m = old.getMedicamentKhk();
		data.setKhkTrombozytenYes(m.isThrombozytenKhkY());
		data.setKhkTrombozytenNo(m.isThrombozytenKhkN());
		data.setKhkTrombozytenKontra(m.isThrombozytenKhkK());
		data.setKhkOral(m.isThrombozytenKhkOral());
		// The platelet group for KHK also counts the oral option as presence.
		data.setKhkTrombozyten(m.isThrombozytenKhkY() || m.isThrombozytenKhkN() || m.isThrombozytenKhkK() || m.isThrombozytenKhkOral());
		data.setKhkBetaYes(m.isBetaKhkY());
		data.setKhkBetaNo(m.isBetaKhkN());
		data.setKhkBetaKontra(m.isBetaKhkK());
		data.setKhkBeta(m.isBetaKhkY() || m.isBetaKhkN() || m.isBetaKhkK());
		data.setKhkAceYes(m.isAceKhkY());
		data.setKhkAceNo(m.isAceKhkN());
		data.setKhkAceKontra(m.isAceKhkK());
		data.setKhkAT(m.isAceKhkAT());
		data.setKhkARB(m.isAceKhkARB());
		// The ACE group spans five options, AT and ARB included, and all five are copied back
		// together in takeOverKhk.
		data.setKhkAce(m.isAceKhkY() || m.isAceKhkN() || m.isAceKhkK() || m.isAceKhkAT() || m.isAceKhkARB());
		// Only the recommendation flags are filled from the earlier education data. takeOverKhk
		// reads separate education text fields that this class does not fill.
		data.setKhkEducationRecommendedDiabetes(old.getEducationKhk().isDiabetesEducation());
		data.setKhkEducationRecommendedHypertonie(old.getEducationKhk().isHypertonieEducation());
	}

	private static void takeOverKhk(DtoDocumentationOldData data, DtoDocumentation doc) {
		DocumentationForKhk.DtoDocumentationMedicamentKhk m = doc.getMedicamentKhk();
		if (data.isKhkTrombozyten()) {
			m.setThrombozytenKhkY(data.isKhkTrombozytenYes());
			m.setThrombozytenKhkN(data.isKhkTrombozytenNo());
			m.setThrombozytenKhkK(data.isKhkTrombozytenKontra());
			m.setThrombozytenKhkOral(data.isKhkOral());
		}
		if (data.isKhkBeta()) {
			m.setBetaKhkY(data.isKhkBetaYes());
			m.setBetaKhkN(data.isKhkBetaNo());
			m.setBetaKhkK(data.isKhkBetaKontra());
		}
		if (data.isKhkAce()) {
			m.setAceKhkY(data.isKhkAceYes());
			m.setAceKhkN(data.isKhkAceNo());
			m.setAceKhkK(data.isKhkAceKontra());
			m.setAceKhkAT(data.isKhkAT());
			m.setAceKhkARB(data.isKhkARB());
		}
		// An education text is written only when it is non-empty; text guards against null here.
		if (!text(data.getKhkEducationDiabetes()).isEmpty()) {
			doc.getEducationKhk().setDiabetes(data.getKhkEducationDiabetes());
		}
		if (!text(data.getKhkEducationHypertonie()).isEmpty()) {
			doc.getEducationKhk().setHypertonie(data.getKhkEducationHypertonie());
		}
	}

	private static void fillAb(DtoDocumentation old, DtoDocumentationOldData data) {
		DocumentationForAb.DtoDocumentationMedicamentAb m = old.getMedicamentAb();
		data.setAbInhalativeSteroideNeeded(m.isInhalativeSteroideNeeded());
		data.setAbInhalativeSteroideDM(m.isInhalativeSteroideDM());
		data.setAbInhalativeSteroideNo(m.isInhalativeSteroideNo());
		data.setAbInhalativeSteroideK(m.isInhalativeSteroideK());
		data.setAbInhalativeSteroideState(m.isInhalativeSteroideNeeded() || m.isInhalativeSteroideDM()
				|| m.isInhalativeSteroideNo() || m.isInhalativeSteroideK());
		data.setAbLongBeta2SymNeeded(m.isLongBeta2SymAbNeeded());
		data.setAbLongBeta2SymDM(m.isLongBeta2SymAbDM());
		data.setAbLongBeta2SymNo(m.isLongBeta2SymAbNo());
		data.setAbLongBeta2SymK(m.isLongBeta2SymAbK());
		data.setAbLongBeta2SymState(m.isLongBeta2SymAbNeeded() || m.isLongBeta2SymAbDM() || m.isLongBeta2SymAbNo()
				|| m.isLongBeta2SymAbK());
		data.setAbShortBeta2SymNeeded(m.isShortBeta2SymAntiAbNeeded());
		data.setAbShortBeta2SymDM(m.isShortBeta2SymAntiAbDM());
		data.setAbShortBeta2SymNo(m.isShortBeta2SymAntiAbNo());
		data.setAbShortBeta2SymK(m.isShortBeta2SymAntiAbK());
		data.setAbShortBeta2SymState(m.isShortBeta2SymAntiAbNeeded() || m.isShortBeta2SymAntiAbDM()
				|| m.isShortBeta2SymAntiAbNo() || m.isShortBeta2SymAntiAbK());
		data.setAbSysGlukoNeeded(m.isSysGlukoNeeded());
		data.setAbSysGlukoDM(m.isSysGlukoDM());
		data.setAbSysGlukoNo(m.isSysGlukoNo());
		data.setAbSysGlukoK(m.isSysGlukoK());
		// The systemic glucocorticoid group also counts isOtherSteroide, which has no
		// single-option field of its own. The group can therefore be true with all four options
		// false, and SysGlukoState mirrors this group flag.
		data.setAbSysGlukokortikosteride(m.isOtherSteroide() || m.isSysGlukoNeeded() || m.isSysGlukoDM()
				|| m.isSysGlukoNo() || m.isSysGlukoK());
		data.setAbSysGlukoState(data.isAbSysGlukokortikosteride());
		data.setAbOtherNo(m.isOtherNo());
		data.setAbOtherOther(m.isOther());
		// The "other" group holds two options: none, and other.
		data.setAbOtherState(m.isOtherNo() || m.isOther());
		data.setAbInhalationState(text(m.getInhalation()));
		data.setAbInhalation(!data.getAbInhalationState().isEmpty());
		// The recommendation counts as given only for "ja" or "true"; see isYes.
		data.setAbEducationRecommendedAsthma(isYes(old.getEducationAb().getRecommendedEducation()));
	}

	private static void takeOverAb(DtoDocumentationOldData data, DtoDocumentation doc) {
		DocumentationForAb.DtoDocumentationMedicamentAb m = doc.getMedicamentAb();
		if (data.isAbInhalativeSteroideState()) {
			m.setInhalativeSteroideNeeded(data.isAbInhalativeSteroideNeeded());
			m.setInhalativeSteroideDM(data.isAbInhalativeSteroideDM());
			m.setInhalativeSteroideNo(data.isAbInhalativeSteroideNo());
			m.setInhalativeSteroideK(data.isAbInhalativeSteroideK());
		}
		if (data.isAbLongBeta2SymState()) {
			m.setLongBeta2SymAbNeeded(data.isAbLongBeta2SymNeeded());
			m.setLongBeta2SymAbDM(data.isAbLongBeta2SymDM());
			m.setLongBeta2SymAbNo(data.isAbLongBeta2SymNo());
			m.setLongBeta2SymAbK(data.isAbLongBeta2SymK());
		}
		if (data.isAbShortBeta2SymState()) {
			m.setShortBeta2SymAntiAbNeeded(data.isAbShortBeta2SymNeeded());
			m.setShortBeta2SymAntiAbDM(data.isAbShortBeta2SymDM());
			m.setShortBeta2SymAntiAbNo(data.isAbShortBeta2SymNo());
			m.setShortBeta2SymAntiAbK(data.isAbShortBeta2SymK());
		}
		// takeOverAb tests SysGlukoState rather than the Glukokortikosteride flag; both hold the
		// same value after fillAb.
		if (data.isAbSysGlukoState()) {
			m.setSysGlukoNeeded(data.isAbSysGlukoNeeded());
			m.setSysGlukoDM(data.isAbSysGlukoDM());
			m.setSysGlukoNo(data.isAbSysGlukoNo());
			m.setSysGlukoK(data.isAbSysGlukoK());
		}
		if (data.isAbOtherState()) {
			m.setOtherNo(data.isAbOtherNo());
			m.setOther(data.isAbOtherOther());
		}
		if (data.isAbInhalation()) {
			m.setInhalation(data.getAbInhalationState());
		}
		if (!text(data.getAbEducationAsthma()).isEmpty()) {
			doc.getEducationAb().setEducation(data.getAbEducationAsthma());
		}
	}

	private static void fillCopd(DtoDocumentation old, DtoDocumentationOldData data) {
		DocumentationForCopd.DtoDocumentationMedicamentCopd m = old.getMedicamentCopd();
		data.setCopdShortBeta2SymNeeded(m.isShortBeta2SymAntiNeeded());
		data.setCopdShortBeta2SymDM(m.isShortBeta2SymAntiDM());
		data.setCopdShortBeta2SymNo(m.isShortBeta2SymAntiNo());
		data.setCopdShortBeta2SymK(m.isShortBeta2SymAntiK());
		data.setCopdShortBeta2Sym(m.isShortBeta2SymAntiNeeded() || m.isShortBeta2SymAntiDM() || m.isShortBeta2SymAntiNo()
				|| m.isShortBeta2SymAntiK());
		data.setCopdLongBeta2SymNeeded(m.isLongBeta2SymNeeded());
		data.setCopdLongBeta2SymDM(m.isLongBeta2SymDM());
		data.setCopdLongBeta2SymNo(m.isLongBeta2SymNo());
		data.setCopdLongBeta2SymK(m.isLongBeta2SymK());
		data.setCopdLongBeta2Sym(m.isLongBeta2SymNeeded() || m.isLongBeta2SymDM() || m.isLongBeta2SymNo() || m.isLongBeta2SymK());
		data.setCopdLongAnticholinergikaNeeded(m.isLongBeta2AntiNeeded());
		data.setCopdLongAnticholinergikaDM(m.isLongBeta2AntiDM());
		data.setCopdLongAnticholinergikaNo(m.isLongBeta2AntiNo());
		data.setCopdLongAnticholinergikaK(m.isLongBeta2AntiK());
		data.setCopdLongAnticholinergika(m.isLongBeta2AntiNeeded() || m.isLongBeta2AntiDM() || m.isLongBeta2AntiNo()
				|| m.isLongBeta2AntiK());
		data.setCopdOtherNo(m.isOtherNo());
		data.setCopdOtherTheop(m.isOtherTheophyllin());
		data.setCopdOtherInhalativ(m.isOtherInhalative());
		data.setCopdOtherSys(m.isOtherSystemische());
		data.setCopdOtherOther(m.isOther());
		// The COPD "other" group spans five options, and any one of them marks the group as
		// present.
		data.setCopdOther(m.isOtherNo() || m.isOtherTheophyllin() || m.isOtherInhalative() || m.isOtherSystemische() || m.isOther());
		data.setCopdInhalationState(text(m.getInhalation()));
		data.setCopdInhalation(!data.getCopdInhalationState().isEmpty());
		// As for asthma, only a "ja" or "true" recommendation counts.
		data.setCopdEducationRecommendedCOPD(isYes(old.getEducationCopd().getRecommendedEducation()));
	}

	private static void takeOverCopd(DtoDocumentationOldData data, DtoDocumentation doc) {
		DocumentationForCopd.DtoDocumentationMedicamentCopd m = doc.getMedicamentCopd();
		if (data.isCopdShortBeta2Sym()) {
			m.setShortBeta2SymAntiNeeded(data.isCopdShortBeta2SymNeeded());
			m.setShortBeta2SymAntiDM(data.isCopdShortBeta2SymDM());
			m.setShortBeta2SymAntiNo(data.isCopdShortBeta2SymNo());
			m.setShortBeta2SymAntiK(data.isCopdShortBeta2SymK());
		}
		if (data.isCopdLongBeta2Sym()) {
			m.setLongBeta2SymNeeded(data.isCopdLongBeta2SymNeeded());
			m.setLongBeta2SymDM(data.isCopdLongBeta2SymDM());
			m.setLongBeta2SymNo(data.isCopdLongBeta2SymNo());
			m.setLongBeta2SymK(data.isCopdLongBeta2SymK());
		}
		if (data.isCopdLongAnticholinergika()) {
			m.setLongBeta2AntiNeeded(data.isCopdLongAnticholinergikaNeeded());
			m.setLongBeta2AntiDM(data.isCopdLongAnticholinergikaDM());
			m.setLongBeta2AntiNo(data.isCopdLongAnticholinergikaNo());
			m.setLongBeta2AntiK(data.isCopdLongAnticholinergikaK());
		}
		if (data.isCopdOther()) {
			m.setOtherNo(data.isCopdOtherNo());
			m.setOtherTheophyllin(data.isCopdOtherTheop());
			m.setOtherInhalative(data.isCopdOtherInhalativ());
			m.setOtherSystemische(data.isCopdOtherSys());
			m.setOther(data.isCopdOtherOther());
		}
		if (data.isCopdInhalation()) {
			m.setInhalation(data.getCopdInhalationState());
		}
		if (!text(data.getCopdEducationCOPD()).isEmpty()) {
			doc.getEducationCopd().setEducation(data.getCopdEducationCOPD());
		}
	}

	private static void fillRa(DtoDocumentation old, DtoDocumentationOldData data) {
		// The DMARD answer is stored as label text and compared exactly, case-sensitive, with the
		// four labels read from the documentation resource.
		ResourceReader reader = new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_DOCUMENTATION);
		String dmard = text(old.getMedicamentOtherRa().getDMARDTherapy());
		// A text that matches none of the labels still sets DmardTherapyState to true but leaves
		// all four flags false. takeOver then writes "" as the DMARD value.
		data.setDmardTherapyYes(dmard.equals(reader.getValue("YES")));
		data.setDmardTherapyNo(dmard.equals(reader.getValue("NO")));
		data.setDmardTherapyKontra(dmard.equals(reader.getValue("KONTRAINDICATION")));
		data.setDmardTherapyPause(dmard.equals(reader.getValue("RA_DMARD_THERAPY_PAUSE")));
		// The state flag reflects only whether any text was stored, not whether it matched a
		// label.
		data.setDmardTherapyState(!dmard.isEmpty());
		String das28 = text(old.getAnamnesisRa().getDas28Value());
		// DAS28 is set only when non-empty. Otherwise the carrier keeps its earlier value, and
		// takeOver skips it if that value is null.
		if (!das28.isEmpty()) {
			data.setCurrentDas28Value(das28);
		}
	}

	/**
	 * The flags are tested in a fixed order (yes, no, contraindication, pause), and the first true
	 * one wins. When none is set, "" is returned.
	 */
	private static String dmardText(DtoDocumentationOldData data) {
		ResourceReader reader = new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_DOCUMENTATION);
		if (data.isDmardTherapyYes()) {
			return reader.getValue("YES");
		} else if (data.isDmardTherapyNo()) {
			return reader.getValue("NO");
		} else if (data.isDmardTherapyKontra()) {
			return reader.getValue("KONTRAINDICATION");
		} else if (data.isDmardTherapyPause()) {
			return reader.getValue("RA_DMARD_THERAPY_PAUSE");
		}
		return "";
	}

	/**
	 * Case and surrounding whitespace are ignored. For example, " Ja " and "TRUE" give true, while
	 * null, "nein" or "1" give false.
	 */
	private static boolean isYes(String value) {
		return "ja".equalsIgnoreCase(text(value).trim()) || "true".equalsIgnoreCase(text(value).trim());
	}

	/**
	 * Maps null to "" so callers can test presence with isEmpty and compare with equals without a
	 * null check. Any other string, including whitespace, is returned unchanged.
	 */
	private static String text(String value) {
		return value == null ? "" : value;
	}
}

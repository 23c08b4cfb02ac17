package com.cg.cgsw.dmp.client.documentation.docRegistration;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoLicence;
import com.cg.cgsw.dmp.objectcollection.dto.enums.ECreateDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.plausibilityCheck.Plausibility;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;

/**
 * Plausibility checks deciding which DMP modules may be selected in the registration dialog.
 */
public class RegistrationOfDocPlausibility {

	private DtoLicence licence;
	private RegistrationOfDocController controller;
	private String DMI_ERROR, DMII_ERROR, AB_ERROR, COPD_ERROR, BK_ERROR, KHK_ERROR, HI_ERROR;
	private RegistrationOfDocModel model;
	private ViewInitialization viewinit;
	private boolean isRegistrationDialog;

	public RegistrationOfDocPlausibility(RegistrationOfDocController controller, RegistrationOfDocModel model, boolean isRegistrationDialog) {
		IMedicalPracticeService service = new MedicalPracticeService();
		licence = service.getLicence();
		// without a licence all modules are allowed
		if (licence == null) {
			licence = new DtoLicence();
			licence._setAllModules(true);
		}
		this.isRegistrationDialog = isRegistrationDialog;
		this.controller = controller;
		this.model = model;
		viewinit = new ViewInitialization();
		initErrorMessages(viewinit);
	}

	public boolean isActive(EDmpModule modul) {
		// For the unregistration dialog it has to be checked whether the patient already has a documentation document
		if (!isRegistrationDialog) {
			if (!(model.hasFirstDocu(modul).equals(ECreateDocumentation.ED_COMPLETE) || model.hasFirstDocu(modul).equals(ECreateDocumentation.NO_ED_BUT_VD))) {
				return false;
			}
		}

		boolean isBkSelected = controller.isSelected(EDmpModule.BK);
		int age = model.getPatient().getPerson().getAge();
		String sex = model.getPatient().getPerson().getSex();

		switch (modul) {
			// DM1
			case DM1:
				if (!licence.isDm1()) {
					return false;
				}
				if (isBkSelected) {
					return false;
				}
				// check if there is a DMII
				if (model.hasFirstDocu(EDmpModule.DM2) != ECreateDocumentation.NONE) {
					controller.addError(DMI_ERROR);
					return false;
				}
				if (!controller.getModulTypeSelection(EDmpModule.DM2).getSelectedItem().equals(model.CHOOSESTRING)) {
					controller.addError(DMI_ERROR);
					return false;
				}
				controller.removeError(DMI_ERROR);
				return true;

			// DM2
			case DM2:
				if (!licence.isDm2()) {
					return false;
				}
				if (isBkSelected) {
					return false;
				}
				// check if there is a DMI
				if (model.hasFirstDocu(EDmpModule.DM1) != ECreateDocumentation.NONE) {
					controller.addError(DMII_ERROR);
					return false;
				}
				if (!controller.getModulTypeSelection(EDmpModule.DM1).getSelectedItem().equals(model.CHOOSESTRING)) {
					controller.addError(DMII_ERROR);
					return false;
				}
				controller.removeError(DMII_ERROR);
				return true;

			// AB
			case AB:
				if (!licence.isAb()) {
					return false;
				}
				if (isBkSelected) {
					return false;
				}
				// check age
				if (!Plausibility.checkAgeForAb(age)) {
					controller.addError(viewinit.getMessagereader().getValue("DOC_REG_AB_AGE"));
					return false;
				}
				// check if there is a conflict with COPD
				if (model.hasFirstDocu(EDmpModule.COPD) != ECreateDocumentation.NONE) {
					controller.addError(AB_ERROR);
					return false;
				}
				if (!controller.getModulTypeSelection(EDmpModule.COPD).getSelectedItem().equals(model.CHOOSESTRING)) {
					controller.addError(AB_ERROR);
					return false;
				}
				controller.removeError(AB_ERROR);
				return true;

			// COPD
			case COPD:
				if (!licence.isCopd()) {
					return false;
				}
				if (isBkSelected) {
					return false;
				}
				// check age
				if (!Plausibility.checkAgeForCopd(age)) {
					controller.addError(viewinit.getMessagereader().getValue("DOC_REG_COPD_AGE"));
					return false;
				}
				// check if there is a conflict with asthma
				if (model.hasFirstDocu(EDmpModule.AB) != ECreateDocumentation.NONE) {
					controller.addError(COPD_ERROR);
					return false;
				}
				if (!controller.getModulTypeSelection(EDmpModule.AB).getSelectedItem().equals(model.CHOOSESTRING)) {
					controller.addError(COPD_ERROR);
					return false;
				}
				controller.removeError(COPD_ERROR);
				return true;

			// KHK
			case KHK:
				if (!licence.isKhk()) {
					return false;
				}
				if (isBkSelected) {
					return false;
				}
				// check if there is a conflict with HI
				if (model.hasFirstDocu(EDmpModule.HI) != ECreateDocumentation.NONE) {
					controller.addError(KHK_ERROR);
					return false;
				}
				if (!controller.getModulTypeSelection(EDmpModule.HI).getSelectedItem().equals(model.CHOOSESTRING)) {
					controller.addError(KHK_ERROR);
					return false;
				}
				controller.removeError(KHK_ERROR);
				return true;

			// BK
			case BK:
				if (!licence.isBk()) {
					return false;
				}
				// check sex
				if (!Plausibility.checkSexForBk(sex)) {
					controller.addError(viewinit.getMessagereader().getValue("DOC_REG_BK_SEX"));
					return false;
				}
				// for BK: special behavior: all other DMP-modules have to be disabled if BK is selected
				if (isBkSelected) {
					// there can be no other DMP selected...
					clearStandardErrors();
					controller.addError(BK_ERROR);
				} else {
					controller.removeError(BK_ERROR);
				}
				return true;

			// HI
			case HI:
				if (!licence.isHi()) {
					return false;
				}
				if (isBkSelected) {
					return false;
				}
				// check if there is a conflict with KHK
				if (model.hasFirstDocu(EDmpModule.KHK) != ECreateDocumentation.NONE) {
					controller.addError(HI_ERROR);
					return false;
				}
				if (!controller.getModulTypeSelection(EDmpModule.KHK).getSelectedItem().equals(model.CHOOSESTRING)) {
					controller.addError(HI_ERROR);
					return false;
				}
				controller.removeError(HI_ERROR);
				return true;

			// DE
			case DE:
				if (!licence.isDe()) {
					return false;
				}
				if (isBkSelected) {
					return false;
				}
				// no check at DE is necessary for the current functionality
				return true;

			// CR
			case CR:
				if (!licence.isCr()) {
					return false;
				}
				if (isBkSelected) {
					return false;
				}
				// no check at CR is necessary for the current functionality
				return true;

			// RA
			case RA:
				if (!licence.isRa()) {
					return false;
				}
				if (isBkSelected) {
					return false;
				}
				// check age
				if (!Plausibility.checkAgeForCopd(age)) {
					controller.addError(viewinit.getMessagereader().getValue("DOC_REG_RA_AGE"));
					return false;
				}
				// up to now no check at RA-Conflicts is necessary...
				return true;

			// OST
			case OST:
				if (!licence.isOst()) {
					return false;
				}
				if (isBkSelected) {
					return false;
				}
				// check age
				if (!Plausibility.checkAgeForOst(age, sex)) {
					if (sex.equals("m")) {
						controller.addError(viewinit.getMessagereader().getValue("DOC_REG_OST_AGE_MALE"));
					} else {
						controller.addError(viewinit.getMessagereader().getValue("DOC_REG_OST_AGE_NOT_MALE"));
					}
					return false;
				}
				return true;

			// default
			default:
				return true;
		}
	}

	public void checkIfPatientMayBill() {
	}

	private void initErrorMessages(ViewInitialization viewinit) {
		DMI_ERROR = viewinit.getMessagereader().getValue("DOC_REG_DMI");
		DMII_ERROR = viewinit.getMessagereader().getValue("DOC_REG_DMII");
		AB_ERROR = viewinit.getMessagereader().getValue("DOC_REG_AB");
		COPD_ERROR = viewinit.getMessagereader().getValue("DOC_REG_COPD");
		BK_ERROR = viewinit.getMessagereader().getValue("DOC_REG_BK");
		KHK_ERROR = viewinit.getMessagereader().getValue("DOC_REG_KHK");
		HI_ERROR = viewinit.getMessagereader().getValue("DOC_REG_HI");
	}

	private void clearStandardErrors() {
		controller.removeError(DMI_ERROR);
		controller.removeError(DMII_ERROR);
		controller.removeError(AB_ERROR);
		controller.removeError(COPD_ERROR);
		controller.removeError(KHK_ERROR);
		controller.removeError(HI_ERROR);
	}
}

/*
 * Thin layer over the patient and cost unit services for CostUnitController: each method forwards
 * to one service, or to HealthInsuranceModel, and returns its result unchanged. The two service
 * fields are static, so every instance shares them.
 */
package com.cg.cgsw.dmp.client.datapoint;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.list.HealthInsuranceModel;
import com.cg.cgsw.dmp.client.list.InsuranceModel;
import com.cg.cgsw.dmp.objectcollection.dto.DtoGuiInsuranceFund;
import com.cg.cgsw.dmp.objectcollection.dto.DtoGuiPatientData;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvInsuranceShow;
import com.cg.cgsw.domain.service.CostunitService;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.api.ICostunitSevice;
import com.cg.cgsw.domain.service.api.IPatientService;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public class CostUnitModel
{

	static IPatientService patientservice = new PatientService();
	static ICostunitSevice costunitservice = new CostunitService();

	HealthInsuranceModel model = new HealthInsuranceModel();

	
	/**
	 * Builds the settlement combo model from the insurance kinds in the patient data;
	 * CostUnitController reads each item's first two characters as the kind code.
	 */
	public ComboBoxModel loadState()
	{

		DtoGuiPatientData list = patientservice.detDataForPatientDataGui();
			
		ComboBoxModel SettlementModel = new DefaultComboBoxModel<>(
				list.getInsuranceKind());

		return SettlementModel;
	}

	public InsuranceModel getInsuranceModel(ViewInitialization viewinit, String search)
	{	
		return model.getInsuranceModel(viewinit, search);
	}

	public boolean saveInsuranceData(DtoKbvInsuranceShow data)
	{
		return costunitservice.createIncurance(data);
	}

	public DtoKbvInsuranceShow showIncuranceData(String iknumber)
	{
		return costunitservice.showIncurance(iknumber);
	}
	
	public boolean updateInsuranceResidence(String vknr, String office)
	{
		return costunitservice.updateIncuranceResidence(vknr, office);
	}

	/**
	 * Accepts either a VKNR or an IK; the controller treats a non-empty result from either lookup
	 * as a duplicate and blocks the new record.
	 */
	public DtoGuiInsuranceFund[] getInsuranceNameList(String vknrOrIk) {
		return patientservice.getInsuranceNameList(vknrOrIk);
	}

}

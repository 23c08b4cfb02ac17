/*
 * Connects a filter combo box to the medical data table. The constructor builds the
 * MedicalDataModel and a combo model whose six labels sit at the model's filter indices, so a
 * selected index equals a filter constant. When the combo fires, actionPerformed applies that
 * filter and installs a freshly built table model on the view's table, while getMedicalDataModel
 * supplies the initial, unfiltered one.
 */
package com.cg.cgsw.dmp.client.utlis;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.domain.cgmAssist.MedicalData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.table.TableModel;

public class MedicalDataController implements ActionListener {

	String[] filterSelections = new String[6];

	MedicalDataView view;
	MedicalDataModel model;
	ViewInitialization viewInit;
	ComboBoxModel cbbFilterModel;
	
	public MedicalDataController(MedicalDataView view, ViewInitialization viewInit,
			ArrayList<MedicalData> medicalDataList) {

		super();

		this.view = view;
		this.viewInit = viewInit;
		
		model = new MedicalDataModel(viewInit, medicalDataList);
		
		// Each label is stored at the index of its filter constant, giving the order all,
		// diagnoses, medication, allergies, laboratory, findings; choosing index 3 therefore
		// filters to allergies.
		filterSelections[model.FILTER_ALL] = viewInit.getLabelreader().getValue("MEDICAL_DATA_TYPE_ALL");
		filterSelections[model.FILTER_DIAGNOSES] = viewInit.getLabelreader().getValue("MEDICAL_DATA_TYPE_DIAGNOSES");
		filterSelections[model.FILTER_MEDICATION] = viewInit.getLabelreader().getValue("MEDICAL_DATA_TYPE_MEDICATION");
		filterSelections[model.FILTER_ALLERGIES] = viewInit.getLabelreader().getValue("MEDICAL_DATA_TYPE_ALLERGIES");
		filterSelections[model.FILTER_LABORATORY] = viewInit.getLabelreader().getValue("MEDICAL_DATA_TYPE_LABORATORY");
		filterSelections[model.FILTER_FINDINGS] = viewInit.getLabelreader().getValue("MEDICAL_DATA_TYPE_FINDINGS");
	
		cbbFilterModel = new DefaultComboBoxModel(filterSelections);
		
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The event source must be a JComboBox; with nothing selected the index is -1, which
		// matches no filter and yields an empty table.
		int pos = ((JComboBox) e.getSource()).getSelectedIndex();
		model.setFilter(pos);
		view.getTblMedicalData().setModel(model.getMedicalDataModel());
	}
	
	public TableModel getMedicalDataModel() {
		return model.getTableModel();
	}
	
	public ComboBoxModel getCbbFilterModel() {
		return cbbFilterModel;
	}
}

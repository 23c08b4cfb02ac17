package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.dmp.client.common.mainView.MainViewUpdater;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientAfterJoin;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.converter.CalenderAndString;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Objects;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Controller class with the logik of the PatientJoinView.
 *
 */
public class PatientJoinController {
	
	/**
	 * showIcon gives EXIST to the side with the later creation date, or to the first side when the
	 * dates are equal, and DELETE to the other side.
	 */
	private static final String DELETE = "user_delete.png"; 
	private static final String EXIST = "user_ok.png";

	private PatientJoinModel model;
	private PatientJoinView view;
	private String patient_join_successfully_message;
	
	public PatientJoinController(PatientJoinView view){
		this.view = view;
		this.model = new PatientJoinModel();
		// The message is read once at construction; the setter can replace it later.
		patient_join_successfully_message = view.getViewinit().getMessagereader().getValue("PATIENT_JOIN_SUCCESSFULLY");
	}
	
	/**
	 * Show the patient data with the the information of patient.
	 *
	 * @param patient the patient data to show.
	 * @param number the field to insert the patient.
	 */
	private void showPatientData (DtoPatientShow patient, int number){
		// 1 fills the first side; any other number fills the second side.
		if(number == 1){
			view.getLblPatientNameFirst().setText(patient.getLastname()+" "+patient.getFirstname());
			view.getLblBirthdayFirst().setText("Geburtsdatum "+patient.getBirthday());
			view.getLblHealtInsuranceCompanyFirst().setText(patient.getInsurancefund());
			view.getLblInsuranceNumberFirst().setText("Versichertennummer " + patient.getInsurancenr());
			// showIcon reads the date as the third space-separated word of this label. The prefix
			// must therefore stay exactly two words.
			view.getLblCreate1().setText("Angelegt am "+patient.getFirstvisit());
			view.getTxtFirstPatient().setText(patient.getPatientId());
			view.getTxtAisId().setText(patient.getPatientAisId());
		}else{
			view.getLblPatientNameSecond().setText(patient.getLastname() + " " + patient.getFirstname());
			view.getLblBirthdaySecond().setText("Geburtsdatum " + patient.getBirthday());
			view.getLblHealtInsuranceCompanySecond().setText(patient.getInsurancefund());
			view.getLblInsuranceNumberSecond().setText("Versichertennummer " + patient.getInsurancenr());
			view.getLblCreate2().setText("Angelegt am "+patient.getFirstvisit());
			view.getTxtSecondPatient().setText(patient.getPatientId());
			view.getTxtAisIdSecond().setText(patient.getPatientAisId());
		}
		this.showIcon();
	}
	
	/**
	 * Create the the model for the JComboBox
	 *
	 * @param patientsSearch the patients to list
	 */
	public DefaultComboBoxModel getModel (DtoPatientShow[] patientsSearch){
		Vector<String> list = new Vector<String>();
		for(DtoPatientShow item : patientsSearch){
			// Entries read "<id>. <last> <first>". Callers take the text before the first dot as
			// the id. An entry without an id has no dot, which patientJoin treats as a new
			// patient.
			if(!item.getPatientId().isEmpty()){
				list.add(item.getPatientId() + ". " + item.getLastname()+ " " + item.getFirstname());
			}else{
				list.add((item.getLastname()+ " " + item.getFirstname()));
			}
		}
		return new DefaultComboBoxModel<String>(list);
	}
	
	/**
	 * Show the data of the JComboBox and calls the method for given data to the JLabels.
	 */
	public void showData1(){
		// With no entries the side is cleared. With one entry the data comes straight from the
		// search array. With more, the selected entry's id is looked up again.
		switch (view.getCbbFound1().getItemCount()){
		case 0:
			this.removeData1();
			break;
		case 1:
			showPatientData(view.getPatientsSearch()[0],1);
			break;
		default:
			String pat = view.getCbbFound1().getSelectedItem().toString().split("[.]")[0];
			showPatientData(model.searchPatientData(pat), 1);
			break;
		}
	}
	
	/**
	 * Show the data of the JComboBox and calls the method for given data to the JLabels.
	 *
	 * @param view the join view.
	 */
	public void showData2(PatientJoinView view){
		switch(view.getCbbFound2().getItemCount()){
		case 0:
			this.removeData2();
			break;
		case 1:
			this.showPatientData(view.getPatientsFound()[0], 2);
			break;
		default:
			// Throws NullPointerException when nothing is selected.
			String pat = Objects.requireNonNull(view.getCbbFound2().getSelectedItem()).toString().split("[.]")[0];
			this.showPatientData(model.searchPatientData(pat), 2);
			break;
		}
	}
	
	/**
	 * Delete the data of the JLabels for the first CJComboBox.
	 */
	private void removeData1(){
		String empty = "";
		view.getLblPatientNameFirst().setText(empty);
		view.getLblBirthdayFirst().setText(empty);
		view.getLblHealtInsuranceCompanyFirst().setText(empty);
		view.getLblInsuranceNumberFirst().setText(empty);
		view.getLblCreate1().setText(empty);
		view.getTxtFirstPatient().setText(empty);
		view.getTxtAisId().setText(empty);
	}
	
	/**
	 * Delete the data of the JLabels for the second CJComboBox.
	 */
	private void removeData2(){
		String empty = "";
		view.getLblPatientNameSecond().setText(empty);
		view.getLblBirthdaySecond().setText(empty);
		view.getLblHealtInsuranceCompanySecond().setText(empty);
		view.getLblInsuranceNumberSecond().setText(empty);
		view.getLblCreate2().setText(empty);
		view.getTxtSecondPatient().setText(empty);
		view.getTxtAisIdSecond().setText(empty);
	}
	
	/**
	 * Search the patient of CJComboBox.
	 */
	public void newSearch1(){
		// Empty search text does nothing, and the previous results stay.
		if(!view.getTxtSearch1().getText().isEmpty()){
			DtoPatientShow[] patients1;
			patients1 = this.model.searchPatient(view.getTxtSearch1().getText());
			view.getCbbFound1().setModel(this.getModel(patients1));
			view.setPatientsSearch(patients1);
			this.showData1();
		}
	}
	
	/**
	 * Show if a patient is the new value and change the icons.
	 */
	private void showIcon(){
		// Icons are only set once both sides show a creation date.
		if(!view.getLblCreate1().getText().isEmpty() && !view.getLblCreate2().getText().isEmpty()){
			
			Calendar create1 = null;
			Calendar create2 = null;
			try {
				create1 = CalenderAndString.dateStringToCalendar(view.getLblCreate1().getText().split(" ")[2]);
				create2 = CalenderAndString.dateStringToCalendar(view.getLblCreate2().getText().split(" ")[2]);
			} catch (ParseException | ArrayIndexOutOfBoundsException e) {
				Logger.getInstance().error(this, "Could not parse the create date of the patient", e);
			}
			// If either date fails to parse, the error is logged and the icons are left as they
			// were.
			if(create1 == null || create2 == null){
				return;
			}
			
			// True only when the first date is strictly earlier than the second.
			if(!create1.equals(create2) && !create1.after(create2)){
				view.getLblIconSecond().setIcon(getIcon(EXIST));
				view.getLblIconFirst().setIcon(getIcon(DELETE));
			}else{
				view.getLblIconSecond().setIcon(getIcon(DELETE));
				view.getLblIconFirst().setIcon(getIcon(EXIST));
			}				
		}
	}
	
	/**
	 * Search the patient of CJComboBox.
	 *
	 * @param view the join view.
	 */
	public void newSearch2(PatientJoinView view){
		if(!view.getTxtSearch2().getText().isEmpty()){
			DtoPatientShow[] patients2;
			patients2 = this.model.searchPatient(view.getTxtSearch2().getText());
			view.getCbbFound2().setModel(this.getModel(patients2));
			view.setPatientsFound(patients2);
			this.showData2(view);
		}
	}
	
	/**
	 * Put two patient in an array and send this to the model to join it.
	 *
	 * @param view the join view.
	 * @return the joined patient, or null if the join failed.
	 */
	public DtoPatientAfterJoin patientJoin(PatientJoinView view){
		try{
		// Example: "12. Doe John" gives id "12". No dot, or nothing before it, marks the first
		// side as a new patient.
		String [] split = Objects.requireNonNull(view.getCbbFound1().getSelectedItem()).toString().split("[.]");
		boolean isNew = false;
		String patient1 = split[0];
		if(split.length==1 || split[0].isEmpty()){isNew=true;}
		split = Objects.requireNonNull(view.getCbbFound2().getSelectedItem()).toString().split("[.]");
		String patienr2 = split[0];
		DtoPatientAfterJoin isOk = null;
		// For a new patient, the second patient is joined with the first search result instead of
		// with an id.
		if((isNew || view.isNewPatient())){
			isOk = this.model.joinNewPatient(patienr2, view.getPatientsSearch()[0]);
		}else{
			isOk = this.model.joinPatient(patient1, patienr2);
		}
		if(isOk != null){
			MainViewUpdater.getInstance().update();
			new OptionPane(patient_join_successfully_message,
					view.getViewinit().getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
		}else{
			new OptionPane(view.getViewinit().getMessagereader().getValue("PATIENTDATA_SAVE_FAILED"), 
					view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
		}
		return isOk;
		}catch (DalException e){
			// PATIENT_SAME shows an info message. Any other DalException is logged and shows the
			// save failed message.
			if(e.getDalError().equals(DalException.EDalError.PATIENT_SAME)){
				new OptionPane(DalException.EDalError.PATIENT_SAME.getMessage(), 
						view.getViewinit().getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
				return null;
			}
			Logger.getInstance().error(this, "Could not join the patients", e);
			new OptionPane(view.getViewinit().getMessagereader().getValue("PATIENTDATA_SAVE_FAILED"), 
					view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
			return null;
		}
	}
	
	/**
	 * Disable the textfields.
	 */
	public void setEnableOption(){
		// A search field is locked once its combo box holds results.
		if(view.getCbbFound1().getModel().getSize()>0){
			view.getTxtSearch1().setEnabled(false);
		}
		if(view.getCbbFound2().getModel().getSize()>0){
			view.getTxtSearch2().setEnabled(false);
		}
	}
	
	/**
	 * Gets icon.
	 *
	 * @param icon the name of the icon.
	 * @return the icon.
	 */
	private ImageIcon getIcon(String icon){
		// The resource path is the large-image directory followed by the icon file name.
		return new ImageIcon(getClass().getClassLoader().getResource(
				EPathManager.PATH_IMAGE_LARGE.getPath() + icon));
	}

	public void setPatient_join_successfully_message(String patient_join_successfully_message) {
		this.patient_join_successfully_message = patient_join_successfully_message;
	}
	
}

package com.cg.cgsw.dmp.client.common;

import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;

import org.apache.commons.lang.StringUtils;

/**
 * Compares patient data read from card or BDT with the saved patient. The first differing field
 * ends the check with false, and only that field is logged.
 */
public class PatientChecker {
	
	/**
	 * Only the first contact of each patient is compared, so both contact arrays need an element.
	 * A card number difference counts only when the read number is non-empty. Insurance kind and
	 * type are checked only when the saved value is non-empty. The saved kind is compared by at
	 * most its first two characters.
	 */
	public boolean checkPatientsEquals(DtoPatientShow patientread, DtoPatientShow patientsave)
	{
		//First check contactdata to be equals
		if (!checkContactdataEquals(patientread.getContacts()[0], patientsave.getContacts()[0])) return false;
		
		//Check cardnr to be equals
		if (!patientread.getCardnr().equals(patientsave.getCardnr()) && StringUtils.isNotEmpty(patientread.getCardnr()))
		{
			Logger.getInstance().info(this, "Cardnr differs.");
			return false;
		}
			
		//check cardvalidity to be equals
		if (!patientread.getCardvalidity().equals(patientsave.getCardvalidity()))
		{
			Logger.getInstance().info(this, "Cardvalidity differs. Read: " + patientread.getCardvalidity() + ", saved: " + patientsave.getCardvalidity());
			return false;
		}
			
		//check insurance begin date to be equals
		if (!patientread.getInsurancebegin().equals(patientsave.getInsurancebegin()))
		{
			Logger.getInstance().info(this, "Insurancebegin differs. Read: " + patientread.getInsurancebegin() + ", saved: " + patientsave.getInsurancebegin());
			return false;
		}
			
		//check wop to be equals
		if (!patientread.getWop().equals(patientsave.getWop()))
		{
			Logger.getInstance().info(this, "WOP differs. Read: " + patientread.getWop() + ", saved: " + patientsave.getWop());
			return false;
		}
		
		//check insurance kind
		if (!patientsave.getInsurancekind().isEmpty() && 
				!patientread.getInsurancekind().equals(StringUtils.left(patientsave.getInsurancekind(), 2)))
		{
			Logger.getInstance().info(this, "insurancekind differs. Read: " + patientread.getInsurancekind() + ", saved: " + patientsave.getInsurancekind());
			return false;
		}
			
		//check insurance type
		if (!patientsave.getInsurancetype().isEmpty() && !patientread.getInsurancetype().equals(patientsave.getInsurancetype()))
		{
			Logger.getInstance().info(this, "insurancetype differs. Read: " + patientread.getInsurancetype() + ", saved: " + patientsave.getInsurancetype());
			return false;
		}
			
		//check dmp identification to be equals
		if (patientread.getDmpidentification() != patientsave.getDmpidentification())
		{
			Logger.getInstance().info(this, "Dmpidentification differs. Read: " + patientread.getDmpidentification() + ", saved: " + patientsave.getDmpidentification());
			return false;
		}
			
		//check title to be equals
		if (!patientread.getTitle().equals(patientsave.getTitle()))
		{
			Logger.getInstance().info(this, "Title differs. Read: " + patientread.getTitle() + ", saved: " + patientsave.getTitle());
			return false;
		}

		//check birthdate to be equals
		String dateRead = UseCalendar.validateDate(patientread.getBirthday());
		String dateSave = UseCalendar.validateDate(patientsave.getBirthday());
		// Both birthdays are normalised by validateDate first. When the read birthday yields null,
		// the birthday is not compared at all.
		if (null != dateRead && !dateRead.equals(dateSave))
		{
			Logger.getInstance().info(this, "Birthday differs.");
			return false;
		}
			
		//check gender to be equals
		if (!patientread.getGender().equals(patientsave.getGender()))
		{
			Logger.getInstance().info(this, "Gender differs. Read: " + patientread.getGender() + ", saved: " + patientsave.getGender());
			return false;
		}
			
		//all data are equals
		return true;
	}

	/**
	 * Each contact field is compared with equals, so case and spacing count as differences.
	 */
	private boolean checkContactdataEquals(DtoPatientShow.DtoPatientShowContact contact1, DtoPatientShow.DtoPatientShowContact contact2) {
		//check phone to be equals
		if (!contact1.getPhone().equals(contact2.getPhone()))
		{
			Logger.getInstance().info(this, "Phone differs");
			return false;
		}
			
		//check phone prefix to be equals
		if (!contact1.getPhonePrefix().equals(contact2.getPhonePrefix()))
		{
			Logger.getInstance().info(this, "Phone prefix differs");
			return false;
		}
		
		//check residence to be equals
		if (!contact1.getResidence().equals(contact2.getResidence()))
		{
			Logger.getInstance().info(this, "Residence differs");
			return false;
		}
		
		//check street to be equals
		if (!contact1.getStreet().equals(contact2.getStreet()))
		{
			Logger.getInstance().info(this, "Street differs");
			return false;
		}
			
		//check streetnumber to be equals
		if (!contact1.getStreetnr().equals(contact2.getStreetnr()))
		{
			Logger.getInstance().info(this, "Streetnr differs");
			return false;
		}
			
		//check ZIP to be equals
		if (!contact1.getZipcode().equals(contact2.getZipcode()))
		{
			Logger.getInstance().info(this, "ZIP differs");
			return false;
		}
			
		//check adressline to be equals
		if (!contact1.getAdressline().equals(contact2.getAdressline()))
		{
			Logger.getInstance().info(this, "Address line differs");
			return false;
		}
			
		//check email to be equals
		if (!contact1.getEmail().equals(contact2.getEmail()))
		{
			Logger.getInstance().info(this, "Email line differs");
			return false;
		}
			
		//all data are equals
		return true;
	}
}

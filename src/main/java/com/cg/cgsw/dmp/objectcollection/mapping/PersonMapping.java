/*
 * Copies patient data in both directions between the display and storage DTO and the Patient
 * entity with its Person, Address and KVK parts, and builds a patient search row from the DTO.
 * Each conversion copies one field at a time, grouped as master data, person, first contact and
 * insurance card. The two convertPatient methods mirror each other field by field, so a field
 * added to one usually has to be added to the other as well. convertPatientForSearch only reads
 * the DTO, so it can take the result of convertPatient(Patient) directly.
 */
package com.cg.cgsw.dmp.objectcollection.mapping;

import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientForSearch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.entities.Address;
import com.cg.cgsw.dmp.objectcollection.entities.KVK;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.dmp.objectcollection.entities.Person;

/**
 * Umsetzung zwischen dem Patienten und den Patientendaten der Anzeige und Speicherung. Die
 * Anschrift des Patienten ist der erste Kontakt der Patientendaten.
 */
public final class PersonMapping {

	private PersonMapping() {
	}

	/**
	 * @param dto Patientendaten
	 * @return der Patient mit Personen-, Anschrift- und Versichertendaten
	 */
	public static Patient convertPatient(DtoPatientShow dto) {
		// A new Patient already holds its own Person, Address and KVK, so the steps below fill
		// those objects through their getters instead of creating new ones.
		Patient patient = new Patient();
		patient.setPatnumber(dto.getPatientId());
		patient.setPatnummberais(dto.getPatientAisId());
		patient.setPatientAisGuid(dto.getPatientAisGuid());
		patient.setFirstvisit(dto.getFirstvisit());
		patient.setInvalidity(dto.getInvalidity());
		patient.setInvaliditydate(dto.getInvaliditydate());
		patient.setInvalidityreason(dto.getInvalidityreason());

		Person person = patient.getPerson();
		person.setTitle(dto.getTitle());
		person.setFirstname(dto.getFirstname());
		person.setLastname(dto.getLastname());
		person.setAdditionalname(dto.getAdditionalname());
		person.setHeadword(dto.getHeadword());
		person.setBirthdate(dto.getBirthday());
		person.setSex(dto.getGender());

		// Only the first contact becomes the primary address and any further contacts are not
		// read; an empty contacts array throws ArrayIndexOutOfBoundsException here.
		DtoPatientShow.DtoPatientShowContact contact = dto.getContacts()[0];
		Address address = patient.getPrimAddress();
		address.setStreet(contact.getStreet());
		address.setHousenumber(contact.getStreetnr());
		address.setAddressLine(contact.getAdressline());
		address.setPostcode(contact.getZipcode());
		address.setCity(contact.getResidence());
		address.setCountry(contact.getCountrycode());
		address.setPostboxPostcode(contact.getPostboxzipcode());
		// The names differ between the two sides: postbox comes from postboxzipnumber, and the
		// postbox postcode comes from postboxzipcode.
		address.setPostbox(contact.getPostboxzipnumber());
		address.setPostboxCity(contact.getPostboxresidence());
		address.setPostboxCountry(contact.getPostboxcountrycode());
		address.setPhonePrefix(contact.getPhonePrefix());
		address.setPhone(contact.getPhone());
		address.setEmail(contact.getEmail());

		KVK card = patient.getCard();
		card.setHealthInsurance(dto.getInsurancefund());
		card.setHealthInsuranceId(dto.getInsuranceik());
		card.setCardNumber(dto.getCardnr());
		card.setInsurancePolicyNumber(dto.getInsurancenr());
		card.setInsurancetype(dto.getInsurancetype());
		// The cost unit string comes from insurancekind, and later the registration type comes
		// from recordtyp; the reverse method maps both back the same way, so a change to either
		// pairing has to be made on both sides.
		card.setCostUnitString(dto.getInsurancekind());
		card.setCustompersongroup(dto.getCustompersongroup());
		card.setDmpidentification(dto.getDmpidentification());
		card.setWop(dto.getWop());
		card.setInsurancebegin(dto.getInsurancebegin());
		card.setValidUntil(dto.getCardvalidity());
		card.setCardreaddate(dto.getCardreaddate());
		card.setRefund(dto.isRefund());
		card.setRegistationtyp(dto.getRecordtyp());
		return patient;
	}

	/**
	 * @param patient der Patient
	 * @return die Patientendaten; der zweite Kontakt bleibt leer, das Alter wird aus dem
	 *         Geburtsdatum berechnet
	 */
	public static DtoPatientShow convertPatient(Patient patient) {
		DtoPatientShow dto = new DtoPatientShow();
		dto.setPatientId(patient.getPatnumber());
		dto.setPatientAisId(patient.getPatnummberais());
		dto.setPatientAisGuid(patient.getPatientAisGuid());
		dto.setFirstvisit(patient.getFirstvisit());
		dto.setInvalidity(patient.getInvalidity());
		dto.setInvaliditydate(patient.getInvaliditydate());
		dto.setInvalidityreason(patient.getInvalidityreason());

		Person person = patient.getPerson();
		dto.setTitle(person.getTitle());
		dto.setFirstname(person.getFirstname());
		dto.setLastname(person.getLastname());
		dto.setAdditionalname(person.getAdditionalname());
		dto.setHeadword(person.getHeadword());
		dto.setBirthday(person.getBirthdate());
		dto.setGender(person.getSex());
		// Person.getAge counts completed years from the dd.MM.yyyy birthdate up to today. For an
		// empty or unreadable birthdate it returns -1, which is turned into "" so that no negative
		// age is shown. For example, birthdate "" gives -1, which becomes "".
		int age = person.getAge();
		dto.setAge(age < 0 ? "" : String.valueOf(age));

		Address address = patient.getPrimAddress();
		// This writes into the contact that already sits at index 0 of the new DTO, so it depends
		// on DtoPatientShow providing that slot; the other slots are left as they were created.
		DtoPatientShow.DtoPatientShowContact contact = dto.getContacts()[0];
		contact.setStreet(address.getStreet());
		contact.setStreetnr(address.getHousenumber());
		contact.setAdressline(address.getAddressLine());
		contact.setZipcode(address.getPostcode());
		contact.setResidence(address.getCity());
		contact.setCountrycode(address.getCountry());
		contact.setPostboxzipcode(address.getPostboxPostcode());
		contact.setPostboxzipnumber(address.getPostbox());
		contact.setPostboxresidence(address.getPostboxCity());
		contact.setPostboxcountrycode(address.getPostboxCountry());
		contact.setPhonePrefix(address.getPhonePrefix());
		contact.setPhone(address.getPhone());
		contact.setEmail(address.getEmail());

		KVK card = patient.getCard();
		dto.setInsurancefund(card.getHealthInsurance());
		dto.setInsuranceik(card.getHealthInsuranceId());
		dto.setCardnr(card.getCardNumber());
		dto.setInsurancenr(card.getInsurancePolicyNumber());
		dto.setInsurancetype(card.getInsurancetype());
		dto.setInsurancekind(card.getCostUnitString());
		dto.setCustompersongroup(card.getCustompersongroup());
		dto.setDmpidentification(card.getDmpidentification());
		dto.setWop(card.getWop());
		dto.setInsurancebegin(card.getInsurancebegin());
		dto.setCardvalidity(card.getValidUntil());
		dto.setCardreaddate(card.getCardreaddate());
		dto.setRefund(card.isRefund());
		dto.setRecordtyp(card.getRegistationtyp());
		return dto;
	}

	/**
	 * @param dto Patientendaten
	 * @return die Zeile der Patientensuche; der Kartenstatus ist die Art der Aufnahme
	 */
	public static DtoPatientForSearch convertPatientForSearch(DtoPatientShow dto) {
		// The age is copied as the text already held by the DTO, so a patient without a valid
		// birthdate shows an empty age, and the card status column carries the record type.
		DtoPatientForSearch search = new DtoPatientForSearch();
		search.setPatnumber(dto.getPatientId());
		search.setPatnumberAis(dto.getPatientAisId());
		search.setFirstname(dto.getFirstname());
		search.setLastname(dto.getLastname());
		search.setBirthdate(dto.getBirthday());
		search.setAge(dto.getAge());
		search.setGender(dto.getGender());
		search.setCardValidTo(dto.getCardvalidity());
		search.setCardstatus(dto.getRecordtyp());
		// convertPatient(Patient) never sets the DMP list, so a row built from its result carries
		// whatever list a new DtoPatientShow starts with.
		search.setDmpList(dto.getDmpList());
		return search;
	}
}

/*
 * Shows one pre-registered patient in the patient data form, lets the user edit it, and saves it
 * back through the model. initData or showData fill the view from a patient DTO and store it as
 * currentPatient. Button and key events drive the insurance lookup, the save and the exit checks.
 * A save rebuilds a fresh DTO from the form fields, runs the mandatory-field and address checks,
 * then creates or updates the record. If the data layer reports an existing patient, the save can
 * open a join dialog instead. currentPatient stays the baseline for change detection and supplies
 * the record type and AIS GUID on every save.
 */
package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.docRegistration.DocumentationOnlyNotifier;
import com.cg.cgsw.dmp.client.list.HealthInsuranceView;
import com.cg.cgsw.dmp.client.utlis.ExceptionHandler;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.ERecordtype;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EInvalid;
import com.cg.cgsw.dmp.objectcollection.mapping.PersonMapping;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.Objects;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import org.apache.commons.lang.StringUtils;

/**
 * This class insert the necessary data into the graphical components of a
 * pre-registered patient under the Registration of Documentation function.
 */
public class PatientDataController implements ActionListener, KeyListener {
	/** Set the model. */
	private PatientDataModel model = null;
	/** Set the view. */
	private PatientDataView view = null;
	/**
	 * Resolves message keys for the dialogs; it is taken from the view's initialization in the
	 * constructor and used by every error dialog here.
	 */
	private IResourceReader messageReader = null;
	/** Set the currentPatient. */
	private DtoPatientShow currentPatient = new DtoPatientShow();

	/**
	 * Creates the controller for the given view.
	 * 
	 * @param innerview
	 *            The PatientDataView to set.
	 */
	public PatientDataController(PatientDataView innerview) {
		// The view must already carry its ViewInitialization, because the message reader is pulled
		// from it on the next lines.
		this.view = innerview;
		model = new PatientDataModel();
		messageReader = view.getViewinit().getMessagereader();
	}

	/**
	 * This method show data for patient.
	 * 
	 * @param patient
	 *            to get data.
	 */
	void showData(DtoPatientShow patient) {
		// AIS ids of existing patients are shown read-only; only a new patient may type one.
		if(!view.isNewpatient())
			enableComponent(view.getTxtPatAisId(), false);
		// Becomes the baseline that saveCurrentPatient compares the edited form against, and the
		// source of the record type and GUID read by getDtoPatientShowFromTxt.
		currentPatient = patient;
		view.getTxtAge().setText(patient.getAge());
		view.getTxtTitle().setText(patient.getTitle());
		view.getTxtTitle().setCaretPosition(0);
		view.getTxtLastName().setText(patient.getLastname());
		view.getTxtLastName().setCaretPosition(0);
		view.getTxtFirstname().setText(patient.getFirstname());
		view.getTxtFirstname().setCaretPosition(0);
		view.getTxtNameAdd().setText(patient.getAdditionalname());
		view.getTxtHeaderWord().setText(patient.getHeadword());
		view.getTxtNameAdd().setCaretPosition(0);
		// The AIS id is preferred; an empty AIS id falls back to the internal patient id so the
		// field is never left blank.
		if(!patient.getPatientAisId().isEmpty())
			view.getTxtPatAisId().setText(patient.getPatientAisId());
		else
			view.getTxtPatAisId().setText(patient.getPatientId());
		
		// When the birthday is present, the age computed from it replaces the stored age text, but
		// only for results from 1 to 149; anything else keeps the stored age.
		if (patient.getBirthday() != null) {
			view.getCldBirthDay().setText(UseCalendar.validateDate(patient.getBirthday()));
			try {
				int age = UseCalendar.generateAge(patient.getBirthday());
				if (age > 0 && age < 150)
					view.getTxtAge().setText(String.valueOf(age));
			} catch (ParseException e) {
				Logger.getInstance().warn(this, "Age could not be calculated", e);
			}
		}
		// Gender matches either the localized short label or a numeric code: 2 female, 1 male, 3
		// no gender, 4 diverse. An unmatched value leaves every gender button unchanged.
		if ((patient.getGender() != null) && (!patient.getGender().isEmpty())) {
			if (patient.getGender().equals(view.getViewinit().getLabelreader().getValue("FEMALE_SHORT"))
					|| (patient.getGender().equals("2"))) {
				view.getRbbFemale().setSelected(true);
			}
			else if (patient.getGender().equalsIgnoreCase(view.getViewinit().getLabelreader().getValue("MALE_SHORT"))
					|| (patient.getGender().equals("1"))) {
				view.getRbbMale().setSelected(true);
			}
			else if (patient.getGender().equalsIgnoreCase(view.getViewinit().getLabelreader().getValue("NOGENDER_SHORT"))
					|| (patient.getGender().equals("3"))) {
				view.getRbbNoGender().setSelected(true);
			}
			else if (patient.getGender()
					.equalsIgnoreCase(view.getViewinit().getLabelreader().getValue("DIVERSE_SHORT"))
					|| (patient.getGender().equals("4"))) {
				view.getRbbDiverseGender().setSelected(true);
			}
		}

		// Runs after currentPatient is assigned, because it reads the record type from that field.
		handleGenderCheckboxes();
		setCountryToCombobox(patient);
		view.getTxtRegisterDate().setText(patient.getFirstvisit());
		// The checkbox is ticked for any invalidity other than VALID, so a patient with
		// MANUALLY_INVALID shows as inactive.
		view.getCcbActive().setSelected(!patient.getInvalidity().equals(EInvalid.VALID));
		
		if (patient.getInvalidityreason() != null) {
			// getItemIndex returns 0 both for a real match at position 0 and for no match. The
			// item at that index is therefore re-checked with startsWith. If no item fits, the
			// reason is appended as a new entry and selected, so an unknown reason is still
			// displayed.
			int index = getItemIndex(view.getCbbReason(), patient.getInvalidityreason());
			if (view.getCbbReason().getItemCount() == 0
					|| !((String) view.getCbbReason().getItemAt(index)).startsWith(patient.getInvalidityreason())) {
				index = view.getCbbReason().getItemCount();
				view.getCbbReason().insertItemAt(patient.getInvalidityreason(), index);
			}
			view.getCbbReason().setSelectedIndex(index);
		}
		
		view.getTxtDateOfInactiv().setText(patient.getInvaliditydate());
		view.getTxtInsuranceName().setText(patient.getInsurancefund());
		view.getTxtInsuranceName().setCaretPosition(0);

		view.getTxtHealtInsuranceNumber().setText(patient.getInsuranceik());
		// A blank card number is filled from the VKNR the model derives from the IK number.
		if (!patient.getCardnr().trim().isEmpty()) {
			view.getTxtCardNumber().setText(patient.getCardnr());
		} else {
			view.getTxtCardNumber().setText(model.getVKNR(patient.getInsuranceik()));
		}
		view.getTxtInsuranceNumber().setText(patient.getInsurancenr());
		if ((patient.getCustompersongroup() != null) && !patient.getCustompersongroup().isEmpty())
			view.getCbbCustomPersonGroup()
					.setSelectedIndex(getItemIndex(view.getCbbCustomPersonGroup(), patient.getCustompersongroup()));
		view.getCbRefund().setSelected(patient.isRefund());
		// The stored identification code is converted to a combo position by
		// mapIdentificationToIndex before selection.
		view.getCbbDmpidentIfication().setSelectedIndex(mapIdentificationToIndex(patient.getDmpidentification()));

		if ((patient.getInsurancetype() != null) && !patient.getInsurancetype().isEmpty())
			view.getCbbInsuranceType()
					.setSelectedIndex(getItemIndex(view.getCbbInsuranceType(), patient.getInsurancetype()));
		if ((patient.getInsurancekind() != null) && !patient.getInsurancekind().isEmpty())
			view.getCbbSettlement().setSelectedIndex(getItemIndex(view.getCbbSettlement(), patient.getInsurancekind()));
		view.getTxtDateOfRead().setText(patient.getCardreaddate());
		// With no card read date, the alternative (manual) radio is selected.
		if (patient.getCardreaddate().isEmpty()) {
			view.getRbbAlternative().setSelected(true);
		}
		view.getTxtvalidFrom().setText(patient.getInsurancebegin());
		view.getTxtvalidUntil().setText(patient.getCardvalidity());
		// contact 1
		view.getTxtStreet1().setText(patient.getContacts()[0].getStreet());
		view.getTxtStreet1().setCaretPosition(0);
		view.getTxtStreetNr1().setText(patient.getContacts()[0].getStreetnr());
		view.getTxtAddressLine().setText(patient.getContacts()[0].getAdressline());
		view.getTxtPostCode1().setText(patient.getContacts()[0].getZipcode());
		view.getTxtCity1().setText(patient.getContacts()[0].getResidence());
		view.getTxtCity1().setCaretPosition(0);
		view.getTxtPreselection1().setText(patient.getContacts()[0].getPhonePrefix());
		view.getTxtPhone1().setText(patient.getContacts()[0].getPhone());
		if(!patient.getContacts()[0].getPostboxcountrycode().isEmpty())
			view.getCbbPostboxcountry().setSelectedIndex(
					getItemIndex(view.getCbbPostboxcountry(), patient.getContacts()[0].getPostboxcountrycode()));
		view.getTxtPostboxresidence().setText( patient.getContacts()[0].getPostboxresidence());
		view.getTxtPostboxzipcode().setText(patient.getContacts()[0].getPostboxzipcode());
		view.getTxtPostboxzipnumber().setText(patient.getContacts()[0].getPostboxzipnumber());
		// contact 2
		view.getTxtStreet2().setText(patient.getContacts()[1].getStreet());
		view.getTxtStreetNr2().setText(patient.getContacts()[1].getStreetnr());
		view.getTxtPostCode2().setText(patient.getContacts()[1].getZipcode());
		view.getTxtCity2().setText(patient.getContacts()[1].getResidence());
		view.getTxtPreselection2().setText(patient.getContacts()[1].getPhonePrefix());
		view.getTxtPhone2().setText(patient.getContacts()[1].getPhone());
		view.getTxtAddressLine2().setText(patient.getContacts()[1].getAdressline());
		setCountryToComboBox2(patient.getContacts()[1]);
		// In debug mode or for manually inserted records, the data stays editable and the
		// insurance list button is enabled. Otherwise the insurance and personal fields are
		// locked, and only the settlement combo is unlocked again.
		if (DtoStartParameter.isDebugMode()
				|| patient.getRecordtyp() == ERecordtype.MANUALLY_INSERTED.getRecordNumber()) {
			view.getRbbAlternative().setSelected(true);
			view.getBtnShowInsuranceList().setEnabled(true);
		} else {
			enableData(false);
			enableComponent(view.getCbbSettlement(), true);
		}
		// Applied after the block above, so even in debug mode a record that is not manually
		// inserted ends with the alternative radio cleared.
		if (patient.getRecordtyp() != ERecordtype.MANUALLY_INSERTED.getRecordNumber())
			view.getRbbAlternative().setSelected(false);
		
		view.getTxtWOP().setText(patient.getWop());
		// Flags the address book once the second contact has been filled in.
		setAdressBook();
	}

	/**
	 * Maps a stored identification code to its combo position. Codes above 29 shift down by 17, so
	 * 30 becomes 13 and 58 becomes 41. Codes 13 to 29 and above 58 are logged as errors but still
	 * go through the same arithmetic, and codes up to 12 map to themselves.
	 */
	private int mapIdentificationToIndex(int dmpidentification) {
		if(dmpidentification > 12 && dmpidentification < 30)
			Logger.getInstance().error(this, "Identification " + dmpidentification + " is invalid");
		if(dmpidentification > 58)
			Logger.getInstance().error(this, "Identification " + dmpidentification  + " is invalid");
		if(dmpidentification > 29)
			return dmpidentification - 17;
		return dmpidentification;
	}
	
	/**
	 * Inverse of mapIdentificationToIndex for positions above 12. Position 13 gives code 30 and 41
	 * gives 58, while positions 0 to 12 stay unchanged.
	 */
	private int undoIdentificationMapping(int dmpIdentification) {
		if(dmpIdentification > 12)
			return dmpIdentification + 17;
		return dmpIdentification;
	}

	/**
	 * Gender buttons are locked for card-read records or when not running standalone. Nothing here
	 * re-enables them; only setEnabledAllComponents or other view code can.
	 */
	private void handleGenderCheckboxes() {
		if ((currentPatient.getRecordtyp() == ERecordtype.CARDREAD.getRecordNumber() || !model.isStandAlone())) {
			view.getRbbFemale().setEnabled(false);
			view.getRbbMale().setEnabled(false);
			view.getRbbNoGender().setEnabled(false);
			view.getRbbDiverseGender().setEnabled(false);
		}
	}

	/**
	 * The second country combo is positioned only when a country code exists. An unmatched code
	 * selects item 0 through getItemIndex.
	 */
	private void setCountryToComboBox2(DtoPatientShow.DtoPatientShowContact dtoPatientShowContact) {
		if (dtoPatientShowContact.getCountrycode() != null)
			view.getCbbCountry2().setSelectedIndex(
					getItemIndex(view.getCbbCountry2(), dtoPatientShowContact.getCountrycode()));
	}

	/**
	 * The main country is applied only when the first contact has both a country code and a
	 * non-empty residence; otherwise the combo keeps its current selection.
	 */
	private void setCountryToCombobox(DtoPatientShow patient) {
		DtoPatientShow.DtoPatientShowContact dtoPatientShowContact = patient.getContacts()[0];
		String countrycode = dtoPatientShowContact.getCountrycode();
		if ((countrycode != null) && (StringUtils.isNotEmpty(dtoPatientShowContact.getResidence()))) {
			view.getCbbCountry().setSelectedIndex(getItemIndex(view.getCbbCountry(), countrycode));
		}
	}

	/**
	 * This method enable designed fields for service.
	 */
	void enableFieldsForService() {
		// Outside standalone mode, the AIS id, the insurance data and the first contact's street,
		// address line, prefix and phone become read-only, unless debug mode is on.
		if (!model.isStandAlone() && !DtoStartParameter.isDebugMode()) {
			enableComponent(view.getTxtPatAisId(), false);
			enableData(false);
			enableComponent(view.getTxtStreet1(), false);
			enableComponent(view.getTxtStreetNr1(), false);
			enableComponent(view.getTxtAddressLine(), false);
			enableComponent(view.getTxtPreselection1(), false);
			enableComponent(view.getTxtPhone1(), false);
		}
		// Debug mode re-enables every component of the view recursively, including those locked by
		// this method or by showData.
		if (DtoStartParameter.isDebugMode()) {
			setEnabledAllComponents(view, true);
		}
	}

	/**
	 * This method sets the enabled status of a component and all its children.
	 * 
	 * @param component
	 *            Components to check.
	 * @param enable
	 *            Enabled status for all components.
	 */
	void setEnabledAllComponents(Component component, boolean enable) {
		// Depth-first: the component is set first, then each child of a Container, so whole panel
		// trees switch together.
		component.setEnabled(enable);
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				setEnabledAllComponents(child, enable);
			}
		}
	}

	/**
	 * This method loads the patient data and shows it.
	 */
	void initData() {
		// Prefers the patient data the model builds for the view's patient. When the model returns
		// null, the entity is converted directly with PersonMapping.
		DtoPatientShow patientshow = model.getPatientData(view.getPatient());
		if (patientshow == null) {
			Patient patient = view.getPatient();
			patientshow = PersonMapping.convertPatient(patient);
		}
		showData(patientshow);
	}

	/**
	 * This method enables all insurance data of patient.
	 * 
	 * @param enable
	 *            Status of enable patient data.
	 */
	private void enableData(boolean enable) {
		// Covers the insurance, name, birthday, card validity, main address and postbox fields.
		// Address line, street number, phone and the second contact are not part of this set.
		enableComponent(view.getTxtTitle(), enable);
		enableComponent(view.getRbbAlternative(), enable);
		enableComponent(view.getTxtInsuranceName(), enable);
		enableComponent(view.getTxtHealtInsuranceNumber(), enable);
		enableComponent(view.getTxtCardNumber(), enable);
		enableComponent(view.getTxtInsuranceNumber(), enable);
		enableComponent(view.getCbbCustomPersonGroup(), enable);
		enableComponent(view.getCbbDmpidentIfication(), enable);
		enableComponent(view.getCbbInsuranceType(), enable);
		enableComponent(view.getCbbSettlement(), enable);
		enableComponent(view.getCbbCountry(), enable);
		enableComponent(view.getTxtLastName(), enable);
		enableComponent(view.getTxtFirstname(), enable);
		enableComponent(view.getTxtNameAdd(), enable);
		enableComponent(view.getCldBirthDay(), enable);
		enableComponent(view.getTxtvalidUntil(), enable);
		enableComponent(view.getTxtPostCode1(), enable);
		enableComponent(view.getTxtCity1(), enable);
		enableComponent(view.getTxtStreet1(), enable);
		enableComponent(view.getTxtvalidFrom(), enable);
		enableComponent(view.getTxtWOP(), enable);
		enableComponent(view.getBtnShowInsuranceList(), enable);
		enableComponent(view.getCbbPostboxcountry(), enable);
		enableComponent(view.getTxtPostboxresidence(), enable);
		enableComponent(view.getTxtPostboxzipcode(), enable);
		enableComponent(view.getTxtPostboxzipnumber(), enable);
	}

	/**
	 * This method sets a single component on enabled or disabled status.
	 * 
	 * @param component
	 *            Component to set enabled status.
	 * @param enable
	 *            Status to change.
	 */
	void enableComponent(Component component, boolean enable) {
		component.setEnabled(enable);
	}

	/**
	 * compares a selection with all elements in a list and gives the index of the
	 * found match.
	 * 
	 * @param box
	 *            JComboBox.
	 * @param search
	 *            String.
	 * @return int Index of the found element, 0 if none matches.
	 */
	public int getItemIndex(JComboBox box, String search) {

		// Defaults to 0, so a missing match selects the first entry. Example: items "00 - A", "01
		// - B" with search "01" give 1, while search "05" gives 0.
		int index = 0;
		for (int i = 0; i < box.getItemCount(); i++) {
			String item = (String) box.getItemAt(i);
			// Prefix match on the item text; the first item that starts with the search wins. A
			// non-String item would fail the cast above.
			if (item.startsWith(search)) {
				index = i;
				break;
			}
		}

		return index;
	}

	/**
	 * This method saves the patient data in the database
	 * 
	 * @return returns the primary key of the patient to continue working
	 */
	int savePatientData() {
		// Builds the DTO from the form first, which also trims the text fields and may change
		// radio and combo selections. A failed check returns 0, meaning nothing was saved.
		DtoPatientShow patient = getDtoPatientShowFromTxt();
		if (!checkMandatoryFields(patient))
			return 0;

		return saveToDatabase(patient);
	}

	/**
	 * Returns the saved patient's numeric id, or 0 when nothing was saved or a join was set up
	 * instead. saveAction treats 0 together with a non-null join as success.
	 */
	private int saveToDatabase(DtoPatientShow patient) {
		boolean create;
		int patientNr;
		/* patient id of new person */
		if (view.isNewpatient()) {
			/* is the patient new? (from database) */
			create = true;
			// Stays empty unless an id is generated below; the check after the if/else then
			// fetches an internal id for every new patient that has none yet.
			String newPatientId = "";
			// Standalone mode needs a user-entered AIS id that the model reports as unused; either
			// failure shows an error and aborts with 0.
			if (model.isStandAlone()) {
				if (patient.getPatientAisId().trim().isEmpty()) {
					new OptionPane(messageReader.getValue("PATIENT_ID_MISSING"), messageReader.getValue("ERROR"),
							JOptionPane.ERROR_MESSAGE);
					return 0;
				}
				if (!model.isNewAISId(patient.getPatientAisId())) {
					new OptionPane(messageReader.getValue("PATIENT_AIS_ID_EXISTS"), messageReader.getValue("ERROR"),
							JOptionPane.ERROR_MESSAGE);
					return 0;
				}
			} else {
				/* Create AIS-ID (we need to give an "internal number" from DMP) */
				if (patient.getPatientAisId().isEmpty()) {
					// Outside standalone, a missing AIS id is filled with a freshly generated
					// internal number, and that same number also becomes the patient id below.
					newPatientId = model.getNewInternalPatientId();
					patient.setPatientAisId(newPatientId);
				}

			}
			if (newPatientId.isEmpty()) {
				newPatientId = model.getNewInternalPatientId();
			}
			// The view is given the same id so later saves and lookups address the new record.
			patient.setPatientId(newPatientId);
			view.setPatientId(newPatientId);
		} else {
			create = false;
		}
		patientNr = 0;
		try {
			// The final argument is false here; on success the view stops treating the patient as
			// new and keeps the saved DTO. The id string must parse as an int.
			if (model.savePatientData(patient, create, false)) {
				/* patient data sets set to "not new" */
				view.setNewpatient(false);
				view.setPatientshow(patient);
				return Integer.parseInt(patient.getPatientId());
			}
			new OptionPane(messageReader.getValue("PATIENTDATA_SAVE_FAILED"), messageReader.getValue("ERROR"),
					JOptionPane.ERROR_MESSAGE);
		} catch (DalException e) {
			// The exception content is cast to an array of matching patients, and it is passed to
			// the join dialog together with the patient being saved.
			DtoPatientShow[] patientsfound = (DtoPatientShow[]) e.getContent();
			DtoPatientShow[] patientsearch = { patient };
			// A matching insurance number leads straight to the join dialog. When the user picks
			// patients to join, they are stored on the view and 0 is returned.
			if (e.getDalError() == DalException.EDalError.PATIENT_INCURANCENR_EXIST) {
				new OptionPane(messageReader.getValue("ERROR_PATIENT_ALREADY_EXISTING_1"), messageReader.getValue("INFO"),
						JOptionPane.INFORMATION_MESSAGE);
				PatientJoinView join = patientJoin(patientsearch, patientsfound, view.isNewpatient());
				if (join.getJoinPatients() != null) {
					patientNr = 0;
					view.setJoin(join.getJoinPatients());
				}
			}
			if (e.getDalError() == DalException.EDalError.PATIENT_NAME_EXIST) {
				// A matching name asks whether to join. Declining saves again through the
				// four-argument savePatientData with true as its second argument and returns the
				// patient id. Accepting opens the join dialog as in the branch above.
				int confirmDialog = OptionPane.getConfirmDialog(view.getParent(),
						e.getDalError().getMessage() + messageReader.getValue("PATIENT_JOIN_QUESTION"),
						messageReader.getValue("QUESTION"), JOptionPane.YES_NO_OPTION);
				if (confirmDialog != JOptionPane.YES_OPTION) {
					try {
						model.savePatientData(patient, true, create, false);
						return Integer.parseInt(patient.getPatientId());
					} catch (DalException e1) {
						Logger.getInstance().error(this, "Error saving the patient", e1);
						new OptionPane(messageReader.getValue("PATIENTDATA_SAVE_FAILED"), messageReader.getValue("ERROR"),
								JOptionPane.ERROR_MESSAGE);
						return 0;
					}
				} else {
					Logger.getInstance().info(this, "Zusammenführen");
					PatientJoinView join = patientJoin(patientsearch, patientsfound, view.isNewpatient());
					if (join.getJoinPatients() != null) {
						patientNr = 0;
						view.setJoin(join.getJoinPatients());
					}
				}
			}
			// Any other data error is logged and reported as a failed save, and 0 is returned.
			if (e.getDalError() != DalException.EDalError.PATIENT_INCURANCENR_EXIST
					&& e.getDalError() != DalException.EDalError.PATIENT_NAME_EXIST) {
				Logger.getInstance().error(this, "Error saving the patient", e);
				new OptionPane(messageReader.getValue("PATIENTDATA_SAVE_FAILED"), messageReader.getValue("ERROR"),
						JOptionPane.ERROR_MESSAGE);
			}
		}
		return patientNr;
	}

	/**
	 * Reads every form field into a new DTO. Combo entries shaped like "code - text" are reduced
	 * to the trimmed code before the first "-".
	 */
	private DtoPatientShow getDtoPatientShowFromTxt() {
		/** Remove spaces. */
		view.getViewinit().trimAllJTextFields(view);
		DtoPatientShow patient = new DtoPatientShow();
		// Any record that is not card-read is saved as manually inserted, and the alternative
		// radio is selected to match.
		int typ = currentPatient.getRecordtyp();

		if (typ != ERecordtype.CARDREAD.getRecordNumber()) {
			view.getRbbAlternative().setSelected(true);
			typ = ERecordtype.MANUALLY_INSERTED.getRecordNumber();
		}
		patient.setPatientAisGuid(currentPatient.getPatientAisGuid());
		patient.setPatientAisId(view.getTxtPatAisId().getText());
		patient.setTitle(view.getTxtTitle().getText());
		patient.setRecordtyp(typ);
		patient.setLastname(view.getTxtLastName().getText());
		patient.setFirstname(view.getTxtFirstname().getText());
		patient.setInsurancefund(view.getTxtInsuranceName().getText());
		patient.setInsuranceik(view.getTxtHealtInsuranceNumber().getText());
		String date = view.getCldBirthDay().getText();
		// Only a date that UseCalendar.validateDate accepts is stored; a null result leaves the
		// birthday unset in the DTO.
		if (!date.isEmpty() || date.equals("##.##.####")) {
			date = UseCalendar.validateDate(date);
			if (date != null)
				patient.setBirthday(date);
		}
		patient.setCardnr(view.getTxtCardNumber().getText());
		patient.setInsurancenr(view.getTxtInsuranceNumber().getText());
		// A null selection throws here; for example "1 - text" is stored as "1".
		patient.setCustompersongroup(
				Objects.requireNonNull(view.getCbbCustomPersonGroup().getSelectedItem()).toString().split("-")[0]
						.trim());
		// With a register date, an empty person-group item and a non-empty identification item,
		// the settlement defaults to primary billing. The non-short-circuit & evaluates all three
		// operands.
		if (!view.getTxtRegisterDate().getText().isEmpty() & view.getCbbCustomPersonGroup().getSelectedItem().equals("")
				& !Objects.equals(view.getCbbDmpidentIfication().getSelectedItem(), ""))
			view.getCbbSettlement().setSelectedItem("00 - Primärabrechnung");

		if (view.getCbbSettlement().getSelectedItem() != null)
			patient.setInsurancekind(view.getCbbSettlement().getSelectedItem().toString());

		patient.setCardvalidity(view.getTxtvalidUntil().getText());
		patient.setInsurancebegin(view.getTxtvalidFrom().getText());
		// The patient id comes from the view, not the form, so saveToDatabase can set it for new
		// patients.
		patient.setPatientId(view.getPatientid());
		patient.setAdditionalname(view.getTxtNameAdd().getText());
		patient.setHeadword(view.getTxtHeaderWord().getText());
		patient.setAge(view.getTxtAge().getText());
		patient.setCardreaddate(view.getTxtDateOfRead().getText());
		patient.setRefund(view.getCbRefund().isSelected());
		// contact 1
		DtoPatientShow.DtoPatientShowContact[] contacts = patient.getContacts();
		contacts[0].setPhone(view.getTxtPhone1().getText());
		contacts[0].setPhonePrefix(view.getTxtPreselection1().getText());
		contacts[0].setStreet(view.getTxtStreet1().getText());
		contacts[0].setStreetnr(view.getTxtStreetNr1().getText());
		contacts[0].setZipcode(view.getTxtPostCode1().getText());
		contacts[0].setResidence(view.getTxtCity1().getText());
		contacts[0].setAdressline(view.getTxtAddressLine().getText());
		// Entries without "-" store an empty country code; a null selection throws through
		// requireNonNull.
		if (Objects.requireNonNull(view.getCbbCountry().getSelectedItem()).toString().contains("-"))
			contacts[0].setCountrycode(view.getCbbCountry().getSelectedItem().toString().split("-")[0].trim());
		else
			contacts[0].setCountrycode("");
		if (Objects.requireNonNull(view.getCbbPostboxcountry().getSelectedItem()).toString().contains("-"))
			contacts[0].setPostboxcountrycode(view.getCbbPostboxcountry().getSelectedItem().toString().split("-")[0].trim());
		else
			contacts[0].setPostboxcountrycode("");
		contacts[0].setPostboxresidence(view.getTxtPostboxresidence().getText());
		contacts[0].setPostboxzipcode(view.getTxtPostboxzipcode().getText());
		contacts[0].setPostboxzipnumber(view.getTxtPostboxzipnumber().getText());
		
		
		// contact 2
		contacts[1].setPhone(view.getTxtPhone2().getText());
		contacts[1].setPhonePrefix(view.getTxtPreselection2().getText());
		contacts[1].setResidence(view.getTxtCity2().getText());
		contacts[1].setStreet(view.getTxtStreet2().getText());
		contacts[1].setStreetnr(view.getTxtStreetNr2().getText());
		contacts[1].setZipcode(view.getTxtPostCode2().getText());
		contacts[1].setAdressline(view.getTxtAddressLine2().getText());
		if (Objects.requireNonNull(view.getCbbCountry2().getSelectedItem()).toString().contains("-"))
			contacts[1].setCountrycode(view.getCbbCountry2().getSelectedItem().toString().split("-")[0].trim());
		else
			contacts[1].setCountrycode("");
		patient.setContacts(contacts);
		// The patient-level country mirrors the main contact's code.
		patient.setCountry(contacts[0].getCountrycode());
		patient.setFirstvisit(view.getTxtRegisterDate().getText());

		// Gender is written as the localized short label of the selected button. With no selection
		// the DTO keeps whatever default it has, and checkMandatoryFields then rejects an empty
		// gender.
		if (view.getRbbSex().getSelection() != null) {
			if (view.getRbbFemale().isSelected()) {
				patient.setGender(view.getViewinit().getLabelreader().getValue("FEMALE_SHORT"));
			}
			if (view.getRbbMale().isSelected()) {
				patient.setGender(view.getViewinit().getLabelreader().getValue("MALE_SHORT"));
			}
			if (view.getRbbNoGender().isSelected()) {
				patient.setGender(view.getViewinit().getLabelreader().getValue("NOGENDER_SHORT"));
			}
			if (view.getRbbDiverseGender().isSelected()) {
				patient.setGender(view.getViewinit().getLabelreader().getValue("DIVERSE_SHORT"));
			}
		}

		if (view.getCbbSettlement().getSelectedItem() != null)
			patient.setInsurancekind(view.getCbbSettlement().getSelectedItem().toString());
		// A ticked inactive box saves MANUALLY_INVALID and an unticked box saves VALID, whatever
		// invalidity the record had before.
		if (view.getCcbActive().isSelected()) { /* Patient is set to "invalid" */
			patient.setInvalidity(EInvalid.MANUALLY_INVALID);
		} else {
			patient.setInvalidity(EInvalid.VALID);
		}
		patient.setInvaliditydate(view.getTxtDateOfInactiv().getText());
		if (view.getCbbReason().getSelectedItem() != null)
			patient.setInvalidityreason(view.getCbbReason().getSelectedItem().toString());
		if (view.getCbbDmpidentIfication().getSelectedItem() != null
				&& !view.getCbbDmpidentIfication().getSelectedItem().toString().isEmpty()) {
			// Converts the combo position back to the stored code through
			// undoIdentificationMapping; for example position 13 is saved as 30.
			int cbbDmpIdentificationIndex =  view.getCbbDmpidentIfication().getSelectedIndex();
			cbbDmpIdentificationIndex = undoIdentificationMapping(cbbDmpIdentificationIndex);
			patient.setDmpidentification(cbbDmpIdentificationIndex);
		}

		if (view.getCbbInsuranceType().getSelectedItem() != null
				&& !view.getCbbInsuranceType().getSelectedItem().toString().isEmpty()
				&& view.getCbbInsuranceType().getSelectedItem().toString().contains("-")) {
			patient.setInsurancetype(view.getCbbInsuranceType().getSelectedItem().toString().split("-")[0].trim());
		}
		patient.setWop(view.getTxtWOP().getText());
		// Without a WOP, a five-character insurance number starting with "000" supplies it from
		// its last two characters; for example "00017" gives WOP "17".
		if(patient.getWop().isEmpty() && patient.getInsurancenr().length() == 5 && patient.getInsurancenr().startsWith("000"))
			patient.setWop(patient.getInsurancenr().substring(3));
		return patient;
	}
	
	
	/**
	 * This method checks mandatory fields for inserting patient.
	 * 
	 * @param patient
	 *            Patient show.
	 * @return true if fields ready otherwise false.
	 */
	private boolean checkMandatoryFields(DtoPatientShow patient) {
		// Checks run in a fixed order and stop at the first failure, which shows a dialog and
		// usually moves focus to the offending field.
		boolean standalone = model.isStandAlone();
		
		if (patient.getLastname().isEmpty())
			return displayErrorLastNameMissing();
		if (patient.getFirstname().isEmpty())
			return displayErrorFirstNameMissing();
		if (patient.getInsurancefund().isEmpty())
			return displayErrorInsuranceFundMissing();
		if (patient.getBirthday().isEmpty())
			return displayErrorBirthdayMissing();
		
		if (view.getTxtHealtInsuranceNumber().getText().isEmpty())
			return displayErrorIkMissing();

		// The IK number must resolve to a known insurance name; an empty result opens the
		// insurance lookup path in displayErrorInsuranceDataNotFound.
		String insurance = model.getInsuranceName(patient.getInsuranceik());

		if (insurance.isEmpty())
			return displayErrorInsuranceDataNotFound();

		if (patient.getCardnr().isEmpty())
			return displayErrorVknrMissing();
		
		// The card number (VKNR) must be exactly five characters, for example "12345".
		if (patient.getCardnr().length() != 5){
			new OptionPane(messageReader.getValue("VKNR_LENGHT"), messageReader.getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
			view.getTxtCardNumber().requestFocus();
			return false;
		}
		if (patient.getInsurancenr().isEmpty())
			return displayErrorInsuranceNrMissing();
		if (patient.getInsurancetype().isEmpty())
			return displayErrorInfoMissing("INSURANCE_TYPE_MISSING", view.getCbbInsuranceType());

		if (patient.getInsurancekind().isEmpty())
			return displayErrorInfoMissing("SETTLEMENT_MISSING", view.getCbbSettlement());

		// A card validity that is filled but shorter than ten characters is rejected, so a full
		// date like 31.12.2030 passes this test.
		if (!patient.getCardvalidity().isEmpty() && patient.getCardvalidity().length() < 10) {

			String message = "";
			if (standalone) {
				message = messageReader.getValue("CARD_LENGHT");
			} else {
				message = messageReader.getValue("CARD_LENGHT");
			}
			new OptionPane(message, messageReader.getValue("INSURANCE_DATA"), JOptionPane.ERROR_MESSAGE);
			view.getTxtvalidUntil().requestFocus();
			return false;
		}
		// contact 1 Adress
		if(!checkValidAddress())
			return false;
			
		// gender
		if (patient.getGender().isEmpty()) {
			new OptionPane(messageReader.getValue("GENDER_MISSING"),
					view.getViewinit().getLabelreader().getValue("PATIENT_DATA"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// card validation
		if (!CheckCardValidationStatus.checkCardValid(view.getTxtvalidUntil().getText())) {
			if (standalone) {
				if (OptionPane.getConfirmDialog(view, messageReader.getValue("CARD_UNTIL_INVALID"),
						messageReader.getValue("WARNING"), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.YES_OPTION) {
					setToManuallyInserted();
				}
			} else {
				new OptionPane(messageReader.getValue("CARDDATE_AIS_NOT_VALID"),
						view.getViewinit().getLabelreader().getValue("PATIENT_BASEDATA"), JOptionPane.ERROR_MESSAGE);
			}
			return false;
		}
		return true;
	}

	/**
	 * Shared by the insurance type and settlement checks: it shows the message for the given key
	 * and focuses the given combo.
	 */
	private boolean displayErrorInfoMissing(String missingField, JComboBox view) {
		new OptionPane(messageReader.getValue(missingField), messageReader.getValue("ERROR"),
				JOptionPane.ERROR_MESSAGE);
		view.requestFocus();
		return false;
	}

	private boolean displayErrorInsuranceNrMissing() {
		new OptionPane(messageReader.getValue("INSURANCENR_MISSING"), messageReader.getValue("ERROR"),
				JOptionPane.ERROR_MESSAGE);
		view.getTxtInsuranceNumber().requestFocus();
		return false;
	}

	private boolean displayErrorVknrMissing() {
		new OptionPane(messageReader.getValue("VKNR_MISSING"), messageReader.getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
		view.getTxtCardNumber().requestFocus();
		return false;
	}

	/**
	 * Beyond the error, it notifies the patient search about the cost unit, refreshes name and
	 * VKNR from the IK, and finally leaves focus on the card number field.
	 */
	private boolean displayErrorInsuranceDataNotFound() {
		new OptionPane(messageReader.getValue("INSURANCEDATA_NOT_FOUNT"), messageReader.getValue("ERROR"),
				JOptionPane.ERROR_MESSAGE);
		PatientSearchNotifier.notifyCostunitAction(view.getPatient());
		showInsuranceName();
		view.getTxtInsuranceNumber().requestFocus();
		view.getTxtCardNumber().requestFocus();
		return false;
	}

	private boolean displayErrorIkMissing() {
		new OptionPane(messageReader.getValue("IK_MISSING"), messageReader.getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
		view.getTxtHealtInsuranceNumber().requestFocus();
		return false;
	}

	private boolean displayErrorBirthdayMissing() {
		new OptionPane(messageReader.getValue("BIRTHDAY_MISSING"), messageReader.getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
		view.getCldBirthDay().requestFocus();
		return false;
	}

	/**
	 * Only standalone mode moves focus to the name field; otherwise a service-specific message is
	 * shown without moving focus.
	 */
	private boolean displayErrorInsuranceFundMissing() {
		if (model.isStandAlone()) {
			new OptionPane(messageReader.getValue("INSURANCENAME_MISSING"), messageReader.getValue("ERROR"),
					JOptionPane.ERROR_MESSAGE);
			view.getTxtInsuranceName().requestFocus();
		} else {
			new OptionPane(messageReader.getValue("DATA_MISSING_SERVICE"), messageReader.getValue("ERROR"),
					JOptionPane.ERROR_MESSAGE);
		}
		return false;
	}

	private boolean displayErrorFirstNameMissing() {
		new OptionPane(messageReader.getValue("FIRSTNAME_MISSING"), messageReader.getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
		view.getTxtFirstname().requestFocus();
		return false;
	}

	private boolean displayErrorLastNameMissing() {
		new OptionPane(messageReader.getValue("LASTNAME_MISSING"), messageReader.getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
		view.getTxtLastName().requestFocus();
		return false;
	}
	
	/*
	 * Adress validation
	 */
	private boolean checkValidAddress()  {
		// Two groups are checked: the street address and the postbox. fieldsCnt counts a missing
		// city or unselected country once any address field is filled, and fieldsCnt2 does the
		// same for postbox number, residence and country. The method passes only when at least one
		// group is filled and no started group has gaps.
		boolean isChanged = false;
		String strMsg = "";
		int fieldsCnt = 0;
		boolean isValid = false;
		boolean isChanged2 = false;
		String strMsg2 = "";
		int fieldsCnt2 = 0;
		
		if((!view.getTxtStreet1().getText().isEmpty() 
				| !view.getTxtStreetNr1().getText().isEmpty()
				| !view.getTxtAddressLine().getText().isEmpty()
				| !view.getTxtPostCode1().getText().isEmpty()
				| !view.getTxtCity1().getText().isEmpty()
				| (view.getCbbCountry().getSelectedIndex() > 0))) {
			if(view.getTxtCity1().getText().isEmpty()) {
				fieldsCnt++;
				if(strMsg.isEmpty())
					strMsg = "Ort";
				else
					strMsg += ", Ort";
			}
			if(view.getCbbCountry().getSelectedIndex() == 0 ) {
				fieldsCnt++;
				if(strMsg.isEmpty())
					strMsg = "Land";
				else
					strMsg += ", Land";
			}
			
			isChanged = true;
		}
		if((!view.getTxtPostboxzipnumber().getText().isEmpty()
				| !view.getTxtPostboxzipcode().getText().isEmpty()
				| !view.getTxtPostboxresidence().getText().isEmpty()
				| view.getCbbPostboxcountry().getSelectedIndex() > 0)) {
			if(view.getTxtPostboxzipnumber().getText().isEmpty()) {
				strMsg2 = "Postfach";
				fieldsCnt2++;
			}
			
			if(view.getTxtPostboxresidence().getText().isEmpty()) {
				 fieldsCnt2++;
				if(strMsg2.isEmpty())
					strMsg2 = "Postfach Ort";
				else
					strMsg2 += ", Postfach Ort";
			}
			if(view.getCbbPostboxcountry().getSelectedIndex() == 0) {
				 fieldsCnt2++;
				 if(strMsg2.isEmpty())
					 strMsg2 = "Postfach Land";
				 else
					 strMsg2 += ", Postfach Land";
			}		
			isChanged2 = true;
		}
		
		// One group is complete but the other is incomplete. Example: a full street address with
		// only a postbox zip code asks to complete or remove the postbox data.
		if(isChanged && (fieldsCnt == 0) && (fieldsCnt2 > 0)) {	
			new OptionPane("Bitte vervollständigen Sie die Postfach-Daten oder entfernen Sie die derzeit unvollständigen Angaben.", "Kontaktdaten", JOptionPane.ERROR_MESSAGE);
			return false;
		} 
		else if (isChanged2 && (fieldsCnt2 == 0) && (fieldsCnt > 0)) {	
			new OptionPane("Bitte vervollständigen Sie die Adressdaten oder entfernen Sie die derzeit unvollständigen Angaben.", "Kontaktdaten", JOptionPane.ERROR_MESSAGE);		
			return false;
		}
		else if (isChanged && (fieldsCnt > 0) && (fieldsCnt2 == 0)) {	
			new OptionPane("Bitte vervollständigen Sie die Adressdaten.", "Kontaktdaten", JOptionPane.ERROR_MESSAGE);		
			return false;
		}
		else if (isChanged2 && (fieldsCnt2 > 0) && (fieldsCnt == 0)) {	
			new OptionPane("Bitte vervollständigen Sie die Postfach-Daten.", "Kontaktdaten", JOptionPane.ERROR_MESSAGE);		
			return false;
		}
		else if((!view.getTxtAddressLine().getText().isEmpty()
				| !view.getTxtStreetNr1().getText().isEmpty())
				&& (fieldsCnt > 0 && !isChanged2)
			) {
				new OptionPane("Bitte vervollständigen Sie die Adressdaten.", "Kontaktdaten", JOptionPane.ERROR_MESSAGE);		
				return false;
		}
		else if((isChanged && (fieldsCnt > 0)) | (fieldsCnt2 > 0)) {
				new OptionPane("Bitte vervollständigen Sie die Adressdaten und/oder die Postfach-Daten oder entfernen Sie die unvollständigen Angaben.", "Kontaktdaten", JOptionPane.ERROR_MESSAGE);		
				return false;
					
		}  
		else if(!isChanged && !isChanged2) {
			new OptionPane("Bitte geben Sie die Kontaktdaten ein.", "Kontaktdaten", JOptionPane.ERROR_MESSAGE);		
			return false;
		}
		
		
		return true;
	}

	/**
	 * check if born before 01.01.1900
	 * 
	 * @return if born before 01.01.1900
	 */
	@SuppressWarnings("unused")
	private boolean bornBefore1900(DtoPatientShow patient) {
		return Integer.parseInt(patient.getBirthday().substring(patient.getBirthday().length() - 4)) < 1900;
	}

	/**
	 * check if born after 31.12.1999
	 * 
	 * @return if born after 31.12.1999
	 */
	@SuppressWarnings("unused")
	private boolean bornAfter1999(DtoPatientShow patient) {
		return Integer.parseInt(patient.getBirthday().substring(patient.getBirthday().length() - 4)) > 1999;
	}

	/**
	 * This method set all components if no card read.
	 */
	private void setToManuallyInserted() {
		// Clears card read and validity dates and marks currentPatient as manually inserted, so
		// the next getDtoPatientShowFromTxt keeps that record type.
		view.getRbbAlternative().setSelected(true);
		view.getTxtDateOfRead().setText("");
		view.getTxtvalidUntil().setText("");
		currentPatient.setRecordtyp(ERecordtype.MANUALLY_INSERTED.getRecordNumber());
		/* enables data */
		enableData(true);
	}

	/**
	 * This method sets or clears the inactivity date depending on the inactive
	 * checkbox.
	 */
	void setInactiveDate() {
		// Ticking inactive stamps today's date and allows a reason. Unticking clears the date,
		// resets the reason to the first entry and disables the combo.
		if (view.getCcbActive().isSelected()) {
			view.getTxtDateOfInactiv().setText(UseCalendar.getToday());
			view.getCbbReason().setEnabled(true);
		} else {
			view.getTxtDateOfInactiv().setText(null);
			view.getCbbReason().setSelectedIndex(0);
			view.getCbbReason().setEnabled(false);
		}
	}

	/**
	 * This method shows the fitting insurance name.
	 */
	void showInsuranceName() {
		// Both the name and the VKNR are overwritten from the model for the current IK text.
		String ik = view.getTxtHealtInsuranceNumber().getText();
		view.getTxtInsuranceName().setText(model.getInsuranceName(ik));
		view.getTxtCardNumber().setText(model.getVKNR(ik));
	}

	/**
	 * This method shows the dialog for a different patient address.
	 */
	private void showPatientDifferentAdress() {
		// The dialog is modal, so setVisible blocks until it closes; the caller then refreshes the
		// address book flag.
		PatientDifferentAddress differentAdress = new PatientDifferentAddress(view);
		differentAdress.pack();
		differentAdress.setLocationRelativeTo(null);
		differentAdress.setModal(true);
		differentAdress.setTitle("Patientenstammdaten");
		differentAdress.setResizable(false);
		differentAdress.setVisible(true);
	}

	/**
	 * This method shows the insurance dialog.
	 */
	void showInsuranceList() {
		try {
			CustomCursor.setWaitCursorForAllComponents(view);
			// At least one of card number, IK or insurance name is needed to search.
			if (view.getTxtHealtInsuranceNumber().getText().isEmpty()
					&& view.getTxtCardNumber().getText().isEmpty()
					&& view.getTxtInsuranceName().getText().isEmpty()
					) {
				new OptionPane(messageReader.getValue("SEARCH_OPTION_MISSING"), messageReader.getValue("ERROR"),
						JOptionPane.ERROR_MESSAGE);
			} else {
				// Later non-empty fields overwrite earlier ones, so the precedence is name over IK
				// over card number. With both IK and name filled, the name is searched.
				String search = "";
				if(!view.getTxtCardNumber().getText().isEmpty())
					 search = view.getTxtCardNumber().getText();
				if(!view.getTxtHealtInsuranceNumber().getText().isEmpty())
					 search = view.getTxtHealtInsuranceNumber().getText();
				if(!view.getTxtInsuranceName().getText().isEmpty())
					 search = view.getTxtInsuranceName().getText();
				
				HealthInsuranceView viewer = new HealthInsuranceView(view, search);
				// The list is shown modally only when the search found more than one entry; a
				// single hit is not displayed here.
				if (!viewer.isOnlyOneEntry()) {
					viewer.setModal(true);
					viewer.setLocationRelativeTo(null);
					viewer.setVisible(true);
				}
			}
		} catch (Exception e) {
			ExceptionHandler.showExcpetion(this, e);
		} finally {
			// The wait cursor is always removed, even when the dialog or the search throws.
			CustomCursor.setNormalCursorForAllComponents(view);
		}
	}

	/**
	 * check the inputs date.
	 * 
	 * @param value
	 */
	void checkValidUntil(String value, ViewInitialization init) {
		// Only a complete ten-character entry is checked; a partial entry is ignored. An invalid
		// date shows an error, and a NumberFormatException is only logged at debug level.
		if (value.length() == 10) { /* Field filled */
			try {
				boolean formatError = UseCalendar.checkIfValid(value);
				if (!formatError) {
					new OptionPane(init.getMessagereader().getValue("CARD_VALID"),
							init.getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
				}
			} catch (NumberFormatException e1) {
				Logger.getInstance().debug(this, e1.getMessage(), e1);
			}
		}
	}

	/**
	 * check the inputs date.
	 * 
	 * @param value
	 */
	public void checkValidFrom(String value, ViewInitialization init) {
		// Same rule as checkValidUntil but with the valid-from message: ten characters trigger the
		// check.
		if (value.length() == 10) { /* Field filled */
			try {
				boolean formatError = UseCalendar.checkIfValid(value);
				if (!formatError) {
					new OptionPane(init.getMessagereader().getValue("CARD_VALID_FROM"),
							init.getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
				}
			} catch (NumberFormatException e1) {
				Logger.getInstance().debug(this, e1.getMessage(), e1);
			}
		}
	}

	/**
	 * This method call join view.
	 * 
	 * @param patientsearch
	 * @param patientsfound
	 * @param isNewPatient
	 */
	private PatientJoinView patientJoin(DtoPatientShow[] patientsearch, DtoPatientShow[] patientsfound, boolean isNewPatient) {

		PatientJoinView joinview;
		try {
			// The join dialog is modal, so the returned view already holds the user's choice. An
			// exception is reported and null is returned.
			joinview = new PatientJoinView(view.getParent(), patientsearch, patientsfound, true);
			joinview.pack();
			joinview.setLocationRelativeTo(null);
			joinview.setModal(true);
			joinview.setTitle("Patientenzusammenführung");
			joinview.setVisible(true);
			return joinview;
		} catch (Exception e) {
			ExceptionHandler.showExcpetion(this, e);
		}
		return null;
	}

	/**
	 * @return the model
	 */
	PatientDataModel getModel() {
		return model;
	}

	/**
	 * This method returns the save question if the patient data is changed.
	 * 
	 * @return the save dialog option.
	 */
	boolean saveCurrentPatient() {
		boolean returnValue = true;
		// Rebuilding the DTO trims the text fields and may change radio and settlement selections
		// before the comparison.
		DtoPatientShow patientFromTxt = getDtoPatientShowFromTxt();
		// isPatientDataEquals returns true when a difference is found, so the save question
		// appears only for changed data. Unchanged data returns true at once.
		if (isPatientDataEquals(patientFromTxt, currentPatient)) {
			String message = messageReader.getValue("PATIENT_CURRENT_SAVE");
			int selection = OptionPane.getConfirmDialog(view, message, messageReader.getValue("PATIENT_SAVE"),
					JOptionPane.YES_NO_OPTION);
			// Yes returns false when the save fails, so the caller keeps the window open. No
			// notifies the program exit and returns true.
			if (selection == JOptionPane.YES_OPTION) {
				if (!saveAction()) {
					returnValue = false;
				}
			} else {
				DocumentationOnlyNotifier.notifyProgramExit();
			}
		}
		return returnValue;
	}

	/**
	 * This method compares two patient data sets via their getters.
	 * 
	 * @param patData1
	 *            Patient data1.
	 * @param patData2
	 *            Patient data2.
	 * @return true if the data differ.
	 */
	private boolean isPatientDataEquals(Object patData1, Object patData2) {
		// Compares by reflection every declared method of the runtime class whose name contains
		// "get" and returns true at the first unequal value. Contacts are compared recursively,
		// and the skipped getters are ignored.
		Class<? extends Object> c = patData1.getClass();
		// For arrays each element pair is compared recursively, indexing the second array by the
		// first one's length. An array class declares no methods, so the scan below adds nothing
		// for it.
		if (c.isArray()) {
			Object data1[] = (Object[]) patData1;
			Object data2[] = (Object[]) patData2;
			for (int len = 0; len < data1.length; len++) {
				if (isPatientDataEquals(data1[len], data2[len])) {
					return true;
				}
			}
		}
		Method[] m = c.getDeclaredMethods();
		Method method = null;
		for (int i = 0; i < m.length; ++i) {
			if (m[i].getName().contains("get")) {
				method = m[i];
				try {
					if (method.getName().equals("getContacts")) {
						if (isPatientDataEquals(method.invoke(patData1), method.invoke(patData2))) {
							return true;
						}
					} else if ((!method.getName().equals("getDmpList")
							& (!method.getName().equals("getContactsHashCode"))
							& (!method.getName().equals("getPatUuid") & (!method.getName().equals("getPatientAisId")))
							& (!method.getName().equals("getInvalidityreason")))
							&& (!method.invoke(patData1).equals(method.invoke(patData2)))) {
						return true;
					}
				} catch (IllegalAccessException | InvocationTargetException | NullPointerException
						| ClassCastException e) {
					Logger.getInstance().error(this, e.getMessage(), e);
				}
			}
		}
		return false;
	}

	/**
	 * {@inheritDoc} Invoked when an action occurs.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Action commands are checked one after another, so each command string triggers only its
		// own block.
		if (e.getActionCommand().equals("btnShowInsuranceList")) {
			showInsuranceList();
		}
		// Exit closes the view unless the user chose to save and the save failed.
		if (e.getActionCommand().equals("btnExit")) {
			if(saveCurrentPatient())
				view.dispose();
		}
		if (e.getActionCommand().equals("btnSave")) {
			// After a successful save the view closes and the registration of documentation view
			// is shown for the patient.
			if(saveAction()) {
				view.dispose();
				DocumentationOnlyNotifier.notifyShowRegistrationOfDocView(view.getPatient());
			}
		}
		if (e.getActionCommand().equals("btnDifferentAddress")) {
			showPatientDifferentAdress();
			setAdressBook();
		}
	}

	/**
	 * This method save current data set.
	 * 
	 * @return true if data were saved otherwise false.
	 */
	private boolean saveAction() {
		// Counts as saved when a real id was returned, or when a join was chosen so that the id is
		// 0 but view.getJoin() is set.
		int patientId = savePatientData();
		if(patientId > 0 || view.getJoin() != null)
			return PatientSearchNotifier.notifyPatientSaved(view, patientId);
		else
			return false;
	}
	
	/**
	 * The address book flag is set when any of the second contact's street, number, city or phone
	 * is filled.
	 */
	private void setAdressBook() {
		view.setAddressBook(!view.getTxtStreet2().getText().isEmpty() | !view.getTxtStreetNr2().getText().isEmpty()
				| !view.getTxtCity2().getText().isEmpty() | !view.getTxtPhone2().getText().isEmpty());
	}

	void onCustomPersonGrouChanged() {
		// Person groups preset the settlement: 7 or 8 give social insurance agreement, 6 gives
		// federal pension law, and 4 gives primary billing. Any item text containing "9" also
		// gives primary billing.
		if (view.getCbbCustomPersonGroup().getSelectedItem() instanceof String selectedItem) {
			if (selectedItem.equals("7 - SVA") | selectedItem.equals("8 - SVA-Pauschal"))
				view.getCbbSettlement().setSelectedItem("01 - Sozialversicherungsabkommen");
			if (selectedItem.equals("6 - BVG"))
				view.getCbbSettlement().setSelectedItem("02 - Bundesversorgungsgesetz");
			if (selectedItem.equals("4 - BSHG"))
				view.getCbbSettlement().setSelectedItem("00 - Primärabrechnung");
			if (selectedItem.contains("9"))
				view.getCbbSettlement().setSelectedItem("00 - Primärabrechnung");
		}
	}

	@Override
	public void keyPressed(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// Pressing Enter in a field with this listener starts the insurance search, as the button
		// does.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			showInsuranceList();
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}
}

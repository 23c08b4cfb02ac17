/*
 * Compares a read patient record with a saved one, field by field, and fills a comparison view
 * with the values that differ so the user can decide. checkPatientsEquals first checks the person
 * data and then the first contact of each patient. Each difference adds a key and a display value
 * to the view's new and old models, plus a label. When anything differs, the saved patient takes
 * the read record type and is kept as the consolidation object; otherwise the state becomes
 * NOCHANGE. The view's close and accept actions call onClose or onOK, which set ABORT or MODIFIED
 * and dispose the view, and callers read the outcome through the getters.
 */
package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.addon.dal.CommonFunctions;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;

import org.apache.commons.lang.StringUtils;

/**
 * This class controls actions of the compare mechanism. It read compare
 * data and could close the window or get data from that.
 * 
 */
public class PatientCompareControll {
    /**
     * Outcome of one comparison: EMPTY until something sets it, NOCHANGE when checkPatientsEquals
     * finds no difference, ABORT from onClose and MODIFIED from onOK; the setter can set any
     * value.
     */
    public static enum StateOfCompare {
        ABORT, // aborted the compare process
        MODIFIED, // some data was changed
        NOCHANGE, // nothing has been changed
        EMPTY // empty state
    }

    /**
     * Comparison window that receives the differing values and labels and is disposed by onClose
     * and onOK; every method that uses it needs it to be non-null.
     */
    private PatientCompareView view;
    /**
     * Stays null until checkPatientsEquals finds a difference; it then refers to the saved patient
     * object itself, whose record type has already been overwritten.
     */
    DtoPatientShow patientConsolidation = null;
    /**
     * Public and also settable, so code outside this class can change the state; a comparison that
     * finds differences leaves it untouched until onOK or onClose runs.
     */
    public StateOfCompare resultOfCompare = StateOfCompare.EMPTY; // indicate the
                                                             // state of
                                                             // compare

    public PatientCompareControll(PatientCompareView view) {
        // The view is stored as given; every comparison method writes into it, so it must not be
        // null.
        this.view = view;
    }

    /** On close clicked process data */
    public void onClose() {
        // The state is set before the view is disposed, so getResultOfCompare gives ABORT once the
        // window is closed this way; the view's selection flag is cleared before disposal.
        resultOfCompare = StateOfCompare.ABORT;
        view.setCbSelection(false);
        view.dispose();
    }

    /** On accept clicked process data */
    public void onOK() {
        // MODIFIED is set whenever the user accepts, whatever was chosen in the view;
        // setUpdateData is called before the view is disposed.
        resultOfCompare = StateOfCompare.MODIFIED;
        view.setUpdateData();
        view.dispose();
    }

    /**
     * Check if both given patients are equal and fill the model.
     * 
     * @param patientread Patient2consolidation PatientShow
     * @param patientsave Consolidator PatientShow
     * @return true if the patients are equal
     */
    public boolean checkPatientsEquals(final DtoPatientShow patientread,
            final DtoPatientShow patientsave) {
        // Starts true and can only be cleared; both checks below always run, with no early return,
        // so every differing person and contact field reaches the view in one pass.
        boolean isEqual = true;

        // Person data is checked first, so its rows come before the contact rows in the view
        // models.
        if (!checkPersonDataEquals(patientread, patientsave)) {
            isEqual = false;
        }

        // Compare only the first address of both patients
        if (!checkContactdataEquals(patientread.getContacts()[0], patientsave.getContacts()[0])) {
            // The contact check above indexes element 0 of both contact arrays, so each patient
            // needs at least one contact.
            isEqual = false;
        }

        // On a difference the saved patient object is changed in place: it takes the read record
        // type and becomes the consolidation result. Example: two patients that differ only in
        // lastname return false and leave resultOfCompare as it was before the call.
        if (!isEqual) {
            patientsave.setRecordtyp(patientread.getRecordtyp());
            this.patientConsolidation = patientsave;
        } else {
            // Only the equal case changes the state here; NOCHANGE is set without adding anything
            // to the view.
            this.resultOfCompare = StateOfCompare.NOCHANGE;
        }

        return isEqual;
    }

    /**
     * Compares thirteen contact fields in a fixed order: address, then phone and email, then post
     * box. For each differing field it logs, appends the contact1 value to the new model and the
     * contact2 value to the old model, and adds a label. Every getter of contact1 must return a
     * non-null value, since equals is called on it.
     */
    private boolean checkContactdataEquals(DtoPatientShow.DtoPatientShowContact contact1,
            DtoPatientShow.DtoPatientShowContact contact2) {
        // Each block clears this flag on its own, so all differing fields are reported, not just
        // the first.
        boolean isEquals = true;

        // The comparison is exact: case and surrounding spaces count, so "Street 1" and "Street 1
        // " differ.
        if (!contact1.getStreet().equals(contact2.getStreet())) {
            Logger.getInstance().info(this, "Street differs");

            view.addElement2ModelNew("street", getNoEmptyData(contact1.getStreet()));
            view.addElement2ModelOld("street", getNoEmptyData(contact2.getStreet()));
            // The position passed with the label is read from the old model right after the old
            // value is appended. Null or empty values appear as "-".
            view.addLabels("Stra\u00dfe", view.getModelDataOld().getSize());

            isEquals = false;
        }

        if (!contact1.getStreetnr().equals(contact2.getStreetnr())) {
            Logger.getInstance().info(this, "Streetnr differs");

            view.addElement2ModelNew("streetnr", getNoEmptyData(contact1.getStreetnr()));
            view.addElement2ModelOld("streetnr", getNoEmptyData(contact2.getStreetnr()));
            view.addLabels("Hausnummer", view.getModelDataOld().getSize());

            isEquals = false;
        }

        if (!contact1.getAdressline().equals(contact2.getAdressline())) {
            Logger.getInstance().info(this, "getAdressline differs");

            view.addElement2ModelNew("adressline", getNoEmptyData(contact1.getAdressline()));
            view.addElement2ModelOld("adressline", getNoEmptyData(contact2.getAdressline()));
            view.addLabels("Anschriftenzusatz",
                    view.getModelDataOld().getSize());

            isEquals = false;
        }

        if (!contact1.getZipcode().equals(contact2.getZipcode())) {
            Logger.getInstance().info(this, "ZIP differs");

            view.addElement2ModelNew("zipcode", getNoEmptyData(contact1.getZipcode()));
            view.addElement2ModelOld("zipcode", getNoEmptyData(contact2.getZipcode()));
            view.addLabels("PLZ", view.getModelDataOld().getSize());

            isEquals = false;
        }

        if (!contact1.getResidence().equals(contact2.getResidence())) {
            Logger.getInstance().info(this, "Residence differs");

            view.addElement2ModelNew("residence", getNoEmptyData(contact1.getResidence()));
            view.addElement2ModelOld("residence", getNoEmptyData(contact2.getResidence()));
            view.addLabels("Ort",
                    view.getModelDataOld().getSize());

            isEquals = false;
        }

        if (!contact1.getCountrycode().equals(contact2.getCountrycode())) {
            Logger.getInstance().info(this, "Countrycode differs");

            view.addElement2ModelNew("countrycode", getNoEmptyData(contact1.getCountrycode()));
            view.addElement2ModelOld("countrycode", getNoEmptyData(contact2.getCountrycode()));
            view.addLabels("Wohnsitz Land",
                    view.getModelDataOld().getSize());

            isEquals = false;
        }

        if (!contact1.getPhonePrefix().equals(contact2.getPhonePrefix())) {
            Logger.getInstance().info(this, "Phone prefix differs");

            // Phone prefix, phone and email use the three-argument form of the model methods with
            // false, unlike the other contact fields.
            view.addElement2ModelNew("phonePrefix", getNoEmptyData(contact1.getPhonePrefix()), false);
            view.addElement2ModelOld("phonePrefix", getNoEmptyData(contact2.getPhonePrefix()), false);
            view.addLabels("Vorwahl",
                    view.getModelDataOld().getSize());

            isEquals = false;
        }

        if (!contact1.getPhone().equals(contact2.getPhone())) {
            Logger.getInstance().info(this, "Phone differs");

            view.addElement2ModelNew("phone", getNoEmptyData(contact1.getPhone()), false);
            view.addElement2ModelOld("phone", getNoEmptyData(contact2.getPhone()), false);
            view.addLabels("Telefonnummer", view.getModelDataOld().getSize());

            isEquals = false;
        }

        if (!contact1.getEmail().equals(contact2.getEmail())) {
            Logger.getInstance().info(this, "Email differs");

            view.addElement2ModelNew("email", getNoEmptyData(contact1.getEmail()), false);
            view.addElement2ModelOld("email", getNoEmptyData(contact2.getEmail()), false);
            view.addLabels("E-Mail", view.getModelDataOld().getSize());

            isEquals = false;
        }

        // The post box fields are compared separately from the street address, so a change only in
        // the post box still marks the contact as different.
        if (!contact1.getPostboxzipcode().equals(contact2.getPostboxzipcode())) {
            Logger.getInstance().info(this, "getPostboxzipcode differs");

            view.addElement2ModelNew("postboxzipcode",
                    getNoEmptyData(contact1.getPostboxzipcode()));
            view.addElement2ModelOld("postboxzipcode",
                    getNoEmptyData(contact2.getPostboxzipcode()));
            view.addLabels("PLZ - Postfach",
                    view.getModelDataOld().getSize());

            isEquals = false;
        }

        if (!contact1.getPostboxzipnumber().equals(contact2.getPostboxzipnumber())) {
            Logger.getInstance().info(this, "getPostboxzipnumber differs");

            view.addElement2ModelNew("postboxzipnumber",
                    getNoEmptyData(contact1.getPostboxzipnumber()));
            view.addElement2ModelOld("postboxzipnumber",
                    getNoEmptyData(contact2.getPostboxzipnumber()));
            view.addLabels("Postfach",
                    view.getModelDataOld().getSize());

            isEquals = false;
        }

        if (!contact1.getPostboxresidence().equals(contact2.getPostboxresidence())) {
            Logger.getInstance().info(this, "getPostboxresidence differs");

            view.addElement2ModelNew("postboxresidence",
                    getNoEmptyData(contact1.getPostboxresidence()));
            view.addElement2ModelOld("postboxresidence",
                    getNoEmptyData(contact2.getPostboxresidence()));
            view.addLabels("Ort - Postfach",
                    view.getModelDataOld().getSize());

            isEquals = false;
        }

        if (!contact1.getPostboxcountrycode().equals(contact2.getPostboxcountrycode())) {
            Logger.getInstance().info(this, "getPostboxcountrycode differs");

            view.addElement2ModelNew("postboxcountrycode",
                    getNoEmptyData(contact1.getPostboxcountrycode()));
            view.addElement2ModelOld("postboxcountrycode",
                    getNoEmptyData(contact2.getPostboxcountrycode()));
            view.addLabels("Land \u2013 Postfach",
                    view.getModelDataOld().getSize());

            isEquals = false;
        }

        // True only if none of the thirteen fields differ; when false, the rows added to the view
        // stay there.
        return isEquals;
    }

    /**
     * Compares the person and insurance fields in a fixed order, using the same log, append-new,
     * append-old and label steps as the contact check. Gender, card number, DMP identification,
     * insurance kind and WOP follow special rules. The string getters called before equals must
     * return non-null values.
     */
    private boolean checkPersonDataEquals(final DtoPatientShow patientread,
            final DtoPatientShow patientsave) {
        boolean isEquals = true;

        if (!patientread.getTitle().equals(patientsave.getTitle())) {
            Logger.getInstance().info(
                    this,
                    "Title differs. Read: " + patientread.getTitle() + ", saved: "
                            + patientsave.getTitle());

            view.addElement2ModelNew("title", getNoEmptyData(patientread.getTitle()));
            view.addElement2ModelOld("title", getNoEmptyData(patientsave.getTitle()));
            view.addLabels("Titel", view.getModelDataOld().getSize());

            isEquals = false;
        }

        if (!patientread.getLastname().equals(patientsave.getLastname())) {
            Logger.getInstance().info(this, "Lastname differs.");

            view.addElement2ModelNew("lastname", getNoEmptyData(patientread.getLastname()));
            view.addElement2ModelOld("lastname", getNoEmptyData(patientsave.getLastname()));
            view.addLabels("Familienname",
                    view.getModelDataOld().getSize());

            isEquals = false;
        }

        if (!patientread.getFirstname().equals(patientsave.getFirstname())) {
            Logger.getInstance().info(this, "Firstname differs.");

            view.addElement2ModelNew("firstname", getNoEmptyData(patientread.getFirstname()));
            view.addElement2ModelOld("firstname", getNoEmptyData(patientsave.getFirstname()));
            view.addLabels("Vorname",
                    view.getModelDataOld().getSize());

            isEquals = false;
        }

        if (!patientread.getAdditionalname().equals(patientsave.getAdditionalname())) {
            Logger.getInstance().info(this, "additionalname differs.");

            view.addElement2ModelNew("additionalname",
                    getNoEmptyData(patientread.getAdditionalname()));
            view.addElement2ModelOld("additionalname",
                    getNoEmptyData(patientsave.getAdditionalname()));
            view.addLabels("Zusatzname",
                    view.getModelDataOld().getSize());

            isEquals = false;
        }

        if (!patientread.getHeadword().equals(patientsave.getHeadword())) {
            Logger.getInstance().info(this, "Headword differs.");

            view.addElement2ModelNew("headword", getNoEmptyData(patientread.getHeadword()));
            view.addElement2ModelOld("headword", getNoEmptyData(patientsave.getHeadword()));
            view.addLabels("Vorsatzwort", view.getModelDataOld().getSize());

            isEquals = false;
        }

        // The raw birthday values are compared; only the displayed values pass through
        // UseCalendar.validateDate.
        if (!patientread.getBirthday().equals(patientsave.getBirthday())) {
            Logger.getInstance().info(
                    this,
                    "Title differs. Read: " + patientread.getBirthday() + ", saved: "
                            + patientsave.getBirthday());

            String dateNew = UseCalendar.validateDate(patientread.getBirthday());
            view.addElement2ModelNew("birthday", getNoEmptyData(dateNew));
            String dateOld = UseCalendar.validateDate(patientsave.getBirthday());
            view.addElement2ModelOld("birthday", getNoEmptyData(dateOld));
            view.addLabels("Geboren am", view.getModelDataOld().getSize());

            isEquals = false;
        }

        if (!patientread.getGender().equals(patientsave.getGender())) {

            // an empty read gender takes over the saved gender and
            // does not count as a difference
            if(patientread.getGender().isEmpty()){
                // This writes into the caller's read patient, so after the call it holds the saved
                // gender. Example: read "" and saved "A" leaves read set to "A" and adds no row,
                // while read "B" and saved "A" adds a row.
                patientread.setGender(patientsave.getGender());
            }else{
                Logger.getInstance().info(this, "Gender differs. Read: " + patientread.getGender() + ", saved: "+patientsave.getGender());
                
                view.addElement2ModelNew("gender", getNoEmptyData(patientread.getGender()));
                view.addElement2ModelOld("gender", getNoEmptyData(patientsave.getGender()));
                view.addLabels("Geschlecht",
                        view.getModelDataOld().getSize());
                
                isEquals = false;
            }
        }

        if (!patientread.getInsuranceik().equals(patientsave.getInsuranceik())) {
            Logger.getInstance().info(this, "Insuranceik differs.");

            view.addElement2ModelNew("insuranceik", getNoEmptyData(patientread.getInsuranceik()));
            view.addElement2ModelOld("insuranceik", getNoEmptyData(patientsave.getInsuranceik()));
            view.addLabels("Kostentr\u00e4gerkennung",
                    view.getModelDataOld().getSize());

            isEquals = false;
        }

        // Only compare on VKNR if available
        if (!patientread.getCardnr().equals(patientsave.getCardnr())
                && !patientread.getCardnr().isEmpty()) {
            // The card number counts only when the read value is not empty. Example: read "" and
            // saved "12345" adds no row, while read "12345" and saved "" adds one.
            Logger.getInstance().info(this, "cardnr differs.");

            view.addElement2ModelNew("cardnr", getNoEmptyData(patientread.getCardnr()));
            view.addElement2ModelOld("cardnr", getNoEmptyData(patientsave.getCardnr()));
            view.addLabels("VKNR (Kassennummer)", view.getModelDataOld().getSize());

            isEquals = false;
        }

        if (!patientread.getInsurancenr().equals(patientsave.getInsurancenr())) {
            Logger.getInstance().info(this, "Insurancenr differs.");

            view.addElement2ModelNew("insurancenr", getNoEmptyData(patientread.getInsurancenr()));
            view.addElement2ModelOld("insurancenr", getNoEmptyData(patientsave.getInsurancenr()));
            view.addLabels("Versichertennummer",
                    view.getModelDataOld().getSize());

            isEquals = false;
        }

        if (!patientread.getCustompersongroup().equals(patientsave.getCustompersongroup())) {
            Logger.getInstance().info(
                    this,
                    "Custompersongroup differs. Read: " + patientread.getCustompersongroup()
                            + ", saved: " + patientsave.getCustompersongroup());

            view.addElement2ModelNew("custompersongroup",
                    getNoEmptyData(patientread.getCustompersongroup()));
            view.addElement2ModelOld("custompersongroup",
                    getNoEmptyData(patientsave.getCustompersongroup()));
            view.addLabels("Besondere Personengruppe",
                    view.getModelDataOld().getSize());

            isEquals = false;
        }

        // Zero on either side is shown as "-" instead of "0". Example: read 0 and saved 3 gives
        // "-" in the new column and "3" in the old one.
        if (patientread.getDmpidentification() != patientsave.getDmpidentification()) {
            Logger.getInstance().info(
                    this,
                    "Dmpidentification differs. Read: " + patientread.getDmpidentification()
                            + ", saved: " + patientsave.getDmpidentification());

            if (patientread.getDmpidentification() == 0) {
                view.addElement2ModelNew("dmpidentification", "-");
            } else {
                view.addElement2ModelNew("dmpidentification",
                        "" + getNoEmptyData("" + patientread.getDmpidentification()));
            }
            if (patientsave.getDmpidentification() == 0) {
                view.addElement2ModelOld("dmpidentification", "-");
            } else {
                view.addElement2ModelOld("dmpidentification",
                        getNoEmptyData("" + patientsave.getDmpidentification()));
            }

            view.addLabels("DMP-Kennzeichnung",
                    view.getModelDataOld().getSize());

            isEquals = false;
        }

        if (!patientread.getInsurancetype().equals(patientsave.getInsurancetype())) {
            Logger.getInstance().info(
                    this,
                    "insurancetype differs. Read: " + patientread.getInsurancetype() + ", saved: "
                            + patientsave.getInsurancetype());

            view.addElement2ModelNew("insurancetype", getNoEmptyData(patientread.getInsurancetype()));
            view.addElement2ModelOld("insurancetype",
                    getNoEmptyData("" + patientsave.getInsurancetype()));
            view.addLabels("Versichertenart MFR",
                    view.getModelDataOld().getSize());

            isEquals = false;
        }

        // Only the first two characters of the saved insurance kind are compared and shown. For
        // example, a saved "12xy" matches a read "12". A saved value shorter than two characters
        // is compared and shown as it is.
        String savedKind = StringUtils.left(patientsave.getInsurancekind(), 2);
        // The read kind is compared in full, so a read value of three or more characters such as
        // "123" never matches. If the saved kind is null, StringUtils.left returns null, equals
        // fails and the old column shows "-".
        if (!patientread.getInsurancekind().equals(savedKind)) {
            Logger.getInstance().info(
                    this,
                    "insurancekind differs. Read: " + patientread.getInsurancekind() + ", saved: "
                            + patientsave.getInsurancekind());

            view.addElement2ModelNew("insurancekind", getNoEmptyData(patientread.getInsurancekind()));
            view.addElement2ModelOld("insurancekind",
                    getNoEmptyData(savedKind));
            view.addLabels("Abrechnungsbereich",
                    view.getModelDataOld().getSize());

            isEquals = false;
        }

        if (!patientread.getInsurancebegin().equals(patientsave.getInsurancebegin())) {
            Logger.getInstance().info(
                    this,
                    "insurancebegin differs. Read: " + patientread.getInsurancebegin() + ", saved: "
                            + patientsave.getInsurancebegin());

            view.addElement2ModelNew("insurancebegin", getNoEmptyData(patientread.getInsurancebegin()));
            view.addElement2ModelOld("insurancebegin",
                    getNoEmptyData(patientsave.getInsurancebegin()));
            view.addLabels("Versicherungsschutz Beginn",
                    view.getModelDataOld().getSize());

            isEquals = false;
        }

        if (!patientread.getCardvalidity().equals(patientsave.getCardvalidity())) {
            Logger.getInstance().info(
                    this,
                    "Cardvalidity differs. Read: " + patientread.getCardvalidity() + ", saved: "
                            + patientsave.getCardvalidity());

            view.addElement2ModelNew("cardvalidity", getNoEmptyData(patientread.getCardvalidity()));
            view.addElement2ModelOld("cardvalidity", getNoEmptyData(patientsave.getCardvalidity()));
            view.addLabels("Versicherungsschutz Ende",
                    view.getModelDataOld().getSize());

            isEquals = false;
        }

        // The saved WOP is compared with the mapped read WOP, while the new column shows the
        // unmapped read value. A read WOP that is not two characters long after trimming maps to
        // "", so it matches only an empty saved WOP. Example: read "1" with saved "" adds no row.
        if (!patientsave.getWop().equals(getWop(patientread.getWop()))) {
            Logger.getInstance().info(
                    this,
                    "WOP differs. Read: " + patientread.getWop() + ", saved: "
                            + patientsave.getWop());

            view.addElement2ModelNew("wop", getNoEmptyData(patientread.getWop()));
            view.addElement2ModelOld("wop", getNoEmptyData(patientsave.getWop()));
            view.addLabels("WOP", view.getModelDataOld().getSize());

            isEquals = false;
        }

        return isEquals;
    }
    
    /** Maps a two-character WOP code; any other length gives an empty string. */
    private String getWop(String wop){
        // Default result for any input whose trimmed length is not two.
        String mWop = "";

        CommonFunctions comF = null;
        
        // wop must not be null; because of the trim, " 12 " also passes this length check.
        if (wop.trim().length() == 2) {
            mWop = CommonFunctions.getWop(wop);
        }

        return mWop;
    }
    
    /**
     * Builds the display value: null and "" both become "-"; anything else, including a value of
     * only spaces, is returned unchanged.
     */
    private String getNoEmptyData(String data) {
        if (data == null) {
            return "-";
        }
        if (data.isEmpty()) {
            return "-";
        }
        return data;
    }

    /**
     * Null unless a comparison found a difference or the setter was used.
     */
    public DtoPatientShow getPatientConsolidation() {
        return patientConsolidation;
    }

    public void setPatientConsolidation(DtoPatientShow patientConsolidation) {
        this.patientConsolidation = patientConsolidation;
    }

    public StateOfCompare getResultOfCompare() {
        return resultOfCompare;
    }

    /**
     * Lets the caller replace the outcome set by the comparison or by the view actions.
     */
    public void setResultOfCompare(StateOfCompare resultOfCompare) {
        this.resultOfCompare = resultOfCompare;
    }
}

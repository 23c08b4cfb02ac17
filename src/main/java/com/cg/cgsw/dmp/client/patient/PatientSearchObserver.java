/*
 * Callbacks that PatientSearchNotifier invokes on each registered observer for search, dialog,
 * view, save and cost-unit events.
 */
package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientForSearch;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;

import javax.swing.JDialog;

public interface PatientSearchObserver {
    public void patientSelected(DtoPatientForSearch patient);
    public void patientItemSearchForInternalId(String patient);
    public void dialogInit(JDialog dialog, boolean showsearchinput,String searchString);
    public void startPatientView(Patient patient);
    /**
     * A false result makes notifyPatientSaved return false and skip the observers after this one.
     */
    public boolean patientSaved(PatientDataView pdv, int patnumber);
    public void costunitAction(Patient patient);
}

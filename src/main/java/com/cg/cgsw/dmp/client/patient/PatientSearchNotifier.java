/*
 * Broadcasts patient search events to every registered observer through static methods, calling
 * the observers one by one in registration order.
 */
package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientForSearch;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;

import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;

public class PatientSearchNotifier {
    /**
     * Shared by the whole process; observers are never removed, and an observer registered twice
     * is notified twice.
     */
    static List<PatientSearchObserver> observers=new Vector<PatientSearchObserver>();
    
    public static void register(PatientSearchObserver observer){
        observers.add(observer);
    }
    
    public static void notifyPatientSelected(DtoPatientForSearch patient){
        for(PatientSearchObserver observer:observers){
            observer.patientSelected(patient);
        }
    }
    
    public static void notifyPatientSearchInternalId(String patient){
        for(PatientSearchObserver observer:observers){
            observer.patientItemSearchForInternalId(patient);
        }
    }
    
    public static void notifyDialogInit(JDialog dialog, boolean showsearchinput, String searchString){
        for(PatientSearchObserver observer:observers){
            observer.dialogInit(dialog,showsearchinput, searchString);
        }
    }
    
    public static void notifyPatientView(Patient patient){
        for(PatientSearchObserver observer:observers){
            observer.startPatientView(patient);
        }
    }
    
    /**
     * Combines the answers with a short-circuit AND: once an observer returns false, later ones
     * are not called, so true, false and then a skipped third observer gives false. With no
     * observers the result is true.
     */
    public static boolean notifyPatientSaved(PatientDataView pdv, int patId){
        boolean ret=true;
        for(PatientSearchObserver observer:observers) {
            ret= ret && observer.patientSaved(pdv,patId);
        }
        return ret;
    }
    
    public static void notifyCostunitAction(Patient patient){
        for(PatientSearchObserver observer:observers) {
            observer.costunitAction(patient);
        }
    }
    
}

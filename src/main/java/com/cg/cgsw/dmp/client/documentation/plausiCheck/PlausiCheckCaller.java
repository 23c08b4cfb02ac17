/*
 * Runs a plausibility check for one documentation and shows the resulting messages.
 * checkPlausibilities resolves the patient, physician and host ids and builds a map of XML files
 * keyed by document state. If any id or the map is empty, it stops without doing anything.
 * Otherwise it calls callPlausiCheck once per key and collects the messages into one
 * PlausiCheckDiagnosesToAis. Each call blocks the current thread for up to three seconds on a lock
 * and condition shared with a PlausiCheckCallbackListener. A modal dialog opens only if at least
 * one message arrived, and IO or SQL errors are logged.
 */
package com.cg.cgsw.dmp.client.documentation.plausiCheck;

import com.cg.cgsw.addon.dal.DalXmlReader;
import com.cg.cgsw.communication.cgmAssist.CgmAssistConnector;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.domain.service.DoctorService;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.utilities.logger.Logger;
import com.compugroup.docportal.jdpconnect.IConnector;
import com.compugroup.docportal.jdpconnect.ICustomfunctionApi;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PlausiCheckCaller{

    private PatientService patientService = new PatientService();
    private DoctorService doctorService = new DoctorService();
    private DalXmlReader dalXmlReader = new DalXmlReader();

    /**
     * The documentation whose patient, doctor and document states drive the whole check.
     */
    protected DtoDocumentation dtoDocumentation;
    private ViewInitialization viewInit;

    public PlausiCheckCaller(final ViewInitialization viewInit, final DtoDocumentation dtoDocumentation) {
        this.viewInit = viewInit;
        this.dtoDocumentation = dtoDocumentation;
    }

    public void checkPlausibilities() {
        try {
            // Both lookups return an empty string when no record is found, and the guard below
            // treats that like null.
            String patIdAIS = getPatientIdAIS(this.dtoDocumentation);
            String physicianId = getPhysicianIdAIS(this.dtoDocumentation);
            String hostId = DtoStartParameter.getHostIdAis();
            // Reading the files can throw IOException or SQLException, which the catch below only
            // logs.
            HashMap<Integer, File> xmlFiles = getXmlFiles(this.dtoDocumentation);
            if(physicianId == null || patIdAIS == null || hostId == null || physicianId.isEmpty() ||patIdAIS.isEmpty() ||hostId.isEmpty() || xmlFiles.isEmpty()){
                return;
            }

            startPlausiCheck(physicianId, patIdAIS, hostId, xmlFiles);
        }
        catch (IOException | SQLException e) {
            Logger.getInstance().debug(this, e);
        }
    }

    private void startPlausiCheck(String physicianId, String patId, String hostId, HashMap<Integer, File> xmlFiles) {
        Logger.getInstance().debug(this, "Plausicheck gestartet, physicianId: " + physicianId + " / patientId: " + patId + " / hostId: " + hostId);

        // The constructor order is host, patient, physician; the ids are kept so the chosen
        // diagnoses can later be sent back for the same patient.
        PlausiCheckDiagnosesToAis plausiCheckDiagnosesToAis = new PlausiCheckDiagnosesToAis(hostId, patId, physicianId);

        // call the plausicheck for each documentation and collect the results
        for (Map.Entry<Integer, File> entry : xmlFiles.entrySet()) {
            // Each document-state key, turned into a string, is passed along with the ids to build
            // the call parameters.
            PlausiCheckParameters plausiCheckParameters = new PlausiCheckParameters(physicianId, patId, hostId, entry.getKey().toString(), dtoDocumentation, viewInit);
            List<PlausiCheckMessage> collection = callPlausiCheck(plausiCheckParameters);
            // A null result, from a missing connector or a missing answer, is skipped.
            if(collection!=null) {
                plausiCheckDiagnosesToAis.plausiCheckMessages.addAll(collection);
            }

        }
        //show plausicheck view
        showPlausicheckView(plausiCheckDiagnosesToAis);
    }


    /**
     * Returns null when the connector is unavailable or has no custom function API. Otherwise it
     * returns whatever list the listener holds after waiting, which stays null if no answer came
     * within three seconds.
     */
    public List<PlausiCheckMessage> callPlausiCheck(PlausiCheckParameters plausiCheckParameters) {
        Map<String, Object> parameters = plausiCheckParameters.getPlausiCheckParameters();
        List<PlausiCheckMessage> ret = null;
        CgmAssistConnector cgmAssistConnector =  CgmAssistConnector.getInstance();
        IConnector cgmAssist = cgmAssistConnector.getCgmAssist();
        if (cgmAssist != null) {
            ICustomfunctionApi customfunctionApi = cgmAssist.getCustomfunctionApi();
            if (customfunctionApi != null) {
                // Create a non-fair reentrant lock
                Lock lock = new ReentrantLock();

                // Get a Condition object from the lock
                Condition plausiCheckReady = lock.newCondition();
                PlausiCheckCallbackListener listener = new PlausiCheckCallbackListener(lock, plausiCheckReady);
                // Plugin and function names are fixed, so every call targets the same script
                // function.
                String pluginName = "dppscript";
                String functionName = "dmp_q316.dps.processdmp";
                Logger.getInstance().debug(this, "Calling plausicheck: plugin:" + pluginName + " - function: " + functionName + " - parameters: " + parameters.toString());
                StringBuffer sb = new StringBuffer("dmp");
                // await requires the lock. It is taken before the call so that an early answer
                // cannot signal before the wait begins.
                lock.lock();
                // The call is made while the lock is held; its return code is only logged and does
                // not change the flow.
                int dppscript = customfunctionApi.callCustomfunction(listener, pluginName, functionName, parameters, null, sb);
                Logger.getInstance().debug(this, "Plausicheck called, callCustomFunction() returned: " + dppscript);
                // wait up to three seconds for the callback answer
                try {
                    // await releases the lock while waiting and takes it back before returning,
                    // which is why unlock sits in finally.
                    Logger.getInstance().debug(this, "await() for plausicheck answer");
                    // await returns false on timeout and true when the listener signalled in time.
                    boolean signalReceived = plausiCheckReady.await(3, TimeUnit.SECONDS);
                    if(signalReceived) {
                        Logger.getInstance().debug(this, "await() closed, signal received");
                    } else {
                        Logger.getInstance().debug(this, "await() closed, timeout");
                    }
                } catch (InterruptedException e) {
                    Logger.getInstance().debug(this, "await() interrupted: " + e.getMessage());
                } finally {
                    Logger.getInstance().debug(this, "unlocking lock");
                    lock.unlock();
                }
                // Read after unlocking; an answer arriving after the timeout sets the listener's
                // list too late for this result.
                ret = listener.getPlausiCheckMessages();
            }
        }
        else {
            Logger.getInstance().debug(this, "Cannot call plausicheck, cgmAssist == null");
        }

        return ret;
    }


    /**
     * The dialog is centred on the screen and modal, so setVisible blocks here until it is closed.
     */
    private void showPlausicheckView(PlausiCheckDiagnosesToAis plausiCheckDiagnosesToAis) {
        if(plausiCheckDiagnosesToAis.getPlausiCheckMessages().size() >0) {
            Logger.getInstance().debug(this, "showing plausiCheckMessages, size " + plausiCheckDiagnosesToAis.getPlausiCheckMessages().size());
            PlausiCheckView plausiCheckView = new PlausiCheckView(plausiCheckDiagnosesToAis);
            plausiCheckView.setLocationRelativeTo(null);
            plausiCheckView.setModal(true);
            plausiCheckView.setVisible(true);
        }
        else {
            Logger.getInstance().debug(this, "Plausicheck: no messages to display");
        }
    }

    /**
     * Each document state's guid is read as a KBV XML file and stored under the same integer key
     * as the state.
     */
    private HashMap<Integer, File> getXmlFiles(final DtoDocumentation dtoDocumentation) throws IOException, SQLException {
        HashMap<Integer, File> xmlFiles = new HashMap<>();
        for (Map.Entry<Integer, DtoDocumentation.DtoDocumentationState> entry : dtoDocumentation.getDocumentState().entrySet()) {
            String guid = entry.getValue().getDocumentGuid();
            Integer key = entry.getKey();
            xmlFiles.put(key,dalXmlReader.readXmlKbvFile(guid));
        }
        return xmlFiles;
    }

    /**
     * Returns an empty string, not null, when no patient matches the guid.
     */
    private String getPatientIdAIS(final DtoDocumentation dtoDocumentation) {
        DtoPatientShow dtoPatientShow = patientService.getPatientByUUID(dtoDocumentation.getPatientGuid());
        if (dtoPatientShow != null) {
            return dtoPatientShow.getPatientAisGuid();
        }
        return "";
    }

    /**
     * Returns an empty string, not null, when no doctor matches the guid.
     */
    private String getPhysicianIdAIS(final DtoDocumentation dtoDocumentation) {
        String doctorId = dtoDocumentation.getDoctorGuid();
        DtoDoctorShow dtoDoctorShow = doctorService.showDoctorDataByGuid(doctorId);
        if (dtoDoctorShow != null) {
            return dtoDoctorShow.getPhysicianIdAis();
        }
        return "";
    }


}

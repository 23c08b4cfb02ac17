/*
 * Holds the host, patient and physician ids together with the messages collected from every check
 * call. It builds the map that sends the chosen diagnoses back, with the ids under "hostid",
 * "physicianid" and "patientid" and a nested ICD-code-to-text map under "icd".
 */
package com.cg.cgsw.dmp.client.documentation.plausiCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlausiCheckDiagnosesToAis {

    String hostId;
    String physicianId;
    String patId;

    List<PlausiCheckMessage> plausiCheckMessages;

    public PlausiCheckDiagnosesToAis(String hostId, String patId, String physicianId) {
        this.hostId = hostId;
        this.patId = patId;
        this.physicianId = physicianId;
        plausiCheckMessages = new ArrayList<>();
    }

    /**
     * Every element must be a PlausiCheckTakeOverItem, or the cast throws ClassCastException.
     * Because the ICD map is keyed by code, two items with the same code produce one entry
     * carrying the text of the later item.
     */
    public Map<String, Object> getReturnParameter(Object[] diagnoses) {
        Map<String, Object> param = new HashMap<>();
        param.put("hostid", hostId);
        param.put("physicianid", physicianId);
        param.put("patientid", patId);
        // maps each selected ICD code to its diagnosis text
        Map<String, Object> icds = new HashMap<>();
        for(int i =0; i< diagnoses.length; i++) {
            PlausiCheckTakeOverItem item = (PlausiCheckTakeOverItem)diagnoses[i];
            icds.put(item.icdCode, item.diagnose);
        }

        param.put("icd", icds);
        return param;
    }


    public String getHostId() {
        return hostId;
    }

    public List<PlausiCheckMessage> getPlausiCheckMessages() {
        return plausiCheckMessages;
    }

    /**
     * Replaces the list object itself, so any earlier reference obtained from the getter no longer
     * reflects this holder.
     */
    public void setPlausiCheckMessages(List<PlausiCheckMessage> plausiCheckMessages) {
        this.plausiCheckMessages = plausiCheckMessages;
    }
}

/*
 * Receives the asynchronous answer of a plausibility-check call and turns each part of the answer
 * map into a PlausiCheckMessage. When parsing ends, it wakes the waiting caller through the lock
 * and condition handed in by PlausiCheckCaller. Each callback replaces the message list, and
 * getPlausiCheckMessages returns null until a callback has arrived.
 */
package com.cg.cgsw.dmp.client.documentation.plausiCheck;

import com.cg.cgsw.communication.cgmAssist.DPReturnCodeResolver;
import com.cg.cgsw.utilities.logger.Logger;
import com.cgm.cgmassist.common.MultiHashMap;
import com.compugroup.docportal.jdpconnect.IPluginCallbackCustomFunctionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public class PlausiCheckCallbackListener implements IPluginCallbackCustomFunctionListener {
    Lock lock;
    Condition plausiCheckReady;
    List<PlausiCheckMessage> plausiCheckMessages;


    public PlausiCheckCallbackListener(Lock lock, Condition plausiCheckReady) {
        this.lock = lock;
        this.plausiCheckReady = plausiCheckReady;
    }

    @Override
    public void pluginCallbackCustomFunctionReceived(MultiHashMap<String, Object> params, int err, String callid) {
        // A nonzero error code is only logged; the received params are still parsed.
        if(err != 0) {
            //call of plausicheck in cgmAssist failed
            String errorCode = "ErrorCode: " + DPReturnCodeResolver.resolveDpReturnCode(err) + "\n";
            Logger.getInstance().debug(this, errorCode);
        }
        Logger.getInstance().debug(this, "Plausicheck params received: size = " + params.size());
        // A fresh list is created on each callback, so messages from an earlier answer are
        // dropped.
        plausiCheckMessages = new ArrayList<PlausiCheckMessage>();

        for(String partKey : params.keySet()) {
            //firstly each message to be displayed was transferred as answer (namely 'parts')
            MultiHashMap<String, Object> messageContents = (MultiHashMap)params.get(partKey);
            // A part whose nothingtoshow value is "true" ends the loop over all parts; messages
            // added before it stay in the list.
            if (messageContents.get("nothingtoshow").equals("true")) {
                Logger.getInstance().debug(this, "Plausicheck: nothingtoshow = true");
                break;
            }
            PlausiCheckMessage plausiCheckMessage = new PlausiCheckMessage();
            // The message joins the list before its fields are read, so a field that fails to
            // parse leaves it in the list with that field unset.
            plausiCheckMessages.add(plausiCheckMessage);


            //secondly each message contains different fields
            for(String key: messageContents.keySet()) {
                String value = (String)messageContents.get(key);
                try {
                    // Null or empty values are skipped, so the matching setter is never called for
                    // them.
                    if (value != null && !value.equals("")) {
                        switch (key) {
                            // partnumber, partcount and nothingtoshow are recognised but carry
                            // nothing the message stores.
                            case "partnumber":
                                break;
                            case "partcount":
                                break;
                            case "nothingtoshow":
                                break;
                            case "messagetype":
                                plausiCheckMessage.setMessageType(Integer.parseInt(value));
                                break;
                            case "dmptype":
                                plausiCheckMessage.setDmpType(Integer.parseInt(value));
                                break;
                            case "icd":
                                // The icd key can carry several values, so all of them are read
                                // with getValues, not just the single value above.
                                List<Object> values = messageContents.getValues(key);
                                for (Object val : values) {
                                    plausiCheckMessage.getPlausiCheckICDs().add(getPlausiCheckICD(val));
                                }
                                break;
                            case "treatmentcaseid":
                                plausiCheckMessage.setTreatmentCaseId(value);
                                break;
                            case "textheader":
                                plausiCheckMessage.setTextHeader(value);
                                break;
                            case "header":
                                plausiCheckMessage.setHeader(value);
                                break;
                            case "text":
                                plausiCheckMessage.setTextDescription(value);
                                break;
                            default:
                                Logger.getInstance().debug(this, "Unknown field in DMPDiagnosisDialog answer: " + key);
                                break;
                        }
                    }
                }
                catch (Exception e) {
                    // A bad value is logged and the loop moves on, for example messagetype "abc",
                    // which throws NumberFormatException.
                    Logger.getInstance().debug(this, "Cannot parse value: '" + value + "' for key: " + key,e);
                }
            }
        }
        // The caller holds this lock from before the call until await releases it, so taking it
        // here waits until the caller is waiting; signalAll then wakes it, as Condition requires,
        // while the lock is held.
        lock.lock();
        plausiCheckReady.signalAll();
        lock.unlock();
    }

    /**
     * Splits at the first "||": "X1||some text" gives code "X1" and text "some text"; with no
     * separator, indexOf returns -1, substring throws, and the surrounding catch logs it.
     */
    private PlausiCheckICD getPlausiCheckICD(Object val) {
        String icdValue = (String)val;
        int posSeparator = icdValue.indexOf("||");
        String icdCode = icdValue.substring(0, posSeparator);
        String icdText = icdValue.substring(posSeparator+2);
        return new PlausiCheckICD(icdCode, icdText);
    }

    /**
     * Returns null if no callback has run yet.
     */
    public List<PlausiCheckMessage> getPlausiCheckMessages() {
        return plausiCheckMessages;
    }
}

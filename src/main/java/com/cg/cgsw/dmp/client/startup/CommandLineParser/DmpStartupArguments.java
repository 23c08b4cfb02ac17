package com.cg.cgsw.dmp.client.startup.CommandLineParser;

import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Commandline arguments for the startup of the DMP.
 * 
 * 
 */
public enum DmpStartupArguments {
    
    /**
     * Each parameter is matched as a prefix of a "/"-separated token. A new parameter that starts
     * another one makes both match, as "debug" does with "debugNo".
     */
    DEBUG("debug"), // enables debug mode
    DEBUG_NO("debugNo"), // debug mode without password
    KV_CONNECT_TEST("kvConnectTest"), // enables the kv connect test mode
    PATIENT_ID("p"), //ais # will be imported  e.g.: /p332 
    DOC_ID("id"), //id will be shown /id4075 
    IMPORT_FILE("fi"), //will be imported example /fic:\verzeichnis\bdtdatei.bdt
    EXPORT_FILE("fx"), //will be exported example /fxd:\verzeichnis\bdtdatei_exp.bdt
    NO_BROWSER("browser"),
    DIRECTORY("v"), // start up directory e.g. /vc:\verzeichnis
    CERTIFICATION("cert"), // activate certification mode
    ASSIST_GLOBAL_VARIABLE("assistGlobalVariable"), ASSIST_GLOBAL_FIX("assistGlobalFix"), ASSIST_BINARY(
            "assistBinary"), ASSIST_LOCAL("assistLocal"), MEDICAL_DATA_VIEW("medicalDataView");

    private String parameter;
    /**
     * Separator between arguments; a value containing "/" is cut at that point.
     */
    public final static String ESCAPE_CHAR = "/";

    /**
     * Constructor
     * 
     * @param strParameter
     *            the parameter
     */
    private DmpStartupArguments(String strParameter) {
        parameter = strParameter;
    }

    /**
     * Returns the parameter of the command line arguments.
     * 
     * @return
     */
    public String getParameter() {
        return parameter;
    }

    /**
     * if command line argument is contained as one of the enum as key in proper
     * dto field value is set otherwise nothing happens
     * 
     * @param dto
     * @param value
     * @return
     */
    public DtoStartParameter setParameterToDto(DtoStartParameter dto, String value) {

        // Switches set static flags on DtoStartParameter and ignore value. Only value arguments
        // are written to the dto instance. Each constant matches exactly one branch.
        if (this == DmpStartupArguments.DEBUG) {
            DtoStartParameter.setDebugMode(true);
        }
        if (this == DmpStartupArguments.DEBUG_NO) {
            DtoStartParameter.setDebugMode(true);
            DtoStartParameter.setNoDebugPw(true);
        }
        if (this == DmpStartupArguments.KV_CONNECT_TEST) {
            DtoStartParameter.setKvConnectTestMode(true);
        }
        if (this == DmpStartupArguments.PATIENT_ID) {
            dto.setPatientIdAis(value);
        }
        if (this == DmpStartupArguments.DOC_ID) {
            dto.setDocumentId(value);
        }
        if (this == DmpStartupArguments.IMPORT_FILE) {
            dto.setImportBdt(value);
        }
        if (this == DmpStartupArguments.EXPORT_FILE) {
            dto.setExportBdt(value);
        }
        if (this == DmpStartupArguments.DIRECTORY) {
            dto.setDirectory(value);
        }
        if (this == DmpStartupArguments.NO_BROWSER) {
            DtoStartParameter.setNoBrowser(true);
        }
        if (this == DmpStartupArguments.CERTIFICATION) {
            DtoStartParameter.setCertification(true);
        }
        if (this == DmpStartupArguments.ASSIST_GLOBAL_VARIABLE) {
            dto.setAssistGlobalVariable(value);
        }
        if (this == DmpStartupArguments.ASSIST_GLOBAL_FIX) {
            dto.setAssistGlobalFix(value);
        }
        if (this == DmpStartupArguments.ASSIST_BINARY) {
            dto.setAssistBinary(value);
        }
        if (this == DmpStartupArguments.ASSIST_LOCAL) {
            dto.setAssistLocal(value);
        }
        if (this == DmpStartupArguments.MEDICAL_DATA_VIEW) {
            DtoStartParameter.setMedicalDataView(true);
        }
        return dto;
    }

    /**
     * Returns true if no arguments other than the debug, debugNo, browser and
     * kvConnectTest switches were given.
     * 
     * @param args
     * @return
     */
    public static boolean isStartedAsStandalone(String[] args) {
        // Unlike the parser, this compares whole elements, ignoring case. "/DEBUG" counts as a
        // switch, but "/debugx" or "debug" counts as a real argument.
        ArrayList<String> arguments = new ArrayList<String>(Arrays.asList(args));

        int size = arguments.size();
        boolean retVal = true;

        String debugString = DmpStartupArguments.ESCAPE_CHAR + DmpStartupArguments.DEBUG.getParameter();
        String debugNoString = DmpStartupArguments.ESCAPE_CHAR + DmpStartupArguments.DEBUG_NO.getParameter();
        String browserString = DmpStartupArguments.ESCAPE_CHAR + DmpStartupArguments.NO_BROWSER.getParameter();
        String kvConnectString = DmpStartupArguments.ESCAPE_CHAR + DmpStartupArguments.KV_CONNECT_TEST.getParameter();

        for (String argument : arguments) {
            if (argument.equalsIgnoreCase(debugString) || argument.equalsIgnoreCase(debugNoString)
                    || argument.equalsIgnoreCase(browserString)
                    || argument.equalsIgnoreCase(kvConnectString)) {
                size--;
            }
        }
        // An empty array or only switches leaves size at 0, so the result is true. {"/debug",
        // "/p332"} gives 2 - 1 = 1, so the result is false.
        if (size > 0) {
            retVal = false;
        }

        return retVal;

    }
}

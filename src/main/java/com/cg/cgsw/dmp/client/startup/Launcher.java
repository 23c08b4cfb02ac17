/*
 * Starts the application and decides which view it opens. The constructor parses the arguments
 * into a DtoStartParameter and runs the whole startup in initLauncher: splash screen unless
 * silent, debug password check, Java version check, then connectToDatabase. The database state
 * chooses what follows: install type selection, database update, quarter change, or startDmp.
 * startDmp either opens the standalone practice or login dialogs, or goes through loadBdt, which
 * logs in the practice and doctor from the BDT export and ends in startDMP, where the main,
 * documentation or silent view starts. The static params and systemInfoCollection are shared by
 * all instances, and the services and DalHandler are created lazily.
 */
package com.cg.cgsw.dmp.client.startup;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.addon.dal.DalExceptionRuntime;
import com.cg.cgsw.addon.dal.DalHandler;
import com.cg.cgsw.addon.dal.DalSystem;
import com.cg.cgsw.client.controls.CustomDayPasswordDialog;
import com.cg.cgsw.communication.cgmAssist.CgmAssistStarter;
import com.cg.cgsw.communication.cgmAssist.DataVitalHandlerForAssist;
import com.cg.cgsw.communication.file.BdtException;
import com.cg.cgsw.device.api.IWorkstationManager;
import com.cg.cgsw.device.workstation.Computer;
import com.cg.cgsw.device.workstation.WorkstationManager;
import com.cg.cgsw.dmp.client.common.mainView.MainView;
import com.cg.cgsw.dmp.client.documentation.docRegistration.RegistrationOfDocStarter;
import com.cg.cgsw.dmp.client.standalone.LoginView;
import com.cg.cgsw.dmp.client.startup.CommandLineParser.CommandLinePaser;
import com.cg.cgsw.dmp.client.startup.CommandLineParser.DmpStartupArguments;
import com.cg.cgsw.dmp.client.startup.dialogs.HasBsnrChangedDialog;
import com.cg.cgsw.dmp.client.startup.dialogs.InstallationPathEmptyDialog;
import com.cg.cgsw.dmp.client.utlis.ExceptionHandler;
import com.cg.cgsw.dmp.objectcollection.dto.DtoBdtShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoHeadData;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EAis;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EInstallationTypePartner;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EUnrelatedType;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EHeaderData;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EQuickStartMode;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ESystemTyp;
import com.cg.cgsw.dmp.objectcollection.mapping.AisMapping;
import com.cg.cgsw.dmp.objectcollection.mapping.SystemTypMapping;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.ImportBdtFile;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.StartupService;
import com.cg.cgsw.domain.service.UnrelatedDataService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.domain.service.api.ISoftwareService;
import com.cg.cgsw.domain.service.api.IStartupService;
import com.cg.cgsw.domain.startup.DatabaseChecker;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.date.SystemDate;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;
import com.cg.cgsw.utilities.resource.ResourceReader;
import com.cg.cgsw.utilities.system.SystemExitHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Scanner;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.jdesktop.application.Application;

/**
 * Der Launcher dient zum Start des DMP. Er stellt die Datenbankverbindung her und startet je nach Status die passende Ansicht.
 */
public class Launcher {

    public static final String STARTING_IN_STANDALONEMODE = "Es wird im Standalone gestartet.";

    public static final String CLOSNG_PROGRAM = "Der CGM DMP-ASSIST wird nun beendet.";
    /**
     * Combined with CLOSNG_PROGRAM in the message that loadBdt shows when reading the BDT file
     * throws an IOException.
     */
    public static final String COULD_NOT_READ_BDT = "Fehler beim Einlesen der BDT-Datei";

    /**
     * Kept per instance because the standalone checks in setInstallType and startDmp read it, and
     * startDMP passes it on to the views.
     */
    private String[] args = null;

    /**
     * Static copy for getParams, so the arguments can be read without an instance; each new
     * Launcher overwrites it.
     */
    private static String[] params = null;

    // UI
    private Splash splash = null;

    private ISoftwareService softwareService = null;
    /**
     * Created in initLauncher for every run, but made visible only in verbose mode.
     */
    public static CustomConsole console = null;
    private IResourceReader messagereader;
    /**
     * Set by startDatabase when the DAL reports QUARTER_CHANGED; connectToDatabase then runs
     * ChangeQuarter instead of startDmp.
     */
    private boolean quarterChanged = false;
    private ChangeQuarter changeQuarter;

    private UpdateDatabase updateDatabase;
    private IStartupService startupService;

    /**
     * Static and never cleared here, so entries from every instance pile up; startDmp,
     * writeInfoLogs and checkHeadData add lines, and getSystemInfoCollection exposes the live
     * collection.
     */
    private static Collection<String> systemInfoCollection = new ArrayList<>();
    /**
     * Assigned by startDatabase when the DalHandler constructor succeeds; otherwise getDalHandler
     * creates one later without arguments.
     */
    private DalHandler dalHandler;

    /**
     * Parsed once from the arguments; isSilentMode and loadBdt read its directory and export file
     * name.
     */
    private final DtoStartParameter dtoStartParameter;

    /**
     * Wertet die Startparameter aus und initialisiert den Launcher. Bei true wird die console mit angezeigt.
     *
     * @param isVerbose Verbose mode Option
     */
    public Launcher(final String[] args, final boolean isVerbose) {
        this.args = args;
        // Static, so when several launchers are built the arguments of the last one win.
        params = args;
        dtoStartParameter = CommandLinePaser.parseArgumentsToDto(args);
        // The custom system date is switched on exactly when the parsed start parameters are in
        // debug mode.
        SystemDate.setUseCustomDate(DtoStartParameter.isDebugMode());
        messagereader = new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_MESSAGE);
        // All of the startup runs inside the constructor, so building a Launcher starts the
        // program; main does nothing else.
        initLauncher(args, isVerbose);
    }

    /**
     * Order matters here. The splash must exist before the first status text, and the password
     * check and Java check must pass before the database is touched. writeInfoLogs runs only after
     * connectToDatabase returns. That includes startDmp and any modal dialogs, so the lines that
     * startDmp already added to systemInfoCollection are logged again together with the system
     * data added there.
     */
    void initLauncher(final String[] args, final boolean isVerbose) {

        // isSilentMode reads the BDT export; in silent mode splash stays null, and every later
        // splash call is skipped.
        if (!isSilentMode()) {
            splash = new Splash();
        }

        updateSplashScreenText(messagereader.getValue("LOAD_DATA"));

        IWorkstationManager workstation = new WorkstationManager();
        Computer computer = workstation.getComputer();

        final boolean isDebugMode = DtoStartParameter.isDebugMode();
        // The password dialog appears only in debug mode when the no-debug-password flag is
        // absent; a false result ends the program with -1.
        if (isDebugMode && !DtoStartParameter.isNoDebugPw()) {
            final String message = "<html><body><i>Der Debugmodus kann nur mit aktuellem Tageskennwort verwendet werden.</i></body></html>";
            final CustomDayPasswordDialog pwDialog = new CustomDayPasswordDialog(message);

            if (!pwDialog.getResult()) {
                SystemExitHandler.exit(-1);
            }

        }

        console = new CustomConsole();
        if (isVerbose) {
            console.setVisible(true);
        }

        final float javaVersion = computer.getJavaVersionShort();

        if (!computer.isCorrectJavaVersion()) { // Java version to old - versions smaller than 1.6 are not allowed
            Logger.getInstance()
            .fatal(this,
            "There is not a valid java installed. It should be at least 1.6. This version is: " + javaVersion);
            errorMessage(messagereader.getValue("JAVA_VERSION") + javaVersion + messagereader.getValue("JAVA_VERSION_16"));
            SystemExitHandler.exit(-1);
        } else {

            // The first attempt passes false; each retry goes through connectToDatabase(), which
            // passes true.
            connectToDatabase(false);

        }
        writeInfoLogs(args, computer);
    }

    /**
     * Versucht eine Datenbankverbindung herzustellen.
     */
    public void connectToDatabase() {
        // Each retry inside connectToDatabase(boolean) goes through this overload, so a retry
        // always passes true to the DalHandler.
        connectToDatabase(true);
    }

    /**
     * Decides whether the splash screen is shown by scanning the BDT export for a marker line. The
     * result is true only when a line is exactly 8 characters long and its characters from index 3
     * on are "01902". For example, an 8-character line ending in "01902" counts, but a 9-character
     * line with the same ending does not. If the directory or file name is missing, or the file
     * does not exist, the result is false.
     */
    private boolean isSilentMode() {
        boolean isSilentMode = Boolean.FALSE;

        if (dtoStartParameter.getDirectory() != null && dtoStartParameter.getExportBdt() != null) {
            final String fileName = dtoStartParameter.getDirectory() + File.separator + dtoStartParameter.getExportBdt();

            Scanner scanner = null;
            try {
                final File file = new File(fileName);
                if (file.exists()) {
                    // The file is read as IBM850 first. If that reading gives no line, it is
                    // reopened as UTF-8, so an empty file still gives false.
                    scanner = new Scanner(file, "IBM850");
                    if (!scanner.hasNextLine()) {
                        // The first scanner is closed before the variable is reassigned; the
                        // finally block only sees the current scanner.
                        scanner.close();
                        scanner = new Scanner(file, "UTF-8");
                    }

                    while (scanner.hasNextLine()) {
                        final String line = scanner.nextLine();
                        if (line.length() == 8 && line.substring(3).equals("01902")) {
                            isSilentMode = Boolean.TRUE;
                            break;
                        }
                    }
                }
            } catch (final FileNotFoundException e) {
                Logger.getInstance().debug(this, "File not found (isSilentMode): " + fileName);
            } finally {
                if (scanner != null) {
                    scanner.close();
                }
            }
        }
        return isSilentMode;
    }

    /**
     * Maps the result of startDatabase to the next step. NO_SUCCESS after a first attempt with an
     * existing database directory is retried once with init set to true. If NO_SUCCESS comes back
     * again, initDatabase is now true, so the warning is shown and the program exits. NO_SUCCESS
     * is therefore retried at most once. SUCCESS leads to the quarter change or to startDmp.
     */
    private void connectToDatabase(final boolean initDatabase) {

        final EDatabaseStart databaseState = startDatabase(initDatabase);

        if (!databaseState.equals(EDatabaseStart.SUCCESS)) {

            if (databaseState.equals(EDatabaseStart.NO_SUCCESS)) {

                final DatabaseChecker dbChecker = new DatabaseChecker();
                if (!initDatabase && dbChecker.doesDatabaseDirectoryExist()) {
                    // Wenn die Verbindung fehlschlägt, das Datenbank Directory aber existiert, wird ein neuer Versuch gestartet
                    connectToDatabase();
                } else {
                    // The extra text is the one that startDatabase stored on the NO_SUCCESS
                    // constant, such as the missing property file path. showWarningAndCloseApp
                    // always ends with an exit.
                    showWarningAndCloseApp(messagereader.getValue("DATABASE_ERROR"), databaseState.getAdditionalInformation());
                }

            } else if (databaseState.equals(EDatabaseStart.FIRST_RUN)) {
                // On a first run the install type is chosen before any view starts; setInstallType
                // either opens a dialog or sets the service type and connects again.
                setInstallType();
            } else if (databaseState.equals(EDatabaseStart.TRY_AGAIN)) {
                connectToDatabase();
            } else if (databaseState.equals(EDatabaseStart.DATABASE_UPDATE)) {
                updateDatabase();
            }

        } else if (quarterChanged) {
            // startDatabase maps QUARTER_CHANGED to SUCCESS with this flag set, so this branch
            // replaces startDmp. ChangeQuarter receives the launcher.
            updateSplashScreenText(messagereader.getValue("QUARTER_CHANGED_SHORT"));
            changeQuarter = new ChangeQuarter(this);
            changeQuarter.changeQuarter();
        } else {
            startDmp();

        }
    }

    /**
     * startet das UpdateDatabase Dialog Fenster, es werden die Datenbank Updates eingespielt
     */
    private void updateDatabase() {
        IWorkstationManager workstation = new WorkstationManager();
        if (workstation.isServer()) {
            updateSplashScreenText(messagereader.getValue("UPDATE_DATABASE"));
            updateDatabase = new UpdateDatabase(this);
            updateDatabase.updateDatabase();
        } else {
            OptionPane.showMessageDialog(null, messagereader.getValue("UPDATE_DATABASE_CANCEL"),
            messagereader.getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
            SystemExitHandler.exit(0);
        }
    }

    /**
     * An empty stored value means the user was never asked, so the question is shown unless the
     * quickstart mode is SILENT. Yes stores "1" and No stores "0". Otherwise logging is on only
     * when the stored value is exactly "1". Example: an empty value in SILENT mode takes the else
     * branch; "".equals("1") is false, so logging is off and nothing is stored, and the question
     * comes up again on the next non-silent start.
     */
    private void checkForTracePermission() {
        final DalSystem dalSystem = new DalSystem();
        final String allowLog = dalSystem.SystemDal_getAllowTrace();

        if (allowLog.isEmpty() && !DtoStartParameter.getQuickstartMode().equals(EQuickStartMode.SILENT)) {
            final int selection = OptionPane.showOptionDialog(null, messagereader.getValue("TRACE_ALLOW_QUESTION"),
            messagereader.getValue("TRACE"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);
            // Declining also empties the existing log file.
            if (selection == JOptionPane.YES_OPTION) {
                Logger.getInstance().setLoggingOnOff(true);
                dalSystem.SystemDal_setAllowTrace("1");
            } else {
                Logger.getInstance().setLoggingOnOff(false);
                dalSystem.SystemDal_setAllowTrace("0");
                Logger.getInstance().emptyLogFile();
            }
        } else {
            Logger.getInstance().setLoggingOnOff(allowLog.equals("1"));
        }

    }

    /**
     * Updated den status in der splashscreen.
     *
     * @param text des status
     */
    void updateSplashScreenText(final String text) {
        if (splash != null) {
            splash.drawString(text);
        }
    }

    /**
     * Erfragt den Installation Art.
     */
    private void setInstallType() {
        if (DmpStartupArguments.isStartedAsStandalone(args) && getSoftwareService().getBdtImportPath().isEmpty()) {
            final InstallationTypeSelectionDialog installationTypeDialog = new InstallationTypeSelectionDialog(this);
            installationTypeDialog.setLocationRelativeTo(null);
            installationTypeDialog.setModal(true);
            installationTypeDialog.setVisible(true);
        } else {
            setInstallationTypeToService("");
            connectToDatabase();
        }
    }

    /**
     * A stored KV-Connect test mode value of exactly 1 switches the test mode on; any other value
     * leaves the flag unchanged. Both startDmp paths call this after the AIS kind has been set, so
     * DataVitalHandlerForAssist receives the current AIS kind together with the BDT directory.
     */
    private void parseStartParameterToKvConnect() {
        final UnrelatedDataService unrelatedDataService = new UnrelatedDataService();
        final int intUnrelatedDataWithMandant = unrelatedDataService
        .getIntUnrelatedDataWithMandant(EUnrelatedType.PREFERENCE_KV_CONNECT_TESTMODE);

        final boolean isTestMode = intUnrelatedDataWithMandant == 1;
        if (isTestMode) {
            DtoStartParameter.setKvConnectTestMode(isTestMode);
        }

        final String directory = dtoStartParameter.getDirectory();
        DataVitalHandlerForAssist.setBdtPath(directory);
        DataVitalHandlerForAssist.setAis(DtoStartParameter.getAisKind());
    }

    /**
     * Versucht eine Datenbankverbindung herzustellen.
     *
     * @return der Status des Datenbankstarts
     */
    private EDatabaseStart startDatabase(final boolean init) {

        // Stays NO_SUCCESS for the default case, which connectToDatabase then retries once or
        // turns into the warning.
        EDatabaseStart returnValue = EDatabaseStart.NO_SUCCESS;

        try {
            updateSplashScreenText(messagereader.getValue("DATABASE_CONNECTION"));

            dalHandler = new DalHandler(init);
            returnValue = EDatabaseStart.SUCCESS;

        } catch (final DalExceptionRuntime e) {
            switch (e.getDalError()) {
                case PROPERTY_FILE_NOT_EXIST:
                    Logger.getInstance()
                    .error(this, "No Property file found: " + e.getDalError().getAdditionalInformation());
                    returnValue = EDatabaseStart.NO_SUCCESS;
                    returnValue
                    .setAdditionalInformation("<html><b>Es wurde keine Property Datei gefunden:</b><br>\n <i>"
                    + e.getDalError().getAdditionalInformation()
                    + "</i></html>");
                    break;
                case FIRST_RUN:
                    returnValue = EDatabaseStart.FIRST_RUN;
                    break;
                case DATABASE_NEEDS_UPDATE:
                    Logger.getInstance().info(this, "Database needs to update");
                    returnValue = EDatabaseStart.DATABASE_UPDATE;
                    break;
                case DATABASE_VERSION_TOO_NEW:
                    errorMessage(messagereader.getValue("DATABASE_TOO_NEW"));
                    SystemExitHandler.exit(-1);
                case DATABASE_VERSION_NOT_FOUND:
                    errorMessage(messagereader.getValue("DATABASE_VERSION_NOT_FOUND"));
                    SystemExitHandler.exit(-1);
                    break;
                case QUARTER_CHANGED:
                    quarterChanged = true;
                    Logger.getInstance().info(this, "QuarterHasChanged");
                    // The DAL reported an error, yet this counts as a success. Because the
                    // constructor threw, dalHandler keeps its previous value, and getDalHandler
                    // creates one without arguments when needed.
                    returnValue = EDatabaseStart.SUCCESS;
                    break;
                default:
                    // Unknown DAL errors are logged only at debug level.
                    Logger.getInstance()
                    .debug(this, "Could not find the database / or the property.xml - " + e.getMessage(), e);

                    break;
            }

        } catch (final NullPointerException e) {
            // A NullPointerException gets its own message asking the user to restart, separate
            // from the general failure below.
            Logger.getInstance().error(this, "Exception starting database", e);
            errorMessage("Die Verbindung des Datenbankdienstes ist noch nicht vollständig aufgebaut.\nBitte starten Sie den CGM DMP-ASSIST erneut.");
            SystemExitHandler.exit(-1);
        } catch (final Exception e) {
            Logger.getInstance().error(this, "Exception starting database", e);
            errorMessage("Probleme beim Verbinden mit der Datenbank.\nBitte setzen Sie sich mit Ihrem Softwarehaus in Verbindung.");
            SystemExitHandler.exit(-1);
        }
        return returnValue;
    }

    /**
     * Versucht den Start des DMP.
     *
     * @return true, wenn der DMP sinnvoll gestartet werden konnte
     */
    public boolean startDmp() {

        updateSplashScreenText(messagereader.getValue("START_DMP"));
        Logger.getInstance().info(this, "DB directory: " + EPathManager.PATH_DATABASE.getPath());
        systemInfoCollection.add("Datenbank Verzeichnis: " + EPathManager.PATH_DATABASE.getPath());
        // The system type comes from the stored standalone flag: SystemTypMapping maps it to an
        // ESystemTyp.
        final ESystemTyp systemType = SystemTypMapping.map(getSoftwareService().isStandAlone());
        Logger.getInstance().info(this, "System Type: " + systemType.name());
        systemInfoCollection.add("System Typ: " + systemType.name());
        final EInstallationTypePartner partner = getStartupService().systemDal_getInstallationTypePartner();
        Logger.getInstance().info(this, "InstallationTypePartner: " + partner.name());
        systemInfoCollection.add("InstallationTypePartner: " + partner.name());
        final String bdtImportPath = getSoftwareService().getBdtImportPath();
        Logger.getInstance().info(this, "BDT Import Path: " + bdtImportPath);
        systemInfoCollection.add("BDT Import Path: " + bdtImportPath);
        DtoStartParameter.setStartMode(systemType);

        // The order of the branches matters. Certification always starts standalone, so do
        // standalone arguments on a STANDALONE system without import path. Other standalone
        // arguments with no import path exit. Standalone arguments on a STANDALONE system with a
        // path set clear the path and start standalone. A STANDALONE system without standalone
        // arguments exits. Everything else loads the BDT file.
        if (DtoStartParameter.isCertification()) {
            startAsStandalone(systemType);
        } else if (DmpStartupArguments.isStartedAsStandalone(args) && systemType.equals(ESystemTyp.STANDALONE) && bdtImportPath.isEmpty()) {
            startAsStandalone(systemType);
        } else if (DmpStartupArguments.isStartedAsStandalone(args) && bdtImportPath.isEmpty()) {
            checkImportFolderAndExit();
        } else if (DmpStartupArguments.isStartedAsStandalone(args) && systemType.equals(ESystemTyp.STANDALONE) && !bdtImportPath.isEmpty()) {
            OptionPane.showMessageDialog(new JFrame(), messagereader.getValue("STANDALONE_INSTALLED_BDT_IMPORT_PATH_SET"),
            messagereader.getValue("WARNING"), JOptionPane.WARNING_MESSAGE);

            Logger.getInstance().warn(this, "BDT Path is deleted, because STANDALONE is installed");
            // The stored path is cleared, so the next start with standalone arguments takes the
            // branch above without showing the warning.
            softwareService.setBdtImportPath("");

            this.startAsStandalone(systemType);
        } else if (systemType.equals(ESystemTyp.STANDALONE)) {
            this.errorMessage(messagereader.getValue("STANDALONE_INSTALLED_SERVICE_STARTED"));

            SystemExitHandler.exit(0);
        } else {
            loadBdt();
            parseStartParameterToKvConnect();
            return true;
        }
        // This runs after the chosen branch has returned. The loadBdt path sets the AIS kind from
        // the BDT header, the quickstart mode and the trace permission itself, so it returns above.
        EAis ais = AisMapping.map(partner.name());
        // On the standalone paths the AIS kind comes from the stored installation partner name;
        // loadBdt takes it from the BDT header instead.
        DtoStartParameter.setAisKind(ais);
        setQuickStartMode();
        checkForTracePermission();
        parseStartParameterToKvConnect();
        return true;
    }

    /**
     * For the four partner types listed, the user only sees the fixed message to start from the
     * practice system; every other type gets the InstallationPathEmptyDialog. Both cases then exit
     * with 0.
     */
    private void checkImportFolderAndExit() {
        EInstallationTypePartner eInstallationTypePartner = getStartupService().systemDal_getInstallationTypePartner();
        if (eInstallationTypePartner == EInstallationTypePartner.M1
        || eInstallationTypePartner == EInstallationTypePartner.ALBIS
        || eInstallationTypePartner == EInstallationTypePartner.TURBOMED
        || eInstallationTypePartner == EInstallationTypePartner.MEDISTAR) {
            showMissingBDTErrorMessage();
        } else {
            InstallationPathEmptyDialog installationPathEmptyDialog = new InstallationPathEmptyDialog();
            installationPathEmptyDialog.showDialog();
        }
        SystemExitHandler.exit(0);
    }

    private void showMissingBDTErrorMessage() {
        errorMessage("<html>Bitte rufen Sie den CGM DMP-ASSIST ausschließlich aus Ihrem Arztinformationssystem heraus auf.<br><br>Der CGM DMP-ASSIST wird nun beendet.</html>");
    }

    /**
     * A non-empty quickstart parameter stores 1 for the reduced DMP setting. The stored value is
     * then always read back, so the setting also holds on later starts without the parameter. In
     * documentation-only mode the assist systems are initialized with null.
     */
    private void setQuickStartMode() {
        if (!DtoStartParameter.getQuickStartParameter().isEmpty()) {
            UnrelatedDataService unrelatedDataService = new UnrelatedDataService();
            unrelatedDataService.saveUnrelatedDataWithMandant(EUnrelatedType.ADMINTOOL_PLAUSICHECK_SHOW_REDUCED_DMP, 1);
        }

        final UnrelatedDataService unrelatedDataService = new UnrelatedDataService();
        final int unrelatedDataAdminToolShowReducedDMP = unrelatedDataService
        .getIntUnrelatedDataWithMandant(EUnrelatedType.ADMINTOOL_PLAUSICHECK_SHOW_REDUCED_DMP);
        DtoStartParameter.setQuickstartMode(unrelatedDataAdminToolShowReducedDMP);

        if (DtoStartParameter.isShowDocumentationOnly()) {
            Logger.getInstance().debug(this, "DMP is running in Quickstartmode (DtoStartParameter.isShowDocumentationOnly())");
            CgmAssistStarter cgmAssistStarter = new CgmAssistStarter();
            cgmAssistStarter.initializeSystems(null);
        } else {
            Logger.getInstance().debug(this, "DMP is NOT running in Quickstartmode (DtoStartParameter.isShowDocumentationOnly())");
        }

    }

    /**
     * The systemType argument matters only when there is no practice. On SERVICE the user sees a
     * message and the program exits; otherwise the practice dialog opens as STANDALONE. Example: a
     * certification start on a SERVICE system with no practices ends here. When practices exist,
     * the login view opens.
     */
    private void startAsStandalone(final ESystemTyp systemType) {
        final IMedicalPracticeService practiceService = new MedicalPracticeService();
        final String[] practiceList = practiceService.getPracticeList();

        if (practiceList == null || practiceList.length == 0) {
            if (systemType.equals(ESystemTyp.SERVICE)) {
                final String message = messagereader.getValue("DOUBLE_PRACTICE_CREATE");
                OptionPane.showMessageDialog(null, message, messagereader.getValue("QUESTION"), JOptionPane.ERROR_MESSAGE);
                SystemExitHandler.exit(0);
            }
            startPracticeDialog(ESystemTyp.STANDALONE);
        } else {
            startLoginView();
        }
    }

    /**
     * Startet den LoginView, nach dem die Splashscreen geschlossen wurde.
     */
    void startLoginView() {
        updateSplashScreenText("");
        try {
            new LoginView(this);
        } catch (final Exception e) {
            ExceptionHandler.showExcpetion(this, e);
        }
    }

    /**
     * Each argument is appended with a leading space. For example, {"-a", "b"} gives "Args: -a b",
     * and an empty array adds no Args entry. The whole collection is logged, including the lines
     * startDmp added earlier. The class path goes only to the log.
     */
    private void writeInfoLogs(final String[] args, final Computer computer) {
        StringBuilder argsString = new StringBuilder();
        for (final String arg : args) {
            argsString.append(" ").append(arg);
        }
        if (!argsString.isEmpty()) {
            systemInfoCollection.add("Args:" + argsString);
        }
        systemInfoCollection.add("OS: " + computer.getType());
        systemInfoCollection.add("OS Architektur: " + computer.getArchitecture());
        systemInfoCollection.add("OS Version: " + computer.getVersion());
        systemInfoCollection.add("User: " + computer.getUserName());
        systemInfoCollection.add("Java Version: " + computer.getJavaVersionLong());
        systemInfoCollection.add("Java Tmp Verzeichnis: " + computer.getJavaIoTmpDir());
        systemInfoCollection.add("DMP Verzeichnis: " + EPathManager.PATH_DMP_ASSIST_DIRECTORY.getPath());
        systemInfoCollection.add("Mac-Adresse: " + computer.getMacAdress());
        systemInfoCollection.add("IP-Adresse: " + computer.getIpAdress());
        systemInfoCollection.add("Process-ID: " + ManagementFactory.getRuntimeMXBean().getName());

        for (final String string : systemInfoCollection) {
            Logger.getInstance().info(this, string);
        }
        Logger.getInstance().info(this, "ClassPath: " + computer.getClassPath());
    }

    /**
     * Delegates with an empty array, so the parser receives no arguments and writeInfoLogs adds no
     * Args entry.
     */
    public Launcher(final boolean isVerbose) {
        this(new String[0], isVerbose);
    }

    /**
     * Lädt ggf die Daten aus dem BDT-Export in den DMP und meldet Praxis und Arzt an.
     */
    void loadBdt() {
        final BdtChecker bdt = new BdtChecker();

        // Example: an export name of "  " trims to empty, so no import is tried and the else-if
        // chain below decides.
        if ((dtoStartParameter.getExportBdt() != null && dtoStartParameter.getDirectory() != null)
        && (!dtoStartParameter.getExportBdt().trim().isEmpty() && !dtoStartParameter.getDirectory().trim().isEmpty())) {
            try {

                ImportBdtFile.getInstance().setBdtData(dtoStartParameter.getDirectory() + File.separator + dtoStartParameter.getExportBdt());
                DtoBdtShow bdtData = ImportBdtFile.getInstance().getBdtData();

                if (bdtData.getPatient() != null) {
                    // The file version is compared only when the imported data contains a patient.
                    bdt.CompareFileVersion(bdtData);
                }

            } catch (final FileNotFoundException e) {
                // A missing file is only logged; the code goes on to setStartParameter and the
                // null check below.
                Logger.getInstance().error(this, "Could not find bdt file", e);
            } catch (ParseException e) {
                errorMessage(e.getMessage()
                + "\n\nDer CGM DMP-ASSIST wird nun beendet.\nBei Fragen wenden Sie sich bitte an Ihren zuständigen Systembetreuer.");
                SystemExitHandler.exit(0);
                return;
            } catch (final IOException e) {
                Logger.getInstance().error(this, "Error while reading BDT file", e);
                errorMessage(COULD_NOT_READ_BDT + "\n" + CLOSNG_PROGRAM
                + "\nBei Fragen wenden Sie sich bitte an Ihren zuständigen Systembetreuer.");
                SystemExitHandler.exit(0);
                return;
            } catch (final BdtException e) {
                // BDT format problems are handed to BdtChecker.HandleBdtException instead of
                // ending the method here.
                bdt.HandleBdtException(e);
            }
        } else if (DtoStartParameter.isCertification()) {

            if (!bdt.bdtFileFound(dtoStartParameter)) {
                String dataVitalImportPath = softwareService.getBdtImportPath();
                // Only shows the message, which announces the standalone start; the next line then
                // starts standalone with a STANDALONE system type.
                doWrongParamsExit(dataVitalImportPath);
                startAsStandalone(ESystemTyp.STANDALONE);
                return;
            }
        } else if (!bdt.bdtFileFound(dtoStartParameter)) {
            checkImportFolderAndExit();
            return;
        }
        // The start parameters are set for every case that reaches this line, including when no
        // file was imported above.
        ImportBdtFile.getInstance().setStartParameter(dtoStartParameter);

        final DtoBdtShow bdtData = ImportBdtFile.getInstance().getBdtData();
        if (bdtData == null) {
            errorMessage("BDT-Datei konnte nicht gefunden werden.\nDer CGM DMP-ASSIST wird nun beendet.");
            SystemExitHandler.exit(0);
            return;
        }
        final DtoDoctorShow bdtDoc = bdtData.getDoctor();
        final DtoPracticeShow bdtPractice = bdtData.getPractice();
        final DtoHeadData bdtAis = bdtData.getAis();
        final DtoHeadData bdtRegio = bdtData.getRegio();

        // Can end the program before any login, when the BDT practice number matches a deactivated
        // practice.
        showErrorDialogIfPracticeDeactivated(bdtPractice);

        // Duplicate LANRs are cleared before the doctor is passed to the login.
        checkForDuplicateLanrs(bdtDoc);

        try {

            EAis ais = AisMapping.map(bdtAis.getProduct());
            DtoStartParameter.setAisKind(ais);
            // The quickstart mode and trace permission must be settled before the login and before
            // checkHeadData reads the quickstart mode to choose the view.
            setQuickStartMode();
            checkForTracePermission();
            getStartupService().User_loginAis(bdtPractice, bdtDoc, ais);
            getStartupService().SystemDal_setInstalltypePartner(ais);
            Logger.getInstance().info(this, "Logged in for practice " + bdtPractice.getNumber());
            // Only reached after a successful login; checkHeadData starts the view.
            checkHeadData(bdtAis, bdtRegio);

        } catch (final DalException e) {

            // A failed practice login asks whether the BSNR changed. A selected practice opens the
            // practice dialog with updatePatient true; no selection opens it for the BDT practice
            // with false.
            if (e.getDalError() == DalException.EDalError.LOGIN_PRACTICE) {
                DtoPracticeShow createNewPractice = hasBsnrBeenChangedDialog(bdtPractice);

                if (createNewPractice != null) {
                    startPracticeDialog(createNewPractice, ESystemTyp.SERVICE, true);
                    return;
                }

                startPracticeDialog(bdtPractice, ESystemTyp.SERVICE, false);
            }

            if (e.getDalError() == DalException.EDalError.LOGIN_MEDICALPERSON) {
                // A failed doctor login opens a modal doctor dialog preloaded with the doctor from
                // the BDT.
                final DoctorDialog doc = new DoctorDialog(this);
                doc.setLocationRelativeTo(null);
                doc.loadData(bdtDoc);
                doc.setModal(true);
                doc.setVisible(true);

            }
            if (e.getDalError() == DalException.EDalError.LOGIN_LICENCE) {
            }
        } catch (final Exception e) {
            // Any other exception is only logged, and no view starts from this method.
            Logger.getInstance().fatal(this, "Exception in Launcher", e);
        }

    }

    /**
     * Compares the practice number from the BDT with every stored practice; a match flagged as
     * deleted shows a notice and exits with 0.
     */
    private void showErrorDialogIfPracticeDeactivated(DtoPracticeShow bdtPractice) {
        ArrayList<DtoPracticeShow> practiceShows = getDalHandler().PracticeDal_getAllPractices();
        for (DtoPracticeShow practiceShow : practiceShows) {
            if (practiceShow.getNumber().equals(bdtPractice.getNumber()) && practiceShow.isDeleted()) {
                JOptionPane.showMessageDialog(null,
                "Die Praxis wurde deaktiviert.\nBitte aktivieren Sie die Praxis über Admintool wieder.",
                "Hinweis", JOptionPane.INFORMATION_MESSAGE);
                SystemExitHandler.exit(0);
            }
        }
    }

    /**
     * Returns the practice selected in the dialog, or null; the dialog gets the lazily created
     * DalHandler and the BDT practice.
     */
    private DtoPracticeShow hasBsnrBeenChangedDialog(DtoPracticeShow bdtPractice) {

        HasBsnrChangedDialog hasBsnrChangedDialog = new HasBsnrChangedDialog();
        hasBsnrChangedDialog.setDalHandler(getDalHandler());
        hasBsnrChangedDialog.setPractice(bdtPractice);
        hasBsnrChangedDialog.loadData();
        return hasBsnrChangedDialog.showAsDialogAndGetSelection();

    }

    /**
     * Shows the message and returns; the caller continues.
     */
    private void doWrongParamsExit(String directory) {
        errorMessage("<html>BDT-Datei im Verzeichnis '" + directory
        + "' konnte nicht gefunden werden.<br>Bitte überprüfen Sie Ihre Aufrufparameter!<br><br>"
        + "Der CGM DMP-ASSIST wird jetzt mit der Installationsart Standalone gestartet.</html>");
    }

    /**
     * With null practiceData the dialog opens empty. setModal comes before setVisible so that,
     * under Swing, setVisible blocks until the dialog is closed.
     */
    private void startPracticeDialog(final DtoPracticeShow practiceData, final ESystemTyp systemType,
                                     boolean updatePatient) {
        PracticeDialog practice = new PracticeDialog(this, systemType, updatePatient);
        practice.setLocationRelativeTo(null);

        if (practiceData != null) {
            practice.loadData(practiceData);
        }
        practice.setModal(true);
        practice.setVisible(true);
    }

    private void startPracticeDialog(final ESystemTyp systemType) {
        startPracticeDialog(null, systemType, false);
    }

    /**
     * Empty type fields are filled with the AIS and REGIO header names. When neither the stored
     * AIS header nor the BDT has a product, the header dialog opens. When only the BDT product is
     * empty, the view starts directly. Otherwise both BDT header records are saved first. Example:
     * a stored product of "" and a BDT product of "" open the dialog. The version and AIS logging
     * below run after the chosen step returns.
     */
    private void checkHeadData(final DtoHeadData bdtAis, final DtoHeadData bdtRegio) {
        if (bdtAis.getType().isEmpty()) {
            bdtAis.setType(EHeaderData.AIS.toString());
        }
        if (bdtRegio.getType().isEmpty()) {
            bdtRegio.setType(EHeaderData.REGIO.toString());
        }

        final DtoHeadData headdataDmp = getSoftwareService().getSoftwareData(EHeaderData.DMP.toString());
        final DtoHeadData headdataAis = getSoftwareService().getSoftwareData(EHeaderData.AIS.toString());

        // Zeigt den Header Dialog nur an, wenn gar kein AIS hinterlegt ist und keine BDT parameter übergeben wurden.
        if (headdataAis.getProduct().isEmpty() && bdtAis.getProduct().isEmpty()) {
            final HeaderDataDialog header = new HeaderDataDialog(this, bdtAis, bdtRegio);
            header.setLocationRelativeTo(null);
            header.setModal(true);
            header.setVisible(true);
        } else if (bdtAis.getProduct().isEmpty()) {
            startDMP(DtoStartParameter.getQuickstartMode());
        } else {
            getSoftwareService().saveHeadData(bdtAis, false, false);
            getSoftwareService().saveHeadData(bdtRegio, false, false);

            startDMP(DtoStartParameter.getQuickstartMode());
        }

        Logger.getInstance().info(this, "DMP-Version: " + headdataDmp.getVersion());
        String ais = bdtAis.getProduct();
        if (ais.isEmpty()) {
            // An empty product is logged as "-".
            ais = "-";
        }
        Logger.getInstance().info(this, "AIS: " + ais);
        systemInfoCollection.add("AIS: " + ais);
    }

    /**
     * Every call creates a new JFrame as the dialog parent.
     */
    private void errorMessage(final String message) {
        OptionPane.showMessageDialog(new JFrame(), message, "CGM DMP-ASSIST Warnhinweis", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Index 0 is "Details": choosing it opens the modal details dialog and shows this warning
     * again through recursion. Any other choice, including closing the dialog, reaches exit(0).
     * Example: choosing Details twice and then closing gives three warnings and two detail
     * dialogs, and the innermost call exits first.
     */
    public void showWarningAndCloseApp(final String message, final String detailedInformation) {

        final String[] options = new String[2];
        options[0] = "Details";
        options[1] = "DMP Schließen";

        final int selection = OptionPane.showOptionDialog(null, message, "CGM DMP-ASSIST Warnhinweis",
        JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, 0);
        if (selection == 0) {
            showDetailsDialog(detailedInformation);
            showWarningAndCloseApp(message, detailedInformation);
        }
        SystemExitHandler.exit(0);
    }

    public void showDetailsDialog(final String detailedInformation) {

        final ServerDetailsDialog serverDetailsDialog = new ServerDetailsDialog(this, detailedInformation);

        serverDetailsDialog.setLocationRelativeTo(null);
        // pack sizes the dialog before the modal setVisible blocks.
        serverDetailsDialog.pack();
        serverDetailsDialog.setModal(true);
        serverDetailsDialog.setVisible(true);
    }

    /**
     * Startet die Ansicht, in die der User springen soll.
     *
     * @param gotoDocumentation die Ansicht, in die gesprungen wird
     */
    public void startDMP(final EQuickStartMode gotoDocumentation) {
        if (gotoDocumentation == EQuickStartMode.AIS_DOCUMENTATION_ONLY) {
            startDocView(args);
        } else if (gotoDocumentation == EQuickStartMode.SILENT) {
            startSilentMode(args);
        } else {

            startMainView(args);
        }
    }

    /**
     * startet silentmode
     *
     * @param args the arguments
     */
    public void startSilentMode(final String[] args) {
        // The splash closes before the listener starts, so it does not stay open in silent mode.
        if (splash != null) {
            splash.close();
        }

        final SilentListener silentListener = new SilentListener();
        silentListener.invokeIndefiniteListenTask();
    }

    /**
     * Startet den DMP mit der MainView.
     */
    public void startMainView(final String[] args) {
        if (splash != null) {
            splash.close();
        }

        final ThreadGroup exceptionThreadGroup = new ExceptionGroup();
        new Thread(exceptionThreadGroup, "Init thread") {
            @Override
            public void run() {
                Application.launch(MainView.class, args);
            }
        } .start();
    }

    /**
     * Startet den DMP mit der mainView und benutzt dafür seine Argumente.
     */
    public void startMainView() {
        startMainView(args);
    }

    /**
     * Startet die DokumentationsView
     *
     * @param args the arguments
     */
    public void startDocView(final String[] args) {
        if (splash != null) {
            splash.close();
        }

        final ThreadGroup exceptionThreadGroup = new ExceptionGroup();
        new Thread(exceptionThreadGroup, "Init thread") {
            @Override
            public void run() {
                Application.launch(RegistrationOfDocStarter.class, args);
            }
        } .start();
    }

    /**
     * Leert doppelte LANRs des dokumentierenden Arztes.
     *
     * @param doc der Arzt aus der BDT-Datei
     */
    private void checkForDuplicateLanrs(final DtoDoctorShow doc) {
        final ArrayList<String> lanrs = doc.getLanrs();
        if (lanrs.size() >= 4) {
            final String lanr0 = lanrs.get(0);
            final String lanr1 = lanrs.get(1);
            final String lanr2 = lanrs.get(2);
            final String lanr3 = lanrs.get(3);
            if (lanr0.equals(lanr1)) {
                lanrs.set(1, "");
            }
            if (lanr0.equals(lanr2) || lanr1.equals(lanr2)) {
                lanrs.set(2, "");
            }
            if (lanr1.equals(lanr3) || lanr2.equals(lanr3) || lanr0.equals(lanr3)) {
                lanrs.set(3, "");
            }
        }
    }

    /**
     * Callback um den LoginView nochmals zu starten.
     */
    public void callbackLoginView() {
        final String[] emptyArgs = new String[0];
        startMainView(emptyArgs);
    }

    /**
     * Erstellt einen Eintrag in der DMP Settings Tabelle für eine Standalone Installation.
     *
     * @return true, wenn man die Installationsart auf Standalone gesetzt werden konnte
     */
    public boolean setInstallationTypeToStandalone() {
        getSoftwareService().setStandalone(true);
        Logger.getInstance().info(this, "Set installation kind to Standalone");
        return getSoftwareService().setFirstRun(false);
    }

    /**
     * Erstellt einen Eintrag in der DMP Settings Tabelle für eine Service Installation.
     *
     * @param bdtPath Pfad Für Service Installation
     * @return true, wenn man die Insallationsart auf Servicepackage gesetzt werden konnte
     */
    public boolean setInstallationTypeToService(String bdtPath) {
        getSoftwareService().setStandalone(false);
        if (!bdtPath.isEmpty()) {
            getSoftwareService().setBdtImportPath(bdtPath);
            Logger.getInstance().info(this, "Set bdtPath to: " + bdtPath);
        }
        Logger.getInstance().info(this, "Set installation kind to Service");
        return getSoftwareService().setFirstRun(false);
    }

    /**
     * Instancate the softwareService if not already exist
     *
     * @return the softwareService
     */
    ISoftwareService getSoftwareService() {
        if (this.softwareService == null) {
            this.softwareService = new SoftwareService();
        }

        return this.softwareService;
    }

    /**
     * Instancate the startupService if not already exist
     *
     * @return the startupService
     */
    IStartupService getStartupService() {
        if (this.startupService == null) {
            this.startupService = new StartupService();
        }

        return this.startupService;
    }

    public static void main(final String[] args) {
        // Set before the first Swing component, the splash, is created, so AWT applies the system
        // antialiasing font settings.
        System.setProperty("awt.useSystemAAFontSettings", "on");
        new Launcher(args, false);
    }

    /**
     * Creates a DalHandler without arguments only when startDatabase did not assign one.
     */
    private DalHandler getDalHandler() {
        if (dalHandler == null) {
            dalHandler = new DalHandler();
        }
        return dalHandler;
    }

    /**
     * Returns the array stored by the most recent constructor call, or null before any Launcher
     * exists.
     */
    public static String[] getParams() {
        return params;
    }

    /**
     * The additional information field belongs to each enum constant and is shared by all uses;
     * only NO_SUCCESS gets text, set by startDatabase.
     */
    private enum EDatabaseStart {
        SUCCESS,
        NO_SUCCESS,
        FIRST_RUN,
        TRY_AGAIN,
        DATABASE_UPDATE;

        private String additionalInformation;

        public void setAdditionalInformation(final String additionalInformation) {
            this.additionalInformation = additionalInformation;
        }

        public String getAdditionalInformation() {
            return additionalInformation;
        }
    }

    public static Collection<String> getSystemInfoCollection() {
        return systemInfoCollection;
    }

    public DtoStartParameter getDtoStartParameter() {
        return dtoStartParameter;
    }
}

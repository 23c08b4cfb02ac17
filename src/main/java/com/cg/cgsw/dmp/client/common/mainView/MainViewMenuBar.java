/*
 * Builds the main window's menu bar once, at construction, from localized label and resource
 * lookups, and enables or disables some entries afterwards. The constructor stores its
 * collaborators and calls init, which adds the top-level menus in a fixed left-to-right order.
 * Each menu item follows the same pattern: create the item, add it to its menu, give it a numeric
 * component name, and attach a MainNavigation action that carries the label, a tooltip with a
 * shortcut hint, an icon, a key code and a modifier mask, and the view. The system type from the
 * controller, a debug-mode start flag and an update-request check decide which optional items
 * exist. setCustomView is meant to run after construction, because it changes items that only
 * exist once init has finished.
 */
package com.cg.cgsw.dmp.client.common.mainView;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.StartModeCustomViewSetter;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ESystemTyp;
import com.cg.cgsw.domain.service.UpdateRequestService;
import com.cg.cgsw.domain.service.api.IUpdateRequestService;
import com.cg.cgsw.utilities.api.IResourceReader;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import org.jdesktop.application.Action;

/**
 * Class MainViewMenuBar creates all Menu-Items including Icons, Texts and Listeners to appear in MainView.
 */
public class MainViewMenuBar extends JMenuBar implements StartModeCustomViewSetter {
    private MainView view;
    private ViewInitialization viewinit;
    /**
     * Reused scratch reference that holds the action built most recently; each builder method
     * overwrites it before attaching the action to the next item, so it has no meaning outside
     * that sequence.
     */
    private Action navigation;
    private IResourceReader reader;
    private MainController controller;

    private JMenu mnuSettlement;
    private JMenu mnuStatistic;
    private JMenu mnuHelp;
    private JMenu mnuEdit;
    private JMenu mnuPatient;
    private JMenu mnuDocuments;
    private JMenu mnuQuestionnaieres;
    private JMenu mnuDocumentation;
    private JMenu mnuExtras;
    private JMenu mnuMedia;

    private JMenuItem mnuPatientInactive;
    private JMenuItem mnuKTSD;
    private JMenuItem mnuItemHelp;
    private JMenuItem mnuInfo;
    private JMenuItem mnuPatsList;
    private JMenuItem mnuRecall;
    private JMenuItem mnuPatStatistic;
    private JMenuItem mnuSystem;
    private JMenuItem mnuDocsStatus;
    private JMenuItem mnuDataPoint;
    private JMenuItem mnuDoctorData;
    private JMenuItem mnuPatData;
    private JMenuItem mnuPatJion;
    private JMenuItem mnuDocAdd;
    private JMenuItem mnuNewPatient;
    private JMenuItem mnuParticipationToPrint;
    private JMenuItem mnuSendAssist;
    private JMenuItem mnuPatAkteView;
    private JMenuItem mnuCreateSecDocs;
    private JMenuItem mnuPraxis;
    private JMenuItem mnuRegistrationStatisticGraph;
    private JMenuItem mnuGoToAIS;
    private JMenuItem mnuKVConnectReport;
    private JMenuItem mnuKIMReport;
    private JMenuItem mnuSendInfo;
    private JMenuItem mnuEditDocs;
    private JMenuItem mnuPatientInto;
    private JMenuItem mnuDeleteDocs;
    private JMenuItem mnuUnrollModules;
    private JMenuItem mnuHealthPass;

    /**
     * Stays null unless debug mode was active when the bar was built; callers of getDebugMenu must
     * allow for that.
     */
    private DebugMenu debugMenu;

    /**
     * Class MainViewMenuBar creates all Menu-Items including Icons, Texts and Listeners to appear in MainView.
     *
     * @param view       pointer of type MainView
     * @param viewinit   pointer of type ViewInitialization
     * @param reader     pointer of type IResourceReader
     * @param controller pointer of type MainController
     */
    public MainViewMenuBar(MainView view, ViewInitialization viewinit, IResourceReader reader, MainController controller) {
        // All four collaborators must be stored before init runs, since every builder method reads
        // view, viewinit, reader or controller.
        this.view = view;
        this.viewinit = viewinit;
        this.reader = reader;
        this.controller = controller;
        init();
    }

    /**
     * The call order here is the order of the menus in the bar: patient, base data, documentation,
     * settlement, statistic, extras, then the optional debug menu last. Reordering these calls
     * reorders the visible menus.
     */
    private void init() {
        addMenuePatient();
        addMnuEdit();
        addMnuDocumentation();
        addMnuSettlement();
        addMnuStatistic();
        addMenueExtras();
        addDebugMenu();
    }

    /**
     * The menu title comes from the label reader in viewinit, while the item texts come from
     * reader; the two lookups are separate sources.
     */
    private void addMenuePatient() {
        mnuPatient = new JMenu(viewinit.getLabelreader().getValue("PATIENT"));
        add(mnuPatient);
        mnuPatient.setName("mnuPatient");

        // equals is called on the value getSystemType returns, so the controller must return a
        // non-null type here. mnuNewPatient is created only for STANDALONE systems and stays null
        // otherwise.
        if (controller.getSystemType().equals(ESystemTyp.STANDALONE)) {
            mnuNewPatient = new JMenuItem();
            mnuPatient.add(mnuNewPatient);
            mnuNewPatient.setName("1001"); // dont change!!!
            // The shortcut text passed to setToolTip is only display text. The real binding is the
            // key code and mask further along, so "ALT+N" and KeyEvent.VK_N with ALT_MASK must be
            // changed together.
            navigation = new MainNavigation(reader.getValue("NEW_PATIENT"), view.setToolTip(reader.getValue("NEW_PATIENT"), "ALT+N"),
                    getIcon("pat_add.png"), KeyEvent.VK_N, ActionEvent.ALT_MASK, view);
            mnuNewPatient.setAction((javax.swing.Action) navigation);
        }
        // The separator is added even when the new-patient item is absent, so on non-standalone
        // systems the patient menu opens with a separator.
        mnuPatient.add(new JSeparator());
        mnuPatData = new JMenuItem();
        mnuPatient.add(mnuPatData);
        mnuPatData.setName("1008");
        navigation = new MainNavigation(reader.getValue("PATIENTDATA"), view.setToolTip(reader.getValue("PATIENTDATA"), "ALT+P"),
                getIcon("patient.png"), KeyEvent.VK_P, ActionEvent.ALT_MASK, view);
        mnuPatData.setAction((javax.swing.Action) navigation);

        mnuPatJion = new JMenuItem();
        mnuPatient.add(mnuPatJion);
        mnuPatJion.setName("1003");
        // ActionEvent.ALT_MASK and InputEvent.ALT_MASK are the same constant, so items that use
        // either class produce the same Alt binding.
        navigation = new MainNavigation(reader.getValue("PATIENT_JOIN"), view.setToolTip(reader.getValue("PATIENT_JOIN"), "ALT+Z"),
                getIcon("pat_join.png"), KeyEvent.VK_Z, InputEvent.ALT_MASK, view);
        mnuPatJion.setAction((javax.swing.Action) navigation);

        mnuPatientInactive = new JMenuItem();
        mnuPatient.add(mnuPatientInactive);
        mnuPatientInactive.setName("1007");
        navigation = new MainNavigation(reader.getValue("PATIENT_INACTIVE"), view.setToolTip(reader.getValue("PATIENT_INACTIVE"), "ALT+I"),
                getIcon("patient_lock.png"), KeyEvent.VK_I, InputEvent.ALT_MASK, view);
        mnuPatientInactive.setAction((javax.swing.Action) navigation);

        mnuPatientInto = new JMenuItem();
        mnuPatient.add(mnuPatientInto);
        mnuPatientInto.setName("1031");
        navigation = new MainNavigation(reader.getValue("PATIENT_INTO"), view.setToolTip(reader.getValue("PATIENT_INTO"), "ALT+G"),
                getIcon("patient_into.png"), KeyEvent.VK_G, InputEvent.ALT_MASK, view);
        mnuPatientInto.setAction((javax.swing.Action) navigation);

    }


    /**
     * Builds the base-data menu. Doctor, practice and data-point entries are always present, and
     * the cost-unit entry is added only on standalone systems.
     */
    private void addMnuEdit() {
        mnuEdit = new JMenu(viewinit.getLabelreader().getValue("BASEDATA"));
        add(mnuEdit);
        mnuEdit.setName("mnuEdit");
        mnuDoctorData = new JMenuItem();
        mnuEdit.add(mnuDoctorData);
        // The icon is set directly here and also passed to the action below, with the same image
        // in both places.
        mnuDoctorData.setIcon(getIcon("doctor.png"));
        mnuDoctorData.setName("1009");
        navigation = new MainNavigation(reader.getValue("DOCTORDATA"), view.setToolTip(reader.getValue("DOCTORDATA"), "ALT+M"),
                getIcon("doctor.png"), KeyEvent.VK_M, ActionEvent.ALT_MASK, view);
        mnuDoctorData.setAction((javax.swing.Action) navigation);
        mnuPraxis = new JMenuItem();
        mnuEdit.add(mnuPraxis);
        mnuPraxis.setIcon(getIcon("medical_info.png"));
        mnuPraxis.setName("1010");
        navigation = new MainNavigation(reader.getValue("PRACTICEDATA"), view.setToolTip(reader.getValue("PRACTICEDATA"), "ALT+X"),
                getIcon("medical_info.png"), KeyEvent.VK_X, ActionEvent.ALT_MASK, view);
        mnuPraxis.setAction((javax.swing.Action) navigation);



        mnuDataPoint = new JMenuItem();
        mnuEdit.add(mnuDataPoint);
        mnuDataPoint.setIcon(getIcon("datapoint.png"));
        mnuDataPoint.setName("1011");
        navigation = new MainNavigation(reader.getValue("DATAPOINTDATA"), view.setToolTip(reader.getValue("DATAPOINTDATA"), "ALT+T"),
                getIcon("datapoint.png"), KeyEvent.VK_T, ActionEvent.ALT_MASK, view);
        mnuDataPoint.setAction((javax.swing.Action) navigation);


        // Same system-type test as in the patient menu. mnuKTSD remains null on other system
        // types, and nothing else in this class reads it.
        if (controller.getSystemType().equals(ESystemTyp.STANDALONE)) {
            mnuKTSD = new JMenuItem();
            mnuEdit.add(mnuKTSD);
            mnuKTSD.setName("1013");
            navigation = new MainNavigation(reader.getValue("COSTUNITDATA"), view.setToolTip(reader.getValue("COSTUNITDATA"), "ALT+K"),
                    getIcon("costunit.png"), KeyEvent.VK_K, ActionEvent.ALT_MASK, view);
            mnuKTSD.setAction((javax.swing.Action) navigation);
        }


    }

    /**
     * Builds the documentation menu in three separator-delimited groups: print registration;
     * create and edit entries; and delete, unroll, history and the trailing maintenance entries.
     */
    private void addMnuDocumentation() {
        mnuDocumentation = new JMenu(viewinit.getLabelreader().getValue("DOCUMENTATION"));
        add(mnuDocumentation);

        mnuParticipationToPrint = new JMenuItem();
        mnuDocumentation.add(mnuParticipationToPrint);
        mnuParticipationToPrint.setName("1004");
        navigation = new MainNavigation(reader.getValue("REGISTRATION_PRINT"), view.setToolTip(reader.getValue("REGISTRATION_PRINT"), "ALT+D"),
                getIcon("printer.png"), KeyEvent.VK_D, ActionEvent.ALT_MASK, view);
        mnuParticipationToPrint.setAction((javax.swing.Action) navigation);
        mnuDocumentation.add(new JSeparator());

        // mnuDocAdd and mnuCreateSecDocs must be kept as fields, because setCustomView disables
        // them later by reference.
        mnuDocAdd = new JMenuItem();
        mnuDocumentation.add(mnuDocAdd);
        mnuDocAdd.setName("1005");
        navigation = new MainNavigation(reader.getValue("PATIENT_REGISTRATION"), view.setToolTip(reader.getValue("PATIENT_REGISTRATION"), "ALT+E"),
                getIcon("doc_registration.png"), KeyEvent.VK_E, ActionEvent.ALT_MASK, view);
        mnuDocAdd.setAction((javax.swing.Action) navigation);

        mnuCreateSecDocs = new JMenuItem();
        mnuDocumentation.add(mnuCreateSecDocs);
        mnuCreateSecDocs.setName("1055");
        navigation = new MainNavigation(reader.getValue("CREATE_DOCUMENT"), view.setToolTip(reader.getValue("CREATE_DOCUMENT"), "ALT+S"),
                getIcon("doc_new.png"), KeyEvent.VK_S, ActionEvent.ALT_MASK, view);
        mnuCreateSecDocs.setAction((javax.swing.Action) navigation);
        mnuEditDocs = new JMenuItem();
        mnuDocumentation.add(mnuEditDocs);
        mnuEditDocs.setName("1028");
        navigation = new MainNavigation(reader.getValue("EDIT_DOCUMENT"), view.setToolTip(reader.getValue("EDIT_DOCUMENT"), "ALT+O"),
                getIcon("doc_edit.png"), KeyEvent.VK_O, ActionEvent.ALT_MASK, view);
        mnuEditDocs.setAction((javax.swing.Action) navigation);


        mnuDocumentation.add(new JSeparator());

        mnuDeleteDocs = new JMenuItem();
        mnuDocumentation.add(mnuDeleteDocs);
        mnuDeleteDocs.setName("1029");
        navigation = new MainNavigation(reader.getValue("DELETE_DOCUMENTATION"), view.setToolTip(reader.getValue("DELETE_DOCUMENTATION"), "ALT+L"),
                getIcon("doc_delete.png"), KeyEvent.VK_L, ActionEvent.ALT_MASK, view);
        mnuDeleteDocs.setAction((javax.swing.Action) navigation);

        mnuUnrollModules = new JMenuItem();
        mnuDocumentation.add(mnuUnrollModules);
        mnuUnrollModules.setName("1099");
        navigation = new MainNavigation(reader.getValue("PATIENT_UNROLL"), view.setToolTip(reader.getValue("PATIENT_UNROLL"), "ALT+U"),
                getIcon("doc_blue_delete.png"), KeyEvent.VK_U, ActionEvent.ALT_MASK, view);
        mnuUnrollModules.setAction((javax.swing.Action) navigation);

        mnuDocumentation.add(new JSeparator());
        mnuPatAkteView = new JMenuItem();
        mnuDocumentation.add(mnuPatAkteView);
        mnuPatAkteView.setIcon(getIcon("documentation_history.png"));
        mnuPatAkteView.setName("1006");
        navigation = new MainNavigation(reader.getValue("DOCUMENTATION_HISTORY"), view.setToolTip(reader.getValue("DOCUMENTATION_HISTORY"), "ALT+H"),
                getIcon("documentation_history.png"), KeyEvent.VK_H, ActionEvent.ALT_MASK, view);
        mnuPatAkteView.setAction((javax.swing.Action) navigation);

        mnuHealthPass = new JMenuItem();
        mnuDocumentation.add(mnuHealthPass);
        // The direct icon set here differs from the icon handed to the action below. Which one
        // ends up displayed depends on how MainNavigation populates the action's properties.
        mnuHealthPass.setIcon(getIcon("documentation_history.png"));
        mnuHealthPass.setName("1111");
        navigation = new MainNavigation(reader.getValue("HEALTH_PASS"), view.setToolTip(reader.getValue("HEALTH_PASS"), "ALT+Q"),
                getIcon("document.png"), KeyEvent.VK_Q, ActionEvent.ALT_MASK, view);
        mnuHealthPass.setAction((javax.swing.Action) navigation);

        // Local item with a fixed German label and tooltip instead of reader lookups, so it does
        // not follow the resource-based localization used by the other entries.
        JMenuItem mnuRecreateAllDocumentations = new JMenuItem();
        mnuDocumentation.add(mnuRecreateAllDocumentations);
        mnuRecreateAllDocumentations.setName("2000");
        navigation = new MainNavigation("Dokumentationen neu erzeugen", "Alle nicht versendeten Dokumentationen werden mit den aktuellen Kopf- und Praxisdaten neu erzeugt",
                getIcon("refresh.png"), KeyEvent.VK_R, ActionEvent.ALT_MASK, view);
        mnuRecreateAllDocumentations.setAction((javax.swing.Action) navigation);


        JMenuItem mnuConsistencyCheck = new JMenuItem();
        mnuDocumentation.add(mnuConsistencyCheck);
        mnuConsistencyCheck.setName("2002");
        // The label and tooltip for this entry come from the label reader rather than reader,
        // unlike the surrounding items.
        navigation = new MainNavigation(viewinit.getLabelreader().getValue("XMLBLOB_CONSISTENCY_CHECK"), view.setToolTip(viewinit.getLabelreader().getValue("XMLBLOB_CONSISTENCY_CHECK"), "ALT+C"),
                getIcon("documents_status.png"), KeyEvent.VK_C, ActionEvent.ALT_MASK, view);
        mnuConsistencyCheck.setAction((javax.swing.Action) navigation);

    }

    /**
     * The settlement menu uses Ctrl shortcuts (W, B, K, J). Ctrl+K here is distinct from Alt+K on
     * the cost-unit item and from Ctrl+Alt+K on the update-registration item.
     */
    private void addMnuSettlement() {
        mnuSettlement = new JMenu(viewinit.getLabelreader().getValue("SETTLED_MENU"));
        add(mnuSettlement);

        mnuSendAssist = new JMenuItem();
        mnuSettlement.add(mnuSendAssist);
        mnuSendAssist.setName("1014");
        // The tooltip hint spells the modifier "Strg" while the binding uses InputEvent.CTRL_MASK;
        // only the mask affects the actual key binding.
        navigation = new MainNavigation(reader.getValue("SEND_ASSIST"), view.setToolTip(reader.getValue("SEND_ASSIST"), "Strg+W"),
                getIcon("sending.png"), KeyEvent.VK_W, InputEvent.CTRL_MASK, view);
        mnuSendAssist.setAction((javax.swing.Action) navigation);

        mnuSendInfo = new JMenuItem();
        mnuSettlement.add(mnuSendInfo);
        mnuSendInfo.setName("1096");
        navigation = new MainNavigation(reader.getValue("SEND_REPEAT"), view.setToolTip(reader.getValue("SEND_REPEAT"), "Strg+B"),
                getIcon("send_repeat.png"), KeyEvent.VK_B, InputEvent.CTRL_MASK, view);
        mnuSendInfo.setAction((javax.swing.Action) navigation);

        mnuKVConnectReport = new JMenuItem();
        mnuSettlement.add(mnuKVConnectReport);
        mnuKVConnectReport.setName("1038");
        navigation = new MainNavigation(reader.getValue("KV_CONNECT_REPORT_ARCHIVE"), view.setToolTip(reader.getValue("KV_CONNECT_REPORT_ARCHIVE"), "Strg+K"),
                getIcon("d2d_report.png"), KeyEvent.VK_K, InputEvent.CTRL_MASK, view);
        mnuKVConnectReport.setAction((javax.swing.Action) navigation);

        mnuKIMReport = new JMenuItem();
        mnuSettlement.add(mnuKIMReport);
        mnuKIMReport.setName("1039");
        navigation = new MainNavigation(reader.getValue("KIM_REPORT"), view.setToolTip(reader.getValue("KIM_REPORT"), "Strg+J"),
                getIcon("d2d_report.png"), KeyEvent.VK_J, InputEvent.CTRL_MASK, view);
        mnuKIMReport.setAction((javax.swing.Action) navigation);


    }

    /**
     * Builds the statistic menu with five Ctrl-bound entries. The key codes D, T, G, R and L are
     * unique among Ctrl-only shortcuts in this class.
     */
    private void addMnuStatistic() {
        mnuStatistic = new JMenu(viewinit.getLabelreader().getValue("STATISTIC"));
        add(mnuStatistic);
        mnuDocsStatus = new JMenuItem();
        mnuStatistic.add(mnuDocsStatus);
        mnuDocsStatus.setName("1098");
        navigation = new MainNavigation(reader.getValue("DOCUMENTATION_STATUS"), view.setToolTip(reader.getValue("DOCUMENTATION_STATUS"), "Strg+D"),
                getIcon("documents_status.png"), KeyEvent.VK_D, InputEvent.CTRL_MASK, view);
        mnuDocsStatus.setAction((javax.swing.Action) navigation);

        mnuPatStatistic = new JMenuItem();
        mnuStatistic.add(mnuPatStatistic);
        mnuPatStatistic.setName("1016");
        navigation = new MainNavigation(reader.getValue("REGISTRATION_STATISTIC"), view.setToolTip(reader.getValue("REGISTRATION_STATISTIC"), "Strg+T"),
                getIcon("document_chart.png"), KeyEvent.VK_T, InputEvent.CTRL_MASK, view);
        mnuPatStatistic.setAction((javax.swing.Action) navigation);

        mnuRegistrationStatisticGraph = new JMenuItem();
        mnuStatistic.add(mnuRegistrationStatisticGraph);
        mnuRegistrationStatisticGraph.setName("1017");
        navigation = new MainNavigation(reader.getValue("REGISTRATION_STATISTIC_GRAPH"), view.setToolTip(reader.getValue("REGISTRATION_STATISTIC_GRAPH"), "Strg+G"),
                getIcon("document_graph.png"), KeyEvent.VK_G, InputEvent.CTRL_MASK, view);
        mnuRegistrationStatisticGraph.setAction((javax.swing.Action) navigation);

        mnuRecall = new JMenuItem();
        mnuStatistic.add(mnuRecall);
        mnuRecall.setIcon(getIcon("bell.png"));
        mnuRecall.setName("1097");
        navigation = new MainNavigation(reader.getValue("RECALL"), view.setToolTip(reader.getValue("RECALL"), "Strg+R"),
                getIcon("bell.png"), KeyEvent.VK_R, InputEvent.CTRL_MASK, view);
        mnuRecall.setAction((javax.swing.Action) navigation);


        mnuPatsList = new JMenuItem();
        mnuStatistic.add(mnuPatsList);
        mnuPatsList.setIcon(getIcon("patient_list.png"));
        mnuPatsList.setName("1020");
        navigation = new MainNavigation(reader.getValue("PATIENT_LIST"), view.setToolTip(reader.getValue("PATIENT_LIST"), "Strg+L"),
                getIcon("patient_list.png"), KeyEvent.VK_L, InputEvent.CTRL_MASK, view);
        mnuPatsList.setAction((javax.swing.Action) navigation);

    }

    /**
     * Builds the extras menu: an optional AIS jump, the workstation entry, help, three submenus
     * (PDF documents, questionnaires, hidden media), an optional update-registration entry and the
     * info entry at the end.
     */
    private void addMenueExtras() {
        mnuExtras = new JMenu(viewinit.getLabelreader().getValue("EXTRAS"));
        add(mnuExtras);

        // The AIS entry exists only for SERVICE systems, the reverse of the STANDALONE-only items.
        // Its label, tooltip and icon all come from the view instead of reader, with an empty
        // shortcut text for the label and "ALT+A" for the tooltip.
        if (controller.getSystemType().equals(ESystemTyp.SERVICE)) {
            mnuGoToAIS = new JMenuItem();
            mnuExtras.add(mnuGoToAIS);
            mnuGoToAIS.setName("1012");
            navigation = new MainNavigation(view.getAisTooltip(""), view.getAisTooltip("ALT+A"),
                    view.getAisImageIcon(), KeyEvent.VK_A, ActionEvent.ALT_MASK, view);
            mnuGoToAIS.setAction((javax.swing.Action) navigation);
        }
        mnuExtras.add(new JSeparator());

        mnuSystem = new JMenuItem();
        mnuExtras.add(mnuSystem);
        mnuSystem.setName("1024");
        navigation = new MainNavigation(reader.getValue("WORKSTATION"), view.setToolTip(reader.getValue("WORKSTATION"), "Strg+E"),
                getIcon("workplace.png"), KeyEvent.VK_E, InputEvent.CTRL_MASK, view);
        mnuSystem.setAction((javax.swing.Action) navigation);

        mnuExtras.add(new JSeparator());
        mnuItemHelp = new JMenuItem();
        mnuExtras.add(mnuItemHelp);
        mnuItemHelp.setName("1027");
        navigation = new MainNavigation(reader.getValue("HELP"), view.setToolTip(reader.getValue("HELP"), "Strg+H"),
                getIcon("help.png"), KeyEvent.VK_H, InputEvent.CTRL_MASK, view);
        mnuItemHelp.setAction((javax.swing.Action) navigation);
        // Registers the help item and the main frame's root pane for the "INIT" help topic. This
        // requires view.getMainFrame() to return a frame with a root pane at construction time.
        Help.getInstance().enableHelp(mnuItemHelp, "INIT");
        Help.getInstance().enableHelpKey(view.getMainFrame().getRootPane(), "INIT");

        // Each submenu field is assigned and added before its filler method runs, because those
        // methods add items to the field and would fail on a null submenu.
        mnuDocuments = new JMenu("Dokumente (PDF)");
        mnuDocuments.setIcon(getIcon("folder.png"));
        mnuExtras.add(mnuDocuments);
        addDocumentsToMenu();

        mnuQuestionnaieres = new JMenu(reader.getValue("QUESTIONNAIRES"));
        mnuQuestionnaieres.setIcon(getIcon("folder.png"));
        mnuExtras.add(mnuQuestionnaieres);
        addQuestionnairesToMenu();

        mnuMedia = new JMenu("Mediathek");
        mnuMedia.setIcon(getIcon("movie.png"));
        mnuExtras.add(mnuMedia);
        // The media submenu is built and filled but hidden, so its item and shortcut are created
        // even though the submenu is not shown.
        mnuMedia.setVisible(false);
        addMediaToMenu();



        // The update check runs once, during construction. If its answer changes later, the entry
        // is not added or removed until a new menu bar is built.
        final IUpdateRequestService updateRequestService = new UpdateRequestService();
        if (updateRequestService.updateRequestNeededforMenu()){
            final JMenuItem mnuUpdateRegistration = new JMenuItem();
            mnuExtras.add(mnuUpdateRegistration);
            mnuUpdateRegistration.setIcon(getIcon("clipboard_next.png"));
            mnuUpdateRegistration.setName("1037");
            navigation = new MainNavigation(reader.getValue("UPDATE_REGISTRATION"), view.setToolTip(reader.getValue("UPDATE_REGISTRATION"), "Strg+Alt+K"),
                    getIcon("clipboard_next.png"), KeyEvent.VK_K, KeyEvent.CTRL_MASK|KeyEvent.ALT_MASK, view);
            mnuUpdateRegistration.setAction((javax.swing.Action) navigation);
        }

        // The info entry is added after the optional update entry, so it is the last item in the
        // extras menu whether or not the update entry appears.
        mnuInfo = new JMenuItem();
        mnuExtras.add(mnuInfo);
        mnuInfo.setIcon(getIcon("info.png"));
        mnuInfo.setName("1026");
        navigation = new MainNavigation(reader.getValue("INFO"), view.setToolTip(reader.getValue("INFO"), "Strg+P"),
                getIcon("info.png"), KeyEvent.VK_P, InputEvent.CTRL_MASK, view);
        mnuInfo.setAction((javax.swing.Action) navigation);



    }

    /**
     * Adds the debug menu only when DtoStartParameter reports debug mode at construction time.
     * Because init calls this last, the debug menu appears rightmost in the bar.
     */
    private void addDebugMenu()
    {
        if(DtoStartParameter.isDebugMode())
        {
            debugMenu = new DebugMenu(view);
            add(debugMenu);
        }

    }

    /**
     * Fills the PDF-documents submenu with four entries, all bound to Ctrl+Alt plus H, I, U or V
     * and all using the same reader icon.
     */
    private void addDocumentsToMenu()
    {
        JMenuItem mnuItemPdfHelp = new JMenuItem();
        mnuDocuments.add(mnuItemPdfHelp);
        mnuItemPdfHelp.setName("1032");
        // Uses the same HELP label as the direct help item but binds Ctrl+Alt+H instead of Ctrl+H,
        // so the two help entries keep separate shortcuts.
        navigation = new MainNavigation(reader.getValue("HELP"), view.setToolTip(reader.getValue("HELP"), "Strg+Alt+H"),
                getIcon("acrobatReader.png"), KeyEvent.VK_H, InputEvent.CTRL_MASK|KeyEvent.ALT_MASK, view);
        mnuItemPdfHelp.setAction((javax.swing.Action) navigation);

        JMenuItem mnuItemPdfInstallationManual = new JMenuItem();
        mnuDocuments.add(mnuItemPdfInstallationManual);
        mnuItemPdfInstallationManual.setName("1033");
        navigation = new MainNavigation(reader.getValue("INSTALLATION_MANUAL"), view.setToolTip(reader.getValue("INSTALLATION_MANUAL"), "Strg+Alt+I"),
                getIcon("acrobatReader.png"), KeyEvent.VK_I, InputEvent.CTRL_MASK|KeyEvent.ALT_MASK, view);
        mnuItemPdfInstallationManual.setAction((javax.swing.Action) navigation);

        JMenuItem mnuItemPdfUpdateInstallationManual = new JMenuItem();
        mnuDocuments.add(mnuItemPdfUpdateInstallationManual);
        mnuItemPdfUpdateInstallationManual.setName("1034");
        navigation = new MainNavigation(reader.getValue("UPDATE_INSTALLATION_MANUAL"), view.setToolTip(reader.getValue("UPDATE_INSTALLATION_MANUAL"), "Strg+Alt+U"),
                getIcon("acrobatReader.png"), KeyEvent.VK_U, InputEvent.CTRL_MASK | KeyEvent.ALT_MASK, view);
        mnuItemPdfUpdateInstallationManual.setAction((javax.swing.Action) navigation);

        JMenuItem mnuItemPdfDmp4To5 = new JMenuItem();
        mnuDocuments.add(mnuItemPdfDmp4To5);
        mnuItemPdfDmp4To5.setName("1035");
        navigation = new MainNavigation(reader.getValue("CHANGELOG"), view.setToolTip(reader.getValue("CHANGELOG"), "Strg+Alt+V"),
                getIcon("acrobatReader.png"), KeyEvent.VK_V, InputEvent.CTRL_MASK|KeyEvent.ALT_MASK, view);
        mnuItemPdfDmp4To5.setAction((javax.swing.Action) navigation);
    }

    /**
     * Adds a single questionnaire entry, bound to Ctrl+Alt+Y, to the questionnaires submenu.
     */
    private void addQuestionnairesToMenu() {
        JMenuItem questionnaire = new JMenuItem();
        questionnaire = new JMenuItem();
        mnuQuestionnaieres.add(questionnaire);
        questionnaire.setName("1052");
        navigation = new MainNavigation(reader.getValue("QUESTIONNAIRE_DAS"), view.setToolTip(reader.getValue("QUESTIONNAIRE_DAS"), "Strg+Alt+Y"),
                getIcon("acrobatReader.png"), KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK, view);
        questionnaire.setAction((javax.swing.Action) navigation);
    }

    /**
     * Adds the single movie entry to the media submenu. The submenu is hidden, but the entry and
     * its Ctrl+Alt+M action still exist.
     */
    private void addMediaToMenu()
    {
        JMenuItem mnuItemDMP5Video = new JMenuItem();
        mnuMedia.add(mnuItemDMP5Video);
        mnuItemDMP5Video.setName("2001");
        navigation = new MainNavigation(reader.getValue("DMP_MOVIE"), view.setToolTip(reader.getValue("DMP_MOVIE"), "Strg+Alt+M"),
                getIcon("movie_run.png"), KeyEvent.VK_M, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK, view);
        mnuItemDMP5Video.setAction((javax.swing.Action) navigation);
    }

    /**
     * Every icon lookup goes through the view by file name, so icon resolution and any
     * missing-file handling belong to MainView.getIcon.
     */
    private ImageIcon getIcon(String icon) {
        return view.getIcon(icon);
    }

    /**
     * Disables, rather than removes, the registration and create-document entries when the start
     * parameters request the view without documentation. Nothing in this class enables them again.
     * Both fields are always assigned by the constructor, so this is safe to call once
     * construction has finished.
     */
    @Override
    public void setCustomView() {
        if (DtoStartParameter.isShowDMPWithoutDocumentation()) {
            mnuDocAdd.setEnabled(false);
            mnuCreateSecDocs.setEnabled(false);
        }
    }

    /**
     * Exposes the settlement menu so that other code can act on it after construction.
     */
    public JMenu getMnuSettlement() {
        return mnuSettlement;
    }

    /**
     * Returns null when the bar was built outside debug mode.
     */
    public DebugMenu getDebugMenu() {
        return debugMenu;
    }
}

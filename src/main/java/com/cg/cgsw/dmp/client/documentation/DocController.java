package com.cg.cgsw.dmp.client.documentation;

import com.cg.cgsw.addon.dal.CheckPercent;
import com.cg.cgsw.addon.dal.DalDocumentation;
import com.cg.cgsw.client.controls.Browser;
import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.client.controls.UsedFont;
import com.cg.cgsw.dmp.client.common.mainView.MainViewUpdater;
import com.cg.cgsw.dmp.client.documentation.docRegistration.DocumentationOnlyNotifier;
import com.cg.cgsw.dmp.client.documentation.panels.ab.AbAnamnesisPanel;
import com.cg.cgsw.dmp.client.documentation.panels.copd.CopdAnamnesisPanel;
import com.cg.cgsw.dmp.client.documentation.panels.dm.AnamnesisDMPanel;
import com.cg.cgsw.dmp.client.documentation.panels.dm2.AnamnesisDM2Panel;
import com.cg.cgsw.dmp.client.documentation.panels.general.DocStatusPanel;
import com.cg.cgsw.dmp.client.documentation.panels.general.GenAnamnesisPanel;
import com.cg.cgsw.dmp.client.documentation.panels.khk.KhkAnamnesisPanel;
import com.cg.cgsw.dmp.client.documentation.plausiCheck.PlausiCheckCaller;
import com.cg.cgsw.dmp.client.documentation.questionnaires.QuestionnaireView;
import com.cg.cgsw.dmp.client.documentation.registers.Register;
import com.cg.cgsw.dmp.client.utlis.BDTLaborData;
import com.cg.cgsw.dmp.client.utlis.MedicalDataView;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.entities.Laboratory;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.domain.cgmAssist.CgmAssistBasicFunctions;
import com.cg.cgsw.domain.cgmAssist.CgmAssistScanCaller;
import com.cg.cgsw.domain.cgmAssist.MedicalData;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.kbv.KbvXmlCreator;
import com.cg.cgsw.domain.service.CheckForDifferences;
import com.cg.cgsw.domain.service.ImportBdtFile;
import com.cg.cgsw.utilities.date.Quarter;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.jdom2.IllegalDataException;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * <p>Title: Controller of the Documentation.</p>
 * <p> </p>
 * <p>Description: In this class are all the actions available for the Documentation.
 * The Documentation window is composed by it's Components, the CheckBoxes (checkboxNavigation)
 * are listed on the left side of the view and are represented by the class
 * "Register".</p>
 */
public class DocController implements ActionListener, WindowListener, KeyListener, Observer {

    /**
     * Document-Model to access the data.
     */
    private DocModel model = new DocModel();
    /**
     * The fonts are read once when the class loads and are shared by all instances.
     */
    private static Font bfont = UsedFont.getBoldFont();
    private static Font nfont = UsedFont.getUserFont();


    /** Where the info from "getModuls()" goes. */
    private HashMap<Integer, String> moduleAndType;

    /** View-Controller equals view. */
    private DocView view;

    /** Has been the document saved. */
    private boolean hasBeenSaved = false;

    /** List of the available medical data from CgmAssist. */
    private ArrayList<MedicalData> medicalDataList;
    /** can be saved/closed. */
    private boolean canBeSaved = true;



    /**
     * The constructor of the class. Sets the class for gui creation.<br>
     * Set moduleAndType.<br>
     * Adds the Observer listener to CgmAssist if needed.
     *
     * @param view The view of tbbDoc
     */
    public DocController(DocView view) {
        this.view = view;
        moduleAndType = fillModuleAndType(view.getDtoDoc());

        // The patient is scanned only when the medical data view is enabled. This controller is
        // passed as the observer, so results arrive in update().
        if (DtoStartParameter.isMedicalDataView()) {
            CgmAssistScanCaller scanCaller = new CgmAssistScanCaller();
            scanCaller.scanPatient(this, CgmAssistBasicFunctions.getPatientAisId(view.getDtoDoc()));
        }
    }


    /**
     * Initializes the view by showing the first Step/Register.<br>
     *
     */
    public void initForm() {
        // With no registers, firstElement throws and only a message on stderr is written.
        try {
            /* Selects the first Step in the View */
            setStepActiv(view.getRegisters().firstElement());
        } catch (NoSuchElementException ex) {
            System.err.println("No Registers added");
        }
    }


    /**
     * Sets the view to the default format by resetting all CheckBoxes and all
     * Buttons to default state.
     *
     */
    private void setStepDefaultFormat() {
        JCheckBox cb;
        Component [] comps = view.pnlNavigation.getComponents();
        // Non-checkbox components of the navigation panel are skipped through the caught
        // ClassCastException. The buttons are re-enabled only if at least one checkbox exists.
        for (Component comp : comps) {
            try {
                cb = (JCheckBox) comp;
                cb.setFont(nfont);
                if (view.getBtnNext() != null) {
                    view.getBtnNext().setEnabled(true);
                }
                if (view.getBtnBack() != null) {
                    view.getBtnBack().setEnabled(true);
                }
            } catch (ClassCastException cce) {
               // do notthing
            }
        }
    }

    /**
     * Sets the Step active selected by the Register with a defined Tab as
     * Parameter.<br>
     * The selected checkbox becomes bold and the next/back button will be
     * deactivated if the current Register is the first/last.<br>
     * The focus is setted on the first element of the current panel if
     * the current panel supports it.
     *
     * @param uc the current step/Tab
     */
    public void setStepActiv(Register uc) {
        this.setStepDefaultFormat();
        try {
            uc.getCheckBox().setFont(bfont);
            // Only the first component of the top panel is used. A non-AbstractPanelView there
            // ends in the outer catch.
            AbstractPanelView comp = (AbstractPanelView) uc.getPnlTopPanel().getComponent(0);
            try {
                // Skip to next component, if current one is DocStatuspanel
                if (comp.getClass().equals(DocStatusPanel.class)) {
                    // The second component is taken from the register itself, not from its top
                    // panel. If it is missing, the status panel stays the focus source.
                    comp = (AbstractPanelView) uc.getComponent(1);
                }
            } catch (Exception ex) {
                // second panel does not exist, do nothing
            }
            if (comp.getDefaultFocus() != null) {
                Component cmp = comp.getDefaultFocus();
                if (cmp.isEnabled()) {
                    cmp.requestFocus();
                } else {
                    /* Try to find an enabled component */
                    if (uc.getPnlTopPanel().getComponents().length > 0) {
                        // Fallback: component 0 of the top panel is re-read. If its default focus
                        // is disabled, focus moves on to the next focusable element.
                        comp = (AbstractPanelView) uc.getPnlTopPanel().getComponent(0);
                        if (comp.getDefaultFocus().isEnabled()) {
                            comp.getDefaultFocus().requestFocus();
                        } else {
                            /* Jump to next focusable element */
                            comp.getDefaultFocus().transferFocus();
                        }
                    }
                }
            } else {
                Logger.getInstance().debug(this, "Missing DefaultFocus: Please implement " + comp + ".getDefaultFocus()");
            }
            // This relies on setStepDefaultFormat having re-enabled both buttons first. Back is
            // disabled only on the first checkbox and next only on the last.
            JPanel panel = view.getNavigationPanel();
            if (view.getBtnBack() != null) {
                if (panel.getComponent(0).equals(uc.getCheckBox())) {
                    view.getBtnBack().setEnabled(false);
                }
            }
            if (view.getBtnNext() != null) {
                if (panel.getComponent(panel.getComponentCount() - 1).equals(uc.getCheckBox())) {
                    view.getBtnNext().setEnabled(false);
                }
            }
        } catch (Exception ce) {
            System.err.println("DocController:setStepActive ClassCastException");
            Logger.getInstance().error(this, ce);
        }
    }


    /**
     * Sets the next register active.<br>
     *
     */
    public static void setNextStepActiv(DocView view) {
        // The index is not bounded here. The next button is disabled on the last register by
        // setStepActiv.
        view.getTbbDoc().setSelectedIndex(view.getTbbDoc().getSelectedIndex() + 1);
    }
    /**
     * Sets the previous register active.<br>
     *
     */
    public static void setBackStepActiv(DocView view) {
        // The index is not bounded here. The back button is disabled on the first register by
        // setStepActiv.
        view.getTbbDoc().setSelectedIndex(view.getTbbDoc().getSelectedIndex() - 1);
    }


    /**
     * loads the data in the views.<br>
     *
     */
    public void loadData() {
        // Panels are loaded before the completeness check, so the icons reflect the loaded data.
        Set<AbstractPanelView> comp = view.getRuntimeModel().getPanelViews();
        for (AbstractPanelView s : comp) {
            s.getController().loadData();
        }
        showCompleteness();
    }
    
    
    /**
     * check the data in the panelview.<br>
     *
     */
    public void checkData() {
        for (Register uc : view.getRegisters()) {
            for (Component cp : uc.getPnlTopPanel().getComponents()) {
                try {
                    // Components that are not AbstractPanelView are logged and skipped. Other
                    // exceptions are logged by message, and the loop goes on with the next
                    // component.
                    AbstractPanelView s = (AbstractPanelView) cp;
                    s.getController().checkData();
                } catch (ClassCastException cce) {
                    Logger.getInstance().error(this, "exception in checkdata()");
                } catch (Exception ex) {
                        Logger.getInstance().error(this, ex.getMessage());
                }
            }
        }
    }


    /**
     * Method for setting the value of the completeness.
     * depending on the document type.
     *
     */
    public ECompletion showCompleteness() {
        int[] dmpModules = view.getDtoDoc().getDocumentModules();
        double completness = CheckPercent.calculate(view.getDtoDoc(), dmpModules);
        // Rounds to two decimals, then the int cast below truncates. For example, 73.456 becomes
        // 7346, then 73.46, and the bar shows 73.
        completness = Math.round(completness * 100);
        completness = completness / 100;

        view.getPrgCompleteness().setValue((int) completness);
        view.getLblProzent().setText(CheckPercent.getPercentValue() + " / " + CheckPercent.getBasevalue());

        Vector<Register> registers = view.getRegisters();
        // Aggregation: INCORRECT overrides everything and is never downgraded, INCOMPLETE
        // overrides COMPLETE. For example, registers returning COMPLETE, INCORRECT, INCOMPLETE
        // give INCORRECT.
        ECompletion result = ECompletion.COMPLETE;
        for (Register register : registers) {
            ECompletion registerState = register.updateCheckboxIcon();
            if (result != ECompletion.INCORRECT) {
                if (registerState == ECompletion.INCOMPLETE) {
                    result = ECompletion.INCOMPLETE;
                }
            }
            if (registerState == ECompletion.INCORRECT) {
                result = ECompletion.INCORRECT;
            }
        }
        // This runs after every register icon is updated, so the module states and the finish
        // panel reflect the same check.
        setStateForAllModules();
        view.getRegisterLoader().setFinishPanelState(getModules(), view.getDtoDoc());
        return result;
    }


    /**
     * ActionListener for all form-fields.
     */
    @Override
    public void actionPerformed(ActionEvent evt) {

        // The exact class is compared, so subclasses of JCheckBox or JButton do not trigger
        // navigation or button actions.
        if (evt.getSource().getClass().equals(JCheckBox.class)) {
            JCheckBox cb = (JCheckBox) evt.getSource();
            navigationAction(cb);
        }

        if (evt.getSource().getClass().equals(JButton.class)) {

            /* previous tab */
            if ("btnBack".equals(evt.getActionCommand())) {
                setBackStepActiv(view);
            }
            /* next tab */
            if ("btnNext".equals(evt.getActionCommand())) {
                  setNextStepActiv(view);
            }

            if ("btnSave".equals(evt.getActionCommand())) {
                saveAction();

            }
            if ("btnExit".equals(evt.getActionCommand())) {
                closeDialog();
                }
            if ("btnAISLabor".equals(evt.getActionCommand())) {
                    getAISLabor();
                }
            if ("btnMDView".equals(evt.getActionCommand())) {
                showMDView();
            }
            if ("btnQuestionnaire".equals(evt.getActionCommand())) {
                showQuestionnaire();
            }
        }
    }


    /**
     * Fetches Labor from patientFile and sets it into form.
     */
    private void getAISLabor() {
        AbstractPanelView panelDM = null;
        GenAnamnesisPanel panel = null;
        CopdAnamnesisPanel copdPanel = null;
        KhkAnamnesisPanel khkPanel = null;
        AbAnamnesisPanel abPanel = null;
        Laboratory lab = ImportBdtFile.getInstance().getBdtData().getLab();

        /* check if patient of dto is same as patient from bdt file if yes, then window "automatische Übernahme" appears */
        DtoPatientShow patient = ImportBdtFile.getInstance().getBdtData().getPatient();
        // A patient from the BDT file with a different insurance number aborts silently. A null
        // patient still proceeds to the import dialog.
        if (patient != null && !patient.getInsurancenr().equals(view.getDtoDoc().getAdminData().getInsuranceNr())) {
            return;
        }

        for (Register uc : view.getRegisters()) {
            for (Component cp : uc.getPnlTopPanel().getComponents()) {
                try {
                    // Panels are matched by their toString() value, not by type. When several DM
                    // panels exist, the last one found in register order wins. Panels that are not
                    // found are passed on as null.
                    if (cp.toString().equals("GenAnamnesisPanel")) {
                        panel = (GenAnamnesisPanel) cp;
                    }
                    if (cp.toString().equals("CopdAnamnesisPanel")) {
                        copdPanel = (CopdAnamnesisPanel) cp;
                    }
                    if (cp.toString().equals("AnamnesisDM2Panel")) {
                        panelDM = (AnamnesisDM2Panel) cp;
                    }
                    if (cp.toString().equals("AnamnesisDMPanel")) {
                        panelDM = (AnamnesisDMPanel) cp;
                    }
                    if (cp.toString().equals("KhkAnamnesisPanel")) {
                        khkPanel = (KhkAnamnesisPanel) cp;
                    }
                    if (cp.toString().equals("AbAnamnesisPanel")) {
                        abPanel = (AbAnamnesisPanel) cp;
                    }
                } catch (ClassCastException cce) {
                    Logger.getInstance().error(this, "exception in checkdata()");
                }
            }
        }
         // Constructing BDTLaborData is the whole action; the instance is not kept.
         new BDTLaborData(panel, panelDM, copdPanel, khkPanel, abPanel, lab, "Datenübernahme aus dem Arztsystem?");
   }


    /**
     * Shows the MedicalDataView.
     */
    private void showMDView() {
        MedicalDataView.openMedicalDataView(view, medicalDataList);
    }


    /**
     * Shows the QuestionnaireView.
     */
    private void showQuestionnaire() {
        QuestionnaireView questionnaireView = new QuestionnaireView(view.getViewinit());
        questionnaireView.showDialog(view.getDtoDoc());
    }


    /**
     * Stores the documentationState for every module.
     */
    private void setStateForAllModules() {
        // The modules come from moduleAndType, which is filled once in the constructor. The
        // existing data acceptance id of each module is carried over unchanged.
        for (Integer mo : getModules()) {
            int module = mo;
            String state = view.getRegisterLoader().getModuleState(module).toString();
            view.getDtoDoc().setState(module, state, getType(module),
                    view.getDtoDoc().getState(module).getDataacceptanceId());
        }
    }


    /**
     * Save Action.
     */
    private void saveAction() {
        // When saving is disabled, the view jumps back to the first register and shows the error.
        // Module states are not written.
        if (!canBeSaved) {
            view.getTbbDoc().setSelectedIndex(0);
            setStepActiv(view.getRegisters().firstElement());

            new OptionPane(view.getViewinit().getMessagereader().getValue("DOCUMENT_SAVE_FAILED_DMPCASENR_NOT_UNIQUE")
                    + "\n" + view.getViewinit().getMessagereader().getValue("DOCUMENT_SAVE_FAILED_DMPCASENR_NOT_UNIQUE_2"),
                    view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        setStateForAllModules();
        save();
    }

    /**
     * Save-Method.
     */
    private void save() {
        // The quarter check only informs; saving continues regardless of its outcome.
        checkQuarterAndSignDate();
        if (view.isRedispached()) {
            modifyRedispatchedDto();
        } else {
            saveDto();
        }
        if (view.getCallbackInstance() != null) {
            view.getCallbackInstance().callback();
        }
        // This is set once save() runs, whatever the store result was. showRegistrationHint and
        // the reset in closeDialog read it.
        hasBeenSaved = true;
    }

    /**
     * Check if the document is submitted in the same quarter of the signature date.<br>
     * An Infodialog appears on wrong quarters.
     *
     */
    private void checkQuarterAndSignDate() {
        int year = view.getDtoDoc().getDocumentationEnd().getLatestYearKbvModuleAsInt();
        int numQuarter = view.getDtoDoc().getDocumentationEnd().getLatestQuarterKbvModuleAsInt();
        DateTime signDate = null;
        try {
            DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy");
            signDate = formatter.parseDateTime(view.getDtoDoc().getDocumentationEnd().getDocumentationSignature());
        } catch (IllegalArgumentException ex) {
        }

        // An unparsable or empty signature leaves signDate null and skips the check. Dates in or
        // before 2000 are also ignored. A signature year other than the latest module year always
        // shows the dialog.
        if (signDate != null && signDate.getYear() > 2000)  {
            if ((Quarter.getQuarter(signDate) != Quarter.getQuarter(numQuarter))
                || signDate.getYear() != year) {

                OptionPane.showMessageDialog(view, view.getViewinit().getMessagereader().getValue("ERROR_SIGNATUREDATE_QUARTAL"),
                    view.getViewinit().getMessagereader().getValue("INFO"), 1);
              }
        }
    }

    /**
     * Saving the modificated DTO and deleting the unmodificated modules.
     */
    private void modifyRedispatchedDto() {
        DtoDocumentation dtoNew = view.getDtoDoc();
        DtoDocumentation dtoOld = view.getOldDtoDoc();

        // The recall bounds are fetched before dtoNew is altered and are reapplied after the new
        // copy is stored.
        HashMap<EDmpModule, String []> internalRecallBounds = view.getFinishController().getAndDeleteTheInternalRecallBounds(dtoNew, dtoOld);

        Collection<EDmpModule> modules = dtoNew.getModules();
        Collection<EDmpModule> modifiedModules = new ArrayList<>();

        CheckForDifferences diffChecker = new CheckForDifferences(dtoOld, dtoNew);
        // GENERAL is checked on its own because the loop below only covers dtoNew.getModules().
        boolean hasDifferences = diffChecker.hasDifferences(EDmpModule.GENERAL);
        if (hasDifferences) {
            modifiedModules.add(EDmpModule.GENERAL);
        }

        for (EDmpModule eDmpModule : modules) {
            hasDifferences = diffChecker.hasDifferences(eDmpModule);
            if (hasDifferences) {
                modifiedModules.add(eDmpModule);
            }
        }

        // With no differences the redispatch ends here: nothing is saved, deleted or disposed.
        if (modifiedModules.size() <= 0) {
            String message = "Es wurden keine Änderungen an dieser Dokumentation vorgenommen.";
            OptionPane.showMessageDialog(view, message,
                    view.getViewinit().getMessagereader().getValue("INFO"), 1);
            return;
        }

        // If GENERAL changed, every module of dtoNew is kept. Otherwise dtoNew is narrowed to the
        // changed modules, so only those are stored under the new number.
        modifiedModules = deleteAllNotChangesModules(modifiedModules);

        // Order matters: the current number is recorded as the old one before generateNewDocId
        // replaces it.
        dtoNew.setOldDocumentNumber(dtoNew.getDocumentNumber());
        dtoNew.setOldCurrentSymptoms(dtoOld.getOldCurrentSymptoms());
        dtoNew.setOldDas28Value(dtoOld.getOldDas28Value());
        dtoNew.setDocumentNumber(model.generateNewDocId());
        dtoNew.setDoctorGuid("");
        modules = dtoNew.getModules();
        for (EDmpModule module : modules) {
            // Every module that remains in the new copy gets an empty dispatched date.
            dtoNew.getState(module.getModuleNumber()).setDispatchedDate("");
        }

        boolean saveOk = false;
        // The copy is first stored as new. incrementVersionAndSetRecallBounds then reloads it by
        // its new number, clears the flag and saves again.
        dtoNew.setDocumentNew(true);
        try {
            saveOk = model.saveDocument(dtoNew);
        } catch (IOException e) {

            Logger.getInstance().error(this, e);
        }
        // The single & evaluates both sides, so the version increment and recall bounds step runs
        // even when the first save returned false or threw.
        saveOk = saveOk & incrementVersionAndSetRecallBounds(internalRecallBounds);

        if (!saveOk) {
            String message = "The Documentation " + dtoNew.getDocumentNumber() + " could not be saved.";
            IllegalDataException ex = new IllegalDataException(message);
            message +=  "\n In order of the Redispatch-Process of Doc<" + dtoOld.getDocumentNumber() + "> an error occured.";
            Logger.getInstance().error(this, message, ex);
        }

        // These deletions on the old document run only when saving the new copy succeeded; a
        // failure above is logged and the old document is kept.
        if (saveOk) {
            for (EDmpModule module : modifiedModules) {
                model.deleteDocumentation(dtoOld.getDocumentNumber(), module);
            }
        }
        view.dispose();
    }

    /**
     * Increments the version, sets the recall bounds and saves the document.
     * @param  internalRecallBounds stores the Bounds for every module, that have been already set
     * @return saveOk
     */
    private boolean incrementVersionAndSetRecallBounds(HashMap<EDmpModule, String []> internalRecallBounds) {
        String docid = view.getDtoDoc().getDocumentNumber();
        // This reloads the document just stored under the new number, not the in-memory DTO.
        DtoDocumentation dto_db = model.getDocumentation(docid);
        model.incrementVersion(dto_db, view.getOldDtoDoc());
        dto_db.setDocumentNew(false);
        view.getFinishController().setInternalRecallBoundsForRedispatch(internalRecallBounds, dto_db.getModules());
        return saveViaModel();
    }

    /**
     * @param modifiedModules the changed modules
     * @return the modifiedModules
     */
    private Collection<EDmpModule> deleteAllNotChangesModules(Collection<EDmpModule> modifiedModules) {
        if (modifiedModules.contains(EDmpModule.GENERAL)) {
            return view.getDtoDoc().getModules();
        }
        view.getDtoDoc().setModules(modifiedModules);
        return modifiedModules;
    }


    /**
     * Close action  of the DialogDocumentation.<br>
     * Checks if the document has been changed and asks whether it should be saved.
     *
     */
    public void closeDialog() {
        // This stays 0 when nothing changed. The print dialog can then still appear for a complete
        // document.
        int selection = 0;
        view.getHelpPanel().getExtendedHelp().setVisible(false);
        view.getHelpPanel().getExtendedHelp().dispose();
        CustomCursor.setWaitCursor(view);
        boolean canClose = canClose();
        CustomCursor.setNormalCursor(view);
        if (!canClose) {
            String[] options = new String[2];
            options[0] = view.getViewinit().getLabelreader().getValue("SAVE_AND_EXIT");
            options[1] = view.getViewinit().getLabelreader().getValue("BUTTON_EXIT");
            selection = OptionPane.showOptionDialog(view, view.getViewinit().getMessagereader().getValue( "SAVE_DIALOG_2"),
                    view.getViewinit().getMessagereader().getValue("INFO"), JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.INFORMATION_MESSAGE, null, options, null);
            if (selection == 0) {
                save();
            }
        }
        showRegistrationHint();

        if (view.getCallbackInstance() != null) {
            view.getCallbackInstance().callback();
        }
        view.dispose();
        // Completeness is computed from the DTO after the window is disposed. Only COMPLETE, a
        // selection of 0 and a non-debug start lead to the print dialog.
        ECompletion completion = showCompleteness();
        if (completion == ECompletion.COMPLETE && selection == 0 && !DtoStartParameter.isDebugMode()) {
            showPrintDialog();
        }
        MainViewUpdater.getInstance().update();

        /* reset */
        if (hasBeenSaved) {
            hasBeenSaved = false;
        }
        DocumentationOnlyNotifier.notifyProgramExit();
    }

    /**
     * Shows a hint to check the registration form if:<br>
     * - the document has been saved<br>
     * - the module was filled out during the opening this documentation
     * - the documentation contains ED and every module is complete
     *
     */
    private void showRegistrationHint() {
        if (hasBeenSaved && !view.isCompleteEdAtViewInit()
                && view.getDtoDoc().containsEdAndEverythingIsCompleted()) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("DOCUMENTATION_CHECK_REGISTRATION_FORM"),
                    view.getViewinit().getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
        }

    }

    /**
     * Checks if there are changes between the OldDto and the DTO in the table.<br>
     * Info is true (1), when nothing has been changed, so the Dialog can be closed<br>
     * Info is false (0), when values has been changed, so there must be other actions to be taken (question dialog)<br>
     *
     * @return boolean: true if nothing has been typed in, false if there is some changes
     */
    private boolean canClose() {
        DtoDocumentation dtoNew = view.getDtoDoc();
        DtoDocumentation dtoOld = view.getOldDtoDoc();
        // A new document always counts as changed, so closing it always asks whether to save.
        if (dtoNew.isDocumentNew()) {
            return false;
        }

        CheckForDifferences diffChecker = new CheckForDifferences(dtoOld, dtoNew);
        return !(diffChecker.hasDifferences(dtoNew.getModules()));
    }

    /**
     * Saves the Dto object to the db.
     *
     */
    public void saveDto() {
        // saveViaModel has already shown the failure dialog. Only a stored documentation is checked
        // for plausibility; the registration date field is disabled afterwards in either case.
        if (saveViaModel()) {
            new PlausiCheckCaller(view.getViewinit(), model.getDocumentation(view.getDtoDoc().getDocumentNumber())).checkPlausibilities();
        }
        view.documentationSaved();
        
        view.getRegisterLoader().getDocStatusController().getPanel().getCldDocRegDate().setEnabled(false);
    }
    
    /**
     * Saves the Dto object to the db.
     *
     */
    private boolean saveViaModel() {
        CustomCursor.setWaitCursor(view);
        boolean successfullSaved = false;
        try {
            // An IOException is logged and treated as an unsuccessful save.
            successfullSaved = model.saveDocument(view.getDtoDoc());
        } catch (IOException ex) {
            Logger.getInstance().error(this, ex);
        }

        if (!successfullSaved) {
            showSaveFailedDialog();
        }
        CustomCursor.setNormalCursor(view);
        return successfullSaved;
    }

    /**
     * Shows an error message that saving has failed.
     */
    private void showSaveFailedDialog() {
            new OptionPane(view.getViewinit().getMessagereader().getValue("DOCUMENT_SAVE_FAILED"),
                    view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * This method fills the hashmap: int: modul, String: type accordingly.
     *
     * @param dto the dtodocumentation
     * @return the hashmap
     */
    private HashMap<Integer, String> fillModuleAndType(DtoDocumentation dto) {
        HashMap<Integer, String> result = new HashMap<Integer, String>();
        int[] dmpModules = dto.getDocumentModules();
        for (int modul : dmpModules) {
            // Entries equal to 0 in the module array are skipped and get no type.
            if (modul != 0) {
                result.put(modul, dto.getState(modul).getDocumentationType());
            }
        }
        return result;
    }

    /**
     * The moduleAndType-Map returns the type of the module.
     *
     * @param modul The Module-No
     * @return Type of the documentation
     */
    public String getType(int modul) {
        // This returns null for a module number that is not in the map.
        return  moduleAndType.get(modul);
    }


    /**
     * The moduleAndType-Map returns the type of the module.
     *
     * @param modul The Module-No
     * @return Type of the documentation as an EDmpModuleTypeShort
     */
    public EDmpModuleTypeShort getTypeAsEnum(int modul) {
        return EDmpModuleTypeShort.getEnum(getType(modul));
    }


    /**
     * The moduleAndType-Map returns the Module-No.
     *
     * @return Set of module-Numbers
     */
    public Collection<Integer> getModules() {
        // The key set is backed by moduleAndType, not copied.
        return moduleAndType.keySet();
    }


    /**
     * Shows the dialog to print the documentation manually.
     */
    private void showPrintDialog() {
        Object[] messages = new Object[2];
        messages[0] = "Die Dokumentation wurde nun vollständig ausgefüllt. "
                + "Es ist Pflicht dem Patienten die Dokumentation auszuhändigen.";
        messages[1] = "Möchten Sie diese nun für den Patienten ausdrucken?";
        Object[] options = new Object[2];
        options[0] = "Anzeigen und Drucken";
        options[1] = "Nein";
        int choice = OptionPane.showOptionDialog(
                view, messages, "Druckdialog", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options,
                        options[1]);
        // Only the second option ("Nein") suppresses the display; any other returned value opens
        // it.
        if (choice  != 1) {
            showDocumentation(view.getDtoDoc().getDocumentNumber(),
                    ModuleMapping.map(view.getDtoDoc().getDocumentModules()));
        }
    }


    public void showDocumentation(String docId, Collection<EDmpModule> dmpModules) {
        KbvXmlCreator kbvXmlCreator = new KbvXmlCreator();
        File xmlFile = null;
        try {
            String xslPrefix = DalDocumentation.getXslPrefix(view.getDtoDoc());
             // More than one module gives the combined file, exactly one the single-module file.
             // An empty collection creates no file and ends in the error log below.
             if (dmpModules.size() > 1) {
                xmlFile = kbvXmlCreator.generateAndShowMultimorbidXmlFile(docId, dmpModules, xslPrefix);
            } else {
                 for (EDmpModule module : dmpModules) {
                    xmlFile = kbvXmlCreator.generateAndShowXmlFile(docId, module, xslPrefix);
                 }
            }
        } catch (IOException e) {
            Logger.getInstance().error(this, "Could not create tmp xml file", e);
        }

        // The browser is launched only for an existing regular file.
        if (xmlFile != null && xmlFile.exists() && xmlFile.isFile()) {
            Browser.launchBrowser(xmlFile, docId, dmpModules);
        } else {
            Logger.getInstance().error(DocController.class, xmlFile + " does not exist");
        }
    }

    /**
     * add Window-listener.
     * @see java.awt.event.WindowListener#windowActivated(java.awt.event.WindowEvent)
     */
    @Override
    public void windowActivated(WindowEvent arg0) {
    }

    @Override
    public void windowClosed(WindowEvent arg0) {
    }

    @Override
    public void windowClosing(WindowEvent arg0) {
        // Closing the window takes the same path as the exit button, including the save question.
        closeDialog();
    }

    @Override
    public void windowDeactivated(WindowEvent arg0) {
    }

    @Override
    public void windowDeiconified(WindowEvent arg0) {
    }

    @Override
    public void windowIconified(WindowEvent arg0) {
    }

    @Override
    public void windowOpened(WindowEvent arg0) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int key = e.getKeyCode();
        // Only navigation checkboxes react to keys. Enter and space act like a click, and up and
        // down move the focus with wrap-around.
        if (e.getSource() instanceof JCheckBox) {
            JCheckBox navigationCheckBox = (JCheckBox) e.getSource();
            // - hit enter or blank space, then navigationAction will be triggered
            if (key == KeyEvent.VK_ENTER || key == KeyEvent.VK_SPACE) {
               navigationAction(navigationCheckBox);
            }
            // - hit down or up, then focus to next/previous checkbox will be set
            if (key == KeyEvent.VK_DOWN)  {
                setFocusToNavigationRegister(navigationCheckBox, 1);
            }
            if (key == KeyEvent.VK_UP)  {
               setFocusToNavigationRegister(navigationCheckBox, -1);
            }
        }
    }

    @Override
    public void keyReleased(KeyEvent arg0) {
    }

    @Override
    public void keyTyped(KeyEvent arg0) {
    }

    /**
     * Changes the view avcording to the selected checkbox.
     * @param checkbox the selected checkbox
     */
    private void navigationAction(JCheckBox checkbox) {
        Register register;
        Vector<Register> registers = view.getRegisters();
        for (Iterator<Register> it = registers.iterator(); it.hasNext();) {
            register = it.next();
            // Registers are matched to the checkbox by name. Every match is selected in turn, so
            // the last match stays selected.
            if (register.getName().equals(checkbox.getName())) {
                try {
                    view.getTbbDoc().setSelectedComponent(register);
                } catch (Exception ex) {
                    System.err.println("DocDMController.actionPerformed: TabView not found");
                }
            }
        }
    }

    /**
     * Sets the focus to the next/previous navigation checkbox.
     * @param checkbox the initial checkbox
     * @param modifier 1: means next; -1 means previous
     */
    private void setFocusToNavigationRegister(JCheckBox checkbox, int modifier) {
        Vector<Register> registers = view.getRegisters();
        // If the checkbox belongs to no register, navigation starts from index 0. With 5
        // registers, index 0 and -1 give (0 - 1 + 5) % 5 = 4, the last register.
        int currentRegister = 0;
        for (Iterator<Register> it = registers.iterator(); it.hasNext();) {
            Register register =  it.next();
            if (register.getCheckBox().equals(checkbox)) {
                currentRegister = registers.indexOf(register);
            }
        }
        // wraps around in both directions
        int nextRegister = (currentRegister + modifier + registers.size()) % registers.size();
        registers.get(nextRegister).getCheckBox().requestFocus();
    }


    /**
     * The Update method of the Observer.<br>
     * It has been called by CgmAssistAction, if there are medical data for the patient.
     *
     * @param arg0 The Observable
     * @param arg1 The medical data list, must be casted to a list of MedicalData first.
     */
    @Override
    public void update(Observable arg0, Object arg1) {
        // arg1 is cast unchecked and must be an ArrayList of MedicalData. An empty list leaves the
        // button hidden.
        medicalDataList = (ArrayList<MedicalData>) arg1;
        if (!medicalDataList.isEmpty()) {
            view.setMdBtnVisibility(true);
            if (view != null && view.getBtnMDView() != null) {
                view.getBtnMDView().setVisible(true);
            }
        }
    }


    /** Disables save/close.
     * @param canBeSaved the canBeSaved to set
     */
    public void setCanBeSaved(boolean canBeSaved) {
        this.canBeSaved = canBeSaved;
    }

}

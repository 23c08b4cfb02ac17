/*
 * Takes the module, data point and doctor selections from the registration dialog and decides how
 * a documentation is opened. addModul turns each module's GUI group from the controller into a
 * DmpModul. openDocumentation then runs a fixed chain of checks and prompts, and each one can end
 * the flow after resetting the wait cursor. If all pass, the model builds a DtoDocumentation and
 * doctor-change, questionnaire and participation-form dialogs may follow. Last, BDT lab data and
 * the old documentation data held by a DocTakeoverView decide between showing that takeover dialog
 * and opening DocView directly.
 */
package com.cg.cgsw.dmp.client.documentation.docRegistration;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.communication.sentry.SentryConnector;
import com.cg.cgsw.dmp.client.documentation.DocView;
import com.cg.cgsw.dmp.client.documentation.questionnaires.QuestionnaireView;
import com.cg.cgsw.dmp.client.documentation.takeover.DocTakeoverView;
import com.cg.cgsw.dmp.client.patient.PatientParticipationFormView;
import com.cg.cgsw.dmp.objectcollection.dto.DtoBdtShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationOldData;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.ECreateDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.entities.DmpModul;
import com.cg.cgsw.dmp.objectcollection.entities.Laboratory;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EQuickStartMode;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.ImportBdtFile;
import com.cg.cgsw.utilities.date.Quarter;
import com.cg.cgsw.utilities.date.SystemDate;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.joda.time.DateTime;

public class RegistrationOfDocOpenDoc {

    /**
     * Supplies the per-module GUI groups, the registration view, viewinit and the isSelected
     * checks used for BDT lab values.
     */
    private final RegistrationOfDocController controller;
    /**
     * Resolves lanr values and data point ids from display text, reports first-documentation and
     * last-dispatch state per module, and builds the documentation DTO.
     */
    private final RegistrationOfDocModel model;

    public RegistrationOfDocOpenDoc(RegistrationOfDocController controller, RegistrationOfDocModel model) {
        this.controller = controller;
        this.model = model;
    }

    /**
     * Each early return leaves the wait cursor set at the start reset to normal, either directly
     * or inside the message helper it calls. The checks run in this order, so a later prompt never
     * appears once an earlier one has stopped the flow.
     */
    public void openDocumentation(Patient patient, RegistrationOfDocView view) {
        boolean showQuestionnaire = false;

        CustomCursor.setWaitCursor(view);
        // The list keeps this fixed module order, but addModul leaves out any module whose type
        // combo maps to no type or NONE. An empty list therefore means no module was chosen.
        ArrayList<DmpModul> modules = new ArrayList<>();
        addModul(modules, EDmpModule.DM1);
        addModul(modules, EDmpModule.COPD);
        addModul(modules, EDmpModule.KHK);
        addModul(modules, EDmpModule.AB);
        addModul(modules, EDmpModule.BK);
        addModul(modules, EDmpModule.DM2);
        addModul(modules, EDmpModule.HI);
        addModul(modules, EDmpModule.DE);
        addModul(modules, EDmpModule.CR);
        addModul(modules, EDmpModule.RA);
        addModul(modules, EDmpModule.OST);

        RegistrationOfDocDeadline deadlineCheck = new RegistrationOfDocDeadline();
        // If the deadline check reports true for the collected modules, only the HTML notice is
        // shown and no documentation is created.
        boolean isBeforeDeadline = deadlineCheck.isBeforeDeadlineAndBkOrAb(modules);
        
        if (isBeforeDeadline) {
            deadlineCheck.getOptionPane("<HTML>" +
                    "<body> <font face=\"Arial\"> Vor dem 01.07.2013 können keine Dokumentationen mehr angelegt werden.<br>" +
                    "Seit diesem Datum gelten neue KBV-Bestimmungen für die Module Asthma Bronchiales und Brustkrebs.<br><br>"
                    + "Weitere Informationen finden sie auf der Internetseite der KBV:<br>" +
                    "<a href=\"http://daris.kbv.de/daris/link.asp?ID=1003766039\">http://daris.kbv.de/daris/link.asp?ID=1003766039</a>" +
                    " </font></BODY></HTML>", view.getPnlDataPanel(), view.getViewinit());

            CustomCursor.setNormalCursor(view);
            return;
        }

        if (modules.isEmpty()) {
            showNoModuleSelectedMessage(view);
            return;
        }

        // The first module without a data point stops the whole flow, even when other modules are
        // complete. The questionnaire flag compares module numbers, so any one of CR, DE or RA
        // among the modules turns it on.
        for (DmpModul dmpModul : modules) {
            if ((dmpModul.getDataPoint() == null || dmpModul.getDataPoint().isEmpty())) {
                showDataPointNotSelectedMessage(view);
                return;
            }
            if (dmpModul.getModul().getModuleNumber() == EDmpModule.CR.getModuleNumber() ||
                    dmpModul.getModul().getModuleNumber() == EDmpModule.DE.getModuleNumber() ||
                    dmpModul.getModul().getModuleNumber() == EDmpModule.RA.getModuleNumber()) {
                //die Fragebögen werden nur für die Module RA, CR und DE bereitgestellt
                showQuestionnaire = true;
            }
        }

        String doctorSelection = "";
        // An item with no selection makes toString throw NullPointerException. The explicit throw
        // sends an empty entry or the placeholder text into the same catch block, so all three
        // cases show the single no-doctor warning.
        try {
            doctorSelection = view.getCmbDoctorSelection().getSelectedItem().toString();
            if ((doctorSelection.isEmpty()) || (doctorSelection.equals(model.CHOOSESTRING))) {
                CustomCursor.setNormalCursor(view);
                throw new NullPointerException("No doctor assigned");
            }
        } catch (NullPointerException e) {
            CustomCursor.setNormalCursor(view);
            new OptionPane(view.getViewinit().getMessagereader().getValue("DATAPOINT_NO_DOCTOR"), view
                    .getViewinit().getMessagereader().getValue("WARNING"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The lanr of the selected doctor is later stored in the DTO and compared by isLastDoctor.
        String lanr = model.getLanr(doctorSelection);

        // The not-dispatched warning only informs the user. The already-dispatched prompt can end
        // the flow if the user cancels it.
        showNotDispatchedWarningMessage(view, modules);
        if (!showAlreadyDispatchedMessage(view, modules)) {
            CustomCursor.setNormalCursor(view);
            return;
        }

        boolean isEdOrVd = false;
        boolean isNe = false;

        // Any VD_NE module sets isNe, and every other type sets isEdOrVd. When both are set, the
        // warning below rejects the mix. Example: modules of types ED and VD_NE set both flags.
        for (DmpModul dmpModul : modules) {
            EDmpModuleTypeShort typ = dmpModul.getModulTyp();
            if (typ == EDmpModuleTypeShort.VD_NE) {
                isNe = true;
            } else {
                isEdOrVd = true;
            }
        }

        // Abfrage bei erneuter ED für Module mit bereits vorhandener Erstdokumentation
        if(!doEdOnActiveCase(modules, view)) {
            CustomCursor.setNormalCursor(view);
            return;
        }

        if (isNe && isEdOrVd) {
            CustomCursor.setNormalCursor(view);
            new OptionPane(view.getViewinit().getMessagereader().getValue("DOCUMENTATION_SELECTION_BELATED"), view
                    .getViewinit().getMessagereader().getValue("WARNING"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The patient number comes from the model's patient, not from the patient parameter, which
        // is only passed on to the dialogs.
        String patientid = model.getPatient().getPatnumber();

        boolean showDocViewDirectly = false;
        boolean showDoctorChangeDialog = false;
        // The DTO is built before any dialog opens because the doctor-change dialog and the
        // questionnaires work on it.
        DtoDocumentation dto = model.createDocument(patientid, lanr, modules);

        // Hier muss überprüft werden, ob eine Folgedokumentation oder eine Erstdokumentation durchgeführt wird
        // Bei Erst muss keine Überprüfung stattfinden
        boolean followingDocumentation = false;

        // The loop stops at the first VD, VD_NE or PNP module and skips ED modules. Example: types
        // ED then VD reach the VD, set followingDocumentation, and ask for a doctor change only if
        // that module's last doctor differs from the current selection. Types PNP then VD stop at
        // PNP, so both flags stay false.
        for (DmpModul dmpModul : modules) {
            if (dmpModul.getModulTyp().equals(EDmpModuleTypeShort.VD)) {
                followingDocumentation = true;
                if (!isLastDoctor(dmpModul.getDoctorLanr())) {
                    showDoctorChangeDialog = true;
                }
                break;
            } else if (dmpModul.getModulTyp().equals(EDmpModuleTypeShort.VD_NE)) {
                followingDocumentation = true;
                showDoctorChangeDialog = true;
                break;
            } else if (dmpModul.getModulTyp().equals(EDmpModuleTypeShort.PNP)) {
                break;
            }
        }

        if (showDoctorChangeDialog) {
            // dialogInit disposes the registration view and blocks while the modal change dialog
            // is open. If nothing was selected there, the second call disposes the change dialog
            // and shows the registration view again.
            RegistrationOfDocChangeDoctor doctorChange = new RegistrationOfDocChangeDoctor(view.getParent(), dto);
            dialogInit(doctorChange, view);
            if (!doctorChange.isSelected()) {
                dialogInit(view, doctorChange);
                return;
            }
        }

        if (showQuestionnaire) {
            // If the questionnaire was aborted before its last save, the flow ends here. On a
            // save, the answers have already been copied into the DTO.
            if (fillInQuestionnaires(modules, dto)) {
                //Fragebogen wurde vor dem letzten Speichern abgebrochen
                view.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                return;
            }
        }

        DocTakeoverView newTakeover = null;

        // bdtData comes from a shared singleton and can be null when no BDT import is present.
        Collection<EDmpModule> dmpModules = ModuleMapping.map(dto.getDocumentModules());
        DtoBdtShow bdtData = ImportBdtFile.getInstance().getBdtData();

        // Follow-up documentation without VD_NE always gets a takeover built with the flag false.
        // Any other case first plans to open directly. In service mode, a takeover with the flag
        // true is built instead when the BDT patient matches the patient by id or by AIS id.
        if (followingDocumentation && !isNe) {
            if (model.isService()) {
                newTakeover = new DocTakeoverView(view.getParent(), patient, dto, false);
            } else {
                newTakeover = new DocTakeoverView(view.getParent(), patient, dto, false);
            }
        } else {
            showDocViewDirectly = true;
            
            // Passen die BDT-Daten zum Patienten, wird die Übernahme angeboten
            if (model.isService() && (bdtData != null) && (bdtData.getPatient() != null) &&
                    ((bdtData.getPatient().getPatientId().equals(patient.getPatnumber())) ||
                            (bdtData.getPatient().getPatientAisId().equals(patient.getPatnummberais())))) {
                showDocViewDirectly = false;
                newTakeover = new DocTakeoverView(view.getParent(), patient, dto, true);
            }
            
            
            CustomCursor.setNormalCursor(view);
        }

        // Outside service mode, documentation opens directly when any module's stored
        // documentation type is VD_NE or the DTO holds only ED modules. valueOf throws
        // IllegalArgumentException for a type string that names no constant.
        if (!model.isService()) {
            for (EDmpModule eDmpModule : dmpModules) {
                boolean containsVD_NE = false;
                EDmpModuleTypeShort type = EDmpModuleTypeShort.valueOf(dto.getState(eDmpModule.getModuleNumber()).getDocumentationType());
                if (type == EDmpModuleTypeShort.VD_NE) {
                    containsVD_NE = true;
                }
                
                // Bei VD-NE oder reiner ED direkt die Dokumentation öffnen
                if(containsVD_NE || dto.containsOnlyModulTyp(EDmpModuleTypeShort.ED)) {
                    showDocViewDirectly = true;
                }
            }
        }

        // The participation form is offered on every path that gets this far, before the choice
        // between takeover and direct opening.
        showParticipateFormDialogIfNecessary(patient, view, doctorSelection, dto, dmpModules);


        // Prüfen, ob BDT Laborwerte vorhanden sind
        if (!showDocViewDirectly && model.isService() && (bdtData != null)) {
            showDocViewDirectly = isBDTLaborEmpty();
        }
        
        // Plausi Check: Wenn Labor leer, muss der Takeover class geprüft werden, ob dort Daten sind.
        if (showDocViewDirectly) {
            showDocViewDirectly = isOldDocuEmpty(newTakeover);
        }

        // When direct opening is off but no takeover was built, this else branch runs, so a
        // documentation view always opens at the end.
        if ((!showDocViewDirectly) && (newTakeover != null)) {
            dialogInit(newTakeover, view);
        } else {
            controller.getView().dispose();
            DocView.showDocumentation(view.getParent(), dto, true);
        }
    }

    // Hinweis bei erneuter ED für Module, die bereits eine Erstdokumentation haben
    private boolean doEdOnActiveCase(ArrayList<DmpModul> modules, RegistrationOfDocView view) {
        StringBuilder moduleNames = new StringBuilder();
        // moduleNames is filled by the call and then used twice in the message.
        boolean showContinueToCreateEDHint = getShowContinueToCreateEDHint(modules, moduleNames);

        if(showContinueToCreateEDHint) {
            int showContinueToCreateEDDialog = OptionPane.getConfirmDialog(view,
                    String.format("Wechsel von\nVerlaufsdokumentation %s auf\nErstdokumentation %s.\n" +
                            "Bitte nur auswählen, wenn eine erneute Erstdokumentation wirklich erforderlich ist.\n", moduleNames, moduleNames), "Information", JOptionPane.OK_CANCEL_OPTION);

            return showContinueToCreateEDDialog != JOptionPane.CANCEL_OPTION;
        }
        return true;
    }

    /**
     * Collects into moduleNames the descriptions of ED modules for which hasFirstDocu reports
     * anything but NONE, separated by ", ". Example: two such modules give "A, B" and the result
     * true. The result is false when none match, and the builder stays empty.
     */
    private boolean getShowContinueToCreateEDHint(ArrayList<DmpModul> modules, StringBuilder moduleNames) {
        boolean showContinueToCreateEDHint = false;
        for (DmpModul dmpModul : modules) {
            if (dmpModul.getModulTyp() == EDmpModuleTypeShort.ED &&
                    model.hasFirstDocu(dmpModul.getModul()) != ECreateDocumentation.NONE) {
                if (!moduleNames.isEmpty()) {
                    moduleNames.append(", ");
                }
                moduleNames.append(dmpModul.getModul().getDescription());
                showContinueToCreateEDHint = true;
            }
        }
        return showContinueToCreateEDHint;
    }

    // Meldung Keine Module ausgewählt
    private void showNoModuleSelectedMessage(RegistrationOfDocView view) {
        String messageText = view.getViewinit().getMessagereader().getValue("MODUL_NOT_SELECTED");

        // In AIS_DOCUMENTATION_ONLY quickstart mode, an extra message text is appended to the base
        // warning.
        if (DtoStartParameter.getQuickstartMode() == EQuickStartMode.AIS_DOCUMENTATION_ONLY) {
            messageText += view.getViewinit().getMessagereader().getValue("MODUL_NOT_SELECTED_EDIT");
        }

        new OptionPane(messageText, view.getViewinit().getMessagereader().getValue("WARNING"),
                JOptionPane.WARNING_MESSAGE);

        CustomCursor.setNormalCursor(view);
    }

    // Meldung DataPoint nicht ausgewählt
    private void showDataPointNotSelectedMessage(RegistrationOfDocView view) {
        new OptionPane(view.getViewinit().getMessagereader().getValue("DATAPOINT_NOT_SELECTED"), view.getViewinit()
                .getMessagereader().getValue("WARNING"), JOptionPane.WARNING_MESSAGE);
        CustomCursor.setNormalCursor(view);
    }

    // Questionnaires füllen (DE, CR, RA)
    private boolean fillInQuestionnaires(ArrayList<DmpModul> modules, DtoDocumentation dto) {
        QuestionnaireView view = new QuestionnaireView(controller.getViewinit());
        view.showDialog(modules);

        if (view.getProcessState().equals("abort")) {// Fragebogen wurde vor
            return true;                    // dem letzten Speichern
        }                                           // abgebrochen
        if (view.getProcessState().equals("saved")) {
            if (dto.getCr() != null) {
                dto.getCr().setQuestionnaireData(view.getValues(EDmpModule.CR));
            }
            if (dto.getDe() != null) {
                dto.getDe().setQuestionnaireData(view.getValues(EDmpModule.DE));
            }
            if (dto.getRa() != null) {
                dto.getRa().setQuestionnaireData(view.getValues(EDmpModule.RA));
            }
        }
        return false;
    }

    // Message einblenden, für welche Module die vorherigen Dokumentationen noch nicht versandt sind
    private void showNotDispatchedWarningMessage(RegistrationOfDocView view, ArrayList<DmpModul> modules) {
        String notDispatchedWarningMessage = "";
        for (DmpModul dmpModul : modules) {
            EDmpModuleTypeShort typ = dmpModul.getModulTyp();
            if (typ.equals(EDmpModuleTypeShort.VD) || typ.equals(EDmpModuleTypeShort.PNP)) {
                if (model.getLastDocuDispatchedDate(dmpModul.getModul()).isEmpty()) {
                    if (!notDispatchedWarningMessage.isEmpty()) {
                        notDispatchedWarningMessage += ", ";
                    }
                    notDispatchedWarningMessage += dmpModul.getModul().getDescription();
                }
            }
        }
        if (!notDispatchedWarningMessage.isEmpty()) {
            notDispatchedWarningMessage = "Folgende Dokumentationen stehen derzeit noch zum Versand aus,"
                    + "\n" +
                    "bzw. müssten noch vervollständigt und versendet werden:"
                    + "\n" +
                    notDispatchedWarningMessage
                    + "\n" +
                    "\n" +
                    "Bitte bearbeiten und/oder versenden Sie diese fristgerecht an Ihre zuständige Datenannahmestelle!";
            new OptionPane(notDispatchedWarningMessage, view
                    .getViewinit().getMessagereader().getValue("WARNING"), JOptionPane.WARNING_MESSAGE);
        }
    }

    // Message einblenden, für welche Module bereits eine Dokumentation für das aktuelle Quartal versandt wurde
    private boolean showAlreadyDispatchedMessage(RegistrationOfDocView view, ArrayList<DmpModul> modules) {
        DateTime now = SystemDate.getDateTime();
        Quarter currentQuarter = Quarter.getQuarter(now);
        StringBuilder alreadyDispatchedWarningMessage = new StringBuilder();
        for (DmpModul dmpModul : modules) {
            String lastDate = model.getLastDocuDispatchedDate(dmpModul.getModul());
            if (lastDate != null && !lastDate.isEmpty()) {
                DateTime last = SystemDate.parseDate(lastDate, "dd.MM.yyyy");

                // Neben dem Quartal muss auch das Jahr übereinstimmen
                Quarter quarterOfLastDocumentation = Quarter.getQuarter(last);
                // When either quarter is null, the module is silently left out of the list.
                if (quarterOfLastDocumentation != null && currentQuarter != null) {
                    if (quarterOfLastDocumentation.getQuarterNumber() == currentQuarter.getQuarterNumber() &&
                            last.getYear() == now.getYear()) {
                        if (!alreadyDispatchedWarningMessage.isEmpty()) {
                            alreadyDispatchedWarningMessage.append(", ");
                        }
                        alreadyDispatchedWarningMessage.append(dmpModul.getModul().getDescription());
                    }
                }
            }

        }
        if (!alreadyDispatchedWarningMessage.isEmpty()) {

            // The localized heading goes in front of the joined module descriptions.
            alreadyDispatchedWarningMessage.insert(0,
                    view.getViewinit().getMessagereader().getValue("DOCUMENTATION_HAS_ALREADY_SENT_DOCU_FOR_QUARTER")
                            + "\n");

            int returnStatementDialog = OptionPane.getConfirmDialog(view, alreadyDispatchedWarningMessage.toString(),
                        "Information", JOptionPane.OK_CANCEL_OPTION);

            return returnStatementDialog != JOptionPane.CANCEL_OPTION;
        }
        return true;
    }

    // ED, VD-nE Module finden, Dialog Anmeldungsformular ausgeben
    private void showParticipateFormDialogIfNecessary(Patient patient, RegistrationOfDocView view,
            String doctorSelection, DtoDocumentation dto, Collection<EDmpModule> dmpModules) {
        boolean showDMPRegDialog = false;
        ArrayList<EDmpModule> newModules = new ArrayList<>();
        for (EDmpModule eDmpModule : dmpModules) {
            EDmpModuleTypeShort type = EDmpModuleTypeShort.valueOf(dto.getState(eDmpModule.getModuleNumber()).getDocumentationType());

            // ED wird auch in diesem Popup behandelt
            if (type == EDmpModuleTypeShort.VD_NE || type == EDmpModuleTypeShort.ED) {
                showDMPRegDialog = true;
                newModules.add(eDmpModule);
            }
        }
        if (showDMPRegDialog && !DtoStartParameter.isDebugMode()) {
            String[] options = { view.getViewinit().getLabelreader().getValue("PRINT"),
                    view.getViewinit().getLabelreader().getValue("BUTTON_DOCUMENTATION") };
            int selection = OptionPane.showOptionDialog(view,
                    view.getViewinit().getMessagereader().getValue("DMP_REG_DIALOG"), view.getViewinit()
                            .getMessagereader().getValue("INFO"), JOptionPane.YES_NO_CANCEL_OPTION,
                                                        JOptionPane.INFORMATION_MESSAGE, null, options, null);
            if (selection == 0) {
                // Reports opening the participation form from this flow to the Sentry connector.
                SentryConnector.getInstance().captureMessage("Opening TE from documentation");
                PatientParticipationFormView participationFormView = new PatientParticipationFormView(view.getParent(),
                                                                                                      patient,
                                                                                                      doctorSelection);
                participationFormView.setTitle(view.getViewinit().getLabelreader().getValue("DATA_PARTICIPATION_FORM"));
                setPreselection(participationFormView, newModules);
                dialogInit(participationFormView, view);
            }
        }
    }

    /**
     * A null doctorLanr returns false, which leads to the doctor-change dialog. requireNonNull
     * throws when the doctor combo of the controller's view has no selection.
     */
    private boolean isLastDoctor(String doctorLanr) {
        return doctorLanr != null
                && doctorLanr.equals(model.getLanr(Objects.requireNonNull(controller.getView().getCmbDoctorSelection()
                                                         .getSelectedItem()).toString()));
    }

    // Vorauswahl aktualisieren
    private void setPreselection(PatientParticipationFormView teView, Collection<EDmpModule> dmpModules) {
        if ((dmpModules.contains(EDmpModule.AB)) && (model.hasFirstDocu(EDmpModule.AB) == ECreateDocumentation.NONE)) {
            teView.getChbAB().doClick();
        }
        if ((dmpModules.contains(EDmpModule.DM1)) && (model.hasFirstDocu(EDmpModule.DM1) == ECreateDocumentation.NONE)) {
            teView.getChbDMI().doClick();
        }
        if ((dmpModules.contains(EDmpModule.DM2)) && (model.hasFirstDocu(EDmpModule.DM2) == ECreateDocumentation.NONE)) {
            teView.getChbDMII().doClick();
        }
        if ((dmpModules.contains(EDmpModule.COPD)) && (model.hasFirstDocu(EDmpModule.COPD) == ECreateDocumentation.NONE)) {
            teView.getChbCOPD().doClick();
        }
        if ((dmpModules.contains(EDmpModule.KHK)) && (model.hasFirstDocu(EDmpModule.KHK) == ECreateDocumentation.NONE)) {
            teView.getChbKHK().doClick();
        }
        if ((dmpModules.contains(EDmpModule.BK)) && (model.hasFirstDocu(EDmpModule.BK) == ECreateDocumentation.NONE)) {
            teView.getChbBK().doClick();
        }
        if ((dmpModules.contains(EDmpModule.HI)) && (model.hasFirstDocu(EDmpModule.HI) == ECreateDocumentation.NONE)) {
            teView.getChbHI().doClick();
        }
        if ((dmpModules.contains(EDmpModule.RA)) && (model.hasFirstDocu(EDmpModule.RA) == ECreateDocumentation.NONE)) {
            teView.getChbRA().doClick();
        }
        if ((dmpModules.contains(EDmpModule.OST)) && (model.hasFirstDocu(EDmpModule.OST) == ECreateDocumentation.NONE)) {
            teView.getChbOST().doClick();
        }
    }

    /**
     * The GUI group holds the type combo at index 0, the data point combo at index 1 and the
     * doctor text field at index 2. A type that maps to null or NONE returns without adding the
     * module. A data point display name becomes an id through the model. An empty or placeholder
     * doctor text leaves doctorLanr null.
     */
    private void addModul(ArrayList<DmpModul> array, EDmpModule module) {
        Object[] modulGroup = controller.getGuiGroup(module);
        EDmpModuleTypeShort modulType = null;
        String dataPoint = null;
        String doctorLanr = null;

        if (modulGroup[0] instanceof JComboBox) {
            String typeSelection = ((JComboBox) modulGroup[0]).getSelectedItem().toString();
            modulType = ModuleMapping.getEDmpModuleTypeShortFromDescription(typeSelection);
            if ((modulType == null) || (modulType == EDmpModuleTypeShort.NONE)) {
                return;
            }
        }
        if (modulGroup[0] instanceof JComboBox) {
            Object dataPointSelection = ((JComboBox) modulGroup[1]).getSelectedItem();
            if (dataPointSelection != null) {
                dataPoint = model.getSddaIdFromeName(((JComboBox) modulGroup[1]).getSelectedItem().toString());
            }
        }
        if (modulGroup[2] instanceof JTextField) {
            String doctor = ((JTextField) modulGroup[2]).getText();
            if (!(doctor.isEmpty()) && !(doctor.equals(model.CHOOSESTRING))) {
                doctorLanr = model.getLanr(doctor);
            }
        }
        array.add(new DmpModul(module, modulType, dataPoint, doctorLanr));
    }

    /**
     * Disposes the second dialog and then shows the first as modal. setVisible(true) on a modal
     * dialog blocks until it closes, so the cursor reset and any code after the call run only
     * afterwards.
     */
    private static void dialogInit(JDialog documentation, JDialog view) {
        view.dispose();
        documentation.pack();
        documentation.setLocationRelativeTo(null);
        documentation.setModal(true);
        documentation.setVisible(true);
        CustomCursor.setNormalCursor(view);
    }

    /**
     * Returns true when a takeover would have nothing to offer: no takeover, no old data, or every
     * checked text empty and every flag false. Each case of the switch ANDs one group of
     * module-specific fields. Example: module numbers 3 and 6 with all their flags false, plus
     * empty general fields, give true.
     */
    boolean isOldDocuEmpty(DocTakeoverView docTakeover) {
        boolean ret = true;

        if (docTakeover == null) {
            return true;
        }

        // The modules come from the takeover's own DTO, so the switch always checks the same
        // modules the takeover shows.
        Collection<EDmpModule> dmpModules = ModuleMapping.map(docTakeover.getDto().getDocumentModules());
        DtoDocumentationOldData oldData = docTakeover.getOldDocumentation();

        if (oldData == null) {
            return true;
        }

        try {
            for (EDmpModule eDmpModule : dmpModules) {
                switch (eDmpModule.getModuleNumber()) {
                    case 1:
                        ret = ret
                                && (oldData.getDm2WagnerText().isEmpty()) && (oldData.getDm2ArmstrongText().isEmpty())
                                && (!oldData.isDm2Ace()) && (!oldData.isDm2Beta()) && (!oldData.isDm2FootK())
                                && (!oldData.isDm2Glibenclamid()) && (!oldData.isDm2Hmg())
                                && (!oldData.isDm2InsulinAnaloga()) && (!oldData.isDm2Metformin())
                                && (!oldData.isDm2Nephropathie()) && (!oldData.isDm2Neuropathie())
                                && (!oldData.isDm2Wagner()) && (!oldData.isDm2OtherOral()) && (!oldData.isDm2Other());
                        break;
                    case 2:
                        ret = ret
                                && (oldData.getBkVdEndocrinetherapyText().isEmpty())
                                && (oldData.getBkVdRadiotherapyText().isEmpty())
                                && (oldData.getBkVdantibodyTherapyText().isEmpty())
                                && (oldData.getBkVdRegistrationText().isEmpty()) && (!oldData.isBkVdCurrentState())
                                && (!oldData.isBkVdLast()) && (!oldData.isBkVdTherapy())
                                && (!oldData.isBkVdBisphosphonattheray());
                        // Module number 2 continues like the others, so any later modules in the
                        // collection are still checked.
                        break;
                    case 3:
                        ret = ret
                                && ((!oldData.isKhkAce()) && (!oldData.isKhkBeta()) && (!oldData.isKhkHmg())
                                && (!oldData.isKhkOther()) && (!oldData.isKhkTrombozyten()));
                        break;
                    case 4:
                        ret = ret
                                && ((!oldData.isDm1Retinopathie()) && (!oldData.isDm1Nephropathie())
                                && (!oldData.isDm1Neuropathie()) && (!oldData.isDm1InsulinAnaloga())
                                && (!oldData.isDm1Thrombozyten()) && (!oldData.isDm1Beta()) && (!oldData.isDm1Ace())
                                && (!oldData.isDm1Hmg()) && (!oldData.isDm1Other()));
                        break;
                    case 5:
                        ret = ret
                                && ((!oldData.isAbInhalativeSteroideState()) && (!oldData.isAbLongBeta2SymState())
                                && (!oldData.isAbShortBeta2SymState()) && (!oldData.isAbOtherState())
                                && (!oldData.isAbInhalation()) && (!oldData.isAbSysGlukoState()));
                        break;
                    case 6:
                        ret = ret
                                && ((!oldData.isCopdShortBeta2Sym()) && (!oldData.isCopdLongBeta2Sym())
                                && (!oldData.isCopdLongAnticholinergika()) && (!oldData.isCopdInhalation())
                                && (!oldData.isCopdOther()));
                        break;
                    default:
                        break;
                }
            }
            // The takeover shows no general panel when BK is among the modules, so the shared
            // fields below are not checked then.
            if (dmpModules.contains(EDmpModule.BK)) {
                return ret;
            }
            
            // These fields are shared by all modules and are checked once after the loop.
            ret = ret &&
                    (oldData.getAllHightText().isEmpty()) && (oldData.getAllWeightText().isEmpty()) && (oldData.getAllSmokerText().isEmpty()) && (oldData.getAllKreateninText().isEmpty()) &&
                    (!oldData.isAllKreatenin()) && (!oldData.isAllHypertoni()) && (!oldData.isAllLipopathy()) && (!oldData.isAllDiabetes()) && (!oldData.isAllHeartFailure()) && (!oldData.isAllStroke()) && (!oldData.isAllKhk()) && (!oldData.isAllCopd()) && (!oldData.isAllAvk()) && (!oldData.isAllAb()) && (!oldData.isAllNothing()); 
            
            return ret;
        } catch (NullPointerException e) {
            Logger.getInstance().error(this, e.getMessage(), e);
            return false;
        }
    }

    /**
     * Expects non-null BDT data, which the caller checks first. Any filled height, blood pressure,
     * smoker or weight value returns false at once. Otherwise lab values decide: HBA1C/HbA1c or
     * KREA always count, LDL counts only with KHK selected, and EGFR/eGFR only with DM1 or DM2
     * selected. Example: only LDL filled and KHK not selected returns true.
     */
    private boolean isBDTLaborEmpty() {
        Laboratory labLabor = ImportBdtFile.getInstance().getBdtData().getLab();
        if (labLabor.getHeight().isEmpty() && labLabor.getBloodPressureDiast().isEmpty() &&
                labLabor.getBloodPressureSys().isEmpty() && labLabor.getSmoker().isEmpty() &&
                labLabor.getWeight().isEmpty()) {

            for (Laboratory.LabValue labValue : labLabor.getLabValueMap().values()) {
                if (!labValue.getValue().isEmpty()) {
                    if(labValue.getNameShort().equals("HBA1C") || labValue.getNameShort().equals("KREA") ||
                            labValue.getNameShort().equals("HbA1c")) {
                        return false;
                    } else if(labValue.getNameShort().equals("LDL")) {
                        if(controller.isSelected(EDmpModule.KHK)) {
                            return false;
                        }
                    } else if(labValue.getNameShort().equals("EGFR") || labValue.getNameShort().equals("eGFR")) {
                        
                        if(controller.isSelected(EDmpModule.DM1) || controller.isSelected(EDmpModule.DM2)) {
                            return false;
                        }
                    }
                }
            }

            return true;
        }

        return false;
    }
}

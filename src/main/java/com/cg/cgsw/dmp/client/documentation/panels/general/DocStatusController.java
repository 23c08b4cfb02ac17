package com.cg.cgsw.dmp.client.documentation.panels.general;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.registers.DocumentationVersionChangedNotifier;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.helpers.Parallelbetrieb;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jdesktop.swingx.JXDatePicker;

/**
 * <p>Title: DocStatusController</p>
 * <p>Description: Controller für den DocStatusPanel.</p>
 */
public class DocStatusController extends AbstractPanelController {

    DocStatusPanel panel;
    private AbstractDocView docView;
    private FinishController finishController;
    private com.cg.cgsw.dmp.client.documentation.panels.general_old.FinishController finishControllerOld;
    private AdministrationDataController administrationDataController;
    private String tempLatestCreateDate;

    /**
     * Kostruktor.
     *
     * @param docView -
     */
    public DocStatusController(final AbstractDocView docView) {
        super(docView);
        this.docView = docView;
        panel = new DocStatusPanel(this);
        // This is the baseline for the version check in focusLost. It must not be null, because
        // isDifferentDocumentationFieldsAtDateChange calls equals on it.
        this.tempLatestCreateDate = this.docView.getDtoDoc().getAdminState().getLatestCreated();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DocStatusPanel getPanel() {
        return panel;
    }

    /**
     * Bei LoseFocus von Dokumentationszeitraum werden Sendedatum und Signaturdatum auch gesetzt.
     *
     * @param e FocusEvent.
     * @see AbstractPanelController#focusLost(java.awt.event.FocusEvent)
     */
    @Override
    public void focusLost(final FocusEvent e) {
        // Focus can leave through either the month view or the text editor of the same picker, so
        // both are treated alike.
        if (e.getSource().equals(panel.getCldDocRegDate().getMonthView()) || e.getSource().equals(panel.getCldDocRegDate().getEditor())) {
            // After the document is sent, the picker is disabled and the states are left
            // unchanged.
            if (panel.getCldDocRegDate().isEnabled()) { //nur wenn wir im Edit modus sind
                if (panel.getCldDocRegDate().getEditor().getText().trim().isEmpty()) {
                    //wenn kein Datum eingegeben ist, setzen wir das Client Datum
                    panel.getCldDocRegDate().getEditor().setText(UseCalendar.getToday());
                }
                try {

                    //Prüfung auf Änderung der Versicherten-UUID
                    if (docView.getDtoDoc().hasPatientUUIDChanged(UseCalendar.parseDate(panel.getCldDocRegDate().getEditor().getText(), false))) {
                        if (administrationDataController != null) {
                            administrationDataController.refillPatientData();
                        } else {
                            Logger.getInstance().error(this, "administrationDataController == null");
                        }
                    }
                } catch (ParseException err) {
                    // A parse failure only skips the patient check. The states below still receive
                    // the unparsed editor text.
                    Logger.getInstance().error(this, "Could not parse visitdate", err);
                }

                for (DtoDocumentation.DtoDocumentationState state : docView.getDtoDoc().getStates()) {
                    //alle Erstellungsdaten werden auf den neuen Dokumentationszeitraum gesetzt
                    state.setCreated(panel.getCldDocRegDate().getEditor().getText());
                }
                for (DtoDocumentation.DtoDocumentationState state : docView.getDtoDoc().getStates()) {
                    //bei ED-Zuständen wird auch das Registrierungsdatum auf den neuen Dokumentationszeitraum gesetzt
                    if (state.isEd()) {
                        state.setRegistered(panel.getCldDocRegDate().getEditor().getText());
                    }
                }
                docView.getDtoDoc().getDocumentationEnd().setDocumentationSignature(docView.getDtoDoc().getDocumentationEnd().getDocumentationSignature());

                if (finishController != null) {
                    formatFields(finishController.getPanel().getCldSignaturDate());
                    finishController.getPanel().updateHashmapFromDb();
                } else {
                    Logger.getInstance().error(this, "finishPanel is null");
                }
            }
            // This is recomputed even when the picker is disabled, so the baseline always follows
            // the current data.
            String newLatestCreated = this.docView.getDtoDoc().getAdminState().getLatestCreated();

            //Wechselt das Erstellungsdatum zwischen alter und neuer Dokumentationsversion, wird die Änderung gemeldet
            if (isDifferentDocumentationFieldsAtDateChange(this.tempLatestCreateDate, newLatestCreated)) {
                DocumentationVersionChangedNotifier.notifyRegisterChanged();
            }
            // The baseline moves on even when no notification was sent, so the next check compares
            // against this value.
            this.tempLatestCreateDate = newLatestCreated;
        }
        super.focusLost(e);

    }

    /**
     * Wenn sich das Datum vom cld Feld über den Stichtag Q3_2017_DATE hinweg ändert, handelt es sich bei diesen beiden maßgeblichen
     * Daten um unterschiedliche Dokument-Versionen
     * @param oldDate : das vorher gültige Erstellungsdatum
     * @param newDate : das aktuell gültige Erstellungsdatum
     */
    private boolean isDifferentDocumentationFieldsAtDateChange(String oldDate, String newDate) {
        // The version switch is only relevant for the DM1 and DM2 modules.
        boolean isDM1 = docView.getModules().contains(EDmpModule.DM1.getModuleNumber());
        boolean isDM2 = docView.getModules().contains(EDmpModule.DM2.getModuleNumber());
        // An empty date on either side never counts as a version change.
        if ((isDM1 || isDM2) && !oldDate.equals("") && !newDate.equals("")) {
            // This parses as (!old) == new, which is true exactly when the two dates fall on
            // different sides of the deadline. For example, old before and new past gives !false
            // == true, which is true.
            return !Parallelbetrieb.isPastDeadline(Parallelbetrieb.Q3_2017_DATE, oldDate) ==
                    Parallelbetrieb.isPastDeadline(Parallelbetrieb.Q3_2017_DATE, newDate);
        }
        return false;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.cg.cgsw.dmp.client.documentation.AbstractPanelController#loadData()
     */
    @Override
    public void loadData() {
        super.loadData();
        if (!docView.getDtoDoc().isDocumentNew()) {
            //Dokumentation wurde schon abgeschickt, d.h. der Erstell-Zeitraum darf nicht mehr verändert werden
            panel.getCldDocRegDate().setEnabled(false);
        } else {
            try {
                String latestRegistered = docView.getDtoDoc().getAdminState().getLatestRegistered();
                // An empty value sets no lower bound.
                if (!latestRegistered.isEmpty()) {
                    // The two-digit year is resolved by SimpleDateFormat within the 80 years
                    // before and 20 years after now. For example, "05.03.18" is read as 2018.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy");
                    Date d = dateFormat.parse(latestRegistered);
                    panel.getCldDocRegDate().getMonthView().getSelectionModel().setLowerBound(d);
                }
            } catch (ParseException e) {
                Logger.getInstance().warn(this, "Could not parse date format, so the lower bounds of registrationDate are not completely set", e);
            }
        }
        // finishController is used without a null check here, so setFinishController must be
        // called before loadData.
        finishController.loadQuarter();
        updateDateBounds();
        finishController.setSignatureDateBounds();
    }

    /**
     * {@inheritDoc}
     * @see com.cg.cgsw.dmp.client.documentation.AbstractPanelController#checkData()
     */
    @Override
    public void checkData() {
        // keine Prüfung auf diesem Panel
    }

    /**
     * methode updatet die bounds für das Kalenderfeld wo man den Report zeitraum rückwärts auswählen soll.
     * in dem bestimmten fall Quartal und Jahr.
     */
    public void updateDateBounds() {
        JXDatePicker cldDocRegDate = panel.getCldDocRegDate();
        if (cldDocRegDate != null) {

            setQuarterDateBounds(cldDocRegDate);

            // Dokumentationsdatum auf das Ende des Zeitraums setzen, wenn dieser schon abgelaufen ist
            if (cldDocRegDate.isEnabled() // Wenn das Dokument nicht abgesendet ist
                    && getUpperBoundDate().before(UseCalendar.getDateToday())) {
                cldDocRegDate.setDate(getUpperBoundDate());
            }
        }
    }

    /**
     * @param finishController finishController.
     */
    public void setFinishController(final FinishController finishController) {
        this.finishController = finishController;
    }

    /**
     * @param finishControllerOld finishControllerOld.
     */
    public void setFinishControllerOld(final com.cg.cgsw.dmp.client.documentation.panels.general_old.FinishController finishControllerOld) {
        this.finishControllerOld = finishControllerOld;
    }

    /**
     * @param administrationDataController AdministrationDataController
     */
    public void setAdministrationDataController(AdministrationDataController administrationDataController) {
        this.administrationDataController = administrationDataController;
    }

}

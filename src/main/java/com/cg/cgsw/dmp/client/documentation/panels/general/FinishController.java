/*
 * Controls the closing panel of a documentation: it keeps the signature date and derives each
 * selected module's recall period from it. It writes those periods, the signature text and a
 * fallback quarter and year into the documentation DTO held by the view. Module therapy panels and
 * controllers are handed in through setters and read when the signature date changes, either
 * through a picker action or when the picker's editor loses focus. On focus gain the hint area is
 * cleared and refilled with diabetes and COPD follow-up hints, once the patient's history has been
 * fetched on a SwingWorker and cached. setModulInfo lists each module's completion state and, when
 * all are complete, a send deadline.
 */
package com.cg.cgsw.dmp.client.documentation.panels.general;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.panels.ab.AbTherapyPanel;
import com.cg.cgsw.dmp.client.documentation.panels.ab.AsthmaControlCheck;
import com.cg.cgsw.dmp.client.documentation.panels.bk.BkAnamnesisController;
import com.cg.cgsw.dmp.client.documentation.panels.bkvd.BKEventsController;
import com.cg.cgsw.dmp.client.documentation.panels.copd.CopdTherapyPanel;
import com.cg.cgsw.dmp.client.documentation.panels.cr.CrTherapyPanel;
import com.cg.cgsw.dmp.client.documentation.panels.de.DeTherapyPanel;
import com.cg.cgsw.dmp.client.documentation.panels.dm.TherapyDMPanel;
import com.cg.cgsw.dmp.client.documentation.panels.dm2.AnamnesisDM2Controller;
import com.cg.cgsw.dmp.client.documentation.panels.dm2.TherapyDM2Panel;
import com.cg.cgsw.dmp.client.documentation.panels.hi.HiTherapyPanel;
import com.cg.cgsw.dmp.client.documentation.panels.khk.KhkTherapyPanel;
import com.cg.cgsw.dmp.client.documentation.panels.ost.OstOtherTherapyController;
import com.cg.cgsw.dmp.client.documentation.panels.ost.OstTherapyPanel;
import com.cg.cgsw.dmp.client.documentation.panels.ra.RaTherapyPanel;
import com.cg.cgsw.dmp.client.documentation.registers.DocumentationVersionChangedNotifier;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationHistory;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForAll;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForDm1;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForDm2;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.date.Quarter;
import com.cg.cgsw.utilities.date.SystemDate;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;
import com.cg.cgsw.utilities.resource.ResourceReader;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingWorker;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Holds the state of one documentation view's closing panel in three groups: the view and panel
 * created in the constructor, module panels and controllers injected through setters and null
 * until then, and the lazily loaded patient history with its loading flag and waiting callbacks.
 * The history fetch runs on a SwingWorker background thread. Its result and the waiting callbacks
 * are applied in done, which SwingWorker runs on the event dispatch thread.
 */
public class FinishController extends AbstractPanelController implements IFinishController
{

    private final String NOT_MEASURED = "nicht untersucht";

    /**
     * Assigned only in setDiabetesState. addTextToTextPane and addTextToTextPaneReplaceMonths read
     * it to turn hint keys into display text, so setDiabetesState has to run at least once before
     * any hint is added.
     */
    private IResourceReader resourceReader;

    /**
     * Created in the constructor and not reassigned in this class. The hint and module info
     * methods still test it for null and then return without doing anything.
     */
    private FinishPanel panel;
    private AbstractDocView docView;
    /**
     * Module therapy panels, each null until its setter is called. setInternalRecallBounds reads
     * the interval combo box of the panel for every quarter-based module selected in the view, so
     * each of those panels must be set before the signature date changes.
     */
    private KhkTherapyPanel khkTheraPanel;
    private AbTherapyPanel abTheraPanel;
    private TherapyDM2Panel dm2TheraPanel;
    private CopdTherapyPanel copdTheraPanel;
    private TherapyDMPanel dm1TheraPanel;
    private HiTherapyPanel hiTheraPanel;
    private DeTherapyPanel deTherapyPanel;
    private CrTherapyPanel crTherapyPanel;
    private OstTherapyPanel ostTherapyPanel;
    private RaTherapyPanel raTherapyPanel;
    /**
     * Optional collaborators for the signature date checks. Each check calls its controller only
     * when it is not null, so a view without the matching module skips that check.
     */
    private OstOtherTherapyController ostOtherTherapyCont;
    private AnamnesisDM2Controller dm2AnamCont;
    private DocStatusController docStatusController;

    private BkAnamnesisController bkAnamnesisController;
    private BKEventsController bkVdEventsController;

    private com.cg.cgsw.dmp.client.documentation.panels.ab_old.AbTherapyPanel abOldTheraPanel;

    /**
     * Cached result of the first successful history fetch. It stays null after a failed or
     * interrupted fetch, so the next hint request starts a new fetch.
     */
    private DtoDocumentationHistory patientHistory;
    /**
     * True while a history fetch is in flight. compareAndSet on this flag lets at most one
     * SwingWorker start, however many hint requests arrive in the meantime.
     */
    private final AtomicBoolean patientHistoryLoading = new AtomicBoolean(false);
    /**
     * Callbacks waiting for the history. After a successful fetch they run once, in the order they
     * arrived. They are dropped without running if the fetch fails, is interrupted or the panel is
     * null.
     */
    private final List<Runnable> pendingAfterHistoryLoad = new CopyOnWriteArrayList<>();

    /**
     * Taken from the DTO in the constructor and used as the key for the history fetch. Later
     * changes to the DTO's patient id are not picked up.
     */
    private String patientId;

    /**
     * Last recall periods computed by setInternalRecallBounds, keyed by quarter-based module, with
     * the start at index 0 and the end at index 1. BK never gets an entry.
     * getAndDeleteTheInternalRecallBounds hands out this same map instance.
     */
    HashMap<EDmpModule, String[]> internalRecallBounds = new HashMap<>();

    /**
     * setDefaultSignatureMonthView must come after the panel is created because it configures the
     * panel's date picker. Before that it fills in a fallback quarter and year when the DTO lacks
     * them.
     */
    public FinishController(final AbstractDocView docView)
    {
        super(docView);
        this.docView = docView;
        patientId = docView.getDtoDoc().getPatientId();
        panel = new FinishPanel(this);
        setDefaultSignatureMonthView();
    }

    @Override
    public void checkData()
    {

    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent)
    {
        // The superclass handler runs first for every event, before the finish and signature
        // checks below.
        super.actionPerformed(actionEvent);

        // The finish command unregisters all DocumentationVersionChangedNotifier registrations
        // before the view is disposed.
        if(actionEvent.getActionCommand().equals("btnSetDocFinished"))
        {
            DocumentationVersionChangedNotifier.unregisterAll();
            docView.dispose();
        }
        // An action from the signature date picker moves keyboard focus to the next component and
        // then recomputes everything that depends on the signature date.
        if((actionEvent.getSource()).equals(panel.getCldSignaturDate()))
        {
            KeyboardFocusManager.getCurrentKeyboardFocusManager().focusNextComponent();

            signatureDateChanged();
        }
    }

    @Override
    public void focusLost(final FocusEvent e)
    {
        // Leaving the picker's text editor treats the typed text as the new signature date, even
        // if the picker has not committed it, and then calls updateHashmapFromDb on the panel.
        if((e.getSource()).equals(panel.getCldSignaturDate().getEditor()))
        {
            signatureDateChanged();
            panel.updateHashmapFromDb();

        }

        // super.focusLost runs after the date handling, whatever the focus source.
        super.focusLost(e);
        updateDateBounds(e);
    }

    @Override
    public void focusGained(final FocusEvent e)
    {
        super.focusGained(e);

        updateTextAsthmaControl();
        // The hint area is cleared at once, but the hints below may only be appended after the
        // patient history finishes loading in the background. addTextToTextPane skips texts
        // already shown, so repeated focus changes do not stack duplicate hints.
        clearHintTextArea();

        // Methods to get COPD and DMP Hints
        setDiabetesState();
        // Comes after setDiabetesState, which assigns resourceReader. The COPD hints look up their
        // texts through that reader.
        setCopdState();

    }

    public void updateDateBounds(final FocusEvent focusEvent)
    {

    }

    /**
     * Once the signature date is changed, the internal recall dates or
     * period are recalculated and shown to the user.
     */
    private void signatureDateChanged()
    {
        // Recall bounds are computed first, directly from the editor text, and written into each
        // selected module's DTO part.
        setInternalRecallBounds();

        // Empties the panel of the inherited help component before the new date is stored.
        help.clearHelp(help.getPanel());

        //Should be done in a BeanUtils method, but ok for now..
        String signatureDate = this.panel.getCldSignaturDate().getEditor().getText();
        DocumentationForAll.DtoDocumentationEnd docEnd = this.docView.getDtoDoc().getDocumentationEnd();
        // The raw editor text is stored as the signature, so whatever was typed reaches the
        // documentation end unchanged.
        docEnd.setDocumentationSignature(signatureDate);

        // Each check below does nothing when its controller was never set.
        checkInjectionForDM2();

        checkFallingRiskForOST();
        checkDatesForBk();

    }

    @Override
    public FinishPanel getPanel()
    {
        return panel;
    }

    /**
     * Re-runs the checkData of the OST other-therapy controller, if one was set.
     */
    private void checkFallingRiskForOST()
    {
        if(ostOtherTherapyCont != null)
        {
            ostOtherTherapyCont.checkData();
        }
    }

    /**
     * Refreshes the DM2 injection state in the DTO, re-applies the field formatting to the
     * injection component and calls updateHashmapFromDb on the DM2 anamnesis panel. Nothing
     * happens without a DM2 anamnesis controller.
     */
    private void checkInjectionForDM2()
    {
        if(dm2AnamCont != null)
        {
            JComponent injection = dm2AnamCont.getInjection();
            docView.getDtoDoc().getAnamnesisDm2().updateInjection();
            formatFields(injection);
            dm2AnamCont.getPanel().updateHashmapFromDb();
        }
    }

    /**
     * Only one BK controller is checked. The anamnesis controller takes precedence when both are
     * set.
     */
    private void checkDatesForBk()
    {
        if(bkAnamnesisController != null)
        {
            bkAnamnesisController.checkData();
        }
        else if(bkVdEventsController != null)
        {
            bkVdEventsController.checkData();
        }
    }


    /**
     * Copies the latest quarter and year stored in the documentation end into the panel's quarter
     * combo box and year field. The quarter comes from the stored int through Quarter.getQuarter,
     * and the year is shown as the stored string.
     */
    public void loadQuarter()
    {
        Quarter quarter = Quarter.getQuarter(docView.getDtoDoc().getDocumentationEnd().getLatestQuarterKbvModuleAsInt());
        String year = docView.getDtoDoc().getDocumentationEnd().getLatestYearKbvModule();

        panel.getCbbQuarter().setSelectedItem(quarter);
        panel.getTxtYear().setText(year);

    }

    /**
     * Sets the first displayed day of the signature date entry field to the end of the latest quarter
     * or to the current date, whichever is earlier.
     */
    public void setDefaultSignatureMonthView()
    {

        //Checking for values in the signature month view
        checkYearAndQuarter();

        // Both values are read back from the DTO after checkYearAndQuarter may have replaced them.
        // Integer.parseInt below requires the year to be numeric text.
        String year = docView.getDtoDoc().getDocumentationEnd().getLatestYearKbvModule();
        Quarter quarter = Quarter.getQuarter(docView.getDtoDoc().getDocumentationEnd().getLatestQuarterKbvModuleAsInt());

        Date quarterEndDate = quarter.getEnd(Integer.parseInt(year));
        Date today = SystemDate.getTime();

        // If the latest quarter ended before today, the calendar opens on that quarter's end. For
        // a current or future quarter it opens on today. The link day is set to today in both
        // cases.
        if(quarterEndDate.before(today))
        {
            panel.getCldSignaturDate().getMonthView().setFirstDisplayedDay(quarterEndDate);
        }
        else
        {
            panel.getCldSignaturDate().getMonthView().setFirstDisplayedDay(today);
        }

        //Open today's date on the monthview
        panel.getCldSignaturDate().setLinkDay(today);
    }

    /**
     * Checks the latest Quarter, replaces it if necessary and setting it in DtoDocumentationEnd
     */
    private void checkYearAndQuarter()
    {

        String year = docView.getDtoDoc().getDocumentationEnd().getLatestYearKbvModule();
        Quarter quarter = Quarter.getQuarter(docView.getDtoDoc().getDocumentationEnd().getLatestQuarterKbvModuleAsInt());

        // If there is no quarter (or year) from the xml, this is a new document.
        // In this case quarter and year are taken from the fallback date.
        if(quarter == null || (year == null || year.equals("0")))
        {
            DateTime fallBackDate = getFallBackDate();

            quarter = Quarter.getQuarter(fallBackDate);
            year = String.valueOf(fallBackDate.getYear());

            docView.getDtoDoc().getDocumentationEnd().setLatestQuarterKbvModule(quarter.toString());
            docView.getDtoDoc().getDocumentationEnd().setLatestYearKbvModule(year);

        }

    }

    /**
     * Returns the latestCreated date of the admin state as fallback date.
     * The current date is used, in case the latestCreated field is missing or cannot be parsed.
     *
     * @return the fallback date
     */
    public DateTime getFallBackDate()
    {
        DateTime fallBackDate = null;
        try
        {
            // Joda's pattern parser throws IllegalArgumentException for text that does not match.
            // The catch below swallows it, so the current time is used instead.
            DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy");
            fallBackDate = formatter.parseDateTime(docView.getDtoDoc().getAdminState().getLatestCreated());
        }
        catch(IllegalArgumentException e)
        {
            // Do nothing here
        }

        // If there is no latestCreated field, a new date is set
        if(fallBackDate == null)
        {
            fallBackDate = new DateTime();
        }

        return fallBackDate;
    }

    /**
     * Get the start- and end-date (recall period) for the a modul.
     * The selected index indicates if an xml has to be sent in the next (0) or in the second following (1) quarter.
     * For -1 empty dates are returned.
     *
     * @param selection
     *     the selected index, indicates if an xml must be sent in the first or second following quarter
     * @return an array with two cells, the first cell consists the start-date, the second cell the end-date of the period
     */
    private String[] getInternalRecallBounds(final int selection)
    {
        String s_wobei = "";
        String s_bis = "";
        Date t_signaturedate = null;
        // temp is built from the empty strings before any date is known, so the -1 case returns
        // two empty strings.
        String[] temp = {s_wobei, s_bis};
        // There are three outcomes. A null or empty editor gives two empty strings. Unparsable
        // text gives an array of two nulls. A parsed date gives quarter bounds, or empty strings
        // for selection -1.
        if(panel.getCldSignaturDate().getEditor().getText() != null)
        {
            if(panel.getCldSignaturDate().getEditor().getText().isEmpty() == false)
            {
                try
                {
                    t_signaturedate = UseCalendar.parseDate(panel.getCldSignaturDate().getEditor().getText(), false);
                }
                catch(ParseException e1)
                {
                    Logger.getInstance().debug(this, "Error parsing SignatureDate.", e1);
                    return new String[2];
                }
                int i_Jahr = UseCalendar.getYearFromDate(t_signaturedate);
                int i_Quartal = UseCalendar.getActualQuarter(t_signaturedate);

                // Any selection other than -1, 0 or 1 throws, but only once a date has been
                // parsed. With an empty editor the selection is never checked.
                switch(selection)
                {
                    case -1:
                        return temp;
                    case 0:
                        // nächstes Quartal
                        i_Quartal += 1;
                        break;
                    case 1:
                        // 2 Quartale weiter
                        i_Quartal += 2;
                        break;
                    default:
                        throw new IllegalArgumentException("Selection must be between 0 and 1");
                }

                // Im dreh- und Angelpunkt des Gregorianischen Kalenders, dem 31.Dezember,
                // ist das nächste Quartal stets das erste
                if(i_Quartal > 4)
                {
                    i_Quartal %= 4;
                    i_Jahr++;
                }

                // UseCalendar returns the start and end of the target quarter as strings, and
                // these are stored unchanged.
                s_wobei = UseCalendar.getQuaralStartDateString(i_Quartal, i_Jahr);
                s_bis = UseCalendar.getQuaralEndDateString(i_Quartal, i_Jahr);
            }
        }
        String[] result = new String[2];
        result[0] = s_wobei;
        result[1] = s_bis;
        return result;
    }

    /**
     * Update the internal recall bounds for all selected modules and set them to the modules dto´s.
     */
    @Override
    public void setInternalRecallBounds()
    {
        // Only modules currently selected in the view are handled. Entries for modules deselected
        // since an earlier run stay in internalRecallBounds and in their DTO parts.
        ArrayList<EDmpModule> modules = ModuleMapping.mapIntCollection(docView.getModules());

        for(EDmpModule modul : modules)
        {
            String[] internalBounds = null;
            int selection = -1;
            // Every quarter-based module follows the same steps: read its interval combo box
            // index, which is -1 when nothing is selected, compute the bounds, cache them, then
            // copy them to the module's DTO part. With no signature text, every module gets two
            // empty strings.
            switch(modul)
            {
                case AB:
                    // AB reads the current AbTherapyPanel. abOldTheraPanel plays no part in the
                    // recall period.
                    selection = abTheraPanel.getCmbDocIntervalAb().getSelectedIndex();
                    internalBounds = getInternalRecallBounds(selection);
                    internalRecallBounds.put(EDmpModule.AB, internalBounds);
                    docView.getDtoDoc().getTreatmentplanAb().setRecallFrom(internalBounds[0]);
                    docView.getDtoDoc().getTreatmentplanAb().setRecallUntil(internalBounds[1]);
                    break;
                case COPD:
                    selection = copdTheraPanel.getCmbDocIntervalCopd().getSelectedIndex();
                    internalBounds = getInternalRecallBounds(selection);
                    internalRecallBounds.put(EDmpModule.COPD, internalBounds);
                    docView.getDtoDoc().getTreatmentplanCopd().setRecallFrom(internalBounds[0]);
                    docView.getDtoDoc().getTreatmentplanCopd().setRecallUntil(internalBounds[1]);
                    break;
                case DM1:
                    selection = dm1TheraPanel.getCmbDocIntervalDM1().getSelectedIndex();
                    internalBounds = getInternalRecallBounds(selection);
                    internalRecallBounds.put(EDmpModule.DM1, internalBounds);
                    docView.getDtoDoc().getTreatmentplanDm1().setRecallFrom(internalBounds[0]);
                    docView.getDtoDoc().getTreatmentplanDm1().setRecallUntil(internalBounds[1]);
                    break;
                case DM2:
                    selection = dm2TheraPanel.getCmbDocIntervalDM2().getSelectedIndex();
                    internalBounds = getInternalRecallBounds(selection);
                    internalRecallBounds.put(EDmpModule.DM2, internalBounds);
                    docView.getDtoDoc().getTreatmentplanDm2().setRecallFrom(internalBounds[0]);
                    docView.getDtoDoc().getTreatmentplanDm2().setRecallUntil(internalBounds[1]);

                    break;
                case KHK:
                    selection = khkTheraPanel.getCmbDocIntervalKhk().getSelectedIndex();
                    internalBounds = getInternalRecallBounds(selection);
                    internalRecallBounds.put(EDmpModule.KHK, internalBounds);
                    docView.getDtoDoc().getTreatmentplanKhk().setRecallFrom(internalBounds[0]);
                    docView.getDtoDoc().getTreatmentplanKhk().setRecallUntil(internalBounds[1]);
                    break;
                case BK:

                    // BK uses no quarter bounds. Its period starts on the signature date and has a
                    // fixed length by documentation type. Like the quarterly modules, the date is
                    // read from the editor text, so a typed date counts before the picker commits
                    // it. Both fields are set to empty strings when the editor is empty or its
                    // text is no date.
                    Date signatureDate = null;
                    try
                    {
                        signatureDate = UseCalendar.parseDate(panel.getCldSignaturDate().getEditor().getText(), false);
                    }
                    catch(ParseException e1)
                    {
                        Logger.getInstance().debug(this, "Error parsing SignatureDate.", e1);
                    }

                    String from = "";
                    String until = "";
                    // Get the recall period of BK Therapy for ED and VD.
                    // Get the modul type of BK from the dto document.
                    String modulTypeString = docView.getDtoDoc().getState(modul.getModuleNumber()).getDocumentationType();
                    // The documentation type of the BK state decides which DTO part receives the
                    // period. A type other than ED, PNP, VD or VD_NE writes nothing.
                    EDmpModuleTypeShort type = ModuleMapping.getEDmpModuleTypeShortFromString(modulTypeString);

                    // After entering, the module type is set.
                    if(type.equals(EDmpModuleTypeShort.ED))
                    {
                        if(signatureDate != null && panel.getCldSignaturDate().getEditor().getText() != null && !panel.getCldSignaturDate().getEditor()
                                .getText().isEmpty())
                        {
                            from = UseCalendar.format(signatureDate);
                            // For ED the period ends 28 days after the signature date. Example: a
                            // signature on the 1st of a 31-day month ends on the 29th of that
                            // month.
                            until = UseCalendar.format(UseCalendar.addDay(signatureDate, 28));
                        }

                        docView.getDtoDoc().getTherapyOtherBk().setRecallFrom(from);
                        docView.getDtoDoc().getTherapyOtherBk().setRecallUntil(until);

                    }
                    if(type.equals(EDmpModuleTypeShort.PNP))
                    {
                        if(signatureDate != null && panel.getCldSignaturDate().getEditor().getText() != null && !panel.getCldSignaturDate().getEditor()
                                .getText().isEmpty())
                        {
                            from = UseCalendar.format(signatureDate);
                            // For PNP the period runs six calendar months from the signature date,
                            // computed by UseCalendar.addMonth.
                            until = UseCalendar.format(UseCalendar.addMonth(signatureDate, 6));
                        }

                        docView.getDtoDoc().getTherapyOtherBkPnp().setRecallFrom(from);
                        docView.getDtoDoc().getTherapyOtherBkPnp().setRecallUntil(until);
                    }
                    // VD and VD_NE use the same six-month period as PNP but write it to the BK VD
                    // consulting part.
                    if(type.equals(EDmpModuleTypeShort.VD) || type.equals(EDmpModuleTypeShort.VD_NE))
                    {
                        if(signatureDate != null && panel.getCldSignaturDate().getEditor().getText() != null && !panel.getCldSignaturDate().getEditor()
                                .getText().isEmpty())
                        {
                            from = UseCalendar.format(signatureDate);
                            until = UseCalendar.format(UseCalendar.addMonth(signatureDate, 6));
                        }

                        docView.getDtoDoc().getConsultingBkVd().setRecallFrom(from);
                        docView.getDtoDoc().getConsultingBkVd().setRecallUntil(until);
                    }
                    break;
                case HI:
                    selection = hiTheraPanel.getCmbDocIntervalHi().getSelectedIndex();
                    internalBounds = getInternalRecallBounds(selection);
                    internalRecallBounds.put(EDmpModule.HI, internalBounds);
                    docView.getDtoDoc().getTreatmentplanHi().setRecallFrom(internalBounds[0]);
                    docView.getDtoDoc().getTreatmentplanHi().setRecallUntil(internalBounds[1]);
                    break;
                case DE:
                    selection = deTherapyPanel.getCmbDocIntervalDe().getSelectedIndex();
                    internalBounds = getInternalRecallBounds(selection);
                    internalRecallBounds.put(EDmpModule.DE, internalBounds);
                    docView.getDtoDoc().getTreatmentplanDe().setRecallFrom(internalBounds[0]);
                    docView.getDtoDoc().getTreatmentplanDe().setRecallUntil(internalBounds[1]);
                    break;

                case CR:
                    selection = crTherapyPanel.getCmbDocIntervalCr().getSelectedIndex();
                    internalBounds = getInternalRecallBounds(selection);
                    internalRecallBounds.put(EDmpModule.CR, internalBounds);
                    // CR stores its period in its therapy part, whereas the other quarter-based
                    // modules use a treatment plan part.
                    docView.getDtoDoc().getTherapyCr().setRecallFrom(internalBounds[0]);
                    docView.getDtoDoc().getTherapyCr().setRecallUntil(internalBounds[1]);

                    break;
                case RA:
                    selection = raTherapyPanel.getCmbDocIntervalRa().getSelectedIndex();
                    internalBounds = getInternalRecallBounds(selection);
                    internalRecallBounds.put(EDmpModule.RA, internalBounds);
                    docView.getDtoDoc().getTreatmentplanRa().setRecallFrom(internalBounds[0]);
                    docView.getDtoDoc().getTreatmentplanRa().setRecallUntil(internalBounds[1]);
                    break;
                case OST:
                    selection = ostTherapyPanel.getCmbDocIntervalOst().getSelectedIndex();
                    internalBounds = getInternalRecallBounds(selection);
                    internalRecallBounds.put(EDmpModule.OST, internalBounds);
                    docView.getDtoDoc().getTreatmentplanOst().setRecallFrom(internalBounds[0]);
                    docView.getDtoDoc().getTreatmentplanOst().setRecallUntil(internalBounds[1]);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each setter only stores the reference. A null controller makes its signature check skip. A
     * missing therapy panel leaves setInternalRecallBounds with no combo box to read for that
     * module.
     */
    public void setKhkTherapyPanel(KhkTherapyPanel khkTheraPanel)
    {
        this.khkTheraPanel = khkTheraPanel;
    }

    public void setAbTherapyPanel(AbTherapyPanel abTheraPanel)
    {
        this.abTheraPanel = abTheraPanel;
    }

    public void setHiTherapyPanel(HiTherapyPanel hiTheraPanel)
    {
        this.hiTheraPanel = hiTheraPanel;
    }

    public void setCrTherapyPanel(CrTherapyPanel crTherapyPanel) { this.crTherapyPanel = crTherapyPanel; }

    public void setDeTherapyPanel(DeTherapyPanel deTherapyPanel)
    {
        this.deTherapyPanel = deTherapyPanel;
    }

    public void setRaTherapyPanel(RaTherapyPanel raTherapyPanel)
    {
        this.raTherapyPanel = raTherapyPanel;
    }

    public void setOstTherapyPanel(OstTherapyPanel ostTherapyPanel)
    {
        this.ostTherapyPanel = ostTherapyPanel;
    }

    public void setOstOtherTherapyCont(OstOtherTherapyController ostAnamCont)
    {
        this.ostOtherTherapyCont = ostAnamCont;
    }

    public void setAbOldTherapyPanel(com.cg.cgsw.dmp.client.documentation.panels.ab_old.AbTherapyPanel abOldTheraPanel)
    {
        this.abOldTheraPanel = abOldTheraPanel;
    }

    public void setDm2TherapyPanel(TherapyDM2Panel dm2TheraPanel)
    {
        this.dm2TheraPanel = dm2TheraPanel;
    }

    public void setCopdTherapyPanel(CopdTherapyPanel copdTheraPanel)
    {
        this.copdTheraPanel = copdTheraPanel;
    }

    public void setDm2AnamCont(AnamnesisDM2Controller dm2AnamCont)
    {
        this.dm2AnamCont = dm2AnamCont;
    }

    public void setDm1TherapyPanel(TherapyDMPanel dm1TheraPanel)
    {
        this.dm1TheraPanel = dm1TheraPanel;
    }

    public void setDocStatusController(DocStatusController docStatusController)
    {
        this.docStatusController = docStatusController;
    }

    /**
     * If panel or text is null nothing happens.
     * Else the the text in the panel will be resetted.
     */
    public void clearHintTextArea()
    {
        if(this.panel != null && this.panel.getTxtDocumentationHints() != null)
        {
            this.panel.getTxtDocumentationHints().setText("");
        }
    }

    /**
     * Runs callback with patientHistory available: immediately if the history is cached, otherwise
     * after a background fetch. The callback is queued before the loading flag is tested, so a
     * request that arrives while a fetch is running still runs when that fetch completes.
     */
    private void ensurePatientHistoryLoaded(final Runnable callback)
    {
        if(patientHistory != null)
        {
            callback.run();
            return;
        }

        pendingAfterHistoryLoad.add(callback);
        // Only the caller that switches the flag from false to true starts a worker. All other
        // callers return and rely on the queue.
        if(!patientHistoryLoading.compareAndSet(false, true))
        {
            return;
        }

        new SwingWorker<DtoDocumentationHistory, Void>()
        {
            @Override
            protected DtoDocumentationHistory doInBackground()
            {
                // Runs off the event dispatch thread, with a new PatientService for each fetch.
                return new PatientService().getPatientHistory(patientId);
            }

            @Override
            protected void done()
            {
                // The flag is reset before the result is examined, so a failure leaves the
                // controller ready to start a new fetch on the next request.
                patientHistoryLoading.set(false);
                // Without a panel the queued callbacks are discarded and the fetched history is
                // not stored.
                if(panel == null)
                {
                    pendingAfterHistoryLoad.clear();
                    return;
                }

                try
                {
                    patientHistory = get();
                }
                catch(InterruptedException e)
                {
                    // Restores the thread's interrupt status. The waiting callbacks are dropped
                    // because there is no history to give them.
                    Thread.currentThread().interrupt();
                    pendingAfterHistoryLoad.clear();
                    return;
                }
                catch(ExecutionException e)
                {
                    Logger.getInstance().error(FinishController.this, "Error loading patient history", e);
                    pendingAfterHistoryLoad.clear();
                    return;
                }

                // A snapshot is taken and the queue cleared before the callbacks run. A callback
                // that asks for the history again therefore finds it cached and runs at once,
                // instead of being added to the list being iterated.
                List<Runnable> toRun = new ArrayList<>(pendingAfterHistoryLoad);
                pendingAfterHistoryLoad.clear();
                toRun.forEach(Runnable::run);
            }
        }.execute();
    }

    /**
     * Adds the COPD related hints for the selected COPD module.
     */
    public void setCopdState()
    {
        if(this.panel == null)
        {
            return;
        }

        // The text area and module list are captured now, because the lambda may run later, after
        // the history has loaded.
        JTextArea textAreaDocumentationHints = this.panel.getTxtDocumentationHints();

        ArrayList<EDmpModule> modules = ModuleMapping.mapIntCollection(docView.getModules());

        // Only the COPD entry among the selected modules is processed. The FEV1 check runs before
        // the osteoporosis check, which fixes the order of their texts in the hint area.
        ensurePatientHistoryLoaded(() -> modules.stream().filter(modul -> modul.equals(EDmpModule.COPD)).forEach(copdModule -> {
            checkFev1Hint(copdModule, textAreaDocumentationHints, patientHistory);
            checkOstRisk(copdModule, textAreaDocumentationHints, patientHistory);
        }));
    }

    /**
     * Adds an osteoporosis hint for a COPD follow-up (VD or VD_NE) whose current anamnesis has the
     * N flag of osteoporosis risk set. One text is added when no earlier documentation of this
     * module has the Y flag. Another is added when the newest such documentation is 9 or more
     * whole months older than the current one. Any exception inside is logged and leaves the hint
     * area unchanged.
     */
    private void checkOstRisk(final EDmpModule copdModule, final JTextArea textAreaDocumentationHints, final DtoDocumentationHistory patientHistory)
    {
        final String modulTypeString = docView.getDtoDoc().getState(copdModule.getModuleNumber()).getDocumentationType();
        final EDmpModuleTypeShort type = ModuleMapping.getEDmpModuleTypeShortFromString(modulTypeString);
        // currentDate is null for a missing or malformed created date. The age check is then
        // skipped, but the never-assessed hint still applies.
        LocalDate currentDate = parseGermanDate(docView.getDtoDoc().getState(copdModule).getCreated());

        try
        {
            if(type.equals(EDmpModuleTypeShort.VD) || type.equals(EDmpModuleTypeShort.VD_NE))
            {
                if(docView.getDtoDoc().getAnamnesisCopd().getOsteoporosisRiskN())
                {
                    if(ostWasNeverAssessed(copdModule, patientHistory))
                    {
                        addTextToTextPane(textAreaDocumentationHints, "COPD_OST_NEVER_MEASURED");
                    }
                    else
                    {
                        // The newest created date among history documentations of this module with
                        // the Y flag decides how old the last assessment is.
                        final Optional<LocalDate> latestOstDate = patientHistory.getDocumentationList().stream()
                                .filter(doc -> doc.getModules().contains(copdModule) && doc.getAnamnesisCopd().getOsteoporosisRiskY())
                                .map(doc -> parseGermanDate(doc.getState(copdModule).getCreated())).max(Comparator.naturalOrder());

                        latestOstDate.ifPresent(oldDocumentationDate -> {
                            if(currentDate != null)
                            {
                                long monthsDifference = calculateMonthsDifference(oldDocumentationDate, currentDate);
                                // Example: created dates on the 15th of month 1 and the 14th of
                                // month 10 are 8 whole months apart and give no hint. One day
                                // later the gap is 9, and the hint shows 9 in place of {MONTHS}.
                                if(monthsDifference >= 9)
                                {
                                    addTextToTextPaneReplaceMonths(textAreaDocumentationHints, "COPD_OST_OLDER_9_MONTHS", monthsDifference);
                                }
                            }
                        });
                    }
                }
            }
        }
        catch(Exception d)
        {
            Logger.getInstance().error(this, "Error while checking ost risk", d);
        }
    }

    /**
     * True when no documentation in the history contains this module with the Y flag of
     * osteoporosis risk. This includes an empty history list.
     */
    private boolean ostWasNeverAssessed(final EDmpModule copdModule, final DtoDocumentationHistory patientHistory)
    {
        return patientHistory.getDocumentationList().stream()
                .noneMatch(doc -> doc.getModules().contains(copdModule) && doc.getAnamnesisCopd().getOsteoporosisRiskY());
    }

    /**
     * If all FEV1 measurements were never completed, add it to the hint list.
     * If the measurement is only older than 9 months, add it to the hint list.
     *
     * @param copdModule                module, which fev1 is checked
     * @param textAreaDocumentationHints txt-area with all hints
     * @param patientHistory             all patient´s dmp file´s from all years
     */
    private void checkFev1Hint(final EDmpModule copdModule, final JTextArea textAreaDocumentationHints, final DtoDocumentationHistory patientHistory)
    {
        final DtoDocumentationHistory.GraphValue[] fevValuesForPatient = patientHistory.getCopdFev1();
        final String modulTypeString = docView.getDtoDoc().getState(copdModule.getModuleNumber()).getDocumentationType();

        final EDmpModuleTypeShort type = ModuleMapping.getEDmpModuleTypeShortFromString(modulTypeString);

        if(type.equals(EDmpModuleTypeShort.VD) || type.equals(EDmpModuleTypeShort.VD_NE))
        {
            // The hint applies only to a VD or VD_NE documentation whose current COPD anamnesis
            // reports isNotRealized.
            if(docView.getDtoDoc().getAnamnesisCopd().isNotRealized())
            {
                // The entry with the latest date among those with a non-empty value counts,
                // whatever its position in the array.
                final DtoDocumentationHistory.GraphValue lastDocumentedFev = checkLastDocumentedFevValue(fevValuesForPatient);

                if(lastDocumentedFev == null)
                {
                    addTextToTextPane(textAreaDocumentationHints, "COPD_FEV_NEVER_MEASURED");
                }
                else
                {
                    LocalDate oldFevDate = parseGermanDate(lastDocumentedFev.getDate());
                    LocalDate currentDate = parseGermanDate(docView.getDtoDoc().getState(copdModule).getCreated());

                    // If either date cannot be parsed, no age hint is added. The never-measured
                    // hint does not apply here because an earlier value exists.
                    if(oldFevDate != null && currentDate != null)
                    {
                        long monthsDifference = calculateMonthsDifference(oldFevDate, currentDate);
                        if(monthsDifference >= 9)
                        {
                            addTextToTextPaneReplaceMonths(textAreaDocumentationHints, "COPD_FEV_OLDER_9_MONTHS", monthsDifference);
                        }
                    }

                }
            }
        }

    }

    /**
     * Checks for all fev1 entries the last entry with a value.
     *
     * @param fevValues from all patients dmp´s
     * @return the last non empty entry. Null if all entries are empty.
     */
    private DtoDocumentationHistory.GraphValue checkLastDocumentedFevValue(final DtoDocumentationHistory.GraphValue[] fevValues)
    {
        DtoDocumentationHistory.GraphValue latestFevValue = null;

        Date latestDate = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

        // An empty array returns null, which checkFev1Hint treats as never measured.
        for(DtoDocumentationHistory.GraphValue oldFevValue : fevValues)
        {
            // Empty values are skipped, and entries whose date SimpleDateFormat cannot parse are
            // logged and skipped. On equal dates the earlier array entry is kept, because only a
            // strictly later date replaces it.
            if(!oldFevValue.getValue().isEmpty())
            {
                try
                {
                    Date oldDate = dateFormat.parse(oldFevValue.getDate());

                    if(latestDate == null || oldDate.after(latestDate))
                    {
                        latestDate = oldDate;
                        latestFevValue = oldFevValue;
                    }
                }
                catch(ParseException e)
                {
                    Logger.getInstance().debug(this, "Error parsing FEV1 date.", e);
                }
            }
        }

        return latestFevValue;
    }

    /**
     * Adds the diabetes related hints for the selected DM1 and DM2 modules.
     * If the panel is null nothing will happen.
     */
    public void setDiabetesState()
    {
        // resourceReader is created on every call, before the panel check. This is the only place
        // it is assigned.
        resourceReader = new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_DOCUMENTATION);

        if(panel == null)
        {
            return;
        }

        JTextArea textAreaDocumentationHints = panel.getTxtDocumentationHints();

        ArrayList<EDmpModule> modules = ModuleMapping.mapIntCollection(docView.getModules());
        // DM1 and DM2 each get the foot and ulcus checks of processModule, followed by the
        // module's own eye examination check. The treatment plan passed in matches the module, so
        // the casts in the two Ophtal methods hold.
        ensurePatientHistoryLoaded(() -> modules.stream().filter(modul -> modul.equals(EDmpModule.DM2) || modul.equals(EDmpModule.DM1)).forEach(modul -> {
            processModule(modul, textAreaDocumentationHints, patientHistory);

            if(modul.equals(EDmpModule.DM1))
            {
                setSpecificOphtalDM1Text(textAreaDocumentationHints, patientHistory, modul,
                        docView.getDtoDoc().getTreatmentplanDm1());
            }

            if(modul.equals(EDmpModule.DM2))
            {
                setSpecificOphtalDM2Text(textAreaDocumentationHints, patientHistory, modul,
                        docView.getDtoDoc().getTreatmentplanDm2());
            }
        }));
    }

    /**
     * For a DM1 follow-up where isPatientAgeMinimum(10) holds and the current treatment plan marks
     * the eye examination as not realised, this adds one of two hints. A never-done hint is added
     * when no earlier VD documentation realised the examination. An overdue hint is considered
     * when none realised it within 18 months.
     */
    private void setSpecificOphtalDM1Text(final JTextArea textAreaDocumentationHints, final DtoDocumentationHistory patientHistory, final EDmpModule modul,
            final Object treatmentPlan)
    {
        String modulTypeString = docView.getDtoDoc().getState(modul.getModuleNumber()).getDocumentationType();
        final EDmpModuleTypeShort type = ModuleMapping.getEDmpModuleTypeShortFromString(modulTypeString);

        if((type.equals(EDmpModuleTypeShort.VD) || type.equals(EDmpModuleTypeShort.VD_NE)) && docView.getDtoDoc().isPatientAgeMinimum(10))
        {
            final DocumentationForDm1.DtoDocumentationTreatmentplanDm1 treatmentPlanDm1 = (DocumentationForDm1.DtoDocumentationTreatmentplanDm1)treatmentPlan;

            if(treatmentPlanDm1.isOphtalmologieNotRealised())
            {
                if(isOphtalNeverRealised(patientHistory, modul))
                {
                    addTextToTextPane(textAreaDocumentationHints, "DM1_OPHTAL_INSPECTION_NEVER_MEASURED");
                }
                else if(isRealisedWithin18Months(patientHistory, modul) == false)
                {
                    handleOphtalOutside18Months(patientHistory, modul, textAreaDocumentationHints);
                }
            }
        }
    }

    /**
     * Works like the DM1 variant, but has no minimum age and uses the DM2 treatment plan and DM2
     * texts.
     */
    private void setSpecificOphtalDM2Text(final JTextArea textAreaDocumentationHints, final DtoDocumentationHistory patientHistory, final EDmpModule modul,
            final Object treatmentPlan)
    {
        String modulTypeString = docView.getDtoDoc().getState(modul.getModuleNumber()).getDocumentationType();
        final EDmpModuleTypeShort type = ModuleMapping.getEDmpModuleTypeShortFromString(modulTypeString);

        if(type.equals(EDmpModuleTypeShort.VD) || type.equals(EDmpModuleTypeShort.VD_NE))
        {
            final DocumentationForDm2.DtoDocumentationTreatmentplanDm2 treatmentPlanDm2 = (DocumentationForDm2.DtoDocumentationTreatmentplanDm2)treatmentPlan;

            if(treatmentPlanDm2.isOphtalmologieNotRealised())
            {
                if(isOphtalNeverRealised(patientHistory, modul))
                {
                    addTextToTextPane(textAreaDocumentationHints, "DM2_OPHTAL_INSPECTION_NEVER_MEASURED");
                }
                else if(isRealisedWithin18Months(patientHistory, modul) == false)
                {
                    handleOphtalOutside18Months(patientHistory, modul, textAreaDocumentationHints);
                }

            }
        }
    }

    /**
     * Walks the history in list order and stops at the first VD documentation of this module that
     * has the eye examination realised and lies more than 18 whole months before the current one.
     * It adds the overdue text with that month count. Documentations with unparsable dates are
     * skipped. The list order decides which documentation is found first, and so which month count
     * is shown.
     */
    private void handleOphtalOutside18Months(final DtoDocumentationHistory patientHistory, final EDmpModule modul, final JTextArea textAreaDocumentationHints)
    {
        try
        {
            LocalDate currentDate = parseGermanDate(docView.getDtoDoc().getState(modul).getCreated());
            boolean isOphtalRealisedInOldDocumentation = false;

            for(DtoDocumentation oldDocumentation : patientHistory.getDocumentationList())
            {
                if(oldDocumentation.getState(modul) != null && oldDocumentation.getState(modul).isVd())
                {
                    LocalDate oldDocumentationDate = parseGermanDate(oldDocumentation.getState(modul.getModuleNumber()).getCreated());

                    if(currentDate != null && oldDocumentationDate != null)
                    {
                        long periodInMonths = calculateMonthsDifference(oldDocumentationDate, currentDate);

                        if(modul.equals(EDmpModule.DM1))
                        {
                            // The flag is reassigned for every VD documentation, so a value from
                            // an earlier loop pass is never reused.
                            isOphtalRealisedInOldDocumentation = oldDocumentation.getTreatmentplanDm1().isOphtalmologieRealised();
                        }
                        else if(modul.equals(EDmpModule.DM2))
                        {
                            isOphtalRealisedInOldDocumentation = oldDocumentation.getTreatmentplanDm2().isOphtalmologieRealised();
                        }

                        // Only more than 18 whole months triggers the text. A gap of 18 months and
                        // some days counts as 18 and adds nothing.
                        if(periodInMonths > 18 && isOphtalRealisedInOldDocumentation)
                        {
                            if(modul.equals(EDmpModule.DM1))
                            {
                                addTextToTextPaneReplaceMonths(textAreaDocumentationHints, "DM1_OPHTAL_INSPECTION_NOT_MEASURED", periodInMonths);
                                return;
                            }
                            else if(modul.equals(EDmpModule.DM2))
                            {
                                addTextToTextPaneReplaceMonths(textAreaDocumentationHints, "DM2_OPHTAL_INSPECTION_NOT_MEASURED", periodInMonths);
                            }
                            return;
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            Logger.getInstance().error(this, "Error while checking ophthalmology", e);
            addTextToTextPane(textAreaDocumentationHints, "");
        }
    }

    /**
     * Checks whether ophtalmology was realised in a VD documentation within the last 18 months.
     * Realisations in ED documentations are not considered.
     * If the date of the current documentation is not set, false is returned.
     * This may occur, at the first generation of an xml.
     *
     * @param patientHistory       contains all patient t´s dmp´s
     * @param modul                the given module
     * @return true if measurement was realised within last 18 months from current xml, else false.
     */
    private boolean isRealisedWithin18Months(final DtoDocumentationHistory patientHistory, final EDmpModule modul)
    {
        try
        {
            boolean realisedWithin18Months = false;

            boolean isOphtalRealisedInOldDocumentation = false;

            LocalDate localDateCurrentDocumentation = parseGermanDate(docView.getDtoDoc().getState(modul).getCreated());

            if(localDateCurrentDocumentation != null)
            {
                // Example: a current documentation created on the 10th of month 12 gives a
                // boundary of the 10th of month 6 in the same year. A realising VD documentation
                // created on that day or later counts as recent.
                LocalDate date18MonthsAgo = localDateCurrentDocumentation.minusMonths(18);

                for(DtoDocumentation oldDocumentation : patientHistory.getDocumentationList())
                {
                    if(oldDocumentation.getState(modul) != null && oldDocumentation.getState(modul).isVd())
                    {
                        if(modul.equals(EDmpModule.DM2))
                        {
                            isOphtalRealisedInOldDocumentation = oldDocumentation.getTreatmentplanDm2().isOphtalmologieRealised();
                        }
                        else if(modul.equals(EDmpModule.DM1))
                        {
                            isOphtalRealisedInOldDocumentation = oldDocumentation.getTreatmentplanDm1().isOphtalmologieRealised();
                        }

                        if(isOphtalRealisedInOldDocumentation)
                        {
                            LocalDate oldDocumentationDate = parseGermanDate(oldDocumentation.getState(modul.getModuleNumber()).getCreated());

                            if(oldDocumentationDate != null && !oldDocumentationDate.isBefore(date18MonthsAgo))
                            {
                                return true;
                            }
                        }
                    }
                }

            }
            return realisedWithin18Months;
        }
        catch(NullPointerException | DateTimeParseException e)
        {
            return false;
        }
    }

    /**
     * Returns true when the history or its list is missing, and when no VD documentation of this
     * module has the eye examination realised. ED documentations never count.
     */
    private boolean isOphtalNeverRealised(final DtoDocumentationHistory patientHistory, final EDmpModule modul)
    {
        if(patientHistory != null && patientHistory.getDocumentationList() != null)
        {
            for(DtoDocumentation documentation : patientHistory.getDocumentationList())
            {
                if(documentation.getState(modul) != null && documentation.getState(modul).isVd())
                {
                    boolean isOphtalRealisedInDocumentation = isOphtalRealisedInGivenDocumentation(documentation, modul);
                    if(isOphtalRealisedInDocumentation)
                    {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Any module other than DM1 or DM2 counts as not realised.
     */
    private boolean isOphtalRealisedInGivenDocumentation(final DtoDocumentation documentation, final EDmpModule modul)
    {
        if(modul.equals(EDmpModule.DM2))
        {
            return documentation.getTreatmentplanDm2().isOphtalmologieRealised();
        }
        else if(modul.equals(EDmpModule.DM1))
        {
            return documentation.getTreatmentplanDm1().isOphtalmologieRealised();
        }
        return false;
    }

    /**
     * Reads the current foot findings from the DM1 or DM2 anamnesis and adds up to two hints. The
     * first is a treatment hint based on the ulcus and pulse findings. The second is for a
     * follow-up with an unexamined foot finding: it says the foot examination was never complete,
     * or is 9 or more months old.
     */
    private void processModule(final EDmpModule modul, final JTextArea textAreaDocumentationHints, final DtoDocumentationHistory patientHistory)
    {
        final String modulTypeString = docView.getDtoDoc().getState(modul.getModuleNumber()).getDocumentationType();
        final EDmpModuleTypeShort type = ModuleMapping.getEDmpModuleTypeShortFromString(modulTypeString);

        // For any module other than DM1 or DM2, the findings stay empty strings and the flag stays
        // false.
        String ulcusType = "";
        String pulseState = "";
        String sensibility = "";
        String infection = "";
        boolean moreRiskUlcus = false;

        if(modul.equals(EDmpModule.DM1))
        {
            ulcusType = docView.getDtoDoc().getAnamnesisDm1().getUlcus();
            pulseState = docView.getDtoDoc().getAnamnesisDm1().getPulseState();
            sensibility = docView.getDtoDoc().getAnamnesisDm1().getSensibility();
            infection = docView.getDtoDoc().getAnamnesisDm1().getInfection();
            moreRiskUlcus = docView.getDtoDoc().getAnamnesisDm1().isMoreRiskUlcusNotMeasured();

        }
        else if(modul.equals(EDmpModule.DM2))
        {
            ulcusType = docView.getDtoDoc().getAnamnesisDm2().getUlcus();
            pulseState = docView.getDtoDoc().getAnamnesisDm2().getPulseState();
            sensibility = docView.getDtoDoc().getAnamnesisDm2().getSensibility();
            infection = docView.getDtoDoc().getAnamnesisDm2().getInfection();
            moreRiskUlcus = docView.getDtoDoc().getAnamnesisDm2().isMoreRiskUlcusNotMeasured();

        }

        if(checkUlcusCondition(ulcusType, pulseState))
        {
            addTextToTextPane(textAreaDocumentationHints, "DM_TREATMENT_REQUIRED");

        }

        // The foot examination hints apply only when isPatientAgeMinimum(18) holds.
        if(checkVDCondition(type, pulseState, sensibility, ulcusType, infection, moreRiskUlcus) && docView.getDtoDoc().isPatientAgeMinimum(18))
        {
            // The reference is the first documentation in history order that contains the module
            // with all five foot findings examined. It is not necessarily the newest one.
            final DtoDocumentation lastDocumentationWithCompletedFootStatus = findDocumentationWithCompleteFootStatus(patientHistory, modul);
            if(lastDocumentationWithCompletedFootStatus == null)
            {
                addTextToTextPane(textAreaDocumentationHints, "DM_FOOD_INSPECTION_NEVER_COMPLETED");
            }
            else
            {
                LocalDate currentDate = parseGermanDate(docView.getDtoDoc().getState(modul).getCreated());
                LocalDate oldDocumentationDate = parseGermanDate(
                        lastDocumentationWithCompletedFootStatus.getState(modul.getModuleNumber()).getCreated());

                if(currentDate != null && oldDocumentationDate != null)
                {
                    long periodInMonths = calculateMonthsDifference(oldDocumentationDate, currentDate);

                    // Example: 8 whole months gives no hint. 9 or more shows the hint with that
                    // month count.
                    if(periodInMonths >= 9)
                    {
                        addTextToTextPaneReplaceMonths(textAreaDocumentationHints, "DM_FOOD_INSPECTION_OLDER_9_MONTHS", periodInMonths);
                    }
                }
            }
        }
    }

    /**
     * && binds tighter than ||, so "tief" always qualifies, while "oberflächlich" qualifies only
     * with a pulse state of "Auffällig". Example: "oberflächlich" with any other pulse state gives
     * false.
     */
    private boolean checkUlcusCondition(final String ulcusType, final String pulseState)
    {
        return ulcusType.equals("tief") || ulcusType.equals("oberflächlich") && pulseState.equals("Auffällig");
    }

    /**
     * True for a VD or VD_NE documentation where any of the four findings equals "nicht
     * untersucht" ignoring case, or where the extra ulcus risk is flagged as not measured. Calling
     * equalsIgnoreCase on the literal means a null finding counts as examined instead of throwing.
     */
    private boolean checkVDCondition(final EDmpModuleTypeShort type, final String pulseState, final String sensibility, final String ulcusType,
            final String infection, final boolean moreRiskUlcus)
    {
        return (type.equals(EDmpModuleTypeShort.VD) || type.equals(EDmpModuleTypeShort.VD_NE)) && ("nicht untersucht".equalsIgnoreCase(pulseState) ||
                "nicht untersucht".equalsIgnoreCase(sensibility) || "nicht untersucht".equalsIgnoreCase(ulcusType) || "nicht untersucht"
                .equalsIgnoreCase(infection) || moreRiskUlcus);
    }

    /**
     * Documentations without a state for the module are skipped, and ED and VD states both count
     * here. Returns null for an empty history or when no documentation is complete.
     */
    private DtoDocumentation findDocumentationWithCompleteFootStatus(final DtoDocumentationHistory patientHistory, final EDmpModule modul)
    {
        for(DtoDocumentation documentation : patientHistory.getDocumentationList())
        {
            if(documentation.getState(modul) == null)
            {
                continue;
            }
            if(modul.equals(EDmpModule.DM1))
            {
                if(isFootStatusMeasuredCompletelyInDocumentation(documentation, true))
                {
                    return documentation;
                }
            }
            else if(modul.equals(EDmpModule.DM2))
            {
                if(isFootStatusMeasuredCompletelyInDocumentation(documentation, false))
                {
                    return documentation;
                }
            }
        }
        return null;
    }

    /**
     * Complete means none of the four findings is "nicht untersucht" and the extra ulcus risk is
     * not flagged as unmeasured. Null findings pass the check.
     */
    private boolean isFootStatusMeasuredCompletelyInDocumentation(final DtoDocumentation documentation, final boolean isDm1)
    {
        if(isDm1)
        {
            return !"nicht untersucht".equalsIgnoreCase(documentation.getAnamnesisDm1().getPulseState()) &&
                    !"nicht untersucht".equalsIgnoreCase(documentation.getAnamnesisDm1().getSensibility()) &&
                    !"nicht untersucht".equalsIgnoreCase(documentation.getAnamnesisDm1().getUlcus()) &&
                    !"nicht untersucht".equalsIgnoreCase(documentation.getAnamnesisDm1().getInfection()) &&
                    !documentation.getAnamnesisDm1().isMoreRiskUlcusNotMeasured();
        }
        return !"nicht untersucht".equalsIgnoreCase(documentation.getAnamnesisDm2().getPulseState()) &&
                !"nicht untersucht".equalsIgnoreCase(documentation.getAnamnesisDm2().getSensibility()) &&
                !"nicht untersucht".equalsIgnoreCase(documentation.getAnamnesisDm2().getUlcus()) &&
                !"nicht untersucht".equalsIgnoreCase(documentation.getAnamnesisDm2().getInfection()) &&
                !documentation.getAnamnesisDm2().isMoreRiskUlcusNotMeasured();
    }

    /**
     * Looks up the key in resourceReader and appends the text unless the area already contains it.
     * Texts are separated by a blank line, and the caret moves to the start so the area scrolls
     * back to the first hint.
     */
    private void addTextToTextPane(final JTextArea textAreaDocumentationHints, final String text)
    {
        String currentText = textAreaDocumentationHints.getText();
        String textToAdd = resourceReader.getValue(text);

        if(!currentText.contains(textToAdd))
        {
            if(!currentText.isEmpty())
            {
                textAreaDocumentationHints.append("\n\n");
            }
            textAreaDocumentationHints.append(textToAdd);

            textAreaDocumentationHints.repaint(); // Wichtig für das Neuzeichnen
            textAreaDocumentationHints.revalidate(); // Wichtig für das Layoutmanagement
            textAreaDocumentationHints.setCaretPosition(0);
        }
    }

    private void addTextToTextPaneReplaceMonths(final JTextArea textAreaDocumentationHints, final String text, final long periodInMonths)
    {
        String monthsReplacement = String.valueOf(periodInMonths);
        // {MONTHS} is replaced before the duplicate check, so the same key with a different month
        // count is added as a new text.
        String textToAdd = resourceReader.getValue(text).replace("{MONTHS}", monthsReplacement);
        String currentText = textAreaDocumentationHints.getText();
        if(!currentText.contains(textToAdd))
        {
            if(!currentText.isEmpty())
            {
                textAreaDocumentationHints.append("\n\n");
            }
            textAreaDocumentationHints.append(textToAdd);

            textAreaDocumentationHints.repaint(); // Wichtig für das Neuzeichnen
            textAreaDocumentationHints.revalidate(); // Wichtig für das Layoutmanagement
            textAreaDocumentationHints.setCaretPosition(0); // Scrollt zur ersten Zeile
        }
    }

    /**
     * Parse a date string in german format (dd.mm.yyyy) to LocalDate.
     *
     * @param dateString
     *     to parse
     * @return the date in LocalDate format, null if it cannot be parsed
     */
    public LocalDate parseGermanDate(final String dateString)
    {
        try
        {
            // The dd and MM fields require two digits, so a day or month without a leading zero
            // fails and yields null. A null string is caught as NullPointerException and also
            // yields null.
            java.time.format.DateTimeFormatter germanTimeFormatter = java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.GERMAN);
            return LocalDate.parse(dateString, germanTimeFormatter);
        }
        catch(DateTimeParseException | NullPointerException e)
        {
            return null;
        }
    }

    private long calculateMonthsDifference(final LocalDate startDate, final LocalDate endDate)
    {
        // ChronoUnit.MONTHS counts whole months. From the 31st of one month to the 30th of the
        // next is 0. A start date after the end date gives a negative count, which none of the
        // thresholds here treat as old.
        return ChronoUnit.MONTHS.between(startDate, endDate);
    }

    /**
     * Rewrites the module state pane. It writes one line in the regular style for each documented
     * module, with its completion description and whether it can be sent. Only when every module
     * is COMPLETE does it add a bold line with the latest send date. That date comes from the
     * picker's committed date, or from the editor text when nothing is committed.
     */
    public void setModulInfo()
    {
        if(this.panel == null)
        {
            return;
        }
        String result = "";
        Collection<EDmpModule> modules = ModuleMapping.map(docView.getDtoDoc().getDocumentModules());
        JTextPane textPane = panel.getTxtModulState();
        textPane.setText("");

        boolean docIsComplete = true;

        StyledDocument doc = textPane.getStyledDocument();
        Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
        // Erstell' einen Stil vom Typ „Normal“
        Style regular = doc.addStyle("regular", def);
        // Erstell' einen Stil vom Typ „Fett“
        Style bold = doc.addStyle("bold", regular);
        StyleConstants.setBold(bold, true);

        for(EDmpModule eDmpModule : modules)
        {
            // getEnum maps the stored completion value, and only COMPLETE leaves docIsComplete
            // true. With no modules the loop adds nothing, and the send date line still appears.
            ECompletion state = ECompletion.getEnum(docView.getDtoDoc().getState(eDmpModule.getModuleNumber()).getDocumentationState());
            result += " - ";
            result += eDmpModule.getDescription() + "  (";
            result += state.getDescription();

            switch(state)
            {
                case COMPLETE:
                    result += ", versandbereit";
                    break;
                default:
                    result += ", Versand nicht möglich";
                    docIsComplete = false;
                    break;
            }
            result += ") \n";
        }
        try
        {
            doc.insertString(doc.getLength(), result, regular);
            Date signatureDate;
            if(docIsComplete)
            {
                signatureDate = this.panel.getCldSignaturDate().getDate();

                if(signatureDate == null)
                {

                    String dateString = this.panel.getCldSignaturDate().getEditor().getText();
                    if(!dateString.isEmpty())
                    {
                        try
                        {
                            signatureDate = UseCalendar.parseDate(dateString, false);
                        }
                        catch(ParseException e)
                        {
                            Logger.getInstance().warn(this, "Could not parse date: " + dateString);
                            // A malformed date ends the method after the module lines are written,
                            // so no send date is shown.
                            return;
                        }
                    }
                }

                // Corrects two-digit years; dates with a year of 1000 or later stay unchanged.
                signatureDate = signatureDateYY2YYYY(signatureDate);
                // The deadline comes from UseCalendar.getEndOfQuarterPlusXDays, given the
                // corrected signature date and 52.
                String endDate = UseCalendar.getEndOfQuarterPlusXDays(signatureDate, 52);

                String send = "\n - Die Dokumentation sollte bis spätestens " + endDate + " versendet werden.";

                // Füge einen Text mit dem Stil „bold“ ein
                doc.insertString(doc.getLength(), send, bold);
            }
        }
        catch(NullPointerException e)
        {
            // A null value met while building the text is logged as a warning, and the module
            // lines already inserted stay in the pane.
            Logger.getInstance().warn(this, "Could not write correct textboxtext", e);
        }
        catch(BadLocationException d)
        {
            Logger.getInstance().error(this, d.getMessage(), d);
        }

    }

    /**
     * Converts a date with a year below 1000 (e.g. entered with two digits) into a date
     * of the 21st century. Other dates are returned unchanged.
     *
     * @param dateYY
     *     the date to correct
     * @return the corrected date
     */
    private Date signatureDateYY2YYYY(final Date dateYY)
    {
        DateTime dateTime = new DateTime(dateYY);
        // Example: a date parsed with the two-digit year 24 becomes 2024, with the same day and
        // month at midnight. A year from 100 to 999 keeps its value but also loses its time of
        // day.
        if(dateTime.getYear() < 1000)
        {
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");

            // Day, month and year are read back through SimpleDateFormat in the default time zone
            // and rebuilt as a Joda date at 00:00.
            int year = Integer.parseUnsignedInt(yearFormat.format(dateYY));
            if(year < 100)
            {
                year = 2000 + year;
            }

            int month = Integer.parseUnsignedInt(monthFormat.format(dateYY));
            int day = Integer.parseUnsignedInt(dayFormat.format(dateYY));
            dateTime = new DateTime(year, month, day, 0, 0);
        }
        return dateTime.toDate();
    }

    /**
     * Copies the recall dates of the AB, COPD, DM1, DM2 and KHK modules from the old dto to the new dto.
     *
     * @param dtoNew
     *     the new dto, where the dates will be set
     * @param dtoOld
     *     the old dto, where the dates are read from
     * @return the internal recall bounds of this controller
     */
    @Override
    public HashMap<EDmpModule, String[]> getAndDeleteTheInternalRecallBounds(final DtoDocumentation dtoNew, final DtoDocumentation dtoOld)
    {
        // if no module is selected, nothing will happen
        Collection<EDmpModule> modules = dtoOld.getModules();

        String from = "";
        String until = "";

        for(EDmpModule modul : modules)
        {
            switch(modul)
            {
                case AB:
                    from = dtoOld.getTreatmentplanAb().getRecallFrom();
                    until = dtoOld.getTreatmentplanAb().getRecallUntil();
                    dtoNew.getTreatmentplanAb().setRecallFrom(from);
                    dtoNew.getTreatmentplanAb().setRecallUntil(until);
                    break;
                case COPD:
                    from = dtoOld.getTreatmentplanCopd().getRecallFrom();
                    until = dtoOld.getTreatmentplanCopd().getRecallUntil();
                    dtoNew.getTreatmentplanCopd().setRecallFrom(from);
                    dtoNew.getTreatmentplanCopd().setRecallUntil(until);
                    break;
                case DM1:
                    from = dtoOld.getTreatmentplanDm1().getRecallFrom();
                    until = dtoOld.getTreatmentplanDm1().getRecallUntil();
                    dtoNew.getTreatmentplanDm1().setRecallFrom(from);
                    dtoNew.getTreatmentplanDm1().setRecallUntil(until);
                    break;
                case DM2:
                    from = dtoOld.getTreatmentplanDm2().getRecallFrom();
                    until = dtoOld.getTreatmentplanDm2().getRecallUntil();
                    dtoNew.getTreatmentplanDm2().setRecallFrom(from);
                    dtoNew.getTreatmentplanDm2().setRecallUntil(until);
                    break;
                case KHK:
                    from = dtoOld.getTreatmentplanKhk().getRecallFrom();
                    until = dtoOld.getTreatmentplanKhk().getRecallUntil();
                    dtoNew.getTreatmentplanKhk().setRecallFrom(from);
                    dtoNew.getTreatmentplanKhk().setRecallUntil(until);
                    break;
                default:
                    break;
            }
        }

        // Returns this controller's own map, so any change the caller makes to it is also seen by
        // later reads here.
        return internalRecallBounds;
    }

    @Override
    public void setInternalRecallBoundsForRedispatch(final HashMap<EDmpModule, String[]> infosToSet, final Collection<EDmpModule> selectedModules)
    {

        // A null or empty map does nothing. Otherwise each selected module among AB, COPD, DM1,
        // DM2 and KHK needs an entry. A stored value may be null when its date could not be
        // parsed.
        if(infosToSet != null && infosToSet.size() != 0)
        {
            for(EDmpModule modul : selectedModules)
            {
                switch(modul)
                {
                    case AB:
                        docView.getDtoDoc().getTreatmentplanAb().setRecallFrom(infosToSet.get(EDmpModule.AB)[0]);
                        docView.getDtoDoc().getTreatmentplanAb().setRecallUntil(infosToSet.get(EDmpModule.AB)[1]);
                        break;
                    case COPD:
                        docView.getDtoDoc().getTreatmentplanCopd().setRecallFrom(infosToSet.get(EDmpModule.COPD)[0]);
                        docView.getDtoDoc().getTreatmentplanCopd().setRecallUntil(infosToSet.get(EDmpModule.COPD)[1]);
                        break;
                    case DM1:
                        docView.getDtoDoc().getTreatmentplanDm1().setRecallFrom(infosToSet.get(EDmpModule.DM1)[0]);
                        docView.getDtoDoc().getTreatmentplanDm1().setRecallUntil(infosToSet.get(EDmpModule.DM1)[1]);
                        break;
                    case DM2:
                        docView.getDtoDoc().getTreatmentplanDm2().setRecallFrom(infosToSet.get(EDmpModule.DM2)[0]);
                        docView.getDtoDoc().getTreatmentplanDm2().setRecallUntil(infosToSet.get(EDmpModule.DM2)[1]);
                        break;
                    case KHK:
                        docView.getDtoDoc().getTreatmentplanKhk().setRecallFrom(infosToSet.get(EDmpModule.KHK)[0]);
                        docView.getDtoDoc().getTreatmentplanKhk().setRecallUntil(infosToSet.get(EDmpModule.KHK)[1]);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    public void setSignatureDateBounds()
    {
        setQuarterDateBounds(panel.getCldSignaturDate());
    }

    public void setSignatureDateUpperBound()
    {
        Date today = UseCalendar.getDateToday();
        // Days after today cannot be selected in the signature month view.
        this.panel.getCldSignaturDate().getMonthView().getSelectionModel().setUpperBound(today);
    }

    public void setSignatureDateLowerBound(final String date)
    {
        try
        {
            // The text is parsed with UseCalendar. Malformed text logs an error and keeps whatever
            // lower bound was set before.
            Date yesterday = UseCalendar.parseDate(date, false);
            this.panel.getCldSignaturDate().getMonthView().getSelectionModel().setLowerBound(yesterday);
        }
        catch(ParseException e)
        {
            Logger.getInstance().error(this, "Could not parse date, so the lower bounds for the signature date is not set. Date: " + date);
        }
    }

    public void updateTextAsthmaControl()
    {
        if(panel != null)
        {
            // The asthma control label is updated only when AB is among the documentation's
            // modules. Otherwise it keeps its earlier text.
            if(getDocView().getDtoDoc().getModules().contains(EDmpModule.AB))
            {
                AsthmaControlCheck asthmaControlCheck = new AsthmaControlCheck();
                String asthmaControlText = asthmaControlCheck.getAsthmaControlCheck(getDocView().getDtoDoc());
                panel.getLblAsthmaControl().setText(asthmaControlText);
            }
        }
    }

    public void setBkAnamnesisController(final BkAnamnesisController bkAnamnesisController)
    {
        this.bkAnamnesisController = bkAnamnesisController;
    }

    public void setBkVdEventsController(final BKEventsController bkVdEventsController)
    {
        this.bkVdEventsController = bkVdEventsController;
    }
}

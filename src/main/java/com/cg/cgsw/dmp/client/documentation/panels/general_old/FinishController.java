/*
 * Drives the closing step of a documentation: it owns the FinishPanel, reacts to changes of the
 * signature date and derives a recall window for each enrolled module, which it writes into the
 * documentation DTO of the view. Quarterly modules (AB, COPD, DM1, DM2, KHK) read an interval
 * index from therapy panels injected through the setters, and getInternalRecallBounds turns that
 * index into the first and last day of a later quarter. BK modules instead get a window that
 * starts at the signature date. Quarterly windows are also cached in internalRecallBounds, which
 * getAndDeleteTheInternalRecallBounds hands out and setInternalRecallBoundsForRedispatch can write
 * back into the current DTO. setModulInfo lists the completion state of each module and, when
 * every module is complete, a send deadline.
 */
package com.cg.cgsw.dmp.client.documentation.panels.general_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.panels.ab_old.AbTherapyPanel;
import com.cg.cgsw.dmp.client.documentation.panels.copd_old.CopdTherapyPanel;
import com.cg.cgsw.dmp.client.documentation.panels.dm2_old.TherapyDM2Panel;
import com.cg.cgsw.dmp.client.documentation.panels.dm_old.TherapyDMPanel;
import com.cg.cgsw.dmp.client.documentation.panels.general.IFinishController;
import com.cg.cgsw.dmp.client.documentation.panels.khk_old.KhkTherapyPanel;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

/**
 * The Controller for the finish panel of the documentation
 */
public class FinishController extends AbstractPanelController implements IFinishController {
    private FinishPanel panel;

    /**
     * Kept beside the superclass reference because it supplies the DTO and the module lists, and
     * it is disposed when the finish button fires.
     */
    private AbstractDocView docView;

    /**
     * The therapy panels are only read for the selected index of their interval combo box. COPD,
     * DM1, DM2 and KHK are dereferenced without a null check, so their setter must have run before
     * setInternalRecallBounds handles that module.
     */
    private KhkTherapyPanel khkTheraPanel;

    private AbTherapyPanel abTheraPanel;

    private TherapyDM2Panel dm2TheraPanel;

    private CopdTherapyPanel copdTheraPanel;

    private TherapyDMPanel dm1TheraPanel;

    /**
     * Read only when abTheraPanel is null. With neither set, AB passes selection -1, which yields
     * empty strings unless the date text fails to parse.
     */
    private AbTherapyPanel abOldTheraPanel;

    /**
     * Constructor
     *
     * @param docView the documentation view
     */
    public FinishController(AbstractDocView docView) {
        super(docView);
        this.docView = docView;
        // FinishPanel.initGUI calls setModulInfo back on this controller while panel is still
        // null, so that first call returns at its null guard. The text pane is filled only by
        // later calls.
        panel = new FinishPanel(this);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.cg.cgsw.dmp.client.documentation.AbstractPanelController#checkData()
     */
    @Override
    public void checkData() {
        // nothing to check on this panel
    }

    /**
     * super runs first for every event. The two checks are independent: the finish button disposes
     * the whole documentation view, and an action fired by the signature date picker itself
     * recomputes every recall window from the editor text.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);

        // Check if the SaveComplete Button is pressed and close the DocumentationWindow if its true
        if (e.getActionCommand().equals("btnSetDocFinished")) {
            docView.dispose();
        }

        // On Modification of the SignatureDate the RecallInterval must be changed
        if (e.getSource().equals(panel.getCldSignaturDate())) {
            setInternalRecallBounds();
        }

    }

    /**
     * Only focus loss on the signature editor is handled here. The recall windows are recomputed
     * first, then the raw editor text is stored as the signature of the documentation end, and the
     * panel refreshes from that. super.focusLost runs for every source afterwards, so the shared
     * help handling still happens.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(panel.getCldSignaturDate().getEditor())) {
            setInternalRecallBounds();
            // Clear the Helplabel
            help.clearHelp(help.getPanel());
            // update the Model
            docView.getDtoDoc().getDocumentationEnd()
                    .setDocumentationSignature(panel.getCldSignaturDate().getEditor().getText());

            // Update the model for the focus lost
            panel.updateHashmapFromDb();
        }
        // call the super method of DocumentationPanelController for the basic help handling
        super.focusLost(e);
    }

    @Override
    public FinishPanel getPanel() {
        return panel;
    }

    /**
     * This method selects the correct orders the strings and makes the correct calculation for (Year + x), then calls the helper classes to get the correct date
     * from the quarters.
     *
     * @param selection
     * @return a length 2 array with strings, fist array contains "from" date second "to" date, or ""-Strings if the signature dare was not set or null
     */
    private String[] getInternalRecallBounds(int selection) {
        // There are two kinds of empty result. An empty or null editor text, or selection -1,
        // gives two empty strings. A parse failure returns an array of two nulls, and callers
        // store those nulls as recall values.
        String from = "";
        String until = "";
        String[] temp = {"", ""};

        if (panel.getCldSignaturDate().getEditor().getText() != null
            && !panel.getCldSignaturDate().getEditor().getText().isEmpty()) {
            Date signatureDate;

            try {
                signatureDate = UseCalendar.parseDate(panel.getCldSignaturDate().getEditor().getText(), false);
            } catch (ParseException e) {
                Logger.getInstance().debug(this, "Error parsing SignatureDate.", e);
                return new String[2]; // no valid date to work with
            }
            // The year and quarter both come from the parsed signature date, so the window is
            // relative to the signature and not to today.
            int year = UseCalendar.getYearFromDate(signatureDate);
            int actualQuarter = UseCalendar.getActualQuarter(signatureDate);

            // Selection 0 moves to the next quarter and 1 to the quarter after that. Any index
            // above 1 throws IllegalArgumentException, so the interval combo boxes may offer at
            // most two entries.
            switch (selection) {
            case -1: // this case should not be used, but we need to handle it anyway
                return temp; // now return in error case = empty string
            case 0:
                actualQuarter = actualQuarter + 1;
                break;
            case 1:
                actualQuarter = actualQuarter + 2;
                break;
            default:
                throw new IllegalArgumentException("Selection must be between 0 and 1");
            }

            // With quarters 1 to 4 the shifted value is at most 6, so the modulo gives 1 or 2 in
            // the next year. For example, signed in quarter 4 with selection 1: 4 + 2 = 6, 6 % 4 =
            // 2, so the window is the second quarter of the following year.
            if (actualQuarter > 4) {
                actualQuarter = actualQuarter % 4;
                year += 1;
            }
            // Both strings come from the same quarter and year, so from and until always span
            // exactly one calendar quarter.
            from = UseCalendar.getQuaralStartDateString(actualQuarter, year);
            until = UseCalendar.getQuaralEndDateString(actualQuarter, year);
        }
        String[] result = new String[2];
        result[0] = from;
        result[1] = until;
        return result;
    }

    @Override
    public void setInternalRecallBounds() {
        // Walks the modules of the view. Each quarterly module caches its window in
        // internalRecallBounds and writes it to its treatment plan. BK writes only to its therapy
        // or consulting DTO and is not cached. Module values without a case are skipped, because
        // the switch has no default.
        ArrayList<EDmpModule> modules = ModuleMapping.mapIntCollection(docView.getModules());
        // Set the internal recall, but only if there is a signaturDate,
        // otherwise the fields are empty
        for (EDmpModule modul : modules) {
            String[] internalBounds = null;
            int selection = -1;
            switch (modul) {
            case AB:
                // The newer AB panel wins when both are set; the older one is the fallback.
                if (abTheraPanel != null) {
                    selection = abTheraPanel.getCmbDocIntervalAb().getSelectedIndex();
                } else if (abOldTheraPanel != null) {
                    selection = abOldTheraPanel.getCmbDocIntervalAb().getSelectedIndex();
                }
                internalBounds = getInternalRecallBounds(selection);
                internalRecallBounds.put(EDmpModule.AB, internalBounds);
                docView.getDtoDoc().getTreatmentplanAbOld().setRecallFrom(internalBounds[0]);
                docView.getDtoDoc().getTreatmentplanAbOld().setRecallUntil(internalBounds[1]);
                break;
            case COPD:
                // Throws NullPointerException if setCopdTherapyPanel was never called while COPD
                // is among the modules; the DM1, DM2 and KHK cases below have the same
                // precondition.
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
                docView.getDtoDoc().getTreatmentplanDm1Old().setRecallFrom(internalBounds[0]);
                docView.getDtoDoc().getTreatmentplanDm1Old().setRecallUntil(internalBounds[1]);

                break;
            case DM2:
                selection = dm2TheraPanel.getCmbDocIntervalDM2().getSelectedIndex();
                internalBounds = getInternalRecallBounds(selection);
                internalRecallBounds.put(EDmpModule.DM2, internalBounds);
                docView.getDtoDoc().getTreatmentplanDm2Old().setRecallFrom(internalBounds[0]);
                docView.getDtoDoc().getTreatmentplanDm2Old().setRecallUntil(internalBounds[1]);
                break;
            case KHK:
                selection = khkTheraPanel.getCmbDocIntervalKhk().getSelectedIndex();
                internalBounds = getInternalRecallBounds(selection);
                internalRecallBounds.put(EDmpModule.KHK, internalBounds);
                docView.getDtoDoc().getTreatmentplanKhkOld().setRecallFrom(internalBounds[0]);
                docView.getDtoDoc().getTreatmentplanKhkOld().setRecallUntil(internalBounds[1]);
                break;
            case BK:
                // BK windows start at the signature date instead of a later quarter. ED spans 28
                // days, while PNP and VD span 6 months. Like the quarterly modules, the date is
                // read from the editor text, so a typed date counts before the picker commits it.
                Date signatureDate = null;
                // A parse failure leaves signatureDate null, so from and until stay empty and the
                // BK recall fields of the matching sub-type are cleared.
                try {
                    signatureDate = UseCalendar.parseDate(panel.getCldSignaturDate().getEditor().getText(), false);
                } catch (ParseException e) {
                    Logger.getInstance().debug(this, "Error parsing SignatureDate.", e);
                }
                String from = "";
                String until = "";

                // The BK sub-type comes from the documentation type stored in the module state,
                // not from a panel. Only ED, PNP, VD and VD_NE write anything here.
                String modulTypeString = docView.getDtoDoc().getState(modul.getModuleNumber()).getDocumentationType();
                EDmpModuleTypeShort type = ModuleMapping.getEDmpModuleTypeShortFromString(modulTypeString);

                // set recall ED
                if (type.equals(EDmpModuleTypeShort.ED)) {
                    if (signatureDate != null && panel.getCldSignaturDate().getEditor().getText() != null
                        && !panel.getCldSignaturDate().getEditor().getText().isEmpty()) {
                        from = UseCalendar.format(signatureDate);
                        until = UseCalendar.format(UseCalendar.addDay(signatureDate, 28));
                    }
                    docView.getDtoDoc().getTherapyOtherBk().setRecallFrom(from);
                    docView.getDtoDoc().getTherapyOtherBk().setRecallUntil(until);
                }

                // set recall PNP
                if (type.equals(EDmpModuleTypeShort.PNP)) {
                    if (signatureDate != null && panel.getCldSignaturDate().getEditor().getText() != null
                        && !panel.getCldSignaturDate().getEditor().getText().isEmpty()) {
                        from = UseCalendar.format(signatureDate);
                        until = UseCalendar.format(UseCalendar.addMonth(signatureDate, 6));
                    }
                    docView.getDtoDoc().getTherapyOtherBkPnp().setRecallFrom(from);
                    docView.getDtoDoc().getTherapyOtherBkPnp().setRecallUntil(until);
                }

                // set recall VD
                if (type.equals(EDmpModuleTypeShort.VD) || type.equals(EDmpModuleTypeShort.VD_NE)) {
                    // VD and VD_NE share the consulting DTO and the same 6-month window.
                    if (signatureDate != null && panel.getCldSignaturDate().getEditor().getText() != null
                        && !panel.getCldSignaturDate().getEditor().getText().isEmpty()) {
                        from = UseCalendar.format(signatureDate);
                        until = UseCalendar.format(UseCalendar.addMonth(signatureDate, 6));
                    }
                    docView.getDtoDoc().getConsultingBkVd().setRecallFrom(from);
                    docView.getDtoDoc().getConsultingBkVd().setRecallUntil(until);
                }
                break;
            }
        }
    }

    /*
     * Recall bounds of this instance, temporarily saved and reused for the redispatch.
     */
    HashMap<EDmpModule, String[]> internalRecallBounds = new HashMap<EDmpModule, String[]>();

    /**
     * Each setter only stores the reference. The combo selection is read when
     * setInternalRecallBounds runs, so a later change in a therapy panel takes effect at the next
     * recomputation.
     */
    public void setKhkTherapyPanel(KhkTherapyPanel khkTheraPanel) {
        this.khkTheraPanel = khkTheraPanel;
    }

    public void setAbTherapyPanel(AbTherapyPanel abTheraPanel) {
        this.abTheraPanel = abTheraPanel;
    }

    public void setAbOldTherapyPanel(AbTherapyPanel abOldTheraPanel) {
        this.abOldTheraPanel = abOldTheraPanel;
    }

    public void setDm2TherapyPanel(TherapyDM2Panel dm2TheraPanel) {
        this.dm2TheraPanel = dm2TheraPanel;
    }

    public void setCopdTherapyPanel(CopdTherapyPanel copdTheraPanel) {
        this.copdTheraPanel = copdTheraPanel;
    }

    public void setDm1TherapyPanel(TherapyDMPanel dm1TheraPanel) {
        this.dm1TheraPanel = dm1TheraPanel;
    }

    /**
     * This method prints for every module of the dmp $doc the name and the state on the JTextPane
     */
    public void setModulInfo() {
        // Guards the call made while FinishPanel is still being built, before the constructor has
        // assigned panel.
        if (panel == null) {
            return;
        }

        String result = "";
        // Get document modules
        Collection<EDmpModule> modules = ModuleMapping.map(docView.getDtoDoc().getDocumentModules());
        JTextPane textPane = panel.getTxtModulState();
        // The pane is cleared first, so each call replaces the text instead of appending to it.
        textPane.setText("");
        // Starts true, so an empty module list counts as complete and still shows the deadline
        // line.
        boolean docIsComplete = true;

        StyledDocument doc = textPane.getStyledDocument();

        Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);

        // The bold style inherits from regular, which inherits from the default style, so the two
        // differ only in weight.
        Style regular = doc.addStyle("regular", def);
        Style bold = doc.addStyle("bold", regular);
        StyleConstants.setBold(bold, true);

        for (EDmpModule eDmpModule : modules) {
            // The completion state is parsed from the stored documentation state string of each
            // module.
            ECompletion state = ECompletion.getEnum(docView.getDtoDoc().getState(eDmpModule.getModuleNumber())
                    .getDocumentationState());
            // Each module adds one line of the form " - <description>  (<state>, versandbereit) ".
            // Any state other than COMPLETE adds the not-possible text instead and blocks the
            // deadline.
            result += " - ";
            result += eDmpModule.getDescription() + "  (";
            result += state.getDescription();
            // if the document is completed 100% it can be sent
            switch (state) {
            case COMPLETE:
                result += ", versandbereit";
                break;
            default:
                result += ", Versand nicht möglich";
                // if one state is unfinished than the doc can't be finished
                docIsComplete = false;
                break;
            }
            result += ") \n";

        }
        try {
            // Use StyledDocument to change FontStyle to bold, the final dispatchdate
            doc.insertString(doc.getLength(), result, regular);

            if (docIsComplete) {
                // The committed picker date is preferred. A null date falls back to parsing the
                // typed editor text, which covers a date that was typed but not yet committed.
                Date signatureDate = panel.getCldSignaturDate().getDate();
                if (signatureDate == null) {
                    String dateString = panel.getCldSignaturDate().getEditor().getText();
                    if (!dateString.isEmpty()) {
                        try {
                            signatureDate = UseCalendar.parseDate(dateString, false);
                        } catch (ParseException e) {
                            Logger.getInstance().warn(this, "Could not parse date: " + dateString);
                            // The module lines were already inserted, so only the deadline line is
                            // missing after this return.
                            return; // End Method
                        }
                    }
                }

                // The deadline is 52 days after the end of the quarter of the signature date and
                // is appended in bold. An empty editor text leaves signatureDate null when it
                // reaches this call.
                String endDate = UseCalendar.getEndOfQuarterPlusXDays(signatureDate, 52);
                String send = "\n - Die Dokumentation sollte bis spätestens " + endDate + " versendet werden.";
                doc.insertString(doc.getLength(), send, bold);
            }
        } catch (NullPointerException e1) {

            // A NullPointerException anywhere in the block is only logged as a warning, and the
            // text inserted so far stays in the pane.
            Logger.getInstance().warn(this, "Could not write correct textboxtext", e1);
        } catch (BadLocationException e) {
            Logger.getInstance().error(this, e.getMessage(), e);
        }
    }

    /**
     * Copies recall from and until of each AB, COPD, DM1, DM2 and KHK module of dtoOld into the
     * matching treatment plan of dtoNew; BK recalls are not copied. The returned map is this
     * controller's own internalRecallBounds, left in place unchanged. It reflects the modules last
     * handled by setInternalRecallBounds, not dtoOld.
     */
    @Override
    /**
     * copies the recall bounds of the old documentation to the new one and returns the internal recall bounds
     * @param dtoNew
     */
    public HashMap<EDmpModule, String[]> getAndDeleteTheInternalRecallBounds(DtoDocumentation dtoNew,
                                                                             DtoDocumentation dtoOld) {
        // from and until are overwritten in every case, so no value carries over between modules.
        Collection<EDmpModule> modules = dtoOld.getModules();
        String from = "";
        String until = "";

        for (EDmpModule modul : modules) {
            switch (modul) {
            case AB:
                from = dtoOld.getTreatmentplanAbOld().getRecallFrom();
                until = dtoOld.getTreatmentplanAbOld().getRecallUntil();
                dtoNew.getTreatmentplanAbOld().setRecallFrom(from);
                dtoNew.getTreatmentplanAbOld().setRecallUntil(until);
                break;
            case COPD:
                from = dtoOld.getTreatmentplanCopd().getRecallFrom();
                until = dtoOld.getTreatmentplanCopd().getRecallUntil();
                dtoNew.getTreatmentplanCopd().setRecallFrom(from);
                dtoNew.getTreatmentplanCopd().setRecallUntil(until);
                break;
            case DM1:
                from = dtoOld.getTreatmentplanDm1Old().getRecallFrom();
                until = dtoOld.getTreatmentplanDm1Old().getRecallUntil();
                dtoNew.getTreatmentplanDm1Old().setRecallFrom(from);
                dtoNew.getTreatmentplanDm1Old().setRecallUntil(until);
                break;
            case DM2:
                from = dtoOld.getTreatmentplanDm2Old().getRecallFrom();
                until = dtoOld.getTreatmentplanDm2Old().getRecallUntil();
                dtoNew.getTreatmentplanDm2Old().setRecallFrom(from);
                dtoNew.getTreatmentplanDm2Old().setRecallUntil(until);
                break;
            case KHK:
                from = dtoOld.getTreatmentplanKhkOld().getRecallFrom();
                until = dtoOld.getTreatmentplanKhkOld().getRecallUntil();
                dtoNew.getTreatmentplanKhkOld().setRecallFrom(from);
                dtoNew.getTreatmentplanKhkOld().setRecallUntil(until);
                break;
            }
        }
        return internalRecallBounds;
    }

    /**
     * Writes into the DTO of the current view for the modules in selectedModules, not for the keys
     * of the map. Each selected AB, COPD, DM1, DM2 or KHK module needs an entry in infosToSet,
     * because its array is indexed without a check. BK and other modules are ignored.
     */
    @Override
    public void setInternalRecallBoundsForRedispatch(HashMap<EDmpModule, String[]> infosToSet,
                                                     Collection<EDmpModule> selectedModules) {
        /* Format of infosToSet Hashmap: For each EDmpModule the recalldates are kept in a String[] (size 2) at Position 0 (from) and 1(until) */

        // Since no internal recall is needed we dont have to do anything
        if (infosToSet == null || infosToSet.size() == 0) {
            return;
        }

        // For every active EDmpModule set the recall bounds
        for (EDmpModule modul : selectedModules) {
            switch (modul) {
            case AB:
                docView.getDtoDoc().getTreatmentplanAbOld().setRecallFrom(infosToSet.get(EDmpModule.AB)[0]);
                docView.getDtoDoc().getTreatmentplanAbOld().setRecallUntil(infosToSet.get(EDmpModule.AB)[1]);
                break;
            case COPD:
                docView.getDtoDoc().getTreatmentplanCopd().setRecallFrom(infosToSet.get(EDmpModule.COPD)[0]);
                docView.getDtoDoc().getTreatmentplanCopd().setRecallUntil(infosToSet.get(EDmpModule.COPD)[1]);
                break;
            case DM1:
                docView.getDtoDoc().getTreatmentplanDm1Old().setRecallFrom(infosToSet.get(EDmpModule.DM1)[0]);
                docView.getDtoDoc().getTreatmentplanDm1Old().setRecallUntil(infosToSet.get(EDmpModule.DM1)[1]);
                break;
            case DM2:
                docView.getDtoDoc().getTreatmentplanDm2Old().setRecallFrom(infosToSet.get(EDmpModule.DM2)[0]);
                docView.getDtoDoc().getTreatmentplanDm2Old().setRecallUntil(infosToSet.get(EDmpModule.DM2)[1]);
                break;
            case KHK:
                docView.getDtoDoc().getTreatmentplanKhkOld().setRecallFrom(infosToSet.get(EDmpModule.KHK)[0]);
                docView.getDtoDoc().getTreatmentplanKhkOld().setRecallUntil(infosToSet.get(EDmpModule.KHK)[1]);
                break;
            }
        }
    }

    /**
     * Setting today as the upper bound of the month view selection keeps the picker from selecting
     * a future date.
     */
    public void setSignatureDateUpperBound() {
        Date today = UseCalendar.getDateToday();
        panel.getCldSignaturDate().getMonthView().getSelectionModel().setUpperBound(today);
    }

    /**
     * Sets the parsed date as the lowest selectable date of the month view. On a parse failure the
     * error is logged and the previous bound stays in force.
     */
    public void setSignatureDateLowerBound(String date) {
        Date yesterday;
        try {
            yesterday = UseCalendar.parseDate(date, false);
            panel.getCldSignaturDate().getMonthView().getSelectionModel().setLowerBound(yesterday);
        } catch (ParseException e) {
            Logger.getInstance().error(this,
                                       "Could not parse date, so the lower bounds for the signature date is not set. Date: "
                                               + date);
            // do not alter anything
        }
    }

}

package com.cg.cgsw.dmp.client.documentation.panels.copd_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.registers.ITherapyController;
import com.cg.cgsw.dmp.client.documentation.registers.MMSyncroniser;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComboBox;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Controller class for {@link CopdTherapyPanel}.
 */
public class CopdTherapyController extends AbstractPanelController implements ITherapyController {
    private CopdTherapyPanel panel;
    /**
     * Starts true so that tryToSuggestADate does nothing until checkData has run once; a date is
     * only suggested after that.
     */
    private boolean firstInit = true;
    private AbstractDocView docView;
    private MMSyncroniser mmSyncroniser;

    /**
     * Default constructor.
     *
     * @param docView {@link AbstractDocView} instance that holds this controller.
     */
    public CopdTherapyController(AbstractDocView docView) {
        super(docView);
        panel = new CopdTherapyPanel(this);
        this.docView = docView;
    }


    /**
     * Marks the end of the first initialisation, so dates may be suggested from now on.
     */
    @Override
    public void checkData() {
        firstInit = false;
    }

    /**
     * Getter for this classes {@link CopdTherapyPanel} instance.
     *
     * @return {@link CopdTherapyPanel} instance inside this controller.
     */
    @Override
    public CopdTherapyPanel getPanel() {
        return panel;
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        // Only the interval combo box triggers a sync and a suggestion; super.actionPerformed has
        // already handled the event for every source.
        if (e.getSource().equals(panel.getCmbDocIntervalCopd())) {
            // Other multimorbid panels take over this interval first; after that this panel's own
            // date is suggested from it.
            mmSyncroniser.syncIntervallAcrossMultimorbidePanels(this);
            tryToSuggestADate();
        }
    }

    @Override
    public void tryToSuggestADate() {
        if (!firstInit) {
            suggestDate();
            // Runs only after a new date has been suggested, so the finish controller's recall
            // bounds follow the latest recall date.
            docView.getFinishController().setInternalRecallBounds();
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Only the picker's text editor is handled here. Its text is parsed into the picker and its
        // date goes into the DTO as the recall date, and all other focus sources go to super.
        if (e.getSource().equals(panel.getClddateForNextDocCopd().getEditor())) {
            docView.getDtoDoc().getTreatmentplanCopd().setRecallDate(
                    getRecallDate(panel.getClddateForNextDocCopd()));
            mmSyncroniser.syncNextDateAcrossMultimorbidePanels(this);
        } else {
            super.focusLost(e);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        super.mouseReleased(e);
        if (e.getSource().equals(panel.getCmbDocIntervalCopd())) {
            // This calls suggestDate directly, so unlike tryToSuggestADate it also runs while
            // firstInit is still true.
            suggestDate();
        }
    }

    /**
     * Suggests date for next doc.
     */
    @Override
    public void suggestDate() {
        // This is -1 while no interval is chosen, and that value is passed on unchanged.
        int selection = panel.getCmbDocIntervalCopd().getSelectedIndex();
        String crateDateString = docView.getDtoDoc().getAdminState().getLatestCreated();
        Date sugestedDate = suggestDate(selection, crateDateString);
        panel.getClddateForNextDocCopd().setDate(sugestedDate);
        // The DTO stores the date as text with a two-digit day, a two-digit month and a four-digit
        // year, separated by dots.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        String dateString = dateFormat.format(sugestedDate);
        docView.getDtoDoc().getTreatmentplanCopd().setRecallDate(dateString);
    }

    @Override
    public JComboBox getIntervall() {
        return panel.getCmbDocIntervalCopd();
    }

    @Override
    public JXDatePicker getNextDocDate() {
        return panel.getClddateForNextDocCopd();
    }

    @Override
    public void setMultimorbideSyncroniser(MMSyncroniser mmSyncroniser) {
        this.mmSyncroniser = mmSyncroniser;
    }
}

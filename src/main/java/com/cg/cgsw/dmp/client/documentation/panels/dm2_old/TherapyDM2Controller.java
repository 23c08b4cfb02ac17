/*
 * Handles the old DM2 therapy panel: the letter checkboxes, two retina-analysis boxes that block
 * each other, and the documentation interval with its next-documentation date. Changing the
 * interval combo syncs the interval through the MMSyncroniser. Once checkData has run, it also
 * suggests a recall date, which is shown in the date picker and stored in the treatment plan as
 * dd.MM.yyyy text. A date typed into the picker is stored and synced the same way when the editor
 * loses focus. setMultimorbideSyncroniser must be called before either sync path is used.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm2_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.panels.khk.KhkTherapyController;
import com.cg.cgsw.dmp.client.documentation.registers.ITherapyController;
import com.cg.cgsw.dmp.client.documentation.registers.MMSyncroniser;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.jdesktop.swingx.JXDatePicker;

public class TherapyDM2Controller extends AbstractPanelController implements ITherapyController {

    /**
     * Visuals
     */
    private TherapyDM2Panel panel;
    /**
     * Stays true until the first checkData. While it is true, tryToSuggestADate does nothing,
     * although mouseReleased still calls suggestDate directly.
     */
    private boolean firstInit = true;
    private AbstractDocView docView;
    private KhkTherapyController khkTheraCont;
    /**
     * Set through setMultimorbideSyncroniser. The sync calls pass this controller to it as the
     * argument.
     */
    private MMSyncroniser mmSyncroniser;

    public TherapyDM2Controller(final AbstractDocView docView) {
        super(docView);
        panel = new TherapyDM2Panel(this);
        this.docView = docView;
    }

    @Override
    public void checkData() {
        // Reapplies the enable and disable rules for whichever boxes are already ticked; boxes
        // that are not ticked are left as they are.
        if (panel.getCbbLetterNo().isSelected()) {
            checkNoLetter();
        }
        if (panel.getCbbRetinaAnalyseFinished().isSelected()) {
            checkRenalFinished();
        }
        if (panel.getCbbRetinaAnalyseNotFinished().isSelected()) {
            checkRenalNotFinished();
        }
        // From here on, interval changes may suggest dates.
        firstInit = false;
    }

    @Override
    public TherapyDM2Panel getPanel() {
        return panel;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        super.actionPerformed(e);
        if (e.getActionCommand().equals("THERAPY_LETTER_NO")) {
            checkNoLetter();
        }

        if (e.getActionCommand().equals("THERAPY_RENAL_FINISHED")) {
            checkRenalFinished();
        }

        if (e.getActionCommand().equals("THERAPY_RENAL_NOTFINISHED")) {
            checkRenalNotFinished();
        }

        // Interval changes are recognised by their source, not by command. The interval is synced
        // to the other panels before the date is suggested.
        if (e.getSource().equals(panel.getCmbDocIntervalDM2())) {
            mmSyncroniser.syncIntervallAcrossMultimorbidePanels(this);
            tryToSuggestADate();
        }
    }

    @Override
    public void tryToSuggestADate() {
        if (!firstInit) {
            suggestDate();
            // After a date has been suggested, the finish controller's internal recall bounds are
            // recomputed. The direct suggestDate call in mouseReleased skips this step.
            docView.getFinishController().setInternalRecallBounds();
        }
    }

    private void checkNoLetter() {
        final boolean selection = panel.getCbbLetterNo().isSelected();
        final Component[] components = panel.getPnlLetter().getComponents();
        if (selection) {
            // Every JCheckBox in the letter panel is cleared, stored through callSetAndFormat and
            // disabled. The ClassCastException raised for any other component is swallowed.
            for (final Component component : components) {
                try {
                    final JCheckBox checkbox = (JCheckBox) component;
                    checkbox.setSelected(false);
                    callSetAndFormat(checkbox);
                    checkbox.setEnabled(false);
                } catch (final Exception e) {
                    // components that are not checkboxes are skipped
                }
            }
            // The letter-no box is restored afterwards, since the loop clears and disables it too
            // if it sits in the same panel.
            panel.getCbbLetterNo().setSelected(true);
            callSetAndFormat(panel.getCbbLetterNo());
            panel.getCbbLetterNo().setEnabled(true);
            panel.getCbbLetterNo().requestFocus();
        } else {
            // Unticking letter-no only re-enables the boxes; their earlier ticks are not restored.
            for (final Component component : components) {
                try {
                    final JCheckBox checkbox = (JCheckBox) component;
                    checkbox.setEnabled(true);
                } catch (final Exception e) {
                    // components that are not checkboxes are skipped
                }
            }
        }
        formatFields(panel.getCbbLetterNo());
    }

    private void checkRenalFinished() {
        final boolean selection = panel.getCbbRetinaAnalyseFinished().isSelected();
        // While one retina-analysis box is ticked, the other is disabled, and unticking it
        // re-enables the other.
        if (selection) {
            panel.getCbbRetinaAnalyseNotFinished().setEnabled(false);
        } else {
            panel.getCbbRetinaAnalyseNotFinished().setEnabled(true);
        }
    }

    private void checkRenalNotFinished() {
        final boolean selection = panel.getCbbRetinaAnalyseNotFinished().isSelected();
        if (selection) {
            panel.getCbbRetinaAnalyseFinished().setEnabled(false);
        } else {
            panel.getCbbRetinaAnalyseFinished().setEnabled(true);
        }
    }

    @Override
    public void focusLost(final FocusEvent e) {
        // The editor's text is parsed into the picker and its date is stored as dd.MM.yyyy. For this
        // source the base class's focusLost is not called.
        if (e.getSource().equals(panel.getClddateForNextDocDM2().getEditor())) {
            docView.getDtoDoc().getTreatmentplanDm2Old()
                    .setRecallDate(getRecallDate(panel.getClddateForNextDocDM2()));
            mmSyncroniser.syncNextDateAcrossMultimorbidePanels(this);
        } else {
            super.focusLost(e);
        }
    }

    @Override
    public void mouseReleased(final MouseEvent e) {
        super.mouseReleased(e);
        if (e.getSource().equals(panel.getCmbDocIntervalDM2())) {
            suggestDate();
        }
    }

    @Override
    public void suggestDate() {
        // The combo index and the document's latest creation date string feed the inherited
        // suggestDate(int, String). The result goes to the picker and also, formatted as
        // dd.MM.yyyy, to the DTO, because setDate raises no focus event that would store it
        // through focusLost.
        final int selection = panel.getCmbDocIntervalDM2().getSelectedIndex();
        final String crateDateString = docView.getDtoDoc().getAdminState().getLatestCreated();
        final Date sugestedDate = suggestDate(selection, crateDateString);
        panel.getClddateForNextDocDM2().setDate(sugestedDate);
        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        final String dateString = dateFormat.format(sugestedDate);
        docView.getDtoDoc().getTreatmentplanDm2Old().setRecallDate(dateString);
    }

    @Override
    public void setMultimorbideSyncroniser(final MMSyncroniser mmSyncroniser) {
        this.mmSyncroniser = mmSyncroniser;
    }

    @Override
    public JComboBox getIntervall() {
        // These ITherapyController accessors expose the interval combo and the date picker to
        // callers that hold this controller, such as the synchroniser.
        return panel.getCmbDocIntervalDM2();
    }

    @Override
    public JXDatePicker getNextDocDate() {
        return panel.getClddateForNextDocDM2();
    }
}

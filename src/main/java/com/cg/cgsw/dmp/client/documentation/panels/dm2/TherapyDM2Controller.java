package com.cg.cgsw.dmp.client.documentation.panels.dm2;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.registers.ITherapyController;
import com.cg.cgsw.dmp.client.documentation.registers.MMSyncroniser;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.jdesktop.swingx.JXDatePicker;

public class TherapyDM2Controller extends AbstractPanelController implements
        ITherapyController {

    private TherapyDM2Panel panel; /** Enzelne View fuer diese Panel */
    private AbstractDocView docView; /** Verknueft die Views */
    private boolean firstInit = true;
    private MMSyncroniser mmSyncroniser;

    public TherapyDM2Controller(AbstractDocView docView) {
        super(docView);
        this.docView = docView;
        panel = new TherapyDM2Panel(this);
    }

    @Override
    public void checkData() {
        // Only the checked boxes are evaluated here, because each check method also handles the
        // unchecked state when called from a click. The hospitalization check always runs since it
        // covers both states itself.
        if (panel.getCbbLetterNo().isSelected()) {
            checkNoLetter();
        }

        if(panel.getCbbRetinaAnalyseFinished().isSelected()){
            checkRenalFinished();
        }

        if(panel.getCbbRetinaAnalyseNotFinished().isSelected()){
            checkRenalNotFinished();
        }

        checkHospitalized();

        // Date suggestions stay off until this first data check has run, so loading stored data
        // does not overwrite a saved recall date.
        firstInit = false;
    }

    /**
     * Returns the panel of this controller.
     * @return reference to the panel
     */
    @Override
    public TherapyDM2Panel getPanel() {
        return panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        super.actionPerformed(e);

        JCheckBox cbbHospitalizationYes = panel.getCbbHospitalizationYes();
        JCheckBox cbbHospitalizationNo = panel.getCbbHospitalizationNo();

        if (e.getSource().equals(cbbHospitalizationYes) || e.getSource().equals(cbbHospitalizationNo))
            checkHospitalized();

        if (e.getActionCommand().equals("THERAPY_LETTER_NO")) {
            checkNoLetter();
        }

        if(e.getActionCommand().equals("THERAPY_RENAL_FINISHED")){
            checkRenalFinished();
        }

        if(e.getActionCommand().equals("THERAPY_RENAL_NOTFINISHED")){
            checkRenalNotFinished();
        }

        if (e.getSource().equals(panel.getCmbDocIntervalDM2())) {
            // mmSyncroniser is null until setMultimorbideSyncroniser is called, so it must be set
            // before the interval combo or the date editor fires an event. The interval is synced
            // before the date is suggested.
            mmSyncroniser.syncIntervallAcrossMultimorbidePanels(this);
            tryToSuggestADate();
        }
    }

    @Override
    public void tryToSuggestADate() {
        // only after the initial data check has run
        if (!firstInit) {
            suggestDate();
            docView.getFinishController().setInternalRecallBounds();
        }
    }

    /**
     * Writes an edited next documentation date into the DTO and syncs it across the
     * multimorbid panels; all other components are handled by the superclass.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(panel.getClddateForNextDocDM2().getEditor())) {
            // The editor text is parsed into the picker and its date is stored as dd.MM.yyyy.
            docView.getDtoDoc().getTreatmentplanDm2().setRecallDate(getRecallDate(panel.getClddateForNextDocDM2()));
            mmSyncroniser.syncNextDateAcrossMultimorbidePanels(this);
        } else {
            super.focusLost(e);
        }
    }

    /**
     * Suggests a new date when the mouse is released on the interval combo box.
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        super.mouseReleased(e);
        if (e.getSource().equals(panel.getCmbDocIntervalDM2())) {
            // Unlike tryToSuggestADate, this ignores firstInit and does not update the internal
            // recall bounds.
            suggestDate();
        }
    }

    /**
     * Suggests the next documentation date from the selected DM2 interval and
     * writes it into the date picker and the DTO.
     */
    @Override
    public void suggestDate() {
        int selection = panel.getCmbDocIntervalDM2().getSelectedIndex();
        String crateDateString = docView.getDtoDoc().getAdminState().getLatestCreated();
        Date sugestedDate = suggestDate(selection, crateDateString);

        // write the new date
        panel.getClddateForNextDocDM2().setDate(sugestedDate);

        // set the next date to write it into the DTO
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

        String dateString = dateFormat.format(sugestedDate);

        docView.getDtoDoc().getTreatmentplanDm2().setRecallDate(dateString);
    }

    /** No letter was chosen
     *
     */
    private void checkNoLetter() {
        boolean selection = panel.getCbbLetterNo().isSelected();
        // The letter panel holds the "no letter" box itself as well as the letter boxes.
        Component components[] = panel.getPnlLetter().getComponents();

        if (selection) {
            // catching the components and cast them to JCheckBoxes and disable all of them
            for (Component component : components) {
                try {
                    // catch the component and try to cast to JCheckBox
                    JCheckBox checkbox = (JCheckBox) component;
                    // The box is unchecked before callSetAndFormat so the DTO receives the cleared
                    // value.
                    checkbox.setSelected(false);
                    callSetAndFormat(checkbox); // update the dto
                    checkbox.setEnabled(false);
                } catch (Exception e) {
                    // do nothing, this component is not a JCheckBox
                }
            }
            // set the keine cb (cbbLatterNo)
            panel.getCbbLetterNo().setSelected(true);
            callSetAndFormat(panel.getCbbLetterNo());
            panel.getCbbLetterNo().setEnabled(true);
            panel.getCbbLetterNo().requestFocus();

        } else { // enable all JCheckBoxes again
            for (Component component : components) {
                try {
                    // catch the component and try to cast to JCheckBox
                    JCheckBox checkbox = (JCheckBox) component;
                    checkbox.setEnabled(true);
                } catch (Exception e) {
                    // do nothing, this component is not a JCheckBox
                }
            }
        }
        // format the fields
        formatFields(panel.getCbbLetterNo());
    }

    /** User has chosen "Ja" for retina analyse finished -> disable the other retina part (aka the "No")
     */
    private void checkRenalFinished() {
        boolean selection = panel.getCbbRetinaAnalyseFinished().isSelected();

        // Disabling the opposite box keeps "finished" and "not finished" from both being chosen.
        if (selection) {
            panel.getCbbRetinaAnalyseNotFinished().setEnabled(false);
        } else {
            panel.getCbbRetinaAnalyseNotFinished().setEnabled(true);
        }
    }

    /**
     * When "no" is selected for hospitalization, clears and disables the "yes" and
     * "occasioned" boxes; otherwise enables them.
     */
    private void checkHospitalized() {
        JCheckBox cbbHospitalizationNo = panel.getCbbHospitalizationNo();
        JCheckBox cbbHospitalizationYes = panel.getCbbHospitalizationYes();

        JCheckBox cbbHospitalizationOccasioned = panel.getCbbHospitalizationOccasioned();

        boolean selection = cbbHospitalizationNo.isSelected();

        // When "no" is checked, "yes" and "occasioned" are cleared in both the view and the DTO
        // before they are disabled.
        if (selection) {
            cbbHospitalizationYes.setSelected(false);
            callSetAndFormat(cbbHospitalizationYes);
            cbbHospitalizationOccasioned.setSelected(false);
            callSetAndFormat(cbbHospitalizationOccasioned);
        }

        cbbHospitalizationYes.setEnabled(!selection);
        cbbHospitalizationOccasioned.setEnabled(!selection);
    }

    /** User has chosen "Ja" for retina analyse not finished -> disable the other retina part (aka the
     * "Ja")
     */
    private void checkRenalNotFinished() {
        boolean selection = panel.getCbbRetinaAnalyseNotFinished().isSelected();

        if (selection) {
            panel.getCbbRetinaAnalyseFinished().setEnabled(false);
        } else {
            panel.getCbbRetinaAnalyseFinished().setEnabled(true);
        }
    }

	@Override
	public void setMultimorbideSyncroniser(MMSyncroniser mmSyncroniser) {
		this.mmSyncroniser = mmSyncroniser;
	}

	@Override
	public JComboBox getIntervall() {
		return panel.getCmbDocIntervalDM2();
	}

	@Override
	public JXDatePicker getNextDocDate() {
		return panel.getClddateForNextDocDM2();
	}

    /**
     * Should we show the retina test? Should be shown in case if the in the DTO
     * the eyetest is required. So if the (VD) flag is set
     */
    public boolean shouldShowRetinaTest() {
        DtoDocumentation dtoDoc = docView.getDtoDoc();
        // Returns true only when the VD flag of the DM2 module state is set.
        return dtoDoc.getState(EDmpModule.DM2).isVd();
    }
}

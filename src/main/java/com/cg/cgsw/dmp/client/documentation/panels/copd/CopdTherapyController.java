/*
 * Drives the COPD therapy documentation panel: it decides which answers are mandatory from the
 * smoker flag, module type, COPD module state and recertification check, and it proposes a recall
 * date from the selected documentation interval. A change of the interval combo is passed to the
 * multimorbidity synchroniser and then triggers a date suggestion. A date typed into the picker's
 * editor is stored on the treatment plan and synchronised the same way. setMultimorbideSyncroniser
 * must be called before either event, since both use the synchroniser without a null check, and
 * tryToSuggestADate does nothing until checkData has run once.
 */
package com.cg.cgsw.dmp.client.documentation.panels.copd;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.panels.general.DocumentationChangedObserver;
import com.cg.cgsw.dmp.client.documentation.registers.ITherapyController;
import com.cg.cgsw.dmp.client.documentation.registers.MMSyncroniser;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComboBox;

import org.jdesktop.swingx.JXDatePicker;

public class CopdTherapyController extends AbstractPanelController implements ITherapyController, DocumentationChangedObserver {

    private CopdTherapyPanel panel;
    /**
     * Stays true until checkData runs; while true, tryToSuggestADate does nothing, so no recall
     * date is written before the mandatory fields are first set.
     */
    private boolean firstInit = true;
    /**
     * Gives access to the documentation DTO (anamnesis, module states, treatment plan) and to the
     * finish controller.
     */
    private AbstractDocView docView;
    /**
     * Null until setMultimorbideSyncroniser is called; actionPerformed and focusLost dereference
     * it directly.
     */
    private MMSyncroniser mmSyncroniser;

    public CopdTherapyController(final AbstractDocView docView) {
        super(docView);
        this.panel = new CopdTherapyPanel(this);
        this.docView = docView;
    }

    /**
     * Sets the mandatory fields and ends the initial phase, so that dates may be suggested afterwards.
     */
    @Override
    public void checkData() {
        setMandatoryFields();
        this.firstInit = false;
    }


    @Override
    public CopdTherapyPanel getPanel() {
        return this.panel;
    }


    @Override
    public void actionPerformed(final ActionEvent e) {
        // Inherited handling runs first, for every source, before the interval-specific steps
        // below.
        super.actionPerformed(e);

        if (e.getSource().equals(this.panel.getCmbDocIntervalCopd())) {
            // The interval is first copied to the other multimorbidity panels, then this panel
            // suggests its own date, which is skipped while firstInit is still true.
            this.mmSyncroniser.syncIntervallAcrossMultimorbidePanels(this);
            tryToSuggestADate();
        }
    }


    /**
     * Highlighting and forcing choices regarding the conditions
     */
    public void setMandatoryFields() {
        if (this.panel != null) {

            // Briefing answers are marked mandatory only when the document fails the COPD 2024-02
            // recertification check; otherwise they are left untouched.
            if (!NewRecertificationHelper.isCOPD_2024_02(this.docView.getDtoDoc())) {

                this.panel.isMandatory(this.panel.getRbbBriefingYes(), this.panel.getPnlBriefing());
                this.panel.isMandatory(this.panel.getRbbBriefingNo(), this.panel.getPnlBriefing());
                formatFields(this.panel.getRbbBriefingYes());
                formatFields(this.panel.getRbbBriefingNo());
            }


            // For a current smoker, both tobacco recommendations become mandatory. The
            // participation combo is also required and formatted unless the module type is ED, in
            // which case it is disabled instead.
            if (this.docView.getDtoDoc().getAnamnesisAll().isSmoker()) {
                // Wenn aktueller Raucher

                this.panel.isMandatory(this.panel.getRbbRecommendationGiveUpTobaccoNo(), this.panel.getPnlRecommendationGiveUpTobacco());
                this.panel.isMandatory(this.panel.getRbbRecommendationGiveUpTobaccoYes(), this.panel.getPnlRecommendationGiveUpTobacco());

                this.panel.isMandatory(this.panel.getRbbRecommendationTobaccoProgramNo(), this.panel.getPnlRecommendationTobaccoProgram());
                this.panel.isMandatory(this.panel.getRbbRecommendationTobaccoProgramYes(), this.panel.getPnlRecommendationTobaccoProgram());

                if (this.panel.getModuleType() != EDmpModuleTypeShort.ED) {
                    this.panel.isMandatory(this.panel.getCmbTobaccoProgramParticipated());
                }

                formatFields(this.panel.getRbbRecommendationGiveUpTobaccoNo());
                formatFields(this.panel.getRbbRecommendationGiveUpTobaccoYes());
                formatFields(this.panel.getRbbRecommendationTobaccoProgramNo());
                formatFields(this.panel.getRbbRecommendationTobaccoProgramYes());

                if (this.panel.getModuleType() != EDmpModuleTypeShort.ED) {
                    callSetAndFormat(this.panel.getCmbTobaccoProgramParticipated());
                } else {
                    this.panel.getCmbTobaccoProgramParticipated().setEnabled(false);
                }
            } else {
                // Nicht-Raucher/Ex-Raucher


                this.panel.getPnlRecommendationGiveUpTobacco().setBackground(this.viewinit.getColors()[2]);
                this.panel.getPnlRecommendationTobaccoProgram().setBackground(this.viewinit.getColors()[2]);

                // Non-smokers and ex-smokers get both recommendation panels painted with colour 2
                // above, all five tobacco fields lose their mandatory mark here, and the combo is
                // reformatted with colour 0.
                this.panel.delMandatory(this.panel.getRbbRecommendationGiveUpTobaccoNo());
                this.panel.delMandatory(this.panel.getRbbRecommendationGiveUpTobaccoYes());

                this.panel.delMandatory(this.panel.getRbbRecommendationTobaccoProgramNo());
                this.panel.delMandatory(this.panel.getRbbRecommendationTobaccoProgramYes());

                this.panel.delMandatory(this.panel.getCmbTobaccoProgramParticipated());
                formatGroup(this.panel.getCmbTobaccoProgramParticipated(), this.viewinit.getColors()[0]);
            }

            // The body-training recommendation is mandatory whatever the smoking status.
            this.panel.isMandatory(this.panel.getRbbRecommendationBodyTrainingNo(), this.panel.getPnlRecommendationBodyTraining());
            this.panel.isMandatory(this.panel.getRbbRecommendationBodyTrainingYes(), this.panel.getPnlRecommendationBodyTraining());
            formatFields(this.panel.getRbbRecommendationBodyTrainingNo());
            formatFields(this.panel.getRbbRecommendationBodyTrainingYes());

            // if ModuleParticipition is EdOnly stay disabled
            if (this.docView.getDtoDoc().getState(EDmpModule.COPD.getModuleNumber()) != null && this.docView.getDtoDoc().getState(EDmpModule.COPD.getModuleNumber()).isEdOnly()) {
                // This runs last, so an EdOnly COPD state disables the participation combo and its
                // label even if the smoker branch enabled or formatted it; a null state skips this
                // step.
                this.panel.getCmbTobaccoProgramParticipated().setEnabled(false);
                this.panel.getLblTobaccoProgramParticipated().setEnabled(false);
            }
        }
    }



    /**
     * If the Intervall was set somwhere in Documentation, then this method could be triggered.
     */
    @Override
    public void tryToSuggestADate() {
        if (!this.firstInit) {
            suggestDate();
            // After a new date is set, the finish controller recomputes its internal recall bounds
            // so they reflect it.
            this.docView.getFinishController().setInternalRecallBounds();
        }
    }


    @Override
    public void focusLost(final FocusEvent e) {

        // The editor text is parsed into the picker and its date is stored as dd.MM.yyyy, and the
        // return skips the inherited focus handling for this field.
        if (e.getSource().equals(this.panel.getClddateForNextDocCopd().getEditor())) {
            this.docView.getDtoDoc().getTreatmentplanCopd().setRecallDate(getRecallDate(this.panel.getClddateForNextDocCopd()));
            // The date is saved to the DTO before syncing, so the other panels receive the value
            // just typed.
            this.mmSyncroniser.syncNextDateAcrossMultimorbidePanels(this);
            return;
        } else {
            super.focusLost(e);
        }
    }

    @Override
    public void mouseReleased(final MouseEvent e) {
        super.mouseReleased(e);
        if (e.getSource().equals(this.panel.getCmbDocIntervalCopd())) {
            // A mouse release on the interval combo suggests a date directly, without the
            // firstInit guard, the synchroniser or the recall-bounds update used in
            // actionPerformed.
            suggestDate();
        }
    }


    /**
     * schlägt einen Wiedervorlagetermin vor
     */
    @Override
    public void suggestDate() {
        // getSelectedIndex returns -1 when nothing is selected; the index and the latest creation
        // date string go to the inherited two-argument suggestDate.
        int selection = this.panel.getCmbDocIntervalCopd().getSelectedIndex();
        String crateDateString = this.docView.getDtoDoc().getAdminState().getLatestCreated();

        // Calculate the next appointment date
        Date sugestedDate = suggestDate(selection, crateDateString);
        // The picker and the treatment plan receive the same date; storing it as dd.MM.yyyy keeps
        // the DTO in the same format that focusLost writes.
        this.panel.getClddateForNextDocCopd().setDate(sugestedDate);
        // Convert the Date to a string in the desired format dd.MM.yyyy
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        String dateString = dateFormat.format(sugestedDate);
        this.docView.getDtoDoc().getTreatmentplanCopd().setRecallDate(dateString);
    }


    @Override
    public JComboBox getIntervall() {
        return this.panel.getCmbDocIntervalCopd();
    }


    @Override
    public JXDatePicker getNextDocDate() {
        return this.panel.getClddateForNextDocCopd();
    }


    @Override
    public void setMultimorbideSyncroniser(final MMSyncroniser mmSyncroniser) {
        this.mmSyncroniser = mmSyncroniser;
    }

    @Override
    public void update() {
        // Re-runs the mandatory-field rules whenever the documentation reports a change, so a new
        // smoker flag or COPD module state is reflected in the panel.
        setMandatoryFields();
    }

}

/*
 * Controls a Swing panel for documenting adjuvant treatment by keeping its checkboxes and a
 * continuation combo box in step with the document's adjuvant data object. The constructor reads
 * the five continuation texts from the documentation resources, picking a variant for two of them
 * when NewRecertificationHelper.isBK_2024_04 holds, and then builds the panel. checkData fills the
 * continuation combo box from the stored value and hands every checkbox to the inherited
 * formatting helpers. actionPerformed makes the DXA and side-effect checkboxes behave as exclusive
 * groups and asks the data object to recompute its state before reformatting. keyReleased clears
 * the continuation on Delete or Backspace.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.utilities.api.IResourceReader;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;

public class BkAdjuvantTreatmentController extends AbstractPanelController implements KeyListener {

    private BkAdjuvantTreatmentPanel panel;
    /**
     * These five texts are both the combo box items and the values compared with the stored
     * continuation in setContinuation, so they must match the stored text exactly.
     */
    private final String BK_ADJUVANT_CONTINUATION_CANCEL_LESS_THAN_5;
    private final String BK_ADJUVANT_CONTINUATION_FINISHED_AFTER_5;
    private final String BK_ADJUVANT_CONTINUATION_IN_PROGRESS_LESS_THAN_5;
    private final String BK_ADJUVANT_CONTINUATION_IN_PROGRESS_MORE_THAN_5;
    private final String BK_ADJUVANT_CONTINUATION_NONE;

    public BkAdjuvantTreatmentController(final AbstractDocView docView) {
        super(docView);
        final IResourceReader resourceReader = viewinit.getDocumentation();
        this.BK_ADJUVANT_CONTINUATION_CANCEL_LESS_THAN_5 = resourceReader.getValue("BK_ADJUVANT_CONTINUATION_CANCEL_LESS_THAN_5");
        // Only the "finished after 5" and "in progress more than 5" texts change with the
        // document's variant; the other three keys are the same in both branches.
        if (NewRecertificationHelper.isBK_2024_04(docView.getDtoDoc())) {
            this.BK_ADJUVANT_CONTINUATION_FINISHED_AFTER_5 = resourceReader.getValue("BK_ADJUVANT_CONTINUATION_FINISHED_AFTER_5_2024");
            this.BK_ADJUVANT_CONTINUATION_IN_PROGRESS_MORE_THAN_5 = resourceReader.getValue("BK_ADJUVANT_CONTINUATION_IN_PROGRESS_MORE_THAN_5_2024");
        } else {
            this.BK_ADJUVANT_CONTINUATION_FINISHED_AFTER_5 = resourceReader.getValue("BK_ADJUVANT_CONTINUATION_FINISHED_AFTER_5");
            this.BK_ADJUVANT_CONTINUATION_IN_PROGRESS_MORE_THAN_5 = resourceReader.getValue("BK_ADJUVANT_CONTINUATION_IN_PROGRESS_MORE_THAN_5");
        }
        this.BK_ADJUVANT_CONTINUATION_IN_PROGRESS_LESS_THAN_5 = resourceReader.getValue("BK_ADJUVANT_CONTINUATION_IN_PROGRESS_LESS_THAN_5");
        this.BK_ADJUVANT_CONTINUATION_NONE = resourceReader.getValue("BK_ADJUVANT_CONTINUATION_NONE");
        // The panel gets this controller only after all five final texts are assigned.
        this.panel = new BkAdjuvantTreatmentPanel(this);

    }

    @Override
    public void checkData() {
        // The five CAET checkboxes are processed before the continuation, DXA and side-effect
        // groups; the DXA and side-effect methods first let the data object recompute its state.
        callSetAndFormat(panel.getChbCAETAromataseInhibitors());
        callSetAndFormat(panel.getChbCAETTamoxifen());
        callSetAndFormat(panel.getChbCAETOthers());
        callSetAndFormat(panel.getChbCAETNone());
        callSetAndFormat(panel.getChbCAETEndocrineTherapyPlanned());
        setContinuation();
        checkDXA();
        checkSideEffects();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        // Any command with this prefix, meaning any CAET checkbox, refreshes both the side-effect
        // and DXA groups.
        if (e.getActionCommand().startsWith("chbCAET")) {
            checkSideEffects();
            checkDXA();
        }

        if (e.getActionCommand().equals("cbbDXANotNormal")
            || e.getActionCommand().equals("cbbDXANormal")
            || e.getActionCommand().equals("cbbDXAUnknown")) {
            // The branch runs on the command alone, so unchecking a box also clears its siblings.
            // setSelected fires no ActionEvent, so clearing siblings does not re-enter this
            // method.
            if (e.getActionCommand().equals("cbbDXANotNormal")) {
                panel.getCbbDXANormal().setSelected(false);
                panel.getCbbDXAUnknown().setSelected(false);
            } else if (e.getActionCommand().equals("cbbDXANormal")) {
                panel.getCbbDXANotNormal().setSelected(false);
                panel.getCbbDXAUnknown().setSelected(false);
            }
            // This is a separate if rather than else-if, but the commands are distinct, so at most
            // one of the three branches runs.
            if (e.getActionCommand().equals("cbbDXAUnknown")) {
                panel.getCbbDXANormal().setSelected(false);
                panel.getCbbDXANotNormal().setSelected(false);
            }
            checkDXA();
        }

        // The five side-effect checkboxes act like a radio group, so choosing one clears the other
        // four before the data object recomputes.
        if (e.getActionCommand().equals("cbbSideEffectsNo")
            || e.getActionCommand().equals("cbbSideEffectsNoAffliction")
            || e.getActionCommand().equals("cbbSideEffectsMediumAffliction")
            || e.getActionCommand().equals("cbbSideEffectsStrongAffliction")
            || e.getActionCommand().equals("cbbSideEffectsNotAsked")) {

            if (e.getActionCommand().equals("cbbSideEffectsNo")) {
                panel.getCbbSideEffectsNoAffliction().setSelected(false);
                panel.getCbbSideEffectsMediumAffliction().setSelected(false);
                panel.getCbbSideEffectsStrongAffliction().setSelected(false);
                panel.getCbbSideEffectsNotAsked().setSelected(false);
            } else if (e.getActionCommand().equals("cbbSideEffectsNoAffliction")) {
                panel.getCbbSideEffectsNo().setSelected(false);
                panel.getCbbSideEffectsMediumAffliction().setSelected(false);
                panel.getCbbSideEffectsStrongAffliction().setSelected(false);
                panel.getCbbSideEffectsNotAsked().setSelected(false);
            } else if (e.getActionCommand().equals("cbbSideEffectsMediumAffliction")) {
                panel.getCbbSideEffectsNoAffliction().setSelected(false);
                panel.getCbbSideEffectsNo().setSelected(false);
                panel.getCbbSideEffectsStrongAffliction().setSelected(false);
                panel.getCbbSideEffectsNotAsked().setSelected(false);
            } else if (e.getActionCommand().equals("cbbSideEffectsStrongAffliction")) {
                panel.getCbbSideEffectsNoAffliction().setSelected(false);
                panel.getCbbSideEffectsMediumAffliction().setSelected(false);
                panel.getCbbSideEffectsNo().setSelected(false);
                panel.getCbbSideEffectsNotAsked().setSelected(false);
            } else if (e.getActionCommand().equals("cbbSideEffectsNotAsked")) {
                panel.getCbbSideEffectsNoAffliction().setSelected(false);
                panel.getCbbSideEffectsMediumAffliction().setSelected(false);
                panel.getCbbSideEffectsStrongAffliction().setSelected(false);
                panel.getCbbSideEffectsNo().setSelected(false);
            }
            checkSideEffects();
        }
        // This runs for every action, whatever its command, so CAET enablement always follows the
        // current data flags.
        toggleFieldsCAET();
    }

    private void setContinuation() {
        final JComboBox cbbContinuation = panel.getCbbContinuation();
        ComboBoxModel cbbContinuationModel = null;
        // A fresh model is built on each call, which also resets any earlier selection.
        cbbContinuationModel = new DefaultComboBoxModel<String>(new String[]{BK_ADJUVANT_CONTINUATION_CANCEL_LESS_THAN_5, BK_ADJUVANT_CONTINUATION_FINISHED_AFTER_5,
            BK_ADJUVANT_CONTINUATION_IN_PROGRESS_LESS_THAN_5, BK_ADJUVANT_CONTINUATION_IN_PROGRESS_MORE_THAN_5, BK_ADJUVANT_CONTINUATION_NONE});
        cbbContinuation.setModel(cbbContinuationModel);
        // An empty stored value falls back to the continuation kept in the PNP-related adjuvant
        // object.
        String previousState = this.getDocView().getDtoDoc().getAdjuvanteBk().getContinuation();
        if (previousState.equals("")) {
            previousState = this.getDocView().getDtoDoc().getAdjuvanteBkPnp().getContinuation();
        }
        // The selection is cleared first so that an empty or null state leaves nothing selected.
        // If the combo box is not editable, a stored text matching none of the five items also
        // leaves it at -1. For example, a stored text equal to the "finished after 5" item selects
        // index 1.
        cbbContinuation.setSelectedIndex(-1);
        if (previousState != null && !previousState.isEmpty()) {
            cbbContinuation.setSelectedItem(previousState);
        }
    }

    @Override
    public BkAdjuvantTreatmentPanel getPanel() {
        return this.panel;
    }

    /**
     * This has the data object recompute its CAET state, then formats the five CAET boxes with
     * formatFields, not callSetAndFormat as checkData does.
     */
    public void checkCAET() {
        final JCheckBox chbCAETAromataseInhibitors = panel.getChbCAETAromataseInhibitors();
        final JCheckBox chbCAETTamoxifen = panel.getChbCAETTamoxifen();
        final JCheckBox chbCAETOthers = panel.getChbCAETOthers();
        final JCheckBox chbCAETNone = panel.getChbCAETNone();
        final JCheckBox chbCAETEndocrineTherapyPlanned = panel.getChbCAETEndocrineTherapyPlanned();
        this.getDocView().getDtoDoc().getAdjuvanteBk().checkCAET();
        formatFields(chbCAETAromataseInhibitors);
        formatFields(chbCAETTamoxifen);
        formatFields(chbCAETOthers);
        formatFields(chbCAETNone);
        formatFields(chbCAETEndocrineTherapyPlanned);
    }

    public void checkSideEffects() {
        // Recomputing the data first means the formatting that follows reflects the exclusivity
        // applied in actionPerformed.
        this.getDocView().getDtoDoc().getAdjuvanteBk().checkSideEffectsState();
        callSetAndFormat(panel.getCbbSideEffectsNo());
        callSetAndFormat(panel.getCbbSideEffectsNoAffliction());
        callSetAndFormat(panel.getCbbSideEffectsMediumAffliction());
        callSetAndFormat(panel.getCbbSideEffectsStrongAffliction());
        callSetAndFormat(panel.getCbbSideEffectsNotAsked());
    }

    /**
     * Every box is re-enabled first, and then each true data flag disables the boxes it excludes,
     * so the result depends only on the current flags. For example, with aromatase inhibitors and
     * others both true, tamoxifen, none and planned are disabled, while aromatase and others stay
     * enabled because neither rule disables the other.
     */
    public void toggleFieldsCAET() {
        panel.getChbCAETAromataseInhibitors().setEnabled(true);
        panel.getChbCAETEndocrineTherapyPlanned().setEnabled(true);
        panel.getChbCAETNone().setEnabled(true);
        panel.getChbCAETTamoxifen().setEnabled(true);
        panel.getChbCAETOthers().setEnabled(true);

        if (this.getDocView().getDtoDoc().getAdjuvanteBk().isCaetAromataseInhibitors()) {
            panel.getChbCAETTamoxifen().setEnabled(false);
            panel.getChbCAETNone().setEnabled(false);
            panel.getChbCAETEndocrineTherapyPlanned().setEnabled(false);
        }

        if (this.getDocView().getDtoDoc().getAdjuvanteBk().isCaetTamoxifen()) {
            panel.getChbCAETAromataseInhibitors().setEnabled(false);
            panel.getChbCAETNone().setEnabled(false);
            panel.getChbCAETEndocrineTherapyPlanned().setEnabled(false);
        }

        // "None" and "endocrine therapy planned" disable the same three boxes but leave each other
        // enabled.
        if (this.getDocView().getDtoDoc().getAdjuvanteBk().isCaetNone()) {
            panel.getChbCAETAromataseInhibitors().setEnabled(false);
            panel.getChbCAETTamoxifen().setEnabled(false);
            panel.getChbCAETOthers().setEnabled(false);
        }

        if (this.getDocView().getDtoDoc().getAdjuvanteBk().isCaetOthers()) {
            panel.getChbCAETNone().setEnabled(false);
            panel.getChbCAETEndocrineTherapyPlanned().setEnabled(false);
        }

        if (this.getDocView().getDtoDoc().getAdjuvanteBk().isCaetEndocrineTherapyPlanned()) {
            panel.getChbCAETAromataseInhibitors().setEnabled(false);
            panel.getChbCAETTamoxifen().setEnabled(false);
            panel.getChbCAETOthers().setEnabled(false);
        }
    }

    /**
     * This is used after the continuation is cleared from the keyboard, so the cleared value is
     * passed on to the formatting helper.
     */
    public void checkContinuation() {
        callSetAndFormat(panel.getCbbContinuation());
    }

    public void checkDXA() {
        // As with side effects, the data object recomputes the DXA result state before the three
        // DXA boxes are formatted.
        this.getDocView().getDtoDoc().getAdjuvanteBk().checkDxaResultState();
        callSetAndFormat(panel.getCbbDXANormal());
        callSetAndFormat(panel.getCbbDXANotNormal());
        callSetAndFormat(panel.getCbbDXAUnknown());
    }

    /**
     * Only key releases matter here, so the typed and pressed handlers do nothing.
     */
    @Override
    public void keyTyped(KeyEvent keyEvent) {
    }

    @Override
    public void keyPressed(KeyEvent keyEvent) {
    }

    @Override
    public void keyReleased(KeyEvent keyEvent) {

        final int keyPressed = keyEvent.getKeyCode();
        // The focus check means Delete or Backspace pressed in other components that share this
        // listener leaves the continuation alone. Index -1 clears the selection without removing
        // items.
        if ((keyEvent.getKeyCode() == KeyEvent.VK_DELETE || keyEvent.getKeyCode() == KeyEvent.VK_BACK_SPACE) && panel.getCbbContinuation().hasFocus()) {
            panel.getCbbContinuation().setSelectedIndex(-1);
            checkContinuation();
        }

    }

}

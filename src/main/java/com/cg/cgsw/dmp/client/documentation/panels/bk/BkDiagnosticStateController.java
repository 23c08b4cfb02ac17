/*
 * Keeps the TNM class combo box, pT and pN checkboxes, M radio buttons and receptor radio buttons
 * of a diagnostic-state panel consistent with each other and with the document's current state.
 * Swing action and key events arrive in actionPerformed and keyReleased. These make each pT and pN
 * group behave as a single choice, enable or disable the receptor buttons from the M value, and
 * ask the adjuvant treatment controller to recheck its fields. checkData rebuilds the screen from
 * stored data and needs setAnamnesePanel to have been called first. Whether the document contains
 * the PNP or ED module decides which stored state object is read and written.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.utilities.api.IResourceReader;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;

public class BkDiagnosticStateController extends AbstractPanelController implements KeyListener {
    private BkDiagnosticStatePanel panel;
    private BkAnamnesisPanel anamPanel;
    private BkAdjuvantTreatmentController adjuvantTreatmentController;
    /**
     * Display labels for the three TNM class entries, read once from the documentation resources
     * in the constructor and reused each time setTNMClass rebuilds the combo box model.
     */
    private final String BK_STATE_TNM_PATHOLOGICAL;
    private final String BK_STATE_TNM_CLINICAL;
    private final String BK_STATE_TNM_PATHOLOGICAL_NEOADJUVANT;
    /**
     * Stays true until checkData runs its non-neither branch; while true, checkFields only formats
     * the TNM class combo box instead of also calling callSetAndFormat on it and the pN0 and pT0
     * boxes.
     */
    private boolean firstRun = true;

    /**
     * Creates new object
     */
    public BkDiagnosticStateController(AbstractDocView docView) {
        super(docView);
        // viewinit is available only after super(docView), so the labels must be read here, before
        // the panel is built.
        IResourceReader resourceReader = viewinit.getDocumentation();
        BK_STATE_TNM_PATHOLOGICAL = resourceReader.getValue("BK_STATE_TNM_PATHOLOGICAL");
        BK_STATE_TNM_CLINICAL = resourceReader.getValue("BK_STATE_TNM_CLINICAL");
        BK_STATE_TNM_PATHOLOGICAL_NEOADJUVANT = resourceReader.getValue("BK_STATE_TNM_PATHOLOGICAL_NEOADJUVANT");
        this.panel=new BkDiagnosticStatePanel(this);
    }

    @Override
    public void checkData() {
        // The combo box is filled first so the stored TNM class is shown before any checkbox logic
        // runs; anamPanel must already be set or the next line fails.
        setTNMClass();
        // When the anamnesis neither box is ticked, the pT and pN boxes are locked through
        // noOpPnpAction instead of the per-box exclusivity below.
        if (anamPanel.getChbNeither().isSelected()) {
            noOpPnpAction(anamPanel.getChbNeither());
        }else {
            if (panel.getCbPtTis().isSelected()) {
                deaktivateAllPt(panel.getCbPtTis());
            }
            if (panel.getCbPt0().isSelected()) {
                deaktivateAllPt(panel.getCbPt0());
            }
            if (panel.getCbPt1().isSelected()) {
                deaktivateAllPt(panel.getCbPt1());
            }
            if (panel.getCbPt2().isSelected()) {
                deaktivateAllPt(panel.getCbPt2());
            }
            if (panel.getCbPt3().isSelected()) {
                deaktivateAllPt(panel.getCbPt3());
            }
            if (panel.getCbPt4().isSelected()) {
                deaktivateAllPt(panel.getCbPt4());
            }
            // The X boxes go through deaktivateSomePt or deaktivateSomePn, which keep X's own
            // selection instead of clearing it with the rest.
            if (panel.getCbPtx().isSelected()) {
                deaktivateSomePt(panel.getCbPtx());
            }
            if (panel.getCbPn0().isSelected()) {
                deaktivateAllPn(panel.getCbPn0());
            }
            if (panel.getCbPn1().isSelected()) {
                deaktivateAllPn(panel.getCbPn1());
            }
            if (panel.getCbPn2().isSelected()) {
                deaktivateAllPn(panel.getCbPn2());
            }
            if (panel.getCbPn3().isSelected()) {
                deaktivateAllPn(panel.getCbPn3());
            }
            if (panel.getCbPnX().isSelected()) {
                deaktivateSomePn(panel.getCbPnX());
            }
            firstRun = false;
        }
    }

    /**
     * Replaces the model on every call, then selects the stored class from the PNP state if the
     * document has a PNP module, otherwise from the general state.
     */
    private void setTNMClass() {
        JComboBox cbbTNMClass = panel.getCbbTNMClass();
        ComboBoxModel cbbTNMClassModel = new DefaultComboBoxModel<String>(new String[]{BK_STATE_TNM_PATHOLOGICAL,
                BK_STATE_TNM_CLINICAL, BK_STATE_TNM_PATHOLOGICAL_NEOADJUVANT});
        cbbTNMClass.setModel(cbbTNMClassModel);
        String previousState;
        if (getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP)) {
            previousState = getDocView().getDtoDoc().getCurrentStateBkPnp().getTnmClass();
        }else {
            previousState = getDocView().getDtoDoc().getCurrentStateBk().getTnmClass();
        }
        // Clearing first means an empty or null stored value leaves nothing selected; with this
        // non-editable model, setSelectedItem also leaves the selection at -1 when the stored text
        // is not one of the three labels.
        cbbTNMClass.setSelectedIndex(-1);
        if ((previousState != null) && (!previousState.isEmpty())) {
            cbbTNMClass.setSelectedItem(previousState);
        }
    }

    @Override
    public BkDiagnosticStatePanel getPanel() {
        return this.panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // The event is first passed to the superclass, then routed by action command; several
        // branches can apply to one event, and checkFields always runs last.
        super.actionPerformed(e);
        if (e.getActionCommand().equals("cbPtTis") || e.getActionCommand().equals("cbPt0") || e.getActionCommand().equals(
                "cbPt1") || e.getActionCommand().equals("cbPt2") || e.getActionCommand().equals("cbPt3") || e.getActionCommand()
                .equals("cbPt4")) {
            deaktivateAllPt((JCheckBox) e.getSource());
        }
        // cbPtNoOp and cbPnNoOp take the same path as the X boxes, so checking them clears the
        // other boxes but leaves X's selection unchanged.
        if (e.getActionCommand().equals("cbPtx") || e.getActionCommand().equals("cbPtNoOp")) {
            deaktivateSomePt((JCheckBox) e.getSource());
        }
        if (e.getActionCommand().equals("cbPn0") || e.getActionCommand().equals("cbPn1") || e.getActionCommand().equals(
                "cbPn2") || e.getActionCommand().equals("cbPn3")) {
            deaktivateAllPn((JCheckBox) e.getSource());
        }
        if (e.getActionCommand().equals("cbPnX") || e.getActionCommand().equals("cbPnNoOp")) {
            deaktivateSomePn((JCheckBox) e.getSource());
        }
        // A change of M first enables or disables the receptor buttons, then has the adjuvant
        // treatment controller recheck its fields, so that controller must be set through
        // setAdjuvantTreatmentController before any M or receptor event.
        if (e.getActionCommand().equals("rbbM_0") || e.getActionCommand().equals("rbbM_1")) {
            if (getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP)) {
                checkRezeptorStatePnp();
            }else {
                checkRezeptorState();
            }
            adjuvantTreatmentController.checkCAET();
            adjuvantTreatmentController.checkSideEffects();
            adjuvantTreatmentController.checkContinuation();
            adjuvantTreatmentController.checkDXA();
        }
        if (e.getActionCommand().equals("rbbRezeptorNegativ") || e.getActionCommand().equals("rbbRezeptorUnknow") ||
                e.getActionCommand().equals("rbbRezeptorPositiv")) {
            adjuvantTreatmentController.checkCAET();
            adjuvantTreatmentController.checkSideEffects();
            adjuvantTreatmentController.checkContinuation();
        }

        checkFields();
    }

    /**
     * Refreshes the M and receptor state in the stored document, then formats the matching
     * buttons; the ED or non-ED branch decides which state object is updated.
     */
    public void checkFields() {
        if (firstRun) {
            formatFields(panel.getCbbTNMClass());
        } else {
            callSetAndFormat(panel.getCbbTNMClass());
            callSetAndFormat(panel.getCbPn0());
            callSetAndFormat(panel.getCbPt0());
        }
        getDocView().getDtoDoc().getCurrentStateBk().setMState();
        formatFields(panel.getRbbM_0());
        if (getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.ED)) {
            getDocView().getDtoDoc().getCurrentStateBk().setRezeptorState();
            formatFields(panel.getRbbRezeptorPositiv());
        } else {
            getDocView().getDtoDoc().getCurrentStateBkPnp().setRezeptorStatePNP();
            formatFields(panel.getRbbRezeptorPositiv());
            formatFields(panel.getRbbRezeptorNegativ());
            formatFields(panel.getRbbRezeptorUnknow());
            // In the non-ED branch, M of "1" clears any receptor choice and disables all three
            // buttons, the same rule checkRezeptorStatePnp applies on an M event.
            if (getDocView().getDtoDoc().getCurrentStateBkPnp().getM().equals("1")){
                if (panel.getRbbRezeptorPositiv().isSelected() || panel.getRbbRezeptorNegativ().isSelected() || panel.getRbbRezeptorUnknow().isSelected()) {
                    panel.getRbbRezeptorState().clearSelection();
                    panel.getRbbRezeptorPositiv().setEnabled(false);
                    panel.getRbbRezeptorNegativ().setEnabled(false);
                    panel.getRbbRezeptorUnknow().setEnabled(false);
                }
            }
        }
    }


    /**
     * Receptor buttons are usable only while M is not "1"; both branches reset the stored receptor
     * to an empty string, so any change of M discards the previous receptor choice.
     */
    private void checkRezeptorState() {
        boolean activate = !getDocView().getDtoDoc().getCurrentStateBk().getM().equals("1");
        if (!activate) {
            panel.getRbbRezeptorState().clearSelection();
            panel.getRbbRezeptorPositiv().setEnabled(false);
            panel.getRbbRezeptorNegativ().setEnabled(false);
            panel.getRbbRezeptorUnknow().setEnabled(false);
            getDocView().getDtoDoc().getCurrentStateBk().setRezeptor("");
        } else {
            panel.getRbbRezeptorPositiv().setEnabled(true);
            panel.getRbbRezeptorNegativ().setEnabled(true);
            panel.getRbbRezeptorUnknow().setEnabled(true);
            getDocView().getDtoDoc().getCurrentStateBk().setRezeptor("");
        }
    }

    /**
     * Only M of "0" or "1" changes anything; any other value, such as an empty one, leaves the
     * buttons as they are.
     */
    private void checkRezeptorStatePnp() {
        boolean isM0 = getDocView().getDtoDoc().getCurrentStateBkPnp().getM().equals("0");
        boolean isM1 = getDocView().getDtoDoc().getCurrentStateBkPnp().getM().equals("1");
        if (isM1) {
            panel.getRbbRezeptorPositiv().setEnabled(false);
            panel.getRbbRezeptorUnknow().setEnabled(false);
            panel.getRbbRezeptorNegativ().setEnabled(false);
            getDocView().getDtoDoc().getCurrentStateBkPnp().setRezeptor("");
            formatFields(panel.getRbbRezeptorPositiv());
        }
        if (isM0) {
            panel.getRbbRezeptorPositiv().setEnabled(true);
            panel.getRbbRezeptorUnknow().setEnabled(true);
            panel.getRbbRezeptorNegativ().setEnabled(true);
            formatFields(panel.getRbbRezeptorPositiv());
        }
    }

    /**
     * Example: pTX is ticked and cbPtNoOp is then checked; deaktivateAllPt clears and disables all
     * seven pT boxes including X, then X is put back to ticked, stored and re-enabled, so X and
     * NoOp can be set together.
     */
    private void deaktivateSomePt(JCheckBox checkbox) {
        JCheckBox x = panel.getCbPtx();
        boolean selectionX = x.isSelected();
        x.setSelected(selectionX);
        deaktivateAllPt(checkbox);
        x.setSelected(selectionX);
        callSetAndFormat(x);
        x.setEnabled(true);
    }

    /**
     * Makes the seven pT boxes one choice: selecting pT2 clears and disables the other six, then
     * reselects pT2 and re-enables it; unselecting pT2 clears nothing and re-enables all seven.
     */
    private void deaktivateAllPt(JCheckBox checkbox) {
        boolean selection = checkbox.isSelected();
        JCheckBox x = panel.getCbPtx();
        JCheckBox tis = panel.getCbPtTis();
        JCheckBox p0 = panel.getCbPt0();
        JCheckBox p1 = panel.getCbPt1();
        JCheckBox p2 = panel.getCbPt2();
        JCheckBox p3 = panel.getCbPt3();
        JCheckBox p4 = panel.getCbPt4();
        if (selection) {
            x.setSelected(!selection);
            tis.setSelected(!selection);
            p0.setSelected(!selection);
            p1.setSelected(!selection);
            p2.setSelected(!selection);
            p3.setSelected(!selection);
            p4.setSelected(!selection);
        }
        x.setEnabled(!selection);
        tis.setEnabled(!selection);
        p0.setEnabled(!selection);
        p1.setEnabled(!selection);
        p2.setEnabled(!selection);
        p3.setEnabled(!selection);
        p4.setEnabled(!selection);
        // Every box in the group is stored and reformatted, not only the clicked one, so the
        // document sees the cleared values.
        callSetAndFormat(x);
        callSetAndFormat(tis);
        callSetAndFormat(p0);
        callSetAndFormat(p1);
        callSetAndFormat(p2);
        callSetAndFormat(p3);
        callSetAndFormat(p4);
        // The clicked box may be one of the seven just cleared, so its selection is restored after
        // the loop-like resets, and it stays enabled so the user can undo it.
        checkbox.setSelected(selection);
        callSetAndFormat(checkbox);
        checkbox.setEnabled(true);
        checkbox.requestFocus();
    }

    /**
     * Same pattern as deaktivateSomePt for the pN group: after deaktivateAllPn clears and disables
     * pNX, its earlier selection is restored and it is re-enabled.
     */
    private void deaktivateSomePn(JCheckBox checkbox) {
        JCheckBox x = panel.getCbPnX();
        boolean selectionX = x.isSelected();
        x.setSelected(selectionX);
        deaktivateAllPn(checkbox);
        x.setSelected(selectionX);
        callSetAndFormat(x);
        x.setEnabled(true);
        checkbox.requestFocus();
    }

    /**
     * Works like deaktivateAllPt but for the five pN boxes; selecting one clears and disables the
     * other four, unselecting re-enables all five.
     */
    private void deaktivateAllPn(JCheckBox checkbox) {
        boolean selection = checkbox.isSelected();
        JCheckBox x = panel.getCbPnX();
        JCheckBox p0 = panel.getCbPn0();
        JCheckBox p1 = panel.getCbPn1();
        JCheckBox p2 = panel.getCbPn2();
        JCheckBox p3 = panel.getCbPn3();
        if (selection) {
            x.setSelected(!selection);
            p0.setSelected(!selection);
            p1.setSelected(!selection);
            p2.setSelected(!selection);
            p3.setSelected(!selection);
        }
        x.setEnabled(!selection);
        p0.setEnabled(!selection);
        p1.setEnabled(!selection);
        p2.setEnabled(!selection);
        p3.setEnabled(!selection);
        callSetAndFormat(x);
        callSetAndFormat(p0);
        callSetAndFormat(p1);
        callSetAndFormat(p2);
        callSetAndFormat(p3);
        checkbox.setSelected(selection);
        callSetAndFormat(checkbox);
        checkbox.setEnabled(true);
        checkbox.requestFocus();
    }

    /**
     * With selection false each box is cleared and disabled; with true it is only re-enabled and
     * its selection is kept. Each box is then stored and formatted.
     */
    private void toggelCheckBoxes(ArrayList<JCheckBox> checkboxes, boolean selection){
        for (JCheckBox checkBox : checkboxes){
            if (!selection) {
                checkBox.setSelected(selection);
            }
            checkBox.setEnabled(selection);
            callSetAndFormat(checkBox);
        }
    }

    /**
     * Acts only on a PNP panel; the X boxes are not in the lists, so ticking neither clears and
     * disables tis and 0 to 4 for pT and 0 to 3 for pN but leaves both X boxes alone.
     * updateHashmapFromDb on the panel is called afterwards in both cases.
     */
    public void noOpPnpAction(JCheckBox selectedItem){
        if (panel.getModuleType() == EDmpModuleTypeShort.PNP){
            ArrayList<JCheckBox> pt = new ArrayList<>();
            pt.add(panel.getCbPtTis());
            pt.add(panel.getCbPt0());
            pt.add(panel.getCbPt1());
            pt.add(panel.getCbPt2());
            pt.add(panel.getCbPt3());
            pt.add(panel.getCbPt4());

            ArrayList<JCheckBox> pn = new ArrayList<>();
            pn.add(panel.getCbPn0());
            pn.add(panel.getCbPn1());
            pn.add(panel.getCbPn2());
            pn.add(panel.getCbPn3());

            ArrayList<JCheckBox> rez = new ArrayList<>();
            if (selectedItem.isSelected()){
                toggelCheckBoxes(pt, false);
                toggelCheckBoxes(pn, false);
                toggelCheckBoxes(rez, false);
            }else {
                toggelCheckBoxes(pt, true);
                toggelCheckBoxes(pn, true);
            }
            panel.updateHashmapFromDb();
        }
    }

    public void setAnamnesePanel(final BkAnamnesisPanel anamPanel) {
        this.anamPanel = anamPanel;
    }

    public void setAdjuvantTreatmentController(BkAdjuvantTreatmentController adjuvantTreatmentController) {
        this.adjuvantTreatmentController = adjuvantTreatmentController;
    }

    @Override
    public void keyTyped(KeyEvent keyEvent) {

    }

    @Override
    public void keyPressed(KeyEvent keyEvent) {

    }

    /**
     * Delete or Backspace empties whichever group has focus; clearing M also resets the stored M
     * and receptor and disables or enables the receptor buttons through checkRezeptorState, which
     * reads the general state rather than the PNP one.
     */
    @Override
    public void keyReleased(KeyEvent keyEvent) {
        keyEvent.getKeyCode();
        if (keyEvent.getKeyCode() == KeyEvent.VK_DELETE || keyEvent.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
            if (panel.getCbbTNMClass().hasFocus()) {
                panel.getCbbTNMClass().setSelectedIndex(-1);
            }
            if (panel.getRbbM_0().hasFocus() || panel.getRbbM_1().hasFocus()){
                panel.getRbgMOption().clearSelection();
                getDocView().getDtoDoc().getCurrentStateBk().setM("");
                checkRezeptorState();
                formatFields(panel.getRbbRezeptorPositiv());
            }
            if (panel.getRbbRezeptorPositiv().hasFocus() || panel.getRbbRezeptorNegativ().hasFocus() || panel.getRbbRezeptorUnknow().hasFocus()) {
                panel.getRbbRezeptorState().clearSelection();
                getDocView().getDtoDoc().getCurrentStateBk().setRezeptor("");
                formatFields(panel.getRbbRezeptorPositiv());
            }

        }
    }
}

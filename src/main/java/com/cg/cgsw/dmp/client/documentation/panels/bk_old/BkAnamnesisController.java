/*
 * Controller for the anamnesis panel that keeps its fields and those of four sibling panels
 * formatted and checked as the user edits. Leaving one of the four date fields normalizes its text
 * and then re-runs checkDates over this panel and every sibling. The "chbNeither" and "cbbState"
 * actions drive checkTherapy and checkState, and clicks on the diagnostic checkboxes show or clear
 * plausibility errors. checkData fills the state combo according to the panel's module type. The
 * sibling panels arrive through setters and are used without null checks, so all of them must be
 * set before checkData runs or events arrive.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk_old;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationState;
import com.cg.cgsw.dmp.objectcollection.plausibilityCheck.CheckPlausibility;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class BkAnamnesisController extends AbstractPanelController {

    /**
     * Created during field initialization with this controller passed in, so the panel exists
     * before the constructor body runs.
     */
    private BkAnamnesisPanel panel = new BkAnamnesisPanel(this);
    /**
     * Null until setDiagPanel is called; checkState, checkDates and the "chbNeither" action
     * dereference it directly.
     */
    private BkDiagnosticStatePanel diagPanel;
    private BkAdjuvantTreatmentPanel ajuvantPanel;
    private BkTherapyPanel therapyPanel;
    private BkTherapyMetastasisPanel therapyMetastasisPanel;
    /**
     * Kept to read the saved current state from the documentation DTO in checkData.
     */
    private AbstractDocView docView;

    public BkAnamnesisController(AbstractDocView docView) {
        super(docView);
        this.docView = docView;
    }

    @Override
    public void focusLost(FocusEvent e) {
        super.focusLost(e);

        // Only the four date fields trigger date handling; any other component gets just the
        // superclass behaviour.
        if (e.getComponent().equals(panel.getTxtFirstManifestation())
                || e.getComponent().equals(panel.getTxtManifestation())
                || e.getComponent().equals(panel.getTxtRezidiv())
                || e.getComponent().equals(panel.getTxtMetastasen())) {
            // The text is normalized before checkDates so the re-check sees the reformatted date
            // rather than the raw input.
            formatWithSpecialFormat((JTextField) e.getComponent());
            checkDates();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);

        // The therapy checkboxes are disabled and cleared first, then the diagnostic panel's
        // controller is told about the same checkbox.
        if (e.getActionCommand().equals("chbNeither")) {
            checkTherapy();
            diagPanel.getController().noOpPnpAction(panel.getChbNeither());
        }

        // Choosing a new state re-formats the diagnostic and adjuvant fields that depend on it.
        if (e.getActionCommand().equals("cbbState")) {
            checkState();
        }

    }

    @Override
    public void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);

        // The source is matched against the diagnostic examination checkboxes; on a match the
        // whole group is re-run through callSetAndFormat so all boxes are evaluated together.
        if (e.getSource().equals(panel.getCbbBiopsy())
                || e.getSource().equals(panel.getCbbBiopsy())
                || e.getSource().equals(panel.getCbbMammaBiopsy())
                || e.getSource().equals(panel.getCbbPunchBiopsy())
                || e.getSource().equals(panel.getCbbMammography())
                || e.getSource().equals(panel.getCbbSonography())
                || e.getSource().equals(panel.getCbbOther())) {
            for (Component component : panel.getPnlDiagnosisChecking().getComponents()) {
                callSetAndFormat(component);
            }

            if (e.getSource() instanceof JCheckBox) {
                JCheckBox checkBox = (JCheckBox) e.getSource();

                // A null state ends handling without a message.
                DocumentationState state = dtoCommunication.callStateMethod(checkBox);

                if (state == null) {
                    return;
                }

                // Unselected boxes produce neither an error nor a clearing of errors.
                if (state.isSelected()) {
                    CheckPlausibility.EPlausibilityState plausi = state.getIsPlausible();

                    if (plausi == null) {
                        return;
                    }

                    if (plausi != CheckPlausibility.EPlausibilityState.SUCCESS) {

                        // Only ERROR_FORMAT and ERROR_VALUE add text; any other non-success state
                        // leaves item empty and the message shows just the question prefix.
                        String item = "";
                        if (plausi == CheckPlausibility.EPlausibilityState.ERROR_FORMAT) {
                            item += new ViewInitialization().getLabelreader().getValue("ERROR_FORMAT");
                        }
                        if (plausi == CheckPlausibility.EPlausibilityState.ERROR_VALUE) {
                            item += new ViewInitialization().getLabelreader().getValue("ERROR_VALUE");
                        }

                        // The error is attached to the clicked checkbox, not to the whole group.
                        help.showError(checkBox, "Welche Untersuchungen wurden zur Diagnostik durchgeführt: " + item);
                    } else {
                        // A successful check clears errors from every component in the diagnosis
                        // group, including ones raised by earlier clicks on other boxes.
                        for (Component component : panel.getPnlDiagnosisChecking().getComponents()) {
                            help.deleteError(component);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void checkData() {

        JComboBox cbbState = panel.getCbbState();
        ComboBoxModel cbbStateModel = null;

        // ED offers three states including the operated one and PNP only two; for any other module
        // type the model stays null and is passed on as is.
        switch (panel.getModuleType()) {
        case ED:
            cbbStateModel = new DefaultComboBoxModel<String>(new String[] {
                    viewinit.getDocumentation().getValue("BK_THERAPY_STATE_OP"),
                    viewinit.getDocumentation().getValue("BK_THERAPY_STATE_NOTOP"),
                    viewinit.getDocumentation().getValue("BK_THERAPY_STATE_POSTOPERATIVE") });

            // In ED the date fields stay visible, so they and all dependent fields are formatted
            // here.
            checkDates();

            break;

        case PNP:
            cbbStateModel = new DefaultComboBoxModel<String>(new String[] {
                    viewinit.getDocumentation().getValue("BK_THERAPY_STATE_NOTOP"),
                    viewinit.getDocumentation().getValue("BK_THERAPY_STATE_POSTOPERATIVE") });

            /*
             * Hide the date fields and their labels and remove their mandatory flags, because they are not mandatory in pnp.
             */
            this.panel.getTxtFirstManifestation().setVisible(false);
            this.panel.getTxtManifestation().setVisible(false);
            this.panel.getTxtRezidiv().setVisible(false);
            this.panel.getTxtMetastasen().setVisible(false);

            this.panel.getLblFirstManifestation().setVisible(false);
            this.panel.getLblManifestation().setVisible(false);
            this.panel.getLblRezidiv().setVisible(false);
            this.panel.getLblMetastasen().setVisible(false);

            this.panel.delMandatory(this.panel.getTxtFirstManifestation());
            this.panel.delMandatory(this.panel.getTxtManifestation());
            this.panel.delMandatory(this.panel.getTxtRezidiv());
            this.panel.delMandatory(this.panel.getTxtMetastasen());

            // Re-formats these two boxes so their state matches the PNP layout just applied.
            callSetAndFormat(this.panel.getCbbBreastAll());
            callSetAndFormat(this.panel.getCbbPunchBiopsy());

            break;

        default:
            break;
        }

        // The saved state comes from the DTO; the selection is cleared to -1 and restored only for
        // a non-empty value, and Swing selects it only if the combo is editable or the new model
        // contains it.
        String previousState = this.docView.getDtoDoc().getAnamnesisBkOld().getCurrentState();
        cbbState.setModel(cbbStateModel);
        cbbState.setSelectedIndex(-1);
        if (previousState != null && !previousState.isEmpty()) {
            cbbState.setSelectedItem(previousState);
        }
        // Runs last so dependent fields are formatted against the final selection.
        checkState();
    }

    @Override
    public BkAnamnesisPanel getPanel() {
        return panel;
    }

    /*-----------------------------------------------------------------------------------------------------------------  Check / hide */

    /**
     * Re-formats the fields of the diagnostic state and adjuvant treatment panels.
     */
    public void checkState() {
        // Formats representative fields of the diagnostic panel, then refreshes that panel's map
        // from the database, and does the same for the adjuvant panel; both panels must already be
        // set.
        callSetAndFormat(this.panel.getChbBet());

        formatFields(this.diagPanel.getCbPtx());
        formatFields(this.diagPanel.getCbPn0());
        formatFields(this.diagPanel.getRbbM_0());
        formatFields(this.diagPanel.getRbbGrading_1());
        formatFields(this.diagPanel.getRbbRezeptorPositiv());
        formatFields(this.diagPanel.getChbR0());

        formatFields(this.diagPanel.getChbAffLymphNone());
        formatFields(this.diagPanel.getChbLymphNone());

        diagPanel.updateHashmapFromDb();

        formatFields(this.ajuvantPanel.getRbbCTplanned());
        formatFields(this.ajuvantPanel.getRbbRTplanned());
        formatFields(this.ajuvantPanel.getRbbETplanned());

        this.ajuvantPanel.updateHashmapFromDb();
    }

    /**
     * Disables and clears the therapy checkboxes while "neither" is selected.
     */
    public void checkTherapy() {
        JCheckBox neither = panel.getChbNeither();
        JCheckBox bet = panel.getChbBet();
        JCheckBox lymp = panel.getChbLymphonodectomy();
        JCheckBox maste = panel.getChbMastectomy();
        JCheckBox biopsy = panel.getChbSLBiopsy();
        JCheckBox other = panel.getChbTherapyOther();

        // Ticking "neither" disables the other five boxes and unticking enables them again.
        boolean selection = neither.isSelected();

        bet.setEnabled(!selection);
        lymp.setEnabled(!selection);
        maste.setEnabled(!selection);
        biopsy.setEnabled(!selection);
        other.setEnabled(!selection);

        // Unticking "neither" does not restore the boxes that were cleared when it was ticked.
        if (selection) {
            bet.setSelected(false);
            lymp.setSelected(false);
            maste.setSelected(false);
            biopsy.setSelected(false);
            other.setSelected(false);

            // Each cleared box goes through the same set-and-format path as a user change.
            callSetAndFormat(bet);
            callSetAndFormat(lymp);
            callSetAndFormat(maste);
            callSetAndFormat(biopsy);
            callSetAndFormat(other);
        }

    }

    /**
     * Covers the same fields as checkState plus this panel's own fields and the therapy and
     * metastasis therapy panels, so all four sibling panels must be set.
     */
    private void checkDates() {
        callSetAndFormat(this.panel.getTxtFirstManifestation());
        callSetAndFormat(this.panel.getTxtManifestation());
        callSetAndFormat(this.panel.getTxtRezidiv());
        callSetAndFormat(this.panel.getTxtMetastasen());

        formatFields(this.panel.getCbbBreastL());
        formatFields(this.panel.getCbbBiopsy());
        formatFields(this.panel.getCbbState());

        formatFields(this.panel.getChbBet());

        formatFields(this.diagPanel.getCbPtx());
        formatFields(this.diagPanel.getCbPn0());
        formatFields(this.diagPanel.getRbbM_0());
        formatFields(this.diagPanel.getRbbGrading_1());
        formatFields(this.diagPanel.getRbbRezeptorPositiv());
        formatFields(this.diagPanel.getChbR0());

        formatFields(this.diagPanel.getChbAffLymphNone());
        formatFields(this.diagPanel.getChbLymphNone());

        diagPanel.updateHashmapFromDb();

        formatFields(this.ajuvantPanel.getRbbCTplanned());
        formatFields(this.ajuvantPanel.getRbbRTplanned());
        formatFields(this.ajuvantPanel.getRbbETplanned());

        this.ajuvantPanel.updateHashmapFromDb();

        formatFields(this.therapyPanel.getChbAxilla());
        formatFields(this.therapyPanel.getChbIntramammer());
        formatFields(this.therapyPanel.getChbThorax());
        formatFields(this.therapyPanel.getChbNone());

        formatFields(this.therapyPanel.getChbPreOp());
        formatFields(this.therapyPanel.getChbExzision());
        formatFields(this.therapyPanel.getChbMastectomy());
        formatFields(this.therapyPanel.getChbChemoTherapy());
        formatFields(this.therapyPanel.getChbEndocrineTherapy());
        formatFields(this.therapyPanel.getChbOtherTherapy());
        formatFields(this.therapyPanel.getChbRadioTherapy());

        // Each panel's map is refreshed only after that panel's fields have been formatted.
        this.therapyPanel.updateHashmapFromDb();

        formatFields(this.therapyMetastasisPanel.getChbLiver());
        formatFields(this.therapyMetastasisPanel.getChbTherapyRadio());

        formatFields(this.therapyMetastasisPanel.getChbMTyes());

        therapyMetastasisPanel.updateHashmapFromDb();

    }

    /**
     * formats the given dateField String to 00.00.0000 if possible; a four-digit year becomes 01.01.year. Values that
     * fail the range check are left unchanged.
     * 
     * @param dateField
     *            the field to be formatted.
     */
    private void formatWithSpecialFormat(JTextField dateField) {

        String date = dateField.getText();

        // Any four-character text is prefixed, e.g. "2015" becomes "01.01.2015"; the prefix stays
        // even if later checks fail.
        if (date.length() == 4) {
            date = "01.01." + date;
            dateField.setText(date);
        }

        // Only text with exactly three dot-separated parts is reformatted further.
        String[] subDate = date.split("\\.");

        if (subDate.length == 3) {

            if (subDate[0].length() == 1) {
                subDate[0] = "0" + subDate[0];
            }
            if (subDate[1].length() == 1) {
                subDate[1] = "0" + subDate[1];
            }

            // A two-digit year is read as 20xx, so "5.3.15" becomes 05, 03, 2015 and "99" becomes
            // 2099.
            if (subDate[2].length() == 2) {
                subDate[2] = "20" + subDate[2];
            }

            // After padding, the parts must be 2, 2 and 4 characters long; "123.4.2000" is left
            // untouched.
            if (subDate[0].length() == 2 && subDate[1].length() == 2 && subDate[2].length() == 4) {
                try {
                    // Only an upper bound on day and month and a lower bound on the year are
                    // checked, so "32.01.2000" or "01.01.1850" keep their original text.
                    if (Integer.parseInt(subDate[0]) <= 31 && Integer.parseInt(subDate[1]) <= 12
                            && Integer.parseInt(subDate[2]) >= 1900) {
                        // Zero day or month is raised to 01, e.g. "00.00.1999" becomes
                        // "01.01.1999".
                        if (subDate[0].equals("00")) {
                            subDate[0] = "01";
                        }
                        if (subDate[1].equals("00")) {
                            subDate[1] = "01";
                        }
                        String newDate = subDate[0] + "." + subDate[1] + "." + subDate[2];
                        dateField.setText(newDate);
                        // Only a successful reformat is passed on to callSetAndFormat; rejected
                        // input is left as typed.
                        callSetAndFormat(dateField);

                    }
                } catch (NumberFormatException e) {
                    // ignore this
                }
            }
        }

    }

    /**
     * Must be called before checkData or any event handling, because checkState and checkDates use
     * this panel unchecked.
     */
    public void setDiagPanel(BkDiagnosticStatePanel diagPanel) {
        this.diagPanel = diagPanel;
    }

    public void setAjuvantPanel(BkAdjuvantTreatmentPanel ajuvantPanel) {
        this.ajuvantPanel = ajuvantPanel;
    }

    public void setTherapyPanel(BkTherapyPanel therapyPanel) {
        this.therapyPanel = therapyPanel;
    }

    /**
     * Only checkDates uses this panel, and it does so without a null check.
     */
    public void setTherapyMetastasisPanel(BkTherapyMetastasisPanel therapyMetastasisPanel) {
        this.therapyMetastasisPanel = therapyMetastasisPanel;
    }
}

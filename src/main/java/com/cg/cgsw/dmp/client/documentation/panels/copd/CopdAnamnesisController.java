/*
 * Controller for the COPD anamnesis panel: it builds the panel and reacts to focus loss on the
 * FEV1 field, to the FEV1 "not performed" checkbox and to the osteoporosis-risk radio buttons,
 * writing values to the documentation DTO through the inherited callSetAndFormat. When the FEV1
 * field loses focus, the value is padded with leading zeros. For follow-up documentation, the
 * patient's history is then fetched through PatientService, and the earlier FEV1 value is shown as
 * the tooltip of an info label on the panel. Checking "not performed" clears and disables the
 * field and empties the DTO's FEV1 value.
 */
package com.cg.cgsw.dmp.client.documentation.panels.copd;

import com.cg.cgsw.client.controls.InputCheck;
import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationHistory;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationHistory.GraphValue;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.dto.helpers.Pair;
import com.cg.cgsw.domain.service.PatientService;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

public class CopdAnamnesisController extends AbstractPanelController {
    private final CopdAnamnesisPanel panel;
    private final AbstractDocView docView;

    public CopdAnamnesisController(final AbstractDocView docView) {
        super(docView);
        this.docView = docView;
        // The panel is created after super(docView) has run, because the panel's lazy getters call
        // controller.getDocView().getDtoDoc() while the panel is being constructed.
        this.panel = new CopdAnamnesisPanel(this);
    }

    @Override
    public void checkData() {
        // Validation here only re-applies the checkbox state to the FEV1 field and stores the
        // result.
        checkFev();
    }

    @Override
    public AbstractPanelView getPanel() {
        return this.panel;
    }

    @Override
    public void focusLost(final FocusEvent e) {
        super.focusLost(e);
        if (e.getComponent().equals(this.panel.getTxtFev())) {
            // The value is padded first, so that the hint check and the DTO both see the padded
            // text; the checkbox is then reformatted together with the field it controls.
            formatFev1();
            checkForFev1Hint();
            callSetAndFormat(this.panel.getTxtFev());
            formatFields(this.panel.getCbFEVNotPerformed());
        } else if (e.getComponent() == this.panel.getRbOsteoporosisRiskDoneYes() ||
                e.getComponent() == this.panel.getRbOsteoporosisRiskDoneNo()) {
            //save gui state to dto
            callSetAndFormat(e.getComponent());
        }
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        super.actionPerformed(e);
        if (e.getSource().equals(this.panel.getCbFEVNotPerformed())) {
            checkFev();
            // After the checkbox is toggled, the earlier-value hint is hidden; it reappears the
            // next time the field loses focus with a non-empty value during a follow-up.
            this.panel.getLblFevOldValue().setVisible(false);
        }
    }

    @Override
    public void setLaborData(final Component component) {
        if (component == this.panel.getTxtFev()) {
            // Only the FEV1 field needs padding before labor data is stored; every other component
            // goes straight to the DTO and formatting.
            formatFev1();
        }
        callSetAndFormat(component);
        formatFields(component);
    }

    private void checkFev() {
        final JTextField fev = this.panel.getTxtFev();
        final JCheckBox fevNotRealized = this.panel.getCbFEVNotPerformed();
        // When checked, the text and the DTO value are emptied and the field is greyed out; when
        // unchecked, the field is only re-enabled and the previous text is not restored.
        if (fevNotRealized.isSelected()) {
            fev.setEnabled(false);
            fev.setText("");
            this.docView.getDtoDoc().getAnamnesisCopd().setFev1("");
            fev.setBackground(this.disableColor);
        } else {
            fev.setEnabled(true);
        }
        // With an empty field, formatFev1 does nothing, so a cleared value is stored as empty.
        formatFev1();
        callSetAndFormat(fev);
    }

    /**
     * Fills a non-empty FEV1 value with leading zeros.
     */
    private void formatFev1() {
        final JTextField txtFev = this.panel.getTxtFev();
        if (!txtFev.getText().isEmpty()) {
            txtFev.setText(InputCheck.autoFillWithLeadingZeros(txtFev.getText(), 5, 1));
        }
    }

    private void checkForFev1Hint() {
        // The history is fetched on every focus loss of the field, before the follow-up check
        // below decides whether it is used.
        final DtoDocumentationHistory patientHistory = new PatientService().getPatientHistory(this.docView.getDtoDoc().getPatientId());
        final GraphValue[] fevValuesForPatient = patientHistory.getCopdFev1();
        final Pair<String, GraphValue> latestFev1Measure = patientHistory.getLatestCopdFev1Measure();

        final JTextField txtFev = this.panel.getTxtFev();

        // The hint is only produced for follow-up documentation with a value entered. With exactly
        // one stored value it comes from the first documentation if the latest measure was
        // recorded there; with one value from elsewhere, or with several values, the newest
        // non-empty value is shown. With no values, a text saying no first documentation exists is
        // shown.
        if (this.docView.getDtoDoc().getState(EDmpModule.COPD).isVd() && !txtFev.getText().isEmpty()) {
            if (fevValuesForPatient.length == 1) {
                if (latestFev1Measure != null && latestFev1Measure.getKey().equals(EDmpModuleTypeShort.ED.toString())) {
                    setFevHintForED(fevValuesForPatient);
                } else {
                    setFevHintForVD(fevValuesForPatient);
                }
            } else if (fevValuesForPatient.length > 1) {
                setFevHintForVD(fevValuesForPatient);
            } else {
                setFev1ToolTipText("FEV1-Wert in der Erstdokumentation: Es liegt keine Erstdokumentation vor.");
            }
        }
    }

    private void setFev1ToolTipText(final String toolTipText) {
        // The label stays visible until the checkbox handler hides it again.
        this.panel.getLblFevOldValue().setVisible(true);
        this.panel.getLblFevOldValue().setToolTipText(toolTipText);
    }

    private void setFevHintForED(final GraphValue[] fevValuesForPatient) {
        // Only the single history entry is inspected; if its value is empty, a text saying no
        // value was given is shown instead.
        if (!fevValuesForPatient[0].getValue().isEmpty()) {
            final String fevValue = fevValuesForPatient[0].getValue();
            final String fevDate = fevValuesForPatient[0].getDate();
            setFev1ToolTipText("FEV1-Wert in der Erstdokumentation am " + fevDate + ": " + fevValue);
        } else {
            setFev1ToolTipText("FEV1-Wert in der Erstdokumentation: Es liegt keine Angabe vor.");
        }
    }

    private void setFevHintForVD(final GraphValue[] fevValuesForPatient) {
        // The loop keeps the non-empty entry with the newest date that can be parsed as
        // dd.MM.yyyy. For example, entries dated 01.03.2023 and 15.09.2023 yield the second one.
        // Entries with equal dates keep the earlier array entry, because the comparison is
        // strictly after. Unparseable dates are skipped.
        GraphValue latestFevValue = null;
        Date latestDate = null;
        final SimpleDateFormat germanDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        for (final GraphValue oldFevValue : fevValuesForPatient) {
            if (!oldFevValue.getValue().isEmpty()) {
                try {
                    final Date oldDate = germanDateFormat.parse(oldFevValue.getDate());
                    if (latestDate == null || oldDate.after(latestDate)) {
                        latestDate = oldDate;
                        latestFevValue = oldFevValue;
                    }
                } catch (final ParseException e) {
                    continue;
                }
            }
        }
        // If no entry qualifies, the tooltip and the visibility of the label are left as they
        // were.
        if (latestFevValue != null) {
            final String fevValue = latestFevValue.getValue();
            final String fevDate = latestFevValue.getDate();
            setFev1ToolTipText("FEV1-Wert in der vorherigen Dokumentation am " + fevDate + ": " + fevValue);
        }
    }

}

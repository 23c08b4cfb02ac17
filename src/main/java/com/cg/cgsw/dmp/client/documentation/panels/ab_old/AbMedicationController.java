/*
 * Enforces the tick rules of the asthma medication panel. Each of four drug groups has none and
 * contraindication boxes that exclude its permanent and on-demand boxes; one shared routine,
 * checkMedication, handles every group, fed with that group's panel and boxes. A separate "none"
 * box switches off the two other-medication boxes. checkData runs every check once, while
 * actionPerformed reruns only the check whose box fired, found by its action command string.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ab_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class AbMedicationController extends AbstractPanelController {

    /**
     * The field initializer runs after super(docView), so the panel is built with this controller
     * before the constructor body.
     */
    private AbMedicationPanel panel = new AbMedicationPanel(this);

    public AbMedicationController(AbstractDocView docView) {
        super(docView);
    }

    @Override
    public void checkData() {
        checkLong();
        checkAchl();
        checkIgk();
        checkSysGluko();
        checkOther();
    }

    @Override
    public AbMedicationPanel getPanel() {
        return panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        // Each group reacts to its own four action commands; a command not listed here, or one
        // renamed in the panel, is ignored by these checks.
        if (e.getActionCommand().equals("cbbB2longNone") || e.getActionCommand().equals("cbbB2longContra") || e.getActionCommand().equals("cbbB2longPermanent") || e.getActionCommand().equals("cbbB2longOnDemandAB"))
            checkLong();
        if (e.getActionCommand().equals("cbbAchlNone") || e.getActionCommand().equals("cbbAchlContra") || e.getActionCommand().equals("cbbAchlPermanent") || e.getActionCommand().equals("cbbAchlOnDemand"))
            checkAchl();
        if (e.getActionCommand().equals("chbIgkNone") || e.getActionCommand().equals("chbIgkContra") || e.getActionCommand().equals("chbIgkDemand") || e.getActionCommand().equals("chbIgkPermanent"))
            checkIgk();
        if (e.getActionCommand().equals("chbSysGlukoNone") || e.getActionCommand().equals("chbSysGlukoContra") || e.getActionCommand().equals("chbSysGlukoDemand") || e.getActionCommand().equals("chbSysGlukoPermanent"))
            checkSysGluko();
        // Only the "none" box drives checkOther; toggling the other or sysGks boxes themselves
        // triggers no re-check here.
        if (e.getActionCommand().equals("cbbNone"))
            checkOther();
    }

    /**
     * check sys gluko
     */
    private void checkSysGluko() {
        // Arguments follow checkMedication's order: panel, none, contra, permanent, demand.
        checkMedication(panel.getPnlSysGluko(), panel.getChbSysGlukoNone(), panel.getChbSysGlukoContra(), panel
                .getChbSysGlukoPermanent(), panel.getChbSysGlukoDemand());
    }

    /**
     * check long
     */
    private void checkLong() {
        checkMedication(panel.getPnlB2long(), panel.getCbbB2longNone(), panel.getCbbB2longContra(), panel
                .getCbbB2longPermanent(), panel.getCbbB2longOnDemandAb());
    }

    /**
     * check achl
     */
    private void checkAchl() {
        checkMedication(panel.getPnlAnticholinergetika(), panel.getCbbAchlNone(), panel.getCbbAchlContra(), panel
                .getCbbAchlPermanent(), panel.getCbbAchlOnDemand());
    }

    /**
     * check igk
     */
    private void checkIgk() {
        checkMedication(panel.getPnlIgk(), panel.getChbIgkNone(), panel.getChbIgkContra(), panel.getChbIgkPermanent(),
                panel.getChbIgkDemand());
    }

    /**
     * check other
     */
    private void checkOther() {
        JCheckBox other = panel.getCbbOther();
        JCheckBox sysGks = panel.getCbbSysGks();
        // The mandatory mark follows the enabled state: both boxes become optional while "none" is
        // ticked and mandatory again, scoped to pnlMedicationOther, once it is cleared; their
        // earlier ticks are not restored.
        if (panel.getCbbNone().isSelected()) {
            other.setSelected(false);
            sysGks.setSelected(false);
            other.setEnabled(false);
            sysGks.setEnabled(false);
            callSetAndFormat(other);
            callSetAndFormat(sysGks);
            panel.delMandatory(other);
            panel.delMandatory(sysGks);
        } else {
            other.setEnabled(true);
            sysGks.setEnabled(true);
            panel.isMandatory(other, panel.getPnlMedicationOther());
            panel.isMandatory(sysGks, panel.getPnlMedicationOther());
            formatFields(other);
        }
    }

    /**
     * Medikament einnahme oder nicht
     *
     * @param localPanel for set argument used
     * @param none
     * @param contra
     * @param permanent
     * @param demand
     */
    private void checkMedication(JPanel localPanel, JCheckBox none, JCheckBox contra, JCheckBox permanent, JCheckBox demand) {
        // The excluding boxes win: if none or contra is ticked, permanent and demand are unticked
        // and disabled, so the last block then finds both clear and re-enables none and contra.
        if (none.isSelected() || contra.isSelected()) {
            permanent.setSelected(false);
            demand.setSelected(false);

            permanent.setEnabled(false);
            demand.setEnabled(false);
            callSetAndFormat(permanent);
            callSetAndFormat(demand);
            panel.delMandatory(permanent);
            panel.delMandatory(demand);
        } else {
            permanent.setEnabled(true);
            demand.setEnabled(true);
            panel.isMandatory(permanent, localPanel);
            panel.isMandatory(demand, localPanel);
            formatFields(permanent);
        }
        // Wenn ein Pflichtkreuz ausgewaehlt ist (dauer oder bedarf)
        if (permanent.isSelected() || demand.isSelected()) {
            none.setEnabled(false);
            contra.setEnabled(false);
        }

        if (!permanent.isSelected() && !demand.isSelected()) // wenn beide frei sind
        {
            none.setEnabled(true);
            contra.setEnabled(true);
        }
    }
}

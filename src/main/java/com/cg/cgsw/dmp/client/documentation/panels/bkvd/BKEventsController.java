/*
 * Keeps the events panel's checkboxes, date pickers and combo box consistent with each other and
 * with the events record held in the document's data object. Swing action and focus events arrive
 * in actionPerformed and focusLost, which route by action command or event source to check
 * methods. Those methods enable, disable or clear dependent fields and pass each touched component
 * to the inherited formatting helpers. checkData runs every check in one pass to align the panel
 * with stored data. setTherapy must be called before checkData or any localisation event, because
 * the localisation checks also refresh the therapy panel.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bkvd;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.utilities.api.IResourceReader;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.jdesktop.swingx.JXDatePicker;

public class BKEventsController extends AbstractPanelController
{

    private BKEventsPanel panel;
    private AbstractDocView docView;
    /**
     * Background set on a date editor when its "none" checkbox disables it; read from the
     * inherited colour array when the object is built.
     */
    protected Color disableColor = colors[1];
    /**
     * Stays null until setTherapy is called; updateTherapyPanel dereferences it without a check.
     */
    private BkTherapyPanel therapyPanel;
    /**
     * Combo box labels, read from the documentation resources in the constructor; the stored
     * lymphoedema value is matched against these exact strings when the box is refilled.
     */
    private final String BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_WITH_COMPRESSION;
    private final String BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_WITHOUT_COMPRESSION;
    private final String BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_NO;

    public BKEventsController(AbstractDocView docView)
    {
        super(docView);
        this.panel = new BKEventsPanel(this);
        this.docView = docView;
        // Both record checks run once here, before any event handler or checkData call reads the
        // events record.
        this.docView.getDtoDoc().getEventsBkVd().checkLocalisation();
        this.docView.getDtoDoc().getEventsBkVd().checkBiopticMetastasis();
        IResourceReader resourceReader = this.viewinit.getDocumentation();
        // Init constants
        BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_WITH_COMPRESSION = resourceReader.getValue("BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_WITH_COMPRESSION");
        BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_WITHOUT_COMPRESSION = resourceReader.getValue("BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_WITHOUT_COMPRESSION");
        BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_NO = resourceReader.getValue("BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_NO");
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        super.actionPerformed(e);
        // Runs on every action. With no bioptic answer chosen and no visceral localisation, all
        // three boxes start disabled; checkBiopticMetastasisAfterLocalization below may enable
        // them again in the same call.
        if (!panel.getCbbBiopticMetastasisNo().isSelected()
            && !panel.getCbbBiopticMetastasisYes().isSelected()
            && !panel.getCbbBiopticMetastasisPlanned().isSelected()
            && !panel.getCbbLocalisationViszeral().isSelected())
        {
            panel.getCbbBiopticMetastasisNo().setEnabled(false);
            panel.getCbbBiopticMetastasisYes().setEnabled(false);
            panel.getCbbBiopticMetastasisPlanned().setEnabled(false);
        }
        // The relapse checkboxes only affect the relapse date, so checkRezi alone is enough.
        if (e.getActionCommand().equals("cbbRelapseIntramam")
            || e.getActionCommand().equals("cbbReplaseThorax")
            || e.getActionCommand().equals("cbbRelapseAxilla")
            || e.getActionCommand().equals("cbbRelapseNone"))
        {
            checkRezi();
        }
        // Localisation is resolved before the bioptic step so that step sees the final state; for
        // example, ticking "none" unticks visceral, and then the bioptic boxes are disabled and
        // cleared.
        if (e.getActionCommand().equals("cbbLocalisationViszeral")
            || e.getActionCommand().equals("cbbLocalisationZNS")
            || e.getActionCommand().equals("cbbLocalisationBones")
            || e.getActionCommand().equals("cbbLocalisationOther")
            || e.getActionCommand().equals("cbbLocalisationNone")
            || e.getSource().equals(panel.getCldMetastasisLocalisation()))
        {
            checkMetastasisLocalisation();
            checkBiopticMetastasisAfterLocalization();
        }
        if (e.getActionCommand().equals("cbbBreastCancer")
            || e.getSource().equals(panel.getCldBreastCancer()))
        {
            checkBreastCancer();
        }
        if (e.getSource().equals(panel.getCldRelapse()))
        {
            checkRezi();
        }
        if (e.getSource().equals(panel.getCldMetastasisLocalisation()))
        {
            checkMetastasisLocalisation();
        }
        // The order matters: the localisation rule first sets enablement and, without visceral,
        // clears all three boxes; exclusivity then unticks the boxes that were not clicked. With
        // visceral ticked, clicking Yes while No is ticked leaves only Yes ticked.
        if (e.getSource().equals(panel.getCbbBiopticMetastasisNo())
            || e.getSource().equals(panel.getCbbBiopticMetastasisYes())
            || e.getSource().equals(panel.getCbbBiopticMetastasisPlanned()))
        {
            checkBiopticMetastasisAfterLocalization();
            // The cast holds because the source has just matched one of the three checkboxes.
            checkBiopticMetastasis((JCheckBox) e.getSource());
        }

    }

    /**
     * The bioptic answers are enabled only when visceral is ticked and "none" is not. Bones alone,
     * other localisations without visceral, or nothing ticked all disable and clear them.
     */
    private void checkBiopticMetastasisAfterLocalization()
    {
        if (panel.getCbbLocalisationNone().isSelected())
        {
            toggleBiopticMetastasisFields(false);
        }
        else if (panel.getCbbLocalisationViszeral().isSelected())
        {
            toggleBiopticMetastasisFields(true);
            formatFields(panel.getCbbBiopticMetastasisYes());
        }
        else
        {
            toggleBiopticMetastasisFields(false);
        }
    }

    private void toggleBiopticMetastasisFields(boolean isEnabled)
    {
        panel.getCbbBiopticMetastasisYes().setEnabled(isEnabled);
        panel.getCbbBiopticMetastasisNo().setEnabled(isEnabled);
        panel.getCbbBiopticMetastasisPlanned().setEnabled(isEnabled);

        // Selections are cleared only when the boxes are disabled, so an answer made earlier
        // survives when they are enabled again.
        if (!isEnabled)
        {
            panel.getCbbBiopticMetastasisYes().setSelected(false);
            panel.getCbbBiopticMetastasisNo().setSelected(false);
            panel.getCbbBiopticMetastasisPlanned().setSelected(false);
        }

        callSetAndFormat(panel.getCbbBiopticMetastasisYes());
        callSetAndFormat(panel.getCbbBiopticMetastasisNo());
        callSetAndFormat(panel.getCbbBiopticMetastasisPlanned());
    }

    // Keeps the bioptic metastasis checkboxes mutually exclusive
    private void checkBiopticMetastasis(JCheckBox checkBox)
    {

        // The clicked box keeps whatever state the click gave it, so unticking the only ticked box
        // leaves all three unticked.
        if (!checkBox.equals(panel.getCbbBiopticMetastasisYes()))
        {
            panel.getCbbBiopticMetastasisYes().setSelected(false);
        }

        if (!checkBox.equals(panel.getCbbBiopticMetastasisNo()))
        {
            panel.getCbbBiopticMetastasisNo().setSelected(false);
        }

        if (!checkBox.equals(panel.getCbbBiopticMetastasisPlanned()))
        {
            panel.getCbbBiopticMetastasisPlanned().setSelected(false);
        }

        callSetAndFormat(panel.getCbbBiopticMetastasisYes());
        callSetAndFormat(panel.getCbbBiopticMetastasisNo());
        callSetAndFormat(panel.getCbbBiopticMetastasisPlanned());
    }

    private void checkBreastCancer()
    {
        JXDatePicker date = panel.getCldBreastCancer();
        JCheckBox none = panel.getCbbBreastCancer();
        // When "none" is ticked, the date is cleared in two places: in the picker, and as an empty
        // string in the record.
        if (none.isSelected())
        {
            date.setEnabled(false);
            date.getEditor().setEnabled(false);
            date.getEditor().setBackground(disableColor);
            date.setDate(null);
            docView.getDtoDoc().getEventsBkVd().setKontralBkDate("");
        }
        else
        {
            date.setEnabled(true);
            date.getEditor().setEnabled(true);

        }
        formatFields(none);
        formatFields(date);
    }

    private void checkMetastasisLocalisation()
    {
        JXDatePicker date = panel.getCldMetastasisLocalisation();
        JCheckBox localisationViszeral = panel.getCbbLocalisationViszeral();
        JCheckBox localisationZns = panel.getCbbLocalisationZNS();
        JCheckBox localisationBones = panel.getCbbLocalisationBones();
        JCheckBox localisationOther = panel.getCbbLocalisationOther();
        JCheckBox none = panel.getCbbLocalisationNone();

        checkMetastasisCheckboxes(date, localisationViszeral, localisationZns,
            localisationBones, localisationOther, none);
        updateTherapyPanel();
        panel.updateHashmapFromDb();
    }

    private void checkMetastasisCheckboxes(JXDatePicker date,
        JCheckBox localisationViszeral, JCheckBox localisationZns,
        JCheckBox localisationBones, JCheckBox localisationOther,
        JCheckBox none)
    {
        // Ticking "none" clears the four localisation boxes and the localisation date, both in the
        // picker and in the record.
        if (none.isSelected())
        {
            localisationViszeral.setEnabled(false);
            localisationViszeral.setSelected(false);
            callSetAndFormat(localisationViszeral);
            localisationZns.setEnabled(false);
            localisationZns.setSelected(false);
            callSetAndFormat(localisationZns);
            localisationBones.setEnabled(false);
            localisationBones.setSelected(false);
            callSetAndFormat(localisationBones);
            localisationOther.setEnabled(false);
            localisationOther.setSelected(false);
            callSetAndFormat(localisationOther);
            date.setEnabled(false);
            date.getEditor().setEnabled(false);
            date.setDate(null);
            date.getEditor().setBackground(disableColor);
            docView.getDtoDoc().getEventsBkVd().setLocalisationDate("");
        }
        else
        {
            // Re-enabling does not restore ticks that an earlier "none" cleared, so the user must
            // choose again.
            localisationViszeral.setEnabled(true);
            localisationZns.setEnabled(true);
            localisationBones.setEnabled(true);
            localisationOther.setEnabled(true);
            date.setEnabled(true);
            date.getEditor().setEnabled(true);

        }
        // These formatting calls run in both branches, so the bioptic Yes box is reformatted on
        // every localisation change.
        formatFields(localisationViszeral);
        formatFields(date);
        formatFields(panel.getCbbBiopticMetastasisYes());
        updateTherapyPanel();
    }

    private void checkRezi()
    {
        JXDatePicker date = panel.getCldRelapse();
        JCheckBox none = panel.getCbbRelapseNone();
        // This follows the same pattern as checkBreastCancer, applied to the relapse date and its
        // record field.
        if (none.isSelected())
        {
            date.setEnabled(false);
            date.getEditor().setEnabled(false);
            date.getEditor().setBackground(disableColor);
            date.setDate(null);
            docView.getDtoDoc().getEventsBkVd().setRezidivDate("");
        }
        else
        {
            date.setEnabled(true);
            date.getEditor().setEnabled(true);

        }
        callSetAndFormat(none);
        callSetAndFormat(date);
    }

    /**
     * Reformats the therapy panel's Yes boxes and reloads its map whenever metastasis localisation
     * changes.
     */
    private void updateTherapyPanel()
    {
        formatFields(therapyPanel.getCbbBisphoYes());
        formatFields(therapyPanel.getCbbDenosumabYes());
        therapyPanel.updateHashmapFromDb();
    }


    /**
     * Brings the whole panel in line with the stored record: dates and localisation first, then
     * the therapy panel, then the lymphoedema combo box.
     */
    @Override
    public void checkData()
    {
        checkBreastCancer();
        checkMetastasisLocalisation();
        checkRezi();
        updateTherapyPanel();
        setSymptomaticLymphOedem();
    }

    @Override
    public BKEventsPanel getPanel()
    {
        return panel;
    }

    public void setTherapy(BkTherapyPanel therapyPanel)
    {
        this.therapyPanel = therapyPanel;
    }

    @Override
    public void focusLost(FocusEvent e)
    {
        // The raw editor text is written to the record before the check runs, so a ticked "none"
        // still resets the value to an empty string. The early return keeps these three editors
        // away from the inherited focus handler.
        if (e.getSource().equals(panel.getCldRelapse().getEditor()))
        {
            docView.getDtoDoc().getEventsBkVd().setRezidivDate(
                panel.getCldRelapse().getEditor().getText());
            checkRezi();
            return;
        }
        if (e.getSource().equals(
            panel.getCldMetastasisLocalisation().getEditor()))
        {
            docView.getDtoDoc().getEventsBkVd().setLocalisationDate(
                panel.getCldMetastasisLocalisation().getEditor().getText());
            checkMetastasisLocalisation();
            return;
        }
        if (e.getSource().equals(panel.getCldBreastCancer().getEditor()))
        {
            docView.getDtoDoc().getEventsBkVd().setKontralBkDate(
                panel.getCldBreastCancer().getEditor().getText());
            checkBreastCancer();
            return;
        }
        super.focusLost(e);
    }

    private void setSymptomaticLymphOedem()
    {
        JComboBox cbbSymptomaticLymphOedem = panel.getCbbSymptomaticLymphOedem();
        // A new model with the three labels in this fixed order is built on every call, so
        // repeated checkData calls do not add duplicate items.
        ComboBoxModel cbbSymptomaticLymphOedemModel = new DefaultComboBoxModel(
            new String[] {BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_WITH_COMPRESSION,
                BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_WITHOUT_COMPRESSION,
                BK_OTHER_SYMPTOMATIC_LYMPHOEDEM_NO});
        cbbSymptomaticLymphOedem.setModel(cbbSymptomaticLymphOedemModel);

        String previousState = getDocView().getDtoDoc().getEventsBkVd().getSymptomaticLymphOedem();
        // Clearing the selection first means the box stays blank when the record holds no value.
        cbbSymptomaticLymphOedem.setSelectedIndex(-1);
        // If the stored text is null or empty, the box stays blank. If the text matches none of
        // the three labels, JComboBox also leaves the selection blank, unless the box is editable.
        if (!(previousState == null || previousState.isEmpty()))
        {
            cbbSymptomaticLymphOedem.setSelectedItem(previousState);
        }
    }
}

package com.cg.cgsw.dmp.client.documentation.panels.bkvd;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;

/**
 * Controller for therapy data of a breast cancer case of the
 * data management program.
 * 
 */
public class BkTherapyController extends AbstractPanelController {

    /** Representation of the therapy data of a breast cancer case. */
    private BkTherapyPanel panel = new BkTherapyPanel(this);

    /**
     * Constructor. Creates a controller for the therapy data of a breast cancer
     * case.
     * 
     * @param docView
     *            {@link AbstractDocView} the corresponding documentation view
     */
    public BkTherapyController(final AbstractDocView docView) {
        // Field initializers run after this call, so panel is still null while the superclass
        // constructor runs. getPanel returns null if it is called from there.
        super(docView);
    }

    /**
     * @return BkTherapyPanel the panel
     */
    @Override
    public BkTherapyPanel getPanel() {
        return this.panel;
    }

    /**
     * Executes actions if required fields are changed.
     * 
     * @param e
     *            {@link ActionEvent}
     */
    @Override
    public void actionPerformed(final ActionEvent e) {

        super.actionPerformed(e);

        // A null action command would throw here. A change in either group also reformats the yes
        // box of the other group.
        if (e.getActionCommand().equals("cbbBisphoYes")
                || e.getActionCommand().equals("cbbBisphoNo")
                || e.getActionCommand().equals("cbbBisphoContra")) {
            checkBio();
            callSetAndFormat(this.panel.getCbbDenosumabYes());
        }
        if (e.getActionCommand().equals("cbbDenosumabYes")
                || e.getActionCommand().equals("cbbDenosumabNo")
                || e.getActionCommand().equals("cbbDenosumabContra")) {
            checkDenosumab();
            callSetAndFormat(this.panel.getCbbBisphoYes());
        }
    }

    /**
     * Checks changed data and activates/deactivates corresponding fields.
     */
    @Override
    public void checkData() {
        // Both groups are checked, then both yes boxes are reformatted, so the display matches the
        // data whichever group changed.
        checkBio();
        checkDenosumab();
        callSetAndFormat(this.panel.getCbbBisphoYes());
        callSetAndFormat(this.panel.getCbbDenosumabYes());
    }

    /**
     * Checks changed data of part bisphosphonates and activates/deactivates
     * corresponding fields.
     */
    private void checkBio() {
        final JCheckBox yes = this.panel.getCbbBisphoYes();
        final JCheckBox no = this.panel.getCbbBisphoNo();
        final JCheckBox contra = this.panel.getCbbBisphoContra();
        checkTherapyMetastasis(yes, no, contra);
    }
    
    /**
     * Checks changed data of part Denosumab and activates/deactivates corresponding
     * fields.
     */
    private void checkDenosumab() {
        final JCheckBox yes = this.panel.getCbbDenosumabYes();
        final JCheckBox no = this.panel.getCbbDenosumabNo();
        final JCheckBox contra = this.panel.getCbbDenosumabContra();
        checkTherapyMetastasis(yes, no, contra);
    }

    /**
     * Checks changed data of the given therapy and activates/deactivates
     * corresponding fields.
     * 
     * @param yes
     *            {@link JCheckBox} check box for yes
     * @param no
     *            {@link JCheckBox} check box for no
     * @param contra
     *            {@link JCheckBox} check box for contraindication
     */
    private void checkTherapyMetastasis(final JCheckBox yes,
            final JCheckBox no, final JCheckBox contra) {
        // Yes excludes the other two: a selected yes clears and disables no and contra. Otherwise
        // no and contra stay usable, and yes is enabled only while neither is ticked. No and
        // contra may both be ticked at once.
        if (yes.isSelected()) {
            deactivate(no);
            deactivate(contra);
        } else {
            activate(no);
            activate(contra);
            if (!no.isSelected() && !contra.isSelected()) {
                activate(yes);
            } else {
                deactivate(yes);
            }
        }
    }

    /**
     * Deactivates the given checkbox.
     * 
     * @param checkBox
     *            {@link JCheckBox} corresponding check box
     */
    private void deactivate(final JCheckBox checkBox) {
        // The box is cleared and reformatted while still enabled, then disabled, so a disabled box
        // never keeps a tick.
        checkBox.setSelected(false);
        callSetAndFormat(checkBox);
        checkBox.setEnabled(false);
    }

    /**
     * Activates the given checkbox.
     * 
     * @param checkBox
     *            {@link JCheckBox} corresponding check box
     */
    private void activate(final JCheckBox checkBox) {
        // The current selection is kept; the box is only enabled and reformatted.
        checkBox.setEnabled(true);
        formatFields(checkBox);
    }
}

/*
 * Drives the old DM2 medication panel, where each drug row (HMG, ACE, TAH, betablocker, Gilben,
 * metformin) has a yes box, a no box and a contraindication box. checkData normalises every row,
 * and actionPerformed reacts to clicks. In both cases a ticked yes excludes the other two boxes,
 * while no and contraindication may be ticked together. Boxes that the code clears are handed on
 * through callSetAndFormat or dtoCommunication.callSetMethod, because setSelected alone fires no
 * action event. When the document also holds the KHK module, clicks on the TAH, betablocker, ACE
 * and HMG rows are copied to the linked KHK medication panel and replayed there with doClick, so
 * setKHKMedicationPanel must have run before then.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm2_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.panels.khk_old.KhkMedicationController;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

public class MedicationDM2Controller extends AbstractPanelController {

    /**
     * Visuals
     */
    private MedicationDM2Panel panel;
    /**
     * The linked KHK medication controller. It stays null until setKHKMedicationPanel is called.
     * It is only dereferenced when the document's modules include KHK and a TAH, betablocker, ACE
     * or HMG event gets past the focus check.
     */
    private KhkMedicationController khkMedCont;
    /**
     * Kept so that actionPerformed can read the document's module list.
     */
    private AbstractDocView docView;

    public MedicationDM2Controller(final AbstractDocView docView) {
        super(docView);
        this.docView = docView;
        panel = new MedicationDM2Panel(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void checkData() {
        // Each row is normalised on its own and these calls share no state, so their order does
        // not matter.
        CheckHMGOption();
        CheckACEOption();
        CheckTAHOption();
        CheckBBOption();
        CheckGilbenOption();
        CheckMetforminOption();
    }

    /**
     * HMG + Contraindication Checkbox Combination
     */
    public void CheckHMGOption() {
        // Which SetMultiFormatOption overload runs depends on the declared return types of the
        // panel getters. Radio-button getters select the private overload, and checkbox getters
        // select the public one.
        SetMultiFormatOption(panel.getCbbHMGYes(), panel.getCbbHNGNo(), panel.getCbbHMGContraindication());
    }

    /**
     * ACE + Contraindication Checkbox Combination
     */
    public void CheckACEOption() {
        SetMultiFormatOption(panel.getcbbACEYes(), panel.getcbbACENo(), panel.getCbbACEContraindication());
    }

    /**
     * TAH + Contraindication Checkbox Combination
     */
    public void CheckTAHOption() {
        SetMultiFormatOption(panel.getRbbMedicTAHYes(), panel.getRbbMedicTAHNo(), panel.getCbbTAHContraindication());
    }

    /**
     * Betablocker + Contraindication Checkbox Combination
     */
    public void CheckBBOption() {
        // getRbbBetablockerYes is also passed to yesButtonClicked, so it yields a JCheckBox and
        // this call takes the checkbox overload.
        SetMultiFormatOption(panel.getRbbBetablockerYes(), panel.getRbbBetablockerNo(), panel.getCbbBetablockerContraindication());
    }

    /**
     * Gliben(?) + Contraindication Checkbox Combination
     */
    public void CheckGilbenOption() {
        SetMultiFormatOption(panel.getcbbGilbenYes(), panel.getcbbGilbenNo(), panel.getCbGilbenK());
    }

    /**
     * Metformin + Contraindication Checkbox Combination
     */
    public void CheckMetforminOption() {
        SetMultiFormatOption(panel.getcbbMetforminYes(), panel.getcbbMetforminNo(), panel.getCbMetforminK());
    }

    /**
     * In this radio-button variant, a selected no only re-enables the contraindication box. A
     * selected yes disables that box, clears it and writes the cleared state through
     * dtoCommunication. With neither button selected nothing changes, so a box that was disabled
     * earlier stays disabled.
     */
    private void SetMultiFormatOption(final JRadioButton yes, final JRadioButton no, final JCheckBox contraindication) {
        if (no.isSelected()) {
            contraindication.setEnabled(true);
        }
        if (yes.isSelected()) {
            contraindication.setEnabled(false);
            contraindication.setSelected(false);
            // setSelected fires no action event, so the cleared value has to be pushed explicitly
            // here.
            dtoCommunication.callSetMethod(contraindication);
        }
    }

    @Override
    public MedicationDM2Panel getPanel() {
        return panel;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // The base class handles the event first. The code below only adds the cross-box rules and
        // the KHK mirroring.
        super.actionPerformed(e);
        // Each drug row has its own set of commands. A bare row command such as "TAH" enters this
        // block but matches none of the inner branches, so it changes nothing here.
        if ("TAH".equals(e.getActionCommand()) || "TAH_YES".equals(e.getActionCommand())
                || "TAH_NO".equals(e.getActionCommand()) || "TAHK".equals(e.getActionCommand())) {
            if ("TAH_YES".equals(e.getActionCommand())) {
                yesButtonClicked(panel.getCbbTAHYes(), panel.getCbbTAHNo(), panel.getCbbTAHContraindication());
                // A yes event whose box lacks keyboard focus leaves the whole method here: the
                // local rule has run, but nothing is mirrored. As a result only clicks on the
                // focused box reach the KHK panel, and an event fired by doClick, which does not
                // move focus, is not passed on.
                if (!panel.getCbbTAHYes().hasFocus()) {
                    return;
                }
            }
            if ("TAH_NO".equals(e.getActionCommand()) || "TAHK".equals(e.getActionCommand())) {
                noButtonClicked(panel.getCbbTAHYes(), panel.getCbbTAHNo(), panel.getCbbTAHContraindication());
                // Both the no and the contraindication commands share this branch, so either of
                // those boxes may hold the focus.
                if (!panel.getCbbTAHNo().hasFocus() && !panel.getCbbTAHContraindication().hasFocus()) {
                    return;
                }
            }

            // Checks if the KHK Modul is in this DMP
            if (ModuleMapping.mapIntCollection(docView.getModules()).contains(EDmpModule.KHK)) {
                if ("TAH_YES".equals(e.getActionCommand())) {
                    // The arguments are the clicked box, its KHK counterpart, the KHK row's yes,
                    // no and contraindication boxes, and then this panel's yes, no and
                    // contraindication boxes.
                    onMultiDMFormat(panel.getCbbTAHYes(), khkMedCont.getPanel().getRbbTAHYes(),
                            khkMedCont.getPanel().getRbbTAHYes(), khkMedCont.getPanel().getRbbTAHNo(),
                            khkMedCont.getPanel().getCbbTAHContraindication(), panel.getCbbTAHYes(),
                            panel.getCbbTAHNo(), panel.getCbbTAHContraindication());
                }

                if ("TAH_NO".equals(e.getActionCommand())) {
                    onMultiDMFormat(panel.getCbbTAHNo(), khkMedCont.getPanel().getRbbTAHNo(),
                            khkMedCont.getPanel().getRbbTAHYes(), khkMedCont.getPanel().getRbbTAHNo(),
                            khkMedCont.getPanel().getCbbTAHContraindication(), panel.getCbbTAHYes(),
                            panel.getCbbTAHNo(), panel.getCbbTAHContraindication());
                }

                if ("TAHK".equals(e.getActionCommand())) {
                    onMultiDMFormat(panel.getCbbTAHContraindication(), khkMedCont.getPanel()
                            .getCbbTAHContraindication(), khkMedCont.getPanel().getRbbTAHYes(), khkMedCont.getPanel()
                            .getRbbTAHNo(), khkMedCont.getPanel().getCbbTAHContraindication(), panel.getCbbTAHYes(),
                            panel.getCbbTAHNo(), panel.getCbbTAHContraindication());
                }
            }
        }

        // Follows the same sequence as the TAH block: the local rule, the focus check, then KHK
        // mirroring chosen by command.
        if ("BB".equals(e.getActionCommand()) || "BB_NO".equals(e.getActionCommand())
                || "BB_YES".equals(e.getActionCommand()) || "BBK".equals(e.getActionCommand())) {
            if ("BB_YES".equals(e.getActionCommand())) {
                yesButtonClicked(panel.getRbbBetablockerYes(), panel.getRbbBetablockerNo(),
                        panel.getCbbBetablockerContraindication());
                if (!panel.getRbbBetablockerYes().hasFocus()) {
                    return;
                }
            }
            if ("BB_NO".equals(e.getActionCommand()) || "BBK".equals(e.getActionCommand())) {
                noButtonClicked(panel.getRbbBetablockerYes(), panel.getRbbBetablockerNo(),
                        panel.getCbbBetablockerContraindication());
                if (!panel.getRbbBetablockerNo().hasFocus() && !panel.getCbbBetablockerContraindication().hasFocus()) {
                    return;
                }
            }

            // Checks if the KHK Modul is in this DMP
            if (ModuleMapping.mapIntCollection(docView.getModules()).contains(EDmpModule.KHK)) {
                if ("BB_YES".equals(e.getActionCommand())) {
                    onMultiDMFormat(panel.getRbbBetablockerYes(), khkMedCont.getPanel().getRbbBetablockerYes(),
                            khkMedCont.getPanel().getRbbBetablockerYes(), khkMedCont.getPanel().getRbbBetablockerNo(),
                            khkMedCont.getPanel().getCbbBetablockerContraindication(), panel.getRbbBetablockerYes(),
                            panel.getRbbBetablockerNo(), panel.getCbbBetablockerContraindication());
                }
                if ("BB_NO".equals(e.getActionCommand())) {
                    onMultiDMFormat(panel.getRbbBetablockerNo(), khkMedCont.getPanel().getRbbBetablockerNo(),
                            khkMedCont.getPanel().getRbbBetablockerYes(), khkMedCont.getPanel().getRbbBetablockerNo(),
                            khkMedCont.getPanel().getCbbBetablockerContraindication(), panel.getRbbBetablockerYes(),
                            panel.getRbbBetablockerNo(), panel.getCbbBetablockerContraindication());
                }
                if ("BBK".equals(e.getActionCommand())) {
                    onMultiDMFormat(panel.getCbbBetablockerContraindication(), khkMedCont.getPanel()
                            .getCbbBetablockerContraindication(), khkMedCont.getPanel().getRbbBetablockerYes(),
                            khkMedCont.getPanel().getRbbBetablockerNo(), khkMedCont.getPanel()
                                    .getCbbBetablockerContraindication(), panel.getRbbBetablockerYes(), panel
                                    .getRbbBetablockerNo(), panel.getCbbBetablockerContraindication());
                }
            }
        }

        // Follows the same sequence as the TAH block, applied to the ACE boxes.
        if ("ACE".equals(e.getActionCommand()) || "ACE_YES".equals(e.getActionCommand())
                || "ACE_NO".equals(e.getActionCommand()) || "ACEK".equals(e.getActionCommand())) {
            if ("ACE_YES".equals(e.getActionCommand())) {
                yesButtonClicked(panel.getcbbACEYes(), panel.getcbbACENo(), panel.getCbbACEContraindication());
                if (!panel.getcbbACEYes().hasFocus()) {
                    return;
                }
            }
            if ("ACE_NO".equals(e.getActionCommand()) || "ACEK".equals(e.getActionCommand())) {
                noButtonClicked(panel.getcbbACEYes(), panel.getcbbACENo(), panel.getCbbACEContraindication());
                if (!panel.getcbbACENo().hasFocus() && !panel.getCbbACEContraindication().hasFocus()) {
                    return;
                }
            }
            // Checks if the KHK Modul is in this DMP

            if (ModuleMapping.mapIntCollection(docView.getModules()).contains(EDmpModule.KHK)) {
                if ("ACE_YES".equals(e.getActionCommand())) {
                    onMultiDMFormat(panel.getcbbACEYes(), khkMedCont.getPanel().getRbbACEYes(),
                            khkMedCont.getPanel().getRbbACEYes(), khkMedCont.getPanel().getRbbACENo(),
                            khkMedCont.getPanel().getCbbACEContraindication(), panel.getcbbACEYes(),
                            panel.getcbbACENo(), panel.getCbbACEContraindication());
                }
                if ("ACE_NO".equals(e.getActionCommand())) {
                    onMultiDMFormat(panel.getcbbACENo(), khkMedCont.getPanel().getRbbACENo(), khkMedCont.getPanel()
                            .getRbbACEYes(), khkMedCont.getPanel().getRbbACENo(), khkMedCont.getPanel()
                            .getCbbACEContraindication(), panel.getcbbACEYes(), panel.getcbbACENo(),
                            panel.getCbbACEContraindication());
                }
                if ("ACEK".equals(e.getActionCommand())) {
                    onMultiDMFormat(panel.getCbbACEContraindication(), khkMedCont.getPanel()
                            .getCbbACEContraindication(), khkMedCont.getPanel().getRbbACEYes(), khkMedCont.getPanel()
                            .getRbbACENo(), khkMedCont.getPanel().getCbbACEContraindication(), panel.getcbbACEYes(),
                            panel.getcbbACENo(), panel.getCbbACEContraindication());
                }
            }
        }

        // Follows the same sequence as the TAH block, applied to the HMG boxes.
        if ("HMG".equals(e.getActionCommand()) || "HMG_YES".equals(e.getActionCommand())
                || "HMG_NO".equals(e.getActionCommand()) || "HMGK".equals(e.getActionCommand())) {
            if ("HMG_YES".equals(e.getActionCommand())) {
                yesButtonClicked(panel.getCbbHMGYes(), panel.getCbbHNGNo(), panel.getCbbHMGContraindication());
                if (!panel.getCbbHMGYes().hasFocus()) {
                    return;
                }
            }
            if ("HMG_NO".equals(e.getActionCommand()) || "HMGK".equals(e.getActionCommand())) {
                noButtonClicked(panel.getCbbHMGYes(), panel.getCbbHNGNo(), panel.getCbbHMGContraindication());
                if (!panel.getCbbHNGNo().hasFocus() && !panel.getCbbHMGContraindication().hasFocus()) {
                    return;
                }
            }
            // Checks if the KHK Modul is in this DMP

            if (ModuleMapping.mapIntCollection(docView.getModules()).contains(EDmpModule.KHK)) {
                if ("HMG_YES".equals(e.getActionCommand())) {
                    onMultiDMFormat(panel.getCbbHMGYes(), khkMedCont.getPanel().getRbbHMGYes(), khkMedCont.getPanel()
                            .getRbbHMGYes(), khkMedCont.getPanel().getRbbHNGNo(), khkMedCont.getPanel()
                            .getCbbHMGContraindication(), panel.getCbbHMGYes(), panel.getCbbHNGNo(),
                            panel.getCbbHMGContraindication());
                }
                if ("HMG_NO".equals(e.getActionCommand())) {
                    onMultiDMFormat(panel.getCbbHNGNo(), khkMedCont.getPanel().getRbbHNGNo(), khkMedCont.getPanel()
                            .getRbbHMGYes(), khkMedCont.getPanel().getRbbHNGNo(), khkMedCont.getPanel()
                            .getCbbHMGContraindication(), panel.getCbbHMGYes(), panel.getCbbHNGNo(),
                            panel.getCbbHMGContraindication());
                }

                if ("HMGK".equals(e.getActionCommand())) {
                    onMultiDMFormat(panel.getCbbHMGContraindication(), khkMedCont.getPanel()
                            .getCbbHMGContraindication(), khkMedCont.getPanel().getRbbHMGYes(), khkMedCont.getPanel()
                            .getRbbHNGNo(), khkMedCont.getPanel().getCbbHMGContraindication(), panel.getCbbHMGYes(),
                            panel.getCbbHNGNo(), panel.getCbbHMGContraindication());
                }
            }
        }
        // The Gilben row only applies the local exclusion rule. Its commands are the component
        // names, there is no focus check and nothing is mirrored to KHK.
        if ("GILBEN".equals(e.getActionCommand()) || "cbbGilbenYes".equals(e.getActionCommand())
                || "cbbGilbenNo".equals(e.getActionCommand()) || "cbGilbenK".equals(e.getActionCommand())) {
            if ("cbbGilbenYes".equals(e.getActionCommand())) {
                yesButtonClicked(panel.getCbbGilbenYes(), panel.getCbbGilbenNo(), panel.getCbGilbenK());
            }

            if ("cbbGilbenNo".equals(e.getActionCommand()) || "cbGilbenK".equals(e.getActionCommand())) {
                noButtonClicked(panel.getCbbGilbenYes(), panel.getCbbGilbenNo(), panel.getCbGilbenK());
            }
        }
        // Handled the same way as the Gilben row: local rule only, with no focus check and no KHK
        // mirroring.
        if ("METFORMIN".equals(e.getActionCommand()) || "cbbMetforminYes".equals(e.getActionCommand())
                || "cbbMetforminNo".equals(e.getActionCommand()) || "cbMetforminK".equals(e.getActionCommand())) {
            if ("cbbMetforminYes".equals(e.getActionCommand())) {
                yesButtonClicked(panel.getCbbMetforminYes(), panel.getCbbMetforminNo(), panel.getCbMetforminK());
            }
            if ("cbbMetforminNo".equals(e.getActionCommand()) || "cbMetforminK".equals(e.getActionCommand())) {
                noButtonClicked(panel.getCbbMetforminYes(), panel.getCbbMetforminNo(), panel.getCbMetforminK());
            }
        }
    }

    /**
     * Set the linked KHK Panel
     * 
     * @param khkMedCont
     */
    public void setKHKMedicationPanel(final KhkMedicationController khkMedCont) {
        // Must be called before any KHK-mirrored event reaches actionPerformed, because the field
        // is used there without a null check.
        this.khkMedCont = khkMedCont;
    }

    /**
     * Sets all the conditions of the given checkboxes when the first is selected
     * 
     * @param yes
     * @param no
     * @param contra
     */
    public void yesButtonClicked(final JCheckBox yes, final JCheckBox no, final JCheckBox contra) {
        // Acts only when yes is now ticked; unticking yes leaves the other two boxes alone. For
        // example, ticking yes while contraindication is ticked clears both no and
        // contraindication and hands each to callSetAndFormat, since setSelected raises no action
        // event of its own.
        if (yes.isSelected()) {
            no.setSelected(false);
            contra.setSelected(false);
            callSetAndFormat(no);
            callSetAndFormat(contra);
        }
    }

    /**
     * Sets all the conditions of the given checkboxes when the second or third is selected
     * 
     * @param yes
     * @param no
     * @param contra
     */
    public void noButtonClicked(final JCheckBox yes, final JCheckBox no, final JCheckBox contra) {
        // No and contraindication are not exclusive of each other. Ticking contraindication while
        // no is already ticked keeps both and only clears yes.
        if (no.isSelected() || contra.isSelected()) {
            yes.setSelected(false);
            callSetAndFormat(yes);
        }
    }

    /**
     * Sets all the checkboxes based on the first given
     * 
     * @param yes
     * @param no
     * @param contraindication
     */
    public void SetMultiFormatOption(final JCheckBox yes, final JCheckBox no, final JCheckBox contraindication) {
        // If yes is ticked, this first block clears the other two boxes, so the second test then
        // fails. Yes therefore wins on a conflicting row: with yes and contraindication both
        // ticked, contraindication is cleared and yes is kept.
        if (yes.isSelected()) {
            no.setSelected(false);
            contraindication.setSelected(false);
            callSetAndFormat(no);
            callSetAndFormat(contraindication);
        }
        if (no.isSelected() || contraindication.isSelected()) {
            yes.setSelected(false);
            callSetAndFormat(yes);
        }
    }

    /**
     * Sets all the checkboxes based on the given
     * 
     * @param panelCb
     * @param otherCb
     * @param otherYes
     * @param otherNo
     * @param otherContra
     * @param thisYes
     * @param thisNo
     * @param thisContra
     */
    private void onMultiDMFormat(final JCheckBox panelCb, final JCheckBox otherCb, final JCheckBox otherYes,
            final JCheckBox otherNo, final JCheckBox otherContra, final JCheckBox thisYes, final JCheckBox thisNo,
            final JCheckBox thisContra) {
        // This panel's whole row is copied onto the KHK row first, so all three KHK boxes agree
        // with this panel before the click.
        otherYes.setSelected(thisYes.isSelected());
        otherNo.setSelected(thisNo.isSelected());
        otherContra.setSelected(thisContra.isSelected());
        // In every call above, otherCb is one of otherYes, otherNo or otherContra. Its copied
        // value is inverted here, and doClick toggles it back, so the KHK box ends equal to
        // panelCb and its action listeners receive an event. For example, ticking TAH yes here
        // sets the KHK yes box to true, flips it to false, and doClick turns it true again while
        // firing the event.
        otherCb.setSelected(!panelCb.isSelected());
        otherCb.doClick();
    }
}

/*
 * Drives the KHK medication panel: it builds KhkMedicationPanel, derives the enabled, visible and
 * mandatory state of its checkbox groups from the document DTO, and reacts to every click on them.
 * A click on a TAH, Betablocker or ACE yes/no/contraindication box first keeps the local trio
 * consistent. When the document's modules include DM1 or DM2, the choice is then mirrored onto the
 * matching boxes of that medication panel through a programmatic doClick. The ASD, ATS and GSD
 * groups are mostly exclusive sets, and the ASD selection decides whether ATS and GSD are reopened
 * as mandatory or cleared and disabled, with their DTO flags reset alongside. The DM controllers
 * must be injected through setDm1Medication and setDm2Medication before any mirrored click
 * arrives.
 */
package com.cg.cgsw.dmp.client.documentation.panels.khk;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.panels.dm.MedicationDMController;
import com.cg.cgsw.dmp.client.documentation.panels.dm2.MedicationDM2Controller;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

/**
 * Keeps its own docView reference besides the one handed to the superclass. Methods below use both
 * this field and getDocView() to reach the DTO.
 */
public class KhkMedicationController extends AbstractPanelController {
    /**
     * Created once in the constructor and given this controller; no other code here assigns it.
     */
    private KhkMedicationPanel panel;
    /**
     * Peer controller for the DM1 medication panel. It stays null until setDm1Medication runs, and
     * actionPerformed dereferences it without a check whenever DM1 is among the modules.
     */
    private MedicationDMController dm1MedCont;
    private   AbstractDocView docView;
    /**
     * Peer controller for the DM2 medication panel, with the same null rule as dm1MedCont, applied
     * when DM2 is among the modules.
     */
    private MedicationDM2Controller dm2MedCont;

    public KhkMedicationController(AbstractDocView docView) {

        super(docView);

        this.docView = docView;
        // Built last, after docView is stored, so the controller it receives already holds its
        // view.
        this.panel = new KhkMedicationPanel(this);

    }

    /**
     * Recomputes the ACE, ASD, ATS and GSD controls from the DTO. Each check reads the saved DTO
     * flags directly rather than another group's checkbox state, so the order of the four calls
     * does not change their result.
     */
    @Override
    public void checkData() {

        checkACE();
        checkASD();
        checkATS();
        checkGSD();

    }

    /*
     *  Actionlistener
     */

    @Override
    public void actionPerformed(ActionEvent e) {

        // The superclass sees the event first. Each section below matches only its own action
        // commands, and no command string is shared between sections, so at most one section acts
        // on an event.
        super.actionPerformed(e);

        // TAH
        if (e.getActionCommand().equals("cbbTAHYesKHK") || e.getActionCommand().equals("cbbTAHNoKHK") || e.getActionCommand().equals("cbbAntiKHK")|| e.getActionCommand().equals("cbbTAHContraindicationKHK")) {
            //als erstes die eigenen Selektionen prüfen und ggf. anpassen
            if (e.getActionCommand().equals("cbbTAHYesKHK")) {
                // When yes is now selected, yesButtonClicked clears the local no and
                // contraindication boxes.
                yesButtonClicked(panel.getRbbTAHYes(), panel.getRbbTAHNo(), panel.getCbbTAHContraindication());
                // Swing's doClick does not request focus, so a TAH-yes event whose box lacks focus
                // came from code rather than the user. It ends here after the local adjustment and
                // is not mirrored out again.
                if (!panel.getRbbTAHYes().hasFocus()) {
                    return;
                }
            }

            if (e.getActionCommand().equals("cbbTAHNoKHK") || e.getActionCommand().equals("cbbTAHContraindicationKHK")) {
                // No and contraindication share one local rule: ticking either clears yes.
                noButtonClicked(panel.getRbbTAHYes(), panel.getRbbTAHNo(), panel.getCbbTAHContraindication());
                // The event goes on to the mirroring only if one of the two boxes has focus, so a
                // replayed click does not propagate again.
                if (!panel.getRbbTAHNo().hasFocus() && !panel.getCbbTAHContraindication().hasFocus()) {
                    return;
                }
            }

            // The module collection is mapped afresh for each test. DM1 and DM2 can both be
            // present, and the TAH choice is then mirrored into both peer panels.
            if (ModuleMapping.mapIntCollection(docView.getModules()).contains(EDmpModule.DM1)) {

                if (e.getActionCommand().equals("cbbTAHYesKHK")) {
                    // The clicked box is paired with the peer box of the same meaning. The peer's
                    // yes box is passed twice, once as the click target and once as part of the
                    // trio whose state is copied.
                    onMultiDMFormat(panel.getRbbTAHYes(), dm1MedCont.getPanel().getCbbTAHYes(), dm1MedCont.getPanel().getCbbTAHYes(), dm1MedCont.getPanel().getCbbTAHNo(), dm1MedCont.getPanel().getCbbTAHContraindication(), panel.getRbbTAHYes(), panel.getRbbTAHNo(), panel.getCbbTAHContraindication());
                }

                if (e.getActionCommand().equals("cbbTAHNoKHK")) {
                    onMultiDMFormat(panel.getRbbTAHNo(), dm1MedCont.getPanel().getCbbTAHNo(), dm1MedCont.getPanel().getCbbTAHYes(), dm1MedCont.getPanel().getCbbTAHNo(), dm1MedCont.getPanel().getCbbTAHContraindication(), panel.getRbbTAHYes(), panel.getRbbTAHNo(), panel.getCbbTAHContraindication());
                }

                if (e.getActionCommand().equals("cbbTAHContraindicationKHK")) {
                    onMultiDMFormat(panel.getCbbTAHContraindication(), dm1MedCont.getPanel().getCbbTAHContraindication(), dm1MedCont.getPanel().getCbbTAHYes(), dm1MedCont.getPanel().getCbbTAHNo(), dm1MedCont.getPanel().getCbbTAHContraindication(), panel.getRbbTAHYes(), panel.getRbbTAHNo(), panel.getCbbTAHContraindication());
                }

                // cbbAntiKHK has no yes/no trio, so it is compared with the peer's cbbAnti
                // directly.
                if (e.getActionCommand().equals("cbbAntiKHK")) {
                    JCheckBox cbbAntiKHK = panel.getCbbAntiKHK();
                    JCheckBox cbbAnti = dm1MedCont.getPanel().getCbbAnti();

                    // The peer box is clicked only when the two states differ. doClick then flips
                    // it to match and fires its listener once; a box that already matches is left
                    // untouched.
                    if (cbbAntiKHK.isSelected() != cbbAnti.isSelected()) {
                        cbbAnti.doClick();
                    }
                }

            }

            // Same TAH mirroring as for DM1, using the DM2 controller's boxes.
            if (ModuleMapping.mapIntCollection(docView.getModules()).contains(EDmpModule.DM2)) {
                if (e.getActionCommand().equals("cbbTAHYesKHK")) {
                    onMultiDMFormat(panel.getRbbTAHYes(), dm2MedCont.getPanel().getCbbTAHYes(), dm2MedCont.getPanel().getCbbTAHYes(), dm2MedCont.getPanel().getCbbTAHNo(), dm2MedCont.getPanel().getCbbTAHContraindication(), panel.getRbbTAHYes(), panel.getRbbTAHNo(), panel.getCbbTAHContraindication());
                }

                if (e.getActionCommand().equals("cbbTAHNoKHK")) {
                    onMultiDMFormat(panel.getRbbTAHNo(), dm2MedCont.getPanel().getCbbTAHNo(), dm2MedCont.getPanel().getCbbTAHYes(), dm2MedCont.getPanel().getCbbTAHNo(), dm2MedCont.getPanel().getCbbTAHContraindication(), panel.getRbbTAHYes(), panel.getRbbTAHNo(), panel.getCbbTAHContraindication());
                }

                if (e.getActionCommand().equals("cbbTAHContraindicationKHK")) {
                    onMultiDMFormat(panel.getCbbTAHContraindication(), dm2MedCont.getPanel().getCbbTAHContraindication(), dm2MedCont.getPanel().getCbbTAHYes(), dm2MedCont.getPanel().getCbbTAHNo(), dm2MedCont.getPanel().getCbbTAHContraindication(), panel.getRbbTAHYes(), panel.getRbbTAHNo(), panel.getCbbTAHContraindication());
                }

                if (e.getActionCommand().equals("cbbAntiKHK")) {
                    JCheckBox cbbAntiKHK = panel.getCbbAntiKHK();
                    JCheckBox cbbAnti = dm2MedCont.getPanel().getCbbAnti();

                    if (cbbAntiKHK.isSelected() != cbbAnti.isSelected()) {
                        cbbAnti.doClick();
                    }
                }

            }
        }

        //Betablocker
        if (e.getActionCommand().equals("cbbBetablockerYesKHK") || e.getActionCommand().equals("cbbBetablockerNoKHK") || e.getActionCommand().equals("cbbBetablockerContraindicationKHK")) {

            // als erstes die eigenen Selektionen prüfen und ggf. anpassen
            if (e.getActionCommand().equals("cbbBetablockerYesKHK")) {
                yesButtonClicked(panel.getRbbBetablockerYes(), panel.getRbbBetablockerNo(), panel.getCbbBetablockerContraindication());
                // Same focus guard as for TAH: an unfocused Betablocker-yes box means a
                // programmatic click, so only the local trio is adjusted.
                if (!panel.getRbbBetablockerYes().hasFocus()) {
                    return;
                }
            }

            if (e.getActionCommand().equals("cbbBetablockerNoKHK") || e.getActionCommand().equals("cbbBetablockerContraindicationKHK")) {
                noButtonClicked(panel.getRbbBetablockerYes(), panel.getRbbBetablockerNo(), panel.getCbbBetablockerContraindication());
                if (!panel.getRbbBetablockerNo().hasFocus() && !panel.getCbbBetablockerContraindication().hasFocus()) {
                    return;
                }
            }
            // Betablocker choices reach the DM1 and DM2 panels only when isDM_2023_04 is false for
            // the document; otherwise only the local trio changes, as done above.
            if (!NewRecertificationHelper.isDM_2023_04(docView.getDtoDoc())) {
                if (ModuleMapping.mapIntCollection(docView.getModules()).contains(EDmpModule.DM1)) {

                        if (e.getActionCommand().equals("cbbBetablockerYesKHK")) {
                            // Each of the three Betablocker commands maps to the matching DM1 box,
                            // and the whole local trio is copied along with it.
                            onMultiDMFormat(panel.getRbbBetablockerYes(), dm1MedCont.getPanel().getCbbBetablockerYes(), dm1MedCont.getPanel().getCbbBetablockerYes(), dm1MedCont.getPanel().getCbbBetablockerNo(), dm1MedCont.getPanel().getCbbBetablockerContraindication(), panel.getRbbBetablockerYes(), panel.getRbbBetablockerNo(), panel.getCbbBetablockerContraindication());
                        }

                        if (e.getActionCommand().equals("cbbBetablockerNoKHK")) {
                            onMultiDMFormat(panel.getRbbBetablockerNo(), dm1MedCont.getPanel().getCbbBetablockerNo(), dm1MedCont.getPanel().getCbbBetablockerYes(), dm1MedCont.getPanel().getCbbBetablockerNo(), dm1MedCont.getPanel().getCbbBetablockerContraindication(), panel.getRbbBetablockerYes(), panel.getRbbBetablockerNo(), panel.getCbbBetablockerContraindication());
                        }

                        if (e.getActionCommand().equals("cbbBetablockerContraindicationKHK")) {
                            onMultiDMFormat(panel.getCbbBetablockerContraindication(), dm1MedCont.getPanel().getCbbBetablockerContraindication(), dm1MedCont.getPanel().getCbbBetablockerYes(), dm1MedCont.getPanel().getCbbBetablockerNo(), dm1MedCont.getPanel().getCbbBetablockerContraindication(), panel.getRbbBetablockerYes(), panel.getRbbBetablockerNo(), panel.getCbbBetablockerContraindication());
                        }
                }

                if (ModuleMapping.mapIntCollection(docView.getModules()).contains(EDmpModule.DM2)) {

                        if (e.getActionCommand().equals("cbbBetablockerYesKHK")) {
                            // Mirrors the Betablocker trio into the DM2 panel in the same way.
                            onMultiDMFormat(panel.getRbbBetablockerYes(), dm2MedCont.getPanel().getCbbBetablockerYes(), dm2MedCont.getPanel().getCbbBetablockerYes(), dm2MedCont.getPanel().getCbbBetablockerNo(), dm2MedCont.getPanel().getCbbBetablockerContraindication(), panel.getRbbBetablockerYes(), panel.getRbbBetablockerNo(), panel.getCbbBetablockerContraindication());
                        }

                        if (e.getActionCommand().equals("cbbBetablockerNoKHK")) {
                            onMultiDMFormat(panel.getRbbBetablockerNo(), dm2MedCont.getPanel().getCbbBetablockerNo(), dm2MedCont.getPanel().getCbbBetablockerYes(), dm2MedCont.getPanel().getCbbBetablockerNo(), dm2MedCont.getPanel().getCbbBetablockerContraindication(), panel.getRbbBetablockerYes(), panel.getRbbBetablockerNo(), panel.getCbbBetablockerContraindication());
                        }

                        if (e.getActionCommand().equals("cbbBetablockerContraindicationKHK")) {
                            onMultiDMFormat(panel.getCbbBetablockerContraindication(), dm2MedCont.getPanel().getCbbBetablockerContraindication(), dm2MedCont.getPanel().getCbbBetablockerYes(), dm2MedCont.getPanel().getCbbBetablockerNo(), dm2MedCont.getPanel().getCbbBetablockerContraindication(), panel.getRbbBetablockerYes(), panel.getRbbBetablockerNo(), panel.getCbbBetablockerContraindication());
                        }

                }
            }
        }

        // Besides the trio, the ACE section listens for the AT1 and ARB boxes. Those two commands
        // skip both local checks and their focus guards and go straight to the mirroring below.
        if (e.getActionCommand().equals("cbbACEYesKHK") || e.getActionCommand().equals("cbbACENoKHK")|| e.getActionCommand().equals("cbbACEAT1KHK")|| e.getActionCommand().equals("cbbACEContraindicationKHK")|| e.getActionCommand().equals("cbbACEARBKHK")) {

            // als erstes die eigenen Selektionen prüfen und ggf. anpassen
            if (e.getActionCommand().equals("cbbACEYesKHK")) {
                yesButtonClicked(panel.getRbbACEYes(), panel.getRbbACENo(), panel.getCbbACEContraindication());
                if (!panel.getRbbACEYes().hasFocus()) {
                    return;
                }
            }

            if (e.getActionCommand().equals("cbbACENoKHK") || e.getActionCommand().equals("cbbACEContraindicationKHK")) {
                noButtonClicked(panel.getRbbACEYes(), panel.getRbbACENo(), panel.getCbbACEContraindication());
                if (!panel.getRbbACENo().hasFocus() && !panel.getCbbACEContraindication().hasFocus()) {
                    return;
                }
            }
            // As with Betablocker, ACE mirroring is skipped entirely when isDM_2023_04 holds.
            if (!NewRecertificationHelper.isDM_2023_04(docView.getDtoDoc())) {
                if (ModuleMapping.mapIntCollection(docView.getModules()).contains(EDmpModule.DM1)) {

                        if (e.getActionCommand().equals("cbbACEYesKHK")) {
                            // The ACE trio is mirrored exactly like TAH and Betablocker.
                            onMultiDMFormat(panel.getRbbACEYes(), dm1MedCont.getPanel().getCbbACEYes(), dm1MedCont.getPanel().getCbbACEYes(), dm1MedCont.getPanel().getCbbACENo(), dm1MedCont.getPanel().getCbbACEContraindication(), panel.getRbbACEYes(), panel.getRbbACENo(), panel.getCbbACEContraindication());
                        }

                        if (e.getActionCommand().equals("cbbACENoKHK")) {
                            onMultiDMFormat(panel.getRbbACENo(), dm1MedCont.getPanel().getCbbACENo(), dm1MedCont.getPanel().getCbbACEYes(), dm1MedCont.getPanel().getCbbACENo(), dm1MedCont.getPanel().getCbbACEContraindication(), panel.getRbbACEYes(), panel.getRbbACENo(), panel.getCbbACEContraindication());
                        }

                        if (e.getActionCommand().equals("cbbACEContraindicationKHK")) {
                            onMultiDMFormat(panel.getCbbACEContraindication(), dm1MedCont.getPanel().getCbbACEContraindication(), dm1MedCont.getPanel().getCbbACEYes(), dm1MedCont.getPanel().getCbbACENo(), dm1MedCont.getPanel().getCbbACEContraindication(), panel.getRbbACEYes(), panel.getRbbACENo(), panel.getCbbACEContraindication());
                        }

                        //ACE für 2021_04
                        if (NewRecertificationHelper.isKHK_2021_04(docView.getDtoDoc())) {
                            // For KHK_2021_04 documents the ARB box is the source; otherwise the
                            // AT1 box is. Either way it drives the peer's single ACEAT1 box, which
                            // matches checkACE showing only one of the two locally.
                            if (e.getActionCommand().equals("cbbACEARBKHK")) {
                                JCheckBox cbbACEARBKHK = panel.getCbbACEARBKHK();
                                JCheckBox cbbACEAT1 = dm1MedCont.getPanel().getCbbACEAT1();

                                // Clicking only on a mismatch keeps the peer from toggling away
                                // from this panel's state.
                                if (cbbACEARBKHK.isSelected() != cbbACEAT1.isSelected()) {
                                    cbbACEAT1.doClick();
                                }
                            }
                        } else {
                            // On documents that are not KHK_2021_04, the AT1 box is the one
                            // checkACE leaves visible and enabled, so it is the one that can send
                            // this command.
                            if (e.getActionCommand().equals("cbbACEAT1KHK")) {
                                JCheckBox cbbACEAT1KHK = panel.getCbbACEAT1KHK();
                                JCheckBox cbbACEAT1 = dm1MedCont.getPanel().getCbbACEAT1();

                                if (cbbACEAT1KHK.isSelected() != cbbACEAT1.isSelected()) {
                                    cbbACEAT1.doClick();
                                }
                            }
                        }

                }

                if (ModuleMapping.mapIntCollection(docView.getModules()).contains(EDmpModule.DM2)) {

                        if (e.getActionCommand().equals("cbbACEYesKHK")) {
                            // Mirrors the ACE trio into the DM2 panel.
                            onMultiDMFormat(panel.getRbbACEYes(), dm2MedCont.getPanel().getCbbACEYes(), dm2MedCont.getPanel().getCbbACEYes(), dm2MedCont.getPanel().getCbbACENo(), dm2MedCont.getPanel().getCbbACEContraindication(), panel.getRbbACEYes(), panel.getRbbACENo(), panel.getCbbACEContraindication());
                        }

                        if (e.getActionCommand().equals("cbbACENoKHK")) {
                            onMultiDMFormat(panel.getRbbACENo(), dm2MedCont.getPanel().getCbbACENo(), dm2MedCont.getPanel().getCbbACEYes(), dm2MedCont.getPanel().getCbbACENo(), dm2MedCont.getPanel().getCbbACEContraindication(), panel.getRbbACEYes(), panel.getRbbACENo(), panel.getCbbACEContraindication());
                        }

                        if (e.getActionCommand().equals("cbbACEContraindicationKHK")) {
                            onMultiDMFormat(panel.getCbbACEContraindication(), dm2MedCont.getPanel().getCbbACEContraindication(), dm2MedCont.getPanel().getCbbACEYes(), dm2MedCont.getPanel().getCbbACENo(), dm2MedCont.getPanel().getCbbACEContraindication(), panel.getRbbACEYes(), panel.getRbbACENo(), panel.getCbbACEContraindication());
                        }

                        //ACE für 2021_04
                        if (NewRecertificationHelper.isKHK_2021_04(docView.getDtoDoc())) {
                            // Same ARB-or-AT1 choice as for DM1, targeting the DM2 panel's ACEAT1
                            // box.
                            if (e.getActionCommand().equals("cbbACEARBKHK")) {
                                JCheckBox cbbACEARBKHK = panel.getCbbACEARBKHK();
                                JCheckBox cbbACEAT1 = dm2MedCont.getPanel().getCbbACEAT1();

                                if (cbbACEARBKHK.isSelected() != cbbACEAT1.isSelected()) {
                                    cbbACEAT1.doClick();
                                }
                            }
                        } else {
                            if (e.getActionCommand().equals("cbbACEAT1KHK")) {
                                JCheckBox cbbACEAT1KHK = panel.getCbbACEAT1KHK();
                                JCheckBox cbbACEAT1 = dm2MedCont.getPanel().getCbbACEAT1();

                                if (cbbACEAT1KHK.isSelected() != cbbACEAT1.isSelected()) {
                                    cbbACEAT1.doClick();
                                }
                            }
                        }
                }
            }
        }

        // ASD
        checkASDPlausibility(e);

        // ATS
        checkATSPlausibility(e);

        //GSD
        checkGSDPlausibility(e);

    }

    /**
     * The five GSD boxes form one exclusive group. A click on any of them hands the other four to
     * toggleBoxes and then deselectBox. For example, a click on cbbGSDKontra passes the increase,
     * target, rejection and no-reason boxes.
     */
    private void checkGSDPlausibility(ActionEvent e) {
        if (e.getActionCommand().equals("cbbGSDIncreasePhase") || e.getActionCommand().equals("cbbGSDTargetReached")
                || e.getActionCommand().equals("cbbGSDKontra")
                || e.getActionCommand().equals("cbbGSDRejection") || e.getActionCommand().equals("cbbGSDNoReason")) {
            JCheckBox increase = panel.getCbbGSDIncreasePhase();
            JCheckBox target = panel.getCbbGSDTargetReached();
            JCheckBox kontra = panel.getCbbGSDKontra();
            JCheckBox rejection = panel.getCbbGSDRejection();
            JCheckBox noreason = panel.getCbbGSDNoReason();

            if (e.getActionCommand().equals("cbbGSDIncreasePhase")) {
                // toggleBoxes runs before deselectBox on the remaining four boxes, the same order
                // every exclusive group in this class uses.
                toggleBoxes(target, kontra, rejection, noreason);
                deselectBox(target, kontra, rejection, noreason);

            }
            if (e.getActionCommand().equals("cbbGSDTargetReached")) {
                toggleBoxes(increase, kontra, rejection, noreason);
                deselectBox(increase, kontra, rejection, noreason);

            }
            if (e.getActionCommand().equals("cbbGSDKontra")) {
                toggleBoxes(increase, target, rejection, noreason);
                deselectBox(increase, target, rejection, noreason);
            }
            if (e.getActionCommand().equals("cbbGSDRejection")) {
                toggleBoxes(increase, target, kontra, noreason);
                deselectBox(increase, target, kontra, noreason);

            }
            if (e.getActionCommand().equals("cbbGSDNoReason")) {
                toggleBoxes(increase, target, kontra, rejection);
                deselectBox(increase, target, kontra, rejection);

            }
        }
    }

    /**
     * The three ATS strategy boxes form one exclusive group handled like GSD: each click passes
     * the other two boxes to toggleBoxes and deselectBox.
     */
    private void checkATSPlausibility(ActionEvent e) {
        if (e.getActionCommand().equals("cbbATSHighStrategy") || e.getActionCommand().equals("cbbATSTargetStrategy")
                || e.getActionCommand().equals("cbbATSNoStrategy")) {

            JCheckBox high = panel.getCbbATSHighStrategy();
            JCheckBox target = panel.getCbbATSTargetStrategy();
            JCheckBox no = panel.getCbbATSNoStrategy();

            if (e.getActionCommand().equals("cbbATSHighStrategy")) {
                toggleBoxes(target, no);
                deselectBox(target, no);
            }
            if (e.getActionCommand().equals("cbbATSTargetStrategy")) {
                toggleBoxes(high, no);
                deselectBox(high, no);

            }
            if (e.getActionCommand().equals("cbbATSNoStrategy")) {
                toggleBoxes(high, target);
                deselectBox(high, target);

            }
        }
    }

    /**
     * ASD high, moderate and low each exclude the other four ASD boxes and then settle the
     * follow-up groups. High clears GSD and closes its mandatory state but keeps ATS in play,
     * while moderate and low run both checkATSStadium and checkGSDStadium. This is the same split
     * checkATS and checkGSD apply when loading: ATS follows any of the three, GSD only moderate or
     * low.
     */
    private void checkASDPlausibility(ActionEvent e) {
        if (e.getActionCommand().equals("cbbASDHigh") || e.getActionCommand().equals("cbbASDModerate")
                || e.getActionCommand().equals("cbbASDLow") || e.getActionCommand().equals("cbbASDNoStatin")
                || e.getActionCommand().equals("cbbASDKontra")) {

            JCheckBox high = panel.getCbbASDHigh();
            JCheckBox moderate = panel.getCbbASDModerate();
            JCheckBox low = panel.getCbbASDLow();
            JCheckBox noStatin = panel.getCbbASDNoStatin();
            JCheckBox kontra = panel.getCbbASDKontra();
            // The ATS and GSD boxes are fetched here too, because an ASD click reshapes both
            // follow-up groups.
            JCheckBox atsHigh = panel.getCbbATSHighStrategy();
            JCheckBox atsTarget = panel.getCbbATSTargetStrategy();
            JCheckBox atsNo = panel.getCbbATSNoStrategy();
            JCheckBox gsdIncrease = panel.getCbbGSDIncreasePhase();
            JCheckBox gsdTarget = panel.getCbbGSDTargetReached();
            JCheckBox gsdKontra = panel.getCbbGSDKontra();
            JCheckBox gsdRejection = panel.getCbbGSDRejection();
            JCheckBox gsdNoReason = panel.getCbbGSDNoReason();

            if (e.getActionCommand().equals("cbbASDHigh")) {
                toggleBoxes(moderate, low, noStatin, kontra);
                deselectBox(moderate, low, noStatin, kontra);
                // The GSD boxes are deselected before deleteMandatoryGSDStadium, which only acts
                // once every GSD box is disabled.
                deselectBox(gsdIncrease, gsdTarget, gsdKontra, gsdRejection, gsdNoReason);
                // Toggles the ATS group open or closed according to its current enabled state; see
                // checkATSStadium.
                checkATSStadium(atsHigh, atsTarget, atsNo);
                deleteMandatoryGSDStadium(gsdIncrease, gsdTarget, gsdKontra, gsdRejection, gsdNoReason);

            }
            if (e.getActionCommand().equals("cbbASDModerate")) {
                toggleBoxes(high, low, noStatin, kontra);
                deselectBox(high, low, noStatin, kontra);
                checkATSStadium(atsHigh, atsTarget, atsNo);
                // Moderate, unlike high, also needs GSD, so the GSD group is switched the same way
                // as ATS.
                checkGSDStadium(gsdIncrease, gsdTarget, gsdKontra, gsdRejection, gsdNoReason);

            }
            if (e.getActionCommand().equals("cbbASDLow")) {
                toggleBoxes(high, moderate, noStatin, kontra);
                deselectBox(high, moderate, noStatin, kontra);
                checkATSStadium(atsHigh, atsTarget, atsNo);
                checkGSDStadium(gsdIncrease, gsdTarget, gsdKontra, gsdRejection, gsdNoReason);
            }
            // No-statin and contraindication are the two ASD boxes that may be ticked together.
            // Neither excludes the other, and each clears high, moderate and low only while the
            // other is unticked, since a ticked partner has already cleared them.
            if (e.getActionCommand().equals("cbbASDNoStatin")) {

                // The action event arrives after the box has changed, so both unticked means the
                // last of the two was just cleared. Only then are all five ASD boxes made
                // mandatory again and their DTO flags reset; the empty branch leaves the mandatory
                // marks alone.
                if (noStatin.isSelected() || kontra.isSelected()) {
                    // nichts mehr ändern
                } else {
                    resetASDMandatory();
                }

                // This runs after a possible resetASDMandatory, so COMPLETE is the last state set
                // on the no-statin box either way. The contraindication branch has no such call.
                panel.updateFieldState(noStatin, ECompletion.COMPLETE);

                // Both helpers act only when every box of their group is already disabled, and
                // then clear that group's DTO flags.
                deleteMandatoryATSStadium(atsHigh, atsTarget, atsNo);
                deleteMandatoryGSDStadium(gsdIncrease, gsdTarget, gsdKontra, gsdRejection, gsdNoReason);

                if (!kontra.isSelected()) {
                    toggleBoxes(high, moderate, low);
                    deselectBox(high, moderate, low);
                }

            }
            // Mirrors the no-statin branch, with the roles of the two boxes swapped.
            if (e.getActionCommand().equals("cbbASDKontra")) {

                if (noStatin.isSelected() || kontra.isSelected()) {
                    // nichts mehr ändern
                } else {
                    resetASDMandatory();
                }

                deleteMandatoryATSStadium(atsHigh, atsTarget, atsNo);
                deleteMandatoryGSDStadium(gsdIncrease, gsdTarget, gsdKontra, gsdRejection, gsdNoReason);

                // High, moderate and low are cleared only when no-statin is not ticked, because a
                // ticked no-statin has already cleared them.
                if (!noStatin.isSelected()) {
                    toggleBoxes(high, moderate, low);
                    deselectBox(high, moderate, low);
                }

            }
        }
    }

    /**
     * Switches the ATS group on the enabled state of its three boxes. With all disabled,
     * resetATSMandatory reopens it as mandatory. With any enabled, the group is closed.
     * deleteMandatory must run before deselectAndDisableCheckboxes because it only touches enabled
     * boxes, and afterwards none would be. An empty group is also recoloured with colors[0] and
     * its high box marked COMPLETE; a group with a selection gets formatFields instead.
     */
    private void checkATSStadium(JCheckBox atsHigh, JCheckBox atsTarget, JCheckBox atsNo) {
        // ist keiner enabled
        if (atsHigh.isEnabled() == false && atsTarget.isEnabled() == false && atsNo.isEnabled() == false) {
            // Example: on a KHK_2021_04 document with no ATS flag saved, checkATS left all three
            // boxes disabled. Clicking ASD moderate then lands here, marks the three boxes
            // mandatory and sets the three ATS flags in the DTO to false.
            resetATSMandatory();

        } else // einer ist enabled
            if (!atsHigh.isSelected() && !atsTarget.isSelected() && !atsNo.isSelected()) {
                // Nothing was selected, so the group gets the first entry of the inherited colors
                // array, and the high box is marked COMPLETE before the mandatory marks are
                // removed.
                formatGroup(atsHigh, colors[0]);
                panel.updateFieldState(atsHigh, ECompletion.COMPLETE);
                deleteMandatory(atsHigh, atsTarget, atsNo);
                deselectAndDisableCheckboxes(atsHigh, atsTarget, atsNo);
            } else {
                deleteMandatory(atsHigh, atsTarget, atsNo);
                deselectAndDisableCheckboxes(atsHigh, atsTarget, atsNo);
                // formatFields runs after disabling, so it sees the final enabled and selected
                // state.
                formatFields(atsHigh);
            }
    }

    /**
     * The same switch as checkATSStadium for the five GSD boxes. The two enabled branches are
     * written in reverse order, with the has-a-selection case tested first.
     */
    private void checkGSDStadium(JCheckBox gsdIncrease, JCheckBox gsdTarget, JCheckBox gsdKontra,
                                 JCheckBox gsdRejection, JCheckBox gsdNoReason) {
        if (gsdIncrease.isEnabled() == false && gsdTarget.isEnabled() == false && gsdKontra.isEnabled() == false
                && gsdRejection.isEnabled() == false && gsdNoReason.isEnabled() == false) {
            // All five disabled: reopened as mandatory with the GSD flags cleared; see
            // resetGSDMandatory.
            resetGSDMandatory();
        } else // einer ist enabled
            if (gsdIncrease.isSelected() || gsdTarget.isSelected() || gsdKontra.isSelected()
                    || gsdRejection.isSelected() || gsdNoReason.isSelected()) {
                deselectAndDisableCheckboxes(gsdIncrease, gsdTarget, gsdKontra, gsdRejection, gsdNoReason);
                formatFields(gsdIncrease);

            } else {
                // No GSD box was selected: the group is recoloured and the increase-phase box
                // marked COMPLETE. The marks are removed while the boxes are still enabled, and
                // the boxes are disabled after that.
                formatGroup(gsdIncrease, colors[0]);
                panel.updateFieldState(gsdIncrease, ECompletion.COMPLETE);
                deleteMandatory(gsdIncrease, gsdTarget, gsdKontra, gsdRejection, gsdNoReason);
                deselectAndDisableCheckboxes(gsdIncrease, gsdTarget, gsdKontra, gsdRejection, gsdNoReason);

            }
    }

    /**
     * Acts only when all five GSD boxes are disabled. It marks each box COMPLETE, recolours the
     * group with colors[0] and sets all five GSD flags in the DTO to false, so the model holds no
     * GSD answer for a group that cannot be filled.
     */
    private void deleteMandatoryGSDStadium(JCheckBox gsdIncrease, JCheckBox gsdTarget, JCheckBox gsdKontra, JCheckBox gsdRejection, JCheckBox gsdNoReason) {
        if (gsdIncrease.isEnabled() == false && gsdTarget.isEnabled() == false && gsdKontra.isEnabled() == false
                && gsdRejection.isEnabled() == false && gsdNoReason.isEnabled() == false) {

            formatGroup(gsdIncrease, colors[0]);
            panel.updateFieldState(gsdIncrease, ECompletion.COMPLETE);
            panel.updateFieldState(gsdTarget, ECompletion.COMPLETE);
            panel.updateFieldState(gsdKontra, ECompletion.COMPLETE);
            panel.updateFieldState(gsdRejection, ECompletion.COMPLETE);
            panel.updateFieldState(gsdNoReason, ECompletion.COMPLETE);

            // The DTO flags are cleared directly because disabled boxes no longer report their
            // state through clicks.
            getDocView().getDtoDoc().getMedicamentKhk().setGsdKhkIncreasePhase(false);
            getDocView().getDtoDoc().getMedicamentKhk().setGsdKhkTargetReached(false);
            getDocView().getDtoDoc().getMedicamentKhk().setGsdKhkKontra(false);
            getDocView().getDtoDoc().getMedicamentKhk().setGsdKhkRejection(false);
            getDocView().getDtoDoc().getMedicamentKhk().setGsdKhkNoReason(false);

            deleteMandatory(gsdIncrease, gsdTarget, gsdKontra, gsdRejection, gsdNoReason);
            deselectAndDisableCheckboxes(gsdIncrease, gsdTarget, gsdKontra, gsdRejection, gsdNoReason);
        }
    }

    /**
     * ATS counterpart of deleteMandatoryGSDStadium. It acts only when all three ATS boxes are
     * disabled, marks them COMPLETE, recolours the group and sets the three ATS flags to false.
     */
    private void deleteMandatoryATSStadium(JCheckBox atsHigh, JCheckBox atsTarget, JCheckBox atsNo) {
        // ist keines mehr enabled

        if (atsHigh.isEnabled() == false && atsTarget.isEnabled() == false && atsNo.isEnabled() == false) {

            formatGroup(atsHigh, colors[0]);
            panel.updateFieldState(atsHigh, ECompletion.COMPLETE);
            panel.updateFieldState(atsTarget, ECompletion.COMPLETE);
            panel.updateFieldState(atsNo, ECompletion.COMPLETE);

            getDocView().getDtoDoc().getMedicamentKhk().setAtsKhkHighStrategy(false);
            getDocView().getDtoDoc().getMedicamentKhk().setAtsKhkTargetStrategy(false);
            getDocView().getDtoDoc().getMedicamentKhk().setAtsKhkNoStrategy(false);

            deleteMandatory(atsHigh, atsTarget, atsNo);
            deselectAndDisableCheckboxes(atsHigh, atsTarget, atsNo);
        }

    }

    /**
     * Makes all five ASD boxes mandatory within pnlASD and sets their DTO flags to false, so the
     * model matches the empty group. It then formats through the high box. Its callers invoke it
     * only when no-statin and contraindication are both unticked.
     */
    private void resetASDMandatory() {
        panel.isMandatory(panel.getCbbASDHigh(), panel.getPnlASD());
        panel.isMandatory(panel.getCbbASDModerate(), panel.getPnlASD());
        panel.isMandatory(panel.getCbbASDLow(), panel.getPnlASD());
        panel.isMandatory(panel.getCbbASDNoStatin(), panel.getPnlASD());
        panel.isMandatory(panel.getCbbASDKontra(), panel.getPnlASD());

        getDocView().getDtoDoc().getMedicamentKhk().setAsdKhkHigh(false);
        getDocView().getDtoDoc().getMedicamentKhk().setAsdKhkModerate(false);
        getDocView().getDtoDoc().getMedicamentKhk().setAsdKhkLow(false);
        getDocView().getDtoDoc().getMedicamentKhk().setAsdKhkNoStatin(false);
        getDocView().getDtoDoc().getMedicamentKhk().setAsdKhkKontra(false);

        // callSetAndFormat and formatFields both receive the high box only, after the flags are
        // cleared.
        callSetAndFormat(panel.getCbbASDHigh());
        formatFields(panel.getCbbASDHigh());
    }

    /**
     * Reopens the ATS group: mandatory marks inside pnlATS, all three DTO flags false, then
     * formatFields and toggleBoxes on the three boxes. It is the all-disabled branch of
     * checkATSStadium.
     */
    private void resetATSMandatory() {
        panel.isMandatory(panel.getCbbATSHighStrategy(), panel.getPnlATS());
        panel.isMandatory(panel.getCbbATSTargetStrategy(), panel.getPnlATS());
        panel.isMandatory(panel.getCbbATSNoStrategy(), panel.getPnlATS());

        getDocView().getDtoDoc().getMedicamentKhk().setAtsKhkHighStrategy(false);
        getDocView().getDtoDoc().getMedicamentKhk().setAtsKhkTargetStrategy(false);
        getDocView().getDtoDoc().getMedicamentKhk().setAtsKhkNoStrategy(false);

        formatFields(panel.getCbbATSHighStrategy());
        // toggleBoxes is called last, once the flags are already false.
        toggleBoxes(panel.getCbbATSHighStrategy(), panel.getCbbATSTargetStrategy(), panel.getCbbATSNoStrategy());

    }

    /**
     * GSD counterpart of resetATSMandatory, marking the five GSD boxes mandatory inside pnlGSDKHK.
     * It is the all-disabled branch of checkGSDStadium.
     */
    private void resetGSDMandatory() {
        panel.isMandatory(panel.getCbbGSDIncreasePhase(), panel.getPnlGSDKHK());
        panel.isMandatory(panel.getCbbGSDTargetReached(), panel.getPnlGSDKHK());
        panel.isMandatory(panel.getCbbGSDKontra(), panel.getPnlGSDKHK());
        panel.isMandatory(panel.getCbbGSDRejection(), panel.getPnlGSDKHK());
        panel.isMandatory(panel.getCbbGSDNoReason(), panel.getPnlGSDKHK());

        getDocView().getDtoDoc().getMedicamentKhk().setGsdKhkIncreasePhase(false);
        getDocView().getDtoDoc().getMedicamentKhk().setGsdKhkTargetReached(false);
        getDocView().getDtoDoc().getMedicamentKhk().setGsdKhkKontra(false);
        getDocView().getDtoDoc().getMedicamentKhk().setGsdKhkRejection(false);
        getDocView().getDtoDoc().getMedicamentKhk().setGsdKhkNoReason(false);

        formatFields(panel.getCbbGSDIncreasePhase());
        toggleBoxes(panel.getCbbGSDIncreasePhase(), panel.getCbbGSDTargetReached(), panel.getCbbGSDKontra(),
                panel.getCbbGSDRejection(), panel.getCbbGSDNoReason());

    }

    /**
     * Covariant override returning the concrete panel type, so callers reach its specific checkbox
     * getters without a cast.
     */
    @Override
    public KhkMedicationPanel getPanel() {
        return panel;
    }

    /*
     * // #################################################### //
     * Implementation methods
     */

    public void checkMedication(JRadioButton yes, JCheckBox contra) {
        // A selected yes rules out a contraindication: that box is disabled, unticked and passed
        // to callSetAndFormat. Otherwise it is re-enabled with its selection left as it was.
        if (yes.isSelected()) {
            contra.setEnabled(false);
            contra.setSelected(false);
            callSetAndFormat(contra);
        } else {
            contra.setEnabled(true);
        }
    }

    /**
     * checkACE shows and enables exactly one of the AT1 and ARB boxes, chosen by isKHK_2021_04,
     * and hides and disables the other so it takes no clicks. Only the ARB box gets
     * callSetAndFormat, when it is the visible one. This is the same choice actionPerformed uses
     * to pick the mirroring source.
     */
    public void checkACE() {
        JCheckBox ace_at1 = panel.getCbbACEAT1KHK();
        JCheckBox ace_arb = panel.getCbbACEARBKHK();

        if (NewRecertificationHelper.isKHK_2021_04(getDocView().getDtoDoc())) {
            formatFields(ace_at1);
            ace_at1.setEnabled(false);
            ace_at1.setVisible(false);

            formatFields(ace_arb);
            ace_arb.setEnabled(true);
            ace_arb.setVisible(true);
            callSetAndFormat(ace_arb);

        } else {
            formatFields(ace_at1);
            ace_at1.setEnabled(true);
            ace_at1.setVisible(true);

            formatFields(ace_arb);
            ace_arb.setEnabled(false);
            ace_arb.setVisible(false);

        }
    }

    /**
     * Rebuilds the ASD group from the DTO flags for KHK_2021_04 documents, and disables the whole
     * group, label included, for any other document.
     */
    public void checkASD() {
        JCheckBox asdHigh = panel.getCbbASDHigh();
        JCheckBox asdModerate = panel.getCbbASDModerate();
        JCheckBox asdLow = panel.getCbbASDLow();
        JCheckBox asdNoStatin = panel.getCbbASDNoStatin();
        JCheckBox asdKontra = panel.getCbbASDKontra();

        // ASD 2021-04
        if (NewRecertificationHelper.isKHK_2021_04(docView.getDtoDoc())) {

            // When any flag is set, each set flag enables its box and disables the boxes it
            // excludes, in the order high, moderate, low, no-statin, contraindication. If high and
            // moderate were both true, the moderate block would disable high again. No-statin and
            // contraindication disable only the three intensities, so both may end up enabled
            // together.
            if (getDocView().getDtoDoc().getMedicamentKhk().isAsdKhkHigh()
                    || getDocView().getDtoDoc().getMedicamentKhk().isAsdKhkModerate()
                    || getDocView().getDtoDoc().getMedicamentKhk().isAsdKhkLow()
                    || getDocView().getDtoDoc().getMedicamentKhk().isAsdKhkNoStatin()
                    || getDocView().getDtoDoc().getMedicamentKhk().isAsdKhkKontra()) {

                if (getDocView().getDtoDoc().getMedicamentKhk().isAsdKhkHigh()) {
                    formatFields(asdHigh);
                    asdHigh.setEnabled(true);
                    disableBox(asdModerate, asdLow, asdNoStatin, asdKontra);
                }

                if (getDocView().getDtoDoc().getMedicamentKhk().isAsdKhkModerate()) {
                    formatFields(asdModerate);
                    asdModerate.setEnabled(true);
                    disableBox(asdHigh, asdLow, asdNoStatin, asdKontra);
                }

                if (getDocView().getDtoDoc().getMedicamentKhk().isAsdKhkLow()) {
                    formatFields(asdLow);
                    asdLow.setEnabled(true);
                    disableBox(asdHigh, asdModerate, asdNoStatin, asdKontra);
                }

                if (getDocView().getDtoDoc().getMedicamentKhk().isAsdKhkNoStatin()) {
                    asdNoStatin.setEnabled(true);
                    callSetAndFormat(panel.getCbbASDNoStatin());
                    disableBox(asdHigh, asdModerate, asdLow);
                }

                if (getDocView().getDtoDoc().getMedicamentKhk().isAsdKhkKontra()) {
                    asdKontra.setEnabled(true);
                    callSetAndFormat(panel.getCbbASDKontra());
                    disableBox(asdHigh, asdModerate, asdLow);
                }

            } else {
                // No saved ASD answer: all five boxes are formatted and enabled for a first
                // choice.
                formatFields(asdHigh);
                asdHigh.setEnabled(true);
                formatFields(asdModerate);
                asdModerate.setEnabled(true);
                formatFields(asdLow);
                asdLow.setEnabled(true);
                formatFields(asdNoStatin);
                asdNoStatin.setEnabled(true);
                formatFields(asdKontra);
                asdKontra.setEnabled(true);
            }

        } else {
            // Not a KHK_2021_04 document: ASD is unused, so boxes and label are disabled and the
            // group is formatted once through the high box.
            asdHigh.setEnabled(false);
            asdModerate.setEnabled(false);
            asdLow.setEnabled(false);
            asdNoStatin.setEnabled(false);
            asdKontra.setEnabled(false);
            panel.getLblASDKHK().setEnabled(false);
            callSetAndFormat(asdHigh);
        }
    }

    /**
     * Loads the ATS group from the DTO, following the same pattern as checkASD.
     */
    public void checkATS() {
        JCheckBox atsHighStrategy = panel.getCbbATSHighStrategy();
        JCheckBox atsTargetStrategy = panel.getCbbATSTargetStrategy();
        JCheckBox atsNoStrategy = panel.getCbbATSNoStrategy();

        // ATS 2021-04
        if (NewRecertificationHelper.isKHK_2021_04(docView.getDtoDoc())) {

            // ATS becomes mandatory whenever the DTO holds ASD high, moderate or low. The marks
            // are set even if the boxes are disabled just below.
            if (getDocView().getDtoDoc().getMedicamentKhk().isAsdKhkHigh()
                    || getDocView().getDtoDoc().getMedicamentKhk().isAsdKhkModerate()
                    || getDocView().getDtoDoc().getMedicamentKhk().isAsdKhkLow()) {

                panel.isMandatory(panel.getCbbATSHighStrategy(), panel.getPnlATS());
                panel.isMandatory(panel.getCbbATSTargetStrategy(), panel.getPnlATS());
                panel.isMandatory(panel.getCbbATSNoStrategy(), panel.getPnlATS());
            }

            // With no ATS flag saved, the three boxes stay disabled. checkATSStadium opens them
            // later, when an ASD intensity is clicked.
            if (!getDocView().getDtoDoc().getMedicamentKhk().isAtsKhkHighStrategy()
                    && !getDocView().getDtoDoc().getMedicamentKhk().isAtsKhkTargetStrategy()
                    && !getDocView().getDtoDoc().getMedicamentKhk().isAtsKhkNoStrategy()) {
                atsHighStrategy.setEnabled(false);
                atsTargetStrategy.setEnabled(false);
                atsNoStrategy.setEnabled(false);
            } else {

                // As in checkASD, each saved flag enables its own box and disables the other two.
                if (getDocView().getDtoDoc().getMedicamentKhk().isAtsKhkHighStrategy()) {
                    formatFields(atsHighStrategy);
                    atsHighStrategy.setEnabled(true);
                    disableBox(atsTargetStrategy, atsNoStrategy);
                }

                if (getDocView().getDtoDoc().getMedicamentKhk().isAtsKhkTargetStrategy()) {
                    formatFields(atsTargetStrategy);
                    atsTargetStrategy.setEnabled(true);
                    disableBox(atsHighStrategy, atsNoStrategy);
                }

                if (getDocView().getDtoDoc().getMedicamentKhk().isAtsKhkNoStrategy()) {
                    formatFields(atsNoStrategy);
                    atsNoStrategy.setEnabled(true);
                    disableBox(atsHighStrategy, atsTargetStrategy);
                }
            }
        } else {
            // Not a KHK_2021_04 document: ATS is disabled along with its label.
            atsHighStrategy.setEnabled(false);
            atsTargetStrategy.setEnabled(false);
            atsNoStrategy.setEnabled(false);
            panel.getLblATSKHK().setEnabled(false);
            callSetAndFormat(atsHighStrategy);
        }


    }

    /**
     * Private, unlike checkASD and checkATS, and called here only from checkData.
     */
    private void checkGSD() {
        JCheckBox gsdIncrease = panel.getCbbGSDIncreasePhase();
        JCheckBox gsdTarget = panel.getCbbGSDTargetReached();
        JCheckBox gsdKontra = panel.getCbbGSDKontra();
        JCheckBox gsdRejection = panel.getCbbGSDRejection();
        JCheckBox gsdNoReason = panel.getCbbGSDNoReason();

        // GSD 2021-04
        if (NewRecertificationHelper.isKHK_2021_04(docView.getDtoDoc())) {
            // GSD is mandatory only for ASD moderate or low, not high, which is the same split
            // actionPerformed applies when those ASD boxes are clicked.
            if (getDocView().getDtoDoc().getMedicamentKhk().isAsdKhkModerate()
                    || getDocView().getDtoDoc().getMedicamentKhk().isAsdKhkLow()) {

                panel.isMandatory(panel.getCbbGSDIncreasePhase(), panel.getPnlGSDKHK());
                panel.isMandatory(panel.getCbbGSDTargetReached(), panel.getPnlGSDKHK());
                panel.isMandatory(panel.getCbbGSDKontra(), panel.getPnlGSDKHK());
                panel.isMandatory(panel.getCbbGSDRejection(), panel.getPnlGSDKHK());
                panel.isMandatory(panel.getCbbGSDNoReason(), panel.getPnlGSDKHK());
            }

            // All five GSD flags false: the group stays disabled until an ASD moderate or low
            // click reopens it through checkGSDStadium.
            if (!getDocView().getDtoDoc().getMedicamentKhk().isGsdKhkIncreasePhase()
                    && !getDocView().getDtoDoc().getMedicamentKhk().isGsdKhkTargetReached()
                    && !getDocView().getDtoDoc().getMedicamentKhk().isGsdKhkKontra()
                    && !getDocView().getDtoDoc().getMedicamentKhk().isGsdKhkRejection()
                    && !getDocView().getDtoDoc().getMedicamentKhk().isGsdKhkNoReason()) {
                gsdIncrease.setEnabled(false);
                gsdTarget.setEnabled(false);
                gsdKontra.setEnabled(false);
                gsdRejection.setEnabled(false);
                gsdNoReason.setEnabled(false);

            } else {

                // Each saved GSD flag enables its own box and disables the other four; with
                // several flags set, the last one processed decides.
                if (getDocView().getDtoDoc().getMedicamentKhk().isGsdKhkIncreasePhase()) {
                    formatFields(gsdIncrease);
                    gsdIncrease.setEnabled(true);
                    disableBox(gsdTarget, gsdKontra, gsdRejection, gsdNoReason);
                }

                if (getDocView().getDtoDoc().getMedicamentKhk().isGsdKhkTargetReached()) {
                    formatFields(gsdTarget);
                    gsdTarget.setEnabled(true);
                    disableBox(gsdIncrease, gsdKontra, gsdRejection, gsdNoReason);
                }

                if (getDocView().getDtoDoc().getMedicamentKhk().isGsdKhkKontra()) {
                    formatFields(gsdKontra);
                    gsdKontra.setEnabled(true);
                    disableBox(gsdIncrease, gsdTarget, gsdRejection, gsdNoReason);
                }

                if (getDocView().getDtoDoc().getMedicamentKhk().isGsdKhkRejection()) {
                    formatFields(gsdRejection);
                    gsdRejection.setEnabled(true);
                    disableBox(gsdIncrease, gsdTarget, gsdKontra, gsdNoReason);
                }

                if (getDocView().getDtoDoc().getMedicamentKhk().isGsdKhkNoReason()) {
                    formatFields(gsdNoReason);
                    gsdNoReason.setEnabled(true);
                    disableBox(gsdIncrease, gsdTarget, gsdKontra, gsdRejection);
                }
            }

        } else {
            // Not a KHK_2021_04 document: both GSD labels and all five boxes are disabled.
            gsdIncrease.setEnabled(false);
            gsdTarget.setEnabled(false);
            gsdKontra.setEnabled(false);
            gsdRejection.setEnabled(false);
            gsdNoReason.setEnabled(false);
            panel.getLblGSDKHK().setEnabled(false);
            panel.getLblGSDKHK2().setEnabled(false);
            callSetAndFormat(gsdIncrease);
        }
    }

    /**
     * Only enabled boxes are changed, each being disabled and unticked. A box that is already
     * disabled keeps its selection. The varargs form accepts the three ATS boxes or the five GSD
     * boxes in one call.
     */
    void deselectAndDisableCheckboxes(JCheckBox... args) {
        for (JCheckBox box : args) {
            if (box.isEnabled()) {
                box.setEnabled(false);
                box.setSelected(false);
            }
        }
    }

    /**
     * Removes the mandatory mark only from enabled boxes, which is why every caller runs it before
     * deselectAndDisableCheckboxes.
     */
    void deleteMandatory(JCheckBox... args) {
        for (JCheckBox box : args) {
            if (box.isEnabled()) {
                panel.delMandatory(box);
            }
        }
    }

    /**
     * Acts only when yes is now selected; unticking yes leaves no and contraindication unchanged.
     * Each cleared box is passed on to callSetAndFormat after being unticked.
     */
    public void yesButtonClicked(JCheckBox yes, JCheckBox no, JCheckBox contra) {
        if (yes.isSelected()) {
            no.setSelected(false);
            contra.setSelected(false);
            callSetAndFormat(no);
            callSetAndFormat(contra);
        }
    }

    /**
     * No and contraindication are never cleared against each other, so both may be ticked at once.
     * Either one being ticked clears yes.
     */
    public void noButtonClicked(JCheckBox yes, JCheckBox no, JCheckBox contra) {
        if (no.isSelected() || contra.isSelected()) {
            yes.setSelected(false);
            callSetAndFormat(yes);
        }
    }

    /**
     * Must be called before any TAH, Betablocker or ACE click on a document whose modules include
     * DM1.
     */
    public void setDm1Medication(MedicationDMController dmMedCont) {
        this.dm1MedCont = dmMedCont;
    }

    /**
     * Must be called before any such click on a document whose modules include DM2.
     */
    public void setDm2Medication(MedicationDM2Controller dm2MedCont) {
        this.dm2MedCont = dm2MedCont;
    }

    /**
     * Mirrors one click on this panel's trio onto a peer panel. The peer's yes, no and
     * contraindication first take this panel's states through setSelected, which fires no action
     * event. Then otherCb, the peer box matching panelCb, is set to the opposite of panelCb, so
     * doClick toggles it back to panelCb's state as a real click with listeners. Example: the user
     * ticks no here. otherNo is set true, otherCb (the same box) is set false, and doClick turns
     * it true again.
     */
    private void onMultiDMFormat(JCheckBox panelCb, JCheckBox otherCb, JCheckBox otherYes, JCheckBox otherNo,
            JCheckBox otherContra, JCheckBox thisYes, JCheckBox thisNo, JCheckBox thisContra) {
        otherYes.setSelected(thisYes.isSelected());
        otherNo.setSelected(thisNo.isSelected());
        otherContra.setSelected(thisContra.isSelected());
        // This overwrites what the copy above set, since in every call here otherCb is one of the
        // three peer boxes.
        otherCb.setSelected(!panelCb.isSelected());
        otherCb.doClick();
    }
}

/*
 * Builds the fixed-layout Swing form for the adjuvant treatment section. The form is a titled
 * outer panel with four stacked question rows: three groups of checkboxes and one combo box, each
 * captioned from the documentation resource reader. The constructor passes the controller to the
 * base view, keeps it under its concrete type, builds the components and then passes the panel to
 * addListeners. Each row method creates, names and places its components, registers them with
 * isMandatory and chooses a help key. When the document's DTO contains the PNP module type, it
 * then calls delMandatory on those same components. Once all rows exist, the application
 * framework's resource map injects named resources into them, and the getters expose each
 * component.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class BkAdjuvantTreatmentPanel
extends AbstractPanelView
{
    private static final long serialVersionUID = 1995290609848048608L;
    private JPanel pnlDMTherapy;
    /**
     * The same controller object passed to the base constructor, kept under its concrete type so
     * getController needs no cast and so it can be attached as a key listener to the continuation
     * combo box.
     */
    private BkAdjuvantTreatmentController controller;
    /**
     * Row container for the five current-therapy checkboxes; it is passed with each of them to
     * isMandatory, so that group is tied to this row panel rather than to the outer panel.
     */
    private JPanel pnlCurrentAdjuvantEndocrineTherapy;
    private JLabel lblCurrentAdjuvantEndocrineTherapy;
    private JCheckBox chbCAETAromataseInhibitors;
    private JCheckBox chbCAETTamoxifen;
    private JCheckBox chbCAETOthers;
    private JCheckBox chbCAETNone;
    private JCheckBox chbCAETEndocrineTherapyPlanned;
    private JPanel pnlSideEffects;
    private JLabel lblSideEffects;
    /**
     * Despite the cbb prefix these five are checkboxes, laid out side by side in pnlSideEffects
     * and handled as one group.
     */
    private JCheckBox cbbSideEffectsNo;
    private JCheckBox cbbSideEffectsNoAffliction;
    private JCheckBox cbbSideEffectsMediumAffliction;
    private JCheckBox cbbSideEffectsStrongAffliction;
    private JCheckBox cbbSideEffectsNotAsked;
    private JLabel lblContinuation;
    /**
     * Raw-typed combo box placed directly on the outer panel rather than inside a row panel, which
     * is why it is registered with the one-argument isMandatory.
     */
    private JComboBox cbbContinuation;
    private JPanel pnlDXA;
    private JTextPane lblDXA;
    private JCheckBox cbbDXANotNormal;
    private JCheckBox cbbDXANormal;
    private JCheckBox cbbDXAUnknown;

    /**
     * The cast at construction means a controller that is not a BkAdjuvantTreatmentController
     * fails with a ClassCastException, after the base constructor has already run.
     */
    public BkAdjuvantTreatmentPanel(AbstractPanelController controller)
    {
        super(controller);
        this.controller = (BkAdjuvantTreatmentController) controller;
        // The components must exist before addListeners receives this panel, so the build comes
        // first.
        this.initGUI();
        this.addListeners(this);
    }

    /**
     * Builds the whole component tree in one try block; any exception is logged and swallowed, so
     * construction still finishes, and the panel may keep only the parts built before the failure,
     * with later fields left null.
     */
    private void initGUI()
    {
        try
        {
            // Preferred and actual size are both fixed at 704 by 330 because the null layout means
            // no layout manager computes them; the outer panel below uses the same bounds to cover
            // the whole view.
            this.setPreferredSize(new Dimension(704, 330));
            this.setSize(704, 330);
            // The name gives the resource injection below a key for the panel itself, as the
            // component names set further down do for each field.
            this.setName("this");
            this.setLayout(null);
            {
                this.pnlDMTherapy = new JPanel();
                // colors is an inherited array; index 2 here and index 4 for the title colour
                // below must exist in it, or the ArrayIndexOutOfBoundsException ends the build and
                // is caught by the surrounding catch.
                this.pnlDMTherapy.setBackground(this.colors[2]);

                this.add(this.pnlDMTherapy);
                this.pnlDMTherapy.setBounds(0, 0, 704, 330);
                IResourceReader rr = this.viewinit.getDocumentation();
                // The null border and font arguments leave both to the BorderFactory defaults;
                // only the caption, its leading top position and its colour are set.
                this.pnlDMTherapy.setBorder(BorderFactory.createTitledBorder(null, rr
                        .getValue("BK_THERAPY_ADJUVANT"), TitledBorder.LEADING,
                                                        TitledBorder.TOP, null, this.colors[4]));
                this.pnlDMTherapy.setLayout(null);
                // The rows occupy fixed vertical bands, roughly y 29 to 80, 79 to 126, 125 to 170
                // and 180 to 264, all inside the 330 pixel outer panel; with absolute bounds the
                // call order does not change where they appear.
                this.addPnlCurrentAdjuvantEndocrineTherapy();
                this.addPnlSideEffects();
                this.addPnlContinuationAdjuvantEndocrineTherapy();
                this.addPnlDXA();
            }
            // Must run after every component exists and has its name, because the framework's
            // ResourceMap injects resources into the component tree by component name; anything
            // created afterwards would get no injected values.
            Application.getInstance().getContext()
                            .getResourceMap(this.getClass()).injectComponents(this);
        }
        catch (Exception e)
        {
            Logger.getInstance().error(this, e.getMessage(), e);
        }
    }

    /**
     * Builds the current-therapy row: a caption label on the outer panel and a null-layout row
     * panel holding five checkboxes at x offsets 0, 183, 284, 388 and 482 on one 24 pixel line.
     */
    private void addPnlCurrentAdjuvantEndocrineTherapy()
    {
        {
            this.lblCurrentAdjuvantEndocrineTherapy = new JLabel();
            this.pnlDMTherapy.add(this.lblCurrentAdjuvantEndocrineTherapy);
            this.lblCurrentAdjuvantEndocrineTherapy
                            .setText(this.viewinit
                                            .getDocumentation()
                                            .getValue("BK_THERAPY_ADJUVANT_THERAPY"));
            this.lblCurrentAdjuvantEndocrineTherapy.setBounds(6, 29, 282, 26);
        }
        {
            this.pnlCurrentAdjuvantEndocrineTherapy = new JPanel();
            this.pnlDMTherapy.add(this.pnlCurrentAdjuvantEndocrineTherapy);
            this.pnlCurrentAdjuvantEndocrineTherapy.setBounds(6, 56, 692, 24);
            this.pnlCurrentAdjuvantEndocrineTherapy.setLayout(null);
            {
                this.chbCAETAromataseInhibitors = new JCheckBox();
                this.pnlCurrentAdjuvantEndocrineTherapy.add(this.chbCAETAromataseInhibitors);
                this.chbCAETAromataseInhibitors
                                .setText(this.viewinit
                                                .getDocumentation()
                                                .getValue("BK_THERAPY_ADJUVANT_AROMATAOSINHIBITORS"));
                this.chbCAETAromataseInhibitors.setBounds(0, 0, 170, 21);
                this.chbCAETAromataseInhibitors.setOpaque(false);
                // The name equals the field name, which gives the resource injection in initGUI a
                // key to match; the other named components follow the same rule.
                this.chbCAETAromataseInhibitors.setName("chbCAETAromataseInhibitors");
                // Each checkbox is registered with isMandatory together with its row panel, then
                // gets its help key from checkHelpBk10_2018CAET; the same two steps repeat for all
                // five boxes.
                this.isMandatory(this.chbCAETAromataseInhibitors,
                                 this.pnlCurrentAdjuvantEndocrineTherapy);
                this.checkHelpBk10_2018CAET(this.chbCAETAromataseInhibitors);
            }
            {
                this.chbCAETTamoxifen = new JCheckBox();
                this.pnlCurrentAdjuvantEndocrineTherapy.add(this.chbCAETTamoxifen);
                this.chbCAETTamoxifen.setText(this.viewinit.getDocumentation()
                                .getValue("BK_THERAPY_ADJUVANT_TAMOXIFEN"));
                this.chbCAETTamoxifen.setBounds(183, 0, 100, 21);
                this.chbCAETTamoxifen.setOpaque(false);
                this.chbCAETTamoxifen.setName("chbCAETTamoxifen");
                this.isMandatory(this.chbCAETTamoxifen, this.pnlCurrentAdjuvantEndocrineTherapy);
                this.checkHelpBk10_2018CAET(this.chbCAETTamoxifen);
            }
            {
                this.chbCAETOthers = new JCheckBox();
                this.pnlCurrentAdjuvantEndocrineTherapy.add(this.chbCAETOthers);
                this.chbCAETOthers.setText(this.viewinit.getDocumentation()
                                .getValue("BK_THERAPY_ADJUVANT_OTHERS"));
                this.chbCAETOthers.setBounds(284, 0, 84, 21);
                this.chbCAETOthers.setOpaque(false);
                this.chbCAETOthers.setName("chbCAETOthers");
                this.isMandatory(this.chbCAETOthers, this.pnlCurrentAdjuvantEndocrineTherapy);
                this.checkHelpBk10_2018CAET(this.chbCAETOthers);
            }
            {
                this.chbCAETNone = new JCheckBox();
                this.pnlCurrentAdjuvantEndocrineTherapy.add(this.chbCAETNone);
                this.chbCAETNone.setText(this.viewinit.getDocumentation()
                                .getValue("BK_THERAPY_ADJUVANT_NONE"));
                this.chbCAETNone.setBounds(388, 0, 70, 21);
                this.chbCAETNone.setOpaque(false);
                this.chbCAETNone.setName("chbCAETNone");
                this.isMandatory(this.chbCAETNone, this.pnlCurrentAdjuvantEndocrineTherapy);
                this.checkHelpBk10_2018CAET(this.chbCAETNone);
            }
            {
                this.chbCAETEndocrineTherapyPlanned = new JCheckBox();
                this.pnlCurrentAdjuvantEndocrineTherapy.add(this.chbCAETEndocrineTherapyPlanned);
                this.chbCAETEndocrineTherapyPlanned.setText(this.viewinit.getDocumentation()
                                .getValue("BK_THERAPY_ADJUVANT_THERAPY_PLANNED"));
                this.chbCAETEndocrineTherapyPlanned.setBounds(482, 0, 221, 21);
                this.chbCAETEndocrineTherapyPlanned.setOpaque(false);
                this.chbCAETEndocrineTherapyPlanned.setName("chbCAETEndocrineTherapyPlanned");
                this.isMandatory(this.chbCAETEndocrineTherapyPlanned, this.pnlCurrentAdjuvantEndocrineTherapy);
                this.checkHelpBk10_2018CAET(this.chbCAETEndocrineTherapyPlanned);
            }
            {
                // Placed after all five checkboxes have been registered, so in a document
                // containing the PNP module type each of them gets delMandatory after its
                // isMandatory call.
                if (this.controller.getDocView().getDtoDoc().containsModulType(
                                EDmpModuleTypeShort.PNP))
                {
                    this.delMandatory(this.chbCAETAromataseInhibitors);
                    this.delMandatory(this.chbCAETTamoxifen);
                    this.delMandatory(this.chbCAETEndocrineTherapyPlanned);
                    this.delMandatory(this.chbCAETNone);
                    this.delMandatory(this.chbCAETOthers);
                }
            }
        }
    }

    /**
     * Repeats the therapy-row pattern for the side-effect question at y 79 to 126: a label, a row
     * panel at y 102, five checkboxes each registered with isMandatory and the row panel and given
     * a help key, and then the PNP check.
     */
    private void addPnlSideEffects()
    {
        {
            this.lblSideEffects = new JLabel();
            this.pnlDMTherapy.add(this.lblSideEffects);
            this.lblSideEffects.setText(this.viewinit
                            .getDocumentation().getValue("BK_THERAPY_ADJUVANT_SIDE_EFFECTS"));
            this.lblSideEffects.setBounds(6, 79, 450, 26);
        }
        {
            this.pnlSideEffects = new JPanel();
            this.pnlDMTherapy.add(this.pnlSideEffects);
            this.pnlSideEffects.setBounds(6, 102, 692, 24);
            this.pnlSideEffects.setLayout(null);
            {
                this.cbbSideEffectsNo = new JCheckBox();
                this.pnlSideEffects.add(this.cbbSideEffectsNo);
                // Uses the generic NO resource key instead of a section-specific one.
                this.cbbSideEffectsNo.setText(this.viewinit.getDocumentation().getValue("NO"));
                this.cbbSideEffectsNo.setBounds(0, 0, 70, 21);
                this.cbbSideEffectsNo.setOpaque(false);
                this.cbbSideEffectsNo.setName("cbbSideEffectsNo");
                this.isMandatory(this.cbbSideEffectsNo, this.pnlSideEffects);
                this.checkHelpBk10_2018SideEffects(this.cbbSideEffectsNo);
            }
            {
                this.cbbSideEffectsNoAffliction = new JCheckBox();
                this.pnlSideEffects.add(this.cbbSideEffectsNoAffliction);
                this.cbbSideEffectsNoAffliction.setText(
                                this.viewinit.getDocumentation().getValue(
                                                "BK_THERAPY_SIDE_EFFECTS_NO_AFFLICTION"));
                this.cbbSideEffectsNoAffliction.setBounds(73, 0, 130, 21);
                this.cbbSideEffectsNoAffliction.setOpaque(false);
                this.cbbSideEffectsNoAffliction.setName("cbbSideEffectsNoAffliction");
                this.isMandatory(this.cbbSideEffectsNoAffliction, this.pnlSideEffects);
                this.checkHelpBk10_2018SideEffects(this.cbbSideEffectsNoAffliction);
            }
            {
                this.cbbSideEffectsMediumAffliction = new JCheckBox();
                this.pnlSideEffects.add(this.cbbSideEffectsMediumAffliction);
                this.cbbSideEffectsMediumAffliction
                                .setText(this.viewinit.getDocumentation().getValue(
                                                "BK_THERAPY_SIDE_EFFECTS_MEDIUM_AFFLICTION"));
                this.cbbSideEffectsMediumAffliction.setBounds(204, 0, 134, 21);
                this.cbbSideEffectsMediumAffliction.setOpaque(false);
                this.cbbSideEffectsMediumAffliction.setName("cbbSideEffectsMediumAffliction");
                this.isMandatory(this.cbbSideEffectsMediumAffliction, this.pnlSideEffects);
                this.checkHelpBk10_2018SideEffects(this.cbbSideEffectsMediumAffliction);
            }
            {
                this.cbbSideEffectsStrongAffliction = new JCheckBox();
                this.pnlSideEffects.add(this.cbbSideEffectsStrongAffliction);
                this.cbbSideEffectsStrongAffliction.setText(
                                this.viewinit.getDocumentation().getValue(
                                                "BK_THERAPY_SIDE_EFFECTS_STRONG_AFFLICTION"));
                this.cbbSideEffectsStrongAffliction.setBounds(338, 0, 130, 21);
                this.cbbSideEffectsStrongAffliction.setOpaque(false);
                this.cbbSideEffectsStrongAffliction.setName("cbbSideEffectsStrongAffliction");
                this.isMandatory(this.cbbSideEffectsStrongAffliction, this.pnlSideEffects);
                this.checkHelpBk10_2018SideEffects(this.cbbSideEffectsStrongAffliction);
            }
            {
                this.cbbSideEffectsNotAsked = new JCheckBox();
                this.pnlSideEffects.add(this.cbbSideEffectsNotAsked);
                this.cbbSideEffectsNotAsked.setText(
                                this.viewinit.getDocumentation().getValue(
                                                "BK_THERAPY_SIDE_EFFECTS_NOT_ASKED"));
                // Shares x offset 482 and width 221 with the planned-therapy checkbox in the row
                // above, so the last column of both rows lines up.
                this.cbbSideEffectsNotAsked.setBounds(482, 0, 221, 21);
                this.cbbSideEffectsNotAsked.setOpaque(false);
                this.cbbSideEffectsNotAsked.setName("cbbSideEffectsNotAsked");
                this.isMandatory(this.cbbSideEffectsNotAsked, this.pnlSideEffects);
                this.checkHelpBk10_2018SideEffects(this.cbbSideEffectsNotAsked);
            }
            {
                // The PNP check again comes after all five registrations, in the same order as in
                // the therapy row.
                if (this.controller.getDocView().getDtoDoc().containsModulType(
                                EDmpModuleTypeShort.PNP))
                {
                    this.delMandatory(this.cbbSideEffectsNo);
                    this.delMandatory(this.cbbSideEffectsNoAffliction);
                    this.delMandatory(this.cbbSideEffectsMediumAffliction);
                    this.delMandatory(this.cbbSideEffectsStrongAffliction);
                    this.delMandatory(this.cbbSideEffectsNotAsked);
                }
            }
        }
    }

    /**
     * Builds the continuation question, which unlike the other rows has no row panel: the label
     * and the combo box sit directly on the outer panel.
     */
    private void addPnlContinuationAdjuvantEndocrineTherapy()
    {
        {
            this.lblContinuation = new JLabel();
            this.pnlDMTherapy.add(this.lblContinuation);
            this.lblContinuation.setText(this.viewinit.getDocumentation()
                            .getValue("BK_THERAPY_CONTINUATION_ADJUVANT_ENDOCRINE_THERAPY"));
            this.lblContinuation.setBounds(6, 125, 352, 26);
        }
        {
            this.cbbContinuation = new JComboBox();
            // getCbbContinuation returns the field assigned on the line above, so this adds that
            // same combo box.
            this.pnlDMTherapy.add(this.getCbbContinuation());
            this.cbbContinuation.setBounds(10, 148, 430, 22);
            this.cbbContinuation.setName("cbbContinuation");
            // Key events typed into the combo box go to the controller; this compiles only because
            // the controller type implements KeyListener.
            this.cbbContinuation.addKeyListener(this.controller);
            this.isMandatory(this.cbbContinuation);
            // The help key is chosen first by the PNP check; the same check is repeated below, and
            // in a PNP document both the label and the combo box are then passed to delMandatory.
            if (this.controller.getDocView().getDtoDoc().containsModulType(
                            EDmpModuleTypeShort.PNP))
            {
                this.overrideHelp(this.cbbContinuation,
                                  "BK_HELP_CONTINUATION_ENDOKRINE_THERAPY_PNP");
            }
            else
            {
                this.overrideHelp(this.cbbContinuation,
                                  "BK_HELP_CONTINUATION_ENDOKRINE_THERAPY");
            }
            {
                if (this.controller.getDocView().getDtoDoc().containsModulType(
                                EDmpModuleTypeShort.PNP))
                {
                    this.delMandatory(this.lblContinuation);
                    this.delMandatory(this.cbbContinuation);
                }
            }
        }
    }

    /**
     * Builds the DXA row: the wrapping text at y 180, 60 pixels high, and below it at y 240 a row
     * panel with three result checkboxes at x 0, 93 and 204.
     */
    private void addPnlDXA()
    {
        {
            // A read-only, non-opaque JTextPane serves as the label so the longer DXA text can
            // wrap within its 60 pixel height while the background shows through.
            this.lblDXA = new JTextPane();
            this.pnlDMTherapy.add(this.lblDXA);
            this.lblDXA.setText(this.viewinit.getDocumentation().getValue(
                            "BK_ADJUVANT_DXA"));
            this.lblDXA.setBounds(6, 180, 700, 60);
            this.lblDXA.setEditable(false);
            this.lblDXA.setOpaque(false);
        }
        {
            this.pnlDXA = new JPanel();
            this.pnlDMTherapy.add(this.pnlDXA);
            this.pnlDXA.setBounds(6, 240, 692, 24);
            this.pnlDXA.setLayout(null);
            {
                this.cbbDXANotNormal = new JCheckBox();
                this.pnlDXA.add(this.cbbDXANotNormal);
                this.cbbDXANotNormal.setText(this.viewinit.getDocumentation().getValue(
                                "RESULT_NOTNORMAL"));
                this.cbbDXANotNormal.setBounds(0, 0, 90, 21);
                this.cbbDXANotNormal.setOpaque(false);
                this.cbbDXANotNormal.setName("cbbDXANotNormal");
                // The DXA boxes follow the same steps as the other groups: isMandatory with their
                // row panel, then a help key from checkHelpBk10_2018DXA.
                this.isMandatory(this.cbbDXANotNormal, this.pnlDXA);
                this.checkHelpBk10_2018DXA(this.cbbDXANotNormal);
            }
            {
                this.cbbDXANormal = new JCheckBox();
                this.pnlDXA.add(this.cbbDXANormal);
                this.cbbDXANormal.setText(this.viewinit.getDocumentation()
                                .getValue("RESULT_NORMAL"));
                this.cbbDXANormal.setBounds(93, 0, 100, 21);
                this.cbbDXANormal.setOpaque(false);
                this.cbbDXANormal.setName("cbbDXANormal");
                this.isMandatory(this.cbbDXANormal, this.pnlDXA);
                this.checkHelpBk10_2018DXA(this.cbbDXANormal);
            }
            {
                this.cbbDXAUnknown = new JCheckBox();
                this.pnlDXA.add(this.cbbDXAUnknown);
                this.cbbDXAUnknown.setText(this.viewinit.getDocumentation().getValue(
                                "RESULT_UNKNOWN"));
                this.cbbDXAUnknown.setBounds(204, 0, 134, 21);
                this.cbbDXAUnknown.setOpaque(false);
                this.cbbDXAUnknown.setName("cbbDXAUnknown");
                this.isMandatory(this.cbbDXAUnknown, this.pnlDXA);
                this.checkHelpBk10_2018DXA(this.cbbDXAUnknown);
            }
            {
                // As in the other groups, the PNP check comes only after all three checkboxes are
                // registered.
                if (this.controller.getDocView().getDtoDoc().containsModulType(
                                EDmpModuleTypeShort.PNP))
                {
                    this.delMandatory(this.cbbDXANormal);
                    this.delMandatory(this.cbbDXANotNormal);
                    this.delMandatory(this.cbbDXAUnknown);
                }
            }
        }
    }

    /**
     * Chooses one of two help keys for a current-therapy checkbox, depending on whether the
     * document's DTO contains the PNP module type, and passes it to overrideHelp; the DTO is
     * queried afresh on each call rather than cached.
     */
    private void checkHelpBk10_2018CAET(JCheckBox field)
    {
        if (this.controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP))
        {
            this.overrideHelp(field, "BK_HELP_ENDOKRINE_THERAPY_PNP");
        }
        else
        {
            this.overrideHelp(field, "BK_HELP_ENDOKRINE_THERAPY");
        }
    }

    /**
     * Makes the same PNP-or-not choice as checkHelpBk10_2018CAET, using the side-effect help keys.
     */
    private void checkHelpBk10_2018SideEffects(JCheckBox field)
    {
        if (this.controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP))
        {
            this.overrideHelp(field, "BK_HELP_SIDE_EFFECTS_ENDOKRINE_THERAPY_PNP");
        }
        else
        {
            this.overrideHelp(field, "BK_HELP_SIDE_EFFECTS_ENDOKRINE_THERAPY");
        }
    }

    /**
     * Makes the same choice again with the DXA help keys; the three helpers differ only in their
     * pair of keys.
     */
    private void checkHelpBk10_2018DXA(JCheckBox field)
    {
        if (this.controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP))
        {
            this.overrideHelp(field, "BK_HELP_DXA_PNP");
        }
        else
        {
            this.overrideHelp(field, "BK_HELP_DXA");
        }
    }

    /**
     * Hands the base view the first checkbox of the top row as the default focus target.
     */
    @Override
    public Component getDefaultFocus()
    {
        return this.chbCAETAromataseInhibitors;
    }

    /**
     * @return the serialversionuid
     */
    public static long getSerialVersionUID()
    {
        return BkAdjuvantTreatmentPanel.serialVersionUID;
    }

    /**
     * Covariant return: gives back the concrete controller kept by the constructor, so callers
     * need no cast.
     */
    @Override
    public BkAdjuvantTreatmentController getController()
    {
        return this.controller;
    }

    /**
     * @return the pnlDMTherapy
     */
    public JPanel getPnlDMTherapy()
    {
        // This and the getters below return the live components themselves, so code that uses them
        // changes the form on screen directly.
        return this.pnlDMTherapy;
    }

    /**
     * @return the pnlCurrentAdjuvantEndocrineTherapy
     */
    public JPanel getPnlCurrentAdjuvantEndocrineTherapy()
    {
        return this.pnlCurrentAdjuvantEndocrineTherapy;
    }

    /**
     * @return the lblCurrentAdjuvantEndocrineTherapy
     */
    public JLabel getLblCurrentAdjuvantEndocrineTherapy()
    {
        return this.lblCurrentAdjuvantEndocrineTherapy;
    }

    /**
     * @return the chbCAETAromataseInhibitors
     */
    public JCheckBox getChbCAETAromataseInhibitors()
    {
        return this.chbCAETAromataseInhibitors;
    }

    /**
     * @return the chbCAETTamoxifen
     */
    public JCheckBox getChbCAETTamoxifen()
    {
        return this.chbCAETTamoxifen;
    }

    /**
     * @return the chbCAETOthers
     */
    public JCheckBox getChbCAETOthers()
    {
        return this.chbCAETOthers;
    }

    /**
     * @return the chbCAETNone
     */
    public JCheckBox getChbCAETNone()
    {
        return this.chbCAETNone;
    }

    /**
     * @return the chbCAETEndocrineTherapyPlanned
     */
    public JCheckBox getChbCAETEndocrineTherapyPlanned()
    {
        return this.chbCAETEndocrineTherapyPlanned;
    }

    /**
     * @return the lblSideEffects
     */
    public JLabel getLblSideEffects()
    {
        return this.lblSideEffects;
    }

    /**
     * @return the cbbSideEffectsNo
     */
    public JCheckBox getCbbSideEffectsNo()
    {
        return this.cbbSideEffectsNo;
    }

    /**
     * @return the cbbSideEffectsNoAffliction
     */
    public JCheckBox getCbbSideEffectsNoAffliction()
    {
        return this.cbbSideEffectsNoAffliction;
    }

    /**
     * @return the cbbSideEffectsMediumAffliction
     */
    public JCheckBox getCbbSideEffectsMediumAffliction()
    {
        return this.cbbSideEffectsMediumAffliction;
    }

    /**
     * @return the cbbSideEffectsStrongAffliction
     */
    public JCheckBox getCbbSideEffectsStrongAffliction()
    {
        return this.cbbSideEffectsStrongAffliction;
    }

    /**
     * @return the cbbSideEffectsNotAsked
     */
    public JCheckBox getCbbSideEffectsNotAsked()
    {
        return this.cbbSideEffectsNotAsked;
    }

    /**
     * @return the lblContinuation
     */
    public JLabel getLblContinuation()
    {
        return this.lblContinuation;
    }

    /**
     * @return the cbbContinuation
     */
    public JComboBox getCbbContinuation()
    {
        // Also used while the combo box is being built; before
        // addPnlContinuationAdjuvantEndocrineTherapy runs it returns null.
        return this.cbbContinuation;
    }

    /**
     * @return the lblDXA
     */
    public JTextPane getLblDXA()
    {
        // Returns the JTextPane used as the DXA caption, despite the lbl prefix.
        return this.lblDXA;
    }

    /**
     * @return the cbbDXANotNormal
     */
    public JCheckBox getCbbDXANotNormal()
    {
        return this.cbbDXANotNormal;
    }

    /**
     * @return the cbbDXANormal
     */
    public JCheckBox getCbbDXANormal()
    {
        return this.cbbDXANormal;
    }

    /**
     * @return the cbbDXAUnknown
     */
    public JCheckBox getCbbDXAUnknown()
    {
        // Like each getter here, returns null if initGUI failed before this component was created.
        return this.cbbDXAUnknown;
    }
}

/*
 * Builds a Swing form for recording COPD medication. It has three labelled rows of four checkboxes
 * each, a block of further medication checkboxes, and a yes/no radio pair for the inhalation
 * check. Every widget is placed at fixed pixel coordinates inside one titled panel, and all
 * visible texts come from documentation key lookups. One document check,
 * NewRecertificationHelper.isCOPD_2024_02, chooses between two layouts: the 2024_02 form drops the
 * Theophyllin checkbox and moves the rows below it up. Public getters expose each widget after
 * construction; several pairs of getters return the same field.
 */
package com.cg.cgsw.dmp.client.documentation.panels.copd;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

/**
 * Panel view whose widgets are all created in initGUI during construction. Until then, and for any
 * widget a layout variant skips, the fields and their getters are null.
 */
public class CopdMedicationPanel extends AbstractPanelView {

    private static final long serialVersionUID = 6620585248748439199L;

    /**
     * The constructor argument cast to its concrete type; initGUI reads the document through it,
     * so it is assigned before initGUI runs.
     */
    private CopdMedicationController controller;

    /**
     * Static, so every panel instance shares one ViewInitialization for documentation texts and
     * colours.
     */
    private static ViewInitialization init = new ViewInitialization();

    /**
     * Outer titled container that holds every label and row panel; all children are placed by
     * absolute bounds.
     */
    private JPanel pnlMedicationCopd;

    /**
     * Row panel for the short-acting group of four checkboxes: on demand, permanent, none,
     * contraindication.
     */
    private JPanel pnlB2shortCopd;
    private JCheckBox cbbB2shortOnDemandCopd;
    private JCheckBox cbbB2shortContraCopd;
    private JCheckBox cbbB2shortNoneCopd;
    private JCheckBox cbbB2shortPermanentCopd;

    /**
     * Row panel for the long-acting group; its four checkboxes sit at x 0, 143, 375 and 488.
     */
    private JPanel pnlB2long;
    private JLabel lblB2long;
    private JLabel lblB2short;

    private JCheckBox cbbB2longOnDemandCopd;

    private JLabel lblMedicationSpecial;

    private JRadioButton rbbInhalationNoCopd;
    private JRadioButton rbbInhalationYesCopd;
    /**
     * Filled only lazily by getRbgInhalation; initGUI groups the inhalation radio buttons with a
     * local ButtonGroup instead.
     */
    private ButtonGroup rbgInhalation;
    private JPanel pnlInhalation;
    private JLabel lblInhalationCopd;
    private JCheckBox cbbOtherCopd;
    private JCheckBox cbbSysGksCopd;
    private JCheckBox cbbInhGksCopd;
    private JCheckBox cbbTheophyllinCopd;
    private JCheckBox cbbNoneCopd;
    private JPanel pnlMedicationOther;
    private JCheckBox cbbAchlOnDemandCopd;
    private JCheckBox cbbAchlPermanentCopd;
    private JCheckBox cbbAchlContraCopd;
    private JCheckBox cbbAchlNoneCopd;
    private JPanel pnlAnticholinergetika;
    private JLabel lblAnticholinergika;
    private JCheckBox cbbB2longPermanentCopd;
    private JCheckBox cbbB2longNoneCopd;
    private JCheckBox cbbB2longContraCopd;


    /**
     * Creates the panel for the given controller.
     * 
     * @param controller the COPD medication controller
     */
    public CopdMedicationPanel(AbstractPanelController controller) {
        // The superclass receives the controller before any widget exists.
        super(controller);
        // Throws ClassCastException if the controller is not a CopdMedicationController; this
        // happens before initGUI, so no widgets are built in that case.
        this.controller = (CopdMedicationController) controller;
        // Builds every widget, so all fields are set before the next call receives this panel.
        initGUI();
        // Called after initGUI so that the fields it may reach are already constructed.
        addListeners(this);
    }

    /**
     * Creates and places every widget in top-to-bottom order. Any exception is caught and logged,
     * which leaves the panel built only up to the failing step; fields created after that point
     * stay null.
     */
    private void initGUI() {
        try {
            // The variant is re-read from the document here and at six more places below; all
            // seven checks must agree, or parts of the two layouts would mix. The 2024_02 form is
            // 17 pixels shorter (305 against 322) because one row of further medication is
            // missing.
            if(NewRecertificationHelper.isCOPD_2024_02(controller.getDocView().getDtoDoc()))
            {
                setPreferredSize(new Dimension(704, 305));
            } else {
            setPreferredSize(new Dimension(704, 322));
            }
            // The component name is the key the resource injection at the end uses to find this
            // component.
            this.setName("this");
            // The outer GroupLayout only sizes pnlMedicationCopd; everything inside it uses
            // absolute bounds.
            GroupLayout thisLayout = new GroupLayout(this);
            this.setLayout(thisLayout);
            {
                pnlMedicationCopd = new JPanel();
                // The outer GroupLayout sizes and places this panel, so these bounds are replaced
                // once layout runs.
                pnlMedicationCopd.setBounds(0, 0, 704, 322);
                // The title is the COPD_LONG text followed by the COPD_SHORT text in brackets; it
                // uses the fifth entry of the shared colour array for the title colour.
                pnlMedicationCopd.setBorder(BorderFactory.createTitledBorder(null,
                        getInit().getDocumentation().getValue("COPD_LONG") + " ("
                                + getInit().getDocumentation().getValue("COPD_SHORT") + ")", TitledBorder.LEADING,
                        TitledBorder.TOP, null, getInit().getColors()[4]));
                // A null layout means each child shows only after an explicit setBounds call; a
                // child added without bounds has zero size and stays invisible.
                pnlMedicationCopd.setLayout(null);
                {
                    lblB2short = new JLabel();
                    lblB2short.setName("lblB2short");
                    lblB2short.setText(getInit().getDocumentation().getValue("COPD_MEDICATION_BETA2_SHORT"));
                    pnlMedicationCopd.add(lblB2short);
                    // Label rows and checkbox rows alternate down the panel: label at y 29 and row
                    // at 50, label at 73 and row at 94, label at 116 and row at 140, label at 171
                    // and block at 192.
                    lblB2short.setBounds(6, 29, 682, 19);
                }
                {
                    pnlB2shortCopd = new JPanel();
                    // getPnlB2short returns the field assigned on the line above, so the
                    // assignment must come first; swapping the two lines would add null.
                    pnlMedicationCopd.add(getPnlB2short());
                    pnlB2shortCopd.setBounds(6, 50, 682, 22);
                    pnlB2shortCopd.setLayout(null);
                    {
                        cbbB2shortOnDemandCopd = new JCheckBox();
                        cbbB2shortOnDemandCopd.setName("cbbB2shortOnDemandCopd");
                        cbbB2shortOnDemandCopd.setText(getInit().getDocumentation().getValue("MEDICATION_DEMAND"));
                        // Each checkbox is passed to isMandatory together with its row panel, and
                        // its help is set by key through overrideHelp.
                        isMandatory(cbbB2shortOnDemandCopd, pnlB2shortCopd);
                        overrideHelp(cbbB2shortOnDemandCopd, "B2_SHORT");
                        // Like the panel above, the getter returns the field just created, so
                        // creation must come before this add.
                        pnlB2shortCopd.add(getCbbOnDemand());
                        cbbB2shortOnDemandCopd.setBounds(0, 0, 142, 21);
                        // Not opaque, so the row panel's background shows through the checkbox.
                        cbbB2shortOnDemandCopd.setOpaque(false);
                    }
                    {
                        cbbB2shortPermanentCopd = new JCheckBox();
                        cbbB2shortPermanentCopd.setName("cbbB2shortPermanentCopd");
                        cbbB2shortPermanentCopd.setText(getInit().getDocumentation().getValue("MEDICATION_PERMANENT"));
                        isMandatory(cbbB2shortPermanentCopd, pnlB2shortCopd);
                        overrideHelp(cbbB2shortPermanentCopd, "B2_SHORT");
                        pnlB2shortCopd.add(getCbbB2shortPermanent());
                        cbbB2shortPermanentCopd.setBounds(143, 0, 232, 21);
                        cbbB2shortPermanentCopd.setOpaque(false);
                    }
                    {
                        cbbB2shortNoneCopd = new JCheckBox();
                        cbbB2shortNoneCopd.setName("cbbB2shortNoneCopd");
                        cbbB2shortNoneCopd.setText(getInit().getDocumentation().getValue("NONE"));
                        isMandatory(cbbB2shortNoneCopd, pnlB2shortCopd);
                        overrideHelp(cbbB2shortNoneCopd, "B2_SHORT");
                        pnlB2shortCopd.add(getCbbB2shortNone());
                        // This checkbox sits one pixel lower (y 1) than its siblings at y 0; the
                        // same offset is used for the matching anticholinergic checkbox.
                        cbbB2shortNoneCopd.setBounds(375, 1, 111, 21);
                        cbbB2shortNoneCopd.setOpaque(false);
                    }
                    {
                        cbbB2shortContraCopd = new JCheckBox();
                        cbbB2shortContraCopd.setName("cbbB2shortContraCopd");
                        cbbB2shortContraCopd.setText(getInit().getDocumentation().getValue("MEDICATION_CONTRA"));
                        isMandatory(cbbB2shortContraCopd, pnlB2shortCopd);
                        overrideHelp(cbbB2shortContraCopd, "B2_SHORT");
                        pnlB2shortCopd.add(getCbbB2shortContra());
                        cbbB2shortContraCopd.setBounds(486, 0, 189, 21);
                        cbbB2shortContraCopd.setOpaque(false);
                    }
                }
                {
                    lblB2long = new JLabel();
                    pnlMedicationCopd.add(lblB2long);
                    lblB2long.setName("lblB2long");
                    lblB2long.setText(getInit().getDocumentation().getValue("MEDICATION_BETA2_LONG_COPD"));
                    // The label fills the gap between the short-acting row (ending at y 72) and
                    // the long-acting row starting at y 94.
                    lblB2long.setBounds(6, 73, 682, 19);
                }
                {
                    pnlB2long = new JPanel();
                    pnlMedicationCopd.add(pnlB2long);
                    pnlB2long.setLayout(null);
                    // setLayout(null) is called twice for this panel; the second call repeats the
                    // first.
                    pnlB2long.setBounds(6, 94, 682, 22);
                    pnlB2long.setLayout(null);
                    {
                        cbbB2longOnDemandCopd = new JCheckBox();
                        pnlB2long.add(cbbB2longOnDemandCopd);
                        cbbB2longOnDemandCopd.setName("cbbB2longOnDemandCopd");
                        cbbB2longOnDemandCopd.setText(getInit().getDocumentation().getValue("MEDICATION_DEMAND"));
                        cbbB2longOnDemandCopd.setBounds(0, 0, 143, 21);
                        cbbB2longOnDemandCopd.setOpaque(false);
                        // Here the checkbox is added and placed before isMandatory runs, which is
                        // the reverse of the short-acting row's order.
                        isMandatory(cbbB2longOnDemandCopd, pnlB2long);
                        overrideHelp(cbbB2longOnDemandCopd, "B2_SHORT");
                    }
                    {
                        cbbB2longPermanentCopd = new JCheckBox();
                        pnlB2long.add(cbbB2longPermanentCopd);
                        cbbB2longPermanentCopd.setName("cbbB2longPermanentCopd");
                        cbbB2longPermanentCopd.setText(getInit().getDocumentation().getValue("MEDICATION_PERMANENT"));
                        cbbB2longPermanentCopd.setBounds(143, 0, 232, 21);
                        cbbB2longPermanentCopd.setOpaque(false);
                        isMandatory(cbbB2longPermanentCopd, pnlB2long);
                        overrideHelp(cbbB2longPermanentCopd, "B2_SHORT");
                    }
                    {
                        cbbB2longNoneCopd = new JCheckBox();
                        pnlB2long.add(cbbB2longNoneCopd);
                        cbbB2longNoneCopd.setName("cbbB2longNoneCopd");
                        cbbB2longNoneCopd.setText(getInit().getDocumentation().getValue("NONE"));
                        cbbB2longNoneCopd.setBounds(375, 0, 111, 21);
                        cbbB2longNoneCopd.setOpaque(false);
                        isMandatory(cbbB2longNoneCopd, pnlB2long);
                        overrideHelp(cbbB2longNoneCopd, "B2_SHORT");
                    }
                    {
                        cbbB2longContraCopd = new JCheckBox();
                        pnlB2long.add(cbbB2longContraCopd);
                        cbbB2longContraCopd.setText(getInit().getDocumentation().getValue("MEDICATION_CONTRA"));
                        cbbB2longContraCopd.setName("cbbB2longContraCopd");
                        cbbB2longContraCopd.setBounds(488, 0, 201, 21);
                        cbbB2longContraCopd.setOpaque(false);
                        isMandatory(cbbB2longContraCopd, pnlB2long);
                        overrideHelp(cbbB2longContraCopd, "B2_SHORT");
                    }
                }
                {
                    lblAnticholinergika = new JLabel();
                    pnlMedicationCopd.add(lblAnticholinergika);
                    lblAnticholinergika.setName("lblAnticholinergika");
                    lblAnticholinergika.setText(getInit().getDocumentation().getValue("MEDICATION_ANTICHOLINERGIKA"));
                    // This label is 24 pixels high instead of 19, so the row below starts at y
                    // 140.
                    lblAnticholinergika.setBounds(6, 116, 682, 24);
                }
                {
                    pnlAnticholinergetika = new JPanel();
                    pnlMedicationCopd.add(pnlAnticholinergetika);
                    pnlAnticholinergetika.setLayout(null);
                    // The anticholinergic row copies the long-acting row's x positions: 0, 143,
                    // 375 and 488.
                    pnlAnticholinergetika.setBounds(6, 140, 682, 22);
                    {
                        cbbAchlOnDemandCopd = new JCheckBox();
                        pnlAnticholinergetika.add(cbbAchlOnDemandCopd);
                        cbbAchlOnDemandCopd.setName("cbbAchlOnDemandCopd");
                        cbbAchlOnDemandCopd.setText(getInit().getDocumentation().getValue("MEDICATION_DEMAND"));
                        cbbAchlOnDemandCopd.setBounds(0, 0, 143, 21);
                        cbbAchlOnDemandCopd.setOpaque(false);
                        isMandatory(cbbAchlOnDemandCopd, pnlAnticholinergetika);
                        overrideHelp(cbbAchlOnDemandCopd, "B2_SHORT");
                    }
                    {
                        cbbAchlPermanentCopd = new JCheckBox();
                        pnlAnticholinergetika.add(cbbAchlPermanentCopd);
                        cbbAchlPermanentCopd.setName("cbbAchlPermanentCopd");
                        cbbAchlPermanentCopd.setText(getInit().getDocumentation().getValue("MEDICATION_PERMANENT"));
                        cbbAchlPermanentCopd.setBounds(143, 0, 232, 21);
                        cbbAchlPermanentCopd.setOpaque(false);
                        isMandatory(cbbAchlPermanentCopd, pnlAnticholinergetika);
                        overrideHelp(cbbAchlPermanentCopd, "B2_SHORT");
                    }
                    {
                        cbbAchlNoneCopd = new JCheckBox();
                        pnlAnticholinergetika.add(cbbAchlNoneCopd);
                        cbbAchlNoneCopd.setName("cbbAchlNoneCopd");
                        cbbAchlNoneCopd.setText(getInit().getDocumentation().getValue("NONE"));
                        cbbAchlNoneCopd.setBounds(375, 1, 111, 21);
                        cbbAchlNoneCopd.setOpaque(false);
                        isMandatory(cbbAchlNoneCopd, pnlAnticholinergetika);
                        overrideHelp(cbbAchlNoneCopd, "B2_SHORT");
                    }
                    {
                        cbbAchlContraCopd = new JCheckBox();
                        pnlAnticholinergetika.add(cbbAchlContraCopd);
                        cbbAchlContraCopd.setName("cbbAchlContraCopd");
                        cbbAchlContraCopd.setText(getInit().getDocumentation().getValue("MEDICATION_CONTRA"));
                        cbbAchlContraCopd.setBounds(488, 0, 201, 21);
                        cbbAchlContraCopd.setOpaque(false);
                        isMandatory(cbbAchlContraCopd, pnlAnticholinergetika);
                        overrideHelp(cbbAchlContraCopd, "B2_SHORT");
                    }

                }
                {
                    lblMedicationSpecial = new JLabel();
                    pnlMedicationCopd.add(lblMedicationSpecial);
                    lblMedicationSpecial.setName("lblMedicationSpecial");
                    lblMedicationSpecial.setText(getInit().getDocumentation().getValue("MEDICATION_OTHER"));
                    // Narrower (452) than the other labels (682).
                    lblMedicationSpecial.setBounds(6, 171, 452, 22);
                }
                {
                    pnlMedicationOther = new JPanel();
                    pnlMedicationCopd.add(getLnlMedicationOther());
                    // The 2024_02 block holds two rows and is 47 high; the other holds three rows
                    // and is 69 high. With 21-pixel checkboxes spaced every 24 pixels, the last
                    // row ends at 24+21=45 or 48+21=69.
                    if(NewRecertificationHelper.isCOPD_2024_02(controller.getDocView().getDtoDoc())) {
                    pnlMedicationOther.setBounds(6, 192, 682, 47);
                    } else {
                        pnlMedicationOther.setBounds(6, 192, 682, 69);
                    }
                    pnlMedicationOther.setLayout(null);
                    {
                        cbbNoneCopd = new JCheckBox();
                        // The "no" checkbox sits in the right column at x 375, level with the
                        // first left-column row in both variants.
                        pnlMedicationOther.add(getCbbNone());
                        cbbNoneCopd.setName("cbbNoneCopd");
                        cbbNoneCopd.setText(getInit().getDocumentation().getValue("NO"));
                        cbbNoneCopd.setBounds(375, 1, 144, 21);
                        cbbNoneCopd.setOpaque(false);
                        isMandatory(cbbNoneCopd, pnlMedicationOther);
                        overrideHelp(cbbNoneCopd, "MEDICATION_COPD");
                    }
                    // In the 2024_02 variant the Theophyllin checkbox is never created, so
                    // cbbTheophyllinCopd and both of its getters return null there.
                    if(!NewRecertificationHelper.isCOPD_2024_02(controller.getDocView().getDtoDoc())) {
                    {
                        cbbTheophyllinCopd = new JCheckBox();
                        pnlMedicationOther.add(getCbbTheophyllin());
                        cbbTheophyllinCopd.setName("cbbTheophyllinCopd");
                        cbbTheophyllinCopd.setText(getInit().getDocumentation().getValue("MEDICATION_THEOPHYLLIN"));
                        cbbTheophyllinCopd.setBounds(5, 0, 305, 21);
                        cbbTheophyllinCopd.setOpaque(false);
                        isMandatory(cbbTheophyllinCopd, pnlMedicationOther);
                        overrideHelp(cbbTheophyllinCopd, "MEDICATION_COPD");
                    }
                    }
                    {
                        cbbInhGksCopd = new JCheckBox();
                        pnlMedicationOther.add(getCbbInhGks());
                        cbbInhGksCopd.setName("cbbInhGksCopd");
                        cbbInhGksCopd.setText(getInit().getDocumentation().getValue("MEDICATION_IGK"));
                        // Takes the first left-column row (y 0) when Theophyllin is missing;
                        // otherwise it takes the second row (y 24).
                        if(NewRecertificationHelper.isCOPD_2024_02(controller.getDocView().getDtoDoc())) {
                            cbbInhGksCopd.setBounds(5, 0, 305, 21);
                            } else {
                                cbbInhGksCopd.setBounds(5, 24, 305, 21);
                            }
                        cbbInhGksCopd.setOpaque(false);
                        isMandatory(cbbInhGksCopd, pnlMedicationOther);
                        overrideHelp(cbbInhGksCopd, "MEDICATION_COPD");
                    }
                    {
                        cbbSysGksCopd = new JCheckBox();
                        pnlMedicationOther.add(getCbbSysGks());
                        cbbSysGksCopd.setName("cbbSysGksCopd");
                        cbbSysGksCopd.setText(getInit().getDocumentation().getValue("MEDICATION_SGK"));
                        // Second row (y 24) in the 2024_02 variant, third row (y 48) otherwise.
                        if(NewRecertificationHelper.isCOPD_2024_02(controller.getDocView().getDtoDoc())) {
                            cbbSysGksCopd.setBounds(5, 24, 305, 21);
                            } else {
                                cbbSysGksCopd.setBounds(5, 48, 305, 21);
                            }
                        cbbSysGksCopd.setOpaque(false);
                        isMandatory(cbbSysGksCopd, pnlMedicationOther);
                        overrideHelp(cbbSysGksCopd, "MEDICATION_COPD");
                    }
                    {
                        cbbOtherCopd = new JCheckBox();
                        pnlMedicationOther.add(getCbbOther());
                        cbbOtherCopd.setName("cbbOtherCopd");
                        cbbOtherCopd.setText(getInit().getDocumentation().getValue("OTHER"));
                        // Right column, second row (y 24), in both variants.
                        cbbOtherCopd.setBounds(375, 24, 144, 21);
                        cbbOtherCopd.setOpaque(false);
                        isMandatory(cbbOtherCopd, pnlMedicationOther);
                        overrideHelp(cbbOtherCopd, "MEDICATION_COPD");
                    }
                }
                {
                    lblInhalationCopd = new JLabel();
                    pnlMedicationCopd.add(getLblInhalation());
                    lblInhalationCopd.setName("lblInhalation");
                    lblInhalationCopd.setText(getInit().getDocumentation().getValue("INHALATION_CHECK"));
                    // Moves up by 24 in the 2024_02 variant: 242 against 266. Both values sit just
                    // below the block's end at 192+47=239 or 192+69=261.
                    if(NewRecertificationHelper.isCOPD_2024_02(controller.getDocView().getDtoDoc())) {
                    lblInhalationCopd.setBounds(6, 242, 234, 23);
                    } else {
                        lblInhalationCopd.setBounds(6, 266, 234, 23);    
                    }
                    lblInhalationCopd.setHorizontalAlignment(SwingConstants.LEFT);
                }
                {
                    pnlInhalation = new JPanel();
                    pnlMedicationCopd.add(getLnlInhalation());
                    // The radio row starts at 264 or 290. It ends at 286 or 312, which fits inside
                    // the 305 or 322 preferred height.
                    if(NewRecertificationHelper.isCOPD_2024_02(controller.getDocView().getDtoDoc())) {
                        pnlInhalation.setBounds(6, 264, 274, 22);
                        } else {
                            pnlInhalation.setBounds(6, 290, 274, 22);
                        }
                    pnlInhalation.setLayout(null);
                    {
                        rbbInhalationYesCopd = new JRadioButton();
                        pnlInhalation.add(getRbbInhalationYes());
                        rbbInhalationYesCopd.setName("rbbInhalationYesCopd");
                        rbbInhalationYesCopd.setText(getInit().getDocumentation().getValue("YES"));
                        rbbInhalationYesCopd.setBounds(0, 0, 110, 21);
                        isMandatory(rbbInhalationYesCopd, pnlInhalation);
                        overrideHelp(rbbInhalationYesCopd, "INHALATION_TECHNIQUE");
                    }
                    {
                        rbbInhalationNoCopd = new JRadioButton();
                        pnlInhalation.add(getRbbInhalationNo());
                        rbbInhalationNoCopd.setName("rbbInhalationNoCopd");
                        rbbInhalationNoCopd.setText(getInit().getDocumentation().getValue("NO"));
                        rbbInhalationNoCopd.setBounds(143, 0, 110, 21);
                        isMandatory(rbbInhalationNoCopd, pnlInhalation);
                        overrideHelp(rbbInhalationNoCopd, "INHALATION_TECHNIQUE");
                    }
                    // The local group makes yes and no mutually exclusive. It is not stored in
                    // rbgInhalation, so getRbgInhalation does not return it.
                    ButtonGroup bgInhalation = new ButtonGroup();
                    bgInhalation.add(rbbInhalationYesCopd);
                    rbbInhalationYesCopd.setOpaque(false);
                    bgInhalation.add(rbbInhalationNoCopd);
                    rbbInhalationNoCopd.setOpaque(false);
                    // Hands the group to the superclass helper after both buttons have been added.
                    addButtonGroupItemListeners(bgInhalation);
                }
            }
            // Vertically the panel may shrink to 0, prefers 252 and may grow to Short.MAX_VALUE;
            // horizontally it prefers 704.
            thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().add(pnlMedicationCopd, 0, 252, Short.MAX_VALUE));
            thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().add(pnlMedicationCopd, 0, 704, Short.MAX_VALUE));
            
            // Runs last, so resource values for components matched by the names set above can
            // override texts and other properties set earlier. The inhalation label is named
            // lblInhalation, so that is the key resources must use for it.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
        } catch (Exception e) {
            Logger.getInstance().error(this, e);
        }
    }

    /**
     * Gets init.
     * 
     * @return the init
     */
    public ViewInitialization getInit() {
        // Returns the static instance shared by every CopdMedicationPanel.
        return init;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Component getDefaultFocus() {
        // The first checkbox of the first row, which is also the first widget created.
        return cbbB2shortOnDemandCopd;
    }

    /**
     * Same field as getPnlB2shortCopd.
     */
    public JPanel getPnlB2short() {
        return pnlB2shortCopd;
    }

    /**
     * Same field as getCbbB2shortOnDemandCopd; it is used during construction to add the checkbox
     * to its row.
     */
    public JCheckBox getCbbOnDemand() {
        return cbbB2shortOnDemandCopd;
    }

    public JCheckBox getCbbB2shortPermanent() {
        return cbbB2shortPermanentCopd;
    }

    public JCheckBox getCbbB2shortNone() {
        return cbbB2shortNoneCopd;
    }

    public JCheckBox getCbbB2shortContra() {
        return cbbB2shortContraCopd;
    }

    public JCheckBox getCbbB2longOnDemand() {
        return cbbB2longOnDemandCopd;
    }

    public JCheckBox getCbbB2longPermanent() {
        return cbbB2longPermanentCopd;
    }

    public JCheckBox getCbbB2longNone() {
        return cbbB2longNoneCopd;
    }

    public JCheckBox getCbbB2longContra() {
        return cbbB2longContraCopd;
    }

    public JLabel getLblB2long() {
        return lblB2long;
    }

    /**
     * Same field as getPnlMedicationOther; initGUI uses this one to add the block.
     */
    public JPanel getLnlMedicationOther() {
        return pnlMedicationOther;
    }

    /**
     * Same field as getCbbNoneCopd: the "no" checkbox of the further-medication block.
     */
    public JCheckBox getCbbNone() {
        return cbbNoneCopd;
    }

    /**
     * Same field as getCbbAchlNoneCopd.
     */
    public JCheckBox getCbbAchlNone() {
        return cbbAchlNoneCopd;
    }
 
    /**
     * Null in the 2024_02 variant, because the checkbox is never created there.
     */
    public JCheckBox getCbbTheophyllin() {
        return cbbTheophyllinCopd;
    }

    public JCheckBox getCbbInhGks() {
        return cbbInhGksCopd;
    }

    public JCheckBox getCbbSysGks() {
        return cbbSysGksCopd;
    }

    public JCheckBox getCbbOther() {
        return cbbOtherCopd;
    }

    public JLabel getLblInhalation() {
        return lblInhalationCopd;
    }

    /**
     * Same field as getPnlInhalation; initGUI uses this one to add the radio row.
     */
    public JPanel getLnlInhalation() {
        return pnlInhalation;
    }

    /**
     * Creates an empty ButtonGroup on the first call and returns that same instance on every later
     * call. No buttons are added to it here.
     */
    public ButtonGroup getRbgInhalation() {
        if (rbgInhalation == null) {
            rbgInhalation = new ButtonGroup();
        }
        return rbgInhalation;
    }

    public JRadioButton getRbbInhalationYes() {
        return rbbInhalationYesCopd;
    }

    public JRadioButton getRbbInhalationNo() {
        return rbbInhalationNoCopd;
    }

    /**
     * The remaining getters return the same fields as the shorter-named getters above; any of them
     * is null before initGUI or where a step was skipped.
     */
    public JCheckBox getCbbB2shortOnDemandCopd() {
        return cbbB2shortOnDemandCopd;
    }

    public JCheckBox getCbbB2shortContraCopd() {
        return cbbB2shortContraCopd;
    }

    public JCheckBox getCbbB2shortNoneCopd() {
        return cbbB2shortNoneCopd;
    }

    public JCheckBox getCbbB2shortPermanentCopd() {
        return cbbB2shortPermanentCopd;
    }

    public JCheckBox getCbbB2longOnDemandCopd() {
        return cbbB2longOnDemandCopd;
    }

    public JCheckBox getCbbOtherCopd() {
        return cbbOtherCopd;
    }

    public JCheckBox getCbbSysGksCopd() {
        return cbbSysGksCopd;
    }

    public JCheckBox getCbbInhGksCopd() {
        return cbbInhGksCopd;
    }

    /**
     * Null in the 2024_02 variant, just like getCbbTheophyllin.
     */
    public JCheckBox getCbbTheophyllinCopd() {
        return cbbTheophyllinCopd;
    }

    public JCheckBox getCbbNoneCopd() {
        return cbbNoneCopd;
    }

    public JCheckBox getCbbAchlOnDemandCopd() {
        return cbbAchlOnDemandCopd;
    }

    public JCheckBox getCbbAchlPermanentCopd() {
        return cbbAchlPermanentCopd;
    }

    public JCheckBox getCbbAchlContraCopd() {
        return cbbAchlContraCopd;
    }

    public JCheckBox getCbbAchlNoneCopd() {
        return cbbAchlNoneCopd;
    }

    public JCheckBox getCbbB2longPermanentCopd() {
        return cbbB2longPermanentCopd;
    }

    public JCheckBox getCbbB2longNoneCopd() {
        return cbbB2longNoneCopd;
    }

    public JCheckBox getCbbB2longContraCopd() {
        return cbbB2longContraCopd;
    }

    /**
     * The outer titled panel that the GroupLayout sizes.
     */
    public JPanel getPnlMedicationCopd() {
        return pnlMedicationCopd;
    }

    public JPanel getPnlB2shortCopd() {
        return pnlB2shortCopd;
    }

    public JPanel getPnlB2long() {
        return pnlB2long;
    }

    public JPanel getPnlInhalation() {
        return pnlInhalation;
    }

    public JPanel getPnlAnticholinergetika() {
        return pnlAnticholinergetika;
    }

    /**
     * Same field as getLnlMedicationOther; its height is 47 or 69 depending on the variant.
     */
    public JPanel getPnlMedicationOther() {
        return pnlMedicationOther;
    }

}

/*
 * Builds a fixed-layout Swing form section with a mandatory "registration because of" combo box,
 * three rows of check boxes (current adjuvant endocrine therapy, side effects, DXA result) and a
 * continuation combo box, all inside one titled panel. The constructor stores the typed
 * controller, then initGUI creates every component with absolute bounds and takes display texts
 * from documentation lookups by key, and only afterwards are listeners added. initGUI finishes by
 * injecting resources into the named components. Public getters hand the live components to other
 * code, which reads or changes their state directly.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bkvd;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * Representation of the diagnostic state panel of the breast cancer form.
 * 
 */
public class BkDiagnosticStatePanel extends AbstractPanelView {

    /**
     * Needed because the Swing panel hierarchy is serializable.
     */
    private static final long       serialVersionUID              = 2759496814139679055L;

    /**
     * Typed copy of the controller passed to the base class; it is the key listener attached to
     * cbbContinuation.
     */
    private BkDiagnosticStateController   controller;

    /**
     * Outer titled panel sized to this whole view; every label, combo box and row panel is
     * positioned inside it with coordinates relative to its top-left corner.
     */
    private JPanel                  pnlDiagnosticState;

    private JComboBox               cbbRegistrationBecauseOf;
    private JLabel                  lblRegistrationBecauseOf;
    
    /**
     * Documentation lookup used for the border title and the registration row; the other rows read
     * their texts through the inherited viewinit instead.
     */
    private ViewInitialization      init;
    
    /**
     * Row panel for the five therapy check boxes; the boxes use coordinates relative to this row,
     * so moving the row moves all five.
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
    private JCheckBox cbbSideEffectsNo;
    private JCheckBox cbbSideEffectsNoAffliction;
    private JCheckBox cbbSideEffectsMediumAffliction;
    private JCheckBox cbbSideEffectsStrongAffliction;
    private JCheckBox cbbSideEffectsNotAsked;
    
    /**
     * Two stacked labels describe the single cbbContinuation combo box placed beside the first of
     * them.
     */
    private JLabel lblContinuation;
    private JLabel lblContinuation2;
    private JComboBox cbbContinuation;
    
    private JPanel pnlDXA;
    /**
     * A text pane rather than a label, so a long text can wrap over several lines.
     */
    private JTextPane lblDXA;
    private JCheckBox cbbDXANotNormal;
    private JCheckBox cbbDXANormal;
    private JCheckBox cbbDXAUnknown;
    
    /**
     * Constructor. Prepares a diagnostic state panel for the given parent view.
     * 
     * @param controller
     *            {@link AbstractPanelController} parent controller of this view
     */
    public BkDiagnosticStatePanel(final AbstractPanelController controller) {
        // The base class receives the untyped controller first, so the typed cast below can only
        // fail after the base setup has run.
        super(controller);
        // Throws ClassCastException if a controller of another type is passed; it must be assigned
        // before initGUI, because addPnlContinuationAdjuvantEndocrineTherapy registers it as a key
        // listener.
        this.controller = (BkDiagnosticStateController)controller;
        // All component fields stay null until this call returns, so addListeners and the getters
        // only see real components afterwards.
        initGUI();
        addListeners(this);
    }

    /**
     * Initializes panel layout.
     */
    private void initGUI() {
        // Any exception is caught below and logged, so a failed lookup leaves a partly built panel
        // instead of stopping the constructor.
        try {
            init = new ViewInitialization();
            // The 704 x 330 preferred size matches the outer panel bounds, because with a null
            // layout the parent cannot compute a size from the children.
            setPreferredSize(new Dimension(704, 330));
            this.setName("this");
            // Absolute positioning: each child must get explicit bounds or it is not shown at full
            // size.
            setLayout(null);
            {
                pnlDiagnosticState = new JPanel();
                this.add(pnlDiagnosticState);
                pnlDiagnosticState.setBounds(0, 0, 704, 330);
                pnlDiagnosticState.setOpaque(false);
                pnlDiagnosticState.setName("pnlPreviousEvents");
                // Title text comes from the documentation key, and the title colour is entry 4 of
                // the inherited colors array.
                pnlDiagnosticState.setBorder(BorderFactory
                        .createTitledBorder(null, init.getDocumentation()
                                .getValue("BK_DIAGNOSTIC_STATE"),
                                TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
                pnlDiagnosticState.setLayout(null);
                {
                    lblRegistrationBecauseOf = new JLabel();
                    pnlDiagnosticState.add(lblRegistrationBecauseOf);
                    // The right-aligned label ends at x = 6 + 311 = 317, leaving a 6-pixel gap
                    // before the combo box at x = 323.
                    lblRegistrationBecauseOf.setBounds(6, 29, 311, 22);
                    lblRegistrationBecauseOf.setHorizontalAlignment(SwingConstants.RIGHT);
                    lblRegistrationBecauseOf.setText(init.getDocumentation()
                            .getValue("REGISTRATION_BECAUSE_OF"));
                }
                {
                    // Entries are taken in array order, so selected index 0 to 3 corresponds to
                    // the four keys in the order listed here.
                    final ComboBoxModel cbbRegistrationBecauseOfModel =
                        new DefaultComboBoxModel<String>(
                            new String[] {
                                    init.getDocumentation().getValue("BK_DIA_PRIMTUMOR"),
                                    init.getDocumentation().getValue("BK_DIA_BREAST_CANCER"),
                                    init.getDocumentation().getValue("BK_DIA_RELAPSE"),
                                    init.getDocumentation().getValue("BK_DIA_METASTASES") });
                    cbbRegistrationBecauseOf = new JComboBox<String>();
                    pnlDiagnosticState.add(cbbRegistrationBecauseOf);
                    cbbRegistrationBecauseOf.setModel(cbbRegistrationBecauseOfModel);
                    cbbRegistrationBecauseOf.setBounds(323, 29, 334, 22);
                    // Index -1 clears the selection, so the mandatory field starts empty instead
                    // of showing the first entry.
                    cbbRegistrationBecauseOf.setSelectedIndex(-1);
                    cbbRegistrationBecauseOf.setName("cbbRegistrationBecauseOf");
                    // Combo boxes are passed to isMandatory alone, while check boxes below are
                    // passed together with their row panel.
                    isMandatory(cbbRegistrationBecauseOf);
                    overrideHelp(cbbRegistrationBecauseOf, "BK_HELP_DIAGNOSTIC_STATE");
                }
            }
            
            // Call order differs from screen order: with a null layout the vertical position comes
            // from each setBounds, so DXA (y 160 to 244) appears above the continuation rows (y
            // 250 to 302) although it is added last.
            addPnlCurrentAdjuvantEndocrineTherapy();
            addPnlSideEffects();
            addPnlContinuationAdjuvantEndocrineTherapy();
            addPnlDXA();
            
            
            // Runs after all components exist and have setName values, since the resource map
            // matches resources to components by name; components created later would not receive
            // them.
            Application.getInstance().getContext().getResourceMap(getClass())
                    .injectComponents(this);

        } catch (final Exception e) {
            // Only logs; the constructor then continues to addListeners with whatever components
            // were created before the failure.
            Logger.getInstance().error(this, e.getMessage(), e);
        }
    }

    @Override
    public Component getDefaultFocus() {
        // The registration combo box is the topmost field, at y = 29.
        return cbbRegistrationBecauseOf;
    }
    
    /**
     * Label at y 59 to 85 sits directly above its row at y 86, which is 24 high and spans x 6 to
     * 698 of the outer panel.
     */
    private void addPnlCurrentAdjuvantEndocrineTherapy()
    {
        lblCurrentAdjuvantEndocrineTherapy = new JLabel();
        pnlDiagnosticState.add(lblCurrentAdjuvantEndocrineTherapy);
        lblCurrentAdjuvantEndocrineTherapy.setText(viewinit.getDocumentation().getValue("BK_THERAPY_ADJUVANT_THERAPY"));
        lblCurrentAdjuvantEndocrineTherapy.setBounds(6, 59, 282, 26);
        pnlCurrentAdjuvantEndocrineTherapy = new JPanel();
        pnlDiagnosticState.add(pnlCurrentAdjuvantEndocrineTherapy);
        pnlCurrentAdjuvantEndocrineTherapy.setBounds(6, 86, 692, 24);
        pnlCurrentAdjuvantEndocrineTherapy.setLayout(null);
        {
            chbCAETAromataseInhibitors = new JCheckBox();
            pnlCurrentAdjuvantEndocrineTherapy.add(chbCAETAromataseInhibitors);
            chbCAETAromataseInhibitors.setText(viewinit.getDocumentation().getValue("BK_THERAPY_ADJUVANT_AROMATAOSINHIBITORS"));
            // Check boxes sit side by side at x = 0, 183, 284, 388 and 482 within the row;
            // changing one width may require shifting the following x values to avoid overlap.
            chbCAETAromataseInhibitors.setBounds(0, 0, 170, 21);
            chbCAETAromataseInhibitors.setOpaque(false);
            chbCAETAromataseInhibitors.setName("chbCAETAromataseInhibitors");
            // Each check box is registered with its row panel, and all five in this row share one
            // help key.
            isMandatory(chbCAETAromataseInhibitors, pnlCurrentAdjuvantEndocrineTherapy);
            overrideHelp(chbCAETAromataseInhibitors, "BK_HELP_ENDOKRINE_THERAPY_VD");

        }
        {
            chbCAETTamoxifen = new JCheckBox();
            pnlCurrentAdjuvantEndocrineTherapy.add(chbCAETTamoxifen);
            chbCAETTamoxifen.setText(viewinit.getDocumentation().getValue("BK_THERAPY_ADJUVANT_TAMOXIFEN"));
            chbCAETTamoxifen.setBounds(183, 0, 100, 21);
            chbCAETTamoxifen.setOpaque(false);
            chbCAETTamoxifen.setName("chbCAETTamoxifen");
            isMandatory(chbCAETTamoxifen, pnlCurrentAdjuvantEndocrineTherapy);
            overrideHelp(chbCAETTamoxifen, "BK_HELP_ENDOKRINE_THERAPY_VD");
            
        }
        {
            chbCAETOthers = new JCheckBox();
            pnlCurrentAdjuvantEndocrineTherapy.add(chbCAETOthers);
            chbCAETOthers.setText(viewinit.getDocumentation().getValue("BK_THERAPY_ADJUVANT_OTHERS"));
            chbCAETOthers.setBounds(284, 0, 84, 21);
            chbCAETOthers.setOpaque(false);
            chbCAETOthers.setName("chbCAETOthers");
            isMandatory(chbCAETOthers, pnlCurrentAdjuvantEndocrineTherapy);
            overrideHelp(chbCAETOthers, "BK_HELP_ENDOKRINE_THERAPY_VD");
            
        }
        {
            chbCAETNone = new JCheckBox();
            pnlCurrentAdjuvantEndocrineTherapy.add(chbCAETNone);
            chbCAETNone.setText(viewinit.getDocumentation().getValue("BK_THERAPY_ADJUVANT_NONE"));
            chbCAETNone.setBounds(388, 0, 70, 21);
            chbCAETNone.setOpaque(false);
            chbCAETNone.setName("chbCAETNone");
            isMandatory(chbCAETNone, pnlCurrentAdjuvantEndocrineTherapy);
            overrideHelp(chbCAETNone, "BK_HELP_ENDOKRINE_THERAPY_VD");
        }
        {

            chbCAETEndocrineTherapyPlanned = new JCheckBox();
            pnlCurrentAdjuvantEndocrineTherapy.add(chbCAETEndocrineTherapyPlanned);
            chbCAETEndocrineTherapyPlanned.setText(viewinit.getDocumentation().getValue("BK_THERAPY_ADJUVANT_THERAPY_PLANNED"));
            chbCAETEndocrineTherapyPlanned.setBounds(482, 0, 221, 21);
            chbCAETEndocrineTherapyPlanned.setOpaque(false);
            chbCAETEndocrineTherapyPlanned.setName("chbCAETEndocrineTherapyPlanned");
            isMandatory(chbCAETEndocrineTherapyPlanned, pnlCurrentAdjuvantEndocrineTherapy);
            overrideHelp(chbCAETEndocrineTherapyPlanned, "BK_HELP_ENDOKRINE_THERAPY_VD");
            
        }
        
        
    }
    
    /**
     * Same pattern as the therapy row: label at y 109, row panel at y 132 to 156, five check boxes
     * placed by x offset and sharing one help key.
     */
    private void addPnlSideEffects()
    {
        lblSideEffects = new JLabel();
        pnlDiagnosticState.add(lblSideEffects);
        lblSideEffects.setText(viewinit.getDocumentation().getValue("BK_THERAPY_ADJUVANT_SIDE_EFFECTS"));
        // The label (109 to 135) overlaps the row starting at 132 by 3 pixels.
        lblSideEffects.setBounds(6, 109, 450, 26);
        pnlSideEffects = new JPanel();
        pnlDiagnosticState.add(pnlSideEffects);
        pnlSideEffects.setBounds(6, 132, 692, 24);
        pnlSideEffects.setLayout(null);
        {
            cbbSideEffectsNo = new JCheckBox();
            pnlSideEffects.add(cbbSideEffectsNo);
            cbbSideEffectsNo.setText(viewinit.getDocumentation().getValue("NO"));
            cbbSideEffectsNo.setBounds(0, 0, 70, 21);
            cbbSideEffectsNo.setOpaque(false);
            cbbSideEffectsNo.setName("cbbSideEffectsNo");
            isMandatory(cbbSideEffectsNo, pnlSideEffects);
            overrideHelp(cbbSideEffectsNo, "BK_HELP_SIDE_EFFECTS_ENDOKRINE_THERAPY");

        }
        {
            cbbSideEffectsNoAffliction = new JCheckBox();
            pnlSideEffects.add(cbbSideEffectsNoAffliction);
            cbbSideEffectsNoAffliction.setText(viewinit.getDocumentation().getValue("BK_THERAPY_SIDE_EFFECTS_NO_AFFLICTION"));
            cbbSideEffectsNoAffliction.setBounds(73, 0, 130, 21);
            cbbSideEffectsNoAffliction.setOpaque(false);
            cbbSideEffectsNoAffliction.setName("cbbSideEffectsNoAffliction");
            isMandatory(cbbSideEffectsNoAffliction, pnlSideEffects);
            overrideHelp(cbbSideEffectsNoAffliction, "BK_HELP_SIDE_EFFECTS_ENDOKRINE_THERAPY");

        }
        {
            cbbSideEffectsMediumAffliction = new JCheckBox();
            pnlSideEffects.add(cbbSideEffectsMediumAffliction);
            cbbSideEffectsMediumAffliction.setText(viewinit.getDocumentation().getValue("BK_THERAPY_SIDE_EFFECTS_MEDIUM_AFFLICTION"));
            cbbSideEffectsMediumAffliction.setBounds(204, 0, 134, 21);
            cbbSideEffectsMediumAffliction.setOpaque(false);
            cbbSideEffectsMediumAffliction.setName("cbbSideEffectsMediumAffliction");
            isMandatory(cbbSideEffectsMediumAffliction, pnlSideEffects);
            overrideHelp(cbbSideEffectsMediumAffliction, "BK_HELP_SIDE_EFFECTS_ENDOKRINE_THERAPY");

        }
        {
            cbbSideEffectsStrongAffliction = new JCheckBox();
            pnlSideEffects.add(cbbSideEffectsStrongAffliction);
            cbbSideEffectsStrongAffliction.setText(viewinit.getDocumentation().getValue("BK_THERAPY_SIDE_EFFECTS_STRONG_AFFLICTION"));
            cbbSideEffectsStrongAffliction.setBounds(338, 0, 130, 21);
            cbbSideEffectsStrongAffliction.setOpaque(false);
            cbbSideEffectsStrongAffliction.setName("cbbSideEffectsStrongAffliction");
            isMandatory(cbbSideEffectsStrongAffliction, pnlSideEffects);
            overrideHelp(cbbSideEffectsStrongAffliction, "BK_HELP_SIDE_EFFECTS_ENDOKRINE_THERAPY");

        }
        {
            cbbSideEffectsNotAsked = new JCheckBox();
            pnlSideEffects.add(cbbSideEffectsNotAsked);
            cbbSideEffectsNotAsked.setText(viewinit.getDocumentation().getValue("BK_THERAPY_SIDE_EFFECTS_NOT_ASKED"));
            cbbSideEffectsNotAsked.setBounds(482, 0, 221, 21);
            cbbSideEffectsNotAsked.setOpaque(false);
            cbbSideEffectsNotAsked.setName("cbbSideEffectsNotAsked");
            isMandatory(cbbSideEffectsNotAsked, pnlSideEffects);
            overrideHelp(cbbSideEffectsNotAsked, "BK_HELP_SIDE_EFFECTS_ENDOKRINE_THERAPY");

        }
        
    }

    /**
     * No model is set here, so the combo box starts with no entries unless other code fills it.
     */
    private void addPnlContinuationAdjuvantEndocrineTherapy()
    {
        lblContinuation = new JLabel();
        pnlDiagnosticState.add(lblContinuation);
        lblContinuation.setText(viewinit.getDocumentation().getValue("BK_THERAPY_CONTINUATION_ADJUVANT_ENDOCRINE_THERAPY"));
        lblContinuation.setBounds(6, 250, 352, 26);

        lblContinuation2 = new JLabel();
        pnlDiagnosticState.add(lblContinuation2);
        lblContinuation2.setText(viewinit.getDocumentation().getValue("BK_THERAPY_CONTINUATION_ADJUVANT_ENDOCRINE_THERAPY_2"));
        lblContinuation2.setBounds(6, 276, 352, 26);

        cbbContinuation = new JComboBox<String>();
        // The getter returns the field assigned just above, so this adds the same new combo box.
        pnlDiagnosticState.add(getCbbContinuation());
        cbbContinuation.setBounds(323, 250, 334, 22);
        cbbContinuation.setName("cbbContinuation");
        // Uses the typed controller field, which the constructor sets before initGUI runs.
        cbbContinuation.addKeyListener(controller);
        overrideHelp(cbbContinuation, "BK_HELP_CONTINUATION_ENDOKRINE_THERAPY_VD");
        // Help override and mandatory marking run after the listener is added, the reverse of the
        // order used for the other fields.
        isMandatory(cbbContinuation);
    }
    
    private void addPnlDXA()
    {
        // A text pane is used instead of a label so the long text wraps inside the 700 x 60 area.
        // It is made read-only and transparent so it reads like a label.
        lblDXA = new JTextPane();
        pnlDiagnosticState.add(lblDXA);
        lblDXA.setText(viewinit.getDocumentation().getValue("BK_ADJUVANT_DXA"));
        // The text pane spans y 160 to 220 and the DXA row starts exactly at y 220, so the rows
        // touch but do not overlap.
        lblDXA.setBounds(6, 160, 700, 60);
        lblDXA.setEditable(false);
        lblDXA.setOpaque(false);
        
        // Row panel for the three DXA result check boxes, laid out like the other check box rows.
        pnlDXA = new JPanel();
        pnlDiagnosticState.add(pnlDXA);
        pnlDXA.setBounds(6, 220, 692, 24);
        pnlDXA.setLayout(null);
        {
            cbbDXANotNormal = new JCheckBox();
            pnlDXA.add(cbbDXANotNormal);
            cbbDXANotNormal.setText(viewinit.getDocumentation().getValue("RESULT_NOTNORMAL"));
            // Check boxes at x = 0, 93 and 204, all registered with pnlDXA and sharing the DXA
            // help key.
            cbbDXANotNormal.setBounds(0, 0, 90, 21);
            cbbDXANotNormal.setOpaque(false);
            cbbDXANotNormal.setName("cbbDXANotNormal");
            isMandatory(cbbDXANotNormal, pnlDXA);
            overrideHelp(cbbDXANotNormal, "BK_HELP_DXA");

        }
        {
            cbbDXANormal = new JCheckBox();
            pnlDXA.add(cbbDXANormal);
            cbbDXANormal.setText(viewinit.getDocumentation().getValue("RESULT_NORMAL"));
            cbbDXANormal.setBounds(93, 0, 100, 21);
            cbbDXANormal.setOpaque(false);
            cbbDXANormal.setName("cbbDXANormal");
            isMandatory(cbbDXANormal, pnlDXA);
            overrideHelp(cbbDXANormal, "BK_HELP_DXA");

        }
        {
            cbbDXAUnknown = new JCheckBox();
            pnlDXA.add(cbbDXAUnknown);
            cbbDXAUnknown.setText(viewinit.getDocumentation().getValue("RESULT_UNKNOWN"));
            cbbDXAUnknown.setBounds(204, 0, 134, 21);
            cbbDXAUnknown.setOpaque(false);
            cbbDXAUnknown.setName("cbbDXAUnknown");
            isMandatory(cbbDXAUnknown, pnlDXA);
            overrideHelp(cbbDXAUnknown, "BK_HELP_DXA");

        }

    }

    /**
     * @return the pnlCurrentAdjuvantEndocrineTherapy
     */
    public JPanel getPnlCurrentAdjuvantEndocrineTherapy()
    {
        // Returns the live component, not a copy, so callers change the panel directly; it is null
        // until initGUI has created it.
        return pnlCurrentAdjuvantEndocrineTherapy;
    }

    /**
     * @return the chbCAETAromataseInhibitors
     */
    public JCheckBox getChbCAETAromataseInhibitors()
    {
        return chbCAETAromataseInhibitors;
    }

    /**
     * @return the chbCAETTamoxifen
     */
    public JCheckBox getChbCAETTamoxifen()
    {
        return chbCAETTamoxifen;
    }

    /**
     * @return the chbCAETOthers
     */
    public JCheckBox getChbCAETOthers()
    {
        return chbCAETOthers;
    }

    /**
     * @return the chbCAETNone
     */
    public JCheckBox getChbCAETNone()
    {
        return chbCAETNone;
    }

    /**
     * @return the chbCAETEndocrineTherapyPlanned
     */
    public JCheckBox getChbCAETEndocrineTherapyPlanned()
    {
        return chbCAETEndocrineTherapyPlanned;
    }

    /**
     * @return the cbbSideEffectsNo
     */
    public JCheckBox getCbbSideEffectsNo()
    {
        return cbbSideEffectsNo;
    }

    /**
     * @return the cbbSideEffectsNoAffliction
     */
    public JCheckBox getCbbSideEffectsNoAffliction()
    {
        return cbbSideEffectsNoAffliction;
    }

    /**
     * @return the cbbSideEffectsMediumAffliction
     */
    public JCheckBox getCbbSideEffectsMediumAffliction()
    {
        return cbbSideEffectsMediumAffliction;
    }

    /**
     * @return the cbbSideEffectsStrongAffliction
     */
    public JCheckBox getCbbSideEffectsStrongAffliction()
    {
        return cbbSideEffectsStrongAffliction;
    }

    /**
     * @return the cbbSideEffectsNotAsked
     */
    public JCheckBox getCbbSideEffectsNotAsked()
    {
        return cbbSideEffectsNotAsked;
    }
    
    /**
     * @return the cbbContinuation
     */
    public JComboBox getCbbContinuation()
    {
        // Returns the combo box added by addPnlContinuationAdjuvantEndocrineTherapy; it is also
        // used there while building the panel.
        return cbbContinuation;
    }

    /**
     * @return the cbbDXANotNormal
     */
    public JCheckBox getCbbDXANotNormal()
    {
        return cbbDXANotNormal;
    }

    /**
     * @return the cbbDXANormal
     */
    public JCheckBox getCbbDXANormal()
    {
        return cbbDXANormal;
    }

    /**
     * @return the cbbDXAUnknown
     */
    public JCheckBox getCbbDXAUnknown()
    {
        return cbbDXAUnknown;
    }

}

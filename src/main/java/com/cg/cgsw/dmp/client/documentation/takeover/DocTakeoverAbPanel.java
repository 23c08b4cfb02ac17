/*
 * Shows the asthma-module medication entries of an older documentation so they can be taken over.
 * There are six checkboxes, each with a read-only summary line, plus a training checkbox and a
 * select-all box. The constructor builds a fixed-position layout in which the medication boxes
 * start disabled, and loadData enables only those whose old state flag is set and fills each
 * summary through getTreatmentText. selectAll changes only enabled boxes, and saveData writes the
 * selections back into a DtoDocumentationOldData. The DocTakeoverController listens to the
 * training and select-all boxes, while ViewInitialization supplies labels and colours.
 */
package com.cg.cgsw.dmp.client.documentation.takeover;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationOldData;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

/**
 * documentation take over for ab
 */
public class DocTakeoverAbPanel extends AbstractTakeOverPanel {
    private static final long serialVersionUID = 723403534401701477L;

    /** The pnl data panel. */
    private JPanel            pnlDataPanel;

    /** The cb glukokortiko. */
    private JCheckBox         cbGlukokortiko;

    /** The tx glukokortiko. */
    private JTextField        txGlukokortiko;

    /** The cb inhalation. */
    private JCheckBox         cbInhalation;

    /** The tx inhalation. */
    private JTextField        txInhalation;

    /** The cb ab medikation. */
    private JCheckBox         cbAbMedikation;

    /** The tx ab medikation. */
    private JTextField        txAbMedikation;

    /** The cb short sys beta. */
    private JCheckBox         cbShortSysBeta;

    /** The tx short sys beta. */
    private JTextField        txShortSysBeta;

    /** The cb long sys beta. */
    private JCheckBox         cbLongSysBeta;

    /** The tx long sys beta. */
    private JTextField        txLongSysBeta;

    /** The cb sys glukokortiko. */
    private JCheckBox         cbSysGlukokortiko;

    /** The tx sys glukokortiko. */
    private JTextField        txSysGlukokortiko;

    /** The cb training AB. */
    private JCheckBox cbTrainingAsthma;

    /**
     * Read-only line under the training checkbox; in this class its text is set only through
     * handleTrainingForNextDocumentation, when no training was recommended.
     */
    private JTextField txtTrainingAsthma;
    /** The pnl medication. */
    private JPanel            pnlMedication;

    /** The pnl top panel. */
    private JPanel            pnlTopPanel;

    /** The cb select all. */
    private JCheckBox         cbSelectAll;

    /**
     * Registered by initGUI as action listener on the training and select-all checkboxes.
     */
    private DocTakeoverController controller;

    public DocTakeoverAbPanel(DocTakeoverController controller) {
        super(controller);
        // Must be assigned before initGUI runs, because initGUI reads this field when adding the
        // listeners; swapping the two lines would register null.
        this.controller = controller;
        initGUI();
    }

    /**
     * Inits the gui.
     */
    private void initGUI() {
        // Any exception while building is caught below, so the constructor returns even if some
        // components were not created.
        try {
            // x_val indents each summary line under its checkbox text (checkbox at x 10, text at x
            // 32). y_val lifts the summary lines: the first checkbox sits at y -3 and its line at
            // 18 - 5 = 13.
            int x_val = 32;
            int y_val = -5;

            Font font = new Font("Arial", Font.ITALIC, 12);


            // The outer panel and pnlTopPanel use GroupLayout, while the inner panels use absolute
            // positioning.
            GroupLayout thisLayout = new GroupLayout(this);

            this.setLayout(thisLayout);
            this.setPreferredSize(new Dimension(PANEL_WIDTH, 350));

            {
                pnlTopPanel = new JPanel();
                GroupLayout pnlTopPnlLayout = new GroupLayout(pnlTopPanel);
                pnlTopPanel.setLayout(pnlTopPnlLayout);
                pnlTopPanel.setName("pnlTopPnl");
                // Section title from the label reader, drawn with a colour from the shared
                // palette.
                pnlTopPanel.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("MODUL_AB"), TitledBorder.LEADING, TitledBorder.TOP, null,
                                colors[4]));

                pnlDataPanel = new JPanel();
                // With a null layout every child must get explicit bounds, or it stays zero-sized
                // and invisible; each component below therefore calls setBounds.
                pnlDataPanel.setLayout(null);
                pnlDataPanel.setOpaque(false);

                {
                    pnlMedication = new JPanel();
                    pnlDataPanel.add(pnlMedication);
                    pnlMedication.setLayout(null);
                    // The negative x shifts the whole medication block 12 pixels left inside
                    // pnlDataPanel, so checkbox x 10 lands at 2 in the data panel.
                    pnlMedication.setBounds(-12, 12, 523, 350);
                    pnlMedication.setOpaque(false);
                    {
                        cbGlukokortiko = new JCheckBox();
                        pnlMedication.add(cbGlukokortiko);
                        cbGlukokortiko.setOpaque(false);
                        cbGlukokortiko.setName("cbGlukokortiko");
                        // Medication checkboxes are spaced 42 pixels apart (-3, 39, 81, 123, 165,
                        // 207), leaving room for one summary line between each pair.
                        cbGlukokortiko.setBounds(10, -3, 460, 19);
                        // Starts disabled; only loadData enables it, and only when the old data
                        // has the matching state flag set.
                        cbGlukokortiko.setEnabled(false);
                        // Medication labels come from the documentation reader, while the training
                        // and select-all labels below come from the label reader.
                        cbGlukokortiko.setText(viewinit.getDocumentation().getValue("MEDICATION_IGK"));
                    }
                    {
                        txGlukokortiko = new JTextField();
                        pnlMedication.add(txGlukokortiko);
                        txGlukokortiko.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        txGlukokortiko.setHorizontalAlignment(SwingConstants.LEFT);
                        txGlukokortiko.setOpaque(false);
                        // Enabled but not editable, so the text renders in normal colours and
                        // cannot be changed by the user; the empty border and transparency make it
                        // look like a label.
                        txGlukokortiko.setEnabled(true);
                        txGlukokortiko.setEditable(false);
                        txGlukokortiko.setBounds(x_val, 18 + y_val, 496, 19);
                        txGlukokortiko.setFont(font);
                        txGlukokortiko.setForeground(Color.blue);
                    }
                    {
                        cbLongSysBeta = new JCheckBox();
                        pnlMedication.add(cbLongSysBeta);
                        cbLongSysBeta.setOpaque(false);
                        cbLongSysBeta.setName("cbLongSysBeta");
                        cbLongSysBeta.setBounds(10, 39, 460, 19);
                        cbLongSysBeta.setEnabled(false);
                        cbLongSysBeta.setText(viewinit.getDocumentation().getValue("MEDICATION_BETA2_LONG"));
                    }
                    {
                        txLongSysBeta = new JTextField();
                        pnlMedication.add(txLongSysBeta);
                        txLongSysBeta.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        txLongSysBeta.setHorizontalAlignment(SwingConstants.LEFT);
                        txLongSysBeta.setOpaque(false);
                        txLongSysBeta.setEnabled(true);
                        txLongSysBeta.setEditable(false);
                        txLongSysBeta.setBounds(x_val, 60 + y_val, 496, 19);
                        txLongSysBeta.setFont(font);
                        txLongSysBeta.setForeground(Color.blue);
                    }
                    {
                        cbShortSysBeta = new JCheckBox();
                        pnlMedication.add(cbShortSysBeta);
                        cbShortSysBeta.setOpaque(false);
                        cbShortSysBeta.setName("cbShortSysBeta");
                        cbShortSysBeta.setBounds(10, 81, 460, 19);
                        cbShortSysBeta.setEnabled(false);
                        cbShortSysBeta.setText(viewinit.getDocumentation().getValue("AB_MEDICATION_BETA2_SHORT"));
                    }
                    {
                        txShortSysBeta = new JTextField();
                        pnlMedication.add(txShortSysBeta);
                        txShortSysBeta.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        txShortSysBeta.setHorizontalAlignment(SwingConstants.LEFT);
                        txShortSysBeta.setOpaque(false);
                        txShortSysBeta.setEnabled(true);
                        txShortSysBeta.setEditable(false);
                        txShortSysBeta.setBounds(x_val, 102 + y_val, 496, 19);
                        txShortSysBeta.setFont(font);
                        txShortSysBeta.setForeground(Color.blue);
                    }
                    {
                        cbSysGlukokortiko = new JCheckBox();
                        pnlMedication.add(cbSysGlukokortiko);
                        cbSysGlukokortiko.setOpaque(false);
                        cbSysGlukokortiko.setName("cbSysGlukokortiko");
                        cbSysGlukokortiko.setBounds(10, 123, 460, 19);
                        cbSysGlukokortiko.setEnabled(false);
                        cbSysGlukokortiko.setText(viewinit.getDocumentation().getValue("MEDICATION_SGK"));
                    }
                    {
                        txSysGlukokortiko = new JTextField();
                        pnlMedication.add(txSysGlukokortiko);
                        txSysGlukokortiko.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        txSysGlukokortiko.setHorizontalAlignment(SwingConstants.LEFT);
                        txSysGlukokortiko.setOpaque(false);
                        txSysGlukokortiko.setEnabled(true);
                        txSysGlukokortiko.setEditable(false);
                        txSysGlukokortiko.setBounds(x_val, 144 + y_val, 496, 19);
                        txSysGlukokortiko.setFont(font);
                        txSysGlukokortiko.setForeground(Color.blue);
                    }
                    {
                        cbAbMedikation = new JCheckBox();
                        pnlMedication.add(cbAbMedikation);
                        cbAbMedikation.setOpaque(false);
                        cbAbMedikation.setName("cbAbMedikation");
                        cbAbMedikation.setBounds(10, 165, 460, 19);
                        cbAbMedikation.setEnabled(false);
                        cbAbMedikation.setText(viewinit.getDocumentation().getValue("MEDICATION_AB_OTHER"));
                    }
                    {
                        txAbMedikation = new JTextField();
                        pnlMedication.add(txAbMedikation);
                        txAbMedikation.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        txAbMedikation.setHorizontalAlignment(SwingConstants.LEFT);
                        txAbMedikation.setOpaque(false);
                        txAbMedikation.setEnabled(true);
                        txAbMedikation.setEditable(false);
                        txAbMedikation.setBounds(x_val, 186 + y_val, 496, 19);
                        txAbMedikation.setFont(font);
                        txAbMedikation.setForeground(Color.blue);
                    }
                    {
                        cbInhalation = new JCheckBox();
                        pnlMedication.add(cbInhalation);
                        cbInhalation.setOpaque(false);
                        cbInhalation.setName("cbInhalation");
                        cbInhalation.setBounds(10, 207, 460, 19);
                        cbInhalation.setEnabled(false);
                        cbInhalation.setText(viewinit.getDocumentation().getValue("INHALATION_CHECK"));
                    }
                    {
                        txInhalation = new JTextField();
                        pnlMedication.add(txInhalation);
                        txInhalation.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        txInhalation.setHorizontalAlignment(SwingConstants.LEFT);
                        txInhalation.setOpaque(false);
                        txInhalation.setEnabled(true);
                        txInhalation.setEditable(false);
                        txInhalation.setBounds(x_val, 228 + y_val, 496, 19);
                        txInhalation.setFont(font);
                        txInhalation.setForeground(Color.blue);
                    }
                    {
                        cbTrainingAsthma = new JCheckBox();
                        pnlMedication.add(cbTrainingAsthma);
                        cbTrainingAsthma.setOpaque(false);
                        cbTrainingAsthma.setName("cbbTrainingPerceivedAsthma");
                        // Unlike the medication boxes, this one adds y_val (249 - 5 = 244) and is
                        // not disabled here; its enabled state is set later by
                        // handleTrainingForNextDocumentation.
                        cbTrainingAsthma.setBounds(10, 249 + y_val, 460, 19);
                        cbTrainingAsthma.setText(viewinit.getLabelreader().getValue("TRAINING_AB_VISITED"));
                        // Training selections are reported to the controller; medication boxes
                        // have no listener and are only read in saveData.
                        cbTrainingAsthma.addActionListener(controller);
                    }
                    {
                        txtTrainingAsthma = new JTextField();
                        pnlMedication.add(txtTrainingAsthma);
                        txtTrainingAsthma.setBounds(x_val, 270 + y_val, 496, 19);
                        txtTrainingAsthma.setOpaque(false);
                        txtTrainingAsthma.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        txtTrainingAsthma.setHorizontalAlignment(SwingConstants.LEFT);
                        txtTrainingAsthma.setEditable(false);
                        txtTrainingAsthma.setFont(font);
                        txtTrainingAsthma.setForeground(Color.blue);
                    }
                    {
                        cbSelectAll = new JCheckBox();
                        // Added to pnlDataPanel rather than pnlMedication, so its bounds are not
                        // affected by the -12 offset of the medication block.
                        pnlDataPanel.add(cbSelectAll);
                        cbSelectAll.setOpaque(false);
                        cbSelectAll.setBounds(400, 295, 147, 17);
                        cbSelectAll.setText(viewinit.getLabelreader().getValue("SELECT_ALL"));
                        // A fixed action command lets the listener tell this box apart,
                        // independent of the localized label text.
                        cbSelectAll.setActionCommand("cbSelectAll");
                        cbSelectAll.addActionListener(controller);
                    }
                }
                pnlTopPanel.setBackground(colors[2]);

                {
                    // Minimum 0, preferred 496 by 370, maximum Short.MAX_VALUE, so the data panel
                    // stretches with pnlTopPanel.
                    pnlTopPnlLayout.setHorizontalGroup(pnlTopPnlLayout.createSequentialGroup().add(pnlDataPanel, 0, 496, Short.MAX_VALUE));
                    pnlTopPnlLayout.setVerticalGroup(pnlTopPnlLayout.createSequentialGroup().add(pnlDataPanel, 0, 370, Short.MAX_VALUE));
                }
            }

            {
                // The outer layout prefers 508 by 252 for pnlTopPanel, less than the 350 height
                // set on this panel, and both may grow without limit.
                thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().add(pnlTopPanel, 0, 252, Short.MAX_VALUE));
                thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().add(pnlTopPanel, 0, 508, Short.MAX_VALUE));
            }

            // The Swing Application Framework resource map for this class injects resource values
            // into components that have a name, which is why the checkboxes above call setName.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
        } catch (Exception e) {
            // Logged and swallowed, so construction failures surface only in the log.
            Logger.getInstance().error(this, e.getMessage(), e);
        }
    }

    /**
     * Call once the old DTO is available. It sets the enabled state of each medication box, the
     * select-all state, the summaries and the training box, and it leaves each box's selection
     * unchanged.
     */
    @Override
    public void loadData(DtoDocumentationOldData dto) {
        // Es kann nur übernommen werden, was in den alten Daten angekreuzt war
        cbGlukokortiko.setEnabled(dto.isAbInhalativeSteroideState());
        cbLongSysBeta.setEnabled(dto.isAbLongBeta2SymState());
        cbShortSysBeta.setEnabled(dto.isAbShortBeta2SymState());
        cbAbMedikation.setEnabled(dto.isAbOtherState());
        cbInhalation.setEnabled(dto.isAbInhalation());
        cbSysGlukokortiko.setEnabled(dto.isAbSysGlukoState());


        // Select-all is enabled only if at least one medication box is; the training box is not
        // counted. For example, if all six flags are false, select-all is disabled even when
        // training can be taken over.
        cbSelectAll.setEnabled((cbGlukokortiko.isEnabled() || cbLongSysBeta.isEnabled() || cbShortSysBeta.isEnabled() || cbAbMedikation.isEnabled() || cbInhalation.isEnabled() || cbSysGlukokortiko
                .isEnabled()));

        // The codes passed to getTreatmentText are 1 inhaled steroid, 2 long beta, 3 short beta, 4
        // systemic steroid, 5 other, 6 inhalation. The order differs from the enabling lines
        // above, so codes and fields must be kept paired by hand.
        txGlukokortiko.setText(getTreatmentText(dto, 1));
        txLongSysBeta.setText(getTreatmentText(dto, 2));
        txShortSysBeta.setText(getTreatmentText(dto, 3));
        txSysGlukokortiko.setText(getTreatmentText(dto, 4));
        txAbMedikation.setText(getTreatmentText(dto, 5));
        txInhalation.setText(getTreatmentText(dto, 6));

        // Runs last; it decides whether the training box can be ticked and fills its summary line.
        handleTrainingForNextDocumentation(dto.isAbEducationRecommendedAsthma(), cbTrainingAsthma, txtTrainingAsthma);
    }

    /**
     * Copies each medication box selection into the DTO state flags, overwriting the loaded
     * values, so an unticked box writes false.
     */
    @Override
    public void saveData(DtoDocumentationOldData dto) {
        dto.setAbInhalativeSteroideState(cbGlukokortiko.isSelected());
        dto.setAbLongBeta2SymState(cbLongSysBeta.isSelected());
        dto.setAbShortBeta2SymState(cbShortSysBeta.isSelected());
        dto.setAbOtherState(cbAbMedikation.isSelected());
        dto.setAbInhalation(cbInhalation.isSelected());
        dto.setAbSysGlukoState(cbSysGlukokortiko.isSelected());

        // The training note is written only when the box is ticked and no training was
        // recommended. In every other case the DTO's education field is left as it was, and a
        // recommended training never produces the note.
        if (cbTrainingAsthma.isSelected() && !dto.isAbEducationRecommendedAsthma()) {
            dto.setAbEducationAsthma(viewinit.getDocumentation().getValue("TRAINING_NO_PERCEIVED"));
        }
    }

    /**
     * Called with the desired state, for example from the select-all handling. Disabled boxes keep
     * their current selection, so flags absent in the old data cannot be taken over this way.
     */
    @Override
    public void selectAll(boolean selection) {
        if (cbGlukokortiko.isEnabled())
            cbGlukokortiko.setSelected(selection);
        if (cbLongSysBeta.isEnabled())
            cbLongSysBeta.setSelected(selection);
        if (cbShortSysBeta.isEnabled())
            cbShortSysBeta.setSelected(selection);
        if (cbAbMedikation.isEnabled())
            cbAbMedikation.setSelected(selection);
        if (cbInhalation.isEnabled())
            cbInhalation.setSelected(selection);
        if (cbSysGlukokortiko.isEnabled())
            cbSysGlukokortiko.setSelected(selection);
        // The training box is included here, although it does not count toward enabling select-all
        // in loadData.
        if (cbTrainingAsthma.isEnabled())
            cbTrainingAsthma.setSelected(selection);
    }

    @Override
    public JCheckBox getCbSelectAll() {

        // Exposes the select-all box so callers can read or change its state.
        return cbSelectAll;
    }

    /**
     * Builds the comma-separated summary for one medication row, chosen by the code val (1 to 6,
     * as listed in loadData). Returns an empty string when the row's state flag is false or the
     * code is unknown.
     */
    private String getTreatmentText(DtoDocumentationOldData dto, int val) {
        ArrayList<String> aryTreatment = new ArrayList<String>();

        switch (val) {
            case 1:
                // When the state flag is false the list stays empty and the result is "", matching
                // the still-disabled checkbox.
                if (!dto.isAbInhalativeSteroideState())
                    break;
                // Options are checked in a fixed order: demand, permanent, contraindication, none.
                // For example, with demand and contraindication set, the result is the demand
                // label, ", ", then the contraindication label.
                if (dto.isAbInhalativeSteroideNeeded()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("MEDICATION_DEMAND"));
                }
                if (dto.isAbInhalativeSteroideDM()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("MEDICATION_PERMANENT"));
                }
                if (dto.isAbInhalativeSteroideK()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
                }
                if (dto.isAbInhalativeSteroideNo()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("NONE"));
                }
                break;
            case 2:
                if (!dto.isAbLongBeta2SymState())
                    break;
                if (dto.isAbLongBeta2SymNeeded()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("MEDICATION_DEMAND"));
                }
                if (dto.isAbLongBeta2SymDM()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("MEDICATION_PERMANENT"));
                }
                if (dto.isAbLongBeta2SymK()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
                }
                if (dto.isAbLongBeta2SymNo()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("NONE"));
                }
                break;
            case 3:
                if (!dto.isAbShortBeta2SymState())
                    break;
                if (dto.isAbShortBeta2SymNeeded()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("MEDICATION_DEMAND"));
                }
                if (dto.isAbShortBeta2SymDM()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("MEDICATION_PERMANENT"));
                }
                if (dto.isAbShortBeta2SymK()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
                }
                if (dto.isAbShortBeta2SymNo()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("NONE"));
                }
                break;
            case 4:
                // This guard reads isAbSysGlukoState, the same flag loadData uses to enable the
                // checkbox, so the text and the checkbox agree.
                if (!dto.isAbSysGlukoState())
                    break;
                if (dto.isAbSysGlukoNeeded()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("MEDICATION_DEMAND"));
                }
                if (dto.isAbSysGlukoDM()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("MEDICATION_PERMANENT"));
                }
                if (dto.isAbSysGlukoK()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
                }
                if (dto.isAbSysGlukoNo()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("NONE"));
                }
                break;
            case 5:
                if (!dto.isAbOtherState())
                    break;
                // The "other" row uses its own labels (no, leukotriene receptor, other) instead of
                // the demand, permanent, contraindication and none set.
                if (dto.isAbOtherNo()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("NO"));
                }
                if (dto.isAbOtherRezeptor()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("LEUKOTRIEN"));
                }
                if (dto.isAbOtherOther()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("OTHER"));
                }
                break;
            case 6:
                if (!dto.isAbInhalation())
                    break;
                // The inhalation summary is the stored string itself, not a label lookup. A null
                // value is joined as an empty string, giving "".
                aryTreatment.add(dto.getAbInhalationState());
                break;
            // Unknown codes produce an empty list and therefore an empty summary.
            default:
                break;
        }

        // StringUtils.join returns "" for an empty list and puts ", " only between entries, so one
        // entry yields just that label.
        return StringUtils.join(aryTreatment, ", ");
    }
}

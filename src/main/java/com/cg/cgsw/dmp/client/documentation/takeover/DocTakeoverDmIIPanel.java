/*
 * Shows the DM II items of earlier documentation data as three complication rows and six
 * medication rows, so the user can tick which entries to take over. initGUI builds a titled panel
 * of check box and text field pairs placed by absolute bounds. loadData enables each box from the
 * matching flag of a DtoDocumentationOldData and fills the text fields. selectAll ticks or clears
 * only the enabled boxes, and saveData writes the tick state of the nine boxes back into a DTO.
 * The controller passed to the constructor receives action events from the select-all box and
 * three medication boxes, and can reach components through the getters of IOverlappingMedications.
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
 * dokumentationsbereich DmII. dokumentationsbereich in dem taget man daten uebernehmen moechte
 *
 */
public class DocTakeoverDmIIPanel extends AbstractTakeOverPanel implements IOverlappingMedications {

    private static final long   serialVersionUID = 723403534401701477L;

    /**
     * Container with a null layout that holds the anamnesis panel, the medication panel and the
     * select-all box; it fills pnlTopPanel through that panel's GroupLayout.
     */
    private JPanel              pnlDataPanel;

    /**
     * Upper block of pnlDataPanel with the three complication rows, laid out by setBounds at y
     * offsets 0, 21 and 42.
     */
    private JPanel              pnlAnamnesis;

    /**
     * Each check box below is paired with the text field declared after it. The box starts
     * disabled and is enabled by loadData only when the data holds the item; the field shows the
     * stored value to its right in blue italics.
     */
    private JCheckBox           cbNephropathie;
    private JTextField          txtNephropathie;

    private JCheckBox           cbRetinopathie;
    private JTextField          txtRetinopathie;

    private JCheckBox           cbMetformin;
    private JTextField          txtMetformin;

    private JCheckBox           cbOtherOralMedication;
    private JTextField          txtOtherOralMedication;

    private JCheckBox           cbThrombozyten;
    private JTextField          txtThrombozyten;

    private JCheckBox           cbGlp1Rezeptoragonist;
    private JTextField          txtGlp1Rezeptoragonist;

    private JCheckBox           cbSGLT2Inhibitor;
    private JTextField          txtSGLT2Inhibitor;

    private JCheckBox           cbInsulin;
    private JTextField          txtInsulin;

    /**
     * Lower block of pnlDataPanel holding the six medication rows, placed at literal y values.
     */
    private JPanel              pnlMedication;

    private JCheckBox           cbNeuropathie;
    private JTextField          txtNeuropathie;

    /**
     * Outer panel with the titled border; it is the only child of this panel's GroupLayout.
     */
    private JPanel              pnlTopPanel;

    /**
     * Box that the controller listens to under the action command "cbSelectAll"; loadData enables
     * it when at least one of the nine items is present.
     */
    private JCheckBox           cbSelectAll;

    private JCheckBox           cbHbA1c;
    private JTextField          txtHbA1c;
    
    /**
     * Width in pixels of each value text field; with the left edge at x 325 a field spans x 325 to
     * 625.
     */
    public static final int TXT_WIDTH = 300;

    /**
     * Kept in a field because initGUI registers this same object as action listener on several
     * boxes.
     */
    private DocTakeoverController controller;

    /**
     * Ctor. mit uebergebenem controller (für übernahme-aktionen).
     * 
     * @param controller {@link DocTakeoverController}
     */
    public DocTakeoverDmIIPanel(DocTakeoverController controller) {
        super(controller);
        // The field must be assigned before initGUI runs, because initGUI reads it when it
        // registers listeners.
        this.controller = controller;

        initGUI();
    }

    /**
     * initialisiert die gui.
     */
    private void initGUI() {
        try {
            

            // Running y offset for the anamnesis rows: each row is 19 pixels high and the offset
            // grows by 21, giving rows at 0, 21 and 42.
            int _tH = 0;
            // Italic font used for every value text field, setting them apart from the box labels.
            Font fS = new Font("Arial", Font.ITALIC, 12);
            // Shared left edge for all value text fields in both blocks.
            int x_val = 325;
            int y_val = -5;
            // This panel's own GroupLayout; it is set before any children are added and gets its
            // groups near the end of the method.
            GroupLayout thisLayout = new GroupLayout(this);
            this.setLayout(thisLayout);
            this.setPreferredSize(new Dimension(550, 350));

            pnlTopPanel = new JPanel();
            GroupLayout pnlTopPnlLayout = new GroupLayout(pnlTopPanel);
            pnlTopPanel.setLayout(pnlTopPnlLayout);
            pnlTopPanel.setName("pnlTopPnl");
            // Title text comes from the label reader, and colors[4] is used as the title colour.
            pnlTopPanel.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("MODUL_DIABETIS"),
                    TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
            {
                pnlDataPanel = new JPanel();
                // With a null layout every child needs explicit setBounds, otherwise it keeps a
                // zero size and is not shown.
                pnlDataPanel.setLayout(null);
                pnlDataPanel.setOpaque(false);
                {
                    pnlAnamnesis = new JPanel();
                    pnlDataPanel.add(pnlAnamnesis);
                    // Height 80 leaves room for the three rows, which end at y 61.
                    pnlAnamnesis.setBounds(-2, 0, 530, 80);
                    pnlAnamnesis.setLayout(null);
                    pnlAnamnesis.setOpaque(false);
                    {
                        cbNephropathie = new JCheckBox();
                        pnlAnamnesis.add(cbNephropathie);
                        cbNephropathie.setBounds(1, _tH, 479, 19);
                        // The component name is the key that resource injection at the end of
                        // initGUI uses to find this component.
                        cbNephropathie.setName("cbGender");
                        cbNephropathie.setOpaque(false);
                        // Kept disabled until loadData finds the item in the data, so the user
                        // cannot tick an entry that does not exist.
                        cbNephropathie.setEnabled(false);
                        cbNephropathie.setText(viewinit.getLabelreader().getValue("NEPHROPATHY"));
                    }
                    {
                        txtNephropathie = new JTextField();
                        pnlAnamnesis.add(txtNephropathie);
                        txtNephropathie.setHorizontalAlignment(SwingConstants.LEFT);
                        txtNephropathie.setOpaque(false);
                        txtNephropathie.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        txtNephropathie.setBounds(x_val, _tH, TXT_WIDTH, 19);
                        // Display only: the field shows the old value and is never used as input.
                        txtNephropathie.setEditable(false);
                        txtNephropathie.setFont(fS);
                        txtNephropathie.setForeground(Color.blue);
                    }
                    // Moves to the next row: 0 becomes 21.
                    _tH += 21;
                    {
                        cbNeuropathie = new JCheckBox();
                        pnlAnamnesis.add(cbNeuropathie);
                        cbNeuropathie.setBounds(1, _tH, 479, 19);
                        cbNeuropathie.setOpaque(false);
                        cbNeuropathie.setEnabled(false);
                        cbNeuropathie.setName("cbChronicCardiacDisease");
                        cbNeuropathie.setText(viewinit.getLabelreader().getValue("NEROPATHY"));
                    }
                    {
                        txtNeuropathie = new JTextField();
                        pnlAnamnesis.add(txtNeuropathie);
                        txtNeuropathie.setHorizontalAlignment(SwingConstants.LEFT);
                        txtNeuropathie.setOpaque(false);
                        txtNeuropathie.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        txtNeuropathie.setBounds(x_val, _tH, TXT_WIDTH, 19);
                        txtNeuropathie.setEditable(false);
                        txtNeuropathie.setFont(fS);
                        txtNeuropathie.setForeground(Color.blue);
                    }
                    _tH += 21;
                    {
                        cbRetinopathie = new JCheckBox();
                        pnlAnamnesis.add(cbRetinopathie);
                        cbRetinopathie.setBounds(1, _tH, 479, 19);
                        cbRetinopathie.setName("cbSmoker");
                        cbRetinopathie.setOpaque(false);
                        cbRetinopathie.setEnabled(false);
                        cbRetinopathie.setText(viewinit.getLabelreader().getValue("RETONIPATHY"));
                    }
                    {
                        txtRetinopathie = new JTextField();
                        pnlAnamnesis.add(txtRetinopathie);
                        txtRetinopathie.setHorizontalAlignment(SwingConstants.LEFT);
                        txtRetinopathie.setOpaque(false);
                        txtRetinopathie.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        txtRetinopathie.setBounds(x_val, _tH, TXT_WIDTH, 19);
                        txtRetinopathie.setEditable(false);
                        txtRetinopathie.setFont(fS);
                        txtRetinopathie.setForeground(Color.blue);
                    }
                    _tH += 21;
                }
                {
                    pnlMedication = new JPanel();
                    pnlDataPanel.add(pnlMedication);
                    pnlMedication.setLayout(null);
                    // Starts at y 80, directly below the 80-pixel anamnesis block, and is 200 high
                    // so the rows up to y 115 fit.
                    pnlMedication.setBounds(-2, 80, 530, 200);
                    pnlMedication.setOpaque(false);
                    {
                        cbInsulin = new JCheckBox();
                        pnlMedication.add(cbInsulin);
                        cbInsulin.setOpaque(false);
                        cbInsulin.setName("cbInsulin");
                        // Medication rows use literal y values (10, 30, 51, 72, 94, 115) instead
                        // of _tH, so adding a row means shifting the later literals of both the
                        // box and its field by hand.
                        cbInsulin.setBounds(1, 10, 484, 19);
                        cbInsulin.setEnabled(false);
                        cbInsulin.setText(viewinit.getLabelreader().getValue("INSULIN"));
                    }
                    {
                        txtInsulin = new JTextField();
                        pnlMedication.add(txtInsulin);
                        txtInsulin.setBounds(x_val, 10, TXT_WIDTH, 19);
                        txtInsulin.setOpaque(false);
                        txtInsulin.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        txtInsulin.setHorizontalAlignment(SwingConstants.LEFT);
                        txtInsulin.setEditable(false);
                        txtInsulin.setFont(fS);
                        txtInsulin.setForeground(Color.blue);
                    }
                    {
                        cbThrombozyten = new JCheckBox();
                        pnlMedication.add(cbThrombozyten);
                        cbThrombozyten.setOpaque(false);
                        cbThrombozyten.setName("cbThrombozyten");
                        cbThrombozyten.setBounds(1, 30, 484, 19);
                        cbThrombozyten.setEnabled(false);
                        cbThrombozyten.setText(viewinit.getLabelreader().getValue("TBAG"));
                        // Only this box, the SGLT2 box and the GLP box report clicks to the
                        // controller; the other item boxes only change their own selected state.
                        cbThrombozyten.addActionListener(controller);
                    }

                    {
                        txtThrombozyten = new JTextField();
                        pnlMedication.add(txtThrombozyten);
                        txtThrombozyten.setBounds(x_val, 30, TXT_WIDTH, 19);
                        txtThrombozyten.setOpaque(false);
                        txtThrombozyten.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        txtThrombozyten.setHorizontalAlignment(SwingConstants.LEFT);
                        txtThrombozyten.setEditable(false);
                        txtThrombozyten.setFont(fS);
                        txtThrombozyten.setForeground(Color.blue);
                    }
                    {
                        cbOtherOralMedication = new JCheckBox();
                        pnlMedication.add(cbOtherOralMedication);
                        cbOtherOralMedication.setOpaque(false);
                        cbOtherOralMedication.setName("cbOtherOralMedication");
                        cbOtherOralMedication.setBounds(1, 51, 484, 19);
                        cbOtherOralMedication.setEnabled(false);
                        cbOtherOralMedication.setText(viewinit.getLabelreader().getValue("MEDITATION_ORAL_OTHER"));
                    }
                    {
                        txtOtherOralMedication = new JTextField();
                        pnlMedication.add(txtOtherOralMedication);
                        txtOtherOralMedication.setBounds(x_val, 51, TXT_WIDTH, 19);
                        txtOtherOralMedication.setOpaque(false);
                        txtOtherOralMedication.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        txtOtherOralMedication.setHorizontalAlignment(SwingConstants.LEFT);
                        txtOtherOralMedication.setEditable(false);
                        txtOtherOralMedication.setFont(fS);
                        txtOtherOralMedication.setForeground(Color.blue);
                    }
                    {
                        cbMetformin = new JCheckBox();
                        pnlMedication.add(cbMetformin);
                        cbMetformin.setOpaque(false);
                        cbMetformin.setName("cbMetformin");
                        cbMetformin.setBounds(1, 72, 484, 19);
                        cbMetformin.setEnabled(false);
                        cbMetformin.setText(viewinit.getLabelreader().getValue("METFORMIN"));
                    }
                    {
                        txtMetformin = new JTextField();
                        pnlMedication.add(txtMetformin);
                        txtMetformin.setBounds(x_val, 72, TXT_WIDTH, 19);
                        txtMetformin.setOpaque(false);
                        txtMetformin.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        txtMetformin.setHorizontalAlignment(SwingConstants.LEFT);
                        txtMetformin.setEditable(false);
                        txtMetformin.setFont(fS);
                        txtMetformin.setForeground(Color.blue);
                    }
                    {
                        cbSGLT2Inhibitor = new JCheckBox();
                        pnlMedication.add(cbSGLT2Inhibitor);
                        cbSGLT2Inhibitor.setOpaque(false);
                        cbSGLT2Inhibitor.setName("cbSGLT2inhibitor");
                        cbSGLT2Inhibitor.setBounds(1, 94, 484, 19);
                        cbSGLT2Inhibitor.setEnabled(false);
                        cbSGLT2Inhibitor.setText(viewinit.getLabelreader().getValue("MEDICAMENT_E_SGLT2"));
                        cbSGLT2Inhibitor.addActionListener(controller);
                    }
                    {
                        txtSGLT2Inhibitor = new JTextField();
                        pnlMedication.add(txtSGLT2Inhibitor);
                        txtSGLT2Inhibitor.setBounds(x_val, 94, TXT_WIDTH, 19);
                        txtSGLT2Inhibitor.setOpaque(false);
                        txtSGLT2Inhibitor.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        txtSGLT2Inhibitor.setHorizontalAlignment(SwingConstants.LEFT);
                        txtSGLT2Inhibitor.setEditable(false);
                        txtSGLT2Inhibitor.setFont(fS);
                        txtSGLT2Inhibitor.setForeground(Color.blue);
                    }
                    {
                        cbGlp1Rezeptoragonist = new JCheckBox();
                        pnlMedication.add(cbGlp1Rezeptoragonist);
                        cbGlp1Rezeptoragonist.setOpaque(false);
                        cbGlp1Rezeptoragonist.setName("cbGlp1rezeptoragonist");
                        cbGlp1Rezeptoragonist.setBounds(1, 115, 484, 19);
                        cbGlp1Rezeptoragonist.setEnabled(false);
                        cbGlp1Rezeptoragonist.setText(viewinit.getLabelreader().getValue("MEDICAMENT_E_GLP"));
                        cbGlp1Rezeptoragonist.addActionListener(controller);
                    }
                    {
                        txtGlp1Rezeptoragonist = new JTextField();
                        pnlMedication.add(txtGlp1Rezeptoragonist);
                        txtGlp1Rezeptoragonist.setBounds(x_val, 115, TXT_WIDTH, 19);
                        txtGlp1Rezeptoragonist.setOpaque(false);
                        txtGlp1Rezeptoragonist.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        txtGlp1Rezeptoragonist.setHorizontalAlignment(SwingConstants.LEFT);
                        txtGlp1Rezeptoragonist.setEditable(false);
                        txtGlp1Rezeptoragonist.setFont(fS);
                        txtGlp1Rezeptoragonist.setForeground(Color.blue);
                    }
                }

                {
                    cbSelectAll = new JCheckBox();
                    pnlDataPanel.add(cbSelectAll);
                    cbSelectAll.setOpaque(false);
                    // Placed inside pnlDataPanel at y 300, below the medication block, which ends
                    // at y 280.
                    cbSelectAll.setBounds(400, 300, 179, 20);
                    cbSelectAll.setText(viewinit.getLabelreader().getValue("SELECT_ALL"));
                    // The action command lets the controller tell this box's events apart from
                    // those of the three medication boxes it also listens to.
                    cbSelectAll.setActionCommand("cbSelectAll");
                    cbSelectAll.addActionListener(controller);
                }
            }

            // Background from the inherited colour array, index 2.
            pnlTopPanel.setBackground(colors[2]);
            {
                // Minimum 0, preferred 425 wide and 369 high, maximum Short.MAX_VALUE: the data
                // panel stretches with the top panel but may also shrink to nothing.
                pnlTopPnlLayout.setHorizontalGroup(pnlTopPnlLayout.createSequentialGroup().add(pnlDataPanel, 0, 425, Short.MAX_VALUE));
                pnlTopPnlLayout.setVerticalGroup(pnlTopPnlLayout.createSequentialGroup().add(pnlDataPanel, 0, 369, Short.MAX_VALUE));
            }
            {
                // Same pattern one level up: the top panel fills this panel, preferring 508 by
                // 392.
                thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().add(pnlTopPanel, 0, 392, Short.MAX_VALUE));

                thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().add(pnlTopPanel, 0, 508, Short.MAX_VALUE));
            }
            // Runs after every component has been created and named, so resource values for those
            // names are applied to the finished components and may replace properties set above.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
        } catch (Exception e) {
            // Any exception is only logged, so construction still completes and the panel can be
            // left partly built.
            Logger.getInstance().error(this, e);
        }
    }
    
    
    /**
     * Builds a value field styled like the ones in initGUI, at row y _tH and left edge x_val, and
     * adds it to pnlMedication, so pnlMedication must already exist.
     */
    private JTextField getTextField(int _tH, Font fS, int x_val) {
        JTextField textField = new JTextField();
        pnlMedication.add(textField);
        textField.setBounds(x_val, _tH, TXT_WIDTH, 19);
        textField.setOpaque(false);
        textField.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        textField.setHorizontalAlignment(SwingConstants.LEFT);
        textField.setEditable(false);
        textField.setFont(fS);
        textField.setForeground(Color.blue);
        return textField;
    }
    
    /**
     * Builds a box in pnlMedication with the given name and label and registers the controller.
     * Unlike the boxes in initGUI it is not disabled, and its width is 329.
     */
    private JCheckBox getCheckBox(int _tH, String cbName,String cbText,DocTakeoverController controller) {
        JCheckBox checkBox = new JCheckBox();
        pnlMedication.add(checkBox);
        checkBox.setOpaque(false);
        checkBox.setName(cbName);
        //TODO - no hardcoded value!!!
        checkBox.setBounds(1, _tH, 329, 19);
        checkBox.setText(cbText);
        checkBox.addActionListener(controller);
        return checkBox;
    }

    /**
     * laedt daten in panel. <br/>
     * split it in logical blocks
     * 
     * @param dto {@link DtoDocumentationOldData}
     */
    @Override
    public void loadData(DtoDocumentationOldData dto) {
        
        // /////////////// BLOCK -1
        cbRetinopathie.setEnabled(dto.isDm2Retinopathie());
        cbNephropathie.setEnabled(dto.isDm2Nephropathie());
        cbNeuropathie.setEnabled(dto.isDm2Neuropathie());
        // After the three lines above, the enabled state equals the DTO flag, so "Ja" is written
        // only for items present; for absent items the field's text is left as it was.
        if (cbRetinopathie.isEnabled()) {
            txtRetinopathie.setText("Ja");
        }
        if (cbNephropathie.isEnabled()) {
            txtNephropathie.setText("Ja");
        }
        if (cbNeuropathie.isEnabled()) {
            txtNeuropathie.setText("Ja");
        }
        
        // /////////////// BLOCK -2
        cbInsulin.setEnabled(dto.isDm2InsulinAnaloga());
        // Insulin text is taken directly from the DTO's state string, not built by
        // getTreatmentText.
        txtInsulin.setText(dto.getDm2InsulinAnalogaState());
        // /////////////// BLOCK -3
        cbThrombozyten.setEnabled(dto.isDm2Thrombozyten());
        cbSGLT2Inhibitor.setEnabled(dto.isDm2Sglt2inhibitor());
        cbGlp1Rezeptoragonist.setEnabled(dto.isDm2Glp1rezeptoragonist());
        cbMetformin.setEnabled(dto.isDm2Metformin());
        cbOtherOralMedication.setEnabled(dto.isDm2OtherOral());
        // Also shown directly from the DTO's state string, as with insulin.
        txtOtherOralMedication.setText(dto.getDm2OtherOralState());
        
        // Enabled when at least one of the nine flags is true; with none present the select-all
        // box stays disabled and the user cannot use it.
        cbSelectAll.setEnabled(dto.isDm2Retinopathie() ||
        		dto.isDm2Nephropathie() ||
        		dto.isDm2Neuropathie() ||
        		dto.isDm2InsulinAnaloga() ||
        		dto.isDm2Thrombozyten() ||
        		dto.isDm2OtherOral() ||
        		dto.isDm2Metformin() ||
        		dto.isDm2Sglt2inhibitor() ||
        		dto.isDm2Glp1rezeptoragonist());
        
        // Codes 1 to 4 choose the item inside getTreatmentText. For example, if only the Metformin
        // flag and its Y flag are true, code 3 yields just the YES text and the other three fields
        // get empty strings.
        txtThrombozyten.setText(getTreatmentText(dto, 1));
        txtSGLT2Inhibitor.setText(getTreatmentText(dto, 2));
        txtMetformin.setText(getTreatmentText(dto, 3));
        txtGlp1Rezeptoragonist.setText(getTreatmentText(dto, 4));
    }

    /**
     * speichert daten aus panel.
     * 
     * @param dto {@link DtoDocumentationOldData}
     */
    @Override
    public void saveData(DtoDocumentationOldData dto) {
        // /////////////// BLOCK -1
        dto.setDm2Retinopathie(cbRetinopathie.isSelected());
        // Saves whether each box is ticked, not whether it is enabled, so an item is taken over
        // only if its box was ticked by the user or by selectAll.
        dto.setDm2Nephropathie(cbNephropathie.isSelected());
        dto.setDm2Neuropathie(cbNeuropathie.isSelected());
        // /////////////// BLOCK -2
        dto.setDm2InsulinAnaloga(cbInsulin.isSelected());
        // /////////////// BLOCK -3
        dto.setDm2Thrombozyten(cbThrombozyten.isSelected());
        dto.setDm2Metformin(cbMetformin.isSelected());
        dto.setDm2OtherOral(cbOtherOralMedication.isSelected());
        dto.setDm2Sglt2inhibitor(cbSGLT2Inhibitor.isSelected());
        dto.setDm2Glp1rezeptoragonist(cbGlp1Rezeptoragonist.isSelected());
    }

    /**
     * markiert alle daten.
     * 
     * @param selection true, wenn alles markiert werden soll, sonst false
     */
    @Override
    public void selectAll(boolean selection) {

        // Each box is touched only when enabled, so items missing from the loaded data keep their
        // state. Passing false clears the ticks of the enabled boxes.
        if (cbRetinopathie.isEnabled()) {
            cbRetinopathie.setSelected(selection);
        }
        if (cbNephropathie.isEnabled()) {
            cbNephropathie.setSelected(selection);
        }
        if (cbNeuropathie.isEnabled()) {
            cbNeuropathie.setSelected(selection);
        }
        if (cbInsulin.isEnabled()) {
            cbInsulin.setSelected(selection);
        }
        if (cbThrombozyten.isEnabled()) {
            cbThrombozyten.setSelected(selection);
        }
        if (cbOtherOralMedication.isEnabled()) {
            cbOtherOralMedication.setSelected(selection);
        }
        if (cbMetformin.isEnabled()) {
            cbMetformin.setSelected(selection);
        }
        if (cbSGLT2Inhibitor.isEnabled()) {
            cbSGLT2Inhibitor.setSelected(selection);
        }
        if (cbGlp1Rezeptoragonist.isEnabled()) {
            cbGlp1Rezeptoragonist.setSelected(selection);
        }
    }

    /**
     * Returns the same select-all box instance created in initGUI, for callers working through
     * IOverlappingMedications.
     */
    @Override
    public JCheckBox getCbSelectAll() {
        return cbSelectAll;
    }

    /**
     * Returns the live value field of the Thrombozyten row; text set through it is replaced on the
     * next loadData.
     */
    @Override
    public JTextField getThrombozytenText() {
        return txtThrombozyten;
    }

    /**
     * Returns the live Thrombozyten box, whose action events also go to the controller.
     */
    @Override
    public JCheckBox getThrombozyten() {
        return cbThrombozyten;
    }

    /**
     * Builds the display text of one medication row: 1 is Thrombozyten, 2 is SGLT2, 3 is Metformin
     * and 4 is GLP. Nothing is added unless the row's main flag is true. Entries are added in the
     * order Y, N, K, and for code 1 the oral entry comes last.
     */
    private String getTreatmentText(DtoDocumentationOldData dto, int val) {
        ArrayList<String> aryTreatment = new ArrayList<String>();

        switch (val) {
        case 1:
            if (dto.isDm2Thrombozyten()) {
                if (dto.isDm2ThrombozytenY()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("YES"));
                }
                if (dto.isDm2ThrombozytenN()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("NO"));
                }
                if (dto.isDm2ThrombozytenK()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
                }
                // Only the code 1 branch adds this fourth entry, and it reads it from the label
                // reader instead of the documentation values.
                if (dto.isDm2Oral()) {
                    aryTreatment.add(viewinit.getLabelreader().getValue("ORAL_ANTI"));
                }
            }
            break;
        case 2:
            if (dto.isDm2Sglt2inhibitor()) {
                if (dto.isDm2Sglt2inhibitorY()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("YES"));
                }
                if (dto.isDm2Sglt2inhibitorN()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("NO"));
                }
                if (dto.isDm2Sglt2inhibitorK()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
                }
            }
            break;
        case 3:
            if (dto.isDm2Metformin()) {
                if (dto.isDm2MetforminY()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("YES"));
                }
                if (dto.isDm2MetforminN()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("NO"));
                }
                if (dto.isDm2MetforminK()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
                }
            }
            break;
        case 4:
            if (dto.isDm2Glp1rezeptoragonist()) {
                if (dto.isDm2Glp1rezeptoragonistY()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("YES"));
                }
                if (dto.isDm2Glp1rezeptoragonistN()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("NO"));
                }
                if (dto.isDm2Glp1rezeptoragonistK()) {
                    aryTreatment.add(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
                }
            }
            break;

        // Any code other than 1 to 4 adds nothing, so the result is an empty string.
        default:
            break;
        }
        // Joins the entries with ", ". For example, with the Thrombozyten flag, its Y flag and its
        // K flag true and oral false, the result is the YES text, a comma and space, then the
        // KONTRAINDICATION text. An empty list gives "".
        return StringUtils.join(aryTreatment, ", ");
    }

}

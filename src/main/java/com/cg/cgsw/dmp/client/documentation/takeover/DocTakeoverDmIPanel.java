/*
 * Builds a Swing panel that shows findings from earlier documentation and lets the user choose
 * which of them to take over. Each finding appears as a row with a checkbox and a read-only blue
 * text field: three rows in an anamnesis sub-panel and a Thrombozyten row in a medication
 * sub-panel. The constructor builds the layout once. loadData then enables each checkbox from the
 * DTO flags and fills the text fields. The select-all box and the Thrombozyten box send their
 * action events to the controller, and saveData writes each checkbox's selection back into a DTO.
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
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

/**
 * 
 * Puporse of this class : the class DocTakeoverDmIPanel describes
 * the GUI-Elements and their behaviour of the DMI takeover panel.
 *
 */
public class DocTakeoverDmIPanel extends AbstractTakeOverPanel implements IOverlappingMedications {
    private static final long serialVersionUID = 723403534401701477L;
    /**
     * Width in pixels shared by every read-only value field, including the ones that getTextField
     * creates.
     */
    public static final int TXT_WIDTH = 300;
    private DocTakeoverController controller;
    private JPanel pnlDataPanel;
    private JPanel pnlTopPanel;
    private JPanel pnlAnamnesis;
    private JPanel pnlMedication;
    /**
     * Only cbSelectAll and cbThrombozyten get the controller as an action listener; the three
     * anamnesis boxes register none.
     */
    private JCheckBox cbNephropathie;
    private JCheckBox cbSelectAll;
    private JCheckBox cbRetinopathie;
    private JCheckBox cbThrombozyten;
    private JCheckBox cbNeuropathie;

    private JTextField txtThrombozyten;
    private JTextField txtRetinopathie;
    private JTextField txtNeuropathie;
    private JTextField txtNephropathie;

    public DocTakeoverDmIPanel(DocTakeoverController controller) {
        super(controller);
        this.controller = controller;
        // The controller field must be set before initGUI runs, because initGUI registers it as
        // the action listener on cbSelectAll and cbThrombozyten; with the order reversed, those
        // listeners would not be attached.
        initGUI();
    }

    private void initGUI() {
        try {

            // tH is the running y offset of the next row inside the current sub-panel. Each row
            // adds 21 (19 pixels high plus a 2 pixel gap), so the anamnesis rows sit at y 0, 21
            // and 42.
            int tH = 0;
            Font fS = new Font("Arial", Font.ITALIC, 12);
            // x_val is the left edge of every value field. It lies just right of the 313-wide
            // anamnesis checkboxes, which start at x 1 and end at x 314.
            int x_val = 325;
            int y_val = -5;

            GroupLayout thisLayout = new GroupLayout(this);
            setLayout(thisLayout);
            setPreferredSize(new Dimension(550, 300));
                pnlTopPanel = new JPanel();
                GroupLayout pnlTopPnlLayout = new GroupLayout(pnlTopPanel);
                pnlTopPanel.setLayout(pnlTopPnlLayout);
                pnlTopPanel.setName("pnlTopPnl");
                // The border title comes from the label reader, and its text color is colors[4],
                // both supplied by the superclass.
                Border pnlBorder = BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("MODUL_DIABETIS"), TitledBorder.LEADING, TitledBorder.TOP, null,
                        colors[4]);
                pnlTopPanel.setBorder(pnlBorder);
                {
                    pnlDataPanel = new JPanel();
                    // With a null layout, every child is placed only by its setBounds call, so
                    // positions and sizes have to be kept consistent by hand.
                    pnlDataPanel.setLayout(null);
                    pnlDataPanel.setOpaque(false);
                    {
                        cbSelectAll = new JCheckBox();
                        pnlDataPanel.add(cbSelectAll);
                        cbSelectAll.setOpaque(false);
                        // The select-all box sits at y 220, below the medication sub-panel, which
                        // covers y 85 to 205 of pnlDataPanel.
                        cbSelectAll.setBounds(400, 220, 175, 21);
                        cbSelectAll.setText(viewinit.getLabelreader().getValue("SELECT_ALL"));
                        cbSelectAll.setActionCommand("cbSelectAll");
                        cbSelectAll.addActionListener(controller);
                    }
                    {
                        pnlAnamnesis = new JPanel();
                        pnlDataPanel.add(pnlAnamnesis);
                        // The anamnesis sub-panel starts at y 1 and is 80 high, enough for its
                        // three 21-pixel rows, which end at y 61.
                        pnlAnamnesis.setBounds(-3, 1, 530, 80);
                        pnlAnamnesis.setLayout(null);
                        pnlAnamnesis.setOpaque(false);
						{
							cbNephropathie = new JCheckBox();
							pnlAnamnesis.add(cbNephropathie);
							cbNephropathie.setBounds(1, tH, 313, 19);
							cbNephropathie.setName("cbGender");
							cbNephropathie.setOpaque(false);
							cbNephropathie.setText(viewinit.getLabelreader().getValue("NEPHROPATHY"));

							txtNephropathie = new JTextField();
							pnlAnamnesis.add(txtNephropathie);
							txtNephropathie.setHorizontalAlignment(SwingConstants.LEFT);
							txtNephropathie.setOpaque(false);
							txtNephropathie.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
							txtNephropathie.setBounds(x_val, tH, TXT_WIDTH, 19);
							txtNephropathie.setEditable(false);
							txtNephropathie.setFont(fS);
							txtNephropathie.setForeground(Color.blue);
							tH +=21;
						}
						{
							cbNeuropathie = new JCheckBox();
							pnlAnamnesis.add(cbNeuropathie);
							cbNeuropathie.setName("cbChronicCardiacDisease");
							cbNeuropathie.setText(viewinit.getLabelreader().getValue("NEROPATHY"));
							cbNeuropathie.setBounds(1, tH, 313, 19);
							cbNeuropathie.setOpaque(false);

							txtNeuropathie = new JTextField();
							pnlAnamnesis.add(txtNeuropathie);
							txtNeuropathie.setHorizontalAlignment(SwingConstants.LEFT);
							txtNeuropathie.setOpaque(false);
							txtNeuropathie.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
							txtNeuropathie.setBounds(x_val, tH, TXT_WIDTH, 19);
							txtNeuropathie.setEditable(false);
							txtNeuropathie.setFont(fS);
							txtNeuropathie.setForeground(Color.blue);
							tH +=21;
						}
						{
							cbRetinopathie = new JCheckBox();
							pnlAnamnesis.add(cbRetinopathie);
							cbRetinopathie.setBounds(1, tH, 313, 19);
							cbRetinopathie.setName("cbSmoker");
							cbRetinopathie.setOpaque(false);
							cbRetinopathie.setText(viewinit.getLabelreader().getValue("RETONIPATHY"));

							txtRetinopathie = new JTextField();
							pnlAnamnesis.add(txtRetinopathie);
							txtRetinopathie.setHorizontalAlignment(SwingConstants.LEFT);
							txtRetinopathie.setOpaque(false);
							txtRetinopathie.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
							txtRetinopathie.setBounds(x_val, tH, TXT_WIDTH, 19);
							txtRetinopathie.setEditable(false);
							txtRetinopathie.setFont(fS);
							txtRetinopathie.setForeground(Color.blue);
							tH +=21;
						}
                    }
                    // tH is reset because medication rows are placed relative to pnlMedication's
                    // own origin, not below the anamnesis rows.
                    tH = 0;
                    //Medication
                    {
                        pnlMedication = new JPanel();
                        pnlDataPanel.add(pnlMedication);
                        pnlMedication.setLayout(null);
                        pnlMedication.setBounds(-3, 85, 530, 120);
                        pnlMedication.setOpaque(false);
                        {
                        	{
                        		cbThrombozyten = new JCheckBox();
                        		pnlMedication.add(cbThrombozyten);
                        		cbThrombozyten.setOpaque(false);
                        		cbThrombozyten.setName("cbThrombozyten");
                        		cbThrombozyten.setBounds(1, tH, 329, 19);
                        		cbThrombozyten.setText(viewinit.getLabelreader().getValue("TBAG"));
                        		// Registers the controller so it receives this box's toggle
                        		// events.
                        		cbThrombozyten.addActionListener(controller);
                        	}
                        	{
                        		txtThrombozyten = new JTextField();
                        		pnlMedication.add(txtThrombozyten);
                        		txtThrombozyten.setBounds(x_val, tH, TXT_WIDTH, 19);
                        		txtThrombozyten.setOpaque(false);
                        		txtThrombozyten.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
                        		txtThrombozyten.setHorizontalAlignment(SwingConstants.LEFT);
                        		txtThrombozyten.setEditable(false);
                        		txtThrombozyten.setFont(fS);
                        		txtThrombozyten.setForeground(Color.blue);
                        		tH += 21;
                        	}
                        }
                    }
                }
            pnlTopPanel.setBackground(colors[2]);
            {//Grouplayout
                // pnlDataPanel may shrink to 0, prefers 550 and may grow without limit, followed
                // by a container gap on the right.
                pnlTopPnlLayout.setHorizontalGroup(pnlTopPnlLayout.createSequentialGroup().add(pnlDataPanel, 0, 550, Short.MAX_VALUE)
                        .addContainerGap());
                pnlTopPnlLayout.setVerticalGroup(pnlTopPnlLayout.createSequentialGroup().add(pnlDataPanel, 0, 335, Short.MAX_VALUE));
            }

            thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().add(pnlTopPanel, 0, 360, Short.MAX_VALUE));
            thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().add(pnlTopPanel, 0, 550, Short.MAX_VALUE));

            // The Swing Application Framework resource map injects resources into components by
            // their setName names, so a changed name changes which resources a component receives.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);

        } catch (Exception e) {
            // Any exception here is only logged. The constructor then returns a partly built
            // panel, and later calls such as loadData would throw a NullPointerException on the
            // missing fields.
            Logger.getInstance().error(this, e.getMessage(), e);
        }
    }

    /**
     * Creates a value field styled like the ones built in initGUI and adds it to pnlMedication, so
     * pnlMedication must already exist. The caller chooses its y offset and left edge.
     */
    private JTextField getTextField(int tH, Font fS, int x_val) {
        JTextField textField = new JTextField();
        pnlMedication.add(textField);
        textField.setBounds(x_val, tH, TXT_WIDTH, 19);
        textField.setOpaque(false);
        textField.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        textField.setHorizontalAlignment(SwingConstants.LEFT);
        textField.setEditable(false);
        textField.setFont(fS);
        textField.setForeground(Color.blue);
        return textField;
    }

    /**
     * Creates a checkbox in pnlMedication with the same 329-wide bounds as cbThrombozyten and
     * registers the given controller as its listener.
     */
    private JCheckBox getCheckBox(int tH, String cbName, String cbText, DocTakeoverController controller) {
        JCheckBox checkBox = new JCheckBox();
        pnlMedication.add(checkBox);
        checkBox.setOpaque(false);
        checkBox.setName(cbName);
        checkBox.setBounds(1, tH, 329, 19);
        checkBox.setText(cbText);
        checkBox.addActionListener(controller);
        return checkBox;
    }

    @Override
    public void loadData(DtoDocumentationOldData dto) {
        cbRetinopathie.setEnabled(true);
        cbNephropathie.setEnabled(true);
        cbNeuropathie.setEnabled(true);
        cbThrombozyten.setEnabled(true);

        // Each box ends up enabled exactly when its DTO flag is true. "Ja" is written only for the
        // true flags, and a field whose flag is false keeps whatever text it had. For example,
        // with only Retinopathie true, only that box is enabled and shows "Ja", and select-all is
        // enabled.
        cbRetinopathie.setEnabled(dto.isDm1Retinopathie());
        cbNephropathie.setEnabled(dto.isDm1Nephropathie());
        cbNeuropathie.setEnabled(dto.isDm1Neuropathie());
        if (cbRetinopathie.isEnabled()) txtRetinopathie.setText("Ja");
        if (cbNephropathie.isEnabled()) txtNephropathie.setText("Ja");
        if (cbNeuropathie.isEnabled()) txtNeuropathie.setText("Ja");

        cbThrombozyten.setEnabled(dto.isDm1Thrombozyten());

        // Select-all is enabled if any of the boxes it selects can be taken over; the Thrombozyten
        // flag is not part of this check.
        cbSelectAll.setEnabled(dto.isDm1Retinopathie() || dto.isDm1Nephropathie() || dto.isDm1Neuropathie());

        // Selector 1 builds the Thrombozyten summary, which is empty unless isDm1Thrombozyten is
        // true.
        txtThrombozyten.setText(getTreatmentText(dto, 1));
    }

    @Override
    public void saveData(DtoDocumentationOldData dto) {
        // Saves isSelected regardless of enabled state. A disabled box cannot be clicked, so it
        // keeps whatever selection it last had.
        dto.setDm1Retinopathie(cbRetinopathie.isSelected());
        dto.setDm1Nephropathie(cbNephropathie.isSelected());
        dto.setDm1Neuropathie(cbNeuropathie.isSelected());
        dto.setDm1Thrombozyten(cbThrombozyten.isSelected());
    }

    @Override
    public void selectAll(boolean selection) {
        // Only enabled boxes change, so select-all never ticks a finding the DTO marked absent,
        // and it never touches cbThrombozyten.
        if (cbRetinopathie.isEnabled()) cbRetinopathie.setSelected(selection);
        if (cbNephropathie.isEnabled()) cbNephropathie.setSelected(selection);
        if (cbNeuropathie.isEnabled()) cbNeuropathie.setSelected(selection);
    }

    @Override
    public JCheckBox getCbSelectAll() {
        return cbSelectAll;
    }

    /**
     * Returned so the controller side can read or change the Thrombozyten row that this panel
     * built.
     */
    @Override
    public JCheckBox getThrombozyten() {
        return cbThrombozyten;
    }

    @Override
    public JTextField getThrombozytenText() {
        return txtThrombozyten;
    }

    /**
     * Collects labels for the chosen selector and joins them with ", ". For selector 1, with the Y
     * and K flags true, the result is the YES text followed by the KONTRAINDICATION text. Any
     * other selector, or a case where no flag is set, yields an empty list, which joins to an
     * empty string.
     */
    private String getTreatmentText(DtoDocumentationOldData dto, int val) {
        ArrayList<String> aryTreatment = new ArrayList<String>();
        switch (val) {
            case 1: {
                if (dto.isDm1Thrombozyten()) {
                    if (dto.isDm1ThrombozytenY()) aryTreatment.add(viewinit.getDocumentation().getValue("YES"));
                    if (dto.isDm1ThrombozytenN()) aryTreatment.add(viewinit.getDocumentation().getValue("NO"));
                    if (dto.isDm1ThrombozytenK()) aryTreatment.add(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
                    // The oral label comes from the label reader, while the other three come from
                    // the documentation reader.
                    if (dto.isDm1Oral()) aryTreatment.add(viewinit.getLabelreader().getValue("ORAL_ANTI"));
                }
                break;
            }
            case 5: {
	            // In case 5, the free-text state is added only when it is neither null nor empty,
	            // so no stray separator appears.
	            String dm1OtherState = dto.getDm1OtherState();
	            if (StringUtils.isNotEmpty(dm1OtherState)) {
		            aryTreatment.add(dm1OtherState);
	            }
	            if (dto.isDm1OtherK()) {
		            aryTreatment.add(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
	            }
	            break;
            }
            default: {
                break;
            }
        }
        return StringUtils.join(aryTreatment, ", ");
    }
}

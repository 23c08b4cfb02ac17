/*
 * Builds the KHK events form with absolute positions. It holds a comment line, a KoronarSyndrom
 * combo, a sub-panel of three check boxes (neither, Koronarangiographie, intervention) and a
 * clinic count text field with two labels. The panel sets only layout and static texts.
 * KhkEventsController decides, per module type, whether the clinic count row shows, which comment
 * text appears and whether the two procedure boxes are enabled. The neither box is wired to the
 * controller here, and the getters let the controller reach each component.
 */
package com.cg.cgsw.dmp.client.documentation.panels.khk_old;

import com.cg.cgsw.client.controls.TextFormat2;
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
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class KhkEventsPanel extends AbstractPanelView {

    private static final long serialVersionUID = 6793319974719558255L;
    private JLabel lblComment;
    private JLabel lblClinic;
    private JPanel pnlIntervention;
    private JLabel lblClinic2;
    /**
     * The controller makes this field mandatory and visible for VD and VD_NE and hides it for ED,
     * so its state depends on checkData having run.
     */
    private JTextField txtClinicCount;
    private JCheckBox cbbNeither;
    private JCheckBox cbbIntervention;
    private JCheckBox cbbKoronarangiographie;
    private JComboBox cbbKoronarSyndrom;
    private JLabel lblKoronarSyndrom;
    private JPanel pnlKHKEvent;

    /**
     * Components must exist before addListeners, so initGUI runs first; an exception inside
     * initGUI is only logged.
     */
    public KhkEventsPanel(AbstractPanelController controller) {
        super(controller);
        initGUI();
        addListeners(this);
    }

    private void initGUI() {
        try {
            {
                // With a null layout every child relies on setBounds; the preferred 704x198 equals
                // the outer panel's bounds.
                this.setPreferredSize(new java.awt.Dimension(704, 198));
                this.setName("this");
                this.setLayout(null);
                pnlKHKEvent = new JPanel();
                this.add(pnlKHKEvent);
                pnlKHKEvent.setBounds(0, 0, 704, 198);
                // The border title reads KHK_LONG followed by KHK_SHORT in parentheses, drawn in
                // colour index 4 of the view colours.
                pnlKHKEvent.setBorder(BorderFactory.createTitledBorder(null, viewinit.getDocumentation().getValue("KHK_LONG") + " ("
                        + viewinit.getDocumentation().getValue("KHK_SHORT") + ")",
                        TitledBorder.LEADING, TitledBorder.TOP, null, viewinit.getColors()[4]));
                pnlKHKEvent.setName("pnlKHKEvent");
                pnlKHKEvent.setLayout(null);
                pnlKHKEvent.setOpaque(false);
                {
                    // No text is set here; KhkEventsController.checkData writes EVENT_COMMENT_VD
                    // or EVENT_COMMENT_ED into it depending on module type.
                    lblComment = new JLabel();
                    pnlKHKEvent.add(lblComment);
                    lblComment.setBounds(10, 17, 616, 20);
                    lblComment.setName("lblComment");
                }
                {
                    lblKoronarSyndrom = new JLabel();
                    pnlKHKEvent.add(lblKoronarSyndrom);
                    lblKoronarSyndrom.setBounds(5, 42, 291, 22);
                    lblKoronarSyndrom.setName("lblKoronarSyndrom");
                    lblKoronarSyndrom.setHorizontalAlignment(SwingConstants.RIGHT);
                    lblKoronarSyndrom
                            .setText(viewinit.getDocumentation().getValue("KORONAR_SYNDROM_OLD"));
                }
                {
                    // Three answers and no blank entry, with index -1 so nothing is chosen at
                    // start; the combo is mandatory and gets default focus.
                    ComboBoxModel cbbKoronarSyndromModel = new DefaultComboBoxModel<String>(new String[] {
                            viewinit.getLabelreader().getValue("INFARCT"),
                            viewinit.getLabelreader().getValue("OTHER_SYNDROM"),
                            viewinit.getLabelreader().getValue("NO") });
                    cbbKoronarSyndrom = new JComboBox<String>();
                    pnlKHKEvent.add(getCbbKoronarSyndrom());
                    cbbKoronarSyndrom.setModel(cbbKoronarSyndromModel);
                    cbbKoronarSyndrom.setSelectedIndex(-1);
                    cbbKoronarSyndrom.setBounds(297, 43, 377, 22);
                    cbbKoronarSyndrom.setName("cbbKoronarSyndrom");
                    isMandatory(cbbKoronarSyndrom);
                    overrideHelp(cbbKoronarSyndrom, "KHK_MANDATORY");
                }
                {
                    // Stacks the three check boxes vertically at y 5, 27 and 49, 22 pixels apart;
                    // each is registered as mandatory together with this sub-panel.
                    pnlIntervention = new JPanel();
                    pnlKHKEvent.add(getPnlIntervention());
                    // Starts at x 297, aligned with the combo above, and is 377 wide, so the
                    // intervention box at width 373 nearly fills it.
                    pnlIntervention.setBounds(297, 74, 377, 71);
                    pnlIntervention.setLayout(null);
                    {
                        cbbNeither = new JCheckBox();
                        pnlIntervention.add(cbbNeither);
                        cbbNeither.setBounds(4, 5, 304, 19);
                        cbbNeither.setName("cbbNeither");
                        cbbNeither.setOpaque(false);
                        cbbNeither.setText(viewinit.getDocumentation().getValue("KHK_NONE"));
                        cbbNeither.setName("cbbNeither");
                        isMandatory(cbbNeither, pnlIntervention);
                        overrideHelp(cbbNeither, "KHK_INTERVENTION");
                        // This is the one check box given an action command and the controller as
                        // listener here. When it fires, the controller either clears and disables
                        // the other two boxes or enables them again.
                        cbbNeither.setActionCommand("cbbNeither");
                        cbbNeither.addActionListener(controller);
                    }
                    {
                        // Not wired to the controller here; it is unchecked and disabled whenever
                        // the neither box is selected.
                        cbbKoronarangiographie = new JCheckBox();
                        pnlIntervention.add(cbbKoronarangiographie);
                        cbbKoronarangiographie.setBounds(4, 27, 304, 19);
                        cbbKoronarangiographie.setName("cbbKoronarangiographie");
                        cbbKoronarangiographie.setOpaque(false);
                        cbbKoronarangiographie
                                .setText(viewinit.getDocumentation().getValue("KHK_KORONARANGIOGRAPHIE"));
                        cbbKoronarangiographie.setName("cbbKoronarangiographie");
                        isMandatory(cbbKoronarangiographie, pnlIntervention);
                        overrideHelp(cbbKoronarangiographie, "KHK_INTERVENTION");
                    }
                    {
                        cbbIntervention = new JCheckBox();
                        pnlIntervention.add(cbbIntervention);
                        cbbIntervention.setBounds(4, 49, 373, 19);
                        cbbIntervention.setName("cbbIntervention");
                        cbbIntervention.setOpaque(false);
                        cbbIntervention.setText(viewinit.getDocumentation()
                                .getValue("KHK_KORONARANGIOGRAPHIE_INTER"));
                        cbbIntervention.setName("cbbIntervention");
                        isMandatory(cbbIntervention, pnlIntervention);
                        overrideHelp(cbbIntervention, "KHK_INTERVENTION");
                    }
                }
                {
                    // lblClinic and lblClinic2 sit in the bottom rows beside the count field, and
                    // the ED module type hides them together with it.
                    lblClinic = new JLabel();
                    pnlKHKEvent.add(lblClinic);
                    lblClinic.setBounds(4, 149, 612, 22);
                    lblClinic.setName("lblClinic");
                    lblClinic.setHorizontalAlignment(SwingConstants.RIGHT);
                    lblClinic.setText(viewinit.getDocumentation().getValue("KHK_CLINIC"));
                }
                {
                    lblClinic2 = new JLabel();
                    pnlKHKEvent.add(getLblClinic2());
                    lblClinic2.setBounds(4, 173, 612, 18);
                    lblClinic2.setHorizontalAlignment(SwingConstants.RIGHT);
                    lblClinic2.setText(viewinit.getDocumentation().getValue("EVENT_EMERGENCY_FOR_VD"));
                }
                {
                    txtClinicCount = new JTextField();
                    pnlKHKEvent.add(getTxtClinicCount());
                    txtClinicCount.setBounds(618, 150, 56, 25);
                    txtClinicCount.setName("txtClinicCount");
                    // No isMandatory call here, unlike the other inputs; the controller adds it
                    // for the VD module types.
                    overrideHelp(txtClinicCount, "KHK_MANDATORY_FD");
                    // Input goes through a TextFormat2 document built with the argument 2 instead
                    // of the field's default document.
                    txtClinicCount.setDocument(new TextFormat2(2));
                }
            }
            // Applied after all components exist, so the resource map reaches each one by the
            // names assigned above.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
        } catch (Exception e) {
            Logger.getInstance().error(this, e);
        }
    }

    /**
     * @return the lblComment
     */
    public JLabel getLblComment() {
        return lblComment;
    }

    /**
     * @param lblComment the lblComment to set
     */
    public void setLblComment(JLabel lblComment) {
        this.lblComment = lblComment;
    }

    /**
     * @return the lblClinic
     */
    public JLabel getLblClinic() {
        return lblClinic;
    }

    /**
     * @return the cbbKoronarSyndrom
     */
    public JComboBox getCbbKoronarSyndrom() {
        return cbbKoronarSyndrom;
    }

    /**
     * @return the cbbKoronarangiographie
     */
    public JCheckBox getCbbKoronarangiographie() {
        return cbbKoronarangiographie;
    }

    /**
     * @return the cbbIntervention
     */
    public JCheckBox getCbbIntervention() {
        return cbbIntervention;
    }

    /**
     * @return the cbbNeither
     */
    public JCheckBox getCbbNeither() {
        return cbbNeither;
    }

    /**
     * @return the txtClinicCount
     */
    public JTextField getTxtClinicCount() {
        return txtClinicCount;
    }

    /**
     * Focus starts on the KoronarSyndrom combo, the first input row.
     */
    @Override
    public Component getDefaultFocus() {
        return cbbKoronarSyndrom;
    }

    public JPanel getPnlIntervention() {
        return pnlIntervention;
    }

    public JLabel getLblClinic2() {
        return lblClinic2;
    }

}

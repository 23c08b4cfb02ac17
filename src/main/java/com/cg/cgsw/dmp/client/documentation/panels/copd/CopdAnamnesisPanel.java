/*
 * Swing view for the COPD anamnesis section: a titled pnlAnamnesis with absolute positioning holds
 * the FEV1 text field, its description label, an info icon for the earlier FEV1 value, the "not
 * performed" checkbox, and a yes/no radio pair with a help icon for the osteoporosis-risk
 * estimation. Each component is created lazily by its getter on the first call and added to
 * pnlAnamnesis at that point. initGUI triggers the getters once, and the controller later uses the
 * public getters to reach the same instances. Positions depend on
 * NewRecertificationHelper.isCOPD_2024_02 for the current document; in that layout, most rows sit
 * 20 pixels lower.
 */
package com.cg.cgsw.dmp.client.documentation.panels.copd;

import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class CopdAnamnesisPanel extends AbstractPanelView {

    private static final long serialVersionUID = 6620585248748439199L;

    /**
     * The controller must be set before initGUI runs, because the getters read the document
     * through controller.getDocView().
     */
    private CopdAnamnesisController controller;

    /**
     * Shared by every instance of this panel and exposed through getInit; it supplies the
     * documentation texts and colours.
     */
    private static ViewInitialization init = new ViewInitialization();

    private JLabel lblFevValue;

    private JCheckBox cbFEVNotPerformed;

    private JTextField txtFev;

    /**
     * Hidden until the controller sets an earlier-value tooltip on it.
     */
    private JLabel lblFevOldValue;

    private JPanel pnlAnamnesis;

    // **** RECERT 2024/02 VD RISIKO OSTEOPOROSE

    private JPanel pnlOsteoporosisRisk;

    private JLabel lblEstimationOsteoporosisRiskDone;

    private JLabel lblEstimationOsteoporosisRiskHelp;

    private JRadioButton rbOsteoporosisRiskDoneYes;

    private JRadioButton rbOsteoporosisRiskDoneNo;

    private ButtonGroup rbgEstimationOsteoporosisRiskDone;

    // ***** END RECERT


    public CopdAnamnesisPanel(final AbstractPanelController controller) {
        super(controller);
        this.controller = (CopdAnamnesisController) controller;
        initGUI();
        addListeners(this);
    }

    /**
     * Initializes the GUI.
     *
     **/
    private void initGUI() {
        // Any exception is logged and not rethrown, so a failure leaves the panel only partly
        // built.
        try {
            this.setPreferredSize(new Dimension(704, 130));
            this.setName("this");
            final GroupLayout thisLayout = new GroupLayout(this);
            this.setLayout(thisLayout);
            this.pnlAnamnesis = new JPanel();
            this.pnlAnamnesis.setBounds(0, 0, 704, 132);
            // The border title combines the long and short COPD names as "long (short)", drawn in
            // the fifth entry of the colour array.
            this.pnlAnamnesis.setBorder(BorderFactory.createTitledBorder(null, getInit().getDocumentation().getValue("COPD_LONG") +
                    " (" + getInit().getDocumentation().getValue("COPD_SHORT") + ")", TitledBorder.LEADING, TitledBorder.TOP, null,
                    getInit().getColors()[4]));
            // With a null layout, each child relies on its own setBounds call for placement.
            this.pnlAnamnesis.setLayout(null);
            // pnlAnamnesis must exist before these calls, because every getter adds its component
            // to it. The radio buttons are created inside getPnlOsteoporosisRisk.
            getTxtFev();
            getLblFevValue();
            getCbFEVNotPerformed();
            getLblFevOldValue();
            getPnlOsteoporosisRisk();
            getLblEstimationOsteoporosisRiskDone();
            getLblEstimationOsteoporosisRiskHelp();
            // GroupLayout lets pnlAnamnesis grow without limit, from a minimum of 0 and a
            // preferred size of 120 high and 704 wide.
            thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().addComponent(this.pnlAnamnesis, 0, 120, Short.MAX_VALUE));
            thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().addComponent(this.pnlAnamnesis, 0, 704, Short.MAX_VALUE));
            // Resource injection matches components by the names set through setName, so renaming
            // a component changes which resources it receives.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
        } catch (final Exception e) {
            Logger.getInstance().error(this, e);
        }
    }

    /**
     * Returns the LabelFev.
     *
     * @return the LabelFev
     */
    private JLabel getLblFevValue() {
        if (this.lblFevValue == null) {
            this.lblFevValue = new JLabel();
            this.pnlAnamnesis.add(this.lblFevValue);
            this.lblFevValue.setName("lblFevValue");
            final String fevValue = getInit().getDocumentation().getValue("FEW_VALUE");
            final String fevUnit = getInit().getDocumentation().getValue("FEV_UNIT_PERCENT");

            String fevTime = "";
            // The label reads "value (time)" on the first line and the unit on the second line,
            // using HTML; only the time text depends on the recertification check.
            if (NewRecertificationHelper.isCOPD_2024_02(this.controller.getDocView().getDtoDoc())) {
                fevTime = getInit().getDocumentation().getValue("FEV_TIME_SINCE_Q2_2024");
            } else {
                fevTime = getInit().getDocumentation().getValue("FEV_TIME");
            }

            final String labelText = "<html>" + fevValue + " (" + fevTime + ")<br>" + fevUnit + "</html>";
            this.lblFevValue.setText(labelText);
            this.lblFevValue.setBounds(10, 25, 490, 41);
            this.lblFevValue.setHorizontalAlignment(SwingConstants.LEFT);
        }
        return this.lblFevValue;
    }

    /**
     * Returns the LabelFevOldValue.
     *
     * @return the LabelFevOldValue
     */
    public JLabel getLblFevOldValue() {
        if (this.lblFevOldValue == null) {
            final String path = EPathManager.PATH_IMAGE_SMALL.getPath();
            // The icon is loaded from the classpath as info.png under the small-image path.
            final ImageIcon helpImage = new ImageIcon(getClass().getClassLoader().getResource(path + "info.png"));
            this.lblFevOldValue = new JLabel(helpImage);
            this.pnlAnamnesis.add(this.lblFevOldValue);
            this.lblFevOldValue.setName("lblFevOldValue");
            if (NewRecertificationHelper.isCOPD_2024_02(this.controller.getDocView().getDtoDoc())) {
                // The info icon sits at x 350 in the recertification layout and at x 290
                // otherwise.
                this.lblFevOldValue.setBounds(350, 25, 25, 25);
            } else {
                this.lblFevOldValue.setBounds(290, 25, 25, 25);
            }
            this.lblFevOldValue.setVisible(false);
        }
        return this.lblFevOldValue;
    }

    /**
     * Returns the pnlOsteoporosisRisk.
     *
     * @return the pnlOsteoporosisRisk
     */
    private JPanel getPnlOsteoporosisRisk() {
        if (this.pnlOsteoporosisRisk == null) {
            // The panel is assigned before the buttons are created, so that their isMandatory
            // calls receive this container rather than null.
            this.pnlOsteoporosisRisk = new JPanel();
            if (NewRecertificationHelper.isCOPD_2024_02(this.controller.getDocView().getDtoDoc())) {
                // The radio row is at y 95 in the recertification layout and at y 75 otherwise,
                // level with its label and help icon.
                this.pnlOsteoporosisRisk.setBounds(498, 95, 150, 20);
            } else {
                this.pnlOsteoporosisRisk.setBounds(498, 75, 150, 20);
            }
            this.pnlOsteoporosisRisk.setName("pnlOsteoporosisRisk");
            this.pnlOsteoporosisRisk.setLayout(null);
            // Create the yes/no buttons and add them to the panel
            this.pnlOsteoporosisRisk.add(getRbOsteoporosisRiskDoneYes());
            this.pnlOsteoporosisRisk.add(getRbOsteoporosisRiskDoneNo());

            // The ButtonGroup makes yes and no mutually exclusive; item listeners are attached to
            // the whole group through the inherited helper.
            this.rbgEstimationOsteoporosisRiskDone = new ButtonGroup();
            this.rbgEstimationOsteoporosisRiskDone.add(this.rbOsteoporosisRiskDoneNo);
            this.rbgEstimationOsteoporosisRiskDone.add(this.rbOsteoporosisRiskDoneYes);

            addButtonGroupItemListeners(this.rbgEstimationOsteoporosisRiskDone);

            this.pnlAnamnesis.add(this.pnlOsteoporosisRisk);
        }

        return this.pnlOsteoporosisRisk;
    }

    /**
     * Returns the lblEstimationOsteoporosisRiskDone.
     *
     * @return the lblEstimationOsteoporosisRiskDone
     */
    private JLabel getLblEstimationOsteoporosisRiskDone() {
        if (this.lblEstimationOsteoporosisRiskDone == null) {
            this.lblEstimationOsteoporosisRiskDone = new JLabel();
            this.pnlAnamnesis.add(this.lblEstimationOsteoporosisRiskDone);
            this.lblEstimationOsteoporosisRiskDone.setText(getInit().getDocumentation()
                    .getValue("ESTIMATION_OSTEOPOROSIS_RISK_DONE"));

            // The label spans x 10 to 430, so the help icon at x 415 overlaps its right end.
            if (NewRecertificationHelper.isCOPD_2024_02(this.controller.getDocView().getDtoDoc())) {
                this.lblEstimationOsteoporosisRiskDone.setBounds(10, 96, 420, 21);
            } else {
                this.lblEstimationOsteoporosisRiskDone.setBounds(10, 76, 420, 21);
            }

            this.lblEstimationOsteoporosisRiskDone.setHorizontalAlignment(SwingConstants.LEFT);
        }
        return this.lblEstimationOsteoporosisRiskDone;
    }

    /**
     * Returns the lblEstimationOsteoporosisRiskHelp.
     *
     * @return the lblEstimationOsteoporosisRiskHelp
     */
    private JLabel getLblEstimationOsteoporosisRiskHelp() {
        if (this.lblEstimationOsteoporosisRiskHelp == null) {
            final String path = EPathManager.PATH_IMAGE_SMALL.getPath();
            final ImageIcon helpImage = new ImageIcon(getClass().getClassLoader().getResource(path + "info.png"));
            this.lblEstimationOsteoporosisRiskHelp = new JLabel(helpImage);
            this.pnlAnamnesis.add(this.lblEstimationOsteoporosisRiskHelp);
            if (NewRecertificationHelper.isCOPD_2024_02(this.controller.getDocView().getDtoDoc())) {
                this.lblEstimationOsteoporosisRiskHelp.setBounds(415, 94, 25, 25);
            } else {
                this.lblEstimationOsteoporosisRiskHelp.setBounds(415, 74, 25, 25);
            }

            // The tooltip text comes from the message reader rather than from the documentation
            // values, and setToolTipTimeForBigText adjusts its display time for long text.
            this.lblEstimationOsteoporosisRiskHelp.setToolTipText(this.viewinit.getMessagereader()
                    .getValue("COPD_OSTEOPOROSIS_RISK_HELP"));
            setToolTipTimeForBigText(this.lblEstimationOsteoporosisRiskHelp);
        }
        return this.lblEstimationOsteoporosisRiskHelp;
    }

    /**
     * Returns the rbOsteoporosisRiskDoneYes.
     *
     * @return the rbOsteoporosisRiskDoneYes
     */
    public JRadioButton getRbOsteoporosisRiskDoneYes() {
        if (this.rbOsteoporosisRiskDoneYes == null) {
            this.rbOsteoporosisRiskDoneYes = new JRadioButton();
            // Yes occupies x 1 to 61 and No occupies x 61 to 131, both inside the 150-pixel-wide
            // container.
            this.rbOsteoporosisRiskDoneYes.setBounds(1, 1, 60, 20);
            this.rbOsteoporosisRiskDoneYes.setName("OSTEOPOROSIS_RISK_YES");
            this.rbOsteoporosisRiskDoneYes.setText(getInit().getDocumentation().getValue("YES"));
            this.rbOsteoporosisRiskDoneYes.setOpaque(false);
            // Both buttons share the help key COPD_OSTEOPOROSIS_RISK and are marked mandatory
            // relative to their shared container.
            overrideHelp(this.rbOsteoporosisRiskDoneYes, "COPD_OSTEOPOROSIS_RISK");
            isMandatory(this.rbOsteoporosisRiskDoneYes, this.pnlOsteoporosisRisk);
        }
        return this.rbOsteoporosisRiskDoneYes;
    }

    /**
     * Returns the rbOsteoporosisRiskDoneNo.
     *
     * @return the rbOsteoporosisRiskDoneNo
     */
    public JRadioButton getRbOsteoporosisRiskDoneNo() {
        if (this.rbOsteoporosisRiskDoneNo == null) {
            this.rbOsteoporosisRiskDoneNo = new JRadioButton();
            this.rbOsteoporosisRiskDoneNo.setBounds(61, 1, 70, 20);
            this.rbOsteoporosisRiskDoneNo.setName("OSTEOPOROSIS_RISK_NO");
            this.rbOsteoporosisRiskDoneNo.setText(getInit().getDocumentation().getValue("NO"));
            this.rbOsteoporosisRiskDoneNo.setOpaque(false);
            overrideHelp(this.rbOsteoporosisRiskDoneNo, "COPD_OSTEOPOROSIS_RISK");
            isMandatory(this.rbOsteoporosisRiskDoneNo, this.pnlOsteoporosisRisk);
        }
        return this.rbOsteoporosisRiskDoneNo;
    }

    /**
     * Returns the init.
     *
     * @return the init
     */
    public ViewInitialization getInit() {
        return init;
    }

    @Override
    public Component getDefaultFocus() {
        return this.txtFev;
    }

    /**
     * Returns the txtFev.
     *
     * @return the txtFev
     */
    public JTextField getTxtFev() {
        if (this.txtFev == null) {
            this.txtFev = new JTextField();
            this.pnlAnamnesis.add(this.txtFev);
            this.txtFev.setName("txtFEV1");
            isMandatory(this.txtFev);
            // Input is constrained by a TextFormat2 document, and the controller additionally pads
            // the entered value with leading zeros.
            this.txtFev.setDocument(new TextFormat2(5, 4, true));
            overrideHelp(this.txtFev, "FEV_VALUE");
            this.pnlAnamnesis.add(getTxtFev());
            // The field is at y 44 in the recertification layout and at y 24 otherwise, to make
            // room for the longer label text.
            if (NewRecertificationHelper.isCOPD_2024_02(this.controller.getDocView().getDtoDoc())) {
                this.txtFev.setBounds(499, 44, 104, 22);
            } else {
                this.txtFev.setBounds(499, 24, 104, 22);
            }
        }
        return this.txtFev;
    }

    /**
     * Sets the txtFev.
     *
     * @param txtFev the txtFev to set
     */
    public void setTxtFev(final JTextField txtFev) {
        // Only the reference is replaced; the component already added to pnlAnamnesis stays in the
        // panel.
        this.txtFev = txtFev;
    }

    public JCheckBox getCbFEVNotPerformed() {
        if (this.cbFEVNotPerformed == null) {
            this.cbFEVNotPerformed = new JCheckBox();
            this.pnlAnamnesis.add(this.cbFEVNotPerformed);
            if (NewRecertificationHelper.isCOPD_2024_02(this.controller.getDocView().getDtoDoc())) {
                // The checkbox sits directly below the FEV1 field, at y 71 or y 51 depending on
                // the recertification check.
                this.cbFEVNotPerformed.setBounds(499, 71, 186, 20);
            } else {
                this.cbFEVNotPerformed.setBounds(499, 51, 186, 20);
            }
            this.cbFEVNotPerformed.setName("cbFEVNotPerformed");
            this.cbFEVNotPerformed.setText(getInit().getDocumentation().getValue("CHECK_NO_REALIZED"));
            isMandatory(this.cbFEVNotPerformed);
            overrideHelp(this.cbFEVNotPerformed, "FEV_VALUE");
        }
        return this.cbFEVNotPerformed;
    }

    /**
     * Sets the cbFEVNotPerformed.
     *
     * @param cbFEVNotPerformed the cbFEVNotPerformed to set
     */
    public void setCbFEVNotPerformed(final JCheckBox cbFEVNotPerformed) {
        // As with setTxtFev, the previously added checkbox remains in pnlAnamnesis.
        this.cbFEVNotPerformed = cbFEVNotPerformed;
    }

}

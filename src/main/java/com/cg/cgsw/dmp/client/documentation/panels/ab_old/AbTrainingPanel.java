/*
 * Builds a fixed-position Swing form with a recommendation text, a yes/no question on whether
 * training was recommended, and a four-option combo with its label for how training was perceived.
 * The constructor stores the controller, builds everything in initGUI, then calls addListeners.
 * The resource injection at the end of initGUI uses the names set on the components. The combo and
 * its label start plain here; AbTrainingController.checkData shows or hides them and marks the
 * combo mandatory, depending on module type.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ab_old;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

public class AbTrainingPanel extends AbstractPanelView {

    private static final long serialVersionUID = 6620585248748439199L;
    /**
     * A narrowed copy of the constructor's controller; any other controller type throws
     * ClassCastException.
     */
    private AbTrainingController controller;
    /**
     * Static and shared by all AbTrainingPanel instances; it is a separate object from the one in
     * AbTherapyPanel.
     */
    private static ViewInitialization init = new ViewInitialization();

    private JPanel pnlTraining;
    private JLabel lblRecommendation;
    private JLabel lblRecommendTraining;
    private JComboBox cbbHypoTraining;
    private JPanel pnlTrainingRecommen;
    private ButtonGroup rbgTraining;
    private JRadioButton rbbTrainingNo;
    private JRadioButton rbbTrainingYes;
    private JLabel lblTraining;

    public AbTrainingPanel(AbstractPanelController controller) {
        super(controller);
        this.controller = (AbTrainingController) controller;
        initGUI();
        addListeners(this);
    }

    private void initGUI() {
        try {
            // A preferred height of 147 matches the preferred height given to pnlTraining in the
            // vertical group below.
            this.setPreferredSize(new Dimension(704, 147));
            this.setName("this");
            // This is the swing-layout library's GroupLayout, whose groups take components through
            // add rather than addComponent.
            GroupLayout thisLayout = new GroupLayout(this);
            this.setLayout(thisLayout);
            {
                pnlTraining = new JPanel();
                pnlTraining.setBounds(0, 0, 704, 102);
                pnlTraining.setBorder(BorderFactory.createTitledBorder(null, getInit().getDocumentation().getValue("AB_LONG") + " (" + getInit().getDocumentation().getValue("AB_SHORT") + ")",
                        TitledBorder.LEADING, TitledBorder.TOP, null, getInit().getColors()[4]));
                pnlTraining.setLayout(null);
                {
                    lblTraining = new JLabel();
                    lblTraining.setText(getInit().getDocumentation().getValue("TRAINING_AB_RECOMMENDED"));
                    pnlTraining.add(getLblTraining());
                    lblTraining.setBounds(6, 41, 485, 23);
                    lblTraining.setHorizontalAlignment(SwingConstants.LEFT);
                }
                {
                    pnlTrainingRecommen = new JPanel();
                    pnlTraining.add(getPnlTrainingRecommen());
                    // The radio panel and the combo both start at x=62 and are 380 wide, so both
                    // answers line up under the left-aligned question labels at x=6.
                    pnlTrainingRecommen.setBounds(62, 68, 380, 21);
                    pnlTrainingRecommen.setLayout(null);
                    {
                        rbbTrainingYes = new JRadioButton();
                        rbbTrainingYes.setText(getInit().getDocumentation().getValue("YES"));
                        pnlTrainingRecommen.add(getRbbTrainingYes());
                        rbbTrainingYes.setBounds(0, 0, 61, 21);
                        isMandatory(rbbTrainingYes, pnlTrainingRecommen);
                        overrideHelp(rbbTrainingYes, "AB_TRAINING_RECOMMENDED");
                        rbbTrainingYes.setName("rbbTrainingYes");
                        rbbTrainingYes.setOpaque(false);
                    }
                    {
                        rbbTrainingNo = new JRadioButton();
                        rbbTrainingNo.setText(getInit().getDocumentation().getValue("NO"));
                        pnlTrainingRecommen.add(getRbbTrainingNo());
                        rbbTrainingNo.setBounds(63, 0, 91, 21);
                        isMandatory(rbbTrainingNo, pnlTrainingRecommen);
                        overrideHelp(rbbTrainingNo, "AB_TRAINING_RECOMMENDED");
                        rbbTrainingNo.setName("rbbTrainingNo");
                        rbbTrainingNo.setOpaque(false);
                    }
                    {
                        // The ButtonGroup keeps Yes and No exclusive; getSelection() stays null
                        // until one is chosen.
                        rbgTraining = new ButtonGroup();
                        rbgTraining.add(rbbTrainingNo);
                        rbgTraining.add(rbbTrainingYes);
                    }
                }
                {
                    lblRecommendTraining = new JLabel();
                    pnlTraining.add(lblRecommendTraining);
                    lblRecommendTraining.setHorizontalAlignment(SwingConstants.LEFT);
                    // The component name differs from the field name, so resource injection and
                    // any lookup by name use lblHypoTraining.
                    lblRecommendTraining.setName("lblHypoTraining");
                    lblRecommendTraining.setText(getInit().getDocumentation().getValue("TRAINING_PERCEIVED"));
                    lblRecommendTraining.setBounds(6, 94, 485, 22);
                }
                {
                    // The order fixes the indices: 0 is the YES text, 1 NO, 2 TRAINING_IMPOSSIBLE,
                    // 3 TRAINING_NO_PERCEIVED; reading the selected index relies on this.
                    ComboBoxModel cbbHypoTrainingModel = new DefaultComboBoxModel(new String[] { getInit().getDocumentation().getValue("YES"),
                        getInit().getDocumentation().getValue("NO"), getInit().getDocumentation().getValue("TRAINING_IMPOSSIBLE"),
                        getInit().getDocumentation().getValue("TRAINING_NO_PERCEIVED") });
                    cbbHypoTraining = new JComboBox();
                    pnlTraining.add(cbbHypoTraining);
                    cbbHypoTraining.setModel(cbbHypoTrainingModel);
                    cbbHypoTraining.setName("cbbHypoTrainingAB");
                    // -1 leaves the combo blank. Unlike the interval combo in the therapy form, no
                    // focus listener or mandatory marking is added here; the controller adds the
                    // marking for VD modules.
                    cbbHypoTraining.setSelectedIndex(-1);
                    cbbHypoTraining.setBounds(62, 118, 380, 23);
                }
                {
                    lblRecommendation = new JLabel();
                    pnlTraining.add(lblRecommendation);
                    lblRecommendation.setHorizontalAlignment(SwingConstants.LEFT);
                    lblRecommendation.setName("lblRecommendation");
                    lblRecommendation.setBounds(6, 16, 689, 26);
                    // The top line joins two documentation texts with a space and spans nearly the
                    // full width, 689 of 704 pixels.
                    lblRecommendation.setText(viewinit.getDocumentation().getValue("KHK_TRAINING_RECOMMENDED") + " "
                            + viewinit.getDocumentation().getValue("TRAINING_FOR_VD"));
                }
            }
            thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
                    .add(pnlTraining, 0, 147, Short.MAX_VALUE));
            thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
                    .add(pnlTraining, 0, 704, Short.MAX_VALUE));
            // Applied last so resources keyed by the names set above can override settings made
            // earlier.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
        } catch (Exception e) {
            Logger.getInstance().error(this, e);
        }
    }

    public JLabel getLblRecommendTraining() {
        return lblRecommendTraining;
    }

    public ViewInitialization getInit() {
        return init;
    }

    @Override
    public Component getDefaultFocus() {
        return rbbTrainingYes;
    }

    public JLabel getLblTraining() {
        return lblTraining;
    }

    public JPanel getPnlTrainingRecommen() {
        return pnlTrainingRecommen;
    }

    public JRadioButton getRbbTrainingYes() {
        return rbbTrainingYes;
    }

    public JRadioButton getRbbTrainingNo() {
        return rbbTrainingNo;
    }

    public ButtonGroup getRbgTraining() {
        return rbgTraining;
    }

    public JComboBox getCbbHypoTraining() {
        return cbbHypoTraining;
    }
}

/*
 * Builds the COPD therapy section of the documentation form as a titled panel with three
 * absolutely placed rows: the documentation interval, the next documentation date and a yes/no
 * briefing choice. The constructor casts its controller to CopdTherapyController, builds the
 * components in initGUI and then calls addListeners. The controller reads the interval combo box
 * and the date picker back through the two getters. The combo box, the date picker and the
 * picker's text editor each register the controller as focus listener. That is how an edited date
 * reaches the controller's focusLost and then the recall date in the DTO.
 */
package com.cg.cgsw.dmp.client.documentation.panels.copd_old;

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
import org.jdesktop.swingx.JXDatePicker;

/**
 * Copd Therapy view panel.
 */
public class CopdTherapyPanel extends AbstractPanelView {
    private static final long serialVersionUID = 6620585248748439199L;
    /**
     * Held with its concrete type because initGUI passes this field to addFocusListener on the
     * combo box, the date picker and the picker's editor.
     */
    private CopdTherapyController controller;
    /**
     * Static, so every instance of this panel shares one ViewInitialization; getInit returns it,
     * and it supplies the border title, its colour and most texts.
     */
    private static ViewInitialization init = new ViewInitialization();
    private JLabel lblBriefing;
    private JRadioButton rbbBriefingNo;
    private ButtonGroup rbgBriefing;
    private JLabel lblDocInterval;
    private JLabel lblDateForNextDoc;
    private JXDatePicker clddateForNextDocCopd;
    private JComboBox cmbDocIntervalCopd;
    private JPanel pnlBriefing;
    private JRadioButton rbbBriefingYes;
    private JPanel pnlTherapy;

    /**
     * Constructor.
     *
     * @param controller {@link CopdTherapyController}
     */
    public CopdTherapyPanel(AbstractPanelController controller) {
        super(controller);
        // Assigned before initGUI, which needs this field to register the focus listeners; the
        // cast throws ClassCastException for any other controller type.
        this.controller = (CopdTherapyController) controller;
        initGUI();
        // Called after initGUI, so the components already exist when addListeners(this) runs.
        addListeners(this);
    }

    /**
     * Initialise GUI.
     */
    private void initGUI() {
        // Any exception while building is logged and not rethrown, so the constructor still
        // returns, possibly with some components left null.
        try {
            this.setPreferredSize(new Dimension(704, 98));
            this.setName("this");
            // GroupLayout only stretches pnlTherapy over this panel; every control inside
            // pnlTherapy is placed by absolute bounds.
            GroupLayout thisLayout = new GroupLayout(this);
            this.setLayout(thisLayout);
            {
                pnlTherapy = new JPanel();
                pnlTherapy.setBounds(0, 0, 704, 102);
                // The title is the COPD_LONG text followed by the COPD_SHORT text in parentheses,
                // drawn in colour index 4 of the shared colour array.
                pnlTherapy.setBorder(BorderFactory.createTitledBorder(
                        null, getInit().getDocumentation().getValue("COPD_LONG") + " ("
                        + getInit().getDocumentation().getValue("COPD_SHORT") + ")",
                        TitledBorder.LEADING,
                        TitledBorder.TOP,
                        null, getInit().getColors()[4]));
                // With a null layout, each child shows only at the bounds it is given explicitly,
                // so every component below calls setBounds.
                pnlTherapy.setLayout(null);
                {
                    lblBriefing = new JLabel();
                    lblBriefing.setName("lblBriefingCopd");
                    pnlTherapy.add(lblBriefing);
                    // Labels span x 8 to 430 and inputs start at x 432 or 433; this briefing row
                    // sits at y 73, below the interval row at y 24 to 25 and the date row at y 47
                    // to 48.
                    lblBriefing.setBounds(8, 73, 422, 21);
                    lblBriefing.setHorizontalAlignment(SwingConstants.RIGHT);
                    lblBriefing.setText(getInit().getDocumentation().getValue("THERAPY_COPD_LETTER"));
                }
                {
                    pnlBriefing = new JPanel();
                    pnlTherapy.add(getPnlBriefing());
                    pnlBriefing.setBounds(432, 73, 234, 20);
                    pnlBriefing.setLayout(null);
                    {
                        rbbBriefingYes = new JRadioButton();
                        pnlBriefing.add(rbbBriefingYes);
                        rbbBriefingYes.setName("rbbBriefingYesCopd");
                        rbbBriefingYes.setText(getInit().getDocumentation().getValue("YES"));
                        rbbBriefingYes.setBounds(6, 0, 54, 16);
                        isMandatory(rbbBriefingYes, pnlBriefing);
                        overrideHelp(rbbBriefingYes, "BRIEFING_COPD");
                        // Not opaque, so the background of pnlBriefing shows through the button.
                        rbbBriefingYes.setOpaque(false);
                    }
                    {
                        rbbBriefingNo = new JRadioButton();
                        rbbBriefingNo.setName("rbbBriefingNoCopd");
                        rbbBriefingNo.setText(getInit().getDocumentation().getValue("NO"));
                        pnlBriefing.add(getRbbBriefingNo());
                        rbbBriefingNo.setBounds(65, 0, 76, 16);
                        isMandatory(rbbBriefingNo, pnlBriefing);
                        overrideHelp(rbbBriefingNo, "BRIEFING_COPD");
                        rbbBriefingNo.setOpaque(false);
                    }
                    // Grouping the two buttons makes Yes and No mutually exclusive, and the group
                    // starts with neither selected.
                    rbgBriefing = new ButtonGroup();
                    rbgBriefing.add(rbbBriefingNo);
                    rbgBriefing.add(rbbBriefingYes);
                }
                {
                    // These two entries are read through viewinit rather than the static init, and
                    // their order fixes the index that the controller's suggestDate passes on: 0
                    // for ANY_QUARTER, 1 for ANY_TWO_QUARTER.
                    ComboBoxModel cmbDocIntervalModel =
                            new DefaultComboBoxModel(
                                    new String[]{viewinit.getDocumentation().getValue("ANY_QUARTER"),
                                            viewinit.getDocumentation().getValue("ANY_TWO_QUARTER")});
                    cmbDocIntervalCopd = new JComboBox();
                    pnlTherapy.add(cmbDocIntervalCopd);
                    cmbDocIntervalCopd.setModel(cmbDocIntervalModel);
                    // Index -1 leaves the combo box empty, so no interval is preselected and
                    // getSelectedIndex returns -1 until the user picks one.
                    cmbDocIntervalCopd.setSelectedIndex(-1);
                    cmbDocIntervalCopd.setName("cmbDocIntervalCopd");
                    cmbDocIntervalCopd.setBounds(433, 25, 234, 21);
                    cmbDocIntervalCopd.addFocusListener(controller);
                    overrideHelp(cmbDocIntervalCopd, "MANDATORY_ONE_SELECTION");
                    isMandatory(cmbDocIntervalCopd);
                }
                {
                    clddateForNextDocCopd = new JXDatePicker();
                    pnlTherapy.add(clddateForNextDocCopd);
                    clddateForNextDocCopd.setName("clddateForNextDocCopd");
                    clddateForNextDocCopd.setBounds(433, 48, 234, 21);
                    clddateForNextDocCopd.addFocusListener(controller);
                    // The controller also listens on the picker's editor because its focusLost
                    // reacts only to that editor; focus events from the picker itself go to the
                    // superclass handler.
                    clddateForNextDocCopd.getEditor().addFocusListener(controller);
                    clddateForNextDocCopd.getEditor().setName("clddateForNextDocCopdEditor");
                    overrideHelp(clddateForNextDocCopd, "MANDATORY");
                    setStyle(clddateForNextDocCopd);
                }
                {
                    lblDateForNextDoc = new JLabel();
                    pnlTherapy.add(lblDateForNextDoc);
                    lblDateForNextDoc.setHorizontalAlignment(SwingConstants.RIGHT);
                    lblDateForNextDoc.setName("lblDateForNextDoc");
                    lblDateForNextDoc.setBounds(8, 47, 422, 21);
                    // Unlike the texts above, this one comes from the label reader of viewinit,
                    // with a colon appended.
                    lblDateForNextDoc.setText(viewinit.getLabelreader().getValue(
                            "DOC_NEXT_DATE") + ":");
                }
                {
                    lblDocInterval = new JLabel();
                    pnlTherapy.add(lblDocInterval);
                    lblDocInterval.setHorizontalAlignment(SwingConstants.RIGHT);
                    lblDocInterval.setName("lblDocInterval");
                    lblDocInterval.setBounds(8, 24, 422, 21);
                    lblDocInterval.setText(viewinit.getLabelreader().getValue(
                            "DOC_INTERVALL") + ":");
                }
            }
            // Vertically the minimum is 0, the preferred size 103 and the maximum Short.MAX_VALUE,
            // so pnlTherapy grows with this panel, and its 102-pixel setBounds height is replaced
            // by the layout.
            thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().add(pnlTherapy,
                    0, 103, Short.MAX_VALUE));
            thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().add(pnlTherapy,
                    0, 704, Short.MAX_VALUE));
            // Injects resources from this class's resource map into the components by the names
            // given with setName; properties found there override the values set above.
            Application.getInstance().getContext().getResourceMap(
                    this.getClass()).injectComponents(this);
        } catch (Exception e) {
            Logger.getInstance().error(this, e);
        }
    }

    /**
     * Getter for {@link JXDatePicker} that holds date of next copd documentation.
     *
     * @return {@link JXDatePicker}
     */
    public JXDatePicker getClddateForNextDocCopd() {
        return clddateForNextDocCopd;
    }

    /**
     * Getter for intervall {@link JComboBox}.
     *
     * @return {@link JComboBox}
     */
    public JComboBox getCmbDocIntervalCopd() {
        return cmbDocIntervalCopd;
    }

    /**
     * Static instance of {@link ViewInitialization}.
     *
     * @return {@link ViewInitialization}
     */
    public ViewInitialization getInit() {
        return init;
    }


    @Override
    public Component getDefaultFocus() {
        // The Yes briefing button receives the focus first.
        return rbbBriefingYes;
    }

    /**
     * Getter for {@link JPanel} that holds briefing {@link JRadioButton}s.
     *
     * @return {@link JPanel}
     */
    public JPanel getPnlBriefing() {
        return pnlBriefing;
    }

    /**
     * Getter for rbbBriefingNo.
     *
     * @return {@link JRadioButton}
     */
    public JRadioButton getRbbBriefingNo() {
        return rbbBriefingNo;
    }

    /**
     * Getter for {@link ButtonGroup} that holds briefing {@link JRadioButton}s.
     *
     * @return {@link ButtonGroup}
     */
    public ButtonGroup getRbgBriefing() {
        // Exposes the group so that callers can read which briefing button is selected.
        return rbgBriefing;
    }
}

/*
 * Builds the asthma (AB) anamnesis form: a titled box holding a symptom frequency combo box, a
 * peak flow text field and a "not realized" checkbox that AbAnamnesisController uses to switch the
 * peak flow field off. Controls are placed by absolute bounds inside pnlAnamnesis, which a
 * GroupLayout stretches over this view. The names set on the controls key the resource injection
 * at the end of initGUI, and the getters let the controller read and change each control.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ab_old;

import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.api.IResourceReader;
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
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.layout.GroupLayout;

public class AbAnamnesisPanel extends AbstractPanelView {

    private static final long serialVersionUID = 6620585248748439199L;
    /**
     * Must be assigned before initGUI runs, because initGUI registers this field, not the
     * constructor argument, as the checkbox's action listener.
     */
    private AbAnamnesisController controller;
    /**
     * One ViewInitialization shared by every AbAnamnesisPanel, supplying the resource texts and
     * the colour table used for the border title.
     */
    private static ViewInitialization init = new ViewInitialization();
    private JLabel lblAsthmaSymptom;
    private JTextField txtPeakFlow;
    private JComboBox cbbAsthmaSymptom;
    private JCheckBox cbbPeakFlowNotCheck;
    private JLabel lblPeakFlowValue;
    private JPanel pnlAnamnesis;

    public AbAnamnesisPanel(AbstractPanelController controller) {
        super(controller);
        // Throws ClassCastException unless the controller is an AbAnamnesisController.
        this.controller = (AbAnamnesisController) controller;
        initGUI();
        addListeners(this);
    }

    private void initGUI() {
        IResourceReader resourceReader = getInit().getDocumentation();
        // Any exception while building is only logged, so a failure part way leaves the panel with
        // just the controls created up to that point.
        try {
            setPreferredSize(new Dimension(704, 91));
            setName("this");
            GroupLayout thisLayout = new GroupLayout(this);
            setLayout(thisLayout);
            pnlAnamnesis = new JPanel();
            // pnlAnamnesis uses a null layout, so every child needs explicit bounds: labels start
            // at x 4 and are 333 wide, ending at x 337, where the inputs begin.
            pnlAnamnesis.setBounds(0, 0, 704, 102);
            // The title is the long name followed by the short name in parentheses, drawn in entry
            // 4 of the shared colour table.
            pnlAnamnesis.setBorder(BorderFactory.createTitledBorder(null, resourceReader.getValue("AB_LONG") + " (" + resourceReader.getValue("AB_SHORT") + ")", TitledBorder.LEADING, TitledBorder.TOP, null, getInit().getColors()[4]));
            pnlAnamnesis.setLayout(null);
            {
                lblPeakFlowValue = new JLabel();
                lblPeakFlowValue.setText(resourceReader.getValue("PEAK_FLOW") + " (" + resourceReader.getValue("LITER_TIME") + ")");
                pnlAnamnesis.add(getLblPeakFlowValue());
                lblPeakFlowValue.setBounds(4, 39, 333, 22);
                lblPeakFlowValue.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            {
                lblAsthmaSymptom = new JLabel();
                lblAsthmaSymptom.setText(resourceReader.getValue("ASTHMA_SYMPTOM"));
                pnlAnamnesis.add(getLblAsthmaSymptom());
                lblAsthmaSymptom.setBounds(4, 18, 333, 22);
                lblAsthmaSymptom.setHorizontalAlignment(SwingConstants.RIGHT);
            }

            {
                cbbPeakFlowNotCheck = new JCheckBox();
                pnlAnamnesis.add(getCbbPeakFlowNotCheck());
                cbbPeakFlowNotCheck.setText(resourceReader.getValue("CHECK_NO_REALIZED"));
                cbbPeakFlowNotCheck.setBounds(21, 64, 335, 22);
                cbbPeakFlowNotCheck.setHideActionText(true);
                cbbPeakFlowNotCheck.setHorizontalAlignment(SwingConstants.RIGHT);
                // Text sits left of the box and is right aligned, so it lines up with the
                // right-aligned labels above.
                cbbPeakFlowNotCheck.setHorizontalTextPosition(SwingConstants.LEFT);
                cbbPeakFlowNotCheck.setName("cbbPeakFlowNotCheck");
                isMandatory(cbbPeakFlowNotCheck);
                overrideHelp(cbbPeakFlowNotCheck, "AB_PEAKFLOW");
                // This string must match the one AbAnamnesisController.actionPerformed compares
                // against, otherwise ticking the box no longer re-evaluates the peak flow field.
                cbbPeakFlowNotCheck.setActionCommand("cbbPeakFlowNotCheck");
                cbbPeakFlowNotCheck.addActionListener(controller);
            }
            {
                String[] selections = new String[]{resourceReader.getValue("MORE_THAN_2_A_WEEK"), resourceReader.getValue("LESS_THAN_TWICE_A_WEEK"), resourceReader.getValue("NONE")};
                ComboBoxModel cbbAsthmaSymptomModel = new DefaultComboBoxModel<>(selections);
                cbbAsthmaSymptom = new JComboBox<>();
                pnlAnamnesis.add(getCbbAsthmaSymptom());
                cbbAsthmaSymptom.setModel(cbbAsthmaSymptomModel);
                // Index -1 leaves no option selected, so the user has to pick an answer
                // explicitly.
                cbbAsthmaSymptom.setSelectedIndex(-1);
                cbbAsthmaSymptom.setBounds(337, 14, 294, 23);
                cbbAsthmaSymptom.setName("cbbAsthmaSymptom");
                isMandatory(cbbAsthmaSymptom);
                overrideHelp(cbbAsthmaSymptom, "AB_SYMTOMES");
            }
            {
                txtPeakFlow = new JTextField();
                pnlAnamnesis.add(getTxtPeakFlow());
                txtPeakFlow.setBounds(337, 41, 294, 23);
                txtPeakFlow.setName("txtPeakFlow");
                isMandatory(txtPeakFlow);
                overrideHelp(txtPeakFlow, "AB_PEAKFLOW");
                // Installing a TextFormat2 document constructed with 3 replaces the default
                // document, so that class's input rules govern this field.
                txtPeakFlow.setDocument(new TextFormat2(3));
            }
            // The GroupLayout places only pnlAnamnesis, with preferred height 91 and width 704
            // matching setPreferredSize, and lets it grow up to Short.MAX_VALUE.
            thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().add(pnlAnamnesis, 0, 91, Short.MAX_VALUE));
            thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().add(pnlAnamnesis, 0, 704, Short.MAX_VALUE));

            ResourceMap resourceMap;
            Application application;
            application = Application.getInstance();
            ApplicationContext context = application.getContext();
            resourceMap = context.getResourceMap(getClass());
            // injectComponents matches resources to components by name, which is why the panel
            // ("this") and the controls are named above.
            resourceMap.injectComponents(this);
        } catch (Exception e) {
            Logger.getInstance().error(this, e);
        }
    }

    public ViewInitialization getInit() {
        return init;
    }

    @Override
    public Component getDefaultFocus() {
        // Initial focus goes to the symptom combo box, the topmost input.
        return cbbAsthmaSymptom;
    }

    public JLabel getLblAsthmaSymptom() {
        return lblAsthmaSymptom;
    }

    public JLabel getLblPeakFlowValue() {
        return lblPeakFlowValue;
    }

    public JCheckBox getCbbPeakFlowNotCheck() {
        return cbbPeakFlowNotCheck;
    }

    public JComboBox getCbbAsthmaSymptom() {
        return cbbAsthmaSymptom;
    }

    public JTextField getTxtPeakFlow() {
        return txtPeakFlow;
    }
}

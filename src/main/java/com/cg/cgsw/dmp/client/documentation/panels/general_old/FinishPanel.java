/*
 * Builds the Swing view of the closing step. A titled inner panel with absolute positions holds
 * the signature date picker, an overall status label with an icon label, and a read-only text pane
 * for the module states. The FinishController that creates this panel reads the picker and the
 * text pane through the getters, and it fills the pane in setModulInfo.
 */
package com.cg.cgsw.dmp.client.documentation.panels.general_old;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.client.utlis.DmpDatePicker;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Finish panel of the documentation with the signature date and the module states
 *
 */
public class FinishPanel extends AbstractPanelView {

    private static final long serialVersionUID = 6620585248748439199L;
    private JPanel pnlFinish;

    private JLabel lblSignaturDate;

    private JPanel pnlModulInfo;

    private JTextPane txtModulState;

    private JLabel lblDocStatusIcon;

    private JXDatePicker cldSignaturDate;

    private JLabel lblDocStatus;

    /**
     * This field is typed as FinishController so initGUI can call setModulInfo without a further
     * cast.
     */
    private FinishController controller;

    /**
     * Constructor
     *
     * @param controller the Controller
     */
    public FinishPanel(AbstractPanelController controller) {
        super(controller);
        // Any controller that is not a FinishController fails here with a ClassCastException,
        // before any component is built.
        this.controller = (FinishController) controller;

        // initGUI runs first, so every component already exists when addListeners is called.
        initGUI();
        addListeners(this);
    }

    private void initGUI() {
        try {
            this.setPreferredSize(new Dimension(704, 300));
            this.setName("this");
            // With a null layout, every child is placed by setBounds. pnlFinish fills the full
            // width of 704 and 267 of the 300 preferred pixels.
            this.setLayout(null);
            {
                pnlFinish = new JPanel();
                this.add(pnlFinish);
                pnlFinish.setBounds(0, 0, 704, 267);
                pnlFinish.setBackground(colors[2]);
                pnlFinish.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader()
                        .getValue("FINISH"), TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
                pnlFinish.setLayout(null);
                {
                    lblDocStatus = new JLabel();
                    pnlFinish.add(lblDocStatus);
                    lblDocStatus.setBounds(17, 95, 232, 21);
                    lblDocStatus.setName("lblDocStatus");
                    lblDocStatus.setText("Gesamtstatus der Dokumentation: ");
                }
                {
                    lblSignaturDate = new JLabel();
                    pnlFinish.add(lblSignaturDate);
                    lblSignaturDate.setBounds(197, 31, 239, 23);
                    lblSignaturDate.setName("lblSignaturDate");
                    lblSignaturDate.setText(viewinit.getLabelreader().getValue("SIGNATURE_DATE"));
                    lblSignaturDate.setHorizontalAlignment(SwingConstants.RIGHT);
                }
                {
                    // DmpDatePicker is stored in a JXDatePicker field. FinishController compares
                    // event sources against this picker and against its editor.
                    cldSignaturDate = new DmpDatePicker();
                    cldSignaturDate.setName("SIGNATURDATE");
                    pnlFinish.add(getCldSignaturDate());
                    cldSignaturDate.setBounds(439, 31, 239, 23);

                    // The editor gets its own name because FinishController.focusLost reacts to
                    // focus loss on the editor, not on the picker.
                    cldSignaturDate.getEditor().setName("cldSignaturDateEditor");
                    overrideHelp(cldSignaturDate.getEditor(), cldSignaturDate.getName());
                    isMandatory(cldSignaturDate);
                    setStyle(cldSignaturDate);
                }

                {
                    lblDocStatusIcon = new JLabel();
                    pnlFinish.add(getLblDocStatusIcon());
                    lblDocStatusIcon.setBounds(249, 89, 35, 30);
                }
                {
                    pnlModulInfo = new JPanel();

                    // An X_AXIS BoxLayout lets the single text pane stretch across the bevelled
                    // box.
                    BoxLayout pnlModulInfoLayout = new BoxLayout(pnlModulInfo, javax.swing.BoxLayout.X_AXIS);
                    pnlModulInfo.setLayout(pnlModulInfoLayout);
                    txtModulState = new JTextPane();
                    pnlFinish.add(pnlModulInfo);

                    pnlModulInfo.setBounds(34, 132, 644, 102);
                    pnlModulInfo.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
                    pnlModulInfo.setOpaque(false);

                    pnlModulInfo.add(txtModulState);
                    txtModulState.setName("txtModulState");
                    // txtModulState is already created at this point, but the controller's panel
                    // field is not yet assigned, so this call returns at the null guard of
                    // setModulInfo.
                    controller.setModulInfo();
                    txtModulState.setOpaque(false);
                    txtModulState.setEditable(false);

                    txtModulState.setPreferredSize(new Dimension(634, 80));

                }
            }
            // The resource injection of the application framework matches resources to components
            // by the names set above, so renaming a component changes which resources it gets.
            Application.getInstance().getContext()
                    .getResourceMap(getClass()).injectComponents(this);

        } catch (Exception e) {
            // Any exception during the build is only logged, which can leave the panel partly
            // built.
            Logger.getInstance().error(this, e);
        }

    }

    public JLabel getLblSignaturDate() {
        return lblSignaturDate;
    }

    public JLabel getLblDocStatus() {
        return lblDocStatus;
    }

    /**
     * Only the field is replaced; the label already added to pnlFinish stays on screen.
     */
    public void setLblDocStatus(JLabel lblDocStatus) {
        this.lblDocStatus = lblDocStatus;
    }

    public JXDatePicker getCldSignaturDate() {
        return cldSignaturDate;
    }

    public JLabel getLblDocStatusIcon() {
        return lblDocStatusIcon;
    }

    @Override
    public Component getDefaultFocus() {
        return cldSignaturDate;
    }

    public JTextPane getTxtModulState() {
        return txtModulState;
    }

    public void setTxtModulState(JTextArea txtModulState) {
    }

    /**
     * The Boolean constructor has an empty body, so the returned instance has no components and no
     * controller, and its getters return null.
     */
    public static Object getGUIBuilderInstance() {
        return new FinishPanel(Boolean.FALSE);
    }

    public FinishPanel(Boolean initGUI) {
    }

}

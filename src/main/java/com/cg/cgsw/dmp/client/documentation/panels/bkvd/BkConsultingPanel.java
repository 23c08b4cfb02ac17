/*
 * Builds the Swing form for a consulting section: a yes/no training question, a group of
 * tumor-therapy checkboxes, and body height and weight fields, all placed at absolute coordinates
 * inside one titled panel. The constructor stores the controller, builds every component, and only
 * then registers listeners on the finished view. The result of
 * NewRecertificationHelper.isBK_2024_04 for the controller's document decides which second therapy
 * checkbox is created, and which unit and input format the height field uses. Public getters hand
 * the components to callers, and the getter for whichever therapy checkbox was not built returns
 * null.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bkvd;

import com.cg.cgsw.client.controls.TextFormat;
import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.JXMonthView;

public class BkConsultingPanel extends AbstractPanelView {

    private static final long serialVersionUID = 8494950155185758289L;
    private JPanel           pnlConsulting;
    /**
     * Typed reference to the same controller passed to the superclass, kept so the layout code can
     * reach the document through getDocView().getDtoDoc().
     */
    private BkConsultingController controller;
    private JLabel           lblTraining;
    private JPanel           pnlTraining;
    private ButtonGroup      rbgTraining;
    private JRadioButton     rbbTrainingNo;
    private JRadioButton     rbbTrainingYes;

    private JPanel           pnlTumorTherapy;
    private JLabel           lblTumorTherapy;
    private JCheckBox        cbbTherapyAnthrazykline;

    private JCheckBox        cbbTherapyTrastuzumab;

    /**
     * Created only when the document satisfies isBK_2024_04. It takes the place of
     * cbbTherapyTrastuzumab, so exactly one of the two fields is non-null once the panel is built.
     */
    private JCheckBox        cbbHer2Substances;
    private JCheckBox        cbbTherapyLeftThoracicIrradiation;

    private JCheckBox        cbbTherapyUnknown;

    private JCheckBox        cbbTherapyNo;
    
    private JLabel           lblBodyHeight;
    private JTextField       txtBodyHeight;
    private JLabel           lblBodyWeight;
    private JTextField       txtBodyWeight;

    public BkConsultingPanel(AbstractPanelController controller) {
        super(controller);

        // The cast throws ClassCastException for any other controller type. It must happen before
        // initGUI, because the tumor-therapy and height builders read the document through this
        // field.
        this.controller = (BkConsultingController) controller;
        initGUI();
        // Listeners are added after initGUI so that every component they attach to already exists.
        addListeners(this);
    }

    private void initGUI() {
        try {
            // The preferred height of 305 matches pnlConsulting, while setSize uses 405, so the
            // initial size and the size a parent layout asks for differ.
            setPreferredSize(new Dimension(704, 305));
            setSize(704, 405);
            // A null layout means every child relies on its setBounds call, and nothing resizes
            // when the panel does.
            setLayout(null);

            IResourceReader rr = viewinit.getDocumentation();

            this.setName("this");

            {
                pnlConsulting = new JPanel();
                this.add(pnlConsulting);
                pnlConsulting.setBounds(0, 0, 703, 305);
                // The border title comes from the documentation resource reader and is colored
                // with palette entry 4 from the inherited colors array.
                pnlConsulting.setBorder(BorderFactory.createTitledBorder(null, rr.getValue("BK_CONSULTING"), TitledBorder.LEADING, TitledBorder.TOP,
                        null, colors[4]));
                pnlConsulting.setOpaque(false);
                pnlConsulting.setLayout(null);
                pnlConsulting.setName("pnlConsulting");
            }
            
            // pnlConsulting must exist before these calls, since each builder adds its components
            // to it.
            addPnlRecommendationTraining();
            addPnlTumorTherapy();
            addPnlHeight();
            addPnlWeight();

            // Runs after all components are created and named, because the application framework's
            // ResourceMap matches resources to components by their setName values.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);

        } catch (Exception e) {
            Logger.getInstance().error(this, e);
        }
    }

    /**
     * Colors a month view with palette entries 2 and 3, using entry 3 for both the month header
     * and the selection.
     */
    private void setStyle(JXMonthView monthView) {
        monthView.setBackground(colors[2]);
        monthView.setMonthStringBackground(colors[3]);
        monthView.setSelectionBackground(colors[3]);
    }

    private void addPnlRecommendationTraining() {
        {
            lblTraining = new JLabel();
            pnlConsulting.add(lblTraining);
            lblTraining.setText(viewinit.getDocumentation().getValue("BK_TRAINING"));
            lblTraining.setBounds(6, 25, 682, 24);
        }
        {
            pnlTraining = new JPanel();
            pnlConsulting.add(pnlTraining);
            pnlTraining.setBounds(6, 45, 682, 26);
            pnlTraining.setLayout(null);
            {
                rbbTrainingYes = new JRadioButton();
                rbbTrainingYes.setText(viewinit.getDocumentation().getValue("YES"));
                pnlTraining.add(rbbTrainingYes);
                rbbTrainingYes.setBounds(0, 3, 78, 21);
                rbbTrainingYes.setName("rbbTrainingYes");
                rbbTrainingYes.setOpaque(false);
                // Both radio buttons share one help key, so the help shown is the same whichever
                // answer has focus.
                overrideHelp(rbbTrainingYes, "BK_HELP_SPORTS_RECOMMENDATION");
            }
            {
                rbbTrainingNo = new JRadioButton();
                rbbTrainingNo.setText(viewinit.getDocumentation().getValue("NO"));
                pnlTraining.add(rbbTrainingNo);
                rbbTrainingNo.setBounds(80, 3, 86, 21);
                rbbTrainingNo.setName("rbbTrainingNo");
                rbbTrainingNo.setOpaque(false);
                overrideHelp(rbbTrainingNo, "BK_HELP_SPORTS_RECOMMENDATION");                
            }
            {
                // The ButtonGroup makes Yes and No mutually exclusive. Before the user clicks,
                // neither button is selected.
                rbgTraining = new ButtonGroup();
                rbgTraining.add(rbbTrainingYes);
                rbgTraining.add(rbbTrainingNo);
                addButtonGroupItemListeners(rbgTraining);
            }
            // Each button is registered against pnlTraining, the container they share, as a
            // mandatory field.
            isMandatory(rbbTrainingYes, pnlTraining);
            isMandatory(rbbTrainingNo, pnlTraining);
        }
    }

    private void addPnlTumorTherapy() {
        {
            lblTumorTherapy = new JLabel();
            pnlConsulting.add(lblTumorTherapy);
            lblTumorTherapy.setText(viewinit.getDocumentation().getValue("BK_OTHER_TUMORTHERAPY"));
            lblTumorTherapy.setBounds(6, 80, 692, 24);
        }
        {
            pnlTumorTherapy = new JPanel();
            pnlConsulting.add(pnlTumorTherapy);
            // The checkbox panel starts at x=398 on the same row as the label, which spans 692 px
            // from x=6. The two overlap, so the label text has to be short enough to end before
            // the checkboxes.
            pnlTumorTherapy.setBounds(398, 80, 290, 116);
            pnlTumorTherapy.setLayout(null);
            {
                cbbTherapyAnthrazykline = new JCheckBox();
                pnlTumorTherapy.add(cbbTherapyAnthrazykline);
                cbbTherapyAnthrazykline.setText(viewinit.getDocumentation().getValue("BK_OTHER_TUMORTHERAPY_ANTHRAZYKLINE"));
                // Checkboxes are stacked every 23 px (y = 0, 23, 46, 69, 92). The last row ends at
                // 92 + 21 = 113, which fits inside the panel height of 116.
                cbbTherapyAnthrazykline.setBounds(0, 0, 277, 21);
                cbbTherapyAnthrazykline.setOpaque(false);
                cbbTherapyAnthrazykline.setName("cbbTherapyAnthrazykline");
                overrideHelp(cbbTherapyAnthrazykline, "BK_HELP_TUMOR_THERAPY");                
            }
            // The second slot (y=23) holds either the Trastuzumab box or the anti-HER2 box, chosen
            // by the document's recertification check. Both use the same bounds, so the layout is
            // identical either way.
            if(!NewRecertificationHelper.isBK_2024_04(controller.getDocView().getDtoDoc())) {
                {
                    cbbTherapyTrastuzumab = new JCheckBox();
                    pnlTumorTherapy.add(cbbTherapyTrastuzumab);
                    cbbTherapyTrastuzumab.setText(viewinit.getDocumentation().getValue("BK_OTHER_TUMORTHERAPY_TRASTUZUMAB"));
                    cbbTherapyTrastuzumab.setBounds(0, 23, 277, 21);
                    cbbTherapyTrastuzumab.setOpaque(false);
                    cbbTherapyTrastuzumab.setName("cbbTherapyTrastuzumab");
                    overrideHelp(cbbTherapyTrastuzumab, "BK_HELP_TUMOR_THERAPY");
                }                
            } else {
                {
                    cbbHer2Substances = new JCheckBox();
                    pnlTumorTherapy.add(cbbHer2Substances);
                    cbbHer2Substances.setText(viewinit.getDocumentation().getValue("BK_OTHER_ANTI_HER2"));
                    cbbHer2Substances.setBounds(0, 23, 277, 21);
                    cbbHer2Substances.setOpaque(false);
                    cbbHer2Substances.setName("cbbHer2Substances");
                    overrideHelp(cbbHer2Substances, "BK_HELP_TUMOR_THERAPY");
                }
            }
            {
                cbbTherapyLeftThoracicIrradiation = new JCheckBox();
                pnlTumorTherapy.add(cbbTherapyLeftThoracicIrradiation);
                cbbTherapyLeftThoracicIrradiation.setText(viewinit.getDocumentation().getValue(
                        "BK_OTHER_TUMORTHERAPY_LEFT_THORACIC_IRRADIATION"));
                cbbTherapyLeftThoracicIrradiation.setBounds(0, 46, 277, 21);
                cbbTherapyLeftThoracicIrradiation.setOpaque(false);
                cbbTherapyLeftThoracicIrradiation.setName("cbbTherapyLeftThoracicIrradiation");
                overrideHelp(cbbTherapyLeftThoracicIrradiation, "BK_HELP_TUMOR_THERAPY");                
            }
            {
                cbbTherapyUnknown = new JCheckBox();
                pnlTumorTherapy.add(cbbTherapyUnknown);
                cbbTherapyUnknown.setText(viewinit.getDocumentation().getValue("BK_OTHER_TUMORTHERAPY_UNKNOWN"));
                cbbTherapyUnknown.setBounds(0, 69, 277, 21);
                cbbTherapyUnknown.setOpaque(false);
                cbbTherapyUnknown.setName("cbbTherapyUnknown");
                overrideHelp(cbbTherapyUnknown, "BK_HELP_TUMOR_THERAPY");
            }
            {
                cbbTherapyNo = new JCheckBox();
                pnlTumorTherapy.add(cbbTherapyNo);
                cbbTherapyNo.setText(viewinit.getDocumentation().getValue("BK_OTHER_TUMORTHERAPY_NO"));
                cbbTherapyNo.setBounds(0, 92, 277, 21);
                cbbTherapyNo.setOpaque(false);
                cbbTherapyNo.setName("cbbTherapyNo");
                overrideHelp(cbbTherapyNo, "BK_HELP_TUMOR_THERAPY");
            }
            // Every checkbox built above is registered as mandatory with pnlTumorTherapy as the
            // container.
            isMandatory(cbbTherapyAnthrazykline, pnlTumorTherapy);
            // This repeats the condition used when the checkboxes were created. The two checks
            // must stay identical, or isMandatory would receive the null field of the checkbox
            // that was never built.
            if(!NewRecertificationHelper.isBK_2024_04(controller.getDocView().getDtoDoc())) {
                isMandatory(cbbTherapyTrastuzumab, pnlTumorTherapy);
            } else {
                isMandatory(cbbHer2Substances, pnlTumorTherapy);
            }
            isMandatory(cbbTherapyLeftThoracicIrradiation, pnlTumorTherapy);
            isMandatory(cbbTherapyUnknown, pnlTumorTherapy);
            isMandatory(cbbTherapyNo, pnlTumorTherapy);
        }
    }
    
    private void addPnlHeight() {
        { 
            lblBodyHeight = new JLabel();
            pnlConsulting.add(lblBodyHeight);
            lblBodyHeight.setBounds(10, 205, 121, 21);
            lblBodyHeight.setOpaque(false);
            lblBodyHeight.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            // The unit shown must agree with the document format chosen for txtBodyHeight below:
            // (cm) goes with TextFormat2, and (m) goes with the TextFormat variant.
            if(!NewRecertificationHelper.isBK_2024_04(controller.getDocView().getDtoDoc())) {
                // The label text is built from the label reader rather than the documentation
                // reader used for the checkbox texts.
                lblBodyHeight.setText(viewinit.getLabelreader().getValue("BODY_HEIGHT") + "(cm)");
            } else {
                lblBodyHeight.setText(viewinit.getLabelreader().getValue("BODY_HEIGHT") + "(m)");                
            }
        }  
        {
            txtBodyHeight = new JTextField();
            pnlConsulting.add(txtBodyHeight);
            txtBodyHeight.setBounds(150, 205, 145, 21);
            txtBodyHeight.setName("txtBodyHeight");
            overrideHelp(txtBodyHeight, "BODY_HEIGHT");
            // The document is swapped through the same isBK_2024_04 check as the label, so what
            // the field accepts follows the unit shown beside it.
            if(!NewRecertificationHelper.isBK_2024_04(controller.getDocView().getDtoDoc())) {
                txtBodyHeight.setDocument(new TextFormat2(3));                
            } else {
                txtBodyHeight.setDocument(new TextFormat(4, 2, true, true));  
            }
            // This overload takes no container argument, unlike the button and checkbox
            // registrations above.
            isMandatory(txtBodyHeight);
        } 
    }
    

    private void addPnlWeight() {
        {
            lblBodyWeight = new JLabel();
            pnlConsulting.add(lblBodyWeight);
            lblBodyWeight.setOpaque(false);
            lblBodyWeight.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            lblBodyWeight.setBounds(10, 240, 121, 21);
            // Weight always uses kg and the TextFormat2(3) document, whatever the document
            // version, so it does not branch like height does.
            lblBodyWeight.setText(viewinit.getLabelreader().getValue("BODY_WEIGHT") + "(kg)");
        }
        {
            txtBodyWeight = new JTextField();
            pnlConsulting.add(txtBodyWeight);
            txtBodyWeight.setBounds(150, 240, 145, 21);
            txtBodyWeight.setName("txtBodyWeight");
            overrideHelp(txtBodyWeight, "BODY_WEIGHT");            
            txtBodyWeight.setDocument(new TextFormat2(3));
            isMandatory(txtBodyWeight);
        }

    }
    
    @Override
    public Component getDefaultFocus() {
        return rbbTrainingYes;
    }
    
    public JRadioButton getRbbTrainingNo() {
        return rbbTrainingNo;
    }

    public JRadioButton getRbbTrainingYes() {
        return rbbTrainingYes;
    }
    
    public JCheckBox getCbbTherapyAnthrazykline() {
        return cbbTherapyAnthrazykline;
    }

    /**
     * Returns null when the document satisfies isBK_2024_04, because then only cbbHer2Substances
     * is created.
     */
    public JCheckBox getCbbTherapyTrastuzumab() {
        return cbbTherapyTrastuzumab;
    }

    /**
     * Returns null when the document does not satisfy isBK_2024_04, because then
     * cbbTherapyTrastuzumab is created instead.
     */
    public JCheckBox getCbbHer2Substances() {
        return cbbHer2Substances;
    }

    public JCheckBox getCbbTherapyLeftThoracicIrradiation() {
        return cbbTherapyLeftThoracicIrradiation;
    }

    public JCheckBox getCbbTherapyUnknown() {
        return cbbTherapyUnknown;
    }

    public JCheckBox getCbbTherapyNo() {
        return cbbTherapyNo;
    }

    /**
     * The text is held in TextFormat2 or TextFormat depending on the document version, so callers
     * must read it in cm or m to match.
     */
    public JTextField getTxtBodyHeight() {
        return txtBodyHeight;
    }
}

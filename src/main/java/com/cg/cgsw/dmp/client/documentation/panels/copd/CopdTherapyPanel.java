/*
 * Builds the Swing form for COPD therapy documentation. It holds a documentation-interval combo, a
 * hidden next-date picker, yes/no radio pairs for briefing, giving up tobacco, tobacco program and
 * body training, and a three-choice tobacco-program participation combo. The constructor stores
 * the controller and then runs initGUI, which places every control by absolute bounds inside one
 * titled panel that GroupLayout stretches over the whole view. Each control is made lazily by its
 * getter on first call and cached in a field, so later getter calls return the same instance.
 * Whether the document is a COPD 2024_02 recertification decides if the briefing row is added and
 * shifts the recommendation rows upward.
 */
package com.cg.cgsw.dmp.client.documentation.panels.copd;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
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
 * View for the COPD therapy section; the paired controller gets focus events from the interval
 * combo and date picker, and each radio group gets item listeners through the inherited
 * addButtonGroupItemListeners.
 */
public class CopdTherapyPanel extends AbstractPanelView
{
    private static final long serialVersionUID = 6620585248748439199L;

    private CopdTherapyController controller;
    /**
     * Static, so every instance of this panel shares one ViewInitialization; getInit returns it
     * for text lookups and the title border color.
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
    private JLabel lblRecommendationGiveUpTobacco;
    private JRadioButton rbbRecommendationGiveUpTobaccoNo;
    private JRadioButton rbbRecommendationGiveUpTobaccoYes;
    private ButtonGroup rbgRecommendationGiveUpTobacco;
    private JPanel pnlRecommendationGiveUpTobacco;
    private JLabel lblRecommendationTobaccoProgram;
    private JRadioButton rbbRecommendationTobaccoProgramNo;
    private JRadioButton rbbRecommendationTobaccoProgramYes;
    private ButtonGroup rbgRecommendationTobaccoProgram;
    private JPanel pnlRecommendationTobaccoProgram;
    private JLabel lblTobaccoProgramParticipated;
    private JComboBox cmbTobaccoProgramParticipated;
    private JLabel lblRecommendationBodyTraining;
    private JRadioButton rbbRecommendationBodyTrainingNo;
    private JRadioButton rbbRecommendationBodyTrainingYes;
    private ButtonGroup rbgRecommendationBodyTraining;
    private JPanel pnlRecommendationBodyTraining;

    /**
     * The argument is typed as the abstract controller but must be a CopdTherapyController, or the
     * cast below throws ClassCastException before any widget is built.
     */
    public CopdTherapyPanel( final AbstractPanelController controller )
    {
        super(controller);
        // The field must be set before initGUI, because several getters call
        // controller.getDocView() to choose their row position and the date picker and interval
        // combo register the controller as focus listener.
        this.controller = (CopdTherapyController)controller;

        initGUI();
        // Runs after initGUI so the listeners are attached to components that already exist.
        addListeners(this);
    }

    private void initGUI()
    {
        try
        {
            // The preferred size is 704 by 238, while the layout below asks for a preferred height
            // of 203 for the inner panel and its own bounds say 242; the layout's values decide
            // the inner panel's final size.
            setPreferredSize( new Dimension(704, 238) );
            setName("this");

            GroupLayout thisLayout = new GroupLayout(this);
            this.setLayout(thisLayout);

            pnlTherapy = new JPanel();
            // These bounds are overwritten once GroupLayout lays the panel out; only the child
            // bounds set later matter for placement.
            pnlTherapy.setBounds(0, 0, 704, 242);
            // Title reads as the long COPD text followed by the short one in parentheses, e.g.
            // "Long name (Short)", drawn in the fifth entry of the colors array.
            pnlTherapy.setBorder(BorderFactory.createTitledBorder(
                                         null,
                                         getInit().getDocumentation().getValue("COPD_LONG") + " ("
                                             + getInit().getDocumentation().getValue("COPD_SHORT") + ")",
                                         TitledBorder.LEADING, TitledBorder.TOP, null,
                                         getInit().getColors()[4]));
            // With no layout manager each child keeps exactly the bounds its getter set, so moving
            // a control means changing its setBounds numbers.
            pnlTherapy.setLayout(null);

            //the briefing is not documented for COPD 2024_02
            if ( !NewRecertificationHelper.isCOPD_2024_02(controller.getDocView().getDtoDoc()) )
            {
                // Only here are the briefing getters triggered; in the 2024_02 case they are never
                // called, so lblBriefing, pnlBriefing and the briefing buttons and group stay
                // null.
                pnlTherapy.add(getLblBriefing());
                pnlTherapy.add(getPnlBriefing());
            }
            // Add order does not affect position under the null layout; each getter's setBounds
            // fixes where the control appears.
            pnlTherapy.add(getCmbDocIntervalCopd());
            pnlTherapy.add(getClddateForNextDocCopd());
            pnlTherapy.add(getLblDateForNextDoc());
            pnlTherapy.add(getLblDocInterval());
            pnlTherapy.add(getLblRecommendationGiveUpTobacco());
            pnlTherapy.add(getPnlRecommendationGiveUpTobacco());
            pnlTherapy.add(getLblRecommendationTobaccoProgram());
            pnlTherapy.add(getPnlRecommendationTobaccoProgram());
            pnlTherapy.add(getLblTobaccoProgramParticipated());
            pnlTherapy.add(getCmbTobaccoProgramParticipated());
            pnlTherapy.add(getLblRecommendationBodyTraining());
            pnlTherapy.add(getPnlRecommendationBodyTraining());

            // Minimum 0, preferred 203, maximum Short.MAX_VALUE, so the single inner panel fills
            // all the vertical space the view is given.
            thisLayout.setVerticalGroup( thisLayout.createSequentialGroup()
                                                   .add(pnlTherapy, 0, 203, Short.MAX_VALUE) );
            // Same pattern horizontally with a preferred width of 704.
            thisLayout.setHorizontalGroup( thisLayout.createSequentialGroup()
                                                     .add(pnlTherapy, 0, 704, Short.MAX_VALUE) );

            // Injection runs after every control has been added, so resources looked up by the
            // names set through setName reach the finished component tree; renaming a component
            // changes which resources apply to it.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);

        }
        catch ( final Exception e )
        {
            // Any failure during construction is only logged; the panel is left with whatever
            // controls were added before the exception.
            Logger.getInstance().error(this, e);
        }
    }

    /**
     * Built only outside the 2024_02 case; spans x 8 to 550 so its right-aligned text ends just
     * left of the yes/no panel at x 552.
     */
    private JLabel getLblBriefing()
    {
        if ( lblBriefing == null )
        {
            lblBriefing = new JLabel();
            lblBriefing.setName("lblBriefingCopd");
            lblBriefing.setBounds(8, 63, 542, 21);
            lblBriefing.setHorizontalAlignment(SwingConstants.RIGHT);
            lblBriefing.setText(getInit().getDocumentation().getValue("THERAPY_COPD_LETTER"));
            lblBriefing.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return lblBriefing;
    }

    private JLabel getLblDocInterval()
    {
        if ( lblDocInterval == null )
        {
            lblDocInterval = new JLabel();
            lblDocInterval.setHorizontalAlignment(SwingConstants.RIGHT);
            lblDocInterval.setName("lblDocInterval");
            lblDocInterval.setBounds(8, 24, 422, 21);
            // Text comes from the label reader rather than the documentation texts, with a colon
            // appended.
            lblDocInterval.setText(viewinit.getLabelreader().getValue("DOC_INTERVALL") + ":");
        }
        return lblDocInterval;
    }

    private JLabel getLblDateForNextDoc()
    {
        if ( lblDateForNextDoc == null )
        {
            lblDateForNextDoc = new JLabel();
            lblDateForNextDoc.setHorizontalAlignment(SwingConstants.RIGHT);
            lblDateForNextDoc.setName("lblDateForNextDoc");
            // Sits one row below the interval label at y 47, matching the date picker at y 48.
            lblDateForNextDoc.setBounds(8, 47, 422, 21);
            lblDateForNextDoc.setText(viewinit.getLabelreader().getValue("DOC_NEXT_DATE") + ":");
            // Starts hidden; nothing in this class makes it visible again.
            lblDateForNextDoc.setVisible(false);
        }
        return lblDateForNextDoc;
    }

    public JXDatePicker getClddateForNextDocCopd()
    {
        if ( clddateForNextDocCopd == null )
        {
            clddateForNextDocCopd = new JXDatePicker();
            clddateForNextDocCopd.setName("clddateForNextDocCopd");
            // Placed to the right of its label at x 433, the same column as the interval combo.
            clddateForNextDocCopd.setBounds(433, 48, 234, 21);
            clddateForNextDocCopd.addFocusListener(controller);
            // The editor text field is registered as well, since typing in the picker moves focus
            // to the editor rather than the picker itself.
            clddateForNextDocCopd.getEditor().addFocusListener(controller);
            clddateForNextDocCopd.getEditor().setName("clddateForNextDocCopdEditor");
            // Hidden together with its label.
            clddateForNextDocCopd.setVisible(false);
            overrideHelp(clddateForNextDocCopd, "MANDATORY");
            setStyle(clddateForNextDocCopd);
        }
        return clddateForNextDocCopd;
    }

    public JComboBox getCmbDocIntervalCopd()
    {
        if ( cmbDocIntervalCopd == null )
        {
            // Two entries in this order, so selected index 0 is the ANY_QUARTER text and index 1
            // the ANY_TWO_QUARTER text.
            ComboBoxModel cmbDocIntervalModel =
                            new DefaultComboBoxModel(
                                                     new String[] { viewinit.getDocumentation()
                                                                            .getValue("ANY_QUARTER"),
                                                                   viewinit.getDocumentation()
                                                                           .getValue("ANY_TWO_QUARTER") });
            cmbDocIntervalCopd = new JComboBox();
            cmbDocIntervalCopd.setModel(cmbDocIntervalModel);
            // Index -1 leaves the combo empty, so the user must pick an interval; the help text
            // and isMandatory mark it as required.
            cmbDocIntervalCopd.setSelectedIndex(-1);
            cmbDocIntervalCopd.setName("cmbDocIntervalCopd");
            cmbDocIntervalCopd.setBounds(433, 25, 234, 21);
            cmbDocIntervalCopd.addFocusListener(controller);
            overrideHelp(cmbDocIntervalCopd, "MANDATORY_ONE_SELECTION");
            isMandatory(cmbDocIntervalCopd);
        }
        return cmbDocIntervalCopd;
    }

    public ViewInitialization getInit()
    {
        return init;
    }

    /**
     * Returns the briefing yes button, which exists only once getPnlBriefing has run; initGUI
     * calls that only when the document is not COPD 2024_02.
     */
    @Override
    public Component getDefaultFocus()
    {
        return rbbBriefingYes;
    }

    /**
     * Builds the briefing yes/no pair at x 552, y 63, the same row as its label.
     */
    public JPanel getPnlBriefing()
    {
        if ( pnlBriefing == null )
        {
            pnlBriefing = new JPanel();
            pnlBriefing.setBounds(552, 63, 144, 20);
            pnlBriefing.setLayout(null);
            pnlBriefing.add(getRbbBriefingYes());
            pnlBriefing.add(getRbbBriefingNo());
            // Called after both buttons are created and added, because getRbgBriefing reads the
            // button fields directly instead of going through their getters.
            getRbgBriefing();
        }
        return pnlBriefing;
    }

    public JRadioButton getRbbBriefingYes()
    {
        // The yes button sits at x 6 and the no button at x 65 inside the 144-pixel sub-panel;
        // every yes/no pair in this form repeats these offsets.
        if ( rbbBriefingYes == null )
        {
            rbbBriefingYes = new JRadioButton();
            rbbBriefingYes.setName("rbbBriefingYesCopd");
            rbbBriefingYes.setText(getInit().getDocumentation().getValue("YES"));
            rbbBriefingYes.setBounds(6, 0, 54, 16);
            overrideHelp(rbbBriefingYes, "BRIEFING_COPD");
            // Not opaque, so the sub-panel background shows through behind the button.
            rbbBriefingYes.setOpaque(false);
        }
        return rbbBriefingYes;
    }

    public JRadioButton getRbbBriefingNo()
    {
        if ( rbbBriefingNo == null )
        {
            rbbBriefingNo = new JRadioButton();
            rbbBriefingNo.setName("rbbBriefingNoCopd");
            rbbBriefingNo.setText(getInit().getDocumentation().getValue("NO"));
            rbbBriefingNo.setBounds(65, 0, 76, 16);
            overrideHelp(rbbBriefingNo, "BRIEFING_COPD");
            rbbBriefingNo.setOpaque(false);
        }
        return rbbBriefingNo;
    }

    /**
     * Relies on rbbBriefingNo and rbbBriefingYes already being built, as getPnlBriefing ensures;
     * the group lets only one of the two be selected.
     */
    public ButtonGroup getRbgBriefing()
    {
        if ( rbgBriefing == null )
        {
            rbgBriefing = new ButtonGroup();
            rbgBriefing.add(rbbBriefingNo);
            rbgBriefing.add(rbbBriefingYes);
            addButtonGroupItemListeners(rbgBriefing);
        }
        return rbgBriefing;
    }

    public JLabel getLblRecommendationGiveUpTobacco()
    {
        if ( lblRecommendationGiveUpTobacco == null )
        {
            lblRecommendationGiveUpTobacco = new JLabel();
            lblRecommendationGiveUpTobacco.setText(getInit().getDocumentation()
                                                            .getValue("RECOMMENDATION_GIVE_UP_TOBACCO"));
            // Row y depends on the recertification type: in the 2024_02 case the briefing row at
            // 63 is absent, so this row takes y 63; otherwise it sits at 93, one 30-pixel step
            // below briefing.
            lblRecommendationGiveUpTobacco.setBounds(8,
                                                     NewRecertificationHelper.isCOPD_2024_02(controller.getDocView()
                                                                                                       .getDtoDoc())
                                                         ? 63//as Briefing has been removed
                                                         : 93,
                                                     542,
                                                     21);
            lblRecommendationGiveUpTobacco.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return lblRecommendationGiveUpTobacco;
    }

    public JRadioButton getRbbRecommendationGiveUpTobaccoNo()
    {
        if ( rbbRecommendationGiveUpTobaccoNo == null )
        {
            rbbRecommendationGiveUpTobaccoNo = new JRadioButton();
            rbbRecommendationGiveUpTobaccoNo.setName("rbbRecommendationGiveUpTobaccoNo");
            rbbRecommendationGiveUpTobaccoNo.setText(getInit().getDocumentation().getValue("NO"));
            rbbRecommendationGiveUpTobaccoNo.setBounds(65, 0, 76, 16);
            overrideHelp(rbbRecommendationGiveUpTobaccoNo, "RECOMMENDATION_GIVE_UP_TOBACCO");
            rbbRecommendationGiveUpTobaccoNo.setOpaque(false);
        }
        return rbbRecommendationGiveUpTobaccoNo;
    }

    public JRadioButton getRbbRecommendationGiveUpTobaccoYes()
    {
        if ( rbbRecommendationGiveUpTobaccoYes == null )
        {
            rbbRecommendationGiveUpTobaccoYes = new JRadioButton();
            rbbRecommendationGiveUpTobaccoYes.setName("rbbRecommendationGiveUpTobaccoYes");
            rbbRecommendationGiveUpTobaccoYes.setText(getInit().getDocumentation().getValue("YES"));
            rbbRecommendationGiveUpTobaccoYes.setBounds(6, 0, 54, 16);
            overrideHelp(rbbRecommendationGiveUpTobaccoYes, "RECOMMENDATION_GIVE_UP_TOBACCO");
            rbbRecommendationGiveUpTobaccoYes.setOpaque(false);
        }
        return rbbRecommendationGiveUpTobaccoYes;
    }

    /**
     * Uses the button getters, so it works in any call order; selecting yes clears no and vice
     * versa.
     */
    private ButtonGroup getRbgRecommendationGiveUpTobacco()
    {
        if ( rbgRecommendationGiveUpTobacco == null )
        {
            rbgRecommendationGiveUpTobacco = new ButtonGroup();
            rbgRecommendationGiveUpTobacco.add(getRbbRecommendationGiveUpTobaccoYes());
            rbgRecommendationGiveUpTobacco.add(getRbbRecommendationGiveUpTobaccoNo());
            addButtonGroupItemListeners(rbgRecommendationGiveUpTobacco);
        }
        return rbgRecommendationGiveUpTobacco;
    }

    public JPanel getPnlRecommendationGiveUpTobacco()
    {
        if ( pnlRecommendationGiveUpTobacco == null )
        {
            pnlRecommendationGiveUpTobacco = new JPanel();
            // The y choice must match the label's, 63 for 2024_02 and 93 otherwise, or the buttons
            // drift off their question.
            pnlRecommendationGiveUpTobacco.setBounds(552,
                                                     NewRecertificationHelper.isCOPD_2024_02(controller.getDocView()
                                                                                                       .getDtoDoc())
                                                         ? 63//as Briefing has been removed
                                                         : 93,
                                                     144,
                                                     20);
            pnlRecommendationGiveUpTobacco.setLayout(null);
            pnlRecommendationGiveUpTobacco.add(getRbbRecommendationGiveUpTobaccoYes());
            pnlRecommendationGiveUpTobacco.add(getRbbRecommendationGiveUpTobaccoNo());
            // Called for its side effect of grouping the two buttons and registering item
            // listeners; the returned group is not needed here.
            getRbgRecommendationGiveUpTobacco();
        }
        return pnlRecommendationGiveUpTobacco;
    }

    public JLabel getLblRecommendationTobaccoProgram()
    {
        if ( lblRecommendationTobaccoProgram == null )
        {
            lblRecommendationTobaccoProgram = new JLabel();
            lblRecommendationTobaccoProgram.setText(getInit().getDocumentation()
                                                             .getValue("RECOMMENDATION_TOBACCO_PROGRAM"));
            // Next row down: 93 in the 2024_02 case, 123 otherwise, keeping the 30-pixel spacing
            // after the shift.
            lblRecommendationTobaccoProgram.setBounds(8,
                                                      NewRecertificationHelper.isCOPD_2024_02(controller.getDocView()
                                                                                                        .getDtoDoc())
                                                          ? 93
                                                          : 123,
                                                      542,
                                                      21);
            lblRecommendationTobaccoProgram.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return lblRecommendationTobaccoProgram;
    }

    public JRadioButton getRbbRecommendationTobaccoProgramNo()
    {
        if ( rbbRecommendationTobaccoProgramNo == null )
        {
            rbbRecommendationTobaccoProgramNo = new JRadioButton();
            rbbRecommendationTobaccoProgramNo.setName("rbbRecommendationTobaccoProgramNo");
            rbbRecommendationTobaccoProgramNo.setText(getInit().getDocumentation().getValue("NO"));
            rbbRecommendationTobaccoProgramNo.setBounds(65, 0, 76, 16);
            overrideHelp(rbbRecommendationTobaccoProgramNo, "RECOMMENDATION_TOBACCO_PROGRAM");
            rbbRecommendationTobaccoProgramNo.setOpaque(false);
        }
        return rbbRecommendationTobaccoProgramNo;
    }

    public JRadioButton getRbbRecommendationTobaccoProgramYes()
    {
        if ( rbbRecommendationTobaccoProgramYes == null )
        {
            rbbRecommendationTobaccoProgramYes = new JRadioButton();
            rbbRecommendationTobaccoProgramYes.setName("rbbRecommendationTobaccoProgramYes");
            rbbRecommendationTobaccoProgramYes.setText(getInit().getDocumentation().getValue("YES"));
            rbbRecommendationTobaccoProgramYes.setBounds(6, 0, 54, 16);
            overrideHelp(rbbRecommendationTobaccoProgramYes, "RECOMMENDATION_TOBACCO_PROGRAM");
            rbbRecommendationTobaccoProgramYes.setOpaque(false);
        }
        return rbbRecommendationTobaccoProgramYes;
    }

    /**
     * Same construction as the give-up-tobacco group, pairing the tobacco program yes and no
     * buttons.
     */
    private ButtonGroup getRbgRecommendationTobaccoProgram()
    {
        if ( rbgRecommendationTobaccoProgram == null )
        {
            rbgRecommendationTobaccoProgram = new ButtonGroup();
            rbgRecommendationTobaccoProgram.add(getRbbRecommendationTobaccoProgramYes());
            rbgRecommendationTobaccoProgram.add(getRbbRecommendationTobaccoProgramNo());
            addButtonGroupItemListeners(rbgRecommendationTobaccoProgram);
        }
        return rbgRecommendationTobaccoProgram;
    }

    public JPanel getPnlRecommendationTobaccoProgram()
    {
        if ( pnlRecommendationTobaccoProgram == null )
        {
            pnlRecommendationTobaccoProgram = new JPanel();
            // Shares the y chosen for the tobacco program label, 93 or 123.
            pnlRecommendationTobaccoProgram.setBounds(552,
                                                      NewRecertificationHelper.isCOPD_2024_02(controller.getDocView()
                                                                                                        .getDtoDoc())
                                                          ? 93
                                                          : 123,
                                                      144,
                                                      20);
            pnlRecommendationTobaccoProgram.setLayout(null);
            pnlRecommendationTobaccoProgram.add(getRbbRecommendationTobaccoProgramYes());
            pnlRecommendationTobaccoProgram.add(getRbbRecommendationTobaccoProgramNo());
            getRbgRecommendationTobaccoProgram();
        }
        return pnlRecommendationTobaccoProgram;
    }

    public JLabel getLblTobaccoProgramParticipated()
    {
        if ( lblTobaccoProgramParticipated == null )
        {
            lblTobaccoProgramParticipated = new JLabel();
            lblTobaccoProgramParticipated.setText(getInit().getDocumentation()
                                                           .getValue("TOBACCO_PROGRAM_PARTICIPATED"));
            // Fixed at y 153 in both variants, unlike the recommendation rows above it.
            lblTobaccoProgramParticipated.setBounds(8, 153, 542, 21);
            lblTobaccoProgramParticipated.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return lblTobaccoProgramParticipated;
    }

    public JComboBox getCmbTobaccoProgramParticipated()
    {
        if ( cmbTobaccoProgramParticipated == null )
        {
            // Three entries in this order: index 0 YES, index 1 NO, index 2 TRAINING_IMPOSSIBLE
            // text.
            final ComboBoxModel cbbTobaccoProgramParticipatedModel =
                            new DefaultComboBoxModel(
                                                     new String[] {
                                                                   getInit().getDocumentation()
                                                                            .getValue("YES"),
                                                                   getInit().getDocumentation()
                                                                            .getValue("NO"),
                                                                   getInit().getDocumentation()
                                                                            .getValue("TRAINING_IMPOSSIBLE") });
            cmbTobaccoProgramParticipated = new JComboBox();
            cmbTobaccoProgramParticipated.setName("cmbTobaccoProgramParticipated");
            cmbTobaccoProgramParticipated.setModel(cbbTobaccoProgramParticipatedModel);
            // Starts with no selection; unlike the interval combo it gets no focus listener and no
            // isMandatory call.
            cmbTobaccoProgramParticipated.setSelectedIndex(-1);
            // Placed at y 173 with height 23, so it reaches y 196, below its label rather than
            // beside it.
            cmbTobaccoProgramParticipated.setBounds(433, 173, 234, 23);
            overrideHelp(cmbTobaccoProgramParticipated, "TOBACCO_PROGRAM_PARTICIPATED");
        }
        return cmbTobaccoProgramParticipated;
    }

    public JLabel getLblRecommendationBodyTraining()
    {
        if ( lblRecommendationBodyTraining == null )
        {
            lblRecommendationBodyTraining = new JLabel();
            lblRecommendationBodyTraining.setText(getInit().getDocumentation()
                                                           .getValue("RECOMMENDATION_BODY_TRAINING"));
            // In the 2024_02 case this row moves up to 123, directly under the tobacco program row
            // at 93; otherwise it sits at 203, below the participation combo that ends at y 196.
            lblRecommendationBodyTraining.setBounds(8,
                                                    NewRecertificationHelper.isCOPD_2024_02(controller.getDocView()
                                                                                                      .getDtoDoc())
                                                        ? 123
                                                        : 203,
                                                    542,
                                                    21);
            lblRecommendationBodyTraining.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return lblRecommendationBodyTraining;
    }

    public JRadioButton getRbbRecommendationBodyTrainingNo()
    {
        if ( rbbRecommendationBodyTrainingNo == null )
        {
            rbbRecommendationBodyTrainingNo = new JRadioButton();
            rbbRecommendationBodyTrainingNo.setName("rbbRecommendationBodyTrainingNo");
            rbbRecommendationBodyTrainingNo.setText(getInit().getDocumentation().getValue("NO"));
            rbbRecommendationBodyTrainingNo.setBounds(65, 0, 76, 16);
            overrideHelp(rbbRecommendationBodyTrainingNo, "RECOMMENDATION_BODY_TRAINING");
            rbbRecommendationBodyTrainingNo.setOpaque(false);
        }
        return rbbRecommendationBodyTrainingNo;
    }

    public JRadioButton getRbbRecommendationBodyTrainingYes()
    {
        if ( rbbRecommendationBodyTrainingYes == null )
        {
            rbbRecommendationBodyTrainingYes = new JRadioButton();
            rbbRecommendationBodyTrainingYes.setName("rbbRecommendationBodyTrainingYes");
            rbbRecommendationBodyTrainingYes.setText(getInit().getDocumentation().getValue("YES"));
            rbbRecommendationBodyTrainingYes.setBounds(6, 0, 54, 16);
            overrideHelp(rbbRecommendationBodyTrainingYes, "RECOMMENDATION_BODY_TRAINING");
            rbbRecommendationBodyTrainingYes.setOpaque(false);
        }
        return rbbRecommendationBodyTrainingYes;
    }

    /**
     * Pairs the body training yes and no buttons so that only one can be selected, and registers
     * item listeners on the group.
     */
    private ButtonGroup getRbgRecommentationBodyTraining()
    {
        if ( rbgRecommendationBodyTraining == null )
        {
            rbgRecommendationBodyTraining = new ButtonGroup();
            rbgRecommendationBodyTraining.add(getRbbRecommendationBodyTrainingYes());
            rbgRecommendationBodyTraining.add(getRbbRecommendationBodyTrainingNo());
            addButtonGroupItemListeners(rbgRecommendationBodyTraining);
        }
        return rbgRecommendationBodyTraining;
    }

    public JPanel getPnlRecommendationBodyTraining()
    {
        if ( pnlRecommendationBodyTraining == null )
        {
            pnlRecommendationBodyTraining = new JPanel();
            pnlRecommendationBodyTraining.setLayout(null);
            // The y choice, 123 or 203, must stay equal to the body training label's so the
            // buttons line up with their question.
            pnlRecommendationBodyTraining.setBounds(552,
                                                    NewRecertificationHelper.isCOPD_2024_02(controller.getDocView()
                                                                                                      .getDtoDoc())
                                                        ? 123
                                                        : 203,
                                                    144,
                                                    20);
            pnlRecommendationBodyTraining.add(getRbbRecommendationBodyTrainingYes());
            pnlRecommendationBodyTraining.add(getRbbRecommendationBodyTrainingNo());
            // Creates the group after both buttons are in the sub-panel; the returned group itself
            // is not used.
            getRbgRecommentationBodyTraining();
        }
        return pnlRecommendationBodyTraining;
    }

}

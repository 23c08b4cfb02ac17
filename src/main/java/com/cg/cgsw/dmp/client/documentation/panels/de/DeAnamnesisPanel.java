/*
 * Builds a Swing form on one titled sub-panel whose labels, read-only text field and four rows of
 * radio buttons sit at fixed pixel positions. The constructor keeps the controller, runs initGui
 * and then hands the finished component tree to the inherited addListeners. initGui creates the
 * outer sub-panel first and then calls lazy getters. Each getter builds its component once, adds
 * it to that sub-panel and returns the same instance on every later call. Visible texts come from
 * the shared ViewInitialization documentation lookup by key. Radio buttons are joined into
 * ButtonGroups that are passed to the inherited group item-listener setup.
 */
package com.cg.cgsw.dmp.client.documentation.panels.de;

import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * Anamnese
 * Med Doku ID: DE
 * 
 */
public class DeAnamnesisPanel extends AbstractPanelView
{
    /**
     * Typed reference to the same object passed to the superclass constructor; it is public, so
     * other code can reach the controller without a cast.
     */
    public DeAnamnesisController     controller;
       
    /**
     * Static, so one ViewInitialization is created when the class loads and is shared by every
     * instance; all texts, colours and the border title are read through it via getInit.
     */
    private static ViewInitialization init = new ViewInitialization();

    /**
     * Container for every field of the form; it has no layout manager, so each child's setBounds
     * fixes its place in pixels, and it must exist before any getter below runs because each
     * getter adds its component to it.
     */
    private JPanel pnlAnamnesis;
    
    // -----------------------
    // ---- CURRENT SYMPTOMS----
    // -----------------------
    private JPanel        pnlCurrentSymptoms;
    private JLabel        lblCurrentSymtpoms;
    private JLabel        lblCurrentSymtpomsSuffix;
    /**
     * Second suffix label, placed one row lower (y 83) than the first; unlike the other labels it
     * is not built by initGui and only comes into being on the first call of its getter.
     */
    private JLabel        lblCurrentSymtpomsSuffixVD;

    /**
     * Read-only field shown inside pnlCurrentSymptoms rather than directly on the outer sub-panel.
     */
    private JTextField    txtCurrentSymptoms;
    
    /**
     * The ED and VD severity panels are given identical bounds, so both sit at the same place on
     * the form and overlap wherever both are visible; the VD variant has a fourth choice.
     */
    private JPanel        pnlSeverityEpisodeED;
    private JLabel        lblSeverityEpisode;
    private ButtonGroup   rbgSeverityEpisodeED;
    private JRadioButton  rbbSeverityEpisodeEDLow;   // 0
    private JRadioButton  rbbSeverityEpisodeEDMedium;// 1
    private JRadioButton  rbbSeverityEpisodeEDHigh;  // 2
    
    private JPanel        pnlSeverityEpisodeVD;
    private ButtonGroup   rbgSeverityEpisodeVD;
    private JRadioButton  rbbSeverityEpisodeVDLow;            // 0
    private JRadioButton  rbbSeverityEpisodeVDMedium;         // 1
    private JRadioButton  rbbSeverityEpisodeVDHigh;           // 2
    private JRadioButton  rbbSeverityEpisodeVDCurrentlyNot;   // 3
    
    // ---- DURATION CURRENT EPISODE 
    private JPanel        pnlDurationCurrentEpisode;
    private JLabel        lblDurationCurrentEpisode;
    private ButtonGroup   rbgDurationCurrentEpisode;
    private JRadioButton  rbbDurationCurrentEpisodeMore;   // 0
    private JRadioButton  rbbDurationCurrentEpisodeLess;   // 1
    
    // ---- SUICIDALITY ----
    private JPanel        pnlSuicidality;
    private JLabel        lblSuicidality;
    private ButtonGroup   rbgSuicidality;
    /**
     * Both buttons go into one ButtonGroup, so selecting Yes deselects No and the other way round.
     */
    private JRadioButton  rbbSuicidalityYes; 
    private JRadioButton  rbbSuicidalityNo;

    /**
     * Constructor
     * 
     * @param a_controller
     */
    public DeAnamnesisPanel(AbstractPanelController a_controller)
    {
        super(a_controller);
        // The cast throws ClassCastException if a controller of any other type is passed, so this
        // panel only works with a DeAnamnesisController.
        controller = (DeAnamnesisController) a_controller;
        initGui();
        // Runs after initGui, so the complete component tree already exists when this panel is
        // handed to the inherited listener setup.
        addListeners(this);
    }
    
    /** Die grafischen Elemente werden initialisiert */
    private void initGui()
    {
        try
        {
            // The preferred size matches the bounds given to pnlAnamnesis below, 704 by 300
            // pixels.
            setPreferredSize(new java.awt.Dimension(704, 300));
            setName("this");
            // GroupLayout is used only for the outer frame and stretches the single sub-panel over
            // this panel, while everything inside the sub-panel is positioned absolutely.
            GroupLayout thisLayout = new GroupLayout(this);
            this.setLayout(thisLayout);
                       
            pnlAnamnesis = new JPanel();
            pnlAnamnesis.setBounds(0, 0, 704, 300);
            // The border title is assembled from two documentation values as "long (short)", e.g.
            // values "Anamnese" and "DE" give "Anamnese (DE)"; the fifth entry of the shared
            // getColors() array colours the title.
            pnlAnamnesis.setBorder(BorderFactory.createTitledBorder(null, getInit().getDocumentation().getValue("DE_LONG") + " (" + getInit().getDocumentation().getValue("DE_SHORT") + ")",TitledBorder.LEADING, TitledBorder.TOP, null, getInit().getColors()[4]));
            // A null layout is what makes every child's setBounds call take effect instead of
            // being overridden by a layout manager.
            pnlAnamnesis.setLayout(null);
            
           
            // Positions come from each getter's own bounds, so this order only sets the child
            // order in pnlAnamnesis; because ED is added before VD it has the lower child index,
            // and Swing paints it above VD where the two overlap.
            getPnlCurrentSymptoms();
            getLblCurrentSymptoms();
            getLblCurrentSymptomsSuffix();

            getLblSeverityEpisode();
            getPnlSeverityEpisodeED();            
            getPnlSeverityEpisodeVD();
            
            getLblDurationCurrentEpisode();
            getPnlDurationCurrentEpisode();
            getLblSuicidality();
            getPnlSuicidality();

            // Vertically the sub-panel may shrink to 0, prefers 120 and may grow without bound;
            // horizontally it prefers 704 with the same limits, so it fills whatever size the
            // parent gives this panel.
            thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
                .addComponent(pnlAnamnesis, 0, 120, Short.MAX_VALUE));
            thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
                .addComponent(pnlAnamnesis,0, 704, Short.MAX_VALUE));

            // The Swing Application Framework resource map for this class injects properties into
            // components by their names, which is why the getters call setName; renaming a
            // component changes which resource entries reach it, and since this runs last, any
            // property defined in the resources replaces what the getters set.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
            
         } catch (Exception e)
        {
            // Any exception during construction is only logged, so the panel stays in whatever
            // partial state it reached, the constructor returns normally and addListeners still
            // runs.
            Logger.getInstance().error(this, e.getMessage(), e);
        }
    }


    // ---- CURRENT SYMPTOMS ----
    private JLabel getLblCurrentSymptoms()
    {
        // Same lazy pattern as every getter here: the first call builds, adds and configures the
        // component, and later calls just return it, so calling a getter twice never adds a
        // duplicate child.
        if (lblCurrentSymtpoms == null)
        {
            lblCurrentSymtpoms = new JLabel();
            pnlAnamnesis.add(lblCurrentSymtpoms);
            lblCurrentSymtpoms.setText(getInit().getDocumentation().getValue("DE_CURRENT_SYMPTOMS"));
            lblCurrentSymtpoms.setBounds(10,35, 390, 22);
            lblCurrentSymtpoms.setHorizontalAlignment(SwingConstants.LEFT);
        }
        return lblCurrentSymtpoms;
    }
    
    public JPanel getPnlCurrentSymptoms()
    {
        if (pnlCurrentSymptoms == null)
        {
            pnlCurrentSymptoms = new JPanel();
            // The wrapper panel and its text field share the same 50 by 22 size, with the field
            // filling the wrapper from 0,0.
            pnlCurrentSymptoms.setBounds(20,60, 50, 22);
            pnlCurrentSymptoms.setName("pnlCurrentSymptoms");
            pnlCurrentSymptoms.setLayout(null);
            // The wrapper, not pnlAnamnesis, becomes the field's parent, since a Swing component
            // has only one parent at a time.
            pnlCurrentSymptoms.add(getTxtCurrentSymptoms());
            pnlAnamnesis.add(pnlCurrentSymptoms);
        }
        return pnlCurrentSymptoms;
    }

    public JTextField getTxtCurrentSymptoms()
    {
        if (txtCurrentSymptoms == null)
        {
            txtCurrentSymptoms = new JTextField();
            txtCurrentSymptoms.setBounds(0, 0, 50, 22);
            txtCurrentSymptoms.setDocument(new TextFormat2(2));
            txtCurrentSymptoms.setName("txtCurrentSymptoms");
            // Not editable, so the user cannot type here and the value has to be set by code
            // through getTxtCurrentSymptoms; the help key is the same key used for the label text.
            txtCurrentSymptoms.setEditable(false);
               overrideHelp(txtCurrentSymptoms,"DE_CURRENT_SYMPTOMS");
        }
        return txtCurrentSymptoms;
    }
    
    public JLabel getLblCurrentSymptomsSuffix()
    {
        if (lblCurrentSymtpomsSuffix == null)
        {
            lblCurrentSymtpomsSuffix = new JLabel();
            pnlAnamnesis.add(lblCurrentSymtpomsSuffix);
            // No text is set here, so the label stays empty until other code or the injected
            // resources give it one; it starts at x 80, just right of the field, which spans x 20
            // to 70.
            lblCurrentSymtpomsSuffix.setBounds(80,60, 600, 22);
            lblCurrentSymtpomsSuffix.setHorizontalAlignment(SwingConstants.LEFT);
        }
        return lblCurrentSymtpomsSuffix;
    }
    
    public JLabel getLblCurrentSymptomsSuffixVD()
    {
        if (lblCurrentSymtpomsSuffixVD == null)
        {
            lblCurrentSymtpomsSuffixVD = new JLabel();
            pnlAnamnesis.add(lblCurrentSymtpomsSuffixVD);
            lblCurrentSymtpomsSuffixVD.setBounds(80,83, 600, 22);
            lblCurrentSymtpomsSuffixVD.setHorizontalAlignment(SwingConstants.LEFT);
        }
        return lblCurrentSymtpomsSuffixVD;
    }
    
    // ---- SEVERITY EPISODE ----
    private JLabel getLblSeverityEpisode()
    {
        if (lblSeverityEpisode == null)
        {
            lblSeverityEpisode = new JLabel();
            pnlAnamnesis.add(lblSeverityEpisode);
            // The y-coordinates step down the form: label rows at 35, 110, 170 and 230, each with
            // its input 25 pixels lower at 60, 135, 195 and 255.
            lblSeverityEpisode.setText(getInit().getDocumentation().getValue("DE_SEVERITY_EPSIODE"));
            lblSeverityEpisode.setBounds(10,110, 390, 22);
            lblSeverityEpisode.setHorizontalAlignment(SwingConstants.LEFT);
        }
        return lblSeverityEpisode;
    }
    
    public JPanel getPnlSeverityEpisodeED()
    {
        if (pnlSeverityEpisodeED == null)
        {
            pnlSeverityEpisodeED = new JPanel();
            pnlSeverityEpisodeED.setBounds(20,135, 285, 25);
            pnlSeverityEpisodeED.setName("pnlSeverityEpisodeED");
            pnlSeverityEpisodeED.setLayout(null);
            // Each button getter is called twice, once for the panel and once for the group; the
            // lazy getters return the same instance, so the button shown is the one the group
            // controls.
            pnlSeverityEpisodeED.add(getRbbSeverityEpisodeEDLow());
            pnlSeverityEpisodeED.add(getRbbSeverityEpisodeEDMedium());
            pnlSeverityEpisodeED.add(getRbbSeverityEpisodeEDHigh());
            
            // The ButtonGroup makes the three choices mutually exclusive; it is created only
            // inside this null check, so building the panel yields exactly one group.
            rbgSeverityEpisodeED = new ButtonGroup();
            rbgSeverityEpisodeED.add(getRbbSeverityEpisodeEDLow());
            rbgSeverityEpisodeED.add(getRbbSeverityEpisodeEDMedium());
            rbgSeverityEpisodeED.add(getRbbSeverityEpisodeEDHigh());
            // The group is handed to the inherited item-listener setup only after all three
            // buttons are in it.
            addButtonGroupItemListeners(rbgSeverityEpisodeED);
            pnlAnamnesis.add(pnlSeverityEpisodeED);
        }
        return pnlSeverityEpisodeED;
    }
    
    public JRadioButton getRbbSeverityEpisodeEDLow()
    {
        if (rbbSeverityEpisodeEDLow == null)
        {
            rbbSeverityEpisodeEDLow = new JRadioButton();
            rbbSeverityEpisodeEDLow.setBounds(0,1, 70, 20);
            rbbSeverityEpisodeEDLow.setName("rbbSeverityEpisodeEDLow");
            rbbSeverityEpisodeEDLow.setText(getInit().getDocumentation().getValue("DE_SEVERITY_LOW"));
            rbbSeverityEpisodeEDLow.setOpaque(false);
               overrideHelp(rbbSeverityEpisodeEDLow,"DE_SEVERITY_ED");
        }
        return rbbSeverityEpisodeEDLow;
    }
    
    public JRadioButton getRbbSeverityEpisodeEDMedium()
    {
        if (rbbSeverityEpisodeEDMedium == null)
        {
            rbbSeverityEpisodeEDMedium = new JRadioButton();
            rbbSeverityEpisodeEDMedium.setBounds(75,1, 100, 20);
            rbbSeverityEpisodeEDMedium.setName("rbbSeverityEpisodeEDMedium");
            rbbSeverityEpisodeEDMedium.setText(getInit().getDocumentation().getValue("DE_SEVERITY_MEDIUM"));
            rbbSeverityEpisodeEDMedium.setOpaque(false);
               overrideHelp(rbbSeverityEpisodeEDMedium,"DE_SEVERITY_ED");
        }
        return rbbSeverityEpisodeEDMedium;
    }
    
    public JRadioButton getRbbSeverityEpisodeEDHigh()
    {
        if (rbbSeverityEpisodeEDHigh == null)
        {
            rbbSeverityEpisodeEDHigh = new JRadioButton();
            rbbSeverityEpisodeEDHigh.setBounds(180,1, 100, 20);
            rbbSeverityEpisodeEDHigh.setName("rbbSeverityEpisodeEDHigh");
            rbbSeverityEpisodeEDHigh.setText(getInit().getDocumentation().getValue("DE_SEVERITY_HIGH"));
            rbbSeverityEpisodeEDHigh.setOpaque(false);
               overrideHelp(rbbSeverityEpisodeEDHigh,"DE_SEVERITY_ED");
        }
        return rbbSeverityEpisodeEDHigh;
    }
    
    public JPanel getPnlSeverityEpisodeVD()
    {
        if (pnlSeverityEpisodeVD == null)
        {
            pnlSeverityEpisodeVD = new JPanel();
            // Same origin as the ED panel, but 500 wide and 23 high, to hold a fourth button.
            pnlSeverityEpisodeVD.setBounds(20,135, 500, 23);
            pnlSeverityEpisodeVD.setName("pnlSeverityEpisodeVD");
            pnlSeverityEpisodeVD.setLayout(null);
            pnlSeverityEpisodeVD.add(getRbbSeverityEpisodeVDLow());
            pnlSeverityEpisodeVD.add(getRbbSeverityEpisodeVDMedium());
            pnlSeverityEpisodeVD.add(getRbbSeverityEpisodeVDHigh());
            pnlSeverityEpisodeVD.add(getRbbSeverityEpisodeVDCurrentlyNot());
            
            // With four buttons in one group, at most one can be selected at a time, and none is
            // selected until the user or code picks one.
            rbgSeverityEpisodeVD = new ButtonGroup();
            rbgSeverityEpisodeVD.add(getRbbSeverityEpisodeVDLow());
            rbgSeverityEpisodeVD.add(getRbbSeverityEpisodeVDMedium());
            rbgSeverityEpisodeVD.add(getRbbSeverityEpisodeVDHigh());
            rbgSeverityEpisodeVD.add(getRbbSeverityEpisodeVDCurrentlyNot());
            addButtonGroupItemListeners(rbgSeverityEpisodeVD);
            pnlAnamnesis.add(pnlSeverityEpisodeVD);
        }
        return pnlSeverityEpisodeVD;
    }
    
    public JRadioButton getRbbSeverityEpisodeVDLow()
    {
        if (rbbSeverityEpisodeVDLow == null)
        {
            rbbSeverityEpisodeVDLow = new JRadioButton();
            rbbSeverityEpisodeVDLow.setBounds(0,1, 70, 20);
            rbbSeverityEpisodeVDLow.setName("rbbSeverityEpisodeVDLow");
            rbbSeverityEpisodeVDLow.setText(getInit().getDocumentation().getValue("DE_SEVERITY_LOW"));
            rbbSeverityEpisodeVDLow.setOpaque(false);
               // All four VD buttons share the help key DE_SEVERITY_VD, while their texts reuse
               // the same low, medium and high keys as the ED row.
               overrideHelp(rbbSeverityEpisodeVDLow,"DE_SEVERITY_VD");
        }
        return rbbSeverityEpisodeVDLow;
    }
    
    public JRadioButton getRbbSeverityEpisodeVDMedium()
    {
        if (rbbSeverityEpisodeVDMedium == null)
        {
            rbbSeverityEpisodeVDMedium = new JRadioButton();
            rbbSeverityEpisodeVDMedium.setBounds(75,1, 100, 20);
            rbbSeverityEpisodeVDMedium.setName("rbbSeverityEpisodeVDMedium");
            rbbSeverityEpisodeVDMedium.setText(getInit().getDocumentation().getValue("DE_SEVERITY_MEDIUM"));
            rbbSeverityEpisodeVDMedium.setOpaque(false);
               overrideHelp(rbbSeverityEpisodeVDMedium,"DE_SEVERITY_VD");
        }
        return rbbSeverityEpisodeVDMedium;
    }
    
    public JRadioButton getRbbSeverityEpisodeVDHigh()
    {
        if (rbbSeverityEpisodeVDHigh == null)
        {
            rbbSeverityEpisodeVDHigh = new JRadioButton();
            rbbSeverityEpisodeVDHigh.setBounds(180,1, 80, 20);
            rbbSeverityEpisodeVDHigh.setName("rbbSeverityEpisodeVDHigh");
            rbbSeverityEpisodeVDHigh.setText(getInit().getDocumentation().getValue("DE_SEVERITY_HIGH"));
            rbbSeverityEpisodeVDHigh.setOpaque(false);
               overrideHelp(rbbSeverityEpisodeVDHigh,"DE_SEVERITY_VD");
        }
        return rbbSeverityEpisodeVDHigh;
    }
    
    public JRadioButton getRbbSeverityEpisodeVDCurrentlyNot()
    {
        if (rbbSeverityEpisodeVDCurrentlyNot == null)
        {
            rbbSeverityEpisodeVDCurrentlyNot = new JRadioButton();
            rbbSeverityEpisodeVDCurrentlyNot.setBounds(260,1, 270, 20);
            rbbSeverityEpisodeVDCurrentlyNot.setName("rbbSeverityEpisodeVDCurrentlyNot");
            rbbSeverityEpisodeVDCurrentlyNot.setText(getInit().getDocumentation().getValue("DE_SEVERITY_CURRENTLY_NOT"));
            rbbSeverityEpisodeVDCurrentlyNot.setOpaque(false);
               overrideHelp(rbbSeverityEpisodeVDCurrentlyNot,"DE_SEVERITY_VD");
        }
        return rbbSeverityEpisodeVDCurrentlyNot;
    }
    
    // ---- DURATION CURRENT EPISODE 
    private JLabel getLblDurationCurrentEpisode()
    {
        if (lblDurationCurrentEpisode == null)
        {
            lblDurationCurrentEpisode = new JLabel();
            pnlAnamnesis.add(lblDurationCurrentEpisode);
            lblDurationCurrentEpisode.setText(getInit().getDocumentation().getValue("DE_DURATION_CURRENT_EPISODE"));
            lblDurationCurrentEpisode.setBounds(10,170, 390, 22);
            lblDurationCurrentEpisode.setHorizontalAlignment(SwingConstants.LEFT);
        }
        return lblDurationCurrentEpisode;
    }

    
    public JPanel getPnlDurationCurrentEpisode()
    {
        if (pnlDurationCurrentEpisode == null)
        {
            pnlDurationCurrentEpisode = new JPanel();
            // Two mutually exclusive choices side by side; the second starts at x 260, just after
            // the first's 255-pixel width.
            pnlDurationCurrentEpisode.setBounds(20,195, 580, 25);
            pnlDurationCurrentEpisode.setName("pnlDurationCurrentEpisode");
            pnlDurationCurrentEpisode.setLayout(null);
            pnlDurationCurrentEpisode.add(getRbbDurationCurrentEpisodeMore());
            pnlDurationCurrentEpisode.add(getRbbDurationCurrentEpisodeLess());
            
            rbgDurationCurrentEpisode = new ButtonGroup();
            rbgDurationCurrentEpisode.add(getRbbDurationCurrentEpisodeMore());
            rbgDurationCurrentEpisode.add(getRbbDurationCurrentEpisodeLess());
            addButtonGroupItemListeners(rbgDurationCurrentEpisode);
            pnlAnamnesis.add(pnlDurationCurrentEpisode);
        }
        return pnlDurationCurrentEpisode;
    }

    public JRadioButton getRbbDurationCurrentEpisodeMore()
    {
        if (rbbDurationCurrentEpisodeMore == null)
        {
            rbbDurationCurrentEpisodeMore = new JRadioButton();
            rbbDurationCurrentEpisodeMore.setBounds(0,1, 255, 20);
            rbbDurationCurrentEpisodeMore.setName("rbbDurationCurrentEpisodeMore");
            rbbDurationCurrentEpisodeMore.setText(getInit().getDocumentation().getValue("DE_DURATION_MORE"));
            rbbDurationCurrentEpisodeMore.setOpaque(false);
               overrideHelp(rbbDurationCurrentEpisodeMore,"DE_DURATION_EPISODE");
        }
        return rbbDurationCurrentEpisodeMore;
    }
    
    public JRadioButton getRbbDurationCurrentEpisodeLess()
    {
        if (rbbDurationCurrentEpisodeLess == null)
        {
            rbbDurationCurrentEpisodeLess = new JRadioButton();
            rbbDurationCurrentEpisodeLess.setBounds(260,1, 275, 20);
            rbbDurationCurrentEpisodeLess.setName("rbbDurationCurrentEpisodeLess");
            rbbDurationCurrentEpisodeLess.setText(getInit().getDocumentation().getValue("DE_DURATION_LESS"));
            rbbDurationCurrentEpisodeLess.setOpaque(false);
               overrideHelp(rbbDurationCurrentEpisodeLess,"DE_DURATION_EPISODE");
        }
        return rbbDurationCurrentEpisodeLess;
    }

    
    // ---- SUICIDALITY ----
    private JLabel getLblSuicidality()
    {
        if (lblSuicidality == null)
        {
            lblSuicidality = new JLabel();
            pnlAnamnesis.add(lblSuicidality);
            lblSuicidality.setText(getInit().getDocumentation().getValue("DE_SUICIDALITY"));
            lblSuicidality.setBounds(10,230, 380, 22);
            lblSuicidality.setHorizontalAlignment(SwingConstants.LEFT);
        }
        return lblSuicidality;
    }

    
    public JPanel getPnlSuicidality()
    {
        if (pnlSuicidality == null)
        {
            pnlSuicidality = new JPanel();
            // Yes sits at x 0 and No at x 55 in this row, and both buttons carry the help key
            // DE_SIMPLE_MANDATORY.
            pnlSuicidality.setBounds(20,255, 120, 23);
            pnlSuicidality.setName("pnlSuicidality");
            pnlSuicidality.setLayout(null);
            pnlSuicidality.add(getRbbSuicidalityYes());
            pnlSuicidality.add(getRbbSuicidalityNo());
            
            rbgSuicidality = new ButtonGroup();
            rbgSuicidality.add(getRbbSuicidalityYes());         
            rbgSuicidality.add(getRbbSuicidalityNo()); 
            addButtonGroupItemListeners(rbgSuicidality);
            pnlAnamnesis.add(pnlSuicidality);
        }
        return pnlSuicidality;
    }
    
    public JRadioButton getRbbSuicidalityYes()
    {
        if (rbbSuicidalityYes == null)
        {
            rbbSuicidalityYes = new JRadioButton();
            rbbSuicidalityYes.setBounds(0,1, 50, 20);
            rbbSuicidalityYes.setName("rbbSuicidalityYes");
            rbbSuicidalityYes.setText(getInit().getDocumentation().getValue("YES"));
            rbbSuicidalityYes.setOpaque(false);
               overrideHelp(rbbSuicidalityYes,"DE_SIMPLE_MANDATORY");
        }
        return rbbSuicidalityYes;
    }
    
    public JRadioButton getRbbSuicidalityNo()
    {
        if (rbbSuicidalityNo == null)
        {
            rbbSuicidalityNo = new JRadioButton();
            rbbSuicidalityNo.setBounds(55,1, 70, 20);
            rbbSuicidalityNo.setName("rbbSuicidalityNo");
            rbbSuicidalityNo.setText(getInit().getDocumentation().getValue("NO"));
            rbbSuicidalityNo.setOpaque(false);
               overrideHelp(rbbSuicidalityNo,"DE_SIMPLE_MANDATORY");
        }
        return rbbSuicidalityNo;
    }
    
    /**
     * Returns the class-wide ViewInitialization, so every instance reads the same documentation
     * texts and colours.
     */
    public ViewInitialization getInit()
    {
        return init;
    }
    
	/** {@inheritDoc} */
	@Override public Component getDefaultFocus() {
		// Returns the severity label created by initGui; it is null only if initGui failed before
		// reaching that label.
		return lblSeverityEpisode;
	}


    
    /**
     * Replaces only the stored reference: the duration buttons stay in the group created by
     * getPnlDurationCurrentEpisode, and this method gives the new group no buttons and no
     * listeners.
     */
    public void setRbgDurationCurrentEpisode(ButtonGroup a_rbgDurationCurrentEpisode)
    {
        this.rbgDurationCurrentEpisode = a_rbgDurationCurrentEpisode;
    }

    
    /**
     * Null until getPnlDurationCurrentEpisode has run; after that it is the group holding the More
     * and Less buttons, unless the setter has replaced it.
     */
    public ButtonGroup getRbgDurationCurrentEpisode()
    {
        return rbgDurationCurrentEpisode;
    }
   
}

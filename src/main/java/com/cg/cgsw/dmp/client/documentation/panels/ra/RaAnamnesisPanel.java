/*
 * Builds the Swing view of the anamnesis form: one titled inner panel, laid out with absolute
 * bounds, holds the DAS28 label, field and info label plus two radio-button groups, and a
 * GroupLayout stretches that inner panel over the whole view. Each component comes from a lazy
 * getter that creates it on its first call, adds it to the inner panel and returns the same
 * instance afterwards, so initGui must create the inner panel before calling the getters. The
 * controller reads and fills components through the public getters, and every key release in the
 * DAS28 field is passed to the controller's updateDas28Value.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ra;

import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DecimalFormat;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class RaAnamnesisPanel extends AbstractPanelView
{
    /**
     * Typed as the concrete controller so key events can call updateDas28Value; it is set by
     * casting the constructor argument, which therefore must be a RaAnamnesisController.
     */
    public  RaAnamnesisController       controller;
    /**
     * Static, so all panels of this class share one ViewInitialization for their label texts and
     * colours.
     */
    private static ViewInitialization   init = new ViewInitialization();

    /**
     * Parent of every component below; it has no layout manager, so each child needs its own
     * setBounds.
     */
    private JPanel                      pnlAnamnesis;

    private JLabel                      lblDas28Value;
    private JTextField                  txtDas28Value;
    private JLabel                      lblDas28Info;
    /**
     * Stays null until the controller first activates it on the VD path.
     */
    private JLabel                      lblDas28PreviousValueHelp;
    
    private JPanel                      pnlDiseaseDuration;
    private JLabel                      lblDiseaseDuration;
    private ButtonGroup                 rbgDiseaseDuration;
    private JRadioButton                rbbDiseaseLess;
    private JRadioButton                rbbDiseaseMore;
    
    private JPanel                      pnlEvaluationOstRisk;
    private JLabel                      lblEvaluationOstRisk;
    private ButtonGroup                 rbgEvaluationOstRisk;
    private JRadioButton                rbbEvaluationOstRiskYes;
    private JRadioButton                rbbEvaluationOstRiskNo;
        

    /**
     * The cast runs before initGui, so a controller of the wrong type fails before any component
     * exists; addListeners is called only after initGui has built the components.
     */
    public RaAnamnesisPanel(AbstractPanelController controller)
    {
        super( controller );
        this.controller = (RaAnamnesisController)controller;
        initGui();
        addListeners(this);
    }

    private void initGui()
    {
        try
        {
            setPreferredSize(new Dimension(704, 205));
            setName("this");

            // The outer GroupLayout holds only pnlAnamnesis; both groups give it minimum 0 and
            // maximum Short.MAX_VALUE, so it grows with the view from a preferred size of 704 by
            // 120.
            GroupLayout thisLayout = new GroupLayout(this);
            setLayout( thisLayout );

            pnlAnamnesis = new JPanel();
            pnlAnamnesis.setBounds(0, 0, 704, 205);
            pnlAnamnesis.setBorder(BorderFactory.createTitledBorder(null, getInit().getDocumentation().getValue("RA_LONG") + " (" + getInit().getDocumentation().getValue("RA_SHORT") + ")", TitledBorder.LEADING, TitledBorder.TOP, null, getInit().getColors()[4])); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            // With a null layout the children keep exactly the bounds set in their getters.
            pnlAnamnesis.setLayout(null);

            // These calls only build and add the components; their return values are not needed
            // here, and positions come from the bounds, not from the call order.
            getLblDas28Value();
            getTxtDas28Value();
            getLblDas28Info();

            getLblDiseaseDuration();
            getPnlDiseaseDuration();
            
            getLblEvaluationOstRisk();
            getPnlEvaluationOstRisk();

            thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
                                                  .addComponent(pnlAnamnesis, 0, 120, Short.MAX_VALUE));

            thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
                                                    .addComponent(pnlAnamnesis, 0, 704, Short.MAX_VALUE));

            // The Swing Application Framework resource map for this class is applied to the
            // components, which it matches by the names given with setName.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents( this );
        }
        catch (Exception e)
        {
            // Any exception while building is only logged at debug level, leaving whatever
            // components were made up to that point.
            Logger.getInstance().debug( this, e );
        }
    }

    
    private JLabel getLblDas28Value()
    {
        if( lblDas28Value == null )
        {
            lblDas28Value = new JLabel();
            pnlAnamnesis.add(lblDas28Value);
            lblDas28Value.setText(getInit().getDocumentation().getValue("RA_DAS_28_VALUE")); //$NON-NLS-1$
            lblDas28Value.setBounds(10, 35, 390, 22);
            lblDas28Value.setHorizontalAlignment(JTextField.LEFT);
        }

        return lblDas28Value;
    }
    
    public JTextField getTxtDas28Value()
    {
        if( txtDas28Value == null )
        {
            txtDas28Value = new JTextField();
            pnlAnamnesis.add(txtDas28Value);
            txtDas28Value.setBounds(305, 35, 50, 22);
            txtDas28Value.setDocument(new TextFormat2(3, 2, true));
            txtDas28Value.setName("txtDas28Value"); //$NON-NLS-1$
            overrideHelp(txtDas28Value, "RA_DAS_28_VALUE");   //$NON-NLS-1$
            
            // keyReleased is used because by the time a key is released the typed character is
            // already in the field's text, so the controller sees the current value on each key.
            txtDas28Value.addKeyListener(new KeyListener()
            {
                @Override
                public void keyTyped( KeyEvent e ){}
                
                @Override
                public void keyReleased( KeyEvent e )
                {
                    controller.updateDas28Value(txtDas28Value.getText());
                }
                
                @Override
                public void keyPressed( KeyEvent e ){}
            });
        }

        return txtDas28Value;
    }
    
    public JLabel getLblDas28Info()
    {
        if( lblDas28Info == null )
        {
            lblDas28Info = new JLabel();
            pnlAnamnesis.add(lblDas28Info);
            // Fixed starting text, shown until the controller sets a category text or clears the
            // label with an empty string.
            lblDas28Info.setText("<html>Aktuell moderate Krankheitsaktivität.<br>Relevante Verbesserung zur letzten Dokumentation.</html>"); //$NON-NLS-1$
            lblDas28Info.setBounds(10, 40, 650, 50);
            lblDas28Info.setHorizontalAlignment(JTextField.LEFT);
        }

        return lblDas28Info;
    }
    
    /**
     * Creates the info icon and its tooltip on the first call only; later calls, even with another
     * old value or difference, leave the tooltip as it was first built.
     */
    public void activateLblDas28PreviousValueHelp( String oldDas28Value, double diff )
    {
        if( lblDas28PreviousValueHelp == null )
        {
            String path = EPathManager.PATH_IMAGE_SMALL.getPath();
            // A missing info.png resource makes requireNonNull throw a NullPointerException here.
            ImageIcon helpImage = new ImageIcon( Objects.requireNonNull(this.getClass().getClassLoader().getResource(path+"info.png")));
            lblDas28PreviousValueHelp = new JLabel(helpImage);
            pnlAnamnesis.add(lblDas28PreviousValueHelp);
            // Placed just right of the DAS28 field, which ends at x = 355.
            lblDas28PreviousValueHelp.setBounds(357, 33, 25, 25);
            
            // "#.#" keeps at most one fraction digit and drops a trailing zero: 1.0 gives "1" and
            // 0.66 gives "0.7"; the decimal separator follows the default locale.
            DecimalFormat df = new DecimalFormat("#.#");
            String diffStr = df.format(diff);
            // The tooltip reads the previous-documentation label, the old value as given, then the
            // difference label and the formatted difference in parentheses.
            String toolTipText = viewinit.getLabelreader().getValue("PREVIOUS_DOCUMENTATION") + " " + oldDas28Value + " ("+viewinit.getLabelreader().getValue("DIFFERENCE")+" " + diffStr + ")";
            lblDas28PreviousValueHelp.setToolTipText(toolTipText);
            setToolTipTimeForBigText(lblDas28PreviousValueHelp);
        }
    }
 
    
    public JLabel getLblDiseaseDuration()
    {
        if( lblDiseaseDuration == null )
        {
            lblDiseaseDuration = new JLabel();
            pnlAnamnesis.add(lblDiseaseDuration);
            lblDiseaseDuration.setText(getInit().getDocumentation().getValue("RA_DISEASE_DURATION")); //$NON-NLS-1$
            lblDiseaseDuration.setBounds(10, 80, 600, 22);
            lblDiseaseDuration.setHorizontalAlignment(JTextField.LEFT);
        }

        return lblDiseaseDuration;
    }
    
    public JPanel getPnlDiseaseDuration()
    {
        if( pnlDiseaseDuration == null )
        {
            // The field is assigned before the radio getters run, because they pass it to
            // isMandatory; this way they receive the panel and not null.
            pnlDiseaseDuration = new JPanel();
            pnlDiseaseDuration.setBounds(10, 105, 365, 22);
            pnlDiseaseDuration.setName("pnlDiseaseDuration"); //$NON-NLS-1$
            pnlDiseaseDuration.setLayout(null);
             
            pnlDiseaseDuration.add(getRbbDiseaseLess());
            pnlDiseaseDuration.add(getRbbDiseaseMore());

            // The group makes the two buttons mutually exclusive; the repeated getter calls return
            // the same instances added to the panel above.
            rbgDiseaseDuration = new ButtonGroup();
            rbgDiseaseDuration.add( getRbbDiseaseLess() );
            rbgDiseaseDuration.add( getRbbDiseaseMore() );

            addButtonGroupItemListeners( rbgDiseaseDuration );

            pnlAnamnesis.add(pnlDiseaseDuration);
        }

        return pnlDiseaseDuration;
    }
    
    public JRadioButton getRbbDiseaseLess()
    {
        if( rbbDiseaseLess == null )
        {
            rbbDiseaseLess = new JRadioButton();
            // Bounds are relative to pnlDiseaseDuration, which also has no layout manager.
            rbbDiseaseLess.setBounds(0, 1, 180, 20);
            rbbDiseaseLess.setName("rbbDiseaseLess"); //$NON-NLS-1$
            rbbDiseaseLess.setText(getInit().getDocumentation().getValue("RA_DISEASE_DURATION_LESS")); //$NON-NLS-1$
            // Non-opaque, so the background of the panel behind it shows through.
            rbbDiseaseLess.setOpaque( false );
            
            overrideHelp(rbbDiseaseLess, "RA_DISEASE_DURATION");    //$NON-NLS-1$        
            // Ties the mandatory marking to the surrounding panel; the panel argument is only set
            // when this getter first runs from getPnlDiseaseDuration.
            isMandatory(rbbDiseaseLess, pnlDiseaseDuration);
        }
        return rbbDiseaseLess;
    }
    
    public JRadioButton getRbbDiseaseMore()
    {
        if( rbbDiseaseMore == null )
        {
            rbbDiseaseMore = new JRadioButton();
            // Starts at x = 195, after the 180-pixel width of the first button, within the
            // 365-pixel group panel.
            rbbDiseaseMore.setBounds(195, 1, 170, 20);
            rbbDiseaseMore.setName("rbbDiseaseMore"); //$NON-NLS-1$
            rbbDiseaseMore.setText(getInit().getDocumentation().getValue("RA_DISEASE_DURATION_MORE")); //$NON-NLS-1$
            rbbDiseaseMore.setOpaque( false );
            
            overrideHelp(rbbDiseaseMore, "RA_DISEASE_DURATION");     //$NON-NLS-1$      
            isMandatory(rbbDiseaseMore, pnlDiseaseDuration);
        }
        return rbbDiseaseMore;
    }
 
    
    private JLabel getLblEvaluationOstRisk()
    {
        if( lblEvaluationOstRisk == null )
        {
            lblEvaluationOstRisk = new JLabel();
            pnlAnamnesis.add(lblEvaluationOstRisk);
            lblEvaluationOstRisk.setText(getInit().getDocumentation().getValue("RA_EVALUATION_OST_RISK")); //$NON-NLS-1$
            lblEvaluationOstRisk.setBounds(10, 145, 450, 22);
            lblEvaluationOstRisk.setHorizontalAlignment(JTextField.LEFT);
        }

        return lblEvaluationOstRisk;
    }

    public JPanel getPnlEvaluationOstRisk()
    {
        if( pnlEvaluationOstRisk == null )
        {
            // Built the same way as the disease-duration panel: the field is set first, then the
            // buttons are added, grouped and given item listeners.
            pnlEvaluationOstRisk = new JPanel();
            pnlEvaluationOstRisk.setBounds(10, 170, 105, 22);
            pnlEvaluationOstRisk.setName("pnlEvaluationOstRisk"); //$NON-NLS-1$
            pnlEvaluationOstRisk.setLayout(null);
             
            pnlEvaluationOstRisk.add(getRbbEvaluationOstRiskYes());
            pnlEvaluationOstRisk.add(getRbbEvaluationOstRiskNo());

            rbgEvaluationOstRisk = new ButtonGroup();
            rbgEvaluationOstRisk.add( getRbbEvaluationOstRiskYes() );
            rbgEvaluationOstRisk.add( getRbbEvaluationOstRiskNo() );

            addButtonGroupItemListeners( rbgEvaluationOstRisk );

            pnlAnamnesis.add(pnlEvaluationOstRisk);
        }

        return pnlEvaluationOstRisk;
    }

    
    public JRadioButton getRbbEvaluationOstRiskYes()
    {
        if( rbbEvaluationOstRiskYes == null )
        {
            rbbEvaluationOstRiskYes = new JRadioButton();
            // The yes button sits at x = 0 and the no button at x = 50 inside the group panel.
            rbbEvaluationOstRiskYes.setBounds(0, 1, 50, 20);
            rbbEvaluationOstRiskYes.setName("rbbEvaluationOstRiskYes"); //$NON-NLS-1$
            rbbEvaluationOstRiskYes.setText(getInit().getDocumentation().getValue("YES")); //$NON-NLS-1$
            rbbEvaluationOstRiskYes.setOpaque( false );
            
            overrideHelp(rbbEvaluationOstRiskYes, "RA_EVALUATION_OST_RISK");   //$NON-NLS-1$          
            // pnlEvaluationOstRisk is already assigned when getPnlEvaluationOstRisk calls this
            // getter, so the marking refers to that panel.
            isMandatory(rbbEvaluationOstRiskYes, pnlEvaluationOstRisk);
        }
        return rbbEvaluationOstRiskYes;
    }
    
    public JRadioButton getRbbEvaluationOstRiskNo()
    {
        if( rbbEvaluationOstRiskNo == null )
        {
            rbbEvaluationOstRiskNo = new JRadioButton();
            rbbEvaluationOstRiskNo.setBounds(50, 1, 70, 20);
            rbbEvaluationOstRiskNo.setName("rbbEvaluationOstRiskNo"); //$NON-NLS-1$
            rbbEvaluationOstRiskNo.setText(getInit().getDocumentation().getValue("NO")); //$NON-NLS-1$
            rbbEvaluationOstRiskNo.setOpaque( false );
            
            overrideHelp(rbbEvaluationOstRiskNo, "RA_EVALUATION_OST_RISK");  //$NON-NLS-1$           
            isMandatory(rbbEvaluationOstRiskNo, pnlEvaluationOstRisk);
        }
        return rbbEvaluationOstRiskNo;
    }
 
    
    /**
     * Returns the single static instance shared by all panels of this class.
     */
    public ViewInitialization getInit()
    {
        return init;
    }

    @Override
    public Component getDefaultFocus()
    {
        // Returns the DAS28 label, which initGui has already created.
        return lblDas28Value;
    }
}

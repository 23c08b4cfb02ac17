/*
 * Builds the medication section of a documentation form as a fixed-pixel Swing layout. A titled
 * outer panel holds right-aligned captions and five row panels, and each row offers Yes and No
 * controls, plus a contraindication box on the four checkbox rows. The constructor hands the
 * controller to the base view, builds every component in initGUI, and only then calls addListeners
 * on the finished view. Captions and the border title come from the documentation text lookup on
 * viewinit. The getters expose the row panels and the live controls to the controller that reads
 * and sets their state.
 */
package com.cg.cgsw.dmp.client.documentation.panels.khk_old;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class KhkMedicationPanel extends AbstractPanelView
{
    private static final long serialVersionUID = -7035454280401720071L;
    /**
     * Outer container that carries the titled border; every caption and row panel is added to it
     * rather than to this view directly.
     */
    private JPanel pnlMedicationKHK;
    private JCheckBox cbbBetablockerYesKHK;
    private JLabel lblBetablockerKHK;
    private JCheckBox cbbTAHContraindicationKHK;
    private JPanel pnlOtherKHK;
    private JPanel pnlHMGKHK;
    private JPanel pnlACEKHK;
    private JPanel pnlBetablockerKHK;
    private JPanel pnlTAHKHK;
    private JRadioButton rbbOtherNoKHK;
    private JRadioButton rbbOtherYesKHK;
    private JCheckBox cbbHMGContraindicationKHK;
    private JCheckBox cbbHNGNoKHK;
    private JCheckBox cbbHMGYesKHK;
    private JCheckBox cbbACEContraindicationKHK;
    private JCheckBox cbbACENoKHK;
    private JCheckBox cbbACEYesKHK;
    private JLabel lblACEKHK;
    private JCheckBox cbbBetablockerContraindicationKHK;
    private JCheckBox cbbBetablockerNoKHK;
    private JCheckBox cbbTAHNoKHK;
    private JCheckBox cbbTAHYesKHK;
    private JLabel lblTAHKHK;
    /**
     * Puts the two Other radio buttons into one group so that selecting one clears the other; the
     * checkbox rows have no such group, so this panel does not stop their Yes, No and
     * contraindication boxes from being ticked together.
     */
    private ButtonGroup rbgOtherKHK;
    /**
     * Pixel geometry shared by the rows: lbl_* place the captions in the outer panel, pnl_* place
     * each row panel, and rb1_*, rb2_* and cb_* are offsets inside a row panel for the Yes, No and
     * contraindication controls. Example: a caption ends at 5 + 353 = 358, just left of the row
     * panels at x 365, and the contraindication box spans x 143 to 322, inside the 328-wide row.
     */
    private final int lbl_x = 5;
    private final int lbl_w = 353;
    private final int lbl_h = 26;
    private final int pnl_x = 365;
    private final int pnl_w = 328;
    private final int pnl_h = 23;
    private final int rb1_x = 3;
    private final int rb1_w = 59;
    private final int rb1_h = 21; 
    private final int rb2_x = 68;
    private final int rb2_w = 71;
    private final int rb2_h = 21; 
    private final int cb_x = 143;
    private final int cb_w = 179;
    private static final int cb_h = 21;

    public KhkMedicationPanel(AbstractPanelController controller)
    {
    	super(controller);
        initGUI();
        addListeners(this);
    }
    
    /**
     * Every container uses a null layout, so each control gets explicit bounds; any exception is
     * logged and swallowed, which can leave the panel partly built with some fields still null.
     */
    private void initGUI()
    {
        try
        {
        	// A null layout derives nothing from the children, so the size is given explicitly and
        	// matches the outer panel's 704 x 152 bounds.
        	setPreferredSize(new java.awt.Dimension(704, 152));
            // The component names set throughout initGUI are what the resource map matches when
            // injectComponents runs at the end, so renaming a component changes which resources it
            // receives.
            setName("this");
            setLayout(null);
            {
                pnlMedicationKHK = new JPanel();
                add(pnlMedicationKHK);
                pnlMedicationKHK.setOpaque(false);
                pnlMedicationKHK.setLayout(null);
                // Starts one pixel above the top edge, at y = -1, and spans the full preferred
                // size.
                pnlMedicationKHK.setBounds(0, -1, 704, 152);
                pnlMedicationKHK.setName("pnlMedicationKHK");
                // The title reads as the long name followed by the short name in parentheses, both
                // from the documentation text, and is drawn in the fifth configured colour.
                pnlMedicationKHK.setBorder(BorderFactory.createTitledBorder(null, viewinit.getDocumentation().getValue("KHK_LONG")+" ("+viewinit.getDocumentation().getValue("KHK_SHORT")+")", TitledBorder.LEADING, TitledBorder.TOP, null, viewinit.getColors()[4]));
                {
                	lblTAHKHK = new JLabel();
                    pnlMedicationKHK.add(lblTAHKHK);
                    lblTAHKHK.setName("lblTAHKHK");
                    // The three captions sit at y 18, 43 and 66 with 26-pixel height; right
                    // alignment makes each text end just left of the matching row panel.
                    lblTAHKHK.setBounds(lbl_x, 18, lbl_w, lbl_h);
                    lblTAHKHK.setHorizontalAlignment(SwingConstants.RIGHT);
                    lblTAHKHK.setText(viewinit.getDocumentation().getValue("KHK_TAH"));
                    
                    lblBetablockerKHK = new JLabel();
                    pnlMedicationKHK.add(lblBetablockerKHK);
                    lblBetablockerKHK.setName("lblBetablockerKHK");
                    lblBetablockerKHK.setBounds(lbl_x, 43, lbl_w, lbl_h);
                    lblBetablockerKHK.setHorizontalAlignment(SwingConstants.RIGHT);
                    lblBetablockerKHK.setText(viewinit.getDocumentation().getValue("KHK_BB"));
                    
                    lblACEKHK = new JLabel();
                    pnlMedicationKHK.add(lblACEKHK);
                    lblACEKHK.setName("lblACEKHK");
                    lblACEKHK.setBounds(lbl_x, 66, lbl_w, lbl_h);
                    lblACEKHK.setHorizontalAlignment(SwingConstants.RIGHT);
                    lblACEKHK.setText(viewinit.getDocumentation().getValue("KHK_ACE"));
                    
                    // Assigned before the add on the next line because getPnlTAH returns this
                    // field; reversing the two would pass null to add.
                    pnlTAHKHK = new JPanel();
                    pnlMedicationKHK.add(getPnlTAH());
                    // Row panels share x 365 and 328 x 23 bounds; their y values 18, 44, 70, 97
                    // and 123 step down the outer panel.
                    pnlTAHKHK.setBounds(pnl_x, 18, pnl_w, pnl_h);
                    pnlTAHKHK.setLayout(null);
                    {
						cbbTAHContraindicationKHK = new JCheckBox();
						pnlTAHKHK.add(cbbTAHContraindicationKHK);
						cbbTAHContraindicationKHK.setOpaque(false);
						cbbTAHContraindicationKHK.setName("cbbTAHContraindicationKHK");
						// Position comes only from the cb_* bounds, so creating the
						// contraindication box before Yes and No in this row does not change where
						// it appears.
						cbbTAHContraindicationKHK.setBounds(cb_x, 0, cb_w, cb_h);
						cbbTAHContraindicationKHK.setText(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
						// Each control in the four checkbox rows uses help key KHK_MEDICATION and
						// is passed to isMandatory together with its own row panel; the Other
						// row's radio buttons use HELP_PROPERTY instead.
						overrideHelp(cbbTAHContraindicationKHK, "KHK_MEDICATION");
		                isMandatory(cbbTAHContraindicationKHK, pnlTAHKHK);
					}
					
					cbbTAHNoKHK = new JCheckBox();
					pnlTAHKHK.add(cbbTAHNoKHK);
					cbbTAHNoKHK.setOpaque(false);
					cbbTAHNoKHK.setName("cbbTAHNoKHK");
					cbbTAHNoKHK.setBounds(rb2_x, 0, rb2_w, rb2_h);
					cbbTAHNoKHK.setText(viewinit.getDocumentation().getValue("NO"));
					overrideHelp(cbbTAHNoKHK, "KHK_MEDICATION");
	                isMandatory(cbbTAHNoKHK, pnlTAHKHK);
	                
					cbbTAHYesKHK = new JCheckBox();
					pnlTAHKHK.add(cbbTAHYesKHK);
					cbbTAHYesKHK.setOpaque(false);
					cbbTAHYesKHK.setName("cbbTAHYesKHK");
					cbbTAHYesKHK.setBounds(rb1_x, 0, rb1_w, rb1_h);
					cbbTAHYesKHK.setText(viewinit.getDocumentation().getValue("YES"));
					overrideHelp(cbbTAHYesKHK, "KHK_MEDICATION");
	                isMandatory(cbbTAHYesKHK, pnlTAHKHK);
	                
					// Same pattern as the TAH row: the field is set before getPnlBetablocker reads
					// it.
					pnlBetablockerKHK = new JPanel();
					pnlMedicationKHK.add(getPnlBetablocker());
					pnlBetablockerKHK.setBounds(pnl_x, 44, pnl_w, pnl_h);
					pnlBetablockerKHK.setLayout(null);
					{
						cbbBetablockerYesKHK = new JCheckBox();
						pnlBetablockerKHK.add(cbbBetablockerYesKHK);
						cbbBetablockerYesKHK.setOpaque(false);
						cbbBetablockerYesKHK.setName("cbbBetablockerYesKHK");
						cbbBetablockerYesKHK.setBounds(rb1_x, 0, rb1_w, rb1_h);
						cbbBetablockerYesKHK.setText(viewinit.getDocumentation().getValue("YES"));
						overrideHelp(cbbBetablockerYesKHK, "KHK_MEDICATION");
						isMandatory(cbbBetablockerYesKHK, pnlBetablockerKHK);
					}
					
					cbbBetablockerNoKHK = new JCheckBox();
					pnlBetablockerKHK.add(cbbBetablockerNoKHK);
					cbbBetablockerNoKHK.setOpaque(false);
					cbbBetablockerNoKHK.setName("cbbBetablockerNoKHK");
					cbbBetablockerNoKHK.setBounds(rb2_x, 0, rb2_w, rb2_h);
					cbbBetablockerNoKHK.setText(viewinit.getDocumentation().getValue("NO"));
					overrideHelp(cbbBetablockerNoKHK, "KHK_MEDICATION");
					isMandatory(cbbBetablockerNoKHK, pnlBetablockerKHK);
					
					cbbBetablockerContraindicationKHK = new JCheckBox();

					pnlBetablockerKHK.add(cbbBetablockerContraindicationKHK);
					cbbBetablockerContraindicationKHK.setOpaque(false);
					cbbBetablockerContraindicationKHK.setName("cbbBetablockerContraindicationKHK");
					cbbBetablockerContraindicationKHK.setBounds(cb_x, 0, cb_w, cb_h);
					cbbBetablockerContraindicationKHK.setText(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
					overrideHelp(cbbBetablockerContraindicationKHK, "KHK_MEDICATION");
					isMandatory(cbbBetablockerContraindicationKHK, pnlBetablockerKHK);
					
					pnlACEKHK = new JPanel();
					pnlMedicationKHK.add(getPnlACE());
					pnlACEKHK.setBounds(pnl_x, 70, pnl_w, pnl_h);
					pnlACEKHK.setLayout(null);
					{
						cbbACEYesKHK = new JCheckBox();
						pnlACEKHK.add(cbbACEYesKHK);
						cbbACEYesKHK.setOpaque(false);
						cbbACEYesKHK.setName("cbbACEYesKHK");
						cbbACEYesKHK.setBounds(rb1_x, 0, rb1_w, rb1_h);
						cbbACEYesKHK.setText(viewinit.getDocumentation().getValue("YES"));					
						overrideHelp(cbbACEYesKHK, "KHK_MEDICATION");
						isMandatory(cbbACEYesKHK, pnlACEKHK);
					}
					

					cbbACENoKHK = new JCheckBox();
					pnlACEKHK.add(cbbACENoKHK);
					cbbACENoKHK.setOpaque(false);
					cbbACENoKHK.setName("cbbACENoKHK");
					cbbACENoKHK.setBounds(rb2_x, 0, rb2_w, rb2_h);
					cbbACENoKHK.setText(viewinit.getDocumentation().getValue("NO"));					
					overrideHelp(cbbACENoKHK, "KHK_MEDICATION");
					isMandatory(cbbACENoKHK, pnlACEKHK);
					

					cbbACEContraindicationKHK = new JCheckBox();
					pnlACEKHK.add(cbbACEContraindicationKHK);
					cbbACEContraindicationKHK.setOpaque(false);
					cbbACEContraindicationKHK.setName("cbbACEContraindicationKHK");
					cbbACEContraindicationKHK.setBounds(cb_x, 0, cb_w, cb_h);
					cbbACEContraindicationKHK.setText(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
					overrideHelp(cbbACEContraindicationKHK, "KHK_MEDICATION");
					isMandatory(cbbACEContraindicationKHK, pnlACEKHK);
			                
					pnlHMGKHK = new JPanel();
					pnlMedicationKHK.add(getPnlHMG());
					pnlHMGKHK.setBounds(pnl_x, 97, pnl_w, pnl_h);
					pnlHMGKHK.setLayout(null);
					{
						cbbHMGYesKHK = new JCheckBox();
						pnlHMGKHK.add(cbbHMGYesKHK);
						cbbHMGYesKHK.setOpaque(false);
						cbbHMGYesKHK.setName("cbbHMGYesKHK");
						cbbHMGYesKHK.setBounds(rb1_x, 0, rb1_w, rb1_h);
						cbbHMGYesKHK.setText(viewinit.getDocumentation().getValue("YES"));
						overrideHelp(cbbHMGYesKHK, "KHK_MEDICATION");
						isMandatory(cbbHMGYesKHK, pnlHMGKHK);
					}

					cbbHNGNoKHK = new JCheckBox();
					pnlHMGKHK.add(cbbHNGNoKHK);
					cbbHNGNoKHK.setOpaque(false);
					cbbHNGNoKHK.setName("cbbHNGNoKHK");
					cbbHNGNoKHK.setBounds(rb2_x, 0, rb2_w, rb2_h);
					cbbHNGNoKHK.setText(viewinit.getDocumentation().getValue("NO"));
					overrideHelp(cbbHNGNoKHK, "KHK_MEDICATION");
					isMandatory(cbbHNGNoKHK, pnlHMGKHK);

					cbbHMGContraindicationKHK = new JCheckBox();
					pnlHMGKHK.add(cbbHMGContraindicationKHK);
					cbbHMGContraindicationKHK.setOpaque(false);
					cbbHMGContraindicationKHK.setName("cbbHMGContraindicationKHK");
					cbbHMGContraindicationKHK.setBounds(cb_x, 0, cb_w, cb_h);
					cbbHMGContraindicationKHK.setText(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
					overrideHelp(cbbHMGContraindicationKHK, "KHK_MEDICATION");
					isMandatory(cbbHMGContraindicationKHK, pnlHMGKHK);
			                
					pnlOtherKHK = new JPanel();
					pnlMedicationKHK.add(getPnlOther());
					pnlOtherKHK.setBounds(pnl_x, 123, pnl_w, pnl_h);
					pnlOtherKHK.setLayout(null);
					{
						// The Other row uses radio buttons at the same Yes and No offsets and has
						// no contraindication control.
						rbbOtherYesKHK = new JRadioButton();
						pnlOtherKHK.add(rbbOtherYesKHK);
						rbbOtherYesKHK.setOpaque(false);
						rbbOtherYesKHK.setName("rbbOtherYesKHK");
						rbbOtherYesKHK.setBounds(rb1_x, 0, rb1_w, rb1_h);
						rbbOtherYesKHK.setText(viewinit.getDocumentation().getValue("YES"));
						overrideHelp(rbbOtherYesKHK, "HELP_PROPERTY");
						isMandatory(rbbOtherYesKHK, pnlOtherKHK);
					}
					
					
					rbbOtherNoKHK = new JRadioButton();
					pnlOtherKHK.add(rbbOtherNoKHK);
					rbbOtherNoKHK.setOpaque(false);
					rbbOtherNoKHK.setName("rbbOtherNoKHK");
					rbbOtherNoKHK.setBounds(rb2_x, 0, rb2_w, rb2_h);
					rbbOtherNoKHK.setText(viewinit.getDocumentation().getValue("NO"));
					overrideHelp(rbbOtherNoKHK, "HELP_PROPERTY");
					isMandatory(rbbOtherNoKHK, pnlOtherKHK);

			                
			                // Grouped only once both buttons exist; a ButtonGroup allows at most
			                // one selected button, and both can still start unselected.
			                rbgOtherKHK = new ButtonGroup();
			                rbgOtherKHK.add(rbbOtherNoKHK);
			                rbgOtherKHK.add(rbbOtherYesKHK);
                }
                
                
	
            }
            // Runs last so the resource map reaches every named component added above, injecting
            // resources by component name into this view and its children.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
        }
        catch (Exception e)
        {
            // Errors are only logged, so the constructor still returns and addListeners still runs
            // on whatever was built.
            Logger.getInstance().error(this, e);
        }
    }

    /**
     * Focus starts on the Yes box of the top row.
     */
    public Component getDefaultFocus()
    {
		return cbbTAHYesKHK;
	}
    
    /**
     * Row panel getters return the same objects the outer panel holds, which is what lets initGUI
     * add each row through its getter once the field is set.
     */
    public JPanel getPnlTAH()
    {
        return pnlTAHKHK;
    }
    
    public JPanel getPnlBetablocker()
    {
        return pnlBetablockerKHK;
    }
 
    public JPanel getPnlACE()
    {
        return pnlACEKHK;
    }
    
    public JPanel getPnlHMG()
    {
        return pnlHMGKHK;
    }
    
    public JPanel getPnlOther()
    {
        return pnlOtherKHK;
    }

    /**
     * Control getters return the live components, so setting their selection through them changes
     * what the panel shows.
     */
    public JCheckBox getRbbBetablockerYes()
    {
        return cbbBetablockerYesKHK;
    }

    public JCheckBox getCbbTAHContraindication()
    {
        return cbbTAHContraindicationKHK;
    }

    public JRadioButton getRbbOtherYes()
    {
        return rbbOtherYesKHK;
    }

    
    public JCheckBox getCbbHMGContraindication()
    {
        return cbbHMGContraindicationKHK;
    }

    
    public JCheckBox getRbbHMGYes()
    {
        return cbbHMGYesKHK;
    }


    
    public JCheckBox getCbbACEContraindication()
    {
        return cbbACEContraindicationKHK;
    }

    
    public JCheckBox getRbbACEYes()
    {
        return cbbACEYesKHK;
    }


    
    public JCheckBox getCbbBetablockerContraindication()
    {
        return cbbBetablockerContraindicationKHK;
    }

    public JCheckBox getRbbTAHYes()
    {
        return cbbTAHYesKHK;
    }

	public JCheckBox getRbbBetablockerNo() {
		return cbbBetablockerNoKHK;
	}

	public JRadioButton getRbbOtherNo() {
		return rbbOtherNoKHK;
	}

	public JCheckBox getRbbHNGNo() {
		return cbbHNGNoKHK;
	}

	public JCheckBox getRbbACENo() {
		return cbbACENoKHK;
	}
	
	public JCheckBox getRbbTAHNo() {
		return cbbTAHNoKHK;
	}
}

/*
 * Builds the Swing view of the CR education section: a titled frame holding three question rows.
 * The rows are a yes/no radio pair for the multimodal question, a yes/no radio pair for the KSS
 * question and a four-item combo box for the participated question. The constructor stores the
 * controller, lays out every component with absolute bounds in initGui and only then passes the
 * panel to addListeners. Labels and items are looked up by key from the documentation texts, and
 * each radio pair is made exclusive by its own ButtonGroup. The getters expose the controls that
 * CrEducationController enables, disables and formats.
 */
package com.cg.cgsw.dmp.client.documentation.panels.cr;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;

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
import javax.swing.border.TitledBorder;

/**
 * With this class you can build the {@link CrEducationPanel}, the GUI part.
 *
 * @see AbstractPanelView
 */
public class CrEducationPanel extends AbstractPanelView
{
    /**
     * {@link ViewInitialization} to get all general information's to render the GUI
     */
    private static ViewInitialization init = new ViewInitialization();

    /**
     * {@link CrEducationController} to control this panel
     */
    public CrEducationController controller;


    /**
     * Titled frame that holds every row; it is transparent and uses absolute positions.
     */
    private JPanel pnlEducationCr;

    /**
     * Row container for the multimodal yes/no buttons, placed to the right in the frame.
     */
    private JPanel pnlMultimodal;

    private JPanel pnlKss;

    /**
     * Holds only the participated combo box, on the line beneath its label.
     */
    private JPanel pnlKssParticipated;

    private JLabel lblMultimodal;

    private JLabel lblKss;

    private JLabel lblKssParticipated;

    private JRadioButton rbbMultimodalYes;

    private JRadioButton rbbMultimodalNo;

    private JRadioButton rbbKssYes;

    private JRadioButton rbbKssNo;

    private JComboBox cmbKssParticipated;

    /**
     * Keeps at most one of the multimodal buttons selected; rbgKss does the same for the KSS pair.
     */
    private ButtonGroup rbgMultimodal;

    private ButtonGroup rbgKss;

    /**
     * Constructor. Initialize the GUI.
     */
    public CrEducationPanel(AbstractPanelController controller)
    {
        super(controller);
        // The cast requires a CrEducationController; any other AbstractPanelController subclass
        // fails here with a ClassCastException.
        this.controller = (CrEducationController) controller;

        initGui();
        // All components exist before addListeners receives the panel.
        addListeners(this);
    }

    /**
     * Method to build the GUI.
     */
    private void initGui()
    {
        try
        {
            // With null layouts every child below is placed by setBounds alone, so changing this
            // size does not move or resize any row.
            setPreferredSize(new Dimension(704, 520));
            setName("this");
            setLayout(null);

            {
                // pnlEducationCr
                this.pnlEducationCr = new JPanel();
                add(this.pnlEducationCr);
                this.pnlEducationCr.setOpaque(false);
                this.pnlEducationCr.setLayout(null);

                // The frame spans the full 704 width and 180 of the 520 height, starting one pixel
                // above the top edge.
                this.pnlEducationCr.setBounds(0, -1, 704, 180);
                this.pnlEducationCr.setName("pnlEducationCr");

                this.pnlEducationCr
                        .setBorder(BorderFactory.createTitledBorder(null, viewinit.getDocumentation().getValue("CR_LONG") + " ("
                                + viewinit.getDocumentation().getValue("CR_SHORT") + ")", TitledBorder.LEADING, TitledBorder.TOP, null,
                                viewinit.getColors()[4]));
            }
            {
                // lblMultimodal
                this.lblMultimodal = new JLabel();
                this.pnlEducationCr.add(this.lblMultimodal);
                this.lblMultimodal.setName("lblMultimodal");

                // Rows alternate label and control in steps of about 25: multimodal label at y 16
                // and buttons at 41, KSS label at 66 and buttons at 89, participated label at 116
                // and combo at 142.
                this.lblMultimodal.setBounds(10, 16, 695, 26);
                this.lblMultimodal.setText(viewinit.getDocumentation().getValue("CR_MULTIMODAL"));
            }
            {

                // lblKss
                this.lblKss = new JLabel();
                this.pnlEducationCr.add(this.lblKss);
                this.lblKss.setName("lblKss");

                this.lblKss.setBounds(10, 66, 695, 26);
                this.lblKss.setText(viewinit.getDocumentation().getValue("CR_KSS"));
            }
            {
                // lblKssParticipated
                this.lblKssParticipated = new JLabel();
                this.pnlEducationCr.add(this.lblKssParticipated);
                this.lblKssParticipated.setName("lblKssParticipated");

                this.lblKssParticipated.setBounds(10, 116, 695, 26);
                this.lblKssParticipated.setText(viewinit.getDocumentation().getValue("CR_KSS_PARTICIPATED"));
            }
            {
                // pnlMultimodal
                this.pnlMultimodal = new JPanel();
                this.pnlEducationCr.add(this.getPnlMultimodal());
                this.pnlMultimodal.setBounds(385, 41, 300, 23);
                this.pnlMultimodal.setLayout(null);
            }
            {
                // rbbMultimodalYes
                this.rbbMultimodalYes = new JRadioButton();
                this.pnlMultimodal.add(this.rbbMultimodalYes);
                this.rbbMultimodalYes.setOpaque(false);
                this.rbbMultimodalYes.setName("rbbMultimodalYes");
                // Yes sits at x 3 with width 45, so it ends at 48 where No begins, giving a
                // gap-free pair inside the 300-wide row.
                this.rbbMultimodalYes.setBounds(3, 0, 45, 23);
                this.rbbMultimodalYes.setText(viewinit.getDocumentation().getValue("YES"));
                // Both buttons of the pair pass the same help key to overrideHelp.
                this.overrideHelp(rbbMultimodalYes,"CR_EDUCATION_MULTIMODAL");
                this.isMandatory(rbbMultimodalYes, pnlMultimodal);

            }
            {
                // rbbMultimodalNo
                this.rbbMultimodalNo = new JRadioButton();
                this.pnlMultimodal.add(this.rbbMultimodalNo);
                this.rbbMultimodalNo.setOpaque(false);
                this.rbbMultimodalNo.setName("rbbMultimodalNo");
                this.rbbMultimodalNo.setBounds(48, 0, 55, 23);
                this.rbbMultimodalNo.setText(viewinit.getDocumentation().getValue("NO"));
                this.overrideHelp(rbbMultimodalNo,"CR_EDUCATION_MULTIMODAL");
                this.isMandatory(rbbMultimodalNo, pnlMultimodal);

            }
            {
                // Without this group both multimodal buttons could be selected at once.
                rbgMultimodal = new ButtonGroup();
                rbgMultimodal.add(rbbMultimodalYes);
                rbgMultimodal.add(rbbMultimodalNo);
            }
            {
                // pnlKss
                this.pnlKss = new JPanel();
                this.pnlEducationCr.add(this.getPnlKss());
                this.pnlKss.setBounds(385, 89, 300, 23);
                this.pnlKss.setLayout(null);
            }
            {
                // rbbKssYes
                this.rbbKssYes = new JRadioButton();
                this.pnlKss.add(this.rbbKssYes);
                this.rbbKssYes.setOpaque(false);
                this.rbbKssYes.setName("rbbKssYes");
                this.rbbKssYes.setBounds(3, 0, 45, 23);
                this.rbbKssYes.setText(viewinit.getDocumentation().getValue("YES"));
                this.overrideHelp(rbbKssYes,"CR_EDUCATION_KSS");
                this.isMandatory(rbbKssYes, pnlKss);

            }
            {
                // rbbKssNo
                this.rbbKssNo = new JRadioButton();
                this.pnlKss.add(this.rbbKssNo);
                this.rbbKssNo.setOpaque(false);
                this.rbbKssNo.setName("rbbKssNo");
                this.rbbKssNo.setBounds(48, 0, 55, 23);
                this.rbbKssNo.setText(viewinit.getDocumentation().getValue("NO"));
                this.overrideHelp(rbbKssNo,"CR_EDUCATION_KSS");
                this.isMandatory(rbbKssNo, pnlKss);

            }
            {
                rbgKss = new ButtonGroup();
                rbgKss.add(rbbKssYes);
                rbgKss.add(rbbKssNo);
            }
            {
                // pnlKssParticipated
                this.pnlKssParticipated = new JPanel();
                // Unlike the radio rows, this row starts at x 10 under its label and is 380 wide,
                // leaving room for the 363-wide combo at x 3.
                this.pnlKssParticipated.setBounds(10, 142, 380, 25);
                this.pnlKssParticipated.setLayout(null);
                this.pnlEducationCr.add(pnlKssParticipated);
            }
            {
                // cmbKssParticipated
                if (this.cmbKssParticipated == null)
                {
                    // The four items are, in order, the YES, NO, TRAINING_IMPOSSIBLE and
                    // TRAINING_NO_PERCEIVED texts, read through the static init rather than
                    // viewinit.
                    ComboBoxModel cmbKssParticipatedModel = new DefaultComboBoxModel<String>(
                            new String[] { getInit().getDocumentation().getValue("YES"), getInit().getDocumentation().getValue("NO"),
                                    getInit().getDocumentation().getValue("TRAINING_IMPOSSIBLE"),
                                    getInit().getDocumentation().getValue("TRAINING_NO_PERCEIVED") });
                    this.cmbKssParticipated = new JComboBox<String>();
                    this.cmbKssParticipated.setName("cmbKssParticipated");
                    this.cmbKssParticipated.setModel(cmbKssParticipatedModel);
                    // Index -1 leaves the box empty until the user picks one of the four items.
                    this.cmbKssParticipated.setSelectedIndex(-1);
                    this.cmbKssParticipated.setBounds(3, 0, 363, 23);
                    this.overrideHelp(cmbKssParticipated, "CR_EDUCATION_KSS_PARTICIPATED");
                    this.pnlKssParticipated.add(getCmbKssParticipated());
                }
            }

        }

        catch (Exception e)
        {
            // Any exception stops the build at that point and is only logged to standard output,
            // so components created later in initGui stay null and their getters return null.
            System.out.println("Panel konnte nicht erstellt werden.");
        }
    }

    /**
     * Gets the pnlMultimodal
     */
    private JPanel getPnlMultimodal()
    {
        return pnlMultimodal;
    }

    /**
     * Gets the pnlKss
     */
    private JPanel getPnlKss()
    {
        return pnlKss;
    }

    /**
     * Gets the init
     */
    public ViewInitialization getInit()
    {
        // The returned object is shared by all panels of this class because the field is static.
        return init;
    }

    @Override
    public Component getDefaultFocus()
    {
    	// Focus starts on the first control of the top row; in VD and VD_NE the controller
    	// disables this button.
    	return rbbMultimodalYes;
    }

    // ==========Getter==============
    public JLabel getLblMultimodal()
    {
        return lblMultimodal;
    }

    public JLabel getLblKssParticipated()
    {
        return lblKssParticipated;
    }

    public JRadioButton getRbbMultimodalYes()
    {
        return rbbMultimodalYes;
    }

    /**
     * Only the field changes: the new button is not added to pnlMultimodal or rbgMultimodal, and
     * the old one stays in both.
     */
    public void setRbbMultimodalYes(JRadioButton rbbMultimodalYes)
    {
        this.rbbMultimodalYes = rbbMultimodalYes;
    }

    public JRadioButton getRbbMultimodalNo()
    {
        return rbbMultimodalNo;
    }

    public void setRbbMultimodalNo(JRadioButton rbbMultimodalNo)
    {
        this.rbbMultimodalNo = rbbMultimodalNo;
    }

    public JRadioButton getRbbKssYes()
    {
        return rbbKssYes;
    }

    /**
     * As with the multimodal setters, the ButtonGroup and row panel still hold the original
     * button.
     */
    public void setRbbKssYes(JRadioButton rbbKssYes)
    {
        this.rbbKssYes = rbbKssYes;
    }

    public JRadioButton getRbbKssNo()
    {
        return rbbKssNo;
    }

    public void setRbbKssNo(JRadioButton rbbKssNo)
    {
        this.rbbKssNo = rbbKssNo;
    }

    /**
     * Raw JComboBox; callers get the instance that sits in pnlKssParticipated unless
     * setCmbKssParticipated replaced the field.
     */
    public JComboBox getCmbKssParticipated()
    {
        return cmbKssParticipated;
    }

    /**
     * Replacing the combo here does not add it to pnlKssParticipated or give it the model, name or
     * help key set in initGui.
     */
    public void setCmbKssParticipated(JComboBox cmbKssParticipated)
    {
        this.cmbKssParticipated = cmbKssParticipated;
    }
}

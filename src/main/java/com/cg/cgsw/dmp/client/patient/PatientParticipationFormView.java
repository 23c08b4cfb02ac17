/*
 * Builds a modal, fixed-size dialog in which the user picks a doctor and ticks DMP module
 * checkboxes before printing a participation form for one patient. The constructor stores the
 * patient and doctor, creates the controller with this view, and then builds the components. Every
 * button and checkbox forwards its action to that controller, which can tell them apart by action
 * command and read the selections back through the public getters. Components are placed with
 * absolute bounds on null-layout panels, and the resource map is injected only after all of them
 * exist.
 */
package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.docRegistration.RegistrationOfDocModel;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.jdesktop.application.Application;

////////////////////////////////////////////////////////////////////////////////
public class PatientParticipationFormView extends JDialog
{
    private static final long  serialVersionUID = 7095456298669767349L;
    private JPanel             pnlTopPanel;
    private JPanel             pnlDataPanel;

    
    /**
     * Shared helper that supplies the panel colours, the label texts looked up by key and the
     * Escape-key binding registered in the constructor.
     */
    private ViewInitialization viewinit;
    
    /**
     * Module checkboxes; HI, DE and CR are created disabled and hidden, while OST and RA sit on
     * the same bounds as HI and DE and are the ones actually seen there.
     */
    private JCheckBox chbBK;
    private JCheckBox chbAB;
    private JCheckBox chbKHK;
    private JCheckBox chbCOPD;
    private JCheckBox chbDMII;
    private JCheckBox chbDMI;
    private JCheckBox chbHI;
    private JCheckBox chbDE;
    private JCheckBox chbCR;
    private JCheckBox chbRA;
	private JCheckBox chbOST;
    
    private JComboBox cbbDoctor;
    
    
    /**
     * Stays null unless setBsnr is called; nothing in this class assigns it.
     */
    private String bsnr;
    /**
     * Name preselected in the doctor combo box; initGUI calls isEmpty on it, so it must not be
     * null.
     */
    private String doctor;
    private String patnumber;
    
    private JButton btnPrint;
    private JButton btnHelp;
    private JButton btnPrintEmpty;
    private JButton btnExit;
    private JLabel lblTeOption;

	private Patient patient;

	/**The controller instance for this view*/
    private PatientParticipationFormController controller = null;
    
    ////////////////////////////////////////////////////////////////////////////
    public PatientParticipationFormView(JFrame parent, Patient patient, String doctor)
    {
        this.patient = patient;
        this.doctor = doctor;
        // Copied once here, so the patient must not be null, and getPatnumber keeps this value
        // even if the patient object changes later.
        this.patnumber = patient.getPatnumber();
        this.viewinit = new ViewInitialization();
        
        //create controller instance for this view
        controller = new PatientParticipationFormController(this);
        // The controller must exist before initGUI, because initGUI registers it as the action
        // listener of every button and checkbox; created afterwards, null would be passed as the
        // listener and the buttons would do nothing.
        initGUI ();
        viewinit.registerEscapeKey(this);
    }
    
    ////////////////////////////////////////////////////////////////////////////
    private void initGUI()
    {
        // Any failure while building, such as a missing resource, is only logged, which leaves the
        // dialog with just the components created up to that point.
        try
        {
            setResizable(false);
            setModal(true);
            {
                pnlTopPanel = new JPanel();
                pnlTopPanel.setBackground(viewinit.getColors()[3]);
                // Null layout: every child below is placed by setBounds. The 556x175 size fits the
                // data panel (y 11 to 139) and the button row (y 143 to 169), and pack uses it to
                // size the dialog.
                pnlTopPanel.setLayout(null);
                getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
                pnlTopPanel.setPreferredSize(new Dimension(556, 175));
                {
                    pnlDataPanel = new JPanel();
                    pnlDataPanel.setBackground(viewinit.getColors()[2]);
                    pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
                    pnlDataPanel.setLayout(null);
                    pnlDataPanel.setBounds(6, 11, 543, 128);
                    pnlTopPanel.add(pnlDataPanel);

                }
                {
                	// The icon comes from the classpath; if the resource is absent, getResource
                	// yields null, the ImageIcon constructor fails on it, and the catch skips the
                	// rest of the layout.
                	Icon helpIcon = 	new ImageIcon(this.getClass().getClassLoader().getResource("com/cg/cgsw/image/small/" + "help" + ".png"));

                    // Created with the label for an empty key; the HELP label replaces this text a
                    // few lines below.
                    this.btnHelp = new JButton(viewinit.getLabelreader().getValue(""));
                    this.btnHelp.setIcon(helpIcon);
                    pnlTopPanel.add(btnHelp);
                    btnHelp.setText(viewinit.getLabelreader().getValue("HELP"));
                    btnHelp.setBounds(6, 143, 134, 26);
                    btnHelp.setMnemonic(KeyEvent.VK_H);
                    
                    // Help Integration
                    Help.getInstance().enableHelp(btnHelp, "PRINT_EWE");
                    Help.getInstance().enableHelpKey(this.getRootPane(), "PRINT_EWE");
                }
                {
                    btnExit = new JButton(viewinit.getLabelreader().getValue("EXIT"));
                    // The button row runs left to right: Help at x 6, btnPrint at 143,
                    // btnPrintEmpty at 280 and Exit at 417, each about 134 wide with a 3-pixel
                    // gap.
                    btnExit.setBounds(417, 143, 133, 26);
                    btnExit.setMnemonic(KeyEvent.VK_E);
                    pnlTopPanel.add(btnExit);
                    btnExit.addActionListener(controller);
                    // The action command string is what reaches the controller with the event, so
                    // it has to match whatever the controller compares against.
                    btnExit.setActionCommand ("btnExit");
                }
                {
                    btnPrintEmpty = new JButton(viewinit.getLabelreader().getValue("PRINT"));
                    btnPrintEmpty.setBounds(280, 143, 134, 26);
                    btnPrintEmpty.setMnemonic(KeyEvent.VK_D);
                    btnPrintEmpty.setToolTipText("Bitte legen Sie vor dem Druck das KBV Teilnahmeerklärungs Formular in Ihren Drucker ein");
                    btnPrintEmpty.setActionCommand ("btnPrintEmpty");
                    pnlTopPanel.add(btnPrintEmpty);
                    btnPrintEmpty.addActionListener(controller);
                }
                {
                    lblTeOption = new JLabel(viewinit.getLabelreader().getValue("SELECT_OPTION"));
                    pnlDataPanel.add(lblTeOption);
                    lblTeOption.setBounds(9, 14, 378, 19);
                }
                {
                    // Doctors are always loaded for module DM1, whichever checkboxes are ticked
                    // later.
                    RegistrationOfDocModel model = new RegistrationOfDocModel(patient);
                    cbbDoctor = new JComboBox<String>();
                    cbbDoctor.setModel(model.loadDoctors(EDmpModule.DM1));
                    // An empty doctor name leaves the combo box on whatever selection its model
                    // starts with.
                    if(!doctor.isEmpty())
                    {
                        cbbDoctor.setSelectedItem(doctor);
                    }            
                    cbbDoctor.setBounds(9, 39, 511, 21);
                    pnlDataPanel.add(getCbbDoctor());
                    
                    // The checkboxes form a grid with columns at x 10, 120, 230, 340 and 450 and
                    // rows at y 66 and 86: DMI/DMII, COPD/KHK, AB/BK, then OST/RA at 340, where
                    // hidden HI and DE share the same bounds.
                    addCheckBoxDMI ();
                    addCheckBoxCOPD ();
                    addCheckBoxKHK ();
                    addCheckBoxAB ();
                    addCheckBoxDMII ();
                    addCheckBoxBK ();
                    addCheckBoxHI();
                    addCheckBoxDE();
                    addCheckBoxCR();
                    addCheckBoxRA();
                    addCheckBoxOST();
                }
                
                {
                	btnPrint = new JButton(viewinit.getLabelreader().getValue("PRINT_FORMULAR_BLANKO"));
                    pnlTopPanel.add(btnPrint);
                    btnPrint.setBounds(143, 143, 134, 26);
                    btnPrint.setMnemonic(KeyEvent.VK_B);
                    btnPrint.setToolTipText("Druckt das ausgewählte Formular");
                    // btnPrint is the only component given a name, which is what lets the resource
                    // injection below address it.
                    btnPrint.setName("btnPrint");
                    btnPrint.setActionCommand ("btnPrint");
                    btnPrint.addActionListener(controller);
                }
                
                {
                	
                    // Runs last so that resource values for named components override the
                    // properties set above; if it ran earlier, later setter calls would overwrite
                    // the injected values.
                    org.jdesktop.application.ResourceMap rm =
                            Application.getInstance().getContext().getResourceMap(this.getClass());
                    rm.injectComponents(this.getContentPane());
                }
                
                // Sizes the dialog from the top panel's preferred size, since the null layout
                // gives no other size hint.
                pack ();
            }
        }
        catch (Exception exc)
        {
            Logger.getInstance().error(this, "Error in init", exc);
        }
    }
    
    private void addCheckBoxDMI ()
    {
    	chbDMI = new JCheckBox(viewinit.getLabelreader().getValue("SDMI"));
        chbDMI.setBounds(10, 66, 70, 17);
        chbDMI.setActionCommand ("DMI");
        chbDMI.addActionListener(controller);
        // Added through the getter, which returns the field assigned just above; setOpaque(false)
        // lets the data panel colour show through.
        pnlDataPanel.add(getChbDMI());
        chbDMI.setOpaque(false);
    }
    
    private void addCheckBoxCOPD ()
    {
    	chbCOPD = new JCheckBox(viewinit.getLabelreader().getValue("SCOPD"));
        chbCOPD.setBounds(120, 66, 70, 18);
        chbCOPD.setActionCommand ("COPD");
        chbCOPD.addActionListener(controller);
        pnlDataPanel.add(getChbCOPD());
        chbCOPD.setOpaque(false);
    }
    
    private void addCheckBoxKHK ()
    {
    	chbKHK = new JCheckBox(viewinit.getLabelreader().getValue("SKHK"));
        chbKHK.setBounds(120, 86, 70, 17);
        chbKHK.setActionCommand ("KHK");
        chbKHK.addActionListener(controller);
        pnlDataPanel.add(getChbKHK());
        chbKHK.setOpaque(false);
    }
    
    private void addCheckBoxAB ()
    {
    	chbAB = new JCheckBox(viewinit.getLabelreader().getValue("SAB"));
        chbAB.setBounds(230, 66, 70, 17);
        chbAB.setActionCommand ("AB");
        chbAB.addActionListener(controller);
        pnlDataPanel.add(getChbAB());
        chbAB.setOpaque(false);
    }
    
    private void addCheckBoxDMII ()
    {
    	chbDMII = new JCheckBox(viewinit.getLabelreader().getValue("SDMII"));
        chbDMII.setBounds(10, 86, 70, 17);
        chbDMII.setActionCommand ("DMII");
        chbDMII.addActionListener(controller);
        pnlDataPanel.add(getChbDMII());
        chbDMII.setOpaque(false);
    }
    
    private void addCheckBoxBK ()
    {
    	chbBK = new JCheckBox(viewinit.getLabelreader().getValue("SBK"));
        chbBK.setBounds(230, 86, 70, 17);
        chbBK.setActionCommand ("BK");
        chbBK.addActionListener(controller);
        pnlDataPanel.add(getChbBK());
        chbBK.setOpaque(false);
    }
    
    private void addCheckBoxHI ()
    {
        chbHI = new JCheckBox(viewinit.getLabelreader().getValue("HI_SHORT"));
        chbHI.setBounds(340, 66, 70, 17);
        chbHI.setActionCommand ("HI");
        chbHI.addActionListener(controller);
        pnlDataPanel.add(getChbHI());
        chbHI.setOpaque(false);
        // HI stays in the panel but disabled and invisible, so its getter still returns a checkbox
        // the user cannot tick.
        chbHI.setEnabled(false);
        chbHI.setVisible(false);
    }
    
    private void addCheckBoxDE ()
    {
    	chbDE = new JCheckBox(viewinit.getLabelreader().getValue("DE_SHORT"));
        chbDE.setBounds(340, 86, 70, 17);
        chbDE.setActionCommand ("DE");
        chbDE.addActionListener(controller);
        pnlDataPanel.add(getChbDE());
        chbDE.setOpaque(false);
        chbDE.setEnabled(false);
        chbDE.setVisible(false);
    }
    
    private void addCheckBoxCR ()
    {
    	chbCR = new JCheckBox(viewinit.getLabelreader().getValue("CR_SHORT"));
        chbCR.setBounds(450, 66, 70, 17);
        chbCR.setActionCommand ("CR");
        chbCR.addActionListener(controller);
        pnlDataPanel.add(getChbCR());
        chbCR.setOpaque(false);
        // Unlike HI and DE, CR has nothing else drawn at (450, 66), so that slot stays empty.
        chbCR.setEnabled(false);
        chbCR.setVisible(false);
    }
    
    private void addCheckBoxRA ()
    {
    	chbRA = new JCheckBox(viewinit.getLabelreader().getValue("RA_SHORT"));
        // Same bounds as DE at (340, 86); RA is the visible one because DE is hidden.
        chbRA.setBounds(340, 86, 70, 17);
        chbRA.setActionCommand ("RA");
        chbRA.addActionListener(controller);
        pnlDataPanel.add(getChbRA());
        chbRA.setOpaque(false);
    }
    
    private void addCheckBoxOST ()
    {
    	chbOST = new JCheckBox(viewinit.getLabelreader().getValue("OST_SHORT"));
        // Same bounds as HI at (340, 66); only OST is visible there.
        chbOST.setBounds(340, 66, 70, 17);
        chbOST.setActionCommand ("OST");
        chbOST.addActionListener(controller);
        pnlDataPanel.add(getChbOST());
        chbOST.setOpaque(false);
    }
    
    /**
     * Get patient number
     * @return the patient number
     */
    public String getPatnumber ()
    {
    	return this.patnumber;
    }
    
    public ViewInitialization getViewinit() {
		return viewinit;
	}

    public String getBsnr()
    {
        return bsnr;
    }

    public void setBsnr(String bsnr)
    {
        this.bsnr = bsnr;
    }

    public JCheckBox getChbBK()
    {
        return chbBK;
    }

    public JCheckBox getChbAB()
    {
        return chbAB;
    }

    public JCheckBox getChbKHK()
    {
        return chbKHK;
    }

    public JCheckBox getChbCOPD()
    {
        return chbCOPD;
    }

    public JCheckBox getChbDMII()
    {
        return chbDMII;
    }

    public JCheckBox getChbDMI()
    {
        return chbDMI;
    }

    public JCheckBox getChbHI()
    {
        return chbHI;
    }

    public JCheckBox getChbDE()
    {
        return chbDE;
    }

    public JCheckBox getChbCR()
    {
        return chbCR;
    }

    public JCheckBox getChbRA()
    {
        return chbRA;
    }

    public JCheckBox getChbOST() {
		return chbOST;
	}

    public JComboBox getCbbDoctor()
    {
        return cbbDoctor;
    }
    
}

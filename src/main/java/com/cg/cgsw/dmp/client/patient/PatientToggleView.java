/*
 * A dialog where the user picks one of three reasons for taking a patient off the list: practice
 * change, death or termination of contract. The constructor stores the main controller and the
 * patient id, builds the widgets in initGUI, and only then registers the escape key on the
 * finished dialog. Save passes the patient id, the radio button group and the shared view helper
 * to PatientToggleController.save. Only when that returns true is the patient removed from the
 * main list and the dialog closed. Exit closes the dialog without any change.
 */
package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.common.mainView.MainController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;
import javax.swing.border.BevelBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class PatientToggleView extends javax.swing.JDialog
{
    private static final long serialVersionUID = 2310890048788803098L;
    private JPanel            pnlTopPanel;
    private JPanel            pnlDataPanel;
    private JButton           btnHelp;
    private JButton           btnToggle;
    private JButton           btnExit;
    private JTextPane         txtCommentar;

    /**
     * Created at the start of initGUI; it supplies the colors and label texts and registers the
     * escape key. It is exposed through getViewinit.
     */
    private ViewInitialization viewinit;
    /**
     * Keeps the three reasons mutually exclusive and starts with none selected. The whole group
     * goes to the controller, so the controller reads the chosen reason itself.
     */
    private ButtonGroup       rbgStatement;
    private JRadioButton      rbbCancellationOfContract;
    private JRadioButton      rbbDead;
    private JRadioButton      brrPraciceChange;
    /**
     * Patient id given to the constructor; it is read only when saving.
     */
    private String            patient;
    private PatientToggleController controller;
    private MainController    main;

    /**
     * The call order matters: initGUI creates viewinit, so registerEscapeKey must come after it.
     */
    public PatientToggleView(MainController main, String patientid)
    {
        super();
        this.main = main;
        setPatient(patientid);
        // Created before the listeners exist, though they use it only when clicked.
        controller = new PatientToggleController();
        initGUI();
        viewinit.registerEscapeKey(this);
    }

    private void initGUI()
    {
        // Must exist before the color and label lookups below.
        viewinit = new ViewInitialization();
        setResizable(false);
        this.pnlTopPanel = new JPanel();
        GroupLayout pnlTopPanelLayout = new GroupLayout(pnlTopPanel);
        pnlTopPanel.setLayout(pnlTopPanelLayout);
        getContentPane().add(pnlTopPanel, BorderLayout.NORTH);
        pnlTopPanel.setBackground(viewinit.getColors()[3]);
        pnlTopPanel.setName("pnlTopPanel");
        // The dialog is fixed at 458x268 and cannot be resized, so this preferred size leaves room
        // for the frame around the panel.
        pnlTopPanel.setPreferredSize(new java.awt.Dimension(452, 243));
        {
            pnlDataPanel = new JPanel();
            GroupLayout pnlDataPanelLayout = new GroupLayout(pnlDataPanel);
            pnlDataPanel.setName("pnlDataPanel");
            pnlDataPanel.setBackground(viewinit.getColors()[2]);
            pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));
            pnlDataPanel.setLayout(pnlDataPanelLayout);
            // The group layout set above positions the panel, so these bounds and those on the
            // widgets below are replaced when the layout runs.
            pnlDataPanel.setBounds(0, 0, 426, 150);

            // Read-only explanation text loaded from the label key. It is not opaque, so the data
            // panel's background shows through.
            txtCommentar = new JTextPane();
            txtCommentar.setBounds(0, 0, 402, 100);
            txtCommentar.setText(viewinit.getLabelreader().getValue("PATIENT_TOGGLE_COMMENT"));
            txtCommentar.setEditable(false);
            txtCommentar.setOpaque(false);

            brrPraciceChange = new JRadioButton();
            brrPraciceChange.setText(viewinit.getLabelreader().getValue("REASON_PRACTICE_CHANGE"));
            brrPraciceChange.setBounds(0, 0, 323, 100);

            rbbDead = new JRadioButton();
            rbbDead.setBounds(0, 0, 323, 100);
            rbbDead.setText(viewinit.getLabelreader().getValue("REASON_DEAD"));

            rbbCancellationOfContract = new JRadioButton();
            rbbCancellationOfContract.setText(viewinit.getLabelreader().getValue("REASON_TERMINATION"));
            rbbCancellationOfContract.setBounds(0, 0, 323, 100);

            rbgStatement = new ButtonGroup();
            rbgStatement.add(brrPraciceChange);
            brrPraciceChange.setOpaque(false);
            rbgStatement.add(rbbCancellationOfContract);
            rbbCancellationOfContract.setOpaque(false);
            rbgStatement.add(rbbDead);
            rbbDead.setOpaque(false);

            // Horizontal layout: a 24 px left margin, the text at 381 px, and the radio buttons
            // indented under the text at 371 px each, then a 23 px right margin.
            pnlDataPanelLayout.setHorizontalGroup(pnlDataPanelLayout.createSequentialGroup().addContainerGap(24, 24).add(
                    pnlDataPanelLayout.createParallelGroup().add(GroupLayout.LEADING, txtCommentar, GroupLayout.PREFERRED_SIZE, 381, GroupLayout.PREFERRED_SIZE).add(
                            pnlDataPanelLayout.createSequentialGroup().addPreferredGap(txtCommentar, rbbDead, LayoutStyle.INDENT).add(
                                    pnlDataPanelLayout.createParallelGroup().add(GroupLayout.LEADING, rbbDead, GroupLayout.PREFERRED_SIZE, 371, GroupLayout.PREFERRED_SIZE).add(
                                            GroupLayout.LEADING, rbbCancellationOfContract, GroupLayout.PREFERRED_SIZE, 371, GroupLayout.PREFERRED_SIZE).add(
                                            GroupLayout.LEADING, brrPraciceChange, GroupLayout.PREFERRED_SIZE, 371, GroupLayout.PREFERRED_SIZE)))).addContainerGap(23, 23));
            // Vertical layout: the text grows from a preferred height of 74 px. The buttons follow
            // top to bottom as practice change, dead, termination, which is not the order they
            // were added to the group.
            pnlDataPanelLayout.setVerticalGroup(pnlDataPanelLayout.createSequentialGroup().addContainerGap().add(txtCommentar, 0, 74, Short.MAX_VALUE).addPreferredGap(LayoutStyle.UNRELATED).add(
                    brrPraciceChange, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(rbbDead, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                    LayoutStyle.RELATED).add(rbbCancellationOfContract, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(24, 24));
        }

        btnToggle = new JButton();
        btnToggle.setText(viewinit.getLabelreader().getValue("SAVE"));
        btnToggle.setMnemonic(KeyEvent.VK_S);
        btnToggle.setBounds(323, 175, 115, 23);
        // Delegates to a private method so the save logic sits in one place.
        btnToggle.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                btnToggleActionPerformed(evt);
            }
        });

        btnExit = new JButton();
        btnExit.setText(viewinit.getLabelreader().getValue("EXIT"));
        btnExit.setMnemonic(KeyEvent.VK_E);
        btnExit.setBounds(200, 175, 115, 23);
        btnExit.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                btnExitActionPerformed(evt);
            }
        });

        // The icon is loaded from the classpath through the class loader, so the image must be
        // packaged with the classes.
        Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));

        btnHelp = new JButton();
        btnHelp.setIcon(helpIcon);
        btnHelp.setText(viewinit.getLabelreader().getValue("HELP"));
        btnHelp.setMnemonic(KeyEvent.VK_H);
        btnHelp.setBounds(12, 175, 115, 23);

        // The button and a help key on the root pane both open the PATIENT_TOGGLE help topic.
        Help.getInstance().enableHelp(btnHelp, "PATIENT_TOGGLE");
        Help.getInstance().enableHelpKey(getRootPane(), "PATIENT_TOGGLE");

        // Horizontal layout: 12 px margins. Help sits on the left, and a stretchable gap with a
        // preferred width of 59 px pushes save and exit to the right, 2 px apart. The data panel
        // below spans the full width, preferably 420 px.
        pnlTopPanelLayout.setHorizontalGroup(pnlTopPanelLayout.createSequentialGroup().add(12).add(
                pnlTopPanelLayout.createParallelGroup().add(
                        GroupLayout.LEADING,
                        pnlTopPanelLayout.createSequentialGroup().add(btnHelp, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).add(0, 59, Short.MAX_VALUE).add(btnToggle, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).add(2).add(btnExit, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)).add(GroupLayout.LEADING, pnlDataPanel, 0, 420, Short.MAX_VALUE)).add(12));
        // Vertical layout: the data panel takes the spare height, then a 4 px gap, the row of 26
        // px buttons, and a 9 px bottom gap.
        pnlTopPanelLayout.setVerticalGroup(pnlTopPanelLayout.createSequentialGroup().addContainerGap().add(pnlDataPanel, 0, 185, Short.MAX_VALUE).add(4).add(
                pnlTopPanelLayout.createParallelGroup().add(GroupLayout.LEADING, btnHelp, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE).add(GroupLayout.LEADING, btnToggle, GroupLayout.PREFERRED_SIZE, 26,
                        GroupLayout.PREFERRED_SIZE).add(GroupLayout.LEADING, btnExit, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)).add(9));

        this.setSize(458, 268);
        // Runs after every component exists, so resource values for the named panels can override
        // the settings made above.
        Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this.getContentPane());
    }

    public String getPatient()
    {
        return patient;
    }

    public void setPatient(String patient)
    {
        this.patient = patient;
    }

    public ViewInitialization getViewinit()
    {
        return viewinit;
    }

    private void btnToggleActionPerformed(ActionEvent evt)
    {
        // The controller decides whether the save succeeded. On false the dialog stays open so the
        // user can change the choice.
        if (controller.save(this.getPatient(), rbgStatement, viewinit)) 
        {
            // The list is updated before disposal, while this dialog still exists.
            main.patientRemoveFromList();
            this.dispose();    
        }
    }

    private void btnExitActionPerformed(ActionEvent evt)
    {
        this.dispose();
    }
}

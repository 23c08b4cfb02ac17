/*
 * Builds a fixed-size dialog for a plausibility check: a trigger label at the top, a list of
 * specifications with a description panel beside it, a list of ICD codes below, and a list of
 * diagnoses already picked, plus three buttons. The view only lays out components. A
 * PlausiCheckController created in the constructor receives every button action, selections in the
 * specification list and double clicks in the ICD list, and fills the components in initData. Each
 * component is built lazily by a getter that creates and attaches it on the first call and returns
 * the same instance afterwards. A main method opens the dialog with sample data.
 */
package com.cg.cgsw.dmp.client.documentation.plausiCheck;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.system.SystemExitHandler;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * The constructor does not set modality; main sets it explicitly before showing the dialog.
 */
public class PlausiCheckView extends JDialog
{

    /**
     * Created in the constructor with a reference to this view, so the controller can reach the
     * public getters; it is registered as a listener on several components.
     */
    private PlausiCheckController controller;
    private ViewInitialization viewInit;

    private JPanel pnlTopPanel;
    public JPanel pnlAusloeser;
    public JPanel pnlICD;
    public JPanel pnlDescription;
    private JButton btnAdd, btnCancel, btnTakeOver;
    private JList listDMP;
    private JList listICD;
    private JList listSelectedDiagnosis;

    public JLabel lblTriggerText;
    public JLabel lblICDText;
    public JLabel lblDesignationText;
    public JLabel lblDiagnosisText;
    public JLabel lblDescriptionText;

    /**
     * Shared by the list getters: each one sets it just before creating its renderer, which copies
     * the value when it is constructed. After initGui the field therefore holds only the value
     * from the last list built, which is the ICD list (false).
     */
    public boolean showIcon;

    public PlausiCheckView(PlausiCheckDiagnosesToAis plausiCheckDiagnosesToAis)
    {
        // The controller must exist before initGui, because the buttons and the specification list
        // register it as a listener while they are being built.
        controller = new PlausiCheckController(this, plausiCheckDiagnosesToAis);
        viewInit = new ViewInitialization();

        initGui();
        // Runs after initGui so that the lists and labels the controller fills already exist.
        controller.initData();
    }

    /**
     * Uses absolute positioning on pnlTopPanel, so every child sets its own pixel bounds within
     * the 980 by 700 dialog.
     */
    private void initGui()
    {
        this.setSize(980, 700);
        this.setTitle(viewInit.getLabelreader().getValue("DMP_PLAUSICHECK"));
        this.setResizable(false);
        pnlTopPanel = new JPanel();
        this.getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
        // With a null layout, the BorderLayout position above only places this panel; its children
        // appear only where their setBounds calls put them.
        pnlTopPanel.setLayout(null);
        pnlTopPanel.setSize(980, 700);
        pnlTopPanel.setBackground(viewInit.getColors()[3]);
        pnlTopPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        // Order matters where one getter depends on a panel another builds: getICDPanel creates
        // pnlICD before it calls getListICD, which adds its scroll pane to pnlICD.
        getBtnAdd();
        getBtnCancel();
        getBtnTakeOver();
        getListDMP();
        getListSelectedDiagnosis();
        getAusloeserPanel();
        getICDPanel();
        getDescriptionPanel();
    }

    /**
     * The small "+" button sits to the right of the ICD panel. The panel ends at x 918 (10 + 908),
     * and the button spans x 925 to 966, inside the 980-wide dialog.
     */
    public JButton getBtnAdd()
    {
        if (btnAdd == null)
        {
            btnAdd = new JButton();
            btnAdd.setText("+");
            // All three buttons share the controller as their ActionListener, so the controller
            // has to tell them apart by the event source.
            btnAdd.addActionListener(controller);
            btnAdd.setBounds(925, 455, 41, 30);
            pnlTopPanel.add(btnAdd);
        }
        return btnAdd;
    }

    public JButton getBtnTakeOver()
    {
        if (btnTakeOver == null)
        {
            btnTakeOver = new JButton();
            btnTakeOver.setText(viewInit.getLabelreader().getValue("TAKEOVBER_AIS"));
            btnTakeOver.addActionListener(controller);
            btnTakeOver.setBounds(288, 630, 310, 30);
            pnlTopPanel.add(btnTakeOver);
        }
        return btnTakeOver;
    }

    public JButton getBtnCancel()
    {
        if (btnCancel == null)
        {
            btnCancel = new JButton();
            btnCancel.setText(viewInit.getLabelreader().getValue("CANCELPLAUSI"));
            btnCancel.addActionListener(controller);
            btnCancel.setBounds(608, 630, 310, 30);
            pnlTopPanel.add(btnCancel);
        }
        return btnCancel;
    }

    /**
     * The specification list is the only list built with showIcon true, so its renderer indents
     * entries by 20 pixels to make room for status icons.
     */
    public JList getListDMP()
    {
        if (listDMP == null)
        {
            listDMP = new JList();

            showIcon = true;

            JScrollPane scrollPane = new JScrollPane(listDMP, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            scrollPane.setBorder(BorderFactory
                    .createTitledBorder(viewInit.getLabelreader().getValue("DMP_PLAUSICHECK_SPECIFICATION")));
            scrollPane.setBounds(10, 77, 473, 200);
            pnlTopPanel.add(scrollPane);

            listDMP.setCellRenderer(new TitledListCellRenderer(showIcon, viewInit));
            // Selection changes in this list reach the controller as ListSelectionEvents.
            listDMP.addListSelectionListener(controller);
        }
        return listDMP;
    }

    /**
     * Must first run only after pnlICD exists, because the scroll pane is added to it; getICDPanel
     * ensures this on its first call.
     */
    public JList getListICD()
    {
        if (listICD == null)
        {
            listICD = new JList();

            showIcon = false;

            JScrollPane scrollPane = new JScrollPane(listICD, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            scrollPane.setViewportView(listICD);
            scrollPane.setBounds(5, 20, 899, 170);
            pnlICD.add(scrollPane);
            listICD.setCellRenderer(new TitledListCellRenderer(showIcon, viewInit));

            MouseListener mouseListener = new MouseAdapter()
            {
                @Override
                public void mouseClicked(MouseEvent mouseEvent)
                {
                    // Reassigns the field from the event source, which is this same list, since
                    // the listener is registered only on it.
                    listICD = (JList) mouseEvent.getSource();

                    // if double click, call controller
                    if (mouseEvent.getClickCount() == 2)
                    {
                        // locationToIndex returns -1 when the list has no cells, so a double click
                        // on an empty list does nothing. A double click below the last entry still
                        // yields the index of the nearest cell.
                        int index = listICD.locationToIndex(mouseEvent.getPoint());
                        if (index >= 0)
                        {
                            controller.addICD();
                        }
                    }
                }
            };
            listICD.addMouseListener(mouseListener);
        }
        return listICD;
    }

    public JPanel getAusloeserPanel()
    {
        if (pnlAusloeser == null)
        {
            pnlAusloeser = new JPanel();
            pnlAusloeser.setBorder(BorderFactory.createTitledBorder(viewInit.getLabelreader().getValue("TRIGGER")));
            // Spans x 10 to 918, the same width as the ICD panel and the selected-diagnosis list
            // below it.
            pnlAusloeser.setBounds(10, 10, 908, 60);
            pnlAusloeser.setLayout(null);
            pnlAusloeser.setSize(908, 60);

            lblTriggerText = new JLabel();
            lblTriggerText.setBounds(15, 20, 895, 50);
            lblTriggerText.setVerticalAlignment(SwingConstants.TOP);
            pnlAusloeser.add(lblTriggerText);

            pnlTopPanel.add(pnlAusloeser);
        }
        return pnlAusloeser;
    }

    public JPanel getICDPanel()
    {
        if (pnlICD == null)
        {
            pnlICD = new JPanel();
            pnlICD.setBorder(BorderFactory.createTitledBorder(viewInit.getLabelreader().getValue("DMP_PLAUSICHECK_ICD")));
            pnlICD.setBounds(10, 285, 908, 200);
            pnlICD.setLayout(null);
            pnlICD.setSize(908, 200);
            // Builds the ICD list into this panel before the panel is added to pnlTopPanel. The
            // list's scroll pane fills 899 by 170 pixels inside the 908 by 200 border.
            getListICD();
            pnlTopPanel.add(pnlICD);
        }
        return pnlICD;
    }

    /**
     * Sits to the right of the specification list at the same y of 77 and height of 200, so the
     * two line up; x 493 = 10 + 473 + a 10-pixel gap.
     */
    public JPanel getDescriptionPanel()
    {
        if (pnlDescription == null)
        {
            pnlDescription = new JPanel();
            pnlDescription
                    .setBorder(BorderFactory.createTitledBorder(viewInit.getLabelreader().getValue("DESCRIPTION")));
            pnlDescription.setBounds(493, 77, 425, 200);
            pnlDescription.setLayout(null);
            pnlDescription.setSize(425, 200);

            lblDescriptionText = new JLabel();
            lblDescriptionText.setBounds(5, 15, 425, 200);
            lblDescriptionText.setBorder(new EmptyBorder(0, 3, 0, 10));
            // Top alignment keeps the description text starting just below the titled border,
            // whatever its length.
            lblDescriptionText.setVerticalAlignment(SwingConstants.TOP);
            pnlDescription.add(lblDescriptionText);
            pnlTopPanel.add(pnlDescription);
        }
        return pnlDescription;
    }

    /**
     * This list has no listener; it only shows entries the controller puts there, using the plain
     * renderer (showIcon false).
     */
    public JList getListSelectedDiagnosis()
    {
        if (listSelectedDiagnosis == null)
        {
            listSelectedDiagnosis = new JList();

            showIcon = false;

            // Unlike the other two lists, this one leaves horizontal scrolling to the default
            // policy.
            JScrollPane scrollPane = new JScrollPane();
            scrollPane.setViewportView(listSelectedDiagnosis);
            scrollPane.setBorder(BorderFactory.createTitledBorder(viewInit.getLabelreader().getValue("SELECTED")));
            scrollPane.setBounds(10, 493, 908, 130);
            pnlTopPanel.add(scrollPane);
            listSelectedDiagnosis.setCellRenderer(new TitledListCellRenderer(showIcon, viewInit));
        }
        return listSelectedDiagnosis;
    }

    /*
     * Just for developing purpose.
     */
    public static void main(String[] args)
    {
        // Sample data of three messages, each with two ICD entries, displayed through the same
        // constructor the application uses.
        List<PlausiCheckMessage> plausiCheckMessages = new ArrayList<PlausiCheckMessage>();

        String icd = "E72.3";
        PlausiCheckICD icd11 = new PlausiCheckICD(icd, "Störungen des Lysin- und Hydroxylysinstoffwechsels Glutaminazidurie");
        icd = "R48.8";
        PlausiCheckICD icd12 = new PlausiCheckICD(icd, "Klassische Apraxie");
        List<PlausiCheckICD> plausiCheckICDS1 = new ArrayList<PlausiCheckICD>();
        plausiCheckICDS1.add(icd11);
        plausiCheckICDS1.add(icd12);
        PlausiCheckMessage message1 = new PlausiCheckMessage(1, 1, "chronische Herzinsuffizienz",
                "Sie haben mindestens ein relevantes Ereignis oder eine Spätfolge dokumentiert, die für das laufende Quartal noch nicht in der Patientenakte enthalten sind.",
                plausiCheckICDS1);

        icd = "S40.0";
        PlausiCheckICD icd21 = new PlausiCheckICD(icd, "Oberflächliche Verletzung der Schulter und des Oberarmes");

        icd = "D86.0";
        PlausiCheckICD icd22 = new PlausiCheckICD(icd, "Sarkoidose der Lunge");
        List<PlausiCheckICD> plausiCheckICDS2 = new ArrayList<PlausiCheckICD>();
        plausiCheckICDS2.add(icd21);
        plausiCheckICDS2.add(icd22);
        PlausiCheckMessage message2 = new PlausiCheckMessage(6, 4,
                "chronische Herzinsuffizienz plus weiterer Text für eine zweite Auslöserzeie Text Das ist ein Testtext für die zweite Zeile",
                "Sie haben mindestens ein relevantes Ereignis oder eine Spätfolge dokumentiert, die für das laufende Quartal noch nicht in der Patientenakte enthalten sind.",
                plausiCheckICDS2);

        icd = "E22.1";
        PlausiCheckICD icd31 = new PlausiCheckICD(icd, "Hyperprolaktinämie");

        icd = "E74.2";
        PlausiCheckICD icd32 = new PlausiCheckICD(icd,
                "Fruktose-1-Phosphataldolase-Mangel Hyperfruktosämie Ketohexokinase-Mangel");
        List<PlausiCheckICD> plausiCheckICDS3 = new ArrayList<PlausiCheckICD>();
        plausiCheckICDS3.add(icd31);
        plausiCheckICDS3.add(icd32);
        PlausiCheckMessage message3 = new PlausiCheckMessage(5, 4, "Asthma Bronchiale",
                "Sie haben mindestens ein relevantes Ereignis oder eine Spätfolge dokumentiert, die für das laufende Quartal noch nicht in der Patientenakte enthalten sind.",
                plausiCheckICDS3);

        plausiCheckMessages.add(message1);
        plausiCheckMessages.add(message2);
        plausiCheckMessages.add(message3);

        // The messages reach the view only through this object, which the constructor hands to the
        // controller.
        PlausiCheckDiagnosesToAis plausiCheckDiagnosesToAis = new PlausiCheckDiagnosesToAis("1", "1", "1");
        plausiCheckDiagnosesToAis.setPlausiCheckMessages(plausiCheckMessages);

        PlausiCheckView plausiCheckView = new PlausiCheckView(plausiCheckDiagnosesToAis);
        plausiCheckView.setLocationRelativeTo(null);
        // Because the dialog is modal, setVisible(true) blocks until it closes, so the exit call
        // runs only afterwards.
        plausiCheckView.setModal(true);
        plausiCheckView.setVisible(true);
        SystemExitHandler.exit(0);
    }

    /**
     * Lets the controller reuse the same label reader and colours the view was built with.
     */
    public ViewInitialization getViewInit()
    {
        return viewInit;
    }

    public JLabel getLblTriggerText()
    {
        return lblTriggerText;
    }

    public JLabel getLblICDText()
    {
        return lblICDText;
    }

    public JLabel getLblDesignationText()
    {
        return lblDesignationText;
    }

    public JLabel getLblDiagnosisText()
    {
        return lblDiagnosisText;
    }

    public JLabel getLblDescriptionText()
    {
        return lblDescriptionText;
    }

}

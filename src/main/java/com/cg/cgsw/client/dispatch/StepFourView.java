/*
 * Builds the fixed-layout dialog for the fourth dispatch step. It holds a confirmation text, an
 * explanatory note beside a comment field, buttons that open the accompanying ticket and the data
 * medium label as PDFs, and Help and Next buttons. The constructor stores the frame and the
 * dispatch protocol before creating StepFourController, because that controller reads the protocol
 * at once to create the label PDF; only after that are the components built. Every action except
 * help goes to the controller, which reads the protocol and the comment back through the getters
 * at the end.
 */
package com.cg.cgsw.client.dispatch;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationDispatchProtocol;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

import org.jdesktop.application.Application;

/**
 * specifies Gui of the Step IV
 */
public class StepFourView extends JDialog {
    private static final long serialVersionUID = -1805282483219918470L;

    /**
     * for Layout reasons
     */
    private JPanel pnlTopPanel;
    /**
     * for Layout reasons
     */
    private JPanel pnlDataPanel;
    /**
     * Button for ending the Step IV
     */
    private JButton btnNext;
    /**
     * Button showing the Help-File
     */
    private JButton btnHelp;
    /**
     * maintains the Actions (like a click on a Button) happening in this Gui
     */
    private StepFourController controller;
    /**
     * maintains the initialization of this View
     */
    private ViewInitialization viewinit;
    /**
     * Textarea where the User can insert a comment
     */
    private JTextArea txtComment;
    /**
     * Button showing the Acompaning Ticket
     */
    private JButton btnAcompaningTicket;
    /**
     * Button showing the DataMedium Label
     */
    private JButton btnDataMedium;
    /**
     * Textarea showing additional Information
     */
    private JTextArea txtCommentInfo;
    /**
     * Label showing infos...
     */
    private JLabel lblInfo;
    /**
     * parent frame of this dialog
     */
    private JFrame frame;
    /**
     * protocol of the current dispatch
     */
    private DtoDocumentationDispatchProtocol dtoProtocol = null;

    /**
     * default Constructor
     * 
     * @param frame
     *            is stored to have a reference to it
     * @param dtoProtocol
     *            is stored to have a reference to it
     */
    public StepFourView(JFrame frame, DtoDocumentationDispatchProtocol dtoProtocol) {
        super(frame);
        this.frame = frame;
        this.dtoProtocol = dtoProtocol;
        // Must exist before initGUI, which takes its label texts, colors and icons from it.
        viewinit = new ViewInitialization();
        // Created after dtoProtocol is assigned and before initGUI, so the controller can already
        // produce the label PDF. The buttons it listens to do not exist yet; initGUI registers it
        // on them afterwards.
        controller = new StepFourController(this);
        initGUI();
    }

    /**
     * initialization of the GUI
     */
    private void initGUI() {
        this.setPreferredSize(new Dimension(690, 417));
        this.setTitle(viewinit.getLabelreader().getValue("DISPATCH_STEP_IV"));
        this.setResizable(false);
        try {
            // With a null layout, every component is placed only by its setBounds values; the
            // nested blocks mirror the panel nesting.
            this.getContentPane().setLayout(null);
            {
                pnlTopPanel = new JPanel();
                this.getContentPane().add(pnlTopPanel);
                pnlTopPanel.setLayout(null);
                pnlTopPanel.setBounds(0, 0, 676, 378);
                // Colors come from fixed positions in the shared palette: index 3 for the outer
                // panel and index 2 for the inner data panel.
                pnlTopPanel.setBackground(viewinit.getColors()[3]);
                {
                    pnlDataPanel = new JPanel();
                    pnlDataPanel.setBackground(viewinit.getColors()[2]);
                    pnlTopPanel.add(pnlDataPanel);
                    pnlDataPanel.setLayout(null);
                    pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
                    pnlDataPanel.setBounds(12, 12, 654, 332);
                    {
                        lblInfo = new JLabel();
                        pnlDataPanel.add(lblInfo);
                        lblInfo.setBounds(12, 7, 628, 18);
                        lblInfo.setName("lblInfo");
                        // Unlike the other texts, this message is a literal and not a label reader
                        // key.
                        lblInfo.setText("Die Daten wurden erfolgreich auf den Datentr\u00e4ger geschrieben");
                    }
                    {
                        txtCommentInfo = new JTextArea();
                        pnlDataPanel.add(txtCommentInfo);
                        txtCommentInfo.setBounds(12, 70, 200, 70);
                        txtCommentInfo.setName("txtCommentInfo");
                        txtCommentInfo.setEditable(false);
                        txtCommentInfo.setText(viewinit.getLabelreader().getValue("COMMENT_INFO"));
                        // Transparent and non-editable, so the note reads as plain text on the
                        // panel background, wrapping at word boundaries.
                        txtCommentInfo.setOpaque(false);
                        txtCommentInfo.setLineWrap(true);
                        txtCommentInfo.setWrapStyleWord(true);
                    }
                    {
                        txtComment = new JTextArea();
                        pnlDataPanel.add(txtComment);
                        txtComment.setBounds(224, 70, 416, 70);
                        txtComment.setName("txtComment");
                        // Its text is read only through getTxtComment, when the controller creates
                        // the accompanying ticket.
                        txtComment.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
                    }
                    {
                        btnDataMedium = new JButton();
                        pnlDataPanel.add(btnDataMedium);
                        btnDataMedium.setIcon(viewinit.getIcon("cd.png"));
                        btnDataMedium.setBounds(342, 210, 273, 46);
                        btnDataMedium.setName("btnDataMedium");
                        btnDataMedium.setText(viewinit.getLabelreader().getValue("BUTTON_DATAMEDIUM"));
                        // Each action command string must match one checked in
                        // StepFourController.actionPerformed, or the click is handled only by the
                        // base class.
                        btnDataMedium.setActionCommand("btnDataMedium");
                        btnDataMedium.addActionListener(controller);
                    }
                    {
                        btnAcompaningTicket = new JButton();
                        pnlDataPanel.add(btnAcompaningTicket);
                        btnAcompaningTicket.setIcon(viewinit.getIcon("document_up.png"));
                        btnAcompaningTicket.setBounds(43, 210, 273, 46);
                        btnAcompaningTicket.setName("btnAcompaningTicket");
                        btnAcompaningTicket.setText(viewinit.getLabelreader().getValue("BUTTON_TICKET"));
                        btnAcompaningTicket.setActionCommand("btnAcompaningTicket");
                        btnAcompaningTicket.addActionListener(controller);
                    }
                }
                {
                    Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
                    btnHelp = new JButton();
                    btnHelp.setIcon(helpIcon);
                    btnHelp.setText(viewinit.getLabelreader().getValue("HELP"));
                    pnlTopPanel.add(btnHelp);
                    btnHelp.setBounds(12, 348, 110, 26);
                    btnHelp.setName("btnHelp");
                    // Not added to the controller's listeners, so StepFourController never
                    // receives this command; the help behaviour comes from the two Help
                    // registrations.
                    btnHelp.setActionCommand("btnHelp");
                    Help.getInstance().enableHelp(btnHelp, "DISPATCH_STEP_FOUR");
                    // The same help key is used on the button and the root pane, so pressing the
                    // help key anywhere in the dialog opens the same topic as the button.
                    Help.getInstance().enableHelpKey(getRootPane(), "DISPATCH_STEP_FOUR");
                }
                {
                    btnNext = new JButton();
                    pnlTopPanel.add(btnNext);
                    btnNext.setBounds(556, 348, 110, 26);
                    btnNext.setName("btnNext");
                    btnNext.setText(viewinit.getLabelreader().getValue("BUTTON_NEXT_2"));
                    btnNext.setActionCommand("btnNext");
                    // The controller handles this by finishing the step and disposing this dialog.
                    btnNext.addActionListener(controller);
                }
            }
            this.setSize(680, 425);
            // Injects resource values into the components, matched by their setName values.
            Application
                    .getInstance()
                    .getContext()
                    .getResourceMap(this.getClass())
                    .injectComponents(this.getContentPane());
        } catch (Exception e) {
            // Any failure during construction is only logged, leaving the dialog with whatever
            // components were added before it.
            Logger.getInstance().error(this, e);
        }
    }

    public JFrame getFrame() {
        return this.frame;
    }

    public ViewInitialization getViewinit() {
        return viewinit;
    }

    public DtoDocumentationDispatchProtocol getDtoProtocol() {
        // Shared with the controller, which stores the label and ticket files on this same object.
        return dtoProtocol;
    }

    public String getTxtComment() {
        // Returns the live text at call time, so each ticket uses the comment as it stands when
        // the ticket is created.
        return txtComment.getText();
    }
}

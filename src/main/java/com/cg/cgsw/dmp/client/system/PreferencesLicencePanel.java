/*
 * Builds the licence page of the preferences dialog as a Swing panel with absolutely positioned
 * children: one group of licence text fields, one group of module check boxes, and help,
 * file-choice and activation buttons along the bottom. A PreferencesLicenceController created with
 * this panel handles file drops, mouse clicks and both action buttons, and it reaches the widgets
 * through the public getters. The constructor must run initGUI before the controller shows the
 * licence, because until then every widget field is null.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.client.controls.ContextMenu;
import com.cg.cgsw.client.controls.TextDocument;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Dimension;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

/**
 * Panel that displays the licence information and allows the activation of
 * new licence keys.
 */
public class PreferencesLicencePanel extends javax.swing.JPanel {
    private static final long serialVersionUID = 1620863362264396140L;
    private JTextField txtLicenceKey;
    private JTextField txtLicenceNumber;
    private JTextField txtLicenceOwner;
    private JTextField txtValidUntil;
    private JTextField txtLicenceStatus;
    private JTextField txtLANR;
    private JPanel pnlModules;
    private JPanel pnlLicence;
    private JButton btnGoToHelp;
    private JButton btnChooseLicenceFile;
    private JButton btnActivateLicence;
    private JCheckBox cbbCOPD;
    private JCheckBox cbbAB;
    private JCheckBox cbbKHK;
    private JCheckBox cbbBK;
    private JCheckBox cbbDMII;
    private JCheckBox cbbDMI;
    private JCheckBox cbbHI;
    private JCheckBox cbbDE;
    private JCheckBox cbbCR;
    private JCheckBox cbbRA;
    private JCheckBox cbbOST;
    private JCheckBox cbbDPASS;
    private JLabel lblLicenceKey;
    private JLabel lblLicenceStatus;
    private JLabel lblValidUntil;
    private JLabel lblLicenceOwner;
    private JLabel lblLicenceNumber;
    private JLabel lblLANR;
    /**
     * Supplies the colour array and the localised label reader; indices 2, 3 and 4 of the colour
     * array are used for panel backgrounds, the outer background and the border titles.
     */
    private ViewInitialization viewinit = new ViewInitialization();
    /**
     * Field initialisers run before the constructor body, so the controller receives this panel
     * while every widget field is still null; its constructor must not read them.
     */
    private PreferencesLicenceController controller =new PreferencesLicenceController(this);

    public PreferencesLicencePanel() {
        super();
        // Must come before showLicense so that the getters the controller uses return built
        // components rather than null.
        initGUI();
        controller.showLicense();
        // The two-argument DropTarget constructor installs itself on this panel with the
        // controller as its DropTargetListener, so drops anywhere on the panel background go to
        // the controller.
        new DropTarget(this, controller);
        setTransferHandler(new TransferHandler() {
            private static final long serialVersionUID = 1L;

            @Override
            public boolean importData(TransferSupport support) {
                return super.importData(support);
            }
        });
        // The controller also receives mouse events on the panel itself, but not on child
        // components, which consume their own events.
        addMouseListener(controller);
    }

    /**
     * Lays out every child with setBounds under a null layout, so each position is fixed in
     * pixels. Any exception is logged and swallowed, so construction still finishes, but
     * components after the failing step are not built and their getters return null.
     */
    private void initGUI() {
        try {

            GroupLayout thisLayout = new GroupLayout(this);
            // With a null layout, only the setBounds calls below place the children, and the 581
            // by 512 size is the frame they are placed in.
            setLayout(null);
            this.setPreferredSize(new Dimension(581, 512));
            this.setBackground(viewinit.getColors()[3]);
            this.setSize(581, 512);
            {
                // getResource returns null if the image is missing from the classpath, and
                // ImageIcon then throws. The catch block absorbs that, but no later button or
                // panel gets built.
                Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource(
                        "com/cg/cgsw/image/small/help.png"));
                btnGoToHelp = new JButton();
                btnGoToHelp.setIcon(helpIcon);
                btnGoToHelp.setText(viewinit.getLabelreader().getValue("HELP"));
                add(btnGoToHelp);
                btnGoToHelp.setBounds(7, 508, 105, 26);
                btnGoToHelp.setMnemonic(KeyEvent.VK_H);
                // Registers the button with the shared Help instance under the help key for this
                // page.
                Help.getInstance().enableHelp(btnGoToHelp, "PREFERENCES_LICENSE");
            }
            {
                btnChooseLicenceFile = new JButton();
                this.add(btnChooseLicenceFile);
                btnChooseLicenceFile.setText(getViewinit().getLabelreader().getValue(""
                        + "SPECIAL_CHARACTER_TREE_POINT"));
                btnChooseLicenceFile.setBounds(196, 508, 105, 26);
                // Forwards the click event to the controller's file selection, so the controller
                // can see the event source.
                btnChooseLicenceFile.addActionListener(e1 -> btnChooseLicenceFile(e1));
            }
            {
                btnActivateLicence = new JButton();
                this.add(btnActivateLicence);
                btnActivateLicence.setText("Neuen Lizenzschlüssel aktivieren");
                btnActivateLicence.setBounds(304, 508, 270, 26);
                btnActivateLicence.setMnemonic(KeyEvent.VK_A);
                // Activation is done entirely by the controller's checkLicense; the panel does no
                // checking of its own.
                btnActivateLicence.addActionListener(evt -> btnActivateLicenceActionPerformed(evt));
            }
            {
                pnlLicence = new JPanel();
                pnlLicence.setBackground(viewinit.getColors()[2]);
                pnlLicence.setLayout(null);
                // The outer titled border has no title and only wraps the inner one, which carries
                // the localised LICENCE caption in colour index 4.
                pnlLicence.setBorder(BorderFactory.createTitledBorder(BorderFactory
                        .createTitledBorder(null, viewinit.getLabelreader().getValue("LICENCE"),
                                TitledBorder.LEADING, TitledBorder.DEFAULT_JUSTIFICATION, null, viewinit
                                        .getColors()[4])));
                pnlLicence.setName("pnlLicence");
                // Inside this panel, labels sit at x 5 with width 168 and are right aligned, so
                // their text ends just before the field column at x 178. By y position, the rows
                // read from the top: owner 18, number 41, key 67, identifier 92, status 118 and
                // valid until 145. That is not the order in which the code creates them.
                pnlLicence.setBounds(7, 11, 567, 183);
                add(pnlLicence);
                {
                    lblLicenceNumber = new JLabel();
                    pnlLicence.add(lblLicenceNumber);
                    lblLicenceNumber.setText("Lizenznummer");
                    lblLicenceNumber.setBounds(5, 41, 168, 22);
                    lblLicenceNumber.setHorizontalAlignment(SwingConstants.RIGHT);
                }
                {
                    lblLicenceKey = new JLabel();
                    pnlLicence.add(lblLicenceKey);
                    lblLicenceKey.setText("Lizenzschlüssel");
                    lblLicenceKey.setBounds(5, 67, 168, 22);
                    lblLicenceKey.setHorizontalAlignment(SwingConstants.RIGHT);
                }
                {
                    lblLicenceOwner = new JLabel();
                    pnlLicence.add(lblLicenceOwner);
                    lblLicenceOwner.setText("Lizenznehmer");
                    lblLicenceOwner.setBounds(5, 18, 168, 22);
                    lblLicenceOwner.setHorizontalAlignment(SwingConstants.RIGHT);
                }
                {
                    lblValidUntil = new JLabel();
                    pnlLicence.add(lblValidUntil);
                    lblValidUntil.setText("Gültig bis");
                    lblValidUntil.setBounds(5, 145, 168, 22);
                    lblValidUntil.setHorizontalAlignment(SwingConstants.RIGHT);
                    lblValidUntil.setName("lblValidUntil");
                }
                {
                    lblLicenceStatus = new JLabel();
                    pnlLicence.add(lblLicenceStatus);
                    lblLicenceStatus.setText("Lizenzstatus");
                    lblLicenceStatus.setBounds(5, 118, 168, 22);
                    lblLicenceStatus.setHorizontalAlignment(SwingConstants.RIGHT);
                }
                {
                    txtLicenceNumber = new JTextField();
                    pnlLicence.add(txtLicenceNumber);
                    txtLicenceNumber.setDocument(new TextDocument(txtLicenceNumber, 60));
                    txtLicenceNumber.setName("txtLicenceNumber");
                    txtLicenceNumber.setBounds(178, 42, 336, 22);
                    // The context menu is built only for its effect on the field; this panel keeps
                    // no reference to it.
                    new ContextMenu(txtLicenceNumber);
                }
                {
                    txtLicenceKey = new JTextField();
                    pnlLicence.add(txtLicenceKey);
                    txtLicenceKey.setDocument(new TextDocument(txtLicenceKey, 60));
                    txtLicenceKey.setName("txtLicenceKey");
                    txtLicenceKey.setBounds(178, 67, 336, 22);
                    new ContextMenu(txtLicenceKey);
                }
                {
                    txtLicenceOwner = new JTextField();
                    pnlLicence.add(txtLicenceOwner);
                    txtLicenceOwner.setDocument(new TextDocument(txtLicenceOwner, 60));
                    txtLicenceOwner.setName("txtLicenceOwner");
                    txtLicenceOwner.setBounds(178, 18, 336, 22);
                    new ContextMenu(txtLicenceOwner);
                }
                {
                    txtValidUntil = new JTextField();
                    pnlLicence.add(txtValidUntil);
                    txtValidUntil.setDocument(new TextDocument(txtValidUntil, 60));
                    // Not editable and disabled, so the user cannot change the expiry shown; only
                    // code calling setText through the getter fills it.
                    txtValidUntil.setEditable(false);
                    txtValidUntil.setName("txtValidUntil");
                    txtValidUntil.setBounds(178, 145, 336, 22);
                    txtValidUntil.setEnabled(false);
                }
                {
                    txtLicenceStatus = new JTextField();
                    pnlLicence.add(txtLicenceStatus);
                    txtLicenceStatus.setDocument(new TextDocument(txtLicenceStatus, 60));
                    // Read-only and disabled for the same reason as the valid-until field; its
                    // text comes from the controller side.
                    txtLicenceStatus.setEditable(false);
                    txtLicenceStatus.setName("txtLicenceStatus");
                    txtLicenceStatus.setBounds(178, 118, 336, 22);
                    txtLicenceStatus.setEnabled(false);
                }
                {
                    lblLANR = new JLabel();
                    pnlLicence.add(lblLANR);
                    lblLANR.setText("Lizenznehmer Kennung");
                    lblLANR.setBounds(5, 92, 168, 22);
                    lblLANR.setHorizontalAlignment(SwingConstants.RIGHT);
                }
                {
                    txtLANR = new JTextField();
                    // Unlike the other fields, this one gets no TextDocument and no context menu.
                    // It is disabled, so the user cannot type in it.
                    pnlLicence.add(getTxtLANR());
                    txtLANR.setBounds(178, 93, 336, 22);
                    txtLANR.setEnabled(false);
                }
            }
            {
                pnlModules = new JPanel();
                pnlModules.setBackground(viewinit.getColors()[2]);
                pnlModules.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder(null,
                        viewinit.getLabelreader().getValue("MODUL"), TitledBorder.LEADING, TitledBorder.DEFAULT_JUSTIFICATION, null,
                        viewinit.getColors()[4])));
                this.add(pnlModules);
                // Placed directly below the licence panel: 11 + 183 = 194, plus a 4 pixel gap
                // gives 198.
                pnlModules.setBounds(7, 198, 567, 310);
                pnlModules.setLayout(null);
                {
                    // All module boxes are disabled, so the user cannot toggle them and they only
                    // display state set through the getters. setOpaque(false) lets the panel's
                    // background colour show through. From the top, the visible boxes are DMI at
                    // 23, DMII 48, KHK 74, BK 100, AB 126, COPD 152, OST 178 and DPASS 204, with
                    // RA beside DMI at x 310.
                    cbbDPASS = new JCheckBox();
                    pnlModules.add(cbbDPASS);
                    cbbDPASS.setEnabled(false);
                    cbbDPASS.setOpaque(false);
                    cbbDPASS.setText("Gesundheits-Pass Diabetes");
                    cbbDPASS.setBounds(12, 204, 481, 25);
                }
                {
                    cbbRA = new JCheckBox();
                    pnlModules.add(cbbRA);
                    cbbRA.setEnabled(false);
                    cbbRA.setOpaque(false);
                    cbbRA.setText("Rheumatoide Arthritis");
                    cbbRA.setBounds(310, 23, 481, 25);
                }
                {
                    cbbOST = new JCheckBox();
                    pnlModules.add(cbbOST);
                    cbbOST.setEnabled(false);
                    cbbOST.setOpaque(false);
                    cbbOST.setText("Osteoporose");
                    cbbOST.setBounds(12, 178, 481, 25);
                }
                {
                    cbbCR = new JCheckBox();
                    pnlModules.add(cbbCR);
                    cbbCR.setEnabled(false);
                    // Hidden. At y 230 it has the row below DPASS to itself, so showing it would
                    // not overlap another box.
                    cbbCR.setVisible(false);
                    cbbCR.setOpaque(false);
                    cbbCR.setText("Chronischer Rückenschmerz");
                    cbbCR.setBounds(12, 230, 481, 25);
                }
                {
                    cbbDE = new JCheckBox();
                    pnlModules.add(cbbDE);
                    cbbDE.setEnabled(false);
                    // Hidden, and at the same bounds as the DPASS box (y 204). If both are made
                    // visible, they draw over each other.
                    cbbDE.setVisible(false);
                    cbbDE.setOpaque(false);
                    cbbDE.setText("Depression");
                    cbbDE.setBounds(12, 204, 481, 25);
                }
                {
                    cbbHI = new JCheckBox();
                    pnlModules.add(cbbHI);
                    cbbHI.setEnabled(false);
                    cbbHI.setOpaque(false);
                    cbbHI.setText("Herzinsuffizienz");
                    cbbHI.setBounds(12, 178, 481, 25);
                    // Hidden, and at the same y 178 as the osteoporosis box, so showing both gives
                    // overlapping boxes.
                    cbbHI.setVisible(false);
                }
                {
                    cbbCOPD = new JCheckBox();
                    pnlModules.add(cbbCOPD);
                    cbbCOPD.setEnabled(false);
                    cbbCOPD.setOpaque(false);
                    cbbCOPD.setText("Chronisch obstruktive Lungenerkrankung");
                    cbbCOPD.setBounds(12, 152, 481, 25);
                }
                {
                    cbbAB = new JCheckBox();
                    pnlModules.add(cbbAB);
                    cbbAB.setEnabled(false);
                    cbbAB.setOpaque(false);
                    cbbAB.setText("Asthma Bronchiale");
                    cbbAB.setBounds(12, 126, 481, 25);
                }
                {
                    cbbKHK = new JCheckBox();
                    pnlModules.add(cbbKHK);
                    cbbKHK.setEnabled(false);
                    cbbKHK.setOpaque(false);
                    cbbKHK.setText("Koronare Herzkrankheit");
                    cbbKHK.setBounds(12, 74, 481, 25);
                }
                {
                    cbbBK = new JCheckBox();
                    pnlModules.add(cbbBK);
                    cbbBK.setEnabled(false);
                    cbbBK.setOpaque(false);
                    cbbBK.setText("Brustkrebs");
                    cbbBK.setBounds(12, 100, 481, 25);
                }
                {
                    cbbDMII = new JCheckBox();
                    pnlModules.add(cbbDMII);
                    cbbDMII.setEnabled(false);
                    cbbDMII.setOpaque(false);
                    cbbDMII.setText("Diabetes mellitus Typ II");
                    cbbDMII.setBounds(12, 48, 481, 25);
                }
                {
                    cbbDMI = new JCheckBox();
                    pnlModules.add(cbbDMI);
                    cbbDMI.setEnabled(false);
                    cbbDMI.setOpaque(false);
                    cbbDMI.setText("Diabetes mellitus Typ I");
                    cbbDMI.setBounds(12, 23, 481, 25);
                }
            }

            thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().add(pnlLicence, 0, 512,
                    Short.MAX_VALUE));
            thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().add(pnlLicence, 0, 581,
                    Short.MAX_VALUE));
            // Runs last, so any values the resource map holds for the named components (the names
            // given with setName) replace the texts and properties set above.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
        } catch (Exception e) {
            // The failure is only logged; the panel stays in whatever partly built state the
            // exception left.
            Logger.getInstance().error(this, "error in initGUI", e);
        }
    }

    public ViewInitialization getViewinit() {
        return viewinit;
    }

    /**
     * Despite its name, returns the activation button created in initGUI.
     */
    public JButton getBtnNewLicence() {
        return btnActivateLicence;
    }

    /**
     * We want to install the new license code.
     *
     * @param evt
     */
    private void btnActivateLicenceActionPerformed(ActionEvent evt) {
        // Reads and applies the entered key entirely in the controller; this method only routes
        // the click.
        controller.checkLicense();
    }

    private void btnChooseLicenceFile(ActionEvent e) {
        // The event is passed through unchanged so the controller can use its source or timing.
        controller.selectLicenceFile(e);
    }

    /**
     * These getters are the controller's only access to the widgets. Each returns the live
     * component, so the controller's setText and setSelected calls show up directly on screen.
     */
    public JTextField getTxtLicenceKey() {
        return txtLicenceKey;
    }

    public JTextField getTxtLicenceNumber() {
        return txtLicenceNumber;
    }

    public JTextField getTxtLicenceOwner() {
        return txtLicenceOwner;
    }

    public JTextField getTxtValidUntil() {
        return txtValidUntil;
    }

    public JTextField getTxtLicenceStatus() {
        return txtLicenceStatus;
    }

    public JTextField getTxtLANR() {
        return txtLANR;
    }

    /**
     * The check box getters let the controller tick licensed modules, since the boxes are disabled
     * and the user cannot change them.
     */
    public JCheckBox getCbbCOPD() {
        return cbbCOPD;
    }

    public JCheckBox getCbbAB() {
        return cbbAB;
    }

    public JCheckBox getCbbKHK() {
        return cbbKHK;
    }

    public JCheckBox getCbbBK() {
        return cbbBK;
    }

    public JCheckBox getCbbDMII() {
        return cbbDMII;
    }

    public JCheckBox getCbbDMI() {
        return cbbDMI;
    }

    public JCheckBox getCbbHI() {
        return cbbHI;
    }

    public JCheckBox getCbbDE() {
        return cbbDE;
    }

    /**
     * Returns a box that initGUI leaves hidden; setting it selected has no visible effect unless
     * it is also made visible.
     */
    public JCheckBox getCbbCR() {
        return cbbCR;
    }

    public JCheckBox getCbbRA() {
        return cbbRA;
    }

    public JCheckBox getCbbOST() {
        return cbbOST;
    }

    public JCheckBox getCbbDPASS() {
        return cbbDPASS;
    }

}

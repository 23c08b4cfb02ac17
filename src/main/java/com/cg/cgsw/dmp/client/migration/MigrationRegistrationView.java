/*
 * Dialog that asks the user to send the update registration, by e-mail or by fax. Two radio
 * buttons in one ButtonGroup hold the choice, and the register and close buttons pass their action
 * commands to a controller. The controller reads the choice back through isEMailSelected and
 * isFaxSelected. Components are created lazily by getters, so repeated calls during layout reuse
 * the same instances.
 */
package com.cg.cgsw.dmp.client.migration;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.image.IconFactory;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public class MigrationRegistrationView extends javax.swing.JDialog {

    private static final long serialVersionUID = -7158640851171532646L;
    private JPanel pnlTopPanel;
    private JPanel pnlDataPanel;
    private JLabel lblIcon;
    private JRadioButton rbFax;
    private JRadioButton rbEmail;
    private JButton btnSave;
    private JLabel lblText;
    private JButton btnClose;
    private MigrationRegistrationController controller;
    private ViewInitialization viewinit = new ViewInitialization();

    public MigrationRegistrationView() {
        super();
        // The controller must exist before initGUI, because the buttons register it as their
        // ActionListener while being built.
        this.controller = new MigrationRegistrationController(this);
        initGUI();
    }

    private void initGUI() {

        try {
            // Setting the look and feel through UIManager applies to the whole application. Any
            // failure, such as the class being unavailable on the platform, is ignored and the
            // current look and feel stays.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        }
        catch (Exception ex) {
        }

        this.setTitle("Update-Mitteilung");
        this.setResizable(false);

        // The preferred size matches the 471x273 size set at the end of initGUI.
        this.setPreferredSize(new java.awt.Dimension(471, 273));
        this.setIconImage(IconFactory.getInstance().getIcon().getImage());
        
        pnlTopPanel = new JPanel();
        GroupLayout pnlTopPanelLayout = new GroupLayout(pnlTopPanel);
        pnlTopPanel.setLayout(pnlTopPanelLayout);
        getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
        pnlTopPanel.setBackground(viewinit.getColors()[3]);
        pnlTopPanel.setName("pnlTopPanel");
        pnlTopPanel.setPreferredSize(new java.awt.Dimension(435, 182));

        pnlDataPanel = new JPanel();
        pnlDataPanel.setName("pnlDataPanel");
        pnlDataPanel.setBackground( viewinit.getColors()[2]);
        // Null layout: the label, radio buttons and icon are placed by the setBounds calls in
        // their getters.
        pnlDataPanel.setLayout(null);
        pnlDataPanel.setBorder(BorderFactory.createTitledBorder(null, "Update-Mitteilung",
                TitledBorder.LEADING, TitledBorder.TOP, null, IconFactory.DEFAULT_FONT_COLOR));

        pnlDataPanel.add(getLblText());

        // The group keeps the two choices exclusive, but it starts with neither selected, which is
        // why the controller checks for no selection.
        ButtonGroup btnGroup = new ButtonGroup();
        btnGroup.add(getRbEmail());
        btnGroup.add(getRbFax());

        pnlDataPanel.add(getRbEmail());
        pnlDataPanel.add(getRbFax());

        pnlDataPanel.add(getLblIcon());

        btnClose = new JButton();
        btnClose.setText("Schließen");
        // The command string must match "btnClose" in the controller's actionPerformed, or the
        // button does nothing.
        btnClose.setActionCommand("btnClose");
        btnClose.addActionListener(controller);
        btnClose.setMnemonic(KeyEvent.VK_E);
        // Horizontally, the data panel stretches from 0 up with 438 preferred. The button row
        // starts after a 122 gap, with the register button fixed at 153 and the close button
        // growing from 153.
        pnlTopPanelLayout.setHorizontalGroup(pnlTopPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlTopPanelLayout.createParallelGroup()
                        .addComponent(pnlDataPanel, Alignment.LEADING, 0, 438, Short.MAX_VALUE)
                        .addGroup(Alignment.LEADING, pnlTopPanelLayout.createSequentialGroup()
                                .addGap(122)
                                .addComponent(getBtnApply(), GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btnClose, 0, 153, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                ))
                .addContainerGap(17, 17));
        // Links the two button widths so they stay equal.
        pnlTopPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] { btnClose, getBtnApply() });
        // Vertically, the data panel prefers 191 and may grow. Both buttons share a baseline, with
        // close fixed at 26 high, and a 6 gap sits below them.
        pnlTopPanelLayout.setVerticalGroup(pnlTopPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlDataPanel, 0, 191, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlTopPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(btnClose, Alignment.BASELINE, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                        .addComponent(getBtnApply(), Alignment.BASELINE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(6));
        this.setSize(471, 273);

        // set image
        org.jdesktop.application.Application.getInstance().getContext().getResourceMap(this.getClass()).injectComponents(getContentPane());
    }

    /**
     * Called three times in initGUI. The null check makes every call return the same button, so
     * one instance is wired once and placed in both layout groups. Its "btnRegister" command is
     * what the controller matches.
     */
    private JButton getBtnApply() {
        if (btnSave == null) {
            btnSave = new JButton();
            btnSave.setText("Update-Mitteilung");
            btnSave.setToolTipText("Update-Mitteilung");
            btnSave.setActionCommand("btnRegister");
            btnSave.addActionListener(controller);
            btnSave.setMnemonic(KeyEvent.VK_S);
        }
        return btnSave;
    }

    private JLabel getLblText() {
        if (lblText == null) {
            lblText = new JLabel();
            lblText.setBounds(16, 20, 383, 112);
            // The html wrapper lets the long text wrap inside the 383x112 bounds.
            lblText.setText("<html>Um künftig alle notwendigen Quartalsupdates des DMP-Assist 5 erhalten "
                            + "zu können, ist es erforderlich, dass Sie uns einmalig diese Update-Mitteilung zukommen "
                            + "lassen.<br>Die Updatebelieferung an Ihre Praxis wird damit auf DMP-Assist 5 umgestellt."
                            + "</html>");
            lblText.setHorizontalAlignment(SwingConstants.RIGHT);
            // The resource-map injection at the end of initGUI looks components up by name, so
            // changing this name changes which resources it applies.
            lblText.setName("lblPath");
        }
        return lblText;
    }

    /**
     * Read by the controller when Register is pressed.
     */
    public boolean isEMailSelected() {
        return getRbEmail().isSelected();
    }

    public boolean isFaxSelected() {
        return getRbFax().isSelected();
    }
    
    private JRadioButton getRbEmail() {
        if (rbEmail == null) {
            rbEmail = new JRadioButton();
            // The fax button sits beside it at x=96 on the same row. Both are non-opaque so the
            // panel background shows through.
            rbEmail.setBounds(11, 138, 73, 33);
            rbEmail.setOpaque(false);
            rbEmail.setText("E-Mail");
            rbEmail.setName("rbEmail");
        }
        return rbEmail;
    }

    private JRadioButton getRbFax() {
        if (rbFax == null) {
            rbFax = new JRadioButton();
            rbFax.setBounds(96, 138, 73, 33);
            rbFax.setOpaque(false);
            rbFax.setText("Fax");
            rbFax.setName("rbFax");
        }
        return rbFax;
    }

    private JLabel getLblIcon() {
        if (lblIcon == null) {
            lblIcon = new JLabel();
            // The icon is loaded from the large-image path and placed at the lower right of the
            // text.
            lblIcon.setIcon(IconFactory.getInstance().getImage("clipboard_next.png", EPathManager.PATH_IMAGE_LARGE.getPath()));
            lblIcon.setBounds(320, 141, 45, 34);
        }
        return lblIcon;
    }
}

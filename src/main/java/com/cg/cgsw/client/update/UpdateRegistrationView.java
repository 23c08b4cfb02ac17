/*
 * Builds the update-notice dialog: a text label, an e-mail/fax radio choice, an icon and two
 * buttons, laid out with GroupLayout around a panel whose children are placed absolutely. The
 * dialog creates its own controller and registers it as the action listener of both buttons. The
 * controller reads the user's choice back through isEMailSelected and isFaxSelected. The component
 * names set here are the keys under which the application's resource map injects values at the end
 * of initGUI.
 */
package com.cg.cgsw.client.update;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.image.IconFactory;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * Dialog informing the user about an available quarterly update. The user can request the update
 * either by e-mail or by fax.
 */
public class UpdateRegistrationView extends JDialog
{

    private static final long serialVersionUID = -7158640851171532646L;
    /**
     * The top panel of this frame
     */
    private JPanel pnlTopPanel;
    /**
     * The panel holding the text and the request options
     */
    private JPanel pnlDataPanel;
    /**
     * The description field
     */
    private JLabel lblText;
    /** The preview icon */
    private JLabel lblIcon;

    /** The radiobutton fax */
    private JRadioButton rbFax;

    /** The radiobutton email */
    private JRadioButton rbEmail;

    /** The update request button */
    private JButton btnSave;

    /** The close button */
    private JButton btnClose;

    /** holds hard coded colors for view */
    private ViewInitialization viewinit = new ViewInitialization();

    /** The controller for this mvc, user actions will be handeled here **/
    private UpdateRegistrationController controller;

    /**
     * The standard constructor
     */
    public UpdateRegistrationView()
    {
        super();
        // The controller must exist before initGUI, because the buttons register it as their
        // listener there; a null listener would leave both buttons without effect.
        controller = new UpdateRegistrationController(this);
        initGUI();
    }

    /**
     * Creates the gui for this component
     */
    private void initGUI()
    {
        try
        {
            // The Windows look and feel is not available on every platform; when setting it fails,
            // the current look and feel is kept and the dialog is still built.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        }
        catch (Exception ex)
        {
            // keep the current look and feel
        }

        this.setTitle("Update-Hinweis");
        this.setResizable(false);
        this.setPreferredSize(new java.awt.Dimension(471, 273));

        this.setIconImage(IconFactory.getInstance().getIcon().getImage());

        pnlTopPanel = new JPanel();
        GroupLayout pnlTopPanelLayout = new GroupLayout(pnlTopPanel);
        pnlTopPanel.setLayout(pnlTopPanelLayout);
        getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
        pnlTopPanel.setBackground(viewinit.getColors()[3]);
        pnlTopPanel.setName("pnlTopPanel");
        pnlTopPanel.setPreferredSize(new Dimension(435, 182));
        {
            pnlDataPanel = new JPanel();
            pnlDataPanel.setName("pnlDataPanel");
            pnlDataPanel.setBackground(viewinit.getColors()[2]);
            // With a null layout, the label, radio buttons and icon are positioned solely by the
            // bounds set in their getters.
            pnlDataPanel.setLayout(null);
            pnlDataPanel.setBorder(BorderFactory.createTitledBorder(null, "Update-Hinweis", TitledBorder.LEADING,
                    TitledBorder.TOP, null, IconFactory.DEFAULT_FONT_COLOR));

            pnlDataPanel.add(getLblText());

            // The group makes e-mail and fax mutually exclusive; neither is selected initially,
            // which the controller checks before generating a request.
            ButtonGroup btnGroup = new ButtonGroup();
            btnGroup.add(getRbEmail());
            btnGroup.add(getRbFax());

            pnlDataPanel.add(getRbEmail());
            pnlDataPanel.add(getRbFax());
            pnlDataPanel.add(getLblIcon());

        }
        {
            btnClose = new JButton();
            btnClose.setText("Schließen");
            // The controller dispatches on this action command string, so it must stay identical
            // to the string compared there.
            btnClose.setActionCommand("btnClose");
            btnClose.addActionListener(controller);
            btnClose.setMnemonic(KeyEvent.VK_E);
        }

        // Horizontally, the data panel and the button row share the width between 12-pixel
        // margins. In the row, the request button has a fixed 215 pixels and the close button a
        // preferred 153 that may grow.
        pnlTopPanelLayout.setHorizontalGroup(pnlTopPanelLayout.createSequentialGroup()
                .addGap(12)
                .addGroup(pnlTopPanelLayout.createParallelGroup()
                        .addComponent(pnlDataPanel, Alignment.LEADING, 0, 438, Short.MAX_VALUE)
                        .addGroup(Alignment.LEADING, pnlTopPanelLayout.createSequentialGroup()
                                .addGap(0)
                                .addComponent(getBtnApply(), GroupLayout.PREFERRED_SIZE, 215, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btnClose, 0, 153, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))).addGap(12));

        // Linking makes both buttons equally wide regardless of the width their texts need.
        pnlTopPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] { btnClose, getBtnApply() });
        // Vertically: a 12-pixel top margin, then the data panel growing from a preferred 191,
        // then 4 pixels, then the baseline-aligned 26-pixel buttons, then a 4-pixel bottom margin.
        pnlTopPanelLayout.setVerticalGroup(pnlTopPanelLayout.createSequentialGroup()
                .addGap(12)
                .addComponent(pnlDataPanel, 0, 191, Short.MAX_VALUE)
                .addGap(4)
                .addGroup(pnlTopPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(btnClose, Alignment.BASELINE, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                        .addComponent(getBtnApply(), Alignment.BASELINE, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)).addGap(4));

        // The final size equals the preferred size set earlier; since the dialog is not resizable,
        // it stays at this size.
        this.setSize(471, 273);
        // Injection runs last, so resource values defined for the named components can override
        // the texts and settings made above.
        Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());
    }

    private JButton getBtnApply()
    {
        // Created lazily because both layout groups and linkSize ask for the button; the null
        // check hands out the same instance each time.
        if (btnSave == null)
        {
            btnSave = new JButton();

            btnSave.setText("Update-Anforderung");
            btnSave.setToolTipText("Update-Anforderung");
            btnSave.setActionCommand("btnUpdate");
            btnSave.addActionListener(controller);
            btnSave.setMnemonic(KeyEvent.VK_S);
        }
        return btnSave;
    }

    private JLabel getLblText()
    {
        if (lblText == null)
        {
            lblText = new JLabel();
            lblText.setBounds(16, 20, 383, 112);
            lblText.setText("<html>Für dieses Quartal ist ein aktuelles Update verfügbar!"
                    + "<br><br>Bitte führen Sie das Update schnellstmöglich durch!"
                    + "<br><br>Sollte Ihnen die aktuelle Update-CD nicht vorliegen, so können Sie diese nun erneut anfordern.</html>");
            lblText.setHorizontalAlignment(SwingConstants.RIGHT);
            lblText.setName("lblPath");
        }

        return lblText;
    }

    public boolean isEMailSelected()
    {
        // Both selection queries go through the lazy getters, which return the same instances that
        // were added to the panel and the button group.
        return getRbEmail().isSelected();
    }
    
    public boolean isFaxSelected()
    {
        return getRbFax().isSelected();
    }

    /**
     * Getter for the e-mail radio button
     * 
     * @return the e-mail radio button
     */
    private JRadioButton getRbEmail()
    {
        if (rbEmail == null)
        {
            rbEmail = new JRadioButton();
            rbEmail.setBounds(11, 138, 73, 33);
            rbEmail.setOpaque(false);

            rbEmail.setText("E-Mail");

            rbEmail.setName("rbEmail");
        }
        return rbEmail;
    }

    /**
     * Getter for the fax radio button
     * 
     * @return the fax radio button
     */
    private JRadioButton getRbFax()
    {
        if (rbFax == null)
        {
            rbFax = new JRadioButton();
            rbFax.setBounds(96, 138, 73, 33);
            rbFax.setOpaque(false);

            rbFax.setText("Fax");

            rbFax.setName("rbFax");

        }
        return rbFax;
    }

    private JLabel getLblIcon()
    {
        if (lblIcon == null)
        {
            lblIcon = new JLabel();
            lblIcon.setIcon(IconFactory.getInstance().getImage("clipboard_next.png", EPathManager.PATH_IMAGE_LARGE.getPath()));
            lblIcon.setBounds(320, 141, 45, 34);
        }

        return lblIcon;
    }
}

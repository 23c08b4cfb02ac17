/*
 * Lays out the update settings page on a null layout: a read-only update path field with a "..."
 * browse button, an online-update checkbox, and save, restore-default and help buttons. The browse
 * and default buttons route to PreferencesUpdateController, which writes into the path field
 * through getTxtUpdatePath. The field is disabled and not editable, so those two buttons are the
 * only way its text changes. Label texts come from the ViewInitialization label reader, which is
 * why viewinit is set before initGUI.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.jdesktop.application.Application;

public class PreferencesUpdatePanel extends JPanel
{
    private static final long serialVersionUID = 1063609442718991856L;
    private JButton btnGoToHelp, btnDefault, btnSave;
    private JCheckBox cbbOnlineUpdate;
    private JButton btnUpdataPath;
    private JTextField txtUpdatePath;
    private JLabel lblUpdatePath;
    private ViewInitialization viewinit;
    /**
     * Created first in initGUI; the button listeners read this field at click time.
     */
    private PreferencesUpdateController controller;
    
    /**
     * Constructor
     */
    public PreferencesUpdatePanel (ViewInitialization init)
    {
        this.viewinit = init;
        initGUI();
    }

    /**
     * Any exception during construction is logged and swallowed, so a failure leaves the panel
     * with only the components added up to that point.
     */
    private void initGUI()
    {
        try
        {
            controller = new PreferencesUpdateController();
            this.setPreferredSize(new Dimension(498, 503));
            this.setSize(581, 512);
            // Gives the panel a component name so the resource map can address it when resources
            // are injected at the end of initGUI.
            this.setName("this");
            this.setBackground(getViewinit().getColors()[3]);
            this.setLayout(null);
            
            {
                add(getBtnSave());
                lblUpdatePath = new JLabel();
                add(lblUpdatePath);
                lblUpdatePath.setText(getViewinit().getLabelreader().getValue("UPDATE_PATH"));
                // The label is right-aligned and ends at x=186, where the text field starts, so
                // its text sits directly left of the field.
                lblUpdatePath.setBounds(0, 31, 186, 19);
                lblUpdatePath.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            {
                txtUpdatePath = new JTextField();
                add(txtUpdatePath);
                txtUpdatePath.setEditable(false);
                txtUpdatePath.setEnabled(false);
                txtUpdatePath.setBounds(186, 29, 334, 22);
            }
            {
                btnUpdataPath = new JButton();
                add(btnUpdataPath);
                btnUpdataPath.setText("...");
                // The field spans x 186 to 520 and this button starts at 523, leaving a 3 pixel
                // gap on the same 22 pixel row.
                btnUpdataPath.setBounds(523, 29, 47, 22);
                btnUpdataPath.addActionListener(new ActionListener()
                {

                    public void actionPerformed(ActionEvent evt)
                    {
                        btnUpdataPathActionPerformed(evt);
                    }
                    
                    /**
                     * set the new Updatepath
                     * @param   evt ActionEvent
                     */
                    private void btnUpdataPathActionPerformed(ActionEvent evt)
                    {
                        // Passes the field itself so the controller can write the chosen directory
                        // straight into it.
                        controller.setNewPath(getTxtUpdatePath());
                    }
                });

            }
            {
                cbbOnlineUpdate = new JCheckBox();
                add(cbbOnlineUpdate);
                
                add(getBtnDefault());
                add(getBtnGoToHelp());
            }
            
            {
                // The checkbox is added in the block above and configured here. setOpaque(false)
                // lets the panel background show through, and the left text position puts the
                // label before the box.
                cbbOnlineUpdate.setHorizontalTextPosition(SwingConstants.LEFT);
                cbbOnlineUpdate.setOpaque(false);
                cbbOnlineUpdate.setText(getViewinit().getLabelreader().getValue("UPDATE_ONLINE"));
                cbbOnlineUpdate.setBounds(12, 54, 190, 23);
                cbbOnlineUpdate.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            // Runs after all components are added so injection reaches the whole tree.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
        }
        catch (Exception e)
        {
            Logger.getInstance().error(this, e);
        }
    }
    
    /** 
     * get ViewInitialization
     * @return reference
     */
    public ViewInitialization getViewinit ()
    {
        return viewinit;
    }

    /** 
     * get cbbOnlineUpdate
     * @return reference
     */
    public JCheckBox getCbbOnlineUpdate()
    {
        return cbbOnlineUpdate;
    }

    /** 
     * get txtUpdatePath
     * @return reference
     */
    public JTextField getTxtUpdatePath()
    {
        return txtUpdatePath;
    }
    
    /** 
     * get BtnGoToHelp
     * @return reference
     */
    private JButton getBtnGoToHelp ()
    {
        if(btnGoToHelp == null)
        {
            btnGoToHelp = new JButton();
            btnGoToHelp.setText(getViewinit().getLabelreader().getValue("HELP"));
            btnGoToHelp.setBounds(7, 482, 88, 23);
            // Hooks the button into the help system under the PREFERENCES_UPDATE key.
            Help.getInstance().enableHelp(btnGoToHelp, "PREFERENCES_UPDATE");
        }
        return btnGoToHelp;
    }

    private void btnSaveActionPerformed(ActionEvent evt)
    {
        new OptionPane("Hier ist noch Baustelle", "Information", JOptionPane.INFORMATION_MESSAGE);
    }
    
    /** 
     * get btnDefault
     * @return reference
     */
    private JButton getBtnDefault ()
    {
        if(btnDefault == null)
        {
            
            btnDefault = new JButton();
            btnDefault.setBounds(277, 482, 173, 23);
            btnDefault.setText(getViewinit().getLabelreader().getValue("DEFAULT_RESTORE"));
            btnDefault.addActionListener(new ActionListener() {
                
                public void actionPerformed(ActionEvent evt)
                {
                    btnDefaultActionPerformed(evt);
                }
            });
        }
        return btnDefault;
    }
    
    /**
     * set the default Updatepath
     * @param   evt ActionEvent
     */
    private void btnDefaultActionPerformed(ActionEvent evt)
    {
        // Passes the whole panel; the controller reaches the path field through getTxtUpdatePath
        // and sets it to the default.
        controller.setDefaultPath(this);
    }


    /** 
     * get btnSave
     * @return reference
     */
    private JButton getBtnSave()
    {
        if(btnSave == null)
        {
            
            btnSave = new JButton();
            
            // The save, default and help buttons share the row at y=482 along the bottom edge.
            btnSave.setBounds(450, 482, 125, 23);
            btnSave.setText(getViewinit().getLabelreader().getValue("SAVE"));
            btnSave.addActionListener(new ActionListener() {
                
                public void actionPerformed(ActionEvent evt)
                {
                    btnSaveActionPerformed(evt);
                }
            });
        }
        return btnSave;
    }

}

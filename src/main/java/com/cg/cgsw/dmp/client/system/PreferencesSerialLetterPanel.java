/*
 * Builds a fixed-layout preferences page with a help button and a titled group. The group holds a
 * label with a Word icon and a "..." button whose clicks go to PreferencesSerialLetterController.
 * The constructor stores the ViewInitialization before initGUI runs, because every lazy getter
 * reads its label reader or color array. Each getter creates its component on the first call and
 * returns the same instance afterwards, so initGUI adding them once yields one copy of each.
 * Resource injection runs last, after all components are in the tree.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.image.IconFactory;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class PreferencesSerialLetterPanel extends JPanel
{
    private static final long serialVersionUID = 1063609442718991856L;
    private JButton btnGoToHelp, btnOpenSerialLetter;
    private ViewInitialization viewinit;
    private JLabel lblSerialLetterText;
    private JPanel pnlSerialLetter;
    /**
     * Field initializers run before the constructor body, so the controller is handed this panel
     * while viewinit is still null.
     */
    private PreferencesSerialLetterController controller = new PreferencesSerialLetterController(this);
    
    /**
     * Constructor
     */
    public PreferencesSerialLetterPanel (ViewInitialization init)
    {
        this.viewinit = init;
        initGUI();
    }

    /**
     * The layout is null, so every child relies on its setBounds values. Any exception while
     * building is logged and swallowed, which leaves the panel with whatever was added before the
     * failure.
     */
    private void initGUI()
    {
        try
        {
            this.setPreferredSize(new Dimension(498, 503));
            this.setSize(581, 512);
            this.setBackground(getViewinit().getColors()[3]);
            this.setLayout(null);
            add(getBtnGoToHelp());
            add(getPnlBurner());
            // Runs after both adds so the injected resources can reach the whole component tree.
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
     * get BtnGoToHelp
     * @return reference
     */
    private JButton getBtnGoToHelp ()
    {
        if(btnGoToHelp == null)
        {
            Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
            btnGoToHelp = new JButton();
            btnGoToHelp.setIcon(helpIcon);
            btnGoToHelp.setText(viewinit.getLabelreader().getValue("HELP"));
            btnGoToHelp.setText(viewinit.getLabelreader().getValue("HELP"));
            btnGoToHelp.setBounds(7, 508, 105, 26);
            // Alt+H triggers the button through the mnemonic, and the help system opens it under
            // the PREFERENCES_SERIAL_LETTER key.
            btnGoToHelp.setMnemonic(KeyEvent.VK_H);
            Help.getInstance().enableHelp(btnGoToHelp, "PREFERENCES_SERIAL_LETTER");
        }
        return btnGoToHelp;
    }
    
    /** 
     * get pnlSerialLetter
     * @return reference
     */
    private JPanel getPnlBurner()
    {
        if(pnlSerialLetter == null)
        {
            pnlSerialLetter = new JPanel();
            // The title text comes from the SERIES_LETTER label and its color from index 4 of the
            // shared color array. The null border and font arguments let BorderFactory use its
            // defaults.
            pnlSerialLetter.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("SERIES_LETTER"), TitledBorder.LEADING, TitledBorder.DEFAULT_POSITION, null, viewinit.getColors()[4]));
            pnlSerialLetter.setLayout(null);
            pnlSerialLetter.setBackground(viewinit.getColors()[2]);
            // Child bounds below are relative to this 567x168 group, not to the outer panel.
            pnlSerialLetter.setBounds(7, 11, 567, 168);
            pnlSerialLetter.add(getLblSerialLetterText());
            pnlSerialLetter.add(getBtnOpenSerialLetter());
        }
        return pnlSerialLetter;
    }
    
    /** 
     * get lblSerialLetterText
     * @return reference
     */
    private JLabel getLblSerialLetterText()
    {
        if(lblSerialLetterText == null)
        {
            lblSerialLetterText = new JLabel();
            lblSerialLetterText.setBounds(30, 40, 294, 59);
            lblSerialLetterText.setIcon(IconFactory.getInstance().getImage("word-icon.png", EPathManager.PATH_IMAGE_LARGE.getPath()));
            lblSerialLetterText.setText("Serienbrief-Wordvorlage anpassen");
        }
        return lblSerialLetterText;
    }
    
    /** 
     * get btnOpenSerialLetter
     * @return reference
     */
    private JButton getBtnOpenSerialLetter()
    {
        if(btnOpenSerialLetter == null)
        {
            btnOpenSerialLetter = new JButton();
            btnOpenSerialLetter.setBounds(342, 60, 34, 20);
            btnOpenSerialLetter.setText("...");
            btnOpenSerialLetter.setActionCommand("btnOpenSerialLetter");
            // The controller receives clicks carrying the "btnOpenSerialLetter" action command set
            // just above.
            btnOpenSerialLetter.addActionListener(controller);
            
        }
        return btnOpenSerialLetter;
    }
}

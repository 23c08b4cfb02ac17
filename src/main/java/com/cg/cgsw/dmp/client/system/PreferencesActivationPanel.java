/*
 * Shows the licence-activation tab: the practice name and BSNR, a field for an activation code, an
 * activate button and a disabled KV_CONNECT checkbox. The panel creates its controller, builds the
 * components, then asks the controller to set the checkbox from the stored activations. Each
 * component comes from a getter that builds it on the first call and returns the same instance
 * afterwards. This lets initGUI and the controller share one instance of the field and the
 * checkbox.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * This is the preference panel for activations
 *
 */
public class PreferencesActivationPanel extends JPanel
{
	private static final long serialVersionUID = 1L;
	private ViewInitialization viewinit;
	private JButton btnGoToHelp;
	private JButton btnActivateLicence;
	private JLabel lblActivationCode;
	private JTextPane lblOrganizationInfo;
	private JPanel pnlActivations;
	private JTextField txtActivationCode;
	private JCheckBox checkBoxKVConnect;
	
	private PreferencesActivationController controller;

	/**
	 * Constructor
	 *
	 * @param init
	 */
	public PreferencesActivationPanel(ViewInitialization init)
	{
		super();
		// The controller is created before viewinit is set. This works because its constructor
		// only stores the view and creates a model; every controller call that reads getViewinit
		// comes later.
		controller	= new PreferencesActivationController(this);
		viewinit	= init;
		initGUI();
		// It runs after initGUI, so the checkbox it updates is the one already placed in
		// pnlActivations.
		loadData();
	}
	
	/**
	 * Reads Activations
	 */
	public void loadData()
	{
		// The box is ticked only if a stored KV_CONNECT record holds a code equal to the one
		// recomputed from the current BSNR; otherwise it is cleared.
		controller.showActivations();
	}

	/**
	 * Inits GUI
	 */
	private void initGUI()
	{
		try
		{
			setPreferredSize(new Dimension(498, 503));
			setSize(581, 512);
			setBackground(getViewinit().getColors()[3]);
			setLayout(null);
			add(getBtnGoToHelp());
			add(getBtnActivateLicence());
			add(getPnlActivations());

			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);

		}
		catch (Exception e)
		{
			// Errors are logged, not rethrown, so the panel may be left partly built.
			Logger.getInstance().error(this, e.getMessage(), e);
		}

	}

	/**
	 * Gets the viewinit
	 *
	 * @return viewinit
	 */
	public ViewInitialization getViewinit()
	{
		return viewinit;
	}
	
	/**
	 *This function manages the help button for activations 
	 * @return help button
	 */
 	private JButton getBtnGoToHelp()
	{
		// This is the lazy pattern that every getter here follows: build on the first call, then
		// reuse the cached component.
		if (btnGoToHelp == null)
		{
			Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
			btnGoToHelp = new JButton();
			btnGoToHelp.setIcon(helpIcon);
			btnGoToHelp.setText(viewinit.getLabelreader().getValue("HELP"));
			btnGoToHelp.setBounds(7, 508, 105, 26);
			btnGoToHelp.setMnemonic(KeyEvent.VK_H);
			Help.getInstance().enableHelp(btnGoToHelp, "PREFERENCES_ACTIVATIONS");
		}
		return btnGoToHelp;
	}
 	
 	/**
	 *This function manages the button activation for licence
	 * @return activation button
	 */
  	private JButton getBtnActivateLicence()
 	{
 		if (btnActivateLicence == null)
 		{
 			btnActivateLicence = new JButton();
 			add(btnActivateLicence);
 			// No action command is set, so the button reports its text. The controller compares
 			// that command against the same ACTIVATE_CODE label, so changing the text or setting
 			// an action command would stop activation.
 			btnActivateLicence.setText(getViewinit().getLabelreader().getValue("ACTIVATE_CODE"));
 			btnActivateLicence.setBounds(304, 508, 270, 26);
 			btnActivateLicence.setMnemonic(KeyEvent.VK_A);
 			// On click the controller reads txtActivationCode, lets the model check and store the
 			// code, and then refreshes the checkbox.
 			btnActivateLicence.addActionListener(controller);
 		}
 		return btnActivateLicence;
 	}
  	
  	/**
  	 * This function sets the text pane to show practice and BSNR
  	 * @return organization info text pane
  	 */
  	public JTextPane getLblOrganizationInfo() 
  	{
  		if (lblOrganizationInfo == null)
  		{
  			lblOrganizationInfo = new JTextPane();
  			lblOrganizationInfo.setEditable(false);
  			// A null background makes the pane take its parent panel's colour.
  			lblOrganizationInfo.setBackground(null);
  			lblOrganizationInfo.setBorder(null);
  			// The text has the form "(<PRACTICE label>: <practice name> <BSNR>)". It is computed
  			// once, when the pane is first built.
  			lblOrganizationInfo.setText(controller.getLblOrganizationText());
  			lblOrganizationInfo.setBounds(24, 20, 450, 23);
  		}
  		return lblOrganizationInfo;
	}

    private JLabel getLblActivationCode()
  	{
  		if (lblActivationCode == null)
  		{
  			lblActivationCode = new JLabel();
  			lblActivationCode.setText(getViewinit().getLabelreader().getValue("ACTIVATION_CODE"));
  			lblActivationCode.setBounds(24, 48, 150, 23);
  		}
  		return lblActivationCode;
  	}

    /**
     * It is public because the controller reads the entered code from this field when the button
     * is clicked.
     */
    public JTextField getTxtActivationCode() 
    {
        if (txtActivationCode == null)
  		{
        	txtActivationCode = new JTextField();
        	txtActivationCode.setBounds(174, 48, 350, 23);
  		}
  		return txtActivationCode;
	}
    
    public JCheckBox getCheckBoxKVConnect()
    {
    	if (checkBoxKVConnect==null)
    	{
    		checkBoxKVConnect = new JCheckBox();
    		checkBoxKVConnect.setBounds(24, 120, 150, 23);
    		checkBoxKVConnect.setText(viewinit.getLabelreader().getValue("KV_CONNECT"));
    		checkBoxKVConnect.setOpaque(false);
    		// It is disabled so the user cannot toggle it; only the controller's setSelected
    		// changes it, to reflect the stored activation.
    		checkBoxKVConnect.setEnabled(false);
    	}
    	return checkBoxKVConnect;
    }
 	
  	private JPanel getPnlActivations()
  	{
  		if (pnlActivations == null)
  		{
  			pnlActivations = new JPanel();
  			pnlActivations.setBorder(BorderFactory.createTitledBorder(
  					null, viewinit.getLabelreader().getValue("ACTIVATIONS"), TitledBorder.LEADING,
  					TitledBorder.DEFAULT_POSITION, null, viewinit.getColors()[4]));
  			pnlActivations.setLayout(null);
  			pnlActivations.setBackground(viewinit.getColors()[2]);
  			pnlActivations.setBounds(7, 11, 567, 222);
  			pnlActivations.add(getLblOrganizationInfo());
  			pnlActivations.add(getLblActivationCode());
  			pnlActivations.add(getTxtActivationCode());
  			pnlActivations.add(getCheckBoxKVConnect());
  		}
  		return pnlActivations;
  	}
	
}

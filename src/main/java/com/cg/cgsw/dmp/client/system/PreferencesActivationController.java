package com.cg.cgsw.dmp.client.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is the controller class for Activation panel in options menu.
 *
 */
public class PreferencesActivationController implements ActionListener
{
	private PreferencesActivationPanel view;
	private PreferencesActivationModel model;

	/**
	 * Constructor
	 * @param view - The corresponding view
	 */
	public PreferencesActivationController(PreferencesActivationPanel view)
	{
		this.view = view;
		model = new PreferencesActivationModel();
	}

	/**
	 * This function is doing the needed checks and changes.
	 */
	public void showActivations() 
	{
		if (model.kvConnectActivationOk())
		{
			view.getCheckBoxKVConnect().setSelected(true);
		}
		else
		{
			view.getCheckBoxKVConnect().setSelected(false);
		}
	}

	/**
	 * This function is getting the Organization info text name and BSNR.
	 * @return label text
	 */
	public String getLblOrganizationText() 
	{
		String practice = view.getViewinit().getLabelreader().getValue("PRACTICE");
		return "("+practice+": "+ model.getPracticeNameBSNR()+")";
	}
	


    @Override
    public void actionPerformed(ActionEvent e) 
    {
		if(e.getActionCommand().equals(view.getViewinit().getLabelreader().getValue("ACTIVATE_CODE")))
		{
			String activationCode = view.getTxtActivationCode().getText();
			model.activateNewCode(activationCode, view.getViewinit().getMessagereader());
			showActivations();
		}
    }



}

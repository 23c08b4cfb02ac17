/*
 * Builds the AIS tab of the preference dialog. It holds a save button, a help button and a titled
 * panel with a directory field and a select button. Both action buttons carry fixed action
 * commands that the shared controller tests. The field starts with the BDT path the controller
 * loads through its model. A chosen directory only fills the field; it is written to storage when
 * save is pressed.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * GUI-specification of the AIS tab in the preference menu

 */
public class PreferencesAisImportPanel extends JPanel
{
	private static final long serialVersionUID = -4624185034915953222L;
	private JLabel lblAisBdtFile;
	private JButton btnBdtSelect;
	private JButton btnSave;
	private JButton btnGoToHelp;
	private JTextField txtBdtFile;
	private ViewInitialization viewinit;
	private JLabel lblDocStatus;
	private JPanel pnlBdt;

	private PreferencesAisImportController controller;

	public PreferencesAisImportPanel(ViewInitialization viewinit)
	{
		super();
		this.viewinit	= viewinit;
		// initGUI registers this controller on both buttons and calls its getBdtFilePath, so it
		// must exist before initGUI runs.
		controller		= new PreferencesAisImportController(this);
		initGUI();
	}

	/**
	 * Specification of the AIS tab in the preferences menu
	 */
	private void initGUI()
	{
		try
		{
			// Set frame size and layout
			setPreferredSize(new Dimension(498, 503));
			setBackground(getViewinit().getColors()[3]);
			setSize(581, 512);
			setLayout(null);
			// Layout of the help button
			Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
			{
				btnGoToHelp = new JButton();
				btnGoToHelp.setIcon(helpIcon);
				add(btnGoToHelp);
				btnGoToHelp.setBounds(7, 508, 105, 26);
				btnGoToHelp.setMnemonic(KeyEvent.VK_H);
				btnGoToHelp.setText(getViewinit().getLabelreader().getValue("HELP"));
				Help.getInstance().enableHelp(btnGoToHelp, "PREFERENCES_PATH");
			}
			// layout of the save button
			{
				btnSave = new JButton();
				add(btnSave);
				btnSave.setBounds(470, 508, 105, 26); 
				btnSave.setMnemonic(KeyEvent.VK_S);
				btnSave.setText(getViewinit().getLabelreader().getValue("SAVE"));
				// The controller matches this literal command to save the field's text as the BDT
				// path.
				btnSave.setActionCommand("btnSave");
				btnSave.addActionListener(controller);
			}
			// layout of the bdt panel
			{
				pnlBdt = new JPanel();
				add(pnlBdt);
				pnlBdt.setBorder(BorderFactory.createTitledBorder(null,
						viewinit.getLabelreader().getValue("AIS_OPTIONS"), TitledBorder.LEADING,
						TitledBorder.DEFAULT_POSITION, null, viewinit.getColors()[4]));
				pnlBdt.setLayout(null);
				pnlBdt.setName("pnlBdt");
				pnlBdt.setBounds(7, 11, 567, 139);
				pnlBdt.setBackground(viewinit.getColors()[2]);
				pnlBdt.setLayout(null);
				{
					lblDocStatus = new JLabel();
					pnlBdt.add(lblDocStatus);
					lblDocStatus.setBounds(5, 40, 406, 18);
				}
				{
					btnBdtSelect = new JButton();
					pnlBdt.add(btnBdtSelect);
					btnBdtSelect.setText(getViewinit().getLabelreader().getValue("SPECIAL_CHARACTER_TREE_POINT"));
					btnBdtSelect.setBounds(18, 74, 42, 20);
					// The controller matches this command and opens a directories-only chooser. It
					// writes the chosen absolute path into txtBdtFile without saving it.
					btnBdtSelect.setActionCommand("btnBdtSelect");
					btnBdtSelect.addActionListener(controller);
				}
				{
					txtBdtFile = new JTextField();
					pnlBdt.add(txtBdtFile);
					txtBdtFile.setBounds(65, 74, 483, 20);
					// The field is prefilled with the BDT path already stored for this
					// installation, read through controller, model and software service.
					txtBdtFile.setText(controller.getBdtFilePath());
				}
			}
			{
				lblAisBdtFile = new JLabel();
				pnlBdt.add(lblAisBdtFile);
				lblAisBdtFile.setText(getViewinit().getLabelreader().getValue("SELECT_BDT"));
				lblAisBdtFile.setBounds(17, 48, 531, 20);
				lblAisBdtFile.setHorizontalAlignment(SwingConstants.LEFT);
			}
			// It runs last so the class resource map is applied to the finished component tree.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		}
		catch (Exception e)
		{
			// Errors are only logged. If this happens before txtBdtFile is created, getTxtBdtFile
			// later returns null.
			Logger.getInstance().error(this, e);
		}
	}

	/**
	 * Return viewinit
	 * @return viewinit
	 */
	public ViewInitialization getViewinit()
	{
		return viewinit;
	}

	/**
	 * Sets the viewinit
	 * @param viewinit
	 */
	public void setViewinit(ViewInitialization viewinit)
	{
		// Components built earlier keep their texts and colours; only later getViewinit callers,
		// such as the controller's save messages, use the new value.
		this.viewinit = viewinit;
	}

	/**
	 * Return the text field of the bdt path
	 * @return bdt path text field
	 */
	public JTextField getTxtBdtFile()
	{
		// The controller reads this field on save and writes into it after a directory is chosen.
		return txtBdtFile;
	}



}

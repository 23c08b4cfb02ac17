/*
 * Shows a fixed-size dialog with three labelled, prefilled text fields for license holder, number
 * and key, plus Help, Save and Close toggle buttons at absolute positions. initGUI builds
 * everything during construction. The constructor that takes a Launcher chains to the no-argument
 * one, so the launcher field is assigned only after the UI exists. actionPerformed closes the
 * dialog on Close, and on Save closes it only when a launcher was supplied.
 */
package com.cg.cgsw.dmp.client.startup;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class LicenseDialog extends JDialog implements ActionListener
{
	private static final long serialVersionUID = -6637892032590986721L;
	private JPanel pnlTopPanel;
	private JPanel pnlData;
	private JLabel lblLicenseTaker;
	private JToggleButton jToggleButton1;
	private JToggleButton btnHelp;
	private JToggleButton btnClose;
	private JTextField txtLicenseKey;
	private JTextField txtLicenseNr;
	private JLabel lblLicenseKey;
	private JTextField txtLicenseTaker;
	private JLabel lblLicenseNr;
	/**
	 * Stays null when the no-argument constructor is used, in which case Save has no effect.
	 */
	private Launcher launcher;

	public LicenseDialog()
	{
		super();
		initGUI();
	}
	/**
	 * this() runs initGUI first, so nothing built there can see the launcher.
	 */
	public LicenseDialog(Launcher launcher)
	{
		this();
		this.launcher = launcher;
	}

	private void initGUI()
	{
		// Any exception while building is logged and the dialog is left as far as it got, instead
		// of the constructor failing.
		try
		{
			this.setPreferredSize(new Dimension(407, 211));
			// The dialog uses no layout manager; pnlTopPanel covers 399x177 at the origin, and the
			// buttons and data panel inside it are placed by pixel bounds.
			this.setLayout(null);
			this.setTitle("Lizenzdaten");
			this.setSize(407, 211);
			this.setResizable(false);
			{
				pnlTopPanel = new JPanel();
				pnlTopPanel.setLayout(null);
				this.add(pnlTopPanel);
				pnlTopPanel.setBackground(new java.awt.Color(230, 240, 255));
				pnlTopPanel.setBounds(0, 0, 399, 177);
				{
					// Toggle buttons serve as push buttons here; only their action commands matter
					// to actionPerformed.
					btnClose = new JToggleButton();
					pnlTopPanel.add(btnClose);
					btnClose.setName("btnClose");
					btnClose.setText("Schließen");

					btnClose.setActionCommand("btnClose");
					btnClose.setBounds(294, 146, 94, 23);
					btnClose.setMnemonic(java.awt.event.KeyEvent.VK_E);
					btnClose.addActionListener(this);
				}
				{
					// No listener is added; its behavior comes entirely from binding the help
					// topic to the button and to the root pane's help key.
					btnHelp = new JToggleButton();
					pnlTopPanel.add(btnHelp);
					btnHelp.setName("btnHelp");
					btnHelp.setText("Hilfe");
					btnHelp.setActionCommand("btnHelp");
					btnHelp.setBounds(12, 146, 94, 23);
					btnHelp.setMnemonic(java.awt.event.KeyEvent.VK_H);
					Help.getInstance().enableHelp(btnHelp, "LICENSE");
					Help.getInstance().enableHelpKey(getRootPane(), "LICENSE");
				}
				{
					jToggleButton1 = new JToggleButton();
					pnlTopPanel.add(jToggleButton1);
					jToggleButton1.setName("jToggleButton1");
					jToggleButton1.setText("Speichern");

					// The Save button sends the command "btnNext", which is the string
					// actionPerformed checks.
					jToggleButton1.setActionCommand("btnNext");
					jToggleButton1.setBounds(173, 146, 121, 23);
					jToggleButton1.setMnemonic(java.awt.event.KeyEvent.VK_S);
					jToggleButton1.addActionListener(this);
				}
				{
					pnlData = new JPanel();
					pnlData.setOpaque(false);
					pnlData.setBorder(BorderFactory.createTitledBorder(null, "Lizenzdaten eingeben", TitledBorder.LEADING, TitledBorder.TOP, null, Color.black));
					// This panel uses the org.jdesktop.layout GroupLayout, not the javax.swing
					// one, with add and addPreferredGap in place of addComponent and addGap.
					GroupLayout pnlDataLayout = new GroupLayout(pnlData);
					pnlData.setLayout(pnlDataLayout);

					pnlTopPanel.add(pnlData);
					pnlData.setBounds(12, 6, 375, 134);
					{
						lblLicenseTaker = new JLabel();
						lblLicenseTaker.setName("lblLicenseTaker");
						lblLicenseTaker.setText("Lizenznehmer:");
					}
					{
						lblLicenseNr = new JLabel();
						lblLicenseNr.setName("lblLicenseNr");
						lblLicenseNr.setText("Lizenznummer:");
					}
					{
						lblLicenseKey = new JLabel();
						lblLicenseKey.setName("lblLicenseKey");
						lblLicenseKey.setText("Lizenzschlüssel:");
					}
					{
						txtLicenseTaker = new JTextField();
						txtLicenseTaker.setText("Dr. M Muster");
					}
					{
						txtLicenseNr = new JTextField();
						txtLicenseNr.setText("LICENSE_NUMBER_PLACEHOLDER");
					}
					{
						txtLicenseKey = new JTextField();
						txtLicenseKey.setText("LICENSE_KEY_PLACEHOLDER");
					}
					
					// Labels form a 130 wide column and fields a 189 wide column, separated by the
					// related gap and followed by a fixed 28 pixel trailing gap.
					pnlDataLayout.setHorizontalGroup(pnlDataLayout.createSequentialGroup().addContainerGap().add(pnlDataLayout.createParallelGroup().add(GroupLayout.LEADING, lblLicenseTaker, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE).add(GroupLayout.LEADING, lblLicenseNr, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE).add(GroupLayout.LEADING, lblLicenseKey, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(pnlDataLayout.createParallelGroup().add(GroupLayout.LEADING, txtLicenseTaker, GroupLayout.PREFERRED_SIZE, 189, GroupLayout.PREFERRED_SIZE).add(GroupLayout.LEADING, txtLicenseNr, GroupLayout.PREFERRED_SIZE, 189, GroupLayout.PREFERRED_SIZE).add(GroupLayout.LEADING, txtLicenseKey, GroupLayout.PREFERRED_SIZE, 189, GroupLayout.PREFERRED_SIZE)).addContainerGap(28, 28));
					// Forces the three labels to the same width; the same is done for height after
					// the vertical group.
					pnlDataLayout.linkSize(new Component[] { lblLicenseKey, lblLicenseNr, lblLicenseTaker }, GroupLayout.HORIZONTAL);

					// A flexible gap at the top pushes the three rows to the bottom of the panel;
					// each row pairs a 22 high label with its field on a shared baseline.
					pnlDataLayout.setVerticalGroup(pnlDataLayout.createSequentialGroup().addPreferredGap(LayoutStyle.RELATED, 0, Short.MAX_VALUE).add(pnlDataLayout.createParallelGroup(GroupLayout.BASELINE).add(GroupLayout.BASELINE, lblLicenseTaker, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE).add(GroupLayout.BASELINE, txtLicenseTaker, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(pnlDataLayout.createParallelGroup(GroupLayout.BASELINE).add(GroupLayout.BASELINE, lblLicenseNr, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE).add(GroupLayout.BASELINE, txtLicenseNr, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(pnlDataLayout.createParallelGroup(GroupLayout.BASELINE).add(GroupLayout.BASELINE, lblLicenseKey, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE).add(GroupLayout.BASELINE, txtLicenseKey, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap());
					pnlDataLayout.linkSize(new Component[] { lblLicenseKey, lblLicenseNr, lblLicenseTaker }, GroupLayout.VERTICAL);
				}
			}

			// Injects resource map values into the named components of the whole dialog, after all
			// of them exist.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		}
		catch (Exception e)
		{
			Logger.getInstance().error(this, e);
		}

	}

	/**
	 * Close always disposes the dialog; Save disposes it only when a launcher is set.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("btnClose"))
		{
			this.dispose();
		}
		if (e.getActionCommand().equals("btnNext"))
		{
			// With no launcher, Save leaves the dialog open.
			if (launcher != null)
			{
				this.dispose();
			}
		}
	}

}

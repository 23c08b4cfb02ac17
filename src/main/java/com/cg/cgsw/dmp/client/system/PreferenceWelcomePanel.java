/*
 * Builds the welcome page of the preference dialog as a fixed 581x512 panel with absolute
 * positioning. A titled inner panel holds a read-only help text, a welcome line and a logo, with
 * texts from the label reader and colours taken from entries 2, 3 and 4 of the ViewInitialization
 * colour array. Construction does not throw: any exception is logged, so the panel may be only
 * partly built.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.image.IconFactory;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * Main panel for the preference dialog
 *
 */
public class PreferenceWelcomePanel extends JPanel
{
	private static final long serialVersionUID = -5020951640675738566L;
	private JLabel lblLogo;
	private JTextPane txpHelp;
	private JLabel lblWelcome;
	private ViewInitialization viewinit;
	private JPanel pnlWelcome;

	/**
	 * Constructor
	 *
	 * @param init
	 */
	public PreferenceWelcomePanel(ViewInitialization init)
	{
		super();
		// viewinit has to be set before initGUI, because initGUI reads colours and label texts
		// through it.
		viewinit = init;
		initGUI();
	}

	/**
	 * Inits GUI
	 */
	private void initGUI()
	{
		try
		{
			setPreferredSize(new Dimension(581, 512));
			// With a null layout each child shows only through its own setBounds call; a child
			// left without bounds stays zero-sized.
			setLayout(null);
			setName("this");
			setBackground(getViewinit().getColors()[3]);
			setSize(581, 512);
				{
					pnlWelcome = new JPanel();

					add(pnlWelcome);
						pnlWelcome.setLayout(null);
						{
							pnlWelcome.setBackground(getViewinit().getColors()[2]);
							pnlWelcome.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("WELCOME"),
									TitledBorder.LEADING, TitledBorder.DEFAULT_POSITION, null, viewinit.getColors()[4]));
							pnlWelcome.setBounds(7, 11, 567, 287);
						}
						{
							txpHelp = new JTextPane();
							pnlWelcome.add(txpHelp);
							txpHelp.setEditable(false);
							txpHelp.setOpaque(false);

					txpHelp.setText(getViewinit().getLabelreader().getValue("PREFERENCE_HELP"));
							txpHelp.setBounds(12, 80, 366, 185);
							txpHelp.setFocusable(false);
						}
						{
							lblWelcome = new JLabel();
							pnlWelcome.add(lblWelcome);
							lblWelcome.setText(getViewinit().getLabelreader().getValue("WELCOME_CUSTOMER"));
							lblWelcome.setBounds(12, 55, 371, 19);
						}
						{
							lblLogo = new JLabel();
							pnlWelcome.add(lblLogo);
							lblLogo.setIcon(IconFactory.getInstance().getIconAsPng());
							lblLogo.setBounds(383, 69, 157, 117);
							lblLogo.setHorizontalAlignment(SwingConstants.CENTER);
						}
				}
			// This applies the class's resource map to the finished component tree, so it has to
			// run after every child has been added.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		}
		catch (Exception e)
		{
			// The failure is only logged and the constructor returns normally, leaving whatever
			// was built before the exception.
			Logger.getInstance().error(this, e);			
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
}

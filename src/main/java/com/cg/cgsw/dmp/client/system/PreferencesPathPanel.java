/*
 * Builds the Swing panel where six paths are shown. Each path sits in its own row with a
 * right-aligned label, a read-only text field and a small button that hands that field to
 * PreferencesPathController.SetNewPath. All labels come from the ViewInitialization label reader,
 * and every component is placed by absolute bounds. Once the components exist, the controller
 * fills the fields through SetUserPath. The default and save buttons pass the whole panel to the
 * controller, which reaches the fields through the public getters.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.jdesktop.application.Application;

public class PreferencesPathPanel extends JPanel 
{
	private static final long serialVersionUID = -4624185034915953222L;

	private JLabel lclSeriaLetters;
	private JLabel lblRecallList;
	private JButton btnSerialLetter;
	private JButton btnDefault;
	private JButton btnSave;
	private JButton btnGoToHelp;
	private JButton btnTemplateProtocol;
	private JTextField txtTemplateProtocol;
	private JButton btnTemplateStatistic;
	private JTextField txtTemplateStatistic;
	private JButton btnSendReport;
	private JTextField txtSendReport;
	private JButton btnKVKList;
	private JTextField txtKVKList;
	private JButton btnRecalList;
	private JTextField txtRecallList;
	private JTextField txtSerialLetter;
	private JLabel lblTemplateProtocol;
	private JLabel lblTemplateStatistic;
	private JLabel lblSendReport;
	private JLabel lblKVKList;
	/**
	 * Created by the field initializer, which runs before the constructor body, so initGUI can
	 * already read colours and labels from it. Replacing it later through setViewinit does not
	 * relabel components that were already built.
	 */
	private ViewInitialization viewinit = new ViewInitialization();

	public PreferencesPathPanel() 
	{
		super();
		// Any exception while building is caught and logged inside initGUI, so construction never
		// fails. A failure partway through can leave a panel that has only some of its rows.
		initGUI();
	}
	
	/**
	 * Initializes the GUI.
	 */
	private void initGUI() 
	{
		try 
		{
			setPreferredSize(new Dimension(498, 503));
			setBackground(getViewinit().getColors()[7]);
			setSize(581, 512);
			// With a null layout manager each setBounds call below is the only thing that places a
			// component. Rows sit about 25 pixels apart: labels span x 3 to 229, fields x 232 to
			// 529, and buttons x 532 to 568. A new row must be given coordinates by hand.
			setLayout(null);
			lclSeriaLetters = new JLabel();
			add(lclSeriaLetters);
			lclSeriaLetters.setText(getViewinit().getLabelreader().getValue("SERIES_LETTER"));
			lclSeriaLetters.setBounds(3, 22, 226, 20);
			lclSeriaLetters.setHorizontalAlignment(SwingConstants.RIGHT);
			lblRecallList = new JLabel();
			add(lblRecallList);
			lblRecallList.setText(getViewinit().getLabelreader().getValue("RECALL"));
			lblRecallList.setBounds(3, 47, 226, 20);
			lblRecallList.setHorizontalAlignment(SwingConstants.RIGHT);

			lblKVKList = new JLabel();
			add(lblKVKList);
			lblKVKList.setBounds(3, 72, 226, 20);
			lblKVKList.setText(getViewinit().getLabelreader().getValue("KVK_LIST"));
			lblKVKList.setHorizontalAlignment(SwingConstants.RIGHT);

			lblSendReport = new JLabel();
			add(lblSendReport);
			lblSendReport.setBounds(3, 97, 226, 20);
			lblSendReport.setText(getViewinit().getLabelreader().getValue("SEND_REPORT"));
			lblSendReport.setHorizontalAlignment(SwingConstants.RIGHT);

			lblTemplateStatistic = new JLabel();
			add(lblTemplateStatistic);
			lblTemplateStatistic.setBounds(3, 122, 226, 20);
			lblTemplateStatistic.setText(getViewinit().getLabelreader().getValue("TEMPLATE_STATISTIC"));
			lblTemplateStatistic.setHorizontalAlignment(SwingConstants.RIGHT);
			lblTemplateProtocol = new JLabel();
			add(lblTemplateProtocol);
			lblTemplateProtocol.setBounds(3, 147, 226, 20);
			lblTemplateProtocol.setText(getViewinit().getLabelreader().getValue("TEMPLATE_PROTOCOL"));
			lblTemplateProtocol.setHorizontalAlignment(SwingConstants.RIGHT);
			txtSerialLetter = new JTextField();
			add(txtSerialLetter);
			// The field is both non-editable and disabled, so the user cannot type a path. The
			// only ways its value changes are through SetNewPath from its button, or through the
			// controller's SetUserPath and SetDefaultPath, which receive the panel.
			txtSerialLetter.setEditable(false);
			txtSerialLetter.setEnabled(false);
			txtSerialLetter.setBounds(232, 22, 297, 20);
			btnSerialLetter = new JButton();
			add(btnSerialLetter);
			btnSerialLetter.setText(getViewinit().getLabelreader().getValue("SPECIAL_CHARACTER_TREE_POINT"));
			btnSerialLetter.setBounds(532, 22, 36, 20);

			// The anonymous listeners only forward to private handler methods. These handlers
			// decide which field or panel the controller receives.
			btnSerialLetter.addActionListener(new ActionListener()
	            {
	            public void actionPerformed(ActionEvent evt)
	            {
	                    btnSerialLetterActionPerformed(evt);
	            }
	            });

			txtRecallList = new JTextField();
			add(txtRecallList);
			txtRecallList.setEditable(false);
			txtRecallList.setEnabled(false);
			txtRecallList.setBounds(232, 46, 297, 20);
			btnRecalList = new JButton();
			add(btnRecalList);
			btnRecalList.setText(getViewinit().getLabelreader().getValue("SPECIAL_CHARACTER_TREE_POINT"));
			btnRecalList.setBounds(532, 46, 36, 20);
			
			btnRecalList.addActionListener(new ActionListener()
	            {
	            public void actionPerformed(ActionEvent evt)
	            {
	                    btnRecalListActionPerformed(evt);
	            }
	            });

			txtKVKList = new JTextField();
			add(txtKVKList);
			txtKVKList.setEditable(false);
			txtKVKList.setEnabled(false);
			txtKVKList.setBounds(232, 70, 297, 20);

			btnKVKList = new JButton();
			add(btnKVKList);
			btnKVKList.setText(getViewinit().getLabelreader().getValue("SPECIAL_CHARACTER_TREE_POINT"));
			btnKVKList.setBounds(532, 70, 36, 20);

			btnKVKList.addActionListener(new ActionListener()
	            {
	            public void actionPerformed(ActionEvent evt)
	            {
	                    btnKVKListActionPerformed(evt);
	            }
	            });

			txtSendReport = new JTextField();
			add(txtSendReport);
			txtSendReport.setEditable(false);
			txtSendReport.setEnabled(false);
			txtSendReport.setBounds(232, 95, 297, 20);

			btnSendReport = new JButton();
			add(btnSendReport);
			btnSendReport.setText(getViewinit().getLabelreader().getValue("SPECIAL_CHARACTER_TREE_POINT"));
			btnSendReport.setBounds(532, 95, 36, 20);
			
			btnSendReport.addActionListener(new ActionListener()
	            {
	            public void actionPerformed(ActionEvent evt)
	            {
	                    btnSendReportActionPerformed(evt);
	            }
	            });

			txtTemplateStatistic = new JTextField();
			add(txtTemplateStatistic);
			txtTemplateStatistic.setEditable(false);
			txtTemplateStatistic.setEnabled(false);
			txtTemplateStatistic.setBounds(232, 121, 297, 20);
			btnTemplateStatistic = new JButton();
			add(btnTemplateStatistic);
			btnTemplateStatistic.setText(getViewinit().getLabelreader().getValue("SPECIAL_CHARACTER_TREE_POINT"));
			btnTemplateStatistic.setBounds(532, 121, 36, 20);
			
			btnTemplateStatistic.addActionListener(new ActionListener()
	            {
	            public void actionPerformed(ActionEvent evt)
	            {
	                    btnTemplateStatisticActionPerformed(evt);
	            }
	            });

			txtTemplateProtocol = new JTextField();
			add(txtTemplateProtocol);
			txtTemplateProtocol.setEditable(false);
			txtTemplateProtocol.setEnabled(false);
			txtTemplateProtocol.setBounds(232, 147, 297, 20);

			btnTemplateProtocol = new JButton();
			add(btnTemplateProtocol);
			btnTemplateProtocol.setText(getViewinit().getLabelreader().getValue("SPECIAL_CHARACTER_TREE_POINT"));
			btnTemplateProtocol.setBounds(532, 147, 36, 20);
			
			btnTemplateProtocol.addActionListener(new ActionListener()
	            {
	            public void actionPerformed(ActionEvent evt)
	            {
	                    btnTemplateProtocolActionPerformed(evt);
	            }
	            });
			btnGoToHelp = new JButton();
			add(btnGoToHelp);
			btnGoToHelp.setBounds(6, 483, 90, 23);
			btnGoToHelp.setText(getViewinit().getLabelreader().getValue("HELP"));
			// No ActionListener is attached to the help button here. Whatever it does on click
			// comes from this call, which passes the button with the PREFERENCES_PATH key.
			Help.getInstance().enableHelp(btnGoToHelp, "PREFERENCES_PATH");
			btnSave = new JButton();
			add(btnSave);
			btnSave.setBounds(431, 483, 143, 23);
			btnSave.setText(getViewinit().getLabelreader().getValue("SAVE"));

			btnSave.addActionListener(new ActionListener()
	        {
	        public void actionPerformed(ActionEvent evt)
	        {
	                btnSaveActionPerformed(evt);
	        }
	    	});		
			
			btnDefault = new JButton();
			add(btnDefault);
			btnDefault.setBounds(281, 483, 148, 23);
			btnDefault.setText(getViewinit().getLabelreader().getValue("DEFAULT_RESTORE"));
			
			btnDefault.addActionListener(new ActionListener()
		        {
		        public void actionPerformed(ActionEvent evt)
		        {
		                btnDefaultActionPerformed(evt);
		        }
		    	});				
	        
			//Loads the path at Panel
	        PreferencesPathController.SetUserPath(this);
			
			// Runs last so the Application framework's resource map for this class is applied to
			// components that already exist and are added.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);

		} catch (Exception e) 
		{
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	/**
	 * @return the viewinit
	 */
	public ViewInitialization getViewinit() 
	{
		return viewinit;
	}

	/**
	 * @param viewinit the viewinit to set
	 */
	public void setViewinit(ViewInitialization viewinit) 
	{
		this.viewinit = viewinit;
	}
	
	/**
	 * These getters return the live JTextField instances, not their text. The controller reads and
	 * sets paths through the same objects the user sees.
	 */
	public JTextField getTxtTemplateProtocol() 
	{
		return txtTemplateProtocol;
	}

	public JTextField getTxtTemplateStatistic() 
	{
		return txtTemplateStatistic;
	}

	public JTextField getTxtSendReport() 
	{
		return txtSendReport;
	}

	public JTextField getTxtKVKList() 
	{
		return txtKVKList;
	}


	public JTextField getTxtRecallList() 
	{
		return txtRecallList;
	}

	public JTextField getTxtSerialLetter() 
	{
		return txtSerialLetter;
	}

	/**
	 * Each browse handler passes only its own row's field, so SetNewPath affects a single path and
	 * never sees the rest of the panel.
	 */
	private void btnSerialLetterActionPerformed(ActionEvent evt)
    {
		PreferencesPathController.SetNewPath(this.getTxtSerialLetter());
    }
	
	private void btnRecalListActionPerformed(ActionEvent evt)
    {
		PreferencesPathController.SetNewPath(this.getTxtRecallList());
    }

	private void btnKVKListActionPerformed(ActionEvent evt)
    {
		PreferencesPathController.SetNewPath(this.getTxtKVKList());
    }
	
	private void btnSendReportActionPerformed(ActionEvent evt)
    {
		PreferencesPathController.SetNewPath(this.getTxtSendReport());
    }
	
	private void btnTemplateStatisticActionPerformed(ActionEvent evt)
    {
		PreferencesPathController.SetNewPath(this.getTxtTemplateStatistic());
    }
	
	private void btnTemplateProtocolActionPerformed(ActionEvent evt)
    {
		PreferencesPathController.SetNewPath(this.getTxtTemplateProtocol());
    }
	
	/**
	 * Unlike the browse handlers, default and save pass the whole panel, because both act on all
	 * six fields at once.
	 */
	private void btnDefaultActionPerformed(ActionEvent evt)
    {
		PreferencesPathController.SetDefaultPath(this);
    }
	
	private void btnSaveActionPerformed(ActionEvent evt)
    {
		PreferencesPathController.savePathOption(this);
    }
}

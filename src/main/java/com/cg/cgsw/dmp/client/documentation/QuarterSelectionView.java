/*
 * Modal dialog that asks for a quarter and a year. The constructor builds the fixed-position
 * layout first. It then creates the controller, which prefills the fields, registers it on the OK
 * button, packs the dialog and centres it on the parent. Labels, title and colors come from the
 * ViewInitialization passed in. The lazy getters create each input on their first call and add it
 * to its panel, so initDialog must run first to create pnlData and pnlMain. Later calls return the
 * same instance. getYear and getQuarter read the entered values.
 */
package com.cg.cgsw.dmp.client.documentation;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.date.Quarter;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class QuarterSelectionView extends JDialog
{

	ViewInitialization viewinit;
	JPanel pnlMain;
	JPanel pnlData;
	JLabel lblQuarter;
	JComboBox cbbQuarter;
	JLabel lblYear;
	JTextField txtYear;
	JButton btnOk;
	
	QuarterSelectionController controller;

	public QuarterSelectionView(JDialog parent,
			ViewInitialization viewInit) {
		super(parent);
		this.viewinit = viewInit;

		// Must come before the controller is created, because the controller writes into the year
		// field and the quarter box.
		initDialog();
		
		this.controller = new QuarterSelectionController(this);
		this.btnOk.addActionListener(this.controller);
		
		this.pack();

		this.setLocationRelativeTo(parent);
		// Showing the dialog then blocks the caller until the dialog is closed, for example by the
		// controller's dispose after a valid OK.
		this.setModal(true);
	}

	public void initDialog()
	{
		this.setPreferredSize(new Dimension(385, 180));
		this.setResizable(false); 
		this.setTitle(this.viewinit.getLabelreader().getValue("QUARTER_SELECTION"));

		this.pnlMain = new JPanel();
		this.pnlMain.setLayout(null);
		this.pnlMain.setBackground(this.viewinit.getColors()[3]);
		this.getContentPane().add(this.pnlMain, BorderLayout.CENTER);
		this.pnlMain.setPreferredSize(new Dimension(380, 170));
		{
			this.pnlData = new JPanel();
			this.pnlData.setLayout(null);
			this.pnlData.setBackground(this.viewinit.getColors()[2]);
			this.pnlData.setBounds(10, 10, 350, 90);
			this.pnlData.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			this.pnlMain.add(this.pnlData);
			{
				this.lblQuarter = new JLabel();
				this.pnlData.add(this.lblQuarter);
				this.lblQuarter.setBounds(20, 15, 160, 20);
				this.lblQuarter.setText(this.viewinit.getLabelreader().getValue("QUARTER"));
				this.lblQuarter.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			{
				this.lblYear = new JLabel();
				this.pnlData.add(this.lblYear);
				this.lblYear.setBounds(20, 45, 160, 17);
				this.lblYear.setText(this.viewinit.getLabelreader().getValue("YEAR"));
				this.lblYear.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			// Called here only to create the inputs now, so that they exist before pack lays out
			// the dialog.
			getCbbQuarter();
			getTxtYear();
			getBtnOk();
		}
		
	}

	public JComboBox getCbbQuarter()
	{
		if(this.cbbQuarter == null)
		{
			this.cbbQuarter = new JComboBox();
			this.pnlData.add(this.cbbQuarter);
			// Offers every Quarter constant in declaration order.
			this.cbbQuarter.setModel(new DefaultComboBoxModel(Quarter.values()));
			this.cbbQuarter.setBounds(190, 15, 140, 20);
		}
		return this.cbbQuarter;
	}
	
	public JButton getBtnOk()
	{
		if(this.btnOk == null) 
		{
			this.btnOk = new JButton();
			this.pnlMain.add(this.btnOk);
			this.btnOk.setText(this.viewinit.getLabelreader().getValue("OK"));
			this.btnOk.setBounds(150, 110, 80, 23);
			this.btnOk.setMnemonic('O');
		}
		return this.btnOk;
	}

	public JTextField getTxtYear()
	{
		if(this.txtYear == null) 
		{
			this.txtYear = new JTextField();
			this.pnlData.add(this.txtYear);
			this.txtYear.setBounds(190, 45, 140, 20);
		}
		return this.txtYear;
	}
	
	public int getYear()
	{
		int ret= 0;
		try
		{
			// Empty or non-integer text yields 0, which the controller reports as no valid year.
			ret = Integer.parseInt(getTxtYear().getText());
		} 
		catch (NumberFormatException e)
		{
			Logger.getInstance().debug(this, e);
		}
		return ret;
	}
	
	public int getQuarter()
	{
		// Uses the field rather than the lazy getter, which relies on initDialog having already
		// created it.
		Quarter q = (Quarter)this.cbbQuarter.getSelectedItem();
		return q.getQuarterNumber();
	}

	public ViewInitialization getViewinit() {
		return this.viewinit;
	}

}

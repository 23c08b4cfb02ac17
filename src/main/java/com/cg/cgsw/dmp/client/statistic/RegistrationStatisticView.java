/*
 * Builds a dialog that shows quarterly registration statistics, one table per document type,
 * stacked inside a scrolling panel, with year navigation and print, help and close buttons. The
 * constructor creates the view settings, then the controller, then the components. Each table gets
 * its model from controller.setStatistic during the build. Back and Next change the year field and
 * then call controller.updateData. The print button sends its clicks straight to the controller.
 */
package com.cg.cgsw.dmp.client.statistic;

import com.cg.cgsw.client.controls.ScreenResolutionCheck;
import com.cg.cgsw.client.controls.UsedFont;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.entities.DocumentTyp;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.jdesktop.application.Application;

public class RegistrationStatisticView extends javax.swing.JDialog
{
	private static final long serialVersionUID = -5471552616768887825L;
	private JButton btnBack;
	private JButton btnExit;
	private JButton btnGoToHelp;
	private JButton btnNext;
	private JButton btnPrint;
	private JTable tblALL = new JTable();
	private JTable tblAB = new JTable();
	private JTable tblCOPD = new JTable();
	private JTable tblBK = new JTable();
	private JTable tblKhk = new JTable();
	private JTable tblDMII = new JTable();
	private JTable tblDM1 = new JTable();
	private JTable tblHI = new JTable();
	private JTable tblDE = new JTable();
	private JTable tblCR = new JTable();
	private JTable tblRA = new JTable();
	private JTable tblOST = new JTable();
	private JLabel lblRegistration;
	private JLabel lblQ4;
	private JLabel lblQ3;
	private JLabel lblQ2;
	private JLabel lblQ1;
	private JPanel pnlDataPanel;
	private JPanel pnlTopPanel;
    private JScrollPane scroller;
	
	/**
	 * A single renderer is shared by every statistics table; it must be created before the addTbl
	 * calls, which install it as each table's default renderer.
	 */
	DefaultTableCellRenderer renderer;
	
	private ViewInitialization viewinit;
	private RegistrationStatisticController controller;
	/**
	 * Starts at the current calendar year, parsed from the string that UseCalendar returns.
	 * Because Next starts disabled and btnNetxActionPerformed only increments while below the
	 * current year, this value never goes past the current year.
	 */
	private int year = Integer.parseInt(UseCalendar.getCurrentYear());

    public RegistrationStatisticView( JFrame frame )
    {
        super( frame );
		// Must be set before initGUI, which reads colors, fonts and labels from it.
		viewinit = new ViewInitialization();
        // Created before initGUI because addTbl asks the controller for every table model and the
        // print button registers the controller as its listener; built later, both would fail with
        // a null controller.
        controller = new RegistrationStatisticController( this );
        initGUI();
        viewinit.registerEscapeKey( this );
    }
    
    private void initGUI()
    {
    	setResizable( false );
    	// Runs before any component exists; the preferred size and the final setSize below set the
    	// dialog's size afterwards.
    	ScreenResolutionCheck.fitToScreenResolution ( 850, 726, this, false );

		// Any exception while building is logged and the dialog may be left only partly built.
		try
		{
			this.setPreferredSize( new java.awt.Dimension( 850, 726 ) );
			renderer = new StatisticRenderer();

			{
				pnlTopPanel = new JPanel();
				GroupLayout pnlTopPanelLayout = new GroupLayout(pnlTopPanel);
				pnlTopPanel.setLayout(pnlTopPanelLayout);
				getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
				pnlTopPanel.setName("pnlTopPanel");
				pnlTopPanel.setBackground( getViewinit().getColors()[3] );
				pnlTopPanel.setPreferredSize(new java.awt.Dimension(800, 844));
				pnlTopPanel.setMaximumSize(new java.awt.Dimension(800, 800));
				{
					pnlDataPanel = new JPanel();
					// With a null layout every child is placed by its setBounds call. The
					// preferred size of 795x1200 is what the scroll pane measures to decide when
					// scroll bars appear, because a null layout computes no size of its own.
					pnlDataPanel.setLayout(null);
					pnlDataPanel.setName("pnlDataPanel");
					pnlDataPanel.setPreferredSize(new Dimension(795, 1200));
					pnlDataPanel.setSize(725, 718);
					pnlDataPanel.setMaximumSize(new java.awt.Dimension(800, 800));
					pnlDataPanel.setBackground( getViewinit().getColors()[2] );
				}
				{
				    scroller = new JScrollPane(pnlDataPanel);
				    scroller.setSize(750, 720);
				    scroller.setMaximumSize(new java.awt.Dimension(800, 800));
				    scroller.setEnabled(false);
				    scroller.setVerticalScrollBarPolicy(
				    		javax
				    		.swing
				    		.JScrollPane
				    		.VERTICAL_SCROLLBAR_AS_NEEDED);
				    scroller.setHorizontalScrollBarPolicy(
				        javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				    // Each arrow or wheel step scrolls 16 px instead of the default 1 px.
				    scroller.getVerticalScrollBar().setUnitIncrement(16);
				}
				{
					btnBack = new JButton();
					pnlDataPanel.add(getBtnBack());
					// Back, the four quarter labels and Next form a header row at y 6 to 27, above
					// the first table at y 33.
					btnBack.setBounds(257, 6, 61, 21);
					btnBack.setText("<<");
					btnBack.setMnemonic(KeyEvent.VK_LEFT);
					btnBack.addActionListener(new ActionListener() 
					{
						
						public void actionPerformed(ActionEvent evt) 
						{
				                btnBackActionPerformed(evt);
								
						}
					} );
				}
				{
					
					btnNext = new JButton();
					pnlDataPanel.add(getBtnNetx());
					btnNext.setBounds(697, 6, 57, 21);
					btnNext.setText(">>");
					btnNext.setMnemonic(KeyEvent.VK_RIGHT);
					btnNext.addActionListener(new ActionListener() 
					{
						
						public void actionPerformed(ActionEvent evt) 
						{
			                btnNetxActionPerformed(evt);							
						}
					} );
				}
				{
					lblQ1 = new JLabel();
					pnlDataPanel.add(getLblQ1());
					lblQ1.setBounds(303, 7, 103, 18);
					// The quarter labels are built from the current calendar year at construction,
					// not from the year field; getLblQ1 to getLblQ4 hand these label objects out.
					lblQ1.setText("QI/"+UseCalendar.getCurrentYear());
					lblQ1.setHorizontalAlignment(SwingConstants.CENTER);
					lblQ1.setFont( UsedFont.getBoldFont() );
					lblQ1.setForeground( getViewinit().getColors()[4] );
				}
				{
					lblQ2 = new JLabel();
					pnlDataPanel.add(getLblQ2());
					lblQ2.setBounds(406, 7, 103, 18);
					lblQ2.setText("QII/"+UseCalendar.getCurrentYear());
					lblQ2.setHorizontalAlignment(SwingConstants.CENTER);
					lblQ2.setFont( UsedFont.getBoldFont() );
					lblQ2.setForeground( getViewinit().getColors()[4] );
				}
				{
					lblQ3 = new JLabel();
					pnlDataPanel.add(getLblQ3());
					lblQ3.setBounds(504, 7, 103, 18);
					lblQ3.setText("QIII/"+UseCalendar.getCurrentYear());
					lblQ3.setHorizontalAlignment(SwingConstants.CENTER);
					lblQ3.setFont( UsedFont.getBoldFont() );
					lblQ3.setForeground( getViewinit().getColors()[4] );
				}
				{
					lblQ4 = new JLabel();
					pnlDataPanel.add(getLblQ4());
					lblQ4.setBounds(602, 7, 103, 18);
					lblQ4.setText("QIV/"+UseCalendar.getCurrentYear());
					lblQ4.setHorizontalAlignment(SwingConstants.CENTER);
					lblQ4.setFont( UsedFont.getBoldFont() );
					lblQ4.setForeground( getViewinit().getColors()[4] );
				}
				{
					lblRegistration = new JLabel();
					pnlDataPanel.add(lblRegistration);
					lblRegistration.setBounds(10, 6, 85, 14);
					lblRegistration.setText("Module");
					lblRegistration.setFont( UsedFont.getBoldFont() );
					lblRegistration.setForeground( getViewinit().getColors()[4] );
				}

		    	// Only the ALL table is passed bold=true, which gives it a bold font.
		    	addTbl( tblDM1, DocumentTyp.DMI, 33, "tblDMI", false );
				addTbl( tblDMII, DocumentTyp.DMII, 161, "tblDMII", false );
				addTbl( tblKhk, DocumentTyp.KHK, 289, "tblKhk", false );
				addTbl( tblBK, DocumentTyp.BK, 417, "tblBK", false );
				addTbl( tblCOPD, DocumentTyp.COPD, 545, "tblCOPD", false );
				addTbl( tblAB, DocumentTyp.AB, 673, "tblAB", false );
				addTbl( tblRA, DocumentTyp.RA, 801, "tblRA", false );
				addTbl( tblOST, DocumentTyp.OST, 929, "tblOST", false );
				addTbl( tblALL, DocumentTyp.ALL, 1057, "tblAll", true );
				
			    // Disabled at start because year equals the current year; activateButton applies
			    // the same rule after each navigation.
			    btnNext.setEnabled( false );
				{
				    btnPrint = new JButton();
				    btnPrint.setName( "btnPrint" );
				    btnPrint.setText(viewinit.getLabelreader().getValue("PRINT"));
				    btnPrint.setMnemonic(KeyEvent.VK_D);
				    // Print clicks go to the controller with the action command "btnPrint", which
				    // the controller can use to identify the source.
				    btnPrint.addActionListener( controller );
				    btnPrint.setActionCommand("btnPrint");
				}
				{
					
					// The help icon is loaded as a resource through the class loader, so it comes
					// from the classpath.
					Icon helpIcon = new ImageIcon( 
	    					getClass()
	    					.getClassLoader()
	    					.getResource( "com/cg/cgsw/image/small/help.png" ) );
					btnGoToHelp = new JButton();
					btnGoToHelp.setIcon( helpIcon  );
					btnGoToHelp.setText(viewinit.getLabelreader().getValue("HELP"));
					btnGoToHelp.setActionCommand( "REGISTRATION_STATISTIC_VIEW" );
					btnGoToHelp.setMnemonic(KeyEvent.VK_H);
					// The same help id is bound to the button and to the help key on the root
					// pane, so both open the same topic.
					Help.getInstance().enableHelp( btnGoToHelp, "REGISTRATION_STATISTIC_VIEW" );
					Help.getInstance().enableHelpKey(
							getRootPane(),
							"REGISTRATION_STATISTIC_VIEW" );
		    	}
				{
					btnExit = new JButton();
					btnExit.setText("Schlie\u00dfen");
					btnExit.setMnemonic(KeyEvent.VK_E);
					btnExit.addActionListener(new ActionListener(){

						
						public void actionPerformed(ActionEvent evt) {
							btnExitActionPerformed(evt);
						}});
				}
			
				
				// On one line, help sits at the left and a stretchable gap of 0 to 460 pushes
				// print and exit to the right. The scroller spans the full width, starting at 806
				// and able to grow.
				pnlTopPanelLayout.setHorizontalGroup(pnlTopPanelLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(pnlTopPanelLayout.createParallelGroup()
					    .addGroup(GroupLayout.Alignment.LEADING, pnlTopPanelLayout.createSequentialGroup()
					        .addComponent(btnGoToHelp, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
							.addGap(0, 460, Short.MAX_VALUE)
							.addComponent(btnPrint, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
							.addGap(3)
							.addComponent(btnExit, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
    					.addComponent(scroller, GroupLayout.Alignment.LEADING, 0, 806, Short.MAX_VALUE))
					
    				.addContainerGap(16,16));
				// Gives print and exit the same width.
				pnlTopPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnPrint, btnExit});
				
				// The scroller takes the vertical space that can stretch. The button row follows
				// with its buttons aligned on the baseline, and 4 px gaps sit above and below it.
				pnlTopPanelLayout.setVerticalGroup(pnlTopPanelLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(scroller, 0, 627, Short.MAX_VALUE)
					.addGap(4)
					.addGroup(pnlTopPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(btnGoToHelp, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnExit, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(btnPrint, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
					.addGap(4));
				pnlTopPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {btnPrint, btnExit, btnGoToHelp});
				
				
			}

			this.setSize(850, 759);
			// Resource injection matches components by the names set with setName, so it must run
			// after every component is built and named.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(
					getContentPane());
		}
		catch (Exception e)
		{
			Logger.getInstance().error( this, e );
		}
	}
    
    /**
     * Sets up the given table for one document type and places it on the data panel at the given y
     * offset. Offsets step by 128 (33, 161, ... 1057) while each table is 124 high, which leaves a
     * 4 px gap. The last table ends at 1057 + 124 = 1181, so it stays inside the panel's preferred
     * height of 1200.
     */
    protected void addTbl( 
    		JTable tbl,
    		DocumentTyp documentTyp,
    		int posY,
    		String name, boolean bold )
    {
    	// Rows are three pixels taller than the view font. For example, a 12 pt font gives 15 px
    	// rows, so the 124 px table shows eight full rows.
    	int rowHeight = viewinit.getFont().getSize()+3;
	    pnlDataPanel.add(tbl);
	    tbl.setShowVerticalLines(false);
	    tbl.setShowHorizontalLines(false);
	    tbl.setDefaultRenderer(Object.class, renderer);
	    // The controller builds the model for this document type and receives the view as well.
	    tbl.setModel( controller.setStatistic( this, documentTyp ) );
	    tbl.setBounds(9, posY, 754, 124);
	    tbl.setName(name);
	    if( bold )
	    {
	    	tbl.setFont( UsedFont.getBoldFont() );
	    }
	    tbl.setBackground(getViewinit().getColors()[7]);
	    // Needs a model with at least three columns; with fewer, getColumn(2) throws and initGUI
	    // catches it and logs it.
	    tbl.getColumnModel().getColumn(2).setPreferredWidth(120);
	    tbl.setRowHeight(rowHeight);

    }

	public ViewInitialization getViewinit() {
		return viewinit;
	}

	public JButton getBtnBack() {
		return btnBack;
	}

	public JButton getBtnNetx() {
		return btnNext;
	}

	/**
	 * Replaces only the field; the label already added to the data panel stays on screen.
	 */
	public void setLblQ2(JLabel lblQ2) {
		this.lblQ2 = lblQ2;
	}
	
	private void btnBackActionPerformed(ActionEvent evt) 
	{
		// Going back has no lower limit. After each decrement the data is refreshed and
		// activateButton re-enables Next, since the year is now below the current one.
		year --;
        controller.updateData(); 
        activateButton();
	}
	
	private void btnNetxActionPerformed(ActionEvent evt) 
	{
			// The current year is read again on each click. The year is incremented and the data
			// refreshed only while the year is below it: one year behind moves to the current
			// year, and at the current year the click only re-checks the buttons.
			int currentYear=Integer.parseInt(UseCalendar.getCurrentYear());
			if (year < currentYear) 
			{
				year++;
				 controller.updateData();
			}	
			activateButton();
	}	 
	
	/**
	 * Next is enabled only while the selected year is earlier than the current calendar year. Back
	 * is always left enabled.
	 */
	private void activateButton () 
	{
			int currentYear=Integer.parseInt(UseCalendar.getCurrentYear());
			if(year >=currentYear)
			{
				btnNext.setEnabled(false);
			}
			else
			{
				btnNext.setEnabled(true);
			}
			
			btnBack.setEnabled(true);
		
	}
		
	private void btnExitActionPerformed(ActionEvent evt) 
	{
		// Closing disposes the dialog, which releases its window resources.
		this.dispose();
		
	}

	/**
	 * The year chosen by Back and Next, always at most the current calendar year.
	 */
	public int getYear() {
		return year;
	}

	public JTable getTblALL() {
		return tblALL;
	}

	public JTable getTblAB() {
		return tblAB;
	}

	public JTable getTblCOPD() {
		return tblCOPD;
	}

	public JTable getTblBK() {
		return tblBK;
	}

	public JTable getTblKhk() {
		return tblKhk;
	}

	public JTable getTblDMII() {
		return tblDMII;
	}

	public JTable getTblDM1() {
		return tblDM1;
	}

	public JTable getTblHI() {
		return tblHI;
	}

	public JTable getTblDE() {
		return tblDE;
	}

	public JTable getTblCR() {
		return tblCR;
	}

	public JTable getTblRA() {
		return tblRA;
	}

	public JTable getTblOST() {
		return tblOST;
	}

	public JLabel getLblQ4() {
		return lblQ4;
	}

	public JLabel getLblQ3() {
		return lblQ3;
	}

	public JLabel getLblQ2() {
		return lblQ2;
	}

	public JLabel getLblQ1() {
		return lblQ1;
	}

}

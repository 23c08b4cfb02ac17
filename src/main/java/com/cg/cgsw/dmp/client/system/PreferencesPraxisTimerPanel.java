/*
 * Builds the preferences view for assigning praxis timer entries to DMP modules. The left column
 * holds a filter field over a table whose model comes from the controller. The right column is a
 * scrolling panel with ten blocks, each a bold label, a list and a pair of "+" and "-" buttons.
 * Every widget is built lazily by its getter and placed by absolute bounds; initGUI assembles them
 * once and registers the controller as the handler for all buttons and for filter keystrokes. When
 * the praxis timer wrapper reports no DMP support, a warning label replaces the assignment
 * widgets, which are all hidden.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.communication.praxisTimer.PraxisTimerWrapper;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * Panel for configuration of praxis timer.
 */
public class PreferencesPraxisTimerPanel extends JPanel
{
	/**
	 * Source of every label text (through getLabelreader) and of the colour array indexed by
	 * position; it must be set before initGUI runs, because every getter reads it.
	 */
	private ViewInitialization				viewinit;
	private JButton							btnGoToHelp;
	private JPanel							pnlPraxisTimerAssignment;
	private JPanel							pnlDmpModuleAssignment;
	/**
	 * Receives action events from all twenty "+"/"-" buttons and the save button, key events from
	 * the filter field, and supplies the table model.
	 */
	private PreferencesPraxisTimerController controller;
	private JScrollPane						scrollPaneTimerLeistungen;
	private JScrollPane						scrollPaneDmpModuleAssignment;
	private JTable							tableTimerLeistungen;
	private JLabel							lblTimerLeistungen;
	private JLabel							lblAssignmentDMP;
	private JLabel							lblDM1;
	private JLabel							lblDM2;
	private JLabel							lblKHK;
	private JLabel							lblBK;
	private JLabel							lblCOPD;
	private JLabel							lblAB;
	private JLabel							lblHI;
	private JLabel							lblDE;
	private JLabel							lblCR;
	private JLabel							lblOST;
	private JList							listDM1;
	private JList							listDM2;
	private JList							listKHK;
	private JList							listBK;
	private JList							listCOPD;
	private JList							listAB;
	private JList							listHI;
	private JList							listDE;
	private JList							listCR;
	private JList							listOST;
	private JScrollPane						scrollPaneDM1;
	private JScrollPane						scrollPaneDM2;
	private JScrollPane						scrollPaneKHK;
	private JScrollPane						scrollPaneBK;
	private JScrollPane						scrollPaneCOPD;
	private JScrollPane						scrollPaneAB;
	private JScrollPane						scrollPaneHI;
	private JScrollPane						scrollPaneDE;
	private JScrollPane						scrollPaneCR;
	private JScrollPane						scrollPaneOST;
	private JButton							btnAddDM1;
	private JButton							btnAddDM2;
	private JButton							btnAddKHK;
	private JButton							btnAddBK;
	private JButton							btnAddCOPD;
	private JButton							btnAddAB;
	private JButton							btnAddHI;
	private JButton							btnAddDE;
	private JButton							btnAddCR;
	private JButton							btnAddOST;
	private JButton							btnDeleteDM1;
	private JButton							btnDeleteDM2;
	private JButton							btnDeleteKHK;
	private JButton							btnDeleteBK;
	private JButton							btnDeleteCOPD;
	private JButton							btnDeleteAB;
	private JButton							btnDeleteHI;
	private JButton							btnDeleteDE;
	private JButton							btnDeleteCR;
	private JButton							btnDeleteOST;
	private JLabel							lblFilter;
	private JTextField						txtFilter;
	/**
	 * Bold copy of the default label font, shared by the ten module labels; it stays null until
	 * initGUI sets it.
	 */
	private Font							fontBold;
	/**
	 * One zero-width border instance shared by every "+" and "-" button so that the small 20x20
	 * buttons show only their text.
	 */
	private EmptyBorder						emptyBorder;
	private JButton							btnSave;
	private JLabel							lblPraxisTimerWarning;

	/**
	 * Created by the field initializer, which runs before the constructor body, so it is ready
	 * when initGUI queries it.
	 */
	PraxisTimerWrapper						praxisTimerWrapper	= new PraxisTimerWrapper();
	
	/**
	 * Order in this constructor matters: the controller, the border and viewinit must all exist
	 * before initGUI, because the getters it triggers read them.
	 */
	public PreferencesPraxisTimerPanel(ViewInitialization init)
	{
		super();
		// Created first because getTableTimerLeistungen asks it for the table model and
		// addListeners registers it on the buttons during initGUI.
		controller = new PreferencesPraxisTimerController(this);
		// Must be assigned before any "+"/"-" getter runs, otherwise those buttons would receive a
		// null border.
		emptyBorder = new EmptyBorder(0, 0, 0, 0);
		viewinit = init;
		initGUI();
	}

	private void initGUI()
	{
		try
		{
			// A throwaway label is used only to read the look-and-feel's default label font; the
			// bold font keeps its name and size and changes only the style.
			JLabel tempLabel = new JLabel();
			Font font = tempLabel.getFont();
			fontBold = new Font(font.getFontName(), Font.BOLD, font.getSize());
			
			this.setPreferredSize(new Dimension(498, 493));
			this.setSize(581, 493);
			this.setBackground(viewinit.getColors()[3]);
			// With no layout manager, every child is placed solely by the setBounds values in its
			// getter, so moving one widget never shifts the others.
			this.setLayout(null);
			// The help button is added directly to this panel, beside the assignment panel rather
			// than inside it.
			this.add(getBtnGoToHelp());
			this.add(getPnlPraxisTimerassignment());
			// Resource injection walks the component tree as it stands at this point, so
			// components added afterwards, such as the save button, are not reached by it.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
			this.add(getBtnSave());
			// Runs last because it may add the warning label and hide widgets, which requires the
			// assignment panel and the save button to exist already.
			showPraxisTimerWarningIfNecessary();
		}
		catch( Exception e )
		{
			// Any failure during construction is only logged; the panel then stays partly built
			// with whatever children were added before the exception.
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	private void showPraxisTimerWarningIfNecessary()
	{
		// Both the warning and the hiding depend on this one check; when DMP is supported, no
		// warning label is created at all.
		if(!praxisTimerWrapper.supportsDMP()){			
			pnlPraxisTimerAssignment.add(getLblPraxisTimerWarning());			
			hideAssignmentComponents();
		}
	}
	
	
	/**
	 * Built once, on first use, and placed inside the assignment panel below its title area.
	 */
	private JLabel getLblPraxisTimerWarning()
	{
		if(lblPraxisTimerWarning==null){
			// The text is chosen once at creation: one message when the praxis timer is not
			// available at all, another when it is available but does not support DMP.
			if(!praxisTimerWrapper.isAvailable())			
				lblPraxisTimerWarning = new JLabel(viewinit.getLabelreader().getValue("PRAXISTIMER_NOT_INSTALLED"));
			else 
				lblPraxisTimerWarning = new JLabel(viewinit.getLabelreader().getValue("PRAXISTIMER_WRONG_VERSION"));
			lblPraxisTimerWarning.setBounds(20, 150, 550, 75);
		}
		return lblPraxisTimerWarning;
	}
	
	
	/**
	 * Hides, widget by widget, everything used for assigning, including the save button; only the
	 * assignment panel itself with its title, the warning label and the help button stay visible.
	 */
	private void hideAssignmentComponents()
	{
		getScrollPaneTimerLeistungen().setVisible(false);
		getLblTimerLeistungen().setVisible(false);
		getLblAssignmentDMP().setVisible(false);
		getLblDM1().setVisible(false);
		getLblDM2().setVisible(false);
		getLblKHK().setVisible(false);
		getLblBK().setVisible(false);
		getLblCOPD().setVisible(false);
		getLblAB().setVisible(false);
		getLblHI().setVisible(false);
		getLblDE().setVisible(false);
		getLblCR().setVisible(false);
		getLblOST().setVisible(false);
		getListDM1().setVisible(false);
		getListDM2().setVisible(false);
		getListKHK().setVisible(false);
		getListBK().setVisible(false);
		getListCOPD().setVisible(false);
		getListAB().setVisible(false);
		getListHI().setVisible(false);
		getListDE().setVisible(false);
		getListCR().setVisible(false);
		getListOST().setVisible(false);
		getScrollPaneDM1().setVisible(false);
		getScrollPaneDM2().setVisible(false);
		getScrollPaneKHK().setVisible(false);
		getScrollPaneBK().setVisible(false);
		getScrollPaneCOPD().setVisible(false);
		getScrollPaneAB().setVisible(false);
		getScrollPaneHI().setVisible(false);
		getScrollPaneDE().setVisible(false);
		getScrollPaneCR().setVisible(false);
		getScrollPaneOST().setVisible(false);
		getBtnAddDM1().setVisible(false);
		getBtnAddDM2().setVisible(false);
		getBtnAddKHK().setVisible(false);
		getBtnAddBK().setVisible(false);
		getBtnAddCOPD().setVisible(false);
		getBtnAddAB().setVisible(false);
		getBtnAddHI().setVisible(false);
		getBtnAddDE().setVisible(false);
		getBtnAddCR().setVisible(false);
		getBtnAddOST().setVisible(false);
		getBtnDeleteDM1().setVisible(false);
		getBtnDeleteDM2().setVisible(false);
		getBtnDeleteKHK().setVisible(false);
		getBtnDeleteBK().setVisible(false);
		getBtnDeleteCOPD().setVisible(false);
		getBtnDeleteAB().setVisible(false);
		getBtnDeleteHI().setVisible(false);
		getBtnDeleteDE().setVisible(false);
		getBtnDeleteCR().setVisible(false);
		getBtnDeleteOST().setVisible(false);
		getLblFilter().setVisible(false);
		getTxtFilter().setVisible(false);
		// The save button was already added to this panel by initGUI, so hiding it here also stops
		// saving when DMP is unsupported.
		getBtnSave().setVisible(false);
	}



	/**
	 * Built only on the first call, so the children are added and addListeners runs exactly once;
	 * calling it again returns the same panel without adding duplicate listeners.
	 */
	private JPanel getPnlPraxisTimerassignment()
	{
		if(pnlPraxisTimerAssignment==null){
			pnlPraxisTimerAssignment = new JPanel();
			// Passing null as the font makes the titled border use its default font; only the
			// title colour comes from the colour array (index 4).
			pnlPraxisTimerAssignment.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("PRAXISTIMER_ASSIGNMENT"), TitledBorder.LEADING, TitledBorder.DEFAULT_JUSTIFICATION, null, viewinit.getColors()[4]));
			pnlPraxisTimerAssignment.setLayout(null);
			pnlPraxisTimerAssignment.setBackground(viewinit.getColors()[2]);
			// The panel is 567 pixels wide at x 7, so its right edge lands at 574 inside the outer
			// 581-pixel width.
			pnlPraxisTimerAssignment.setBounds(7, 11, 567, 493);
			pnlPraxisTimerAssignment.add(getScrollPaneTimerLeistungen());
			pnlPraxisTimerAssignment.add(getLblTimerLeistungen());
			pnlPraxisTimerAssignment.add(getLblAssignmentDMP());
			pnlPraxisTimerAssignment.add(getScrollPaneDmpModuleAssignment());
			pnlPraxisTimerAssignment.add(getLblFilter());	
			pnlPraxisTimerAssignment.add(getTxtFilter());
			// Registers listeners on buttons that are created here through their getters, even
			// those placed in the inner module panel or added to the outer panel later.
			addListeners();
		}
		return pnlPraxisTimerAssignment;
	}
	
	
	/**
	 * The controller is the single ActionListener for twenty-one buttons, so it must tell them
	 * apart by event source; removing a line here silently disables that button.
	 */
	private void addListeners()
	{
		getBtnAddDM1().addActionListener(controller);
		getBtnAddDM2().addActionListener(controller);
		getBtnAddKHK().addActionListener(controller);
		getBtnAddBK().addActionListener(controller);
		getBtnAddCOPD().addActionListener(controller);
		getBtnAddAB().addActionListener(controller);
		getBtnAddHI().addActionListener(controller);
		getBtnAddDE().addActionListener(controller);
		getBtnAddCR().addActionListener(controller);
		getBtnAddOST().addActionListener(controller);		
		getBtnDeleteDM1().addActionListener(controller);
		getBtnDeleteDM2().addActionListener(controller);
		getBtnDeleteKHK().addActionListener(controller);
		getBtnDeleteBK().addActionListener(controller);
		getBtnDeleteCOPD().addActionListener(controller);
		getBtnDeleteAB().addActionListener(controller);
		getBtnDeleteHI().addActionListener(controller);
		getBtnDeleteDE().addActionListener(controller);
		getBtnDeleteCR().addActionListener(controller);
		getBtnDeleteOST().addActionListener(controller);
		// Key events rather than document events reach the controller, so it hears each typed key
		// in the filter field.
		getTxtFilter().addKeyListener(controller);
		// The save button is created here by its getter even though initGUI adds it to the outer
		// panel only later.
		getBtnSave().addActionListener(controller);
	}


	private JLabel getLblTimerLeistungen()
	{
		if (lblTimerLeistungen == null)
		{
			lblTimerLeistungen = new JLabel(viewinit.getLabelreader().getValue("PRAXISTIMER_DESCRIPTION"));
			lblTimerLeistungen.setBounds(12, 25, 180, 25);
		}
		return lblTimerLeistungen;
	}
	
	
	private JLabel getLblAssignmentDMP()
	{
		if (lblAssignmentDMP == null)
		{
			lblAssignmentDMP = new JLabel(viewinit.getLabelreader().getValue("PRAXISTIMER_ASSIGNMENT_DMP_MODULE"));
			lblAssignmentDMP.setBounds(270, 25, 180, 25);
		}
		return lblAssignmentDMP;
	}
	
	
	private JLabel getLblFilter(){
		if (lblFilter == null)
		{
			lblFilter = new JLabel(viewinit.getLabelreader().getValue("FILTER"));
			// The label spans x 12 to 52, exactly where the filter field starts; the field's width
			// of 140 ends at 192, matching the right edge of the table's scroll pane (12 + 180).
			lblFilter.setBounds(12, 48, 40, 25);
		}
		return lblFilter;
	}

	
	/**
	 * Public so that code outside this panel can read the filter text.
	 */
	public JTextField getTxtFilter()
	{
		if (txtFilter == null)
		{
			txtFilter = new JTextField();
			txtFilter.setBounds(52, 48, 140, 25);
		}
		return txtFilter;

	}
	
	
	private JScrollPane getScrollPaneTimerLeistungen()
	{
		if(scrollPaneTimerLeistungen==null){
			scrollPaneTimerLeistungen = new JScrollPane();
			// Runs from y 75 to 480 (75 + 405), leaving room below the filter row at y 48 to 73.
			scrollPaneTimerLeistungen.setBounds(12, 75, 180, 405);
			scrollPaneTimerLeistungen.setViewportView(getTableTimerLeistungen());
		}
		return scrollPaneTimerLeistungen;
	}
	
	
	
	/**
	 * Unlike the other getters, this one builds a new scroll pane on each call and overwrites the
	 * field; it is reached only once, from the null-checked branch in getPnlPraxisTimerassignment.
	 */
	private JScrollPane getScrollPaneDmpModuleAssignment()
	{
		scrollPaneDmpModuleAssignment = new JScrollPane();
		// The viewport is 290 wide, the same as the inner panel's preferred width, so horizontal
		// scrolling is turned off and only vertical scrolling appears when needed: 685 content
		// pixels against a 435-pixel view.
		scrollPaneDmpModuleAssignment.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPaneDmpModuleAssignment.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPaneDmpModuleAssignment.setBorder(null);
		scrollPaneDmpModuleAssignment.setBounds(270, 50, 290, 435);
		scrollPaneDmpModuleAssignment.setViewportView(getPnlDmpModuleAssignment());
		return scrollPaneDmpModuleAssignment;
	}


	public JTable getTableTimerLeistungen()
	{
		if (tableTimerLeistungen == null)
		{
			tableTimerLeistungen = new JTable();
			// The model belongs to the controller, so row content and filtering come from there;
			// this method only sets how the table looks.
			tableTimerLeistungen.setModel(controller.getTableModel());
			// Removing the header leaves the table as a plain list of rows inside its scroll pane,
			// with no column titles.
			tableTimerLeistungen.setTableHeader(null);
			tableTimerLeistungen.setShowGrid(false);
			tableTimerLeistungen.setRowHeight(18);
			tableTimerLeistungen.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			tableTimerLeistungen.setName("tableTimerLeistungen");
		}
		return tableTimerLeistungen;
	}
	

	private JPanel getPnlDmpModuleAssignment(){
		if(pnlDmpModuleAssignment==null){
			pnlDmpModuleAssignment = new JPanel();
			pnlDmpModuleAssignment.setLayout(null);
			// With a null layout the panel cannot work out its own size, so this preferred size is
			// the area the scroll pane scrolls over. Only what lies within its 685-pixel height
			// can be scrolled to.
			pnlDmpModuleAssignment.setPreferredSize(new Dimension(290, 685));
			// Fills the panel only once, inside the null check, so each module block is added a
			// single time.
			addModuleAssignmentsToPnlDmpModuleAssignment();		
		}
		return pnlDmpModuleAssignment;
	}
	
	
	private JButton getBtnGoToHelp()
	{
		if(btnGoToHelp==null){
			// The icon path is resolved through the class loader, meaning it is taken from the
			// classpath root rather than relative to this class's package.
			Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
			btnGoToHelp = new JButton();
			btnGoToHelp.setIcon(helpIcon);
			btnGoToHelp.setText(viewinit.getLabelreader().getValue("HELP"));
			// Placed at y 508, below the assignment panel, which ends at 504 (11 + 493).
			btnGoToHelp.setBounds(7, 508, 105, 26);
			// Alt+H triggers the button through the keyboard.
			btnGoToHelp.setMnemonic(KeyEvent.VK_H);
			// Links this button to the help topic key PREFERENCES_PRAXISTIMER in the shared help
			// service.
			Help.getInstance().enableHelp(btnGoToHelp, "PREFERENCES_PRAXISTIMER");
		}
		
		return btnGoToHelp;
	}


	public JButton getBtnSave()
	{
		if(btnSave==null){
			btnSave = new JButton();
			btnSave.setText(viewinit.getLabelreader().getValue("SAVE"));
			// Its right edge is at 575 (470 + 105), aligned with the right side of the assignment
			// panel; Alt+S is its mnemonic.
			btnSave.setBounds(470, 508, 105, 26);
			btnSave.setMnemonic(KeyEvent.VK_S);
		}
		return btnSave;
	}
	
	
	/**
	 * Each module block adds four widgets in a fixed order; the blocks do not overlap because each
	 * one's y offset is set in its own getters, not by this order.
	 */
	private void addModuleAssignmentsToPnlDmpModuleAssignment()
	{	
		pnlDmpModuleAssignment.add(getLblDM1());	
		pnlDmpModuleAssignment.add(getScrollPaneDM1());	
		pnlDmpModuleAssignment.add(getBtnAddDM1());
		pnlDmpModuleAssignment.add(getBtnDeleteDM1());
		
		pnlDmpModuleAssignment.add(getLblDM2());	
		pnlDmpModuleAssignment.add(getScrollPaneDM2());	
		pnlDmpModuleAssignment.add(getBtnAddDM2());
		pnlDmpModuleAssignment.add(getBtnDeleteDM2());
		
		pnlDmpModuleAssignment.add(getLblKHK());	
		pnlDmpModuleAssignment.add(getScrollPaneKHK());	
		pnlDmpModuleAssignment.add(getBtnAddKHK());
		pnlDmpModuleAssignment.add(getBtnDeleteKHK());
		
		pnlDmpModuleAssignment.add(getLblBK());	
		pnlDmpModuleAssignment.add(getScrollPaneBK());	
		pnlDmpModuleAssignment.add(getBtnAddBK());
		pnlDmpModuleAssignment.add(getBtnDeleteBK());
		
		pnlDmpModuleAssignment.add(getLblCOPD());	
		pnlDmpModuleAssignment.add(getScrollPaneCOPD());	
		pnlDmpModuleAssignment.add(getBtnAddCOPD());
		pnlDmpModuleAssignment.add(getBtnDeleteCOPD());
		
		pnlDmpModuleAssignment.add(getLblAB());	
		pnlDmpModuleAssignment.add(getScrollPaneAB());	
		pnlDmpModuleAssignment.add(getBtnAddAB());
		pnlDmpModuleAssignment.add(getBtnDeleteAB());
		
		pnlDmpModuleAssignment.add(getLblHI());	
		pnlDmpModuleAssignment.add(getScrollPaneHI());	
		pnlDmpModuleAssignment.add(getBtnAddHI());
		pnlDmpModuleAssignment.add(getBtnDeleteHI());
		
		pnlDmpModuleAssignment.add(getLblDE());	
		pnlDmpModuleAssignment.add(getScrollPaneDE());	
		pnlDmpModuleAssignment.add(getBtnAddDE());
		pnlDmpModuleAssignment.add(getBtnDeleteDE());
		
		pnlDmpModuleAssignment.add(getLblCR());	
		pnlDmpModuleAssignment.add(getScrollPaneCR());	
		pnlDmpModuleAssignment.add(getBtnAddCR());
		pnlDmpModuleAssignment.add(getBtnDeleteCR());
		
		pnlDmpModuleAssignment.add(getLblOST());	
		pnlDmpModuleAssignment.add(getScrollPaneOST());	
		pnlDmpModuleAssignment.add(getBtnAddOST());
		pnlDmpModuleAssignment.add(getBtnDeleteOST());	
		

	}
	
	/**
	 * Applies fontBold, which is null unless initGUI has already run; label text comes from the
	 * label reader under a per-module key.
	 */
	private JLabel getLblDM1()
	{
		if (lblDM1 == null)
		{
			lblDM1 = new JLabel(viewinit.getLabelreader().getValue("DMI_SHORT"));
			lblDM1.setBounds(2, 0, 180, 25);
			lblDM1.setFont(fontBold);
		}
		return lblDM1;
	}
	
	
	/**
	 * Within each block, the label sits at x 2, this 180x50 list pane at x 67, and the buttons at
	 * x 252; with a gap of 5, that column of buttons ends at 272, inside the 290-pixel panel
	 * width.
	 */
	private JScrollPane getScrollPaneDM1()
	{
		if(scrollPaneDM1==null){
			scrollPaneDM1 = new JScrollPane();
			scrollPaneDM1.setBounds(67, 0, 180, 50);
			scrollPaneDM1.setViewportView(getListDM1());
		}
		return scrollPaneDM1;
	}
	

	
	
	/**
	 * Each module list starts with its own empty DefaultListModel; the public getter lets other
	 * classes reach the list and its model.
	 */
	public JList getListDM1()
	{
		if (listDM1 == null)
		{
			listDM1 = new JList();
			listDM1.setModel(new DefaultListModel());
			listDM1.setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));
			// The component name distinguishes the ten lists from one another at runtime.
			listDM1.setName("listDM1");
		}
		return listDM1;
	}
	
	
	/**
	 * The "+" button is level with the top of its list, e.g., y 0 for the first block.
	 */
	public JButton getBtnAddDM1()
	{
		if(btnAddDM1==null){
			btnAddDM1 = new JButton();
			btnAddDM1.setBounds(252, 0, 20, 20);
			btnAddDM1.setBorder(emptyBorder);
			btnAddDM1.setText("+");
		}
		return btnAddDM1;
	}

	
	/**
	 * The "-" button sits 25 pixels below the "+" button (y 25 against 0), so both 20-pixel
	 * buttons fit beside the 50-pixel-tall list.
	 */
	public JButton getBtnDeleteDM1()
	{
		if(btnDeleteDM1==null){
			btnDeleteDM1 = new JButton();
			btnDeleteDM1.setBounds(252, 25, 20, 20);
			btnDeleteDM1.setBorder(emptyBorder);
			btnDeleteDM1.setText("-");
		}
		return btnDeleteDM1;
	}
	

	
	
	private JLabel getLblDM2()
	{
		if (lblDM2 == null)
		{
			lblDM2 = new JLabel(viewinit.getLabelreader().getValue("DMII_SHORT"));
			// Blocks are normally spaced 70 pixels apart: a 50-pixel list plus a 20-pixel gap, as
			// in 0, 70, 140.
			lblDM2.setBounds(2, 70, 180, 25);
			lblDM2.setFont(fontBold);
		}
		return lblDM2;
	}
	
	
	private JScrollPane getScrollPaneDM2()
	{
		if(scrollPaneDM2==null){
			scrollPaneDM2 = new JScrollPane();
			scrollPaneDM2.setBounds(67, 70, 180, 50);
			scrollPaneDM2.setViewportView(getListDM2());
		}
		return scrollPaneDM2;
	}
	
	
	public JList getListDM2()
	{
		if (listDM2 == null)
		{
			listDM2 = new JList();
			listDM2.setModel(new DefaultListModel());
			listDM2.setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));
			listDM2.setName("listDM2");
		}
		return listDM2;
	}
	
	
	public JButton getBtnAddDM2()
	{
		if(btnAddDM2==null){
			btnAddDM2 = new JButton();
			btnAddDM2.setBounds(252, 70, 20, 20);
			btnAddDM2.setBorder(emptyBorder);
			btnAddDM2.setText("+");
		}
		return btnAddDM2;
	}
	
	
	public JButton getBtnDeleteDM2()
	{
		if(btnDeleteDM2==null){
			btnDeleteDM2 = new JButton();
			btnDeleteDM2.setBounds(252, 95, 20, 20);
			btnDeleteDM2.setBorder(emptyBorder);
			btnDeleteDM2.setText("-");
		}
		return btnDeleteDM2;
	}
	
	
	
	
	
	private JLabel getLblKHK()
	{
		if (lblKHK == null)
		{
			lblKHK = new JLabel(viewinit.getLabelreader().getValue("KHK_SHORT"));
			lblKHK.setBounds(2, 140, 180, 25);
			lblKHK.setFont(fontBold);
		}
		return lblKHK;
	}
	
	
	private JScrollPane getScrollPaneKHK()
	{
		if(scrollPaneKHK==null){
			scrollPaneKHK = new JScrollPane();
			scrollPaneKHK.setBounds(67, 140, 180, 50);
			scrollPaneKHK.setViewportView(getListKHK());
		}
		return scrollPaneKHK;
	}
	
	
	public JList getListKHK()
	{
		if (listKHK == null)
		{
			listKHK = new JList();
			listKHK.setModel(new DefaultListModel());
			listKHK.setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));
			listKHK.setName("listKHK");
		}
		return listKHK;
	}
	
	public JButton getBtnAddKHK()
	{
		if(btnAddKHK==null){
			btnAddKHK = new JButton();
			btnAddKHK.setBounds(252, 140, 20, 20);
			btnAddKHK.setBorder(emptyBorder);
			btnAddKHK.setText("+");
		}
		return btnAddKHK;
	}
	
	public JButton getBtnDeleteKHK()
	{
		if(btnDeleteKHK==null){
			btnDeleteKHK = new JButton();
			btnDeleteKHK.setBounds(252, 165, 20, 20);
			btnDeleteKHK.setBorder(emptyBorder);
			btnDeleteKHK.setText("-");
		}
		return btnDeleteKHK;
	}
	
	
	private JLabel getLblBK()
	{
		if (lblBK == null)
		{
			lblBK = new JLabel(viewinit.getLabelreader().getValue("BK_SHORT"));
			// The spacing is uneven around this block: it starts at 215 (75 after the block at
			// 140), and the next starts at 280 (65 later).
			lblBK.setBounds(2, 215, 180, 25);
			lblBK.setFont(fontBold);
		}
		return lblBK;
	}
	
	
	private JScrollPane getScrollPaneBK()
	{
		if(scrollPaneBK==null){
			scrollPaneBK = new JScrollPane();
			scrollPaneBK.setBounds(67, 215, 180, 50);
			scrollPaneBK.setViewportView(getListBK());
		}
		return scrollPaneBK;
	}
	
	
	public JList getListBK()
	{
		if (listBK == null)
		{
			listBK = new JList();
			listBK.setModel(new DefaultListModel());
			listBK.setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));
			listBK.setName("listBK");
		}
		return listBK;
	}
	
	
	public JButton getBtnAddBK()
	{
		if(btnAddBK==null){
			btnAddBK = new JButton();
			btnAddBK.setBounds(252, 215, 20, 20);
			btnAddBK.setBorder(emptyBorder);
			btnAddBK.setText("+");
		}
		return btnAddBK;
	}
	
	public JButton getBtnDeleteBK()
	{
		if(btnDeleteBK==null){
			btnDeleteBK = new JButton();
			// Here the "-" button is only 20 pixels below "+" (235 against 215), so the two
			// buttons touch with no gap.
			btnDeleteBK.setBounds(252, 235, 20, 20);
			btnDeleteBK.setBorder(emptyBorder);
			btnDeleteBK.setText("-");
		}
		return btnDeleteBK;
	}
	

	
	private JLabel getLblCOPD()
	{
		if (lblCOPD == null)
		{
			lblCOPD = new JLabel(viewinit.getLabelreader().getValue("COPD_SHORT"));
			lblCOPD.setBounds(2, 280, 180, 25);
			lblCOPD.setFont(fontBold);
		}
		return lblCOPD;
	}
	
	
	private JScrollPane getScrollPaneCOPD()
	{
		if(scrollPaneCOPD==null){
			scrollPaneCOPD = new JScrollPane();
			scrollPaneCOPD.setBounds(67, 280, 180, 50);
			scrollPaneCOPD.setViewportView(getListCOPD());
		}
		return scrollPaneCOPD;
	}
	
	
	public JList getListCOPD()
	{
		if (listCOPD == null)
		{
			listCOPD = new JList();
			listCOPD.setModel(new DefaultListModel());
			listCOPD.setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));
			listCOPD.setName("listCOPD");
		}
		return listCOPD;
	}
	
	
	public JButton getBtnAddCOPD()
	{
		if(btnAddCOPD==null){
			btnAddCOPD = new JButton();
			btnAddCOPD.setBounds(252, 280, 20, 20);
			btnAddCOPD.setBorder(emptyBorder);
			btnAddCOPD.setText("+");
		}
		return btnAddCOPD;
	}
	
	
	public JButton getBtnDeleteCOPD()
	{
		if(btnDeleteCOPD==null){
			btnDeleteCOPD = new JButton();
			btnDeleteCOPD.setBounds(252, 305, 20, 20);
			btnDeleteCOPD.setBorder(emptyBorder);
			btnDeleteCOPD.setText("-");
		}
		return btnDeleteCOPD;
	}

	
	private JLabel getLblAB()
	{
		if (lblAB == null)
		{
			lblAB = new JLabel(viewinit.getLabelreader().getValue("AB_SHORT"));
			lblAB.setBounds(2, 350, 180, 25);
			lblAB.setFont(fontBold);
		}
		return lblAB;
	}
	
	
	private JScrollPane getScrollPaneAB()
	{
		if(scrollPaneAB==null){
			scrollPaneAB = new JScrollPane();
			scrollPaneAB.setBounds(67, 350, 180, 50);
			scrollPaneAB.setViewportView(getListAB());
		}
		return scrollPaneAB;
	}
	
	
	public JList getListAB()
	{
		if (listAB == null)
		{
			listAB = new JList();
			listAB.setModel(new DefaultListModel());
			listAB.setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));
			listAB.setName("listAB");
		}
		return listAB;
	}
	
	
	public JButton getBtnAddAB()
	{
		if(btnAddAB==null){
			btnAddAB = new JButton();
			btnAddAB.setBounds(252, 350, 20, 20);
			btnAddAB.setBorder(emptyBorder);
			btnAddAB.setText("+");
		}
		return btnAddAB;
	}
	
	
	public JButton getBtnDeleteAB()
	{
		if(btnDeleteAB==null){
			btnDeleteAB = new JButton();
			btnDeleteAB.setBounds(252, 375, 20, 20);
			btnDeleteAB.setBorder(emptyBorder);
			btnDeleteAB.setText("-");
		}
		return btnDeleteAB;
	}
	

	
	private JLabel getLblHI()
	{
		if (lblHI == null)
		{
			lblHI = new JLabel(viewinit.getLabelreader().getValue("HI_SHORT"));
			lblHI.setBounds(2, 420, 180, 25);
			lblHI.setFont(fontBold);
		}
		return lblHI;
	}
	
	
	private JScrollPane getScrollPaneHI()
	{
		if(scrollPaneHI==null){
			scrollPaneHI = new JScrollPane();
			scrollPaneHI.setBounds(67, 420, 180, 50);
			scrollPaneHI.setViewportView(getListHI());
		}
		
		return scrollPaneHI;
	}
	

	
	public JList getListHI()
	{
		if (listHI == null)
		{
			listHI = new JList();
			listHI.setModel(new DefaultListModel());
			listHI.setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));
			listHI.setName("listHI");
		}
		return listHI;
	}
	
	
	public JButton getBtnAddHI()
	{
		if(btnAddHI==null){
			btnAddHI = new JButton();
			btnAddHI.setBounds(252, 420, 20, 20);
			btnAddHI.setBorder(emptyBorder);
			btnAddHI.setText("+");
		}
		return btnAddHI;
	}
	

	public JButton getBtnDeleteHI()
	{
		if(btnDeleteHI==null){
			btnDeleteHI = new JButton();
			btnDeleteHI.setBounds(252, 445, 20, 20);
			btnDeleteHI.setBorder(emptyBorder);
			btnDeleteHI.setText("-");
		}
		return btnDeleteHI;
	}
	


	private JLabel getLblDE()
	{
		if (lblDE == null)
		{
			lblDE = new JLabel(viewinit.getLabelreader().getValue("DE_SHORT"));
			lblDE.setBounds(2, 490, 180, 25);
			lblDE.setFont(fontBold);
		}
		return lblDE;
	}
	
	
	private JScrollPane getScrollPaneDE()
	{
		if(scrollPaneDE==null){
			scrollPaneDE = new JScrollPane();
			scrollPaneDE.setBounds(67, 490, 180, 50);
			scrollPaneDE.setViewportView(getListDE());
		}

		return scrollPaneDE;
	}

	
	
	public JList getListDE()
	{
		if (listDE == null)
		{
			listDE = new JList();
			listDE.setModel(new DefaultListModel());
			listDE.setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));
			listDE.setName("listDE");
		}
		return listDE;
	}
	
	
	
	public JButton getBtnAddDE()
	{
		if(btnAddDE==null){
			btnAddDE = new JButton();
			btnAddDE.setBounds(252, 490, 20, 20);
			btnAddDE.setBorder(emptyBorder);
			btnAddDE.setText("+");
		}
		
		return btnAddDE;
	}
	

	
	public JButton getBtnDeleteDE()
	{
		if(btnDeleteDE==null){
			btnDeleteDE = new JButton();
			btnDeleteDE.setBounds(252, 515, 20, 20);
			btnDeleteDE.setBorder(emptyBorder);
			btnDeleteDE.setText("-");
		}
		
		return btnDeleteDE;
	}
	
	
	
	private JLabel getLblCR()
	{
		if (lblCR == null)
		{
			lblCR = new JLabel(viewinit.getLabelreader().getValue("CR_SHORT"));
			lblCR.setBounds(2, 560, 180, 25);
			lblCR.setFont(fontBold);
		}
		return lblCR;
	}
	
	private JScrollPane getScrollPaneCR()
	{
		if(scrollPaneCR==null){
			scrollPaneCR = new JScrollPane();
			scrollPaneCR.setBounds(67, 560, 180, 50);
			scrollPaneCR.setViewportView(getListCR());
		}
		
		return scrollPaneCR;
	}

	
	public JList getListCR()
	{
		if (listCR == null)
		{
			listCR = new JList();
			listCR.setModel(new DefaultListModel());
			listCR.setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));
			listCR.setName("listCR");
		}
		return listCR;
	}
	
	public JButton getBtnAddCR()
	{
		if(btnAddCR==null){
			btnAddCR = new JButton();
			btnAddCR.setBounds(252, 560, 20, 20);
			btnAddCR.setBorder(emptyBorder);
			btnAddCR.setText("+");
		}
		
		return btnAddCR;
	}
	
	
	public JButton getBtnDeleteCR()
	{
		if(btnDeleteCR==null){
			btnDeleteCR = new JButton();
			// Here the "-" button is 30 pixels below "+" (590 against 560), ending at 610, level
			// with the bottom of this block's list.
			btnDeleteCR.setBounds(252, 590, 20, 20);
			btnDeleteCR.setBorder(emptyBorder);
			btnDeleteCR.setText("-");
		}
		
		return btnDeleteCR;
	}
	
	
	private JLabel getLblOST()
	{
		if (lblOST == null)
		{
			lblOST = new JLabel(viewinit.getLabelreader().getValue("OST_SHORT"));
			// The last block starts at y 630; its list ends at 680 (630 + 50).
			lblOST.setBounds(2, 630, 180, 25);
			lblOST.setFont(fontBold);
		}
		return lblOST;
	}
	
	
	private JScrollPane getScrollPaneOST()
	{
		if(scrollPaneOST==null){
			scrollPaneOST = new JScrollPane();
			scrollPaneOST.setBounds(67, 630, 180, 50);
			scrollPaneOST.setViewportView(getListOST());
		}
		
		return scrollPaneOST;
	}
	
	
	
	
	public JList getListOST()
	{
		if (listOST == null)
		{
			listOST = new JList();
			listOST.setModel(new DefaultListModel());
			listOST.setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));
			listOST.setName("listOST");
		}
		return listOST;
	}
	

	public JButton getBtnAddOST()
	{
		if(btnAddOST==null){
			btnAddOST = new JButton();
			btnAddOST.setBounds(252, 630, 20, 20);
			btnAddOST.setBorder(emptyBorder);
			btnAddOST.setText("+");
		}
		
		return btnAddOST;
	}
	
	
	public JButton getBtnDeleteOST()
	{
		if(btnDeleteOST==null){
			btnDeleteOST = new JButton();
			// This button ends at 685 (665 + 20), exactly the preferred height of the module
			// panel, so it is the lowest point the scroll pane can reach; placing anything lower
			// means raising that preferred height too.
			btnDeleteOST.setBounds(252, 665, 20, 20);
			btnDeleteOST.setBorder(emptyBorder);
			btnDeleteOST.setText("-");
		}
		
		return btnDeleteOST;
	}
	
	
	
	
	
	
}

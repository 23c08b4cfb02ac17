/*
 * Builds a fixed-size statistics dialog out of absolutely positioned Swing widgets: a filter
 * column on the left, a three-month calendar with date fields and month and quarter step buttons,
 * a result table with a row counter, and a bottom bar with help and close buttons. Each widget is
 * created lazily by its getter and wired to one shared AbstractDialogTemplateController. That
 * controller receives action, focus, key and mouse events and supplies the doctor list, the module
 * array and the selected-entry count. The constructor runs in a fixed order: create the
 * controller, build the widget tree, bind Escape, let the controller load data, then call the
 * subclass help-button hook. Subclasses must implement updateTable and registerHelpButton.
 */
package com.cg.cgsw.dmp.client.statistic.dialogs;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.client.controls.ScreenResolutionCheck;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.domain.helper.KVConnectFilter;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.AWTKeyStroke;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.MaskFormatter;

import org.jdesktop.swingx.JXMonthView;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.calendar.DateSelectionModel;
import org.jdesktop.swingx.decorator.HighlighterFactory;

/**
 * Template Dialogue for statistic based views.
 *
 */
public abstract class AbstractDialogTemplate extends JDialog implements ICallback {
	protected static final long serialVersionUID = 8059708714141728206L;
	/**
	 * Shared source of the color palette and the label reader; the indexes 2, 3, 4 and 7 into
	 * getColors() are used for backgrounds, stripes and border titles.
	 */
	protected ViewInitialization viewinit = new ViewInitialization();
	/**
	 * Single event sink for every widget; the getters below register it as a listener, so it must
	 * exist before any getter runs.
	 */
	protected AbstractDialogTemplateController abstractController;
	
	protected JLayeredPane pnlDataPanel;
	protected JPanel pnlTopPanel;	
	protected JPanel pnlButtonPanel;	
	protected JButton btnGoToHelp;	
	protected JButton btnExit;		
	/**
	 * Base dialog width; the widths of the data panel, button panel and table are derived from it,
	 * e.g. 1024 - 45 = 979 for the table.
	 */
	protected int x;
	/**
	 * Base dialog height; e.g. the button panel sits at y - 80 = 594.
	 */
	protected int y;	
	
	protected JScrollPane pnlTableScrollPanel;
	protected CustomJXTable table;	
	protected JLabel lblTableCounter;	
	protected JLabel lblDispatchStatus;
	protected JLabel lblDispatchStatusSubText;
	
	protected JPanel pnlTimePanel;
	protected JXMonthView calendar;
	protected JFormattedTextField txtDateTo;
	protected JFormattedTextField txtDateFrom;
	protected JLabel lblTo;
	protected JLabel lblFrom;
	protected JButton btnNextQuarter;
	protected JButton btnPreviousQuarter;
	protected JButton btnNextMonth;
	protected JButton btnPreviousMonth;
	
	
	protected JPanel pnlFilterPanel;			
	protected JCheckBox cbbAB;
	protected JCheckBox cbbCOPD;
	protected JCheckBox cbbBK;
	protected JCheckBox cbbKHK;
	protected JCheckBox cbbDMII;
	protected JCheckBox cbbDMI;
	protected JCheckBox cbbHI;
	protected JCheckBox cbbDE;
	protected JCheckBox cbbCR;
	protected JCheckBox cbbRA;
	protected JCheckBox cbbOST;
	protected JComboBox cbbModule;
	protected JComboBox cbbExtendedFilter;
	protected JComboBox<String> cbbFilterDispatchStatus;
	private JComboBox cbbDoctor;
	
	/**
	 * Sentinel first entry of the doctor combo, compared with equals in extractLanrFromSelection.
	 * It is declared after viewinit, so field initialization has already set it when the
	 * constructor calls initGUI.
	 */
	public String ALL_DOCTORS = viewinit.getLabelreader().getValue("ALL_DOCTORS");
	
	public AbstractDialogTemplate(JFrame frame) {
		super(frame);
		// The controller is created before initGUI so that every getter can attach it as a
		// listener. Note that initGUI and the getters it calls may be overridden, and those
		// overrides run before the subclass's own field initializers.
		abstractController = new AbstractDialogTemplateController(this);
		x = 1024;
		y = 674;		
		initGUI();
		viewinit.registerEscapeKey(this);
		// Runs only after initGUI, so the controller finds every widget already built.
		abstractController.initData();
		registerHelpButton();
	}

	
	
	/**
	 * All containers use null layouts, so the bounds below are absolute pixels. Any exception is
	 * only logged, which can leave the dialog partly built.
	 */
	protected void initGUI() {			
		setResizable(false);		
		// Sizes the dialog 10 px taller than y to leave room for the window decoration.
		ScreenResolutionCheck.fitToScreenResolution(x, y + 10 , this, false);
		try {		
			{   this.pnlTopPanel = new JPanel();				
				pnlTopPanel.setBackground(viewinit.getColors()[3]);
				pnlTopPanel.setPreferredSize(new java.awt.Dimension(x, y));
				pnlTopPanel.setLayout(null);
				getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
				{
					pnlDataPanel = new JLayeredPane();
					pnlDataPanel.setBackground(viewinit.getColors()[2]);
					// Gives 994 x 594 with the default size, leaving the strip below for the
					// button panel.
					pnlDataPanel.setBounds(6, 15, x-30, y - 70-10);
					pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));
					pnlDataPanel.setLayout(null);
					pnlTopPanel.add(pnlDataPanel);					
					{										
						pnlTimePanel = getPnlTimePanel();
						pnlDataPanel.add(pnlTimePanel);
						// The time panel must be added before its children are inserted, because
						// addTimeElements writes into the pnlTimePanel field.
						addTimeElements();
					}
					{										
						pnlFilterPanel = getPnlFilterPanel();
						pnlDataPanel.add(pnlFilterPanel);
						addModules();
					}
					{
						pnlTableScrollPanel = getPnlTableScrollPanel();
						pnlDataPanel.add(pnlTableScrollPanel);
						// getTable builds and styles the table on first call; it must run before
						// addTableMouseListener or selectFirstRow are used.
						pnlTableScrollPanel.setViewportView(getTable());												
					}					
					{
						pnlDataPanel.add(getLblTableCounter());																		
					}									
				}									

			}			
			{
				pnlButtonPanel = getPnlButtonPanel();
				pnlTopPanel.add(pnlButtonPanel);
			}
			
		} catch (Exception e) {
			Logger.getInstance().error(this, "An error constructing the dialog occured", e);
		}
	}

	/**
	 * The table is styled only after its model is set, so packAll sizes the columns from the
	 * model's headers. It is created once and later calls return the same instance.
	 */
	protected CustomJXTable getTable() {
		if (table == null) {
			table = new CustomJXTable();
			IResourceReader labelreader = getViewinit().getLabelreader();				
			table.setModel(new RecallViewTableModel(labelreader));
			styleTable();			
			table.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent evt) {
					// Moves focus or selection as soon as the table gains focus (see
					// tblDocsListFocusGained).
					tblDocsListFocusGained(evt);					
				}				
			});						
		}
		
		return table;		
	}	
	
	protected JLabel getLblTableCounter() {
		if (lblTableCounter==null) {
			lblTableCounter = new JLabel();
			// Sits just below the table scroll pane (301 + 263 = 564) and shares its width, so the
			// count is right-aligned under the table.
			lblTableCounter.setBounds(6, 568, x-45, 20);						
			lblTableCounter.setHorizontalAlignment(JLabel.RIGHT);
			lblTableCounter.setOpaque(false);			
		}		
		return lblTableCounter;
	}
	
	
	/**
	 * Requires the table field to be set. Rows alternate between palette colors 2 and 7, and only
	 * one row can be selected at a time.
	 */
	protected void styleTable() {	
		table.setShowHorizontalLines(false);
		table.setShowVerticalLines(false);
		table.setBackground(viewinit.getColors()[7]);
		table.setRowHeight(22);
		table.getTableHeader().setReorderingAllowed(false);
		table.setHighlighters(HighlighterFactory.createAlternateStriping(viewinit.getColors()[2],viewinit.getColors()[7]));				
		table.packAll();
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setRequestFocusEnabled(false);		
	}
	
	protected JScrollPane getPnlTableScrollPanel() {
		if (pnlTableScrollPanel==null) {
			pnlTableScrollPanel = new JScrollPane();			
			pnlTableScrollPanel.setOpaque(false);
			// Spans the full data panel width below the two 300 px high filter and time panels.
			pnlTableScrollPanel.setBounds(6, 301, x-45, 263);
			pnlTableScrollPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		}
		return pnlTableScrollPanel;	
	}
	
	protected JPanel getPnlButtonPanel() {
		if (pnlButtonPanel==null) {
			pnlButtonPanel = new JPanel();
			pnlButtonPanel.setOpaque(false);
			pnlButtonPanel.setLayout(null);		
			// Occupies the bottom 70 px strip of the top panel, below the data panel.
			pnlButtonPanel.setBounds(0, y-80, x, 70);
			{
				// The icon is loaded from the classpath through the class loader, so the path has
				// no leading slash.
				Icon helpIcon = new ImageIcon(getClass().getClassLoader()
						.getResource(
							"com/cg/cgsw/image/small/help.png"));
				btnGoToHelp = new JButton();
				btnGoToHelp.setIcon(helpIcon);
				btnGoToHelp.setText(viewinit.getLabelreader().getValue("HELP"));
				btnGoToHelp.setMnemonic(KeyEvent.VK_H);
				btnGoToHelp.setBounds(5, 20, 130, 26);
				// Both buttons share the controller as their action listener.
				btnGoToHelp.addActionListener(abstractController);
				pnlButtonPanel.add(btnGoToHelp);
			}
			{
				btnExit = new JButton();							
				btnExit.setMnemonic(KeyEvent.VK_E);
				btnExit.setBounds(x-161, 20, 136, 26);
				btnExit.setText("Schließen");							
				btnExit.addActionListener(abstractController);
				pnlButtonPanel.add(btnExit);
			}				
		}
		return pnlButtonPanel;
	}
	
	/**
	 * Applies the same titled-border style that the time and filter panels use, so subclasses can
	 * replace the placeholder titles set there.
	 */
	protected void setBorderTitle(JComponent element, String title) {
		element.setBorder(BorderFactory.createTitledBorder(null,
				title, TitledBorder.LEADING,
				TitledBorder.TOP, null, viewinit.getColors()[4]));
	}

	protected JPanel getPnlTimePanel() {
		if (pnlTimePanel == null) {
			pnlTimePanel = new JPanel();
			pnlTimePanel.setOpaque(false);
			pnlTimePanel.setBorder(BorderFactory.createTitledBorder(null, "pnlTimePanel", TitledBorder.LEADING,
					TitledBorder.TOP, null, viewinit.getColors()[4]));
			pnlTimePanel.setLayout(null);
			// Begins at x 227, overlapping the 227 px wide filter panel by 5 px, and spans 760 px
			// to the right.
			pnlTimePanel.setBounds(227, 0, 760, 300);

		}
		return pnlTimePanel;
	}
	
	
	/**
	 * Adds the nine time widgets. enableTimeElements toggles the same nine and must be kept in
	 * sync with this list.
	 */
	protected void addTimeElements() {
		pnlTimePanel.add(getCalendar());
		pnlTimePanel.add(getTxtDateFrom());
		pnlTimePanel.add(getTxtDateTo());
		pnlTimePanel.add(getLblFrom());
		pnlTimePanel.add(getLblTo());
		pnlTimePanel.add(getBtnPreviousQuater());
		pnlTimePanel.add(getBtnNextQuater());
		pnlTimePanel.add(getBtnPreviousMonth());
		pnlTimePanel.add(getBtnNextMonth());				
	}
	
	
	protected void enableTimeElements(boolean enabled) {
		getCalendar().setEnabled(enabled);
		getTxtDateFrom().setEnabled(enabled);
		getTxtDateTo().setEnabled(enabled);
		getLblFrom().setEnabled(enabled);
		getLblTo().setEnabled(enabled);
		getBtnPreviousQuater().setEnabled(enabled);
		getBtnNextQuater().setEnabled(enabled);
		getBtnPreviousMonth().setEnabled(enabled);
		getBtnNextMonth().setEnabled(enabled);		
	}
	

	protected JPanel getPnlFilterPanel() {
		if (pnlFilterPanel == null) {
			pnlFilterPanel = new JPanel();
			pnlFilterPanel.setOpaque(false);
			pnlFilterPanel.setBorder(BorderFactory.createTitledBorder(null, "pnlFilterPanel", TitledBorder.LEADING,
					TitledBorder.TOP, null, viewinit.getColors()[4]));
			pnlFilterPanel.setLayout(null);
			pnlFilterPanel.setBounds(5, 0, 227, 300);
			
			

		}
		return pnlFilterPanel;
	}



	/**
	 * Adds the three filter combos at the top, followed by eight module checkboxes laid out in two
	 * columns (x 8 and x 85) with rows 23 to 24 px apart.
	 */
	protected void addModules() {	
		pnlFilterPanel.add(getCbbExtendedFilter());
		pnlFilterPanel.add(getCbbModule());		
		pnlFilterPanel.add(getCbbDoctor());				
		pnlFilterPanel.add(getCbbDMI());	
		pnlFilterPanel.add(getCbbDMII());
		pnlFilterPanel.add(getCbbKHK());
		pnlFilterPanel.add(getCbbBK());
		pnlFilterPanel.add(getCbbCOPD());
		pnlFilterPanel.add(getCbbAB());
		pnlFilterPanel.add(getCbbRA());
		pnlFilterPanel.add(getCbbOST());
	}


	
	protected JXMonthView getCalendar() {
		if (calendar == null) {
			calendar = new JXMonthView();
			// Allows one contiguous date range to be selected, and three months are shown side by
			// side.
			calendar.setSelectionMode(DateSelectionModel.SelectionMode.SINGLE_INTERVAL_SELECTION);
			calendar.setFirstDisplayedDay(UseCalendar.getFirstDayForShow());
			calendar.setShowingLeadingDays(true);
			calendar.setShowingTrailingDays(true);
			calendar.setPreferredColumnCount(3);
			calendar.setOpaque(false);
			calendar.setBackground(viewinit.getColors()[2]);
			calendar.setMonthStringBackground(viewinit.getColors()[3]);
			calendar.setSelectionBackground(viewinit.getColors()[3]);						
			calendar.setBounds(0, 38, 750, 207);
			calendar.setFirstDisplayedDay(UseCalendar.getFirstDayForShow());
			calendar.setSelectionMode(DateSelectionModel.SelectionMode.SINGLE_INTERVAL_SELECTION);		
			// The controller gets the calendar's action events, which fire when a selection is
			// committed.
			calendar.addActionListener(abstractController);
		}
		return calendar;
	}



	public JFormattedTextField getTxtDateFrom() {
		if (txtDateFrom == null) {
			try {
				// The mask accepts only digits in the dd.mm.yyyy layout. The MaskFormatter
				// constructor throws ParseException only for an invalid mask pattern.
				txtDateFrom = new JFormattedTextField(new MaskFormatter(
						"##.##.####"));
			} catch (ParseException e) {
				Logger.getInstance().error(this, e.getMessage(), e);
			}
			txtDateFrom.setBounds(448, 17, 111, 20);
			// Focus and key events go to the controller, which handles the typed dates.
			txtDateFrom.addFocusListener(abstractController);
			txtDateFrom.addKeyListener(abstractController);
		}
		return txtDateFrom;
	}



	/**
	 * Built the same way as getTxtDateFrom, placed to the right of the "Bis" label.
	 */
	public JFormattedTextField getTxtDateTo() {
		if (txtDateTo == null) {
			try {
				txtDateTo = new JFormattedTextField(new MaskFormatter(
						"##.##.####"));
			} catch (ParseException e) {
				Logger.getInstance().error(this, e.getMessage(), e);
			}
			txtDateTo.setBounds(598, 17, 111, 20);
			txtDateTo.addFocusListener(abstractController);
			txtDateTo.addKeyListener(abstractController);
		}
		return txtDateTo;
	}



	protected JLabel getLblFrom() {
		if (lblFrom == null) {
			lblFrom = new JLabel();			
			lblFrom.setHorizontalAlignment(JLabel.RIGHT);
			lblFrom.setBounds(409, 18, 35, 19);
			lblFrom.setName("lblFrom");
			lblFrom.setText("Von");
		}
		return lblFrom;
	}

	protected JLabel getLblTo() {
		if (lblTo == null) {
			lblTo = new JLabel();			
			lblTo.setHorizontalAlignment(JLabel.RIGHT);
			lblTo.setBounds(556, 18, 38, 22);
			lblTo.setName("lblTo");
			lblTo.setText("Bis");
		}
		return lblTo;
	}

	

	protected JButton getBtnPreviousQuater() {
		if (btnPreviousQuarter == null) {
			btnPreviousQuarter = new JButton();
			btnPreviousQuarter.setMnemonic(KeyEvent.VK_O);
			// The four step buttons fill the bottom row of the time panel from left to right:
			// previous quarter, previous month, next month, next quarter, each 183 px wide.
			btnPreviousQuarter.setBounds(11, 263, 183, 23);
			btnPreviousQuarter.setName("btnPreviousQuater");
			btnPreviousQuarter.setText("Vorheriges Quartal");
			btnPreviousQuarter.addActionListener(abstractController);
		}
		return btnPreviousQuarter;
	}
	
	protected JButton getBtnNextQuater() {
		if (btnNextQuarter == null) {
			btnNextQuarter = new JButton();
			btnNextQuarter.setMnemonic(KeyEvent.VK_C);
			btnNextQuarter.setBounds(566, 263, 183, 23);
			btnNextQuarter.setName("btnNextQuater");
			btnNextQuarter.setText("Nächstes Quartal");
			btnNextQuarter.addActionListener(abstractController);
			
		}
		return btnNextQuarter;
	}
	
	protected JButton getBtnPreviousMonth() {
		if (btnPreviousMonth == null) {
			btnPreviousMonth = new JButton();
			btnPreviousMonth.setMnemonic(KeyEvent.VK_V);
			btnPreviousMonth.setBounds(196, 263, 183, 23);
			btnPreviousMonth.setName("btnPreviousMonth");
			btnPreviousMonth.setText("Vorheriger Monat");
			btnPreviousMonth.addActionListener(abstractController);
		}
		return btnPreviousMonth;
	}

	protected JButton getBtnNextMonth() {
		if (btnNextMonth == null) {
			btnNextMonth = new JButton();
			btnNextMonth.setMnemonic(KeyEvent.VK_N);
			btnNextMonth.setBounds(381, 263, 183, 23);
			btnNextMonth.setName("btnNextMonth");
			btnNextMonth.setText("Nächster Monat");
			btnNextMonth.addActionListener(abstractController);
			
		}
		return btnNextMonth;
	}
	
	/**
	 * Builds the doctor list once from the controller. Arrays.asList returns a fixed-size list, so
	 * it is copied into an ArrayList before ALL_DOCTORS is inserted at index 0; e.g. doctors {a,
	 * b} yields {ALL_DOCTORS, a, b}.
	 */
	protected JComboBox getCbbDoctor() {
		if (cbbDoctor == null) {
			String[] doctors = abstractController.getDoctorList();
			ArrayList<String> doctorList = new ArrayList<String>(Arrays.asList(doctors));
			doctorList.add(0, ALL_DOCTORS);		
			ComboBoxModel cbbModuleModel = new DefaultComboBoxModel<>(
					doctorList.toArray());
			cbbDoctor = new JComboBox<String>();
			cbbDoctor.setModel(cbbModuleModel);
			cbbDoctor.setBounds(6, 84, 198, 22);	
			cbbDoctor.addActionListener(abstractController);
		}
		return cbbDoctor;
	}
	
	protected JComboBox getCbbModule() {
		if (cbbModule == null) {
			// The three entries come from label keys; the controller reads the selection as an
			// action event.
			ComboBoxModel cbbModuleModel = new DefaultComboBoxModel<String>(
					new String[] { viewinit.getLabelreader().getValue("MODUL_ALL"), viewinit.getLabelreader().getValue("MODUL_MULTIMORBID"),
							viewinit.getLabelreader().getValue("MODUL_SINGLE_SELECT") });
			cbbModule = new JComboBox<String>();
			cbbModule.setModel(cbbModuleModel);
			cbbModule.setBounds(6, 56, 198, 22);	
			cbbModule.addActionListener(abstractController);
		}
		return cbbModule;
	}

	/**
	 * Each module checkbox starts disabled; some other code path has to enable it before the user
	 * can tick it.
	 */
	protected JCheckBox getCbbDMI() {
		if (cbbDMI == null) {
			cbbDMI = new JCheckBox();			
			cbbDMI.setEnabled(false);
			cbbDMI.setOpaque(false);
			cbbDMI.setBounds(8, 112, 60, 26);
			cbbDMI.setName("cbbDMI");
			cbbDMI.setText("DMI");
			cbbDMI.addActionListener(abstractController);

		}
		return cbbDMI;
	}

	
	protected JCheckBox getCbbDMII() {
		if (cbbDMII == null) {
			cbbDMII = new JCheckBox();			
			cbbDMII.setEnabled(false);
			cbbDMII.setOpaque(false);
			cbbDMII.setBounds(85, 112, 60, 26);
			cbbDMII.setName("cbbDMII");
			cbbDMII.setText("DMII");
			cbbDMII.addActionListener(abstractController);
		}
		return cbbDMII;
	}
	
	protected JCheckBox getCbbKHK() {
		if (cbbKHK == null) {
			cbbKHK = new JCheckBox();			
			cbbKHK.setEnabled(false);
			cbbKHK.setOpaque(false);
			cbbKHK.setBounds(8, 135, 60, 26);
			cbbKHK.setName("cbbKHK");
			cbbKHK.setText("KHK");	
			cbbKHK.addActionListener(abstractController);
		}
		return cbbKHK;
	}
	
	protected JCheckBox getCbbBK() {
		if (cbbBK == null) {
			cbbBK = new JCheckBox();			
			cbbBK.setEnabled(false);
			cbbBK.setOpaque(false);
			cbbBK.setBounds(85, 135, 50, 26);
			cbbBK.setName("cbbBK");
			cbbBK.setText("BK");
			cbbBK.addActionListener(abstractController);
		}
		return cbbBK;
	}	
	
	protected JCheckBox getCbbCOPD() {
		if (cbbCOPD == null) {
			cbbCOPD = new JCheckBox();			
			cbbCOPD.setEnabled(false);
			cbbCOPD.setOpaque(false);
			cbbCOPD.setBounds(8, 159, 70, 26);
			cbbCOPD.setName("cbbCOPD");
			cbbCOPD.setText("COPD");	
			cbbCOPD.addActionListener(abstractController);
		}
		return cbbCOPD;
	}
	
	protected JCheckBox getCbbAB() {
		if (cbbAB == null) {
			cbbAB = new JCheckBox();			
			cbbAB.setEnabled(false);
			cbbAB.setOpaque(false);
			cbbAB.setBounds(85, 159, 50, 26);
			cbbAB.setName("cbbAB");
			cbbAB.setText("AB");	
			cbbAB.addActionListener(abstractController);
		}
		return cbbAB;
	}
	
	
	/**
	 * Returns an empty string combo that already has the controller attached as its action
	 * listener.
	 */
	protected JComboBox createNewComboBox() {
		JComboBox comboBox = new JComboBox<String>();
		comboBox.addActionListener(abstractController);
		return comboBox;
	}
	
	protected JCheckBox getCbbHI() {
		if (cbbHI == null) {
			cbbHI = new JCheckBox();			
			cbbHI.setEnabled(false);
			cbbHI.setOpaque(false);
			cbbHI.setBounds(8, 183, 50, 26);
			cbbHI.setName("cbbHI");
			cbbHI.setText("HI");		
			cbbHI.addActionListener(abstractController);
		}
		return cbbHI;
	}
	
	protected JCheckBox getCbbDE() {
		if (cbbDE == null) {
			cbbDE = new JCheckBox();			
			cbbDE.setEnabled(false);
			cbbDE.setOpaque(false);
			cbbDE.setBounds(85, 183, 50, 26);
			cbbDE.setName("cbbDE");
			cbbDE.setText("DE");	
			cbbDE.addActionListener(abstractController);
		}
		return cbbDE;
	}
	
	protected JCheckBox getCbbCR() {
		if (cbbCR == null) {
			cbbCR = new JCheckBox();			
			cbbCR.setEnabled(false);
			cbbCR.setOpaque(false);
			cbbCR.setBounds(8, 207, 50, 26);
			cbbCR.setName("cbbCR");
			cbbCR.setText("CR");		
			cbbCR.addActionListener(abstractController);
		}
		return cbbCR;
	}
	
	protected JCheckBox getCbbRA() {
		if (cbbRA == null) {
			cbbRA = new JCheckBox();			
			cbbRA.setEnabled(false);
			cbbRA.setOpaque(false);
			cbbRA.setBounds(85, 183, 50, 26);
			cbbRA.setName("cbbRA");
			cbbRA.setText("RA");		
			cbbRA.addActionListener(abstractController);
		}
		return cbbRA;
	}
	
	protected JCheckBox getCbbOST() {
		if (cbbOST == null) {
			cbbOST = new JCheckBox();			
			cbbOST.setEnabled(false);
			cbbOST.setOpaque(false);
			cbbOST.setBounds(8, 183, 60, 26);
			cbbOST.setName("cbbOST");
			cbbOST.setText("OST");		
			cbbOST.addActionListener(abstractController);
		}
		return cbbOST;
	}	
	
	protected JComboBox getCbbExtendedFilter() {
		if (cbbExtendedFilter == null)  {
			// createNewComboBox has already attached the controller, so this line attaches it a
			// second time to the same combo.
			cbbExtendedFilter = createNewComboBox();
			cbbExtendedFilter.setBounds(6, 29, 198, 22);
			cbbExtendedFilter.addActionListener(abstractController);
		}
		return cbbExtendedFilter;
	}
	
	/**
	 * Not added by initGUI; a subclass places these dispatch-status labels and the status combo in
	 * its own layout.
	 */
	protected JLabel getLblDispatchStatus() {
		if(lblDispatchStatus == null) {
			lblDispatchStatus = new JLabel();
			lblDispatchStatus.setBounds(8, 250, 300, 20);
			lblDispatchStatus.setText(getViewinit().getLabelreader().getValue("DISPATCH_STATUS_LONG"));
			lblDispatchStatus.setOpaque(false);			
		}
		return lblDispatchStatus;
	}
	
	protected JLabel getLblDispatchStatusSubText() {
		if(lblDispatchStatusSubText == null) {
			lblDispatchStatusSubText = new JLabel();
			lblDispatchStatusSubText.setBounds(105, 250, 300, 20);
			lblDispatchStatusSubText.setText(getViewinit().getLabelreader().getValue("DISPATCH_STATUS_SUBTEXT"));
			lblDispatchStatusSubText.setOpaque(false);
			// Drawn at 12 pt, next to the main label on the same row.
			lblDispatchStatusSubText.setFont(lblDispatchStatusSubText.getFont().deriveFont(12f));
		}
		return lblDispatchStatusSubText;
	}
	
	/**
	 * Requires getComboFilterDispatchStatus to have run, since the field is otherwise null. The
	 * indexes follow getSendFilterModel's order: 0 all, 1 OK, 2 error, 3 pending, 4 empty; any
	 * other mode selects 0.
	 */
	public void setKvConnectFilter(KVConnectFilter.FilterMode filterMode) {
		switch (filterMode) {
		case OK:
			cbbFilterDispatchStatus.setSelectedIndex(1);
			break;
		case ERROR:
			cbbFilterDispatchStatus.setSelectedIndex(2);
			break;
		case PENDING:
			cbbFilterDispatchStatus.setSelectedIndex(3);
			break;
		case EMPTY:
			cbbFilterDispatchStatus.setSelectedIndex(4);
			break;
		default:
			cbbFilterDispatchStatus.setSelectedIndex(0);
			break;
		}
	}
	
	/**
	 * Builds a new model on every call, with entries ordered to match the indexes used by
	 * setKvConnectFilter.
	 */
	private DefaultComboBoxModel<String> getSendFilterModel() {
		return new DefaultComboBoxModel<String>(new String[] {
				viewinit.getLabelreader().getValue("KV_CONNECT_FILTER_ALL"),
				viewinit.getLabelreader().getValue("KV_CONNECT_FILTER_OK"),
				viewinit.getLabelreader().getValue("KV_CONNECT_FILTER_ERROR"),
				viewinit.getLabelreader().getValue("KV_CONNECT_FILTER_PENDING"),
				viewinit.getLabelreader().getValue("KV_CONNECT_FILTER_EMPTY")});
	}
	
	/**
	 * Lazily creates the dispatch-status combo. Unlike the other combos, it gets no controller
	 * listener here.
	 */
	protected JComboBox<String> getComboFilterDispatchStatus() {
		if (cbbFilterDispatchStatus == null) {			
			ComboBoxModel<String> cbbFilterKIMModel = getSendFilterModel();
			cbbFilterDispatchStatus = new JComboBox<String>();
			cbbFilterDispatchStatus.setModel(cbbFilterKIMModel);
			cbbFilterDispatchStatus.setBounds(6, 270, 198, 20);
		}
		return cbbFilterDispatchStatus;
	}

	/**
	 * Returns an empty set for forward and backward traversal, which disables Tab and Shift+Tab
	 * focus movement inside the dialog; all other traversal ids use the inherited keys.
	 */
	@Override
	public Set<AWTKeyStroke> getFocusTraversalKeys(int id) {
		Set<AWTKeyStroke> traversalKeys = new HashSet<AWTKeyStroke>();
		if (id == KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS
				|| id == KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS) {
			// no keys for forward and backward traversal
		} else {
			traversalKeys = super.getFocusTraversalKeys(id);
		}

		return traversalKeys;
	}
	
	/**
	 * Walks the component tree depth-first, so every descendant gets the controller as key
	 * listener. Because every Swing component is a Container, the recursion reaches all nested
	 * widgets, and each call adds the listener again to components that already have it.
	 */
	protected void addKeyListeners(Container container) {
		Component[] components = container.getComponents();
		for (Component component : components) {
			if (component instanceof Container) {
				addKeyListeners((Container) component);
			}
			component.addKeyListener(abstractController);
		}
	}
	
	
	/**
	 * When the table gains focus with rows but no selection, it selects row 0 so keyboard
	 * navigation has a starting point. When the table is empty, it hands focus to the help button
	 * so focus does not rest on an empty table.
	 */
	private void tblDocsListFocusGained(FocusEvent evt) {
		
		if (table.getRowCount()>0) {
			if (table.getSelectedRow()==-1) {
				table.setRowSelectionInterval(0, 0);
			}
		} else {
			btnGoToHelp.requestFocus();
		}				
	}
	
	
	
	
	//PUBLIC
	
	public JButton getBtnGoToHelp() {
		return btnGoToHelp;
	}

	public JButton getBtnExit() {
		return btnExit;
	}
	
	/**
	 * Delegates to the controller, which holds the module selection.
	 */
	public int[] getModulArray() {
		return abstractController.getModulArray();
	}
	
	
	//ABSTRACT
	
	abstract protected void registerHelpButton();
	
	

	abstract public void updateTable();
	public ViewInitialization getViewinit() {
		return viewinit;
	}

	/**
	 * Requires the table to exist, which initGUI ensures through getTable.
	 */
	public void addTableMouseListener() {		
		table.addMouseListener(abstractController);		
	}
	
	/**
	 * The controller returns -1 when nothing is counted as selected. For example, with 12 rows the
	 * label reads "Gesamt: 12", and with 3 selected it reads "Gewählt: 3/12".
	 */
	protected void setLblTableCounterText() {
		int selected  =abstractController.getSelectedTableEntries();
		if(selected==-1) {
			lblTableCounter.setText("Gesamt: " + String.valueOf(getTable().getRowCount()));
		} else {
			lblTableCounter.setText("Gewählt: " + selected + "/" + String.valueOf(getTable().getRowCount()));
		}
			
	}
	
	public JLayeredPane getPnlDataPanel() {
		return pnlDataPanel;
	}	
	

	public void setWaitCursor() {
		CustomCursor.setWaitCursor(this);
	}

	public void setNormalCursor() {
		CustomCursor.setNormalCursor(this);
	}
	
	/**
	 * Checks the model's row count, but selection works in view rows. If a filter hides all rows,
	 * setRowSelectionInterval throws IllegalArgumentException, which is swallowed, leaving the
	 * selection unchanged.
	 */
	public void selectFirstRow(CustomJXTable table) {
		try {
			if (table.getModel().getRowCount() > 0) {
				table.setRowSelectionInterval(0, 0);
			}
		} catch (IllegalArgumentException e) {
			// selecting the first row is optional; an invalid row index is ignored
		}
		
	}
	
	/**
	 * Delegates to the controller, which applies the doctor filter to the given table.
	 */
	protected void filterForDoctors(JXTable table) {
		abstractController.filterForDoctors(table);
	}
	
	/**
	 * Returns "" for the ALL_DOCTORS entry; otherwise returns the trimmed text before the first
	 * "-". For example, "123 - Name" gives "123", and an entry without "-" is returned whole,
	 * trimmed.
	 */
	protected String extractLanrFromSelection(){
		String selectedDoctor = (String)getCbbDoctor().getSelectedItem();
		if(selectedDoctor.equals(ALL_DOCTORS)) {
			return "";
		}
		String[] doctorString = selectedDoctor.split("-");
		return doctorString[0].trim();
	}

	/**
	 * Returns the field as is, which is null until getComboFilterDispatchStatus has created the
	 * combo.
	 */
	public JComboBox<String> getCbbFilterDispatchStatus()   {
		return cbbFilterDispatchStatus;
	}

}

/*
 * Builds a fixed-size dialog with two tabs, active and inactive patients, each holding a striped
 * single-selection table and a row counter label. The PatientListController created in the
 * constructor supplies the table models, receives the tables' mouse events and handles the print
 * button, while save and exit are handled here. Saving asks the controller to persist, then
 * rebuilds both tables from fresh models and reapplies every column setting and counter, because a
 * new model replaces the columns. isActivePatientTab and the table getters let callers act on
 * whichever tab is showing.
 */
package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.common.mainView.MainController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

/**
 * 
 * Patient list view.
 *
 */
public class PatientListView extends JDialog {
	
	/**
	 * serialVersionUID.
	 */
	private static final long serialVersionUID = -8654267230114867845L;

	private JPanel pnlTopPanel;

	private JPanel pnlPatientInactiv;

	private JPanel pnlPatientActiv;

	private JButton btnSave;

	private JButton btnHelp;

	private JButton btnExit;
	
	private JButton btnPrint;

	private ViewInitialization viewinit;

	private JTextPane txtComment;

	private CustomJXTable tblInactivePatientList;

	private JScrollPane scrPatientInactiv;

	private JScrollPane scrPatientActive;

	private JTabbedPane tbbListe;

	private CustomJXTable tblActivePatientList;

	/**
	 * Created once per dialog in the constructor; it owns the model that both tables are built
	 * from and listens to the tables and the print button.
	 */
	private PatientListController controller;

	/**
	 * Only stored and handed out by getMaincontroller; nothing in this class calls it.
	 */
	private MainController maincontroller;
	/**
	 * The two counter labels are refreshed only at construction and after a save, not on other
	 * model changes.
	 */
	private JLabel lblPatientActiveTableCounter;
	private JLabel lblPatientInactiveTableCounter;

	/**
	 * Creates an instance of the JDialog "PatientListView.java".
	 */
	public PatientListView(final JFrame aFrame,
			final MainController aController) {
		// The controller and the ViewInitialization must exist before initGUI, which reads models,
		// colors and label texts from them; the Escape key is registered only after all components
		// are built.
		super(aFrame);
		maincontroller = aController;
		controller = new PatientListController(this);
		viewinit = new ViewInitialization();
		initGUI();
		viewinit.registerEscapeKey(this);

	}

	/**
	 * Initialize GUI.
	 */
	private void initGUI() {
		setTitle("Recall-Liste");
		setResizable(false);
		pnlTopPanel = new JPanel();
		// With a null layout every child is placed by setBounds, which is why the dialog is
		// non-resizable and gets a fixed size of 974 x 716 at the end.
		pnlTopPanel.setLayout(null);
		getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
		pnlTopPanel.setBackground(viewinit.getColors()[3]);
		pnlTopPanel.setName("pnlTopPanel");
		pnlTopPanel.setPreferredSize(new java.awt.Dimension(970, 665));
        btnSave = new JButton();
        btnSave.setText(viewinit.getLabelreader().getValue("SAVE"));
        btnSave.setMnemonic(KeyEvent.VK_S);
        btnSave.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });
        // The icon is loaded from the classpath; if the image is missing, getResource returns null
        // and the ImageIcon constructor fails.
        final Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
        btnHelp = new JButton();
        btnHelp.setIcon(helpIcon);
        btnHelp.setText(viewinit.getLabelreader().getValue("HELP"));
        pnlTopPanel.add(btnHelp);
        pnlTopPanel.add(btnSave);
        btnSave.setBounds(674, 635, 140, 26);
        // The button and the help key on the root pane share the help topic PATIENT_LIST_VIEW.
        Help.getInstance().enableHelp(btnHelp, "PATIENT_LIST_VIEW");
        Help.getInstance().enableHelpKey(this.getRootPane(), "PATIENT_LIST_VIEW");
        btnHelp.setMnemonic(KeyEvent.VK_H);
        btnHelp.setBounds(10, 635, 140, 26);
		btnExit = new JButton();
		pnlTopPanel.add(btnExit);
		btnExit.setText(viewinit.getLabelreader().getValue("EXIT"));
		btnExit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnExitActionPerformed(evt);
			}
		});
        btnExit.setMnemonic(KeyEvent.VK_E);
		btnExit.setBounds(817, 635, 140, 26);
		// The print button comes from the lazy getter and is wired to the controller, not to a
		// handler in this class.
		pnlTopPanel.add(getBtnPrint());
		tbbListe = new JTabbedPane();
		pnlTopPanel.add(tbbListe);
		tbbListe.setBounds(10, 11, 946, 620);

		pnlPatientActiv = new JPanel();
		pnlPatientActiv.setLayout(new BorderLayout());
		pnlPatientActiv.setBackground(viewinit.getColors()[2]);
		// The active tab is added first and so has index 0, which isActivePatientTab relies on.
		tbbListe.addTab(viewinit.getLabelreader()
				.getValue("PATIENT_ACTIV"), null,
				pnlPatientActiv, null);

		txtComment = new JTextPane();
		pnlPatientActiv.add(txtComment, BorderLayout.NORTH);
		txtComment.setText(viewinit.getLabelreader()
				.getValue("PATIENT_INAKTIV_COMMENT"));
		txtComment.setOpaque(false);
		txtComment.setEditable(false);

		scrPatientActive = new JScrollPane();
		pnlPatientActiv.add(scrPatientActive, BorderLayout.CENTER);


		tblActivePatientList = new CustomJXTable();
		// Tab and Shift+Tab move the row selection down or up instead of moving focus out of the
		// table.
		tblActivePatientList.getInputMap().put(KeyStroke.getKeyStroke("TAB"), "selectNextRow");
		tblActivePatientList.getInputMap().put(KeyStroke.getKeyStroke("shift TAB"), "selectPreviousRow");
		
		scrPatientActive.setViewportView(tblActivePatientList);
		// The model must be set before the column work below, since setting a model rebuilds the
		// table's columns and would drop any column changes made earlier.
		tblActivePatientList.setModel(controller.getModel()
				.getActivePatientModel(getViewinit()));
		// Column 1 is passed with the table to the model's setReasonColumn; after every new model
		// it must be fetched and set up again, as btnSaveActionPerformed does.
		final TableColumn col = tblActivePatientList.getColumnModel().getColumn(1);
		controller.getModel().setReasonColumn(tblActivePatientList, col, getViewinit());
		tblActivePatientList
		.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tblActivePatientList.setBounds(0, 0, 919, 377);
		tblActivePatientList.setShowHorizontalLines(false);
		tblActivePatientList.setShowVerticalLines(false);
		tblActivePatientList.packAll();
		tblActivePatientList.setBackground(viewinit.getColors()[7]);
		tblActivePatientList
		.setHighlighters(new Highlighter[] { HighlighterFactory
				.createAlternateStriping(viewinit.getColors()[2],
						viewinit.getColors()[7]) });
		setTableSize(tblActivePatientList);
		tblActivePatientList.addMouseListener(controller);
		tblActivePatientList.getTableHeader().setReorderingAllowed(false);
		CustomJXTable.setInternalPatientIdColumnInvisible(tblActivePatientList);
		// The column is found by its header text, so the PATIENT_SET_INACTIV label must match the
		// title the model gives that column; otherwise getColumnExt yields null and setSortable
		// throws.
		tblActivePatientList.getColumnExt(viewinit.getLabelreader().getValue("PATIENT_SET_INACTIV")).setSortable(false);
		lblPatientActiveTableCounter = new JLabel();
		lblPatientActiveTableCounter.setHorizontalAlignment(SwingConstants.RIGHT);
		lblPatientActiveTableCounter.setOpaque(false);
		// The count is taken right after the model is set, for example 12 rows show "Gesamt: 12".
		setTableCounterNumber(lblPatientActiveTableCounter,String.valueOf(tblActivePatientList.getRowCount()));
		pnlPatientActiv.add(lblPatientActiveTableCounter, BorderLayout.SOUTH);

		pnlPatientInactiv = new JPanel();
		pnlPatientInactiv.setLayout(new BorderLayout());
		pnlPatientInactiv.setBackground(viewinit.getColors()[2]);
		tbbListe.addTab(
				viewinit.getLabelreader().getValue("PATIENT_INACTIV"),
				null, pnlPatientInactiv, null);

		scrPatientInactiv = new JScrollPane();
		scrPatientInactiv.setBounds(0, 0, 943, 595);
		pnlPatientInactiv.add(scrPatientInactiv, BorderLayout.CENTER);

		tblInactivePatientList = new CustomJXTable();
		tblInactivePatientList.getInputMap().put(KeyStroke.getKeyStroke("TAB"), "selectNextRow");
		tblInactivePatientList.getInputMap().put(KeyStroke.getKeyStroke("shift TAB"), "selectPreviousRow");

	
		scrPatientInactiv.setViewportView(tblInactivePatientList);
		// Set up like the active table, except that no reason column is configured and the columns
		// are not packed here; a save packs them.
		tblInactivePatientList.setModel(controller.getModel()
				.getInactivePatientModel(getViewinit()));
		
		tblInactivePatientList.setBackground(getViewinit().getColors()[7]);
		tblInactivePatientList
		.setHighlighters(new Highlighter[] { HighlighterFactory
				.createAlternateStriping(viewinit.getColors()[2],
						viewinit.getColors()[7]) });
		tblInactivePatientList
		.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tblInactivePatientList.setShowHorizontalLines(false);
		tblInactivePatientList.setShowVerticalLines(false);
		tblInactivePatientList.setBounds(0, 0, 919, 377);
		setTableSize(tblInactivePatientList);
		CustomJXTable.setInternalPatientIdColumnInvisible(tblInactivePatientList);
		tblInactivePatientList.getTableHeader().setReorderingAllowed(false);
		tblInactivePatientList.getColumnExt(viewinit.getLabelreader().getValue(
				"PATIENT_SET_ACTIV")).setSortable(false);
		tblInactivePatientList.addMouseListener(controller);
		
		lblPatientInactiveTableCounter = new JLabel();
		lblPatientInactiveTableCounter.setHorizontalAlignment(SwingConstants.RIGHT);
		lblPatientInactiveTableCounter.setOpaque(false);
		setTableCounterNumber(lblPatientInactiveTableCounter,String.valueOf(tblInactivePatientList.getRowCount()));
		pnlPatientInactiv.add(lblPatientInactiveTableCounter, BorderLayout.SOUTH);
		

		setSize(974, 716);
		// Runs last so the resource map can inject values into the named components already built,
		// replacing what the code set for them.
		Application.getInstance().getContext().getResourceMap(getClass())
		.injectComponents(getContentPane());

	}


	/**
	 * Get the Print Button
	 * @return Print Button
	 */
	public JButton getBtnPrint() {
		// Created on first call and reused afterwards, so initGUI and later callers get the same
		// button.
		if(btnPrint == null) {
			btnPrint = new JButton();
			btnPrint.setName("btnPrint");
			btnPrint.setText(viewinit.getLabelreader().getValue("PRINT"));
			btnPrint.setMnemonic(KeyEvent.VK_D);
			btnPrint.addActionListener(controller);
			// The controller tells this button apart by the action command "btnPrint".
			btnPrint.setActionCommand("btnPrint");
			btnPrint.setBounds(417, 635, 140, 26);
		}
		return btnPrint;
	}
	
	public boolean isActivePatientTab(){
		// Index 0 is the active tab because it was added first; any other index counts as
		// inactive, including -1 when no tab is selected.
		if(tbbListe.getSelectedIndex() == 0){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * @return the maincontroller
	 */
	public MainController getMaincontroller() {
		return maincontroller;
	}

	/**
	 * @return the tblInaktivePatientList
	 */
	public CustomJXTable getTblInactivePatientList() {
		return tblInactivePatientList;
	}

	/**
	 * @return the tblActivePatientList
	 */
	public CustomJXTable getTblActivePatientList() {
		return tblActivePatientList;
	}

	/**
	 * @return the viewinit
	 */
	public ViewInitialization getViewinit() {
		return viewinit;
	}

	private void btnExitActionPerformed(ActionEvent evt) {
		dispose();
	}

	private void btnSaveActionPerformed(final ActionEvent evt) {
		// Persist first, then reload both models so the tables show the saved state.
		controller.dataSave();
		getTblActivePatientList().setModel(
				controller.getModel().getActivePatientModel(getViewinit()));
		getTblActivePatientList().packAll();
		setTableSize(getTblActivePatientList());
		// The old column reference is stale after setModel, so column 1 is fetched again before
		// the reason column is set up.
		final TableColumn col = tblActivePatientList.getColumnModel().getColumn(1);
		controller.getModel().setReasonColumn(tblActivePatientList, col, getViewinit());
		getTblInactivePatientList().setModel(
				controller.getModel().getInactivePatientModel(getViewinit()));
		getTblInactivePatientList().packAll();
		setTableSize(getTblInactivePatientList());
		// Hiding the id column and disabling sorting of the toggle columns must also be redone
		// because the new models replaced all columns.
		CustomJXTable.setInternalPatientIdColumnInvisible(tblActivePatientList);
		CustomJXTable.setInternalPatientIdColumnInvisible(tblInactivePatientList);
		getTblInactivePatientList().getColumnExt(
				viewinit.getLabelreader().getValue("PATIENT_SET_ACTIV"))
				.setSortable(false);
		getTblActivePatientList().getColumnExt(
				viewinit.getLabelreader().getValue("PATIENT_SET_INACTIV"))
				.setSortable(false);
		// The counters use the row counts of the new models.
		setTableCounterNumber(lblPatientInactiveTableCounter,String.valueOf(tblInactivePatientList.getRowCount()));
		setTableCounterNumber(lblPatientActiveTableCounter,String.valueOf(tblActivePatientList.getRowCount()));
	}

	/**
	 * Custom ItemListener for the Selection.
	 * 
	 */
	class CustomItemListener implements ItemListener {    
		/**
		 * Ignores events from anything other than a button; for a button, the selected state is
		 * copied into column 0 of every row of the active table.
		 */
		public void itemStateChanged(final ItemEvent e) {
			final Object source = e.getSource();
			if (!(source instanceof AbstractButton)) {
				return;
			}
			final boolean checked = e.getStateChange() == ItemEvent.SELECTED;

			final int y = tblActivePatientList.getRowCount();
			// With zero rows the loop does nothing; otherwise each row gets a fresh Boolean of the
			// checked state.
			for (int x = 0; x < y; x++) {
				tblActivePatientList.setValueAt(new Boolean(checked), x, 0);

			}
		}
	}
	
	private void setTableSize(final CustomJXTable table){
		// The height is rows times font size plus 5, for example 20 rows at a 12-point font give
		// 20 * 17 = 340 pixels, with a fixed width of 781.
		table.setPreferredSize(new Dimension(781, 0));
		final int rowCount = table.getModel().getRowCount()*(viewinit.getFont().getSize()+5);
		table.setPreferredSize(new Dimension(781, rowCount));
	}
	private void setTableCounterNumber(final JLabel label, final String aPatientCount){
		// Prefixes the count with the German label, so "7" becomes "Gesamt: 7".
		label.setText("Gesamt: "+aPatientCount);
	}
}

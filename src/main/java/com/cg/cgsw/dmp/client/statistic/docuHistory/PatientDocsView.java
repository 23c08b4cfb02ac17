/*
 * Shows one patient's DMP documentation history in a dialog with a toolbar of navigation actions,
 * a left task pane and a tabbed area. The task pane holds a filter group and recall dates. The
 * tabbed area holds a documentation statistics table, a cross-module table, one table per module
 * the patient has and an ED/VD pair for BK. The constructor loads the patient model and works out
 * which modules are present, then initGUI builds every tab and table and only at its end attaches
 * the shared tab change listener. On each tab switch changeFilterList stores the shown table,
 * model and scroll pane in curTable, curModel and curPane, refills the filter group with
 * checkboxes and calls updateFilters. The statistics table is built lazily, reloaded whenever the
 * window is activated, and keeps its sort keys across reloads.
 */
package com.cg.cgsw.dmp.client.statistic.docuHistory;

import com.cg.cgsw.client.controls.LineChart3D;
import com.cg.cgsw.client.controls.ScreenResolutionCheck;
import com.cg.cgsw.client.controls.TreeTableCellRenderer;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.StartModeCustomViewSetter;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.exception.ClientException;
import com.l2fprod.common.swing.JTaskPane;
import com.l2fprod.common.swing.JTaskPaneGroup;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

/**
 * Hauptansicht für die Anzeige von Dokumentationen und Informationen zu einem
 * ausgewählten Patienten.
 */
public class PatientDocsView extends JDialog implements StartModeCustomViewSetter {

	private static final long serialVersionUID = -7654135336960255069L;
	/**
	 * Icon file names. getIcon resolves them on the classpath under init.getIconPath(), and a
	 * missing file makes getIcon throw.
	 */
	private static final String PATIENT_DATA = "patient.png";
	private static final String PATIENT_DMP_REGISTRATION = "doc_registration.png";
	private static final String NEW_DOCUMENTATION = "doc_new.png";
	private static final String EDIT_DOCUMENTATION = "doc_edit.png";
	private static final String DELETE_DOCUMENTATION = "doc_delete.png";
	private static final String SEND = "sending.png";
	private static final String PRINT = "printer2.png";
	private static final String HELP = "help.png";

	/**
	 * Panel für Recall Termine
	 */
	private JScrollPane recallScrollPane;
	/**
	 * Übergeordnetes Fenster
	 */
	private JFrame parent;
	/**
	 * Selektierter Patient
	 */
	private Patient patient;
	/**
	 * Navigations-Element, Menu auf der Linken Seite.
	 */
	private JTaskPane taskPane;
	private JTaskPaneGroup tskPatientGroup, tskPatientData, tskMedication, tskInsurance,
			tskRecallGroup, tskParticipationGroup;
	/**
	 * Textfeld für Patientendaten
	 */
	private JTextArea txtPatientData;
	/**
	 * Textfeld für Recall Termine
	 */
	private JTextArea txtRecall;
	/**
	 * Textfeld für Hausarztbeteiligung
	 */
	private JTextArea txtParticipation;

	private JTabbedPane tabDocOverview;
	private JTabbedPane bkTabbedPane;
	private JTabbedPane tabDocPerModulView;
	private JScrollPane jScrollPane2;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane3;
	private JSplitPane pnlSplit;

	/**
	 * Tabelle für Krankenkassendaten
	 */
	private CustomJXTable tblInsuranceData;
	/**
	 * Oberes Panel
	 */
	private JPanel pnlTopPanel;
	/**
	 * Panels für die einzelnen Module und Übersichten
	 */
	private JPanel pnlDMI, pnlAsthma, pnlHeartFailure, pnlDepression, pnlBackpain,
			pnlPulmonaryDisease, pnlHeartDisease, pnlDMII,
			pnlBreastCancerEd,//BKED
			pnlBreastCancerVd,//BK-VD
			pnlOsteoporosis, pnlRheuma, pnlMultiDocView, pnlGraphik, pnlOverData, pnlDocState;
	/**
	 * Initialisierung der Ansicht (Farben, Ressourcen, Icons)
	 */
	private ViewInitialization init;
	/**
	 * Datenmodel für Patientendaten
	 */
	private PatientDocsModel model;
	/**
	 * Navigationselement, öffnen verschiedene Ansichten.
	 */
	private PatientDocsNavigation navigation;

	/**
	 * The patient's modules as mapped by ModuleMapping. These are used for membership checks.
	 * initGUI reads the raw int array from the model to decide which module panels to build.
	 */
	private Collection<EDmpModule> modules;

	/**
	 * Medikamentendaten Tabelle
	 */
	private CustomJXTable tblMedication;
	private JXTable trvOverallDocs;
	private JToolBar tlbMenu;
	/**
	 * Tabelle für Übersicht über alle Dokumentationen eines Patienten (Dokumentationsstatus)
	 */
	private CustomJXTable tblDocStatistic;
	/**
	 * Reassigned for every toolbar button in initGUI, so each button keeps its own action
	 * instance. After construction it holds the help action.
	 */
	private PatientDocsNavigation navigator;
	private IResourceReader reader;
	/**
	 * Model für Übersicht (Reiter 1) Dokumentationen eines Patienten
	 */
	private DocsViewModel docsViewModel;
	/**
	 * btnPrint starts disabled and is toggled by updateTabDocOverviewButtons. btnSend is disabled
	 * when there is no licence data. setCustomView disables btnRegisterOfDoc and
	 * btnRegisterForwardDoc in one start mode.
	 */
	private JButton btnPatData, btnRegisterOfDoc, btnRegisterForwardDoc, btnEditDoc, btnDeleteDoc, btnSend, btnHelp,
			btnPrint;
	/**
	 * True when the patient has any of the ten non-BK modules. It decides whether the Module tab
	 * is added, and together with BK whether the cross-module tab is added.
	 */
	private boolean hasModules;
	/**
	 * Created with this view in the constructor. tblDocStatisticMouseClicked and
	 * updateTabDocOverviewButtons both call its selectDocumentation.
	 */
	private PatientDocsController controller;

	/**
	 * One table per module subtab. A module table stays null when the patient lacks that module,
	 * which is why the first branch chain of changeFilterList checks for null. tableOverall is
	 * built in every case.
	 */
	private JXTable tableDM1, tableDM2, tableOverall, tableKHK, tableCOPD, tableAB, tableHI, tableDE, tableCR, tableBKED, tableBKVD, tableRA,
			tableOST;

	/**
	 * Model of the table whose filters are currently shown. It is null until a tab switch picks a
	 * table, and updateFilters must not run while it is null.
	 */
	private DocStoreModulTable curModel;

	/**
	 * Last BK subtab seen: "ED" or "VD", empty before any. isBkEdTab and isBkVdTab use it so that
	 * selecting the outer BK tab restores the table and labels of that subtab.
	 */
	private String lastBkType = "";

	/**
	 * Width in pixels given to every column when updateFilters sizes the current table. With 3
	 * columns the table becomes 801 pixels wide.
	 */
	private int columnWidth = 267;
	/**
	 * Scroll panes holding each module table. changeFilterList stores the matching one in curPane
	 * so updateFilters can revalidate it after resizing.
	 */
	JScrollPane scrollDM1;
	JScrollPane scrollDM2;
	JScrollPane scrollKHK;
	JScrollPane scrollBKED;
	JScrollPane scrollBKVD;
	JScrollPane scrollCOPD;
	JScrollPane scrollAB;
	JScrollPane scrollHI;
	JScrollPane scrollDE;
	JScrollPane scrollCR;
	JScrollPane scrollRA;
	JScrollPane scrollOST;
	JScrollPane scrollOverallData;
	/**
	 * Current scroll pane and table, set together with curModel by changeFilterList. updateFilters
	 * only resizes when both are non-null.
	 */
	JScrollPane curPane = null;
	JTable curTable = null;
	/**
	 * Every DocStoreModulTable built in initGUI, in build order: the cross-module model first,
	 * then each module subtab, then BK ED and VD.
	 */
	private List<DocStoreModulTable> tableModels = new ArrayList<DocStoreModulTable>();
    /**
     * Task-pane group holding the filter checkboxes. It is created first in initGUI because each
     * table model receives it through setFilterPane. It stays hidden until a tab switch fills it.
     */
    JTaskPaneGroup filterPanel;
    /**
     * Shared by all three tabbed panes. It reads the title of the newly selected tab of whichever
     * pane fired and passes that title to changeFilterList.
     */
    ChangeListener changeListener;
	/**
	 * Default checkbox labels, used by filterBkTab and by the Module branch for DMI, DMII, KHK,
	 * COPD, AB and HI. The arrays below serve the cross-module tab, DE, CR, OST, RA and the BK ED
	 * and VD subtabs.
	 */
	private final String[] filters = {"Dokumentationsstatus", "Anamnese- und Befunddaten",
			"Relevante Ereignisse", "Medikamente", "Schulung", "Behandlungsplan"};
	private final String[] filtersGeneral = {"Dokumentationsstatus", "Administrative Daten",
			"Anamnese- und Befunddaten", "Behandlungsplan"};
	private final String[] filtersDe = {"Dokumentationsstatus", "Anamnese- und Befunddaten",
			"Nicht-medikamentöse und medikamentöse Behandlung", "Schulungen", "Behandlungsplan"};
	private final String[] filtersCR = {"Dokumentationsstatus", "Anamnese- und Befunddaten",
			"Relevante Ereignisse", "Medikamente", "Schulung", "Sonstige Behandlung", "Behandlungsplan"};
	private final String[] filtersOST = {"Dokumentationsstatus", "Anamnese- und Befunddaten",
			"Sonstige Befunde und nichtmedikamentöse Behandlung", "Medikamentöse Behandlung", "Schulungen", "Behandlungsplan"};
	private final String[] filtersRA = {"Dokumentationsstatus", "Anamnese- und Befunddaten",
			"Medikamentöse und sonstige Maßnahmen", "Schulung", "Behandlungsplan"};
	private final String[] filtersBKED = {"Dokumentationsstatus", "Anamnese- und Behandlungsstatus", "Aktueller Befundstatus",
			"Behandlung des Primärtumors / Kontralateralen Brustkrebses", "Befunde und Therapie eines lokoregionären Rezidivs",
			"Befunde und Therapie von Fernmetastasen", "Sonstige Befunde"};
	private final String[] filtersBKVD = {"Dokumentationsstatus", "Behandlungsstatus", "Aufgetretene Ereignisse", "Behandlung",
			"Sonstige Befunde"};
	private List<String> modulesWithDefaultFilters = Arrays.asList("DMI", "DMII", "KHK", "COPD", "AB");

	/**
	 * Order matters here. parent, model and docsViewModel must be set before initGUI, because the
	 * toolbar actions call the overridden getParent and getDocStateTable loads through
	 * docsViewModel. setCustomView runs last since it reads buttons that initGUI creates.
	 */
	public PatientDocsView(JFrame frame, Patient patient) {
		super(frame);
		// Built before initGUI, which registers it on the tabbed panes only at its very end.
		changeListener = changeEvent -> {
            JTabbedPane sourceTabbedPane = (JTabbedPane) changeEvent.getSource();
            int index = sourceTabbedPane.getSelectedIndex();
            changeFilterList(sourceTabbedPane.getTitleAt(index));
        };
		init = new ViewInitialization();
		init.setTaskPaneColors();
		this.patient = patient;
		controller = new PatientDocsController(this);
		model = new PatientDocsModel(patient);
		modules = ModuleMapping.map(model.getModules());
		// BK is left out of this flag because BK has its own outer tab rather than a subtab under
		// Module.
		hasModules = modules.contains(EDmpModule.DM1) || modules.contains(EDmpModule.DM2) || modules.contains(EDmpModule.KHK)
				|| modules.contains(EDmpModule.AB) || modules.contains(EDmpModule.COPD) || modules.contains(EDmpModule.HI)
				|| modules.contains(EDmpModule.DE) || modules.contains(EDmpModule.CR) || modules.contains(EDmpModule.RA)
				|| modules.contains(EDmpModule.OST);
		docsViewModel = new DocsViewModel();
		parent = frame;
		initGUI();
		init.registerEscapeKey(this);
		setCustomView();
	}

	/**
	 * Updates the filter list for the selected tab
	 *
	 * @param tabName Tab title
	 */
	private void changeFilterList(String tabName) {
		System.out.println("Filters changed");
		// First pass: for a module or BK subtab title, pick the table, model and scroll pane and
		// refill the checkboxes with the default labels. filterBkTab serves every default-label
		// module, not only BK.
		if(isBkEdTab(tabName)) {
			filterBkTab(tableBKED, scrollBKED);
		} else if(isBkVdTab(tabName)) {
			filterBkTab(tableBKVD, scrollBKVD);
		} else if (tabName.equals("DMI")) {
            filterBkTab(tableDM1, scrollDM1);
		} else if (tabName.equals("DMII")) {
            filterBkTab(tableDM2, scrollDM2);
		} else if (tabName.equals("KHK")) {
            filterBkTab(tableKHK, scrollKHK);
		} else if (tabName.equals("COPD")) {
            filterBkTab(tableCOPD, scrollCOPD);
		} else if (tabName.equals("AB")) {
			filterBkTab(tableAB, scrollAB);
		} else if (tabName.equals("HI")) {
			filterBkTab(tableHI, scrollHI);
		} else if (tabName.equals("DE")) {
			// DE, CR, RA and OST have their own label arrays, so they clear and refill the panel
			// inline instead of through filterBkTab. getComponents returns an array, so removing
			// children inside the loop does not disturb it.
			for (Component c : filterPanel.getContentPane().getComponents()) {
				filterPanel.getContentPane().remove(c);
				c = null;
			}
			if (tableDE != null) {
				curModel = (DocStoreModulTable) tableDE.getModel();
				curTable = tableDE;
				curPane = scrollDE;
				for (String name: filtersDe) {
					addFilters(name);
				}
			}
		} else if (tabName.equals("CR")) {
			for (Component c : filterPanel.getContentPane().getComponents()) {
				filterPanel.getContentPane().remove(c);
				c = null;
			}
			if (tableCR != null) {
				curModel = (DocStoreModulTable) tableCR.getModel();
				curTable = tableCR;
				curPane = scrollCR;
				for (String name: filtersCR) {
					addFilters(name);
				}
			}
		} else if (tabName.equals("RA")) {
			for (Component c : filterPanel.getContentPane().getComponents()) {
				filterPanel.getContentPane().remove(c);
				c = null;
			}
			if (tableRA != null) {
				curModel = (DocStoreModulTable) tableRA.getModel();
				curTable = tableRA;
				curPane = scrollRA;
				for (String name: filtersRA) {
					addFilters(name);
				}
			}
		} else if (tabName.equals("OST")) {
			for (Component c : filterPanel.getContentPane().getComponents()) {
				filterPanel.getContentPane().remove(c);
				c = null;
			}
			if (tableOST != null) {
				curModel = (DocStoreModulTable) tableOST.getModel();
				curTable = tableOST;
				curPane = scrollOST;
				for (String name: filtersOST) {
					addFilters(name);
				}
			}
		} else if (tabName.equals("Indikationsübergreifend")) {
			filterBkTab(tableOverall, scrollOverallData);
		}
		if (filterPanel == null) return;
		// Shown for every tab; only the statistics branch below hides it again.
		filterPanel.setVisible(true);
		// Selecting the outer "Module" tab uses the module subtab that is currently selected. Without
		// a selected subtab it picks the first module the patient has. The modules are checked in the
		// same order in which initGUI adds the module subtabs, so the filters match the first subtab.
		if(tabName.equals("Module")) {
			int selectedModule = tabDocPerModulView.getSelectedIndex();
			if (selectedModule >= 0) {
				changeFilterList(tabDocPerModulView.getTitleAt(selectedModule));
				return;
			}
			for (Component c : filterPanel.getContentPane().getComponents()) {
				filterPanel.getContentPane().remove(c);
				c = null;
			}
			if(modules.contains(EDmpModule.DM1)) {
				curModel = (DocStoreModulTable) tableDM1.getModel();
				curTable = tableDM1;
				curPane = scrollDM1;
				for (String name: filters) {
					addFilters(name);
				}
			} else if(modules.contains(EDmpModule.DM2)) {
				curModel = (DocStoreModulTable) tableDM2.getModel();
				curTable = tableDM2;
				curPane = scrollDM2;
				for (String name: filters) {
					addFilters(name);
				}
			} else if(modules.contains(EDmpModule.KHK)) {
				curModel = (DocStoreModulTable) tableKHK.getModel();
				curTable = tableKHK;
				curPane = scrollKHK;
				for (String name: filters) {
					addFilters(name);
				}
			} else if(modules.contains(EDmpModule.COPD)) {
				curModel = (DocStoreModulTable) tableCOPD.getModel();
				curTable = tableCOPD;
				curPane = scrollCOPD;
				for (String name: filters) {
					addFilters(name);
				}
			} else if(modules.contains(EDmpModule.AB)) {
				curModel = (DocStoreModulTable) tableAB.getModel();
				curTable = tableAB;
				curPane = scrollAB;
				for (String name: filters) {
					addFilters(name);
				}
			} else if (modules.contains(EDmpModule.HI)) {
				curModel = (DocStoreModulTable) tableHI.getModel();
				curTable = tableHI;
				curPane = scrollHI;
				for (String name: filters) {
					addFilters(name);
				}
			} else if (modules.contains(EDmpModule.DE)) {
				curModel = (DocStoreModulTable) tableDE.getModel();
				curTable = tableDE;
				curPane = scrollDE;
				for (String name: filtersDe) {
					addFilters(name);
				}
			} else if (modules.contains(EDmpModule.CR)) {
				curModel = (DocStoreModulTable) tableCR.getModel();
				curTable = tableCR;
				curPane = scrollCR;
				for (String name: filtersCR) {
					addFilters(name);
				}
			} else if (modules.contains(EDmpModule.RA)) {
				curModel = (DocStoreModulTable) tableRA.getModel();
				curTable = tableRA;
				curPane = scrollRA;
				for (String name: filtersRA) {
					addFilters(name);
				}
			} else if (modules.contains(EDmpModule.OST)) {
				curModel = (DocStoreModulTable) tableOST.getModel();
				curTable = tableOST;
				curPane = scrollOST;
				for (String name: filtersOST) {
					addFilters(name);
				}
			}
		} else if(isBkEdTab(tabName)) {
			for (Component c : filterPanel.getContentPane().getComponents()) {
				filterPanel.getContentPane().remove(c);
			}
			for(String name: filtersBKED) {
				addFilters(name);
			}
			lastBkType = "ED";
		} else if(isBkVdTab(tabName)) {
			for (Component c : filterPanel.getContentPane().getComponents()) {
				filterPanel.getContentPane().remove(c);
			}
			for(String name: filtersBKVD) {
				addFilters(name);
			}
			lastBkType = "VD";
		} else if(tabName.equals("Indikationsübergreifend")) {
			for (Component c : filterPanel.getContentPane().getComponents()) {
				filterPanel.getContentPane().remove(c);
			}
			for(String name: filtersGeneral) {
				addFilters(name);
			}
		} else if(tabName.equals("Dokumentationsstatistik")) {
			// The statistics tab has no filters, so the panel is emptied and hidden. curModel
			// keeps the last chosen module model, so the call below still reruns that model's
			// filtering.
			for (Component c : filterPanel.getContentPane().getComponents()) {
				filterPanel.getContentPane().remove(c);
				c = null;
			}
			filterPanel.setVisible(false);
		}
		System.out.println("curModel: " + curModel);
		// curModel stays null until one of the branches above has picked a table.
		if (curModel != null) {
			updateFilters();
		}
	}

	/**
	 * Clears the filter group. If the given table exists, it becomes current together with its
	 * model and scroll pane, and one checked box is added per default label. For a missing table
	 * the group stays empty and curModel, curTable and curPane keep their previous values.
	 */
	private void filterBkTab(JXTable tableBK, JScrollPane scrollBK){
		for (Component c : filterPanel.getContentPane().getComponents()) {
			filterPanel.getContentPane().remove(c);
		}
		if(tableBK !=null) {
			curModel = (DocStoreModulTable) tableBK.getModel();
			curTable = tableBK;
			curPane = scrollBK;
			for (String name : filters) {
				addFilters(name);
			}
		}
	}

	/**
	 * True for the ED subtab, and for the outer BK tab unless VD was the last BK subtab shown. An
	 * empty lastBkType counts as ED, the first BK subtab.
	 */
	private boolean isBkEdTab(String tabName){
		return tabName.equals("ED") || (tabName.equals("BK") && (lastBkType.isEmpty() || lastBkType.equals("ED")));
	}

	/**
	 * Counterpart of isBkEdTab. Because lastBkType is only ever empty, "ED" or "VD", exactly one
	 * of the two is true for the outer BK tab.
	 */
	private boolean isBkVdTab(String tabName){
		return (tabName.equals("BK") && lastBkType.equals("VD")) || (tabName.equals("VD"));
	}

	/**
	 * Adds one AWT Checkbox, checked so that a freshly filled panel starts with all sections on.
	 * Toggling any box reruns updateFilters for whatever model is current at that moment. The
	 * models were given this same panel through setFilterPane in initGUI.
	 */
	private void addFilters(String name) {
		Checkbox filter = new Checkbox(name);
		filter.setState(true);
		filter.addItemListener(e -> {if (curModel != null) updateFilters();});
		filterPanel.getContentPane().add(filter);
    }

	/**
	 * Update filters on set model
	 */
	void updateFilters() {
		// Precondition: curModel is not null, and every caller checks this. After the model
		// refilters, the table is sized by hand because auto-resize is off. Width is columns times
		// columnWidth and height is rows times 20, so 4 columns and 10 rows give 1068 by 200.
		// Revalidating the pane then updates its scroll bars.
		curModel.updateFilters();
		if(curTable != null && curPane != null) {
			curTable.setPreferredSize(new Dimension(curTable.getColumnCount() * columnWidth, curTable.getRowCount() * 20));
			curTable.getTableHeader().setPreferredSize(new Dimension(curTable.getColumnCount() * columnWidth, 20));
			curPane.revalidate();
		}
	}

	/**
	 * Initialisierung der Übersicht von einem Patienten
	 */
	private void initGUI() {
		// An exception anywhere below, for example a missing icon from getIcon, ends building and
		// shows an error dialog. Fields not yet reached stay null, and the tab listeners at the
		// end are never attached.
		try {
			filterPanel = new JTaskPaneGroup();

			// Separate from the toolbar actions. The task-pane actions and double-clicks on the
			// statistics table use this instance.
			navigation = new PatientDocsNavigation(init, getParent(), patient, this);
			reader = init.getShortcutreader();
			BorderLayout thisLayout = new BorderLayout();
			getContentPane().setLayout(thisLayout);
			// The size fitted here is replaced by setSize(1202, 822) at the end of this method.
			ScreenResolutionCheck.fitToScreenResolution(1024, 730, this, true);
			setResizable(false);
			// Reloads the statistics table each time the dialog becomes active, so changes made
			// while another window had focus show up on return.
			addWindowListener(new WindowAdapter() {
				@Override
				public void windowActivated(WindowEvent e) {
					updateTable();
					super.windowActivated(e);
				}
			});
			{
				tlbMenu = new JToolBar();
				getContentPane().add(tlbMenu, BorderLayout.NORTH);
				tlbMenu.setFloatable(false);
				tlbMenu.setPreferredSize(new java.awt.Dimension(0, 35));
				{
					// Each toolbar button gets its own PatientDocsNavigation action carrying a
					// tooltip, an icon and an ALT key combination. setMnemonic repeats the key on
					// the button itself.
					btnPatData = new JButton();
					tlbMenu.add(btnPatData);
					btnPatData.setName("1000");
					navigator = new PatientDocsNavigation(
							"",
							setToolTip(reader.getValue("PATIENTDATA"),
									"ALT+P"), getIcon(PATIENT_DATA), KeyEvent.VK_P,
							InputEvent.ALT_DOWN_MASK, getParent(), getPatient(), this);
					btnPatData.setAction(navigator);
					btnPatData.setMnemonic(KeyEvent.VK_P);
				}
				tlbMenu.addSeparator();
				{
					btnRegisterOfDoc = new JButton();
					tlbMenu.add(btnRegisterOfDoc);
					btnRegisterOfDoc.setName("1001");
					navigator = new PatientDocsNavigation("", setToolTip(
							reader.getValue("PATIENT_REGISTRATION"), "ALT+E"),
							getIcon(PATIENT_DMP_REGISTRATION), KeyEvent.VK_E, InputEvent.ALT_DOWN_MASK,
							getParent(), getPatient(), this);
					btnRegisterOfDoc.setAction(navigator);
					btnRegisterOfDoc.setMnemonic(KeyEvent.VK_E);
				}
				{
					btnRegisterForwardDoc = new JButton();
					tlbMenu.add(btnRegisterForwardDoc);
					btnRegisterForwardDoc.setName("1001");
					navigator = new PatientDocsNavigation(
							"", setToolTip(
							reader.getValue("CREATE_DOCUMENT"), "ALT+V"),
							getIcon(NEW_DOCUMENTATION), KeyEvent.VK_V, InputEvent.ALT_DOWN_MASK,
							getParent(), getPatient(), this);
					btnRegisterForwardDoc.setAction(navigator);
					btnRegisterForwardDoc.setMnemonic(KeyEvent.VK_V);
				}

				{
					btnEditDoc = new JButton();
					tlbMenu.add(btnEditDoc);
					btnEditDoc.setName("1006");

					// Edit and print are the only actions given the statistics table. This call to
					// getDocStateTable is its first use, so the table is built here.
					navigator = new PatientDocsNavigation("",
							setToolTip(init.getLabelreader()
									.getValue("EDIT_DOCUMENT"), "ALT+B"),
							getIcon(EDIT_DOCUMENTATION), KeyEvent.VK_B, InputEvent.ALT_DOWN_MASK, getParent(),
							getPatient(), getDocStateTable(), this);
					btnEditDoc.setAction(navigator);
					btnEditDoc.setMnemonic(KeyEvent.VK_B);

				}

				{
					btnDeleteDoc = new JButton();
					tlbMenu.add(btnDeleteDoc);
					btnDeleteDoc.setName("1003");
					navigator = new PatientDocsNavigation("", setToolTip(
							reader.getValue("DELETE_DOCUMENTATION"), "ALT+L"),
							getIcon(DELETE_DOCUMENTATION), KeyEvent.VK_L, InputEvent.ALT_DOWN_MASK,
							getParent(), getPatient(), this);
					btnDeleteDoc.setAction(navigator);
					btnDeleteDoc.setMnemonic(KeyEvent.VK_L);

				}

				{
					btnPrint = new JButton();
					tlbMenu.add(btnPrint);
					btnPrint.setName("1005");
					navigator = new PatientDocsNavigation(
							"", setToolTip(
							reader.getValue("PRINT"), "ALT+D"),
							getIcon(PRINT), KeyEvent.VK_D, InputEvent.ALT_DOWN_MASK,
							getParent(), getPatient(), getDocStateTable(), this);
					btnPrint.setAction(navigator);
					btnPrint.setMnemonic(KeyEvent.VK_D);
					// updateTabDocOverviewButtons enables it only while the statistics tab is
					// selected.
					btnPrint.setEnabled(false);

				}
				tlbMenu.addSeparator();

				{
					btnSend = new JButton();
					tlbMenu.add(btnSend);
					btnSend.setName("1004");
					navigator = new PatientDocsNavigation("", setToolTip(
							reader.getValue("SEND_ASSIST"), "ALT+S"),
							getIcon(SEND), KeyEvent.VK_S, InputEvent.ALT_DOWN_MASK, getParent(),
							getPatient(), this);
					btnSend.setAction(navigator);
					btnSend.setMnemonic(KeyEvent.VK_S);
					// Without licence data the send button stays disabled; nothing in this view
					// enables it again.
					if (model.getLicenceData() == null) {
						btnSend.setEnabled(false);
					}
				}
				tlbMenu.addSeparator();
				{
					btnHelp = new JButton();
					tlbMenu.add(btnHelp);
					btnHelp.setName("1007");
					navigator = new PatientDocsNavigation("", setToolTip(
							reader.getValue("HELP"), "ALT+H"), getIcon(HELP),
							KeyEvent.VK_H, InputEvent.ALT_DOWN_MASK, getParent(), getPatient(), this);
					btnHelp.setAction(navigator);
					btnHelp.setMnemonic(KeyEvent.VK_H);
					Help.getInstance().enableHelp(btnHelp, "PATIENT_DOC_VIEW");
				}
			}
		    pnlTopPanel = new JPanel();
			GroupLayout pnlTopPanelLayout = new GroupLayout(pnlTopPanel);
			pnlTopPanel.setLayout(pnlTopPanelLayout);
			pnlTopPanel.setName("pnlTopPanel");
			// Raw module flags. A non-zero entry at getModuleNumber() - 1 means the patient has
			// that module, so a module numbered 3 is read at index 2. A null array builds no
			// module panels.
			int[] module = model.getModules();

			getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
			{
				pnlSplit = new JSplitPane();
				pnlTopPanel.add(pnlSplit);
				{
					taskPane = new JTaskPane();
					taskPane.setName("taskPane");
					taskPane.setPreferredSize(new java.awt.Dimension(292, 775));
				}

			}
			{
				tabDocOverview = new JTabbedPane();
				{
					pnlOverData = new JPanel();
					BoxLayout pnlOverDataLayout = new BoxLayout(pnlOverData, javax.swing.BoxLayout.X_AXIS);
					{
						pnlDocState = new JPanel();
						pnlDocState.setBackground(init.getColors()[7]);
						pnlDocState.setPreferredSize(new Dimension(883, 766));

						pnlDocState.setLayout(new BorderLayout());
						pnlOverData.setPreferredSize(new Dimension(883, 766));
						// The statistics tab is added before any other outer tab, so it is index 0
						// of tabDocOverview.
						tabDocOverview.addTab(init.getLabelreader().getValue(
								"DOCS_STATISTIC"), null, pnlDocState, null);
						jScrollPane3 = new JScrollPane();
						pnlDocState.add(jScrollPane3, BorderLayout.CENTER);
						jScrollPane3.setViewportView(getDocStateTable());

					}
					// The cross-module tab appears when the patient has any module, BK included.
					// Its table below is built in every case.
					if(hasModules || modules.contains(EDmpModule.BK)) {
						tabDocOverview.addTab("Indikationsübergreifend", null, pnlOverData, null);
					}
						{
							pnlOverData.setLayout(pnlOverDataLayout);
							pnlOverData.setPreferredSize(new java.awt.Dimension(883, 766));
							pnlOverData.setBackground(getInit().getColors()[2]);
							scrollOverallData = new JScrollPane();
							pnlOverData.add(scrollOverallData);
							scrollOverallData.setBounds(55, 0, 828, 766);
							DocStoreModulTable tabelModel = new DocStoreModulTable(model.getHistory().getDocumentationList(), EDmpModule.GENERAL);
							tabelModel.setFilterPane(filterPanel);
							tableModels.add(tabelModel);
							tableOverall = new JXTable(tabelModel);
							scrollOverallData.setViewportView(tableOverall);
							tableOverall.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
							// A row sorter whose columns all report unsortable keeps header clicks
							// from reordering rows. Every module table uses the same pattern.
							tableOverall.setRowSorter(new TableRowSorter<TableModel>(tableOverall.getModel()) {
								public boolean isSortable(int column) {
									return false;
								}
							});
							// FixedColumnTable gets 1 and the scroll pane. Its fixed table uses
							// row height 20, the same 20 per row that updateFilters uses for the
							// main table height.
							FixedColumnTable fct = new FixedColumnTable(1,scrollOverallData);
							fct.getFixedTable().setRowHeight(20);
							DocsViewController.configureCommonTableProperties(tableOverall);
						}
				}
				pnlSplit.add(tabDocOverview, "right"); //$NON-NLS-1$
				pnlMultiDocView = new JPanel();
				if (hasModules)
					tabDocOverview.addTab("Module", null, pnlMultiDocView, null);
				GroupLayout pnlMultiDocViewLayout = new GroupLayout(pnlMultiDocView);
				pnlMultiDocView.setLayout(pnlMultiDocViewLayout);
				// Each module block below follows the same steps: a panel, a scroll pane and a
				// DocStoreModulTable over the full documentation list for that module. Then comes
				// a JXTable with auto-resize off, an unsortable row sorter and a FixedColumnTable.
				// Each block runs only when that module's raw flag is set.
				tabDocPerModulView = new JTabbedPane();
				if (module != null && module[(EDmpModule.DM1).getModuleNumber() - 1] != 0) {
					pnlDMI = new JPanel();
					pnlDMI.setPreferredSize(new Dimension(883, 766));
					pnlDMI.setBackground(getInit().getColors()[2]);
					BoxLayout boxLayoutDm1 = new BoxLayout(pnlDMI, javax.swing.BoxLayout.X_AXIS);
					pnlDMI.setLayout(boxLayoutDm1);
					tabDocPerModulView.addTab("DMI",null, pnlDMI, null);
					scrollDM1 = new JScrollPane();
					pnlDMI.add(scrollDM1);
					scrollDM1.setBounds(55, 0, 828, 766);
					DocStoreModulTable tableModel = new DocStoreModulTable(model.getHistory().getDocumentationList(), EDmpModule.DM1);
					tableModel.setFilterPane(filterPanel);
					tableDM1 = new JXTable(tableModel);
					scrollDM1.setViewportView(tableDM1);
					tableModels.add(tableModel);
					tableDM1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
					tableDM1.setRowSorter(new TableRowSorter<TableModel>(tableDM1.getModel()) {
						public boolean isSortable(int column) {
							return false;
						}
					});
					FixedColumnTable fct = new FixedColumnTable(1,scrollDM1);
					fct.getFixedTable().setRowHeight(20);
				}
				if (module != null && module[(EDmpModule.DM2).getModuleNumber() - 1] != 0) {
					pnlDMII = new javax.swing.JPanel();
					pnlDMII.setPreferredSize(new Dimension(883, 766));
					pnlDMII.setBackground(getInit().getColors()[2]);
					BoxLayout boxLayoutDm2 = new BoxLayout(pnlDMII, javax.swing.BoxLayout.X_AXIS);
					pnlDMII.setLayout(boxLayoutDm2);
					tabDocPerModulView.addTab("DMII", null, pnlDMII, null);
					scrollDM2 = new JScrollPane();
					pnlDMII.add(scrollDM2);
					scrollDM2.setBounds(55, 0, 828, 766);
					DocStoreModulTable tabelModel = new DocStoreModulTable(model.getHistory().getDocumentationList(), EDmpModule.DM2);
					tabelModel.setFilterPane(filterPanel);
					tableDM2 = new JXTable(tabelModel);
					scrollDM2.setViewportView(tableDM2);
					tableModels.add(tabelModel);
					tableDM2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
					tableDM2.setRowSorter(new TableRowSorter<TableModel>(tableDM2.getModel()) {
						public boolean isSortable(int column) {
							return false;
						}
					});
					FixedColumnTable fct = new FixedColumnTable(1,scrollDM2);
					fct.getFixedTable().setRowHeight(20);
				}
				if (module != null && module[(EDmpModule.KHK).getModuleNumber() - 1] != 0) {
					pnlHeartDisease = new javax.swing.JPanel();
					pnlHeartDisease.setPreferredSize(new Dimension(883, 766));
					pnlHeartDisease.setBackground(getInit().getColors()[2]);
					BoxLayout boxLayout = new BoxLayout(pnlHeartDisease, javax.swing.BoxLayout.X_AXIS);
					pnlHeartDisease.setLayout(boxLayout);
					tabDocPerModulView.addTab("KHK", null, pnlHeartDisease, null);
					scrollKHK = new JScrollPane();
					pnlHeartDisease.add(scrollKHK);
					scrollKHK.setBounds(55, 0, 828, 766);
					DocStoreModulTable tabelModel = new DocStoreModulTable(model.getHistory().getDocumentationList(), EDmpModule.KHK);
					tabelModel.setFilterPane(filterPanel);
					tableKHK = new JXTable(tabelModel);
					scrollKHK.setViewportView(tableKHK);
					tableModels.add(tabelModel);
					tableKHK.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
					tableKHK.setRowSorter(new TableRowSorter<TableModel>(tableKHK.getModel()) {
						public boolean isSortable(int column) {
							return false;
						}
					});
					FixedColumnTable fct = new FixedColumnTable(1,scrollKHK);
					fct.getFixedTable().setRowHeight(20);
				}
				if (module != null && module[(EDmpModule.COPD).getModuleNumber() - 1] != 0) {
					pnlPulmonaryDisease = new javax.swing.JPanel();
					pnlPulmonaryDisease.setPreferredSize(new Dimension(883, 766));
					pnlPulmonaryDisease.setBackground(getInit().getColors()[2]);
					BoxLayout boxLayout = new BoxLayout(pnlPulmonaryDisease, javax.swing.BoxLayout.X_AXIS);
					pnlPulmonaryDisease.setLayout(boxLayout);
					tabDocPerModulView.addTab("COPD", null, pnlPulmonaryDisease, null);
					scrollCOPD = new JScrollPane();
					pnlPulmonaryDisease.add(scrollCOPD);
					scrollCOPD.setBounds(55, 0, 828, 766);
					DocStoreModulTable tabelModel = new DocStoreModulTable(model.getHistory().getDocumentationList(), EDmpModule.COPD);
					tabelModel.setFilterPane(filterPanel);
					tableCOPD = new JXTable(tabelModel);
					scrollCOPD.setViewportView(tableCOPD);
					tableModels.add(tabelModel);
					tableCOPD.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
					tableCOPD.setRowSorter(new TableRowSorter<TableModel>(tableCOPD.getModel()) {
						public boolean isSortable(int column) {
							return false;
						}
					});
					FixedColumnTable fct = new FixedColumnTable(1,scrollCOPD);
					fct.getFixedTable().setRowHeight(20);
				}
				if (module != null && module[(EDmpModule.AB).getModuleNumber() - 1] != 0) {
					pnlAsthma = new javax.swing.JPanel();
					pnlAsthma.setPreferredSize(new Dimension(883, 766));
					pnlAsthma.setBackground(getInit().getColors()[2]);
					BoxLayout boxLayout = new BoxLayout(pnlAsthma, javax.swing.BoxLayout.X_AXIS);
					pnlAsthma.setLayout(boxLayout);
					tabDocPerModulView.addTab("AB", null, getPnlAsthma(), null);
					scrollAB = new JScrollPane();
					pnlAsthma.add(scrollAB);
					scrollAB.setBounds(55, 0, 828, 766);
					DocStoreModulTable tabelModel = new DocStoreModulTable(model.getHistory().getDocumentationList(), EDmpModule.AB);
					tabelModel.setFilterPane(filterPanel);
					tableAB = new JXTable(tabelModel);
					scrollAB.setViewportView(tableAB);
					tableModels.add(tabelModel);
					tableAB.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
					tableAB.setRowSorter(new TableRowSorter<TableModel>(tableAB.getModel()) {
						public boolean isSortable(int column) {
							return false;
						}
					});
					FixedColumnTable fct = new FixedColumnTable(1,scrollAB);
					fct.getFixedTable().setRowHeight(20);
				}
				if (module != null && module[(EDmpModule.HI).getModuleNumber() - 1] != 0) {
					pnlHeartFailure = new javax.swing.JPanel();
					pnlHeartFailure.setPreferredSize(new Dimension(883, 766));
					pnlHeartFailure.setBackground(getInit().getColors()[2]);
					BoxLayout boxLayout = new BoxLayout(pnlHeartFailure, javax.swing.BoxLayout.X_AXIS);
					pnlHeartFailure.setLayout(boxLayout);
					tabDocPerModulView.addTab("HI", null, getPnlHeartFailure(), null);
					scrollHI = new JScrollPane();
					pnlHeartFailure.add(scrollHI);
					scrollHI.setBounds(55, 0, 828, 766);
					DocStoreModulTable tabelModel = new DocStoreModulTable(model.getHistory().getDocumentationList(), EDmpModule.HI);
					tabelModel.setFilterPane(filterPanel);
					tableHI = new JXTable(tabelModel);
					scrollHI.setViewportView(tableHI);
					tableModels.add(tabelModel);
					tableHI.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
					tableHI.setRowSorter(new TableRowSorter<TableModel>(tableHI.getModel()) {
						public boolean isSortable(int column) {
							return false;
						}
					});
					FixedColumnTable fct = new FixedColumnTable(1,scrollHI);
					fct.getFixedTable().setRowHeight(20);
				}
				if (module != null && module[(EDmpModule.DE).getModuleNumber() - 1] != 0) {
					pnlDepression = new javax.swing.JPanel();
					pnlDepression.setPreferredSize(new Dimension(883, 766));
					pnlDepression.setBackground(getInit().getColors()[2]);
					BoxLayout boxLayout = new BoxLayout(pnlDepression, javax.swing.BoxLayout.X_AXIS);
					pnlDepression.setLayout(boxLayout);
					tabDocPerModulView.addTab("DE", null, getPnlDepression(), null);
					scrollDE = new JScrollPane();
					pnlDepression.add(scrollDE);
					scrollDE.setBounds(55, 0, 828, 766);
					DocStoreModulTable tabelModel = new DocStoreModulTable(model.getHistory().getDocumentationList(), EDmpModule.DE);
					tabelModel.setFilterPane(filterPanel);
					tableDE = new JXTable(tabelModel);
					scrollDE.setViewportView(tableDE);
					tableModels.add(tabelModel);
					tableDE.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
					tableDE.setRowSorter(new TableRowSorter<TableModel>(tableDE.getModel()) {
						public boolean isSortable(int column) {
							return false;
						}
					});
					FixedColumnTable fct = new FixedColumnTable(1,scrollDE);
					fct.getFixedTable().setRowHeight(20);
				}
				if (module != null && module[(EDmpModule.CR).getModuleNumber() - 1] != 0) {
					pnlBackpain = new javax.swing.JPanel();
					pnlBackpain.setPreferredSize(new Dimension(883, 766));
					pnlBackpain.setBackground(getInit().getColors()[2]);
					BoxLayout boxLayout = new BoxLayout(pnlBackpain, javax.swing.BoxLayout.X_AXIS);
					pnlBackpain.setLayout(boxLayout);
					tabDocPerModulView.addTab("CR", null, getPnlBackpain(), null);
					scrollCR = new JScrollPane();
					pnlBackpain.add(scrollCR);
					scrollCR.setBounds(55, 0, 828, 766);
					DocStoreModulTable tabelModel = new DocStoreModulTable(model.getHistory().getDocumentationList(), EDmpModule.CR);
					tabelModel.setFilterPane(filterPanel);
					tableCR = new JXTable(tabelModel);
					scrollCR.setViewportView(tableCR);
					tableModels.add(tabelModel);
					tableCR.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
					tableCR.setRowSorter(new TableRowSorter<TableModel>(tableCR.getModel()) {
						public boolean isSortable(int column) {
							return false;
						}
					});
					FixedColumnTable fct = new FixedColumnTable(1,scrollCR);
					fct.getFixedTable().setRowHeight(20);
				}
				if (module != null && module[(EDmpModule.RA).getModuleNumber() - 1] != 0) {
					pnlRheuma = new javax.swing.JPanel();
					pnlRheuma.setPreferredSize(new Dimension(883, 766));
					pnlRheuma.setBackground(getInit().getColors()[2]);
					BoxLayout boxLayout = new BoxLayout(pnlRheuma, javax.swing.BoxLayout.X_AXIS);
					pnlRheuma.setLayout(boxLayout);
					tabDocPerModulView.addTab("RA", null, getPnlRheuma(), null);
					scrollRA = new JScrollPane();
					pnlRheuma.add(scrollRA);
					scrollRA.setBounds(55, 0, 828, 766);
					DocStoreModulTable tabelModel = new DocStoreModulTable(model.getHistory().getDocumentationList(), EDmpModule.RA);
					tabelModel.setFilterPane(filterPanel);
					tableRA = new JXTable(tabelModel);
					scrollRA.setViewportView(tableRA);
					tableModels.add(tabelModel);
					tableRA.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
					tableRA.setRowSorter(new TableRowSorter<TableModel>(tableRA.getModel()) {
						public boolean isSortable(int column) {
							return false;
						}
					});
					FixedColumnTable fct = new FixedColumnTable(1,scrollRA);
					fct.getFixedTable().setRowHeight(20);
				}
				if (module != null && module[(EDmpModule.OST).getModuleNumber() - 1] != 0) {
					pnlOsteoporosis = new javax.swing.JPanel();
					pnlOsteoporosis.setPreferredSize(new Dimension(883, 766));
					pnlOsteoporosis.setBackground(getInit().getColors()[2]);
					BoxLayout boxLayout = new BoxLayout(pnlOsteoporosis, javax.swing.BoxLayout.X_AXIS);
					pnlOsteoporosis.setLayout(boxLayout);
					tabDocPerModulView.addTab("OST", null, getPnlOsteoporosis(), null);
					scrollOST = new JScrollPane();
					pnlOsteoporosis.add(scrollOST);
					scrollOST.setBounds(55, 0, 828, 766);
					DocStoreModulTable tabelModel = new DocStoreModulTable(model.getHistory().getDocumentationList(), EDmpModule.OST);
					tabelModel.setFilterPane(filterPanel);
					tableOST = new JXTable(tabelModel);
					scrollOST.setViewportView(tableOST);
					tableModels.add(tabelModel);
					tableOST.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
					tableOST.setRowSorter(new TableRowSorter<TableModel>(tableOST.getModel()) {
						public boolean isSortable(int column) {
							return false;
						}
					});
					FixedColumnTable fct = new FixedColumnTable(1,scrollOST);
					fct.getFixedTable().setRowHeight(20);
				}
				{
					pnlMultiDocViewLayout.setHorizontalGroup(pnlMultiDocViewLayout
							.createSequentialGroup()
							.add(tabDocPerModulView, 0, 883, Short.MAX_VALUE));
					pnlMultiDocViewLayout
							.setVerticalGroup(pnlMultiDocViewLayout
									.createSequentialGroup()
									.add(tabDocPerModulView, 0, 761, Short.MAX_VALUE));
				}
				// The outer BK tab depends on the mapped modules, while its ED and VD subtabs
				// depend on the raw array entry for BK.
				bkTabbedPane = new JTabbedPane();
				if(modules.contains(EDmpModule.BK))
					tabDocOverview.addTab("BK", null, bkTabbedPane, null);
				if (module != null && module[(EDmpModule.BK).getModuleNumber() - 1] != 0) {
					pnlBreastCancerEd = new javax.swing.JPanel();
					pnlBreastCancerEd.setPreferredSize(new Dimension(883, 766));
					pnlBreastCancerEd.setBackground(getInit().getColors()[2]);
					BoxLayout boxLayout = new BoxLayout(pnlBreastCancerEd, javax.swing.BoxLayout.X_AXIS);
					pnlBreastCancerEd.setLayout(boxLayout);
					bkTabbedPane.addTab("ED", null, pnlBreastCancerEd, null);
					scrollBKED = new JScrollPane();
					pnlBreastCancerEd.add(scrollBKED);
					scrollBKED.setBounds(55, 0, 828, 766);
					// The ED table holds only documentations that contain module type ED. A
					// documentation containing both ED and VD appears in both subtables.
					ArrayList<DtoDocumentation> documentations = model.getHistory().getDocumentationList();
					ArrayList<DtoDocumentation> edDocumentations = new ArrayList<>();
					for(DtoDocumentation documentation: documentations) {
						if(documentation.containsModulType(EDmpModuleTypeShort.ED)) {
							edDocumentations.add(documentation);
						}
					}
					DocStoreModulTable tableModel = new DocStoreModulTable(edDocumentations, EDmpModule.BK);
					tableModel.setFilterPane(filterPanel);
					tableBKED = new JXTable(tableModel);
					scrollBKED.setViewportView(tableBKED);
					tableModels.add(tableModel);
					tableBKED.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
					tableBKED.setRowSorter(new TableRowSorter<TableModel>(tableBKED.getModel()) {
						public boolean isSortable(int column) {
							return false;
						}
					});
					FixedColumnTable fct = new FixedColumnTable(1,scrollBKED);
					fct.getFixedTable().setRowHeight(20);
				}
				if (module != null && module[(EDmpModule.BK).getModuleNumber() - 1] != 0) {
					pnlBreastCancerVd = new javax.swing.JPanel();
					pnlBreastCancerVd.setPreferredSize(new Dimension(883, 766));
					pnlBreastCancerVd.setBackground(getInit().getColors()[2]);
					BoxLayout boxLayoutVD = new BoxLayout(pnlBreastCancerVd, javax.swing.BoxLayout.X_AXIS);
					pnlBreastCancerVd.setLayout(boxLayoutVD);
					bkTabbedPane.addTab("VD", null, pnlBreastCancerVd, null);
					scrollBKVD = new JScrollPane();
					pnlBreastCancerVd.add(scrollBKVD);
					scrollBKVD.setBounds(55, 0, 828, 766);
					ArrayList<DtoDocumentation> documentations = model.getHistory().getDocumentationList();
					ArrayList<DtoDocumentation> vdDocumentations = new ArrayList<>();
					for (DtoDocumentation documentation : documentations) {
						if (documentation.containsModulType(EDmpModuleTypeShort.VD)) {
							vdDocumentations.add(documentation);
						}
					}
					DocStoreModulTable tableModel = new DocStoreModulTable(vdDocumentations, EDmpModule.BK);
					tableModel.setFilterPane(filterPanel);
					tableBKVD = new JXTable(tableModel);
					scrollBKVD.setViewportView(tableBKVD);
					tableModels.add(tableModel);
					tableBKVD.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
					tableBKVD.setRowSorter(new TableRowSorter<TableModel>(tableBKVD.getModel()) {
						public boolean isSortable(int column) {
							return false;
						}
					});
					FixedColumnTable fctVD = new FixedColumnTable(1, scrollBKVD);
					fctVD.getFixedTable().setRowHeight(20);
				}
				{
					pnlGraphik = new javax.swing.JPanel();
					if(hasModules || modules.contains(EDmpModule.BK)) {
						pnlGraphik.setBackground(init.getColors()[2]);
					}
					FlowLayout jPanel1Layout = new FlowLayout();
					pnlGraphik.setOpaque(true);
					pnlGraphik.setLayout(jPanel1Layout);
					int chrWidth = 260;
					int chrHeight = 253;
				{
					// One LineChart3D per entry returned by model.getAllCharts, each 260 by 253
					// pixels and coloured from the view palette, added to pnlGraphik in the
					// returned order.
					ArrayList<LineChart3D> chars = model.getAllCharts(new Dimension(chrWidth, chrHeight),
							getInit().getColors(), modules);

					for (LineChart3D lineChart3D : chars) {
						pnlGraphik.add(lineChart3D);
					}
				}
				}
				{
					jScrollPane1 = new javax.swing.JScrollPane();
					pnlSplit.add(tabDocOverview, "right");

					// Registered only after every outer tab is added, so those insertions do not
					// reach it. This listener handles button states; the shared changeListener
					// added later handles filters.
					tabDocOverview.addChangeListener(this::tabDocOverviewStateChanged);

					pnlSplit.add(jScrollPane1, "left");
					pnlSplit.setDividerLocation(300);
					jScrollPane1.setPreferredSize(new java.awt.Dimension(248,
							790));
					jScrollPane1.setViewportView(taskPane);

					tskPatientGroup = new JTaskPaneGroup();
					filterPanel.setTitle("Filter");
					taskPane.add(filterPanel);
					// Hidden until the first tab switch runs changeFilterList.
					filterPanel.setVisible(false);

					tskRecallGroup = new JTaskPaneGroup();
						taskPane.add(tskRecallGroup);
						tskRecallGroup.setTitle("Recall Termine");
						// getRecallScrollPane is what creates txtRecall, so it must run before
						// txtRecall is used on the next line.
						tskRecallGroup.getContentPane().add(getRecallScrollPane());
						txtRecall.setText(model.getRecallData());
						txtRecall.setBackground(getInit().getColors()[7]);
						txtRecall.setSelectionColor(getInit().getColors()[7]);


				}
			}
			{
				pnlTopPanelLayout
						.setHorizontalGroup(pnlTopPanelLayout
								.createSequentialGroup()
								.add(pnlSplit, 0, 1194, Short.MAX_VALUE));
			}
			{
				pnlTopPanelLayout
						.setVerticalGroup(pnlTopPanelLayout
								.createSequentialGroup()
								.add(pnlSplit, 0, 788, Short.MAX_VALUE));
			}
			// With the listener on all three panes, switching an outer tab, a module subtab or a
			// BK subtab each rebuilds the filters. A subtab switch passes the subtab title, for
			// example "KHK".
			tabDocOverview.addChangeListener(changeListener);
			tabDocPerModulView.addChangeListener(changeListener);
			bkTabbedPane.addChangeListener(changeListener);
			setSize(1202, 822);
			// Injects this class's resources from the application resource map into the content
			// pane's components, matched by the component names set above.
			Application.getInstance().getContext().getResourceMap(getClass()).
					injectComponents(PatientDocsView.this.getContentPane());
		} catch (Exception e) {
			new OptionPane(ClientException.ExceptionNotification(e), "Fehler",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Ansicht laden für Übersicht: Dokumentationsstatus
	 * Information über Dokumentationen von einem Patienten.
	 */
	private CustomJXTable getDocStateTable() {
		// Built once and then reused, so every caller, including the toolbar actions and
		// updateTable, gets the same instance. Data is loaded for the patient number through
		// docsViewModel.
		if (tblDocStatistic == null) {
			tblDocStatistic = new CustomJXTable();
			DocsViewController.configureCommonTableProperties(tblDocStatistic);

			TableModel tblmodel = docsViewModel.loadDocumentationData(getPatient().getPatnumber());
			tblDocStatistic.setModel(tblmodel);
			tblDocStatistic.setShowHorizontalLines(false);
			tblDocStatistic.setShowVerticalLines(false);
			tblDocStatistic.setRowHeight(22);
			// Alternating stripes use palette entries 2 and 7, with entry 7 also serving as the
			// background.
			tblDocStatistic.setHighlighters(new Highlighter[]{
					HighlighterFactory.createAlternateStriping(
							init.getColors()[2],
							init.getColors()[7])});
			tblDocStatistic.setBackground(init.getColors()[7]);

			// Unlike the module tables, this one keeps a normal sorter so the user can sort by
			// column. updateTable restores its sort keys after each reload.
			RowSorter<TableModel> sorter = new TableRowSorter<>(tblmodel);
			tblDocStatistic.setRowSorter(sorter);

			tblDocStatistic.packAll();
			tblDocStatistic.setEditable(false);
			tblDocStatistic.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			// Listens on mouse release and hands single and double clicks alike to
			// tblDocStatisticMouseClicked.
			tblDocStatistic.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseReleased(MouseEvent evt) {
					tblDocStatisticMouseClicked(evt);
				}
			});
		}
		return tblDocStatistic;
	}

	/**
	 * Setzt die Style für eine Tabelle.
	 */
	private void setTableStyle(JXTreeTable table) {


		table.setHighlighters(new Highlighter[]{
				HighlighterFactory.createAlternateStriping(
						init.getColors()[2],
						init.getColors()[7])});
		table.setShowGrid(false);
		table.setShowsRootHandles(true);
		table.setTreeCellRenderer(new TreeTableCellRenderer());
		table.setColumnControlVisible(true);
		table.setEditable(false);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setBackground(getInit().getColors()[2]);
		// Caps every column at 400 pixels first; column 0 is then given a range of 300 to 500.
		// Reversing the two steps would cap column 0 at 400.
		for (TableColumn colum : table.getColumns()) {
			colum.setMaxWidth(400);

		}
		table.getColumn(0).setWidth(300);
		table.getColumn(0).setMinWidth(300);
		table.getColumn(0).setMaxWidth(500);
		table.expandAll();
		table.packAll();
		table.setHorizontalScrollEnabled(true);
	}

	public JTabbedPane getTabDocOverview() {
		return tabDocOverview;
	}

	public JTabbedPane getTabDocPerModulView() {
		return tabDocPerModulView;
	}

	/**
	 * Button - Beschriftung und Tooltip
	 */
	private String setToolTip(String action, String key) {
		// Example: action "Print" and key "ALT+D" give "Print (ALT+D)".
		return action + " (" + key + ")";
	}

	/**
	 * setzt Icons für die bestimmten Buttons
	 */
	private ImageIcon getIcon(String icon) {
		// requireNonNull turns a missing resource into a NullPointerException, which the catch in
		// initGUI reports as an error dialog.
		return new ImageIcon(Objects.requireNonNull(getClass().getClassLoader().getResource(
				init.getIconPath() + icon)));
	}

	/**
	 * Hinzufügen von Untermenu "Patienten einschreiben"
	 */
	void addRegisterOfDocAction(JTaskPaneGroup group) {
		// Adds a task-pane entry that starts registration through the shared navigation instance.
		AbstractAction registerOfDoc = new AbstractAction(
				"Patient einschreiben") {

			private static final long serialVersionUID = 7832536473823748598L;

			public void actionPerformed(ActionEvent e) {
				navigation.Registration();

			}

		};
		group.add(registerOfDoc);
	}

	/**
	 * Hinzufügen von Untermenu "Patientenstammdaten"
	 */
	void addPatientDataAction(JTaskPaneGroup group) {
		// Adds a task-pane entry that shows the patient master data through the shared navigation
		// instance.
		AbstractAction registerOfDoc = new AbstractAction("Patientenstammdaten") {

			private static final long serialVersionUID = -5181414086499512559L;

			public void actionPerformed(ActionEvent e) {
				navigation.PatientDataShow();

			}

		};
		group.add(registerOfDoc);
	}

	/**
	 * Wenn eine Dokumentation selektiert wird, wird sie hier ausgewählt
	 * und als Param weitergeleitet
	 */
	private void tblDocStatisticMouseClicked(MouseEvent evt) {
		// Every release notifies the controller, but only a double-click on an existing row opens
		// that documentation. rowAtPoint gives -1 below the last row, so double-clicking empty
		// space does nothing.
		if (evt.getSource() instanceof JTable) {
			controller.selectDocumentation();
		}
		// The listener is registered only on tblDocStatistic, so the source is that table.
		int row = ((javax.swing.JTable) evt.getSource()).rowAtPoint(evt.getPoint());
		if (evt.getClickCount() == 2 && row > -1) {
			navigation.oneDocShow(getDocStateTable());
		}
	}

	/**
	 * Setzt das Model für die Dokumentationsübersicht
	 */
	public void setDocsViewModell(DocsViewModel docsViewModell) {
		this.docsViewModel = docsViewModell;
	}

	/**
	 * Reiter wurde gewechselt, änder die Buttons.
	 */
	private void tabDocOverviewStateChanged(
			ChangeEvent evt) {
		updateTabDocOverviewButtons();
	}

	/**
	 * Anpassung der Buttons auf der Oberfläche
	 */
	private void updateTabDocOverviewButtons() {
		// Compares the selected title to the DOCS_STATISTIC label, the same label used when the
		// statistics tab is added. On that tab print is enabled and the controller's
		// selectDocumentation runs. On any other tab print and edit are disabled.
		String tab = tabDocOverview.getTitleAt(tabDocOverview
				.getSelectedIndex());
		if (tab.equals(init.getLabelreader().getValue("DOCS_STATISTIC"))) {
			btnPrint.setEnabled(true);
			controller.selectDocumentation();
			return;
		} else {
			btnPrint.setEnabled(false);
			btnEditDoc.setEnabled(false);
		}
	}

	/**
	 * Erzeugt Übersicht für Dokumentationstatistik
	 * und setzt erneut eine Selektion
	 */
	private void updateTable() {
		// Sort keys are read before the model is replaced so they can be applied again afterwards.
		// The result of loadDocumentationData must be a DefaultTableModel here or the cast throws.
		// The first row is selected whenever the table has rows.
		final RowSorter<? extends TableModel> rowSorter = getDocStateTable()
				.getRowSorter();
		final List<? extends RowSorter.SortKey> keys = rowSorter.getSortKeys();
		DefaultTableModel tblmodel = (DefaultTableModel) docsViewModel
				.loadDocumentationData(getPatient().getPatnumber());
		getDocStateTable().setModel(tblmodel);

		if (getDocStateTable().getRowCount() > 0) {
			getDocStateTable().setRowSelectionInterval(0, 0);
		}
		if (keys.isEmpty() == false) {
			// Each saved key is reapplied with setSortOrder, so a table sorted descending on
			// column 2 is sorted that way again after the reload.
			for (RowSorter.SortKey sortKey : keys) {
				getDocStateTable().setSortOrder(sortKey.getColumn(),
						sortKey.getSortOrder());

			}
		}

	}

	/**
	 * Liefert das Layout für den Recall Panel.
	 */
	private JScrollPane getRecallScrollPane() {
		// Creates the scroll pane and txtRecall together on the first call and returns the same
		// pane afterwards.
		if (recallScrollPane == null) {

			recallScrollPane = new JScrollPane();
			recallScrollPane.setBorder(null);

			txtRecall = new JTextArea();
			recallScrollPane.setViewportView(txtRecall);
			txtRecall.setEditable(false);
			txtRecall.setSelectedTextColor(Color.BLACK);

		}
		return recallScrollPane;
	}

	public JComponent getBtnSend() {
		return btnSend;
	}

	/**
	 * Called at the end of the constructor. It sets the button states for the initially selected
	 * tab. When DtoStartParameter.isShowDMPWithoutDocumentation() is true, it also disables both
	 * registration buttons.
	 */
	@Override
	public void setCustomView() {
		updateTabDocOverviewButtons();
		if (DtoStartParameter.isShowDMPWithoutDocumentation()) {
			btnRegisterOfDoc.setEnabled(false);
			btnRegisterForwardDoc.setEnabled(false);
		}
	}

	/**
	 * Returns the JFrame stored in the constructor rather than the container parent. The
	 * navigation actions built in initGUI receive this value.
	 */
	@Override
	public JFrame getParent() {
		return parent;
	}

	public Patient getPatient() {
		return patient;
	}

	public JPanel getPnlAsthma() {
		return pnlAsthma;
	}

	public JPanel getPnlHeartFailure() {
		return pnlHeartFailure;
	}

	public JPanel getPnlDepression() {
		return pnlDepression;
	}

	public JPanel getPnlBackpain() {
		return pnlBackpain;
	}

	public JPanel getPnlOsteoporosis() {
		return pnlOsteoporosis;
	}

	public JPanel getPnlRheuma() {
		return pnlRheuma;
	}

	public ViewInitialization getInit() {
		return init;
	}

	public PatientDocsModel getModel() {
		return model;
	}

	public CustomJXTable getTblDocStatistic() {
		return tblDocStatistic;
	}

	public DocsViewModel getDocsViewModel() {
		return docsViewModel;
	}

	public JButton getBtnEditDoc() {
		return btnEditDoc;
	}

}

/*
 * Builds and runs the application's main window as a Swing Application Framework single-frame
 * application. startup creates the MainController first, then the menu bar, toolbar and side bar
 * that receive it. It then registers exit handling, lays out the patient table in a split pane,
 * loads the patient list and applies licence and debug rules to the send controls. ready later
 * initialises connected systems through the status bar's controller. The view is also the
 * ICallback that MainViewUpdater and window-focus events use to refresh the current patient and
 * the side bar, and it offers helpers that build tooltips and icons from the resource reader and
 * the configured AIS kind.
 */
package com.cg.cgsw.dmp.client.common.mainView;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.communication.cgmAssist.CgmAssistConnector;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.startup.BdtChecker;
import com.cg.cgsw.dmp.client.startup.CommandLineParser.CommandLinePaser;
import com.cg.cgsw.dmp.client.startup.Launcher;
import com.cg.cgsw.dmp.client.statistic.dialogs.ICallback;
import com.cg.cgsw.dmp.client.utlis.ExceptionHandler;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ESystemTyp;
import com.cg.cgsw.domain.service.UpdateRequestService;
import com.cg.cgsw.domain.service.api.IUpdateRequestService;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.file.FileUtilities;
import com.cg.cgsw.utilities.image.IconFactory;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.system.SystemExitHandler;
import com.compugroup.docportal.jdpconnect.IConnector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.layout.GroupLayout;

public class MainView extends SingleFrameApplication implements ICallback {

	// private
	private MainController controller;
	private ViewInitialization viewinit;
	/**
	 * Static, so it is shared across instances and replaced each time startup runs.
	 */
	private static JLabel lblCardOk;
	private JPanel topPanel;
	private JScrollPane scrPatientTable;
	private JSplitPane split;
	private CustomJXTable tblPatient;
	private IResourceReader reader;
	/**
	 * Read once in startup; setting it later does not put the side bar back into the split pane.
	 */
	private boolean showSideBar = false;
	private MainViewMenuBar mainViewMenuBar;
	private MainViewToolBar mainViewToolBar;
	private MainViewSideBar mainViewSideBar;
	private MainViewStatusBar statusBar;

	@Override
	protected void startup() {

		viewinit = new ViewInitialization();
		// The shortcut reader comes from the view initialisation, so viewinit must be created
		// first; the bars and tooltips read key texts from it.
		reader = viewinit.getShortcutreader();

		// callback uses the controller and the side bar, both created just below.
		MainViewUpdater.getInstance().setCallback(this);
		controller = new MainController(this);

		try {

			// The bars take the controller, so it must exist before they are built.
			mainViewMenuBar = new MainViewMenuBar(this, viewinit, reader, controller);
			mainViewToolBar = new MainViewToolBar(this, reader, controller);

			mainViewSideBar = new MainViewSideBar(this, controller);

			// Every time the frame gains focus, the patient item and side bar are refreshed.
			getMainFrame().addWindowFocusListener(new WindowAdapter() {
				@Override
				public void windowGainedFocus(final WindowEvent evt) {
					callback();
				}
			});

			final DtoStartParameter dtoStartParameter = CommandLinePaser.parseArgumentsToDto(Launcher.getParams());

			// BdtChecker runs when either the export BDT name or the directory is missing from the
			// start parameters.
			if ((dtoStartParameter.getExportBdt() == null) || (dtoStartParameter.getDirectory() == null)) {
				final BdtChecker bdt = new BdtChecker();
				bdt.bdtFileFound(dtoStartParameter);
			}

			// ................................................................................................................................
			addExitListener(new Application.ExitListener() {

				@Override
				public boolean canExit(final EventObject e) {
					boolean bOkToExit = false;
					Component frame = null;

					if (getMainFrame().isActive()) {
						frame = getMainFrame();
					}
					// Exit is never vetoed, because the flag is set to true unconditionally; the
					// listener only uses this hook for cleanup.
					bOkToExit = true;

					if (controller.getSystemType().equals(ESystemTyp.SERVICE)) {
						// In SERVICE mode with an import BDT, and outside debug mode, the export
						// file in the start directory is deleted before exit.
						if ((dtoStartParameter.getImportBdt() != null) && (!DtoStartParameter.isDebugMode())) {
							final FileUtilities f = new FileUtilities();
							f.deleteFile(dtoStartParameter.getDirectory() + File.separator + dtoStartParameter.getExportBdt());
						}
					}

					return bOkToExit;
				}

				@Override
				public void willExit(final EventObject e) {
					// SERVICE mode writes the AIS report; the assist connector is shut down only
					// if an instance was obtained.
					if (controller.getSystemType().equals(ESystemTyp.SERVICE)) {
						controller.writeAisReport();
					}
					final IConnector cgmAssistTemp = CgmAssistConnector.getInstance().getCgmAssist();
					if (cgmAssistTemp != null) {
						CgmAssistConnector.shutdown();
					}

				}

			});
			// ................................................................................................................................

			viewinit.getUsedfont().setUIFont();
			final String practiceName = controller.getModel().getPracticeData().getPracticeName();
			// The title joins software data, the PRACTICE label, the practice name and the BSNR
			// with single spaces.
			final String title = controller.getModel().getSoftwareData() + " " + viewinit.getLabelreader().getValue("PRACTICE") + " " + practiceName
					+ " " + controller.getModel().getBSNR();

			getMainFrame().setJMenuBar(mainViewMenuBar);
			getMainFrame().setTitle(title);
			getMainFrame().setIconImage(IconFactory.getInstance().getIcon().getImage());
			getMainFrame().setSize(944, 900);

			lblCardOk = new JLabel();
			lblCardOk.setName("lblCardOk");

			// begin initComponents
			getMainFrame().getContentPane().add(mainViewToolBar, BorderLayout.NORTH);

			topPanel = new JPanel();
			final GroupLayout topPanelLayout = new GroupLayout(topPanel);
			topPanel.setLayout(topPanelLayout);
			topPanel.setPreferredSize(new java.awt.Dimension(903, 553));
			topPanel.setName("topPanel");

			split = new JSplitPane();
			split.setBounds(-87, -15, 183, 25);
			// Both groups let the split pane shrink to 0 and grow to Short.MAX_VALUE, with 815 by
			// 936 preferred, so it fills the panel.
			topPanelLayout.setVerticalGroup(topPanelLayout.createSequentialGroup().add(split, 0, 815, Short.MAX_VALUE));
			topPanelLayout.setHorizontalGroup(topPanelLayout.createSequentialGroup().add(split, 0, 936, Short.MAX_VALUE));

			scrPatientTable = new JScrollPane();

			// The side bar is always added here and removed below when showSideBar is false, which
			// is its default.
			split.add(mainViewSideBar, JSplitPane.LEFT);
			split.add(scrPatientTable, JSplitPane.RIGHT);

			scrPatientTable.setName("scrPatientTable");
			tblPatient = new CustomJXTable();
			scrPatientTable.setViewportView(tblPatient);

			controller.setTableSize();

			// Bound to the Enter key through the table's input and action maps below.
			final AbstractAction customAction = new AbstractAction() {
				private static final long serialVersionUID = -8427004218650113564L;

				@Override
				public void actionPerformed(final ActionEvent e) {
					enterKeyEvent();
				}
			};

			// enter opens the documentation history of the selected patient
			tblPatient.getInputMap(JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "customAction");
			tblPatient.getActionMap().put("customAction", customAction);

			tblPatient.addMouseListener(getMouseAdapter());
			final ListSelectionModel listMod = tblPatient.getSelectionModel();
			// Only one patient row can be selected at a time.
			listMod.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			if (!showSideBar) {
				split.remove(mainViewSideBar);
			}

			show(topPanel);

			String today = null;
			// today stays null unless the user profile asks to show patients from the recall, and
			// showPatientData receives that value.
			if (controller.getModel().getUserProfile().isShowPatientsFromRecall()) {
				today = UseCalendar.getToday();
			}
			controller.showPatientData(today);

			if (controller.getSystemType().equals(ESystemTyp.SERVICE) && (dtoStartParameter.getImportBdt() != null)) {
				// Start options are processed only in SERVICE mode with an import BDT.
				controller.initStartOption();
			}

			// false means the licence data already loaded is used rather than reloaded.
			setLicenseDependendButtons(false);

			// Runs after the licence check, so in debug mode the send controls end up enabled.
			checkForDebugMode();

			// Check if registration update necessary
			final IUpdateRequestService updateRequestService = new UpdateRequestService();
			if (updateRequestService.updateRequestNeededForProgrammStart()) {
				controller.startUpdateRegistrationDialog();
			}

			// Created last inside the try; ready reaches it through loadCGMAssist.
			statusBar = new MainViewStatusBar(this);
			getMainFrame().getContentPane().add(statusBar, BorderLayout.SOUTH);
		}
		catch (final Exception e) {
			// Without the steps above the main window cannot work, so the program ends once the
			// exception is shown.
			ExceptionHandler.showExcpetion(this, e);
			SystemExitHandler.exit(-1);
		}
		// Column sizing runs after showPatientData has filled the table.
		setTableSize();
		controller.handleKVConnectEndMessage();

		controller.setButtonVisibility();

		controller.startCheckingForKimDispatchesWithoutReceipt();

	}

	private MouseAdapter getMouseAdapter() {
		return new MouseAdapter() {
			@Override
			public void mouseExited(final MouseEvent evt) {
				tblPatientMouseExited(evt);
			}

			@Override
			public void mouseEntered(final MouseEvent evt) {
				tblPatientMouseEntered(evt);
			}

			@Override
			public void mouseClicked(final MouseEvent evt) {
				tblPatientMouseClicked(evt);
			}
		};
	}

	private void checkForDebugMode() {
		if (DtoStartParameter.isDebugMode()) {
			mainViewMenuBar.getMnuSettlement().setEnabled(true);
			mainViewToolBar.getBtnSend().setEnabled(true);
			mainViewToolBar.getBtnSendInfo().setEnabled(true);
			Logger.getInstance().info(this, "DMP Debug Version");
		}
	}

	/**
	 * init of licence dependend buttons
	 * 
	 * @param reload
	 *            - should the licenceController reload licence data
	 */
	void setLicenseDependendButtons(boolean reload) {
		// In debug mode the licence is not checked and the three controls keep their current
		// state.
		if (!DtoStartParameter.isDebugMode()) {
			// A missing or expired licence disables the settlement menu and both send buttons;
			// getLicenceData is called up to twice with the same reload flag.
			if ((controller.getLicenceData(reload) == null) || (controller.getLicenceData(reload).isExpired())) {
				mainViewMenuBar.getMnuSettlement().setEnabled(false);
				mainViewToolBar.getBtnSend().setEnabled(false);
				mainViewToolBar.getBtnSendInfo().setEnabled(false);
			}
			else {
				mainViewMenuBar.getMnuSettlement().setEnabled(true);
				mainViewToolBar.getBtnSend().setEnabled(true);
				mainViewToolBar.getBtnSendInfo().setEnabled(true);
			}
		}

		// The side bar's sending action is added on every call, in every mode.
		mainViewSideBar.addSendingAction();
	}

	// end of license init

	private void setTableSize() {
		// Example: with 10 columns, each is set to 60, so the preferred width becomes 600 at the
		// current preferred height; packAll then sizes the columns to their content, and
		// horizontal scrolling handles wider tables.
		for (final TableColumn colum : tblPatient.getColumns()) {
			colum.setWidth(60);
		}
		int columnWidth = 0;
		for (final TableColumn colum : tblPatient.getColumns()) {
			columnWidth += colum.getWidth();
		}
		final int height = tblPatient.getPreferredSize().height;
		tblPatient.setPreferredSize(new Dimension(columnWidth, height));
		tblPatient.packAll();
		tblPatient.setHorizontalScrollEnabled(true);
	}

	// ..........................................................................................................................

	protected void enterKeyEvent() {
		controller.documentationHistoryShow();
	}

	String setToolTip(final String action, final String key) {
		// Example: action Send with key F5 gives Send (F5); an empty key returns the action text
		// alone, and a null key throws.
		if (key.isEmpty()) {
			return (action);
		}
		return (action + " (" + key + ")");
	}

	// ..........................................................................................................................

	ImageIcon getIcon(final String icon) {
		// The icon path from the view initialisation is prefixed to the name and looked up on the
		// class path; a missing resource gives a null URL, which ImageIcon cannot load.
		return (new ImageIcon(this.getClass().getClassLoader().getResource(viewinit.getIconPath() + icon)));
	}

	// ..........................................................................................................................

	private void tblPatientMouseClicked(final MouseEvent evt) {

		final int row = ((JTable) evt.getSource()).rowAtPoint(evt.getPoint());

		// rowAtPoint returns -1 outside any row, so only a double click on a row opens the
		// history.
		if ((evt.getClickCount() == 2) && (row > -1)) {
			controller.documentationHistoryShow();
		}

	}

	private void tblPatientMouseEntered(final MouseEvent evt) {
		CustomCursor.setHandCursor(tblPatient);
	}

	private void tblPatientMouseExited(final MouseEvent evt) {
		CustomCursor.setNormalCursor(tblPatient);
	}

	public void setMnuSwitchStartTypeText() {
		// Runs only in debug mode, where the debug menu holds the switch entry; the label names
		// the system type a switch would move to.
		if (DtoStartParameter.isDebugMode()) {
			final DebugMenu debugMenu = mainViewMenuBar.getDebugMenu();
			final Action action = debugMenu.getMnuSwitchStartType().getAction();
			action.putValue(Action.NAME, "Wechseln zu " + controller.getOppositeSystemType().getDescription());
		}
	}

	/**
	 * Refreshes the current patient item and the side bar.
	 */
	@Override
	public void callback() {
		controller.patientItemUpdate();
		mainViewSideBar.updateSideBar();
	}

	@Override
	protected void ready() {
		// ready runs after startup, so the status bar created there exists when the systems are
		// initialised.
		super.ready();

		loadCGMAssist();
	}

	protected void loadCGMAssist() {
		statusBar.getController().initializeSystems();
	}

	// ..........................................................................................................................

	String getAisTooltip(final String key) {
		String s;

		// Each known AIS kind has its own text key, and all others use BACK_AIS; setToolTip
		// appends the key hint.
		switch (DtoStartParameter.getAisKind()) {
		case ALBIS:
			s = setToolTip(reader.getValue("BACK_AIS_ALBIS"), key);
			break;
		case DATA_VITAL:
			s = setToolTip(reader.getValue("BACK_AIS_DATAVITAL"), key);
			break;
		case M1:
			s = setToolTip(reader.getValue("BACK_AIS_M1"), key);
			break;
		case MEDISTAR:
			s = setToolTip(reader.getValue("BACK_AIS_MEDISTAR"), key);
			break;
		case TURBOMED:
			s = setToolTip(reader.getValue("BACK_AIS_TURBOMED"), key);
			break;
		default:
			s = setToolTip(reader.getValue("BACK_AIS"), key);
			break;
		}

		return (s);
	}

	// ..........................................................................................................................

	ImageIcon getAisImageIcon() {
		ImageIcon icon;

		// Only ALBIS, MEDISTAR and TURBOMED have logos, so DATA_VITAL, M1 and any other kind get
		// the generic icon, although the tooltip tells five kinds apart.
		switch (DtoStartParameter.getAisKind()) {
		case ALBIS:
			icon = getIcon("albis_logo.png");
			break;
		case MEDISTAR:
			icon = getIcon("medistar_logo.png");
			break;
		case TURBOMED:
			icon = getIcon("turbomed_logo.png");
			break;
		default:
			icon = getIcon("return_ais.png");
			break;
		}

		return (icon);
	}

	public JComboBox getComboPatientSearch() {
		return mainViewSideBar.getComboPatientSearch();
	}

	public void clearPatSearch() {
		// Selecting the empty string clears the search field in the side bar's combo box.
		getComboPatientSearch().setSelectedItem("");
	}

	// getter / setter

	public MainController getController() {
		return controller;
	}

	public ViewInitialization getViewinit() {
		return viewinit;
	};

	public JScrollPane getScrPatientTable() {
		return scrPatientTable;
	}

	public CustomJXTable getTblPatient() {
		return tblPatient;
	}

	public boolean isShowSideBar() {
		return showSideBar;
	}

	public void setShowSideBar(final boolean showSideBar) {
		this.showSideBar = showSideBar;
	}

	/**
	 * @return the mainViewMenuBar
	 */
	public MainViewMenuBar getMainViewMenuBar() {
		return mainViewMenuBar;
	}

	/**
	 * @return the mainViewToolBar
	 */
	public MainViewToolBar getMainViewToolBar() {
		return mainViewToolBar;
	}

	/**
	 * @return the mainViewSideBar
	 */
	public MainViewSideBar getMainViewSideBar() {
		return mainViewSideBar;
	}

	/**
	 * @return the statusBar
	 */
	public MainViewStatusBar getStatusBar() {
		return statusBar;
	}

}

/*
 * Builds the main window's scrollable sidebar. It holds a patient search field with a button and,
 * depending on the user profile, a calendar plus tables for documentation state, sending state and
 * KIM messages, each in a collapsible group. Table contents come from a SideBarModel, which
 * returns a table model for a date string. Keyboard and selection handling of the search field
 * goes to a MainViewSideBarController that this class creates. Clicking a calendar day can open
 * the recall patients for that date, updateSideBar reloads the tables, and KIM receipts reported
 * through the status-bar listener trigger a delayed reload of the KIM table.
 */
package com.cg.cgsw.dmp.client.common.mainView;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.communication.cgmAssist.IStatusbarCommunication;
import com.cg.cgsw.communication.cgmAssist.KvConnectConnector;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.kim.acknowledgement.KIMReceipt;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.converter.CalenderAndString;
import com.cg.cgsw.utilities.date.SystemDate;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.image.IconFactory;
import com.cg.cgsw.utilities.logger.Logger;
import com.l2fprod.common.swing.JTaskPane;
import com.l2fprod.common.swing.JTaskPaneGroup;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXMonthView;

public class MainViewSideBar extends JScrollPane implements IStatusbarCommunication {

	private final MainView view;
	private final MainController controller;
	private final MainViewSideBarController sideBarController;
	private final SideBarModel sideBarModel;

	private JTaskPaneGroup tskSendGroup;
	private AbstractAction docsstatusDoc;

	private CustomJXTable tblSending;
	private CustomJXTable tblDocsStatus;
	private CustomJXTable tblKimMessages;
	private JLabel lblIcon;
	private JComboBox comboPatientSearch;
	private JXMonthView calendar;
	private JButton btnSearch;
	private JPanel pnlSearch;
	private JTaskPane taskPane;

	private final ViewInitialization viewinit;

	/**
	 * Set while a delayed KIM reload is pending. newKIMReceipt claims it with compareAndSet and
	 * the worker's done() clears it, so the atomic type matters when callbacks arrive off the
	 * event thread.
	 */
	final AtomicBoolean updateKimErrorView = new AtomicBoolean(false);
	/**
	 * Preferred widths in pixels for the label column and the value column of every sidebar table,
	 * 280 in total.
	 */
	private final int SIDEBARTABLE_COLUMNWIDTH_0 = 180;
	private final int SIDEBARTABLE_COLUMNWIDTH_1 = 100;

	/**
	 * Order matters here. The view's initialization helper and the search controller must exist
	 * before init(), which reads colours and labels from the first and registers the second as key
	 * and action listener on the search combo. Registering with KvConnectConnector makes this
	 * sidebar receive status-bar callbacks such as newKIMReceipt.
	 */
	public MainViewSideBar(MainView view, MainController controller) {
		super();
		this.view = view;
		viewinit = view.getViewinit();
		this.controller = controller;
		sideBarModel = new SideBarModel();
		sideBarController = new MainViewSideBarController(this, this.controller);
		KvConnectConnector.addListener(this);
		init();
	}

	private void init() {

		viewinit.setTaskPaneColors();
		setPreferredSize(new Dimension(296, 900));
		setMinimumSize(new Dimension(296, 900));
		IResourceReader labelreader = viewinit.getLabelreader();

		taskPane = new JTaskPane();
		taskPane.setPreferredSize(new Dimension(258, 900));
		taskPane.setName("taskPane");
		setViewportView(taskPane);

		pnlSearch = new JPanel();

		pnlSearch.setPreferredSize(new Dimension(261, 42));
		// With no layout manager, the combo and the button are placed only by the setBounds calls
		// below, inside the 261 by 42 panel.
		pnlSearch.setLayout(null);
		pnlSearch.setOpaque(false);

		comboPatientSearch = new JComboBox<>();
		pnlSearch.add(getComboPatientSearch());
		comboPatientSearch.setBounds(0, 9, 207, 25);
		comboPatientSearch.setEditable(true);
		// The editable combo's editor component is cast to JTextField. Typing there reaches the
		// controller through the key listener, and choosing a suggestion reaches it through the
		// action listener.
		JTextField comboEdit = (JTextField) comboPatientSearch.getEditor().getEditorComponent();
		comboEdit.addKeyListener(sideBarController);
		comboPatientSearch.addActionListener(sideBarController);

		btnSearch = new JButton();
		pnlSearch.add(btnSearch);
		btnSearch.setIcon(view.getIcon(MainViewIcons.SEARCH));
		btnSearch.setToolTipText(labelreader.getValue("PATIENT_SEARCH"));
		btnSearch.setName("btnSearch");
		btnSearch.setBounds(215, 2, 40, 40);
		btnSearch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnSearchActionPerformed(evt);
			}
		});

		// Tabbing past the search button moves focus to the main patient table.
		btnSearch.setNextFocusableComponent(view.getTblPatient());

		// True if the profile turns on any sidebar section. KvConnect errors count here but add no
		// group below, so a profile with only that flag gets a sidebar with the search panel, an
		// empty news group and the logo.
		boolean bool = sideBarModel.getUserProfile().isShowCalendar() || sideBarModel.getUserProfile().isShowDocumentationsState()
				|| sideBarModel.getUserProfile().isShowSendState() || sideBarModel.getUserProfile().isShowKvConnectErrors() || sideBarModel.getUserProfile().isShowKimMessages();

		if (bool) {
			view.setShowSideBar(true);
			taskPane.add(pnlSearch);
			JTaskPaneGroup tskPracticeGroup = new JTaskPaneGroup();
			tskPracticeGroup.setBackground(viewinit.getColors()[2]);
			tskPracticeGroup.setTitle(labelreader.getValue("PRACTIS_NEWS"));

			if (sideBarModel.getUserProfile().isShowCalendar()) {
				// Patientdaten Kalender
				JTaskPaneGroup tskPatientData = new JTaskPaneGroup();
				tskPatientData.setBackground(viewinit.getColors()[2]);
				tskPracticeGroup.add(tskPatientData);
				tskPatientData.setTitle(labelreader.getValue("CALENDAR"));
				tskPatientData.getContentPane().add(getCalenderView());
			}

			if (sideBarModel.getUserProfile().isShowDocumentationsState()) {
				// Dokumentationsstatus
				JTaskPaneGroup tskStatus = new JTaskPaneGroup();
				tskStatus.setTitle(labelreader.getValue("DOCUMENTATION"));
				tskPracticeGroup.add(tskStatus);
				tskStatus.getContentPane().add(getDocStateView());
				addDocsStatusAction(tskStatus);

			}

			if (sideBarModel.getUserProfile().isShowSendState()) {
				// Sendestatus
				tskSendGroup = new JTaskPaneGroup();
				tskSendGroup.setTitle(labelreader.getValue("SEND_UPTODATE"));
				tskSendGroup.getContentPane().add(getSendingView());
				tskPracticeGroup.add(tskSendGroup);

				// Kept in a field so that addSendingAction can enable or disable it by licence. It
				// stays null when the profile does not show the send state.
				docsstatusDoc = new AbstractAction(labelreader.getValue("MORE")) {
					private static final long serialVersionUID = -5660637630070557229L;

					public void actionPerformed(ActionEvent e) {
						controller.startDispatchAssist();
					}
				};
				tskSendGroup.add(docsstatusDoc);
			}

			if (sideBarModel.getUserProfile().isShowKimMessages()) {
				// KIM-Nachrichten
				JTaskPaneGroup tskKimMessages = new JTaskPaneGroup();
				tskKimMessages.setTitle(labelreader.getValue("KIM_NAME"));
				tskPracticeGroup.add(tskKimMessages);
				tskKimMessages.getContentPane().add(getTblKimMessages());
				this.addKimMessagesAction(tskKimMessages);

			}
			taskPane.add(tskPracticeGroup);
			taskPane.add(getLblIcon());
		} else {
			// With every section off, the search panel moves into the main toolbar and the sidebar
			// is not switched on here.
			view.getMainViewToolBar().add(pnlSearch);
		}
	}

	private void btnSearchActionPerformed(ActionEvent evt) {
		controller.patientItemSearch(getStringPatSearchText());
	}

	/**
	 * Each table getter builds its table on the first call only, fills it with a model for today
	 * and styles it. The selection colours equal the background, so selected rows look unselected,
	 * and the table takes no focus and no edits.
	 */
	private CustomJXTable getDocStateView() {
		if (tblDocsStatus == null) {
			tblDocsStatus = new CustomJXTable();
			tblDocsStatus.setModel(sideBarModel.setDocsStatus(UseCalendar.getToday()));
			tblDocsStatus.setShowHorizontalLines(false);
			tblDocsStatus.setShowVerticalLines(false);
			tblDocsStatus.setBackground(viewinit.getColors()[7]);
			tblDocsStatus.setSelectionBackground(viewinit.getColors()[7]);
			tblDocsStatus.setSelectionForeground(Color.BLACK);
			TableCellRenderer defaultRenderer = tblDocsStatus.getDefaultRenderer(Object.class);
			tblDocsStatus.setDefaultRenderer(Object.class, getRenderer(defaultRenderer));
			tblDocsStatus.setEditable(false);
			tblDocsStatus.setFocusable(false);
			setTableColumnPairWidth(tblDocsStatus);
		}
		return tblDocsStatus;
	}

	/**
	 * Same set-up as getDocStateView, but with the sending-state model.
	 */
	private CustomJXTable getSendingView() {
		if (tblSending == null) {
			tblSending = new CustomJXTable();
			tblSending.setModel(sideBarModel.setSendStateView(UseCalendar.getToday()));
			tblSending.setShowHorizontalLines(false);
			tblSending.setShowVerticalLines(false);
			tblSending.setBackground(viewinit.getColors()[7]);
			tblSending.setSelectionBackground(viewinit.getColors()[7]);
			tblSending.setSelectionForeground(Color.BLACK);
			TableCellRenderer defaultRenderer = tblSending.getDefaultRenderer(Object.class);
			tblSending.setDefaultRenderer(Object.class, getRenderer(defaultRenderer));
			tblSending.setEditable(false);
			tblSending.setFocusable(false);
			setTableColumnPairWidth(tblSending);
		}
		return tblSending;
	}

	/**
	 * Wraps the table's default renderer. Column 0 is drawn by one shared right-aligned label,
	 * which needs a String or null value because of the cast. Every other column goes to the
	 * default renderer unchanged. The shared label shows no selection or focus styling.
	 */
	private TableCellRenderer getRenderer(final TableCellRenderer defaultRenderer) {
		return new TableCellRenderer() {
			private JLabel lblText = new JLabel("", JLabel.RIGHT);

			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				if (column == 0) {
					lblText.setText((String) value);
					return lblText;
				} else {
					return defaultRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				}
			}
		};
	}

	/**
	 * Same set-up as the other two tables, except that the KIM model takes no date.
	 */
	private CustomJXTable getTblKimMessages() {
		if (tblKimMessages == null) {
			tblKimMessages = new CustomJXTable();
			tblKimMessages.setModel(sideBarModel.setKimMessages());
			tblKimMessages.setShowHorizontalLines(false);
			tblKimMessages.setShowVerticalLines(false);
			tblKimMessages.setBackground(viewinit.getColors()[7]);
			tblKimMessages.setSelectionBackground(viewinit.getColors()[7]);
			tblKimMessages.setSelectionForeground(Color.BLACK);
			TableCellRenderer defaultRenderer = tblKimMessages.getDefaultRenderer(Object.class);
			tblKimMessages.setDefaultRenderer(Object.class, getRenderer(defaultRenderer));
			tblKimMessages.setEditable(false);
			tblKimMessages.setFocusable(false);
			setTableColumnPairWidth(tblKimMessages);
		}
		return tblKimMessages;
	}

	private JXMonthView getCalenderView() {
		if (calendar == null) {
			// The font is put into UIManager before the picker is built so that its month view
			// picks it up. Being a global default, it also applies to any JXMonthView created
			// later.
			UIManager.put("JXMonthView.font", new FontUIResource("Arial", Font.PLAIN, 14));
			// Only the picker's month view is kept, after the German locale has been set on the
			// picker. The picker itself is dropped.
			JXDatePicker date = new org.jdesktop.swingx.JXDatePicker();
			date.setLocale(new Locale("de", "DE"));
			calendar = date.getMonthView();
			calendar.setSelectionDate(SystemDate.getTime());
			calendar.setPreferredColumnCount(1);
			calendar.setOpaque(false);
			calendar.setShowingLeadingDays(true);
			calendar.setShowingTrailingDays(true);
			calendar.setTraversable(true);
			// Day values 1 and 7 match Calendar.SUNDAY and Calendar.SATURDAY, so weekends are
			// drawn in red.
			calendar.setDayForeground(1, Color.RED);
			calendar.setDayForeground(7, Color.RED);
			setStyle(calendar);
			calendar.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent evt) {
					calendarMouseClicked(evt);
				}
			});
		}
		return calendar;
	}

	private void setStyle(JXMonthView view) {
		view.setBackground(viewinit.getColors()[2]);
		view.setMonthStringBackground(viewinit.getColors()[3]);
		view.setDaysOfTheWeekForeground(viewinit.getColors()[4]);
		view.setForeground(viewinit.getColors()[4]);
		view.setSelectionBackground(viewinit.getColors()[3]);
	}

	/**
	 * The local action shadows the docsstatusDoc field, which stays untouched, so addSendingAction
	 * never changes this KIM button.
	 */
	private void addKimMessagesAction(JTaskPaneGroup group) {
		AbstractAction docsstatusDoc = new AbstractAction(viewinit.getLabelreader().getValue("MORE")) {

			public void actionPerformed(ActionEvent e) {
				controller.openKimProtocol();
			}
		};
		group.add(docsstatusDoc);
	}

	/**
	 * Enables the send group's MORE action only when getLicenceData(true) is non-null and
	 * getLicenceData(false) is not expired. With no send group shown, the field is null and
	 * nothing changes.
	 */
	void addSendingAction() {
		if (docsstatusDoc != null) {
			if ((controller.getLicenceData(true) == null) || (controller.getLicenceData(false).isExpired())) {
				docsstatusDoc.setEnabled(false);
			} else {
				docsstatusDoc.setEnabled(true);
			}
		}
	}

	private JLabel getLblIcon() {
		if (lblIcon == null) {
			lblIcon = new JLabel();
			lblIcon.setPreferredSize(new Dimension(285, 169));
			lblIcon.setSize(285, 169);
			lblIcon.setName("lblIcon");
			lblIcon.setOpaque(true);
			lblIcon.setBackground(Color.white);
			lblIcon.setIcon(IconFactory.getInstance().getIconCGM());
		}
		return lblIcon;
	}

	private void addDocsStatusAction(JTaskPaneGroup group) {
		// This is also a local action; the field with the same name is not changed.
		AbstractAction docsstatusDoc = new AbstractAction(viewinit.getLabelreader().getValue("MORE")) {

			private static final long serialVersionUID = 7832536473823748598L;

			public void actionPerformed(ActionEvent e) {
				controller.docsstatisticAction();
			}
		};
		group.add(docsstatusDoc);
	}

	private void calendarMouseClicked(MouseEvent evt) {
		this.showRecallPatients();
	}

	/**
	 * The wait cursor covers the whole main frame while the patient data for the selected day is
	 * loaded. With the recall option off in the profile, only the cursor flips. calendar is
	 * non-null here because only the calendar's mouse listener leads to this method.
	 */
	private void showRecallPatients() {

		CustomCursor.setWaitCursorForAllComponents(view.getMainFrame());
		if (sideBarModel.getUserProfile().isShowPatientsFromRecall()) {
			controller.showPatientData(CalenderAndString.dateToString(calendar.getSelectionDate()));
		}

		CustomCursor.setNormalCursorForAllComponents(view.getMainFrame());
	}
	
	/**
	 * Reloads all three tables. Documentation and sending state use the calendar's selected date,
	 * today when the profile shows no calendar; KIM messages take no date.
	 */
	public void updateSideBar() {
		CustomCursor.setWaitCursorForAllComponents(view.getMainFrame());
		String selectionDate = calendar == null ? UseCalendar.getToday() : CalenderAndString.dateToString(calendar.getSelectionDate());
		// The getters also build any table the profile left out, so all three models are reloaded
		// even if such a table is never placed in the sidebar. setModel rebuilds the columns from
		// the new model by default, which drops the preferred widths; that is why the widths are
		// set again below.
		getDocStateView().setModel(sideBarModel.setDocsStatus(selectionDate));
		getSendingView().setModel(sideBarModel.setSendStateView(selectionDate));
		getTblKimMessages().setModel(sideBarModel.setKimMessages());
		CustomCursor.setNormalCursorForAllComponents(view.getMainFrame());
		// Tabellenbreiten ändert sich, müssen nach einem Update neu gesetzt
		// werden
		setTableColumnPairWidth(getDocStateView());
		setTableColumnPairWidth(getSendingView());
		setTableColumnPairWidth(getTblKimMessages());
	}


	/**
	 * Sets the label column to 180 and the value column to 100 pixels. If the column lookup throws
	 * IllegalArgumentException, the exception is logged at debug level and the widths stay as they
	 * were.
	 */
	private void setTableColumnPairWidth(CustomJXTable tbl) {
		try {
			tbl.getColumn(0).setPreferredWidth(SIDEBARTABLE_COLUMNWIDTH_0);
			tbl.getColumn(1).setPreferredWidth(SIDEBARTABLE_COLUMNWIDTH_1);
		} catch (IllegalArgumentException e) {
			Logger.getInstance().debug(this, (java.lang.Exception) e);
		}

	}

	/**
	 * Reloads the KIM table 5 seconds after a receipt arrives: the counts are read off the event
	 * thread and shown on it. While a reload is pending the flag is set, so further receipts start
	 * no extra reload.
	 */
	public void newKIMReceipt(KIMReceipt receipt) {
		if (!updateKimErrorView.compareAndSet(false, true)) {
			return;
		}
		new SwingWorker<TableModel, Void>() {
			@Override
			protected TableModel doInBackground() throws Exception {

				// The 5000 ms sleep runs on the worker thread, so the event thread stays
				// responsive during the delay, and receipts arriving in that time are absorbed by
				// the flag.
				Thread.sleep(5000);
				return sideBarModel.setKimMessages();
			}

			@Override
			protected void done() {
				try {
					// get() hands over the model built in the background. done() runs on the event
					// thread, so the table is changed only there.
					getTblKimMessages().setModel(get());
					setTableColumnPairWidth(getTblKimMessages());
				} catch (InterruptedException | ExecutionException e) {
					Logger.getInstance().error(MainViewSideBar.this, e);
				} finally {
					// The flag is cleared in finally, so a failed or interrupted load still lets
					// the next receipt schedule a reload.
					updateKimErrorView.set(false);
				}
			}
		}.execute();
	}

	/**
	 * Reads the editor's text rather than the selected item, so it returns exactly what the user
	 * typed, including text that matches no suggestion.
	 */
	public String getStringPatSearchText() {
		return ((JTextField) comboPatientSearch.getEditor().getEditorComponent()).getText();
	}

	public JComboBox getComboPatientSearch() {
		return comboPatientSearch;
	}

	public JXMonthView getCalendar() {
		return calendar;
	}

}

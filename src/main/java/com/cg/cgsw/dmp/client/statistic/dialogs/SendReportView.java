package com.cg.cgsw.dmp.client.statistic.dialogs;

import com.cg.cgsw.client.controls.CheckBoxHeader;
import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.communication.sentry.SentryConnector;
import com.cg.cgsw.dmp.objectcollection.dto.helpers.Pair;
import com.cg.cgsw.dmp.objectcollection.entities.Dispatch;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.telemetry.SentryKey;

import io.sentry.ISpan;
import io.sentry.ITransaction;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.TableModel;

/**
 * Dialog for sending reports again. The table is loaded on a background thread, and every reload
 * replaces the whole table model.
 */
public class SendReportView extends AbstractDialogTemplate {

	private static final long serialVersionUID = -5220411940822178740L;

	private SendReportModel model;
	private JButton btnSending;
	private JCheckBox cbSuppressDuplicates;
	private final JFrame frame;
	private final SendReportController controller;
	private final transient SentryConnector sentry = SentryConnector.getInstance();


	public SendReportView(final JFrame mainFrame) {
		super(mainFrame);
		this.frame = mainFrame;
		this.controller = new SendReportController(this);
		// Must be assigned before init(), because init() reads the extended filter model from it.
		// getModel() creates the model on first use.
		this.model = this.getModel();
		this.init();
		this.getTable().addMouseListener(controller);
		this.addKeyListeners(this);
		this.addTableMouseListener();
		// The first load is queued on the event thread, so it starts only after the constructor
		// has finished and every component exists.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				updateTable();
			}
		});
	}


	private void init() {
		setTitle(viewinit.getLabelreader().getValue("SENDING_AGAIN"));
		setBorderTitle(getPnlFilterPanel(),viewinit.getLabelreader().getValue("SENDING_FOR"));
		setBorderTitle(getPnlTimePanel(),viewinit.getLabelreader().getValue("SENDING_DATE"));
		getCbbExtendedFilter().setModel(model.getExtendedFilterModel());
		getPnlButtonPanel().add(this.getBtnSending());
		getPnlDataPanel().add(this.getCbSuppressDuplicates());

		getTable().addKeyListener(controller);
		getPnlFilterPanel().add(getLblDispatchStatus());
		getPnlFilterPanel().add(getLblDispatchStatusSubText());
		getPnlFilterPanel().add(getComboFilterDispatchStatus());
		cbbFilterDispatchStatus.addActionListener(controller);
	}
	

	public JButton getBtnSending() {
		if (this.btnSending == null) {
			this.btnSending = new JButton();
			this.btnSending.setText(viewinit.getLabelreader().getValue("SENDING_AGAIN"));
			this.btnSending.setMnemonic(KeyEvent.VK_W);
			this.btnSending.setName("btnSending");
			this.btnSending.setBounds(this.x-345, 20, 180, 26);
			this.btnSending.addActionListener(controller);
		}
		return this.btnSending;
	}

	public JCheckBox getCbSuppressDuplicates(){
		if(this.cbSuppressDuplicates==null){
			this.cbSuppressDuplicates = new JCheckBox();
			this.cbSuppressDuplicates.setOpaque(false);
			// The checkbox is selected before its item listener is attached, so creating it does
			// not start an extra table load.
			this.cbSuppressDuplicates.setSelected(true);
			this.cbSuppressDuplicates.setBounds(6, 568, 330, 20);
			this.cbSuppressDuplicates.setMnemonic(KeyEvent.VK_M);
			this.cbSuppressDuplicates.setText("Mehrfachversendungen ausblenden");
			this.cbSuppressDuplicates.setName("cbSuppressDuplicates");
			this.cbSuppressDuplicates.setActionCommand("cbSuppressDuplicates");
			// Every toggle reloads the complete table through updateTable().
			this.cbSuppressDuplicates.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					updateTable();
				}
			});
			this.cbSuppressDuplicates.addActionListener(this.controller);
		}
		return this.cbSuppressDuplicates;
	}

	@Override
	public void callback() {
	}

	@Override
	protected void registerHelpButton(){
		Help.getInstance().enableHelp(getBtnGoToHelp(), "SEND_STATISTIC_VIEW");
		Help.getInstance().enableHelpKey(getRootPane(), "SEND_STATISTIC_VIEW");
	}

	/**
	 * Starts the process of populating the GUI table based on a {@code SwingWorker}.
	 * <p>
	 * Workflow:
	 * <ul>
	 *   <li>Switches the UI cursor to wait mode.</li>
	 *   <li>Starts a Sentry transaction for monitoring.</li>
	 *   <li>Loads the table model and its dispatch objects in a background thread via
	 *   {@code getModel().getTableModel(dispatchObjects)}.</li>
	 * </ul>
	 *
	 * <b>After loading:</b>
	 * <ul>
	 *   <li>Sets the table model to {@code getTable()} and its dispatch objects to the model.</li>
	 *   <li>Adds the column 0 header (checkbox header).</li>
	 *   <li>Updates send dates and table counter.</li>
	 *   <li>Filters doctor-specific data.</li>
	 *   <li>Selects the first row in the table.</li>
	 *   <li>Logs the number of displayed rows.</li>
	 * </ul>
	 *
	 * <b>Exception handling and cleanup:</b>
	 * <ul>
	 *   <li>Logs loading errors and restores the thread's interrupt flag only when interrupted.</li>
	 *   <li>Always closes the Sentry transaction.</li>
	 *   <li>Resets the UI cursor to normal mode.</li>
	 * </ul>
	 */
	@Override
	public void updateTable() {
		this.setWaitCursor();
		ITransaction transaction = this.sentry.startTransaction(
				SentryKey.RESEND_DOCUMENTATIONS.getValue(),
				SentryKey.START_UPDATING_TABLE.getValue()
		);
		new SwingWorker<TableModel, Void>() {
			// Filled in the background and handed to the model together with the table model.
			private final Map<String, Dispatch> dispatchObjects = new HashMap<String, Dispatch>();

			@Override
			protected TableModel doInBackground() {
				ISpan span = sentry.startSpan(
						SentryKey.RESEND_DOCUMENTATIONS.getValue(),
						SentryKey.GET_TABLE_MODEL.getValue()
				);
				try {
					// The span is closed even when loading throws. The exception then reaches
					// done() as an ExecutionException from get().
					return getModel().getTableModel(dispatchObjects);
				} finally {
					sentry.finishSpan(span);
				}
			}

			@Override
			protected void done() {
				try {
					// The new model must be set first. The header, column and filter steps below
					// look up columns by name in this model, and the row count is read only after
					// filtering.
					getTable().setModel(get());
					getModel().setDispatchObjects(dispatchObjects);
					addColumnZeroHeader();
					updateSendDates();
					updateTableCounter();
					filterDoctors();
					selectFirstRowInTable();
					logFilterCount();

				} catch (ExecutionException | InterruptedException e) {
					Logger.getInstance().error(
							this,
							"Error loading resend report table",
							e
					);
					if (e instanceof InterruptedException) {
						Thread.currentThread().interrupt();
					}
				} finally {
					// Runs on success and on failure, so the transaction is always closed and the
					// wait cursor never stays on.
					sentry.finishTransaction(transaction);
					setNormalCursor();
				}
			}
		}.execute();
	}

	@Override
	public void setWaitCursor() {
		CustomCursor.setWaitCursorForAllComponents(this);
	}

	@Override
	public void setNormalCursor() {
		CustomCursor.setNormalCursorForAllComponents(this);
	}

	/**
	 * Updates the send date column in the table.
	 */
	private void updateSendDates() {
		ISpan span = this.sentry.startSpan(
				SentryKey.RESEND_DOCUMENTATIONS.getValue(),
				SentryKey.SET_SEND_DATES.getValue()
		);
		try {
			if (this.controller != null) {
				this.controller.setSentDates();
			}
		} finally {
			this.sentry.finishSpan(span);
		}
	}

	/**
	 * Updates the table counter label displaying the total number of rows.
	 */
	private void updateTableCounter() {
		ISpan span = this.sentry.startSpan(
				SentryKey.RESEND_DOCUMENTATIONS.getValue(),
				SentryKey.SET_TABLE_COUNTER_TEXT.getValue()
		);
		try {
			this.setLblTableCounterText();
		} finally {
			this.sentry.finishSpan(span);
		}
	}

	/**
	 * Filters table data by doctor and hides the doctor Lanr column.
	 */
	private void filterDoctors() {
		ISpan span = this.sentry.startSpan(
				SentryKey.RESEND_DOCUMENTATIONS.getValue(),
				SentryKey.FILTER_DOCTORS.getValue()
		);
		try {
			this.filterForDoctors(this.getTable());
			// A new model brings new columns, so this column has to be hidden again on every load.
			// The name must match the model's column identifier exactly.
			this.getTable().getColumnExt("DoctorLanr (nicht sichtbar)").setVisible(false);
		} finally {
			this.sentry.finishSpan(span);
		}
	}

	/**
	 * Selects the first row in the GUI table.
	 */
	private void selectFirstRowInTable() {
		ISpan span = this.sentry.startSpan(
				SentryKey.RESEND_DOCUMENTATIONS.getValue(),
				SentryKey.SELECT_FIRST_ROW.getValue()
		);
		try {
			this.selectFirstRow(this.getTable());
		} finally {
			this.sentry.finishSpan(span);
		}
	}

	/**
	 * Logs the number of table rows after filtering.
	 */
	private void logFilterCount() {
		// Called after filterDoctors(), so the count covers only the rows that pass the filter.
		this.sentry.captureInfoMessageWithTransactionAndTags(
				SentryKey.RESEND_DOCUMENTATIONS.getValue(),
				SentryKey.FILTER_COUNT.getValue(),
				new Pair[] {new Pair<>(SentryKey.FILTER_COUNT.getValue(), String.valueOf(this.getTable().getRowCount()))}
		);
		System.out.println("filtered count: " + this.getTable().getRowCount());
	}

	private void addColumnZeroHeader() {
		// The column is found by its localized "ALL" label, so the model's column identifier must
		// equal that text. Sorting is turned off so that clicks on the checkbox header do not sort
		// the table.
		this.getTable().getColumnExt(viewinit.getLabelreader().getValue("ALL"))
						.setHeaderRenderer(new CheckBoxHeader(this.controller,this.getViewinit().getLabelreader().getValue("ALL")));
		this.getTable().getColumnExt(viewinit.getLabelreader().getValue("ALL")).setSortable(false);
	}

	public JFrame getFrame(){
		return this.frame;
	}

	public SendReportModel getModel(){
		 // Created lazily, because the constructor needs the model before init() runs.
		 if(this.model == null){
			this.model = new SendReportModel(this);
		}
		return this.model;
	}
}

package com.cg.cgsw.client.dispatch.kvconnect;

import com.cg.cgsw.communication.cgmAssist.DtoKvConnectMailReceivedWithMimeHandling;
import com.cg.cgsw.communication.cgmAssist.IStatusbarCommunication;
import com.cg.cgsw.communication.cgmAssist.KvConnectConnector;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.statistic.dialogs.DocStatusView;
import com.cg.cgsw.domain.helper.KVConnectFilter;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Also registered with KvConnectConnector as a listener, though newMailRecieved only logs.
 */
public class KVConnectReportController implements ActionListener, ListSelectionListener,
		ItemListener, IStatusbarCommunication {
	private KVConnectReportView view;
	private KVConnectReportModel model;

	public KVConnectReportController(KVConnectReportView view) {
		this.view = view;
		// The filter is selected before the item listeners are added, so no filter event fires
		// here. The model already starts with the ALL filter.
		view.getFilterAll().setSelected(true);
		model = new KVConnectReportModel(new ViewInitialization());
		view.getTableKVLog().setModel(model);
		view.getTableKVLog().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		view.getTableKVLog().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Used for every column whose class has no more specific renderer. The icon columns report
		// Icon and get JTable's icon renderer.
		view.getTableKVLog().setDefaultRenderer(Object.class, new KvConnectReportRenderer());
		JTableHeader header = view.getTableKVLog().getTableHeader();
		// The constructor throws IllegalArgumentException if the look and feel's header renderer
		// is not a JLabel.
		header.setDefaultRenderer(new AlignmentTableHeaderCellRenderer(header.getDefaultRenderer()));

		initEventListeners();
		reloadTable();
		Logger.getInstance().info(this, "KVConnectReportController initialized");
	}

	/**
	 * initializes all event listener
	 */
	private void initEventListeners() {
		view.getTableKVLog().getSelectionModel().addListSelectionListener(this);
		view.getFilterAll().addItemListener(this);
		view.getFilterOk().addItemListener(this);
		view.getFilterError().addItemListener(this);
		view.getFilterPending().addItemListener(this);
		view.getTableKVLog().addMouseListener(new MouseAdapter() {
			/**
			 * if table is clicked double a window with xml report is opened
			 * 
			 * @param evt
			 */
			@Override
			public void mouseClicked(MouseEvent evt) {
				tblKvConnectReportMouseClicked(evt);
			}
		});
		KvConnectConnector.addListener(this);
		Logger.getInstance().info(this, "EventListeners initialized");
	}

	private void tblKvConnectReportMouseClicked(MouseEvent evt) {
		// The first click of a double-click has already selected the row that gets opened.
		if (evt.getClickCount() == 2) {
			Logger.getInstance().info(this, "Table double-clicked, opening KVConnect report");
			openKvConnectReport();
		}
	}

	private void openKvConnectReport() {
		model.openKvConnectReport(getConvertedRow());
		// setXmlReportRead changes the model's data without firing a table event, so the table is
		// forced to repaint here to show the new read state and check icon.
		view.getTableKVLog().updateUI();
	}

	/**
	 * returns the model row of the selected element. The JTable and the
	 * associated TableModel contain different rows!
	 * 
	 * @return the model index of the selected element
	 */
	private int getConvertedRow() {
		int selected = view.getTableKVLog().getSelectedRow();
		return getConvertedRow(selected);
	}

	/**
	 * returns the model row given by parameter. The JTable and the associated
	 * TableModel contain different rows!
	 * 
	 * @return the model index of the given view row
	 */
	private int getConvertedRow(int row) {
		return view.getTableKVLog().convertRowIndexToModel(row);
	}

	private void reloadTable() {
		setTableHeader();
		resizeColumnWidth();
	}

	private void resizeColumnWidth() {
		TableColumnModel columnModel = view.getTableKVLog().getColumnModel();
		for (int column = 0; column < view.getTableKVLog().getColumnCount(); column++) {
			int width = 70;
			for (int row = 0; row < view.getTableKVLog().getRowCount(); row++) {
				TableCellRenderer renderer = view.getTableKVLog().getCellRenderer(row, column);
				Component comp = view.getTableKVLog().prepareRenderer(renderer, row, column);
				// Each column becomes its widest rendered cell plus one pixel, but never narrower
				// than 70. For example, cells of 95 and 40 pixels give 96, and an empty table
				// gives 70 for every column. Header text is not measured.
				width = Math.max(comp.getPreferredSize().width + 1, width);
			}
			columnModel.getColumn(column).setPreferredWidth(width);
		}
	}

	/**
	 * sets the header of the table
	 */
	private void setTableHeader() {
		TableColumnModel tcm = view.getTableKVLog().getTableHeader().getColumnModel();
		for (int i = 0; i < model.getTitles().length; i++) {
			// Assumes titles has no more entries than the table has columns, since getColumn
			// throws for an index past the last column.
			tcm.getColumn(i).setHeaderValue(model.getTitles()[i]);
		}
		view.getTableKVLog().repaint();
	}

	/**
	 * eventlistener for buttons
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// btn close was pushed
		if (e.getActionCommand().equals("btnClose")) {
			view.dispose();
		} else if (e.getActionCommand().equals("btnMore")) {
			DocStatusView statusView = new DocStatusView(view.getParent());
			dialogInit(statusView);
		}
	}

	/**
	 * is called by the receiver if a new kv message is arrived
	 * 
	 * @param mail
	 *            the new mail
	 */
	public void newMailRecieved(DtoKvConnectMailReceivedWithMimeHandling mail) {
		Logger.getInstance().info(this, "New mail received (method not implemented)");
	}

	/**
	 * handles the event if the selection model is changed
	 * 
	 * @param event
	 *            the selection event
	 */
	@Override
	public void valueChanged(ListSelectionEvent event) {
		String message = "";
		int selected = view.getTableKVLog().getSelectedRow();
		// The selection can be empty (-1), for example after a filter change, and the text area is
		// then cleared.
		if ((selected >= 0) && (selected < view.getTableKVLog().getRowCount())) {
			message = model.getKVConnectMessage(getConvertedRow());
			int convertedRow = getConvertedRow();
			// An error without an attachment has no report to open, so selecting it is what marks
			// it read. Every other row is marked read only when its report opens on double-click.
			if (model.isErrorWithoutAttachment(convertedRow)) {
				model.setXmlReportRead(convertedRow);
			}
		}
		view.getTextAreaMessage().setText(message);
	}

	/**
	 * handles item events (e.g. selection of a filter button)
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		// Radio buttons fire one event for the button deselected and one for the button selected.
		// Acting only on the selected one reloads the model once per switch. The cast assumes
		// every registered item is a JRadioButton.
		if (isRadioButtonSelected((JRadioButton) e.getItem())) {
			// pick correct filter enum
			if (e.getItem() == view.getFilterOk()) {
				model.setFilter(KVConnectFilter.FilterMode.OK);
			} else if (e.getItem() == view.getFilterError()) {
				model.setFilter(KVConnectFilter.FilterMode.ERROR);
			} else if (e.getItem() == view.getFilterPending()) {
				model.setFilter(KVConnectFilter.FilterMode.PENDING);
			} else {
				// The ALL button, and any other source, falls back to the ALL filter.
				model.setFilter(KVConnectFilter.FilterMode.ALL);
			}
			// setFilter already refreshed the rows; this re-applies the titles and recomputes
			// widths for the new rows.
			reloadTable();
		}
	}

	private boolean isRadioButtonSelected(JRadioButton button) {
		JRadioButton currentRadioButton = button;
		return currentRadioButton.isSelected();
	}

	private void dialogInit(JDialog dialog) {
		dialog.pack();
		// Modal is set before setVisible, so setVisible blocks until the dialog is closed.
		dialog.setModal(true);
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

	public KVConnectReportModel getModel() {
		return this.model;
	}

	/**
	 * This class wraps an existing TableCellRenderer, and sets the alignment of
	 * the renderer (its a JLabel) according to the given columns.
	 */
	private class AlignmentTableHeaderCellRenderer implements TableCellRenderer {
		/** The wrapped TableCellRenderer */
		private final TableCellRenderer wrappedRenderer;

		/** The renderer's JLabel */
		private final JLabel label;

		/**
		 * Constructor.
		 * 
		 * @param wrappedRenderer
		 *            The wrapped TableCellRenderer. Has to be a JLabel.
		 */
		public AlignmentTableHeaderCellRenderer(TableCellRenderer wrappedRenderer) {
			// The wrapped renderer has to be a JLabel
			if (!(wrappedRenderer instanceof JLabel)) {
				throw new IllegalArgumentException("The supplied renderer must inherit from JLabel");
			}

			// Store the wrapped renderer
			this.wrappedRenderer = wrappedRenderer;

			// --------------------------------------------------
			// Get the renderer's label
			// --------------------------------------------------

			this.label = (JLabel) wrappedRenderer;
		}

		/**
		 * Sets the alignment of the renderer (its a JLabel) according to the
		 * given columns.
		 * 
		 * @param table
		 *            The JTable.
		 * @param value
		 *            The value to assign to the cell at [row, column].
		 * @param isSelected
		 *            True if the cell is selected.
		 * @param hasFocus
		 *            True if the cell has the focus.
		 * @param row
		 *            The row number.
		 * @param column
		 *            The column number.
		 * @return The component used for drawing the cell.
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			// delegate to wrapped renderer
			this.wrappedRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus,
					row, column);

			// The wrapped renderer hands back the same label for every column, so alignment is set
			// again on each call: date and module left, all others centered.
			this.label
					.setHorizontalAlignment(column == model.COL_DATE || column == model.COL_EDMPMODULE ? SwingConstants.LEFT
							: SwingConstants.CENTER);
			if (column == model.COL_ICON_ATTACHMENT) {
				this.label.setIcon(model.iconAttachment);
			}
			// Return the label, which now has the required layout.
			return this.label;
		}
	}

	/**
	 * renderer to mark the cell in Kvconnect table if they are not read
	 * 
	 */
	private class KvConnectReportRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {

			JComponent component = (JComponent) super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);
			// JTable passes a view row, but the model is indexed by model row. The two differ once
			// rows are sorted or filtered in the view.
			int convertedRow = getConvertedRow(row);
			setBold(component, convertedRow, value);
			return component;
		}

		/**
		 * sets the bold property which belongs to an element of the table
		 * 
		 * @param component
		 *            the component which shall be formatted
		 * @param row
		 *            the row
		 * @param value
		 *            the cell value
		 */
		private void setBold(JComponent component, int row, Object value) {
			// DefaultTableCellRenderer resets the font to the table font on each call, so the bold
			// set here does not carry over to the next cell drawn with the same component.
			if (value instanceof String && !model.isRead(row) && !model.isRowPending(row)) {
				component.setFont(component.getFont().deriveFont(Font.BOLD));
			}
		}
	}
}

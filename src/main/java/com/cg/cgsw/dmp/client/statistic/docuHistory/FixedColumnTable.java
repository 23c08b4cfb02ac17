package com.cg.cgsw.dmp.client.statistic.docuHistory;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Hält die ersten Spalten einer Tabelle fest: sie wandern in eine eigene Tabelle, die als
 * Zeilenkopf des Scrollbereichs stehen bleibt, während die übrigen Spalten waagerecht scrollen.
 * Beide Tabellen teilen Modell und Zeilenauswahl.
 */
public class FixedColumnTable {

	/** Die Tabelle im Scrollbereich, die die übrigen Spalten behält. */
	private JTable main;

	/** Die Tabelle mit den festen Spalten. */
	private JTable fixed;

	/**
	 * The table must already be the view of the scroll pane and have its model; its first
	 * fixedColumns columns move into the fixed table.
	 * 
	 * @param fixedColumns Anzahl der festen Spalten von links
	 * @param scrollPane   der Scrollbereich der Tabelle
	 */
	public FixedColumnTable(int fixedColumns, JScrollPane scrollPane) {
		main = (JTable) scrollPane.getViewport().getView();
		// Both tables show columns of one model; recreating the columns from the model would
		// bring the moved columns back into the main table.
		main.setAutoCreateColumnsFromModel(false);

		fixed = new JTable();
		fixed.setAutoCreateColumnsFromModel(false);
		fixed.setModel(main.getModel());
		fixed.setSelectionModel(main.getSelectionModel());
		fixed.setFocusable(false);
		fixed.setBackground(main.getBackground());

		TableColumnModel columnModel = main.getColumnModel();
		for (int i = 0; i < fixedColumns; i++) {
			TableColumn column = columnModel.getColumn(0);
			columnModel.removeColumn(column);
			fixed.getColumnModel().addColumn(column);
			int width = getContentWidth(fixed.getColumnCount() - 1);
			column.setPreferredWidth(width);
			column.setWidth(width);
		}

		// Rows must stay level with each other, so a row height set on the fixed table is set on
		// the main table too.
		fixed.addPropertyChangeListener("rowHeight", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				main.setRowHeight(fixed.getRowHeight());
			}
		});

		fixed.setPreferredScrollableViewportSize(fixed.getPreferredSize());
		scrollPane.setRowHeaderView(fixed);
		scrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, fixed.getTableHeader());
	}

	/**
	 * @return die Breite des breitesten Eintrags der Spalte der festen Tabelle, Kopf eingeschlossen
	 */
	private int getContentWidth(int column) {
		TableColumn tableColumn = fixed.getColumnModel().getColumn(column);
		TableCellRenderer headerRenderer = fixed.getTableHeader().getDefaultRenderer();
		int width = headerRenderer.getTableCellRendererComponent(fixed, tableColumn.getHeaderValue(), false, false,
				-1, column).getPreferredSize().width;
		for (int row = 0; row < fixed.getRowCount(); row++) {
			Component cell = fixed.prepareRenderer(fixed.getCellRenderer(row, column), row, column);
			width = Math.max(width, cell.getPreferredSize().width);
		}
		return width + fixed.getIntercellSpacing().width + 10;
	}

	/**
	 * @return die Tabelle mit den festen Spalten
	 */
	public JTable getFixedTable() {
		return fixed;
	}
}

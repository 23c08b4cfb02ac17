package com.cg.cgsw.client.controls;

import java.awt.Component;

import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Zeigt eine Tabellenzelle, deren Wert ein {@link JRadioButton} ist, mit eben
 * diesem RadioButton an.
 */
public class RadioButtonRenderer implements TableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		return (JRadioButton) value;
	}
}

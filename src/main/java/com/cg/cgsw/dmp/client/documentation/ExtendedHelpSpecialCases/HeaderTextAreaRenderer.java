package com.cg.cgsw.dmp.client.documentation.ExtendedHelpSpecialCases;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the column headers as wrapped text, so the multi-line labels ("2\n" followed by the
 * text) stay readable in the high header. One instance renders every header cell.
 */
public class HeaderTextAreaRenderer extends JTextArea implements TableCellRenderer {

	private static final long serialVersionUID = 1L;

	public HeaderTextAreaRenderer() {
		setLineWrap(true);
		setWrapStyleWord(true);
		setOpaque(true);
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	}

	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object obj, final boolean isSelected,
			final boolean hasFocus, final int row, final int column) {

		final JTableHeader header = table.getTableHeader();
		// Colours and font follow the header, as the default header renderer does.
		setBackground(header.getBackground());
		setForeground(header.getForeground());
		setFont(header.getFont().deriveFont(Font.BOLD));
		setText(obj == null ? "" : obj.toString());
		return this;
	}

}

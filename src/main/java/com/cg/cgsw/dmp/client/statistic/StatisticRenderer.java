package com.cg.cgsw.dmp.client.statistic;

import com.cg.cgsw.dmp.client.common.ViewInitialization;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer der Tabellen der Einschreibungsstatistik: Modul und Dokumentationstyp fett, die
 * Quartalswerte zentriert und eine Linie zwischen dem ED- und dem VD-Block eines Moduls.
 */
public class StatisticRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -3318224566950472013L;

	/** First column holding a quarter value; columns 0 to 2 are module, type and description. */
	private static final int FIRST_QUARTER_COLUMN = 3;

	/** First row of the VD block; rows 0 to 2 hold the ED block. */
	private static final int FIRST_VD_ROW = 3;

	private static ViewInitialization viewinit = new ViewInitialization();

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		JComponent cell = (JComponent) super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);

		// The table font may already be bold (the "Gesamt" table); deriving keeps its size.
		Font font = table.getFont();
		setFont(column < 2 ? font.deriveFont(Font.BOLD) : font);
		setHorizontalAlignment(column >= FIRST_QUARTER_COLUMN ? SwingConstants.CENTER : SwingConstants.LEFT);

		if (row == FIRST_VD_ROW) {
			cell.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, viewinit.getColors()[4]));
		}
		return cell;
	}
}

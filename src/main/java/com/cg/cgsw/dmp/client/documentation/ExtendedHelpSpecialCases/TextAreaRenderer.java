/*
 * Renders table cells as word-wrapped text areas, so long labels break across lines within a
 * cell's height. One instance serves every cell; colors come from the shared ViewInitialization
 * palette and the font is a fixed 12-point plain font.
 */
package com.cg.cgsw.dmp.client.documentation.ExtendedHelpSpecialCases;

import com.cg.cgsw.dmp.client.common.ViewInitialization;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

public class TextAreaRenderer extends JTextArea implements TableCellRenderer {

	private static ViewInitialization viewinit = new ViewInitialization();

	public TextAreaRenderer() {
		setLineWrap(true);
		setWrapStyleWord(true);
	}

	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object obj, final boolean isSelected,
			final boolean hasFocus, final int row, final int column) {

		setBackground(viewinit.getColors()[7]);
		setForeground(viewinit.getColors()[4]);
		// Both flags must be true; a cell that is selected but not focused keeps the normal
		// background.
		if (isSelected & hasFocus) {
			setBackground(viewinit.getColors()[8]);
		}

		setFont(new Font("Time New Roman", Font.PLAIN, 12));
		// The cast requires String cell values, which footData provides.
		setText((String) obj);
		return this;
	}

}

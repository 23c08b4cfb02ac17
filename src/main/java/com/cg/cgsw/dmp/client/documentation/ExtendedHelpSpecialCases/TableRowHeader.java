/*
 * Paints one label per table row in a viewport placed beside the table, reusing a single JLabel as
 * a stamp for every row. Row heights come from the table, so labels line up with their rows. Only
 * rows inside the current view rectangle are drawn, and any scroll bar adjustment of the parent
 * pane triggers a repaint.
 */
package com.cg.cgsw.dmp.client.documentation.ExtendedHelpSpecialCases;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Paints the row labels itself next to the table. Its view is an empty placeholder that only
 * carries the scroll position the scroll pane passes on.
 */
public class TableRowHeader extends JViewport implements AdjustmentListener {

	private static final long serialVersionUID = 1L;

	private JTable table;

	private Cell cell;
	/**
	 * Indexed by table row, so it needs at least as many entries as the table has rows.
	 */
	private String[] strRowText;

	public TableRowHeader(final JTable table, final JScrollPane parent, final String[] rowHead) {
		this.table = table;
		strRowText = rowHead;
		cell = new Cell();
		setView(new Dummy());
		setPreferredSize(new Dimension(50, 0));

		parent.getVerticalScrollBar().addAdjustmentListener(this);
		parent.getHorizontalScrollBar().addAdjustmentListener(this);
	}

	@Override
	public void adjustmentValueChanged(final AdjustmentEvent e) {
		repaint();
	}

	@Override
	protected void paintComponent(final Graphics g) {

		super.paintComponent(g);
		final Rectangle rec = getViewRect();
		int y = 0;
		int rows = table.getRowCount();
		int index = 0;

		if (rows == 0) {
			return;
		}

		// Zeilen oberhalb des sichtbaren Bereichs ueberspringen
		if (y + table.getRowHeight(0) < rec.y) {
			// Adds up row heights until a row reaches rec.y. With 45-pixel rows and rec.y = 100,
			// it stops at index 2 with y = 90.
			for (; index < rows; index++) {
				final int height = table.getRowHeight(index);
				if (y + height >= rec.y) {
					break;
				}
				y += height;
			}
		}

		final int max = rec.y + rec.height;
		final int width = getWidth();
		// Stops at the bottom of the view or after the last row, whichever comes first.
		while (y < max && index < rows) {
			final int height = table.getRowHeight(index);
			cell.set(strRowText[index]);
			// Subtracting rec.y converts table coordinates to viewport coordinates. In the
			// example, row 2 is drawn at -10, partly clipped.
			SwingUtilities.paintComponent(g, cell, this, 0, y - rec.y, width, height);
			y += height;
			index++;
		}
	}

	private static class Dummy extends JComponent {
		@Override
		public void paint(final Graphics g) {

		}

		@Override
		public void update(final Graphics g) {

		}

	}

	/**
	 * A single stamp restyled for each row from the header's own colors and font, then painted
	 * with SwingUtilities.paintComponent instead of being added as a child.
	 */
	private class Cell extends JLabel {
		public void set(final String row) {
			setHorizontalAlignment(CENTER);
			setForeground(TableRowHeader.this.getForeground());
			setBackground(TableRowHeader.this.getBackground());
			setFont(TableRowHeader.this.getFont());
			setText(row);
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		}
	}
}

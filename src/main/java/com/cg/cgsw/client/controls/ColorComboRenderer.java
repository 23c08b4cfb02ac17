package com.cg.cgsw.client.controls;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;

/**
 * Zeichnet die Einträge einer Farb-Combobox als Farbfläche.
 * Die Einträge sind {@link Color}-Objekte; der ausgewählte Eintrag erhält
 * einen Rahmen in der Auswahlfarbe der Liste.
 */
public class ColorComboRenderer extends JPanel implements ListCellRenderer<Object> {

	private static final long serialVersionUID = -2473906382657119520L;

	/** Schwarzer Rand um die Farbfläche. */
	private final Border inner = BorderFactory.createMatteBorder(1, 1, 1, 1, Color.black);

	public ColorComboRenderer() {
		setOpaque(true);
		setPreferredSize(new Dimension(40, 16));
	}

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		// Anything that is not a colour, e.g. a missing selection, shows the list background.
		setBackground(value instanceof Color ? (Color) value : list.getBackground());
		Color frame = isSelected ? list.getSelectionBackground() : list.getBackground();
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, frame), inner));
		return this;
	}
}

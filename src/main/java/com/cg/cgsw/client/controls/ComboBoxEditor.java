/*
 * Table cell editor that lets the user pick a cell value from a fixed list of strings.
 */
package com.cg.cgsw.client.controls;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

public class ComboBoxEditor extends DefaultCellEditor {
	private static final long serialVersionUID = -6427641908847337836L;

	public ComboBoxEditor(String[] items) {
		super(new JComboBox(items));
	}
}

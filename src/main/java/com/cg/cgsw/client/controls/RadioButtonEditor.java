package com.cg.cgsw.client.controls;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;

/**
 * Bearbeitet eine Tabellenzelle, deren Wert ein {@link JRadioButton} ist: der
 * RadioButton selbst ist der Editor, und jede Änderung seines Zustands beendet
 * die Bearbeitung.
 */
public class RadioButtonEditor extends DefaultCellEditor implements ItemListener {

	private static final long serialVersionUID = -7208534061838207468L;

	/** Der RadioButton der bearbeiteten Zelle. */
	private JRadioButton button;

	/**
	 * Konstruktor.
	 * 
	 * @param checkBox wird von DefaultCellEditor verlangt; bearbeitet wird der RadioButton der Zelle.
	 */
	public RadioButtonEditor(JCheckBox checkBox) {
		super(checkBox);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
			int column) {
		button = (JRadioButton) value;
		button.addItemListener(this);
		return button;
	}

	@Override
	public Object getCellEditorValue() {
		button.removeItemListener(this);
		return button;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		fireEditingStopped();
	}
}

package com.cg.cgsw.client.controls;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combobox, die den Text des ausgewählten Eintrags als Tooltip zeigt,
 * damit auch Einträge lesbar sind, die breiter als das Feld sind.
 */
public class CustomComboBox extends JComboBox {

	private static final long serialVersionUID = 2318846021157983446L;

	@Override
	public void setModel(ComboBoxModel model) {
		super.setModel(model);
		updateToolTip();
	}

	@Override
	protected void selectedItemChanged() {
		super.selectedItemChanged();
		updateToolTip();
	}

	/** Setzt den Tooltip auf den Text des ausgewählten Eintrags, ohne Auswahl auf keinen. */
	private void updateToolTip() {
		Object selected = getSelectedItem();
		setToolTipText(selected == null ? null : selected.toString());
	}
}

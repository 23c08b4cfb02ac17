package com.cg.cgsw.client.controls;

import com.cg.cgsw.dmp.client.statistic.dialogs.ICallback;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Combobox mit Checkbox-Einträgen ({@link CheckableItem}), von denen mehrere
 * ausgewählt sein können. Ein Klick auf einen Eintrag schaltet ihn um, die
 * Liste bleibt dabei offen. Ein Eintrag mit alleiniger Auswahl hebt alle
 * anderen auf und umgekehrt. Wird die Liste nach einer Änderung geschlossen,
 * wird der Callback aufgerufen.
 * 
 * @param <E> Typ der Einträge.
 */
public class CheckedComboBox<E extends CheckableItem> extends JComboBox<E> {

	private static final long serialVersionUID = -3261857719238645035L;

	/** Wird nach einer Änderung der Auswahl beim Schließen der Liste aufgerufen. */
	private final ICallback callback;

	/** Hält die Liste nach dem Umschalten eines Eintrags offen. */
	private boolean keepOpen;

	/** Kennzeichen, ob seit dem Öffnen der Liste ein Eintrag umgeschaltet wurde. */
	private boolean changed;

	/**
	 * Konstruktor.
	 * 
	 * @param callback wird aufgerufen, wenn sich die Auswahl geändert hat.
	 */
	public CheckedComboBox(ICallback callback) {
		this.callback = callback;
		setRenderer(new CheckBoxRenderer());

		final JList<?> list = ((ComboPopup) getUI().getAccessibleChild(this, 0)).getList();
		list.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				int index = list.locationToIndex(e.getPoint());
				if (index >= 0) {
					toggle(index);
					keepOpen = true;
					list.repaint();
				}
			}
		});

		addPopupMenuListener(new PopupMenuListener() {
			@Override
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			}

			@Override
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				if (changed) {
					changed = false;
					repaint();
					CheckedComboBox.this.callback.callback();
				}
			}

			@Override
			public void popupMenuCanceled(PopupMenuEvent e) {
			}
		});
	}

	/**
	 * Schaltet den Eintrag am Index um. Ein Eintrag mit alleiniger Auswahl
	 * hebt beim Auswählen alle anderen auf, jeder andere die Einträge mit
	 * alleiniger Auswahl.
	 */
	private void toggle(int index) {
		ComboBoxModel<E> model = getModel();
		CheckableItem item = model.getElementAt(index);
		item.setSelected(!item.isSelected());
		if (item.isSelected()) {
			for (int i = 0; i < model.getSize(); i++) {
				CheckableItem other = model.getElementAt(i);
				if (other != item && (item.isSolitarySelection() || other.isSolitarySelection())) {
					other.setSelected(false);
				}
			}
		}
		changed = true;
	}

	@Override
	public void setPopupVisible(boolean visible) {
		// The popup list closes itself after every click; after a toggle it stays open.
		if (!visible && keepOpen) {
			keepOpen = false;
			return;
		}
		super.setPopupVisible(visible);
	}

	@Override
	protected void fireActionEvent() {
		// A click that only toggles an entry reports no action; the callback follows when the
		// list closes.
		if (!keepOpen) {
			super.fireActionEvent();
		}
	}

	/**
	 * Die Texte aller ausgewählten Einträge, durch Komma getrennt.
	 * 
	 * @return z.B. "vollständig, fehlerhaft"; leer, wenn nichts ausgewählt ist.
	 */
	public String getSelectedText() {
		StringBuilder text = new StringBuilder();
		ComboBoxModel<E> model = getModel();
		for (int i = 0; i < model.getSize(); i++) {
			CheckableItem item = model.getElementAt(i);
			if (item.isSelected()) {
				if (text.length() > 0) {
					text.append(", ");
				}
				text.append(item.text);
			}
		}
		return text.toString();
	}

	/**
	 * Zeichnet die Einträge der Liste als Checkbox und im geschlossenen
	 * Feld die Texte aller ausgewählten Einträge.
	 */
	private class CheckBoxRenderer implements ListCellRenderer<E> {

		private final JCheckBox checkBox = new JCheckBox();

		private final DefaultListCellRenderer label = new DefaultListCellRenderer();

		@Override
		public Component getListCellRendererComponent(JList<? extends E> list, E value, int index,
				boolean isSelected, boolean cellHasFocus) {
			if (index < 0) {
				return label.getListCellRendererComponent(list, getSelectedText(), index, false, false);
			}
			checkBox.setText(value == null ? "" : value.text);
			checkBox.setSelected(value != null && value.isSelected());
			checkBox.setFont(list.getFont());
			checkBox.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
			checkBox.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
			return checkBox;
		}
	}
}

package com.cg.cgsw.client.controls;

import java.text.Collator;
import java.util.Locale;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

/**
 * Listenmodell, das seine Einträge nach ihrem Text sortiert hält. Neue
 * Einträge werden mit {@link #addElement(Object)} an ihrer Sortierposition
 * eingefügt.
 */
public class SortedListModel extends DefaultListModel<Object> {

	private static final long serialVersionUID = -5180942683724581763L;

	/** Die Sortierreihenfolge. */
	public enum SortOrder {
		ASCENDING,
		DESCENDING
	}

	private final SortOrder sortOrder;

	private final Collator collator = Collator.getInstance(Locale.GERMAN);

	/**
	 * Konstruktor.
	 * 
	 * @param model die Einträge, mit denen die Liste beginnt.
	 * @param sortOrder die Sortierreihenfolge.
	 */
	public SortedListModel(ListModel<?> model, SortOrder sortOrder) {
		this.sortOrder = sortOrder;
		for (int i = 0; i < model.getSize(); i++) {
			addElement(model.getElementAt(i));
		}
	}

	/**
	 * Fügt den Eintrag an seiner Sortierposition ein, hinter gleichen Einträgen.
	 */
	@Override
	public void addElement(Object element) {
		int index = 0;
		while (index < getSize() && compare(getElementAt(index), element) <= 0) {
			index++;
		}
		insertElementAt(element, index);
	}

	private int compare(Object first, Object second) {
		int result = collator.compare(String.valueOf(first), String.valueOf(second));
		return sortOrder == SortOrder.DESCENDING ? -result : result;
	}
}

package com.cg.cgsw.client.controls;

/**
 * Beinhaltet einen Text und einen Status.
 * Für eine Liste von Checkbox-JItems.
 * 
 */
public class CheckableItem {
	/** Der Text. */
	public final String text;
	/** Der Statuswert. */
	boolean selected;
	/** Kennzeichen für alleinige Auswahl. */
	private boolean solitarySelection;

	/** Konstruktor.
	 * 
	 * @param text Der Text.
	 * @param selected Der Statuswert.
	 * @param solitarySelection Kennzeichen für alleinige Auswahl.
	 */
	public CheckableItem(String text, boolean selected, boolean solitarySelection) {
		this.text = text;
		// selected is package-visible, so classes in this package can change it without going
		// through setSelected.
		this.selected = selected;
		this.solitarySelection = solitarySelection;
	}

	@Override
	public String toString() {
		// This text is what list and combo box renderers show for the item.
		return text;
	}

	/** Getter - Methode.
	 * 
	 * @return aktueller Statuswert.
	 */
	public boolean isSelected() {
		return selected;
	}

	/** Setter - Methode.
	 * 
	 * @param selected neuer Statuswert.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/** Getter - Methode.
	 * 
	 * @return aktueller Feature-Wert.
	 */
	public boolean isSolitarySelection() {
		return solitarySelection;
	}

	/** Setter - Methode.
	 * 
	 * @param solitarySelection neuer Feature-Wert.
	 */
	public void setSolitarySelection(boolean solitarySelection) {
		this.solitarySelection = solitarySelection;
	}
}

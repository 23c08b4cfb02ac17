package com.cg.cgsw.dmp.objectcollection.dto.documentation;

import com.cg.cgsw.dmp.objectcollection.plausibilityCheck.CheckPlausibility;

import java.io.Serializable;

/**
 * Zustand einer Pflichtangabe der Dokumentation: ob sie ausgefüllt ist und ob ihr Wert plausibel
 * ist. Mehrere Angaben einer Gruppe (z.B. Ja/Nein oder eine Auswahl von Kontrollkästchen) teilen
 * sich einen Zustand.
 */
public class DocumentationState implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean selected;
	private CheckPlausibility.EPlausibilityState isPlausible = CheckPlausibility.EPlausibilityState.SUCCESS;

	/**
	 * @return true, wenn die Angabe (bzw. eine Angabe der Gruppe) ausgefüllt ist
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * @return das Ergebnis der Plausibilitätsprüfung des Werts
	 */
	public CheckPlausibility.EPlausibilityState getIsPlausible() {
		return isPlausible;
	}

	void update(boolean selected) {
		update(selected, CheckPlausibility.EPlausibilityState.SUCCESS);
	}

	void update(boolean selected, CheckPlausibility.EPlausibilityState isPlausible) {
		this.selected = selected;
		this.isPlausible = isPlausible;
	}
}

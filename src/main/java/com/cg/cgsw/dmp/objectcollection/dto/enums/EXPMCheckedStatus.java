/*
 * Outcome of the pre-dispatch check of a documentation, shown as a list icon with tooltip text;
 * Dispatch keeps it null until checked.
 */
package com.cg.cgsw.dmp.objectcollection.dto.enums;

import com.cg.cgsw.dmp.objectcollection.entities.enums.IEmumWithIcon;

import javax.swing.ImageIcon;

/**
 * Ergebnis der Prüfung einer Dokumentation mit dem KBV-Prüfmodul vor dem Versand.
 */
public enum EXPMCheckedStatus implements IEmumWithIcon {
	STATE_OK("Dokumentation ist fehlerfrei", "green.png"),
	STATE_WARNING("Dokumentation enthält Warnungen", "yellow.png"),
	STATE_ERROR("Dokumentation enthält Fehler", "doc_red.png"),
	/**
	 * Not a check outcome itself: marks a documentation edited after its check, so the earlier
	 * result no longer holds.
	 */
	STATE_MODIFIED("Dokumentation wurde editiert", "bullet_square_glass_blue.png");

	private final String description;
	private final String iconName;

	private EXPMCheckedStatus(String description, String iconName) {
		this.description = description;
		this.iconName = iconName;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public ImageIcon getIcon(String iconPath) {
		// Builds a new ImageIcon on each call.
		return new ImageIcon(getClass().getClassLoader().getResource(iconPath + iconName), description);
	}
}

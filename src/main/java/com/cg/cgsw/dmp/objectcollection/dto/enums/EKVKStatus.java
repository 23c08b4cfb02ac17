/*
 * Two card states for the patient list, each carrying a tooltip text and an icon file name;
 * getIcon loads that icon from the classpath.
 */
package com.cg.cgsw.dmp.objectcollection.dto.enums;

import com.cg.cgsw.dmp.objectcollection.entities.enums.IEmumWithIcon;

import javax.swing.ImageIcon;

/**
 * Kartenstatus eines Patienten in der Patientenliste.
 */
public enum EKVKStatus implements IEmumWithIcon {
	STATE_OK("Karte im aktuellen Quartal eingelesen", "card.png"),
	STATE_EXPIRED("Karte im aktuellen Quartal nicht eingelesen", "card_info.png");

	private final String description;
	private final String iconName;

	private EKVKStatus(String description, String iconName) {
		this.description = description;
		this.iconName = iconName;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public ImageIcon getIcon(String iconPath) {
		// iconPath is joined to the file name without a separator, so it needs its trailing slash;
		// the description doubles as the icon's text.
		return new ImageIcon(getClass().getClassLoader().getResource(iconPath + iconName), description);
	}
}

package com.cg.cgsw.dmp.objectcollection.entities.enums;

import javax.swing.ImageIcon;

/**
 * Vollständigkeit eines Dokumentationsteils (Panel, Register, Modul).
 */
public enum ECompletion implements IEmumWithIcon {
	COMPLETE("vollständig", "doc_green.png"),
	INCOMPLETE("unvollständig", "doc_yellow.png"),
	INCORRECT("fehlerhaft", "doc_red.png");

	private final String description;
	private final String iconName;

	private ECompletion(String description, String iconName) {
		this.description = description;
		this.iconName = iconName;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public ImageIcon getIcon(String iconPath) {
		return new ImageIcon(getClass().getClassLoader().getResource(iconPath + iconName), description);
	}

	/**
	 * Fasst zwei Zustände zusammen, der schlechtere gewinnt: INCORRECT vor INCOMPLETE vor COMPLETE.
	 * 
	 * @param other der andere Zustand, null zählt als COMPLETE
	 * @return der zusammengefasste Zustand
	 * @throws IllegalAccessException nie; der Aufrufer fängt sie
	 */
	public ECompletion add(ECompletion other) throws IllegalAccessException {
		if (other == null) {
			return this;
		}
		return other.ordinal() > ordinal() ? other : this;
	}

	/**
	 * @param state gespeicherter Zustand (Name des Wertes)
	 * @return der Wert zum Namen, INCOMPLETE wenn der Text keinem Wert entspricht
	 */
	public static ECompletion getEnum(String state) {
		if (state != null) {
			for (ECompletion completion : values()) {
				if (completion.name().equalsIgnoreCase(state.trim())) {
					return completion;
				}
			}
		}
		return INCOMPLETE;
	}
}

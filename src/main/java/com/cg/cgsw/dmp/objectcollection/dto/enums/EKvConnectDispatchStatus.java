/*
 * States of a KV-Connect or KIM dispatch, each with a display text and an icon file; getIcon
 * resolves the file under a caller-given path on the classpath.
 */
package com.cg.cgsw.dmp.objectcollection.dto.enums;

import com.cg.cgsw.dmp.objectcollection.entities.enums.IEmumWithIcon;

import javax.swing.ImageIcon;

/**
 * Zustand eines Versandes über KV-Connect oder KIM.
 */
public enum EKvConnectDispatchStatus implements IEmumWithIcon {
	IN_PROGRESS("Versand läuft", "yellow.png"),
	SEND_SUCCESS("Erfolgreich versendet", "green.png"),
	/**
	 * Shares doc_red.png with the failed check state and the incorrect documentation display.
	 */
	SEND_ERROR("Versand fehlgeschlagen", "doc_red.png");

	private final String description;
	private final String iconName;

	private EKvConnectDispatchStatus(String description, String iconName) {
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
}

package com.cg.cgsw.dmp.objectcollection.entities.enums;

import javax.swing.ImageIcon;

/**
 * Aufzählung, deren Werte in Tabellen als Icon mit Tooltip angezeigt werden.
 */
public interface IEmumWithIcon {

	/**
	 * @param iconPath Klassenpfad des Icon-Ordners, endet mit einem Schrägstrich
	 * @return das Icon des Wertes, seine Beschreibung ist der Tooltip
	 */
	ImageIcon getIcon(String iconPath);

	/**
	 * @return die Beschreibung des Wertes
	 */
	String getDescription();
}

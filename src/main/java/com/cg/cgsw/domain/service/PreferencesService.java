package com.cg.cgsw.domain.service;

import java.awt.Color;

/**
 * Farben aus dem Profil für die Formatierung der Dokumentation.
 */
public final class PreferencesService {

	private static Color whiteColor;

	private PreferencesService() {
	}

	/**
	 * @return die erste Farbe des Profils (Hintergrund der Eingabefelder); einmal gelesen
	 */
	public static synchronized Color getWhiteColor() {
		if (whiteColor == null) {
			whiteColor = new SoftwareService().getUserProfile().getColors()[0];
		}
		return whiteColor;
	}
}

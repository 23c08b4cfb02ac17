package com.cg.cgsw.dmp.objectcollection.dto;

import java.awt.Color;
import java.awt.Font;

import lombok.Getter;
import lombok.Setter;

/**
 * Das Profil eines Arbeitsplatzes: Farben, Schrift, Symbolgröße und die Anzeigen der Seitenleiste.
 */
@Getter
@Setter
public class DtoUserProfile {
	private String profileName;
	private Color[] colors;
	private Font userFont;
	private int iconSize;
	private String language;
	private boolean showCalendar;
	private boolean showDocumentationsState;
	private boolean showSendState;
	private boolean showKvConnectErrors;
	private boolean showKimMessages;
	private boolean showPatientsFromRecall;
}

package com.cg.cgsw.domain.cgmAssist;

import lombok.Builder;
import lombok.Getter;

/**
 * Ein medizinischer Eintrag des Patienten aus dem AIS (Diagnose, Medikament, Labor, Befund,
 * Allergie).
 */
@Getter
@Builder
public class MedicalData {
	/** Datum des Eintrags (TT.MM.JJJJ). */
	private String date;
	/** Art des Eintrags, z.B. "Diagnose" oder "Labor". */
	private String type;
	private String text;
}

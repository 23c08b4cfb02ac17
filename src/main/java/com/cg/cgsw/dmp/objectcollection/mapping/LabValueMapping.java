package com.cg.cgsw.dmp.objectcollection.mapping;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;

/**
 * Bringt Körpergröße und Gewicht aus der BDT-Datei in die Form der Dokumentation.
 */
public class LabValueMapping {

	/**
	 * Eine Größe mit Dezimaltrenner ist in Metern angegeben, sonst in Zentimetern.
	 * 
	 * @param height Körpergröße aus der BDT-Datei, z.B. "175", "1,75" oder "1.75"
	 * @return die Größe in Metern mit zwei Nachkommastellen und Komma, z.B. "1,75"
	 * @throws NumberFormatException wenn die Angabe keine Zahl ist
	 */
	public String mapHeight(String height) {
		String text = height.trim();
		BigDecimal meters;
		if (text.contains(",") || text.contains(".")) {
			meters = new BigDecimal(text.replace(',', '.'));
		} else {
			meters = new BigDecimal(text).movePointLeft(2);
		}
		return meters.setScale(2, RoundingMode.HALF_UP).toPlainString().replace('.', ',');
	}

	/**
	 * @param weight Gewicht in kg aus der BDT-Datei, z.B. "82", "82,4" oder "82.6"
	 * @return das Gewicht in ganzen kg, dreistellig mit führenden Nullen, z.B. "082" und "083"
	 * @throws NumberFormatException wenn die Angabe keine Zahl ist
	 */
	public String mapWeight(String weight) {
		BigDecimal kilograms = new BigDecimal(weight.trim().replace(',', '.'));
		String text = kilograms.setScale(0, RoundingMode.HALF_UP).toPlainString();
		return StringUtils.leftPad(text, 3, '0');
	}
}

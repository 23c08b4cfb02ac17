package com.cg.cgsw.dmp.client.statistic.docuHistory;

import javax.swing.ListSelectionModel;

import org.jdesktop.swingx.JXTable;

/**
 * Gemeinsame Einstellungen der Tabellen in der Dokumentationshistorie.
 */
public final class DocsViewController {

	private DocsViewController() {
	}

	/**
	 * Setzt die Eigenschaften, die alle Tabellen der Historie gemeinsam haben: Einfachauswahl, keine
	 * verschiebbaren Spalten, Spaltenauswahl sichtbar.
	 *
	 * @param table die Tabelle
	 */
	public static void configureCommonTableProperties(JXTable table) {
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getTableHeader().setReorderingAllowed(false);
		table.setColumnControlVisible(true);
	}
}

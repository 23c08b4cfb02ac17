package com.cg.cgsw.dmp.client.common.mainView;

// Klasse zum Verwalten von Comboboxinformationen, Id und Anzeigetext
class ComboBoxItem {
	
	private String id;
	private String comboText;
	
	public ComboBoxItem(String id, String comboText) {
		this.id = id;
		this.comboText = comboText;		
	}
	
	public String getId() {
		return id;
	}

	/**
	 * Swing renders this text in the combo box; getId returns the hidden key.
	 */
	public String toString() {
		return comboText;
	}
	
}

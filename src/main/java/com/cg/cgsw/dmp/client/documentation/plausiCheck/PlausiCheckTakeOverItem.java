/*
 * Wraps an ICD code and its diagnosis as a titled list cell item: the code is the title, the
 * diagnosis is the text, and the cell is never selectable.
 */
package com.cg.cgsw.dmp.client.documentation.plausiCheck;

public class PlausiCheckTakeOverItem implements ITitledListCellItem {
	String icdCode;
	String diagnose;

	public PlausiCheckTakeOverItem(String icdCode, String diagnose) {
		super();
		this.icdCode = icdCode;
		this.diagnose = diagnose;
	}

	@Override
	public String getTitle() {
		return icdCode;
	}

	@Override
	public String getText() {
		return diagnose;
	}

	@Override
	public boolean isSelectable() {
		return false;
	}

}

package com.cg.cgsw.client.controls.swingx;

import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.table.ColumnControlButton;

/**
 * Spaltensteuerung einer Tabelle, die die Spalte mit der internen
 * Patientennummer ({@link CustomJXTable#PAT_ID}) nicht anbietet, damit sie
 * nicht eingeblendet werden kann.
 */
public class CustomColumnControlButton extends ColumnControlButton {

	private static final long serialVersionUID = -3903525702380317486L;

	public CustomColumnControlButton(JXTable table) {
		super(table);
	}

	@Override
	protected ColumnVisibilityAction createColumnVisibilityAction(TableColumn column) {
		if (CustomJXTable.PAT_ID.equals(column.getIdentifier())) {
			return null;
		}
		return super.createColumnVisibilityAction(column);
	}
}

/*
 * Deletes the documentations whose checkbox is ticked in the view's table, and hands the table its
 * data. documentationDelete walks the table rows in display order and, for each ticked row, reads
 * the documentation id from column 1 and the module text from column 3. It then asks
 * DocsDeleteModel to delete that entry. A failed delete shows a warning and the loop goes on with
 * the next row.
 */
package com.cg.cgsw.dmp.client.statistic;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.logger.Logger;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

public class DocsDeleteController {

	private DocsDeleteModel model;
	private DocsDeleteView view;

	public DocsDeleteController(DocsDeleteView view) {
		model = new DocsDeleteModel();
		this.view = view;
	}

	public void documentationDelete(String patid) {

		CustomJXTable table = view.getTblDocumentationListe();
		for (int i = 0; i < table.getRowCount(); i++) {
			// The Boolean in column 0 is compared through its string form, so only a true value
			// matches.
			if (table.getValueAt(i, 0).toString().equals("true")) {
				try {
					model.deleteDocumentation(getDocIdAt(i),
							getModuleAt(i));
				} catch (DalException e) {
					// Each failing row opens its own warning; rows already deleted stay deleted.
					new OptionPane(view.getViewinit()
							.getMessagereader().getValue("DOC_DELETE_FAILED"),
							view.getViewinit().getMessagereader().getValue(
									"WARNING"),
									JOptionPane.WARNING_MESSAGE);
				}
			}
		}
	}

	public TableModel LoadRecallData(String patientId) {
		return model.loadData(patientId);
	}

	/**
	 * The view row is converted to a model row, so a sorted or filtered table still reads the
	 * right module; a negative row yields null and is logged.
	 */
	private EDmpModule getModuleAt(int rowNumber) {
		CustomJXTable table = view.getTblDocumentationListe();
		TableModel model = table.getModel();
		EDmpModule module;
		if (rowNumber > -1) {
			String s = model.getValueAt(table.convertRowIndexToModel(rowNumber),
					3).toString();
			// Surrounding blanks are trimmed so the stored module text maps onto the enum.
			module = ModuleMapping.map(s.trim());
		} else {
			module = null;
			Logger.getInstance().error(this, "Could not find the module");
		}
		return module;
	}
	
	/**
	 * Same conversion as getModuleAt, but reading column 1, which DocsDeleteModel fills with the
	 * document id.
	 */
	private String getDocIdAt(int rowNumber) {
		CustomJXTable table = view.getTblDocumentationListe();
		TableModel model = table.getModel();
		String docId;
		if (rowNumber > -1) {
			docId = model.getValueAt(table.convertRowIndexToModel(rowNumber), 1)
					.toString();
		} else {
			docId = null;
			Logger.getInstance().error(this, "Could not find the docId");
		}
		return docId;
	}

}

/*
 * Enables or disables the send and edit buttons of the patient documentation view for the selected
 * row. selectDocumentation reads the document id from the first model column and asks the view's
 * DocsViewModel for that document's version and invisibility, so that view model must already have
 * loaded the table. It then sets the buttons.
 */
package com.cg.cgsw.dmp.client.statistic.docuHistory;

import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EDmpVersion;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EInvisible;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EQuickStartMode;
import com.cg.cgsw.utilities.logger.Logger;

public class PatientDocsController {
	
	private PatientDocsView view;
	
	public PatientDocsController(PatientDocsView view) {
		this.view = view;
	}
	
	public void selectDocumentation(){		
		CustomJXTable table = view.getTblDocStatistic();
		int selectecRow = table.getSelectedRow();
		if(selectecRow >= 0){
			
			// The selected index is in view order, so it is converted to the model index, which
			// differs once the table is sorted or filtered.
			String docid = table.getModel().getValueAt(table.convertRowIndexToModel(selectecRow), 0).toString();
			
			if(!docid.isEmpty()){
				
				EDmpVersion version = view.getDocsViewModel().getVersion(docid);
				EInvisible invisible = view.getDocsViewModel().getInvisibleState(docid);
				
				// Only V5 documents that are not VISIBLE_NOT_EDITABLE get send enabled. Edit is
				// enabled too unless the quick-start mode is the one without documentation, in
				// which case edit is left unchanged.
				if(version == EDmpVersion.V5 && !invisible.equals(EInvisible.VISIBLE_NOT_EDITABLE)){
					view.getBtnSend().setEnabled(true);
					if(DtoStartParameter.getQuickstartMode() != EQuickStartMode.AIS_DMP_WITHOUT_DOCUMENTATION){
						view.getBtnEditDoc().setEnabled(true);
					}
				} else {
					view.getBtnSend().setEnabled(false);
					view.getBtnEditDoc().setEnabled(false);
				}
				
			} else {
				Logger.getInstance().error(this, "Could not get docId from row: " + selectecRow);
			}
			// This runs last, so a missing licence disables send even after the branch above
			// enabled it.
			if(view.getModel().getLicenceData() == null){
				view.getBtnSend().setEnabled(false);
			}
		}
	}

}

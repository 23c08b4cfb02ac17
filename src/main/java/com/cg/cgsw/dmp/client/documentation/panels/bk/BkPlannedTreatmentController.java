/*
 * Manages the planned-treatment panel, which holds a documentation-interval combo box and a date
 * picker for the next documentation. checkData sets the combo's enabled and mandatory state from
 * the module type and then clears firstInit. Only after that does tryToSuggestADate take effect:
 * it turns the selected interval index and the document's latest-created date into a suggested
 * date. It then writes that date into the panel's picker and refreshes the finish controller's
 * recall bounds.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.panels.general.DocumentationChangedObserver;
import com.cg.cgsw.dmp.client.documentation.registers.ITherapyController;
import com.cg.cgsw.dmp.client.documentation.registers.MMSyncroniser;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;

import java.util.Date;

import javax.swing.JComboBox;

import org.jdesktop.swingx.JXDatePicker;

public class BkPlannedTreatmentController extends AbstractPanelController implements ITherapyController,
		DocumentationChangedObserver
{
	private BkPlannedTreatmentPanel		panel;
	private AbstractDocView				docView;
	/**
	 * Stays true until the first checkData call finishes, and while true tryToSuggestADate does
	 * nothing.
	 */
	private boolean					firstInit	= true;
	@SuppressWarnings("unused")
	private BkPlannedTreatmentController	bkPlannedTreatmentController;

	public BkPlannedTreatmentController(final AbstractDocView docView)
	{
		super(docView);
		this.docView = docView;
		panel = new BkPlannedTreatmentPanel(this);
	}

	@Override
	public BkPlannedTreatmentPanel getPanel()
	{
		return panel;
	}

	@Override
	public void checkData()
	{
		// PNP disables the combo and removes its mandatory marker, while ED, VD and VD_NE mark it
		// mandatory; any other module type leaves the combo unchanged.
		if (panel.getModuleType() == EDmpModuleTypeShort.PNP)
		{
			disableDocIntervall();
		}
		else if (panel.getModuleType() == EDmpModuleTypeShort.ED || panel.getModuleType() == EDmpModuleTypeShort.VD
							|| panel.getModuleType() == EDmpModuleTypeShort.VD_NE)
		{
			setDocIntervallMandatory();
		}

		callSetAndFormat(panel.getCmbDocIntervalBk());

		this.firstInit = false;
	}

	private void setDocIntervallMandatory()
	{
		panel.isMandatory(panel.getCmbDocIntervalBk());
	}

	private void disableDocIntervall()
	{
		panel.getCmbDocIntervalBk().setEnabled(false);
		panel.delMandatory(panel.getCmbDocIntervalBk());
	}

	@Override
	public void update()
	{

	}

	@Override
	public JComboBox getIntervall()
	{
		return panel.getCmbDocIntervalBk();
	}

	@Override
	public JXDatePicker getNextDocDate()
	{
		return null;
	}

	@Override
	public void tryToSuggestADate()
	{
		if (this.firstInit == false)
		{
			suggestDate();
			// Runs after the new date is written into the picker, so the recall bounds are
			// computed from the freshly suggested value.
			this.docView.getFinishController().setInternalRecallBounds();
		}
	}

	@Override
	public void suggestDate()
	{
		// The index follows the panel's model order: -1 when nothing is chosen, 0 for the
		// two-quarter entry and 1 for the yearly entry.
		int selection = panel.getCmbDocIntervalBk().getSelectedIndex();
		String createDateString = docView.getDtoDoc().getAdminState().getLatestCreated();
		Date suggestedDate = this.suggestDate(selection, createDateString);
		panel.getClddateForNextDocBk().setDate(suggestedDate);

	}

	@Override
	public void setMultimorbideSyncroniser(final MMSyncroniser mmSyncroniser)
	{
	}
}

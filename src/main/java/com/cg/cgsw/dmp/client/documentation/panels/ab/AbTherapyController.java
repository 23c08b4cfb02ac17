/*
 * Drives the AB therapy panel: it builds an AbTherapyPanel on construction and reacts to its
 * action, focus and mouse events. A change of the interval combo box is passed to the
 * MMSyncroniser and leads to a suggested next-documentation date. That date is set on the picker
 * and also stored as dd.MM.yyyy text in the document's treatment plan. checkData clears the
 * firstInit flag, so interval events before it do not overwrite the date.
 * setMultimorbideSyncroniser must be called before any interval or date event, because those paths
 * use the syncroniser. The four therapy adjustment checkboxes are enabled or disabled against one
 * another.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ab;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.registers.ITherapyController;
import com.cg.cgsw.dmp.client.documentation.registers.MMSyncroniser;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComboBox;

import org.jdesktop.swingx.JXDatePicker;

/**
 * 
 * Controller class for therapy panel view
 * 
 * 
 */
public class AbTherapyController extends AbstractPanelController implements ITherapyController
{
	private AbTherapyPanel panel;
	private AbstractDocView docView;
	/**
	 * True until checkData has run once; while true, tryToSuggestADate leaves the picker and the
	 * stored recall date untouched.
	 */
	private boolean firstInit = true;
	/**
	 * Supplied through setMultimorbideSyncroniser; actionPerformed and focusLost use it to spread
	 * the interval and the next date to the other panels.
	 */
	private MMSyncroniser mmSyncroniser;

	/**
	 * Constructor
	 * 
	 * @param docView
	 */
	public AbTherapyController(AbstractDocView docView)
	{
		super(docView);
		panel = new AbTherapyPanel(this);
		this.docView = docView;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cg.cgsw.dmp.client.documentation.AbstractPanelController#checkData()
	 */
	@Override
	public void checkData()
	{
		callSetAndFormat(panel.getCbbTherapyAdjustmentNone());
		// Brings the checkboxes' enabled states in line with the loaded selections before
		// firstInit is cleared.
		checkTherapyAdjustment();
		firstInit = false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cg.cgsw.dmp.client.documentation.AbstractPanelController#
	 * getPanel()
	 */
	@Override
	public AbTherapyPanel getPanel()
	{
		return panel;
	}

	/**
	 * syncs the interval and suggests a date when the interval changes,
	 * re-checks the therapy adjustment when one of its checkboxes changes
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		if (e.getSource().equals(panel.getCmbDocIntervalAb()))
		{
			// The interval is synced first, then a date is suggested; the suggestion only happens
			// once checkData has run.
			mmSyncroniser.syncIntervallAcrossMultimorbidePanels(this);
			tryToSuggestADate();
		}
		if (e.getSource().equals(panel.getCbbTherapyAdjustmentNone())
				|| e.getSource().equals(panel.getCbbTherapyAdjustmentIncrease())
				|| e.getSource().equals(panel.getCbbTherapyAdjustmentImprovement())
				|| e.getSource().equals(panel.getCbbTherapyAdjustmentReduction()))
		{
			checkTherapyAdjustment();
		}
	}

	/**
	 * stores and syncs the recall date when the date editor loses focus
	 */
	@Override
	public void focusLost(FocusEvent e)
	{
		// Only the picker's text editor is handled here; focus loss on any other component,
		// including the picker itself, goes to the superclass.
		if (e.getSource().equals(panel.getClddateForNextDocAb().getEditor()))
		{
			// Stores the picker's date as dd.MM.yyyy, after parsing the typed text into it.
			docView.getDtoDoc().getTreatmentplanAb()
					.setRecallDate(getRecallDate(panel.getClddateForNextDocAb()));
			mmSyncroniser.syncNextDateAcrossMultimorbidePanels(this);
		}
		else
		{
			super.focusLost(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseReleased(MouseEvent e)
	{
		super.mouseReleased(e);
		if (e.getSource().equals(panel.getCmbDocIntervalAb()))
		{
			// Unlike tryToSuggestADate, this path ignores firstInit and does not update the finish
			// controller's recall bounds.
			suggestDate();
		}
	}

	@Override
	public JComboBox getIntervall()
	{
		return panel.getCmbDocIntervalAb();
	}

	@Override
	public JXDatePicker getNextDocDate()
	{
		return panel.getClddateForNextDocAb();
	}

	@Override
	public void tryToSuggestADate()
	{
		if (!firstInit)
		{
			suggestDate();
			// After the date changes, the finish controller recalculates its recall bounds.
			docView.getFinishController().setInternalRecallBounds();
		}
	}

	@Override
	public void suggestDate()
	{
		// -1 while nothing is selected, which is the combo's initial state; otherwise 0 or 1 for
		// the panel's two interval entries.
		int selection = panel.getCmbDocIntervalAb().getSelectedIndex();
		String createDateString = docView.getDtoDoc().getAdminState().getLatestCreated();
		Date sugestedDate = suggestDate(selection, createDateString);
		panel.getClddateForNextDocAb().setDate(sugestedDate);
		// The picker and the DTO get the same date; the DTO keeps it as text with two-digit day
		// and month and a four-digit year.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
		String dateString = dateFormat.format(sugestedDate);
		docView.getDtoDoc().getTreatmentplanAb().setRecallDate(dateString);
	}

	@Override
	public void setMultimorbideSyncroniser(MMSyncroniser mmSyncroniser)
	{
		this.mmSyncroniser = mmSyncroniser;
	}

	/**
	 * Keeps the checkboxes consistent: None is enabled only when none of the other three is
	 * ticked, Increase and Reduction exclude each other and None, and Improvement is excluded only
	 * by None. For example, with only Increase ticked, None and Reduction become disabled while
	 * Increase and Improvement stay enabled.
	 */
	private void checkTherapyAdjustment()
	{
		// For documents that fail this check, the enabled states are left as they are.
		if (NewRecertificationHelper.isAB_2019_04(docView.getDtoDoc()))
		{
			if (!panel.getCbbTherapyAdjustmentImprovement().isSelected()
					&& !panel.getCbbTherapyAdjustmentIncrease().isSelected()
					&& !panel.getCbbTherapyAdjustmentReduction().isSelected())
			{
				panel.getCbbTherapyAdjustmentNone().setEnabled(true);
			}
			else
			{
				panel.getCbbTherapyAdjustmentNone().setEnabled(false);
			}

			if (!panel.getCbbTherapyAdjustmentReduction().isSelected() && !panel.getCbbTherapyAdjustmentNone().isSelected())
			{
				panel.getCbbTherapyAdjustmentIncrease().setEnabled(true);
			}
			else
			{
				panel.getCbbTherapyAdjustmentIncrease().setEnabled(false);
			}

			if (!panel.getCbbTherapyAdjustmentIncrease().isSelected() && !panel.getCbbTherapyAdjustmentNone().isSelected())
			{
				panel.getCbbTherapyAdjustmentReduction().setEnabled(true);
			}
			else
			{
				panel.getCbbTherapyAdjustmentReduction().setEnabled(false);
			}

			if (!panel.getCbbTherapyAdjustmentNone().isSelected())
			{
				panel.getCbbTherapyAdjustmentImprovement().setEnabled(true);
			}
			else
			{
				panel.getCbbTherapyAdjustmentImprovement().setEnabled(false);
			}
		}
	}
}

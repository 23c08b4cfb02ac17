/*
 * Drives the cost unit dialog: it searches insurers into the view's table and loads a selected
 * record into the form. On save it creates a new record, or, when a table row is selected, writes
 * only the VKNR and office of the existing one. currentInsurance holds the record last loaded, or
 * an empty one after clean, and saveCurrentCostUnit compares the form against it to decide whether
 * to ask about unsaved changes. Button commands reach actionPerformed, which closes or clears the
 * dialog only after the save path reports success. All data access goes through CostUnitModel.
 */
package com.cg.cgsw.dmp.client.datapoint;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.client.controls.InputCheck;
import com.cg.cgsw.dmp.client.list.InsuranceModel;
import com.cg.cgsw.dmp.objectcollection.dto.DtoGuiInsuranceFund;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvInsuranceShow;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.converter.CalenderAndString;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.util.Objects;

import javax.swing.JRadioButton;

import org.apache.commons.lang.StringUtils;
import org.jdesktop.swingx.JXDatePicker;

public class CostUnitController implements ActionListener
{

	/**
	 * Gateway to the cost unit and patient services; also handed out through getModel.
	 */
	CostUnitModel model = new CostUnitModel();

	private CostUnitView view;

	/**
	 * Baseline that saveCurrentCostUnit compares the form against; replaced by showData and reset
	 * by clean.
	 */
	private DtoKbvInsuranceShow currentInsurance = new DtoKbvInsuranceShow();

	public CostUnitController(CostUnitView view)
	{
		this.view = view;
	}

	/**
	 * An empty search box shows an error and puts focus back in the box. Otherwise the table model
	 * is replaced only when the search returned data, so a null result leaves the previous hits on
	 * screen.
	 */
	public void searchData()
	{
		if (view.getTxtSearch().getText().isEmpty())
		{
			new OptionPane(view.getViewinit().getMessagereader()
					.getValue("SEARCH_OPTION_MISSING"), view.getViewinit()
					.getMessagereader().getValue("ERROR"),
					OptionPane.ERROR_MESSAGE);
			view.getTxtSearch().requestFocus();
		} else
		{

			InsuranceModel tblmodel = model.getInsuranceModel(
					view.getViewinit(), view.getTxtSearch().getText());

			if (tblmodel.getData() != null)
			{

				view.getTblInsurance().setModel(tblmodel);

			}
		}
	}

	public void clean()
	{

		String empty = "";

		// Resetting the baseline means a form left empty after clean is compared against a fresh
		// record, not the one last shown.
		currentInsurance = new DtoKbvInsuranceShow();

		view.getTxtikNumber().setText(empty);
		view.getTxtKtGroup().setText(empty);
		view.getTxtName().setText(empty);
		view.getTxtVKNR().setText(empty);
		view.getTxtOffice().setText(empty);
		view.getCldIkValidFrom().setDate(null);
		view.getCldIkValidTo().setDate(null);
		view.getCldVknrFrom().setDate(null);
		view.getCldVknrValidTo().setDate(null);
		view.getCbbSettlement().setSelectedIndex(-1);
		// Clearing the table selection makes isUpdate false, so the next save creates a new
		// record.
		view.getTblInsurance().getSelectionModel().clearSelection();

		setFormEnable(true);
	}

	/**
	 * Looks up the record by the IK in column 0 of the given row, fills every field, then disables
	 * the form. The office field is left editable because setFormEnable never touches it.
	 */
	public void showData(int row)
	{
		String ik = view.getTblInsurance().getStringAt(row, 0);

		currentInsurance = model.showIncuranceData(ik);

		view.getTxtikNumber().setText(currentInsurance.getIk());
		view.getTxtKtGroup().setText(currentInsurance.getCostUnitGroup());
		view.getTxtName().setText(currentInsurance.getName());
		view.getTxtVKNR().setText(currentInsurance.getVknr());
		view.getTxtOffice().setText(currentInsurance.getOffice());
		// If one date fails to parse, the date pickers after it keep their previous values and
		// only a log entry is written.
		try
		{
			view.getCldIkValidFrom().setDate(
					CalenderAndString.dateStringToDate(currentInsurance
							.getIkValidFrom()));
			view.getCldIkValidTo().setDate(
					CalenderAndString.dateStringToDate(currentInsurance
							.getIkValidUpto()));
			view.getCldVknrFrom().setDate(
					CalenderAndString.dateStringToDate(currentInsurance
							.getVknrValidFrom()));
			view.getCldVknrValidTo().setDate(
					CalenderAndString.dateStringToDate(currentInsurance
							.getVknrValidUpto()));
		} catch (ParseException e)
		{
			Logger.getInstance().error(this, "Could not parse date", e);
		}

		// The stored kind is the two-digit code that starts the item's text.
		view.getCbbSettlement().setSelectedIndex(-1);
		// There is no break, so if several items share the code the last one stays selected; no
		// match leaves the combo empty.
		for (int i = 0; i < view.getCbbSettlement().getItemCount(); i++)
		{
			if (StringUtils.left(view.getCbbSettlement().getItemAt(i).toString(), 2).equals(currentInsurance.getKind()))
				view.getCbbSettlement().setSelectedIndex(i);
		}
		// Primary cost units select the Bma button, all others Ego.
		if (currentInsurance.isPrimaryCostUnit())
		{
			view.getRbbBma().setSelected(true);

		} else
		{
			view.getRbbEgo().setSelected(true);

		}

		setFormEnable(false);
	}

	/**
	 * The office field is not in this list, so it stays editable in every state.
	 */
	public void setFormEnable(boolean value)
	{

		view.getTxtikNumber().setEnabled(value);
		view.getTxtKtGroup().setEnabled(value);
		view.getTxtName().setEnabled(value);
		view.getTxtVKNR().setEnabled(value);
		view.getCldIkValidFrom().setEnabled(value);
		view.getCldIkValidTo().setEnabled(value);
		view.getCldVknrFrom().setEnabled(value);
		view.getCldVknrValidTo().setEnabled(value);
		view.getCbbSettlement().setEnabled(value);
		view.getRbbEgo().setEnabled(value);
		view.getRbbBma().setEnabled(value);

	}

	/**
	 * Shows the wait cursor, validates, then saves. On a failed check the cursor is restored
	 * inside checkMandatoryFields, which is why the early return needs no reset here.
	 */
	public boolean saveInsuranceData()
	{
		CustomCursor.setWaitCursorForAllComponents(view);

		DtoKbvInsuranceShow data = getDtoKbvInsuranceShowFromTxt();
		if (!checkMandatoryFields(data))
			return false;

		boolean isSaved = saveToDatabase(data);
		CustomCursor.setNormalCursorForAllComponents(view);
		return isSaved;
	}

	/**
	 *
	 * @param data
	 *            DtoKbvInsuranceShow-Daten des aktuellen Kostenträgers
	 * @return true, wenn die Daten valide sind, false sonst
	 */
	private boolean checkMandatoryFields(DtoKbvInsuranceShow data)
	{
		InputCheck checker = new InputCheck();

		// Checks each component of the option panel with InputCheck, except radio buttons and date
		// pickers. The class match is exact, so subclasses of those types are still checked. The
		// first failing component gets focus and stops the check.
		for (Component component : view.getPnlOption().getComponents())
		{
			if (!component.getClass().equals(JRadioButton.class)
					&& !component.getClass().equals(JXDatePicker.class)
					&& !checker.check(component))
			{
				component.requestFocus();
				new OptionPane(view.getViewinit().getMessagereader()
						.getValue("DATA_MISSING"), view.getViewinit()
						.getMessagereader().getValue("ERROR"),
						OptionPane.ERROR_MESSAGE);
				CustomCursor.setNormalCursorForAllComponents(view);
				return false;
			}
		}

		// BEI NEUANLAGE PRÜFEN, OB DER KOSTENTRÄGER BEREITS VORHANDEN IST
		if (!isUpdate())
		{

			// The VKNR lookup runs before the length check, but a short group still fails first.
			// After that, any fund found by VKNR, or next by IK, blocks the new record.
			DtoGuiInsuranceFund[] list = model.getInsuranceNameList(data
					.getVknr());
			// Kostenträger muss min. 2 Ziffern haben !!!
			if (data.getCostUnitGroup().length() < 2)
			{
				new OptionPane(view.getViewinit().getMessagereader()
						.getValue("DATA_LENGHT_2"), view.getViewinit()
						.getMessagereader().getValue("ERROR"),
						OptionPane.INFORMATION_MESSAGE);
				view.getTxtKtGroup().requestFocus();
				CustomCursor.setNormalCursorForAllComponents(view);
				return false;
			}

			if (list.length > 0)
			{
				new OptionPane(view.getViewinit().getMessagereader()
						.getValue("COST_UNIT_EXIST"), view.getViewinit()
						.getMessagereader().getValue("ERROR"),
						OptionPane.INFORMATION_MESSAGE);
				CustomCursor.setNormalCursorForAllComponents(view);
				return false;
			}

			// IK Nummer muss eindeutig sein!!!
			list = model.getInsuranceNameList(data.getIk());

			if (list.length > 0)
			{
				new OptionPane(view.getViewinit().getMessagereader()
						.getValue("COST_UNIT_EXIST"), view.getViewinit()
						.getMessagereader().getValue("ERROR"),
						OptionPane.INFORMATION_MESSAGE);
				CustomCursor.setNormalCursorForAllComponents(view);
				return false;
			}
		}
		return true;
	}

	/**
	 *
	 * @param data
	 *            DtoKbvInsuranceShow-Daten des aktuellen Kostenträgers
	 * @return true bei Erfolg, sonst false
	 */
	private boolean saveToDatabase(DtoKbvInsuranceShow data)
	{
		// Updates send only the VKNR and office text; the rest of the DTO is used only when
		// creating a record. Either outcome shows a message box before returning.
		boolean returnValue = false;
		if (isUpdate())
		{
			if (model.updateInsuranceResidence(view.getTxtVKNR().getText(),
					view.getTxtOffice().getText()))
				returnValue = true;

		} else
		{
			if (model.saveInsuranceData(data))
				returnValue = true;
		}

		if (returnValue)
		{
			new OptionPane(view.getViewinit().getMessagereader()
					.getValue("DATA_SAVE_SUCCESSFULLY"), view.getViewinit()
					.getMessagereader().getValue("INFO"),
					OptionPane.INFORMATION_MESSAGE);
			return true;
		} else
		{
			new OptionPane(view.getViewinit().getMessagereader()
					.getValue("COST_UNIT_SAVE_FAILEND"), view.getViewinit()
					.getMessagereader().getValue("ERROR"),
					OptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * Update versus new is decided only by whether a table row is selected, not by the IK in the
	 * form.
	 */
	private boolean isUpdate()
	{
		return view.getTblInsurance().getSelectedRow() > -1;
	}

	private DtoKbvInsuranceShow getDtoKbvInsuranceShowFromTxt() {
        // Trimming first means saved values and the comparison in saveCurrentCostUnit ignore
        // leading and trailing spaces; the fields on screen are trimmed too.
        view.getViewinit().trimAllJTextFields(view);
        DtoKbvInsuranceShow data = new DtoKbvInsuranceShow();
        data.setCostUnitGroup(view.getTxtKtGroup().getText());
        data.setIk(view.getTxtikNumber().getText());
        // The kind is the item's first two characters, so each settlement item's text must be at
        // least two long. With no selection the kind stays unset.
        if (view.getCbbSettlement().getSelectedIndex() > -1)
            data.setKind(Objects.requireNonNull(view.getCbbSettlement().getSelectedItem()).toString().substring(0, 2));
        data.setName(view.getTxtName().getText());
        data.setVknr(view.getTxtVKNR().getText());
        data.setOffice(view.getTxtOffice().getText());
        data.setIkValidFrom(CalenderAndString.dateToString(view.getCldIkValidFrom().getDate()));
        data.setIkValidUpto(CalenderAndString.dateToString(view.getCldIkValidTo().getDate()));
        data.setVknrValidFrom(CalenderAndString.dateToString(view.getCldVknrFrom().getDate()));
        data.setVknrValidUpto(CalenderAndString.dateToString(view.getCldVknrValidTo().getDate()));
        if (view.getRbbBma().isSelected())
            data.setPrimaryCostUnit(true);
        else {
            data.setPrimaryCostUnit(false);
        }
        return data;
    }

	/**
	 * Vergleicht aktuelle mit bereits gespeicherten Kostenträgerdaten und
	 * speichert diese ggf ab
	 * 
	 * @return false, wenn Pflichtfelder fehlen, sonst true
	 */
	public boolean saveCurrentCostUnit()
	{
		// Returns false only when the user agreed to save and validation failed, so the dialog
		// stays open for correction.
		boolean returnValue = true;
		DtoKbvInsuranceShow insuranceFromTxt = getDtoKbvInsuranceShowFromTxt();
		if (!insuranceFromTxt.equals(currentInsurance))
		{
			String message = view.getViewinit().getMessagereader()
					.getValue("INSURANCE_CURRENT_SAVE");
			int selection = OptionPane
					.getConfirmDialog(
							view,
							message,
							view.getViewinit().getMessagereader()
									.getValue("INSURANCE_SAVE"),
							OptionPane.YES_NO_OPTION);
			// Only yes saves. Any other answer leaves the edits unsaved and still returns
			// true, so the caller goes on to close or clear the form.
			if (selection == OptionPane.YES_OPTION)
			{
				if (checkMandatoryFields(insuranceFromTxt))
					saveToDatabase(insuranceFromTxt);
				else
					returnValue = false;
			}
		}
		return returnValue;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The three commands are checked independently by string. btnSave closes the dialog only
		// after a successful save, while btnExit and btnNew first offer to save unsaved changes.
		if(e.getActionCommand().equals("btnSave"))
		{
			if (saveInsuranceData())
			{
				view.dispose();
			}	
		}
		
		if(e.getActionCommand().equals("btnExit"))
		{
			if (saveCurrentCostUnit())
			{
				view.dispose();
			}
		}
		
		if(e.getActionCommand().equals("btnNew"))
		{
			
			if (saveCurrentCostUnit())
			{
				clean();
			}
		}
	}
	public CostUnitModel getModel() {
		return model;
	}

}

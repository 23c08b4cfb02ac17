/*
 * Validates the quarter and year picked in the quarter selection dialog. The constructor prefills
 * the current year and quarter. On OK the dialog closes only if the choice lies between the year
 * 2000 and the current quarter; otherwise a localized error is shown and the dialog stays open.
 */
package com.cg.cgsw.dmp.client.documentation;

import com.cg.cgsw.utilities.date.Quarter;
import com.cg.cgsw.utilities.date.SystemDate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class QuarterSelectionController implements ActionListener
{
	QuarterSelectionView view;
	Quarter currentQuarter;
	int currentYear;

	public QuarterSelectionController(QuarterSelectionView view)
	{
		this.view = view;
		this.currentYear = SystemDate.getYear();
		view.getTxtYear().setText(Integer.toString(this.currentYear));
		this.currentQuarter = Quarter.getQuarter(SystemDate.getTime());
		view.getCbbQuarter().setSelectedItem(this.currentQuarter);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == this.view.getBtnOk())
		{
			int selectedYear = this.view.getYear();
			Quarter selectedQuarter = (Quarter)this.view.getCbbQuarter().getSelectedItem();
			
			// getYear returns 0 when the text is not an integer, so 0 stands for unparsable input
			// as well as a typed 0.
			if(selectedYear == 0)
			{
				showErrorMessage("NO_VALID_YEAR");
				return;
			}
			
			// Example: if the current quarter is the second, the current year with the third
			// quarter is rejected, while any earlier year from 2000 on passes with any quarter.
			if(selectedYear < 2000 || selectedYear > this.currentYear || (selectedYear == this.currentYear && selectedQuarter.getQuarterNumber() > this.currentQuarter.getQuarterNumber()))
			{
				showErrorMessage("NO_VALID_QUARTER");
				return;
			}
			this.view.dispose();
		}
	}

	private void showErrorMessage(String errorMessage)
	{
		JOptionPane.showMessageDialog(this.view,
				this.view.getViewinit().getMessagereader().getValue(errorMessage),
				this.view.getViewinit().getMessagereader().getValue("ERROR"),
				JOptionPane.ERROR_MESSAGE);

	}

}

package com.cg.cgsw.dmp.client.documentation.panels.bk;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JCheckBox;

/**
 * Controller for the therapy checkboxes. "None" excludes all others, PreOp excludes Exzision and
 * Mastectomy, and the other way round.
 */
public class BkTherapyController extends AbstractPanelController
{

	private BkTherapyPanel panel;

	public BkTherapyController(final AbstractDocView docView)
	{
		super(docView);
		panel = new BkTherapyPanel(this);
	}

	@Override
	public BkTherapyPanel getPanel()
	{
		return panel;
	}
	@Override
	public void actionPerformed(final ActionEvent e)
	{
		super.actionPerformed(e);
		// differentiate jCheckBox events from other objects
		if ((e.getActionCommand().equals("chbNone")) || (e.getActionCommand().equals("chbPreOp"))
				|| (e.getActionCommand().equals("chbExzision")) || (e.getActionCommand().equals("chbMastectomy"))
				|| (e.getActionCommand().equals("chbRadioTherapy")) || (e.getActionCommand().equals("chbChemoTherapy"))
				|| (e.getActionCommand().equals("chbEndocrineTherapy")) || (e.getActionCommand().equals("chbOtherTherapy")))
		{
			checkTherapie((JCheckBox) e.getSource());

		}
	}
	@Override
	public void checkData()
	{
		// assign all items of the form to the checkbox variables
		JCheckBox none = panel.getChbNone();
		JCheckBox preOp = panel.getChbPreOp();
		JCheckBox ex = panel.getChbExzision();
		JCheckBox mastectomy = panel.getChbMastectomy();
		JCheckBox radio = panel.getChbRadioTherapy();
		JCheckBox chemo = panel.getChbChemoTherapy();
		JCheckBox endo = panel.getChbEndocrineTherapy();
		JCheckBox other = panel.getChbOtherTherapy();

		// depending on the module type the name of the CHECKBOX will be changed
		other.setText(getOtherText());

		// execute the check method for those checkboxes that are checked and
		// therefore the form will be in a good condition

		if (none.isSelected())
		{
			this.checkTherapie(none);
		}
		if (preOp.isSelected())
		{
			this.checkTherapie(preOp);
		}
		if (ex.isSelected())
		{
			this.checkTherapie(ex);
		}
		if (mastectomy.isSelected())
		{
			this.checkTherapie(mastectomy);
		}
		if (radio.isSelected())
		{
			this.checkTherapie(radio);
		}
		if (chemo.isSelected())
		{
			this.checkTherapie(chemo);
		}
		if (endo.isSelected())
		{
			this.checkTherapie(endo);
		}
		if (other.isSelected())
		{
			this.checkTherapie(other);
		}

		callSetAndFormat(panel.getChbNone());
	}
	/**
	 * This method checks which CHECKBOX fires
	 * 
	 * @param checkbox
	 */
	private void checkTherapie(final JCheckBox checkbox)
	{

		// assign all items of the form to the checkbox variables
		JCheckBox none = panel.getChbNone();
		JCheckBox preOp = panel.getChbPreOp();
		JCheckBox ex = panel.getChbExzision();
		JCheckBox mastectomy = panel.getChbMastectomy();
		JCheckBox radio = panel.getChbRadioTherapy();
		JCheckBox chemo = panel.getChbChemoTherapy();
		JCheckBox endo = panel.getChbEndocrineTherapy();
		JCheckBox other = panel.getChbOtherTherapy();

		// check which field has fired or been checked out and execute the right
		// method to disable / enable the other fields.

		// case 1: none-checkbox
		if (checkbox.equals(none))
		{
			this.deselectAllOther(checkbox);
		}

		// case 2: PreOP is selected
		if (checkbox.equals(preOp))
		{
			// disables or enables the none-checkbox
			this.deselectNone(checkbox);
			// if necessary deselects other fields (in this case exzision and mastectomy)
			this.checkDeselectSome(checkbox, ex, mastectomy);
		}

		// case 3: Exzision is selected
		if (checkbox.equals(ex))
		{
			// disables or enables the none-checkbox
			this.deselectNone(checkbox);
			// disables or enables the preOp-checkbox
			this.deselectPreOp(checkbox);
		}

		// case 4: the mastectomy is selected
		if (checkbox.equals(mastectomy))
		{
			// disables or enables the none-checkbox
			this.deselectNone(checkbox);
			// disables or enables the preOp-checkbox
			this.deselectPreOp(checkbox);
		}

		// case 5: the RadioTherapy is selected
		if (checkbox.equals(radio))
		{
			// disables or enables the none-checkbox
			this.deselectNone(checkbox);

		}

		// case 6: the ChemoTherapy is selected
		if (checkbox.equals(chemo))
		{
			// disables or enables the none-checkbox
			this.deselectNone(checkbox);

		}

		// case 7: the EndocrineTherapy is selected
		if (checkbox.equals(endo))
		{
			// disables or enables the none-checkbox
			this.deselectNone(checkbox);

		}

		// case 8: the OtherTherapy is selected
		if (checkbox.equals(other))
		{
			// disables or enables the none-checkbox

			this.deselectNone(checkbox);

		}

	}

	/**
	 * Both vectors act as counters, holding one true entry per currently counted selected box.
	 * Example: PreOp and Radio selected gives 2 entries and "none" is disabled. Unticking Radio
	 * leaves 1 entry, still disabled. Unticking PreOp empties the vector and "none" is enabled
	 * again.
	 */
	Vector<Boolean> noneVector = new Vector<Boolean>();
	Vector<Boolean> preOpVector = new Vector<Boolean>();

	/**
	 * Counts the selected checkboxes that exclude the none-checkbox. As long as one of them is selected, the
	 * none-checkbox is disabled; otherwise it is enabled again.
	 * 
	 * @param selectedItem
	 */
	private void deselectNone(final JCheckBox selectedItem)
	{

		boolean selection = selectedItem.isSelected();
		JCheckBox none = panel.getChbNone();

		if (selection == true)
		{
			noneVector.add(true);

		}
		else
		{
			// true is autoboxed, so this is remove(Object): it drops one occurrence, not the
			// element at an index. On an empty vector it just returns false.
			noneVector.remove(true);
		}
		if (noneVector.isEmpty())
		{
			none.setEnabled(true);
		}
		else
		{
			none.setEnabled(false);
		}

	}

	/**
	 * Counts the selected checkboxes that exclude the preOp-checkbox. As long as one of them is selected, the
	 * preOp-checkbox is disabled; otherwise it is enabled again.
	 * 
	 * @param selectedItem
	 */
	private void deselectPreOp(final JCheckBox selectedItem)
	{

		boolean selection = selectedItem.isSelected();
		JCheckBox preOp = panel.getChbPreOp();

		if (selection == true)
		{
			preOpVector.add(true);

		}
		else
		{
			// remove(Object) on the autoboxed value drops one entry. On an empty vector it returns
			// false without throwing.
			preOpVector.remove(true);
		}
		if (preOpVector.isEmpty())
		{
			preOp.setEnabled(true);
		}
		else
		{
			preOp.setEnabled(false);
		}

	}

	/**
	 * This method has a selection CHECKBOX and deactivates 2 CHECKBOXes while the selection CHECKBOX is selected.
	 * 
	 * @param selection
	 * @param deactivation1
	 * @param deactivation2
	 */
	private void checkDeselectSome(final JCheckBox selection, final JCheckBox deactivation1,
					final JCheckBox deactivation2)
	{

		if (selection.isSelected())
		{
			// setSelected fires no ActionEvent, so the boxes cleared here do not pass through
			// checkTherapie or change the counters.
			deactivation1.setSelected(false);
			deactivation2.setSelected(false);
			deactivation1.setEnabled(false);
			deactivation2.setEnabled(false);

		}
		else
		{
			deactivation1.setEnabled(true);
			deactivation2.setEnabled(true);
		}

		this.callSetAndFormat(deactivation1);
		this.callSetAndFormat(deactivation2);
	}

	/**
	 * this method is necessary, when the checkbox none will be clicked. The method deselect all other and disabled all
	 * checkboxes except the firing one. If this checkbox is deselected, it enables all other again. Use this in case
	 * "none"
	 */
	private void deselectAllOther(final JCheckBox checkbox)
	{
		boolean selection = checkbox.isSelected();
		JCheckBox noneCheck = panel.getChbNone();
		JCheckBox preOpCheck = panel.getChbPreOp();
		JCheckBox exzisionCheck = panel.getChbExzision();
		JCheckBox mastectomyCheck = panel.getChbMastectomy();
		JCheckBox radioCheck = panel.getChbRadioTherapy();
		JCheckBox chemoCheck = panel.getChbChemoTherapy();
		JCheckBox endocrineCheck = panel.getChbEndocrineTherapy();
		JCheckBox otherCheck = panel.getChbOtherTherapy();

		if (selection == true)
		{
			// setSelected (false) because of the selection-related comparism in the enable / disable method
			noneCheck.setSelected(!selection);
			preOpCheck.setSelected(!selection);
			exzisionCheck.setSelected(!selection);
			mastectomyCheck.setSelected(!selection);
			radioCheck.setSelected(!selection);
			chemoCheck.setSelected(!selection);
			endocrineCheck.setSelected(!selection);
			otherCheck.setSelected(!selection);

		}
		// Every box, including the firing one, is enabled or disabled here. The firing box is
		// restored at the end.
		noneCheck.setEnabled(!selection);
		preOpCheck.setEnabled(!selection);
		exzisionCheck.setEnabled(!selection);
		mastectomyCheck.setEnabled(!selection);
		radioCheck.setEnabled(!selection);
		chemoCheck.setEnabled(!selection);
		endocrineCheck.setEnabled(!selection);
		otherCheck.setEnabled(!selection);

		this.callSetAndFormat(noneCheck);
		this.callSetAndFormat(preOpCheck);
		this.callSetAndFormat(exzisionCheck);
		this.callSetAndFormat(mastectomyCheck);
		this.callSetAndFormat(radioCheck);
		this.callSetAndFormat(chemoCheck);
		this.callSetAndFormat(endocrineCheck);
		this.callSetAndFormat(otherCheck);

		// In the end, the firing checkbox keeps its selection and is enabled
		checkbox.setSelected(selection);
		checkbox.setEnabled(true);
	}

	public String getOtherText()
	{
		switch (this.panel.getModuleType())
		{

			case ED:
				return this.viewinit.getDocumentation().getValue("OTHER");
			case PNP:
				return this.viewinit.getDocumentation().getValue("OTHER_ACTION");
			default:
				return "";
		}
	}
}

package com.cg.cgsw.dmp.client.documentation.panels.bk;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JCheckBox;

/**
 * Controller for metastasis therapy. Bisphosphonates and Denosumab each have a yes/no/contra
 * triplet and share the same exclusion logic.
 */
public class BkTherapyMetastasisController extends AbstractPanelController
{

	private BkTherapyMetastasisPanel panel;

	public BkTherapyMetastasisController(final AbstractDocView docView)
	{
		super(docView);
		panel = new BkTherapyMetastasisPanel(this);
	}

	@Override
	public BkTherapyMetastasisPanel getPanel()
	{
		return panel;
	}

	@Override
	public void checkData()
	{
		// Replays the exclusion rules for each selected box so the enabled states match loaded
		// data.
		if (panel.getChbMTyes().isSelected())
		{
			this.checkBispho(panel.getChbMTyes());
		}

		if (panel.getChbMTno().isSelected())
		{
			this.checkBispho(panel.getChbMTno());
		}

		if (panel.getChbMTcontra().isSelected())
		{
			this.checkBispho(panel.getChbMTcontra());
		}

		if (this.panel.getChbDenosumabYes().isSelected())
		{
			this.checkDenosumab(this.panel.getChbDenosumabYes());
		}

		if (this.panel.getChbDenosumabNo().isSelected())
		{
			this.checkDenosumab(this.panel.getChbDenosumabNo());
		}

		if (this.panel.getChbDenosumabContra().isSelected())
		{
			this.checkDenosumab(this.panel.getChbDenosumabContra());
		}
		callSetAndFormat(panel.getChbMTyes());

		callSetAndFormat(panel.getChbMetastasisViszeral());
		callSetAndFormat(panel.getChbMetastasisZNS());
		callSetAndFormat(panel.getChbMetastasisBones());
		callSetAndFormat(panel.getChbMetastasisOthers());

		callSetAndFormat(this.panel.getChbDenosumabYes());
		callSetAndFormat(this.panel.getChbDenosumabNo());
		callSetAndFormat(this.panel.getChbDenosumabContra());

		// Called last so both yes boxes are reformatted after all other fields are set.
		this.checkTherapyBoneMetastasis();
	}

	@Override
	public void actionPerformed(final ActionEvent e)
	{
		super.actionPerformed(e);
		if ("chbMTyes".equals(e.getActionCommand()) || "chbMTno".equals(e.getActionCommand())
				|| "chbMTcontra".equals(e.getActionCommand()))
		{
			this.checkBispho((JCheckBox) e.getSource());
		}

		if ("chbDenosumabYes".equals(e.getActionCommand()) || "chbDenosumabNo".equals(e.getActionCommand())
				|| "chbDenosumabContra".equals(e.getActionCommand()))
		{
			this.checkDenosumab((JCheckBox) e.getSource());
		}

		// Toggling the bone-metastasis box reformats both therapy yes boxes.
		if ("chbMetastasisBones".equals(e.getActionCommand()))
		{
			this.checkTherapyBoneMetastasis();
		}
	}

	private void checkTherapyBoneMetastasis()
	{
		callSetAndFormat(this.panel.getChbDenosumabYes());
		callSetAndFormat(this.panel.getChbMTyes());
	}

	/**
	 * formats the bisphosphonate yes-checkbox
	 */
	private void checkBispho()
	{
		this.formatFields(this.panel.getChbMTyes());
	}

	/**
	 * is needed to check bisphosphonate-situation if one of bispho-checkboxes will be fired caller: actionperformed,
	 * checkData
	 * 
	 * @param checkbox
	 */
	private void checkBispho(final JCheckBox checkbox)
	{
		// zuweisen der Checkboxen
		JCheckBox yes = panel.getChbMTyes();
		JCheckBox contra = panel.getChbMTcontra();
		JCheckBox no = panel.getChbMTno();

		this.checkTherapyMetastasis(checkbox, yes, contra, no);
	}

	private void checkDenosumab(final JCheckBox checkbox)
	{
		// Assignments
		JCheckBox yes = this.panel.getChbDenosumabYes();
		JCheckBox contra = this.panel.getChbDenosumabContra();
		JCheckBox no = this.panel.getChbDenosumabNo();

		this.checkTherapyMetastasis(checkbox, yes, contra, no);
	}

	/**
	 * It implements the same logic for the Denosumab and for the bisphosphonates. JCHECKBOX checkbox => the issuing
	 * JCHECKBOX, the other parameters are the yes/contra/no options of the therapy
	 * 
	 * @param checkbox
	 */
	private void checkTherapyMetastasis(final JCheckBox checkbox, final JCheckBox yes, final JCheckBox contra,
			final JCheckBox no)
	{
		// check if the YES-option becomes clicked
		if (checkbox.equals(yes))
		{
			// Selecting yes disables contra and no and clears no. Contra is only disabled, not
			// cleared.
			if (yes.isSelected())
			{
				contra.setEnabled(false);
				no.setEnabled(false);
				no.setSelected(false);
				this.callSetAndFormat(no);
			}
			else
			{
				contra.setEnabled(true);
				no.setEnabled(true);
			}
		}

		// check if one of the other options become clicked
		if ((checkbox.equals(contra)) || (checkbox.equals(no)))
		{
			// No and contra do not exclude each other. Either one being selected disables yes.
			if (contra.isSelected() || no.isSelected())
			{
				yes.setEnabled(false);
			}
		}

		// if neither contra nor no is checked, the YES-option is enabled anew
		if ((!contra.isSelected()) && (!no.isSelected()))

		{
			yes.setEnabled(true);

		}
	}

	Vector<Boolean> noneVector = new Vector<Boolean>();
}

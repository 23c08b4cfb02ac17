/*
 * Drives an EventsDMPanel. checkData applies the "neither" checkbox rule, sets up the clinic
 * emergency, clinic HbA1c and hypoglycaemia fields according to the module type, and then disables
 * the clinic HbA1c field for 2021_07 documentation. A NEITHER action event re-runs the same
 * checkbox rule immediately.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;

public class EventsDMController extends AbstractPanelController
{

	private EventsDMPanel panel;

	public EventsDMController(AbstractDocView docView)
	{
		super(docView);

		this.panel = new EventsDMPanel(this);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);

		if (e.getActionCommand().equals("NEITHER"))
		{
			checkEvents();
		}
	}

	/**
	 * Order matters here. For VD and VD_NE the switch marks the clinic HbA1c field mandatory and
	 * enables it, and the 2021_07 block afterwards removes that again. For ED, the three fields
	 * are emptied and disabled along with their labels, and the comment label text changes.
	 */
	@Override
	public void checkData()
	{
		if (panel.getCbbNeither().isSelected())
		{
			checkEvents();
		}

		switch (this.panel.getModuleType())
		{
			case VD:
				changeGuiOnVd();
				break;
			case VD_NE:
				changeGuiOnVd();
				break;
			case ED:
				this.panel.getTxtClinicEmergency().setText("");
				this.panel.getTxtClinicHbA1c().setText("");
				this.panel.getTxtHypoglycaemia().setText("");

				this.panel.getTxtClinicEmergency().setEnabled(false);
				this.panel.getTxtClinicHbA1c().setEnabled(false);
				this.panel.getTxtHypoglycaemia().setEnabled(false);

				this.panel.getLblClinicEmergency().setEnabled(false);
				this.panel.getLblClinicEmergency2().setEnabled(false);
				this.panel.getLblClinicHbA1c_2().setEnabled(false);
				this.panel.getLblClinicHbaA1c_1().setEnabled(false);
				this.panel.getLblClinicHbaA1c_0().setEnabled(false);
				this.panel.getLblHypoglycaemia().setEnabled(false);

				panel.getLblComment().setText(viewinit.getDocumentation().getValue("EVENT_COMMENT_ED"));

				break;
			default:
				break;
		}

		if (NewRecertificationHelper.isDocu_2021_07(getDocView().getDtoDoc()))
		{
			panel.delMandatory(panel.getTxtClinicHbA1c());
			panel.getTxtClinicHbA1c().setEnabled(false);
			panel.getLblClinicHbaA1c_0().setEnabled(false);
			panel.getLblClinicHbaA1c_1().setEnabled(false);
			panel.getLblClinicHbA1c_2().setEnabled(false);

		}

	}

	/**
	 * Enables the three fields, marks them mandatory, formats them, and sets the VD comment text,
	 * which VD_NE shares.
	 */
	private void changeGuiOnVd()
	{
		this.panel.getTxtClinicEmergency().setEnabled(true);
		this.panel.getTxtClinicHbA1c().setEnabled(true);
		this.panel.getTxtHypoglycaemia().setEnabled(true);

		this.panel.isMandatory(this.panel.getTxtClinicEmergency());
		this.panel.isMandatory(this.panel.getTxtClinicHbA1c());
		this.panel.isMandatory(this.panel.getTxtHypoglycaemia());

		formatFields(this.panel.getTxtClinicEmergency());
		formatFields(this.panel.getTxtClinicHbA1c());
		formatFields(this.panel.getTxtHypoglycaemia());
		panel.getLblComment().setText(viewinit.getDocumentation().getValue("EVENT_COMMENT_VD"));
	}

	@Override
	public EventsDMPanel getPanel()
	{
		return panel;
	}

	/**
	 * When Neither is ticked, every component of the events panel is cast to JCheckBox, then
	 * unselected, disabled and written. A component that is not a checkbox throws
	 * ClassCastException, which is logged at debug level and skipped.
	 */
	private void checkEvents()
	{
		boolean selection = panel.getCbbNeither().isSelected();
		Component[] components = panel.getPnlEvents().getComponents();
		if (selection)
		{
			for (Component component : components)
			{
				try
				{
					JCheckBox checkbox = (JCheckBox) component;
					checkbox.setSelected(false);
					checkbox.setEnabled(false);
					callSetAndFormat(checkbox);

				}
				catch (Exception e2)
				{
					Logger.getInstance().debug(this, "", e2);
				}

			}
			// Neither is reselected and re-enabled after the loop, so it stays usable even if it
			// was among the components that the loop cleared.
			panel.getCbbNeither().setSelected(true);
			panel.getCbbNeither().setEnabled(true);
			callSetAndFormat(panel.getCbbNeither());
		}
		else
		{
			// Unticking Neither re-enables every checkbox but restores no earlier selection.
			for (Component component : components)
			{
				try
				{
					JCheckBox checkbox = (JCheckBox) component;
					checkbox.setEnabled(true);
					callSetAndFormat(checkbox);
				}
				catch (Exception e2)
				{
					Logger.getInstance().debug(this, "", e2);
				}
			}
		}
	}

}

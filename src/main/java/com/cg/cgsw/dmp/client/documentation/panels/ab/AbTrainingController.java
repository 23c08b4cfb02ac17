/*
 * Controls the AB training panel, whose look checkData sets from the panel's module type. For VD
 * and VD_NE, the hypo training checkbox is shown, marked mandatory and formatted. For ED, that
 * checkbox and the recommended-training label are disabled. Any other type leaves the panel as
 * built.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ab;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

/**
 * 
 * controller class for training view
 * 
 * 
 */
public class AbTrainingController extends AbstractPanelController
{
	private AbTrainingPanel panel;
	
	/**
	 * constructor
	 * @param docView
	 */
	public AbTrainingController(AbstractDocView docView)
	{
		super(docView);
		panel = new AbTrainingPanel(this);
	}
	
	@Override
	public void checkData()
	{
		switch (panel.getModuleType())
		{
			case VD:
			{
				changeGuiOnVd();
				break;
			}
			case VD_NE:
			{
				changeGuiOnVd();
				break;
			}
			case ED:
			{
				panel.getCbbHypoTraining().setEnabled(false);
				panel.getLblRecommendTraining().setEnabled(false);
				break;
			}
			default:
			{
				break;
			}
		}
	}
	
	private void changeGuiOnVd()
	{
		panel.getCbbHypoTraining().setVisible(true);
		panel.isMandatory(panel.getCbbHypoTraining());
		formatFields(panel.getCbbHypoTraining());
	}

	@Override
	public AbTrainingPanel getPanel()
	{
		return panel;
	}
}

/*
 * Drives the doctor's education panel: the constructor builds a DeEducationPanel bound to this
 * controller, and checkData re-evaluates its fields on each call. The training-recommended yes/no
 * pair is always handled first. The module type then decides which of the other two questions
 * stays active: VD and VD_NE disable and reset the training-before pair and check the
 * perceived-training combo, while ED does the reverse.
 */
package com.cg.cgsw.dmp.client.documentation.panels.de;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

/**
 * The Class DeEducationController. This controller is used by the Doctor documentation module.
 */
public class DeEducationController extends AbstractPanelController {

	/** The panel. */
	private DeEducationPanel panel;
	
	/** The view */
	private AbstractDocView docView;
	

	/**
	 * Instantiates a new de education data controller.
	 *
	 * @param docView
	 *            the doctor view.
	 */
	public DeEducationController(final AbstractDocView docView) {
		super(docView);
		this.docView = docView;
		// Created last, once super and docView are set. The panel constructor casts its argument
		// to DeEducationController and builds every component, so the getters used in checkData
		// return these same instances afterwards.
		this.panel = new DeEducationPanel(this);
	}

	@Override
	public void checkData() {
		setTrainingRecommended();
		// VD and VD_NE share one branch. Any other module type leaves everything except the
		// recommended pair untouched.
		switch (panel.getModuleType()) {
			case VD:
			case VD_NE:
				changeGuiOnVD();
				break;
			case ED:
				changeGuiOnED();
				break;

			default:
				break;
		}
	}

	/**
	 * Sets the training recommended.
	 */
	private void setTrainingRecommended() {
		// Both buttons are checked against the container panel they share; formatting then
		// receives that container and the Yes button.
		panel.isMandatory(panel.getRbbTrainingRecommendedYes(), panel.getPnlTrainingRecommended());
		panel.isMandatory(panel.getRbbTrainingRecommendedNo(), panel.getPnlTrainingRecommended());
		formatFields(panel.getPnlTrainingRecommended());
		formatFields(panel.getRbbTrainingRecommendedYes());
	}

	/**
	 * Change in gui for ED module.
	 */
	private void changeGuiOnED() {
		panel.isMandatory(panel.getRbbTrainingBeforeYes(), panel.getPnlTrainingBefore());
		panel.isMandatory(panel.getRbbTrainingBeforeNo(), panel.getPnlTrainingBefore());
		formatFields(panel.getPnlTrainingBefore());
		formatFields(panel.getRbbTrainingBeforeYes());
		// Disables the perceived-training combo and its label, mirroring the VD branch, which
		// disables the training-before pair instead.
		panel.getCmbTrainingPerceived().setEnabled(false);
		panel.getLblTrainingPerceived().setEnabled(false);
		callSetAndFormat(panel.getCmbTrainingPerceived());
	}

	/**
	 * Change in gui for VD module.
	 */
	private void changeGuiOnVD() {
		panel.getPnlTrainingBefore().setEnabled(false);
		panel.getRbbTrainingBeforeYes().setEnabled(false);
		panel.getRbbTrainingBeforeNo().setEnabled(false);
		panel.getLblTrainingBefore().setEnabled(false);
		formatGroup(panel.getRbbTrainingBeforeYes(), colors[0]);
		// Both buttons are set to COMPLETE and both DTO flags are cleared, so the disabled
		// question keeps no earlier answer in the document data.
		getPanel().updateFieldState(panel.getRbbTrainingBeforeYes(), ECompletion.COMPLETE);
		getPanel().updateFieldState(panel.getRbbTrainingBeforeNo(), ECompletion.COMPLETE);
		getDocView().getDtoDoc().getEducationDe().setTrainingBeforeYes(false);
		getDocView().getDtoDoc().getEducationDe().setTrainingBeforeNo(false);
		deleteRadioButtonMandatory(panel.getRbbTrainingBeforeYes(),
			panel.getRbbTrainingBeforeNo());
		panel.isMandatory(panel.getCmbTrainingPerceived());
		callSetAndFormat(panel.getCmbTrainingPerceived());
	}
	
	@Override
	public AbstractPanelView getPanel() {
		return panel;
	}

	@Override
	public void focusLost(FocusEvent e) {
		super.focusLost(e);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
	}

}

/*
 * Drives the doctor's medication panel: the constructor builds a DeMedicamentPanel bound to this
 * controller, and checkData re-evaluates two radio-button questions in a fixed order,
 * psychotherapy first and then current antidepressants. For each question, every option button
 * goes through the panel's mandatory check against the container they share. The container and the
 * first option are then formatted.
 */
package com.cg.cgsw.dmp.client.documentation.panels.de;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

/**
 * The Class DeMedicamentController. This controller is used by the Doctor documentation module.
 */
public class DeMedicamentController extends AbstractPanelController {

	/** The panel. */
	private DeMedicamentPanel panel;

	/** The doc view. */
	private AbstractDocView docView;

	/**
	 * Instantiates a new de medicament controller.
	 * 
	 * @param docView
	 *            the doc view
	 */
	public DeMedicamentController(final AbstractDocView docView) {
		super(docView);
		this.docView = docView;
		// Created after super and the docView field are set, so the panel exists only once
		// construction finishes; checkData depends on it being non-null.
		this.panel = new DeMedicamentPanel(this);
	}

	@Override
	public void checkData() {
		setCurrentPsychotherapy();
		setCurrentAntidepressants();
	}

	/**
	 * Sets the current psychotherapy.
	 */
	private void setCurrentPsychotherapy() {
		// All four psychotherapy options are paired with the same container panel; formatFields
		// then gets that container and only the Yes button.
		panel.isMandatory(panel.getRbbPsychotherapyYes(), panel.getPnlPsychotherapy());
		panel.isMandatory(panel.getRbbPsychotherapyNo(), panel.getPnlPsychotherapy());
		panel.isMandatory(panel.getRbbPsychotherapyPlanned(), panel.getPnlPsychotherapy());
		panel.isMandatory(panel.getRbbPsychotherapyNotWished(), panel.getPnlPsychotherapy());
		formatFields(panel.getPnlPsychotherapy());
		formatFields(panel.getRbbPsychotherapyYes());
	}

	/**
	 * Sets the current antidepressants.
	 */
	private void setCurrentAntidepressants() {
		// Seven options, from ongoing treatment to not wished, are each paired with
		// pnlCurrentAntidepressants. Formatting then takes that container and the OngoingLess
		// button.
		panel.isMandatory(panel.getRbbCurrentAntidepressantsOngoingLess(), panel.getPnlCurrentAntidepressants());
		panel.isMandatory(panel.getRbbCurrentAntidepressantsOngoingMore(), panel.getPnlCurrentAntidepressants());
		panel.isMandatory(panel.getRbbCurrentAntidepressantsNo(), panel.getPnlCurrentAntidepressants());
		panel.isMandatory(panel.getRbbCurrentAntidepressantsCanceled(), panel.getPnlCurrentAntidepressants());
		panel.isMandatory(panel.getRbbCurrentAntidepressantsCompleted(), panel.getPnlCurrentAntidepressants());
		panel.isMandatory(panel.getRbbCurrentAntidepressantsContra(), panel.getPnlCurrentAntidepressants());
		panel.isMandatory(panel.getRbbCurrentAntidepressantsNotWished(), panel.getPnlCurrentAntidepressants());
		formatFields(panel.getPnlCurrentAntidepressants());
		formatFields(panel.getRbbCurrentAntidepressantsOngoingLess());
	}

	@Override
	public AbstractPanelView getPanel() {
		return panel;
	}

	/**
	 * focusLost and actionPerformed only forward to the superclass, so event handling stays as
	 * inherited.
	 */
	@Override
	public void focusLost(FocusEvent e) {
		super.focusLost(e);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
	}
}

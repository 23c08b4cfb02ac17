/*
 * Controls the anamnesis panel it creates, and on checkData it switches mandatory marks, enabled
 * states and stored answers according to the panel's module type. For VD and VD_NE, the fracture
 * and falls questions since the last documentation become mandatory and the last-months questions
 * are disabled; ED does the reverse, and other types change nothing there. Every checkData then
 * decides from the document DTO whether the seven fracture localization check boxes are required.
 * Radio button actions repeat that decision directly from the event. Losing focus on either falls
 * field calls the other-therapy controller, which has to be set through setOstOtherTherapyCont
 * beforehand.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ost;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class OstAnamnesisController extends AbstractPanelController {

	/**
	 * Created in the constructor with this controller, and returned by getPanel.
	 */
	private OstAnamnesisPanel panel;
	private AbstractDocView docView;
	/**
	 * Stays null until setOstOtherTherapyCont is called, and focusLost dereferences it.
	 */
	private OstOtherTherapyController ostOtherTherapyCont;

	public OstAnamnesisController(AbstractDocView docView) {
		super(docView);
		this.docView = docView;
		panel = new OstAnamnesisPanel(this);

	}

	/**
	 * Fall-abhängige Maskierung des Formulars
	 */
	@Override
	public void checkData() {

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
		// This runs after the module branch because the branches reset the DTO flags it reads. For
		// example, the VD path sets both last-months flags to false, so the result then depends
		// only on the last-documentation No flag.
		this.checkFractureLocalizationMandatory();
	}

	/**
	 * For ED, the falls last-documentation field becomes read-only with its label disabled, and
	 * its field state is set to COMPLETE.
	 */
	private void changeGuiOnED() {
		// FRAKTUR LETZE MONATE Mandatory setzen
		panel.isMandatory(panel.getPnlFractureLastMonths());
		formatFields(panel.getPnlFractureLastMonths());
		// FRAKTUR LETZE DOKU .. delete mandatory
		deleteFractureLastDocumentationMandatory();
		// FALLEN LETZE MONATE Mandatory setzen
		panel.isMandatory(panel.getTxtFallsLastMonths());
		formatFields(panel.getTxtFallsLastMonths());
		// FALLEN LETZE DOKU - disable
		panel.getTxtFallsLastDocumentation().setEditable(false);
		panel.getLblFallsLastDocumentation().setEnabled(false);
		completeFieldState(panel.getTxtFallsLastDocumentation());
	}

	/**
	 * For VD, the falls last-months field becomes read-only with its label disabled, and its field
	 * state is set to COMPLETE.
	 */
	private void changeGuiOnVD() {
		deleteFractureLastMonthsMandatory();
		// FRAKTUR LETZTE DOKU - Mandatory setzen
		panel.isMandatory(panel.getPnlFractureLastDocumentation());
		formatFields(panel.getPnlFractureLastDocumentation());

		// FALL LETZS MONATE Disablen
		panel.getTxtFallsLastMonths().setEditable(false);
		panel.getLblFallsLastMonths().setEnabled(false);
		completeFieldState(panel.getTxtFallsLastMonths());

		// FALL LETZE DOKU - Mandatory
		panel.isMandatory(panel.getTxtFallsLastDocumentation());
		formatFields(panel.getTxtFallsLastDocumentation());
	}

	// disable and delete fractureLastMonths
	private void deleteFractureLastMonthsMandatory() {
		// Mandatory entfernen und ausgrauen
		panel.getPnlFractureLastMonths().setEnabled(false);
		panel.getRbbFractureLastMonthsYes().setEnabled(false);
		panel.getRbbFractureLastMonthsNo().setEnabled(false);
		panel.getLblFractureLastMonths().setEnabled(false);
		formatGroup(panel.getRbbFractureLastMonthsYes(), colors[0]);
		completeFieldState(panel.getRbbFractureLastMonthsYes(), panel.getRbbFractureLastMonthsNo());
		// Both stored answers are reset to false, so a disabled question keeps no answer in the
		// DTO, and checkFractureLocalizationMandatory then sees its No as unset.
		getDocView().getDtoDoc().getAnamnesisOst().setFractureLastMonthsYes(false);
		getDocView().getDtoDoc().getAnamnesisOst().setFractureLastMonthsNo(false);
		deleteRadioButtonMandatory(panel.getRbbFractureLastMonthsYes(), panel.getRbbFractureLastMonthsNo());
	}

	// disable and delete fractureLastDocumentation
	private void deleteFractureLastDocumentationMandatory() {
		// Mandatory entfernen und ausgrauen
		panel.getPnlFractureLastDocumentation().setEnabled(false);
		panel.getRbbFractureLastDocumentationYes().setEnabled(false);
		panel.getRbbFractureLastDocumentationNo().setEnabled(false);
		panel.getLblFractureLastDocumentation().setEnabled(false);
		formatGroup(panel.getRbbFractureLastDocumentationYes(), colors[0]);
		completeFieldState(panel.getRbbFractureLastDocumentationYes(), panel.getRbbFractureLastDocumentationNo());
		// Same reset for the last-documentation question, which the ED path triggers.
		getDocView().getDtoDoc().getAnamnesisOst().setFractureLastDocumentationYes(false);
		getDocView().getDtoDoc().getAnamnesisOst().setFractureLastDocumentationNo(false);
		deleteRadioButtonMandatory(panel.getRbbFractureLastDocumentationYes(), panel.getRbbFractureLastDocumentationNo());
	}

	// delete mandatory and disable all fractureLocalizations checkBox
	private void deleteFractureLocalizationMandatory() {
		JCheckBox fractureFemur = panel.getCbbFractureLocalizationFemur();
		JCheckBox fractureVertebralSingle = panel.getCbbFractureLocalizationVertebralSingle();
		JCheckBox fractureVertebralMuli = panel.getCbbFractureLocalizationVertebralMulti();
		JCheckBox fracturePelvic = panel.getCbbFractureLocalizationPelvic();
		JCheckBox fractureHumeral = panel.getCbbFractureLocalizationHumeral();
		JCheckBox fractureRadius = panel.getCbbFractureLocalizationRadius();
		JCheckBox fractureOther = panel.getCbbFractureLocalizationOther();
		JLabel lblFractureLocalization = panel.getLblFractureLocalization();

		toggleBoxes(fractureFemur, fractureVertebralSingle, fractureVertebralMuli, fracturePelvic, fractureHumeral, fractureRadius, fractureOther);
		deselectBox(fractureFemur, fractureVertebralSingle, fractureVertebralMuli, fracturePelvic, fractureHumeral, fractureRadius, fractureOther);
		disableBox(fractureFemur, fractureVertebralSingle, fractureVertebralMuli, fracturePelvic, fractureHumeral, fractureRadius, fractureOther);
		deleteCheckboxMandatory(fractureFemur, fractureVertebralSingle, fractureVertebralMuli, fracturePelvic, fractureHumeral, fractureRadius, fractureOther);

		lblFractureLocalization.setEnabled(false);
		formatGroup(fractureFemur, colors[0]);
		completeFieldState(fractureFemur, fractureVertebralSingle, fractureVertebralMuli, fracturePelvic, fractureHumeral, fractureRadius, fractureOther);
		// The seven stored localization answers are cleared to match the deselected boxes, so no
		// localization remains once the fracture question is answered No.
		getDocView().getDtoDoc().getAnamnesisOst().setFractureLocalizationFemur(false);
		getDocView().getDtoDoc().getAnamnesisOst().setFractureLocalizationVertebralSingle(false);
		getDocView().getDtoDoc().getAnamnesisOst().setFractureLocalizationVertebralMulti(false);
		getDocView().getDtoDoc().getAnamnesisOst().setFractureLocalizationPelvic(false);
		getDocView().getDtoDoc().getAnamnesisOst().setFractureLocalizationHumeral(false);
		getDocView().getDtoDoc().getAnamnesisOst().setFractureLocalizationRadius(false);
		getDocView().getDtoDoc().getAnamnesisOst().setFractureLocalizationOther(false);
	}

	// set fractureLocalization mandatory and enable all fractureLocalization checkBox
	private void setFractureLocalizationMandatory() {

		JCheckBox fractureFemur = panel.getCbbFractureLocalizationFemur();
		JCheckBox fractureVertebralSingle = panel.getCbbFractureLocalizationVertebralSingle();
		JCheckBox fractureVertebralMuli = panel.getCbbFractureLocalizationVertebralMulti();
		JCheckBox fracturePelvic = panel.getCbbFractureLocalizationPelvic();
		JCheckBox fractureHumeral = panel.getCbbFractureLocalizationHumeral();
		JCheckBox fractureRadius = panel.getCbbFractureLocalizationRadius();
		JCheckBox fractureOther = panel.getCbbFractureLocalizationOther();
		JLabel lblFractureLocalization = panel.getLblFractureLocalization();

		// Each box is registered with pnlFractureLocalization as its group, while stored answers
		// and current ticks are left as they are.
		panel.isMandatory(fractureFemur, panel.getPnlFractureLocalization());
		panel.isMandatory(fractureVertebralSingle, panel.getPnlFractureLocalization());
		panel.isMandatory(fractureVertebralMuli, panel.getPnlFractureLocalization());
		panel.isMandatory(fracturePelvic, panel.getPnlFractureLocalization());
		panel.isMandatory(fractureHumeral, panel.getPnlFractureLocalization());
		panel.isMandatory(fractureRadius, panel.getPnlFractureLocalization());
		panel.isMandatory(fractureOther, panel.getPnlFractureLocalization());

		toggleBoxes(fractureFemur, fractureVertebralSingle, fractureVertebralMuli, fracturePelvic, fractureHumeral, fractureRadius, fractureOther);



		// Enabling happens explicitly here, while the delete path uses disableBox.
		fractureFemur.setEnabled(true);
		fractureVertebralSingle.setEnabled(true);
		fractureVertebralMuli.setEnabled(true);
		fracturePelvic.setEnabled(true);
		fractureHumeral.setEnabled(true);
		fractureRadius.setEnabled(true);
		fractureOther.setEnabled(true);
		lblFractureLocalization.setEnabled(true);
		formatFields(panel.getPnlFractureLocalization());
		formatFields(fractureFemur);
	}

	// Checks whether the localization of the fracture must be filled or not
	private void checkFractureLocalizationMandatory() {
		// Localization is required unless either No flag is set. With all four fracture flags
		// false, as when nothing is answered, it becomes required; with last-months No set to true
		// it is cleared.
		if (!docView.getDtoDoc().getAnamnesisOst().isFractureLastMonthsNo() && !docView.getDtoDoc().getAnamnesisOst().isFractureLastDocumentationNo()) {
			setFractureLocalizationMandatory();
		} else {
			deleteFractureLocalizationMandatory();
		}
	}

	private void checkFractureLocalization(final ActionEvent e) {
		// Action commands are compared as exact strings, so an event from any other component
		// falls through both branches and changes nothing.
		if (e.getActionCommand().equals("rbbFractureLastMonthsNo") || e.getActionCommand().equals("rbbFractureLastDocumentationNo")) {
			deleteFractureLocalizationMandatory();
		} else if (e.getActionCommand().equals("rbbFractureLastMonthsYes") || e.getActionCommand().equals("rbbFractureLastDocumentationYes")) {
			setFractureLocalizationMandatory();
		}
	}

	/**
	 * Each component is updated on its own, and a failure is caught and printed so the loop
	 * continues with the rest.
	 */
	private void completeFieldState(Component... args) {
		for (Component component : args) {
			try {
				getPanel().updateFieldState(component, ECompletion.COMPLETE);
			} catch (Exception e) {
				System.out.println("Ne, macht er nicht");
			}
		}
	}

	@Override
	public AbstractPanelView getPanel() {
		return panel;
	}

	@Override
	public void focusLost(FocusEvent e) {
		super.focusLost(e);
		// The component name chooses the branch: the last-months field triggers the ED check and
		// the last-documentation field the VD check.
		if (e.getComponent().getName().equals("txtFallsLastMonths")) {
			ostOtherTherapyCont.checkFallingPreventionED();
		}
		if (e.getComponent().getName().equals("txtFallsLastDocumentation")) {
			ostOtherTherapyCont.checkFallingPreventionVD();
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The inherited handling runs first, then the localization check reacts to the same event.
		super.actionPerformed(e);
		this.checkFractureLocalization(e);
	}

	/**
	 * This must be called before focus leaves either falls field, because focusLost uses the
	 * stored controller without checking it.
	 */
	public void setOstOtherTherapyCont(OstOtherTherapyController ostOtherTherapyCont) {
		this.ostOtherTherapyCont = ostOtherTherapyCont;
	}
}

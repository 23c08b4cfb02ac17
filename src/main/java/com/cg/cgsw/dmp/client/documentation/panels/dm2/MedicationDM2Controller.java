/*
 * Keeps the DM2 medication panel's yes/no/contraindication choices consistent within each group
 * and with the document DTO held by the view. When the document's modules include KHK, it also
 * keeps them consistent with the KHK medication panel. checkData normalises the whole panel for
 * the documentation version that applies (2021_07 or 2023_04) and decides which boxes are visible
 * or mandatory. actionPerformed handles single clicks: it clears the opposing choices of the same
 * group, then mirrors the result to the KHK controller by clicking its boxes from code. The KHK
 * and anamnesis controllers are wired in after construction through setters; the KHK one must be
 * set before any mirrored click arrives, while the anamnesis one is optional.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm2;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.panels.khk.KhkMedicationController;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

/**
 * Controller class for the Medication Panel. Enables functional development like click events.
 */
public class MedicationDM2Controller extends AbstractPanelController {

	/**
	 * Built in the constructor with this controller; every check and click handler reads and
	 * changes the widgets of this panel.
	 */
	private MedicationDM2Panel panel;

	/**
	 * Set through setKHKMedicationPanel and used without a null check in the KHK mirroring
	 * branches of actionPerformed, so it must be set whenever the document's modules include KHK.
	 */
	private KhkMedicationController khkMedCont;
	private AbstractDocView docView;
	/**
	 * Optional; the insulin branch of actionPerformed does nothing while this is still null.
	 */
	private AnamnesisDM2Controller dm2AnamCont;

	public MedicationDM2Controller(AbstractDocView docView) {
		super(docView);
		this.docView = docView;
		this.panel = new MedicationDM2Panel(this);

	}

	@Override
	public void checkData() {
		// For 2021_07 documentation an AT1 choice is no longer valid. If the DTO still has aceAt
		// set, every ACE box is unticked in the panel and all five ACE flags are reset in the DTO,
		// so panel and DTO agree before the group checks below run.
		if (NewRecertificationHelper.isDocu_2021_07(docView.getDtoDoc())) {
			if (NewRecertificationHelper.isDocu_2021_07(docView.getDtoDoc())
					&& docView.getDtoDoc().getMedicamentDm2().isAceAt()) {
				// uncheck all ACE options
				panel.getCbbACEARB().setSelected(false);
				panel.getCbbACEAT1().setSelected(false);
				panel.getCbbACEYes().setSelected(false);
				panel.getCbbACENo().setSelected(false);
				panel.getCbbACEContraindication().setSelected(false);

				docView.getDtoDoc().getMedicamentDm2().setAceAt(false);
				docView.getDtoDoc().getMedicamentDm2().setAceArb(false);
				docView.getDtoDoc().getMedicamentDm2().setAceDm2K(false);
				docView.getDtoDoc().getMedicamentDm2().setAceDm2Y(false);
				docView.getDtoDoc().getMedicamentDm2().setAceDm2N(false);
				formatFields(panel.getCbbACEYes());

			} else if (!NewRecertificationHelper.isDocu_2021_07(docView.getDtoDoc())
					&& docView.getDtoDoc().getMedicamentDm2().isAceArb()) {
				// uncheck all ACE options
				panel.getCbbACEARB().setSelected(false);
				panel.getCbbACEAT1().setSelected(false);
				panel.getCbbACEYes().setSelected(false);
				panel.getCbbACENo().setSelected(false);
				panel.getCbbACEContraindication().setSelected(false);

				docView.getDtoDoc().getMedicamentDm2().setAceAt(false);
				docView.getDtoDoc().getMedicamentDm2().setAceArb(false);
				docView.getDtoDoc().getMedicamentDm2().setAceDm2K(false);
				docView.getDtoDoc().getMedicamentDm2().setAceDm2Y(false);
				docView.getDtoDoc().getMedicamentDm2().setAceDm2N(false);
				formatFields(panel.getCbbACEYes());
			}
		}
		// Before 2023_04 the older groups (Gilben, beta blocker, HMG, ACE, other) are normalised.
		// From 2023_04 on only the SGLT2 and GLP receptor groups are normalised.
		if (!NewRecertificationHelper.isDM_2023_04(docView.getDtoDoc())) {
			CheckGilbenOption();
			CheckBBOption();
			CheckHMGOption();
			CheckACEOption();
			checkMedicationOtherOption();
		} else {
			checkSglt2Inhibitor();
			checkGlpRezeptor();

		}
		// TAH and Metformin are normalised for every documentation version.
		CheckTAHOption();
		CheckMetforminOption();

		if (!NewRecertificationHelper.isDM_2023_04(docView.getDtoDoc())) {
			// In 2021_07 documentation AT1 is hidden, unticked and cleared in the DTO, and ARB
			// becomes the mandatory ACE choice within the ACE panel.
			if (NewRecertificationHelper.isDocu_2021_07(docView.getDtoDoc())) {
				panel.delMandatory(panel.getCbbACEAT1());
				panel.getCbbACEAT1().setVisible(false);
				panel.getCbbACEAT1().setSelected(false);
				docView.getDtoDoc().getMedicamentDm2().setAceAt(false);

				formatFields(getPanel().getCbbACEAT1());
				panel.isMandatory(panel.getCbbACEARB(), panel.getPnlACE());
				formatFields(panel.getCbbACEARB());
			} else {
				// Older documentation has no ARB choice, so that box loses its mandatory mark and
				// is hidden.
				panel.delMandatory(panel.getCbbACEARB());
				panel.getCbbACEARB().setVisible(false);
			}
		} else {
			// From 2023_04 on, the yes boxes of the SGLT2 and GLP receptor groups are marked
			// mandatory within their own panels.
			panel.isMandatory(panel.getCbbSglt2InhibitorYes(), panel.getPnlSglt2Inhibitor());
			formatFields(panel.getCbbSglt2InhibitorYes());

			panel.isMandatory(panel.getCbbGlpRezeptorYes(), panel.getPnlGlpRezeptor());
			formatFields(panel.getCbbGlpRezeptorYes());
		}

	}

	public void checkSglt2Inhibitor() {
		SetMultiFormatOption(panel.getCbbSglt2InhibitorYes(), panel.getCbbSglt2InhibitorNo(),
				panel.getCbbSglt2InhibitorContra());
	}

	public void checkGlpRezeptor() {
		SetMultiFormatOption(panel.getCbbGlpRezeptorYes(), panel.getCbbGlpRezeptorNo(), panel.getCbbGlpRezeptorContra());
	}

	public void CheckHMGOption() {

		SetMultiFormatOption(panel.getCbbHMGYes(), panel.getCbbHNGNo(), panel.getCbbHMGContraindication());
	}

	public void CheckACEOption() {

		SetMultiFormatOption(panel.getCbbACEYes(), panel.getCbbACENo(), panel.getCbbACEContraindication());
	}

	public void CheckTAHOption() {

		SetMultiFormatOption(panel.getCbbTAHYes(), panel.getCbbTAHNo(), panel.getCbbTAHContraindication());
	}

	public void CheckBBOption() {

		SetMultiFormatOption(panel.getCbbBetablockerYes(), panel.getCbbBetablockerNo(),
				panel.getCbbBetablockerContraindication());

	}

	/**
	 * Contraindication excludes "other". Ticking it clears a selected yes from the radio group,
	 * empties otherDm2 in the DTO and disables yes until contraindication is unticked again.
	 */
	public void checkMedicationOtherOption() {
		JRadioButton rbbOtherYes = panel.getRbbOtherYes();
		JCheckBox cbbOtherContraindication = panel.getCbbOtherContraindication();
		if (cbbOtherContraindication.isSelected()) {
			if (rbbOtherYes.isSelected()) {
				panel.getRbgOther().clearSelection();
				docView.getDtoDoc().getMedicamentDm2().setOtherDm2("");
			}
			rbbOtherYes.setEnabled(false);
		} else {
			rbbOtherYes.setEnabled(true);
		}
		formatFields(rbbOtherYes);
	}

	public void CheckGilbenOption() {

		SetMultiFormatOption(panel.getCbbGilbenYes(), panel.getCbbGilbenNo(), panel.getCbGilbenK());
	}

	public void CheckMetforminOption() {

		SetMultiFormatOption(panel.getCbbMetforminYes(), panel.getCbbMetforminNo(), panel.getCbMetforminK());
	}

	/**
	 * Radio-button variant, chosen by overload resolution only when the yes and no controls are
	 * JRadioButtons. It only changes the contraindication box: a selected no enables it, and a
	 * selected yes disables and unticks it and hands it to dtoCommunication.callSetMethod. With
	 * neither selected, the enabled state stays as it was.
	 */
	private void SetMultiFormatOption(JRadioButton yes, JRadioButton no, JCheckBox contraindication) {


		if (no.isSelected()) {
			contraindication.setEnabled(true);
		}

		if (yes.isSelected()) {
			contraindication.setEnabled(false);
			contraindication.setSelected(false);

			dtoCommunication.callSetMethod(contraindication);
		}
	}

	@Override
	public MedicationDM2Panel getPanel() {
		return panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The superclass handling runs first; the blocks below only add group rules and mirroring
		// on top of it.
		super.actionPerformed(e);

		if ("TAH".equals(e.getActionCommand()) || "TAH_YES".equals(e.getActionCommand())
				|| "TAH_NO".equals(e.getActionCommand()) || "cbbAnti".equals(e.getActionCommand())
				|| "TAHK".equals(e.getActionCommand())) {
			if ("TAH_YES".equals(e.getActionCommand())) {
				yesButtonClicked(panel.getCbbTAHYes(), panel.getCbbTAHNo(), panel.getCbbTAHContraindication());
				// doClick does not move focus, so a yes box without focus means the event came
				// from code, for example the KHK panel mirroring its own click. Returning here
				// stops the mirror from bouncing back, and it also skips every later block of this
				// method.
				if (!panel.getCbbTAHYes().hasFocus()) {
					return;
				}
			}
			if ("TAH_NO".equals(e.getActionCommand()) || "TAHK".equals(e.getActionCommand())) {
				noButtonClicked(panel.getCbbTAHYes(), panel.getCbbTAHNo(), panel.getCbbTAHContraindication());
				if (!panel.getCbbTAHNo().hasFocus() && !panel.getCbbTAHContraindication().hasFocus()) {
					return;
				}
			}
			// Mirroring to the KHK panel happens only when the document's modules include KHK.
			if (ModuleMapping.mapIntCollection(docView.getModules()).contains(EDmpModule.KHK)) {
				if ("TAH_YES".equals(e.getActionCommand())) {
					// onMultiDMFormat copies all three TAH states to the KHK panel and replays the
					// clicked box there, so KHK runs its own handling.
					onMultiDMFormat(panel.getCbbTAHYes(), khkMedCont.getPanel().getRbbTAHYes(),
							khkMedCont.getPanel().getRbbTAHYes(), khkMedCont.getPanel().getRbbTAHNo(),
							khkMedCont.getPanel().getCbbTAHContraindication(), panel.getCbbTAHYes(),
							panel.getCbbTAHNo(), panel.getCbbTAHContraindication());
				}
				if ("TAH_NO".equals(e.getActionCommand())) {
					onMultiDMFormat(panel.getCbbTAHNo(), khkMedCont.getPanel().getRbbTAHNo(),
							khkMedCont.getPanel().getRbbTAHYes(), khkMedCont.getPanel().getRbbTAHNo(),
							khkMedCont.getPanel().getCbbTAHContraindication(), panel.getCbbTAHYes(),
							panel.getCbbTAHNo(), panel.getCbbTAHContraindication());
				}
				if ("TAHK".equals(e.getActionCommand())) {
					onMultiDMFormat(panel.getCbbTAHContraindication(), khkMedCont.getPanel().getCbbTAHContraindication(),
							khkMedCont.getPanel().getRbbTAHYes(), khkMedCont.getPanel().getRbbTAHNo(),
							khkMedCont.getPanel().getCbbTAHContraindication(), panel.getCbbTAHYes(),
							panel.getCbbTAHNo(), panel.getCbbTAHContraindication());
				}
				// The anti box is synced with one doClick on the KHK box only when the two states
				// differ, so a box that already matches fires no further event.
				if (e.getActionCommand().equals("cbbAnti")) {
					JCheckBox cbbAntiKHK = khkMedCont.getPanel().getCbbAntiKHK();
					JCheckBox cbbAnti = panel.getCbbAnti();
					if (cbbAntiKHK.isSelected() != cbbAnti.isSelected()) {
						cbbAntiKHK.doClick();
					}
				}
			}
		}
		// Beta blocker clicks follow the same pattern as TAH: clear the opposing choices, apply
		// the focus guard, then mirror to KHK.
		if ("BB".equals(e.getActionCommand()) || "BB_NO".equals(e.getActionCommand())
				|| "BB_YES".equals(e.getActionCommand()) || "BBK".equals(e.getActionCommand())) {
			if ("BB_YES".equals(e.getActionCommand())) {
				yesButtonClicked(panel.getCbbBetablockerYes(), panel.getCbbBetablockerNo(),
						panel.getCbbBetablockerContraindication());
				if (!panel.getCbbBetablockerYes().hasFocus()) {
					return;
				}
			}
			if ("BB_NO".equals(e.getActionCommand()) || "BBK".equals(e.getActionCommand())) {
				noButtonClicked(panel.getCbbBetablockerYes(), panel.getCbbBetablockerNo(),
						panel.getCbbBetablockerContraindication());
				if (!panel.getCbbBetablockerNo().hasFocus() && !panel.getCbbBetablockerContraindication().hasFocus()) {
					return;
				}
			}
			if (ModuleMapping.mapIntCollection(docView.getModules()).contains(EDmpModule.KHK)) {
				if ("BB_YES".equals(e.getActionCommand())) {
					onMultiDMFormat(panel.getCbbBetablockerYes(), khkMedCont.getPanel().getRbbBetablockerYes(),
							khkMedCont.getPanel().getRbbBetablockerYes(), khkMedCont.getPanel().getRbbBetablockerNo(),
							khkMedCont.getPanel().getCbbBetablockerContraindication(), panel.getCbbBetablockerYes(),
							panel.getCbbBetablockerNo(), panel.getCbbBetablockerContraindication());
				}
				if ("BB_NO".equals(e.getActionCommand())) {
					onMultiDMFormat(panel.getCbbBetablockerNo(), khkMedCont.getPanel().getRbbBetablockerNo(),
							khkMedCont.getPanel().getRbbBetablockerYes(), khkMedCont.getPanel().getRbbBetablockerNo(),
							khkMedCont.getPanel().getCbbBetablockerContraindication(), panel.getCbbBetablockerYes(),
							panel.getCbbBetablockerNo(), panel.getCbbBetablockerContraindication());
				}
				if ("BBK".equals(e.getActionCommand())) {
					onMultiDMFormat(panel.getCbbBetablockerContraindication(),
							khkMedCont.getPanel().getCbbBetablockerContraindication(),
							khkMedCont.getPanel().getRbbBetablockerYes(), khkMedCont.getPanel().getRbbBetablockerNo(),
							khkMedCont.getPanel().getCbbBetablockerContraindication(), panel.getCbbBetablockerYes(),
							panel.getCbbBetablockerNo(), panel.getCbbBetablockerContraindication());
				}
			}
		}
		// The SGLT2 and GLP receptor groups exist only in 2023_04 documentation and have no KHK
		// counterpart, so they are only made mutually exclusive.
		if (NewRecertificationHelper.isDM_2023_04(docView.getDtoDoc())) {
			if ("cbbSglt2InhibitorYes".equals(e.getActionCommand())
					|| "cbbSglt2InhibitorNo".equals(e.getActionCommand())
					|| "cbbSglt2InhibitorContra".equals(e.getActionCommand())) {
				if ("cbbSglt2InhibitorYes".equals(e.getActionCommand())) {
					yesButtonClicked(panel.getCbbSglt2InhibitorYes(), panel.getCbbSglt2InhibitorNo(),
							panel.getCbbSglt2InhibitorContra());
					if (!panel.getCbbSglt2InhibitorYes().hasFocus()) {
						return;
					}
				}
				if ("cbbSglt2InhibitorNo".equals(e.getActionCommand())
						|| "cbbSglt2InhibitorContra".equals(e.getActionCommand())) {
					noButtonClicked(panel.getCbbSglt2InhibitorYes(), panel.getCbbSglt2InhibitorNo(),
							panel.getCbbSglt2InhibitorContra());
					if (!panel.getCbbSglt2InhibitorNo().hasFocus()
							&& !panel.getCbbSglt2InhibitorContra().hasFocus()) {
						return;
					}
				}
			}
			if ("cbbGlpRezeptorYes".equals(e.getActionCommand()) || "cbbGlpRezeptorNo".equals(e.getActionCommand())
					|| "cbbGlpRezeptorContra".equals(e.getActionCommand())) {
				if ("cbbGlpRezeptorYes".equals(e.getActionCommand())) {
					yesButtonClicked(panel.getCbbGlpRezeptorYes(), panel.getCbbGlpRezeptorNo(),
							panel.getCbbGlpRezeptorContra());
					if (!panel.getCbbGlpRezeptorYes().hasFocus()) {
						return;
					}
				}
				if ("cbbGlpRezeptorNo".equals(e.getActionCommand())
						|| "cbbGlpRezeptorContra".equals(e.getActionCommand())) {
					noButtonClicked(panel.getCbbGlpRezeptorYes(), panel.getCbbGlpRezeptorNo(),
							panel.getCbbGlpRezeptorContra());
					if (!panel.getCbbGlpRezeptorNo().hasFocus() && !panel.getCbbGlpRezeptorContra().hasFocus()) {
						return;
					}
				}
			}

		}
		// ACE clicks follow the TAH pattern. In addition, the AT1 box is synced with its KHK
		// counterpart.
		if ("ACE".equals(e.getActionCommand()) || "ACE_YES".equals(e.getActionCommand())
				|| "ACE_NO".equals(e.getActionCommand()) || "cbbACEAT1".equals(e.getActionCommand())
				|| "cbbACEARB".equals(e.getActionCommand()) || "ACEK".equals(e.getActionCommand())) {
			if ("ACE_YES".equals(e.getActionCommand())) {
				yesButtonClicked(panel.getCbbACEYes(), panel.getCbbACENo(), panel.getCbbACEContraindication());
				if (!panel.getCbbACEYes().hasFocus()) {
					return;
				}
			}
			if ("ACE_NO".equals(e.getActionCommand()) || "ACEK".equals(e.getActionCommand())) {
				noButtonClicked(panel.getCbbACEYes(), panel.getCbbACENo(), panel.getCbbACEContraindication());
				if (!panel.getCbbACENo().hasFocus() && !panel.getCbbACEContraindication().hasFocus()) {
					return;
				}
			}
			if (ModuleMapping.mapIntCollection(docView.getModules()).contains(EDmpModule.KHK)) {
				if ("ACE_YES".equals(e.getActionCommand())) {
					onMultiDMFormat(panel.getCbbACEYes(), khkMedCont.getPanel().getRbbACEYes(),
							khkMedCont.getPanel().getRbbACEYes(), khkMedCont.getPanel().getRbbACENo(),
							khkMedCont.getPanel().getCbbACEContraindication(), panel.getCbbACEYes(),
							panel.getCbbACENo(), panel.getCbbACEContraindication());
				}
				if ("ACE_NO".equals(e.getActionCommand())) {
					onMultiDMFormat(panel.getCbbACENo(), khkMedCont.getPanel().getRbbACENo(),
							khkMedCont.getPanel().getRbbACEYes(), khkMedCont.getPanel().getRbbACENo(),
							khkMedCont.getPanel().getCbbACEContraindication(), panel.getCbbACEYes(),
							panel.getCbbACENo(), panel.getCbbACEContraindication());
				}
				if ("ACEK".equals(e.getActionCommand())) {
					onMultiDMFormat(panel.getCbbACEContraindication(), khkMedCont.getPanel().getCbbACEContraindication(),
							khkMedCont.getPanel().getRbbACEYes(), khkMedCont.getPanel().getRbbACENo(),
							khkMedCont.getPanel().getCbbACEContraindication(), panel.getCbbACEYes(),
							panel.getCbbACENo(), panel.getCbbACEContraindication());
				}
				// As with the anti box, the KHK AT1 box is clicked only when its state differs
				// from the DM2 one.
				if (e.getActionCommand().equals("cbbACEAT1")) {
					JCheckBox cbbACEAT1KHK = khkMedCont.getPanel().getCbbACEAT1KHK();
					JCheckBox cbbACEAT1 = getPanel().getCbbACEAT1();
					if (cbbACEAT1KHK.isSelected() != cbbACEAT1.isSelected()) {
						cbbACEAT1KHK.doClick();
					}
				}
			}
		}
		// Gilben and Metformin are not mirrored to KHK, so they only clear the opposing choices
		// and need no focus guard.
		if ("GILBEN".equals(e.getActionCommand()) || "cbbGilbenYes".equals(e.getActionCommand())
				|| "cbbGilbenNo".equals(e.getActionCommand()) || "cbGilbenK".equals(e.getActionCommand())) {
			if ("cbbGilbenYes".equals(e.getActionCommand())) {
				yesButtonClicked(panel.getCbbGilbenYes(), panel.getCbbGilbenNo(), panel.getCbGilbenK());
			}
			if ("cbbGilbenNo".equals(e.getActionCommand()) || "cbGilbenK".equals(e.getActionCommand())) {
				noButtonClicked(panel.getCbbGilbenYes(), panel.getCbbGilbenNo(), panel.getCbGilbenK());

			}
		}
		if ("METFORMIN".equals(e.getActionCommand()) || "cbbMetforminYes".equals(e.getActionCommand())
				|| "cbbMetforminNo".equals(e.getActionCommand()) || "cbMetforminK".equals(e.getActionCommand())) {
			if ("cbbMetforminYes".equals(e.getActionCommand())) {
				yesButtonClicked(panel.getCbbMetforminYes(), panel.getCbbMetforminNo(), panel.getCbMetforminK());
			}
			if ("cbbMetforminNo".equals(e.getActionCommand()) || "cbMetforminK".equals(e.getActionCommand())) {
				noButtonClicked(panel.getCbbMetforminYes(), panel.getCbbMetforminNo(), panel.getCbMetforminK());

			}
		}
		if ("OTHER_CONTRA".equals(e.getActionCommand())) {
			checkMedicationOtherOption();
		}
		// An insulin choice affects the anamnesis panel's injection field. That field is
		// reformatted, then updateHashmapFromDb is called on the anamnesis panel.
		if (e.getActionCommand().equals("INSULIN_YES") || e.getActionCommand().equals("INSULIN_NO")) {
			if (dm2AnamCont != null) {
				JComponent injection = dm2AnamCont.getInjection();
				formatFields(injection);
				dm2AnamCont.getPanel().updateHashmapFromDb();
			}
		}

	}

	public void setKHKMedicationPanel(KhkMedicationController khkMedCont) {
		this.khkMedCont = khkMedCont;

	}

	public void setAnamnesisDM2Controller(AnamnesisDM2Controller dm2AnamCont) {
		this.dm2AnamCont = dm2AnamCont;
	}

	/**
	 * Applies after a yes click. When yes ended up ticked, no and contraindication are unticked
	 * and each goes through callSetAndFormat. Unticking yes changes nothing else.
	 */
	public void yesButtonClicked(JCheckBox yes, JCheckBox no, JCheckBox contra) {
		if (yes.isSelected()) {
			no.setSelected(false);
			contra.setSelected(false);

			callSetAndFormat(no);
			callSetAndFormat(contra);

		}
	}

	/**
	 * Applies after a no or contraindication click. If either is now ticked, yes is unticked and
	 * formatted. No and contraindication may stay ticked together, e.g. ticking contraindication
	 * while no is ticked leaves both set.
	 */
	public void noButtonClicked(JCheckBox yes, JCheckBox no, JCheckBox contra) {
		if (no.isSelected() || contra.isSelected()) {
			yes.setSelected(false);
			callSetAndFormat(yes);
		}
	}

	/**
	 * Whole-group normalisation used by checkData for checkbox groups, and yes takes priority. If
	 * yes, no and contraindication are all ticked, the first block unticks the other two, so the
	 * second condition is false and yes stays. Only while yes is unticked does a ticked no or
	 * contraindication lead to yes being reset and formatted.
	 */
	public void SetMultiFormatOption(JCheckBox yes, JCheckBox no, JCheckBox contraindication) {
		if (yes.isSelected()) {
			no.setSelected(false);
			contraindication.setSelected(false);

			callSetAndFormat(no);
			callSetAndFormat(contraindication);
		}

		if (no.isSelected() || contraindication.isSelected()) {
			yes.setSelected(false);

			callSetAndFormat(yes);
		}
	}

	/**
	 * Copies this panel's yes, no and contraindication states onto the other panel's three boxes.
	 * It then sets the counterpart of the clicked box to the opposite of the clicked box and calls
	 * doClick, which toggles it back to match and fires the other panel's listeners like a real
	 * click. Example: DM2 TAH no is ticked, so KHK no is set true, then false, and doClick turns
	 * it true again while running KHK's handling.
	 */
	private void onMultiDMFormat(JCheckBox panelCb, JCheckBox otherCb, JCheckBox otherYes, JCheckBox otherNo,
			JCheckBox otherContra, JCheckBox thisYes, JCheckBox thisNo, JCheckBox thisContra) {
		otherYes.setSelected(thisYes.isSelected());
		otherNo.setSelected(thisNo.isSelected());
		otherContra.setSelected(thisContra.isSelected());
		otherCb.setSelected(!panelCb.isSelected());
		otherCb.doClick();
	}
}

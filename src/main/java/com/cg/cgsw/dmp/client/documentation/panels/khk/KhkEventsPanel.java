/*
 * Builds the KHK events form on absolute positions inside a titled border. It holds a comment
 * label, a sub-panel of four event check boxes (three events plus a "no" box), a yes/no
 * heart-attack radio pair in a button group, and a clinic question label with a count field. Each
 * check box carries its own action command and reports to the controller, which enables, clears
 * and relabels these components through the getters. Any exception while building is logged rather
 * than thrown.
 */
package com.cg.cgsw.dmp.client.documentation.panels.khk;

import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * The KHK Events panel.
 */
public class KhkEventsPanel extends AbstractPanelView {

	/** Serial UID. */
	private static final long serialVersionUID = 6793319974719558255L;

	/** Label comment. */
	private JLabel lblComment;

	/** Label clinic. */
	private JLabel lblClinic;

	/** Text clinic counter. */
	private JTextField txtClinicCount;

	/** Panel heart attack. */
	private JPanel pnlHeartAttack;

	/** Label heart attack. */
	private JLabel lblHeartAttack;
	/** Button group heart attack. */
	private ButtonGroup rbgHeartAttack;
	/** Radio button heart attack yes. */
	private JRadioButton rbbHeartAttackYes;
	/** Radio button heart attack No. */
	private JRadioButton rbbHeartAttackNo;

	/** {@link JLabel} the Coronar Syndrome Label. */
	private JLabel lblKoronarSyndrom;

	/** {@link JPanel} KHK Events. */
	private JPanel pnlKHKEvent;
	/** {@link JPanel} pnlRelevantEvents events. */
	private JPanel pnlRelevantEvents;
	/** {@link JCheckBox} cbbInfarct. */
	private JCheckBox cbbInfarct;
	/** {@link JCheckBox} cbbInstable. */
	private JCheckBox cbbInstable;
	/** {@link JCheckBox} cbbStroke. */
	private JCheckBox cbbStroke;
	/** {@link JCheckBox} cbbEventsNone. */
	private JCheckBox cbbEventsNone;

	/**
	 * Constructor.
	 * 
	 * @param controller The controller object of this KhkEventsPanel.
	 */
	public KhkEventsPanel(AbstractPanelController controller) {
		super(controller);
		// initGUI comes first because addListeners needs the components to exist.
		initGUI();
		addListeners(this);
	}

	/**
	 * Method to generate the GUI of this panel.
	 */
	private void initGUI() {
		try {
			// this
			setPreferredSize(new Dimension(704, 245));
			setName("this");
			// With a null layout every child is placed only by its setBounds; a component added
			// without bounds stays zero-sized and invisible.
			setLayout(null);
			{
				pnlKHKEvent = new JPanel();
				add(pnlKHKEvent);
				pnlKHKEvent.setBounds(0, 0, 704, 245);
				// The title is "KHK_LONG (KHK_SHORT)" from the documentation resources, drawn in
				// the fifth colour of viewinit.getColors().
				pnlKHKEvent.setBorder(BorderFactory.createTitledBorder(null, viewinit.getDocumentation().getValue(
						"KHK_LONG")
						+ " (" + viewinit.getDocumentation().getValue("KHK_SHORT") + ")", TitledBorder.LEADING,
						TitledBorder.TOP, null, viewinit.getColors()[4]));
				pnlKHKEvent.setName("pnlKHKEvent");
				pnlKHKEvent.setLayout(null);
				pnlKHKEvent.setOpaque(false);
				{
					lblComment = new JLabel();
					pnlKHKEvent.add(lblComment);
					// Left empty here; checkData fills it with the VD or ED comment text depending
					// on module type.
					lblComment.setBounds(10, 17, 616, 20);
					lblComment.setName("lblComment");
				}

				{
					lblKoronarSyndrom = new JLabel();
					pnlKHKEvent.add(lblKoronarSyndrom);
					// Right-aligned and ending at x 296 (5 + 291), just left of the events
					// sub-panel that starts at x 300.
					lblKoronarSyndrom.setBounds(5, 42, 291, 22);
					lblKoronarSyndrom.setName("lblKoronarSyndrom");
					lblKoronarSyndrom.setHorizontalAlignment(SwingConstants.RIGHT);
					lblKoronarSyndrom.setText(viewinit.getDocumentation().getValue("KORONAR_SYNDROM"));
				}

				{
					pnlRelevantEvents = new JPanel();
					pnlKHKEvent.add(pnlRelevantEvents);
					// The four boxes are stacked at y 5, 27, 49 and 70, each 19 high, so the last
					// ends at 89 inside the 100-high panel.
					pnlRelevantEvents.setBounds(300, 43, 300, 100);
					pnlRelevantEvents.setLayout(null);

					{
						cbbInfarct = new JCheckBox();
						pnlRelevantEvents.add(cbbInfarct);
						cbbInfarct.setBounds(4, 5, 296, 19);
						cbbInfarct.setName("cbbInfarct");
						cbbInfarct.setOpaque(false);
						cbbInfarct.setText(viewinit.getLabelreader().getValue("INFARCT"));
						cbbInfarct.setName("cbbInfarct");
						// set field mandatory
						isMandatory(cbbInfarct, pnlRelevantEvents);
						overrideHelp(cbbInfarct, "KHK_RELATED_EVENTS");
						cbbInfarct.setActionCommand("cbbInfarct");
						cbbInfarct.addActionListener(controller);
					}

					{
						cbbInstable = new JCheckBox();
						pnlRelevantEvents.add(cbbInstable);
						cbbInstable.setBounds(4, 27, 296, 19);
						cbbInstable.setName("cbbInstable");
						cbbInstable.setOpaque(false);
						cbbInstable.setText(viewinit.getLabelreader().getValue("INSTABLE"));
						cbbInstable.setName("cbbInstable");
						// set field mandatory
						isMandatory(cbbInstable, pnlRelevantEvents);
						overrideHelp(cbbInstable, "KHK_RELATED_EVENTS");
						cbbInstable.setActionCommand("cbbInstable");
						cbbInstable.addActionListener(controller);
					}

					{
						cbbStroke = new JCheckBox();
						pnlRelevantEvents.add(cbbStroke);
						cbbStroke.setBounds(4, 49, 296, 19);
						cbbStroke.setName("cbbStroke");
						cbbStroke.setOpaque(false);
						cbbStroke.setText(viewinit.getLabelreader().getValue("DISEASES_APOPLEXY"));
						cbbStroke.setName("cbbStroke");
						// set field mandatory
						isMandatory(cbbStroke, pnlRelevantEvents);
						overrideHelp(cbbStroke, "KHK_RELATED_EVENTS");
						cbbStroke.setActionCommand("cbbStroke");
						cbbStroke.addActionListener(controller);
					}

					{
						cbbEventsNone = new JCheckBox();
						pnlRelevantEvents.add(cbbEventsNone);
						cbbEventsNone.setBounds(4, 70, 296, 19);
						cbbEventsNone.setName("cbbEventsNone");
						cbbEventsNone.setOpaque(false);
						// Uses the label resource NO, the same text as the heart-attack "no"
						// button.
						cbbEventsNone.setText(viewinit.getLabelreader().getValue("NO"));
						cbbEventsNone.setName("cbbEventsNone");
						isMandatory(cbbEventsNone, pnlRelevantEvents);
						overrideHelp(cbbEventsNone, "KHK_RELATED_EVENTS");
						// This command must equal the "cbbEventsNone" literal in
						// KhkEventsController.actionPerformed, which then clears and disables the
						// three event boxes.
						cbbEventsNone.setActionCommand("cbbEventsNone");
						cbbEventsNone.addActionListener(controller);
					}

				}

				{
					lblHeartAttack = new JLabel();
					pnlKHKEvent.add(lblHeartAttack);
					lblHeartAttack.setBounds(5, 162, 612, 22);
					lblHeartAttack.setName("lblHeartAttack");
					lblHeartAttack.setHorizontalAlignment(SwingConstants.LEFT);
					// Starts enabled; KhkEventsController disables this label together with both
					// buttons outside the KHK_2021_04 recertification.
					lblHeartAttack.setText(viewinit.getDocumentation().getValue("KHK_HEARTATTACK"));
				}

				{
					pnlHeartAttack = new JPanel();
					pnlKHKEvent.add(getPnlHeartAttack());
					// 121 wide to hold two 56-wide buttons at x 1 and x 61, ending at 57 and 117.
					pnlHeartAttack.setBounds(300, 160, 121, 25);
					pnlHeartAttack.setLayout(null);
					{
						rbbHeartAttackYes = new JRadioButton();
						pnlHeartAttack.add(rbbHeartAttackYes);
						rbbHeartAttackYes.setBounds(1, 0, 56, 25);
						rbbHeartAttackYes.setName("rbbHeartAttackYes");
						rbbHeartAttackYes.setOpaque(false);
						overrideHelp(rbbHeartAttackYes, "KHK_HEARTATTACK_MANDATORY");
						// set field mandatory
						isMandatory(rbbHeartAttackYes, pnlHeartAttack);
						rbbHeartAttackYes.setText(viewinit.getLabelreader().getValue("YES"));
					}

					{
						rbbHeartAttackNo = new JRadioButton();
						pnlHeartAttack.add(rbbHeartAttackNo);
						rbbHeartAttackNo.setBounds(61, 0, 56, 25);
						rbbHeartAttackNo.setName("rbbHeartAttackNo");
						rbbHeartAttackNo.setOpaque(false);
						overrideHelp(rbbHeartAttackNo, "KHK_HEARTATTACK_MANDATORY");
						// set field mandatory
						isMandatory(rbbHeartAttackNo, pnlHeartAttack);
						rbbHeartAttackNo.setText(viewinit.getLabelreader().getValue("NO"));
					}

					// Grouping makes yes and no mutually exclusive; neither is selected at start.
					rbgHeartAttack = new ButtonGroup();
					rbgHeartAttack.add(rbbHeartAttackYes);
					rbgHeartAttack.add(rbbHeartAttackNo);
				}
				{
					lblClinic = new JLabel();
					pnlKHKEvent.add(lblClinic);
					lblClinic.setBounds(5, 200, 612, 22);
					lblClinic.setName("lblClinic");
					lblClinic.setHorizontalAlignment(SwingConstants.LEFT);
					// Default question; the controller swaps in KHK_CLINIC_Q2_2021 for the 2021
					// recertification.
					lblClinic.setText(viewinit.getDocumentation().getValue("KHK_CLINIC"));
				}

				{
					txtClinicCount = new JTextField();
					pnlKHKEvent.add(getTxtClinicCount());
					txtClinicCount.setBounds(538, 200, 56, 25);
					txtClinicCount.setName("txtClinicCount");
					// Not marked mandatory here; KhkEventsController does that only for the VD and
					// VD_NE module types.
					overrideHelp(txtClinicCount, "KHK_MANDATORY_FD");
					// Input passes through a TextFormat2 document built with 2 instead of the
					// field's default document.
					txtClinicCount.setDocument(new TextFormat2(2));
				}
			}

			// Injects resources into the components by their names, so it runs last, after every
			// setName call.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);

		} catch (Exception e) {
			// Logged only: the panel keeps whatever components were added before the failure.
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	/**
	 * Returns default focus component.
	 */
	@Override
	public Component getDefaultFocus() {
		// Focus starts on the first event box rather than on the heart-attack buttons.
		return cbbInfarct;
	}

	/**
	 * Gets the lblComment.
	 * 
	 * @return lblComment.
	 */
	public JLabel getLblComment() {
		return lblComment;
	}

	/**
	 * Gets the lblClinic
	 * 
	 * @return the lblClinic.
	 */
	public JLabel getLblClinic() {
		return lblClinic;
	}

	/**
	 * Gets the txtClinicCount.
	 * 
	 * @return txtClinicCount.
	 */
	public JTextField getTxtClinicCount() {
		// Exposed so the controller can toggle its mandatory and enabled state per module type.
		return txtClinicCount;
	}

	/**
	 * @return the pnlHeartAttack
	 */
	public JPanel getPnlHeartAttack() {
		return pnlHeartAttack;
	}

	/**
	 * @return the lblHeartAttack
	 */
	public JLabel getLblHeartAttack() {
		return lblHeartAttack;
	}

	/**
	 * @return the rbbHeartAttackYes
	 */
	public JRadioButton getRbbHeartAttackYes() {
		return rbbHeartAttackYes;
	}

	/**
	 * @return the rbbHeartAttackNo
	 */
	public JRadioButton getRbbHeartAttackNo() {
		return rbbHeartAttackNo;
	}

	/**
	 * @return the cbbInfarct
	 */
	public JCheckBox getCbbInfarct() {
		return cbbInfarct;
	}

	/**
	 * @return the cbbInstable
	 */
	public JCheckBox getCbbInstable() {
		return cbbInstable;
	}

	/**
	 * @return the cbbStroke
	 */
	public JCheckBox getCbbStroke() {
		return cbbStroke;
	}

	/**
	 * @return the cbbEventsNone
	 */
	public JCheckBox getCbbEventsNone() {
		// The controller reads this box's selection to decide whether the other three event boxes
		// are enabled.
		return cbbEventsNone;
	}
}

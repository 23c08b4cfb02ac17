/*
 * Builds a fixed-position Swing form for one therapy documentation page and hands user input to a
 * TherapyDMController. The form has four stacked sections: an HbA1c agreement choice,
 * hospitalization, a referral letter, and a retina analysis section that the controller can switch
 * off. Below them is an interval combo box that sits in the same place as a hidden date picker.
 * The constructor stores the controller and builds every component before `addListeners` runs.
 * Buttons report to the controller through action events, and the combo and picker through focus
 * events. The public getters give the controller access to the components it reads or toggles.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.JXDatePicker;

/**
 * 
 * 
 * Therapy DM Panel
 * 
 * 
 */
public class TherapyDMPanel extends AbstractPanelView {
	private static final long serialVersionUID = 1995290609848048608L;
	/**
	 * Outer panel that fills the whole 704x430 view; it and every section panel use a null layout,
	 * so each child is placed only by its `setBounds` rectangle.
	 */
	private JPanel pnlDMTherapy;
	private JLabel lblDocInterval;
	private JLabel lblDateForNextDoc;
	private JLabel lblFootSyndromHelp;
	/**
	 * The date picker shares the combo box's bounds (7, 401, 234x21) and starts hidden, and the
	 * two labels below also share one rectangle (7, 375). Only one member of each pair can be
	 * shown without overlap, so any switch has to change the visibility of both pairs.
	 */
	private JXDatePicker clddateForNextDocDM1;
	private JComboBox cmbDocIntervalDM1;
	private JPanel pnlLetter;
	private JPanel pnlRenalTest;
	private JPanel pnlHbA1c;
	private JCheckBox cbbLetterForDiabetologyDoctor;
	private JLabel lblHba1c;
	private JCheckBox cbbRetinaAnalyseNotFinished;
	private JCheckBox cbbLetterForFootAnalyse;
	private JCheckBox cbbLetterNo;
	private JLabel lblLetterOfReferral;
	private JCheckBox cbbretinaAnalyseIncluded;
	private JCheckBox cbbRetinaAnalyseFinished;
	private JLabel lblRetinaAnalyse;
	/**
	 * The group makes the two HbA1c radio buttons exclusive. None of the check boxes in the other
	 * sections are grouped, so Swing does not stop several of them from being ticked at once.
	 */
	private ButtonGroup rbgHba1c;
	private JRadioButton rbbHba1cScaleBack;
	private JRadioButton rbbHba1ctoStop;
	private JPanel pnlHospitalization;
	private JLabel lblHospitalizationOfReferral;
	private JCheckBox cbbHospitalizationNo;
	private JCheckBox cbbHospitalizationYes;
	private JCheckBox cbbHospitalizationOccasioned;
	/**
	 * The same object passed to the superclass, kept here with its concrete type so `initGUI` can
	 * call `shouldShowRetinaTest`.
	 */
	private TherapyDMController controller;

	/**
	 * 
	 * @param controller AbstractPanelController
	 */
	public TherapyDMPanel(final AbstractPanelController controller) {
		super(controller);
		// The cast throws ClassCastException when the view is built with any other controller
		// type, so this panel only pairs with TherapyDMController.
		this.controller = (TherapyDMController) controller;
		initGUI();
		// This runs after `initGUI`, so it sees the complete component tree.
		addListeners(this);
	}

	/**
	 * Any exception in here is logged and swallowed, so the constructor still returns. Components
	 * not yet created at that point stay null, and so do the getters that return them.
	 */
	private void initGUI() {
		try {
			this.setPreferredSize(new Dimension(704, 430));
			this.setName("this");
			this.setLayout(null);
			{
				pnlDMTherapy = new JPanel();
				pnlDMTherapy.setBackground(colors[2]);
				this.add(pnlDMTherapy);
				pnlDMTherapy.setBounds(0, 0, 704, 430);
				// The title text comes from the label reader key "DM", drawn in `colors[4]` with
				// the default border and font.
				pnlDMTherapy.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("DM"),
						TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
				pnlDMTherapy.setLayout(null);
				{
					pnlHbA1c = new JPanel();
					pnlDMTherapy.add(pnlHbA1c);
					pnlHbA1c.setBounds(7, 20, 690, 70);
					pnlHbA1c.setName("pnlHbA1c");
					pnlHbA1c.setLayout(null);
					{
						rbbHba1ctoStop = new JRadioButton();
						pnlHbA1c.add(rbbHba1ctoStop);
						rbbHba1ctoStop.setBounds(6, 21, 191, 19);
						rbbHba1ctoStop.setText(viewinit.getLabelreader().getValue("REACHED"));
						rbbHba1ctoStop.setOpaque(false);
						// Component names such as THERAPY_HB1AC_STOP act as identifiers. Both
						// radio buttons share the action command "HBA1C", so the controller cannot
						// tell them apart by command alone.
						rbbHba1ctoStop.setName("THERAPY_HB1AC_STOP");
						// The two-argument form passes the section panel as well as the component,
						// unlike the one-argument call for the combo box further down.
						isMandatory(rbbHba1ctoStop, pnlHbA1c);
						overrideHelp(rbbHba1ctoStop, "THERAPY_HB1AC");
						rbbHba1ctoStop.setActionCommand("HBA1C");
						rbbHba1ctoStop.addActionListener(controller);
					}
					{
						rbbHba1cScaleBack = new JRadioButton();
						pnlHbA1c.add(rbbHba1cScaleBack);
						rbbHba1cScaleBack.setBounds(6, 43, 221, 19);
						rbbHba1cScaleBack.setText(viewinit.getLabelreader().getValue("NOT_REACHED"));
						rbbHba1cScaleBack.setOpaque(false);
						rbbHba1cScaleBack.setName("THERAPY_HB1AC_BACK");
						isMandatory(rbbHba1cScaleBack, pnlHbA1c);
						overrideHelp(rbbHba1cScaleBack, "THERAPY_HB1AC");
						rbbHba1cScaleBack.setActionCommand("HBA1C");
						rbbHba1cScaleBack.addActionListener(controller);
					}
					{
						rbgHba1c = new ButtonGroup();
						rbgHba1c.add(rbbHba1cScaleBack);
						rbgHba1c.add(rbbHba1ctoStop);
						addButtonGroupItemListeners(rbgHba1c);
					}
					{
						lblHba1c = new JLabel();
						pnlHbA1c.add(lblHba1c);
						// A y of -1 places the heading one pixel above the panel's top edge,
						// leaving rows at 21 and 43 for the two radio buttons.
						lblHba1c.setBounds(7, -1, 257, 20);
						lblHba1c.setName("lblHba1c");
						lblHba1c.setText(viewinit.getLabelreader().getValue("AGREEMENT_HBA1C") + ":");
						lblHba1c.setHorizontalAlignment(SwingConstants.LEFT);
					}
				}
				{
					pnlRenalTest = new JPanel();
					pnlDMTherapy.add(pnlRenalTest);
					// The code builds the sections out of vertical order. On screen, from the top,
					// they are HbA1c at y=20 (height 70), hospitalization at 95, letter at 190 and
					// retina at 285 (each 90 high). The interval label and field follow at 375 and
					// 401 inside the 430-high outer panel.
					pnlRenalTest.setBounds(7, 285, 690, 90);
					pnlRenalTest.setName("pnlRenalTest");
					pnlRenalTest.setLayout(null);
					{
						cbbRetinaAnalyseFinished = new JCheckBox();
						pnlRenalTest.add(cbbRetinaAnalyseFinished);
						cbbRetinaAnalyseFinished.setBounds(0, 21, 343, 19);
						cbbRetinaAnalyseFinished.setText(viewinit.getLabelreader().getValue("DONE"));
						cbbRetinaAnalyseFinished.setOpaque(false);
						cbbRetinaAnalyseFinished.setName("THERAPY_RENAL_FINISHED");
						overrideHelp(cbbRetinaAnalyseFinished, "THERAPY_RENAL");
						// Finished and not-finished use their component names as action commands,
						// while the third box reports the unrelated command "RETINA".
						cbbRetinaAnalyseFinished.setActionCommand("THERAPY_RENAL_FINISHED");
						cbbRetinaAnalyseFinished.addActionListener(controller);
					}
					{
						cbbRetinaAnalyseNotFinished = new JCheckBox();
						pnlRenalTest.add(cbbRetinaAnalyseNotFinished);
						cbbRetinaAnalyseNotFinished.setBounds(0, 43, 343, 19);
						cbbRetinaAnalyseNotFinished.setText(viewinit.getLabelreader().getValue("DONE_NOT"));
						cbbRetinaAnalyseNotFinished.setOpaque(false);
						cbbRetinaAnalyseNotFinished.setName("THERAPY_RENAL_NOTFINISHED");
						overrideHelp(cbbRetinaAnalyseNotFinished, "THERAPY_RENAL");
						cbbRetinaAnalyseNotFinished.setActionCommand("THERAPY_RENAL_NOTFINISHED");
						cbbRetinaAnalyseNotFinished.addActionListener(controller);
					}
					{
						cbbretinaAnalyseIncluded = new JCheckBox();
						pnlRenalTest.add(cbbretinaAnalyseIncluded);
						cbbretinaAnalyseIncluded.setBounds(0, 65, 343, 19);
						cbbretinaAnalyseIncluded.setText(viewinit.getLabelreader().getValue("OCCASIONED"));
						cbbretinaAnalyseIncluded.setOpaque(false);
						cbbretinaAnalyseIncluded.setName("THERAPY_RENAL_INCLUDED");
						overrideHelp(cbbretinaAnalyseIncluded, "THERAPY_RENAL");
						cbbretinaAnalyseIncluded.setActionCommand("RETINA");
						cbbretinaAnalyseIncluded.addActionListener(controller);
					}
					{
						lblRetinaAnalyse = new JLabel();
						pnlRenalTest.add(lblRetinaAnalyse);
						lblRetinaAnalyse.setBounds(0, -1, 505, 20);
						lblRetinaAnalyse.setName("lblRetinaAnalyse");
						lblRetinaAnalyse.setText(viewinit.getLabelreader().getValue("RETINA_ANALYSIS") + ":");
						lblRetinaAnalyse.setHorizontalAlignment(SwingConstants.LEFT);
					}
					// The controller is asked once, during construction, so whether this section
					// is enabled is fixed when the panel is built. When it is true, the three
					// boxes are enabled and marked mandatory. When it is false, they are disabled
					// and never passed to `isMandatory`.
					final boolean showRetinaTest = controller.shouldShowRetinaTest();
					if (showRetinaTest) {
						lblRetinaAnalyse.setEnabled(true);
						cbbRetinaAnalyseFinished.setEnabled(true);
						cbbRetinaAnalyseNotFinished.setEnabled(true);
						cbbretinaAnalyseIncluded.setEnabled(true);
						isMandatory(cbbRetinaAnalyseFinished, pnlRenalTest);
						isMandatory(cbbRetinaAnalyseNotFinished, pnlRenalTest);
						isMandatory(cbbretinaAnalyseIncluded, pnlRenalTest);
					} else {
						// The panel gets the outer panel's `colors[2]` background, which sets the
						// disabled section apart from the others, whose background is never set
						// here.
						pnlRenalTest.setBackground(colors[2]);
						lblRetinaAnalyse.setEnabled(false);
						cbbRetinaAnalyseFinished.setEnabled(false);
						cbbRetinaAnalyseNotFinished.setEnabled(false);
						cbbretinaAnalyseIncluded.setEnabled(false);
					}
				}
				{
					pnlLetter = new JPanel();
					pnlDMTherapy.add(pnlLetter);
					pnlLetter.setBounds(7, 190, 690, 90);
					pnlLetter.setName("pnlLetter");
					pnlLetter.setLayout(null);
					{
						lblLetterOfReferral = new JLabel();
						pnlLetter.add(lblLetterOfReferral);
						lblLetterOfReferral.setBounds(0, 3, 620, 20);
						lblLetterOfReferral.setName("lblLetterOfReferral");
						lblLetterOfReferral.setText(viewinit.getLabelreader().getValue("REFFERAL") + ":");
						lblLetterOfReferral.setHorizontalAlignment(SwingConstants.LEFT);
					}
					{
						cbbLetterNo = new JCheckBox();
						pnlLetter.add(cbbLetterNo);
						cbbLetterNo.setBounds(6, 24, 532, 23);
						cbbLetterNo.setText(viewinit.getLabelreader().getValue("NO"));
						cbbLetterNo.setOpaque(false);
						cbbLetterNo.setName("THERAPY_LETTER_NO");
						isMandatory(cbbLetterNo, pnlLetter);
						overrideHelp(cbbLetterNo, "THERAPY_LETTER");
						cbbLetterNo.setActionCommand("THERAPY_LETTER_NO");
						// Of the three letter boxes, only this one has an action command and
						// listener. The foot-syndrome and diabetologist boxes below send no action
						// events to the controller.
						cbbLetterNo.addActionListener(controller);
					}
					{
						cbbLetterForFootAnalyse = new JCheckBox();
						pnlLetter.add(cbbLetterForFootAnalyse);
						cbbLetterForFootAnalyse.setBounds(6, 42, 656, 23);
						cbbLetterForFootAnalyse.setText(viewinit.getLabelreader().getValue("YES"));
						cbbLetterForFootAnalyse.setOpaque(false);
						cbbLetterForFootAnalyse.setName("THERAPY_LETTER_FOOTSYNDROM");
						isMandatory(cbbLetterForFootAnalyse, pnlLetter);
						overrideHelp(cbbLetterForFootAnalyse, "THERAPY_LETTER");
					}
					{
						cbbLetterForDiabetologyDoctor = new JCheckBox();
						pnlLetter.add(cbbLetterForDiabetologyDoctor);
						cbbLetterForDiabetologyDoctor.setBounds(6, 63, 686, 23);
						cbbLetterForDiabetologyDoctor.setText(viewinit.getLabelreader().getValue("OCCASIONED"));
						cbbLetterForDiabetologyDoctor.setOpaque(false);
						cbbLetterForDiabetologyDoctor.setName("THERAPY_LETTER_DIADOCTOR");
						isMandatory(cbbLetterForDiabetologyDoctor, pnlLetter);
						overrideHelp(cbbLetterForDiabetologyDoctor, "THERAPY_LETTER");
					}
					final String path = EPathManager.PATH_IMAGE_SMALL.getPath();
					// If the lookup for info.png under the small-image path fails, the exception
					// is caught at the end of `initGUI`. The hospitalization section, the interval
					// field, the date picker and both labels would then never be created.
					final ImageIcon helpImage = new ImageIcon(getClass().getClassLoader().getResource(path + "info.png"));
					lblFootSyndromHelp = new JLabel(helpImage);
					pnlLetter.add(lblFootSyndromHelp);
					lblFootSyndromHelp.setBounds(615, 1, 25, 25);
					// The tooltip text comes from the message reader, not the label reader used
					// elsewhere, and `setToolTipTimeForBigText` adjusts the tooltip timing for
					// this longer text.
					lblFootSyndromHelp.setToolTipText(viewinit.getMessagereader().getValue("DM_FOOT_SYNDROM_HELP"));
					setToolTipTimeForBigText(lblFootSyndromHelp);
				}
				{
					pnlHospitalization = new JPanel();
					pnlDMTherapy.add(pnlHospitalization);
					pnlHospitalization.setBounds(7, 95, 690, 90);
					pnlHospitalization.setName("pnlHospitalization");
					pnlHospitalization.setLayout(null);
					{
						lblHospitalizationOfReferral = new JLabel();
						pnlHospitalization.add(lblHospitalizationOfReferral);
						lblHospitalizationOfReferral.setBounds(0, 3, 656, 20);
						lblHospitalizationOfReferral.setName("lblHospitalizationOfReferral");
						lblHospitalizationOfReferral.setText(viewinit.getLabelreader().getValue("HOSPITALIZATION") + ":");
						lblHospitalizationOfReferral.setHorizontalAlignment(SwingConstants.LEFT);
					}
					{
						cbbHospitalizationNo = new JCheckBox();
						pnlHospitalization.add(cbbHospitalizationNo);
						cbbHospitalizationNo.setBounds(6, 24, 532, 23);
						cbbHospitalizationNo.setText(viewinit.getLabelreader().getValue("NO"));
						cbbHospitalizationNo.setOpaque(false);
						// These three boxes use their field names as component names rather than
						// THERAPY_ keys. They also set no action command, so Swing reports their
						// button text as the command.
						cbbHospitalizationNo.setName("cbbHospitalizationNo");
						isMandatory(cbbHospitalizationNo, pnlHospitalization);
						overrideHelp(cbbHospitalizationNo, "THERAPY_HOSPITALIZATION");
						cbbHospitalizationNo.addActionListener(controller);
					}
					{
						cbbHospitalizationYes = new JCheckBox();
						pnlHospitalization.add(cbbHospitalizationYes);
						cbbHospitalizationYes.setBounds(6, 42, 656, 23);
						cbbHospitalizationYes.setText(viewinit.getLabelreader().getValue("YES"));
						cbbHospitalizationYes.setOpaque(false);
						cbbHospitalizationYes.setName("cbbHospitalizationYes");
						isMandatory(cbbHospitalizationYes, pnlHospitalization);
						overrideHelp(cbbHospitalizationYes, "THERAPY_HOSPITALIZATION");
						cbbHospitalizationYes.addActionListener(controller);
					}
					{
						// Like the last two letter boxes, this one is marked mandatory but has no
						// action listener.
						cbbHospitalizationOccasioned = new JCheckBox();
						pnlHospitalization.add(cbbHospitalizationOccasioned);
						cbbHospitalizationOccasioned.setBounds(6, 63, 686, 23);
						cbbHospitalizationOccasioned.setText(viewinit.getLabelreader().getValue("OCCASIONED"));
						cbbHospitalizationOccasioned.setOpaque(false);
						cbbHospitalizationOccasioned.setName("cbbHospitalizationOccasioned");
						isMandatory(cbbHospitalizationOccasioned, pnlHospitalization);
						overrideHelp(cbbHospitalizationOccasioned, "THERAPY_HOSPITALIZATION");
					}
				}
				{
					// The two interval entries are read from the documentation reader rather than
					// the label reader.
					final ComboBoxModel cmbDocIntervalModel = new DefaultComboBoxModel<String>(
							new String[] { viewinit.getDocumentation().getValue("ANY_QUARTER"),
									viewinit.getDocumentation().getValue("ANY_TWO_QUARTER"), });
					cmbDocIntervalDM1 = new JComboBox<String>();
					pnlDMTherapy.add(cmbDocIntervalDM1);
					cmbDocIntervalDM1.setModel(cmbDocIntervalModel);
					// An index of -1 leaves the combo box with no selection, so the user has to
					// choose one of the two intervals.
					cmbDocIntervalDM1.setSelectedIndex(-1);
					cmbDocIntervalDM1.setName("cmbDocIntervalDM1");
					cmbDocIntervalDM1.setBounds(7, 401, 234, 21);
					// The controller listens for focus here rather than for action events.
					cmbDocIntervalDM1.addFocusListener(controller);
					overrideHelp(cmbDocIntervalDM1, "MANDATORY_ONE_SELECTION");
					isMandatory(cmbDocIntervalDM1);
				}
				{
					clddateForNextDocDM1 = new JXDatePicker();
					pnlDMTherapy.add(clddateForNextDocDM1);
					clddateForNextDocDM1.setName("clddateForNextDocDM1");
					clddateForNextDocDM1.setBounds(7, 401, 234, 21);
					clddateForNextDocDM1.addFocusListener(controller);
					clddateForNextDocDM1.setVisible(false);
					// The editor gets its own focus listener and name because keyboard focus lands
					// on the picker's text field, not on the picker itself.
					clddateForNextDocDM1.getEditor().addFocusListener(controller);
					clddateForNextDocDM1.getEditor().setName("clddateForNextDocDM1Editor");
					setStyle(clddateForNextDocDM1);
				}
				{
					lblDateForNextDoc = new JLabel();
					pnlDMTherapy.add(lblDateForNextDoc);
					lblDateForNextDoc.setName("lblDateForNextDoc");
					lblDateForNextDoc.setVisible(false);
					lblDateForNextDoc.setBounds(7, 375, 272, 21);
					lblDateForNextDoc.setText(viewinit.getLabelreader().getValue("DOC_NEXT_DATE") + ":");
				}
				{
					lblDocInterval = new JLabel();
					pnlDMTherapy.add(lblDocInterval);
					lblDocInterval.setName("lblDocInterval");
					lblDocInterval.setText(viewinit.getLabelreader().getValue("DOC_INTERVALL") + ":");
					lblDocInterval.setBounds(7, 375, 272, 21);
				}
			}
			// Resource injection runs only after every component exists and looks them up by the
			// names set with `setName`, so renaming a component changes which resources reach it.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (final Exception e) {
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	/**
	 * returns clddateForNextDocDM1.
	 * 
	 * @return JXDatePicker
	 */
	public JXDatePicker getClddateForNextDocDM1() {
		return clddateForNextDocDM1;
	}

	/**
	 * returns cmbDocIntervalDM1.
	 * 
	 * @return JComboBox
	 */
	public JComboBox getCmbDocIntervalDM1() {
		return cmbDocIntervalDM1;
	}

	/**
	 * Initial focus goes to the first HbA1c radio button, the top-left input of the form.
	 */
	@Override
	public Component getDefaultFocus() {
		// Returns the "reached" radio button, which is null if `initGUI` failed before creating
		// it.
		return rbbHba1ctoStop;
	}

	/**
	 * returns pnlLetter.
	 * 
	 * @return JPanel pnlLetter
	 */
	public JPanel getPnlLetter() {
		// The controller receives the whole letter section panel, not just one of its boxes.
		return pnlLetter;
	}

	/**
	 * returns cbbLetterNo.
	 * 
	 * @return JCheckBox
	 */
	public JCheckBox getCbbLetterNo() {
		return cbbLetterNo;
	}

	/**
	 * returns cbbRetinaAnalyseNotFinished.
	 * 
	 * @return JCheckBox
	 */
	public JCheckBox getCbbRetinaAnalyseNotFinished() {
		return cbbRetinaAnalyseNotFinished;
	}

	/**
	 * returns cbbRetinaAnalyseFinished.
	 * 
	 * @return JCheckBox
	 */
	public JCheckBox getCbbRetinaAnalyseFinished() {
		return cbbRetinaAnalyseFinished;
	}

	/**
	 * returns cbbHospitalizationNo.
	 * 
	 * @return JCheckBox
	 */
	public JCheckBox getCbbHospitalizationNo() {
		// The hospitalization boxes are exposed individually because none of them belong to a
		// button group.
		return cbbHospitalizationNo;
	}

	/**
	 * returns cbbHospitalizationYes.
	 * 
	 * @return JCheckBox
	 */
	public JCheckBox getCbbHospitalizationYes() {
		return cbbHospitalizationYes;
	}

	/**
	 * returns cbbHospitalizationOccasioned.
	 * 
	 * @return JCheckBox
	 */
	public JCheckBox getCbbHospitalizationOccasioned() {
		return cbbHospitalizationOccasioned;
	}

}

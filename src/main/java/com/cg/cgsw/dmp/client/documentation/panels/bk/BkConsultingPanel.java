/*
 * Lays out the consulting form with absolute positioning inside a titled `pnlConsulting`. It holds
 * a symptomatic-lymphoedema combo, a yes/no training radio group, five tumour-therapy checkboxes,
 * and body height and weight fields. What is built depends on the controller's document. In the
 * BK_2024_04 variant, an anti-HER2 checkbox takes the Trastuzumab slot and height switches from a
 * centimetre to a metre format. When the document contains the PNP module, the mandatory marks are
 * removed and PNP help keys are used. `BkConsultingController` reads the built components through
 * the getters at the end and drives their enabled and selected state.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk;

import com.cg.cgsw.client.controls.TextFormat;
import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.JXMonthView;

@SuppressWarnings("serial")
public class BkConsultingPanel extends AbstractPanelView {

	private static final long serialVersionUID = 8494950155185758289L;
	private JPanel pnlConsulting;
	private BkConsultingController controller;
	private JLabel lblSymptomaticLymphOedem;
	private JComboBox cbbSymptomaticLymphOedem;
	private JPanel pnlTraining;
	private JLabel lblTraining;
	private ButtonGroup rbgTraining;
	private JRadioButton rbbTrainingNo;
	private JRadioButton rbbTrainingYes;
	private JPanel pnlTumorTherapy;
	private JLabel lblTumorTherapy;
	private JCheckBox cbbTherapyAnthrazykline;
	/**
	 * Exactly one of these two fields is created per document, in the same slot. The other stays
	 * null, and so does its getter.
	 */
	private JCheckBox cbbTherapyTrastuzumab;
	private JCheckBox cbbHer2Substances;
	private JCheckBox cbbTherapyLeftThoracicIrradiation;
	private JCheckBox cbbTherapyUnknown;
	private JCheckBox cbbTherapyNo;
	private JLabel lblBodyHeight;
	private JTextField txtBodyHeight;
	private JLabel lblBodyWeight;
	private JTextField txtBodyWeight;

	/**
	 * Any controller not of type `BkConsultingController` fails the cast with a
	 * `ClassCastException`. Components are built before `addListeners(this)` runs, so they exist
	 * when listeners are attached.
	 */
	public BkConsultingPanel(AbstractPanelController controller) {
		super(controller);
		
		this.controller = (BkConsultingController) controller;
		initGUI();
		addListeners(this);		
	}

	private void initGUI() {
		try {
			// The preferred height of 360 matches the bounds given to `pnlConsulting` below.
			this.setPreferredSize(new Dimension(704, 360));
			this.setSize(704, 156);
			this.setLayout(null);
			this.setName("this");
			{
				pnlConsulting = new JPanel();
				this.add(pnlConsulting);				
				pnlConsulting.setBounds(0, 0, 703, 360);
				pnlConsulting.setBorder(BorderFactory.createTitledBorder(null, viewinit.getDocumentation().getValue("BK_CONSULTING"), TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
				pnlConsulting.setOpaque(false);
				pnlConsulting.setLayout(null);
				pnlConsulting.setName("pnlConsulting");
				this.addPnlSymptomaticLymphOedem();
				this.addPnlRecommendationTraining();
				this.addPnlTumorTherapy();
				this.addPnlHeight();
				this.addPnlWeight();
			}
			// Resource injection runs after every component has its name set. Any exception raised
			// while building is logged, and construction continues.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(	(Component) this);
		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	}

	private void addPnlSymptomaticLymphOedem() {
		lblSymptomaticLymphOedem = new JLabel();
		pnlConsulting.add(lblSymptomaticLymphOedem);
		lblSymptomaticLymphOedem.setText(viewinit.getDocumentation().getValue("BK_OTHER_SYMPTOMATIC_LYMPHOEDEM"));
		lblSymptomaticLymphOedem.setBounds(6, 20, 388, 26);
		cbbSymptomaticLymphOedem = new JComboBox();
		pnlConsulting.add(cbbSymptomaticLymphOedem);
		cbbSymptomaticLymphOedem.setBounds(10, 45, 430, 22);
		cbbSymptomaticLymphOedem.setName("cbbSymptomaticLymphOedem");
		// The combo is first marked mandatory and help is set. For PNP documents both are then
		// undone or replaced, so the order of these calls matters.
		isMandatory(cbbSymptomaticLymphOedem);
		overrideHelp(cbbSymptomaticLymphOedem, "BK_HELP_SYMPTOMOLOGIC_LYMPHODEM");

		if(controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP)) {
			delMandatory(cbbSymptomaticLymphOedem);
			overrideHelp(cbbSymptomaticLymphOedem, "BK_HELP_SYMPTOMOLOGIC_LYMPHODEM_PNP");
		}
	}

	private void addPnlRecommendationTraining() {
		lblTraining = new JLabel();
		this.pnlConsulting.add(lblTraining);
		lblTraining.setText(this.viewinit.getDocumentation().getValue("BK_TRAINING"));
		lblTraining.setBounds(6, 75, 683, 24);
		pnlTraining = new JPanel();
		pnlConsulting.add(pnlTraining);
		pnlTraining.setBounds(6, 95, 683, 26);
		pnlTraining.setLayout(null);
		rbbTrainingYes = new JRadioButton();
		rbbTrainingYes.setText(viewinit.getDocumentation().getValue("YES"));
		pnlTraining.add(rbbTrainingYes);
		rbbTrainingYes.setBounds(0, 3, 78, 21);
		rbbTrainingYes.setName("rbbTrainingYes");
		rbbTrainingYes.setOpaque(false);

		if(controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP)) {
			overrideHelp(rbbTrainingYes, "BK_HELP_SPORTS_RECOMMENDATION_PNP");
		}
		else {
			overrideHelp(rbbTrainingYes, "BK_HELP_SPORTS_RECOMMENDATION");
		}

		rbbTrainingNo = new JRadioButton();
		rbbTrainingNo.setText(viewinit.getDocumentation().getValue("NO"));
		pnlTraining.add(rbbTrainingNo);
		rbbTrainingNo.setBounds(80, 3, 86, 21);
		rbbTrainingNo.setName("rbbTrainingNo");
		rbbTrainingNo.setOpaque(false);

		if(controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP)) {
			overrideHelp(rbbTrainingNo, "BK_HELP_SPORTS_RECOMMENDATION_PNP");
		}
		else {
			overrideHelp(rbbTrainingNo, "BK_HELP_SPORTS_RECOMMENDATION");
		}

		// The `ButtonGroup` allows at most one of yes/no to be selected. Both buttons are marked
		// mandatory against their shared sub-panel.
		rbgTraining = new ButtonGroup();
		rbgTraining.add(	rbbTrainingYes);
		rbgTraining.add(	rbbTrainingNo);
		this.addButtonGroupItemListeners(rbgTraining);
		isMandatory(rbbTrainingYes, pnlTraining);
		isMandatory(rbbTrainingNo, pnlTraining);

		if(controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP)) {
			delMandatory(rbbTrainingNo);
			delMandatory(rbbTrainingYes);
		}
	}

	/**
	 * Checkboxes are stacked in a 290x116 sub-panel at y = 0, 23, 46, 69 and 92, a 23-pixel step.
	 * The second row holds whichever variant checkbox is built.
	 */
	private void addPnlTumorTherapy() {
		lblTumorTherapy = new JLabel();
		this.pnlConsulting.add(lblTumorTherapy);
		lblTumorTherapy.setText(viewinit.getDocumentation().getValue("BK_OTHER_TUMORTHERAPY"));
		lblTumorTherapy.setBounds(6, 128, 692, 24);
		pnlTumorTherapy = new JPanel();
		pnlConsulting.add(pnlTumorTherapy);
		pnlTumorTherapy.setBounds(398, 128, 290, 116);
		pnlTumorTherapy.setLayout(null);
		cbbTherapyAnthrazykline = new JCheckBox();
		pnlTumorTherapy.add(cbbTherapyAnthrazykline);
		cbbTherapyAnthrazykline.setText(viewinit.getDocumentation().getValue("BK_OTHER_TUMORTHERAPY_ANTHRAZYKLINE"));
		cbbTherapyAnthrazykline.setBounds(0, 0, 277, 21);
		cbbTherapyAnthrazykline.setOpaque(false);
		cbbTherapyAnthrazykline.setName("cbbTherapyAnthrazykline");
		this.checkHelpBk10_2018TumorTherapy(cbbTherapyAnthrazykline);

		// This variant test is repeated below for the mandatory marks and their PNP removal. All
		// three must pick the same checkbox, or the null one is passed on.
		if(!NewRecertificationHelper.isBK_2024_04(controller.getDocView().getDtoDoc()))
		{
			cbbTherapyTrastuzumab = new JCheckBox();
			pnlTumorTherapy.add(cbbTherapyTrastuzumab);
			cbbTherapyTrastuzumab.setText(viewinit.getDocumentation().getValue("BK_OTHER_TUMORTHERAPY_TRASTUZUMAB"));
			cbbTherapyTrastuzumab.setBounds(0, 23, 277, 21);
			cbbTherapyTrastuzumab.setOpaque(false);
			cbbTherapyTrastuzumab.setName("cbbTherapyTrastuzumab");
			this.checkHelpBk10_2018TumorTherapy(cbbTherapyTrastuzumab);

		}
		else
		{
			cbbHer2Substances = new JCheckBox();
			pnlTumorTherapy.add(cbbHer2Substances);
			cbbHer2Substances.setText(viewinit.getDocumentation().getValue("BK_OTHER_ANTI_HER2"));
			cbbHer2Substances.setBounds(0, 23, 277, 21);
			cbbHer2Substances.setOpaque(false);
			cbbHer2Substances.setName("cbbHer2Substances");
			this.checkHelpBk10_2018TumorTherapy(cbbHer2Substances);

		}
		cbbTherapyLeftThoracicIrradiation = new JCheckBox();
		pnlTumorTherapy.add(cbbTherapyLeftThoracicIrradiation);
		cbbTherapyLeftThoracicIrradiation.setText(viewinit.getDocumentation().getValue("BK_OTHER_TUMORTHERAPY_LEFT_THORACIC_IRRADIATION"));
		cbbTherapyLeftThoracicIrradiation.setBounds(0, 46, 277, 21);
		cbbTherapyLeftThoracicIrradiation.setOpaque(false);
		cbbTherapyLeftThoracicIrradiation.setName("cbbTherapyLeftThoracicIrradiation");
		this.checkHelpBk10_2018TumorTherapy(cbbTherapyLeftThoracicIrradiation);
		cbbTherapyUnknown = new JCheckBox();
		pnlTumorTherapy.add(cbbTherapyUnknown);
		cbbTherapyUnknown.setText(viewinit.getDocumentation().getValue("BK_OTHER_TUMORTHERAPY_UNKNOWN"));
		cbbTherapyUnknown.setBounds(0, 69, 277, 21);
		cbbTherapyUnknown.setOpaque(false);
		cbbTherapyUnknown.setName("cbbTherapyUnknown");
		this.checkHelpBk10_2018TumorTherapy(cbbTherapyUnknown);
		cbbTherapyNo = new JCheckBox();
		pnlTumorTherapy.add(cbbTherapyNo);
		cbbTherapyNo.setText(viewinit.getDocumentation().getValue("BK_OTHER_TUMORTHERAPY_NO"));
		cbbTherapyNo.setBounds(0, 92, 277, 21);
		cbbTherapyNo.setOpaque(false);
		cbbTherapyNo.setName("cbbTherapyNo");
		this.checkHelpBk10_2018TumorTherapy(cbbTherapyNo);
		// All five boxes are marked mandatory against `pnlTumorTherapy`, unless the PNP block
		// below removes the marks.
		isMandatory(cbbTherapyAnthrazykline, pnlTumorTherapy);

		if(!NewRecertificationHelper.isBK_2024_04(controller.getDocView().getDtoDoc()))
			{
				isMandatory(cbbTherapyTrastuzumab, pnlTumorTherapy);
			}
			else
			{
				isMandatory(cbbHer2Substances, pnlTumorTherapy);
			}
		isMandatory(cbbTherapyLeftThoracicIrradiation, pnlTumorTherapy);
		isMandatory(cbbTherapyUnknown, pnlTumorTherapy);
		isMandatory(cbbTherapyNo, pnlTumorTherapy);

		if(controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP)) {
			delMandatory(cbbTherapyAnthrazykline);
			if(!NewRecertificationHelper.isBK_2024_04(controller.getDocView().getDtoDoc()))
			{
				delMandatory(cbbTherapyTrastuzumab);
			}
			else
			{
				delMandatory(cbbHer2Substances);
			}
			delMandatory(cbbTherapyLeftThoracicIrradiation);
			delMandatory(cbbTherapyUnknown);
			delMandatory(cbbTherapyNo);
		}

	}

	/**
	 * The label unit and the field's document format change together with the variant:
	 * `TextFormat2(3)` with "(cm)" before BK_2024_04, and `TextFormat(4, 2, true, true)` with
	 * "(m)" from it. In the latter case the controller zero-pads the text on focus loss.
	 */
	private void addPnlHeight() {

		lblBodyHeight = new JLabel();
		this.pnlConsulting.add(lblBodyHeight);
		lblBodyHeight.setBounds(10, 255, 121, 21);
		lblBodyHeight.setOpaque(false);
		lblBodyHeight.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		if(!NewRecertificationHelper.isBK_2024_04(controller.getDocView().getDtoDoc()))
		{
			lblBodyHeight.setText(this.viewinit.getLabelreader().getValue("BODY_HEIGHT") + "(cm)");
		}
		else
		{
			lblBodyHeight.setText(viewinit.getLabelreader().getValue("BODY_HEIGHT")+"(m)");
		}
		txtBodyHeight = new JTextField();
		this.pnlConsulting.add(txtBodyHeight);
		txtBodyHeight.setBounds(150, 255, 145, 21);
		txtBodyHeight.setName("txtBodyHeight");

		if(controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP)) {
			overrideHelp(txtBodyHeight, "BODY_HEIGHT_PNP");
		}
		else {
			overrideHelp(txtBodyHeight, "BODY_HEIGHT");
		}
		if(!NewRecertificationHelper.isBK_2024_04(controller.getDocView().getDtoDoc()))
		{
			txtBodyHeight.setDocument(new TextFormat2(3));
		}
		else
		{
			txtBodyHeight.setDocument(new TextFormat(4, 2, true,true));
		}


		isMandatory(txtBodyHeight);

		if(controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP)) {
			delMandatory(txtBodyHeight);
		}
	}

	/**
	 * Unlike height, weight uses the same label and the same `TextFormat2(3)` format in every
	 * variant. Only the help key and the mandatory mark depend on PNP.
	 */
	private void addPnlWeight() {

		lblBodyWeight = new JLabel();
		this.pnlConsulting.add(lblBodyWeight);
		lblBodyWeight.setOpaque(false);
		lblBodyWeight.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		lblBodyWeight.setBounds(10, 290, 121, 21);
		lblBodyWeight.setText(this.viewinit.getLabelreader().getValue("BODY_WEIGHT") + "(kg)");
		txtBodyWeight = new JTextField();
		this.pnlConsulting.add(txtBodyWeight);
		txtBodyWeight.setBounds(150, 290, 145, 21);
		txtBodyWeight.setName("txtBodyWeight");

		if(controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP)) {
			overrideHelp(txtBodyWeight, "BODY_WEIGHT_PNP");
		}
		else {
			overrideHelp(txtBodyWeight, "BODY_WEIGHT");
		}

		txtBodyWeight.setDocument(new TextFormat2(3));
		isMandatory(txtBodyWeight);

		if(controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP)) {
			delMandatory(txtBodyWeight);
		}
	}

	/**
	 * Colours the month view from `viewinit` colour indices 2 to 5, one index per property.
	 */
	private void SetStyle(JXMonthView view) {

		view.setBackground(this.viewinit.getColors()[2]);
		view.setMonthStringBackground(this.viewinit.getColors()[3]);
		view.setDaysOfTheWeekForeground(this.viewinit.getColors()[4]);
		view.setForeground(this.viewinit.getColors()[4]);
		view.setSelectionBackground(this.viewinit.getColors()[5]);
	}

	/**
	 * Shared by all five therapy checkboxes, so each of them gets the same help key, chosen only
	 * by whether the document contains the PNP module.
	 */
	private void checkHelpBk10_2018TumorTherapy(JCheckBox field) {
		if(controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP)) {
			overrideHelp(field, "BK_HELP_TUMOR_THERAPY_PNP");
		}
		else {
			overrideHelp(field, "BK_HELP_TUMOR_THERAPY");
		}
	}

	@Override
	public Component getDefaultFocus() {
		return cbbSymptomaticLymphOedem;
	}

	/**
	 * @return the serialVersionUID
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	@Override
	public BkConsultingController getController() {
		return controller;
	}

	/**
	 * Zur Anzeige im GUI-Builder
	 */
	public static Object getGUIBuilderInstance(){
		// Returns an instance with no controller and no components, so every getter on it returns
		// null.
		return (new BkConsultingPanel( Boolean.FALSE));
	}
	
	/**
	 * The Boolean argument is ignored. The superclass is built with its no-argument constructor
	 * and `initGUI` is never called.
	 */
	public BkConsultingPanel(Boolean initGUI) {
	}

	public JPanel getPnlConsulting() {
		return pnlConsulting;
	}

	public JComboBox getCbbSymptomaticLymphOedem() {
		return cbbSymptomaticLymphOedem;
	}

	public JRadioButton getRbbTrainingNo() {
		return rbbTrainingNo;
	}

	public JRadioButton getRbbTrainingYes() {
		return rbbTrainingYes;
	}

	public JCheckBox getCbbTherapyAnthrazykline() {
		return cbbTherapyAnthrazykline;
	}

	public JCheckBox getCbbTherapyTrastuzumab() {
		return cbbTherapyTrastuzumab;
	}

	public JCheckBox getCbbHer2Substances() {
		return cbbHer2Substances;
	}

	public JCheckBox getCbbTherapyLeftThoracicIrradiation() {
		return cbbTherapyLeftThoracicIrradiation;
	}

	public JCheckBox getCbbTherapyUnknown() {
		return cbbTherapyUnknown;
	}

	public JCheckBox getCbbTherapyNo() {
		return cbbTherapyNo;
	}

	/**
	 * Used by the controller's `focusLost` to compare the focused component and to pad its text.
	 */
	public JTextField getTxtBodyHeight() {
		return txtBodyHeight;
	}

}

/*
 * Builds a Swing form with absolute positions: three rows of three check boxes, each row under a
 * caption label, followed by a captioned date picker. Every visible text is fetched by key from
 * viewinit.getDocumentation(). The constructor creates every component first and only then hands
 * the panel to addListeners. Each check box is passed, together with its row panel, to isMandatory
 * and gets the same help key through overrideHelp. Getters expose each component so code holding
 * the panel, such as its controller, can reach them.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bkvd_old;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXMonthView;

public class BkConsultingPanel extends AbstractPanelView {

	private static final long serialVersionUID = 8494950155185758289L;
	private JPanel pnlTraining;
	private JLabel lblInformation;
	private JXDatePicker cldDateOfNextDoc;
	private JLabel lblDateOnNextDoc;
	private JCheckBox cbbInformationDeclined;
	private JCheckBox cbbInformationNo;
	private JCheckBox cbbInformationYes;
	private JPanel pnlInformation;
	private JPanel pnlTumorTherapy;
	private JCheckBox cbbMammoNo;
	private JCheckBox cbbMammoUnnecessary;
	private JCheckBox cbbMammoYes;
	private JPanel pnlMammography;
	private JLabel lblMammography;
	private JCheckBox cbbTumorTherapyUnnecessary;
	private JCheckBox cbbTumorTherapyNo;
	private JCheckBox cbbTumorTherapyYes;
	private JLabel lblTumorTherapy;
	/**
	 * The same object the superclass receives, kept with its narrowed type so getController can
	 * return it without a cast.
	 */
	private BkConsultingController controller;

	/**
	 * The argument must be a BkConsultingController; any other controller type makes the cast
	 * below throw ClassCastException after the superclass constructor has already run.
	 */
	public BkConsultingPanel(AbstractPanelController controller) {
		super(controller);
		this.controller = (BkConsultingController) controller;
		// initGUI must come before addListeners, because the components only exist once initGUI
		// has created them.
		initGUI();
		addListeners(this);
	}

	private void initGUI() {
		try {
			// Every layout in this form is null, so each component's position comes only from its
			// setBounds call; moving a row means shifting the y values of everything below it by
			// hand.
			this.setPreferredSize(new Dimension(704, 255));
			this.setSize(704, 156);
			this.setLayout(null);
			// The component names set throughout are what the resource injection at the end of
			// initGUI uses to match resources to components.
			this.setName("this");
			{
				pnlTraining = new JPanel();
				this.add(pnlTraining);
				pnlTraining.setBounds(0, 0, 703, 255);
				// Titled border around the whole form, with colors[4] as the title colour; the
				// panel is not opaque, so the outer panel's background shows through.
				pnlTraining.setBorder(BorderFactory.createTitledBorder(null, viewinit.getDocumentation().getValue("BK_CONSULTING"), TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
				pnlTraining.setOpaque(false);
				pnlTraining.setLayout(null);
				pnlTraining.setName("pnlTraining");
				{
					lblTumorTherapy = new JLabel();
					pnlTraining.add(lblTumorTherapy);
					lblTumorTherapy.setBounds(6, 26, 597, 23);
					lblTumorTherapy.setText(viewinit.getDocumentation().getValue("BK_PAINT_THERAPY"));
				}
				{
					// Each answer row is its own null-layout panel of 441 by 23 pixels, holding
					// three boxes at x 0, 84 and 187.
					pnlTumorTherapy = new JPanel();
					pnlTraining.add(pnlTumorTherapy);
					pnlTumorTherapy.setBounds(6, 52, 441, 23);
					pnlTumorTherapy.setLayout(null);
					{
						cbbTumorTherapyYes = new JCheckBox();
						pnlTumorTherapy.add(cbbTumorTherapyYes);
						cbbTumorTherapyYes.setBounds(0, 2, 82, 21);
						cbbTumorTherapyYes.setOpaque(false);
						cbbTumorTherapyYes.setText(viewinit.getDocumentation().getValue("YES"));
						cbbTumorTherapyYes.setName("cbbTumorTherapyYes");
						isMandatory(cbbTumorTherapyYes,pnlTumorTherapy);
						overrideHelp(cbbTumorTherapyYes, "HELP_PROPERTY");
					}
					{
						cbbTumorTherapyNo = new JCheckBox();
						pnlTumorTherapy.add(cbbTumorTherapyNo);
						cbbTumorTherapyNo.setBounds(84, 2, 94, 21);
						cbbTumorTherapyNo.setOpaque(false);
						cbbTumorTherapyNo.setText(viewinit.getDocumentation().getValue("NO"));
						cbbTumorTherapyNo.setName("cbbTumorTherapyNo");
						isMandatory(cbbTumorTherapyNo,pnlTumorTherapy);
						overrideHelp(cbbTumorTherapyNo, "HELP_PROPERTY");
					}
					{
						cbbTumorTherapyUnnecessary = new JCheckBox();
						pnlTumorTherapy.add(cbbTumorTherapyUnnecessary);
						cbbTumorTherapyUnnecessary.setBounds(187, 2, 161, 21);
						cbbTumorTherapyUnnecessary.setOpaque(false);
						cbbTumorTherapyUnnecessary.setText(viewinit.getDocumentation().getValue("NEEDLESS"));
						cbbTumorTherapyUnnecessary.setName("cbbTumorTherapyUnnecessary");
						isMandatory(cbbTumorTherapyUnnecessary,pnlTumorTherapy);
						overrideHelp(cbbTumorTherapyUnnecessary, "HELP_PROPERTY");
					}
				}
				{
					lblMammography = new JLabel();
					pnlTraining.add(lblMammography);
					lblMammography.setBounds(6, 86, 597, 23);
					lblMammography.setName("lblMammography");
					lblMammography.setText(viewinit.getDocumentation().getValue("BK_MAMMOGRAPHY_LASTDOC"));
				}
				{
					pnlMammography = new JPanel();
					pnlTraining.add(pnlMammography);
					// The rows sit at y 52, 111 and 169 inside pnlTraining, each below its caption
					// label.
					pnlMammography.setBounds(6, 111, 441, 23);
					pnlMammography.setLayout(null);
					{
						cbbMammoYes = new JCheckBox();
						pnlMammography.add(cbbMammoYes);
						cbbMammoYes.setBounds(0, 0, 82, 21);
						cbbMammoYes.setOpaque(false);
						cbbMammoYes.setText(viewinit.getDocumentation().getValue("YES"));
						cbbMammoYes.setName("cbbMammoYes");
						isMandatory(cbbMammoYes,pnlMammography);
						overrideHelp(cbbMammoYes, "HELP_PROPERTY");
					}
					{
						cbbMammoNo = new JCheckBox();
						pnlMammography.add(cbbMammoNo);
						cbbMammoNo.setBounds(84, 0, 94, 21);
						cbbMammoNo.setOpaque(false);
						cbbMammoNo.setText(viewinit.getDocumentation().getValue("NO"));
						cbbMammoNo.setName("cbbMammoNo");
						isMandatory(cbbMammoNo,pnlMammography);
						overrideHelp(cbbMammoNo, "HELP_PROPERTY");
					}
					{
						cbbMammoUnnecessary = new JCheckBox();
						pnlMammography.add(cbbMammoUnnecessary);
						cbbMammoUnnecessary.setBounds(187, 0, 161, 21);
						cbbMammoUnnecessary.setOpaque(false);
						cbbMammoUnnecessary.setText(viewinit.getDocumentation().getValue("NEEDLESS"));
						cbbMammoUnnecessary.setName("cbbMammoUnnecessary");
						isMandatory(cbbMammoUnnecessary,pnlMammography);
						overrideHelp(cbbMammoUnnecessary, "HELP_PROPERTY");
					}
				}
				{
					// This row's caption is not inside pnlTraining; it is lblInformation, which is
					// added to the outer panel further down.
					pnlInformation = new JPanel();
					pnlTraining.add(pnlInformation);
					pnlInformation.setBounds(6, 169, 441, 26);
					pnlInformation.setLayout(null);
					{
						cbbInformationYes = new JCheckBox();
						pnlInformation.add(cbbInformationYes);
						cbbInformationYes.setBounds(0, 3, 82, 21);
						cbbInformationYes.setOpaque(false);
						cbbInformationYes.setText(viewinit.getDocumentation().getValue("YES"));
						cbbInformationYes.setName("cbbInformationYes");
						isMandatory(cbbInformationYes,pnlInformation);
						overrideHelp(cbbInformationYes, "HELP_PROPERTY");
					}
					{
						cbbInformationNo = new JCheckBox();
						pnlInformation.add(cbbInformationNo);
						cbbInformationNo.setBounds(84, 3, 94, 21);
						cbbInformationNo.setName("cbbInformationNo");
						cbbInformationNo.setOpaque(false);
						cbbInformationNo.setText(viewinit.getDocumentation().getValue("NO"));
						cbbInformationNo.setName("cbbInformationNo");
						isMandatory(cbbInformationNo,pnlInformation);
						overrideHelp(cbbInformationNo, "HELP_PROPERTY");
					}
					{
						cbbInformationDeclined = new JCheckBox();
						pnlInformation.add(cbbInformationDeclined);
						cbbInformationDeclined.setBounds(187, 3, 161, 21);
						cbbInformationDeclined.setOpaque(false);
						cbbInformationDeclined.setText(viewinit.getDocumentation().getValue("DECLINED"));
						cbbInformationDeclined.setName("cbbInformationDeclined");
						isMandatory(cbbInformationDeclined,pnlInformation);
						overrideHelp(cbbInformationDeclined, "HELP_PROPERTY");
					}
				}
				{
					lblDateOnNextDoc = new JLabel();
					pnlTraining.add(lblDateOnNextDoc);
					lblDateOnNextDoc.setBounds(6, 195, 668, 23);
					lblDateOnNextDoc.setText(viewinit.getDocumentation().getValue("NEXT_DOC_6"));
				}
				{
					// Date picker for the next documentation date, with its month view coloured
					// through setStyle; unlike the check boxes, it is not passed to isMandatory.
					cldDateOfNextDoc = new JXDatePicker();
					pnlTraining.add(cldDateOfNextDoc);
					cldDateOfNextDoc.setBounds(6, 224, 216, 22);
					setStyle(cldDateOfNextDoc.getMonthView());
					cldDateOfNextDoc.setName("cldDateOfNextDoc");
					overrideHelp(cldDateOfNextDoc, "HELP_PROPERTY");
				}
			}
			{
				lblInformation = new JLabel();
				this.add(lblInformation);
				// Because pnlTraining sits at the origin of the outer panel, both share one
				// coordinate space, so y 144 places this caption just above the information row at
				// y 169.
				lblInformation.setBounds(6, 144, 597, 23);
				lblInformation.setName("lblInformation");
				lblInformation.setText(viewinit.getDocumentation().getValue("BK_PSYHO_THERAPY"));
			}
			
			// Runs last, so every named component already exists when resources from this class's
			// resource map are injected into them.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			Logger.getInstance().error(this,e);
		}
	}

	/**
	 * Uses colors[2] for the calendar background and colors[3] for both the month header and the
	 * selected day.
	 */
	private void setStyle(JXMonthView monthView) {
		monthView.setBackground(colors[2]);
		monthView.setMonthStringBackground(colors[3]);
		monthView.setSelectionBackground(colors[3]);
	}

	@Override
	public Component getDefaultFocus() {
		// Focus starts on the first answer of the first row.
		return cbbTumorTherapyYes;
	}
	
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * These getters return the live components themselves, so anything changed through them shows
	 * directly in the form.
	 */
	public JPanel getPnlTraining() {
		return pnlTraining;
	}

	public JLabel getLblInformation() {
		return lblInformation;
	}

	public JXDatePicker getCldDateOfNextDoc() {
		return cldDateOfNextDoc;
	}

	public JLabel getLblDateOnNextDoc() {
		return lblDateOnNextDoc;
	}

	public JCheckBox getCbbInformationDeclined() {
		return cbbInformationDeclined;
	}

	public JCheckBox getCbbInformationNo() {
		return cbbInformationNo;
	}

	public JCheckBox getCbbInformationYes() {
		return cbbInformationYes;
	}

	public JPanel getPnlInformation() {
		return pnlInformation;
	}

	public JPanel getPnlTumorTherapy() {
		return pnlTumorTherapy;
	}

	public JCheckBox getCbbMammoNo() {
		return cbbMammoNo;
	}

	public JCheckBox getCbbMammoUnnecessary() {
		return cbbMammoUnnecessary;
	}

	public JCheckBox getCbbMammoYes() {
		return cbbMammoYes;
	}

	public JPanel getPnlMammography() {
		return pnlMammography;
	}

	public JLabel getLblMammography() {
		return lblMammography;
	}

	public JCheckBox getCbbTumorTherapyUnnecessary() {
		return cbbTumorTherapyUnnecessary;
	}

	public JCheckBox getCbbTumorTherapyNo() {
		return cbbTumorTherapyNo;
	}

	public JCheckBox getCbbTumorTherapyYes() {
		return cbbTumorTherapyYes;
	}

	public JLabel getLblTumorTherapy() {
		return lblTumorTherapy;
	}

	@Override
	public BkConsultingController getController() {
		return controller;
	}
}

/*
 * Builds the previous-events form and hands its components to a BKEventsController. The form is
 * one titled panel of four rows, each a label over a row panel with a null layout. Three rows hold
 * a date picker and checkboxes, and the last holds a yes/no radio pair. The constructor stores the
 * controller, builds every component in initGUI, and only then passes the panel to addListeners.
 * The date editors report focus changes to the controller, and the getters let the controller read
 * and change every field. All visible texts come from viewinit documentation lookups by key.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bkvd_old;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXMonthView;

public class BKEventsPanel extends AbstractPanelView {

	private static final long serialVersionUID = 2759496814139679055L;
	/**
	 * Same object as the controller passed to super, kept under its concrete type so
	 * BKEventsController methods such as getDocView can be called without a cast.
	 */
	private BKEventsController controller;
	private JPanel pnlPreviousEvents;
	private JLabel lblRelapse;
	private JCheckBox cbbNone;
	private ButtonGroup rbgLymphodem;
	private JRadioButton rbbLymphodemNo;
	private JRadioButton rbbLymphodemYes;
	private JPanel pnlLymphodem;
	private JLabel lblLymphodem;
	private JCheckBox cbbOther;
	private JCheckBox cbbBones;
	private JCheckBox cbbLungs;
	private JCheckBox cbbLiver;
	private JXDatePicker cldMetastasis;
	private JPanel pnlMetastasis;
	private JLabel lblMetastasis;
	private JCheckBox cbbBreastCancer;
	private JPanel pnlBreactCancer;
	private JXDatePicker cldBreastCancer;
	private JLabel lblBreastCancer;
	private JCheckBox cbbRelapseNone;
	private JCheckBox cbbRelapseAxilla;
	private JCheckBox cbbReplaseThorax;
	private JCheckBox cbbRelapseIntramam;
	private JXDatePicker cldRelapse;
	private JPanel pnlRelapse;

	public BKEventsPanel(AbstractPanelController panelController) {
		super(panelController);
		// The cast fails with a ClassCastException for any other controller type. It must run
		// before initGUI, which reads controller.getDocView() to choose the border title.
		this.controller = (BKEventsController) panelController;
		initGUI();
		// Called after initGUI so every component field is already filled when the panel is handed
		// to addListeners.
		addListeners(this);
	}

	private void initGUI() {
		try {
			// The null layout means nothing is sized automatically, so the preferred size is set
			// by hand to match the 704x257 bounds of pnlPreviousEvents below.
			this.setPreferredSize(new Dimension(704, 257));
			setName("this");
			setLayout(null);

			{
				pnlPreviousEvents = new JPanel();
				add(pnlPreviousEvents);
				pnlPreviousEvents.setBounds(0, 0, 704, 257);
				pnlPreviousEvents.setOpaque(false);
				pnlPreviousEvents.setName("pnlPreviousEvents");
				// The border title key depends on the document DTO. BK_EVENT_2024 is used when
				// isBK_2024_04 accepts it, otherwise BK_EVENT. Both variants use colors[4] for the
				// title.
				if (NewRecertificationHelper.isBK_2024_04(controller.getDocView().getDtoDoc())) {
					pnlPreviousEvents
							.setBorder(BorderFactory.createTitledBorder(null,
									viewinit.getDocumentation().getValue(
											"BK_EVENT_2024"),
									TitledBorder.LEADING,
									TitledBorder.TOP, null,
									colors[4]));

				} else {
					pnlPreviousEvents
							.setBorder(BorderFactory.createTitledBorder(null,
									viewinit.getDocumentation().getValue(
											"BK_EVENT"),
									TitledBorder.LEADING,
									TitledBorder.TOP, null,
									colors[4]));
				}
				// Children are placed by setBounds in rows stacked on the y axis: label 23, panel
				// 50, label 83, panel 114, label 144, panel 173, label 203, panel 230. The last
				// row ends at 254, inside the 257 pixel height.
				pnlPreviousEvents.setLayout(null);
				{
					lblRelapse = new JLabel();
					pnlPreviousEvents.add(lblRelapse);
					lblRelapse.setBounds(6, 23, 692, 25);
					// The label joins two looked-up texts with one space, for example "<BK_RELAPSE
					// text> <BK_HISTOLOGY_DATE text>".
					lblRelapse.setText(viewinit.getDocumentation().getValue(
							"BK_RELAPSE") + " "
							+ viewinit.getDocumentation().getValue(
									"BK_HISTOLOGY_DATE"));
				}

				{
					pnlRelapse = new JPanel();
					pnlPreviousEvents.add(pnlRelapse);
					// Each row panel is 692 wide. Its children's x offsets run left to right: date
					// picker at 1, then checkboxes at about 141, 268, 422 and 548.
					pnlRelapse.setBounds(6, 50, 692, 24);
					pnlRelapse.setLayout(null);

					{
						cldRelapse = new JXDatePicker();
						pnlRelapse.add(cldRelapse);
						cldRelapse.setBounds(1, 0, 136, 22);
						// Calls the private JXMonthView overload below to color the popup
						// calendar. The setStyle(cldRelapse) call further down is a separate
						// overload that takes the picker itself.
						setStyle(cldRelapse.getMonthView());

						cldRelapse.setName("cldRelapse");
						cldRelapse.getEditor().setName("cldRelapse");

						isMandatory(cldRelapse);
						overrideHelp(cldRelapse, "HELP_PROPERTY");

						// The listener is attached to the text editor, not the picker, so the
						// controller's focusLost sees the editor as the event source when the
						// typed date loses focus.
						cldRelapse.getEditor().addFocusListener(controller);
						setStyle(cldRelapse);
					}
					{
						cbbRelapseIntramam = new JCheckBox();
						pnlRelapse.add(cbbRelapseIntramam);
						cbbRelapseIntramam.setBounds(141, 0, 125, 23);
						cbbRelapseIntramam.setName("cbbRalapseIntramam");
						cbbRelapseIntramam.setOpaque(false);
						cbbRelapseIntramam.setText(viewinit
								.getDocumentation().getValue("BK_INTRAMAMMER"));
						cbbRelapseIntramam.setName("cbbRelapseIntramam");

						// The two-argument form also passes the row panel that holds the checkbox,
						// unlike the single-argument form used for the date pickers.
						isMandatory(cbbRelapseIntramam, pnlRelapse);
						overrideHelp(cbbRelapseIntramam, "HELP_PROPERTY");
					}
					{
						cbbReplaseThorax = new JCheckBox();
						pnlRelapse.add(cbbReplaseThorax);
						cbbReplaseThorax.setBounds(268, 0, 148, 23);
						cbbReplaseThorax.setName("cbbReplaseThorax");
						cbbReplaseThorax.setOpaque(false);
						cbbReplaseThorax.setText(viewinit.getDocumentation()
								.getValue("BK_TORAX"));
						cbbReplaseThorax.setName("cbbReplaseThorax");

						isMandatory(cbbReplaseThorax, pnlRelapse);
						overrideHelp(cbbReplaseThorax, "HELP_PROPERTY");
					}
					{
						cbbRelapseAxilla = new JCheckBox();
						pnlRelapse.add(cbbRelapseAxilla);
						cbbRelapseAxilla.setBounds(422, 0, 120, 23);
						cbbRelapseAxilla.setName("cbbRelapseAxilla");
						cbbRelapseAxilla.setOpaque(false);
						cbbRelapseAxilla.setText(viewinit.getDocumentation()
								.getValue("BK_AXILLA"));
						cbbRelapseAxilla.setName("cbbRelapseAxilla");

						isMandatory(cbbRelapseAxilla, pnlRelapse);
						overrideHelp(cbbRelapseAxilla, "HELP_PROPERTY");
					}
					{
						cbbRelapseNone = new JCheckBox();
						pnlRelapse.add(cbbRelapseNone);
						// Last box of the relapse row, labelled with the NO text.
						cbbRelapseNone.setBounds(548, 0, 136, 23);
						cbbRelapseNone.setName("cbbRelapseNone");
						cbbRelapseNone.setOpaque(false);
						cbbRelapseNone.setText(viewinit.getDocumentation()
								.getValue("NO"));
						cbbRelapseNone.setName("cbbRelapseNone");

						isMandatory(cbbRelapseNone, pnlRelapse);
						overrideHelp(cbbRelapseNone, "HELP_PROPERTY");
					}
				}

				{
					lblBreastCancer = new JLabel();
					pnlPreviousEvents.add(lblBreastCancer);
					lblBreastCancer.setBounds(5, 83, 692, 25);
					lblBreastCancer.setText(viewinit.getDocumentation()
							.getValue("BK_MANIFESTATION")
							+ " "
							+ viewinit.getDocumentation().getValue(
									"BK_HISTOLOGY_DATE"));
				}

				{
					pnlBreactCancer = new JPanel();
					pnlPreviousEvents.add(pnlBreactCancer);
					pnlBreactCancer.setBounds(6, 114, 692, 24);
					pnlBreactCancer.setLayout(null);

					{
						cldBreastCancer = new JXDatePicker();
						pnlBreactCancer.add(cldBreastCancer);
						cldBreastCancer.setBounds(1, 0, 136, 22);
						setStyle(cldBreastCancer.getMonthView());

						cldBreastCancer.setName(("cldBreastCancer"));

						// The breast cancer row repeats the relapse pattern with only a date and a
						// single NO checkbox.
						isMandatory(cldBreastCancer);
						overrideHelp(cldBreastCancer, "HELP_PROPERTY");

						cldBreastCancer.getEditor().addFocusListener(
								controller);
						setStyle(cldBreastCancer);
					}
					{
						cbbBreastCancer = new JCheckBox();
						pnlBreactCancer.add(cbbBreastCancer);
						cbbBreastCancer.setBounds(142, 0, 128, 23);
						cbbBreastCancer.setName("cbbBreastCancer");
						cbbBreastCancer.setOpaque(false);
						cbbBreastCancer.setText(viewinit.getDocumentation()
								.getValue("NO"));
						cbbBreastCancer.setName("cbbBreastCancer");

						// Passes pnlBreactCancer, the row this checkbox sits in.
						isMandatory(cbbBreastCancer, pnlBreactCancer);
						overrideHelp(cbbBreastCancer, "HELP_PROPERTY");
					}
				}

				{
					lblMetastasis = new JLabel();
					pnlPreviousEvents.add(lblMetastasis);
					lblMetastasis.setBounds(6, 144, 692, 25);
					lblMetastasis.setText(viewinit.getDocumentation().getValue(
							"BK_MANIFESTATION_METASTASIS")
							+ " "
							+ viewinit.getDocumentation().getValue(
									"BK_HISTOLOGY_DATE2"));
				}

				{
					pnlMetastasis = new JPanel();
					pnlPreviousEvents.add(pnlMetastasis);
					pnlMetastasis.setBounds(6, 173, 692, 24);
					pnlMetastasis.setLayout(null);

					{
						cldMetastasis = new JXDatePicker();
						pnlMetastasis.add(cldMetastasis);
						cldMetastasis.setBounds(1, 2, 136, 22);
						// The metastasis picker gets the month-view styling. In this block only
						// its editor, not the picker, is passed to another setStyle.
						setStyle(cldMetastasis.getMonthView());

						cldMetastasis.setName("cldMetastasis");

						isMandatory(cldMetastasis);
						overrideHelp(cldMetastasis, "HELP_PROPERTY");

						// Like the other date editors, this editor reports focus loss to the
						// controller.
						cldMetastasis.getEditor()
								.addFocusListener(controller);
					}
					{
						cbbLiver = new JCheckBox();
						pnlMetastasis.add(cbbLiver);
						cbbLiver.setBounds(143, 0, 92, 23);
						cbbLiver.setName("cbbLiver");
						cbbLiver.setOpaque(false);
						cbbLiver.setText(viewinit.getDocumentation().getValue(
								"LIVER"));
						cbbLiver.setName("cbbLiver");

						isMandatory(cbbLiver, pnlMetastasis);
						overrideHelp(cbbLiver, "HELP_PROPERTY");
					}
					{
						cbbLungs = new JCheckBox();
						pnlMetastasis.add(cbbLungs);
						cbbLungs.setBounds(241, 0, 103, 23);
						cbbLungs.setName("cbbLungs");
						cbbLungs.setOpaque(false);
						cbbLungs.setText(viewinit.getDocumentation().getValue(
								"LUNG"));
						cbbLungs.setName("cbbLungs");

						isMandatory(cbbLungs, pnlMetastasis);
						overrideHelp(cbbLungs, "HELP_PROPERTY");
					}
					{
						cbbBones = new JCheckBox();
						pnlMetastasis.add(cbbBones);
						cbbBones.setBounds(350, 0, 109, 23);
						cbbBones.setName("cbbBones");
						cbbBones.setOpaque(false);
						cbbBones.setText(viewinit.getDocumentation().getValue(
								"BONES"));
						cbbBones.setName("cbbBones");

						isMandatory(cbbBones, pnlMetastasis);
						overrideHelp(cbbBones, "HELP_PROPERTY");
					}
					{
						cbbOther = new JCheckBox();
						pnlMetastasis.add(cbbOther);
						cbbOther.setBounds(461, 0, 114, 23);
						cbbOther.setName("cbbOther");
						cbbOther.setOpaque(false);
						cbbOther.setText(viewinit.getDocumentation().getValue(
								"OTHER"));
						cbbOther.setName("cbbOther");

						isMandatory(cbbOther, pnlMetastasis);
						overrideHelp(cbbOther, "HELP_PROPERTY");
					}
					{
						cbbNone = new JCheckBox();
						pnlMetastasis.add(cbbNone);
						// The NO box sits last in the metastasis row at x 577 and ends at 686,
						// inside the 692 wide row.
						cbbNone.setBounds(577, 0, 109, 23);
						cbbNone.setName("cbbNone");
						cbbNone.setOpaque(false);
						cbbNone.setText(viewinit.getDocumentation().getValue(
								"NO"));
						cbbNone.setName("cbbNone");

						isMandatory(cbbNone, pnlMetastasis);
						overrideHelp(cbbNone, "HELP_PROPERTY");
					}
				}

				{
					lblLymphodem = new JLabel();
					pnlPreviousEvents.add(lblLymphodem);
					lblLymphodem.setBounds(5, 203, 683, 22);

					lblLymphodem.setName("lblLymphodem");
					// This label has a name but no date suffix, because the lymphoedema row has no
					// date picker.
					lblLymphodem.setText(viewinit.getDocumentation().getValue(
							"BK_LYMPHODEM"));

				}

				{
					pnlLymphodem = new JPanel();
					pnlPreviousEvents.add(pnlLymphodem);
					pnlLymphodem.setBounds(6, 230, 692, 24);
					pnlLymphodem.setLayout(null);

					{
						rbbLymphodemYes = new JRadioButton();
						pnlLymphodem.add(rbbLymphodemYes);
						// The YES radio button is at x 0 and the NO button at x 88, so the pair
						// starts flush with the row.
						rbbLymphodemYes.setBounds(0, 0, 86, 23);
						rbbLymphodemYes.setName("rbbLymphodemYes");
						rbbLymphodemYes.setText(viewinit.getDocumentation()
								.getValue("YES"));
						rbbLymphodemYes.setName("rbbLymphodemYes");

						isMandatory(rbbLymphodemYes, pnlLymphodem);
						overrideHelp(rbbLymphodemYes, "HELP_PROPERTY");
						rbbLymphodemYes.setOpaque(false);
					}
					{
						rbbLymphodemNo = new JRadioButton();
						pnlLymphodem.add(rbbLymphodemNo);
						rbbLymphodemNo.setBounds(88, 0, 124, 23);
						rbbLymphodemNo.setName("rbbLymphodemNo");
						rbbLymphodemNo.setText(viewinit.getDocumentation()
								.getValue("NO"));
						rbbLymphodemNo.setName("rbbLymphodemNo");

						isMandatory(rbbLymphodemNo, pnlLymphodem);
						overrideHelp(rbbLymphodemNo, "HELP_PROPERTY");
					}

					// The ButtonGroup makes the two radio buttons mutually exclusive: selecting
					// one clears the other. Both start unselected.
					rbgLymphodem = new ButtonGroup();
					rbgLymphodem.add(rbbLymphodemNo);
					rbbLymphodemNo.setOpaque(false);
					rbgLymphodem.add(rbbLymphodemYes);

				}
				// Runs last so every component already exists. The resource map for this class
				// injects resources into this panel and its children by component name, which is
				// why the setName calls above matter.
				Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
			}

		} catch (Exception e) {
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	/**
	 * Colors the calendar popup from the inherited colors array: the background from index 2, the
	 * month header and the selection from index 3.
	 */
	private void setStyle(JXMonthView monthView) {
		monthView.setBackground(colors[2]);
		monthView.setMonthStringBackground(colors[3]);
		monthView.setSelectionBackground(colors[3]);
	}

	/**
	 * Initial focus goes to the relapse date picker, the first input in the form.
	 */
	@Override
	public Component getDefaultFocus() {
		return cldRelapse;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * Narrows the return type to BKEventsController, so callers need no cast.
	 */
	@Override
	public BKEventsController getController() {
		return controller;
	}

	/**
	 * These getters return the live components built in initGUI, so the controller reads and
	 * changes the same instances the user sees.
	 */
	public JPanel getPnlPreviousEvents() {
		return pnlPreviousEvents;
	}

	public JLabel getLblRelapse() {
		return lblRelapse;
	}

	public JCheckBox getCbbNone() {
		return cbbNone;
	}

	public ButtonGroup getRbgLymphodem() {
		return rbgLymphodem;
	}

	public JRadioButton getRbbLymphodemNo() {
		return rbbLymphodemNo;
	}

	public JRadioButton getRbbLymphodemYes() {
		return rbbLymphodemYes;
	}

	public JPanel getPnlLymphodem() {
		return pnlLymphodem;
	}

	public JLabel getLblLymphodem() {
		return lblLymphodem;
	}

	public JCheckBox getCbbOther() {
		return cbbOther;
	}

	public JCheckBox getCbbBones() {
		return cbbBones;
	}

	public JCheckBox getCbbLungs() {
		return cbbLungs;
	}

	public JCheckBox getCbbLiver() {
		return cbbLiver;
	}

	public JXDatePicker getCldMetastasis() {
		return cldMetastasis;
	}

	public JPanel getPnlMetastasis() {
		return pnlMetastasis;
	}

	public JLabel getLblMetastasis() {
		return lblMetastasis;
	}

	public JCheckBox getCbbBreastCancer() {
		return cbbBreastCancer;
	}

	public JPanel getPnlBreactCancer() {
		return pnlBreactCancer;
	}

	public JXDatePicker getCldBreastCancer() {
		return cldBreastCancer;
	}

	public JLabel getLblBreastCancer() {
		return lblBreastCancer;
	}

	public JCheckBox getCbbRelapseNone() {
		return cbbRelapseNone;
	}

	public JCheckBox getCbbRelapseAxilla() {
		return cbbRelapseAxilla;
	}

	public JCheckBox getCbbReplaseThorax() {
		return cbbReplaseThorax;
	}

	public JCheckBox getCbbRelapseIntramam() {
		return cbbRelapseIntramam;
	}

	public JXDatePicker getCldRelapse() {
		return cldRelapse;
	}

	public JPanel getPnlRelapse() {
		return pnlRelapse;
	}

}

/*
 * Builds a fixed-position Swing form: a titled outer panel holding a yes/no radio pair, two rows
 * of three check boxes, a read-only text note and a date picker, with every visible text fetched
 * by key from viewinit's documentation lookup. The constructor stores the controller cast to
 * BkConsultingController, then runs initGUI, then addListeners, so the components already exist
 * when listeners are added. Public getters hand out the live components so other code can read or
 * set the form. The Boolean constructor builds nothing and backs getGUIBuilderInstance.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk_old;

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
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXMonthView;

public class BkConsultingPanel extends AbstractPanelView{

	private static final long serialVersionUID = 8494950155185758289L;
	private JPanel pnlTraining;
	private JCheckBox chbPaintTherapyYes;
	private JCheckBox chbPaintTherapyDeclined;
	private JCheckBox chbPaintTherapyNo;
	private JPanel pnlPaintTherapy;
	private JLabel lblPaintTherapy;
	private JLabel lblPsychoTherapy;
	private JCheckBox chbPsychoTherapyYes;
	private JTextArea lblNextDoc;
	private JXDatePicker cldNextDoc;
	private JCheckBox chbPsychoTherapyDeclined;
	private JCheckBox chbPsychoTherapyNo;
	private JPanel pnlPsychoTherapy;
	private ButtonGroup rbgLymphodem;
	private JRadioButton rbbLymphodemNo;
	private JRadioButton rbbLymphodemYes;
	private JPanel pnlLyphodem;
	private JLabel lblLymphodem;
	/**
	 * Same object passed to super, kept with its concrete type so the date editor can register it
	 * as a focus listener.
	 */
	private BkConsultingController controller;

	public BkConsultingPanel(AbstractPanelController controller) {
		super(controller);
		// The cast throws ClassCastException for any other controller type, before initGUI runs,
		// so no component is created in that case.
		this.controller=(BkConsultingController)controller;
		initGUI();
		addListeners(this);
	}

	/**
	 * Every container uses a null layout, so each setBounds call fixes the pixel position and size
	 * and nothing resizes with the window.
	 */
	private void initGUI() {
		// Any exception is only logged, so a failure part-way leaves later fields null and the
		// panel partly filled.
		try {
			
			// The preferred height of 262 matches pnlTraining's bounds below, so the whole titled
			// border fits.
			setPreferredSize(new java.awt.Dimension(704, 262));
			this.setSize(704, 156);
			this.setLayout(null);
			this.setName("this");
			{
				pnlTraining = new JPanel();
				this.add(pnlTraining);
				// A null font means the border's default title font; colors[4] is the title color,
				// the same index SetStyle uses for month-view text.
				TitledBorder title=BorderFactory.createTitledBorder(null,viewinit.getDocumentation().getValue("BK_CONSULTING"),TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]);
				pnlTraining.setBounds(0, 0, 703, 262);
				pnlTraining.setBorder(title);
				pnlTraining.setOpaque(false);
				pnlTraining.setLayout(null);
				pnlTraining.setName("pnlTraining");
				{
					lblLymphodem = new JLabel();
					pnlTraining.add(lblLymphodem);
					lblLymphodem.setText(viewinit.getDocumentation().getValue("BK_LYMPHODEM"));
					// Rows stack downward in steps of 28: a 24-high label at y=26 ends at 50, and
					// its 26-high button panel starts at 54; the next label starts at 82, and so
					// on.
					lblLymphodem.setBounds(6, 26, 692, 24);
				}
				{
					pnlLyphodem = new JPanel();
					pnlTraining.add(pnlLyphodem);
					pnlLyphodem.setBounds(6, 54, 692, 26);
					pnlLyphodem.setLayout(null);
					{
						rbbLymphodemYes = new JRadioButton();
						rbbLymphodemYes.setText(viewinit.getDocumentation().getValue("YES"));
						pnlLyphodem.add(rbbLymphodemYes);
						rbbLymphodemYes.setBounds(0, 3, 78, 21);
						rbbLymphodemYes.setName("rbbLymphodemYes");
						isMandatory(rbbLymphodemYes,pnlLyphodem);
						// The Yes and No buttons pass the same help key, so they get the same
						// override.
						overrideHelp(rbbLymphodemYes,"HELP_PROPERTY");
					}
					{
						rbbLymphodemNo = new JRadioButton();
						rbbLymphodemNo.setText(viewinit.getDocumentation().getValue("NO"));
						pnlLyphodem.add(rbbLymphodemNo);
						rbbLymphodemNo.setBounds(80, 3, 86, 21);
						rbbLymphodemNo.setName("rbbLymphodemNo");
						isMandatory(rbbLymphodemNo,pnlLyphodem);
						overrideHelp(rbbLymphodemNo,"HELP_PROPERTY");
					}
					// The group makes the two radio buttons mutually exclusive. The check-box rows
					// below are not grouped, so Yes, No and the third option can all be checked at
					// once.
					rbgLymphodem=new ButtonGroup();
					rbgLymphodem.add(rbbLymphodemNo);
					rbbLymphodemNo.setOpaque(false);
					rbgLymphodem.add(rbbLymphodemYes);
					rbbLymphodemYes.setOpaque(false);
				}
				{
					lblPaintTherapy = new JLabel();
					lblPaintTherapy.setText(viewinit.getDocumentation().getValue("BK_PAINT_THERAPY"));
					pnlTraining.add(lblPaintTherapy);
					lblPaintTherapy.setBounds(6, 82, 692, 24);
				}
				{
					pnlPaintTherapy = new JPanel();
					pnlTraining.add(pnlPaintTherapy);
					pnlPaintTherapy.setBounds(6, 110, 692, 26);
					pnlPaintTherapy.setLayout(null);
					{
						// Three check boxes sit side by side at x=0, 88 and 171 inside a 692-wide
						// row panel.
						chbPaintTherapyYes = new JCheckBox();
						chbPaintTherapyYes.setText(viewinit.getDocumentation().getValue("YES"));
						pnlPaintTherapy.add(chbPaintTherapyYes);
						chbPaintTherapyYes.setBounds(0, 0, 83, 21);
						chbPaintTherapyYes.setOpaque(false);
						chbPaintTherapyYes.setName("chbPaintTherapyYes");
						isMandatory(chbPaintTherapyYes,pnlPaintTherapy);
						overrideHelp(chbPaintTherapyYes,"HELP_PROPERTY");
					}
					{
						chbPaintTherapyNo = new JCheckBox();
						chbPaintTherapyNo.setText(viewinit.getDocumentation().getValue("NO"));
						pnlPaintTherapy.add(chbPaintTherapyNo);
						chbPaintTherapyNo.setBounds(88, 0, 81, 21);
						chbPaintTherapyNo.setOpaque(false);
						chbPaintTherapyNo.setName("chbPaintTherapyNo");
						isMandatory(chbPaintTherapyNo,pnlPaintTherapy);
						overrideHelp(chbPaintTherapyNo,"HELP_PROPERTY");
					}
					{
						chbPaintTherapyDeclined = new JCheckBox();
						// The third box in this row uses the NEEDLESS key, while the psychotherapy
						// row uses DECLINED, so the two rows can show different texts.
						chbPaintTherapyDeclined.setText(viewinit.getDocumentation().getValue("NEEDLESS"));
						pnlPaintTherapy.add(chbPaintTherapyDeclined);
						chbPaintTherapyDeclined.setBounds(171, 0, 172, 23);
						chbPaintTherapyDeclined.setOpaque(false);
						chbPaintTherapyDeclined.setName("chbPaintTherapyDeclined");
						isMandatory(chbPaintTherapyDeclined,pnlPaintTherapy);
						overrideHelp(chbPaintTherapyDeclined,"HELP_PROPERTY");
					}
				}
				{
					lblPsychoTherapy = new JLabel();
					lblPsychoTherapy.setText(viewinit.getDocumentation().getValue("BK_PSYHO_THERAPY"));
					pnlTraining.add(lblPsychoTherapy);
					lblPsychoTherapy.setBounds(6, 138, 692, 24);
				}
				{
					pnlPsychoTherapy = new JPanel();
					pnlTraining.add(pnlPsychoTherapy);
					pnlPsychoTherapy.setBounds(6, 166, 692, 26);
					pnlPsychoTherapy.setLayout(null);
					{
						chbPsychoTherapyYes = new JCheckBox();
						chbPsychoTherapyYes.setText(viewinit.getDocumentation().getValue("YES"));
						pnlPsychoTherapy.add(chbPsychoTherapyYes);
						chbPsychoTherapyYes.setBounds(0, 1, 82, 21);
						chbPsychoTherapyYes.setOpaque(false);
						chbPsychoTherapyYes.setName("chbPsychoTherapyYes");
						isMandatory(chbPsychoTherapyYes,pnlPsychoTherapy);
						overrideHelp(chbPsychoTherapyYes,"HELP_PROPERTY");
					}
					{
						chbPsychoTherapyNo = new JCheckBox();
						chbPsychoTherapyNo.setText(viewinit.getDocumentation().getValue("NO"));
						pnlPsychoTherapy.add(chbPsychoTherapyNo);
						chbPsychoTherapyNo.setBounds(88, 1, 81, 21);
						chbPsychoTherapyNo.setOpaque(false);
						chbPsychoTherapyNo.setName("chbPsychoTherapyNo");
						isMandatory(chbPsychoTherapyNo,pnlPsychoTherapy);
						overrideHelp(chbPsychoTherapyNo,"HELP_PROPERTY");
					}
					{
						chbPsychoTherapyDeclined = new JCheckBox();
						chbPsychoTherapyDeclined.setText(viewinit.getDocumentation().getValue("DECLINED"));
						pnlPsychoTherapy.add(chbPsychoTherapyDeclined);
						chbPsychoTherapyDeclined.setBounds(171, 1, 172, 21);
						chbPsychoTherapyDeclined.setOpaque(false);
						chbPsychoTherapyDeclined.setName("chbPsychoTherapyDeclined");
						isMandatory(chbPsychoTherapyDeclined,pnlPsychoTherapy);
						overrideHelp(chbPsychoTherapyDeclined,"HELP_PROPERTY");
					}
				}
				{
					// This is a text area, not a JLabel, because a plain JLabel does not show line
					// breaks in its text. It is non-editable and non-opaque so it looks like a
					// label, and it is 35 pixels tall to fit a second line.
					lblNextDoc = new JTextArea();
					lblNextDoc.setText(viewinit.getDocumentation().getValue("NEXT_DOC_6"));
					lblNextDoc.setOpaque(false);
					pnlTraining.add(lblNextDoc);
					lblNextDoc.setEditable(false);
					lblNextDoc.setBounds(6, 194, 692, 35);
				}
				{
					cldNextDoc = new JXDatePicker();
					pnlTraining.add(cldNextDoc);
					// SetStyle colors only the popup month view; setStyle below is a separate
					// inherited method applied to the picker itself.
					SetStyle(cldNextDoc.getMonthView());
					cldNextDoc.setBounds(6, 235, 213, 22);
					cldNextDoc.setName("cldNextDoc");
					// The listener is added to the picker's text editor, not to the picker, so
					// focus changes inside the typed date field reach the controller.
					cldNextDoc.getEditor().addFocusListener(controller);
					setStyle(cldNextDoc);
				}
			}
			// Runs after all components exist, because resource injection matches resources to
			// components by the names set with setName above.
			Application.getInstance().getContext().getResourceMap(getClass())
					.injectComponents(this);
		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	}

	/**
	 * Takes colors 2 to 5 from viewinit for the month view. The array must have at least six
	 * entries, or an ArrayIndexOutOfBoundsException is thrown and caught by initGUI's handler.
	 */
	private void SetStyle(JXMonthView monthView) {
		monthView.setBackground(viewinit.getColors()[2]);
		monthView.setMonthStringBackground(viewinit.getColors()[3]);
		monthView.setDaysOfTheWeekForeground(viewinit.getColors()[4]);
		monthView.setForeground(viewinit.getColors()[4]);
		monthView.setSelectionBackground(viewinit.getColors()[5]);
	}

	/**
	 * Returns the Lymphodem Yes radio button. This is null if initGUI failed before that button
	 * was created, or if the builder constructor was used.
	 */
	public Component getDefaultFocus() {
		return rbbLymphodemYes;

	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * The getters return the components themselves, not copies, so changes made through them show
	 * in the form at once.
	 */
	public JPanel getPnlTraining() {
		return pnlTraining;
	}

	public JCheckBox getChbPaintTherapyYes() {
		return chbPaintTherapyYes;
	}

	public JCheckBox getChbPaintTherapyDeclined() {
		return chbPaintTherapyDeclined;
	}

	public JCheckBox getChbPaintTherapyNo() {
		return chbPaintTherapyNo;
	}

	public JPanel getPnlPaintTherapy() {
		return pnlPaintTherapy;
	}

	public JLabel getLblPaintTherapy() {
		return lblPaintTherapy;
	}

	public JLabel getLblPsychoTherapy() {
		return lblPsychoTherapy;
	}

	public JCheckBox getChbPsychoTherapyYes() {
		return chbPsychoTherapyYes;
	}

	public JTextArea getLblNextDoc() {
		return lblNextDoc;
	}

	public JXDatePicker getCldNextDoc() {
		return cldNextDoc;
	}

	public JCheckBox getChbPsychoTherapyDeclined() {
		return chbPsychoTherapyDeclined;
	}

	public JCheckBox getChbPsychoTherapyNo() {
		return chbPsychoTherapyNo;
	}

	public JPanel getPnlPsychoTherapy() {
		return pnlPsychoTherapy;
	}

	/**
	 * Reading the selected Lymphodem answer goes through this group or the two radio buttons; the
	 * check boxes have no group.
	 */
	public ButtonGroup getRbgLymphodem() {
		return rbgLymphodem;
	}

	public JRadioButton getRbbLymphodemNo() {
		return rbbLymphodemNo;
	}

	public JRadioButton getRbbLymphodemYes() {
		return rbbLymphodemYes;
	}

	public JPanel getPnlLyphodem() {
		return pnlLyphodem;
	}

	public JLabel getLblLymphodem() {
		return lblLymphodem;
	}

	/**
	 * This is the cast controller from the main constructor. It is null for an instance made by
	 * the Boolean constructor.
	 */
	public BkConsultingController getController() {
		return controller;
	}

	/**
	 * The Boolean value is not read. This path skips super(controller), initGUI and addListeners,
	 * so every getter on the returned panel yields null.
	 */
	public static Object getGUIBuilderInstance() {
		return new BkConsultingPanel(Boolean.FALSE);
	}

	// Builder-only constructor: creates the panel without building its components
	public BkConsultingPanel(Boolean initGUI) {
	}




}

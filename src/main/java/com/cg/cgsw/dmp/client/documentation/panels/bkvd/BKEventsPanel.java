/*
 * Builds a fixed-position Swing form inside one titled panel, holding date pickers, checkboxes and
 * one combo box, and exposes each input through getters so the paired BKEventsController can read
 * and change it. The constructor casts the controller, builds every component in initGUI and only
 * then calls the inherited addListeners, so listeners are attached to components that already
 * exist. initGUI lays out the relapse and breast-cancer rows itself, delegates the metastasis,
 * lymph oedema and bioptic rows to helper methods, and finally injects resources by component
 * name. Each input is passed to isMandatory and given a help key through overrideHelp.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bkvd;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXMonthView;


public class BKEventsPanel extends AbstractPanelView {

	private static final long serialVersionUID = 2759496814139679055L;

	/**
	 * Typed as BKEventsController so it can be registered as a FocusListener on the date editors;
	 * the cast in the constructor throws ClassCastException for any other controller type.
	 */
	private BKEventsController controller;

	private JPanel pnlPreviousEvents;
	private JLabel lblRelapse;
	private JCheckBox cbbBreastCancer;
	private JPanel pnlBreastCancer;
	private JXDatePicker cldBreastCancer;
	private JLabel lblBreastCancer;
	private JCheckBox cbbRelapseNone;
	private JXDatePicker cldRelapse;
	private JPanel pnlRelapse;
	private JLabel lblMetastasisLocalisation;
	private JPanel pnlMetastasisLocalisation;
	private JXDatePicker cldMetastasisLocalisation;
	private JCheckBox cbbLocalisationViszeral;
	private JCheckBox cbbLocalisationZNS;
	private JCheckBox cbbLocalisationBones;
	private JCheckBox cbbLocalisationOther;
	private JCheckBox cbbLocalisationNone;
	private JLabel lblSymptomaticLymphOedem;
	private JComboBox cbbSymptomaticLymphOedem;
	private JLabel lblBiopticMetastasis;
	private JPanel pnlBiopticMetastasis;
	private JCheckBox cbbBiopticMetastasisPlanned;
	private JCheckBox cbbBiopticMetastasisYes;
	private JCheckBox cbbBiopticMetastasisNo;

	public BKEventsPanel(AbstractPanelController controller) {
		super(controller);
		// The cast must come before initGUI, which reads the document through this field and
		// registers it as a focus listener.
		this.controller = (BKEventsController) controller;
		initGUI();
		// Runs after initGUI, so every component it looks for is already built and named.
		addListeners(this);
	}

	private void initGUI() {
		// Any exception while building is logged, not rethrown, so the panel can be left half
		// built, with later fields still null and their getters returning null.
		try {
			setPreferredSize(new Dimension(704, 347));
			setName("this");
			// With a null layout every child is placed only by setBounds; the inner panel is given
			// the same 704 by 347 size so it fills this view.
			setLayout(null);
			pnlPreviousEvents = new JPanel();
			add(pnlPreviousEvents);
			pnlPreviousEvents.setBounds(0, 0, 704, 347);
			pnlPreviousEvents.setOpaque(false);
			pnlPreviousEvents.setName("pnlPreviousEvents");
			// The two branches differ only in the resource key of the title (BK_EVENT_2024 when
			// isBK_2024_04 holds for the document, BK_EVENT otherwise); position, default font and
			// colors[4] are shared.
			if (NewRecertificationHelper.isBK_2024_04(controller.getDocView().getDtoDoc())) {
				pnlPreviousEvents.setBorder(BorderFactory.createTitledBorder(null,
						viewinit.getDocumentation().getValue("BK_EVENT_2024"),
						TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
			}
			else {
				pnlPreviousEvents.setBorder(BorderFactory
						.createTitledBorder(null, viewinit.getDocumentation().getValue("BK_EVENT"),
								TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
			}

			pnlPreviousEvents.setLayout(null);
			lblRelapse = new JLabel();
			pnlPreviousEvents.add(lblRelapse);
			// Rows stack by y offset: each label sits above its row panel, relapse at 23 and 50,
			// breast cancer at 83 and 114, with later rows further down.
			lblRelapse.setBounds(6, 23, 692, 25);
			lblRelapse.setText(viewinit.getDocumentation().getValue("BK_REZIDIV_EVENTS"));
			pnlRelapse = new JPanel();
			pnlPreviousEvents.add(pnlRelapse);
			pnlRelapse.setBounds(6, 50, 692, 24);
			pnlRelapse.setLayout(null);
			cldRelapse = new JXDatePicker();
			pnlRelapse.add(cldRelapse);
			cldRelapse.setBounds(1, 0, 136, 22);
			// Styles the calendar popup through the JXMonthView overload below; the call on the
			// picker itself resolves to a different setStyle overload, since a JXDatePicker is not
			// a JXMonthView.
			setStyle(cldRelapse.getMonthView());
			cldRelapse.setName("cldRelapse");
			// The editor gets its own name, distinct from the picker's, and it is the editor, not
			// the picker, that receives the focus listener and the help key.
			cldRelapse.getEditor().setName("BKVD_cldRelapse");
			// The one-argument isMandatory is used for pickers and the combo box; checkboxes use
			// the two-argument form together with their row panel.
			isMandatory(cldRelapse);
			cldRelapse.getEditor().addFocusListener(controller);
			setStyle(cldRelapse);
			cbbRelapseNone = new JCheckBox();
			pnlRelapse.add(cbbRelapseNone);
			cbbRelapseNone.setBounds(141, 0, 136, 23);
			cbbRelapseNone.setName("cbbRelapseNone");
			cbbRelapseNone.setOpaque(false);
			cbbRelapseNone.setText(viewinit.getDocumentation().getValue("NO"));
			cbbRelapseNone.setName("cbbRelapseNone");
			isMandatory(cbbRelapseNone, pnlRelapse);
			// The picker editor and the checkbox share one help key, so the whole relapse row
			// shows the same help.
			overrideHelp(cldRelapse.getEditor(), "BK_HELP_RELAPSE_2018");
			overrideHelp(cbbRelapseNone, "BK_HELP_RELAPSE_2018");

			lblBreastCancer = new JLabel();
			pnlPreviousEvents.add(lblBreastCancer);
			lblBreastCancer.setBounds(5, 83, 692, 25);
			lblBreastCancer.setText(viewinit.getDocumentation().getValue("BK_KONTRALATERALER_EVENTS"));
			pnlBreastCancer = new JPanel();
			pnlPreviousEvents.add(pnlBreastCancer);
			pnlBreastCancer.setBounds(6, 114, 692, 24);
			pnlBreastCancer.setLayout(null);
			cldBreastCancer = new JXDatePicker();
			pnlBreastCancer.add(cldBreastCancer);
			cldBreastCancer.setBounds(1, 0, 136, 22);
			setStyle(cldBreastCancer.getMonthView());
			cldBreastCancer.setName("cldBreastCancer");
			cldBreastCancer.getEditor().setName("BKVD_cldBreastCancer");
			// Same pattern as the relapse row: named editor, mandatory mark, controller as focus
			// listener and picker styling.
			isMandatory(cldBreastCancer);
			cldBreastCancer.getEditor().addFocusListener(controller);
			setStyle(cldBreastCancer);

			cbbBreastCancer = new JCheckBox();
			pnlBreastCancer.add(cbbBreastCancer);
			cbbBreastCancer.setBounds(142, 0, 128, 23);
			cbbBreastCancer.setName("cbbBreastCancer");
			cbbBreastCancer.setOpaque(false);
			cbbBreastCancer.setText(viewinit.getDocumentation().getValue("NO"));
			cbbBreastCancer.setName("cbbBreastCancer");
			isMandatory(cbbBreastCancer, pnlBreastCancer);
			overrideHelp(cldBreastCancer.getEditor(), "BK_HELP_MANIFESTATION_KONTRALATERAL_2018");
			overrideHelp(cbbBreastCancer, "BK_HELP_MANIFESTATION_KONTRALATERAL_2018");

			// Call order here does not set the visual order; the bioptic row is built last yet
			// sits at y 203 to 227, above the lymph oedema row at 253 to 280.
			addPnlMetastasisLocalisation();

			addPnlSymptomaticLymphOedem();

			addPnlBiopticMetastasis();

			// Runs last because the resource map matches components by the names set with setName,
			// so every named component must already be in the tree.
			Application.getInstance().getContext().getResourceMap(this.getClass()).injectComponents(this);
		} catch (Exception e) {
			// The panel itself is passed as the source of the log entry; construction then
			// continues into addListeners.
			Logger.getInstance().error(this, e);
		}
	}

	/**
	 * Adds a label and a row holding one date picker and five checkboxes at x 143, 241, 350, 461
	 * and 577, all sharing one help key and all passed to isMandatory with the same row panel.
	 */
	private void addPnlMetastasisLocalisation() {
		lblMetastasisLocalisation = new JLabel();
		pnlPreviousEvents.add(lblMetastasisLocalisation);
		lblMetastasisLocalisation.setBounds(6, 144, 692, 25);
		lblMetastasisLocalisation.setText(viewinit.getDocumentation().getValue("BK_LOCALISATION_METASTASIS"));
		pnlMetastasisLocalisation = new JPanel();
		pnlPreviousEvents.add(pnlMetastasisLocalisation);
		pnlMetastasisLocalisation.setBounds(6, 173, 692, 24);
		pnlMetastasisLocalisation.setLayout(null);
		cldMetastasisLocalisation = new JXDatePicker();
		pnlMetastasisLocalisation.add(cldMetastasisLocalisation);
		// The picker is placed at y 2 while the checkboxes in this row start at y 0.
		cldMetastasisLocalisation.setBounds(1, 2, 136, 22);
		setStyle(cldMetastasisLocalisation.getMonthView());
		cldMetastasisLocalisation.setName("cldMetastasisLocalisation");
		cldMetastasisLocalisation.getEditor().setName("BKVD_cldMetastasisLocalisation");
		isMandatory(cldMetastasisLocalisation);
		overrideHelp(cldMetastasisLocalisation.getEditor(), "BK_HELP_LOKALISATION_METASTASIS");
		cldMetastasisLocalisation.getEditor().addFocusListener(controller);

		// Each checkbox is made transparent so the row panel's background shows through.
		cbbLocalisationViszeral = new JCheckBox();
		pnlMetastasisLocalisation.add(cbbLocalisationViszeral);
		cbbLocalisationViszeral.setBounds(143, 0, 92, 23);
		cbbLocalisationViszeral.setName("cbbLocalisationViszeral");
		cbbLocalisationViszeral.setOpaque(false);
		cbbLocalisationViszeral.setText(viewinit.getDocumentation().getValue("BK_THERAPY_METASTASIS_VISZERAL"));
		isMandatory(cbbLocalisationViszeral, pnlMetastasisLocalisation);
		overrideHelp(cbbLocalisationViszeral, "BK_HELP_LOKALISATION_METASTASIS");

		cbbLocalisationZNS = new JCheckBox();
		pnlMetastasisLocalisation.add(cbbLocalisationZNS);
		cbbLocalisationZNS.setBounds(241, 0, 103, 23);
		cbbLocalisationZNS.setName("cbbLocalisationZNS");
		cbbLocalisationZNS.setOpaque(false);
		cbbLocalisationZNS.setText(viewinit.getDocumentation().getValue("BK_THERAPY_METASTASIS_ZNS"));
		isMandatory(cbbLocalisationZNS, pnlMetastasisLocalisation);
		overrideHelp(cbbLocalisationZNS, "BK_HELP_LOKALISATION_METASTASIS");

		cbbLocalisationBones = new JCheckBox();
		pnlMetastasisLocalisation.add(cbbLocalisationBones);
		cbbLocalisationBones.setBounds(350, 0, 109, 23);
		cbbLocalisationBones.setName("cbbLocalisationBones");
		cbbLocalisationBones.setOpaque(false);
		cbbLocalisationBones.setText(viewinit.getDocumentation().getValue("BONES"));
		isMandatory(cbbLocalisationBones, pnlMetastasisLocalisation);
		overrideHelp(cbbLocalisationBones, "BK_HELP_LOKALISATION_METASTASIS");

		cbbLocalisationOther = new JCheckBox();
		pnlMetastasisLocalisation.add(cbbLocalisationOther);
		cbbLocalisationOther.setBounds(461, 0, 114, 23);
		cbbLocalisationOther.setName("cbbLocalisationOther");
		cbbLocalisationOther.setOpaque(false);
		cbbLocalisationOther.setText(viewinit.getDocumentation().getValue("OTHER"));
		isMandatory(cbbLocalisationOther, pnlMetastasisLocalisation);
		overrideHelp(cbbLocalisationOther, "BK_HELP_LOKALISATION_METASTASIS");

		cbbLocalisationNone = new JCheckBox();
		pnlMetastasisLocalisation.add(cbbLocalisationNone);
		cbbLocalisationNone.setBounds(577, 0, 109, 23);
		cbbLocalisationNone.setName("cbbLocalisationNone");
		cbbLocalisationNone.setOpaque(false);
		cbbLocalisationNone.setText(viewinit.getDocumentation().getValue("NO"));
		isMandatory(cbbLocalisationNone, pnlMetastasisLocalisation);
		overrideHelp(cbbLocalisationNone, "BK_HELP_LOKALISATION_METASTASIS");
	}

	/**
	 * The label and combo box go straight onto the outer panel rather than into a row panel, so
	 * isMandatory receives only the combo box; no items are added to it here.
	 */
	private void addPnlSymptomaticLymphOedem() {
		lblSymptomaticLymphOedem = new JLabel();
		pnlPreviousEvents.add(lblSymptomaticLymphOedem);
		lblSymptomaticLymphOedem.setText(viewinit.getDocumentation().getValue("BK_OTHER_SYMPTOMATIC_LYMPHOEDEM"));
		lblSymptomaticLymphOedem.setBounds(6, 253, 388, 26);

		cbbSymptomaticLymphOedem = new JComboBox();
		pnlPreviousEvents.add(cbbSymptomaticLymphOedem);
		cbbSymptomaticLymphOedem.setBounds(10, 280, 430, 22);
		cbbSymptomaticLymphOedem.setName("cbbSymptomaticLymphOedem");
		overrideHelp(cbbSymptomaticLymphOedem, "BK_HELP_SYMPTOMOLOGIC_LYMPHODEM");
		isMandatory(cbbSymptomaticLymphOedem);
	}

	/**
	 * Adds a label and a row of three checkboxes (yes, no, planned) at x 0, 88 and 176, with no
	 * date picker; all three share one help key.
	 */
	private void addPnlBiopticMetastasis() {
		lblBiopticMetastasis = new JLabel();
		pnlPreviousEvents.add(lblBiopticMetastasis);
		lblBiopticMetastasis.setBounds(5, 203, 683, 22);
		lblBiopticMetastasis.setName("lblBiopticMetastasis");
		lblBiopticMetastasis.setText(viewinit.getDocumentation().getValue("BK_BIOPTICMETASTASIS"));
		pnlBiopticMetastasis = new JPanel();
		pnlPreviousEvents.add(pnlBiopticMetastasis);
		pnlBiopticMetastasis.setBounds(6, 227, 692, 24);
		pnlBiopticMetastasis.setLayout(null);
		cbbBiopticMetastasisYes = new JCheckBox();
		pnlBiopticMetastasis.add(cbbBiopticMetastasisYes);
		cbbBiopticMetastasisYes.setBounds(0, 0, 86, 23);
		cbbBiopticMetastasisYes.setName("cbbBiopticMetastasisYes");
		cbbBiopticMetastasisYes.setText(viewinit.getDocumentation().getValue("YES"));
		isMandatory(cbbBiopticMetastasisYes, pnlBiopticMetastasis);
		overrideHelp(cbbBiopticMetastasisYes, "BK_HELP_BIOPTIC_METASTASIS");

		cbbBiopticMetastasisYes.setOpaque(false);
		cbbBiopticMetastasisNo = new JCheckBox();
		pnlBiopticMetastasis.add(cbbBiopticMetastasisNo);
		cbbBiopticMetastasisNo.setBounds(88, 0, 86, 23);
		cbbBiopticMetastasisNo.setName("cbbBiopticMetastasisNo");
		cbbBiopticMetastasisNo.setText(viewinit.getDocumentation().getValue("NO"));
		isMandatory(cbbBiopticMetastasisNo, pnlBiopticMetastasis);
		overrideHelp(cbbBiopticMetastasisNo, "BK_HELP_BIOPTIC_METASTASIS");
		cbbBiopticMetastasisNo.setOpaque(false);
		cbbBiopticMetastasisPlanned = new JCheckBox();
		pnlBiopticMetastasis.add(cbbBiopticMetastasisPlanned);
		cbbBiopticMetastasisPlanned.setBounds(176, 0, 124, 23);
		cbbBiopticMetastasisPlanned.setName("cbbBiopticMetastasisPlanned");
		// The planned text is lowercased with the default locale, unlike the other labels, which
		// are used as returned.
		cbbBiopticMetastasisPlanned.setText(viewinit.getDocumentation().getValue("PLANNED").toLowerCase());
		isMandatory(cbbBiopticMetastasisPlanned, pnlBiopticMetastasis);
		overrideHelp(cbbBiopticMetastasisPlanned, "BK_HELP_BIOPTIC_METASTASIS");
		cbbBiopticMetastasisPlanned.setOpaque(false);

	}

	/**
	 * Reads indexes 2 and 3 of the inherited colors array; initGUI also reads index 4, so the
	 * array needs at least five entries.
	 */
	private void setStyle(JXMonthView monthView) {
		monthView.setBackground(colors[2]);
		monthView.setMonthStringBackground(colors[3]);
		monthView.setSelectionBackground(colors[3]);
	}

	/**
	 * The relapse date picker, the first input at the top left, receives the initial focus.
	 */
	@Override
	public Component getDefaultFocus() {
		return cldRelapse;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * Covariant override, so callers get the concrete controller type without casting.
	 */
	@Override
	public BKEventsController getController() {
		return controller;
	}

	/**
	 * Each getter returns the live component held in its field, so the controller changes what is
	 * shown directly through it.
	 */
	public JCheckBox getCbbBreastCancer() {
		return cbbBreastCancer;
	}

	public JXDatePicker getCldBreastCancer() {
		return cldBreastCancer;
	}

	public JCheckBox getCbbRelapseNone() {
		return cbbRelapseNone;
	}

	public JXDatePicker getCldRelapse() {
		return cldRelapse;
	}

	public JXDatePicker getCldMetastasisLocalisation() {
		return cldMetastasisLocalisation;
	}

	public JCheckBox getCbbLocalisationViszeral() {
		return cbbLocalisationViszeral;
	}

	public JCheckBox getCbbLocalisationZNS() {
		return cbbLocalisationZNS;
	}

	public JCheckBox getCbbLocalisationBones() {
		return cbbLocalisationBones;
	}

	public JCheckBox getCbbLocalisationOther() {
		return cbbLocalisationOther;
	}

	public JCheckBox getCbbLocalisationNone() {
		return cbbLocalisationNone;
	}

	public JComboBox getCbbSymptomaticLymphOedem() {
		return cbbSymptomaticLymphOedem;
	}

	public JCheckBox getCbbBiopticMetastasisPlanned() {
		return cbbBiopticMetastasisPlanned;
	}

	public JCheckBox getCbbBiopticMetastasisYes() {
		return cbbBiopticMetastasisYes;
	}

	public JCheckBox getCbbBiopticMetastasisNo() {
		return cbbBiopticMetastasisNo;
	}

}

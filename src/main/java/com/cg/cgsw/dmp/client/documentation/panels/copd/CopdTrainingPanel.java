/*
 * Builds the Swing view for the COPD training question of a documentation: a titled, absolutely
 * positioned panel holding a yes/no radio pair, a combo box for whether ordered training was
 * attended and one for pre-existing training. Most controls are created lazily by their getters,
 * which initGUI calls in a fixed order to place them. The controller then enables, disables and
 * formats them per module type. Label and option texts come from the shared ViewInitialization
 * documentation values.
 */
package com.cg.cgsw.dmp.client.documentation.panels.copd;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

public class CopdTrainingPanel extends AbstractPanelView {

	// region Fields
	private static final long serialVersionUID = 6620585248748439199L;
	private CopdTrainingController controller;
	/**
	 * Static, so every instance of this panel uses one ViewInitialization for texts and colors.
	 */
	private static ViewInitialization init = new ViewInitialization();

	// Swing Controls
	private JPanel pnlTraining;
	private ButtonGroup brgTraining;
	private JLabel lblRecommendation;
	private JComboBox cbbTrainingPerceivedCopd;
	private JLabel lblTrainingPerceived;
	private JLabel lblTraining;
	private JLabel lblTrainingPreexisting;
	private JRadioButton rbbTrainingNoCopd;
	private JRadioButton rbbTrainingYesCopd;
	private JPanel pnlRbbTraining;
	private JComboBox cbbTrainingPreexisting;

	// endregion

	/**
	 * Erzeugt einen {@link CopdTrainingPanel} für die Dokumentation eines
	 * COPD-Moduls
	 */
	public CopdTrainingPanel(AbstractPanelController controller) {
		super(controller);
		// Assigned before initGUI because getLblTrainingPreexisting reads the document through
		// controller; the cast fails with ClassCastException for any other controller type.
		this.controller = (CopdTrainingController)controller;
		initGUI();
		// Runs after initGUI so listeners are attached to controls that already exist.
		addListeners(this);
	}

	private void initGUI() {
		// Any exception while building is logged and swallowed, so the panel may be left partly
		// built.
		try {
			this.setPreferredSize(new Dimension(704, 198));
			this.setName("this");
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			{
				pnlTraining = new JPanel();
				pnlTraining.setBounds(0, 0, 704, 107);
				pnlTraining.setBorder(
						BorderFactory.createTitledBorder(null, getInit().getDocumentation().getValue("COPD_LONG") + " ("
								+ getInit().getDocumentation().getValue("COPD_SHORT") + ")", TitledBorder.LEADING,
								TitledBorder.TOP, null, getInit().getColors()[4]));
				// Null layout: each child's position and size come only from its setBounds call.
				pnlTraining.setLayout(null);
				// Builds the radio pair as a side effect; getRbbTrainingYes and getRbbTrainingNo
				// need pnlRbbTraining to be assigned first.
				pnlTraining.add(getPnlRbbTraining());
				pnlTraining.add(getLblTraining());
				pnlTraining.add(getLblTrainingPerceived());
				pnlTraining.add(getCbbTrainingPerceived());
				pnlTraining.add(getLblTrainingPreexisting());
				pnlTraining.add(getCbbTrainingPreexisting());
			}
			// Minimum 0, preferred 153 and maximum Short.MAX_VALUE, so the titled panel fills
			// whatever height the parent gives it.
			thisLayout.setVerticalGroup(
					thisLayout.createSequentialGroup().add(pnlTraining, 0, 153, Short.MAX_VALUE));
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().add(pnlTraining, 0, 704, Short.MAX_VALUE));
			// Runs last so resources injected by component name, using the names set with setName
			// above, can override properties set in code.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	}

	public JPanel getPnlRbbTraining() {
		// Assigned before the radio getters run, because they add their buttons to this panel.
		if (pnlRbbTraining == null) {
			pnlRbbTraining = new JPanel();
			pnlRbbTraining.setBounds(62, 60, 365, 25);
			pnlRbbTraining.setName("pnlRbbTraining");
			pnlRbbTraining.setLayout(null);
			getRbbTrainingYes();
			getRbbTrainingNo();
			// A new group is created here even if getBrgTraining made one earlier; putting both
			// buttons in one group lets at most one be selected.
			brgTraining = new ButtonGroup();
			brgTraining.add(rbbTrainingNoCopd);
			rbbTrainingNoCopd.setOpaque(false);
			brgTraining.add(rbbTrainingYesCopd);
			rbbTrainingYesCopd.setOpaque(false);
			addButtonGroupItemListeners(brgTraining);

		}
		return pnlRbbTraining;
	}

	public ViewInitialization getInit() {
		return init;
	}

	@Override
	public Component getDefaultFocus() {
		// Focus starts on the Yes radio button, which exists once initGUI has built the radio
		// pair.
		return rbbTrainingYesCopd;
	}

	public JPanel getPnlTraining() {
		return pnlTraining;
	}

	public ButtonGroup getBrgTraining() {
		// Creates an empty group only if none exists; getPnlRbbTraining fills the group it creates
		// itself.
		if (brgTraining == null) {
			brgTraining = new ButtonGroup();
		}
		return brgTraining;
	}

	public JRadioButton getRbbTrainingYes() {
		if (rbbTrainingYesCopd == null) {
			rbbTrainingYesCopd = new JRadioButton();
			rbbTrainingYesCopd.setName("rbbTrainingYesCopd");
			rbbTrainingYesCopd.setText(getInit().getDocumentation().getValue("YES"));
			// The nested getter call returns the field just assigned, so no second button is
			// created; pnlRbbTraining must already be non-null here.
			pnlRbbTraining.add(getRbbTrainingYes());
			rbbTrainingYesCopd.setBounds(6, 3, 57, 21);
			isMandatory(rbbTrainingYesCopd, pnlRbbTraining);
			overrideHelp(rbbTrainingYesCopd, "TRAINING_COPD");
		}
		return rbbTrainingYesCopd;
	}

	public JRadioButton getRbbTrainingNo() {
		if (rbbTrainingNoCopd == null) {
			rbbTrainingNoCopd = new JRadioButton();
			rbbTrainingNoCopd.setName("rbbTrainingNoCopd");
			rbbTrainingNoCopd.setText(getInit().getDocumentation().getValue("NO"));
			pnlRbbTraining.add(getRbbTrainingNo());
			// Starts at x 71, after the Yes button, which spans x 6 to 63.
			rbbTrainingNoCopd.setBounds(71, 3, 94, 21);
			isMandatory(rbbTrainingNoCopd, pnlRbbTraining);
			overrideHelp(rbbTrainingNoCopd, "TRAINING_COPD");
		}
		return rbbTrainingNoCopd;
	}

	private JLabel getLblTraining() {
		if (lblTraining == null) {
			lblTraining = new JLabel();
			lblTraining.setName("lblTraining");
			lblTraining.setBounds(6, 40, 400, 23);
			lblTraining.setText(getInit().getDocumentation().getValue("TRAINING_COPD_RECOMMENDED"));
			lblTraining.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return lblTraining;
	}

	public JLabel getLblTrainingPerceived() {
		if (lblTrainingPerceived == null) {
			lblTrainingPerceived = new JLabel();
			lblTrainingPerceived.setName("lblTrainingPerceived");
			lblTrainingPerceived.setText(getInit().getDocumentation().getValue("TRAINING_PERCEIVED"));
			lblTrainingPerceived.setBounds(6, 137, 328, 23);
			lblTrainingPerceived.setHorizontalAlignment(SwingConstants.LEFT);

		}
		return lblTrainingPerceived;
	}

	public JLabel getLblTrainingPreexisting() {
		if (lblTrainingPreexisting == null) {
			lblTrainingPreexisting = new JLabel();
			lblTrainingPreexisting.setName("lblTrainingPreexisting");
			// The text depends on whether the current document passes
			// NewRecertificationHelper.isCOPD_2024_02; the label is built once, so the choice is
			// fixed when the panel is created.
			if (NewRecertificationHelper.isCOPD_2024_02(controller.getDocView().getDtoDoc())) {
				lblTrainingPreexisting.setText(getInit().getDocumentation().getValue("EDUCATION_E_PREEXISTING2_Q2_2024"));
			} else {
				lblTrainingPreexisting.setText(getInit().getDocumentation().getValue("EDUCATION_E_PREEXISTING2"));
			}
			lblTrainingPreexisting.setBounds(6, 87, 528, 23);
			lblTrainingPreexisting.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return lblTrainingPreexisting;
	}

	public JComboBox getCbbTrainingPerceived() {
		if (cbbTrainingPerceivedCopd == null) {
			// Option order is fixed: index 0 YES, 1 NO, 2 TRAINING_IMPOSSIBLE, 3
			// TRAINING_NO_PERCEIVED text, and any index-based reading must follow it.
			ComboBoxModel cbbTrainingPerceivedModel = new DefaultComboBoxModel(new String[] {
					getInit().getDocumentation().getValue("YES"), getInit().getDocumentation().getValue("NO"),
					getInit().getDocumentation().getValue("TRAINING_IMPOSSIBLE"),
					getInit().getDocumentation().getValue("TRAINING_NO_PERCEIVED")

			});
			cbbTrainingPerceivedCopd = new JComboBox();
			cbbTrainingPerceivedCopd.setName("cbbTrainingPerceivedCopd");
			cbbTrainingPerceivedCopd.setModel(cbbTrainingPerceivedModel);
			// Index -1 leaves nothing selected, so an unanswered question is distinct from each of
			// the four options.
			cbbTrainingPerceivedCopd.setSelectedIndex(-1);
			cbbTrainingPerceivedCopd.setBounds(62, 160, 363, 23);
			overrideHelp(cbbTrainingPerceivedCopd, "TRAINING_COPD_PRECEIVED");
		}
		return cbbTrainingPerceivedCopd;
	}

	public JComboBox getCbbTrainingPreexisting() {
		if (cbbTrainingPreexisting == null) {
			ComboBoxModel cbbTrainingPreexistingModel = new DefaultComboBoxModel(
					new String[] { getInit().getDocumentation().getValue("YES"), getInit().getDocumentation().getValue("NO") });
			cbbTrainingPreexisting = new JComboBox();
			// The component name differs from the field name; name-based resource injection uses
			// this string.
			cbbTrainingPreexisting.setName("cbbPreexistingEducation");
			cbbTrainingPreexisting.setModel(cbbTrainingPreexistingModel);
			// Starts with no selection, as the perceived-training box does.
			cbbTrainingPreexisting.setSelectedIndex(-1);
			cbbTrainingPreexisting.setBounds(62, 110, 363, 23);
			overrideHelp(cbbTrainingPreexisting, "TRAINING_COPD_PREEXISTING");
		}
		return cbbTrainingPreexisting;
	}
}

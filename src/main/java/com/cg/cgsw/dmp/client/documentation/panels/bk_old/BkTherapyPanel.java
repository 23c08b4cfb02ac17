/*
 * Builds a fixed-position Swing form with one titled group holding two checkbox groups:
 * localisation, and permanent or finished therapy. Each group has a right-aligned label on the
 * left and stacked checkboxes in a panel on the right. The constructor narrows the controller to
 * BkTherapyController, builds the components in initGUI, and only afterwards calls the inherited
 * addListeners. Texts are looked up by key through viewinit.getDocumentation(), and resource-map
 * values are injected into the components by the names set on them.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk_old;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class BkTherapyPanel extends AbstractPanelView {

	private static final long serialVersionUID = 8494950155185758289L;

	/**
	 * The cast throws a ClassCastException unless the controller is a BkTherapyController. initGUI
	 * runs first, so addListeners receives a panel whose component fields are already assigned.
	 */
	public BkTherapyPanel(AbstractPanelController controller) {
		super(controller);
		this.controller = (BkTherapyController) controller;
		initGUI();
		
		addListeners(this);
	}

	/**
	 * All containers use null layouts, so the setBounds values are absolute pixel positions within
	 * each parent. An exception anywhere is logged and swallowed, leaving later fields null.
	 */
	private void initGUI() {
		try {
			// The preferred height of 346 exceeds the bordered group, which ends at 296, leaving
			// 50 empty pixels below it. The initial size of 156 differs from both.
			setPreferredSize(new Dimension(704, 346));
			this.setSize(704, 156);
			this.setLayout(null);
			this.setName("this");
			{
				pnlTraining = new JPanel();
				this.add(pnlTraining);
				pnlTraining.setBounds(0, 0, 704, 296);
				// The null border argument falls back to the look-and-feel default outline. The
				// title comes from the BK_THERAPY_REGIO key and its colour from the inherited
				// colors array.
				pnlTraining.setBorder(BorderFactory.createTitledBorder(null, viewinit.getDocumentation().getValue("BK_THERAPY_REGIO"), TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
				pnlTraining.setOpaque(false);
				pnlTraining.setLayout(null);
				pnlTraining.setName("pnlTraining");
				{
					lblLocalisation = new JLabel();
					pnlTraining.add(lblLocalisation);
					lblLocalisation.setText(viewinit.getDocumentation().getValue("BK_LOCALISATION"));
					// Labels span x 6 to 333 (6 + 327) and share their y with the panel they
					// describe.
					lblLocalisation.setBounds(6, 28, 327, 24);
					lblLocalisation.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					pnlLocalisation = new JPanel();
					pnlTraining.add(pnlLocalisation);
					// This panel starts at x 337, four pixels past the label's right edge. Its
					// three rows, 24 pixels apart, end at 69, inside the height of 71.
					pnlLocalisation.setBounds(337, 28, 234, 71);
					pnlLocalisation.setLayout(null);
					{
						chbIntramammer = new JCheckBox();
						pnlLocalisation.add(chbIntramammer);
						chbIntramammer.setText(viewinit.getDocumentation().getValue("BK_INTRAMAMMER"));
						chbIntramammer.setBounds(0, 0, 212, 21);
						chbIntramammer.setOpaque(false);
						chbIntramammer.setName("chbIntramammer");
						// Every checkbox is passed with its group panel to the inherited
						// isMandatory and given HELP_PROPERTY through overrideHelp, the same way
						// in each block.
						isMandatory(chbIntramammer, pnlLocalisation);
						overrideHelp(chbIntramammer, "HELP_PROPERTY");
					}
					{
						chbThorax = new JCheckBox();
						pnlLocalisation.add(chbThorax);
						chbThorax.setText(viewinit.getDocumentation().getValue("BK_TORAX"));
						chbThorax.setBounds(0, 24, 212, 21);
						chbThorax.setOpaque(false);
						chbThorax.setName("chbThorax");
						isMandatory(chbThorax, pnlLocalisation);
						overrideHelp(chbThorax, "HELP_PROPERTY");
					}
					{
						chbAxilla = new JCheckBox();
						pnlLocalisation.add(chbAxilla);
						chbAxilla.setText(viewinit.getDocumentation().getValue("BK_AXILLA"));
						chbAxilla.setBounds(0, 48, 212, 21);
						chbAxilla.setOpaque(false);
						chbAxilla.setName("chbAxilla");
						isMandatory(chbAxilla, pnlLocalisation);
						overrideHelp(chbAxilla, "HELP_PROPERTY");
					}
				}
				{
					lblPermanenteOrFinishedTherapy = new JLabel();
					pnlTraining.add(lblPermanenteOrFinishedTherapy);
					lblPermanenteOrFinishedTherapy.setText(viewinit.getDocumentation().getValue("BK_PERMANENT_OR_FINISHED"));
					lblPermanenteOrFinishedTherapy.setBounds(6, 115, 327, 24);
					lblPermanenteOrFinishedTherapy.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					pnlPermanentOrFinishedTherapy = new JPanel();
					pnlTraining.add(pnlPermanentOrFinishedTherapy);
					// This panel starts at x 333, but its checkboxes sit at x 4 inside it, so they
					// line up at 337 with the localisation checkboxes above. Its rows end at 166
					// within the height of 176, and the panel ends at 291, inside the 296-pixel
					// group.
					pnlPermanentOrFinishedTherapy.setBounds(333, 115, 238, 176);
					pnlPermanentOrFinishedTherapy.setLayout(null);
					{
						// Rows are ordered by their y values, not by creation order: None 0, PreOp
						// 20, Exzision 41, Mastectomy 62, Radio 82, Chemo 103, Endocrine 124,
						// Other 145. Inserting a row means shifting the y of every row below it.
						chbNone = new JCheckBox();
						chbNone.setText(viewinit.getDocumentation().getValue("NONE"));
						pnlPermanentOrFinishedTherapy.add(chbNone);
						chbNone.setBounds(4, 0, 208, 21);
						chbNone.setOpaque(false);
						chbNone.setName("chbNone");
						isMandatory(chbNone, pnlPermanentOrFinishedTherapy);
						overrideHelp(chbNone, "HELP_PROPERTY");
					}
					{
						chbPreOp = new JCheckBox();
						chbPreOp.setText(viewinit.getDocumentation().getValue("BK_PREOP"));
						pnlPermanentOrFinishedTherapy.add(chbPreOp);
						chbPreOp.setBounds(4, 20, 208, 21);
						chbPreOp.setOpaque(false);
						chbPreOp.setName("chbPreOp");
						isMandatory(chbPreOp, pnlPermanentOrFinishedTherapy);
						overrideHelp(chbPreOp, "HELP_PROPERTY");
					}
					{
						chbMastectomy = new JCheckBox();
						chbMastectomy.setText(viewinit.getDocumentation().getValue("BK_MASTECTOMY"));
						pnlPermanentOrFinishedTherapy.add(chbMastectomy);
						chbMastectomy.setBounds(4, 62, 208, 21);
						chbMastectomy.setOpaque(false);
						chbMastectomy.setName("chbMastectomy");
						isMandatory(chbMastectomy, pnlPermanentOrFinishedTherapy);
						overrideHelp(chbMastectomy, "HELP_PROPERTY");
					}
					{
						chbRadioTherapy = new JCheckBox();
						pnlPermanentOrFinishedTherapy.add(chbRadioTherapy);
						chbRadioTherapy.setText(viewinit.getDocumentation().getValue("BK_RADIOTHERAPY"));
						chbRadioTherapy.setBounds(4, 82, 208, 21);
						chbRadioTherapy.setOpaque(false);
						chbRadioTherapy.setName("chbRadioTherapy");
						isMandatory(chbRadioTherapy, pnlPermanentOrFinishedTherapy);
						overrideHelp(chbRadioTherapy, "HELP_PROPERTY");
					}
					{
						chbChemoTherapy = new JCheckBox();
						pnlPermanentOrFinishedTherapy.add(chbChemoTherapy);
						chbChemoTherapy.setText(viewinit.getDocumentation().getValue("BK_CHEMOTHERAPY"));
						chbChemoTherapy.setBounds(4, 103, 208, 21);
						chbChemoTherapy.setOpaque(false);
						chbChemoTherapy.setName("chbChemoTherapy");
						isMandatory(chbChemoTherapy, pnlPermanentOrFinishedTherapy);
						overrideHelp(chbChemoTherapy, "HELP_PROPERTY");
					}
					{
						chbEndocrineTherapy = new JCheckBox();
						pnlPermanentOrFinishedTherapy.add(chbEndocrineTherapy);
						chbEndocrineTherapy.setText(viewinit.getDocumentation().getValue("BK_ENDOCRIMETHERAPY"));
						chbEndocrineTherapy.setBounds(4, 124, 208, 21);
						chbEndocrineTherapy.setOpaque(false);
						chbEndocrineTherapy.setName("chbEndocrineTherapy");
						isMandatory(chbEndocrineTherapy, pnlPermanentOrFinishedTherapy);
						overrideHelp(chbEndocrineTherapy, "HELP_PROPERTY");
					}
					{
						chbOtherTherapy = new JCheckBox();
						pnlPermanentOrFinishedTherapy.add(chbOtherTherapy);
						chbOtherTherapy.setText(viewinit.getDocumentation().getValue("OTHER_ACTION"));
						chbOtherTherapy.setBounds(4, 145, 208, 21);
						chbOtherTherapy.setOpaque(false);
						chbOtherTherapy.setName("chbOtherTherapy");
						isMandatory(chbOtherTherapy, pnlPermanentOrFinishedTherapy);
						overrideHelp(chbOtherTherapy, "HELP_PROPERTY");
					}
					{
						// This checkbox is built last but placed at y 41, between PreOp and
						// Mastectomy.
						chbExzision = new JCheckBox();
						pnlPermanentOrFinishedTherapy.add(chbExzision);
						chbExzision.setOpaque(false);
						chbExzision.setBounds(4, 41, 208, 21);
						chbExzision.setText(viewinit.getDocumentation().getValue("BK_EXZISION"));
						chbExzision.setOpaque(false);
						chbExzision.setName("chbExzision");
						isMandatory(chbExzision, pnlPermanentOrFinishedTherapy);
						overrideHelp(chbExzision, "HELP_PROPERTY");
					}
				}
			}
			// This runs only after every component has been named, because the resource map
			// matches its entries to components by name.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			// The failure is only logged, and the panel keeps whatever partial state it had
			// reached.
			Logger.getInstance().error(this, e);
		}
	}
	
	/**
	 * The first localisation checkbox takes the focus by default.
	 */
	@Override
	public Component getDefaultFocus() {
		return chbIntramammer;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * The getters return the components built in initGUI; each one is null if building failed
	 * before reaching it.
	 */
	public JPanel getPnlTraining() {
		return pnlTraining;
	}

	
	public JCheckBox getChbAxilla() {
		return chbAxilla;
	}

	
	public JCheckBox getChbExzision() {
		return chbExzision;
	}

	
	public JCheckBox getChbOtherTherapy() {
		return chbOtherTherapy;
	}

	
	public JCheckBox getChbEndocrineTherapy() {
		return chbEndocrineTherapy;
	}

	
	public JCheckBox getChbChemoTherapy() {
		return chbChemoTherapy;
	}

	
	public JCheckBox getChbRadioTherapy() {
		return chbRadioTherapy;
	}

	
	public JCheckBox getChbMastectomy() {
		return chbMastectomy;
	}

	
	public JCheckBox getChbPreOp() {
		return chbPreOp;
	}

	
	public JCheckBox getChbNone() {
		return chbNone;
	}

	
	public JPanel getPnlPermanentOrFinishedTherapy() {
		return pnlPermanentOrFinishedTherapy;
	}

	
	public JLabel getLblPermanenteOrFinishedTherapy() {
		return lblPermanenteOrFinishedTherapy;
	}

	
	public JCheckBox getChbThorax() {
		return chbThorax;
	}

	
	public JCheckBox getChbIntramammer() {
		return chbIntramammer;
	}

	
	public JPanel getPnlLocalisation() {
		return pnlLocalisation;
	}

	
	public JLabel getLblLocalisation() {
		return lblLocalisation;
	}

	
	/**
	 * This covariant override returns the narrowed controller type, so callers need no cast.
	 */
	@Override
	public BkTherapyController getController() {
		return controller;
	}

	/**
	 * These component references are assigned only inside initGUI.
	 */
	private JPanel pnlTraining;
	private JCheckBox chbAxilla;
	private JCheckBox chbExzision;
	private JCheckBox chbOtherTherapy;
	private JCheckBox chbEndocrineTherapy;
	private JCheckBox chbChemoTherapy;
	private JCheckBox chbRadioTherapy;
	private JCheckBox chbMastectomy;
	private JCheckBox chbPreOp;
	private JCheckBox chbNone;
	private JPanel pnlPermanentOrFinishedTherapy;
	private JLabel lblPermanenteOrFinishedTherapy;
	private JCheckBox chbThorax;
	private JCheckBox chbIntramammer;
	private JPanel pnlLocalisation;
	private JLabel lblLocalisation;
	/**
	 * Set once in the constructor from the cast argument.
	 */
	private BkTherapyController controller;
}

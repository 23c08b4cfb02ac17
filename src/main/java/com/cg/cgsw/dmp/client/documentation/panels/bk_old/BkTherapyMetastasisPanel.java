/*
 * Builds a fixed-position Swing form: one titled group holding three checkbox groups for
 * metastasis localisation, therapy and metastasis therapy. Each group has a right-aligned label on
 * the left and its checkboxes stacked in a panel on the right. The constructor narrows the
 * controller to BkTherapyMetastasisController, builds every component in initGUI, and only then
 * calls the inherited addListeners with the finished panel. Visible texts are looked up by key
 * through viewinit.getDocumentation(). The Swing Application Framework resource map is then
 * injected into the components by the names set on them, and the getters hand each component out.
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

public class BkTherapyMetastasisPanel extends AbstractPanelView {

	private static final long serialVersionUID = 8494950155185758289L;

	/**
	 * The cast throws a ClassCastException unless the controller is a
	 * BkTherapyMetastasisController. initGUI runs before addListeners, so that call receives a
	 * panel whose component fields are already assigned.
	 */
	public BkTherapyMetastasisPanel(AbstractPanelController controller) {
		super(controller);
		this.controller = (BkTherapyMetastasisController) controller;
		initGUI();
		
		addListeners(this);
	}

	/**
	 * Every container here uses a null layout, so each setBounds is an absolute pixel position
	 * inside its parent, and moving a component means editing its numbers. Any exception is caught
	 * and logged below, so fields not reached before the failure stay null while the constructor
	 * still carries on.
	 */
	private void initGUI() {
		try {
			// The preferred height of 349 matches the bordered group below, but the initial size
			// is only 156 high. Which of the two shows depends on how the parent lays this panel
			// out.
			setPreferredSize(new Dimension(704, 349));
			this.setSize(704, 156);
			this.setLayout(null);
			this.setName("this");
			{
				pnlTraining = new JPanel();
				this.add(pnlTraining);
				pnlTraining.setBounds(0, 0, 704, 349);
				// A null border argument makes the titled border fall back to the look-and-feel
				// default outline. The title text comes from the BK_THERAPY_METASTASIS key and its
				// colour from the inherited colors array.
				pnlTraining.setBorder(BorderFactory.createTitledBorder(null, viewinit.getDocumentation().getValue("BK_THERAPY_METASTASIS"), TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
				pnlTraining.setOpaque(false);
				pnlTraining.setLayout(null);
				pnlTraining.setName("pnlTraining");
				{
					lblLocalisation = new JLabel();
					pnlTraining.add(lblLocalisation);
					lblLocalisation.setText(viewinit.getDocumentation().getValue("BK_LOCALISATION"));
					// Labels span x 6 to 394 (6 + 388), leaving a 4-pixel gap before the checkbox
					// panels that start at x 398. Each label shares its y with the panel it
					// describes.
					lblLocalisation.setBounds(6, 29, 388, 24);
					lblLocalisation.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					pnlLocalisation = new JPanel();
					pnlTraining.add(pnlLocalisation);
					// A height of 89 fits four 21-pixel rows placed 22 pixels apart: the last row
					// starts at 66 and ends at 87.
					pnlLocalisation.setBounds(398, 29, 290, 89);
					pnlLocalisation.setLayout(null);
					{
						chbLiver = new JCheckBox();
						chbLiver.setText(viewinit.getDocumentation().getValue("LIVER"));
						pnlLocalisation.add(chbLiver);
						chbLiver.setBounds(0, 0, 193, 21);
						chbLiver.setOpaque(false);
						chbLiver.setName("chbLiver");
						// Every checkbox is passed with its own group panel to the inherited
						// isMandatory and given HELP_PROPERTY through overrideHelp, the same way
						// in each block below.
						isMandatory(chbLiver, pnlLocalisation);
						overrideHelp(chbLiver, "HELP_PROPERTY");
					}
					{
						chbLung = new JCheckBox();
						chbLung.setText(viewinit.getDocumentation().getValue("LUNG"));
						pnlLocalisation.add(chbLung);
						chbLung.setBounds(0, 22, 193, 21);
						chbLung.setOpaque(false);
						chbLung.setName("chbLung");
						isMandatory(chbLung, pnlLocalisation);
						overrideHelp(chbLung, "HELP_PROPERTY");
					}
					{
						chbBones = new JCheckBox();
						chbBones.setText(viewinit.getDocumentation().getValue("BONES"));
						pnlLocalisation.add(chbBones);
						chbBones.setBounds(0, 44, 193, 21);
						chbBones.setOpaque(false);
						chbBones.setName("chbBones");
						isMandatory(chbBones, pnlLocalisation);
						overrideHelp(chbBones, "HELP_PROPERTY");
					}
					{
						chbOther = new JCheckBox();
						chbOther.setText(viewinit.getDocumentation().getValue("OTHER"));
						pnlLocalisation.add(chbOther);
						chbOther.setBounds(0, 66, 193, 21);
						chbOther.setOpaque(false);
						chbOther.setName("chbOther");
						isMandatory(chbOther, pnlLocalisation);
						overrideHelp(chbOther, "HELP_PROPERTY");
					}
				}
				{
					lblTherapy = new JLabel();
					lblTherapy.setText(viewinit.getDocumentation().getValue("THERAPY"));
					pnlTraining.add(lblTherapy);
					lblTherapy.setBounds(6, 125, 388, 24);
					lblTherapy.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					pnlTherapy = new JPanel();
					pnlTraining.add(pnlTherapy);
					// Six rows sit 23 pixels apart; the last starts at 115 and ends at 136, inside
					// the height of 142.
					pnlTherapy.setBounds(398, 125, 290, 142);
					pnlTherapy.setLayout(null);
					{
						chbOp = new JCheckBox();
						pnlTherapy.add(chbOp);
						chbOp.setText(viewinit.getDocumentation().getValue("BK_OP"));
						chbOp.setBounds(0, 0, 277, 21);
						chbOp.setOpaque(false);
						chbOp.setName("chbOp");
						isMandatory(chbOp, pnlTherapy);
						overrideHelp(chbOp, "HELP_PROPERTY");
					}
					{
						chbTherapyRadio = new JCheckBox();
						pnlTherapy.add(chbTherapyRadio);
						chbTherapyRadio.setText(viewinit.getDocumentation().getValue("BK_RADIOTHERAPY"));
						chbTherapyRadio.setBounds(0, 23, 277, 21);
						chbTherapyRadio.setOpaque(false);
						chbTherapyRadio.setName("chbTherapyRadio");
						isMandatory(chbTherapyRadio, pnlTherapy);
						overrideHelp(chbTherapyRadio, "HELP_PROPERTY");
					}
					{
						chbTherapyChemo = new JCheckBox();
						pnlTherapy.add(chbTherapyChemo);
						chbTherapyChemo.setText(viewinit.getDocumentation().getValue("BK_CHEMOTHERAPY"));
						chbTherapyChemo.setBounds(0, 46, 277, 21);
						chbTherapyChemo.setOpaque(false);
						chbTherapyChemo.setName("chbTherapyChemo");
						isMandatory(chbTherapyChemo, pnlTherapy);
						overrideHelp(chbTherapyChemo, "HELP_PROPERTY");
					}
					{
						chbTherapyEndocrine = new JCheckBox();
						pnlTherapy.add(chbTherapyEndocrine);
						chbTherapyEndocrine.setText(viewinit.getDocumentation().getValue("BK_ENDOCRIMETHERAPY"));
						chbTherapyEndocrine.setBounds(0, 69, 277, 21);
						chbTherapyEndocrine.setOpaque(false);
						chbTherapyEndocrine.setName("chbTherapyEndocrine");
						isMandatory(chbTherapyEndocrine, pnlTherapy);
						overrideHelp(chbTherapyEndocrine, "HELP_PROPERTY");
					}
					{
						// This checkbox shares the OTHER text key with chbOther in the
						// localisation group, so only their names and fields tell them apart.
						chbTherapyOtherMeta = new JCheckBox();
						pnlTherapy.add(chbTherapyOtherMeta);
						chbTherapyOtherMeta.setText(viewinit.getDocumentation().getValue("OTHER"));
						chbTherapyOtherMeta.setBounds(0, 92, 277, 21);
						chbTherapyOtherMeta.setOpaque(false);
						chbTherapyOtherMeta.setName("chbTherapyOtherMeta");
						isMandatory(chbTherapyOtherMeta, pnlTherapy);
						overrideHelp(chbTherapyOtherMeta, "HELP_PROPERTY");
					}
					{
						chbTherapyNone = new JCheckBox();
						pnlTherapy.add(chbTherapyNone);
						chbTherapyNone.setText(viewinit.getDocumentation().getValue("NONE"));
						chbTherapyNone.setBounds(0, 115, 277, 21);
						chbTherapyNone.setOpaque(false);
						chbTherapyNone.setName("chbTherapyNone");
						isMandatory(chbTherapyNone, pnlTherapy);
						overrideHelp(chbTherapyNone, "HELP_PROPERTY");
					}
				}
				{
					lblMetastasisTherapy = new JLabel();
					lblMetastasisTherapy.setText(viewinit.getDocumentation().getValue("BK_METASTASIS_THERAPY"));
					pnlTraining.add(lblMetastasisTherapy);
					lblMetastasisTherapy.setBounds(6, 275, 388, 24);
					lblMetastasisTherapy.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					pnlMetastasisTherapy = new JPanel();
					pnlTraining.add(pnlMetastasisTherapy);
					// This panel starts one pixel below its label, at y 276, and its bottom at 342
					// stays inside the 349-pixel group. Its rows sit at 0, 21 and 43, so the third
					// ends at 64, within the height of 66.
					pnlMetastasisTherapy.setBounds(398, 276, 290, 66);
					pnlMetastasisTherapy.setLayout(null);
					{
						chbMTyes = new JCheckBox();
						pnlMetastasisTherapy.add(chbMTyes);
						chbMTyes.setText(viewinit.getDocumentation().getValue("YES"));
						chbMTyes.setBounds(0, 0, 275, 21);
						chbMTyes.setOpaque(false);
						chbMTyes.setName("chbMTyes");
						isMandatory(chbMTyes, pnlMetastasisTherapy);
						overrideHelp(chbMTyes, "HELP_PROPERTY");
					}
					{
						chbMTno = new JCheckBox();
						pnlMetastasisTherapy.add(chbMTno);
						chbMTno.setText(viewinit.getDocumentation().getValue("NO"));
						chbMTno.setBounds(0, 21, 275, 21);
						chbMTno.setOpaque(false);
						chbMTno.setName("chbMTno");
						isMandatory(chbMTno, pnlMetastasisTherapy);
						overrideHelp(chbMTno, "HELP_PROPERTY");
					}
					{
						chbMTcontra = new JCheckBox();
						pnlMetastasisTherapy.add(chbMTcontra);
						chbMTcontra.setText(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
						chbMTcontra.setBounds(0, 43, 275, 21);
						chbMTcontra.setOpaque(false);
						chbMTcontra.setName("chbMTcontra");
						isMandatory(chbMTcontra, pnlMetastasisTherapy);
						overrideHelp(chbMTcontra, "HELP_PROPERTY");
					}
				}
			}
			// This runs after all components exist and carry names, because the resource map
			// matches its entries to components by those names. A component that is renamed or
			// left unnamed receives no injected resources.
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
		return chbLiver;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * The getters return the components built in initGUI; each one is null if building stopped
	 * before reaching it.
	 */
	public JPanel getPnlTraining() {
		return pnlTraining;
	}

	
	public JCheckBox getChbBones() {
		return chbBones;
	}

	
	public JCheckBox getChbOp() {
		return chbOp;
	}

	
	public JCheckBox getChbTherapyRadio() {
		return chbTherapyRadio;
	}

	
	public JPanel getPnlTherapy() {
		return pnlTherapy;
	}

	
	public JLabel getLblTherapy() {
		return lblTherapy;
	}

	
	public JCheckBox getChbOther() {
		return chbOther;
	}

	
	public JCheckBox getChbLung() {
		return chbLung;
	}

	
	public JCheckBox getChbLiver() {
		return chbLiver;
	}

	
	public JCheckBox getChbMTcontra() {
		return chbMTcontra;
	}

	
	public JCheckBox getChbMTno() {
		return chbMTno;
	}

	
	public JCheckBox getChbMTyes() {
		return chbMTyes;
	}

	
	public JPanel getPnlMetastasisTherapy() {
		return pnlMetastasisTherapy;
	}

	
	public JLabel getLblMetastasisTherapy() {
		return lblMetastasisTherapy;
	}

	
	public JCheckBox getChbTherapyNone() {
		return chbTherapyNone;
	}

	
	public JCheckBox getChbTherapyOtherMeta() {
		return chbTherapyOtherMeta;
	}

	
	public JCheckBox getChbTherapyEndocrine() {
		return chbTherapyEndocrine;
	}

	
	public JCheckBox getChbTherapyChemo() {
		return chbTherapyChemo;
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
	public BkTherapyMetastasisController getController() {
		return controller;
	}

	/**
	 * These component references are assigned only inside initGUI.
	 */
	private JPanel pnlTraining;
	private JCheckBox chbBones;
	private JCheckBox chbOp;
	private JCheckBox chbTherapyRadio;
	private JPanel pnlTherapy;
	private JLabel lblTherapy;
	private JCheckBox chbOther;
	private JCheckBox chbLung;
	private JCheckBox chbLiver;
	private JCheckBox chbMTcontra;
	private JCheckBox chbMTno;
	private JCheckBox chbMTyes;
	private JPanel pnlMetastasisTherapy;
	private JLabel lblMetastasisTherapy;
	private JCheckBox chbTherapyNone;
	private JCheckBox chbTherapyOtherMeta;
	private JCheckBox chbTherapyEndocrine;
	private JCheckBox chbTherapyChemo;
	private JPanel pnlLocalisation;
	private JLabel lblLocalisation;
	/**
	 * Set once in the constructor from the cast argument.
	 */
	private BkTherapyMetastasisController controller;
}

/*
 * Builds a fixed-layout Swing form section: one titled panel holding a right-aligned label and a
 * column of eight check boxes for permanent or finished therapy, from none through pre-op,
 * excision, mastectomy, radio-, chemo-, endocrine and other therapy. The constructor keeps the
 * controller and builds every component in initGUI. initGUI ends by injecting resources by
 * component name, and only after that does the base class attach listeners. All eight boxes share
 * one help key, and getters expose the boxes, panels and label to code outside this class.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk;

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

public class BkTherapyPanel extends AbstractPanelView{

	private static final long serialVersionUID = 8494950155185758289L;
	
	/**
	 * Outer titled panel, 704 x 210, on which the label and the check-box column are placed at
	 * absolute positions.
	 */
	private JPanel pnlTraining;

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
	
	private BkTherapyController controller;
	
	public BkTherapyPanel(AbstractPanelController controller) {
		super(controller);
		
		// A controller of another type fails this cast with a ClassCastException before any
		// component is built.
		this.controller = (BkTherapyController) controller;
		
		this.initGUI();
		// Listeners are attached only after initGUI has created the components.
		this.addListeners(this);
	}

	private void initGUI() {
		try {
			// The preferred height of 260 leaves 50 pixels below the 210-high titled panel.
			this.setPreferredSize(new Dimension(704, 260));
			this.setSize(704, 156);
			{
				this.setLayout(null);
				this.setName("this");
				pnlTraining = new JPanel();
				this.add(pnlTraining);
				pnlTraining.setBounds(0, 0, 704, 210);
				// The title text comes from the documentation table and is drawn in colors[4],
				// with the look-and-feel default border and font.
				pnlTraining.setBorder(BorderFactory.createTitledBorder(null, viewinit.getDocumentation().getValue("BK_THERAPY_REGIO"),
									TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
				pnlTraining.setOpaque(false);
				{
					pnlTraining.setLayout(null);
					pnlTraining.setName("pnlTraining");
				}
			}
			{
				lblPermanenteOrFinishedTherapy = new JLabel();
				pnlTraining.add(lblPermanenteOrFinishedTherapy);
				lblPermanenteOrFinishedTherapy.setText(viewinit.getDocumentation().getValue("BK_PERMANENT_OR_FINISHED"));
				lblPermanenteOrFinishedTherapy.setBounds(6, 30, 327, 24);
				lblPermanenteOrFinishedTherapy.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			
			pnlPermanentOrFinishedTherapy = new JPanel();
			pnlTraining.add(pnlPermanentOrFinishedTherapy);
			// The column starts right of the 327-wide label (6 + 327 = 333) at the same y of 30;
			// being 176 high, it ends at 206, inside the 210-high titled panel.
			pnlPermanentOrFinishedTherapy.setBounds(333, 30, 238, 176);
			{
				pnlPermanentOrFinishedTherapy.setLayout(null);
				{
					// Boxes sit about 21 pixels apart (0, 20, 41, ... 145), and the last one, 21
					// high, ends at 166 within the 176-high column; none share a ButtonGroup, so
					// Swing lets several be checked at once.
					chbNone = new JCheckBox();
					chbNone.setText(viewinit.getDocumentation().getValue("NONE"));
					pnlPermanentOrFinishedTherapy.add(chbNone);
					chbNone.setBounds(4, 0, 208, 21);
					chbNone.setOpaque(false);
					chbNone.setName("chbNone");
					isMandatory(chbNone, pnlPermanentOrFinishedTherapy);
					overrideHelp(chbNone, "BK_HELP_THERAPY_REGIO");
				}
				{
					chbPreOp = new JCheckBox();
					chbPreOp.setText(viewinit.getDocumentation().getValue("BK_PREOP"));
					pnlPermanentOrFinishedTherapy.add(chbPreOp);
					chbPreOp.setBounds(4, 20, 208, 21);
					chbPreOp.setOpaque(false);
					chbPreOp.setName("chbPreOp");
					isMandatory(chbPreOp, pnlPermanentOrFinishedTherapy);
					overrideHelp(chbPreOp, "BK_HELP_THERAPY_REGIO");
				}
				{
					chbExzision = new JCheckBox();
					pnlPermanentOrFinishedTherapy.add(chbExzision);
					chbExzision.setOpaque(false);
					chbExzision.setBounds(4, 41, 208, 21);
					chbExzision.setText(viewinit.getDocumentation().getValue("BK_EXZISION"));
					chbExzision.setOpaque(false);
					chbExzision.setName("chbExzision");
					isMandatory(chbExzision, pnlPermanentOrFinishedTherapy);
					overrideHelp(chbExzision, "BK_HELP_THERAPY_REGIO");
				}
				{
					chbMastectomy = new JCheckBox();
					chbMastectomy.setText(viewinit.getDocumentation().getValue("BK_MASTECTOMY"));
					pnlPermanentOrFinishedTherapy.add(chbMastectomy);
					chbMastectomy.setBounds(4, 62, 208, 21);
					chbMastectomy.setOpaque(false);
					chbMastectomy.setName("chbMastectomy");
					isMandatory(chbMastectomy, pnlPermanentOrFinishedTherapy);
					overrideHelp(chbMastectomy, "BK_HELP_THERAPY_REGIO");
				}
				{
					chbRadioTherapy = new JCheckBox();
					pnlPermanentOrFinishedTherapy.add(chbRadioTherapy);
					chbRadioTherapy.setText(viewinit.getDocumentation().getValue("BK_RADIOTHERAPY"));
					chbRadioTherapy.setBounds(4, 82, 208, 21);
					chbRadioTherapy.setOpaque(false);
					chbRadioTherapy.setName("chbRadioTherapy");
					isMandatory(chbRadioTherapy, pnlPermanentOrFinishedTherapy);
					overrideHelp(chbRadioTherapy, "BK_HELP_THERAPY_REGIO");
				}
				{
					chbChemoTherapy = new JCheckBox();
					pnlPermanentOrFinishedTherapy.add(chbChemoTherapy);
					chbChemoTherapy.setText(viewinit.getDocumentation().getValue("BK_CHEMOTHERAPY"));
					chbChemoTherapy.setBounds(4, 103, 208, 21);
					chbChemoTherapy.setOpaque(false);
					chbChemoTherapy.setName("chbChemoTherapy");
					isMandatory(chbChemoTherapy, pnlPermanentOrFinishedTherapy);
					overrideHelp(chbChemoTherapy, "BK_HELP_THERAPY_REGIO");
				}
				{
					chbEndocrineTherapy = new JCheckBox();
					pnlPermanentOrFinishedTherapy.add(chbEndocrineTherapy);
					chbEndocrineTherapy.setText(viewinit.getDocumentation().getValue("BK_ENDOCRIMETHERAPY"));
					chbEndocrineTherapy.setBounds(4, 124, 208, 21);
					chbEndocrineTherapy.setOpaque(false);
					chbEndocrineTherapy.setName("chbEndocrineTherapy");
					isMandatory(chbEndocrineTherapy, pnlPermanentOrFinishedTherapy);
					overrideHelp(chbEndocrineTherapy, "BK_HELP_THERAPY_REGIO");
				}
				{
					// Unlike the other boxes, this one gets no text here, so its label depends on
					// the resource injection at the end of initGUI matching the name
					// chbOtherTherapy.
					chbOtherTherapy = new JCheckBox();
					pnlPermanentOrFinishedTherapy.add(chbOtherTherapy);
					chbOtherTherapy.setBounds(4, 145, 208, 21);
					chbOtherTherapy.setOpaque(false);
					chbOtherTherapy.setName("chbOtherTherapy");
					isMandatory(chbOtherTherapy, pnlPermanentOrFinishedTherapy);
					overrideHelp(chbOtherTherapy, "BK_HELP_THERAPY_REGIO");
				}
			}
			// Injection matches resources to components by the names given with setName.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			// Failures are logged with their message, and the panel is left as far as it got.
			Logger.getInstance().error(this, e.getMessage(), e);
		}
		
	
	}

	@Override
	public Component getDefaultFocus() {
		// Focus starts on the none box, the first entry of the column.
		return chbNone;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * These getters hand out the live components, so code outside the panel reads or changes the
	 * same boxes the user sees.
	 */
	public JPanel getPnlTraining() {
		return pnlTraining;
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

	@Override
	public BkTherapyController getController() {
		return controller;
	}

}

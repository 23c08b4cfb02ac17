/*
 * A Swing form panel that asks about three kinds of adjuvant therapy: radiotherapy, chemotherapy
 * and endocrine therapy. Each therapy gets a label and a row of five radio buttons (planned,
 * permanent, completed, untimely finished, none), and a ButtonGroup per row allows at most one
 * choice. Layout is absolute, so every component is placed by hand with setBounds. The constructor
 * casts the controller, then builds the whole tree in initGUI, and only then calls addListeners.
 * The getters expose the live components to the controller and other callers.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk_old;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class BkAdjuvantTreatmentPanel extends AbstractPanelView {

	private static final long serialVersionUID = 1995290609848048608L;

	/**
	 * Outer container that fills the whole panel and carries the titled border; all labels and row
	 * panels sit inside it.
	 */
	private JPanel pnlDMTherapy;

	private JLabel lblRadiotherapy;

	private JRadioButton rbbRTplanned;

	private JRadioButton rbbCTplanned;

	private JPanel pnlChemoTherapy;

	private JLabel lblChemoTherapy;

	private JRadioButton rbbCTnone;

	private JRadioButton rbbCTfinished;

	private JRadioButton rbbCTcompleted;

	private JRadioButton rbbCTpermanent;

	private JRadioButton rbbRTNone;

	private JRadioButton rbbRTfinished;

	private JRadioButton rbbRTComplited;

	private JRadioButton rbbRTPermanent;

	private JPanel pnlEndocrineTherapy;

	private JRadioButton rbbETcompleted;

	private JRadioButton rbbERfinished;

	/**
	 * Each of the three groups ties the five buttons of one row together, so selecting one clears
	 * the others in that row only.
	 */
	private ButtonGroup rbgRadioTherapy;

	private JRadioButton rbbETnone;

	private JRadioButton rbbETpermanent;

	private JRadioButton rbbETplanned;

	private JLabel lblEndocrineTherapy;

	private JPanel pnlRadioTherapy;
	
	/**
	 * Same object passed to super, kept here with the narrower type so getController needs no
	 * cast.
	 */
	private BkAdjuvantTreatmentController controller;

	private javax.swing.ButtonGroup rbgChemoTherapy;

	private javax.swing.ButtonGroup rbgEndoTherapy;
	
	
	public BkAdjuvantTreatmentPanel(AbstractPanelController controller) {
		super(controller);
		// The cast throws ClassCastException for any other controller type, before initGUI runs,
		// so no components get built in that case.
		this.controller = (BkAdjuvantTreatmentController)controller;
		initGUI();
		// Called only after initGUI has created and added every component.
		addListeners(this);
	}

	private void initGUI() {
		try {
			// Preferred height 238 is 28 px taller than the 210 px that the content panel
			// occupies.
			setPreferredSize(new Dimension(704, 238));
			setSize(704, 210);
			setName("this");
			// With a null layout, any child without setBounds stays at zero size and is invisible.
			setLayout(null);
			{
				pnlDMTherapy = new JPanel();
				// Background and title colour come from the inherited colors array; the title text
				// is looked up by key like every other text here.
				pnlDMTherapy.setBackground(colors[2]);
				add(pnlDMTherapy);
				// Vertical stops inside this 210 px panel: radiotherapy label 29 to 55, row 56 to
				// 80, chemotherapy label 87 to 113, row 119 to 143, endocrine label 152 to 176,
				// row 182 to 204.
				pnlDMTherapy.setBounds(0, 0, 704, 210);
				pnlDMTherapy.setBorder(BorderFactory.createTitledBorder(null,viewinit.getDocumentation().getValue("BK_THERAPY_ADJUVANT"), TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
				pnlDMTherapy.setLayout(null);
				{
					lblRadiotherapy = new JLabel();
					pnlDMTherapy.add(lblRadiotherapy);
					lblRadiotherapy.setText(viewinit.getDocumentation().getValue("BK_RADIOTHERAPY"));
					lblRadiotherapy.setBounds(6, 29, 282, 26);
				}
				{
					pnlRadioTherapy = new JPanel();
					pnlDMTherapy.add(pnlRadioTherapy);
					pnlRadioTherapy.setBounds(6, 56, 692, 24);
					pnlRadioTherapy.setLayout(null);

					{
						rbbRTplanned = new JRadioButton();
						pnlRadioTherapy.add(rbbRTplanned);
						rbbRTplanned.setText(viewinit.getDocumentation().getValue("PLANNED"));
						// Every row uses the same x stops (0, 93, 204, 428, 602), so buttons for
						// the same status line up in columns across all three therapies.
						rbbRTplanned.setBounds(0, 0, 90, 21);
						// Not opaque, so the button paints no background of its own and the row
						// panel shows behind it.
						rbbRTplanned.setOpaque(false);
						// The name is the key that the resource injection at the end of initGUI
						// uses to find properties for this component.
						rbbRTplanned.setName("rbbRTplanned");
						// Every button is passed with its own row panel, the same pairing for all
						// fifteen buttons.
						isMandatory(rbbRTplanned,pnlRadioTherapy);
						overrideHelp(rbbRTplanned,"HELP_PROPERTY");
					}
					{
						rbbRTPermanent = new JRadioButton();
						pnlRadioTherapy.add(rbbRTPermanent);
						rbbRTPermanent.setText(viewinit.getDocumentation().getValue("PERMANENT"));
						rbbRTPermanent.setBounds(93, 0, 110, 21);
						rbbRTPermanent.setOpaque(false);
						rbbRTPermanent.setName("rbbRTPermanent");
						isMandatory(rbbRTPermanent,pnlRadioTherapy);
						overrideHelp(rbbRTPermanent,"HELP_PROPERTY");
					}
					{
						rbbRTComplited = new JRadioButton();
						pnlRadioTherapy.add(rbbRTComplited);
						rbbRTComplited.setText(viewinit.getDocumentation().getValue("COMPLETED"));
						rbbRTComplited.setBounds(204, 0, 224, 21);
						rbbRTComplited.setOpaque(false);
						rbbRTComplited.setName("rbbRTComplited");
						isMandatory(rbbRTComplited,pnlRadioTherapy);
						overrideHelp(rbbRTComplited,"HELP_PROPERTY");
					}
					{
						rbbRTfinished = new JRadioButton();
						pnlRadioTherapy.add(rbbRTfinished);
						rbbRTfinished.setText(viewinit.getDocumentation().getValue("UNTIMELY_FINISHED"));
						rbbRTfinished.setBounds(428, 0, 170, 21);
						rbbRTfinished.setOpaque(false);
						rbbRTfinished.setName("rbbRTfinished");
						isMandatory(rbbRTfinished,pnlRadioTherapy);
						overrideHelp(rbbRTfinished,"HELP_PROPERTY");
					}
					{
						rbbRTNone = new JRadioButton();
						pnlRadioTherapy.add(rbbRTNone);
						rbbRTNone.setText(viewinit.getDocumentation().getValue("NONE"));
						rbbRTNone.setBounds(602, 0, 91, 21);
						rbbRTNone.setOpaque(false);
						rbbRTNone.setName("rbbRTNone");
						isMandatory(rbbRTNone,pnlRadioTherapy);
						overrideHelp(rbbRTNone,"HELP_PROPERTY");
					}
					{
						// Buttons are added in a different order than they appear on screen;
						// ButtonGroup exclusivity does not depend on that order. Initially no
						// button is selected, and once one is chosen a click cannot clear the row
						// again.
						rbgRadioTherapy = new ButtonGroup();
						rbgRadioTherapy.add(rbbRTComplited);
						rbgRadioTherapy.add(rbbRTfinished);
						rbgRadioTherapy.add(rbbRTNone);
						rbgRadioTherapy.add(rbbRTPermanent);
						rbgRadioTherapy.add(rbbRTplanned);
					}
				}
				{
					lblChemoTherapy = new JLabel();
					pnlDMTherapy.add(lblChemoTherapy);
					lblChemoTherapy.setText(viewinit.getDocumentation().getValue("BK_CHEMOTHERAPY"));
					lblChemoTherapy.setBounds(6, 87, 282, 26);
				}
				{
					pnlChemoTherapy = new JPanel();
					pnlDMTherapy.add(pnlChemoTherapy);
					pnlChemoTherapy.setBounds(6, 119, 692, 24);
					pnlChemoTherapy.setLayout(null);
					{
						rbbCTplanned = new JRadioButton();
						pnlChemoTherapy.add(rbbCTplanned);
						rbbCTplanned.setText(viewinit.getDocumentation().getValue("PLANNED"));
						// Chemotherapy buttons sit 1 px lower inside their row panel than the
						// radiotherapy buttons do.
						rbbCTplanned.setBounds(0, 1, 89, 21);
						rbbCTplanned.setOpaque(false);
						rbbCTplanned.setName("rbbCTplanned");
						isMandatory(rbbCTplanned,pnlChemoTherapy);
						overrideHelp(rbbCTplanned,"HELP_PROPERTY");
					}
					{
						rbbCTpermanent = new JRadioButton();
						pnlChemoTherapy.add(rbbCTpermanent);
						rbbCTpermanent.setText(viewinit.getDocumentation().getValue("PERMANENT"));
						rbbCTpermanent.setBounds(93, 1, 112, 21);
						rbbCTpermanent.setOpaque(false);
						rbbCTpermanent.setName("rbbCTpermanent");
						isMandatory(rbbCTpermanent,pnlChemoTherapy);
						overrideHelp(rbbCTpermanent,"HELP_PROPERTY");
					}
					{
						rbbCTcompleted = new JRadioButton();
						pnlChemoTherapy.add(rbbCTcompleted);
						rbbCTcompleted.setText(viewinit.getDocumentation().getValue("COMPLETED"));
						rbbCTcompleted.setBounds(204, 1, 224, 21);
						rbbCTcompleted.setOpaque(false);
						rbbCTcompleted.setName("rbbCTcompleted");
						isMandatory(rbbCTcompleted,pnlChemoTherapy);
						overrideHelp(rbbCTcompleted,"HELP_PROPERTY");
					}
					{
						rbbCTfinished = new JRadioButton();
						pnlChemoTherapy.add(rbbCTfinished);
						rbbCTfinished.setText(viewinit.getDocumentation().getValue("UNTIMELY_FINISHED"));
						rbbCTfinished.setBounds(428, 1, 171, 21);
						rbbCTfinished.setOpaque(false);
						rbbCTfinished.setName("rbbCTfinished");
						isMandatory(rbbCTfinished,pnlChemoTherapy);
						overrideHelp(rbbCTfinished,"HELP_PROPERTY");
					}
					{
						rbbCTnone = new JRadioButton();
						pnlChemoTherapy.add(rbbCTnone);
						rbbCTnone.setText(viewinit.getDocumentation().getValue("NONE"));
						rbbCTnone.setBounds(602, 1, 91, 21);
						rbbCTnone.setOpaque(false);
						rbbCTnone.setName("rbbCTnone");
						isMandatory(rbbCTnone,pnlChemoTherapy);
						overrideHelp(rbbCTnone,"HELP_PROPERTY");
					}
					{
						rbgChemoTherapy = new ButtonGroup();
						rbgChemoTherapy.add(rbbCTcompleted);
						rbgChemoTherapy.add(rbbCTfinished);
						rbgChemoTherapy.add(rbbCTnone);
						rbgChemoTherapy.add(rbbCTpermanent);
						rbgChemoTherapy.add(rbbCTplanned);
					}
				}
				{
					lblEndocrineTherapy = new JLabel();
					pnlDMTherapy.add(lblEndocrineTherapy);
					lblEndocrineTherapy.setText(viewinit.getDocumentation().getValue("BK_ENDOCRIMETHERAPY"));
					lblEndocrineTherapy.setBounds(6, 152, 282, 24);
				}
				{
					pnlEndocrineTherapy = new JPanel();
					pnlDMTherapy.add(pnlEndocrineTherapy);
					pnlEndocrineTherapy.setBounds(6, 182, 692, 22);
					pnlEndocrineTherapy.setLayout(null);
					{
						rbbETplanned = new JRadioButton();
						pnlEndocrineTherapy.add(rbbETplanned);
						rbbETplanned.setText(viewinit.getDocumentation().getValue("PLANNED"));
						// This button alone starts at y = -1 with height 23, while its neighbours
						// use 0 and 21.
						rbbETplanned.setBounds(0, -1, 93, 23);
						rbbETplanned.setName("rbbETplanned");
						rbbETplanned.setOpaque(false);
						rbbETplanned.setName("rbbETplanned");
						isMandatory(rbbETplanned,pnlEndocrineTherapy);
						overrideHelp(rbbETplanned,"HELP_PROPERTY");
					}
					{
						rbbETpermanent = new JRadioButton();
						pnlEndocrineTherapy.add(rbbETpermanent);
						rbbETpermanent.setText(viewinit.getDocumentation().getValue("PERMANENT"));
						rbbETpermanent.setBounds(93, 0, 109, 21);
						rbbETpermanent.setOpaque(false);
						rbbETpermanent.setName("rbbETpermanent");
						isMandatory(rbbETpermanent,pnlEndocrineTherapy);
						overrideHelp(rbbETpermanent,"HELP_PROPERTY");
					}
					{
						rbbETcompleted = new JRadioButton();
						pnlEndocrineTherapy.add(rbbETcompleted);
						rbbETcompleted.setText(viewinit.getDocumentation().getValue("COMPLETED"));
						rbbETcompleted.setBounds(204, 0, 224, 21);
						rbbETcompleted.setOpaque(false);
						rbbETcompleted.setName("rbbETcompleted");
						isMandatory(rbbETcompleted,pnlEndocrineTherapy);
						overrideHelp(rbbETcompleted,"HELP_PROPERTY");
					}
					{
						rbbERfinished = new JRadioButton();
						pnlEndocrineTherapy.add(rbbERfinished);
						rbbERfinished.setText(viewinit.getDocumentation().getValue("UNTIMELY_FINISHED"));
						rbbERfinished.setBounds(428, 0, 170, 21);
						rbbERfinished.setOpaque(false);
						rbbERfinished.setName("rbbERfinished");
						isMandatory(rbbERfinished,pnlEndocrineTherapy);
						overrideHelp(rbbERfinished,"HELP_PROPERTY");
					}
					{
						rbbETnone = new JRadioButton();
						pnlEndocrineTherapy.add(rbbETnone);
						rbbETnone.setText(viewinit.getDocumentation().getValue("NONE"));
						rbbETnone.setBounds(602, 0, 88, 21);
						rbbETnone.setOpaque(false);
						rbbETnone.setName("rbbETnone");
						isMandatory(rbbETnone,pnlEndocrineTherapy);
						overrideHelp(rbbETnone,"HELP_PROPERTY");
					}
					{
						rbgEndoTherapy = new ButtonGroup();
						rbgEndoTherapy.add(rbbETcompleted);
						rbgEndoTherapy.add(rbbETnone);
						rbgEndoTherapy.add(rbbETpermanent);
						rbgEndoTherapy.add(rbbETplanned);
						rbgEndoTherapy.add(rbbERfinished);
					}
				}
			}
			// Runs last, so any text or other property found in the resource map for a named
			// component, or for the panel named "this", replaces what was set above.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	}
	
	@Override
	public Component getDefaultFocus() {
		// Focus starts on the first button of the radiotherapy row.
		return rbbRTplanned;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * The getters return the same component objects the panel displays, so changing a selection
	 * through them changes what the user sees.
	 */
	public JPanel getPnlDMTherapy() {
		return pnlDMTherapy;
	}

	public JLabel getLblRadiotherapy() {
		return lblRadiotherapy;
	}

	public JRadioButton getRbbRTplanned() {
		return rbbRTplanned;
	}

	public JRadioButton getRbbCTplanned() {
		return rbbCTplanned;
	}

	public JPanel getPnlChemoTherapy() {
		return pnlChemoTherapy;
	}

	public JLabel getLblChemoTherapy() {
		return lblChemoTherapy;
	}

	public JRadioButton getRbbCTnone() {
		return rbbCTnone;
	}

	public JRadioButton getRbbCTfinished() {
		return rbbCTfinished;
	}

	public JRadioButton getRbbCTcompleted() {
		return rbbCTcompleted;
	}

	public JRadioButton getRbbCTpermanent() {
		return rbbCTpermanent;
	}

	public JRadioButton getRbbRTNone() {
		return rbbRTNone;
	}

	public JRadioButton getRbbRTfinished() {
		return rbbRTfinished;
	}

	public JRadioButton getRbbRTComplited() {
		return rbbRTComplited;
	}

	public JRadioButton getRbbRTPermanent() {
		return rbbRTPermanent;
	}

	public JPanel getPnlEndocrineTherapy() {
		return pnlEndocrineTherapy;
	}

	public JRadioButton getRbbETcompleted() {
		return rbbETcompleted;
	}

	public JRadioButton getRbbERfinished() {
		return rbbERfinished;
	}

	/**
	 * getSelection on this group yields the chosen button's model, or null while no radiotherapy
	 * status is chosen.
	 */
	public ButtonGroup getRbgRadioTherapy() {
		return rbgRadioTherapy;
	}

	public JRadioButton getRbbETnone() {
		return rbbETnone;
	}

	public JRadioButton getRbbETpermanent() {
		return rbbETpermanent;
	}

	public JRadioButton getRbbETplanned() {
		return rbbETplanned;
	}

	public JLabel getLblEndocrineTherapy() {
		return lblEndocrineTherapy;
	}

	public JPanel getPnlRadioTherapy() {
		return pnlRadioTherapy;
	}
	
	/**
	 * Covariant return type, so callers get the concrete controller without casting.
	 */
	@Override
	public BkAdjuvantTreatmentController getController() {
		return controller;
	}

	/**
	 * Same rule as the radiotherapy group: getSelection returns null until a chemotherapy status
	 * is chosen.
	 */
	public ButtonGroup getRbgChemoTherapy() {
		return rbgChemoTherapy;
	}

	/**
	 * Holds the five endocrine buttons, including rbbERfinished, which is named differently from
	 * its neighbours.
	 */
	public ButtonGroup getRbgEndoTherapy() {
		return rbgEndoTherapy;
	}

	
	
}

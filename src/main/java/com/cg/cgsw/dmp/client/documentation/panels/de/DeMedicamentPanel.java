package com.cg.cgsw.dmp.client.documentation.panels.de;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * The Class DeMedicamentPanel holds the Swing components for the relevant therapies (psychotherapy and
 * antidepressants) of the depression documentation.
 */
public class DeMedicamentPanel extends AbstractPanelView {

	/** The controller. */
	public DeMedicamentController controller;

	/** The pnl medicament. */
	private JPanel pnlMedicament;

	/** The pnl psychotherapy. */
	private JPanel pnlPsychotherapy;

	/** The lbl psychotherapy. */
	private JLabel lblPsychotherapy;

	/** The rbgPsychotherapy ButtonGroup. */
	private ButtonGroup rbgPsychotherapy;

	/** The rbb psychotherapy yes. */
	private JRadioButton rbbPsychotherapyYes;

	/** The rbb psychotherapy no. */
	private JRadioButton rbbPsychotherapyNo;

	/** The rbb psychotherapy planned. */
	private JRadioButton rbbPsychotherapyPlanned;

	/** The rbb psychotherapy notWished. */
	private JRadioButton rbbPsychotherapyNotWished;

	/** The pnl current antidepressants. */
	private JPanel pnlCurrentAntidepressants;

	/** The lbl current antidepressants. */
	private JLabel lblCurrentAntidepressants;

	/** The rbgCurrentAntidepressants ButtonGroup. */
	private ButtonGroup rbgCurrentAntidepressants;

	/** The rbb current antidepressants ongoingLess. */
	private JRadioButton rbbCurrentAntidepressantsOngoingLess;

	/** The rbb current antidepressants ongoingMore. */
	private JRadioButton rbbCurrentAntidepressantsOngoingMore;

	/** The rbb current antidepressants no. */
	private JRadioButton rbbCurrentAntidepressantsNo;

	/** The rbb current antidepressants canceled. */
	private JRadioButton rbbCurrentAntidepressantsCanceled;

	/** The rbb current antidepressants completed. */
	private JRadioButton rbbCurrentAntidepressantsCompleted;

	/** The rbb current antidepressants contra. */
	private JRadioButton rbbCurrentAntidepressantsContra;

	/** The rbb current antidepressants notWished. */
	private JRadioButton rbbCurrentAntidepressantsNotWished;

	/**
	 * Constructor.
	 * 
	 * @param controller
	 *            the controller for this panel
	 */
	public DeMedicamentPanel(final AbstractPanelController controller) {
		super(controller);
		// Only a DeMedicamentController may be passed; any other type throws ClassCastException.
		this.controller = (DeMedicamentController) controller;
		initGui();
		addListeners(this);
	}

	/**
	 * Inits the gui.
	 */
	private void initGui() {
		try {
			setPreferredSize(new Dimension(704, 210));
			setName("this");
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			{
				// pnlMedicament must exist before the getters below, because each getter adds its
				// component to it.
				pnlMedicament = new JPanel();
				pnlMedicament.setBounds(0, 0, 704, 210);
				pnlMedicament.setBorder(BorderFactory.createTitledBorder(null,
						viewinit.getDocumentation().getValue("DE_LONG") + " ("
								+ viewinit.getDocumentation().getValue("DE_SHORT") + ")", TitledBorder.LEADING,
						TitledBorder.TOP, null, viewinit.getColors()[4]));
				pnlMedicament.setLayout(null);
				getLblPsychotherapy();
				getPnlPsychotherapy();
				getLblCurrentAntidepressants();
				getPnlCurrentAntidepressants();
			}

			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().addComponent(pnlMedicament, 0,
					120, Short.MAX_VALUE));
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().addComponent(pnlMedicament, 0,
					704, Short.MAX_VALUE));
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		}
		catch (Exception e) {
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	/**
	 * Gets the lbl psychotherapy.
	 * 
	 * @return the lbl psychotherapy
	 */
	private JLabel getLblPsychotherapy() {
		if (lblPsychotherapy == null) {
			lblPsychotherapy = new JLabel();
			pnlMedicament.add(lblPsychotherapy);
			lblPsychotherapy.setText(viewinit.getDocumentation().getValue("DE_PSYCHOTHERAPY"));
			lblPsychotherapy.setBounds(10, 35, 600, 22);
			lblPsychotherapy.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return lblPsychotherapy;
	}

	/**
	 * Gets the pnl psychotherapy.
	 * 
	 * @return the pnl psychotherapy
	 */
	public JPanel getPnlPsychotherapy() {
		if (pnlPsychotherapy == null) {
			pnlPsychotherapy = new JPanel();
			pnlPsychotherapy.setBounds(20, 60, 500, 23);
			pnlPsychotherapy.setName("pnlPsychotherapy");
			pnlPsychotherapy.setLayout(null);
			pnlPsychotherapy.add(getRbbPsychotherapyYes());
			pnlPsychotherapy.add(getRbbPsychotherapyNo());
			pnlPsychotherapy.add(getRbbPsychotherapyPlanned());
			pnlPsychotherapy.add(getRbbPsychotherapyNotWished());
			// One group, so at most one answer is selected at a time.
			rbgPsychotherapy = new ButtonGroup();
			rbgPsychotherapy.add(getRbbPsychotherapyYes());
			rbgPsychotherapy.add(getRbbPsychotherapyNo());
			rbgPsychotherapy.add(getRbbPsychotherapyPlanned());
			rbgPsychotherapy.add(getRbbPsychotherapyNotWished());
			addButtonGroupItemListeners(rbgPsychotherapy);
			pnlMedicament.add(pnlPsychotherapy);
		}
		return pnlPsychotherapy;
	}

	/**
	 * Gets the rbb psychotherapy yes.
	 * 
	 * @return the rbb psychotherapy yes
	 */
	public JRadioButton getRbbPsychotherapyYes() {
		if (rbbPsychotherapyYes == null) {
			rbbPsychotherapyYes = new JRadioButton();
			rbbPsychotherapyYes.setBounds(0, 1, 50, 20);
			rbbPsychotherapyYes.setName("rbbPsychotherapyYes");
			rbbPsychotherapyYes.setText(viewinit.getDocumentation().getValue("YES"));
			rbbPsychotherapyYes.setOpaque(false);
			overrideHelp(rbbPsychotherapyYes, "DE_SIMPLE_MANDATORY");
		}
		return rbbPsychotherapyYes;
	}

	/**
	 * Gets the rbb psychotherapy no.
	 * 
	 * @return the rbb psychotherapy no
	 */
	public JRadioButton getRbbPsychotherapyNo() {
		if (rbbPsychotherapyNo == null) {
			rbbPsychotherapyNo = new JRadioButton();
			rbbPsychotherapyNo.setBounds(55, 1, 70, 20);
			rbbPsychotherapyNo.setName("rbbPsychotherapyNo");
			rbbPsychotherapyNo.setText(viewinit.getDocumentation().getValue("NO"));
			rbbPsychotherapyNo.setOpaque(false);
			overrideHelp(rbbPsychotherapyNo, "DE_SIMPLE_MANDATORY");
		}
		return rbbPsychotherapyNo;
	}

	/**
	 * Gets the rbb psychotherapy planned.
	 * 
	 * @return the rbb psychotherapy planned
	 */
	public JRadioButton getRbbPsychotherapyPlanned() {
		if (rbbPsychotherapyPlanned == null) {
			rbbPsychotherapyPlanned = new JRadioButton();
			rbbPsychotherapyPlanned.setBounds(130, 1, 100, 20);
			rbbPsychotherapyPlanned.setName("rbbPsychotherapyPlanned");
			rbbPsychotherapyPlanned.setText(viewinit.getDocumentation().getValue("DE_PSYCHOTHERAPY_PLANNED"));
			rbbPsychotherapyPlanned.setOpaque(false);
			overrideHelp(rbbPsychotherapyPlanned, "DE_SIMPLE_MANDATORY");
		}
		return rbbPsychotherapyPlanned;
	}

	/**
	 * Gets the rbb psychotherapy notWished.
	 * 
	 * @return the rbb psychotherapy notWished
	 */
	public JRadioButton getRbbPsychotherapyNotWished() {
		if (rbbPsychotherapyNotWished == null) {
			rbbPsychotherapyNotWished = new JRadioButton();
			rbbPsychotherapyNotWished.setBounds(235, 1, 260, 20);
			rbbPsychotherapyNotWished.setName("rbbPsychotherapyNotWished");
			rbbPsychotherapyNotWished.setText(viewinit.getDocumentation().getValue("DE_NOT_WISHED"));
			rbbPsychotherapyNotWished.setOpaque(false);
			overrideHelp(rbbPsychotherapyNotWished, "DE_SIMPLE_MANDATORY");
		}
		return rbbPsychotherapyNotWished;
	}

	/**
	 * Gets the lbl current antidepressants.
	 * 
	 * @return the lbl current antidepressants
	 */
	private JLabel getLblCurrentAntidepressants() {
		if (lblCurrentAntidepressants == null) {
			lblCurrentAntidepressants = new JLabel();
			pnlMedicament.add(lblCurrentAntidepressants);
			lblCurrentAntidepressants.setText(viewinit.getDocumentation().getValue("DE_CURRENT_ANTIDEPRESSANTS"));
			lblCurrentAntidepressants.setBounds(10, 95, 600, 22);
			lblCurrentAntidepressants.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return lblCurrentAntidepressants;
	}

	/**
	 * Gets the pnl current antidepressants.
	 * 
	 * @return the pnl current antidepressants
	 */
	public JPanel getPnlCurrentAntidepressants() {
		if (pnlCurrentAntidepressants == null) {
			pnlCurrentAntidepressants = new JPanel();
			pnlCurrentAntidepressants.setBounds(20, 120, 660, 75);
			pnlCurrentAntidepressants.setName("pnlCurrentAntidepressants");
			pnlCurrentAntidepressants.setLayout(null);
			pnlCurrentAntidepressants.add(getRbbCurrentAntidepressantsOngoingLess());
			pnlCurrentAntidepressants.add(getRbbCurrentAntidepressantsOngoingMore());
			pnlCurrentAntidepressants.add(getRbbCurrentAntidepressantsNo());
			pnlCurrentAntidepressants.add(getRbbCurrentAntidepressantsCanceled());
			pnlCurrentAntidepressants.add(getRbbCurrentAntidepressantsCompleted());
			pnlCurrentAntidepressants.add(getRbbCurrentAntidepressantsContra());
			pnlCurrentAntidepressants.add(getRbbCurrentAntidepressantsNotWished());
			// One group, so at most one answer is selected at a time.
			rbgCurrentAntidepressants = new ButtonGroup();
			rbgCurrentAntidepressants.add(getRbbCurrentAntidepressantsOngoingLess());
			rbgCurrentAntidepressants.add(getRbbCurrentAntidepressantsOngoingMore());
			rbgCurrentAntidepressants.add(getRbbCurrentAntidepressantsNo());
			rbgCurrentAntidepressants.add(getRbbCurrentAntidepressantsCanceled());
			rbgCurrentAntidepressants.add(getRbbCurrentAntidepressantsCompleted());
			rbgCurrentAntidepressants.add(getRbbCurrentAntidepressantsContra());
			rbgCurrentAntidepressants.add(getRbbCurrentAntidepressantsNotWished());
			addButtonGroupItemListeners(rbgCurrentAntidepressants);
			pnlMedicament.add(pnlCurrentAntidepressants);
		}
		return pnlCurrentAntidepressants;
	}

	/**
	 * Gets the rbb current antidepressants ongoingLess.
	 * 
	 * @return the rbb current antidepressants ongoingLess
	 */
	public JRadioButton getRbbCurrentAntidepressantsOngoingLess() {
		if (rbbCurrentAntidepressantsOngoingLess == null) {
			rbbCurrentAntidepressantsOngoingLess = new JRadioButton();
			rbbCurrentAntidepressantsOngoingLess.setBounds(0, 1, 320, 20);
			rbbCurrentAntidepressantsOngoingLess.setName("rbbCurrentAntidepressantsOngoingLess");
			rbbCurrentAntidepressantsOngoingLess.setText(viewinit.getDocumentation().getValue("DE_ANTIDEPRESSANTS_ONGOING_LESS"));
			rbbCurrentAntidepressantsOngoingLess.setOpaque(false);
			overrideHelp(rbbCurrentAntidepressantsOngoingLess, "DE_SIMPLE_MANDATORY");
		}
		return rbbCurrentAntidepressantsOngoingLess;
	}

	/**
	 * Gets the rbb current antidepressants ongoingMore.
	 * 
	 * @return the rbb current antidepressants ongoingMore
	 */
	public JRadioButton getRbbCurrentAntidepressantsOngoingMore() {
		if (rbbCurrentAntidepressantsOngoingMore == null) {
			rbbCurrentAntidepressantsOngoingMore = new JRadioButton();
			rbbCurrentAntidepressantsOngoingMore.setBounds(325, 1, 330, 20);
			rbbCurrentAntidepressantsOngoingMore.setName("rbbCurrentAntidepressantsOngoingMore");
			rbbCurrentAntidepressantsOngoingMore.setText(viewinit.getDocumentation().getValue("DE_ANTIDEPRESSANTS_ONGOING_MORE"));
			rbbCurrentAntidepressantsOngoingMore.setOpaque(false);
			overrideHelp(rbbCurrentAntidepressantsOngoingMore, "DE_SIMPLE_MANDATORY");
		}
		return rbbCurrentAntidepressantsOngoingMore;
	}

	/**
	 * Gets the rbb current antidepressants no.
	 * 
	 * @return the rbb current antidepressants no
	 */
	public JRadioButton getRbbCurrentAntidepressantsNo() {
		if (rbbCurrentAntidepressantsNo == null) {
			rbbCurrentAntidepressantsNo = new JRadioButton();
			rbbCurrentAntidepressantsNo.setBounds(0, 26, 70, 20);
			rbbCurrentAntidepressantsNo.setName("rbbCurrentAntidepressantsNo");
			rbbCurrentAntidepressantsNo.setText(viewinit.getDocumentation().getValue("NO"));
			rbbCurrentAntidepressantsNo.setOpaque(false);
			overrideHelp(rbbCurrentAntidepressantsNo, "DE_SIMPLE_MANDATORY");
		}
		return rbbCurrentAntidepressantsNo;
	}

	/**
	 * Gets the rbb current antidepressants canceled.
	 * 
	 * @return the rbb current antidepressants canceled
	 */
	public JRadioButton getRbbCurrentAntidepressantsCanceled() {
		if (rbbCurrentAntidepressantsCanceled == null) {
			rbbCurrentAntidepressantsCanceled = new JRadioButton();
			rbbCurrentAntidepressantsCanceled.setBounds(75, 26, 120, 20);
			rbbCurrentAntidepressantsCanceled.setName("rbbCurrentAntidepressantsCanceled");
			rbbCurrentAntidepressantsCanceled.setText(viewinit.getDocumentation().getValue("DE_ANTIDEPRESSANTS_CANCELED"));
			rbbCurrentAntidepressantsCanceled.setOpaque(false);
			overrideHelp(rbbCurrentAntidepressantsCanceled, "DE_SIMPLE_MANDATORY");
		}
		return rbbCurrentAntidepressantsCanceled;
	}

	/**
	 * Gets the rbb current antidepressants completed.
	 * 
	 * @return the rbb current antidepressants completed
	 */
	public JRadioButton getRbbCurrentAntidepressantsCompleted() {
		if (rbbCurrentAntidepressantsCompleted == null) {
			rbbCurrentAntidepressantsCompleted = new JRadioButton();
			rbbCurrentAntidepressantsCompleted.setBounds(200, 26, 160, 20);
			rbbCurrentAntidepressantsCompleted.setName("rbbCurrentAntidepressantsCompleted");
			rbbCurrentAntidepressantsCompleted.setText(viewinit.getDocumentation().getValue("DE_ANTIDEPRESSANTS_COMPLETED"));
			rbbCurrentAntidepressantsCompleted.setOpaque(false);
			overrideHelp(rbbCurrentAntidepressantsCompleted, "DE_SIMPLE_MANDATORY");
		}
		return rbbCurrentAntidepressantsCompleted;
	}

	/**
	 * Gets the rbb current antidepressants contra.
	 * 
	 * @return the rbb current antidepressants contra
	 */
	public JRadioButton getRbbCurrentAntidepressantsContra() {
		if (rbbCurrentAntidepressantsContra == null) {
			rbbCurrentAntidepressantsContra = new JRadioButton();
			rbbCurrentAntidepressantsContra.setBounds(0, 51, 160, 20);
			rbbCurrentAntidepressantsContra.setName("rbbCurrentAntidepressantsContra");
			rbbCurrentAntidepressantsContra.setText(viewinit.getDocumentation().getValue("DE_ANTIDEPRESSANTS_CONTRA"));
			rbbCurrentAntidepressantsContra.setOpaque(false);
			overrideHelp(rbbCurrentAntidepressantsContra, "DE_SIMPLE_MANDATORY");
		}
		return rbbCurrentAntidepressantsContra;
	}

	/**
	 * Gets the rbb current antidepressants notWished.
	 * 
	 * @return the rbb current antidepressants notWished
	 */
	public JRadioButton getRbbCurrentAntidepressantsNotWished() {
		if (rbbCurrentAntidepressantsNotWished == null) {
			rbbCurrentAntidepressantsNotWished = new JRadioButton();
			rbbCurrentAntidepressantsNotWished.setBounds(165, 51, 260, 20);
			rbbCurrentAntidepressantsNotWished.setName("rbbCurrentAntidepressantsNotWished");
			rbbCurrentAntidepressantsNotWished.setText(viewinit.getDocumentation().getValue("DE_NOT_WISHED"));
			rbbCurrentAntidepressantsNotWished.setOpaque(false);
			overrideHelp(rbbCurrentAntidepressantsNotWished, "DE_SIMPLE_MANDATORY");
		}
		return rbbCurrentAntidepressantsNotWished;
	}

	/* (non-Javadoc)
	 * @see com.cg.cgsw.dmp.client.documentation.AbstractPanelView#getDefaultFocus()
	 */
	@Override
	public Component getDefaultFocus() {
		return getRbbPsychotherapyYes();
	}
}

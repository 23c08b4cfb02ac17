/*
 * Builds a fixed-size Swing panel with absolute positioning, holding a titled group with a
 * right-aligned interval label and a two-entry interval combo box, and routes focus events to the
 * CR therapy controller. The constructor passes the controller to the superclass, casts and stores
 * it, builds the components, then registers listeners. Components are created lazily and cached in
 * fields, so each getter hands back the same instance. A hidden date picker is built only when its
 * public getter is called, and failures while building the panel are logged, not thrown.
 */
package com.cg.cgsw.dmp.client.documentation.panels.cr;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.JXDatePicker;

/**
 * This Panelclass contains the panel for Therapeutic.
 */
@SuppressWarnings("serial")
public class CrTherapyPanel extends AbstractPanelView
{
	/** Controller for the Background actions. */
	public CrTherapyController			controller;
	
	// Therapy
	private JPanel						pnlTherapy;
	private JComboBox					cmbDocIntervalCr;
	private JLabel						lblDocInterval;
	private JXDatePicker				clddateForNextDocCr;
	
	/**
	 * Constructor.
	 * @param contrl
	 * 			Controller
	 */
	public CrTherapyPanel(AbstractPanelController contrl)
	{
		// The superclass must run first: the getters read the inherited viewinit field for texts
		// and colours.
		super(contrl);

		// Set before initGui so the focus listeners added in the getters get this controller and
		// not null; a controller of another type fails here with a ClassCastException.
		this.controller = (CrTherapyController) contrl;

		this.initGui();
		// Runs only after initGui has added all components.
		this.addListeners(this);
	}

	/**
	 * Initialise Panel.
	 */
	private void initGui()
	{
		try
		{
			// With a null layout every child is placed by setBounds; 704x47 matches the 705x47
			// bounds of the inner group panel.
			this.setPreferredSize(new Dimension(704, 47));
			this.setName("this");
			this.setLayout(null);
			this.add(this.getPnlTherapy());
			// Resource injection matches components by the names given through setName, so it runs
			// after all named components are added.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		}
		catch (Exception e)
		{
			// An exception stops the remaining steps, so for example a failure in getPnlTherapy
			// also skips resource injection.
			Logger.getInstance().error(this, e.getMessage(), e);
		}
		
	}

	/**
	 * Returns the Therapy panel.
	 * @return the Therapy panel
	 */
	private JPanel getPnlTherapy()
	{
		if (pnlTherapy == null)
		{
			pnlTherapy = new JPanel();
			pnlTherapy.setBounds(0, 0, 705, 47);

			// The title reads as the long CR text followed by the short one in brackets, drawn in
			// colour index 4 of the view colours.
			pnlTherapy.setBorder(BorderFactory.createTitledBorder(null, viewinit.getDocumentation().getValue("CR_LONG")+" ("+viewinit.getDocumentation().getValue("CR_SHORT")+")", TitledBorder.LEADING,
							TitledBorder.TOP, null, viewinit.getColors()[4]));
			pnlTherapy.setOpaque(false);
			pnlTherapy.setLayout(null);
		}
		// These adds run on every call; Swing re-adding a component to the same container moves it
		// instead of duplicating it.
		pnlTherapy.add(this.getCmbDocInterval());
		pnlTherapy.add(this.getLblDocInterval());

		return pnlTherapy;
	}
	
	/**
	 * Returns the Doc Interval combobox.
	 * @return the Doc Interval combobox
	 */
	private JComboBox getCmbDocInterval()
	{

		if (cmbDocIntervalCr == null)
		{
			ComboBoxModel cmbDocIntervalModel = new DefaultComboBoxModel(new String[] {
							viewinit.getDocumentation().getValue("ANY_QUARTER"),
							viewinit.getDocumentation().getValue("ANY_TWO_QUARTER") });

			cmbDocIntervalCr = new JComboBox();
			cmbDocIntervalCr.setModel(cmbDocIntervalModel);
			// Index -1 starts the mandatory combo box with no choice, so the user has to pick one
			// of the two intervals.
			cmbDocIntervalCr.setSelectedIndex(-1);
			cmbDocIntervalCr.setName("cmbDocIntervalCr");
			// x = 433 sits just right of the label, which spans 17 to 429 (17 + 412).
			cmbDocIntervalCr.setBounds(433, 17, 234, 21);
			cmbDocIntervalCr.addFocusListener(controller);
			overrideHelp(cmbDocIntervalCr, "MANDATORY_ONE_SELECTION");
			this.isMandatory(cmbDocIntervalCr);
		}

		return cmbDocIntervalCr;
	}
	
	
	/**
	 * Returns the doc interval label.
	 * @return the doc interval label
	 */
	private JLabel getLblDocInterval()
	{
		if (lblDocInterval == null)
		{
			lblDocInterval = new JLabel();
			lblDocInterval.setHorizontalAlignment(SwingConstants.RIGHT);
			lblDocInterval.setName("lblDocInterval");
			lblDocInterval.setBounds(17, 17, 412, 21);
			lblDocInterval.setText(viewinit.getLabelreader().getValue("DOC_INTERVALL")+":");
		}
		return lblDocInterval;
	}
	
	/**
	 * Lazily built and hidden; its bounds start at y = 48, below the 47-pixel panel. Both the
	 * picker and its editor report focus to the controller, so focus changes inside the text
	 * editor reach it too.
	 */
	public JXDatePicker getClddateForNextDocCr()
	{
		if (clddateForNextDocCr == null)
		{
			clddateForNextDocCr = new JXDatePicker();
			clddateForNextDocCr.setName("clddateForNextDocCr");
			clddateForNextDocCr.setBounds(433, 48, 234, 21);
			clddateForNextDocCr.addFocusListener(controller);
			clddateForNextDocCr.getEditor().addFocusListener(controller);
			clddateForNextDocCr.getEditor().setName("clddateForNextDocEditor");
			clddateForNextDocCr.setVisible(false);
			
			overrideHelp(clddateForNextDocCr, "MANDATORY");
			this.setStyle(clddateForNextDocCr);
		}
		return clddateForNextDocCr;
	}

	/**
     * @return the cmbDocIntervalCr
     */
    public JComboBox getCmbDocIntervalCr()
    {
    	// Returns the cached field without creating it; it is set once initGui has run without
    	// failure.
    	return cmbDocIntervalCr;
    }

	/*
	 * (non-Javadoc)
	 * @see com.cg.cgsw.dmp.client.documentation.AbstractPanelView#getDefaultFocus()
	 */
	@Override
	public Component getDefaultFocus()
	{
		return lblDocInterval;
	}

}

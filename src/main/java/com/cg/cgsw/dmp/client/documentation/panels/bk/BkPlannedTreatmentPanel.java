/*
 * Builds the planned-treatment panel with absolute positioning. A titled inner panel holds the
 * interval label, the interval combo box and a hidden next-documentation date picker. A help icon
 * is added only when the document has no PNP module. The controller reads and writes these
 * components through the public getters.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.client.utlis.ImageLoader;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.JXDatePicker;

public class BkPlannedTreatmentPanel extends AbstractPanelView
{
	public BkPlannedTreatmentController	controller;
	private JPanel					pnlPlannedTreatment;
	private JComboBox<String>		cmbDocIntervalBk;
	private JLabel					lblDocInterval;
	private JXDatePicker				clddateForNextDocBk;
	private JLabel					lblDocIntervalHelp;

	public BkPlannedTreatmentPanel(final AbstractPanelController controller)
	{
		super(controller);
		// The constructor accepts only a BkPlannedTreatmentController; any other controller type
		// fails this cast with a ClassCastException.
		this.controller = (BkPlannedTreatmentController) controller;
		this.initGui();
		// Listeners are attached after initGui, so the components they cover already exist.
		this.addListeners(this);
	}

	private void initGui()
	{
		try
		{
			setPreferredSize(new Dimension(704, 47));
			setName("this");
			// With a null layout, every child is placed by setBounds; for example, the combo spans
			// x 433 to 667 and the help icon starts at 673.
			setLayout(null);
			add(getPnlPlannedTreatment());
			// Injection runs before the date picker is created, so it reaches only the components
			// already in the tree at this point.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);

			// Add DocumentationDate
			clddateForNextDocBk = new JXDatePicker();
			pnlPlannedTreatment.add(clddateForNextDocBk);
			clddateForNextDocBk.setName("clddateForNextDocBk");
			clddateForNextDocBk.setBounds(433, 38, 234, 21);
			clddateForNextDocBk.addFocusListener(controller);
			clddateForNextDocBk.getEditor().addFocusListener(controller);
			clddateForNextDocBk.getEditor().setName("clddateForNextDocBkEditor");

			// The picker stays hidden, but the controller still sets its date through
			// getClddateForNextDocBk.
			this.clddateForNextDocBk.setVisible(false);
			overrideHelp(clddateForNextDocBk, "MANDATORY");
			setStyle(clddateForNextDocBk);

			// The help icon is left out for PNP documents, the same case in which the controller
			// disables the interval combo.
			if (!this.controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP))
			{
				pnlPlannedTreatment.add(this.getLblDocIntervalHelp());
			}
		}
		catch (final Exception e)
		{
			// Any exception while building is logged and swallowed, which can leave the panel
			// partly built with some fields still null.
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	private JPanel getPnlPlannedTreatment()
	{
		if (pnlPlannedTreatment == null)
		{
			pnlPlannedTreatment = new JPanel();
			pnlPlannedTreatment.setBounds(0, 0, 705, 47);
			pnlPlannedTreatment
							.setBorder(BorderFactory.createTitledBorder(null, viewinit.getDocumentation()
												.getValue("BK_TREATMENT"), TitledBorder.LEADING, TitledBorder.TOP, null,
												viewinit.getColors()[4]));
			pnlPlannedTreatment.setOpaque(false);
			pnlPlannedTreatment.setLayout(null);
		}
		pnlPlannedTreatment.add(getCmbDocIntervalBk());
		pnlPlannedTreatment.add(getLblDocInterval());
		return pnlPlannedTreatment;
	}

	public JComboBox<String> getCmbDocIntervalBk()
	{
		if (cmbDocIntervalBk == null)
		{
			// The order of these two entries fixes the indices that the controller's suggestDate
			// reads, so reordering them changes which date is suggested.
			ComboBoxModel<String> cmbDocIntervalModel = new DefaultComboBoxModel<>(new String[] {
							viewinit.getDocumentation().getValue("EVERY_TWO_QUARTER_OR_LESS"),
							viewinit.getDocumentation().getValue("EVERY_YEAR") });
			cmbDocIntervalBk = new JComboBox<String>();
			cmbDocIntervalBk.setModel(cmbDocIntervalModel);
			// Starting at -1 means no interval is preselected until the user picks one.
			cmbDocIntervalBk.setSelectedIndex(-1);
			cmbDocIntervalBk.setName("cmbDocIntervalBk");
			cmbDocIntervalBk.setBounds(433, 17, 234, 21);
			cmbDocIntervalBk.addFocusListener(controller);
			// Marks the combo as mandatory with a single choice; for PNP the controller removes
			// this marker again.
			overrideHelp(cmbDocIntervalBk, "MANDATORY_ONE_SELECTION");
		}
		return cmbDocIntervalBk;
	}

	private JLabel getLblDocInterval()
	{
		if (lblDocInterval == null)
		{
			lblDocInterval = new JLabel();
			lblDocInterval.setHorizontalAlignment(SwingConstants.RIGHT);
			lblDocInterval.setName("lblDocInterval");
			lblDocInterval.setBounds(17, 17, 412, 21);
			lblDocInterval.setText(viewinit.getLabelreader().getValue("DOC_INTERVALL") + ":");
		}
		return lblDocInterval;
	}

	private JLabel getLblDocIntervalHelp()
	{
		if (lblDocIntervalHelp == null)
		{
			final String path = EPathManager.PATH_IMAGE_SMALL.getPath();
			final ImageIcon helpImage = ImageLoader
							.safelyLoadImageResource(path + "info.png");
			lblDocIntervalHelp = new JLabel(helpImage);
			lblDocIntervalHelp.setBounds(673, 15, 25, 25);
			lblDocIntervalHelp.setToolTipText(viewinit.getMessagereader().getValue("BK_INTERVAL_INFO"));
			this.setToolTipTimeForBigText(lblDocIntervalHelp);
		}
		return lblDocIntervalHelp;
	}

	@Override
	public Component getDefaultFocus()
	{
		// The combo box exists only after initGui has built the inner panel. Before that, this
		// returns null.
		return this.cmbDocIntervalBk;
	}

	public JXDatePicker getClddateForNextDocBk()
	{
		// Returns null if initGui failed before the picker was created.
		return clddateForNextDocBk;
	}
}

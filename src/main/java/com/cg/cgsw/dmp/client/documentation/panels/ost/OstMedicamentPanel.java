/*
 * Builds a Swing form with two groups of checkboxes, one for current medication and one for
 * medication duration, inside a single titled panel whose texts all come from keyed lookups on a
 * shared ViewInitialization. The constructor casts the controller, builds the components in
 * initGui, and only then hands the panel to addListeners. initGui creates the outer panel and
 * calls lazy getters that create each component on first call and attach it to its parent. The
 * outer panel must exist before any getter runs, and each sub-panel field must be set before its
 * checkbox getters run. None of the checkboxes is placed in a ButtonGroup, so several in one group
 * can be checked at once.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ost;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class OstMedicamentPanel extends AbstractPanelView
{
	/**
	 * Holds the same object passed to the super constructor, typed as the concrete controller; a
	 * controller of any other type makes the constructor throw ClassCastException.
	 */
	public OstMedicamentController controller;

	/**
	 * Static, so every instance of this panel reads labels and colors from one shared
	 * ViewInitialization.
	 */
	private static ViewInitialization init = new ViewInitialization();

	private JPanel pnlMedicament;
	private JPanel pnlCurrentMedication;
	private JLabel lblCurrentMedication;
	private JCheckBox cbbCurrentMedicationBis;
	private JCheckBox cbbCurrentMedicationDeno;
	private JCheckBox cbbCurrentMedicationRalo;
	private JCheckBox cbbCurrentMedicationTeri;
	private JCheckBox cbbCurrentMedicationNo;
	private JCheckBox cbbCurrentMedicationHormone;
	private JPanel pnlDurationMedication;
	private JLabel lblDurationMedication;
	private JCheckBox cbbDurationMedicationCanceled;
	private JCheckBox cbbDurationMedicationCompleted;
	private JCheckBox cbbDurationMedicationContinueLess;
	private JCheckBox cbbDurationMedicationContinueMore;
	private JCheckBox cbbDurationMedicationNo;

	public OstMedicamentPanel(AbstractPanelController controller)
	{
		super(controller);
		this.controller = (OstMedicamentController) controller;
		// Components are built before addListeners receives the panel, so the checkbox fields are
		// already set when it runs, unless initGui failed part way.
		initGui();
		addListeners(this);
	}

	private void initGui()
	{
		// Any exception during construction is caught and only printed, so the panel can end up
		// half built; fields not reached stay null until a getter is called later.
		try
		{
			setPreferredSize(new Dimension(704, 400));
			setName("this");
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			pnlMedicament = new JPanel();
			// These bounds are replaced when the GroupLayout below lays out the panel, because
			// that layout sizes pnlMedicament to fill this panel.
			pnlMedicament.setBounds(0, 0, 704, 400);
			// The title is built from two lookups as "long (short)"; the title color is entry 4 of
			// the shared color array.
			pnlMedicament.setBorder(BorderFactory.createTitledBorder(null, getInit().getDocumentation().getValue("OST_LONG") + " (" + getInit().getDocumentation().getValue("OST_SHORT") + ")", TitledBorder.LEADING, TitledBorder.TOP, null, getInit().getColors()[4]));
			// Null layout means each child below is placed only by its own setBounds coordinates.
			pnlMedicament.setLayout(null);
			// The sub-panel getters and label getters add their components to pnlMedicament
			// themselves, so the return values are ignored here.
			getPnlCurrentMedication();
			getLblCurrentMedication();
			getPnlDurationMedication();
			getLblDurationMedication();
			// Vertically the panel may shrink to 0, prefers 120 and can grow without limit;
			// horizontally it prefers 704.
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().addComponent(pnlMedicament, 0, 120, Short.MAX_VALUE));
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().addComponent(pnlMedicament, 0, 704, Short.MAX_VALUE));
			// The resource map injects properties by component name, which is why components get
			// names through setName; entries found there can replace values set above.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		}
		catch (Exception e)
		{
			System.out.println("OstMedicamentPanel konnte nicht erstellt werden");
		}
	}

	private JLabel getLblCurrentMedication()
	{
		if (lblCurrentMedication == null)
		{
			lblCurrentMedication = new JLabel();
			pnlMedicament.add(lblCurrentMedication);
			lblCurrentMedication.setText(getInit().getDocumentation().getValue("OST_CURRENT_MEDICATION"));
			// The label sits at y 35, just above the current-medication sub-panel that starts at y
			// 60.
			lblCurrentMedication.setBounds(10, 35, 330, 22);
			lblCurrentMedication.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return lblCurrentMedication;
	}

	public JPanel getPnlCurrentMedication()
	{
		// Lazily creates the sub-panel, assigning the field before creating the checkboxes so that
		// each checkbox getter passes a non-null panel to isMandatory.
		if (pnlCurrentMedication == null)
		{
			pnlCurrentMedication = new JPanel();
			// Six checkboxes at 25-pixel steps, each 20 high, end at y 125 + 20 = 145, inside the
			// panel's height of 150; the panel ends at y 60 + 150 = 210.
			pnlCurrentMedication.setBounds(25, 60, 320, 150);
			pnlCurrentMedication.setName("pnlCurrentMedication");
			pnlCurrentMedication.setLayout(null);
			pnlCurrentMedication.add(getCbbCurrentMedicationBis());
			pnlCurrentMedication.add(getCbbCurrentMedicationDeno());
			pnlCurrentMedication.add(getCbbCurrentMedicationRalo());
			pnlCurrentMedication.add(getCbbCurrentMedicationTeri());
			pnlCurrentMedication.add(getCbbCurrentMedicationNo());
			pnlCurrentMedication.add(getCbbCurrentMedicationHormone());
			pnlMedicament.add(pnlCurrentMedication);
		}
		return pnlCurrentMedication;
	}

	/**
	 * If this getter runs before getPnlCurrentMedication has set its field, isMandatory receives
	 * null as the panel; later calls return the cached checkbox and skip that setup.
	 */
	public JCheckBox getCbbCurrentMedicationBis()
	{
		if (cbbCurrentMedicationBis == null)
		{
			cbbCurrentMedicationBis = new JCheckBox();
			cbbCurrentMedicationBis.setBounds(0, 0, 200, 20);
			cbbCurrentMedicationBis.setName("cbbCurrentMedicationBis");
			cbbCurrentMedicationBis.setOpaque(false);
			cbbCurrentMedicationBis.setText(getInit().getDocumentation().getValue("OST_CURRENT_MEDICATION_BIS"));
			// Each checkbox in this group is registered with the same parent panel and shares one
			// help key, so help is the same for the whole group.
			isMandatory(cbbCurrentMedicationBis, pnlCurrentMedication);
			overrideHelp(cbbCurrentMedicationBis, "OST_CURRENT_MEDICATION");
		}
		return cbbCurrentMedicationBis;
	}

	public JCheckBox getCbbCurrentMedicationDeno()
	{
		if (cbbCurrentMedicationDeno == null)
		{
			cbbCurrentMedicationDeno = new JCheckBox();
			cbbCurrentMedicationDeno.setBounds(0, 25, 200, 20);
			cbbCurrentMedicationDeno.setName("cbbCurrentMedicationDeno");
			cbbCurrentMedicationDeno.setOpaque(false);
			cbbCurrentMedicationDeno.setText(getInit().getDocumentation().getValue("OST_CURRENT_MEDICATION_DENO"));
			isMandatory(cbbCurrentMedicationDeno, pnlCurrentMedication);
			overrideHelp(cbbCurrentMedicationDeno, "OST_CURRENT_MEDICATION");
		}
		return cbbCurrentMedicationDeno;
	}

	public JCheckBox getCbbCurrentMedicationRalo()
	{
		if (cbbCurrentMedicationRalo == null)
		{
			cbbCurrentMedicationRalo = new JCheckBox();
			cbbCurrentMedicationRalo.setBounds(0, 50, 200, 20);
			cbbCurrentMedicationRalo.setName("cbbCurrentMedicationRalo");
			cbbCurrentMedicationRalo.setOpaque(false);
			cbbCurrentMedicationRalo.setText(getInit().getDocumentation().getValue("OST_CURRENT_MEDICATION_RALO"));
			isMandatory(cbbCurrentMedicationRalo, pnlCurrentMedication);
			overrideHelp(cbbCurrentMedicationRalo, "OST_CURRENT_MEDICATION");
		}
		return cbbCurrentMedicationRalo;
	}

	public JCheckBox getCbbCurrentMedicationTeri()
	{
		if (cbbCurrentMedicationTeri == null)
		{
			cbbCurrentMedicationTeri = new JCheckBox();
			cbbCurrentMedicationTeri.setBounds(0, 75, 200, 20);
			cbbCurrentMedicationTeri.setName("cbbCurrentMedicationTeri");
			cbbCurrentMedicationTeri.setOpaque(false);
			cbbCurrentMedicationTeri.setText(getInit().getDocumentation().getValue("OST_CURRENT_MEDICATION_TERI"));
			isMandatory(cbbCurrentMedicationTeri, pnlCurrentMedication);
			overrideHelp(cbbCurrentMedicationTeri, "OST_CURRENT_MEDICATION");
		}
		return cbbCurrentMedicationTeri;
	}

	public JCheckBox getCbbCurrentMedicationNo()
	{
		if (cbbCurrentMedicationNo == null)
		{
			cbbCurrentMedicationNo = new JCheckBox();
			// This entry is 320 wide, the full sub-panel width, where the first four use 200.
			cbbCurrentMedicationNo.setBounds(0, 100, 320, 20);
			cbbCurrentMedicationNo.setName("cbbCurrentMedicationNo");
			cbbCurrentMedicationNo.setOpaque(false);
			cbbCurrentMedicationNo.setText(getInit().getDocumentation().getValue("OST_CURRENT_MEDICATION_NO"));
			isMandatory(cbbCurrentMedicationNo, pnlCurrentMedication);
			overrideHelp(cbbCurrentMedicationNo, "OST_CURRENT_MEDICATION");
		}
		return cbbCurrentMedicationNo;
	}

	public JCheckBox getCbbCurrentMedicationHormone()
	{
		if (cbbCurrentMedicationHormone == null)
		{
			cbbCurrentMedicationHormone = new JCheckBox();
			// Placed at y 125, the last row of the group.
			cbbCurrentMedicationHormone.setBounds(0, 125, 300, 20);
			cbbCurrentMedicationHormone.setName("cbbCurrentMedicationHormone");
			cbbCurrentMedicationHormone.setOpaque(false);
			cbbCurrentMedicationHormone.setText(getInit().getDocumentation().getValue("OST_CURRENT_MEDICATION_HORMONE"));
			isMandatory(cbbCurrentMedicationHormone, pnlCurrentMedication);
			overrideHelp(cbbCurrentMedicationHormone, "OST_CURRENT_MEDICATION");
		}
		return cbbCurrentMedicationHormone;
	}

	private JLabel getLblDurationMedication()
	{
		if (lblDurationMedication == null)
		{
			lblDurationMedication = new JLabel();
			pnlMedicament.add(lblDurationMedication);
			lblDurationMedication.setText(getInit().getDocumentation().getValue("OST_DURATION_MEDICATION"));
			// Starts at y 220, 10 pixels below the end of the current-medication sub-panel at 210.
			lblDurationMedication.setBounds(10, 220, 340, 22);
			lblDurationMedication.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return lblDurationMedication;
	}

	/**
	 * Same lazy pattern as the current-medication panel: the field is assigned before the checkbox
	 * getters read it for isMandatory.
	 */
	public JPanel getPnlDurationMedication()
	{
		if (pnlDurationMedication == null)
		{
			pnlDurationMedication = new JPanel();
			// The panel spans y 250 to 375, inside the outer panel's 400 height; five rows at
			// 25-pixel steps end at y 100 + 20 = 120, inside its height of 125.
			pnlDurationMedication.setBounds(25, 250, 400, 125);
			pnlDurationMedication.setName("pnlDurationMedication");
			pnlDurationMedication.setLayout(null);
			pnlDurationMedication.add(getCbbDurationMedicationCanceled());
			pnlDurationMedication.add(getCbbDurationMedicationCompleted());
			pnlDurationMedication.add(getCbbDurationMedicationContinueLess());
			pnlDurationMedication.add(getCbbDurationMedicationContinueMore());
			pnlDurationMedication.add(getCbbDurationMedicationNo());
			pnlMedicament.add(pnlDurationMedication);
		}
		return pnlDurationMedication;
	}

	/**
	 * If this getter runs before getPnlDurationMedication has set its field, isMandatory receives
	 * null as the panel.
	 */
	public JCheckBox getCbbDurationMedicationCanceled()
	{
		if (cbbDurationMedicationCanceled == null)
		{
			cbbDurationMedicationCanceled = new JCheckBox();
			cbbDurationMedicationCanceled.setBounds(0, 0, 400, 20);
			cbbDurationMedicationCanceled.setName("cbbDurationMedicationCanceled");
			cbbDurationMedicationCanceled.setOpaque(false);
			cbbDurationMedicationCanceled.setText(getInit().getDocumentation().getValue("OST_DURATION_MEDICATION_CANCELED"));
			// Every checkbox in this group is registered with pnlDurationMedication and shares the
			// help key OST_DURATION_MEDICATION.
			isMandatory(cbbDurationMedicationCanceled, pnlDurationMedication);
			overrideHelp(cbbDurationMedicationCanceled, "OST_DURATION_MEDICATION");
		}
		return cbbDurationMedicationCanceled;
	}

	public JCheckBox getCbbDurationMedicationCompleted()
	{
		if (cbbDurationMedicationCompleted == null)
		{
			cbbDurationMedicationCompleted = new JCheckBox();
			cbbDurationMedicationCompleted.setBounds(0, 25, 400, 20);
			cbbDurationMedicationCompleted.setName("cbbDurationMedicationCompleted");
			cbbDurationMedicationCompleted.setOpaque(false);
			cbbDurationMedicationCompleted.setText(getInit().getDocumentation().getValue("OST_DURATION_MEDICATION_COMPLETED"));
			isMandatory(cbbDurationMedicationCompleted, pnlDurationMedication);
			overrideHelp(cbbDurationMedicationCompleted, "OST_DURATION_MEDICATION");
		}
		return cbbDurationMedicationCompleted;
	}

	public JCheckBox getCbbDurationMedicationContinueLess()
	{
		if (cbbDurationMedicationContinueLess == null)
		{
			cbbDurationMedicationContinueLess = new JCheckBox();
			cbbDurationMedicationContinueLess.setBounds(0, 50, 400, 20);
			cbbDurationMedicationContinueLess.setName("cbbDurationMedicationContinueLess");
			cbbDurationMedicationContinueLess.setOpaque(false);
			cbbDurationMedicationContinueLess.setText(getInit().getDocumentation().getValue("OST_DURATION_MEDICATION_CONTINUE_LESS"));
			isMandatory(cbbDurationMedicationContinueLess, pnlDurationMedication);
			overrideHelp(cbbDurationMedicationContinueLess, "OST_DURATION_MEDICATION");
		}
		return cbbDurationMedicationContinueLess;
	}

	public JCheckBox getCbbDurationMedicationContinueMore()
	{
		if (cbbDurationMedicationContinueMore == null)
		{
			cbbDurationMedicationContinueMore = new JCheckBox();
			cbbDurationMedicationContinueMore.setBounds(0, 75, 400, 20);
			cbbDurationMedicationContinueMore.setName("cbbDurationMedicationContinueMore");
			cbbDurationMedicationContinueMore.setOpaque(false);
			cbbDurationMedicationContinueMore.setText(getInit().getDocumentation().getValue("OST_DURATION_MEDICATION_CONTINUE_MORE"));
			isMandatory(cbbDurationMedicationContinueMore, pnlDurationMedication);
			overrideHelp(cbbDurationMedicationContinueMore, "OST_DURATION_MEDICATION");
		}
		return cbbDurationMedicationContinueMore;
	}

	public JCheckBox getCbbDurationMedicationNo()
	{
		if (cbbDurationMedicationNo == null)
		{
			cbbDurationMedicationNo = new JCheckBox();
			cbbDurationMedicationNo.setBounds(0, 100, 400, 20);
			cbbDurationMedicationNo.setName("cbbDurationMedicationNo");
			cbbDurationMedicationNo.setOpaque(false);
			cbbDurationMedicationNo.setText(getInit().getDocumentation().getValue("OST_DURATION_MEDICATION_NO"));
			isMandatory(cbbDurationMedicationNo, pnlDurationMedication);
			overrideHelp(cbbDurationMedicationNo, "OST_DURATION_MEDICATION");
		}
		return cbbDurationMedicationNo;
	}

	/**
	 * Returns the static instance, so all panels of this class share it.
	 */
	public ViewInitialization getInit()
	{
		return init;
	}

	/**
	 * The first current-medication checkbox is reported as the component that should receive
	 * initial focus.
	 */
	@Override
	public Component getDefaultFocus()
	{
		// Returns null if initGui failed before the checkbox was created.
		return cbbCurrentMedicationBis;
	}
}

/*
 * Builds the Swing view for the AB therapy section. A titled panel with absolute positioning holds
 * the documentation interval combo box, a hidden next-documentation date picker, a yes/no
 * management plan radio pair and a sub-panel of four therapy adjustment checkboxes. Texts are read
 * through the static ViewInitialization and the inherited viewinit. The constructor casts the
 * given controller to AbTherapyController, and initGUI registers it as focus listener for the
 * combo box, the picker and the picker's editor, and as action listener for the checkboxes.
 * Getters hand the components to that controller. An exception while building is logged, and the
 * panel keeps whatever was built up to that point.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ab;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.JXDatePicker;

public class AbTherapyPanel extends AbstractPanelView
{
	private static final long serialVersionUID = 6620585248748439199L;
	private AbTherapyController controller;
	/**
	 * Static, so one instance is shared by every panel of this class; getInit returns it, and most
	 * texts and the border colour come from it.
	 */
	private static ViewInitialization init = new ViewInitialization();
	/**
	 * Holds the yes and no radio buttons, so selecting one clears the other.
	 */
	private ButtonGroup rbgPlan;

	private JLabel lblManagementPlan;
	private JLabel lblDocInterval;
	private JLabel lblTherapyAdjustment;
	/**
	 * Created hidden; the controller reads and sets its date through getClddateForNextDocAb.
	 */
	private JXDatePicker clddateForNextDocAb;
	/**
	 * Starts with no selection; the position of its two entries is the index the controller passes
	 * to date suggestion.
	 */
	private JComboBox cmbDocIntervalAb;
	private JRadioButton rbbPlanYes;
	private JRadioButton rbbPlanNo;
	private JPanel lnlManagementPlan;
	private JPanel pnlTherapy;
	private JPanel pnlTherapyAdjustment;
	private JCheckBox cbbTherapyAdjustmentNone;
	private JCheckBox cbbTherapyAdjustmentIncrease;
	private JCheckBox cbbTherapyAdjustmentImprovement;
	private JCheckBox cbbTherapyAdjustmentReduction;

	/**
	 * constructor
	 * 
	 * @param controller
	 */
	public AbTherapyPanel(AbstractPanelController controller)
	{
		super(controller);
		// The cast requires an AbTherapyController; any other controller type throws
		// ClassCastException here. It must come before initGUI, which registers this field as a
		// listener.
		this.controller = (AbTherapyController) controller;
		initGUI();
		addListeners(this);
	}

	private void initGUI()
	{
		try
		{
			this.setPreferredSize(new Dimension(704, 192));
			this.setName("this");
			// The outer GroupLayout only stretches pnlTherapy over this panel; inside pnlTherapy
			// the null layout means every child is placed by the fixed bounds given below.
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			{
				pnlTherapy = new JPanel();
				pnlTherapy.setBounds(0, 0, 704, 192);
				// The border title reads as the long name followed by the short name in
				// parentheses.
				pnlTherapy.setBorder(BorderFactory.createTitledBorder(null, getInit().getDocumentation().getValue("AB_LONG")
						+ " (" + getInit().getDocumentation().getValue("AB_SHORT") + ")", TitledBorder.LEADING,
						TitledBorder.TOP, null, getInit().getColors()[4]));
				pnlTherapy.setLayout(null);
				{
					lblManagementPlan = new JLabel();
					lblManagementPlan.setText(getInit().getDocumentation().getValue("AB_MANAGEMENT_PLAN")); //$NON-NLS-1$
					pnlTherapy.add(getLblManagementPlan());
					lblManagementPlan.setBounds(0, 68, 368, 23);
					lblManagementPlan.setHorizontalAlignment(SwingConstants.RIGHT);

					{
						lnlManagementPlan = new JPanel();
						pnlTherapy.add(getLnlManagementPlan());
						lnlManagementPlan.setBounds(370, 68, 200, 23);
						lnlManagementPlan.setLayout(null);
						{
							rbbPlanYes = new JRadioButton();
							rbbPlanYes.setText(getInit().getDocumentation().getValue("YES"));
							lnlManagementPlan.add(getRbbPlanYes());
							rbbPlanYes.setBounds(0, 1, 51, 21);
							isMandatory(rbbPlanYes, lnlManagementPlan);
							overrideHelp(rbbPlanYes, "AB_MANAGEMENT");
							rbbPlanYes.setName("rbbPlanYes");
						}
						{
							rbbPlanNo = new JRadioButton();
							rbbPlanNo.setText(getInit().getDocumentation().getValue("NO")); //$NON-NLS-1$
							lnlManagementPlan.add(getRbbPlanNo());
							rbbPlanNo.setBounds(53, 1, 67, 21);
							isMandatory(rbbPlanNo, lnlManagementPlan);
							overrideHelp(rbbPlanNo, "AB_MANAGEMENT");
							rbbPlanNo.setName("rbbPlanNo");
						}
						// Both buttons join one group, so exactly one can be selected once the
						// user has chosen.
						rbgPlan = new ButtonGroup();
						rbgPlan.add(rbbPlanNo);
						rbbPlanNo.setOpaque(false);
						rbgPlan.add(rbbPlanYes);
						rbbPlanYes.setOpaque(false);
						addButtonGroupItemListeners(rbgPlan);
					}
				}
				{
					lblTherapyAdjustment = new JLabel();
					lblTherapyAdjustment.setHorizontalAlignment(SwingConstants.RIGHT);
					lblTherapyAdjustment.setName("lblTherapyAdjustment");
					lblTherapyAdjustment.setBounds(0, 95, 364, 23);
					lblTherapyAdjustment.setText(getInit().getDocumentation().getValue("AB_THERAPYADJUSTMENT")); //$NON-NLS-1$
					pnlTherapy.add(lblTherapyAdjustment);
					{
						// Built through its lazy getter, which also adds it to pnlTherapy.
						pnlTherapyAdjustment = getPnlTherapyAdjustment();
					}
				}
				{
					// Entry order matters: index 0 is the ANY_QUARTER text and index 1 the
					// ANY_TWO_QUARTER text, and AbTherapyController.suggestDate reads these
					// indices.
					ComboBoxModel cmbDocIntervalModel = new DefaultComboBoxModel<>(new String[]
					{ viewinit.getDocumentation().getValue("ANY_QUARTER"), viewinit.getDocumentation().getValue("ANY_TWO_QUARTER") });

					cmbDocIntervalAb = new JComboBox<>();
					pnlTherapy.add(cmbDocIntervalAb);
					cmbDocIntervalAb.setModel(cmbDocIntervalModel);
					// Index -1 leaves the combo box empty, so the user has to pick an interval;
					// until then the controller reads -1 as the selection.
					cmbDocIntervalAb.setSelectedIndex(-1);
					cmbDocIntervalAb.setName("cmbDocIntervalAb");
					cmbDocIntervalAb.setBounds(372, 37, 200, 23);
					cmbDocIntervalAb.addFocusListener(controller);
					overrideHelp(cmbDocIntervalAb, "MANDATORY_ONE_SELECTION");
					isMandatory(cmbDocIntervalAb);
				}
				{
					clddateForNextDocAb = new JXDatePicker();
					pnlTherapy.add(clddateForNextDocAb);
					clddateForNextDocAb.setName("clddateForNextDocAb");
					// Overlaps the right part of the combo box: the combo spans x 372 to 572 and
					// the picker spans 433 to 667. This does not clash only because the picker is
					// hidden just below.
					clddateForNextDocAb.setBounds(433, 38, 234, 21);
					clddateForNextDocAb.addFocusListener(controller);
					// The editor needs its own listener, because AbTherapyController.focusLost
					// only stores the recall date when the editor itself loses focus.
					clddateForNextDocAb.getEditor().addFocusListener(controller);
					clddateForNextDocAb.getEditor().setName("clddateForNextDocAbEditor");
					clddateForNextDocAb.setVisible(false);
					overrideHelp(clddateForNextDocAb, "MANDATORY");
					setStyle(clddateForNextDocAb);
				}
				{
					lblDocInterval = new JLabel();
					pnlTherapy.add(lblDocInterval);
					lblDocInterval.setHorizontalAlignment(SwingConstants.RIGHT);
					lblDocInterval.setName("lblDocInterval");
					lblDocInterval.setBounds(0, 37, 364, 23);
					lblDocInterval.setText(viewinit.getLabelreader().getValue("DOC_INTERVALL")); //$NON-NLS-1$
				}
			}
			// Minimum 0, preferred 130 and an unbounded maximum let pnlTherapy grow with this
			// panel; the horizontal group does the same with a preferred width of 704.
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().addComponent(pnlTherapy,
					0, 130, Short.MAX_VALUE));
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().addComponent(pnlTherapy,
					0, 704, Short.MAX_VALUE));
			// Applies this class's resource map to the named child components; the setName calls
			// above supply the names it matches.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		}
		catch (Exception e)
		{
			Logger.getInstance().error(this, e);
		}
	}

	private JPanel getPnlTherapyAdjustment()
	{
		// Only the first call builds the panel and its checkboxes; later calls return the same
		// instance.
		if (pnlTherapyAdjustment == null)
		{
			pnlTherapyAdjustment = new JPanel();
			pnlTherapy.add(pnlTherapyAdjustment);
			pnlTherapyAdjustment.setLayout(null);
			// The four checkboxes sit at y 1, 21, 41 and 61, each 21 high, so the last one ends at
			// 82 inside the 85-pixel height.
			pnlTherapyAdjustment.setBounds(370, 95, 322, 85);
			pnlTherapyAdjustment.setLayout(null);
			{
				cbbTherapyAdjustmentNone = new JCheckBox();
				cbbTherapyAdjustmentNone.setText(getInit().getDocumentation().getValue("NONE")); //$NON=NLS-1$
				pnlTherapyAdjustment.add(cbbTherapyAdjustmentNone);
				cbbTherapyAdjustmentNone.setOpaque(false);
				cbbTherapyAdjustmentNone.setBounds(0, 1, 251, 21);
				isMandatory(cbbTherapyAdjustmentNone, pnlTherapyAdjustment);
				overrideHelp(cbbTherapyAdjustmentNone, "AB_THERAPYADJUSTMENT_NONE");
				cbbTherapyAdjustmentNone.setName("cbbTherapyAdjustmentNone"); //$NON=NLS-1$
				cbbTherapyAdjustmentNone.setActionCommand("cbbTherapyAdjustmentNone");
				// Every checkbox sends its action events to the controller, which recomputes which
				// checkboxes are enabled; the controller tells them apart by event source, not by
				// action command.
				cbbTherapyAdjustmentNone.addActionListener(controller);
			}
			{
				cbbTherapyAdjustmentIncrease = new JCheckBox();
				cbbTherapyAdjustmentIncrease.setText(getInit().getDocumentation().getValue("AB_INCREASE")); //$NON=NLS-1$
				pnlTherapyAdjustment.add(cbbTherapyAdjustmentIncrease);
				cbbTherapyAdjustmentIncrease.setOpaque(false);
				cbbTherapyAdjustmentIncrease.setBounds(0, 21, 251, 21);
				isMandatory(cbbTherapyAdjustmentIncrease, pnlTherapyAdjustment);
				overrideHelp(cbbTherapyAdjustmentIncrease, "AB_THERAPYADJUSTMENT_INCREASE");
				cbbTherapyAdjustmentIncrease.setName("cbbTherapyAdjustmentIncrease"); //$NON=NLS-1$
				cbbTherapyAdjustmentIncrease.setActionCommand("cbbTherapyAdjustmentIncrease");
				cbbTherapyAdjustmentIncrease.addActionListener(controller);
			}
			{
				cbbTherapyAdjustmentImprovement = new JCheckBox();
				cbbTherapyAdjustmentImprovement.setText(getInit().getDocumentation().getValue("AB_IMPROVEMENT")); //$NON=NLS-1$
				pnlTherapyAdjustment.add(cbbTherapyAdjustmentImprovement);
				cbbTherapyAdjustmentImprovement.setOpaque(false);
				cbbTherapyAdjustmentImprovement.setBounds(0, 41, 351, 21);
				isMandatory(cbbTherapyAdjustmentImprovement, pnlTherapyAdjustment);
				overrideHelp(cbbTherapyAdjustmentImprovement, "AB_THERAPYADJUSTMENT_IMPROVEMENT");
				cbbTherapyAdjustmentImprovement.setName("cbbTherapyAdjustmentImprovement"); //$NON=NLS-1$
				cbbTherapyAdjustmentImprovement.setActionCommand("cbbTherapyAdjustmentImprovement");
				cbbTherapyAdjustmentImprovement.addActionListener(controller);
			}
			{
				cbbTherapyAdjustmentReduction = new JCheckBox();
				cbbTherapyAdjustmentReduction.setText(getInit().getDocumentation().getValue("AB_REDUCTION")); //$NON=NLS-1$
				pnlTherapyAdjustment.add(cbbTherapyAdjustmentReduction);
				cbbTherapyAdjustmentReduction.setOpaque(false);
				cbbTherapyAdjustmentReduction.setBounds(0, 61, 251, 21);
				isMandatory(cbbTherapyAdjustmentReduction, pnlTherapyAdjustment);
				overrideHelp(cbbTherapyAdjustmentReduction, "AB_THERAPYADJUSTMENT_REDUCTION");
				cbbTherapyAdjustmentReduction.setName("cbbTherapyAdjustmentReduction"); //$NON=NLS-1$
				cbbTherapyAdjustmentReduction.setActionCommand("cbbTherapyAdjustmentReduction");
				cbbTherapyAdjustmentReduction.addActionListener(controller);
			}
		}
		return pnlTherapyAdjustment;
	}

	public ViewInitialization getInit()
	{
		return init;
	}

	@Override
	public Component getDefaultFocus()
	{
		return clddateForNextDocAb;
	}

	public JLabel getLblManagementPlan()
	{
		return lblManagementPlan;
	}

	public JXDatePicker getClddateForNextDocAb()
	{
		return clddateForNextDocAb;
	}

	public JComboBox getCmbDocIntervalAb()
	{
		return cmbDocIntervalAb;
	}

	public JRadioButton getRbbPlanYes()
	{
		return rbbPlanYes;
	}

	public JRadioButton getRbbPlanNo()
	{
		return rbbPlanNo;
	}

	public JPanel getLnlManagementPlan()
	{
		return lnlManagementPlan;
	}

	public JCheckBox getCbbTherapyAdjustmentNone()
	{
		return cbbTherapyAdjustmentNone;
	}

	public JCheckBox getCbbTherapyAdjustmentIncrease()
	{
		return cbbTherapyAdjustmentIncrease;
	}

	public JCheckBox getCbbTherapyAdjustmentImprovement()
	{
		return cbbTherapyAdjustmentImprovement;
	}

	public JCheckBox getCbbTherapyAdjustmentReduction()
	{
		return cbbTherapyAdjustmentReduction;
	}

}

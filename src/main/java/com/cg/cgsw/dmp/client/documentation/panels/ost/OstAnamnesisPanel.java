/*
 * Builds a Swing input form of two yes/no radio groups, seven independent checkboxes and two short
 * text fields, all placed at fixed pixel coordinates inside one titled container. The constructor
 * narrows the controller, runs initGui, then addListeners. initGui creates the container first and
 * then calls lazy getters in a fixed order; each getter builds its component once, caches it in a
 * field and adds it to its parent. Every radio button and checkbox sends action events to the
 * controller, using its own name as the action command, and all visible texts are looked up by key
 * through getInit().
 */
package com.cg.cgsw.dmp.client.documentation.panels.ost;

import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class OstAnamnesisPanel extends AbstractPanelView
{
	/**
	 * Holds the same object passed to super, narrowed by a cast, so a controller of another type
	 * makes the constructor throw ClassCastException. Each radio button and checkbox registers it
	 * as its ActionListener.
	 */
	public OstAnamnesisController controller;
	/**
	 * Static, so one ViewInitialization serves every instance of this panel; all label and button
	 * texts and the border color are read through it.
	 */
	private static ViewInitialization init = new ViewInitialization();
	/**
	 * Container for every other control; it uses a null layout, so each child is positioned only
	 * by its own setBounds rectangle.
	 */
	private JPanel pnlAnamnesis;
	private JPanel pnlFractureLastMonths;
	private JLabel lblFractureLastMonths;
	/**
	 * Makes the yes and no buttons mutually exclusive. A ButtonGroup is not a component, so the
	 * buttons must also be added to their panel separately.
	 */
	private ButtonGroup rbgFractureLastMonths;
	private JRadioButton rbbFractureLastMonthsYes;
	private JRadioButton rbbFractureLastMonthsNo;
	private JPanel pnlFractureLastDocumentation;
	private JLabel lblFractureLastDocumentation;
	private ButtonGroup rbgFractureLastDocumentation;
	private JRadioButton rbbFractureLastDocumentationYes;
	private JRadioButton rbbFractureLastDocumentationNo;
	private JPanel pnlFractureLocalization;
	private JLabel lblFractureLocalization;
	private JCheckBox cbbFractureLocalizationFemur;
	private JCheckBox cbbFractureLocalizationVertebralSingle;
	private JCheckBox cbbFractureLocalizationVertebralMulti;
	private JCheckBox cbbFractureLocalizationPelvic;
	private JCheckBox cbbFractureLocalizationHumeral;
	private JCheckBox cbbFractureLocalizationRadius;
	private JCheckBox cbbFractureLocalizationOther;
	private JLabel lblFallsLastMonths;
	private JTextField txtFallsLastMonths;
	private JLabel lblFallsLastDocumentation;
	private JTextField txtFallsLastDocumentation;

	/**
	 * The cast must come before initGui because the getters register this.controller as listener
	 * while they build the buttons. addListeners runs last, after every component exists.
	 */
	public OstAnamnesisPanel(final AbstractPanelController controller)
	{
		super(controller);
		this.controller = (OstAnamnesisController) controller;
		initGui();
		addListeners(this);
	}
	private void initGui()
	{
		// Any exception while building is caught and only printed, leaving whatever was built so
		// far; the constructor still goes on to addListeners.
		try
		{
			{
				this.setPreferredSize(new Dimension(704, 300));
				this.setName("this");
				GroupLayout thisLayout = new GroupLayout(this);
				this.setLayout(thisLayout);
				{
					pnlAnamnesis = new JPanel();
					pnlAnamnesis.setBounds(0, 0, 704, 300);
					// The border title joins two looked-up texts as "long (short)", and its color
					// is entry 4 of the shared color array.
					pnlAnamnesis.setBorder(BorderFactory.createTitledBorder(null, getInit().getDocumentation().getValue("OST_LONG") + " (" + getInit().getDocumentation().getValue("OST_SHORT") + ")", TitledBorder.LEADING, TitledBorder.TOP, null, getInit().getColors()[4]));
					pnlAnamnesis.setLayout(null);

					// pnlAnamnesis must already be assigned, because every getter adds its
					// component to it and would fail on null. Each radio panel getter runs before
					// its buttons are fetched, so the panel field is set when the buttons pass it
					// to isMandatory.
					getPnlFractureLastMonths();
					getLblFractureLastMonths();
					getPnlFractureLastDocumentation();
					getLblFractureLastDocumentation();
					getPnlFractureLocalization();
					getLblFractureLocalization();
					getTxtFallsLastMonths();
					getLblFallsLastMonths();
					getTxtFallsLastDocumentation();
					getLblFallsLastDocumentation();

				}
				// GroupLayout stretches pnlAnamnesis between 0 and Short.MAX_VALUE on both axes,
				// preferring 704 wide and 120 high, so it overrides the setBounds rectangle given
				// above.
				thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().addComponent(pnlAnamnesis,  0, 120, Short.MAX_VALUE));
				thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().addComponent(pnlAnamnesis,  0, 704, Short.MAX_VALUE));
			}
			// The resource map injects properties into components matched by the names set with
			// setName, which is why most controls get a name.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		}
		catch (Exception e)
		{
			System.out.println("OstAnamnesisPanel konnte nicht erstellt werden");
		}
	}

	/**
	 * Creates the label on the first call and adds it to pnlAnamnesis; later calls return the
	 * cached label, so repeated calls never add it twice.
	 */
	public JLabel getLblFractureLastMonths()
	{
		if (lblFractureLastMonths == null)
		{
			lblFractureLastMonths = new JLabel();
			pnlAnamnesis.add(lblFractureLastMonths);
			lblFractureLastMonths.setText(getInit().getDocumentation().getValue("OST_FRACTURE_LAST_MONTHS"));
			// Question labels sit at x 10 and are 400 wide, leaving room for the answer panel that
			// starts at x 420.
			lblFractureLastMonths.setBounds(10, 35, 400, 22);
			lblFractureLastMonths.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return lblFractureLastMonths;
	}

	public JPanel getPnlFractureLastMonths()
	{
		if (pnlFractureLastMonths == null)
		{
			pnlFractureLastMonths = new JPanel();
			// The y of 35 and height of 22 match the question label, so the buttons sit on the
			// same row.
			pnlFractureLastMonths.setBounds(420, 35, 150, 22);
			pnlFractureLastMonths.setName("pnlFractureLastMonths");
			pnlFractureLastMonths.setLayout(null);
			// Each getter is called twice here; the second call returns the cached button, so the
			// same pair goes into both the panel and the group.
			pnlFractureLastMonths.add(getRbbFractureLastMonthsYes());
			pnlFractureLastMonths.add(getRbbFractureLastMonthsNo());
			rbgFractureLastMonths = new ButtonGroup();
			rbgFractureLastMonths.add(getRbbFractureLastMonthsYes());
			rbgFractureLastMonths.add(getRbbFractureLastMonthsNo());
			addButtonGroupItemListeners(rbgFractureLastMonths);

			pnlAnamnesis.add(pnlFractureLastMonths);
		}
		return pnlFractureLastMonths;
	}

	public JRadioButton getRbbFractureLastMonthsYes()
	{
		if (rbbFractureLastMonthsYes == null)
		{
			rbbFractureLastMonthsYes = new JRadioButton();
			// Inside the 150-wide panel, Yes covers x 0 to 50 and No covers x 60 to 120.
			rbbFractureLastMonthsYes.setBounds(0, 1, 50, 20);
			rbbFractureLastMonthsYes.setName("rbbFractureLastMonthsYes");
			rbbFractureLastMonthsYes.setText(getInit().getDocumentation().getValue("YES"));
			rbbFractureLastMonthsYes.setOpaque(false);
			overrideHelp(rbbFractureLastMonthsYes, "OST_FRACTURE_LAST_MONTHS");
			// Receives pnlFractureLastMonths, which is set only because getPnlFractureLastMonths
			// assigns that field before fetching this button; calling this getter first would pass
			// null.
			isMandatory(rbbFractureLastMonthsYes, pnlFractureLastMonths);
			// Matching the action command to the component name lets the controller tell the
			// sources apart by string.
			rbbFractureLastMonthsYes.setActionCommand("rbbFractureLastMonthsYes");
			rbbFractureLastMonthsYes.addActionListener(controller);
		}
		return rbbFractureLastMonthsYes;
	}

	public JRadioButton getRbbFractureLastMonthsNo()
	{
		if (rbbFractureLastMonthsNo == null)
		{
			rbbFractureLastMonthsNo = new JRadioButton();
			rbbFractureLastMonthsNo.setBounds(60, 1, 60, 20);
			rbbFractureLastMonthsNo.setName("rbbFractureLastMonthsNo");
			rbbFractureLastMonthsNo.setText(getInit().getDocumentation().getValue("NO"));
			rbbFractureLastMonthsNo.setOpaque(false);
			overrideHelp(rbbFractureLastMonthsNo, "OST_FRACTURE_LAST_MONTHS");
			isMandatory(rbbFractureLastMonthsNo, pnlFractureLastMonths);
			rbbFractureLastMonthsNo.setActionCommand("rbbFractureLastMonthsNo");
			rbbFractureLastMonthsNo.addActionListener(controller);
		}
		return rbbFractureLastMonthsNo;
	}

	public JLabel getLblFractureLastDocumentation()
	{
		if (lblFractureLastDocumentation == null)
		{
			lblFractureLastDocumentation = new JLabel();
			pnlAnamnesis.add(lblFractureLastDocumentation);
			lblFractureLastDocumentation.setText(getInit().getDocumentation().getValue("OST_FRACTURE_LAST_DOCUMENTATION"));
			// At 44 pixels, twice the other rows, the label spans y 60 to 104, which is why the
			// next question label starts at 115.
			lblFractureLastDocumentation.setBounds(10, 60, 400, 44);
			lblFractureLastDocumentation.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return lblFractureLastDocumentation;
	}

	public JPanel getPnlFractureLastDocumentation()
	{
		if (pnlFractureLastDocumentation == null)
		{
			pnlFractureLastDocumentation = new JPanel();
			// A y of 70 rather than 60 places the 22-pixel button row inside the 44-pixel label
			// span, for example 70 to 92 within 60 to 104.
			pnlFractureLastDocumentation.setBounds(420, 70, 150, 22);
			pnlFractureLastDocumentation.setName("pnlFractureLastDocumentation");
			pnlFractureLastDocumentation.setLayout(null);
			pnlFractureLastDocumentation.add(getRbbFractureLastDocumentationYes());
			pnlFractureLastDocumentation.add(getRbbFractureLastDocumentationNo());
			rbgFractureLastDocumentation = new ButtonGroup();
			rbgFractureLastDocumentation.add(getRbbFractureLastDocumentationYes());
			rbgFractureLastDocumentation.add(getRbbFractureLastDocumentationNo());
			addButtonGroupItemListeners(rbgFractureLastDocumentation);
			pnlAnamnesis.add(pnlFractureLastDocumentation);
		}
		return pnlFractureLastDocumentation;
	}

	public JRadioButton getRbbFractureLastDocumentationYes()
	{
		if (rbbFractureLastDocumentationYes == null)
		{
			rbbFractureLastDocumentationYes = new JRadioButton();
			rbbFractureLastDocumentationYes.setBounds(0, 1, 50, 20);
			rbbFractureLastDocumentationYes.setName("rbbFractureLastDocumentationYes");
			rbbFractureLastDocumentationYes.setText(getInit().getDocumentation().getValue("YES"));
			rbbFractureLastDocumentationYes.setOpaque(false);
			overrideHelp(rbbFractureLastDocumentationYes, "OST_FRACTURE_LAST_DOCUMENTATION");
			// As with the first question, the panel field must be assigned before this getter
			// runs, or isMandatory gets null.
			isMandatory(rbbFractureLastDocumentationYes, pnlFractureLastDocumentation);
			rbbFractureLastDocumentationYes.setActionCommand("rbbFractureLastDocumentationYes");
			rbbFractureLastDocumentationYes.addActionListener(controller);
		}
		return rbbFractureLastDocumentationYes;
	}

	public JRadioButton getRbbFractureLastDocumentationNo()
	{
		if (rbbFractureLastDocumentationNo == null)
		{
			rbbFractureLastDocumentationNo = new JRadioButton();
			rbbFractureLastDocumentationNo.setBounds(60, 1, 60, 20);
			rbbFractureLastDocumentationNo.setName("rbbFractureLastDocumentationNo");
			rbbFractureLastDocumentationNo.setText(getInit().getDocumentation().getValue("NO"));
			rbbFractureLastDocumentationNo.setOpaque(false);
			overrideHelp(rbbFractureLastDocumentationNo, "OST_FRACTURE_LAST_DOCUMENTATION");
			isMandatory(rbbFractureLastDocumentationNo, pnlFractureLastDocumentation);
			rbbFractureLastDocumentationNo.setActionCommand("rbbFractureLastDocumentationNo");
			rbbFractureLastDocumentationNo.addActionListener(controller);
		}
		return rbbFractureLastDocumentationNo;
	}

	public JLabel getLblFractureLocalization()
	{
		if (lblFractureLocalization == null)
		{
			lblFractureLocalization = new JLabel();
			pnlAnamnesis.add(lblFractureLocalization);
			lblFractureLocalization.setText(getInit().getDocumentation().getValue("OST_FRACTURE_LOCALIZATION"));
			lblFractureLocalization.setBounds(10, 115, 400, 22);
			lblFractureLocalization.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return lblFractureLocalization;
	}

	public JPanel getPnlFractureLocalization()
	{
		if (pnlFractureLocalization == null)
		{
			pnlFractureLocalization = new JPanel();
			// Spans y 140 to 220 under its label at 115, ending before the falls row at 230.
			pnlFractureLocalization.setBounds(10, 140, 665, 80);
			pnlFractureLocalization.setName("pnlFractureLocalization");
			pnlFractureLocalization.setLayout(null);
			// The seven boxes form a grid with columns at x 0, 210 and 440 and rows at y 0, 25 and
			// 50: two full rows, then Other alone in the first cell of the third row.
			pnlFractureLocalization.add(getCbbFractureLocalizationFemur());
			pnlFractureLocalization.add(getCbbFractureLocalizationVertebralSingle());
			pnlFractureLocalization.add(getCbbFractureLocalizationVertebralMulti());
			pnlFractureLocalization.add(getCbbFractureLocalizationPelvic());
			pnlFractureLocalization.add(getCbbFractureLocalizationHumeral());
			pnlFractureLocalization.add(getCbbFractureLocalizationRadius());
			pnlFractureLocalization.add(getCbbFractureLocalizationOther());
			pnlAnamnesis.add(pnlFractureLocalization);
		}
		return pnlFractureLocalization;
	}

	public JCheckBox getCbbFractureLocalizationFemur()
	{
		if (cbbFractureLocalizationFemur == null)
		{
			cbbFractureLocalizationFemur = new JCheckBox();
			cbbFractureLocalizationFemur.setBounds(0, 0, 200, 20);
			cbbFractureLocalizationFemur.setName("cbbFractureLocalizationFemur");
			cbbFractureLocalizationFemur.setOpaque(false);
			cbbFractureLocalizationFemur.setText(getInit().getDocumentation().getValue("OST_FRACTURE_LOCALIZATION_FEMUR"));
			// Every localization box shares the help key OST_FRACTURE_LOCALIZATION, while each has
			// its own text key. No ButtonGroup is used, so any number of boxes can be checked at
			// once, and none is passed to isMandatory.
			overrideHelp(cbbFractureLocalizationFemur, "OST_FRACTURE_LOCALIZATION");
			cbbFractureLocalizationFemur.setActionCommand("cbbFractureLocalizationFemur");
			cbbFractureLocalizationFemur.addActionListener(controller);
		}
		return cbbFractureLocalizationFemur;
	}
	public JCheckBox getCbbFractureLocalizationVertebralSingle()
	{
		if (cbbFractureLocalizationVertebralSingle == null)
		{
			cbbFractureLocalizationVertebralSingle = new JCheckBox();
			cbbFractureLocalizationVertebralSingle.setBounds(210, 0, 220, 20);
			cbbFractureLocalizationVertebralSingle.setName("cbbFractureLocalizationVertebralSingle");
			cbbFractureLocalizationVertebralSingle.setOpaque(false);
			cbbFractureLocalizationVertebralSingle.setText(getInit().getDocumentation().getValue("OST_FRACTURE_LOCALIZATION_VERTEBRAL_SINGLE"));
			overrideHelp(cbbFractureLocalizationVertebralSingle, "OST_FRACTURE_LOCALIZATION");
			cbbFractureLocalizationVertebralSingle.setActionCommand("cbbFractureLocalizationVertebralSingle");
			cbbFractureLocalizationVertebralSingle.addActionListener(controller);
		}
		return cbbFractureLocalizationVertebralSingle;
	}
	public JCheckBox getCbbFractureLocalizationVertebralMulti()
	{
		if (cbbFractureLocalizationVertebralMulti == null)
		{
			cbbFractureLocalizationVertebralMulti = new JCheckBox();
			cbbFractureLocalizationVertebralMulti.setBounds(440, 0, 230, 20);
			cbbFractureLocalizationVertebralMulti.setName("cbbFractureLocalizationVertebralMulti");
			cbbFractureLocalizationVertebralMulti.setOpaque(false);
			cbbFractureLocalizationVertebralMulti.setText(getInit().getDocumentation().getValue("OST_FRACTURE_LOCALIZATION_VERTEBRAL_MUTLI"));
			overrideHelp(cbbFractureLocalizationVertebralMulti, "OST_FRACTURE_LOCALIZATION");
			cbbFractureLocalizationVertebralMulti.setActionCommand("cbbFractureLocalizationVertebralMulti");
			cbbFractureLocalizationVertebralMulti.addActionListener(controller);
		}
		return cbbFractureLocalizationVertebralMulti;
	}
	public JCheckBox getCbbFractureLocalizationPelvic()
	{
		if (cbbFractureLocalizationPelvic == null)
		{
			cbbFractureLocalizationPelvic = new JCheckBox();
			cbbFractureLocalizationPelvic.setBounds(0, 25, 200, 20);
			cbbFractureLocalizationPelvic.setName("cbbFractureLocalizationPelvic");
			cbbFractureLocalizationPelvic.setOpaque(false);
			cbbFractureLocalizationPelvic.setText(getInit().getDocumentation().getValue("OST_FRACTURE_LOCALIZATION_PELVIC"));
			overrideHelp(cbbFractureLocalizationPelvic, "OST_FRACTURE_LOCALIZATION");
			cbbFractureLocalizationPelvic.setActionCommand("cbbFractureLocalizationPelvic");
			cbbFractureLocalizationPelvic.addActionListener(controller);
		}
		return cbbFractureLocalizationPelvic;
	}
	public JCheckBox getCbbFractureLocalizationHumeral()
	{
		if (cbbFractureLocalizationHumeral == null)
		{
			cbbFractureLocalizationHumeral = new JCheckBox();
			cbbFractureLocalizationHumeral.setBounds(210, 25, 200, 20);
			cbbFractureLocalizationHumeral.setName("cbbFractureLocalizationHumeral");
			cbbFractureLocalizationHumeral.setOpaque(false);
			cbbFractureLocalizationHumeral.setText(getInit().getDocumentation().getValue("OST_FRACTURE_LOCALIZATION_HUMERAL"));
			overrideHelp(cbbFractureLocalizationHumeral, "OST_FRACTURE_LOCALIZATION");
			cbbFractureLocalizationHumeral.setActionCommand("cbbFractureLocalizationHumeral");
			cbbFractureLocalizationHumeral.addActionListener(controller);
		}
		return cbbFractureLocalizationHumeral;
	}
	public JCheckBox getCbbFractureLocalizationRadius()
	{
		if (cbbFractureLocalizationRadius == null)
		{
			cbbFractureLocalizationRadius = new JCheckBox();
			cbbFractureLocalizationRadius.setBounds(440, 25, 200, 20);
			cbbFractureLocalizationRadius.setName("cbbFractureLocalizationRadius");
			cbbFractureLocalizationRadius.setOpaque(false);
			cbbFractureLocalizationRadius.setText(getInit().getDocumentation().getValue("OST_FRACTURE_LOCALIZATION_RADIUS"));
			overrideHelp(cbbFractureLocalizationRadius, "OST_FRACTURE_LOCALIZATION");
			cbbFractureLocalizationRadius.setActionCommand("cbbFractureLocalizationRadius");
			cbbFractureLocalizationRadius.addActionListener(controller);
		}
		return cbbFractureLocalizationRadius;
	}

	public JCheckBox getCbbFractureLocalizationOther()
	{
		if (cbbFractureLocalizationOther == null)
		{
			cbbFractureLocalizationOther = new JCheckBox();
			cbbFractureLocalizationOther.setBounds(0, 50, 200, 20);
			cbbFractureLocalizationOther.setName("cbbFractureLocalizationOther");
			cbbFractureLocalizationOther.setOpaque(false);
			// Uses the shared OTHER text key rather than a localization-specific one.
			cbbFractureLocalizationOther.setText(getInit().getDocumentation().getValue("OTHER"));
			overrideHelp(cbbFractureLocalizationOther, "OST_FRACTURE_LOCALIZATION");
			cbbFractureLocalizationOther.setActionCommand("cbbFractureLocalizationOther");
			cbbFractureLocalizationOther.addActionListener(controller);
		}
		return cbbFractureLocalizationOther;
	}


	public JLabel getLblFallsLastMonths()
	{
		if (lblFallsLastMonths == null)
		{
			lblFallsLastMonths = new JLabel();
			pnlAnamnesis.add(lblFallsLastMonths);
			lblFallsLastMonths.setText(getInit().getDocumentation().getValue("OST_FALLS_LAST_MONTHS"));
			// Falls labels are 300 wide, narrower than the fracture labels, so the text field fits
			// at x 305 on the same row.
			lblFallsLastMonths.setBounds(10, 230, 300, 22);
			lblFallsLastMonths.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return lblFallsLastMonths;
	}

	public JTextField getTxtFallsLastMonths()
	{
		if (txtFallsLastMonths == null)
		{
			txtFallsLastMonths = new JTextField();
			pnlAnamnesis.add(txtFallsLastMonths);
			txtFallsLastMonths.setBounds(305, 230, 50, 22);
			// Replaces the field's default document with a TextFormat2 built with 2. Unlike the
			// buttons, this field registers no action listener and is not passed to isMandatory.
			txtFallsLastMonths.setDocument(new TextFormat2(2));
			txtFallsLastMonths.setName("txtFallsLastMonths");
			overrideHelp(txtFallsLastMonths, "OST_FALLS_LAST_MONTHS");
		}
		return txtFallsLastMonths;
	}

	public JLabel getLblFallsLastDocumentation()
	{
		if (lblFallsLastDocumentation == null)
		{
			lblFallsLastDocumentation = new JLabel();
			pnlAnamnesis.add(lblFallsLastDocumentation);
			lblFallsLastDocumentation.setText(getInit().getDocumentation().getValue("OST_FALLS_LAST_DOCUMENTATION"));
			lblFallsLastDocumentation.setBounds(10, 265, 300, 22);
			lblFallsLastDocumentation.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return lblFallsLastDocumentation;
	}

	public JTextField getTxtFallsLastDocumentation()
	{
		if (txtFallsLastDocumentation == null)
		{
			txtFallsLastDocumentation = new JTextField();
			pnlAnamnesis.add(txtFallsLastDocumentation);
			// Uses the same x 305 and 50-pixel width as the first falls field, one 35-pixel row
			// lower at y 265.
			txtFallsLastDocumentation.setBounds(305, 265, 50, 22);
			txtFallsLastDocumentation.setDocument(new TextFormat2(2));
			txtFallsLastDocumentation.setName("txtFallsLastDocumentation");
			overrideHelp(txtFallsLastDocumentation, "OST_FALLS_LAST_DOCUMENTATION");
		}
		return txtFallsLastDocumentation;
	}

	/**
	 * Returns the static instance shared by all panels of this type.
	 */
	public ViewInitialization getInit()
	{
		return init;
	}

	@Override
	public Component getDefaultFocus()
	{
		// Returns the first question's label, which is still null if initGui failed before
		// getLblFractureLastMonths ran.
		return lblFractureLastMonths;
	}
}

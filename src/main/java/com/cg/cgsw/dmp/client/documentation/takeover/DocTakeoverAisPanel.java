/*
 * Shows body and lab values read from a BDT record (DtoBdtShow) in a Swing panel and lets the user
 * tick which ones to copy into a documentation DTO. The constructor builds fixed-position checkbox
 * and text-field rows. It also records, from the controller's DTO modules, which rows must stay
 * off. loadAisData fills the text fields, enables rows whose values are present and plausible,
 * reveals module-specific rows for the document's module codes, and finally enables select-all
 * only when another row is usable. selectAll and saveAisData read the enabled and selected states
 * that loadAisData leaves behind, so loadAisData must run before them; saveAisData writes the
 * selected values from a Laboratory into the DTO sections chosen by module and documentation type.
 */
package com.cg.cgsw.dmp.client.documentation.takeover;

import com.cg.cgsw.client.controls.InputCheck;
import com.cg.cgsw.dmp.objectcollection.dto.DtoBdtShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationOldData;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.entities.Laboratory;
import com.cg.cgsw.dmp.objectcollection.mapping.LabValueMapping;
import com.cg.cgsw.dmp.objectcollection.plausibilityCheck.Plausibility;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

public class DocTakeoverAisPanel extends AbstractTakeOverPanel
                                 implements IAisTakeOverPanel
{

	private static final long serialVersionUID = 723403534401701477L;

	private JPanel pnlDataPanel;
	private JPanel pnlTopPanel;
	private JTextPane txtComment;

	private JCheckBox cbBodyWeight;
	private JCheckBox cbFev1;
	private JCheckBox cbEgfr;
	private JCheckBox cbHba1c;
	/**
	 * Blood-pressure row checkbox; it starts disabled and only loadAisData can enable it, after
	 * the values pass a range check.
	 */
	private JCheckBox cbBlootParameter;
	private JCheckBox cbSelectAll;
	private JCheckBox cbSmoker;
	private JCheckBox cbLDL;


	private JCheckBox cbBodyHeight;
	private JTextField txtHba1c;
	private JTextField txtKrea;
	private JTextField txtBodyHight;
	private JTextField txtBlootParameter;
	private JTextField txtFev1;
	private JTextField txtSmoker;
	private JTextField txtLDL;

	private JTextField txtBodyWight;

	private DocTakeoverController controller;
	/**
	 * Module flags set once in the constructor from controller.getDto(); only loadAisData and
	 * selectAll read them, to keep the smoker row off.
	 */
	private boolean disableSmokerOnCOPD = false;
	private boolean disableSmokerOnAB = false;
	private boolean disableSmokerOnRA = false;
	/**
	 * Read only by loadAisData, where it overrides the weight row's earlier enablement.
	 */
	private boolean disableWeightOnHI = false;

	/**
	 * The controller's DTO must be available here, because each disable method queries its module
	 * list during construction.
	 */
	public DocTakeoverAisPanel(DocTakeoverController controller)
	{
		super(controller);

		this.controller = controller;
		initGUI();

		// The flags are only consulted later, so setting them after initGUI is enough; a DTO
		// without these modules leaves every flag false.
		disableSmokerOnCOPD(controller);
		disableSmokerOnAB(controller);
		disableSmokerOnRA(controller);
		disableWeightOnHI(controller);
	}

	/**
	 * Disables the smoker checkbox if the documentation contains the COPD module
	 */
	private void disableSmokerOnCOPD(DocTakeoverController controller)
	{
		boolean containsCOPD = controller.getDto()
		                                 .getModules()
		                                 .contains(EDmpModule.COPD);

		if (containsCOPD)
		{
			disableSmokerOnCOPD = true;
		}

	}

	/**
	 * Disables the smoker checkbox if the documentation contains the AB module
	 */
	private void disableSmokerOnAB(DocTakeoverController controller)
	{
		boolean containsAB = controller.getDto()
		                               .getModules()
		                               .contains(EDmpModule.AB);

		if (containsAB)
		{
			disableSmokerOnAB = true;
		}

	}

	/**
	 * Disables the smoker checkbox if the documentation contains the RA module
	 */
	private void disableSmokerOnRA(DocTakeoverController controller)
	{
		boolean containsRA = controller.getDto()
		                               .getModules()
		                               .contains(EDmpModule.RA);

		if (containsRA)
		{
			disableSmokerOnRA = true;
		}

	}

	/**
	 * Sets disableWeightOnHI when the controller's DTO lists the HI module, so loadAisData keeps
	 * the body-weight checkbox disabled.
	 */
	private void disableWeightOnHI(DocTakeoverController controller)
	{
		boolean containsHI = controller.getDto()
		                               .getModules()
		                               .contains(EDmpModule.HI);

		if (containsHI)
		{
			disableWeightOnHI = true;
		}

	}

	/**
	 * Nests pnlDataPanel inside the titled pnlTopPanel, which fills this panel through
	 * GroupLayout. pnlDataPanel has no layout manager, so every child is placed by setBounds:
	 * checkboxes sit at x 11, value fields at x 181, and rows are about 20 px apart from height (y
	 * 79) down to LDL (y 222). The module-specific rows start hidden until loadAisData shows them.
	 * Any exception is logged and the panel is left partly built.
	 */
	private void initGUI()
	{
		try
		{

			GroupLayout thisLayout = new GroupLayout(this);
			setLayout(thisLayout);
			setPreferredSize(new Dimension(550, 298));

			pnlTopPanel = new JPanel();
			GroupLayout pnlTopPnlLayout = new GroupLayout(pnlTopPanel);
			pnlTopPanel.setLayout(pnlTopPnlLayout);

			pnlTopPanel.setName("pnlTopPnl");
			pnlTopPanel.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader()
			                                                                     .getValue("OVER_DATA_AIS"),
			                                                       TitledBorder.LEADING,
			                                                       TitledBorder.TOP, null,
			                                                       colors[4]));

			pnlDataPanel = new JPanel();
			// With a null layout nothing is placed automatically, so a new row needs its own
			// setBounds call or it will not appear.
			pnlDataPanel.setLayout(null);
			pnlDataPanel.setOpaque(false);

			txtSmoker = new JTextField();
			pnlDataPanel.add(txtSmoker);

			txtSmoker.setHorizontalAlignment(SwingConstants.LEFT);
			txtSmoker.setOpaque(false);
			txtSmoker.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			txtSmoker.setBounds(181, 121, 229, 20);
			// Value fields are display-only: not editable and disabled, with no border or
			// background, so they read like labels next to their checkbox.
			txtSmoker.setEditable(false);
			txtSmoker.setEnabled(false);

			txtBodyWight = new JTextField();
			pnlDataPanel.add(txtBodyWight);

			txtBodyWight.setHorizontalAlignment(SwingConstants.LEFT);
			txtBodyWight.setOpaque(false);
			txtBodyWight.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			txtBodyWight.setBounds(181, 100, 229, 20);
			txtBodyWight.setEditable(false);
			txtBodyWight.setEnabled(false);

			txtBodyHight = new JTextField();
			pnlDataPanel.add(txtBodyHight);
			txtBodyHight.setBounds(181, 79, 229, 20);
			txtBodyHight.setOpaque(false);
			txtBodyHight.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			txtBodyHight.setHorizontalAlignment(SwingConstants.LEFT);
			txtBodyHight.setEditable(false);
			txtBodyHight.setEnabled(false);

			{
				cbBodyWeight = new JCheckBox();
				pnlDataPanel.add(cbBodyWeight);
				cbBodyWeight.setBounds(11, 100, 159, 19);
				cbBodyWeight.setName("cbBodyWight");
				cbBodyWeight.setOpaque(false);
				cbBodyWeight.setText(viewinit.getLabelreader()
				                             .getValue("BODY_WEIGHT") + ":");
			}
			{
				cbSmoker = new JCheckBox();
				pnlDataPanel.add(cbSmoker);
				cbSmoker.setBounds(11, 121, 159, 19);
				cbSmoker.setName("cbSmoker");
				cbSmoker.setOpaque(false);
				cbSmoker.setText(viewinit.getLabelreader()
				                         .getValue("SMOKER") + ":");
			}
			{
				cbBodyHeight = new JCheckBox();
				pnlDataPanel.add(cbBodyHeight);
				cbBodyHeight.setBounds(11, 79, 159, 19);
				cbBodyHeight.setName("cbBodyHeight");
				cbBodyHeight.setOpaque(false);
				cbBodyHeight.setText(viewinit.getLabelreader()
				                             .getValue("BODY_HEIGHT") + ":");
			}
			{
				cbSelectAll = new JCheckBox();
				pnlDataPanel.add(cbSelectAll);
				// Select-all sits below the last row, at y 246; its clicks reach the controller
				// through the action command set below.
				cbSelectAll.setBounds(400, 246, 186, 21);

				cbSelectAll.setOpaque(false);
				cbSelectAll.setText(viewinit.getLabelreader()
				                            .getValue("SELECT_ALL"));
				cbSelectAll.setActionCommand("cbSelectAll");
				cbSelectAll.addActionListener(controller);
			}
			{
				cbBlootParameter = new JCheckBox();
				pnlDataPanel.add(cbBlootParameter);
				cbBlootParameter.setText(viewinit.getLabelreader()
				                                 .getValue("BLOOD_PRESSURE") + ":");
				cbBlootParameter.setBounds(11, 141, 159, 19);
				cbBlootParameter.setOpaque(false);
				// Disabled by default so an absent or implausible blood pressure can never be
				// selected.
				cbBlootParameter.setEnabled(false);
			}
			{
				txtBlootParameter = new JTextField();
				pnlDataPanel.add(txtBlootParameter);
				txtBlootParameter.setBounds(181, 141, 229, 20);
				txtBlootParameter.setEnabled(false);
				txtBlootParameter.setEditable(false);
				txtBlootParameter.setHorizontalAlignment(SwingConstants.LEFT);
				txtBlootParameter.setOpaque(false);
				txtBlootParameter.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

			}
			{
				cbHba1c = new JCheckBox();
				pnlDataPanel.add(cbHba1c);
				cbHba1c.setText(viewinit.getLabelreader()
				                        .getValue("HB1AC") + ":");
				cbHba1c.setBounds(11, 161, 159, 19);
				cbHba1c.setOpaque(false);
				// Hidden along with its text field until setHba1c runs for a module code that
				// needs HbA1c.
				cbHba1c.setVisible(false);
				{
					txtHba1c = new JTextField();
					pnlDataPanel.add(txtHba1c);
					txtHba1c.setBounds(181, 161, 305, 20);
					txtHba1c.setName("txtHba1c");
					txtHba1c.setEnabled(false);
					txtHba1c.setEditable(false);
					txtHba1c.setHorizontalAlignment(SwingConstants.LEFT);
					txtHba1c.setOpaque(false);
					txtHba1c.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
					txtHba1c.setVisible(false);
				}
			}
			{
				cbEgfr = new JCheckBox();
				pnlDataPanel.add(cbEgfr);
				cbEgfr.setText("eGFR:");
				cbEgfr.setBounds(11, 180, 159, 19);
				cbEgfr.setOpaque(false);
				cbEgfr.setVisible(false);

				txtKrea = new JTextField();
				pnlDataPanel.add(txtKrea);
				txtKrea.setBounds(181, 180, 305, 20);
				txtKrea.setEnabled(false);
				txtKrea.setEditable(false);
				txtKrea.setHorizontalAlignment(SwingConstants.LEFT);
				txtKrea.setOpaque(false);
				txtKrea.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				txtKrea.setVisible(false);
			}
			{
				cbFev1 = new JCheckBox();
				pnlDataPanel.add(cbFev1);
				cbFev1.setText(viewinit.getLabelreader()
				                       .getValue("FEV1") + ":");
				cbFev1.setBounds(11, 201, 159, 19);
				cbFev1.setOpaque(false);
				cbFev1.setVisible(false);

				txtFev1 = new JTextField();
				pnlDataPanel.add(txtFev1);
				txtFev1.setBounds(181, 202, 305, 20);
				txtFev1.setEnabled(false);
				txtFev1.setEditable(false);
				txtFev1.setHorizontalAlignment(SwingConstants.LEFT);
				txtFev1.setOpaque(false);
				txtFev1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				txtFev1.setVisible(false);
			}
			{
				cbLDL = new JCheckBox();
				pnlDataPanel.add(cbLDL);
				cbLDL.setText("LDL-Cholesterin:");
				cbLDL.setBounds(11, 222, 159, 19);
				cbLDL.setOpaque(false);
				cbLDL.setVisible(false);

				txtLDL = new JTextField();
				pnlDataPanel.add(txtLDL);
				txtLDL.setBounds(181, 222, 305, 20);
				txtLDL.setEnabled(false);
				txtLDL.setEditable(false);
				txtLDL.setHorizontalAlignment(SwingConstants.LEFT);
				txtLDL.setOpaque(false);
				txtLDL.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				txtLDL.setVisible(false);
			}

			// Must follow the creation of pnlDataPanel, since getTxtComment adds the header pane
			// to it.
			getTxtComment();

			pnlTopPanel.setBackground(colors[2]);

			pnlTopPnlLayout.setHorizontalGroup(pnlTopPnlLayout.createSequentialGroup()
			                                                  .add(pnlDataPanel, 0, 501, Short.MAX_VALUE));
			pnlTopPnlLayout.setVerticalGroup(pnlTopPnlLayout.createSequentialGroup()
			                                                .add(pnlDataPanel, 0,
			                                                     188,
			                                                     Short.MAX_VALUE));

			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
			                                      .add(pnlTopPanel, 0, 313,
			                                           Short.MAX_VALUE));
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
			                                        .add(pnlTopPanel, 0, 508,
			                                             Short.MAX_VALUE));

			// Runs last so the resource map can match resources to components by the names set
			// above.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);

		} catch (Exception e)
		{
			// Errors are only logged; the constructor still goes on to set the module flags.
			Logger.getInstance().error(this, e.getMessage(), e);
		}

	}

	/**
	 * Creates the read-only header text pane once and adds it to the data panel at the top (y 4 to
	 * 75), above the first row. The null check keeps repeated calls from adding a second pane. The
	 * label key is DATAOVER_FROM_AIS when the DTO contains only the VD module type, otherwise
	 * DATAOVER_FROM_AIS_GENERAL.
	 */
	public void getTxtComment()
	{
		if (txtComment == null)
		{
			txtComment = new JTextPane();
			pnlDataPanel.add(txtComment);
			if (controller.getDto()
			              .containsOnlyModulType(EDmpModuleTypeShort.VD))

			{
				txtComment.setText(viewinit.getLabelreader().getValue("DATAOVER_FROM_AIS")+":");
			}
			else
			{
				txtComment.setText(viewinit.getLabelreader().getValue("DATAOVER_FROM_AIS_GENERAL")+":");
			}

			txtComment.setBounds(0, 4, 496, 71);
			txtComment.setEditable(false);
			txtComment.setOpaque(false);
		}
	}

	@Override
	public void loadData(DtoDocumentationOldData dto)
	{
		// Not used in this panel
	}

	/**
	 * Call this method for the second part of the takeover panel: the AIS Takeover (BDT Takeover).
	 * Loads all fields from the BDT object and deactivates
	 * the empty fields
	 * 
	 * @param dtoBdt
	 */
	@Override
	public void loadAisData(DtoDocumentation dto, DtoBdtShow dtoBdt)
	{
		// Optische Parameter:
		cbBodyHeight.setEnabled(!dtoBdt.getLab().getHeight().isEmpty());

		// A first enablement that also gates filling the weight text below; it is evaluated again
		// with the HI flag further down.
		cbBodyWeight.setEnabled(!dtoBdt.getLab().getWeight().isEmpty());

		// The unit is inferred from the string: for example "1,82" is shown as "1,82 m", while
		// "182" is shown as "182 cm".
		if (cbBodyHeight.isEnabled())
		{
			// a height with a decimal separator is given in meters, otherwise in cm
			if (dtoBdt.getLab().getHeight().contains(",")
				 || dtoBdt.getLab().getHeight().contains("."))
			{
				txtBodyHight.setText(dtoBdt.getLab().getHeight() + " m");
			}
			else
			{
				txtBodyHight.setText(dtoBdt.getLab().getHeight() + " cm");
			}
		}
		if (cbBodyWeight.isEnabled())
		{
			txtBodyWight.setText(dtoBdt.getLab().getWeight() + " kg");
		}
			
		// The smoker row is usable only when none of the AB, COPD or RA modules is present and the
		// BDT smoker value is not empty.
		cbSmoker.setEnabled(!disableSmokerOnAB && !disableSmokerOnCOPD && !disableSmokerOnRA
				&& !dtoBdt.getLab().getSmoker().isEmpty());
		// Recomputes weight enablement with the HI flag. The text was already filled above, so
		// with HI the value stays visible while its checkbox is disabled.
		cbBodyWeight.setEnabled(!disableWeightOnHI && !dtoBdt.getLab().getWeight().isEmpty());
		
			// The smoker text is filled whether or not its checkbox is enabled.
			txtSmoker.setText(dtoBdt.getLab().getSmoker());

		// Blutdruck
		if (!controller.getDto().getModules().contains(EDmpModule.BK)
			&& dtoBdt.getLab().getBloodPressureSys() != null
			&& dtoBdt.getLab().getBloodPressureDiast() != null
			&& !dtoBdt.getLab().getBloodPressureSys().isEmpty()
			&& !dtoBdt.getLab().getBloodPressureDiast().isEmpty())
		{

			// This block runs only without the BK module and with both pressure strings non-null
			// and non-empty. When it is skipped or a check fails, the checkbox keeps its current
			// state, which after initGUI is disabled.
			try
			{
				// Both values must be whole numbers. Accepted ranges are 50 to 300 systolic and 30
				// to 180 diastolic, inclusive: "120"/"80" is shown as "120/80", while "45"/"80" is
				// rejected. "120.5" throws NumberFormatException, which is caught and logged
				// below.
				int bloodPressureSys = Integer.parseInt(dtoBdt.getLab().getBloodPressureSys());
				int bloodPressureDiast = Integer.parseInt(dtoBdt.getLab().getBloodPressureDiast());

					
				// Plausibility check of the blood pressure values
				if (49 < bloodPressureSys && bloodPressureSys < 301
					&& 29 < bloodPressureDiast && bloodPressureDiast < 181)
				{
					cbBlootParameter.setEnabled(
							!dtoBdt.getLab().getBloodPressureSys().isEmpty()
							&& !dtoBdt.getLab().getBloodPressureDiast().isEmpty());
					
					if (cbBlootParameter.isEnabled())
					{
						txtBlootParameter.setText(
							dtoBdt.getLab().getBloodPressureSys() + "/"
							+ dtoBdt.getLab().getBloodPressureDiast());
					}
				}
					
					
			}
			catch (NumberFormatException e)
			{
				Logger.getInstance().info(this,
										  "Could not parse the bloodpressure value - error: "
										  + e);
			}
		}

		// Werte pro Modul zum übernehmen
		if (dto != null)
		{
			// Each module code of the document triggers its setters. Codes 1 and 4 load HbA1c and
			// eGFR, code 3 loads LDL, and codes 5 and 6 load FEV1; any other code is ignored. If
			// the same code is repeated, the setter runs again and re-evaluates the same values.
			int[] dmpModules = dto.getDocumentModules();

			for (int modul : dmpModules)
			{
				switch (modul)
				{
					case 1:
					{
						setHba1c(dtoBdt.getLab().getHbA1c());
						setKrea(dtoBdt.getLab().getEgfr());
						break;
					}
					case 3:
					{
						setLdl(dtoBdt.getLab().getLdl());
						break;
					}
					case 4:
					{
						setHba1c(dtoBdt.getLab().getHbA1c());
						setKrea(dtoBdt.getLab().getEgfr());
						break;
					}
					case 5:
					{
						Laboratory.LabValue fev1Ab = dtoBdt.getLab().getFev1();
						// The FEV1 value is zero-padded to one place by InputCheck and stored back
						// on the LabValue from getFev1 before setFev1 displays and checks it.
						fev1Ab.setValue(InputCheck.autoFillWithZeros(fev1Ab.getValue(), 1));
						setFev1(fev1Ab);
						break;
					}
					case 6:
					{
						Laboratory.LabValue fev1 = dtoBdt.getLab().getFev1();
						fev1.setValue(InputCheck.autoFillWithZeros(fev1.getValue(),1));
						setFev1(fev1);
						break;
					}
				}
			}
		}

		// Select-all is enabled only when at least one other checkbox is both enabled and visible,
		// so hidden module rows and the select-all box itself never count.
		boolean check = false;
		for (Component checkbox : pnlDataPanel.getComponents())
		{
			if (checkbox instanceof JCheckBox)
			{
				if (((JCheckBox) checkbox).isEnabled() && ((JCheckBox) checkbox).isVisible() && !checkbox.equals(cbSelectAll))
				{
					check = true;
					break;
				}
			}
		}
		cbSelectAll.setEnabled(check);
	}

	@Override
	public void saveData(DtoDocumentationOldData dto)
	{
		// Not used in this panel
	}

	/**
	 * Copies the value of each selected row from the given Laboratory into the DTO; unselected
	 * rows leave the DTO untouched. Height and weight go to BK sections unchanged when the
	 * controller's DTO has the BK module, otherwise through LabValueMapping into the general
	 * anamnesis. HbA1c and eGFR are written to both the Dm1 and Dm2 anamnesis sections. FEV1 goes
	 * to COPD, or else to AB.
	 */
	@Override
	public void saveAisData(DtoDocumentation dto, Laboratory laboratory)
	{
		LabValueMapping labValueMapping = new LabValueMapping();

		// Optische Parameter
		if (cbBodyHeight.isSelected())
		{
			String height = laboratory.getHeight();
			if (controller.getDto()
			              .getModules()
			              .contains(EDmpModule.BK))
			{
				// The target is chosen by the documentation type of getState(2): ED goes to
				// therapyOtherBk, VD and VD_NE go to consultingBkVd, and PNP goes to
				// therapyOtherBkPnp. For any other type the height is not stored. On this BK path
				// the raw BDT string is stored without mapping.
				if (controller.getDto()
				              .getState(2)
				              .getDocumentationType()
				              .equals("ED"))
				{
					dto.getTherapyOtherBk().setHeight(height);
				}
				else if (controller.getDto()
				                   .getState(2)
				                   .getDocumentationType()
				                   .equals("VD"))
				{
					dto.getConsultingBkVd().setHeight(height);
				}
				else if (controller.getDto()
						.getState(2)
						.getDocumentationType()
						.equals("VD_NE"))
				{
					dto.getConsultingBkVd().setHeight(height);
				}
				else if (controller.getDto()
				                   .getState(2)
				                   .getDocumentationType()
				                   .equals("PNP"))
				{
					dto.getTherapyOtherBkPnp().setHeight(height);
				}
			}
			else
			{
				try
				{
					// If mapHeight throws NumberFormatException, the raw BDT string is logged and
					// still stored below.
					height = labValueMapping.mapHeight(height);
				} catch (NumberFormatException e)
				{
					Logger.getInstance().warn(this, "Could not parse the BDT Height: " + height, e);
				}
				dto.getAnamnesisAll().setHeight(height);
			}
		}
		if (cbBodyWeight.isSelected())
		{

			String weight = laboratory.getWeight();
			if (controller.getDto()
			              .getModules()
			              .contains(EDmpModule.BK))
			{
				if (controller.getDto()
				              .getState(2)
				              .getDocumentationType()
				              .equals("ED"))
				{
					dto.getTherapyOtherBk().setWeight(weight);
				}
				else if (controller.getDto()
				                   .getState(2)
				                   .getDocumentationType()
				                   .equals("VD"))
				{
					dto.getConsultingBkVd().setWeight(weight);
				}
				else if (controller.getDto()
						.getState(2)
						.getDocumentationType()
						.equals("VD_NE"))
				{
					dto.getConsultingBkVd().setWeight(weight);
				}
				else if (controller.getDto()
				                   .getState(2)
				                   .getDocumentationType()
				                   .equals("PNP"))
				{
					dto.getTherapyOtherBkPnp().setWeight(weight);
				}
			}
			else
			{
				try
				{
					// Same fallback as for height: on a parse failure the unmapped weight string
					// is stored.
					weight = labValueMapping.mapWeight(weight);
				} catch (NumberFormatException e)
				{
					Logger.getInstance().warn(this, "Could not parse the BDT Weight: " + weight, e);
				}
				dto.getAnamnesisAll().setWeight(weight);
			}
		}
		if (cbSmoker.isSelected())
		{
			// The smoker value is copied as given, with no mapping.
			dto.getAnamnesisAll().setSmoker(laboratory.getSmoker());
		}

		// Bloodpressure
		if (cbBlootParameter.isSelected())
		{
			// Both values start as empty strings, so the assignments below always receive a
			// string.
			String sysValue = "";
			String diaValue = "";

			try
			{
				sysValue = laboratory.getBloodPressureSys();
				diaValue = laboratory.getBloodPressureDiast();
			} catch (NumberFormatException e)
			{
				Logger.getInstance().warn(this, "Could not parse BDT blood parameter", e);
			}

			dto.getAnamnesisAll().setBloodSystolisch(sysValue);
			dto.getAnamnesisAll().setBloodDiastolisch(diaValue);
		}

		// Modul specific
		if (cbHba1c.isSelected())
		{
			UseCalendar.getToday();
			String value = "";
			
			// Values in any unit other than mmol/mol are rounded to one decimal and zero-padded.
			// For example, "6,54" in % becomes 6.5, printed with the default locale's separator.
			// mmol/mol values are copied exactly as given.
			if (!laboratory.getHbA1c().getUnit().equals("mmol/mol"))
			{
				value = InputCheck.autoFillWithZeros(roundHba1CValue(laboratory.getHbA1c().getValue()),1);
			}
			else
			{
				value = laboratory.getHbA1c().getValue();
			}
			
			String unit = laboratory.getHbA1c().getUnit();

			// Value and unit are written to both diabetes anamnesis sections, whichever of them
			// the document actually uses.
			dto.getAnamnesisDm1().setHba1c(value);
			dto.getAnamnesisDm1().setHba1cUnit(unit);
			dto.getAnamnesisDm2().setHba1c(value);
			dto.getAnamnesisDm2().setHba1cUnit(unit);
		}
		if (cbEgfr.isSelected())
		{
			dto.getAnamnesisDm1().setEgfr(laboratory.getEgfr().getValue());
			dto.getAnamnesisDm2().setEgfr(laboratory.getEgfr().getValue());

		}
		
		// COPD takes priority: with both COPD and AB present, only the COPD anamnesis receives
		// FEV1, and with neither present FEV1 is not saved.
		if (cbFev1.isSelected() && dto.getModules().contains(EDmpModule.COPD))
		{
			dto.getAnamnesisCopd().setFev1(InputCheck.autoFillWithZeros(laboratory.getFev1().getValue(),1));

		}
		else if (cbFev1.isSelected() && dto.getModules().contains(EDmpModule.AB))
		{
			dto.getAnamnesisAb().setFev1(InputCheck.autoFillWithZeros(laboratory.getFev1().getValue(),1));

		}

		if (cbLDL.isSelected())
		{
			// LDL value and unit are copied unchanged into the KHK anamnesis.
			dto.getAnamnesisKhk().setLdl(laboratory.getLdl().getValue());
			dto.getAnamnesisKhk().setLdlUnit(laboratory.getLdl().getUnit());
		}

	}

	/**
	 * Applies the given selection only to rows that are enabled, and for module-specific rows also
	 * visible, so unusable rows keep their previous selection. The smoker row repeats the
	 * module-flag test, although loadAisData already folds those flags into its enablement.
	 */
	@Override
	public void selectAll(boolean selection)
	{
		if (cbBodyHeight.isEnabled())
		{
			cbBodyHeight.setSelected(selection);
		}
		if (cbBodyWeight.isEnabled())
		{
			cbBodyWeight.setSelected(selection);
		}
		if (!disableSmokerOnCOPD && !disableSmokerOnAB && !disableSmokerOnRA && cbSmoker.isEnabled())
		{
			cbSmoker.setSelected(selection);
		}
		if (cbBlootParameter.isEnabled())
		{
			cbBlootParameter.setSelected(selection);
		}
		if (cbHba1c.isEnabled() && cbHba1c.isVisible())
		{
			cbHba1c.setSelected(selection);
		}
		if (cbEgfr.isEnabled() && cbEgfr.isVisible())
		{
			cbEgfr.setSelected(selection);
		}
		if (cbFev1.isEnabled() && cbFev1.isVisible())
		{
			cbFev1.setSelected(selection);
		}
		if (cbLDL.isEnabled() && cbLDL.isVisible())
		{
			cbLDL.setSelected(selection);
		}
	}

	@Override
	public JCheckBox getCbSelectAll()
	{
		return cbSelectAll;
	}

	public JTextField getTxtBlootParameter()
	{
		return txtBlootParameter;
	}

	/*---------------------------------------------------------------------------------------
	* Modul specific methods
	*---------------------------------------------------------------------------------------*/

	private void setHba1c(Laboratory.LabValue hba1c)
	{
		// Shows the HbA1c row on each call. The checkbox is enabled only if checkHbA1CTakeover
		// accepts the value and unit. When it is accepted, the text reads, for example, "6,5 %
		// (20.01.2020 formatted by formatDate)".
		boolean showValue;
		String date;

		// Activate the needed elements (used for startup or as recurring activation)
		cbHba1c.setVisible(true);
		txtHba1c.setVisible(true);

		cbHba1c.setEnabled(checkHbA1CTakeover(hba1c.getValue(), hba1c.getUnit()));
		showValue = checkHbA1CTakeover(hba1c.getValue(), hba1c.getUnit());

		if (showValue)
		{
			date = formatDate(hba1c.getDate());

			// Replaces the dots in the LabValue's own value with commas, so "6.5" becomes "6,5"
			// before display.
			hba1c.setValue(hba1c.getValue().replace(".", ","));

			txtHba1c.setText(hba1c.getValue() + " " + hba1c.getUnit() + " (" + date + ")");
		}
	}


	/**
	 * Checks the given values for defined criteria and show e.g. HbA1C
	 * 
	 * @param value
	 * @param unit
	 * @return
	 */
	private boolean checkHbA1CTakeover(String value, String unit)
	{
		// Empty values are rejected. For unit "%", values containing a separator go to
		// checkHba1cWithPoint and others to checkHba1cWithoutPoint. For "mmol/mol", the value must
		// have no separator, at most 3 characters and parse as an integer from 0 to 210, so "48"
		// passes and "48.5" fails. Any other unit is rejected.
		boolean showHbA1C = false;

		if (!value.isEmpty())
		{
			// if value in % -> filter this way
			if (unit.equals("%"))
			{
				if ((value.contains(".")) || (value.contains(",")))
				{
					showHbA1C = checkHba1cWithPoint(value);
				}
				else
				{
					showHbA1C = checkHba1cWithoutPoint(value);
				}
			}
			else if (unit.equals("mmol/mol"))
			{
				if ((value.contains(".")) || (value.contains(","))
					|| (value.length() > 3))
				{
					showHbA1C = false;
				}
				else
				{
					try
					{
						int modifiedValue = Integer.parseInt(value);
						if ((modifiedValue >= 0) && (modifiedValue <= 210))
						{
							showHbA1C = true;
						}
					} catch (Exception e)
					{
						// DO NOTHING -> WE JUST NEED TO CATCH THE
						// EXPCEPTION
						showHbA1C = false;
					}
				}
			}
		}
		return showHbA1C;
	}

	/**
	 * Accepts a whole number from 0 to 21 inclusive: "7" passes, "25" fails, and a non-numeric
	 * string is caught and returns false.
	 */
	private boolean checkHba1cWithoutPoint(String value)
	{
		try
		{
			int modifiedValue = Integer.parseInt(value);
			if ((modifiedValue >= 0) && (modifiedValue <= 21))
			{
				return true;
			} else
			{
				return false;
			}
		} catch (Exception e)
		{
			// DO NOTHING -> WE JUST NEED TO CATCH THE
			// EXPCEPTION
			return false;
		}

	}

	/**
	 * Accepts only strings of 3 or 4 characters. It strips the comma, or if there is none the dot,
	 * and checks that the resulting integer is between 0 and 210. Examples: "6,5" becomes 65 and
	 * passes, "12.3" becomes 123 and passes, "21,5" becomes 215 and fails, "6," is too short, and
	 * "6.5.1" is too long.
	 */
	private boolean checkHba1cWithPoint(String value)
	{
		if ((value.length() >= 3) && (value.length() <= 4))
		{
			if (value.contains(","))
			{
				value = value.replace(",", "");
				try
				{
					int tempValue = Integer.parseInt(value);
					if ((tempValue >= 0) && (tempValue <= 210))
					{
						return true;
					} else
					{
						return false;
					}
				} catch (Exception e)
				{
					// DO NOTHING -> WE JUST NEED TO CATCH THE
					// EXPCEPTION
					return false;
				}
			} else if (value.contains("."))
			{
				value = value.replace(".", "");
				try
				{
					int tempValue = Integer.parseInt(value);
					if ((tempValue >= 0) && (tempValue <= 210))
					{
						return true;
					} else
					{
						return false;
					}
				} catch (Exception e)
				{
					// DO NOTHING -> WE JUST NEED TO CATCH THE
					// EXPCEPTION
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * Turns the first comma into a dot, parses the result as a double and formats it with one
	 * decimal and grouping using DecimalFormat's default half-even rounding; for example, "6,54"
	 * becomes 6.5. A string that cannot be parsed is logged and returned unchanged.
	 */
	private String roundHba1CValue(String value)
	{
		try
		{
			DecimalFormat t = new DecimalFormat("#,##0.0");
			return t.format(Double.valueOf(value.replaceFirst(",", ".")));
		} catch (NumberFormatException e)
		{
			Logger.getInstance().warn(this, "Could not round the Hba1C-Value: " + value);
			return value;
		}
	}

	/**
	 * Enables the Krea cb if the value is a whole number with a unit
	 * 
	 * @param egfr
	 */
	private void setKrea(Laboratory.LabValue egfr)
	{
		// The eGFR row is shown only when the value is non-empty with no comma or dot and the unit
		// is non-empty. Otherwise the checkbox stays visible but disabled and the text field is
		// hidden again. For example, "90" with "ml/min" displays "90 ml/min (date)", while "90,5"
		// hides the value.
		boolean showValue;
		String date;

		// Activate the needed elements (used for startup or as recurring activation)
		cbEgfr.setVisible(true);
		txtKrea.setVisible(true);
		
		showValue = true;
		
		if (egfr.getValue().isEmpty())
		{
			showValue = false;
		}
		if (egfr.getValue().contains(",") || egfr.getValue().contains("."))
		{
			showValue = false;
		}
		if (egfr.getUnit().isEmpty())
		{
			showValue = false;
		}

		cbEgfr.setEnabled(showValue);
		txtKrea.setVisible(showValue);
					
		if (showValue)
		{				
			date = formatDate(egfr.getDate());

			txtKrea.setText(egfr.getValue() + " " + egfr.getUnit() + " (" + date + ")");
		}
	}

	/**
	 * Enables the FEV1 checkbox if a value is given.
	 * Values with unit "Liter" or "l" and implausible values are hidden.
	 * 
	 * @param fev1
	 */
	private void setFev1(Laboratory.LabValue fev1)
	{
		// First shows the row and enables it when the value is non-empty. A unit of "Liter" or
		// "l", or a value rejected by Plausibility.checkFev1Valid, then hides both checkbox and
		// text. A hidden row cannot be selected by selectAll and does not count toward enabling
		// select-all.
		String date;
		
		// Activate the needed elements (used for startup or as recurring activation)
		cbFev1.setVisible(true);
		txtFev1.setVisible(true);
		
		boolean showValue = !(fev1.getValue().isEmpty());

		cbFev1.setEnabled(showValue);
		
		if(showValue)
		{
			date = formatDate(fev1.getDate());
			
			txtFev1.setText(fev1.getValue() + " " + fev1.getUnit()+" (" + date + ")");
		}
		
		String unit = fev1.getUnit();
			
		if (unit.equals("Liter") || unit.equals("l"))
		{
			cbFev1.setEnabled(false);
			cbFev1.setVisible(false);
			txtFev1.setVisible(false);
		}
		else
		{
			if(!Plausibility.checkFev1Valid(fev1.getValue()))
			{
				cbFev1.setEnabled(false);
				cbFev1.setVisible(false);
				txtFev1.setVisible(false);
			}
		}
	}
	
	private void setLdl(Laboratory.LabValue ldl)
	{
		// The LDL row is enabled whenever its value is non-empty; unlike the other module rows, it
		// applies no unit or plausibility check.
		boolean showValue;
		String date;
	
		// Activate the needed elements (used for startup or as recurring activation)
		cbLDL.setVisible(true);
		txtLDL.setVisible(true);
		
		showValue = !(ldl.getValue().isEmpty());

		cbLDL.setEnabled(showValue);
		
		if(showValue)
		{
			date = formatDate(ldl.getDate());
			
			txtLDL.setText(ldl.getValue() + " " + ldl.getUnit() + " (" + date + ")");
		}
	}
	
	/*---------------------------------------------------------------------------------------
	* Private methods
	*---------------------------------------------------------------------------------------*/

	private String formatDate(String date)
	{
		// Tries the eight-digit date format first. On ParseException the raw string is returned
		// unchanged, and the second UseCalendar.formatDate call only decides whether a warning is
		// logged.
		String returnDate;
		
		try
		{
			returnDate = UseCalendar.formatDate8(date);
		} catch (ParseException e)
		{
			try
			{
				UseCalendar.formatDate(date);
			} catch (ParseException e1)
			{
				Logger.getInstance().warn(this, "Could not parse BDT date", e);
			}
			returnDate = date;
		}
		
		return returnDate;
	}
}

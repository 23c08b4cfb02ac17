/*
 * Swing page of the data takeover that lists the old documentation's disease flags and general
 * values (height, weight, smoker status, gender) as check boxes, each general value next to a
 * read-only text field. The constructor first builds the fixed-position component tree, then reads
 * the modules from the controller's DTO to set flags that block taking over weight (HI) or smoker
 * status (RA, COPD, AB) and to show the matching notice texts. loadData later enables each box
 * only where the old data has a value and no flag blocks it. selectAll ticks or clears only
 * enabled boxes, and saveData writes every box's selection back into the DTO. The select-all box
 * reports its action events to the controller.
 */
package com.cg.cgsw.dmp.client.documentation.takeover;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationOldData;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

/**
 * Seite der Datenübernahme für den allgemeinen Dokumentations Bereich.
 */
public class DocTakeoverGeneralPanel extends AbstractTakeOverPanel {

	/** Genereierte serialVersionUID  */
	private static final long serialVersionUID = 723403534401701477L;
	private JLabel lblComment;
	private JPanel pnlGeneralData;
	private JPanel pnlDataPanel;
	private JTextField txtGender;
	private JTextField txtBodyHight;
	private JTextField txtSmoker;
	private JTextField txtBodyWight;
	private JCheckBox cbGender;
	private JCheckBox cbSelectAll;
	private JCheckBox cbSmoker;
	private JCheckBox cbBodyWeight;
	private JCheckBox cbBodyHeight;
	private JCheckBox cbAB;
	private JCheckBox cbChronicCardiacDisease;
	private JCheckBox cbAVK;
	private JCheckBox cbCOPD;
	private JCheckBox cbDiabetis;
	private JCheckBox cbKHK;
	private JCheckBox cbHypertonie;
	private JCheckBox cbNoDisease;
	private JCheckBox cbLipometabolism;
	private JPanel pnlDisease;
	private JPanel pnlTopPanel;
	private DocTakeoverController controller;
	/**
	 * The four block flags are set once in the constructor and read by loadData and selectAll;
	 * nothing here resets them.
	 */
	private boolean disableWeightOnHI=false;
	private boolean disableSmokerOnCOPD=false;
	private boolean disableSmokerOnAB=false;
	private boolean disableSmokerOnRA=false;
	/**
	 * Notice texts start hidden; only the module checks in the constructor make one visible.
	 */
	private JTextArea txtCOPDNotification;
	private JTextArea txtABNotification;
	private JTextArea txtRANotification;
	private JTextArea txtCOPDAndRANotification;
	private JTextArea txtABAndRANotification;
	private JTextArea txtHINotification;
	/**
	 * Konstruktor für die Seite mit dem angebundenen {@link DocTakeoverController}.
	 */
	public DocTakeoverGeneralPanel(DocTakeoverController controller) {
		// Assigned before initGUI because initGUI registers this controller as the select-all
		// listener.
		super(controller);
		this.controller=controller;
		initGUI();
		// Must run after initGUI: both checks call setVisible on notice areas that initGUI
		// creates, so reversing the order would dereference null fields.
		disableWeightOnHI(controller);
		checkSmokerStatus(controller);
	}

	/**
	 * Reads the DTO's module list once and sets one block flag per present module among RA, COPD
	 * and AB, showing one notice per case.
	 */
	private void checkSmokerStatus(DocTakeoverController controller)
	{
		// Bei RA, COPD oder AB darf der Raucherstatus nicht übernommen werden
		boolean containsRA=controller.getDto().getModules().contains(EDmpModule.RA);
		boolean containsCOPD=controller.getDto().getModules().contains(EDmpModule.COPD);
		boolean containsAB=controller.getDto().getModules().contains(EDmpModule.AB);
		// The RA, AB and combined notices share bounds (250, 44, 250, 40) and the COPD one sits 2
		// px lower, so with RA present the RA-only notice is hidden again when a combined text
		// replaces it; for example, RA plus COPD leaves only the "COPD sowie RA" text visible and
		// sets both disableSmokerOnRA and disableSmokerOnCOPD.
		if(containsRA)
		{
			txtRANotification.setVisible(true);
			disableSmokerOnRA=true;
			if(containsCOPD)
			{
				txtCOPDAndRANotification.setVisible(true);
				txtCOPDNotification.setVisible(false);
				txtRANotification.setVisible(false);
				disableSmokerOnCOPD=true;
			}
			if(containsAB)
			{
				txtABAndRANotification.setVisible(true);
				txtABNotification.setVisible(false);
				txtRANotification.setVisible(false);
				disableSmokerOnAB=true;
			}
		}
		else
		{
			// Without RA the single COPD and AB notices are shown directly, and either module
			// alone is enough to block the smoker box.
			if(containsCOPD)
			{
				txtCOPDNotification.setVisible(true);
				disableSmokerOnCOPD=true;
			}
			if(containsAB)
			{
				txtABNotification.setVisible(true);
				disableSmokerOnAB=true;
			}
		}
	}

	/**
	 * With HI among the modules the weight box is blocked and its notice appears at y 16, above
	 * the smoker notices.
	 */
	private void disableWeightOnHI(DocTakeoverController controller)
	{
		boolean containsHI=controller.getDto().getModules().contains(EDmpModule.HI);
		if(containsHI)
		{
			txtHINotification.setVisible(true);
			disableWeightOnHI=true;
		}
	}
	
	/**
	 * Nests this panel, a titled top panel and a data panel with absolute positioning, which holds
	 * the disease panel (y 21 to 157), the general-data panel (y 157 to 241), the comment label on
	 * top and the select-all box at y 245. Any exception is only logged, so later calls can meet
	 * fields that were never assigned.
	 */
	private void initGUI() {
		try {
			// Italic 12-point font used only for the notice texts.
			Font fS=new Font("Arial",Font.ITALIC,12);
			org.jdesktop.layout.GroupLayout thisLayout = new org.jdesktop.layout.GroupLayout(this);
			this.setLayout(thisLayout);
			this.setPreferredSize(new java.awt.Dimension(550, 299));
			{
				pnlTopPanel = new JPanel();
				org.jdesktop.layout.GroupLayout pnlTopPnlLayout = new org.jdesktop.layout.GroupLayout(
						pnlTopPanel);
				pnlTopPanel.setLayout(pnlTopPnlLayout);
				pnlTopPanel.setName("pnlTopPnl");
				pnlTopPanel.setBorder(BorderFactory.createTitledBorder(null,
						viewinit.getLabelreader().getValue("OVER_DATA"),
						TitledBorder.LEADING,
						TitledBorder.TOP, null, colors[4]));
				{
					pnlDataPanel = new JPanel();
					// With a null layout every child needs setBounds, otherwise it keeps zero size
					// and never shows.
					pnlDataPanel.setLayout(null);
					pnlDataPanel.setOpaque(false);
					{
						pnlDisease = new JPanel();
						pnlDataPanel.add(pnlDisease);
						pnlDisease.setLayout(null);
						pnlDisease.setOpaque(false);
						pnlDisease.setBounds(0, 21, 496, 136);
					}
					{
						pnlGeneralData = new JPanel();
						pnlDataPanel.add(pnlGeneralData);
						pnlGeneralData.setBounds(0, 157, 496, 84);
						pnlGeneralData.setLayout(null);
						pnlGeneralData.setOpaque(false);

						{
							// Value fields sit at x 178 or 179 right of their check boxes at x -1,
							// one row each: height y 6, weight y 23, smoker y 44, gender y 66;
							// they are disabled and read-only, so they only display.
							txtGender = new JTextField();
							pnlGeneralData.add(txtGender);
							txtGender.setHorizontalAlignment(SwingConstants.LEFT);
							txtGender.setOpaque(false);
							txtGender.setBorder(BorderFactory.createEmptyBorder(
								0,
								0,
								0, 0));
							txtGender.setBounds(178, 66, 149, 19);

							txtGender.setEditable(false);
							txtGender.setEnabled(false);
						}
						{
							txtSmoker = new JTextField();
							pnlGeneralData.add(txtSmoker);
							txtSmoker.setHorizontalAlignment(SwingConstants.LEFT);
							txtSmoker.setOpaque(false);
							txtSmoker.setBorder(BorderFactory.createEmptyBorder(
								0,
								0,
								0, 0));
							txtSmoker.setBounds(178, 44, 149,19);
							
							txtSmoker.setEditable(false);
							txtSmoker.setEnabled(false);
						}
						{
							// Visibility is decided by disableWeightOnHI after construction.
							txtHINotification = new JTextArea();
							pnlGeneralData.add(txtHINotification);
							txtHINotification.setOpaque(false);
							txtHINotification.setBorder(BorderFactory.createEmptyBorder(
								0,
								0,
								0, 0));
							txtHINotification.setBounds(250, 16, 250, 40);
							
							txtHINotification.setEditable(false);
							txtHINotification.setEnabled(false);
							txtHINotification.setText("* Bei HI ist eine Übernahme\n   des Körpergewichts nicht erlaubt.");
							txtHINotification.setFont(fS);
							txtHINotification.setVisible(false);
						}
						{
							// Each smoker notice is a two-line JTextArea because the text holds a
							// line break, which a JTextField would not show.
							txtCOPDNotification = new JTextArea();
							pnlGeneralData.add(txtCOPDNotification);
							txtCOPDNotification.setOpaque(false);
							txtCOPDNotification.setBorder(BorderFactory.createEmptyBorder(
								0,
								0,
								0, 0));
							txtCOPDNotification.setBounds(250, 46, 250, 40);
							
							txtCOPDNotification.setEditable(false);
							txtCOPDNotification.setEnabled(false);
							txtCOPDNotification.setText("* Bei COPD ist eine Übernahme\n   des Raucherstatus nicht erlaubt.");
							txtCOPDNotification.setFont(fS);
							txtCOPDNotification.setVisible(false);
						}
						{
							txtABNotification = new JTextArea();
							pnlGeneralData.add(txtABNotification);
							txtABNotification.setOpaque(false);
							txtABNotification.setBorder(BorderFactory.createEmptyBorder(
								0,
								0,
								0, 0));
							txtABNotification.setBounds(250, 44, 250, 40);
							
							txtABNotification.setEditable(false);
							txtABNotification.setEnabled(false);
							txtABNotification.setText("* Bei AB ist eine Übernahme\n   des Raucherstatus nicht erlaubt.");
							txtABNotification.setFont(fS);
							txtABNotification.setVisible(false);
						}
						{
							txtRANotification = new JTextArea();
							pnlGeneralData.add(txtRANotification);
							txtRANotification.setOpaque(false);
							txtRANotification.setBorder(BorderFactory.createEmptyBorder(
								0,
								0,
								0, 0));
							txtRANotification.setBounds(250, 44, 250, 40);
							
							txtRANotification.setEditable(false);
							txtRANotification.setEnabled(false);
							txtRANotification.setText("* Bei RA ist eine Übernahme\n   des Raucherstatus nicht erlaubt.");
							txtRANotification.setFont(fS);
							txtRANotification.setVisible(false);
						}
						{
							txtCOPDAndRANotification = new JTextArea();
							pnlGeneralData.add(txtCOPDAndRANotification);
							txtCOPDAndRANotification.setOpaque(false);
							txtCOPDAndRANotification.setBorder(BorderFactory.createEmptyBorder(
								0,
								0,
								0, 0));
							txtCOPDAndRANotification.setBounds(250, 44, 250, 40);
							
							txtCOPDAndRANotification.setEditable(false);
							txtCOPDAndRANotification.setEnabled(false);
							txtCOPDAndRANotification.setText("* Bei COPD sowie RA ist eine Übernahme\n   des Raucherstatus nicht erlaubt.");
							txtCOPDAndRANotification.setFont(fS);
							txtCOPDAndRANotification.setVisible(false);
						}
						{
							txtABAndRANotification = new JTextArea();
							pnlGeneralData.add(txtABAndRANotification);
							txtABAndRANotification.setOpaque(false);
							txtABAndRANotification.setBorder(BorderFactory.createEmptyBorder(
								0,
								0,
								0, 0));
							txtABAndRANotification.setBounds(250, 44, 250, 40);
							
							txtABAndRANotification.setEditable(false);
							txtABAndRANotification.setEnabled(false);
							txtABAndRANotification.setText("* Bei AB sowie RA ist eine Übernahme\n   des Raucherstatus nicht erlaubt.");
							txtABAndRANotification.setFont(fS);
							txtABAndRANotification.setVisible(false);
						}
						{
							txtBodyWight = new JTextField();
							pnlGeneralData.add(txtBodyWight);
							txtBodyWight.setHorizontalAlignment(SwingConstants.LEFT);
							txtBodyWight.setOpaque(false);
							txtBodyWight.setBorder(BorderFactory.createEmptyBorder(
								0,
								0,
								0,
								0));
							txtBodyWight.setBounds(179, 23, 149, 19);
							
							txtBodyWight.setEditable(false);
							txtBodyWight.setEnabled(false);
						}
						{
							txtBodyHight = new JTextField();
							pnlGeneralData.add(txtBodyHight);
							txtBodyHight.setBounds(179, 6, 149, 19);
							txtBodyHight.setOpaque(false);
							txtBodyHight.setBorder(BorderFactory.createEmptyBorder(
								0,
								0,
								0, 0));
							txtBodyHight.setHorizontalAlignment(SwingConstants.LEFT);
							txtBodyHight.setEditable(false);
							txtBodyHight.setEnabled(false);
						}
						{
							cbBodyWeight = new JCheckBox();
							pnlGeneralData.add(cbBodyWeight);
							cbBodyWeight.setBounds(-1, 23, 169, 19);
							cbBodyWeight.setName("cbBodyWight");
							cbBodyWeight.setOpaque(false);
							// Labels come from the label reader by key with a colon appended.
							cbBodyWeight.setText(viewinit.getLabelreader().getValue(
								"BODY_WEIGHT")
								+ ":");
						}
						{
							cbGender = new JCheckBox();
							pnlGeneralData.add(cbGender);
							cbGender.setBounds(-1, 66, 169, 19);
							cbGender.setName("cbGender");
							cbGender.setOpaque(false);
							cbGender.setText(viewinit.getLabelreader().getValue(
								"GENDER")
								+ ":");
						}
						{
							cbSmoker = new JCheckBox();
							pnlGeneralData.add(cbSmoker);
							cbSmoker.setBounds(-1, 44, 169, 19);
							cbSmoker.setName("cbSmoker");
							cbSmoker.setOpaque(false);
							cbSmoker.setText(viewinit.getLabelreader().getValue(
								"SMOKER")
								+ ":");
						}
						{
							cbBodyHeight = new JCheckBox();
							pnlGeneralData.add(cbBodyHeight);
							cbBodyHeight.setBounds(-1, 6, 169, 19);
							cbBodyHeight.setName("cbBodyHeight");
							cbBodyHeight.setOpaque(false);
							cbBodyHeight.setText(viewinit.getLabelreader().getValue(
								"BODY_HEIGHT")
								+ ":");
						}
					}
					{
						cbSelectAll = new JCheckBox();
						pnlDataPanel.add(cbSelectAll);
						cbSelectAll.setBounds(400, 245, 166, 21);
						cbSelectAll.setOpaque(false);
						cbSelectAll.setText(viewinit.getLabelreader().getValue(
							"SELECT_ALL"));
						// The controller receives this box's events under the command
						// "cbSelectAll"; the box itself is exposed through getCbSelectAll.
						cbSelectAll.setActionCommand("cbSelectAll");
						cbSelectAll.addActionListener(controller);
					}
					{
						lblComment = new JLabel();
						pnlDataPanel.add(lblComment);
						// Text is set in loadData from the info label and the signature date.
						lblComment.setBounds(0, 0, 476, 21);
					}
					{
						cbHypertonie = new JCheckBox();
						pnlDisease.add(cbHypertonie);
						cbHypertonie.setName("cbHypertonie");
						cbHypertonie.setText(viewinit.getLabelreader().getValue(
							"DISEASES_HYTERTONY"));
					}
					{
						// These four boxes are created here without a parent; they are added to
						// the disease panel and positioned further down.
						cbLipometabolism = new JCheckBox();
						cbLipometabolism.setName("cbLipometabolism");
						cbLipometabolism.setText(viewinit.getLabelreader().getValue(
							"DISEASES_LIPOMETABOLISM"));
					}
					{
						cbDiabetis = new JCheckBox();
						cbDiabetis.setName("cbDiabetis");
						cbDiabetis.setText(viewinit.getLabelreader().getValue(
							"DISEASES_DM"));
					}
					{
						cbChronicCardiacDisease = new JCheckBox();
						cbChronicCardiacDisease.setName("cbChronicCardiacDisease");
						cbChronicCardiacDisease.setText(viewinit.getLabelreader().getValue(
							"DISEASES_INSUFFICIENCY"));
					}
					{
						cbNoDisease = new JCheckBox();
						cbNoDisease.setName("cbNoDisease");
						cbNoDisease.setText(viewinit.getLabelreader().getValue(
							"DISEASES_Neither"));
					}
					{
						// The disease panel has two columns: the left at x -2 and width 253, the
						// right at x 267 and width 103, both with rows at y 8, 29, 50 and 72; the
						// no-disease box spans y 93 alone.
						cbKHK = new JCheckBox();
						pnlDisease.add(cbKHK);
						cbKHK.setName("cbKHK");
						cbKHK.setBounds(267, 8, 103, 18);
						cbKHK.setOpaque(false);
						cbKHK.setText(viewinit.getLabelreader().getValue(
							"DISEASES_KHK"));
					}
					{
						cbCOPD = new JCheckBox();
						pnlDisease.add(cbCOPD);
						cbCOPD.setName("cbCOPD");
						cbCOPD.setBounds(267, 29, 103, 18);
						cbCOPD.setOpaque(false);
						cbCOPD.setText(viewinit.getLabelreader().getValue(
							"DISEASES_COPD"));
					}
					{
						cbAVK = new JCheckBox();
						pnlDisease.add(cbAVK);
						cbAVK.setName("cbAVK");
						cbAVK.setBounds(267, 50, 103, 18);
						cbAVK.setOpaque(false);
						cbAVK.setText(viewinit.getLabelreader().getValue(
							"DISEASES_AVK"));
					}
					{
						cbAB = new JCheckBox();
						pnlDisease.add(cbAB);
						cbAB.setName("cbAB");
						cbAB.setBounds(267, 72, 103, 18);
						cbAB.setOpaque(false);
						cbAB.setText(viewinit.getLabelreader().getValue(
							"AB_SHORT"));
					}
					{
						pnlDisease.add(cbLipometabolism);
					}
					{
						pnlDisease.add(cbDiabetis);
					}
					{
						pnlDisease.add(cbChronicCardiacDisease);
					}
					{
						pnlDisease.add(cbNoDisease);
						// Placement of the boxes created above; without these bounds they would
						// stay at zero size in the null-layout panel.
						cbNoDisease.setBounds(-2, 93, 351, 18);
						cbNoDisease.setOpaque(false);
					}
					{
						cbChronicCardiacDisease.setBounds(-2, 72, 253,
							18);
						cbChronicCardiacDisease.setOpaque(false);
					}
					{
						cbDiabetis.setBounds(-2, 50, 253, 18);
						cbDiabetis.setOpaque(false);
					}
					{
						cbLipometabolism.setBounds(-2, 29, 253, 18);
						cbLipometabolism.setOpaque(false);
					}
					{
						cbHypertonie.setBounds(-2, 8, 253, 18);
						cbHypertonie.setOpaque(false);
					}
				}
				// Background color index 2 and the border title color index 4 come from the
				// inherited colors array.
				pnlTopPanel.setBackground(this.colors[2]);
				// Minimum 0, preferred 496 and maximum Short.MAX_VALUE let the data panel stretch
				// with the top panel in both directions.
				pnlTopPnlLayout.setHorizontalGroup(pnlTopPnlLayout
						.createSequentialGroup().add(
									pnlDataPanel, 0, 496,
									Short.MAX_VALUE));
				pnlTopPnlLayout.setVerticalGroup(pnlTopPnlLayout
						.createSequentialGroup().add(
								pnlDataPanel, 0, 287,
								Short.MAX_VALUE));
			}
			thisLayout.setVerticalGroup(thisLayout
					.createSequentialGroup().add(pnlTopPanel, 0, 304,
								Short.MAX_VALUE));
			thisLayout.setHorizontalGroup(thisLayout
					.createSequentialGroup().add(pnlTopPanel, 0, 508,
								Short.MAX_VALUE));

			// Applies resources from this class's resource map to named components; the setName
			// calls provide the names it matches.
			Application.getInstance().getContext().getResourceMap(
					getClass()).injectComponents(this);

		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	}

	/**
	 * Fills the label and value fields from the old data and decides per box whether it can be
	 * taken over, combining the DTO's flags and texts with the block flags set in the constructor.
	 */
	@Override
	public void loadData(DtoDocumentationOldData dto) {

		String labeltext=viewinit.getLabelreader().getValue("DATATAKEOVER_INFO");

		// An empty signature date leaves only the info text; otherwise " vom " and the date are
		// appended.
		if (!dto.getAllSignatureDate().isEmpty()) {
			labeltext+=" vom "+dto.getAllSignatureDate();
		}
		lblComment.setText(labeltext);
		// Each disease box is enabled exactly when the old documentation had that flag set, so
		// diseases without old data cannot be selected.
		cbHypertonie.setEnabled(dto.isAllHypertoni());
		cbLipometabolism.setEnabled(dto.isAllLipopathy());
		cbDiabetis.setEnabled(dto.isAllDiabetes());
		cbChronicCardiacDisease.setEnabled(dto.isAllHeartFailure());
		cbNoDisease.setEnabled(dto.isAllNothing());
		cbKHK.setEnabled(dto.isAllKhk());
		cbCOPD.setEnabled(dto.isAllCopd());
		cbAVK.setEnabled(dto.isAllAvk());
		cbAB.setEnabled(dto.isAllAb());
		// The general boxes are enabled only for non-empty old text, while the units " m" and "
		// kg" are appended even to empty text, so an empty height shows as " m" beside a disabled
		// box.
		cbBodyHeight.setEnabled(!dto.getAllHightText().isEmpty());
		txtBodyHight.setText(dto.getAllHightText()+" m");
		// Weight needs both no HI module and a non-empty value; for example, HI with weight text
		// "80" still leaves the box disabled.
		cbBodyWeight.setEnabled(!disableWeightOnHI&&!dto.getAllWeightText().isEmpty());
		txtBodyWight.setText(dto.getAllWeightText()+" kg");
		// Any one of the three smoker flags disables the box regardless of the old value.
		cbSmoker.setEnabled(!disableSmokerOnCOPD&&!disableSmokerOnAB&&!disableSmokerOnRA&&!dto.getAllSmokerText().isEmpty());
		txtSmoker.setText(dto.getAllSmokerText());
		cbGender.setEnabled(
				!dto.getAllSexText().isEmpty());
		txtGender.setText(dto.getAllSexText());
		// Runs last so it can override the enabled states set above for the diseases.
		deacivateIfNothingIsSelected(dto);
	}
	
	
	/**
	 * Methode wird nur beim Laden ausgeführt.
	 * Ist {@link DtoDocumentationOldData#isAllNothing()} true, wurde also keine
	 * Krankheit angehakt, werden alle Krankheits-Checkboxen deaktiviert, um dem
	 * User zu vermitteln, dass nichts daraus übernommen werden kann.
	 * 
	 * @param dto  Das geladene {@link DtoDocumentationOldData}
	 */
	private void deacivateIfNothingIsSelected(DtoDocumentationOldData dto)
	{
		boolean is_NothingSelected=dto.isAllNothing();
		// The no-disease box is not touched here, so when isAllNothing is true it stays the only
		// enabled disease box, enabled by loadData.
		if(is_NothingSelected)
		{
			cbHypertonie.setEnabled(false);
			cbLipometabolism.setEnabled(false);
			cbDiabetis.setEnabled(false);
			cbChronicCardiacDisease.setEnabled(false);
			cbKHK.setEnabled(false);
			cbCOPD.setEnabled(false);
			cbAVK.setEnabled(false);
			cbAB.setEnabled(false);
		}
	}

	/**
	 * Stores each box's selection state as a boolean in the DTO; the displayed texts are not
	 * written back.
	 */
	@Override
	public void saveData(DtoDocumentationOldData dto) {
		dto.setAllHypertoni(cbHypertonie.isSelected());
		dto.setAllLipopathy(cbLipometabolism.isSelected());
		dto.setAllDiabetes(cbDiabetis.isSelected());
		dto.setAllHeartFailure(cbChronicCardiacDisease.isSelected());
		dto.setAllNothing( cbNoDisease.isSelected());
		dto.setAllKhk(cbKHK.isSelected());
		dto.setAllCopd( cbCOPD.isSelected());
		dto.setAllAvk(cbAVK.isSelected());
		dto.setAllAb(cbAB.isSelected());
		dto.setAllHight(cbBodyHeight.isSelected());
		dto.setAllWeight(cbBodyWeight.isSelected());
		dto.setAllSmoker(cbSmoker.isSelected());
		dto.setAllSex(cbGender.isSelected());
	}

	/**
	 * Changes only enabled boxes, so a box that loadData disabled keeps its current state when
	 * select-all is toggled.
	 */
	@Override
	public void selectAll(boolean selection) {
		if (cbHypertonie.isEnabled()) {
			cbHypertonie.setSelected(selection);
		}
		if (cbLipometabolism.isEnabled()) {
			cbLipometabolism.setSelected(selection);
		}
		if (cbDiabetis.isEnabled()) {
			cbDiabetis.setSelected(selection);
		}
		if (cbChronicCardiacDisease.isEnabled()) {
			cbChronicCardiacDisease.setSelected(selection);
		}
		if (cbNoDisease.isEnabled()) {
			cbNoDisease.setSelected(selection);
		}
		if (cbKHK.isEnabled()) {
			cbKHK.setSelected(selection);
		}
		if (cbCOPD.isEnabled()) {
			cbCOPD.setSelected(selection);
		}
		if (cbAVK.isEnabled()) {
			cbAVK.setSelected(selection);
		}
		if (cbAB.isEnabled()) {
			cbAB.setSelected(selection);
		}
		if (cbBodyHeight.isEnabled()) {
			cbBodyHeight.setSelected(selection);
		}
		// Weight and smoker additionally check the block flags, so a block applies here even if
		// the box itself were enabled.
		if (!disableWeightOnHI&&cbBodyWeight.isEnabled()) {
			cbBodyWeight.setSelected(selection);
		}

		if (!disableSmokerOnCOPD&&!disableSmokerOnAB&&!disableSmokerOnRA&&cbSmoker.isEnabled()) {
			cbSmoker.setSelected(selection);
		}
		if (cbGender.isEnabled()) {
			cbGender.setSelected(selection);
		}
		// Repeats the hypertension check from the start; setting the same selection again leaves
		// the result unchanged.
		if (cbHypertonie.isEnabled()) {
			cbHypertonie.setSelected(selection);
		}
		if (cbHypertonie.isEnabled()) {
			cbHypertonie.setSelected(selection);
		}

	}

	/**
	 * Returns the select-all box created in initGUI, or null if initGUI failed before creating it.
	 */
	@Override
	public JCheckBox getCbSelectAll() {
		return cbSelectAll;
	}

}

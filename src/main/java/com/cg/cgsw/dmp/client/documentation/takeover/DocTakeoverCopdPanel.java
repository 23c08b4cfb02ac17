/*
 * Shows which COPD medication rows the previous documentation holds and lets the user pick which
 * to carry over. Each row is a checkbox with a read-only blue text below listing treatment
 * details. loadData enables only rows present in the old data and fills the texts, selectAll sets
 * the enabled rows, and saveData writes the selections back into the old-data dto. When the
 * modules contain COPD the other-medication row is disabled and hidden at construction, and a flag
 * keeps loadData and selectAll from enabling or selecting it.
 */
package com.cg.cgsw.dmp.client.documentation.takeover;

import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationOldData;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Font;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

/**
 * Panel zum handhaben der Copd dokumentations übernahme/eingabe
 */
public class DocTakeoverCopdPanel extends AbstractTakeOverPanel {

	private static final long serialVersionUID = 723403534401701477L;

	/**
	 * Width of every row's checkbox and text; the layout also derives the 400 px indent (TXT_WIDTH
	 * - 200) of the select-all box and the 329 px width (TXT_WIDTH - 271) of the training checkbox
	 * from it.
	 */
	public static final int TXT_WIDTH = 600;

	private JPanel pnlDataPanel;

	private JCheckBox cbShortSym;
	private JTextField txShortSym;

	private JCheckBox cbOtherMedication;
	private JTextField txOtherMedication;

	private JCheckBox cbInhalation;
	private JTextField txInhalation;

	private JCheckBox cbLongAnti;
	private JTextField txLongAnti;

	private JCheckBox cbLongSym;
	private JTextField txLongSym;

	private JCheckBox cbTrainingCOPD;
	private JTextField txtTrainingCOPD;

	private JPanel pnlMedication;

	private JPanel pnlTopPanel;

	private JCheckBox cbSelectAll;
	private DocTakeoverController controller;

	/**
	 * Set only by disableOtherMedication; loadData then leaves the other-medication box disabled
	 * and selectAll skips it.
	 */
	private boolean disableOtherMedicationOnCOPD = false;
	/**
	 * Always -42, two 21 px steps, whatever the flag: it shortens both panels and moves the
	 * inhalation and training rows up, e.g. the inhalation box lands at y 7 + 8*21 - 42 = 133, the
	 * same y as the other-medication box.
	 */
	private int disableOtherMedicationOffset = -42;

	/**
	 * Konstruktor
	 * 
	 * @param controller
	 */
	public DocTakeoverCopdPanel(DocTakeoverController controller) {
		// The controller is kept here too because getTreatmentText checks its dto and it is
		// registered as listener on the training and select-all boxes.
		super(controller);
		this.controller = controller;

		initGUI();

		// Must follow initGUI, which creates the other-medication components this method disables.
		disableOtherMedication(controller);
	}

	private void disableOtherMedication(DocTakeoverController controller) {
		// Decided once from the controller's dto at construction.
		boolean containsCOPD = controller.getDto().getModules().contains(EDmpModule.COPD);
		if (containsCOPD) {
			disableOtherMedicationOnCOPD = true;
			cbOtherMedication.setEnabled(false);
			txOtherMedication.setEnabled(false);

			cbOtherMedication.setVisible(false);
			txOtherMedication.setVisible(false);
		}

	}

	/**
	 * initialisiert pnl, layout, listener
	 * 
	 */
	private void initGUI() {
		// Any exception while building is logged and swallowed, so the panel may end up with only
		// part of its components.
		try {

			Font fS = new Font("Arial", Font.ITALIC, 12);
			// x_val indents each text 20 px under its checkbox and y_val lifts it 5 px toward it;
			// e.g. cbShortSym sits at y 7 and txShortSym at 7 + 21 - 5 = 23.
			int x_val = 20;
			int y_val = -5;

			// Absolute positioning: the top panel and every row are placed by setBounds.
			setLayout(null);
			setPreferredSize(new java.awt.Dimension(550, 330));

			pnlTopPanel = new JPanel();
			add(pnlTopPanel);
			GroupLayout pnlTopPnlLayout = new GroupLayout(pnlTopPanel);
			pnlTopPanel.setLayout(pnlTopPnlLayout);
			pnlTopPanel.setName("pnlTopPnl");
			pnlTopPanel.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader()
					.getValue("MODUL_COPD"), TitledBorder.LEADING, TitledBorder.TOP, null,
					colors[4]));

			// Height 330 - 42 = 288 because of the offset.
			pnlTopPanel.setBounds(0, 0, 550, 330 + disableOtherMedicationOffset);

			pnlDataPanel = new JPanel();

			/* main panel */
			pnlDataPanel.setLayout(null);
			// Transparent so the top panel's background colour set below shows through.
			pnlDataPanel.setOpaque(false);
			{

				pnlMedication = new JPanel();
				pnlDataPanel.add(pnlMedication);
				pnlMedication.setLayout(null);
				// 600 wide and 350 - 42 = 308 high.
				pnlMedication.setBounds(0, 0, 600, 350 + disableOtherMedicationOffset);
				pnlMedication.setOpaque(false);
				{
					cbShortSym = new JCheckBox();
					pnlMedication.add(cbShortSym);
					cbShortSym.setOpaque(false);
					cbShortSym.setName("cbShortSym");
					// Rows advance in 21 px steps: checkboxes at y 7, 49, 91, 133 and their texts
					// at 23, 65, 107, 149.
					cbShortSym.setBounds(0, 7, TXT_WIDTH, 19);
					cbShortSym.setText(viewinit.getDocumentation().getValue("COPD_MEDICATION_BETA2_SHORT"));

					txShortSym = new JTextField();
					pnlMedication.add(txShortSym);
					txShortSym.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
					txShortSym.setHorizontalAlignment(SwingConstants.LEFT);
					txShortSym.setOpaque(false);
					txShortSym.setEnabled(true);
					// Enabled but not editable: the text is display-only, and staying enabled
					// keeps the blue foreground instead of the disabled look.
					txShortSym.setEditable(false);
					txShortSym.setBounds(x_val, 7 + 21 + y_val, TXT_WIDTH, 19);
					txShortSym.setFont(fS);
					txShortSym.setForeground(java.awt.Color.blue);

					cbLongSym = new JCheckBox();
					pnlMedication.add(cbLongSym);
					cbLongSym.setOpaque(false);
					cbLongSym.setName("cbLongSym");
					cbLongSym.setBounds(0, 7 + 21 + 21, TXT_WIDTH, 19);
					// Starts disabled; loadData later sets the enabled state of every row from the
					// old data.
					cbLongSym.setEnabled(false);
					cbLongSym.setText(viewinit.getDocumentation().getValue("MEDICATION_BETA2_LONG"));

					txLongSym = new JTextField();
					pnlMedication.add(txLongSym);
					txLongSym.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
					txLongSym.setHorizontalAlignment(SwingConstants.LEFT);
					txLongSym.setOpaque(false);
					txLongSym.setEnabled(true);
					txLongSym.setEditable(false);
					txLongSym.setBounds(x_val, 7 + 21 + 21 + 21 + y_val, TXT_WIDTH, 19);
					txLongSym.setFont(fS);
					txLongSym.setForeground(java.awt.Color.blue);

					cbLongAnti = new JCheckBox();
					pnlMedication.add(cbLongAnti);
					cbLongAnti.setOpaque(false);
					cbLongAnti.setName("cbLongAnti");
					cbLongAnti.setBounds(0, 7 + 21 + 21 + 21 + 21, TXT_WIDTH, 19);
					cbLongAnti.setEnabled(false);
					cbLongAnti.setText(viewinit.getDocumentation().getValue("MEDICATION_ANTICHOLINERGIKA"));

					txLongAnti = new JTextField();
					pnlMedication.add(txLongAnti);
					txLongAnti.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
					txLongAnti.setHorizontalAlignment(SwingConstants.LEFT);
					txLongAnti.setOpaque(false);
					txLongAnti.setEnabled(true);
					txLongAnti.setEditable(false);
					txLongAnti.setBounds(x_val, 7 + 21 + 21 + 21 + 21 + 21 + y_val, TXT_WIDTH, 19);
					txLongAnti.setFont(fS);
					txLongAnti.setForeground(java.awt.Color.blue);

					cbOtherMedication = new JCheckBox();
					pnlMedication.add(cbOtherMedication);
					cbOtherMedication.setOpaque(false);
					cbOtherMedication.setName("cbOtherMedication");
					cbOtherMedication.setBounds(0, 7 + 21 + 21 + 21 + 21 + 21 + 21, TXT_WIDTH, 19);
					cbOtherMedication.setText(viewinit.getDocumentation().getValue("MEDICATION_OTHER"));

					txOtherMedication = new JTextField();
					pnlMedication.add(txOtherMedication);
					txOtherMedication.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
					txOtherMedication.setHorizontalAlignment(SwingConstants.LEFT);
					txOtherMedication.setOpaque(false);
					txOtherMedication.setEnabled(true);
					txOtherMedication.setEditable(false);
					txOtherMedication.setBounds(x_val, 7 + 21 + 21 + 21 + 21 + 21 + 21 + 21 + y_val, TXT_WIDTH, 19);
					txOtherMedication.setFont(fS);
					txOtherMedication.setForeground(java.awt.Color.blue);

					cbInhalation = new JCheckBox();
					pnlMedication.add(cbInhalation);
					cbInhalation.setOpaque(false);
					cbInhalation.setName("cbInhalation");
					// With the offset the inhalation box sits at y 133 and its text at 7 + 9*21 -
					// 5 - 42 = 149.
					cbInhalation
							.setBounds(0, 7 + 21 + 21 + 21 + 21 + 21 + 21 + 21 + 21 + disableOtherMedicationOffset, TXT_WIDTH, 19);
					cbInhalation.setText(viewinit.getDocumentation().getValue("INHALATION_CHECK"));

					txInhalation = new JTextField();
					pnlMedication.add(txInhalation);
					txInhalation.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
					txInhalation.setHorizontalAlignment(SwingConstants.LEFT);
					txInhalation.setOpaque(false);
					txInhalation.setEnabled(true);
					txInhalation.setEditable(false);
					txInhalation.setBounds(x_val, 7 + 21 + 21 + 21 + 21 + 21 + 21 + 21 + 21 + 21 + y_val + disableOtherMedicationOffset, TXT_WIDTH, 19);
					txInhalation.setFont(fS);
					txInhalation.setForeground(java.awt.Color.blue);

				}
				
				cbTrainingCOPD = new JCheckBox();
				{ // cbbTrainingPerceivedCopd
					pnlMedication.add(cbTrainingCOPD);
					cbTrainingCOPD.setOpaque(false);
					// Component names are the keys injectComponents uses to look up resources, so
					// a rename changes which resources apply.
					cbTrainingCOPD.setName("cbbTrainingPerceivedCopd");
					// Box at y 7 + 10*21 - 5 - 42 = 170, 329 px wide, its text below at 191; with
					// the controller as listener a click goes through the controller's checkbox
					// synchronisation.
					cbTrainingCOPD.setBounds(1, 7 + 21 + 21 + 21 + 21 + 21 + 21 + 21 + 21 + 21 + 21 + y_val + disableOtherMedicationOffset, TXT_WIDTH - 271, 19);
					cbTrainingCOPD.setText(viewinit.getLabelreader().getValue("TRAINING_COPD_VISITED"));
					
					cbTrainingCOPD.addActionListener(controller);
				}

				txtTrainingCOPD = new JTextField();
				{ // txtTrainingPerceivedCpd
					pnlMedication.add(txtTrainingCOPD);
					txtTrainingCOPD.setBounds(x_val, 7 + 21 + 21 + 21 + 21 + 21 + 21 + 21 + 21 + 21 + 21
							+ y_val + 21 + disableOtherMedicationOffset, TXT_WIDTH, 19);
					txtTrainingCOPD.setOpaque(false);
					txtTrainingCOPD.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
					txtTrainingCOPD.setHorizontalAlignment(SwingConstants.LEFT);
					txtTrainingCOPD.setEditable(false);
					txtTrainingCOPD.setFont(fS);
					txtTrainingCOPD.setForeground(java.awt.Color.BLUE);
				}

			}

			cbSelectAll = new JCheckBox();
			{
				// These bounds (y 7 + 12*21 - 42 = 217) are replaced by the top panel's
				// GroupLayout when it lays out.
				cbSelectAll.setBounds(400, 7 + 21 + 21 + 21 + 21 + 21 + 21 + 21 + 21 + 21 + 21 + 21 + 21
						+ disableOtherMedicationOffset, 150, 17);
				cbSelectAll.setOpaque(false);
				cbSelectAll.setText(viewinit.getLabelreader().getValue("SELECT_ALL"));
				// The controller matches this command and then finds this panel by comparing the
				// event source with getCbSelectAll.
				cbSelectAll.setActionCommand("cbSelectAll");
				cbSelectAll.addActionListener(controller);
			}

			pnlTopPanel.setBackground(colors[2]);

			// Horizontally the data panel fills the width (preferred 600, no maximum) and the
			// select-all box follows a fixed 400 px gap with preferred width 179.
			pnlTopPnlLayout.setHorizontalGroup(pnlTopPnlLayout
					.createParallelGroup()
					.add(1, pnlDataPanel, 0, TXT_WIDTH, Short.MAX_VALUE)
					.add(1,
							pnlTopPnlLayout.createSequentialGroup().add(TXT_WIDTH - 200)
									.add(cbSelectAll, 0, 179, Short.MAX_VALUE)));

			// Vertically the data panel is fixed at 270 - 42 = 228 px, followed by the 21 px
			// select-all box and a 20 px bottom gap.
			pnlTopPnlLayout.setVerticalGroup(pnlTopPnlLayout
					.createSequentialGroup()
					.add(pnlDataPanel, GroupLayout.PREFERRED_SIZE, 270 + disableOtherMedicationOffset,
							GroupLayout.PREFERRED_SIZE).add(cbSelectAll, GroupLayout.PREFERRED_SIZE, 21,
									GroupLayout.PREFERRED_SIZE).addContainerGap(20, 20));

			// Applies this class's resources to the named components of this panel.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	/**
	 * Lädt die Daten aus dem OldDocumentation-DTO und setzt den text in das JTextField
	 */
	@Override
	public void loadData(DtoDocumentationOldData dto) {

		cbShortSym.setEnabled(true);
		cbLongSym.setEnabled(true);
		cbLongAnti.setEnabled(true);
		cbInhalation.setEnabled(true);
		cbOtherMedication.setEnabled(true);

		// Each row is enabled only if the old data contains it; the other-medication row
		// additionally stays disabled when COPD is among the modules.
		cbShortSym.setEnabled(dto.isCopdShortBeta2Sym());
		cbLongSym.setEnabled(dto.isCopdLongBeta2Sym());
		cbLongAnti.setEnabled(dto.isCopdLongAnticholinergika());
		cbInhalation.setEnabled(dto.isCopdInhalation());
		cbOtherMedication.setEnabled(!disableOtherMedicationOnCOPD && dto.isCopdOther());
		
		// Enabled when any of the five medication flags is set; with none set the panel offers
		// nothing to select.
		cbSelectAll.setEnabled(dto.isCopdShortBeta2Sym() || dto.isCopdLongBeta2Sym() || dto.isCopdLongAnticholinergika() || dto.isCopdInhalation() || dto.isCopdOther());

		// Row numbers 1 to 5 pick the switch case in getTreatmentText.
		txShortSym.setText(getTreatmentText(dto, 1));
		txLongSym.setText(getTreatmentText(dto, 2));
		txLongAnti.setText(getTreatmentText(dto, 3));
		txInhalation.setText(getTreatmentText(dto, 4));
		txOtherMedication.setText(getTreatmentText(dto, 5));
		
		handleTrainingForNextDocumentation(dto.isCopdEducationRecommendedCOPD(), cbTrainingCOPD, txtTrainingCOPD);
	}

	/// Beta2-short,long, anti-long, inhalation
	// Dann "Andere"
	public void saveData(DtoDocumentationOldData dto) {

		// Every flag is overwritten with its checkbox state, so an unchecked row clears the flag;
		// the controller passes the view's old documentation here before the new one is built.
		dto.setCopdShortBeta2Sym(cbShortSym.isSelected());
		dto.setCopdLongBeta2Sym(cbLongSym.isSelected());
		dto.setCopdLongAnticholinergika(cbLongAnti.isSelected());
		dto.setCopdInhalation(cbInhalation.isSelected());
		dto.setCopdOther(cbOtherMedication.isSelected());
		// The education text is set only when the training box is checked and education was not
		// recommended; otherwise it is left as it is.
		if (cbTrainingCOPD.isSelected() && !dto.isCopdEducationRecommendedCOPD()) {
			dto.setCopdEducationCOPD(viewinit.getDocumentation().getValue("TRAINING_NO_PERCEIVED"));
		}
	}

	/**
	 * Only enabled boxes follow the selection, so disabled rows keep their state; the
	 * other-medication box is also skipped outright when COPD is among the modules.
	 */
	@Override
	public void selectAll(boolean selection) {

		// Wenn True, dann alle auf select, und umgekehrt
		if (cbShortSym.isEnabled())
			cbShortSym.setSelected(selection);
		if (cbLongSym.isEnabled())
			cbLongSym.setSelected(selection);
		if (cbLongAnti.isEnabled())
			cbLongAnti.setSelected(selection);
		if (cbInhalation.isEnabled())
			cbInhalation.setSelected(selection);
		if (!disableOtherMedicationOnCOPD)
			if (cbOtherMedication.isEnabled())
				cbOtherMedication.setSelected(selection);
		if (cbTrainingCOPD.isEnabled()) {
			cbTrainingCOPD.setSelected(selection);
		}
	}

	@Override
	public JCheckBox getCbSelectAll() {

		return cbSelectAll;
	}

	/**
	 * Liefert die Behandlungsangaben der gewählten Medikation als kommaseparierten Text
	 * 
	 * @param dto
	 * @param val Nummer der Medikationszeile
	 * @return Behandlungstext
	 */
	private String getTreatmentText(DtoDocumentationOldData dto, int val) {

		// Collects the labels of the set detail flags in fixed order and joins them with ", ";
		// e.g. row 1 with the demand and permanent flags set gives the MEDICATION_DEMAND label, a
		// comma, then the MEDICATION_PERMANENT label. A row whose main flag is false, or a number
		// outside 1 to 5, yields an empty string.
		ArrayList<String> aryTreatment = new ArrayList<String>();
		switch (val) {
		case 1:
			if (dto.isCopdShortBeta2Sym()) {
				if (dto.isCopdShortBeta2SymNeeded())
					aryTreatment.add(viewinit.getDocumentation().getValue("MEDICATION_DEMAND"));
				if (dto.isCopdShortBeta2SymDM())
					aryTreatment.add(viewinit.getDocumentation().getValue("MEDICATION_PERMANENT"));
				if (dto.isCopdShortBeta2SymK())
					aryTreatment.add(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
				if (dto.isCopdShortBeta2SymNo())
					aryTreatment.add(viewinit.getDocumentation().getValue("NONE"));
			}
			break;

		case 2:
			if (dto.isCopdLongBeta2Sym()) {
				if (dto.isCopdLongBeta2SymNeeded())
					aryTreatment.add(viewinit.getDocumentation().getValue("MEDICATION_DEMAND"));
				if (dto.isCopdLongBeta2SymDM())
					aryTreatment.add(viewinit.getDocumentation().getValue("MEDICATION_PERMANENT"));
				if (dto.isCopdLongBeta2SymK())
					aryTreatment.add(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
				if (dto.isCopdLongBeta2SymNo())
					aryTreatment.add(viewinit.getDocumentation().getValue("NONE"));
			}
			break;

		case 3:
			if (dto.isCopdLongAnticholinergika()) {
				if (dto.isCopdLongAnticholinergikaNeeded())
					aryTreatment.add(viewinit.getDocumentation().getValue("MEDICATION_DEMAND"));
				if (dto.isCopdLongAnticholinergikaDM())
					aryTreatment.add(viewinit.getDocumentation().getValue("MEDICATION_PERMANENT"));
				if (dto.isCopdLongAnticholinergikaK())
					aryTreatment.add(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
				if (dto.isCopdLongAnticholinergikaNo())
					aryTreatment.add(viewinit.getDocumentation().getValue("NONE"));
			}
			break;

		case 4:
			if (dto.isCopdInhalation()) {
				// Inhalation has no detail flags; its stored state text is shown as it is.
				aryTreatment.add(dto.getCopdInhalationState());
			}
			break;

		case 5:
			if (dto.isCopdOther()) {
				if (dto.isCopdOtherNo())
					aryTreatment.add(viewinit.getDocumentation().getValue("NO"));
				if (dto.isCopdOtherInhalativ())
					aryTreatment.add(viewinit.getDocumentation().getValue("MEDICATION_IGK"));
				if (dto.isCopdOtherSys())
					aryTreatment.add(viewinit.getDocumentation().getValue("MEDICATION_SGK"));
				// The theophylline label is left out whenever
				// NewRecertificationHelper.isCOPD_2024_02 is true for the controller's dto.
				if (! NewRecertificationHelper.isCOPD_2024_02(controller.getDto()) && dto.isCopdOtherTheop())
					aryTreatment.add(viewinit.getDocumentation().getValue("MEDICATION_THEOPHYLLIN"));
				if (dto.isCopdOtherOther())
					aryTreatment.add(viewinit.getDocumentation().getValue("OTHER"));
			}
			break;
		}

		return StringUtils.join(aryTreatment, ", ");
	}
}

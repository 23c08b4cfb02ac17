/*
 * Builds a Swing form of medication check boxes arranged in rows. Each row is a caption label over
 * a null-layout panel of four boxes (on demand, permanent, none, contra) at fixed pixel positions;
 * there is also a row of three other-medication boxes and a yes/no radio pair. All rows sit inside
 * one titled panel that a GroupLayout stretches to fill this view. The constructor casts the given
 * controller to AbMedicationController, builds the components in initGUI, then registers
 * listeners. Within initGUI, only the none and contra boxes of each row and cbbNone send action
 * events to the controller, each with an action command equal to its component name.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ab_old;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

public class AbMedicationPanel extends AbstractPanelView {

	/**
	 * Holds the object the constructor received, typed as its concrete class; the cast throws
	 * ClassCastException if any other AbstractPanelController subclass is passed.
	 */
	private AbMedicationController controller;

	private static final long serialVersionUID = 6620585248748439199L;

	/**
	 * Static, so every instance of this panel shares one ViewInitialization; initGUI reads
	 * resource texts and colours through it via getInit.
	 */
	private static ViewInitialization init = new ViewInitialization();

	/**
	 * Outer titled container; its layout is null, so every row label and row panel is added to it
	 * with absolute bounds.
	 */
	private JPanel pnlMedication;
	private JCheckBox chbIgkDemand;
	private JRadioButton rbbInhalationYes;
	private JPanel pnlInhalation;
	private JLabel lblB2long;
	private JCheckBox cbbNone;
	private JLabel lblMedicationSpecial;
	private JLabel lblBshort;
	private JCheckBox cbbB2longContra;
	private JCheckBox cbbB2longNone;
	private JCheckBox cbbB2longPermanent;
	private JCheckBox cbbB2longOnDemandAb;
	private JPanel pnlB2long;
	private JCheckBox cbbAchlContra;
	private JCheckBox cbbAchlNone;
	private JCheckBox cbbAchlPermanent;
	private JCheckBox cbbAchlOnDemand;
	private JPanel pnlAnticholinergetika;
	private JPanel pnlSysGluko;
	private JCheckBox chbSysGlukoDemand;
	private JCheckBox chbSysGlukoPermanent;

	/**
	 * @return the pnlInhalation
	 */
	public JPanel getPnlInhalation() {
		return pnlInhalation;
	}

	/**
	 * @return the pnlB2long
	 */
	public JPanel getPnlB2long() {
		return pnlB2long;
	}

	/**
	 * @return the pnlAnticholinergetika
	 */
	public JPanel getPnlAnticholinergetika() {
		return pnlAnticholinergetika;
	}

	private JCheckBox chbSysGlukoNone;
	private JCheckBox chbSysGlukoContra;
	private JCheckBox cbbOther;
	private JCheckBox cbbSysGks;
	private JPanel pnlMedicationOther;
	private JLabel lblInhalation;
	private JRadioButton rbbInhalationNo;
	private JPanel pnlIgk;
	private JCheckBox chbIgkNone;
	private JCheckBox chbIgkContra;
	private JCheckBox chbIgkPermanent;
	private JLabel lblIGK;
	/**
	 * Makes rbbInhalationYes and rbbInhalationNo mutually exclusive; neither is selected when the
	 * group is built.
	 */
	private ButtonGroup rbgInhalation;

	public AbMedicationPanel(AbstractPanelController controller) {
		super(controller);
		// Must be assigned before initGUI, because initGUI passes this field to addActionListener
		// on the none and contra boxes.
		this.controller=(AbMedicationController)controller;
		initGUI();
		// initGUI has to run first: every widget field stays null until it is assigned there.
		addListeners(this);
	}

	/** Init all the components of the Panel */
	private void initGUI() {
		// Every caption is looked up by key through this reader, and the same key is reused across
		// rows; for example, MEDICATION_DEMAND labels the first box of each four-box row.
		IResourceReader resourceReader = getInit().getDocumentation();

		// Any exception while building is logged by the catch below and swallowed, so the panel
		// keeps whatever components were made before it and later fields stay null.
		try {
			this.setPreferredSize(new Dimension(704, 327));
			this.setName("this");
			// The outer GroupLayout places only pnlMedication; its groups are set at the end, once
			// that panel is filled.
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			{
				this.pnlMedication = new JPanel();
				// These bounds are replaced when the GroupLayout below lays out this view, which
				// gives pnlMedication a preferred size of 704 by 253 and lets it grow.
				pnlMedication.setBounds(0, 0, 704, 176);
				// The title is the AB_LONG text followed by the AB_SHORT text in parentheses.
				// Colour index 4 of getColors() must exist, or the exception ends the build here.
				pnlMedication.setBorder(BorderFactory.createTitledBorder(null,
						resourceReader.getValue("AB_LONG") + " ("
								+ resourceReader.getValue("AB_SHORT") + ")",
						TitledBorder.LEADING, TitledBorder.TOP, null, getInit().getColors()[4]));
				// With a null layout, each child needs explicit bounds, or it stays zero-sized and
				// does not show.
				pnlMedication.setLayout(null);
				pnlMedication.setOpaque(false);
				// Rows stack by y coordinate, not by creation order. Label 20 and boxes 46 for
				// Igk, label 73 and boxes 95 for B2long, label 132 and boxes 155 for Achl, label
				// 182 and boxes 206 for SysGluko, label 242 and boxes 266 for the other row, then
				// the inhalation line at 298.
				this.lblIGK = new JLabel();
				this.lblIGK.setText(resourceReader.getValue("MEDICATION_IGK"));
				pnlMedication.add(getLblIGK());
				lblIGK.setBounds(6, 20, 682, 24);
				this.pnlIgk = new JPanel();
				pnlMedication.add(getPnlIgk());
				pnlIgk.setBounds(6, 46, 686, 25);
				// Each four-box row uses the same x slots, 0 (width 126), 126 (232), 364 (111) and
				// 480 (201), so the columns line up from row to row.
				pnlIgk.setLayout(null);
				{
					chbIgkDemand = new JCheckBox();

					chbIgkDemand.setBounds(0, 0, 126, 21);
					chbIgkDemand.setText(resourceReader.getValue("MEDICATION_DEMAND"));
					pnlIgk.add(getChbIgkDemand());
					chbIgkDemand.setOpaque(false);
					// Help key passed per box: all four-box rows use AB_MEDICATION, the other row
					// AB_MEDICATION_OTHER, and the radio pair AB_INHALATION.
					overrideHelp(chbIgkDemand, "AB_MEDICATION");
					// This name is what the resource injection at the end of initGUI matches
					// against.
					chbIgkDemand.setName("chbIgkDemand");
				}
				{
					chbIgkPermanent = new JCheckBox();
					chbIgkPermanent.setText(resourceReader.getValue("MEDICATION_PERMANENT"));
					pnlIgk.add(getChbIgkPermanent());
					chbIgkPermanent.setBounds(126, 0, 232, 21);
					chbIgkPermanent.setOpaque(false);
					overrideHelp(chbIgkPermanent, "AB_MEDICATION");
					chbIgkPermanent.setName("chbIgkPermanent");
				}
				{
					chbIgkNone = new JCheckBox();
					chbIgkNone.setText(resourceReader.getValue("NONE"));
					pnlIgk.add(getChbIgkNone());
					chbIgkNone.setBounds(364, 0, 111, 21);
					chbIgkNone.setOpaque(false);
					// isMandatory gets the box together with its row panel. In the four-box rows
					// only the none and contra boxes are passed, except in the B2long row, which
					// also passes its on-demand box.
					isMandatory(chbIgkNone, pnlIgk);
					overrideHelp(chbIgkNone, "AB_MEDICATION");
					chbIgkNone.setName("chbIgkNone");
					// The action command equals the component name, so the controller can tell
					// which box fired from the command string alone.
					chbIgkNone.setActionCommand("chbIgkNone");
					chbIgkNone.addActionListener(controller);
				}
				{
					chbIgkContra = new JCheckBox();
					chbIgkContra.setText(resourceReader.getValue("MEDICATION_CONTRA"));
					pnlIgk.add(getChbIgkContra());
					chbIgkContra.setBounds(480, 0, 201, 21);
					chbIgkContra.setOpaque(false);
					isMandatory(chbIgkContra, pnlIgk);
					overrideHelp(chbIgkContra, "AB_MEDICATION");
					chbIgkContra.setName("chbIgkContra");
					chbIgkContra.setActionCommand("chbIgkContra");
					chbIgkContra.addActionListener(controller);
				}
				this.lblB2long = new JLabel();
				this.lblB2long.setText(resourceReader.getValue("MEDICATION_BETA2_LONG"));
				pnlMedication.add(getLblB2long());

				// This label spans y 73 to 97, and its row of boxes starts at 95.
				lblB2long.setBounds(6, 73, 682, 24);
				{
					this.lblInhalation = new JLabel();
					this.lblInhalation.setText(resourceReader.getValue("INHALATION_CHECK"));
					pnlMedication.add(lblInhalation);
					lblInhalation.setHorizontalAlignment(SwingConstants.RIGHT);
					lblInhalation.setName("lblInhalation");
					// Right-aligned within its 425-pixel width, so the caption ends next to the
					// radio panel, which starts at x 434.
					lblInhalation.setBounds(6, 298, 425, 22);
				}
				{
					JLabel lblSysGluko = new JLabel();
					lblSysGluko.setText(resourceReader.getValue("SYS_GLUKO"));
					pnlMedication.add(lblSysGluko);
					lblSysGluko.setName("lblSysGluko");
					lblSysGluko.setBounds(6, 182, 682, 24);
				}
				{
					{
						this.pnlSysGluko = new JPanel();

						pnlMedication.add(pnlSysGluko);
						pnlSysGluko.setLayout(null);
						// Sits at 206, directly under lblSysGluko at 182 to 206.
						pnlSysGluko.setBounds(6, 206, 686, 25);

						{
							chbSysGlukoDemand = new JCheckBox();
							chbSysGlukoDemand.setBounds(0, 0, 126, 21);
							chbSysGlukoDemand.setText(resourceReader.getValue("MEDICATION_DEMAND"));
							pnlSysGluko.add(chbSysGlukoDemand);
							chbSysGlukoDemand.setOpaque(false);
							overrideHelp(chbSysGlukoDemand, "AB_MEDICATION");
							chbSysGlukoDemand.setName("chbSysGlukoDemand");
						}
						{
							chbSysGlukoPermanent = new JCheckBox();
							chbSysGlukoPermanent.setText(
									resourceReader.getValue("MEDICATION_PERMANENT"));
							pnlSysGluko.add(chbSysGlukoPermanent);
							chbSysGlukoPermanent.setBounds(126, 0, 232, 21);
							chbSysGlukoPermanent.setOpaque(false);
							overrideHelp(chbSysGlukoPermanent, "AB_MEDICATION");
							chbSysGlukoPermanent.setName("chbSysGlukoPermanent");
						}
						{
							chbSysGlukoNone = new JCheckBox();
							chbSysGlukoNone.setText(resourceReader.getValue("NONE"));
							pnlSysGluko.add(chbSysGlukoNone);
							chbSysGlukoNone.setBounds(364, 0, 111, 21);
							chbSysGlukoNone.setOpaque(false);
							isMandatory(chbSysGlukoNone, pnlSysGluko);
							overrideHelp(chbSysGlukoNone, "AB_MEDICATION");
							chbSysGlukoNone.setName("chbSysGlukoNone");
							chbSysGlukoNone.setActionCommand("chbSysGlukoNone");
							chbSysGlukoNone.addActionListener(controller);
						}
						{
							chbSysGlukoContra = new JCheckBox();
							chbSysGlukoContra.setText(resourceReader.getValue("MEDICATION_CONTRA"));
							pnlSysGluko.add(chbSysGlukoContra);
							chbSysGlukoContra.setBounds(480, 0, 201, 21);
							chbSysGlukoContra.setOpaque(false);
							isMandatory(chbSysGlukoContra, pnlSysGluko);
							overrideHelp(chbSysGlukoContra, "AB_MEDICATION");
							chbSysGlukoContra.setName("chbSysGlukoContra");
							chbSysGlukoContra.setActionCommand("chbSysGlukoContra");
							chbSysGlukoContra.addActionListener(controller);
						}
					}
				}
				{
					{
						this.pnlMedicationOther = new JPanel();
						pnlMedication.add(pnlMedicationOther);
						pnlMedicationOther.setLayout(null);
						pnlMedicationOther.setBounds(6, 266, 686, 25);

						{
							cbbNone = new JCheckBox();
							cbbNone.setText(resourceReader.getValue("NO"));
							pnlMedicationOther.add(cbbNone);
							cbbNone.setOpaque(false);
							cbbNone.setName("cbbNone");
							// An x of -1 starts this box one pixel left of the row edge. This
							// row's slots are -1, 125 and 430, not the four-box positions.
							cbbNone.setBounds(-1, 2, 128, 21);
							// cbbNone is the only box in this row passed to isMandatory and the
							// only one given the controller as listener.
							isMandatory(cbbNone, pnlMedicationOther);
							overrideHelp(cbbNone, "AB_MEDICATION_OTHER");
							cbbNone.setName("cbbNone");
							cbbNone.setActionCommand("cbbNone");
							cbbNone.addActionListener(controller);
						}
						{
							cbbSysGks = new JCheckBox();
							cbbSysGks.setText(resourceReader.getValue("LEUKOTRIEN"));
							pnlMedicationOther.add(cbbSysGks);
							cbbSysGks.setOpaque(false);
							cbbSysGks.setName("cbbSysGks");
							cbbSysGks.setBounds(125, 2, 303, 21);
							overrideHelp(cbbSysGks, "AB_MEDICATION_OTHER");
							cbbSysGks.setName("cbbSysGks");
						}
						{
							cbbOther = new JCheckBox();
							cbbOther.setText(resourceReader.getValue("OTHER"));
							pnlMedicationOther.add(cbbOther);
							cbbOther.setOpaque(false);
							cbbOther.setName("cbbOther");
							cbbOther.setBounds(430, 2, 215, 21);
							overrideHelp(cbbOther, "AB_MEDICATION_OTHER");
							cbbOther.setName("cbbOther");
						}
					}
				}

				lblMedicationSpecial = new JLabel();
				lblMedicationSpecial.setText(resourceReader.getValue("MEDICATION_AB_OTHER"));
				pnlMedication.add(lblMedicationSpecial);
				lblMedicationSpecial.setName("lblMedicationSpecial");
				// The caption at 242 to 266 heads pnlMedicationOther, whose bounds start at 266.
				lblMedicationSpecial.setBounds(6, 242, 682, 24);

				{
					this.pnlAnticholinergetika = new JPanel();
					pnlMedication.add(pnlAnticholinergetika);
					pnlAnticholinergetika.setLayout(null);
					// Placed at 155, below lblBshort at 132 to 153, so this row appears under that
					// caption.
					pnlAnticholinergetika.setBounds(6, 155, 686, 25);
					{
						cbbAchlOnDemand = new JCheckBox();
						cbbAchlOnDemand.setText(resourceReader.getValue("MEDICATION_DEMAND"));
						pnlAnticholinergetika.add(cbbAchlOnDemand);
						cbbAchlOnDemand.setOpaque(false);
						cbbAchlOnDemand.setBounds(0, 0, 126, 21);
						overrideHelp(cbbAchlOnDemand, "AB_MEDICATION");
						cbbAchlOnDemand.setName("cbbAchlOnDemand");
					}
					{
						cbbAchlPermanent = new JCheckBox();
						cbbAchlPermanent.setText(resourceReader.getValue("MEDICATION_PERMANENT"));
						pnlAnticholinergetika.add(cbbAchlPermanent);
						cbbAchlPermanent.setOpaque(false);
						cbbAchlPermanent.setBounds(126, 1, 232, 21);
						overrideHelp(cbbAchlPermanent, "AB_MEDICATION");
						cbbAchlPermanent.setName("cbbAchlPermanent");
					}
					{
						cbbAchlNone = new JCheckBox();
						cbbAchlNone.setText(resourceReader.getValue("NONE"));
						pnlAnticholinergetika.add(cbbAchlNone);
						cbbAchlNone.setOpaque(false);
						cbbAchlNone.setBounds(364, 1, 111, 21);
						isMandatory(cbbAchlNone, pnlAnticholinergetika);
						overrideHelp(cbbAchlNone, "AB_MEDICATION");
						cbbAchlNone.setName("cbbAchlNone");
						cbbAchlNone.setActionCommand("cbbAchlNone");
						cbbAchlNone.addActionListener(controller);
					}
					{
						cbbAchlContra = new JCheckBox();
						cbbAchlContra.setText(resourceReader.getValue("MEDICATION_CONTRA"));
						pnlAnticholinergetika.add(cbbAchlContra);
						cbbAchlContra.setOpaque(false);
						cbbAchlContra.setBounds(480, 1, 201, 21);
						isMandatory(cbbAchlContra, pnlAnticholinergetika);
						overrideHelp(cbbAchlContra, "AB_MEDICATION");
						cbbAchlContra.setName("cbbAchlContra");
						cbbAchlContra.setActionCommand("cbbAchlContra");
						cbbAchlContra.addActionListener(controller);
					}
				}
				{
					this.pnlB2long = new JPanel();
					pnlMedication.add(pnlB2long);
					pnlB2long.setLayout(null);
					pnlB2long.setBounds(6, 95, 686, 25);
					{
						pnlB2long.setLayout(null);
						{
							cbbB2longPermanent = new JCheckBox();
							cbbB2longPermanent.setText(resourceReader.getValue("MEDICATION_PERMANENT"));
							pnlB2long.add(cbbB2longPermanent);
							cbbB2longPermanent.setOpaque(false);
							cbbB2longPermanent.setBounds(126, 1, 232, 21);
							overrideHelp(cbbB2longPermanent, "AB_MEDICATION");
							cbbB2longPermanent.setName("cbbB2longPermanent");
						}
						{
							cbbB2longNone = new JCheckBox();
							cbbB2longNone.setText(resourceReader.getValue("NONE"));
							pnlB2long.add(cbbB2longNone);
							cbbB2longNone.setOpaque(false);
							cbbB2longNone.setBounds(364, 1, 111, 21);
							isMandatory(cbbB2longNone, pnlB2long);
							overrideHelp(cbbB2longNone, "AB_MEDICATION");
							cbbB2longNone.setName("cbbB2longNone");
							cbbB2longNone.setActionCommand("cbbB2longNone");
							cbbB2longNone.addActionListener(controller);
						}
						{
							// Created after the other B2long boxes, but its x of 0 puts it first
							// in the row.
							cbbB2longOnDemandAb = new JCheckBox();
							cbbB2longOnDemandAb.setText(resourceReader.getValue("MEDICATION_DEMAND"));
							pnlB2long.add(cbbB2longOnDemandAb);
							isMandatory(cbbB2longOnDemandAb, pnlB2long);
							cbbB2longOnDemandAb.setOpaque(false);
							cbbB2longOnDemandAb.setBounds(0, 0, 126, 21);
							overrideHelp(cbbB2longOnDemandAb, "AB_MEDICATION");
							cbbB2longOnDemandAb.setName("cbbB2longOnDemandAB");
						}
						{
							cbbB2longContra = new JCheckBox();
							cbbB2longContra.setText(resourceReader.getValue("MEDICATION_CONTRA"));
							pnlB2long.add(cbbB2longContra);
							cbbB2longContra.setOpaque(false);
							cbbB2longContra.setBounds(480, 1, 201, 21);
							isMandatory(cbbB2longContra, pnlB2long);
							overrideHelp(cbbB2longContra, "AB_MEDICATION");
							cbbB2longContra.setName("cbbB2longContra");
							cbbB2longContra.setActionCommand("cbbB2longContra");
							cbbB2longContra.addActionListener(controller);
						}
					}
				}
				{
					this.pnlInhalation = new JPanel();
					pnlMedication.add(pnlInhalation);
					pnlInhalation.setLayout(null);
					// Its height of 23 at y 298 matches lblInhalation, so the two read as one
					// line.
					pnlInhalation.setBounds(434, 298, 258, 23);
					{
						rbbInhalationYes = new JRadioButton();
						rbbInhalationYes.setText(resourceReader.getValue("YES"));
						pnlInhalation.add(rbbInhalationYes);
						rbbInhalationYes.setOpaque(false);
						rbbInhalationYes.setBounds(2, 0, 67, 21);
						isMandatory(rbbInhalationYes, pnlInhalation);
						overrideHelp(rbbInhalationYes, "AB_INHALATION");
						rbbInhalationYes.setName("rbbInhalationYes");
					}
					{
						rbbInhalationNo = new JRadioButton();
						rbbInhalationNo.setText(resourceReader.getValue("NO"));
						pnlInhalation.add(rbbInhalationNo);
						rbbInhalationNo.setOpaque(false);
						rbbInhalationNo.setBounds(79, 0, 109, 21);
						isMandatory(rbbInhalationNo, pnlInhalation);
						overrideHelp(rbbInhalationNo, "AB_INHALATION");
						rbbInhalationNo.setName("rbbInhalationNo");
					}
					rbgInhalation = new ButtonGroup();
					rbgInhalation.add(rbbInhalationNo);
					rbgInhalation.add(rbbInhalationYes);

				}
				{
					lblBshort = new JLabel();
					pnlMedication.add(getLblBshort());
					lblBshort.setText(resourceReader.getValue("AB_MEDICATION_BETA2_SHORT"));
					lblBshort.setBounds(6, 132, 682, 21);
				}
				// Vertically, pnlMedication may shrink to 0, prefers 253 and grows without limit.
				// Horizontally it prefers 704 the same way, so it always fills this view.
				thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
						.add(this.pnlMedication, 0, 253, Short.MAX_VALUE));
				thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
					.add(this.pnlMedication, 0, 704, Short.MAX_VALUE));
				// Runs last, after every component has its name, so the resource map for this
				// class can inject values into components by name.
				Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
			}
		} catch (Exception e) {
			// Some exceptions have a null message, so the exception itself is passed as well.
			Logger.getInstance().error(this, e.getMessage(), e);
		}

	}

	/**
	 * Returns the shared static instance, the same for every panel.
	 */
	public ViewInitialization getInit() {
		return init;
	}

	@Override
	public Component getDefaultFocus() {
		// Focus starts on the first box of the first row.
		return this.chbIgkDemand;
	}

	/**
	 * These getters return the fields assigned in initGUI; any of them is null if the build failed
	 * before its assignment.
	 */
	public JLabel getLblIGK() {
		return lblIGK;
	}

	public JCheckBox getChbIgkDemand() {
		return chbIgkDemand;
	}

	public JCheckBox getChbIgkPermanent() {
		return chbIgkPermanent;
	}

	public JCheckBox getChbIgkContra() {
		return chbIgkContra;
	}

	public JCheckBox getChbIgkNone() {
		return chbIgkNone;
	}

	public JPanel getPnlIgk() {
		return pnlIgk;
	}

	public JLabel getLblB2long() {
		return lblB2long;
	}

	public JLabel getLblBshort() {
		return lblBshort;
	}

	public JCheckBox getCbbNone() {
		return cbbNone;
	}

	public JCheckBox getCbbB2longContra() {
		return cbbB2longContra;
	}

	public JCheckBox getCbbB2longNone() {
		return cbbB2longNone;
	}

	public JCheckBox getCbbB2longPermanent() {
		return cbbB2longPermanent;
	}

	public JCheckBox getCbbB2longOnDemandAb() {
		return cbbB2longOnDemandAb;
	}

	public JCheckBox getCbbAchlContra() {
		return cbbAchlContra;
	}

	public JCheckBox getCbbAchlNone() {
		return cbbAchlNone;
	}

	public JCheckBox getCbbAchlPermanent() {
		return cbbAchlPermanent;
	}

	public JCheckBox getCbbAchlOnDemand() {
		return cbbAchlOnDemand;
	}

	public JCheckBox getCbbOther() {
		return cbbOther;
	}

	public JCheckBox getCbbSysGks() {
		return cbbSysGks;
	}

	public JPanel getPnlMedicationOther() {
		return pnlMedicationOther;
	}

	public JPanel getPnlSysGluko() {
		return pnlSysGluko;
	}

	public JCheckBox getChbSysGlukoDemand() {
		return chbSysGlukoDemand;
	}

	public JCheckBox getChbSysGlukoPermanent() {
		return chbSysGlukoPermanent;
	}

	public JCheckBox getChbSysGlukoNone() {
		return chbSysGlukoNone;
	}

	public JCheckBox getChbSysGlukoContra() {
		return chbSysGlukoContra;
	}

}

/*
 * Builds a fixed-coordinate Swing form that records medication choices as rows of check boxes,
 * plus a yes/no radio pair at the bottom. The constructor stores the controller, builds every
 * component in initGUI, and then passes the finished panel to addListeners. In each four-box row,
 * only the third and fourth boxes are given an action command and the controller as listener. The
 * same applies to the first box of the three-box row, so those clicks reach the controller as
 * commands equal to the component names. The public getters hand the panels and boxes to other
 * code, which reads or changes their state after construction.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ab;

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
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

/**
 * Each labelled section is a caption JLabel followed by a JPanel with null layout that holds its
 * boxes. The rows are stacked by hand-picked y coordinates inside pnlMedication, so moving one row
 * means shifting every bound below it.
 */
public class AbMedicationPanel extends AbstractPanelView {

	private static final long serialVersionUID = 6620585248748439199L;
	
	/**
	 * Holds the same object passed to the super constructor, narrowed to AbMedicationController.
	 * Passing any other controller type throws ClassCastException in the constructor.
	 */
	private AbMedicationController controller;
	/**
	 * Static, so one ViewInitialization supplies the resource reader and colour table to every
	 * instance of this panel.
	 */
	private static ViewInitialization init = new ViewInitialization();
	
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
	 * Keeps at most one of the yes/no radio buttons selected. Since neither is selected in
	 * initGUI, the group starts with no answer.
	 */
	private ButtonGroup rbgInhalation;
	
	/**
	 * Returns the yes/no container, which initGUI passes to isMandatory together with both radio
	 * buttons.
	 */
	public JPanel getPnlInhalation() {
		return pnlInhalation;
	}



	public JPanel getPnlB2long() {
		return pnlB2long;
	}

	public JPanel getPnlAnticholinergetika() {
		return pnlAnticholinergetika;
	}

	/**
	 * Order matters here: the field cast must come before initGUI, because initGUI registers
	 * this.controller on the boxes. addListeners must come after it, because before initGUI all
	 * component fields are still null.
	 */
	public AbMedicationPanel(AbstractPanelController controller) {
		super(controller);
		this.controller = (AbMedicationController) controller;
		initGUI();
		addListeners(this);
	}
	
	/**
	 * Any exception thrown while building is only logged, not rethrown. The panel then stays half
	 * built, and the fields for components not yet reached, along with their getters, stay null.
	 */
	private void initGUI() {
		IResourceReader resourceReader = getInit().getDocumentation();
		try {
			// 704 x 355 matches the bounds given to pnlMedication, so the whole hand-placed
			// content fits in the preferred size.
			setPreferredSize(new Dimension(704, 355));
			setName("this");
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			{
				pnlMedication = new JPanel();
				pnlMedication.setBounds(0, 0, 704, 355);
				// The border title joins two resource values as "long (short)", and its text
				// colour is element 4 of the colour array from ViewInitialization.
				pnlMedication.setBorder(BorderFactory.createTitledBorder(null, resourceReader.getValue("AB_LONG") + " (" + resourceReader.getValue("AB_SHORT") + ")",
		        		TitledBorder.LEADING, TitledBorder.TOP, null,
		        		getInit().getColors()[4]));
				// With a null layout every child must receive explicit bounds, otherwise it keeps
				// a zero size and is not visible.
				pnlMedication.setLayout(null);
				pnlMedication.setOpaque(false);

				{
					lblIGK = new JLabel();
					lblIGK.setText(resourceReader.getValue("MEDICATION_IGK"));
					pnlMedication.add(getLblIGK());
					lblIGK.setBounds(6, 20, 682, 24);
				}
				{
					pnlIgk = new JPanel();
					pnlMedication.add(getPnlIgk());
					// Each row panel sits at x 6 and is 686 wide and 25 high. Its boxes use the
					// column grid x 0/126/364/480 with widths 126/232/111/201, so the rightmost
					// box ends at 681, inside the row.
					pnlIgk.setBounds(6, 46, 686, 25);
					pnlIgk.setLayout(null);
					{
						chbIgkDemand = new JCheckBox();
						chbIgkDemand.setBounds(0, 0, 126, 21);
						chbIgkDemand.setText(resourceReader.getValue("MEDICATION_DEMAND"));
						pnlIgk.add(getChbIgkDemand());
						chbIgkDemand.setOpaque(false);
						overrideHelp(chbIgkDemand, "AB_MEDICATION");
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
						// Only the None and Contra boxes of this row are passed to isMandatory
						// with their row panel. The Demand and Permanent boxes are not.
						isMandatory(chbIgkNone, pnlIgk);
						overrideHelp(chbIgkNone, "AB_MEDICATION");
						chbIgkNone.setName("chbIgkNone");
						// The action command equals the component name, so the controller can tell
						// the source of an event from its command string alone.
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
				}
				{
					lblB2long = new JLabel();
					lblB2long.setText(resourceReader.getValue("MEDICATION_BETA2_LONG"));
					pnlMedication.add(getLblB2long());
					lblB2long.setBounds(6, 73, 682, 24);
				}
				{
					lblInhalation = new JLabel();
					lblInhalation.setText(resourceReader.getValue("INHALATION_CHECK"));
					pnlMedication.add(lblInhalation);
					lblInhalation.setName("lblInhalation");
					lblInhalation.setBounds(6, 298, 425, 22);
				}
				{

					// This caption is a local variable, so no getter exposes it, and only its name
					// "lblSysGluko" lets other code find it.
					JLabel lblSysGluko = new JLabel();
					lblSysGluko.setText(resourceReader.getValue("SYS_GLUKO"));
					pnlMedication.add(lblSysGluko);
					lblSysGluko.setName("lblSysGluko");
					lblSysGluko.setBounds(6, 182, 682, 24);
				}
				{

					pnlSysGluko = new JPanel();
					pnlMedication.add(pnlSysGluko);
					pnlSysGluko.setLayout(null);
					// This row sits at y 206, directly under its caption at y 182, and follows the
					// same four-column grid as the row at y 46.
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
						chbSysGlukoPermanent.setText(resourceReader.getValue("MEDICATION_PERMANENT"));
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
				{
					pnlMedicationOther = new JPanel();
					pnlMedication.add(pnlMedicationOther);
					pnlMedicationOther.setLayout(null);
					pnlMedicationOther.setBounds(6, 266, 686, 25);
					{
						// This row has three boxes on its own grid (x -1, 125, 430) instead of the
						// four-column layout. Only this first box is flagged with isMandatory and
						// wired to the controller.
						cbbNone = new JCheckBox();
						cbbNone.setText(resourceReader.getValue("NO"));
						pnlMedicationOther.add(cbbNone);
						cbbNone.setOpaque(false);
						cbbNone.setName("cbbNone");
						cbbNone.setBounds(-1, 2, 128, 21);
						isMandatory(cbbNone, pnlMedicationOther);
						overrideHelp(cbbNone, "AB_MEDICATION_OTHER");
						cbbNone.setName("cbbNone");
						cbbNone.setActionCommand("cbbNone");
						cbbNone.addActionListener(controller);
					}
					{
						// This box and cbbOther get help keys but no isMandatory call and no
						// controller listener, so their clicks are not reported through
						// actionPerformed.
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
				{
					lblMedicationSpecial = new JLabel();
					lblMedicationSpecial.setText(resourceReader.getValue("MEDICATION_AB_OTHER"));
					pnlMedication.add(lblMedicationSpecial);
					lblMedicationSpecial.setName("lblMedicationSpecial");
					// This caption at y 242 belongs to the three-box row placed at y 266 just
					// below it.
					lblMedicationSpecial.setBounds(6, 242, 682, 24);
				}

				{
					pnlAnticholinergetika = new JPanel();
					pnlMedication.add(pnlAnticholinergetika);
					pnlAnticholinergetika.setLayout(null);
					// This row sits at y 155, under the caption lblBshort at y 132. Its boxes are
					// placed at y 1, one pixel lower than those of the rows at y 46 and 206.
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
					pnlB2long = new JPanel();
					pnlMedication.add(pnlB2long);
					pnlB2long.setLayout(null);
					// This row sits at y 95, directly below its caption lblB2long at y 73.
					pnlB2long.setBounds(6, 95, 686, 25);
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
						// Unlike the Demand boxes of the other rows, this one is also passed to
						// isMandatory. Like them, it gets no action command or controller
						// listener.
						cbbB2longOnDemandAb = new JCheckBox();
						cbbB2longOnDemandAb.setText(resourceReader
								.getValue("MEDICATION_DEMAND"));
						pnlB2long.add(cbbB2longOnDemandAb);
						isMandatory(cbbB2longOnDemandAb, pnlB2long);
						cbbB2longOnDemandAb.setOpaque(false);
						cbbB2longOnDemandAb.setBounds(0, 0, 126, 21);
						overrideHelp(cbbB2longOnDemandAb, "AB_MEDICATION");
						// The name string ends in "AB", while the field name ends in "Ab". The
						// resource map injection at the end of initGUI matches components by this
						// name string.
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
				{
					pnlInhalation = new JPanel();
					pnlMedication.add(pnlInhalation);
					{
						pnlInhalation.setLayout(null);
						// The last row is at y 320 and 23 high, so its bottom edge is at 343,
						// still inside the 355-pixel area.
						pnlInhalation.setBounds(6, 320, 258, 23);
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
						// The group is built after both buttons exist, and it is handed to
						// addButtonGroupItemListeners only once it holds both buttons.
						rbgInhalation = new ButtonGroup();
						rbgInhalation.add(rbbInhalationNo);
						rbgInhalation.add(rbbInhalationYes);
						addButtonGroupItemListeners(rbgInhalation);
					}

				}
				{
					lblBshort = new JLabel();
					pnlMedication.add(getLblBshort());
					lblBshort.setText(resourceReader.getValue("AB_MEDICATION_BETA2_SHORT"));
					lblBshort.setBounds(6, 132, 682, 21);
				}
			}
			{
				// Both groups let pnlMedication shrink to 0 and grow up to Short.MAX_VALUE, with
				// preferred sizes of 253 high and 704 wide. The GroupLayout then sets the panel's
				// real size, not the setBounds call made on it earlier.
				thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().add(pnlMedication, 0, 253, Short.MAX_VALUE));
				thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().add(pnlMedication, 0, 704, Short.MAX_VALUE));
			}
			// This runs last so that resource values keyed by component name can override the
			// text, colours and other properties set above. Any component renamed earlier no
			// longer matches its resources.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);

		} catch (Exception e) {
			// The logger receives the panel as the source and the exception itself, so the stack
			// trace is kept even though construction continues.
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	/**
	 * Returns the shared static instance, so every panel of this class gets the same object.
	 */
	public ViewInitialization getInit() {
		return init;
	}

	/**
	 * Focus goes first to the leftmost box of the topmost row.
	 */
	@Override
	public Component getDefaultFocus() {
		return chbIgkDemand;
	}

	/**
	 * The getters return the live components, not copies, so callers that change them change what
	 * is shown on screen.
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

	/**
	 * This box is labelled with the "NO" resource text, while the row's "NONE" boxes use a
	 * different key.
	 */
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

	/**
	 * This is the only Demand box that isMandatory receives.
	 */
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

	/**
	 * This box lives in the row at y 155 and, like the other Demand and Permanent boxes, has no
	 * controller listener.
	 */
	public JCheckBox getCbbAchlOnDemand() {
		return cbbAchlOnDemand;
	}

	public JCheckBox getCbbOther() {
		return cbbOther;
	}

	public JCheckBox getCbbSysGks() {
		return cbbSysGks;
	}

	/**
	 * Container of the three-box row, which the layout code passes to isMandatory only together
	 * with cbbNone.
	 */
	public JPanel getPnlMedicationOther() {
		return pnlMedicationOther;
	}

	/**
	 * Container of the four-box row at y 206. Its None and Contra boxes are the only ones in it
	 * passed to isMandatory.
	 */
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

	/**
	 * The last box of the row at y 206 reports clicks to the controller with the command
	 * "chbSysGlukoContra".
	 */
	public JCheckBox getChbSysGlukoContra() {
		return chbSysGlukoContra;
	}

}

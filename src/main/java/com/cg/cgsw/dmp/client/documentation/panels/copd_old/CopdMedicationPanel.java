/*
 * Builds a Swing form with an outer titled panel holding, in order, three rows of four checkboxes
 * (on demand, permanent, none, contraindicated), a block of five other-medication checkboxes and a
 * yes/no radio pair. The constructor casts the controller, runs initGUI to create every component,
 * and only then hands the panel to addListeners. Inside initGUI each component field is assigned
 * before the getter that returns it is called, because several add calls go through those getters.
 * Every caption comes from the shared static ViewInitialization documentation lookup. The many
 * getters expose the built components, mostly in pairs that return the same field.
 */
package com.cg.cgsw.dmp.client.documentation.panels.copd_old;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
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

/**
 * MedicationPanel B2+ Anticholinergetika.
 *
 */
public class CopdMedicationPanel extends AbstractPanelView {
	/** SerialVersionUID.			*/
	private static final long serialVersionUID = 6620585248748439199L;

	/** Controller. */
	private CopdMedicationController controller;
	/* Initialization */
	private static ViewInitialization init = new ViewInitialization();
	/**
	 * Each component field stays null until initGUI assigns it, and the getters below return
	 * whatever is stored at call time, so a getter called before initGUI finishes returns null.
	 */
	private JPanel pnlMedicationCopd;
	private JPanel pnlB2shortCopd;
	private JCheckBox cbbB2shortOnDemandCopd;
	private JCheckBox cbbB2shortContraCopd;
	private JCheckBox cbbB2shortNoneCopd;
	private JCheckBox cbbB2shortPermanentCopd;
	private JPanel pnlB2long;
	private JLabel lblB2long;
	private JLabel lblB2short;
	private JCheckBox cbbB2longOnDemandCopd;
	private JLabel lblMedicationSpecial;
	private JRadioButton rbbInhalationNoCopd;
	private JRadioButton rbbInhalationYesCopd;
	private ButtonGroup rbgInhalation;
	private JPanel pnlInhalation;
	private JLabel lblInhalationCopd;
	private JCheckBox cbbOtherCopd;
	private JCheckBox cbbSysGksCopd;
	private JCheckBox cbbInhGksCopd;
	private JCheckBox cbbTheophyllinCopd;
	private JCheckBox cbbNoneCopd;
	private JPanel pnlMedicationOther;
	private JCheckBox cbbAchlOnDemandCopd;
	private JCheckBox cbbAchlPermanentCopd;
	private JCheckBox cbbAchlContraCopd;
	private JCheckBox cbbAchlNoneCopd;
	private JPanel pnlAnticholinergetika;
	private JLabel lblAnticholinergika;
	private JCheckBox cbbB2longPermanentCopd;
	private JCheckBox cbbB2longNoneCopd;
	private JCheckBox cbbB2longContraCopd;
	

	/**
	 * Constructor.
	 * 
	 * @param controller Controller. 
	 */
	public CopdMedicationPanel(AbstractPanelController controller) {
		// The superclass receives the controller before the cast below, so a controller that is
		// not a CopdMedicationController fails with ClassCastException after the superclass
		// constructor has run.
		super(controller);
		this.controller = (CopdMedicationController) controller;
		// Every component field is assigned here, so none is null when the following call receives
		// this panel, unless initGUI stopped early on an exception.
		initGUI();
		// Runs even when initGUI logged an exception, so it may receive a partly built panel.
		addListeners(this);
	}
	
	/**
	 * Initializes the GUI.
	 */
	private void initGUI() {
		try {
			// The 704 by 252 preferred size matches the preferred sizes given to pnlMedicationCopd
			// in the GroupLayout groups at the end of this method.
			this.setPreferredSize(new Dimension(704, 252));
			this.setName("this");
			// GroupLayout is used only for this panel, which has the single child
			// pnlMedicationCopd; everything below it uses null layouts and absolute setBounds.
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			{
				pnlMedicationCopd = new JPanel();
				// These bounds are not final, because the GroupLayout groups set at the end of
				// this method size pnlMedicationCopd with a preferred height of 252, not 102.
				pnlMedicationCopd.setBounds(0, 0, 704, 102);
				// The title joins two documentation values as "LONG (SHORT)", passes null for the
				// border and font so the titled-border defaults apply, and takes its text color
				// from entry 4 of the init colors array.
				pnlMedicationCopd.setBorder(BorderFactory.createTitledBorder(null, getInit().getDocumentation().getValue("COPD_LONG")+" (" + getInit().getDocumentation().getValue("COPD_SHORT") + ")", TitledBorder.LEADING, TitledBorder.TOP, null, getInit().getColors()[4]));
				// With a null layout, each child is drawn only at the rectangle its setBounds call
				// gives, so a child added without bounds has zero size and stays invisible.
				pnlMedicationCopd.setLayout(null);
				{
					lblB2short = new JLabel();
					lblB2short.setName("lblB2short");
					lblB2short.setText(getInit().getDocumentation().getValue("COPD_MEDICATION_BETA2_SHORT"));
					pnlMedicationCopd.add(lblB2short);
					lblB2short.setBounds(6, 19, 682, 19);
				}
				{
					pnlB2shortCopd = new JPanel();
					// getPnlB2short() returns the field assigned on the line above; swapping the
					// two lines would pass null to add, and the resulting exception would end
					// initGUI in the catch block.
					pnlMedicationCopd.add(getPnlB2short());
					pnlB2shortCopd.setBounds(6, 41, 682, 22);
					pnlB2shortCopd.setLayout(null);
					{
						cbbB2shortOnDemandCopd = new JCheckBox();
						cbbB2shortOnDemandCopd.setName("cbbB2shortOnDemandCopd");
						cbbB2shortOnDemandCopd.setText(getInit().getDocumentation().getValue("MEDICATION_DEMAND"));
						// The checkbox is registered together with its row panel, so all four
						// options of this row share that panel in the isMandatory and overrideHelp
						// calls.
						isMandatory(cbbB2shortOnDemandCopd, pnlB2shortCopd);
						overrideHelp(cbbB2shortOnDemandCopd, "B2_SHORT");
						pnlB2shortCopd.add(getCbbOnDemand());
						// In each row the boxes sit side by side at x offsets of 0, 143, 375 and
						// 486/488; for example, Permanent ends at 143 + 232 = 375, where None
						// begins, and None ends at 375 + 111 = 486, where Contra begins.
						cbbB2shortOnDemandCopd.setBounds(0, -1, 142, 21);
						// Turning opacity off lets the row panel's background show through behind
						// the box.
						cbbB2shortOnDemandCopd.setOpaque(false);
					}
					{
						cbbB2shortPermanentCopd = new JCheckBox();
						cbbB2shortPermanentCopd.setName("cbbB2shortPermanentCopd");
						cbbB2shortPermanentCopd.setText(getInit().getDocumentation().getValue("MEDICATION_PERMANENT"));
						isMandatory(cbbB2shortPermanentCopd, pnlB2shortCopd);
						overrideHelp(cbbB2shortPermanentCopd, "B2_SHORT");
						pnlB2shortCopd.add(getCbbB2shortPermanent());
						cbbB2shortPermanentCopd.setBounds(143, -1, 232, 21);
						cbbB2shortPermanentCopd.setOpaque(false);
					}
					{
						cbbB2shortNoneCopd = new JCheckBox();
						cbbB2shortNoneCopd.setName("cbbB2shortNoneCopd");
						cbbB2shortNoneCopd.setText(getInit().getDocumentation().getValue("NONE"));
						isMandatory(cbbB2shortNoneCopd, pnlB2shortCopd);
						overrideHelp(cbbB2shortNoneCopd, "B2_SHORT");
						pnlB2shortCopd.add(getCbbB2shortNone());
						cbbB2shortNoneCopd.setBounds(375, -1, 111, 21);
						cbbB2shortNoneCopd.setOpaque(false);
					}
					{
						cbbB2shortContraCopd = new JCheckBox();
						cbbB2shortContraCopd.setName("cbbB2shortContraCopd");
						cbbB2shortContraCopd.setText(getInit().getDocumentation().getValue("MEDICATION_CONTRA"));
						isMandatory(cbbB2shortContraCopd, pnlB2shortCopd);
						overrideHelp(cbbB2shortContraCopd, "B2_SHORT");
						pnlB2shortCopd.add(getCbbB2shortContra());
						// Contra ends at 486 + 189 = 675, inside the 682-pixel row width, so none
						// of the four boxes is clipped.
						cbbB2shortContraCopd.setBounds(486, -1, 189, 21);
						cbbB2shortContraCopd.setOpaque(false);
					}
				}
				{
					lblB2long = new JLabel();
					pnlMedicationCopd.add(lblB2long);
					lblB2long.setName("lblB2long");
					lblB2long.setText(getInit().getDocumentation().getValue("MEDICATION_BETA2_LONG_COPD"));
					lblB2long.setBounds(6, 63, 682, 19);
				}
				{
					pnlB2long = new JPanel();
					pnlMedicationCopd.add(pnlB2long);
					pnlB2long.setLayout(null);
					pnlB2long.setBounds(6, 84, 682, 22);
					// The row panels stack vertically inside pnlMedicationCopd: the short row
					// spans y 41 to 63, this long row 84 to 106 and the third row 130 to 152, each
					// under its own full-width label.
					pnlB2long.setLayout(null);
					{
						cbbB2longOnDemandCopd = new JCheckBox();
						pnlB2long.add(cbbB2longOnDemandCopd);
						cbbB2longOnDemandCopd.setName("cbbB2longOnDemandCopd");
						cbbB2longOnDemandCopd.setText(getInit().getDocumentation().getValue("MEDICATION_DEMAND"));
						// This row and the third row start the first box at y 0 with height 22,
						// while the first row uses y -1 with height 21, so the boxes sit one pixel
						// differently from row to row.
						cbbB2longOnDemandCopd.setBounds(0, 0, 143, 22);
						cbbB2longOnDemandCopd.setOpaque(false);
						isMandatory(cbbB2longOnDemandCopd, pnlB2long);
						overrideHelp(cbbB2longOnDemandCopd, "B2_SHORT");
					}
					{
						cbbB2longPermanentCopd = new JCheckBox();
						pnlB2long.add(cbbB2longPermanentCopd);
						cbbB2longPermanentCopd.setName("cbbB2longPermanentCopd");
						cbbB2longPermanentCopd.setText(getInit().getDocumentation().getValue("MEDICATION_PERMANENT"));
						cbbB2longPermanentCopd.setBounds(143, 1, 232, 21);
						cbbB2longPermanentCopd.setOpaque(false);
						isMandatory(cbbB2longPermanentCopd, pnlB2long);
						overrideHelp(cbbB2longPermanentCopd, "B2_SHORT");
					}
					{
						cbbB2longNoneCopd = new JCheckBox();
						pnlB2long.add(cbbB2longNoneCopd);
						cbbB2longNoneCopd.setName("cbbB2longNoneCopd");
						cbbB2longNoneCopd.setText(getInit().getDocumentation().getValue("NONE"));
						cbbB2longNoneCopd.setBounds(375, 1, 111, 17);
						cbbB2longNoneCopd.setOpaque(false);
						isMandatory(cbbB2longNoneCopd, pnlB2long);
						overrideHelp(cbbB2longNoneCopd, "B2_SHORT");
					}
					{
						cbbB2longContraCopd = new JCheckBox();
						pnlB2long.add(cbbB2longContraCopd);
						cbbB2longContraCopd.setText(getInit().getDocumentation().getValue("MEDICATION_CONTRA"));
						cbbB2longContraCopd.setName("cbbB2longContraCopd");
						cbbB2longContraCopd.setBounds(488, 1, 201, 20);
						cbbB2longContraCopd.setOpaque(false);
						isMandatory(cbbB2longContraCopd, pnlB2long);
						overrideHelp(cbbB2longContraCopd, "B2_SHORT");
					}
				}
				{
					lblAnticholinergika = new JLabel();
					pnlMedicationCopd.add(lblAnticholinergika);
					lblAnticholinergika.setName("lblAnticholinergika");
					lblAnticholinergika.setText(getInit().getDocumentation().getValue("MEDICATION_ANTICHOLINERGIKA"));
					// This label spans y 106 to 130, directly between the long row ending at 106
					// and the next row starting at 130.
					lblAnticholinergika.setBounds(6, 106, 682, 24);
				}
				{
					pnlAnticholinergetika = new JPanel();
					pnlMedicationCopd.add(pnlAnticholinergetika);
					pnlAnticholinergetika.setLayout(null);
					// The third row mirrors the long row's x offsets and widths exactly, so its
					// columns line up with the rows above.
					pnlAnticholinergetika.setBounds(6, 130, 682, 22);
					{
						cbbAchlOnDemandCopd = new JCheckBox();
						pnlAnticholinergetika.add(cbbAchlOnDemandCopd);
						cbbAchlOnDemandCopd.setName("cbbAchlOnDemandCopd");
						cbbAchlOnDemandCopd.setText(getInit().getDocumentation().getValue("MEDICATION_DEMAND"));
						cbbAchlOnDemandCopd.setBounds(0, 0, 143, 22);
						cbbAchlOnDemandCopd.setOpaque(false);
						isMandatory(cbbAchlOnDemandCopd, pnlAnticholinergetika);
						overrideHelp(cbbAchlOnDemandCopd, "B2_SHORT");
					}
					{
						cbbAchlPermanentCopd = new JCheckBox();
						pnlAnticholinergetika.add(cbbAchlPermanentCopd);
						cbbAchlPermanentCopd.setName("cbbAchlPermanentCopd");
						cbbAchlPermanentCopd.setText(getInit().getDocumentation().getValue("MEDICATION_PERMANENT"));
						cbbAchlPermanentCopd.setBounds(143, 1, 232, 21);
						cbbAchlPermanentCopd.setOpaque(false);
						isMandatory(cbbAchlPermanentCopd, pnlAnticholinergetika);
						overrideHelp(cbbAchlPermanentCopd, "B2_SHORT");
					}
					{
						cbbAchlNoneCopd = new JCheckBox();
						pnlAnticholinergetika.add(cbbAchlNoneCopd);
						cbbAchlNoneCopd.setName("cbbAchlNoneCopd");
						cbbAchlNoneCopd.setText(getInit().getDocumentation().getValue("NONE"));
						cbbAchlNoneCopd.setBounds(375, 1, 111, 17);
						cbbAchlNoneCopd.setOpaque(false);
						isMandatory(cbbAchlNoneCopd, pnlAnticholinergetika);
						overrideHelp(cbbAchlNoneCopd, "B2_SHORT");
					}
					{
						cbbAchlContraCopd = new JCheckBox();
						pnlAnticholinergetika.add(cbbAchlContraCopd);
						cbbAchlContraCopd.setName("cbbAchlContraCopd");
						cbbAchlContraCopd.setText(getInit().getDocumentation().getValue("MEDICATION_CONTRA"));
						cbbAchlContraCopd.setBounds(488, 1, 201, 20);
						cbbAchlContraCopd.setOpaque(false);
						isMandatory(cbbAchlContraCopd, pnlAnticholinergetika);
						overrideHelp(cbbAchlContraCopd, "B2_SHORT");
					}
				}
				{
					lblMedicationSpecial = new JLabel();
					pnlMedicationCopd.add(lblMedicationSpecial);
					lblMedicationSpecial.setName("lblMedicationSpecial");
					lblMedicationSpecial.setText(getInit().getDocumentation().getValue("MEDICATION_OTHER"));
					// The label and panel of the other-medication block are 452 wide starting at x
					// 6, ending at 458, which leaves room for the inhalation column starting at x
					// 464.
					lblMedicationSpecial.setBounds(6, 161, 452, 22);
				}
				{
					pnlMedicationOther = new JPanel();
					pnlMedicationCopd.add(getLnlMedicationOther());
					// This 64-pixel block spans y 182 to 246, which fits inside the 252-pixel
					// preferred height set for pnlMedicationCopd.
					pnlMedicationOther.setBounds(6, 182, 452, 64);
					pnlMedicationOther.setLayout(null);
					{
						cbbNoneCopd = new JCheckBox();
						// The add goes through getCbbNone(), which works only because cbbNoneCopd
						// was assigned on the line before.
						pnlMedicationOther.add(getCbbNone());
						cbbNoneCopd.setName("cbbNoneCopd");
						cbbNoneCopd.setText(getInit().getDocumentation().getValue("NO"));
						// The five boxes form two columns: three at x 5 stacked at y 3, 23 and 43,
						// and two at x 311 at y 4 and 24.
						cbbNoneCopd.setBounds(311, 4, 144, 22);
						cbbNoneCopd.setOpaque(false);
						isMandatory(cbbNoneCopd, pnlMedicationOther);
						overrideHelp(cbbNoneCopd, "MEDICATION_COPD");
					}
					{
						cbbTheophyllinCopd = new JCheckBox();
						pnlMedicationOther.add(getCbbTheophyllin());
						cbbTheophyllinCopd.setName("cbbTheophyllinCopd");
						cbbTheophyllinCopd.setText(getInit().getDocumentation().getValue("MEDICATION_THEOPHYLLIN"));
						cbbTheophyllinCopd.setBounds(5, 3, 305, 21);
						cbbTheophyllinCopd.setOpaque(false);
						isMandatory(cbbTheophyllinCopd, pnlMedicationOther);
						overrideHelp(cbbTheophyllinCopd, "MEDICATION_COPD");
					}
					{
						cbbInhGksCopd = new JCheckBox();
						pnlMedicationOther.add(getCbbInhGks());
						cbbInhGksCopd.setName("cbbInhGksCopd");
						cbbInhGksCopd.setText(getInit().getDocumentation().getValue("MEDICATION_IGK"));
						cbbInhGksCopd.setBounds(5, 23, 305, 21);
						cbbInhGksCopd.setOpaque(false);
						isMandatory(cbbInhGksCopd, pnlMedicationOther);
						overrideHelp(cbbInhGksCopd, "MEDICATION_COPD");
					}
					{
						cbbSysGksCopd = new JCheckBox();
						pnlMedicationOther.add(getCbbSysGks());
						cbbSysGksCopd.setName("cbbSysGksCopd");
						cbbSysGksCopd.setText(getInit().getDocumentation().getValue("MEDICATION_SGK"));
						cbbSysGksCopd.setBounds(5, 43, 305, 21);
						cbbSysGksCopd.setOpaque(false);
						isMandatory(cbbSysGksCopd, pnlMedicationOther);
						overrideHelp(cbbSysGksCopd, "MEDICATION_COPD");
					}
					{
						cbbOtherCopd = new JCheckBox();
						pnlMedicationOther.add(getCbbOther());
						cbbOtherCopd.setName("cbbOtherCopd");
						cbbOtherCopd.setText(getInit().getDocumentation().getValue("OTHER"));
						cbbOtherCopd.setBounds(311, 24, 144, 22);
						cbbOtherCopd.setOpaque(false);
						isMandatory(cbbOtherCopd, pnlMedicationOther);
						overrideHelp(cbbOtherCopd, "MEDICATION_COPD");
					}
				}
				{
					lblInhalationCopd = new JLabel();
					pnlMedicationCopd.add(getLblInhalation());
					// The component name differs from the field name; injectComponents matches
					// resources by this name, so resource keys must use "lblInhalation".
					lblInhalationCopd.setName("lblInhalation");
					lblInhalationCopd.setText(getInit().getDocumentation().getValue("INHALATION_CHECK"));
					// The inhalation label and panel sit to the right of the other-medication
					// block and span roughly the same y range, 159 to 246.
					lblInhalationCopd.setBounds(464, 159, 234, 23);
					lblInhalationCopd.setHorizontalAlignment(SwingConstants.LEFT);
				}
				{
					pnlInhalation = new JPanel();
					pnlMedicationCopd.add(getLnlInhalation());
					pnlInhalation.setBounds(464, 182, 224, 64);
					pnlInhalation.setLayout(null);
					{
						rbbInhalationYesCopd = new JRadioButton();
						// getRbbInhalationYes() returns the button created on the line above, so
						// the add works only in this order.
						pnlInhalation.add(getRbbInhalationYes());
						rbbInhalationYesCopd.setName("rbbInhalationYesCopd");
						rbbInhalationYesCopd.setText(getInit().getDocumentation().getValue("YES"));
						rbbInhalationYesCopd.setBounds(2, 0, 110, 21);
						isMandatory(rbbInhalationYesCopd, pnlInhalation);
						overrideHelp(rbbInhalationYesCopd, "INHALATION_TECHNIQUE");
					}
					{
						rbbInhalationNoCopd = new JRadioButton();
						pnlInhalation.add(getRbbInhalationNo());
						rbbInhalationNoCopd.setName("rbbInhalationNoCopd");
						rbbInhalationNoCopd.setText(getInit().getDocumentation().getValue("NO"));
						rbbInhalationNoCopd.setBounds(2, 24, 110, 21);
						isMandatory(rbbInhalationNoCopd, pnlInhalation);
						overrideHelp(rbbInhalationNoCopd, "INHALATION_TECHNIQUE");
					}
				}
			}
			// Adding both radio buttons to one ButtonGroup makes selecting one deselect the other;
			// the local variable goes out of scope, but each button's model holds the group.
			ButtonGroup bgInhalation = new ButtonGroup();
			bgInhalation.add(rbbInhalationYesCopd);
			rbbInhalationYesCopd.setOpaque(false);
			bgInhalation.add(rbbInhalationNoCopd);
			rbbInhalationNoCopd.setOpaque(false);
			// Minimum 0 and maximum Short.MAX_VALUE let the single child shrink or grow with this
			// panel in both directions, with 252 by 704 as its preferred size.
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
				.add(pnlMedicationCopd, 0, 252, Short.MAX_VALUE));
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
				.add(pnlMedicationCopd, 0, 704, Short.MAX_VALUE));
			// The resource map of this class is applied to this panel and its children by
			// component name, which is why each component gets setName above.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			// Any exception thrown while building is logged and swallowed, so construction
			// continues with whatever components were created up to that point.
			Logger.getInstance().error(this, e);
		}
	}

	/**
	 * @return the init
	 */
	public ViewInitialization getInit() {
		// Returns the static instance created once for the class, so every panel of this type
		// reads captions and colors from the same ViewInitialization.
		return init;
	}

	@Override
	public Component getDefaultFocus() {
		// Focus starts on the first checkbox of the first row, the top-left input of the form.
		return cbbB2shortOnDemandCopd;
	}
	
	/**
	 * Returns pnlB2short.
	 * @return pnlB2short.
	 */
	public JPanel getPnlB2short() {
		// Returns the same panel as getPnlB2shortCopd; initGUI relies on this getter to add the
		// row panel.
		return pnlB2shortCopd;
	}

	/**
	 * @return the cbbOnDemand
	 */
	public JCheckBox getCbbOnDemand() {
		// Same field as getCbbB2shortOnDemandCopd and getDefaultFocus, so all three return one
		// instance.
		return cbbB2shortOnDemandCopd;
	}

	/**
	 * @return the cbbB2shortPermanent
	 */
	public JCheckBox getCbbB2shortPermanent() {
		return cbbB2shortPermanentCopd;
	}

	/**
	 * @return the cbbB2shortNone
	 */
	public JCheckBox getCbbB2shortNone() {
		// Returns the same checkbox as getCbbB2shortNoneCopd.
		return cbbB2shortNoneCopd;
	}

	/**
	 * @return the cbbB2shortContra
	 */
	public JCheckBox getCbbB2shortContra() {
		return cbbB2shortContraCopd;
	}

	/**
	 * @return the cbbB2longOnDemand
	 */
	public JCheckBox getCbbB2longOnDemand() {
		return cbbB2longOnDemandCopd;
	}
	
	/**
	 * @return the cbbB2longPermanent
	 */
	public JCheckBox getCbbB2longPermanent() {
		return cbbB2longPermanentCopd;
	}

	/**
	 * @return the cbbB2longNone
	 */
	public JCheckBox getCbbB2longNone() {
		return cbbB2longNoneCopd;
	}

	/**
	 * @return the cbbB2longContra
	 */
	public JCheckBox getCbbB2longContra() {
		return cbbB2longContraCopd;
	}

	/**
	 * Returns lblB2long.
	 * @return lblB2long.
	 */
	public JLabel getLblB2long() {
		// Returns the long-row caption label, the only label in this panel besides the inhalation
		// one that has its own getter.
		return lblB2long;
	}
	
	/**
	 * Returns lnlMedicationOther.
	 * @return lnlMedicationOther.
	 */
	public JPanel getLnlMedicationOther() {
		// Returns the same panel as getPnlMedicationOther; initGUI adds the block through this
		// getter.
		return pnlMedicationOther;
	}

	/**
	 * Returns cbbNone.
	 * @return cbbNone.
	 */
	public JCheckBox getCbbNone() {
		// Returns the same checkbox as getCbbNoneCopd, the box whose caption is the "NO"
		// documentation value.
		return cbbNoneCopd;
	}

	/**
	 * Returns cbbAchlNone.
	 * @return cbbAchlNone.
	 */
	public JCheckBox getCbbAchlNone() {
		// Returns the same checkbox as getCbbAchlNoneCopd in the third row.
		return cbbAchlNoneCopd;
	}

	/**
	 * Returns cbbTheophyllin.
	 * @return cbbTheophyllin.
	 */
	public JCheckBox getCbbTheophyllin() {
		return cbbTheophyllinCopd;
	}

	/**
	 * Returns cbbInhGks.
	 * @return cbbInhGks.
	 */
	public JCheckBox getCbbInhGks() {
		return cbbInhGksCopd;
	}

	/**
	 * Returns cbbSysGks.
	 * @return cbbSysGks.
	 */
	public JCheckBox getCbbSysGks() {
		return cbbSysGksCopd;
	}

	/**
	 * Returns cbbOther.
	 * @return cbbOther.
	 */
	public JCheckBox getCbbOther() {
		return cbbOtherCopd;
	}
	
	/**
	 * Returns lblInhalation.
	 * @return lblInhalation.
	 */
	public JLabel getLblInhalation() {
		return lblInhalationCopd;
	}
	
	/**
	 * Returns lnlInhalation.
	 * @return lnlInhalation.
	 */
	public JPanel getLnlInhalation() {
		// Returns the same panel as getPnlInhalation.
		return pnlInhalation;
	}
   
    /**
	 * @return Returns the rbgInhalation.
	 */
	public ButtonGroup getRbgInhalation() {
		// Creates the group on the first call and returns that same instance on every later call.
		if (rbgInhalation == null) {
			rbgInhalation = new ButtonGroup();
		}
		return rbgInhalation;
	}
	
	/**
	 * @return the rbbInhalationYes
	 */
	public JRadioButton getRbbInhalationYes() {
		// Returns the button added first to the local ButtonGroup in initGUI.
		return rbbInhalationYesCopd;
	}
	
	/**
	 * @return the rbbInhalationNo
	 */
	public JRadioButton getRbbInhalationNo() {
		return rbbInhalationNoCopd;
	}

	/**
	 * @return the cbbB2shortOnDemand
	 */
	public JCheckBox getCbbB2shortOnDemandCopd() {
		// This getter and the Copd-suffixed getters after it return the fields directly,
		// duplicating the shorter getters above.
		return cbbB2shortOnDemandCopd;
	}

	/**
	 * @return the cbbB2shortContra
	 */
	public JCheckBox getCbbB2shortContraCopd() {
		return cbbB2shortContraCopd;
	}

	/**
	 * @return the cbbB2shortNone
	 */
	public JCheckBox getCbbB2shortNoneCopd() {
		return cbbB2shortNoneCopd;
	}

	/**
	 * @return the cbbB2shortPermanent
	 */
	public JCheckBox getCbbB2shortPermanentCopd() {
		return cbbB2shortPermanentCopd;
	}

	/**
	 * @return the cbbB2longOnDemand
	 */
	public JCheckBox getCbbB2longOnDemandCopd() {
		return cbbB2longOnDemandCopd;
	}

	/**
	 * @return the cbbOther
	 */
	public JCheckBox getCbbOtherCopd() {
		return cbbOtherCopd;
	}

	/**
	 * @return the cbbSysGks
	 */
	public JCheckBox getCbbSysGksCopd() {
		return cbbSysGksCopd;
	}

	/**
	 * @return the cbbInhGks
	 */
	public JCheckBox getCbbInhGksCopd() {
		return cbbInhGksCopd;
	}

	/**
	 * @return the cbbTheophyllin
	 */
	public JCheckBox getCbbTheophyllinCopd() {
		return cbbTheophyllinCopd;
	}

	/**
	 * @return the cbbNone
	 */
	public JCheckBox getCbbNoneCopd() {
		return cbbNoneCopd;
	}

	/**
	 * @return the cbbAchlOnDemand
	 */
	public JCheckBox getCbbAchlOnDemandCopd() {
		// Together with the three getters after it, returns the four boxes of the third row in the
		// order on demand, permanent, contraindicated, none.
		return cbbAchlOnDemandCopd;
	}

	/**
	 * @return the cbbAchlPermanent
	 */
	public JCheckBox getCbbAchlPermanentCopd() {
		return cbbAchlPermanentCopd;
	}

	/**
	 * @return the cbbAchlContra
	 */
	public JCheckBox getCbbAchlContraCopd() {
		return cbbAchlContraCopd;
	}

	/**
	 * @return the cbbAchlNone
	 */
	public JCheckBox getCbbAchlNoneCopd() {
		return cbbAchlNoneCopd;
	}

	/**
	 * @return the cbbB2longPermanent
	 */
	public JCheckBox getCbbB2longPermanentCopd() {
		return cbbB2longPermanentCopd;
	}

	/**
	 * @return the cbbB2longNone
	 */
	public JCheckBox getCbbB2longNoneCopd() {
		return cbbB2longNoneCopd;
	}

	/**
	 * @return the cbbB2longContra
	 */
	public JCheckBox getCbbB2longContraCopd() {
		return cbbB2longContraCopd;
	}

	/**
	 * @return the pnlMedicationCopd
	 */
	public JPanel getPnlMedicationCopd() {
		// Returns the outer titled panel, the only direct child of this view.
		return pnlMedicationCopd;
	}

	/**
	 * @return the pnlB2shortCopd
	 */
	public JPanel getPnlB2shortCopd() {
		return pnlB2shortCopd;
	}

	/**
	 * @return the pnlB2long
	 */
	public JPanel getPnlB2long() {
		return pnlB2long;
	}

	/**
	 * @return the pnlInhalation
	 */
	public JPanel getPnlInhalation() {
		return pnlInhalation;
	}

	/**
	 * @return the pnlAnticholinergetika
	 */
	public JPanel getPnlAnticholinergetika() {
		// Returns the third row panel, placed at y 130 inside the outer panel.
		return pnlAnticholinergetika;
	}

	/**
	 * @return the pnlMedicationOther
	 */
	public JPanel getPnlMedicationOther() {
		// Returns the same panel as getLnlMedicationOther.
		return pnlMedicationOther;
	}
	
}

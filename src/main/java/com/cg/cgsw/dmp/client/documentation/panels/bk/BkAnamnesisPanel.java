/*
 * Lays out the anamnesis form on absolute coordinates: a therapy group of operation checkboxes on
 * the left, and four date fields with text-pane captions on the right. Every caption is read by
 * key from the documentation values of ViewInitialization. The constructor stores the controller
 * cast to BkAnamnesisController, builds the components, calls addListeners on itself and then
 * installs a fixed focus order. BkAnamnesisController reads and changes these components through
 * the getters, for example hiding the date fields for PNP. Help for the operation checkboxes
 * depends on whether the document contains a PNP module.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk;

import com.cg.cgsw.client.controls.CustomFocusTraversalPolicy;
import com.cg.cgsw.client.controls.DateFormat;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class BkAnamnesisPanel extends AbstractPanelView {

	private static final long serialVersionUID = -5829796853716454010L;
	private JPanel pnlAnamnesis;
	private ViewInitialization init;
	private JTextField txtMetastasen;
	private JTextField txtRezidiv;
	private JTextField txtManifestation;
	private JTextField txtFirstManifestation;
	private JTextPane lblMetastasen;
	private JTextPane lblRezidiv;
	private JTextPane lblManifestation;
	private JTextPane lblFirstManifestation;
	private JCheckBox chbNeither;
	private JCheckBox chbOperationPlanned;
	private JCheckBox chbOperationNotPlanned;
	private JCheckBox chbTherapyOther;
	private JCheckBox chbLymphonodectomy;
	private JCheckBox chbSLBiopsy;
	private JCheckBox chbMastectomy;
	private JCheckBox chbBet;
	private JPanel pnlTherapy;
	private JLabel lblTherapy;

	
	
	public BkAnamnesisPanel(AbstractPanelController _controller) {
		super(_controller);
		// The cast must come before initGUI, because checkHelpBk10_2018OperativeTherapie reads the
		// controller while the checkboxes are built. A controller of another type fails here with
		// ClassCastException.
		controller = (BkAnamnesisController) _controller;
		initGUI();
		addListeners(this);		
		// The array is built after initGUI, since every field is null before it runs. Focus moves
		// through the five operations, then the planning boxes, then the dates from top to bottom.
		setFocusTraversalPolicy(new CustomFocusTraversalPolicy(new Component[]{chbBet, chbMastectomy, chbSLBiopsy, chbLymphonodectomy, chbTherapyOther, chbNeither, chbOperationPlanned, chbOperationNotPlanned,txtFirstManifestation, txtManifestation, txtRezidiv, txtMetastasen}));
		setFocusTraversalPolicyProvider(true);
		
	}
	
	private void initGUI() {
		try {
			init = new ViewInitialization();
			setPreferredSize(new Dimension(704, 425));
			setName("this");
			// With a null layout, every child needs the explicit bounds set below; the panel
			// itself starts disabled.
			setLayout(null);
			setEnabled(false);
			{
				pnlAnamnesis = new JPanel();
				add(pnlAnamnesis);
				pnlAnamnesis.setOpaque(false);
				pnlAnamnesis.setBackground(colors[2]);
				pnlAnamnesis.setBorder(BorderFactory.createTitledBorder(null, init.getDocumentation().getValue("BK_ANAMNESIS"),
						TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
				pnlAnamnesis.setLayout(null);
				pnlAnamnesis.setBounds(0, 0, 704, 424);
				
				
				
							
				
				{
					// The therapy caption and group sit in the left column, while the date
					// captions and fields start at x 359.
					lblTherapy = new JLabel();
					lblTherapy.setText(init.getDocumentation().getValue("BK_THERAPY_2018"));
					pnlAnamnesis.add(getLblTherapy());
					lblTherapy.setBounds(8, 26, 311, 22);
					lblTherapy.setHorizontalAlignment(SwingConstants.LEFT);
				}	
				{
					{
						pnlTherapy = new JPanel();
						pnlAnamnesis.add(getPnlTherapy());
						// The checkbox rows below are positioned relative to this group rather
						// than to pnlAnamnesis, stepping down by about 22 pixels.
						pnlTherapy.setBounds(31, 50, 288, 156);
						pnlTherapy.setLayout(null);
					}
					{
						chbBet = new JCheckBox();
						chbBet.setText(init.getDocumentation().getValue("BK_BET"));
						pnlTherapy.add(getChbBet());
						chbBet.setBounds( 0, 0, 383, 21);
						chbBet.setOpaque(false);
						// Component names also serve as keys when the resource map injects
						// properties at the end of initGUI.
						chbBet.setName("chbBet");
						// Operation boxes pass the group as the second argument to isMandatory,
						// whereas the date fields below pass only the field.
						isMandatory(chbBet, pnlTherapy);
						checkHelpBk10_2018OperativeTherapie(chbBet);
					}
					{
						chbMastectomy = new JCheckBox();
						chbMastectomy.setText(init.getDocumentation().getValue("BK_MASTECTOMY"));
						pnlTherapy.add(getChbMastectomy());
						chbMastectomy.setBounds(0, 22, 383, 21);
						chbMastectomy.setOpaque(false);
						chbMastectomy.setName("chbMastectomy");
						isMandatory(chbMastectomy, pnlTherapy);
						checkHelpBk10_2018OperativeTherapie(chbMastectomy);
					}
					{
						chbSLBiopsy = new JCheckBox();
						chbSLBiopsy.setText(init.getDocumentation().getValue("BK_SLBIOPSY"));
						pnlTherapy.add(getChbSLBiopsy());
						chbSLBiopsy.setBounds(0, 44, 383, 21);
						chbSLBiopsy.setOpaque(false);
						chbSLBiopsy.setName("chbSLBiopsy");
						isMandatory(chbSLBiopsy, pnlTherapy);
						checkHelpBk10_2018OperativeTherapie(chbSLBiopsy);
					}
					{
						chbLymphonodectomy = new JCheckBox();
						chbLymphonodectomy.setText(init.getDocumentation().getValue("BK_LYMPHONODECTOMY"));
						pnlTherapy.add(getChbLymphonodectomy());
						chbLymphonodectomy.setBounds(0, 67, 383, 21);
						chbLymphonodectomy.setOpaque(false);
						chbLymphonodectomy.setName("chbLymphonodectomy");
						isMandatory(chbLymphonodectomy, pnlTherapy);
						checkHelpBk10_2018OperativeTherapie(chbLymphonodectomy);
					}
					{
						chbTherapyOther = new JCheckBox();
						chbTherapyOther.setText(init.getDocumentation().getValue("OTHER_ACTION"));
						pnlTherapy.add(getChbTherapyOther());
						chbTherapyOther.setBounds(0, 89, 383, 21);
						chbTherapyOther.setOpaque(false);
						chbTherapyOther.setName("chbTherapyOther");
						isMandatory(chbTherapyOther, pnlTherapy);
						checkHelpBk10_2018OperativeTherapie(chbTherapyOther);
					}
					{
						chbNeither = new JCheckBox();
						chbNeither.setText(init.getDocumentation().getValue("BK_NOT_OP"));
						chbNeither.setBounds(0, 112, 383, 21);
						chbNeither.setOpaque(false);
						chbNeither.setName("chbNeither");
						checkHelpBk10_2018OperativeTherapie(chbNeither);
					}
					{
						// Both planning boxes are added and marked mandatory only after their
						// text, bounds, name and help are set.
						chbOperationPlanned = new JCheckBox();
						chbOperationPlanned.setText(init.getDocumentation().getValue("BK_OPERATION_PLANNED"));
						chbOperationPlanned.setBounds(0, 112, 383, 21);
						chbOperationPlanned.setOpaque(false);
						chbOperationPlanned.setName("chbOperationPlanned");
						checkHelpBk10_2018OperativeTherapie(chbOperationPlanned);
						
						pnlTherapy.add(getChbOperationPlanned());
						isMandatory(chbOperationPlanned, pnlTherapy);
					}
					{
						chbOperationNotPlanned = new JCheckBox();
						chbOperationNotPlanned.setText(init.getDocumentation().getValue("BK_OPERATION_NOT_PLANNED"));
						chbOperationNotPlanned.setBounds(0, 135, 383, 21);
						chbOperationNotPlanned.setOpaque(false);
						chbOperationNotPlanned.setName("chbOperationNotPlanned");
						checkHelpBk10_2018OperativeTherapie(chbOperationNotPlanned);
						
						pnlTherapy.add(getChbOperationNotPlanned());
						isMandatory(chbOperationNotPlanned, pnlTherapy);						
					}
					
					
				}
				
				
			}
			{
				// Captions are non-editable, transparent JTextPane instances, so long texts can
				// wrap over several lines within the fixed heights given here.
				lblFirstManifestation = new JTextPane();
				pnlAnamnesis.add(lblFirstManifestation);
				lblFirstManifestation.setText(init.getDocumentation().getValue("BK_PRIMAERTUMOR_DATUM_HISTOLOGISCHE_SICHERUNG"));
				lblFirstManifestation.setBounds(359, 26, 329, 49);
				lblFirstManifestation.setEditable(false);
				lblFirstManifestation.setOpaque(false);
			}
			{
				lblManifestation = new JTextPane();
				pnlAnamnesis.add(lblManifestation);
				lblManifestation.setText(init.getDocumentation().getValue("BK_KONTRALATERALER_BRUSTKREBS"));
				lblManifestation.setBounds(359, 135, 329, 39);
				lblManifestation.setEditable(false);
				lblManifestation.setOpaque(false);
			}
			{
				lblRezidiv = new JTextPane();
				pnlAnamnesis.add(lblRezidiv);
				lblRezidiv.setBounds(359, 230, 329, 52);
				// The relapse caption joins two documentation values with a single space.
				lblRezidiv.setText(init.getDocumentation().getValue("BK_REZIDIV_DATE_SICHERUNG") + " " + init.getDocumentation().getValue("BK_HISTOLOGY_DATE"));
				lblRezidiv.setEditable(false);
				lblRezidiv.setOpaque(false);
			}
			{
				lblMetastasen = new JTextPane();
				pnlAnamnesis.add(lblMetastasen);
				lblMetastasen.setBounds(359, 317, 329, 56);
				lblMetastasen.setText(init.getDocumentation().getValue("BK_METASTASEN_DATE_DIAGNOSTIC"));
				lblMetastasen.setEditable(false);
				lblMetastasen.setOpaque(false);
			}
			{
				// Each date field gets its own DateFormat document as its text model. The
				// controller expands short forms such as 2015 or 1.2.15 into dd.mm.yyyy when the
				// field loses focus.
				txtFirstManifestation = new JTextField();
				pnlAnamnesis.add(txtFirstManifestation);
				txtFirstManifestation.setBounds(359, 69, 159, 22);
				txtFirstManifestation.setDocument(new DateFormat());
				txtFirstManifestation.setName("txtFirstManifestation");
				isMandatory(txtFirstManifestation);
				// Each date field gets its own help key, unlike the shared therapy keys.
				overrideHelp(txtFirstManifestation, "BK_HELP_FIRSTMANIFESTATION");
			}
			{
				txtManifestation = new JTextField();
				pnlAnamnesis.add(txtManifestation);
				txtManifestation.setBounds(359, 179, 159, 22);
				txtManifestation.setDocument(new DateFormat());
				txtManifestation.setName("txtManifestation");
				isMandatory(txtManifestation);
				overrideHelp(txtManifestation, "BK_HELP_MANIFESTATION");
			}
			{
				txtRezidiv = new JTextField();
				pnlAnamnesis.add(txtRezidiv);
				txtRezidiv.setBounds(359, 273, 159, 22);
				txtRezidiv.setDocument(new DateFormat());
				txtRezidiv.setName("txtRezidiv");
				isMandatory(txtRezidiv);
				overrideHelp(txtRezidiv, "BK_HELP_REZIDIV");
			}
			{
				txtMetastasen = new JTextField();
				pnlAnamnesis.add(txtMetastasen);
				txtMetastasen.setBounds(359, 380, 159, 22);
				txtMetastasen.setDocument(new DateFormat());
				txtMetastasen.setName("txtMetastasen");
				isMandatory(txtMetastasen);
				overrideHelp(txtMetastasen, "BK_HELP_METASTASEN");
			}
			// Runs last so that every named component exists before the application framework's
			// resource map injects properties by component name.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	}
	
	/**
	 * Called for each operation checkbox while initGUI runs; when BkAnamnesisController creates
	 * the panel, this happens inside that controller's field initializer. The PNP help key is
	 * chosen when the document reports a PNP module, otherwise the general therapy key.
	 */
	private void checkHelpBk10_2018OperativeTherapie(JCheckBox _cb) {
		if(controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP)){
			overrideHelp(_cb, "BK_HELP_THERAPY_PNP");
		}
		else{
			overrideHelp(_cb, "BK_HELP_THERAPY");
		}
	}

	/**
	 * Matches the first entry of the focus order.
	 */
	public Component getDefaultFocus() {
		return chbBet;
	}

	/**
	 * The getters return the live components, so the controller's visibility, enable and selection
	 * changes act directly on the form.
	 */
	public JTextField getTxtMetastasen() {
		return txtMetastasen;
	}

	public JTextField getTxtRezidiv() {
		return txtRezidiv;
	}

	public JTextField getTxtManifestation() {
		return txtManifestation;
	}

	public JTextField getTxtFirstManifestation() {
		return txtFirstManifestation;
	}

	public JTextPane getLblMetastasen() {
		return lblMetastasen;
	}

	public JTextPane getLblRezidiv() {
		return lblRezidiv;
	}

	public JTextPane getLblManifestation() {
		return lblManifestation;
	}

	public JTextPane getLblFirstManifestation() {
		return lblFirstManifestation;
	}

	/**
	 * checkTherapy reads the planning boxes together with the five concrete operations to keep the
	 * two kinds of choice apart.
	 */
	public JCheckBox getChbNeither() {
		return chbNeither;
	}

	public JCheckBox getChbOperationPlanned() {
		return chbOperationPlanned;
	}

	public JCheckBox getChbOperationNotPlanned() {
		return chbOperationNotPlanned;
	}

	public JCheckBox getChbTherapyOther() {
		return chbTherapyOther;
	}

	public JCheckBox getChbLymphonodectomy() {
		return chbLymphonodectomy;
	}

	public JCheckBox getChbSLBiopsy() {
		return chbSLBiopsy;
	}

	public JCheckBox getChbMastectomy() {
		return chbMastectomy;
	}

	public JCheckBox getChbBet() {
		return chbBet;
	}

	/**
	 * initGUI also uses this getter to add the group to pnlAnamnesis, so it must keep returning
	 * the field itself.
	 */
	public JPanel getPnlTherapy() {
		return pnlTherapy;
	}

	/**
	 * Also used in initGUI to add the label, which is assigned just before the call.
	 */
	public JLabel getLblTherapy() {
		return lblTherapy;
	}
}

/*
 * Builds a fixed-layout Swing form section with three groups of check boxes, each on its own
 * sub-panel beside a right-aligned label: four for the localisation of metastases, and two
 * yes/no/contraindication triples, one for bisphosphonate and one for denosumab therapy. The
 * constructor first keeps the controller with its concrete type. initGUI then creates every
 * component through the three addPnl methods and injects resources by component name. Only after
 * that does the base class attach listeners. The help key of each box is picked while the panel is
 * built, by asking the controller's documentation DTO whether it contains the PNP module type, and
 * public getters expose the boxes to code outside the panel.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk;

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
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class BkTherapyMetastasisPanel extends AbstractPanelView{

	private static final long serialVersionUID = 8494950155185758289L;
	
	/**
	 * Outer titled panel; every label and group sub-panel is placed on it at absolute coordinates
	 * because it has no layout manager.
	 */
	private JPanel pnlTherapyMetastatis;

	/**
	 * Yes, no and contraindication boxes for bisphosphonate therapy; they share no ButtonGroup, so
	 * Swing itself does not make them exclusive.
	 */
	private JCheckBox chbMTcontra;
	private JCheckBox chbMTno;
	private JCheckBox chbMTyes;
	private JPanel pnlTherapyBisphosphonate;
	private JLabel lblTherapyBisphosphonate;
	
	/**
	 * Same object as the controller passed to the constructor, kept with its concrete type so the
	 * help-key checks can reach getDocView().
	 */
	private BkTherapyMetastasisController controller;
	private JPanel pnlLocalisationMetastasis;
	private JLabel lblLocalisationMetastasis;
	private JCheckBox chbMetastasisViszeral;
	private JCheckBox chbMetastasisZNS;
	private JCheckBox chbMetastasisBones;
	private JCheckBox chbMetastasisOthers;
	private JPanel pnlTherapyDenosumab;
	private JLabel lblTherapyDenosumab;
	private JCheckBox chbDenosumabYes;
	private JCheckBox chbDenosumabNo;
	private JCheckBox chbDenosumabContra;
	
	public BkTherapyMetastasisPanel(AbstractPanelController controller) {
		super(controller);
		
		// The cast must run before initGUI, because the checkHelp methods called while building
		// read this field; a controller of another type fails here with a ClassCastException.
		this.controller = (BkTherapyMetastasisController) controller;
		
		this.initGUI();
		// Listeners are added after initGUI so that the components they attach to already exist.
		this.addListeners(this);
	}

	private void initGUI() {
		try {
			// The preferred size matches the 704 x 312 bounds of the outer titled panel, and is
			// what a parent layout uses to size this panel.
			this.setPreferredSize(new Dimension(704, 312));
			this.setSize(704, 156);
			{
				// With a null layout each child keeps exactly the bounds given to it with
				// setBounds.
				this.setLayout(null);
				this.setName("this");
				pnlTherapyMetastatis = new JPanel();
				this.add(pnlTherapyMetastatis);
				pnlTherapyMetastatis.setBounds(0, 0, 704, 312);
				// The title text comes from the documentation table and is drawn in colors[4]; the
				// null border and null font make Swing use the look-and-feel defaults.
				pnlTherapyMetastatis.setBorder(BorderFactory.createTitledBorder(null, viewinit.getDocumentation().getValue("BK_THERAPY_METASTASIS"),
									TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
				pnlTherapyMetastatis.setOpaque(false);
				{
					pnlTherapyMetastatis.setLayout(null);
					pnlTherapyMetastatis.setName("pnlTherapyMetastatis");
				}
			}
			
			// The groups stack downward (localisation from y 20, bisphosphonate from y 115,
			// denosumab from y 190); the bounds set inside each method fix these positions, not
			// the order of the calls.
			addPnlLocalisationMetastasis();
			addPnlBisphosphonate();
			addPnlDenosumab();
			
			// injectComponents matches resources to components by the names set with setName, so
			// those names must stay in step with the resource map of this class.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	
	}

	private void addPnlBisphosphonate() {
		{
			lblTherapyBisphosphonate = new JLabel();
			lblTherapyBisphosphonate.setText(viewinit.getDocumentation().getValue("BK_METASTASIS_THERAPY"));
			pnlTherapyMetastatis.add(lblTherapyBisphosphonate);
			lblTherapyBisphosphonate.setBounds(6, 115, 388, 24);
			lblTherapyBisphosphonate.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		{
			pnlTherapyBisphosphonate = new JPanel();
			pnlTherapyMetastatis.add(pnlTherapyBisphosphonate);
			// The sub-panel starts 5 pixels below the top of its label and is 66 high, enough for
			// three 21-pixel rows at y 0, 21 and 43.
			pnlTherapyBisphosphonate.setBounds(398, 120, 290, 66);
			{
				pnlTherapyBisphosphonate.setLayout(null);
				{
					chbMTyes = new JCheckBox();
					pnlTherapyBisphosphonate.add(chbMTyes);
					chbMTyes.setText(viewinit.getDocumentation().getValue("YES"));
					chbMTyes.setBounds(0, 0, 275, 21);
					chbMTyes.setOpaque(false);
					chbMTyes.setName("chbMTyes");
					
					isMandatory(chbMTyes, pnlTherapyBisphosphonate);
					checkHelpBk10_2018Bisphos(chbMTyes);
					
					
				}
				{
					chbMTno = new JCheckBox();
					pnlTherapyBisphosphonate.add(chbMTno);
					chbMTno.setText(viewinit.getDocumentation().getValue("NO"));
					chbMTno.setBounds(0, 21, 275, 21);
					chbMTno.setOpaque(false);
					chbMTno.setName("chbMTno");
					isMandatory(chbMTno, pnlTherapyBisphosphonate);
					checkHelpBk10_2018Bisphos(chbMTno);

				}
				{
					chbMTcontra = new JCheckBox();
					pnlTherapyBisphosphonate.add(chbMTcontra);
					chbMTcontra.setText(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
					chbMTcontra.setBounds(0, 43, 275, 21);
					chbMTcontra.setOpaque(false);
					chbMTcontra.setName("chbMTcontra");
					isMandatory(chbMTcontra, pnlTherapyBisphosphonate);
					checkHelpBk10_2018Bisphos(chbMTcontra);
				}
			}
		}

	}

	private void addPnlDenosumab() {
		{
			lblTherapyDenosumab = new JLabel();
			lblTherapyDenosumab.setText(viewinit.getDocumentation().getValue("BK_METASTASIS_DENOSUMAB"));
			pnlTherapyMetastatis.add(lblTherapyDenosumab);
			lblTherapyDenosumab.setBounds(6, 190, 388, 24);
			lblTherapyDenosumab.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		{
			pnlTherapyDenosumab = new JPanel();
			pnlTherapyMetastatis.add(pnlTherapyDenosumab);
			// Same layout as the bisphosphonate group, 75 pixels lower: the label is at y 190 and
			// the three rows start at y 195.
			pnlTherapyDenosumab.setBounds(398, 195, 290, 66);
			{
				pnlTherapyDenosumab.setLayout(null);
				{
					chbDenosumabYes = new JCheckBox();
					pnlTherapyDenosumab.add(chbDenosumabYes);
					chbDenosumabYes.setText(viewinit.getDocumentation().getValue("YES"));
					chbDenosumabYes.setBounds(0, 0, 275, 21);
					chbDenosumabYes.setOpaque(false);
					chbDenosumabYes.setName("chbDenosumabYes");
					
					isMandatory(chbDenosumabYes, pnlTherapyDenosumab);
					checkHelpBk10_2018Denosumab(chbDenosumabYes);
					
					
				}
				{
					chbDenosumabNo = new JCheckBox();
					pnlTherapyDenosumab.add(chbDenosumabNo);
					chbDenosumabNo.setText(viewinit.getDocumentation().getValue("NO"));
					chbDenosumabNo.setBounds(0, 21, 275, 21);
					chbDenosumabNo.setOpaque(false);
					chbDenosumabNo.setName("chbDenosumabNo");
					isMandatory(chbDenosumabNo, pnlTherapyDenosumab);
					checkHelpBk10_2018Denosumab(chbDenosumabNo);

				}
				{
					chbDenosumabContra = new JCheckBox();
					pnlTherapyDenosumab.add(chbDenosumabContra);
					chbDenosumabContra.setText(viewinit.getDocumentation().getValue("KONTRAINDICATION"));
					chbDenosumabContra.setBounds(0, 43, 275, 21);
					chbDenosumabContra.setOpaque(false);
					chbDenosumabContra.setName("chbDenosumabContra");
					isMandatory(chbDenosumabContra, pnlTherapyDenosumab);
					overrideHelp(chbDenosumabContra, "BK_HELP_METASTASIS_THERAPY_DENOSUMAB");checkHelpBk10_2018Denosumab(chbDenosumabContra);
				}
			}
		}

	}

	private void addPnlLocalisationMetastasis() {
		{
			lblLocalisationMetastasis = new JLabel();
			pnlTherapyMetastatis.add(lblLocalisationMetastasis);
			lblLocalisationMetastasis.setText(viewinit.getDocumentation().getValue("BK_THERAPY_METASTASIS_LOCALISATION"));
			lblLocalisationMetastasis.setBounds(6, 20, 388, 26);
			lblLocalisationMetastasis.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		{
			pnlLocalisationMetastasis = new JPanel();
			pnlTherapyMetastatis.add(pnlLocalisationMetastasis);
			// Four 21-pixel rows at y 0, 23, 46 and 69 end at 90, which is the height of this
			// sub-panel.
			pnlLocalisationMetastasis.setBounds(398, 25, 692, 90);
			{
				pnlLocalisationMetastasis.setLayout(null);
				{
					chbMetastasisViszeral = new JCheckBox();
					pnlLocalisationMetastasis.add(chbMetastasisViszeral);
					chbMetastasisViszeral.setText(viewinit.getDocumentation().getValue("BK_THERAPY_METASTASIS_VISZERAL"));
					chbMetastasisViszeral.setBounds(0, 0, 277, 21);
					chbMetastasisViszeral.setOpaque(false);
					chbMetastasisViszeral.setName("chbMetastasisViszeral");
					
					isMandatory(chbMetastasisViszeral, pnlLocalisationMetastasis);
					checkHelpBk10_2018Fernmeta(chbMetastasisViszeral);

				}
				{
					chbMetastasisZNS = new JCheckBox();
					pnlLocalisationMetastasis.add(chbMetastasisZNS);
					chbMetastasisZNS.setText(viewinit.getDocumentation().getValue("BK_THERAPY_METASTASIS_ZNS"));
					chbMetastasisZNS.setBounds(0, 23, 277, 21);
					chbMetastasisZNS.setOpaque(false);
					chbMetastasisZNS.setName("chbMetastasisZNS");
					isMandatory(chbMetastasisZNS, pnlLocalisationMetastasis);
					checkHelpBk10_2018Fernmeta(chbMetastasisZNS);

				}
				{
					chbMetastasisBones = new JCheckBox();
					pnlLocalisationMetastasis.add(chbMetastasisBones);
					chbMetastasisBones.setText(viewinit.getDocumentation().getValue("BONES"));
					chbMetastasisBones.setBounds(0, 46, 277, 21);
					chbMetastasisBones.setOpaque(false);
					chbMetastasisBones.setName("chbMetastasisBones");
					
					isMandatory(chbMetastasisBones, pnlLocalisationMetastasis);
					checkHelpBk10_2018Fernmeta(chbMetastasisBones);

				}
				{
					chbMetastasisOthers = new JCheckBox();
					pnlLocalisationMetastasis.add(chbMetastasisOthers);
					chbMetastasisOthers.setText(viewinit.getDocumentation().getValue("OTHER"));
					chbMetastasisOthers.setBounds(0, 69, 277, 21);
					chbMetastasisOthers.setOpaque(false);
					chbMetastasisOthers.setName("chbMetastasisOthers");
					isMandatory(chbMetastasisOthers, pnlLocalisationMetastasis);
					checkHelpBk10_2018Fernmeta(chbMetastasisOthers);

				}
			}
		}

	}

	@Override
	public Component getDefaultFocus() {
		// Focus starts on the first localisation box, the top-left control of the form.
		return chbMetastasisViszeral;
		
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * These getters hand out the live check boxes, so code outside the panel reads or changes the
	 * same components the user sees.
	 */
	public JCheckBox getChbMTcontra() {
		return chbMTcontra;
	}

	public JCheckBox getChbMTno() {
		return chbMTno;
	}

	public JCheckBox getChbMTyes() {
		return chbMTyes;
	}

	@Override
	public BkTherapyMetastasisController getController() {
		return controller;
	}

	/**
	 * Picks the PNP variant of the help key when the document DTO has the PNP module type,
	 * otherwise the plain key; it runs only while the panel is built, so the choice stays fixed
	 * for the life of the panel.
	 */
	private void checkHelpBk10_2018Fernmeta(JCheckBox field)
	{
		if(controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP))
			overrideHelp(field, "BK_HELP_LOCALISATION_METASTASIS_PNP");
		else
			overrideHelp(field, "BK_HELP_LOCALISATION_METASTASIS");
	}
	
	/**
	 * Same choice as for localisation, between the bisphosphonate help key and its _PNP variant.
	 */
	private void checkHelpBk10_2018Bisphos(JCheckBox field)
	{
		if(controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP))
			overrideHelp(field, "BK_HELP_METASTASIS_THERAPY_BISPHOSPHONATE_PNP");
		else
			overrideHelp(field, "BK_HELP_METASTASIS_THERAPY_BISPHOSPHONATE");
	}
	
	/**
	 * Same choice again, between the denosumab help key and its _PNP variant.
	 */
	private void checkHelpBk10_2018Denosumab(JCheckBox field)
	{
		if(controller.getDocView().getDtoDoc().containsModulType(EDmpModuleTypeShort.PNP))
			overrideHelp(field, "BK_HELP_METASTASIS_THERAPY_DENOSUMAB_PNP");
		else
			overrideHelp(field, "BK_HELP_METASTASIS_THERAPY_DENOSUMAB");
	}

	public JPanel getPnlTherapyMetastatis() {
		return pnlTherapyMetastatis;
	}

	public JCheckBox getChbMetastasisViszeral() {
		return chbMetastasisViszeral;
	}

	public JCheckBox getChbMetastasisZNS() {
		return chbMetastasisZNS;
	}

	public JCheckBox getChbMetastasisBones() {
		return chbMetastasisBones;
	}

	public JCheckBox getChbMetastasisOthers() {
		return chbMetastasisOthers;
	}

	public JCheckBox getChbDenosumabYes() {
		return chbDenosumabYes;
	}

	public JCheckBox getChbDenosumabNo() {
		return chbDenosumabNo;
	}

	public JCheckBox getChbDenosumabContra() {
		return chbDenosumabContra;
	}


}

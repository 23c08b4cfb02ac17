/*
 * Builds the Cr module's acute-treatment panel: a titled container holding a two-line label and
 * one text field. CrRelevantController later marks that field mandatory or disables it, depending
 * on the module type. An outer GroupLayout stretches the titled panel over this view, while the
 * widgets inside it are placed by pixel bounds.
 */
package com.cg.cgsw.dmp.client.documentation.panels.cr;

import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
* Display panel for the Relevant module - Cr Module
*/
public class CrRelevantPanel extends AbstractPanelView {
	public CrRelevantController controller;
	/**
	 * Created once when the class loads and shared by every CrRelevantPanel; the border title and
	 * colour are read from it.
	 */
	private static ViewInitialization init = new ViewInitialization();

	private JPanel pnlRelevant, pnlAcuteTreatment;
	private JLabel lblAcuteTreatment, lblAcuteTreatment2;
	private JTextField txtAcuteTreatment;
	
	
	/**
	 * Constructor for the CrRelevantPanel
	 * 
	 * @param controller
	 *            controller corresponding to this view
	 */
	public CrRelevantPanel(AbstractPanelController controller) {
		super(controller);
		// Casting here means that passing any controller other than a CrRelevantController throws
		// before initGui runs.
		this.controller = (CrRelevantController) controller;
		initGui();
		addListeners(this);
	}	

	/**
	 * erstellt die Gui
	 */
	private void initGui() {
		try {
			// A fixed preferred size of 704 × 90 is what parents see, instead of the 295-pixel
			// preferred height given to pnlRelevant in the GroupLayout below.
			setPreferredSize(new Dimension(704, 90));
			this.setName("this");
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout( thisLayout );
			{
				pnlRelevant = new JPanel();
				// GroupLayout sets pnlRelevant's size itself at layout time, so these bounds are
				// replaced.
				pnlRelevant.setBounds(0, 0, 704, 102);
				pnlRelevant.setBorder(BorderFactory.createTitledBorder(null, 
						getInit().getDocumentation().getValue("CR_LONG")
						+ " (" + getInit().getDocumentation().getValue("CR_SHORT") + ")", 
						TitledBorder.LEADING, TitledBorder.TOP, null, 
						getInit().getColors()[4]));
				pnlRelevant.setLayout(null);
			}
			{
				pnlAcuteTreatment = new JPanel();
				pnlRelevant.add(getPnlAcuteTreatment());
				pnlAcuteTreatment.setBounds(10, 25, 612, 60);
				pnlAcuteTreatment.setLayout(null);

				lblAcuteTreatment = new JLabel();
				pnlAcuteTreatment.add(lblAcuteTreatment);
				lblAcuteTreatment.setBounds(2, 2, 612, 22);
				lblAcuteTreatment.setName("lblAcuteTreatment");
				lblAcuteTreatment.setHorizontalAlignment(SwingConstants.LEFT);
				lblAcuteTreatment.setText(viewinit.getDocumentation().getValue(
				"CR_ACUTE_TREATMENT"));

				lblAcuteTreatment2 = new JLabel();
				pnlAcuteTreatment.add(lblAcuteTreatment2);
				lblAcuteTreatment2.setBounds(2, 17, 612, 44);
				lblAcuteTreatment2.setName("lblAcuteTreatment");
				lblAcuteTreatment2.setHorizontalAlignment(SwingConstants.LEFT);
				lblAcuteTreatment2.setText(viewinit.getDocumentation().getValue(
				"CR_ACUTE_TREATMENT2"));

				txtAcuteTreatment = new JTextField();
				pnlAcuteTreatment.add(getTxtAcuteTreatment());
				// The field sits at x = 538, inside the 612-pixel-wide label area and to the right
				// of the left-aligned first label text.
				txtAcuteTreatment.setBounds(538, 2, 56, 25);
				txtAcuteTreatment.setName("txtAcuteTreatment");
				overrideHelp( getTxtAcuteTreatment(),"CR_ACUTE_TREATMENT");
				getTxtAcuteTreatment().setDocument(new TextFormat2( 2 ));
				
			}
			// Vertically, pnlRelevant may shrink to 0 or grow without limit and prefers 295;
			// horizontally it prefers 704 and also stretches, so it fills this panel.
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
					.add(pnlRelevant, 0, 295, Short.MAX_VALUE)
					.addPreferredGap(LayoutStyle.RELATED));
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
					.add(pnlRelevant, 0, 704, Short.MAX_VALUE));
			// Injects resource-map values for this class into the components by name, after all of
			// them exist. If this step or any earlier one throws, the success message is skipped
			// and the failure message is printed instead.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
			System.out.println("RelevantPanel wurde erfolgreich erstellt!");
		} catch (Exception ex) {
			System.out.println("RelevantPanel konnte nicht erstellt werden!");
		}
	}
	
	/**
	 * @return the shared ViewInitialization
	 */
	public ViewInitialization getInit() {
		return init;
	}

	/**
	 * @return GUI Component to be focused on first bootup.
	 */
	public Component getDefaultFocus() {
		// The acute-treatment field receives the initial focus.
		return this.txtAcuteTreatment;
	}
	/**
	 * @return Jpanel containing acute treatment label 1 & 2 and acute treatment
	 */
	public JPanel getPnlAcuteTreatment() {
		return pnlAcuteTreatment;
	}
	/**
	 * @return JLabel containing the first part of a two parts label regarding acute treatment
	 */
	public JLabel getLblAcuteTreatment() {
		return lblAcuteTreatment;
	}
	/**
	 * @return JLabel containing the second part of a two parts label regarding acute treatment
	 */
	public JLabel getLblAcuteTreatment2() {
		return lblAcuteTreatment2;
	}
	
	/**
	 * @return JTextField regarding acute treatment
	 */
	public JTextField getTxtAcuteTreatment() {
		return txtAcuteTreatment;
	}	
}

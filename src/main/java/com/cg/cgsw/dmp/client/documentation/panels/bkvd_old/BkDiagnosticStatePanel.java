/*
 * Builds a Swing form for a diagnostic state with absolute pixel positions. It has one combo box
 * for the registration reason, a yes/no radio pair for whether adjuvant therapy is completed, and
 * three combo boxes for radiotherapy, chemotherapy and endocrine therapy. All visible texts and
 * list entries come from init.getDocumentation().getValue(key) at build time, so they follow
 * whatever that lookup returns. The constructor needs a BkDiagnosticStateController, builds the
 * widgets and only then registers listeners. The controller and other code reach the widgets
 * through the getters at the bottom.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bkvd_old;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * Panel view whose widgets are created once in initGUI and then exposed unchanged through getters.
 */
public class BkDiagnosticStatePanel extends AbstractPanelView {
	private static final long	serialVersionUID	= 2759496814139679055L;
	/**
	 * Same object as the superclass controller, kept with its concrete type so getController can
	 * return it without a cast.
	 */
	private BkDiagnosticStateController	controller;
	private JPanel	pnlDiagnosticState;
	private ButtonGroup	rbgTherapyCompleted;
	private JComboBox	cbbEndocrineTherapy;
	private JLabel	lblEndocrineTherapy;
	private JComboBox	cbbChemotherapy;
	private JLabel	lblChemotherapy;
	private JComboBox	cbbRadiotherapy;
	private JLabel	lblRadiotherapy;
	private JRadioButton	rbbNo;
	private JRadioButton	rbbYes;
	private JPanel	pnlTherapyCompleted;
	private JLabel	lblTherapyCompleted;
	private JComboBox	cbbRegistrationBecauseOf;
	private JLabel	lblRegistrationBecauseOf;
	/**
	 * Source of every localized text on this panel; it is created at the start of initGUI, so it
	 * is null until then.
	 */
	private ViewInitialization	init;
	public BkDiagnosticStatePanel(final AbstractPanelController controller) {
		super(controller);
		// The cast fails with a ClassCastException if any other AbstractPanelController subtype is
		// passed in.
		this.controller = (BkDiagnosticStateController) controller;
        // The components must exist before addListeners(this) runs, so that it finds them to
        // attach listeners to; reversing these two calls would leave them unregistered.
        initGUI();
		addListeners(this);
	}
	/**
	 * Builds the panel by nesting blocks, with one block per widget. Any exception is logged and
	 * swallowed, so a failure part way through leaves the fields created so far set and the later
	 * ones null.
	 */
	private void initGUI() {
        try {
        	init = new ViewInitialization();
			{
				// The preferred size matches the bounds of the inner panel below, because with a
				// null layout the container cannot compute a size from its children.
				setPreferredSize(new Dimension(704, 199));
				this.setName("this");
				setLayout(null);
				{
					pnlDiagnosticState = new JPanel();
					add(pnlDiagnosticState);
					pnlDiagnosticState.setBounds(0, 0, 704, 199);
					pnlDiagnosticState.setOpaque(false);
					pnlDiagnosticState.setName("pnlPreviousEvents");
					// The titled border takes its heading from the BK_DIAGNOSTIC_STATE key and its
					// title colour from the inherited colors array at index 4.
					pnlDiagnosticState.setBorder(BorderFactory
							.createTitledBorder(null,
							        init.getDocumentation().getValue(
							                                "BK_DIAGNOSTIC_STATE"),
									TitledBorder.LEADING,
									TitledBorder.TOP, null,
									colors[4]));
					pnlDiagnosticState.setLayout(null);
					{
						lblRegistrationBecauseOf = new JLabel();
						pnlDiagnosticState.add(lblRegistrationBecauseOf);
						lblRegistrationBecauseOf.setBounds(6, 39, 311, 22);
						lblRegistrationBecauseOf
								.setHorizontalAlignment(SwingConstants.RIGHT);
						lblRegistrationBecauseOf.setText(init.getDocumentation().getValue("REGISTRATION_BECAUSE_OF"));
					}
					{
						// Entry order here fixes the index of each choice: index 0 is
						// BK_DIA_PRIMTUMOR through index 3 BK_DIA_METASTASES. Code reading the
						// selection by index depends on this order.
						ComboBoxModel cbbRegistrationBecauseOfModel = new DefaultComboBoxModel<String>(
								new String[] { init.getDocumentation().getValue("BK_DIA_PRIMTUMOR"), init.getDocumentation().getValue("BK_DIA_BREAST_CANCER"), init.getDocumentation().getValue("BK_DIA_RELAPSE"), init.getDocumentation().getValue("BK_DIA_METASTASES")});
						cbbRegistrationBecauseOf = new JComboBox<String>();
						pnlDiagnosticState.add(cbbRegistrationBecauseOf);
						cbbRegistrationBecauseOf
								.setModel(cbbRegistrationBecauseOfModel);
						cbbRegistrationBecauseOf.setBounds(323, 39, 334, 22);
						// Index -1 leaves the box with no choice, so a fresh form shows nothing
						// selected instead of the first entry.
						cbbRegistrationBecauseOf.setSelectedIndex(-1);
						cbbRegistrationBecauseOf
								.setName("cbbRegistrationBecauseOf");
						isMandatory(cbbRegistrationBecauseOf);
						overrideHelp(cbbRegistrationBecauseOf,
								"HELP_PROPERTY");
					}
					{
						lblTherapyCompleted = new JLabel();
						pnlDiagnosticState.add(lblTherapyCompleted);
						lblTherapyCompleted.setBounds(6, 70, 311, 22);
						lblTherapyCompleted
								.setHorizontalAlignment(SwingConstants.RIGHT);
						lblTherapyCompleted.setText(init.getDocumentation()
								.getValue("BK_THERAPY_ADJUVANT_COMPLETED"));
					}
					{
						pnlTherapyCompleted = new JPanel();
						pnlDiagnosticState.add(pnlTherapyCompleted);
						// The sub-panel starts 2 px left of the combo boxes at x 323 and is 3 px
						// taller, while the radio buttons inside sit at y 3. This keeps the
						// buttons visually aligned with the combos.
						pnlTherapyCompleted.setBounds(321, 67, 336, 25);
						pnlTherapyCompleted.setLayout(null);
						{
							rbbYes = new JRadioButton();
							pnlTherapyCompleted.add(rbbYes);
							rbbYes.setBounds(0, 3, 70, 21);
							rbbYes.setText(init.getDocumentation().getValue(
									"YES"));
							rbbYes.setName("rbbYes");
							// The two-argument form also passes the enclosing sub-panel, unlike
							// the one-argument calls used for the combo boxes.
							isMandatory(rbbYes, pnlTherapyCompleted);
							overrideHelp(rbbYes,
									"HELP_PROPERTY");
						}
						{
							rbbNo = new JRadioButton();
							pnlTherapyCompleted.add(rbbNo);
							rbbNo.setBounds(76, 3, 106, 21);
							rbbNo.setText(init.getDocumentation().getValue(
									"NO"));
							rbbNo.setName("rbbNo");
							isMandatory(rbbNo, pnlTherapyCompleted);
							overrideHelp(rbbNo,
									"HELP_PROPERTY");
						}
						{
							// Grouping makes the two buttons exclusive, so selecting one clears
							// the other. Neither is selected initially, and once one is chosen the
							// group offers no way back to "none" through clicks.
							rbgTherapyCompleted = new ButtonGroup();
							rbgTherapyCompleted.add(rbbNo);
							rbbNo.setOpaque(false);
							rbgTherapyCompleted.add(rbbYes);
							rbbYes.setOpaque(false);
						}
					}
					{
						lblRadiotherapy = new JLabel();
						pnlDiagnosticState.add(lblRadiotherapy);
						lblRadiotherapy.setBounds(6, 103, 311, 22);
						lblRadiotherapy
								.setHorizontalAlignment(SwingConstants.RIGHT);
						lblRadiotherapy.setText(init.getDocumentation()
								.getValue("BK_RADIOTHERAPY"));
					}
					{
						// The radiotherapy, chemotherapy and endocrine therapy boxes use the same
						// five keys in the same order: 0 PLANNED, 1 PERMANENT, 2 COMPLETED, 3
						// UNTIMELY_FINISHED, 4 NONE. Each box gets its own model instance, so
						// their selections are independent.
						ComboBoxModel cbbRadiotherapyModel = new DefaultComboBoxModel<String>(
								new String[] { init.getDocumentation().getValue("PLANNED"), init.getDocumentation().getValue("PERMANENT"), init.getDocumentation().getValue("COMPLETED"), init.getDocumentation().getValue("UNTIMELY_FINISHED"), init.getDocumentation().getValue("NONE")});
						cbbRadiotherapy = new JComboBox<String>();
						pnlDiagnosticState.add(cbbRadiotherapy);
						cbbRadiotherapy.setModel(cbbRadiotherapyModel);
						cbbRadiotherapy.setBounds(323, 103, 334, 22);
						cbbRadiotherapy.setSelectedIndex(-1);
						cbbRadiotherapy.setName("cbbRadiotherapy");
						isMandatory(cbbRadiotherapy);
						overrideHelp(cbbRadiotherapy,
								"HELP_PROPERTY");
					}
					{
						lblChemotherapy = new JLabel();
						pnlDiagnosticState.add(lblChemotherapy);
						lblChemotherapy.setBounds(6, 131, 311, 22);
						lblChemotherapy
								.setHorizontalAlignment(SwingConstants.RIGHT);
						lblChemotherapy.setText(init.getDocumentation()
								.getValue("BK_CHEMOTHERAPY"));
					}
					{
						ComboBoxModel cbbChemotherapyModel = new DefaultComboBoxModel<String>(
								new String[] {init.getDocumentation().getValue("PLANNED"), init.getDocumentation().getValue("PERMANENT"), init.getDocumentation().getValue("COMPLETED"), init.getDocumentation().getValue("UNTIMELY_FINISHED"), init.getDocumentation().getValue("NONE")});
						cbbChemotherapy = new JComboBox<String>();
						pnlDiagnosticState.add(cbbChemotherapy);
						cbbChemotherapy.setModel(cbbChemotherapyModel);
						cbbChemotherapy.setBounds(323, 131, 334, 22);
						cbbChemotherapy.setSelectedIndex(-1);
						cbbChemotherapy.setName("cbbChemotherapy");
						isMandatory(cbbChemotherapy);
						overrideHelp(cbbChemotherapy,
								"HELP_PROPERTY");
					}
					{
						lblEndocrineTherapy = new JLabel();
						pnlDiagnosticState.add(lblEndocrineTherapy);
						lblEndocrineTherapy.setBounds(6, 160, 311, 22);
						lblEndocrineTherapy
								.setHorizontalAlignment(SwingConstants.RIGHT);
						lblEndocrineTherapy.setText(init.getDocumentation()
								.getValue("BK_ENDOCRIMETHERAPY"));
					}
					{
						ComboBoxModel cbbEndocrineTherapyModel = new DefaultComboBoxModel<String>(
								new String[] { init.getDocumentation().getValue("PLANNED"), init.getDocumentation().getValue("PERMANENT"), init.getDocumentation().getValue("COMPLETED"), init.getDocumentation().getValue("UNTIMELY_FINISHED"), init.getDocumentation().getValue("NONE")});
						cbbEndocrineTherapy = new JComboBox<String>();
						pnlDiagnosticState.add(cbbEndocrineTherapy);
						cbbEndocrineTherapy
								.setModel(cbbEndocrineTherapyModel);
						cbbEndocrineTherapy.setBounds(323, 160, 334, 22);
						cbbEndocrineTherapy.setSelectedIndex(-1);
						cbbEndocrineTherapy.setName("cbbEndocrineTherapy");
						isMandatory(cbbEndocrineTherapy);
						overrideHelp(cbbEndocrineTherapy,
								"HELP_PROPERTY");
					}
				}
			}
			// The Swing Application Framework injects resources into this component tree by
			// component name. This is why each widget is given a setName value before this call.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
        } catch (Exception e) {
        	Logger.getInstance().error(this, e );
        }
    }

	/**
	 * Supplies the first mandatory field, the registration reason combo, as the component to focus
	 * when the panel is shown.
	 */
	@Override
	public Component getDefaultFocus() {
		return cbbRegistrationBecauseOf;
	}
	
	/**
	 * @return the init
	 */
	public ViewInitialization getInit() {
		return init;
	}
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	/**
	 * @return the controller
	 */
	@Override
	public BkDiagnosticStateController getController() {
		return controller;
	}
	/**
	 * @return the pnlDiagnosticState
	 */
	public JPanel getPnlDiagnosticState() {
		return pnlDiagnosticState;
	}
	/**
	 * @return the rbgTherapyCompleted
	 */
	public ButtonGroup getRbgTherapyCompleted() {
		return rbgTherapyCompleted;
	}
	/**
	 * @return the cbbEndocrineTherapy
	 */
	public JComboBox getCbbEndocrineTherapy() {
		return cbbEndocrineTherapy;
	}
	/**
	 * @return the lblEndocrineTherapy
	 */
	public JLabel getLblEndocrineTherapy() {
		return lblEndocrineTherapy;
	}
	/**
	 * @return the cbbChemotherapy
	 */
	public JComboBox getCbbChemotherapy() {
		return cbbChemotherapy;
	}
	/**
	 * @return the lblChemotherapy
	 */
	public JLabel getLblChemotherapy() {
		return lblChemotherapy;
	}
	/**
	 * @return the cbbRadiotherapy
	 */
	public JComboBox getCbbRadiotherapy() {
		return cbbRadiotherapy;
	}
	/**
	 * @return the lblRadiotherapy
	 */
	public JLabel getLblRadiotherapy() {
		return lblRadiotherapy;
	}
	/**
	 * @return the rbbNo
	 */
	public JRadioButton getRbbNo() {
		return rbbNo;
	}
	/**
	 * @return the rbbYes
	 */
	public JRadioButton getRbbYes() {
		return rbbYes;
	}
	/**
	 * @return the pnlTherapyCompleted
	 */
	public JPanel getPnlTherapyCompleted() {
		return pnlTherapyCompleted;
	}
	/**
	 * @return the lblTherapyCompleted
	 */
	public JLabel getLblTherapyCompleted() {
		return lblTherapyCompleted;
	}
	/**
	 * @return the cbbRegistrationBecauseOf
	 */
	public JComboBox getCbbRegistrationBecauseOf() {
		return cbbRegistrationBecauseOf;
	}
	/**
	 * @return the lblRegistrationBecauseOf
	 */
	public JLabel getLblRegistrationBecauseOf() {
		return lblRegistrationBecauseOf;
	}	

}

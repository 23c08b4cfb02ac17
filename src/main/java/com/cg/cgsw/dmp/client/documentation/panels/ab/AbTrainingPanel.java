/*
 * Builds the Swing form for the AB training questions: a titled panel with two yes/no radio groups
 * (training recommended, training pre-existing) and a four-choice combo box for perceived
 * training. The constructor casts the controller, builds every component in initGUI, and only then
 * calls addListeners, so listeners attach to finished components. Inside pnlTraining, components
 * are placed by absolute bounds, while a GroupLayout stretches pnlTraining over this panel. The
 * pre-existing question is mandatory or disabled depending on the AB documentation type held by
 * the controller's document view. Getters expose each component to the controller and other code.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ab;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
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
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

public class AbTrainingPanel extends AbstractPanelView {

	private static final long	serialVersionUID	= 6620585248748439199L;

	/**
	 * Typed copy of the constructor argument; the cast throws ClassCastException if another
	 * controller type is passed.
	 */
	private AbTrainingController controller;

	 /**
	  * Static, so every AbTrainingPanel instance shares one ViewInitialization and its text and
	  * colour lookups.
	  */
	 private static ViewInitialization init = new ViewInitialization();
	
	private JPanel pnlTraining;
	private JLabel lblRecommendTraining;
	private JComboBox cbbHypoTraining;
	private JPanel pnlTrainingRecommen;
	private ButtonGroup rbgTraining;
	private JRadioButton rbbTrainingNo;
	private JRadioButton rbbTrainingYes;
	private JLabel lblTraining;
	
	private JLabel lblTrainingPreexisting;
	private JPanel pnlTrainingPreexisting;
	private ButtonGroup rbgTrainingPreexisting;
	private JRadioButton rbbTrainingPreexistingYes;
	private JRadioButton rbbTrainingPreexistingNo;

	
	/**
	 * initGUI must run before addListeners(this), because listeners can only attach to components
	 * that already exist.
	 */
	public AbTrainingPanel(AbstractPanelController controller){
		super(controller);
		this.controller = (AbTrainingController) controller;
		initGUI();
		addListeners(this);
	}

	/**
	 * Any exception is caught and logged at the end, so the constructor still finishes, but
	 * components after the failing step stay null.
	 */
	private void initGUI() {
		try {
			this.setPreferredSize(new java.awt.Dimension(704, 197));
			this.setName("this");
			// Only pnlTraining is managed by this GroupLayout; everything inside pnlTraining uses
			// a null layout with fixed pixel bounds.
			GroupLayout ABComponentsPanelLayout = new GroupLayout(this);
			this.setLayout(ABComponentsPanelLayout);
			{
				this.pnlTraining = new JPanel();
				this.pnlTraining.setBounds(0, 0, 704, 197);
				// The title joins the long and short AB texts as "long (short)", drawn in the
				// fifth colour (index 4) of the shared colour array.
				pnlTraining.setBorder(BorderFactory.createTitledBorder(null, getInit().getDocumentation().getValue("AB_LONG") + " (" + getInit().getDocumentation().getValue("AB_SHORT") + ")", TitledBorder.LEADING, TitledBorder.TOP, null, init.getColors()[4]));
				pnlTraining.setLayout(null);
				{
					this.lblTraining = new JLabel();
					lblTraining.setText(getInit().getDocumentation().getValue("TRAINING_AB_RECOMMENDED") + " " + viewinit.getDocumentation().getValue("TRAINING_FOR_VD"));
					this.pnlTraining.add(getLblTraining());
					lblTraining.setBounds(15, 21, 485, 23);
					lblTraining.setHorizontalAlignment(JLabel.LEFT);					
				}
				{
					this.pnlTrainingRecommen = new JPanel();
					this.pnlTraining.add(getPnlTrainingRecommen());
					this.pnlTrainingRecommen.setBounds(50, 43, 200, 21);
					pnlTrainingRecommen.setLayout(null);
					{
						this.rbbTrainingYes = new JRadioButton();
						rbbTrainingYes.setText(getInit().getDocumentation().getValue("YES"));
						this.pnlTrainingRecommen.add(getRbbTrainingYes());
						this.rbbTrainingYes.setBounds(0, 0, 61, 21);
						isMandatory(rbbTrainingYes, pnlTrainingRecommen);
						overrideHelp(rbbTrainingYes, "AB_TRAINING_RECOMMENDED");
						this.rbbTrainingYes.setName("rbbTrainingYes");
						this.rbbTrainingYes.setOpaque(false);
					}
					{
						this.rbbTrainingNo = new JRadioButton();
						rbbTrainingNo.setText(getInit().getDocumentation().getValue("NO"));
						this.pnlTrainingRecommen.add(getRbbTrainingNo());
						// The No button starts at x=63, just right of the Yes button (0 to 61),
						// inside the 200-pixel-wide sub-panel.
						this.rbbTrainingNo.setBounds(63, 0, 91, 21);
						isMandatory(rbbTrainingNo, pnlTrainingRecommen);
						overrideHelp(rbbTrainingNo, "AB_TRAINING_RECOMMENDED");
						this.rbbTrainingNo.setName("rbbTrainingNo");
						this.rbbTrainingNo.setOpaque(false);
					}
					{
						// The ButtonGroup makes Yes and No mutually exclusive; before any click,
						// neither is selected.
						this.rbgTraining = new ButtonGroup();
						this.rbgTraining.add(rbbTrainingNo);
						this.rbgTraining.add(rbbTrainingYes);
						addButtonGroupItemListeners(rbgTraining);
					}
				}
				
				{
					this.lblTrainingPreexisting = new JLabel();
					lblTrainingPreexisting.setText(getInit().getDocumentation().getValue("TRAINING_AB_PREEXISTING"));
					this.pnlTraining.add(lblTrainingPreexisting);
					lblTrainingPreexisting.setBounds(15, 70, 585, 23);
					lblTrainingPreexisting.setHorizontalAlignment(JLabel.LEFT);					
				}
				
				{
					this.pnlTrainingPreexisting = new JPanel();
					this.pnlTraining.add(pnlTrainingPreexisting);
					this.pnlTrainingPreexisting.setBounds(50, 95, 200, 21);
					pnlTrainingPreexisting.setLayout(null);
					{
						this.rbbTrainingPreexistingYes = new JRadioButton();
						rbbTrainingPreexistingYes.setText(getInit().getDocumentation().getValue("YES"));
						this.pnlTrainingPreexisting.add(rbbTrainingPreexistingYes);
						this.rbbTrainingPreexistingYes.setBounds(0, 0, 61, 21);
						// Unlike the recommendation buttons, these are not marked mandatory here;
						// that depends on the documentation type checked below.
						overrideHelp(rbbTrainingPreexistingYes, "AB_TRAINING_PREEXISTING");
						this.rbbTrainingPreexistingYes.setName("rbbTrainingPreexistingYes");
						this.rbbTrainingPreexistingYes.setOpaque(false);
					}
					{
						this.rbbTrainingPreexistingNo = new JRadioButton();
						rbbTrainingPreexistingNo.setText(getInit().getDocumentation().getValue("NO"));
						this.pnlTrainingPreexisting.add(rbbTrainingPreexistingNo);
						this.rbbTrainingPreexistingNo.setBounds(63, 0, 91, 21);
						overrideHelp(rbbTrainingPreexistingNo, "AB_TRAINING_PREEXISTING");
						this.rbbTrainingPreexistingNo.setName("rbbTrainingPreexistingNo");
						this.rbbTrainingPreexistingNo.setOpaque(false);
					}
					{
						this.rbgTrainingPreexisting = new ButtonGroup();
						this.rbgTrainingPreexisting.add(rbbTrainingPreexistingNo);
						this.rbgTrainingPreexisting.add(rbbTrainingPreexistingYes);
						addButtonGroupItemListeners(rbgTrainingPreexisting);
					}
				}							
			}
			
			// the preexisting-training question is only asked for "ED" documentations
			if (controller.getDocView().getDtoDoc().getState(EDmpModule.AB.getModuleNumber()).getDocumentationType().equals("ED")) {
				isMandatory(rbbTrainingPreexistingYes, pnlTrainingPreexisting);
				isMandatory(rbbTrainingPreexistingNo, pnlTrainingPreexisting);
			} else {
				// Here the question stays visible but greyed out and is not registered as
				// mandatory.
				disableTrainingPreexisting();
			}
			
			{
				lblRecommendTraining = new JLabel();
				pnlTraining.add(lblRecommendTraining);
				lblRecommendTraining.setHorizontalAlignment(JLabel.LEFT);
				// The component name, not the field name, is the key the resource injection at the
				// end uses for this label.
				lblRecommendTraining.setName("lblHypoTraining");				
				lblRecommendTraining.setText(getInit().getDocumentation().getValue("TRAINING_AB_PERCEIVED"));
				lblRecommendTraining.setBounds(6, 124, 485, 22);
			}
			{
				// Item order fixes the indices: 0 yes, 1 no, 2 training impossible, 3 no training
				// perceived; code that reads the selection by index depends on this order.
				ComboBoxModel cbbHypoTrainingModel = new DefaultComboBoxModel(new String[] { getInit().getDocumentation().getValue("YES"), getInit().getDocumentation().getValue("NO"), getInit().getDocumentation().getValue("TRAINING_IMPOSSIBLE"), getInit().getDocumentation().getValue("TRAINING_NO_PERCEIVED") });
				cbbHypoTraining = new JComboBox();
				pnlTraining.add(cbbHypoTraining);
				cbbHypoTraining.setModel(cbbHypoTrainingModel);
				cbbHypoTraining.setName("cbbHypoTrainingAB");	
				// Index -1 leaves the combo box with no preselected answer, so the user must
				// choose one.
				cbbHypoTraining.setSelectedIndex(-1);
				cbbHypoTraining.setBounds(62, 148, 380, 23);
				overrideHelp(cbbHypoTraining, "TRAINING_AB_PRECEIVED");
			}
			
			
			// Minimum 0, preferred 147 high and 704 wide, maximum Short.MAX_VALUE, so pnlTraining
			// grows with this panel.
			ABComponentsPanelLayout.setVerticalGroup(ABComponentsPanelLayout.createSequentialGroup().add(pnlTraining, 0, 147, Short.MAX_VALUE));
			ABComponentsPanelLayout.setHorizontalGroup(ABComponentsPanelLayout.createSequentialGroup().add(pnlTraining, 0, 704, Short.MAX_VALUE));
			// Injects resource values into components matched by their setName names, so renaming
			// a component changes which resources it receives.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	}
	
	/**
	 * Disables the label and both buttons but leaves their selection as is.
	 */
	private void disableTrainingPreexisting(){
		getPnlTrainingPreexisting().setOpaque(false);
		getLblTrainingPreexisting().setEnabled(false);
		getRbbTrainingPreexistingNo().setEnabled(false);
		getRbbTrainingPreexistingYes().setEnabled(false);
	}

	public JLabel getLblRecommendTraining() {
		return lblRecommendTraining;
	}

	public ViewInitialization getInit() {
		return init;
	}

	/**
	 * Focus starts on the recommendation Yes button, the first question on the form.
	 */
	@Override
	public Component getDefaultFocus() {
		return rbbTrainingYes;
	} 

    public JLabel getLblTraining() {
    	return lblTraining;
    }

	public JPanel getPnlTrainingRecommen() {
		return pnlTrainingRecommen;
	}

	public JRadioButton getRbbTrainingYes() {
		return rbbTrainingYes;
	}

	public JRadioButton getRbbTrainingNo() {
		return rbbTrainingNo;
	}

	public ButtonGroup getRbgTraining() {
		return rbgTraining;
	}

	public JComboBox getCbbHypoTraining() {
		return cbbHypoTraining;
	}

	public JLabel getLblTrainingPreexisting() {
		return lblTrainingPreexisting;
	}

	public JPanel getPnlTrainingPreexisting() {
		return pnlTrainingPreexisting;
	}

	public ButtonGroup getRbgTrainingPreexisting() {
		return rbgTrainingPreexisting;
	}

	public JRadioButton getRbbTrainingPreexistingYes() {
		return rbbTrainingPreexistingYes;
	}

	public JRadioButton getRbbTrainingPreexistingNo() {
		return rbbTrainingPreexistingNo;
	}

}

/*
 * Builds the Swing form for the Cr module's other-therapy questions. It is one titled container
 * holding pixel-placed labels, a yes/no/not-possible checkbox row, a four-option goal combobox,
 * two read-only text fields and a yes/no radio pair. Label texts are looked up by key through the
 * inherited viewinit, except the combobox options, which come from the class-wide
 * ViewInitialization returned by getInit. The controller reads and drives the form through the
 * public getters.
 */
package com.cg.cgsw.dmp.client.documentation.panels.cr;

import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Display Panel for the Other Therapy measures - Cr Module
 */

public class CrOtherTherapyPanel extends AbstractPanelView {
	/**
	 * Created once when the class loads and shared by every CrOtherTherapyPanel; getInit returns
	 * it, and the goal combobox takes its option texts from it.
	 */
	private static ViewInitialization init = new ViewInitialization();
	/**
	 * Set by casting the controller handed to the constructor, so any other
	 * AbstractPanelController type fails with a ClassCastException before the form is built.
	 */
	public CrOtherTherapyController controller; // OtherTherapyController
	
	private JPanel pnlOtherTherapyCr;
	private JPanel pnlPhysically, pnlReachedGoal, pnlCPG3, pnlCPG5, pnlCompletion;
	private JLabel lblPhysically, lblReachedGoal, lblCPG3_1, lblCPG3_2, lblCPG5, lblCompletion, lblCompletionHelp;
	private JCheckBox cbbPhysicallyYes, cbbPhysicallyNo, cbbPhysicallyNotPossible;
	private JComboBox cmbReachedGoal;
	private JTextField txtCPG3, txtCPG5;
	private JRadioButton rbbCompletionYes, rbbCompletionNo;
	private ButtonGroup rbgCompletion;
	
	//	 -------------------------------------------------------------------
	// *** Constructor ***
	// -------------------------------------------------------------------	
	
	public CrOtherTherapyPanel(AbstractPanelController controller){
		super(controller);
		this.controller = (CrOtherTherapyController) controller;
		initGui();
		// Runs after initGui so that every widget already exists when the panel is handed over.
		addListeners(this);
	}// end: konstruktor	


	/**
	 * erstellt die Gui
	 */
	private void initGui() {
		// Any exception stops construction at the failing step and the catch only prints a
		// message, so that widget and all those built after it stay null and their getters return
		// null. A missing info.png is one such case: getResource then yields null and the
		// ImageIcon constructor fails on it.
		try {
			this.setPreferredSize(new Dimension(704, 520));
			this.setName("this");
			// Null layout: every child is placed only by its setBounds values, so moving a widget
			// means editing its pixel coordinates, and nothing reflows when the size changes.
			this.setLayout(null);
			{
				pnlOtherTherapyCr = new JPanel();
				this.add(pnlOtherTherapyCr);
				pnlOtherTherapyCr.setOpaque(false);
				pnlOtherTherapyCr.setLayout(null);
				pnlOtherTherapyCr.setBounds(0, -1, 704, 520);
				pnlOtherTherapyCr.setName("pnlOtherTherapyCr");
				// Border
				pnlOtherTherapyCr.setBorder(BorderFactory.createTitledBorder(null, viewinit.getDocumentation().getValue("CR_LONG") +
								" (" + viewinit.getDocumentation().getValue("CR_SHORT") + ")", TitledBorder.LEADING,
								TitledBorder.TOP, null, viewinit.getColors()[4]));
			}
			{
				// Physically
				lblPhysically = new JLabel();
				pnlOtherTherapyCr.add(lblPhysically);
				lblPhysically.setName("lblPhysically");
				lblPhysically.setBounds(10, 16, 695, 26);
				lblPhysically.setText(viewinit.getDocumentation().getValue("CR_PHYSICALLY"));
			}
			{
				// Reached Goal
				lblReachedGoal = new JLabel();
				pnlOtherTherapyCr.add(lblReachedGoal);
				lblReachedGoal.setName("lblReachedGoal");
				lblReachedGoal.setBounds(10, 66, 695, 26);
				lblReachedGoal.setText(viewinit.getDocumentation().getValue("CR_REACHED_GOAL"));
			}
			{
				// CPG Item 3
				lblCPG3_1 = new JLabel();
				pnlOtherTherapyCr.add(lblCPG3_1);
				lblCPG3_1.setName("lblCPG3_1");
				lblCPG3_1.setBounds(10, 121, 695, 26);
				lblCPG3_1.setText(viewinit.getDocumentation().getValue("CR_CPG_3_1"));
				
				lblCPG3_2 = new JLabel();
				pnlOtherTherapyCr.add(lblCPG3_2);
				lblCPG3_2.setName("lblCPG3_2");
				lblCPG3_2.setBounds(10, 141, 695, 26);
				lblCPG3_2.setText(viewinit.getDocumentation().getValue("CR_CPG_3_2"));
			}
			{
				// CPG Item 5
				lblCPG5 = new JLabel();
				pnlOtherTherapyCr.add(lblCPG5);
				lblCPG5.setName("lblCPG5");
				// A JLabel centres its text vertically by default, so this 100-pixel-high label
				// shows its text around y = 156 + 50 = 206, not at its top edge of 156.
				lblCPG5.setBounds(10, 156, 695, 100);
				lblCPG5.setText(viewinit.getDocumentation().getValue("CR_CPG_5"));
			}
			{
				// Complitiontext
				lblCompletion = new JLabel();
				pnlOtherTherapyCr.add(lblCompletion);
				lblCompletion.setName("lblCompletion");
				// Same centring as the CPG 5 label: the text sits around y = 204 + 50 = 254,
				// beside the help icon at y 242 and just above the radio panel at y 264.
				lblCompletion.setBounds(10, 204, 695, 100);
				lblCompletion.setText(viewinit.getDocumentation().getValue("CR_COMPLETION"));
				// Lable Help
				String path = EPathManager.PATH_IMAGE_SMALL.getPath();
				@SuppressWarnings("static-access")
				ImageIcon helpImage = new ImageIcon(this.getClass().getClassLoader().getResource(path + "info.png"));
				lblCompletionHelp = new JLabel(helpImage);
				pnlOtherTherapyCr.add(lblCompletionHelp);
				lblCompletionHelp.setBounds(295, 242, 25, 25);
				// This tooltip text comes from the message reader, whereas the labels use the
				// documentation reader.
				lblCompletionHelp.setToolTipText(viewinit.getMessagereader().getValue("CR_COMPLETION_HELP"));
				// tooltip timing for long help text
				setToolTipTimeForBigText(lblCompletionHelp);
			}
			{
				// Physically - Checkbox
				pnlPhysically = new JPanel();
				// The checkboxes inside are laid end to end: x = 3, then 3 + 45 = 48, then 48 + 55
				// = 103.
				pnlPhysically.setBounds(10, 41, 220, 23);
				pnlPhysically.setLayout(null);
				pnlOtherTherapyCr.add(pnlPhysically);

				// The three checkboxes are not in a ButtonGroup, so Swing itself lets any
				// combination be checked at once; all three share the same help key.
				cbbPhysicallyYes = new JCheckBox();
				pnlPhysically.add(cbbPhysicallyYes);
				cbbPhysicallyYes.setBounds(3, 0, 45, 23);
				cbbPhysicallyYes.setName("cbbPhysicallyYes");
				cbbPhysicallyYes.setOpaque(false);
				cbbPhysicallyYes.setText(viewinit.getLabelreader().getValue("YES"));
				isMandatory( cbbPhysicallyYes, pnlPhysically);
				overrideHelp(cbbPhysicallyYes, "CR_EDUCATION_PHYSICALLY");
				
				cbbPhysicallyNo = new JCheckBox();
				pnlPhysically.add(cbbPhysicallyNo);
				cbbPhysicallyNo.setBounds(48, 0, 55, 23);
				cbbPhysicallyNo.setName("cbbPhysicallyNo");
				cbbPhysicallyNo.setOpaque(false);
				cbbPhysicallyNo.setText(viewinit.getLabelreader().getValue("NO"));
				isMandatory( cbbPhysicallyNo, pnlPhysically);
				overrideHelp(cbbPhysicallyNo, "CR_EDUCATION_PHYSICALLY");
				
				cbbPhysicallyNotPossible = new JCheckBox();
				pnlPhysically.add(cbbPhysicallyNotPossible);
				cbbPhysicallyNotPossible.setBounds(103, 0, 155, 23);
				cbbPhysicallyNotPossible.setName("cbbPhysicallyNotPossible");
				cbbPhysicallyNotPossible.setOpaque(false);
				cbbPhysicallyNotPossible.setText(viewinit.getDocumentation().getValue("NOT_POSSIBLE"));
				isMandatory( cbbPhysicallyNotPossible, pnlPhysically);
				overrideHelp(cbbPhysicallyNotPossible, "CR_EDUCATION_PHYSICALLY");
			}
			{
				// Reached Goal - Combobox
				pnlReachedGoal = new JPanel();
				pnlOtherTherapyCr.add(getPnlReachedGoal());
				pnlReachedGoal.setBounds(10, 89, 380, 23);
				pnlReachedGoal.setLayout(null);

				// The field is still null here because initGui runs only from the constructor, so
				// this block always builds the combobox.
				if (cmbReachedGoal == null) {
					ComboBoxModel cmbReachedGoalModel = new DefaultComboBoxModel(new String[] {
							this.getInit().getDocumentation().getValue("CR_REACHED_ONE_GOAL"),
							this.getInit().getDocumentation().getValue("CR_NO_GOAL_REACHED"),
							this.getInit().getDocumentation().getValue("CR_NO_GOAL_CHECKED"),
							this.getInit().getDocumentation().getValue("CR_NO_GOAL_SET") });
					cmbReachedGoal = new JComboBox();
					cmbReachedGoal.setName("cmbReachedGoal");
					cmbReachedGoal.setModel(cmbReachedGoalModel);					
					// Index -1 leaves the combobox blank, so no goal answer is preselected until
					// the user picks one of the four options.
					cmbReachedGoal.setSelectedIndex(-1);
					cmbReachedGoal.setBounds(3, 0, 363, 23);
					overrideHelp(cmbReachedGoal, "CR_REACHED_GOAL");
					pnlReachedGoal.add(getCmbReachedGoal());
				}
			}
			{
				// CPG Item 3 - TextField
				pnlCPG3 = new JPanel();
				pnlOtherTherapyCr.add(getPnlCPG3());
				// Placed at y = 141, the same row as the second CPG 3 label line, and to its right
				// at x = 385.
				pnlCPG3.setBounds(385, 141, 300, 26);
				pnlCPG3.setLayout(null);

				txtCPG3 = new JTextField();
				pnlCPG3.add(txtCPG3);
				txtCPG3.setBounds(3, 3, 50, 22);
				txtCPG3.setDocument(new TextFormat2(2));
				txtCPG3.setName("txtCPG3");
				// Not editable, so the user cannot type here and the value can only be set through
				// code, for example via getTxtCPG3.
				txtCPG3.setEditable(false); // read-only
				isMandatory( txtCPG3 );
				overrideHelp(txtCPG3, "CR_CPG_ITEM_3");
			}
			{
				// CPG Item 5 - TextField
				pnlCPG5 = new JPanel();
				pnlOtherTherapyCr.add(getPnlCPG5());
				pnlCPG5.setBounds(385, 213, 300, 26);
				pnlCPG5.setLayout(null);

				txtCPG5 = new JTextField();
				pnlCPG5.add(txtCPG5);
				txtCPG5.setBounds(3, 3, 50, 22);
				txtCPG5.setDocument(new TextFormat2(2));
				txtCPG5.setName("txtCPG5");
				txtCPG5.setEditable(false); // read-only
				isMandatory( txtCPG5 );
				overrideHelp(txtCPG5, "CR_CPG_ITEM_5");
			}
			{
				// Yes / No - radio buttons

				pnlCompletion = new JPanel();
				pnlOtherTherapyCr.add(getPnlCompletion());
				// The 105-pixel-wide panel just fits both buttons: Yes spans x 3 to 48 and No
				// spans 48 to 103.
				pnlCompletion.setBounds(10, 264, 105, 23);
				pnlCompletion.setLayout(null);

				rbbCompletionYes = new JRadioButton();
				pnlCompletion.add(rbbCompletionYes);
				rbbCompletionYes.setOpaque(false);
				rbbCompletionYes.setName("rbbCompletionYes");
				rbbCompletionYes.setBounds(3, 0, 45, 23);
				rbbCompletionYes.setText(viewinit.getDocumentation().getValue("YES"));
				overrideHelp(rbbCompletionYes, "CR_COMPLETION");
				
				rbbCompletionNo = new JRadioButton();
				pnlCompletion.add(rbbCompletionNo);
				rbbCompletionNo.setOpaque(false);
				rbbCompletionNo.setName("rbbCompletionNo");
				rbbCompletionNo.setBounds(48, 0, 55, 23);
				rbbCompletionNo.setText(viewinit.getDocumentation().getValue("NO"));
				overrideHelp(rbbCompletionNo, "CR_COMPLETION");

				// The group makes Yes and No exclusive; once either one is chosen, clicking cannot
				// return both to unselected.
				rbgCompletion = new ButtonGroup();
				rbgCompletion.add(rbbCompletionYes);
				rbgCompletion.add(rbbCompletionNo);

			}
		} catch (Exception e) {
			System.out.println("CrOtherTherapyPanel konnte nicht erstellt werden!");
		}
	}
	// -------------------------------------------------------------------
	// *** JPanel ***
	// -------------------------------------------------------------------

	private JPanel getPnlCPG3() {
		return pnlCPG3;
	}
	private JPanel getPnlCPG5() {
		return pnlCPG5;
	}	

	/**
	 * @return the panel holding the completion radio buttons
	 */
	public JPanel getPnlCompletion() {
		return pnlCompletion;
	}

	/**
	 * @return the panel holding the reached goal combobox
	 */
	private JPanel getPnlReachedGoal() {
		return pnlReachedGoal;
	}

	/**
	 * @return the panel holding the physically checkboxes
	 */
	public JPanel getPnlPhysically() {
		return pnlPhysically;
	}

	/**
	 * @return the shared ViewInitialization
	 */
	public ViewInitialization getInit() {
		// Returns the static instance, so every panel of this class gets the same object.
		return init;
	}
	/**
	 * @return GUI Component to be focused on first bootup.
	 */
	public Component getDefaultFocus() {
		// Initial focus goes to the Yes checkbox of the first question.
		return cbbPhysicallyYes;
	}

	public JLabel getLblReachedGoal() {
		return lblReachedGoal;
	}

	public JLabel getLblCompletion() {
		return lblCompletion;
	}

	public JCheckBox getCbbPhysicallyYes() {
		return cbbPhysicallyYes;
	}

	/**
	 * Like every setter here, this only replaces the field. The new checkbox is not added to
	 * pnlPhysically and gets none of the bounds, text or help set in initGui, so the getter
	 * returns it while the original stays on screen.
	 */
	public void setCbbPhysicallyYes(JCheckBox cbbPhysicallyYes) {
		this.cbbPhysicallyYes = cbbPhysicallyYes;
	} 

	public JCheckBox getCbbPhysicallyNo() {
		return cbbPhysicallyNo;
	}

	public void setCbbPhysicallyNo(JCheckBox cbbPhysicallyNo) {
		this.cbbPhysicallyNo = cbbPhysicallyNo;
	}

	public JCheckBox getCbbPhysicallyNotPossible() {
		return cbbPhysicallyNotPossible;
	}

	public void setCbbPhysicallyNotPossible(JCheckBox cbbPhysicallyNotPossible) {
		this.cbbPhysicallyNotPossible = cbbPhysicallyNotPossible;
	}

	public JComboBox getCmbReachedGoal() {
		return cmbReachedGoal;
	}

	public void setCmbReachedGoal(JComboBox cmbReachedGoal) {
		this.cmbReachedGoal = cmbReachedGoal;
	}

	public JTextField getTxtCPG3() {
		return txtCPG3;
	}

	public void setTxtCPG3(JTextField txtCPG3) {
		this.txtCPG3 = txtCPG3;
	}

	public JTextField getTxtCPG5() {
		return txtCPG5;
	}

	public void setTxtCPG5(JTextField txtCPG5) {
		this.txtCPG5 = txtCPG5;
	}	

	public JRadioButton getRbbCompletionYes() {
		return rbbCompletionYes;
	}

	public void setRbbCompletionYes(JRadioButton rbbCompletionYes) {
		this.rbbCompletionYes = rbbCompletionYes;
	}

	public JRadioButton getRbbCompletionNo() {
		return rbbCompletionNo;
	}

	public void setRbbCompletionNo(JRadioButton rbbCompletionNo) {
		this.rbbCompletionNo = rbbCompletionNo;
	}

}

/*
 * Builds a fixed-size dialog for filling the database with demo data. The user can either create a
 * number of demo patients, each optionally with one documentation, or add documentations to all
 * active patients, and the dialog shows progress for the chosen mode. The view owns the widgets
 * and a shared progress model. A DemoDbCreatorController, created with this view, listens on the
 * create button, reads the radio buttons, checkbox and patient count through the getters, and
 * reports back through updateProgressBar and progressBarFinished.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.domain.gui.OptionPane;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.ButtonGroup;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.jdesktop.application.Application;

/**
 * Dialog to fill the database with demo patients and demo documentations.
 */

public class DemoDBCreatorView extends JDialog {
	
	// SubView
	private JPanel pnlTopPanel;  

	/**
	 * Makes the two radio buttons mutually exclusive; since rbAddPatients starts selected, the
	 * controller finds exactly one mode selected.
	 */
	private ButtonGroup rbgSelection;
	private JRadioButton rbAddPatients;
	private JRadioButton rbAddDocumentationsToPatients;
	/**
	 * Holds the requested patient count as text; it is parsed only when the controller asks for it
	 * after the create button fires.
	 */
	private JTextField txtNumberOfPatients;
	private JButton btnCreateDemoDB;
	private JProgressBar progressBar;
	private JCheckBox cbWithDocumentation;
	
	private ViewInitialization viewinit;
	/**
	 * Created during field initialization, before the constructor body runs, so it already exists
	 * when initGUI attaches it to the create button.
	 */
	private DemoDbCreatorController controller = new DemoDbCreatorController(this);
	/**
	 * Shared by the progress bar and the two update methods; addProgressBar fixes its range to
	 * 0..100, so its value is a percentage.
	 */
	final DefaultBoundedRangeModel progressModel = new DefaultBoundedRangeModel();
	
	/**
	 * Builds all widgets first, then registers the Escape key on the finished dialog.
	 */
	public DemoDBCreatorView(JFrame frame){
		super(frame);
		viewinit = new ViewInitialization();
		initGUI();
		viewinit.registerEscapeKey(this);
	}
	
	/**
	 * GetMethod for the number of demo patients to create.
	 * @return number of patients entered, 0 if the input is not an integer.
	 * */
	public int getNumberOfPatients() {
		// Zero doubles as the "nothing to do" value: the controller only loops when the count is
		// above zero, so an invalid entry creates no patients after the warning.
		int ret = 0;
		if(txtNumberOfPatients != null) {
			try {
				ret  = Integer.parseInt(txtNumberOfPatients.getText());
			} catch (NumberFormatException e) {
				new OptionPane("Fehler","Bitte tragen Sie einen Ganzzahlwert ein", JOptionPane.WARNING_MESSAGE);
			}
		}
		return ret;
	}

	/**
	 * Converts the step to a percentage with integer division and shows the raw count as text;
	 * e.g. pos 250 of total 1000 sets 25 and "250 / 1000". total must be positive, and the
	 * controller only calls this when it is above zero.
	 */
	public void updateProgressBar(int pos, int total) {
		if (progressModel != null) {
			progressModel.setValue(pos*100/total);
			progressBar.setString(pos + " / " + total);
		}
	}
	
	/**
	 * Forces the bar to 100 and replaces the count text with a completion label carrying the
	 * total.
	 */
	public void progressBarFinished(int total) {
		if (progressModel != null) {
			progressModel.setValue(100);
			progressBar.setString("Fertig (" + total + ")");
		}
	}

	/**
	 * Uses absolute positioning (null layout), so every child sets its own bounds; the ButtonGroup
	 * is filled after the add methods so the radio button fields already exist.
	 */
	private void initGUI(){
		
		this.setResizable(false);
		this.setPreferredSize(new Dimension(449, 270));
		{
			pnlTopPanel = new JPanel();
			this.getContentPane().add(pnlTopPanel, BorderLayout.NORTH);
			pnlTopPanel.setBackground(viewinit.getColors()[3]);
			pnlTopPanel.setName("pnlTopPanel");
			pnlTopPanel.setPreferredSize(new Dimension(440, 270));
			pnlTopPanel.setLayout(null);
			pnlTopPanel.setBounds(7, 11, 467, 270);
			pnlTopPanel.add(addRbAddPatients());
			pnlTopPanel.add(addRbAddDocumentationsToPatients());
			pnlTopPanel.add(addTxtNumberOfPatients());
			pnlTopPanel.add(addCbWithDocumentation());
			pnlTopPanel.add(addBtnCreateDemoDB());
			pnlTopPanel.add(addProgressBar());
			rbgSelection = new ButtonGroup();
			rbgSelection.add(rbAddPatients);
			rbgSelection.add(rbAddDocumentationsToPatients);
		}

		// Resource injection runs after all components are added so it can reach them, and pack
		// comes last to size the dialog from its preferred size.
		Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this.getContentPane());
		this.pack();
	}

	/**
	 * Each add method creates its component only once; later calls return the same instance, which
	 * the public getters hand to the controller.
	 */
	private JRadioButton addRbAddPatients() {
		if (rbAddPatients == null) {
			rbAddPatients = new JRadioButton();
			rbAddPatients.setText(viewinit.getLabelreader().getValue("DEMO_DB_ADD_NEW_PATIENTS"));
			rbAddPatients.setBounds(24, 18, 260, 23);
			rbAddPatients.setOpaque(false);
			// Adding patients is the default mode.
			rbAddPatients.setSelected(true);
		}
		return rbAddPatients;
	}
	
	private JTextField addTxtNumberOfPatients() {
		if (txtNumberOfPatients == null) {
			txtNumberOfPatients = new JTextField();
			txtNumberOfPatients.setText("1000");
			txtNumberOfPatients.setBounds(285, 18, 120, 23);
		}
		return txtNumberOfPatients;
	}
	
	private JCheckBox addCbWithDocumentation() {
		if (cbWithDocumentation == null) {
			cbWithDocumentation = new JCheckBox();
			cbWithDocumentation.setText(viewinit.getLabelreader().getValue("DEMO_DB_WITH_DOCUMENTATION"));
			cbWithDocumentation.setBounds(54, 48, 380, 23);
			cbWithDocumentation.setOpaque(false);
			// Only read in the add-patients mode; when checked, each new patient also gets one
			// documentation.
			cbWithDocumentation.setSelected(true);
		}
		return cbWithDocumentation;
	}
	
	private JRadioButton addRbAddDocumentationsToPatients() {
		if (rbAddDocumentationsToPatients == null) {
			rbAddDocumentationsToPatients = new JRadioButton();
			rbAddDocumentationsToPatients.setText(viewinit.getLabelreader().getValue("DEMO_DB_ADD_DOCUMENTATIONS_TO_PATIENTS"));
			rbAddDocumentationsToPatients.setBounds(24, 98, 420, 23);
			rbAddDocumentationsToPatients.setOpaque(false);
		}
		return rbAddDocumentationsToPatients;
	}
	
	private JButton addBtnCreateDemoDB() {
		if (btnCreateDemoDB == null) {
			btnCreateDemoDB = new JButton();
			btnCreateDemoDB.setBounds(108, 157, 260, 26);
			btnCreateDemoDB.setText(viewinit.getLabelreader().getValue("DEMO_DB_BUTTON"));
			// The controller reacts only to events whose source is this button.
			btnCreateDemoDB.addActionListener(controller);
		}
		return btnCreateDemoDB;
	}

	private JProgressBar addProgressBar() {
		if (progressBar == null) {
			progressBar = new JProgressBar(progressModel);
			progressBar.setStringPainted(true);
			progressBar.setBounds(108, 192, 260, 26);
			// The fixed range 0..100 lets updateProgressBar store percentages directly.
			progressModel.setMinimum(0);
			progressModel.setMaximum(100);
			progressBar.setString("");
		}
		return progressBar;
	}

	public JRadioButton getRbAddPatients() {
		return rbAddPatients;
	}


	public JRadioButton getRbAddDocumentationsToPatients() {
		return rbAddDocumentationsToPatients;
	}

	public JButton getBtnCreateDemoDB() {
		return btnCreateDemoDB;
	}

	public JCheckBox getCbWithDocumentation() {
		return cbWithDocumentation;
	}

}

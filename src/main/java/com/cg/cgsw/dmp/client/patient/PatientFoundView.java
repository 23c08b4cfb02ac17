/*
 * Modal dialog that lists found patients in a sortable, multi-select table, with help, print,
 * apply and exit buttons beneath it. The components are created lazily by their getters and placed
 * at fixed bounds inside null-layout panels. The constructor must create the controller and
 * viewinit before initGUI, because the getters read labels and colours from viewinit and wire the
 * controller as button listener and source of the patient list. Double-clicking the table or
 * pressing apply hands the selection to the controller.
 */
package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientForSearch;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableModel;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.decorator.HighlighterFactory;

public class PatientFoundView extends JDialog {
	
	private static final long serialVersionUID = 7095456298669767349L;
	private JPanel pnlTopPanel;
	private JPanel pnlDataPanel;
	private JButton btnHelp;
	private ViewInitialization viewinit;
	private JScrollPane scrPatientTable;
	private CustomJXTable tblPatient;
	private JButton btnOpen;
	private JButton btnExit;
	
	private PatientFoundModel model = new PatientFoundModel();
	private PatientFoundController controller;
	private JButton btnPrint;

	/**
	 * @param parent the parent Frame
	 * @param patientsList the list with the patients to show
	 */
	public PatientFoundView(JFrame parent, List<DtoPatientForSearch> patientsList) {
		super(parent, true);
		// Created first: getTblPatient builds its model from controller.getPatientsList(), and
		// each button registers the controller.
		controller = new PatientFoundController(this, patientsList);
		
		// Must exist before initGUI, since every getter reads labels or colours from it.
		viewinit = new ViewInitialization();
		initGUI();
		// Registered after the GUI is built so the escape key applies to the finished dialog.
		viewinit.registerEscapeKey(this);
	}

	private void initGUI() {
		try {
			this.setResizable(false);
			this.setPreferredSize(new Dimension(557, 711));
			{
				pnlTopPanel = new JPanel();
				pnlTopPanel.setBackground(viewinit.getColors()[3]);
				// With a null layout, children appear only through their setBounds calls.
				pnlTopPanel.setLayout(null);
				getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
				pnlTopPanel.setPreferredSize(new java.awt.Dimension(414, 166));
				{
					// Created before the table getter runs, because getTblPatient sets this
					// panel's titled border.
					pnlDataPanel = new JPanel();
					pnlDataPanel.setBackground(viewinit.getColors()[2]);
					pnlDataPanel.setLayout(null);
					pnlDataPanel.setBounds(10, 11, 519, 618);
					pnlTopPanel.add(pnlDataPanel);
					{
						scrPatientTable = new JScrollPane();
						scrPatientTable.setBounds(6, 27, 507, 585);
						scrPatientTable.setViewportView(getTblPatient());
						pnlDataPanel.add(scrPatientTable);
					}
				}
				{
					// The four buttons share y 640 and sit left to right as help (x 12), print
					// (122), apply (234) and exit (391).
					pnlTopPanel.add(getBtnHelp());
				}
				{
					pnlTopPanel.add(getBtnPrint());
				}
				{
					pnlTopPanel.add(getBtnExit());
				}
				{
					pnlTopPanel.add(getBtnOpen());
				}
				// Runs after all components are added so the resource injection reaches every one
				// of them.
				Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());
			}

		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	}
	
	/**
	 * @return the view initialization object
	 */
	public ViewInitialization getViewinit() {return viewinit;}

	/**
	 * @return Button to get a dialog with help
	 */
	public JButton getBtnHelp() {
		// Created once; later calls return the same button.
		if (btnHelp == null) {
			Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource(
					"com/cg/cgsw/image/small/help.png"));
			btnHelp = new JButton();
			btnHelp.setIcon(helpIcon);
			btnHelp.setText(viewinit.getLabelreader().getValue("HELP"));
			btnHelp.setBounds(12, 640, 110, 23);
			btnHelp.setMnemonic(KeyEvent.VK_H);

			Help.getInstance().enableHelp(btnHelp, "PATIENT_FOUND");
			// Also binds the help key on the root pane to the same help id as the button.
			Help.getInstance().enableHelpKey(getRootPane(), "PATIENT_FOUND");

		}

		return btnHelp;
	}

	/**
	 * @return Button to close the window
	 */
	public JButton getBtnExit() {
		if (btnExit == null) {
			btnExit = new JButton();
			btnExit.setText(viewinit.getLabelreader().getValue("EXIT"));
			btnExit.setBounds(391, 640, 140, 23);
			btnExit.setMnemonic(KeyEvent.VK_E);
			// The action command must match the string the controller compares in actionPerformed.
			btnExit.setActionCommand("btnExit");
			btnExit.addActionListener(controller);
		}
		return btnExit;
	}

	/**
	 * @return Button to apply the selected patients
	 */
	public JButton getBtnOpen() {
		if (btnOpen == null) {
			btnOpen = new JButton();
			btnOpen.setText(viewinit.getLabelreader().getValue(
					"APPLY"));
			btnOpen.setBounds(234, 640, 157, 23);
			btnOpen.setMnemonic(KeyEvent.VK_N);
			btnOpen.setActionCommand("btnOpen");
			btnOpen.addActionListener(controller);
		}
		return btnOpen;
	}

	/**
	 * @return the customJXTable which includes the JXTable
	 */
	public CustomJXTable getTblPatient() {
		if (tblPatient == null) {
			tblPatient = new CustomJXTable();

			// One row per patient, in list order, which is what the controller's row-to-list
			// mapping relies on.
			TableModel tableModel = model.getPatientModel(controller.getPatientsList(), getViewinit());
			tblPatient.setModel(tableModel);
			tblPatient.setBounds(6, 17, 507, 333);
			tblPatient.setEditable(false);
			// Sorting is why the controller converts view rows to model rows.
			tblPatient.setSortable(true);
			tblPatient.setHighlighters(HighlighterFactory.createAlternateStriping(getViewinit().getColors()[2], getViewinit().getColors()[7]));
			tblPatient.setShowHorizontalLines(false);
			tblPatient.setShowVerticalLines(false);
			// Lets several patients be applied or printed together.
			tblPatient.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			tblPatient.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent evt) {
					tblPatientMouseClicked(evt);
				}
			});

			tblPatient.setBackground(getViewinit().getColors()[7]);
			// The title shows the row count, for example "(12)" for twelve found patients.
			pnlDataPanel.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("PATIENT_FOUND") +
					" (" + tblPatient.getRowCount() + ")",
					TitledBorder.LEADING, TitledBorder.DEFAULT_POSITION, null, viewinit.getColors()[4]));
			// Hides column 0, the internal patient number kept only in the model.
			CustomJXTable.setInternalPatientIdColumnInvisible(tblPatient);
		}
		return tblPatient;
	}
	
	/**
	 * @return Button to print the patients
	 */
	public JButton getBtnPrint(){
		if(btnPrint == null){
			btnPrint = new JButton();
			btnPrint.setText(viewinit.getLabelreader().getValue("PRINT"));
			btnPrint.setMnemonic(KeyEvent.VK_D);
			btnPrint.setBounds(122, 640, 112, 23);
			btnPrint.setActionCommand("btnPrint");
			btnPrint.addActionListener(controller);
		}
		return btnPrint;
	}
	
	private void tblPatientMouseClicked(MouseEvent evt) {
			// A single click only changes the selection; a double click applies whatever rows are
			// selected at that moment.
			if (evt.getClickCount() == 2) {
				controller.applyPatients();
			}
		
	}

	public PatientFoundModel getPatientModel() {
		return model;
	}
	
	public PatientFoundController getController() {
		return controller;
	}
	

}

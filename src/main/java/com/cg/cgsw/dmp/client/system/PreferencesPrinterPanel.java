/*
 * Builds the printer preferences page as a fixed-position Swing panel with four parts: a table of
 * installed printers with a radio-button default column, a group of numeric count fields, an
 * option group that is created hidden, and Help, Test and Save buttons. Every component comes from
 * a lazy getter that builds it on the first call and returns the cached instance afterwards;
 * initGUI triggers the whole tree through the three panel getters and the button getters. Only
 * after that is the panel handed to PreferencesPrinterController.showData. The controller also
 * receives the panel for testing and saving, and reaches the fields and table through the public
 * getters. All texts and colors come from the ViewInitialization given to the constructor, whose
 * color array is read at indices 2, 4 and 7.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.client.controls.IntegerDocument;
import com.cg.cgsw.client.controls.RadioButtonEditor;
import com.cg.cgsw.client.controls.RadioButtonRenderer;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;

import org.jdesktop.application.Application;

/**
 * Dieses panel ist für die Einstellungen des Druckers zuständig.
 */
public class PreferencesPrinterPanel extends javax.swing.JPanel {

	private static final long serialVersionUID = 1063609442718991856L;
	private JButton btnGoToHelp;
	private JButton btnSave;
	private JButton btnTest;
	/**
	 * Source of every label text and color; each getter dereferences it, so it must be set before
	 * any component is built.
	 */
	private ViewInitialization viewinit;
	private JLabel lblSendStatistic;
	private JLabel lblRegistrationStatistic;
	private JLabel lblRegistration;
	private JLabel lblKVK;
	private JLabel lblStatistic;
	private JLabel lblRecall;
	private JLabel lblLetters;
	private JTextField txtFontSize;
	private JTextField txtPatientList;
	private JTextField txtSendReport;
	private JTextField txtRegistrationStatistic;
	private JTextField txtRegistrationTestament;
	private JTextField txtKVK;
	private JTextField txtDocsStatistic;
	private JTextField txtRecall;
	private JTextField txtLetters;
	private JLabel lblPatientList;
	private JCheckBox cbbDoctorData;
	private JTextField txtDoctorData;
	private JTextField txtFormular;
	private JLabel lblDoctorDataSize;
	private JLabel lblFontSize;
	private JLabel lblFormular;
	private JPanel pnlOption;
	private JPanel pnlPrinter;
	private JPanel pnlCount;
	private JScrollPane scrPrinter;
	private JTable tblPrinter;

	/**
	 * The field is assigned before initGUI because every getter reads viewinit; the other order
	 * would throw inside initGUI, where the exception is only logged.
	 */
	public PreferencesPrinterPanel(ViewInitialization init) {
		viewinit = init;
		this.initGUI();
	}

	/**
	 * Builds and adds all children, then lets the controller load data, then applies resources.
	 * Any exception is logged and the panel keeps whatever was added up to that point, since the
	 * constructor does not rethrow.
	 */
	private void initGUI() {
		try {
			this.setPreferredSize(new Dimension(580, 514));
			this.setSize(581, 512);
			this.setBackground(this.getViewinit().getColors()[2]);
			// With no layout manager, the absolute setBounds values in every getter decide where
			// each child appears and how large it is.
			this.setLayout(null);
			this.add(getPnlPrinter());
			this.add(getBtnTest());
			this.add(getBtnGoToHelp());
			this.add(getBtnSave());
			this.add(getCount());
			this.add(getPnlOption());
			// daten darstellen/init
			PreferencesPrinterController.showData(this);

			// The resource map of this class is injected last, after showData has run; a failure
			// here is logged through the same catch.
			org.jdesktop.application.ResourceMap resourceMap = Application
					.getInstance().getContext()
					.getResourceMap(getClass());
			resourceMap.injectComponents(this);
		} catch (Exception e) {
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	public ViewInitialization getViewinit() {
		return this.viewinit;
	}

	private JButton getBtnGoToHelp() {
		if (btnGoToHelp == null) {
			btnGoToHelp = new JButton();
			btnGoToHelp.setText(this.getViewinit().getLabelreader()
					.getValue("HELP"));
			btnGoToHelp.setBounds(6, 485, 105, 23);
			btnGoToHelp.setBorderPainted(false);
			// enable Help
			Help.getInstance().enableHelp(btnGoToHelp, "PREFERENCES_PRINTER");
		}
		return btnGoToHelp;
	}

	private JButton getBtnSave() {
		if (btnSave == null) {
			btnSave = new JButton();
			btnSave.setBounds(450, 485, 125, 23);
			btnSave.setText(this.getViewinit().getLabelreader()
					.getValue("SAVE"));
			// The anonymous listener only forwards to btnSaveActionPerformed, so the save
			// behaviour lives in one place.
			btnSave.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent evt) {
					btnSaveActionPerformed(evt);

				}
			});
		}
		return btnSave;
	}

	private JButton getBtnTest() {
		if (btnTest == null) {

			btnTest = new JButton();
			btnTest.setBounds(300, 485, 148, 23);
			btnTest.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent evt) {
					btnTestActionPerformed(evt);
				}
			});

			btnTest.setText(this.getViewinit().getLabelreader()
					.getValue("TESTING"));
		}

		return btnTest;
	}

	/**
	 * Delegates the printer test to the controller, which receives the whole panel and reads what
	 * it needs through the public getters.
	 */
	private void btnTestActionPerformed(ActionEvent evt) {
		PreferencesPrinterController.checkPrinter(this);
	}

	/**
	 * Saving is handed to the controller together with the panel and the flag true.
	 */
	private void btnSaveActionPerformed(ActionEvent evt) {
		PreferencesPrinterController.saveData(this, true);
	}

	/**
	 * Builds the scroll pane and the printer table together, so tblPrinter exists only after the
	 * first call. The table shares its model with the controller.
	 */
	private JScrollPane getJScrollPane() {
		if (scrPrinter == null) {
			scrPrinter = new JScrollPane();
			tblPrinter = new JTable(PreferencesPrinterController.getModel()) {
				private static final long serialVersionUID = -6682899016427609451L;

				@Override
				public void tableChanged(TableModelEvent e) {
					super.tableChanged(e);
					repaint();
				}
			};
			scrPrinter.setViewportView(tblPrinter);
			scrPrinter.setBackground(viewinit.getColors()[7]);
			scrPrinter.setBounds(5, 21, 519, 166);
			scrPrinter.getViewport().setBackground(viewinit.getColors()[7]);

			// The column is looked up by its localized header text, so the model's column name
			// must equal the "PRINTER_STANDARD" label. JTable.getColumn throws
			// IllegalArgumentException otherwise, which aborts initGUI at this point.
			tblPrinter
					.getColumn(
							this.getViewinit().getLabelreader()
									.getValue("PRINTER_STANDARD"))
					.setCellRenderer(new RadioButtonRenderer());
			// The editor is given a JCheckBox, the component type the standard JTable cell editor
			// constructor expects.
			tblPrinter
					.getColumn(
							this.getViewinit().getLabelreader()
									.getValue("PRINTER_STANDARD"))
					.setCellEditor(new RadioButtonEditor(new JCheckBox()));
			tblPrinter.setBackground(viewinit.getColors()[7]);
			tblPrinter.setBounds(27, 33, 423, 84);
			tblPrinter.setGridColor(viewinit.getColors()[2]);
			tblPrinter.setOpaque(false);
			// A press on any row runs tblPrinterMousePressed, which keeps exactly one default
			// printer marked.
			tblPrinter.addMouseListener(new MouseAdapter() {

				@Override
				public void mousePressed(MouseEvent evt) {
					tblPrinterMousePressed(evt);
				}
			});
		}
		return scrPrinter;
	}

	/**
	 * Returns null before getJScrollPane has run, because this getter does not build the table
	 * itself.
	 */
	public JTable getTblPrinter() {
		return this.tblPrinter;
	}

	/**
	 * Holds eight labels and eight fields. Only three pairs start out visible: registration
	 * statement at y 30, serial letter at y 53 to 54, and send report at y 79. Several hidden
	 * components use the same rows (for example the registration statistic label at 6,55 beside
	 * the serial letter label at 5,54), so showing one needs new bounds.
	 */
	private JPanel getCount() {
		if (pnlCount == null) {
			pnlCount = new JPanel();
			pnlCount.setBounds(27, 219, 527, 113);
			pnlCount.setLayout(null);
			// The inner titled border carries the localized title and color index 4. The outer
			// createTitledBorder call wraps it with an empty title, so only the inner text shows;
			// the two other group panels use the same pattern.
			pnlCount.setBorder(BorderFactory.createTitledBorder(BorderFactory
					.createTitledBorder(null, viewinit.getLabelreader()
							.getValue("PRINT_COUNT"),
							TitledBorder.LEADING, TitledBorder.DEFAULT_POSITION,
							null, viewinit.getColors()[4])));
			pnlCount.setBackground(viewinit.getColors()[7]);
			pnlCount.add(this.getLblLetters());
			pnlCount.add(this.getLblRecall());
			pnlCount.add(this.getLblStatistic());
			pnlCount.add(this.getLblKVK());
			pnlCount.add(this.getLblRegistration());
			pnlCount.add(this.getLblRegistrationStatistic());
			pnlCount.add(this.getLblSendStatistic());
			pnlCount.add(this.getLblPatientList());
			pnlCount.add(getTxtLetters());
			pnlCount.add(getTxtRecall());
			pnlCount.add(getTxtDocsStatistic());
			pnlCount.add(getTxtKVK());
			pnlCount.add(getTxtRegistrationTestament());
			pnlCount.add(getTxtRegistrationStatistic());
			pnlCount.add(getTxtSendReport());
			pnlCount.add(getTxtPatientList());
		}
		return pnlCount;
	}

	/**
	 * Adding the scroll pane here is what creates tblPrinter, so initGUI must call this before
	 * showData.
	 */
	private JPanel getPnlPrinter() {
		if (pnlPrinter == null) {
			pnlPrinter = new JPanel();
			pnlPrinter.setBounds(27, 11, 528, 197);
			pnlPrinter.setLayout(null);
			pnlPrinter.setBorder(BorderFactory.createTitledBorder(BorderFactory
					.createTitledBorder(null, viewinit.getLabelreader()
							.getValue("PRINTER_INSTALLED"),
							TitledBorder.LEADING, TitledBorder.DEFAULT_POSITION, null,
							viewinit.getColors()[4])));
			pnlPrinter.setBackground(viewinit.getColors()[7]);
			pnlPrinter.add(this.getJScrollPane());
		}
		return pnlPrinter;
	}

	/**
	 * The group is built and filled but set invisible. Its fields and check box are still
	 * reachable through the public getters, so the controller can read or set them while the user
	 * cannot see them.
	 */
	private JPanel getPnlOption() {
		if (pnlOption == null) {
			pnlOption = new JPanel();
			pnlOption.setBounds(27, 356, 527, 105);
			pnlOption.setBorder(BorderFactory.createTitledBorder(BorderFactory
					.createTitledBorder(null, viewinit.getLabelreader()
							.getValue("PRINT_OPTION"),
							TitledBorder.LEADING, TitledBorder.DEFAULT_POSITION,
							null, viewinit.getColors()[4])));
			pnlOption.setLayout(null);
			pnlOption.setVisible(false);
			pnlOption.add(getLblFormular());
			pnlOption.add(getLblFontSize());
			pnlOption.add(getLblDoctorDataSize());
			pnlOption.add(getTxtFormular());
			pnlOption.add(getTxtFontSize());
			pnlOption.add(getTxtDoctorData());
			pnlOption.add(getCbbDoctorData());
			pnlOption.setBackground(viewinit.getColors()[7]);
		}
		return pnlOption;
	}

	private JLabel getLblFormular() {
		if (lblFormular == null) {
			lblFormular = new JLabel();
			// Each row label gets an asterisk before its localized text; the labels in the count
			// group do the same.
			lblFormular.setText("*"
					+ viewinit.getLabelreader().getValue("PRINT_FORMULAR_HEADER"));
			lblFormular.setBounds(7, 20, 249, 20);
			lblFormular.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return lblFormular;
	}

	private JLabel getLblFontSize() {
		if (lblFontSize == null) {
			lblFontSize = new JLabel();
			lblFontSize.setText("*"
					+ viewinit.getLabelreader().getValue("PRINT_FONT_SIZE"));
			lblFontSize.setBounds(7, 42, 249, 20);
			lblFontSize.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return lblFontSize;
	}

	private JLabel getLblDoctorDataSize() {
		if (lblDoctorDataSize == null) {
			lblDoctorDataSize = new JLabel();
			lblDoctorDataSize.setBounds(7, 65, 249, 22);
			lblDoctorDataSize.setHorizontalAlignment(SwingConstants.RIGHT);
			lblDoctorDataSize.setText("*"
					+ viewinit.getLabelreader().getValue("PRINT_DOCTOR_DATA_SIZE"));
		}
		return lblDoctorDataSize;
	}

	public JTextField getTxtFormular() {
		if (txtFormular == null) {
			txtFormular = new JTextField();
			// The IntegerDocument replaces the default document before anything is written, so any
			// text the controller sets later also goes through it. Every numeric field here passes
			// the same argument, 2.
			txtFormular.setDocument(new IntegerDocument(txtFormular, 2));
			txtFormular.setBounds(260, 21, 53, 20);
		}
		return txtFormular;
	}

	public JTextField getTxtFontSize() {
		if (txtFontSize == null) {
			txtFontSize = new JTextField();
			txtFontSize.setDocument(new IntegerDocument(txtFontSize, 2));
			txtFontSize.setBounds(260, 44, 53, 20);
		}
		return txtFontSize;
	}

	public JTextField getTxtDoctorData() {
		if (txtDoctorData == null) {
			txtDoctorData = new JTextField();
			txtDoctorData.setDocument(new IntegerDocument(txtDoctorData, 2));
			txtDoctorData.setBounds(260, 68, 53, 20);
		}
		return txtDoctorData;
	}

	/**
	 * The text is placed left of the box, and with opaque false the group's background color shows
	 * through.
	 */
	public JCheckBox getCbbDoctorData() {
		if (cbbDoctorData == null) {
			cbbDoctorData = new JCheckBox();
			cbbDoctorData.setText(viewinit.getLabelreader().getValue("PRINT_DOCTOR_DATA"));
			cbbDoctorData.setBounds(319, 20, 206, 21);
			cbbDoctorData.setHorizontalTextPosition(SwingConstants.LEFT);
			cbbDoctorData.setOpaque(false);
		}
		return cbbDoctorData;
	}

	private JLabel getLblLetters() {
		if (lblLetters == null) {
			lblLetters = new JLabel();
			lblLetters.setText("*"
					+ this.getViewinit().getLabelreader().getValue("SERIES_LETTER"));
			lblLetters.setBounds(5, 54, 250, 22);
			lblLetters.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return lblLetters;
	}

	private JLabel getLblRecall() {
		if (lblRecall == null) {
			lblRecall = new JLabel();
			lblRecall.setText("*"
					+ this.getViewinit().getLabelreader().getValue("RECALL"));
			lblRecall.setBounds(289, 54, 170, 21);
			lblRecall.setHorizontalAlignment(SwingConstants.RIGHT);
			// The recall label and its field are both created hidden.
			lblRecall.setVisible(false);
		}
		return lblRecall;
	}

	private JLabel getLblStatistic() {
		if (lblStatistic == null) {
			lblStatistic = new JLabel();
			lblStatistic.setText("*"
					+ this.getViewinit().getLabelreader()
							.getValue("STATISTIC_DOCS"));
			lblStatistic.setBounds(6, 77, 236, 21);
			lblStatistic.setHorizontalAlignment(SwingConstants.RIGHT);
			lblStatistic.setVisible(false);
		}
		return lblStatistic;
	}

	private JLabel getLblKVK() {
		if (lblKVK == null) {
			lblKVK = new JLabel();
			lblKVK.setText("*"
					+ this.getViewinit().getLabelreader().getValue("KVK_LIST"));
			lblKVK.setBounds(289, 77, 170, 21);
			lblKVK.setHorizontalAlignment(SwingConstants.RIGHT);
			lblKVK.setVisible(false);
		}
		return lblKVK;
	}

	private JLabel getLblRegistration() {
		if (lblRegistration == null) {
			lblRegistration = new JLabel();
			lblRegistration.setBounds(5, 30, 250, 22);
			lblRegistration.setHorizontalAlignment(SwingConstants.RIGHT);
			lblRegistration.setText("*"
					+ this.getViewinit().getLabelreader()
							.getValue("REGISTRATION_STATEMENT"));
		}
		return lblRegistration;
	}

	private JLabel getLblRegistrationStatistic() {
		if (lblRegistrationStatistic == null) {
			lblRegistrationStatistic = new JLabel();
			lblRegistrationStatistic.setText("*"
					+ this.getViewinit().getLabelreader()
							.getValue("REGISTRATION_STATISTIC"));
			lblRegistrationStatistic.setBounds(6, 55, 236, 21);
			lblRegistrationStatistic.setHorizontalAlignment(SwingConstants.RIGHT);
			lblRegistrationStatistic.setVisible(false);
		}
		return lblRegistrationStatistic;
	}

	private JLabel getLblSendStatistic() {
		if (lblSendStatistic == null) {
			lblSendStatistic = new JLabel();
			lblSendStatistic.setText("*"
					+ this.getViewinit().getLabelreader().getValue("SEND_REPORT"));
			lblSendStatistic.setBounds(5, 79, 250, 22);
			lblSendStatistic.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return lblSendStatistic;
	}

	private JLabel getLblPatientList() {
		if (lblPatientList == null) {
			lblPatientList = new JLabel();
			lblPatientList.setText("*"
					+ this.getViewinit().getLabelreader().getValue("PATIENT_LIST"));
			lblPatientList.setBounds(6, 101, 236, 21);
			lblPatientList.setHorizontalAlignment(SwingConstants.RIGHT);
			lblPatientList.setVisible(false);
		}
		return lblPatientList;
	}

	public JTextField getTxtLetters() {
		if (txtLetters == null) {
			txtLetters = new JTextField();
			txtLetters.setDocument(new IntegerDocument(txtLetters, 2));
			txtLetters.setBounds(259, 53, 56, 21);
		}
		return txtLetters;
	}

	public JTextField getTxtRecall() {
		if (txtRecall == null) {
			txtRecall = new JTextField();
			txtRecall.setDocument(new IntegerDocument(txtRecall, 2));
			txtRecall.setBounds(463, 54, 56, 21);
			txtRecall.setVisible(false);
		}
		return txtRecall;
	}

	public JTextField getTxtDocsStatistic() {
		if (txtDocsStatistic == null) {
			txtDocsStatistic = new JTextField();
			txtDocsStatistic.setDocument(new IntegerDocument(txtDocsStatistic, 2));
			txtDocsStatistic.setBounds(246, 77, 56, 21);
			txtDocsStatistic.setVisible(false);
		}
		return txtDocsStatistic;
	}

	public JTextField getTxtKVK() {
		if (txtKVK == null) {
			txtKVK = new JTextField();
			txtKVK.setDocument(new IntegerDocument(txtKVK, 2));
			txtKVK.setBounds(463, 77, 56, 21);
			txtKVK.setVisible(false);
		}
		return txtKVK;
	}

	public JTextField getTxtRegistrationTestament() {
		if (txtRegistrationTestament == null) {
			txtRegistrationTestament = new JTextField();
			txtRegistrationTestament.setDocument(new IntegerDocument(
					txtRegistrationTestament, 2));
			txtRegistrationTestament.setBounds(259, 30, 56, 21);
		}
		return txtRegistrationTestament;
	}

	public JTextField getTxtRegistrationStatistic() {
		if (txtRegistrationStatistic == null) {
			txtRegistrationStatistic = new JTextField();
			txtRegistrationStatistic.setDocument(new IntegerDocument(
					txtRegistrationStatistic, 2));
			txtRegistrationStatistic.setBounds(246, 54, 56, 21);
			txtRegistrationStatistic.setVisible(false);
		}
		return txtRegistrationStatistic;
	}

	public JTextField getTxtSendReport() {
		if (txtSendReport == null) {
			txtSendReport = new JTextField();
			txtSendReport.setDocument(new IntegerDocument(txtSendReport, 2));
			txtSendReport.setBounds(259, 79, 56, 22);
		}
		return txtSendReport;
	}

	public JTextField getTxtPatientList() {
		if (txtPatientList == null) {
			txtPatientList = new JTextField();
			txtPatientList.setDocument(new IntegerDocument(txtPatientList, 2));
			txtPatientList.setBounds(246, 101, 56, 21);
			txtPatientList.setVisible(false);
		}
		return txtPatientList;
	}

	/**
	 * Makes the pressed row the only selected default. For each row, the JRadioButton stored in
	 * model column 1 is selected only when the index equals the selected row. With three printers
	 * and a press on row 1, rows 0 and 2 are cleared and row 1 is set. A selected row of -1
	 * changes nothing.
	 */
	private void tblPrinterMousePressed(MouseEvent evt) {
		int row = tblPrinter.getSelectedRow();
		// alle anderen deselektieren
		if (row > -1) {
			for (int i = 0; i < tblPrinter.getRowCount(); i++) {
				// Casts the cell value directly, so column 1 of the model must hold a JRadioButton
				// in every row or a ClassCastException is thrown.
				JRadioButton defprinter = ((JRadioButton) (this.getTblPrinter()
						.getModel().getValueAt(i, 1)));
				if (i == row) {
					defprinter.setSelected(true);
				} else {
					defprinter.setSelected(false);
				}
				tblPrinter.repaint();
			}
		}
	}
}

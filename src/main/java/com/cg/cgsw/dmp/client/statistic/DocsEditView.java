/*
 * Non-resizable dialog that lists one patient's documentations in a single-selection table below a
 * read-only note, with Help, Edit and Close buttons underneath. The constructor stores the patient
 * id and the supplied list, then builds the panels, and the table's first model comes from that
 * list through the controller. Each time the window is activated, the table model is requested
 * again by patient id alone and the first row is selected. The dialog disposes itself once the
 * table shows no rows. Edit passes the selected row's column-0 value to the controller to open
 * that document.
 */
package com.cg.cgsw.dmp.client.statistic;

import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationShort;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

public class DocsEditView extends JDialog
{
	/** streamed class object */
	private static final long serialVersionUID = 3681355911368980573L;

	// initialize class attributes
	private JButton btnGoToHelp;
	private JButton btnExit;
	private JButton btnEdit;
	private JPanel pnlButtons;
	private JPanel pnlDataPanel;
	private JPanel pnlTopPanel;
	/**
	 * Owner frame, kept so that Edit can hand it to the controller when a document is opened.
	 */
	private JFrame parent;
	/**
	 * Supplies colours, label texts and escape key handling. It is created in initGUI, so it stays
	 * null until then, and every lazy getter that reads it must run afterwards.
	 */
	private ViewInitialization init;
	private JTextPane txtComment;
	private JScrollPane jScrollPane1;
	private CustomJXTable tblDocumentation;
	private DocsEditController controller;
	/**
	 * List passed in at construction; it is used only for the table's first model, and later
	 * reloads go by patientid.
	 */
	private DtoDocumentationShort[] docs;
	private String patientid;

	public DocsEditView(JFrame frame, String patient,
			DtoDocumentationShort[] list)
	{
		super(frame);
		parent = frame;
		setPatientid(patient);
		this.docs = list;
		// initGUI creates init, so registerEscapeKey has to follow it.
		this.initGUI();
		init.registerEscapeKey(this);
	}

	private void initGUI() {
		this.setResizable(false);
		// Activation, not just opening, triggers the reload, so every return to this dialog from
		// another window refreshes the list.
		addWindowListener(new WindowAdapter() {
			public void windowActivated(WindowEvent evt) {
				thisWindowActivated(evt);
			}
		});
		this.setSize(887, 414);
		try {
			// controller and init must exist before getPnlTopPanel, whose lazy getters read
			// colours, labels and table data from them. An exception here is only logged, and the
			// dialog stays partly built.
			controller = new DocsEditController();
			init = new ViewInitialization();
			getContentPane().add(getPnlTopPanel(), BorderLayout.CENTER);
		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	}

	public String getPatientid() {
		return patientid;
	}

	public void setPatientid(String patientid) {
		this.patientid = patientid;
	}

	private JPanel getPnlTopPanel() {
		if (pnlTopPanel == null) {
			pnlTopPanel = new JPanel();
			GroupLayout pnlTopPanelLayout = new GroupLayout(pnlTopPanel);
			pnlTopPanel.setLayout(pnlTopPanelLayout);
			// Colours are picked by position in getColors(): 3 for this panel, 2 for the data
			// panel, and 2 and 7 for the table background and stripes.
			pnlTopPanel.setBackground(this.getInit().getColors()[3]);
			pnlTopPanel.setPreferredSize(new Dimension(880, 379));
			// Horizontally, the button row stretches from 0 to any width (preferred 871), while
			// the data panel is held at exactly 850.
			pnlTopPanelLayout.setHorizontalGroup(pnlTopPanelLayout
					.createSequentialGroup().addContainerGap().add(
							pnlTopPanelLayout
									.createParallelGroup().add(
													GroupLayout.LEADING,
													pnlTopPanelLayout
															.createSequentialGroup()
															.add(
																	getPnlButtons(),
																	0, 871,
																	Short.MAX_VALUE)
															.addPreferredGap(
																	LayoutStyle.RELATED))
									.add(GroupLayout.LEADING,
											getPnlDataPanel(),
											GroupLayout.PREFERRED_SIZE, 850,
											GroupLayout.PREFERRED_SIZE))
							.addContainerGap());
			// Vertically, the data panel is fixed at 330, followed by a 4-pixel gap, then the
			// button row fixed at 30.
			pnlTopPanelLayout.setVerticalGroup(pnlTopPanelLayout
					.createSequentialGroup().addContainerGap().add(
							getPnlDataPanel(), GroupLayout.PREFERRED_SIZE, 330,
							GroupLayout.PREFERRED_SIZE).add(4).add(
							getPnlButtons(), GroupLayout.PREFERRED_SIZE, 30,
							GroupLayout.PREFERRED_SIZE).addPreferredGap(
							LayoutStyle.RELATED));
		}
		return pnlTopPanel;
	}

	private JPanel getPnlDataPanel() {
		if (pnlDataPanel == null) {
			pnlDataPanel = new JPanel();
			GroupLayout pnlDataPanelLayout = new GroupLayout(
					pnlDataPanel);
			pnlDataPanel.setLayout(pnlDataPanelLayout);
			pnlDataPanel.setBorder(BorderFactory
					.createEtchedBorder(EtchedBorder.LOWERED));
			pnlDataPanel.setBounds(0, 0, 1025, 581);
			pnlDataPanel.setBackground(this.getInit().getColors()[2]);

			pnlDataPanelLayout
					.setHorizontalGroup(pnlDataPanelLayout
							.createSequentialGroup()
							.add(6)
							.add(pnlDataPanelLayout
									.createParallelGroup()
									.add(GroupLayout.LEADING,
											pnlDataPanelLayout
													.createSequentialGroup()
													.add(
															getTxtComment(),
															0, 841,
															Short.MAX_VALUE)
													.addPreferredGap(
															LayoutStyle.RELATED))
									.add(GroupLayout.LEADING, getJScrollPane1(),
											0, 844, Short.MAX_VALUE)).add(6));
			pnlDataPanelLayout.setVerticalGroup(pnlDataPanelLayout
					.createSequentialGroup()
					.addContainerGap()
					.add(getTxtComment(),
							0, 51, Short.MAX_VALUE)
					.addPreferredGap(LayoutStyle.RELATED).add(
							getJScrollPane1(), 0, 250, Short.MAX_VALUE).add(6));
		}
		return pnlDataPanel;
	}

	public ViewInitialization getInit() {
		return init;
	}

	private void btnExitActionPerformed(ActionEvent evt) {
		dispose();
	}

	/**
	 * Nothing happens when no row is selected, because getDocId has already asked the user to pick
	 * one.
	 */
	private void btnEditActionPerformed(ActionEvent evt) {
		String docId = this.getDocId();
		if (docId != null)
			controller.DocumentOpen(parent, docId, init);
	}

	/**
	 * Reads column 0 of the selected row. The view index is converted to the model index, so a
	 * sorted or filtered table still yields the row the user sees. With no selection (index -1),
	 * it shows an information message and returns null.
	 */
	private String getDocId() {
		TableModel model = tblDocumentation.getModel();
		int index = tblDocumentation.getSelectedRow();
		if (index > -1)
			return model.getValueAt(tblDocumentation.convertRowIndexToModel(index), 0).toString();
		else
			new OptionPane(
					"Bitte selektieren Sie eine Dokumentation",
					"Information", JOptionPane.INFORMATION_MESSAGE);
		return null;
	}

	private JTextPane getTxtComment() {
		if (txtComment == null) {
			txtComment = new JTextPane();
			txtComment.setOpaque(false);
			txtComment.setEditable(false);
			// The note text is read from the label resources under DOCS_NOT_COMPLETED, so this
			// getter needs init to be set.
			txtComment.setText(init.getLabelreader().getValue(
					"DOCS_NOT_COMPLETED"));
		}
		return txtComment;
	}

	private JPanel getPnlButtons() {
		if (pnlButtons == null) {
			pnlButtons = new JPanel();
			// With a null layout, each button is placed by setBounds below, each 130 by 26: Help
			// at x 0, Edit at 587 (ending at 717) and Close at 720 (ending at 850), which lines up
			// with the 850-wide data panel.
			pnlButtons.setLayout(null);
			pnlButtons.setOpaque(false);
			btnExit = new JButton();
			pnlButtons.add(btnExit);
			btnExit.setText("Schlie\u00DFen");
			btnExit.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					btnExitActionPerformed(evt);
				}
			});

			btnEdit = new JButton();
			pnlButtons.add(btnEdit);
			btnEdit.setText(this.getInit().getLabelreader().getValue("EDIT"));

			// set help systems button
			Icon helpIcon = new ImageIcon(getClass().getClassLoader()
					.getResource("com/cg/cgsw/image/small/help.png"));
			btnGoToHelp = new JButton("Hilfe");
			btnGoToHelp.setIcon(helpIcon);
			pnlButtons.add(btnGoToHelp);
			// The button and the help key on the root pane both lead to the same topic,
			// DOC_EDIT_INCOMPLETE.
			Help.getInstance().enableHelp(btnGoToHelp, "DOC_EDIT_INCOMPLETE");
			Help.getInstance().enableHelpKey(getRootPane(), "DOC_EDIT_INCOMPLETE");
			
			btnExit.setMnemonic(KeyEvent.VK_E);
			btnExit.setMnemonic(KeyEvent.VK_E);
			btnExit.setBounds(720, 0, 130, 26);
			btnGoToHelp.setMnemonic(KeyEvent.VK_H);
			btnGoToHelp.setBounds(0, 0, 130, 26);
			btnEdit.setMnemonic(KeyEvent.VK_B);
			btnEdit.setBounds(587, 0, 130, 26);
			btnEdit.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					btnEditActionPerformed(evt);
				}
			});
		}
		return pnlButtons;
	}

	/**
	 * The first model is built from the constructor's list with no patient id. Single selection
	 * keeps getDocId to one row.
	 */
	public CustomJXTable getTblDocumentation() {
		if (tblDocumentation == null) {
			tblDocumentation = new CustomJXTable();
			tblDocumentation.setShowHorizontalLines(false);
			tblDocumentation.setShowVerticalLines(false);
			tblDocumentation.setBackground(init.getColors()[7]);
			tblDocumentation
					.setHighlighters(new Highlighter[] { HighlighterFactory.createAlternateStriping(init.getColors()[2], init.getColors()[7])});
			tblDocumentation.setModel(controller.LoadDocumentationData(docs,
					null));
			tblDocumentation
					.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			tblDocumentation.packAll();
		}
		return tblDocumentation;
	}

	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getTblDocumentation());
		}
		return jScrollPane1;
	}

	/**
	 * Reloads with a null list and the patient id, so the rows follow current data rather than the
	 * list passed in. Row 0 is preselected to give Edit a target. The closing check uses the
	 * view's row count, so a table that shows no rows closes the dialog even if its model has
	 * some.
	 */
	private void thisWindowActivated(WindowEvent evt) {
		this.tblDocumentation
				.setModel(controller.LoadDocumentationData(null, getPatientid()));
		if (tblDocumentation.getModel().getRowCount() > 0)
			tblDocumentation.setRowSelectionInterval(0, 0);
		if (tblDocumentation.getRowCount() == 0)
			this.dispose();
	}
}

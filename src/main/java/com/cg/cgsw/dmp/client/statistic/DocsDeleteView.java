/*
 * Dialog that lists a patient's documentations that have not been dispatched, with a checkbox
 * column, and deletes the ticked ones after confirmation. The constructor stores the patient id
 * before building the GUI, because initGUI loads the table through DocsDeleteController using that
 * id. The delete button checks that at least one row is ticked, asks for confirmation, and lets
 * the controller delete. It then reloads the table from the service and reinstalls the select-all
 * header on the new columns. Row clicks and the header checkbox both work only on the Boolean in
 * column 0.
 */
package com.cg.cgsw.dmp.client.statistic;

import com.cg.cgsw.client.controls.CheckBoxHeader;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.domain.gui.OptionPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

public class DocsDeleteView extends javax.swing.JDialog {

	private static final long serialVersionUID = -7158640851171532646L;
	private javax.swing.JPanel pnlTopPanel;
	private javax.swing.JPanel pnlDataPanel;
	private javax.swing.JTextPane txtComment;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JButton btnDelete;
	private javax.swing.JButton btnHelp;
	private javax.swing.JButton btnExit;
	private CustomJXTable tblDocumentationListe;

	private ViewInitialization viewinit;
	private DocsDeleteController controller;

	private String patientId;

	/**
	 * registerEscapeKey must come after initGUI, since viewinit is only created there.
	 */
	public DocsDeleteView(JFrame frame, String patientid) {
		super(frame);
		setPatientId(patientid);
		initGUI();
		viewinit.registerEscapeKey(this);
	}

	private void initGUI() {

		// The controller's constructor only stores this view, so creating it before the table
		// exists is fine; it reads the table only when deleting.
		controller = new DocsDeleteController(this);
		viewinit = new ViewInitialization();

		this.setTitle("Recall-Liste");

		this.setResizable(false);
		pnlTopPanel = new javax.swing.JPanel();
		final GroupLayout pnlTopPanelLayout = new GroupLayout(pnlTopPanel);

		pnlTopPanel.setLayout(pnlTopPanelLayout);
		this.getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
		pnlTopPanel.setBackground(getViewinit().getColors()[3]);
		pnlTopPanel.setName("pnlTopPanel"); // NOI18N
		pnlTopPanel.setPreferredSize(new Dimension(877, 379));

		pnlDataPanel = new javax.swing.JPanel();
		pnlDataPanel.setName("pnlDataPanel");
		pnlDataPanel.setBackground(getViewinit().getColors()[2]);
		pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));
		// With no layout manager, the scroll pane and comment pane are placed by their explicit
		// bounds.
		pnlDataPanel.setLayout(null);

		jScrollPane1 = new javax.swing.JScrollPane();
		pnlDataPanel.add(jScrollPane1);
		jScrollPane1.setBounds(12, 75, 822, 239);

		tblDocumentationListe = new CustomJXTable();
		jScrollPane1.setViewportView(getTblDocumentationListe());
		// The model must be set before column 0 is configured, because the columns are created
		// from it.
		tblDocumentationListe.setModel(controller.LoadRecallData(getPatientId()));
		// The header checkbox ticks or unticks all rows through CustomItemListener.
		tblDocumentationListe.getColumn(0).setHeaderRenderer(new CheckBoxHeader(new CustomItemListener(),getViewinit()
				.getLabelreader().getValue("ALL")));
		tblDocumentationListe.setSortable(false);
		// Single selection lets tblMouseClicked act on getSelectedRow as the clicked row.
		tblDocumentationListe.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tblDocumentationListe.getColumn(0).setMaxWidth(65);
		tblDocumentationListe.setBounds(12, 46, 919, 377);
		tblDocumentationListe.setShowHorizontalLines(false);
		tblDocumentationListe.setShowVerticalLines(false);
		tblDocumentationListe.setBackground(getViewinit().getColors()[7]);
		// packAll sizes the columns to their content, within the 65-pixel cap set on column 0.
		tblDocumentationListe.packAll();
		tblDocumentationListe.setHighlighters(new Highlighter[] { 
				HighlighterFactory.createAlternateStriping(
				getViewinit().getColors()[2],
				getViewinit().getColors()[7]) });

		// The first row is selected only when rows exist; setting an interval on an empty table
		// would fail.
		if (tblDocumentationListe.getModel().getRowCount() > 0) {
			tblDocumentationListe.setRowSelectionInterval(0, 0);
		}
		tblDocumentationListe.setNextFocusableComponent(btnHelp);

		// All three mouse events are forwarded to the private handlers below.
		tblDocumentationListe.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseExited(MouseEvent evt) {
				tblMouseExited(evt);
			}

			@Override
			public void mouseEntered(MouseEvent evt) {
				tblMouseEntered(evt);
			}

			@Override
			public void mouseClicked(MouseEvent evt) {
				tblMouseClicked(evt);
			}
		});

		txtComment = new javax.swing.JTextPane();
		pnlDataPanel.add(txtComment);
		txtComment.setBounds(12, 7, 832, 71);
		txtComment.setEditable(false);
		txtComment.setOpaque(false);
		// The comment pane is read-only, non-opaque explanatory text above the table.
		txtComment.setText(viewinit.getLabelreader().getValue("DOCS_DELETE"));

		btnDelete = new javax.swing.JButton();
		btnDelete.setText(viewinit.getLabelreader().getValue("DELETE"));
		btnDelete.setMnemonic('S');
		btnDelete.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnDeleteActionPerformed(evt);
			}
		});

		javax.swing.Icon helpIcon = new javax.swing.ImageIcon(
				getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));

		btnHelp = new javax.swing.JButton();
		btnHelp.setIcon(helpIcon);
		btnHelp.setText(viewinit.getLabelreader().getValue("HELP"));
		Help.getInstance().enableHelp(btnHelp,"DOC_DELETE");        
        Help.getInstance().enableHelpKey(this.getRootPane(), "DOC_DELETE");
		btnHelp.setMnemonic('H');
		btnExit = new javax.swing.JButton();
		btnExit.setText("Schließen");
		btnExit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnExitActionPerformed(evt);
			}
		});
		btnExit.setMnemonic('E');

		// Horizontally, Help sits on the left and Delete and Exit on the right, separated by a
		// stretchable gap, with the data panel below spanning the full width.
		pnlTopPanelLayout.setHorizontalGroup(
				pnlTopPanelLayout.createSequentialGroup()
				.addContainerGap()
				.add(pnlTopPanelLayout.createParallelGroup()
						.add(GroupLayout.LEADING, pnlTopPanelLayout.createSequentialGroup()
								.add(btnHelp, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
								.add(0, 626, Short.MAX_VALUE)
								.add(btnDelete, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
								.add(3, 3, Short.MAX_VALUE)
								.add(btnExit, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
								.add(GroupLayout.LEADING, pnlDataPanel, 
										0, 1021, Short.MAX_VALUE))
										.addContainerGap());
		// Vertically, the data panel takes the free height above a single baseline-aligned row of
		// the three buttons.
		pnlTopPanelLayout.setVerticalGroup(
				pnlTopPanelLayout.createSequentialGroup()
				.addContainerGap()
				.add(pnlDataPanel, 0, 531, Short.MAX_VALUE)
				.add(4)
				.add(pnlTopPanelLayout.createParallelGroup(GroupLayout.BASELINE)
						.add(GroupLayout.BASELINE, btnHelp, GroupLayout.PREFERRED_SIZE,26,GroupLayout.PREFERRED_SIZE)
				        .add(GroupLayout.BASELINE, btnDelete, GroupLayout.PREFERRED_SIZE,26,GroupLayout.PREFERRED_SIZE)
				        .add(GroupLayout.BASELINE, btnExit, GroupLayout.PREFERRED_SIZE,26,GroupLayout.PREFERRED_SIZE))
				        	.add(4));
		// Linking the vertical sizes gives all three buttons the same height.
		pnlTopPanelLayout.linkSize(new Component[] { btnHelp, btnDelete, btnExit}, GroupLayout.VERTICAL);

		this.setSize(882, 411);

		// Resource injection is applied to the content pane's components by their names, such as
		// those set on the panels.
		org.jdesktop.application.Application
		.getInstance()
		.getContext()
		.getResourceMap(getClass())
		.injectComponents(this.getContentPane());
	}

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public ViewInitialization getViewinit() {
		return viewinit;
	}

	/**
	 * schließt den DialogView
	 * @param evt ActionEvent
	 */
	private void btnExitActionPerformed(ActionEvent evt) {
		dispose();
	}

	
	public CustomJXTable getTblDocumentationListe() {
		return tblDocumentationListe;
	}

	/**
	 * Markiert einen Listeneintrag
	 * 
	 * @param evt MouseEvent
	 */
	private void tblMouseClicked(java.awt.event.MouseEvent evt) {
		// The current tick of the selected row is read first. For column 0, or a point outside
		// every column (index -1), it is written back unchanged; any other column flips it. So a
		// click on a data cell toggles the row's tick.
		if (tblDocumentationListe.getRowCount() > 0) {
			boolean checked = Boolean.parseBoolean(tblDocumentationListe
					.getValueAt(tblDocumentationListe.getSelectedRow(), 0)
					.toString());
			final int column = tblDocumentationListe.columnAtPoint(evt.getPoint());
			if (column < 1) {
				tblDocumentationListe.setValueAt(checked,tblDocumentationListe.getSelectedRow(), 0);
			} else {
				tblDocumentationListe.setValueAt(!checked, tblDocumentationListe.getSelectedRow(), 0);
			}
		}
	}

	/**
	 * @param evt MouseEvent
	 */
	private void tblMouseEntered(java.awt.event.MouseEvent evt) {
		// The hand cursor is shown only when there are rows to click.
		if (tblDocumentationListe.getRowCount() > 0) {
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
	}

	/**
	 * @param evt MouseEvent
	 */
	private void tblMouseExited(MouseEvent evt) {
		setCursor(Cursor.getDefaultCursor());
	}

	/**
	 * Führt die Löschung der markierten Einträge durch
	 * @param evt ActionEvent
	 */

	private void btnDeleteActionPerformed(ActionEvent evt) {
		// Scans every row for a tick; without one a warning is shown and nothing is deleted.
		boolean isSelect = false;
		for (int i = 0; i < getTblDocumentationListe().getRowCount(); i++) {
			if (getTblDocumentationListe().getValueAt(i, 0).toString().equals("true")) {
				isSelect = true;
			}
		}
		if (!isSelect) {
			new OptionPane(getViewinit().getMessagereader().getValue(
					"DOC_NO_SELECTION"), "Warnung",
					JOptionPane.WARNING_MESSAGE);
		} else {
			// Deletion runs only when the user answers Yes.
			if (OptionPane.getConfirmDialog(getParent(), 
					getViewinit().getMessagereader()
					.getValue("DOC_DELETE_QUESTION"), getViewinit()
							.getMessagereader().getValue("QUESTION"),
							JOptionPane.YES_NO_OPTION) == (javax.swing.JOptionPane.YES_OPTION)) {
				controller.documentationDelete(getPatientId());
				// Reloading from the service drops the deleted rows; the new model also builds new
				// columns, so the select-all header must be set again.
				getTblDocumentationListe().setModel(
						controller.LoadRecallData(patientId));
				tblDocumentationListe.getColumn(0)
						.setHeaderRenderer(
								new CheckBoxHeader(new CustomItemListener(),
										getViewinit().getLabelreader().getValue(
														"ALL")));

			}
		}
	}

	/**
	 * Ignores events whose source is not a button, and otherwise copies the header checkbox state
	 * into column 0 of every row.
	 */
	class CustomItemListener implements ItemListener {
		@Override
		public void itemStateChanged(final ItemEvent e) {
			final Object source = e.getSource();
			if (!(source instanceof AbstractButton)){
				return;
			}

			boolean checked = (e.getStateChange() == ItemEvent.SELECTED);
			int y = tblDocumentationListe.getRowCount();
			for (int x = 0; x < y; x++) {
				tblDocumentationListe.setValueAt(new Boolean(checked), x, 0);
			}

		}
	}

}

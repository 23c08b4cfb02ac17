/*
 * Shows a modal dialog that lists XMLBLOB consistency entries with an info text and Edit and Close
 * buttons. The list allows a single selection, and Edit is enabled only while a row is selected.
 * Edit hands the selection to the controller, which later calls updateList with fresh data or
 * dispose when none remain.
 */
package com.cg.cgsw.dmp.client.statistic.dialogs;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoXmlBlobConsistencyEntry;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

/**
 * Dialog that lists documentations with XMLBLOB consistency problems and lets the
 * user edit them via the standard DocView.
 */
public class XmlBlobConsistencyView extends JDialog {

	/**
	 * This is static because the constructor uses it inside the super(...) call, where instance
	 * fields cannot be read yet.
	 */
	private static final ViewInitialization viewinit = new ViewInitialization();

	private final JFrame parentFrame;
	private final DefaultListModel<DtoXmlBlobConsistencyEntry> listModel;
	private final JList<DtoXmlBlobConsistencyEntry> lstEntries;
	private final JButton btnEdit;
	private final JButton btnClose;
	private final transient XmlBlobConsistencyController controller;


	public XmlBlobConsistencyView(JFrame parent, List<DtoXmlBlobConsistencyEntry> entries) {
		// The last argument makes the dialog modal, so the code that opens it waits until it is
		// disposed.
		super(parent, viewinit.getLabelreader().getValue("XMLBLOB_CONSISTENCY_CHECK_TITLE"), true);
		parentFrame = parent;

		listModel = new DefaultListModel<>();
		// The entries are copied into the list model one by one, so entries must not be null.
		entries.forEach(listModel::addElement);

		lstEntries = new JList<>(listModel);
		lstEntries.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lstEntries.setCellRenderer(new EntryRenderer());
		lstEntries.setFont(new Font(Font.DIALOG, Font.PLAIN, 12));

		btnEdit = new JButton(viewinit.getLabelreader().getValue("XMLBLOB_CONSISTENCY_EDIT_DOC"));
		// Edit starts disabled because a new list has no selection.
		btnEdit.setEnabled(false);
		btnClose = new JButton(viewinit.getLabelreader().getValue("XMLBLOB_CONSISTENCY_CLOSE"));

		// The controller is created after all components exist and before wireListeners, whose
		// lambdas call into it.
		controller = new XmlBlobConsistencyController(this);

		buildLayout();
		wireListeners();
		viewinit.registerEscapeKey(this);

		// pack uses the 740x430 preferred size set in buildLayout, and a null location reference
		// centres the dialog on the screen.
		pack();
		setLocationRelativeTo(null);
		setResizable(false);
	}


	private void buildLayout() {
		setPreferredSize(new Dimension(740, 430));

		var content = new JPanel(new BorderLayout(8, 8));
		content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		setContentPane(content);

		// Informational header
		var txaInfo = new JTextArea(
				viewinit.getLabelreader().getValue("XMLBLOB_CONSISTENCY_INFO"));
		txaInfo.setEditable(false);
		// The text area is read-only, non-opaque and word-wrapped so that it looks like a
		// multi-line label.
		txaInfo.setOpaque(false);
		txaInfo.setLineWrap(true);
		txaInfo.setWrapStyleWord(true);
		txaInfo.setFont(UIManager.getFont("Label.font"));
		content.add(txaInfo, BorderLayout.NORTH);

		// Scrollable entry list
		var scroll = new JScrollPane(lstEntries);
		scroll.setPreferredSize(new Dimension(716, 300));
		content.add(scroll, BorderLayout.CENTER);

		// Button bar
		var pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		pnlButtons.add(btnEdit);
		pnlButtons.add(btnClose);
		content.add(pnlButtons, BorderLayout.SOUTH);
	}


	private void wireListeners() {
		lstEntries.addListSelectionListener(e -> {
			// Events fired while a selection is still changing are skipped. A selected index of -1
			// means nothing is selected, which disables Edit.
			if (!e.getValueIsAdjusting()) {
				btnEdit.setEnabled(lstEntries.getSelectedIndex() >= 0);
			}
		});
		btnEdit.addActionListener(e -> controller.openSelectedDocumentation());
		btnClose.addActionListener(e -> dispose());
	}


	/**
	 * Returns the entry that is currently selected in the list, or {@code null}.
	 */
	public DtoXmlBlobConsistencyEntry getSelectedEntry() {
		return lstEntries.getSelectedValue();
	}


	/**
	 * Replaces the list content with a new set of entries and resets the selection.
	 */
	public void updateList(List<DtoXmlBlobConsistencyEntry> problems) {
		// Clearing the model also removes the selection, so Edit is disabled to match.
		listModel.clear();
		problems.forEach(listModel::addElement);
		btnEdit.setEnabled(false);
	}


	public JFrame getParentFrame() {
		return parentFrame;
	}


	// -------------------------------------------------------------------------
	// Inner renderer
	// -------------------------------------------------------------------------

	private static class EntryRenderer extends DefaultListCellRenderer {

		@Override
		public Component getListCellRendererComponent(
				JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			// Only entry objects get the custom patient, module and document-number text. Any
			// other value keeps the text set by the superclass.
			if (value instanceof DtoXmlBlobConsistencyEntry e) {
				setText(
						"Pat. " + e.getPatientLastname() + ", " + e.getPatientFirstname()
						+ " (Nr. " + e.getPatientNumber() + ")"
						+ "  \u2014  " + e.getModuleName()
						+ ", Dok-Nr. " + e.getDocumentId());
			}
			// The same renderer component is reused for every cell, with its text set again on
			// each call.
			return this;
		}
	}
}

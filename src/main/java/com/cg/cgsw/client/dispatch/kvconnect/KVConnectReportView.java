package com.cg.cgsw.client.dispatch.kvconnect;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;

/**
 * Dialog mit den Antworten der Datenannahmestellen auf die KV-Connect-Versände: oben die Filter,
 * darunter die Tabelle und die Meldung der gewählten Zeile. Tabelle, Filter und Meldung füllt der
 * {@link KVConnectReportController}, der erst angelegt wird, wenn alle Komponenten bestehen.
 */
public class KVConnectReportView extends JDialog {

	private static final long serialVersionUID = 3304511915484232475L;

	private ViewInitialization viewinit = new ViewInitialization();

	private KVConnectReportController controller;

	private JPanel pnlTopPanel;
	private JPanel pnlFilterPanel;
	private JPanel pnlDataPanel;

	private JRadioButton filterAll;
	private JRadioButton filterOk;
	private JRadioButton filterError;
	private JRadioButton filterPending;

	private JTable tableKVLog;
	private JTextArea textAreaMessage;

	private JButton btnHelp;
	private JButton btnMore;
	private JButton btnClose;

	public KVConnectReportView(JFrame frame) {
		super(frame);
		initGUI();
		controller = new KVConnectReportController(this);
		btnMore.addActionListener(controller);
		btnClose.addActionListener(controller);
		viewinit.registerEscapeKey(this);
	}

	/**
	 * Null-Layouts wie in den anderen Versanddialogen; jede Komponente liegt an festen Koordinaten.
	 */
	private void initGUI() {
		setResizable(false);
		getContentPane().setLayout(null);
		getContentPane().setPreferredSize(new Dimension(714, 531));

		pnlTopPanel = new JPanel();
		pnlTopPanel.setLayout(null);
		pnlTopPanel.setBounds(0, 0, 714, 531);
		pnlTopPanel.setBackground(viewinit.getColors()[3]);
		getContentPane().add(pnlTopPanel);

		addFilterPanel();
		addDataPanel();
		addButtons();

		pack();
	}

	private void addFilterPanel() {
		pnlFilterPanel = new JPanel();
		pnlFilterPanel.setLayout(null);
		pnlFilterPanel.setBackground(viewinit.getColors()[2]);
		pnlFilterPanel.setBorder(BorderFactory.createTitledBorder(viewinit.getLabelreader().getValue("FILTER")));
		pnlFilterPanel.setBounds(12, 12, 690, 52);
		pnlTopPanel.add(pnlFilterPanel);

		filterAll = createFilterButton("KV_CONNECT_FILTER_ALL", 12);
		filterOk = createFilterButton("KV_CONNECT_FILTER_OK", 182);
		filterError = createFilterButton("KV_CONNECT_FILTER_ERROR", 352);
		filterPending = createFilterButton("KV_CONNECT_FILTER_PENDING", 522);

		// Die Gruppe lässt genau einen Filter gewählt; der Controller wählt beim Start "Alle".
		ButtonGroup group = new ButtonGroup();
		group.add(filterAll);
		group.add(filterOk);
		group.add(filterError);
		group.add(filterPending);
	}

	private JRadioButton createFilterButton(String labelKey, int x) {
		JRadioButton button = new JRadioButton(viewinit.getLabelreader().getValue(labelKey));
		button.setOpaque(false);
		button.setBounds(x, 20, 160, 22);
		pnlFilterPanel.add(button);
		return button;
	}

	private void addDataPanel() {
		pnlDataPanel = new JPanel();
		pnlDataPanel.setLayout(null);
		pnlDataPanel.setBackground(viewinit.getColors()[2]);
		pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		pnlDataPanel.setBounds(12, 72, 690, 412);
		pnlTopPanel.add(pnlDataPanel);

		// Eine einfache JTable: das Modell kann die Spaltenklasse erst nennen, wenn es Zeilen hat,
		// und eine JTable fragt sie nur beim Zeichnen von Zellen ab.
		tableKVLog = new JTable();
		// Der Tabellenkopf erscheint nur, wenn die Tabelle in einem Scrollbereich liegt.
		JScrollPane tableScrollPane = new JScrollPane(tableKVLog);
		tableScrollPane.setBounds(10, 10, 670, 250);
		pnlDataPanel.add(tableScrollPane);

		textAreaMessage = new JTextArea();
		textAreaMessage.setEditable(false);
		textAreaMessage.setLineWrap(true);
		textAreaMessage.setWrapStyleWord(true);
		JScrollPane messageScrollPane = new JScrollPane(textAreaMessage);
		messageScrollPane.setBorder(BorderFactory.createTitledBorder(viewinit.getLabelreader().getValue("KV_CONNECT_MESSAGE")));
		messageScrollPane.setBounds(10, 270, 670, 132);
		pnlDataPanel.add(messageScrollPane);
	}

	private void addButtons() {
		Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
		btnHelp = new JButton(viewinit.getLabelreader().getValue("HELP"), helpIcon);
		btnHelp.setMnemonic(KeyEvent.VK_H);
		btnHelp.setBounds(12, 494, 105, 26);
		pnlTopPanel.add(btnHelp);
		Help.getInstance().enableHelp(btnHelp, "KV_CONNECT_PROTOCOL");
		Help.getInstance().enableHelpKey(getRootPane(), "KV_CONNECT_PROTOCOL");

		btnMore = new JButton(viewinit.getLabelreader().getValue("DOC_STATUS"));
		btnMore.setActionCommand("btnMore");
		btnMore.setBounds(342, 494, 240, 26);
		pnlTopPanel.add(btnMore);

		btnClose = new JButton(viewinit.getLabelreader().getValue("EXIT"));
		btnClose.setActionCommand("btnClose");
		btnClose.setBounds(592, 494, 110, 26);
		pnlTopPanel.add(btnClose);
	}

	/**
	 * Der Besitzer des Dialogs; der Controller öffnet die Dokumentationsstatistik darüber. Null,
	 * wenn der Dialog ohne Fenster angelegt wurde.
	 */
	@Override
	public JFrame getParent() {
		Container parent = super.getParent();
		return parent instanceof JFrame ? (JFrame) parent : null;
	}

	public JRadioButton getFilterAll() {
		return filterAll;
	}

	public JRadioButton getFilterOk() {
		return filterOk;
	}

	public JRadioButton getFilterError() {
		return filterError;
	}

	public JRadioButton getFilterPending() {
		return filterPending;
	}

	public JTable getTableKVLog() {
		return tableKVLog;
	}

	public JTextArea getTextAreaMessage() {
		return textAreaMessage;
	}
}

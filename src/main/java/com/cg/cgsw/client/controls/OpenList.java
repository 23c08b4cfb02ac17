package com.cg.cgsw.client.controls;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Auswahlliste mit Überschrift und Textfeld, das den ausgewählten Eintrag zeigt
 * (z.B. Schriftart und Schriftgröße im {@link FontDialog}).
 * Überschrift und Textfeld stehen über der Liste, die den übrigen Platz füllt.
 */
public class OpenList extends JPanel implements ListSelectionListener {

	private static final long serialVersionUID = 5287345081234985171L;

	/** Die Überschrift. */
	protected JLabel title;

	/** Zeigt den ausgewählten Eintrag. */
	protected JTextField m_text;

	/** Die Liste der Einträge. */
	protected JList<String> m_list;

	/** Rollbereich der Liste. */
	protected JScrollPane m_scroll;

	/**
	 * Konstruktor.
	 * 
	 * @param data die Einträge der Liste.
	 * @param title die Überschrift.
	 */
	public OpenList(String[] data, String title) {
		setLayout(null);
		this.title = new JLabel(title, JLabel.LEFT);
		add(this.title);
		m_text = new JTextField();
		add(m_text);
		m_list = new JList<String>(data);
		m_list.setVisibleRowCount(4);
		m_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_list.addListSelectionListener(this);
		m_scroll = new JScrollPane(m_list);
		add(m_scroll);
	}

	/**
	 * Wählt den Eintrag mit diesem Text aus. Fehlt er in der Liste, zeigt nur
	 * das Textfeld den Text.
	 * 
	 * @param sel der Text.
	 */
	public void setSelected(String sel) {
		m_list.clearSelection();
		m_list.setSelectedValue(sel, true);
		m_text.setText(sel);
	}

	/**
	 * Liest die Auswahl der Liste, nicht das Textfeld: Listener, die vor
	 * {@link #valueChanged(ListSelectionEvent)} benachrichtigt werden, erhalten so
	 * schon den neuen Eintrag.
	 * 
	 * @return der ausgewählte Eintrag, ohne Auswahl der Text des Textfeldes.
	 */
	public String getSelected() {
		String value = m_list.getSelectedValue();
		return value != null ? value : m_text.getText();
	}

	/**
	 * Wählt den Eintrag mit dieser Zahl aus.
	 * 
	 * @param value die Zahl.
	 */
	public void setSelectedInt(int value) {
		setSelected(Integer.toString(value));
	}

	/**
	 * @return der ausgewählte Eintrag als Zahl, -1 wenn er keine Zahl ist.
	 */
	public int getSelectedInt() {
		try {
			return Integer.parseInt(getSelected().trim());
		} catch (NumberFormatException ex) {
			return -1;
		}
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		Object value = m_list.getSelectedValue();
		if (value != null) {
			m_text.setText(value.toString());
		}
	}

	/**
	 * Meldet den Listener an der Liste an.
	 * 
	 * @param listener der Listener.
	 */
	public void addListSelectionListener(ListSelectionListener listener) {
		m_list.addListSelectionListener(listener);
	}

	@Override
	public Dimension getPreferredSize() {
		if (isPreferredSizeSet()) {
			return super.getPreferredSize();
		}
		Insets ins = getInsets();
		Dimension d1 = title.getPreferredSize();
		Dimension d2 = m_text.getPreferredSize();
		Dimension d3 = m_scroll.getPreferredSize();
		int w = Math.max(Math.max(d1.width, d2.width), d3.width);
		int h = d1.height + d2.height + d3.height;
		return new Dimension(w + ins.left + ins.right, h + ins.top + ins.bottom);
	}

	@Override
	public void doLayout() {
		Insets ins = getInsets();
		int x = ins.left;
		int y = ins.top;
		int w = getWidth() - ins.left - ins.right;
		int h = getHeight() - ins.top - ins.bottom;

		int titleHeight = title.getPreferredSize().height;
		title.setBounds(x, y, w, titleHeight);
		y += titleHeight;
		int textHeight = m_text.getPreferredSize().height;
		m_text.setBounds(x, y, w, textHeight);
		y += textHeight;
		m_scroll.setBounds(x, y, w, Math.max(0, ins.top + h - y));
	}
}

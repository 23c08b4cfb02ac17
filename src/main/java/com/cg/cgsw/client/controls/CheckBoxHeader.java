package com.cg.cgsw.client.controls;

import java.awt.Component;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Spaltenkopf mit Checkbox ("Alle auswählen").
 * Ein Klick auf den Kopf schaltet die Checkbox um; der übergebene ItemListener
 * erhält das ItemEvent mit dieser Checkbox als Quelle.
 */
public class CheckBoxHeader extends JCheckBox implements TableCellRenderer {

	private static final long serialVersionUID = 4738126209461270592L;

	/** Der Listener, der bei jedem Umschalten benachrichtigt wird. */
	private final ItemListener itemListener;

	/** Der Tabellenkopf, an dem der Maus-Listener hängt. */
	private JTableHeader header;

	/** Schaltet die Checkbox um, wenn auf ihre Spalte im Kopf geklickt wird. */
	private final MouseAdapter headerMouseListener = new MouseAdapter() {
		@Override
		public void mouseClicked(MouseEvent e) {
			JTableHeader clickedHeader = (JTableHeader) e.getSource();
			TableColumnModel columns = clickedHeader.getColumnModel();
			int viewColumn = columns.getColumnIndexAtX(e.getX());
			// Nur die Spalte, deren Kopf diese Checkbox zeichnet, reagiert.
			if (viewColumn >= 0 && columns.getColumn(viewColumn).getHeaderRenderer() == CheckBoxHeader.this) {
				setSelected(!isSelected());
				clickedHeader.repaint();
			}
		}
	};

	/**
	 * Konstruktor, die Checkbox ist nicht ausgewählt.
	 * 
	 * @param itemListener Empfänger der Umschalt-Ereignisse.
	 * @param text Der Text im Spaltenkopf.
	 */
	public CheckBoxHeader(ItemListener itemListener, String text) {
		this(itemListener, text, false);
	}

	/**
	 * Konstruktor.
	 * 
	 * @param itemListener Empfänger der Umschalt-Ereignisse.
	 * @param text Der Text im Spaltenkopf.
	 * @param selected Anfangszustand der Checkbox (wie die Zeilen der Tabelle).
	 */
	public CheckBoxHeader(ItemListener itemListener, String text, boolean selected) {
		super(text, selected);
		this.itemListener = itemListener;
		setHorizontalAlignment(SwingConstants.CENTER);
		setBorderPainted(true);
		addItemListener(itemListener);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		if (table != null) {
			JTableHeader tableHeader = table.getTableHeader();
			if (tableHeader != null) {
				if (tableHeader != header) {
					if (header != null) {
						header.removeMouseListener(headerMouseListener);
					}
					header = tableHeader;
					header.addMouseListener(headerMouseListener);
				}
				setForeground(tableHeader.getForeground());
				setBackground(tableHeader.getBackground());
				setFont(tableHeader.getFont());
			}
		}
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		return this;
	}

	/**
	 * Setzt den Zustand der Checkbox, ohne den ItemListener zu benachrichtigen.
	 * So folgt der Kopf dem Zustand der Zeilen, ohne diese zu ändern.
	 * 
	 * @param selected neuer Zustand.
	 */
	public void select(boolean selected) {
		removeItemListener(itemListener);
		setSelected(selected);
		addItemListener(itemListener);
		if (header != null) {
			header.repaint();
		}
	}
}

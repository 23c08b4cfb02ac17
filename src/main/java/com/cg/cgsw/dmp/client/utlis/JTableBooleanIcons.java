package com.cg.cgsw.dmp.client.utlis;

import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Component;
import java.net.URL;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Zeigt die Boolean-Werte einer Tabellenspalte als Symbole an: ein Haken für true, ein graues
 * Quadrat für false. Renderer und Editor sind innere Klassen, damit beide dieselben Bilder nutzen.
 */
public class JTableBooleanIcons {

	private URL TRUE_ICON_PATH;
	private URL FALSE_ICON_PATH;

	/**
	 * Renderer für Boolean-Zellen. Jeder andere Wert als Boolean.TRUE gilt als false.
	 */
	public class BooleanIconRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			// Der Wert geht als null an super, damit kein "true"/"false" als Text erscheint.
			super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
			setIcon(booleanIcon(Boolean.TRUE.equals(value)));
			setHorizontalAlignment(SwingConstants.CENTER);
			return this;
		}
	}

	/**
	 * Editor für Boolean-Zellen: eine Checkbox mit den beiden Symbolen. Ein Klick schaltet den Wert
	 * um und beendet die Bearbeitung, wie beim Boolean-Editor von JTable.
	 */
	public class BooleanIconEditor extends DefaultCellEditor {

		private static final long serialVersionUID = 1L;

		public BooleanIconEditor() {
			super(new JCheckBox());
			JCheckBox checkBox = (JCheckBox) getComponent();
			checkBox.setHorizontalAlignment(SwingConstants.CENTER);
			checkBox.setIcon(booleanIcon(false));
			checkBox.setSelectedIcon(booleanIcon(true));
		}
	}

	/**
	 * Fehlt ein Bild, bleibt seine URL null und die Zelle zeigt kein Symbol.
	 */
	public JTableBooleanIcons() {
		try {
			String path = EPathManager.PATH_IMAGE_SMALL.getPath();
			TRUE_ICON_PATH = this.getClass().getClassLoader().getResource(path + "check_mark.png");
			FALSE_ICON_PATH = this.getClass().getClassLoader().getResource(path + "bullet_square_glass_grey.png");
		} catch (Exception e) {
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	private ImageIcon booleanIcon(boolean value) {
		URL url = value ? TRUE_ICON_PATH : FALSE_ICON_PATH;
		return url == null ? null : new ImageIcon(url);
	}
}

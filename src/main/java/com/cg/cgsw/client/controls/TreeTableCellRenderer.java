package com.cg.cgsw.client.controls;

import java.awt.Component;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Zeichnet die Baumspalte einer Tree-Table. Die Knoten sind
 * {@link DefaultMutableTreeNode}s, deren Nutzobjekt die Werte einer Zeile als
 * Liste enthält; die Baumspalte zeigt den ersten Wert.
 */
public class TreeTableCellRenderer extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = -1947336513040586213L;

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		Object shown = value;
		if (value instanceof DefaultMutableTreeNode) {
			Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
			if (userObject instanceof List) {
				List<?> cells = (List<?>) userObject;
				shown = cells.isEmpty() || cells.get(0) == null ? "" : cells.get(0).toString();
			}
		}
		return super.getTreeCellRendererComponent(tree, shown, selected, expanded, leaf, row, hasFocus);
	}
}

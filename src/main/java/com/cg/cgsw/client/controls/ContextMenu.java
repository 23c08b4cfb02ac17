/*
 * Gives a text component a right-click popup with copy and paste items; one shared listener picks
 * the action by item label, and paste is enabled only while the component is editable.
 */
package com.cg.cgsw.client.controls;

import com.cg.cgsw.utilities.image.IconFactory;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

public class ContextMenu {
	private JPopupMenu menu = new JPopupMenu();
	private JMenuItem entry = null;



	public ContextMenu(final JTextComponent comp) {
		ActionListener al = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (comp.getToolkit().getSystemClipboard() != null) {
					// The action command defaults to the menu item's label, so these strings must
					// match the item texts set below.
					if (e.getActionCommand().equals("Kopieren")) {
						comp.copy();
					} else if (e.getActionCommand().equals("Einfügen")) {
						comp.paste();
					}
				}
			}
		};

		comp.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent me) {
				showPopup(me);
			}

			@Override
			public void mouseReleased(MouseEvent me) {
				showPopup(me);
			}

			// Called on both press and release because platforms differ in which of the two events
			// is the popup trigger.
			private void showPopup(MouseEvent me) {
				if (me.isPopupTrigger()) {
					if (comp.isEditable()) {
						// Component 1 is the Einfügen item because it is added second below;
						// reordering the items would toggle the wrong entry.
						menu.getComponent(1).setEnabled(true);
					} else {
						menu.getComponent(1).setEnabled(false);
					}
					menu.show(me.getComponent(), me.getX(), me.getY());
				}
			}
		});

		entry = new JMenuItem("Kopieren");
		entry.setIcon(IconFactory.getInstance().getImage("copy.png", EPathManager.PATH_IMAGE_SMALL.getPath()));
		menu.add(entry);
		entry.addActionListener(al);

		entry = new JMenuItem("Einfügen");
		entry.setIcon(IconFactory.getInstance().getImage("paste.png", EPathManager.PATH_IMAGE_SMALL.getPath()));
		menu.add(entry);
		entry.addActionListener(al);
	}
}

/*
 * Forwards every item state change to the panel controller as an action event with the same
 * source, ID 0 and an empty command.
 */
package com.cg.cgsw.dmp.client.documentation;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class ItemListener2ActionEvent implements ItemListener{

	AbstractPanelController controller;
	
	public ItemListener2ActionEvent(AbstractPanelController controller) {
		this.controller = controller;
	}
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		this.controller.actionPerformed(new ActionEvent(e.getSource(), 0, ""));
	}

}

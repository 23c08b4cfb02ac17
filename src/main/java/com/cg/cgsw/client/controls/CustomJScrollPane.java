/*
 * Sets the unit increment of both scroll bars of a given scroll pane to one shared value of 10.
 */
package com.cg.cgsw.client.controls;

import javax.swing.JScrollPane;

public class CustomJScrollPane {
	/** Scrollgeschwindigkeit.*/
	private static final int scrollPace = 10;

	/** Scrollgeschwindigkeit ändern.
	 * 
	 * @param scrollPane JScrollPane.
	 */
	public static void adjustScrollPace(JScrollPane scrollPane) {

		scrollPane.getVerticalScrollBar().setUnitIncrement(scrollPace);
		scrollPane.getHorizontalScrollBar().setUnitIncrement(scrollPace);
	}
}

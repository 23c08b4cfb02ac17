/*
 * An undecorated frame carrying the application icon, whose window is made transparent through JNA
 * WindowUtils during construction, right after the noddraw property is set.
 */
package com.cg.cgsw.client.controls;

import com.cg.cgsw.utilities.image.IconFactory;
import com.sun.jna.platform.WindowUtils;

import javax.swing.JFrame;

public class TransparentWindow extends JFrame {

	// Constructor
	// ///////////

	public TransparentWindow() {
		initComponents();
	}

    // Gui initialization
    // ///////////////////

	private void initComponents() {
		this.setIconImage(IconFactory.getInstance().getIcon().getImage());
		this.setUndecorated(true);
		System.setProperty("sun.java2d.noddraw", "true");
		WindowUtils.setWindowTransparent(this, true);
	}
	
}

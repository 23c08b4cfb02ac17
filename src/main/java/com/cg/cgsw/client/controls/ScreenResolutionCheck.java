/*
 * Static helpers that cap a dialog's preferred size to the default screen's display mode.
 */
package com.cg.cgsw.client.controls;

import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

import javax.swing.JDialog;

/**
 * This class checks for the current screenresolution and sets the preferred
 * size of a dialog, limited to the current one.
 * 
 */
public class ScreenResolutionCheck {

	/**
	 * The display mode is read once when the class loads, so later resolution changes are not
	 * seen.
	 */
	private static GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
	private static GraphicsDevice gd = env.getDefaultScreenDevice();
	private static DisplayMode dm = gd.getDisplayMode();

	/**
	 * On a 1920x1080 screen, a request for 2000x1200 becomes 1910x1050, and with resizeWidth true
	 * the width is 1910 whatever was asked. Only the preferred size is set, so it takes effect
	 * when the dialog is packed.
	 */
	public static void fitToScreenResolution(final int width, final int height, final JDialog diag,
			final boolean resizeWidth) {

		final int xRes = dm.getWidth();
		final int yRes = dm.getHeight();

		int xPref = width;
		int yPref = height;

		if (xPref > xRes) {
			xPref = xRes - 10;
		}
		if (resizeWidth) {
			xPref = xRes - 10;
		}
		if (yPref > yRes) {
			yPref = yRes - 30;
		}
		diag.setPreferredSize(new Dimension(xPref, yPref));
	}

	public static int getScreenWidth() {
		return dm.getWidth();
	}

	public static int getScreenHeight() {
		return dm.getHeight();
	}
}

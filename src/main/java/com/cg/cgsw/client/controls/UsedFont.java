/*
 * Holds one application font in a static field and derives plain and bold FontUIResource copies of
 * it, and setUIFont pushes these into the Swing defaults. Constructing UsedFont or calling setFont
 * must come before getBoldFont, getUserFont or setUIFont. Those methods read the stored font and
 * throw a NullPointerException while it is null.
 */
package com.cg.cgsw.client.controls;

import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Font;
import java.util.Enumeration;

import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

/**
 * Overwrites the Ui manager font
 * 
 */

public class UsedFont {

	private static Font font;

	public UsedFont(final Font userfont) {
		setFont(userfont);
	}

	/**
	 * Every look-and-feel default that currently holds a FontUIResource gets the user font, while
	 * titled borders and table headers get the bold variant.
	 */
	public void setUIFont() {

		final FontUIResource font = (FontUIResource) getUserFont();
		final FontUIResource boldf = (FontUIResource) getBoldFont();

		final Enumeration<Object> keys = UIManager.getLookAndFeelDefaults().keys();

		while (keys.hasMoreElements()) {
			final Object key = keys.nextElement();

			try {
				final Object value = UIManager.get(key);
				if (value instanceof FontUIResource) {
					UIManager.put(key, font);
					if (key == "TitledBorder.font") {
						UIManager.put(key, boldf);
					}
					if (key == "TableHeader.font") {
						UIManager.put(key, boldf);
					}
				}
			} catch (final ArrayIndexOutOfBoundsException e) {
				// The failing key is logged, and the loop continues with the next key.
				Logger.getInstance().warn(this,
						"Ignore the following. It comes when starting in compatibility mode and has no affect on setting the font");

				Logger.getInstance().warn(this, "UIManager.get throws error in key: " + key, e);
			}
		}
	}

	/**
	 * to create a fontUIEsource Bold
	 * 
	 * @return Font
	 */
	public static Font getBoldFont() {

		return new FontUIResource(getFont().getFontName(), Font.BOLD, getFont().getSize());
	}

	/**
	 * to create a fontUIEsource CurrentFont
	 * 
	 * @return Font
	 */
	public static Font getUserFont() {

		return new FontUIResource(getFont().getFontName(), getFont().getStyle(), getFont().getSize());
	}

	public static void setFont(final Font font) {
		UsedFont.font = font;
	}

	public static Font getFont() {
		return font;
	}

	public static void main(final String[] args) {
		Object o = UIManager.get("");
		System.out.println(o);

	}
}

/*
 * Switches the mouse cursor between wait, default and hand shapes on single components or whole
 * component trees, reusing three shared static Cursor instances.
 */
package com.cg.cgsw.client.controls;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;

/**
 * Cursor im laufenden Betrieb des Softwareprogrammes ändern.
 * 
 */
public class CustomCursor {
	/** Sanduhr ein.*/
	private static Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
	/** Sanduhr aus.*/
	private static Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	/** Zeigefinger ein. */
	private static Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);

	public CustomCursor() {
		//Nothing to do
	}

	public static void setWaitCursor(Component component) {
		component.setCursor(waitCursor);
	}

	public static void setNormalCursor(Component component) {
		component.setCursor(normalCursor);
	}

	/**
	 * Walks the tree depth-first: each child that is itself a Container is handled recursively
	 * before its own cursor is set, so all descendants end up with the default cursor.
	 */
	public static void setNormalCursorForAllComponents(Container container) {
		Component[] components = container.getComponents();
		for (Component component : components) {
			if (component instanceof Container) {
				setNormalCursorForAllComponents((Container) component);
			}
			setNormalCursor(component);
		}
	}

	/**
	 * Same depth-first walk, setting the wait cursor; the container passed in keeps its own
	 * cursor, and only its descendants change.
	 */
	public static void setWaitCursorForAllComponents(Container container) {
		Component[] components = container.getComponents();
		for (Component component : components) {
			if (component instanceof Container) {
				setWaitCursorForAllComponents((Container) component);
			}
			setWaitCursor(component);
		}
	}

	/** Setter.
	 * 
	 * @param component wo der Cursor gesetzt werden soll
	 */
	public static void setHandCursor(Component component) {
		component.setCursor(handCursor);
	}
}

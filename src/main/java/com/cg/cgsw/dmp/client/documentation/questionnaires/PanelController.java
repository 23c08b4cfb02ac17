/*
 * Gives questionnaire panels their focus highlighting and their colors and labels, all taken from
 * one shared ViewInitialization. As a focus listener, it colors a component and scrolls it into
 * view when it gains focus, then resets its background when focus leaves.
 */
package com.cg.cgsw.dmp.client.documentation.questionnaires;

import com.cg.cgsw.dmp.client.common.ViewInitialization;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

/**
 * Controller for swing panels and values.
 *
 */
public class PanelController implements FocusListener {

	private final ViewInitialization viewInitialization;

	public PanelController(final ViewInitialization viewInitialization) {
		this.viewInitialization = viewInitialization;
	}

	@Override
	public void focusGained(final FocusEvent e) {
		// The component must be a JComponent, since it is cast to one below for scrolling.
		final Component component = e.getComponent();
		component.setBackground(viewInitialization.getColors()[8]);
		// follow the focused component with the scrollbar
		final Rectangle r = new Rectangle(0, 0, component.getWidth(), component.getHeight());
		// The rectangle is in the component's own coordinates; the extra 40 pixels also scrolls
		// some space below the component into view.
		r.height += 40;
		((JComponent) component).scrollRectToVisible(r);
	}

	@Override
	public void focusLost(final FocusEvent e) {
		// Formatted text fields go back to white; a null background makes other components inherit
		// their parent's color.
		e.getComponent().setBackground(e.getComponent() instanceof JFormattedTextField ? Color.white : null);
	}

	public Color getBackgroundColor() {
		return viewInitialization.getColors()[2];
	}

	public Color getBackgroundWarnColor() {
		return viewInitialization.getColors()[6];
	}

	public String getLabel(final String name) {
		return viewInitialization.getDocumentation().getValue(name);
	}

	public ViewInitialization getViewInitialization() {
		return viewInitialization;
	}
}

package com.cg.cgsw.testsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Drives the program's windows in tests as a user would: waits for a window, finds its components, types and
 * clicks on the event thread.
 */
public final class Gui {

	private static final long TIMEOUT = 20000;

	private Gui() {
	}

	/** Runs the flow on its own thread, as the program's start does, so its modal dialogs don't block the test. */
	public static Thread start(Runnable flow) {
		Thread thread = new Thread(flow, "flow");
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	/** Waits for a showing window whose title or texts contain the given text. */
	public static Window window(String text) {
		return waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && (title(window).contains(text) || !find(window, c -> text(c).contains(text)).isEmpty())) {
					return window;
				}
			}
			return null;
		}, "window with '" + text + "'");
	}

	/** Waits until the window is closed. */
	public static void closed(Window window) {
		waitFor(() -> window.isShowing() ? null : Boolean.TRUE, "closing of " + title(window));
	}

	/** The component of the given name below root. */
	public static <T extends Component> T named(Container root, String name, Class<T> type) {
		List<Component> found = find(root, c -> name.equals(c.getName()) && type.isInstance(c));
		if (found.isEmpty()) {
			throw new AssertionError("no " + type.getSimpleName() + " named " + name + " in " + root);
		}
		return type.cast(found.get(0));
	}

	/** The first button below root whose text contains the given text. */
	public static AbstractButton button(Container root, String text) {
		List<Component> found = find(root, c -> c instanceof AbstractButton && c.isShowing() && text(c).contains(text));
		if (found.isEmpty()) {
			throw new AssertionError("no button '" + text + "' in " + title(root));
		}
		return (AbstractButton) found.get(0);
	}

	/** Clicks the button on the event thread without waiting for what the click opens. */
	public static void click(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	/** Types the text into the field on the event thread. */
	public static void type(JTextComponent field, String text) {
		onEdt(() -> field.setText(text));
	}

	/** Runs the action on the event thread and waits for it. */
	public static void onEdt(Runnable action) {
		try {
			SwingUtilities.invokeAndWait(action);
		} catch (InterruptedException | InvocationTargetException e) {
			throw new AssertionError(e);
		}
	}

	/** All components below root that match. */
	public static List<Component> find(Container root, Predicate<Component> match) {
		List<Component> found = new ArrayList<>();
		for (Component child : root.getComponents()) {
			if (match.test(child)) {
				found.add(child);
			}
			if (child instanceof Container) {
				found.addAll(find((Container) child, match));
			}
		}
		return found;
	}

	/** Waits until the supplier gives a value. */
	public static <T> T waitFor(Supplier<T> supplier, String what) {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (System.currentTimeMillis() < end) {
			T value = supplier.get();
			if (value != null) {
				return value;
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				break;
			}
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	private static String title(Component component) {
		if (component instanceof Dialog) {
			return String.valueOf(((Dialog) component).getTitle());
		}
		if (component instanceof Frame) {
			return String.valueOf(((Frame) component).getTitle());
		}
		return String.valueOf(component.getName());
	}

	private static String text(Component component) {
		if (component instanceof AbstractButton) {
			return String.valueOf(((AbstractButton) component).getText());
		}
		if (component instanceof javax.swing.JLabel) {
			return String.valueOf(((javax.swing.JLabel) component).getText());
		}
		return "";
	}
}

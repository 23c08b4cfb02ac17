package com.cg.cgsw.utilities.process;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

/**
 * Gibt den Statustext einer laufenden Arbeit an die offenen Fortschrittsdialoge weiter. Die
 * Dialoge melden sich mit {@link #addListener(Consumer)} an und mit {@link #removeListener(Consumer)}
 * ab; die Texte erreichen sie im Event-Dispatch-Thread.
 */
public final class ProgressBarStateNotifier {

	private static final List<Consumer<String>> listeners = new CopyOnWriteArrayList<>();

	private ProgressBarStateNotifier() {
	}

	public static void addListener(final Consumer<String> listener) {
		listeners.add(listener);
	}

	public static void removeListener(final Consumer<String> listener) {
		listeners.remove(listener);
	}

	/**
	 * Meldet einen neuen Statustext.
	 *
	 * @param text der Text
	 */
	public static void update(final String text) {
		for (final Consumer<String> listener : listeners) {
			SwingUtilities.invokeLater(() -> listener.accept(text));
		}
	}
}

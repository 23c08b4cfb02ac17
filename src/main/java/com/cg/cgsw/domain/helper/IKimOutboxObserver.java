package com.cg.cgsw.domain.helper;

/**
 * Beobachter des KIM-Postausgangs; wird bei jeder Änderung der Warteschlange benachrichtigt.
 */
public interface IKimOutboxObserver {

	/**
	 * Die Warteschlange des KIM-Postausgangs hat sich geändert.
	 */
	void update();
}

package com.cg.cgsw.communication.cgmAssist;

/**
 * Wird benachrichtigt, wenn die Initialisierung des Assist-Dienstes abgeschlossen ist, auch wenn sie mit
 * einem Fehlercode endete.
 */
public interface IAssistInitialized {

	void initDone();
}

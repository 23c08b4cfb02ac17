package com.cg.cgsw.dmp.client.common;

/**
 * <p>
 * Die Methode des Interfaces kann beim Start Ihre eigenen Schritte ausführen z.B. eine eigene Übersichtsseite dazuzuschalten.
 * </p>
 */

public interface StartModeCustomViewSetter {

    /**
     * Called at startup so an implementation can add its own steps, such as an extra overview
     * page.
     */
    public void setCustomView();

}

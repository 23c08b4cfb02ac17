package com.cg.cgsw.dmp.client.documentation.registers;

/**
 * Observer that is notified by {@link DocumentationVersionChangedNotifier}
 * 
 */

public interface DocumentationVersionChangedObserver
{
    /**
     * Called once per notifyRegisterChanged for each time this observer was registered.
     */
    public void updateView();
}

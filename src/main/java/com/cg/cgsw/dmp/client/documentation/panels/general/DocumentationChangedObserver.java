/*
 * Callback that GenAnamnesisController fires after each action event.
 */
package com.cg.cgsw.dmp.client.documentation.panels.general;

public interface DocumentationChangedObserver
{
    void update();
}

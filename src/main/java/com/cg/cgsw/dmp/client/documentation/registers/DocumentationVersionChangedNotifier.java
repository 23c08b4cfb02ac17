/*
 * Keeps one static observer list shared by the whole program, and calls updateView on each
 * registered observer when notifyRegisterChanged runs; unregisterAll empties the list.
 */
package com.cg.cgsw.dmp.client.documentation.registers;

import java.util.List;
import java.util.Vector;

public class DocumentationVersionChangedNotifier
{

    static List<DocumentationVersionChangedObserver> observers = new Vector<DocumentationVersionChangedObserver>();

    public static void register(DocumentationVersionChangedObserver observer)
    {
        observers.add(observer);
    }

    public static void unregisterAll()
    {
        observers.clear();
    }

    public static void notifyRegisterChanged()
    {
        for (DocumentationVersionChangedObserver observer : observers)
        {
            // Vector accepts null entries, so a null registration is skipped here.
            if (observer != null)
            {
                observer.updateView();
            }
        }
    }
}

package com.cg.cgsw.controls.api;

/**
 * Interface to store and remove elements during Drag n Drop.
 * 
 */
public interface DNDComponentInterface
{
    /**
     * Adds an element for Drag n Drop
     * 
     * @param element
     *            the element to add
     */
    public void addElement(Object element);

    /**
     * Removes an element for Drag n Drop
     */
    public void removeElement();
}

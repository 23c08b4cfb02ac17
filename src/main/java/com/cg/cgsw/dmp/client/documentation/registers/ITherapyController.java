/*
 * Exposes a therapy panel's interval box, next-date picker, date-suggestion hooks and formatting
 * call, which MMSyncroniser uses to copy values from one panel to the others.
 */
package com.cg.cgsw.dmp.client.documentation.registers;

import java.awt.Component;

import javax.swing.JComboBox;

import org.jdesktop.swingx.JXDatePicker;

public interface ITherapyController
{
    public JComboBox getIntervall();

    public void setMultimorbideSyncroniser(MMSyncroniser mmSyncroniser);

    /**
     * <p>
     * Tries to suggest the next docu date.
     * </p>
     */

    public void tryToSuggestADate();

    public JXDatePicker getNextDocDate();

    public void callSetAndFormat(Component stepComponent);

    public void suggestDate();

}

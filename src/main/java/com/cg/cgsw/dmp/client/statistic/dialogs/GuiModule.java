/*
 * Holds a module checkbox together with its licence flag and EDmpModule, and exposes the enum's
 * module number.
 */
package com.cg.cgsw.dmp.client.statistic.dialogs;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;

import javax.swing.JCheckBox;

public class GuiModule
{
    private JCheckBox checkBox;
    private boolean isLicence;
    private EDmpModule modul;

    public GuiModule(JCheckBox checkBox, boolean isLicence, EDmpModule modul)
    {
        this.checkBox = checkBox;
        this.isLicence = isLicence;
        this.modul = modul;
    }

    public JCheckBox getCheckBox()
    {
        return checkBox;
    }

    public boolean isLicence()
    {
        return isLicence;
    }

    public EDmpModule getModul()
    {
        return modul;
    }
    
    public int getModulNumber()
    {
        // Delegates to the enum, so modul must not be null.
        return modul.getModuleNumber();
    }
}

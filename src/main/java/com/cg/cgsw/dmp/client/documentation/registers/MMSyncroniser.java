/*
 * Copies the documentation interval and the next documentation date from one therapy controller to
 * the other controllers held in up to ten fields. Interval sync fills only destinations whose
 * combo box has no selection, then asks each of them to suggest a date. Date sync overwrites the
 * date picker of every other non-null controller. After each copy, the source controller's
 * callSetAndFormat runs on the destination's component. A static flag shared by all instances can
 * switch off interval sync, but date sync ignores it.
 */
package com.cg.cgsw.dmp.client.documentation.registers;

import java.util.Date;

import javax.swing.JComboBox;

import org.jdesktop.swingx.JXDatePicker;

import lombok.Data;

@Data
public class MMSyncroniser
{
    private ITherapyController dmTheraCont;
    private ITherapyController khkTheraCont;
    private ITherapyController dm2TheraCont;
    private ITherapyController abTheraCont;
    private ITherapyController copdTheraCont;
    private ITherapyController hiTheraCont;
    private ITherapyController deTheraCont;
    private ITherapyController crTheraCont;
    private ITherapyController raTheraCont;
    private ITherapyController ostTheraCont;
    /**
     * Static, so toggling it affects every instance; only syncIntervallAcrossMultimorbidePanels
     * reads it.
     */
    private static boolean blockSynchronization = false;

    private void syncIntervalInControllerPanel(ITherapyController dest, ITherapyController source)
    {
        // Controllers are compared by reference, so the source panel never overwrites itself.
        if (dest != null && dest != source)
        {
            // An index of -1 means nothing is selected, so an interval the user already chose in
            // the destination is kept.
            if (dest.getIntervall().getSelectedIndex() == -1)
            {
                syncIntervallWithDestPanel(source, dest);
            }
        }
    }

    /**
     * if dest panel intervall is empty change it to value of source panel
     * 
     * @param source
     *            Source
     */
    public void syncIntervallAcrossMultimorbidePanels(ITherapyController source)
    {
        // In one pass, every panel without a selection gets the source's interval; for example, if
        // dmTheraCont is the source and khk has no selection, khk gets dm's interval and then
        // suggests its own date.
        if (!blockSynchronization)
        {
            syncIntervalInControllerPanel(dm2TheraCont, source);
            syncIntervalInControllerPanel(khkTheraCont, source);
            syncIntervalInControllerPanel(dmTheraCont, source);
            syncIntervalInControllerPanel(abTheraCont, source);
            syncIntervalInControllerPanel(copdTheraCont, source);
            syncIntervalInControllerPanel(hiTheraCont, source);
            syncIntervalInControllerPanel(deTheraCont, source);
            syncIntervalInControllerPanel(crTheraCont, source);
            syncIntervalInControllerPanel(raTheraCont, source);
            syncIntervalInControllerPanel(ostTheraCont, source);

        }
    }

    /**
     * <p>
     * The next docu date of the source panel is applied to all other panels.
     * </p>
     * 
     * @param source
     */
    public void syncNextDateAcrossMultimorbidePanels(ITherapyController source)
    {
        // Unlike the interval sync, this ignores blockSynchronization and replaces the destination
        // date even when one is already set.
        if (khkTheraCont != null && khkTheraCont != source)
        {
            syncNextDateAcrossMultimorbidePanels(source, khkTheraCont);
        }
        if (dmTheraCont != null && dmTheraCont != source)
        {
            syncNextDateAcrossMultimorbidePanels(source, dmTheraCont);
        }
        if (dm2TheraCont != null && dm2TheraCont != source)
        {
            syncNextDateAcrossMultimorbidePanels(source, dm2TheraCont);
        }
        if (abTheraCont != null && abTheraCont != source)
        {
            syncNextDateAcrossMultimorbidePanels(source, abTheraCont);
        }
        if (copdTheraCont != null && copdTheraCont != source)
        {
            syncNextDateAcrossMultimorbidePanels(source, copdTheraCont);
        }
        if (hiTheraCont != null && hiTheraCont != source)
        {
            syncNextDateAcrossMultimorbidePanels(source, hiTheraCont);
        }
        if (deTheraCont != null && deTheraCont != source)
        {
            syncNextDateAcrossMultimorbidePanels(source, deTheraCont);
        }
        if (crTheraCont != null && crTheraCont != source)
        {
            syncNextDateAcrossMultimorbidePanels(source, crTheraCont);
        }
        if (raTheraCont != null && raTheraCont != source)
        {
            syncNextDateAcrossMultimorbidePanels(source, raTheraCont);
        }
        if (ostTheraCont != null && ostTheraCont != source)
        {
            syncNextDateAcrossMultimorbidePanels(source, ostTheraCont);
        }

    }

    @SuppressWarnings(
    {
        "rawtypes", "unchecked"
    } )
    /**
     * <p>
     * The selected intervall of the source panel is set in the destination panel, which then tries to suggest a date.
     * </p>
     * @param source
     * @param destination
     * 
     */
    private void syncIntervallWithDestPanel(ITherapyController source, ITherapyController destination)
    {
        JComboBox cmbDocIntervalSource = source.getIntervall();
        JComboBox cmbDocIntervalDest = destination.getIntervall();
        // If the source has no selection, this is null and the destination is left without a
        // selection, yet it is still asked to suggest a date.
        Object selectedItem = cmbDocIntervalSource.getSelectedItem();
        cmbDocIntervalDest.setSelectedItem(selectedItem);
        // Formatting runs through the source controller but is applied to the destination's combo
        // box.
        source.callSetAndFormat(cmbDocIntervalDest);
        // call generate in destination panel
        destination.tryToSuggestADate();
    }

    /**
     * Two-argument overload with the same name as the public method; it does the copy for a single
     * destination.
     */
    private void syncNextDateAcrossMultimorbidePanels(ITherapyController source, ITherapyController destination)
    {
        // copy the next docu date from source to destination
        JXDatePicker clddateForNextDocSource = source.getNextDocDate();
        JXDatePicker clddateForNextDocDest = destination.getNextDocDate();
        // A null source date is copied as well, so the destination picker is left empty.
        Date date = clddateForNextDocSource.getDate();
        clddateForNextDocDest.setDate(date);
        source.callSetAndFormat(clddateForNextDocDest);
    }

    public static void setBlockSynchronization(boolean blockSynchronization)
    {
        MMSyncroniser.blockSynchronization = blockSynchronization;
    }

}

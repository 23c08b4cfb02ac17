package com.cg.cgsw.dmp.client.documentation;

import com.cg.cgsw.client.controls.UsedFont;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EDocumentStatus;
import com.cg.cgsw.domain.service.PreferencesService;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Helferklasse zum setzen der Komponentenfarben oder zum Schriftschnitt für die navigationsebene in DocView.<br>
 */
public class DocumentationFormat {

    /**
     * Colours are read once when the class loads and shared by all callers. Index 5 is used for
     * errors, 6 for incomplete, 2 and 0 for complete, 8 for focus.
     */
    private static Color[] colors = new ViewInitialization().getColors();

    /**
     * * Setzt Label bold, Komponente rot und den StatusManager in den EDocumentStatus.Incorrect.<br>
     * * 
     * * @param label Die JLabel bei der die Schriftart boldgeschrieben werden soll.<br>
     * * @param component Die Komponente die rot eingefärbt werden soll.<br>
     * * @param feld Der CompleteStatusManager
     * * @param index Gibt an auf welchen Status aus der CompleteStatusManager gemappt wird.<br>
     */
    public static void setErrorFormat(final JLabel label, final Component component,
            final EDocumentStatus[] feld, final int index) {

        // Disabled or null components keep their background. The label font and the status entry
        // still change.
        if ((component != null) && component.isEnabled()) {
            component.setBackground(colors[5]);
        }

        if (label != null) {
            label.setFont(UsedFont.getBoldFont());
        }

        // index must lie within feld, or an ArrayIndexOutOfBoundsException is thrown after the
        // colour and font have already changed.
        feld[index] = EDocumentStatus.INCORRECT;
    }

    /**
     * * Setzt Label bold, Komponente gelb und den StatusManager auf EDocumentStatus.Incomplete.<br>
     * * 
     * * @param label Die JLabel bei der die Schriftart boldgeschrieben werden soll.<br>
     * * @param component Die Komponente die gelb eingefärbt werden soll.<br>
     * * @param feld Der CompleteStatusManager
     * * @param index Gibt an auf welchen Status aus der CompleteStatusManager gemappt wird.<br>
     */
    public static void setIncompleteFormat(final JLabel label, final Component component,
            final EDocumentStatus[] feld, final int index) {

        if ((component != null) && component.isEnabled()) {
            component.setBackground(colors[6]);
        }

        if (label != null) {
            label.setFont(UsedFont.getBoldFont());
        }

        // The status is written even when both label and component are null.
        feld[index] = EDocumentStatus.INCOMPLETE;
    }

    /**
     * * Setzt Label normal, Komponente weiss und den StatusManager auf EDocumentStatus.Complete.<br>
     * * 
     * * @param label Die JLabel bei der die Schriftart normal geschrieben werden soll.<br>
     * * @param component Die Komponente die weiß eingefärbt werden soll.<br>
     * * @param feld Der CompleteStatusManager
     * * @param index Gibt an auf welchen Status aus der CompleteStatusManager gemappt wird.<br>
     */
    public static void setCompleteFormat(final JLabel label, final Component component, final EDocumentStatus[] feld,
            final int index) {

        if (component != null && component.isEnabled()) {
            // Labels and panels get the panel colour, other components the white from the
            // preferences. This differs from the one-argument setCompleteFormat, which uses
            // colors[0].
            if (component instanceof JLabel || component instanceof JPanel) {
                component.setBackground(colors[2]);
            } else {
                component.setBackground(PreferencesService.getWhiteColor());
            }
        }

        if (label != null) {
            label.setFont(UsedFont.getUserFont());
        }

        // Overwrites any earlier INCORRECT or INCOMPLETE status at this index.
        feld[index] = EDocumentStatus.COMPLETE;
    }

    /**
     * * Setzt die Komponente rot.<br>
     * * 
     * * @param component Die Komponente die rot eingefärbt werden soll.<br>
     */
    public static void setErrorFormat(final Component component) {

        if (component != null && component.isEnabled()) {
            component.setBackground(colors[5]);
        }
    }

    /**
     * * Setzt die Komponente gelb.<br>
     * * 
     * * @param component Die Komponente die gelb eingefärbt werden soll.<br>
     */
    public static void setIncompleteFormat(final Component component) {

        if (component != null && component.isEnabled()) {
            component.setBackground(colors[6]);
        }
    }

    /**
     * * Setzt die Komponente weiss wenn sie enabled ist.<br>
     * * 
     * * @param component Die Komponente die weiß eingefärbt werden soll.<br>
     */
    public static void setCompleteFormat(final Component component) {

        if (component != null && component.isEnabled()) {
            // Uses colors[0], not the preference white or panel colour chosen by the four-argument
            // overload.
            component.setBackground(colors[0]);
        }
    }

    /**
     * Wenn eine Komponente focusiert wurde,<br>
     * dann wird sie hellblau gezeichnet.<br>
     * 
     * @param component Die fokussierte Komponente.<br>
     */
    public static void setGainedFocus(final Component component) {
        // Disabled components do not show focus colouring.
        if (component != null && component.isEnabled()) {
            component.setBackground(colors[8]);
        }
    }
}

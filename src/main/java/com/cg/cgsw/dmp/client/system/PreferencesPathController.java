package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.client.controls.FileExplorer;
import com.cg.cgsw.dmp.objectcollection.dto.DtoSystemPath;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.ISoftwareService;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Klasse fuer Operationen von System - Programmeinstellungen - Programmpfade
 */
public class PreferencesPathController {

    /**
     * One service instance is shared by all the static methods of this controller.
     */
    static ISoftwareService service = new SoftwareService();

    /**
     * Oeffne den FileExplorer, um einen Pfad zu setzen
     * 
     * @param path
     */
    public static void SetNewPath(JTextField path) {
        // getDirectory is read as soon as setVisible returns. A null result leaves the field text
        // unchanged.
        FileExplorer temp = new FileExplorer("Ordner auswählen", 0);
        temp.setVisible(true);
        if (temp.getDirectory() != null) {
            path.setText(temp.getDirectory());
        }
    }

    /**
     * Setzt die default Pfade in View
     * @param view
     */
    public static void SetDefaultPath(PreferencesPathPanel view) {
        // Overwrites all six path fields with the default paths.
        showPathOption(view, getDefaultPath());
    }

    /**
     * Setzt die Pfade, die von dem User eingestellt wurden
     * @param view
     */
    public static void SetUserPath(PreferencesPathPanel view) {
        // When no user paths are stored, the fields fall back to the default paths.
        DtoSystemPath path = getUserPath();
        if (path == null) {
            path = getDefaultPath();
        }
        showPathOption(view, path);
    }

    /**
     * private Methode, um Pfade auf View zu setzen
     * @param path
     */
    private static void showPathOption(PreferencesPathPanel view, DtoSystemPath path) {
        view.getTxtKVKList().setText(path.getKvkList());
        view.getTxtRecallList().setText(path.getRecallList());
        view.getTxtSendReport().setText(path.getSendReport());
        // The "serial letter" field holds the formLetter path.
        view.getTxtSerialLetter().setText(path.getFormLetter());
        view.getTxtTemplateProtocol().setText(path.getTemplateProtocol());
        view.getTxtTemplateStatistic().setText(path.getTemplateStatistic());
    }

    /**
     * Die User Pfade werden gespeichert
     */
    public static void savePathOption(PreferencesPathPanel view) {
        // A fresh DTO is filled from the current field texts, so whatever is shown in the fields
        // is what gets saved.
        DtoSystemPath path = new DtoSystemPath();
        path.setKvkList(view.getTxtKVKList().getText());
        path.setRecallList(view.getTxtRecallList().getText());
        path.setSendReport(view.getTxtSendReport().getText());
        path.setFormLetter(view.getTxtSerialLetter().getText());
        path.setTemplateProtocol(view.getTxtTemplateProtocol().getText());
        path.setTemplateStatistic(view.getTxtTemplateStatistic().getText());
        // The outcome is reported to the user only through a message dialog. Nothing is thrown.
        if (service.savePathOption(path, false, false)) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("PREFERENCES_SAVE"), view.getViewinit()
                    .getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
        } else {
            new OptionPane(view.getViewinit().getMessagereader().getValue("PREFERENCES_SAVE_FAILED"), view.getViewinit()
                    .getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Liest den User Pfad ein
     * 
     * @return DtoSystemPath
     */
    public static DtoSystemPath getUserPath() {
        // May return null. SetUserPath handles this by using the defaults.
        return service.getUserPath();
    }

    /**
     * Liest den default Pfad ein
     * 
     * @return DtoSystemPath
     */
    public static DtoSystemPath getDefaultPath() {
        return service.getDefaultPath();
    }
}

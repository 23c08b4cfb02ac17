/*
 * Handles both buttons of the update-registration dialog, telling them apart by the action command
 * strings the view sets. Close disposes the dialog and points the user to where the registration
 * can be found later. Register needs e-mail or fax chosen, builds the PDF through the model, and
 * sends it by mail or opens it in the PDF viewer. It then records the registration and shows a
 * thank-you message.
 */
package com.cg.cgsw.dmp.client.migration;

import com.cg.cgsw.client.controls.PDFDialogViewer;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.kbv.MailSender;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;

public class MigrationRegistrationController implements ActionListener {

    private MigrationRegistrationView view;
    private MigrationRegistrationModel model;

    public MigrationRegistrationController(MigrationRegistrationView view) {
        super();
        this.view = view;
        this.model = new MigrationRegistrationModel();
    }

    /**
     * True only when neither radio button is selected. The two share a ButtonGroup, so at most one
     * can be on, and neither is on initially.
     */
    private boolean isNoButtonSelected() {
        return (!view.isEMailSelected() && !view.isFaxSelected());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // These are two separate checks, and a given command matches at most one of them.
        if (e.getActionCommand().equals("btnClose")) {
            view.dispose();
            // The message is parented to the view's parent because the dialog itself has just been
            // disposed.
            OptionPane.showMessageDialog(view.getParent(),
                            "Sollten Sie zu einem späteren Zeitpunkt die Update-Mitteilung durchführen\n"
                                            + "wollen, so finden Sie diese Möglichkeit unter Extras|Update-Mitteilung.\n\n"
                                            + "Tipp: Unter Extras|Dokumente (PDF) und Extras|Mediathek finden Sie\n"
                                            + "hilfreiche Anleitungen zur Bedienung des DMP-Assist.", "Update-Mitteilung",
                            JOptionPane.INFORMATION_MESSAGE);
        }
        if (e.getActionCommand().equals("btnRegister")) {
            if (isNoButtonSelected()) {
                OptionPane.showMessageDialog(view.getParent(), "Bitte wählen Sie eine Option aus", "Auswahl treffen",
                                JOptionPane.WARNING_MESSAGE);
            }
            else {
                // The PDF is generated only after a valid choice, so a warning never creates a
                // file.
                File f = model.generateRegistrationPdf();
                Collection<File> fileCollection = new ArrayList<File>();
                fileCollection.add(f);
                // E-mail is checked first. The else branch means fax, because isNoButtonSelected
                // has already ruled out having neither.
                if (view.isEMailSelected()) {
                    MailSender mailSender = new MailSender();
                    mailSender.sendFilesAsEMail("support@updates.example", "Update-Mitteilung für DMP-Assist 5 Updates", "", fileCollection);
                }
                else {
                    PDFDialogViewer.startPdfViewer(f);
                }
                // The same file is recorded after it was handed to the mail sender or the PDF
                // viewer, within the same run.
                model.setRegistered(f);
                view.dispose();
                OptionPane.showMessageDialog(view.getParent(), "Vielen Dank für Ihre Update-Mitteilung!\n\n"
                                + "Eine erneute Versendung ist unter Extras|Update-Mitteilung möglich.\n\n"
                                + "Tipp: Unter Extras|Dokumente (PDF) und Extras|Mediathek finden Sie\n"
                                + "hilfreiche Anleitungen zur Bedienung des DMP-Assist.", "Update-Mitteilung erstellt",
                                JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }
}

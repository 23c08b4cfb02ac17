/*
 * Handles the two buttons of the update-request dialog by comparing each event's action command
 * with the command strings the view gives its buttons. A valid request asks the model for a
 * registration PDF. The PDF is then either mailed or opened in a PDF viewer, depending on the
 * chosen radio button. The request is then recorded through the model, and the dialog closes with
 * a confirmation message.
 */
package com.cg.cgsw.client.update;

import com.cg.cgsw.client.controls.PDFDialogViewer;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.kbv.MailSender;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;

public class UpdateRegistrationController implements ActionListener
{
    private UpdateRegistrationView view;
    private UpdateRegistrationModel model;

    public UpdateRegistrationController(final UpdateRegistrationView view)
    {
        this.view = view;
        this.model = new UpdateRegistrationModel();
    }

    @Override
    public void actionPerformed(final ActionEvent e)
    {
        // Closing without a request only disposes the dialog and tells the user where the request
        // can be made later; nothing is recorded through the model.
        if (e.getActionCommand().equals("btnClose"))
        {
            view.dispose();

            OptionPane.showMessageDialog(view.getParent(), "Sollten Sie zu einem späteren Zeitpunkt die Update-Anforderung durchführen"
                    + "\nwollen, so finden Sie diese Möglichkeit unter Extras|Update-Anforderung.\n\n", "Update-Mitteilung",
                    JOptionPane.INFORMATION_MESSAGE);
        }

        if (e.getActionCommand().equals("btnUpdate"))
        {
            // The radio buttons start with neither selected, so the request is refused until the
            // user picks e-mail or fax.
            if (isNoButtonSelected())
            {
                OptionPane.showMessageDialog(view.getParent(), "Bitte wählen Sie eine Option aus", "Auswahl treffen", JOptionPane.WARNING_MESSAGE);
            }
            else
            {
                File updatePdf = model.generateRegistrationPdf();

                Collection<File> fileCollection = new ArrayList<File>();
                fileCollection.add(updatePdf);

                // Fax is the else branch: one option is known to be selected here, so not e-mail
                // means fax, and the PDF is shown so the user can print and send it.
                if (view.isEMailSelected())
                {
                    final MailSender emailer = new MailSender();
                    emailer.sendFilesAsEMail("support@vendor.example", "Update-Anforderung für DMP-Assist 5", "", fileCollection);
                }
                else /* FAX selected */
                {
                    PDFDialogViewer.startPdfViewer(updatePdf);
                }

                // The request is marked only after the PDF has been mailed or shown, and before
                // the dialog is disposed.
                model.setUpdateRequested();
                view.dispose();

                OptionPane.showMessageDialog(view.getParent(), "Vielen Dank für Ihre Update-Anforderung!\n\n"
                        + "Eine erneute Versendung ist unter Extras|Update-Anforderung möglich.\n\n", "Update-Anforderung erstellt",
                        JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    private boolean isNoButtonSelected()
    {
        return !view.isEMailSelected() && !view.isFaxSelected();
    }
}

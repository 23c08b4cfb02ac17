/*
 * Handles the button actions of the system information dialog: closing it, printing it through a
 * PrintManager, and e-mailing the shown information to support together with a user-written
 * problem report and a zipped trace folder. actionPerformed picks the branch by the action command
 * strings that SystemInfoView puts on its buttons. The e-mail branch collects four required fields
 * in a modal form, builds an HTML paragraph into userReport, and then sendInfoMail sends the
 * view's HTML text followed by that paragraph. The print branch hands the view to the
 * PrintManager, and the view's Printable callback then comes back to the same PrintManager through
 * getPrintManager.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.communication.mail.MailAttachment;
import com.cg.cgsw.device.printer.PrintManager;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.kbv.MailSender;
import com.cg.cgsw.domain.service.CustomMail;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.io.IOException;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class SystemInfoController implements ActionListener
	{
	/**
	 * The dialog that owns the buttons; it supplies the message and label readers, the HTML text
	 * for the mail, and the Printable that is passed to the PrintManager.
	 */
	private SystemInfoView view;

	private PrintManager printManager = new PrintManager();

	/**
	 * HTML paragraph from the last valid form; it is kept in a field because sendInfoMail reads
	 * it, and it is rebuilt before every send.
	 */
	private String userReport = "";

	/**
	 * Konstruktor
	 * @param view
	 */
	public SystemInfoController(SystemInfoView view)
		{
		// The view calls this constructor from its own constructor before it builds its
		// components, so only the reference may be stored here.
		this.view = view;
		}

	/**
	 * Behandele die Ereignisse die von den Buttons des 
	 * SystemInformationView-Screens generiert werden
	 * @param e
	 */
	@Override
	public void actionPerformed(ActionEvent e)
		{
		//Systeminfo: Schließen
		if (e.getActionCommand().equals("btnExit"))
			{
			view.dispose();
			}

		//Systeminfo: Drucken des Screens
		if (e.getActionCommand().equals("btnPrint"))
			{
			// The wait cursor is set before printing, and the finally block restores it even when
			// printing throws.
			CustomCursor.setWaitCursor(view);
			try
				{
				printManager.print(view);
				}
			catch (PrinterException e1)
				{
				// The error title and text are looked up by key through the view's message reader.
				new OptionPane(
						view.getViewinit().getMessagereader().getValue("PRINT_ERROR"),
						view.getViewinit().getMessagereader().getValue("ERROR"),
						JOptionPane.ERROR_MESSAGE);
				}
			finally
				{
				CustomCursor.setNormalCursor(view);
				}
			}

		//Systeminfo: Senden des Screens per E-Mail
		if (e.getActionCommand().equals("btnEmail"))
			{
			final JTextField partner = new JTextField();
			final JTextField os = new JTextField();
			final JTextField dmpVersion = new JTextField();
			final JTextArea errorDescription = new JTextArea();

			errorDescription.setRows(10);
			errorDescription.setColumns(30);
			errorDescription.setLineWrap(true);

			// JOptionPane renders this array in order, with the strings as labels and the
			// components as inputs, so each label appears above its field.
			final Object[] message =
				{
						"Ansprechpartner *",
						partner,
						"Betriebssystem *",
						os,
						"DMP-Version *",
						dmpVersion,
						"Fehlerbeschreibung *",
						errorDescription };

			boolean sendMail = true;
			// DEFAULT_OPTION shows only an OK button; closing the window returns CLOSED_OPTION,
			// which goes to the else branch, where an error is logged and nothing is sent.
			final int option = JOptionPane.showConfirmDialog(null, message,
					"CGM DMP-ASSIST Fehlerbeschreibung", JOptionPane.DEFAULT_OPTION,
					JOptionPane.PLAIN_MESSAGE);
			if (option == JOptionPane.OK_OPTION)
				{
				// Any empty field shows a hint and turns off sending; the form is not reopened, so
				// the user must press the e-mail button again.
				if (partner.getText().isEmpty() || os.getText().isEmpty()
						|| dmpVersion.getText().isEmpty()
						|| errorDescription.getText().isEmpty() && sendMail)
					{
					JOptionPane
							.showMessageDialog(
									null,
									"Damit wir das Problem für Sie lösen können, füllen Sie bitte alle Felder aus.");
					sendMail = false;
					}
				}
			else
				{
				Logger.getInstance().error(this,
						"Fehler beim Schreiben der Fehlerbeschreibung");
				sendMail = false;
				}

			// The wait cursor is set here even when nothing will be sent, and the finally block
			// always resets it.
			CustomCursor.setWaitCursor(view);
			try
				{
				if (sendMail)
					{
					// Line breaks in the description become <br> so they survive in the HTML body;
					// for example "a\nb" becomes "a<br>b".
					userReport = "<p>Ansprechpartner: " + partner.getText()
							+ "<br>Betriebssystem: " + os.getText()
							+ "<br>DMP-Version: " + dmpVersion.getText()
							+ "<br>Fehlerbeschreibung:<br>"
							+ errorDescription.getText().replace("\n", "<br>") + "</p>";
					sendInfoMail();
					}
				}
			finally
				{
				CustomCursor.setNormalCursor(view);
				}
			}
		}

	/**
	 * Sende ein Mail mit der Trace.Zip in den Attachments
	 * an das DMP-Assist Support Team
	 */
	private void sendInfoMail()
		{
		// Stays null when the trace zip cannot be built; the mail is then still sent, with a null
		// attachment collection.
		Collection<MailAttachment> attachment = null;
		MailSender mailSender = new MailSender();
		try
			{ // hole E-Mail-Anhang aus Trace
			attachment = mailSender
					.getMailAttachment(EPathManager.PATH_TRACE.getPath(),
							true, "trace.zip");
			}
		catch (IllegalArgumentException | IOException e1)
			{
			Logger.getInstance().error(this, "Could not create Trace Zip file", e1);
			}

		// The subject gets the practice line appended, for example "CGM DMP-ASSIST
		// Systeminformationen <PRACTICE label>: Name Name2 / 123".
		final String title = "CGM DMP-ASSIST Systeminformationen " + getPracticeString();

		final String email = "support@helpdesk.example";

		CustomMail mail = new CustomMail();
		// The body is the view's HTML text followed by userReport; a confirmation appears only
		// when sendMail returns true, and nothing is shown here on false.
		if (mail.sendMail("dmp", email, view.getHTMLText() + userReport, title, attachment))
			{
			JOptionPane.showMessageDialog(null,
					"Es wurde erfolgreich eine E-Mail an das DMP-ASSIST Support-Team versendet.");
			}
		}

	/**
	 * Hole die Daten der Praxis
	 * @return String
	 */
	private String getPracticeString()
		{
		IMedicalPracticeService practiceservice = new MedicalPracticeService();
		DtoPracticeShow practiseData = practiceservice.getDtoPracticeShow();

		// String concatenation turns a null name or number into the text "null"; for example,
		// names "A" and "B" with number 7 give "<label>: A B / 7".
		return view.getViewinit().getLabelreader().getValue("PRACTICE") + ": "
				+ practiseData.getPracticeName() + " " + practiseData.getPracticeName2()
				+ " / " + practiseData.getNumber();
		}

	/**
	 * SystemInfoView.print uses this, so printing a page goes through the same PrintManager that
	 * started the print job.
	 */
	public PrintManager getPrintManager()
		{
		return printManager;
		}
	}

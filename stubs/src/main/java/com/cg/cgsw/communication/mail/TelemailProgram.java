// Stand-in for the mail program Telemail (a host program, called as "telemail" from the PATH): delivers each mail with its attachments into the folder "telemail" of its working directory, the data folder.
package com.cg.cgsw.communication.mail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The program Telemail, called as {@code telemail -to <recipient> -subject <subject> -text <text>
 * [-attach <file>]...}. Each mail is delivered into its own folder telemail/sent/&lt;time&gt;/ of the
 * working directory: mail.txt holds recipient, subject and text, the attachments are copied beside
 * it. The program ends with 0 once the mail is delivered, with 1 on a wrong call or an attachment it
 * cannot read.
 */
public class TelemailProgram {

	public static void main(String[] args) {
		try {
			System.out.println("Zugestellt: " + deliver(args, new File(System.getProperty("user.dir"))));
		} catch (IllegalArgumentException | IOException e) {
			System.out.println("Nicht zugestellt: " + e.getMessage());
			System.exit(1);
		}
	}

	/**
	 * @return the folder the mail was delivered into
	 */
	static File deliver(String[] args, File workingDirectory) throws IOException {
		String to = null;
		String subject = "";
		String text = "";
		List<File> attachments = new ArrayList<File>();
		for (int i = 0; i + 1 < args.length; i += 2) {
			switch (args[i]) {
			case "-to":
				to = args[i + 1];
				break;
			case "-subject":
				subject = args[i + 1];
				break;
			case "-text":
				text = args[i + 1];
				break;
			case "-attach":
				attachments.add(new File(args[i + 1]));
				break;
			default:
				throw new IllegalArgumentException("unbekannte Option " + args[i]);
			}
		}
		if (to == null || to.isEmpty() || args.length % 2 != 0) {
			throw new IllegalArgumentException("Aufruf: telemail -to <Empfänger> -subject <Betreff> -text <Text> [-attach <Datei>]...");
		}
		for (File attachment : attachments) {
			if (!attachment.isFile()) {
				throw new IOException("Anhang nicht gefunden: " + attachment);
			}
		}
		File folder = new File(workingDirectory, "telemail" + File.separator + "sent" + File.separator
				+ new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(new Date()));
		Files.createDirectories(folder.toPath());
		String mail = "An: " + to + "\nBetreff: " + subject + "\n\n" + text + "\n";
		Files.write(new File(folder, "mail.txt").toPath(), mail.getBytes(StandardCharsets.UTF_8));
		for (File attachment : attachments) {
			Files.copy(attachment.toPath(), new File(folder, attachment.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return folder;
	}
}

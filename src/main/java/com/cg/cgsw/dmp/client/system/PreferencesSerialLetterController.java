/*
 * Handles only the "btnOpenSerialLetter" command and ignores all others. It first checks that Word
 * is installed, then fetches the serial-letter master file from the model and opens it with the
 * desktop's default application, falling back to FileUtilities.open. Each failure shows a
 * localized warning or error dialog built from the view's message reader.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.communication.file.MicrosoftWordChecker;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.file.FileUtilities;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * Der {@link ActionListener} für den Serienbrief.
 *
 */
public class PreferencesSerialLetterController implements ActionListener {

	private PreferencesSerialLetterPanel view;
	private PreferencesSerialLetterModel model;
	
	/**
	 * Konstruktor für den neuen Listener
	 * @param view
	 */
	public PreferencesSerialLetterController(PreferencesSerialLetterPanel view) {
		this.view = view;
		this.model = new PreferencesSerialLetterModel();
	}
	
	/**
	 * The OptionPane locals are never read, because constructing them is their only use; this is
	 * why unused warnings are suppressed.
	 */
	@SuppressWarnings("unused")
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("btnOpenSerialLetter") ) {
			if (!new MicrosoftWordChecker().isWordInstalled()) {
				OptionPane option = new OptionPane(view.getViewinit().getMessagereader()
						.getValue("WORD_NOT_INSTALLED"), view.getViewinit()
						.getMessagereader().getValue("WARNING"), JOptionPane.WARNING_MESSAGE); 
			} else {
				File f = null;
				try {
					f = model.getSerialLetterFile();
				} catch (IOException ioException) {
					OptionPane option = new OptionPane(view.getViewinit().getMessagereader()
							.getValue("SERIAL_LETTER_IO"), view.getViewinit()
							.getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE); 
					// Returning here stops the code before f is used, because f stays null on this
					// path.
					return;
				}
				try {
					try {
						// The file is opened through its canonical path. If that throws an
						// IOException, FileUtilities.open is tried next. If that also fails, the
						// outer catch logs the error and shows the WORD_NOT_INSTALLED warning.
						Desktop.getDesktop().open(f.getCanonicalFile());
					} catch (IOException desktopException) {
						Logger.getInstance().warn(this, "Could not open with Desktop.getDesktop().edit()", desktopException);
						FileUtilities.open(f);
					}
				} catch (IOException exception) {
					Logger.getInstance().error(this, "Could not open: " + f.getAbsolutePath(), exception);
					OptionPane option = new OptionPane(view.getViewinit().getMessagereader()
							.getValue("WORD_NOT_INSTALLED"), view.getViewinit()
							.getMessagereader().getValue("WARNING"), JOptionPane.WARNING_MESSAGE); 
				}
			}
		}
	}
}

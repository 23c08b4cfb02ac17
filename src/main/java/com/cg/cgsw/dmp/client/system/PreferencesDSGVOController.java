/*
 * Handles the DSGVO panel's button actions: for the "btnOpenDSGVO" command it opens the Word
 * document in the DMP documents directory through FileUtilities, and every other command is
 * ignored.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.utilities.file.FileUtilities;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

public class PreferencesDSGVOController implements ActionListener {

	public PreferencesDSGVOController(PreferencesDSGVOPanel view) {

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			if (e.getActionCommand().equals("btnOpenDSGVO")) {
				File dsgvo = new File(
						EPathManager.PATH_DMP_DOCUMENTS_DIRECTORY.getPath()
								+ "Datenschutz_Grundregeln.docx");

				FileUtilities.open(dsgvo);
			}
		} catch (IOException ioe) {
			// An IOException while opening is only logged, so the click fails without telling the
			// user.
			Logger.getInstance().error(this, ioe.getMessage(), ioe);
		}

	}
}

/*
 * Opens a native AWT file dialog owned by a new hidden Frame, with the mode passed in as art.
 */
package com.cg.cgsw.client.controls;

import java.awt.FileDialog;
import java.awt.Frame;

public class FileExplorer extends FileDialog {
	private static final long serialVersionUID = -2618136261890616564L;

	public FileExplorer(String title, int art) {
		super(new Frame(), title, art);
	}
}

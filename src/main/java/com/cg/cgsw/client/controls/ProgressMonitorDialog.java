/*
 * A ProgressMonitor whose title is kept in the shared UIManager key ProgressMonitor.progressText,
 * which Swing reads when the monitor creates its dialog. Setting it affects every ProgressMonitor
 * created afterward, and getTitle returns that global value rather than one stored per instance.
 */
package com.cg.cgsw.client.controls;

import java.awt.Component;

import javax.swing.ProgressMonitor;
import javax.swing.UIManager;

/**
 * Dialog with a popup Using a JavaSwing Progressmonitor
 * 
 */
public class ProgressMonitorDialog extends ProgressMonitor {

	public ProgressMonitorDialog(final Component parentComponent, final Object message, final String note,
			final int min, final int max) {
		super(parentComponent, message, note, min, max);

	}

	public ProgressMonitorDialog(final Component parentComponent, final String title, final Object message,
			final String note, final int min, final int max) {
		super(parentComponent, message, note, min, max);
		setTitle(title);
	}

	public void setTitle(final String title) {
		UIManager.put("ProgressMonitor.progressText", title);
	}

	public String getTitle() {
		return (String) UIManager.get("ProgressMonitor.progressText");
	}

}

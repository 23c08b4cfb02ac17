/*
 * Burns an ISO image to CD through an external cdrecord process. The configuration builds the
 * command line for the device set with setDevice. executeCommandLine starts the process and hands
 * it, with a new output analyzer, to a modal BurnMonitorView that reads the output and reports the
 * result. An unconfigured burner is only logged, and the command is still built and run. If exec
 * throws IOException, a warning dialog is shown instead.
 */
package com.cg.cgsw.client.dispatch;

import com.cg.cgsw.communication.cd.CDRECORDConfiguration;
import com.cg.cgsw.communication.cd.CDRECORDOutputAnalyzer;
import com.cg.cgsw.dmp.objectcollection.entities.SCSIDevice;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.logger.Logger;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

public class BurnMonitorController {

	BurnMonitorView burnMonitorView = null;
	CDRECORDConfiguration cdrecordConfiguration = null;

	public BurnMonitorController() {
		this.cdrecordConfiguration = new CDRECORDConfiguration();
	}


	public BurnMonitorController(final CDRECORDConfiguration cdrecordConfiguration) {
		this.cdrecordConfiguration = cdrecordConfiguration;
	}


	public void setDevice(final SCSIDevice dev) {
		cdrecordConfiguration.setSelectedDevice(dev);
	}


	public void startBurning(final File isoFile) {
		CDRECORDOutputAnalyzer outputAnalyzer = new CDRECORDOutputAnalyzer();
		outputAnalyzer.setExtractDevices(false);
		if(!cdrecordConfiguration.isConfigured()) {
			Logger.getInstance().error(this, "internal burner not correctly configured");
		}
		String cdrecordCmdStr = cdrecordConfiguration.writeCDFromImageCommandStrUsing(isoFile.getAbsolutePath());

		try {
			// The view starts burning as soon as it is shown and stays open afterwards, so the
			// user can read the result.
			executeCommandLine(cdrecordCmdStr, outputAnalyzer, true, false, true);
		} catch (IOException ie) {
			Logger.getInstance().error(this, "cdrecord.exe not found", ie);
			// exec throws before the view is assigned, so the parent here is null on a first call,
			// or else the previous run's view.
			OptionPane.showMessageDialog(burnMonitorView, "cdrecord.exe wurde nicht gefunden", "Error", JOptionPane.WARNING_MESSAGE);
		}
	}


	private void executeCommandLine(final String cmd, final CDRECORDOutputAnalyzer analyzer, final boolean autoStart, final boolean autoClose, final boolean waitForCompletion) throws IOException {
		// The process starts running here, before the user presses Start; its output waits in the
		// pipe until Task reads it.
		Process process = Runtime.getRuntime().exec(cmd);
		burnMonitorView = new BurnMonitorView(process, analyzer);
		burnMonitorView.autoStart(autoStart);
		burnMonitorView.autoClose(autoClose);
		burnMonitorView.setModal(true);
		burnMonitorView.setLocationRelativeTo(null);
		// run() shows a modal dialog, so this call blocks until the monitor window is closed.
		burnMonitorView.run();
	}


	public BurnMonitorView getBurnMonitorView() {
		return burnMonitorView;
	}


	public static void main(final String[] args) {
		// main only builds a controller; nothing is shown or run.
		new BurnMonitorController(new CDRECORDConfiguration());
	}
}

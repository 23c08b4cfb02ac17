package com.cg.cgsw.communication.cd;

import com.cg.cgsw.dmp.objectcollection.entities.SCSIDevice;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Zugang zum Brennprogramm cdrecord: die Brenner-Einstellung und die Suche nach Geräten.
 */
public class CdRecHandler {

	private final CDRECORDConfiguration cdrecord = new CDRECORDConfiguration();

	private List<SCSIDevice> devices;

	public CDRECORDConfiguration getCdrecord() {
		return cdrecord;
	}

	/**
	 * Sucht die Geräte mit {@code cdrecord -scanbus}; ohne neue Suche gilt das Ergebnis der letzten,
	 * nach einer gescheiterten Suche also keine Geräte.
	 *
	 * @param newScan ob die Geräte neu gesucht werden sollen
	 * @return die gefundenen Geräte
	 * @throws IOException wenn cdrecord nicht gestartet werden kann; die Meldung ist für den Anwender
	 */
	public List<SCSIDevice> getRecordingDevices(final boolean newScan) throws IOException {
		if (newScan || devices == null) {
			devices = new ArrayList<SCSIDevice>();
			final CDRECORDOutputAnalyzer analyzer = new CDRECORDOutputAnalyzer();
			analyzer.setExtractDevices(true);
			final Process process;
			try {
				process = new ProcessBuilder(CDRECORDConfiguration.CDRECORD, "-scanbus").redirectErrorStream(true).start();
			} catch (final IOException e) {
				throw new IOException("cdrecord.exe wurde nicht gefunden", e);
			}
			try (BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
				String line;
				while ((line = output.readLine()) != null) {
					analyzer.processOutputLine(line);
				}
			}
			devices = analyzer.getDevices();
		}
		return devices;
	}
}

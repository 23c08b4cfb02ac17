package com.cg.cgsw.communication.cd;

import com.cg.cgsw.dmp.objectcollection.entities.SCSIDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wertet die Ausgabe von cdrecord Zeile für Zeile aus: die bei {@code -scanbus} gemeldeten Geräte
 * und ob ein Brennvorgang ohne Fehler bis zum Abschluss der CD ("Fixating time") kam.
 */
public class CDRECORDOutputAnalyzer {

	/** z.B. "	1,0,0	100) 'HL-DT-ST' 'DVDRAM GH24NSB0 ' 'LN01' Removable CD-ROM" */
	private static final Pattern DEVICE = Pattern.compile("^\\s*(\\d+,\\d+,\\d+)\\s+\\d+\\)\\s+'([^']*)'\\s+'([^']*)'.*$");

	private static final Pattern ERROR = Pattern.compile("(?i).*(error|cannot|failed|no disk|wrong disk).*");

	private boolean extractDevices = true;
	private final List<SCSIDevice> devices = new ArrayList<>();
	private boolean fixated;
	private boolean error;

	/**
	 * @param extractDevices ob Gerätezeilen als Geräte gesammelt werden
	 */
	public void setExtractDevices(final boolean extractDevices) {
		this.extractDevices = extractDevices;
	}

	public void processOutputLine(final String line) {
		if (line == null) {
			return;
		}
		if (extractDevices) {
			final Matcher device = DEVICE.matcher(line);
			if (device.matches()) {
				devices.add(new SCSIDevice(device.group(1), device.group(2).trim(), device.group(3).trim()));
			}
		}
		if (line.trim().startsWith("Fixating time")) {
			fixated = true;
		}
		if (ERROR.matcher(line).matches() && !line.toLowerCase().contains("warning")) {
			error = true;
		}
	}

	/**
	 * @return true, wenn die CD abgeschlossen wurde und kein Fehler gemeldet wurde
	 */
	public boolean isFinishedWithoutErrors() {
		return fixated && !error;
	}

	/**
	 * @return die gesammelten Geräte
	 */
	public List<SCSIDevice> getDevices() {
		return devices;
	}
}

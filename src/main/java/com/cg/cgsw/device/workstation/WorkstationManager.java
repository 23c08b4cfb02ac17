/*
 * Builds a Computer snapshot from JVM system properties and the local host's network interface,
 * and decides whether the database server named in the XML start file is this machine. getComputer
 * sets the IP and MAC address to empty strings before the network lookup, so a failed lookup
 * leaves them empty rather than null. isServer reads the "server" entry and resolves it. Neither
 * method keeps state between calls.
 */
package com.cg.cgsw.device.workstation;

import com.cg.cgsw.device.api.IWorkstationManager;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Properties;

/**
 * Liest die Daten des Rechners, auf dem das Programm läuft.
 */
public class WorkstationManager implements IWorkstationManager {

	@Override
	public Computer getComputer() {
		final Computer computer = new Computer();
		computer.setType(System.getProperty("os.name"));
		computer.setArchitecture(System.getProperty("os.arch"));
		computer.setVersion(System.getProperty("os.version"));
		computer.setUserName(System.getProperty("user.name"));
		computer.setJavaVersionLong(System.getProperty("java.version"));
		computer.setJavaIoTmpDir(System.getProperty("java.io.tmpdir"));
		computer.setClassPath(System.getProperty("java.class.path"));
		// These empty defaults stay if the lookup below throws or finds no interface.
		computer.setIpAdress("");
		computer.setMacAdress("");
		try {
			final InetAddress localHost = InetAddress.getLocalHost();
			computer.setIpAdress(localHost.getHostAddress());
			// The interface can be null and its hardware address can be null, so both are checked
			// before formatting.
			final NetworkInterface networkInterface = NetworkInterface.getByInetAddress(localHost);
			if (networkInterface != null && networkInterface.getHardwareAddress() != null) {
				computer.setMacAdress(formatMac(networkInterface.getHardwareAddress()));
			}
		} catch (UnknownHostException | SocketException e) {
			Logger.getInstance().warn(this, "Netzwerkdaten des Rechners nicht lesbar", e);
		}
		return computer;
	}

	/**
	 * Der Rechner ist Server, wenn die Startdatei keinen Datenbank-Server nennt oder einen, der
	 * eine Adresse dieses Rechners ist ("localhost", der eigene Name, eine eigene IP-Adresse).
	 */
	@Override
	public boolean isServer() {
		final Properties startProperty = new Properties();
		try (InputStream in = new FileInputStream(EPathManager.PATH_DMP_START_PROPERTY.getPath())) {
			startProperty.loadFromXML(in);
		} catch (IOException e) {
			Logger.getInstance().debug(this, "Keine Startdatei lesbar, die Datenbank ist lokal");
		}
		// A missing file and a missing key both give "", which counts as a local database.
		final String server = startProperty.getProperty("server", "").trim();
		if (server.isEmpty()) {
			return true;
		}
		try {
			final InetAddress serverAddress = InetAddress.getByName(server);
			return serverAddress.isLoopbackAddress() || serverAddress.isAnyLocalAddress()
					|| NetworkInterface.getByInetAddress(serverAddress) != null;
		} catch (UnknownHostException | SocketException e) {
			Logger.getInstance().warn(this, "Server " + server + " nicht auflösbar", e);
			// A server name that cannot be resolved is treated as remote.
			return false;
		}
	}

	private static String formatMac(final byte[] address) {
		final StringBuilder mac = new StringBuilder();
		for (final byte part : address) {
			// Each byte becomes two uppercase hex digits, joined by dashes; negative bytes print
			// unsigned, so {0x0A, (byte) 0xAB} gives "0A-AB".
			mac.append(mac.length() == 0 ? "" : "-").append(String.format("%02X", part));
		}
		return mac.toString();
	}
}

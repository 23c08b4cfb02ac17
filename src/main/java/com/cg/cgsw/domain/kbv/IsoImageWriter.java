/*
 * Builds an ISO 9660 CD image in one pass: `write` first sizes the root directory and gives each
 * file its start sector, then builds the directory records with `directoryRecord`, and finally
 * writes every block at its fixed sector. The volume descriptor, the terminator, both path tables
 * and the directory follow one another from sector 16 on, so each helper must return exactly one
 * sector, or a whole number of sectors for the directory. `putBoth16` and `putBoth32` write each
 * number in both byte orders.
 */
package com.cg.cgsw.domain.kbv;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Schreibt ein ISO-9660-Abbild (Stufe 2, ein Verzeichnis) mit den Versanddateien für das Brennen
 * einer CD. Dateinamen werden in Großbuchstaben mit höchstens 30 Zeichen abgelegt.
 */
class IsoImageWriter {

	private static final int SECTOR = 2048;
	private static final int FIRST_DESCRIPTOR = 16;
	private static final int L_PATH_TABLE = 18;
	private static final int M_PATH_TABLE = 19;
	private static final int ROOT_DIRECTORY = 20;

	/**
	 * @param volumeName Name der CD
	 * @param files die Dateien im Wurzelverzeichnis
	 * @param iso das zu schreibende Abbild
	 * @throws IOException wenn eine Datei nicht gelesen oder das Abbild nicht geschrieben werden kann
	 */
	void write(String volumeName, List<File> files, File iso) throws IOException {
		// Names are converted once and used both for sizing and for the records, so the two always
		// agree.
		List<String> names = new ArrayList<String>();
		for (File file : files) {
			names.add(isoName(file.getName()));
		}
		// Verzeichniseinträge ".", ".." und je Datei einer; kein Eintrag überschreitet eine Sektorgrenze
		List<byte[]> records = new ArrayList<byte[]>();
		int directorySectors = 1;
		// The "." and ".." records come first, each 33 + 1 = 34 bytes, so 68 bytes of the first
		// sector are taken.
		int used = 68;
		for (String name : names) {
			// Example: "PACK.XKM" becomes "PACK.XKM;1", which is 10 bytes, an even length, so the
			// record is 33 + 10 + 1 = 44 bytes.
			int length = recordLength(name);
			// This must follow the same rule as the placement loop below, or the records would not
			// fit the directory array.
			if (used + length > SECTOR) {
				directorySectors++;
				used = 0;
			}
			used += length;
		}
		int nextExtent = ROOT_DIRECTORY + directorySectors;
		int[] extents = new int[files.size()];
		for (int i = 0; i < files.size(); i++) {
			extents[i] = nextExtent;
			// Rounds up to whole sectors. A 5000-byte file takes 3 sectors, while an empty file
			// takes none, so the next file starts at the same sector.
			nextExtent += (int) ((files.get(i).length() + SECTOR - 1) / SECTOR);
		}
		int directorySize = directorySectors * SECTOR;
		// Single-byte names 0 and 1 are the "." and ".." entries. Both point back to the root
		// directory itself.
		records.add(directoryRecord(new byte[] { 0 }, ROOT_DIRECTORY, directorySize, true));
		records.add(directoryRecord(new byte[] { 1 }, ROOT_DIRECTORY, directorySize, true));
		for (int i = 0; i < files.size(); i++) {
			records.add(directoryRecord((names.get(i) + ";1").getBytes(StandardCharsets.US_ASCII), extents[i], files.get(i).length(), false));
		}

		try (RandomAccessFile out = new RandomAccessFile(iso, "rw")) {
			// Truncates any earlier image at this path before writing.
			out.setLength(0);
			out.seek((long) FIRST_DESCRIPTOR * SECTOR);
			out.write(primaryVolumeDescriptor(volumeName, nextExtent, records.get(0)));
			byte[] terminator = new byte[SECTOR];
			terminator[0] = (byte) 255;
			System.arraycopy("CD001".getBytes(StandardCharsets.US_ASCII), 0, terminator, 1, 5);
			terminator[6] = 1;
			// Lands at sector 17, right after the primary descriptor, because each block is
			// exactly one sector long.
			out.write(terminator);
			out.write(pathTable(ByteOrder.LITTLE_ENDIAN));
			out.write(pathTable(ByteOrder.BIG_ENDIAN));
			byte[] directory = new byte[directorySize];
			int position = 0;
			for (byte[] record : records) {
				// A record that would cross a sector boundary starts at the next sector instead.
				if (position % SECTOR + record.length > SECTOR) {
					position = (position / SECTOR + 1) * SECTOR;
				}
				System.arraycopy(record, 0, directory, position, record.length);
				position += record.length;
			}
			out.write(directory);
			for (int i = 0; i < files.size(); i++) {
				out.seek((long) extents[i] * SECTOR);
				out.write(Files.readAllBytes(files.get(i).toPath()));
			}
			// Pads the last file's sector with zeros up to the volume size given in the
			// descriptor.
			out.setLength((long) nextExtent * SECTOR);
		}
	}

	private static byte[] primaryVolumeDescriptor(String volumeName, int volumeSectors, byte[] rootRecord) {
		ByteBuffer pvd = ByteBuffer.allocate(SECTOR);
		pvd.put((byte) 1).put("CD001".getBytes(StandardCharsets.US_ASCII)).put((byte) 1).put((byte) 0);
		pvd.put(padded("", 32)).put(padded(isoName(volumeName), 32)).put(new byte[8]);
		putBoth32(pvd, volumeSectors);
		pvd.put(new byte[32]);
		putBoth16(pvd, 1);
		putBoth16(pvd, 1);
		putBoth16(pvd, SECTOR);
		// 10 is the byte length of the single path table entry built in `pathTable`: 1 + 1 + 4 + 2
		// + 1 + 1.
		putBoth32(pvd, 10);
		// Each path table location is written in one byte order only, so the order is set
		// explicitly here.
		pvd.order(ByteOrder.LITTLE_ENDIAN).putInt(L_PATH_TABLE).putInt(0);
		pvd.order(ByteOrder.BIG_ENDIAN).putInt(M_PATH_TABLE).putInt(0);
		pvd.put(rootRecord);
		pvd.put(padded("", 128)).put(padded("", 128)).put(padded("", 128)).put(padded("DMP", 128));
		pvd.put(padded("", 37)).put(padded("", 37)).put(padded("", 37));
		byte[] now = descriptorDate(Calendar.getInstance());
		pvd.put(now).put(now);
		byte[] none = "0000000000000000".getBytes(StandardCharsets.US_ASCII);
		pvd.put(none).put((byte) 0).put(none).put((byte) 0);
		pvd.put((byte) 1);
		return pvd.array();
	}

	private static byte[] pathTable(ByteOrder order) {
		ByteBuffer table = ByteBuffer.allocate(SECTOR).order(order);
		// The root entry: name length 1, its directory at sector 20, parent number 1, then a zero
		// name byte and a pad byte.
		table.put((byte) 1).put((byte) 0).putInt(ROOT_DIRECTORY).putShort((short) 1).put((byte) 0).put((byte) 0);
		return table.array();
	}

	private static byte[] directoryRecord(byte[] name, int extent, long size, boolean directory) {
		// 33 is odd, so a pad byte is added when the name length is even. This keeps every record
		// at an even length.
		int length = 33 + name.length + (name.length % 2 == 0 ? 1 : 0);
		ByteBuffer record = ByteBuffer.allocate(length);
		record.put((byte) length).put((byte) 0);
		putBoth32(record, extent);
		putBoth32(record, (int) size);
		Calendar now = Calendar.getInstance();
		// Calendar months start at 0, so 1 is added. The last byte is the time zone offset, 0
		// here.
		record.put((byte) (now.get(Calendar.YEAR) - 1900)).put((byte) (now.get(Calendar.MONTH) + 1))
				.put((byte) now.get(Calendar.DAY_OF_MONTH)).put((byte) now.get(Calendar.HOUR_OF_DAY))
				.put((byte) now.get(Calendar.MINUTE)).put((byte) now.get(Calendar.SECOND)).put((byte) 0);
		record.put((byte) (directory ? 2 : 0)).put((byte) 0).put((byte) 0);
		putBoth16(record, 1);
		record.put((byte) name.length).put(name);
		return record.array();
	}

	private static int recordLength(String name) {
		int nameLength = name.length() + 2;
		return 33 + nameLength + (nameLength % 2 == 0 ? 1 : 0);
	}

	/**
	 * @return der Name aus Großbuchstaben, Ziffern, "_" und einem Punkt, höchstens 30 Zeichen
	 */
	static String isoName(String name) {
		String upper = name.toUpperCase(Locale.ROOT);
		int dot = upper.lastIndexOf('.');
		String base = (dot < 0 ? upper : upper.substring(0, dot)).replaceAll("[^A-Z0-9_]", "_");
		String extension = dot < 0 ? "" : upper.substring(dot + 1).replaceAll("[^A-Z0-9_]", "_");
		int maxBase = 30 - extension.length();
		if (base.length() > maxBase) {
			// Keeps at least one base character even when the extension leaves no room.
			base = base.substring(0, Math.max(1, maxBase));
		}
		return extension.isEmpty() ? base : base + "." + extension;
	}

	private static byte[] descriptorDate(Calendar date) {
		String text = String.format("%1$tY%1$tm%1$td%1$tH%1$tM%1$tS00", date);
		// The text is 16 digits, and copying it to 17 bytes appends a zero time zone byte.
		return Arrays.copyOf(text.getBytes(StandardCharsets.US_ASCII), 17);
	}

	private static byte[] padded(String text, int length) {
		byte[] bytes = new byte[length];
		// Fields are padded with spaces and cut off at the field length.
		Arrays.fill(bytes, (byte) ' ');
		byte[] value = text.getBytes(StandardCharsets.US_ASCII);
		System.arraycopy(value, 0, bytes, 0, Math.min(length, value.length));
		return bytes;
	}

	private static void putBoth16(ByteBuffer buffer, int value) {
		// The buffer is left in big-endian order afterwards, which later single-byte puts ignore.
		buffer.order(ByteOrder.LITTLE_ENDIAN).putShort((short) value);
		buffer.order(ByteOrder.BIG_ENDIAN).putShort((short) value);
	}

	private static void putBoth32(ByteBuffer buffer, int value) {
		buffer.order(ByteOrder.LITTLE_ENDIAN).putInt(value);
		buffer.order(ByteOrder.BIG_ENDIAN).putInt(value);
	}
}

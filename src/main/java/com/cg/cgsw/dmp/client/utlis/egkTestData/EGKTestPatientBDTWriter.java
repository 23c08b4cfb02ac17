package com.cg.cgsw.dmp.client.utlis.egkTestData;

import com.cg.cgsw.utilities.logger.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Writes test patients into BDT files using the IBM850 charset.
 */
public class EGKTestPatientBDTWriter {

    /**
     * Each code is exactly four characters, so the "%-4s" in writeField never pads them.
     */
    public static final String CODE_3100 = "3100";
    public static final String CODE_2002 = "2002";
    public static final String CODE_3101 = "3101";
    public static final String CODE_3102 = "3102";
    public static final String CODE_3103 = "3103";
    public static final String CODE_3104 = "3104";
    public static final String CODE_3105 = "3105";
    public static final String CODE_3108 = "3108";
    public static final String CODE_3110 = "3110";
    public static final String CODE_3112 = "3112";
    public static final String CODE_3113 = "3113";
    public static final String CODE_3114 = "3114";
    public static final String CODE_3107 = "3107";
    public static final String CODE_3109 = "3109";
    public static final String CODE_3115 = "3115";
    public static final String CODE_3120 = "3120";
    public static final String CODE_3121 = "3121";
    public static final String CODE_3122 = "3122";
    public static final String CODE_3123 = "3123";
    public static final String CODE_3124 = "3124";
    public static final String CODE_3116 = "3116";
    public static final String CODE_4109 = "4109";
    public static final String CODE_4131 = "4131";
    public static final String CODE_4132 = "4132";
    public static final String CODE_4133 = "4133";
    public static final String CODE_4111 = "4111";
    public static final String CODE_4110 = "4110";

    /**
     * Static utility; not meant to be instantiated.
     */
    private EGKTestPatientBDTWriter() {
    }

    /**
     * Writes a test patient into a BDT file
     *
     * @param data the patient data
     * @param f    the file
     */
    public static void writeToBdt(EGKTestPatient data, File f) {
        // The single-byte IBM850 charset turns each character into one byte. Try-with-resources
        // flushes and closes the file even when a write fails.
        try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f), "IBM850"))) {
            // Every field is written on its own line in this fixed order, even when its value is
            // null. Reordering these calls changes the file layout.
            writeField(writer, CODE_3100, data.getNameAddition());

            writeField(writer, CODE_3101, data.getNachname());
            writeField(writer, CODE_3102, data.getVorname());
            writeField(writer, CODE_3103, data.getGeburtsdatum());
            writeField(writer, CODE_3104, data.getTitle());
            writeField(writer, CODE_3105, data.getVersichertenId());
            writeField(writer, CODE_3108, data.getVersichertenArt());
            writeField(writer, CODE_3110, data.getGeschlecht());

            // Address section
            writeField(writer, CODE_3112, data.getPostleitzahl());
            writeField(writer, CODE_3113, data.getOrt());
            writeField(writer, CODE_3114, data.getLand());
            writeField(writer, CODE_3107, data.getStrasse());
            writeField(writer, CODE_3109, data.getHausNummer());
            writeField(writer, CODE_3115, data.getAnschriftenZusatz());

            writeField(writer, CODE_3120, data.getVorsatzWort());
            writeField(writer, CODE_3121, data.getPfPostleitzahl());
            writeField(writer, CODE_3122, data.getPfOrt());
            writeField(writer, CODE_3123, data.getPfPostfach());
            writeField(writer, CODE_3124, data.getPfLand());

            writeField(writer, CODE_3116, data.getWop());

            // Further Information
            writeField(writer, CODE_4109, data.getCardReadDate());
            writeField(writer, CODE_4131, data.getBesonderePersonengruppe());
            writeField(writer, CODE_4132, data.getDmpKennzeichnung());
            writeField(writer, CODE_4133, data.getVersichertenSchutzBeginn());
            writeField(writer, CODE_4111, data.getKostentraegerkennung());
            writeField(writer, CODE_4110, data.getVersichertenSchutzEnde());

            // Insurance data
            writeField(writer, CODE_2002, data.getKostentraegername());
        } catch (IOException e) {
            // The exception is only logged at debug level and not rethrown, so the caller cannot
            // tell whether the file was written completely.
            Logger.getInstance().debug(e,e.getMessage());
        }
    }

    /**
     * Writes a field into the given writer, maintaining the BDT field structure
     *
     * @param writer the given writer
     * @param fieldName the name of the field
     * @param fieldContent the content of the field
     * @throws IOException if there is a problem writing the field
     */
    private static void writeField(BufferedWriter writer, String fieldName, String fieldContent) throws IOException {
        // A null value is written as an empty field with length 009.
        if (fieldContent == null) {
            fieldContent = "";
        }

        // The record is a three-digit length, the four-character code, then the content. The
        // length counts the whole record: its three digits, the code, the content and CR LF. For
        // example, "Muster" under 3101 gives "0153101Muster". Content of 991 or more characters
        // produces four digits.
        String formattedField = String.format("%03d%-4s%s", fieldContent.length() + 9, fieldName, fieldContent);
        writer.write(formattedField);
        // Every record ends with CR LF.
        writer.write("\r\n");
    }
}

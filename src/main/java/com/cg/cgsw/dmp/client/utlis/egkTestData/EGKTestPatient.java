/*
 * Holds one test patient as plain strings; Lombok's @Data generates the accessors, and
 * EGKTestPatientBDTWriter reads each field through its getter and writes it as one BDT record,
 * with a null field becoming an empty record.
 */
package com.cg.cgsw.dmp.client.utlis.egkTestData;

import lombok.Data;

@Data
public class EGKTestPatient {

    private String nameAddition;
    private String versichertenId;
    private String vorname;
    private String nachname;
    private String title;
    /**
     * Kept as text and written unchanged, since no date parsing or formatting happens before
     * writing.
     */
    private String geburtsdatum;
    private String geschlecht;
    private String postleitzahl;
    private String ort;
    private String land;
    private String strasse;
    private String hausNummer;
    private String anschriftenZusatz;
    private String vorsatzWort;
    /**
     * The pf fields are written under codes 3121 to 3124, after the street address records.
     */
    private String pfPostleitzahl;
    private String pfOrt;
    private String pfPostfach;
    private String pfLand;
    private String kostentraegerkennung;
    private String kostentraegerAbrechnungsBereich;
    private String kostentraegername;
    private String versichertenArt;
    private String zuzahlungsstatus;
    private String dmpKennzeichnung;
    private String besonderePersonengruppe;
    private String aerztlich;
    private String zahnaerztlich;
    private String cardReadDate;
    private String versichertenSchutzBeginn;
    private String versichertenSchutzEnde;
    private String wop;
}

package com.cg.cgsw.dmp.objectcollection.dto;

/**
 * Die Einstellungen des Kartenlesegeräts.
 */
public class DtoSystemCardReader {
}

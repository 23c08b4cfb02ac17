package com.cg.cgsw.dmp.objectcollection.entities;

/**
 * Datenannahmestelle, die in der Verwaltung der Datenannahmestellen gewählt ist.
 */
public class Datapoint {
}

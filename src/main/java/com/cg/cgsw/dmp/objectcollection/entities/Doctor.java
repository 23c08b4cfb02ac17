package com.cg.cgsw.dmp.objectcollection.entities;

/**
 * Arzt, der in der Arztverwaltung gewählt ist.
 */
public class Doctor {
}

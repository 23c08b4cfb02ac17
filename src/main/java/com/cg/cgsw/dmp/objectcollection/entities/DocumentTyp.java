package com.cg.cgsw.dmp.objectcollection.entities;

/**
 * Tabellen der Einschreibestatistik: je Modul eine, ALL für alle Module zusammen.
 */
public enum DocumentTyp {
	DMI,
	DMII,
	KHK,
	BK,
	COPD,
	AB,
	HI,
	DE,
	CR,
	RA,
	OST,
	ALL
}

package com.cg.cgsw.dmp.objectcollection.entities.enums;

/**
 * Art der Kopfdaten (Softwarehersteller) einer Installation: das DMP-Programm selbst, das AIS und
 * deren regionale Angaben.
 */
public enum EHeaderData {
	DMP,
	DMPREGIO,
	AIS,
	REGIO
}

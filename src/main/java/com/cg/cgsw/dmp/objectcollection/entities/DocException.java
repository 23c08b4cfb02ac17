package com.cg.cgsw.dmp.objectcollection.entities;

import lombok.Getter;
import lombok.Setter;

/**
 * Ein Fehler der Dokumentation, wie er in der Fehlerliste der Dokumentation steht:
 * "Position-Id: Details".
 */
@Getter
@Setter
public class DocException {
	private String exceptionPos = "";
	private String exceptionId = "";
	private String exceptionDetails = "";
}

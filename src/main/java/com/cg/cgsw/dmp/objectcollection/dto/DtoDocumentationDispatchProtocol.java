package com.cg.cgsw.dmp.objectcollection.dto;

import com.cg.cgsw.dmp.objectcollection.entities.DispatchList;

import java.io.File;

import lombok.Getter;
import lombok.Setter;

/**
 * Das Protokoll eines Versands: die Versandliste sowie die erstellten Dokumente (Datenträgeraufkleber und Begleitschein).
 */
@Getter
@Setter
public class DtoDocumentationDispatchProtocol {
	private DispatchList dispatchListInformation;
	private File dataMediumLable;
	private File transportLetter;
}

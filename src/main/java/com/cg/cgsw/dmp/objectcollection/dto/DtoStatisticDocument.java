package com.cg.cgsw.dmp.objectcollection.dto;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Filterkriterien einer Dokumentationsstatistik.
 */
@Getter
@Setter
public class DtoStatisticDocument {
	/** Die Dokumentationszustände, die gezeigt werden. */
	private ArrayList<Integer> stateList = new ArrayList<>();
	/** Art des Datums, nach dem gefiltert wird. */
	private int date;
	private String datefrom;
	private String dateupto;
	private int[] dmpModul = new int[0];
	private String patientId;
}

package com.cg.cgsw.addon.dal;

import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;

import java.util.ArrayList;

/**
 * Zugang zur Datenzugriffsschicht.
 */
public interface IDalHandler {

	/**
	 * @return alle Praxen, auch die deaktivierten
	 */
	ArrayList<DtoPracticeShow> PracticeDal_getAllPractices();
}

package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Auswahllisten der Praxismaske: KV-Bereiche und Praxisarten.
 */
@Getter
@Setter
public class DtoGuiPracticeKv {
	private String[] kvArea = new String[0];
	private String[] practiceType = new String[0];
}

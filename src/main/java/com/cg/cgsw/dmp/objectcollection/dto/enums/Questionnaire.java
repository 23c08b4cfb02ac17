package com.cg.cgsw.dmp.objectcollection.dto.enums;

/**
 * Fragebögen der Dokumentation: PHQ-9 (Depression), CPG (Rückenschmerz), DAS28 (rheumatoide
 * Arthritis).
 */
public enum Questionnaire {
	PHQ9,
	CPG,
	DAS28
}

package com.cg.cgsw.dmp.objectcollection.dto.enums;

/**
 * Herkunft der Versichertendaten eines Patienten.
 */
public enum ERecordtype {
	/** Von Hand erfasst oder Karte nicht im aktuellen Quartal eingelesen. */
	MANUALLY_INSERTED(0),
	/** Von der Versichertenkarte im aktuellen Quartal eingelesen. */
	CARDREAD(1);

	private final int recordNumber;

	private ERecordtype(int recordNumber) {
		this.recordNumber = recordNumber;
	}

	/**
	 * @return die gespeicherte Nummer der Satzart
	 */
	public int getRecordNumber() {
		return recordNumber;
	}
}

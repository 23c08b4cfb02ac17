package com.cg.cgsw.dmp.objectcollection.dto.enums;

/**
 * Teile des Gesundheitspasses eines Jahres: allgemeine Angaben und die vier Quartale.
 */
public enum EHealthPassType {
	GENERAL(0, "Allgemein"),
	Q1(1, "1. Quartal"),
	Q2(2, "2. Quartal"),
	Q3(3, "3. Quartal"),
	Q4(4, "4. Quartal");

	private final int passType;
	private final String description;

	private EHealthPassType(int passType, String description) {
		this.passType = passType;
		this.description = description;
	}

	/**
	 * @return 0 für die allgemeinen Angaben, sonst die Nummer des Quartals
	 */
	public int getPassType() {
		return passType;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * @param passType 0 oder die Nummer des Quartals (1 bis 4)
	 * @return der Teil des Passes, GENERAL für eine andere Zahl
	 */
	public static EHealthPassType getPassType(int passType) {
		for (EHealthPassType type : values()) {
			if (type.passType == passType) {
				return type;
			}
		}
		return GENERAL;
	}
}

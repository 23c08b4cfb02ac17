package com.cg.cgsw.dmp.objectcollection.mapping;

import com.cg.cgsw.dmp.objectcollection.entities.enums.ESystemTyp;

/**
 * Umsetzung der gespeicherten Installationsart in {@link ESystemTyp}.
 */
public final class SystemTypMapping {

	private SystemTypMapping() {
	}

	/**
	 * @param standalone true für eine eigenständige Installation
	 * @return STANDALONE oder SERVICE
	 */
	public static ESystemTyp map(boolean standalone) {
		return standalone ? ESystemTyp.STANDALONE : ESystemTyp.SERVICE;
	}
}

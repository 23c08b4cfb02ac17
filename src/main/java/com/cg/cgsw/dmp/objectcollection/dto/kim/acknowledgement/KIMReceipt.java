package com.cg.cgsw.dmp.objectcollection.dto.kim.acknowledgement;

import com.cg.cgsw.dmp.objectcollection.dto.kvConnect.acknowledgment.DmpEmpfangsquittung;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Eine per KIM eingegangene Quittung zu einem Versandpaket.
 */
@Getter
@AllArgsConstructor
public class KIMReceipt {
	private DmpEmpfangsquittung empfangsquittung;
}

package com.cg.cgsw.dmp.objectcollection.dto.helpers;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Ein Paar aus Schlüssel und Wert.
 */
@Getter
@AllArgsConstructor
public class Pair<K, V> {
	private final K key;
	private final V value;
}

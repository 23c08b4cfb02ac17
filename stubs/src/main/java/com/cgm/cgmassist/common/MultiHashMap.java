// Stand-in for com.cgm.cgmassist.common.MultiHashMap of the assist service's client library.
package com.cgm.cgmassist.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Map that holds any number of values per key, in the order they were put.
 */
public class MultiHashMap<K, V> {

	private final Map<K, List<V>> entries = new LinkedHashMap<K, List<V>>();

	/**
	 * Adds a value under the key; earlier values of the key stay.
	 */
	public void put(K key, V value) {
		List<V> values = entries.get(key);
		if (values == null) {
			values = new ArrayList<V>();
			entries.put(key, values);
		}
		values.add(value);
	}

	/**
	 * @return the first value of the key, or null
	 */
	public V get(K key) {
		List<V> values = entries.get(key);
		return values == null ? null : values.get(0);
	}

	/**
	 * @return all values of the key, empty when there are none
	 */
	public List<V> getValues(K key) {
		List<V> values = entries.get(key);
		return values == null ? new ArrayList<V>() : values;
	}

	public Set<K> keySet() {
		return entries.keySet();
	}

	/**
	 * @return the number of keys
	 */
	public int size() {
		return entries.size();
	}

	@Override
	public String toString() {
		return entries.toString();
	}
}

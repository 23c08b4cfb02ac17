package com.cg.cgsw.domain.service;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.utilities.logger.Logger;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Vergleicht zwei Stände einer Dokumentation je Modul.
 * <p>
 * Zu einem Modul gehören die Abschnitte der Dokumentation, deren Feldname das Modul als eigenen
 * Wortteil trägt (z.B. anamnesisDm1, treatmentplanDm1Old, adjuvanteBkPnp, cr); zu GENERAL gehören
 * die modulübergreifenden Abschnitte (Verwaltungsdaten, allgemeine Anamnese und Behandlungsplanung,
 * Abschluss). Verglichen wird jeder Abschnitt Feld für Feld, auch in verschachtelten Objekten,
 * Listen und Tabellen.
 */
public class CheckForDifferences {

	private static final List<String> GENERAL_SECTIONS = Arrays.asList("adminData", "anamnesisAll", "treatmentplanAll",
			"documentationEnd");

	private final DtoDocumentation oldDocumentation;
	private final DtoDocumentation newDocumentation;

	/**
	 * @param oldDocumentation der gespeicherte Stand
	 * @param newDocumentation der bearbeitete Stand
	 */
	public CheckForDifferences(DtoDocumentation oldDocumentation, DtoDocumentation newDocumentation) {
		this.oldDocumentation = oldDocumentation;
		this.newDocumentation = newDocumentation;
	}

	/**
	 * @param module das Modul, GENERAL für die modulübergreifenden Abschnitte
	 * @return true, wenn sich ein Abschnitt des Moduls unterscheidet
	 */
	public boolean hasDifferences(EDmpModule module) {
		if (oldDocumentation == null || newDocumentation == null) {
			return oldDocumentation != newDocumentation;
		}
		try {
			for (Field section : getSections(module)) {
				section.setAccessible(true);
				if (!isEqual(section.get(oldDocumentation), section.get(newDocumentation), new IdentityHashMap<Object, Object>())) {
					return true;
				}
			}
		} catch (IllegalAccessException e) {
			Logger.getInstance().error(this, "Could not compare documentation", e);
			return true;
		}
		return false;
	}

	/**
	 * @param modules die Module
	 * @return true, wenn sich die modulübergreifenden Abschnitte oder ein Abschnitt eines der Module
	 *         unterscheiden
	 */
	public boolean hasDifferences(Collection<EDmpModule> modules) {
		if (hasDifferences(EDmpModule.GENERAL)) {
			return true;
		}
		for (EDmpModule module : modules) {
			if (hasDifferences(module)) {
				return true;
			}
		}
		return false;
	}

	private static List<Field> getSections(EDmpModule module) {
		List<Field> result = new ArrayList<>();
		for (Field field : DtoDocumentation.class.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			if (module == EDmpModule.GENERAL) {
				if (GENERAL_SECTIONS.contains(field.getName())) {
					result.add(field);
				}
			} else {
				for (String part : field.getName().split("(?<=[a-z0-9])(?=[A-Z])")) {
					if (part.equalsIgnoreCase(module.name())) {
						result.add(field);
						break;
					}
				}
			}
		}
		return result;
	}

	private static boolean isEqual(Object first, Object second, IdentityHashMap<Object, Object> visited)
			throws IllegalAccessException {
		if (first == second) {
			return true;
		}
		if (first == null || second == null || first.getClass() != second.getClass()) {
			return false;
		}
		Class<?> type = first.getClass();
		if (type.isArray()) {
			int length = Array.getLength(first);
			if (length != Array.getLength(second)) {
				return false;
			}
			for (int i = 0; i < length; i++) {
				if (!isEqual(Array.get(first, i), Array.get(second, i), visited)) {
					return false;
				}
			}
			return true;
		}
		if (first instanceof Collection) {
			Collection<?> firstCollection = (Collection<?>) first;
			Collection<?> secondCollection = (Collection<?>) second;
			if (firstCollection.size() != secondCollection.size()) {
				return false;
			}
			Iterator<?> secondIterator = secondCollection.iterator();
			for (Object element : firstCollection) {
				if (!isEqual(element, secondIterator.next(), visited)) {
					return false;
				}
			}
			return true;
		}
		if (first instanceof Map) {
			Map<?, ?> firstMap = (Map<?, ?>) first;
			Map<?, ?> secondMap = (Map<?, ?>) second;
			if (!firstMap.keySet().equals(secondMap.keySet())) {
				return false;
			}
			for (Map.Entry<?, ?> entry : firstMap.entrySet()) {
				if (!isEqual(entry.getValue(), secondMap.get(entry.getKey()), visited)) {
					return false;
				}
			}
			return true;
		}
		if (type.isEnum() || type.getName().startsWith("java.") || type.getName().startsWith("org.joda.")) {
			return first.equals(second);
		}
		if (visited.get(first) == second) {
			return true;
		}
		visited.put(first, second);
		for (Class<?> current = type; current != null && current != Object.class; current = current.getSuperclass()) {
			for (Field field : current.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers()) || field.isSynthetic()) {
					continue;
				}
				field.setAccessible(true);
				if (!isEqual(field.get(first), field.get(second), visited)) {
					return false;
				}
			}
		}
		return true;
	}
}

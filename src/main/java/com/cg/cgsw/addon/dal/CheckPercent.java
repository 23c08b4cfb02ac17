package com.cg.cgsw.addon.dal;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationState;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.utilities.logger.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

/**
 * Berechnet die Vollständigkeit einer Dokumentation: den Anteil der ausgefüllten Pflichtangaben
 * ({@link DocumentationState}) in den allgemeinen Abschnitten und in den Abschnitten der
 * dokumentierten Module. Beim Brustkrebs zählen je nach Dokumentationsart die Abschnitte der
 * Erst-, der PNP- oder der Verlaufsdokumentation.
 */
public final class CheckPercent {

	private static final String GENERAL_PARTS = "DocumentationForAll";

	private static boolean debug = false;

	private static int percentValue;

	private static int basevalue;

	private CheckPercent() {
	}

	/**
	 * @param documentation die Dokumentation
	 * @param modules die Nummern der dokumentierten Module (EDmpModule)
	 * @return die Vollständigkeit in Prozent (0 bis 100)
	 */
	public static synchronized double calculate(final DtoDocumentation documentation, final int[] modules) {
		percentValue = 0;
		basevalue = 0;
		for (final Field field : DtoDocumentation.class.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) || field.getType().getDeclaringClass() == null) {
				continue;
			}
			final String partClass = field.getType().getDeclaringClass().getSimpleName();
			if (partClass.equals(GENERAL_PARTS) || belongsToModule(documentation, field.getName(), partClass, modules)) {
				countStates(field, documentation);
			}
		}
		if (debug) {
			Logger.getInstance().info(CheckPercent.class, "Vollständigkeit: " + percentValue + " / " + basevalue);
		}
		return basevalue == 0 ? 0 : percentValue * 100.0 / basevalue;
	}

	private static boolean belongsToModule(final DtoDocumentation documentation, final String fieldName,
			final String partClass, final int[] modules) {
		for (final int moduleNumber : modules) {
			final EDmpModule module = EDmpModule.getEnumBasedOnModulNr(moduleNumber);
			if (module == null) {
				continue;
			}
			final String name = module.name().toLowerCase(Locale.ROOT);
			if (!partClass.equals("DocumentationFor" + Character.toUpperCase(name.charAt(0)) + name.substring(1))) {
				continue;
			}
			if (module != EDmpModule.BK) {
				return true;
			}
			final DtoDocumentation.DtoDocumentationState state = documentation.getState(moduleNumber);
			final String type = state == null ? "" : state.getDocumentationType();
			final String lowerName = fieldName.toLowerCase(Locale.ROOT);
			final boolean pnpPart = lowerName.endsWith("pnp");
			final boolean vdPart = lowerName.endsWith("bkvd");
			if ("PNP".equals(type)) {
				return pnpPart;
			}
			if (type.startsWith("VD")) {
				return vdPart;
			}
			return !pnpPart && !vdPart;
		}
		return false;
	}

	private static void countStates(final Field partField, final DtoDocumentation documentation) {
		try {
			partField.setAccessible(true);
			final Object part = partField.get(documentation);
			if (part == null) {
				return;
			}
			for (final Field field : part.getClass().getDeclaredFields()) {
				if (field.getType() != DocumentationState.class) {
					continue;
				}
				field.setAccessible(true);
				final DocumentationState state = (DocumentationState) field.get(part);
				if (state == null) {
					continue;
				}
				basevalue++;
				if (state.isSelected()) {
					percentValue++;
				}
				if (debug) {
					Logger.getInstance().info(CheckPercent.class, partField.getName() + "." + field.getName() + ": "
							+ (state.isSelected() ? "ausgefüllt" : "offen"));
				}
			}
		} catch (final IllegalAccessException | RuntimeException e) {
			Logger.getInstance().error(CheckPercent.class, "Abschnitt " + partField.getName() + " nicht lesbar", e);
		}
	}

	/**
	 * @return die Zahl der ausgefüllten Pflichtangaben der letzten Berechnung
	 */
	public static int getPercentValue() {
		return percentValue;
	}

	/**
	 * @return die Zahl aller Pflichtangaben der letzten Berechnung
	 */
	public static int getBasevalue() {
		return basevalue;
	}

	/**
	 * @return true, wenn jede gezählte Angabe ins Log geschrieben wird
	 */
	public static boolean isDebug() {
		return debug;
	}

	/**
	 * @param debug true: jede gezählte Angabe ins Log schreiben
	 */
	public static void setDebug(final boolean debug) {
		CheckPercent.debug = debug;
	}
}

package com.cg.cgsw.dmp.objectcollection.dto;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Die Einschreibestatistik: je Modul und Dokumentationstyp die Anzahl der Dokumentationen je
 * Datenart, Jahr und Quartal.
 */
public class DtoDocumentationRegistrationStatistic {
	private final Map<EDmpModule, ModulStatistic> modules = new EnumMap<>(EDmpModule.class);

	/**
	 * @return die Statistik des Moduls; ein Modul ohne Werte hat überall 0
	 */
	public ModulStatistic getModul(EDmpModule module) {
		return modules.computeIfAbsent(module, m -> new ModulStatistic());
	}

	/**
	 * Die Datenarten der Statistik.
	 */
	public enum EDataType {
		CREATED("Erstellt"),
		COMPLETE("Vollständig"),
		SENT("Versendet");

		private final String description;

		EDataType(String description) {
			this.description = description;
		}

		public String getDescription() {
			return description;
		}

		/**
		 * @param index Position der Datenart (0 bis 2)
		 */
		public static EDataType getEnum(int index) {
			return values()[index];
		}
	}

	/**
	 * Die Quartale eines Jahres.
	 */
	public enum EQuarter {
		Q1, Q2, Q3, Q4
	}

	/**
	 * Die Statistik eines Moduls, getrennt nach Dokumentationstyp.
	 */
	public static class ModulStatistic {
		private final Map<EDmpModuleTypeShort, TypStatistic> types = new EnumMap<>(EDmpModuleTypeShort.class);

		public TypStatistic getTyp(EDmpModuleTypeShort typ) {
			return types.computeIfAbsent(typ, t -> new TypStatistic());
		}

		/**
		 * @param quarter Quartal 1 bis 4
		 * @return die Anzahl aller Typen im Quartal
		 */
		public int getInfoQuartal(EDataType dataType, int year, int quarter) {
			int sum = 0;
			for (TypStatistic typ : types.values()) {
				sum += typ.getQuartalData(dataType.ordinal(), year, EQuarter.values()[quarter - 1]);
			}
			return sum;
		}

		/**
		 * @return die Anzahl aller Typen im Jahr
		 */
		public int getInfoYear(EDataType dataType, int year) {
			int sum = 0;
			for (int quarter = 1; quarter <= EQuarter.values().length; quarter++) {
				sum += getInfoQuartal(dataType, year, quarter);
			}
			return sum;
		}
	}

	/**
	 * Die Anzahlen eines Dokumentationstyps je Datenart, Jahr und Quartal.
	 */
	public static class TypStatistic {
		private final Map<Integer, int[][]> years = new HashMap<>();

		/**
		 * @param dataType Position der {@link EDataType}
		 */
		public int getQuartalData(int dataType, int year, EQuarter quarter) {
			int[][] counts = years.get(year);
			return counts == null ? 0 : counts[dataType][quarter.ordinal()];
		}

		/**
		 * Setzt die Anzahl einer Datenart im Quartal.
		 */
		public void setQuartalData(int dataType, int year, EQuarter quarter, int count) {
			years.computeIfAbsent(year, y -> new int[EDataType.values().length][EQuarter.values().length])[dataType][quarter.ordinal()] = count;
		}
	}
}

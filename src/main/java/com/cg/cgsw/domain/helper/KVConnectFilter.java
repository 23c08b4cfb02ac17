package com.cg.cgsw.domain.helper;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDispatch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationDispatch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationStatistic;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Filtert Versände nach dem Stand ihrer KV-Connect- bzw. KIM-Antwort: erfolgreich, fehlerhaft,
 * ausstehend oder (bei Dokumentationen) ohne elektronischen Versand, und liefert das Symbol des
 * Stands.
 */
public class KVConnectFilter {

	/**
	 * Die Filter; EMPTY steht für Dokumentationen ohne KV-Connect- oder KIM-Versand.
	 */
	public enum FilterMode {
		ALL, OK, ERROR, PENDING, EMPTY
	}

	/** Leeres Symbol für Einträge ohne Stand. */
	public final ImageIcon iconBlank = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
	/** Symbol einer fehlerhaften Antwort. */
	public final ImageIcon iconError = loadIcon("doc_red.png");
	/** Symbol einer erfolgreichen Antwort. */
	public final ImageIcon iconOk = loadIcon("green.png");
	/** Symbol eines Versands ohne Antwort. */
	public final ImageIcon iconPending = loadIcon("yellow.png");

	private FilterMode filterMode;

	public KVConnectFilter() {
		this(FilterMode.ALL);
	}

	public KVConnectFilter(FilterMode filterMode) {
		this.filterMode = filterMode;
	}

	private ImageIcon loadIcon(String name) {
		return new ImageIcon(getClass().getClassLoader().getResource(EPathManager.PATH_IMAGE_SMALL.getPath() + name));
	}

	public FilterMode getFilterMode() {
		return filterMode;
	}

	public void setFilterMode(FilterMode filterMode) {
		this.filterMode = filterMode;
	}

	/**
	 * Stellt den Filter nach dem Text der Auswahl ein; ein unbekannter Text zeigt alle.
	 *
	 * @param itemText Text der Auswahl
	 * @param reader   Leser der Beschriftungen, aus denen die Auswahl besteht
	 */
	public void setDispatchFilterMode(String itemText, IResourceReader reader) {
		if (itemText.equals(reader.getValue("KV_CONNECT_FILTER_OK"))) {
			filterMode = FilterMode.OK;
		} else if (itemText.equals(reader.getValue("KV_CONNECT_FILTER_ERROR"))) {
			filterMode = FilterMode.ERROR;
		} else if (itemText.equals(reader.getValue("KV_CONNECT_FILTER_PENDING"))) {
			filterMode = FilterMode.PENDING;
		} else if (itemText.equals(reader.getValue("KV_CONNECT_FILTER_EMPTY"))) {
			filterMode = FilterMode.EMPTY;
		} else {
			filterMode = FilterMode.ALL;
		}
	}

	public boolean isFilterAll() {
		return filterMode == FilterMode.ALL;
	}

	public boolean isFilterOk() {
		return filterMode == FilterMode.OK;
	}

	public boolean isFilterError() {
		return filterMode == FilterMode.ERROR;
	}

	public boolean isFilterPending() {
		return filterMode == FilterMode.PENDING;
	}

	/**
	 * @return der Stand des Versands: OK, PENDING oder ERROR; EMPTY ohne Versand
	 */
	private static FilterMode getState(DtoDispatch dispatch) {
		if (dispatch == null) {
			return FilterMode.EMPTY;
		}
		if (dispatch.isKvConnectOk()) {
			return FilterMode.OK;
		}
		if (dispatch.isKvConnectPending()) {
			return FilterMode.PENDING;
		}
		return FilterMode.ERROR;
	}

	private boolean accepts(FilterMode state) {
		return filterMode == FilterMode.ALL || filterMode == state;
	}

	public boolean isDTOInFilter(DtoDispatch dispatch) {
		return accepts(getState(dispatch));
	}

	public boolean isDTOInFilter(DtoDocumentationDispatch documentationDispatch) {
		return accepts(getState(documentationDispatch == null ? null : documentationDispatch.getDispatch()));
	}

	/**
	 * @return die Anzahl der Einträge, die der Filter zeigt; 0 für null
	 */
	public int countFilter(DtoDocumentationDispatch[] documentationDispatches) {
		int count = 0;
		if (documentationDispatches != null) {
			for (DtoDocumentationDispatch documentationDispatch : documentationDispatches) {
				if (isDTOInFilter(documentationDispatch)) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * @return die Anzahl der Dokumentationen, deren Versand der Filter zeigt; 0 für null
	 */
	public int countFilter(DtoDocumentationStatistic[] documentations) {
		int count = 0;
		if (documentations != null) {
			for (DtoDocumentationStatistic documentation : documentations) {
				if (isDTOInFilter(documentation.getDtoDocumentationDispatch())) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * @return das Symbol des Stands: {@link #iconOk}, {@link #iconPending} oder {@link #iconError}
	 */
	public Icon getIcon(DtoDispatch dispatch) {
		switch (getState(dispatch)) {
		case OK:
			return iconOk;
		case PENDING:
			return iconPending;
		case ERROR:
			return iconError;
		default:
			return iconBlank;
		}
	}

	/**
	 * @return das Symbol des Versands der Dokumentation mit dem Stand als Beschreibung; leer ohne
	 *         elektronischen Versand
	 */
	public Icon getDispatchIcon(DtoDocumentationDispatch documentationDispatch, IResourceReader reader) {
		DtoDispatch dispatch = documentationDispatch == null ? null : documentationDispatch.getDispatch();
		switch (getState(dispatch)) {
		case OK:
			return new ImageIcon(iconOk.getImage(), reader.getValue("KV_CONNECT_FILTER_OK"));
		case PENDING:
			return new ImageIcon(iconPending.getImage(), reader.getValue("KV_CONNECT_FILTER_PENDING"));
		case ERROR:
			return new ImageIcon(iconError.getImage(), reader.getValue("KV_CONNECT_FILTER_ERROR"));
		default:
			return iconBlank;
		}
	}
}

/*
 * Wraps the documentation service to fetch a full documentation by number, and builds
 * DocumentationModel tables from a list of short documentations. The label reader is fetched once
 * in the constructor, but titles are looked up again on every load. getType and getTitle must stay
 * in step: six String column types for the six titles, in the same order.
 */
package com.cg.cgsw.dmp.client.statistic;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationShort;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.api.IDocumentationService;
import com.cg.cgsw.utilities.api.IResourceReader;

public class DocsEditModel {

	private IDocumentationService service;
	private ViewInitialization init;
	private IResourceReader label;

	public DocsEditModel() {
		service = new DocumentationService();
		init = new ViewInitialization();
		label = init.getLabelreader();
	}

	public DtoDocumentation getDocByNumber(String number) {
		return service.getDocumentation(number);
	}

	/**
	 * Every column is typed as String, including the creation date, so all cells use the text
	 * renderer.
	 */
	private Class<?>[] getType() {
		Class<?>[] types = new Class<?>[] { String.class, String.class,
				String.class, String.class, String.class, String.class };
		return types;
	}

	private String[] getTitle() {

		String[] titles = { label.getValue("DOCUMENTATION_NUMBER_SHORT"),
				label.getValue("CASENUMBER"), label.getValue("MODUL"),
				label.getValue("TYP"), label.getValue("DOCTOR"),
				label.getValue("DATE_CREATE") };
		return titles;
	}

	/**
	 * Each call builds a new model from fresh titles and types around the given list and patient.
	 */
	public DocumentationModel loadDocumentationData(
			DtoDocumentationShort[] list, String patient) {
		String[] titles = getTitle();
		Class<?>[] types = getType();
		DocumentationModel dm = new DocumentationModel(titles, types, patient,
				list);
		return dm;
	}
}

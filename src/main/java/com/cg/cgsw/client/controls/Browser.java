package com.cg.cgsw.client.controls;

import com.cg.cgsw.communication.browser.BrowserDialog;
import com.cg.cgsw.dmp.client.statistic.dialogs.ICallback;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.domain.kbv.KbvXmlDisplay;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.IDocumentationService;
import com.cg.cgsw.utilities.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

/**
 * Browser für Doku anzeigen.
 * 
 */
public class Browser {
	/** Konstruktor.*/
	public Browser() {
		//Nothing to do
	}

	/**
	 * @param file
	 * @param documentationId
	 * @param module
	 */
	public static void launchBrowser(File file, String documentationId, EDmpModule module) {
		// Updates the start parameter before the dialog is opened.
		checkIfExternalBrowserShouldBeUsed();

		// 1.show doku
		if(BrowserDialog.launchBrowser(file)){
			// 2.set Doku Count Entry for Statistics
			IDocumentationService service = new DocumentationService();
			// The print time is recorded only when launchBrowser reports success.
			service.setDocumentationPrintTime(documentationId, module);
		}
	}

	private static void checkIfExternalBrowserShouldBeUsed() {
		// Check if no browser should be used or an extern is used
		SoftwareService softwareService = new SoftwareService();
		boolean useExternalBrowser = softwareService.useExternalBrowser();
		boolean isNoBrowser = DtoStartParameter.isNoBrowser();
		// The flag is only ever OR-ed toward true: once no-browser is set, the software setting
		// cannot clear it. Repeated calls, as from launchBrowserWithDocumentationXml and then
		// launchBrowser, change nothing.
		boolean browserFlag = useExternalBrowser || isNoBrowser;
		DtoStartParameter.setNoBrowser(browserFlag);
	}

	/** launch default browser 
	 * 
	 * @param file
	 * @param documentationId
	 * @param module
	 * @param callback
	 */
	public static void launchBrowser(File file, String documentationId, EDmpModule module, ICallback callback) {
		checkIfExternalBrowserShouldBeUsed();

		// 1.show doku
		if(BrowserDialog.launchBrowser(file)){
			// 2.set Doku Count Entry for Statistics
			IDocumentationService service = new DocumentationService();
			service.setDocumentationPrintTime(documentationId, module);
			// The callback runs only after a successful launch and after the print time is stored.
			callback.callback();
		}
	}

	/** Start browser and set printing times for doc update.
	 * 
	 * @param file
	 * @param documentationId
	 * @param modules
	 */
	public static void launchBrowser(File file, String documentationId, Collection<EDmpModule> modules) {
		checkIfExternalBrowserShouldBeUsed();

		// 1.show doku
		if(BrowserDialog.launchBrowser(file)){
			// 2.set Doku Count Entry for Statistics
			IDocumentationService service = new DocumentationService();
			// One print time per module; an empty collection records nothing.
			for (EDmpModule module : modules) {
				service.setDocumentationPrintTime(documentationId, module);
			}
		}
	}

	/**
	 * @param file
	 */
	public static void launchBrowser(File file) {
		checkIfExternalBrowserShouldBeUsed();

		// 1.show doku
		BrowserDialog.launchBrowser(file);
	}

	/**
	 * @param docId
	 * @param module
	 * @throws IOException
	 */
	public static void launchBrowserWithDocumentationXml(String docId, EDmpModule module) throws IOException {
		KbvXmlDisplay kbvXmlDisplay = new KbvXmlDisplay();
		File file = kbvXmlDisplay.getDocumentationToShow(docId, module);
		// A missing file or a directory is only logged; no browser starts and no print time is
		// recorded.
		if (file.exists() && file.isFile()) {
			launchBrowser(file, docId, module);
		} else {
			Logger.getInstance().error(Browser.class, file + " does not exist");
		}
	}

	/** Starte einen Browser. Um die Statistik zu zählen.
	 * 
	 * @param docId Dokumentations-ID.
	 * @param module Modul.
	 * @param callback Callback welches nach erfolgreichem Start des Browsers aufgerufen wird.
	 * @throws IOException Fehler.
	 */
	public static void launchBrowserWithDocumentationXml(String docId, EDmpModule module, ICallback callback) throws IOException {
		checkIfExternalBrowserShouldBeUsed();

		KbvXmlDisplay kbvXmlDisplay = new KbvXmlDisplay();
		File file = kbvXmlDisplay.getDocumentationToShow(docId, module);
		// On this path the callback is never called.
		if (file.exists() && file.isFile()) {
			launchBrowser(file, docId, module, callback);
		} else {
			Logger.getInstance().error(Browser.class, file + " does not exist");
		}
	}
}

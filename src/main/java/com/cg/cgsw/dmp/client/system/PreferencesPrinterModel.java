package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.dmp.objectcollection.dto.DtoSystemPrinter;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.ISoftwareService;

/**
 * <p>Description: Klasse des Models für das Drucker interface.</p>
 *
 */
public class PreferencesPrinterModel
{
	/**
	 * One static service instance serves every load and save.
	 */
	private static ISoftwareService service = new SoftwareService();

	/**
	 * Laden der Druckereinstellungen
	 */
	public static DtoSystemPrinter getPrinterOption()
	{
		return service.getPrinterOption();
	}

	/**
	 * Speichern der Druckereinstellungen
	 */
	public static boolean saveData(DtoSystemPrinter printer)
	{		
		// Returns the service's success flag, which the controller uses to choose the log entry
		// and message.
		return service.savePrinterOption(printer,false,false);
	}
}

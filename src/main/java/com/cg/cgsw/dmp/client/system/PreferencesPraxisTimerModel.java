/*
 * Holds, for each DMP module, the list of timer treatment entries read from PraxisTimerService,
 * and writes those lists back. The constructor loads every list at once, and the getters hand out
 * the field references themselves, so a caller edits a list in place and saveTreatmentModuls then
 * sends each current list back under its own module. Calling loadTreatmentModuls again replaces
 * every reference, so lists fetched before that call are no longer the ones that get saved.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.dmp.objectcollection.dto.DtoTimerTreatmentModul;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.domain.service.PraxisTimerService;

import java.util.List;

public class PreferencesPraxisTimerModel
{
	/**
	 * Each model instance owns its own service object, and both loading and saving go through it.
	 */
	private final PraxisTimerService praxisTimerService = new PraxisTimerService();
	
	/**
	 * Each field is paired with exactly one EDmpModule constant in load and save. Supporting a new
	 * module needs a field, a load line, a save line and a getter, or its entries are never read
	 * or written.
	 */
	private List<DtoTimerTreatmentModul> timerTreatmentModulsDM1;
	private List<DtoTimerTreatmentModul> timerTreatmentModulsDM2;
	private List<DtoTimerTreatmentModul> timerTreatmentModulsAB;
	private List<DtoTimerTreatmentModul> timerTreatmentModulsCOPD;
	private List<DtoTimerTreatmentModul> timerTreatmentModulsKHK;
	private List<DtoTimerTreatmentModul> timerTreatmentModulsBK;
	private List<DtoTimerTreatmentModul> timerTreatmentModulsHI;
	private List<DtoTimerTreatmentModul> timerTreatmentModulsDE;
	private List<DtoTimerTreatmentModul> timerTreatmentModulsCR;
	private List<DtoTimerTreatmentModul> timerTreatmentModulsOST;
	
	/**
	 * Loads right away, so the getters return the service's stored assignment from the moment the
	 * model exists.
	 */
	public PreferencesPraxisTimerModel()
	{
		loadTreatmentModuls();
	}
	
	/**
	 * Sends the list object that each field currently references, which includes in-place edits
	 * made through the getters. The calls run one after another, so if one throws, the modules
	 * after it are not saved.
	 */
	public void saveTreatmentModuls()
	{
		praxisTimerService.updatePraxisTimerTreatment2DMPModul(EDmpModule.DM1, timerTreatmentModulsDM1);
		praxisTimerService.updatePraxisTimerTreatment2DMPModul(EDmpModule.DM2, timerTreatmentModulsDM2);
		praxisTimerService.updatePraxisTimerTreatment2DMPModul(EDmpModule.AB, timerTreatmentModulsAB);
		praxisTimerService.updatePraxisTimerTreatment2DMPModul(EDmpModule.COPD, timerTreatmentModulsCOPD);
		praxisTimerService.updatePraxisTimerTreatment2DMPModul(EDmpModule.KHK, timerTreatmentModulsKHK);
		praxisTimerService.updatePraxisTimerTreatment2DMPModul(EDmpModule.BK, timerTreatmentModulsBK);
		praxisTimerService.updatePraxisTimerTreatment2DMPModul(EDmpModule.HI, timerTreatmentModulsHI);
		praxisTimerService.updatePraxisTimerTreatment2DMPModul(EDmpModule.DE, timerTreatmentModulsDE);
		praxisTimerService.updatePraxisTimerTreatment2DMPModul(EDmpModule.CR, timerTreatmentModulsCR);
		praxisTimerService.updatePraxisTimerTreatment2DMPModul(EDmpModule.OST, timerTreatmentModulsOST);
	}
	
	/**
	 * Overwrites all ten fields with fresh service results, which discards any unsaved edits made
	 * to the previous lists.
	 */
	public void loadTreatmentModuls()
	{
		timerTreatmentModulsDM1 = praxisTimerService.getPraxisTimerTreatment2DMPModul(EDmpModule.DM1);
		timerTreatmentModulsDM2 = praxisTimerService.getPraxisTimerTreatment2DMPModul(EDmpModule.DM2);
		timerTreatmentModulsAB = praxisTimerService.getPraxisTimerTreatment2DMPModul(EDmpModule.AB);
		timerTreatmentModulsCOPD = praxisTimerService.getPraxisTimerTreatment2DMPModul(EDmpModule.COPD);
		timerTreatmentModulsKHK = praxisTimerService.getPraxisTimerTreatment2DMPModul(EDmpModule.KHK);
		timerTreatmentModulsBK = praxisTimerService.getPraxisTimerTreatment2DMPModul(EDmpModule.BK);
		timerTreatmentModulsHI = praxisTimerService.getPraxisTimerTreatment2DMPModul(EDmpModule.HI);
		timerTreatmentModulsDE = praxisTimerService.getPraxisTimerTreatment2DMPModul(EDmpModule.DE);
		timerTreatmentModulsCR = praxisTimerService.getPraxisTimerTreatment2DMPModul(EDmpModule.CR);
		timerTreatmentModulsOST = praxisTimerService.getPraxisTimerTreatment2DMPModul(EDmpModule.OST);
	}

	/**
	 * Returns the field itself rather than a copy, so changes the caller makes here are written by
	 * the next saveTreatmentModuls.
	 */
	public List<DtoTimerTreatmentModul> getTimerTreatmentModulsDM1()
	{
		return timerTreatmentModulsDM1;
	}

	public List<DtoTimerTreatmentModul> getTimerTreatmentModulsDM2()
	{
		return timerTreatmentModulsDM2;
	}

	public List<DtoTimerTreatmentModul> getTimerTreatmentModulsAB()
	{
		return timerTreatmentModulsAB;
	}

	public List<DtoTimerTreatmentModul> getTimerTreatmentModulsCOPD()
	{
		return timerTreatmentModulsCOPD;
	}

	public List<DtoTimerTreatmentModul> getTimerTreatmentModulsKHK()
	{
		return timerTreatmentModulsKHK;
	}

	public List<DtoTimerTreatmentModul> getTimerTreatmentModulsBK()
	{
		return timerTreatmentModulsBK;
	}

	public List<DtoTimerTreatmentModul> getTimerTreatmentModulsHI()
	{
		return timerTreatmentModulsHI;
	}

	public List<DtoTimerTreatmentModul> getTimerTreatmentModulsDE()
	{
		return timerTreatmentModulsDE;
	}

	public List<DtoTimerTreatmentModul> getTimerTreatmentModulsCR()
	{
		return timerTreatmentModulsCR;
	}

	public List<DtoTimerTreatmentModul> getTimerTreatmentModulsOST()
	{
		return timerTreatmentModulsOST;
	}
	
}

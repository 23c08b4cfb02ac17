package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.communication.mail.Telemail;
import com.cg.cgsw.dmp.objectcollection.dto.DtoTelemail;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.domain.service.api.ISoftwareService;

/**
 * Caches telemail settings from the software service and wraps a Telemail instance for the install
 * check.
 */
public class TelemailModel
	{
	private ISoftwareService softwareService = new SoftwareService();
	private IMedicalPracticeService practiceService = new MedicalPracticeService();
	private DtoTelemail dtoTelemail = null;
	private Telemail telemail = null;

	/**
	 * Konstruktor
	 */
	public TelemailModel()
		{
		// hole telemail Daten
		dtoTelemail = softwareService.getTelemail();

		// Telemail is built once with the timeout at construction. Later saves or reloads do not
		// rebuild it.
		telemail = new Telemail(dtoTelemail.getTimeout());
		}

	/**
	 * reload telemail data
	 */
	public void reloadTelemailData()
		{
		dtoTelemail = softwareService.getTelemail();
		}

	/**
	 * Speichere die Daten
	 * @param dto
	 * @return boolean
	 */
	public boolean saveTelemailData(DtoTelemail dto)
		{
		// The cache is updated before persisting, so getters return the new values even if
		// setTelemail reports false.
		dtoTelemail = dto;

		return softwareService.setTelemail(dto);
		}

	/**
	 * Prüft ob Telemail installiert ist
	 * @return boolean
	 */
	public boolean isTelemailInstalled()
		{
		return telemail.isTelemailInstalled();
		}

	/**
	 * Timeout in Sekunden
	 * @return int
	 */
	public int getTelemailTimeout()
		{
		return dtoTelemail.getTimeout();
		}

	/**
	 * Ob Telemail eigeschaltet ist oder nicht
	 * 
	 * @return boolean
	 */
	public boolean isTelemailSet()
		{
		return dtoTelemail.isTelemail();
		}
	}

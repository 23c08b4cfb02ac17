package com.cg.cgsw.domain.service.api;

/**
 * Update-Anforderung je Quartal.
 */
public interface IUpdateRequestService {

	/** Vermerkt die Anforderung für das aktuelle Quartal. */
	void setUpdateRequested();

	/** @return true, wenn beim Start nach der Anforderung gefragt werden soll */
	boolean updateRequestNeededForProgrammStart();

	/** @return true, wenn das Menü die Anforderung anbietet */
	boolean updateRequestNeededforMenu();
}

package com.cg.cgsw.domain.service.api;

import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaList;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaPractice;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaShow;

import java.util.Collection;

/**
 * Verwaltung der Datenannahmestellen und ihrer Zuordnung zur angemeldeten Praxis.
 */
public interface IDatapointService {

	/**
	 * @return die der Praxis zugeordneten Datenannahmestellen
	 */
	Collection<DtoKbvSddaList> getAllDatapointByPractice();

	/**
	 * @return alle Datenannahmestellen im KV-Bereich der Praxis (veränderbare Liste)
	 */
	Collection<DtoKbvSddaList> getSddaListByKv();

	/**
	 * @param id Kennung der Datenannahmestelle
	 * @return die Stelle mit Kostenträgergruppen und Versandwegen der Praxis, null wenn es sie nicht
	 *         gibt
	 */
	DtoKbvSddaShow showAssignedDataacceptance(String id);

	/**
	 * @param id Kennung der Datenannahmestelle
	 * @return ihr Name, "" wenn es sie nicht gibt
	 */
	String getDataacceptanceName(String id);

	/**
	 * @param sdda die neue Datenannahmestelle
	 * @return die neue Kennung, 0 bei einem Fehler
	 */
	int createSdda(DtoKbvSddaShow sdda);

	/**
	 * @param sdda die geänderte Datenannahmestelle
	 * @return true bei Erfolg
	 */
	boolean updateDataPoint(DtoKbvSddaShow sdda);

	/**
	 * Ordnet eine Datenannahmestelle der Praxis zu oder hebt die Zuordnung auf; das DTO trägt nur
	 * die Kennung.
	 *
	 * @param practice Kennung der Datenannahmestelle
	 * @param create true zum Zuordnen
	 * @param delete true zum Aufheben
	 * @return true bei Erfolg
	 */
	boolean saveDatapoint(DtoKbvSddaPractice practice, boolean create, boolean delete);

	/**
	 * Speichert die Versandwege der Praxis für eine Datenannahmestelle.
	 *
	 * @param practice die Versandwege
	 * @param create true für eine neue Zuordnung
	 * @param delete true zum Aufheben
	 * @return true bei Erfolg
	 */
	boolean updateSddaConnection(DtoKbvSddaPractice practice, boolean create, boolean delete);

	/**
	 * @param practice nennt die Datenannahmestelle
	 * @return ihre KIM-Adresse, "" ohne
	 */
	String getKimEmailForDataacceptance(DtoKbvSddaPractice practice);

	/**
	 * @param ikNumber IK des Kostenträgers
	 * @return true, wenn der Kostenträger (nach seiner VKNR) im KV-Bereich der Praxis liegt
	 */
	boolean checkInsuranceKvArea(String ikNumber);

	/**
	 * @param ikNumber IK des Kostenträgers
	 * @return seine Kostenträgergruppe, "" wenn er nicht gespeichert ist
	 */
	String getIncuranceGroup(String ikNumber);

	/**
	 * Vermerkt, dass die Praxis KV-Connect nutzt.
	 */
	void setOrganizationUseKvConnect();
}

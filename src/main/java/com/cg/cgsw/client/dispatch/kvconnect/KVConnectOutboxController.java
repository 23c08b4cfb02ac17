package com.cg.cgsw.client.dispatch.kvconnect;

/**
 * Controller des KV-Connect-Postausgangs. Die Terminliste (PraxisTimerAppointmentListModel) hält
 * ein Feld dieses Typs, ruft aber nichts daran auf; daher hat die Klasse keine Mitglieder.
 */
public class KVConnectOutboxController {
}

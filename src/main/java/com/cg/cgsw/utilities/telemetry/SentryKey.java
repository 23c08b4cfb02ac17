package com.cg.cgsw.utilities.telemetry;

/**
 * Namen der Transaktionen, Spans, Nachrichten und Tags, die an Sentry gehen.
 */
public enum SentryKey {

	DISPATCH_OF_DOCUMENTATIONS("Dispatch of documentations"),
	DISPATCH_STEP_I_IV("Dispatch step I-IV"),
	RESEND_DOCUMENTATIONS("Resend documentations"),
	START_UPDATING_TABLE("start updating table"),
	GET_TABLE_MODEL("get table model"),
	SET_SEND_DATES("set send dates"),
	SET_TABLE_COUNTER_TEXT("set table counter text"),
	FILTER_DOCTORS("filter doctors"),
	SELECT_FIRST_ROW("select first row"),
	FILTER_COUNT("filter count"),
	QUARTER("quarter"),
	TYPE("type"),
	STATUS("status"),
	CD("CD"),
	SUCCESS("success"),
	ERROR("error");

	private final String value;

	SentryKey(final String value) {
		this.value = value;
	}

	/**
	 * @return der Text, der an Sentry geht
	 */
	public String getValue() {
		return value;
	}
}

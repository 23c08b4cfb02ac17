/*
 * Column indices of the kim outbox table; each constant holds its zero-based position, 0 to 4.
 */
package com.cg.cgsw.client.dispatch;

/**
 * Columns for kim outbox table
 */
enum EKimOutboxColumns {
	MODULE(0), FILE_NAME(1), DISPATCH_STATUS(2), INFO_ICON(3), ERROR_MESSAGE(4);
	
	private final int value; 
	
	EKimOutboxColumns(int value){
		this.value = value;
	}
	
	int getValue(){
		return value;
	}
}

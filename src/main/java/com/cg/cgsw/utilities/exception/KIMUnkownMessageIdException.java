package com.cg.cgsw.utilities.exception;

/**
 * Eine KIM-Quittung nennt eine Message-ID, zu der es keinen Versand gibt.
 */
public class KIMUnkownMessageIdException extends Exception {

	private static final long serialVersionUID = 1L;

	public KIMUnkownMessageIdException(final String message) {
		super(message);
	}
}

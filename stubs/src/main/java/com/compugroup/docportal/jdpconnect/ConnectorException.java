// Stand-in for com.compugroup.docportal.jdpconnect.ConnectorException of the assist service's client library.
package com.compugroup.docportal.jdpconnect;

/**
 * Raised when the connector cannot carry out a request.
 */
public class ConnectorException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConnectorException(String message) {
		super(message);
	}
}

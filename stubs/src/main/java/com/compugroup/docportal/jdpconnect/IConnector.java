// Stand-in for com.compugroup.docportal.jdpconnect.IConnector of the assist service's client library.
package com.compugroup.docportal.jdpconnect;

/**
 * Connection to the assist service.
 */
public interface IConnector {

	/**
	 * @return the interface for calls of plugin functions
	 */
	ICustomfunctionApi getCustomfunctionApi();
}

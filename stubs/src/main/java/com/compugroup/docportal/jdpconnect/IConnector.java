// Stand-in for com.compugroup.docportal.jdpconnect.IConnector of the assist service's client library.
package com.compugroup.docportal.jdpconnect;

import java.lang.reflect.Method;

/**
 * Connection to the assist service.
 */
public interface IConnector {

	/**
	 * @return the interface for calls of plugin functions
	 */
	ICustomfunctionApi getCustomfunctionApi();

	/**
	 * Registers a host function that the service may call: the method is invoked on the target with the
	 * parameters of the call (MultiHashMap&lt;String, Object&gt;) and returns the answer (MultiHashMap).
	 *
	 * @throws ConnectorException when a host function of that name is registered already
	 */
	void addHostfunction(String function, Object target, Method method) throws ConnectorException;
}

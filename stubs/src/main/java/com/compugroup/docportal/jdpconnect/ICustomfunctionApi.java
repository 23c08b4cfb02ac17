// Stand-in for com.compugroup.docportal.jdpconnect.ICustomfunctionApi of the assist service's client library.
package com.compugroup.docportal.jdpconnect;

import java.io.File;
import java.util.Map;

/**
 * Calls of functions that plugins of the assist service (or the host system) offer.
 */
public interface ICustomfunctionApi {

	/**
	 * Calls a plugin function; the answer arrives later at the listener.
	 *
	 * @param listener receives the answer, may be null
	 * @param plugin name of the plugin, "host:&lt;id&gt;" for the host system
	 * @param function name of the function
	 * @param params parameters of the call
	 * @param files files handed over with the call, by name, may be null
	 * @param callId holds the prefix of the call id; the id of this call is appended
	 * @return 0 when the call was handed over, otherwise an error code
	 */
	int callCustomfunction(IPluginCallbackCustomFunctionListener listener, String plugin, String function,
			Map<String, Object> params, Map<String, File> files, StringBuffer callId);

	/**
	 * Calls a plugin function without waiting for an answer.
	 */
	int callCustomFunction(String plugin, String function, Map<String, Object> params);
}

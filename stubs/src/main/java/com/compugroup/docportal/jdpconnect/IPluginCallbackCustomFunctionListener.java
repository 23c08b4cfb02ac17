// Stand-in for com.compugroup.docportal.jdpconnect.IPluginCallbackCustomFunctionListener of the assist service's client library.
package com.compugroup.docportal.jdpconnect;

import com.cgm.cgmassist.common.MultiHashMap;

/**
 * Receives the answer of a custom function call.
 */
public interface IPluginCallbackCustomFunctionListener {

	/**
	 * @param params answer of the plugin
	 * @param err 0 on success, otherwise an error code
	 * @param callid id of the call the answer belongs to
	 */
	void pluginCallbackCustomFunctionReceived(MultiHashMap<String, Object> params, int err, String callid);
}

/*
 * Starts the CGM Assist systems, and in the callback fired when their initialization completes,
 * registers the basic, data-protection and recall host functions on the shared connector's
 * CgmAssist object. The calling thread never returns from invokeIndefiniteListenTask, which keeps
 * the process running.
 */
package com.cg.cgsw.dmp.client.startup;

import com.cg.cgsw.communication.cgmAssist.CgmAssistConnector;
import com.cg.cgsw.communication.cgmAssist.CgmAssistStarter;
import com.cg.cgsw.communication.cgmAssist.IAssistInitialized;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.domain.cgmAssist.CgmAssistBasicFunctions;
import com.cg.cgsw.domain.cgmAssist.CgmAssistDataProtectionFunctions;
import com.cg.cgsw.domain.cgmAssist.CgmAssistRecallFunctions;
import com.cg.cgsw.utilities.logger.Logger;
import com.compugroup.docportal.jdpconnect.ConnectorException;

/**
 * Runs the DMP without a user interface: registers the CGM Assist host functions
 * once the systems are initialized and then keeps the process alive indefinitely.
 */
public class SilentListener {
	private void printAliveMessage() {
		if(DtoStartParameter.isDebugMode()) System.out.println("listening...");
	}
	public void invokeIndefiniteListenTask() {
		Logger.getInstance().debug(this, "DMP is running in silent mode (DtoStartParameter.isShowDocumentationOnly())");
		CgmAssistStarter cgmAssistStarter = new CgmAssistStarter();
		cgmAssistStarter.initializeSystems(new IAssistInitialized(){
			@Override
			public void initDone() {
				CgmAssistConnector cgmAssistConnector = CgmAssistConnector.getInstance();
				// The three registrations share one try, so a failure in one skips those after it;
				// the exception is only logged and listening goes on.
				try {
					CgmAssistBasicFunctions.getInstance(cgmAssistConnector.getCgmAssist()).addHostfunctions();
					CgmAssistDataProtectionFunctions.getInstance(cgmAssistConnector.getCgmAssist()).addHostfunctions();
					CgmAssistRecallFunctions.getInstance(cgmAssistConnector.getCgmAssist()).addHostfunctions();
				} catch (ConnectorException e) {
					Logger.getInstance().error(this, e.getMessage(), e);
				} catch (NoSuchMethodException e) {
					Logger.getInstance().error(this, e.getMessage(), e);
				}
				
			}
		});
		// Sleeps in 5-second steps forever; an interrupt is only printed and the loop continues,
		// so the method never returns.
		while(true) {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				System.out.println("Caught an exception while listening. Description: "+e.getMessage()); // interrupted
			}
		}
	}
}

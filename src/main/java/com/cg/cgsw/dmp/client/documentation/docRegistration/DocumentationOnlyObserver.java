package com.cg.cgsw.dmp.client.documentation.docRegistration;

import com.cg.cgsw.dmp.objectcollection.entities.Patient;

/**
 * Implementations are called from DocumentationOnlyNotifier's static methods, once per
 * registration and in registration order.
 */
public interface DocumentationOnlyObserver {
			
	
	/**
	 * Called when the program exits.
	 */
	public abstract void notifyProgramExit();
	
	/**
	 * Called when the RegistrationOfDocView has to be shown for the given patient.
	 */
	void showRegistrationOfDocView(Patient patient);

	/**
	 * Called when the SDDA is missing and the program has to exit.
	 */
	void notifySddaMissingAndExit();
	
	
	
}

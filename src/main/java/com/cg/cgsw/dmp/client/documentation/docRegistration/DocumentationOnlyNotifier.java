package com.cg.cgsw.dmp.client.documentation.docRegistration;

import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.utilities.logger.Logger;

import java.util.List;
import java.util.Vector;

/**
 * Notifies the registered observers about events of the documentation only mode.
 */
public class DocumentationOnlyNotifier {

	/*
	 * Vector to store registered observers
	 */
	static List<DocumentationOnlyObserver> observers = new Vector<DocumentationOnlyObserver>();
	
	/**
	 * @param observer Registered observer
	 */
	public static void register(DocumentationOnlyObserver observer) {
		// Observers are never removed and duplicates are not filtered, so registering the same
		// observer twice makes it receive every notification twice.
		observers.add(observer);
	}
	
	/**
	 * Notifies all registered observers that the program exits.
	 */
	public static void notifyProgramExit() {
		Logger.getInstance().debug(null, "DocumentationOnlyNotifier.notifyProgramExit()");
		for (DocumentationOnlyObserver observer : observers) {
		    observer.notifyProgramExit();
		}
	}
	
	/**
	 * Same fan-out as notifyProgramExit, but without a debug log entry. Observers are called in
	 * registration order.
	 */
	public static void notifySddaMissingAndExit(){		
		for (DocumentationOnlyObserver observer : observers){
			observer.notifySddaMissingAndExit();
		}				
	}
	
	/**
	 * Notifies all registered observers that the RegistrationOfDocView has to be created.
	 * @param patient that should be registered.  
	 */
	public static  void notifyShowRegistrationOfDocView(Patient patient) {
		for (DocumentationOnlyObserver observer : observers ){
			observer.showRegistrationOfDocView(patient);
		}				
	}
	
}

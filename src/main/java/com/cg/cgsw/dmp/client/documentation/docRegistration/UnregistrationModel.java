/*
 * Thin layer between the unregistration controller and the documentation service. It reads and
 * writes a patient's module enrollments, keyed by patient number, through one DocumentationService
 * created in the constructor.
 */
package com.cg.cgsw.dmp.client.documentation.docRegistration;

import com.cg.cgsw.dmp.objectcollection.entities.EnrolledModule;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.api.IDocumentationService;

import java.util.Collection;

public class UnregistrationModel {

	private IDocumentationService docuService;

	public UnregistrationModel() {
		docuService = new DocumentationService();
	}
	
	public void enrollModules(String patientId, Collection<EnrolledModule> moduleCollection) {
		docuService.enrollModules(patientId, moduleCollection);
	}

	public Collection<EnrolledModule> getEnrolledModules(String patientId) {
		return docuService.getEnrolledModules(patientId);
	}

}

/*
 * Wraps a PatientDocsModel built for one patient and records, once at construction, whether that
 * patient's modules include DM1 or DM2. The flag is never recomputed, so it reflects the modules
 * at the time the model was created.
 */
package com.cg.cgsw.dmp.client.healthpass;

import com.cg.cgsw.dmp.client.statistic.docuHistory.PatientDocsModel;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;

import java.util.Collection;

/**
 * Model of the health pass of a patient.
 */
public class HealthPassModel
{

  private PatientDocsModel docsModel;
  private boolean hasModules;
  
  /**
   * constructor
   * 
   */
  public HealthPassModel(Patient person)
  {
    super();

    //usage of the class PatientDocsModel ... 
    docsModel = new PatientDocsModel(person);
    // The module list from the docs model is converted by ModuleMapping into EDmpModule values
    // before the membership test.
    Collection<EDmpModule> modules = ModuleMapping.map(this.docsModel.getModules());
    hasModules = (modules.contains(EDmpModule.DM1) || modules.contains(EDmpModule.DM2));
    this.docsModel = docsModel;
  }

  public PatientDocsModel getDocsModel()
  {
    return docsModel;
  }
  
  public boolean isHasModules() {
    return hasModules;
  }
}

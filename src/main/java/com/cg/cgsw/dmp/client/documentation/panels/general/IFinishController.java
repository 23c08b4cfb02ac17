/*
 * Declares three operations on internal recall bounds, held as String arrays keyed by EDmpModule:
 * setting them, building a map of them from two DtoDocumentation objects, and setting them for
 * redispatch from such a map and a collection of modules.
 */
package com.cg.cgsw.dmp.client.documentation.panels.general;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;

import java.util.Collection;
import java.util.HashMap;

public interface IFinishController {
  public void setInternalRecallBounds();

  public HashMap<EDmpModule, String[]> getAndDeleteTheInternalRecallBounds(DtoDocumentation p_dtoDocumentationDelete, DtoDocumentation p_dtoDocNew);

  public void setInternalRecallBoundsForRedispatch(HashMap<EDmpModule, String[]> p_htmReacallBounds, Collection<EDmpModule> p_colModuls);

}

/*
 * Panels showing imported BDT data implement this; PanelLoader calls loadAisData on each with the
 * dto and BDT data.
 */
package com.cg.cgsw.dmp.client.documentation.takeover;

import com.cg.cgsw.dmp.objectcollection.dto.DtoBdtShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.entities.Laboratory;

public interface IAisTakeOverPanel 
{
	public void loadAisData(DtoDocumentation dto, DtoBdtShow dtoBdt);
	public void saveAisData(DtoDocumentation dto, Laboratory lastLabData);
}

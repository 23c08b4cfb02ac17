package com.cg.cgsw.dmp.client.list;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.domain.service.CostunitService;
import com.cg.cgsw.domain.service.api.ICostunitSevice;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * <p>
 * Title: Systemarchitektur - InsuranceGroupModel
 * </p>
 * <p>
 * Description: Datenmodell für Tabelle Kassengruppen (InsuranceGroupView).
 * </p>
 */
public class InsuranceGroupModel {

  /**
   * Generate table model of the insurance groups.
   */
  public TableModel getInsuranceModel(final ViewInitialization init) {
    String[] titles = { init.getLabelreader().getValue("INSURANCE_GROUP") };
    ICostunitSevice service = new CostunitService();
    String[] values = service.getInsuranceGroupList();
    Object[][] data = null;
    // A null list leaves data null, which DefaultTableModel accepts as zero rows. An empty array
    // also gives zero rows.
    if (values != null) {
      data = new Object[values.length][titles.length];
      if (values.length > 0) {
        for (int i = 0; i < values.length; i++) {
          // Single column: one group name per row.
          data[i][0] = values[i];
        }
      }
    }
    return new DefaultTableModel(data, titles);
  }
}

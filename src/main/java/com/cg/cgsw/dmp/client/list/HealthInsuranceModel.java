package com.cg.cgsw.dmp.client.list;

import com.cg.cgsw.dmp.client.common.ViewInitialization;

/**
 * <p>
 * Title: Systemarchitektur - HealthInsuranceModel
 * </p>
 * <p>
 * Description: Datenmodell für Tabelle KrankenKasse (HealthInsuarnceView).
 * </p>
 */
public class HealthInsuranceModel {

  /**
   * Generate model of host HealthInsuranceModel.
   */
  public InsuranceModel getInsuranceModel(final ViewInitialization viewinit,
      final String search) {
    // Column order IK number, insurance, VK number. HealthInsuranceView.apply reads columns 0, 1
    // and 2 in this order.
    String[] titles = { viewinit.getLabelreader().getValue("IK_NUMBER"),
        viewinit.getLabelreader().getValue("INSURANCE"),
        viewinit.getLabelreader().getValue("VK_NUMBER") };

    Class<?>[] types = { String.class, String.class, String.class };

    // The search string is handed to InsuranceModel unchanged.
    return new InsuranceModel(titles, types, search);
  }
}

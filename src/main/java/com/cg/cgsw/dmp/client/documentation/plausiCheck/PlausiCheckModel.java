/*
 * Holds three Swing list models for a stepwise plausibility-check view. The constructor fills only
 * the first model with the messages, in their given order. The other two start empty, and the
 * getters return the live models for callers to fill.
 */
package com.cg.cgsw.dmp.client.documentation.plausiCheck;

import java.util.List;

import javax.swing.DefaultListModel;

public class PlausiCheckModel {

  /**
   * model 1
   */
  private DefaultListModel modelStep1 = new DefaultListModel<>();
  /**
   * model 2
   */
  private DefaultListModel modelStep2 = new DefaultListModel<>();
  /**
   * model 3
   */
  private DefaultListModel modelSelectedItems = new DefaultListModel<>();

  /**
   * @param plausiCheckMessages messages
   */
  public PlausiCheckModel(List<PlausiCheckMessage> plausiCheckMessages) {
    // A null message list leaves the first model empty instead of failing.
    if (plausiCheckMessages != null) {
      for (PlausiCheckMessage plausiCheckMessage : plausiCheckMessages) {
        modelStep1.addElement(plausiCheckMessage);
      }
    }
  }

  public DefaultListModel getModelStep1() {
    return modelStep1;
  }

  public DefaultListModel getModelStep2() {
    return modelStep2;
  }

  public DefaultListModel getModelSelectedItems() {
    return modelSelectedItems;
  }

}

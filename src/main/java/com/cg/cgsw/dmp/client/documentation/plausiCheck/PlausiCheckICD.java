/*
 * Holds one ICD code and its text as a list item that always allows selection, with the code shown
 * as title and the text as body.
 */
package com.cg.cgsw.dmp.client.documentation.plausiCheck;

import lombok.Data;

@Data
public class PlausiCheckICD implements ITitledListCellItem {
  /**
   * ICD code
   */
  String icdCode;
  /**
   * ICD text
   */
  String icdText;

  public PlausiCheckICD(String icdCode, String icdText) {
    this.icdCode = icdCode;
    this.icdText = icdText;
  }

  @Override
  public String getTitle() {
    return icdCode;
  }

  @Override
  public String getText() {
    return icdText;
  }

  @Override
  public boolean isSelectable() {
    // Fixed to true, unlike PlausiCheckMessage, where selection follows a field.
    return true;
  }
}

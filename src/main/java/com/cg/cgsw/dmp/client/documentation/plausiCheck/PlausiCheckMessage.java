/*
 * Holds one plausibility-check message as a titled list item: the DMP module number picks the
 * title, and the message type and header make the body text. The message keeps its affected ICDs,
 * a treatment case id and a selectable flag. Lombok @Data generates the accessors, so isSelectable
 * comes from the selectable field.
 */
package com.cg.cgsw.dmp.client.documentation.plausiCheck;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class PlausiCheckMessage implements ITitledListCellItem {

  /**
   * DMP type
   */
  int dmpType;

  /**
   * message type
   */
  int messageType;

  /**
   * text header
   */
  String textHeader;

  /**
   * text description
   */
  String textDescription;
  /**
   * affected ICDs
   */
  List<PlausiCheckICD> plausiCheckICDs = new ArrayList<>();
  /**
   * selectable
   */
  boolean selectable = true;
  /**
   * treatment case id
   */
  String treatmentCaseId;
  /**
   * header, used when no text header is set
   */
  String header;

  public PlausiCheckMessage() {

  }

  public PlausiCheckMessage(int dmpType, int messageType, String textHeader, String textDescription, List<PlausiCheckICD> plausiCheckICDS) {
    this.dmpType = dmpType;
    this.messageType = messageType;
    this.textHeader = textHeader;
    this.textDescription = textDescription;
    // The list is stored as passed, so a null argument replaces the empty default list with null.
    this.plausiCheckICDs = plausiCheckICDS;
  }

  @Override
  public String getTitle() {
    // The title is the description of the module looked up by dmpType.
    return EDmpModule.getEnumBasedOnModulNr(dmpType).getDescription();
  }

  @Override
  public String getText() {

    // The header field is used only when textHeader is null; if both are null, string
    // concatenation appends the word "null".
    if (textHeader != null) {
      return getMessageTypeText() + " " + textHeader;
    } else {
      return getMessageTypeText() + " " + header;
    }
  }

  private String getMessageTypeText() {
    String messageText = "";
    // Only types 1 to 7 get a prefix; type 0 yields an empty prefix, so getText returns " " plus
    // the header.
    if (messageType > 0 && messageType <= 7) {
      messageText = EPlausiCheckMessageType.getEnumBasedOnMessageNr(messageType).getMessageText();
    }
    return messageText;
  }

}

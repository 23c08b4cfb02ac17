/*
 * Maps the numbers 1 to 7 of plausibility-check message types to category labels.
 * getEnumBasedOnMessageNr scans values() in order and returns null for any unlisted number, such
 * as 0 or 8.
 */
package com.cg.cgsw.dmp.client.documentation.plausiCheck;

public enum EPlausiCheckMessageType {
    DMP(1, "DMP"),
    CorollaryDisease(2, "Begleiterkrankung"),
    RelevantEvent(3, "relevantes Ereignis/Spätfolge"),
    FootState(4, "Fußstatus"),
    CombinedCategory(5,"kombinierte Kategorie"),
    ModuleParticipation(6,"ModulTeilnahme"),
    otherEvents(7,"sonstige Ereignisse");

    /**
     * The -1 default is always overwritten by the constructor.
     */
    private int messageId = -1;
    private String messageText;

    EPlausiCheckMessageType(int messageNumber, String messageText) {
        messageId = messageNumber;
        this.messageText = messageText;
    }

    public static EPlausiCheckMessageType getEnumBasedOnMessageNr(int messageId) {
        for (EPlausiCheckMessageType messageType : values()) {
            if (messageType.messageId == messageId) {
                return messageType;
            }
        }
        return null;
    }

    public String getMessageText() {
        return messageText;
    }
}

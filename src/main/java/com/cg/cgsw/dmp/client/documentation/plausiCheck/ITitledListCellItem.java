/*
 * Describes a list entry with a title, a text and a selectable flag.
 */
package com.cg.cgsw.dmp.client.documentation.plausiCheck;

public interface ITitledListCellItem {
    String getTitle();

    String getText();

    boolean isSelectable();
}

/*
 * Reads and saves the case-number template through DocumentationService, using the entries of a
 * JList as template parts. saveTemplate asks the service for sample numbers and rejects the
 * template if either sample is "ZU LANG", then requires the localized counter label among the
 * case-number list entries, then a non-empty list, and only then stores the template; each outcome
 * is reported by an OptionPane. showExample displays the template in bracketed form together with
 * the two sample numbers. Two private helpers turn a list model into an array with nulls for empty
 * entries, or into a bracketed string that skips them.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoSystemCaseNumber;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.api.IDocumentationService;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;

/**
 * Controller der Dokumentationkonfiguration.
 *
 */
public class PreferencesDocumentationController {

  /**
   * Set in the constructor; every operation in this controller goes through this service.
   */
  private IDocumentationService service;

  /**
   * Standardkonstruktor.
   */
  public PreferencesDocumentationController() {
    service = new DocumentationService();
  }

  /**
   * Auslesen der aktuellen Vorlage.
   *
   * @return Aktuelle Vorlage.
   */
  public DtoSystemCaseNumber getTemplate() {
    return service.getNumberTemplate();
  }

  /**
   * Vorlage speichern.
   *
   * @param list
   *          Vorlagenliste.
   * @param view
   *          GUI-Komponente.
   */
  public void saveTemplate(final JList list, final PreferencesDocumentationPanel view) {
    // Both array elements are read; showExample labels index 0 as the example and index 1 as the
    // new number.
    String[] example = service.showCaseNumber(getTemplateList(list));
    // "ZU LANG" in either sample marks a template whose numbers are too long, so nothing is saved.
    if (example[0].equals("ZU LANG") || example[1].equals("ZU LANG")) {
      new OptionPane(view.getViewinit().getMessagereader().getValue("CASENR_TO_LONG"), view.getViewinit().getMessagereader()
          .getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
    } else {
      // The case-number list must use a DefaultListModel; any other model type makes this cast
      // throw.
      DefaultListModel model = (DefaultListModel) view.getLstCaseNumber().getModel();
      // Compares the entries with the localized text for key "COUNTER", so the check depends on
      // the current label language.
      if (!model.contains(view.getViewinit().getLabelreader().getValue("COUNTER"))) {
        new OptionPane(view.getViewinit().getMessagereader().getValue("COUNTER_NOT_FOUND"), view.getViewinit().getMessagereader()
            .getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
      } else {
        // Emptiness is checked on the case number list, from which the saved entries come.
        // The list argument only feeds the length check above.
        if (view.getLstCaseNumber().getModel().getSize() > 0) {
          // Saves the entries of the case-number list together with the reset checkbox state; the
          // returned boolean selects the success or failure message.
          if (service.updateCaseNumberTemplate(getTemplateList(view.getLstCaseNumber()), true, false,
              view.getCbbCasenumberReset().isSelected())) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("PREFERENCES_SAVE"), view.getViewinit().getMessagereader()
                .getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
          } else {
            new OptionPane(view.getViewinit().getMessagereader().getValue("PREFERENCES_SAVE_FAILED"), view.getViewinit()
                .getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
          }
        } else {
          // Reached only when the case-number list has no entries at all.
          new OptionPane(view.getViewinit().getMessagereader().getValue("CASENR_EMPTY"), view.getViewinit().getMessagereader()
              .getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
        }
      }
    }
  }

  /**
   * Beispielhafte anzeige des Fallnummerformates.
   *
   * @param list
   *          Vorlagenliste.
   * @param init
   *          Informationen über das Programm.
   */
  public void showExample(final JList list, final ViewInitialization init) {
    // Template text and samples are derived from the same list, so the dialog shows matching data.
    String template = getTemplateString(list);
    String[] example = service.showCaseNumber(getTemplateList(list));
    // Three lines: the bracketed template, the example number and the new number, each with its
    // localized label.
    String message = init.getLabelreader().getValue("CASENUMBER_TEMPLATE") + ": " + template + "\n"
        + init.getLabelreader().getValue("CASENUMBER_TEMPLATE_EXAMPLE") + ": " + example[0] + "\n"
        + init.getLabelreader().getValue("CASENUMBER_TEMPLATE_NEWNUMBER") + ": " + example[1];
    new OptionPane(message, init.getLabelreader().getValue("CASENUMBER_EXAMPLE"), JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * Liste aller Vorlagenteile in einem Array.
   *
   * @param list
   *          Vorlagenliste.
   * @return String[] Array mit Vorlagenteilen.
   */
  private String[] getTemplateList(final JList list) {
    int size = list.getModel().getSize();
    // The array keeps the model's size; empty-string entries stay null at their index, e.g.
    // entries "A", "", "B" give {"A", null, "B"}.
    String[] blocks = new String[size];

    for (int i = 0; i < size; i++) {
      // Uses toString of each element, so a null element in the model would throw here.
      if (!list.getModel().getElementAt(i).toString().equals("")) {
        blocks[i] = list.getModel().getElementAt(i).toString();
      }
    }
    return blocks;
  }

  /**
   * Vorlage von der Liste auslesen.
   *
   * @param list
   *          Gültige Vorlage.
   * @return Vorlage als Zeichenkette
   */
  private String getTemplateString(final JList list) {
    int size = list.getModel().getSize();
    String blocks = "";

    // Empty entries are skipped, so entries "A", "", "B" produce "[A][B]".
    for (int i = 0; i < size; i++) {
      if (!list.getModel().getElementAt(i).toString().equals("")) {
        blocks += "[";
        blocks += list.getModel().getElementAt(i).toString();
        blocks += "]";
      }
    }
    return blocks;
  }

}

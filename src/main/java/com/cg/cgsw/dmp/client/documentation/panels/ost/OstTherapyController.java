package com.cg.cgsw.dmp.client.documentation.panels.ost;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.panels.general.DocumentationChangedObserver;
import com.cg.cgsw.dmp.client.documentation.registers.ITherapyController;
import com.cg.cgsw.dmp.client.documentation.registers.MMSyncroniser;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComboBox;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Controller for the OST documentation interval and the date of the next documentation.
 */
public class OstTherapyController extends AbstractPanelController implements ITherapyController,
    DocumentationChangedObserver {

  /** Reference to the panel operated */
  private OstTherapyPanel  panel;

  /** Reference to the documentation view */
  private AbstractDocView docView;

  /**
   * Set through setMultimorbideSyncroniser; focusLost and actionPerformed use it without a null
   * check, so it must be set before those events arrive.
   */
  private MMSyncroniser    mmSyncroniser;

  /**
   * Stays true until checkData has run, which keeps tryToSuggestADate from overwriting the stored
   * date while the form is loaded.
   */
  private boolean          firstInit = true;

  /**
   * Creates a new Object to controll the documentation
   *
   * @param docView
   */
  public OstTherapyController(AbstractDocView docView) {
    super(docView);
    this.docView = docView;
    this.panel = new OstTherapyPanel(this);
  }

  /**
   * Getter for the current panel
   *
   * @return current panel
   */
  @Override
  public OstTherapyPanel getPanel() {
    return panel;
  }

  @Override
  public void checkData() {
    // Runs while firstInit is still true, so an action event it raises does not suggest a date.
    callSetAndFormat(panel.getCmbDocIntervalOst());
    firstInit = false;
  }

  @Override
  public void focusLost(FocusEvent e) {
    // Only the editor text field gets this branch; the typed text is parsed into the picker and its
    // date is stored as dd.MM.yyyy, then the date is shared with the other panels.
    if (e.getSource().equals(panel.getClddateForNextDocOst().getEditor())) {
      docView
          .getDtoDoc()
          .getTreatmentplanOst()
          .setRecallDate(getRecallDate(panel.getClddateForNextDocOst()));
      mmSyncroniser.syncNextDateAcrossMultimorbidePanels(this);
    }
    else {
      super.focusLost(e);
    }

  }

  @Override
  public void actionPerformed(ActionEvent e) {
    super.actionPerformed(e);

    if (e.getSource().equals(panel.getCmbDocIntervalOst())) {
      mmSyncroniser.syncIntervallAcrossMultimorbidePanels(this);
      tryToSuggestADate();

    }

  }

  @Override
  public void mouseReleased(MouseEvent e) {
    // Unlike actionPerformed, this suggests a date even while firstInit is true.
    super.mouseReleased(e);
    if (e.getSource().equals(panel.getCmbDocIntervalOst())) {
      suggestDate();
    }

  }

  @Override
  public void update() {
  }

  @Override
  public JComboBox getIntervall() {
    return panel.getCmbDocIntervalOst();
  }

  @Override
  public JXDatePicker getNextDocDate() {
    return panel.getClddateForNextDocOst();
  }

  @Override
  public void tryToSuggestADate() {
    // Suggests nothing during the initial load; afterwards the recall bounds are refreshed after
    // every suggestion.
    if (!firstInit) {
      suggestDate();
      docView.getFinishController().setInternalRecallBounds();
    }

  }

  @Override
  public void suggestDate() {
    // The index is -1 while no interval is chosen.
    int selection = panel.getCmbDocIntervalOst().getSelectedIndex();
    String crateDateString = docView.getDtoDoc().getAdminState().getLatestCreated();
    Date sugestedDate = suggestDate(selection, crateDateString);
    panel.getClddateForNextDocOst().setDate(sugestedDate);
    // The picker gets the Date, the DTO a day.month.year string with zero-padded day and month and
    // a four-digit year.
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
    String dateString = dateFormat.format(sugestedDate);
    docView.getDtoDoc().getTreatmentplanOst().setRecallDate(dateString);

  }

  @Override
  public void setMultimorbideSyncroniser(MMSyncroniser mmSyncroniser) {
    this.mmSyncroniser = mmSyncroniser;

  }

}

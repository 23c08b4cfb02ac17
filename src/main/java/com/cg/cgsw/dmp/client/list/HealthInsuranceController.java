package com.cg.cgsw.dmp.client.list;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * <p>
 * Title: Systemarchitektur - HealthInsuranceController
 * </p>
 * <p>
 * Description: Bearbeitet die Ereignisse der Krankenkassenliste (HealthInsuranceView): die
 * Knöpfe, den Doppelklick und die Eingabetaste in der Tabelle.
 * </p>
 */
public class HealthInsuranceController extends MouseAdapter implements ActionListener, KeyListener {

  private final HealthInsuranceView view;

  private final HealthInsuranceModel model;

  public HealthInsuranceController(final HealthInsuranceView view) {
    this.view = view;
    model = new HealthInsuranceModel();
  }

  public HealthInsuranceModel getModel() {
    return model;
  }

  /**
   * Übernehmen übergibt die gewählte Kasse und schließt den Dialog; Schließen verwirft die Wahl.
   */
  @Override
  public void actionPerformed(final ActionEvent e) {
    if ("btnApply".equals(e.getActionCommand())) {
      view.apply(true);
    } else if ("btnExit".equals(e.getActionCommand())) {
      view.exit();
    }
  }

  /**
   * Ein Doppelklick auf eine Zeile übernimmt sie; ein einfacher Klick wählt sie nur aus.
   */
  @Override
  public void mouseClicked(final MouseEvent e) {
    if (e.getClickCount() == 2) {
      view.apply(true);
    }
  }

  /**
   * Die Eingabetaste übernimmt die gewählte Zeile. Das Ereignis wird verbraucht, damit die
   * Tabelle die Auswahl nicht vorher in die nächste Zeile schiebt.
   */
  @Override
  public void keyPressed(final KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      e.consume();
      view.apply(true);
    }
  }

  @Override
  public void keyReleased(final KeyEvent e) {
  }

  @Override
  public void keyTyped(final KeyEvent e) {
  }
}

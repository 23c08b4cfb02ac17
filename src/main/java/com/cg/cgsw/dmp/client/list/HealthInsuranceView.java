/*
 * Shows a dialog listing health insurers in a read-only table and passes the chosen insurer's
 * three values back to the owning PatientDataView. The constructor stores the owner, creates a
 * HealthInsuranceController for this dialog, keeps the search string and then builds the screen.
 * During that build the controller supplies the table model and is registered for mouse, key and
 * button events. apply and isOnlyOneEntry are the public entry points: apply reads the selected
 * row and calls showInsuranceData on the owner, optionally disposing the dialog.
 */
package com.cg.cgsw.dmp.client.list;

import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.patient.PatientDataView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

/**
 * <p>
 * Title: Systemarchitektur - HealthInsuranceView
 * </p>
 * <p>
 * Description: interface enables selection from health insurance company.
 * </p>
 * 
 * @see PatientDataView
 */
public class HealthInsuranceView extends JDialog {

  private static final long serialVersionUID = 2310890048788803098L;

  // GUI variables
  private JPanel pnlTopPanel;
  private JPanel pnlDataPanel;
  /**
   * Static because the constructor needs it for the dialog title inside the super call, where
   * instance fields cannot yet be used; all instances of this dialog share it.
   */
  private static ViewInitialization viewinit = new ViewInitialization();

  private JScrollPane jScrollPane1;
  private CustomJXTable tblInsurance;
  private JButton btnApply;
  private JButton btnExit;

  // Members
  private String search = null;

  private PatientDataView patientDataView = null;

  private HealthInsuranceController controller = null;

  /**
   * Constructor. Builds up screen.
   * 
   *
   */
  public HealthInsuranceView(final PatientDataView patientDataView,
      final String search) {

    super(patientDataView, viewinit.getLabelreader().getValue(
        "INSURANCE_LIST"));

    setPatientDataView(patientDataView);
    // The controller must exist and search must be set before initGUI, because initGUI asks the
    // controller for the table model built from search and registers the controller as a listener.
    controller = new HealthInsuranceController(this);
    this.search = search;
    initGUI();

    viewinit.registerEscapeKey(this);
  }

  /**
   * Applies the entry without closing if the table has exactly one row.
   *
   * @return true if the table has exactly one row
   */
  public boolean isOnlyOneEntry() {
    // When the search leaves exactly one insurer, that row is selected and its values are passed
    // to the patient view at once. apply(false) keeps the dialog open, and the caller decides from
    // the return value what to do next.
    if (tblInsurance.getModel().getRowCount() == 1) {
      tblInsurance.setRowSelectionInterval(0, 0);
      apply(false);

      return true;
    } else
      return false;
  }

  /**
   * Builds up screen.
   */
  private void initGUI() {
    // --Screen--
    this.setResizable(false);
    {
      pnlTopPanel = new JPanel();
      GroupLayout pnlTopPanelLayout = new GroupLayout(pnlTopPanel);
      pnlTopPanel.setLayout(pnlTopPanelLayout);
      getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
      pnlTopPanel.setBackground(getViewinit().getColors()[3]);
      pnlTopPanel.setPreferredSize(new Dimension(610, 444));
      {
        pnlDataPanel = new JPanel();
        pnlDataPanel.setBackground(getViewinit().getColors()[2]);
        pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(
            EtchedBorder.LOWERED));
        // With a null layout, the scroll pane's position and size come only from its setBounds
        // call below.
        pnlDataPanel.setLayout(null);
        {
          jScrollPane1 = new JScrollPane();
          pnlDataPanel.add(jScrollPane1);
          jScrollPane1.setBounds(10, 11, 569, 371);
          {
            // The model holds three columns, IK number, insurer name and VK number, in the order
            // in which apply reads them back by index.
            InsuranceModel tblInsuranceModel = controller.getModel().
                getInsuranceModel(getViewinit(), search);
            {
              tblInsurance = new CustomJXTable();
              jScrollPane1.setViewportView(getTblInsurance());
              tblInsurance.setModel(tblInsuranceModel);
              tblInsurance.setEditable(false);
              tblInsurance.setShowHorizontalLines(false);
              tblInsurance.setShowVerticalLines(false);
              tblInsurance.setHighlighters(new Highlighter[] {HighlighterFactory.
                              createAlternateStriping(viewinit.getColors()[2],
                  viewinit.getColors()[7])});
              tblInsurance.setColumnControlVisible(false);
              tblInsurance.packAll();
              tblInsurance.setBackground(viewinit.getColors()[7]);
              tblInsurance.setBounds(7, 7, 576, 373);
              tblInsurance.addMouseListener(controller);
              tblInsurance.addKeyListener(controller);
            }
          }
        }
        {
          btnExit = new JButton();
          btnExit.setMnemonic(KeyEvent.VK_E);
          // Both buttons share one listener, the controller, so the action command strings btnExit
          // and btnApply are what distinguish them.
          btnExit.setActionCommand("btnExit");
          btnExit.addActionListener(controller);
          btnExit.setText(getViewinit().getLabelreader().getValue("EXIT"));
        }
        {
          btnApply = new JButton();
          btnApply.setMnemonic(KeyEvent.VK_N);
          btnApply.setActionCommand("btnApply");
          btnApply.addActionListener(controller);
          btnApply.setText(getViewinit().getLabelreader().getValue("APPLY"));
        }
      }
      // Vertically, the data panel takes 393 pixels by default and may grow. It is followed by an
      // unrelated gap, the two 23-pixel-high buttons side by side, and a 6-pixel bottom gap.
      pnlTopPanelLayout.setVerticalGroup(pnlTopPanelLayout.
          createSequentialGroup().addContainerGap().add(pnlDataPanel,
          0, 393, Short.MAX_VALUE).addPreferredGap(
          LayoutStyle.UNRELATED).add(pnlTopPanelLayout.createParallelGroup(
          GroupLayout.LEADING).add(GroupLayout.LEADING, btnExit,
          GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).
          add(GroupLayout.LEADING, btnApply, GroupLayout.PREFERRED_SIZE,
              23, GroupLayout.PREFERRED_SIZE)).
          add(6));
      // Horizontally, the data panel spans a preferred 590 pixels. Below it, a fixed 331-pixel gap
      // pushes the 139-pixel Apply and 114-pixel Exit buttons to the right.
      pnlTopPanelLayout.setHorizontalGroup(pnlTopPanelLayout.
          createSequentialGroup().addContainerGap().
          add(pnlTopPanelLayout.createParallelGroup(GroupLayout.LEADING).
          add(GroupLayout.LEADING, pnlDataPanel,
          0, 590, Short.MAX_VALUE).
          add(GroupLayout.LEADING, pnlTopPanelLayout.createSequentialGroup().
          add(331, 331, 331).add(btnApply, GroupLayout.PREFERRED_SIZE, 139,
          GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED,
          0, GroupLayout.PREFERRED_SIZE).
          add(btnExit, GroupLayout.PREFERRED_SIZE, 114,
          GroupLayout.PREFERRED_SIZE))).addContainerGap());
    }
    this.setSize(616, 476);

    // Resources are injected last, so every component of the content pane already exists when they
    // are applied.
    Application.getInstance().getContext().getResourceMap(getClass()).
        injectComponents(getContentPane());
  }

  public PatientDataView getPatientDataView() {
    return patientDataView;
  }

  /**
   * Sets patientdataView
   *
   * @param view
   */
  public void setPatientDataView(final PatientDataView view) {
    patientDataView = view;
  }

  /**
   * Returns viewinitobect.
   *
   * @return <code> ViewInitialization </code>
   */
  public ViewInitialization getViewinit() {
    return viewinit;
  }

  /**
   * Sets name, number and vknumber of selected insurance into
   * PatientDataPanel.
   *
   * @param exit
   *          call dispose
   */
  public void apply(final boolean exit) {
    // getSelectedRow returns -1 when no row is selected; in that case nothing is passed on and the
    // dialog stays open, even when exit is true.
    int row = getTblInsurance().getSelectedRow();
    if (row > -1) {
      // Columns are read by fixed index 0, 1 and 2, so reordering the model's columns would change
      // what reaches showInsuranceData.
      String ik = getTblInsurance().getStringAt(row, 0);
      String name = getTblInsurance().getStringAt(row, 1);
      String vknr = getTblInsurance().getStringAt(row, 2);
      getPatientDataView().showInsuranceData(ik, name, vknr);

      if (exit) {
        exit();
      }
    }
  }

  /**
   * dispose the form.
   */
  public void exit() {
    dispose();
  }

  public CustomJXTable getTblInsurance() {
    return tblInsurance;
  }

}

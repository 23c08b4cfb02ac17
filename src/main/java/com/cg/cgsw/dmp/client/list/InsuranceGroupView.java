/*
 * Shows a dialog listing insurance groups, built by InsuranceGroupModel from CostunitService, and
 * adds the groups the user picks to the owning DataPointView. The table is filled once while the
 * screen is built. A double click on the table or the Apply button runs apply, which pushes the
 * first-column value of every selected row to the view's controller and then disposes the dialog.
 * Exit disposes without changing anything. Each listener is an anonymous class that delegates to a
 * private handler in this class.
 */
package com.cg.cgsw.dmp.client.list;

import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.datapoint.DataPointView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableModel;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

/**
 * <p>
 * Title: Systemarchitektur - InsuranceGroupView
 * </p>
 * <p>
 * Description: interface enables selection of insurance groups.
 * </p>
 * 
 * @see DataPointView
 */
public class InsuranceGroupView extends JDialog {

  private static final long serialVersionUID = 2310890048788803098L;

  // GUI variables
  private JPanel pnlTopPanel;
  private JPanel pnlDataPanel;
  /**
   * Static so the constructor can use it for the title inside the super call; it is shared by all
   * instances.
   */
  private static ViewInitialization viewinit = new ViewInitialization();

  private JScrollPane jScrollPane1;
  private CustomJXTable tblInsurance;
  private JButton btnApply;
  private JButton btnExit;

  // Members
  private String search = null;

  private DataPointView view = null;
 

  /**
   * Constructor. Builds up screen.
   * 
   *
   */
  public InsuranceGroupView(DataPointView view) {

    // The dialog is owned by the data point view and titled with the INSURANCE_GROUP label.
    super(view, viewinit.getLabelreader().getValue("INSURANCE_GROUP"));

    this.view = view;
    initGUI();

    viewinit.registerEscapeKey(this);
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
        pnlDataPanel.setLayout(null);
        {
          jScrollPane1 = new JScrollPane();
          pnlDataPanel.add(jScrollPane1);
          // The data panel has a null layout, so this scroll pane, 356 pixels high, is placed only
          // by these explicit bounds.
          jScrollPane1.setBounds(10, 11, 569, 356);
          {

            InsuranceGroupModel model = new InsuranceGroupModel();
            // The model has a single column of group names; if the service returns null, the
            // DefaultTableModel is built with no data rows.
            TableModel tblInsuranceModel = model.getInsuranceModel(getViewinit());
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
              // The handler reacts only to double clicks, so a single click just selects rows.
              tblInsurance.addMouseListener(new MouseAdapter() {

                public void mouseClicked(MouseEvent evt) {
                  tblInsuranceMouseClicked(evt);
                }
              });
            }
          }
        }
        {
          btnExit = new JButton();
          btnExit.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
              btnExitActionPerformed(evt);
            }
          });
          btnExit.setText(getViewinit().getLabelreader().getValue("EXIT"));
        }
        {
          btnApply = new JButton();
          btnApply.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
              btnApplyActionPerformed(evt);
            }
          });
          btnApply.setText(getViewinit().getLabelreader().getValue("APPLY"));
        }
      }
      // The vertical layout matches the insurance list dialog: the data panel on top, then the two
      // 23-pixel buttons and a 6-pixel bottom gap.
      pnlTopPanelLayout.setVerticalGroup(pnlTopPanelLayout.
          createSequentialGroup().addContainerGap().add(pnlDataPanel,
          0, 393, Short.MAX_VALUE).addPreferredGap(
          LayoutStyle.UNRELATED).add(pnlTopPanelLayout.createParallelGroup(
          GroupLayout.LEADING).add(GroupLayout.LEADING, btnExit,
          GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).
          add(GroupLayout.LEADING, btnApply, GroupLayout.PREFERRED_SIZE,
              23, GroupLayout.PREFERRED_SIZE)).
          add(6));
      // Horizontally, a fixed 331-pixel gap places the 139-pixel Apply and 114-pixel Exit buttons
      // to the right, under the data panel.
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
    // The window is 626 by 476 pixels and not resizable, as set at the start of initGUI.
    this.setSize(626, 476);

    Application.getInstance().getContext().getResourceMap(getClass()).
        injectComponents(getContentPane());

    
  }

  private void tblInsuranceMouseClicked(MouseEvent evt) {
    // getClickCount is 2 only for the second click of a double click; a third quick click reports
    // 3 and does not apply again.
    if (evt.getClickCount() == 2) {
      apply();
    }
  }


  /**
   * Returns dataPointView.
   * 
   * @return <code> DataPointView </code>
   */
  public DataPointView getView() {
    return view;
  }

  /**
   * Sets search.
   * 
   * @param search -
   *            string to search
   */
  public void setSearch(final String search) {
    this.search = search;
  }

  /**
   * Get search.
   * 
   * @return <code> String </code> search string
   */
  public String getSearch() {
    return search;
  }

  /**
   * Returns viewinitobect.
   * 
   * @return <code> ViewInitialization </code>
   */
  public ViewInitialization getViewinit() {
    return viewinit;
  }

  private void btnExitActionPerformed(ActionEvent evt) {
    exit();
  }
  /**
   * Save costunit list into datapoint and refresh table...
   */
  private void apply() {
    // Selection handling on the data point view is switched off while rows are added and switched
    // back on after the loop, so the additions happen without it active.
    view.getController().unregisterSelectionListener();
    // getSelectedRows allows several groups at once; with no selection the loop does nothing, yet
    // the dialog is still disposed.
    int[] selection = getTblInsurance().getSelectedRows();
    for (int i = 0; i < selection.length; i++) {

      // Only column 0, the group name, is passed on, with one addCostunitToTable call per selected
      // row, in ascending row order.
      view.getController().addCostunitToTable(getTblInsurance().getStringAt(selection[i], 0));
    }
    view.getController().registerSelectionListener();
    dispose();
  }

  private void btnApplyActionPerformed(ActionEvent evt) {
    apply();
  }


  /**
   * dispose the form.
   */
  private void exit() {
    // Disposes the dialog without touching the data point view, unlike apply.
    dispose();
  }

  public CustomJXTable getTblInsurance() {
    return tblInsurance;
  }

  
}

/*
 * Dialog that lists datapoints in a sortable table and applies the selected ones to the parent
 * DataPointView. While building the table it collects the column-0 values of the parent's
 * datapoint table and hands them to the table model. Apply, by button or double-click, first asks
 * the parent controller to save the current entry. Only when that returns false does it save each
 * selected id and show it in the parent, with the parent's selection listener detached. The dialog
 * closes after every apply.
 */
package com.cg.cgsw.dmp.client.list;

import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.datapoint.DataPointView;
import com.cg.cgsw.domain.gui.OptionPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.RowSorter;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableRowSorter;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

public class SddaView extends javax.swing.JDialog {

    private static final long serialVersionUID = 2310890048788803098L;
    private javax.swing.JPanel pnlTopPanel;
    private javax.swing.JPanel pnlDataPanel;
    private javax.swing.JButton btnHelp;
    /**
     * Static because the constructor uses it inside the super(...) call, where instance fields
     * cannot yet be read. All instances share it.
     */
    private static ViewInitialization viewinit = new ViewInitialization();
    private javax.swing.JScrollPane jScrollPane2;
    private CustomJXTable tblDatapoint;
    private javax.swing.JButton btnApply;
    private javax.swing.JButton btnExit;
    private String search;
    private DataPointView view;
    private SddaModel model=new SddaModel();

    public SddaView( DataPointView view) {
	super(view, viewinit.getLabelreader().getValue("DATAPOINT"));
	// The view has to be set before initGUI, which reads the parent's table through it.
	this.setView(view);
	this.setSearch(search);
	initGUI();
	// With no rows, Apply is disabled. Otherwise the first row is preselected, so an apply right
	// away has a row to work on.
	if (tblDatapoint .getRowCount() == 0) {
	    btnApply.setEnabled(false);
	} else {
	    tblDatapoint .setRowSelectionInterval(0, 0);
	}
	viewinit.registerEscapeKey(this);
    }

    private void initGUI() {
	    this.setResizable(false);

	    pnlTopPanel = new javax.swing.JPanel();
	    // Null layout: every child is placed with setBounds. The 866x276 panel sits inside the
	    // 882x305 dialog size set at the end.
	    pnlTopPanel.setLayout(null);
	    getContentPane().add(pnlTopPanel, BorderLayout.NORTH);
	    pnlTopPanel.setBackground(getViewinit().getColors()[3]);
	    pnlTopPanel.setPreferredSize(new java.awt.Dimension(866, 276));

	    pnlDataPanel = new javax.swing.JPanel();
	    pnlDataPanel.setBackground(getViewinit().getColors()[3]);

	    pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

	    pnlDataPanel.setLayout(null);

	    jScrollPane2 = new JScrollPane();
	    pnlDataPanel.add(jScrollPane2);
	    jScrollPane2.setBounds(12, 13, 840, 217);
	    
	    ArrayList<String> assignedDatapoints = new ArrayList<String>();
	    int rowCount = this.view.getTblDatapoints().getModel().getRowCount();
	    // Reads from the parent's table model rather than its view rows, so sorting in the parent
	    // does not change which values are collected.
	    for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
		assignedDatapoints.add(this.view.getTblDatapoints().getModel().getValueAt(rowIndex, 0).toString());
	    }

	    DatapointModel tblInsuranceModel = model.getDatapointModel( getViewinit(), assignedDatapoints);
	    tblDatapoint = new CustomJXTable();
	    jScrollPane2.setViewportView(tblDatapoint);
	    tblDatapoint.setModel(tblInsuranceModel);

	    tblDatapoint.setEditable(false);
	    tblDatapoint.setShowHorizontalLines(false);
	    tblDatapoint.setShowVerticalLines(false);
	    tblDatapoint.setHighlighters(new Highlighter[] { HighlighterFactory.createAlternateStriping(viewinit.getColors()[2], viewinit.getColors()[7]) });
	    tblDatapoint.setColumnControlVisible(false);
	    tblDatapoint.packAll(); // get optimum visible length
	    tblDatapoint.setBackground(viewinit.getColors()[7]);
	    // The sorter lets the user reorder rows by column. It is built on the same model instance
	    // the table shows.
	    RowSorter<DatapointModel> sorter = new TableRowSorter<DatapointModel>(tblInsuranceModel);
	    tblDatapoint.setRowSorter(sorter);
	    tblDatapoint.setBounds(7, 7, 576, 373);
	    // Clicks are forwarded to tblDatapointMouseClicked, which reacts only to double-clicks.
	    tblDatapoint.addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent evt) {
		    tblDatapointMouseClicked(evt);
		}
	    });
	    // The icon comes from the classpath, and a missing resource gives a null URL that the
	    // ImageIcon constructor cannot load.
	    Icon helpIcon = new ImageIcon(this.getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
	    btnHelp = new javax.swing.JButton();
	    btnHelp.setIcon(helpIcon);
	    pnlDataPanel.add(btnHelp);
	    btnHelp.setMnemonic(KeyEvent.VK_H);
	    btnHelp.setBounds(11, 235, 105, 26);
	    btnHelp.setText(getViewinit().getLabelreader().getValue("HELP"));
	    // The DATA_POINT help topic is attached both to this button and to the dialog's root pane.
	    Help.getInstance().enableHelp( btnHelp, "DATA_POINT");
	    Help.getInstance().enableHelpKey( getRootPane(), "DATA_POINT");

	    btnApply = new javax.swing.JButton();
	    pnlDataPanel.add(btnApply);
	    // The data panel fills the top panel at 0,0 with 866x270, and the buttons sit on its row
	    // at y=235.
	    pnlTopPanel.add(pnlDataPanel);
	    pnlDataPanel.setBounds(0, 0, 866, 270);

	    btnApply.setMnemonic(KeyEvent.VK_N);
	    btnApply.setBounds(625, 235, 120, 26);
	    btnApply.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
		    btnApplyActionPerformed(evt);
		}
	    });
	    btnApply.setText(getViewinit().getLabelreader().getValue("APPLY"));

	    btnExit = new javax.swing.JButton();
	    btnExit.setBounds(748, 235, 105, 26);
	    pnlDataPanel.add(btnExit);
	    btnExit.setMnemonic(KeyEvent.VK_E);
	    btnExit.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
		    btnExitActionPerformed(evt);
		}
	    });
	    btnExit.setText(getViewinit().getLabelreader().getValue("EXIT"));
	    this.setSize(882, 305);

	    // set image
	    Application.getInstance().getContext().getResourceMap(this.getClass()).injectComponents(getContentPane());
    }

    public DataPointView getView() {
        return view;
    }

    public void setView(DataPointView view) {
        this.view = view;
    }

    public void setSearch(String search) {
	this.search = search;
    }

    public String getSearch() {
	return search;
    }

    public ViewInitialization getViewinit() {
	return viewinit;
    }

    private void btnExitActionPerformed(ActionEvent evt) {
	exit();
    }

    private void btnApplyActionPerformed(ActionEvent evt) {
	datapointApply();
    }

    private void datapointApply() {
	// A true result from saveCurrentSdda skips the whole save loop, and the dialog then just
	// closes.
	if (!this.view.getController().saveCurrentSdda()) {
	    // The parent's selection listener is detached while datapoints are saved and shown, and
	    // reattached at the end of this branch.
	    this.view.getController().unregisterSelectionListener();
	    int[] selection = getTblInsurance().getSelectedRows();
	    // apply turns true as soon as one save succeeds. For example, three selected rows with one
	    // successful save show no error, while an empty selection or all failures show it.
	    boolean apply = false;
	    for (int i = 0; i < selection.length; i++) {
		String id = getTblInsurance().getStringAt(selection[i], 0);
		if (model.saveDatapoint(id)) {
		    getView().showDatapoint(id);
		    apply = true;
		}
	    }
	    if (!apply) {
		new OptionPane(this.view.getViewinit().getMessagereader().getValue("DATAPOINT_APPLY_NOT_SUCCESSFUL"), this.view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
	    }
	    this.view.getController().registerSelectionListener();
	}
	// Closing happens on every path, whether or not anything was applied.
	exit();
    }

    private void exit() {
	dispose();
    }

    /**
     * Returns the datapoint table that datapointApply reads selections from.
     */
    public CustomJXTable getTblInsurance() {
	return tblDatapoint;
    }

    private void tblDatapointMouseClicked( MouseEvent evt) {
	// A single click only selects. A click count of 2 runs the same apply as the button.
	if (evt.getClickCount() == 2) {
	    datapointApply();
	}
    }
}

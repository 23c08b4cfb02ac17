/*
 * Builds a small test dialog around an AssignmentConditions table so its cost-unit operations can
 * be tried by hand. The main method opens the dialog on the Swing event thread, and initGUI lays
 * out the table, two buttons and a text field. Each control forwards its event to one private
 * handler that calls into the shared table field. Pressing Enter in the text field reloads the
 * table for the typed number, and the buttons add fixed sample rows or remove the selected ones.
 */
package com.cg.cgsw.dmp.client.datapoint;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

public class TableDemo extends JDialog {

	private ViewInitialization viewinit = new ViewInitialization();
	
    private JButton btnAdd;
	private JTextField txtSddaId;
	private JButton btnDelete;
	private JScrollPane jScrollPane1;
	private AssignmentConditions table;
	
	public static void main(String[] args) {
		// Swing components must be created on the event dispatch thread; the new frame only serves
		// as the dialog's owner.
		SwingUtilities.invokeLater(new Runnable() {
            public void run() {
				JFrame frame = new JFrame();
				TableDemo inst = new TableDemo(frame);
				inst.setVisible(true);
			}
        });
	}
	
	
	public TableDemo(JFrame frame) {
		super(frame);
		initGUI();
	}
	
	private void initGUI() {
		try {
			// Any exception during construction is caught at the end and logged, so a failure
			// leaves a partly built dialog instead of reaching the caller.
			setSize(800, 300);
			
			JPanel topPanel = new JPanel();
			topPanel.setBackground(viewinit.getColors()[3]);
			setContentPane(topPanel);
			
			jScrollPane1 = new JScrollPane();
			topPanel.add(jScrollPane1);
			
			table = new AssignmentConditions();
			jScrollPane1.setViewportView(table);
			
			// Columns are packed to their content first, then column 0 is set to 100 pixels; the
			// Enter handler repeats both steps after each reload.
			table.packAll();
			table.getColumn(0).setWidth(100);

			table.setShowHorizontalLines(false);
			// Rows alternate between palette entries 2 and 7, and entry 7 is also the table
			// background, so plain rows match the stripes.
			table.setHighlighters(new Highlighter[]{HighlighterFactory.createAlternateStriping(viewinit.getColors()[2], viewinit.getColors()[7])});
			table.setBackground(viewinit.getColors()[7]);

			btnAdd = new JButton();
			topPanel.add(btnAdd);
			// Component names are the keys injectComponents uses to look up resources for this
			// class, so resource values can replace the literal texts set here.
			btnAdd.setName("btnAdd");
			btnAdd.setText("add");
			btnAdd.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					btnAddActionPerformed(evt);
				}
			});
			
			btnDelete = new JButton();
			topPanel.add(btnDelete);
			btnDelete.setName("btnDelete");
			btnDelete.setText("delete");
			btnDelete.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					btnDeleteActionPerformed(evt);
				}
			});

			txtSddaId = new JTextField();
			topPanel.add(txtSddaId);
			txtSddaId.setName("txtSddaId");
			// Prefilled with 4 so that Enter loads that id at once; the text must parse as an int,
			// or parseInt throws.
			txtSddaId.setText("4");
			txtSddaId.setPreferredSize(new Dimension(23, 21));
			txtSddaId.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					txtSddaIdKeyTyped(e);
				}
			});
			
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());
		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	}

	private void btnAddActionPerformed(ActionEvent evt) {
		ArrayList<EDmpModule> modules = new ArrayList<EDmpModule>();
		// One cost unit gets a two-module list, the second uses the overload without modules.
		modules.add(EDmpModule.DM1);
		modules.add(EDmpModule.BK);
		table.addCostunit("Hallo", modules);
		table.addCostunit("Check");
	}

	private void btnDeleteActionPerformed(ActionEvent evt) {
		table.removeSelectedRows();
	}

	private void txtSddaIdKeyTyped(KeyEvent evt) {

		if(evt.getKeyCode() == KeyEvent.VK_ENTER)
		{
			int sddaId = Integer.parseInt(txtSddaId.getText());
			table.updateTable(sddaId);
			table.packAll();
			table.getColumn(0).setWidth(100);
		}
		
		// Runs on every key press, not only after Enter.
		table.getCostunits();
	}

}

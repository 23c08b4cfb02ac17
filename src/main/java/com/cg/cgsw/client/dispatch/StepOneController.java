/*
 * Handles the input of the first dispatch step: button actions, mouse clicks, the space key and
 * the header checkbox all change the check column (column 0) of the documentation table, and the
 * "selected" counter of the view is refreshed after each change. The view creates this controller,
 * builds its components with it as their listener and then calls init. The view also calls
 * getSelectedTableEntries for its counter label. Next hands the checked dispatches to step two.
 */
package com.cg.cgsw.client.dispatch;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.dmp.objectcollection.entities.Dispatch;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.kbv.DispatchManager;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Collection;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

public class StepOneController extends AbstractSendAssistController implements KeyListener {

	private StepOneView view;

	public StepOneController(StepOneView view) {
		this.view = view;
	}

	/**
	 * Back is disabled because this is the first step; the view calls this only after its GUI is
	 * built, since the button is null before that.
	 */
	public void init() {
		view.getBtnBack().setEnabled(false);
	}

	/**
	 * The superclass sees every action first; only "btnNext" is handled here.
	 */
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		if (e.getActionCommand().equals("btnNext")) {
			openStepTwo();
		}
	}

	/**
	 * With no checked rows an error dialog is shown and the dialog stays open. Otherwise the XML
	 * files of the selection are loaded and checked, and step two is opened with the same
	 * selection.
	 */
	private void openStepTwo() {
		Collection<Dispatch> selection = view.getTblDocumentations().getSelectedItems();
		if (selection.isEmpty()) {
			new OptionPane(view.getViewinit().getMessagereader().getValue("NO_DOCUMENTATION_SELECTED"), view.getViewinit().getMessagereader().getValue("DOCUMENTATION_NONE"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		DispatchManager dispatchManager = new DispatchManager();
		// The wait cursor is set only after the empty check, so the early return never leaves it
		// on; finally restores it whether step two opened or an exception was thrown.
		CustomCursor.setWaitCursor(view);
		try {
			dispatchManager.loadAndCheckXmlFiles(selection);
			StepTwoView newView = new StepTwoView(view.getFrame(), selection);
			dialogInit(newView, true, view);
		} catch (NullPointerException e1) {
			new OptionPane(view.getViewinit().getMessagereader().getValue("XML_NOT_IN_BLOB"), view.getViewinit().getLabelreader().getValue("WARN"), JOptionPane.ERROR_MESSAGE);
			Logger.getInstance().error(
					view,
					"Die Xmls konnten nicht aus der Datenbank gelesen werden, weil sie möglicherweise nicht beim Abschluss der Dokumentation erstellt wurden:" + selection.toString(),
					e1);
		} finally {
			CustomCursor.setNormalCursor(view);
		}
	}

	public void mouseReleased(MouseEvent e) {
		// Only reacts when the source's class is exactly StepOneModel.
		if (e.getSource().getClass().equals(StepOneModel.class)) {
			StepOneModel tblDocumentations = (StepOneModel) e.getSource();
			if (tblDocumentations.getModel().getRowCount() > 0 && tblDocumentations.getSelectedRow() >= 0) {
				CustomCursor.setWaitCursor(getView());
				// The selected view row is converted to a model row, because sorting can change
				// the visible order.
				boolean checked = Boolean.parseBoolean(tblDocumentations.getModel().getValueAt(tblDocumentations.convertRowIndexToModel(tblDocumentations.getSelectedRow()), 0).toString());
				int column = tblDocumentations.columnAtPoint(e.getPoint());
				// A click in the Boolean column writes the read value back unchanged; a click in
				// any other column flips it, so clicking anywhere on a row toggles its check.
				if (tblDocumentations.getColumnClass(column).equals(Boolean.class)) {
					tblDocumentations.getModel().setValueAt(checked, tblDocumentations.convertRowIndexToModel(tblDocumentations.getSelectedRow()), 0);
				} else {
					tblDocumentations.getModel().setValueAt(!checked, tblDocumentations.convertRowIndexToModel(tblDocumentations.getSelectedRow()), 0);
				}
				view.setLblTableCounterText();
				CustomCursor.setNormalCursor(getView());
			}
		}
		super.mouseClicked(e);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		view.setLblTableCounterText();
		super.mouseClicked(e);
	}

	// (un)checks all rows when the header checkbox changes
	public void itemStateChanged(ItemEvent e) {
		CustomCursor.setWaitCursor(getView());
		Object source = e.getSource();
		StepOneModel tblDocumentations = view.getTblDocumentations();

		if (!(source instanceof AbstractButton)) {
			return;
		} else {
			// Every row gets the header checkbox state; the view's row count bounds the loop and
			// index x is written through the model.
			boolean checked = (e.getStateChange() == ItemEvent.SELECTED);
			int y = tblDocumentations.getRowCount();
			for (int x = 0; x < y; x++) {
				tblDocumentations.getModel().setValueAt(new Boolean(checked), x, 0);
			}
		}
		view.setLblTableCounterText();
		super.itemStateChanged(e);
		CustomCursor.setNormalCursor(getView());
		return;
	}

	public StepOneView getView() {
		return view;
	}

	// counts the checked rows; -1 if the "ALL" column is missing
	public int getSelectedTableEntries() {
		int counter = 0;
		StepOneModel tblDocumentations = view.getTblDocumentations();

		try {
			// The check column is found by its header text, the "ALL" label, and converted to a
			// view index, because getValueAt on the table takes view indices. Example: 10 rows
			// with 3 holding true gives 3.
			int checkedIndex = tblDocumentations.convertColumnIndexToView(tblDocumentations.getColumnExt(view.getViewinit().getLabelreader().getValue("ALL")).getModelIndex());
			for (int x = 0; x < tblDocumentations.getRowCount(); x++) {
				if (Boolean.parseBoolean(tblDocumentations.getValueAt(x, checkedIndex).toString())) {
					counter++;
				}
			}
			return counter;
		} catch (NullPointerException ex) {
			Logger.getInstance().error(this, "ALL should be there", ex);
			return -1;
		}
	}

	@Override
	public void keyPressed(KeyEvent e) {}

	@Override
	public void keyReleased(KeyEvent e) {
		// Space flips the check of the selected row and refreshes the counter.
		if (e.getKeyCode() == KeyEvent.VK_SPACE) {
			CustomCursor.setWaitCursor(getView());
			boolean checked = Boolean.parseBoolean(view.getTblDocumentations().getValueAt(view.getTblDocumentations().getSelectedRow(), 0).toString());
			view.getTblDocumentations().setValueAt(!checked, view.getTblDocumentations().getSelectedRow(), 0);
			view.setLblTableCounterText();
			CustomCursor.setNormalCursor(getView());
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
		view.setLblTableCounterText();
	}
}

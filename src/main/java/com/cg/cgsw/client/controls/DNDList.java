package com.cg.cgsw.client.controls;

import com.cg.cgsw.controls.api.DNDComponentInterface;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

/**
 * Liste, deren Einträge per Drag and Drop in eine andere DNDList verschoben
 * werden: die Zielliste hängt den Eintrag an, die Quellliste entfernt ihn.
 * Das Modell muss ein {@link DefaultListModel} sein.
 */
public class DNDList extends JList implements DNDComponentInterface {

	private static final long serialVersionUID = -4610725336873412907L;

	public DNDList() {
		setDragEnabled(true);
		setTransferHandler(new ListMoveHandler());
	}

	/**
	 * Hängt das Element am Ende der Liste an.
	 */
	@Override
	public void addElement(Object element) {
		((DefaultListModel) getModel()).addElement(element);
	}

	/**
	 * Entfernt das ausgewählte Element.
	 */
	@Override
	public void removeElement() {
		int index = getSelectedIndex();
		if (index > -1) {
			((DefaultListModel) getModel()).remove(index);
		}
	}

	/**
	 * Verschiebt den ausgewählten Eintrag als Text von einer DNDList in eine andere.
	 * Ein Ablegen in der eigenen Liste wird nicht angenommen.
	 */
	private static class ListMoveHandler extends TransferHandler {

		private static final long serialVersionUID = 3418273440152087961L;

		/** Die Liste, aus der gerade gezogen wird. */
		private static JComponent dragSource;

		@Override
		public int getSourceActions(JComponent c) {
			return MOVE;
		}

		@Override
		protected Transferable createTransferable(JComponent c) {
			Object value = ((JList) c).getSelectedValue();
			if (value == null) {
				return null;
			}
			dragSource = c;
			return new StringSelection(value.toString());
		}

		@Override
		public boolean canImport(TransferSupport support) {
			return support.isDrop()
					&& support.getComponent() != dragSource
					&& support.getComponent() instanceof DNDComponentInterface
					&& support.isDataFlavorSupported(DataFlavor.stringFlavor);
		}

		@Override
		public boolean importData(TransferSupport support) {
			if (!canImport(support)) {
				return false;
			}
			try {
				String element = (String) support.getTransferable().getTransferData(DataFlavor.stringFlavor);
				((DNDComponentInterface) support.getComponent()).addElement(element);
				return true;
			} catch (UnsupportedFlavorException | IOException e) {
				Logger.getInstance().error(this, "Drag and Drop failed", e);
				return false;
			}
		}

		@Override
		protected void exportDone(JComponent source, Transferable data, int action) {
			if (action == MOVE && source instanceof DNDComponentInterface) {
				((DNDComponentInterface) source).removeElement();
			}
			dragSource = null;
		}
	}
}

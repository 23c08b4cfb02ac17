/*
 * Base for the controllers of the send-assistant dialogs, which show one step at a time.
 * dialogInit hides the current step, pushes it onto a shared static list and then shows the next
 * step modally. Back pops the last pushed step and shows it again, disposing the current one. Exit
 * releases the dispatch lock, disposes the current view and every stacked dialog, and clears the
 * list. Because the list is static, all subclasses share one history.
 */
package com.cg.cgsw.client.dispatch;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JDialog;

public abstract class AbstractSendAssistController implements ActionListener, MouseListener, ItemListener {

	private static ArrayList<JDialog> dialogs = new ArrayList<JDialog>();

	@Override
	public void actionPerformed(final ActionEvent e) {
		if (e.getActionCommand().equals("btnBack")) {
			// goBack reads the last entry of the list, so an earlier step must have been pushed by
			// dialogInit; on an empty list get(-1) throws IndexOutOfBoundsException.
			goBack(getView());
		}
		if (e.getActionCommand().equals("btnNext")) {
		}
		if (e.getActionCommand().equals("btnExit")) {
			// A failed unlock is only logged; the dialogs are closed either way.
			if (!DispatchLocker.getInstance().unlockDispatch()) {
				Logger.getInstance().error(this, "Error unlocking dispatch");
			}
			getView().dispose();
			for (JDialog dialog : dialogs) {
				dialog.dispose();
			}
			dialogs.clear();
		}
	}

	protected abstract JDialog getView();

	public abstract void init();

	@Override
	public void mouseEntered(final MouseEvent e) {
	}

	@Override
	public void mouseExited(final MouseEvent e) {
	}

	@Override
	public void mousePressed(final MouseEvent e) {
	}

	@Override
	public void mouseReleased(final MouseEvent e) {
	}

	@Override
	public void mouseClicked(final MouseEvent e) {
	}

	@Override
	public void itemStateChanged(final ItemEvent e) {
	}

	private static void goBack(final JDialog actualDialog) {
		JDialog oldDiag = dialogs.get(dialogs.size() - 1);
		dialogs.remove(dialogs.size() - 1);
		actualDialog.setVisible(false);
		actualDialog.dispose();
		oldDiag.pack();
		oldDiag.setLocationRelativeTo(null);
		oldDiag.setModal(true);
		oldDiag.setVisible(true);
	}

	protected static void callDocumentation(final JDialog newDialog, final JDialog oldDialog) {
		newDialog.pack();
		newDialog.setLocationRelativeTo(null);
		newDialog.setModal(true);
		newDialog.setVisible(true);
	}

	protected static void dialogInit(final JDialog newDialog, final boolean modal, final JDialog oldDialog) {
		CustomCursor.setNormalCursor(oldDialog);
		// The contains check stops a step that is entered again from being pushed twice, so Back
		// reaches it only once.
		if (!dialogs.contains(oldDialog)) {
			dialogs.add(oldDialog);
		}
		oldDialog.dispose();
		newDialog.pack();
		newDialog.setLocationRelativeTo(null);
		newDialog.setModal(true);
		// Because the dialog is modal, setVisible blocks, and dialogInit returns only after
		// newDialog is hidden.
		newDialog.setVisible(true);

	}

}

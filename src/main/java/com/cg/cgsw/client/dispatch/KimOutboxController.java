/*
 * Connects the outbox dialog with KimOutboxService. It reads queued entries through
 * KimOutboxModel, turns each one into a table row and, as a registered service observer, rebuilds
 * the dialog's table on every update call. Registration starts in the constructor and ends when
 * the dialog closes, either through the close button or through the window's close control; only
 * the button also clears the service queue.
 */
package com.cg.cgsw.client.dispatch;

import com.cg.cgsw.dmp.objectcollection.dto.kim.DtoKimOutboxEntry;
import com.cg.cgsw.domain.helper.IKimOutboxObserver;
import com.cg.cgsw.domain.service.KimOutboxService;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;

public class KimOutboxController implements ActionListener, IKimOutboxObserver {

	private final KimOutboxModel model = new KimOutboxModel();

	KIMOutboxView view;
	private ImageIcon infoIcon;

	public KimOutboxController(KIMOutboxView view) {
		this.view = view;
		// Stays registered until the dialog is closed.
		KimOutboxService.getInstance().registerObserver(this);
		view.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				KimOutboxService.getInstance().removeObserver(KimOutboxController.this);
			}
		});
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Unregisters before disposing, so the service stops calling update for a closed dialog.
		// Clearing then empties the shared queue.
		if (e.getActionCommand().equals("btnClose")) {
			KimOutboxService.getInstance().removeObserver(this);
			model.clearDispatchesInQueue();
			view.dispose();
		}
	}

	public void fillTableWithData(DefaultTableModel tableModel) {
		// Clears all rows first, so each call rebuilds the table from the current queue instead of
		// appending to it.
		tableModel.setRowCount(0);
		Object[] data = new Object[5];
		List<DtoKimOutboxEntry> entries = model.getDispatchesInQueue();
		for (DtoKimOutboxEntry entry : entries) {
			data[EKimOutboxColumns.MODULE.getValue()] = entry.getDmpModule().toString();
			data[EKimOutboxColumns.FILE_NAME.getValue()] = entry.getPackageName();
			data[EKimOutboxColumns.DISPATCH_STATUS.getValue()] = entry.getDispatchStatus().getIcon(EPathManager.PATH_IMAGE_SMALL.getPath());
			// Error rows get the info icon and other rows an empty string, which the view treats
			// as no icon and so gives no tooltip.
			data[EKimOutboxColumns.INFO_ICON.getValue()] = entry.hasError() ? getInfoIcon() : "";
			data[EKimOutboxColumns.ERROR_MESSAGE.getValue()] = entry.getFormattedErrorMessage();
			// One buffer is reused for every entry; copying it gives each row its own array, sized
			// to the number of column enum values.
			tableModel.addRow(Arrays.copyOf(data, EKimOutboxColumns.values().length));
		}
	}

	public ImageIcon getInfoIcon() {
		// Loaded once and cached. If the resource is missing, requireNonNull throws, the failure
		// is logged at debug level, null is returned, and the next call tries again.
		if (infoIcon == null) {
			String path = EPathManager.PATH_IMAGE_SMALL.getPath();
			try {
				infoIcon = new ImageIcon(Objects.requireNonNull(getClass().getClassLoader().getResource(path + "info2.png")));
			} catch (NullPointerException e) {
				Logger.getInstance().debug(this, "cannot render icon object", e);
			}
		}
		return infoIcon;
	}

	@Override
	public void update() {
		// Reads the model from the view on each call, so it acts on whatever model showTable last
		// created.
		fillTableWithData(view.getTableModel());
	}
}

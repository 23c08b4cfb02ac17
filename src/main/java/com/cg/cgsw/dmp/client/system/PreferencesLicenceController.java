/*
 * Manages the licence preferences panel: it fills the panel from the stored licence or from demo
 * defaults, imports owner, number and key from a text file picked in a dialog or dropped on the
 * panel, validates them through the license manager and saves the result. The view is the shared
 * state: importLicenseFile writes text fields, checkLicense reads them, and
 * insertLicenseFromLicenseManager writes checkboxes and fields that updateLicense then reads back
 * into a DtoLicence for the model. So checkLicense must follow filling the fields, and saving must
 * follow writing the view.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.communication.api.ILicenseManager;
import com.cg.cgsw.communication.license.LicenseManager;
import com.cg.cgsw.dmp.client.common.mainView.MainViewUpdater;
import com.cg.cgsw.dmp.objectcollection.dto.DtoLicence;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.TransferHandler;
import javax.swing.filechooser.FileFilter;

import org.apache.commons.io.FileUtils;

public class PreferencesLicenceController extends MouseAdapter implements DropTargetListener
{
	private PreferencesModel model;
	private PreferencesLicencePanel view;
	/**
	 * Holds the outcome of the last checkLicense call; getLanr, getModules, getExpirationDate and
	 * isLicenseLimited are read from it afterwards.
	 */
	ILicenseManager licenseManager;

	public PreferencesLicenceController(PreferencesLicencePanel pPreferencesLicencePanel)
	{
		view = pPreferencesLicencePanel;
		model = new PreferencesModel();
		licenseManager = new LicenseManager();
	}

	public boolean updateLicense()
	{
		// Trimming first means the saved DTO carries the field texts without surrounding
		// whitespace.
		view.getViewinit().trimAllJTextFields(view);

		DtoLicence licence = new DtoLicence();

		licence.setLicenceholder(view.getTxtLicenceOwner().getText());
		licence.setLicencekey(view.getTxtLicenceKey().getText());
		licence.setLicencestate(view.getTxtLicenceStatus().getText());
		licence.setLanr(view.getTxtLANR().getText());
		licence.setValidityupto(view.getTxtValidUntil().getText());

		licence.setAb(view.getCbbAB().isSelected());
		licence.setBk(view.getCbbBK().isSelected());
		licence.setCopd(view.getCbbCOPD().isSelected());
		licence.setDm1(view.getCbbDMI().isSelected());
		licence.setDm2(view.getCbbDMII().isSelected());
		licence.setKhk(view.getCbbKHK().isSelected());
		licence.setDpass(view.getCbbDPASS().isSelected());

		licence.setHi(view.getCbbHI().isSelected());
		licence.setDe(view.getCbbDE().isSelected());
		licence.setCr(view.getCbbCR().isSelected());
		licence.setRa(view.getCbbRA().isSelected());
		licence.setOst(view.getCbbOST().isSelected());

		licence.setLicencenumber(view.getTxtLicenceNumber().getText());
		Logger.getInstance().info(this, licence.toString());

		// The return value is the model's save result; insertLicenseFromLicenseManager shows its
		// confirmation only when this is true.
		return model.updateLicence(licence);
	}

	public void showLicense()
	{
		DtoLicence licence = model.getLicence();

		if (licence == null)
		{
			// No stored licence means the panel shows the demo values instead.
			showDemoLicence();
		}

		else
		{
			view.getTxtLicenceKey().setText(licence.getLicencekey());
			view.getTxtLicenceStatus().setText(licence.getLicencestate());
			view.getTxtValidUntil().setText(licence.getValidityupto());
			view.getTxtLicenceOwner().setText(licence.getLicenceholder());
			view.getTxtLicenceNumber().setText(licence.getLicencenumber());

			view.getCbbDMI().setSelected(licence.isDm1());
			view.getCbbDMII().setSelected(licence.isDm2());
			view.getCbbKHK().setSelected(licence.isKhk());
			view.getCbbBK().setSelected(licence.isBk());
			view.getCbbCOPD().setSelected(licence.isCopd());
			view.getCbbAB().setSelected(licence.isAb());

			view.getCbbHI().setSelected(licence.isHi());
			view.getCbbDE().setSelected(licence.isDe());
			view.getCbbCR().setSelected(licence.isCr());
			view.getCbbRA().setSelected(licence.isRa());
			view.getCbbOST().setSelected(licence.isOst());
			view.getCbbDPASS().setSelected(licence.isDpass());

			// The LANR field is derived from the licence number through parseLanr rather than read
			// from a stored LANR value.
			view.getTxtLANR().setText(licenseManager.parseLanr(licence.getLicencenumber()));
		}
	}

	/**
	 * checks if LANR can be extracted from license information
	 */
	public void checkLicense()
	{
		try
		{
			licenseManager
				.checkLicense(view.getTxtLicenceOwner().getText(), view.getTxtLicenceNumber().getText(),
				              view.getTxtLicenceKey().getText());

			// The LANR comes from the manager state left by checkLicense; an empty LANR or one the
			// model does not report as saved stops the import with an error dialog.
			if (licenseManager.getLanr().isEmpty() || !model.isLanrSaved(licenseManager.getLanr()))
			{
				showException(view.getViewinit().getMessagereader().getValue("LICENSE_WRONG_LANR"));
			}

			else
			{
				String expirationDate = licenseManager.getExpirationDate();
				// The expiry test is skipped when the date is "unbegrenzt" (any case) or empty;
				// for example "unbegrenzt" goes straight to insertLicenseFromLicenseManager, while
				// a past date shows LICENSE_EXPIRED.
				if (!(expirationDate.equalsIgnoreCase("unbegrenzt") || expirationDate.isEmpty())
				    && UseCalendar.hasExpired(expirationDate))
				{
					showException(view.getViewinit().getMessagereader().getValue("LICENSE_EXPIRED"));
				}
				else
				{
					insertLicenseFromLicenseManager();
				}
			}
		}
		catch (IllegalStateException e)
		{
			showException("Die eingegebene Lizenz ist nicht gültig für den DMP");
		}
		catch (IllegalAccessException e)
		{
			showException("Die eingegebene Lizenz ist nicht gültig oder es handelt sich um eine CGM DMP-ASSIST 4 Lizenz.");
		}
		catch (TimeoutException e)
		{
			showException("Die eingegebene Lizenz ist abgelaufen.");
		}
		catch (ParseException e)
		{
			showException("Das Ablaufdatum der Lizenz konnte nicht gelesen werden.");
		}
	}

	private void insertLicenseFromLicenseManager()
	{
		// Module flags are read by fixed index 0 to 11, so this index-to-checkbox mapping must
		// match the order the license manager returns; DPASS sits at index 6 here, between AB and
		// HI.
		view.getCbbDMI().setSelected(licenseManager.getModules()[0]);
		view.getCbbDMII().setSelected(licenseManager.getModules()[1]);
		view.getCbbKHK().setSelected(licenseManager.getModules()[2]);
		view.getCbbBK().setSelected(licenseManager.getModules()[3]);
		view.getCbbCOPD().setSelected(licenseManager.getModules()[4]);
		view.getCbbAB().setSelected(licenseManager.getModules()[5]);
		view.getCbbDPASS().setSelected(licenseManager.getModules()[6]);

		view.getCbbHI().setSelected(licenseManager.getModules()[7]);
		view.getCbbDE().setSelected(licenseManager.getModules()[8]);
		view.getCbbCR().setSelected(licenseManager.getModules()[9]);
		view.getCbbRA().setSelected(licenseManager.getModules()[10]);
		view.getCbbOST().setSelected(licenseManager.getModules()[11]);

		// An unlimited licence shows the UNLIMITED label instead of a date.
		if (!licenseManager.isLicenseLimited())
		{
			view.getTxtValidUntil().setText(view.getViewinit().getLabelreader().getValue("UNLIMITED"));
		}
		else
		{
			view.getTxtValidUntil().setText(licenseManager.getExpirationDate());
		}

		// The status becomes the UPDATED label, " am " and today's date, and it is saved as the
		// licence state by updateLicense below.
		view.getTxtLicenceStatus()
			.setText(view.getViewinit().getLabelreader().getValue("UPDATED") + " am " + UseCalendar.getToday());
		view.getTxtLANR().setText(licenseManager.getLanr());

		// updateLicense must run after the view is filled because it builds the DTO from these
		// fields; on success the main view is refreshed, on failure nothing further happens.
		if (updateLicense())
		{
			new OptionPane(view.getViewinit().getMessagereader().getValue("PREFERENCES_SAVE"),
			               view.getViewinit().getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
			MainViewUpdater.getInstance().update();
			Logger.getInstance().debug(this, "mainView callback to update dispatch-buttons");
		}
	}

	/**
	 * fills the view with the demo licence
	 */
	private void showDemoLicence()
	{
		view.getTxtValidUntil().setText(view.getViewinit().getLabelreader().getValue("UNLIMITED"));
		view.getTxtLicenceStatus().setText(view.getViewinit().getLabelreader().getValue("DEMO_LICENCE"));
		view.getTxtLANR().setText(view.getViewinit().getLabelreader().getValue("DEMO_LICENCE"));

		view.getCbbDMI().setSelected(true);
		view.getCbbDMII().setSelected(true);
		view.getCbbKHK().setSelected(true);
		view.getCbbBK().setSelected(true);
		view.getCbbCOPD().setSelected(true);
		view.getCbbAB().setSelected(true);

		view.getCbbHI().setSelected(true);
		view.getCbbDE().setSelected(true);
		view.getCbbCR().setSelected(true);
		view.getCbbRA().setSelected(true);
		view.getCbbOST().setSelected(true);
	}

	/**
	 * shows exception
	 */
	private void showException(String message)
	{
		new OptionPane(message, view.getViewinit().getMessagereader().getValue("ERROR"),
		               JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Only fills the owner, number and key fields and does not validate; checkLicense does that.
	 */
	private void importLicenseFile(String licenseFileString)
	{
		CustomCursor.setWaitCursor(view);
		File licenseFile = new File(licenseFileString);
		try
		{
			// The whole file is read in windows-1252 before any field changes, so an IOException
			// leaves every field untouched.
			List<String> lines = FileUtils.readLines(licenseFile, Charset.forName("windows-1252"));
			for (String line : lines)
			{
				// Lines are matched by prefix; other lines are ignored, and a later matching line
				// overwrites an earlier one for the same field.
				if (line.startsWith("Lizenznehmer:"))
				{
					view.getTxtLicenceOwner().setText(line.replace("Lizenznehmer:", "").trim());
				}
				else if (line.startsWith("Lizenznummer:") || line.startsWith("Seriennummer:"))
				{
					if (line.startsWith("Lizenznummer:"))
					{
						view.getTxtLicenceNumber().setText(line.replace("Lizenznummer:", "").trim());
					}
					else
					{
						view.getTxtLicenceNumber().setText(line.replace("Seriennummer:", "").trim());
					}
				}
				else if (line.startsWith("Lizenzschlüssel:"))
				{
					view.getTxtLicenceKey().setText(line.replace("Lizenzschlüssel:", "").trim());
				}
			}
		}
		catch (IOException e)
		{
			Logger.getInstance().warn(this, "Could not find file: " + licenseFileString, e);
		}
		// The wait cursor set at the start is reset here, after the catch, so it is also reset
		// when reading fails.
		CustomCursor.setNormalCursor(view);
	}

	/**
	 * The drag callbacks do nothing; only drop acts on the dragged data.
	 */
	@Override
	public void dragEnter(DropTargetDragEvent dtde)
	{
	}

	@Override
	public void dragExit(DropTargetEvent dte)
	{
	}

	@Override
	public void dragOver(DropTargetDragEvent dtde)
	{
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent dtde)
	{
	}

	/**
	 * Each offered flavor is accepted and its data is expected to be a List such as a file list;
	 * the first element's string form is used as the file path.
	 */
	@Override
	public void drop(DropTargetDropEvent dtde)
	{
		Transferable transferable = dtde.getTransferable();
		try
		{
			for (DataFlavor flavor : transferable.getTransferDataFlavors())
			{
				dtde.acceptDrop(dtde.getDropAction());
				Object data = transferable.getTransferData(flavor);
				try
				{
					List<?> list = (List<?>) data;
					// An empty list completes the drop without importing anything.
					if (!list.isEmpty())
					{
						importLicenseFile(list.get(0).toString());
					}
					dtde.dropComplete(true);
				}
				catch (ClassCastException e)
				{
					dtde.dropComplete(false);
					Logger.getInstance().error(this, "Could not cast object to list(drag&drop)", e);
				}
			}
		}
		catch (UnsupportedFlavorException | IOException e)
		{
			Logger.getInstance().error(this, "Drag&Drop Error", e);
			dtde.rejectDrop();
		}
	}

	/**
	 * Opens a file chooser that starts in the working directory and imports the chosen file;
	 * cancelling leaves the fields unchanged.
	 */
	public void selectLicenceFile(ActionEvent e)
	{
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setCurrentDirectory(new File("."));
		fileChooser.setDialogTitle("Bitte wählen Sie die DMP-Lizenzdatei aus.");
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setFileFilter(new FileFilter()
		{
			@Override
			public String getDescription()
			{
				return "txt`s";
			}

			@Override
			public boolean accept(File f)
			{
				// Directories are accepted so the user can browse into them; files match by
				// lower-cased name, so "LIZENZ.TXT" is accepted.
				if (f.isDirectory())
				{
					return true;
				}
				else
				{
					return f.getName().toLowerCase().endsWith(".txt");
				}
			}
		});

		int returnVal = fileChooser.showOpenDialog(view);
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			importLicenseFile(Objects.requireNonNull(fileChooser.getSelectedFile()).getAbsolutePath());
		}
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		// Starts a drag export of the view using the source component's transfer handler, so the
		// event source must be a JComponent with a handler set.
		TransferHandler transferHandler = ((JComponent) e.getSource()).getTransferHandler();
		transferHandler.exportAsDrag(view, e, TransferHandler.COPY_OR_MOVE);
	}
}

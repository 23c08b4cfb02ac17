/*
 * Looks in the configured BDT import directory for an incoming file and loads it into the
 * ImportBdtFile singleton. It then records the import, directory and export names in the start
 * parameters and checks the interface version reported by the practice system. bdtFileFound drives
 * this flow and calls CompareFileVersion on the parsed data. It passes any BdtException to
 * HandleBdtException, which ends the program for a version mismatch or an unknown gender. The
 * static flag bBdtVersionErrorShown is shared by all instances, so the version dialog appears at
 * most once per run.
 */
package com.cg.cgsw.dmp.client.startup;

import com.cg.cgsw.communication.file.BdtException;
import com.cg.cgsw.dmp.objectcollection.dto.DtoBdtShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.ImportBdtFile;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.ISoftwareService;
import com.cg.cgsw.utilities.constants.DmpParameter;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.system.SystemExitHandler;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.ParseException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class BdtChecker {

	/**
	 * Supplies the import directory path read at the start of bdtFileFound.
	 */
	private ISoftwareService softwareService = new SoftwareService();

	/** Hinweis, an wen sich der Anwender bei Fragen wenden kann. */
	public static final String CONTACT_SUPPORT = "Bei Fragen wenden Sie sich bitte an Ihren zuständigen Systembetreuer.";
	/**
	 * Name excluded by the file filter so this file never counts as an incoming BDT file; it is
	 * also stored as the import name in the start parameters.
	 */
	private static final String OUTPUT_NAME = "dataVitalExport.bdt";

	/**
	 * Static, so an instance created later still sees that the version warning was already shown.
	 */
	private static boolean bBdtVersionErrorShown = false;

	/**
	 * Shows the message of a bdt exception; version mismatches and an unknown
	 * gender end the program.
	 *
	 * @param e
	 */
	public void HandleBdtException(BdtException e) {
		Logger.getInstance().error(this, "BDT-Exception", e);
		// The exception is classified by substring match on its message, so these texts, including
		// the trailing newline, must match the thrown text exactly; any other wording falls
		// through to the generic dialog and the program keeps running.
		if (e.getMessage().contains("Die Version des CGM DMP-ASSIST stimmt nicht mit der derzeitigen Version Ihres Arztinformationssystems überein.\n")
				|| e.getMessage().contains("Die Version Ihres Arztinformationssystems stimmt nicht mit der aktuellen CGM DMP-ASSIST-Version überein.\n")) {
			OptionPane.showMessageDialog(new JFrame(), e.getMessage() + "\n" + CONTACT_SUPPORT,
					"CGM DMP-ASSIST Warnhinweis", JOptionPane.ERROR_MESSAGE);
			// Exits with status 0 only after the user closes the error dialog.
			SystemExitHandler.exit(0);
		} else if (e.getMessage().contains(
				"Bei diesem Patienten wurde das Geschlecht \"unbekannt\" übergeben.\n"
						+ "Da dieses nicht in einer DMP-Dokumentation verwendet werden darf, werden die Patientendaten nicht gespeichert.\n\n"
						+ "Bitte ändern Sie die Angabe des Geschlechtes entsprechend in den Patientenstammdaten Ihres AIS.\n\n"
						+ "Mit Bestätigung von [ OK ] gelangen Sie wieder in Ihr AIS, um diese Änderung vornehmen zu können.\n")) {
			JOptionPane.showMessageDialog(new JFrame(), e.getMessage(), "CGM DMP-ASSIST Warnhinweis",
					JOptionPane.ERROR_MESSAGE);
			SystemExitHandler.exit(0);
		} else {
			// For all other messages the dialog's answer is ignored and the caller continues,
			// which in bdtFileFound means returning false.
			OptionPane.showConfirmDialog(new JFrame(), e.getMessage());
		}

	}

	/**
	 * Check if a bdt file is in the bdt dir and load it
	 *
	 * @return false if no path is set, the dir holds no bdt file or the file
	 *         can't be loaded, otherwise true
	 */
	public boolean bdtFileFound(final DtoStartParameter dtoStartParameter) {
		String dataVitalImportPath = softwareService.getBdtImportPath();

		/*
		 * Ohne eingestellten Pfad gibt es kein Verzeichnis, das durchsucht
		 * werden kann.
		 */

		if (dataVitalImportPath.isEmpty()) {
			return false;
		}

		final File dataVitalDir = new File(dataVitalImportPath);
		if (dataVitalDir.exists()) {
			File[] files = dataVitalDir.listFiles(new FilenameFilter() {

				@Override
				public boolean accept(File dir, String name) {
					// The match is case-sensitive: "patient.bdt" is accepted, while "patient.BDT"
					// and "dataVitalExport.bdt" are rejected.
					if (name.endsWith(".bdt") && !name.equals(OUTPUT_NAME)) {
						return true;
					}
					return false;
				}
			});
			// listFiles returns null when the path is not a readable directory, which is treated
			// like an empty directory.
			if (files != null && files.length > 0) {
				/*
				 * if more than one file is in dir so take the first and log a
				 * warning
				 */
				try {
					// listFiles gives no guaranteed order, so "the first" file is whatever the
					// file system returns first. If this load throws, the start parameters are
					// left unchanged.
					ImportBdtFile.getInstance().setBdtData(files[0].getAbsolutePath());
					dtoStartParameter.setImportBdt(OUTPUT_NAME);
					dtoStartParameter.setDirectory(dataVitalImportPath);
					dtoStartParameter.setExportBdt(files[0].getName());
					// A version mismatch here only shows a dialog, so bdtFileFound still returns
					// true.
					CompareFileVersion(ImportBdtFile.getInstance().getBdtData());
				} catch (IOException | ParseException e) {
					return false;
				} catch (BdtException e) {
					// The handler may exit the program; if it returns, the load is treated as
					// failed.
					this.HandleBdtException(e);
					return false;
				}

				// Reached only after a successful load, so the warning names the file actually
				// used.
				if (files.length > 1) {
					Logger.getInstance().warn(this, "More than one bdt file found, so we take: " + files[0].getAbsolutePath());
				}

			} else {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Builds a warning for a missing, too old or too new version and shows it on the first call
	 * only. If both the "too old" and "newer" flags are set, the "too old" text wins.
	 */
	public void CompareFileVersion(DtoBdtShow bdtData) {
		if (bdtData.isBdtVersionFromAisToOld() || bdtData.isBdtVersionFromAisNewer() || (!bdtData.isBdtVersionPresent())) {
			String message = "";

			if (bdtData.isBdtVersionPresent()) {
				if (bdtData.isBdtVersionFromAisToOld())
					message = "Die Version Ihres Arztinformationssystems stimmt nicht mit der aktuellen CGM DMP-ASSIST-Version überein.\n"
							+ "Bitte aktualisieren Sie Ihr Arztinformationsystem.\n";
				else if (bdtData.isBdtVersionFromAisNewer())
					message = "Die Version des CGM DMP-ASSIST stimmt nicht mit der derzeitigen Version Ihres Arztinformationssystems überein.\n"
							+ "Bitte aktualisieren Sie den CGM DMP-ASSIST.\n";

				// Appends the model's own comparison text, e.g. the found and expected versions,
				// ahead of the support hint.
				message += bdtData.getBdtVersionCompareText() + "\n" + CONTACT_SUPPORT;
			} else {
				message += "Die Version Ihres Arztinformationssystems stimmt nicht mit der aktuellen CGM DMP-ASSIST-Version überein.\n"
						+ "Bitte aktualisieren Sie Ihr Arztinformationsystem.\n";

				// Without a version in the file, the expected value comes from
				// DmpParameter.BDTVersion.
				message += "\nBDT-Schnittstellen-Version [ NICHT ENTHALTEN - Erwarteter Wert : " + DmpParameter.BDTVersion.getValueAsString()
						+ " ]\n";
				message += "\n" + CONTACT_SUPPORT;
			}

			// the version warning is shown only once
			if (!bBdtVersionErrorShown) {
				OptionPane.showMessageDialog(new JFrame(), message, "CGM DMP-ASSIST Warnhinweis", JOptionPane.INFORMATION_MESSAGE);
				bBdtVersionErrorShown = true;
			}

		}
	}
}

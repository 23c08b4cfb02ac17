/*
 * Informs the user that the database must be updated, then runs the update on a SwingWorker while
 * a six-step progress dialog is shown. Outside debug mode the worker first starts a backup of the
 * database directory, then runs the schema update and regenerates documentation XML for all
 * organizations. Failures are logged and reported in a message dialog instead of being thrown.
 * When the worker finishes, done() closes the progress dialog and asks the launcher to connect to
 * the database, so the connection is tried only after the update path has ended, whether it
 * succeeded or not.
 */
package com.cg.cgsw.dmp.client.startup;

import com.cg.cgsw.addon.backup.BackupCreator;
import com.cg.cgsw.addon.backup.BackupException;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.gui.ProgressBarDialog;
import com.cg.cgsw.domain.gui.ProgressBarMultipleStepsDialog;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.StartupService;
import com.cg.cgsw.domain.service.api.IStartupService;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;
import com.cg.cgsw.utilities.process.ProgressBarStateNotifier;
import com.cg.cgsw.utilities.resource.ResourceReader;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

/**
 * This class handles the dialog to ask user if he want to update the database and
 * performs the database update to actual dmp schema version
 *
 */
public class UpdateDatabase {

	private Launcher launcher;
	private ProgressBarDialog monitor;
	private UpdateDatabaseTask task;
	private IResourceReader messagereader;

	/**
	 * Number of steps handed to the multi-step progress dialog.
	 */
	private final int UPDATE_STEPS = 6;

	/**
	 * Constructor
	 */
	public UpdateDatabase(Launcher launcher) {
		this.launcher = launcher;
		this.messagereader = new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_MESSAGE);
	}

	/**
	 * Displays the dialog for the database update to the user
	 */
	public void updateDatabase() {
		OptionPane.showMessageDialog(null,
				this.messagereader.getValue("UPDATE_DATABASE_LONG"), 
				messagereader.getValue("INFO"),
				JOptionPane.INFORMATION_MESSAGE);
		
		this.monitor = new ProgressBarMultipleStepsDialog("Fortschritt", 
				this.messagereader.getValue("UPDATE_DATABASE"), 
				this.UPDATE_STEPS);
		
		// The worker is started after monitor is assigned, because its done() closes that dialog;
		// the dialog is shown only after execute().
		this.task = new UpdateDatabaseTask();
		this.task.execute();
		
		this.monitor.setVisible(true);
	}
	
	/**
	 * Task which executes in a thread while the update is active
	 *
	 */
	class UpdateDatabaseTask extends SwingWorker<Void, Void> {

		/**
		 * background task
		 */
		@Override
		protected Void doInBackground() throws Exception {
			this.setProgress(0);
			boolean isDebugMode = DtoStartParameter.isDebugMode();
			
			// In debug mode no backup is taken and the update runs without one.
			if (!isDebugMode) {
				ProgressBarStateNotifier.update(messagereader.getValue("UPDATE_DATABASE_BACKUP"));
				Logger.getInstance().info(this, "Trying to backup the database");
				
				// Returns once the database is copied; the backup thread packs the copy while the
				// update runs.
				createDatabaseBackup();
			}

			// Progress goes 0, 20, 100, with no value reported while the update itself runs.
			this.setProgress(20);
			
			IStartupService startupService = new StartupService();
			Logger.getInstance().info(this, "Updating the database");
			
			try {
				startupService.updateDatabase();
				// Documentations are regenerated only when the schema update returns normally; an
				// exception from either call skips the rest of the try block.
				recreateDocumentations();
			} catch (IOException e) {
				String message = "Die Stammdaten konnten nicht korrekt aktualisiert werden.\n" + 
				"Bitte wenden Sie sich an den Support.";
			
				OptionPane.showMessageDialog(null, message, "Problem beim Updaten der Datenbank", JOptionPane.ERROR_MESSAGE);
				Logger.getInstance().error(this, message, e);
			} catch (Exception e) {
				String message = "Bei dem Aktualisieren der Datenbank ist ein Fehler aufgetreten.\n" + 
						"Bitte wenden Sie sich an den Support.";
					
				OptionPane.showMessageDialog(null, message, "Problem beim Updaten der Datenbank", JOptionPane.ERROR_MESSAGE);
				Logger.getInstance().error(this, message, e);
			}
			
			// Also reached after either catch block, so progress ends at 100 unless an Error
			// escapes.
			this.setProgress(100);
			
			return null;
		}

		/**
		 * Do after update finished
		 */
		@Override
		protected void done() {
			// done() runs on the event dispatch thread after doInBackground returns, and the
			// database connection is tried even after a failed update.
			monitor.close();
			launcher.connectToDatabase();
		}

	}
	
	/**
	 * Recreate all documentations of all organizations.
	 */
	private void recreateDocumentations() {
		// Only IOException is handled here; other exceptions propagate to the worker's general
		// catch block and are reported as a database update error.
		try {
			DocumentationService service = new DocumentationService();
			service.generateAndSaveDocumentationXmlForAllDocumentationsForAllOrganizations();
		} catch (IOException e) {
			Logger.getInstance().error(this, "Could not recreate all documentations", e);
			new OptionPane(
					"Fehler beim Erzeugen der Dokumentationen.", messagereader.getValue("ERROR"), 64);
		}
	}

	/**
	 * Creates a backup of the Database if Update is performed
	 */
	private void createDatabaseBackup() {
		File backupPathFile = new File(EPathManager.PATH_BACKUP_ARCHIVE.getPath());
		if (!backupPathFile.exists()) {
			backupPathFile.mkdirs();
		}

		Thread backupThread = null;

		String databaseDirectory = EPathManager.PATH_DATABASE.getPath();
		// Drops one trailing backslash so the temporary directory gets a sibling name: a database
		// path ending in db\ yields dbTEMP instead of db\TEMP.
		if (databaseDirectory.endsWith("\\")) {
			databaseDirectory = databaseDirectory.substring(0, databaseDirectory.length() - 1);
		}

		String tmpDirectory = databaseDirectory + "TEMP";

		backupThread = new BackupCreator(tmpDirectory, databaseDirectory, backupPathFile.getAbsolutePath(),
				BackupCreator.EBackupType.UPDATE);

		try {
			// start() only launches the backup thread; if it throws BackupException the user is
			// told, and the update continues.
			backupThread.start();
		} catch (BackupException e) {
			Logger.getInstance().debug(this, e);
			OptionPane.showMessageDialog(null, "Das Backup wurde nicht erstellt.\r\n" + e.getMessage() + ".", "Hinweis",
					JOptionPane.ERROR_MESSAGE);
		}

	}

}

package com.cg.cgsw.dmp.client.common;

import com.cg.cgsw.communication.file.BdtWriter;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationBdt;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.gui.ProgressBarDialog;
import com.cg.cgsw.domain.service.ImportBdtFile;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.ISoftwareService;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

/**
 * Writes the XML report and the export BDT into the directory named by the start parameters while
 * a progress dialog is shown.
 */
public class AisExporter {

	private final ISoftwareService softwareService = 
			new SoftwareService();
	
	ProgressBarDialog progressBarDialog;
	/**
	 * Volatile because done() writes it and the thread calling writeAisReport reads it.
	 */
	volatile boolean isProgressbarClosed = false;
	
	
	/**
	 * Starts the export task, which writes the xml and also the export.bdt back into the AIS folder, while a
	 * progress dialog is shown
	 */
	public void writeAisReport(IResourceReader reader)
	{
		try
		{
			// Without BDT start data nothing is exported and no dialog appears.
			if (ImportBdtFile.getInstance().getBdtData() != null)
			{
				Logger.getInstance().debug(this, "writeAisReport() started");
				
				progressBarDialog = new ProgressBarDialog("Hinweis", "CGM DMP-ASSIST wird beendet");
				
				WriteAisExportTask task = new WriteAisExportTask();
	
				task.execute();
	
				// If the task has already finished, done() has closed the dialog, so it is not
				// shown again.
				if (!isProgressbarClosed)
				{
					progressBarDialog.setVisible(true);
					Logger.getInstance().debug(this, "writeAisReport() progressBarDialog setVisible called");
				}
	
				// failed is set by the task and read here once the dialog call has returned.
				if (task.failed)
				{
					new OptionPane(reader.getValue("WRITE_XML_FAILED"), reader.getValue("ERROR"),
							JOptionPane.WARNING_MESSAGE);
				}
	
			}
		}
		catch (Exception e) 
		{
			Logger.getInstance().error(this, "writeAisReport() failed", e);
		}

	}

	/**
	 * Writes the xml report and the export bdt in a background thread and closes the progress dialog when finished
	 */
	class WriteAisExportTask extends SwingWorker<Void, Void>
	{
		boolean failed = false;

		/*
		 * Main task. Executed in background thread.
		 */
		@Override
		protected Void doInBackground() throws IOException
		{
			File outputDirectory = new File(ImportBdtFile.getInstance().getStartParameter().getDirectory());
			
			//Step 1: Get XML and bdtData from EJB
			Collection<DtoDocumentationBdt> documentationBdtCollection =
					softwareService.writeXmlReportAndGetBdtData(outputDirectory.getAbsolutePath() + File.separator);

			boolean wroteBdt = false;	

			// A null collection means the XML step failed. An empty one is not a failure and
			// writes no BDT.
			if (documentationBdtCollection != null) //Step 2: check if the above step went successfully
			{
				//Step 3: check if we have a collection
				if (!documentationBdtCollection.isEmpty())
				{
					try
					{
						//This flag is used to check if we have exported xml data and want to wite bdt fields for it
						wroteBdt = writeAisBdt(documentationBdtCollection);
						if (!wroteBdt)  failed = true; // anything went wrong with creating the new kbv bdt
					}
					catch (final IllegalArgumentException e)
					{
						// A missing BDT file name is only logged as a warning and does not set
						// failed, so no error message is shown.
						Logger.getInstance().warn(this, "Could not print bdt file. " + e);
						
					}
				}
			}
			else failed = true; // Generating the XML in EJB or the call failed somehow

			return null;
		}

		/*
		 * Task finished initiated by framework
		 */
		@Override
		protected void done()
		{
			// done() runs whenever the task ends, also after an exception in doInBackground, so
			// the dialog is closed in every case. Such an exception counts as a failure.
			try
			{
				get();
			}
			catch (InterruptedException | ExecutionException e)
			{
				failed = true;
				Logger.getInstance().error(this, "writeAisReport() failed", e);
			}
			progressBarDialog.close();
			isProgressbarClosed = true;
		}
	}

	/**
	 * Writes the export bdt file into the directory given by the start parameters
	 * 
	 * @return true if the bdt file was written
	 * @throws IllegalArgumentException if no bdt file name is set
	 */
	private boolean writeAisBdt(Collection<DtoDocumentationBdt> documentationBdtCollection)
			throws IllegalArgumentException
	{
		boolean returnValue = false;
		
		// Returns false without writing when no BDT data is loaded.
		if(ImportBdtFile.getInstance().getBdtData() != null)
		{
			File directory = new File(ImportBdtFile.getInstance().getStartParameter().getDirectory());
			String bdtName = "";
			bdtName = ImportBdtFile.getInstance().getStartParameter().getImportBdt();
	
			if (bdtName == null || bdtName.isEmpty())
			{
				throw new IllegalArgumentException("BdtImport: " + bdtName + "should be filled");
			}
	
			// Example: directory "/ais" and name "export.bdt" give "/ais/export.bdt" where the
			// separator is "/".
			bdtName = directory.getAbsolutePath() + File.separator + bdtName;
			returnValue = createAisBdt(documentationBdtCollection, bdtName);
		}

		return returnValue;
	}

	/**
	 * Fill the import bdt with fields from the DtoDocumentationBdt
	 * 
	 * @param dtos
	 *            the data to write
	 * @param filename
	 *            the name of the export file
	 * @return true, if printing was successful. false if dtos were null or there were IO problems
	 */
	public boolean createAisBdt(final Collection<DtoDocumentationBdt> dtos, final String filename)
	{
		boolean returnValue = false;

		try
		{
			// An empty collection counts as success without creating a file. Only null or an
			// IOException returns false.
			if (dtos != null)
			{
				if (!dtos.isEmpty())
				{
					final BdtWriter bdtWriter = new BdtWriter(filename);
					bdtWriter.printDocumentation(dtos);
				}
				returnValue = true;
			}
			else
			{
				Logger.getInstance().debug(this, "No DtoDocumentationBdt loaded so the Bdt export file could not be written");
			}
		}
		catch (final IOException e)
		{
			Logger.getInstance().error(this, "Could not write export BDT file", e);
		}

		return returnValue;
	}
}

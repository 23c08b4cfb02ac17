package com.cg.cgsw.dmp.client.common;

import com.cg.cgsw.dmp.client.documentation.docRegistration.DocumentationOnlyNotifier;
import com.cg.cgsw.dmp.client.patient.PatientSearchNotifier;
import com.cg.cgsw.dmp.objectcollection.dto.DtoBdtShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.ImportBdtFile;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Importer class for importing patients, either read from bdt file or read via card reading
 * 
 *
 */
public class PatientImporter
{
	private final ViewInitialization viewinit = new ViewInitialization();

	/**
	 * Source for which patient data has to be imported. Must be set via setter first. 
	 */
	public enum ESource
	{
		CARD,
		BDT;
	}

	private ESource source;
	private final JFrame mainFrame;

	/**
	 * Importer class for importing patients, either read from bdt file or read via card reading
	 * 
	 * @param mainFrame mainFrame as parent for dialogs
	 */
	public PatientImporter(final JFrame mainFrame)
	{
		this.mainFrame = mainFrame;
	}

	/**
	 * Action for patient not found, shows option pane to user and refers accordingly based on source of import
	 * @param patientFromSource the patient from source in order to get patient data
	 */
	void patientNotFoundAction(final Patient patientFromSource)
	{
		// A patient without a last name is treated as an invalid card: only an error is shown and
		// nothing is added.
		if (patientFromSource.getPerson().getLastname() == null)
		{
			new OptionPane(viewinit.getMessagereader().getValue("CARD_NOT_VALID"),
					viewinit.getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Any answer other than yes, including closing the dialog, ends the program.
		if (OptionPane.getConfirmDialog(mainFrame, viewinit.getLabelreader().getValue("PATIENT") + " <"
				+ patientFromSource.getPerson().getLastname() + " " + patientFromSource.getPerson().getFirstname()
				+ "> " + viewinit.getMessagereader().getValue("PATIENT_NOT_FOUND"),
				viewinit.getLabelreader().getValue("PATIENT_BASEDATA"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
		{
			//Add to database. The user just has to click 'save / patient'
			patientFromSource.setFirstvisit(UseCalendar.getToday());
			PatientSearchNotifier.notifyPatientView(patientFromSource);
			// source must be set before this point. For a BDT import, the new patient number is
			// written back into the loaded BDT patient.
			if (source.equals(ESource.BDT))
			{
				final DtoBdtShow bdtData = ImportBdtFile.getInstance().getBdtData();
				if (bdtData != null && bdtData.getPatient() != null)
				{
					bdtData.getPatient().setPatientId(patientFromSource.getPatnumber());
				}
				else
					Logger.getInstance().error(this, "ImportBdtFile.getInstance().getBdtData() should not be NULL!");
			}
		}
		//User said no -> program has to be closed
		else
		{
			DocumentationOnlyNotifier.notifyProgramExit();
		}
	}

	/**
	 * Compares the card read date with the one saved in DB and sets the later date on the side holding the
	 * earlier one.
	 * 
	 * @param patientshow the patiens from DB
	 * @param patientread the read patients from card
	 * @param cardDate    the card read date as string format
	 * @param dbDate      the card read date in DB as string format
	 */
	void checkAndSetCardDates(ArrayList<DtoPatientShow> patientshow, DtoPatientShow patientread, String cardDate,
			String dbDate)
	{
		// An unparsable date falls back to today only for the comparison. The original strings are
		// what get copied.
		Date d1;
		try
		{
			d1 = UseCalendar.parseDate(cardDate, false);
		}
		catch (ParseException e)
		{
			Logger.getInstance().error(e, "Error parsing patientread.getCardreaddate()", e);
			d1 = UseCalendar.getDateToday();
		}
		Date d2;
		try
		{
			d2 = UseCalendar.parseDate(dbDate, false);
		}
		catch (ParseException e)
		{
			Logger.getInstance().error(e, "Error parsing patientshow.get(0).getCardreaddate()", e);
			d2 = UseCalendar.getDateToday();
		}
		// The later date wins. If the card date is earlier, the read patient takes the DB date. If
		// it is later or equal, the first DB patient takes the card date, so patientshow must not
		// be empty.
		if (d1.compareTo(d2) < 0)
		{
			patientread.setCardreaddate(dbDate);
		}
		else
		{
			patientshow.get(0).setCardreaddate(cardDate);
		}
	}
	
	/**
	 * Gets source for patient to import 
	 * 
	 * @return bdt or card
	 */
	public ESource getSource()
	{
		return source;
	}
	
	/**
	 * Sets the source for patient to import
	 * 
	 * @param source bdt or card to set
	 */
	public void setSource(final ESource source)
	{
		this.source = source;
	}
}

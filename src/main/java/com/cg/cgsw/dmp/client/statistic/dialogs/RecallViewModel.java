/*
 * Backs the recall dialog by offering four localized filter labels for a combo box and mapping a
 * chosen label back to a recall query type. It also passes print, letter-data and letter-template
 * requests to service objects that the constructor creates once. Labels are read from the view
 * initialization's label reader on every call, so the combo box entries and the translation
 * compare the same strings only while the reader returns the same values.
 */
package com.cg.cgsw.dmp.client.statistic.dialogs;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationStatistic;
import com.cg.cgsw.dmp.objectcollection.dto.DtoSerialLetter;
import com.cg.cgsw.dmp.objectcollection.entities.RecallQueryParameter.EQueryType;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.StatisticService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.domain.service.api.IPatientService;
import com.cg.cgsw.domain.service.api.IStatisticService;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.io.File;
import java.io.IOException;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public class RecallViewModel
{
	private ViewInitialization viewinit;
	private IStatisticService statistic;
	private IPatientService service;
	private IMedicalPracticeService medicalPracticeService;

	public RecallViewModel(ViewInitialization viewinit)
	{
		this.viewinit = viewinit;
		statistic = new StatisticService();
		service = new PatientService();
		medicalPracticeService = new MedicalPracticeService();
	}

	/**
	 * Builds a new model on each call; the entry order here only affects display, because
	 * translation matches labels by text and not by position.
	 */
	public ComboBoxModel getExtendedFilterModel()
	{
		return new DefaultComboBoxModel<String>(new String[] {
																viewinit.getLabelreader().getValue("PATIENT_DUE"),
																viewinit.getLabelreader().getValue("PATIENT_OVERDUE"),
																viewinit.getLabelreader().getValue("DATELESS"),
																viewinit.getLabelreader().getValue("APPOINTMENT_DEREGISTRATION_DANGER") });
	}

	

	/**
	 * Matches with equals against freshly read label texts, so only a string equal to one of the
	 * four labels picks a specific type; both null and any other text fall back to WITH_RECALL
	 * with a warning.
	 */
	EQueryType translateComboboxToParameter(Object text)
	{
		if(text == null)
		{
			Logger.getInstance().warn(this, "Could not resolve comboBox text, so returned EQueryType.WITH_RECALL.");
			return EQueryType.WITH_RECALL;
		}
		else if(text.equals(viewinit.getLabelreader().getValue("PATIENT_DUE")))
		{
			return EQueryType.WITH_RECALL;
		}
		else if(text.equals(viewinit.getLabelreader().getValue("PATIENT_OVERDUE")))
		{
			return EQueryType.OVERDUE_RECALL;
		}
		else if(text.equals(viewinit.getLabelreader().getValue("DATELESS")))
		{
			return EQueryType.WITHOUT_RECALL;
		}
		else if(text.equals(viewinit.getLabelreader().getValue("APPOINTMENT_DEREGISTRATION_DANGER")))
		{
			return EQueryType.APPOINTMENT_DEREGISTRATION_DANGER;
		}

		Logger.getInstance().warn(this, "Could not resolve comboBox text, so returned EQueryType.WITH_RECALL " + text.toString());
		return EQueryType.WITH_RECALL;
	}

	public File getRecallXml(DtoDocumentationStatistic[] recallList, String fromDate, String toDate, String rowSorter)
	{
		try
		{
			// The temp file is created only to reserve a path; the service writes the recall XML
			// using that path and the XSL path, and its returned file replaces the local
			// reference.
			File recallXml = File.createTempFile("DMP_RecallPrint", ".xml");
			// Registered on the temp file before it is handed over, so that file is removed when
			// the JVM exits.
			recallXml.deleteOnExit();
			recallXml = statistic.getRecallXml(recallList, recallXml.getPath(), EPathManager.PATH_RECALL_LIST_XSL.getPath(), fromDate, toDate, rowSorter);
			return recallXml;
		}
		catch(IOException e)
		{
			Logger.getInstance().error(this, "Could not create tmp recall file", e);
		}
		// Reached only when creating the temp file fails, so callers must handle a null result.
		return null;
	}

	public DtoSerialLetter getDataForLetter(String patientid, String docid)
	{
		return service.getDataForLetter(patientid, docid);
	}

	/**
	 * Any IOException from loading the master document propagates to the caller instead of being
	 * logged here.
	 */
	public File getSerialLetterDocument() throws IOException
	{
		return medicalPracticeService.getSerialLetterMaster();
	}

	
}

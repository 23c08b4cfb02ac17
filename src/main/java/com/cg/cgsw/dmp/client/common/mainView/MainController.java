/*
 * Drives the main patient window. Menu and toolbar actions read the selected row of the patient
 * table, load that patient through MainModel and open the matching dialog, mostly through
 * dialogInit or dialogInitNew. It also builds the patient table (model, striping, sorter, licence-
 * and user-dependent columns, column model listener) and keeps its rows in step after searches,
 * saves and joins, using callbacks it receives as the PatientSearchObserver registered in the
 * constructor. Calls share the cached licence, the patient importer whose source tells whether a
 * BDT import is active, and the BDT data held by ImportBdtFile, whose patient id is rewritten
 * after saves and joins. It can also warn about KIM dispatches whose receipt is overdue by more
 * than 72 weekday hours.
 */
package com.cg.cgsw.dmp.client.common.mainView;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.client.controls.CustomDate;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.client.dispatch.DispatchLocker;
import com.cg.cgsw.client.dispatch.kim.KimReportView;
import com.cg.cgsw.client.dispatch.kvconnect.KVConnectReportView;
import com.cg.cgsw.client.update.UpdateRegistrationView;
import com.cg.cgsw.communication.sentry.SentryConnector;
import com.cg.cgsw.dmp.client.common.PatientImporter;
import com.cg.cgsw.dmp.client.common.PatientSeachAtStartup;
import com.cg.cgsw.dmp.client.common.PatientSearch;
import com.cg.cgsw.dmp.client.common.PatientTableColumnModelListener;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.datapoint.CostUnitView;
import com.cg.cgsw.dmp.client.datapoint.DataPointView;
import com.cg.cgsw.dmp.client.doctor.DoctorDataView;
import com.cg.cgsw.dmp.client.documentation.docRegistration.RegistrationOfDocView;
import com.cg.cgsw.dmp.client.documentation.docRegistration.UnregistrationView;
import com.cg.cgsw.dmp.client.healthpass.HealthPassForm;
import com.cg.cgsw.dmp.client.migration.MigrationRegistrationView;
import com.cg.cgsw.dmp.client.patient.CheckCardValidationStatus;
import com.cg.cgsw.dmp.client.patient.PatientDataView;
import com.cg.cgsw.dmp.client.patient.PatientJoinView;
import com.cg.cgsw.dmp.client.patient.PatientListView;
import com.cg.cgsw.dmp.client.patient.PatientParticipationFormView;
import com.cg.cgsw.dmp.client.patient.PatientSearchModel;
import com.cg.cgsw.dmp.client.patient.PatientSearchNotifier;
import com.cg.cgsw.dmp.client.patient.PatientSearchObserver;
import com.cg.cgsw.dmp.client.patient.PatientToggleView;
import com.cg.cgsw.dmp.client.practice.PracticeDataModel;
import com.cg.cgsw.dmp.client.practice.PracticeDataView;
import com.cg.cgsw.dmp.client.startup.Launcher;
import com.cg.cgsw.dmp.client.statistic.DocsDeleteView;
import com.cg.cgsw.dmp.client.statistic.DocsEditView;
import com.cg.cgsw.dmp.client.statistic.RegistrationStatisticGraphView;
import com.cg.cgsw.dmp.client.statistic.RegistrationStatisticView;
import com.cg.cgsw.dmp.client.statistic.dialogs.DocStatusView;
import com.cg.cgsw.dmp.client.statistic.dialogs.RecallView;
import com.cg.cgsw.dmp.client.statistic.dialogs.SendReportView;
import com.cg.cgsw.dmp.client.statistic.dialogs.XmlBlobConsistencyController;
import com.cg.cgsw.dmp.client.statistic.docuHistory.PatientDocsView;
import com.cg.cgsw.dmp.client.system.DemoDBCreatorView;
import com.cg.cgsw.dmp.client.system.PreferencesView;
import com.cg.cgsw.dmp.client.system.ProgramInfoView;
import com.cg.cgsw.dmp.client.system.SentryDemoView;
import com.cg.cgsw.dmp.client.utlis.ExceptionHandler;
import com.cg.cgsw.dmp.client.utlis.egkTestData.EGkTestPatientReader;
import com.cg.cgsw.dmp.objectcollection.dto.DtoBdtShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDispatch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationShort;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaList;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoLicence;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientAfterJoin;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientForSearch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientTableHeader;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EKVKStatus;
import com.cg.cgsw.dmp.objectcollection.dto.enums.ERecordtype;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ESystemTyp;
import com.cg.cgsw.dmp.objectcollection.mapping.PersonMapping;
import com.cg.cgsw.dmp.objectcollection.mapping.SystemTypMapping;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.DataPointService;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.ImportBdtFile;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.domain.service.api.ISoftwareService;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.date.SystemDate;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;
import com.cg.cgsw.utilities.process.ProcessManager;

import java.awt.Dimension;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.RowSorter;
import javax.swing.SwingUtilities;
import javax.swing.table.TableRowSorter;

import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;
import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class MainController implements PatientSearchObserver
{

	/**
	 * ERROR and INFO are message resource keys used as dialog titles, for example in
	 * recreateAllDocumentationsAction and startDmp5Movie.
	 */
	public static final String	ERROR							= "ERROR";
	public static final String	INFO							= "INFO";
	/**
	 * Label keys; the value of NAME_FIRST also serves as a column identifier when reading cells in
	 * patientToggle and the documentation actions, and when setting visibility in
	 * setUserVisibility.
	 */
	public static final String NAME_FIRST = "NAME_FIRST";
	public static final String PATIENT_BASEDATA = "PATIENT_BASEDATA";
	
	/**
	 * Local source of label and message readers and of the colour array used for table striping;
	 * several methods read their texts from view.getViewinit() instead, so both sources are used
	 * side by side.
	 */
	private ViewInitialization viewinit = new ViewInitialization();
	private MainModel model = new MainModel();
	private JFrame frame;
	public MainView view;
	private ISoftwareService softwareService = new SoftwareService();
	private PatientImporter patientImporter;
	/**
	 * Loaded once in the constructor and only reloaded through getLicenceData(true);
	 * showPatientData uses it to drop unlicensed module columns and showHealthPass to pass the
	 * pass-licence flag.
	 */
	DtoLicence licence = null;
	IMedicalPracticeService service = null;
	
	/**
	 * The listener currently attached to the patient table's column model; kept so showPatientData
	 * can detach it before rebuilding the table and attach a fresh one afterwards.
	 */
	PatientTableColumnModelListener patientTableColumnModelListener = null;
	
	/**
	 * Caches the frame of the given view and fetches the licence once. The last step registers
	 * this controller with PatientSearchNotifier, so the overridden PatientSearchObserver methods
	 * (patientSelected, patientSaved, startPatientView, and so on) are called back from searches
	 * and dialogs from then on.
	 */
	public MainController(MainView view)
	{
		this.frame = view.getMainFrame();
		this.view = view;
		service = new MedicalPracticeService();
		licence = service.getLicence();
		this.patientImporter = new PatientImporter(getFrame());
		PatientSearchNotifier.register(this);
	}

	/**
	 * Passes a null patient, so the patient dialog starts empty for a new record; this controller
	 * is handed over so the dialog can report back through patientSaved.
	 */
	public void patientCreate()
	{
		try
		{
			// The wait cursor covers all components of the frame while the dialog is built; it is
			// reset after dialogInit returns, which for a modal dialog is after it closes.
			CustomCursor.setWaitCursorForAllComponents(view.getMainFrame());
			PatientDataView patview = new PatientDataView(getFrame(), null, this);
			dialogInit(patview, true, view.getViewinit().getLabelreader()
			        .getValue(PATIENT_BASEDATA));
			CustomCursor.setNormalCursorForAllComponents(view.getMainFrame());
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}

	/**
	 * Same flow as patientCreate, but the dialog is filled with the given patient; called through
	 * the observer interface.
	 */
	@Override
	public void startPatientView(Patient patient)
	{
		try
		{
			CustomCursor.setWaitCursorForAllComponents(view.getMainFrame());
			PatientDataView patview = new PatientDataView(getFrame(), patient, this);
			dialogInit(patview, true, view.getViewinit().getLabelreader()
			        .getValue(PATIENT_BASEDATA));
			CustomCursor.setNormalCursorForAllComponents(view.getMainFrame());
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}

	/**
	 * Shows the end message only when the model reports it as due. showMessageDialog blocks, so
	 * the shown date is stored only after the user has closed the message.
	 */
	public void handleKVConnectEndMessage()
	{			
		if (model.isKVConnectEndMessageDue())
		{
			JOptionPane
			        .showMessageDialog(
			                view.getMainFrame(),
			                viewinit.getMessagereader().getValue(
			                        "KVCONNECT_END_MESSAGE"));
			model.setKVConnectEndMessageShownDate();
		}
	}
	
	/**
	 * Unlike the ForAllComponents variants, this changes only the frame and the patient table, so
	 * other components keep their normal cursor.
	 */
	private void setWaitCursor()
	{
		CustomCursor.setWaitCursor(getFrame());
		CustomCursor.setWaitCursor(view.getTblPatient());
	}

	private void setNormalCursor()
	{
		CustomCursor.setNormalCursor(getFrame());
		CustomCursor.setNormalCursor(view.getTblPatient());
	}

	/**
	 * Opens the base data dialog for the selected row. getSelectionIndex already warns when no row
	 * is selected, so the method then does nothing except reset the cursor.
	 */
	public void patientDataAction()
	{
		try
		{
			setWaitCursor();
			int index = getSelectionIndex();
			if (index > -1)
			{
				PatientDataView patview = new PatientDataView(frame, 
				        		model.getPatientFromTable(view.getTblPatient(), index), this);
				dialogInit(patview, true, view.getViewinit().getLabelreader()
				        .getValue(PATIENT_BASEDATA));
			}
			setNormalCursor();
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}

	/**
	 * invokeLater only queues the search on the event dispatch thread and returns at once; the
	 * catch covers building and queueing the PatientSearch, not errors thrown later while it runs.
	 */
	public void patientItemSearch(String search)
	{
		try
		{
			SwingUtilities.invokeLater(new PatientSearch(this, search));
		}
		catch (Exception e)
		{
			Logger.getInstance().error(this, "Search error", e);
		}
	}
	
	/**
	 * Same as patientItemSearch, but the extra true flag makes PatientSearch treat the text as an
	 * internal patient id; patientSaved uses this to refresh a saved row.
	 */
	@Override
	public void patientItemSearchForInternalId(String search)
	{
		try
		{
			SwingUtilities.invokeLater(new PatientSearch(this, search, true));
		}
		catch (Exception e)
		{
			Logger.getInstance().error(this, "Search error", e);
		}
	}	
	
	/**
	 * After two patients are joined, both table rows (old and new id) are removed and the joined
	 * search object is added back, so the table shows exactly one row for the result, selected by
	 * AddItem.
	 */
	public void patientUpdateAfterJoin(CustomJXTable table, DtoPatientAfterJoin join)
	{			
		patientRemoveItem(table, join.getOldId());
		patientRemoveItem(table, join.getNewId());	
		patientItemAdd(join.getSearchObject());
		
		// If a BDT import is loaded, its patient id is moved to the new id, so later BDT-linked
		// actions (health pass lab data, setPatientIdFromBDT) refer to the joined patient.
		DtoBdtShow bdtData = ImportBdtFile.getInstance().getBdtData();
		if (bdtData != null && bdtData.getPatient() != null)
		{
			bdtData.getPatient().setPatientId(String.valueOf(join.getNewId()));
		}

	}
	
	/**
	 * AddItem extends Thread, but run() is called directly, so the row is added synchronously on
	 * the calling thread and no new thread is started.
	 */
	public void patientItemAdd(DtoPatientForSearch newRow)
	{
		new AddItem(newRow).run();
	}

	/**
	 * Refreshes the selected table row in place from a fresh search by internal patient id.
	 * Without a selection nothing happens and, unlike getSelectionIndex, no warning is shown.
	 */
	public void patientItemUpdate()
	{
		CustomJXTable table = view.getTblPatient();
		PatientSearchModel tablemodel = (PatientSearchModel) table.getModel();
		int index = table.getSelectedRow();
		if (index > -1)
		{
			// setValueAt below works on the model, so the view row index must first be converted;
			// with a sorter active the two differ.
			index = table.convertRowIndexToModel(index);
			String id = model.getInternalPatientNumber(table, index);
			Logger.getInstance().info(this, "patientItemUpdate for patId: " +  id);
			DtoPatientForSearch newRow[] = model.searchPatientByPatientId(id);
			
			// An empty result is only logged and the row stays as it was.
			if (newRow.length <= 0)
			{
				Logger.getInstance().error(this, "SearchPatient returned nothing although there should be one result for patId: " +  id);
				return;
			}
			
			// Only the first search hit is used; the second step completes it before its fields
			// are copied into the row.
			model.searchPatientSecondStep(newRow[0]);

			// Column 0 holds the card status: STATE_OK when the record type equals CARDREAD,
			// otherwise STATE_EXPIRED.
			if (newRow[0].getCardstatus() == ERecordtype.CARDREAD.getRecordNumber())
			{
				tablemodel.setValueAt(EKVKStatus.STATE_OK, index, 0);
			}
			else
			{
				tablemodel.setValueAt(EKVKStatus.STATE_EXPIRED, index, 0);
			}

			// Fixed model columns: 1 card valid-to, 4 last name, 5 first name, 6 birth date, 7
			// age, 8 gender. Columns 2 and 3 are not touched here.
			tablemodel.setValueAt(newRow[0].getCardValidTo(), index, 1);
			tablemodel.setValueAt(newRow[0].getLastname(), index, 4);
			tablemodel.setValueAt(newRow[0].getFirstname(), index, 5);
			tablemodel.setValueAt(new CustomDate(newRow[0].getBirthdate()), index, 6);
			tablemodel.setValueAt(Integer.valueOf(newRow[0].getAge()), index, 7);
			tablemodel.setValueAt(newRow[0].getGender(), index, 8);

			// Columns 9 to 14 hold one case number per module. Clearing them first means a module
			// missing from the new list no longer shows an old case number.
			for(int n = 9; n <= 14; n++)
			{
				tablemodel.setValueAt("",index,n);
			}

			// Module code to column: DM1 9, DM2 10, KHK 11, BK 12, COPD 13, AB 14. Any other code
			// is ignored, and if a code appears twice the later entry wins.
			for (int j = 0; j < newRow[0].getDmpList().size(); j++)
			{
				if (newRow[0].getDmpList().get(j).getModule().equals("DM1"))
				{
					tablemodel.setValueAt(newRow[0].getDmpList().get(j).getCasenr(), index, 9);
				}
				if (newRow[0].getDmpList().get(j).getModule().equals("DM2"))
				{
					tablemodel.setValueAt(newRow[0].getDmpList().get(j).getCasenr(), index, 10);
				}
				if (newRow[0].getDmpList().get(j).getModule().equals("KHK"))
				{
					tablemodel.setValueAt(newRow[0].getDmpList().get(j).getCasenr(), index, 11);
				}
				if (newRow[0].getDmpList().get(j).getModule().equals("BK"))
				{
					tablemodel.setValueAt(newRow[0].getDmpList().get(j).getCasenr(), index, 12);
				}
				if (newRow[0].getDmpList().get(j).getModule().equals("COPD"))
				{
					tablemodel.setValueAt(newRow[0].getDmpList().get(j).getCasenr(), index, 13);
				}
				if (newRow[0].getDmpList().get(j).getModule().equals("AB"))
				{
					tablemodel.setValueAt(newRow[0].getDmpList().get(j).getCasenr(), index, 14);
				}
			}
		}
	}

	/**
	 * Opens the patient list dialog with this controller as its callback target; the title comes
	 * from the local label reader.
	 */
	public void patientListAction()
	{
		try
		{
			PatientListView patientsListView = new PatientListView(getFrame(), this);
			dialogInit(patientsListView, true, viewinit.getLabelreader().getValue("PATIENT_LIST"));
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}

	/**
	 * Deletes the selected patient through the model after a yes/no confirmation. The table row is
	 * removed only when model.patientRemove returns true; otherwise an error message is shown and
	 * the table stays unchanged.
	 */
	public void patientRemove()
	{
		int index = getSelectionIndex();
		if (index > -1)
		{
			if (OptionPane.getConfirmDialog(getFrame(),
					view.getViewinit().getMessagereader().getValue("PATIENT_REMOVIE_QUESTION"),
					view.getViewinit().getMessagereader().getValue("QUESTION"),
					JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
			{
				String patid = getInternalPatientNumber();
				if (model.patientRemove(patid))
				{
					((PatientSearchModel) view.getTblPatient().getModel()).removeRow(index);
					view.getTblPatient().repaint();
					new OptionPane(view.getViewinit().getMessagereader().getValue("PATIENT_IS_REMOVED"),
							view.getViewinit().getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
				}
				else
				{
					new OptionPane(view.getViewinit().getMessagereader().getValue("PATIENT_NOT_REMOVED"),
							view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	/**
	 * Takes the selected row out of the table model only; unlike patientRemove, no model method is
	 * called.
	 */
	public void patientRemoveFromList()
	{
		int index = getSelectionIndex();
		if (index > -1)
		{
			((PatientSearchModel) view.getTblPatient().getModel()).removeRow(index);
			view.getTblPatient().repaint();
		}
	}

	/**
	 * Looks the row up by internal patient id, which works whatever row is selected. If the id is
	 * not in the table nothing is removed, but the table is still repainted.
	 */
	public void patientRemoveItem(CustomJXTable table, int patid)
	{
		int index = CustomJXTable.findInternalPatientIdRow(table, String.valueOf(patid));
		if(index > -1 )
			((PatientSearchModel) table.getModel()).removeRow(index);
		table.repaint();
	}	

	/**
	 * Opens the toggle dialog for the selected patient, titled "last name, first name" plus a
	 * label. Both cells are read from the model by column label at the model index.
	 */
	public void patientToggle()
	{
		try
		{
			int index = getSelectionIndex();
			if (index > -1)
			{
				String patid = getInternalPatientNumber();
				if (!patid.isEmpty())
				{
					String title = ((PatientSearchModel) view.getTblPatient().getModel()).getValueAt(index,
					        view.getViewinit().getLabelreader().getValue("NAME")).toString() + ", "
					        + ((PatientSearchModel) view.getTblPatient().getModel()).getValueAt(index,
					                view.getViewinit().getLabelreader().getValue(NAME_FIRST))
					                .toString() + " "
					        + view.getViewinit().getLabelreader().getValue("PATIENT_TOGGLE_TITLE");
					// From here on the local name view refers to the dialog, not the MainView
					// field. It is made modal explicitly because dialogInit does not apply its
					// modal flag.
					PatientToggleView view = new PatientToggleView(this, patid);
					view.setModal(true);
					dialogInit(view, true, title);
				}
				else
				{
					Logger.getInstance().error(this, "patid is empty, index: " +  index);
				}
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}
	
	/**
	 * The local view is the join dialog, so the title is read through the dialog's own resource
	 * readers; the table is reached through getView().
	 */
	public void patientJoinAction()
	{
		try
		{
			PatientJoinView view = new PatientJoinView(getFrame(), null, null, false);
			dialogInitNew(view, true, view.getViewinit().getLabelreader().getValue("PATIENTS_FOR_JOIN"));
			// This is read after dialogInitNew returns, so it relies on the join dialog being modal;
			// otherwise the result would not be set yet.
			if(view.getJoinPatients() != null)
			{
				patientUpdateAfterJoin(getView().getTblPatient(), view.getJoinPatients());
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}
	
	/**
	 * Calls getSelectionIndex again, so the number belongs to whatever row is selected at this
	 * moment, or comes from index -1 if none is.
	 */
	private String getInternalPatientNumber()
	{
		int index = getSelectionIndex();
		return (model.getInternalPatientNumber(view.getTblPatient(),index));
	}
	
	/**
	 * Opens the unregistration dialog for the selected patient with an empty title, so dialogInit
	 * leaves the dialog's own title in place.
	 */
	public void startUnrollModulesView()
	{
		try
		{
			setWaitCursor();
			int index = getSelectionIndex();
			if (index > -1)
			{
				Patient patient = model.getPatientFromTable(view.getTblPatient(), index);
					UnregistrationView unregistrationView = new UnregistrationView(getFrame(), patient);
					dialogInit(unregistrationView, true, "");
			}
			setNormalCursor();
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}
	
	/**
	 * One entry point for two dialogs: true opens the registration dialog, false the variant
	 * titled with VD_CREATE. The title is "first last: " plus that label.
	 */
	public void registrationOfDocAction(boolean isRegistrationDialog)
	{
		try
		{
			setWaitCursor();
			int index = getSelectionIndex();
			if (index > -1)
			{
				Patient patient = model.getPatientFromTable(view.getTblPatient(), index);
				// The dialog opens only when CheckCardValidationStatus accepts the patient's card;
				// otherwise the method just resets the cursor.
				if(CheckCardValidationStatus.isCardValid(patient))
				{
					RegistrationOfDocView regview = new RegistrationOfDocView(getFrame(), patient, isRegistrationDialog);
					String title = patient.getPerson().getFirstname() + " " + patient.getPerson().getLastname() + ": ";
					if (isRegistrationDialog)
					{
						title += view.getViewinit().getLabelreader().getValue("REGISTER_OF");
					}
					else
					{
						title += view.getViewinit().getLabelreader().getValue("VD_CREATE");
					}
					dialogInit(regview, true, title);
				}
			}
			setNormalCursor();
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}

	/**
	 * A DalException from the model is logged and not shown to the user. view.callback() runs even
	 * when no row was selected or creation failed.
	 */
	public void createDummyDocumentation(EDmpModule module)
	{
		setWaitCursor();
		int index = getSelectionIndex();
		if (index > -1)
		{
			String patid = getInternalPatientNumber();
			try
			{
				model.createDummyDocumentation(patid, module);
			}
			catch (DalException e)
			{
				Logger.getInstance().error(this, "Error creating dummy docu", e);
			}
		}
		view.callback();
		setNormalCursor();
	}

	/**
	 * Reads the eGK test file via EGkTestPatientReader, passing the main view and null as its
	 * second argument.
	 */
	public void createEGKTestPatient()
	{
		EGkTestPatientReader eGkTestPatientReader = new EGkTestPatientReader();
		eGkTestPatientReader.readEGKTestFile(view, null);
	}	
	
	/**
	 * Opens the demo database dialog; any exception while building or showing it goes to
	 * ExceptionHandler.
	 */
	public void createDummyDatabase()
	{
		try
		{
			DemoDBCreatorView infoview = new DemoDBCreatorView(getFrame());
			dialogInit(infoview, true, view.getViewinit().getLabelreader()
			        .getValue("DEMO_DB_DIALOG"));
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}

	/**
	 * Opens the telemetry demo dialog in the same way as createDummyDatabase.
	 */
	public void showSentryDemoDialog()
	{
		try
		{
			SentryDemoView sentryDemoView = new SentryDemoView(getFrame());
			dialogInit(sentryDemoView, true, view.getViewinit().getLabelreader()
			        .getValue("TELEMETRY_DEMO_DIALOG"));
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}
	
	/**
	 * The three createDummyPatient methods differ only in which model method they call;
	 * view.callback() refreshes the main view afterwards.
	 */
	public void createDummyPatient1()
	{
		setWaitCursor();
		model.createDummyPatient1();
		view.callback();
		setNormalCursor();
	}

	public void createDummyPatient2()
	{
		setWaitCursor();
		model.createDummyPatient2();
		view.callback();
		setNormalCursor();
	}
	
	public void createDummyPatient3()
	{
		setWaitCursor();
		model.createDummyPatient3();
		view.callback();
		setNormalCursor();
	}

	/**
	 * Opens the program information dialog.
	 */
	public void programInfoAction()
	{
		try
		{
			ProgramInfoView infoview = new ProgramInfoView(getFrame());
			dialogInit(infoview, true, view.getViewinit().getLabelreader()
			        .getValue("SOFTWARE_INFO"));
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}
	
	public void praxisDataAction()
	{
		try
		{

			// Sets up the dialog by hand instead of through dialogInit: it is made modal before
			// setVisible, so this call blocks until the dialog closes.
			PracticeDataView praxisview = new PracticeDataView(getFrame());
			praxisview.pack();
			praxisview.setLocationRelativeTo(null);
			praxisview.setModal(true);
			praxisview.setTitle(view.getViewinit().getLabelreader().getValue("PRACTICE_BASEDATA"));
			praxisview.setVisible(true);

		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}
	
	/**
	 * Hands dispatching to the DispatchLocker singleton with the frame and an empty second
	 * argument.
	 */
	public void startDispatchAssist()
	{
		DispatchLocker.getInstance().startDispatch(getFrame(), "");
	}
	
	/**
	 * Opens the documentation history of the selected patient, titled with the label, the
	 * patient's first and last name and birth date as taken from the dialog's patient.
	 */
	public void documentationHistoryShow()
	{		
		try
		{
			int index = getSelectionIndex();
			if (index > -1)
			{
				setWaitCursor();
				PatientDocsView patview = new PatientDocsView(getFrame(),
					model.getPatientFromTable(view.getTblPatient(), index));
				dialogInit(patview, true,
				        viewinit.getLabelreader().getValue("DOCS_HISTORY")
				                + " - " + patview.getPatient().getPerson().getFirstname() + " " 
				                + patview.getPatient().getPerson().getLastname() + " - "
				                + patview.getPatient().getPerson().getBirthdate());
				setNormalCursor();
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}
	
	/**
	 * Returns the model index of the selected row, or -1 after showing a warning when nothing is
	 * selected. Callers rely on -1 to skip their action, so they do not warn again.
	 */
	private int getSelectionIndex()
	{
		int index = -1;
		if (view.getTblPatient().getSelectedRow() > -1)
		{
			// Converting from view to model index matters once the sorter set in showPatientData
			// has reordered the rows.
			index = view.getTblPatient().convertRowIndexToModel(view.getTblPatient().getSelectedRow());
		}
		else
		{
			new OptionPane(viewinit.getLabelreader().getValue("PATIENT_NOT_SELECTED"),
					view.getViewinit().getMessagereader().getValue("WARNING"), JOptionPane.WARNING_MESSAGE);
		}
		return index;
	}
	
	/**
	 * Opens the edit dialog only when the model returns at least one documentation for the
	 * patient; an empty array leads to an information message instead.
	 */
	public void documentationEdit()
	{
		try
		{
			int index = getSelectionIndex();
			if (index > -1)
			{
				String patid = getInternalPatientNumber();
				if (!patid.isEmpty())
				{
					DtoDocumentationShort[] list = model.getDocumentationList(patid);
					if (list.length > 0)
					{
						String title = view.getViewinit().getLabelreader().getValue("DOCS_FOR_PATIENT_NOT_COMPLETED")
						        + " " + ((PatientSearchModel) view.getTblPatient().getModel())
						                .getValueAt(index,
						                        view.getViewinit().getLabelreader().getValue("NAME")).toString()
						        + ", " + ((PatientSearchModel) view.getTblPatient().getModel())
						                .getValueAt(index,
						                        view.getViewinit().getLabelreader().getValue(NAME_FIRST))
						                .toString();
						// getInternalPatientNumber is called again here, so the dialog gets the id
						// of the row selected at this moment, the same one as patid unless the
						// selection changed in between.
						DocsEditView docsEditView = new DocsEditView(getFrame(),
						        getInternalPatientNumber(), list);
						dialogInit(docsEditView, true, title);
					}
					else
					{
						new OptionPane(view.getViewinit().getMessagereader().getValue("DCUMENTATION_NOT_FOUND"),
								view.getViewinit().getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
					}
				}
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}
	
	/**
	 * Opens the delete dialog for the selected patient's documentations, titled with the label
	 * followed by "last name, first name"; an empty patient id is only logged.
	 */
	public void documentationDelete()
	{
		try
		{
			int index = getSelectionIndex();
			if (index > -1)
			{
				String patid = getInternalPatientNumber();
				if (!patid.isEmpty())
				{
					String title = view.getViewinit().getLabelreader().getValue("DOCS_FOR_PATIENT_NOT_DISPATCH") + " "
					        + ((PatientSearchModel) view.getTblPatient().getModel()).getValueAt(index,
					                view.getViewinit().getLabelreader().getValue("NAME")).toString()
					        + ", " + ((PatientSearchModel) view.getTblPatient().getModel()).getValueAt(index,
					                view.getViewinit().getLabelreader().getValue(NAME_FIRST)).toString();
					// This local view shadows the MainView field for the rest of the block.
					DocsDeleteView view = new DocsDeleteView(getFrame(), patid);
					dialogInit(view, true, title);
				}
				else
				{
					Logger.getInstance().error(this, "PatId is empty, index is: " +  index);
				}
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}

	/**
	 * The local model is a PracticeDataModel and hides the MainModel field here; it only supplies
	 * the BSNR for the title.
	 */
	public void doctorDataAction()
	{
		PracticeDataModel model = new PracticeDataModel();
		try
		{
			DoctorDataView docview = new DoctorDataView(getFrame());
			String title = viewinit.getLabelreader().getValue("DOCTOR_BASEDATA") + " (" +
					viewinit.getLabelreader().getValue("BSNR_CURRENT") + model.getBSNR() +
					")";
			dialogInit(docview, true, title);
			// Runs after dialogInit returns and switches the licence-dependent buttons on.
			view.setLicenseDependendButtons(true);
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
		
	}	
	
	/**
	 * dialogInitNew makes the dialog modal, so the reload below runs only after the user has
	 * closed it.
	 */
	public void datapointDataAction()
	{
		try
		{
			DataPointView datapointview = new DataPointView(getFrame());
			dialogInitNew(datapointview, true, view.getViewinit().getLabelreader()
			        .getValue("DATAPOINT"));
			// Update the CGMAssist Tab in case of DataPoint change
			view.loadCGMAssist();

		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}
	
	/**
	 * Opens the documentation status dialog under a wait cursor.
	 */
	public void docsstatisticAction()
	{
		try
		{
			setWaitCursor();
			DocStatusView statusView = new DocStatusView(getFrame());
			dialogInit(statusView, true, view.getViewinit().getLabelreader()
			        .getValue("DOCS_STATISTIC"));
			setNormalCursor();
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}

	/**
	 * Shows a cost unit dialog prefilled with the card data of the patient.
	 */
	@Override
	public void costunitAction(Patient patient)
	{
		try
		{
			// The local view is the cost unit dialog; its fields are filled from the patient's
			// card before it is shown, so patient and card must not be null here.
			CostUnitView view = new CostUnitView(getFrame());
			view.getTxtikNumber().setText(patient.getCard().getHealthInsuranceId());
			view.getTxtName().setText(patient.getCard().getHealthInsurance());
			view.getTxtVKNR().setText(patient.getCard().getCardNumber());
			view.getCbbSettlement().setSelectedItem(patient.getCard().getCostUnitString());
			dialogInitNew(view, true, viewinit.getLabelreader().getValue("COST_UNIT_DATA"));
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}
	
	/**
	 * Opens the cost unit dialog empty; unlike the overload above, it is shown through dialogInit,
	 * so modality is left to the dialog.
	 */
	public void costunitAction()
	{
		try
		{
			CostUnitView view = new CostUnitView(getFrame());
			dialogInit(view, true, viewinit.getLabelreader().getValue("COST_UNIT_DATA"));
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}
	
	/**
	 * Opens the registration statistic table dialog.
	 */
	public void registrationstatisticAction()
	{
		try
		{
			setWaitCursor();
			RegistrationStatisticView statView = new RegistrationStatisticView(getFrame());
			dialogInit(statView, true, viewinit.getLabelreader().getValue("REGISTRATION_STATISTIC"));
			setNormalCursor();
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}
	
	/**
	 * Opens the recall dialog under a wait cursor.
	 */
	public void recallAction()
	{
		try
		{
			setWaitCursor();
			RecallView recallview = new RecallView(getFrame());
			dialogInit(recallview, true, view.getViewinit().getLabelreader()
			        .getValue("RECALL"));
			setNormalCursor();
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}
	
	/**
	 * Uses the same title key as registrationstatisticAction, but shows the graph view.
	 */
	public void registrationStatisticGraphAction()
	{
		try
		{
			setWaitCursor();
			RegistrationStatisticGraphView statView = new RegistrationStatisticGraphView(getFrame());
			dialogInit(statView, true, view.getViewinit().getLabelreader().getValue("REGISTRATION_STATISTIC"));
			setNormalCursor();
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}
	
	/**
	 * Packs, centres on the screen and shows the dialog. The modal argument is not applied here,
	 * so the dialog's own modality decides whether setVisible blocks; code after a call continues
	 * at once for a modeless dialog.
	 */
	@Override
	public void dialogInit(JDialog dialog, boolean modal, String title)
	{
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		// An empty title skips setTitle and keeps whatever title the dialog set itself.
		if (!title.isEmpty())
		{
			dialog.setTitle(title);
		}
		dialog.setVisible(true);
	}
	
	/**
	 * Same as dialogInit, but modality is set from the argument before showing, so with true the
	 * caller blocks until the dialog closes and can then read its results.
	 */
	public void dialogInitNew(JDialog dialog, boolean modal, String title)
	{
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setModal(modal);
		if (!title.isEmpty())
		{
			dialog.setTitle(title);
		}
		dialog.setVisible(true);
	}

	/**
	 * Selects the row whose internal patient id equals id. It returns true when no row matched and
	 * false when a row was found and selected, which is why AddItem adds a row only on true.
	 */
	public boolean setSelectPatientTable(String id, CustomJXTable table)
	{
		boolean isShow = false;
		for (int i = 0; i < table.getModel().getRowCount(); i++)
		{
			 if(CustomJXTable.getInternalPatientId(table, i).equals(id))
			 {
				 // The loop runs over model rows; the index is turned into a view index before
				 // selecting, because selection works in view coordinates.
				 i = table.convertRowIndexToView(i);
				 table.setRowSelectionInterval(i, i);
				 isShow = true;
				 break;
			 }
		}
		return !isShow;
	}
	
	/**
	 * Rebuilds the patient table for the given date: new model, look, sorter, user column
	 * visibility, licence column removal, size and a new column model listener, in that order.
	 */
	public void showPatientData(String date)
	{
		CustomJXTable table = view.getTblPatient();
		// The old listener is detached first, so it is not registered twice and does not see the
		// column changes made while the table is rebuilt; the new one is attached only at the end.
		if (patientTableColumnModelListener != null)
		{
			table.getColumnModel().removeColumnModelListener(patientTableColumnModelListener);
			patientTableColumnModelListener = null;
		}
		table.setColumnControlVisible(false);
		PatientSearchModel search = model.getPatientViewModel(date);
		table.setModel(search);
		table.setEditable(false);
		table.setShowHorizontalLines(false);
		table.setShowVerticalLines(false);
	 	// Rows alternate between colours 2 and 7 of the colour array, and colour 7 is also used as
	 	// the table background.
	 	table.setHighlighters(new Highlighter[] { HighlighterFactory
                .createAlternateStriping(viewinit.getColors()[2], viewinit.getColors()[7]) });
		table.setColumnControlVisibleWithoutInternalPatientId(true);
		// The internal patient id column stays in the model for lookups but is hidden from the
		// user.
		CustomJXTable.setInternalPatientIdColumnInvisible(table);
		table.packAll();
		table.setBackground(viewinit.getColors()[7]);
		table.setRowHeight(search.getRowheight());
		// A new sorter is needed for each new model; from here on view and model row indexes can
		// differ, which is why the other methods convert between them.
		RowSorter<PatientSearchModel> sorter = new TableRowSorter<>(search);
		table.setRowSorter(sorter);
		// User-chosen visibility is applied before unlicensed module columns are removed, so all
		// module columns still exist at this point.
		setUserVisibility(table);
		// Uses the cached licence without reloading it. With no licence no column is removed.
		DtoLicence licence = getLicenceData(false);
		if (licence != null)
		{
			if (!licence.isAb())
			{
				// Each unlicensed module column is removed from the column model by its label, so
				// it is gone from the view and cannot be brought back through the column control.
				table.getTableHeader()
						.getColumnModel()
						.removeColumn(
								table.getColumn(viewinit.getLabelreader().getValue(
										"AB_SHORT")));
			}
			if (!licence.isBk())
			{
				table
						.getTableHeader()
						.getColumnModel()
						.removeColumn(
								table.getColumn(viewinit.getLabelreader().getValue(
										"BK_SHORT")));
			}
			if (!licence.isCopd())
			{
				table
						.getTableHeader()
						.getColumnModel()
						.removeColumn(
								table.getColumn(viewinit.getLabelreader().getValue(
										"COPD_SHORT")));
			}
			if (!licence.isDm1())
			{
				table
						.getTableHeader()
						.getColumnModel()
						.removeColumn(
								table.getColumn(viewinit.getLabelreader().getValue(
										"DMI_SHORT")));
			}
			if (!licence.isDm2())
			{
				table
						.getTableHeader()
						.getColumnModel()
						.removeColumn(
								table.getColumn(viewinit.getLabelreader().getValue(
										"DMII_SHORT")));
			}
			if (!licence.isKhk())
			{
				table
						.getTableHeader()
						.getColumnModel()
						.removeColumn(
								table.getColumn(viewinit.getLabelreader().getValue(
										"KHK_SHORT")));
			}
		}
		// Sizes the table to its new row count before the new listener is added.
		setTableSize();
		patientTableColumnModelListener = new PatientTableColumnModelListener(getView(), table,
				viewinit);
		table.getColumnModel().addColumnModelListener(patientTableColumnModelListener);
	}

	/**
	 * With reload false the cached licence from the constructor is returned, which may be null.
	 */
	public DtoLicence getLicenceData(boolean reload)
	{
		if(reload)
		{
			licence = service.getLicence();
		}
		return(licence);
	}

	/**
	 * The preferred height is 20 pixels per model row: 35 rows give 700, and an empty table gets
	 * height 0.
	 */
	public void setTableSize()
	{
		CustomJXTable table = view.getTblPatient();
		int rowCount = table.getModel().getRowCount() * 20;
		table.setPreferredSize(new Dimension(617, rowCount));
		view.getScrPatientTable().setPreferredSize(new Dimension(617, rowCount));
		table.packAll();
		// updateUI makes the scroll pane pick up the new preferred size at once.
		view.getScrPatientTable().updateUI();
	}
	
	/**
	 * Prepares handling of a BDT file at startup. The importer source is set to BDT even when no
	 * BDT data exists, so later checks on the source see BDT whenever this has run.
	 */
	public void initStartOption() throws DalException
	{	
		patientImporter.setSource(PatientImporter.ESource.BDT);

		DtoBdtShow bdtData = ImportBdtFile.getInstance().getBdtData();
		if (bdtData == null)
		{
			return;
		}
		
		DtoPatientShow patient = bdtData.getPatient();

		if (patient != null)
		{
			// The BDT patient is converted to a Patient entity and PatientSeachAtStartup searches
			// for it; this path can throw DalException to the caller.
			Patient patientFromBdt = PersonMapping.convertPatient(patient);
			
			PatientSeachAtStartup patientSeachAtStartup = new PatientSeachAtStartup(view.getViewinit(), view.getMainFrame(), patientImporter);			
			patientSeachAtStartup.completeSearch(patientFromBdt);
		}
	}
	
	/**
	 * Maps the current standalone flag of the software service to a system type.
	 */
	public ESystemTyp getSystemType()
	{
		return SystemTypMapping.map(softwareService.isStandAlone());
	}
	
	/**
	 * Flips the standalone flag in the software service; calling it twice restores the original
	 * value.
	 */
	public void setOppositeSystemType()
	{
		boolean isStandalone = this.softwareService.isStandAlone();

		this.softwareService.setStandalone(!isStandalone);
	}
	
	/**
	 * Reports the type that setOppositeSystemType would switch to, without changing anything.
	 */
	public ESystemTyp getOppositeSystemType()
	{
		return SystemTypMapping.map(!this.softwareService.isStandAlone());
	}

	public void applicationClose()
	{
		view.exit();
	}
	
	/**
	 * Opens the participation form for the selected patient; a Sentry message records each opening
	 * from the main menu.
	 */
	public void printEWE()
	{
		try
		{
			int index = getSelectionIndex();
			if (index > -1)
			{
				Patient patient = model.getPatientFromTable(this.view.getTblPatient(), index);
				SentryConnector.getInstance().captureMessage("Opening TE from main menu");
				// The local name view hides the MainView field from here on, which is why the
				// table above is read through this.view.
				PatientParticipationFormView view = new PatientParticipationFormView(
						frame, patient, "");
				dialogInit(view, true, viewinit.getLabelreader().getValue("DATA_PARTICIPATION_FORM"));
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}
	
	/**
	 * Passes the message reader so the model can build the report texts.
	 */
	public void writeAisReport()
	{
		model.writeAisReport(viewinit.getMessagereader());
	}
	
	/**
	 * Launches the backup tool in a separate Java process after a yes/no confirmation, passing
	 * type as its argument, and then closes this application.
	 */
	public void startBackupTool(String type)
	{
		
		int option = OptionPane.getConfirmDialog(view.getMainFrame(), viewinit.getMessagereader().getValue("START_BACKUP_TOOL_MESSAGE"),
			         viewinit.getMessagereader().getValue("START_BACKUP_TOOL"), JOptionPane.YES_NO_OPTION);
		
		if (option == JOptionPane.YES_OPTION)
		{			        
			// The java command is resolved by the operating system; the process is started but not
			// waited for.
			ProcessBuilder	pb = new ProcessBuilder("java", "-jar", EPathManager.PATH_BACKUP_TOOL.getPath(), type);
			try
			{
				pb.start();
				// The application closes only when the process could be started; an IOException is
				// logged and the application stays open.
				applicationClose();
			}
			catch (IOException e)
			{
				Logger.getInstance().error(this, "Could not start the backup tool",e);
			}
		}
	}
	
	/**
	 * Passes the triggering event on to the view's exit routine.
	 */
	public void disposeGui(EventObject e)
	{
		view.exit(e);
	}

	public MainModel getModel()
	{
		return model;
	}

	public JFrame getFrame()
	{
		return frame;
	}

	public MainView getView()
	{
		return view;
	}

	/**
	 * Adds a search result to the patient table unless a row with the same patient number is
	 * already there, in which case that row is only selected.
	 */
	class AddItem extends Thread
	{
		private CustomJXTable table;
		private DtoPatientForSearch newRow;

		public AddItem(DtoPatientForSearch newRow)
		{
			table = view.getTblPatient();
			this.newRow = newRow;
		}
		
		@Override
		public void run()
		{
			// Thread.run without a target does nothing, so this call has no effect on adding the
			// row.
			super.run();
			CustomCursor.setWaitCursorForAllComponents(view.getMainFrame());
			// setSelectPatientTable returns true when the patient is not yet in the table;
			// otherwise it has already selected the existing row.
			if (setSelectPatientTable(newRow.getPatnumber(), table))
			{
				// The card status of the search result is saved and put back, so whatever
				// searchPatientSecondStep does to it, the new row shows the status from the
				// search.
				int tempCardStatus =  newRow.getCardstatus();
				model.searchPatientSecondStep(newRow);
				newRow.setCardstatus(tempCardStatus);
				
				// generateNewRow may return null, and then nothing is added.
				Object[] row = model.generateNewRow(newRow);
				if (row != null)
				{
					((PatientSearchModel) table.getModel()).addRow(row);
					// The new row is last in the model, but the sorter may show it elsewhere, so
					// its model index is converted to a view index before selecting it. This local
					// int hides the newRow field.
					int newRow = table.convertRowIndexToView(table.getRowCount() - 1);
					table.setRowSelectionInterval(newRow, newRow);
				}
			}
			CustomCursor.setNormalCursorForAllComponents(view.getMainFrame());
		}
	}
	
	/**
	 * Opens the send report dialog under a wait cursor.
	 */
	public void showSendReport()
	{
		try
		{
			setWaitCursor();
			SendReportView sendView = new SendReportView(getFrame());
			dialogInit(sendView, true, view.getViewinit().getLabelreader()
			        .getValue("SEND_REPORT"));
			setNormalCursor();
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}

	/**
	 * Toggles the visibility of the launcher's console window.
	 */
	public void showConsole()
	{
		Launcher.console.setVisible(!Launcher.console.isVisible());
	}
	
	/**
	 * Runs the services console through the Windows command interpreter; /C makes cmd.exe exit
	 * after starting it.
	 */
	public void openWindowsServices()
	{
		List<String> commandList = new ArrayList<>();
		commandList.add("cmd.exe");
		commandList.add("/C");
		commandList.add("services.msc");
		ProcessManager.startProcess(this, commandList);
	}
	
	/**
	 * Same as openWindowsServices, but for the firewall console.
	 */
	public void openWindowsFirewall()
	{
		List<String> commandList = new ArrayList<>();
		commandList.add("cmd.exe");
		commandList.add("/C");
		commandList.add("wf.msc");
		ProcessManager.startProcess(this, commandList);
	}

	/**
	 * Shows or hides columns according to the user's table header settings from the model; with no
	 * settings it only hides the internal id column and returns.
	 */
	public void setUserVisibility(CustomJXTable table)
	{
		IResourceReader labelreader = viewinit.getLabelreader();
		CustomJXTable.setInternalPatientIdColumnInvisible(table);
		DtoPatientTableHeader dtoTableHeader = model.getPatientTableHeaders();
		if (dtoTableHeader == null)
		{
			Logger.getInstance().debug(this, "dtoTableHeader is null", new NullPointerException());
			return;
		}
		// Each module column is set in its own try block: getColumnExt returns null for an
		// identifier that is not in the table, and the swallowed NullPointerException lets the
		// remaining columns still be set.
		try
		{
			table.getColumnExt(
			        labelreader.getValue("AB_SHORT")).setVisible(dtoTableHeader.isAb());
		}
		catch (NullPointerException e)
		{
		}
		try
		{
			table.getColumnExt(
			        labelreader.getValue("COPD_SHORT")).setVisible(dtoTableHeader.isCopd());
		}
		catch (NullPointerException e)
		{
		}
		try
		{
			table.getColumnExt(
			        labelreader.getValue("DMI_SHORT")).setVisible(dtoTableHeader.isDm1());
		}
		catch (NullPointerException e)
		{
		}
		try
		{
			table.getColumnExt(
			        labelreader.getValue("DMII_SHORT")).setVisible(dtoTableHeader.isDm2());
		}
		catch (NullPointerException e)
		{
		}
		try
		{
			table.getColumnExt(
			        labelreader.getValue("KHK_SHORT")).setVisible(dtoTableHeader.isKhk());
		}
		catch (NullPointerException e)
		{
		}
		try
		{
			table.getColumnExt(
			        labelreader.getValue("BK_SHORT")).setVisible(dtoTableHeader.isBk());
		}
		catch (NullPointerException e)
		{
		}
		// The base columns have no such guard, so a missing one here throws and stops the
		// remaining updates.
		table.getColumnExt(
				labelreader.getValue("GENDER_SHORT"))
				.setVisible(dtoTableHeader.isSex());
		table.getColumnExt(
				labelreader.getValue("AGE")).setVisible(dtoTableHeader.isAge());
		table.getColumnExt(
				labelreader.getValue("BIRTHDAY"))
				.setVisible(dtoTableHeader.isBirthdate());
		table.getColumnExt(
				labelreader.getValue(NAME_FIRST)).setVisible(dtoTableHeader.isFirstName());
		table.getColumnExt(
				labelreader.getValue("NAME")).setVisible(dtoTableHeader.isLastName());
		table.getColumnExt(
				labelreader.getValue("PATIENT_NUMBER_SHORT"))
				.setVisible(dtoTableHeader.isPatientNumber());
		table.getColumnExt(
				labelreader.getValue("CARD")).setVisible(dtoTableHeader.isKvk());
		table.getColumnExt(
				labelreader.getValue("CARDVALID_TO"))
				.setVisible(dtoTableHeader.isCardValidTo());
	}

	/**
	 * The modal dialog blocks, so the side bar is updated only after the report has been closed,
	 * picking up any changes made in it.
	 */
	public void openKVConnectReport()
	{
		try
		{
			KVConnectReportView kvConnectReportView = new KVConnectReportView(view.getMainFrame());
			dialogInitNew(kvConnectReportView, true,
					view.getViewinit().getShortcutreader().getValue("KV_CONNECT_REPORT"));
			view.getMainViewSideBar().updateSideBar();
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}

	/**
	 * Same flow as openKVConnectReport, for the KIM report.
	 */
	public void openKimProtocol()
	{
		try
		{
			KimReportView kimReportView = new KimReportView(view.getMainFrame());
			dialogInitNew(kimReportView, true,
					view.getViewinit().getShortcutreader().getValue("KIM_REPORT"));
			view.getMainViewSideBar().updateSideBar();
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}
	
	/**
	 * Warns when KIM dispatches have waited longer than 72 weekday hours for a receipt. The method
	 * returns quietly when KIM is off, when there are no dispatches, or when none is overdue.
	 */
	public void startCheckingForKimDispatchesWithoutReceipt()
	{
		//If kim is not activated checking is useless
		if(!DtoStartParameter.isKimActivatedInAIS())
		{
			return;
		}
		
		DocumentationService documentationService = new DocumentationService();
		DtoDispatch[] kimDispatches = documentationService.getAllKimDispatches();
		
		if(kimDispatches == null || (kimDispatches.length == 0))
		{
			return;
		}
		
		// Now comes from SystemDate rather than the system clock directly.
		DateTime now = SystemDate.getDateTime();
		
		List<DtoDispatch> overdueDispatches = findOverdueKimDispatches(kimDispatches,
		        now, 72);
		
		if (overdueDispatches.isEmpty())
		{
			return;
		}
		
		// The Sentry message is sent before the dialog appears.
		SentryConnector.getInstance().captureMessage("KIM - Found overdue KIM dispatches without receipt");
		
		DataPointService dataPointService = new DataPointService();
		Collection<DtoKbvSddaList> dataPointCollection = dataPointService
		        .getAllDatapointByPractice();
		
		// Only the first data point of the practice is used; the collection must not be empty
		// here.
		DtoKbvSddaList sddaList = dataPointCollection.iterator().next();		
		DtoKbvSddaShow sddaContent = dataPointService.showAssignedDataacceptance(sddaList.getSddaId());
			
		String dialogMessage = buildDialogMessage(overdueDispatches, sddaContent);
		
		// Index 1 is the second button, which opens the KIM protocol. Ok, or closing the window
		// with result -1, just ends the method.
		String[] options = new String[] { "Ok", "Zum Protokoll" };
		int result = JOptionPane.showOptionDialog(null, dialogMessage, "Hinweis: \u00dcberf\u00e4llige KIM-Einsendungen",
		        JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
		        null, options, options[0]);
		if(result == 1)
		{
			openKimProtocol();
		}
	}

	/**
	 * Collects the dispatches that have a send date but neither a receive date nor a user
	 * acknowledgment and whose weekday hours since sending exceed thresholdHours. The check is
	 * strict, so with 72 exactly 72 hours is not yet overdue and 73 is.
	 */
	private List<DtoDispatch> findOverdueKimDispatches(DtoDispatch[] kimDispatches,
	        DateTime now, int thresholdHours)
	{
		List<DtoDispatch> overdueDispatches = new ArrayList<>();
        for (DtoDispatch kimDispatch : kimDispatches)
		{
			if (kimDispatch.getKimMailReceived().getDateReceived() == null
			        && kimDispatch.getKimMailReceived().getDateSent() != null
			        && kimDispatch.getKimMailReceived()
			                .getUserAcknowledgmentDate() == null)
			{

				DateTime sendDate = kimDispatch.getKimMailReceived().getDateSent();

				int hoursSinceSent = calculateWorkingHoursBetween(sendDate, now);
				if (hoursSinceSent > thresholdHours)
				{
					overdueDispatches.add(kimDispatch);
				}
			}
		}
		return overdueDispatches;
	}

	/**
	 * Builds the fixed four-paragraph warning text; the 72 hours are written into the text and are
	 * not taken from the threshold argument.
	 */
	private String buildDialogMessage(List<DtoDispatch> overdueDispatches,
	        DtoKbvSddaShow sddaContent)
	{
		StringBuilder msg = new StringBuilder();
		msg.append(
		        "F\u00fcr eine oder mehrere eDMP-Einsendungen wurde innerhalb von 72 Stunden keine eDMP-Quittung empfangen.\n\n");
		msg.append(
		        "Bitte nehmen Sie Kontakt mit der zust\u00e4ndigen Datenstelle auf, um den Status der betroffenen Einsendung(en) zu kl\u00e4ren.\n\n");
		msg.append(
		        "Sie k\u00f6nnen den Status der Quittung nach R\u00fccksprache mit der Datenstelle im KIM-Protokoll anpassen.\n");
		msg.append(
		        "Wichtig: Die manuelle Anpassung darf nur nach Best\u00e4tigung der Datenstelle vorgenommen werden.\n\n");
		return msg.toString();
	}	
	
	/**
	 * Counts the hours from start to end that fall on weekdays (Monday to Friday).
	 */
	private static int calculateWorkingHoursBetween(DateTime start, DateTime end)
	{
		if (start.isAfter(end))
		{
			return 0;
		}

		// Counts hourly steps from start while the step is before end, and each step starting on
		// Monday to Friday counts as a full hour. Example: Friday 22:00 to Monday 02:00 counts
		// Friday 22 and 23 and Monday 00 and 01, giving 4, while Saturday and Sunday are skipped.
		// Any started hour counts, so 10:30 to 11:00 gives 1.
		int hours = 0;
		DateTime current = start;
		while (current.isBefore(end))
		{
			int dayOfWeek = current.getDayOfWeek();
			if (dayOfWeek >= DateTimeConstants.MONDAY && dayOfWeek <= DateTimeConstants.FRIDAY)
			{
				hours++;
			}
			current = current.plusHours(1);
		}
		return hours;
	}

	/**
	 * Opens the preferences view modally with an empty second argument.
	 */
	public void openPreferencesView()
	{
		PreferencesView.openPreferenceView(getFrame(),"", true);
	}
	
	/**
	 * Opens the migration registration dialog with an empty title, so the dialog keeps its own
	 * title.
	 */
	public void startMigrationRegistration()
	{
		try
		{
			MigrationRegistrationView migrationRegistrationView = new MigrationRegistrationView();
			dialogInit(migrationRegistrationView, true, "");
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}

	/**
	 * Same flow as startMigrationRegistration, for the update registration dialog.
	 */
	public void startUpdateRegistrationDialog()
	{
		try
		{
			UpdateRegistrationView updateRegistrationView = new UpdateRegistrationView();
			dialogInit(updateRegistrationView, true, "");
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}
	
	/**
	 * Releases the dispatch lock held by the DispatchLocker singleton.
	 */
	public void unlockDispatch()
	{
		DispatchLocker.getInstance().unlockDispatch();
	}
	/**
	 * Regenerates the XML of all documentations only after a yes/no confirmation.
	 */
	public void recreateAllDocumentations()
	{

		if (OptionPane.getConfirmDialog(getFrame(),
		        viewinit.getMessagereader().getValue("DOCUMENTATION_REFRESH"),
		        viewinit.getLabelreader().getValue("DOCUMENTATION_REFRESH"),
		        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
		{
			recreateAllDocumentationsAction();
		}
	}
	
	private void recreateAllDocumentationsAction()
	{	
		try
		{
			setWaitCursor();
			// Returns the number of regenerated documentations, which the message below shows; an
			// IOException leads to a logged error and an error message instead.
			int numberOfRecreatedDocumenations = model.generateAndSaveDocumentationXmlForAllDocumentations();
			setNormalCursor();
			new OptionPane(
			        numberOfRecreatedDocumenations + " Dokumentation(en) wurde(n) neu erzeugt.",
			        view.getViewinit().getMessagereader().getValue(INFO),
			        JOptionPane.INFORMATION_MESSAGE);
		}
		catch (IOException e)
		{
			setNormalCursor();
			Logger.getInstance().error(this, "Could not recreate all documentations", e);
			new OptionPane("Fehler beim Erzeugen der Dokumentationen.",
					view.getViewinit().getMessagereader().getValue(ERROR),
					64);
		}
	}

	/**
	 * Demofilm \u00fcber DMP-Assist starten
	 */
	public void startDmp5Movie()
	{
		// Starts the executable at the configured media path; an IOException is logged and
		// reported to the user.
		try
		{
			// generate process
			ProcessManager.startProcess(this, EPathManager.PATH_MEDIATHEK_EXE.getPath());			
		}
		catch (IOException e)
		{
			Logger.getInstance().error(this, "Could not start movie  file", e);
			new OptionPane("Fehler beim Starten des CGM DMP-ASSIST Films",
			        view.getViewinit().getMessagereader().getValue(ERROR),
			        64);
		}
	}

	/**
	 * Opens the health pass for the selected patient. The pass licence flag is false when no
	 * licence is cached.
	 */
	public void showHealthPass() 
	{
		try
		{
			setWaitCursor();
			int index = getSelectionIndex();
			boolean passLizenz = false;
			if(licence != null)
			{
				passLizenz = licence.isDpass();
			}
			if (index > -1)
			{
				Patient patient = model.getPatientFromTable(view.getTblPatient(), index);				
				HealthPassForm passFrm = new HealthPassForm(this.getFrame(), patient.getPatid().toString(), patient.getPatnumber(), passLizenz);
				passFrm.setResizable(false);				
				String title = view.getViewinit().getShortcutreader().getValue("HEALTH_PASS") + " f\u00fcr "
				        + patient.getPerson().getFirstname() + " " + patient.getPerson().getLastname() + " " + patient.getPerson().getBirthdate();
				// Lab data from the BDT import is attached only when the importer source is BDT
				// and the BDT patient's insurance number matches the policy number on the selected
				// patient's card, so another patient's lab values are not shown.
				if(patientImporter.getSource() != null && patientImporter.getSource().equals(PatientImporter.ESource.BDT))
				{
					DtoBdtShow bdtData = ImportBdtFile.getInstance().getBdtData();
					DtoPatientShow patientBdt = bdtData != null ? bdtData.getPatient() : null;
					if(patientBdt != null && patientBdt.getInsurancenr().equals(patient.getCard().getInsurancePolicyNumber()))
					{					
						passFrm.setLaborData(bdtData.getLab());
					}
				}
				dialogInit(passFrm, true, title);
			}
			setNormalCursor();
		}
		catch (Exception e)
		{
			ExceptionHandler.showExcpetion(this, e);
		}
	}

	/**
	 * Writes patNumber into the imported BDT patient, but only while the importer source is BDT
	 * and BDT data with a patient exists.
	 */
	public void setPatientIdFromBDT(String patNumber)
	{
		if(patientImporter.getSource() == null)
		{
			return;
		}
		if (patientImporter.getSource().equals(PatientImporter.ESource.BDT))
		{
			DtoBdtShow bdtData = ImportBdtFile.getInstance().getBdtData();
			if (bdtData != null && bdtData.getPatient() != null)
			{
				ImportBdtFile.getInstance().getBdtData().getPatient()
				        .setPatientId(patNumber);
			}
		}

	}
	
	/**
	 * Observer callback: the chosen search result is added or selected through AddItem, and the
	 * table is then resized to the new row count.
	 */
	@Override
	public void patientSelected(DtoPatientForSearch patient)
	{
		patientItemAdd(patient);
		setTableSize();
	}
	
	/**
	 * Observer callback after the patient dialog saves. Returns true when the table was updated,
	 * either for a saved patient id above zero or for a join, and false otherwise.
	 */
	@Override
	public boolean patientSaved(PatientDataView patientDataView, int patientId)
	{
		if (patientId > 0)
		{
			// When the active check box is selected the row is removed; otherwise a search by
			// internal id refreshes or adds the row. In both cases the id is written into the BDT
			// patient.
			if (patientDataView.getCcbActive().isSelected())
			{
				patientRemoveItem(getView().getTblPatient(), patientId);
			}
			else
			{
				patientItemSearchForInternalId(Integer.valueOf(patientId).toString());
			}
			setPatientIdFromBDT(Integer.valueOf(patientId).toString());
			return true;
		} 
		
		// Reached when no positive id was returned; a join result from the dialog is applied to
		// the table instead.
		if (patientDataView.getJoin() != null)
		{
			patientUpdateAfterJoin(getView().getTblPatient(), patientDataView.getJoin());
			return true;
		}
		
		return false;
	}
	

	/**
	 * Applies the custom view setting to both tool bar and menu bar.
	 */
	public void setButtonVisibility() 
	{		
		view.getMainViewToolBar().setCustomView();
		view.getMainViewMenuBar().setCustomView();	
	}
	
	/**
	 * Runs the manual XML blob consistency check with the main frame as parent.
	 */
	public void startXmlBlobConsistencyCheckManual()
	{
		XmlBlobConsistencyController.runManualCheck(frame);
	}
}

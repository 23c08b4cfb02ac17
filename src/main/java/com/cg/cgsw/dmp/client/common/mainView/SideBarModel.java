package com.cg.cgsw.dmp.client.common.mainView;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationStartState;
import com.cg.cgsw.dmp.objectcollection.dto.DtoUserProfile;
import com.cg.cgsw.domain.service.DispatchService;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.domain.service.api.ISoftwareService;
import com.cg.cgsw.utilities.path.EPathManager;
import com.cg.cgsw.utilities.resource.ResourceReader;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Klasse SideBarModel
 * Modelklasse für Informationen der Seitenleiste
 * 
 */
public class SideBarModel {
	private IMedicalPracticeService practiceservice = new MedicalPracticeService();
	private ISoftwareService softwareservice = new SoftwareService();
	private DispatchService dispatchService = new DispatchService();
	private ResourceReader labelreader = new ResourceReader(
			EPathManager.PATH_CLIENT_PROPERTY_GUI);
	/**
	 * Cache shared by setDocsStatus and setSendStateView. setDocsStatus always reloads it, while
	 * setSendStateView reloads only when the stored date differs.
	 */
	DtoDocumentationStartState dtoDocumentationStartState = null;

	/**
	 * set Docstatus view table
	 * @param date the day to load the documentation state for
	 * @return table model with incomplete and faulty counts
	 */
	public TableModel setDocsStatus(String date) {
		// Not checked for null; a null result throws a NullPointerException when the table rows
		// are built.
		dtoDocumentationStartState = practiceservice.getPracticeToday(date);
		// The getters must return String, because the rows are a String[][].
		TableModel docStatus = new DefaultTableModel(
				new String[][] { {
						labelreader.getValue("INCOMPLETE") + ": ",
						dtoDocumentationStartState.getIncomplete() }, {
						labelreader.getValue("FAULTY") + ": ",
						dtoDocumentationStartState.getIncorrect() } },
				new String[] { "Option", "Value" });
		return docStatus;
	}

	/**
	 * set KIM messages view table
	 * @return table model with unread and faulty KIM message counts
	 */
	public TableModel setKimMessages() {
		// Not cached, so each call makes two service requests. The false result fills the NOT_READ
		// row and the true result fills the FAULTY row.
		TableModel kimState = new DefaultTableModel(
				new String[][] {
						{
								labelreader.getValue("NOT_READ") + ": ",
								String.valueOf(dispatchService
										.getDocDispatchKimCount(false)) },
						{ labelreader.getValue("FAULTY") + ": ",
								String.valueOf(dispatchService
										.getDocDispatchKimCount(true)) } },
				new String[] { "Option", "Value" });
		return kimState;
	}

	/**
	 * set queue view table
	 * @param date the day to load the documentation state for
	 * @return table model with the due count
	 */
	public TableModel setSendStateView(String date) {
		// Exact string comparison, so the same day written in another format still causes a
		// reload. A null getDate() throws a NullPointerException.
		if (dtoDocumentationStartState == null
				|| !dtoDocumentationStartState.getDate().equals(date)) {
			dtoDocumentationStartState = practiceservice.getPracticeToday(date);

		}
		TableModel sendState = new DefaultTableModel(new String[][] { {
				labelreader.getValue("DUE") + ": ",
				dtoDocumentationStartState.getDue(), } }, new String[] { "Option",
				"Value" });
		return sendState;
	}

	/**
	 * get user profile from service
	 * @return the user profile
	 */
	public DtoUserProfile getUserProfile() {
		return softwareservice.getUserProfile();
	}
}

package com.cg.cgsw.dmp.client.statistic.docuHistory;

import com.cg.cgsw.client.controls.Browser;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.client.dispatch.DispatchLocker;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.common.mainView.MainViewUpdater;
import com.cg.cgsw.dmp.client.documentation.DocView;
import com.cg.cgsw.dmp.client.documentation.docRegistration.RegistrationOfDocView;
import com.cg.cgsw.dmp.client.patient.CheckCardValidationStatus;
import com.cg.cgsw.dmp.client.patient.PatientDataView;
import com.cg.cgsw.dmp.client.statistic.DocsDeleteView;
import com.cg.cgsw.dmp.client.statistic.DocsEditView;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationShort;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.text.ParseException;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.table.TableModel;

import org.jdesktop.application.Action;
import org.jdesktop.application.Task;

/**
 * Swing action whose behaviour is picked by the numeric name of the clicked component. The members
 * of the org.jdesktop Action annotation interface all return null.
 */
public class PatientDocsNavigation extends AbstractAction implements Action {
	
	private static final long serialVersionUID = 5253566019704319764L;
	private ViewInitialization init = new ViewInitialization();
	private JFrame parent;
	private Patient patient;
	private PatientDocsModel model;
	private CustomJXTable state;
	private PatientDocsView panel;
	
	/**
	 * Constructor for the PatientDocsNavigation.
	 *
	 * @param init the ViewInitialization (not used, an own instance is kept)
	 * @param frame the frame is parent of the dialogs
	 * @param patient the patient
	 * @param panel the panel contains all objects (lists, tables)
	 */
	public PatientDocsNavigation(ViewInitialization init, JFrame frame, Patient patient, PatientDocsView panel) {
		// The init argument is ignored and the field keeps its own instance. This constructor
		// leaves state unset, so oneDocShow and oneDocEdit must then be given a non-null table.
		this.parent = frame;
		this.patient = patient;
		this.model = panel.getModel();
		this.panel = panel;
	}
	
	/**
	 * Constructor for the PatientDocsNavigation.
	 *
	 * @param text is needed for the ActionBase
	 * @param desc is needed for the ActionBase, text on tooltip
	 * @param icon is needed for the ActionBase, image on the button
	 * @param mnemonic is needed for the ActionBase, accelerator mnemonic (anstelle von mouse klick)
	 * @param mask is needed for the ActionBase, mask/Stufe da wo die taste liegt
	 * @param frame the frame is parent of the dialogs
	 * @param patient the patient
	 * @param panel the panel contains all objects (lists, tables)
	 */
	public PatientDocsNavigation(String text, String desc, ImageIcon icon, int mnemonic, int mask, JFrame frame, Patient patient, PatientDocsView panel) {
		super(text, icon);
		this.putValue("ShortDescription", desc);
		KeyStroke accelerator = KeyStroke.getKeyStroke(mnemonic, mask);
        this.putValue("AcceleratorKey", accelerator);
		this.parent = frame;
		this.patient = patient;
		this.panel = panel;
		model = panel.getModel();
	}
	
	/**
	 * Constructor for the PatientDocsNavigation.
	 *
	 * @param text is needed for the ActionBase
	 * @param desc is needed for the ActionBase, text on tooltip
	 * @param icon is needed for the ActionBase, image on the button
	 * @param mnemonic is needed for the ActionBase, accelerator mnemonic (anstelle von mouse klick)
	 * @param mask is needed for the ActionBase, mask/Stufe da wo die taste liegt
	 * @param frame the frame is parent of the dialogs
	 * @param patient the patient, used to create the model
	 * @param docStateTable contains the documentation list for the patient
	 * @param panel the panel contains the delete and dispatch button
	 */
	public PatientDocsNavigation(String text, String desc, ImageIcon icon, int mnemonic, int mask, JFrame frame, Patient patient,
			CustomJXTable docStateTable, PatientDocsView panel) {
		super(text, icon);
		this.putValue("ShortDescription", desc);
		KeyStroke accelerator = KeyStroke.getKeyStroke(mnemonic,mask);
        this.putValue("AcceleratorKey", accelerator);
		this.parent = frame;
		this.state = docStateTable;
		// The patient is only used to build the model and is not stored, so actions that read the
		// patient need setPatient first.
		model = new PatientDocsModel(patient);
		this.panel = panel;
	}

	/**
	 * actionPerformed Methode fire an action like a click on button or menuitem
	 *
	 * @param e the ActionEvent
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String title = "";
		// the name (status) from menuitem or button come as string 
		// so it must be parsed to int
		int status = Integer.parseInt(((Component)e.getSource()).getName());
		
		// Codes not listed here are ignored.
		switch (status) {
		case 1000:										// Patientdata show
			PatientDataShow();
			break;
			
		case 1001:										// Registration and new patient save date
			Registration();
			break;
			
		case 1002:									// not completed Documentations edit
			DocsEditView editview = null;
			DtoDocumentationShort[] list = model.getDocumentationList();
			// An empty list shows an info message instead of an empty edit dialog.
			if (list.length > 0) { 				// are register docs => show edit view
				editview = new DocsEditView(parent, patient.getPatnumber(), list);
				title = init.getLabelreader().getValue("DOCS_FOR_PATIENT_NOT_COMPLETED") + " " 
						+ patient.getPerson().getLastname() + ", " + patient.getPerson().getFirstname();
				this.dialogInit(editview, true, title);
			} else { 							// no register docs => message is opened
				new OptionPane(init.getMessagereader().getValue("DCUMENTATION_NOT_FOUND"), init.getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
			}
			break;
			
		case 1003:									// not dispatched Documentations delete
			DocsDeleteView deleteview = new DocsDeleteView(parent, patient.getPatnumber());
			title = init.getLabelreader().getValue("DOCS_FOR_PATIENT_NOT_DISPATCH") + " " 
					+ patient.getPerson().getLastname() + ", " + patient.getPerson().getFirstname();
			this.dialogInit(deleteview, true, title);
			// The dialog is modal, so the main view is refreshed only after the delete dialog has
			// closed.
			MainViewUpdater.getInstance().update();
			break;
			
		case 1004:									// not dispatched Documentations dispatch via the DispatchLocker
			DispatchLocker.getInstance().startDispatch(parent, patient.getPatnumber());
			break;
			
		case 1005: // one documentation show
			this.oneDocShow(null);
			break;
			
		case 1006: // one documentation edit
			this.oneDocEdit(null);
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Generate a html view for the selected row 
	 * @param table selected table
	 */
	public void oneDocShow(CustomJXTable table) {
		if (table == null) {
			table = this.state;
		}
		// getSelectedRow returns -1 when no row is selected.
		if(table.getSelectedRow() > -1) {				// check if an entry is selected
			
			//get the DocId from the selected entry		
			String docId = table.getModel().getValueAt(table.convertRowIndexToModel(table.getSelectedRow()), 0).toString();
				
			//Check if the documentation is created older than 01.01.2009
			if (this.isDateBefore2008(table)) {
				OptionPane.showMessageDialog(null,"Diese Dokumentation kann nicht angezeigt werden, da sie vor der Umstellung der DMP-Richtlinien nach RSA-ÄndV vom 01.04.2008 / 19.11.2008 erstellt wurde.");
				return;
			} 
			
			try {
				Browser.launchBrowserWithDocumentationXml(docId, this.getModule(table));
			} catch (IOException e) {
				Logger.getInstance().error(this, "Could not create tmp file", e);
			}
				
				
		} else {									// no entry is selected => message is opened
			new OptionPane(init.getMessagereader().getValue("NO_PERSON_SELECTED"), init.getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Check whether the selected documentation was created before 01.01.2009 or not 
	 * @param table selected table
	 */
	private boolean isDateBefore2008(CustomJXTable table) {
		// If the date cannot be parsed the result stays false, so the documentation is still
		// shown.
		boolean before2008 = false;
		try {
			// Model column 4 holds the creation date. The test is strict, so a documentation dated
			// 01.01.2009 counts as not before.
			String dateString = table.getModel().getValueAt(table.convertRowIndexToModel(table.getSelectedRow()), 4).toString();
			Date date =  UseCalendar.parseDate(dateString,false);
			Date when = UseCalendar.parseDate("01.01.2009", false);
			before2008 = date.before(when);
		} catch (ParseException e) {
			Logger.getInstance().error(this, e.getMessage(), e);
		}

		return before2008;
	}
	
	/**
	 * Opens EditDoc-Window for the selected row 
	 * @param table selected table
	 */
	public void oneDocEdit(CustomJXTable table) {
		if (table == null) {
			table = this.state;
		}
		if(table.getSelectedRow() > -1) {				// check if an entry is selected
			//get the DocId from the selected entry		
			String docid = table.getModel().getValueAt(table.convertRowIndexToModel(table.getSelectedRow()), 0).toString();
			// read the documentation by its number
			DtoDocumentation dto = model.getDocByNumber(docid);
			// The message is shown first. The exception then leaves actionPerformed, so nothing
			// after it runs.
			if (dto == null) {
				new OptionPane(init.getMessagereader().getValue("DOC_NOT_FOUND") + "\n DocID: " + docid,
						init.getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
				
				final String DOC_NOT_FOUND = init.getMessagereader().getValue("DOC_NOT_FOUND");
				final String BREAK = "\n";
				final String DOC_ID = " DocID: ";
				throw new IllegalArgumentException(DOC_NOT_FOUND + BREAK + DOC_ID + docid);
			}
				
			DocView.showDocumentation(parent, dto, true);
				
		} else {									// no entry is selected => message is opened
			new OptionPane(init.getMessagereader().getValue("NO_PERSON_SELECTED"), init.getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Read the module from the selected row.
	 * @param table selected table
	 * @return the EDmpModule, or null if no row is selected
	 * */
	private EDmpModule getModule(CustomJXTable table) {
		
		EDmpModule module;
		TableModel model = table.getModel();
		int index = table.getSelectedRow();
		if (index > -1) {
			// Model column 1 holds the module name, trimmed before mapping.
			String moduleString = model.getValueAt(table.convertRowIndexToModel(index), 1).toString().trim();
			module = ModuleMapping.map(moduleString);
			return module;
		} else {
			Logger.getInstance().error(this, "Could not find the module");
			return null;
		}
	}

	/**
	 * Check the validity of the patient's card and open the RegistrationOfDocView
	 */
	public void Registration() {
		// With an invalid card no dialog is opened.
		if (!CheckCardValidationStatus.isCardValid(patient)) {
			return;
		}
		// Registration for new documentation
		RegistrationOfDocView regview = new RegistrationOfDocView(parent, patient, true);
		this.dialogInit(regview, true, init.getLabelreader().getValue("REGISTER_PATIENT"));
	}
	
	/**
	 * open patientdata view
	 */
	public void PatientDataShow() {
		
		PatientDataView dataview = new PatientDataView(parent, patient, null);
		this.dialogInit(dataview, true, init.getLabelreader().getValue("PATIENT_BASEDATA"));
		// Runs after the modal dialog closes, so edits made there are reloaded into this action.
		this.patient = this.panel.getDocsViewModel().getPatientInfo(this.patient);
	}
	
	
	/**
	 * set the patient
	 * @param patient the patient
	 */
	public void setPatient(Patient patient) {
		this.patient = patient;
	}
	
	/**
	 * get the patient
	 * @return patient the patient
	 */
	public Patient getPatient() {
		return this.patient;
	}
	
	/**
	 * pack comes before centering so the final size is known. setModal must precede setVisible,
	 * which blocks for a modal dialog until it closes. An empty title keeps the dialog's own
	 * title.
	 */
	private void dialogInit(JDialog dialog, boolean modal, String title) {
		dialog.pack();
		dialog.setLocationRelativeTo(null);	
		dialog.setModal(modal);
		if (!title.isEmpty()) {
			dialog.setTitle(title);
		}
		dialog.setVisible(true);
	}

	@Override
	public Task.BlockingScope block() {
		return null;
	}

	@Override
	public String enabledProperty() {
		return null;
	}

	@Override
	public String name() {
		return null;
	}

	@Override
	public String selectedProperty() {
		return null;
	}

	@Override
	public Class<? extends Annotation> annotationType() {
		return null;
	}
}

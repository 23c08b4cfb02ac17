/*
 * Backs the found-patients dialog: each button press arrives as an action command and leads to
 * closing the dialog, applying the selected patients, or printing them. Selected table rows are
 * mapped back to entries of patientsList, the same list the view used to build its table model.
 * Applying shows a progress dialog (held in progressBar) while a SwingWorker notifies each
 * selected patient in the background, and its done() closes that dialog. Printing writes the
 * selection as XML with a stylesheet reference into a temporary file and opens it in a browser.
 */
package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.client.controls.Browser;
import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.client.controls.CustomDate;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientForSearch;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.gui.ProgressBarDialog;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;
import com.cg.cgsw.utilities.xml.IXmlHandler;
import com.cg.cgsw.utilities.xml.XmlHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.jdom2.Element;

/**
 * Registered as the listener of the exit, apply and print buttons; the strings compared below are
 * the action commands those buttons set.
 */
public class PatientFoundController implements ActionListener{

	PatientFoundView view;
	private List<DtoPatientForSearch> patientsList;
	private ProgressBarDialog progressBar;
	
	public PatientFoundController(PatientFoundView patientFoundView, List<DtoPatientForSearch> patientsList){
		this.view = patientFoundView;
		this.patientsList = patientsList;
	}
	
	@Override
	public void actionPerformed(ActionEvent e){
		if (e.getActionCommand().equals("btnExit")){
			view.dispose();
		}
		if (e.getActionCommand().equals("btnOpen")){
			applyPatients();
		}
		if (e.getActionCommand().equals("btnPrint")){
			printPatients();
		}
	}
	
	public void applyPatients(){
		CustomCursor.setWaitCursor(view);
		List<DtoPatientForSearch> selectedPatients = getSelectedPatients();
		IResourceReader messageReader = view.getViewinit().getMessagereader();

		// The wait cursor set above is reset before the warning, because no worker will run to
		// reset it in done().
		if (selectedPatients.size() == 0){ // no patient selected
			CustomCursor.setNormalCursor(view);
			new OptionPane(messageReader.getValue("DOCTOR_CHANGE_INFO"), messageReader.getValue("WARNING"),
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		progressBar = new ProgressBarDialog(messageReader.getValue("INFO"), messageReader.getValue("PATIENT_SELECTION"));
		PatientSelectionTask task = new PatientSelectionTask();
		// The task is started before the dialog is shown, and done() later closes the dialog and
		// restores the normal cursor.
		task.execute();
		progressBar.setVisible(true);
	}
	
	public List<DtoPatientForSearch> getSelectedPatients(){
		//get the rows selected by the user
		int[] selection = view.getTblPatient().getSelectedRows();
		List<DtoPatientForSearch> patIdCollection = new ArrayList<DtoPatientForSearch>();

		for(int row:selection){
			// The table is sortable, so a view row must be converted to its model row. Model rows
			// follow patientsList order one to one, so for example view row 0 after sorting may be
			// model row 5, which is patientsList.get(5).
			patIdCollection.add(patientsList.get(view.getTblPatient().convertRowIndexToModel(row)));
		}
		return patIdCollection;
	}

	public List<DtoPatientForSearch> getPatientsList(){
		return this.patientsList;
	}
	
	private void printPatients(){
		List<DtoPatientForSearch> selectedPatients = getSelectedPatients();
		// With no selection, print covers the whole table instead.
		if(selectedPatients.size() == 0){ // auto select all
			view.getTblPatient().selectAll();
			selectedPatients = getSelectedPatients();
		}
		// Still empty after selecting all only when the table has no rows.
		if (selectedPatients.size() == 0){ // no patient selected
			new OptionPane(view.getViewinit().getMessagereader().getValue("DOCTOR_CHANGE_INFO"), 
					view.getViewinit().getMessagereader().getValue("WARNING"), JOptionPane.WARNING_MESSAGE);
			return;
		}
		File f = printXmlFile(selectedPatients);
		Browser.launchBrowser(f);
	}
	
	private File printXmlFile(List<DtoPatientForSearch> selectedPatients){
		File patientXml;
		try{
			patientXml = File.createTempFile("DMP_PatientenPrint", ".xml");
			// The temporary file is removed when the JVM exits, not after the browser reads it.
			patientXml.deleteOnExit();
			patientXml = this.generateXML(selectedPatients, patientXml.getPath(), EPathManager.PATH_PATIENTEN_LIST_XSL.getPath());	
		}catch(IOException e){
			Logger.getInstance().error(this, "Could not create tmp Patientenlist file", e);
			// Any IOException is logged and null is returned.
			return null;
		}
		return patientXml;
	}
	
	private File generateXML(List<DtoPatientForSearch> selectedPatients, String xmlPath, String xslPath){
		IXmlHandler XMLHANDLER = new XmlHandler();
		XMLHANDLER.writeNewDocument();
		
		Element rootElement = new Element("PATIENTEN_LIST");
		XMLHANDLER.writeRootElement(rootElement);
		
		// The stylesheet reference is only written for a non-empty path.
		if (xslPath != null && !xslPath.isEmpty()) {
			XMLHANDLER.writeStyleSheet(xslPath);
		}
		// Numbering starts at 1 and follows selection order, giving "1.", "2.", and so on.
		int i = 1;
		for(DtoPatientForSearch dto:selectedPatients){
			HashMap<String, XmlHandler.XmlField> map = new HashMap<String, XmlHandler.XmlField>();
			map.put("NUMMER", XMLHANDLER.newXmlField(XmlHandler.XmlType.STRING, (i++) + "."));
			// Same number the table shows: the AIS number when present, otherwise the internal
			// one.
			map.put("PAT_NUM", XMLHANDLER.newXmlField(XmlHandler.XmlType.STRING, PatientFoundModel.getPatNumberForShow(dto)));
			map.put("LASTNAME", XMLHANDLER.newXmlField(XmlHandler.XmlType.STRING, dto.getLastname()));
			map.put("FIRSTNAME", XMLHANDLER.newXmlField(XmlHandler.XmlType.STRING, dto.getFirstname()));
			map.put("BIRTH_DATE", XMLHANDLER.newXmlField(XmlHandler.XmlType.STRING, (new CustomDate(dto.getBirthdate())).toString()));
			map.put("AGE", XMLHANDLER.newXmlField(XmlHandler.XmlType.STRING, dto.getAge()));
			XMLHANDLER.writeElementToRoot(XMLHANDLER.createXmlElement("PATIENT", map));
		}
		return XMLHANDLER.saveXmlFile(xmlPath);
	}
	
	class PatientSelectionTask extends SwingWorker<Void, Void>{
		// Read on the event thread when the task is created.
		private final List<DtoPatientForSearch> selectedPatients = getSelectedPatients();

		@Override
		protected Void doInBackground() throws Exception {
			int total = selectedPatients.size();
			// Progress is reported after each notification with the zero-based index, so three
			// patients report 0, 1, 2 with total 3.
			for(int i=0; i < total;i++) {
				PatientSearchNotifier.notifyPatientSelected(selectedPatients.get(i));
				progressBar.updatePercent(i, total);
			}
			
			return null;
		}
		
		@Override
		protected void done() {
			// done() runs on the Swing event thread after all notifications. It closes the
			// progress bar, and the found dialog if all notifications succeeded.
			CustomCursor.setNormalCursor(view);
			progressBar.close();
			try {
				get();
			} catch (Exception e) {
				Logger.getInstance().error(this, "Patient selection failed", e);
				// Returning here skips dispose, so the dialog stays open after a failure.
				return;
			}
			view.dispose();
		}
	}
}

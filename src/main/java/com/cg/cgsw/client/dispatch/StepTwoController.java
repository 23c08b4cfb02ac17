/*
 * Drives step two of the send assistant: a table of documentations with their check status and a
 * list showing the errors of the selected row. valueChanged refreshes that list whenever a row is
 * selected. actionPerformed handles four commands. btnNext passes the OK or WARNING dispatches
 * that are not modified on to step three. btnDocumentation marks every dispatch with the selected
 * doc id as modified and opens its documentation. btnRecheck runs the XML check again on the
 * modified dispatches. btnPrint writes the errors of the selected dispatch to a temporary XML file
 * and opens it in a browser.
 */
package com.cg.cgsw.client.dispatch;

import com.cg.cgsw.client.controls.Browser;
import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.dmp.client.documentation.DocView;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EXPMCheckedStatus;
import com.cg.cgsw.dmp.objectcollection.entities.Dispatch;
import com.cg.cgsw.domain.kbv.DispatchManager;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;
import com.cg.cgsw.utilities.xml.IXmlHandler;
import com.cg.cgsw.utilities.xml.XmlHandler;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import org.apache.commons.lang.StringUtils;
import org.jdom2.Element;

public class StepTwoController extends AbstractSendAssistController implements ListSelectionListener {

	/**
	 * Errors containing this text are hidden from the on-screen list, but generateXML does not
	 * filter them out, so they still appear in the printed file.
	 */
	public static final String JAVA_ERROR = "XPM-Java-7 (I)";
	private StepTwoView view;

	public StepTwoController(StepTwoView view) {
		super();
		this.view = view;
	}

	@Override
	public void init() {
		// Toggles the sort of column 1 before the first row is selected, so the default selection
		// is the first row in that sort order.
		view.getModel().toggleSortOrder(1);
		setDefaultSelection();
	}

	/**
	 * Lists the errors of the selected dispatch in the error message list.
	 */
	private void showError() {
		JList list = view.getJListErrorMessages();
		DefaultListModel model = ((DefaultListModel) list.getModel());
		model.removeAllElements();
		showListErrorsDispatch(model, getSelectedDispatch());
	}

	private Dispatch getSelectedDispatch() {

		Collection<Dispatch> selection = view.getSelection();

		// The selected row is a view index and must be converted to a model index, because the
		// table may be sorted.
		int row = view.getTblDocumentations().convertRowIndexToModel(view.getTblDocumentations().getSelectedRow());
		// Model columns 0, 2, 4 and 5 hold the doc id, case number, module and type used for the
		// match below.
		String docId = view.getTblDocumentations().getModel().getValueAt(row, 0).toString();
		String caseNumber = view.getTblDocumentations().getModel().getValueAt(row, 2).toString();
		String modul = view.getTblDocumentations().getModel().getValueAt(row, 4).toString();
		String type = view.getTblDocumentations().getModel().getValueAt(row, 5).toString();

		// A row shown with type VD_NE is matched against a dispatch whose module type is VD.
		if (type.equals(EDmpModuleTypeShort.VD_NE.toString())) {
			type = EDmpModuleTypeShort.VD.toString();
		}

		// The first dispatch that matches all four values is returned; null means the row has no
		// dispatch in the selection.
		for (Dispatch dtoDispatch : selection) {
			if (dtoDispatch.getCaseNr().equals(caseNumber)
					&& dtoDispatch.getDocId().equals(docId)
					&& dtoDispatch.getModule().equals(modul)
					&& dtoDispatch.getModuleType().getType().equals(type)) {
				return dtoDispatch;
			}
		}

		return null;
	}

	private void showListErrorsDispatch(DefaultListModel model, Dispatch dtoDispatch) {
		if (dtoDispatch == null) {
			return;
		}
		// A non-empty dispatched date marks a dispatch that has already been sent, so editing and
		// rechecking are disabled for it.
		if (!dtoDispatch.getDispatchedDate().isEmpty()) {
			view.getBtnDocumentation().setEnabled(false);
			view.getBtnRecheck().setEnabled(false);
		} else {
			view.getBtnDocumentation().setEnabled(true);
			view.getBtnRecheck().setEnabled(true);
		}

		LinkedHashMap<String, ArrayList<String>> errors = dtoDispatch.getErrors();

		// Every list entry is wrapped in HTML with a 630-pixel body so that the JList wraps long
		// messages. Each group key is shown in bold, followed by its errors indented by 20 pixels.
		int errorFieldWidth = 630;
		String htmlStart = "<html><body style='width: " + errorFieldWidth + "px;'>";
		String htmlEnd = "</body></html>";
		for (String key : errors.keySet()) {
			List<String> groupErrors = errors.get(key);

			model.addElement(htmlStart + "<b>" + key + "</b>" + htmlEnd);
			for (String error : groupErrors) {
				if (StringUtils.contains(error,JAVA_ERROR)) {
					continue;
				}
				model.addElement(htmlStart + "<div style='margin-left: 20px;'>" + error + "</p>" + htmlEnd);
			}
		}
	}

	@Override
	public StepTwoView getView() {
		return view;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The superclass handles its own commands first; the branches below compare the command
		// independently, so at most one of them matches.
		super.actionPerformed(e);
		Collection<Dispatch> selection = view.getSelection();

		if (e.getActionCommand().equals("btnNext")) {

			CustomCursor.setWaitCursor(view);

			Collection<Dispatch> okSelection = new ArrayList<Dispatch>();
			// For example, an unmodified dispatch with status OK is passed on, but a modified one
			// with status WARNING is held back until it has been rechecked.
			for (Dispatch dispatch : selection) {
				if (dispatch.getDocumentStatus().equals(EXPMCheckedStatus.STATE_OK)
						|| dispatch.getDocumentStatus().equals(EXPMCheckedStatus.STATE_WARNING)) {
					if (!dispatch.isModified()) {
						okSelection.add(dispatch);
					}
				}
			}

			CustomCursor.setNormalCursor(view);

			// With nothing to pass on, the user stays on step two and sees an error message.
			if (!(okSelection.isEmpty())) {
				StepThreeView newView = new StepThreeView(view.getFrame(), okSelection);
				dialogInit(newView, true, view);
			} else {
				getView().showErrorMessage(view.getViewinit().getMessagereader().getValue("NOT_GO_TO_NEXT_STEP"),
						view.getViewinit().getMessagereader().getValue("DOCUMENTATION_WRONG"));
			}
		}

		StepTwoModel table = view.getTblDocumentations();
		if (e.getActionCommand().equals("btnDocumentation")) {
			int rowIndex = table.getSelectedRow();
			TableModel model = table.getModel();
			// All dispatches that share this doc id are marked modified, and the icons are
			// refreshed so that they show the edited state before the documentation opens.
			String docID = model.getValueAt(table.convertRowIndexToModel(rowIndex), 0).toString();
			for (Dispatch dtoDispatch : selection) {
				if (dtoDispatch.getDocId().equals(docID)) {
					dtoDispatch.setModified(true);
				}
			}
			table.updateAllIcons();
			DocView.showDocumentation(view.getFrame(), view.getModel().getDocumentation(docID), true, true);
		}

		if (e.getActionCommand().equals("btnRecheck")) {
			CustomCursor.setWaitCursor(view);
			// Only dispatches marked modified are checked again, after which the icons are redrawn
			// and a row is reselected if none is selected.
			Collection<Dispatch> failingSelection = new ArrayList<Dispatch>();
			for (Dispatch dtoDispatch : selection) {
				if (dtoDispatch.isModified()) {
					failingSelection.add(dtoDispatch);
				}
			}
			DispatchManager dispatchManager = new DispatchManager();
			dispatchManager.loadAndCheckXmlFiles(failingSelection);
			table.updateAllIcons();
			CustomCursor.setNormalCursor(view);
			setDefaultSelection();
		}
		
		if (e.getActionCommand().equals("btnPrint")) {
			printStepTwoProtocol();
		}

	}

	public void setDefaultSelection() {
		// Select the first row if nothing is selected
		// The table must hold at least one row, since setRowSelectionInterval(0, 0) throws on an
		// empty table.
		if (view.getTblDocumentations().getSelectedRow() < 0) {
			view.getTblDocumentations().setRowSelectionInterval(0, 0);
		}
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		StepTwoModel tblDocumentations = view.getTblDocumentations();
		// getSelectedDispatch reads the selected row, so the error list is only refreshed for a
		// non-empty table with a selection.
		if (tblDocumentations.getModel().getRowCount() > 0) {
			if (tblDocumentations.getSelectedRow() >= 0) {
				showError();
			}
		}

	}

	private void printStepTwoProtocol() {
		// generateXML dereferences getSelectedDispatch's result, so printing stops when the
		// selected row matches no dispatch.
		if (getSelectedDispatch() == null) {
			return;
		}
		File f = printXmlFile();		
		Browser.launchBrowser(f);
	}

	private File printXmlFile(){
		File documentationErrorXml;
		try {
			// The temporary file is removed when the JVM exits; only its path is reused, and the
			// saved file is returned by generateXML.
			documentationErrorXml = File.createTempFile("DMP_DocumentationErrors", ".xml");
			documentationErrorXml.deleteOnExit();
			documentationErrorXml = generateXML(documentationErrorXml.getPath(), EPathManager.PATH_DOCU_ERRORS_LIST_XSL.getPath());
			return documentationErrorXml;
		} catch (IOException e) {
			Logger.getInstance().error(this, "Could not create tmp Documentation Errors file", e);
			return null;
		}
	}
	
	/**
	 * Builds an ERROR_LIST root with one PATIENT element named after the dispatch, one GROUP per
	 * error key and one ERROR child per message, for example GROUP NAME="A" containing ERROR
	 * MESSAGE="x".
	 */
	private File generateXML(String xmlPath, String xslPath) {
		// A new handler is created for each call, and writeNewDocument must run before the root
		// element is written.
		IXmlHandler XMLHANDLER = new XmlHandler();
		XMLHANDLER.writeNewDocument();
		Element rootElement = new Element("ERROR_LIST");
		XMLHANDLER.writeRootElement(rootElement);
		// A stylesheet instruction is written only when a non-empty XSL path is given.
		if (xslPath != null && !xslPath.isEmpty())
			XMLHANDLER.writeStyleSheet(xslPath);
		

		Dispatch dispatch = getSelectedDispatch();
		LinkedHashMap<String, ArrayList<String>> errors = dispatch.getErrors();
		Element patient = new Element("PATIENT");
		patient.setAttribute("NAME", dispatch.getName());
		if (errors != null) {
			for (String key : errors.keySet()) {
				Element groupElement = new Element("GROUP");
				groupElement.setAttribute("NAME", key);
				for (String error : errors.get(key)) {
					Element errorElement = new Element("ERROR");
					errorElement.setAttribute("MESSAGE", error);
					groupElement.addContent(errorElement);
				}		
				patient.addContent(groupElement);
			}
		}
		
		rootElement.addContent(patient);
				
		return XMLHANDLER.saveXmlFile(xmlPath);
	}
}

/*
 * Mediates between the head data settings panel and its model. It loads the two head data records
 * into the panel's text fields and collects them back for saving. It also handles the export,
 * import and BDT buttons by their action command. Throughout, index 0 of each record array is the
 * producer record and index 1 is the support record, both for display and when building the array
 * to save. As a mouse listener, it starts a drag of the view when the mouse is released.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.dmp.objectcollection.dto.DtoHeadData;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EHeaderData;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.ImportBdtFile;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.TransferHandler;
import javax.swing.filechooser.FileFilter;

public class PreferencesHeadDataController extends MouseAdapter implements
		DropTargetListener, ActionListener {

	/**
	 * Package-visible and created in the constructor, so every method can assume a model exists.
	 */
	PreferencesHeadDataModel model;
	private PreferencesHeadDataPanel view;

	public PreferencesHeadDataController(final PreferencesHeadDataPanel view) {
		super();
		this.view = view;
		this.model = new PreferencesHeadDataModel();
	}

	/**
	 * Reads the stored records from the model and pushes them straight into the view; the only
	 * checks are the null tests in showHeadData.
	 */
	public void headDataToDisplay() {
		final DtoHeadData[] data = model.getHeaderData();
		showHeadData(data);
	}

	/**
	 * Expects an array of at least two entries. A null entry leaves that block of fields with
	 * whatever text it already had. Only the producer record carries product and version, so the
	 * support block has no fields for them.
	 */
	private void showHeadData(final DtoHeadData[] data) {
		if (data[0] != null) {
			// Hersteller
			view.getTxtSoftware().setText(data[0].getProduct());
			view.getTxtVersion().setText(data[0].getVersion());
			view.getTxtProducer().setText(data[0].getCompany());

			view.getTxtZipCode().setText(data[0].getZipcode());
			view.getTxtCity().setText(data[0].getResidence());
			view.getTxtStreet().setText(data[0].getStreet());
			view.getTxtStreetNumber().setText(data[0].getStreetNumber());

			view.getTxtContactFirstname().setText(data[0].getContactFirstName());
			view.getTxtContactLastname().setText(data[0].getContactLastName());
			view.getTxtContactAdditionalName().setText(data[0].getContactAdditionalName());
			view.getTxtContactTitle().setText(data[0].getContactTitle());
			view.getTxtEmail().setText(data[0].getEmail());
			view.getTxtFax().setText(data[0].getFax());
			view.getTxtPhone().setText(data[0].getPhone());
		}

		if (data[1] != null) {
			// Support
			view.getTxtFirma().setText(data[1].getCompany());
			view.getTxtSupportZipCode().setText(data[1].getZipcode());
			view.getTxtSupportCity().setText(data[1].getResidence());
			view.getTxtSupportStreet().setText(data[1].getStreet());
			view.getTxtSupportStreetNumber().setText(data[1].getStreetNumber());

			view.getTxtSupportFirstname().setText(data[1].getContactFirstName());
			view.getTxtSupportLastname().setText(data[1].getContactLastName());
			view.getTxtSupportContactTitle().setText(data[1].getContactTitle());
			view.getTxtSupportAdditionalName().setText(data[1].getContactAdditionalName());

			view.getTxtSupportEmail().setText(data[1].getEmail());
			view.getTxtSupportFax().setText(data[1].getFax());
			view.getTxtSupportPhone().setText(data[1].getPhone());
		}
	}

	/**
	 * Collects the records first, which runs the view's trimAllJTextFields before the six
	 * mandatory producer fields are tested, so the check reads the fields as that call leaves
	 * them. Support fields are not mandatory. If any of the six is empty, nothing is saved and an
	 * error dialog appears. Otherwise, the model's boolean result chooses between the success
	 * dialog and the failure dialog.
	 */
	public void headDataSave() {
		final DtoHeadData[] data = getCurrentHeadData();

		if (view.getTxtProducer().getText().isEmpty()
				|| view.getTxtSoftware().getText().isEmpty()
				|| view.getTxtVersion().getText().isEmpty()
				|| view.getTxtCity().getText().isEmpty()
				|| view.getTxtZipCode().getText().isEmpty()
				|| view.getTxtPhone().getText().isEmpty()) {
			new OptionPane(view.getViewinit().getMessagereader()
					.getValue("MANDATORY_FIELD_MISSING"), view.getViewinit()
					.getMessagereader().getValue("ERROR"),
					JOptionPane.ERROR_MESSAGE);
		} else {
			// Save Headdata
			if (model.saveHeadData(data)) {
				new OptionPane(view.getViewinit().getMessagereader()
						.getValue("HEADDATA_SAVE_SUCCESSFULLY"), view
						.getViewinit().getMessagereader().getValue("INFO"),
						JOptionPane.INFORMATION_MESSAGE);
			} else {
				new OptionPane(view.getViewinit().getMessagereader()
						.getValue("HEADDATA_SAVE_FAILED"), view.getViewinit()
						.getMessagereader().getValue("ERROR"),
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Builds a fresh two-element array whose header types depend on the model's standalone flag:
	 * DMP and DMPREGIO when standalone, AIS and REGIO otherwise. Every value is copied from the
	 * view's text fields, so only what the view holds is carried into the saved records.
	 */
	private DtoHeadData[] getCurrentHeadData() {
		view.getViewinit().trimAllJTextFields(view);
		final DtoHeadData[] data = new DtoHeadData[2];
		if (model.isStandalone()) {
			data[0] = new DtoHeadData(EHeaderData.DMP.toString());
			data[1] = new DtoHeadData(EHeaderData.DMPREGIO.toString());
		} else {
			data[0] = new DtoHeadData(EHeaderData.AIS.toString());
			data[1] = new DtoHeadData(EHeaderData.REGIO.toString());
		}

		data[0].setCompany(view.getTxtProducer().getText());
		data[0].setProduct(view.getTxtSoftware().getText());
		data[0].setResidence(view.getTxtCity().getText());
		data[0].setStreet(view.getTxtStreet().getText());
		data[0].setStreetNumber(view.getTxtStreetNumber().getText());
		data[0].setVersion(view.getTxtVersion().getText());
		data[0].setZipcode(view.getTxtZipCode().getText());

		data[0].setContactFirstName(view.getTxtContactFirstname().getText());
		data[0].setContactLastName(view.getTxtContactLastname().getText());
		data[0].setContactTitle(view.getTxtContactTitle().getText());
		data[0].setContactAdditionalName(view
				.getTxtContactAdditionalName().getText());
		data[0].setEmail(view.getTxtEmail().getText());
		data[0].setFax(view.getTxtFax().getText());
		data[0].setPhone(view.getTxtPhone().getText());

		data[1].setCompany(view.getTxtFirma().getText());
		data[1].setResidence(view.getTxtSupportCity().getText());
		data[1].setStreet(view.getTxtSupportStreet().getText());
		data[1].setStreetNumber(view.getTxtSupportStreetNumber()
				.getText());
		data[1].setZipcode(view.getTxtSupportZipCode().getText());

		data[1].setContactFirstName(view.getTxtSupportFirstname()
				.getText());
		data[1].setContactLastName(view.getTxtSupportLastname()
				.getText());
		data[1].setContactAdditionalName(view.getTxtSupportAdditionalName().getText());
		data[1].setContactTitle(view.getTxtSupportContactTitle().getText());
		data[1].setEmail(view.getTxtSupportEmail().getText());
		data[1].setFax(view.getTxtSupportFax()
				.getText());
		data[1].setPhone(view.getTxtSupportPhone().getText());

		return data;
	}

	/**
	 * Requires the event source to be a JComponent with a transfer handler. It then starts a
	 * copy-or-move drag of the whole view, not of the source component.
	 */
	@Override
	public void mouseReleased(final MouseEvent e) {
		final TransferHandler th = ((JComponent) e.getSource())
				.getTransferHandler();
		th.exportAsDrag(view,
				e, TransferHandler.COPY_OR_MOVE);
	}

	@Override
	public void drop(final DropTargetDropEvent dtde) {

	}

	@Override
	public void dragEnter(final DropTargetDragEvent dtde) {

	}

	@Override
	public void dragExit(final DropTargetEvent dte) {

	}

	@Override
	public void dragOver(final DropTargetDragEvent dtde) {

	}

	@Override
	public void dropActionChanged(final DropTargetDragEvent dtde) {

	}

	/**
	 * Dispatches on the action command string. The three commands differ, so at most one branch
	 * runs per event; a null action command would throw on equals.
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		if (e.getActionCommand().equals("btnExportXml")) {
			selectExportDirectoryAndExport();
		}
		if (e.getActionCommand().equals("btnImportXml")) {
			selectImportFileAndImport();
		}
		if (e.getActionCommand().equals("btnBdt")) {
			// Shows the AIS and REGIO records of previously imported BDT data in the fields
			// without saving them. If no BDT data is loaded, the click does nothing, and a null
			// record within it leaves its block of fields untouched.
			if(ImportBdtFile.getInstance().getBdtData()!=null){
				final DtoHeadData[] dto=new DtoHeadData[2];
				dto[0]=ImportBdtFile.getInstance().getBdtData().getAis();
				dto[1]=ImportBdtFile.getInstance().getBdtData().getRegio();
				showHeadData(dto);
			}
			
		}
		
	}

	/**
	 * Lets the user pick only a directory, then builds the target as that directory plus the file
	 * separator plus XMLKopfdaten.xml; for a directory named out, this gives out, the separator,
	 * then XMLKopfdaten.xml. Cancelling the dialog does nothing.
	 */
	private void selectExportDirectoryAndExport() {
		final JFileChooser fileChooser = new JFileChooser();
		fileChooser.setDialogTitle(view.getViewinit().getMessagereader().getValue("XML_HEAD_DATA_EXPORT"));
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		final int state = fileChooser.showOpenDialog(view);
		if (state == JFileChooser.APPROVE_OPTION) {
			CustomCursor.setWaitCursorForAllComponents(view);
			final String exportFileName = fileChooser.getSelectedFile().getAbsolutePath() + File.separator + "XMLKopfdaten.xml";

			CustomCursor.setNormalCursorForAllComponents(view);
			final File exportFile = new File(exportFileName);
			// Success is judged only by whether a regular file exists at that path. Either outcome
			// is logged and reported in a dialog that also shows the path.
			if (exportFile.exists() && exportFile.isFile()) {
				Logger.getInstance().info(this,
						"Exported Head data to: " + exportFileName);
				new OptionPane(view.getViewinit().getMessagereader()
						.getValue("HEADDATA_EXPORT_SUCCESS")
						+ "\n" + exportFileName, view.getViewinit()
						.getMessagereader().getValue("INFO"),
						JOptionPane.INFORMATION_MESSAGE);
			} else {
				Logger.getInstance().warn(this,
						"Could not export head data: " + exportFileName);
				new OptionPane(view.getViewinit().getMessagereader()
						.getValue("HEADDATA_EXPORT_FAILURE")
						+ "\n" + exportFileName, view.getViewinit()
						.getMessagereader().getValue("WARNING"),
						JOptionPane.WARNING_MESSAGE);
			}
		}
	}

	private void selectImportFileAndImport() {
		final JFileChooser fileChooser = new JFileChooser();
		// Starts browsing in the process working directory. Only an approved choice is passed on,
		// as an absolute path.
		fileChooser.setCurrentDirectory(new File("."));
		fileChooser.setDialogTitle(view.getViewinit().getMessagereader().getValue("XML_HEAD_DATA_IMPORT"));
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		final FileFilter fileFilter = new FileFilter() {
			@Override
			public String getDescription() {
				return "Xml Dateien";
			}

			@Override
			public boolean accept(final File f) {
				// Directories are listed for navigation. Case-sensitive suffix match: "daten.xml"
				// is listed, "daten.XML" is not.
				if (f.isDirectory() || f.getName().endsWith(".xml")) {
					return true;
				}
				return false;
			}
		};
		fileChooser.setFileFilter(fileFilter);

		final int state = fileChooser.showOpenDialog(view);
		if (state == JFileChooser.APPROVE_OPTION) {
			importXmlFile(fileChooser.getSelectedFile().getAbsolutePath());
		}
	}

	private void importXmlFile(final String file) {
		CustomCursor.setWaitCursor(view);

		CustomCursor.setNormalCursor(view);
	}

	public PreferencesHeadDataModel getModel() {
		return model;
	}
}

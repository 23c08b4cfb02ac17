package com.cg.cgsw.client.dispatch;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.system.PreferencesActivationModel;
import com.cg.cgsw.dmp.objectcollection.dto.DtoBurner;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationDispatchProtocol;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaPractice;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDispatchMethod;
import com.cg.cgsw.dmp.objectcollection.entities.Dispatch;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.gui.ProgressBarDialog;
import com.cg.cgsw.domain.gui.ProgressBarMultipleStepsDialog;
import com.cg.cgsw.domain.kbv.DispatchManager;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.file.CopyFailureException;
import com.cg.cgsw.utilities.file.FileHandlingForDispatch;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.apache.commons.lang.StringUtils;

/** Der Controller für die Versandliste. */
public class StepThreeController extends AbstractSendAssistController implements KeyListener {

	private final StepThreeDispatchController dispatchController;
	/** die Ansicht für die Klasse. */
	private StepThreeView view;
	/** zuständig für die Übersetzung der Textbausteine. */
	private ViewInitialization viewinit;

	private ProgressBarDialog progressBar;

	/**
	 * Konstruktor mit Übergabe der Ansicht.
	 * 
	 * @param view
	 */
	public StepThreeController(StepThreeView view) {
		this.view = view;
		this.viewinit = new ViewInitialization();
		dispatchController = new StepThreeDispatchController(this);
	}

	@Override
	public void init() {

	}

	/**
	 * nach dem ersten laden der Versandliste werden noch ein paar Standard-Einstellungen gesetzt.
	 * 
	 * @param sdda
	 *            die Daten der KBV-SDDA
	 */
	private void setDispatchMethodeGui(DtoKbvSddaShow sdda) {
		view.getRbbCD().setEnabled(sdda.isBurnCd());

		// The burner combo is always disabled here, whatever the Sdda allows.
		view.getCmbCdBurner().setEnabled(false);

		view.getRbbEMail().setEnabled(sdda.isCryptEmail());
		view.getCbEMailZip().setEnabled(sdda.isCryptEmail());

		view.getRbbDataMedium().setEnabled(sdda.isCryptData());
		view.getBtnPath().setEnabled(sdda.isCryptData());

		// KIM is offered only when it is activated and a KIM address is present; an empty or null
		// address keeps the button disabled.
		view.getRbbKim().setEnabled(sdda.isBKimActivated() && StringUtils.isNotEmpty(sdda.getKimEmail()));

		selectDispatchKind(sdda);
	}

	/**
	 * Wählt den Button vom Versandweg selektiert, je nachdem womit er zuletzt versendet hat,
	 * oder wenn nur ein Button aktiv ist wird dieser gewählt.
	 * 
	 * @param sdda
	 */
	private void selectDispatchKind(DtoKbvSddaShow sdda) {
		// A stored default takes precedence; only when it is NONE does a lone enabled button get
		// picked. This runs after the enabling in setDispatchMethodeGui because both paths only
		// select enabled buttons.
		if (!sdda.getDefaultSetting().equals(EDispatchMethod.NONE)) {
			selectDefaultButton(sdda);
		} else {
			// Wenn nur ein Button aktiv ist soll dieser ausgewählt werden
			selectButtonIfOneEnabled();
		}
	}

	/**
	 * select the radio button which was last used for the sdda
	 * 
	 * @param sdda
	 */
	private void selectDefaultButton(DtoKbvSddaShow sdda) {
		JRadioButton rb = null;
		switch (sdda.getDefaultSetting()) {
			// Der Default Button für diese Sdda wird ausgewählt
			// Falls dieser nicht erlaubt ist wird nichts gemacht
		case EMAIL:
			rb = view.getRbbEMail();
			if (view.getCbEMailZip().isEnabled()) {
				// For EMAIL the stored path field holds the zip flag as "true"/"false", as written
				// by saveDefaultSetting; any other text parses as false.
				view.getCbEMailZip().setSelected(Boolean.parseBoolean(sdda.getDefaultSettingPath()));
			}
			break;
		case CD:
			rb = view.getRbbCD();
			break;
		case DATAMEDIUM:
			rb = view.getRbbDataMedium();
			if (view.getBtnPath().isEnabled()) {
				// For DATAMEDIUM the stored path field holds the target folder.
				view.getTxtPath().setText(sdda.getDefaultSettingPath());
			}
			break;
		case KIM:
			rb = view.getRbbKim();
			break;
		default:
			break;
		}
		// A default whose button is disabled for this Sdda is ignored and nothing is selected.
		if (rb != null && rb.isEnabled()) {
			rb.setSelected(true);
		}
	}

	/**
	 * wählt den button welcher ausgewählt sein soll, nur, wenn nur ein button aktiv ist und selektiert werden kann
	 */
	private void selectButtonIfOneEnabled() {
		AbstractButton onlyButton = null;
		Enumeration<AbstractButton> buttons = view.getRbbBtnGroup().getElements();
		while (buttons.hasMoreElements()) {
			AbstractButton b = buttons.nextElement();
			if (!b.isEnabled()) {
				continue;
			}
			// A second enabled button clears the candidate, so exactly one enabled button is
			// needed: with zero or two or more, nothing is selected.
			if (onlyButton != null) {
				onlyButton = null;
				break;
			}
			onlyButton = b;
		}
		if (onlyButton != null) {
			onlyButton.setSelected(true);
		}
	}

	/**
	 * checks if burner exists
	 * 
	 * @param method
	 * @return true if burner is correctly initialized
	 *         false otherwise
	 */
	private boolean isBurnerCorrectlyInitialized(EDispatchMethod method) {
		// überprüft ob ein korrekt initialisierter Beschreiber vorhanden ist
		// und
		// ob es ein interner Brenner ist
		DtoBurner dtoBurner = view.getModel().getDeviceService().getBurner();
		// True only for CD with an empty burner name and an internal burner; nextStep treats true
		// as an error and stops before dispatch.
		return method == EDispatchMethod.CD && dtoBurner.getBurnerName().isEmpty()
				&& dtoBurner.isInternalBurner();
	}

	/**
	 * Gibt die Liste der Übertragskonfigurationen, die in der StepThreeView ausgewählt wurden.
	 * 
	 * @return
	 */
	Collection<Dispatch> getSelection() {
		return view.getSelection();
	}

	/**
	 * Gibt die Liste der Übertragskonfigurationen, die im StepThreeModel ausgewählt wurden.
	 * 
	 * @return
	 */
	Collection<Dispatch> getSelectionFromModel() {
		return view.getModel().getSelection();
	}

	/**
	 * choosePath
	 */
	private void choosePath() {
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setCurrentDirectory(new File(EPathManager.PATH_DISPATCH_STANDARD_DIRECTORY.getPath()));
		fileChooser.setDialogTitle("Bitte einen Ordner auswählen.");
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int rueckgabeWert = fileChooser.showOpenDialog(getView());
		if (rueckgabeWert == JFileChooser.APPROVE_OPTION) {
			File selectedFile = fileChooser.getSelectedFile();
			view.getTxtPath().setText(selectedFile.getAbsolutePath());
		}
	}

	/**
	 * saves the used dispatchmethod and its run time options as default
	 * 
	 * @param method
	 * @param sdda
	 */
	void saveDefaultSetting(EDispatchMethod method, DtoKbvSddaShow sdda) {
		// Copies the Sdda flags unchanged and adds the chosen method; the path field gets the zip
		// flag for EMAIL and the folder for DATAMEDIUM, and stays unset otherwise.
		DtoKbvSddaPractice dtoSddaPractice = new DtoKbvSddaPractice();

		dtoSddaPractice.setBurnCd(sdda.isBurnCd());
		dtoSddaPractice.setCryptData(sdda.isCryptData());
		dtoSddaPractice.setCryptDispatch(sdda.isCryptDispatch());
		dtoSddaPractice.setCryptEmail(sdda.isCryptEmail());
		dtoSddaPractice.setDataacceptanceId(sdda.getId());
		dtoSddaPractice.setKvConnect(sdda.isBKvConnect());
		dtoSddaPractice.setKim(sdda.isBKimActivated());
		dtoSddaPractice.setDefaultSetting(method);

		switch (method) {
		case EMAIL:
			dtoSddaPractice.setDefaultSettingPath(Boolean.toString(view.getCbEMailZip().isSelected()));
			break;
		case DATAMEDIUM:
			dtoSddaPractice.setDefaultSettingPath(view.getTxtPath().getText());
			default:
			break;
		}

		view.getModel().updateSdda(dtoSddaPractice);
	}

	/**
	 * Get the selected dispatchmethod gui item
	 * 
	 * @return
	 */
	private EDispatchMethod getDispatchMethod() {
		// Checked in the order CD, DATAMEDIUM, EMAIL, KIM; null when no button is selected.
		if (view.getRbbCD().isSelected()) {
			return EDispatchMethod.CD;
		} else if (view.getRbbDataMedium().isSelected()) {
			return EDispatchMethod.DATAMEDIUM;
		} else if (view.getRbbEMail().isSelected()) {
			return EDispatchMethod.EMAIL;
		} else if (view.getRbbKim().isSelected()) {
			return EDispatchMethod.KIM;
		}
		return null;
	}

	/**
	 * return the arguments for the executed DispatchMethod
	 * 
	 * @param method
	 * @return
	 */
	Object getDispatchArguments(EDispatchMethod method) {
		if (method == null) {
			return null;
		}
		switch (method) {
		case EMAIL:
			return view.getCbEMailZip().isSelected();
		case CD:
			// For CD the argument is the button's toString text, not a path.
			return view.getRbbCD().toString();
		case DATAMEDIUM:
			return view.getTxtPath().getText();
		case KIM:
			final String kimDoctor = view.getTxtKimDoc().getText();
			if (kimDoctor != null && !kimDoctor.isEmpty()) {
				return kimDoctor;
			}
			// An empty KIM user shows a warning and yields null.
			showWarnMessage("KIM_NO_USER");
			return null;
		default:
			return null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected JDialog getView() {
		return view;
	}

	/**
	 * liefert die Anzahl der Ausgewählten Elemente in der Tabelle.
	 * 
	 * @return
	 */
	public int getSelectedTableEntries() {
		int counter = 0;
		StepThreeModel table = view.getModel();
		try {
			int checkedIndex = table
					.convertColumnIndexToView(table.getColumnExt(viewinit.getLabelreader().getValue("ALL"))
							.getModelIndex());
			// Counts rows whose checkbox value reads "true" (case-insensitive); a missing "ALL"
			// column ends in the NullPointerException below and a result of -1.
			for (int x = 0; x < table.getRowCount(); x++) {
				if (Boolean.parseBoolean(table.getValueAt(x, checkedIndex).toString())) {
					counter++;
				}
			}
			return counter;
		} catch (NullPointerException ex) {
			Logger.getInstance().error(this, "ALL should be there", ex);
		}
		return -1;
	}

	/**
	 * @return der eingetragene Pfad
	 */
	public String getPath() {
		return view.getTxtPath().getText();
	}

	/**
	 * get the burner which is activated
	 */
	public DtoBurner getBurner() {
		return view.getModel().getDeviceService().getBurner();
	}

	/**
	 * Starts the dispatch of the selected elements
	 * (Dispatch, Dispatchprotocol, Backup, KBV-Transfer)
	 */
	private void nextStep(DtoKbvSddaShow sdda) {
		// All checks run before the preparation folder is deleted, so a rejected attempt leaves it
		// untouched.
		if (view.getRbbBtnGroup().getSelection() == null) {
			// Kein Button ausgewählt
			showWarnMessage("DISPATCH_METHOD_2");
			return;
		}

		EDispatchMethod method = getDispatchMethod();
		if (isBurnerCorrectlyInitialized(method)) {
			showErrorMessage("CD_PROPERTIES_UNDEFINED");
			return;
		}

		PreferencesActivationModel preferencesActivationModel = new PreferencesActivationModel();
		boolean isTestPhaseRunning = preferencesActivationModel.kvConnectTestPhaseRunning();
		// Outside debug mode, KV-Connect without a valid activation is refused once the test phase
		// has expired; during the test phase only a warning is shown and dispatch continues.
		if (method == EDispatchMethod.KVCONNECT
				&& !DtoStartParameter.isDebugMode()
				&& !preferencesActivationModel.kvConnectActivationOk()) {
			if (!isTestPhaseRunning) {
				showErrorMessage("KV_CONNECT_TESTPHASE_EXPIRED");
				return;
			} else {
				showWarnMessage("KV_CONNECT_TESTPHASE");
			}
		}

		// Warnung anzeigen, falls ein KIM Versand vorgesehen ist, aber in der
		// Eingabemaske kein KIMUser eingetragen ist
		if (method == EDispatchMethod.KIM) {
			if (view.getTxtKimDoc().getText().isEmpty()) {
				showWarnMessage("KIM_NO_USER");
				return;
			}
		}

		try {
			// Clears files left from an earlier dispatch; if deletion fails nothing is sent.
			FileHandlingForDispatch.deleteDirectory(DispatchManager.DISPATCH_PREPERATION_DIR);
		} catch (IOException e) {
			showErrorWhileDeleting(e);
			return;
		}

		CustomCursor.setWaitCursor(view);
		// The field must be set before the task starts, because done() closes it. The task is
		// started before the dialog is shown, so it runs even while the dialog is open.
		progressBar = new ProgressBarMultipleStepsDialog(viewinit.getMessagereader().getValue("INFO"), viewinit
				.getMessagereader().getValue(
						"DISPATCH_MESSAGE_HEADER"), 2);

		DispatchTask task = new DispatchTask(sdda, method);
		task.execute();
		progressBar.setVisible(true);
	}

	public void disposeView() {
		getView().dispose();
	}

	/**
	 * @param sddaCollection
	 * @return true, if no dispatches left.
	 *         false, if there are dispatches left which need to be done
	 */
	boolean reopenStepThree(Collection<Dispatch> sddaCollection) {
		Collection<Dispatch> completeCollection = view.getModel().getSelection();
		if (sddaCollection != null) {
			// removeAll returns false when nothing was removed; this is logged and the step is not
			// reopened.
			if (!completeCollection.removeAll(sddaCollection)) {
				Logger.getInstance().error(this, "Could not remove the sddaCollection from the dispatchCollection");
				return false;
			}
		}

		// Remaining dispatches open a fresh step-three dialog with only those entries; when none
		// remain, a method-specific follow-up runs and this view is closed.
		if (!completeCollection.isEmpty()) {
			StepThreeView view = new StepThreeView(this.view.getFrame(), completeCollection);
			dialogInit(view, true, this.view);
			return false;
		} else {
			EDispatchMethod method = getDispatchMethod();
			if (method == EDispatchMethod.KVCONNECT) {
				String s = "Die Dokumentationen werden nun im Hintergrund verarbeitet.";
			} else if (method == EDispatchMethod.KIM) {
				// The KIM outbox opens later on the event thread, and this view is disposed right after
				// scheduling it.
				SwingUtilities.invokeLater(() -> {
					KIMOutboxView kimOutboxView = new KIMOutboxView(this.view.getFrame());
					kimOutboxView.showTable();
					kimOutboxView.setModal(true);
					kimOutboxView.pack();
					kimOutboxView.setLocationRelativeTo(getView());
					kimOutboxView.setVisible(true);
				});
			} else {
				showSuccessDispatchMessage();
			}

			disposeView();
		}
		return true;
	}

	/**
	 * Starts the next Step
	 */
	public void loadStepFour(DtoDocumentationDispatchProtocol dispatchList) {
		StepFourView view = new StepFourView(this.view.getFrame(), dispatchList);
		dialogInit(view, true, this.view);
	}

	/**
	 * Showing an error
	 * 
	 * @param messageReaderValue
	 */
	void showErrorMessage(String messageReaderValue) {
		final String MSG_VALUE = viewinit.getMessagereader().getValue(messageReaderValue);

		new OptionPane(MSG_VALUE, "Fehler", JOptionPane.ERROR_MESSAGE);
	}

	private void showDestinationFolderMessage(CopyFailureException e) {
		new OptionPane(viewinit.getMessagereader().getValue("COPY_DESTINATION_FOLDER_ERROR") + " "
				+ CopyFailureException.destinationFolder, "Fehler", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Warning
	 * 
	 * @param lableReaderValue
	 */
	private void showWarnMessage(String lableReaderValue) {
		IResourceReader labelreader = viewinit.getLabelreader();
		String message = labelreader.getValue(lableReaderValue);

		new OptionPane(message, labelreader.getValue("WARN"), JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Exception wenn eine Datei nicht gelöscht werden konnte
	 * 
	 * @param e
	 */
	private void showErrorWhileDeleting(IOException e) {
		String message = e.getMessage();
		final String UNABLE_TO_DELETE = "Unable to delete file:";
		// Only messages with this prefix are replaced by the German text; any other message is
		// shown as it is.
		if (StringUtils.startsWith(message, UNABLE_TO_DELETE)) {
			String path = StringUtils.removeStart(message, UNABLE_TO_DELETE);
			message = "Folgende Datei konnte nicht gelöscht werden:\n";
			message += path + "\n\n";
			message += "Bitte stellen sie sicher, dass diese Datei nicht in Verwendung ist.";
		}
		Logger.getInstance().error(this, e);
		new OptionPane(message, "Fehler", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * shows a success message after creating all dispatch elements
	 * 
	 */
	public void showSuccessDispatchMessage() {
		String MSG_VALUE = "";
		EDispatchMethod method = getDispatchMethod();
		final String msg_str_success = viewinit.getMessagereader().getValue("ALL_SENT");

		// DISK, NONE and D2D leave the text empty, so an empty information box appears.
		switch (method) {
		case EMAIL:
			MSG_VALUE = viewinit.getMessagereader().getValue("ALL_SENT");
			break;
		case CD:
			MSG_VALUE = viewinit.getMessagereader().getValue("ALL_SENT_CD_DISC");
			break;
		case DATAMEDIUM:
			MSG_VALUE = viewinit.getMessagereader().getValue("ALL_SENT_MEDIUM");
			break;
		case KIM:
			MSG_VALUE = viewinit.getMessagereader().getValue("KIM_DISPATCH_DONE");
			break;
		case KVCONNECT:
			MSG_VALUE = viewinit.getMessagereader().getValue("ALL_SENT");
			break;
		case DISK:
		case NONE:
		case D2D:
			break;
		default:
			break;
		}

		new OptionPane(MSG_VALUE, "Information", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Action Listener for Button, Table and Checkboxes
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		// Every action needs a selected Sdda; with none selected, requireNonNull throws before any
		// command is handled.
		final String choice = Objects.requireNonNull(view.getCmbSddaSelect().getSelectedItem()).toString();
		final DtoKbvSddaShow sdda = view.getModel().findSdda(choice);
		if (e.getActionCommand().equals("cbDispatchList")) {
			System.out.println("Die Versandliste wurde abgeschaltet (Anforderungskatalog eDMP 2013).");
		}

		if (e.getActionCommand().equals("cmbSddaSelect")) {
			view.getModel().updateTable(choice);
			setDispatchMethodeGui(sdda);
		}

		if (e.getActionCommand().equals("btnNext")) {
			nextStep(sdda);

		}
		if (e.getActionCommand().equals("btnPath")) {
			choosePath();
		}
	}

	@Override
	public void keyPressed(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// fängt keyCode 32(Space) ab
		if (e.getKeyCode() == KeyEvent.VK_SPACE && view.getModel().getSelectedRow() >= 0) {
			CustomCursor.setWaitCursor(getView());
			boolean checked = Boolean.parseBoolean(view.getModel()
					.getValueAt(view.getModel().getSelectedRow(), 0).toString());
			view.getModel().setValueAt(!checked, view.getModel().getSelectedRow(), 0);
			view.setLblTableCounterText();
			CustomCursor.setNormalCursor(getView());
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
		view.setLblTableCounterText();
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getSource();
		if (!(source instanceof AbstractButton)) {
			return;
		}

		CustomCursor.setWaitCursor(getView());
		StepThreeModel model = view.getModel();
		// Every row's column 0 follows the state of the "select all" button.
		boolean checked = (e.getStateChange() == ItemEvent.SELECTED);
		int y = model.getRowCount();
		for (int x = 0; x < y; x++) {
			model.getModel().setValueAt(checked, x, 0);
		}
		view.setLblTableCounterText();
		CustomCursor.setNormalCursor(getView());
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (e.getSource() instanceof StepThreeModel) {
			CustomCursor.setWaitCursor(getView());
			StepThreeModel table = view.getModel();
			// Runs only for a non-empty table with a selected row.
			if (table.getModel().getRowCount() > 0 && table.getSelectedRow() >= 0) {
				boolean checked = Boolean.parseBoolean(table.getModel()
						.getValueAt(table.convertRowIndexToModel(table.getSelectedRow()), 0).toString());
				int column = table.columnAtPoint(e.getPoint());
				// A click in a Boolean column writes back the value just read; a click anywhere
				// else in the row flips it.
				if (table.getColumnClass(column).equals(Boolean.class)) {
					table.getModel().setValueAt(checked, table.convertRowIndexToModel(table.getSelectedRow()), 0);
				} else {
					table.getModel().setValueAt(!checked, table.convertRowIndexToModel(table.getSelectedRow()), 0);
				}
				view.setLblTableCounterText();
			}
			CustomCursor.setNormalCursor(getView());
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		view.setLblTableCounterText();
		super.mouseClicked(e);
	}

	public ViewInitialization getViewinit() {
		return viewinit;
	}

	class DispatchTask extends SwingWorker<Void, Void> {

		DtoKbvSddaShow sdda;
		EDispatchMethod method;
		boolean isDispatchOk;
		CopyFailureException copyFailure;

		public DispatchTask(DtoKbvSddaShow sdda, EDispatchMethod method) {
			this.sdda = sdda;
			this.method = method;
		}

		@Override
		protected Void doInBackground() throws Exception {
			try {
				// The cursor is reset in done().
				isDispatchOk = dispatchController.dispatch(sdda, method);
			} catch (CopyFailureException e) {
				// A copy failure shows the destination folder in done() and skips the success or
				// failure handling there.
				copyFailure = e;
			}
			return null;
		}

		@Override
		protected void done() {
			CustomCursor.setNormalCursor(view);
			progressBar.close();
			try {
				get();
			} catch (InterruptedException | ExecutionException e) {
				Logger.getInstance().error(StepThreeController.this, e);
				showErrorMessage("DISPATCH_FAILIUR");
				return;
			}
			if (copyFailure != null) {
				showDestinationFolderMessage(copyFailure);
			} else if (isDispatchOk) {
				disposeView();
			} else {
				showErrorMessage("DISPATCH_FAILIUR");
			}
		}
	}

}

/*
 * Keeps the two status-bar buttons in step with connector events and handles the mail and receipt
 * callbacks that the communication layer sends back. The constructor only starts KIM mail
 * watching, when it is enabled. initializeSystems() has to be called separately after the bar is
 * built. It registers this controller with CgmAssistConnector, works out the install parameters
 * and runs initializeAssist on a SwingWorker. When that finishes, the init-done callback sets the
 * btnCgmAssist tooltip from the return code, registers host functions and starts a scheduled alive
 * check that reports back to this controller as an IStatusbarCommunication. Callbacks name a
 * connector class, and getAppropriateButton maps that class to one of the two buttons.
 */
package com.cg.cgsw.dmp.client.common.mainView;

import com.cg.cgsw.client.controls.BalloonMessage;
import com.cg.cgsw.communication.cgmAssist.AssistInitParameter;
import com.cg.cgsw.communication.cgmAssist.AssistInitializer;
import com.cg.cgsw.communication.cgmAssist.CgmAssistConnector;
import com.cg.cgsw.communication.cgmAssist.CgmConnectConnector;
import com.cg.cgsw.communication.cgmAssist.DPReturnCodeResolver;
import com.cg.cgsw.communication.cgmAssist.DataVitalHandlerForAssist;
import com.cg.cgsw.communication.cgmAssist.DtoKvConnectMailReceivedWithMimeHandling;
import com.cg.cgsw.communication.cgmAssist.IAssistInitialized;
import com.cg.cgsw.communication.cgmAssist.IStatusbarCommunication;
import com.cg.cgsw.communication.cgmAssist.KIMConnector;
import com.cg.cgsw.communication.cgmAssist.ScheduledConnectIsAliveChecker;
import com.cg.cgsw.communication.cgmAssist.ScheduledKIMMailImport;
import com.cg.cgsw.communication.sentry.SentryConnector;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EUnrelatedType;
import com.cg.cgsw.dmp.objectcollection.dto.kim.DtoKIMMailReceived;
import com.cg.cgsw.dmp.objectcollection.dto.kim.acknowledgement.KIMReceipt;
import com.cg.cgsw.dmp.objectcollection.dto.kvConnect.DtoKvConnectMail;
import com.cg.cgsw.dmp.objectcollection.dto.kvConnect.acknowledgment.DmpEmpfangsquittung;
import com.cg.cgsw.dmp.objectcollection.dto.kvConnect.acknowledgment.Paket;
import com.cg.cgsw.domain.cgmAssist.CgmAssistDataProtectionFunctions;
import com.cg.cgsw.domain.cgmAssist.CgmAssistRecallFunctions;
import com.cg.cgsw.domain.cgmAssist.SmartUpdateCaller;
import com.cg.cgsw.domain.kbv.KIMDataVitalCallbackProcessor;
import com.cg.cgsw.domain.service.DispatchService;
import com.cg.cgsw.domain.service.UnrelatedDataService;
import com.cg.cgsw.utilities.exception.KIMUnkownMessageIdException;
import com.cg.cgsw.utilities.logger.Logger;
import com.compugroup.docportal.jdpconnect.ConnectorException;
import com.compugroup.docportal.jdpconnect.IConnector;

import jakarta.xml.bind.JAXBException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Path;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.List;

import javax.mail.MessagingException;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.apache.commons.lang.StringUtils;

public class MainViewStatusBarController implements ActionListener, IStatusbarCommunication {

	/**
	 * The owning status bar; its buttons are only assigned after this constructor returns, so the
	 * constructor must not touch them.
	 */
	private MainViewStatusBar view;
	private final DispatchService dispatchService;
	private final UnrelatedDataService unrelatedDataService;
	private boolean runOnlyOnce = true;
	
	public MainViewStatusBarController(MainViewStatusBar view) {
		this.view = view;
		
		this.dispatchService = new DispatchService();
		this.unrelatedDataService = new UnrelatedDataService();
		
		// This runs while MainViewStatusBar is still in its field initializer, so this step only
		// registers listeners and schedulers and changes no button.
		startWatchingForKIMMails();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if(source instanceof StatusButton) { 
			StatusButton statusButton = (StatusButton) source;
			
			// Only StatusButton sources are handled. In instant debug mode, a click on
			// btnCgmAssist calls the custom function "dptestplugin" with "config" through the
			// assist connector; every other click does nothing.
			boolean instantDebugMode = DtoStartParameter.isInstantDebugMode();
			if(statusButton == this.view.getBtnCgmAssist() && instantDebugMode) {
				CgmAssistConnector cgmAssistConnector = CgmAssistConnector.getInstance();
				IConnector cgmAssist = cgmAssistConnector.getCgmAssist();
				Logger.getInstance().debug(this, "Trying to start DPTestplugin");
				cgmAssist.getCustomfunctionApi().callCustomFunction("dptestplugin", "config", null);
			}
		}
	}
	
	/**
	 * Call this once the bar is fully built, because initializeCgmAssist writes button status and
	 * tooltips. The listener is registered before initialization so that status callbacks raised
	 * during startup reach the bar.
	 */
	public void initializeSystems() {
		
		CgmAssistConnector cgmAssistConnector = CgmAssistConnector.getInstance(); 
		cgmAssistConnector.addListener(this);
		
		AssistInitParameter assistInitParameter = initializeCgmAssist(cgmAssistConnector);
		
		// A null result covers standalone or DataVital mode, an already initialized connector, and
		// no install parameters found; none of these starts a background worker.
		if(assistInitParameter == null) {
			return;
		}
		
		// initializeAssist runs on the SwingWorker's background thread, not on the calling thread.
		// The worker's result is never read, so an exception thrown there is held by the worker
		// and not surfaced here.
		SwingWorker<Void, Void> startAssistSwingWorker = startAssist(cgmAssistConnector, assistInitParameter);
		startAssistSwingWorker.execute();
	}

	
	//@formatter:off
	private AssistInitParameter initializeCgmAssist(CgmAssistConnector cgmAssistConnector) {
		
		// The method returns null in three cases. In standalone or DataVital mode no button
		// changes. If the connector is already initialized, only a log line is written. If no
		// parameters are found, the button is set to ERROR. When parameters are found, the button
		// is set to WARNING and the parameters are returned; updateCgmAssistTrayIcon later
		// replaces that state.
		AssistInitParameter assistInitParameter = null;
		
		if ( DataVitalHandlerForAssist.isStandaloneOrDataVital() ) {
			return assistInitParameter;			
		}
		
		long timestampBefore = System.currentTimeMillis();
		Logger.getInstance().info(this, "Starte initializeCgmAssist()");
		
		boolean initDone = cgmAssistConnector.isInitialized();
		
		if (initDone) {
			Logger.getInstance().info(this, "CGM-Assist ist bereits initialisiert, Abbruch initializeCgmAssist().");
			return assistInitParameter;
		} 


		// no initialization available yet
		// check for start parameter
		if ( DtoStartParameter.getAssistGlobalVariable() != null
				&& DtoStartParameter.getAssistGlobalFix() != null
				&& DtoStartParameter.getAssistBinary() != null
				&& DtoStartParameter.getAssistLocal() != null ) {
			// Start parameters are used only when all four are non-null. If even one is missing,
			// all four are ignored and readAssistParameter() supplies the values.
			String assistGlobalVar = DtoStartParameter.getAssistGlobalVariable();
			String assistGlobalFix = DtoStartParameter.getAssistGlobalFix();
			String assistBin = DtoStartParameter.getAssistBinary();
			String assistLoc = DtoStartParameter.getAssistLocal();
			assistInitParameter = AssistInitParameter.saveAssistParameterFromArgs(
												assistGlobalVar, 
												assistGlobalFix, 
												assistBin, 
												assistLoc);
			Logger.getInstance().info(this, "Die CGM-Assist-Pfade wurden manuell als Startparameter übergeben");
			Logger.getInstance().info(this, "GlobalVar: " + assistGlobalVar + "<br>GlobalFix: " + assistGlobalFix +"<br>Binary: "+assistBin+"<br>Local: "+assistLoc);			
			
		} else {
			// read installation parameter from windows registry
			assistInitParameter = cgmAssistConnector.readAssistParameter();
			Logger.getInstance().info(this, "Die CGM-Assist-Pfade wurden aus der Registry gelesen");
		}
		
		// Both branches log the elapsed milliseconds counted from timestampBefore, so the log
		// shows how long path resolution took in each outcome.
		if (assistInitParameter == null) {
			// no CGM-Assist installed on this machine
			Logger.getInstance().error(this, "No CGM-Assist installed.");

			view.getBtnCgmAssist().setStatus(StatusButton.Status.ERROR);

			BalloonMessage.setDetailBalloonToolTip(
					view.getBtnCgmAssist(), 
					"Information", 
					"Es konnte kein installierter CGM-ASSIST auf ihrem System gefunden werden.");

			
			long timestampAfter = System.currentTimeMillis();
			long duration = timestampAfter - timestampBefore;
			Logger.getInstance().info(this, "initializeCgmAssist() beendet (kein Assist installiert), Dauer: "+duration+" ms");
			
		}else {
			
			// CGM-Assist is installed, but not connected yet
			view.getBtnCgmAssist().setStatus(StatusButton.Status.WARNING);

			String messageService = "";
			messageService += "Eine CGM-ASSIST Installation wurde auf ihrem System gefunden.";
			messageService += "<br>Eine Verbindung konnte jedoch nicht hergestellt werden.";
			messageService += "<br><br>Bitte prüfen Sie, ob ihr AIS gestartet ist.";
			
			BalloonMessage.setDetailBalloonToolTip(view.getBtnCgmAssist(), "Information", messageService);
			
			long timestampAfter = System.currentTimeMillis();
			long duration = timestampAfter - timestampBefore;
			Logger.getInstance().info(this, "Fertig mit initializeCgmAssist(), Dauer: "+duration+" ms");
			
			
		}
		
		return assistInitParameter;
	}

	private SwingWorker<Void, Void> startAssist(CgmAssistConnector cgmAssistConnector, AssistInitParameter assistInitParameter) {
		return new SwingWorker<Void, Void>() {
			
			@Override
			protected Void doInBackground() throws Exception {
				
				// Hands over the callback whose initDone runs the follow-up steps once the
				// connector has finished initializing.
				cgmAssistConnector.initializeAssist(assistInitParameter, getInitDoneListener());
				
				return null;
			}
		};
	}
	
	private IAssistInitialized getInitDoneListener() {
		return new IAssistInitialized() {
			
			// Runs three steps in sequence: show the connection result, register host functions on
			// the assist instance, then start the alive checker that drives btnCgmConnect.
			public void initDone() {
				updateCgmAssistTrayIcon();
				
				initDataProtectionCustomFunction();
				
				connectToCgmConnect();				
			}
		};
	}

	private void updateCgmAssistTrayIcon() {
		CgmAssistConnector connector = CgmAssistConnector.getInstance();
		// Return code 0 means connected and sets the button to OK. Any other code is turned into
		// readable text by DPReturnCodeResolver for the log and tooltip, and the button keeps the
		// WARNING status it got in initializeCgmAssist.
		int initReturnCode = connector.getInitReturnCode();
		
		if(initReturnCode == 0){
			view.getBtnCgmAssist().setStatus(StatusButton.Status.OK);
			BalloonMessage.setDetailBalloonToolTip(view.getBtnCgmAssist(), "Information", "Verbindung zum CGM-ASSIST erfolgreich hergestellt.");

		}else{													// no connection to CGM Assist 
			
			String resolveDpReturnCode = DPReturnCodeResolver.resolveDpReturnCode(initReturnCode);

			Logger.getInstance().error(this, "No connection to CGM-Assist "+resolveDpReturnCode);

			BalloonMessage.setDetailBalloonToolTip(view.getBtnCgmAssist(), "Information",
					"Eine Verbindung zum CGM Assist konnte nicht hergestellt werden."
					+"<br><br>Fehler-Code: <font size =\"3\"><i>"+resolveDpReturnCode+"</i></font>");
		}
	}

	private void initDataProtectionCustomFunction() {
		CgmAssistConnector cgmAssistConnector = CgmAssistConnector.getInstance();
		// Both host-function sets are registered inside one try. If the data-protection set
		// throws, the recall set is skipped, and the failure is only logged at debug level.
		try {
				CgmAssistDataProtectionFunctions.getInstance(cgmAssistConnector.getCgmAssist()).addHostfunctions();
			
				CgmAssistRecallFunctions.getInstance(cgmAssistConnector.getCgmAssist()).addHostfunctions();
			
		} catch (ConnectorException e) {
			Logger.getInstance().debug(this, e.getMessage());
		} catch (NoSuchMethodException e) {
			Logger.getInstance().debug(this, e.getMessage());
		}
	}
	
	private void connectToCgmConnect() {
		
		try {
			Logger.getInstance().info(AssistInitializer.class, "Start CGM Connect");
			CgmAssistConnector cgmAssistConnector = CgmAssistConnector.getInstance();
			Logger.getInstance().debug(this, "Check if CGM Connect is started");
			// The checker is given this controller as its listener, so what it finds comes back
			// through the IStatusbarCommunication methods below.
			ScheduledConnectIsAliveChecker scheduledConnectIsAliveChecker = new ScheduledConnectIsAliveChecker(cgmAssistConnector);
			scheduledConnectIsAliveChecker.setListener(this);
			scheduledConnectIsAliveChecker.startScheduleTask();
			
		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	}
	
	/**
	 * Stores the receipt through DispatchService. If no dispatch matches its message id, a Sentry
	 * message is sent and a modal error dialog shows the sender, the send time and the message id.
	 */
	public void newKIMReceipt(KIMReceipt receipt) {
		try {
			this.dispatchService.saveKIMReceipt(receipt);
		} catch (KIMUnkownMessageIdException e) {
			SentryConnector.getInstance().captureMessage("KIM - Receipt could not be assigned to any dispatch");
			// getAbsendedatum must be an ISO local date-time with a 'T' separator; otherwise parse
			// throws DateTimeParseException, which this catch block does not handle.
			// Timestamp.valueOf then shows the value with a space separator and fractional
			// seconds.
			LocalDateTime localDateTime = LocalDateTime.parse(receipt.getEmpfangsquittung().getPaket().getAbsendedatum());
			
			JOptionPane.showMessageDialog(null,
					"Empfangene DMP-Quittung kann nicht zugeordnet werden.\n"+
					"Bitte kontaktieren Sie den Absender.\n\n"+
					"Absender: " + receipt.getEmpfangsquittung().getPaket().getAbsender()+"\n" + 
					"Datum und Uhrzeit des Versands: " + Timestamp.valueOf(localDateTime) + "\n" +
					"MessageId: "+receipt.getEmpfangsquittung().getPaket().getMessageid(),
					"Hinweis", 
					JOptionPane.ERROR_MESSAGE);
		} 
	}
	
	public List<DtoKIMMailReceived> getMailsFromKIMMessageId(String kimMessageId) {
		// Passes the id and the flag true to DispatchService unchanged and returns its list.
		return this.dispatchService.getMailsFromKIMMessageId(kimMessageId, true);
	}
	
	public void newMailRecieved(DtoKvConnectMailReceivedWithMimeHandling mail) {
		saveMail(mail);
	}
	
	private void saveMail(DtoKvConnectMailReceivedWithMimeHandling mail) {
		// The message id is read before parsing, so it is still passed to saveMailRecvieved when
		// the acknowledgment cannot be read.
		DmpEmpfangsquittung acknowledgmentObject = null;
		String receivedMessageId = mail.getReceivedMessageID();
		try {
			acknowledgmentObject = mail.getAcknowledgmentObject();
		} catch (JAXBException e) {
			// Each of the three parse failures is only logged. acknowledgmentObject then stays
			// null and the mail is saved without error fields.
			Logger.getInstance().error(this, e);
		} catch (IOException e) {
			Logger.getInstance().error(this, e);
		} catch (MessagingException e) {
			Logger.getInstance().error(this, e);
		}
		
		if (acknowledgmentObject != null) {
			Paket paket = acknowledgmentObject.getPaket();
			String fehlerCode = paket.getFehlerCode();
			// Only a non-empty code other than "0" marks a KV error. For example, null, "" or "0"
			// leave the mail unchanged, while "5" copies the code and the Fehlertext onto the
			// mail.
			if (StringUtils.isNotEmpty(fehlerCode) && ! fehlerCode.equals("0")) {
				String fehlertext = paket.getFehlertext();
				mail.setErrorCode(fehlerCode);
				mail.setErrorMessage(fehlertext);
				mail.setErrorType(DtoKvConnectMail.ERROR_TYPE.KV_ERROR);
			}
		}
		
		// The backing file is scheduled for deletion at JVM exit only when the save reports
		// success; on failure the file stays on disk.
		if (this.dispatchService.saveMailRecvieved(mail, receivedMessageId)) {
			Path filePath = mail.getFilePath();
			if (filePath != null) {
				File f = filePath.toFile();
				f.deleteOnExit();
			}
		}
	}
	
	private void startWatchingForKIMMails() {
		// All KIM watching depends on this start parameter, including the DataVital callback
		// polling. Without it, no listener or scheduler is registered.
		if (DtoStartParameter.isKimActivatedInAIS()) {
			Logger.getInstance().info(this, "Starte startWatchingForKIMMails()");
			long timestampBefore = System.currentTimeMillis();
			KIMConnector.addListener(this);
			ScheduledKIMMailImport scheduledKIMMailImport = new ScheduledKIMMailImport();
			scheduledKIMMailImport.startCheckingForIncomingMails();
	
			startWatchingForDataVitalKIMCallbacks();
	
			long timestampAfter = System.currentTimeMillis();
			long duration = timestampAfter - timestampBefore;
			Logger.getInstance().info(this, "Fertig mit startWatchingForKIMMails(), Dauer: "+duration+" ms");
		}
	}
	
	private void startWatchingForDataVitalKIMCallbacks() {	
		// DataVital polling starts only in DataVital mode, and only if the processor still has
		// open KIM dispatches to wait for.
		if ( DataVitalHandlerForAssist.isDataVital() ) {
			KIMDataVitalCallbackProcessor kimDataVitalCallbackProcessor = KIMDataVitalCallbackProcessor.getInstance();
			
			if ( kimDataVitalCallbackProcessor.isWaitingForOpenKIMDispatches() ) {
				kimDataVitalCallbackProcessor.startObserving();			
				KIMConnector.startPollingForDataVital();
			} 
		}
	}
	
	private boolean checkIfNew(DtoKvConnectMailReceivedWithMimeHandling mail) {
		return this.dispatchService.checkIfNew(mail);
	}

	/**
	 * A balloon appears only for a mapped connector class and a mail that DispatchService still
	 * reports as new. If the MIME send date or the mail file cannot be read, the error is logged
	 * and no balloon is shown.
	 */
	public void createPopup(Class clazz, DtoKvConnectMailReceivedWithMimeHandling mail) {
		StatusButton button = getAppropriateButton(clazz);
		
		if (button != null && checkIfNew(mail)) {
			try {
				String message = "Neue Kv-Connect Mail:\n"+mail.getSendDateFromMime()+";\n"+mail.getMailSubject();
				BalloonMessage.showDetailBalloonMessage(button, "Information", message);
			} catch (MessagingException e) {
				Logger.getInstance().error(this, e);
			} catch (FileNotFoundException e) {
				Logger.getInstance().error(this, e);
			}
		}
	}
	
	/**
	 * Uses the same new-mail check as createPopup but only replaces the tooltip with the mail's
	 * message id and shows no balloon.
	 */
	public void setTooltip(Class clazz, DtoKvConnectMailReceivedWithMimeHandling mail) {
		StatusButton button = getAppropriateButton(clazz);	
		
		if (button != null && checkIfNew(mail)) {
			BalloonMessage.setDetailBalloonToolTip(button, "Information", mail.getMessageId());
		}
	}
	
	public void setTooltip(Class clazz, String message) {
		
		StatusButton button = getAppropriateButton(clazz);

		if (button != null) {
			// A null or empty message leaves the button's current tooltip in place.
			if (StringUtils.isNotEmpty(message)) {
				BalloonMessage.setDetailBalloonToolTip(button, "Information", message);
			}
		}
	}

	public void setStatus(Class clazz, IStatusbarCommunication.Status status) {	
		StatusButton button = getAppropriateButton(clazz);
		StatusButton.Status buttonStatus = null;
		// Maps each interface status one-to-one onto the StatusButton.Status of the same name.
		switch (status) {
		case ERROR: 
			buttonStatus = StatusButton.Status.ERROR;
			break;
		case OK:
			buttonStatus = StatusButton.Status.OK;
			break;
		case WARNING:
			buttonStatus = StatusButton.Status.WARNING;
			break;
		case NOT_INIZIALIZED:
			buttonStatus = StatusButton.Status.NOT_INIZIALIZED;
			break;

		default:
			break;
		}
		
		button.setStatus(buttonStatus);
	}
	
	/**
	 * Called when the connect side reports a successful start. Each call runs the smart-update
	 * check again.
	 */
	public void cgmConnectSuccessfullyInitializied() {
		if (runOnlyOnce) {
			runOnlyOnce = false;
		}
		checkCGMSmartUpdate();	
	}

	private void checkCGMSmartUpdate() {
		// Smart update is called whenever the stored last-notified value is missing or differs
		// from the hard-coded version string. This method never writes the stored value itself.
		String lastNotifiedVersion = (String) unrelatedDataService.getUnrelatedDataWithoutMac(EUnrelatedType.PARAM_SMART_UPDATE_LAST_VERSION);
		if(lastNotifiedVersion == null || !lastNotifiedVersion.equals("5.7.6003")) {
			Logger.getInstance().debug(this, "Notifying CGM SMART UPDATE: new version detected 5.7.6003");
			SmartUpdateCaller smartUpdateCaller = new SmartUpdateCaller();
			smartUpdateCaller.callSmartUpdate();
		}
		
	}

	private StatusButton getAppropriateButton(Class clazz) {
		
		// Matches by exact class identity: CgmConnectConnector maps to btnCgmConnect and
		// CgmAssistConnector to btnCgmAssist. Any other class, subclasses included, gets null.
		if (clazz == CgmConnectConnector.class) {
			return view.getBtnCgmConnect();
		} else if (clazz == CgmAssistConnector.class) {
			return view.getBtnCgmAssist();
		}
			
		return null;
	}

}

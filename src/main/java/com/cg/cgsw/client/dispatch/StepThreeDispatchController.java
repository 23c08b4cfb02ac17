/*
 * Runs the third dispatch step. It reads the user's selected dispatches and splits them into up to
 * two packets, depending on whether their XPM version has a file name ending. Each packet is
 * encrypted, and on the last packet the collected data media go to the path chosen by the dispatch
 * method. KIM sends one mail per data medium and finishes later through sendKIMMailCallback, which
 * finds the module by package name in kimDispatchMap. Other methods transmit, burn a CD if asked,
 * and save the dispatch list at once. sortedDispatches is filled before any send so that the
 * callbacks can find each module's dispatches.
 */
package com.cg.cgsw.client.dispatch;

import com.cg.cgsw.communication.cd.Iso;
import com.cg.cgsw.communication.cgmAssist.DataVitalHandlerForAssist;
import com.cg.cgsw.communication.cgmAssist.KIMConnector;
import com.cg.cgsw.communication.sentry.SentryConnector;
import com.cg.cgsw.dmp.client.common.mainView.MainViewUpdater;
import com.cg.cgsw.dmp.objectcollection.dto.DataMedium;
import com.cg.cgsw.dmp.objectcollection.dto.DtoBurner;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationDispatchProtocol;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDispatchMethod;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EKvConnectDispatchStatus;
import com.cg.cgsw.dmp.objectcollection.dto.helpers.Pair;
import com.cg.cgsw.dmp.objectcollection.dto.kim.DtoKIMCallback;
import com.cg.cgsw.dmp.objectcollection.dto.kim.DtoKIMSendRequest;
import com.cg.cgsw.dmp.objectcollection.dto.kim.DtoKimOutboxEntry;
import com.cg.cgsw.dmp.objectcollection.entities.Dispatch;
import com.cg.cgsw.dmp.objectcollection.entities.DispatchList;
import com.cg.cgsw.dmp.objectcollection.entities.DispatchListTransmission;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.helper.ISendMailListener;
import com.cg.cgsw.domain.kbv.DispatchManager;
import com.cg.cgsw.domain.kbv.KBVFileHandler;
import com.cg.cgsw.domain.kbv.MailSender;
import com.cg.cgsw.domain.service.DispatchService;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.KimOutboxService;
import com.cg.cgsw.domain.service.api.IDocumentationService;
import com.cg.cgsw.kbvJarManagement.JarAssigner;
import com.cg.cgsw.kbvJarManagement.XpmVersion;
import com.cg.cgsw.utilities.file.CopyFailureException;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.process.ProgressBarStateNotifier;
import com.cg.cgsw.utilities.telemetry.SentryKey;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FilenameUtils;

import scriptella.util.StringUtils;

/**
 * Implements ISendMailListener and is handed to MailSender through setStepThreeDispatchController.
 * The fields sortedDispatches and kimDispatchMap hold the state of the current dispatch, and the
 * callbacks read them, so starting a new dispatch replaces what an earlier one left there.
 */
public class StepThreeDispatchController implements ISendMailListener
{
	/**
	 * Corresponding view-controller
	 */
	private final StepThreeController viewController;

	/**
	 * Sorted version of the dispatchList
	 */
	private Map<EDmpModule, List<Dispatch>> sortedDispatches;

	/**
	 * Map storing the EDmpModule of every KIM sendmail process with the package name as a key
	 */
	private Map<String, EDmpModule> kimDispatchMap = new HashMap<>();


	/**
	 * Keeps the view controller, which supplies the selection, path, method arguments, burner
	 * settings and error dialogs used by every step below.
	 */
	public StepThreeDispatchController(final StepThreeController viewController) {
		this.viewController = viewController;
	}

	/**
	 * Returns true in two cases: a non-KIM last packet transmits, burns if needed and is
	 * finalized, or the KIM path has run, whatever its outcome. Each validation failure shows a
	 * keyed message and returns false. Example: two old-format and three new-format dispatches
	 * give two packets. The first is encrypted and removed from the view's selection. The second
	 * is the last packet and transmits the data media of both packets.
	 */
	boolean dispatch(final DtoKbvSddaShow sdda, final EDispatchMethod method) throws CopyFailureException {
		// initialize and initial values
		DispatchManager dispatchManager = null;
		// lastPacket turns true only when cntArray reaches the packet count, so transmission
		// happens once, after all packets have been encrypted.
		boolean lastPacket = false;
		int cntArray = 0;

		// show the encryption status message
		ProgressBarStateNotifier.update(viewController.getViewinit().getMessagereader().getValue("DISPATCH_CRYPT_MESSAGE_TEXT"));

		final Collection<Dispatch> selection = viewController.getSelection();
		// tempSelection is the selection read before any packet is processed; the last packet's
		// sorting, KIM send and dispatch list use it rather than the last packet alone.
		Collection<Dispatch> tempSelection = selection;
		// Gathers the data media of every packet whose encryption succeeded, so the last packet
		// can transmit all of them together.
		final Collection<DataMedium> dataMediumCol = new ArrayList<>();

		// prepare the seperated transmission
		final ArrayList<Collection<Dispatch>> arryListCurrentCollection = separateDispatchCollection(selection);
		// separateDispatchCollection returns null only for an empty selection, which is reported
		// as no person selected.
		if (arryListCurrentCollection == null) {
			viewController.showErrorMessage("NO_PERSON_SELECTED");
			return false;
		}

		for (final Collection<Dispatch> currentCollection : arryListCurrentCollection) {
			// initialize
			cntArray++;
			// Each packet gets its own transmission description and DispatchManager; only the last
			// packet's manager transmits, burns and builds the dispatch list.
			DispatchListTransmission transmissionMethod;
			transmissionMethod = new DispatchListTransmission(
					sdda,
					false,
					currentCollection,
					method,
					viewController.getDispatchArguments(method));

			dispatchManager = new DispatchManager();
			if ((currentCollection == null) || (currentCollection.size() < 1)) {
				viewController.showErrorMessage("NO_PERSON_SELECTED");
				return false;
			}

			// if the documents should be saved to the HDD, but no path has
			// been chosen
			final boolean isPathEmpty = viewController.getPath().isEmpty();
			// These checks run before encryption, so on the first packet a missing path or KV
			// email address stops the dispatch before any file is encrypted.
			if ((method == EDispatchMethod.DATAMEDIUM) && isPathEmpty) {
				viewController.showErrorMessage("PAHT_IS_EMPTY");
				return false;
			}

			// if the documents should be sent via email but no email address is
			// given
			final String email = sdda.getEmailOrga();
			if (method.equals(EDispatchMethod.EMAIL) && StringUtils.isEmpty(email)) {
				viewController.showErrorMessage("NO_KV_EMAILADRESS");
				return false;
			}
			// The chosen method and sdda are stored as defaults before encryption, so they are
			// kept even if encryption or transmission fails afterwards.
			viewController.saveDefaultSetting(method, sdda);

			// check whether the current package is the last one.
			if (arryListCurrentCollection.size() == cntArray) {
				lastPacket = true;
			}
			// encrypt the files
			final boolean isEncryptOk = encryptFiles(transmissionMethod, dispatchManager);

			ProgressBarStateNotifier.update(viewController.getViewinit().getMessagereader().getValue("DISPATCH_WAIT_MESSAGE_TEXT"));

			if (isEncryptOk) {
				// collect the dataMedium data
				dataMediumCol.addAll(dispatchManager.getDataMediumCollection());

				// do all transmission stuff
				if (lastPacket) {
					// KIM returns true as soon as the mails are handed off; saving the dispatch
					// list and unlocking happen in sendKIMMailCallback or, in DataVital mode,
					// inside the KIM method.
					if (method == EDispatchMethod.KIM) {
						dispatchDocumentationsWithKIM(sdda, tempSelection, dispatchManager, transmissionMethod, dataMediumCol);
						return true;
					} else {
						// Refreshes sortedDispatches so that sendKVConnectMailCallback, if invoked
						// for this send, can look up the dispatches of a module.
						sortedDispatches = sortDispatch(tempSelection);
						// only if the package is the last one just do this
						final boolean isTransmitOk = dispatchManager.transmitFiles(transmissionMethod, dataMediumCol);

						// prepare to burn
						final boolean isCdBurningOK = prepareBurningToCD(method, dispatchManager);

						// A failed burn or transmission returns before finalizeDispatch, so no
						// dispatch list is saved and this path does not unlock the dispatch.
						if (!isCdBurningOK || !isTransmitOk) {
							return false;
						}

						return finalizeDispatch(dispatchManager, tempSelection, dataMediumCol, transmissionMethod, isTransmitOk, isCdBurningOK);
					}
				}

			}

			// A processed non-last packet is removed from the view's selection; a false result
			// from removeAll means nothing was removed, and this is only logged.
			if (!lastPacket) {
				final Collection<Dispatch> completeCollection = viewController.getSelection();
				if ((currentCollection != null) && !completeCollection.removeAll(currentCollection)) {
					Logger.getInstance().error(this, "Could not remove the sddaCollection from the dispatchCollection");
				}
			}
		}
		// Reached only when the last packet's encryption failed, because a last packet that
		// encrypts successfully returns inside the loop.
		return false;
	}

	/**
	 * Sends one KIM mail per data medium of the last packet's manager, not of the accumulated
	 * dataMediumCol. Each package name is recorded with its module so sendKIMMailCallback can map
	 * a reported package back to its dispatches. An IOException, IllegalStateException or
	 * NullPointerException shows a dialog and ends the loop; mails already sent stay sent.
	 */
	private void dispatchDocumentationsWithKIM(final DtoKbvSddaShow sdda, final Collection<Dispatch> tempSelection,
			final DispatchManager dispatchManager, final DispatchListTransmission transmissionMethod,
			final Collection<DataMedium> dataMediumCol) {
		// The map is replaced, not cleared, so package names from an earlier KIM dispatch no
		// longer resolve to a module in sendKIMMailCallback.
		kimDispatchMap = new HashMap<>();
		// for KIM dispatches it's important that the dispatchArray saves all
		// dispatch informations

		sortedDispatches = sortDispatch(tempSelection);
		final String recipients = sdda.getKimEmail();
		final Collection<DataMedium> dataMediumCollection = dispatchManager.getDataMediumCollection();

		final MailSender mailSender = new MailSender();
		try {
			mailSender.initKimDispatch();
			// The counter is set to the number of mails about to be sent before the first one goes
			// out.
			mailSender.setKimDispatchCounter(dataMediumCollection.size());

			for (final DataMedium dataMedium : dataMediumCollection) {
				// copy output to kimOutbox
				final String xkmPath = DispatchManager.copyFileToKimOutFolder(Paths.get(DispatchManager.DISPATCH_PREPERATION_DIR, dataMedium.getXkmFilename()));
				final String idxPath = DispatchManager.copyFileToKimOutFolder(Paths.get(DispatchManager.DISPATCH_PREPERATION_DIR, dataMedium.getIdxFilename()));

				// The package name is the base name of the copied idx file; for example, ABC.idx
				// gives ABC. The same key is used for kimDispatchMap, the outbox entry and, in
				// DataVital mode, the send request.
				final String packageName = FilenameUtils.getBaseName(idxPath);
				// gives the information back later, which dmpModule this is when
				// mail has successfully been send
				kimDispatchMap.put(packageName, dataMedium.getDmpModule());
				// send mail
				final KIMConnector kimConnector = KIMConnector.getInstance();
				// MailSender receives this controller plus the same manager, transmission, data
				// media and selection that sendKIMMailCallback takes as arguments.
				mailSender.setStepThreeDispatchController(this);
				mailSender.setDispatchManager(dispatchManager);
				mailSender.setTransmissionMethod(transmissionMethod);
				mailSender.setDataMediumCol(dataMediumCollection);
				mailSender.setKimCurrentSelection(tempSelection);

				final EDmpModule currentDmpModule = dataMedium.getDmpModule();

				kimConnector.sendMail(DtoStartParameter.getKimUserName(), recipients, xkmPath, idxPath, mailSender.getKIMSendMailListener(), packageName,
						currentDmpModule);

				// Each mail is recorded in the KIM outbox as in progress right after sendMail
				// returns; sendKIMMailCallback later passes its callback to
				// updateDispatchesInQueue.
				KimOutboxService.getInstance().addDispatch(DtoKimOutboxEntry.builder()
						.packageName(packageName)
						.dmpModule(dataMedium.getDmpModule())
						.dispatchStatus(EKvConnectDispatchStatus.IN_PROGRESS)
						.build());

				// In DataVital mode the send request and the module's dispatch list are saved
				// right away, and the copied files are removed from the outbox folder.
				if (DataVitalHandlerForAssist.isDataVital()) {
					saveDispatchForDataVital(dataMedium, recipients, packageName, dispatchManager, currentDmpModule, dataMediumCol, transmissionMethod);

					KBVFileHandler.cleanKimOutboxFolder(xkmPath, idxPath);
				}

				SentryConnector.getInstance().captureInfoMessageWithTags("KIM - Successfully sent KIM mail",
						new Pair("module", dataMedium.getDmpModule().toString()));
			}
		} catch (final IllegalStateException | IOException e) {
			Logger.getInstance().error(null, "Error while exporting KIM files: " + e.getMessage(), e);
			SentryConnector.getInstance().captureInfoMessageWithTags("KIM - Error while exporting KIM files");

			new OptionPane(
					viewController.getViewinit().getMessagereader().getValue("KIM_DISPATCH_ERROR"),
					viewController.getViewinit().getMessagereader().getValue("ERROR"),
					JOptionPane.NO_OPTION);
		} catch (final NullPointerException e) {
			SentryConnector.getInstance().captureInfoMessageWithTags("KIM - No CGM-Assist connection");
			Logger.getInstance().error(null, "Error while sending KIM files: " + e.getMessage(), e);
			new OptionPane(
					viewController.getViewinit().getMessagereader().getValue("KIM_CGMASSIST_ERROR"),
					viewController.getViewinit().getMessagereader().getValue("ERROR"),
					JOptionPane.NO_OPTION);

			mailSender.stopKIMDispatchProgressbar();
		}

		// Runs after the loop even when an exception was caught, so a DataVital dispatch is
		// unlocked after a failed send as well.
		kimDispatchForDataVitalFinished();

		if (DataVitalHandlerForAssist.isDataVital()) {
			viewController.reopenStepThree(tempSelection);
		}
	}

	/**
	 * Unlocks only in DataVital mode; otherwise unlocking waits for sendKIMMailCallback to receive
	 * a message id.
	 */
	private void kimDispatchForDataVitalFinished() {
		// unlock the dispatch once the DataVital KIM dispatch is done
		if (DataVitalHandlerForAssist.isDataVital()) {
			DispatchLocker.getInstance().unlockDispatch();
		}
	}

	/**
	 * Stores the KIM send request and a dispatch list for one module, keyed by package name. It
	 * repeats the caller's DataVital check, so it does nothing outside DataVital mode. It reads
	 * sortedDispatches, which dispatchDocumentationsWithKIM fills before its loop.
	 */
	private void saveDispatchForDataVital(final DataMedium dataMedium, final String recipients, final String packageName,
			final DispatchManager dispatchManager, final EDmpModule currentDmpModule,
			final Collection<DataMedium> dataMediumCol, final DispatchListTransmission transmissionMethod) throws IOException {
		if (DataVitalHandlerForAssist.isDataVital()) {
			final DispatchService dispatchService = new DispatchService();
			final DtoKIMSendRequest dtoKIMSendRequest = DtoKIMSendRequest.builder()
					.senderUsername(DtoStartParameter.getKimUserName())
					.recipient(recipients)
					.packageName(packageName)
					.dmpModule(dataMedium.getDmpModule())
					.build();
			dispatchService.saveKIMSendRequest(dtoKIMSendRequest);

			dispatchManager.setDispatchDate(sortedDispatches.get(currentDmpModule));
			final List<Dispatch> dispatches = sortedDispatches.get(currentDmpModule);
			final DtoDocumentationDispatchProtocol dispatchList = createDispatchList(dispatchManager, dataMediumCol, transmissionMethod, dispatches);
			saveDispatchList(dispatchList, null, null, packageName);
		}
	}

	/**
	 * helper method to sort the dispatches by their corresping modules e.g.
	 * krm, pko, bkuv
	 */
	private Map<EDmpModule, List<Dispatch>> sortDispatch(final Collection<Dispatch> tempSelection) {
		// Every EDmpModule starts with an empty list, so get never returns null for a module. For
		// example, two dispatches of one module give that module a list of two and every other
		// module an empty list.
		final HashMap<EDmpModule, List<Dispatch>> dispatchListSortedAfterModules = new HashMap<>();
		for (final EDmpModule eDmpModule : EDmpModule.values()) {
			dispatchListSortedAfterModules.put(eDmpModule, new ArrayList<>());
		}

		for (final Dispatch dispatch : tempSelection) {
			final EDmpModule moduleType = dispatch.getModuleType().getModule();
			final List<Dispatch> dispatches = dispatchListSortedAfterModules.get(moduleType);
			dispatches.add(dispatch);
		}
		return dispatchListSortedAfterModules;
	}

	/**
	 * Reads the KV-Connect login by casting the dispatch method arguments to String, and takes the
	 * recipient from the sdda. If both are missing, the recipient message is shown, because it is
	 * assigned last.
	 */
	private boolean allParemeterCorrect(final DispatchListTransmission transmissionMethod) {
		final String kvConnectLogin = (String) transmissionMethod.getDispatchMethodArguments();

		final String kvConnectEmail = transmissionMethod.getSdda().getKvConnect();

		if (org.apache.commons.lang.StringUtils.isEmpty(kvConnectEmail) || org.apache.commons.lang.StringUtils.isEmpty(kvConnectLogin)) {
			final String message = "Parameter missing. Either recipient or username is not given.";
			final IllegalArgumentException illegalArgumentException = new IllegalArgumentException(message);
			Logger.getInstance().error(this, message, illegalArgumentException);
			String errorMessage = "";

			if (org.apache.commons.lang.StringUtils.isEmpty(kvConnectLogin)) {
				errorMessage = "Kein KV-Connect Benutzer vorhanden." + "\n"
						+ "Bitte unter Stammdaten > Arztstammdaten > KV-Connect den Benutzernamen eintragen.";
			}
			if (org.apache.commons.lang.StringUtils.isEmpty(kvConnectEmail)) {
				errorMessage = "Es wurde keine KV-Connect Empfängeradresse gefunden." + "\n"
						+ "Bitte überprüfen Sie ihre Einstellungen unter Stammdaten | Datenannahmestelle.";
			}

			new OptionPane(errorMessage, "Fehler", JOptionPane.YES_NO_OPTION);
			return false;
		}
		return true;
	}

	/**
	 * this method is used as a callback for threading purposes.
	 */
	public synchronized void sendKVConnectMailCallback(final DispatchManager dispatchManager, final Collection<DataMedium> dataMediumCol,
			final DispatchListTransmission transmissionMethod, final String messageId, final EDmpModule dmpModule) {
		// A null messageId leaves everything untouched, so nothing is saved, dated or unlocked for
		// that module.
		if (messageId != null) {
			// save everything into a dispatchList
			final List<Dispatch> dispatches = sortedDispatches.get(dmpModule);
			final DtoDocumentationDispatchProtocol dispatchList = createDispatchList(dispatchManager, dataMediumCol, transmissionMethod, dispatches);
			// The KV-Connect message id goes in the second slot; saveKvConnectModule later records
			// the module under that id.
			saveDispatchList(dispatchList, messageId, null, null);
			dispatchManager.setDispatchDate(dispatches);

			// update the main view
			MainViewUpdater.getInstance().update();

			// unlock the dispatch after successful transmission
			DispatchLocker.getInstance().unlockDispatch();
			saveKvConnectModule(messageId, dmpModule);
		}
	}

	public synchronized void sendKIMMailCallback(final DispatchManager dispatchManager, final Collection<DataMedium> dataMediumCol,
			final DispatchListTransmission transmissionMethod, final Collection<Dispatch> currentSelection, final DtoKIMCallback dtoKIMCallback) {
		// With a message id, the module is found by package name and its dispatch list is saved
		// with the KIM message id in the third slot. Without one, only the view is reopened;
		// invokeLater moves that onto the Swing event thread.
		if (dtoKIMCallback.getMessageId() != null) {
			final EDmpModule dmpModule = kimDispatchMap.get(dtoKIMCallback.getPackageName());
			// save everything into a dispatchList (the KV-Connect messageId is null)
			final List<Dispatch> dispatches = sortedDispatches.get(dmpModule);
			final DtoDocumentationDispatchProtocol dispatchList = createDispatchList(dispatchManager, dataMediumCol, transmissionMethod, dispatches);
			saveDispatchList(dispatchList, null, dtoKIMCallback.getMessageId(), null);
			dispatchManager.setDispatchDate(dispatches);

			KimOutboxService.getInstance().updateDispatchesInQueue(dtoKIMCallback);

			// update the main view
			MainViewUpdater.getInstance().update();

			// unlock the dispatch after successful transmission
			DispatchLocker.getInstance().unlockDispatch();
		}

		// restartStep3 | update the Dispatch View
		SwingUtilities.invokeLater(() -> viewController.reopenStepThree(currentSelection));
	}

	/**
	 * Saves one dispatch list covering the whole tempSelection, then dates the dispatches.
	 * StepFour is loaded only when the list carries dispatch list information. Step three reopens
	 * with transmissionMethod.getSelection(), which createDispatchList has just set to
	 * tempSelection.
	 */
	private boolean finalizeDispatch(final DispatchManager dispatchManager, final Collection<Dispatch> tempSelection,
			final Collection<DataMedium> dataMediumCol, final DispatchListTransmission transmissionMethod,
			final boolean isTransmitOk, final boolean isCdBruningOK) {
		// save everything into a dispatchList
		final DtoDocumentationDispatchProtocol dispatchList = createDispatchList(dispatchManager, dataMediumCol, transmissionMethod, tempSelection);

		final DispatchList dispatchListInformation = dispatchList.getDispatchListInformation();

		saveDispatchList(dispatchList, null, null, null);
		dispatchManager.setDispatchDate(tempSelection);

		// update the main view
		MainViewUpdater.getInstance().update();

		if (dispatchListInformation != null) {
			// update StepFour with the new retrieved information's
			viewController.loadStepFour(dispatchList);
		}

		// restartStep3
		viewController.reopenStepThree(transmissionMethod.getSelection());

		// unlock the dispatch after successful transmission
		DispatchLocker.getInstance().unlockDispatch();

		// Only reached after a successful transmission and a successful burn or a non-CD
		// dispatch, so both flags are true here.
		return isTransmitOk & isCdBruningOK;
	}

	/**
	 * Hands the manager a fresh error buffer before encrypting. Files are copied into the
	 * preparation folder whether encryption succeeded or not, and only the encryption result is
	 * returned.
	 */
	private boolean encryptFiles(final DispatchListTransmission transmissionMethod, final DispatchManager dispatchManager) {
		// try to encrypt all files and copy it to dispatch preparation dir
		final StringBuffer errorMessage = new StringBuffer();
		dispatchManager.setErrorMessage(errorMessage);
		boolean encrypt = dispatchManager.encryptFiles(transmissionMethod);
		dispatchManager.copyFilesToPrepareFolder(transmissionMethod);

		transmissionMethod.getDispatchMethod();

		if (!encrypt) {
			viewController.showErrorMessage("XML_GENERATION_FAILED");
		}
		return encrypt;
	}

	/**
	 * Dispatches whose XpmVersion has ending NONE go to the first collection, all others to the
	 * second. The result is null for an empty input, otherwise one or two non-empty collections
	 * with the NONE group first. For example, three dispatches that all have ending NONE give a
	 * single packet.
	 */
	private ArrayList<Collection<Dispatch>> separateDispatchCollection(final Collection<Dispatch> currentCollection) {
		ArrayList<Collection<Dispatch>> arryData = null;
		final Collection<Dispatch> dataOld = new ArrayList<>();
		final Collection<Dispatch> dataNew = new ArrayList<>();

		for (final Dispatch selection : currentCollection) {

			final XpmVersion xpmVersion = JarAssigner.getXpm(selection);
			if (xpmVersion.getFileNameEnding() == XpmVersion.FileNameEnding.NONE) {
				dataOld.add(selection);
			} else {
				dataNew.add(selection);
			}
		}
		if (!dataOld.isEmpty() || !dataNew.isEmpty()) {
			arryData = new ArrayList<>();
		}
		if (!dataOld.isEmpty()) {
			arryData.add(dataOld);
		}
		if (!dataNew.isEmpty()) {
			arryData.add(dataNew);
		}
		return arryData;
	}

	/**
	 * Only the CD method burns, and its outcome is reported to Sentry with type and status tags;
	 * every other method counts as a successful burn.
	 */
	private boolean prepareBurningToCD(final EDispatchMethod method, final DispatchManager dispatchManager) {
		if (method == EDispatchMethod.CD) {
			final boolean burnCDOk = burnCD(dispatchManager);
			SentryConnector.getInstance().captureInfoMessageWithTags(SentryKey.DISPATCH_OF_DOCUMENTATIONS.getValue(),
					new Pair(SentryKey.TYPE.getValue(), SentryKey.CD.getValue()),
					new Pair(SentryKey.STATUS.getValue(), burnCDOk ? SentryKey.SUCCESS.getValue() : SentryKey.ERROR.getValue()));
			return burnCDOk;
		}
		return true;
	}

	/**
	 * With an external burner, success means the ISO was opened by Iso, and an IOException shows
	 * an error. With the internal burner, the result is read from the burn monitor view after
	 * startBurning.
	 */
	private boolean burnCD(final DispatchManager dispatchManager) {
		final DtoBurner dto = viewController.getBurner();
		final File isoFile = dispatchManager.getIsoFile();

		if (!dto.isInternalBurner()) {
			try {
				SentryConnector.getInstance().captureMessage("burning of CD initiated in StepThreeDispatchController");
				final Iso iso = new Iso();
				iso.openIso(isoFile);
				return true;
			} catch (final IOException e)
			{
				viewController.showErrorMessage("CD_EXTERNAL_BURNER_ERROR");
				return false;
			}
		} else {
			final BurnMonitorController burnMonitorController = new BurnMonitorController();
			burnMonitorController.setDevice(dto.getDevice());
			burnMonitorController.startBurning(isoFile);
			return burnMonitorController.getBurnMonitorView().isSuccessful();
		}
	}

	/**
	 * Overwrites the selection on the shared transmission object before building, so each list
	 * covers only the dispatches passed in, such as one module's dispatches in the callbacks.
	 */
	private DtoDocumentationDispatchProtocol createDispatchList(final DispatchManager dispatchManager,
			final Collection<DataMedium> dataMediumCol, final DispatchListTransmission transmissionMethod,
			final Collection<Dispatch> tempSelection) {
		transmissionMethod.setSelection(tempSelection);
		return dispatchManager.createDispatchList(transmissionMethod, dataMediumCol);
	}

	/**
	 * Callers pass at most one non-null value: a KV-Connect id, a KIM id, or a DataVital package
	 * name. A direct dispatch passes none.
	 */
	private void saveDispatchList(final DtoDocumentationDispatchProtocol dtoProtocol,
			final String kvConnectMessageId, final String kimMessageId, final String packageName) {
		final IDocumentationService documentationService = new DocumentationService();
		documentationService.insertDispatchList(dtoProtocol, kvConnectMessageId, kimMessageId, packageName);
	}

	/**
	 * Records the module of a KV-Connect message id through a new DocumentationService.
	 */
	private void saveKvConnectModule(final String messageId, final EDmpModule dmpModule) {
		final IDocumentationService documentationService = new DocumentationService();
		documentationService.saveKvConnectModule(messageId, dmpModule);
	}

}

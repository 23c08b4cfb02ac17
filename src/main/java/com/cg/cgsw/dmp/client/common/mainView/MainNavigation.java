/*
 * Routes menu and toolbar commands of the main window to the shared MainController. Each instance
 * is a Swing action that carries its label, icon, tooltip and keyboard accelerator. When fired, it
 * reads a numeric id from the name of the component that raised the event, and a switch picks the
 * controller call, PDF viewer or dialog for that id. The controller is held in a static field that
 * every constructor overwrites from the given MainView, so all instances dispatch to the
 * controller of the most recently passed view.
 */
package com.cg.cgsw.dmp.client.common.mainView;

import com.cg.cgsw.client.controls.CustomDayPasswordDialog;
import com.cg.cgsw.client.controls.PDFDialogViewer;
import com.cg.cgsw.dmp.client.statistic.dialogs.DocStatusView;
import com.cg.cgsw.dmp.client.statistic.dialogs.RecallView;
import com.cg.cgsw.dmp.client.statistic.dialogs.SendReportView;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.annotation.Annotation;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

import org.jdesktop.application.Action;
import org.jdesktop.application.Task;

public class MainNavigation extends AbstractAction implements Action {
	// section - fields
	private MainView						view;
	private static final long				serialVersionUID	= 5253566019704319764L;
	/**
	 * Static, so one controller is shared by every instance and is replaced through setController.
	 */
	private static MainController			controller;

	// section - constructors

	public MainNavigation(String text, String desc, ImageIcon icon, int mnemonic, int mask, MainView mainView) {
		// AbstractAction stores text as the action's NAME and the icon as its SMALL_ICON.
		super(text, icon);

		this.view = mainView;
		// Writes the static field, which also changes the controller for instances created
		// earlier.
		setController(mainView.getController());
		putValue(SHORT_DESCRIPTION, desc);
		// The mnemonic argument is used as the accelerator's key code and mask as its modifiers;
		// it is not stored as MNEMONIC_KEY.
		final KeyStroke accelerator = KeyStroke.getKeyStroke(mnemonic, mask);
		putValue(ACCELERATOR_KEY, accelerator);
	}

	// section - methods

	@Override
	public void actionPerformed(final ActionEvent e) {
		CustomDayPasswordDialog pwDialog;

		// The event source must be a Component whose name is a decimal integer, otherwise the cast
		// or parseInt throws before any command runs; the id is parsed again for the switch.
		Logger.getInstance().debug(this, "Called function: " + Integer.parseInt(((Component) e.getSource()).getName()));

		// the source component's name holds the numeric navigation id
		switch (Integer.parseInt(((Component) e.getSource()).getName())) {

		case 1001:
			controller.patientCreate();
			break;
		case 1003:
			// In debug mode the join runs without the day password; otherwise it runs only when
			// the dialog's getResult is true, so a cancelled or failed entry does nothing.
			if (DtoStartParameter.isDebugMode()) {
				controller.patientJoinAction();
			}
			else {
				pwDialog = new CustomDayPasswordDialog();
				if (pwDialog.getResult()) {
					controller.patientJoinAction();
				}
			}
			break;
		case 1004:
			controller.printEWE();
			break;
		case 1005:
			// Ids 1005 and 1055 share registrationOfDocAction and differ only in the flag passed.
			controller.registrationOfDocAction(true);
			break;
		case 1006:
			controller.documentationHistoryShow();
			break;
		case 1007:
			controller.patientToggle();
			break;
		case 1008:
			controller.patientDataAction();
			break;
		case 1009:
			controller.doctorDataAction();
			break;
		case 1010:
			controller.praxisDataAction();
			break;
		case 1011:
			controller.datapointDataAction();
			break;
		case 1012:
			controller.applicationClose();
			break;
		case 1013:
			controller.costunitAction();
			break;
		case 1014:
			controller.startDispatchAssist();
			break;
		case 1015:
			controller.docsstatisticAction();
			break;
		case 1016:
			controller.registrationstatisticAction();
			break;
		case 1017:
			controller.registrationStatisticGraphAction();
			break;
		case 1018:
			controller.recallAction();
			break;
		case 1019:
			controller.showSendReport();
			break;
		case 1020:
			controller.patientListAction();
			break;
		case 1021:
			controller.startBackupTool("backup");
			break;
		case 1022:
			controller.startBackupTool("recover");
			break;
		case 1024:
			controller.openPreferencesView();
			// Reloads licence data after the preferences view so the send controls follow any
			// change made there.
			view.setLicenseDependendButtons(true);
			break;
		case 1026:
			controller.programInfoAction();
			break;
		case 1028:
			controller.documentationEdit();
			break;
		case 1029:
			controller.documentationDelete();
			break;
		case 1030:
			controller.patientRemove();
			break;
		case 1031:
			controller.patientRemoveFromList();
			break;
		case 1032: {
			// The file name is appended directly to the directory path, so that path must already
			// end with a separator.
			final File pdfHelp = new File(EPathManager.PATH_DMP_DOCUMENTS_DIRECTORY.getPath() + "Gebrauchsanweisung.pdf");
			PDFDialogViewer.startPdfViewer(pdfHelp);
			break;
		}
		case 1033: {
			final File pdfInstallation = new File(EPathManager.PATH_DMP_DOCUMENTS_DIRECTORY.getPath() + "Neuinstallationsanleitung.pdf");
			PDFDialogViewer.startPdfViewer(pdfInstallation);
			break;
		}
		case 1034: {
			final File pdfUpdateInstallation = new File(EPathManager.PATH_DMP_DOCUMENTS_DIRECTORY.getPath() + "Update_Installationsanleitung.pdf");
			PDFDialogViewer.startPdfViewer(pdfUpdateInstallation);
			break;
		}
		case 1035: {
			final File pdfdmp4to5 = new File(EPathManager.PATH_DMP_DOCUMENTS_DIRECTORY.getPath() + "Updateanschreiben.pdf");
			PDFDialogViewer.startPdfViewer(pdfdmp4to5);
			break;
		}

		case 1036:
			controller.startMigrationRegistration();
			break;
		case 1037:
			controller.startUpdateRegistrationDialog();
			break;
		case 1038:
			controller.openKVConnectReport();
			break;
		case 1039:
			controller.openKimProtocol();
			break;
		case 1050: {
			// Questionnaire PDFs come from their own directory and are built the same way as the
			// document paths above.
			PDFDialogViewer.startPdfViewer(new File(EPathManager.PATH_DMP_QUESTIONNAIRES_DIRECTORY.getPath() + "Depression PHQ-9.pdf"));
			break;
		}
		case 1051:
			PDFDialogViewer.startPdfViewer(new File(EPathManager.PATH_DMP_QUESTIONNAIRES_DIRECTORY.getPath() + "Rückenschmerzen CPG.pdf"));
			break;
		case 1052:
			PDFDialogViewer.startPdfViewer(new File(EPathManager.PATH_DMP_QUESTIONNAIRES_DIRECTORY.getPath() + "Rheuma DAS-28.pdf"));
			break;
		case 1055:
			controller.registrationOfDocAction(false);
			break;
		case 1096:
			// The dialog is parented to the main frame and passed to dialogInit with true and its
			// own title; ids 1097 and 1098 follow the same pattern.
			final SendReportView sendReport = new SendReportView(view.getMainFrame());
			controller.dialogInit(sendReport, true, sendReport.getTitle());
			break;

		case 1097:
			final RecallView recallView = new RecallView(view.getMainFrame());
			controller.dialogInit(recallView, true, recallView.getTitle());
			break;

		case 1098:
			final DocStatusView docStatus = new DocStatusView(view.getMainFrame());
			controller.dialogInit(docStatus, true, docStatus.getTitle());
			break;

		case 1099:
			controller.startUnrollModulesView();
			break;
		case 1111:
			controller.showHealthPass();
			break;

		case 2000:
			controller.recreateAllDocumentations();
			break;

		case 2001:
			controller.startDmp5Movie();
			break;

		case 2002:
			controller.startXmlBlobConsistencyCheckManual();
			break;
		case 3000:
			controller.showConsole();
			break;
		case 3001:
			// The new system type is only used after a restart, hence the message;
			// setMnuSwitchStartTypeText then relabels the menu entry, which it does only in debug
			// mode.
			controller.setOppositeSystemType();
			OptionPane.showMessageDialog(view.getMainFrame(), "Bitte starten Sie den CGM DMP-ASSIST erneut.");
			view.setMnuSwitchStartTypeText();
			break;
		case 3002:
			// The dummy documentation cases differ only in the EDmpModule passed to the same
			// controller method.
			controller.createDummyDocumentation(EDmpModule.DM2);
			break;
		case 3003:
			controller.createDummyDocumentation(EDmpModule.BK);
			break;
		case 3004:
			controller.createDummyDocumentation(EDmpModule.KHK);
			break;
		case 3005:
			controller.createDummyDocumentation(EDmpModule.DM1);
			break;
		case 3006:
			controller.createDummyDocumentation(EDmpModule.AB);
			break;
		case 3007:
			controller.createDummyDocumentation(EDmpModule.COPD);
			break;
		case 3008:
			controller.openWindowsServices();
			break;
		case 3009:
			controller.openWindowsFirewall();
			break;
		case 3010:
			controller.unlockDispatch();
			break;
		case 3011:
			controller.createDummyPatient1();
			break;
		case 3012:
			controller.createDummyPatient2();
			break;
		case 3013:
			controller.createDummyPatient3();
			break;
		case 3014:
			controller.createDummyDocumentation(EDmpModule.HI);
			break;
		case 3015:
			controller.createDummyDatabase();
			break;
		case 3016:
			controller.createDummyDocumentation(EDmpModule.DE);
			break;
		case 3017:
			controller.createDummyDocumentation(EDmpModule.CR);
			break;
		case 3018:
			controller.createEGKTestPatient();
			break;
		case 3019:
			controller.showSentryDemoDialog();
			break;
		// Ids without a case are ignored.
		default:
			break;
		}

	}

	@Override
	public Task.BlockingScope block() {
		// The five org.jdesktop.application.Action members shown here all return null, so any
		// caller reading them must handle null.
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

	/**
	 * @return the controller
	 */
	public MainController getController() {
		return controller;
	}

	/**
	 * @param controller
	 *            the controller to set
	 */
	public void setController(final MainController controller) {
		// Static assignment: every MainNavigation dispatches to this controller from now on.
		MainNavigation.controller = controller;
	}

}

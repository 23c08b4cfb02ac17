/*
 * Drives the documentation window through its real Swing components, from creating a documentation
 * to saving and reading it back. A one-time setup points the data layer at a temporary folder and
 * stores one practice, one doctor and one patient, and most documentations are created for that
 * patient's id. A test usually builds a documentation with create, opens it with open, changes
 * fields on the event thread through Gui.onEdt, and ends with close, which answers the closing
 * dialogs. fill answers the mandatory-field maps of the panels in rounds; openPanels and
 * completion read back what the view still counts as incomplete; save clicks the save button and
 * waits until the object is no longer marked new. All tests share the static patient and data
 * folder, so documentations saved by one test stay in the store for the later ones.
 */
package com.cg.cgsw.dmp.client.documentation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cg.cgsw.addon.dal.DalExceptionRuntime;
import com.cg.cgsw.addon.dal.DalHandler;
import com.cg.cgsw.communication.cgmAssist.AssistInitParameter;
import com.cg.cgsw.communication.cgmAssist.CgmAssistConnector;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.ExtendedHelpSpecialCases.ExtendedHelpDmFootstate;
import com.cg.cgsw.dmp.client.documentation.ExtendedHelpSpecialCases.TableRowHeader;
import com.cg.cgsw.dmp.client.documentation.panels.bk.BkTherapyPanel;
import com.cg.cgsw.dmp.client.documentation.panels.bkvd_old.BKEventsController;
import com.cg.cgsw.dmp.client.documentation.panels.bkvd_old.BkTherapyController;
import com.cg.cgsw.dmp.client.documentation.panels.de.DeEducationPanel;
import com.cg.cgsw.dmp.client.documentation.panels.general.AnamnesisDMInterface;
import com.cg.cgsw.dmp.client.documentation.panels.general.FinishPanel;
import com.cg.cgsw.dmp.client.documentation.panels.general_old.FinishController;
import com.cg.cgsw.dmp.client.documentation.panels.ost.OstEducationPanel;
import com.cg.cgsw.dmp.client.documentation.panels.ra.RaAnamnesisController;
import com.cg.cgsw.dmp.client.documentation.panels.ra.RaAnamnesisPanel;
import com.cg.cgsw.dmp.client.documentation.plausiCheck.PlausiCheckMessage;
import com.cg.cgsw.dmp.client.documentation.plausiCheck.PlausiCheckTakeOverItem;
import com.cg.cgsw.dmp.client.documentation.plausiCheck.PlausiCheckView;
import com.cg.cgsw.dmp.client.documentation.questionnaires.PanelController;
import com.cg.cgsw.dmp.client.documentation.questionnaires.QuestionnaireView;
import com.cg.cgsw.dmp.client.documentation.questionnaires.cr.CpgPanel;
import com.cg.cgsw.dmp.client.documentation.questionnaires.de.Phq9Panel;
import com.cg.cgsw.dmp.client.documentation.questionnaires.ra.Das28Panel;
import com.cg.cgsw.dmp.client.documentation.takeover.DocTakeoverView;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.QuestionnaireData;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.entities.DmpModul;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;
import com.cg.cgsw.domain.service.DoctorService;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.testsupport.Gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Documentations of every module through the documentation view: the mandatory fields are filled as a
 * user would, the view reports the documentation complete, it is saved and read back; the takeover into
 * a follow-up documentation and the plausibility check after saving.
 */
class DocumentationTest {

	/**
	 * Doctor number used for the stored doctor and for every module and documentation that create
	 * builds, so each documentation names a doctor that exists in the store.
	 */
	static final String LANR = "123456701";

	/**
	 * Static so that one folder serves the whole class; setUp hands it to the data layer as
	 * dmp.home before the first handler is built.
	 */
	@TempDir
	static Path home;

	/**
	 * Filled in by setUp after the patient is saved; create reads it, so no documentation can be
	 * built before setUp has run.
	 */
	static String patientId;

	@BeforeAll
	static void setUp() throws Exception {
		// Must be set before the handler below is constructed, so the data layer creates its store
		// inside the temporary folder.
		System.setProperty("dmp.home", home.toString());
		// The handler is built only for its side effects; a DalExceptionRuntime is swallowed,
		// while any other exception fails the whole class.
		try {
			new DalHandler(true);
		} catch (DalExceptionRuntime firstRun) {
			// a new data folder starts with the first run
		}
		// Clears the first-run flag in the fresh store before any practice, doctor or patient is
		// written.
		new SoftwareService().setFirstRun(false);
		DtoPracticeShow practice = new DtoPracticeShow();
		practice.setNumber("123456700");
		practice.setPracticeName("Praxis am Markt");
		practice.setKvarea("01");
		new MedicalPracticeService().PracticeDal_updatePractice(practice, true, false);
		DtoDoctorShow doctor = new DtoDoctorShow();
		doctor.setFirstname("Anna");
		doctor.setLastname("Arzt");
		doctor.setGender("W");
		doctor.setPhysicianIdAis("ARZT-1");
		// The doctor carries the same LANR that create passes for every module, linking the
		// documentations to this doctor.
		doctor.getLanrs().add(LANR);
		new DoctorService().saveDoctorData(doctor, true, false);
		DtoPatientShow patient = new DtoPatientShow();
		patient.setFirstname("Max");
		patient.setLastname("Muster");
		patient.setBirthday("01.02.1950");
		patient.setGender("M");
		patient.setInsurancenr("A123456789");
		patient.setInsuranceik("109519005");
		patient.setInsurancefund("AOK");
		patient.setPatientAisGuid("PAT-1");
		new PatientService().savePatientData(patient, true, false);
		// Read from the same object after saving, so the service assigns the id to the passed DTO.
		patientId = patient.getPatientId();
	}

	/** A failed test leaves no window behind for the next one. */
	@AfterEach
	void closeWindows() {
		// Window.getWindows also returns hidden and already closed windows; disposing them all on
		// the event thread frees each one, whatever state the test left it in.
		Gui.onEdt(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}

	@Test
	void createFillSaveAndReload() {
		// A first documentation of DM2; the body height 175 checked later comes from fill's rule
		// for text fields whose name contains "Height".
		DtoDocumentation dto = create("DM2:ED");
		DocView view = open(dto);
		fill(view);
		assertEquals(ECompletion.COMPLETE, completion(view));

		save(view);
		// Closed as complete, so close also waits for the print question and declines it.
		close(view, true);
		// Read back by document number, so the checks below see what was stored, not the DTO still
		// held in memory.
		DtoDocumentation stored = new DocumentationService().getDocumentation(dto.getDocumentNumber());
		assertEquals(ECompletion.COMPLETE.name(), stored.getState(EDmpModule.DM2).getDocumentationState());
		assertEquals("175", stored.getAnamnesisAll().getHeight());

		// Opening the stored copy shows that every answer except the signature survives the round
		// trip.
		DocView reopened = open(stored);
		Gui.onEdt(() -> assertEquals("175", Gui.named(reopened, "txtBodyHeight", JTextField.class).getText()));
		// the signature is asked for again on every opening, everything else stays complete
		assertEquals(List.of("FinishPanel[SIGNATURDATE]"), openPanels(reopened));

		// leaving the blood pressure names what is wrong with it
		assertEquals(List.of("Der systolische Wert muss größer als der diastolische Wert sein."),
				bloodPressureErrors(reopened, "80", "120"));
		// The first pair fails the order rule (80 is not above 120); this pair is in the right
		// order but 400 fails the range rule.
		assertEquals(List.of("Der systolische Blutdruckwert liegt außerhalb des gültigen Bereichs."),
				bloodPressureErrors(reopened, "400", "80"));
		// the date editors have no text of their own in the Ausfüllanleitung
		Gui.onEdt(() -> {
			// Each signature date editor is given focus through its panel controller, and the help
			// text must then stay empty.
			for (AbstractPanelView panel : reopened.getRuntimeModel().getPanelViews()) {
				for (Component editor : Gui.find(panel, c -> "cldSignaturDateEditor".equals(c.getName()))) {
					panel.getController().focusGained(new FocusEvent(editor, FocusEvent.FOCUS_GAINED));
					assertEquals("", Gui.named(reopened.getHelpPanel().getExtendedHelp(), "txtHelpPanel", JTextPane.class).getText());
				}
			}
		});
		// Closed as not complete, so close waits for no print question after the window is gone.
		close(reopened, false);
	}

	/**
	 * Each value is "MODULE:TYPE"; the module part selects the state to check, and the whole
	 * string serves as the failure message.
	 */
	@ParameterizedTest
	@ValueSource(strings = { "DM1:VD", "DM2:VD", "KHK:ED", "AB:VD", "COPD:ED", "HI:VD", "OST:ED", "RA:VD", "DE:ED", "CR:VD",
			"BK:VD", "BK:PNP" })
	void everyModuleIsCompletedAndSaved(String moduleAndType) {
		EDmpModule module = EDmpModule.valueOf(moduleAndType.split(":")[0]);
		DtoDocumentation dto = create(moduleAndType);
		DocView view = open(dto);
		fill(view);
		// An empty list means no panel is still incomplete after fill; a failure lists each open
		// panel with its missing fields.
		assertEquals(List.of(), openPanels(view), moduleAndType);
		assertEquals(ECompletion.COMPLETE, completion(view), moduleAndType);
		save(view);
		close(view, true);
		// The state is taken from the stored documentation, proving that saving kept the
		// completion.
		assertEquals(ECompletion.COMPLETE.name(), new DocumentationService().getDocumentation(dto.getDocumentNumber())
				.getState(module).getDocumentationState(), moduleAndType);
	}

	@Test
	void answeringNoReleasesTheDependentFields() {
		// A follow-up of breast cancer; the three clicks answer "none" to relapse, second cancer
		// and localisation.
		DocView view = open(create("BK:VD"));
		for (String no : List.of("cbbRelapseNone", "cbbBreastCancer", "cbbLocalisationNone")) {
			Gui.onEdt(() -> Gui.named(view, no, AbstractButton.class).doClick());
		}
		// no relapse, no second cancer and no metastasis: neither dates nor a bioptic proof are asked for
		assertTrue(openPanels(view).contains("BKEventsPanel[cbbSymptomaticLymphOedem]"), openPanels(view).toString());
	}

	@Test
	void anyBoxOfAGroupAnswersIt() {
		// systemic glucocorticoids taken permanently
		assertAnswered(create("AB:VD"), "chbSysGlukoPermanent", "chbSysGluko");
		// no education before a re-enrolment
		for (String module : List.of("DM1", "DM2")) {
			// Each module gets its own first documentation; setting the re-certification date to
			// the creation date makes it a re-enrolment.
			DtoDocumentation reEnrolment = create(module + ":ED");
			DtoDocumentation.DtoDocumentationState state = reEnrolment.getState(EDmpModule.valueOf(module));
			state.setEdRecert(state.getCreated());
			// Clicking the single box must answer every mandatory field whose name contains
			// "_PREEXISTING".
			assertAnswered(reEnrolment, "NEITHERTRAININGS_PREEXISTING", "_PREEXISTING");
		}
	}

	/** Leaves the field as focus does: the panel controllers take its text. */
	private static void leave(Component field) {
		// Only listeners that are panel controllers get the event; other listeners, such as the
		// date picker's own, are skipped, so the controller sees the raw typed text.
		for (FocusListener listener : field.getFocusListeners()) {
			if (listener instanceof AbstractPanelController) {
				listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
			}
		}
	}

	/**
	 * Opens the documentation, clicks one box and checks that no open field name contains the
	 * group text; the view is then closed without saving.
	 */
	private static void assertAnswered(DtoDocumentation dto, String box, String group) {
		DocView view = open(dto);
		Gui.onEdt(() -> Gui.named(view, box, AbstractButton.class).doClick());
		// The check runs on the text of openPanels, so any panel or field name containing the
		// group string counts as still open.
		assertTrue(!openPanels(view).toString().contains(group), openPanels(view).toString());
		close(view, false);
	}

	@Test
	void typedNextDocumentationDateIsStoredAsDate() {
		DtoDocumentation dto = create("DM2:ED");
		DocView view = open(dto);
		Gui.onEdt(() -> {
			// The date is formatted with the picker's first format, so the controller can parse
			// the text it reads on focus loss.
			JXDatePicker picker = Gui.named(view, "clddateForNextDocDM2", JXDatePicker.class);
			// typed in the form the picker shows, then the field is left
			picker.getEditor().setText(picker.getFormats()[0].format(new GregorianCalendar(2030, Calendar.FEBRUARY, 1).getTime()));
			leave(picker.getEditor());
		});
		// The typed date reaches the treatment plan as text in day.month.year form: 1 February
		// 2030 becomes "01.02.2030".
		assertEquals("01.02.2030", dto.getTreatmentplanDm2().getRecallDate());
		close(view, false);
	}

	/**
	 * Uses a second patient so the history holds only this patient's heart-disease documentation
	 * and none from the other tests.
	 */
	@Test
	void ophthalmologyHintLooksPastDocumentationsOfOtherModules() throws Exception {
		// a patient of her own, whose history holds a documentation of the heart disease only
		DtoPatientShow patient = new DtoPatientShow();
		patient.setLastname("Muster");
		patient.setBirthday("01.02.1950");
		patient.setPatientAisGuid("PAT-2");
		new PatientService().savePatientData(patient, true, false);
		DocumentationService documentations = new DocumentationService();
		DtoDocumentation heart = documentations.createDocumentation(patient.getPatientId(), LANR,
				List.of(new DmpModul(EDmpModule.KHK, EDmpModuleTypeShort.ED, "SDDA1", LANR)));
		// The heart-disease documentation is saved so it is part of the patient's history when the
		// diabetes follow-up is opened.
		documentations.saveDocumentation(heart, heart.getDocumentModulesEnum(), true, false);
		// a follow-up for diabetes whose eye examination was not done
		DtoDocumentation dto = documentations.createDocumentation(patient.getPatientId(), LANR,
				List.of(new DmpModul(EDmpModule.DM2, EDmpModuleTypeShort.VD, "SDDA1", LANR)));
		// Marks the eye examination of the diabetes follow-up as not done before the view is
		// opened.
		dto.getTreatmentplanDm2().setOphtalmologieNotRealised(true);
		DocView view = open(dto);
		// A one-element array carries the text area out of the event-thread lambda, which cannot
		// assign a local variable.
		JTextArea[] hints = new JTextArea[1];
		Gui.onEdt(() -> {
			for (AbstractPanelView panel : view.getRuntimeModel().getPanelViews()) {
				if (panel instanceof FinishPanel) {
					hints[0] = ((FinishPanel) panel).getTxtDocumentationHints();
					// Focus on the finish panel makes its controller fill the hints; waitFor then
					// polls, since the text may arrive later.
					panel.getController().focusGained(new FocusEvent(panel, FocusEvent.FOCUS_GAINED));
				}
			}
		});
		// waitFor keeps polling while the supplier returns null, so Boolean.TRUE marks the hint as
		// found.
		Gui.waitFor(() -> hints[0].getText().contains("noch keine ophthalmologische Netzhautuntersuchung") ? Boolean.TRUE : null,
				"the hint on the eye examination");
		close(view, false);
	}

	@Test
	void reopenedFollowUpWithASeverityAsksForTheDuration() {
		DtoDocumentation dto = create("DE:VD");
		// The severity is set before opening, so the initial check of the panels already sees it
		// and asks for the duration.
		dto.getAnamnesisDe().setSeverityEpisodeVD("leicht");
		DocView view = open(dto);
		assertTrue(openPanels(view).toString().contains("rbbDurationCurrentEpisodeMore"), openPanels(view).toString());
		close(view, false);
	}

	@Test
	void choosingTheIntervalSetsTheNextDocumentationDate() {
		DtoDocumentation dto = create("CR:VD");
		DocView view = open(dto);
		// Choosing the first interval must set the next documentation date of the CR therapy right
		// away, on the event thread.
		Gui.onEdt(() -> Gui.named(view, "cmbDocIntervalCr", JComboBox.class).setSelectedIndex(0));
		assertNotEquals("", dto.getTherapyCr().getRecallDate());
		close(view, false);
	}

	@Test
	void depressionAndOsteoporosisKeepTheirOwnPerceivedTraining() {
		// Both modules sit in one documentation; only DE, listed first, gets a PHQ-9 from create.
		DtoDocumentation dto = create("DE:VD", "OST:VD");
		DocView view = open(dto);
		Gui.onEdt(() -> {
			for (AbstractPanelView panel : view.getRuntimeModel().getPanelViews()) {
				if (panel instanceof DeEducationPanel) {
					((DeEducationPanel) panel).getCmbTrainingPerceived().setSelectedIndex(1);
				} else if (panel instanceof OstEducationPanel) {
					((OstEducationPanel) panel).getCmbTrainingPerceived().setSelectedIndex(0);
				}
			}
		});
		// The expected values are the texts of the view's own resources: index 1 of DE stands for
		// TRAINING_IMPOSSIBLE and index 0 of OST for YES.
		ViewInitialization texts = new ViewInitialization();
		assertEquals(texts.getDocumentation().getValue("TRAINING_IMPOSSIBLE"), dto.getEducationDe().getDeTrainingPerceived());
		assertEquals(texts.getDocumentation().getValue("YES"), dto.getEducationOst().getTrainingPerceived());
		close(view, false);

		// Reopening the same DTO must restore each selection into its own panel.
		DocView reopened = open(dto);
		Gui.onEdt(() -> {
			for (AbstractPanelView panel : reopened.getRuntimeModel().getPanelViews()) {
				if (panel instanceof DeEducationPanel) {
					assertEquals(1, ((DeEducationPanel) panel).getCmbTrainingPerceived().getSelectedIndex());
				} else if (panel instanceof OstEducationPanel) {
					assertEquals(0, ((OstEducationPanel) panel).getCmbTrainingPerceived().getSelectedIndex());
				}
			}
		});
		close(reopened, false);
	}

	@Test
	void breastCancerFirstDocumentationShowsTheRelapseTherapy() {
		DocView view = open(create("BK:ED"));
		// Exactly one therapy panel must be built for a first documentation of breast cancer.
		Gui.onEdt(() -> assertEquals(1, Gui.find(view, c -> c instanceof BkTherapyPanel).size()));
		close(view, false);
	}

	@Test
	void followUpTakesOverThePreviousDocumentation() {
		DocView first = open(create("DM2:ED"));
		// The hypertension box is clicked before fill, so the first documentation stores it and
		// the takeover can carry it over.
		Gui.onEdt(() -> Gui.named(first, "cbHypertonie", AbstractButton.class).doClick());
		fill(first);
		save(first);
		close(first, true);

		// a follow-up for diabetes together with a first documentation for the heart disease
		DtoDocumentation next = create("DM2:VD", "KHK:ED");
		// Only the patient number is set; the takeover dialog uses it to find the saved
		// documentation.
		Patient patient = new Patient();
		patient.setPatnumber(patientId);
		// Shown through invokeLater because setVisible on a modal dialog blocks until it closes;
		// the test thread then finds the dialog by polling.
		SwingUtilities.invokeLater(() -> {
			DocTakeoverView takeover = new DocTakeoverView(null, patient, next, false);
			takeover.pack();
			takeover.setModal(true);
			takeover.setVisible(true);
		});
		DocTakeoverView takeover = (DocTakeoverView) Gui.waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof DocTakeoverView && window.isShowing()) {
					return window;
				}
			}
			return null;
		}, "takeover");
		// All previous answers are selected for takeover before moving on to the documentation.
		Gui.click(Gui.named(takeover, "btnSelectAll", JButton.class));
		Gui.click(Gui.named(takeover, "btnNext", JButton.class));

		// The view opened by the takeover is found as any showing documentation window with a
		// title, since its DTO is not known here.
		DocView view = Gui.waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof DocView && window.isShowing() && !((DocView) window).getTitle().isEmpty()) {
					return (DocView) window;
				}
			}
			return null;
		}, "documentation after the takeover");
		Gui.onEdt(() -> {
			assertEquals("175", Gui.named(view, "txtBodyHeight", JTextField.class).getText());
			assertTrue(Gui.named(view, "cbHypertonie", AbstractButton.class).isSelected());
		});
		// The documentation keeps the modules in the order they were passed to create.
		assertEquals(List.of(EDmpModule.DM2, EDmpModule.KHK), new ArrayList<>(view.getDtoDoc().getDocumentModulesEnum()));
	}

	@Test
	void plausibilityCheckHandsTheMissingDiagnosisToTheAis() throws Exception {
		// started from the AIS with the assist service at hand
		DtoStartParameter.setHostIdAis("1");
		String folder = home.toString();
		CgmAssistConnector.getInstance().initializeAssist(
				AssistInitParameter.saveAssistParameterFromArgs(folder, folder, folder, folder), null);
		try {
			DocView view = open(create("DM2:ED"));
			Gui.onEdt(() -> Gui.named(view, "cbHypertonie", AbstractButton.class).doClick());
			fill(view);
			// The save button is clicked directly instead of calling save, because the
			// plausibility dialog opens and must be answered first.
			Gui.click(Gui.named(view, "btnSave", JButton.class));

			PlausiCheckView check = (PlausiCheckView) Gui.window("DMP-Plausibilitätsprüfung");
			// Taking over with nothing selected must bring up the hint that at least one diagnosis
			// has to be chosen.
			Gui.click(check.getBtnTakeOver());
			Window noneChosen = Gui.window("Bitte wählen Sie mindestens eine Diagnose");
			Gui.click(Gui.button(noneChosen, "OK"));
			Gui.closed(noneChosen);
			Gui.onEdt(() -> {
				// Selects the message that names arterial hypertension, then adds it and expects
				// its code as the first chosen diagnosis.
				ListModel<?> messages = check.getListDMP().getModel();
				for (int i = 0; i < messages.getSize(); i++) {
					if (((PlausiCheckMessage) messages.getElementAt(i)).getText().contains("Arterielle Hypertonie")) {
						check.getListDMP().setSelectedIndex(i);
					}
				}
				check.getBtnAdd().doClick();
				assertEquals("I10.90", ((PlausiCheckTakeOverItem) check.getListSelectedDiagnosis().getModel().getElementAt(0)).getTitle());
			});
			// With a diagnosis chosen, taking over closes the check dialog.
			Gui.click(check.getBtnTakeOver());
			Gui.closed(check);
			close(view, true);
		} finally {
			DtoStartParameter.setHostIdAis("");
			CgmAssistConnector.shutdown();
		}
	}

	@Test
	void storedQuestionnairesOfTwoModulesAreShownInOneDialog() {
		// A bare DTO, not created by the service, holding a CPG with 7 zero answers and a PHQ-9
		// with 9 zero answers.
		DtoDocumentation dto = new DtoDocumentation();
		QuestionnaireData cpg = new QuestionnaireData();
		cpg.setName("CPG");
		cpg.setValues(new int[7]);
		dto.getCr().setQuestionnaireData(cpg);
		QuestionnaireData phq9 = new QuestionnaireData();
		phq9.setName("PHQ-9");
		phq9.setValues(new int[9]);
		dto.getDe().setQuestionnaireData(phq9);
		QuestionnaireView view = new QuestionnaireView(new ViewInitialization());
		// The dialog is opened from the event thread and found by polling, so a modal dialog
		// cannot block the test.
		SwingUtilities.invokeLater(() -> view.showDialog(dto));
		Gui.waitFor(() -> view.isShowing() ? view : null, "questionnaires");
		// Both stored questionnaires, one per module, must appear as panels in the single dialog.
		Gui.onEdt(() -> assertEquals(2, Gui.find(view, c -> c instanceof CpgPanel || c instanceof Phq9Panel).size()));
		Gui.click(Gui.button(view, "Schließen"));
		Gui.closed(view);
	}

	@Test
	void das28ScoreIsKeptWhenLoaded() {
		QuestionnaireView questionnaire = new QuestionnaireView(new ViewInitialization());
		Gui.onEdt(() -> {
			// Two panels with their own controllers: the first is answered and read out, and its
			// data is loaded into the second.
			Das28Panel answered = new Das28Panel(questionnaire, new PanelController(new ViewInitialization()));
			answered.init();
			((AbstractButton) Gui.find(answered, c -> c instanceof JCheckBox).get(0)).doClick();
			QuestionnaireData data = answered.getValues();
			Das28Panel loaded = new Das28Panel(questionnaire, new PanelController(new ViewInitialization()));
			loaded.init();
			loaded.setValues(data);
			// The DAS28 score of the loaded panel must equal the score the answered panel
			// produced.
			assertEquals(data.getDas28Value(), loaded.getValues().getDas28Value());
		});
	}

	// ---------------------------------------------------------------------------------------------

	/**
	 * A new documentation of the modules ("DM2:VD") as the registration creates it; DE, CR and RA carry
	 * their questionnaire.
	 */
	static DtoDocumentation create(String... modulesAndTypes) {
		// Each argument is split at the colon; an unknown module or type name makes valueOf throw
		// IllegalArgumentException.
		List<DmpModul> modules = new ArrayList<>();
		for (String moduleAndType : modulesAndTypes) {
			String[] parts = moduleAndType.split(":");
			modules.add(new DmpModul(EDmpModule.valueOf(parts[0]), EDmpModuleTypeShort.valueOf(parts[1]), "SDDA1", LANR));
		}
		DtoDocumentation dto = new DocumentationService().createDocumentation(patientId, LANR, modules);
		// Only the first module decides the questionnaire, so a DE module listed second gets no
		// PHQ-9.
		EDmpModule module = modules.get(0).getModul();
		if (module == EDmpModule.DE) {
			dto.getDe().setQuestionnaireData(answerPhq9(modules));
		} else if (module == EDmpModule.CR || module == EDmpModule.RA) {
			QuestionnaireData questionnaire = new QuestionnaireData();
			// Seven answers of 1 with result 2 and a DAS28 written with a decimal comma, "3,2"; CR
			// and RA get the same data.
			questionnaire.setValues(new int[] { 1, 1, 1, 1, 1, 1, 1 });
			questionnaire.setResult(2);
			questionnaire.setDas28Value("3,2");
			if (module == EDmpModule.CR) {
				dto.getCr().setQuestionnaireData(questionnaire);
			} else {
				dto.getRa().setQuestionnaireData(questionnaire);
			}
		}
		return dto;
	}

	/** The PHQ-9 of the depression module, answered "on some days" (1) throughout, as the registration asks it. */
	static QuestionnaireData answerPhq9(List<DmpModul> modules) {
		// The dialog is shown from the event thread and driven by the test thread, which waits
		// until it is visible.
		QuestionnaireView questionnaire = new QuestionnaireView(new ViewInitialization());
		SwingUtilities.invokeLater(() -> questionnaire.showDialog(modules));
		Gui.waitFor(() -> questionnaire.isShowing() ? questionnaire : null, "PHQ-9");
		Gui.onEdt(() -> {
			// String.valueOf turns a missing name into "null", which does not start with "row", so
			// unnamed panels are skipped without an exception.
			for (Component row : Gui.find(questionnaire, c -> c instanceof JPanel && String.valueOf(c.getName()).startsWith("row"))) {
				// Each row has a button named "1"; clicking it answers that question with 1.
				Gui.named((Container) row, "1", AbstractButton.class).doClick();
			}
		});
		Gui.click(Gui.button(questionnaire, "Speichern"));
		Gui.closed(questionnaire);
		// The dialog must report "saved", or the values returned below would not be from a saved
		// questionnaire.
		assertEquals("saved", questionnaire.getProcessState());
		return questionnaire.getValues(EDmpModule.DE);
	}

	/** Opens the documentation as the program does, from the event thread, and waits until it is loaded. */
	static DocView open(DtoDocumentation dto) {
		// DocView.showDocumentation runs on the event thread; the test thread then polls for the
		// window.
		SwingUtilities.invokeLater(() -> DocView.showDocumentation(null, dto, true));
		return Gui.waitFor(() -> {
			for (Window window : Window.getWindows()) {
				// The window must hold this very DTO (compared by identity) and show a title, so
				// another open documentation is never picked and a window still loading is not
				// returned.
				if (window instanceof DocView && window.isShowing() && ((DocView) window).getDtoDoc() == dto
						&& !((DocView) window).getTitle().isEmpty()) {
					return (DocView) window;
				}
			}
			return null;
		}, "documentation of " + dto.getDocumentNumber());
	}

	/**
	 * Fills every open mandatory field as a user would: one answer per group, a text, a date or the
	 * first entry of a list; a field whose value is already there is confirmed. Answers may open
	 * further mandatory fields, so this goes round until every panel is complete.
	 */
	static void fill(DocView view) {
		// At most ten rounds; a round that touches no field ends the loop early.
		for (int round = 0; round < 10; round++) {
			// A one-element array carries the flag out of the event-thread lambda.
			boolean[] touched = new boolean[1];
			Gui.onEdt(() -> {
				// A new set each round: of fields that share a group panel, only the first by name
				// is answered, and the others are skipped because add returns false.
				Set<JPanel> groups = new HashSet<>();
				List<AbstractPanelView> panels = new ArrayList<>(view.getRuntimeModel().getPanelViews());
				// Panels are sorted by class name and fields by name, so every run answers the
				// same fields in the same order.
				panels.sort(Comparator.comparing(panel -> panel.getClass().getName()));
				for (AbstractPanelView panel : panels) {
					if (panel.getPanelStatus() == ECompletion.COMPLETE) {
						continue;
					}
					List<Map.Entry<Component, JPanel>> fields = new ArrayList<>(panel.getMandatoryField().entrySet());
					fields.sort(Comparator.comparing(field -> String.valueOf(field.getKey().getName())));
					for (Map.Entry<Component, JPanel> field : fields) {
						Component component = field.getKey();
						// Disabled fields are left alone; they may become enabled by answers given
						// in this round and are then handled in the next one.
						if (!component.isEnabled() || (field.getValue() != null && !groups.add(field.getValue()))) {
							continue;
						}
						// An already complete field is passed through callSetAndFormat to confirm
						// it; this also counts as touched, so a panel that stays incomplete keeps
						// the loop going to the tenth round.
						if (panel.getECompletion(component) == ECompletion.COMPLETE) {
							panel.getController().callSetAndFormat(component);
						} else {
							fill(panel, component);
						}
						touched[0] = true;
					}
				}
			});
			if (!touched[0]) {
				return;
			}
		}
	}

	/**
	 * Answers one component by its type: today for a date, a text chosen by name, a click on an
	 * unselected button, the first list entry, or, in a container, its first enabled button.
	 */
	private static void fill(AbstractPanelView panel, Component component) {
		if (component instanceof JXDatePicker) {
			((JXDatePicker) component).setDate(new Date());
			panel.getController().callSetAndFormat(component);
		} else if (component instanceof JTextField) {
			String name = component.getName();
			((JTextField) component).setText(name.contains("Height") ? "175" : name.contains("Width") ? "80"
					: name.contains("Sys") ? "130" : name.contains("Dia") ? "80" : "1");
			panel.getController().callSetAndFormat(component);
		} else if (component instanceof AbstractButton) {
			// Only an unselected button is clicked, since a click on a selected checkbox would
			// clear the answer.
			if (!((AbstractButton) component).isSelected()) {
				((AbstractButton) component).doClick();
			}
		} else if (component instanceof JComboBox) {
			((JComboBox<?>) component).setSelectedIndex(0);
		} else if (component instanceof Container) {
			// A container stands for a group; only its first enabled button is answered, then the
			// method returns.
			for (Component child : ((Container) component).getComponents()) {
				if (child instanceof AbstractButton && child.isEnabled()) {
					fill(panel, child);
					return;
				}
			}
		}
	}

	/** The panels the view still shows as not complete, each with its mandatory fields that lack a value. */
	static List<String> openPanels(DocView view) {
		// Each entry is the panel's simple class name followed by its open field names in list
		// form, for example "FinishPanel[SIGNATURDATE]"; complete panels are left out.
		List<String> open = new ArrayList<>();
		Gui.onEdt(() -> {
			for (AbstractPanelView panel : view.getRuntimeModel().getPanelViews()) {
				if (panel.getPanelStatus() != ECompletion.COMPLETE) {
					List<String> fields = new ArrayList<>();
					for (Component component : panel.getMandatoryField().keySet()) {
						if (panel.getECompletion(component) != ECompletion.COMPLETE) {
							fields.add(component.getName());
						}
					}
					open.add(panel.getClass().getSimpleName() + fields);
				}
			}
		});
		return open;
	}

	/** Types the blood pressure as a user would, leaves the field and gives the errors the view lists. */
	static List<Object> bloodPressureErrors(DocView view, String systolic, String diastolic) {
		// Both values are set before only the diastolic field is left, so the check runs once,
		// with both numbers in place.
		List<Object> errors = new ArrayList<>();
		Gui.onEdt(() -> {
			JTextField sys = Gui.named(view, "txtBloodPressureSys", JTextField.class);
			JTextField dia = Gui.named(view, "txtBloodPressureDia", JTextField.class);
			sys.setText(systolic);
			dia.setText(diastolic);
			leave(dia);
			// The errors are read from the help panel's exception list right after leaving the
			// field, within the same event-thread run.
			ListModel<?> shown = view.getHelpPanel().getLstException().getModel();
			for (int i = 0; i < shown.getSize(); i++) {
				errors.add(shown.getElementAt(i));
			}
		});
		return errors;
	}

	/**
	 * showCompleteness has to run on the event thread; the array carries its result back to the
	 * test thread.
	 */
	static ECompletion completion(DocView view) {
		ECompletion[] result = new ECompletion[1];
		Gui.onEdt(() -> result[0] = view.getController().showCompleteness());
		return result[0];
	}

	static void save(DocView view) {
		Gui.click(Gui.named(view, "btnSave", JButton.class));
		// Saving clears the DTO's new flag, so the wait ends once the save has taken effect.
		Gui.waitFor(() -> view.getDtoDoc().isDocumentNew() ? null : Boolean.TRUE, "saving");
	}

	/** Title and texts of the open dialogs, for the failure message. */
	static List<String> dialogs() {
		// Each showing dialog other than a documentation view becomes its title followed by the
		// texts of its labels and buttons, separated by " | ".
		List<String> dialogs = new ArrayList<>();
		for (Window window : Window.getWindows()) {
			if (window instanceof JDialog && window.isShowing() && !(window instanceof AbstractDocView)) {
				StringBuilder texts = new StringBuilder(((JDialog) window).getTitle());
				for (Component c : Gui.find((Container) window, c -> c instanceof JLabel || c instanceof AbstractButton)) {
					texts.append(" | ").append(c instanceof AbstractButton ? ((AbstractButton) c).getText() : ((JLabel) c).getText());
				}
				dialogs.add(texts.toString());
			}
		}
		return dialogs;
	}

	/**
	 * Ends the documentation and answers its closing questions: unsaved changes are dropped, the
	 * registration hint is confirmed and the print question of a complete documentation declined.
	 */
	static void close(DocView view, boolean complete) {
		// After the exit click, every poll answers the closing questions until the view is no
		// longer shown.
		Gui.click(Gui.named(view, "btnExit", JButton.class));
		try {
			Gui.waitFor(() -> {
			if (!view.isShowing()) {
				return Boolean.TRUE;
			}
			for (Window window : Window.getWindows()) {
				// Documentation views and the extended help are not answered; in every other
				// showing dialog the first button labelled "Beenden" or "OK" is clicked.
				if (window instanceof JDialog && window.isShowing() && !(window instanceof AbstractDocView)
						&& !(window instanceof ExtendedHelpView)) {
					List<Component> answers = Gui.find((Container) window, c -> c instanceof JButton
							&& List.of("Beenden", "OK").contains(((JButton) c).getText()));
					if (!answers.isEmpty()) {
						Gui.click((JButton) answers.get(0));
					}
				}
			}
			return null;
			}, "closing of the documentation");
		} catch (AssertionError e) {
			// A timeout of the wait is rethrown with the dialogs still open, so the failure tells
			// which question was left unanswered.
			throw new AssertionError("documentation not closed, open dialogs: " + dialogs(), e);
		}
		// Only a complete documentation is followed by the print question, which is answered
		// "Nein".
		if (complete) {
			Window print = Gui.window("Druckdialog");
			Gui.click(Gui.button(print, "Nein"));
			Gui.closed(print);
		}
	}

	@Test
	void footTableRowLabelsFollowTheScrolledRows() throws Exception {
		// the Wagner/Armstrong table of the help, built as the help builds it
		Method build = ExtendedHelpDmFootstate.class.getDeclaredMethod("getFootTable", AnamnesisDMInterface.class);
		build.setAccessible(true);
		Gui.onEdt(() -> {
			JScrollPane pane;
			try {
				// The null is cast to Object, so invoke receives one null argument instead of a
				// null argument array.
				pane = (JScrollPane) build.invoke(new ExtendedHelpDmFootstate(), (Object) null);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
			// lower than the table, scrolled down by one row
			pane.setSize(970, 200);
			pane.validate();
			pane.getVerticalScrollBar().setValue(45);
			TableRowHeader rowHeader = (TableRowHeader) Gui.find(pane, c -> c instanceof TableRowHeader).get(0);
			// The row header's visible rectangle must start at the scrolled position, 45, so its
			// labels line up with the rows.
			assertEquals(45, rowHeader.getViewRect().y);
		});
	}

	@Test
	void typedMetastasisDateOfTheOlderBreastCancerFollowUpIsStored() {
		DtoDocumentation dto = create("BK:VD");
		DocView view = open(dto);
		Gui.onEdt(() -> {
			// The older events controller is built directly on the view and needs the therapy
			// panel set before it is used.
			BKEventsController events = new BKEventsController(view);
			events.setTherapy(new BkTherapyController(view).getPanel());
			JXDatePicker picker = events.getPanel().getCldMetastasis();
			// typed, then the field is left
			picker.getEditor().setText("15.01.2024");
			// The focus loss goes straight to the events controller, which stores the typed date.
			events.focusLost(new FocusEvent(picker.getEditor(), FocusEvent.FOCUS_LOST));
			assertEquals("15.01.2024", dto.getEventsBkVdOld().getMetastasisDate());
			// no metastasis after all: the date goes with it
			events.getPanel().getCbbNone().doClick();
			assertEquals("", dto.getEventsBkVdOld().getMetastasisDate());
		});
		close(view, false);
	}

	@Test
	void typedSignatureDateSetsTheBreastCancerRecall() {
		DtoDocumentation dto = create("BK:VD");
		DocView view = open(dto);
		Gui.onEdt(() -> {
			// The recall runs from the signature date to six months later: 15.01.2024 gives
			// 15.07.2024.
			JXDatePicker picker = Gui.named(view, "SIGNATURDATE", JXDatePicker.class);
			// typed, then the field is left before the picker takes the date
			picker.getEditor().setText("15.01.2024");
			// Leaving through the controller lets it read the typed text before the picker commits
			// the date.
			leave(picker.getEditor());
			assertEquals("15.01.2024", dto.getConsultingBkVd().getRecallFrom());
			assertEquals("15.07.2024", dto.getConsultingBkVd().getRecallUntil());

			// the same on the finish panel of older documentations
			FinishController finish = new FinishController(view);
			JXDatePicker older = finish.getPanel().getCldSignaturDate();
			older.getEditor().setText("16.02.2024");
			finish.focusLost(new FocusEvent(older.getEditor(), FocusEvent.FOCUS_LOST));
			assertEquals("16.02.2024", dto.getConsultingBkVd().getRecallFrom());
			assertEquals("16.08.2024", dto.getConsultingBkVd().getRecallUntil());
		});
		close(view, false);
	}

	@ParameterizedTest
	@ValueSource(strings = { "RA:ED", "RA:VD" })
	void rheumaDocumentationWithoutQuestionnaireIsChecked(String moduleAndType) {
		DtoDocumentation dto = create(moduleAndType);
		// Without a questionnaire the DAS28 value has to be typed by hand into the anamnesis
		// panel.
		dto.getRa().setQuestionnaireData(null);
		DocView view = open(dto);
		Gui.onEdt(() -> {
			for (AbstractPanelView panel : view.getRuntimeModel().getPanelViews()) {
				if (panel.getController() instanceof RaAnamnesisController) {
					// as the view checks its panels; the DAS28 is then typed by hand
					panel.getController().checkData();
					assertTrue(((RaAnamnesisPanel) panel).getTxtDas28Value().isEditable());
				}
			}
		});
		close(view, false);
	}
}

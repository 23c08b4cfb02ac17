package com.cg.cgsw.dmp.client.documentation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cg.cgsw.addon.dal.DalExceptionRuntime;
import com.cg.cgsw.addon.dal.DalHandler;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.QuestionnaireData;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.entities.DmpModul;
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
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Documentations of every module through the documentation view: the mandatory fields are filled as a
 * user would, the view reports the documentation complete, it is saved and read back.
 */
class DocumentationTest {

	static final String LANR = "123456701";

	@TempDir
	static Path home;

	static String patientId;

	@BeforeAll
	static void setUp() throws Exception {
		System.setProperty("dmp.home", home.toString());
		try {
			new DalHandler(true);
		} catch (DalExceptionRuntime firstRun) {
			// a new data folder starts with the first run
		}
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
		patientId = patient.getPatientId();
	}

	@Test
	void createFillSaveAndReload() {
		DtoDocumentation dto = create(EDmpModule.DM2, EDmpModuleTypeShort.ED);
		DocView view = open(dto);
		fill(view);
		assertEquals(ECompletion.COMPLETE, completion(view));

		save(view);
		close(view, true);
		DtoDocumentation stored = new DocumentationService().getDocumentation(dto.getDocumentNumber());
		assertEquals(ECompletion.COMPLETE.name(), stored.getState(EDmpModule.DM2).getDocumentationState());
		assertEquals("175", stored.getAnamnesisAll().getHeight());

		DocView reopened = open(stored);
		Gui.onEdt(() -> assertEquals("175", Gui.named(reopened, "txtBodyHeight", JTextField.class).getText()));
		// the signature is asked for again on every opening, everything else stays complete
		assertEquals(List.of("FinishPanel[SIGNATURDATE]"), openPanels(reopened));
		close(reopened, false);
	}

	@ParameterizedTest
	@ValueSource(strings = { "DM1:VD", "DM2:VD", "KHK:ED", "AB:VD", "COPD:ED", "HI:VD", "OST:ED", "RA:VD", "DE:ED", "CR:VD",
			"BK:VD", "BK:PNP" })
	void everyModuleIsCompletedAndSaved(String moduleAndType) {
		String[] parts = moduleAndType.split(":");
		EDmpModule module = EDmpModule.valueOf(parts[0]);
		DtoDocumentation dto = create(module, EDmpModuleTypeShort.valueOf(parts[1]));
		DocView view = open(dto);
		fill(view);
		assertEquals(List.of(), openPanels(view), moduleAndType);
		assertEquals(ECompletion.COMPLETE, completion(view), moduleAndType);
		save(view);
		close(view, true);
		assertEquals(ECompletion.COMPLETE.name(), new DocumentationService().getDocumentation(dto.getDocumentNumber())
				.getState(module).getDocumentationState(), moduleAndType);
	}

	// ---------------------------------------------------------------------------------------------

	/** A new documentation as the registration creates it; DE, CR and RA carry their questionnaire. */
	static DtoDocumentation create(EDmpModule module, EDmpModuleTypeShort type) {
		List<DmpModul> modules = new ArrayList<>();
		modules.add(new DmpModul(module, type, "SDDA1", LANR));
		DtoDocumentation dto = new DocumentationService().createDocumentation(patientId, LANR, modules);
		QuestionnaireData questionnaire = new QuestionnaireData();
		questionnaire.setValues(new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 0 });
		questionnaire.setResult(8);
		questionnaire.setDas28Value("3,2");
		if (module == EDmpModule.DE) {
			dto.getDe().setQuestionnaireData(questionnaire);
		} else if (module == EDmpModule.CR) {
			dto.getCr().setQuestionnaireData(questionnaire);
		} else if (module == EDmpModule.RA) {
			dto.getRa().setQuestionnaireData(questionnaire);
		}
		return dto;
	}

	/** Opens the documentation as the program does, from the event thread, and waits until it is loaded. */
	static DocView open(DtoDocumentation dto) {
		SwingUtilities.invokeLater(() -> DocView.showDocumentation(null, dto, true));
		return Gui.waitFor(() -> {
			for (Window window : Window.getWindows()) {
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
		for (int round = 0; round < 10; round++) {
			boolean[] touched = new boolean[1];
			Gui.onEdt(() -> {
				Set<JPanel> groups = new HashSet<>();
				for (AbstractPanelView panel : new ArrayList<>(view.getRuntimeModel().getPanelViews())) {
					if (panel.getPanelStatus() == ECompletion.COMPLETE) {
						continue;
					}
					for (Map.Entry<Component, JPanel> field : new ArrayList<>(panel.getMandatoryField().entrySet())) {
						Component component = field.getKey();
						if (!component.isEnabled() || (field.getValue() != null && !groups.add(field.getValue()))) {
							continue;
						}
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
			if (!((AbstractButton) component).isSelected()) {
				((AbstractButton) component).doClick();
			}
		} else if (component instanceof JComboBox) {
			((JComboBox<?>) component).setSelectedIndex(0);
		} else if (component instanceof Container) {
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

	static ECompletion completion(DocView view) {
		ECompletion[] result = new ECompletion[1];
		Gui.onEdt(() -> result[0] = view.getController().showCompleteness());
		return result[0];
	}

	static void save(DocView view) {
		Gui.click(Gui.named(view, "btnSave", JButton.class));
		Gui.waitFor(() -> view.getDtoDoc().isDocumentNew() ? null : Boolean.TRUE, "saving");
		Gui.onEdt(() -> { });
	}

	static List<String> dialogs() {
		List<String> dialogs = new ArrayList<>();
		for (Window window : Window.getWindows()) {
			if (window instanceof JDialog && window.isShowing()) {
				StringBuilder texts = new StringBuilder(((JDialog) window).getTitle());
				for (Component c : Gui.find((Container) window, c -> c instanceof javax.swing.JLabel || c instanceof AbstractButton)) {
					texts.append(" | ").append(c instanceof AbstractButton ? ((AbstractButton) c).getText() : ((javax.swing.JLabel) c).getText());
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
		Gui.click(Gui.named(view, "btnExit", JButton.class));
		try {
			Gui.waitFor(() -> {
			if (!view.isShowing()) {
				return Boolean.TRUE;
			}
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && window != view && !(window instanceof ExtendedHelpView)) {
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
			throw new AssertionError("documentation not closed, open dialogs: " + dialogs(), e);
		}
		if (complete) {
			Window print = Gui.window("Druckdialog");
			Gui.click(Gui.button(print, "Nein"));
			Gui.closed(print);
		}
	}
}

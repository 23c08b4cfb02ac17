/*
 * Drives the registration-of-documentation dialog: it builds a model for the patient, a
 * plausibility checker and a documentation launcher, and reacts to every action from the view.
 * initialize reads the view's module groups, so the view must be built first; it hides modules
 * whose SDDA is invalid, applies the enabling rules to the module combo boxes and asks the
 * plausibility object whether the patient may bill. Every action event re-runs those rules, under
 * which BK cannot be combined with any other module, before handling the buttons. Error texts live
 * in the DefaultListModel of the view's list, kept free of duplicates. The doctor combo box is
 * preselected from BDT data or from the treating doctor.
 */
package com.cg.cgsw.dmp.client.documentation.docRegistration;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.datapoint.DataPointView;
import com.cg.cgsw.dmp.client.statistic.docuHistory.PatientDocsView;
import com.cg.cgsw.dmp.client.utlis.ExceptionHandler;
import com.cg.cgsw.dmp.objectcollection.dto.DtoBdtShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.ECreateDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.domain.service.DoctorService;
import com.cg.cgsw.domain.service.ImportBdtFile;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class RegistrationOfDocController implements ActionListener{

	private RegistrationOfDocModel model;
	private RegistrationOfDocView view;
	private ViewInitialization viewinit;
	private RegistrationOfDocPlausibility plausibility;
	private RegistrationOfDocOpenDoc docLauncher;

	/**
	 * The model is set before the plausibility checker and launcher are built because both receive
	 * it through getModel().
	 */
	public RegistrationOfDocController(RegistrationOfDocView view, Patient patient, boolean isRegistrationDialog) {
		this.view = view;
		setModel(new RegistrationOfDocModel(patient));
		plausibility = new RegistrationOfDocPlausibility(this, getModel(), isRegistrationDialog);
		docLauncher = new RegistrationOfDocOpenDoc(this, getModel());
		viewinit = new ViewInitialization();
	}

	/**
	 * Hides and reports invalid-SDDA modules, then applies the enabling rules, then runs the
	 * billing check.
	 */
	public void initialize() {
		showErrorSddaNotValid();
		formatModuleComboboxes();
		plausibility.checkIfPatientMayBill();		
	}

	public void openDocumentation() {
		docLauncher.openDocumentation(model.getPatient(),view);
	}

	/**
	 * Enables each group other than GENERAL, MULTI and BK as plausibility allows; while BK counts
	 * as selected, each such type combo is also reset to index 0. Afterwards BK is disabled with
	 * an error if any of the ten other modules counts as selected, otherwise BK follows
	 * plausibility and that error is removed.
	 */
	private void formatModuleComboboxes() {
		boolean isBkSelected = isSelected(EDmpModule.BK);
		for (EDmpModule dmpModule : EDmpModule.values()) {
			if (!dmpModule.equals(EDmpModule.GENERAL) && !dmpModule.equals(EDmpModule.MULTI) && !dmpModule.equals(EDmpModule.BK)) {
				boolean isActive = plausibility.isActive(dmpModule);
				Object[] guiGroup = getGuiGroup(dmpModule);
				setEnabled(isActive, guiGroup);
				if ((isBkSelected && guiGroup[0] instanceof JComboBox && !dmpModule.equals(EDmpModule.BK))) {
					// reset the selection without firing the listeners
					ActionListener[] a = ((JComboBox) guiGroup[0]).getActionListeners();
					// Listeners are detached and re-attached in the same order around the reset so
					// it does not re-enter actionPerformed, which would call this method again.
					Arrays.stream(a).forEach(actionListener -> ((JComboBox) guiGroup[0]).removeActionListener(actionListener));
					((JComboBox) guiGroup[0]).setSelectedIndex(0);
					Arrays.stream(a).forEach(actionListener -> ((JComboBox) guiGroup[0]).addActionListener(actionListener));
				}
			}
		}
		boolean isOthersSelected = isSelected(EDmpModule.DM1) || isSelected(EDmpModule.DM2) || isSelected(EDmpModule.AB) || isSelected(EDmpModule.COPD) || isSelected(EDmpModule.KHK)	|| isSelected(EDmpModule.HI) || isSelected(EDmpModule.DE) || isSelected(EDmpModule.CR) || isSelected(EDmpModule.OST) || isSelected(EDmpModule.RA);
		if (isOthersSelected) {
			setEnabled(false, getGuiGroup(EDmpModule.BK));
			addError("BK kann nicht gemeinsam mit anderen Modulen ausgewählt werden.");
		}else {
			boolean isActive = plausibility.isActive(EDmpModule.BK);
			setEnabled(isActive, getGuiGroup(EDmpModule.BK));
			removeError("BK kann nicht gemeinsam mit anderen Modulen ausgewählt werden.");
		}
	}

	/**
	 * Checks if a module is selected and its first documentation is not incomplete.
	 * @param selectedModule
	 * @return true if the module counts as selected
	 */
	public boolean isSelected(EDmpModule selectedModule) {
		// Selected means the combo shows something other than the model's choose entry and the
		// first documentation is not ED_INCOMPLETE; e.g. a chosen entry with ED_INCOMPLETE still
		// gives false.
		return !getModulTypeSelection(selectedModule).getSelectedItem().equals(model.CHOOSESTRING) && model.hasFirstDocu(selectedModule) != ECreateDocumentation.ED_INCOMPLETE;
	}

	/**
	 * A text already in the list is not added again, so re-running the rules does not pile up
	 * messages.
	 */
	void addError(String fehler) {
		DefaultListModel errorModel = (DefaultListModel) view.getJList().getModel();
		if (!errorModel.contains(fehler)) {
			errorModel.addElement(fehler);
		}
	}

	void removeError(String fehler) {
		DefaultListModel errorModel = (DefaultListModel) view.getJList().getModel();
		errorModel.removeElement(fehler);
	}

	void removeAllErrors() {
		DefaultListModel errorModel = (DefaultListModel) view.getJList().getModel();
		errorModel.removeAllElements();
	}
	

	/**
	 *  Hides the modules without a valid sdda and shows an error message for them
	 */
	private void showErrorSddaNotValid() {
		ArrayList<EDmpModule> notValidSddas = new ArrayList<EDmpModule>();
		
		boolean doesAValidExist = checkValidSdda(notValidSddas); // fills up the notvalidsddas list
		
		if (notValidSddas.size() > 0) {
			String modules = "";
			
			for (int i = 0; i < notValidSddas.size(); i++) {
				// GENERAL, MULTI, HI, DE and CR are neither listed nor hidden, though they still
				// count towards whether any valid SDDA exists. E.g. with only DM1 and KHK invalid,
				// both components of each group are hidden and the message is the
				// SDDA_NOT_VALID_MODUL text, ": " and the two enum strings joined by ", ".
				if (notValidSddas.get(i) != EDmpModule.GENERAL && notValidSddas.get(i) != EDmpModule.MULTI
						&& notValidSddas.get(i) != EDmpModule.HI && notValidSddas.get(i) != EDmpModule.DE
						&& notValidSddas.get(i) != EDmpModule.CR) {

					if (!modules.isEmpty())
						modules += ", ";

					modules += notValidSddas.get(i).toString();
					((JComboBox) getGuiGroup(notValidSddas.get(i))[0]).setVisible(false);
					((JComboBox) getGuiGroup(notValidSddas.get(i))[1]).setVisible(false);
					
				}
				
			}
			
			String errorMessage = "";

			// If no module has a valid SDDA, one general message replaces the list; if only
			// skipped modules are invalid, the list is empty and nothing is added.
			if (doesAValidExist) {
				if (!modules.isEmpty()) {
					errorMessage = view.getViewinit().getMessagereader().getValue("SDDA_NOT_VALID_MODUL");
					addError(errorMessage + ": " + modules);
				}
				
			} else {
				errorMessage = view.getViewinit().getMessagereader().getValue("SDDA_NOT_VALID_AT_ALL");
				addError(errorMessage);
			}
			
		}
	}
	
	/**
	 * Checks whether any module has a valid sdda
	 * @return true if there is a valid sdda
	 */
	public boolean hasValidSdda() {
		ArrayList<EDmpModule> notValidSddas = new ArrayList<EDmpModule>();
		return checkValidSdda(notValidSddas);	
	}
	
	/**
	 * Fills the given list with the Dmp Modules whose sdda is INVALID 
	 * @param notValidSddasList
	 * @return false if all the module SDDAs are invalid - true if there is any valid
	 */
	private boolean checkValidSdda(ArrayList<EDmpModule> notValidSddasList) {
		boolean doesAValidExist = false;		
		
		// GENERAL and MULTI are skipped, so the result is false when every remaining module is
		// invalid.
		for (EDmpModule dmpModule : EDmpModule.values()) {
			if (dmpModule != EDmpModule.GENERAL && dmpModule != EDmpModule.MULTI) {
				if (!model.isSddaValid(dmpModule)) {
					notValidSddasList.add(dmpModule);					
				} else {
					doesAValidExist = true;
				}
			}
		}
		return doesAValidExist;
	}
	
	/**
	 * A null group, as getGuiGroup returns for GENERAL and MULTI, is ignored; only JComboBox
	 * members are toggled, so a text field in a group keeps its state.
	 */
	private void setEnabled(boolean enabled, Object[] modulGroup) {
		if (modulGroup == null)
			return;

		for (Object comboBox : modulGroup) {
			if (comboBox != null && comboBox instanceof JComboBox) {
				((JComboBox) comboBox).setEnabled(enabled);
			}
		}
	}

	/**
	 * Index 0 of a group holds either the module's type combo box or a text field, which is why
	 * callers test the type before casting.
	 */
	Object[] getGuiGroup(EDmpModule selectedModule) {
		switch (selectedModule) {
		case DM1:
			return view.getDmOneGroup();
		case COPD:
			return view.getCopdGroup();
		case KHK:
			return view.getKhkGroup();
		case AB:
			return view.getAbGroup();
		case BK:
			return view.getBkGroup();
		case DM2:
			return view.getDmTwoGroup();
		case HI:
			return view.getHIGroup();
		case DE:
			return view.getDEGroup();
		case CR:	
			return view.getCRGroup();
		case RA:
			return view.getRAGroup();
		case OST:
			return view.getOSTGroup();
		default:
			break;
		}
		return null;

	}

	JComboBox getModulTypeSelection(EDmpModule selectedModule) {
		if (getGuiGroup(selectedModule)[0] instanceof JComboBox) {
			return (JComboBox) getGuiGroup(selectedModule)[0];
		} else
			return null;
	}

	private JTextField getCreationDateGUI(EDmpModule selectedModule) {
		if (getGuiGroup(selectedModule)[0] instanceof JTextField) {
			return (JTextField) getGuiGroup(selectedModule)[0];
		} else
			return null;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The enabling rules run first on every event, so the enable-all branch below can override
		// them by enabling every group.
		formatModuleComboboxes();
		// A change of the BK combo may preselect follow-up documentation for the other modules.
		if (e.getSource().equals(getGuiGroup(EDmpModule.BK)[0])) {
			selectFollowingDocus();
		}
		if (e.getActionCommand().equals("cbEnableAll")) {
			if (!view.getCbEnableAll().isSelected()) {
				for (EDmpModule dmpModule : EDmpModule.values()) {
					if (!dmpModule.equals(EDmpModule.GENERAL) && !dmpModule.equals(EDmpModule.MULTI)) {
						Object[] guiGroup = getGuiGroup(dmpModule);
						setEnabled(true, guiGroup);
					}
				}
			}
		} else if (e.getSource().equals(view.getBtnGoToDoc())) {
			openDocumentation();
		} else if (e.getSource().equals(view.getBtnExit())) {
			// Observers are told about the exit before the view is disposed.
			DocumentationOnlyNotifier.notifyProgramExit();
			view.dispose();
		} else if (e.getSource().equals(view.getBtnEdit())){
			PatientDocsView patientDocsView = new PatientDocsView(view.getParent(), view.getPatient());
			patientDocsView.pack();
			patientDocsView.setLocationRelativeTo(null);
			patientDocsView.setTitle(viewinit.getLabelreader().getValue("DOCS_HISTORY"));
			patientDocsView.setVisible(true);
		}
	}

	private void selectFollowingDocus() {
		// Acts only when BK shows the choose entry: every active module other than BK whose first
		// documentation is ED_COMPLETE has its combo set to index 2 and its group enabled.
		boolean isBkSelected = !getBkSelection().equals(model.CHOOSESTRING) ? true : false;

		if (!isBkSelected) {
			for (EDmpModule dmpModule : EDmpModule.values()) {
				if (!dmpModule.equals(EDmpModule.GENERAL) && !dmpModule.equals(EDmpModule.MULTI)) {
					boolean isActive = plausibility.isActive(dmpModule);
					Object[] guiGroup = getGuiGroup(dmpModule);
					if (dmpModule == EDmpModule.BK) {
						continue;
					}

					if (isActive) {
						if (model.hasFirstDocu(dmpModule) == ECreateDocumentation.ED_COMPLETE || model.hasFirstDocu(dmpModule) == ECreateDocumentation.ED_COMPLETE) {
							if (guiGroup[0] instanceof JComboBox) {
								((JComboBox) guiGroup[0]).setSelectedIndex(2);
								setEnabled(true, getGuiGroup(dmpModule));
							}
						}
					}
				}
			}
		}
	}

	public Object getBkSelection() {
		return getModulTypeSelection(EDmpModule.BK).getSelectedItem();
	}

	/**
	 * Only the direct children of the data panel are disabled.
	 */
	void disableEverything() {
		Component[] components = view.getPnlDataPanel().getComponents();
		for (Component component : components) {
			component.setEnabled(false);
		}
	}

	public void setModel(RegistrationOfDocModel model) {
		this.model = model;
	}

	public RegistrationOfDocModel getModel() {
		return model;
	}

	public RegistrationOfDocView getView() {
		return view;
	}

	public ViewInitialization getViewinit() {
		return viewinit;
	}
	
	/**
	 * In documentation-only mode the first BDT doctor LANR that matches an entry selects it and
	 * locks the combo, and later LANRs are not tried. Otherwise, with more than two entries, a
	 * non-empty LANR from the model selects its matching entry, or index 0 when none matches.
	 */
	public void setCmbDoctorSelectionIndex(ComboBoxModel cmbDoctorSelectionModel) {
		if (DtoStartParameter.isShowDocumentationOnly()) {
			ArrayList<String> lanrs = ImportBdtFile.getInstance().getBdtData().getDoctor().getLanrs();
			Iterator iterator = lanrs.iterator();
			while (iterator.hasNext()) {
				String lanr = (String) iterator.next();
				int lanrIndex = getLanrIndex(cmbDoctorSelectionModel, lanr);
				if (lanrIndex >= 0) {
					view.getCmbDoctorSelection().setSelectedIndex(lanrIndex);
					view.getCmbDoctorSelection().setEnabled(false);
					return;
				}
			}
		} else {
			if (cmbDoctorSelectionModel.getSize() > 2) {
				String treatingDoctorLanr = model.isOnlyOneDoctorTreatingThePatient();
				if (!treatingDoctorLanr.isEmpty()) {
					int treatingDoctorLanrIndex = getLanrIndex(cmbDoctorSelectionModel, treatingDoctorLanr);
					if (treatingDoctorLanrIndex == -1) {
						treatingDoctorLanrIndex = 0;
					}
					view.getCmbDoctorSelection().setSelectedIndex(treatingDoctorLanrIndex);
				}
			}
		}
	}
	
	/**
	 * Returns -1 without BDT data, combo model or LANR. Without an AIS physician id the LANR is
	 * matched as a substring of each entry; with one, the doctor is looked up by LANR and practice
	 * number, and the entry must contain both "first last" name and the LANR.
	 */
	private int getLanrIndex(ComboBoxModel cmbDoctorSelectionModel, String lanr) {
		DtoBdtShow bdtData = ImportBdtFile.getInstance().getBdtData();
		if (bdtData == null || cmbDoctorSelectionModel == null) {
			return -1;
		}
		
		if (lanr.isEmpty()) {
			return -1;
		}
		
		if (bdtData.getDoctor().getPhysicianIdAis() == null || bdtData.getDoctor().getPhysicianIdAis().isEmpty()) {
			return findLanrIndexInCombo(cmbDoctorSelectionModel, lanr);
		}
		
		return findLanrIndexByDoctorService(cmbDoctorSelectionModel, lanr, bdtData);
	}
	
	private int findLanrIndexInCombo(ComboBoxModel cmbDoctorSelectionModel, String lanr) {
		for (int i = 0; i < cmbDoctorSelectionModel.getSize(); i++) {
			if (cmbDoctorSelectionModel.getElementAt(i).toString().contains(lanr)) {
				return i;
			}
		}
		return -1;
	}
	
	private int findLanrIndexByDoctorService(ComboBoxModel cmbDoctorSelectionModel, String lanr, DtoBdtShow bdtData) {
		DoctorService doctorService = new DoctorService();
		String bsnr = bdtData.getPractice().getNumber();
		DtoDoctorShow doctor = doctorService.findDoctor(lanr, bsnr);
		// An unknown doctor gives -1, so the caller tries its next LANR or falls back to index 0.
		if (doctor == null) {
			return -1;
		}
		
		String doctorName = String.format("%s %s", doctor.getFirstname(), doctor.getLastname());
		return findDoctorIndexInCombo(cmbDoctorSelectionModel, doctorName, lanr);
	}
	
	private int findDoctorIndexInCombo(ComboBoxModel cmbDoctorSelectionModel, String doctorName, String lanr) {
		for (int i = 0; i < cmbDoctorSelectionModel.getSize(); i++) {
			String comboDoctorName = cmbDoctorSelectionModel.getElementAt(i).toString();
			if (comboDoctorName.contains(doctorName) && comboDoctorName.contains(lanr)) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * only shows the DataPointView if no Module has a valid sdda
	 * 
	 */
	public void checkDataPoints() {
		// The dialog is modal, so setVisible blocks and the model's data points are cleared only
		// after it closes; exceptions are shown through the handler instead of propagating.
		if (!hasValidSdda()) {
			try {
				DataPointView datapointview = new DataPointView(null);
				datapointview.pack();
				datapointview.setLocationRelativeTo(null);
				datapointview.setModal(true);
				datapointview.setTitle(getViewinit().getLabelreader().getValue("DATAPOINT"));
				datapointview.setVisible(true);
				model.clearDataPoints();
			} catch (Exception e) {
				ExceptionHandler.showExcpetion(this, e);
			}
		}
		
	}
}

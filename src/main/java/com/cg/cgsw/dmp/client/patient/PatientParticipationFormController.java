/*
 * Drives the participation form dialog: the action command of each button decides between closing,
 * printing a filled or an empty form, and updating the module checkboxes. Printing checks the
 * chosen doctor, asks for confirmation when no module is ticked, loads patient data through
 * PatientService, adds the ticked modules, makes sure participation preferences exist by writing
 * defaults if needed, and passes the data to PrintServiceEWE. The checkbox rules keep paired
 * modules from being ticked together and make BK exclusive against the other ten. All state is
 * read from and written to the view's controls.
 */
package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPrintEWE;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EUnrelatedType;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.PrintServiceEWE;
import com.cg.cgsw.domain.service.UnrelatedDataService;
import com.cg.cgsw.domain.service.api.IPatientService;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.swing.JOptionPane;

import org.apache.commons.lang.StringUtils;

/**
 *
 * Controller for Patient Participation Form View
 *
 */
public class PatientParticipationFormController implements ActionListener {

    /**
     * Set once by the constructor; every checkbox, the doctor combo box and all message texts are
     * reached through it.
     */
    private PatientParticipationFormView view = null;

    /**
     * Konstruktor des Controllers fuer diese GUI.
     *
     * @param aView
     *            Verwende diese View
     */
    public PatientParticipationFormController(final PatientParticipationFormView aView) {
        view = aView;
    }

    /**
     * Prints EWE
     * @throws DalException
     */
    public void printEWE(final boolean isEmpty) throws DalException {
        // The short-circuit && shows the confirmation only when no module box is ticked, and
        // printing is dropped only if the user then picks Cancel; with a box ticked, or after OK,
        // printing goes on.
        final boolean abbrechen = !(view.getChbAB().isSelected() || view.getChbBK().isSelected() || view.getChbCOPD().isSelected()
        || view.getChbDMI().isSelected() || view.getChbDMII().isSelected() || view.getChbKHK().isSelected() || view.getChbHI().isSelected()
        || view.getChbDE().isSelected() || view.getChbCR().isSelected() || view.getChbRA().isSelected() || view.getChbOST().isSelected())
        && JOptionPane.CANCEL_OPTION == OptionPane.getConfirmDialog(view,
                view.getViewinit().getMessagereader().getValue("NO_MODULE_SELECTED"),
                view.getViewinit().getMessagereader().getValue("WARNING"),
                JOptionPane.OK_CANCEL_OPTION);
        if (abbrechen) {
            // Abbrechen
        } else {
            final IPatientService service = new PatientService();
            // A null result ends in the else branch, which shows the PRINTER_NOT_FOUNT message and
            // prints nothing.
            final DtoPrintEWE dto = service.getDataForEwe(view.getPatnumber());
            if (dto != null) {
                // The first nine characters of the selected doctor entry become the Lanr; an entry
                // shorter than nine characters makes substring throw.
                dto.setLanr(Objects.requireNonNull(view.getCbbDoctor().getSelectedItem()).toString().substring(0, 9));
                dto.setEmptyFormular(isEmpty);
                // Each ticked box adds its module to the dto's module collection; DMI maps to DM1
                // and DMII to DM2.
                final Collection<EDmpModule> module = dto.getModules();

                if (view.getChbAB().isSelected()) {
                    module.add(EDmpModule.AB);
                }
                if (view.getChbKHK().isSelected()) {
                    module.add(EDmpModule.KHK);
                }
                if (view.getChbCOPD().isSelected()) {
                    module.add(EDmpModule.COPD);
                }
                if (view.getChbDMI().isSelected()) {
                    module.add(EDmpModule.DM1);
                }
                if (view.getChbBK().isSelected()) {
                    module.add(EDmpModule.BK);
                }
                if (view.getChbDMII().isSelected()) {
                    module.add(EDmpModule.DM2);
                }
                if (view.getChbHI().isSelected()) {
                    module.add(EDmpModule.HI);
                }
                if (view.getChbDE().isSelected()) {
                    module.add(EDmpModule.DE);
                }
                if (view.getChbCR().isSelected()) {
                    module.add(EDmpModule.CR);
                }
                if (view.getChbRA().isSelected()) {
                    module.add(EDmpModule.RA);
                }
                if (view.getChbOST().isSelected()) {
                    module.add(EDmpModule.OST);
                }
                // Preferences are checked after the modules are added but before printing; if none
                // can be found even after the defaults are written, an error is shown and nothing
                // is printed.
                if (!isEWEPreferences()) {
                    new OptionPane(view.getViewinit().getMessagereader()
                            .getValue("PREFERENC_PARTICIPATION_NOT_FOUNT"),
                            view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
                    return;
                }
                final PrintServiceEWE printManager = new PrintServiceEWE();
                printManager.printEWE(dto);
            } else {
                new OptionPane(view.getViewinit().getMessagereader().getValue("PRINTER_NOT_FOUNT"),
                        view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Returns true when a preference value is stored for the first declaration; if none is stored,
     * the defaults are written once and the value is read again.
     */
    private boolean isEWEPreferences() {
        String retVal = "";
        final UnrelatedDataService unrelatedDataService = new UnrelatedDataService();
        // The declarations are looked up with the DM2 module number as a string, whatever modules
        // are ticked; an empty list returns false at once.
        final List<EUnrelatedType> prefDecl = EUnrelatedType.getPreferencePartDecl("" + EDmpModule.DM2.getModuleNumber());
        if (prefDecl.isEmpty()) {
           return false;
        }
        retVal = unrelatedDataService.getStringUnrelatedDataWithMandant(prefDecl.get(0));
        if (!StringUtils.isEmpty(retVal)) {
            return true;
        }
        // Standardvorgaben fuer 070A-MM speichern und erneut lesen
        
        unrelatedDataService.saveUnrelatedDataWithMandant(
                EUnrelatedType.PREFERENCE_PART_DECL_070A_MM,
                EUnrelatedType.getDefaultPreferenzes());
        retVal = unrelatedDataService.getStringUnrelatedDataWithMandant(prefDecl.get(0));
        return !StringUtils.isEmpty(retVal);
    }

    /**
     * Checks the doctor selection, then prints, turning DalException into a message or a log
     * entry.
     */
    private void print(final boolean isEmpty) {

        // requireNonNull throws NullPointerException when the combo box has no selection; an empty
        // entry or the PLEASE_CHOOSE placeholder only shows a warning and stops.
        if (Objects.requireNonNull(view.getCbbDoctor().getSelectedItem()).toString().isEmpty()
                || view.getCbbDoctor().getSelectedItem().toString()
                .equals(view.getViewinit().getLabelreader().getValue("PLEASE_CHOOSE"))) {
            new OptionPane(view.getViewinit().getMessagereader()
                    .getValue("DATAPOINT_NO_DOCTOR"), "Warnung", JOptionPane.WARNING_MESSAGE);
        } else {
            try {
                printEWE(isEmpty);
            } catch (final DalException e) {
                // A missing printer is reported as an information message that the printer
                // configuration was not saved.
                if (e.getDalError() == DalException.EDalError.NO_PRINTER) {
                    new OptionPane(view.getViewinit().getMessagereader()
                            .getValue("PRINTER_CONFIGURATION_NOT_SAVED"),
                            view.getViewinit().getLabelreader().getValue("INFORMATION"),
                            JOptionPane.INFORMATION_MESSAGE);

                } else {
                    // Other DAL errors are only logged at debug level, and the user sees no
                    // message.
                    Logger.getInstance().debug(this, "Problem loading from database", e);
                }
            }
        }
    }

    /**
     * Any command other than the three button commands is treated as a checkbox name and passed to
     * setCheckBoxes.
     */
    public void actionPerformed(final ActionEvent e) {

        if (e.getActionCommand().equals("btnExit")) {
            view.dispose();

        } else if (e.getActionCommand().equals("btnPrintEmpty")) {
            print(true);
        } else if (e.getActionCommand().equals("btnPrint")) {
            print(false);
        } else {
            setCheckBoxes(e.getActionCommand());
        }
    }

    /**
     * Ticking a box disables its partner: DMI with DMII, COPD with AB, and KHK with HI. RA and OST
     * each disable HI too, and clearing KHK, RA or OST re-enables HI only while all three are clear.
     * DE, CR and unknown commands only reach the BK check below.
     */
    void setCheckBoxes(final String actionCommand) {
        // Starts as true and becomes false in a case when its box, or one of the boxes in the HI
        // rule, is ticked; for example, ticking DMI disables DMII, and the check after the switch
        // disables BK.
        boolean enabled = true;
        switch (actionCommand) {
        case "DMI":
            if (view.getChbDMI().isSelected()) {
                enabled = false;
            }
            view.getChbDMII().setEnabled(enabled);
            break;
        case "DMII":
            if (view.getChbDMII().isSelected()) {
                enabled = false;
            }
            view.getChbDMI().setEnabled(enabled);
            break;
        case "COPD":
            if (view.getChbCOPD().isSelected()) {
                enabled = false;
            }
            view.getChbAB().setEnabled(enabled);
            break;
        case "AB":
            if (view.getChbAB().isSelected()) {
                enabled = false;
            }
            view.getChbCOPD().setEnabled(enabled);
            break;
        case "HI":
            if (view.getChbHI().isSelected()) {
                enabled = false;
            }
            view.getChbKHK().setEnabled(enabled);
            break;
        case "KHK":
            if (view.getChbKHK().isSelected() || view.getChbRA().isSelected() || view.getChbOST().isSelected()) {
                enabled = false;
            }
            view.getChbHI().setEnabled(enabled);
            break;
        case "RA":
            if (view.getChbRA().isSelected() || view.getChbKHK().isSelected() || view.getChbOST().isSelected()) {
                enabled = false;
            }
            view.getChbHI().setEnabled(enabled);
            break;
        case "OST":
            if (view.getChbOST().isSelected() || view.getChbKHK().isSelected() || view.getChbRA().isSelected()) {
                enabled = false;
            }
            view.getChbHI().setEnabled(enabled);
            break;
        case "BK":
            // BK passes the initial true on, and setViewForBk turns it to false itself when BK is
            // ticked.
            setViewForBk(enabled);
            break;
        default:
            break;
        }
        // Recomputed after every command, so BK stays enabled only while none of the other ten
        // boxes is ticked.
        final boolean enableBk = !isAnyCheckboxExceptBKSelected();
        view.getChbBK().setEnabled(enableBk);

    }

    /**
     * Ticking BK disables the other ten boxes and unticking it enables them again; in both cases
     * all ten are cleared, so enabling them all cannot leave a ticked box beside an enabled
     * partner. setSelected fires no ActionEvent, so these changes do not call setCheckBoxes again.
     */
    private void setViewForBk(boolean enabled) {
        if (view.getChbBK().isSelected()) {
            enabled = false;
        }

        view.getChbAB().setEnabled(enabled);
        view.getChbDMI().setEnabled(enabled);
        view.getChbCOPD().setEnabled(enabled);
        view.getChbDMII().setEnabled(enabled);
        view.getChbKHK().setEnabled(enabled);
        view.getChbHI().setEnabled(enabled);
        view.getChbDE().setEnabled(enabled);
        view.getChbCR().setEnabled(enabled);
        view.getChbRA().setEnabled(enabled);
        view.getChbOST().setEnabled(enabled);
        view.getChbAB().setSelected(false);
        view.getChbDMI().setSelected(false);
        view.getChbCOPD().setSelected(false);
        view.getChbDMII().setSelected(false);
        view.getChbKHK().setSelected(false);
        view.getChbHI().setSelected(false);
        view.getChbDE().setSelected(false);
        view.getChbCR().setSelected(false);
        view.getChbRA().setSelected(false);
        view.getChbOST().setSelected(false);
    }

    /**
     * True if any of the ten module boxes other than BK is ticked; it decides whether BK is
     * enabled and is unaffected by the enabled state of the boxes.
     */
    boolean isAnyCheckboxExceptBKSelected() {
        return view.getChbAB().isSelected() || view.getChbCOPD().isSelected() || view.getChbDMI().isSelected() || view.getChbDMII().isSelected()
            || view.getChbKHK().isSelected() || view.getChbHI().isSelected() || view.getChbDE().isSelected() || view.getChbCR().isSelected()
            || view.getChbRA().isSelected() || view.getChbOST().isSelected();
    }
}

package com.cg.cgsw.dmp.client.common;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.dmp.client.common.mainView.MainController;
import com.cg.cgsw.dmp.client.common.mainView.MainModel;
import com.cg.cgsw.dmp.client.common.mainView.MainView;
import com.cg.cgsw.dmp.client.patient.PatientFoundView;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientForSearch;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ESystemTyp;
import com.cg.cgsw.domain.gui.OptionPane;

import java.util.Arrays;

import javax.swing.JOptionPane;

/**
 * The {@link PatientSearch} class is used for do a search in background,
 * instead of blocking the application-view while the patient is searched.
 */
public class PatientSearch extends Thread {

    /** The search. */
    private String search;
    /** The controller. */
    private MainController controller;
    /** The isInternalPatId. */
    private boolean isInternalPatId = false;
    /** The model. */
    private MainModel model;
    /** The view. */
    private MainView view;
    /** The table. */
    private CustomJXTable table;

    /**
     * Instantiates a new {@link PatientSearch}.
     * 
     * @param controller
     *            A {@link MainController}.
     * @param search
     *            A {@link String}.
     */
    public PatientSearch(final MainController controller, final String search) {
        // Delegates with the flag off, so the search text is treated as free search input rather
        // than an internal patient id.
        this(controller, search, false);
    }

    /**
     * Instantiates a new {@link PatientSearch}.
     * 
     * @param controller
     *            A {@link MainController}.
     * @param search
     *            A {@link String}.
     * @param isInternalPatId
     *            A boolean.
     */
    public PatientSearch(final MainController controller, final String search, final boolean isInternalPatId) {
        // Model, view and patient table are captured once here; the search later uses these
        // references, not fresh ones from the controller.
        super();
        this.search = search;
        this.controller = controller;
        this.isInternalPatId = isInternalPatId;
        this.model = controller.getModel();
        this.view = controller.getView();
        this.table = view.getTblPatient();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
        // The thread is created without a Runnable target, so this super call does nothing.
        super.run();
        CustomCursor.setWaitCursorForAllComponents(controller.getFrame());
        try {
        DtoPatientForSearch[] newRow = null;
        // An internal patient id goes straight to the id lookup; any other input goes to the
        // first-step search.
        if (isInternalPatId) {
            newRow = model.searchPatientByPatientId(search);
        } else {
            newRow = model.searchPatientFirstStep(search);
        }

        // Each case decides the follow-up: offer to create or warn for zero hits, select for
        // exactly one, pick from a list for more.
        switch (newRow.length) {
        case 0:
            // no patient found
            if (controller.getSystemType().equals(ESystemTyp.STANDALONE)) {
                if (OptionPane.getConfirmDialog(controller.getFrame(), view.getViewinit().getLabelreader()
                        .getValue("PATIENT")
                        + " " + view.getViewinit().getMessagereader().getValue("PATIENT_NOT_FOUND"), view.getViewinit()
                        .getMessagereader().getValue("QUESTION"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    // user presses 'YES' => create patient
                    controller.patientCreate();
                }
            } else {
                // The object is built only for the side effect of its constructor; the reference
                // is never read.
                @SuppressWarnings("unused")
                OptionPane warning = new OptionPane(view.getViewinit().getMessagereader().getValue("PATIENT_NOT_FOUND_"), view.getViewinit()
                        .getMessagereader().getValue("WARNING"), JOptionPane.WARNING_MESSAGE);
            }
            break;
        case 1: {// only 1 patient for one search
            // The patient item is added only when selecting the row reports true; the search field
            // is cleared either way.
            boolean active = controller.setSelectPatientTable(newRow[0].getPatnumber(), table);
            if (active) {
                controller.patientItemAdd(newRow[0]);
            }
            view.clearPatSearch();
            view.getTblPatient().requestFocus(); // set focus to patienttable
        }
            break;
        default: { // more than one patient for one search
            view.clearPatSearch();
            // Arrays.asList gives a fixed-size list backed by newRow, not a copy.
            PatientFoundView foundview = new PatientFoundView(view.getMainFrame(), Arrays.asList(newRow));
            controller.dialogInit(foundview, true, view.getViewinit().getLabelreader().getValue("PATIENT_FOUND_SHOW"));
        }
            break;
        }
        } finally {
        // Restores the cursor set to waiting before the search started.
        CustomCursor.setNormalCursorForAllComponents(controller.getFrame());
        }

    }
}

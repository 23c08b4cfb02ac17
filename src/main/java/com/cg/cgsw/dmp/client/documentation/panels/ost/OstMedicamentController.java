/*
 * Keeps each of the OST medication panel's two check-box groups to a single choice: six
 * current-medication boxes and five duration boxes. checkData applies this to the stored state,
 * taking the first selected box in a fixed order as the choice, and then dispatches on the module
 * type to changeGuiOnVD or changeGuiOnED. actionPerformed applies it to user clicks, choosing by
 * the event's action command instead of by selection state. In both paths the boxes other than the
 * chosen one are handed to deselectBox and then toggleBoxes from the base controller.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ost;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.JCheckBox;

public class OstMedicamentController extends AbstractPanelController {

    private OstMedicamentPanel panel;
    private AbstractDocView docView;

    /**
     * Constructor
     * Used to initialize relevant classes and objects.
     * @param docView 
     */
    public OstMedicamentController(AbstractDocView docView) {
        super(docView);
        this.docView = docView;
        // The panel is created after super and docView are set, and it receives this controller.
        panel = new OstMedicamentPanel(this);
    }

    /**
     * calls necessary check methods and if appropriate changes GUI
     */
    @Override
    public void checkData() {
        // Current medication is resolved before duration; the two groups share no boxes, so
        // neither result depends on this order.
        checkCurrentMedication();
        checkDurationMedication();
        // VD and VD_NE share one branch, and any other type skips both GUI methods.
        switch (panel.getModuleType()) {
            case VD:
            case VD_NE:
                changeGuiOnVD();
                break;
            case ED:
                changeGuiOnED();
                break;
            default:
                break;

        }
    }

    /**
     * if one medication box is selected, all other boxes get disabled
     */
    private void checkCurrentMedication() {
        // All six boxes are read from the panel's getters on each call, so the check sees the
        // panel's current components.
        JCheckBox currentBis = panel.getCbbCurrentMedicationBis();
        JCheckBox currentDeno = panel.getCbbCurrentMedicationDeno();
        JCheckBox currentRalo = panel.getCbbCurrentMedicationRalo();
        JCheckBox currentTeri = panel.getCbbCurrentMedicationTeri();
        JCheckBox currentNo = panel.getCbbCurrentMedicationNo();
        JCheckBox currentHormone = panel.getCbbCurrentMedicationHormone();
        // Boxes are tested in the fixed order Bis, Deno, Ralo, Teri, No, Hormone, and only the
        // first selected one counts; for example, with Deno and No both selected the Deno branch
        // runs and No is among the five boxes passed on.
        if (currentBis.isSelected()) {
            // The same five-box list goes first to deselectBox and then to toggleBoxes.
            deselectBox(currentDeno, currentRalo, currentTeri, currentNo, currentHormone);
            toggleBoxes(currentDeno, currentRalo, currentTeri, currentNo, currentHormone);
        } else if (currentDeno.isSelected()) {
            deselectBox(currentBis, currentRalo, currentTeri, currentNo, currentHormone);
            toggleBoxes(currentBis, currentRalo, currentTeri, currentNo, currentHormone);
        } else if (currentRalo.isSelected()) {
            deselectBox(currentBis, currentDeno, currentTeri, currentNo, currentHormone);
            toggleBoxes(currentBis, currentDeno, currentTeri, currentNo, currentHormone);
        } else if (currentTeri.isSelected()) {
            deselectBox(currentBis, currentDeno, currentRalo, currentNo, currentHormone);
            toggleBoxes(currentBis, currentDeno, currentRalo, currentNo, currentHormone);
        } else if (currentNo.isSelected()) {
            deselectBox(currentBis, currentDeno, currentRalo, currentTeri, currentHormone);
            toggleBoxes(currentBis, currentDeno, currentRalo, currentTeri, currentHormone);
        } else if (currentHormone.isSelected()) {
            deselectBox(currentBis, currentDeno, currentRalo, currentTeri, currentNo);
            toggleBoxes(currentBis, currentDeno, currentRalo, currentTeri, currentNo);
        }
    }
/**
 * checks for plausibility for current medication
 * @param e action event
 */
    private void checkCurrentMedicationPlausibility(ActionEvent e) {
        // Called for every action event on the panel, so the command string decides whether this
        // group is involved at all; commands from the duration group or from any other component
        // match no branch.
        JCheckBox currentBis = panel.getCbbCurrentMedicationBis();
        JCheckBox currentDeno = panel.getCbbCurrentMedicationDeno();
        JCheckBox currentRalo = panel.getCbbCurrentMedicationRalo();
        JCheckBox currentTeri = panel.getCbbCurrentMedicationTeri();
        JCheckBox currentNo = panel.getCbbCurrentMedicationNo();
        JCheckBox currentHormone = panel.getCbbCurrentMedicationHormone();
        // The branch depends only on which box fired the event, not on whether that box is now
        // checked, so unchecking a box also hands the other five on.
        if (e.getActionCommand().equals("cbbCurrentMedicationBis")) {
            deselectBox(currentDeno, currentRalo, currentTeri, currentNo, currentHormone);
            toggleBoxes(currentDeno, currentRalo, currentTeri, currentNo, currentHormone);
        } else if (e.getActionCommand().equals("cbbCurrentMedicationDeno")) {
            deselectBox(currentBis, currentRalo, currentTeri, currentNo, currentHormone);
            toggleBoxes(currentBis, currentRalo, currentTeri, currentNo, currentHormone);
        } else if (e.getActionCommand().equals("cbbCurrentMedicationRalo")) {
            deselectBox(currentBis, currentDeno, currentTeri, currentNo, currentHormone);
            toggleBoxes(currentBis, currentDeno, currentTeri, currentNo, currentHormone);
        } else if (e.getActionCommand().equals("cbbCurrentMedicationTeri")) {
            deselectBox(currentBis, currentDeno, currentRalo, currentNo, currentHormone);
            toggleBoxes(currentBis, currentDeno, currentRalo, currentNo, currentHormone);
        } else if (e.getActionCommand().equals("cbbCurrentMedicationNo")) {
            deselectBox(currentBis, currentDeno, currentRalo, currentTeri, currentHormone);
            toggleBoxes(currentBis, currentDeno, currentRalo, currentTeri, currentHormone);
        } else if (e.getActionCommand().equals(
                "cbbCurrentMedicationHormone")) {
            deselectBox(currentBis, currentDeno, currentRalo, currentTeri, currentNo);
            toggleBoxes(currentBis, currentDeno, currentRalo, currentTeri, currentNo);
        }
    }

    /**
     * if one duration medication box is selected, all other boxes get disabled
     */
    private void checkDurationMedication() {
        JCheckBox durationCanceled = panel
                .getCbbDurationMedicationCanceled();
        JCheckBox durationCompleted = panel
                .getCbbDurationMedicationCompleted();
        JCheckBox durationContLess = panel
                .getCbbDurationMedicationContinueLess();
        JCheckBox durationContMore = panel
                .getCbbDurationMedicationContinueMore();
        JCheckBox durationNo = panel
                .getCbbDurationMedicationNo();
        // The order is Canceled, Completed, ContinueLess, ContinueMore, No; the first selected box
        // wins and the other four are passed on, so with Completed and No both selected the
        // Completed branch runs.
        if (durationCanceled.isSelected()) {
            deselectBox(durationCompleted, durationContLess, durationContMore, durationNo);
            toggleBoxes(durationCompleted, durationContLess, durationContMore, durationNo);
        } else if (durationCompleted.isSelected()) {
            deselectBox(durationCanceled, durationContLess, durationContMore, durationNo);
            toggleBoxes(durationCanceled, durationContLess, durationContMore, durationNo);
        } else if (durationContLess.isSelected()) {
            deselectBox(durationCanceled, durationCompleted, durationContMore, durationNo);
            toggleBoxes(durationCanceled, durationCompleted, durationContMore, durationNo);
        } else if (durationContMore.isSelected()) {
            deselectBox(durationCanceled, durationCompleted, durationContLess, durationNo);
            toggleBoxes(durationCanceled, durationCompleted, durationContLess, durationNo);
        } else if (durationNo.isSelected()) {
            deselectBox(durationCanceled, durationCompleted, durationContLess, durationContMore);
            toggleBoxes(durationCanceled, durationCompleted, durationContLess, durationContMore);
        }
    }
    /**
     * checks for plausibility for duration medication
     * @param e action event
     */
    private void checkDurationMedicationPlausibility(ActionEvent e) {
        JCheckBox durationCanceled = panel.getCbbDurationMedicationCanceled();
        JCheckBox durationCompleted = panel
                .getCbbDurationMedicationCompleted();
        JCheckBox durationContLess = panel
                .getCbbDurationMedicationContinueLess();
        JCheckBox durationContMore = panel
                .getCbbDurationMedicationContinueMore();
        JCheckBox durationNo = panel
                .getCbbDurationMedicationNo();
        // As in the current-medication method, only the command string is compared, so a click
        // that clears a box still triggers the branch for that box.
        if (e.getActionCommand().equals("cbbDurationMedicationCanceled")) {
            deselectBox(durationCompleted, durationContLess, durationContMore, durationNo);
            toggleBoxes(durationCompleted, durationContLess, durationContMore, durationNo);
        } else if (e.getActionCommand().equals(
                "cbbDurationMedicationCompleted")) {
            deselectBox(durationCanceled, durationContLess, durationContMore, durationNo);
            toggleBoxes(durationCanceled, durationContLess, durationContMore, durationNo);
        } else if (e.getActionCommand().equals(
                "cbbDurationMedicationContinueLess")) {
            deselectBox(durationCanceled, durationCompleted, durationContMore, durationNo);
            toggleBoxes(durationCanceled, durationCompleted, durationContMore, durationNo);
        } else if (e.getActionCommand().equals(
                "cbbDurationMedicationContinueMore")) {
            deselectBox(durationCanceled, durationCompleted, durationContLess, durationNo);
            toggleBoxes(durationCanceled, durationCompleted, durationContLess, durationNo);
        } else if (e.getActionCommand().equals("cbbDurationMedicationNo")) {
            deselectBox(durationCanceled, durationCompleted, durationContLess, durationContMore);
            toggleBoxes(durationCanceled, durationCompleted, durationContLess, durationContMore);
        }
    }
/**
 * GUI changes if ED module is active
 */
    private void changeGuiOnED() {
    }
/**
 * GUI changes if VD module is active
 */
    private void changeGuiOnVD() {
    }
    /**
     * returns instance of Panel
     */
    @Override
    public AbstractPanelView getPanel() {
        return panel;
    }
/**
 * focuslost method
 */
    @Override
    public void focusLost(FocusEvent e) {
        // Focus handling is left entirely to the base controller.
        super.focusLost(e);
    }
/**
 * actionPerformed method
 */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Base handling runs first. Both groups then see the event, but their command strings are
        // all distinct, so at most one of the two methods takes a branch.
        super.actionPerformed(e);
        checkCurrentMedicationPlausibility(e);
        checkDurationMedicationPlausibility(e);
    }

}

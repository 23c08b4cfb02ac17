/*
 * Drives the general anamnesis panel: it creates the GenAnamnesisPanel, validates the
 * systolic/diastolic blood pressure pair when focus is lost, and keeps the disease check boxes
 * consistent. checkData applies the no-disease rule, then locks the check boxes of the
 * documentation's own active modules. It then refreshes the blood pressure fields, and the smoker
 * fields for patients under 12, before reloading the panel's in-memory values from the database.
 * Each action event goes to the base handler first and is then forwarded to every registered
 * DocumentationChangedObserver.
 */
package com.cg.cgsw.dmp.client.documentation.panels.general;

import com.cg.cgsw.client.controls.InputCheck;
import com.cg.cgsw.client.controls.TextFormat2;
import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.dmp.objectcollection.plausibilityCheck.CheckPlausibility;
import com.cg.cgsw.dmp.objectcollection.plausibilityCheck.CheckSelected;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JCheckBox;

import org.apache.commons.lang.StringUtils;

/**
 * Controller der Anamnese All Abstract
 * 
 */
public class GenAnamnesisController extends AbstractPanelController
{
    /**
     * Der Panel
     */
    private GenAnamnesisPanel		  panel;
    /**
     * Die DokumentationsView, hier gespeichert, um die Module usw. auslesen zu koennen
     */
    private AbstractDocView		  docView;
    private TextFormat2			  mgTextFormat	   = new TextFormat2(5, 3, true);
    private TextFormat2			  umolTextFormat   = new TextFormat2(4);
    private List<DocumentationChangedObserver> observers;

    public GenAnamnesisController(AbstractDocView docView)
    {
	super(docView);
	this.docView = docView;
	panel = new GenAnamnesisPanel(this);
	observers = new ArrayList<>();
    }

    /**
     * The order matters: checkDisease may re-enable boxes, so the active-module lock runs after
     * it. The panel's values are refreshed from the database last.
     */
    @Override
    public void checkData()
    {
	// Keine Angaben
	checkDisease();
	// Erkrankung
	disableActiveModules(ModuleMapping.mapIntCollection(docView.getModules()));
	checkBloodPressure();
	checkSmoker();

	// Damit die Anamnese alle im Speicher aktuell vorliegt!
	panel.updateHashmapFromDb();
    }

    private void checkBloodPressure()
    {
	callSetAndFormat(panel.getTxtBloodPressureSys());
	callSetAndFormat(panel.getTxtBloodPressureDia());
	formatFields(panel.getTxtBloodPressureSys());
	formatFields(panel.getTxtBloodPressureDia());
    }

    /**
     * Raucher, wenn Patient unter 12 Jahre alt
     */
    private void checkSmoker()
    {
	// The age limit is below 12: an 11-year-old gets both smoker buttons re-run through
	// callSetAndFormat, while a 12-year-old's are left alone.
	if (CheckSelected.getPatientAge(docView.getDtoDoc().getAdminData().getPatientBirthday()) < 12)
	{
	    callSetAndFormat(panel.getRbbSmokerYes());
	    callSetAndFormat(panel.getRbbSmokerNo());
	}
    }

    private void disableActiveModules(Collection<EDmpModule> modules)
    {
	// aktive Module koennen nicht uebernommen werden
	for (EDmpModule modul : modules)
	{
	    // Each active module forces its own check box deselected and disabled. DM1 and DM2 share
	    // the diabetes box, and modules without a box fall to default. A module listed twice just
	    // repeats the same settings.
	    switch (modul)
	    {
		case COPD:
		    panel.getCbCOPD().setEnabled(false);
		    panel.getCbCOPD().setSelected(false);
		    callSetAndFormat(panel.getCbCOPD());
		    break;
		case KHK:
		    panel.getCbKHK().setEnabled(false);
		    panel.getCbKHK().setSelected(false);
		    callSetAndFormat(panel.getCbKHK());
		    break;
		case AB:
		    panel.getCbAB().setEnabled(false);
		    panel.getCbAB().setSelected(false);
		    callSetAndFormat(panel.getCbAB());
		    break;
		case DM1:
		    panel.getCbDiabetis().setEnabled(false);
		    panel.getCbDiabetis().setSelected(false);
		    callSetAndFormat(panel.getCbDiabetis());
		    break;
		case DM2:
		    panel.getCbDiabetis().setEnabled(false);
		    panel.getCbDiabetis().setSelected(false);
		    callSetAndFormat(panel.getCbDiabetis());
		    break;
		case HI:
		    panel.getCbChronicCardiacDisease().setEnabled(false);
		    panel.getCbChronicCardiacDisease().setSelected(false);
		    callSetAndFormat(panel.getCbChronicCardiacDisease());
		    break;
		default:
		    break;
	    }
	}
    }

    @Override
    public GenAnamnesisPanel getPanel()
    {
	return panel;
    }

    @Override
    public void loadData()
    {
	super.loadData();
	String serumKreatininUnit = docView.getDtoDoc().getAnamnesisAll().getSerumKreatininUnit();
	if (StringUtils.isNotEmpty(serumKreatininUnit))
	{
	    return;
	}
    }

    private void sysSmallerThenDia()
    {
	String sys = panel.getTxtBloodPressureSys().getText();
	String dia = panel.getTxtBloodPressureDia().getText();
	// Errors on both fields are cleared first, so each call shows only the errors for the current
	// pair, and a pair with both fields empty ends with none.
	help.deleteError(panel.getTxtBloodPressureSys());
	help.deleteError(panel.getTxtBloodPressureDia());
	if (sys != null && dia != null && sys.isEmpty() && dia.isEmpty())
	{
	    // nothing to do
	    return;
	}
	// When only one value is given, the error goes on the empty field: for example, a blank
	// systolic with diastolic 80 marks the systolic field.
	if (sys.isEmpty() && !dia.isEmpty())
	{
	    help.showError(panel.getTxtBloodPressureSys(), viewinit.getDocumentation().getValue("GENERAL_BLOODPRESSURE_MESSAGE1"));
	}
	if (!sys.isEmpty() && dia.isEmpty())
	{
	    help.showError(panel.getTxtBloodPressureDia(), viewinit.getDocumentation().getValue("GENERAL_BLOODPRESSURE_MESSAGE1"));
	}
	if (!sys.isEmpty() && !dia.isEmpty())
	{
	    // Both texts must parse as integers here. A systolic value not above the diastolic, such
	    // as 80/80, shows MESSAGE2 on the systolic field and returns before the range checks;
	    // 120/80 goes on to them.
	    if (Integer.parseInt(sys) <= Integer.parseInt(dia))
	    {
		help.showError(panel.getTxtBloodPressureSys(), viewinit.getDocumentation().getValue("GENERAL_BLOODPRESSURE_MESSAGE2"));
		return;
	    }

	    // The two range checks are independent, so both fields can show an error at the same time.
	    if (CheckPlausibility.AnamnesisAllPannel.sysBloodPressure(sys) == CheckPlausibility.EPlausibilityState.ERROR_VALUE)
	    {
		help.showError(panel.getTxtBloodPressureSys(), viewinit.getDocumentation().getValue("GENERAL_BLOODPRESSURE_MESSAGE3"));
	    }

	    if (CheckPlausibility.AnamnesisAllPannel.diaBloodPressure(dia) == CheckPlausibility.EPlausibilityState.ERROR_VALUE)
	    {
		help.showError(panel.getTxtBloodPressureDia(), viewinit.getDocumentation().getValue("GENERAL_BLOODPRESSURE_MESSAGE4"));
	    }
	}
    }

    @Override
    public void focusLost(FocusEvent e)
    {

	// The body height and txtBodyWidth texts are padded through InputCheck before super.focusLost,
	// so the base handling sees the padded text.
	if (e.getComponent().equals(panel.getTxtBodyHeight()))
	{
	    panel.getTxtBodyHeight().setText(InputCheck.autoFillWithZeros(panel.getTxtBodyHeight().getText(), 2));
	}
	if (e.getComponent().equals(panel.getTxtBodyWidth()))
	{
	    panel.getTxtBodyWidth().setText(InputCheck.autoFillLeadingZerosWeight(panel.getTxtBodyWidth().getText(), 3));
	}
	super.focusLost(e);
	// Fields are matched by component name. Leaving either blood pressure field formats the other
	// one and re-validates the pair, so an error set earlier on the partner field is recomputed.
	if (e.getComponent().getName().equals("txtBloodPressureSys"))
	{
	    formatFields(panel.getTxtBloodPressureDia());
	    sysSmallerThenDia();
	}
	if (e.getComponent().getName().equals("txtBloodPressureDia"))
	{
	    formatFields(panel.getTxtBloodPressureSys());
	    sysSmallerThenDia();
	}
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
	super.actionPerformed(e);
	// Only the no-disease box triggers checkDisease. Other commands go straight to the observers.
	if (e.getActionCommand().equals("cbNoDisease"))
	{
	    checkDisease();
	}
	// Every action notifies all observers, not just disease changes, and always after the base
	// handler and any checkDisease call.
	for (DocumentationChangedObserver observer : observers)
	{
	    observer.update();
	}
    }

    private void checkDisease()
    {
	// Only JCheckBox children are changed. Any other component fails the cast and is skipped.
	Component[] components = panel.getPnlDisease().getComponents();
	boolean selection = panel.getCbNoDisease().isSelected();
	if (selection)
	{
	    for (Component component : components)
	    {
		try
		{
		    final JCheckBox checkBox = (JCheckBox) component;
		    checkBox.setSelected(false);
		    checkBox.setEnabled(false);
		    // cbNoDisease is deselected and disabled by this loop too when it sits in pnlDisease.
		    // It is kept out of callSetAndFormat and set back to selected and enabled after the
		    // loop.
		    if (checkBox != panel.getCbNoDisease())
		    {
			callSetAndFormat(checkBox);
		    }
		}
		catch (ClassCastException e)
		{
		    // nothing to do
		}
	    }
	    panel.getCbNoDisease().setSelected(true);
	    panel.getCbNoDisease().setEnabled(true);
	}
	else
	{
	    for (Component component : components)
	    {
		try
		{
		    final JCheckBox checkBox = (JCheckBox) component;
		    // Unticking no disease re-enables every box, including those of active modules.
		    checkBox.setEnabled(true);
		    callSetAndFormat(checkBox);
		}
		catch (ClassCastException e)
		{
		    // nothing to do
		}
	    }
	}
	// This has to follow the loops above, so boxes of active modules end up disabled again
	// whichever branch ran.
	disableActiveModules(ModuleMapping.mapIntCollection(docView.getModules()));
	panel.getCbNoDisease().requestFocus();
    }

    public List<DocumentationChangedObserver> getObservers()
    {
	// This returns the list itself, so observers are registered by adding to it. actionPerformed
	// iterates it on every action.
	return observers;
    }
}

/*
 * Base Swing panel for documentation forms that tracks which components are mandatory and how
 * complete each one is, and wires its child controls to a shared controller. Completion states
 * come from the controller's DTO communication through getECompletion, are stored per component,
 * and getPanelStatus folds them into one status for the panel. The colour table, view
 * initialization and help overrides are static and so shared by every view, while the mandatory
 * maps belong to each instance. Subclasses are expected to call the controller constructor, then
 * addListeners after their children are added.
 */
package com.cg.cgsw.dmp.client.documentation;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.panels.dm.MedicationDMPanel;
import com.cg.cgsw.dmp.client.documentation.panels.khk.KhkMedicationPanel;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationState;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;
import com.cg.cgsw.dmp.objectcollection.plausibilityCheck.CheckPlausibility;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXMonthView;

public abstract class AbstractPanelView extends JPanel{
	private static final long serialVersionUID = 8528222212685296024L;
	/**
	 * Reassigned from viewinit by every constructor call, so all views read the same palette;
	 * index 2 is the panel background and index 3 the date picker highlight.
	 */
	protected static Color[] colors;
	protected static ViewInitialization viewinit;
	/**
	 * Static, so an override registered by one view is visible through getHelpOverride for all
	 * views.
	 */
	private static HashMap<Component, String> helpOverride;
	private HashMap<Component, JPanel> mandatoryField;
	private HashMap<Component, ECompletion> mandatoryCompletion;
	protected AbstractPanelController controller;
	private EDmpModuleTypeShort moduleType;
	private EDmpModule module;

	
	/**
	 * Initializes no maps, controller or colours, so the mandatory and help methods need an
	 * instance built with the controller constructor.
	 */
	public AbstractPanelView() {
		
	}
	
	public AbstractPanelView(final AbstractPanelController controller) {
		// Created once on the first controller-based construction and reused by every later view.
		if (viewinit == null){
			viewinit = new ViewInitialization();
		}
		// A new instance never has this map yet, so each view always gets its own completion map.
		if (mandatoryCompletion == null){
			mandatoryCompletion = new HashMap<>();
		}
		if(helpOverride == null){
			helpOverride = new HashMap<>();
		}
		mandatoryField = new HashMap<>();
		colors = viewinit.getColors();
		this.controller = controller;
		this.setBackground(colors[2]);
	}
	
	public AbstractPanelController getController() {
		return controller;
	}

	
	public abstract Component getDefaultFocus();
	
	/**
	 * Recomputes every tracked component's state from the DTO; a null result from getECompletion
	 * is stored as well, and the controller redraws completeness once per component. Replacing
	 * values for existing keys does not change the key set, so the loop is not disturbed.
	 */
	public void updateHashmapFromDb(){
		for(Component component: mandatoryCompletion.keySet()){
			updateFieldState(component, getECompletion(component));
		}
	}
	
	
	
	/**
	 * Maps the DTO state to a completion value: no state object gives null, an unselected state
	 * gives INCOMPLETE, and a selected state gives COMPLETE on SUCCESS or INCORRECT on either
	 * error kind.
	 */
	public ECompletion getECompletion(Component component) {
		DtoCommunication dtoComm = controller.getDtoCommunication();
		
		DocumentationState stateObject = dtoComm.callStateMethod(component);
		if(stateObject == null){
			return null;
		}
		ECompletion result;
		if(stateObject.isSelected()) {
			CheckPlausibility.EPlausibilityState plausi = stateObject.getIsPlausible();
			// A selected state without a plausibility result cannot be classified, so null is
			// returned after the message.
			if(plausi==null){
				System.err.println("Methode getIsPlausible() not defined for State-Object of the DTO Variable: ");
				return null;
			}
			switch (plausi) {
			case SUCCESS:
				result = ECompletion.COMPLETE; break;
			case ERROR_FORMAT:
				result = ECompletion.INCORRECT; break;
			case ERROR_VALUE:
				result = ECompletion.INCORRECT; break;
			default:	
				System.err.println("AbstractPanelView.getECompletion(): should not reach this Point");
				return null;
			}
		} else {
			result = ECompletion.INCOMPLETE;
		}
		return result;
	}
	
	@Deprecated
	public void updateFieldState(Component mandatoryComponent, ECompletion completionState) {
		mandatoryCompletion.put(mandatoryComponent, completionState);
		controller.showCompletness();
	}
	
	/**
	 * The panel argument records which group the component belongs to and may be null; an existing
	 * completion state is kept, so registering a component again does not reset it to INCOMPLETE.
	 */
	public void isMandatory(Component mandatoryComponent, JPanel panel) {
		mandatoryField.put(mandatoryComponent,panel);
		if(mandatoryComponent == null){
			Logger.getInstance().error(this ,"isMandatory: Component is null");
		}
		if(mandatoryComponent != null && !mandatoryCompletion.containsKey(mandatoryComponent)){
			mandatoryCompletion.put(mandatoryComponent, ECompletion.INCOMPLETE);
		}
	}
	
	public void isMandatory(Component mandatoryComponent) {
		isMandatory(mandatoryComponent, null);
	}
	
	/**
	 * Removes the component from both maps, so getPanelStatus and updateHashmapFromDb stop
	 * considering it.
	 */
	public void delMandatory(Component Component){
		mandatoryField.remove(Component);
		mandatoryCompletion.remove(Component);
	}
	
	public JPanel getMandatoryGroup(Component Component){
		return mandatoryField.get(Component);
	}
	
	/**
	 * INCORRECT outranks INCOMPLETE, which outranks COMPLETE, whatever the iteration order. For
	 * example states COMPLETE, INCORRECT, INCOMPLETE give INCORRECT, because INCOMPLETE is only
	 * taken while the result is not yet INCORRECT.
	 */
	public  ECompletion getPanelStatus() {
		ECompletion result = ECompletion.COMPLETE;
		final boolean ISDEBUG = false;
		final HashMap<AbstractPanelView, String> debugComponents = new HashMap<AbstractPanelView, String>();
		
		for (Component component : mandatoryCompletion.keySet()) {
			// The runtime model tells which view holds the component; only components whose view
			// has the same class as this one count toward the status.
			AbstractPanelView temp = controller.getDocView().getRuntimeModel().getCorrespondingPanelView(component);
			
			ECompletion completion = mandatoryCompletion.get(component);
			
			if(this == null || temp == null || !(this.getClass().equals(temp.getClass()))){
				//Component isn't on the panel
			}else if (ECompletion.INCORRECT == completion){
				result = ECompletion.INCORRECT;
			}else if (ECompletion.INCOMPLETE == completion && result != ECompletion.INCORRECT){
				result = ECompletion.INCOMPLETE;
				// ISDEBUG is a constant false, so this collection and the printing below never
				// run.
				if(ISDEBUG){
					String debugComp = debugComponents.get(temp);
					if(debugComp == null){debugComp = "";}
					debugComponents.put(temp, debugComp + component.getName() + ", ");
				}
			}
		}
		if(ISDEBUG){
			for(AbstractPanelView panel : debugComponents.keySet()){
				if(panel instanceof MedicationDMPanel || panel instanceof KhkMedicationPanel){
					System.out.println("AbstractPanelView.getPanelStatus()");
					System.out.println(panel+"_Incomplete: ["+debugComponents.get(panel)+"]");
					System.out.println("");
				}
			}
		}
		return result;
	}
	
	protected void addListeners(final AbstractPanelView view){
		Component[] tempCompos = view.getComponents();
		addListeners(tempCompos);
	}
	
	/**
	 * Recurses only into components whose class is exactly JPanel; children of JPanel subclasses
	 * are not visited. Each control's action command is set to its name so the controller can tell
	 * the sources apart, and calling this twice adds the listeners twice.
	 */
	private void addListeners(final Component[] compos){
		for (final Component component : compos){
			if (component.getClass().equals(JPanel.class)){
				JPanel tempPanel = (JPanel) component;
				if (tempPanel.getComponentCount() > 0)addListeners(tempPanel.getComponents());
			} else {
				// Exact class checks skip subclasses of these controls, while date pickers match
				// by instanceof.
				if (component.getClass().equals(JTextField.class)){
					component.addFocusListener(controller);
				}
				if (component.getClass().equals(JComboBox.class)){
					JComboBox combobox = (JComboBox) component;
					combobox.setActionCommand(combobox.getName());
					combobox.addActionListener(controller);
					combobox.addFocusListener(controller);
				}
				if (component instanceof JXDatePicker) {
					JXDatePicker datePicker = (JXDatePicker) component;
					// Focus is watched on both the editor and the month view, since either can
					// hold focus while a date is chosen.
					datePicker.getEditor().addFocusListener(controller);
					datePicker.getMonthView().addFocusListener(controller);
					datePicker.getEditor().setActionCommand(datePicker.getName());
					datePicker.addActionListener(controller);
				}
				if (component.getClass().equals(JRadioButton.class)){
					JRadioButton radiobutton = (JRadioButton) component;
					radiobutton.addMouseListener(controller);
					radiobutton.setActionCommand(radiobutton.getName());
					radiobutton.addActionListener(controller);
					radiobutton.addFocusListener(controller);
				}
				if (component.getClass().equals(JButton.class)){
					JButton button = (JButton) component;
					button.addMouseListener(controller);
					button.setActionCommand(button.getName());
					button.addActionListener(controller);
					button.addFocusListener(controller);
				}
				if (component.getClass().equals(JCheckBox.class)){
					JCheckBox checkbox = (JCheckBox) component;
					component.addMouseListener(controller);
					checkbox.setActionCommand(checkbox.getName());
					checkbox.addActionListener(controller);
					checkbox.addFocusListener(controller);
				}
			}
		}
	}
	
	/**
	 * <p>overrides the help-message of {@code component} with the message selected by
	 * {@code propertyEntry}</p>
	 * 
	 * @param component
	 * 			-the component that should get a different help-message
	 * @param propertyEntry
	 * 			-the name of the help entry to use for {@code component}
	 */
	protected void overrideHelp(Component component, final String propertyEntry){
		// Stored in the static map, so a later override for the same component replaces the
		// earlier entry.
		helpOverride.put(component, propertyEntry);
	}
			
	/**
	 * @return the helpOverride
	 */
	public static HashMap<Component, String> getHelpOverride() {
		// Returns the live shared map, not a copy.
		return helpOverride;
	}

	/**
	 * @return the mandatoryField
	 */
	public HashMap<Component, JPanel> getMandatoryField() {
		return mandatoryField;
	}

	public EDmpModuleTypeShort getModuleType() {
		return moduleType;
	}

	public void setModuleType(EDmpModuleTypeShort moduleType) {
		this.moduleType = moduleType;
	}

	
	public void setModule(EDmpModule module) {
		this.module = module;
	}
	
	public EDmpModule getModule() {
		return module;
	}
	
	@Override
	public String toString(){
		// Keeps the text after the last dot of the runtime class's canonical name, e.g.
		// "com.a.b.FooPanel" gives "FooPanel".
		String name = super.getClass().getCanonicalName();
		String[] temp = name.split("\\.");
		return temp[temp.length-1];
	}
	
	protected void setStyle(JXDatePicker datePicker){
		final JXMonthView mothview = datePicker.getMonthView();
		mothview.setBackground(viewinit.getColors()[2]);
		mothview.setMonthStringBackground(viewinit.getColors()[3]);
		mothview.setSelectionBackground(viewinit.getColors()[3]);
	}
	
	/**
	 * Add an item listener to every button in a button group - any selection will invoke an
	 * action event for the respective button
	 * @param buttonGroup group of which all buttons should get an item listener
	 */
	protected void addButtonGroupItemListeners(ButtonGroup buttonGroup) {
		// The enumeration is copied into a list first, then each button gets its own adapter that
		// forwards item changes to the controller.
		for (final AbstractButton btn : Collections.list(buttonGroup.getElements())) {
			btn.addItemListener(new ItemListener2ActionEvent(this.controller));
		}
	}

	protected static void setToolTipTimeForBigText(final JComponent component) {
		component.addMouseListener(new MouseAdapter() {
			// Captured once, when this method is called, and restored on every mouse exit;
			// ToolTipManager is shared, so the 60000 ms delay holds for all tooltips while the
			// pointer is over this component.
			final int defaultDismissTimeout = ToolTipManager.sharedInstance().getDismissDelay();
			final int dismissDelaySeconds = (int) TimeUnit.SECONDS.toMillis(60);

			@Override
			public void mouseEntered(MouseEvent me) {
				ToolTipManager.sharedInstance().setDismissDelay(dismissDelaySeconds);
			}

			@Override
			public void mouseExited(MouseEvent me) {
				ToolTipManager.sharedInstance().setDismissDelay(defaultDismissTimeout);
			}
		});
	};
}

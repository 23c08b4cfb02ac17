package com.cg.cgsw.dmp.client.documentation;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationState;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;
import com.cg.cgsw.dmp.objectcollection.plausibilityCheck.CheckPlausibility;
import com.cg.cgsw.utilities.date.Quarter;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXMonthView;

/**
 * An Abstract Concept for implementing Panelcontroller. - It provides a
 * general framework, which can be used for all Panels which need an interaction
 * to documentation-objects specified in the implementation - It provides further
 * methods which could be used specifically @see {@link DocRuntimeModel} - each
 * specific Controller for a Panel can be derived by this abstract class - it
 * ensures
 * <ul>
 * <li>a minimum of coding-security</li>
 * <li>a defined way for specifying data-to-view-connection</li>
 * <li>an clear structure for loading and saving data to increase readability
 * and maintainability</li>
 * <li>a clear overview, witch methods have to be implemented</li>
 * </ul>
 * 
 * this class can be used in two different modes:
 * <ul>
 * <li>with @ {@link DtoCommunication}</li>
 * <li>without @ {@link DtoCommunication}</li>
 * </ul>. This class implements the general panelcontroller behavior of every
 * compnent-type. The intended use to interact with
 * {@link Documentation}-Objects is to call a correkt to the calling class
 * specified 'callSet' with forwarding the calling component.<br/>
 * 
 * Note:
 * <ul>
 * <li>the component has to be added to the {@link DocRuntimeModel}.</li>
 * <li>this class handles {@link JTextField}, {@link JRadioButton},
 * {@link JChecked}</li>
 * <li>{@link Component} which will not fit to this interaction should not call
 * this method but rather <br/>
 * write an intuitive, simple to read and short method wich can be called by the
 * onAction etc. method of that implementing controller.
 */
public abstract class AbstractPanelController implements
		FocusListener, ActionListener, MouseListener, ItemListener {
	
//******************************************************************************
//*** class - attributes
//******************************************************************************

	protected static ViewInitialization viewinit = null;

//******************************************************************************
//*** instance - attributes
//******************************************************************************
	

	protected Patient patient;

	protected Color disableColor;
	private AbstractDocView docView;

//******************************************************************************
//*** Color Scheme
//******************************************************************************

	protected static Color[] colors = null;

//******************************************************************************
//***  Gerneral Variable to control Interaction to HelpPanel
//******************************************************************************
	protected GeneralHelpController help;

//******************************************************************************
//***  To bind between Fronted Modell Fields to dto fields
//******************************************************************************
	protected DtoCommunication dtoCommunication;
	
	/**
	 * Maps a component to the help key used instead of its name; shared by all controllers.
	 */
	private static HashMap<Component, String> helpOverride;
//******************************************************************************
//**** Constructor
//******************************************************************************

	public AbstractPanelController(AbstractDocView docView) {		
		// Shared by all controllers: the first one built creates it, and later ones reuse it.
		if (viewinit == null) {
			viewinit = new ViewInitialization();
		}
		
		// Taken from AbstractPanelView only by the first controller; later constructors do not
		// fetch it again.
		if (helpOverride == null) {
			helpOverride = AbstractPanelView.getHelpOverride();
		}
		
		this.docView = docView;

		// Every constructor reassigns this shared array. Indices in use: 0 success, 1 disabled, 2
		// neutral background for completed non-text parts, 5 error, 6 not filled, so it needs at
		// least seven entries.
		colors = viewinit.getColors();
		disableColor = colors[1];

		// The view's help panel and DTO mapping must exist before the controller is created.
		help = docView.getHelpPanel().getController();
		dtoCommunication = docView.getDtoMapping();
	}

//******************************************************************************
//******************************************************************************
//**** --- utility functionality for communicating
//******************************************************************************
	/**
	 * Methods for Listeners
	 */
	
	private Color componentBackColor = Color.WHITE;
	
	@Override
	public void focusGained(FocusEvent e) {
		Component component = e.getComponent();
		// Month views inside date pickers get no help, background capture or scrolling.
		if (component instanceof JXMonthView) {
			return;
		}
		showHelp(component);
		if (component instanceof JTextField) {
			// Kept so that focusLost can restore the background after focus formatting.
			componentBackColor = component.getBackground();
			// get focus logic
			DocumentationFormat.setGainedFocus(component);
		}
		((JComponent) component.getParent()).scrollRectToVisible(component.getBounds());
	}

	@Override
	public void focusLost(FocusEvent e) {
		Component component = e.getComponent();
		help.clearHelp(docView.getHelpPanel());
		// Tested before JTextField because it is a subclass. Its parent is formatted as the date
		// picker, and no DTO write happens for the editor itself.
		if (component instanceof JFormattedTextField) {
			component.setBackground(componentBackColor);
			Container datePicker = component.getParent();
			formatFields(datePicker);
			return;
		}
		if (component instanceof JTextField) {
			component.setBackground(componentBackColor);
			callSetAndFormat(component);
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		final Component component = e.getComponent();	
		help.clearHelp(docView.getHelpPanel());
		showHelp(component);
		// A disabled component still shows help but writes nothing to the DTO.
		if (component.isEnabled()) {
			callSetAndFormat(component);
		}
	}

	
	@Override
	public void itemStateChanged(ItemEvent event) {
		// Only the exact JCheckBox class is forwarded, and subclasses are ignored. The box name
		// becomes the action command, so checkbox changes take the same path as actions.
		if (event.getItem().getClass() == JCheckBox.class) {
			JCheckBox cb = (JCheckBox) event.getItem();
			actionPerformed(new ActionEvent(cb, 0, cb.getName()));
		}
		return;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try{
			final Component component = (Component) e.getSource();
			// Buttons trigger no DTO write or help.
			if (component == null || component instanceof JButton) {
				return;
			}
			help.clearHelp(docView.getHelpPanel());
			showHelp(component);
			
			callSetAndFormat(component);
		}catch(ClassCastException ex){
			// event sources that are no components are ignored
		}
		
	}
	//******************************************************************************
	//**** Abstract Methods for Implementation
	
	/**
	 * Returns the corresponding panel; is used to do something special with the correct panel
	 * @return
	 */
	public abstract AbstractPanelView getPanel();
		
	/**
	 * Special behaviour for each's panel check for the panel of this controller
	 * possibly calls formatfields for its checked components
	 */
	public abstract void checkData();
	
	
	
	//**** Error HELP methods
	protected void deleteError(Component component){
		help.deleteError(component);
	}

	/**
	 * Calling a set Method using the Component-DtoMapping for Communication;
	 * Calls format fields if a component is mandatory. Otherwise shows
	 * completeness of the documentation
	 * 
	 * @param component
	 */
	public void callSetAndFormat(final Component component) {
		// set Method DTO <- GUI
		
		//*** WARNING: Important to call set Method, this may cause and sets its DTO-state variable
		dtoCommunication.callSetMethod(component);		
		
		// The DTO value is written first, so formatFields reads the updated state. Non-mandatory
		// components only refresh the overall completeness.
		if (isMandatory(component)) {
			formatFields(component);
		}else{
			showCompletness();
		}
	}

	/**
	 * formats mandatory fields
	 * 
	 * @param component
	 */
	protected void formatFields(final Component component) {
		
		//*** WARNING: Important to call First set Method, this may cause and sets its DTO-state variable
		DocumentationState state = dtoCommunication.callStateMethod(component);
		// A component without a DTO state is left unformatted.
		if (state == null) {
			return;
		}
		if (state.isSelected()) {
			CheckPlausibility.EPlausibilityState plausi = state.getIsPlausible();
			if (plausi == null) {
				System.err
						.println("Methode getIsPlausible() not defined for State-Object of the DTO Variable: "
								+ new DtoMapping(docView).getDtoName(component.getName()));
				return;
			}
			// Remains INCOMPLETE for any state other than the three handled, and the default case
			// leaves the colors untouched.
			ECompletion tempPlausi = ECompletion.INCOMPLETE;
			switch (plausi) {
				case SUCCESS:
					formatGroup(component, colors[0]);
					getPanel().updateFieldState(component, ECompletion.COMPLETE);
					tempPlausi = ECompletion.COMPLETE;
					help.deleteError(component);
					break;
				case ERROR_FORMAT:
					DocumentationFormat.setErrorFormat(component);
					formatGroup(component, colors[5]); // format error color
					getPanel().updateFieldState(component, ECompletion.INCORRECT);
					tempPlausi = ECompletion.INCORRECT;
					help.deleteError(component);
					help.showError(component, CheckPlausibility.EPlausibilityState.ERROR_FORMAT);
					break;
				case ERROR_VALUE:
					DocumentationFormat.setErrorFormat(component);
					formatGroup(component, colors[5]); // format error color
					getPanel().updateFieldState(component, ECompletion.INCORRECT);
					tempPlausi = ECompletion.INCORRECT;
					help.deleteError(component);
					help.showError(component, CheckPlausibility.EPlausibilityState.ERROR_VALUE);
					break;
			default:
				break;
			}
			// Every member of the mandatory group receives the same completion state as the
			// changed component.
			JPanel group = getMandatoryGroup(component);
			if (group != null) {
				for (Component groupComp : group.getComponents()) {
					getPanel().updateFieldState(groupComp, tempPlausi);
				}
			}
		}else{
			// An unselected state clears any shown error and marks the field as not filled.
			getPanel().updateFieldState(component, ECompletion.INCOMPLETE);
			help.deleteError(component);
			formatGroup(component, colors[6]);// not filled color
		}
	}
	
	/**
	 * set color for group of fields
	 * 
	 * @param component
	 * @param color
	 */
	protected void formatGroup(Component component, final Color color) {
		JPanel group = getMandatoryGroup(component);

		// For a standalone field, a date picker colors only its editor, and only while enabled.
		// With the success color, enabled text fields and combo boxes take it, while other
		// components take the neutral colors[2]. Other colors apply even to disabled components.
		if (group == null) {
			if (component instanceof JXDatePicker) {
				final JXDatePicker picker = (JXDatePicker) component;
				if (component.isEnabled()) {
					picker.getEditor().setBackground(color);
				}
			} else {
				if (color.equals(colors[0])) {
					if (component instanceof JTextField
							|| component instanceof JComboBox) {
						if (component.isEnabled()) {
							setBackground(component, color);
						}
					} else {
						component.setBackground(colors[2]);
					}
				} else {
					setBackground(component, color);
				}
			}
		} else {
			// Only members of exactly JTextField or JComboBox class are recolored. The group panel
			// is set inside the loop, so an empty group keeps its background.
			Component[] components = group.getComponents();
			for (Component groupComponent : components) {
				if (groupComponent.getClass().equals(JTextField.class)
						|| groupComponent.getClass().equals(JComboBox.class)) {
					groupComponent.setBackground(color);
				}
				if (color.equals(colors[0])) {
					group.setBackground(colors[2]);
				} else {
					group.setBackground(color);
				}
			}
		}
	}
	private void setBackground(final Component component, final Color color) {
		
		// Each call installs a new renderer that paints cells in the given color with black text.
		// The combo shows a black line border while focused and an empty border otherwise.
		if (component instanceof JComboBox) {
			((JComboBox) component).setRenderer(new DefaultListCellRenderer() {
				@Override
				public void paint(Graphics g) {
					setParentFocusBorder();
					setBackground(color);
					setForeground(Color.black);					
					super.paint(g);
				}
				private void setParentFocusBorder() {
					if (component.hasFocus()) {
						((JComboBox) component).setBorder(BorderFactory
								.createLineBorder(Color.black));
					} else {
						((JComboBox) component).setBorder(BorderFactory
								.createEmptyBorder());
					}
				}
			});
		} else {
			component.setBackground(color);
		}
	}
	/**
	 * Loads data from db via listing all components defined in threeways
	 * 
	 */
	public void loadData() {
		
		// Only components registered in the runtime model for this panel are loaded. Most tests
		// compare exact classes, so subclasses are skipped, except date pickers, which are matched
		// with instanceof.
		ArrayList<Component> components = docView.getRuntimeModel().getAllComponents(
				getPanel());
		
		// for each component, with DtoCommunication and DtoMapping set old
		// values from
		// database
		for (Component component : components) {
			
			if (component.getClass().equals(JLabel.class)) {
				continue;
			}

			// TEXTFIELDS
			if (component.getClass().equals(JTextField.class)) {
				JTextField textField = (JTextField) component; 
				String tempResult = dtoCommunication
						.callGetMethod(component);

				textField.setText(tempResult);
			}

			// Radiobuttons
			if (component.getClass().equals(JRadioButton.class)) { 
				JRadioButton radioButton = (JRadioButton) component; 
				String nameReadFromDatabase = dtoCommunication
						.callGetMethod(component);

				if (nameReadFromDatabase != null) {
					// Stored gender codes m, w, x and n are turned into label texts. Any other
					// value is compared as stored. A button is only ever selected here, never
					// deselected.
					if (nameReadFromDatabase.equalsIgnoreCase("m")) {
						nameReadFromDatabase = viewinit.getLabelreader()
								.getValue("MALE_LONG");
					}
					if (nameReadFromDatabase.equalsIgnoreCase("w")) {
						nameReadFromDatabase = viewinit.getLabelreader()
								.getValue("FEMALE_LONG");
					}
					if (nameReadFromDatabase.equalsIgnoreCase("x")) {
						nameReadFromDatabase = viewinit.getLabelreader()
								.getValue("NOGENDER_LONG");
					}
					if (nameReadFromDatabase.equalsIgnoreCase("n")) {
						nameReadFromDatabase = viewinit.getLabelreader()
								.getValue("DIVERSE_LONG");
					}
					if (radioButton.getText().equals(nameReadFromDatabase)) {
						radioButton.setSelected(true);
					}
				}
			}

			// Checboxes
			if (component.getClass().equals(JCheckBox.class)) {
				JCheckBox checkBox = (JCheckBox) component;

				String databaseName = dtoCommunication
						.callIsMethod(component);
				if (databaseName != null) {
					// Only the exact strings "true" and "false" change the box.
					if (databaseName.equals("true")) {
						checkBox.setSelected(true);
					}
					if (databaseName.equals("false")) {
						checkBox.setSelected(false);
					}
				}
			} 
			
			// Date Pickers	
			if (component instanceof JXDatePicker) {
				JXDatePicker picker = (JXDatePicker) component;
				String datum = dtoCommunication.callGetMethod(component);
				
				if (datum != null && !datum.isEmpty()) {
					// Two-digit years are read relative to the current century window, for example
					// "05.03.24" gives 2024. Longer years are taken literally, so "05.03.2024"
					// also gives 2024. A parse failure is logged and leaves the picker unchanged.
					SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy");
					try {
						Date cleanedDate = dateFormat.parse(datum);
						
						picker.setDate(cleanedDate);
				
					} catch (ParseException e) {					
						Logger.getInstance().error(this, "dateFormat Parse Exception", e);
					}
				}
			}
			
			if (component.getClass().equals(JComboBox.class)) {
				JComboBox comboBox = (JComboBox) component;
				String selection = dtoCommunication.callGetMethod(component);
				if (selection != null) {
					// Under JComboBox rules, a value missing from a non-editable combo's list
					// leaves the selection unchanged.
					comboBox.setSelectedItem(selection);
				}
			}
			
			// Mandatory fields are formatted after loading, so their colors match the loaded
			// values.
			if(isMandatory(component)){
				formatFields(component);				
			}
		}
	}

	

	/**
	 * Updates the completeness of the view
	 */
	public void showCompletness() {	
		docView.getController().showCompleteness();
	}

	//*** HELP methods
	private boolean isMandatory(Component component) {
		AbstractPanelView tempPanelView = docView.getRuntimeModel().getCorrespondingPanelView(component);
		// A component counts as mandatory only if its panel view is known and lists it in the
		// mandatory map.
		if ((tempPanelView != null)
				&& tempPanelView.getMandatoryField().containsKey(component)) {
			return true;
		}
		return false;
	}

	

	private JPanel getMandatoryGroup(Component component) {
		AbstractPanelView tempPanelView = docView.getRuntimeModel().getCorrespondingPanelView(component);
		JPanel group = null;
		if (tempPanelView.getMandatoryField().containsKey(component)) {
			// The mapped value is the group panel; a null value means the field is formatted on
			// its own.
			group = tempPanelView.getMandatoryField().get(component);
		}
		return group;
	}

	
	private void showHelp(Component component) {
		String propertyEntry;
		// The override key takes precedence over the component name. Missing text shows empty
		// help, but the extended help is still shown.
		if(helpOverride.containsKey(component)){
			propertyEntry = helpOverride.get(component);
		}else{
			propertyEntry = component.getName();
		}
		String helpMessage = viewinit.getHelpreader().getValue(
				propertyEntry);
		if (helpMessage == null || helpMessage.isEmpty()) {
			helpMessage = "";
		}
		help.showHelp(helpMessage);
		help.showExtendedHelp(component);
	}

//******************************************************************************
//***** ---Load AND Save
//******************************************************************************
	
	/**
	 * Getter for Patient
	 * 
	 * @return patient
	 */
	public Patient getPatient() {
		return patient;
	}

	/**
	 * Getter for Help-Controller
	 * 
	 * @return help
	 */
	public GeneralHelpController getHelp() {
		return help;
	}

	/**
	 * Setter for Help-Controller
	 * 
	 * @see GeneralHelpController
	 * @param help
	 */
	public void setHelp(GeneralHelpController help) {
		this.help = help;
	}
	
	// *************************************************************************
	// Date Suggestions for Quarterly Documentations
	// *************************************************************************
	
	protected Date suggestDate(int selection, String crateDateString) {

		// Expects "dd.MM.yyyy". Selection 0 adds 3 months, 1 adds 6, and any other value, or a
		// parse failure, yields null.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
		try {
			Date createDate = dateFormat.parse(crateDateString);
			int addMonth = 0;
			if (createDate == null) {
				return null;
			}
			switch (selection) {
				case 0: // one quarter later
					addMonth = 3;
					break;
				case 1: // two quarters later
					addMonth = 6;
					break;
				default:
					return null;
			}
			return UseCalendar.addMonth(createDate, addMonth);
	
		} catch (ParseException e) {
			Logger.getInstance().error(this, e.getMessage(), e);
		}
		return null;
	}
	
	
	public String[] getInternalRecallBounds(int selection, String crateDateString) {
		// Both bounds stay empty strings if the date cannot be parsed. Otherwise they are the
		// start and end of the quarter containing the creation date.
		String[] result = {"",""};
	
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
		try {
			Date createDate = dateFormat.parse(crateDateString);
			int year = UseCalendar.getYearFromDate(createDate);
			int actualQuarter = UseCalendar.getActualQuarter(createDate);
			result[0] = UseCalendar.getQuaralStartDateString(actualQuarter, year);
			result[1] = UseCalendar.getQuaralEndDateString(actualQuarter, year);
		} catch (ParseException e) {
			// unparsable date leaves the bounds empty
		}
	
		return result;
	}

	/**
	 * Parses the typed text into the picker; text that is no date leaves its last valid date.
	 * 
	 * @return the picker's date as "dd.MM.yyyy", empty without a date
	 */
	protected String getRecallDate(JXDatePicker picker) {
		try {
			picker.commitEdit();
		} catch (ParseException e) {
			// the last valid date stays
		}
		return picker.getDate() == null ? "" : new SimpleDateFormat("dd.MM.yyyy").format(picker.getDate());
	}

	@Override
	public void mouseEntered(MouseEvent e) {//NOSONAR do nothing when mouse entered
		// DO NOTHING
	}
	@Override
	public void mouseExited(MouseEvent e) {//NOSONAR do nothing when mouse exited
		// DO NOTHING
	}

	@Override
	public void mousePressed(MouseEvent e) {//NOSONAR do nothing when mouse pressed
		// DO NOTHING
	}

	@Override
	public void mouseReleased(MouseEvent e) {//NOSONAR do nothing when mouse released
		// DO NOTHING
	}

	public DtoCommunication getDtoCommunication() {
		return dtoCommunication;
	}
	public void setDtoCommunication(DtoCommunication dtoCommunication) {
		this.dtoCommunication = dtoCommunication;
	}
	public AbstractDocView getDocView() {
		return docView;
	}
	/**
	 * Sets the DTO value of the given component and formats it
	 * @param component
	 */
	public void setLaborData(Component component) {
		callSetAndFormat(component);
		// This runs whether or not the component is mandatory, so a mandatory component is
		// formatted twice.
		formatFields(component);
	}
	
	// CheckBox Toggle and Un/Select Functions
	protected void unSelectCheckBoxes(final Component[] components) {
		for (final Component component : components) {
			try {
				// A non-checkbox throws ClassCastException, which is logged at debug level and
				// skipped. Each box is cleared and disabled before its false value is written to
				// the DTO.
				final JCheckBox checkbox = (JCheckBox) component;
				checkbox.setSelected(false);
				checkbox.setEnabled(false);
				callSetAndFormat(checkbox);
			} catch (Exception e2) {//NOSONAR exception logging is enough
				Logger.getInstance().debug(this, "", e2);
			}	
		}
	}
	
	protected void checkCheckBoxes(final Component[] components) {
		for (final Component component : components) {
			try {
				// Enables the box but keeps its selection; the current value is written back.
				final JCheckBox checkbox = (JCheckBox) component;
				checkbox.setEnabled(true);
				callSetAndFormat(checkbox);
			} catch (Exception e2) {//NOSONAR exception logging is enough
				Logger.getInstance().debug(this, "", e2);
			}
		}
	}
	
	protected void changeSelectionCheckBox(final JCheckBox checkbox, boolean selection) {
		checkbox.setSelected(selection);
		callSetAndFormat(checkbox);
	}
	
	/**
	 * Sets selection range of the specified {@code datePicker} to the quarter of the given documentation.
	 * If the specified {@code datePicker} is disabled, it is not considered
	 * 
	 * @param datePicker
	 */
	public void setQuarterDateBounds(JXDatePicker datePicker) {
		// A null or disabled picker is left untouched. The lower bound is set only when known; the
		// upper bound is always set.
		if (datePicker != null && datePicker.isEnabled()) {
			Date lowerBoundDate = getLowerBoundDate();
			if (lowerBoundDate != null) {
				datePicker.getMonthView().getSelectionModel().setLowerBound(getLowerBoundDate()); // NOSONAR checking for null already done
			}
			datePicker.getMonthView().getSelectionModel().setUpperBound(getUpperBoundDate()); 
		}
	}
	
	public Date getLowerBoundDate() {
		Date lowerBoundDate = null;
		try {
			// A null anywhere in this chain leaves the lower bound null.
			Quarter q = Quarter.getQuarter(docView.getDtoDoc().getDocumentationEnd().getLatestQuarterKbvModuleAsInt());
			lowerBoundDate = q.getBegin(docView.getDtoDoc().getDocumentationEnd().getLatestYearKbvModuleAsInt());
		} catch (NullPointerException e) {
			Logger.getInstance().debug(this, "Documentation quarter is null, cannot set lower bound date for JXDatePicker.", e);
		}
		return lowerBoundDate;
	}
	
	public Date getUpperBoundDate() {
		// The upper bound is today, capped at the end of the latest documented quarter. Without
		// quarter data it stays today.
		Date upperBoundDate = UseCalendar.getDateToday();
		try {
			Quarter q = Quarter.getQuarter(docView.getDtoDoc().getDocumentationEnd().getLatestQuarterKbvModuleAsInt());
			Date quarterEndDate = q.getEnd(docView.getDtoDoc().getDocumentationEnd().getLatestYearKbvModuleAsInt());
			// Use the quarter end date if today is later than the quarter end date
			if (upperBoundDate.after(quarterEndDate)) {
				upperBoundDate = quarterEndDate;
			}
		} catch (NullPointerException e) {
			Logger.getInstance().debug(this, "Documentation quarter is null, cannot set lower bound date for JXDatePicker.", e);
		}
		return upperBoundDate;
	}
	
	/**
	 * Deselects all specified {@code JCheckBox}es that are not {@code null}.
	 * @param args
	 */
	public void deselectBox(JCheckBox... args) {
		// Null entries are skipped.
		for (JCheckBox box : args) {
			if (box != null) {
				box.setSelected(false);
			}
		}
	}
	
	public void toggleBoxes(JCheckBox... args) {
		for (JCheckBox box : args) {
			// Unlike deselectBox, no entry may be null.
			if(box.isEnabled()) {
				box.setEnabled(false);
			}
			else {
				box.setEnabled(true);
			}
		}
	}
	
	public void deleteRadioButtonMandatory(JRadioButton... args) {
		for(JRadioButton button : args) {
			// Only enabled buttons lose their mandatory status; disabled ones keep it.
			if(button.isEnabled()) {
				getPanel().delMandatory(button);		
			}
		}
	}
	
	public void deleteCheckboxMandatory(JCheckBox... args) {
		for(JCheckBox box : args) {
			if(box.isEnabled()) {
				getPanel().delMandatory(box);		
			}
		}
	}
	
	public void disableBox(JCheckBox... args) {
		for(JCheckBox box : args) {
			if(box != null) {
				box.setEnabled(false);	
			}
		}
	}
}

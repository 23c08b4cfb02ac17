package com.cg.cgsw.dmp.client.documentation;

import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationState;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

public class DtoCommunication {
	private static final String CALL_SET_METHOD = "callStateMethod()";
	private static final String CALL_GET_METHOD = "callGetMethod()";
	private static final String CALL_IS_METHOD = "callIsMethod()";

	private AbstractDocView docView;
	private DtoMapping dtoMapping;

	public DtoCommunication(AbstractDocView docView) {
		super();
		this.docView = docView;
		dtoMapping = new DtoMapping(docView);
	}

	/**
	 * Method to call set-methods from dto
	 * 
	 * The set-method is looked up by the dto name mapped to the name of the
	 * given component and is called with the current value of the component.
	 */

	public void callSetMethod(Component comp) {
		// This is the only call that checks for a null component; the other call methods read its
		// name straight away, so they need a non-null argument.
		if (comp == null) {
			errorMessage(Check.CAST_IMPOSSIBLE, new String[] { "null",
					"comp is null in callSetMethod()" });
			return;
		}
		String compName = comp.getName();

		// A name equal to the text "null" is treated like a missing name.
		if (compName == null || "null".equals(compName)) {
			errorMessage(Check.COMPONENT_NAME, new String[] {
					comp.getClass().toString(),
					docView.getRuntimeModel().getCorrespondingPanelView(comp)
							.toString() });
			return;
		}

		String dotName = dtoMapping.callMap(compName);
		if (dotName == null) {
			errorMessage(Check.DTO_NAME, new String[] { compName,
					"callStateMethod()" });
			return;
		}

		// getArguments always returns a one-element array, so the DTO setter must take exactly one
		// parameter.
		Object[] arglist = getArguments(comp);
		// Only an unsupported component type leaves the argument null. Swing types are matched by
		// exact class, so a subclass of JTextField is rejected, but any JXDatePicker subclass is
		// accepted.
		if (arglist[0] == null) {
			errorMessage(Check.ARGUMENTS, new String[] { comp.toString() });
			return;
		}

		Object dtoClass = dtoMapping.getDtoClass(comp);
		if (dtoClass == null) {
			errorMessage(Check.DTO_CLASS, new String[] { comp.toString(),
					"callStateMethod()" });
			return;
		}

		// For a mapped name "Remark" this looks for "setRemark(". getDeclaredMethods covers only
		// methods declared on the DTO's own class, not inherited ones.
		String methodeName = "set" + dtoMapping.callMap(compName);
		String tempString = methodeName + "(";
		Method method = null;
		Class<? extends Object> dtoClassType = dtoClass.getClass();
		Method[] declaredMethods = dtoClassType.getDeclaredMethods();
		// When several methods match, the last one in the array wins, and getDeclaredMethods
		// returns them in no particular order, so overloaded setters are ambiguous.
		for (Method value : declaredMethods) {
			if (value.toString().contains(tempString)) {
				method = value;
			}
		}
		if (method == null) {
			errorMessage(Check.METHOD, new String[] { methodeName,
					"callSetMethod()" });
			return;
		}

		try {
			// A mismatch between the setter's parameter type and the argument type, such as a
			// Boolean from a check box passed to a String setter, ends in the
			// IllegalArgumentException branch.
			method.invoke(dtoClass, arglist);
		} catch (IllegalArgumentException e) {
			String print = "";
			print = print + "Methode: " + methodeName + "()\n";
			print = print + "Erwarteter Parameter: "
					+ method.getGenericParameterTypes()[0] + "\n";
			print = print + "Erhaltener Parameter: "
					+ arglist[0].toString().getClass() + "\n";

			Logger.getInstance().error(this, print, e);
		} catch (IllegalAccessException | InvocationTargetException e) {
			Logger.getInstance().error(this, e.getMessage(), e);
		}

		catch (NullPointerException e) {
			errorMessage(Check.METHOD, new String[] { methodeName, compName });
		}

	}

	/**
	 * Method to call is...State-methods from dto
	 * 
	 * The method is looked up by the dto name mapped to the name of the given
	 * component.
	 */

	public DocumentationState callStateMethod(Component comp) {

		// comp must not be null.
		String compName = comp.getName();

		if (compName == null) {
			errorMessage(Check.COMPONENT_NAME, new String[] {
					comp.getClass().toString(),
					docView.getRuntimeModel().getCorrespondingPanelView(comp)
							.toString() });
			return null;
		}

		String dotName = dtoMapping.callMap(compName);
		if (dotName == null) {
			errorMessage(Check.DTO_NAME, new String[] { compName,
					"callStateMethod()" });
			return null;
		}

		Object dtoClass = dtoMapping.getDtoClass(comp);
		if (dtoClass == null) {
			errorMessage(Check.DTO_CLASS, new String[] { comp.toString(),
					"callStateMethod()" });
			return null;
		}

		// For a mapped name "Remark" this looks for "isRemarkState(".
		String methodeName = "is" + dtoMapping.callMap(compName) + "State";
		String tempString = methodeName + "(";
		Method method = null;
		Class<? extends Object> dtoClassType = dtoClass.getClass();
		Method[] declaredMethods = dtoClassType.getDeclaredMethods();
		for (int i = 0; i < declaredMethods.length; i++) {
			if (declaredMethods[i].toString().contains(tempString)) {
				method = declaredMethods[i];
			}

		}
		if (method == null) {
			errorMessage(Check.METHOD, new String[] { dtoClass + "."
					+ methodeName, "callStateMethod()" });
			return null;
		}
		try {

			// A method returning a type other than DocumentationState ends in the
			// ClassCastException branch. A null result is returned as null.
			return (DocumentationState) method.invoke(dtoClass);

		} catch (IllegalArgumentException | IllegalAccessException
				| InvocationTargetException e) {
			Logger.getInstance().error(this, e.getMessage(), e);
		}

		catch (NullPointerException e) {
			errorMessage(Check.METHOD, new String[] { methodeName, compName });
		}

		catch (ClassCastException e) {
			errorMessage(Check.CAST_IMPOSSIBLE,
					new String[] { methodeName, e.getMessage() });
		}
		return null;
	}

	/**
	 * Method to call get-methods from dto
	 * 
	 * The get-method is looked up by the dto name mapped to the name of the
	 * given component.
	 */

	public String callGetMethod(Component comp) {
		// comp must not be null.
		String compName = comp.getName();

		if (compName == null) {
			errorMessage(Check.COMPONENT_NAME, new String[] {
					comp.getClass().toString(),
					docView.getRuntimeModel().getCorrespondingPanelView(comp)
							.toString() });
			return null;
		}

		String dotName = dtoMapping.callMap(compName);
		if (dotName == null) {
			errorMessage(Check.DTO_NAME, new String[] { compName,
					"callGetMethod()" });
			return null;
		}

		Object dtoClass = dtoMapping.getDtoClass(comp);
		if (dtoClass == null) {
			errorMessage(Check.DTO_CLASS, new String[] { comp.toString(),
					"callGetMethod()" });
			return null;
		}

		String methodeName = "get" + dtoMapping.callMap(compName);
		String tempString = methodeName + "(";
		Method method = null;
		Class<? extends Object> dtoClassType = dtoClass.getClass();
		Method[] declaredMethods = dtoClassType.getDeclaredMethods();
		for (int i = 0; i < declaredMethods.length; i++) {
			if (declaredMethods[i].toString().contains(tempString)) {
				method = declaredMethods[i];
			}

		}
		if (method == null) {
			errorMessage(Check.METHOD, new String[] { methodeName,
					"callGetMethod()" });
			return null;
		}
		try {

			// A non-String return value is logged as a ClassCastException and null is returned.
			return (String) method.invoke(dtoClass);

		} catch (IllegalAccessException | InvocationTargetException e) {
			Logger.getInstance().error(this, e.getMessage(), e);
		}

		catch (NullPointerException e) {
			errorMessage(Check.METHOD, new String[] { methodeName, compName });
		}
		catch (ClassCastException e) {
			System.out.println("Call " + dtoClass + "." + methodeName + "()");
			Logger.getInstance().error(this, e.getMessage(), e);
		}
		
		return null;
	}

	/**
	 * 
	 * Method to call is-methods from dto
	 * 
	 * The is-method is looked up by the dto name mapped to the name of the
	 * given component.
	 * 
	 * @return false, when isMethode has value false
	 */

	public String callIsMethod(Component comp) {
		// comp must not be null.
		String compName = comp.getName();

		if (compName == null) {
			errorMessage(Check.COMPONENT_NAME, new String[] {
					comp.getClass().toString(),
					docView.getRuntimeModel().getCorrespondingPanelView(comp)
							.toString() });
			return null;
		}

		String dotName = dtoMapping.callMap(compName);
		if (dotName == null) {
			errorMessage(Check.DTO_NAME,
					new String[] { compName, "callIsMethod()" });
			return null;
		}

		Object dtoClass = dtoMapping.getDtoClass(comp);
		if (dtoClass == null) {
			errorMessage(Check.DTO_CLASS, new String[] { comp.toString(),
					"callIsMethod()" });
			return null;
		}

		String methodeName = "is" + dtoMapping.callMap(compName);
		String tempString = methodeName + "(";
		Method method = null;
		Class<? extends Object> dtoClassType = dtoClass.getClass();
		Method[] declaredMethods = dtoClassType.getDeclaredMethods();
		for (int i = 0; i < declaredMethods.length; i++) {
			if (declaredMethods[i].toString().contains(tempString)) {
				method = declaredMethods[i];
			}

		}
		if (method == null) {
			errorMessage(Check.METHOD, new String[] { methodeName,
					"callIsMethod()" });
			return null;
		}
		try {

			Object result = method.invoke(dtoClass);
			// The result is returned as text; for example, Boolean true becomes "true". A null
			// result throws here and is reported as a METHOD error.
			return result.toString();

		} catch (IllegalAccessException | InvocationTargetException e) {
			Logger.getInstance().error(this, e.getMessage(), e);
		}

		catch (NullPointerException e) {
			errorMessage(Check.METHOD, new String[] { methodeName, compName });
		}

		return null;
	}

	private Object[] getArguments(Component comp) {
		Object[] result = new Object[1];
		result[0] = null;
		// Each branch overwrites result[0], so the last matching branch decides the argument.
		// JCheckBox yields a Boolean, and every other type yields a String.
		if (comp.getClass().equals(JTextField.class)) {
			JTextField textField = (JTextField) comp;
			String textResult = textField.getText();
			result[0] = textResult;
		}
		if (comp.getClass().equals(JCheckBox.class)) {
			JCheckBox checkBox = (JCheckBox) comp;
			boolean selection = checkBox.isSelected();
			result[0] = selection;
		}

		if (comp.getClass().equals(JRadioButton.class)) {
			JRadioButton radioButton = (JRadioButton) comp;
			String textResult = radioButton.getText();
			result[0] = textResult;
		}

		if (comp.getClass().equals(JButton.class)) {
			JButton button = (JButton) comp;
			String textResult = button.getText();
			result[0] = textResult;
		}

		if (comp.getClass().equals(JComboBox.class)) {
			@SuppressWarnings("unchecked")
			JComboBox<Object> comboBox = (JComboBox<Object>) comp;
			Object selection = comboBox.getSelectedItem();
			String textResult = "";
			// With no selected item the argument is "" rather than null, so the setter is still
			// called.
			if (selection != null) {
				textResult = comboBox.getSelectedItem().toString();
			}
			result[0] = textResult;
		}

		if (comp instanceof JXDatePicker) {
			JXDatePicker datePicker = (JXDatePicker) comp;
			try {
				// Day and month have two digits and the year has four. With no date set, format
				// throws, and the argument becomes "".
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
				Date date = datePicker.getDate();
				String textResult = dateFormat.format(date);
				result[0] = textResult;
			} catch (NullPointerException e) {
				result[0] = "";
			}

		}
		return result;
	}

	/**
	 * Enumeration that shows which check has failed. Checks:
	 * <ul>
	 * <li>COMPONENT_NAME : Checks the name of a guicomponent, reported when
	 * there is no name set.</li>
	 * <li>DTO_NAME : Checks if an entry for the guicomponent is set in the
	 * Dto-Mapping.</li>
	 * <li>ARGUMENTS : Checks if the component has an argument.</li>
	 * <li>DTO_CLASS : Cgecks if the name of the DtoClass is set in the Mapping.</li>
	 * <li>METHOD : Checks if the named method exist in the DtoClass.</li>
	 * <li>METHOD_NOT_FOUND : Checks if the method is set in the mapping file.</li>
	 * <li>CAST_IMPOSSIBLE : Checks if an cast is possible.</li>
	 * </ul>
	 * 
	 */
	public enum Check {
		COMPONENT_NAME, DTO_NAME, ARGUMENTS, DTO_CLASS, METHOD, METHOD_NOT_FOUND, CAST_IMPOSSIBLE
	}

	/**
	 * Logs an error, if something in the Dto-Communication is not correct.
	 * 
	 * @param check
	 *            The check which has failed
	 * @param message
	 *            An array with informations to show in the error message.
	 */
	private void errorMessage(Check check, String[] message) {
		// message must hold as many entries as the chosen case reads: one for ARGUMENTS and two
		// for every other check.
		String print = "";
		switch (check) {

		case COMPONENT_NAME:
			print = "A name to a(n) " + message[0] + " has not been set.\n"
					+ "In class " + message[1];
			break;

		case DTO_NAME:
			print = "Could not find apropriate dtoName for " + message[0]
					+ ".    " + " DtoCommunication." + message[1] + " \n";
			break;

		case ARGUMENTS:
			print = "Could not find apropriate Arguments for " + message[0]
					+ "DtoCommunication() \n";
			break;

		case DTO_CLASS:
			print = "Could not find apropriate DtoClass for " + message[0]
					+ "DtoCommunication." + message[1] + "\n";
			break;

		case METHOD:
			print = "Method " + message[0]
					+ "() does not exist.\n Please check DTO-Mapping"
					+ " DtoCommunication." + message[1] + "\n";
			break;

		case METHOD_NOT_FOUND:
			print = message[0] + "() dose not exist.\n"
					+ "Please check mapping from GUI-Element " + message[1]
					+ " in class  " + " to DTO";
			break;

		case CAST_IMPOSSIBLE:
			print = "Method" + message[0]
					+ "() cannot be cast to return type.\n" + message[1];
			break;
		default:
			break;
		}
		Logger.getInstance().error(this, print);

	}
}

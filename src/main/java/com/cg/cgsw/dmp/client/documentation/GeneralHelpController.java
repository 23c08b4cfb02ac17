package com.cg.cgsw.dmp.client.documentation;

import com.cg.cgsw.client.controls.SortedListModel;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.ExtendedHelpSpecialCases.ExtendedHelpDmFootstate;
import com.cg.cgsw.dmp.client.documentation.registers.Register;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.entities.DocException;
import com.cg.cgsw.dmp.objectcollection.plausibilityCheck.CheckPlausibility;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.HashMap;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.ListModel;

import org.apache.commons.lang.StringUtils;

/**
 * Controller-Klasse, die die Information über die aktuelle Auswahl des Benutzers im
 * rechten Teil der DocView ("Flächen rechts", Tabs für Hilfe und Fehler) darstellt
 */
public class GeneralHelpController implements MouseListener, MouseMotionListener 
{
	private GeneralHelpPanel panel;
	private AbstractDocView docView;
	
	private HashMap<String,Component> errorName2Component;
	private SortedListModel errorModel;
	private ViewInitialization viewinit;
	
	/**
	 * Generated serial version uid.
	 */
	private static final long serialVersionUID = -7568566801058004194L;
	
	/**
	 * Constructor for GeneralHelpController
	 */
	public GeneralHelpController(AbstractDocView docView){
		this.docView = docView;
		this.panel = new GeneralHelpPanel(this);
		// The cast holds because the panel always installs a SortedListModel on the error list.
		this.errorModel = (SortedListModel) panel.getLstException().getModel();
		this.errorName2Component = new HashMap<String, Component>();
		
		this.viewinit = new ViewInitialization();

	}
	
	
	/**
	 * Fügt der Liste der Fehler einen Element hinzu, stellt im Icon-Tab Bottom-Menü
	 * die Liste mit Fehler dar
	 * @param help das Top Panel, in der die Liste mit Fehler zu sehen ist
	 * @param exc der Fehler
	 * @see {@link GeneralHelpPanel}<br>
	 * {@link} DocException<br>
	 */
	public static void setNewException(GeneralHelpPanel help, DocException exc){
		DefaultListModel model = (DefaultListModel) help.getLstException().getModel();
		// The text is both the list entry and the lookup key. pos "3", id "12" and details "x"
		// give "3-12: x", and deleteException must build exactly the same string.
		String item = exc.getExceptionPos() + "-" + exc.getExceptionId() + ": " + exc.getExceptionDetails();
		if(!model.contains(item)){
			model.addElement(item);
		}
		help.getLstException().setModel(model);
		// Index 1 is the "Fehler" tab of the annotation pane (0 is "Hilfe").
		help.getTbbAnnotations().setSelectedIndex(1);
	 }
	
	/**
	 * Öffnet die ensprechende Seite der Dokumentation, in der das Feld liegt. Dafür wird
	 * "message" ausgewertet und mit der vorherig init. Prefix dann bestimmt, welche Seite
	 * angezeigt werden soll (z.B. AN-3aLA -> Seite "Annexe")
	 * @param view	GeneralHelpPanel, das auf der Seite sich befindende JTabbedPane wird geöffnet
	 * @param message	erstes gefundende Hilfe bezüglich auf das Feld
	 * @see <code>{@link} GeneralHelpPanel</code><br>
	 */
	public static void ShowField(GeneralHelpPanel view, String message){
		
		// message must be non-null and at least two characters long, or substring throws. An
		// unknown prefix leaves the selected page unchanged. The pane comes from setDocumentation
		// and is null until that is called.
		if(message.substring(0, 2).equals("AD".toString())){
			view.getDocumentation().setSelectedIndex(0);
		}
		
		if(message.substring(0, 2).equals("AN".toString())){
			view.getDocumentation().setSelectedIndex(1);
		}
		
		if(message.substring(0, 2).equals("EV".toString())){
			view.getDocumentation().setSelectedIndex(2);
		}
		
		if(message.substring(0, 2).equals("MC".toString())){
			view.getDocumentation().setSelectedIndex(3);
		}
		
		if(message.substring(0, 2).equals("TR".toString())){
			view.getDocumentation().setSelectedIndex(4);
		}
		
		if(message.substring(0, 2).equals("TH".toString())){
			view.getDocumentation().setSelectedIndex(5);
		}
		
		if(message.substring(0, 2).equals("FN".toString())){
			view.getDocumentation().setSelectedIndex(6);
		}
		
	}	
	
	/**
	 * Stellt die Hilfe bezüglich des fokussierten Feldes dar
	 * @param message	die erstes gefundende Hilfe
	 */
	public void showHelp(String message){
		panel.getTxpHelp().setText(message);
	}
	
	public void showExtendedHelp(Component component){
		String message = "";
		component.getName();
		message += viewinit.getExtendedHelpreader().getValue(this.getPropertyName(component));
		panel.getExtendedHelp().setText(message);
		
		ExtendedHelpDmFootstate footstate = new ExtendedHelpDmFootstate();
		// Runs after the text is set, so the special-case handler sees the same message that is
		// shown.
		footstate.handledFootstateSpecialCase(this, message, component);
	}
	
	/**
	 * Stellt einen Fehler dar, fügt in der Liste mit Fehler der Komponenten-Fehler hinzu
	 * @param component die Komponente, die den Fehler verursacht hat
	 * @param fieldState	Enum-Element, das angibt, ob das Feld den Fehlerformat oder den Fehlerwert hat
	 * @see {@link Component}<br>
	 * {@link CheckPlausibility}<br>
	 */
	public void showError(Component component, CheckPlausibility.EPlausibilityState fieldState) {
		String name = component.getName();
		
		boolean exceptionForInjection = StringUtils.contains(name, "rbbInjection");
		boolean noButtonOrBoxes;
		// Exact class comparison, so subclasses of these three controls count as "other"
		// components and are listed.
		noButtonOrBoxes = !(component.getClass().equals(JRadioButton.class) ||
				component.getClass().equals(JCheckBox.class) ||
				component.getClass().equals(JComboBox.class));
		
		// Radio buttons, check boxes and combo boxes are listed only when their name contains
		// "rbbInjection".
		if (exceptionForInjection || noButtonOrBoxes){
			String helpProperty = getPropertyName(component);
			
			String item;
	
			// States other than ERROR_FORMAT and ERROR_VALUE leave only the help text plus ": ".
			item = viewinit.getErrorreader().getValue(helpProperty) + ": ";
			
			if (fieldState == CheckPlausibility.EPlausibilityState.ERROR_FORMAT) {
				item += (new ViewInitialization()).getLabelreader().getValue("ERROR_FORMAT");
			}
			if (fieldState == CheckPlausibility.EPlausibilityState.ERROR_VALUE) {
				item += (new ViewInitialization()).getLabelreader().getValue("ERROR_VALUE");
			}
			
			// Entries are unique by text. When two components produce the same text, the first one
			// keeps the map entry and receives the focus on a click.
			if (!errorModel.contains(item)){
				this.errorModel.addElement(item);
				errorName2Component.put(item, component);
			}
		}
	}
	
	/**
	 * Fügt ein String, zB eine Fehlermeldung, zur unerer Zeile unten dazu, 
	 * sobald das der Fokus von der Komponente wegbewegt wird 
	 * @param component die Komponente, die den Fehler verursacht hat
	 * @param errorMessage die Fehlermeldung 
	 * @see {@link Component}<br>
	 * {@link CheckPlausibility}<br>
	 */
	public void showError(Component component, String errorMessage) {

			if (!errorModel.contains(errorMessage)){
				this.errorModel.addElement(errorMessage);
				errorName2Component.put(errorMessage, component);
			}
			
		
	}
	
	/**
	 * Löscht die Fehler aus der Liste mit Fehler 
	 * @param component die Komponente, die den Fehler verursacht hat
	 * @see {@link Component}<br>
	 */
	public void deleteError(Component component) {
		for (int i = this.errorModel.getSize() - 1; i >= 0; i--) {
			String element = (String) this.errorModel.getElementAt(i);
			// Every entry mapped to this component is removed, not just the first.
			if (this.errorName2Component.get(element).equals(component)) {
				this.errorModel.removeElement(element);
			}
		}
		
	}
	
	/**
	 * Löscht die gesamte Hilfe, die im Hilfe Panel noch untersteht
	 */
	public void clearHelp(GeneralHelpPanel view){
		view.getTxpHelp().setText("");
	}
	
	
	/**
	 * Entfernt den Element von der Liste der Fehler. Es wird
	 * geprüft, ob der zu löschende Fehler in der Liste ist. Wenn ja, wird gelöscht.
	 * @param help	Top Panel der DocView, das die Fehler enthält
	 * @param exc	DocException, der gelöscht werden soll
	 * @see <code>{@link} GeneralHelpPanel</code><br>
	 * {@link} DocException<br>
	 */
	public static void deleteException(GeneralHelpPanel help, DocException exc){
		DefaultListModel model = (DefaultListModel) help.getLstException().getModel();
		String item = exc.getExceptionPos() + "-" + exc.getExceptionId() + ": " + exc.getExceptionDetails();
		int i = model.indexOf(item);
		if (i > -1) {
			model.remove(i);
		}

	}
	
	public GeneralHelpPanel getPanel() {
		return this.panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		try {
			JList list = (JList)e.getComponent();
			Object selectedValue = list.getSelectedValue();
			if(selectedValue == null){
				return;
			}
			String itemName = selectedValue.toString();
			Component component = this.errorName2Component.get(itemName);
			
			// Any failure here, including an item with no mapped component, ends up in the catch
			// and is only logged.
			AbstractPanelView panelView = docView.getRuntimeModel().getCorrespondingPanelView(component);
			Register register = docView.getRuntimeModel().getCorrespondingRegister(panelView);
			docView.getTbbDoc().setSelectedComponent(register);
			
			component.requestFocus();
		} catch (Exception exception) {
			Logger.getInstance().error(this,
					"Exception in Mouse clicking",
					exception);
		}
	}
	
	/**
	 * Builds the resource key as module name, "_" and component name. Module BK adds "VD" for type
	 * VD and "ED" for any other type, so a BK/VD panel with a component named txtA gives
	 * "BKVD_txtA".
	 */
	public String getPropertyName(Component component){
		String modulName = "";
		
		try{
			
			AbstractPanelView	componentPanel = this.docView.getRuntimeModel().getCorrespondingPanelView(component);
			EDmpModule module = componentPanel.getModule();
			modulName = module.toString();
			if(module.equals(EDmpModule.BK)){
				EDmpModuleTypeShort typ = componentPanel.getModuleType();
					switch (typ) {
					case VD:
						modulName += "VD";
						break;
					default:
						modulName += "ED";
				}
			}
			
		} catch (NullPointerException e){
			
			return component.getName().toString();
		}
		
		return modulName + "_" + component.getName();
	}
	
	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	@Override
	public void mousePressed(MouseEvent e) {

	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

	@Override
	public void mouseDragged(MouseEvent e) {
		
	}

	@Override
	public void mouseMoved(MouseEvent e) {

		JList list = (JList) e.getComponent();
		ListModel model = list.getModel();
		// locationToIndex returns -1 only for an empty list. Otherwise it returns the nearest row,
		// so the tool tip shows the entry closest to the pointer.
		int index = list.locationToIndex(e.getPoint());
		if (index > -1) {
			list.setToolTipText(null);
			String text = (String) model.getElementAt(index);
			list.setToolTipText(text);
		}

	}

	public AbstractDocView getDocView() {
		return docView;
	}

	public void setDocView(AbstractDocView docView) {
		this.docView = docView;
	}
	

}

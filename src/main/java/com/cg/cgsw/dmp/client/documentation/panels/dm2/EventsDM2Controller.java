package com.cg.cgsw.dmp.client.documentation.panels.dm2;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;

/**
 * Controller der ereignisse für diabetes 2.
 * 
 */
public class EventsDM2Controller extends AbstractPanelController {
	/**
	 * Referenz auf das EventsDM2Panel um die Felder direkt ansprechen zu
	 * können.
	 */
	private EventsDM2Panel eventsDM2 = new EventsDM2Panel(this);

	/**
	 * Konstruktor.
	 * 
	 * @param docView
	 *            Referenz auf die DocView
	 */
	public EventsDM2Controller(AbstractDocView docView) {
		super(docView);

	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		super.actionPerformed(e);

		// Checkboxen bei Ereignissen je nach "Keine" aus- bzw. einschalten
		if (e.getActionCommand().equals("NEITHER")) {
			this.checkEvents();
		}
	}

	/**
	 * Modul spezifische Überprüfungen durchführen.
	 */
	@Override
	public void checkData() {
		// Reapplies the "Neither" lock during checks, so a stored "Neither" also locks the other
		// events, not only a click.
		if (eventsDM2.getCbbNeither().isSelected()) {
			this.checkEvents();
		}

		// Felder je nach Modultyp (ED/VD) sperren oder freigeben
		switch (eventsDM2.getModuleType()) {
		// ED clears and locks the emergency and hypoglycaemia fields. VD and VD_NE unlock them and
		// make them mandatory. Any other module type leaves them unchanged.
		case ED:
			// Felder im Eventspanel streichen.
			eventsDM2.getTxtClinicEmergency().setText("");
			eventsDM2.getTxtHypoglycaemia().setText("");
			eventsDM2.getTxtClinicEmergency().setEnabled(false);
			eventsDM2.getTxtHypoglycaemia().setEnabled(false);
			eventsDM2.getLblClinicEmergency().setEnabled(false);
			eventsDM2.getLblClinicEmergency2().setEnabled(false);
			eventsDM2.getLblHypoglycaemia().setEnabled(false);
			// Kommentarlabel für ED setzen.
			eventsDM2.getLblComment().setText(
					viewinit.getDocumentation().getValue("EVENT_COMMENT_ED"));
			break;
		case VD:
			changeGuiOnVd();
			break;
		case VD_NE:
			changeGuiOnVd();
			break;
		default:
			break;
		}
	}

	private void changeGuiOnVd() {
		eventsDM2.getTxtClinicEmergency().setEnabled(true);
		eventsDM2.getTxtHypoglycaemia().setEnabled(true);
		eventsDM2.isMandatory(eventsDM2.getTxtClinicEmergency());
		eventsDM2.isMandatory(eventsDM2.getTxtHypoglycaemia());
		formatFields(eventsDM2.getTxtClinicEmergency());
		formatFields(eventsDM2.getTxtHypoglycaemia());
		eventsDM2.getLblComment().setText(
				viewinit.getDocumentation().getValue("EVENT_COMMENT_VD"));
	}

	@Override
	public EventsDM2Panel getPanel() {
		return eventsDM2;
	}

	/**
	 * Alle Werte Deselektieren bzw. Selektieren bei "Ereignisse Keine".
	 */
	private void checkEvents() {
		boolean selection = eventsDM2.getCbbNeither().isSelected();
		// Iterates over every component of the events panel. Components that are not JCheckBox
		// fail the cast and are only logged at debug level, so labels and other controls are
		// skipped.
		final Component[] components = eventsDM2.getPnlEvents().getComponents();
		// "Neither" lies in the same panel, so the loop also unchecks and disables it. It is
		// restored right after the loop.
		if (selection) {
			for (Component component : components) {
				try {
					final JCheckBox checkbox = (JCheckBox) component;
					checkbox.setSelected(false);
					checkbox.setEnabled(false);
					callSetAndFormat(checkbox);
				} catch (Exception e2) {
					Logger.getInstance().debug(this, "", e2);
				}
			}
			// CBB Neither wurde in der Schleife abgewählt und wird wieder selektiert.
			eventsDM2.getCbbNeither().setSelected(true);
			eventsDM2.getCbbNeither().setEnabled(true);
			callSetAndFormat(eventsDM2.getCbbNeither());
		} else {
			// Unchecking "Neither" re-enables every checkbox but does not restore earlier
			// selections.
			for (Component component : components) {
				try {
					final JCheckBox checkbox = (JCheckBox) component;
					checkbox.setEnabled(true);
					callSetAndFormat(checkbox);
				} catch (Exception e2) {
					Logger.getInstance().debug(this, "", e2);
				}
			}
		}
	}
}

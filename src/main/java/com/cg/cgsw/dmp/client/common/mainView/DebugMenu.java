/*
 * Builds the "Debug" menu of the main view from plain menu items, one nested submenu of dummy data
 * and, inside that, a submenu of dummy patients. Each item gets a numeric name and a
 * MainNavigation action, built from a label, a tooltip made by the main view, an icon looked up by
 * file name, a key code with the ALT modifier, and the main view itself. The constructor stores
 * the main view first and then calls init, because every item-building method reads that view.
 * Only the start-type item is kept in a field and exposed to callers.
 */
package com.cg.cgsw.dmp.client.common.mainView;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.jdesktop.application.Action;

@SuppressWarnings("serial")
public final class DebugMenu extends JMenu {
	
	/**
	 * Supplies the tooltips, icons and controller used while building, and is handed on to every
	 * action.
	 */
	private MainView mainView;
		
	/**
	 * Kept as a field, unlike the other items, so that code outside this menu can reach the
	 * start-type item through its getter.
	 */
	private JMenuItem mnuSwitchStartType;
	
	public DebugMenu(MainView mainView) {		
		super("Debug");		
		this.mainView = mainView;
		// Must run after the field assignment above, since every create method calls mainView and
		// would fail on a null reference.
		init();	
	}
	
	/**
	 * The call order here is the order of the entries in the menu, so the sentry demo item comes
	 * last even though its method is declared before the firewall one.
	 */
	private void init() {
		createMnuConsole();
		createMnuStartType();
		createMnuDummyDocumentation();
		createMnuWindowsServicesStart();
		createMnuWindowsFirewallStart();
		createMnuDispatchUnlock();
		createMnuSentryDemo();
	}
	
	/**
	 * Reused by every create method as a scratch slot; after init it holds only the last action
	 * built, while each item keeps its own action through setAction.
	 */
	private Action navigation;
	
	private void createMnuConsole() {
		JMenuItem mnuConsole = new JMenuItem();
		this.add(mnuConsole);
		mnuConsole.setName("3000");
		navigation = new MainNavigation("Konsole anzeigen", mainView.setToolTip(("Konsole anzeigen"), "ALT+F12"), mainView.getIcon("console.png"), KeyEvent.VK_F12, KeyEvent.ALT_MASK, mainView);
		// The cast turns the field's declared type into the Swing action type that setAction
		// accepts.
		mnuConsole.setAction((javax.swing.Action) navigation);
	}
	
	private void createMnuStartType() {
		mnuSwitchStartType = new JMenuItem();
		this.add(mnuSwitchStartType);
		mnuSwitchStartType.setName("3001");
		// The label is built once, when the menu is created, from the controller's opposite system
		// type, giving "Wechseln zu " followed by that type's description; nothing in this class
		// updates it later.
		String changeText = "Wechseln zu " + mainView.getController().getOppositeSystemType().getDescription();
		navigation = new MainNavigation(changeText, mainView.setToolTip((changeText), "ALT+F11"), mainView.getIcon("signpost.png"), KeyEvent.VK_F11, KeyEvent.ALT_MASK, mainView);
		mnuSwitchStartType.setAction((javax.swing.Action) navigation);
	}
	
	private void createMnuDummyDocumentation() {
		// All dummy-data entries go into this submenu, not straight into the Debug menu.
		JMenu mnuSubMenu = new JMenu("Dummy Daten");
		this.add(mnuSubMenu);
		
		JMenuItem mnuDm2 = new JMenuItem();
		mnuSubMenu.add(mnuDm2);
		mnuDm2.setName("3002");
		navigation = new MainNavigation("DM2", mainView.setToolTip(("DM2"), "ALT+0"), mainView.getIcon("gear.png"), KeyEvent.VK_0, KeyEvent.ALT_MASK, mainView);
		mnuDm2.setAction((javax.swing.Action) navigation);		

		JMenuItem mnuBk = new JMenuItem();
		mnuSubMenu.add(mnuBk);
		mnuBk.setName("3003");
		navigation = new MainNavigation("BK", mainView.setToolTip(("BK"), "ALT+1"), mainView.getIcon("gear.png"), KeyEvent.VK_1, KeyEvent.ALT_MASK, mainView);
		mnuBk.setAction((javax.swing.Action) navigation);		

		JMenuItem mnuKhk = new JMenuItem();
		mnuSubMenu.add(mnuKhk);
		mnuKhk.setName("3004");
		navigation = new MainNavigation("KHK", mainView.setToolTip(("KHK"), "ALT+2"), mainView.getIcon("gear.png"), KeyEvent.VK_2, KeyEvent.ALT_MASK, mainView);
		mnuKhk.setAction((javax.swing.Action) navigation);		

		JMenuItem mnuDm1 = new JMenuItem();
		mnuSubMenu.add(mnuDm1);
		mnuDm1.setName("3005");
		navigation = new MainNavigation("DM1", mainView.setToolTip(("DM1"), "ALT+3"), mainView.getIcon("gear.png"), KeyEvent.VK_3, KeyEvent.ALT_MASK, mainView);
		mnuDm1.setAction((javax.swing.Action) navigation);		
		
		JMenuItem mnuAb = new JMenuItem();
		mnuSubMenu.add(mnuAb);
		mnuAb.setName("3006");
		navigation = new MainNavigation("AB", mainView.setToolTip(("AB"), "ALT+4"), mainView.getIcon("gear.png"), KeyEvent.VK_4, KeyEvent.ALT_MASK, mainView);
		mnuAb.setAction((javax.swing.Action) navigation);
		
		JMenuItem mnuCopd = new JMenuItem();
		mnuSubMenu.add(mnuCopd);
		mnuCopd.setName("3007");
		navigation = new MainNavigation("COPD", mainView.setToolTip(("COPD"), "ALT+5"), mainView.getIcon("gear.png"), KeyEvent.VK_5, KeyEvent.ALT_MASK, mainView);
		mnuCopd.setAction((javax.swing.Action) navigation);
		
		JMenuItem mnuHi = new JMenuItem();
		mnuSubMenu.add(mnuHi);
		mnuHi.setName("3014");
		navigation = new MainNavigation("HI", mainView.setToolTip(("HI"), "ALT+6"), mainView.getIcon("gear.png"), KeyEvent.VK_6, KeyEvent.ALT_MASK, mainView);
		mnuHi.setAction((javax.swing.Action) navigation);
		
		JMenuItem mnuDe = new JMenuItem();
		mnuSubMenu.add(mnuDe);
		mnuDe.setName("3016");
		navigation = new MainNavigation("DE", mainView.setToolTip(("DE"), "ALT+7"), mainView.getIcon("gear.png"), KeyEvent.VK_7, KeyEvent.ALT_MASK, mainView);
		mnuDe.setAction((javax.swing.Action) navigation);
		
		JMenuItem mnuCr = new JMenuItem();
		mnuSubMenu.add(mnuCr);
		mnuCr.setName("3017");
		navigation = new MainNavigation("CR", mainView.setToolTip(("CR"), "ALT+8"), mainView.getIcon("gear.png"), KeyEvent.VK_8, KeyEvent.ALT_MASK, mainView);
		mnuCr.setAction((javax.swing.Action) navigation);
		
		// Nested inside the dummy-data submenu, so the patient entries sit two levels deep.
		JMenu mnuSubMenu2 = new JMenu("Dummy Patienten");
		mnuSubMenu.add(mnuSubMenu2);
		
		JMenuItem mnuPatient1 = new JMenuItem();
		mnuSubMenu2.add(mnuPatient1);
		mnuPatient1.setName("3011");
		// An empty string is passed instead of a tooltip built by the main view, and VK_7 is the
		// same key code the DE item uses.
		navigation = new MainNavigation("Peter Wolle (m)", "", mainView.getIcon("gear.png"), KeyEvent.VK_7, KeyEvent.ALT_MASK, mainView);		
		mnuPatient1.setAction((javax.swing.Action) navigation);
		// Removes the keystroke from this item, whose key code duplicates the DE item's ALT+7.
		mnuPatient1.setAccelerator(null);
		
		JMenuItem mnuPatient2 = new JMenuItem();
		mnuSubMenu2.add(mnuPatient2);
		mnuPatient2.setName("3012");
		navigation = new MainNavigation("Pia Golle (w)", "", mainView.getIcon("gear.png"), KeyEvent.VK_8, KeyEvent.ALT_MASK, mainView);		
		mnuPatient2.setAction((javax.swing.Action) navigation);
		// Removes the keystroke from this item, whose key code VK_8 duplicates the CR item's
		// ALT+8.
		mnuPatient2.setAccelerator(null);
		
		JMenuItem mnuPatient3 = new JMenuItem();
		mnuSubMenu2.add(mnuPatient3);
		mnuPatient3.setName("3013");
		navigation = new MainNavigation("Heike Langfeld (w)", "", mainView.getIcon("gear.png"), KeyEvent.VK_9, KeyEvent.ALT_MASK, mainView);		
		mnuPatient3.setAction((javax.swing.Action) navigation);
		
		// Added to the dummy-data submenu after the patient submenu, so it appears below it.
		JMenuItem mnuFillDemoDb = new JMenuItem();
		mnuSubMenu.add(mnuFillDemoDb);
		mnuFillDemoDb.setName("3015");
		navigation = new MainNavigation("Demo Datenbank", mainView.setToolTip(("Demo Datenbank"), "ALT+SPACE"), mainView.getIcon("gear.png"), KeyEvent.VK_SPACE, KeyEvent.ALT_MASK, mainView);
		mnuFillDemoDb.setAction((javax.swing.Action) navigation);
		
		JMenuItem mnuEGKTestPatient = new JMenuItem();
		mnuSubMenu.add(mnuEGKTestPatient);
		mnuEGKTestPatient.setName("3018");
		// The tooltip text "ALT+&" is written by hand to match the VK_AMPERSAND key code; changing
		// one of them means changing the other.
		navigation = new MainNavigation("eGK Test-Patienten", mainView.setToolTip(("eGK Test-Patienten"), "ALT+&"), mainView.getIcon("gear.png"), KeyEvent.VK_AMPERSAND, KeyEvent.ALT_MASK, mainView);
		mnuEGKTestPatient.setAction((javax.swing.Action) navigation);
		
	}
	
	private void createMnuWindowsServicesStart() {
		JMenuItem mnuWindowsServices = new JMenuItem();
		this.add(mnuWindowsServices);
		mnuWindowsServices.setName("3008");
		navigation = new MainNavigation("Windows Dienste öffnen", mainView.setToolTip(("Windows Dienste öffnen"), "ALT+F10"), mainView.getIcon("gear.png"), KeyEvent.VK_F10, KeyEvent.ALT_MASK, mainView);
		mnuWindowsServices.setAction((javax.swing.Action) navigation);		
	}
	
	private void createMnuSentryDemo() {
		JMenuItem mnuSentryDemo = new JMenuItem();
		this.add(mnuSentryDemo);
		mnuSentryDemo.setName("3019");
		// Same tooltip rule as above: the "ALT+*" text must be kept in step with VK_ASTERISK.
		navigation = new MainNavigation("Sentry Demo öffnen", mainView.setToolTip(("Sentry Demo öffnen"), "ALT+*"), mainView.getIcon("gear.png"), KeyEvent.VK_ASTERISK, KeyEvent.ALT_MASK, mainView);
		mnuSentryDemo.setAction((javax.swing.Action) navigation);		
	}
	
	private void createMnuWindowsFirewallStart() {
		JMenuItem mnuFirewall = new JMenuItem();
		this.add(mnuFirewall);
		mnuFirewall.setName("3009");
		navigation = new MainNavigation("Windows Firewall öffnen", mainView.setToolTip(("Windows Firewall öffnen"), "ALT+F9"), mainView.getIcon("firewall_information.png"), KeyEvent.VK_F9, KeyEvent.ALT_MASK, mainView);
		mnuFirewall.setAction((javax.swing.Action) navigation);		
	}
	
	private void createMnuDispatchUnlock() {
		JMenuItem mnuDispatchUnlock = new JMenuItem();
		this.add(mnuDispatchUnlock);
		mnuDispatchUnlock.setName("3010");
		navigation = new MainNavigation("Versand entsperren", mainView.setToolTip(("Versand entsperren"), "ALT+F8"), mainView.getIcon("mail_open.png"), KeyEvent.VK_F8, KeyEvent.ALT_MASK, mainView);
		mnuDispatchUnlock.setAction((javax.swing.Action) navigation);		
	}
	
	/**
	 * Never returns null once the object exists, because the constructor's call to init always
	 * creates this item.
	 */
	public JMenuItem getMnuSwitchStartType() {
		return mnuSwitchStartType;
	}
	
}

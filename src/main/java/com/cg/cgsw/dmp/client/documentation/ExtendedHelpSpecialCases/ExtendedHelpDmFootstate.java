/*
 * Adds a Wagner/Armstrong table to the help dialog when help is asked for a DM1 or DM2
 * foot-status, Wagner-grade or Armstrong-stage component. handledFootstateSpecialCase finds the
 * panel that owns the component, checks its module and the component's property name, and then
 * builds a new 4x6 table for the extended help. Columns stand for Wagner grades 0 to 5 and rows
 * for Armstrong stages A to D. Clicking a cell clicks the matching radio buttons in that anamnesis
 * panel.
 */
package com.cg.cgsw.dmp.client.documentation.ExtendedHelpSpecialCases;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.client.documentation.GeneralHelpController;
import com.cg.cgsw.dmp.client.documentation.panels.general.AnamnesisDMInterface;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;
import com.cg.cgsw.utilities.resource.ResourceReader;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 *
 *         Erweitert den Help-Dialog um die Tabelle zu DM1/2-Fussbefund
 *
 */
public class ExtendedHelpDmFootstate {
	/**
	 * Static, so all instances share them. Each getFootTable call replaces them, and the mouse
	 * adapter reads whichever footTable is current when the click happens.
	 */
	private static JScrollPane footTableScrollPane;
	private static JTable footTable;
	private static ResourceReader labelreader = new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_GUI);
	/**
	 * Set first in handledFootstateSpecialCase. getPropertyName and addTableToView use it, so
	 * neither may run before that method.
	 */
	private GeneralHelpController helpController;
	private Vector<String> columHeader;
	
	/**
	 * Row labels painted by TableRowHeader, which looks them up by table row index, so the array
	 * needs one entry for each of the four data rows.
	 */
	private String[] rowHeader;

	/**
	 * Does nothing for components without a panel, for other modules and for property names
	 * outside the foot-status, Wagner and Armstrong sets.
	 */
	public void handledFootstateSpecialCase(final GeneralHelpController helpController,final String message,final Component component) {
		try {
			this.helpController = helpController;
			final AbstractPanelView correspondingPanel = helpController.getDocView().getRuntimeModel()
					.getCorrespondingPanelView(component);
			if(correspondingPanel == null){
				return;
			}
			final EDmpModule module = correspondingPanel.getModule();

			if (module == EDmpModule.DM1 && shouldBeHandledDM1(component)) {
				// Precondition: a DM1/DM2 panel reaching this point must implement
				// AnamnesisDMInterface. Only NullPointerException is caught below.
				addTableToView(message, (AnamnesisDMInterface) correspondingPanel);
			} else if (module == EDmpModule.DM2 && shouldBeHandledDM2(component)) {
				addTableToView(message, (AnamnesisDMInterface) correspondingPanel);
			}

		} catch (final NullPointerException e) {
			// An NPE anywhere in the lookup chain, including a null property name in the equals
			// checks, is only logged at debug level, and no table is added.
			Logger.getInstance().debug(this, "NPE at handledFootstateSpecialCase");
		}
	}

	private void addTableToView(final String message, final AnamnesisDMInterface correspondingPanel) {
		final AnamnesisDMInterface panelAnamnese = correspondingPanel;
		// A new table is built on every call and handed, together with the message, to the
		// extended help panel.
		helpController.getPanel().getExtendedHelp().addFootTableToHelp(message, getFootTable(panelAnamnese));
	}
	
	private boolean shouldBeHandledDM1(final Component component){
		return isDm1FootStatus(component) || isDM1WagnerOrARM(component);
	}
	
	private boolean shouldBeHandledDM2(final Component component){
		return isDm2FootStatus(component) || isDm2WagnerOrArm(component);
	}
	
	private boolean isDm2FootStatus(final Component component){
		return getPropertyName(component).equals("DM2_FOOTSTATUS_NEGATIV") || getPropertyName(component)
				.equals("DM2_FOOTSTATUS_NOT") || getPropertyName(component).equals("DM2_FOOTSTATUS_POSITIV");
	}
	
	private boolean isDm1FootStatus(final Component component){
		return getPropertyName(component).equals("DM1_FOOTSTATUS_NEGATIV") || getPropertyName(component)
				.equals("DM1_FOOTSTATUS_NOT") || getPropertyName(component).equals("DM1_FOOTSTATUS_POSITIV");
	}
	
	/**
	 * Ten names: Wagner grades 0 to 5 and Armstrong stages A to D. The property name is looked up
	 * again for each comparison.
	 */
	private boolean isDm2WagnerOrArm(final Component component){
		return getPropertyName(component).equals("DM2_WAGNER0") || getPropertyName(component).equals("DM2_WAGNER1")
				|| getPropertyName(component).equals("DM2_WAGNER2") || getPropertyName(component).equals("DM2_WAGNER3")
				|| getPropertyName(component).equals("DM2_WAGNER4") || getPropertyName(component).equals("DM2_WAGNER5")
				|| getPropertyName(component).equals("DM2_ARMA") || getPropertyName(component).equals("DM2_ARMB")
				|| getPropertyName(component).equals("DM2_ARMC") || getPropertyName(component).equals("DM2_ARMD");
	}
	
	private boolean isDM1WagnerOrARM(final Component component){
		return getPropertyName(component).equals("DM1_WAGNER0") || getPropertyName(component).equals("DM1_WAGNER1")
				|| getPropertyName(component).equals("DM1_WAGNER2") || getPropertyName(component).equals("DM1_WAGNER3")
				|| getPropertyName(component).equals("DM1_WAGNER4") || getPropertyName(component).equals("DM1_WAGNER5")
				|| getPropertyName(component).equals("DM1_ARMA") || getPropertyName(component).equals("DM1_ARMB")
				|| getPropertyName(component).equals("DM1_ARMC") || getPropertyName(component).equals("DM1_ARMD");
	}
	
	private String getPropertyName(final Component component){
		return helpController.getPropertyName(component);
	}

	private JScrollPane getFootTable(final AnamnesisDMInterface panelAnamnese) {
		// Must run before the JTable is built, because the constructor takes columHeader and
		// TableRowHeader takes rowHeader.
		initializeHeaders();

		footTable = new JTable(footData(), columHeader);
		footTable.setRowHeight(45);
		footTable.repaint();
		// The adapter is bound to this request's panel, so clicks set that panel's buttons.
		footTable.addMouseListener(new FootstateMouseAdapter(panelAnamnese));
		footTableScrollPane = new JScrollPane(footTable);
		footTableScrollPane.setViewportView(footTable);

		// Besides painting the labels, the row header registers itself on both scroll bars of this
		// pane so it repaints as the table scrolls.
		final TableRowHeader rowH = new TableRowHeader(footTable, footTableScrollPane, rowHeader);

		footTable.setDefaultRenderer(Object.class, new TextAreaRenderer());
		footTableScrollPane.setRowHeader(rowH);

		final int headerWidth = footTable.getTableHeader().getPreferredSize().width;
		// Keeps the current width and sets the height to 80 pixels, so the two-line headers (grade
		// number, newline, label) fit.
		footTable.getTableHeader().setPreferredSize(new Dimension(headerWidth, 80));
		footTable.getTableHeader().setDefaultRenderer(new HeaderTextAreaRenderer());
		// Reordering is off because onClickFoot uses the clicked column's view index as the Wagner
		// grade; moved columns would select the wrong grade.
		footTable.getTableHeader().setReorderingAllowed(false);

		return footTableScrollPane;
	}

	private void initializeHeaders() {
		rowHeader = new String[] {"A", "B", "C", "D"};

		final String prea = labelreader.getString("PRAE_LAESION");
		final String wound = labelreader.getString("WOUND");
		final String wound1 = labelreader.getString("WOUND1");
		final String wound2 = labelreader.getString("WOUND2");
		final String necrosis = labelreader.getString("NECROSIS");
		final String necrisis2 = labelreader.getString("NECROSIS2");

		columHeader = new Vector<String>();
		// Column index equals the Wagner grade shown on the first header line, 0 to 5.
		columHeader.add("0\n" + prea);
		columHeader.add("1\n" + wound);
		columHeader.add("2\n" + wound1);
		columHeader.add("3\n" + wound2);
		columHeader.add("4\n" + necrosis);
		columHeader.add("5\n" + necrisis2);
	}

	/**
	 * Returns four rows of six identical texts: row 0 without infection or ischaemia, row 1
	 * infection, row 2 ischaemia, row 3 both. Each row therefore stands for one Armstrong stage
	 * across all grades.
	 */
	private Vector footData() {
		Vector dataV = new Vector();
		final String infection = labelreader.getString("WITH_INFEKTION");
		final String ischaemie = labelreader.getString("WITH_ISCHAEMIE");
		final String both = labelreader.getString("INFECTION_AND_ISCH");
		final String non = labelreader.getString("NO_INFEKTION_OR_ISCHAEMIE");

		Object[][] dataS = {{non, non, non, non, non, non}, {infection, infection, infection, infection, infection, infection},
				{ischaemie, ischaemie, ischaemie, ischaemie, ischaemie, ischaemie},
				{both, both, both, both, both, both}};

		for (int i = 0; i < dataS.length; i++) {
			// Each row is its own Vector, because JTable(Vector, Vector) expects a vector of row
			// vectors.
			final Vector temp = new Vector();
			for (int j = 0; j < dataS[0].length; j++) {
				temp.add(String.valueOf(dataS[i][j]));
			}
			dataV.add(temp);
		}

		return dataV;
	}
	
	private class FootstateMouseAdapter extends MouseAdapter{
		private AnamnesisDMInterface panelAnamnese;
		
		private FootstateMouseAdapter(final AnamnesisDMInterface panelAnamnese){
			this.panelAnamnese = panelAnamnese;
		}

		@Override
		public void mouseClicked(final MouseEvent e) {
			// A click outside the cells yields -1, which makes the list lookup in onClickFoot
			// throw; that exception is logged there.
			final int row = footTable.rowAtPoint(e.getPoint());
			final int col = footTable.columnAtPoint(e.getPoint());
			// Spalte = Wagner-Grad, Zeile = Armstrong-Stadium
			onClickFoot(col, row);
		}

		/**
		 * Picks buttons by position in each button group, so group order must match column and row
		 * order. doClick fires the buttons' listeners as a real click would.
		 */
		private void onClickFoot(final int wag, final int arm) {

			try {
				final Enumeration<AbstractButton> rbWagners = panelAnamnese.getRbgWagner().getElements();
				final Enumeration<AbstractButton> rbArmstrongs = panelAnamnese.getRbgArmstrong().getElements();
				ArrayList aList = Collections.list(rbWagners);
				final JRadioButton rbW = (JRadioButton) aList.get(wag);
				rbW.doClick();

				// The Wagner click has already happened by this point, so if the Armstrong index
				// fails the Wagner choice stays set.
				aList = Collections.list(rbArmstrongs);
				final JRadioButton rbA = (JRadioButton) aList.get(arm);
				rbA.doClick();
			} catch (final Exception exception) {
				Logger.getInstance().error(ExtendedHelpDmFootstate.class.toString(), "Exception in Mouse clicking",
						exception);
			}
		}
	}
}

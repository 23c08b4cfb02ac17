/*
 * Builds the DSGVO preferences panel with a fixed layout: a help button, a document section whose
 * open button passes its clicks to PreferencesDSGVOController, and a trace-permission section
 * whose Yes/No combo box reads and writes the allowTrace system value through DalSystem. Each
 * getter creates its component on the first call and caches it in a field. initGUI calls them once
 * from the constructor. Every getter reads its labels and colours from viewinit, so viewinit must
 * be set before any of them runs.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.addon.dal.DalSystem;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.image.IconFactory;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * Panel implementation for the DSGVO item of the preferences dialog.
 */
public class PreferencesDSGVOPanel extends JPanel {

	/**
	 * Serial version UID of the class.
	 */
	private static final long serialVersionUID = 1063609442718991856L;

	/**
	 * Button to open the help dialog.
	 */
	private JButton btnGoToHelp;

	/**
	 * View initializaton
	 */
	private ViewInitialization viewinit;

	private JLabel lblDSGVOText;
	private JButton btnOpenDSGVO;

	private JPanel pnlDSGVO;
	private JPanel pnlTracePermission;
	private JComboBox cbTracePermission;
	private JTextArea lblTracePermission;
	private PreferencesDSGVOController controller;
	// used for setting the allowTrace value in database
	private DalSystem dalSystem = new DalSystem();

	/**
	 * DSGVO panel constructor.
	 * 
	 * @param init
	 *            View initialization object
	 */
	public PreferencesDSGVOPanel(ViewInitialization init) {

		// The controller is created before initGUI because getBtnOpenDSGVO registers it as the
		// listener; created later, the button would be registered with null and get no listener.
		controller = new PreferencesDSGVOController(this);

		// Must come before initGUI, since every component getter reads label texts and colours
		// from viewinit.
		viewinit = init;
		initGUI();

	}

	/**
	 * This method initialise the gui.
	 */
	private void initGUI() {
		try {
			setPreferredSize(new java.awt.Dimension(498, 503));
			setSize(581, 512);
			setBackground(getViewinit().getColors()[3]);
			// With no layout manager, every child appears only where its own setBounds call puts
			// it.
			setLayout(null);
			add(getBtnGoToHelp());

			add(getPnlDSGVO());
			add(getPnlTracePermission());

			// Runs after all children are added, so the resource injection reaches the whole
			// component tree.
			Application.getInstance().getContext()
					.getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			// Any failure while building is only logged, so the panel can be left partly built.
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	/**
	 * Get the viewinit.
	 * 
	 * @return viewinit.
	 */
	public ViewInitialization getViewinit() {
		return viewinit;
	}

	/**
	 * This method create a button allowing to go in to the help model and show
	 * this yourself
	 * 
	 * @return Button of the help dialog.
	 */
	private JButton getBtnGoToHelp() {
		if (btnGoToHelp == null) {

			Icon helpIcon = new ImageIcon(getClass()
					.getClassLoader().getResource(
							"com/cg/cgsw/image/small/help.png"));
			btnGoToHelp = new JButton();
			btnGoToHelp.setIcon(helpIcon);
			btnGoToHelp.setText(this.viewinit.getLabelreader().getValue("HELP"));
			btnGoToHelp.setBounds(7, 508, 105, 26);
			btnGoToHelp.setMnemonic(KeyEvent.VK_H);
			// Links the button to the help topic "DS-GVO".
			Help.getInstance().enableHelp(btnGoToHelp, "DS-GVO");
		}
		return btnGoToHelp;
	}

	private JPanel getPnlDSGVO() {
		if (pnlDSGVO == null) {
			pnlDSGVO = new JPanel();
			pnlDSGVO.setBorder(BorderFactory.createTitledBorder(null, this.viewinit
					.getLabelreader().getValue("DSGVO_DOC"),
					TitledBorder.LEADING,
					TitledBorder.DEFAULT_POSITION, null, this.viewinit.getColors()[4]));
			pnlDSGVO.setLayout(null);
			pnlDSGVO.setBackground(this.viewinit.getColors()[2]);
			pnlDSGVO.setBounds(7, 11, 567, 133);

			pnlDSGVO.add(getLblDSGVOText());
			pnlDSGVO.add(getBtnOpenDSGVO());
		}
		return pnlDSGVO;
	}

	private JLabel getLblDSGVOText() {
		if (lblDSGVOText == null) {

			lblDSGVOText = new JLabel();

			lblDSGVOText.setBounds(30, 40, 334, 59);
			lblDSGVOText.setIcon(IconFactory.getInstance().getImage(
					"word-icon.png",
					EPathManager.PATH_IMAGE_LARGE.getPath()));
			lblDSGVOText.setText(viewinit.getLabelreader().getValue(
					"DSGVO_DATA"));
		}
		return lblDSGVOText;
	}

	private JButton getBtnOpenDSGVO() {
		if (btnOpenDSGVO == null) {
			btnOpenDSGVO = new JButton();
			btnOpenDSGVO.setBounds(372, 59, 95, 20);

			btnOpenDSGVO
					.setText(viewinit.getLabelreader().getValue("OPEN"));
			// This string must match the command that PreferencesDSGVOController compares against;
			// otherwise the click does nothing.
			btnOpenDSGVO.setActionCommand("btnOpenDSGVO");

			btnOpenDSGVO.addActionListener(controller);

		}
		return btnOpenDSGVO;
	}

	private JPanel getPnlTracePermission() {

		if (pnlTracePermission == null) {
			pnlTracePermission = new JPanel();
			pnlTracePermission.setBorder(BorderFactory.createTitledBorder(null, this.viewinit
					.getLabelreader().getValue("TRACE_PERMISSION"),
					TitledBorder.LEADING,
					TitledBorder.DEFAULT_POSITION, null, this.viewinit.getColors()[4]));
			pnlTracePermission.setLayout(null);
			pnlTracePermission.setBackground(this.viewinit.getColors()[2]);
			pnlTracePermission.setBounds(7, 150, 567, 133);

			// This call does not recurse endlessly: the field is already assigned at this point,
			// so the inner call returns the same panel.
			getPnlTracePermission().add(getLblTracePermission());
			pnlTracePermission.add(getCbTracePermission());
		}

		return pnlTracePermission;

	}

	private JTextArea getLblTracePermission() {
		if (lblTracePermission == null) {

			lblTracePermission = new JTextArea();
			lblTracePermission.setBackground(this.viewinit.getColors()[2]);

			lblTracePermission.setBounds(30, 30, 440, 50);

			lblTracePermission.setText(viewinit.getLabelreader().getValue(
					"TRACE_PERMISSION_LONG"));
		}

		return lblTracePermission;
	}

	private JComboBox getCbTracePermission() {
		if (cbTracePermission == null) {
			// The items are the localized YES and NO labels. Mapping to and from the stored value
			// therefore depends on comparing against these same label texts.
			cbTracePermission = new JComboBox(new String[] { viewinit.getLabelreader().getValue("YES"), viewinit.getLabelreader().getValue("NO") });
			// The stored value is selected before the listener is added below, so the initial
			// selection neither writes to the database nor switches logging.
			cbTracePermissionSetSelectedValue();
			cbTracePermission.setBounds(30, 80, 440, 21);

			cbTracePermission.addActionListener((ActionEvent e) -> {
				// The listener passes true only when the selected item equals the YES label, so
				// picking NO writes false.
				setTracePermissionDb(Objects.equals(cbTracePermission.getSelectedItem(), viewinit.getLabelreader().getValue("YES")));
			});

		}

		return cbTracePermission;
	}

	private void cbTracePermissionSetSelectedValue() {
		// The stored value maps as follows: "1" selects YES, while "0", an empty string or any
		// other value selects NO.
		String allowTrace = dalSystem.SystemDal_getAllowTrace();

		if (allowTrace.isEmpty()) {
			cbTracePermission.setSelectedItem(viewinit.getLabelreader().getValue("NO"));
		} else {
			cbTracePermission.setSelectedItem(dalSystem.SystemDal_getAllowTrace().equals("1") ? viewinit.getLabelreader().getValue("YES") : viewinit.getLabelreader().getValue("NO"));
		}

	}

	/* Set logging and database value based on combo box */
	private void setTracePermissionDb(boolean allowTrace) {
		// Logging is switched on or off at once. The choice is then stored as "1" or "0", which
		// cbTracePermissionSetSelectedValue reads back the next time the panel is built.
		Logger.getInstance().setLoggingOnOff(allowTrace);
		dalSystem.SystemDal_setAllowTrace(allowTrace ? "1" : "0");
	}

}

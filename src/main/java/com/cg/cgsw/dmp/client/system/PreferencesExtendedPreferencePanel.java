/*
 * Builds an extended settings panel that holds a help button and a titled group with a serum unit
 * combo box and its label. The combo's four entries come from the label reader, and its starting
 * selection comes from loadData. Choosing an entry calls saveData through the combo's action. Both
 * the combo and its label are created hidden, so the group shows only its border and title.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.domain.service.UnrelatedDataService;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.jdesktop.application.Application;

public class PreferencesExtendedPreferencePanel extends JPanel {

	private static final long serialVersionUID = 1063609442718991856L;
	private JButton btnGoToHelp;

	private ViewInitialization viewinit;

	private JPanel pnlProfile;
	private JComboBox serumUnit;
	private JLabel lblColorTheme;
	private UnrelatedDataService unrelatedDataService = new UnrelatedDataService();

	public PreferencesExtendedPreferencePanel(final ViewInitialization init) {
		super();
		viewinit = init;
		initGUI();
	}

	private void initGUI() {
		try {
			setPreferredSize(new Dimension(498, 503));
			setSize(581, 512);
			setBackground(getViewinit().getColors()[3]);
			setLayout(null);
			this.add(getBtnGoToHelp());
			this.add(firstPanel());
			Application.getInstance().getContext().getResourceMap(getClass())
					.injectComponents(this);
		} catch (Exception e) {
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	/**
	 * Creates a new group panel and combo on every call and replaces the fields; initGUI calls it
	 * once. The model and its preselection are set before setAction, so setting the starting
	 * selection fires no action and does not trigger a save.
	 */
	private JPanel firstPanel() {
		pnlProfile = new JPanel();
		pnlProfile.setBackground(viewinit.getColors()[2]);
		pnlProfile.setBounds(10, 11, 561, 76);
		String panelTitle = "Erweiterte Einstellungen";
		pnlProfile.setBorder(BorderFactory.createTitledBorder(null, panelTitle,
				TitledBorder.LEADING,
				TitledBorder.DEFAULT_POSITION, null, viewinit.getColors()[4]));
		pnlProfile.setLayout(null);

		serumUnit = new JComboBox();
		pnlProfile.add(serumUnit);
		serumUnit.setBounds(224, 24, 326, 21);
		serumUnit.setActionCommand("serumUnit");
		setSerumModel();
		serumUnit.setAction(new AbstractAction() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				saveData();
			}
		});
		serumUnit.setVisible(false);

		lblColorTheme = new JLabel();
		pnlProfile.add(lblColorTheme);
		lblColorTheme.setBounds(6, 23, 214, 21);
		lblColorTheme.setText("Vorauswahl Serum Kreatinin");
		lblColorTheme.setHorizontalAlignment(SwingConstants.RIGHT);
		lblColorTheme.setVisible(false);

		return pnlProfile;
	}

	private void saveData() {

	}

	private String loadData() {
		return "";
	}

	private void setSerumModel() {
		ComboBoxModel cmbSerumUnitModel = null;
		// The label keys are listed in this order, so index 0 is the SERUM_NO_SELECTION entry and
		// index 3 is the SERUM_NOT entry.
		cmbSerumUnitModel = new DefaultComboBoxModel(new String[] {
				viewinit.getLabelreader().getValue("SERUM_NO_SELECTION"),
				viewinit.getLabelreader().getValue("SERUM_MG"),
				viewinit.getLabelreader().getValue("SERUM_MM"),
				viewinit.getLabelreader().getValue("SERUM_NOT") });
		serumUnit.setModel(cmbSerumUnitModel);

		final String preSelection = loadData();
		// StringUtils.isEmpty treats null and an empty string alike, so without a stored choice
		// the combo shows no item at all (index -1) rather than its first entry. A non-empty value
		// is matched against the item strings, and on this non-editable combo a value not among
		// them leaves the selection unchanged.
		if (StringUtils.isEmpty(preSelection)) {
			serumUnit.setSelectedIndex(-1);
		} else {
			serumUnit.setSelectedItem(preSelection);
		}
	}

	public ViewInitialization getViewinit() {
		return viewinit;
	}

	private JButton getBtnGoToHelp() {
		if (btnGoToHelp == null) {
			btnGoToHelp = new JButton();
			btnGoToHelp.setText(getViewinit().getLabelreader().getValue("HELP"));
			btnGoToHelp.setBounds(6, 485, 105, 23);
			btnGoToHelp.setMnemonic(KeyEvent.VK_H);
			Help.getInstance().enableHelp(btnGoToHelp,
					"PREFERENCES_EXTENDED");
		}
		return btnGoToHelp;
	}
}

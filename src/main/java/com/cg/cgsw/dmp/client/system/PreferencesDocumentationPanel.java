/*
 * Builds the settings panel where the case number format is put together from template blocks,
 * with buttons to test and save it. The constructor creates a PreferencesDocumentationController
 * and then lays out the components through lazy getters. Each getter builds its component on the
 * first call and returns that same instance afterwards. The left list is filled from the
 * controller's unselected template items and the right list from its selected items. Save and Test
 * hand the right list back to the controller.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.client.controls.DNDList;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class PreferencesDocumentationPanel extends JPanel {
	private static final long serialVersionUID = 1063609442718991856L;

	private JButton btnGoToHelp;

	/**
	 * Supplies colours and the label and message readers to the component getters. It is assigned
	 * in the constructor before initGUI runs, because every getter reads it.
	 */
	private ViewInitialization viewinit;

	private JCheckBox cbbCasenumberReset;
	private ButtonGroup rbgCasenumber;
	private JTextPane txpRules;
	private JButton btnTest;
	private JButton btnSave;
	private DNDList lstTemplate;
	private DNDList lstCaseNumber;
	private JLabel lblCaseNumber;
	private JLabel lblTemplate;
	private JPanel pnlCaseNumber;

	/**
	 * Created before initGUI because the list getters ask it for template items while the panel is
	 * being built.
	 */
	private PreferencesDocumentationController controller;

	public PreferencesDocumentationPanel(ViewInitialization init) {
		super();
		viewinit = init;
		controller = new PreferencesDocumentationController();
		initGUI();
	}

	/**
	 * Uses absolute positioning, so each child's setBounds call sets its final place and size. Any
	 * exception while building is logged and swallowed, which leaves a partly built panel instead
	 * of failing the constructor.
	 */
	private void initGUI() {
		try {
			setPreferredSize(new Dimension(498, 503));
			setSize(581, 512);
			setName("this");
			setBackground(getViewinit().getColors()[2]);
			setLayout(null);
			this.add(getBtnGoToHelp());
			this.add(getPnlCaseNumber());
			this.add(getBtnSave());
			this.add(getBtnTest());
			// Runs after all children are added, so the resource map of this class can inject into
			// every named component.
			Application.getInstance().getContext().getResourceMap(getClass())
					.injectComponents(this);
		} catch (Exception e) {
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	public ViewInitialization getViewinit() {
		return viewinit;
	}

	private JButton getBtnGoToHelp() {
		if (btnGoToHelp == null) {
			btnGoToHelp = new JButton();
			btnGoToHelp.setText(getViewinit().getLabelreader().getValue("HELP"));
			btnGoToHelp.setBounds(7, 485, 106, 23);
			btnGoToHelp.setMnemonic(KeyEvent.VK_H);
			Help.getInstance().enableHelp(btnGoToHelp,
					"PREFERENCES_DOCUMENTATION");
		}
		return btnGoToHelp;
	}

	/**
	 * Public so callers can reach the group panel. The first call builds the rules text, both
	 * labels, both lists and the reset checkbox inside a titled border. Their bounds are relative
	 * to this inner panel, not to the outer one.
	 */
	public JPanel getPnlCaseNumber() {
		if (pnlCaseNumber == null) {
			pnlCaseNumber = new JPanel();
			pnlCaseNumber.setBounds(7, 5, 568, 305);
			pnlCaseNumber.setBackground(getViewinit().getColors()[7]);
			pnlCaseNumber
					.setBorder(BorderFactory.createTitledBorder(null,
							getViewinit().getLabelreader().getValue(
									"CASE_NUMBER_GENERATOR"),
							TitledBorder.LEADING,
							TitledBorder.DEFAULT_POSITION, null, getViewinit()
									.getColors()[4]));
			pnlCaseNumber.setLayout(null);
			pnlCaseNumber.add(getLblTemplate());
			pnlCaseNumber.add(getLblCaseNumber());
			pnlCaseNumber.add(getLstTemplate());
			pnlCaseNumber.add(getLstCaseNumber());
			pnlCaseNumber.add(getTxpRules());
			rbgCasenumber = new ButtonGroup();
			pnlCaseNumber.add(getCbbCasenumberReset());
		}
		return pnlCaseNumber;
	}

	private JLabel getLblTemplate() {
		if (lblTemplate == null) {
			lblTemplate = new JLabel();
			lblTemplate.setText(getViewinit().getLabelreader().getValue(
					"TEMPLATE_TEXTBLOCK"));
			lblTemplate.setBounds(11, 76, 540, 20);
		}
		return lblTemplate;
	}

	private JLabel getLblCaseNumber() {
		if (lblCaseNumber == null) {
			lblCaseNumber = new JLabel();
			lblCaseNumber.setText(getViewinit().getLabelreader().getValue(
					"CASE_NUMBER"));
			lblCaseNumber.setBounds(324, 59, 235, 21);
		}
		return lblCaseNumber;
	}

	public JList getLstTemplate() {
		if (lstTemplate == null) {
			lstTemplate = new DNDList();
			DefaultListModel model = new DefaultListModel();
			// Each unselected item is inserted at its own index, so the model keeps the
			// controller's order; for example, items A, B and C end up as rows 0, 1 and 2.
			String[] items = controller.getTemplate().getUnselected();
			for (int i = 0; i < items.length; i++) {
				model.add(i, items[i]);
			}
			lstTemplate.setModel(model);
			lstTemplate.setBounds(11, 102, 265, 168);
			// Only one template block can be selected at a time, while the case number list keeps
			// Swing's default selection mode.
			lstTemplate.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			lstTemplate.setBorder(BorderFactory
					.createEtchedBorder(EtchedBorder.LOWERED));
		}
		return lstTemplate;
	}

	public JList getLstCaseNumber() {
		if (lstCaseNumber == null) {
			lstCaseNumber = new DNDList();
			DefaultListModel model = new DefaultListModel();
			String[] items = controller.getTemplate().getSelected();
			// A null selected array leaves the case number list empty instead of failing.
			if (items != null) {
				for (int i = 0; i < items.length; i++) {
					model.add(i, items[i]);
				}
			}
			lstCaseNumber.setModel(model);
			lstCaseNumber.setBounds(292, 103, 265, 168);
			lstCaseNumber.setBorder(BorderFactory
					.createEtchedBorder(EtchedBorder.LOWERED));
		}
		return lstCaseNumber;
	}

	private JButton getBtnSave() {
		if (btnSave == null) {
			btnSave = new JButton();
			btnSave.setText(getViewinit().getLabelreader().getValue("SAVE"));
			btnSave.setBounds(433, 485, 143, 23);
			btnSave.setMnemonic(KeyEvent.VK_S);
			btnSave.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(final ActionEvent evt) {
					btnSaveActionPerformed(evt);
				}
			});
		}
		return btnSave;
	}

	private JButton getBtnTest() {
		if (btnTest == null) {
			btnTest = new JButton();
			btnTest.setText(getViewinit().getLabelreader().getValue("TESTING"));
			btnTest.setBounds(318, 485, 115, 23);
			btnTest.setMnemonic(KeyEvent.VK_T);
			btnTest.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(final ActionEvent evt) {
					btnTestActionPerformed(evt);
				}
			});
		}
		return btnTest;
	}

	/**
	 * Reads the field directly. initGUI builds the group panel, which creates this list, before it
	 * builds the Save button.
	 */
	private void btnSaveActionPerformed(final ActionEvent evt) {
		controller.saveTemplate(lstCaseNumber, this);
	}

	private void btnTestActionPerformed(final ActionEvent evt) {
		controller.showExample(getLstCaseNumber(), getViewinit());
	}

	/**
	 * A read-only, transparent text pane, so the case number rules message appears on the group
	 * panel's background.
	 */
	private JTextPane getTxpRules() {
		if (txpRules == null) {
			txpRules = new JTextPane();
			txpRules.setBounds(5, 22, 558, 47);
			txpRules.setText(getViewinit().getMessagereader().getValue(
					"CASE_NUMBER_RULES"));
			txpRules.setOpaque(false);
			txpRules.setEditable(false);
		}
		return txpRules;
	}

	public JCheckBox getCbbCasenumberReset() {
		if (cbbCasenumberReset == null) {
			cbbCasenumberReset = new JCheckBox();
			cbbCasenumberReset.setBounds(12, 278, 540, 21);
			cbbCasenumberReset.setOpaque(false);
			cbbCasenumberReset.setText(getViewinit().getLabelreader().getValue(
					"CASENUMBER_RESET"));
		}
		return cbbCasenumberReset;
	}
}

/*
 * Settings dialog for mail dispatch over Telemail, with an on/off checkbox, a numeric timeout in
 * seconds that can only be edited while the box is checked, and Help, Save and Exit buttons. The
 * start values come from the TelemailModel given to the constructor. Save builds a DtoTelemail
 * from the controls, passes it to model.saveTelemailData and closes the dialog. The controls are
 * created lazily by their getters, and these getters read the model directly, so the model has to
 * be set before initGUI runs.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.client.controls.IntegerDocument;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoTelemail;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class TelemailDialog extends JDialog implements ActionListener
	{
	private static final long serialVersionUID = -7158640851171532646L;
	private JPanel pnlTopPanel;
	private JPanel pnlDataPanel;
	private JLabel lblTelemailTimeout;
	private JCheckBox cbTelemail;
	private JTextField txtTelemailTimeout;
	private JButton btnSave;
	private JButton btnHelp;
	private JButton btnClose;
	private ViewInitialization init;
	/**
	 * Set by the constructor; the getters for the controls read this field directly, not through
	 * getModel.
	 */
	private TelemailModel model = null;

	/**
	 * Konstruktor
	 * @param telemailModel
	 */
	public TelemailDialog(final TelemailModel telemailModel)
		{
		// Must come before initGUI, because the lazy getters called during layout read the model.
		setModel(telemailModel);
		initGUI();
		pack();
		}

	/**
	 * Baue die Oberfläche des Dialogs auf
	 */
	private void initGUI()
		{
		try
			{
			// Sets the look and feel for the whole application; if this fails, the exception is
			// swallowed and the current look and feel stays.
			UIManager
					.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			pack();
			}
		catch (Exception e)
			{
			}
		init = new ViewInitialization();
		setTitle(init.getLabelreader().getValue("SEND_OPTIONS"));
		setResizable(false);
		setPreferredSize(new Dimension(461, 300));
		// Closing through the title bar disposes the dialog, the same as Exit, and saves nothing.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			{
			pnlTopPanel = new JPanel();
			GroupLayout pnlTopPanelLayout = new GroupLayout(pnlTopPanel);
			pnlTopPanel.setLayout(pnlTopPanelLayout);
			pnlTopPanel.setBackground(init.getColors()[3]);
			getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
			pnlTopPanel.setName("pnlTopPanel");
			pnlTopPanel.setPreferredSize(new Dimension(316, 182));
				{
				pnlDataPanel = new JPanel();
				pnlDataPanel.setName("pnlDataPanel");
				pnlDataPanel.setBackground(init.getColors()[2]);
				pnlDataPanel.setLayout(null);
				// The titled border takes its text from the label reader and its title color from
				// the ViewInitialization palette.
				pnlDataPanel.setBorder(BorderFactory.createTitledBorder(null, init
						.getLabelreader().getValue("TELEMAIL_PREFERENCES"),
						TitledBorder.LEADING, TitledBorder.TOP, null,
						init.getColors()[4]));
					{
					// The order of these calls does not matter: getCbTelemail calls
					// enableComponents, which creates the label and field through their getters if
					// they do not exist yet.
					pnlDataPanel.add(getLblTelemailTimeout());
					pnlDataPanel.add(getTxtTelemailTimeout());
					pnlDataPanel.add(getCbTelemail());
					}
					{
					btnClose = new JButton();
					btnClose.setText(init.getLabelreader().getValue("EXIT"));
					btnClose.setActionCommand("btnClose");
					btnClose.addActionListener(this);
					btnClose.setMnemonic(KeyEvent.VK_E);
					}

				// -2 is GroupLayout.PREFERRED_SIZE and 32767 is Short.MAX_VALUE. The button row is
				// Help, a 70-pixel gap, Save and Close, where only Close can stretch; below it is
				// the data panel, fixed at 415 wide.
				pnlTopPanelLayout.setHorizontalGroup(pnlTopPanelLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								pnlTopPanelLayout
										.createParallelGroup()
										.addGroup(
												GroupLayout.Alignment.LEADING,
												pnlTopPanelLayout
														.createSequentialGroup()
														.addComponent(getBtnHelp(), -2,
																113, -2)
														.addGap(70)
														.addComponent(getBtnApply(), -2,
																113, -2)
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(btnClose, 0, 113,
																32767))
										.addGroup(
												pnlTopPanelLayout
														.createSequentialGroup()
														.addComponent(pnlDataPanel, -2,
																415, -2).addGap(0, 0,
																32767))).addContainerGap());
				// Axis 0 is SwingConstants.HORIZONTAL, so all three buttons share the widest
				// preferred width.
				pnlTopPanelLayout.linkSize(0, new Component[]
					{ getBtnHelp(), btnClose, getBtnApply() });

				// Vertically, the data panel comes first and can grow, with 216 preferred,
				// followed by the buttons aligned on their text baseline.
				pnlTopPanelLayout.setVerticalGroup(pnlTopPanelLayout
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(pnlDataPanel, 0, 216, 32767)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(
								pnlTopPanelLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(getBtnHelp(), GroupLayout.Alignment.BASELINE,
												-2, 23, -2)
										.addComponent(getBtnApply(), GroupLayout.Alignment.BASELINE,
												-2, 23, -2)
										.addComponent(btnClose, GroupLayout.Alignment.BASELINE, -2,
												22, -2)).addContainerGap());
				}
			}
		Application.getInstance().getContext().getResourceMap(getClass())
				.injectComponents(getContentPane());
		}

	/**
	 * Liefere den HELP-BUTTON
	 * @return JButton
	 */
	private JButton getBtnHelp()
		{
		// GroupLayout must receive the same instance every time it is referenced, so the button is
		// created only on the first call and reused after that.
		if (btnHelp == null)
			{
			Icon helpIcon = new ImageIcon(getClass()
					.getClassLoader()
					.getResource(
							"com/cg/cgsw/image/small/help.png"));
			btnHelp = new JButton();
			btnHelp.setIcon(helpIcon);
			btnHelp.setText(init.getLabelreader().getValue("HELP"));
			btnHelp.setMnemonic(KeyEvent.VK_H);
			// The button and the dialog's root pane both point to the same help topic key.
			Help.getInstance().enableHelp(btnHelp, "PREFERENCES_DISPATCH_OPTIONS");
			Help.getInstance().enableHelpKey(getRootPane(),
					"PREFERENCES_DISPATCH_OPTIONS");
			}
		return btnHelp;
		}

	/**
	 * Button Apply
	 * @return JButton
	 */
	private JButton getBtnApply()
		{
		// Same lazy pattern as getBtnHelp; this returns the Save button.
		if (btnSave == null)
			{
			btnSave = new JButton();
			btnSave.setText(init.getLabelreader().getValue("SAVE"));
			btnSave.setActionCommand("btnSave");
			btnSave.addActionListener(this);
			btnSave.setMnemonic(KeyEvent.VK_S);
			}
		return btnSave;
		}

	/**
	 * Aktion für Buttons
	 * @param e
	 */
	@Override
	public void actionPerformed(ActionEvent e)
		{
		// The command strings are the ones set on each control; the checks are independent ifs,
		// and at most one matches.
		if (e.getActionCommand().equals("btnClose"))
			{
			dispose();
			}
		if (e.getActionCommand().equals("btnSave"))
			{
			DtoTelemail dto = getDtoFromDialog();
			// The dialog closes whatever boolean saveTelemailData returns.
			model.saveTelemailData(dto);
			dispose();
			}
		if (e.getActionCommand().equals("cbTelemail"))
			{
			// Ticking or clearing the box switches the timeout field and its label on or off
			// immediately.
			enableComponents(cbTelemail.isSelected());
			}
		}

	/**
	 * hole die Daten aus dem Dialog
	 * @return DtoTelemail
	 */
	private DtoTelemail getDtoFromDialog()
		{
		DtoTelemail dto = new DtoTelemail();
		// Read from the widget, so the model only sees a change when Save is pressed.
		dto.setTelemail(getCbTelemail().isSelected());

		// Timeout
		int timeout = 10;
		try
			{
			// For example "45" gives 45; empty text throws NumberFormatException, so the default
			// of 10 is used and the field is reset to "10".
			timeout = Integer.parseInt(txtTelemailTimeout.getText());
			}
		catch (NumberFormatException e1)
			{
			txtTelemailTimeout.setText("10");
			}
		// The timeout is stored even when the checkbox is clear and the field is disabled.
		dto.setTimeout(timeout);

		return dto;
		}

	private void enableComponents(boolean enabled)
		{
		getTxtTelemailTimeout().setEnabled(enabled);
		getLblTelemailTimeout().setEnabled(enabled);
		}

	private JLabel getLblTelemailTimeout()
		{
		if (lblTelemailTimeout == null)
			{
			lblTelemailTimeout = new JLabel();
			// Absolute position inside the data panel: the label starts at x=53, just right of the
			// 33-wide field at x=10, on about the same row.
			lblTelemailTimeout.setBounds(53, 87, 320, 26);
			lblTelemailTimeout.setName("lblTelemailTimeout");
			lblTelemailTimeout.setText("Timeout für Telemail (Sekunden)");
			}
		return lblTelemailTimeout;
		}

	private JTextField getTxtTelemailTimeout()
		{
		if (txtTelemailTimeout == null)
			{
			txtTelemailTimeout = new JTextField();
			txtTelemailTimeout.setBounds(10, 89, 33, 23);
			txtTelemailTimeout.setDocument(new IntegerDocument(txtTelemailTimeout, 3));
			// The document is installed before setText, so the model's stored timeout is written
			// through it.
			txtTelemailTimeout.setText(String.valueOf(model.getTelemailTimeout()));
			}
		return txtTelemailTimeout;
		}

	private JCheckBox getCbTelemail()
		{
		if (cbTelemail == null)
			{
			cbTelemail = new JCheckBox();
			cbTelemail.setOpaque(false);
			cbTelemail.setBounds(6, 51, 367, 26);
			cbTelemail.setText("E-Mailversand über Telemail");
			cbTelemail.setName("cbTelemail");
			cbTelemail.setActionCommand("cbTelemail");
			cbTelemail.addActionListener(this);
			// setSelected does not fire an ActionEvent, so enableComponents is called here to
			// bring the field and label in line with the stored state.
			cbTelemail.setSelected(model.isTelemailSet());
			enableComponents(cbTelemail.isSelected());
			}
		return cbTelemail;
		}

	/**
	 * Hole Model
	 * @return model TelemailModel
	 */
	public TelemailModel getModel()
		{
		// Creates a default TelemailModel only when none is set, for example after a null was
		// passed to the constructor.
		if (model == null)
			{
			model = new TelemailModel();
			}
		return model;
		}

	/**
	 * Setze model
	 * @param model
	 */
	public void setModel(TelemailModel model)
		{
		// Controls that already exist keep the values they read from the old model; only the Save
		// path uses the new one.
		this.model = model;
		}

	}

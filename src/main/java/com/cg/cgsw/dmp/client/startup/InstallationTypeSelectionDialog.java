/*
 * Shows a startup dialog that asks for one of three installation kinds: standalone, service, or
 * service with a folder for exchanging BDT files. It hands that choice to a Launcher. The
 * constructor builds the UI through initGUI, whose lazy getters create each control once and
 * register the dialog itself as the only ActionListener. actionPerformed then routes each event by
 * its action command string. Saving checks the selection, calls the matching Launcher setter,
 * hides the dialog, asks the launcher to connect to the database and disposes the dialog. The
 * folder row stays disabled unless the BDT radio button is selected.
 */
package com.cg.cgsw.dmp.client.startup;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.image.IconFactory;
import com.cg.cgsw.utilities.system.SystemExitHandler;
import com.cg.cgsw.utilities.xml.StartupProperty;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class InstallationTypeSelectionDialog extends javax.swing.JDialog implements ActionListener
{
	private static final long serialVersionUID = -7158640851171532646L;
	private JPanel pnlTopPanel;
	private JPanel pnlDataPanel;
	private JRadioButton rbService;
	private JRadioButton rbStandalone;
	private JRadioButton rbServiceBdt;
	private JButton btnSelectBdtFolder;
	private JButton btnHelp;
	private JButton btnSave;
	private JButton btnClose;
	private JLabel lblInfo;
	private JLabel lblBdtFile;
	private JTextField txtBdtFile;
	private ButtonGroup btnGroup;

	StartupProperty startupProperty = new StartupProperty();
	/**
	 * Supplies the label and message text and the color palette; it is assigned in initGUI, so
	 * every getter that reads it must run after that assignment.
	 */
	private ViewInitialization init;

	/**
	 * Receives the chosen installation type and the database connect call in rbServiceSelected.
	 */
	private Launcher launcher;

	public InstallationTypeSelectionDialog(final Launcher launcher)
	{
		super();
		this.launcher = launcher;
		initGUI();
		// Must follow initGUI, because it dereferences the folder label, field and button that the
		// getters create there; called earlier, those fields would still be null.
		enableServiceComponents(false);
		// Sizes the window from the 451x265 preferred size set in initGUI.
		pack();
	}

	private void initGUI()
	{
		try
		{
			// The look and feel is set for the whole application, not just this dialog, and before
			// any component below is created so they are built with it.
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			pack();
		}
		catch (final Exception e)
		{
			// Windows look and feel not available; keep the default one
		}

		// Created before any getter runs, since every label text and color below is read through
		// it.
		init = new ViewInitialization();
		this.setTitle(init.getLabelreader().getValue("INSTALLATION_KIND"));
		this.setResizable(false);
		this.setPreferredSize(new Dimension(451, 265));
		// The window's close button does nothing, so only Exit (after confirmation) or a
		// successful Save ends the dialog.
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setIconImage(IconFactory.getInstance().getIcon().getImage());

		// Created before the radio getters, which add themselves to it, so at most one kind can be
		// selected; initially none is, a case the save check handles.
		btnGroup = new ButtonGroup();

		{
			pnlTopPanel = new JPanel();
			final GroupLayout pnlTopPanelLayout = new GroupLayout(pnlTopPanel);
			pnlTopPanel.setLayout(pnlTopPanelLayout);
			pnlTopPanel.setBackground(init.getColors()[3]);
			this.getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
			pnlTopPanel.setName("pnlTopPanel");
			pnlTopPanel.setPreferredSize(new java.awt.Dimension(316, 182));
			{
				pnlDataPanel = new JPanel();

				pnlDataPanel.setName("pnlDataPanel");
				pnlDataPanel.setBackground(init.getColors()[2]);
				// With no layout manager, each child is placed by the pixel bounds set in its
				// getter, so the order of the add calls does not affect placement.
				pnlDataPanel.setLayout(null);
				pnlDataPanel.setBorder(BorderFactory.createTitledBorder(null, init.getLabelreader().getValue("INSTALLATION_KIND_SELECT"),
						TitledBorder.LEADING, TitledBorder.TOP, null, init.getColors()[4]));

				pnlDataPanel.add(getRbServiceBdt());
				pnlDataPanel.add(getLblInfo());
				pnlDataPanel.add(getTxtBdtFile());
				pnlDataPanel.add(getLblBdtFile());
				pnlDataPanel.add(getBtnSelectBdtFolder());
				pnlDataPanel.add(getRbService());
				pnlDataPanel.add(getRbStandalone());
			}
			{
				btnClose = new JButton();
				btnClose.setText(init.getLabelreader().getValue("EXIT"));
				btnClose.setActionCommand("btnClose");
				btnClose.addActionListener(this);
				btnClose.setMnemonic(java.awt.event.KeyEvent.VK_E);
			}

			// The getters are called again in the vertical group, but the lazy null checks return
			// the same instances, so each button is placed once. Horizontally, the data panel is
			// fixed at 415 wide; Help and Save are 105 wide with a 102 gap between them, and Close
			// takes 100 to 105 plus any spare width.
			pnlTopPanelLayout.setHorizontalGroup(pnlTopPanelLayout.createSequentialGroup().addContainerGap().addGroup(
					pnlTopPanelLayout.createParallelGroup().addGroup(pnlTopPanelLayout.createSequentialGroup().addComponent(pnlDataPanel, GroupLayout.PREFERRED_SIZE, 415, GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE)).addGroup(
							GroupLayout.Alignment.LEADING,
							pnlTopPanelLayout.createSequentialGroup().addComponent(getBtnHelp(), GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE).addGap(102).addComponent(getBtnApply(), GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE).addGap(3).addComponent(btnClose, 100, 105, Short.MAX_VALUE))).addContainerGap());
			// The data panel prefers 166 high but may shrink to 0 or grow, absorbing height
			// changes; the button row is 26 high and baseline aligned, with 4 pixel gaps above and
			// below.
			pnlTopPanelLayout.setVerticalGroup(pnlTopPanelLayout.createSequentialGroup().addContainerGap().addComponent(pnlDataPanel, 0, 166, Short.MAX_VALUE).addGap(4).addGroup(
					pnlTopPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(getBtnHelp(), GroupLayout.Alignment.BASELINE, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE).addComponent(getBtnApply(),
							GroupLayout.Alignment.BASELINE, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE).addComponent(btnClose, GroupLayout.Alignment.BASELINE, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)).addGap(4));
		}
		// Runs after every component has been created and named, so named components can take
		// values from this class's resource map.
		Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());
	}

	/**
	 * The icon is loaded from the classpath; requireNonNull throws if the image is missing, which
	 * aborts building the dialog. The help topic is bound both to the button and to the help key
	 * on the root pane.
	 */
	private JButton getBtnHelp()
	{
		if (btnHelp == null)
		{
			final Icon helpIcon = new ImageIcon(Objects.requireNonNull(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png")));
			btnHelp = new JButton();
			btnHelp.setIcon(helpIcon);
			btnHelp.setText("Hilfe");
			btnHelp.setMnemonic(java.awt.event.KeyEvent.VK_H);

			Help.getInstance().enableHelp(btnHelp, "INSTALLATION_TYPE_SELECTION");
			Help.getInstance().enableHelpKey(getRootPane(), "INSTALLATION_TYPE_SELECTION");

		}
		return btnHelp;
	}

	private JButton getBtnApply()
	{
		if (btnSave == null)
		{
			btnSave = new JButton();
			btnSave.setText(init.getLabelreader().getValue("SAVE"));
			btnSave.setActionCommand("btnSave");
			btnSave.addActionListener(this);
			btnSave.setMnemonic(java.awt.event.KeyEvent.VK_S);
		}

		return btnSave;
	}

	/**
	 * On No the dialog stays open; on Yes the process exit goes through SystemExitHandler with
	 * status 0.
	 */
	public void close()
	{
		final String message = init.getMessagereader().getValue("EXIT_DMP");
		final int selection = OptionPane.getConfirmDialog(this, message, init.getMessagereader().getValue("EXIT_DMP_SHORT"), JOptionPane.YES_NO_OPTION);
		if (selection == JOptionPane.YES_OPTION)
		{
			SystemExitHandler.exit(0);
			this.dispose();
		}
	}

	/**
	 * The checks are independent ifs rather than else-ifs; each command string matches only one of
	 * them, so one branch runs per event.
	 */
	@Override
	public void actionPerformed(final ActionEvent e)
	{
		if (e.getActionCommand().equals("btnClose"))
		{
			close();
		}

		if (e.getActionCommand().equals("btnSave"))
		{

			// The BDT case is checked first. For example, with BDT selected and an empty field a
			// warning appears and the dialog stays; with a chosen folder path the last branch
			// runs. When no radio button is selected, the second check warns instead.
			if (getRbServiceBdt().isSelected() && txtBdtFile.getText().isEmpty())
			{
				OptionPane.showMessageDialog(this, "Bitte wählen Sie das Verzeichnis aus, indem die BDT Dateien aus dem AIS gespeichert werden.",
						"Installationsart auswählen", javax.swing.JOptionPane.WARNING_MESSAGE);
			}
			else if (!getRbServiceBdt().isSelected() && !getRbService().isSelected() && !getRbStandalone().isSelected())
			{
				OptionPane.showMessageDialog(this, "Sie müssen zum Fortfahren eine Installationsart auswählen!", "Installationsart auswählen", javax.swing.JOptionPane.WARNING_MESSAGE);
			}
			else
			{
				rbServiceSelected();
			}
		}
		// Any radio change recomputes the folder row from the BDT button's state, so switching
		// away disables it again; text already in the field is kept.
		if (e.getActionCommand().equals("rbServiceBdt") || e.getActionCommand().equals("rbStandalone") || e.getActionCommand().equals("rbService"))
		{
			enableServiceComponents(getRbServiceBdt().isSelected());
		}

		if (e.getActionCommand().equals("btnSelectBdtFolder"))
		{
			selectBdtFolder();
		}
	}

	/**
	 * Relies on actionPerformed having ensured a selection exists and, for BDT, a non-empty path.
	 * So BDT passes the path as the service argument, plain service passes an empty string, and
	 * the remaining case is standalone.
	 */
	private void rbServiceSelected()
	{
		if (getRbServiceBdt().isSelected() && !txtBdtFile.getText().isEmpty())
		{
			launcher.setInstallationTypeToService(txtBdtFile.getText());
		}
		else
		{
			if (getRbService().isSelected())
			{
				launcher.setInstallationTypeToService("");
			}
			else
				launcher.setInstallationTypeToStandalone();
		}
		// The dialog is hidden before connectToDatabase runs and disposed only after that call
		// returns.
		setVisible(false);
		launcher.connectToDatabase();
		dispose();
	}

	/**
	 * Opens a chooser restricted to directories, starting in the working directory; only an
	 * approved choice writes its absolute path into the field, while cancel leaves the field
	 * unchanged. The field can also be typed into directly.
	 */
	private void selectBdtFolder()
	{
		final javax.swing.JFileChooser fileChooser = new javax.swing.JFileChooser();
		fileChooser.setCurrentDirectory(new File("."));
		fileChooser.setDialogTitle("Bitte einen Ordner auswählen, der für den Austausch von BDT Dateien genutzt wird.");
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		final int returnVal = fileChooser.showOpenDialog(InstallationTypeSelectionDialog.this);
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			getTxtBdtFile().setText(fileChooser.getSelectedFile().getAbsolutePath());
		}
	}

	/**
	 * Vertical placement in the data panel, top to bottom: info label at y 33, standalone 50,
	 * service 76, this BDT option 108, folder row 139.
	 */
	private JRadioButton getRbServiceBdt()
	{
		if (rbServiceBdt == null)
		{
			rbServiceBdt = new JRadioButton();
			btnGroup.add(rbServiceBdt);
			rbServiceBdt.setBounds(14, 108, 389, 23);
			rbServiceBdt.setName("rbServiceBdt");
			rbServiceBdt.setText(init.getLabelreader().getValue("SERVICE_BDT"));
			rbServiceBdt.setOpaque(false);
			rbServiceBdt.setActionCommand("rbServiceBdt");
			rbServiceBdt.addActionListener(this);
		}
		return rbServiceBdt;
	}

	private JLabel getLblInfo()
	{
		if (lblInfo == null)
		{
			lblInfo = new JLabel();
			lblInfo.setBounds(18, 33, 234, 14);
			lblInfo.setName("lblInfo");
			lblInfo.setText(init.getLabelreader().getValue("SELECT_INSTALLATION_KIND"));
		}
		return lblInfo;
	}

	/**
	 * actionPerformed and rbServiceSelected read the field txtBdtFile directly, not through this
	 * getter, so they depend on initGUI having called it.
	 */
	private JTextField getTxtBdtFile()
	{
		if (txtBdtFile == null)
		{
			txtBdtFile = new JTextField();
			txtBdtFile.setBounds(106, 139, 276, 20);
		}
		return txtBdtFile;
	}

	private JLabel getLblBdtFile()
	{
		if (lblBdtFile == null)
		{
			lblBdtFile = new JLabel();
			lblBdtFile.setBounds(21, 140, 81, 17);
			lblBdtFile.setText(init.getLabelreader().getValue("BDT_FOLDER"));
		}
		return lblBdtFile;
	}

	private JButton getBtnSelectBdtFolder()
	{
		if (btnSelectBdtFolder == null)
		{
			btnSelectBdtFolder = new JButton();
			btnSelectBdtFolder.setBounds(388, 139, 21, 20);
			btnSelectBdtFolder.setName("btnSelectBdtFolder");
			btnSelectBdtFolder.setText("...");
			btnSelectBdtFolder.setActionCommand("btnSelectBdtFolder");
			btnSelectBdtFolder.addActionListener(this);

		}
		return btnSelectBdtFolder;
	}

	/**
	 * Reads the three fields directly, so it is valid only after initGUI has created them.
	 */
	void enableServiceComponents(final boolean enable)
	{
		btnSelectBdtFolder.setEnabled(enable);
		lblBdtFile.setEnabled(enable);
		txtBdtFile.setEnabled(enable);
	}

	private JRadioButton getRbService()
	{
		if (rbService == null)
		{
			rbService = new JRadioButton();
			btnGroup.add(rbService);
			rbService.setText(init.getLabelreader().getValue("SERVICE"));
			rbService.setName("rbService");
			rbService.setOpaque(false);
			rbService.setBounds(14, 76, 400, 23);
			rbService.addActionListener(this);
			rbService.setActionCommand("rbService");
		}
		return rbService;
	}

	private JRadioButton getRbStandalone()
	{
		if (rbStandalone == null)
		{
			rbStandalone = new JRadioButton();
			btnGroup.add(rbStandalone);
			rbStandalone.setText(init.getLabelreader().getValue("STANDALONE"));
			rbStandalone.setName("rbStandalone");
			rbStandalone.setOpaque(false);
			rbStandalone.setBounds(14, 50, 400, 23);
			rbStandalone.addActionListener(this);
			rbStandalone.setActionCommand("rbStandalone");
		}
		return rbStandalone;
	}

	/**
	 * Shows the dialog on its own, centered on screen and modal, with no Launcher attached.
	 */
	public static void main(final String[] args)
	{
		final InstallationTypeSelectionDialog installationTypeDialog = new InstallationTypeSelectionDialog(null);
		installationTypeDialog.setLocationRelativeTo(null);
		installationTypeDialog.setModal(true);
		installationTypeDialog.setVisible(true);
	}

}

/*
 * Shows a modal dialog listing the file system roots in a combo box and reports whether the user
 * picked one. showOpenDialog blocks on setVisible until a button disposes the dialog, then returns
 * APPROVE_OPTION or CANCEL_OPTION. Afterwards getSelectedDrive gives the chosen root path, or null
 * if none was chosen. Static colors, set before construction, tint the look and feel.
 */
package com.cg.cgsw.client.controls;

import com.cg.cgsw.utilities.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class DriveChooser extends JDialog implements ActionListener {

	private static final long serialVersionUID = -6654405610154537581L;
	/**
	 * Shared by all instances; initLookAndFeel reads index 2, so an array set here needs at least
	 * three entries.
	 */
	private static Color[] colors;
	JButton btnChoose;
	JButton btnCancel;
	JComboBox cmbDriveSelection;
	String selectedDrive = null;
	public static final int CANCEL_OPTION = 1;
	public static final int APPROVE_OPTION = 0;
	/**
	 * Stays CANCEL_OPTION when the dialog is closed with the window button, since only the Choose
	 * button changes it to approval.
	 */
	private int returnValue = CANCEL_OPTION;

	// constructor creates a modal dialog centred on the screen
	public DriveChooser() {
		initLookAndFeel();
		init();
		setLocationRelativeTo(null);
		setModal(true);
		setResizable(false);
		pack();
		setSize(359, 143);
	}

	// method to create layout
	private void init() {
		 setLayout(new BorderLayout());
		JPanel middlePanel = new JPanel();
		// Null layout, so the combo box is placed by the setBounds call below.
		middlePanel.setLayout(null);
		cmbDriveSelection = new JComboBox(getDrives());
		middlePanel.setBorder(BorderFactory.createEmptyBorder(50, 20, 50, 20));
		add(middlePanel, BorderLayout.CENTER);
		middlePanel.add(cmbDriveSelection);
		cmbDriveSelection.setBounds(20, 33, 313, 21);
		JPanel bottomPanel = new JPanel();
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setAlignment(FlowLayout.RIGHT);
		bottomPanel.setLayout(flowLayout);
		btnChoose = new JButton("Auswählen");
		btnChoose.setActionCommand("btnChoose");
		btnChoose.setMnemonic(KeyEvent.VK_W);
		btnChoose.addActionListener(this);
		btnCancel = new JButton("Abbrechen");
		btnCancel.setActionCommand("btnCancel");
		btnCancel.setMnemonic(KeyEvent.VK_A);
		btnCancel.addActionListener(this);
		bottomPanel.add(btnChoose);
		bottomPanel.add(btnCancel);
		add(bottomPanel, BorderLayout.SOUTH);
	}

	private String[] getDrives() {
		ArrayList<String> driveList = new ArrayList<String>();
		// Each root's absolute path becomes one entry, e.g. one per drive letter on Windows or a
		// single "/" on Unix-like systems.
		for (File file : File.listRoots()) {
			driveList.add(file.getAbsolutePath());
		}
		return driveList.toArray(new String[driveList.size()]);
	}

	public static void main(String[] args) {
		DriveChooser dialog = new DriveChooser();
		dialog.setModal(true);
		dialog.setVisible(true);

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Both buttons dispose the dialog, which ends the blocking setVisible call in showDialog.
		if (e.getActionCommand().equals("btnCancel")) {
			returnValue = CANCEL_OPTION;
			dispose();
		}
		if (e.getActionCommand().equals("btnChoose")) {
			returnValue = APPROVE_OPTION;
			selectedDrive = (String) cmbDriveSelection.getSelectedItem();
			dispose();
		}
	}

	public int showOpenDialog(Component parent) {
		return showDialog(parent, null);
	}

	private int showDialog(Component parent, Object object) {
		// Because the dialog is modal, this call returns only after it is hidden or disposed, so
		// returnValue already holds the user's choice.
		setVisible(true);
		return returnValue;
	}

	public String getSelectedDrive() {
		return selectedDrive;
	}

	private void initLookAndFeel() {
		try {
			UIManager
					.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (ClassNotFoundException | InstantiationException
				| IllegalAccessException | UnsupportedLookAndFeelException e) {
			Logger.getInstance().error(this, e.getMessage(), e);
		}
		// The look and feel is set globally through UIManager, so these background colours also
		// affect dialogs and panes created afterwards.
		if (colors != null) {
			UIManager.put("OptionPane.background", colors[2]);
			UIManager.put("Panel.background", colors[2]);
		} else {
			UIManager.put("OptionPane.background", new Color(223, 240, 231));
		}

	}

	public static Color[] getColors() {
		return colors;
	}

	public static void setColors(Color[] colors) {
		DriveChooser.colors = colors;
	}
}

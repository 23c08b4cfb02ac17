/*
 * Dialog that asks whether a documentation is written as a proxy, after a doctor change or after a
 * system change, and writes the chosen flags into the admin data of the passed documentation DTO.
 * The constructor builds the whole layout once through lazy getters, then registers the escape key
 * and disables the doctor-change box when the DTO holds only the ED module type. Pressing next
 * stores all three flags and sets the selected flag, which callers read through isSelected after
 * the dialog is disposed.
 */
package com.cg.cgsw.dmp.client.documentation.docRegistration;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import org.jdesktop.application.Application;

/**
 * Acts as the listener for its own buttons and checkboxes, but only the next and close commands
 * have an effect, so ticking a box changes nothing until next is pressed.
 */
public class RegistrationOfDocChangeDoctor extends JDialog implements ActionListener{
	
	private static final long serialVersionUID = 9189076206365732750L;
	private JPanel pnlTopPanel;
	private JTextPane txtInfo;
	private ViewInitialization viewinit = new ViewInitialization();
	private JButton btnHelp;
	private JButton btnNext;
	private JButton btnClose;
	private JPanel pnlDataPnl;
	private JCheckBox rbbDoctorChange;
	private JCheckBox rbbProxy;
	private DtoDocumentation dto;
	private JCheckBox rbbSystemChange;
	/**
	 * Stays false unless next was accepted with at least one box ticked.
	 */
	private boolean selected;
	
	public RegistrationOfDocChangeDoctor(JFrame parent,DtoDocumentation dto) {
		super(parent);
		this.dto = dto;
		initGUI();
		viewinit.registerEscapeKey(this);
		// Arztwechsel ist bei reiner ED nicht auswaehlbar
		if(dto.containsOnlyModulType(EDmpModuleTypeShort.ED)){
			rbbDoctorChange.setEnabled(false);
		}
	}
	
	private void initGUI() {
		setResizable(false);
		setPreferredSize(new Dimension(595, 285));
		setTitle(viewinit.getLabelreader().getValue("DOCTOR_CHANGE_TITLE"));
		try {
			{
				// Null layouts are used throughout, so every component is placed only by the
				// absolute bounds set here and in the getters.
				getContentPane().setLayout(null);
				pnlTopPanel = new JPanel();
				getContentPane().add(pnlTopPanel);
				pnlTopPanel.setLayout(null);
				pnlTopPanel.setBounds(0, 0, 591, 254);
				pnlTopPanel.setBackground(viewinit.getColors()[3]);
				{
					pnlTopPanel.add(getPnlDataPnl());
				}
			}
			pack();
			// Injects resource values into the content pane's components by the names set on them;
			// any exception here or above is only logged, so the constructor still completes.
			Application.getInstance().getContext().getResourceMap(this.getClass()).injectComponents(getContentPane());
		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	}
	
	private JPanel getPnlDataPnl() {
		if(pnlDataPnl == null) {
			pnlDataPnl = new JPanel();
			txtInfo = new JTextPane();
			pnlDataPnl.add(txtInfo);
			// The nested call returns the field assigned just above, so it only adds this panel to
			// the top panel and builds no second one; the three buttons go on the top panel at
			// y=216, below the data panel that ends at y=202.
			pnlTopPanel.add(getPnlDataPnl());
			pnlTopPanel.add(getBtnHelp());
			pnlTopPanel.add(getBtnClose());
			pnlTopPanel.add(getBtnNext());
			pnlDataPnl.setBackground(viewinit.getColors()[2]);
			pnlDataPnl.setBounds(12, 12, 560, 190);
			pnlDataPnl.setLayout(null);
			pnlDataPnl.setName("pnlDataPnl");
			{
				txtInfo.setBounds(12, 12, 541, 88);
				txtInfo.setName("txtInfo");
				txtInfo.setEditable(false);
				txtInfo.setOpaque(false);
				txtInfo.setText(viewinit.getLabelreader().getValue("DOCTOR_CHANGE_INFO_TEXT"));
			}
			{
				rbbProxy = new JCheckBox();
				pnlDataPnl.add(rbbProxy);
				rbbProxy.setBounds(36, 110, 455, 22);
				rbbProxy.setName("rbbProxy");
				rbbProxy.setOpaque(false);
				rbbProxy.setText(viewinit.getLabelreader().getValue("DOCTOR_PROXY"));
				rbbProxy.setActionCommand("rbbProxy");
				rbbProxy.addActionListener(this);
			}
			{
				rbbDoctorChange = new JCheckBox();
				pnlDataPnl.add(rbbDoctorChange);
				// The system-change box is built by its own getter and sits at y=163, below the
				// doctor-change box at y=136 and the proxy box at y=110.
				pnlDataPnl.add(getRbbSystemChange());
				rbbDoctorChange.setBounds(36, 136, 455, 22);
				rbbDoctorChange.setName("rbbDoctorChange");
				rbbDoctorChange.setOpaque(false);
				rbbDoctorChange.setText(viewinit.getLabelreader().getValue("DOCTOR_CHANGE_2"));
				rbbDoctorChange.setActionCommand("rbbDoctorChange");
				rbbDoctorChange.addActionListener(this);
			}
		}
		return pnlDataPnl;
	}
	
	private JButton getBtnClose() {
		if(btnClose == null) {
			btnClose = new JButton();
			btnClose.setBounds(436, 216, 136, 22);
			btnClose.setName("btnClose");
			btnClose.setActionCommand("btnClose");
			btnClose.addActionListener(this);
			btnClose.setText(viewinit.getLabelreader().getValue("BUTTON_EXIT"));
		}
		return btnClose;
	}
	
	private JButton getBtnNext() {
		if(btnNext == null) {
			btnNext = new JButton();
			btnNext.setName("btnNext");
			btnNext.setBounds(306, 216, 115, 22);
			btnNext.setActionCommand("btnNext");
			btnNext.addActionListener(this);
			btnNext.setText(viewinit.getLabelreader().getValue("BUTTON_NEXT_2"));
		}
		return btnNext;
	}
	
	private JButton getBtnHelp() {
		if(btnHelp == null) {
			ClassLoader cl = this.getClass().getClassLoader();
			// The icon is resolved from the classpath relative to this class's loader.
			java.net.URL iconURL = cl.getResource("com/cg/cgsw/image/small/help.png");
			Icon helpIcon = new ImageIcon(iconURL);
			btnHelp = new JButton();
			btnHelp.setIcon(helpIcon);
			btnHelp.setName("btnHelp");
			btnHelp.setBounds(12, 216, 115, 22);
			btnHelp.setText(viewinit.getLabelreader().getValue("BUTTON_HELP"));
			// The same help topic is registered on the button and on the root pane.
			Help.getInstance().enableHelp(btnHelp, "DOCTOR_CHANGE");
			Help.getInstance().enableHelpKey(getRootPane(), "DOCTOR_CHANGE");
		}
		return btnHelp;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getActionCommand().equals("btnNext")){
			// All three flags are written whenever at least one box is ticked, so unticked ones
			// are stored as false; e.g. only proxy ticked gives representation true, doctor change
			// false and system change false.
			if(rbbProxy.isSelected() || rbbDoctorChange.isSelected()|| rbbSystemChange.isSelected()){
				dto.getAdminData().setRepresentation(rbbProxy.isSelected());
				dto.getAdminData().setDoctorChange(rbbDoctorChange.isSelected());
				dto.getAdminData().setSystemChange(rbbSystemChange.isSelected());
				selected = true;
				dispose();
			}else{
				// Without any choice a warning is shown and the dialog stays open with the DTO
				// untouched.
				new OptionPane(viewinit.getMessagereader().getValue("DOCTOR_CHANGE_INFO"), "Warnung", JOptionPane.WARNING_MESSAGE);
			}
		}
		// Close disposes without touching the DTO, so selected stays false.
		if(e.getActionCommand().equals("btnClose")){
			dispose();
		}
	}

	/**
	 * Meant to be read after the dialog is gone, to tell whether the admin data was updated.
	 */
	public boolean isSelected() {
		return selected;
	}

	private JCheckBox getRbbSystemChange() {
		if(rbbSystemChange == null) {
			rbbSystemChange = new JCheckBox();
			rbbSystemChange.setName("rbbSystemChange");
			rbbSystemChange.setText("Systemwechsel");
			rbbSystemChange.setBounds(36, 163, 455, 22);
			rbbSystemChange.setActionCommand("rbbSystemChange");
			rbbSystemChange.addActionListener(this);
			rbbSystemChange.setOpaque(false);
		}
		return rbbSystemChange;
	}
	

}

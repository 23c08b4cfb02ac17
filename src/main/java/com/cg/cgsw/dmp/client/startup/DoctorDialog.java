/*
 * Shows a physician's base data in a fixed-size Swing dialog and saves it through a DoctorService
 * before handing control back to the Launcher. The constructor builds every control, and loadData
 * fills them from a DtoDoctorShow. Most fields are read-only; only the salutation, name addition
 * and short name can be edited. The save button runs saveData and, on success, disposes the dialog
 * and calls launcher.loadBdt(). Closing the window, or confirming the close button, ends the whole
 * application through SystemExitHandler.
 */
package com.cg.cgsw.dmp.client.startup;

import com.cg.cgsw.client.controls.IntegerDocument;
import com.cg.cgsw.client.controls.TextDocument;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorShow;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.DoctorService;
import com.cg.cgsw.domain.service.api.IMedicalPersonService;
import com.cg.cgsw.utilities.image.IconFactory;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.system.SystemExitHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

public class DoctorDialog extends JDialog implements ActionListener
{
	/**
	 * Gender spellings that loadData recognises, matched case-sensitively; saveData always writes
	 * back the short forms MALE_SHORT or FEMALE_SHORT.
	 */
	private final static String MALE_LONG_EN = "male";
	private static final String MALE_LONG_DE2  = "maennlich";
	private static final String MALE_LONG_DE1  = "m\u00e4nnlich";
	private static final String MALE_SHORT  = "m";
	private final static String FEMALE_LONG_EN = "female";
	private static final String FEMALE_LONG_DE  = "weiblich";
	private static final String FEMALE_SHORT  = "w";
	/**
	 * Field names joined into the missing-input message; the trailing space separates them, so an
	 * empty last name and LANR give "Nachname LANR ".
	 */
	private static final String DOCNR = "LANR ";
	private static final String FIRSTNAME = "Vorname ";
	private static final String LASTNAME = "Nachname ";
	private static final long serialVersionUID = -6022526008621322742L;
	
	private JPanel pnlDocData;
	private JPanel pnlTopPanel;
	private JComboBox cbbSalutation;
	private JButton btnHelp;
	private JButton jToggleButton1;
	private JButton btnClose;
	private JLabel lblDocNumber;
	private JLabel lblFirstName;
	private JLabel lblSalutation;
	private JLabel lblTitle;
	private JLabel lblShortName;
	private JLabel lblNameAdditional;
	private JLabel lblLastName;
	private JTextField txtDocNumber4;
	private JTextField txtDocNumber3;
	private JTextField txtDocNumber2;
	private JTextField txtDocNumber1;
	private JTextField txtFirstName;
	private JTextField txtShortName;
	private JTextField txtNameAdditional;
	private JTextField txtTitle;
	private JTextField txtLastName;
	/**
	 * Supplies the label and message readers and the colour array used throughout; it must be
	 * assigned before any lazy getter runs, because they read labels from it.
	 */
	private ViewInitialization init;
	private Launcher launcher;
	/**
	 * Carried unchanged from loadData to saveData; no control shows it.
	 */
	private String physicianIdAIS;

	public DoctorDialog(Launcher launcher) 
	{
		this.launcher = launcher;
		initGUI();
	}
	
	private void initGUI() 
	{
		try 
		{
			// Switches the global look and feel to the Windows one; if that class is unavailable
			// the current look and feel stays in use.
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} 
		catch (Exception e1) 
		{
			// Ignore exception LAF
		}
		
		try 
		{
			init = new ViewInitialization();
			setIconImage(IconFactory.getInstance().getIcon().getImage());
			this.setSize(756, 239);
	
	
			setTitle(init.getLabelreader().getValue("DOCTOR_BASEDATA"));
			GroupLayout thisLayout = new GroupLayout((JComponent)getContentPane());
			getContentPane().setLayout(thisLayout);
			this.setResizable(false);
			// Closing the window by its frame button ends the application with status 0, whether
			// or not anything was saved.
			this.addWindowListener(new WindowAdapter() 
			{
			
				@Override
				public void windowClosing(WindowEvent e) 
				{
					SystemExitHandler.exit(0);
				}
			
			
			});
		

						
			pnlTopPanel = new JPanel();
			GroupLayout pnlDataPanelLayout = new GroupLayout(pnlTopPanel);
			pnlTopPanel.setSize(985, 321);
			pnlTopPanel.setName("pnlTopPanel");
			pnlTopPanel.setBackground(init.getColors()[3]);
			pnlTopPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			pnlTopPanel.setLayout(pnlDataPanelLayout);


			pnlDocData = new JPanel();
			// A null layout, so every control in this panel is placed by the absolute setBounds
			// calls below.
			pnlDocData.setLayout(null);
			pnlDocData.setBackground(init.getColors()[2]);
			pnlDocData.setBorder(BorderFactory.createTitledBorder(null,
					init.getLabelreader().getValue("DOCTORDATA_FROM_AIS_COMMENT"),
					TitledBorder.LEADING, TitledBorder.TOP, null, init.getColors()[4]));
			lblSalutation = new JLabel();
			pnlDocData.add(lblSalutation);
			lblSalutation.setBounds(5, 34, 104, 18);
			lblSalutation.setText(init.getLabelreader().getValue("SALUTATION"));
			lblSalutation.setHorizontalAlignment(SwingConstants.RIGHT);
			lblLastName = new JLabel();
			pnlDocData.add(lblLastName);
			lblLastName.setBounds(5, 57, 104, 18);
			lblLastName.setText("* " + init.getLabelreader().getValue("NAME"));
			lblLastName.setHorizontalAlignment(SwingConstants.RIGHT);
			txtLastName = new JTextField();
			pnlDocData.add(txtLastName);
			// Limits the last name to 60 characters through the project's TextDocument; first name
			// and name addition get similar limits (60 and 15).
			txtLastName.setDocument(new TextDocument(txtLastName, 60));
			txtLastName.setBounds(114, 56, 193, 20);
			// Name fields are read-only, so the user can only confirm the values supplied by
			// loadData.
			txtLastName.setEditable(false);
			lblFirstName = new JLabel();
			pnlDocData.add(lblFirstName);
			lblFirstName.setBounds(5, 81, 104, 18);
			lblFirstName.setText("* " + init.getLabelreader().getValue("NAME_FIRST"));
			lblFirstName.setHorizontalAlignment(SwingConstants.RIGHT);
			txtFirstName = new JTextField();
			pnlDocData.add(txtFirstName);
			txtFirstName.setDocument(new TextDocument(txtFirstName, 60));
			txtFirstName.setBounds(114, 80, 193, 20);
			txtFirstName.setEditable(false);
			lblTitle = new JLabel();
			pnlDocData.add(lblTitle);
			lblTitle.setBounds(313, 34, 214, 18);
			lblTitle.setText(init.getLabelreader().getValue("TITLE"));
			lblTitle.setHorizontalAlignment(SwingConstants.RIGHT);
			txtTitle = new JTextField();
			pnlDocData.add(txtTitle);
			txtTitle.setBounds(529, 33, 177, 20);
			txtTitle.setEditable(false);
			lblNameAdditional = new JLabel();
			pnlDocData.add(lblNameAdditional);
			lblNameAdditional.setBounds(313, 57, 214, 18);
			lblNameAdditional.setText(init.getLabelreader().getValue("NAME_ADD"));
			lblNameAdditional.setHorizontalAlignment(SwingConstants.RIGHT);
			// No setEditable(false) here, so the name addition stays editable; the short name
			// field below is editable the same way.
			txtNameAdditional = new JTextField();
			pnlDocData.add(txtNameAdditional);
			txtNameAdditional.setDocument(new TextDocument(txtNameAdditional, 15));
			txtNameAdditional.setBounds(529, 56, 177, 20);
			lblShortName = new JLabel();
			pnlDocData.add(lblShortName);
			lblShortName.setBounds(313, 81, 214, 18);
			lblShortName.setText(init.getLabelreader().getValue("SHORT_NAME"));
			lblShortName.setHorizontalAlignment(SwingConstants.RIGHT);
			txtShortName = new JTextField();
			pnlDocData.add(txtShortName);
			txtShortName.setBounds(529, 80, 177, 20);
			lblDocNumber = new JLabel();
			pnlDocData.add(lblDocNumber);
			// The lazy getters create the four LANR fields and the salutation combo on first call;
			// init is already set at this point, which the combo needs for its labels.
			pnlDocData.add(getTxtDocNumber1());
			pnlDocData.add(getTxtDocNumber2());
			pnlDocData.add(getTxtDocNumber3());
			pnlDocData.add(getTxtDocNumber4());
			pnlDocData.add(getCbbSalutation());
			lblDocNumber.setBounds(5, 108, 104, 18);							
			lblDocNumber.setText("* " + init.getLabelreader().getValue("LANR"));
			lblDocNumber.setHorizontalAlignment(SwingConstants.RIGHT);
			// Replaces the bounds that getTxtDocNumber1 set, lining the first LANR field up with
			// its label row.
			txtDocNumber1.setBounds(115, 106, 144, 20);





			// This first pair of groups is replaced by the second pair at the end of the try
			// block, which is the one the layout keeps.
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
				.add(pnlTopPanel, 0, 197, Short.MAX_VALUE));
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
				.add(pnlTopPanel, GroupLayout.PREFERRED_SIZE, 985, GroupLayout.PREFERRED_SIZE));
			// Injects resources from the application's resource map for this class into named
			// components of the content pane.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());
			// Help sits on the left and Save and Close on the right, separated by a gap that grows
			// with the width; the data panel spans the same column below them.
			pnlDataPanelLayout.setHorizontalGroup(pnlDataPanelLayout.createSequentialGroup()
				.add(12)
				.add(pnlDataPanelLayout.createParallelGroup()
					.add(GroupLayout.LEADING, pnlDataPanelLayout.createSequentialGroup()
						.add(getBtnHelp(), GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
						.add(0, 319, Short.MAX_VALUE)
						.add(getJToggleButton1(), GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
						.add(3)
						.add(getBtnClose(), GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE))
					.add(GroupLayout.LEADING, pnlDocData, 0, 637, Short.MAX_VALUE))
				.add(12));
			// Links the three buttons so they share one width, and the later call shares one
			// height.
			pnlDataPanelLayout.linkSize(new Component[] {getBtnHelp(), getJToggleButton1(), getBtnClose()}, GroupLayout.HORIZONTAL);
			pnlDataPanelLayout.setVerticalGroup(pnlDataPanelLayout.createSequentialGroup()
				.addContainerGap()
				.add(pnlDocData, 0, 135, Short.MAX_VALUE)
				.add(4)
				.add(pnlDataPanelLayout.createParallelGroup(GroupLayout.BASELINE)
						.add(GroupLayout.BASELINE, getBtnHelp(), GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
						.add(GroupLayout.BASELINE, getJToggleButton1(), GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
						.add(GroupLayout.BASELINE, getBtnClose(), GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
				.add(4));
			pnlDataPanelLayout.linkSize(new Component[] {getBtnHelp(), getJToggleButton1(), getBtnClose()}, GroupLayout.VERTICAL);
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
				.add(pnlTopPanel, 0, 198, Short.MAX_VALUE));
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
				.add(pnlTopPanel, 0, 763, Short.MAX_VALUE));
		}
		catch (Exception e1) 
		{
			Logger.getInstance().error(this, e1);
		}
	}
	/**
	 * Must be called after construction; any null text value simply clears its field. The LANR
	 * list must not be null, and a gender outside the recognised spellings leaves the combo
	 * selection unchanged (none, at first).
	 */
	public void loadData(DtoDoctorShow data)
	{
		// combo box index 0 = male, 1 = female
		if(data.getGender() != null)
		{	
			
			// FEMALE_SHORT, for example, gives index 1; a value such as "Male" matches neither
			// branch because equals is case-sensitive.
			if(data.getGender().equals(FEMALE_SHORT) || data.getGender().equals(FEMALE_LONG_DE) || data.getGender().equals(FEMALE_LONG_EN))
			{
				cbbSalutation.setSelectedIndex(1);
			}	
			
			if(data.getGender().equals(MALE_SHORT) || data.getGender().equals(MALE_LONG_DE1) ||data.getGender().equals(MALE_LONG_DE2) || data.getGender().equals(MALE_LONG_EN))
			{	
				cbbSalutation.setSelectedIndex(0);
			} 
		}	
		
		txtFirstName.setText(data.getFirstname());
		txtShortName.setText(data.getToken());       
		txtNameAdditional.setText(data.getAdditonalname());
		txtTitle.setText(data.getTitle());
		txtLastName.setText(data.getLastname());
		
		physicianIdAIS = data.getPhysicianIdAis();
		
		// Only the first four entries reach a field; with two entries, fields 3 and 4 keep
		// whatever text they held before.
		ArrayList<String> lanrs = data.getLanrs();
		
		int i = 0;
		for(String lanr : lanrs)
		{
			if(i  == 0)
			{
				this.txtDocNumber1.setText(lanr);
			}
			if(i == 1)
			{
				this.txtDocNumber2.setText(lanr);
			}
			if(i == 2)
			{
				this.txtDocNumber3.setText(lanr);
			}
			if(i == 3)
			{
				this.txtDocNumber4.setText(lanr);
			}
			
			i++;
		}
	}
	/**
	 * Returns false without saving when last name, first name or the first LANR is empty, after
	 * showing an error naming those fields; otherwise it returns the service's result.
	 */
	public boolean saveData()
	{
				
		String missingFileds = "";
	
		boolean missing = false;
		
		if(txtLastName.getText().isEmpty())
		{
			missingFileds += LASTNAME;
			missing = true;
		}
		
		if(txtFirstName.getText().isEmpty())
		{
			missingFileds += FIRSTNAME;
			missing = true;
		}
		
		if(txtDocNumber1.getText().isEmpty())
		{
			missingFileds += DOCNR;
			missing = true;
		}
		
		if(missing == true)
		{
			// The field list sits between the INPUT_MISSING and AIS_CHECK texts, for example
			// INPUT_MISSING + "Vorname " + AIS_CHECK.
			String message = init.getMessagereader().getValue("INPUT_MISSING") + missingFileds + init.getMessagereader().getValue("AIS_CHECK");
			new OptionPane(message , init.getMessagereader().getValue("ERROR"), OptionPane.ERROR_MESSAGE);
			
			return false;
		}
		
		DtoDoctorShow data = new DtoDoctorShow();
		
		data.setFirstname(txtFirstName.getText());
		
		data.setAdditonalname(txtNameAdditional.getText());
		data.setTitle(txtTitle.getText());
		data.setLastname(txtLastName.getText());
		data.setToken(txtShortName.getText());
		data.setPhysicianIdAis(physicianIdAIS);
		
		// An index of -1, when no salutation is chosen, matches neither branch, so gender is left
		// unset on the new DTO.
		int selection = cbbSalutation.getSelectedIndex();
		
		if(selection == 0)
		{
			data.setGender(MALE_SHORT);
		} 
		
		if(selection== 1)
		{
			data.setGender(FEMALE_SHORT);
		} 
		
		// Inserts the four field texts at indices 0 to 3; on a list that starts empty the result
		// is the fields in order, with blank ones as empty strings.
		ArrayList<String> lanrs = data.getLanrs();
		
		lanrs.add(0, this.txtDocNumber1.getText());
		lanrs.add(1, this.txtDocNumber2.getText());
		lanrs.add(2, this.txtDocNumber3.getText());
		lanrs.add(3, this.txtDocNumber4.getText());
		
		data.setLanrs(lanrs);
		
		IMedicalPersonService doctorService = new DoctorService();
		// The result decides whether actionPerformed moves on to loadBdt or shows the save-failed
		// message.
		return doctorService.saveDoctorData(data,true, false);
		

	}
	
	public JTextField getTxtDocNumber1()
	{
		if(txtDocNumber1 == null)
		{
			txtDocNumber1 = new JTextField();
			// Accepts only digits, at most nine, through the project's IntegerDocument; the other
			// three LANR fields use the same limit and are also read-only.
			txtDocNumber1.setDocument(new IntegerDocument(txtDocNumber1, 9));	
			txtDocNumber1.setEditable(false);
			txtDocNumber1.setBounds(324, 88, 144, 20);
		}
		return txtDocNumber1;
	}

	public JTextField getTxtDocNumber2()
	{
		if(txtDocNumber2 == null)
		{
			txtDocNumber2 = new JTextField();
			txtDocNumber2.setDocument(new IntegerDocument(txtDocNumber2, 9));
			txtDocNumber2.setBounds(263, 106, 144, 20);

			txtDocNumber2.setEditable(false);
		}
			
		return txtDocNumber2;
	}
	
	public JTextField getTxtDocNumber3()
	{
		if(txtDocNumber3 == null)
		{
			txtDocNumber3 = new JTextField();
			txtDocNumber3.setDocument(new IntegerDocument(txtDocNumber3, 9));
			txtDocNumber3.setBounds(411, 106, 144, 20);

			txtDocNumber3.setEditable(false);
		}
			
		return txtDocNumber3;
	}
	
	public JTextField getTxtDocNumber4()
	{
		if(txtDocNumber4 == null)
		{
			txtDocNumber4 = new JTextField();
			txtDocNumber4.setDocument(new IntegerDocument(txtDocNumber4, 9));
			txtDocNumber4.setBounds(558, 106, 148, 20);

			txtDocNumber4.setEditable(false);
		}
			
		return txtDocNumber4;
	}
	
	
	private JComboBox getCbbSalutation() 
	{
		if (cbbSalutation == null)
		{
			// Index 0 holds the male label and index 1 the female label; loadData and saveData
			// depend on this order.
			ComboBoxModel cbbSalutationModel =  new DefaultComboBoxModel<String>(new String[] { init.getLabelreader().getValue("MALE"), 
					init.getLabelreader().getValue("FEMALE") });
		
			cbbSalutation = new JComboBox<String>();
			cbbSalutation.setModel(cbbSalutationModel);
			// Starts with no selection, so until loadData finds a recognised gender nothing is
			// shown and saveData sets no gender.
			cbbSalutation.setSelectedIndex(-1);
			cbbSalutation.setBounds(114, 33, 193, 20);
			cbbSalutation.setBackground(Color.white);
			cbbSalutation.setSelectedIndex(-1);
		}
		return cbbSalutation;
	}
	
	private JButton getBtnClose() 
	{
		if (btnClose == null) 
		{
			btnClose = new JButton();
			btnClose.setName("btnClose");
			btnClose.setText(init.getLabelreader().getValue("EXIT"));
			btnClose.setBounds(595, 163, 118, 24);
			// actionPerformed tells the buttons apart by this action command, not by the component
			// reference.
			btnClose.setActionCommand("btnClose");
			btnClose.setMnemonic(java.awt.event.KeyEvent.VK_E);
			btnClose.addActionListener(this);
		}
		return btnClose;
	}
	
	private JButton getJToggleButton1() 
	{
		if (jToggleButton1 == null) 
		{
			// Despite its name this is a plain JButton acting as the save button; its command
			// "btnNext" is what actionPerformed checks.
			jToggleButton1 = new JButton();
			jToggleButton1.setName("jToggleButton1");
			jToggleButton1.setText(init.getLabelreader().getValue("SAVE"));
			jToggleButton1.setBounds(475, 162, 118, 26);
			jToggleButton1.setActionCommand("btnNext");
			jToggleButton1.setMnemonic(java.awt.event.KeyEvent.VK_S);
			jToggleButton1.addActionListener(this);
			
		}
		return jToggleButton1;
	}
	
	private JButton getBtnHelp() 
	{
		if (btnHelp == null) 
		{
			// The icon is loaded from the classpath, relative to this class's loader.
			Icon helpIcon = new ImageIcon(getClass().getClassLoader().
					getResource("com/cg/cgsw/image/small/help.png"));
			
			btnHelp = new JButton();
			btnHelp.setIcon(helpIcon);
			btnHelp.setName("btnHelp");
			btnHelp.setText(init.getLabelreader().getValue("HELP"));
			btnHelp.setBounds(57, 163, 100, 24);
			btnHelp.setActionCommand("btnHelp");
			btnHelp.setMnemonic(java.awt.event.KeyEvent.VK_H);
			// No action listener is added here; the click and the help key on the root pane are
			// wired through Help under the "DOCTOR_DIALOG" topic.
			Help.getInstance().enableHelp(btnHelp, "DOCTOR_DIALOG");
			Help.getInstance().enableHelpKey(getRootPane(), "DOCTOR_DIALOG");
			
		}
		return btnHelp;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		
		// Asks for confirmation first; only a yes answer disposes the dialog and exits with status
		// 0, and any other answer leaves the dialog open.
		if(e.getActionCommand().equals("btnClose"))
		{
			String message = init.getMessagereader().getValue("DOCTORDATA_FROM_AIS");
			
			int selection = OptionPane.showConfirmDialog(null, message , init.getMessagereader().getValue("QUESTION"), OptionPane.YES_NO_OPTION, OptionPane.ERROR_MESSAGE);
			
					
			if(selection == OptionPane.YES_OPTION) 
			{
				this.dispose();
				SystemExitHandler.exit(0);
			}
		}
		if(e.getActionCommand().equals("btnNext"))
		{
			
			// When validation fails, saveData has already shown its own error, so the user then
			// also sees the DOCTORDATA_SAVE_FAILED message from the else branch.
			boolean savedState = saveData();
			
			if(savedState)
			{
				new OptionPane( init.getMessagereader().getValue("DOCTORDATA_SAVE_SUCCESSFULLY_NEW_REGISTRATION") , init.getMessagereader().getValue("INFO"), OptionPane.INFORMATION_MESSAGE);
				
				// Dispose comes first so the dialog is gone before the launcher continues with
				// loadBdt.
				this.dispose();
				this.launcher.loadBdt();
			}
			else
			{
				new OptionPane(init.getMessagereader().getValue("DOCTORDATA_SAVE_FAILED"), init.getMessagereader().getValue("ERROR"), OptionPane.ERROR_MESSAGE);
				
			}
		}
	}
}

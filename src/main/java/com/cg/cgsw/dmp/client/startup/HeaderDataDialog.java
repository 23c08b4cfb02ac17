/*
 * Collects head data in two bordered groups of text fields, a software group and a support group,
 * and writes them into two DtoHeadData objects handed in by the caller. The constructor calls
 * loadData and then initGUI, which builds the panels through getters that create each component on
 * first call and return the same instance afterwards. The Save button leads to actionPerformed,
 * which checks five mandatory fields, copies every field into dtoAis and dtoRegio in saveData and
 * passes both to SoftwareService. On success the dialog closes and the Launcher starts the main
 * view. Closing the window, or confirming the Exit button's question, ends the process through
 * SystemExitHandler with status 0.
 */
package com.cg.cgsw.dmp.client.startup;

import com.cg.cgsw.client.controls.IntegerDocument;
import com.cg.cgsw.client.controls.TextDocument;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoHeadData;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.ISoftwareService;
import com.cg.cgsw.utilities.image.IconFactory;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.system.SystemExitHandler;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

/**
 * Acts as its own ActionListener for the Exit and Save buttons; actionPerformed tells them apart
 * only by their action command strings.
 */
public class HeaderDataDialog extends javax.swing.JDialog implements ActionListener  {

    private static final long serialVersionUID = -6022526008621322742L;
    /**
     * Inner panel with a null layout, so pnlSoftware and pnlSupport are placed only by their own
     * setBounds values.
     */
    private JPanel pnlDocData;
    private JButton btnHelp;
    private JPanel pnlSoftware;
    private JLabel lblProducer;
    private JLabel lblAdresse;
    private JTextField txtSupportContactTitle;
    private JTextField txtSupportContactLastname;
    private JTextField txtContactTitle;
    private JTextField txtContactFirstname;
    private JTextField txtContactAdditionalName;
    private JTextField txtContactLastname;
    private JLabel lblSupportStreet;
    private JTextField txtSupportFax;
    private JTextField txtSupportPhone;
    private JTextField txtSupportEmail;
    private JTextField txtSupportContactFirstname;
    private JTextField txtSupportContactAdditionalName;
    private JTextField txtSupportStreet;
    private JTextField txtSupportCity;
    private JTextField txtSupportZipCode;
    private JTextField txtFirma;
    private JLabel lblSupportContactPerson;
    private JLabel lblSupportPhone;
    private JLabel lblSupportEmail;
    private JLabel lblSupportAdresse;
    private JLabel lblFirma;
    private JPanel pnlSupport;
    private JLabel lblStreet;
    private JTextField txtFax;
    private JTextField txtPhone;
    private JTextField txtEmail;
    private JTextField txtStreet;
    private JTextField txtCity;
    private JTextField txtZipCode;
    private JTextField txtProducer;
    private JTextField txtVersion;
    private JTextField txtSoftware;
    private JLabel lblPerson;
    private JLabel lblEmail;
    private JLabel lblPhone;
    private JLabel lblSoftwareVersion;
    /**
     * The Save button; its action command is btnNext, which is the string actionPerformed checks
     * for the save branch.
     */
    private JButton jToggleButton1;
    private JButton btnClose;
    private JPanel pnlTopPanel;
    /**
     * Set at the start of initGUI; every getter reads labels, messages or colors from it, so no
     * component getter may run before initGUI has assigned it.
     */
    private ViewInitialization viewinit;
    /**
     * Receives the software group fields in saveData; it must be non-null by the time Save is
     * pressed, or the first setter call there throws a NullPointerException.
     */
    private DtoHeadData dtoAis = null;
    /**
     * Receives the support group fields; saveData never sets product or version on it, so whatever
     * those hold is passed on unchanged.
     */
    private DtoHeadData dtoRegio = null;
    /**
     * Used only after a successful save, to call startMainView.
     */
    private Launcher launcher;
    
    /**
     * Keeps both DTOs by reference, so saveData writes into the caller's own objects. loadData
     * runs before initGUI, when none of the text fields exist yet.
     */
    public HeaderDataDialog(Launcher launcher, DtoHeadData bdtAis, DtoHeadData bdtHeadData) {
    	this.launcher = launcher;
    	dtoAis = bdtAis;
    	dtoRegio = bdtHeadData;
    	loadData();
        initGUI();
    }
    
    /**
     * Builds the whole dialog. Any exception after the look-and-feel step is logged at the end and
     * not rethrown, so the constructor still returns with a partly built dialog.
     */
    private void initGUI() {
        try {
            // A failure to load this look and feel, for example on a platform where the class is
            // absent, is ignored and the current look and feel stays. It is set before any
            // component is created, so every component here picks it up.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch (Exception e) {}
        try {
        	viewinit = new ViewInitialization();
            this.setIconImage(IconFactory.getInstance().getIcon().getImage());
            // Fixed size of 619 by 493 pixels; with setResizable(false) the user cannot change it,
            // and the layout groups below let pnlTopPanel stretch to fill the content pane.
            this.setSize(619, 493);
            setTitle(viewinit.getLabelreader().getValue("HEADER_DATA"));
            GroupLayout thisLayout = new GroupLayout((JComponent)getContentPane());
            getContentPane().setLayout(thisLayout);
            setResizable(false);
            // Closing through the window frame ends the process with status 0 at once, without the
            // question the Exit button asks and without saving anything.
            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    SystemExitHandler.exit(0);
                }
            });
            
            // PANEL
            {
            	pnlTopPanel = new JPanel();
            	GroupLayout pnlDataPanelLayout = new GroupLayout(pnlTopPanel);
            	// This size is overwritten once the content pane's GroupLayout lays out
            	// pnlTopPanel.
            	pnlTopPanel.setSize(985 , 321);
            	pnlTopPanel.setName("pnlTopPanel");
            	pnlTopPanel.setBackground(viewinit.getColors()[3]);
            	pnlTopPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
            	pnlTopPanel.setLayout(pnlDataPanelLayout);
	            pnlDocData = new JPanel();
	            pnlDocData.setLayout(null);
	            pnlDocData.setBackground(viewinit.getColors()[2]);
	            // The titled border text comes from the label key HEADERDATA_FROM_AIS; colors come
	            // from fixed indexes of the array returned by getColors.
	            pnlDocData.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("HEADERDATA_FROM_AIS"), TitledBorder.LEADING, 
	            		TitledBorder.TOP, null, viewinit.getColors()[4]));
	            
	          //add panels
	            pnlDocData.add(getPnlSoftware());
	            pnlDocData.add(getPnlSupport());

            
            
	            // This first pair of groups is replaced by the pair set near the end of this
	            // block, so only the later sizes take effect: minimum 0, preferred 198 high and
	            // 763 wide, growing without bound.
	            thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
	            		.add(pnlTopPanel,	0,	197					,	Short.MAX_VALUE));
	            thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
	            		.add(pnlTopPanel,	GroupLayout.PREFERRED_SIZE,	985,GroupLayout.PREFERRED_SIZE));

	            // Injects resources from the application resource map for this class into the
	            // components under the content pane, matching components by name, which is why
	            // several components get setName.
	            org.jdesktop.application.Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());
	            
	            // Horizontally a row of Help, a flexible gap with preferred width 319 that may
	            // shrink to 0, then Save and Exit, with pnlDocData beneath sharing the same
	            // column; the trailing gap is fixed at 18.
	            pnlDataPanelLayout.setHorizontalGroup(pnlDataPanelLayout.createSequentialGroup()
	            			.addContainerGap()
	            			.add(pnlDataPanelLayout.createParallelGroup()
	            				.add(GroupLayout.LEADING, pnlDataPanelLayout.createSequentialGroup()
	            						.add(getBtnHelp(), GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
	            						.add(0, 319, Short.MAX_VALUE)
	            						.add(getJToggleButton1(), GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
	            						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
	            						.add(getBtnClose(), GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE))
	            				.add(GroupLayout.LEADING, pnlDocData, 0, 732, Short.MAX_VALUE))
	            			.addContainerGap(18, 18)
	            		);
	            		// Gives the three buttons one shared width, the largest of their preferred
	            		// widths. Because each getter returns the same instance, the buttons
	            		// linked here are the ones placed in the groups above.
	            		pnlDataPanelLayout.linkSize(new Component[] {getBtnHelp(), getJToggleButton1(), getBtnClose()}, org.jdesktop.layout.GroupLayout.HORIZONTAL);
	            // Vertically pnlDocData takes all spare height, from a preferred 135, above a
	            // baseline-aligned button row whose buttons prefer a height of 26.
	            pnlDataPanelLayout.setVerticalGroup(pnlDataPanelLayout.createSequentialGroup()
		            .addContainerGap()
		            .add(pnlDocData, 0, 135, Short.MAX_VALUE)
	                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
		            .add(pnlDataPanelLayout.createParallelGroup(GroupLayout.BASELINE)
		             	.add(GroupLayout.BASELINE, getBtnHelp(), GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
	            		.add(GroupLayout.BASELINE, getJToggleButton1(), GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
	            		.add(GroupLayout.BASELINE, getBtnClose(), GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
		            .addContainerGap()
           		);
           		// Same linking for height, so all three buttons stay equally tall.
           		pnlDataPanelLayout.linkSize(new Component[] {getBtnHelp(), getJToggleButton1(), getBtnClose()}, org.jdesktop.layout.GroupLayout.VERTICAL);
           		
           		// These replace the groups set on thisLayout earlier in this block.
           		thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
       	            .add(pnlTopPanel, 0, 198, Short.MAX_VALUE));
           		thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
        	            .add(pnlTopPanel, 0, 763, Short.MAX_VALUE));
            }
        } catch (Exception e) {
            // Only logs; the dialog is still returned to the caller and may be shown with whatever
            // was built before the exception.
            Logger.getInstance().error(this, e);
        }
    }
    
    
	/**
	 * Returns null until initGUI has run.
	 */
	public ViewInitialization getViewinit() {
		return viewinit;
	}

    /**
     * Called from the constructor before initGUI, so the text fields are still null when it runs,
     * and nothing from the passed DTOs is copied into them.
     */
    public void loadData() {
    }
    
    /**
     * Copies every text field into the two DTOs and saves both as one two-element array, returning
     * the service's result. Text is copied as typed, empty strings included, and no check happens
     * here, so validation is left to the caller. The DTOs keep the new values even when the save
     * returns false.
     */
    public boolean saveData(){
    	dtoAis.setProduct(txtSoftware.getText());
    	dtoAis.setVersion(txtVersion.getText());
    	dtoAis.setCompany(txtProducer.getText());
    	dtoAis.setZipcode(txtZipCode.getText());
    	dtoAis.setResidence(txtCity.getText());
    	dtoAis.setStreet(txtStreet.getText());
    	dtoAis.setEmail(txtEmail.getText());
    	dtoAis.setPhone(txtPhone.getText());
    	dtoAis.setFax(txtFax.getText());
    	dtoAis.setContactAdditionalName(txtContactAdditionalName.getText());
    	dtoAis.setContactTitle(txtContactTitle.getText());
    	dtoAis.setContactFirstName(txtContactFirstname.getText());
    	dtoAis.setContactLastName(txtContactLastname.getText());

    	// The support group fills the same setters except product and version, which have no
    	// fields in the support panel.
    	dtoRegio.setCompany(txtFirma.getText());
    	dtoRegio.setZipcode(txtSupportZipCode.getText());
    	dtoRegio.setResidence(txtSupportCity.getText());
    	dtoRegio.setStreet(txtSupportStreet.getText());
    	dtoRegio.setEmail(txtSupportEmail.getText());
    	dtoRegio.setPhone(txtSupportPhone.getText());
    	dtoRegio.setFax(txtSupportFax.getText());
    	dtoRegio.setContactFirstName(txtSupportContactFirstname.getText());
    	dtoRegio.setContactLastName(txtSupportContactLastname.getText());
    	dtoRegio.setContactTitle(txtSupportContactTitle.getText());
    	dtoRegio.setContactAdditionalName(txtSupportContactAdditionalName.getText());
    	
    	// Order matters to the service call: dtoAis at index 0, dtoRegio at index 1.
    	DtoHeadData[] data = new DtoHeadData[2];
    	data[0] = dtoAis;
    	data[1] = dtoRegio;
    	// A new SoftwareService is created on each save.
    	ISoftwareService softService = new SoftwareService();
    	return softService.saveHeadData(data,false, false);
    }
    
	/**
	 * Creates the Exit button once. Its action command btnClose routes it to the confirm-and-exit
	 * branch of actionPerformed; the bounds set here are replaced by the GroupLayout of
	 * pnlTopPanel.
	 */
	private JButton getBtnClose() {
		if(btnClose == null) {
			btnClose = new JButton();
			btnClose.setName("btnClose");
			btnClose.setText(viewinit.getLabelreader().getValue("EXIT"));
			btnClose.setBounds(595, 163, 118, 24);
			btnClose.setActionCommand("btnClose");
			btnClose.setMnemonic(KeyEvent.VK_E);
			btnClose.addActionListener(this);
		}
		return btnClose;
	}
	
	/**
	 * Creates the Save button once; its text comes from the SAVE key, its mnemonic is S and its
	 * action command btnNext starts validation and saving.
	 */
	private JButton getJToggleButton1() {
		if(jToggleButton1 == null) {
			jToggleButton1 = new JButton();
			jToggleButton1.setName("jToggleButton1");
			jToggleButton1.setText(viewinit.getLabelreader().getValue("SAVE"));
			jToggleButton1.setBounds(466, 162, 118, 26);
			jToggleButton1.setActionCommand("btnNext");
			jToggleButton1.setMnemonic(KeyEvent.VK_S);
			jToggleButton1.addActionListener(this);
		}
		return jToggleButton1;
	}

	/**
	 * No ActionListener is added, so actionPerformed never receives events from this button. The
	 * button and the dialog's root pane are instead registered with Help under the id
	 * DOCTOR_DIALOG.
	 */
	private JButton getBtnHelp() {
		if(btnHelp == null) {
			btnHelp = new JButton();
			btnHelp.setName("btnHelp");
			btnHelp.setText(viewinit.getLabelreader().getValue("HELP"));
			btnHelp.setBounds(57, 163, 116, 24);
			btnHelp.setActionCommand("btnHelp");
			btnHelp.setMnemonic(KeyEvent.VK_H);
			Help.getInstance().enableHelp(btnHelp,"DOCTOR_DIALOG");
			Help.getInstance().enableHelpKey(this.getRootPane(),"DOCTOR_DIALOG");
		}
		return btnHelp;
	}

	/**
	 * The two checks are independent ifs, but each button carries exactly one command, so at most
	 * one branch runs per event; other commands are ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
		if(e.getActionCommand().equals("btnClose")) {
			// The question text comes from the message key HEADERDATA_FROM_AIS_MISSING and the
			// title from QUESTION.
			String message = viewinit.getMessagereader().getValue("HEADERDATA_FROM_AIS_MISSING");
			int selection = OptionPane.showConfirmDialog(null, message, viewinit.getMessagereader().getValue("QUESTION"), 
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			
			// Any result other than YES_OPTION, including closing the question window, leaves the
			// dialog open and unchanged.
			if(selection == JOptionPane.YES_OPTION) {
				// Disposes the dialog before ending the process with status 0.
				dispose();
				SystemExitHandler.exit(0);
			}
		}
		if(e.getActionCommand().equals("btnNext")) {
			
			// Five fields must be non-empty: producer, software, city, zip code and phone, the
			// fields whose labels carry an asterisk. A field holding only spaces passes, and none
			// of the support fields are checked. Example: version and fax left blank still save,
			// while an empty phone shows the MANDATORY_FIELD_MISSING warning and saves nothing.
			if(!txtProducer.getText().isEmpty() &&
					!txtSoftware.getText().isEmpty() &&
					!txtCity.getText().isEmpty() &&
					!txtZipCode.getText().isEmpty() &&
					!txtPhone.getText().isEmpty()) {
				
				// Writes into dtoAis and dtoRegio before the service call, whatever its result.
				boolean savedState = saveData();
				
				if(savedState) {
					new OptionPane(viewinit.getMessagereader().getValue("HEADDATA_SAVE_SUCCESSFULLY"), 
							viewinit.getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
					
					// The dialog is disposed before startMainView is called; on failure the else
					// branch keeps it open with the user's input so the save can be retried.
					dispose();
					
					launcher.startMainView();
				}
				else {
					new OptionPane(viewinit.getMessagereader().getValue("HEADDATA_SAVE_FAILED"), 
							viewinit.getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
				}
			}
			else {
				new OptionPane(viewinit.getMessagereader().getValue("MANDATORY_FIELD_MISSING"), 
						viewinit.getMessagereader().getValue("ERROR"), JOptionPane.WARNING_MESSAGE);
			}
		}
		
	}

	/**
	 * Null layout, bounds 15,25 and size 561 by 187 inside pnlDocData, not opaque so pnlDocData's
	 * background shows through. Rows are 23 pixels apart from y 17 to 155, with labels
	 * right-aligned across x 2 to 202 and fields starting at x 204.
	 */
	private JPanel getPnlSoftware() {
		if(pnlSoftware == null) {
			pnlSoftware = new JPanel();
			pnlSoftware.setBorder(BorderFactory.createTitledBorder(null, getViewinit().getLabelreader().getValue("SOFTWARE"), 
					TitledBorder.LEADING, TitledBorder.DEFAULT_POSITION, null, getViewinit().getColors()[4]));
			pnlSoftware.setLayout(null);
			pnlSoftware.setBounds(15, 25, 561, 187);
			pnlSoftware.setOpaque(false);
			pnlSoftware.add(getLblSoftwareVersion());
			pnlSoftware.add(getLblProducer());
			pnlSoftware.add(getLblAdresse());
			pnlSoftware.add(getLblEmail());
			pnlSoftware.add(getLblPhone());
			pnlSoftware.add(getLblPerson());
			pnlSoftware.add(getTxtSoftware());
			pnlSoftware.add(getTxtVersion());
			pnlSoftware.add(getTxtProducer());
			pnlSoftware.add(getTxtZipCode());
			pnlSoftware.add(getTxtCity());
			pnlSoftware.add(getTxtStreet());
			pnlSoftware.add(getTxtEmail());
			pnlSoftware.add(getTxtPhone());
			pnlSoftware.add(getTxtFax());
			pnlSoftware.add(getLblStreet());
			pnlSoftware.add(getTxtContactLastname());
			pnlSoftware.add(getTxtContactAdditionalName());
			pnlSoftware.add(getTxtContactFirstname());
			pnlSoftware.add(getTxtContactTitle());
			
		}
		return pnlSoftware;
	}

	private JLabel getLblSoftwareVersion() {
		if(lblSoftwareVersion == null) {
			lblSoftwareVersion = new JLabel();
			// The asterisk marks a mandatory field; only software carries it, so version may stay
			// empty.
			lblSoftwareVersion.setText("*" + getViewinit().getLabelreader().getValue("SOFTWARE")+ ", "
				+ getViewinit().getLabelreader().getValue("VERSION"));
			lblSoftwareVersion.setHorizontalAlignment(SwingConstants.RIGHT);
			lblSoftwareVersion.setBounds(2, 17, 200, 20);
		}
		return lblSoftwareVersion;
	}

	private JLabel getLblProducer() {
		if(lblProducer == null) {
			lblProducer = new JLabel();
			lblProducer.setText("*" + getViewinit().getLabelreader().getValue("PRODUCER"));
			lblProducer.setHorizontalAlignment(SwingConstants.RIGHT);
			lblProducer.setBounds(2, 40, 200, 20);
		}
		return lblProducer;
	}

	private JLabel getLblAdresse() {
		if(lblAdresse == null) {
			lblAdresse = new JLabel();
			// Both zip code and city are mandatory, so each part gets its own asterisk.
			lblAdresse.setText("*" + getViewinit().getLabelreader().getValue("ADRESSE_PLZ")+ ", *"
					+getViewinit().getLabelreader().getValue("ADRESSE_CITY"));
			lblAdresse.setHorizontalAlignment(SwingConstants.RIGHT);
			lblAdresse.setBounds(2, 63, 200, 20);
		}
		return lblAdresse;
	}

	private JLabel getLblEmail() {
		if(lblEmail == null) {
			lblEmail = new JLabel();
			lblEmail.setText(getViewinit().getLabelreader().getValue("EMAIL"));
			lblEmail.setHorizontalAlignment(SwingConstants.RIGHT);
			lblEmail.setBounds(2, 109, 200, 20);
		}
		return lblEmail;
	}

	private JLabel getLblPhone() {
		if(lblPhone == null) {
			lblPhone = new JLabel();
			// Only phone is mandatory; fax shares the label without an asterisk.
			lblPhone.setText("*" + getViewinit().getLabelreader().getValue("PHONE")+ ", "
			 + getViewinit().getLabelreader().getValue("FAX"));
			lblPhone.setHorizontalAlignment(SwingConstants.RIGHT);
			lblPhone.setBounds(2, 132, 200, 20);
		}
		return lblPhone;
	}

	private JLabel getLblPerson() {
		if(lblPerson == null) {
			lblPerson = new JLabel();
			lblPerson.setText(getViewinit().getLabelreader().getValue("CONTACT_PERSON"));
			lblPerson.setHorizontalAlignment(SwingConstants.RIGHT);
			lblPerson.setBounds(2, 155, 200, 20);
		}
		return lblPerson;
	}

	private JTextField getTxtSoftware() {
		if(txtSoftware == null) {
			txtSoftware = new JTextField();
			txtSoftware.setDocument(new TextDocument(txtSoftware, 60));
			// Software and version share the row at y 17: software spans x 204 to 458 and version
			// x 459 to 554.
			txtSoftware.setBounds(204, 17, 254, 21);
		}
		return txtSoftware;
	}

	private JTextField getTxtVersion() {
		if(txtVersion == null) {
			txtVersion = new JTextField();
			txtVersion.setDocument(new TextDocument(txtVersion, 40));
			txtVersion.setBounds(459, 17, 95, 21);
		}
		return txtVersion;
	}

	private JTextField getTxtProducer() {
		if(txtProducer == null) {
			txtProducer = new JTextField();
			txtProducer.setDocument(new TextDocument(txtProducer, 60));
			txtProducer.setBounds(204, 40, 350, 21);
		}
		return txtProducer;
	}

	private JTextField getTxtZipCode() {
		if(txtZipCode == null) {
			txtZipCode = new JTextField();
			// Uses IntegerDocument with 10, while the support zip field uses TextDocument with the
			// same 10.
			txtZipCode.setDocument(new IntegerDocument(txtZipCode, 10));
			// Zip code and city share the row at y 63: zip spans x 204 to 277 and city x 279 to
			// 554.
			txtZipCode.setBounds(204, 63, 73, 21);
		}
		return txtZipCode;
	}

	private JTextField getTxtCity() {
		if(txtCity == null) {
			txtCity = new JTextField();
			txtCity.setDocument(new TextDocument(txtCity, 60));
			txtCity.setBounds(279, 63, 275, 21);
		}
		return txtCity;
	}

	private JTextField getTxtStreet() {
		if(txtStreet == null) {
			txtStreet = new JTextField();
			txtStreet.setDocument(new TextDocument(txtStreet, 46));
			txtStreet.setBounds(204, 86, 350, 21);
		}
		return txtStreet;
	}

	private JTextField getTxtEmail() {
		if(txtEmail == null) {
			txtEmail = new JTextField();
			txtEmail.setDocument(new TextDocument(txtEmail, 30));
			txtEmail.setBounds(204, 109, 350, 21);
		}
		return txtEmail;
	}

	private JTextField getTxtPhone() {
		if(txtPhone == null) {
			txtPhone = new JTextField();
			txtPhone.setDocument(new TextDocument(txtPhone, 28));
			// Phone and fax share the row at y 132: phone spans x 204 to 386 and fax x 389 to 554.
			txtPhone.setBounds(204, 132, 182, 21);
		}
		return txtPhone;
	}

	private JTextField getTxtFax() {
		if(txtFax == null) {
			txtFax = new JTextField();
			txtFax.setDocument(new TextDocument(txtFax, 28));
			txtFax.setBounds(389, 132, 165, 21);
		}
		return txtFax;
	}

	private JLabel getLblStreet() {
		if(lblStreet == null) {
			lblStreet = new JLabel();
			lblStreet.setText(getViewinit().getLabelreader().getValue("ADRESSE_DATA"));
			lblStreet.setHorizontalAlignment(SwingConstants.RIGHT);
			lblStreet.setBounds(2, 86, 200, 20);
		}
		return lblStreet;
	}

	/**
	 * Bounds 15,219 put the support panel 7 pixels below the software panel, which ends at 25 +
	 * 187 = 212. Its rows start at y 25 or 26 and are 23 pixels apart, down to y 141.
	 */
	private JPanel getPnlSupport() {
		if(pnlSupport == null) {
			pnlSupport = new JPanel();
			pnlSupport.setBorder(BorderFactory.createTitledBorder(null, getViewinit().getLabelreader().getValue("SUPPORT"),
					TitledBorder.LEADING, TitledBorder.DEFAULT_POSITION, null, getViewinit().getColors()[4]));
			pnlSupport.setLayout(null);
			pnlSupport.setBounds(15, 219, 561, 169);
			pnlSupport.setOpaque(false);
			pnlSupport.add(getLblFirma());
			pnlSupport.add(getLblSupportAdresse());
			pnlSupport.add(getLblSupportEmail());
			pnlSupport.add(getLblSupportPhone());
			pnlSupport.add(getLblSupportContactPerson());
			pnlSupport.add(getTxtFirma());
			pnlSupport.add(getTxtSupportZipCode());
			pnlSupport.add(getTxtSupportCity());
			pnlSupport.add(getTxtSupportStreet());
			pnlSupport.add(getTxtSupportEmail());
			pnlSupport.add(getTxtSupportPhone());
			pnlSupport.add(getTxtSupportFax());
			pnlSupport.add(getLblSupportStreet());
			pnlSupport.add(getTxtSupportContactLastname());
			pnlSupport.add(getSupportContactTitle());
			pnlSupport.add(getTxtSupportContactAdditionalName());
			pnlSupport.add(getTxtSupportContactFirstname());
		}
		return pnlSupport;
	}

	private JLabel getLblFirma() {
		if(lblFirma == null) {
			lblFirma = new JLabel();
			lblFirma.setText(getViewinit().getLabelreader().getValue("COMPANY"));
			lblFirma.setHorizontalAlignment(SwingConstants.RIGHT);
			lblFirma.setBounds(2, 26, 200, 20);
		}
		return lblFirma;
	}

	private JLabel getLblSupportAdresse() {
		if(lblSupportAdresse == null) {
			lblSupportAdresse = new JLabel();
			lblSupportAdresse.setText(getViewinit().getLabelreader().getValue("ADRESSE_POST_AND_SITY"));
			lblSupportAdresse.setHorizontalAlignment(SwingConstants.RIGHT);
			lblSupportAdresse.setBounds(2, 49, 200, 20);
		}
		return lblSupportAdresse;
	}

	private JLabel getLblSupportEmail() {
		if(lblSupportEmail == null) {
			lblSupportEmail = new JLabel();
			lblSupportEmail.setText(getViewinit().getLabelreader().getValue("EMAIL"));
			lblSupportEmail.setHorizontalAlignment(SwingConstants.RIGHT);
			lblSupportEmail.setBounds(2, 95, 200, 20);
		}
		return lblSupportEmail;
	}

	private JLabel getLblSupportPhone() {
		if(lblSupportPhone == null) {
			lblSupportPhone = new JLabel();
			// Unlike the software group, no support label carries an asterisk, matching that
			// actionPerformed checks no support field.
			lblSupportPhone.setText(getViewinit().getLabelreader().getValue("PHONE")+ ", "
				+getViewinit().getLabelreader().getValue("FAX"));
			lblSupportPhone.setHorizontalAlignment(SwingConstants.RIGHT);
			lblSupportPhone.setBounds(2, 118, 200, 20);
		}
		return lblSupportPhone;
	}

	private JLabel getLblSupportContactPerson() {
		if(lblSupportContactPerson == null) {
			lblSupportContactPerson = new JLabel();
			lblSupportContactPerson.setText(getViewinit().getLabelreader().getValue("CONTACT_PERSON"));
			lblSupportContactPerson.setHorizontalAlignment(SwingConstants.RIGHT);
			lblSupportContactPerson.setBounds(2, 141, 200, 20);
		}
		return lblSupportContactPerson;
	}

	/**
	 * Unlike the other fields it gets no custom document, so it keeps the default document of
	 * JTextField.
	 */
	private JTextField getTxtFirma() {
		if(txtFirma == null) {
			txtFirma = new JTextField();
			txtFirma.setBounds(205, 25, 350, 21);
		}
		return txtFirma;
	}

	private JTextField getTxtSupportZipCode() {
		if(txtSupportZipCode == null) {
			txtSupportZipCode = new JTextField();
			// Support zip code and city share the row at y 48: zip spans x 205 to 276 and city x
			// 277 to 555.
			txtSupportZipCode.setDocument(new TextDocument(txtSupportZipCode, 10));
			txtSupportZipCode.setBounds(205, 48, 71, 21);
		}
		return txtSupportZipCode;
	}

	private JTextField getTxtSupportCity() {
		if(txtSupportCity == null) {
			txtSupportCity = new JTextField();
			txtSupportCity.setDocument(new TextDocument(txtSupportCity, 60));
			txtSupportCity.setBounds(277, 48, 278, 21);
		}
		return txtSupportCity;
	}

	private JTextField getTxtSupportStreet() {
		if(txtSupportStreet == null) {
			txtSupportStreet = new JTextField();
			txtSupportStreet.setDocument(new TextDocument(txtSupportStreet, 46));
			txtSupportStreet.setBounds(205, 71, 350, 21);
		}
		return txtSupportStreet;
	}

	private JTextField getTxtSupportEmail() {
		if(txtSupportEmail == null) {
			txtSupportEmail = new JTextField();
			txtSupportEmail.setDocument(new TextDocument(txtSupportEmail, 30));
			txtSupportEmail.setBounds(205, 94, 350, 21);
		}
		return txtSupportEmail;
	}

	private JTextField getTxtSupportPhone() {
		if(txtSupportPhone == null) {
			txtSupportPhone = new JTextField();
			txtSupportPhone.setDocument(new TextDocument(txtSupportPhone, 28));
			// Support phone and fax share the row at y 117: phone spans x 205 to 382 and fax x 384
			// to 555.
			txtSupportPhone.setBounds(205, 117, 177, 21);
		}
		return txtSupportPhone;
	}

	private JTextField getTxtSupportFax() {
		if(txtSupportFax == null) {
			txtSupportFax = new JTextField();
			txtSupportFax.setDocument(new TextDocument(txtSupportFax, 28));
			txtSupportFax.setBounds(384, 117, 171, 21);
		}
		return txtSupportFax;
	}

	private JLabel getLblSupportStreet() {
		if(lblSupportStreet == null) {
			lblSupportStreet = new JLabel();
			lblSupportStreet.setText(getViewinit().getLabelreader().getValue("ADRESSE_DATA"));
			lblSupportStreet.setHorizontalAlignment(SwingConstants.RIGHT);
			lblSupportStreet.setBounds(2, 71, 200, 20);
		}
		return lblSupportStreet;
	}

	/**
	 * The software contact row at y 155 holds title x 204 to 231, first name 233 to 323,
	 * additional name 326 to 386 and last name 389 to 554; getPnlSoftware adds them in reverse
	 * order.
	 */
	private JTextField getTxtContactLastname() {
		if(txtContactLastname == null) {
			txtContactLastname = new JTextField();
			txtContactLastname.setDocument(new TextDocument(txtContactLastname, 45));
			txtContactLastname.setBounds(389, 155, 165, 21);
		}
		return txtContactLastname;
	}

	private JTextField getTxtContactAdditionalName() {
		if(txtContactAdditionalName == null) {
			txtContactAdditionalName = new JTextField();
			txtContactAdditionalName.setDocument(new TextDocument(txtContactAdditionalName, 45));
			txtContactAdditionalName.setBounds(326, 155, 60, 21);
		}
		return txtContactAdditionalName;
	}

	private JTextField getTxtContactFirstname() {
		if(txtContactFirstname == null) {
			txtContactFirstname = new JTextField();
			txtContactFirstname.setDocument(new TextDocument(txtContactFirstname, 45));
			txtContactFirstname.setBounds(233, 155, 90, 21);
		}
		return txtContactFirstname;
	}

	private JTextField getTxtContactTitle() {
		if(txtContactTitle == null) {
			txtContactTitle = new JTextField();
			txtContactTitle.setDocument(new TextDocument(txtContactTitle, 20));
			txtContactTitle.setBounds(204, 155, 27, 21);
		}
		return txtContactTitle;
	}

	/**
	 * The support contact row at y 141 holds title x 204 to 231, first name 235 to 325, additional
	 * name 329 to 389 and last name 393 to 556, inside the 561-pixel-wide support panel.
	 */
	private JTextField getTxtSupportContactLastname() {
		if(txtSupportContactLastname == null) {
			txtSupportContactLastname = new JTextField();
			txtSupportContactLastname.setDocument(new TextDocument(txtSupportContactLastname, 45));
			txtSupportContactLastname.setBounds(393, 141, 163, 21);
		}
		return txtSupportContactLastname;
	}

	private JTextField getSupportContactTitle() {
		if(txtSupportContactTitle == null) {
			txtSupportContactTitle = new JTextField();
			txtSupportContactTitle.setDocument(new TextDocument(txtSupportContactTitle, 20));
			txtSupportContactTitle.setBounds(204, 141, 27, 21);
		}
		return txtSupportContactTitle;
	}

	private JTextField getTxtSupportContactAdditionalName() {
		if(txtSupportContactAdditionalName == null) {
			txtSupportContactAdditionalName = new JTextField();
			txtSupportContactAdditionalName.setDocument(new TextDocument(txtSupportContactAdditionalName, 45));
			txtSupportContactAdditionalName.setBounds(329, 141, 60, 21);
		}
		return txtSupportContactAdditionalName;
	}

	private JTextField getTxtSupportContactFirstname() {
		if(txtSupportContactFirstname == null) {
			txtSupportContactFirstname = new JTextField();
			txtSupportContactFirstname.setDocument(new TextDocument(txtSupportContactFirstname, 45));
			txtSupportContactFirstname.setBounds(235, 141, 90, 21);
		}
		return txtSupportContactFirstname;
	}
}

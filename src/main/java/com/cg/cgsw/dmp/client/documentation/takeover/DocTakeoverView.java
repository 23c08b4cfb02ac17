/*
 * Shows a dialog in which a patient's follow-up documentation takes over data from earlier
 * documentation and from imported BDT data. The constructor fetches old data through
 * DalDocumentation for the modules that need it. It then builds the layout in initGUI and hands
 * the view to PanelLoader, which fills the scrollable data panel with one panel per applicable
 * module. Button actions and window closing go to a DocTakeoverController created with this view.
 * PanelLoader and the controller read the dto, patient, data panel and old data back through the
 * getters.
 */
package com.cg.cgsw.dmp.client.documentation.takeover;

import com.cg.cgsw.addon.dal.DalDocumentation;
import com.cg.cgsw.client.controls.CustomJScrollPane;
import com.cg.cgsw.client.controls.ModuleTranslator;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationOldData;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.ImportBdtFile;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.jdesktop.application.Application;

public class DocTakeoverView extends JDialog 
{
	private static final long serialVersionUID = 8449143358195317347L;
	
	/**
	 * Dialog size in pixels; the same numbers, 700 by 720, are the preferred width and height
	 * given to the top panel in initGUI.
	 */
	public static final int DIAG_WIDTH = 700;
	public static final int DIAG_HEIGHT = 720;
	
	private DtoDocumentation dto;
	private Patient patient;  
	private JFrame parent;
    private ViewInitialization viewinit;
	
    private JButton btnNext;
    private JButton btnHelp;
    private JButton btnClose;
    private JButton btnSelectAll;
    private JPanel pnlDataPanel;
    private JScrollPane jScrollPane;
    private JPanel pnlTopPanel;

    private DocTakeoverController controller;
    /**
     * Stays null when isOnlyED is true or the dto has no module array; PanelLoader then passes
     * null to each panel's loadData and adds no general panel.
     */
    private DtoDocumentationOldData oldDocumentation = null;
    private PanelLoader panelLoader;
    
	public DocTakeoverView(JFrame frmParent, Patient person, DtoDocumentation dtoDoc, boolean isOnlyED)
	{
		super(frmParent);
		
		// Created first, because the warning below takes its text from this label reader.
		viewinit = new ViewInitialization();
		
		// A null dtoDoc is logged and reported in a warning box, and construction carries on.
		if(dtoDoc == null)
		{
            Logger.getInstance().error(this, "documentation is null");
            new OptionPane (viewinit.getLabelreader().getValue("DTO_CREATION"), "Warnung", JOptionPane.WARNING_MESSAGE );
		}
		
		dto = dtoDoc;
		patient = person;
		parent = frmParent;
		
		// Must exist before initGUI, which registers it as the action listener of the select-all,
		// takeover and close buttons.
		controller = new DocTakeoverController(this);
		
		initGUI();
		viewinit.registerEscapeKey(this);
		
		// Closing the dialog through its window frame calls the controller's
		// openNextDocumentation.
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e) 
			{ 
				controller.openNextDocumentation();
			}
		});
		
		// Old data is fetched only when isOnlyED is false; otherwise oldDocumentation stays null.
		if(!isOnlyED)
        {
            DalDocumentation dalDocumentation = new DalDocumentation();
            int modules[] = dto.getDocumentModules();
            if (modules == null)
            {
                // With no module array the constructor returns here, before PanelLoader runs, so
                // panelLoader stays null and the data panel stays empty.
                Logger.getInstance().debug(this, "IllegalArguments modules: "+ modules);
                return;
            }
            // only follow-up documentations need old data, so initial ones are cleared
            int modulesVD[] = modules.clone();
            for(int modul : modulesVD)
            {
                if( modul != 0)
                {
                    if( dto.getState(modul).getDocumentationType().equals("ED") )
                    {
                        modulesVD[(modul-1)] = 0;
                    }
                    
                    if( dto.getState(modul).getDocumentationType().equals("EDPNP") )
                    {
                        modulesVD[(modul-1)] = 0;
                    }
                    
                    if( dto.getState(modul).getDocumentationType().equals("VD_NE") )
                    {
                        modulesVD[(modul-1)] = 0;
                    }
                }
            }
            // The filtered array, zeros included, goes to the DAL with the patient id.
            oldDocumentation = dalDocumentation.DocumentationDal_fillOldData(dto.getPatientId(), modulesVD);
        }
		        
		// Runs after initGUI, since addPanels fills the data panel and reads the controller
		// through the getters; the current BDT import is passed along for the AIS panel.
		panelLoader = new PanelLoader();
		panelLoader.addPanels(this, dto, oldDocumentation, ImportBdtFile.getInstance().getBdtData());
	} 
	
    /**
     * Builds one top panel filling the content pane, with the scroll pane above a row of four
     * buttons; panels added later go into pnlDataPanel, whose FlowLayout centres them with 5-pixel
     * gaps.
     */
    private void initGUI() 
    {
        setResizable(false);
        // The title reads dto's admin data, so dto must be assigned before initGUI is called.
        setTitle(dialogName(dto));

        GroupLayout thisLayout = new GroupLayout((JComponent) this.getContentPane());
        this.getContentPane().setLayout(thisLayout);
        
        {
            pnlTopPanel = new JPanel();
            GroupLayout pnlTopLayout = new GroupLayout(pnlTopPanel);
            pnlTopPanel.setLayout(pnlTopLayout);
            pnlTopPanel.setBackground(viewinit.getColors()[3]);
            {
            	jScrollPane = new JScrollPane();
			{
				pnlDataPanel = new JPanel();
				FlowLayout pnlDataLayout = new FlowLayout(FlowLayout.CENTER, 5, 5);
				pnlDataPanel.setLayout(pnlDataLayout);
				jScrollPane.setViewportView(pnlDataPanel);
				pnlDataPanel.setBackground(viewinit.getColors()[2]);
			}
			{
				CustomJScrollPane.adjustScrollPace(jScrollPane);
			}
        }
            {
            	btnSelectAll = new JButton();
            	btnSelectAll.setName("btnSelectAll");
            	btnSelectAll.setText(viewinit.getLabelreader().getValue("BUTTON_SELECT_ALL"));
            	btnSelectAll.setActionCommand("btnSelectAll");
            	
            	btnSelectAll.addActionListener(controller);
            } 
            {
                btnNext = new JButton();
                btnNext.setName("btnNext");
                btnNext.setText(viewinit.getLabelreader().getValue("BUTTON_TAKEOVER"));
                btnNext.setActionCommand("btnNext");
                btnNext.setMnemonic(KeyEvent.VK_N);

                btnNext.addActionListener(controller);
            }
            {
                Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
                btnHelp = new JButton();
                btnHelp.setIcon(helpIcon);
                btnHelp.setName("btnHelp");
                btnHelp.setText(viewinit.getLabelreader().getValue("BUTTON_HELP"));
                btnHelp.setActionCommand("btnHelp");
                btnHelp.setMnemonic(KeyEvent.VK_H);
                // The help button gets no controller listener; Help wires it, and the root pane's
                // help key, to the DOC_TAKEOVER topic.
                Help.getInstance().enableHelp(btnHelp, "DOC_TAKEOVER");
				Help.getInstance().enableHelpKey(this.getRootPane(), "DOC_TAKEOVER");
            }
            {
                btnClose = new JButton();
                btnClose.setName("btnClose");
                btnClose.setText(viewinit.getLabelreader().getValue("BUTTON_EXIT"));
                btnClose.setActionCommand("btnClose");
                btnClose.setMnemonic(KeyEvent.VK_E);

                btnClose.addActionListener(controller);
            }

            // Vertically: a 12-pixel top gap, the scroll pane (preferred 488, free to grow), 4
            // pixels, the button row, then 4 pixels. Sizes of -2 are GroupLayout.PREFERRED_SIZE,
            // so each button's minimum and maximum equal its preferred height of 26.
            pnlTopLayout.setVerticalGroup(pnlTopLayout.createSequentialGroup().addGap(12)
            						.addComponent(jScrollPane, 0, 488, Short.MAX_VALUE).addGap(4)
                                     .addGroup(pnlTopLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                          .addComponent(btnHelp,     GroupLayout.Alignment.BASELINE, -2, 26, -2)
                                          .addComponent(btnSelectAll,  GroupLayout.Alignment.BASELINE, -2, 26, -2)
                                          .addComponent(btnNext,     GroupLayout.Alignment.BASELINE, -2, 26, -2)
                                          .addComponent(btnClose,    GroupLayout.Alignment.BASELINE, -2, 26, -2)
                                                               ).addGap(4)
                                   );
            // Gives the four buttons one common height.
            pnlTopLayout.linkSize(SwingConstants.VERTICAL, new Component[] { btnClose, btnHelp, btnNext, btnSelectAll });
            // The button row and the scroll pane (preferred width 549) sit between 12-pixel
            // margins. The gap after the help button prefers 100 and may stretch, pushing the
            // other three buttons, 3 pixels apart, to the right edge.
            pnlTopLayout.setHorizontalGroup(
              pnlTopLayout.createSequentialGroup().addGap(12)
              .addGroup(pnlTopLayout.createParallelGroup()
                      .addGroup(GroupLayout.Alignment.LEADING, pnlTopLayout.createSequentialGroup()
                          .addComponent(btnHelp, -2, 105, -2)
                          .addGap(0, 100, Short.MAX_VALUE)
                          .addComponent(btnSelectAll, -2, 140, -2)
                          .addGap(3)
                          .addComponent(btnNext, -2, 130, -2)
                          .addGap(3)
                          .addComponent(btnClose, -2, 105, -2))
                       .addComponent(jScrollPane, GroupLayout.Alignment.LEADING, 0, 549, Short.MAX_VALUE))
               .addGap(12)
              );
        }
        thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().addComponent(pnlTopPanel, 0, 720, Short.MAX_VALUE));
        thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().addComponent(pnlTopPanel, 0, 700, Short.MAX_VALUE));
        
        // Injects values from this class's resource map into the content pane's components by
        // name, which is why each button gets setName.
        Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());
    }
    
	/**
	 * Builds the title as label, first and last name, birthday, an optional label and, after "->",
	 * the module text from ModuleTranslator. Each of the getPraxisType codes m, w, x and n appends
	 * its own parenthesized label; any other value adds none.
	 */
	private String dialogName(DtoDocumentation dto)
    {
        String result = "";
        result += viewinit.getLabelreader().getValue("DATA_TRANSIT")+": ";
        
        result += dto.getAdminData().getPatientFirstname()+" ";
        result += dto.getAdminData().getPatientLastname()+", ";
        result += dto.getAdminData().getPatientBirthday()+" ";
        if (dto.getAdminData().getPraxisType().equals("m")){ result += "(m\u00e4nnlich) "; }
        if (dto.getAdminData().getPraxisType().equals("w")){ result += "(weiblich) "; }
        if (dto.getAdminData().getPraxisType().equals("x")){ result += "(unbestimmt) "; }
        if (dto.getAdminData().getPraxisType().equals("n")){ result += "(divers) "; }
        
        result += "-> ";
        
        int modules[] = dto.getDocumentModules();
        result += ModuleTranslator.modulesToStringAndType(modules, dto);
        
        return result;
    }
    
    /**
     * Accessors through which PanelLoader, MedicationSyncronisator and the controller reach the
     * view's state.
     */
    public DtoDocumentation getDto() { return this.dto; }
    public Patient getPatient() { return this.patient; }
    /**
     * Narrows the return type to JFrame and returns the frame given to the constructor.
     */
    @Override
    public JFrame getParent() { return this.parent; }
    public JPanel getDataPanel() { return this.pnlDataPanel; }
    public DtoDocumentationOldData getOldDocumentation() { return this.oldDocumentation; }
    public DocTakeoverController getController() { return this.controller; }
	public PanelLoader getPanelLoader() { return this.panelLoader; }
}

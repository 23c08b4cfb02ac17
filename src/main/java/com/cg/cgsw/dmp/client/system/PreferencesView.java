/*
 * Builds the preferences dialog: a tree of preference titles on the left and a data area on the
 * right. In the data area, all preference panels are stacked on identical bounds, and the
 * controller decides which one is shown. The constructor runs in a fixed order: create the shared
 * ViewInitialization, create the controller, build the GUI, select the requested node, then
 * register the Escape and help keys. Selections in the tree are passed to
 * controller.displayNodedata. The static openPreferenceView is the entry point that builds, sizes,
 * centers and shows the dialog. The AIS import panel exists only outside standalone mode, and the
 * participation declarations panel is created on first request.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.utlis.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

/**
 * View for the preferences dialog
 */
public class PreferencesView extends JDialog {

	private static final long serialVersionUID = 5918368144197954973L;
	private JPanel pnlTopPanel;
	private JPanel pnlDataPanel;
	private JScrollPane scrOption;	
	private PreferencesController controller;
	private JTree trvOption;
	private JFrame main;
	private ViewInitialization viewinit;
	/**
	 * Title of the node requested at construction; exposed through getSelectnode.
	 */
	private String selectnode;
	private PreferencesWorkstationPanel pnlWorkstation;
	private PreferenceWelcomePanel pnlWelcome;
	private PreferencesUserPanel pnlUser;	
	private PreferencesLicencePanel pnlLicence;
	private PreferencesHeadDataPanel pnlHeadData;
	private PreferencesSerialLetterPanel pnlSerialLetter;
	private PreferencesDSGVOPanel pnlDSGVO;
	private PreferencesExtendedPreferencePanel pnlExtendedPref;
	private PreferencesCdWriterPanel pnlCdWriter;
	private PreferencesBasedataPanel pnlBasedata;
	private PreferencesDispatchPanel pnlSend;
	private PreferencesAisImportPanel pnlAisImport;
	/**
	 * Stays null until openParticipationDeclarations runs for the first time.
	 */
	private PreferencesParticipationDeclarations pnlPartDeclaration=null;
	private PreferencesPraxisTimerPanel pnlPraxisTimer;
	private PreferencesDefaultUnitPanel pnlDefaultUnit;

	public PreferencesView(final JFrame main, final String node) {
		super(main);
		this.main = main;
		this.selectnode = node;
		// One instance per dialog, passed on to most child panels so they share its palette and
		// labels.
		viewinit = new ViewInitialization();
		// Created before initGUI, which calls the controller's getPreferencesTitles, getModel,
		// expandAll and formclean.
		controller = new PreferencesController(this);
		initGUI();
		// Runs after initGUI because the tree and panels it acts on must already exist.
		controller.selectNode(node);
		viewinit.registerEscapeKey(this);
		Help.getInstance().enableHelpKey(this.getRootPane(), "PREFERENCES");
	}
	
	private void initGUI() {
		setTitle(viewinit.getLabelreader().getValue("PREFERENCE"));		
		setResizable(false);
		{
			this.setPreferredSize(new Dimension(810, 582));
		}

		{
			pnlTopPanel = new JPanel();
			GroupLayout pnlTopPanelLayout = new GroupLayout(pnlTopPanel);
			getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
			pnlTopPanel.setLayout(pnlTopPanelLayout);
			pnlTopPanel.setName("pnlTopPanel");
			pnlTopPanel.setBackground(getViewinit().getColors()[3]);
			{
				scrOption = new JScrollPane();
				scrOption.setBounds(0, 0, 195, 508);

				// The tree is built by getOptionHierarchy from the controller's title array; the
				// first element becomes the root.
				trvOption = new JTree(getOptionHierarchy(controller.getPreferencesTitles()));
				scrOption.setViewportView(getTrvOption());
				trvOption.setName("trvOption");

				DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
				// Clearing the open, closed and leaf icons makes every node show its text only.
				renderer.setOpenIcon(null);
				renderer.setClosedIcon(null);
				renderer.setLeafIcon(null);
				renderer.setBackgroundNonSelectionColor(getViewinit().getColors()[3]);				
				trvOption.setRowHeight(22);
				trvOption.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
				trvOption.setCellRenderer(renderer);
				scrOption.setViewportView(getTrvOption());
				trvOption.setPreferredSize(new Dimension(190, 504));
				trvOption.setBackground(getViewinit().getColors()[3]);
				// Expands the whole tree from the root path before the selection listener is
				// attached.
				controller.expandAll(trvOption, new TreePath(trvOption.getModel().getRoot()), true);
				trvOption.addTreeSelectionListener(new TreeSelectionListener() {		
					@Override
					public void valueChanged(TreeSelectionEvent evt) {
						trvOptionValueChanged(evt);
					}
				});
			}
			{				
				pnlDataPanel = new JPanel();
				pnlDataPanel.setOpaque(false);
				// Every panel below is placed at (0,0) with the same size, so they overlap and
				// only their visibility decides which one is seen. The default-unit panel is 530
				// high; the others are 542.
				pnlDataPanel.setLayout(null);
				{
					pnlWorkstation = new PreferencesWorkstationPanel(getMain());
					pnlDataPanel.add(getPnlWorkstation());
					pnlWorkstation.setBounds(0, 0, 581, 542);
					pnlWorkstation.setName("pnlWorkstation");
				}
				{
					pnlDefaultUnit = new PreferencesDefaultUnitPanel();
					pnlDataPanel.add(getPnlDefaultUnit());
					pnlDefaultUnit.setBounds(0, 0, 581, 530);
					pnlDefaultUnit.setName("pnlDefaultUnit");
				}		
				{
					pnlLicence= new PreferencesLicencePanel();
					pnlDataPanel.add(getPnlLicence());
					pnlLicence.setBounds(0, 0, 581, 542);
					pnlLicence.setLayout(null);
					pnlLicence.setName("pnlLicence");
				}	
				{
					pnlWelcome = new PreferenceWelcomePanel(getViewinit());
					pnlDataPanel.add(getPnlWelcome());
					pnlWelcome.setBounds(0, 0, 581, 542);					
					pnlWelcome.setLayout(null);
					pnlWelcome.setName("pnlWelcome");
				}
				{
					pnlHeadData = new PreferencesHeadDataPanel(getViewinit());
					pnlDataPanel.add(getPnlHeadData());					
					pnlHeadData.setBounds(0, 0, 581, 542);
					pnlHeadData.setLayout(null);
					pnlHeadData.setName("pnlHeadData");
				}
				{
					pnlUser = new PreferencesUserPanel(getViewinit());
					pnlDataPanel.add(getPnlUser());
					pnlUser.setBounds(0, 0, 581, 542);	
					pnlUser.setName("pnlUser");
					pnlUser.setLayout(null);
				}
				{
					pnlCdWriter = new PreferencesCdWriterPanel(viewinit);
					pnlDataPanel.add(getPnlCdWriter());	
					pnlCdWriter.setBounds(0, 0, 581, 542);
					pnlCdWriter.setName("pnlCdWriter");
					pnlCdWriter.setLayout(null);
				}	
				{
					pnlDSGVO = new PreferencesDSGVOPanel(viewinit);
					pnlDataPanel.add(pnlDSGVO);
					pnlDSGVO.setBounds(0, 0, 581, 542);
					pnlDSGVO.setLayout(null);
					pnlDSGVO.setName("pnlDSGVO");
				}	
				{
					pnlSerialLetter= new PreferencesSerialLetterPanel(viewinit);
					pnlDataPanel.add(pnlSerialLetter);
					pnlSerialLetter.setBounds(0, 0, 581, 542);
					pnlSerialLetter.setLayout(null);
				}	
				{
					pnlExtendedPref = new PreferencesExtendedPreferencePanel(viewinit);
					pnlDataPanel.add(pnlExtendedPref);
					pnlExtendedPref.setBounds(0, 0, 581, 542);
					pnlExtendedPref.setName("Erweiterte Einstellungen");
					pnlExtendedPref.setLayout(null);
				}	
				{
					pnlSend = new PreferencesDispatchPanel(viewinit);					
					pnlDataPanel.add(getPnlSend());
					pnlSend.setBounds(0, 0, 581, 542);
					pnlSend.setLayout(null);
				}
				
				// The AIS import panel is built only when the model is not standalone; otherwise
				// pnlAisImport stays null.
				if(!controller.getModel().isStandalone())
				{
					pnlAisImport = new PreferencesAisImportPanel(viewinit);
					pnlDataPanel.add(pnlAisImport);
					pnlAisImport.setBounds(0, 0, 581, 542);
					pnlAisImport.setLayout(null);
				}
				{
					pnlBasedata = new PreferencesBasedataPanel(viewinit);
					pnlDataPanel.add(getPnlBasedata());					
					pnlBasedata.setBounds(0, 0, 581, 542);		
					pnlBasedata.setName("pnlBasedata");
					pnlBasedata.setLayout(null);
				}
				{
					pnlPraxisTimer = new PreferencesPraxisTimerPanel(viewinit);
					pnlDataPanel.add(getPnlPraxisTimer());
					pnlPraxisTimer.setBounds(0, 0, 581, 542);
					pnlPraxisTimer.setName("pnlPraxisTimer");
					pnlPraxisTimer.setLayout(null);
				}
			}
			// The welcome panel is made visible after controller.formclean() runs, so it is
			// visible at this point whatever formclean did.
			controller.formclean();
			pnlWelcome.setVisible(true);
			// Minimum and maximum of -2 mean preferred size in this GroupLayout, so the tree
			// column is fixed at 213 wide. The data panel ranges from 0 up to Short.MAX_VALUE,
			// with 494 preferred.
			pnlTopPanelLayout.setHorizontalGroup(pnlTopPanelLayout.createSequentialGroup()
					.add(scrOption, -2, 213, -2)
					.add(pnlDataPanel, 0, 494, Short.MAX_VALUE));
			// Both columns are aligned at the top with a preferred height of 542. The tree's
			// height is fixed, while the data panel can grow.
			pnlTopPanelLayout.setVerticalGroup(pnlTopPanelLayout.createParallelGroup()
					.add(GroupLayout.LEADING, scrOption, -2, 542, -2)
					.add(GroupLayout.LEADING, pnlDataPanel, 0, 542, Short.MAX_VALUE));
		}
		// Injected into the content pane once it has been fully built.
		Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());

	}
	
	private void trvOptionValueChanged(TreeSelectionEvent evt)
	{
		// The cast holds because getOptionHierarchy builds every node as a DefaultMutableTreeNode.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) getTrvOption().getLastSelectedPathComponent();

		// Null when the selection is cleared; the controller is not called in that case.
		if (node == null)
		{
			return;
		}

		controller.displayNodedata(node);
	}
	
	/**
	 * Get the complete tree
	 * @param node
	 * @return DefaultMutableTreeNode
	 */
	public DefaultMutableTreeNode getOptionHierarchy(Object[] node) {
		// node[0] is this node's own label, and each later element is a leaf or a nested array.
		// For example, {"Root", "A", {"B", "C"}} gives Root with children A and B, and B has child
		// C. An empty array fails on node[0].
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(node[0]);
		for (int i = 1; i < node.length; i++) {
			Object nodeSpecifier = node[i];
			DefaultMutableTreeNode child;
			// A nested array becomes a subtree through recursion, with its first element as the
			// subtree's label.
			if (nodeSpecifier instanceof Object[]) { // Ie node with children
				child = getOptionHierarchy((Object[]) nodeSpecifier);
			} else {
				child = new DefaultMutableTreeNode(nodeSpecifier); // Ie leaf
			}
			root.add(child);
		}
		return root;
	}

	/**
	 * @param pnlCdWriter the pnlCdWriter to set
	 */
	public void setPnlCdWriter(PreferencesCdWriterPanel pnlCdWriter) {
		this.pnlCdWriter = pnlCdWriter;
	}

	/** 
	 * Static method to create an instance of the PreferencesView dialog
	 * @param main 
	 * @param node 
	 * @param modal 
	 * 
	 */
	public static void openPreferenceView(JFrame main,String node,boolean modal){
        try {           	
        	// An empty node falls back to the root title; a null node throws here and ends in the
        	// catch below.
        	if(node.isEmpty())
        	{
        		node = new ViewInitialization().getLabelreader().getValue("SOFTWARE_TITLE");
        	}
        	// The constructor already selects the node and registers the Escape and help keys.
        	PreferencesView view = new PreferencesView(main,node);
        	
            // Packing comes before centering so that setLocationRelativeTo(null) centers the final
            // size on the screen.
            view.pack();
            view.setLocationRelativeTo(null);
            // Set before setVisible, because showing a modal dialog blocks inside setVisible until
            // the dialog closes.
            view.setModal(modal);
            view.setVisible(true);
        } catch (Exception ex) {
        	// Any failure while building or showing the dialog is reported through
        	// ExceptionHandler instead of being thrown to the caller.
        	ExceptionHandler.showExcpetion(PreferencesView.class, ex);
        }
	}	
	
		
	/**
	 * The first call creates the panel, adds it to the data area on the shared bounds and leaves
	 * it visible as a new component is by default. Later calls only make the existing panel
	 * visible again.
	 */
	public void openParticipationDeclarations() {
		if (pnlPartDeclaration == null) {
			pnlPartDeclaration = new PreferencesParticipationDeclarations(viewinit);
			pnlDataPanel.add(pnlPartDeclaration);
			pnlPartDeclaration.setBounds(0, 0, 581, 542);
			pnlPartDeclaration.setName("pnlPartDeclaration");
			pnlPartDeclaration.setLayout(null);
		} else {
			pnlPartDeclaration.setVisible(true);
		}		
	}
	
	public JTree getTrvOption() {
		return trvOption;
	}

	public JFrame getMain() {
		return main;
	}

	public ViewInitialization getViewinit() {
		return viewinit;
	}

	public String getSelectnode() {
		return selectnode;
	}

	public PreferencesWorkstationPanel getPnlWorkstation() {
		return pnlWorkstation;
	}


	public PreferenceWelcomePanel getPnlWelcome() {
		return pnlWelcome;
	}


	public PreferencesUserPanel getPnlUser() {
		return pnlUser;
	}


	public PreferencesLicencePanel getPnlLicence() {
		return pnlLicence;
	}


	public PreferencesHeadDataPanel getPnlHeadData() {
		return pnlHeadData;
	}

	public PreferencesSerialLetterPanel getPnlSerialLetter() {
		return pnlSerialLetter;
	}

	public PreferencesDSGVOPanel getPnlDSGVO() {
		return pnlDSGVO;
	}

	public PreferencesExtendedPreferencePanel getPnlExtendedPref() {
		return pnlExtendedPref;
	}
	
	public PreferencesCdWriterPanel getPnlCdWriter() {
		return pnlCdWriter;
	}

	public PreferencesBasedataPanel getPnlBasedata() {
		return pnlBasedata;
	}

	public PreferencesDispatchPanel getPnlSend() {
		return pnlSend;
	}

	/**
	 * Returns null in standalone mode, because the panel is never built there.
	 */
	public PreferencesAisImportPanel getPnlAisImport() {
		return pnlAisImport;
	}

	/**
	 * Returns null until openParticipationDeclarations has been called.
	 */
	public PreferencesParticipationDeclarations getPnlPartDeclaration() {
		return pnlPartDeclaration;
	}

	public PreferencesPraxisTimerPanel getPnlPraxisTimer() {
		return pnlPraxisTimer;
	}

	public PreferencesDefaultUnitPanel getPnlDefaultUnit() {
		return pnlDefaultUnit;
	}
	
	

}

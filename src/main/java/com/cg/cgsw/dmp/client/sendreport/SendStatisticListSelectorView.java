/*
 * Builds a fixed-size dialog with three buttons that each open one dispatch document as a PDF,
 * plus help and close buttons. The constructor first creates the model, which writes the medium
 * label and transport letter into temporary files. It then creates the controller holding this
 * view and that model, and only then builds the components, because every document button and the
 * close button register that controller as their listener. Layout is absolute, so every position
 * is in pixels within the parent panel.
 */
package com.cg.cgsw.dmp.client.sendreport;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import org.jdesktop.application.Application;

public class SendStatisticListSelectorView extends JDialog {

	private static final long serialVersionUID = -1805282483219918470L;
	private JPanel pnlTopPanel;
	private JPanel pnlDataPanel;
	private JButton btnClose;
	private JButton btnHelp;
	private ViewInitialization viewinit;
	private JButton btnDispatchReport;
	private JButton btnAcompaningTicket;
	private JButton btnDataMedium;
	private JLabel lblInfo;
	private JFrame frame;
	private SendStatisticListSelectorController controller;
	private SendStatisticListSelectorModel model;
	
	/**
	 * Instantiates a new view.
	 * 
	 * @param frame the frame
	 */
	public SendStatisticListSelectorView(final JFrame frame, File dispatchReportFile, String docId, int moduleNumber, String sentDate) {
		super(frame);
		this.frame = frame;
		// Loading happens in the model's constructor, so the label and letter are fetched once per
		// dialog, before any button can be pressed.
		model = new SendStatisticListSelectorModel(dispatchReportFile, docId, moduleNumber, sentDate);
		controller = new SendStatisticListSelectorController(this, model);
		viewinit = new ViewInitialization();
		initGUI();
		viewinit.registerEscapeKey(this);
	}

	/**
	 * Inits the gui.
	 */
	private void initGUI() {
		setTitle(viewinit.getLabelreader().getValue("DOCS_DISPATCH"));
		setResizable(false);
		try {
			// With a null layout a component appears only where setBounds places it, so a
			// component added without bounds has zero size.
			getContentPane().setLayout(null);
			{
				pnlTopPanel = new JPanel();
				getContentPane().add(pnlTopPanel);
				pnlTopPanel.setLayout(null);
				pnlTopPanel.setBounds(0, 0, 401, 353);
				pnlTopPanel.setBackground(viewinit.getColors()[3]);
				{
					pnlDataPanel = new JPanel();
					pnlDataPanel.setBackground(viewinit.getColors()[2]);
					pnlTopPanel.add(pnlDataPanel);
					pnlDataPanel.setLayout(null);
					// The data panel spans y 12 to 307 of the 353-pixel top panel, which leaves
					// the strip from y 312 for the help and close buttons.
					pnlDataPanel.setBounds(12, 12, 375, 295);  
					pnlDataPanel.setBorder(BorderFactory
							.createEtchedBorder(EtchedBorder.LOWERED));
					{
						lblInfo = new JLabel();
						pnlDataPanel.add(lblInfo);
						lblInfo.setBounds(7, 7, 361, 33);  
						lblInfo.setName("lblInfo");
						lblInfo.setText(viewinit.getLabelreader().getValue("DOCUMENTATION_DISPATCH_OPEN"));
					}
					{
						btnDataMedium = new JButton();
						pnlDataPanel.add(btnDataMedium);
						btnDataMedium.setIcon(viewinit.getIcon("cd.png"));
						// The three document buttons share x 51 and width 273, which centres them
						// in the 375-pixel data panel (51 + 273 + 51). From top to bottom they sit
						// at y 67, 133 and 200: dispatch report, accompanying ticket, data medium.
						btnDataMedium.setBounds(51, 200, 273, 46); 
						btnDataMedium.setName("btnDataMedium");
						btnDataMedium.setText(viewinit.getLabelreader().getValue("BUTTON_DATAMEDIUM"));
						// This string must equal the one the controller compares against;
						// otherwise the click reaches the controller but matches no branch.
						btnDataMedium.setActionCommand("btnDataMedium");
						btnDataMedium.setHorizontalAlignment(SwingConstants.LEFT);
						btnDataMedium.addActionListener(controller);
					}
					{
						btnAcompaningTicket = new JButton();
						pnlDataPanel.add(btnAcompaningTicket);
						btnAcompaningTicket.setIcon(viewinit.getIcon("document_up.png"));
						btnAcompaningTicket.setBounds(51, 133, 273, 46);
						btnAcompaningTicket.setName("btnAcompaningTicket");
						btnAcompaningTicket.setText(viewinit.getLabelreader().getValue("BUTTON_TICKET"));
						btnAcompaningTicket.setActionCommand("btnAcompaningTicket");
						btnAcompaningTicket.setHorizontalAlignment(SwingConstants.LEFT);
						btnAcompaningTicket.addActionListener(controller);
					}
					{
						btnDispatchReport = new JButton();
						pnlDataPanel.add(btnDispatchReport);
						btnDispatchReport.setIcon(viewinit.getIcon("send_report.png"));
						btnDispatchReport.setName("btnDispatchReport");
						btnDispatchReport.setBounds(51, 67, 273, 46); 
						btnDispatchReport.setActionCommand("btnDispatchReport");
						btnDispatchReport.setHorizontalAlignment(SwingConstants.LEFT);
						btnDispatchReport.addActionListener(controller);
						btnDispatchReport.setText(viewinit.getLabelreader().getValue("BUTTON_DISPATCH_REPORT"));
					}	
				}
				{
					// The help button gets no listener from the controller; Help attaches the
					// SEND_STATISTIC_VIEW context to the button and to a key on the root pane.
					Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
					btnHelp = new JButton();
					btnHelp.setIcon(helpIcon);
					pnlTopPanel.add(btnHelp);
					btnHelp.setBounds(12, 312, 120, 25); 
					btnHelp.setName("btnHelp");
					btnHelp.setText(viewinit.getLabelreader().getValue("BUTTON_HELP"));
					btnHelp.setActionCommand("btnHelp");
					btnHelp.setMnemonic(KeyEvent.VK_H);
					Help.getInstance().enableHelp(btnHelp, "SEND_STATISTIC_VIEW");
					Help.getInstance().enableHelpKey(getRootPane(), "SEND_STATISTIC_VIEW");
				}
				{
					btnClose = new JButton();
					pnlTopPanel.add(btnClose);
					btnClose.setBounds(268, 312, 120, 25); 
					// Resource injection looks entries up by component name, not field name, so
					// this button's resource entries are keyed by this name.
					btnClose.setName("btnNext");
					btnClose.setMnemonic(KeyEvent.VK_E);
					btnClose.setText(viewinit.getLabelreader().getValue("BUTTON_EXIT"));
					btnClose.setActionCommand("btnClose");
					btnClose.addActionListener(controller);
				}
			}
			setSize(412, 380);
			// Runs after all components exist, because it sets properties from the class's
			// resource map on each named component and can override the texts and icons set above.
			Application.getInstance().getContext()
					.getResourceMap(getClass()).injectComponents(getContentPane());
		} catch (Exception e) {
			// An exception while building is only logged, so the dialog keeps whatever components
			// were added before it.
			Logger.getInstance().error(this, e);
		}
	}

	/**
	 * Gets the frame.
	 * 
	 * @return the frame
	 */
	public JFrame getFrame() {
		return frame;
	}

	/**
	 * Gets the viewinit.
	 * 
	 * @return the viewinit
	 */
	public ViewInitialization getViewinit() {
		return viewinit;
	}
}

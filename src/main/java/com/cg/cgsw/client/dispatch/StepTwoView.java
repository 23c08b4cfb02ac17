/*
 * Builds the second dispatch dialog: the StepTwoModel table of selected dispatches above an
 * error-message list in a vertical split pane, with a row of buttons beneath. A StepTwoController
 * created in the constructor receives every button action except help, plus all table selection
 * changes, and the getters expose the components it works on. Construction order matters:
 * controller and model are created first, initGUI wires them into the components, and
 * controller.init() runs only once the GUI exists. callback releases the dispatch lock through
 * DispatchLocker.
 */
package com.cg.cgsw.client.dispatch;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.statistic.dialogs.ICallback;
import com.cg.cgsw.dmp.objectcollection.entities.Dispatch;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.TableCellRenderer;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;
import org.jdesktop.swingx.renderer.DefaultTableRenderer;
import org.jdesktop.swingx.renderer.IconValues;
import org.jdesktop.swingx.renderer.MappedValue;
import org.jdesktop.swingx.renderer.StringValues;

/**
 * this view shows the second step of the dispatch
 */
public class StepTwoView extends JDialog implements ICallback {

	private static final long serialVersionUID = -7158640851171532646L;

	// gui elements
	private JFrame frame;
	private JPanel pnlTopPanel;
	private JPanel pnlDataPanel;
	private StepTwoModel tblDocumentations;
	private JScrollPane scrollPane;
	private JScrollPane errorScrollPane;

	private JButton btnBack;
	private JButton btnNext;
	private JButton btnHelp;
	private JButton btnExit;
	private JButton btnPrint;
	private JButton btnDocumentation;
	private JButton btnRecheck;

	private ViewInitialization viewinit;
	private JList jListErrorMessages;
	private StepTwoController controller;
	private StepTwoModel model;
	private Collection<Dispatch> selection;
	private JSplitPane splitPane;

	// constructor
	public StepTwoView(JFrame frame, Collection<Dispatch> selection) {
		// The controller and model must exist before initGUI, which installs the model as the
		// table and registers the controller as listener; the escape key and controller.init() are
		// handled only after the components exist.
		super(frame);
		this.frame = frame;
		this.viewinit = new ViewInitialization();
		this.controller = new StepTwoController(this);
		this.model = new StepTwoModel(selection);
		this.model.setEditable(false);
		this.selection = selection;
		initGUI();
		this.viewinit.registerEscapeKey(this);
		this.controller.init();
	}

	public StepTwoView(JFrame frame, Collection<Dispatch> selection,
			boolean showBackButton) {
		// Full construction runs first, so btnBack exists before its visibility is set.
		this(frame, selection);
		this.btnBack.setVisible(showBackButton);
	}

	/**
	 * this method generate the gui.
	 */
	private void initGUI() {
		// Any exception while building is logged and swallowed, so the dialog can be left partly
		// built; for example a missing help.png makes requireNonNull throw before the help and
		// exit buttons and the top panel layout are created.
		try {

			this.setTitle(this.viewinit.getLabelreader().getValue(
					"DISPATCH_STEP_II"));
			this.setResizable(false);
			// This size is temporary; the setSize(904, 444) at the end of the method sets the
			// dialog's final size.
			this.setPreferredSize(new Dimension(904, 444));
			this.setSize(950, 442);

			// top panel
			this.pnlTopPanel = new JPanel();
			GroupLayout pnlTopPanelLayout = new GroupLayout(this.pnlTopPanel);
			this.pnlTopPanel.setLayout(pnlTopPanelLayout);
			this.getContentPane().add(this.pnlTopPanel, BorderLayout.CENTER);
			// Colours are taken from the shared palette by index; entries 2 and 7 recur below for
			// the data area, table and stripes.
			this.pnlTopPanel.setBackground(this.getViewinit().getColors()[3]);
			// Names let the resource injection at the end of initGUI find these panels.
			this.pnlTopPanel.setName("pnlTopPanel");
			this.pnlTopPanel.setPreferredSize(new Dimension(947, 410));

			this.pnlDataPanel = new JPanel();
			GroupLayout pnlDataPanelLayout = new GroupLayout(this.pnlDataPanel);
			this.pnlDataPanel.setName("pnlDataPanel");
			this.pnlDataPanel.setBackground(this.getViewinit().getColors()[2]);
			this.pnlDataPanel.setBorder(BorderFactory
					.createEtchedBorder(BevelBorder.LOWERED));
			this.pnlDataPanel.setLayout(pnlDataPanelLayout);

			// Table and model are the same object, the StepTwoModel built in the constructor.
			this.tblDocumentations = this.model;
			this.tblDocumentations
					.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			this.tblDocumentations.setEditable(false);
			this.tblDocumentations.setShowHorizontalLines(false);
			this.tblDocumentations.setShowVerticalLines(false);
			this.tblDocumentations.setBackground(this.getViewinit().getColors()[7]);

			// Renders Icon cells as a centred icon with no text: the MappedValue supplies an empty
			// string for the text and the cell value itself as the icon.
			TableCellRenderer iconrenderer = new DefaultTableRenderer(
					new MappedValue(StringValues.EMPTY,
							IconValues.ICON),
							SwingConstants.CENTER);
			this.tblDocumentations.setDefaultRenderer(Icon.class, iconrenderer);
			this.tblDocumentations.setDefaultRenderer(ImageIcon.class,
					iconrenderer);

			// build table and make it nice
			this.tblDocumentations.packAll();

			// Rows alternate between palette colours 2 and 7; 7 is also the table background.
			this.tblDocumentations.setHighlighters(new Highlighter[] { HighlighterFactory.createAlternateStriping(this.getViewinit().getColors()[2], this.getViewinit().getColors()[7]) });


			// selection listener
			this.tblDocumentations.getSelectionModel().addListSelectionListener(
					this.controller);

			// add scrollbar
			this.scrollPane = new JScrollPane(this.tblDocumentations);
			this.scrollPane.setBackground(this.getViewinit().getColors()[2]);
			this.scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

			//Error List
			this.jListErrorMessages = new JList();
			// A DefaultListModel is installed so messages can be added and cleared through the
			// list's model, reachable via getJListErrorMessages.
			this.jListErrorMessages.setModel(new DefaultListModel());
			this.jListErrorMessages.setBounds(513, 14, 494, 386);
			this.jListErrorMessages.setBackground(this.getViewinit().getColors()[2]);
			this.jListErrorMessages.setSelectionBackground(this.getViewinit().getColors()[2]);
			// Selection colours equal the normal background, so selecting a message shows no
			// highlight.
			this.jListErrorMessages.setSelectionForeground(Color.black);
			this.jListErrorMessages.setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));

			this.errorScrollPane = new JScrollPane(this.jListErrorMessages);
			this.errorScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			this.errorScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			
			this.splitPane = new JSplitPane();
			this.pnlDataPanel.add(splitPane);
			
			// Always true, so only the vertical branch runs: table on top, error list below.
			boolean isVerticalOriantation = true;
			if (isVerticalOriantation) {
				splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
				splitPane.add(scrollPane, JSplitPane.TOP);
				splitPane.add(errorScrollPane, JSplitPane.BOTTOM);
				// The divider goes to 35 % of the split pane's preferred height, computed from its
				// children before layout; a preferred height of 400 puts it at 140 pixels.
				int middle = (int) (splitPane.getPreferredSize().getHeight() * 0.35);
				splitPane.setDividerLocation(middle);
			} else {				
				splitPane.add(scrollPane, JSplitPane.LEFT);
				splitPane.add(errorScrollPane, JSplitPane.RIGHT);
				int middle = (int) (splitPane.getPreferredSize().getWidth() * 0.5);
				splitPane.setDividerLocation(middle);
				tblDocumentations.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			}

			//data panel layout -> split pane
			pnlDataPanelLayout.setHorizontalGroup(pnlDataPanelLayout
					.createSequentialGroup().addContainerGap(12, 12)
					.add(this.splitPane, 0, 900, Short.MAX_VALUE)
					.addContainerGap(12, 12));

			// Both axes keep 12-pixel gaps around the split pane, which prefers 900 by 386 pixels
			// and may grow without limit.
			pnlDataPanelLayout.setVerticalGroup(pnlDataPanelLayout
					.createSequentialGroup()
					.addContainerGap(12, 12)
					.add(pnlDataPanelLayout.createParallelGroup().add(
							GroupLayout.LEADING, this.splitPane, 0, 386,
							Short.MAX_VALUE)).addContainerGap(12, 12));

			// Each button except help gets the controller as action listener and an action command
			// naming the button.
			this.btnRecheck = new JButton();
			this.btnRecheck.setText(this.viewinit.getLabelreader().getValue(
					"BUTTON_RECHECK"));
			this.btnRecheck.setMnemonic(KeyEvent.VK_R);
			this.btnRecheck.setActionCommand("btnRecheck");
			this.btnRecheck.addActionListener(this.controller);

			this.btnPrint = new JButton();
			this.btnPrint
					.setText(this.viewinit.getLabelreader().getValue("PRINT"));
			this.btnPrint.setActionCommand("btnPrint");
			this.btnPrint.addActionListener(this.controller);

			this.btnDocumentation = new JButton();
			this.btnDocumentation.setText(this.viewinit.getLabelreader()
					.getValue("BUTTON_DOCUMENTATION"));
			this.btnDocumentation.setMnemonic(KeyEvent.VK_D);
			this.btnDocumentation.setActionCommand("btnDocumentation");
			this.btnDocumentation.addActionListener(this.controller);

			this.btnBack = new JButton();
			this.btnBack.setText(this.viewinit.getLabelreader().getValue(
					"BUTTON_BACK"));
			this.btnBack.setMnemonic(KeyEvent.VK_Z);
			this.btnBack.setActionCommand("btnBack");
			this.btnBack.addActionListener(this.controller);

			this.btnNext = new JButton();
			this.btnNext.setText(this.viewinit.getLabelreader().getValue(
					"BUTTON_NEXT"));
			this.btnNext.setMnemonic(KeyEvent.VK_W);
			this.btnNext.setActionCommand("btnNext");
			this.btnNext.addActionListener(this.controller);

			// requireNonNull turns a missing help.png resource into an immediate
			// NullPointerException, which the catch below logs.
			Icon helpIcon = new ImageIcon(Objects.requireNonNull(getClass().getClassLoader()
					.getResource("com/cg/cgsw/image/small/help.png")));
			this.btnHelp = new JButton();
			this.btnHelp.setIcon(helpIcon);
			this.btnHelp
					.setText(this.viewinit.getLabelreader().getValue("HELP"));
			this.btnHelp.setMargin(new Insets(0, 0, 0, 0));
			this.btnHelp.setMnemonic(KeyEvent.VK_H);
			this.btnHelp.setActionCommand("btnHelp");
			// The help button gets no controller listener; Help wires it, and the help key on the
			// root pane, to the DISPATCH_STEP_TWO topic.
			Help.getInstance().enableHelp(this.btnHelp, "DISPATCH_STEP_TWO");
			Help.getInstance().enableHelpKey(this.getRootPane(),
					"DISPATCH_STEP_TWO");

			this.btnExit = new JButton();
			this.btnExit.setText(this.viewinit.getLabelreader().getValue(
					"BUTTON_EXIT"));
			this.btnExit.setMnemonic(KeyEvent.VK_E);
			this.btnExit.setActionCommand("btnExit");
			this.btnExit.setSize(155, 24);
			this.btnExit.addActionListener(this.controller);

			// layout for the top panel
			pnlTopPanelLayout.setHorizontalGroup(pnlTopPanelLayout
					.createSequentialGroup()
					.add(10)
					.add(pnlTopPanelLayout
							.createParallelGroup()
							.add(GroupLayout.LEADING,
									pnlTopPanelLayout
											.createSequentialGroup()
											.add(this.btnHelp,
													GroupLayout.PREFERRED_SIZE,
													105,
													GroupLayout.PREFERRED_SIZE)
											.add(0, 18, Short.MAX_VALUE)
											.add(this.btnRecheck,
													GroupLayout.PREFERRED_SIZE,
													160,
													GroupLayout.PREFERRED_SIZE)
											.add(3)
											.add(this.btnPrint,
													GroupLayout.PREFERRED_SIZE,
													105,
													GroupLayout.PREFERRED_SIZE)
											.add(3)
											.add(this.btnDocumentation,
													GroupLayout.PREFERRED_SIZE,
													170,
													GroupLayout.PREFERRED_SIZE)
											.add(3)
											.add(this.btnBack,
													GroupLayout.PREFERRED_SIZE,
													105,
													GroupLayout.PREFERRED_SIZE)
											.add(this.btnNext,
													GroupLayout.PREFERRED_SIZE,
													105,
													GroupLayout.PREFERRED_SIZE)
											.add(3)
											.add(this.btnExit,
													GroupLayout.PREFERRED_SIZE,
													105,
													GroupLayout.PREFERRED_SIZE))
							.add(GroupLayout.LEADING, this.pnlDataPanel, 0,
									885, Short.MAX_VALUE)).add(10));

			// Horizontally, 10-pixel margins enclose the data panel (preferred 885 wide) and the
			// button row: help at the left, then a gap of 0 to unbounded width (preferred 18)
			// pushes recheck 160, print 105, documentation 170, back and next 105 each with no gap
			// between, and exit 105 to the right, with 3-pixel gaps. Vertically: 10 top, data
			// panel preferred 356 and growing, 4, a baseline-aligned 26-pixel button row, 4
			// bottom, 400 pixels preferred in all.
			pnlTopPanelLayout.setVerticalGroup(pnlTopPanelLayout
					.createSequentialGroup()
					.add(10)
					.add(this.pnlDataPanel, 0, 356, Short.MAX_VALUE)
					.add(4)
					.add(pnlTopPanelLayout
							.createParallelGroup(GroupLayout.BASELINE)
							.add(GroupLayout.BASELINE, this.btnHelp,
									GroupLayout.PREFERRED_SIZE, 26,
									GroupLayout.PREFERRED_SIZE)
							.add(GroupLayout.BASELINE, this.btnRecheck,
									GroupLayout.PREFERRED_SIZE, 26,
									GroupLayout.PREFERRED_SIZE)
							.add(GroupLayout.BASELINE, this.btnPrint,
									GroupLayout.PREFERRED_SIZE, 26,
									GroupLayout.PREFERRED_SIZE)
							.add(GroupLayout.BASELINE, this.btnDocumentation,
									GroupLayout.PREFERRED_SIZE, 26,
									GroupLayout.PREFERRED_SIZE)
							.add(GroupLayout.BASELINE, this.btnBack,
									GroupLayout.PREFERRED_SIZE, 26,
									GroupLayout.PREFERRED_SIZE)
							.add(GroupLayout.BASELINE, this.btnNext,
									GroupLayout.PREFERRED_SIZE, 26,
									GroupLayout.PREFERRED_SIZE)
							.add(GroupLayout.BASELINE, this.btnExit,
									GroupLayout.PREFERRED_SIZE, 26,
									GroupLayout.PREFERRED_SIZE)).add(4));

			// These five buttons share one height; print and exit are not linked.
			pnlTopPanelLayout
					.linkSize(
							new Component[] { this.btnNext,
									this.btnBack, this.btnDocumentation,
									this.btnRecheck, this.btnHelp },
							GroupLayout.VERTICAL);

			// Final dialog size, replacing the 950 by 442 set at the start.
			this.setSize(904, 444);
			// The application framework injects properties from this class's resource map into the
			// named components of the content pane; this runs last so every component already
			// exists.
			Application.getInstance().getContext()
					.getResourceMap(getClass())
					.injectComponents(getContentPane());

		} catch (Exception e) {
			Logger.getInstance().error(this, "error building StepTwoView", e);
		}
	}

	// end initGUI

	// getter and setter

	public JList getJListErrorMessages() {
		return jListErrorMessages;
	}

	public void showErrorMessage(String message, String header) {
		// The OptionPane is not kept; its constructor receives the message, the header and the
		// error message type.
		new OptionPane(message, header, JOptionPane.ERROR_MESSAGE);
	}

	@Override
	public void callback() {
		// Releases the dispatch lock through the DispatchLocker singleton.
		DispatchLocker.getInstance().unlockDispatch();
	}

	public JFrame getFrame() {
		return frame;
	}

	/**
	 * Returns the same object as getModel().
	 */
	public StepTwoModel getTblDocumentations() {
		return tblDocumentations;
	}

	public JButton getBtnBack() {
		return btnBack;
	}

	public JButton getBtnNext() {
		return btnNext;
	}

	public JButton getBtnDocumentation() {
		return btnDocumentation;
	}

	public JButton getBtnRecheck() {
		return btnRecheck;
	}

	public ViewInitialization getViewinit() {
		return viewinit;
	}

	public StepTwoModel getModel() {
		return model;
	}

	public Collection<Dispatch> getSelection() {
		return selection;
	}

	/**
	 * Replaces only this view's reference; the table keeps the collection it was built with, so
	 * its rows and icons do not change.
	 */
	public void setSelection(Collection<Dispatch> selection) {
		this.selection = selection;
	}
}

/*
 * The dialog of the first dispatch step: a StepOneModel table of documentations with a checkbox
 * header, a "Gewählt: n/m" counter, and Help, Back, Next and Exit buttons. The constructor creates
 * the controller and the table, then builds the layout. After that it registers the escape key,
 * lets the controller disable Back and fills the counter; each of these steps needs the components
 * that initGUI creates. The controller listens to the table's mouse and key events, to the header
 * checkbox and to Back, Next and Exit. callback releases the dispatch lock through DispatchLocker.
 */
package com.cg.cgsw.client.dispatch;

import com.cg.cgsw.client.controls.CheckBoxHeader;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.communication.sentry.SentryConnector;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.statistic.dialogs.ICallback;
import com.cg.cgsw.dmp.objectcollection.dto.helpers.Pair;
import com.cg.cgsw.utilities.date.Quarter;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.telemetry.SentryKey;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

public class StepOneView extends JDialog implements ICallback {
	private static final long serialVersionUID = -7158640851171532646L;

	private JPanel pnlTopPanel;
	private JPanel pnlDataPanel;
	private StepOneModel tblDocumentations;
	private JScrollPane scrollPane;
	private JButton btnBack;
	private JButton btnNext;
	private JButton btnHelp;
	private JButton btnExit;
	private ViewInitialization viewinit;
	private JLabel lblTableCounter;
	private JPanel pnlTable;
	private StepOneController controller;
	private JFrame frame;
	/**
	 * Becomes the same object as tblDocumentations in initGUI; the counter reads its row count
	 * from here.
	 */
	private StepOneModel model;

	public StepOneView(JFrame frame, String patientid) {
		super(frame);
		this.frame = frame;
		viewinit = new ViewInitialization();
		// Created before initGUI, which registers it as listener on the table, the header and the
		// buttons.
		controller = new StepOneController(this);
		// Creating the table starts loading its rows, before any layout is built.
		model = new StepOneModel(patientid);
		initGUI();
		viewinit.registerEscapeKey(this);
		// Must follow initGUI, since init disables btnBack, which initGUI creates.
		controller.init();
		setLblTableCounterText();
	}

	private void initGUI() {
		try {
			//
			// Telemetrie: Systemnachricht bei Aufruf Sentry
			//
			Quarter currentQuarter = Quarter.getQuarter(new Date());
			// Sends a telemetry info message to Sentry, tagged with the current quarter, only when
			// a quarter is found for today.
			if (currentQuarter != null) {
				SentryConnector.getInstance().captureInfoMessageWithTags(
						SentryKey.DISPATCH_STEP_I_IV.getValue(),
						new Pair[] { new Pair(
								SentryKey.QUARTER.getValue(), String
										.valueOf(currentQuarter)) });
			}
			{
				GroupLayout thisLayout = new GroupLayout(getContentPane());
				getContentPane().setLayout(thisLayout);
				// These size settings are later overridden by setSize(999, 421) at the end of
				// initGUI.
				setPreferredSize(new java.awt.Dimension(950, 442));
				setSize(950, 442);
				setResizable(false);
				{
					pnlTopPanel = new JPanel();
					GroupLayout pnlTopPanelLayout = new GroupLayout(pnlTopPanel);
					pnlTopPanel.setLayout(pnlTopPanelLayout);
					// Colours come from the viewinit palette by index.
					pnlTopPanel.setBackground(getViewinit().getColors()[3]);
					pnlTopPanel.setName("pnlTopPanel");
					{
						pnlDataPanel = new JPanel();
						FlowLayout pnlDataPanelLayout = new FlowLayout();
						pnlDataPanel.setName("pnlDataPanel");
						pnlDataPanel.setBackground(getViewinit().getColors()[2]);
						pnlDataPanel.setBorder(BorderFactory
								.createEtchedBorder(EtchedBorder.LOWERED));
						pnlDataPanel.setLayout(pnlDataPanelLayout);
						pnlTable = new JPanel();
						pnlDataPanel.add(pnlTable);
						{
							FlowLayout pnlTableLayout = new FlowLayout();
							pnlTable.setLayout(pnlTableLayout);
							pnlTable.setBounds(14, 9, 1008, 285);
							pnlTable.setBorder(BorderFactory.createTitledBorder(
									null, viewinit.getLabelreader().getValue(
											"DISPATCH_SELECTION"),
									TitledBorder.LEADING,
									TitledBorder.TOP, null, viewinit
											.getColors()[4]));
							pnlTable.setOpaque(false);
							pnlTable.setPreferredSize(new java.awt.Dimension(
									903, 330));
							{
								scrollPane = new JScrollPane();
								pnlTable.add(scrollPane);
								scrollPane.setBounds(14, 14, 991, 264);
								scrollPane
										.setPreferredSize(new java.awt.Dimension(
												887, 273));
								{
									// Reuses the table created in the constructor rather than
									// building a new one.
									tblDocumentations = model;
									scrollPane.setViewportView(tblDocumentations);

									// Column 0 gets a CheckBoxHeader whose state changes reach the
									// controller's itemStateChanged, which (un)checks all rows.
									// Its label is the same "ALL" text that
									// getSelectedTableEntries uses to find this column. It starts
									// checked, like the rows.
									tblDocumentations.getColumn(0).setHeaderRenderer(
											new CheckBoxHeader(
													controller,
													getViewinit().getLabelreader()
															.getValue("ALL"),
													true));
									// sorting disabled for the checkbox column
									tblDocumentations.getColumnExt(0).setSortable(
											false);
									// Single selection, because the mouse and space handlers act
									// only on getSelectedRow.
									tblDocumentations
											.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
									tblDocumentations.getColumn(0).setMaxWidth(65);
									tblDocumentations.setBounds(12, 46, 919, 264);
									tblDocumentations.setShowHorizontalLines(false);
									tblDocumentations.setShowVerticalLines(false);
									tblDocumentations.setBackground(getViewinit()
											.getColors()[7]);
									// Sizes the columns to their content.
									tblDocumentations.packAll();
									tblDocumentations
											.setHighlighters(new Highlighter[] { HighlighterFactory
													.createAlternateStriping(getViewinit()
															.getColors()[2],
															getViewinit().getColors()[7]) });
								}
								// The table's mouse and key events go to the controller, which
								// toggles checks and refreshes the counter.
								tblDocumentations.addMouseListener(controller);
								tblDocumentations.addKeyListener(controller);
							}

							lblTableCounter = new JLabel();
							pnlTable.add(lblTableCounter);
							lblTableCounter.setPreferredSize(new Dimension(887, 19));
							lblTableCounter
									.setHorizontalAlignment(SwingConstants.RIGHT);
							lblTableCounter.setName("lblTableCounter");
						}
					}
					{
						btnBack = new JButton();
						btnBack.setText(viewinit.getLabelreader().getValue(
								"BUTTON_BACK"));
						btnBack.setMnemonic(KeyEvent.VK_Z);
						btnBack.setActionCommand("btnBack");
						btnBack.addActionListener(controller);
					}
					{
						btnNext = new JButton();
						btnNext.setText(viewinit.getLabelreader().getValue(
								"BUTTON_NEXT"));
						btnNext.setMnemonic(KeyEvent.VK_W);
						btnNext.setActionCommand("btnNext");
						btnNext.addActionListener(controller);
					}
					{
						Icon helpIcon = new ImageIcon(getClass().getClassLoader()
								.getResource("com/cg/cgsw/image/small/help.png"));
						btnHelp = new JButton();
						btnHelp.setIcon(helpIcon);
						btnHelp.setText(viewinit.getLabelreader().getValue("HELP"));
						btnHelp.setMnemonic(KeyEvent.VK_H);
						btnHelp.setActionCommand("btnHelp");
						// Help gets no controller listener; Help.getInstance() wires both the
						// button and the help key of the root pane to the "DISPATCH_STEP_ONE"
						// topic.
						Help.getInstance().enableHelp(btnHelp, "DISPATCH_STEP_ONE");
						Help.getInstance().enableHelpKey(getRootPane(),
								"DISPATCH_STEP_ONE");
					}
					{
						btnExit = new JButton();
						btnExit.setText(viewinit.getLabelreader().getValue(
								"BUTTON_EXIT"));
						btnExit.setMnemonic(KeyEvent.VK_E);
						btnExit.setActionCommand("btnExit");
						btnExit.addActionListener(controller);
					}

					// Horizontally, Help sits at the left, followed by a 397 gap, Back, Next, a 3
					// gap and Exit, which may stretch. The data panel sits below them across the
					// full width, with a preferred width of 931.
					pnlTopPanelLayout
							.setHorizontalGroup(pnlTopPanelLayout
									.createSequentialGroup()
									.addContainerGap()
									.add(pnlTopPanelLayout
											.createParallelGroup()
											.add(GroupLayout.LEADING,
													pnlTopPanelLayout
															.createSequentialGroup()
															.add(btnHelp,
																	GroupLayout.PREFERRED_SIZE,
																	133,
																	GroupLayout.PREFERRED_SIZE)
															.add(397)
															.add(btnBack,
																	GroupLayout.PREFERRED_SIZE,
																	133,
																	GroupLayout.PREFERRED_SIZE)
															.add(btnNext,
																	GroupLayout.PREFERRED_SIZE,
																	133,
																	GroupLayout.PREFERRED_SIZE)
															.add(3)
															.add(btnExit,
																	0,
																	133,
																	Short.MAX_VALUE))
											.add(GroupLayout.LEADING,
													pnlDataPanel, 0, 931,
													Short.MAX_VALUE))
									.addContainerGap());
					// Vertically, the data panel (preferred height 353) sits above a 4 gap, then a
					// baseline-aligned row of 26-high buttons, then another 4 gap.
					pnlTopPanelLayout
							.setVerticalGroup(pnlTopPanelLayout
									.createSequentialGroup()
									.addContainerGap()
									.add(pnlDataPanel, 0, 353, Short.MAX_VALUE)
									.add(4)
									.add(pnlTopPanelLayout
											.createParallelGroup(
													GroupLayout.BASELINE)
											.add(GroupLayout.BASELINE, btnHelp,
													GroupLayout.PREFERRED_SIZE,
													26,
													GroupLayout.PREFERRED_SIZE)
											.add(GroupLayout.BASELINE, btnBack,
													GroupLayout.PREFERRED_SIZE,
													26,
													GroupLayout.PREFERRED_SIZE)
											.add(GroupLayout.BASELINE, btnNext,
													GroupLayout.PREFERRED_SIZE,
													26,
													GroupLayout.PREFERRED_SIZE)
											.add(GroupLayout.BASELINE, btnExit,
													GroupLayout.PREFERRED_SIZE,
													26, GroupLayout.PREFERRED_SIZE))
									.add(4));
					// Forces the four buttons to the same height.
					pnlTopPanelLayout.linkSize(new Component[] { btnHelp,
							btnBack, btnNext, btnExit }, GroupLayout.VERTICAL);
					thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
							.add(pnlTopPanel, 0, 348, Short.MAX_VALUE));
					thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
							.add(pnlTopPanel, 0, 1039, Short.MAX_VALUE)
							.addPreferredGap(LayoutStyle.RELATED));
					// This final size wins over the earlier 950x442.
					setSize(999, 421);
					// Injects resources from the resource map into the content pane's components,
					// which are matched by the names set with setName.
					Application.getInstance().getContext()
							.getResourceMap(this.getClass())
							.injectComponents(getContentPane());
				}
			}
		} catch (Exception e) {
			Logger.getInstance().error(this, "error creating GUI", e);
		}
	}

	public ViewInitialization getViewinit() {
		return viewinit;
	}

	public JButton getBtnBack() {
		return btnBack;
	}

	public JButton getBtnNext() {
		return btnNext;
	}

	public JFrame getFrame() {
		return frame;
	}

	public StepOneModel getTblDocumentations() {
		return tblDocumentations;
	}

	/**
	 * Example: 3 of 10 rows checked gives "Gewählt: 3/10". If the "ALL" column can't be found, the
	 * controller returns -1 and the label reads "Gewählt: -1/10".
	 */
	protected void setLblTableCounterText() {
		int selected = controller.getSelectedTableEntries();
		if (lblTableCounter != null) {
			lblTableCounter.setText("Gewählt: " + selected + "/"
					+ String.valueOf(model.getRowCount()));
		}
	}

	@Override
	public void callback() {
		DispatchLocker.getInstance().unlockDispatch();
	}
}

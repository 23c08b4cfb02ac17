/*
 * Builds a fixed-size Swing dialog for editing one datapoint and shows a list of all datapoints at
 * its bottom. The dialog holds fields for the datapoint's number and names, a table of assignment
 * conditions, postal and contact-person data, and dispatch options. The view owns every component
 * and a DataPointModel that supplies the table models. A DataPointController created with this
 * view is registered as the listener for most buttons, the KIM checkbox and table mouse clicks,
 * and can reach the fields through the public getters. Construction order matters: the controller
 * must exist before initGUI registers it, and its initData runs only once all components are
 * built. Public methods let other code reload and select a list row, toggle the KIM address field,
 * and trigger a save through the controller.
 */
package com.cg.cgsw.dmp.client.datapoint;

import com.cg.cgsw.client.controls.IntegerDocument;
import com.cg.cgsw.client.controls.TextDocument;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.statistic.dialogs.ICallback;
import com.cg.cgsw.dmp.objectcollection.entities.Datapoint;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

/**
 * The ICallback contract is met by callback(), which only forwards to the controller's save
 * method, so any caller holding this view as an ICallback triggers a save without knowing the
 * controller.
 */
public class DataPointView extends JDialog implements ICallback
{
	private static final long serialVersionUID = -59659235341237748L;
	private JPanel pnlTopPanel;
	private JPanel pnlDataPanel;
	private JPanel pnlContact;
	private JPanel pnlDataPoint;
	private JPanel pnlNavi;
	private JPanel pnlDatapoints;
	private JPanel pnlPerson;
	private JPanel pnlAddress;
	private JButton btnDeleteDataPointRelation;
	private JButton btnGoToHelp;
	private JButton btnDeleteCostunit;
	private JButton btnList;
	private JButton btnAddCostunit;
	private JButton btnAssignTo;
	private JScrollPane assignementScrollPane;
	private JScrollPane scrDatapoints;
	private AssignmentConditions assignementTable;
	private JCheckBox cbbCd;
	private JCheckBox cbKim;
	private CustomJXTable tblDatapoints;
	private JLabel lblFax;
	private JLabel lblPersonMail;
	private JLabel lblPhone;
	private JLabel lblPerson;
	private JLabel lblCity;
	private JLabel lblPostBox;
	private JLabel lblAddress;
	private JLabel lblDatapointMail;
	private JLabel lblDatapointName;
	private JLabel lblDatapointLabel;
	private JTextField txtDatapointLabel;
	private JTextField txtFax;
	private JTextField txtPreselectionFax;
	private JTextField txtDatapointArea;
	private JTextField txtPersonMail;
	private JTextField txtPhone;
	private JTextField txtPreselection;
	private JTextField txtPersonFullname;
	private JTextField txtCity;
	private JTextField txtPostCode;
	private JTextField txtPostBox;
	private JTextField txtHouse;
	private JTextField txtStreet;
	private JTextField txtDatapoinMail;
	private JTextField txtDatapointName;
	private JLabel lblArchive;
	private JTextField txtKimEmail;
	private JCheckBox chbMail;
	private JCheckBox chbMedium;
	private JLabel lblSupportedEmail;
	private JLabel lblArea;
	private JLabel lblRegNumber;
	private JPanel pnlTransmit;
	private JPanel pnlCondition;
	private JTextField txtRegNumber;
	private JButton btnNew;
	private JButton btnSave;
	private JButton btnExit;

	/**
	 * Starts as null and is returned unchanged by getDatapoint.
	 */
	private Datapoint datapoint = null;
	/**
	 * Supplies the colour array, the label reader used for every visible text, and the Escape-key
	 * registration, so it must be created before initGUI runs.
	 */
	private ViewInitialization viewinit;
	/**
	 * Source of the table models: each call to setDatapointData yields the model for the datapoint
	 * list, both at build time and when showDatapoint reloads the list.
	 */
	private DataPointModel model;
	/**
	 * Receives the action commands and mouse events wired up in initGUI; it stays null when the
	 * parameterless constructor is used.
	 */
	private DataPointController controller;

	/**
	 * Create dialog
	 * @param frame JFrame
	 */
	public DataPointView(JFrame frame)
	{
		// The owning frame becomes the dialog's parent.
		super(frame);
		model = new DataPointModel();
		// Created before initGUI because initGUI and the lazy getters pass this controller to
		// addActionListener and addMouseListener; constructing it later would leave those
		// registrations without a listener.
		controller = new DataPointController(this);
		viewinit = new ViewInitialization();

		initGUI();
		// Registered after initGUI so the whole content pane already exists when the Escape key
		// binding is added.
		viewinit.registerEscapeKey(this);
		// Runs last, once every field, table and button the controller can reach through the
		// getters has been built and registered.
		controller.initData();

	}

	/**
	 * Create dialog standalone
	 */
	public DataPointView()
	{
		// No controller is created and initData is not called, so this form builds only the layout
		// with the list model from DataPointModel; it is what main uses.
		viewinit = new ViewInitialization();
		model = new DataPointModel();

		initGUI();
	}

	/**
	 * Shows the dialog standalone
	 * @param args
	 */
	public static void main(String[] args)
	{
		// Preview entry point: packing uses the preferred size of 882 by 765 set in initGUI, and a
		// null location centres the dialog on the screen.
		DataPointView dialog = new DataPointView();
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

	/**
	 * Create the GUI and its components
	 */
	private void initGUI()
	{
		// The dialog is not resizable, which suits the absolute pixel bounds used by most panels
		// below.
		setResizable(false);
		setPreferredSize(new Dimension(882, 765));
		{
			pnlTopPanel = new JPanel();
			GroupLayout pnlTopPanelLayout = new GroupLayout(pnlTopPanel);
			pnlTopPanel.setLayout(pnlTopPanelLayout);
			getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
			pnlTopPanel.setName("pnlTopPanel");
			// Colour index 3 of the ViewInitialization array is the outer background; index 2
			// fills the data panel, index 4 colours the titled-border text, and indexes 2 and 7
			// form the row stripes of both tables.
			pnlTopPanel.setBackground(getViewinit().getColors()[3]);
			pnlTopPanel.setPreferredSize(new Dimension(820, 626));
			{
				pnlDataPanel = new JPanel();
				pnlDataPanel.setName("pnlDataPanel");
				pnlDataPanel.setBackground(getViewinit().getColors()[2]);
				pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
				// A null layout means every child below is placed only by its setBounds rectangle,
				// so moving one panel needs its neighbours' coordinates checked by hand.
				pnlDataPanel.setLayout(null);
				{
					pnlDataPoint = new JPanel();
					pnlDataPanel.add(pnlDataPoint);
					// The datapoint section occupies y 5 to 272; the contact panel added later
					// starts at y 275 and the list panel at y 552.
					pnlDataPoint.setBounds(10, 5, 820, 267);
					pnlDataPoint.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("DATAPOINT"), TitledBorder.LEADING, TitledBorder.TOP, null, getViewinit().getColors()[4]));
					pnlDataPoint.setOpaque(false);
					pnlDataPoint.setName("pnlDataPoint");
					pnlDataPoint.setLayout(null);
					{
						txtRegNumber = new JTextField();
						pnlDataPoint.add(txtRegNumber);
						// This field and the two-field rows below each get a custom document built
						// from the field itself and a number, replacing the default plain
						// document.
						txtRegNumber.setDocument(new IntegerDocument(txtRegNumber,9));
						txtRegNumber.setBounds(180, 50, 170, 24);
					}
					{
						lblRegNumber = new JLabel();
						pnlDataPoint.add(lblRegNumber);
						lblRegNumber.setBounds(16, 49, 150, 24);
						// The leading asterisk marks this label and the two datapoint labels
						// below; the other labels in the dialog are shown without it.
						lblRegNumber.setText("*" + viewinit.getLabelreader().getValue("IK"));
						lblRegNumber.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					{
						lblArea = new JLabel();
						pnlDataPoint.add(lblArea);
						lblArea.setBounds(16, 24, 150, 24);
						lblArea.setText(viewinit.getLabelreader().getValue("KV_AREA"));
						lblArea.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					{
						txtDatapointArea = new JTextField();
						pnlDataPoint.add(txtDatapointArea);
						txtDatapointArea.setBounds(180, 25, 170, 24);
						// Disabled, so the area value can be displayed but not typed into by the
						// user.
						txtDatapointArea.setEnabled(false);
					}
					{
						txtDatapointLabel = new JTextField();
						txtDatapointLabel.setDocument(new TextDocument(txtDatapointLabel,65));
						pnlDataPoint.add(getTxtDatapointLabel());
						txtDatapointLabel.setBounds(518, 24, 270, 24);
						// When focus leaves the field, moving the caret to position 0 scrolls a
						// text longer than the 270 pixel width back to its start, so the beginning
						// of the label stays visible.
						txtDatapointLabel.addFocusListener(new FocusListener()
						{
							public void focusLost(FocusEvent e)
							{
								txtDatapointLabel.setCaretPosition(0);
							}

							public void focusGained(FocusEvent e)
							{
							}
						});
					}
					{
						txtDatapointName = new JTextField();
						txtDatapointName.setDocument(new TextDocument(txtDatapointName,65));
						pnlDataPoint.add(getTxtDatapointName());
						txtDatapointName.setBounds(518, 50, 270, 24);
					}
					{
						txtDatapoinMail = new JTextField();
						txtDatapoinMail.setDocument(new TextDocument(txtDatapoinMail,65));
						pnlDataPoint.add(getTxtDatapoinMail());
						txtDatapoinMail.setBounds(180, 75, 608, 24);
					}
					{
						lblDatapointLabel = new JLabel();
						pnlDataPoint.add(lblDatapointLabel);
						lblDatapointLabel.setBounds(353, 24, 150, 24);
						lblDatapointLabel.setText("*" + viewinit.getLabelreader().getValue("DATAPOINT"));
						lblDatapointLabel.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					{
						lblDatapointName = new JLabel();
						pnlDataPoint.add(lblDatapointName);
						lblDatapointName.setBounds(353, 50, 150, 24);
						lblDatapointName.setText("*" + viewinit.getLabelreader().getValue("DATAPOINT_NAME"));
						lblDatapointName.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					{
						lblDatapointMail = new JLabel();
						pnlDataPoint.add(lblDatapointMail);
						lblDatapointMail.setBounds(16, 75, 150, 24);
						lblDatapointMail.setText(viewinit.getLabelreader().getValue("DATAPOINT_EMAIL"));
						lblDatapointMail.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					{
						pnlCondition = new JPanel();
						pnlDataPoint.add(pnlCondition);
						// Holds the assignment-condition table, its add and delete buttons and the
						// hidden list button, with coordinates relative to this panel at y 100
						// inside the datapoint section.
						pnlCondition.setBounds(5, 100, 820, 184);
						pnlCondition.setOpaque(false);
						pnlCondition.setLayout(null);
						pnlCondition.setName("pnlCondition");
						{
							btnAddCostunit = new JButton();
							btnAddCostunit.setText(viewinit.getLabelreader().getValue("COSTUNIT_ADD"));
							pnlCondition.add(btnAddCostunit);
							btnAddCostunit.setBounds(131, 129, 118, 23);
						}
						{
							// Calling the lazy getter here creates the scroll pane and, through
							// it, the assignment table and its column formatting.
							pnlCondition.add(getAssignementScrollPane());
						}
						{
							pnlCondition.add(getBtnDeleteCostunit());
						}
						{
							pnlCondition.add(getBtnList());
						}
					}
					// The action command is set after the panel block; the controller tells this
					// button's events apart by the string btnAddCostunit.
					btnAddCostunit.setActionCommand("btnAddCostunit");
					btnAddCostunit.addActionListener(controller);

				}
				{
					pnlDatapoints = new JPanel();
					pnlDataPanel.add(pnlDatapoints);
					// getPnlContact builds the whole contact area on first call and it is added to
					// the data panel here, between the datapoint section and the list.
					pnlDataPanel.add(getPnlContact());
					pnlDatapoints.setBounds(10, 552, 820, 113);
					// The list panel at y 552 sits just below the contact content, which ends at
					// 275 plus 273, that is y 548, with the transmit panel.
					pnlDatapoints.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("LIST_OF_DATAPOINTS"), TitledBorder.LEADING, TitledBorder.TOP, null, getViewinit().getColors()[4]));
					pnlDatapoints.setOpaque(false);
					pnlDatapoints.setLayout(null);
					{
						scrDatapoints = new JScrollPane();
						pnlDatapoints.add(scrDatapoints);
						scrDatapoints.setBounds(16, 24, 788, 75);
						scrDatapoints.setName("scrDatapoints");
						{
							tblDatapoints = new CustomJXTable();
							tblDatapoints.setEditable(false);
							tblDatapoints.setShowHorizontalLines(false);
							tblDatapoints.setShowVerticalLines(false);
							// Alternate striping uses colours 2 and 7, the same pair formatTable
							// applies to the assignment table, so both tables look alike.
							tblDatapoints.setHighlighters(new Highlighter[]
							{ HighlighterFactory.createAlternateStriping(getViewinit().getColors()[2], getViewinit().getColors()[7]) });
							tblDatapoints.setBackground(getViewinit().getColors()[7]);
							tblDatapoints.setColumnControlVisible(false);
							// Sorting is switched off, which keeps view rows in model order, so
							// showDatapoint's row index i can be read and selected directly.
							tblDatapoints.setSortable(false);
							scrDatapoints.setViewportView(tblDatapoints);
							// The model comes from a fresh call on DataPointModel; showDatapoint
							// repeats this call to reload the list.
							tblDatapoints.setModel(model.setDatapointData());
							tblDatapoints.setBounds(11, 20, 780, 150);
							tblDatapoints.setPreferredSize(new Dimension(780, 150));
							tblDatapoints.packAll();
							// Single selection means addRowSelectionInterval in showDatapoint
							// leaves exactly one row selected.
							tblDatapoints.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
							// Mouse clicks on the list go to the controller, which is how picking
							// a row reaches the controller rather than a selection listener.
							tblDatapoints.addMouseListener(controller);
						}
					}
				}
			}
			{
				// getPnlNavi is first called here, after scrDatapoints exists, which it needs
				// because it sets scrDatapoints' next focusable component; calling it earlier
				// would hit a null scroll pane.
				pnlTopPanelLayout.setHorizontalGroup(pnlTopPanelLayout.createParallelGroup().addComponent(getPnlNavi(), GroupLayout.Alignment.LEADING, 0, 1007, Short.MAX_VALUE)
						.addGroup(GroupLayout.Alignment.LEADING,
								pnlTopPanelLayout.createSequentialGroup().addGap(12).addComponent(pnlDataPanel, 0, 987, Short.MAX_VALUE).addGap(12)));
				// The navigation bar keeps its preferred height of 32. That is the 26 pixel buttons
				// plus the 6 pixel gap below them in getPnlNavi.
				pnlTopPanelLayout.setVerticalGroup(pnlTopPanelLayout.createSequentialGroup().addContainerGap().addComponent(pnlDataPanel, 0, 586, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(getPnlNavi(), GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE));
			}
		}

		// Runs after every component is built and added, so resource injection from the
		// application's resource map can reach all named components in the content pane.
		Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());
	}

	/**
	 * Enable or disable the kim email field depending on the kim checkbox
	 */
	public void enableKimEmail()
	{
		// Requires getPnlContact to have run, since txtKimEmail is created only there and would
		// otherwise be null.
		txtKimEmail.setEnabled(getChbKim().isSelected());
		if (txtKimEmail.isEnabled())
		{
			// Only when the box is ticked is the text replaced by the controller's value;
			// unticking disables the field but keeps whatever text it held.
			txtKimEmail.setText(controller.setKimEmailForDataacceptance());
			// Caret at 0 shows the start of an address longer than the field's 280 pixel width.
			txtKimEmail.setCaretPosition(0);
		}

	}

	/**
	 * Reload the datapoint list and show the datapoint with the given id
	 * (the first row if the id is not found)
	 * @param id id of the datapoint
	 */
	public void showDatapoint(String id)
	{
		// The table model is replaced by a new one from DataPointModel, then packAll resizes the
		// columns to the reloaded content.
		getTblDatapoints().setModel(model.setDatapointData());
		getTblDatapoints().packAll();
		// With an empty list nothing is selected and displayDatapoint is not called.
		if (getTblDatapoints().getRowCount() > 0)
		{
			int row = 0;
			// Linear search on column 0: for rows with ids A, B, C and id B, the loop stops at i
			// 1; for an id that is absent, including null, row stays 0 and the first datapoint is
			// chosen.
			for (int i = 0; i < getTblDatapoints().getRowCount(); i++)
			{
				String currentId = getTblDatapoints().getStringAt(i, 0);
				if (currentId.equals(id))
				{
					row = i;
					break;
				}
			}
			getTblDatapoints().addRowSelectionInterval(row, row);
			// Called after the row is selected, so the controller works with that row as the
			// current selection.
			controller.displayDatapoint();
		}
	}

	/**
	 * Kim checkbox, created on first use
	 * @return kim checkbox
	 */
	public JCheckBox getChbKim()
	{
		// Created on first use; getPnlContact adds it to the transmit panel and enableKimEmail
		// reads it, and both share this one instance.
		if (cbKim == null)
		{
			cbKim = new JCheckBox();
			cbKim.setText(viewinit.getLabelreader().getValue("DISPATCH_KIM"));
			cbKim.setBounds(9, 143, 60, 23);
			cbKim.setOpaque(false);
			cbKim.setActionCommand("chbKim");
			// The controller tells this checkbox apart by the command chbKim.
			cbKim.addActionListener(controller);
		}
		return cbKim;
	}

	/**
	 * Get table of assignment conditions
	 * @return AssignmentConditions
	 */
	public AssignmentConditions getAssignementTable()
	{
		// Lazily created and formatted once; getAssignementScrollPane places it in its viewport on
		// the first call.
		if (assignementTable == null)
		{
			assignementTable = new AssignmentConditions();
			assignementTable.setBounds(16, 10, 788, 58);
			formatTable(assignementTable);
		}
		return assignementTable;
	}

	/**
	 * Format the table
	 * @param table Table
	 */
	public void formatTable(CustomJXTable table)
	{
		// Applies the same look as the datapoint list and then fixes column widths by position.
		table.setShowHorizontalLines(false);
		table.setShowVerticalLines(false);
		table.setHighlighters(new Highlighter[]
		{ HighlighterFactory.createAlternateStriping(viewinit.getColors()[2], viewinit.getColors()[7]) });
		table.setBackground(viewinit.getColors()[7]);
		// Each column is compared by identity with the column fetched at positions 0, 7, 8 and 9,
		// so the table needs at least ten columns or fetching those indexes fails.
		List<TableColumn> columns = table.getColumns();
		for (TableColumn column : columns)
		{
			if (column.equals(table.getColumn(0)))
			{
				// Column 0 keeps its default, resizable width.
				continue;
			}
			else if (column.equals(table.getColumn(7)) || column.equals(table.getColumn(8)) || column.equals(table.getColumn(9)))
			{
				// Minimum and maximum of 0 keep columns 7, 8 and 9 in the model but invisible, and
				// they cannot be dragged wider.
				column.setMinWidth(0);
				column.setMaxWidth(0);
				column.setResizable(false);
			}
			else
			{
				// Every other column is pinned to 60 pixels; with ten columns that is columns 1 to
				// 6, taking 360 pixels, and column 0 gets the rest of the width.
				column.setMinWidth(60);
				column.setMaxWidth(60);
			}
		}

	}

	/**
	 * Scrollpane for assignementTable
	 * @return JScrollPane
	 */
	private JScrollPane getAssignementScrollPane()
	{
		if (assignementScrollPane == null)
		{
			assignementScrollPane = new JScrollPane();
			// Its bounds are relative to pnlCondition; the table's own bounds are ignored once the
			// viewport manages it.
			assignementScrollPane.setBounds(11, 5, 788, 120);
			assignementScrollPane.setViewportView(getAssignementTable());
		}
		return assignementScrollPane;
	}

	private JButton getBtnDeleteCostunit()
	{
		if (btnDeleteCostunit == null)
		{
			btnDeleteCostunit = new JButton();
			btnDeleteCostunit.setBounds(17, 129, 112, 23);
			btnDeleteCostunit.setText(viewinit.getLabelreader().getValue("DELETE"));
			// Unlike most buttons, this one has its own listener that calls the private handler,
			// which in turn asks the controller to delete the selected cost units.
			btnDeleteCostunit.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					btnDeleteCostunitActionPerformed(evt);
				}
			});
		}
		return btnDeleteCostunit;
	}

	private void btnDeleteCostunitActionPerformed(ActionEvent evt)
	{
		controller.deleteSelectedCostunitsFromTable();
	}

	/**
	 * Panel for contactdata
	 * @return JPanel
	 */
	private JPanel getPnlContact()
	{
		// Built on first call only; initGUI calls it once while building the datapoint list panel.
		if (pnlContact == null)
		{
			pnlContact = new JPanel();
			pnlContact.setLayout(null);
			// Placed at y 275 inside the data panel; postal data fill its top left, the contact
			// person the area below, and the send options its right side.
			pnlContact.setBounds(2, 275, 850, 336);
			pnlContact.setOpaque(false);
			{
				pnlPerson = new JPanel();
				// Created here but only added to pnlContact in the address block below, together
				// with pnlAddress.
				pnlPerson.setBounds(10, 137, 442, 135);
				pnlPerson.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("CONTACT_PERSON"), TitledBorder.LEADING, TitledBorder.TOP, null, getViewinit().getColors()[4]));
				pnlPerson.setOpaque(false);
				pnlPerson.setLayout(null);
				{
					txtPersonFullname = new JTextField();
					txtPersonFullname.setDocument(new TextDocument(txtPersonFullname,65));
					pnlPerson.add(getTxtPersonFullname());
					txtPersonFullname.setBounds(170, 19, 249, 24);
				}
				{
					txtPreselection = new JTextField();
					// Area-code and number sit side by side: the area code is 94 pixels wide at x
					// 170 and the number starts one pixel after it at x 265.
					txtPreselection.setDocument(new IntegerDocument(txtPreselection,10));
					pnlPerson.add(getTxtPreselection());
					txtPreselection.setBounds(170, 45, 94, 24);

				}
				{
					txtPhone = new JTextField();
					txtPhone.setDocument(new IntegerDocument(txtPhone,18));
					pnlPerson.add(getTxtPhone());
					txtPhone.setBounds(265, 45, 154, 24);
				}
				{
					txtPersonMail = new JTextField();
					txtPersonMail.setDocument(new TextDocument(txtPersonMail,30));
					pnlPerson.add(getTxtPersonMail());
					txtPersonMail.setBounds(170, 97, 249, 24);
				}
				{
					lblPerson = new JLabel();
					pnlPerson.add(lblPerson);
					lblPerson.setBounds(20, 22, 110, 24);
					lblPerson.setText(viewinit.getLabelreader().getValue("NAME_LAST_FIRST"));
					lblPerson.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					lblPhone = new JLabel();
					pnlPerson.add(lblPhone);
					lblPhone.setBounds(20, 46, 110, 24);
					lblPhone.setText(viewinit.getLabelreader().getValue("PHONE_NUMBER"));
					lblPhone.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					lblPersonMail = new JLabel();
					pnlPerson.add(lblPersonMail);
					lblPersonMail.setBounds(20, 99, 110, 24);
					lblPersonMail.setText(viewinit.getLabelreader().getValue("EMAIL"));
					lblPersonMail.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					txtPreselectionFax = new JTextField();
					txtPreselectionFax.setDocument(new IntegerDocument(txtPreselectionFax,10));
					pnlPerson.add(getTxtPreselectionFax());
					txtPreselectionFax.setBounds(170, 71, 94, 24);
				}
				{
					txtFax = new JTextField();
					txtFax.setDocument(new IntegerDocument(txtFax,18));
					pnlPerson.add(getTxtFax());
					txtFax.setBounds(265, 71, 154, 24);
				}
				{
					lblFax = new JLabel();
					pnlPerson.add(lblFax);
					lblFax.setBounds(20, 72, 110, 24);
					lblFax.setText(viewinit.getLabelreader().getValue("FAX_NUMBER"));
					lblFax.setHorizontalAlignment(SwingConstants.RIGHT);
				}
			}
			{
				pnlAddress = new JPanel();
				pnlContact.add(pnlAddress);
				// Both panels are added here, after pnlPerson was fully built in the previous
				// block.
				pnlContact.add(pnlPerson);
				pnlAddress.setBounds(10, 0, 442, 131);
				pnlAddress.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("POST_DATA"), TitledBorder.LEADING, TitledBorder.TOP, null,getViewinit().getColors()[4]));
				pnlAddress.setOpaque(false);
				pnlAddress.setLayout(null);
				{
					lblAddress = new JLabel();
					pnlAddress.add(lblAddress);
					lblAddress.setBounds(20, 35, 110, 24);
					lblAddress.setText(viewinit.getLabelreader().getValue("POST_DATA"));
					lblAddress.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					txtStreet = new JTextField();
					txtStreet.setDocument(new TextDocument(txtStreet,46));
					pnlAddress.add(getTxtStreet());
					txtStreet.setBounds(170, 34, 213, 24);
				}
				{
					txtHouse = new JTextField();
					txtHouse.setDocument(new TextDocument(txtHouse,9));
					pnlAddress.add(getTxtHouse());
					// The house-number field sits right after the street field, whose width ends
					// at x 383.
					txtHouse.setBounds(384, 34, 35, 24);
				}
				{
					txtPostBox = new JTextField();
					txtPostBox.setDocument(new TextDocument(txtPostBox,15));
					pnlAddress.add(getTxtPostBox());
					txtPostBox.setBounds(170, 60, 148, 24);
				}
				{
					txtPostCode = new JTextField();
					txtPostCode.setDocument(new TextDocument(txtPostCode,10));
					pnlAddress.add(getTxtPostCode());
					txtPostCode.setBounds(319, 60, 100, 24);
				}
				{
					txtCity = new JTextField();
					txtCity.setDocument(new TextDocument(txtCity,60));
					pnlAddress.add(getTxtCity());
					txtCity.setBounds(170, 86, 248, 24);
				}
				{
					lblPostBox = new JLabel();
					pnlAddress.add(lblPostBox);
					lblPostBox.setBounds(20, 61, 110, 24);
					lblPostBox.setText(viewinit.getLabelreader().getValue("POST_BOX_ZIP"));
					lblPostBox.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					lblCity = new JLabel();
					pnlAddress.add(lblCity);
					lblCity.setBounds(20, 87, 110, 24);
					lblCity.setText(viewinit.getLabelreader().getValue("ADRESSE_CITY"));
					lblCity.setHorizontalAlignment(SwingConstants.RIGHT);
				}
			}
			{
				pnlTransmit = new JPanel();
				pnlContact.add(pnlTransmit);
				pnlTransmit.setBounds(455, 0, 375, 273);
				pnlTransmit.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("SEND_OPTIONS"), TitledBorder.LEADING, TitledBorder.TOP, null, getViewinit().getColors()[4]));
				pnlTransmit.setOpaque(false);
				pnlTransmit.setLayout(null);
				pnlTransmit.setName("pnlTransmit");
				{
					chbMedium = new JCheckBox();
					// The getter only returns the field just assigned, so the checkbox is added
					// before its bounds and text are set.
					pnlTransmit.add(getChbMedium());
					chbMedium.setBounds(9, 47, 431, 23);
					chbMedium.setText(viewinit.getLabelreader().getValue("CRYPTO_DATA_MEDIUM"));
					chbMedium.setOpaque(false);
				}
				{
					chbMail = new JCheckBox();
					pnlTransmit.add(getChbMail());
					chbMail.setBounds(9, 79, 165, 23);
					chbMail.setText(viewinit.getLabelreader().getValue("CRYPTO_EMAIL"));
					chbMail.setOpaque(false);
				}
				{
					lblSupportedEmail = new JLabel();
					pnlTransmit.add(lblSupportedEmail);
					lblSupportedEmail.setBounds(170, 79, 431, 23);
					lblSupportedEmail.setText(viewinit.getLabelreader().getValue("SUPPORTED_EMAIL_PROGRAMS"));
					lblSupportedEmail.setFont(lblSupportedEmail.getFont().deriveFont(10.0f));
					lblSupportedEmail.setOpaque(false);
				}
				{
					lblArchive = new JLabel();
					pnlTransmit.add(lblArchive);
					lblArchive.setBounds(6, 20, 443, 22);
					lblArchive.setText(viewinit.getLabelreader().getValue("DOCS_SENDING"));
					lblArchive.setHorizontalAlignment(SwingConstants.LEFT);
				}
				{
					// This checkbox has no listener here; its state is reachable through getCbbCd.
					cbbCd = new JCheckBox();
					cbbCd.setText(viewinit.getLabelreader().getValue("CD_CREATE"));
					cbbCd.setBounds(9, 111, 431, 23);
					pnlTransmit.add(cbbCd);
					cbbCd.setOpaque(false);
				}
				{
					// Reuses the lazily built KIM checkbox, which already has its bounds and
					// controller listener.
					pnlTransmit.add(getChbKim());
				}
				{
					txtKimEmail = new JTextField();
					// The KIM address field starts right of the checkbox, at x 80 on the same row
					// y 143, and enableKimEmail toggles whether it is enabled.
					txtKimEmail.setDocument(new TextDocument(txtKimEmail,65));
					pnlTransmit.add(txtKimEmail);
					txtKimEmail.setBounds(80, 143, 280, 24);
				}
			}
		}
		return pnlContact;
	}

	/**
	 * Navigation panel
	 * @return JPanel
	 */
	private JPanel getPnlNavi()
	{
		if (pnlNavi == null)
		{
			pnlNavi = new JPanel();
			GroupLayout pnlNaviLayout = new GroupLayout(pnlNavi);
			pnlNavi.setLayout(pnlNaviLayout);
			pnlNavi.setOpaque(false);
			{
				// The icon is loaded from the classpath by resource name through this class's
				// class loader.
				Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
				btnGoToHelp = new JButton();
				btnGoToHelp.setIcon(helpIcon);
				btnGoToHelp.setText(viewinit.getLabelreader().getValue("HELP"));
			}
			{
				// Tab focus moves from the list's scroll pane to the help button, which is why
				// this panel must be built after scrDatapoints.
				scrDatapoints.setNextFocusableComponent(btnGoToHelp);
				btnGoToHelp.setText(viewinit.getLabelreader().getValue("HELP"));
				btnGoToHelp.setMnemonic(KeyEvent.VK_H);
				// Registers the help topic DATA_POINT both on the button and as a help key on the
				// root pane, so it can be reached without clicking.
				Help.getInstance().enableHelp(btnGoToHelp, "DATA_POINT");
				Help.getInstance().enableHelpKey(getRootPane(), "DATA_POINT");
			}
			{
				// New, assign, remove relation, save and exit all report to the one controller and
				// are told apart by their action-command strings.
				btnNew = new JButton();
				btnNew.setText(viewinit.getLabelreader().getValue("NEW_CREATE"));
				btnNew.setMnemonic(KeyEvent.VK_N);
				btnNew.setActionCommand("btnNew");
				btnNew.addActionListener(controller);
			}
			{
				btnAssignTo = new JButton();
				btnAssignTo.setText(viewinit.getLabelreader().getValue("ASSINGTO"));
				btnAssignTo.setMnemonic(KeyEvent.VK_Z);
				btnAssignTo.setActionCommand("btnAssignTo");
				btnAssignTo.addActionListener(controller);
			}
			{
				btnDeleteDataPointRelation = new JButton();
				btnDeleteDataPointRelation.setText(viewinit.getLabelreader().getValue("RELATION_REMOVE"));
				btnDeleteDataPointRelation.setMnemonic(KeyEvent.VK_L);
				btnDeleteDataPointRelation.setActionCommand("btnDeleteDataPointRelation");
				btnDeleteDataPointRelation.addActionListener(controller);
			}
			{
				btnSave = new JButton();
				btnSave.setText(viewinit.getLabelreader().getValue("SAVE"));
				btnSave.setMnemonic(KeyEvent.VK_S);
				btnSave.setActionCommand("btnSave");
				btnSave.addActionListener(controller);
			}
			{
				btnExit = new JButton();
				btnExit.setText(viewinit.getLabelreader().getValue("EXIT"));
				btnExit.setMnemonic(KeyEvent.VK_E);
				btnExit.setActionCommand("btnExit");
				btnExit.addActionListener(controller);

			}
			// Every button but btnDeleteDataPointRelation is fixed at its preferred width of 125
			// or 144. That button has minimum 0 and maximum Short.MAX_VALUE, so it alone
			// absorbs extra or missing width. The preferred total is
			// 12+125+3+144+3+125+3+200+3+125+3+125+12 = 883.
			pnlNaviLayout.setHorizontalGroup(pnlNaviLayout.createSequentialGroup().addGap(12).addComponent(btnGoToHelp, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE).addGap(3).addComponent(btnNew, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
					.addGap(3).addComponent(btnAssignTo, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE).addGap(3).addComponent(btnDeleteDataPointRelation, 0, 200, Short.MAX_VALUE).addGap(3).addComponent(btnSave, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
					.addGap(3).addComponent(btnExit, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE).addGap(12));
			// All six buttons are baseline-aligned in one row at height 26, followed by a 6 pixel
			// gap.
			pnlNaviLayout.setVerticalGroup(pnlNaviLayout.createSequentialGroup().addGroup(pnlNaviLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btnGoToHelp, GroupLayout.Alignment.BASELINE, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE).addComponent(btnNew, GroupLayout.Alignment.BASELINE, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
					.addComponent(btnAssignTo, GroupLayout.Alignment.BASELINE, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE).addComponent(btnDeleteDataPointRelation, GroupLayout.Alignment.BASELINE, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE).addComponent(btnSave, GroupLayout.Alignment.BASELINE, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE).addComponent(btnExit, GroupLayout.Alignment.BASELINE, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)).addGap(6));
			// Linking vertical size forces all six buttons to the same height even if one would
			// prefer a taller size.
			pnlNaviLayout.linkSize(SwingConstants.VERTICAL, new Component[]
			{ btnExit, btnSave, btnDeleteDataPointRelation, btnAssignTo, btnNew, btnGoToHelp });

		}
		return pnlNavi;
	}

	/**
	 * Callback method, saves the current data via the controller
	 */
	@Override
	public void callback()
	{
		// Forwards straight to the controller's save method; the view does not read or check any
		// field itself.
		controller.saveCurrentSdda();
	}

	private JButton getBtnList()
	{
		if (btnList == null)
		{
			btnList = new JButton();
			// Bounds are relative to pnlCondition; the button is hidden, so its controller command
			// btnList fires only once code makes it visible.
			btnList.setBounds(5, 109, 112, 23);
			btnList.setActionCommand("btnList");
			btnList.addActionListener(controller);
			btnList.setText(viewinit.getLabelreader().getValue("LIST"));
			btnList.setVisible(false);
		}
		return btnList;
	}

	public JCheckBox getCbbCd()
	{
		return cbbCd;
	}

	public CustomJXTable getTblDatapoints()
	{
		return tblDatapoints;
	}

	public JTextField getTxtDatapointLabel()
	{
		return txtDatapointLabel;
	}

	public JTextField getTxtFax()
	{
		return txtFax;
	}

	public JTextField getTxtPreselectionFax()
	{
		return txtPreselectionFax;
	}

	public JTextField getTxtDatapointArea()
	{
		return txtDatapointArea;
	}

	public JTextField getTxtPersonMail()
	{
		return txtPersonMail;
	}

	public JTextField getTxtPhone()
	{
		return txtPhone;
	}

	public JTextField getTxtPreselection()
	{
		return txtPreselection;
	}

	public JTextField getTxtPersonFullname()
	{
		return txtPersonFullname;
	}

	public JTextField getTxtCity()
	{
		return txtCity;
	}

	public JTextField getTxtPostCode()
	{
		return txtPostCode;
	}

	public JTextField getTxtPostBox()
	{
		return txtPostBox;
	}

	public JTextField getTxtHouse()
	{
		return txtHouse;
	}

	public JTextField getTxtStreet()
	{
		return txtStreet;
	}

	public JTextField getTxtDatapoinMail()
	{
		return txtDatapoinMail;
	}

	public JTextField getTxtDatapointName()
	{
		return txtDatapointName;
	}

	public JTextField getTxtKimEmail()
	{
		return txtKimEmail;
	}

	public JCheckBox getChbMail()
	{
		return chbMail;
	}

	public JCheckBox getChbMedium()
	{
		return chbMedium;
	}

	public JTextField getTxtRegNumber()
	{
		return txtRegNumber;
	}

	/**
	 * Returns the datapoint field, which is set only at its declaration in the code shown.
	 */
	public Datapoint getDatapoint()
	{
		return datapoint;
	}

	public ViewInitialization getViewinit()
	{
		return viewinit;
	}

	public DataPointModel getModel()
	{
		return model;
	}

	public DataPointController getController()
	{
		return controller;
	}

}

/*
 * Builds a fixed-layout Swing dialog for looking up and editing a cost-unit record: a search field
 * and result table on the left, the record's inputs on the right, and help, new, save and exit
 * buttons along the bottom. The dialog holds no record data of its own. The table and combo box
 * models come from the controller's model, the three lower-right buttons send their action
 * commands to the controller, and searches and table clicks call the controller directly. The
 * public getters are how code outside the dialog reaches the widgets. callback() lets another
 * dialog trigger a save of the current cost unit through the controller.
 */
package com.cg.cgsw.dmp.client.datapoint;

import com.cg.cgsw.client.controls.IntegerDocument;
import com.cg.cgsw.client.controls.TextDocument;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.statistic.dialogs.ICallback;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

/**
 * Implements ICallback so it can be handed to other dialogs, which call back into it to save the
 * record being edited.
 */
public class CostUnitView extends JDialog implements ICallback {
	private static final long serialVersionUID = 7095456298669767349L;

	private JPanel pnlTopPanel;
	private JPanel pnlSearch;
	private JPanel pnlDataPanel;

	private JButton btnNew;
	private JButton btnSave;
	private JButton btnExit;
	private JButton btnHelp;
	private JButton btnSearch;

	private ViewInitialization viewinit;
	private JLabel lblValidFrom;
	private JLabel lblVKNR;
	private JLabel lblCostUnitPoint;
	private JLabel lblKtGroup;
	private JLabel lblOffice;
	private JLabel lblCostsystem;
	private JLabel lblIkValidTo;
	private JLabel lblIkValidFrom;
	private JLabel lblIkNumber;
	private JLabel lblVknrValidTo;
	private JLabel lblName;
	private JPanel pnlOption;

	private JComboBox cbbSettlement;
	private JTextField txtVKNR;
	private JTextField txtKtGroup;
	private JTextField txtName;
	private JTextField txtOffice;
	private JTextField txtSearch;
	private JTextField txtikNumber;

	private JScrollPane scrInsurance;
	private CustomJXTable tblInsurance;
	private JRadioButton rbbEgo;
	private JRadioButton rbbBma;
	private ButtonGroup rbgCostsystem;
	private ButtonGroup rbgSearch;

	/**
	 * Serves as the single ActionListener for the exit, save and new buttons, and supplies the
	 * table and settlement combo models.
	 */
	private CostUnitController controller;

	private JXDatePicker cldIkValidTo;
	private JXDatePicker cldIkValidFrom;
	private JXDatePicker cldVknrValidTo;
	private JXDatePicker cldVknrFrom;

	public JPanel getPnlOption() {
		return pnlOption;
	}

	public ViewInitialization getViewinit() {
		return viewinit;
	}

	/**
	 * The order matters. The controller is built first because initGUI reads controller.getModel()
	 * and registers the controller as a listener. viewinit must exist before initGUI because every
	 * label text and colour is read from it. The escape key is registered last, once the root pane
	 * has its content. The controller receives this view while its widgets are still null.
	 */
	public CostUnitView(JFrame frame) {

		super(frame);
		controller = new CostUnitController(this);
		viewinit = new ViewInitialization();
		initGUI();
		viewinit.registerEscapeKey(this);
	}

	private void initGUI() {
		// Any exception while building is logged by the catch below and not rethrown. The dialog
		// then opens with whatever was built before the failure, and later fields stay null.
		try {
			setResizable(false);
			{
				pnlTopPanel = new JPanel();
				pnlTopPanel.setBackground(viewinit.getColors()[3]);
				// Every panel here uses a null layout, so each child is placed only by its
				// setBounds call. The top panel prefers 906x529, and the 884-wide data panel at
				// x=10 leaves a 12 px margin on the right.
				pnlTopPanel.setLayout(null);
				getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
				pnlTopPanel.setPreferredSize(new java.awt.Dimension(906, 529));
				{
					pnlDataPanel = new JPanel();
					pnlDataPanel.setBackground(viewinit.getColors()[2]);
					pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
					pnlDataPanel.setLayout(null);
					pnlDataPanel.setBounds(10, 11, 884, 472);
					pnlTopPanel.add(pnlDataPanel);
					{
						pnlSearch = new JPanel();
						pnlSearch.setBounds(9, 9, 397, 54);
						pnlSearch.setOpaque(false);
						// The numbers 4 and 2 are the TitledBorder constants LEADING and TOP, so
						// the title sits at the top-left in colour index 4 of the shared palette.
						pnlSearch.setBorder(BorderFactory.createTitledBorder(null,
								getViewinit().getLabelreader().getValue("SEARCH_BY"), 4, 2, null,
								getViewinit().getColors()[4]));
						pnlSearch.setLayout(null);
						rbgSearch = new ButtonGroup();
						{
							txtSearch = new JTextField();
							txtSearch.setDocument(new TextDocument(txtSearch, 40));
							txtSearch.setBounds(11, 22, 336, 22);
							pnlSearch.add(txtSearch);
							// Listens on release rather than press, and reacts only to Enter, so
							// ordinary typing never triggers a search.
							txtSearch.addKeyListener(new KeyAdapter() {
								@Override
								public void keyReleased(KeyEvent evt) {
									txtSearchKeyReleased(evt);
								}
							});
						}
						{
							btnSearch = new JButton();
							btnSearch.setText("...");
							btnSearch.setBounds(353, 22, 35, 22);
							pnlSearch.add(btnSearch);
							btnSearch.addActionListener(new ActionListener() {
								@Override
								public void actionPerformed(ActionEvent evt) {
									btnSearchActionPerformed(evt);
								}
							});
						}
						pnlDataPanel.add(pnlSearch);
					}
					{
						pnlOption = new JPanel();
						pnlOption.setBounds(412, 9, 463, 449);
						pnlOption.setBorder(BorderFactory.createTitledBorder(null,
								getViewinit().getLabelreader().getValue("DATA"), 4, 2, null,
								getViewinit().getColors()[4]));
						pnlDataPanel.add(pnlOption);

					}
					{
						scrInsurance = new JScrollPane();
						scrInsurance.setBounds(12, 69, 394, 387);

						tblInsurance = new CustomJXTable();
						// getTblInsurance returns the table just assigned, so the viewport shows
						// this same instance.
						scrInsurance.setViewportView(getTblInsurance());
						// The table is not focusable, so its selection changes only through mouse
						// presses, which the listener below turns into controller.showData calls.
						tblInsurance.setFocusable(false);
						tblInsurance.setEditable(false);
						tblInsurance.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
						tblInsurance.setShowHorizontalLines(false);
						tblInsurance.setShowVerticalLines(false);
						// Rows alternate between palette colours 2 and 7, and the table background
						// is also set to 7 further down so empty space matches the stripes.
						tblInsurance.setHighlighters(new Highlighter[] { (HighlighterFactory.createAlternateStriping(
								viewinit.getColors()[2], viewinit.getColors()[7])) });
						tblInsurance.setColumnControlVisible(false);

						tblInsurance.addMouseListener(new MouseAdapter() {
							@Override
							public void mousePressed(MouseEvent evt) {
								tblInsuranceMousePressed(evt);
							}
						});
						// The initial model is built with a null second argument, and packAll then
						// sizes the columns to that content.
						tblInsurance.setModel(controller.getModel().getInsuranceModel(getViewinit(), null));
						tblInsurance.packAll();
						tblInsurance.setBackground(viewinit.getColors()[7]);
						pnlDataPanel.add(scrInsurance);

					}
					// These settings must be in place before the children below are laid out.
					// Without the null layout, a JPanel's default FlowLayout would reposition the
					// children and ignore their setBounds values.
					pnlOption.setOpaque(false);
					pnlOption.setLayout(null);
					{
						// A leading asterisk is prepended to the labels of the name, group,
						// office, settlement, cost system, VKNR and IK inputs, but never to the
						// valid-from or valid-to labels.
						lblName = new JLabel(new StringBuilder("*")
								.append(getViewinit().getLabelreader().getValue("COST_UNIT_NAME")).toString());
						lblName.setBounds(26, 24, 427, 23);
						txtName = new JTextField();
						txtName.setDocument(new TextDocument(txtName, 65));
						txtName.setBounds(26, 47, 427, 20);
						pnlOption.add(lblName);
						lblName.setHorizontalAlignment(SwingConstants.LEFT);
						pnlOption.add(txtName);
					}

					{
						lblKtGroup = new JLabel(new StringBuilder("*")
								.append(getViewinit().getLabelreader().getValue("KT_NAME")).toString());
						lblKtGroup.setBounds(41, 70, 211, 19);
						pnlOption.add(lblKtGroup);
						lblKtGroup.setHorizontalAlignment(SwingConstants.RIGHT);
						lblKtGroup.setFocusTraversalPolicyProvider(true);

					}
					{
						txtKtGroup = new JTextField();
						txtKtGroup.setDocument(new IntegerDocument(txtKtGroup, 2));

						txtKtGroup.setBounds(256, 69, 197, 20);
						pnlOption.add(getTxtKtGroup());
						// Sets an explicit Tab order from the name field to the group field. A
						// second link further down sends the office field to the settlement combo.
						txtName.setNextFocusableComponent(txtKtGroup);

					}
					{
						lblCostUnitPoint = new JLabel(new StringBuilder("*")
								.append(getViewinit().getLabelreader().getValue("SETTLEMENT")).toString());
						lblCostUnitPoint.setBounds(41, 115, 211, 19);
						pnlOption.add(lblCostUnitPoint);
						lblCostUnitPoint.setHorizontalAlignment(SwingConstants.RIGHT);
						lblCostUnitPoint.setFocusTraversalPolicyProvider(true);
					}
					{
						cbbSettlement = new JComboBox<>();
						// The settlement choices come from loadState on the controller's model,
						// not from fixed values.
						cbbSettlement.setModel(controller.getModel().loadState());
						cbbSettlement.setBounds(256, 113, 197, 20);
						pnlOption.add(cbbSettlement);
					}
					{
						lblVKNR = new JLabel(new StringBuilder("*")
								.append(getViewinit().getLabelreader().getValue("VKNR")).toString());
						// The VKNR row and the IK row share one pattern: a number field at x=118,
						// a "valid from" picker at x=331, and a "valid to" picker one row lower in
						// the same column.
						lblVKNR.setBounds(6, 191, 107, 21);
						pnlOption.add(lblVKNR);
						lblVKNR.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					{
						txtVKNR = new JTextField();
						txtVKNR.setDocument(new IntegerDocument(txtVKNR, 5));
						txtVKNR.setBounds(118, 191, 89, 20);
						pnlOption.add(txtVKNR);
					}
					{
						lblValidFrom = new JLabel(getViewinit().getLabelreader().getValue("VALID_FROM"));
						lblValidFrom.setBounds(210, 191, 119, 21);
						pnlOption.add(lblValidFrom);
						lblValidFrom.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					{
						cldVknrFrom = new JXDatePicker();
						cldVknrFrom.setBounds(331, 191, 124, 20);
						// Widens the picker's text editor to 98x22 inside its 124-wide bounds so
						// the date stays readable next to the arrow button.
						cldVknrFrom.getEditor().setPreferredSize(new Dimension(98, 22));
						pnlOption.add(cldVknrFrom);
					}
					{
						lblVknrValidTo = new JLabel(getViewinit().getLabelreader().getValue("VALID_TO"));
						lblVknrValidTo.setBounds(210, 218, 119, 21);
						pnlOption.add(lblVknrValidTo);
						lblVknrValidTo.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					{
						cldVknrValidTo = new JXDatePicker();
						cldVknrValidTo.setBounds(331, 216, 124, 20);
						cldVknrValidTo.getEditor().setPreferredSize(new Dimension(98, 22));
						pnlOption.add(getCldVknrValidTo());
					}
					{
						lblIkNumber = new JLabel(new StringBuilder("*")
								.append(getViewinit().getLabelreader().getValue("IK_NUMBER")).toString());
						lblIkNumber.setBounds(6, 253, 107, 21);
						pnlOption.add(lblIkNumber);
						lblIkNumber.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					{
						txtikNumber = new JTextField();
						txtikNumber.setDocument(new IntegerDocument(txtikNumber, 9));

						txtikNumber.setBounds(118, 253, 89, 20);
						pnlOption.add(txtikNumber);
					}
					{
						lblIkValidFrom = new JLabel(getViewinit().getLabelreader().getValue("VALID_FROM"));
						lblIkValidFrom.setBounds(209, 253, 119, 21);
						pnlOption.add(lblIkValidFrom);
						lblIkValidFrom.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					{
						cldIkValidFrom = new JXDatePicker();
						cldIkValidFrom.setBounds(331, 253, 124, 20);
						cldIkValidFrom.getEditor().setPreferredSize(new Dimension(98, 22));
						pnlOption.add(cldIkValidFrom);
					}
					{
						lblIkValidTo = new JLabel(getViewinit().getLabelreader().getValue("VALID_TO"));
						lblIkValidTo.setBounds(209, 277, 119, 21);
						pnlOption.add(lblIkValidTo);
						lblIkValidTo.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					{
						cldIkValidTo = new JXDatePicker();
						cldIkValidTo.setBounds(331, 278, 124, 20);
						cldIkValidTo.getEditor().setPreferredSize(new Dimension(98, 22));
						pnlOption.add(cldIkValidTo);
					}
					{
						lblCostsystem = new JLabel(new StringBuilder("*")
								.append(getViewinit().getLabelreader().getValue("COST_SYSTEM")).toString());
						lblCostsystem.setBounds(41, 137, 211, 20);
						pnlOption.add(lblCostsystem);
						lblCostsystem.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					{
						// BMA starts selected, so the cost-system choice is never empty when the
						// form first opens.
						rbgCostsystem = new ButtonGroup();
						{
							rbbBma = new JRadioButton(
									getViewinit().getLabelreader().getValue("COST_SYSTEM_BMA"));
							rbbBma.setBounds(256, 139, 67, 25);
							rbbBma.setSelected(true);
							pnlOption.add(rbbBma);
						}
						{
							rbbEgo = new JRadioButton(
									getViewinit().getLabelreader().getValue("COST_SYSTEM_EGO"));
							rbbEgo.setBounds(325, 139, 75, 25);
							pnlOption.add(rbbEgo);
						}
					}
					{
						// The first call to getTxtOffice creates the field, so this line both
						// builds and adds it. Its label is added below at y=92, level with the
						// field's y=91.
						pnlOption.add(getTxtOffice());
					}
					rbgSearch.add(rbbBma);
					rbgSearch.add(rbbEgo);
					getTxtOffice().setNextFocusableComponent(cbbSettlement);
					{
						lblOffice = new JLabel();
						lblOffice.setBounds(41, 92, 211, 19);
						lblOffice.setText(new StringBuilder("*")
								.append(getViewinit().getLabelreader().getValue("COST_UNIT_OFFICE")).toString());
						lblOffice.setHorizontalAlignment(SwingConstants.RIGHT);
						pnlOption.add(lblOffice);
					}
					// Grouping makes BMA and EGO mutually exclusive, so selecting one clears the
					// other.
					rbgCostsystem.add(rbbBma);
					rbbBma.setOpaque(false);
					rbgCostsystem.add(rbbEgo);
					rbbEgo.setOpaque(false);

				}
				{
					// The icon is loaded through the class loader from the classpath. If the
					// resource is absent, getResource yields null, the ImageIcon constructor
					// throws, and the catch block is reached before the exit, save and new buttons
					// are created.
					Icon helpIcon = new ImageIcon(
							getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
					btnHelp = new JButton(viewinit.getLabelreader().getValue("HELP"));
					btnHelp.setIcon(helpIcon);
					pnlTopPanel.add(btnHelp);
					btnHelp.setBounds(10, 493, 135, 27);
					btnHelp.setMnemonic(KeyEvent.VK_H);
						// Binds the same help topic key to both the button and the root pane's
						// help key, so help opens the cost-unit topic from anywhere in the dialog.
						Help.getInstance().enableHelp(btnHelp, "COST_UNIT");
						Help.getInstance().enableHelpKey(getRootPane(), "COST_UNIT");
				}

				{
					btnExit = new JButton(viewinit.getLabelreader().getValue("EXIT"));
					btnExit.setBounds(760, 493, 135, 27);
					btnExit.setMnemonic(KeyEvent.VK_E);
					pnlTopPanel.add(btnExit);
					// The controller tells the buttons apart only by this command string, so it
					// must match the name the controller checks for.
					btnExit.setActionCommand("btnExit");
					btnExit.addActionListener(controller);
				}
				{
					btnSave = new JButton(viewinit.getLabelreader().getValue("SAVE"));
					btnSave.setBounds(623, 493, 135, 27);
					btnSave.setMnemonic(KeyEvent.VK_S);
					pnlTopPanel.add(btnSave);
					btnSave.setActionCommand("btnSave");
					btnSave.addActionListener(controller);
				}
				{
					btnNew = new JButton(viewinit.getLabelreader().getValue("NEW_M"));
					// The bottom buttons sit at x=486, 623 and 760, each 135 wide with a 2 px gap,
					// so the exit button ends at x=895 in line with the data panel's right edge.
					btnNew.setBounds(486, 493, 135, 27);
					btnNew.setMnemonic(KeyEvent.VK_N);
					pnlTopPanel.add(btnNew);
					btnNew.setActionCommand("btnNew");
					btnNew.addActionListener(controller);
				}
			}
			// The window is set larger than the 906x529 content so the title bar and borders fit
			// around it.
			setSize(912, 564);
			// Runs only after every component exists, so resources from this class's resource map
			// can be applied to the finished content pane.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());
		} catch (Exception e) {
			Logger.getInstance().error(this, "init error", e);
		}
	}

	public JTextField getTxtSearch() {
		return txtSearch;
	}

	public JTextField getTxtName() {
		return txtName;
	}

	public JTextField getTxtKtGroup() {
		return txtKtGroup;
	}

	public JComboBox getCbbSettlement() {
		return cbbSettlement;
	}

	public JTextField getTxtVKNR() {
		return txtVKNR;
	}

	public JXDatePicker getCldVknrFrom() {
		return cldVknrFrom;
	}

	public JXDatePicker getCldVknrValidTo() {
		return cldVknrValidTo;
	}

	public JTextField getTxtikNumber() {
		return txtikNumber;
	}

	public JXDatePicker getCldIkValidFrom() {
		return cldIkValidFrom;
	}

	public JXDatePicker getCldIkValidTo() {
		return cldIkValidTo;
	}

	public JRadioButton getRbbBma() {
		return rbbBma;
	}

	public JRadioButton getRbbEgo() {
		return rbbEgo;
	}

	/**
	 * Has the same effect as pressing Enter in the search field.
	 */
	private void btnSearchActionPerformed(ActionEvent evt) {
		controller.searchData();
	}

	public CustomJXTable getTblInsurance() {
		return tblInsurance;
	}

	/**
	 * rowAtPoint returns -1 when the press lands below the last row, and that case is ignored. Any
	 * other value goes to the controller as the table row index.
	 */
	private void tblInsuranceMousePressed(MouseEvent evt) {
		int row = ((JTable) evt.getSource()).rowAtPoint(evt.getPoint());
		if (row > -1) {
			controller.showData(row);
		}
	}

	/**
	 * Creates the field lazily on the first call, and every later call returns the same instance.
	 * This lets initGUI add it and set its focus link through two separate calls without building
	 * a second field.
	 */
	public JTextField getTxtOffice() {
		if (txtOffice == null) {
			txtOffice = new JTextField();
			txtOffice.setDocument(new TextDocument(txtOffice, 60));
			txtOffice.setBounds(256, 91, 197, 20);
		}
		return txtOffice;
	}

	/**
	 * Only Enter starts a search. Other keys just edit the text.
	 */
	private void txtSearchKeyReleased(KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			controller.searchData();
		}
	}

	/**
	 * Entry point for another dialog that holds this view as an ICallback. It saves whatever cost
	 * unit is currently being edited.
	 */
	@Override
	public void callback() {
		controller.saveCurrentCostUnit();

	}
}

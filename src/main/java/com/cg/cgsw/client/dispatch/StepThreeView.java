/*
 * Builds the third step of a dispatch wizard as a fixed-size modal-style dialog, showing a table
 * of the given dispatches together with an SDDA selector, a choice of dispatch method and a target
 * path. The constructor must create the controller before the model, because the model is given
 * the controller, and both must exist before initGUI, which reads the combo box model, the KIM
 * doctor and the table from the model. The controller receives the action events of the combo box
 * and buttons and the key events of the table. The model doubles as the table itself, so row
 * counts and selections come from the same object.
 */
package com.cg.cgsw.client.dispatch;

import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.statistic.dialogs.ICallback;
import com.cg.cgsw.dmp.objectcollection.entities.Dispatch;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

/**
 * Lombok generates getters and setters for every field, and equals/hashCode covers these fields
 * plus the JDialog superclass result.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class StepThreeView extends JDialog implements ICallback {
	private static final long serialVersionUID = 5726489229465166494L;

	private JLabel lblSdds;
	private JComboBox cmbSddaSelect;
	private JPanel pnlDispatchMethod;
	private ButtonGroup rbbBtnGroup;
	private JButton btnPath;
	private JTextField txtPath;
	private CustomJXTable tbbData;
	private JRadioButton rbbCD;
	private JRadioButton rbbDataMedium;
	private JRadioButton rbbEMail;

	private ViewInitialization viewinit;
	private JFrame frame;
	private JButton btnHelp;
	private JButton btnBack;
	private JButton btnNext;
	private JButton btnExit;
	private JLabel lblTableCounter;
	private JCheckBox cbEMailZip;
	private JComboBox cmbCdBurner;
	private JPanel pnlDataPanel;
	private JScrollPane scrollPane;
	/**
	 * Receives actions from the SDDA combo box, the path, next, back and exit buttons, and key
	 * events from the table.
	 */
	private StepThreeController controller;
	/**
	 * Acts both as data holder for the selection and as the displayed table (see the assignment to
	 * tbbData in initGUI).
	 */
	private StepThreeModel model;
	private JPanel pnlTopPnl;
	private JRadioButton rbbKim;
	private JTextField txtKimDoc;

	public StepThreeView(JFrame frame, Collection<Dispatch> selection) {
		super(frame);
		this.frame = frame;
		viewinit = new ViewInitialization();
		controller = new StepThreeController(this);
		model = new StepThreeModel(selection, controller);

		initGUI();

		// Runs after initGUI because it needs the finished dialog.
		viewinit.registerEscapeKey(this);
		// Selecting index 0 goes through the combo box's action listener, so the controller is
		// notified of the first SDDA entry; an empty list leaves the selection untouched.
		if (cmbSddaSelect.getModel().getSize() > 0) {
			cmbSddaSelect.setSelectedIndex(0);
		}
		// Keeps any path already set during construction and otherwise falls back to the standard
		// dispatch directory.
		if (txtPath.getText().isEmpty()) {
			txtPath.setText(EPathManager.PATH_DISPATCH_STANDARD_DIRECTORY.getPath());
		}
	}

	/**
	 * Initialisieren aller notwendiger GUI - Komponenten
	 */
	private void initGUI() {
		try {
			// Panels below use null layouts with absolute bounds, so the dialog is fixed at
			// 950x474 and not resizable; moving a component means adjusting its bounds by hand.
			setTitle(viewinit.getLabelreader().getValue("DISPATCH_STEP_III"));
			GroupLayout thisLayout = new GroupLayout((JComponent) this.getContentPane());
			this.getContentPane().setLayout(thisLayout);
			this.setSize(950, 474);
			this.setResizable(false);
			{
				pnlTopPnl = new JPanel();
				{
					pnlTopPnl.setLayout(null);
					{
						pnlDataPanel = new JPanel();
						pnlDataPanel.setLayout(null);
						pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
						pnlDataPanel.setBackground(viewinit.getColors()[2]);
						{
							lblSdds = new JLabel();
							// The name equals the label text, which is the key used for this label
							// by the resource injection at the end of initGUI.
							lblSdds.setName(viewinit.getLabelreader().getValue("SDDA_LONG") + ":");
							lblSdds.setText(viewinit.getLabelreader().getValue("SDDA_LONG") + ":");
							cmbSddaSelect = new JComboBox<>();
							lblSdds.setBounds(10, 0, 325, 27);
							// Entries come from the model, so the combo box reflects the
							// dispatches passed to the constructor.
							cmbSddaSelect.setModel(model.getComboboxModel());
							cmbSddaSelect.setActionCommand("cmbSddaSelect");
							cmbSddaSelect.setBounds(14, 27, 344, 22);
							cmbSddaSelect.addActionListener(controller);
						}
						{
							pnlDispatchMethod = new JPanel();
							pnlDispatchMethod.setLayout(null);
							pnlDispatchMethod.setOpaque(false);
							String lable = viewinit.getLabelreader().getValue("DISPATCH_METHOD");
							TitledBorder titledBorder = BorderFactory.createTitledBorder(null, lable,
									TitledBorder.LEADING, TitledBorder.TOP, null, viewinit.getColors()[4]);
							pnlDispatchMethod.setBorder(titledBorder);

							{
								btnPath = new JButton();
								btnPath.setName("btnPath");
								btnPath.setText(viewinit.getLabelreader().getValue("BUTTON_DOTS"));
								btnPath.setActionCommand("btnPath");
								btnPath.addActionListener(controller);
								{
									rbbKim = new JRadioButton();
									rbbKim.setName("rbbKim");
									rbbKim.setText(viewinit.getLabelreader().getValue("DISPATCH_KIM"));
									txtKimDoc = new JTextField();
									// Shows the KIM doctor from the model read-only; the field is
									// disabled and never enabled here.
									txtKimDoc.setText(model.getKimDoctor());
									txtKimDoc.setEnabled(false);
								}
								{
									rbbEMail = new JRadioButton();
									rbbEMail.setName("rbbEMail");
									rbbEMail.setText(viewinit.getLabelreader().getValue("DISPATCH_EMAIL"));
									{
										cbEMailZip = new JCheckBox();
										cbEMailZip.setName("cbEMailZip");
										cbEMailZip.setOpaque(false);
										// The ZIP option starts hidden and disabled, so e-mail
										// dispatch offers no archive choice in this state.
										cbEMailZip.setVisible(false);
										cbEMailZip.setText(viewinit.getLabelreader().getValue("DISPATCH_EMAIL_ZIP"));
									}
								}
								{
									rbbDataMedium = new JRadioButton();
									rbbDataMedium.setName("rbbDataMedium");
									rbbDataMedium.setText(viewinit.getLabelreader().getValue("DISPATCH_DATAMEDIUM"));
								}
								{
									txtPath = new JTextField();
									pnlDispatchMethod.add(txtPath);
									txtPath.setName("txtPath");
									txtPath.setBounds(217, 119, 277, 22);
								}
								{
									rbbCD = new JRadioButton();
									rbbCD.setName("rbbCD");
									rbbCD.setText(viewinit.getLabelreader().getValue("DISPATCH_CD"));

									// Two fixed burner entries; the combo box is hidden and
									// disabled further down, so they are not shown initially.
									ComboBoxModel cmbCdBurnerModel = new DefaultComboBoxModel<>(
											new String[] { "CD-Brenner 1", "DVD-Brenner 2" });
									cmbCdBurner = new JComboBox<>();
									cmbCdBurner.setModel(cmbCdBurnerModel);
									pnlDispatchMethod.add(cmbCdBurner);
									pnlDispatchMethod.add(cbEMailZip);
									pnlDispatchMethod.add(rbbKim);
									pnlDispatchMethod.add(txtKimDoc);
									pnlDispatchMethod.add(rbbDataMedium);
									pnlDispatchMethod.add(rbbEMail);
									pnlDispatchMethod.add(rbbCD);
									pnlDispatchMethod.add(btnPath);
									btnPath.setBounds(496, 119, 37, 22);
									cbEMailZip.setBounds(213, 87, 126, 22);
									cbEMailZip.setEnabled(false);
									txtKimDoc.setBounds(217, 26, 277, 22);
								}
								{
									cmbCdBurner.setBounds(217, 213, 277, 22);
									cmbCdBurner.setEnabled(false);
									cmbCdBurner.setName("cmbCdBurner");
									cmbCdBurner.setVisible(false);
								}
							}
							// The group lets at most one of the four methods be selected; none is
							// preselected here.
							rbbBtnGroup = new ButtonGroup();
							rbbBtnGroup.add(rbbDataMedium);
							rbbBtnGroup.add(rbbEMail);
							rbbBtnGroup.add(rbbCD);
							rbbBtnGroup.add(rbbKim);
							{
								rbbDataMedium.setOpaque(false);
								rbbDataMedium.setBounds(7, 119, 205, 25);
							}
							{
								rbbEMail.setOpaque(false);
								rbbEMail.setBounds(7, 57, 205, 25);
								// E-mail and CD (below) are disabled, leaving only KIM and data
								// medium selectable when the dialog opens.
								rbbEMail.setEnabled(false);
							}
							{
								rbbCD.setOpaque(false);
								rbbCD.setBounds(7, 88, 205, 25);
								rbbCD.setEnabled(false);
							}
							{
								rbbKim.setOpaque(false);
								rbbKim.setBounds(7, 26, 205, 25);
							}
						}
						pnlDataPanel.add(cmbSddaSelect);
						pnlDataPanel.add(lblSdds);
						pnlDataPanel.add(pnlDispatchMethod);
						pnlDispatchMethod.setBounds(364, 8, 542, 190);
						{
							// The model is the table, so tbbData and model refer to the same
							// object.
							tbbData = model;

							// Preferred size 893x123 sits inside the 892x128 scroll pane, so a few
							// pixels of height stay free below the rows.
							tbbData.setPreferredSize(new Dimension(893, 123));
							scrollPane = new JScrollPane(tbbData);
							scrollPane.setBounds(14, 210, 892, 128);
							pnlDataPanel.add(scrollPane);
						}
						{
							lblTableCounter = new JLabel();
							pnlDataPanel.add(lblTableCounter);
							lblTableCounter.setBounds(14, 338, 892, 21);
							lblTableCounter.setHorizontalAlignment(SwingConstants.RIGHT);
							
						}
						tbbData.setShowHorizontalLines(false);
						tbbData.setShowVerticalLines(false);
						// packAll sizes the columns to their content before the colors and
						// striping are applied.
						tbbData.packAll();
						tbbData.setBackground(viewinit.getColors()[7]);

						// Highlighting Lines
						Highlighter alternateStriping = HighlighterFactory.createAlternateStriping(
								viewinit.getColors()[2], viewinit.getColors()[7]);
						tbbData.setHighlighters(alternateStriping);

						tbbData.addKeyListener(controller);
					}
					{
						btnNext = new JButton();
						btnNext.setName("btnNext");
						btnNext.setText(viewinit.getLabelreader().getValue("BUTTON_NEXT"));
						// Alt+W triggers next, Alt+Z back, Alt+H help and Alt+E exit.
						btnNext.setMnemonic(KeyEvent.VK_W);
						btnNext.setActionCommand("btnNext");
						btnNext.addActionListener(controller);
					}
					{
						btnBack = new JButton();
						btnBack.setName("btnBack");
						btnBack.setText(viewinit.getLabelreader().getValue("BUTTON_BACK"));
						btnBack.setMnemonic(KeyEvent.VK_Z);
						btnBack.setActionCommand("btnBack");
						btnBack.addActionListener(controller);
					}
					{
						URL helpIcon = getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png");
						btnHelp = new JButton();
						btnHelp.setIcon(new ImageIcon(helpIcon));
						btnHelp.setText(viewinit.getLabelreader().getValue("HELP"));
						pnlTopPnl.add(btnHelp);
						pnlTopPnl.add(btnBack);
						pnlTopPnl.add(btnNext);
						// The bottom buttons share y=415 and width 105: back at 614 ends at 719
						// where next starts, and exit starts at 827 after next ends at 824.
						btnNext.setBounds(719, 415, 105, 26);
						btnBack.setBounds(614, 415, 105, 26);
						btnHelp.setName("btnHelp");
						btnHelp.setMnemonic(KeyEvent.VK_H);
						btnHelp.setActionCommand("btnHelp");
						btnHelp.setBounds(11, 415, 105, 26);
						// Help is wired through the Help singleton rather than the controller,
						// both for the button and as a key binding on the root pane with the same
						// topic.
						Help.getInstance().enableHelp(btnHelp, "DISPATCH_STEP_THREE");
						Help.getInstance().enableHelpKey(this.getRootPane(), "DISPATCH_STEP_THREE");
					}
					{
						btnExit = new JButton();
						pnlTopPnl.add(btnExit);
						pnlTopPnl.add(pnlDataPanel);
						pnlDataPanel.setBounds(12, 12, 920, 400);
						// The name differs from the action command; the name is what resource
						// injection uses, the command is what the controller sees.
						btnExit.setName("btnClose");
						btnExit.setText(viewinit.getLabelreader().getValue("BUTTON_EXIT"));
						btnExit.setMnemonic(KeyEvent.VK_E);
						btnExit.setActionCommand("btnExit");
						btnExit.setBounds(827, 415, 105, 26);
						btnExit.addActionListener(controller);
					}
				}
				pnlTopPnl.setBackground(viewinit.getColors()[3]);
			}
			// The top panel fills the content pane with a preferred 942x445 and may grow up to
			// Short.MAX_VALUE in both directions.
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup().add(
					pnlTopPnl, 0, 445, Short.MAX_VALUE));
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup().add(
					pnlTopPnl, 0, 942, Short.MAX_VALUE));
			// Runs last so that every component is already created and named when resources are
			// injected by component name.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);

		} catch (Exception e) {
			// Errors are only logged and not rethrown, so the dialog keeps whatever components
			// were built before the failure.
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	protected void setLblTableCounterText() {
		// Shows selected over total rows, e.g. 3 of 10 selected gives "Gewählt: 3/10".
		int selected = controller.getSelectedTableEntries();
		// The label is null until initGUI has created it, so earlier calls compute the count but
		// change nothing.
		if (lblTableCounter != null) {
			lblTableCounter.setText("Gew\u00e4hlt: " + selected + "/" + model.getRowCount());
		}
	}

	public Collection<Dispatch> getSelection() {
		// Delegates to the model, which holds the row selection of the table.
		return model.getSelectedItems();

	}

	@Override
	public void callback() {
		// Releases the dispatch lock through the DispatchLocker singleton whenever the callback
		// fires.
		DispatchLocker.getInstance().unlockDispatch();

	}

}

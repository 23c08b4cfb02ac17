package com.cg.cgsw.dmp.client.documentation.panels.khk;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.client.documentation.ExtendedHelpView;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * 
 * The KHK Anamnesis panel.
 */
public class KhkAnamnesisPanel extends AbstractPanelView {

	private static final long serialVersionUID = 6296916452757333563L;

	/** the name of the ldl unit combo box. */
	public static final String LDLUNIT = "cmbLdlUnit";

	/** {@link JComboBox} of the angina string. */
	private JComboBox cbbAngina;
	/** {@link JPanel} of the KHK anamnesis. */
	private JPanel pnlKHKAnamnesis;
	/** {@link JLabel} of the angina label. */
	private JLabel lblAngina;
	/** {@link JButton} Angina info button. */
	private JButton btnAnginaInfo;
	/** {@link ViewInitialization} View Init. */
	private ViewInitialization viewinit = new ViewInitialization();
	/** {@link ExtendedHelpView} Extended Help View. */
	private ExtendedHelpView extendedHelp;
	/** label for the ldl cholesterol. */
	private JLabel lblLdlCholesterin;
	/** {@link JPanel} ldl Panel. */
	private JPanel pnlLdl;
	/** Text field of the ldl value. */
	private JTextField txtLdl;
	/** Combo Box of the ldl Units. */
	private JComboBox cmbLdlUnit;

	/**
	 * 
	 * Constructor.
	 * 
	 * @param controller the controller
	 */
	public KhkAnamnesisPanel(AbstractPanelController controller) {
		super(controller);

		// get the instance of the extended help view
		this.extendedHelp = ExtendedHelpView.getInstance((Frame) controller.getDocView().getParent());
		initGUI();
		// Runs after initGUI, so the components it receives already exist.
		addListeners(this);

	}

	/**
	 * Initialize the gui.
	 */
	private void initGUI() {
		// Any exception while building is logged and swallowed. Components created after the
		// failing step stay null, and their getters then return null.
		try {
			// this
			setPreferredSize(new Dimension(700, 95));
			setName("this");
			// Null layout: every child is placed with absolute setBounds pixels. For example, the
			// titled panel fills the full 700 x 95 preferred size.
			setLayout(null);
			{
				pnlKHKAnamnesis = new JPanel();
				add(pnlKHKAnamnesis);
				pnlKHKAnamnesis.setBounds(0, 0, 700, 95);
				pnlKHKAnamnesis.setBorder(BorderFactory.createTitledBorder(null, viewinit.getDocumentation().getValue(
						"KHK_LONG")
						+ " (" + viewinit.getDocumentation().getValue("KHK_SHORT") + ")", TitledBorder.LEADING,
						TitledBorder.TOP, null, viewinit.getColors()[4]));
				pnlKHKAnamnesis.setOpaque(false);
				pnlKHKAnamnesis.setLayout(null);
				{
					lblAngina = new JLabel();
					pnlKHKAnamnesis.add(lblAngina);
					lblAngina.setBounds(4, 17, 328, 20);
					lblAngina.setName("lblAngina");
					lblAngina.setHorizontalAlignment(SwingConstants.RIGHT);
					lblAngina.setText(viewinit.getDocumentation().getValue("ANGINA"));
				}
				{
					// button for help canvas
					String path = EPathManager.PATH_IMAGE_SMALL.getPath();
					// If the image is not found, the resource URL is null, this throws, and the
					// catch below leaves the rest of the panel unbuilt.
					ImageIcon infoIcon = new ImageIcon(getClass().getClassLoader().getResource(path + "info2.png"));

					// create the button
					btnAnginaInfo = new JButton(infoIcon);
					pnlKHKAnamnesis.add(btnAnginaInfo);
					btnAnginaInfo.setOpaque(false);
					btnAnginaInfo.setContentAreaFilled(false);
					btnAnginaInfo.setBorderPainted(false);
					btnAnginaInfo.setName("AnginaPectorisInfo");
					btnAnginaInfo.setBounds(603, 17, 20, 20);
					btnAnginaInfo.addMouseListener(new MouseAdapter() {
						@Override
						public void mouseClicked(MouseEvent e) {
							// Position and size are read from the doc view at click time, so the
							// dialog follows wherever the view currently is.
							extendedHelp.showDialog(controller.getDocView().getLocation(), controller.getDocView()
									.getSize());
						}

					});
				}
				{

					// label of the ldl cholesterol
					lblLdlCholesterin = new JLabel();
					pnlKHKAnamnesis.add(lblLdlCholesterin);
					lblLdlCholesterin.setBounds(4, 45, 328, 20);
					lblLdlCholesterin.setName("lblSerum");
					lblLdlCholesterin.setHorizontalAlignment(SwingConstants.RIGHT);
					lblLdlCholesterin.setText(viewinit.getDocumentation().getValue("LDL"));

				}

				{
					// Index 0 is the "no" answer and 1 to 4 are the CCS grades in order, so for a
					// grade the selected index equals that grade.
					ComboBoxModel cbbAnginaModel = new DefaultComboBoxModel(new String[] {
							viewinit.getLabelreader().getValue("NO"), viewinit.getLabelreader().getValue("CCS1"),
							viewinit.getLabelreader().getValue("CCS2"), viewinit.getLabelreader().getValue("CCS3"),
							viewinit.getLabelreader().getValue("CCS4") });
					cbbAngina = new JComboBox();
					pnlKHKAnamnesis.add(getCbbAngina());
					cbbAngina.setModel(cbbAnginaModel);
					// Starts with nothing selected, so an unanswered mandatory field can be told
					// apart from the "no" answer.
					cbbAngina.setSelectedIndex(-1);
					cbbAngina.setBounds(335, 16, 269, 22);
					cbbAngina.setName("cbbAngina");
					// set the field to mandatory
					isMandatory(cbbAngina);
					overrideHelp(cbbAngina, "KHK_MANDATORY");

				}

				{
					// ldl Panel
					pnlLdl = new JPanel();
					pnlKHKAnamnesis.add(pnlLdl);
					pnlLdl.setBounds(335, 43, 270, 27);
					pnlLdl.setLayout(null);
					pnlLdl.setOpaque(false);

					{
						// ldl text
						txtLdl = new JTextField();
						pnlLdl.add(txtLdl);
						txtLdl.setBounds(2, 3, 70, 22);
						txtLdl.setName("txtLdl");
						overrideHelp(txtLdl, "Ldl");
						isMandatory(txtLdl);

					}

					{
						// combo box of the ldl units
						cmbLdlUnit = new JComboBox();
						cmbLdlUnit.setName("cmbLdlUnit");
						pnlLdl.add(cmbLdlUnit);
						cmbLdlUnit.setBounds(80, 3, 188, 22);
						overrideHelp(cmbLdlUnit, "Ldl");
						isMandatory(cmbLdlUnit);
						// Must equal the string KhkAnamnesisController.actionPerformed compares
						// against; LDLUNIT holds the same value.
						cmbLdlUnit.setActionCommand("cmbLdlUnit");
					}

				}
			}

			// Resource values are matched to components by name, so this runs last, after every
			// setName call, and may override texts set above.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);

		} catch (Exception e) {
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	/**
	 * @return the cbbAngina
	 */
	public JComboBox getCbbAngina() {
		return cbbAngina;
	}

	/**
	 * @return the cbbAngina
	 */
	@Override
	public Component getDefaultFocus() {
		// Focus starts on the first mandatory answer, the angina grade.
		return cbbAngina;
	}

	/**
	 * @return the pnlKHKAnamnesis
	 */
	public JPanel getPnlKHKAnamnesis() {
		return pnlKHKAnamnesis;
	}

	/**
	 * @return the txtLdl
	 */
	public JTextField getTxtLdl() {
		return txtLdl;
	}

	/**
	 * @param txtLdl the txtLdl to set
	 */
	public void setTxtLdl(JTextField txtLdl) {
		this.txtLdl = txtLdl;
	}

	/**
	 * @return the cmbLdlUnit
	 */
	public JComboBox getCmbLdlUnit() {
		return cmbLdlUnit;
	}

}

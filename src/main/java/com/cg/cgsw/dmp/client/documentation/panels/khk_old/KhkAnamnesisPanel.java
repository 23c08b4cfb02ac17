/*
 * Builds the KHK anamnesis form: an angina combo, a ChHI yes/no radio pair and a serum combo,
 * placed at fixed pixel positions inside a titled panel. The radio buttons send their action
 * commands to the controller passed in, which reacts to them. The getters expose the components so
 * that controller can read and format them. Labels and combo entries come from the
 * ViewInitialization documentation and label readers.
 */
package com.cg.cgsw.dmp.client.documentation.panels.khk_old;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

public class KhkAnamnesisPanel extends AbstractPanelView {
	private static final long serialVersionUID = 6296916452757333563L;
	private JComboBox cbbAngina;
	private JPanel pnlChHI;
	private ButtonGroup rbgChHI;
	private JRadioButton rbbChHIno;
	private JRadioButton rbbChHIyes;
	private JLabel lblChHI;
	private JComboBox cbbSerum;
	private JPanel pnlKHKAnamnesis;
	private JLabel lblSerum;
	private JLabel lblAngina;
	/**
	 * Source of every label text, combo entry and the border colour used in initGUI.
	 */
	private ViewInitialization viewinit = new ViewInitialization();

	public KhkAnamnesisPanel(AbstractPanelController controller) {
		super(controller);
		// initGUI runs before addListeners, so the listeners are attached to components that
		// already exist.
		initGUI();
		addListeners(this);
	}

	private void initGUI() {
		// Any exception while building is logged and swallowed, so later components may be missing
		// and their fields left null.
		try {
			this.setPreferredSize(new java.awt.Dimension(704, 93));
			this.setName("this");
			// With a null layout every component is placed by setBounds; the 704x93 preferred size
			// matches the inner panel's bounds.
			this.setLayout(null);
			pnlKHKAnamnesis = new JPanel();
			this.add(pnlKHKAnamnesis);
			pnlKHKAnamnesis.setBounds(0, 0, 704, 93);
			pnlKHKAnamnesis.setBorder(BorderFactory.createTitledBorder(null,
					viewinit.getDocumentation().getValue("KHK_LONG") + " ("
							+ viewinit.getDocumentation().getValue("KHK_SHORT")
							+ ")", TitledBorder.LEADING,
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
				lblSerum = new JLabel();
				pnlKHKAnamnesis.add(lblSerum);
				lblSerum.setBounds(4, 65, 328, 20);
				lblSerum.setName("lblSerum");
				lblSerum.setHorizontalAlignment(SwingConstants.RIGHT);
				lblSerum.setText(viewinit.getDocumentation().getValue("SERUM_ELEKTOLYTE"));
			}
			{
				// Three entries with no blank one; setSelectedIndex(-1) below leaves the combo
				// with no selection until the user picks.
				ComboBoxModel cbbAnginaModel = new DefaultComboBoxModel<String>(new String[] {
						viewinit.getLabelreader().getValue("TYPICAL"),
						viewinit.getLabelreader().getValue("ATYPICAL"),
						viewinit.getLabelreader().getValue("NO") });
				cbbAngina = new JComboBox<String>();
				pnlKHKAnamnesis.add(getCbbAngina());
				cbbAngina.setModel(cbbAnginaModel);
				cbbAngina.setSelectedIndex(-1);
				cbbAngina.setBounds(335, 16, 269, 22);
				cbbAngina.setName("cbbAngina");
				isMandatory(cbbAngina);
				overrideHelp(cbbAngina, "KHK_MANDATORY");
			}
			{
				// Unlike the angina model, this one starts with an empty string, so a user can
				// return to a blank choice after picking one; the initial index is still -1.
				ComboBoxModel cbbSerumModel = new DefaultComboBoxModel<String>(new String[] { "",
						viewinit.getLabelreader().getValue("DEFINITE"),
						viewinit.getLabelreader().getValue("NOT_DEFINITE") });
				cbbSerum = new JComboBox<String>();
				pnlKHKAnamnesis.add(getCbbSerum());
				cbbSerum.setModel(cbbSerumModel);
				cbbSerum.setSelectedIndex(-1);
				cbbSerum.setBounds(335, 64, 268, 22);
				cbbSerum.setName("cbbSerum");
				overrideHelp(cbbSerum, "KHK_SERUM");
				isMandatory(cbbSerum);

			}
			{
				lblChHI = new JLabel();
				pnlKHKAnamnesis.add(lblChHI);
				lblChHI.setBounds(4, 40, 328, 20);
				lblChHI.setHorizontalAlignment(SwingConstants.RIGHT);
				lblChHI.setText(viewinit.getDocumentation().getValue("CHRONIC_HIZ"));

			}
			{
				// Rows stack at y 17, 40 and 65, and this radio sub-panel fills the middle row at
				// x 335, next to its right-aligned label.
				pnlChHI = new JPanel();
				pnlKHKAnamnesis.add(getPnlChHI());
				pnlChHI.setBounds(335, 40, 268, 22);
				pnlChHI.setLayout(null);
				{
					rbbChHIyes = new JRadioButton();
					rbbChHIyes.setText(viewinit.getDocumentation().getValue("YES"));
					pnlChHI.add(getRbbChHIyes());
					rbbChHIyes.setBounds(0, -1, 75, 21);
					rbbChHIyes.setName("rbbChHIyes");
					isMandatory(rbbChHIyes, pnlChHI);
					overrideHelp(rbbChHIyes, "KHK_MANDATORY");
					// KhkAnamnesisController.actionPerformed compares against these action command
					// strings, so renaming them stops the controller reacting to a choice.
					rbbChHIyes.setActionCommand("rbbChHIyes");
					rbbChHIyes.addActionListener(controller);
					rbbChHIyes.setOpaque(false);
				}
				{
					rbbChHIno = new JRadioButton();
					rbbChHIno.setText(viewinit.getDocumentation().getValue("NO"));
					pnlChHI.add(getRbbChHIno());
					rbbChHIno.setBounds(77, -1, 92, 21);
					rbbChHIno.setName("rbbChHIno");
					isMandatory(rbbChHIno, pnlChHI);
					overrideHelp(rbbChHIno, "KHK_MANDATORY");
					rbbChHIno.setActionCommand("rbbChHIno");
					rbbChHIno.addActionListener(controller);
					rbbChHIno.setOpaque(false);
				}
				{
					// The group makes yes and no mutually exclusive, and neither is selected at
					// start.
					rbgChHI = new ButtonGroup();
					rbgChHI.add(rbbChHIno);
					rbgChHI.add(rbbChHIyes);
				}
			}

			// Runs last, so the resource map is injected into the components built above, matched
			// by the names given with setName.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	}

	/**
	 * @return the cbbAngina
	 */
	public JComboBox getCbbAngina() {
		return cbbAngina;
	}

	/**
	 * @return the cbbSerum
	 */
	public JComboBox getCbbSerum() {
		return cbbSerum;
	}

	/**
	 * @return the pnlChHI
	 */
	public JPanel getPnlChHI() {
		return pnlChHI;
	}

	/**
	 * @return the rbbChHIyes
	 */
	public JRadioButton getRbbChHIyes() {
		return rbbChHIyes;
	}

	/**
	 * @return the rbbChHIno
	 */
	public JRadioButton getRbbChHIno() {
		return rbbChHIno;
	}

	/**
	 * @return the rbgChHI
	 */
	public ButtonGroup getRbgChHI() {
		return rbgChHI;
	}

	/**
	 * Keyboard focus starts on the angina combo, the first row.
	 */
	@Override
	public Component getDefaultFocus() {
		return cbbAngina;
	}

}

/*
 * Builds a fixed-layout Swing form of check boxes inside one titled panel, one row per medication
 * topic, and exposes each row panel, label and box through getters so a controller can read and
 * change them. The constructor fetches the shared help dialog, then initGUI creates every
 * component with absolute bounds taken from the static position constants at the end of the class.
 * It pulls all texts from the documentation and label readers of viewinit and finally lets the
 * application resource map inject properties by component name. Three boxes and one button raise
 * events: the TAH yes box and the ACE AT1 and ARB boxes send action commands to the controller,
 * and the info button opens the extended help dialog. Every component field is filled only inside
 * initGUI, so a getter returns null for any component that initGUI did not reach before an
 * exception stopped it.
 */
package com.cg.cgsw.dmp.client.documentation.panels.khk;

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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * Inherits controller, viewinit, overrideHelp, isMandatory and addListeners, none of which is
 * declared here; this subclass only adds components, their layout and accessors.
 */
public class KhkMedicationPanel extends AbstractPanelView
{
	/**
	 * Obtained once in the constructor through getInstance and reused by the info button's mouse
	 * handler on every click.
	 */
	private ExtendedHelpView extendedHelp;

	/**
	 * Initializes the extended help dialog, the GUI components and listeners by calling initGUI() and addListeners().
	 * 
	 * @param controller
	 *            the class that represents the Controller part in the MVC concept
	 */
	public KhkMedicationPanel(final AbstractPanelController controller)
	{
		super(controller);
		// The cast requires the doc view's parent to be a Frame; any other parent type fails here
		// with a ClassCastException before initGUI runs, so no component is built.
		this.extendedHelp = ExtendedHelpView.getInstance((Frame) controller.getDocView().getParent());
		initGUI();
		// addListeners receives the panel only after initGUI has created and added the child
		// components, so everything initGUI built is already in place when it runs.
		addListeners(this);
	}

	/**
	 * Initializes all GUI components. This includes the I18N feature, which org.jdesktop.application provides.
	 */
	private void initGUI()
	{
		try
		{
			this.setPreferredSize(new Dimension(704, 300));
			// The name "this" is the key under which the resource map at the end of initGUI looks
			// up properties for the panel itself; renaming it changes which resource entries
			// apply.
			this.setName("this");
			// With a null layout nothing is resized or reflowed: each child keeps exactly the
			// bounds set below, and the 704 by 300 preferred size only tells the parent how much
			// room to give.
			this.setLayout(null);
			{
				this.pnlMedicationKHK = new JPanel();
				this.add(this.pnlMedicationKHK);
				this.pnlMedicationKHK.setOpaque(false);
				this.pnlMedicationKHK.setLayout(null);
				// The inner panel covers the outer one, shifted up by one pixel; all labels and
				// row panels below are positioned relative to it, not to this.
				this.pnlMedicationKHK.setBounds(0, -1, 704, 300);
				this.pnlMedicationKHK.setName("pnlMedicationKHK");
				// The title reads as the long text followed by the short text in parentheses, for
				// example "Long (Short)", drawn in the entry at index 4 of the viewinit color
				// array; an array with fewer than five entries throws here and aborts the rest of
				// initGUI.
				this.pnlMedicationKHK.setBorder(BorderFactory.createTitledBorder(null,
						this.viewinit.getDocumentation().getValue("KHK_LONG") + " (" + this.viewinit.getDocumentation().getValue("KHK_SHORT") + ")",
						TitledBorder.LEADING, TitledBorder.TOP, null, this.viewinit.getColors()[4])); // documentation
			}
			{
				this.lblTAHKHK = new JLabel();
				this.pnlMedicationKHK.add(this.lblTAHKHK);
				this.lblTAHKHK.setName("lblTAHKHK");
				// Labels span x 5 to 258 (lbl_x + lbl_w) and are right aligned, so their text ends
				// five pixels before the row panels at x 263; each label starts two pixels above
				// its row panel, 16 here against 18 for pnlTAHKHK.
				this.lblTAHKHK.setBounds(KhkMedicationPanel.lbl_x, 16, KhkMedicationPanel.lbl_w, KhkMedicationPanel.lbl_h);
				this.lblTAHKHK.setHorizontalAlignment(SwingConstants.RIGHT);
				this.lblTAHKHK.setText(this.viewinit.getDocumentation().getValue("KHK_TAH"));
				// documentation
			}
			{
				this.lblBetablockerKHK = new JLabel();
				this.pnlMedicationKHK.add(this.lblBetablockerKHK);
				this.lblBetablockerKHK.setName("lblBetablockerKHK");
				// Label rows advance by 25 pixels: 16, 41, 66, 91, matching the row panels at 18,
				// 43, 68, 93.
				this.lblBetablockerKHK.setBounds(KhkMedicationPanel.lbl_x, 41, KhkMedicationPanel.lbl_w, KhkMedicationPanel.lbl_h);
				this.lblBetablockerKHK.setHorizontalAlignment(SwingConstants.RIGHT);
				this.lblBetablockerKHK.setText(this.viewinit.getDocumentation().getValue("KHK_BB"));
				// documentation
			}
			{
				this.lblACEKHK = new JLabel();
				this.pnlMedicationKHK.add(this.lblACEKHK);
				this.lblACEKHK.setName("lblACEKHK");
				this.lblACEKHK.setBounds(KhkMedicationPanel.lbl_x, 66, KhkMedicationPanel.lbl_w, KhkMedicationPanel.lbl_h);
				this.lblACEKHK.setHorizontalAlignment(SwingConstants.RIGHT);
				this.lblACEKHK.setText(this.viewinit.getDocumentation().getValue("KHK_ACE"));
				// documentation
			}
			{
				this.lblASDKHK = new JLabel();
				this.pnlMedicationKHK.add(this.lblASDKHK);
				this.lblASDKHK.setName("lblASDKHK");
				// Starting at -10 instead of lbl_x moves this label's right edge to 243 (-10 +
				// 253), which leaves 244 to 263 free for the info button placed below, directly
				// left of the ASD row panel.
				this.lblASDKHK.setBounds(-10, 91, KhkMedicationPanel.lbl_w, KhkMedicationPanel.lbl_h);
				this.lblASDKHK.setHorizontalAlignment(SwingConstants.RIGHT);
				this.lblASDKHK.setText(this.viewinit.getDocumentation().getValue("KHK_ASD")); // documentation

				final String path = EPathManager.PATH_IMAGE_SMALL.getPath();
				// The icon is resolved on the class path; for a missing resource getResource
				// returns null, which ImageIcon's URL constructor does not accept, so the
				// exception lands in the catch below and every later component stays unbuilt.
				final ImageIcon infoIcon = new ImageIcon(this.getClass().getClassLoader().getResource(path + "info2.png"));

				// für die Hilfe ein Hilfebutton
				this.btnASDInfo = new JButton(infoIcon);
				this.pnlMedicationKHK.add(this.btnASDInfo);
				this.btnASDInfo.setName("ASDInfo");
				// With opacity, content fill and border painting all switched off, only the icon
				// itself is drawn, blending into the titled panel.
				this.btnASDInfo.setOpaque(false);
				this.btnASDInfo.setContentAreaFilled(false);
				this.btnASDInfo.setBorderPainted(false);
				// x is 5 + 239 = 244 and y 93 equals the top of pnlASDKHK, so the 20 by 20 icon
				// lines up with the first box row of that panel.
				this.btnASDInfo.setBounds(KhkMedicationPanel.lbl_x + 239, 93, 20, 20);
				// Only a mouse click opens the help; the button has no ActionListener, so
				// activating it from the keyboard does not reach this handler.
				this.btnASDInfo.addMouseListener(new MouseAdapter()
				{
					@Override
					public void mouseClicked(final MouseEvent e)
					{
						// Location and size of the doc view are read at click time, so the dialog
						// is placed against the window's current position even after it was moved
						// or resized.
						KhkMedicationPanel.this.extendedHelp.showDialog(KhkMedicationPanel.this.controller.getDocView().getLocation(),
								KhkMedicationPanel.this.controller.getDocView().getSize());
					}
				});
			}
			{
				this.lblATSKHK = new JLabel();
				this.pnlMedicationKHK.add(this.lblATSKHK);
				this.lblATSKHK.setName("lblATSKHK");
				// This label sits at 140, 49 pixels below the ASD label instead of 25, because the
				// ASD row panel holds two rows and ends at 93 + 46 = 139.
				this.lblATSKHK.setBounds(KhkMedicationPanel.lbl_x, 140, KhkMedicationPanel.lbl_w, KhkMedicationPanel.lbl_h);
				this.lblATSKHK.setHorizontalAlignment(SwingConstants.RIGHT);
				this.lblATSKHK.setText(this.viewinit.getDocumentation().getValue("KHK_ATS")); // documentation
			}
			{
				this.lblGSDKHK = new JLabel();
				this.pnlMedicationKHK.add(this.lblGSDKHK);
				this.lblGSDKHK.setName("lblGSDKHK");
				// Same spacing as above: the ATS panel ends at 141 + 46 = 187, so this label
				// starts at 188 and its row panel at 189.
				this.lblGSDKHK.setBounds(KhkMedicationPanel.lbl_x, 188, KhkMedicationPanel.lbl_w, KhkMedicationPanel.lbl_h);
				this.lblGSDKHK.setHorizontalAlignment(SwingConstants.RIGHT);
				this.lblGSDKHK.setText(this.viewinit.getDocumentation().getValue("KHK_GSD")); // documentation
			}
			{
				this.lblGSDKHK2 = new JLabel();
				this.pnlMedicationKHK.add(this.lblGSDKHK2);
				this.lblGSDKHK2.setName("lblGSDKHK2");
				// The second GSD label at 213 faces the second row of pnlGSDKHK, which starts at
				// 189 + 25 = 214.
				this.lblGSDKHK2.setBounds(KhkMedicationPanel.lbl_x, 213, KhkMedicationPanel.lbl_w, KhkMedicationPanel.lbl_h);
				this.lblGSDKHK2.setHorizontalAlignment(SwingConstants.RIGHT);
				this.lblGSDKHK2.setText(this.viewinit.getDocumentation().getValue("KHK_GSD2")); // documentation
			}
			{
				this.pnlTAHKHK = new JPanel();
				// getPnlTAH returns the field assigned on the line above, so the new panel is what
				// gets added; swapping these two lines would pass null to add and end initGUI
				// through the catch.
				this.pnlMedicationKHK.add(this.getPnlTAH());
				this.pnlTAHKHK.setBounds(KhkMedicationPanel.pnl_x, 18, KhkMedicationPanel.pnl_w, KhkMedicationPanel.pnl_h);
				this.pnlTAHKHK.setLayout(null);
				{
					// Boxes in this row are created in the order contraindication, no, yes, extra,
					// but placed left to right by x: yes at 3, no at 48, contraindication at 103,
					// extra at 235, so the order in the container does not match the order on
					// screen.
					this.cbbTAHContraindicationKHK = new JCheckBox();
					this.pnlTAHKHK.add(this.cbbTAHContraindicationKHK);
					this.cbbTAHContraindicationKHK.setOpaque(false);
					this.cbbTAHContraindicationKHK.setName("cbbTAHContraindicationKHK");
					// The first three slots abut exactly: 3 + 45 = 48 and 48 + 55 = 103, so yes,
					// no and contraindication sit side by side without gaps.
					this.cbbTAHContraindicationKHK.setBounds(KhkMedicationPanel.rb3_x, 0, KhkMedicationPanel.rb3_w, KhkMedicationPanel.cb_h);
					this.cbbTAHContraindicationKHK.setText(this.viewinit.getDocumentation().getValue("KONTRAINDICATION"));
					// documentation
					this.overrideHelp(this.cbbTAHContraindicationKHK, "MEDICAL_TAH");
					this.isMandatory(this.cbbTAHContraindicationKHK, this.pnlTAHKHK);
				} // Kontraindikation
				{
					this.cbbTAHNoKHK = new JCheckBox();
					this.pnlTAHKHK.add(this.cbbTAHNoKHK);
					this.cbbTAHNoKHK.setOpaque(false);
					this.cbbTAHNoKHK.setName("cbbTAHNoKHK");
					this.cbbTAHNoKHK.setBounds(KhkMedicationPanel.rb2_x, 0, KhkMedicationPanel.rb2_w, KhkMedicationPanel.cb_h);
					this.cbbTAHNoKHK.setText(this.viewinit.getDocumentation().getValue("NO"));
					// documentation
					this.overrideHelp(this.cbbTAHNoKHK, "MEDICAL_TAH");
					this.isMandatory(this.cbbTAHNoKHK, this.pnlTAHKHK);
				} // Nein
				{
					// No ButtonGroup joins these boxes, so Swing itself allows any combination in
					// a row to be ticked at the same time.
					this.cbbTAHYesKHK = new JCheckBox();
					this.pnlTAHKHK.add(this.cbbTAHYesKHK);
					this.cbbTAHYesKHK.setOpaque(false);
					this.cbbTAHYesKHK.setName("cbbTAHYesKHK");
					// The action command lets the controller, registered as listener on the next
					// line, tell this box apart from the AT1 and ARB boxes, which send their own
					// names; the other boxes of this row have no listener.
					this.cbbTAHYesKHK.setActionCommand("cbbTAHYesKHK");
					this.cbbTAHYesKHK.addActionListener(super.controller);
					this.cbbTAHYesKHK.setBounds(KhkMedicationPanel.rb1_x, 0, KhkMedicationPanel.rb1_w, KhkMedicationPanel.cb_h);
					this.cbbTAHYesKHK.setText(this.viewinit.getDocumentation().getValue("YES"));
					// documentation
					this.overrideHelp(this.cbbTAHYesKHK, "MEDICAL_TAH");
					this.isMandatory(this.cbbTAHYesKHK, this.pnlTAHKHK);
				} // Ja
				{
					this.cbbAntiKHK = new JCheckBox();
					this.pnlTAHKHK.add(this.cbbAntiKHK);
					this.cbbAntiKHK.setBounds(KhkMedicationPanel.rb4_x, 0, KhkMedicationPanel.rb4_w, KhkMedicationPanel.rb4_h);
					// This box's text comes from the label reader, while the yes, no and
					// contraindication texts come from the documentation reader.
					this.cbbAntiKHK.setText(this.viewinit.getLabelreader().getValue("ORAL_ANTI_KHK"));// label
					this.cbbAntiKHK.setOpaque(false);
					this.cbbAntiKHK.setName("cbbAntiKHK");
					// documentation
					this.overrideHelp(this.cbbAntiKHK, "MEDICAL_TAH");

					this.isMandatory(this.cbbAntiKHK, this.pnlTAHKHK);
				}
			} // pnlTAHKHK
			{
				this.pnlBetablockerKHK = new JPanel();
				this.pnlMedicationKHK.add(this.getPnlBetablocker());
				// None of the three Betablocker boxes gets an action listener here, so this row
				// does not notify the controller when a box changes.
				this.pnlBetablockerKHK.setBounds(KhkMedicationPanel.pnl_x, 43, KhkMedicationPanel.pnl_w, KhkMedicationPanel.pnl_h);
				this.pnlBetablockerKHK.setLayout(null);
				{
					this.cbbBetablockerYesKHK = new JCheckBox();
					this.pnlBetablockerKHK.add(this.cbbBetablockerYesKHK);
					this.cbbBetablockerYesKHK.setOpaque(false);
					this.cbbBetablockerYesKHK.setName("cbbBetablockerYesKHK");
					this.cbbBetablockerYesKHK.setBounds(KhkMedicationPanel.rb1_x, 0, KhkMedicationPanel.rb1_w, KhkMedicationPanel.cb_h);
					this.cbbBetablockerYesKHK.setText(this.viewinit.getDocumentation().getValue("YES"));
					// documentation
					this.overrideHelp(this.cbbBetablockerYesKHK, "MEDICAL_BETA");
					this.isMandatory(this.cbbBetablockerYesKHK, this.pnlBetablockerKHK);
				} // Ja
				{
					this.cbbBetablockerNoKHK = new JCheckBox();
					this.pnlBetablockerKHK.add(this.cbbBetablockerNoKHK);
					this.cbbBetablockerNoKHK.setOpaque(false);
					this.cbbBetablockerNoKHK.setName("cbbBetablockerNoKHK");
					this.cbbBetablockerNoKHK.setBounds(KhkMedicationPanel.rb2_x, 0, KhkMedicationPanel.rb2_w, KhkMedicationPanel.cb_h);
					this.cbbBetablockerNoKHK.setText(this.viewinit.getDocumentation().getValue("NO"));
					// documentation
					this.overrideHelp(this.cbbBetablockerNoKHK, "MEDICAL_BETA");
					this.isMandatory(this.cbbBetablockerNoKHK, this.pnlBetablockerKHK);
				} // Nein
				{
					this.cbbBetablockerContraindicationKHK = new JCheckBox();
					this.pnlBetablockerKHK.add(this.cbbBetablockerContraindicationKHK);
					this.cbbBetablockerContraindicationKHK.setOpaque(false);
					this.cbbBetablockerContraindicationKHK.setName("cbbBetablockerContraindicationKHK");
					this.cbbBetablockerContraindicationKHK.setBounds(KhkMedicationPanel.rb3_x, 0, KhkMedicationPanel.rb3_w, KhkMedicationPanel.cb_h);
					this.cbbBetablockerContraindicationKHK.setText(this.viewinit.getDocumentation().getValue("KONTRAINDICATION"));
					// documentation
					this.overrideHelp(this.cbbBetablockerContraindicationKHK, "MEDICAL_BETA");
					this.isMandatory(this.cbbBetablockerContraindicationKHK, this.pnlBetablockerKHK);
				} // Kontraindikation
			} // pnlBetablockerKHK
			{
				this.pnlACEKHK = new JPanel();
				this.pnlMedicationKHK.add(this.getPnlACE());
				this.pnlACEKHK.setBounds(KhkMedicationPanel.pnl_x, 68, KhkMedicationPanel.pnl_w, KhkMedicationPanel.pnl_h);
				this.pnlACEKHK.setLayout(null);
				{
					this.cbbACEYesKHK = new JCheckBox();
					this.pnlACEKHK.add(this.cbbACEYesKHK);
					this.cbbACEYesKHK.setOpaque(false);
					this.cbbACEYesKHK.setName("cbbACEYesKHK");
					this.cbbACEYesKHK.setBounds(KhkMedicationPanel.rb1_x, 0, KhkMedicationPanel.rb1_w, KhkMedicationPanel.cb_h);
					this.cbbACEYesKHK.setText(this.viewinit.getDocumentation().getValue("YES"));
					// documentation
					this.overrideHelp(this.cbbACEYesKHK, "MEDICAL_ACE");
					this.isMandatory(this.cbbACEYesKHK, this.pnlACEKHK);
				} // Ja
				{
					this.cbbACENoKHK = new JCheckBox();
					this.pnlACEKHK.add(this.cbbACENoKHK);
					this.cbbACENoKHK.setOpaque(false);
					this.cbbACENoKHK.setName("cbbACENoKHK");
					this.cbbACENoKHK.setBounds(KhkMedicationPanel.rb2_x, 0, KhkMedicationPanel.rb2_w, KhkMedicationPanel.cb_h);
					this.cbbACENoKHK.setText(this.viewinit.getDocumentation().getValue("NO"));
					// documentation
					this.overrideHelp(this.cbbACENoKHK, "MEDICAL_ACE");
					this.isMandatory(this.cbbACENoKHK, this.pnlACEKHK);
				} // Nein
				{
					this.cbbACEContraindicationKHK = new JCheckBox();
					this.pnlACEKHK.add(this.cbbACEContraindicationKHK);
					this.cbbACEContraindicationKHK.setOpaque(false);
					this.cbbACEContraindicationKHK.setName("cbbACEContraindicationKHK");
					this.cbbACEContraindicationKHK.setBounds(KhkMedicationPanel.rb3_x, 0, KhkMedicationPanel.rb3_w, KhkMedicationPanel.cb_h);
					this.cbbACEContraindicationKHK.setText(this.viewinit.getDocumentation().getValue("KONTRAINDICATION"));
					// documentation
					this.overrideHelp(this.cbbACEContraindicationKHK, "MEDICAL_ACE");
					this.isMandatory(this.cbbACEContraindicationKHK, this.pnlACEKHK);
				}
				{
					this.cbbACEAT1KHK = new JCheckBox();
					this.pnlACEKHK.add(this.cbbACEAT1KHK);
					// AT1 and ARB get identical bounds at rb4_x and share one spot; AT1 starts
					// visible and ARB hidden, so showing ARB in its place means changing the
					// visibility of both.
					this.cbbACEAT1KHK.setBounds(KhkMedicationPanel.rb4_x, 0, KhkMedicationPanel.rb4_w, KhkMedicationPanel.rb4_h);
					this.cbbACEAT1KHK.setText(this.viewinit.getLabelreader().getValue("AT1")); // label
					this.cbbACEAT1KHK.setOpaque(false);
					this.cbbACEAT1KHK.setName("cbbACEAT1KHK");
					this.cbbACEAT1KHK.setActionCommand("cbbACEAT1KHK");
					this.cbbACEAT1KHK.addActionListener(super.controller);
					// documentation
					this.overrideHelp(this.cbbACEAT1KHK, "MEDICAL_ACE");
					this.isMandatory(this.cbbACEAT1KHK, this.pnlACEKHK);
					this.cbbACEAT1KHK.setVisible(true);
				}
				{
					this.cbbACEARBKHK = new JCheckBox();
					this.pnlACEKHK.add(this.cbbACEARBKHK);
					this.cbbACEARBKHK.setBounds(KhkMedicationPanel.rb4_x, 0, KhkMedicationPanel.rb4_w, KhkMedicationPanel.rb4_h);
					this.cbbACEARBKHK.setText(this.viewinit.getLabelreader().getValue("ARB"));// label
					this.cbbACEARBKHK.setOpaque(false);
					this.cbbACEARBKHK.setName("cbbACEARBKHK");
					this.cbbACEARBKHK.setActionCommand("cbbACEARBKHK");
					// Like AT1, ARB sends its own name as action command to the same controller,
					// so the controller can tell which of the two fired.
					this.cbbACEARBKHK.addActionListener(super.controller);
					// documentation
					this.overrideHelp(this.cbbACEARBKHK, "MEDICAL_ACE");
					this.isMandatory(this.cbbACEARBKHK, this.pnlACEKHK);
					this.cbbACEARBKHK.setVisible(false);
				}
			} // pnlACEKHK
			{
				this.pnlASDKHK = new JPanel();
				this.pnlMedicationKHK.add(this.getPnlASD());
				// pnl_h2 (46) fits two rows of 21-pixel boxes, one at y 0 and one at y 25.
				this.pnlASDKHK.setBounds(KhkMedicationPanel.pnl_x, 93, KhkMedicationPanel.pnl_w, KhkMedicationPanel.pnl_h2);
				this.pnlASDKHK.setLayout(null);
				{
					this.cbbASDHigh = new JCheckBox();
					this.pnlASDKHK.add(this.cbbASDHigh);
					this.cbbASDHigh.setOpaque(false);
					this.cbbASDHigh.setName("cbbASDHigh");
					// The ASD boxes use their own widths instead of the rbN_w constants: high
					// spans 3 to 73, moderate 103 to 193 (rb2_x + 55), and low starts at 235.
					this.cbbASDHigh.setBounds(KhkMedicationPanel.rb1_x, 0, 70, KhkMedicationPanel.cb_h);
					this.cbbASDHigh.setText(this.viewinit.getDocumentation().getValue("KHK_ASD_HIGH"));
					// documentation
					this.overrideHelp(this.cbbASDHigh, "MEDICAL_ASD");
					this.isMandatory(this.cbbASDHigh, this.pnlASDKHK);
				} // HighIntensity
				{
					this.cbbASDModerate = new JCheckBox();
					this.pnlASDKHK.add(this.cbbASDModerate);
					this.cbbASDModerate.setOpaque(false);
					this.cbbASDModerate.setName("cbbASDModerate");
					this.cbbASDModerate.setBounds(KhkMedicationPanel.rb2_x + 55, 0, 90, KhkMedicationPanel.cb_h);
					this.cbbASDModerate.setText(this.viewinit.getDocumentation().getValue("KHK_ASD_MODERATE"));
					// documentation
					this.overrideHelp(this.cbbASDModerate, "MEDICAL_ASD");
					this.isMandatory(this.cbbASDModerate, this.pnlASDKHK);
				} // Moderate Intensity
				{
					this.cbbASDLow = new JCheckBox();
					this.pnlASDKHK.add(this.cbbASDLow);
					this.cbbASDLow.setOpaque(false);
					this.cbbASDLow.setName("cbbASDLow");
					this.cbbASDLow.setBounds(KhkMedicationPanel.rb4_x, 0, 75, KhkMedicationPanel.cb_h);
					this.cbbASDLow.setText(this.viewinit.getDocumentation().getValue("KHK_ASD_LOW"));
					// documentation
					this.overrideHelp(this.cbbASDLow, "MEDICAL_ASD");
					this.isMandatory(this.cbbASDLow, this.pnlASDKHK);
				} // Low Intensity
				{
					this.cbbASDNoStatin = new JCheckBox();
					this.pnlASDKHK.add(this.cbbASDNoStatin);
					this.cbbASDNoStatin.setOpaque(false);
					this.cbbASDNoStatin.setName("cbbASDNoStatin");
					// Second row of the panel at y 25; no statin starts under high, and
					// contraindication starts at rb3_x under moderate.
					this.cbbASDNoStatin.setBounds(KhkMedicationPanel.rb1_x, 25, 100,
							KhkMedicationPanel.cb_h);
					this.cbbASDNoStatin.setText(this.viewinit.getDocumentation().getValue("KHK_ASD_NO_STATIN"));
					// documentation
					this.overrideHelp(this.cbbASDNoStatin, "MEDICAL_ASD");
					this.isMandatory(this.cbbASDNoStatin, this.pnlASDKHK);
				} // No Statine
				{
					this.cbbASDKontra = new JCheckBox();
					this.pnlASDKHK.add(this.cbbASDKontra);
					this.cbbASDKontra.setOpaque(false);
					this.cbbASDKontra.setName("cbbASDKontra");
					this.cbbASDKontra.setBounds(KhkMedicationPanel.rb3_x, 25, 225,
							KhkMedicationPanel.cb_h);
					this.cbbASDKontra.setText(this.viewinit.getDocumentation().getValue("KHK_ASD_CONTRAINDICATION"));
					// documentation
					this.overrideHelp(this.cbbASDKontra, "MEDICAL_ASD");
					this.isMandatory(this.cbbASDKontra, this.pnlASDKHK);
				} // Kontraindikation
			} // pnlASDKHK
			{
				this.pnlATSKHK = new JPanel();
				this.pnlMedicationKHK.add(this.getPnlATS());
				this.pnlATSKHK.setBounds(KhkMedicationPanel.pnl_x, 141, KhkMedicationPanel.pnl_w, KhkMedicationPanel.pnl_h2);
				this.pnlATSKHK.setLayout(null);
				{
					// Unlike the rows above, no ATS or GSD box is passed to isMandatory; each one
					// only receives its help key.
					this.cbbATSHighStrategy = new JCheckBox();
					this.pnlATSKHK.add(this.cbbATSHighStrategy);
					this.cbbATSHighStrategy.setOpaque(false);
					this.cbbATSHighStrategy.setName("cbbATSHighStrategy");
					// Width rb4_w - 15 gives 205 pixels from x 3, ending at 208, before the target
					// box at 235.
					this.cbbATSHighStrategy.setBounds(KhkMedicationPanel.rb1_x, 0, KhkMedicationPanel.rb4_w - 15, KhkMedicationPanel.cb_h);
					this.cbbATSHighStrategy.setText(this.viewinit.getDocumentation().getValue("KHK_ATS_HIGH_STRATEGY"));
					// documentation
					this.overrideHelp(this.cbbATSHighStrategy, "MEDICAL_ATS");
				} // high dose strategy
				{
					this.cbbATSTargetStrategy = new JCheckBox();
					this.pnlATSKHK.add(this.cbbATSTargetStrategy);
					this.cbbATSTargetStrategy.setOpaque(false);
					this.cbbATSTargetStrategy.setName("cbbATSTargetStrategy");
					// Width is 220 - 75 = 145, starting at rb4_x 235.
					this.cbbATSTargetStrategy.setBounds(KhkMedicationPanel.rb4_x, 0, KhkMedicationPanel.rb4_w - 75, KhkMedicationPanel.cb_h);
					this.cbbATSTargetStrategy.setText(this.viewinit.getDocumentation().getValue("KHK_ATS_TARGET_STRATEGY"));
					// documentation
					this.overrideHelp(this.cbbATSTargetStrategy, "MEDICAL_ATS");
				} // target strategy
				{
					this.cbbATSNoStrategy = new JCheckBox();
					this.pnlATSKHK.add(this.cbbATSNoStrategy);
					this.cbbATSNoStrategy.setOpaque(false);
					this.cbbATSNoStrategy.setName("cbbATSNoStrategy");
					this.cbbATSNoStrategy.setBounds(KhkMedicationPanel.rb1_x, 25,
							200, KhkMedicationPanel.cb_h);
					this.cbbATSNoStrategy.setText(this.viewinit.getDocumentation().getValue("KHK_ATS_NO_STRATEGY"));
					// documentation
					this.overrideHelp(this.cbbATSNoStrategy, "MEDICAL_ATS");
				} // No Strategy

			} // pnlATSKHK
			{
				this.pnlGSDKHK = new JPanel();
				this.pnlMedicationKHK.add(this.getPnlGSDKHK());
				// pnl_h3 (69) leaves room for three rows at y 0, 25 and 50.
				this.pnlGSDKHK.setBounds(KhkMedicationPanel.pnl_x, 189, KhkMedicationPanel.pnl_w, KhkMedicationPanel.pnl_h3);
				this.pnlGSDKHK.setLayout(null);
				{

					this.cbbGSDIncreasePhase = new JCheckBox();
					this.pnlGSDKHK.add(this.cbbGSDIncreasePhase);
					this.cbbGSDIncreasePhase.setOpaque(false);
					this.cbbGSDIncreasePhase.setName("cbbGSDIncreasePhase");
					// Width rb4_w - 40 gives 180 pixels, ending at 183 on the first row.
					this.cbbGSDIncreasePhase.setBounds(KhkMedicationPanel.rb1_x, 0, KhkMedicationPanel.rb4_w - 40, KhkMedicationPanel.cb_h);
					this.cbbGSDIncreasePhase.setText(this.viewinit.getDocumentation().getValue("KHK_GSD_INCREASE"));
					// documentation
					this.overrideHelp(this.cbbGSDIncreasePhase, "MEDICAL_GSD");
				} // increasing phase
				{
					this.cbbGSDTargetReached = new JCheckBox();
					this.pnlGSDKHK.add(this.cbbGSDTargetReached);
					this.cbbGSDTargetReached.setOpaque(false);
					this.cbbGSDTargetReached.setName("cbbGSDTargetReached");
					// Width rb4_w - 55 gives 165 pixels starting at 235.
					this.cbbGSDTargetReached.setBounds(KhkMedicationPanel.rb4_x, 0, KhkMedicationPanel.rb4_w - 55, KhkMedicationPanel.cb_h);
					this.cbbGSDTargetReached.setText(this.viewinit.getDocumentation().getValue("KHK_GSD_TARGET"));
					// documentation
					this.overrideHelp(this.cbbGSDTargetReached, "MEDICAL_GSD");
				} // target
				{
					this.cbbGSDKontra = new JCheckBox();
					this.pnlGSDKHK.add(this.cbbGSDKontra);
					this.cbbGSDKontra.setOpaque(false);
					this.cbbGSDKontra.setName("cbbGSDKontra");
					this.cbbGSDKontra.setBounds(KhkMedicationPanel.rb1_x, 25,
							230, KhkMedicationPanel.cb_h);
					this.cbbGSDKontra.setText(this.viewinit.getDocumentation().getValue("KHK_GSD_KONTRA"));
					// documentation
					this.overrideHelp(this.cbbGSDKontra, "MEDICAL_GSD");
				} // contraindication
				{
					this.cbbGSDRejection = new JCheckBox();
					this.pnlGSDKHK.add(this.cbbGSDRejection);
					this.cbbGSDRejection.setOpaque(false);
					this.cbbGSDRejection.setName("cbbGSDRejection");
					// Rejection shares the second row with the contraindication box, which spans 3
					// to 233, so rejection at 235 sits just right of it.
					this.cbbGSDRejection.setBounds(KhkMedicationPanel.rb4_x, 25,
							KhkMedicationPanel.rb4_w - 15, KhkMedicationPanel.cb_h);
					this.cbbGSDRejection.setText(this.viewinit.getDocumentation().getValue("KHK_GSD_REJECTION"));
					// documentation
					this.overrideHelp(this.cbbGSDRejection, "MEDICAL_GSD");
				} // Rejection
				{
					this.cbbGSDNoReason = new JCheckBox();
					this.pnlGSDKHK.add(this.cbbGSDNoReason);
					this.cbbGSDNoReason.setOpaque(false);
					this.cbbGSDNoReason.setName("cbbGSDNoReason");
					// The third row holds only this box, at y 50 with width 205.
					this.cbbGSDNoReason.setBounds(KhkMedicationPanel.rb1_x, 50,
							KhkMedicationPanel.rb4_w - 15, KhkMedicationPanel.cb_h);
					this.cbbGSDNoReason.setText(this.viewinit.getDocumentation().getValue("KHK_GSD_NOREASON"));
					// documentation
					this.overrideHelp(this.cbbGSDNoReason, "MEDICAL_GSD");
				} // No reason
			} // pnlGSDKHK

			// The resource map assigns properties to components by their setName values, which is
			// why each component above gets a name; because it runs after every setText above, a
			// matching resource entry replaces a text set here.
			Application.getInstance().getContext().getResourceMap(this.getClass()).injectComponents(this);
		}
		catch (final Exception e)
		{
			// The exception is logged and swallowed, so the constructor still returns and goes on
			// to addListeners; components created after the failing step remain null.
			Logger.getInstance().error(this, e);
		}
	}

	/**
	 * default focus
	 */
	@Override
	public Component getDefaultFocus()
	{
		// Returns the TAH yes box, the leftmost box of the top row.
		return this.cbbTAHYesKHK;
	}

	/**
	 * panel getter for the TAH panel
	 * 
	 * @return the TAH panel
	 */
	public JPanel getPnlTAH()
	{
		// Also called inside initGUI right after the field is assigned, to add the new panel to
		// pnlMedicationKHK.
		return this.pnlTAHKHK;
	}

	/**
	 * panel getter for the Betablocker panel
	 * 
	 * @return the Betablocker panel
	 */
	public JPanel getPnlBetablocker()
	{
		return this.pnlBetablockerKHK;
	}

	/**
	 * panel getter for the ACE panel
	 * 
	 * @return the ACE panel
	 */
	public JPanel getPnlACE()
	{
		return this.pnlACEKHK;
	}

	/**
	 * Row panel getters return the containers that initGUI passes to isMandatory, not the boxes
	 * inside them.
	 */
	public JPanel getPnlASD()
	{
		return this.pnlASDKHK;
	}

	public JPanel getPnlATS()
	{
		return this.pnlATSKHK;
	}

	public JPanel getPnlGSDKHK()
	{
		return this.pnlGSDKHK;
	}

	/**
	 * cbb getter for the Beta Blocker panel
	 * @return Betablockers cbb yes
	 */
	public JCheckBox getRbbBetablockerYes()
	{
		return this.cbbBetablockerYesKHK;
	}

	/**
	 * cbb getter for the TAH panel
	 * @return TAH cbb contraindication
	 */
	public JCheckBox getCbbTAHContraindication()
	{
		return this.cbbTAHContraindicationKHK;
	}
	/**
	 * cbb getter for the ACE panel
	 * @return ACE cbb contraindication
	 */
	public JCheckBox getCbbACEContraindication()
	{
		return this.cbbACEContraindicationKHK;
	}
	/**
	 * rbb getter for the ACE panel
	 */
	public JCheckBox getRbbACEYes()
	{
		return this.cbbACEYesKHK;
	}
	/**
	 * cbb getter for the Beta blocker panel
	 * @return Betablockers contraindication
	 */
	public JCheckBox getCbbBetablockerContraindication()
	{
		return this.cbbBetablockerContraindicationKHK;
	}
	/**
	 * rbb getter for the TAH panel
	 */
	public JCheckBox getRbbTAHYes()
	{
		return this.cbbTAHYesKHK;
	}

	/**
	 * rbb getter for the Beta blocker panel
	 */
	public JCheckBox getRbbBetablockerNo()
	{
		return this.cbbBetablockerNoKHK;
	}
	/**
	 * rbb getter for the ACE panel
	 *
	 */
	public JCheckBox getRbbACENo()
	{
		return this.cbbACENoKHK;
	}
	/**
	 * rbb getter for the TAH panel
	 */
	public JCheckBox getRbbTAHNo()
	{
		return this.cbbTAHNoKHK;
	}

	public JCheckBox getCbbAntiKHK()
	{
		return this.cbbAntiKHK;
	}

	public void setCbbAntiKHK(final JCheckBox cbbAntiKHK)
	{
		// Only the field changes: the box already added to pnlTAHKHK stays in the layout, and the
		// new one is neither added nor given the MEDICAL_TAH help key.
		this.cbbAntiKHK = cbbAntiKHK;
	}
	/**
	 *cbb getter for the ACE panel
	 */
	public JCheckBox getCbbACEAT1KHK()
	{
		return this.cbbACEAT1KHK;
	}
	/**
	 *cbb setter for the ACE panel
	 */
	public void setCbbACEAT1KHK(final JCheckBox cbbACEAT1KHK)
	{
		// Only the field changes: the old AT1 box stays in pnlACEKHK and keeps its controller
		// listener, and the new box is not added or registered.
		this.cbbACEAT1KHK = cbbACEAT1KHK;
	}
	/**
	 *cbb getter for the ACE panel
	 */
	public JCheckBox getCbbACEARBKHK()
	{
		return this.cbbACEARBKHK;
	}
	/**
	 *cbb setter for the ACE panel
	 */
	public void setCbbACEARBKHK(final JCheckBox cbbACEARBKHK)
	{
		// As with AT1, replacing the field leaves the hidden ARB box in pnlACEKHK and does not add
		// or wire up the new one.
		this.cbbACEARBKHK = cbbACEARBKHK;
	}

	public JLabel getLblASDKHK()
	{
		return this.lblASDKHK;
	}

	public JLabel getLblATSKHK()
	{
		return this.lblATSKHK;
	}

	public JLabel getLblGSDKHK()
	{
		return this.lblGSDKHK;
	}

	public JLabel getLblGSDKHK2()
	{
		return this.lblGSDKHK2;
	}

	public JCheckBox getCbbASDHigh()
	{
		return this.cbbASDHigh;
	}

	public JCheckBox getCbbASDModerate()
	{
		return this.cbbASDModerate;
	}

	public JCheckBox getCbbASDLow()
	{
		return this.cbbASDLow;
	}

	public JCheckBox getCbbASDNoStatin()
	{
		return this.cbbASDNoStatin;
	}

	public JCheckBox getCbbASDKontra()
	{
		return this.cbbASDKontra;
	}

	public JCheckBox getCbbATSHighStrategy()
	{
		return this.cbbATSHighStrategy;
	}

	public JCheckBox getCbbATSTargetStrategy()
	{
		return this.cbbATSTargetStrategy;
	}

	public JCheckBox getCbbATSNoStrategy()
	{
		return this.cbbATSNoStrategy;
	}

	public JCheckBox getCbbGSDIncreasePhase()
	{
		return this.cbbGSDIncreasePhase;
	}

	public JCheckBox getCbbGSDTargetReached()
	{
		return this.cbbGSDTargetReached;
	}

	public JCheckBox getCbbGSDKontra()
	{
		return this.cbbGSDKontra;
	}

	public JCheckBox getCbbGSDRejection()
	{
		return this.cbbGSDRejection;
	}

	public JCheckBox getCbbGSDNoReason()
	{
		return this.cbbGSDNoReason;
	}

	/**
	 * Fixed id for the serialized form of this JPanel subclass.
	 */
	private static final long	serialVersionUID	= -7035454280401720071L;

	/**
	 * Boxes of the TAH, Betablocker and ACE rows, including the extra TAH box and the AT1 and ARB
	 * pair that share one position.
	 */
	private JCheckBox			cbbBetablockerYesKHK, cbbTAHContraindicationKHK, cbbACEContraindicationKHK, cbbACEYesKHK, cbbBetablockerContraindicationKHK,
			cbbTAHYesKHK, cbbBetablockerNoKHK, cbbACENoKHK, cbbTAHNoKHK, cbbAntiKHK, cbbACEAT1KHK, cbbACEARBKHK;
	/**
	 * pnlMedicationKHK is the titled container for all labels and row panels; the other three are
	 * the single-row panels at y 18, 43 and 68.
	 */
	private JPanel				pnlACEKHK, pnlBetablockerKHK, pnlMedicationKHK, pnlTAHKHK;
	private JLabel				lblACEKHK, lblBetablockerKHK, lblTAHKHK;

	private JPanel				pnlASDKHK, pnlATSKHK, pnlGSDKHK;
	private JLabel				lblASDKHK, lblATSKHK, lblGSDKHK, lblGSDKHK2;
	/**
	 * Info button of the ASD row; its only handler is the mouse listener set in initGUI.
	 */
	private JButton				btnASDInfo;
	private JCheckBox			cbbASDHigh, cbbASDModerate, cbbASDLow, cbbASDNoStatin, cbbASDKontra;
	private JCheckBox			cbbATSHighStrategy, cbbATSTargetStrategy, cbbATSNoStrategy;
	private JCheckBox			cbbGSDIncreasePhase, cbbGSDTargetReached, cbbGSDKontra, cbbGSDRejection, cbbGSDNoReason;

	// definition of button position ...TAH Betablocker ACE-Inhibitors
	private static final int	lbl_x				= 5;
	/**
	 * Together with lbl_x this puts each label's right edge at 258.
	 */
	private static final int	lbl_w				= 253;
	private static final int	lbl_h				= 26;

	/**
	 * 5 + 253 + 5: row panels start five pixels right of the label edge.
	 */
	private static final int	pnl_x				= 263;
	/**
	 * 263 + 433 = 696, so row panels end eight pixels inside the 704-pixel wide panel.
	 */
	private static final int	pnl_w				= 433;
	/**
	 * One-row, two-row and three-row panel heights: 23, then 46 and 69 for rows 25 pixels apart
	 * with 21-pixel boxes.
	 */
	private static final int	pnl_h				= 23;
	private static final int	pnl_h2				= 46;
	private static final int	pnl_h3				= 69;

	/**
	 * The rbN constants are x positions and widths of box slots relative to a row panel, not to
	 * pnlMedicationKHK.
	 */
	private static final int	rb1_x				= 3;
	private static final int	rb1_w				= 45;

	private static final int	rb1_h				= 21;

	private static final int	rb2_x				= 48;
	private static final int	rb2_w				= 55;
	private static final int	rb2_h				= 21;
	private static final int	rb3_x				= 103;
	private static final int	rb3_w				= 135;
	/**
	 * The fourth slot starts at 235 and is 220 wide; several boxes derive their widths from rb4_w
	 * by subtracting a fixed amount.
	 */
	private static final int	rb4_x				= 235;
	private static final int	rb4_w				= 220;
	private static final int	rb4_h				= 21;
	/**
	 * Height used for every check box except those sized with rb4_h, which has the same value of
	 * 21.
	 */
	private static final int	cb_h				= 21;

}
